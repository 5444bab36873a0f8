/*
 * Runs the phone-number steps of account entry. It checks whether an account exists for a number
 * and sends an SMS verification code. Each outcome is reported as a KResult through one of three
 * UnPeekLiveData fields. Every request goes through DratanexNasClient.APP with a UGCallBack, and
 * the returned disposable is passed to addDisposable. checkAndSendSms chains the account check
 * into the private sendSmsForOneStep, so both stages report into checkAndSendResult.
 */
package com.dratanex.nas.ui.activity.login

import com.dratanex.DratanexNasClient
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.exception.RxNetException
import com.dratanex.common.ext.KResult
import com.dratanex.nas.utils.ErrorMessageUtil

class QuickViewModel : BaseViewModel() {

    /**
     * Success(true) means the account already exists (codes 8003/8004), and Success(false) means
     * the number is free; any other failure is an Error.
     */
    var mUserAccountValid = UnPeekLiveData<KResult<Boolean>>()

    var sendSms = UnPeekLiveData<KResult<Boolean>>()

    val checkAndSendResult = UnPeekLiveData<KResult<Boolean>>()

    //type 0 1 2，2 按 0 发送
    fun sendPhoneSms(phoneNo: String, smsType: Int) {
        loadingChange.showDialog.postValue("")
        val disposable =
            DratanexNasClient.APP.sendSmsCode(phoneNo, if (smsType == 2) 0 else smsType, object : UGCallBack<Any>() {
                override fun onSuccess(body: Any?) {
                    loadingChange.dismissDialog.postValue(true)
                    sendSms.postValue(KResult.Success(true))
                }

                override fun onError(errorCode: String?, e: Throwable) {
                    loadingChange.dismissDialog.postValue(true)
                    // A handled RxNetException posts nothing, so sendSms observers get no result
                    // for this call; the dialog is still dismissed above.
                    if (e is RxNetException && e.handled) {
                        return
                    }
                    // A null errorCode means no server code came back, so ErrorMessageUtil builds
                    // the text from the exception; otherwise the exception's own message is used.
                    val msg = if (errorCode == null) {
                        ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                    } else {
                        e.message
                    }
                    sendSms.postValue(KResult.Error(errorCode, e, msg))
                }

                override fun onCompleted() {
                }
            })
        addDisposable(disposable)
    }


    //单单检查
    fun checkInputUserName(phoneNo: String) {

        // Unlike checkAndSendSms, this shows no loading dialog and never sends an SMS.
        val disposable = DratanexNasClient.APP.userAccountCheck(phoneNo, object : UGCallBack<Any>() {
            override fun onSuccess(body: Any?) {
                //帐号可以使用
                mUserAccountValid.postValue(KResult.Success(false))

            }

            override fun onError(errorCode: String?, e: Throwable) {
                // 8004或者8003帐号已存在
                if (e is RxNetException) {
                    if ("8004" == e.code || "8003" == e.code) {
                        mUserAccountValid.postValue(KResult.Success(true))
                        return
                    }
                }
                // This path has no handled check, so every non-8003/8004 failure is posted with
                // the raw e.message.
                mUserAccountValid.postValue(KResult.Error(errorCode, e, e.message))
            }

            override fun onCompleted() {
            }
        })
        addDisposable(disposable)
    }


    /**
     * 检查帐号是否存在，再按类型发送手机验证码
     * @param smsType  0、1 或 2，2 按 0 发送
     */
    fun checkAndSendSms(phoneNo: String, smsType: Int) {
        loadingChange.showDialog.postValue("")
        val disposable = DratanexNasClient.APP.userAccountCheck(phoneNo, object : UGCallBack<Any>() {
            override fun onSuccess(body: Any?) {
                //帐号可以使用
                when (smsType) {
                    0, 1 -> {
                        sendSmsForOneStep(phoneNo, smsType)
                    }
                    2 -> {
                        loadingChange.dismissDialog.postValue(true)
                        checkAndSendResult.postValue(KResult.Error("", RuntimeException("no account"), "帐号不存在"))
                    }
                }


            }

            override fun onError(errorCode: String?, e: Throwable) {
                // 8004或者8003帐号已存在
                loadingChange.dismissDialog.postValue(true)
                if (e is RxNetException) {
                    if ("8004" == e.code || "8003" == e.code) {
                        // Here the account exists, so type 1 fails with "帐号已存在" and types 0 and 2
                        // go on to send. Other types post nothing.
                        when (smsType) {
                            1 -> {
                                loadingChange.dismissDialog.postValue(true)
                                checkAndSendResult.postValue(KResult.Error("", RuntimeException("already has account"), "帐号已存在"))
                            }
                            0, 2 -> {
                                sendSmsForOneStep(phoneNo, smsType)
                            }
                        }
                        return
                    }
                }
                // Non-account errors use the same message choice as sendPhoneSms but skip its
                // handled check.
                val msg = if (errorCode == null) {
                    ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                } else {
                    e.message
                }
                checkAndSendResult.postValue(KResult.Error(errorCode, e, msg))
            }

            override fun onCompleted() {
            }

        })
        addDisposable(disposable)

    }

    //向导方式
    private fun sendSmsForOneStep(phoneNo: String, send_type: Int) {
        val disposable =
            DratanexNasClient.APP.sendSmsCode(phoneNo, if (send_type == 2) 0 else send_type, object : UGCallBack<Any>() {
                override fun onSuccess(body: Any?) {
                    loadingChange.dismissDialog.postValue(true)
                    checkAndSendResult.postValue(KResult.Success(true))

                }

                override fun onError(errorCode: String?, e: Throwable) {
                    loadingChange.dismissDialog.postValue(true)
                    if (e is RxNetException && e.handled) {
                        return
                    }
                    val msg = if (errorCode == null) {
                        ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                    } else {
                        e.message
                    }
                    checkAndSendResult.postValue(KResult.Error(errorCode, e, msg))


                }

                override fun onCompleted() {
                }
            })
        addDisposable(disposable)

    }
}
