/*
 * Declares the MVP contract for the disk screen. The view interface lists the callbacks a
 * presenter reports results through: storage and disk list loads, disk formatting and USB removal.
 * The abstract presenter only ties a BasePresenter to its root view.
 */
package com.dratanex.nas.ui.activity.main.mvp.disk;

import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.DiskListResponseBean;
import com.dratanex.business_app.appmodel.StorageListResponseBean;
import com.dratanex.common.http.subsciber.IProgressDialog;

public class DiskContract {
    public interface View extends IView {
        IProgressDialog getLoadingDialog();

        void loadStoragesSuccess(StorageListResponseBean responseBean);

        void loadStoragesError();

        void diskFormateSuccess();

        void diskFormatError();

        void removeUsbSuccess();

        void removeUsbError();

        /**
         * This overload receives the filtered disk list from DiskPresenter.loadDisk, while the
         * StorageListResponseBean one receives loadStorages results; both share loadStoragesError.
         */
        void loadStoragesSuccess(DiskListResponseBean responseBean);
    }
    public static abstract class Presenter extends BasePresenter {
        public Presenter(IView mRootView) {
            super(mRootView);
        }
    }
}
