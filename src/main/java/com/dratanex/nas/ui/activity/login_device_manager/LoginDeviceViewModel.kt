/*
 * Loads the devices logged into the account, keeps a chosen device list and current device for the
 * screen, and runs the SMS-code, master-device and logout requests. Each network call first posts
 * to showDialog and posts to dismissDialog when its callback fires, whether it succeeds or fails.
 * Results reach the view only through the LiveData fields, which are updated with postValue.
 */
package com.dratanex.nas.ui.activity.login_device_manager

import androidx.lifecycle.MutableLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexNasDataManager
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.business_app.appmodel.LoginDeviceResponseBean
import com.dratanex.business_app.appmodel.LoginDeviceResponseBean.ClientVosBean
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.exception.RxNetException
import com.dratanex.common.ext.KResult
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel
import com.dratanex.nas.utils.ErrorMessageUtil

class LoginDeviceViewModel : BaseCallbackViewModel() {
    /**
     * Holds the raw response of queryLoginDeviceList and is set only on success, so a failed query
     * leaves the previous value in place.
     */
    var loginDeviceList = MutableLiveData<LoginDeviceResponseBean>()
    var loginDeviceClientList = MutableLiveData<List<ClientVosBean>>()
    var currentLoginDevice = MutableLiveData<ClientVosBean>()
    /**
     * Both SMS methods post here, so an observer cannot tell which request a result belongs to.
     */
    var sendSms = UnPeekLiveData<KResult<Boolean>>()
    var logoutDevice = UnPeekLiveData<KResult<Boolean>>()
    fun queryLoginDeviceList() {
        loadingChange.showDialog.postValue("")
        // The bid comes from the shared DratanexNasDataManager request object. The error lambda
        // ignores both of its arguments and only closes the dialog.
        addDisposable(
                DratanexNasClient.APP.loginDeviceList(
                        DratanexNasDataManager.getInstance().loginDeviceRequest.bid, setCallback({ _, _ -> loadingChange.dismissDialog.postValue(true) }) { loginDevice: LoginDeviceResponseBean? ->
                    loadingChange.dismissDialog.postValue(true)
                    loginDeviceList.postValue(loginDevice)
                })
        )
    }

    fun setLoginDeviceList(list: List<ClientVosBean>) {
        loginDeviceClientList!!.postValue(list)
    }

    /**
     * This overload takes a single ClientVosBean and fills currentLoginDevice rather than the
     * list; Kotlin picks it by argument type.
     */
    fun setLoginDeviceList(current: ClientVosBean) {
        currentLoginDevice!!.postValue(current)
    }

    /**
     * No LiveData is posted on either outcome, so the view learns nothing here beyond the dialog
     * closing.
     */
    fun setMasterLoginDevice(id: Int, phoneNo: String, code: String) {
        loadingChange.showDialog.postValue("")
        addDisposable(
                DratanexNasClient.APP.setMasterLoginDevice(
                        id, phoneNo, code, setCallback({ _, _ -> loadingChange.dismissDialog.postValue(true) }) { _: Any? -> loadingChange.dismissDialog.postValue(true) })
        )
    }

    fun sendSetMasterLoginDeviceSms(phoneNo: String) {
        loadingChange.showDialog.postValue("")
        addDisposable(

                DratanexNasClient.APP.sendSmsCode(phoneNo, 8, object : UGCallBack<Any?>() {
            override fun onSuccess(data: Any?) {
                loadingChange.dismissDialog.postValue(true)
                sendSms!!.postValue(KResult.Success(true))
            }

            override fun onError(errorCode: String?, throwable: Throwable) {
                loadingChange.dismissDialog.postValue(true)
                // An RxNetException already marked handled ends the callback after the dialog
                // closes, so sendSms receives no Error for it.
                if (throwable is RxNetException) {
                    if (throwable.handled) {
                        return
                    }
                }
                // If errorCode is null, the text comes from ErrorMessageUtil for the throwable.
                // Otherwise it is throwable.message; for example, errorCode "1001" sends the
                // exception's own message.
                sendSms.postValue(KResult.Error(errorCode, throwable, if (errorCode == null) ErrorMessageUtil.getHttpExceptionErrorMessage(throwable) else throwable.message))
            }

            override fun onCompleted() {}
        }))

    }

    fun sendVerificationCode(phoneNo: String) {
        loadingChange.showDialog.postValue("")
        addDisposable(
                DratanexNasClient.APP.sendSmsCode(phoneNo, 5, object : UGCallBack<Any?>() {
            override fun onSuccess(data: Any?) {
                loadingChange.dismissDialog.postValue(true)
                sendSms!!.postValue(KResult.Success(true))
            }

            override fun onError(errorCode: String?, throwable: Throwable) {
                loadingChange.dismissDialog.postValue(true)
                if (throwable is RxNetException) {
                    if (throwable.handled) {
                        return
                    }
                }
                sendSms.postValue(KResult.Error(errorCode, throwable, if (errorCode == null) ErrorMessageUtil.getHttpExceptionErrorMessage(throwable) else throwable.message))
            }

            override fun onCompleted() {}
        }))
    }

    /**
     * Results go to logoutDevice and follow the same handled-exception and message rules as the
     * SMS methods.
     */
    fun clientLogOut(bid: String) {
        loadingChange.showDialog.postValue("")
        addDisposable(
                DratanexNasClient.APP.clientLogOut(bid, object : UGCallBack<Any?>() {
            override fun onSuccess(data: Any?) {
                loadingChange.dismissDialog.postValue(true)
                logoutDevice!!.postValue(KResult.Success(true))
            }

            override fun onError(errorCode: String?, throwable: Throwable) {
                loadingChange.dismissDialog.postValue(true)
                if (throwable is RxNetException) {
                    if (throwable.handled) {
                        return
                    }
                }
                logoutDevice.postValue(KResult.Error(errorCode, throwable, if (errorCode == null) ErrorMessageUtil.getHttpExceptionErrorMessage(throwable) else throwable.message))
            }

            override fun onCompleted() {}
        }))
    }
}
