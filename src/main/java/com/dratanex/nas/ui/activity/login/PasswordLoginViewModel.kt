/*
 * Runs password login and the account check for the login screen and posts each outcome to
 * observers through UnPeekLiveData. login shows a loading dialog, sends the hashed credentials,
 * and on either outcome dismisses the dialog before publishing a LoginResult; success also stores
 * a login flag and the user name in Hawk. checkInputUserName turns the check's callback into a
 * KResult<Boolean>. Both register the returned request with addDisposable.
 */
package com.dratanex.nas.ui.activity.login

import com.elvishew.xlog.XLog
import com.orhanobut.hawk.Hawk
import com.dratanex.DratanexNasClient
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.exception.RxNetException
import com.dratanex.common.ext.KResult
import com.dratanex.common.util.MD5Util
import com.dratanex.nas.ext.resultCallBack
import com.dratanex.nas.utils.ErrorMessageUtil

class PasswordLoginViewModel : BaseViewModel() {

    /**
     * Holds Success(false) when the check succeeds, Success(true) for the listed error codes, and
     * Error for any other failure.
     */
    var mUserAccountValid: UnPeekLiveData<KResult<Boolean>> = UnPeekLiveData()

    val loginResult = UnPeekLiveData<LoginResult>()

    fun login(user: String, password: String) {
        loadingChange.showDialog.postValue("")
        // The password is sent as MD5 of its MD5 hash
        val reLonginRes = DratanexNasClient.APP.login(user, MD5Util.GetMD5Code(MD5Util.GetMD5Code(password)),resultCallBack({
            loadingChange.dismissDialog.postValue(true)
            XLog.d(it)
            Hawk.put("BOOLEAN_LOGIN", true)
            Hawk.put("STRING_LAST_PWD_LOGIN_PHONE", user)
            loginResult.value = LoginResult(LoginType.ACCOUNT, it)
        }, {
            loadingChange.dismissDialog.postValue(true)
            XLog.d(it)
            // Only a KResult.Error publishes a LoginResult here; any other failure shape just
            // closes the dialog.
            if (it is KResult.Error) {
                var msg = it.exception.message
                // Without a server error code, the message is rebuilt from the exception by
                // ErrorMessageUtil instead of using its raw message.
                if (it.errorCode == null) {
                    msg = ErrorMessageUtil.getHttpExceptionErrorMessage(it.exception)
                }
                loginResult.value = LoginResult(LoginType.ACCOUNT, it, msg)
            }
        }))
        addDisposable(reLonginRes)
    }

    fun checkInputUserName(phoneNo: String) {
        val d = DratanexNasClient.APP.userAccountCheck(phoneNo, object : UGCallBack<Any>() {
            override fun onSuccess(data: Any) {
                mUserAccountValid.postValue(KResult.Success(false))
            }

            override fun onError(code: String?, t: Throwable) {
                // Error codes 8004 and 8003 mark the account as valid
                if (t is RxNetException) {
                    if ("8004" == t.code || "8003" == t.code) {
                        mUserAccountValid.postValue(KResult.Success(true))
                        return
                    }
                }
                // Keeps the callback's code and the throwable so observers can tell failures
                // apart.
                mUserAccountValid.postValue(KResult.Error(code, t, t.message))
            }

            override fun onCompleted() {}
        })
        addDisposable(d)
    }
}
