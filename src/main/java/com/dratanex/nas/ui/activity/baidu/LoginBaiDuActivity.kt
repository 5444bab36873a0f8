/*
 * Runs a Baidu OAuth sign-in in a web view and then binds the returned token to a device through
 * LoginBaiDuViewModel. setUrl() builds the authorize URL from the intent's device id.
 * interceptOverrideUrlLoading catches the success redirect, reads access_token, expires_in and
 * scope from it, and calls notifyBindDevice. The view model's LiveData decides what happens next:
 * a true bind result opens NetworkDiskActivity with a BaiDuUser and finishes, a false one reloads
 * the sign-in page, and the other three streams show dialogs. Token details are kept across
 * recreation through the saved instance state.
 */
package com.dratanex.nas.ui.activity.baidu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.SslErrorHandler
import android.webkit.WebStorage
import android.webkit.WebView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.dratanex.business_app.appmodel.res.BaiDuUser
import com.dratanex.dialog.MessageDialog
import com.dratanex.nas.R
import com.dratanex.nas.manager.StatusManager
import com.dratanex.nas.ui.activity.webactivity.BaseWebViewActivity

class LoginBaiDuActivity : BaseWebViewActivity() {

    companion object {
        const val DEVICE_ID = "device_id"
        private const val FROM_EXPIRED_LOGIN = "from_expired_login"
        private const val STATE_ACCESS_TOKEN = "state_access_token"
        private const val STATE_EXPIRES_IN = "state_expires_in"
        private const val STATE_SCOPE = "state_scope"
        /**
         * Starts the login screen for deviceId; when finish is true the calling activity is closed
         * after the start, so back does not return to it.
         */
        fun launchActivity(
            activity: Activity,
            deviceId: String,
            finish: Boolean = false,
            fromExpiredLogin: Boolean = false,
        ) {
            val intent = Intent(activity, LoginBaiDuActivity::class.java)
            intent.putExtra(DEVICE_ID, deviceId)
            intent.putExtra(FROM_EXPIRED_LOGIN, fromExpiredLogin)
            activity.startActivity(intent)
            if (finish) {
                activity.finish()
            }
        }
    }

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so a bind call in flight
     * survives a configuration change.
     */
    private val viewModel: LoginBaiDuViewModel by lazy {
        ViewModelProvider(this).get(LoginBaiDuViewModel::class.java)
    }

