/*
 * Submits a password reset for NewPasswordActivity. The input is MD5-hashed twice and passed to
 * DratanexNasClient.APP.resetUserPassword. The outcome is published through two LiveData fields
 * that the activity observes.
 */
package com.dratanex.nas.ui.activity.mine

import androidx.lifecycle.MediatorLiveData

import com.dratanex.DratanexNasClient
import com.dratanex.common.util.MD5Util
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel
import com.dratanex.nas.utils.ErrorMessageUtil

class NewPasswordViewModel : BaseCallbackViewModel() {
    /**
     * 修改密码过程需要有进度条配合
     */
    var mShowLoading = MediatorLiveData<Boolean>()

    /**
     * 修改密码的结果：成功时为 true，失败时为错误信息
     */
    var mUpdateResult = MediatorLiveData<Any>()

    fun checkVerificationCode(newPsd: String) {
        // postValue lets this be called off the main thread. The loading dialog turns on before
        // the request starts.
        mShowLoading.postValue(true)

        val disposable = DratanexNasClient.APP.resetUserPassword(
            MD5Util.GetMD5Code(MD5Util.GetMD5Code(newPsd)),
            setCallback(
                { t, e ->
                    dealWithError(t, e) {
                        // On the error path, loading is cleared first. If t is null, the message
                        // comes from e through ErrorMessageUtil; otherwise it is e's message or an
                        // empty string, which the activity does not show.
                        mShowLoading.postValue(false)
                        mUpdateResult.postValue(
                            if (t == null) {
                                ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                            } else {
                                e?.message ?: ""
                            }
                        )
                    }
                },
            ) {
                // On success, loading is cleared and true is posted, which the activity treats as
                // done.
                mShowLoading.postValue(false)
                mUpdateResult.postValue(true)
            }
        )
        addDisposable(disposable)
    }
}
