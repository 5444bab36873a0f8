/*
 * Lets the user set a password after a quick login, a password recovery or a registration, with
 * the flow chosen by the "from" intent extra. initView wires the password field so that each edit
 * recomputes newPsdFit from a length check and a format check, then refreshes two hint rows, the
 * underline colour and the confirm button. The confirm button passes the trimmed text to the view
 * model's setPassword. createObserver handles setPasswordResult: on success it shows a toast,
 * opens the main or device page and finishes; on error it shows any non-empty message. showLoading
 * and dismissLoading share one wait dialog that is built lazily.
 */
package com.dratanex.nas.ui.activity.login

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.activity.BaseVmDbActivity
import com.dratanex.base.mvvm.ext.view.*
import com.dratanex.common.ext.KResult
import com.dratanex.dialog.MessageDialog
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivitySetPasswordBinding
import com.dratanex.nas.databinding.CustomTitleBarBinding
import com.dratanex.nas.utils.IntentUtils
import com.dratanex.nas.utils.KeyBoardUtils
import com.dratanex.nas.utils.StringUtils

class SetPasswordActivity : BaseVmDbActivity<SetPasswordViewModel, ActivitySetPasswordBinding>() {

    private var mDialog: BaseDialog? = null
    /**
     * True only when the current text has at least six characters and passes
     * StringUtils.isPasswordFormatMatch; updateConfirmView reads it to enable the confirm button.
     */
    private var newPsdFit: Boolean = false

