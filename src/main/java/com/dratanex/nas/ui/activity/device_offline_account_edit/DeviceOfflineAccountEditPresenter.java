/*
 * Sends offline-account requests to the server and reports each result to the view. The three
 * write actions hash every password twice with MD5 and run with the view's loading dialog. On
 * success they call the view with code "200" and then post EVENT_OFFLINE_ACCOUNT_CHANGE on RxBus.
 * On error they skip exceptions already marked handled; otherwise they choose a message from the
 * server code or, without a code, from the exception. onStart must run before any request, because
 * it sets mView.
 */
package com.dratanex.nas.ui.activity.device_offline_account_edit;

import com.elvishew.xlog.XLog;
import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.server.ServerCheckOfflineResultBean;
import com.dratanex.business_app.apprequest.server.ResetOfflinePasswordRequest;
import com.dratanex.business_app.apprequest.server.SetOfflineAccountRequest;
import com.dratanex.business_app.apprequest.server.UpdateOfflinePasswordRequest;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.callback.UGDialogCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.common.util.MD5Util;
import com.dratanex.nas.event.EventMsg;
import com.dratanex.nas.utils.ErrorMessageUtil;
import com.dratanex.nas.utils.RxBus;

public class DeviceOfflineAccountEditPresenter extends DeviceOfflineAccountEditContract.Presenter {
    /**
     * Null until onStart runs; every request and callback dereferences it.
     */
    private DeviceOfflineAccountEditContract.View mView;

    public DeviceOfflineAccountEditPresenter(IView iView) {
        super(iView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The root view must implement the contract's View, or this cast throws
        // ClassCastException.
        mView = (DeviceOfflineAccountEditContract.View) mRootView;
    }


    @Override
    public void setOfflineAccount(String userName, String password) {
        SetOfflineAccountRequest request = new SetOfflineAccountRequest();
        request.setOffline_username(userName);
        // The password is hashed as MD5 of its MD5 hex, the same scheme used for old and new
        // passwords below, so the server sees one consistent form.
        request.setOffline_password(MD5Util.GetMD5Code(MD5Util.GetMD5Code(password)));
        // Each subscription goes to addDispose, and the dialog callback is handed the view's
        // loading dialog for the duration of the request.
        addDispose(DratanexNasClient.FILE.setOfflineAccount(request, new UGDialogCallBack<Object>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(Object response) {
                mView.onSetOfflineAccount(true, "200", null);
                // The view is told first, then other listeners learn through RxBus that the
                // offline account changed.
                RxBus.getInstance().post(new EventMsg<String>("EVENT_OFFLINE_ACCOUNT_CHANGE"));
            }

            /**
             * 请求网络失败后调用 通过errorCode来区分实现了error信号
             */
            @Override
            public void onError(String errorCode, Throwable e) {
                // A handled RxNetException returns here, so onSetOfflineAccount is never called
                // for that failure.
                if (e instanceof RxNetException) {
                    if (((RxNetException) e).handled) {
                        return;
                    }
                }
                String msg = null;
                // A null errorCode takes its message from the exception; any non-null code is
                // looked up as a server error. The code is passed through unchanged, so the view
                // receives null on failures without a code.
                if (errorCode == null) {
                    msg = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    msg = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                mView.onSetOfflineAccount(false, errorCode, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void updateOfflinePassword(String oldPassword, String newPassword) {
        UpdateOfflinePasswordRequest request = new UpdateOfflinePasswordRequest();
        // The old password is hashed the same way as when it was set, so the server can compare
        // the two hashes.
        request.setOffline_password(MD5Util.GetMD5Code(MD5Util.GetMD5Code(oldPassword)));
        request.setOffline_password_new(MD5Util.GetMD5Code(MD5Util.GetMD5Code(newPassword)));
        addDispose(DratanexNasClient.FILE.updateOfflinePassword(request, new UGDialogCallBack<Object>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(Object response) {
                mView.onUpdateOfflinePassword(true, "200", null);
                RxBus.getInstance().post(new EventMsg<String>("EVENT_OFFLINE_ACCOUNT_CHANGE"));
            }

            /**
             * 请求网络失败后调用 通过errorCode来区分实现了error信号
             */
            @Override
            public void onError(String errorCode, Throwable e) {
                // As in setOfflineAccount, an already-handled network failure gets no view
                // callback.
                if (e instanceof RxNetException) {
                    if (((RxNetException) e).handled) {
                        return;
                    }
                }
                String msg = null;
                if (errorCode == null) {
                    msg = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    msg = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                mView.onUpdateOfflinePassword(false, errorCode, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void resetOfflinePassword(int dratanexNo, String newPassword) {

        ResetOfflinePasswordRequest request = new ResetOfflinePasswordRequest();
        // Unlike the update path, reset sends no old password, only the number and the
        // double-hashed new one.
        request.setDratanex_no(dratanexNo);
        request.setOffline_password_new(MD5Util.GetMD5Code(MD5Util.GetMD5Code(newPassword)));
        addDispose(DratanexNasClient.FILE.resetOfflinePassword(request, new UGDialogCallBack<Object>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(Object response) {
                mView.onResetOfflinePassword(true, "200", null);
                RxBus.getInstance().post(new EventMsg<String>("EVENT_OFFLINE_ACCOUNT_CHANGE"));
            }

            /**
             * 请求网络失败后调用 通过errorCode来区分实现了error信号
             */
            @Override
            public void onError(String errorCode, Throwable e) {
                // Already-handled failures return without calling onResetOfflinePassword.
                if (e instanceof RxNetException) {
                    if (((RxNetException) e).handled) {
                        return;
                    }
                }
                String msg = null;
                if (errorCode == null) {
                    msg = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    msg = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                mView.onResetOfflinePassword(false, errorCode, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void checkOfflineUserName(String userName) {
        // Uses a plain callback with no loading dialog, so the name check runs without a dialog.
        addDispose(DratanexNasClient.FILE.checkOfflineAccount(userName, new UGCallBack<ServerCheckOfflineResultBean>() {
            @Override
            public void onSuccess(ServerCheckOfflineResultBean response) {
                XLog.d(response);
                // Only is_ok == 1 counts as available; 0 or any other value gives false.
                mView.onCheckOfflineAccount(userName,response.getIs_ok() == 1);
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                // Errors are only logged, so the view gets no onCheckOfflineAccount call for a
                // failed check.
                XLog.d("errorCode:" + errorCode + " message:" + e.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
