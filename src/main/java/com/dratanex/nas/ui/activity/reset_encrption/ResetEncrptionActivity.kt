/*
 * Confirmation screen for resetting storage space. The user must tick a checkbox and type a phrase
 * that matches a string resource before the reset request is sent. Tapping the warning row toggles
 * the checkbox. The throttled button checks both conditions in order and shows a toast for the
 * first one that fails. On success, resetSpace hides the loading state, shows a toast and finishes
 * with a result. On error, it only hides the loading state and shows a toast, so the screen stays
 * open for another try.
 */
package com.dratanex.nas.ui.activity.reset_encrption

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import com.hjq.toast.ToastUtils
import com.dratanex.DratanexNasClient
import com.dratanex.common.callback.UGCallBack
import com.dratanex.nas.R
import com.dratanex.nas.common.MyActivity
import com.dratanex.nas.ext.clickThrottle

class ResetEncrptionActivity : MyActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_reset_encrption
    }

    override fun getTitleId(): Int {
        return R.id.titleBar
    }

    override fun initView() {
        // The whole warning row flips the checkbox, so tapping its text works as well as tapping
        // the box.
        findViewById<LinearLayout>(R.id.llWarning).setOnClickListener { view: View? ->
            findViewById<AppCompatCheckBox>(
                R.id.checkbox
            ).isChecked = !findViewById<AppCompatCheckBox>(R.id.checkbox).isChecked
        }
        findViewById<Button>(R.id.loginButton).clickThrottle {
            // The checkbox is checked first; while it is unticked, the typed text is never
            // examined.
            if (findViewById<AppCompatCheckBox>(R.id.checkbox).isChecked) {
                val trim = findViewById<EditText>(R.id.editText).text.toString().trim()
                // The input is trimmed, so surrounding spaces still match, but the comparison is
                // otherwise exact and case-sensitive.
                if (trim.isNotEmpty() && trim == getString(R.string.app_encrption_reset_confirm)) {
                    resetSpace()
                } else {
                    toast(R.string.app_encrption_reset_please)
                }
            } else {
                toast(R.string.app_please_check)
            }
        }
    }

    override fun initData() {}

    fun resetSpace() {
        showLoading()
        addDispose(
            DratanexNasClient.FILE.resetSpace(object : UGCallBack<Any?>() {
                override fun onSuccess(body: Any?) {
                    showComplete()
                    ToastUtils.show(R.string.app_reset_success)
                    finishResult()
                }

                override fun onError(errorCode: String?, e: Throwable?) {
                    showComplete()
                    ToastUtils.show(R.string.app_reset_error)
                }

                // Nothing is left to do here, because onSuccess and onError each clear the loading
                // state.
                override fun onCompleted() {}
            })
        )
    }

}
