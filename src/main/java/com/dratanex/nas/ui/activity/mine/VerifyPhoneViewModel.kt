/*
 * Runs two phone-number requests on the app client and reports their outcome through LiveData for
 * the screen to observe. Each method first posts true to mShowLoading, then starts the call with a
 * callback built by setCallback. Both branches of each callback post false to mShowLoading before
 * posting the outcome, and the returned disposable is passed to addDisposable.
 */
package com.dratanex.nas.ui.activity.mine

import androidx.lifecycle.MediatorLiveData

import com.dratanex.DratanexNasClient
import com.dratanex.common.exception.RxNetException
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel
import com.dratanex.nas.utils.ErrorMessageUtil

class VerifyPhoneViewModel : BaseCallbackViewModel() {
    var mShowLoading: MediatorLiveData<Boolean> = MediatorLiveData()
    /**
     * Typed Any because it carries either true on success or an error message String on failure.
     */
    var mChangePhoneResult: MediatorLiveData<Any> = MediatorLiveData()//原手机号码获取验证码
    var mUserAccountValid: MediatorLiveData<Any> = MediatorLiveData()

    fun getLoginSmsCode(phoneNo: String) {
        mShowLoading.postValue(true)
        val disposable = DratanexNasClient.APP.sendSmsCodeAuth(phoneNo, 5, setCallback(
            failedAction = { result, throwable ->
                mShowLoading.postValue(false)
                val errorMsg = if (result == null) {
                    // With a null result the message is produced from the exception by
                    // ErrorMessageUtil; otherwise the throwable's own message is used, or an empty
                    // string if it has none.
                    ErrorMessageUtil.getHttpExceptionErrorMessage(throwable)
                } else {
                    throwable?.message ?: ""
                }
                mChangePhoneResult.postValue(errorMsg)
            },
            successAction = {
                mShowLoading.postValue(false)
                mChangePhoneResult.postValue(true)
            })
        )
        addDisposable(disposable)
    }

    /**
     * 用户账号校验
     */
    fun checkInputUserName(phoneNo: String) {
        mShowLoading.postValue(true)
        val disposable = DratanexNasClient.APP.userAccountCheck(phoneNo, setCallback(
            successAction = {
                mShowLoading.postValue(false)
                mUserAccountValid.postValue(true)
            },
            failedAction = { _, throwable ->
                mShowLoading.postValue(false)
                if (throwable is RxNetException) {
                    // Both codes are reported as the Int 8004, so observers can tell this case
                    // apart from a String message; return@setCallback skips the generic message
                    // post below.
                    if (throwable.code == "8004" || throwable.code == "8003") {
                        mUserAccountValid.postValue(8004)
                        return@setCallback
                    }
                }
                mUserAccountValid.postValue(throwable?.message ?: "")
            }
        ))
        addDisposable(disposable)
    }

}
