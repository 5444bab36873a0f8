/*
 * Collects a LAN account name and a password typed twice, checks them as the user types, and
 * submits them through the view model. Each of the three text watchers reruns the checks for its
 * field. Each check records its outcome in one slot of validArray and colours its hint row. The
 * next button is enabled only when all four slots are true. The success result either returns to
 * the calling settings screen or opens a fresh one, depending on the launch extra.
 */
package com.dratanex.nas.ui.activity.smb.register

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.hjq.toast.ToastUtils
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.activity.BaseVmActivity
import com.dratanex.base.mvvm.ext.view.afterTextChange
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.base.mvvm.ext.view.gone
import com.dratanex.base.mvvm.ext.view.textStringTrim
import com.dratanex.base.mvvm.ext.view.visible
import com.dratanex.base.mvvm.ext.view.visibleOrGone
import com.dratanex.common.ext.KResult
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivitySmbRegisterBinding
import com.dratanex.nas.databinding.CustomTitleBarBinding
import com.dratanex.nas.manager.ActivityStackManager
import com.dratanex.nas.ui.activity.smb.setting.SmbSettingActivity
import com.dratanex.nas.utils.KeyBoardUtils
import com.dratanex.nas.utils.StringUtils
import java.util.Locale

class SmbRegisterActivity : BaseVmActivity<SmbViewModel>() {

    val binding by ActivityViewBinding(ActivitySmbRegisterBinding::class.java, this)
    override fun layoutId() = R.layout.activity_smb_register

    private var mDialog: BaseDialog? = null

    /**
     * Slot 0 holds the name-pattern check, slot 1 the not-root check, slot 2 the 30-byte limit on
     * both fields, and slot 3 whether the passwords match. All slots start false, so the button
     * stays disabled until the watchers have set every slot true.
     */
    val validArray = Array(4) { false }
    private var fromSmbSetting = false

    override fun initView(savedInstanceState: Bundle?) {
        // 34 = SOFT_INPUT_ADJUST_PAN | SOFT_INPUT_STATE_HIDDEN
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(false, 34)
            .init()
        // Read once here and used only in createObserver, to choose the navigation after a
        // successful registration.
        fromSmbSetting = intent.getBooleanExtra("fromSmbSetting", false)
        with(CustomTitleBarBinding.bind(binding.customTitleBar.root)) {
            tvBack.clickNoRepeat { finish() }
            tvTitle.text = "设置局域网帐号"
        }

        // When the name is cleared, slots 0 and 1 reset. Slot 2 resets only if the password is
        // also blank, because checkLength covers both fields and a typed password still needs its
        // length row.
        binding.inputAccout.afterTextChange {
            if (it.isBlank()) {
                binding.llWarning1.gone()
                binding.llWarning2.gone()
                if (binding.inputPw.editableText.isBlank()) {
                    binding.llWarning3.gone()
                    validArray[2] = false
                }
                validArray[0] = false
                validArray[1] = false
            } else {
                binding.llWarning1.visible()
                binding.llWarning2.visible()
                binding.llWarning3.visible()
                updateHintText(binding.warning1, binding.ivHintOne, matchAccount())
                updateHintText(binding.warning2, binding.ivHintTwo, matchNotRoot())
                updateHintText(binding.warning3, binding.ivHintThree, checkLength())
            }
            updateBtnEnable()
        }

        // Row 4 is revealed only if the confirmation field already has text, yet matchPwdCheck
        // still updates slot 3. With an empty confirmation, slot 3 becomes false, so the button
        // stays disabled.
        binding.inputPw.afterTextChange {
            binding.ivClearPassword.visibleOrGone(!it.isBlank())
            if (it.isBlank()) {
                if (binding.inputAccout.editableText.isBlank()) {
                    binding.llWarning3.gone()
                    validArray[2] = false
                }
                binding.llWarning4.gone()
                validArray[3] = false
            } else {
                binding.llWarning3.visible()
                if (!binding.inputPwAgain.editableText.isBlank()) {
                    binding.llWarning4.visible()
                }
                updateHintText(binding.warning3, binding.ivHintThree, checkLength())
                updateHintText(binding.warning4, binding.ivHintFour, matchPwdCheck())
            }
            updateBtnEnable()
        }

        // Mirrors the password watcher for the confirmation field. Row 4 needs both password
        // fields non-blank before it is shown.
        binding.inputPwAgain.afterTextChange {
            binding.ivClearRetryPassword.visibleOrGone(!it.isBlank())
            if (it.isBlank()) {
                binding.llWarning4.gone()
                validArray[3] = false
            } else {
                if (!binding.inputPw.editableText.isBlank()) {
                    binding.llWarning4.visible()
                }
                updateHintText(binding.warning4, binding.ivHintFour, matchPwdCheck())
            }
            updateBtnEnable()
        }

        binding.inputAccout.setText("")
        binding.inputPw.setText("")
        binding.inputPwAgain.setText("")
        binding.nextButton.clickNoRepeat {
            KeyBoardUtils.closeKeyboard(this)
            val name = binding.inputAccout.textStringTrim()
            val pw = binding.inputPw.textStringTrim()
            val pw2 = binding.inputPwAgain.textStringTrim()

            // These checks only show toasts. They do not stop the call to registerAccount below.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show(R.string.app_smb_register_input_account_warning1)
            } else {
                //账号名称校验 warning2
                if (!StringUtils.isMatchSmbName(name)) {
                    ToastUtils.show(R.string.app_smb_register_input_account_warning2)
                }

                //账号限制30个字符 warning3
                if (name.toByteArray().size > 30) {
                    ToastUtils.show(R.string.app_smb_register_input_account_warning3)
                }
            }

            if (TextUtils.isEmpty(pw) || TextUtils.isEmpty(pw2)) {
                ToastUtils.show(R.string.app_smb_register_input_pw_warning1)
            } else {
                //密码校验 warning2
                if (pw != pw2) {
                    ToastUtils.show(R.string.app_smb_register_input_pw_warning2)
                }
            }

            //密码限制30个字符
            if (pw.toByteArray().size > 30) {
                ToastUtils.show(R.string.app_smb_register_input_pw_warning4)
            }

            // The first password is passed for both of the last two arguments.
            mViewModel.registerAccount(name, pw, pw)

        }

