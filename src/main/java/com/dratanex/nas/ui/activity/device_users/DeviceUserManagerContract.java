/*
 * Pairs the user-list screen with its presenter. The View receives the user list, the signal to
 * stop refreshing, and the result of each operation. The Presenter declares the list fetch, enable
 * or disable, admin transfer with an SMS code, deletion, and the SMS code request. Each
 * operation's result returns through the matching on* callback with a success flag and two message
 * strings.
 */
package com.dratanex.nas.ui.activity.device_users;

import com.dratanex.base.mvpbase.BaseLoadingView;
import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.server.ServerFullUserInfoBean;
import com.dratanex.common.http.subsciber.IProgressDialog;

import java.util.List;

public class DeviceUserManagerContract {
    public interface View extends BaseLoadingView<DeviceUserManagerContract.Presenter> {
        void refreshData(List<ServerFullUserInfoBean> item);
        void stopRefreshLoadingState();

        IProgressDialog getLoadingDialog();
        void onEnableOrDisableUser(boolean success, String msg, String errroMsg);
        void onDeliverAdmin(boolean success, String msg, String errroMsg);
        void onDeleteCommonUsr(boolean success, String msg, String errroMsg);

        void onSendSmsResult(boolean success);
    }

    static public abstract class Presenter extends BasePresenter {
        public Presenter(IView view) {
            super(view);
        }

        public abstract void getUserList();

        /**
         * enable is the requested new state, not the user's current one.
         */
        public abstract void enableOrDisableUser(int dratanexNo, boolean enable);
        public abstract void deliverAdmin(int dratanexNo, String smsCode);
        /**
         * deleteUserData says whether the user's uploaded data is removed along with the account.
         */
        public abstract void deleteCommonUsr(int dratanexNo, boolean deleteUserData);

        public abstract void sendDeliverDeviceAdminSmsCode();
    }
}
