/*
 * Runs a two-step account log-off: request an SMS code for a phone number, then submit the log-off
 * with the number and code. Each call posts true to mShowLoading, registers its Rx disposable with
 * addDisposable, and reports the outcome only through LiveData, so the screen must observe these
 * fields.
 */
package com.dratanex.nas.ui.activity.mine.fragment

import androidx.lifecycle.MediatorLiveData
import com.hjq.toast.ToastUtils
import com.dratanex.DratanexNasClient
import com.dratanex.base.mvvm.callback.livedata.IntLiveData
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel
import com.dratanex.nas.utils.ErrorMessageUtil

class LogOffVerifyViewModel  : BaseCallbackViewModel() {

    /**
     * Receives true when the code was sent, or an error message String on failure, so observers
     * must check the value's type.
     */
    var mGetCodeResult = MediatorLiveData<Any>()
    var mShowLoading = MediatorLiveData<Boolean>()
    var mLogOffResult = MediatorLiveData<Boolean>()
    var mCountDownLiveData: IntLiveData = IntLiveData()

    fun getLoginSmsCode(phoneNo: String) {
        mShowLoading.postValue(true)
        val disposable = DratanexNasClient.APP.sendSmsCodeAuth(phoneNo, 7, setCallback({ errorCode, e ->
            mShowLoading.postValue(false)
            // With no error code the text comes from ErrorMessageUtil reading the exception; with
            // a code it is the exception's own message, or an empty string if there is none.
            val errorMsg =
                if (errorCode.isNullOrEmpty()) {
                    ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                } else {
                    e?.message ?: ""
                }
            mGetCodeResult.postValue(errorMsg)
        }, {
            mShowLoading.postValue(false)
            mGetCodeResult.postValue(true)
        }))
        addDisposable(disposable)
    }

    fun execLogOff(dratanexNo: Int, phoneNo: String, code: String) {
        mShowLoading.postValue(true)
        // Failure handling runs inside dealWithError; only the branch with a non-empty error code
        // posts false to mLogOffResult.
        val disposable = DratanexNasClient.APP.logOff(dratanexNo,phoneNo,code, setCallback({ errorCode, e ->
            dealWithError(errorCode, e) {
                mShowLoading.postValue(false)
                val errorMsg = if (errorCode.isNullOrEmpty()) {
                    ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                } else {
                    mLogOffResult.postValue(false)
                    e?.message
                }
                // A toast is shown only when the chosen message is non-null and non-empty.
                if (!errorMsg.isNullOrEmpty()) {
                    ToastUtils.show(errorMsg)
                }
            }
        }, {
            mShowLoading.postValue(false)
            mLogOffResult.postValue(true)
        }))
        addDisposable(disposable)
    }


    fun getCountDownLiveData(): IntLiveData {
        return mCountDownLiveData
    }
}
