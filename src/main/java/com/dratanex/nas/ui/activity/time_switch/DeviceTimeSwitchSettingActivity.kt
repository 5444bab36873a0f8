/*
 * Hosts the screen for setting a device's scheduled power-on and power-off times, backed by
 * DeviceTimeSwitchViewModel. createObserver binds the view model's two configs to their time and
 * repeat labels, then asks the view model to load the current settings. The time picker and
 * WeekDayPickerFragment edit those configs, and any edit sets settingChange, which enables the
 * initially disabled save button. Saving first rejects boot and shutdown times that fall too close
 * together. It then asks for confirmation, calls setTimeSwitch, and closes the screen once
 * setResult emits.
 */
package com.dratanex.nas.ui.activity.time_switch

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.github.gzuliyujiang.wheelpicker.TimePicker
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.github.gzuliyujiang.wheelpicker.impl.SimpleTimeFormatter
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.activity.BaseVmDbActivity
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.base.mvvm.ext.view.gone
import com.dratanex.base.mvvm.ext.view.visible
import com.dratanex.common.ext.KResult
import com.dratanex.dialog.MessageDialog
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivityDeviceTimeSwitchSettingBinding
import com.dratanex.nas.databinding.CustomTitleBarBinding
import com.dratanex.nas.utils.UIUtils
import kotlin.math.abs

/**
 * 设备定时开关机设置
 */
class DeviceTimeSwitchSettingActivity : BaseVmDbActivity<DeviceTimeSwitchViewModel, ActivityDeviceTimeSwitchSettingBinding>() {

    /**
     * Keys 0 to 6 give the day labels, with 0 as Sunday. Lookups go through getDisplayName, which
     * takes the day modulo 7, so a day of 7 also shows as Sunday.
     */
    private val weekDayMap = mapOf(
        0 to "周日",
        1 to "周一",
        2 to "周二",
        3 to "周三",
        4 to "周四",
        5 to "周五",
        6 to "周六",
    )

    /**
     * Holds a single wait dialog, created lazily and reused across every showLoading call.
     */
    private var mDialog: BaseDialog? = null

    override fun layoutId() = R.layout.activity_device_time_switch_setting

    override fun showLoading(message: String) {
        // The message is only applied when the dialog is first built, so a later call with a
        // different text keeps the first message.
        if (mDialog == null) {
            mDialog = WaitDialog.Builder(this)
                .setMessage(message)
                .setCancelable(true)
                .create()
        }
        // Showing is skipped while the activity is finishing or destroyed, and while the dialog is
        // already visible.
        if (mDialog?.isShowing == false && !isFinishing && !isDestroyed) {
            mDialog?.show()
        }
    }

