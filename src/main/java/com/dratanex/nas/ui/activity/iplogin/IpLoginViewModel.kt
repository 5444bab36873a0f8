/*
 * Drives login to a NAS reached directly by IP and port. getDeviceInfo fetches the device's info
 * over HTTP, tags it as IP-mode and hands it to connectDevice. connectDevice either opens the
 * device connection screen or, for an active device already bound to the current user, calls
 * loginOnline. loginOnline signs the user's basic fields with the stored bind key and logs in
 * through the device's server client. It then makes the device current, rewrites the stored tokens
 * and posts the outcome on ipLoginResult. mUserBasic, filled by init, is shared by connectDevice
 * and loginOnline.
 */
package com.dratanex.nas.ui.activity.iplogin

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.elvishew.xlog.XLog
import com.hjq.toast.ToastUtils
import com.dratanex.NasServerClient
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexNasDataManager
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.base.utils.ContextUtils
import com.dratanex.business_app.appmodel.UserDevicesBean
import com.dratanex.business_app.appmodel.server.ServerUserLoginResultBean
import com.dratanex.business_app.appmodel.server.UserBasic
import com.dratanex.business_app.apprequest.server.OnLineLoginRequest
import com.dratanex.business_app.db.DeviceBindRelation
import com.dratanex.business_app.db.DeviceInfoBean
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.exception.RxNetException
import com.dratanex.common.ext.KResult
import com.dratanex.nas.R
import com.dratanex.nas.command.UpdateRomRunnable
import com.dratanex.nas.p2ptunnel.P2PTunnelManager
import com.dratanex.nas.task.TransportHelper
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel
import com.dratanex.nas.ui.activity.device_connect.DeviceConnectActivity
import com.dratanex.nas.utils.ConvertTool
import com.dratanex.nas.utils.DeviceStatusManager
import com.dratanex.nas.utils.ErrorMessageUtil
import com.dratanex.nas.utils.RSAEncrypt
import com.dratanex.nas.utils.UIUtils

class IpLoginViewModel : BaseCallbackViewModel() {

    /**
     * Stays null unless init runs under the online login type. connectDevice and loginOnline
     * dereference it with !!, so init must have set it before an active device reaches them.
     */
    private var mUserBasic: UserBasic? = null
    /**
     * Receives Success(true) after a completed online login, or Error with the server code, the
     * exception and a mapped message. Failures in getDeviceInfo and connectDevice are shown as
     * toasts instead and never posted here.
     */
    public val ipLoginResult: UnPeekLiveData<KResult<Boolean>> = UnPeekLiveData()
    public fun init() {
        val nasClient = DratanexServerDataManager.getInstance()
        // Only the online login type copies a user. Under any other type mUserBasic keeps whatever
        // value it already had.
        if (nasClient.getDeviceLoginType() == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE) {
            val nasClient1 = DratanexNasDataManager.getInstance()
            mUserBasic = ConvertTool.convertToUserBasic(nasClient1.userInfo)
        }
    }

    public fun getDeviceInfo(ip: String, port: String, context: Context) {
        loadingChange.showDialog.postValue("")
        val url = "http://" + ip + ":" + port + "/v1/device/info"
        val disposable = DratanexNasClient.FILE.getDeviceInfo(url,
            setCallbackWithDimissLoading<DeviceInfoBean>(
                {
                        errorCode, e ->
                    if (e != null && e is RxNetException && (e as RxNetException).handled) {
                        return@setCallbackWithDimissLoading
                    }
                    var errorMessage = errorCode
                    // With no error code, the message comes from the exception, falling back to
                    // the generic IP-login error string. With a code, it is mapped to a server
                    // message. An empty result shows no toast.
                    errorMessage = if (TextUtils.isEmpty(errorMessage)) {
                        ErrorMessageUtil.getHttpExceptionErrorMessage(e, ContextUtils.getString(R.string.app_iplogin_error))
                    } else {
                        ErrorMessageUtil.getServerErrorMessage(errorMessage)
                    }
                    if (!TextUtils.isEmpty(errorMessage)) {
                        ToastUtils.show(errorMessage)
                    }
                },
                {
                        deviceInfoBean ->
                    if (deviceInfoBean != null) {
                        deviceInfoBean.isIpModel = true
                        deviceInfoBean.ip = ip
                        deviceInfoBean.port = port
                        connectDevice(deviceInfoBean, context)
                    }
                }
            ))
        addDisposable(disposable)
    }

