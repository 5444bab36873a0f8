/*
 * Checks whether the device answers again by requesting its storage list, and publishes the
 * outcome through connectResult. Any successful response posts true. Errors go to dealWithError
 * with a block that posts false. postValue lets callbacks on any thread update observers.
 */
package com.dratanex.nas.ui.activity.main.upgrade

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.StorageListResponseBean
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel

class FirmwareUpgradeViewModel : BaseCallbackViewModel() {

    val connectResult = MediatorLiveData<Boolean>()

    fun checkConnect() {
        DratanexNasClient.FILE.getStorages(
            setCallback(
                { code, err ->
                    dealWithError(code, err) {
                        connectResult.postValue(false)
                    }
                },
                { _: StorageListResponseBean? ->
                    connectResult.postValue(true)
                },
            )
        ).let {
            // The request's disposable is registered with the base view model.
            addDisposable(it)
        }
    }
}
