/*
 * Holds the background-work flag, stored in Hawk under "background_work" with false as the
 * default; changeBackgroundTask saves and publishes it, and stops TransportService when it is
 * turned off.
 */
package com.dratanex.nas.ui.activity.back_groundwork

import androidx.lifecycle.MutableLiveData
import com.orhanobut.hawk.Hawk
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import com.dratanex.nas.service.TransportService
import com.dratanex.nas.utils.UIUtils

class BackgroundSettingViewModel : BaseViewModel() {

    val backgroundTask: MutableLiveData<Boolean> by lazy {
        MutableLiveData(Hawk.get("background_work", false))

    }

    fun changeBackgroundTask(allow: Boolean) {
        Hawk.put("background_work", allow)
        backgroundTask.postValue(allow)
       if (!allow){//关闭后台服务
           TransportService.stopService(UIUtils.getContext())
       }
    }
}