    /**
     * Holds the "from" extra, which picks the texts in initView and the success toast in
     * createObserver; a missing extra becomes an empty string and falls into the else branch.
     */
    private var from = ""

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(false, 34).init()
        from = intent.extras?.getString("from", "") ?: ""
        val titleBarBinding = CustomTitleBarBinding.bind(mDatabind.customTitleBar.root)
        titleBarBinding.tvBack.clickNoRepeat { finish() }
        // Blank text hides both hints and resets the underline to neutral; otherwise each hint row
        // shows its own check. For example, "abc12" has five characters, so hint one turns red and
        // newPsdFit is false whatever the format check returns.
        mDatabind.edtPassword.afterTextChange { s ->
            mDatabind.ivClearInputPw.visibleOrGone(!s.isNullOrBlank())
            if (s.isNullOrBlank()) {
                newPsdFit = false
                initHintView()
                updateLineView(null)
            } else {
                val length = s.length >= 6
                val passwordFit = StringUtils.isPasswordFormatMatch(s.toString())
                newPsdFit = length && passwordFit
                updateHintView(mDatabind.clHintOne, mDatabind.ivHintOne, mDatabind.tvHintOne, length)
                updateHintView(mDatabind.clHintTwo, mDatabind.ivHintTwo, mDatabind.tvHintTwo, passwordFit)
                updateLineView(newPsdFit)
            }
            updateConfirmView()
        }
        mDatabind.ivClearInputPw.setOnClickListener {
            mDatabind.edtPassword.text?.clear()
        }
        mDatabind.btnConfirm.clickNoRepeat {
            KeyBoardUtils.closeKeyboard(this)
            // The result arrives later through setPasswordResult, which createObserver observes.
            mViewModel.setPassword(mDatabind.edtPassword.textStringTrim())
        }
        // Only quick_login shows a skip action. Its dialog cannot be cancelled and has no left
        // button, and its right button leads to the main or device page and closes this screen.
        when (from) {
            "quick_login" -> {
                mDatabind.tvPhoneHint.text = "设置后，你可使用[手机号+密码]的方式登录"
                titleBarBinding.tvTitle.text = ""
                titleBarBinding.tvRight.text = "跳过"
                titleBarBinding.tvRight.clickNoRepeat {
                    MessageDialog.Builder(this, MessageDialog.DialogColorEnum.BLACK_GREEN)
                        .setMessage("稍后您也可以在【我的-设置】中进行密码设置")
                        .setCancelable(false)
                        .setLeft(null)
                        .setRight("好的")
                        .setListener(object : MessageDialog.OnListener {
                            override fun onRight(dialog: Dialog) {
                                IntentUtils.toMainPageOrDevicePage(this@SetPasswordActivity,true)
                                finish()
                            }

                            override fun onLeft(dialog: Dialog) {
                            }
                        }).create().show()
                }
                titleBarBinding.tvRight.visible()
            }
            "find_back" -> {
                mDatabind.tvPhoneHint.text = "身份验证成功，请输入密码"
                titleBarBinding.tvTitle.text = "找回密码"
                titleBarBinding.tvRight.gone()
            }
            "register" -> {
                mDatabind.tvPhoneHint.text = "身份验证成功，请输入密码"
                titleBarBinding.tvTitle.text = "注册帐号"
                mDatabind.btnConfirm.text = "注册并登录"
                titleBarBinding.tvRight.gone()
            }
            else -> {
                titleBarBinding.tvRight.gone()
            }
        }
        // Resetting the field runs the blank branch of the listener above, so the hints start
        // hidden and the confirm button starts disabled at half opacity.
        mDatabind.edtPassword.setText("")
    }

    /**
     * The dialog is built once with the first message, and later calls reuse it without changing
     * the text. It is shown only while the activity is neither finishing nor destroyed.
     */
    override fun showLoading(message: String) {
        if (mDialog == null) {
            mDialog = WaitDialog.Builder(this).setMessage(message).setCancelable(true).create()
        }
        if (!mDialog!!.isShowing && !isFinishing && !isDestroyed) {
            mDialog!!.show()
        }
    }

    /**
     * Does nothing if loading was never shown.
     */
    override fun dismissLoading() {
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
    }

    override fun createObserver() {
        // Only the Success and Error results are acted on.
        mViewModel.setPasswordResult.observeInActivity(this, Observer {
            when (it) {
                is KResult.Success -> {
                    if (from == "register") {
                        ToastUtils.show("注册成功")
                    } else {
                        ToastUtils.show("设置成功")
                    }
                    IntentUtils.toMainPageOrDevicePage(this,true)
                    finish()
                }
                is KResult.Error -> {
                    if (it.message?.isNotEmpty() == true) {
                        ToastUtils.show(it.message)
                    }
                }
            }
        })
    }


    private fun initHintView() {
        mDatabind.clHintOne.visibility = View.GONE
        mDatabind.clHintTwo.visibility = View.GONE
    }

    /**
     * Makes the row visible, then picks its icon and text colour: a passing check uses the normal
     * icon with colour_17b34f, and a failing check uses the error icon with colour_ff4040.
     */
    private fun updateHintView(clHint: ConstraintLayout, ivHint: ImageView, tvHint: TextView, hintFit: Boolean) {
        clHint.visibility = View.VISIBLE
        ivHint.setImageResource(if (hintFit) R.mipmap.ic_edit_hint_normal else R.mipmap.ic_edit_hint_error)
        tvHint.setTextColor(ContextCompat.getColor(this, if (hintFit) R.color.color_17b34f else R.color.color_ff4040))
    }

    /**
     * Has three states: null for empty input gives colour_e3, true gives colour_17b34f and false
     * gives colour_ff4040.
     */
    private fun updateLineView(hintFit: Boolean?) {
        mDatabind.tvLine.setBackgroundColor(
            ContextCompat.getColor(
                this, if (hintFit == null) R.color.color_e3 else if (hintFit == true) R.color.color_17b34f else R.color.color_ff4040
            )
        )
    }

    /**
     * A disabled button is drawn at half opacity.
     */
    private fun updateConfirmView() {
        mDatabind.btnConfirm.isEnabled = newPsdFit
        mDatabind.btnConfirm.alpha = if (newPsdFit) 1f else 0.5f
    }

    override fun layoutId(): Int {
        return R.layout.activity_set_password
    }

}
