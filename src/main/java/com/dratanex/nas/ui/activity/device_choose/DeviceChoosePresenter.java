/*
 * Decides how a chosen NAS device is connected, then finishes the connection through the device's
 * own server client. connectDevice first queries the user's bound devices. If a stored bind
 * relation exists for the current user and the device serial, it calls loginOnline; otherwise it
 * opens the device connect page. loginOnline and attachAdmin both sign in or bind through the
 * NasServerClient returned by switchDevice. On success they make the device current, save it,
 * update the stored bind relation, restart transfer tasks and report to the view. Every path reads
 * mUserBasic, which is set in onStart, so onStart must run first.
 */
package com.dratanex.nas.ui.activity.device_choose;

import android.text.TextUtils;
import android.util.Log;

import com.elvishew.xlog.XLog;
import com.hjq.toast.ToastUtils;
import com.dratanex.NasServerClient;
import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexNasDataManager;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.UserDevicesBean;
import com.dratanex.business_app.appmodel.server.ServerUserBindResultBean;
import com.dratanex.business_app.appmodel.server.ServerUserLoginResultBean;
import com.dratanex.business_app.appmodel.server.UserBasic;
import com.dratanex.business_app.apprequest.server.BindUserRequest;
import com.dratanex.business_app.apprequest.server.OnLineLoginRequest;
import com.dratanex.business_app.db.DeviceBindRelation;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.callback.UGDialogCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.nas.command.UpdateRomRunnable;
import com.dratanex.nas.event.EventMsg;
import com.dratanex.nas.p2ptunnel.P2PTunnelManager;
import com.dratanex.nas.task.TransportHelper;
import com.dratanex.nas.ui.activity.device_connect.DeviceConnectActivity;
import com.dratanex.nas.utils.ConvertTool;
import com.dratanex.nas.utils.DeviceStatusManager;
import com.dratanex.nas.utils.ErrorMessageUtil;
import com.dratanex.nas.utils.RSAEncrypt;
import com.dratanex.nas.utils.RxBus;
import com.dratanex.nas.utils.UIUtils;

import java.util.List;

public class DeviceChoosePresenter extends DeviceChooseContract.Presenter {

    /**
     * Same object as mRootView, cast to the contract view in onStart. It supplies the loading
     * dialog and receives bind and login results.
     */
    private DeviceChooseContract.View mView;
    /**
     * Holds the signed-in user. Its dratanex number together with a device serial is the key for
     * looking up, saving and deleting bind relations.
     */
    private UserBasic mUserBasic;

