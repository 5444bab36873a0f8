/*
 * Logs a user into one chosen NAS device with an offline account and, on success, makes that
 * device the current one. offlineLogin hashes the password, sends the request through the client
 * returned by getNasServerClient, and reports the outcome to the view through onLoginResult. mView
 * is only assigned in onStart, so onStart must run before offlineLogin, which reads mView for the
 * loading dialog and in both callbacks. On success the presenter rewires tunnels, stores the
 * device and its client, refreshes any stored binding tokens and restarts transfer tasks.
 */
package com.dratanex.nas.ui.activity.offline_login;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.dratanex.NasServerClient;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.server.OfflineLoginResultBean;
import com.dratanex.business_app.appmodel.server.ServerUserBindResultBean;
import com.dratanex.business_app.apprequest.server.OfflineLoginAccountRequest;
import com.dratanex.business_app.db.DeviceBindRelation;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.common.callback.UGDialogCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.common.util.MD5Util;
import com.dratanex.nas.p2ptunnel.P2PTunnelManager;
import com.dratanex.nas.task.TransportHelper;
import com.dratanex.nas.utils.DeviceStatusManager;
import com.dratanex.nas.utils.ErrorMessageUtil;

import java.util.HashMap;

public class OfflineLoginPresenter extends OfflineLoginContract.Presenter {

    private OfflineLoginContract.View mView;
    /**
     * Holds one client per device bean so later calls for the same bean reuse it instead of
     * switching again; nothing in this class removes entries, so they last as long as the
     * presenter.
     */
    private HashMap<DeviceInfoBean, NasServerClient> mDeviceClientMap = new HashMap<>();

    public OfflineLoginPresenter(IView mRootView) {
        super(mRootView);
    }

    @Override
    public void onStart() {
        super.onStart();
        mView = (OfflineLoginContract.View) mRootView;
    }

    /**
     * Returns the cached client or, on first use for this key, asks the data manager to switch to
     * the device and caches the result. The login call fills the cache first, so the later call in
     * onSuccess hands save() that same client.
     */
    private NasServerClient getNasServerClient(DeviceInfoBean deviceInfoBean) {
        NasServerClient nasServerClient = mDeviceClientMap.get(deviceInfoBean);
        if(nasServerClient == null) {
            nasServerClient = DratanexServerDataManager.getInstance().switchDevice(deviceInfoBean);
            mDeviceClientMap.put(deviceInfoBean, nasServerClient);
        }
        return nasServerClient;
    }

    @Override
    public void offlineLogin(final DeviceInfoBean deviceInfoBean, String userName, String password) {
        // The password is hashed twice, MD5 of the first MD5 string, and only the second digest
        // goes into the request, so the plain text is never sent.
        String fristMd5 = MD5Util.GetMD5Code(password);
        String passwordInput = MD5Util.GetMD5Code(fristMd5);
        OfflineLoginAccountRequest offlineLoginAccountRequest = new OfflineLoginAccountRequest();
        offlineLoginAccountRequest.setOffline_username(userName);
        offlineLoginAccountRequest.setOffline_password(passwordInput);
        offlineLoginAccountRequest.setPlatform(3);
        addDispose(getNasServerClient(deviceInfoBean).offlineLogin(offlineLoginAccountRequest, new UGDialogCallBack<OfflineLoginResultBean>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(OfflineLoginResultBean offlineLoginResultBean) {
                XLog.d("OfflineLoginResultBean:"+offlineLoginResultBean);
                P2PTunnelManager.getInstance().ConnectList();
                DeviceInfoBean currentInfo = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
                if (currentInfo != null && !TextUtils.isEmpty(currentInfo.getIp()) && "127.0.0.1".equals(currentInfo.getIp()))
                    P2PTunnelManager.getInstance().deleteUnUsedConnect(currentInfo.getSn());
                DratanexServerDataManager.getInstance().setCurrentDeviceInfoBean(deviceInfoBean);
                DratanexServerDataManager.getInstance().save(deviceInfoBean, getNasServerClient(deviceInfoBean));
                DeviceStatusManager.getInstance().changeDeviceSuccess();
                // Looks up the binding by the account number from the response and the device
                // serial. When none is stored nothing is written; otherwise the role, status and
                // both tokens from this login overwrite the stored ones. This line needs getData()
                // to be non-null.
                DeviceBindRelation deviceBindRelation = DratanexServerDataManager.getInstance().getBindRelation(offlineLoginResultBean.getData().getDratanex_no(), deviceInfoBean.getSn());
                if (deviceBindRelation != null){
                    deviceBindRelation.setDratanex_no(offlineLoginResultBean.getData().getDratanex_no());
                    deviceBindRelation.setDeviceSN(deviceInfoBean.getSn());
                    ServerUserBindResultBean serverUserBindResultBean = deviceBindRelation.getBindResultBean();
                    serverUserBindResultBean.setRole(offlineLoginResultBean.getRole());
                    serverUserBindResultBean.setStatus(offlineLoginResultBean.getStatus());
                    serverUserBindResultBean.setApi_token(offlineLoginResultBean.getApi_token());
                    serverUserBindResultBean.setRefresh_token(offlineLoginResultBean.getRefresh_token());
                    DratanexServerDataManager.getInstance().insertDeviceBindRelation(deviceBindRelation);
                }
                TransportHelper.resetAndRestoreAllTasks();
                // Every success reports the code "200" with a null message.
                mView.onLoginResult(true, "200",null);
            }

            @Override
            public void onError(String code, Throwable e) {
                XLog.d("errorCode:"+code+" message:"+e.getMessage());
                // Errors already marked as handled stop here, so the view gets no result for them.
                if (e instanceof RxNetException && ((RxNetException) e).handled){
                    return;
                }
                String hintMessage = null;
                // A null code means no server error code came back, so the hint is built from the
                // exception; otherwise it is looked up by the server code.
                if(code == null) {
                    hintMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                }else {
                    hintMessage = ErrorMessageUtil.getServerErrorMessage(code);
                }
                mView.onLoginResult(false, code, hintMessage);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
