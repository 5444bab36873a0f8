/*
 * Runs a paged fuzzy file search through the NAS client and publishes the converted results in
 * mFileList. loadTypeList stores the search parameters, fixes pageSize at 500 and then calls
 * fetchData. fetchDataApiDisposable reads those lateinit fields, so calling it before loadTypeList
 * throws. Responses come back through the callback built by setUGCallback. Conversion and
 * publication of the list go through dealWithListData and notifyUpdate.
 */
package com.dratanex.nas.ui.activity.search.fragment

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.FuzzySearchItemRes
import com.dratanex.common.callback.UGCallBack
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.main.fragment.file.BaseFileRefreshMoreViewModel
import com.dratanex.nas.ui.activity.search.util.SearchUtil
import com.dratanex.nas.utils.ToolUtils
import io.reactivex.disposables.Disposable

class FuzzySearchItemViewModel : BaseFileRefreshMoreViewModel<HybridFileEntity>() {
    private lateinit var uuid: String
    private lateinit var path: String
    private lateinit var keyword: String
    val mFileList = MediatorLiveData<List<HybridFileEntity>>()
    /**
     * Search type sent to the API, which stays -1 until loadTypeList sets it.
     */
    private var mType = -1

    fun loadTypeList(uuid: String, path: String, keyword: String, type: Int) {
        pageSize = 500
        this.uuid = uuid
        this.path = path
        this.keyword = keyword
        mType = type
        fetchData()
    }

    override fun fetchDataApiDisposable(): Disposable {
        return DratanexNasClient.FILE.loadFuzzyFileSearch(
            uuid,
            path,
            keyword,
            currentPage,
            pageSize,
            mType,
            setUGCallback()
        )
    }

    private fun setUGCallback(): UGCallBack<FuzzySearchItemRes> {
        // On both paths the boolean passed along is true whenever the page being loaded is not
        // startPage.
        return setCallback(failedAction = { s, e ->
            dealWithError(s, e)
            dealWithThrowable(currentPage != startPage)
            if (ToolUtils.isNetworkException(s, e)) {
                // The network flag is raised only when ToolUtils classifies the failure as a
                // network exception; other failures post nothing here.
                mShowNetworkException.postValue(true)
            }
        }, successAction = {
            updateDataList(it, currentPage != startPage)
        })
    }


    override fun notifyUpdate(dataList: List<HybridFileEntity>) {
        // Uses setValue rather than postValue, so this has to be called on the main thread.
        mFileList.value = dataList
    }

    override fun dealWithListData(data: Any): List<HybridFileEntity> =
        SearchUtil.getNasDiskFileListBySearch(data)

}
