/*
 * Drives a phone-number change in three server calls: send an SMS code, check it, then update the
 * user's phone number together with that code. Each call posts true to mShowLoading, then posts
 * false and either true or an error string to its own result LiveData, so observers tell success
 * from failure by the value's type. With no return code the message comes from ErrorMessageUtil,
 * otherwise from the exception's message or "". Disposables go to addDisposable.
 */
package com.dratanex.nas.ui.activity.mine

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.apprequest.UpdateUserInfoRequest
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel
import com.dratanex.nas.utils.ErrorMessageUtil

class VerifyCodeViewModel : BaseCallbackViewModel() {

    /**
     * Result of getLoginSmsCode: true on success, otherwise an error message string.
     */
    var mChangePhoneResult = MediatorLiveData<Any?>()

    var mShowLoading = MediatorLiveData<Boolean?>()

    var mCheckVerificationResult = MediatorLiveData<Any?>()

    var mUpdateResult = MediatorLiveData<Any?>()

    /**
     * 获取验证码
     */
    fun getLoginSmsCode(phoneNo: String) {
        mShowLoading.postValue(true)
        val disposable = DratanexNasClient.APP.sendSmsCodeAuth(
            phoneNo,
            5,
            setCallback({ returnCode, err ->
                mShowLoading.postValue(false)
                // This failure path skips dealWithError, so it always clears loading and posts a
                // message.
                mChangePhoneResult.postValue(
                    if (returnCode == null) ErrorMessageUtil.getHttpExceptionErrorMessage(err)
                    else err?.message ?: ""
                )
            }, {
                mShowLoading.postValue(false)
                mChangePhoneResult.postValue(true)
            })
        )
        addDisposable(disposable)
    }

    fun checkVerificationCode(phoneNo: String, smsCode: String) {
        mShowLoading.postValue(true)
        val disposable = DratanexNasClient.APP.checkSmsCode(
            phoneNo,
            smsCode,
            5,
            setCallback(
                { returnCode, e ->
                    dealWithError(returnCode, e) {
                        mShowLoading.postValue(false)
                        mCheckVerificationResult
                            .postValue(
                                if (returnCode == null) ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                                else e?.message ?: ""
                            )
                    }
                },
                {
                    mShowLoading.postValue(false)
                    mCheckVerificationResult.postValue(true)
                }
            )
        )
        addDisposable(disposable)
    }

    fun updateUserPhoneNo(userId: Int, phoneNew: String, smsCode: String) {
        // The SMS code travels with the new number in one request, so the server gets both in the
        // update call.
        val request = UpdateUserInfoRequest().apply {
            uid = userId
            phoneNo = phoneNew
            code = smsCode
        }
        mShowLoading.postValue(true)
        val disposable = DratanexNasClient.APP.updateUserInfo(
            request,
            setCallback({ returnCode, e ->
                dealWithError(returnCode, e) {
                    mShowLoading.postValue(false)
                    mUpdateResult.postValue(
                        if (returnCode == null) ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                        else e?.message ?: ""
                    )
                }
            }, {
                mShowLoading.postValue(false)
                mUpdateResult.postValue(true)
            })
        )
        addDisposable(disposable)
    }
}
