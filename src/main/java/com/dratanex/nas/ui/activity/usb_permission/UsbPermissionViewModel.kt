/*
 * Runs the user-management requests for a NAS device: setting a user's USB permission, deleting a
 * common user, enabling or disabling a user, looking up one user, and handing the admin role to
 * another user after an SMS code. Each method builds a request object and passes it to
 * DratanexNasClient with a UGCallBack. It then registers the returned subscription with
 * addDisposable. Outcomes reach the screen through the UnPeekLiveData fields, and all methods
 * except getUserList open the loading dialog first and close it in their callbacks. The admin
 * handover is meant to run as sendDeliverDeviceAdminSmsCode, then deliverAdmin with the received
 * code; success then triggers getUserDetail to refresh the user.
 */
package com.dratanex.nas.ui.activity.usb_permission

import android.text.TextUtils
import com.elvishew.xlog.XLog
import com.hjq.toast.ToastUtils
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexNasDataManager
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.business_app.appmodel.FileUserInfo
import com.dratanex.business_app.appmodel.PermissionBean
import com.dratanex.business_app.appmodel.ResultMessage
import com.dratanex.business_app.appmodel.server.ServerDeliverResultBean
import com.dratanex.business_app.appmodel.server.ServerFullUserInfoBean
import com.dratanex.business_app.appmodel.server.ServerUserListBean
import com.dratanex.business_app.apprequest.SendUnbindDeviceSmsCodeRequest
import com.dratanex.business_app.apprequest.SetUsbAuth
import com.dratanex.business_app.apprequest.server.DeleteCommonUserRequest
import com.dratanex.business_app.apprequest.server.DeliverAdminRequest
import com.dratanex.business_app.apprequest.server.EnableOrDisableUserRequest
import com.dratanex.business_app.db.DeviceInfoBean
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.exception.RxNetException
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel
import com.dratanex.nas.utils.ErrorMessageUtil

/**
 * The base class supplies loadingChange, addDisposable, setCallbackWithDimissLoading and
 * dealWithError, which every method here relies on.
 */
class UsbPermissionViewModel :BaseCallbackViewModel(){

    /**
     * Only ever posted true, after a successful delete; a failed delete shows a toast and leaves
     * this untouched.
     */
    val deleteUser = UnPeekLiveData<Boolean>()
    /**
     * Posted true on success and false on a failure that was not already handled; a handled
     * RxNetException posts nothing, so observers may get no value at all.
     */
    val setUsbAuthLiveData = UnPeekLiveData<Boolean>()
    /**
     * Same rule as setUsbAuthLiveData: true on success, false on unhandled failure, nothing when
     * the error was already handled.
     */
    val setUserActiveStatus = UnPeekLiveData<Boolean>()
    /**
     * Fed by both getUserList and getUserDetail, so an observer cannot tell which request produced
     * the value it receives.
     */
    val userInfoLiveData = UnPeekLiveData<ServerFullUserInfoBean>()
    /**
     * Carries success=true, or success=false with the mapped errorMessage; this method shows no
     * toast itself, so showing the message is left to the observer.
     */
    val changeAdminLiveData = UnPeekLiveData<ResultMessage>()
    /**
     * Only success is ever posted; failures surface only as a toast.
     */
    val sendSmsMessageLiveData = UnPeekLiveData<ResultMessage>()

    /*
    *usb授权 用户
    * */
    fun setUserUsbPermission(premission:Int,dratanex_no:Int){
        // The dialog opened here is closed in both onError and onSuccess; onCompleted does
        // nothing, so those two must keep dismissing it.
        loadingChange.showDialog.postValue("")
        val setUsbAuth = SetUsbAuth()
        setUsbAuth.permission = premission
        setUsbAuth.dratanex_no = dratanex_no
        val setUserUsbAuth = DratanexNasClient.FILE.setUserUsbAuth(setUsbAuth, object : UGCallBack<PermissionBean>() {
            override fun onCompleted() {
            }

            override fun onError(
                errorCode: String?,
                e: Throwable?
            ) {
                // Dismissed before the handled check so the dialog closes even when another layer
                // has already reported the error.
                loadingChange.dismissDialog.postValue(true)
                if(e is RxNetException){
                    if (e.handled) {
                        return
                    }
                }
                // A null errorCode means no server code came back, so the text is derived from the
                // exception; otherwise the server code is mapped. Unlike the other methods, an
                // empty mapped text still shows the bare prefix.
                ToastUtils.show("设置失败:"+ if(errorCode ==null) ErrorMessageUtil.getHttpExceptionErrorMessage(e) else ErrorMessageUtil.getServerErrorMessage(errorCode))
                setUsbAuthLiveData.postValue(false)
            }

            override fun onSuccess(body: PermissionBean?) {
                loadingChange.dismissDialog.postValue(true)
                setUsbAuthLiveData.postValue(true)
            }
        })
        addDisposable(setUserUsbAuth)
    }

