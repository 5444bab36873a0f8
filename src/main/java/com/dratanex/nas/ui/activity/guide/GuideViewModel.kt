/*
 * Runs a one-second countdown and publishes the whole seconds left in confirmTime, ending at 0;
 * the timer is cancelled when the ViewModel is cleared.
 */
package com.dratanex.nas.ui.activity.guide

import android.os.CountDownTimer
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import kotlin.math.roundToInt

class GuideViewModel : BaseViewModel() {

    private var countDownTimer: CountDownTimer? = null

    val confirmTime = UnPeekLiveData<Int>()

    fun startTimeCountDown(timeOutMillis: Long) {
        countDownTimer = object : CountDownTimer(timeOutMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds rather than truncates, since ticks arrive slightly late: 3998 ms left
                // shows 4, not 3.
                confirmTime.value = (millisUntilFinished.toDouble() / 1000).roundToInt()
            }

            override fun onFinish() {
                confirmTime.value =  0
            }
        }
        countDownTimer?.start()
    }

    override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
    }
}
