/*
 * Declares the contract between the disk selection screen and its presenter: the view callbacks
 * for storage and album loading, the USB flag, and the storage loading call.
 */
package com.dratanex.nas.ui.activity.diskselect;

import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.AlbumItemRes;
import com.dratanex.business_app.appmodel.StorageListResponseBean;

public class DiskSelectContract {
    public interface View extends IView{
        void loadCustomSuccess(AlbumItemRes albumItemRes);
        void loadCustomError();
        void loadSuccess(StorageListResponseBean storages);
        /**
         * Lets the presenter ask the view whether external storages should be left out.
         */
        boolean noUsb();
    }

    public abstract static class Presenter extends BasePresenter {

        public Presenter(IView iView) {
            super(iView);
        }

        public abstract void loadStorages();

    }
}
