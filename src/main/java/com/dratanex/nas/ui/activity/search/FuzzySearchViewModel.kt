/*
 * Backs a search screen with two requests: one lists storage disks and one runs a fuzzy keyword
 * search within a disk and path. Each request first goes through isNoNetwork. When offline, it
 * posts a failure value without contacting the client. Otherwise, it sends the call through
 * DratanexNasClient.FILE and passes any error code and throwable to dealWithError. Results and
 * failure flags are posted to MediatorLiveData fields that the screen observes.
 */
package com.dratanex.nas.ui.activity.search

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.StorageListResponseBean
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel
import com.dratanex.nas.utils.ToolUtils

class FuzzySearchViewModel : BaseCallbackViewModel() {
    var mStorageNetworkException = MediatorLiveData<Boolean>()//异常
    var mStorageInfoList = MediatorLiveData<StorageListResponseBean>()//获取存储盘
    /**
     * Holds either a search response or a Boolean, so observers must check the type. The Boolean
     * is true when offline or on a network error, and false for any other error.
     */
    var mSearchResult = MediatorLiveData<Any>()

    fun getStorageList() {
        isNoNetwork({
            mStorageNetworkException.postValue(true)
        }) {
            addDisposable(DratanexNasClient.FILE.getStorages(setCallback({ code, throwable ->
                dealWithError(code, throwable) {
                    showErrorToast(code, throwable)
                    // Lets the screen tell network failures (true) apart from every other error
                    // (false).
                    if (ToolUtils.isNetworkException(code, throwable)) {
                        mStorageNetworkException.postValue(true)
                    } else {
                        mStorageNetworkException.postValue(false)
                    }
                }
            }, {
                // A null success body posts nothing, so observers keep the previous list.
                if (null != it) {
                    mStorageInfoList.postValue(it)
                }
            })))
        }
    }

    fun loadSearchData(mUUID: String, mPath: String, mKeyword: String) {
        isNoNetwork({
            mSearchResult.postValue(true)
        }) {
            addDisposable(
                DratanexNasClient.FILE.loadFuzzySearch(
                    mUUID,
                    mPath,
                    mKeyword,
                    1,
                    3,
                    setCallback({ code, throwable ->
                        dealWithError(code, throwable) {
                            mSearchResult.postValue(ToolUtils.isNetworkException(code, throwable))
                            showErrorToast(code, throwable)
                        }
                    }, {
                        // A null body leaves the previous result in place.
                        if (it != null) mSearchResult.postValue(it)
                    })
                )
            )
        }
    }
}
