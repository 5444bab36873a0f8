/*
 * Runs a six-box SMS verification code screen whose behaviour depends on the "type_int" extra. The
 * values 0 and 1 lead to the change_phone_num screen, and 2 leads to the password_set screen.
 * initView picks the SMS type and texts, then wires the digit boxes and buttons. initData starts
 * the countdown for that SMS type and observes the view model's LiveData. Each digit typed moves
 * focus forward, and the sixth filled box makes checkVerificationView send the joined code to the
 * view model. A success result reaches execNext, which routes by type through execFromType and
 * then closes the activity.
 */
package com.dratanex.nas.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.hjq.toast.ToastUtils
import com.dratanex.DratanexNasDataManager
import com.dratanex.base.mvvm.BaseApp
import com.dratanex.business_app.appmodel.UserBean
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.event.EventMsg
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.login.SmsCodeWholeScopeCountDownViewModel
import com.dratanex.nas.utils.KeyBoardUtils
import com.dratanex.nas.utils.MineUtil
import com.dratanex.nas.utils.RxBus

class VerifyCodeActivity : MyKotlinActivity() {
    /**
     * Required "phone_no" extra, read with !! in initView, so launching without it throws before
     * any view is wired.
     */
    private lateinit var defaultPhone: String
    private var userBean: UserBean? = null
    private val viewModel by lazy { ViewModelProvider(this)[VerifyCodeViewModel::class.java] }
    /**
     * -1 means no type was passed; execFromType then runs none of its branches, so texts stay as
     * laid out and nothing is checked.
     */
    private var fromType = -1
    /**
     * initView overwrites this (0→5, 1→15, 2→2). initData reads it both to start and to observe
     * the countdown, so it must already be set when initData runs.
     */
    private var smsType = 5 //默认发送更改手机号验证码
    protected override fun getLayoutId(): Int {
        return R.layout.activity_verify_code
    }

    /**
     * Resolved through BaseApp's appViewModelProvider instead of this activity's
     * ViewModelProvider. It throws NullPointerException when the application is not a BaseApp.
     */
    private val smsCountViewModel by lazy {
        (application as? BaseApp)?.let {
            it.appViewModelProvider[SmsCodeWholeScopeCountDownViewModel::class.java]
        } ?: throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
    }

    override fun getTitleId(): Int {
        return R.id.titleBar
    }

    protected override fun initView() {
        // getStringExtra returns null when the extra is absent, and !! turns that into a crash
        // here.
        defaultPhone = intent.getStringExtra("phone_no")!!
        fromType = intent.getIntExtra("type_int", -1)

        // All three branches show the same prompt and masked phone hint. They differ only in
        // smsType and title.
        execFromType({
            smsType = 5
            findViewById<TextView>(R.id.tvTitle).text = getString(R.string.change_phone_num)
            findViewById<TextView>(R.id.tvType).text =
                getString(R.string.pls_input_verification_code)
            findViewById<TextView>(R.id.tvHint).text =
                getString(R.string.verification_code_has_send) + " " + MineUtil.getShowPhoneNo(
                    defaultPhone
                )
        }, {
            smsType = 15
            findViewById<TextView>(R.id.tvTitle).text = getString(R.string.change_phone_num)
            findViewById<TextView>(R.id.tvType).text =
                getString(R.string.pls_input_verification_code)
            findViewById<TextView>(R.id.tvHint).text =
                getString(R.string.verification_code_has_send) + " " + MineUtil.getShowPhoneNo(
                    defaultPhone
                )
        }, {
            smsType = 2
            findViewById<TextView>(R.id.tvTitle).text = getString(R.string.password_set)
            findViewById<TextView>(R.id.tvType).text =
                getString(R.string.pls_input_verification_code)
            findViewById<TextView>(R.id.tvHint).text =
                getString(R.string.verification_code_has_send) + " " + MineUtil.getShowPhoneNo(
                    defaultPhone
                )
        })

        initEditView()
        initClick()
    }

