/*
 * Shows a device invite code as a QR image and lets the user save that image, copy the code or
 * request a fresh one. Callers go through start(), and initView copies the intent extras into the
 * ViewModel's mDeviceInfoBean and mInviteCode. With both present it generates the QR code at once;
 * with only the device it requests a code first; otherwise it closes. Outcomes come back through
 * requestInviteCodeResult and generateResult, which createObserver turns into toasts or the QR
 * bitmap, while one lazily built WaitDialog serves every loading call.
 */
package com.dratanex.nas.ui.activity.device_invitecode_share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.activity.BaseVmDbActivity
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.business_app.db.DeviceInfoBean
import com.dratanex.common.ext.KResult
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivityDeviceInvitecodeShareBinding
import com.dratanex.nas.databinding.CustomTitleBarBinding
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.IntentUtils
import com.dratanex.nas.utils.UIUtils
import java.io.Serializable

class DeviceShareActivity : BaseVmDbActivity<DeviceShareViewModel, ActivityDeviceInvitecodeShareBinding>() {

    /**
     * Built on the first showLoading call and reused afterwards, so later messages never replace
     * the first one.
     */
    private var mDialog: BaseDialog? = null

    companion object {
        const val EXTRA_STRING_INVITECODE = "extra_string_invitecode"
        const val EXTRA_DEVICE_INFOBEAN = "extra_device_nsdinfobean"
        /**
         * Skips the role check and passes the code straight through; a null code is later stored
         * as "" and triggers a fresh request.
         */
        @JvmStatic
        fun start(context: Context, inviteCode: String?, nsdInfoBean: DeviceInfoBean?) {
            val intent = Intent(context, DeviceShareActivity::class.java)
            intent.putExtra(EXTRA_STRING_INVITECODE, inviteCode)
            // The cast selects the Serializable overload of putExtra, matching
            // getSerializableExtra in initView.
            intent.putExtra(EXTRA_DEVICE_INFOBEAN, nsdInfoBean as Serializable?)
            context.startActivity(intent)
        }

        /**
         * Opens the screen only when the logged-in user's role equals 1. Any other role gets a
         * toast, and with no login info the user is routed to the main or device page instead.
         */
        @JvmStatic
        fun start(context: Context, nsdInfoBean: DeviceInfoBean?) {
            val serverLoginUserInfo = DratanexServerDataManager.getInstance().serverLoginUserInfo
            if (serverLoginUserInfo != null && serverLoginUserInfo.role == 1) {
                val intent = Intent(context, DeviceShareActivity::class.java)
                intent.putExtra(EXTRA_DEVICE_INFOBEAN, nsdInfoBean as Serializable?)
                context.startActivity(intent)
            } else if (serverLoginUserInfo != null && serverLoginUserInfo.role != 1) {
                ToastUtils.show(UIUtils.getString(R.string.app_please_contact_admin))
            } else {
                IntentUtils.toMainPageOrDevicePage(context, true)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(false,
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            .init()

        val binding = CustomTitleBarBinding.bind(mDatabind.customTitleBar.root)
        binding.tvBack.clickNoRepeat { finish() }
        binding.tvTitle.text = "用户邀请"

        // Saves the whole rlQrcode view as an image; the toast appears only when the returned path
        // is non-empty, so a failed save stays silent.
        mDatabind.rlSave.clickNoRepeat {
            val viewSaveToImage = FileUtils.viewSaveToImage(mDatabind.rlQrcode)
            if (!viewSaveToImage.isNullOrEmpty()) {
                ToastUtils.show("已保存到手机相册")
            }
        }
        // Copies whatever mInviteCode holds at tap time; if the clipboard service is unavailable
        // nothing happens and no toast is shown.
        mDatabind.rlCopy.clickNoRepeat {
            // 将文本内容放到系统剪贴板里
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            cm?.let {
                cm.setPrimaryClip(ClipData.newPlainText("Label",
                    mViewModel.mInviteCode.value))
                ToastUtils.show("已复制到剪切板")
            }
        }
        mDatabind.rlRefresh.clickNoRepeat {
            // One 500 ms spin of the refresh icon per tap, running alongside the new code request.
            val animation = AnimationUtils.loadAnimation(this@DeviceShareActivity,
                R.anim.self_rotate_anim)
            animation.duration = 500
            animation.repeatMode = Animation.RESTART
            animation.repeatCount = 0
            mDatabind.ivInviteCodeRefresh.startAnimation(animation)

            mViewModel.adminGetInvitationCode()
        }
        // A missing code extra is stored as "", so the emptiness checks below treat null and empty
        // the same way.
        if (intent != null) {
            mViewModel.mDeviceInfoBean.value = intent.getSerializableExtra(
                EXTRA_DEVICE_INFOBEAN) as DeviceInfoBean?
            mViewModel.mInviteCode.value = intent.getStringExtra(
                EXTRA_STRING_INVITECODE) ?: ""
        }

        when {
            (mViewModel.mDeviceInfoBean.value != null
                    && !TextUtils.isEmpty(mViewModel.mInviteCode.value)) -> {
                // 有邀请码和设备信息
                mViewModel.generateQrCode(mViewModel.mDeviceInfoBean.value!!,
                    mViewModel.mInviteCode.value!!)
            }
            (mViewModel.mDeviceInfoBean.value != null
                    && TextUtils.isEmpty(mViewModel.mInviteCode.value)) -> {
                // 无邀请码有设备信息 进行初始化请求邀请码
                mViewModel.adminGetInvitationCode()
            }
            else -> {
                // Reached whenever no device bean arrived, even if a code did.
                ToastUtils.show("当前未登录设备！")
                finish()
            }
        }


        // Hands the ViewModel to the data-binding layout after its values are filled in.
        mDatabind.vm = mViewModel
    }

    override fun showLoading(message: String) {
        // The builder's message and cancelable flag are fixed here on first use.
        if (mDialog == null) mDialog = WaitDialog.Builder(this)
            .setMessage(message)
            .setCancelable(true)
            .create()
        // Skips showing when the dialog is already visible or the activity is finishing or
        // destroyed, since a window cannot be attached then.
        if (!mDialog!!.isShowing && !isFinishing && !isDestroyed) {
            mDialog!!.show()
        }
    }

    override fun dismissLoading() {
        // Only hides the dialog; the instance is kept for the next showLoading.
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
    }

    override fun createObserver() {
        // Success needs no handling here. For errors, code "8009" gets the contact-admin message,
        // and any other error gets a failure toast with the server message appended when one
        // exists.
        mViewModel.requestInviteCodeResult.observeInActivity(this, Observer {
            when (it) {
                is KResult.Success -> {
                }
                is KResult.Error -> {
                    if (TextUtils.equals("8009", it.errorCode)) {
                        ToastUtils.show(UIUtils.getString(R.string.app_please_contact_admin))
                    } else {
                        if (it.message.isNullOrEmpty()) {
                            ToastUtils.show("请求邀请码失败")
                        } else {
                            ToastUtils.show("请求邀请码失败：${it.message}")
                        }
                    }
                }
                else -> {
                }
            }
        })
        // A successful generation puts the bitmap into ivQrcode, and any failure shows one fixed
        // retry toast.
        mViewModel.generateResult.observeInActivity(this, Observer {
            when (it) {
                is KResult.Success -> {
                    mDatabind.ivQrcode.setImageBitmap(it.data)
                }
                is KResult.Error -> {
                    ToastUtils.show("生成失败，请重试")
                }
                else -> {
                }
            }
        })
    }

    override fun layoutId(): Int {
        return R.layout.activity_device_invitecode_share
    }

}
