/*
 * Lets the user change an SMB password by entering the old password and a new one twice, and
 * checks the input both as it is typed and again on submit. Each text watcher first calls
 * checkLength, which sets the shared passwordValid flag, and then updateBtnEnable, which reads
 * that flag; this order must be kept. On submit, the checks run in order (old empty, new empty,
 * mismatch, byte length) before the view model is asked to update. createObserver turns the view
 * model results into navigation or toasts.
 */
package com.dratanex.nas.ui.activity.smb.changepassword

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.activity.BaseVmActivity
import com.dratanex.base.mvvm.ext.view.afterTextChange
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.base.mvvm.ext.view.gone
import com.dratanex.base.mvvm.ext.view.textStringTrim
import com.dratanex.base.mvvm.ext.view.visibleOrGone
import com.dratanex.common.ext.KResult
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivitySmbChangePwBinding
import com.dratanex.nas.ui.activity.smb.register.SmbRegisterActivity
import com.dratanex.nas.utils.KeyBoardUtils
import com.dratanex.nas.utils.UIUtils

class SmbChangePwActivity : BaseVmActivity<SmbChangePwVIewModel>() {

    val binding: ActivitySmbChangePwBinding by ActivityViewBinding(ActivitySmbChangePwBinding::class.java, this)

    private var mDialog: BaseDialog? = null
    /**
     * True only while the trimmed new password is non-blank and equals the trimmed retry. It is
     * written by checkLength and read by updateBtnEnable, so it can be stale if updateBtnEnable
     * runs first.
     */
    private var passwordValid: Boolean = false

