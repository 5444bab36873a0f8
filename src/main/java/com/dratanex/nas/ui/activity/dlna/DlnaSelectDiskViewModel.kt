/*
 * Fetches the device's storage list and sets the DLNA share path through DratanexNasClient.FILE,
 * posting results to LiveData that a screen observes. loadDiskList checks the network first, and
 * each request's subscription is registered with addDisposable.
 */
package com.dratanex.nas.ui.activity.dlna

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.StorageListResponseBean
import com.dratanex.business_app.apprequest.DlnaPathRequest
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel

class DlnaSelectDiskViewModel : BaseCallbackViewModel() {

    val mLoadResult = MediatorLiveData<StorageListResponseBean>()
    val mLoadErr = MediatorLiveData<Boolean>()
    val mSetPathResult = MediatorLiveData<Boolean>()

    //获取硬盘列表
    fun loadDiskList() {
        isNoNetwork({
            // mLoadErr is posted only in this branch, so it marks the network check rather than a
            // failed request.
            mLoadErr.postValue(true)
        }, {
            addDisposable(DratanexNasClient.FILE.getStorages(setCallback({ code, msg ->
                dealWithError(code,msg)
            }, {data ->
                mLoadResult.postValue(data)
            })))
        })
    }

    //设置DLNA共享路径
    fun setDlnaPath(dlnaPathRequest: DlnaPathRequest) {
        // There is no network check here, and this class only ever posts true to mSetPathResult.
        addDisposable(DratanexNasClient.FILE.setDlnaPaht(setCallback {
            mSetPathResult.postValue(true)
        },dlnaPathRequest))
    }

}
