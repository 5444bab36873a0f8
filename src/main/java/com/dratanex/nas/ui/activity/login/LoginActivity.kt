/*
 * Hosts the login screen, where a two-tab header switches a navigation host between a quick login
 * fragment and a password login fragment, and buttons start WeChat, QQ or local-device login.
 * Login work runs in LoginViewMode. createObserver reacts to its loginResult, thirdOpenLogin and
 * smsResult streams: after a success it marks the session online and moves on, and otherwise it
 * shows a toast. The mode field holds the selected tab and switchMode draws it, so the two must
 * always change together. QQ results reach RxQQLogin only through onActivityResult.
 */
package com.dratanex.nas.ui.activity.login

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.navigation.Navigation

import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.orhanobut.hawk.Hawk
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.activity.BaseVmDbActivity
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.base.mvvm.ext.view.textColor
import com.dratanex.common.ext.KResult
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivityLoginBinding
import com.dratanex.nas.ui.activity.bindphone.BindPhoneKtActivity
import com.dratanex.nas.ui.activity.finddevices.FindDevicesActivity
import com.dratanex.nas.utils.IntentUtils
import com.dratanex.nas.utils.PermissionUtil
import com.dratanex.thirdparty.RxQQLogin
import com.dratanex.thirdparty.RxWechatLogin

class LoginActivity : BaseVmDbActivity<LoginViewMode, ActivityLoginBinding>() {

    //0 是快速登录  1是密码登录
    companion object {
        const val Login_Quick = 0
        const val Login_PWD = 1
    }

    /**
     * Created on the first showLoading call and reused after that, so a message passed to a later
     * call does not replace the first one.
     */
    private var mDialog: BaseDialog? = null

