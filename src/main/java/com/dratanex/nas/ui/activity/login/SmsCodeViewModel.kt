/*
 * Runs the SMS login, SMS code and device-management requests for the login screens and reports
 * each outcome to observers. Every public method follows one path. It posts to showDialog, starts
 * one DratanexNasClient.APP request with a UGCallBack, and hands the returned disposable to
 * addDisposable. Both callbacks then post to dismissDialog before posting a KResult. Four
 * UnPeekLiveData fields carry the results, and several methods share a field, so an observer
 * cannot tell which call produced a value. Errors that arrive as an RxNetException already flagged
 * handled post no result at all.
 */
package com.dratanex.nas.ui.activity.login

import com.orhanobut.hawk.Hawk
import com.dratanex.DratanexNasClient
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import com.dratanex.business_app.appmodel.LoggedInfo
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.exception.RxNetException
import com.dratanex.common.ext.KResult
import com.dratanex.nas.utils.ErrorMessageUtil

class SmsCodeViewModel : BaseViewModel() {
    /**
     * Fed by both loginBySmsCode and checkVerificationCode.
     */
    var verifyResult = UnPeekLiveData<KResult<Boolean>>()
    /**
     * Shared by sendPhoneSms, sendSetMasterLoginDeviceSms and sendVerificationCode, which differ
     * only in the type number sent.
     */
    var sendSms = UnPeekLiveData<KResult<Boolean>>()
    /**
     * Written only by setMasterLoginDevice.
     */
    var setDeviceMaster = UnPeekLiveData<KResult<Boolean>>()
    /**
     * Written only by clientLogOut.
     */
    var logoutDevice = UnPeekLiveData<KResult<Boolean>>()


    /**
     * Any smsType other than 2 passes through unchanged, so 1 is sent as 1 and 2 is sent as 0.
     */
    fun loginBySmsCode(phoneNo: String, smsCode: String, smsType: Int) {
        loadingChange.showDialog.postValue("")
        // sms type 2 is sent to the server as 0
        val disposable = DratanexNasClient.APP.loginBySmsCode(phoneNo, smsCode, if (smsType == 2) 0 else smsType, object :
            UGCallBack<LoggedInfo>() {
            override fun onSuccess(body: LoggedInfo?) {
                loadingChange.dismissDialog.postValue(true)
                // A null LoggedInfo dismisses the dialog but stores nothing and posts nothing. A
                // non-null one records the login flag and this phone number in Hawk before success
                // is posted.
                if (body != null) {
                    Hawk.put("BOOLEAN_LOGIN", true)
                    Hawk.put("STRING_LAST_PWD_LOGIN_PHONE", phoneNo)
                    verifyResult.postValue(KResult.Success(true))
                }
            }

            override fun onCompleted() {
            }

            override fun onError(errorCode: String?, e: Throwable) {
                loadingChange.dismissDialog.postValue(true)
                // A handled RxNetException stops here, after the dialog is already dismissed.
                if (e is RxNetException && e.handled) return
                // If errorCode is null, the message comes from ErrorMessageUtil. Otherwise
                // e.message is used as the text, even when it is null.
                verifyResult.postValue(KResult.Error(errorCode, e, if (errorCode == null)ErrorMessageUtil.getHttpExceptionErrorMessage(e) else e.message))

            }
        })
        addDisposable(disposable)
    }

    fun checkVerificationCode(
        phoneNo: String,
        smsCode: String
    ) {
        loadingChange.showDialog.postValue("")
        // The fixed type 5 is the same value sendVerificationCode passes to sendSmsCode.
        val disposable = DratanexNasClient.APP.checkSmsCode(phoneNo, smsCode, 5,
            object : UGCallBack<Any>() {
                override fun onSuccess(body: Any?) {
                    loadingChange.dismissDialog.postValue(true)
                    // Unlike loginBySmsCode, success is posted whatever the body holds, including
                    // null.
                    verifyResult.postValue(KResult.Success(true))
                }

                override fun onCompleted() {
                }

                override fun onError(errorCode: String?, e: Throwable) {
                    loadingChange.dismissDialog.postValue(true)
                    if (e is RxNetException && e.handled) return
                    verifyResult.postValue(
                        KResult.Error(
                            errorCode, e, if (errorCode == null)ErrorMessageUtil.getHttpExceptionErrorMessage(e) else e.message))
                }
            })
        addDisposable(disposable)
    }

