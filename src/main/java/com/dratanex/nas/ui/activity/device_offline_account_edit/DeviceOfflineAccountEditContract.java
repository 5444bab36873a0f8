/*
 * Pairs the presenter's four offline-account requests with the view callbacks that report their
 * results. The three write actions each have a View method taking a success flag, a code and a
 * message. The name check reports only the name and a pass or fail flag. The View also supplies
 * the progress dialog the presenter attaches to its requests.
 */
package com.dratanex.nas.ui.activity.device_offline_account_edit;

import com.dratanex.base.mvpbase.BaseLoadingView;
import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.common.http.subsciber.IProgressDialog;

public class DeviceOfflineAccountEditContract {
    public static abstract class Presenter extends BasePresenter {

        public Presenter(IView iView) {
            super(iView);
        }

        public abstract void setOfflineAccount(String offlineName, String offlinePassword);

        public abstract void updateOfflinePassword(String oldPassword, String newPassword);

        /**
         * Passes dratanexNo as a plain int, unlike the two other write actions, which take only
         * passwords.
         */
        public abstract void resetOfflinePassword(int dratanexNo,String newPassword);

        public abstract void checkOfflineUserName(String userName);
    }

    public static interface View extends BaseLoadingView<DeviceOfflineAccountEditContract.Presenter> {
        IProgressDialog getLoadingDialog();

        void onSetOfflineAccount(boolean isSuccess, String code, String msg);

        void onResetOfflinePassword(boolean isSuccess, String code, String msg);

        void onUpdateOfflinePassword(boolean isSuccess, String code, String msg);

        /**
         * Receives the name that was checked, so the view can compare it with what the user has
         * typed since.
         */
        void onCheckOfflineAccount(String userName, boolean isOk);
    }

}
