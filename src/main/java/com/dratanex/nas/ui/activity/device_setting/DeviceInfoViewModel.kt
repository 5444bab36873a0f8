/*
 * Runs the device-settings network requests and reports each outcome to the screen through
 * LiveData fields. Each public method starts one asynchronous call on the client's FILE service
 * with a UGCallBack and passes the returned disposable to addDisposable from BaseViewModel. An
 * error that is an RxNetException already marked handled posts no error result. Otherwise the
 * message comes from the server code when one is present, and from the exception when it is not.
 * Four of the six methods show the loadingChange dialog and dismiss it in both callbacks, and both
 * detach paths log out of the server before they post success.
 */
package com.dratanex.nas.ui.activity.device_setting

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.elvishew.xlog.XLog
import com.hjq.toast.ToastUtils
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import com.dratanex.business_app.appmodel.DeviceDataBean
import com.dratanex.business_app.appmodel.server.ServerUserListBean
import com.dratanex.business_app.share.SharedUtils
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.exception.RxNetException
import com.dratanex.common.ext.KResult
import com.dratanex.common.util.JsonHelper
import com.dratanex.nas.event.EventMsg
import com.dratanex.nas.utils.ErrorMessageUtil
import com.dratanex.nas.utils.LogoutUtil
import com.dratanex.nas.utils.RxBus

class DeviceInfoViewModel : BaseViewModel() {

    /**
     * 获取设备信息结果
     */
    val deviceInfo = UnPeekLiveData<KResult<DeviceDataBean>>()
    /**
     * 更新设备名称结果
     */
    val updateResult = UnPeekLiveData<KResult<Boolean>>()
    /**
     * 用户信息
     */
    val queryUserInfo = UnPeekLiveData<KResult<Boolean>>()
    /**
     * 移除设备结果
     */
    val unbindResult = UnPeekLiveData<KResult<Boolean>>()
    /**
     * 解绑按钮
     */
    val unbindEnable = MutableLiveData(true)
    /**
     * 上传日志
     */
    val uploadLogResult = MutableLiveData<Boolean>()

    /**
     * Fetches system info and posts Success for any non-null body, even one with an empty name. A
     * null body posts nothing.
     */
    fun queryDeviceInfo() {

        val disposable = DratanexNasClient.FILE.getSysInfo(object : UGCallBack<DeviceDataBean>(){

            override fun onSuccess(t: DeviceDataBean?) {
                t?.run {
                    // Only a non-empty name is copied into the cached current-device bean. The
                    // bean is then saved as JSON under "server_last_device", so later reads of the
                    // last device see the new name.
                    if(!name.isNullOrEmpty()){
                        val currentDeviceInfo = DratanexServerDataManager.getInstance().currentDeviceInfoBean

                        // With no cached current device, the name is not persisted, but the result
                        // is still posted.
                        currentDeviceInfo?.let {
                            //更新全局deviceName
                            currentDeviceInfo.name = t.name
                            SharedUtils.put("server_last_device", JsonHelper.toJSONString(currentDeviceInfo))
                        }
                    }

                    deviceInfo.postValue(KResult.Success(t))
                }
            }

            override fun onError(code: String?, e: Throwable) {
                // A handled error leaves deviceInfo untouched, so observers get neither Success
                // nor Error.
                if (e is RxNetException && e.handled) return
                // A null code means no server code came back, so the text is taken from the
                // exception. Otherwise it is looked up from the code.
                val errorMsg = if (code == null) ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                else ErrorMessageUtil.getServerErrorMessage(code)
                deviceInfo.postValue(KResult.Error(code, e, errorMsg))
            }

            override fun onCompleted() {
                // Only logs completion and posts nothing.
                android.util.Log.d("===>","getSysInfo onCompleted ===>${"\n"}" )
            }
        })
        addDisposable(disposable)
    }

