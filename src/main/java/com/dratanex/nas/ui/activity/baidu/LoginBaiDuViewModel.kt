/*
 * Binds a Baidu access token to the device through bindBaiDu and reports the result on four
 * LiveData streams that the login activity observes. Every error posts a false bind result and may
 * also post a dialog trigger. postValue lets the callbacks publish from any thread.
 */
package com.dratanex.nas.ui.activity.baidu

import androidx.lifecycle.MediatorLiveData

import com.google.gson.Gson
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.res.LastUser
import com.dratanex.common.exception.BindDeviceException
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel
import com.dratanex.nas.utils.ErrorMessageUtil
import com.hjq.toast.ToastUtils

class LoginBaiDuViewModel : BaseCallbackViewModel() {

    val mBindResult = MediatorLiveData<Boolean>()
    val mReachLimit = MediatorLiveData<String>()
    val mUserReachLimit = MediatorLiveData<Boolean>()
    val mOauth = MediatorLiveData<Boolean>()

    fun notifyBindDevice(accessToken: String) {
        // The request is registered with addDisposable, so it is tied to this view model's
        // lifetime.
        addDisposable(DratanexNasClient.FILE.bindBaiDu(
            accessToken,
                setCallback<Any>({code, e ->
                    dealWithError(code, e) {
                        // Every error posts false first, so the activity reloads the sign-in page
                        // before any dialog or toast.
                        mBindResult.postValue(false)
                        if (e is BindDeviceException) {
                            mUserReachLimit.postValue(true)
                        } else {
                            // For code "8224" only the mOauth dialog is shown, and no toast is
                            // displayed.
                            if (code == "8224"){
                                mOauth.postValue(true)
                                return@dealWithError
                            }
                            // An empty or null code means no server code, so the message comes
                            // from the exception. Otherwise it is looked up from the code.
                            val hint = if (code.isNullOrEmpty())
                                ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                            else
                                ErrorMessageUtil.getServerErrorMessage(code)

                            if (!hint.isNullOrEmpty()) {
                                ToastUtils.show(hint)
                            }
                        }
                    }
                    },
                {
                    if (it != null) {
                        // The success body is read as LastUser JSON. A non-empty lastUser means
                        // the device is already bound to another account: the bind counts as
                        // failed and that name is posted.
                        val lastUser = Gson().fromJson(it.toString(), LastUser::class.java)
                        if (!lastUser.lastUser.isNullOrEmpty()) {
                            mBindResult.postValue(false)
                            mReachLimit.postValue(lastUser.lastUser ?: "")
                        } else {
                            mBindResult.postValue(true)
                        }
                    } else {
                        // A null body is treated as a successful bind.
                        mBindResult.postValue(true)
                    }
                })
        ))
    }
}
