/*
 * Keeps one countdown IntLiveData per SMS type and, when started, posts 59 down to 0 into it
 * inside viewModelScope, so the run stops with the ViewModel. A Job map keyed by the LiveData lets
 * a restart cancel the earlier run before the new one launches.
 */
package com.dratanex.nas.ui.activity.login

import androidx.collection.ArrayMap
import androidx.lifecycle.viewModelScope
import com.dratanex.base.mvvm.callback.livedata.IntLiveData
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class SmsCodeWholeScopeCountDownViewModel : BaseViewModel() {

    private val smsCodeCountDownTimeMap: ArrayMap<Int, IntLiveData> = ArrayMap()

    private val countDownJobs: ArrayMap<IntLiveData, Job> = ArrayMap()

    /**
     * 开始倒计时
     */
    fun startCountDown(liveData: IntLiveData) {
        countDownJobs[liveData]?.cancel()
        // Each value is emitted and then followed by a one-second delay, so 59 appears at once, 0
        // about 59 seconds later, and the job ends a second after that.
        countDownJobs[liveData] = viewModelScope.launch {
            (59 downTo 0 step 1)
                .asFlow() // Create a flow from the range
                .flatMapConcat { requestFlow(it) } // Concatenate duplicate flow with delay for each value
                .collect {
                    liveData.postValue(it)
                } // Collect the flow
        }
    }

    fun startCountDown(smsType: Int) {
        val liveData = getSmsCountDownByType(smsType)
        startCountDown(liveData)
    }


    private suspend fun requestFlow(i: Int): Flow<Int> = flow {
        emit(i) // Emit the current value
        delay(1000) // Artificial delay
    }

    fun getSmsCountDownByType(type: Int): IntLiveData {
        // Created on first request and cached, so observers and startCountDown(smsType) share one
        // instance.
        return smsCodeCountDownTimeMap[type] ?: IntLiveData().also {
            smsCodeCountDownTimeMap[type] = it
        }
    }

}
