/*
 * Declares the MVP contract for the disk screen. It lists the view callbacks through which the
 * presenter reports storage-list and USB-removal results. It also lists the loading dialog and the
 * external-mode flag that the presenter reads from the view, plus an abstract presenter base
 * wrapping the root view.
 */
package com.dratanex.nas.ui.activity.diskshow;

import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.StorageListResponseBean;
import com.dratanex.common.http.subsciber.IProgressDialog;

public class DiskContract {

    public interface View extends IView {

        void loadStoragesSuccess(StorageListResponseBean data);

        void loadStoragesError();

        void removeUsbSuccess();

        void removeUsbError();

        IProgressDialog getLoadingDialog();

        boolean showExternal();
    }

    public static abstract class Presenter extends BasePresenter {
        public Presenter(IView mRootView) {
            super(mRootView);
        }

    }
}
