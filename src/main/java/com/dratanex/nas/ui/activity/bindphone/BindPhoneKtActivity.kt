/*
 * Runs a two-step phone binding screen. It shows the number-entry fragment in nav_host_fragment,
 * copies the openid and openType extras into the shared BindPhoneViewModel, and reacts to that
 * view model's results. When sendSms succeeds, it swaps in the verification fragment, using the
 * phone number the number step stored in inputPhone. When bindResult succeeds, it marks the device
 * login type as online, shows a toast and leaves through IntentUtils. The activity and its
 * fragments share state only through the view model, so inputPhone has to be set before sendSms
 * reports success.
 */
package com.dratanex.nas.ui.activity.bindphone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.activity.BaseVmDbActivity
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.common.ext.KResult
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivityBindPhoneNewBinding
import com.dratanex.nas.databinding.CustomTitleBarBinding
import com.dratanex.nas.utils.IntentUtils

class BindPhoneKtActivity : BaseVmDbActivity<BindPhoneViewModel, ActivityBindPhoneNewBinding>() {


    companion object {
        /**
         * Launches the screen with openid and openType as extras. Either may be null, and then the
         * matching view model field stays null.
         */
        fun start(context: Context, openid: String?, openType: String?) {
            val intent = Intent(context, BindPhoneKtActivity::class.java)
            intent.putExtra(EXTRA_STRING_OPEN_ID, openid)
            intent.putExtra(EXTRA_STRING_OPEN_TYPE, openType)
            context.startActivity(intent)
        }

        const val EXTRA_STRING_OPEN_ID = "extra_string_open_id"
        const val EXTRA_STRING_OPEN_TYPE = "extra_string_open_type"
    }


    private var mOpenid: String? = null
    private var mOpenType: String? = null
    /**
     * The wait dialog is created on first use by showLoading and then kept, so that dismissLoading
     * closes that same instance.
     */
    private var mDialog: BaseDialog? = null

    override fun layoutId(): Int {
        return R.layout.activity_bind_phone_new
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(false, 34)
            .init()
        val titleBar = mDatabind.customTitleBar
        val titleView = CustomTitleBarBinding.bind(titleBar.root)
        val backIv = titleView.tvBack
        backIv.clickNoRepeat {
            finish()
        }
        val tvTitle = titleView.tvTitle
        tvTitle.text = "绑定手机号"
        // The openid/openType values are set up only when an intent is present, and the first step
        // only when there is also no saved state. Fragments read them from the shared view model.
        if (intent != null) {
            mOpenid = intent.getStringExtra(EXTRA_STRING_OPEN_ID)
            mOpenType = intent.getStringExtra(EXTRA_STRING_OPEN_TYPE)
            if (savedInstanceState == null) {
                // Only the number-entry step is added here. After recreation, the fragment manager
                // restores whichever step was showing, so replacing it again would restart the
                // flow. The empty phone and type 4 become the fragment's arguments, and 4 is also
                // the fragment's own default smsType.
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.nav_host_fragment,
                        BindPhoneNumberFragment.newInstance("", 4)
                    )
                    .commit()
            }
            mViewModel.openType = mOpenType
            mViewModel.openid = mOpenid
        }
    }

    /**
     * The message takes effect only when the dialog is first built; later calls reuse it with its
     * first message. Showing is skipped once the activity is finishing or destroyed, so no dialog
     * window is attached to an activity that is going away.
     */
    override fun showLoading(message: String) {
        if (mDialog == null) {
            mDialog = WaitDialog.Builder(this)
                .setMessage(message)
                .setCancelable(true)
                .create()
        }
        // Reading the field into a local value lets the null check and smart cast hold for the
        // rest of the method.
        val dialog = mDialog ?: return
        if (!dialog.isShowing) {
            if (isFinishing || isDestroyed) {
                return
            }
            dialog.show()
        }
    }

    override fun dismissLoading() {
        mDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun createObserver() {
        // On success, the login type is switched to online before navigating away. An error shows
        // a toast only when its message is non-empty. Any other KResult state is ignored.
        mViewModel.bindResult.observeInActivity(this) {
            when (it) {
                is KResult.Success -> {
                    val instance = DratanexServerDataManager.getInstance()
                    instance.setDeviceLoginType(DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE)
                    ToastUtils.show("绑定手机号码成功！")
                    IntentUtils.toMainPageOrDevicePage(this, true)
                }

                is KResult.Error -> {
                    if (!TextUtils.isEmpty(it.message)) {
                        ToastUtils.show(it.message)
                    }
                }

                else -> {

                }
            }
        }
        mViewModel.sendSms.observeInActivity(this) {
            when (it) {
                is KResult.Success -> {

                    // A successful SMS request moves to the code step with the inputPhone the
                    // number step stored just before calling sendPhoneSms, and passes smsType 4
                    // along. No back stack entry is added, so Back closes the screen instead of
                    // returning to the number step.
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.nav_host_fragment,
                            BindPhoneValidFragment.newInstance(
                                mViewModel.inputPhone,
                                4
                            )
                        )
                        .commit()
                }

                is KResult.Error -> {
                    // Unlike bindResult, this shows the message without first checking that it is
                    // non-empty.
                    ToastUtils.show(it.message)
                }

                else -> {
                }
            }
        }
    }


}