    /**
     * Holds the selected tab, 0 for quick login and 1 for password login. It starts at 0, so the
     * first switchMode call opens quick login.
     */
    private var mode = 0//0是快速登录

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses dark status bar icons and turns off the bar library's keyboard handling.
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(false, 34).
        init()
        // Sets up the WeChat login helper with the application context, which outlives this
        // activity.
        RxWechatLogin.init(this.application)
        // Asks for storage permission each time the activity is created; the answer only decides
        // whether a warning toast appears.
        initData()
    }

    private fun initTabLayout() {
        // A tap on the tab that is already selected is ignored, so the current destination is not
        // navigated to again.
        mDatabind.tvQuickTitle.clickNoRepeat(100) {
            if (mode != 0) {
                mode = 0
                switchMode()
            }
        }
        mDatabind.tvPwdTitle.clickNoRepeat(100) {
            if (mode != 1) {
                mode = 1
                switchMode()
            }
        }
        // Draws the starting mode, which opens the quick login fragment because mode starts at 0.
        switchMode()
    }


    private fun switchMode() {
        if (mode == 0) {
            changeTitleStyleMode(mDatabind.tvQuickTitle, true)
            changeTitleStyleMode(mDatabind.tvPwdTitle, false)
            val params = Bundle()
            // Prefills the quick login form with the phone last stored under this Hawk key,
            // falling back to the given default when none is stored.
            val historyPhone: String = Hawk.get("STRING_LAST_PWD_LOGIN_PHONE", "")
            params.putString("phone",historyPhone)
            params.putInt("smsType", 0)
            Navigation.findNavController(this, R.id.nav_host_fragment).navigate(
                R.id.quickLoginFragment, params)
        } else {
            changeTitleStyleMode(mDatabind.tvQuickTitle, false)
            changeTitleStyleMode(mDatabind.tvPwdTitle, true)
            Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.passwordLoginFragment)
        }
    }

    /**
     * A selected tab gets 24sp bold text in a resource colour; an unselected tab gets 20sp normal
     * text in a fixed hex colour.
     */
    private fun changeTitleStyleMode(tab: TextView, isSelected: Boolean){
        if (isSelected){
            tab.textSize = 24f
            tab.textColor(R.color.custom_text_gray_900)
            tab.typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        }else{
            tab.textSize = 20f
            tab.textColor("#FF20242A")
            tab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        }
    }


    //我已阅读并同意用户服务协议和隐私协议
    private fun initAgreementView() {

        var agreements: String =
            getString(R.string.page_login_user_agreements)

        var policy: String =
            getString(R.string.page_login_policy)

        // Each phrase gets its own span across its whole length, so every character of it opens
        // its page.
        val agreementsSpanStr = SpannableString(agreements)
        val policySpanStr = SpannableString(policy)

        val agreementsSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#17B34F")
                // Uses a fixed link colour and removes the usual link underline.
                ds?.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                IntentUtils.toAgreementPage(this@LoginActivity)
            }
        }

        val policySpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#17B34F")
                ds?.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                IntentUtils.toPolicyPage(this@LoginActivity)
            }
        }

        // SPAN_INCLUSIVE_EXCLUSIVE keeps the span from growing over text appended after it, so the
        // strings the builder adds next stay plain.
        agreementsSpanStr.setSpan(agreementsSpan, 0, agreementsSpanStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        policySpanStr.setSpan(policySpan, 0, policySpanStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Builds the final text in this order: the already-agreed prefix, the agreement link, the
        // joining word, then the policy link.
        var ssb = SpannableStringBuilder()
        ssb.append(getString(R.string.page_login_login_already_agreed)).append(agreementsSpanStr).append(getString(
            R.string.page_login_login_and)).append(policySpanStr)
        mDatabind.tvAgreement.text = ssb
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        mDatabind.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
    }


    override fun initView(saveInstanceState: Bundle?) {
        initTabLayout()

        initAgreementView()

        mDatabind.rlWeixin.clickNoRepeat(100) {
            mViewModel.loginByWX()
        }

        mDatabind.rlQq.clickNoRepeat(100) {
            // QQ login needs the activity, and its result comes back through onActivityResult
            // below.
            mViewModel.loginByQQ(this)
        }

        mDatabind.rlLocal.clickNoRepeat(100) {
            // Offline marks local-device login; a successful account login sets online instead.
            DratanexServerDataManager.getInstance().setDeviceLoginType(DratanexServerDataManager.DEVICE_LOGIN_TYPE_OFFLINE)
            startActivity(Intent(this, FindDevicesActivity::class.java))
        }
    }


    override fun createObserver() {
        mViewModel.loginResult.observeInActivity(this) {
            // On success the session is marked online, the opposite of what the local button sets.
            // finish then removes this screen from the back stack.
            if (it.result is KResult.Success) {
                DratanexServerDataManager.getInstance()
                    .setDeviceLoginType(DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE)
                IntentUtils.toMainPageOrDevicePage(this@LoginActivity, false)
                finish()
            } else if (!TextUtils.isEmpty(it.errorMessage)) {
                when (it.loginType) {
                    LoginType.WEIXIN -> {
                        if (it.errorMessage == "WX app is not installed!") {
                            ToastUtils.show("未安装微信应用")
                        }
                    }
                    LoginType.QQ -> {
                        if (it.errorMessage == "QQ is not installed") {
                            ToastUtils.show("未安装QQ应用")
                        }
                    }
                    else -> {
                        ToastUtils.show(it.errorMessage)
                    }
                }
            } else {//默认
                // Reached when the result is not a success and has no error message.
                ToastUtils.show("登录失败")
            }
        }
        mViewModel.thirdOpenLogin.observeInActivity(this) {
            //去填写绑定手机号
            BindPhoneKtActivity.start(this@LoginActivity, it.openId, it.loginType)
        }
        // SMS results are observed here but not acted on.
        mViewModel.smsResult.observeInActivity(this) {
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_login
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The QQ helper gets the result first, and the base class handles it after.
        RxQQLogin.getInstance().onQQLoginActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun initData() {
        //申请外置存储权限
        PermissionUtil.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            object : PermissionUtil.PermissionCallback {
                override fun onPermissionSuccess(grantPermissions: MutableList<String>) {
                }

                // Warns only when storage permission is among the denied ones; the success
                // callback does nothing.
                override fun onPermissionFail(grantPermissions: MutableList<String>) {
                    if (grantPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ToastUtils.show("没有授权读取外置存储权限，程序可能无法正常运行，请前往应用设置开启。")
                    }
                }
            })
    }

    override fun showLoading(message: String) {
        if (mDialog == null) {
            mDialog = WaitDialog.Builder(this).setMessage(message).setCancelable(true).create()
        }
        mDialog?.run {
            // Does not show the dialog when it is already visible or when the activity is
            // finishing or destroyed, since a window cannot be added over a dead activity.
            if (!isShowing && !isFinishing && !isDestroyed) {
                show()
            }
        }
    }

    override fun dismissLoading() {
        mDialog?.run {
            // Does nothing when no dialog has been created or when it is already hidden.
            if (isShowing) {
                dismiss()
            }
        }
    }

}
