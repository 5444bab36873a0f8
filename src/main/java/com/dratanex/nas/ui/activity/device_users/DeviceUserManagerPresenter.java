/*
 * Drives the device user management screen: it loads the NAS user list and runs the enable or
 * disable, admin hand-over and delete actions through the file client, plus an SMS code request
 * through the app client. Each request registers its subscription with addDispose and passes the
 * view's loading dialog to UGDialogCallBack. The view reference is taken from mRootView in
 * onStart, so every request method needs onStart to have run first. When any of the three
 * user-changing calls succeeds, the list is fetched again so the view shows what the server now
 * returns.
 */
package com.dratanex.nas.ui.activity.device_users;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexNasDataManager;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.UserBean;
import com.dratanex.business_app.appmodel.server.ServerDeliverResultBean;
import com.dratanex.business_app.appmodel.server.ServerUserListBean;
import com.dratanex.business_app.apprequest.SendUnbindDeviceSmsCodeRequest;
import com.dratanex.business_app.apprequest.server.DeleteCommonUserRequest;
import com.dratanex.business_app.apprequest.server.DeliverAdminRequest;
import com.dratanex.business_app.apprequest.server.EnableOrDisableUserRequest;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.common.callback.UGDialogCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.nas.utils.ErrorMessageUtil;

public class DeviceUserManagerPresenter extends DeviceUserManagerContract.Presenter {