    public DeviceChoosePresenter(IView view) {
        super(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast throws ClassCastException if the view passed to the constructor does not
        // implement DeviceChooseContract.View.
        this.mView = (DeviceChooseContract.View) mRootView;
        // mUserBasic is filled only when the device login type is 0. connectDevice, attachAdmin
        // and loginOnline all read its dratanex number.
        if (DratanexServerDataManager.getInstance().getDeviceLoginType()== DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE){
            mUserBasic = ConvertTool.convertToUserBasic(DratanexNasDataManager.getInstance().getUserInfo());
        }
    }

    @Override
    public void connectDevice(DeviceInfoBean deviceInfoBean){
        // Only a device whose active flag is 1 is checked for an existing binding; any other value
        // goes straight to the connect page in the else branch.
        if (deviceInfoBean.getActive()==1){
            // The returned list is not inspected. A successful query is only the condition for the
            // local bind relation lookup that follows.
            addDispose(DratanexNasClient.APP.queryBindDevices(new UGCallBack<List<UserDevicesBean>>() {
                @Override
                public void onSuccess(List<UserDevicesBean> bindDeviceList) {
                    //如果绑定过，进行在线登录，否则进入设备连接页面
                    DeviceBindRelation relation = mUserBasic == null ? null : DratanexServerDataManager.getInstance().getBindRelation(mUserBasic.getDratanex_no(), deviceInfoBean.getSn());
                    if (relation!=null){
                        loginOnline(deviceInfoBean, relation);
                    }else{
                        DeviceConnectActivity.start(getActivity(), deviceInfoBean);
                    }
                }

                @Override
                public void onError(String errorCode, Throwable throwable) {
                    // An RxNetException already marked handled is dropped with no toast.
                    if (throwable instanceof RxNetException){
                        RxNetException rxNetException = (RxNetException) throwable;
                        boolean handled = rxNetException.handled;
                        if (handled){
                            return;
                        }
                    }
                    // With no error code, the message comes from ErrorMessageUtil's HTTP mapping;
                    // with a code, the raw throwable message is shown instead.
                    ToastUtils.show(errorCode == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(throwable) : throwable.getMessage());

                }

                @Override
                public void onCompleted() { }
            }));
        }else{
            DeviceConnectActivity.start(getActivity(), deviceInfoBean);
        }

    }

    /**
     * Each call runs switchDevice again, so the success handlers below switch to the same device a
     * second time before saving it.
     */
    private NasServerClient getNasServerClient(DeviceInfoBean deviceInfoBean){
       return DratanexServerDataManager.getInstance().switchDevice(deviceInfoBean);
    }

    /**
     * Binds the current user to the device through attachUser and, on success, stores the result
     * as a bind relation keyed by dratanex number and serial. An empty serial, ip or port makes it
     * return with no request and no view callback.
     */
    private void attachAdmin(DeviceInfoBean deviceInfoBean) {
        if (!TextUtils.isEmpty(deviceInfoBean.getSn()) && !TextUtils.isEmpty(deviceInfoBean.getIp())){
            if (TextUtils.isEmpty(deviceInfoBean.getPort())){ return; }
            BindUserRequest request = new BindUserRequest();
            request.setPlatform(3);
            request.setAuth_code("");
            request.setUser_basic(mUserBasic);
            NasServerClient nasServerClient = getNasServerClient(deviceInfoBean);
            // The callback is given the view's loading dialog, which UGDialogCallBack holds while
            // the request runs.
            addDispose(nasServerClient.attachUser(request, new UGDialogCallBack<ServerUserBindResultBean>(mView.getLoadingDialog()) {
                @Override
                public void onSuccess(ServerUserBindResultBean result) {
                    XLog.d("ServerUserBindResultBean:"+result);
                    // A null result is only logged; the view gets no onBindResult call in that
                    // case.
                    if (result!=null){
                        DratanexServerDataManager.getInstance().setCurrentDeviceInfoBean(deviceInfoBean);
                        DratanexServerDataManager.getInstance().save(deviceInfoBean, getNasServerClient(deviceInfoBean));
                        DeviceStatusManager.getInstance().changeDeviceSuccess();
                        //保存绑定关系
                        DeviceBindRelation deviceBindRelation = new DeviceBindRelation();
                        deviceBindRelation.setDratanex_no(mUserBasic.getDratanex_no());
                        deviceBindRelation.setDeviceSN(deviceInfoBean.getSn());
                        deviceBindRelation.setBindResultBean(result);
                        // 已存在绑定关系时覆盖原记录
                        DeviceBindRelation bindRelation = DratanexServerDataManager.getInstance().getBindRelation(mUserBasic.getDratanex_no(), deviceInfoBean.getSn());
                        if (bindRelation!=null){
                            deviceBindRelation.setId(bindRelation.getId());
                        }
                        DratanexServerDataManager.getInstance().insertDeviceBindRelation(deviceBindRelation);
                        // Runs only after the new device has been made current and saved.
                        TransportHelper.resetAndRestoreAllTasks();
                        // Listeners on RxBus for EVENT_DEVICE_ADD are told that a device was
                        // added.
                        RxBus.getInstance().post(new EventMsg<>("EVENT_DEVICE_ADD"));
                        // "200" and an empty message are the fixed success values passed to the
                        // view.
                        mView.onBindResult(true, "200", "");
                    }

                }

                @Override
                public void onError(String errorCode, Throwable throwable) {
                    XLog.d("errorCode:"+errorCode+" message:"+throwable.getMessage());
                    String message;
                    // A null error code means no server code came back, so the text is built from
                    // the throwable; otherwise the code is mapped to a server error message. The
                    // code itself, possibly null, is still passed to the view.
                    if (errorCode == null) {
                        message = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                    } else {
                        message = ErrorMessageUtil.getServerErrorMessage(errorCode);
                    }
                    
                    mView.onBindResult(false,errorCode,message);
                }

                @Override
                public void onCompleted() { }

            }));
        }
    }

    /**
     * 在线登录
     */
    private void loginOnline(DeviceInfoBean deviceInfoBean, DeviceBindRelation deviceBindRelation){
        // Same guard as attachAdmin: an empty serial, ip or port returns silently. Only when all
        // three are present is the toast shown and the request sent.
        if (!TextUtils.isEmpty(deviceInfoBean.getSn()) && !TextUtils.isEmpty(deviceInfoBean.getIp())){

            if (TextUtils.isEmpty(deviceInfoBean.getPort())){ return;}

            ToastUtils.show("登录中，请稍后…");

            // The key comes from the bind result saved when the user was attached, so this path
            // needs a relation whose bind result is present.
            String key = deviceBindRelation.getBindResultBean().getKey();
            OnLineLoginRequest request = new OnLineLoginRequest();
            request.setPlatform(3);
            request.setUser_basic(mUserBasic);
            // The signed text is a query-style string of the user's fields in fixed order, for
            // example dratanex_no=A&phone_no=B&nic_name=C&version=D. A null field is written as
            // the word null by string concatenation.
            String oriUserInfo = "dratanex_no="+mUserBasic.getDratanex_no()+"&phone_no="+mUserBasic.getPhone_no()+
                    "&nic_name="+mUserBasic.getNic_name()+"&version="+mUserBasic.getVersion();
            try {
                String encrypt = RSAEncrypt.encrypt(oriUserInfo, key);
                // Line breaks in the encrypted text are removed before it is set as the sign.
                encrypt = encrypt.replaceAll("\n","");
                request.setSign(encrypt);
            }catch (Exception e){
                e.printStackTrace();
            }
            NasServerClient nasServerClient = getNasServerClient(deviceInfoBean);
            addDispose(nasServerClient.loginOnline(request, new UGDialogCallBack<ServerUserLoginResultBean>(mView.getLoadingDialog()) {
                @Override
                public void onSuccess(ServerUserLoginResultBean loginResultBean) {
                    XLog.d("ServerUserLoginResultBean:"+loginResultBean);
                    // ConnectList is called on the P2P tunnel manager before the current device is
                    // replaced.
                    P2PTunnelManager.getInstance().ConnectList();
                    DeviceInfoBean old = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
                    if (old!=null && !TextUtils.isEmpty(old.getIp())){
                        // When the previous current device was recorded with the loopback address,
                        // its P2P connection is deleted by its serial.
                        if ("127.0.0.1".equals(old.getIp())){
                            P2PTunnelManager.getInstance().deleteUnUsedConnect(old.getSn());
                        }
                    }
                    DratanexServerDataManager.getInstance().setCurrentDeviceInfoBean(deviceInfoBean);
                    DratanexServerDataManager.getInstance().save(deviceInfoBean, getNasServerClient(deviceInfoBean));
                    DeviceStatusManager.getInstance().changeDeviceSuccess();
                    DeviceBindRelation bindRelation = DratanexServerDataManager.getInstance().getBindRelation(mUserBasic.getDratanex_no(), deviceInfoBean.getSn());
                    // A missing relation skips the token update. Setting the number and serial
                    // again on a relation fetched by those same values leaves them unchanged.
                    if (bindRelation!=null){
                        bindRelation.setDratanex_no(mUserBasic.getDratanex_no());
                        bindRelation.setDeviceSN(deviceInfoBean.getSn());
                        // 更新role、status、api_token、refresh_token
                        ServerUserBindResultBean bindResultBean = bindRelation.getBindResultBean();
                        bindResultBean.setRole(loginResultBean.getRole());
                        bindResultBean.setStatus(loginResultBean.getStatus());
                        bindResultBean.setApi_token(loginResultBean.getApi_token());
                        bindResultBean.setRefresh_token(loginResultBean.getRefresh_token());
                        DratanexServerDataManager.getInstance().insertDeviceBindRelation(bindRelation);
                    }
                    TransportHelper.resetAndRestoreAllTasks();
                    Log.d("rom",""+loginResultBean.getRom_upgrade());
                    mView.onLoginResult(true,"200","");
                    // A rom_upgrade value of 1 schedules UpdateRomRunnable 1000 ms after the view
                    // has been told the login succeeded.
                    if (loginResultBean.getRom_upgrade()==1){
                        UIUtils.postDelayed(new UpdateRomRunnable(), 1000L);
                    }
                }

                @Override
                public void onError(String errorCode, Throwable throwable) {
                    XLog.d("errorCode:"+errorCode+" message:"+throwable.getMessage());
                    // For error code 8012, the stored relation for this user and serial is deleted
                    // and connectDevice runs again. With no relation left, that retry opens the
                    // device connect page instead of logging in once more.
                    if ("8012".equals(errorCode)){
                        DeviceBindRelation bindRelation = DratanexServerDataManager.getInstance().getBindRelation(mUserBasic.getDratanex_no(), deviceInfoBean.getSn());
                        if (bindRelation!=null){
                            DratanexServerDataManager.getInstance().deleteDeviceBindRelation(bindRelation);
                        }
                        connectDevice(deviceInfoBean);
                    }else{
                        String message;
                        if (errorCode == null) {
                            message = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                        } else {
                            message = ErrorMessageUtil.getServerErrorMessage(errorCode);
                        }
                        // Any other failure, including a null code from a transport error, is
                        // reported through onLoginResult with the mapped message.
                        mView.onLoginResult(false,errorCode,message);
                    }
                }

                @Override
                public void onCompleted() { }

            }));
        }

    }

}
