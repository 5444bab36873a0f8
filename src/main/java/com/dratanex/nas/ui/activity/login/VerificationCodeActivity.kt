/*
 * Hosts the verification-code screen. initView reads phone, smsType, deviceId and bid from the
 * intent extras, adds one VerificationCodeFragment to fragment_container, and sets the title from
 * smsType. Loading is shown through a single WaitDialog that showLoading builds on first use and
 * dismissLoading hides. createObserver registers nothing.
 */
package com.dratanex.nas.ui.activity.login

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.activity.BaseVmActivity
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivityVerificationCodeBinding
import com.dratanex.nas.databinding.CustomTitleBarBinding
import com.dratanex.nas.utils.KeyBoardUtils

class VerificationCodeActivity : BaseVmActivity<VerificationCodeViewModel>() {

    val binding by ActivityViewBinding(ActivityVerificationCodeBinding::class.java, this)
    private var mDialog: BaseDialog? = null
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar
            .with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(false, 34)
            .init()


        /***
         * 设置titleBar
         */
        val tBinding = CustomTitleBarBinding.bind(binding.customTitleBar.getRoot())
        tBinding.tvBack.clickNoRepeat {
            KeyBoardUtils.closeKeyboard(this)
            finish()
        }

        // Missing extras fall back to an empty string or 0, so the screen still opens without
        // them.
        val phone =intent.extras?.getString("phone", "")?:""
        val smsType = intent.extras?.getInt("smsType", 0) ?: 0
        val deviceId=intent.extras?.getInt("deviceId", 0)?:0
        val bid = intent.extras?.getString("bid", "")?:""
        // For smsType 8 the fragment gets bid when it is non-empty and deviceId otherwise. For
        // example, bid "" with deviceId 5 takes the deviceId overload. Other types pass only phone
        // and smsType.
        if (smsType == 8) {
            if (bid.isNotEmpty()) {
                supportFragmentManager.beginTransaction().add(R.id.fragment_container, VerificationCodeFragment.newInstance(phone,smsType,bid)).commit()
            } else {
                supportFragmentManager.beginTransaction().add(R.id.fragment_container, VerificationCodeFragment.newInstance(phone,smsType,deviceId)).commit()
            }
        } else {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, VerificationCodeFragment.newInstance(phone,smsType)).commit()
        }
        //标题内容
        tBinding.tvTitle.text = when (smsType) {
            1 -> {
                "注册帐号"
            }

            2 -> {
                //忘记密码
                "找回密码"
            }
            8->{
                "身份验证"
            }
            else -> ""
        }



    }

    override fun showLoading(message: String) {
        // The dialog is built once with the first message and reused afterwards, so a different
        // message passed on a later call is not applied.
        if (mDialog == null) {
            mDialog = WaitDialog.Builder(this)
                .setMessage(message)
                .setCancelable(true)
                .create()
        }
        // Showing is skipped when the dialog is already visible or the activity is finishing or
        // destroyed, so no dialog is shown on a window that is going away.
        if (!mDialog!!.isShowing && !isFinishing && !isDestroyed) {
            mDialog!!.show()
        }

    }

    override fun dismissLoading() {
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_verification_code
    }

    override fun createObserver() {
    }

}
