/*
 * Shows one user's profile on the device and lets the current user change that user's USB
 * permission, ban or unban them, delete them, or hand over the admin role. The user record arrives
 * as a serializable intent extra, seeds the switches in initViews, and is replaced whenever the
 * view model publishes a fresh detail, which onResume requests. Each switch or dialog action calls
 * one view-model method, and a matching observer in createObserver reports the result, reverts the
 * switch on failure or closes dialogs. The SMS transfer dialog and its builder are kept in fields
 * so those observers can reach them after the click handler returns.
 */
package com.dratanex.nas.ui.activity.usb_permission

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.elvishew.xlog.XLog
import com.hjq.toast.ToastUtils
import com.dratanex.DratanexNasDataManager
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.ext.view.textColor
import com.dratanex.business_app.appmodel.server.ServerFullUserInfoBean
import com.dratanex.dialog.MessageDialog
import com.dratanex.dialog.MessageWithCheckBoxDialog
import com.dratanex.nas.R
import com.dratanex.nas.common.MyVmDbActivity
import com.dratanex.nas.databinding.ActivityUsbPermissionBinding
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.MineUtil
import com.dratanex.nas.utils.StringUtils
import com.dratanex.nas.utils.dpToPx
import com.dratanex.nas.utils.makeGone
import com.dratanex.nas.utils.makeVisible
import com.dratanex.nas.widget.DeliverAdminSmsDialog
import com.dratanex.widget.SwitchButton

import java.math.BigDecimal
import java.math.RoundingMode

class UsbPermissionActivity : MyVmDbActivity<UsbPermissionViewModel, ActivityUsbPermissionBinding>() {
    /**
     * Holds the user being edited. It is set by initIntent and overwritten by every
     * userInfoLiveData emission, so the listeners always send the latest user number.
     */
    lateinit var userInfo: ServerFullUserInfoBean
    override fun getTitleBarId(): Int {
        return R.id.titleBar
    }

    override fun layoutId(): Int {
        return R.layout.activity_usb_permission
    }

