/*
 * Hosts the navigation fragment for the screen titled "找回密码" and starts the login_navigation graph
 * there with fixed arguments. initView styles the status bar, wires the back button to finish,
 * sets the title and installs the graph. showLoading and dismissLoading share one lazily built
 * WaitDialog held in mDialog.
 */
package com.dratanex.nas.ui.activity.findpwd

import android.os.Bundle
import androidx.navigation.Navigation
import com.gyf.immersionbar.ImmersionBar
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.activity.BaseVmDbActivity
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivityFindPwdBinding
import com.dratanex.nas.databinding.CustomTitleBarBinding

class FindPwdActivity : BaseVmDbActivity<FindPwdViewModel, ActivityFindPwdBinding>(){

    private var mDialog: BaseDialog? = null

    override fun layoutId(): Int {
        return R.layout.activity_find_pwd
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(false, 34)
            .init()
        val tb = CustomTitleBarBinding.bind(mDatabind.customTitleBar.root)
        tb.tvBack.clickNoRepeat {
            finish()
        }
        tb.tvTitle.text = "找回密码"
        // setGraph with this bundle hands an empty phone and smsType 2 to the graph's start
        // destination as its arguments.
        val args = Bundle()
        args.putString("phone","")
        args.putInt("smsType",2)
        Navigation.findNavController(this, R.id.nav_host_fragment).setGraph(R.xml.login_navigation,args)

    }

    override fun createObserver() {

    }

    override fun showLoading(message: String) {
        // The dialog is built only once, on the first call; later calls reuse it and keep the
        // first message.
        if (null == mDialog) {
            mDialog = WaitDialog.Builder(this)
                .setMessage(message)
                .setCancelable(true)
                .create()
        }
        // Showing is skipped while the dialog is visible or the activity is finishing or
        // destroyed, since a dialog cannot be shown on a dead window.
        if (!mDialog!!.isShowing && !isFinishing && !isDestroyed) {
            mDialog!!.show()
        }
    }

    override fun dismissLoading() {
        if (mDialog != null) {
            if (mDialog!!.isShowing) {
                mDialog!!.dismiss()
            }
        }
    }

}