    public fun connectDevice(deviceInfoBean: DeviceInfoBean, context: Context) {
        // Only active == 1 goes on to check bindings. Any other value goes straight to the connect
        // screen.
        if (deviceInfoBean.active==1){
            val disposable = DratanexNasClient.APP.queryBindDevices(object :
                UGCallBack<List<UserDevicesBean>?>() {
                // body is not read. After the query succeeds, the bind relation is looked up
                // locally by the user's number and the device serial.
                override fun onSuccess(body: List<UserDevicesBean>?) {
                    val nasClient = DratanexServerDataManager.getInstance()
                    val deviceBindRelation = nasClient.getBindRelation(mUserBasic!!.dratanex_no, deviceInfoBean.sn)
                    // A stored relation leads to login. Without one, the dialog closes and the
                    // connect screen opens for this device.
                    if (deviceBindRelation != null) {
                        loginOnline(deviceInfoBean, deviceBindRelation, context)
                    } else {
                        loadingChange.dismissDialog.postValue(true)
                        DeviceConnectActivity.Companion.start(context, deviceInfoBean)
                    }
                }

                override fun onError(errorCode: String?, e: Throwable) {
                    loadingChange.dismissDialog.postValue(true)
                    // The dialog is dismissed before this check, so it closes even when no toast
                    // follows.
                    if (e is RxNetException && e.handled) {
                        return
                    }
                    ToastUtils.show(e.message ?: ContextUtils.getString(R.string.app_iplogin_error))
                }

                override fun onCompleted() {
                }
            })
            addDisposable(disposable)
        }else{
            loadingChange.dismissDialog.postValue(true)
            DeviceConnectActivity.Companion.start(context, deviceInfoBean)
        }
    }

    /**
     * Returns whatever switchDevice yields for this device. onSuccess calls it again to save the
     * client alongside the device.
     */
    private fun getNasServerClient(deviceInfoBean: DeviceInfoBean): NasServerClient? {
        return DratanexServerDataManager.getInstance().switchDevice(deviceInfoBean)
    }

