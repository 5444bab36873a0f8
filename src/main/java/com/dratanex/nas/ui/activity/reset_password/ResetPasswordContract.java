/*
 * Defines both sides of the reset-password screen: the presenter offers the account check, SMS
 * send and reset calls, and the view gets one callback for each call's result.
 */
package com.dratanex.nas.ui.activity.reset_password;

import com.dratanex.base.mvpbase.BaseLoadingView;
import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;

public class ResetPasswordContract {

    public interface View extends BaseLoadingView<ResetPasswordContract.Presenter> {

        /**
         * On success the presenter sends code "200" and a null message.
         */
        void onSendSmsResult(boolean success, String errorCode, String errorMessage);

        void onUserAccountValid(boolean success);

        void onResetPasswordResult(boolean success, String errorMessage);
    }

    public static abstract class Presenter extends BasePresenter {

        public Presenter(IView iview) {
            super(iview);
        }

        public abstract void resetPassword(String username, String password, String smsCode);

        public abstract void sendResetSmsCode(String username);

        public abstract void checkInputUserName(String username);
    }
}
