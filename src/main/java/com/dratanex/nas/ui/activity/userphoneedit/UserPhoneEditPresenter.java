/*
 * Carries out the screen's server requests through DratanexNasClient.APP and reports each outcome
 * to the view. onStart loads the UserBean from the activity Intent; its uid is needed for the
 * update request. Each request is registered with addDispose. The SMS send and the update use a
 * dialog callback built on the view's loading dialog, while the two account checks run without
 * one. checkAndSendSms chains the account check into sendChangePhoneSms, and both check methods
 * report server code 8003 as 8004.
 */
package com.dratanex.nas.ui.activity.userphoneedit;

import com.elvishew.xlog.XLog;
import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.UserBean;
import com.dratanex.business_app.apprequest.UpdateUserInfoRequest;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.callback.UGDialogCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.common.http.exception.ServerException;
import com.dratanex.nas.utils.ErrorMessageUtil;

public class UserPhoneEditPresenter extends UserPhoneEditContract.Presenter {

    /**
     * The root view, cast once in the constructor; a root view that does not implement the
     * contract View fails there with a ClassCastException.
     */
    private UserPhoneEditContract.View mView;

    private UserBean mUserBean;

    public UserPhoneEditPresenter(IView rootView) {
        super(rootView);
        mView = (UserPhoneEditContract.View) mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A missing extra finishes the activity and leaves mUserBean null; updateUserPhoneNo reads
        // mUserBean and relies on it being set.
        mUserBean = (UserBean) getActivity().getIntent().getSerializableExtra(UserPhoneEditActivity.EXTRA_STRING_USER_BEAN);
        if (mUserBean == null) {
            getActivity().finish();
        }
    }

    /**
     * 更新用户手机号
     *
     * @param phoneNo
     * @param code
     */
    @Override
    public void updateUserPhoneNo(String phoneNo, String code) {
        // The request carries the uid of the stored user together with the new number and the
        // code.
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.setUid(mUserBean.getUid());
        request.setPhoneNo(phoneNo);
        request.setCode(code);

        addDispose(DratanexNasClient.APP.updateUserInfo(request, new UGDialogCallBack<Object>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(Object result) {
                mView.onUpdateResult(true, "200", null);
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                // Exceptions marked handled stop here, with no callback to the view.
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                }
                String errorMsg = null;
                // With no errorCode, the message is built by ErrorMessageUtil from the exception;
                // otherwise the exception's own message is passed on.
                if (errorCode == null) {
                    errorMsg = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    errorMsg = e.getMessage();
                }
                mView.onUpdateResult(false, errorCode, errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * 发送修改短信验证码
     *
     * @param phoneNum
     */
    @Override
    public void sendChangePhoneSms(String phoneNum) {
        // The result goes to onSendSmsResult, where a failure ends the countdown.
        addDispose(DratanexNasClient.APP.sendSmsCodeAuth(phoneNum, 5, new UGDialogCallBack<Object>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(Object result) {
                mView.onSendSmsResult(true, "200", null);
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                }
                String errorMsg = null;
                if (errorCode == null) {
                    errorMsg = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    errorMsg = e.getMessage();
                }
                mView.onSendSmsResult(false, errorCode, errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void checkInputUserName(String userName) {
        // Uses a plain callback, so the check runs without a loading dialog while the user types.
        addDispose(DratanexNasClient.APP.userAccountCheck(userName, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                XLog.d(o);
                mView.onUserAccountValid(true, "200", null);
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                XLog.d("errorCode:" + errorCode + " message:" + e.getMessage());
                if (e instanceof RxNetException) {
                    RxNetException rxException = (RxNetException) e;
                    // 8003 and 8004 are both reported as 8004, so the view tests for only one
                    // code.
                    if ("8004".equals(rxException.getCode()) || "8003".equals(rxException.getCode())) {
                        mView.onUserAccountValid(false, "8004", e.getMessage());
                        return;
                    }
                }
                mView.onUserAccountValid(false, errorCode, e.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void checkAndSendSms(String phoneNum) {
        addDispose(DratanexNasClient.APP.userAccountCheck(phoneNum, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                XLog.d(o);
                // The SMS request starts before the view is told that the check passed.
                sendChangePhoneSms(phoneNum);
                mView.onCheckAndSendSms(true, "200", null);
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                XLog.d("errorCode:" + errorCode + " message:" + e.getMessage());
                if (e instanceof RxNetException) {
                    RxNetException rxException = (RxNetException) e;
                    // Here the code mapping applies only when the cause is a ServerException;
                    // every other failure passes errorCode through unchanged.
                    if (rxException.getCause() instanceof ServerException) {
                        if ("8004".equals(rxException.getCode()) || "8003".equals(rxException.getCode())) {
                            mView.onCheckAndSendSms(false, "8004", e.getMessage());
                            return;
                        }
                    }
                }
                mView.onCheckAndSendSms(false, errorCode, e.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
