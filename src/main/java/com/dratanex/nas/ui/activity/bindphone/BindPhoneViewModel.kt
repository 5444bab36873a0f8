/*
 * Performs the network calls of the phone-binding flow and publishes each outcome through its own
 * UnPeekLiveData. sendPhoneSms and thirdLoginBindPhone show the loading dialog before calling
 * DratanexNasClient.APP and dismiss it in both callbacks, while checkInputUserName shows no
 * dialog. Every returned disposable is registered with addDisposable, which ties the request to
 * this view model's lifetime. In the two dialog-showing methods, an RxNetException already marked
 * handled posts nothing, so observers receive no result for it.
 */
package com.dratanex.nas.ui.activity.bindphone

import com.elvishew.xlog.XLog
import com.orhanobut.hawk.Hawk
import com.dratanex.DratanexNasClient
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import com.dratanex.business_app.appmodel.LoggedInfo
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.exception.RxNetException
import com.dratanex.common.ext.KResult
import com.dratanex.common.util.MD5Util
import com.dratanex.nas.utils.ErrorMessageUtil

class BindPhoneViewModel :BaseViewModel() {
    /**
     * Must be set before thirdLoginBindPhone is reached, because the fragment dereferences it with
     * !!.
     */
    var openType:String? = null //三方登录类型
    var openid:String? = null//三方登录openid
    var inputPhone:String = ""//输入的手机号
    val bindResult = UnPeekLiveData<KResult<Boolean>>()
    /**
     * Success(true) means the account does not exist yet and is free to use; Success(false) means
     * it already exists.
     */
    var mUserAccountValid = UnPeekLiveData<KResult<Boolean>>()
    var sendSms = UnPeekLiveData<KResult<Boolean>>()

    fun sendPhoneSms(phoneNo:String,smsType:Int) {
        loadingChange.showDialog.postValue("")
        val disposable = DratanexNasClient.APP.sendSmsCode(phoneNo,smsType ,object : UGCallBack<Any>(){
            override fun onCompleted() {
            }

            override fun onSuccess(body: Any) {
                loadingChange.dismissDialog.postValue(true)
                sendSms.postValue(KResult.Success(true))
            }

            override fun onError(errorCode: String?, e: Throwable) {
                loadingChange.dismissDialog.postValue(true)
                // A handled exception only dismisses the dialog, and no value reaches sendSms.
                if (e is RxNetException && e.handled) {
                } else
                {
                    // A null errorCode means an HTTP-level failure, so a generic HTTP message is
                    // used; otherwise the server's message is passed through.
                    var errorMsg = if (errorCode==null) ErrorMessageUtil.getHttpExceptionErrorMessage(e) else e.message
                    sendSms.postValue(KResult.Error(errorCode,e,errorMsg))
                }
            }

        })
        addDisposable(disposable)
    }
    /**
     * 检查输入用户名是否存在
     * 检查第三方登录用户绑定的手机号是否存在
     */
    fun checkInputUserName(phoneNo: String){
        val disposable = DratanexNasClient.APP.userAccountCheck(phoneNo,object : UGCallBack<Any>(){
            override fun onCompleted() {
            }

            override fun onSuccess(body: Any) {
                // A successful check means the account exists, so false is posted.
                mUserAccountValid.postValue(KResult.Success(false))
            }

            override fun onError(errorCode: String?, e: Throwable) {
                // Codes "8004" and "8003" both mean the user does not exist, so that case counts
                // as success with true.
                if (e is RxNetException && (e.code == "8004" || e.code  =="8003")) //用户名不存在,老的8003
                {
                    mUserAccountValid.postValue(KResult.Success(true))
                }
                else
                {
                    mUserAccountValid.postValue(KResult.Error(errorCode,e,e.message))
                }
            }

        })
        addDisposable(disposable)
    }
    fun thirdLoginBindPhone(phone:String,password: String?,smsCode:String,openId: String,openType:String) {
        loadingChange.showDialog.postValue("")
        // The password is hashed as MD5(MD5(password)); a null password, as the code-entry
        // fragment sends, becomes an empty string.
        var encPass = if (password==null) "" else MD5Util.GetMD5Code(MD5Util.GetMD5Code(password)) ?: ""
        val disposable = DratanexNasClient.APP.thirdLoginBindPhone(phone, encPass,smsCode,openId,openType
            ,object : UGCallBack<LoggedInfo>(){
            override fun onCompleted() {

            }

            override fun onSuccess(body: LoggedInfo) {
                loadingChange.dismissDialog.postValue(true)
                XLog.d(body)
                // Persists the logged-in flag to Hawk before observers are told the bind
                // succeeded.
                Hawk.put("BOOLEAN_LOGIN", true)
                bindResult.postValue(KResult.Success(true))
            }

            override fun onError(errorCode: String?, e: Throwable) {
                loadingChange.dismissDialog.postValue(true)
                XLog.d("errorCode:$errorCode message:${e.message}")
                if (e is RxNetException && e.handled) {
                } else
                {
                    // The !! throws if a server error arrives without a message.
                    val errorMsg = if (errorCode==null) ErrorMessageUtil.getHttpExceptionErrorMessage(e) else e.message!!
                    bindResult.postValue(KResult.Error(errorCode,e,errorMsg))

                }
            }

        })
        addDisposable(disposable)
    }
}