    override fun dismissLoading() {
        mDialog?.let { if (it.isShowing) it.dismiss() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN + WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .init()

        mDatabind.customTitleBar.run {
            CustomTitleBarBinding.bind(this.root).run {
                tvBack.clickNoRepeat { finish() }
                tvTitle.text = getString(R.string.time_switch_page_title)
                tvRight.visible()
                tvRight.text = getString(R.string.time_switch_save)
                tvRight.clickNoRepeat {
                    // The three-minute gap check only runs when both the boot and the shutdown
                    // switch are on; otherwise saving goes straight to the confirmation dialog.
                    var shortTimeFlag = false
                    //开机和关机都开启时，才进行短时间验证
                    if (mViewModel.bootSwitch.value && mViewModel.shutDownSwitch.value) {
                        val bootConfig = mViewModel.bootConfig.value!!
                        val shutdownConfig = mViewModel.shutDownConfig.value!!
                        val repeatTimeList = arrayListOf<RepeatTime>()
                        // When either config has no repeat days, both times are placed on day 0
                        // and day 1. This lets a late time on one day be compared with an early
                        // time on the next.
                        if (bootConfig.frequency.isEmpty() || shutdownConfig.frequency.isEmpty()) {
                            repeatTimeList.run {
                                add(RepeatTime(true, 0, bootConfig.hour, bootConfig.minute))
                                add(RepeatTime(true, 1, bootConfig.hour, bootConfig.minute))
                                add(RepeatTime(false, 0, shutdownConfig.hour, shutdownConfig.minute))
                                add(RepeatTime(false, 1, shutdownConfig.hour, shutdownConfig.minute))
                            }
                            shortTimeFlag = checkShortTime(repeatTimeList)
                        } else {
                            // Day 0 is added a second time as day 7. That way a Saturday entry can
                            // be compared with the Sunday that follows it.
                            bootConfig.frequency.forEach {
                                repeatTimeList.add(RepeatTime(true, it, bootConfig.hour, bootConfig.minute))
                                if (it == 0) {
                                    repeatTimeList.add(RepeatTime(true, 7, bootConfig.hour, bootConfig.minute))
                                }
                            }
                            shutdownConfig.frequency.forEach {
                                repeatTimeList.add(RepeatTime(false, it, shutdownConfig.hour, shutdownConfig.minute))
                                if (it == 0) {
                                    repeatTimeList.add(RepeatTime(false, 7, shutdownConfig.hour, shutdownConfig.minute))
                                }
                            }
                            //如果只有一项，直接通过
                            shortTimeFlag = if (repeatTimeList.size >= 2) {
                                checkShortTime(repeatTimeList)
                            } else {
                                false
                            }
                        }
                    }
                    if (shortTimeFlag) {
                        ToastUtils.show("时间间隔不能小于3分钟")
                        return@clickNoRepeat
                    }

                    // The check passed, so confirmation is still required. Only the right button
                    // saves, and the dialog's listener does not dismiss it there; the screen
                    // closes later through setResult.
                    MessageDialog.Builder(this@DeviceTimeSwitchSettingActivity, MessageDialog.DialogColorEnum.BLACK_GREEN)
                        .setTitle(R.string.tips)
                        .setMessage(R.string.time_switch_shutdown_tip)
                        .setMessageGravity(Gravity.START)
                        .setRight(getString(R.string.save))
                        .setLeft(getString(R.string.cancel))
                        .setListener(object : MessageDialog.OnListener {
                            override fun onRight(dialog: Dialog) {
                                mViewModel.setTimeSwitch()
                            }

                            override fun onLeft(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        }).show()
                }
                // The save button starts dimmed and disabled. The settingChange observer turns it
                // on once something is edited.
                tvRight.alpha = 0.4f
                tvRight.isEnabled = false
            }
        }

        mDatabind.sbtnBoot.setOnClickListener {
            // Each tap sends the opposite of the switch's current view model value. The view model
            // decides the new state.
            mViewModel.switchAutoBootOnTime(!mViewModel.bootSwitch.value)
        }
        mDatabind.sbtnShutdown.setOnClickListener {
            mViewModel.switchAutoShutDownOnTime(!mViewModel.shutDownSwitch.value)
        }

        mDatabind.rlBootTime.clickNoRepeat { onTime24(it, true) }
        mDatabind.rlBootRepeat.clickNoRepeat {
            WeekDayPickerFragment(true).show(supportFragmentManager, "BootWeekDayPickerFragment")
        }
        mDatabind.rlShutdownTime.clickNoRepeat { onTime24(it, false) }
        mDatabind.rlShutdownRepeat.clickNoRepeat { WeekDayPickerFragment(false).show(supportFragmentManager, "ShutDownWeekDayPickerFragment") }

        mDatabind.vm = mViewModel
    }

    /**
     * Sorts the list in place using RepeatTime's own ordering, so the caller's list is reordered.
     * It then walks each neighbouring pair, indexes 0 through size minus 2. It returns true as
     * soon as a boot entry and a shutdown entry sit next to each other with totals that differ by
     * 3 or less. Lists with fewer than two items give an empty loop and return false.
     */
    fun checkShortTime(repeatTimeList: ArrayList<RepeatTime>): Boolean {
        repeatTimeList.sort()
        println(repeatTimeList)
        for (index in 0..repeatTimeList.size - 2) {
            println("index:$index")
            if (repeatTimeList[index].boot != repeatTimeList[index + 1].boot && abs(repeatTimeList[index].total - repeatTimeList[index + 1].total) <= 3) {
                return true
            }
        }
        return false
    }

    override fun createObserver() {
        // Drives the save button: full opacity and enabled when true, 0.4 alpha and disabled when
        // false.
        mViewModel.settingChange.observe(this) {
            mDatabind.customTitleBar.tvRight.run {
                alpha = if (it) 1f else 0.4f
                isEnabled = it
            }
        }

        mViewModel.bootConfig.observe(this) {
            mDatabind.tvBootTime.text = getShowTime(it)
            mDatabind.tvBootRepeatTime.text = getFrequencyString(it)
        }

        mViewModel.shutDownConfig.observe(this) {
            mDatabind.tvShutdownTime.text = getShowTime(it)
            mDatabind.tvShutdownRepeatTime.text = getFrequencyString(it)
        }

        // Success needs no action. Errors show a toast only when they carry a non-empty message.
        mViewModel.loadStatus.observeInActivity(this) {
            when (it) {
                is KResult.Success -> {}

                is KResult.Error -> {
                    if (!it.message.isNullOrEmpty()) {
                        ToastUtils.show(it.message)
                    }
                }
            }
        }

        // A successful save shows a toast and closes the screen.
        mViewModel.setResult.observeInActivity(this) {
            ToastUtils.show("保存成功")
            finish()
        }

        // Runs after every observer above is registered, so the loaded status and configs reach
        // the views.
        mViewModel.loadTimeSwitchStatus()
    }

    /**
     * 加载24小时TimePicker
     */
    private fun onTime24(view: View, boot: Boolean) {
        // Opens a 24-hour picker for either the boot time or the shutdown time. The picked value
        // is written into the matching config.
        val picker = TimePicker(this)
        picker.setOnTimePickedListener { hour, minute, second ->
            if (boot) {
                // Changes the existing config object in place and posts it back, so the observer
                // redraws the labels. If the config is still null, nothing is stored, but
                // settingChange is set to true anyway.
                mViewModel.bootConfig.value?.run {
                    this.hour = hour
                    this.minute = minute
                    mViewModel.bootConfig.postValue(this)
                }
            } else {
                mViewModel.shutDownConfig.value?.run {
                    this.hour = hour
                    this.minute = minute
                    mViewModel.shutDownConfig.postValue(this)
                }
            }
            mViewModel.settingChange.postValue(true)
        }
        // 通过WheelPicker设置选项
        val wheelLayout = picker.wheelLayout
        // Picks the config for the current mode. Its time becomes the picker's default selection,
        // or 00:00 when no config is loaded yet.
        val config = if (boot) mViewModel.bootConfig else mViewModel.shutDownConfig
        wheelLayout.apply {
            setTimeMode(0)
            setTimeLabel(":", "", "")
            setTimeFormatter(SimpleTimeFormatter())
            setRange(
                TimeEntity.target(0, 0, 0),
                TimeEntity.hourOnFuture(24),
                if (config.value == null) {
                    TimeEntity.target(0, 0, 0)
                } else {
                    config.value!!.run { TimeEntity.target(hour, minute, 0) }
                }
            )
            setCyclicEnabled(true)
            setTextSize(UIUtils.dp2px(18).toFloat())
            setSelectedTextColor(Color.parseColor("#FF20242A"))
            setIndicatorColor(Color.parseColor("#FFE4E7ED"))
            setIndicatorEnabled(true)
            setIndicatorSize(UIUtils.dp2px(1).toFloat())
            setItemSpace(UIUtils.dp2px(40))
            setVisibleItemCount(5)
        }
        picker.setBackgroundResource(R.drawable.shape_fragment_bottom_sheet_dialog_bg)
        // The title, button and margin styling is applied inside the show listener rather than
        // right after the picker is built.
        picker.setOnShowListener {
            picker.titleView.run {
                text = if (boot) "开机时间" else "关机时间"
                setTextColor(Color.parseColor("#FF20242A"))
                textSize = 18f
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            picker.cancelView.run {
                text = getString(R.string.cancel)
                setTextColor(Color.parseColor("#FF20242A"))
                textSize = 16f
            }
            picker.okView.run {
                text = getString(R.string.confirm)
                setTextColor(Color.parseColor("#FF17B34F"))
                textSize = 16f
            }
            picker.topLineView.gone()
            picker.headerView.run {
                (layoutParams as (LinearLayout.LayoutParams)).topMargin = UIUtils.dp2px(16)
                layoutParams = layoutParams
            }
            picker.bodyView.run {
                (layoutParams as (LinearLayout.LayoutParams)).bottomMargin = UIUtils.dp2px(34)
                layoutParams = layoutParams
            }
        }
        picker.show()
    }

    private fun getFrequencyString(deviceTimeSwitchConfig: DeviceTimeSwitchConfig): String {
        // Named frequency types map to fixed labels. Any other pattern lists each day label in
        // stored order, separated by single spaces. For example, days [1, 3] give the Monday
        // label, a space, then the Wednesday label.
        return when (deviceTimeSwitchConfig.getFrequencyType()) {
            TimeFrequency.ONESHOT -> {
                "仅一次"
            }
            TimeFrequency.EVERYDAY -> {
                "每天"
            }
            TimeFrequency.WEEKENDS -> {
                "周末"
            }
            TimeFrequency.WORKDAYS -> {
                "工作日"
            }
            else -> {
                StringBuilder().apply {
                    deviceTimeSwitchConfig.frequency.forEachIndexed { index, it ->
                        append(getDisplayName(it))
                        if (index < deviceTimeSwitchConfig.frequency.size - 1) {
                            append(" ")
                        }
                    }
                }.toString()
            }
        }
    }

    private fun getDisplayName(dayOfWeek: Int): String {
        // Days outside the map after the modulo give an empty string instead of null.
        return weekDayMap[dayOfWeek % 7].orEmpty()
    }

    /**
     * Zero-pads hour and minute to two digits each. For example, hour 7 and minute 5 become
     * "07:05", and 13:45 stays as it is.
     */
    private fun getShowTime(config: DeviceTimeSwitchConfig): String {
        val sb = StringBuilder()
        sb.append("${if (config.hour < 10) "0" else ""}${config.hour}").append(':')
            .append("${if (config.minute < 10) "0" else ""}${config.minute}")
        return sb.toString()
    }
}
