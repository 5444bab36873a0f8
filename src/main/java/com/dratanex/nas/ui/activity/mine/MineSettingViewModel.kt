/*
 * Computes the total cache size off the main thread and publishes it as a string through
 * mCacheSize.
 */
package com.dratanex.nas.ui.activity.mine

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel
import com.dratanex.nas.ui.activity.main.mvp.setting.CacheDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MineSettingViewModel : BaseCallbackViewModel() {

    var mCacheSize: MediatorLiveData<String> = MediatorLiveData()

    fun getCacheSize(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on an IO thread. The job is tied to
            // viewModelScope, so it is cancelled when the view model is cleared.
            mCacheSize.postValue(CacheDataManager.getTotalCacheSize(context))
        }
    }
}