    /**
     * With login left at its default of true, type 0 is sent. Passing false sends type 1.
     */
    fun sendPhoneSms(phoneNo: String, login: Boolean=true) {
        loadingChange.showDialog.postValue("")
        val disposable =
            DratanexNasClient.APP.sendSmsCode(phoneNo, if(!login) 1 else 0, object : UGCallBack<Any>() {
                override fun onSuccess(body: Any?) {
                    loadingChange.dismissDialog.postValue(true)
                    sendSms.postValue(KResult.Success(true))
                }

                override fun onCompleted() {
                }

                override fun onError(errorCode: String?, e: Throwable) {
                    loadingChange.dismissDialog.postValue(true)
                    if (e is RxNetException && e.handled) return
                    sendSms.postValue(KResult.Error(errorCode, e, if (errorCode == null)ErrorMessageUtil.getHttpExceptionErrorMessage(e) else e.message))
                }
            })
        addDisposable(disposable)
    }

    /**
     * Sends type 8, and its result arrives on sendSms, not setDeviceMaster.
     */
    fun sendSetMasterLoginDeviceSms(phoneNo: String){
        loadingChange.showDialog.postValue("")
        val disposable =
            DratanexNasClient.APP.sendSmsCode(phoneNo, 8, object : UGCallBack<Any>() {
                override fun onSuccess(body: Any?) {
                    loadingChange.dismissDialog.postValue(true)
                    sendSms.postValue(KResult.Success(true))
                }

                override fun onCompleted() {
                }

                override fun onError(errorCode: String?, e: Throwable) {
                    loadingChange.dismissDialog.postValue(true)
                    if (e is RxNetException && e.handled) return
                    sendSms.postValue(KResult.Error(errorCode, e, if (errorCode == null)ErrorMessageUtil.getHttpExceptionErrorMessage(e) else e.message))
                }
            })
        addDisposable(disposable)
    }

    /**
     * Sends type 5 and reports on sendSms like the other send methods.
     */
    fun sendVerificationCode(phoneNo: String) {
        loadingChange.showDialog.postValue("")
        val disposable =
            DratanexNasClient.APP.sendSmsCode(phoneNo, 5, object : UGCallBack<Any>() {
                override fun onSuccess(body: Any?) {
                    loadingChange.dismissDialog.postValue(true)
                    sendSms.postValue(KResult.Success(true))
                }

                override fun onCompleted() {
                }

                override fun onError(errorCode: String?, e: Throwable) {
                    loadingChange.dismissDialog.postValue(true)
                    if (e is RxNetException && e.handled) return
                    sendSms.postValue(KResult.Error(errorCode, e, if (errorCode == null)ErrorMessageUtil.getHttpExceptionErrorMessage(e) else e.message))
                }
            })
        addDisposable(disposable)
    }

    /**
     * All three arguments are passed through unchanged, and success posts to setDeviceMaster
     * without looking at the body.
     */
    fun setMasterLoginDevice(id: Int, phoneNo: String, code: String){
        loadingChange.showDialog.postValue("")
        val disposable = DratanexNasClient.APP.setMasterLoginDevice(id, phoneNo, code, object : UGCallBack<Any>() {
            override fun onSuccess(body: Any?) {
                loadingChange.dismissDialog.postValue(true)
                setDeviceMaster.postValue(KResult.Success(true))
            }

            override fun onCompleted() {
            }

            override fun onError(errorCode: String?, e: Throwable) {
                loadingChange.dismissDialog.postValue(true)
                if (e is RxNetException && e.handled) return
                setDeviceMaster.postValue(KResult.Error(errorCode, e, if (errorCode == null)ErrorMessageUtil.getHttpExceptionErrorMessage(e) else e.message))
            }
        })
        addDisposable(disposable)
    }

    /**
     * Posts to logoutDevice, and bid is passed through unchanged.
     */
    fun clientLogOut(bid: String){
        loadingChange.showDialog.postValue("")
        val disposable = DratanexNasClient.APP.clientLogOut(bid, object :UGCallBack<Any>(){
            override fun onSuccess(body: Any?) {
                loadingChange.dismissDialog.postValue(true)
                logoutDevice.postValue(KResult.Success(true))
            }

            override fun onCompleted() {
            }

            override fun onError(errorCode: String?, e: Throwable) {
                loadingChange.dismissDialog.postValue(true)
                // As in the other handlers, a handled error leaves logoutDevice without a new
                // value.
                if (e is RxNetException && e.handled) return
                logoutDevice.postValue(KResult.Error(errorCode, e, if (errorCode == null)ErrorMessageUtil.getHttpExceptionErrorMessage(e) else e.message))
            }
        })
        addDisposable(disposable)

    }
}
