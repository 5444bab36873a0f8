/*
 * Provides a screen with one switch that turns background work on or off, using a
 * BackgroundSettingViewModel taken from the application's view model provider. The switch starts
 * from the view model's stored value. Turning it off is saved right away. Turning it on first
 * checks that app notifications are enabled and, on Android O and later, that the "UG_TRANSPORT"
 * channel is not blocked. If either check fails, the switch is reset and a dialog offers to open
 * the system notification settings.
 */
package com.dratanex.nas.ui.activity.back_groundwork

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import androidx.core.app.NotificationManagerCompat
import com.elvishew.xlog.XLog
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.dratanex.base.BaseActivity
import com.dratanex.base.mvvm.BaseApp
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.dialog.MessageDialog
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivityBackgroundSettingBinding
import com.dratanex.nas.databinding.CustomTitleBarBinding
import com.dratanex.widget.SwitchButton

class BackgroundSettingActivity : BaseActivity() {
    val binding by ActivityViewBinding(ActivityBackgroundSettingBinding::class.java, this)
    /**
     * Built on first use from the provider of the BaseApp application rather than from this
     * activity, so the first access throws if the Application does not extend BaseApp.
     */
    private val mViewModel: BackgroundSettingViewModel by lazy {
        val app = application as? BaseApp
            ?: throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
        app.getAppViewModelProvider().get(BackgroundSettingViewModel::class.java)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_background_setting
    }

    override fun getTitleId(): Int {
        return 0
    }

    override fun initView() {
        //更新状态栏字体颜色
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            .init()
        binding.customTitleBar.apply {
            val titlebarBind = CustomTitleBarBinding.bind(root)
            //标题栏
            titlebarBind.tvBack.clickNoRepeat {
                finish()
            }
            titlebarBind.tvTitle.text = getString(R.string.background_work_setting)
        }
        // A null LiveData value counts as off. The value is read once here; later changes to
        // backgroundTask are not observed.
        binding.sbtnSwitch.isChecked = mViewModel.backgroundTask.value ?: false

        // Only switching off is saved at once; switching on goes through the notification check,
        // which may undo it.
        binding.sbtnSwitch.setOnCheckedChangeListener(object :
            SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
                if (isChecked) {
                    checkPushSwitchStatus(view)
                } else {
                    mViewModel.changeBackgroundTask(isChecked)
                }
            }
        })

    }

    /**
     * Saves true only when both the app-wide notification flag and the channel check pass;
     * otherwise the switch is reset and the settings dialog is shown.
     */
    private fun checkPushSwitchStatus(view: SwitchButton) {
        val mNotificationManager = NotificationManagerCompat.from(this)
        val opened = mNotificationManager.areNotificationsEnabled()
        var channelEnable = true
        // Notification channels exist only from Android O, so older versions rely on the app-wide
        // flag alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelEnable = checkNotificationsChannelEnabled(this, "UG_TRANSPORT")
        }
        if (opened && channelEnable) {
            val deviceInfo = "通知权限已经被打开\n" +
                    "手机型号:" + Build.MODEL + "\n" +
                    "SDK版本:" + Build.VERSION.SDK_INT + "\n" +
                    "系统版本:" + Build.VERSION.RELEASE + "\n" +
                    "软件包名:" + packageName
            // Logs the device model, SDK level, release and package once notifications are
            // confirmed enabled.
            XLog.d(deviceInfo)
            mViewModel.changeBackgroundTask(true)
        } else {
            //未开启-去开启
            showBaseDialog(
                R.string.tips,
                R.string.keep_alive_notification_access_deny,
                true,
            ) {
                jumpToNotificationSetting()
            }
            // Runs right after the dialog is shown, so the switch goes back off whichever button
            // the user later picks.
            view.isChecked = false
        }
    }

    /**
     * 检测 channelID 的通知状态
     *
     * @param context
     * @param channelID
     */
    fun checkNotificationsChannelEnabled(context: Context, channelID: String): Boolean {
        val notificationManager =
            context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // A channel counts as enabled unless the user set its importance to IMPORTANCE_NONE.
        return notificationManager.getNotificationChannel(channelID).importance != NotificationManager.IMPORTANCE_NONE
    }

    /**
     * 前往应用系统通知设置界面
     * 跳转失败时前往应用详情设置界面
     */
    private fun jumpToNotificationSetting() {
        // The same Intent is reused by the fallback, so the extras from the first attempt stay on
        // it.
        val intent = Intent()
        try {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, "UG_TRANSPORT")
            // The package and uid are also passed under plain "app_package" and "app_uid" keys,
            // besides the Settings constants.
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // Reached when the notification settings screen cannot be started, in which case the
            // app details screen is opened instead.
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.putExtra("package", packageName)
            startActivity(intent)
        }
    }

    override fun initData() {
    }

    /**
     * The right button runs confirmAction and the left button dismisses the dialog; gravityStart
     * aligns the message to the start instead of the centre.
     */
    private fun showBaseDialog(
        title: Int, message: Int,
        gravityStart: Boolean = false,
        confirmAction: () -> Unit
    ) {
        MessageDialog.Builder(
            this,
            MessageDialog.DialogColorEnum.BLACK_GREEN
        )
            .setTitle(title)
            .setMessage(message)
            .setMessageGravity(if (gravityStart) Gravity.START else Gravity.CENTER)
            .setRight(getString(R.string.sure))
            .setLeft(getString(R.string.cancel))
            .setListener(object : MessageDialog.OnListener {
                override fun onRight(dialog: Dialog) {
                    confirmAction()
                }

                override fun onLeft(dialog: Dialog) {
                    dialog.dismiss()
                }
            })
            .show()
    }
}