    private fun loginOnline(
        deviceInfoBean: DeviceInfoBean,
        deviceBindRelation: DeviceBindRelation,
        context: Context
    ) {
        // Without a serial, ip or port, this returns without posting any result.
        if (TextUtils.isEmpty(deviceInfoBean.sn) || TextUtils.isEmpty(deviceInfoBean.ip) || TextUtils.isEmpty(deviceInfoBean.port)) {
            return
        }
        val bindResultBean = deviceBindRelation.bindResultBean
        val key = bindResultBean.key
        val onLineLoginRequest = OnLineLoginRequest()
        onLineLoginRequest.platform = 3
        onLineLoginRequest.user_basic = mUserBasic
        // The plaintext joins four user fields as key=value pairs with &, always in this order. A
        // null field becomes the text null through Kotlin string concatenation.
        val encrypt = "dratanex_no=" + mUserBasic!!.dratanex_no + "&" + "phone_no=" + mUserBasic!!.phone_no + "&" + "nic_name=" + mUserBasic!!.nic_name + "&" + "version=" + mUserBasic!!.version
        try {
            // The key is the one stored in the bind result. Newlines are stripped so the signature
            // is a single line. If encryption throws, the request is still sent with sign unset.
            var sign = RSAEncrypt.encrypt(encrypt, key)
            sign = sign.replace("\n".toRegex(), "")
            XLog.d("encrypt:$sign")
            onLineLoginRequest.sign = sign
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val nasServerClient = getNasServerClient(deviceInfoBean)
        // The !! assumes switchDevice returned a client for this device.
        val disposable = nasServerClient!!.loginOnline(
            onLineLoginRequest, object : UGCallBack<ServerUserLoginResultBean?>() {
                override fun onSuccess(body: ServerUserLoginResultBean?) {
                    loadingChange.dismissDialog.postValue(true)
                    XLog.d("ServerUserLoginResultBean:$body")
                    val p2PTunnelManager = P2PTunnelManager.getInstance()
                    p2PTunnelManager.ConnectList()
                    val beforeDeviceInfoBean =
                        DratanexServerDataManager.getInstance().currentDeviceInfoBean
                    if (beforeDeviceInfoBean != null && !TextUtils.isEmpty(beforeDeviceInfoBean.ip)
                        && beforeDeviceInfoBean.ip == "127.0.0.1"
                    ) {
                        p2PTunnelManager.deleteUnUsedConnect(beforeDeviceInfoBean.sn)
                    }
                    // The new device is set current first, then saved with its client, then the
                    // device change is reported.
                    DratanexServerDataManager.getInstance().currentDeviceInfoBean = deviceInfoBean
                    DratanexServerDataManager.getInstance().save(deviceInfoBean, getNasServerClient(deviceInfoBean))
                    DeviceStatusManager.getInstance().changeDeviceSuccess()
                    val deviceBindRelationTemp = DratanexServerDataManager.getInstance()
                        .getBindRelation(mUserBasic!!.dratanex_no, deviceInfoBean.sn)
                    // The stored relation is re-read and updated with the role, status and both
                    // tokens from the response before it is inserted again. body!! assumes the
                    // response is non-null.
                    if (deviceBindRelationTemp != null) {
                        deviceBindRelationTemp.dratanex_no = mUserBasic!!.dratanex_no
                        deviceBindRelationTemp.deviceSN = deviceInfoBean.sn
                        val bindResultBean = deviceBindRelationTemp.bindResultBean
                        bindResultBean.role = body!!.role
                        bindResultBean.status = body.status
                        bindResultBean.api_token = body.api_token
                        bindResultBean.refresh_token = body.refresh_token
                        DratanexServerDataManager.getInstance().insertDeviceBindRelation(deviceBindRelationTemp)
                    }
                    // Transfer tasks are reset only after the device switch and the token update.
                    TransportHelper.resetAndRestoreAllTasks()
                    Log.d("dzp", "" + body!!.rom_upgrade)
                    // The result is posted before the ROM check. Only when rom_upgrade is exactly
                    // 1 is an UpdateRomRunnable scheduled, after a 1000 ms delay.
                    ipLoginResult.postValue(KResult.Success(true))
                    if (1 == body.rom_upgrade) {
                        UIUtils.postDelayed(UpdateRomRunnable(), 1000)
                    }
                }

                override fun onError(errorCode: String?, e: Throwable) {
                    XLog.d("errorCode:$errorCode message:" + e.message)
                    // For 8012, the local relation is deleted and the whole connectDevice flow
                    // runs again. The dialog is not dismissed here, which leaves closing it to
                    // that rerun's own branches.
                    if ("8012" == errorCode) {
                        //需要重新绑定
                        val deviceBindRelationTemp = DratanexServerDataManager.getInstance()
                            .getBindRelation(mUserBasic!!.dratanex_no, deviceInfoBean.sn)
                        if (deviceBindRelationTemp != null) {
                            DratanexServerDataManager.getInstance().deleteDeviceBindRelation(deviceBindRelationTemp)
                        }
                        connectDevice(deviceInfoBean, context)
                    } else {
                        // Any other code closes the dialog and posts an Error carrying the mapped
                        // server message.
                        loadingChange.dismissDialog.postValue(true)
                        val errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode)
                        ipLoginResult.postValue(KResult.Error(errorCode,e,errorMessage))//发送错误消息
                    }
                }

                override fun onCompleted() {}
            })
        // Registered through addDisposable, like the two other requests in this class.
        addDisposable(disposable)
    }

}
