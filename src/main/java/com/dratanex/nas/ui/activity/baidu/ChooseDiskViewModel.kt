/*
 * Loads the storage list for ChooseDiskActivity. With no network or a failed request it posts true
 * to mLoadErr, otherwise it posts the response to mLoadResult. postValue allows posting from a
 * background thread, and the request's disposable goes to addDisposable.
 */
package com.dratanex.nas.ui.activity.baidu

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.StorageListResponseBean
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel

class ChooseDiskViewModel : BaseCallbackViewModel() {

    val mLoadResult = MediatorLiveData<StorageListResponseBean>()
    val mLoadErr = MediatorLiveData<Boolean>()

    fun loadDiskList() {
        isNoNetwork({
            mLoadErr.postValue(true)
        }, {
            val lifecycleDisposable = DratanexNasClient.FILE.getStorages(setCallback(
                    { msg, e ->
                        dealWithError(msg, e) {
                            mLoadErr.postValue(true)
                        }
                    }, {
                        mLoadResult.postValue(it)
                    }
                )
            )
            addDisposable(lifecycleDisposable)
        })
    }

}
