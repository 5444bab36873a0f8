/*
 * Binds the signed-in user to a device with an invite code and, on success, makes that device the
 * current one. onStart reads the DeviceInfoBean from the launching intent's "extra_device_bean"
 * extra, builds a UserBasic from the stored user info, and gets a client for that device from
 * switchDevice; attachWithInviteCode uses all three fields, so onStart must run first. The attach
 * call is added to the presenter's disposables and reports through a callback that drives the
 * view's loading dialog. On success the old tunnel connection is dropped, the device, client and
 * bind relation are saved, and transfer tasks and listeners are refreshed; on failure the error is
 * turned into a message. Both outcomes end in mView.onBindResult, except a null success result,
 * which ends silently.
 */
package com.dratanex.nas.ui.activity.device_invitecode_connect;

import android.content.Intent;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.dratanex.NasServerClient;
import com.dratanex.DratanexNasDataManager;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.server.ServerUserBindResultBean;
import com.dratanex.business_app.appmodel.server.UserBasic;
import com.dratanex.business_app.apprequest.server.BindUserRequest;
import com.dratanex.business_app.db.DeviceBindRelation;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.common.callback.UGDialogCallBack;
import com.dratanex.nas.event.EventMsg;
import com.dratanex.nas.p2ptunnel.P2PTunnelManager;
import com.dratanex.nas.task.TransportHelper;
import com.dratanex.nas.utils.ConvertTool;
import com.dratanex.nas.utils.DeviceStatusManager;
import com.dratanex.nas.utils.ErrorMessageUtil;
import com.dratanex.nas.utils.RxBus;

public class DeviceInviteCodeConnectPresenter extends DeviceInviteCodeConnectContract.Presenter {
    private DeviceInviteCodeConnectContract.View mView;
    private UserBasic mUserBasic;
    private DeviceInfoBean mDeviceInfoBean;
    /**
     * Client for the device being bound, from switchDevice in onStart; it sends the attach request
     * and is saved with the device on success.
     */
    private NasServerClient mTempClient;

    public DeviceInviteCodeConnectPresenter(IView iView) {
        super(iView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The root view must implement the contract's View, or this cast throws.
        mView = (DeviceInviteCodeConnectContract.View) mRootView;
        Intent intent = getActivity().getIntent();
        if (null != intent) {
            mDeviceInfoBean = (DeviceInfoBean) intent.getSerializableExtra("extra_device_bean");
        }
        if (null == mDeviceInfoBean) {
            getActivity().finish();
        }
        mUserBasic = ConvertTool.convertToUserBasic(DratanexNasDataManager.getInstance().getUserInfo());
        // Only a client is obtained here; the current device in DratanexServerDataManager is not
        // changed until the bind succeeds.
        mTempClient = DratanexServerDataManager.getInstance().switchDevice(mDeviceInfoBean);
    }

    @Override
    public void attachWithInviteCode(String inviteCode) {
        // The request carries platform 3, the current user's basic info, and the invite code as
        // the auth code.
        BindUserRequest request = new BindUserRequest();
        request.setPlatform(3);
        request.setUser_basic(mUserBasic);
        request.setAuth_code(inviteCode);
        addDispose(mTempClient.attachUser(request,
                new UGDialogCallBack<ServerUserBindResultBean>(mView.getLoadingDialog()) {
                    @Override
                    public void onSuccess(ServerUserBindResultBean bindResultBean) {
                        XLog.d("ServerUserBindResultBean" + bindResultBean);
                        // A null result returns without calling onBindResult, so the view gets no
                        // outcome in that case.
                        if (null == bindResultBean) {
                            return;
                        }
                        //移除已经创建的connect节点
                        P2PTunnelManager.getInstance().ConnectList();
                        DeviceInfoBean deviceInfoBean = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
                        if (deviceInfoBean != null && !TextUtils.isEmpty(deviceInfoBean.getIp()) && "127.0.0.1".equals(deviceInfoBean.getIp())) {
                            P2PTunnelManager.getInstance().deleteUnUsedConnect(deviceInfoBean.getSn());
                        }
                        //切换当前设备
                        DratanexServerDataManager.getInstance().setCurrentDeviceInfoBean(mDeviceInfoBean);
                        //保存数据库
                        DratanexServerDataManager.getInstance().save(mDeviceInfoBean, mTempClient);
                        //执行切换设备成功操作
                        DeviceStatusManager.getInstance().changeDeviceSuccess();
                        //保存绑定信息
                        DeviceBindRelation bindRelation = new DeviceBindRelation();
                        bindRelation.setDratanex_no(mUserBasic.getDratanex_no());
                        bindRelation.setDeviceSN(mDeviceInfoBean.getSn());
                        bindRelation.setBindResultBean(bindResultBean);

                        // When a relation already exists for this user number and serial number,
                        // its id is copied so the insert targets that record rather than a new
                        // one.
                        DeviceBindRelation oldBindRelation = DratanexServerDataManager.getInstance().getBindRelation(mUserBasic.getDratanex_no(), mDeviceInfoBean.getSn());
                        if (oldBindRelation != null){
                            bindRelation.setId(oldBindRelation.getId());
                        }
                        DratanexServerDataManager.getInstance().insertDeviceBindRelation(bindRelation);

                        // Runs after the new current device and its client are saved, so restored
                        // tasks see the new device.
                        TransportHelper.resetAndRestoreAllTasks();
                        //通知设备已添加
                        RxBus.getInstance().post(new EventMsg("EVENT_DEVICE_ADD"));
                        // Success is reported with code "200" and an empty message.
                        mView.onBindResult(true, "200", "");
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(String errorCode, Throwable e) {
                        // A null errorCode means the server gave no code, so the message comes
                        // from the throwable; otherwise the server code is mapped to its message.
                        String errorMessage = null;
                        if (null == errorCode) {
                            errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                        } else {
                            errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                        }
                        mView.onBindResult(false, errorCode, errorMessage);
                    }
                }));
    }
}
