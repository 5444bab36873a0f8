/*
 * Loads the storage list and starts a duplicate-file scan through DratanexNasClient, reporting
 * outcomes to observers through LiveData. Both methods check for a network first and report
 * failure at once if there is none. Otherwise they send the request, register its disposable with
 * the base view model, and publish either the result or a failure flag.
 */
package com.dratanex.nas.ui.activity.duplicate_removal

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.StorageListResponseBean
import com.dratanex.business_app.apprequest.RemovalStartScanReq
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel

class RemovalDiskViewModel : BaseCallbackViewModel(){

    //磁盘列表
    val mLoadResult = MediatorLiveData<StorageListResponseBean>()
    /**
     * Only ever receives true, so observers can treat any emission as a load failure.
     */
    val mLoadErr = MediatorLiveData<Boolean>()

    //开始查询
    val mStartScanResult = MediatorLiveData<Boolean?>()

    fun loadDiskList(){
        isNoNetwork({
            mLoadErr.postValue(true)
        },{
            // The first lambda handles failures: on error, dealWithError's block posts true to
            // mLoadErr. The trailing lambda posts the returned storage list.
            val disposable = DratanexNasClient.FILE.getStorages(setCallback({ s, e ->
                dealWithError(s, e) {
                    mLoadErr.postValue(true)
                }
            }) {
                mLoadResult.postValue(it)
            })
            // Registered with the base class so the in-flight request is held with this view
            // model.
            addDisposable(disposable)
        })
    }

    fun execStartScan(request: RemovalStartScanReq){
        isNoNetwork({
            mStartScanResult.value = false
        },{
            // Unlike loadDiskList, this sets .value directly, so the callbacks must arrive on the
            // main thread. A failure shows an error toast before reporting false.
            val disposable = DratanexNasClient.FILE.startScanRemovalDuplicateFiles(request, setCallback({ status, e ->
                dealWithError(status, e) {
                    showErrorToast(status, e)
                    mStartScanResult.value = false
                }
            }) {
                mStartScanResult.value = true
            })
            addDisposable(disposable)
        })
    }

}
