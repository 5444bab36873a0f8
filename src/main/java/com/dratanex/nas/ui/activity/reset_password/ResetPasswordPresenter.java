/*
 * Sends reset-password, SMS-code and account-check requests through DratanexNasClient.APP and maps
 * each asynchronous response to one View callback. Each request's return value is passed to
 * addDispose. For the reset and SMS calls, an RxNetException flagged as handled is not reported to
 * the view. Other errors are reported with a message from ErrorMessageUtil when the error code is
 * null, or with the exception's own message otherwise.
 */
package com.dratanex.nas.ui.activity.reset_password;

import com.elvishew.xlog.XLog;
import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.common.util.MD5Util;
import com.dratanex.nas.utils.ErrorMessageUtil;

public class ResetPasswordPresenter extends ResetPasswordContract.Presenter{
    /**
     * This is the same object as the IView given to the superclass, cast once so the callbacks can
     * use the contract methods. The cast throws if the view does not implement
     * ResetPasswordContract.View.
     */
    private ResetPasswordContract.View mView;
    public ResetPasswordPresenter(IView iview) {
        super(iview);
        mView = (ResetPasswordContract.View) iview;
    }

    @Override
    public void resetPassword(String username, String password, String smsCode) {
        // The password goes through MD5Util.GetMD5Code twice, the second pass taking the first
        // digest, before it is sent; the username and code are sent as given.
        addDispose(DratanexNasClient.APP.resetPassword(username, MD5Util.GetMD5Code(MD5Util.GetMD5Code(password)),smsCode,new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                mView.onResetPasswordResult(true,null);
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                XLog.d("errorCode:" + errorCode + " message:" + e.getMessage());
                // A handled RxNetException ends here, and the view gets no callback.
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                } else {
                    String errorMessage = "";
                    // With no error code, ErrorMessageUtil builds the message from the exception;
                    // otherwise the exception's own message is passed on.
                    if (errorCode == null) {
                        errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                    } else {
                        errorMessage = e.getMessage();
                    }
                    mView.onResetPasswordResult(false, errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void sendResetSmsCode(String username) {
        addDispose(DratanexNasClient.APP.sendSmsCode(username,2, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                XLog.d(data);
                // The view receives code "200" and a null message on success.
                mView.onSendSmsResult(true,"200",null);
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                XLog.d("errorCode:" + errorCode + " message:" + e.getMessage());
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                } else {
                    String errorMessage = "";
                    if (errorCode == null) {
                        errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                    } else {
                        errorMessage = e.getMessage();
                    }
                    // The error code is passed along with the message; the activity uses only the
                    // message.
                    mView.onSendSmsResult(false, errorCode,errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void checkInputUserName(String username) {
        // Success of the check request is reported as true; onUserAccountValid in the activity
        // shows how that value is read.
        addDispose(DratanexNasClient.APP.userAccountCheck(username, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                XLog.d(data);
                mView.onUserAccountValid(true);
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                XLog.d("errorCode:" + errorCode + " message:" + e.getMessage());
                // Only codes 8003 and 8004 report false. Any other error, handled or not, gives no
                // callback, so the phone field keeps its earlier state.
                if (e instanceof RxNetException){
                    RxNetException exception =(RxNetException) e;
                    if ("8003".equals(exception.getCode()) || "8004".equals(exception.getCode())) {
                        //不合法
                        mView.onUserAccountValid(false);
                    }
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

}
