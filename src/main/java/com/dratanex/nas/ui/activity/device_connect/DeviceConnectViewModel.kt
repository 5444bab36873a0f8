/*
 * Binds the signed-in user to a NAS device, either as admin through attachAdmin or with an invite
 * code through attachWithInviteCode. Both build a BindUserRequest from the cached user info and
 * send it through a NasServerClient from DratanexServerDataManager.switchDevice. On success, each
 * makes the device current, saves it with its client, stores a DeviceBindRelation for the user
 * number and serial, resets and restores transport tasks, broadcasts EVENT_DEVICE_ADD and posts to
 * bindResult. loadingChange shows a dialog before each request and dismisses it in either
 * callback. setMDeviceInfoBean must be called before either attach method.
 */
package com.dratanex.nas.ui.activity.device_connect

import android.text.TextUtils
import com.elvishew.xlog.XLog
import com.dratanex.NasServerClient
import com.dratanex.DratanexNasDataManager
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import com.dratanex.business_app.appmodel.server.ServerUserBindResultBean
import com.dratanex.business_app.apprequest.server.BindUserRequest
import com.dratanex.business_app.db.DeviceBindRelation
import com.dratanex.business_app.db.DeviceInfoBean
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.ext.KResult
import com.dratanex.nas.event.EventMsg
import com.dratanex.nas.p2ptunnel.P2PTunnelManager
import com.dratanex.nas.task.TransportHelper
import com.dratanex.nas.utils.ConvertTool
import com.dratanex.nas.utils.ErrorMessageUtil
import com.dratanex.nas.utils.RxBus

class DeviceConnectViewModel : BaseViewModel() {
    /**
     * Device that both attach methods bind to and the invite-code fragment reads for its title.
     */
    private var mDeviceInfoBean: DeviceInfoBean? = null
    /**
     * Created on the first attachWithInviteCode call and reused on every later call, so a retry
     * after a rejected code goes through the same client.
     */
    private var mTempClient: NasServerClient? = null

    /**
     * Converted on first access and then kept, so requests and stored bind relations use the same
     * user number.
     */
    val mUserBasic by lazy {
        ConvertTool.convertToUserBasic(DratanexNasDataManager.getInstance().userInfo);
    }

    var title: UnPeekLiveData<String> = UnPeekLiveData<String>()

    /**
     * Gets Success(true) once a bind is stored, or Error with the server code, the throwable and a
     * readable message.
     */
    val bindResult = UnPeekLiveData<KResult<Boolean>>()

    fun getMDeviceInfoBean(): DeviceInfoBean? {
        return mDeviceInfoBean
    }

    fun setMDeviceInfoBean(deviceInfoBean: DeviceInfoBean?) {
        this.mDeviceInfoBean = deviceInfoBean
    }

    /**
     * When no device is set, or its sn, ip or port is empty, this returns before the dialog shows,
     * and nothing is posted to bindResult.
     */
    fun attachAdmin() {
        if (mDeviceInfoBean == null) {
            return
        }
        if (TextUtils.isEmpty(mDeviceInfoBean?.sn)
            || TextUtils.isEmpty(mDeviceInfoBean?.ip)
            || TextUtils.isEmpty(mDeviceInfoBean?.port)
        ) {
            return
        }

        // The checked value is copied to a local, so the success callback saves this device even
        // if setMDeviceInfoBean is called again before the reply arrives.
        val deviceInfoBean = mDeviceInfoBean as DeviceInfoBean
        loadingChange.showDialog.postValue("")
        val platform = 3
        // The auth code gets a fixed value here; attachWithInviteCode puts the typed code in the
        // same field.
        val ticket = ""
        val userBasic = mUserBasic
        val bindUserRequest = BindUserRequest()
        bindUserRequest.setPlatform(platform)
        bindUserRequest.setAuth_code(ticket)
        bindUserRequest.setUser_basic(userBasic)

        // The success handler calls getNasServerClient again, so save receives the result of a
        // second switchDevice call, not this variable.
        val nasServerClient = getNasServerClient(deviceInfoBean)
        val attachUserDisposable =
            nasServerClient.attachUser(bindUserRequest, object : UGCallBack<ServerUserBindResultBean>() {
                override fun onSuccess(body: ServerUserBindResultBean?) {
                    loadingChange.dismissDialog.postValue(true)
                    XLog.d("ServerUserBindResultBean:${body}")
                    // A null body only dismisses the dialog: nothing is saved and no result is
                    // posted.
                    if (body == null) {
                        return
                    }
                    DratanexServerDataManager.getInstance().setCurrentDeviceInfoBean(deviceInfoBean)
                    DratanexServerDataManager.getInstance().save(deviceInfoBean, getNasServerClient(deviceInfoBean))
                    //保存绑定关系
                    val deviceBindRelation = DeviceBindRelation()
                    deviceBindRelation.dratanex_no = mUserBasic.dratanex_no
                    deviceBindRelation.deviceSN = deviceInfoBean.sn
                    deviceBindRelation.bindResultBean = body
                    val relation = DratanexServerDataManager.getInstance()
                        .getBindRelation(mUserBasic.dratanex_no, deviceInfoBean.sn)
                    // Copying the id of an existing relation for the same user number and serial
                    // makes the insert target that row.
                    if (relation != null) {
                        deviceBindRelation.id = relation.id
                    }
                    DratanexServerDataManager.getInstance().insertDeviceBindRelation(deviceBindRelation)
                    // The device is saved as current before tasks restart and listeners are
                    // notified, so both see the new device.
                    TransportHelper.resetAndRestoreAllTasks()
                    RxBus.getInstance().post(EventMsg("EVENT_DEVICE_ADD"))
                    bindResult.postValue(KResult.Success(true))
                }

                override fun onError(errorCode: String?, e: Throwable) {
                    loadingChange.dismissDialog.postValue(true)
                    XLog.d("errorCode:${errorCode} message:${e.message}")
                    // A null errorCode means there is no server code, so the message comes from
                    // the throwable; otherwise it is looked up from the code.
                    var message = if (errorCode == null) {
                        ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                    } else {
                        ErrorMessageUtil.getServerErrorMessage(errorCode)
                    }
                    bindResult.postValue(KResult.Error(errorCode, e, message))
                }

                override fun onCompleted() {

                }

            })
        addDisposable(attachUserDisposable)
    }

