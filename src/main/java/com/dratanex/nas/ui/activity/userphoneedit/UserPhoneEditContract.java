/*
 * Defines both sides of the phone-change screen. The view receives one callback per request, each
 * with a success flag, an error code and a message, and it supplies the loading dialog. The
 * presenter exposes the four requests the screen makes.
 */
package com.dratanex.nas.ui.activity.userphoneedit;

import com.dratanex.base.mvpbase.BaseLoadingView;
import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.common.http.subsciber.IProgressDialog;

public class UserPhoneEditContract {
    public interface View extends BaseLoadingView<Presenter> {

        /**
         * In the presenter shown here, success passes code "200" and a null message.
         */
        void onSendSmsResult(boolean result, String errorCode, String errorMsg);

        void onUserAccountValid(boolean result, String errorCode, String errorMsg);

        void onCheckAndSendSms(boolean result, String errorCode, String errorMsg);

        void onUpdateResult(boolean result, String errorCode, String errorMsg);

        /**
         * The presenter wraps the SMS send and update requests in a callback built on this dialog.
         */
        IProgressDialog getLoadingDialog();
    }

    public static abstract class Presenter extends BasePresenter {

        /**
         * The implementation casts rootView to View, so the root view must implement that
         * interface.
         */
        public Presenter(IView rootView) {
            super(rootView);
        }

        /**
         * 更新用户手机号
         * @param phoneNo
         * @param code
         */
        public abstract void updateUserPhoneNo(String phoneNo,String code);

        /**
         * 发送修改短信验证码
         * @param phoneNum
         */
        public abstract void sendChangePhoneSms(String phoneNum);

        /**
         * 查询用户是否存在
         * @param userName
         */
        public abstract void checkInputUserName(String userName);

        /**
         * 查询用户是否存在
         * 发送验证码
         * @param phoneNum
         */
        public abstract void checkAndSendSms(String phoneNum);
    }
}
