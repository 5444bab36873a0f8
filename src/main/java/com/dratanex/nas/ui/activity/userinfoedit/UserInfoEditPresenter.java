/*
 * Loads the user and the edit mode from the hosting activity's intent and hands them to the view.
 * On save it sends either a profile update built from the user bean or a password change. The bean
 * is the same object the view edits, so updateUserInfo reads values the view has already stored in
 * it. Both network calls are registered through addDispose and report through a UGDialogCallBack
 * built on the view's loading dialog, and results reach the view only through onUpdateResult.
 */
package com.dratanex.nas.ui.activity.userinfoedit;

import android.content.Intent;

import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.UserBean;
import com.dratanex.business_app.apprequest.UpdateUserInfoRequest;
import com.dratanex.common.callback.UGDialogCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.common.util.MD5Util;
import com.dratanex.nas.utils.ErrorMessageUtil;

public class UserInfoEditPresenter extends UserInfoEditContract.Presenter {
    private UserInfoEditContract.View mView;
    private UserBean mUserBean;
    /**
     * One of the UserInfoEditItem constants; it selects both what updateView shows and which field
     * updateUserInfo sends.
     */
    private int mode;
    private UpdateUserInfoRequest request;

    public UserInfoEditPresenter(IView rootView) {
        super(rootView);
        mView = (UserInfoEditContract.View) mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Intent mIntent = getActivity().getIntent();
        mUserBean = (UserBean) mIntent.getSerializableExtra(UserInfoEditActivity.EXTRA_STRING_USER_BEAN);
        // When the extra is missing this falls back to 1003, the PHONE mode.
        mode = mIntent.getIntExtra(UserInfoEditActivity.EXTRA_EDIT_MODE, 1003);

        if (mUserBean == null) {
            getActivity().finish();
        }

        mView.updateView(mUserBean, mode);
    }

    @Override
    public void updateUserInfo() {
        // Each save builds a new request carrying only the uid and the one field for the current
        // mode. Modes without a case, such as NONE or ENCRYPTION_PASSWORD, send nothing and leave
        // the screen as it is.
        request = new UpdateUserInfoRequest();
        request.setUid(mUserBean.getUid());
        switch (mode) {
            case UserInfoEditActivity.UserInfoEditItem.NICKNAME:
                request.setNicName(mUserBean.getNicName());
                updateUserInfoWithRequest();
                break;
            case UserInfoEditActivity.UserInfoEditItem.USERNAME:
                request.setNicName(mUserBean.getUserName());
                updateUserInfoWithRequest();
                break;
            case UserInfoEditActivity.UserInfoEditItem.PHONE:
                request.setPhoneNo(mUserBean.getPhoneNo());
                updateUserInfoWithRequest();
                break;
            case UserInfoEditActivity.UserInfoEditItem.EMAIL:
                request.setEmail(mUserBean.getEmail());
                updateUserInfoWithRequest();
                break;
            case UserInfoEditActivity.UserInfoEditItem.PASSWORD:
                // The passwords come from the view's fields, not from the bean.
                updateUserPassword(mView.getPassword(), mView.getNewPassword());
        }
    }

    private void updateUserInfoWithRequest() {
        addDispose(DratanexNasClient.APP.updateUserInfo(request, new UGDialogCallBack<Object>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(Object integer) {
                mView.onUpdateResult(true, null);
            }

            @Override
            public void onError(String handledMsg, Throwable exception) {
                // Errors that RxNetException marks as handled produce no callback. For all others,
                // a null handledMsg falls back to the ErrorMessageUtil text; otherwise the
                // exception's own message is shown.
                if (!(exception instanceof RxNetException && ((RxNetException) exception).handled)) {
                    String errMsg = handledMsg == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(exception) : exception.getMessage();
                    mView.onUpdateResult(false, errMsg);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }


    public void updateUserPassword(String password, String newPassword) {
        // The old and new passwords each pass through MD5Util.GetMD5Code twice before sending, the
        // same double hash updateValidView applies to a password stored in the bean.
        addDispose(DratanexNasClient.APP.updatePassword(MD5Util.GetMD5Code(MD5Util.GetMD5Code(password)),
                MD5Util.GetMD5Code(MD5Util.GetMD5Code(newPassword)), new UGDialogCallBack<Object>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(Object integer) {
                mView.onUpdateResult(true, null);
            }

            @Override
            public void onError(String handledMsg, Throwable exception) {
                if (!(exception instanceof RxNetException && ((RxNetException) exception).handled)) {
                    String errMsg = handledMsg == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(exception) : exception.getMessage();
                    mView.onUpdateResult(false, errMsg);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