    /**
     * attachAdmin calls this for each request; it keeps no client, unlike mTempClient.
     */
    fun getNasServerClient(deviceInfoBean: DeviceInfoBean): NasServerClient {
        return DratanexServerDataManager.getInstance().switchDevice(deviceInfoBean)
    }

    /**
     * Unlike attachAdmin, this checks no device fields before sending; the trimmed invite code
     * becomes the auth code.
     */
    fun attachWithInviteCode(inviteCode: String) {
        loadingChange.showDialog.postValue("")
        val platform = 3
        val ticket = inviteCode
        val userBasic = mUserBasic
        val bindUserRequest = BindUserRequest()
        bindUserRequest.setPlatform(platform)
        bindUserRequest.setUser_basic(userBasic)
        bindUserRequest.setAuth_code(ticket)

        if (mTempClient == null) {
            mTempClient = DratanexServerDataManager.getInstance().switchDevice(mDeviceInfoBean)
        }

        val attachUserDisposable =
            mTempClient!!.attachUser(bindUserRequest, object : UGCallBack<ServerUserBindResultBean>() {
                override fun onSuccess(body: ServerUserBindResultBean?) {
                    loadingChange.dismissDialog.postValue(true)
                    XLog.d("ServerUserBindResultBean${body}")
                    if (body == null) {
                        return
                    }
                    // 当前设备经本地隧道连接时，清理其不再使用的隧道连接
                    P2PTunnelManager.getInstance().ConnectList()
                    // This reads the device that is current before the bind, which is replaced
                    // below.
                    val currentDeviceInfoBean = DratanexServerDataManager.getInstance().currentDeviceInfoBean
                    if (currentDeviceInfoBean != null && !TextUtils.isEmpty(currentDeviceInfoBean.ip)) {
                        if ("127.0.0.1" == currentDeviceInfoBean.ip) {
                            P2PTunnelManager.getInstance().deleteUnUsedConnect(currentDeviceInfoBean.sn)
                        }
                    }
                    // The new device and the reused mTempClient are stored together.
                    DratanexServerDataManager.getInstance().currentDeviceInfoBean = mDeviceInfoBean
                    DratanexServerDataManager.getInstance().save(mDeviceInfoBean, mTempClient)
                    val deviceBindRelation = DeviceBindRelation()
                    deviceBindRelation.dratanex_no = mUserBasic.dratanex_no
                    deviceBindRelation.deviceSN = mDeviceInfoBean!!.sn
                    deviceBindRelation.bindResultBean = body
                    val relation = DratanexServerDataManager.getInstance()
                        .getBindRelation(mUserBasic.dratanex_no, mDeviceInfoBean!!.sn)
                    if (relation != null) {
                        deviceBindRelation.id = relation.id
                    }
                    DratanexServerDataManager.getInstance().insertDeviceBindRelation(deviceBindRelation)

                    TransportHelper.resetAndRestoreAllTasks()
                    RxBus.getInstance().post(EventMsg("EVENT_DEVICE_ADD"))
                    bindResult.postValue(KResult.Success(true))
                }

                override fun onCompleted() {

                }

                override fun onError(errorCode: String?, e: Throwable) {
                    loadingChange.dismissDialog.postValue(true)
                    var message = if (errorCode == null) {
                        ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                    } else {
                        ErrorMessageUtil.getServerErrorMessage(errorCode)
                    }
                    bindResult.postValue(KResult.Error(errorCode, e, message))
                }

            })
        addDisposable(attachUserDisposable)
    }


}
