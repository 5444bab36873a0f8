/*
 * Handles the login screen's sign-in routes: phone or account with password, WeChat, Alipay, QQ,
 * and requests for an SMS login code. Results go out through three observable holders. loginResult
 * carries success or failure for every route. thirdOpenLogin fires when a third-party identity is
 * accepted but the server returns no user. smsResult reports the SMS request. Third-party routes
 * run in two steps: the provider SDK authorises, then the server exchanges the result. Alipay adds
 * a first step that fetches a signature from the server. Every request or subscription goes
 * through addDisposable so the base view model can release it.
 */
package com.dratanex.nas.ui.activity.login

import android.app.Activity
import android.text.TextUtils
import com.elvishew.xlog.XLog
import com.orhanobut.hawk.Hawk
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.dratanex.DratanexNasClient
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import com.dratanex.business_app.appmodel.AliSignBean
import com.dratanex.business_app.appmodel.LoggedInfo
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.ext.KResult
import com.dratanex.common.http.utils.RxUtil
import com.dratanex.common.util.MD5Util
import com.dratanex.nas.ext.resultCallBack
import com.dratanex.nas.utils.ErrorMessageUtil
import com.dratanex.thirdparty.RxAliLogin
import com.dratanex.thirdparty.RxQQLogin
import com.dratanex.thirdparty.RxWechatLogin
import com.dratanex.thirdparty.qq.QQZipResult
import com.dratanex.thirdparty.zhifubao.AuthResult
import io.reactivex.functions.Consumer

class LoginViewMode : BaseViewModel() {
    /**
     * Receives both outcomes of each login route. Errors carry a display message as the third
     * argument, and the LoginType shows which route produced them.
     */
    val loginResult = UnPeekLiveData<LoginResult>()
    /**
     * Set only when a third-party login succeeds at the server without a user but with a non-empty
     * openid. It carries that openid and the provider tag ("qq", "weixin" or "alipay").
     */
    val thirdOpenLogin = UnPeekLiveData<ThirdOpenLogin>()
    val smsResult = UnPeekLiveData<SmsResult>()

    /**
     * The password is MD5-hashed twice before it leaves the app, so the server only ever receives
     * the double hash.
     */
    fun login(user: String, password: String?) {
        // The dialog is shown before the request, and both callbacks dismiss it first, so it
        // closes on success and on failure alike.
        loadingChange.showDialog.postValue("")
        addDisposable(
            DratanexNasClient.APP.login(
                user,
                MD5Util.GetMD5Code(MD5Util.GetMD5Code(password)),
                resultCallBack({
                    loadingChange.dismissDialog.postValue(true)
                    XLog.d(it)
                    // The login flag and the phone used are persisted through Hawk and survive app
                    // restarts.
                    Hawk.put("BOOLEAN_LOGIN", true)
                    Hawk.put("STRING_LAST_PWD_LOGIN_PHONE", user)
                    loginResult.value = LoginResult(LoginType.ACCOUNT, it)
                }, {
                    loadingChange.dismissDialog.postValue(true)
                    XLog.d(it)
                    // A failure result that is not a KResult.Error still dismisses the dialog, but
                    // nothing is posted to loginResult.
                    if (it is KResult.Error) {
                        // With a null error code, the message is derived from the exception by
                        // ErrorMessageUtil. With a code present, the exception's own message is
                        // used. The same rule is repeated in each onError below.
                        val msg = it.errorCode.let { errorCode ->
                            if (errorCode == null) {
                                ErrorMessageUtil.getHttpExceptionErrorMessage(it.exception)
                            } else {
                                it.exception.message
                            }
                        }
                        loginResult.value = LoginResult(LoginType.ACCOUNT, it, msg)
                    }
                })
            )
        )
    }

    /**
     * The WeChat SDK returns an auth code, which is exchanged at the server under the "weixin"
     * tag.
     */
    fun loginByWX() {
        addDisposable(RxWechatLogin.getInstance().requestLogin()
            .compose(RxUtil.io_main())
            .subscribe(
                Consumer<SendAuth.Resp> {
                    XLog.d(it.code)
                    doThirdPartyLogin(it.code, "weixin")
                },
                Consumer<Throwable> {
                    XLog.d(it.message)
                    // SDK-side failures carry a null error code and the raw throwable message.
                    loginResult.value = LoginResult(LoginType.WEIXIN, KResult.Error(null, it), it.message)
                }
            )
        )
    }

    /**
     * Alipay needs a server-issued signature before its SDK can be opened. On success, the flow
     * continues in aliToThirdPartyLoginPage, and only then is an auth code available.
     */
    fun loginByAli(activity: Activity) {
        addDisposable(
            DratanexNasClient.APP.getALiAuthSign(
                "alipay",
                "android_client",
                object : UGCallBack<AliSignBean>() {
                    override fun onSuccess(body: AliSignBean) {
                        XLog.d(body.sign)
                        aliToThirdPartyLoginPage(activity, body)
                    }

                    override fun onError(errorCode: String?, e: Throwable) {
                        XLog.d(e.message)
                        loginResult.value = LoginResult(LoginType.ALI, KResult.Error(null, e), e.message)
                    }

                    override fun onCompleted() {}
                })
        )
    }


    /**
     * Opens Alipay authorisation with the fetched sign and forwards the returned authCode under
     * the "alipay" tag.
     */
    private fun aliToThirdPartyLoginPage(activity: Activity, aliSignBean: AliSignBean) {
        addDisposable(
            RxAliLogin.getInstance()
                .with(activity, aliSignBean.sign)
                .requestLogin()
                .compose(RxUtil.io_main())
                .subscribe(
                    Consumer<AuthResult> {
                        XLog.d(it)
                        doThirdPartyLogin(it.authCode, "alipay")
                    },
                    Consumer<Throwable> {
                        XLog.d(it.message)
                        loginResult.value = LoginResult(LoginType.ALI, KResult.Error(null, it), it.message)
                    }
                )
        )
    }

