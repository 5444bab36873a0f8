/*
 * Provides the device reboot, shutdown and scheduled power-switch screen for the device currently
 * held by DratanexServerDataManager. Reboot and shutdown clicks pass through the same chain of
 * guards: device info must exist, the user must be an admin, and the user must confirm a dialog
 * before the view model is called. createObserver binds the view model's LiveData to the UI. It
 * also loads the time-switch status on start unless the device is a DH2000, and reloads it
 * whenever the tag_set_time_switch event arrives from the settings flow.
 */
package com.dratanex.nas.ui.activity.time_switch

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.activity.BaseVmDbActivity
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.common.ext.KResult
import com.dratanex.dialog.MessageDialog
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.command.CheckRomVersionViewModelRunnable
import com.dratanex.nas.databinding.ActivityDeviceTimeSwitchBinding
import com.dratanex.nas.databinding.CustomTitleBarBinding
import com.dratanex.nas.ext.EventSetTimeSwitch
import com.dratanex.nas.statistics.StatisticsUtils
import com.dratanex.nas.ui.activity.device_mine.DeviceMineActivity
import com.dratanex.nas.utils.MineUtil
import com.dratanex.nas.utils.UIUtils

class DeviceTimeSwitchActivity :
    BaseVmDbActivity<DeviceTimeSwitchViewModel, ActivityDeviceTimeSwitchBinding>() {
    /**
     * Holds the one wait dialog this screen shows, so dismissLoading can close what showLoading
     * opened.
     */
    var mDialog: BaseDialog? = null

    /**
     * Any earlier dialog is dismissed before a new one is built, so only one stays referenced. The
     * dialog can be cancelled only when the message is empty.
     */
    override fun showLoading(message: String) {
        mDialog?.dismiss();
        mDialog = WaitDialog.Builder(this)
            .setMessage(message)
            .setCancelable(message.isEmpty())
            .create();
        mDialog!!.run {
            // Showing is skipped once the activity is finishing or destroyed, so no dialog is
            // attached to a window that is going away.
            if (!isShowing && !isFinishing && !isDestroyed) {
                mDialog!!.show()
            }
        }
    }

    override fun dismissLoading() {
        // Does nothing when no dialog was created or it is already hidden; the reference is kept.
        mDialog?.run {
            if (isShowing) {
                mDialog!!.dismiss()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(false, 34).init()
        val mDatabind = mDatabind
        val titleBarBinding = CustomTitleBarBinding.bind(mDatabind.customTitleBar.root)
        titleBarBinding.tvBack.clickNoRepeat {
            finish()
        }
        titleBarBinding.tvTitle.text = getString(R.string.device_boot_shutdown_page_title)
        //view
        mDatabind.clReboot.tvLeftHint.text = getString(R.string.title_device_reboot)
        mDatabind.clShutDown.tvLeftHint.text = getString(R.string.title_device_off)
        mDatabind.clTimeSwitch.tvLeftHint.text = getString(R.string.title_device_time_switch_full)
        //click
        mDatabind.clReboot.root.clickNoRepeat {
            //lly0000052 设备重启
            StatisticsUtils.instance.addStatistics("LLY0000052")
            // The guards run in order: device info, then admin rights, then confirmation. A
            // failure at any step shows a toast or stops there, and the reboot request is never
            // sent.
            checkHaveDeviceInfoData {
                checkIsAdmin {
                    showBaseDialog(R.string.reboot_nas,R.string.reboot_tip) {
                        mViewModel.nasDeviceReboot()
                    }
                }
            }
        }

        mDatabind.clShutDown.root.clickNoRepeat {
            //lly0000053 设备关机
            StatisticsUtils.instance.addStatistics("LLY0000053")
            // Uses the same guard chain as reboot and ends in the shutdown request.
            checkHaveDeviceInfoData {
                checkIsAdmin {
                    showBaseDialog(R.string.shutdown_nas,R.string.shutdown_tip) {
                        mViewModel.nasDeviceShutdown()
                    }
                }
            }
        }

        mDatabind.clTimeSwitch.root.clickNoRepeat {
            checkHaveDeviceInfoData {
                // DH2000 devices only get a hint dialog. Other devices post a ROM-version check,
                // and the settings screen opens only when that check calls back
                // onRomVersionLatest.
                if (MineUtil.checkDeviceModelIsDH2000()) MineUtil.showDeviceDH2000HintDialog(this,this)
                else UIUtils.post(CheckRomVersionViewModelRunnable(210620, this, object : CheckRomVersionViewModelRunnable.RomVersionLatestListener {
                    override fun onRomVersionLatest(info: String?) {
                        startActivity(Intent(this@DeviceTimeSwitchActivity, DeviceTimeSwitchSettingActivity::class.java))
                    }
                }))
            }
        }


    }

    override fun createObserver() {
        mViewModel.totalState.observeInActivity(this) {
            // true shows the enabled label and false shows the not-set label.
            mDatabind.clTimeSwitch.tvRightValue.text = if (it) "已开启" else "未设置"
        }
        mViewModel.loadStatus.observeInActivity(this) {
            when (it) {
                is KResult.Success ->{
                }
                is KResult.Error ->{
                }
                else ->{

                }
            }
        }
        // After a shutdown result arrives, the loading dialog stays up for 10 * 1000 = 10000 ms.
        // Only then does it close and the screen switch to DeviceMineActivity.
        mViewModel.shutDownResult.observe(this) {
            mDatabind.clReboot.tvLeftHint.postDelayed({
                dismissLoading()
                val it = Intent()
                it.setClass(this, DeviceMineActivity::class.java)
                startActivity(it)
            }, 10 * 1000L)
        }
        // Refreshes the status row when the settings screen posts its event, so the label matches
        // what was just saved.
        LiveEventBus.get("tag_set_time_switch", EventSetTimeSwitch::class.java).observe(this) {
            mViewModel.loadTimeSwitchStatus()
        }
        // Uses the same DH2000 exclusion as the time-switch click, so that model never requests
        // the status.
        if (!MineUtil.checkDeviceModelIsDH2000()) mViewModel.loadTimeSwitchStatus()

    }

    private fun checkHaveDeviceInfoData(haveDataAction: () -> Unit) {
        val dataManager = DratanexServerDataManager.getInstance()
        // With no current device bound, the action is dropped and only the not-bound toast is
        // shown.
        if (dataManager.currentDeviceInfoBean == null) {
            ToastUtils.show(getString(R.string.error_not_bind_and_login))
        } else {
            haveDataAction.invoke()
        }
    }

    /**
     * 通用alert 对话框
     */
    private fun showBaseDialog(
        title: Int,
        message: Int,
        gravityStart: Boolean = false,
        confirmAction: () -> Unit
    ) {

        // The message is centred unless gravityStart is true. The right button runs confirmAction,
        // and the left button only dismisses the dialog.
        MessageDialog.Builder(
            this,
            MessageDialog.DialogColorEnum.BLACK_GREEN
        ).setTitle(title)
            .setMessage(message)
            .setMessageGravity(if (gravityStart) Gravity.START else Gravity.CENTER)
            .setRight(getString(R.string.sure))
            .setLeft(getString(R.string.cancel))
            .setListener(object : MessageDialog.OnListener {
                override fun onRight(dialog: Dialog) {
                    confirmAction.invoke()
                }

                override fun onLeft(dialog: Dialog) {
                    dialog.dismiss()
                }

            })
            .show()

    }

    private fun checkIsAdmin(adminNextAction: () -> Unit) {
        // Non-admin users get a contact-admin toast instead of the action.
        if (MineUtil.isAdminUser()) {
            adminNextAction.invoke()
        } else {
            ToastUtils.show(UIUtils.getString(R.string.app_please_contact_admin))
        }
    }
    override fun layoutId() = R.layout.activity_device_time_switch
}