    override fun layoutId(): Int = R.layout.activity_smb_change_pw

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(false, 34)
            .init()
        binding.titleBar.apply {
            setLeftIcon(R.mipmap.bar_icon_back_black)
            leftView.setPadding(UIUtils.dp2px(20), 0, UIUtils.dp2px(20), 0)
            rightView.setPadding(UIUtils.dp2px(20), 0, UIUtils.dp2px(20), 0)
            titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

            setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(v: View) {
                    finish()
                }

                override fun onTitleClick(v: View) {
                }

                override fun onRightClick(v: View) {
                }

            })
        }

        // The clear icons start hidden. The watchers below show each one only while its field
        // holds non-blank text.
        binding.ivClearOldPwd.gone()
        binding.ivClearInputPw.gone()
        binding.ivClearInputPwAgain.gone()

        binding.ivClearOldPwd.setOnClickListener {
            binding.inputOldPw.text?.clear()
        }


        binding.ivClearInputPw.setOnClickListener {
            binding.inputPw.text?.clear()
        }


        binding.ivClearInputPwAgain.setOnClickListener {
            binding.inputPwAgain.text?.clear()
        }

        binding.inputOldPw.afterTextChange {
            binding.ivClearOldPwd.visibleOrGone(it.isNotBlank())
            updateBtnEnable()
        }

        binding.inputPw.afterTextChange {
            binding.ivClearInputPw.visibleOrGone(it.isNotBlank())
            // Both fields are trimmed before they are compared, so "abc " and "abc" count as the
            // same password.
            checkLength(binding.inputPw.textStringTrim(), binding.inputPwAgain.textStringTrim())
            updateBtnEnable()
        }


        binding.inputPwAgain.afterTextChange {
            binding.ivClearInputPwAgain.visibleOrGone(it.isNotBlank())
            checkLength(binding.inputPw.textStringTrim(), binding.inputPwAgain.textStringTrim())
            updateBtnEnable()
        }
        // This runs once at startup so that empty fields leave the button disabled at alpha 0.3
        // before any text has changed.
        checkLength(binding.inputPw.textStringTrim(), binding.inputPwAgain.textStringTrim())
        updateBtnEnable()

        binding.nextButton.clickNoRepeat {
            KeyBoardUtils.closeKeyboard(this)
            val oldPw = binding.inputOldPw.textStringTrim()
            val inputPw = binding.inputPw.textStringTrim()
            val inputPwAgain = binding.inputPwAgain.textStringTrim()
            // The button is already gated by updateBtnEnable, but these checks are run again on
            // the trimmed values and stop at the first failure with its own toast.
            if (TextUtils.isEmpty(oldPw)) {
                ToastUtils.show(R.string.app_smb_changepw_old)
                return@clickNoRepeat
            }
            if (TextUtils.isEmpty(inputPw) || TextUtils.isEmpty(inputPwAgain)) {
                ToastUtils.show(R.string.app_smb_changepw_new)
                return@clickNoRepeat
            }

            if (inputPw != inputPwAgain) {
                ToastUtils.show(R.string.app_encrption_password_not_the_same)
                return@clickNoRepeat
            }

            // The new password may take at most 31 bytes in UTF-8
            val maxLen = 31
            val pw_len = inputPw.toByteArray().size

            // For example, 11 characters that each take three bytes give 33 bytes, which is
            // rejected even though that is only 11 characters.
            if (pw_len > maxLen) {
                ToastUtils.show(R.string.app_smb_register_input_pw_warning4)
                return@clickNoRepeat
            }

            // inputPwAgain equals inputPw at this point, because the mismatch check above has
            // already passed.
            mViewModel.updateOfflinePassword(oldPw, inputPwAgain)
        }

    }

    private fun checkLength(password: String, passwordRetry: String) {
        passwordValid = password.isNotBlank() && password == passwordRetry
        // The mismatch label appears only when both fields are non-blank and differ, so it stays
        // hidden while the retry field is still empty.
        binding.tvPasswordNotSame.visibleOrGone(passwordValid.not() && password.isNotBlank() && passwordRetry.isNotBlank())

    }

    private fun updateBtnEnable() {
        // The old password is checked untrimmed here, unlike in checkLength.
        binding.nextButton.isEnabled = passwordValid && !binding.inputOldPw.text.isNullOrBlank()
        binding.nextButton.alpha = if (binding.nextButton.isEnabled) 1.0f else 0.3f
    }

    override fun showLoading(message: String) {
        // The dialog is built once, with the message of the first call. Later calls reuse it, so a
        // different message passed later does not change the text shown.
        mDialog ?: let {
            mDialog = WaitDialog.Builder(this@SmbChangePwActivity).setMessage(message)
                .setCancelable(true).create()
        }
        // The dialog is skipped when it is already showing or when the activity is finishing or
        // destroyed, so no window is shown for an activity that is going away.
        if (mDialog?.isShowing != true && !isFinishing && !isDestroyed) {
            mDialog?.show()
        }
    }

    override fun dismissLoading() {
        mDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }


    override fun createObserver() {

        // On success this opens SmbRegisterActivity without finishing this screen. Errors with a
        // null or empty message are dropped without any toast.
        mViewModel.deleteResult.observeInActivity(this, Observer { result ->
            when (result) {
                is KResult.Success -> {
                    startActivity(Intent(this, SmbRegisterActivity::class.java))
                }

                is KResult.Error -> {
                    result.message?.takeIf { !it.isNullOrEmpty() }?.let {
                        ToastUtils.show(it)
                    }
                }
            }
        })

        mViewModel.updateResult.observeInActivity(this, Observer { result ->
            when (result) {
                is KResult.Success -> {
                    finish()
                }

                is KResult.Error -> {
                    // Error code 8063 gets a fixed toast and returns early, so the server message
                    // is not shown for it. Other errors show their message only when it is
                    // non-empty.
                    if (!TextUtils.isEmpty(result.errorCode) && result.errorCode == "8063") {
                        ToastUtils.show("原密码错误")
                        return@Observer
                    }
                    result.message?.takeIf { !it.isNullOrEmpty() }?.let {
                        ToastUtils.show(it)
                    }
                }
            }
        })

    }
}
