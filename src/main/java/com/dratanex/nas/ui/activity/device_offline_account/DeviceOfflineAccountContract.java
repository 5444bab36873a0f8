/*
 * Pairs the local-account screen's view callbacks with the presenter's query and delete
 * operations. The presenter reports each outcome through the view with a code and a message, where
 * "200" marks success, and getLoadingDialog supplies the dialog used by each request.
 */
package com.dratanex.nas.ui.activity.device_offline_account;

import com.dratanex.base.mvpbase.BaseLoadingView;
import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.common.http.subsciber.IProgressDialog;

public class DeviceOfflineAccountContract {
    public interface View extends BaseLoadingView<DeviceOfflineAccountContract.Presenter> {
        void onDeleteOfflineAccount(boolean success, String code, String message);

        void onQueryOfflineAccount(String offlineAccount, String code, String message);

        IProgressDialog getLoadingDialog();
    }

    public static abstract class Presenter extends BasePresenter {
        public Presenter(IView mRootView) {
            super(mRootView);
        }

        public abstract void deleteOfflineAccount();

        public abstract void queryOfflineAccount();
    }
}
