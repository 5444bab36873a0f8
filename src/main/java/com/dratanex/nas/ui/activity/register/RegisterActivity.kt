/*
 * Hosts the account-registration flow. On start it darkens the status bar text, makes the title
 * bar's back button close the screen, and loads a navigation graph into the nav host with
 * arguments marking the flow as registration. Fragments in that graph do the actual work. The
 * activity supplies a loading dialog through showLoading and dismissLoading, which reuse one
 * dialog instance.
 */
package com.dratanex.nas.ui.activity.register

import android.os.Bundle
import android.view.WindowManager
import androidx.navigation.Navigation
import com.gyf.immersionbar.ImmersionBar
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.activity.BaseVmDbActivity
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivityRegisterBinding
import com.dratanex.nas.databinding.CustomTitleBarBinding

class RegisterActivity : BaseVmDbActivity<RegisterViewModel, ActivityRegisterBinding>() {
    /**
     * Created on the first showLoading call and then reused, so later messages passed to
     * showLoading are not applied to it.
     */
    private var mDialog: BaseDialog? = null

    override fun layoutId(): Int = R.layout.activity_register

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .init()
        val titleBarBinding = CustomTitleBarBinding.bind(mDatabind.customTitleBar.root)

        titleBarBinding.tvBack.clickNoRepeat {
            finish()
        }
        titleBarBinding.tvTitle.text = "注册帐号"

        // These arguments go to the graph's start destination; the phone value is left empty.
        val bundle = Bundle()
        val mPhone: String = ""
        val mSmsType = 1 //注册
        bundle.putString("phone", mPhone)
        bundle.putInt("smsType", mSmsType)
        val navigation = Navigation.findNavController(this, R.id.nav_host_fragment)
        // setGraph with a bundle installs the graph at runtime and hands the bundle to its start
        // destination as arguments.
        navigation.setGraph(R.xml.login_navigation, bundle)
    }

    override fun createObserver() {
    }

    override fun showLoading(message: String) {
        if (null == mDialog) {
            mDialog = WaitDialog.Builder(this)
                .setMessage(message)
                .setCancelable(true)
                .create()
        }
        // Showing a dialog on a finishing or destroyed activity would fail, so the dialog is shown
        // only while the activity is still alive and the dialog is not already visible.
        if (!mDialog!!.isShowing && !this.isFinishing() && !this.isDestroyed()) {
            mDialog!!.show()
        }
    }

    override fun dismissLoading() {
        // Does nothing if showLoading was never called.
        mDialog?.run {
            if (this.isShowing) {
                this.dismiss()
            }
        }
    }
}