    /**
     * Puts the cursor in the first box and asks the window to keep the soft keyboard visible, so
     * input can start without a tap.
     */
    private fun foucusOne() {
        var clOne = findViewById<View>(R.id.clOne)
        clOne.findViewById<EditText>(R.id.etNum).requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    /**
     * All six boxes share the child id etNum, so each is found through its own container
     * (clOne…clSix).
     */
    private fun initEditView() {
        foucusOne()
        var clOne = findViewById<View>(R.id.clOne)
        clOne.findViewById<EditText>(R.id.etNum).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                var num = s.toString()
                // Clearing a box (e.g. from resetEditView) also fires this watcher with empty
                // text. The isNotEmpty check keeps that from moving focus or re-checking.
                if (num.isNotEmpty()) {
                    findViewById<View>(R.id.clOne).findViewById<EditText>(R.id.etNum)
                        .clearFocus()
                    findViewById<View>(R.id.clTwo).findViewById<EditText>(R.id.etNum)
                        .requestFocus()

                    // Runs on every filled box, but it only acts once all six are non-empty.
                    // Filling boxes out of order still submits when the last empty one is filled.
                    checkVerificationView()
                }
            }
        })
        findViewById<View>(R.id.clTwo).findViewById<EditText>(R.id.etNum)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    var num = s.toString()
                    if (num.isNotEmpty()) {
                        findViewById<View>(R.id.clTwo).findViewById<EditText>(R.id.etNum)
                            .clearFocus()
                        findViewById<View>(R.id.clThree).findViewById<EditText>(R.id.etNum)
                            .requestFocus()

                        checkVerificationView()
                    }
                }
            })
        findViewById<View>(R.id.clThree).findViewById<EditText>(R.id.etNum)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    var num = s.toString()
                    if (num.isNotEmpty()) {
                        findViewById<View>(R.id.clThree)
                            .findViewById<EditText>(R.id.etNum).clearFocus()
                        findViewById<View>(R.id.clFour)
                            .findViewById<EditText>(R.id.etNum).requestFocus()

                        checkVerificationView()
                    }
                }
            })
        findViewById<View>(R.id.clFour).findViewById<EditText>(R.id.etNum)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    var num = s.toString()
                    if (num.isNotEmpty()) {
                        findViewById<View>(R.id.clFour)
                            .findViewById<EditText>(R.id.etNum).clearFocus()
                        findViewById<View>(R.id.clFive)
                            .findViewById<EditText>(R.id.etNum).requestFocus()

                        checkVerificationView()
                    }
                }
            })

        findViewById<View>(R.id.clFive).findViewById<EditText>(R.id.etNum)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    var num = s.toString()
                    if (num.isNotEmpty()) {
                        findViewById<View>(R.id.clFive)
                            .findViewById<EditText>(R.id.etNum).clearFocus()
                        findViewById<View>(R.id.clSix)
                            .findViewById<EditText>(R.id.etNum).requestFocus()

                        checkVerificationView()
                    }
                }
            })
        findViewById<View>(R.id.clSix).findViewById<EditText>(R.id.etNum)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // The last box has no next box to focus, so it only triggers the check.
                override fun afterTextChanged(s: Editable?) {
                    var num = s.toString()
                    if (num.isNotEmpty()) {
                        checkVerificationView()
                    }
                }
            })
    }

    /**
     * Joins the six boxes in order, e.g. 1,2,3,4,5,6 gives "123456".
     */
    private fun checkVerificationView() {
        var clOne =
            findViewById<View>(R.id.clOne).findViewById<EditText>(R.id.etNum).text.toString()
        var clTwo =
            findViewById<View>(R.id.clTwo).findViewById<EditText>(R.id.etNum).text.toString()
        var clThree =
            findViewById<View>(R.id.clThree).findViewById<EditText>(R.id.etNum).text.toString()
        var clFour =
            findViewById<View>(R.id.clFour).findViewById<EditText>(R.id.etNum).text.toString()
        var clFive =
            findViewById<View>(R.id.clFive).findViewById<EditText>(R.id.etNum).text.toString()
        var clSix =
            findViewById<View>(R.id.clSix).findViewById<EditText>(R.id.etNum).text.toString()
        var code = "$clOne$clTwo$clThree$clFour$clFive$clSix"
        // Every box must hold text. With any box empty nothing is sent and the keyboard stays
        // open.
        if (clOne.isNotEmpty() && clTwo.isNotEmpty() && clThree.isNotEmpty() && clFour.isNotEmpty() && clFive.isNotEmpty() && clSix.isNotEmpty()) {
            // The keyboard is closed before the request, so a result toast or loading dialog is
            // not covered.
            KeyBoardUtils.closeKeyboard(this)
            execFromType({
                viewModel.checkVerificationCode(defaultPhone, code)
            }, {
                // For type 1 the code goes to updateUserPhoneNo together with the user's uid. If
                // initData found no user info, nothing is sent and the boxes stay filled.
                userBean?.let { user ->
                    viewModel.updateUserPhoneNo(user.uid, defaultPhone, code)
                }
            }, {
                viewModel.checkVerificationCode(defaultPhone, code)
            })
        }
    }

    private fun initClick() {
        findViewById<TextView>(R.id.tvBack).clickThrottle {
            finish()
        }
        // Every type calls getLoginSmsCode with the same phone. The countdown is restarted only
        // when mChangePhoneResult later delivers a Boolean.
        findViewById<TextView>(R.id.tvGet).clickThrottle {
            execFromType({
                viewModel.getLoginSmsCode(defaultPhone)
            }, {
                viewModel.getLoginSmsCode(defaultPhone)
            }, {
                viewModel.getLoginSmsCode(defaultPhone)
            })
        }
    }

    override fun initData() {
        // Read here and not in initView, and checkVerificationView's type-1 branch depends on it
        // being non-null.
        userBean = DratanexNasDataManager.getInstance().getUserInfo()
        // Starts a countdown on opening for the current smsType.
        smsCountViewModel.startCountDown(smsType)
        viewModel.mShowLoading.observe(this) {
            if (it == true) {
                showDialog()
            } else {
                hideDialog()
            }
        }
        // Boolean means success: clear the boxes and restart the countdown. A String is an error.
        // It is toasted when non-empty, and the get button is re-enabled with the plain retry_get
        // text.
        viewModel.mChangePhoneResult.observe(this) {
            if (it is Boolean) {
                resetEditView()
                smsCountViewModel.startCountDown(smsType)
            } else if (it is String) {
                if (it.isNotEmpty()) {
                    ToastUtils.show(it)
                }
                updateVerificationView(getString(R.string.retry_get), true)
            }
        }
        //获取验证码倒计时
        smsCountViewModel.getSmsCountDownByType(smsType).observe(this) {
            // A countdown value of 0 re-enables the get button. Any other value, e.g. 42, shows
            // retry_get followed by "(42)" and leaves it disabled and dimmed.
            if (it != null && it == 0) {
                updateVerificationView(getString(R.string.retry_get), true)
            } else {
                updateVerificationView("${getString(R.string.retry_get)}($it)", false)
            }
        }

        // Boolean means the code was accepted and routing continues in execNext. A String is an
        // error: it is toasted when non-empty and all boxes are wiped for a new attempt.
        viewModel.mCheckVerificationResult.observe(this) {
            if (it is Boolean) {
                execNext()
            } else if (it is String) {
                if (it.isNotEmpty()) {
                    ToastUtils.show(it)
                }
                resetEditView()

            }
        }

        // Same handling as mCheckVerificationResult, but for the type-1 update request.
        viewModel.mUpdateResult.observe(this) {
            if (it is Boolean) {
                execNext()
            } else if (it is String) {
                if (it.isNotEmpty()) {
                    ToastUtils.show(it)
                }
                resetEditView()
            }
        }

    }

    /**
     * Each clear fires its box's watcher with empty text, which is ignored. The focus is then
     * moved back to the first box.
     */
    private fun resetEditView() {
        findViewById<View>(R.id.clOne).findViewById<EditText>(R.id.etNum).text.clear()
        findViewById<View>(R.id.clTwo).findViewById<EditText>(R.id.etNum).text.clear()
        findViewById<View>(R.id.clThree).findViewById<EditText>(R.id.etNum).text.clear()
        findViewById<View>(R.id.clFour).findViewById<EditText>(R.id.etNum).text.clear()
        findViewById<View>(R.id.clFive).findViewById<EditText>(R.id.etNum).text.clear()
        findViewById<View>(R.id.clSix).findViewById<EditText>(R.id.etNum).text.clear()
        foucusOne()
    }

    /**
     * Also controls whether the button can be tapped. Disabled buttons are shown at half opacity.
     */
    private fun updateVerificationView(showStr: String, enable: Boolean) {
        findViewById<TextView>(R.id.tvGet).apply {
            text = showStr
            isEnabled = enable
            alpha = if (enable) 1F else 0.5F
        }
    }

    /**
     *1、修改手机号-验证码
     *验证成功跳转到手机号验证页
     *2、更新手机号-验证码
     * 提示修改成功并通知用户信息更新
     *3、重置密码-验证码
     * 跳转新密码页
     */
    private fun execNext() {
        // Type 0 opens VerifyPhoneActivity with type 1 and an empty phone. Type 1 shows a success
        // toast and posts EVENT_USER_INFO_UPDATE on RxBus. Type 2 opens NewPasswordActivity.
        execFromType({
            VerifyPhoneActivity.launchActivity(this, 1, "")
        }, {
            ToastUtils.show(getString(R.string.modify_suc))
            RxBus.getInstance().post(EventMsg("EVENT_USER_INFO_UPDATE"))
        }, {
            NewPasswordActivity.launchActivity(this)
        })
        // Runs for every type, including when fromType matches no branch, so this screen never
        // stays after a success.
        finish()
    }

    //0改手机 1换手机 2设置密码
    fun execFromType(changePhone: () -> Unit, newPhone: () -> Unit, changePsd: () -> Unit) {
        // Only 0, 1 and 2 run a lambda. -1 and any other value run nothing, so callers see no
        // effect for an unknown type.
        if (fromType != -1)
            when (fromType) {
                0 -> changePhone()
                1 -> newPhone()
                2 -> changePsd()
                else -> {}
            }
    }

    companion object {

        /**
         * Sets the two extras under the keys initView reads. phoneNo must be a real phone for the
         * masked hint and the requests, and typeInt should be 0, 1 or 2.
         */
        fun launchActivity(context: Context, typeInt: Int, phoneNo: String) {
            var intent = Intent(context, VerifyCodeActivity::class.java)
            intent.putExtra("type_int", typeInt)
            intent.putExtra("phone_no", phoneNo)
            context.startActivity(intent)
        }
    }
}
