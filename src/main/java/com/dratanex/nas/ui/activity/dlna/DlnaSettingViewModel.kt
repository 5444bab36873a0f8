/*
 * Loads and toggles the DLNA setting through DratanexNasClient.FILE, showing a loading dialog
 * around each request and publishing results through LiveData. The status fetch chains a storage
 * query that sets isRaid when the storage mode is 0, and each request's disposable is handed to
 * addDisposable.
 */
package com.dratanex.nas.ui.activity.dlna

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.DlnaStatusBean
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel

class DlnaSettingViewModel: BaseCallbackViewModel() {

    val mDlnaStatus = MediatorLiveData<DlnaStatusBean>()
    /**
     * Receives true when enableDlna succeeds and false when it fails.
     */
    val mEnableDlnaResult = MediatorLiveData<Boolean>()


    fun getDlnaStatus() {
        loadingChange.showDialog.postValue("")
        val d = DratanexNasClient.FILE.getDlnaStatus(setCallback(failedAction = { errNo, throwable ->
            loadingChange.dismissDialog.postValue(true)
            dealWithError(errNo, throwable)
        }) {
            loadingChange.dismissDialog.postValue(true)
            // A null status posts nothing; otherwise a failed storage query still posts the status
            // with isRaid left unset, so observers get a value either way.
            it?.let { status ->
                addDisposable(
                        DratanexNasClient.FILE.getStorages(setCallback(failedAction = { _, _ ->
                            mDlnaStatus.postValue(status)
                        }) { storageResponse ->
                            if(storageResponse != null && storageResponse.mode==0){
                                status.isRaid = true
                            }
                            mDlnaStatus.postValue(status)
                        })
                )
            }
        })
        addDisposable(d)
    }

    fun enableDlna(what: Int){
        loadingChange.showDialog.postValue("")
        val r = DratanexNasClient.FILE.enableDlna(what, setCallback(failedAction = { errNo, throwable ->
            loadingChange.dismissDialog.postValue(true)
            mEnableDlnaResult.postValue(false)
            dealWithError(errNo, throwable)
        }) {
            mEnableDlnaResult.postValue(true)
            loadingChange.dismissDialog.postValue(true)
        })

        addDisposable(r)
    }

}
