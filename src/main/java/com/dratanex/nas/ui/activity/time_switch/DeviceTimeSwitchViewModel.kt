/*
 * Loads the device's scheduled power-on and power-off settings from the NAS, holds them for
 * editing and sends them back, and also issues one-off reboot and shutdown commands.
 * loadTimeSwitchStatus parses the server's string fields into the switch and config LiveData;
 * setTimeSwitch later reads those same values back and serialises them into a TimeSwitchRequest.
 * Results reach observers only through LiveData posts, toasts or the event bus.
 */
package com.dratanex.nas.ui.activity.time_switch

import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dratanex.DratanexNasClient
import com.dratanex.base.mvvm.callback.livedata.BooleanLiveData
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.business_app.apprequest.TimeSwitchRequest
import com.dratanex.common.ext.KResult
import com.dratanex.nas.R
import com.dratanex.nas.ext.EventSetTimeSwitch
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel
import com.dratanex.nas.utils.ErrorMessageUtil
import com.hjq.toast.ToastUtils

class DeviceTimeSwitchViewModel : BaseCallbackViewModel() {

    //是否有任何时间开关机时间设置变更
    val settingChange = BooleanLiveData()

    //开机定时开关
    val bootSwitch = BooleanLiveData()

    //关机定时开关
    val shutDownSwitch = BooleanLiveData()

    //开机配置的时间
    val bootConfig = MutableLiveData<DeviceTimeSwitchConfig>(DeviceTimeSwitchConfig())

    //关机配置的时间
    val shutDownConfig = MutableLiveData<DeviceTimeSwitchConfig>(DeviceTimeSwitchConfig())

    //设置结果
    val setResult = UnPeekLiveData<Boolean>()

    //获取是否状态
    val loadStatus = UnPeekLiveData<KResult<Boolean>>()

    //任务状态(关闭或者开启)
    val totalState = UnPeekLiveData<Boolean>()

    /**
     * Posted true only when the request in nasDeviceShutdown succeeds.
     */
    val shutDownResult = BooleanLiveData()

    /**
     * 开启或者关闭开机定时开关机时间段
     */
    fun switchAutoBootOnTime(isEnable: Boolean) {
        bootSwitch.postValue(isEnable)
        // Marks unsaved edits; nothing in this class posts false, so the flag stays set once
        // either switch is toggled.
        settingChange.postValue(true)
    }

    /**
     * 开启或者关闭关机定时开关机时间段
     */
    fun switchAutoShutDownOnTime(isEnable: Boolean) {
        shutDownSwitch.postValue(isEnable)
        settingChange.postValue(true)
    }


    fun loadTimeSwitchStatus() {
        loadingChange.showDialog.postValue("")
        val disposable = DratanexNasClient.FILE.getTimeSwitchStatus(
            setCallbackWithDimissLoading({ code, e ->
                dealWithError(code, e) {
                    // A null code means no server code arrived, so the message comes from the
                    // exception; otherwise it is looked up by the server code.
                    var error = if (code == null) {
                        ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                    } else {
                        ErrorMessageUtil.getServerErrorMessage(code)
                    }
                    loadStatus.postValue(KResult.Error(code, e!!, error))
                }
            }, {
                // A null response posts nothing, so loadStatus stays unchanged in that case.
                it?.let {
                    //开机定时任务状态
                    val isTaskOpen = it.bootUpState == "1"
                    bootSwitch.postValue(isTaskOpen)
                    //开机定时任务时间（小时解析失败时分钟也不再解析）
                    var bootHour = 0
                    // If the hour fails to parse, both stay 0; if only the minute fails, the hour
                    // keeps its value, so "08" and "x" give 8:00.
                    val bootMintue = try {
                        bootHour = it.bootUpTimeHour.toInt()
                        it.bootUpTimeMin.toInt()
                    } catch (e: Exception) {
                        0
                    }

                    val bootInnerConfig = DeviceTimeSwitchConfig(bootHour, bootMintue)

                    //开机定时任务周期，格式错误时忽略剩余部分
                    try {
                        // Parsing stops at the first bad entry but keeps earlier ones, so
                        // "1,2,x,4" gives [1,2]. An empty string splits into one empty token that
                        // throws, so the list stays empty and the config reads as ONESHOT.
                        it.bootUpTimePeriod.split(",").forEach { period ->
                            bootInnerConfig.frequency.add(period.toInt())
                        }
                    } catch (e: Exception) {
                    }
                    bootConfig.postValue(bootInnerConfig)

                    //关机定时任务时间
                    var shutDownHour = 0
                    val shutDownMinute = try {
                        shutDownHour = it.shutdownDownTimeHour.toInt()
                        it.shutdownDownTimeMin.toInt()
                    } catch (e: Exception) {
                        0
                    }

                    //关机定时任务状态
                    val isTaskClose = it.shutdownDownState == "1"
                    shutDownSwitch.postValue(isTaskClose)

                    val shutDownInnerconfig = DeviceTimeSwitchConfig(shutDownHour, shutDownMinute)
                    //关机定时任务周期
                    try {
                        it.shutdownDownTimePeriod.split(",").forEach { period ->
                            shutDownInnerconfig.frequency.add(period.toInt())
                        }
                    } catch (e: Exception) {
                    }
                    shutDownConfig.postValue(shutDownInnerconfig)

                    totalState.postValue(isTaskOpen || isTaskClose)

                    loadStatus.postValue(KResult.Success(true))
                }
            }))
        addDisposable(disposable)
    }