    /**
     * initIntent must run before the listeners are attached, because they and onResume read
     * userInfo.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        initIntent()
        // Checked sends permission 2 and unchecked sends 0, the same values initIntent reads back,
        // where 2 means checked and -1 hides the control.
        mDatabind.changePermission.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button: SwitchButton?, isChecked: Boolean) {
                if (isChecked){
                    mViewModel.setUserUsbPermission(2,userInfo.dratanex_no)
                }else{
                    mViewModel.setUserUsbPermission(0,userInfo.dratanex_no)
                }
            }
        })
        mDatabind.banUser.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button: SwitchButton?, isChecked: Boolean) {
                // The switch is checked when the user is banned, so its state is inverted into the
                // enable flag: checking it sends false.
                mViewModel.enableOrDisableUser(userInfo.dratanex_no, !isChecked)
            }
        })
        mDatabind.deleteUser.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // The title and checkbox ask to confirm deletion and to clear the user's uploaded
                // data. Confirming passes the checkbox state to deleteCommonUsr, and the
                // deleteUser observer closes this screen once deletion succeeds.
                MessageWithCheckBoxDialog.Builder(this@UsbPermissionActivity)
                    .setTitle(String.format("确定删除该用户“%s”？",MineUtil.getNickName(userInfo)))
                    .setCheckBoxText("清除该用户上传的所有数据")
                    .setCheckBoxForce(true)
                    .setListener(object : MessageWithCheckBoxDialog.OnListener {
                        override fun onConfirm(
                            dialog: Dialog,
                            content: String,
                            checkBox: CheckBox
                        ): Boolean {
                            XLog.d(checkBox.isChecked)
                            mViewModel.deleteCommonUsr(userInfo.dratanex_no, checkBox.isChecked)
                            return true
                        }

                        override fun onCancel(dialog: Dialog) {

                        }
                    })
                    .create().show()
            }
        })

        // Admin transfer takes two dialogs: a warning that each device has only one admin, then an
        // SMS-code dialog kept in mBaseDialog so the observers can update or close it.
        mDatabind.changeAdmin.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                MessageDialog.Builder(this@UsbPermissionActivity, MessageDialog.DialogColorEnum.BLACK_GREEN)
                    .setTitle("确认转让您的管理员身份？")
                    .setMessage(String.format("每台设备只有一个管理员！身份转让给“%s”后，您将失去该设备的管理员权限",MineUtil.getNickName(userInfo)))
                    .setRight(getString(R.string.confirm))
                    .setLeft(getString(R.string.cancel))
                    .setListener(object : MessageDialog.OnListener {

                        override fun onRight(dialog: Dialog) {//确认
                            // Transfer needs the logged-in cloud account, whose phone number
                            // receives the code. Without one, a toast is shown and no SMS dialog
                            // opens.
                            val userBean = DratanexNasDataManager.getInstance().userInfo
                            if (userBean == null) {
                                ToastUtils.show("还未登录云帐号！")
                                return
                            }
                            var phoneNumber = userBean!!.phoneNo
                            if (StringUtils.isPhoneNumber(phoneNumber)) {
                                // Masks the middle digits for display, keeping the first three
                                // characters and everything from index 7. For example, 12345678901
                                // becomes 123****8901.
                                val phone_number_pre = phoneNumber!!.substring(0, 3)
                                val phone_number_end = phoneNumber.substring(7, phoneNumber.length)
                                phoneNumber = "$phone_number_pre****$phone_number_end"
                            }
                            mDialogBuilder =
                                DeliverAdminSmsDialog.Builder(this@UsbPermissionActivity)
                                    .setTitle("确认转让")
                                    .setCancelable(false)
                                    .setMessage(String.format("本次操作需要短信确认，校验码发送至您的手机%s", phoneNumber))
                                    .setContent("")
                                    .setConfirm(getString(R.string.confirm))
                                    .setCancel(getString(R.string.cancel))
                                    .setListener(object : DeliverAdminSmsDialog.OnListener {
                                        // Returning false here and dismissing only in onCancel
                                        // leaves the dialog open while the code is checked. The
                                        // changeAdminLiveData observer dismisses it on success,
                                        // and on failure it stays open for another try.
                                        override fun onConfirm(dialog: Dialog, content: String): Boolean {
                                            if (!TextUtils.isEmpty(content.trim())) {
                                                mViewModel.deliverAdmin(userInfo.dratanex_no,content.trim())
                                            } else {
                                                ToastUtils.show("请输入短信验证码")

                                            }
                                            return false
                                        }

                                        override fun onCancel(dialog: Dialog) {
                                            dialog.dismiss()
                                        }

                                        // The action button asks for the SMS code. The phone
                                        // number is checked again before sending, and the
                                        // sendSmsMessageLiveData observer later updates this
                                        // button through changeActionState.
                                        override fun onActionButton(
                                            dialog: Dialog,
                                            button: TextView
                                        ): Boolean {
                                            if (!StringUtils.isPhoneNumber(userBean!!.phoneNo)) {
                                                ToastUtils.show("手机号码不合法")
                                                return false
                                            }
                                            mViewModel.sendDeliverDeviceAdminSmsCode( )
                                            return true
                                        }
                                    })
                            // Both fields are assigned only here and read by the observers in
                            // createObserver.
                            mBaseDialog =
                                mDialogBuilder?.create()
                            mBaseDialog?.show()
                        }

                        override fun onLeft(dialog: Dialog) {//取消

                        }
                    })
                    .create().show()
            }
        })
    }

    override fun createObserver() {
        mViewModel.deleteUser.observeInActivity(this, Observer {
            ToastUtils.show("删除成功")
            finish()
        })
        // On failure the switch is flipped back to its previous state. The warning text is then
        // chosen from the switch's final state, so it matches whatever is shown after a success or
        // a rollback.
        mViewModel.setUsbAuthLiveData.observeInActivity(this, Observer {
            if (it){
                ToastUtils.show("设置成功")
            }else{
                mDatabind.changePermission.setSwitchButtonChecked(!mDatabind.changePermission.isSwitchButtonChecked,false)
            }
            if (mDatabind.changePermission.isSwitchButtonChecked){
                mDatabind.warningChangePermission.text = getString(R.string.app_change_permission_warning)
            }else{
                mDatabind.warningChangePermission.text = getString(R.string.app_change_permission_warning_open)
            }
        })
        // A successful ban change reloads the user detail, so the status label is redrawn through
        // userInfoLiveData. A failure only reverts the switch.
        mViewModel.setUserActiveStatus.observeInActivity(this, Observer {
            if (it){
                ToastUtils.show("设置成功")
                mViewModel.getUserDetail(userInfo.dratanex_no)
            }else{
                mDatabind.banUser.setSwitchButtonChecked(!mDatabind.banUser.isSwitchButtonChecked, false)
            }
        })

        // Every fresh detail replaces userInfo and redraws the header, status, times and storage.
        // initIntent does not redraw the switches again, so their state comes from the intent or
        // from the user's own toggling.
        mViewModel.userInfoLiveData.observeInActivity(this, Observer {
                userInfo = it
                refreshView()
        })

        mViewModel.sendSmsMessageLiveData.observeInActivity(this,
            Observer {
                // Only a successful send reaches the toast and changeActionState, and only while
                // the SMS dialog is still showing. A failed send produces no feedback here.
                if (it.isSuccess) {
                    if (mBaseDialog != null && mBaseDialog!!.isShowing()) {
                        ToastUtils.show(
                            if (it.isSuccess) "转让短信验证码发送成功" else "转让短信验证码发送失败,请重试"
                        )
                        mDialogBuilder!!.changeActionState(it.isSuccess)
                    }
                }
            })
        // On failure the server's error message is appended to the toast when one is present;
        // otherwise a generic failure toast is shown.
        mViewModel.changeAdminLiveData.observeInActivity(this,
            Observer {
                if (it.isSuccess) {
                    ToastUtils.show("转让成功！您当前已经不是管理员了。");
                    if (mBaseDialog != null && mBaseDialog!!.isShowing()) {
                        mBaseDialog!!.dismiss()
                    }
                } else {
                    if (!TextUtils.isEmpty(it.errorMessage)) {
                        ToastUtils.show("转让失败：" + it.errorMessage);
                    } else {
                        ToastUtils.show("转让失败");
                    }
                }
            })
    }
    var mBaseDialog: BaseDialog? = null
    var mDialogBuilder: DeliverAdminSmsDialog.Builder? = null
    /**
     * Reads the user from the intent extra key ServerFullUserInfoBean. A missing extra shows a
     * data-error toast and finishes the activity before userInfo is assigned.
     */
    fun initIntent() {
        val userInfo = intent.getSerializableExtra("ServerFullUserInfoBean")  as ServerFullUserInfoBean?
        if (userInfo==null){
            ToastUtils.show("数据错误")
            finish()
            return
        }
        this.userInfo = userInfo
        // A permission of -1 hides both the USB switch and its warning. Any other value shows
        // them, with the switch checked only for 2.
        if (userInfo.permission == -1){
           mDatabind.changePermission.makeGone()
            mDatabind.warningChangePermission.makeGone()
        }else{
            mDatabind.changePermission.makeVisible()
            mDatabind.warningChangePermission.makeVisible()
            mDatabind.changePermission.setSwitchButtonChecked(this.userInfo.permission ==2,false)
            if (this.userInfo.permission ==2){
                mDatabind.warningChangePermission.text = getString(R.string.app_change_permission_warning)
            }else{
                mDatabind.warningChangePermission.text = getString(R.string.app_change_permission_warning_open)
            }
        }
        // Any status other than 1 counts as banned. refreshView applies the same rule when it
        // labels the user as forbidden.
        mDatabind.banUser.setSwitchButtonChecked(this.userInfo.status != 1, false)

    }
    /**
     * Re-fetches the user on every return to the screen, including the first start, so the header
     * always comes from the server rather than only from the intent.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getUserDetail(userInfo.dratanex_no)
    }

    /**
     * Fills the header from userInfo. Avatars ending in .gif, case-insensitively, load as animated
     * images, and every avatar is cropped to a circle with a default avatar as fallback.
     */
    fun refreshView() {
        userInfo?.let { userBean ->
            val imgUrl = userBean.image

            if (imgUrl.lowercase().endsWith(".gif")) {
                Glide.with(this)
                    .asGif()
                    .load(userBean.image)
                    .placeholder(R.mipmap.ic_mine_default_avatar)
                    .error(R.mipmap.ic_mine_default_avatar)
                    .circleCrop()
                    .into(mDatabind.ivLogo)
            } else {
                Glide.with(this)
                    .load(userBean.image)
                    .placeholder(R.mipmap.ic_mine_default_avatar)
                    .error(Glide.with(this).load(R.mipmap.ic_mine_default_avatar).circleCrop())
                    .circleCrop()
                    .into(mDatabind.ivLogo)
            }

            // A status of 1 means active, shown as online or offline by is_connecting == 1. Any
            // other status shows the forbidden label in red.
            if (userBean.status == 1) {
                if (userBean.is_connecting == 1) {
                    mDatabind.tvStatus.text = getString(R.string.app_user_detail_online)
                    mDatabind.tvStatus.textColor(R.color.color_green_edit)
                    mDatabind.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.bg_user_status_online, 0, 0, 0
                    )
                    mDatabind.tvStatus.compoundDrawablePadding = dpToPx(4, this)
                } else {
                    mDatabind.tvStatus.text = getString(R.string.app_user_detail_offline)
                    mDatabind.tvStatus.textColor(R.color.colorSelect)
                    mDatabind.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.bg_user_status_offline, 0, 0, 0
                    )
                    mDatabind.tvStatus.compoundDrawablePadding = dpToPx(4, this)
                }
            } else {
                mDatabind.tvStatus.text = getString(R.string.app_user_detail_forbidden)
                mDatabind.tvStatus.textColor("#FFFF4040")
                mDatabind.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.bg_user_status_forbidden, 0, 0, 0
                )
                mDatabind.tvStatus.compoundDrawablePadding = dpToPx(4, this)
            }

            mDatabind.tvName.text = MineUtil.getNickName(userBean)

            // atime and login_time are in seconds and are multiplied by 1000 to get milliseconds.
            // A login_time of zero or less shows "-".
            mDatabind.tvAttachTime.text = getString(
                R.string.app_user_attach_time,
                DateFormatUtil.formatDateLocal(userBean.atime.toLong() * 1000)
            )
            mDatabind.sivLoginTime.setTvDescription(
                if (userBean.login_time > 0) {
                    DateFormatUtil.formatDateLocalMin(userBean.login_time * 1000)
                } else {
                    "-"
                }
            )
            mDatabind.sivLoginTime.setTvDescriptionTextSize(16)
            // The percentage is a fraction that is scaled to percent and truncated to two decimals
            // through a BigDecimal built from its string form. For example, 0.123456 becomes
            // 12.34. Values up to 0.0001, which is 0.01%, show a less-than-0.01 label instead.
            mDatabind.tvSpace.text = Formatter.formatFileSize(this, userBean.user_space) + "(" + (if (userBean.percentage > 0.0001) {
                BigDecimal((userBean.percentage * 100).toString()).setScale(2, RoundingMode.DOWN).toPlainString()
            } else {
                "小于0.01"
            }) + "%)"
            mDatabind.sivLoginTime.setTitleSize(16)
        }
    }
}