    /*
    * 删除普通用户
    * */
    fun deleteCommonUsr(dratanexNo:Int,isDeleteDataFile:Boolean){
        loadingChange.showDialog.postValue("")
        val deleteCommonUserRequest = DeleteCommonUserRequest()
        deleteCommonUserRequest.dratanex_no = dratanexNo
        // The flag is sent as an int: true becomes 1, false becomes 0.
        deleteCommonUserRequest.del_disk_files = if(isDeleteDataFile) 1 else 0
        val deleteCommonUser = DratanexNasClient.FILE.deleteCommonUser(
            deleteCommonUserRequest, object : UGCallBack<Any?>() {
                override fun onCompleted() {
                }

                override fun onError(
                    errorCode: String?,
                    e: Throwable?
                ) {
                    loadingChange.dismissDialog.postValue(true)
                    if(e is RxNetException){
                        if (e.handled) {
                            return
                        }
                    }
                    val errorMessage =
                        if (errorCode == null) ErrorMessageUtil.getHttpExceptionErrorMessage(e) else ErrorMessageUtil.getServerErrorMessage(
                            errorCode
                        )
                    // If the mapped text is null or empty, the toast falls back to the plain
                    // failure message without a suffix.
                    if (!TextUtils.isEmpty(errorMessage)) {
                        ToastUtils.show("删除失败：$errorMessage")
                    } else {
                        ToastUtils.show("删除失败")
                    }
                }

                override fun onSuccess(body: Any?) {
                    XLog.d("adminGetInvitationCode:$body")
                    loadingChange.dismissDialog.postValue(true)
                    deleteUser.postValue(true)
                }
            })
        addDisposable(deleteCommonUser)
    }