        binding.ivClearPassword.setOnClickListener { binding.inputPw.text?.clear() }
        binding.ivClearRetryPassword.setOnClickListener { binding.inputPwAgain.text?.clear() }

    }

    override fun showLoading(message: String) {
        if (mDialog == null) {
            mDialog = WaitDialog.Builder(this).setMessage(message).setCancelable(true).create()
        }
        // Showing a dialog for an activity that is finishing or destroyed would attach a window to
        // a dead token. The dialog is created once and reused on later calls.
        if (!mDialog!!.isShowing && !isFinishing && !isDestroyed) {
            mDialog!!.show()
        }
    }

    override fun dismissLoading() {
        mDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Each check both returns its result for updateHintText and stores it in validArray. Calling a
     * check therefore also changes the button state through updateBtnEnable.
     */
    private fun matchAccount() = StringUtils.isMatchSmbName(binding.inputAccout.textStringTrim()).also { validArray[0] = it }

    /**
     * The comparison is case-insensitive, so "Root" and "ROOT" are rejected too.
     */
    private fun matchNotRoot() = (binding.inputAccout.textStringTrim().lowercase(Locale.getDefault()) != "root").also { validArray[1] = it }

    /**
     * The limit counts bytes, not characters. Kotlin's toByteArray defaults to UTF-8, so ten
     * three-byte characters give exactly 30 bytes and pass, while eleven give 33 and fail.
     */
    private fun checkLength() = (binding.inputAccout.textStringTrim().toByteArray().size <= 30 && binding.inputPw.textStringTrim().toByteArray().size <= 30).also { validArray[2] = it }

    /**
     * Two blank fields compare equal and give true. The watchers clear slot 3 themselves whenever
     * either field is blank.
     */
    private fun matchPwdCheck() = (binding.inputPw.textStringTrim() == binding.inputPwAgain.textStringTrim()).also { validArray[3] = it }

    /**
     * Error results with a null or empty message are ignored silently.
     */
    override fun createObserver() {
        mViewModel.setOfflineAccountResult.observeInActivity(this) {
            when (it) {
                is KResult.Success -> {
                    ToastUtils.show(R.string.app_smb_register_account_success)
                    if(fromSmbSetting){
                        // Result code 1 signals the launching settings screen that an account now
                        // exists.
                        setResult(1)
                        finish()
                    }else{
                        // Closing any existing SmbSettingActivity before starting a new one keeps
                        // a single instance on the stack, showing the new account.
                        ActivityStackManager.getInstance().finishSpeicActivities(SmbSettingActivity::class.java)
                        startActivity(Intent(this, SmbSettingActivity::class.java))
                        finish()
                    }


                }
                is KResult.Error -> {
                    it.message?.let { msg->
                        if (msg.isNotEmpty()) {
                            ToastUtils.show(msg)
                        }
                    }
                }

            }
        }
    }

    private fun updateBtnEnable() {
        val allTrue = validArray.all { it }
        binding.nextButton.isEnabled = allTrue
        // A disabled button is drawn at 30% opacity. An enabled one is fully opaque.
        binding.nextButton.alpha = if (binding.nextButton.isEnabled) 1f else 0.3f
    }

    private fun updateHintText(textView: TextView, hintImage: ImageView, match: Boolean) {
        hintImage.setImageResource(if (match) R.mipmap.ic_edit_hint_normal else R.mipmap.ic_edit_hint_error)
        // Green marks a passing rule and red a failing one, matching the normal or error icon set
        // above.
        textView.setTextColor(Color.parseColor(if (match) "#17B34F" else "#FF4040"))
    }

}