    /**
     * Typed view, set in onStart and null until then; every request method reads its loading
     * dialog from it.
     */
    private DeviceUserManagerContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        // The cast needs the root view to implement DeviceUserManagerContract.View. It must be
        // assigned before getUserList, because that call reads mView at once.
        mView = (DeviceUserManagerContract.View) mRootView;
        getUserList();
    }

    public DeviceUserManagerPresenter(IView rootView) {
        super(rootView);
    }

    /**
     * Fetches the user list. A null bean or null nas_users leaves the shown list untouched, and
     * both error and completion end the refresh loading state.
     */
    @Override
    public void getUserList() {
        addDispose(DratanexNasClient.FILE.getUserList(new UGDialogCallBack<ServerUserListBean>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(ServerUserListBean bean) {
                XLog.d("getUserList:" + bean);
                if (bean != null && bean.getNas_users() != null) {
                    mView.refreshData(bean.getNas_users());
                }

            }

            @Override
            public void onError(String code, Throwable throwable) {
                // Stopped before the handled check, so the refresh state ends even for errors
                // flagged as handled, which then return without a toast.
                mView.stopRefreshLoadingState();
                if (throwable instanceof RxNetException) {
                    RxNetException rxNetException = (RxNetException) throwable;
                    if (rxNetException.handled) {
                        return;
                    }
                }
                String errorMessage;
                // A null code means no server error code arrived, so the message is built from the
                // throwable; otherwise the code is mapped to a server message. An empty result
                // shows no toast.
                if (code == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(code);
                }
                if (!TextUtils.isEmpty(errorMessage))
                    ToastUtils.show(errorMessage);
            }

            @Override
            public void onCompleted() {
                mView.stopRefreshLoadingState();
            }
        }));
    }

    /**
     * 启用或禁用用户
     *
     * @param dratanexNo 要设置的用户的云帐号
     * @param set      启用 true  禁用 false
     */
    @Override
    public void enableOrDisableUser(int dratanexNo, boolean set) {
        // A true set sends set_status 1 and false sends 0; for example, set=false gives set_status
        // 0.
        EnableOrDisableUserRequest request = new EnableOrDisableUserRequest();
        request.setDratanex_no(dratanexNo);
        request.setSet_status(set ? 1 : 0);
        addDispose(DratanexNasClient.FILE.enableUser(request, new UGDialogCallBack<Object>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(Object bean) {
                XLog.d("enableOrDisableUser:" + bean);
                // Success is reported with code "200" and no message whatever the response body
                // holds, since the body is only logged; the list is then reloaded.
                mView.onEnableOrDisableUser(true, "200", null);
                getUserList();
            }

            @Override
            public void onError(String code, Throwable throwable) {
                if (throwable instanceof RxNetException) {
                    RxNetException rxNetException = (RxNetException) throwable;
                    if (rxNetException.handled) {
                        return;
                    }
                }
                String errorMessage = null;
                if (code == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(code);
                }
                // Failures reach the view with the raw code, which is null when no server code
                // arrived, plus the mapped message. Handled RxNetExceptions reach neither the view
                // nor a toast.
                mView.onEnableOrDisableUser(false, code, errorMessage);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void deliverAdmin(int dratanexNo, String deliverCode) {
        // The target account number and deliverCode go into the request as given, with no checks
        // here.
        DeliverAdminRequest request = new DeliverAdminRequest();
        request.setDratanex_no(dratanexNo);
        request.setDeliver_code(deliverCode);
        addDispose(DratanexNasClient.FILE.deliverAdmin(request, new UGDialogCallBack<ServerDeliverResultBean>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(ServerDeliverResultBean bean) {
                XLog.d("adminGetInvitationCode:" + bean);
                // The returned ServerDeliverResultBean is only logged; the view just gets success
                // with code "200", and the list is refreshed.
                mView.onDeliverAdmin(true, "200", null);
                getUserList();
            }

            @Override
            public void onError(String code, Throwable throwable) {
                if (throwable instanceof RxNetException) {
                    RxNetException rxNetException = (RxNetException) throwable;
                    if (rxNetException.handled) {
                        return;
                    }
                }
                String errorMessage = null;
                if (code == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(code);
                }
                // Same error mapping as enableOrDisableUser, reported through onDeliverAdmin.
                mView.onDeliverAdmin(false, code, errorMessage);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void deleteCommonUsr(int dratanexNo, boolean deleteFile) {
        DeleteCommonUserRequest request = new DeleteCommonUserRequest();
        request.setDratanex_no(dratanexNo);
        // A true deleteFile sends del_disk_files 1 and false sends 0.
        request.setDel_disk_files(deleteFile ? 1 : 0);
        addDispose(DratanexNasClient.FILE.deleteCommonUser(request, new UGDialogCallBack<Object>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(Object bean) {
                XLog.d("adminGetInvitationCode:" + bean);
                // Reports success with code "200", then reloads so the view shows the list as the
                // server now returns it.
                mView.onDeleteCommonUsr(true, "200", null);
                getUserList();
            }

            @Override
            public void onError(String code, Throwable throwable) {
                if (throwable instanceof RxNetException) {
                    RxNetException rxNetException = (RxNetException) throwable;
                    if (rxNetException.handled) {
                        return;
                    }
                }
                String errorMessage = null;
                if (code == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(code);
                }
                // Same error mapping as the other user actions, reported through
                // onDeleteCommonUsr.
                mView.onDeleteCommonUsr(false, code, errorMessage);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void sendDeliverDeviceAdminSmsCode() {
        // Needs a logged-in cloud account; without one, a toast says so and no request is sent.
        UserBean userBean = DratanexNasDataManager.getInstance().getUserInfo();
        if (userBean == null) {
            ToastUtils.show("还未登录云帐号！");
            return;
        }
        String phoneNo = userBean.getPhoneNo();
        // The current device's sn and mac go into the request alongside the account's phone
        // number.
        DeviceInfoBean deviceInfoBean = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
        String sn = deviceInfoBean.getSn();
        String mac = deviceInfoBean.getMac();
        SendUnbindDeviceSmsCodeRequest request = new SendUnbindDeviceSmsCodeRequest();
        request.setPhone(phoneNo);
        request.setSmsType(6);
        request.setSn(sn);
        request.setMac(mac);
        addDispose(DratanexNasClient.APP.sendSmsCodeAuthForUnbind(request, new UGDialogCallBack<Object>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(Object bean) {
                XLog.d("adminGetInvitationCode:" + bean);
                // Only success reaches the view. On failure onSendSmsResult is not called, and the
                // user sees at most a toast.
                mView.onSendSmsResult(true);
            }

            @Override
            public void onError(String code, Throwable throwable) {
                if (throwable instanceof RxNetException) {
                    RxNetException rxNetException = (RxNetException) throwable;
                    if (rxNetException.handled) {
                        return;
                    }
                }
                String errorMessage;
                if (code == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(code);
                }
                if (!TextUtils.isEmpty(errorMessage))
                    ToastUtils.show(errorMessage);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