    private val mStatusManager = StatusManager()
    /**
     * Set only from a parsed redirect or a restored state; the isInitialized check in
     * onSaveInstanceState avoids reading it before either happens.
     */
    private lateinit var mAccessToken: String
    private lateinit var mDeviceId: String
    /**
     * Stays 0 when the redirect carries no expires_in.
     */
    private var mExpiresIn: Long = 0
    private var mScope: String? = null
    private var formExpiredLogin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restores the token details so a bind result delivered after recreation can use them.
        savedInstanceState?.getString(STATE_ACCESS_TOKEN)?.let { mAccessToken = it }
        savedInstanceState?.let {
            mExpiresIn = it.getLong(STATE_EXPIRES_IN, 0)
            mScope = it.getString(STATE_SCOPE)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::mAccessToken.isInitialized) {
            outState.putString(STATE_ACCESS_TOKEN, mAccessToken)
        }
        outState.putLong(STATE_EXPIRES_IN, mExpiresIn)
        outState.putString(STATE_SCOPE, mScope)
    }

    override fun setTitle(): String {
        return getString(R.string.login_baidu_account)
    }

    override fun initData() {
        // Only read again when it is forwarded to NetworkDiskActivity after a successful bind.
        formExpiredLogin = intent.getBooleanExtra(FROM_EXPIRED_LOGIN,false)
        mTitleBar.setTitle(setTitle())
        showTitle = false
        // Clears cookies and web storage first so the authorize page does not reuse an earlier
        // Baidu session.
        clearCookies(this)
        showLoading()
        observeData()
    }

    private fun observeData() {
        viewModel.mBindResult.observe(this, Observer {
            showComplete()
            // Before building the user, a true result needs mAccessToken and mDeviceId to be set
            // already.
            if (it == true) {
                val bd = BaiDuUser()
                bd.accessToken = mAccessToken
                bd.expiresIn = mExpiresIn
                bd.scope = mScope
                bd.deviceId = mDeviceId
                NetworkDiskActivity.launchActivity(this,bd ,formExpiredLogin)
                finish()
            } else {
                // A failed or refused bind reloads the authorize page, so the user can sign in
                // again, possibly with another account.
                webView.loadUrl(setUrl())
            }
        })

        // The posted value is the previous user's name, filled into the format string for the
        // message.
        viewModel.mReachLimit.observe(this, Observer {
            val msg = getString(R.string.device_be_bound_by_last_bd_user)
            val hint = String.format(msg, it)
            MessageDialog.Builder(
                this,
                MessageDialog.DialogColorEnum.BLACK_GREEN
            )
                .setMessage(hint, it)
                .setRight(getString(R.string.confirm))
                .setLeft(null)
                .setCancelable(true)
                .create()
                .show()
        })

        viewModel.mUserReachLimit.observe(this, Observer {
            MessageDialog.Builder(
                this,
                MessageDialog.DialogColorEnum.BLACK_GREEN
            )
                .setTitle(getString(R.string.tips))
                .setMessage(getString(R.string.reach_account_limit_hint))
                .setRight(getString(R.string.confirm))
                .setLeft(null)
                .setCancelable(true)
                .create()
                .show()
        })

        viewModel.mOauth.observe(this, Observer {
            MessageDialog.Builder(
                this,
                MessageDialog.DialogColorEnum.BLACK_GREEN
            )
                .setTitle(getString(R.string.tips))
                .setMessage(getString(R.string.baidu_oauth_msg))
                .setRight(getString(R.string.confirm))
                .setLeft(null)
                .setCancelable(true)
                .create()
                .show()
        })
    }


    override fun isPost(): Boolean {
        return false
    }

    override fun setPostData(): ByteArray {
        return byteArrayOf()
    }

    override
    fun setUrl(): String {
        // mDeviceId is assigned here as a side effect and becomes an empty string when the extra
        // is missing.
        mDeviceId = intent.getStringExtra(DEVICE_ID) ?: ""
        return "https://openapi.baidu.com/oauth/2.0/authorize?response_type=token&client_id=YOUR_BAIDU_CLIENT_ID&redirect_uri=ugreennas://success&scope=basic,netdisk&display=mobile&state=xxx&device_id=$mDeviceId"
    }

    override fun webOnPageFinished(view: WebView?, url: String?) {
        showComplete()
    }
    override fun webShouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return false
    }

    override fun webOnReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
    }

    override fun interceptOverrideUrlLoading(url: String?): Boolean {
        // Only the success redirect is handled here; every other URL goes to the base
        // implementation.
        if (url != null && url.startsWith("ugreennas://success")) {
            // The redirect is accepted only if it has no error fields and does carry a token.
            if (!url.contains("error=") &&
                    !url.contains("error_description=") &&
                    url.contains("access_token")
            ) {
                // Strips the scheme and the fragment marker, so the rest is key=value pairs joined
                // by "&". For example, "access_token=abc&expires_in=3600&scope=basic" gives a
                // token of "abc", mExpiresIn of 3600 and mScope of "basic".
                val str = url.replaceFirst("ugreennas://success#", "")
                val strArray = str.split("&")
                val accessTokenPair = strArray.firstOrNull { it.contains("access_token") }
                val accessToken = accessTokenPair?.replaceFirst("access_token=", "")

                val expiresInPair = strArray.firstOrNull { it.contains("expires_in") }
                mExpiresIn = expiresInPair?.replaceFirst("expires_in=", "")?.toLong() ?: 0

                // The first pair whose text contains "scope" is used, and its "scope=" prefix is
                // removed.
                val scopePair = strArray.firstOrNull { it.contains("scope") }
                mScope = scopePair?.replaceFirst("scope=", "")

                // Returning true consumes the redirect so the web view does not try to open the
                // custom scheme. Cookies are cleared again so the signed-in session is not kept.
                return if (accessToken != null) {
                    mAccessToken = accessToken
                    showLoading()
                    viewModel.notifyBindDevice(accessToken)
                    clearCookies(this)
                    true
                } else {
                    super.interceptOverrideUrlLoading(url)
                }
            }
        }
        return super.interceptOverrideUrlLoading(url)
    }

    /**
     * From API 22 on, cookies are removed with removeAllCookies and written out with flush. Older
     * versions use the deprecated removeAllCookie and CookieSyncManager.sync. Both paths then
     * delete all WebStorage data.
     */
    private fun clearCookies(context: Context) {
        @Suppress("DEPRECATION")
        CookieSyncManager.createInstance(context)
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeSessionCookie()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            cookieManager.removeAllCookies(null)
            CookieManager.getInstance().flush()
        } else {
            cookieManager.removeAllCookie()
            @Suppress("DEPRECATION")
            CookieSyncManager.getInstance().sync()
        }

        WebStorage.getInstance().deleteAllData()
    }

    private fun showLoading() {
        mStatusManager.showLoading(this)
    }

    private fun showComplete() {
        mStatusManager.showComplete()
    }


}
