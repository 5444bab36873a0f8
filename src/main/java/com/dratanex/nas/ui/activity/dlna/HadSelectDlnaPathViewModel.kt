/*
 * Loads and saves the DLNA folder list through DratanexNasClient.FILE and hands the outcomes to
 * the activity via LiveData. Each call posts showDialog before it starts and dismissDialog in both
 * callbacks. It registers the returned handle with addDisposable, and on error it passes the code
 * and throwable to dealWithError.
 */
package com.dratanex.nas.ui.activity.dlna

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.business_app.apprequest.DlnaPathRequest
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel

class HadSelectDlnaPathViewModel : BaseCallbackViewModel() {
    val mPathList: MediatorLiveData<List<BaseFileInfoBean>> = MediatorLiveData()
    val mSetDlnaPathResult: MediatorLiveData<Boolean> = MediatorLiveData()

    fun getSlectPath() {
        loadingChange.showDialog.postValue("")
        addDisposable(DratanexNasClient.FILE.getDlanPath(
            setCallback({ errorCode, throwable ->
                loadingChange.dismissDialog.postValue(true)
                dealWithError(errorCode, throwable)
            }, { result ->
                loadingChange.dismissDialog.postValue(true)
                // The server's list goes out unchanged to the mPathList observer.
                mPathList.postValue(result)

            })
        ))
    }

    fun removeDlnaPath(dlnaPathRequest: DlnaPathRequest) {
        loadingChange.showDialog.postValue("")
        addDisposable(DratanexNasClient.FILE.setDlnaPaht(
            setCallback({ errorCode, throwable ->
                loadingChange.dismissDialog.postValue(true)
                dealWithError(errorCode, throwable)
            }, { result ->
                loadingChange.dismissDialog.postValue(true)
                // Only success is signalled; the result payload is not forwarded.
                mSetDlnaPathResult.postValue(true)
            }
            ), dlnaPathRequest
        ))
    }

}
