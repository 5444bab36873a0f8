/*
 * Starts a duplicate-file scan through the NAS client and publishes its outcome as a Boolean in
 * mScanAllResult, true on success and false otherwise.
 */
package com.dratanex.nas.ui.activity.duplicate_removal

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel
import com.dratanex.nas.utils.RemovalUtil

class RemovalHomeViewModel : BaseCallbackViewModel() {

    val mScanAllResult = MediatorLiveData<Boolean>()


    fun execScanAll() {
        isNoNetwork({
            // With no network the scan request is never sent, and false is published at once.
            mScanAllResult.value = false
        }) {
            this.addDisposable(
                DratanexNasClient.FILE.startScanRemovalDuplicateFiles(
                    RemovalUtil.getStartSearchReq(1, null, ArrayList()),
                    setCallback(
                        { errorCode, errorMsg ->
                            this.dealWithError(errorCode, errorMsg, {
                                // dealWithError decides whether this lambda runs; when it does, a
                                // toast is shown and false is published.
                                this.showErrorToast(errorCode, errorMsg)
                                mScanAllResult.value = false
                            })
                        },
                        {
                            mScanAllResult.value = true
                        })
                )
            )
        }
    }


}