    private fun doThirdPartyLogin(authCode: String, openType: String) {
        // The provider tag is mapped to a LoginType, and only error reports use it. For example,
        // "alipay" gives ALI, and any unrecognised tag falls back to ACCOUNT.
        val loginType = when (openType) {
            "qq" -> {
                LoginType.QQ
            }
            "alipay" -> {
                LoginType.ALI
            }
            "weixin" -> {
                LoginType.WEIXIN
            }
            else -> {
                LoginType.ACCOUNT
            }
        }
        addDisposable(
            DratanexNasClient.APP.thirdPartyLogin(
                authCode, openType, "android_client", object : UGCallBack<LoggedInfo>() {
                    override fun onSuccess(body: LoggedInfo) {
                        XLog.d(body)
                        // A non-null user means the login is complete. Otherwise the openid is
                        // handed to thirdOpenLogin. If both are empty, neither holder is updated.
                        if (body.user != null) {
                            Hawk.put("BOOLEAN_LOGIN", true)
                            // Success here is reported as LoginType.ACCOUNT whatever the provider
                            // was.
                            loginResult.value = LoginResult(LoginType.ACCOUNT, KResult.Success(body))
                        } else {
                            if (!TextUtils.isEmpty(body.openid))
                                thirdOpenLogin.value = ThirdOpenLogin(body.openid, openType)
                        }
                    }

                    override fun onError(errorCode: String?, e: Throwable) {
                        XLog.d("errorCode:${errorCode} message:${e.message}")
                        val msg = errorCode.let {
                            if (it == null) {
                                ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                            } else {
                                e.message
                            }
                        }
                        // The server's errorCode decides the message but is not kept in the
                        // KResult.Error, which receives null.
                        loginResult.value = LoginResult(loginType, KResult.Error(null, e), msg)
                    }

                    override fun onCompleted() {}
                })
        )
    }

    /**
     * The second argument to sendSmsCode is passed as 0 for the login code request.
     */
    fun sendLoginSmsCode(userName: String?) {
        addDisposable(
            DratanexNasClient.APP.sendSmsCode(userName, 0, object : UGCallBack<Any>() {
                override fun onSuccess(body: Any?) {
                    // Success is reported as true whatever the response body contains.
                    smsResult.value = SmsResult(KResult.Success(true))
                }

                override fun onError(errorCode: String?, e: Throwable) {
                    XLog.d("errorCode:${errorCode} message:${e.message}")
                    val msg = errorCode.let {
                        if (it == null) {
                            ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                        } else {
                            e.message
                        }
                    }
                    // Unlike the login routes, the SMS error keeps the server's errorCode inside
                    // the KResult.Error.
                    smsResult.value = SmsResult(KResult.Error(errorCode, e), msg)
                }

                override fun onCompleted() {}
            })
        )
    }

    /**
     * The QQ SDK result holds both the login bean and the user-info bean, and both are passed on
     * to qqThirdPartyLogin.
     */
    fun loginByQQ(activity: Activity) {
        addDisposable(
            RxQQLogin.getInstance().with(activity, false).requestLogin()
                .compose(RxUtil.io_main())
                .subscribe(
                    Consumer<QQZipResult> {
                        XLog.d(it)
                        qqThirdPartyLogin(it)
                    },
                    Consumer<Throwable> {
                        XLog.d(it.message)
                        loginResult.value = LoginResult(LoginType.QQ, KResult.Error(null, it), it.message)
                    }
                )
        )
    }

    /**
     * Sends the QQ profile to the server rather than an auth code: openid, unionid, nickname,
     * avatar and gender.
     */
    private fun qqThirdPartyLogin(zipResult: QQZipResult) {
        val openid = zipResult.loginResultBean.openid
        val unionid = zipResult.unionid
        val nickname = zipResult.userInfoBean.nickname
        // The avatar prefers figureurl_qq_2 and falls back to figureurl_qq_1 when the first is
        // empty. If both are empty, an empty value is sent.
        var avatarUrl = zipResult.userInfoBean.figureurl_qq_2
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarUrl = zipResult.userInfoBean.figureurl_qq_1
        }
        addDisposable(
            DratanexNasClient.APP.thirdPartyQQLogin(
                openid, unionid, nickname, avatarUrl,
                // gender: 1 for female, 0 otherwise
                if ("女" == zipResult.userInfoBean.gender) 1 else 0,
                object : UGCallBack<LoggedInfo>() {
                    override fun onSuccess(body: LoggedInfo) {
                        XLog.d(body)
                        if (body.user != null) {
                            Hawk.put("BOOLEAN_LOGIN", true)
                            // Unlike doThirdPartyLogin, success on this path is reported as
                            // LoginType.QQ.
                            loginResult.value = LoginResult(LoginType.QQ, KResult.Success(body))
                        } else {
                            if (!TextUtils.isEmpty(body.openid))
                                // The "qq" tag is hard-coded here because this path never goes
                                // through doThirdPartyLogin's openType.
                                thirdOpenLogin.value = ThirdOpenLogin(body.openid, "qq")
                        }
                    }

                    override fun onError(errorCode: String?, e: Throwable) {
                        XLog.d("errorCode:${errorCode} message:${e.message}")
                        val msg = errorCode.let {
                            if (it == null) {
                                ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                            } else {
                                e.message
                            }
                        }
                        loginResult.value = LoginResult(LoginType.QQ, KResult.Error(null, e), msg)
                    }

                    override fun onCompleted() {}
                })
        )
    }
}
