/*
 * Sets a new account password from a single text field, which is checked on every edit. Each check
 * updates two hint rows, the underline colour and whether the confirm button tvGet is enabled. The
 * text watcher and updateConfirmView share one flag, newPsdFit. Tapping tvGet passes the raw text
 * to NewPasswordViewModel.checkVerificationCode. initData observes that view model's loading and
 * result LiveData to show or hide a dialog, show a toast, post an RxBus user-info update event and
 * close the screen.
 */
package com.dratanex.nas.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.hjq.toast.ToastUtils
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.event.EventMsg
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.utils.RxBus
import com.dratanex.nas.utils.StringUtils

class NewPasswordActivity : MyKotlinActivity() {

    /**
     * Created lazily on first access and scoped to this activity through ViewModelProvider(this).
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[NewPasswordViewModel::class.java]
    }

    /**
     * 新密码是否符合条件
     */
    private var newPsdFit = false

    override fun getTitleId() = R.id.titleBar


    /**
     * The neutral state is applied before the watcher and click handlers are attached. newPsdFit
     * starts false, so the confirm button opens disabled at half alpha.
     */
    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.password_set)

        updateLineView(null)
        initHintView()
        updateConfirmView()

        initEditText()
        initClick()
    }

    private fun initHintView() {
        findViewById<ConstraintLayout>(R.id.clHintOne).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.clHintTwo).visibility = View.GONE
        findViewById<ImageView>(R.id.ivClose).visibility = View.GONE
    }

    /**
     * A tri-state value picks the underline colour: null is the neutral colour used for empty
     * input, true is green, false is red.
     */
    private fun updateLineView(isRight: Boolean?) {
        findViewById<TextView>(R.id.tvLine).setBackgroundColor(
            ContextCompat.getColor(
                this,
                when (isRight) {
                    null -> R.color.color_e3
                    true -> R.color.color_17b34f
                    false -> R.color.color_ff4040
                }
            )
        )
    }

    /**
     * Both enabled state and alpha follow newPsdFit. For example, false gives a disabled button at
     * 0.5f, and true gives an enabled button at 1f.
     */
    private fun updateConfirmView() {
        findViewById<TextView>(R.id.tvGet).isEnabled = newPsdFit
        findViewById<TextView>(R.id.tvGet).alpha = if (newPsdFit) 1f else 0.5f
    }

    private fun initEditText() {
        findViewById<EditText>(R.id.etPhone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty input resets everything: the flag becomes false, both hint rows and the
                // clear icon are hidden, and the underline goes neutral.
                if (s.toString().isEmpty()) {
                    newPsdFit = false
                    initHintView()
                    updateLineView(null)
                } else {
                    // Both checks must pass. For example, "abc12" has length 5, so moreSix is
                    // false and newPsdFit is false whatever isPasswordFormatMatch returns. The
                    // first hint and the underline then turn red.
                    val moreSix = s.toString().length >= 6
                    val moreTwelve = StringUtils.isPasswordFormatMatch(s.toString())
                    newPsdFit = moreSix && moreTwelve

                    findViewById<ImageView>(R.id.ivClose).visibility = View.VISIBLE

                    updateHintView(
                        findViewById(R.id.clHintOne),
                        findViewById(R.id.ivHintOne),
                        findViewById(R.id.tvHintOne),
                        moreSix
                    )
                    updateHintView(
                        findViewById(R.id.clHintTwo),
                        findViewById(R.id.ivHintTwo),
                        findViewById(R.id.tvHintTwo),
                        moreTwelve
                    )
                    updateLineView(newPsdFit)
                }
                // This runs in both branches, so the confirm button follows every edit, including
                // a clear.
                updateConfirmView()
            }
        })
    }

    /**
     * Shows the row and colours its icon and text green or red. The hint wording itself is left
     * unchanged.
     */
    private fun updateHintView(
        clView: ConstraintLayout,
        ivView: ImageView,
        tvView: TextView,
        isRight: Boolean
    ) {
        clView.visibility = View.VISIBLE
        ivView.setImageResource(if (isRight) R.mipmap.ic_edit_hint_normal else R.mipmap.ic_edit_hint_error)
        tvView.setTextColor(
            ContextCompat.getColor(
                this,
                if (isRight) R.color.color_17b34f else R.color.color_ff4040
            )
        )
    }

    private fun initClick() {
        findViewById<TextView>(R.id.tvBack).clickThrottle {
            finish()
        }

        findViewById<ImageView>(R.id.ivClose).clickThrottle {
            // Clearing fires afterTextChanged with empty text, which hides this icon again and
            // resets the hints.
            findViewById<EditText>(R.id.etPhone).text.clear()
        }

        findViewById<ImageView>(R.id.ivToggle).clickThrottle {
            val etInput = findViewById<EditText>(R.id.etPhone)

            // The current method is compared to the HideReturns singleton, and anything else
            // counts as hidden. So from the default password masking, the first tap reveals the
            // text and sets the show icon.
            etInput.transformationMethod =
                if (etInput.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
                    findViewById<ImageView>(R.id.ivToggle).setImageResource(R.mipmap.ic_mine_psd_hide)
                    PasswordTransformationMethod.getInstance()
                } else {
                    findViewById<ImageView>(R.id.ivToggle).setImageResource(R.mipmap.ic_mine_psd_show)
                    HideReturnsTransformationMethod.getInstance()
                }

            // After switching the transformation, the cursor is moved to the end of the current
            // text.
            Selection.setSelection(
                etInput.text as Spannable,
                findViewById<EditText>(R.id.etPhone).text.length
            )
        }

        findViewById<TextView>(R.id.tvGet).clickThrottle {
            // The plain text is sent here; hashing is done inside the view model.
            viewModel.checkVerificationCode(findViewById<EditText>(R.id.etPhone).text.toString())
        }
    }

    override fun initData() {
        viewModel.mShowLoading.observe(this) {
            if (it) {
                showDialog()
            } else {
                hideDialog()
            }
        }

        // The result is typed Any. A Boolean means success, while a String is an error message
        // that is shown only when it is non-empty.
        viewModel.mUpdateResult.observe(this) {
            if (it is Boolean) {
                ToastUtils.show(getString(R.string.modify_suc))
                RxBus.getInstance().post(EventMsg("EVENT_USER_INFO_UPDATE"))
                finish()
            } else if (it is String) {
                if (it.isNotEmpty())
                    ToastUtils.show(it)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_password
    }

    companion object {
        /**
         * Starts the screen with no extras.
         */
        fun launchActivity(context: Context) {
            val intent = Intent(context, NewPasswordActivity::class.java)
            context.startActivity(intent)
        }
    }
}