    /*
    * 禁用 启用 用户
    * */
    fun enableOrDisableUser(dratanexNo:Int,  isEnable:Boolean){
        loadingChange.showDialog.postValue("")
        val enableOrDisableUser = EnableOrDisableUserRequest()
        enableOrDisableUser.dratanex_no = dratanexNo
        // isEnable=true is sent as set_status 1, and false as 0.
        enableOrDisableUser.set_status = if(isEnable) 1 else 0
        val enableUser = DratanexNasClient.FILE.enableUser(enableOrDisableUser, object : UGCallBack<Any?>() {
            override fun onCompleted() {
            }

            override fun onError(
                errorCode: String?,
                e: Throwable?
            ) {
                loadingChange.dismissDialog.postValue(true)
                if(e is RxNetException){
                    if (e.handled) {
                        return
                    }
                }
                val errorMessage =
                    if (errorCode == null) ErrorMessageUtil.getHttpExceptionErrorMessage(e) else ErrorMessageUtil.getServerErrorMessage(
                        errorCode
                    )
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show("设置失败：$errorMessage")
                } else {
                    ToastUtils.show("设置失败")
                }
                // Posted only after the toast and only for unhandled errors, matching the rule on
                // the field.
                setUserActiveStatus.postValue(false)
            }

            override fun onSuccess(body: Any?) {
                XLog.d("enableOrDisableUser:$body")
                loadingChange.dismissDialog.postValue(true)
                setUserActiveStatus.postValue(true)
            }
        })
        addDisposable(enableUser)
    }


    /*
    *获取用户列表 所有
    * */
    fun getUserList(dratanexNo:Int){
        // No loading dialog is opened for this lookup, so neither callback dismisses one.
        val userList =
            DratanexNasClient.FILE.getUserList(object : UGCallBack<ServerUserListBean?>() {
                override fun onCompleted() {
                }

                override fun onError(
                    errorCode: String?,
                    e: Throwable?
                ) {
                    if(e is RxNetException){
                        if (e.handled) {
                            return
                        }
                    }
                    val errorMessage =
                        if (errorCode == null) ErrorMessageUtil.getHttpExceptionErrorMessage(e) else ErrorMessageUtil.getServerErrorMessage(
                            errorCode
                        )
                    // When the mapped text is empty, the failure passes silently: no toast and no
                    // LiveData value.
                    if (!TextUtils.isEmpty(errorMessage)) {
                        ToastUtils.show(errorMessage)
                    }
                }

                override fun onSuccess(body: ServerUserListBean?) {
                    XLog.d("getUserList:$body")
                    // forEach is inline, so return leaves onSuccess. Only the first user whose
                    // dratanex_no matches is posted, and a null body or no match posts nothing.
                    body?.nas_users?.forEach {
                        if(it.dratanex_no == dratanexNo){
                            userInfoLiveData.postValue(it)
                            return
                        }
                    }
                }
            })
        addDisposable(userList)
    }



    /*
    * 将管理员权限转让给其他子账号
    */
    fun deliverAdmin(dratanexNo:Int,smsDeliverCode:String?){
        loadingChange.showDialog.postValue("")
        val deliverAdminRequest = DeliverAdminRequest()
        deliverAdminRequest.dratanex_no = dratanexNo
        // The code may be null; it is forwarded unchanged, and the server decides whether it is
        // accepted.
        deliverAdminRequest.deliver_code = smsDeliverCode
        val deliverAdmin = DratanexNasClient.FILE.deliverAdmin(
            deliverAdminRequest, object :
                UGCallBack<ServerDeliverResultBean>() {
                override fun onSuccess(body: ServerDeliverResultBean?) {
                    XLog.d("adminGetInvitationCode:$body")
                    loadingChange.dismissDialog.postValue(true)
                    // Success is posted before the refresh below, so observers see the handover
                    // result before the updated user data arrives.
                    changeAdminLiveData.postValue(ResultMessage().also {
                        it.success = true
                    })
                    // Re-fetches the same user, which reopens the loading dialog and later posts
                    // to userInfoLiveData.
                    getUserDetail(dratanexNo)
                }

                override fun onError(errorCode: String?, e: Throwable?) {
                    loadingChange.dismissDialog.postValue(true)
                    if(e is RxNetException) {
                        if (e.handled) {
                            return
                        }
                    }
                    // Same mapping as the other methods: a null errorCode uses the exception text,
                    // and otherwise the server code is mapped.
                    val errorMessage =
                        if (errorCode == null) ErrorMessageUtil.getHttpExceptionErrorMessage(e) else ErrorMessageUtil.getServerErrorMessage(
                            errorCode
                        )
                    changeAdminLiveData.postValue(
                        ResultMessage().also {
                            it.success = false
                            it.errorMessage = errorMessage
                        })
                }

                override fun onCompleted() {

                }
            })
        addDisposable(deliverAdmin)
    }

    /*
    * 发送验证码
    * */
    fun sendDeliverDeviceAdminSmsCode( ){
        loadingChange.showDialog.postValue("")
        // The phone number of the logged-in cloud account is the SMS recipient, so nothing can be
        // sent without one.
        val userInfo = DratanexNasDataManager.getInstance().userInfo
        if(userInfo==null){
            ToastUtils.show("还未登录云帐号！")
            // Early exit: the dialog opened above is closed, no request is made and
            // sendSmsMessageLiveData receives nothing.
            loadingChange.dismissDialog.postValue(true)
            return
        }
        val phone = userInfo.phoneNo
        // The device's sn and mac go into the request together with the phone, so the code is tied
        // to the currently selected device.
        val currentDeviceInfoBean: DeviceInfoBean = DratanexServerDataManager.getInstance().currentDeviceInfoBean
        val sn = currentDeviceInfoBean.sn
        val mac = currentDeviceInfoBean.mac

        val sendSmsCodeRequest = SendUnbindDeviceSmsCodeRequest()
        sendSmsCodeRequest.phone = phone
        sendSmsCodeRequest.smsType = 6
        sendSmsCodeRequest.sn = sn
        sendSmsCodeRequest.mac = mac
        // Unlike the other calls, this one goes through the APP client rather than FILE.
        val sendSmsCodeAuthForUnbind = DratanexNasClient.APP.sendSmsCodeAuthForUnbind(
            sendSmsCodeRequest, object : UGCallBack<Any?>() {
                override fun onSuccess(body: Any?) {
                    loadingChange.dismissDialog.postValue(true)
                    XLog.d("adminGetInvitationCode:$body")
                    sendSmsMessageLiveData.postValue(ResultMessage().also {
                        it.success = true
                    })

                }

                override fun onError(errorCode: String?, e: Throwable?) {
                    // Dismissed before the handled check so a handled error still closes the
                    // dialog.
                    loadingChange.dismissDialog.postValue(true)
                    if (e is RxNetException) {
                        if (e.handled) {
                            return
                        }
                    }
                    val errorMessage =
                        if (errorCode == null) ErrorMessageUtil.getHttpExceptionErrorMessage(e) else ErrorMessageUtil.getServerErrorMessage(
                            errorCode
                        )
                    if (!TextUtils.isEmpty(errorMessage)) {
                        ToastUtils.show(errorMessage)
                    }
                }

                override fun onCompleted() {
                }
            })
        addDisposable(sendSmsCodeAuthForUnbind)
    }

    /*
     *获取 指定用户信息
     * */
    fun getUserDetail(dratanexNo:Int){
        // The result is delivered through setCallbackWithDimissLoading, which is given an error
        // lambda that forwards to dealWithError and a success lambda that posts the body.
        loadingChange.showDialog.postValue("")
        val userInfo = FileUserInfo()
        userInfo.dratanex_no = dratanexNo
        val userDetail = DratanexNasClient.FILE.getUserDetail(
            userInfo,
            setCallbackWithDimissLoading({ errorCode, e ->
                dealWithError(errorCode, e)
            }) {
                // The fetched user goes to the same LiveData that getUserList fills, so the screen
                // updates the same way after a handover refresh.
                userInfoLiveData.postValue(it)
            })
        addDisposable(userDetail)
    }


}
