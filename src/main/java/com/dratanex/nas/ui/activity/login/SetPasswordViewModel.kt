/*
 * Resets the user's password through the shared app client and reports the outcome as a KResult on
 * setPasswordResult. setPassword shows the loading dialog first, and each callback that runs
 * dismisses it before any result is posted.
 */
package com.dratanex.nas.ui.activity.login

import com.dratanex.DratanexNasClient
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.exception.RxNetException
import com.dratanex.common.ext.KResult
import com.dratanex.common.util.MD5Util
import com.dratanex.nas.utils.ErrorMessageUtil

class SetPasswordViewModel : BaseViewModel() {
    /**
     * Receives only posts made by setPassword's callbacks.
     */
    var setPasswordResult = UnPeekLiveData<KResult<Boolean>>()


    fun setPassword(newPsd: String) {
        loadingChange.showDialog.postValue("")
        // The password is hashed with MD5 twice, and only that hex digest is sent.
        val disposable = DratanexNasClient.APP.resetUserPassword(
            MD5Util.GetMD5Code(MD5Util.GetMD5Code(newPsd)),
            object : UGCallBack<Any>() {
                override fun onSuccess(body: Any?) {
                    loadingChange.dismissDialog.postValue(true)
                    // A null body dismisses the dialog but posts no result, so observers hear
                    // nothing.
                    if (body != null)
                        setPasswordResult.postValue(KResult.Success(true))

                }

                override fun onCompleted() {
                }

                override fun onError(errorCode: String?, e: Throwable) {
                    loadingChange.dismissDialog.postValue(true)
                    // Errors the network layer already marked as handled post nothing.
                    if (e is RxNetException && e.handled) return
                    // Without a server error code, ErrorMessageUtil turns the exception into a
                    // message. With a code, the exception's own message is used.
                    setPasswordResult.postValue(
                        KResult.Error(
                            errorCode, e, if (errorCode == null)ErrorMessageUtil.getHttpExceptionErrorMessage(e) else e.message))
                }
            })
        addDisposable(disposable)
    }

}
