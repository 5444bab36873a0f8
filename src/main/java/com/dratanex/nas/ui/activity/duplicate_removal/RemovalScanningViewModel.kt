/*
 * Queries or stops a duplicate-file removal scan on the server and posts each outcome to its own
 * LiveData. Both methods post false on isNoNetwork's first branch or on an error handled by
 * dealWithError, and register each request's disposable with addDisposable.
 */
package com.dratanex.nas.ui.activity.duplicate_removal

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel

class RemovalScanningViewModel: BaseCallbackViewModel() {

    /**
     * Typed Any because it receives the response's status on success but false on failure or no
     * network.
     */
    val mQueryStatusResult = MediatorLiveData<Any>()
    fun execQueryStatus(){
        isNoNetwork({
            mQueryStatusResult.value = false
        }, {
            val disposable = DratanexNasClient.FILE.getRemovalDuplicateFilesStatus(
                setCallback({ errorCode, e ->
                    dealWithError(errorCode, e) {
                        showErrorToast(errorCode,e)
                        mQueryStatusResult.value = false
                    }
                }) {
                    // A null response posts nothing, leaving observers without an update.
                    if (it != null) {
                        mQueryStatusResult.value = it.status
                    }
                })
            addDisposable(disposable)
        })
    }

    val mStopResult = MediatorLiveData<Boolean>()
    fun execStopScan() {
        isNoNetwork({
            mStopResult.value = false
        }, {
            val disposable = DratanexNasClient.FILE.stopScanRemovalDuplicateFiles(
                setCallback({ errorCode, e ->
                    dealWithError(errorCode, e) {
                        showErrorToast(errorCode,e)
                        mStopResult.value = false
                    }
                }) {
                    mStopResult.value = true
                })
            addDisposable(disposable)
        })
    }

}