    fun updateDeviceName(deviceName : String){
        // The request body has one entry, "device_name", and the value is sent without any check,
        // including an empty string.
        val params = mutableMapOf<String, String?>()
        params["device_name"] = deviceName
        val disposable = DratanexNasClient.FILE.updateDeviceName(params, object : UGCallBack<Any>() {
            override fun onSuccess(t: Any?) {
                // Success is posted before queryDeviceInfo runs, so deviceInfo gets the refreshed
                // bean later. The RxBus event tells other subscribers that the device info
                // changed.
                updateResult.postValue(KResult.Success(true))
                queryDeviceInfo()
                RxBus.getInstance().post(EventMsg("EVENT_DEVICE_INFO_UPDATE"))

            }
            override fun onError(code: String?, e: Throwable) {
                if (e is RxNetException && e.handled) return
                val errorMsg = if (code == null) ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                else ErrorMessageUtil.getServerErrorMessage(code)
                updateResult.postValue(KResult.Error(code, e, errorMsg))

            }
            override fun onCompleted() {
            }
        })
        addDisposable(disposable)
    }
    /**
     * 查询当前设备绑定的用户，检测角色变化
     */
    fun unbindCurrentDevice(){
        // Only fetches the bound user list and refreshes the current user's role and status. No
        // detach is sent here. The dialog shown here is dismissed first in both callbacks.
        loadingChange.showDialog.postValue("")

        val disposable = DratanexNasClient.FILE.getUserList(object : UGCallBack<ServerUserListBean>(){
            override fun onSuccess(t: ServerUserListBean?) {
                loadingChange.dismissDialog.postValue(true)
                XLog.d("getUserList:$t")
                // A null body or a null nas_users list leaves queryUserInfo unposted, so observers
                // wait with no result.
                t?.let {
                    t.nas_users?.let{
                        val dratanexNo = DratanexServerDataManager.getInstance().currentUserDratanexNo
                        // Every user whose dratanex_no matches the current user updates the cached
                        // role and the stored bind relation. Success is posted even when no user
                        // matches. A null nas_users list posts nothing.
                        t.nas_users.forEach {nasUser ->
                            if(dratanexNo == nasUser.dratanex_no){
                                //标记角色
                                val cacheUserInfo = DratanexServerDataManager.getInstance().serverLoginUserInfo
                                // The cached login info is read, changed and then assigned back
                                // through the manager, so the new role is stored.
                                cacheUserInfo.role = nasUser.role
                                DratanexServerDataManager.getInstance().serverLoginUserInfo = cacheUserInfo

                                //更新数据库
                                val sn = DratanexServerDataManager.getInstance().currentSn
                                // The bind relation is looked up by the current user number and
                                // sn. If none exists, only the cached role changes and nothing is
                                // written to the database.
                                val deviceBind = DratanexServerDataManager.getInstance().getBindRelation(dratanexNo, sn)
                                deviceBind?.let { deviceBind ->
                                    var bindResultBean = deviceBind.bindResultBean
                                    bindResultBean.role = nasUser.role
                                    bindResultBean.status = nasUser.status
                                    DratanexServerDataManager.getInstance().updateDeviceBindRelation(deviceBind)
                                }
                            }
                        }
                        queryUserInfo.postValue(KResult.Success(true))
                    }
                }

            }

            override fun onError(code: String?, e: Throwable) {
                loadingChange.dismissDialog.postValue(true)
                if (e is RxNetException && e.handled) return
                val errorMsg = if (code == null) ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                else ErrorMessageUtil.getServerErrorMessage(code)
                queryUserInfo.postValue(KResult.Error(code, e, errorMsg))
            }

            override fun onCompleted() {

            }

        })
        addDisposable(disposable)
    }

    /**
     * unbindEnable is false while the request runs. Both callbacks set it back to true before the
     * handled-error check, so it is restored even when no error result is posted.
     */
    fun adminDeleteDevice(deleteFiles: Boolean) {
        loadingChange.showDialog.postValue("")
        unbindEnable.postValue(false)
        // deleteFiles is passed straight to detachAdminUser.
        DratanexNasClient.FILE.detachAdminUser(deleteFiles, object : UGCallBack<Any?>() {
            override fun onSuccess(t: Any?) {
                loadingChange.dismissDialog.postValue(true)
                unbindEnable.postValue(true)
                // logoutServer runs before Success is posted, so observers of unbindResult see
                // success only after the local server session has been cleared.
                LogoutUtil.logoutServer()
                unbindResult.postValue(KResult.Success(true))
            }

            override fun onError(code: String?, e: Throwable) {
                loadingChange.dismissDialog.postValue(true)
                unbindEnable.postValue(true)
                if (e is RxNetException && e.handled) return
                val errorMsg = if (code == null) ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                else ErrorMessageUtil.getServerErrorMessage(code)
                unbindResult.postValue(KResult.Error(code, e, errorMsg))
            }

            override fun onCompleted() {

            }

        }).let {
            addDisposable(it)
        }

    }

    /**
     * Follows the same path as adminDeleteDevice but with no deleteFiles flag and no change to
     * unbindEnable. Both methods post into the same unbindResult.
     */
    fun commonDetach() {
        loadingChange.showDialog.postValue("")
        val disposable = DratanexNasClient.FILE.commonDetach(object : UGCallBack<Any?>() {
            override fun onSuccess(t: Any?) {
                loadingChange.dismissDialog.postValue(true)
                LogoutUtil.logoutServer()
                unbindResult.postValue(KResult.Success(true))
            }

            override fun onError(code: String?, e: Throwable) {
                loadingChange.dismissDialog.postValue(true)
                if (e is RxNetException && e.handled) return
                val errorMsg = if (code == null) ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                else ErrorMessageUtil.getServerErrorMessage(code)
                unbindResult.postValue(KResult.Error(code, e, errorMsg))
            }

            override fun onCompleted() {

            }
        })
        addDisposable(disposable)
    }

    /**
     * 上传设备日志，失败时提示错误信息
     */
    fun uploadDeviceLog() {
        // Reports only a Boolean. Failure shows a toast instead of posting an error result.
        loadingChange.showDialog.postValue("")

        val disposable = DratanexNasClient.FILE.uploadDeviceLog(object : UGCallBack<Any?>() {

            override fun onSuccess(t: Any?) {
                loadingChange.dismissDialog.postValue(true)
                uploadLogResult.postValue(true)
            }

            // e is nullable here. A null e fails the RxNetException check and goes on to the
            // message lookup.
            override fun onError(code: String?, e: Throwable?) {
                loadingChange.dismissDialog.postValue(true)
                // false is posted before the handled check, so observers always learn of the
                // failure. A handled error only skips the toast.
                uploadLogResult.postValue(false)
                if (e is RxNetException && e.handled) return
                val errorMsg = if (code == null) ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                else ErrorMessageUtil.getServerErrorMessage(code)

                // An empty message shows no toast.
                if(!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(errorMsg)
                }
            }

            override fun onCompleted() {

            }
        })
        addDisposable(disposable)
    }

}