    /**
     * Rebuilds the whole request from current LiveData values, so both schedules are always sent
     * together.
     */
    fun setTimeSwitch() {
        loadingChange.showDialog.postValue("")
        val timeSwitchRequest = TimeSwitchRequest()
        // The !! dereferences require both switches to already hold values, normally set by
        // loadTimeSwitchStatus or the switch methods.
        timeSwitchRequest.boot_up_state = if (bootSwitch.value!!) "1" else "0"
        val bootValue = bootConfig.value!!
        // Pads to two digits: hour 7 becomes "07", hour 15 stays "15".
        timeSwitchRequest.boot_up_time_hour =
            (if (bootValue.hour < 10) "0" + bootValue.hour else "" + bootValue.hour)
        timeSwitchRequest.boot_up_time_min =
            (if (bootValue.minute < 10) "0" + bootValue.minute else "" + bootValue.minute)
        val bootPeriodBuilder = StringBuilder()
        // Joins the weekdays with commas in list order: [1,3,5] gives "1,3,5", and an empty list
        // gives "", which the load path reads back as an empty list.
        bootValue.frequency.forEachIndexed { index, it ->
            if (index == 0) {
                bootPeriodBuilder.append(it)
            } else {
                bootPeriodBuilder.append(",").append(it)
            }
        }
        timeSwitchRequest.boot_up_time_period = bootPeriodBuilder.toString()


        // Shutdown fields follow the same state, padding and joining rules as the boot fields.
        timeSwitchRequest.shutdown_down_state = if (shutDownSwitch.value!!) "1" else "0"
        val shutDownValue = shutDownConfig.value!!
        timeSwitchRequest.shutdown_down_time_hour =
            (if (shutDownValue.hour < 10) "0" + shutDownValue.hour else "" + shutDownValue.hour)


        timeSwitchRequest.shutdown_down_time_min =
            (if (shutDownValue.minute < 10) "0" + shutDownValue.minute else "" + shutDownValue.minute)

        val shutPeriodBuilder = StringBuilder()
        shutDownValue.frequency.forEachIndexed { index, it ->
            if (index == 0) {
                shutPeriodBuilder.append(it)
            } else {
                shutPeriodBuilder.append(",").append(it)
            }
        }
        timeSwitchRequest.shutdown_down_time_period = shutPeriodBuilder.toString()

        val disposable = DratanexNasClient.FILE.setTimeSwitch(timeSwitchRequest,
            setCallbackWithDimissLoading({ code, e ->
                dealWithError(code, e) {
                    val error = if (code == null) {
                        ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                    } else {
                        ErrorMessageUtil.getServerErrorMessage(code)
                    }
                    // Falls back to a fixed failure text when no message could be derived.
                    ToastUtils.show(error ?: "设置失败")
                }
            }, {
                // On success, both setResult observers and subscribers to the
                // "tag_set_time_switch" key are notified.
                setResult.postValue(true)
                LiveEventBus
                    .get<EventSetTimeSwitch>("tag_set_time_switch")
                    .post(EventSetTimeSwitch())
            }))
        addDisposable(disposable)
    }

    /**
     * Only a success toast is wired here; no loading dialog is shown and nothing is posted to
     * LiveData.
     */
    fun nasDeviceReboot() {
        val disposable = DratanexNasClient.FILE.nasReboot(
            setCallback {
                ToastUtils.show(R.string.reboot_nas_success)
            })
        addDisposable(disposable)
    }

    fun nasDeviceShutdown() {
        loadingChange.showDialog.postValue("正在关机，请稍候..")
        // The error branch closes the dialog explicitly, while the success branch only posts
        // shutDownResult and leaves the dialog open.
        val disposable = DratanexNasClient.FILE.nasShutdown(
            setCallback({ code, e ->
                loadingChange.dismissDialog.postValue(true)
                dealWithError(code, e)
            }, {
                shutDownResult.postValue(true)
            }))
        addDisposable(disposable)
    }

}
