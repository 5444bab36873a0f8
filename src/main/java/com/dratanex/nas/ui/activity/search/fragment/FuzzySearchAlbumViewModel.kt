/*
 * Searches for image and video items by keyword under a given uuid and path, one page at a time,
 * and adds found items to or removes them from favourites. loadAlbumList stores the search inputs
 * and then calls fetchData. fetchDataApiDisposable reads those inputs, so it must not run first.
 * Each page's callback passes the result to updateDataList, and notifyUpdate publishes a sorted
 * list through mFileList. Favourite requests post an AlbumCollectResult instead.
 */
package com.dratanex.nas.ui.activity.search.fragment

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexNasConstants
import com.dratanex.business_app.appmodel.AlbumItemBean
import com.dratanex.business_app.appmodel.AlbumItemRes
import com.dratanex.business_app.appmodel.FavFileBean
import com.dratanex.business_app.apprequest.FavSetCancelRequest
import com.dratanex.common.callback.UGCallBack
import com.dratanex.nas.ui.activity.main.fragment.file.BaseFileRefreshMoreViewModel
import com.dratanex.nas.ui.activity.search.util.SearchUtil
import com.dratanex.nas.utils.ToolUtils
import io.reactivex.disposables.Disposable

/**
 * 模糊搜索-相册
 */
class FuzzySearchAlbumViewModel : BaseFileRefreshMoreViewModel<AlbumItemBean>() {

    val mFileList = MediatorLiveData<List<AlbumItemBean>>()
    val mAlbumCollectResult = MediatorLiveData<AlbumCollectResult>()
    /**
     * These are lateinit, so reading them before loadAlbumList sets them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uuid: String
    private lateinit var path: String
    private lateinit var keyword: String
    /**
     * The sum of the image and video type constants, sent as the search's type filter.
     */
    private val mType = DratanexNasConstants.SERVER_TYPE_IMAGE + DratanexNasConstants.SERVER_TYPE_VIDEO

    fun collectAlbumFile(dataList: List<AlbumItemBean>) {
        val request = FavSetCancelRequest()
        request.files = dataList.mapTo(ArrayList()) {
            FavFileBean().apply {
                uuid = it.uuid
                path = it.path
            }
        }
        // The first lambda handles failure and posts isSuc false. The second posts isSuc true.
        // Both carry the original dataList.
        val disposable = DratanexNasClient.FILE.setFileFav(request, setCallback(
            { _: String?, _: Throwable? ->
                mAlbumCollectResult.postValue(AlbumCollectResult(true, false, dataList))
            },
            {
                mAlbumCollectResult.postValue(AlbumCollectResult(true, true, dataList))
            }
        ))
        addDisposable(disposable)
    }

    fun cancelCollectAlbumFile(dataList: List<AlbumItemBean>) {
        val request = FavSetCancelRequest()
        request.files = dataList.mapTo(ArrayList()) {
            FavFileBean().apply {
                uuid = it.uuid
                path = it.path
            }
        }
        // Same as collectAlbumFile, but with isCollect false to mark a cancel.
        val disposable = DratanexNasClient.FILE.cancelFileFav(request, setCallback(
            { _: String?, _: Throwable? ->
                mAlbumCollectResult.postValue(AlbumCollectResult(false, false, dataList))
            },
            {
                mAlbumCollectResult.postValue(AlbumCollectResult(false, true, dataList))

            }
        ))
        addDisposable(disposable)
    }

    fun loadAlbumList(uuid: String, path: String, keyword: String) {
        // Each new search resets the page size to 500.
        pageSize = 500
        this.uuid = uuid
        this.path = path
        this.keyword = keyword
        fetchData()
    }

    override fun fetchDataApiDisposable(): Disposable {
        return DratanexNasClient.FILE.loadFuzzyAlbumSearch(
            uuid, path, keyword,
            currentPage,
            pageSize,
            mType, setUGCallback()
        )
    }

    private fun setUGCallback(): UGCallBack<AlbumItemRes> {
        return setCallback({ s, e ->
            dealWithError(s, e)
            // The flag is true when the failed request was for a page after startPage.
            dealWithThrowable(currentPage != startPage)
            if (ToolUtils.isNetworkException(s, e)) {
                mShowNetworkException.postValue(true)
            }
        }, {
            // The same flag tells updateDataList whether this result is the first page or a later
            // one.
            updateDataList(it, currentPage != startPage)
        })
    }

    override fun notifyUpdate(dataList: List<AlbumItemBean>) {
        // Uses setValue, not postValue, so this must run on the main thread.
        mFileList.value = SearchUtil.sortAlbumDataList(dataList as MutableList<AlbumItemBean>)
    }

    override fun dealWithListData(data: Any): MutableList<AlbumItemBean> {
        val list = mutableListOf<AlbumItemBean>()
        if (data is AlbumItemRes) {
            // Any other response type, or a null list, gives an empty list.
            data.list?.let { list.addAll(it) }
        }
        return list
    }

    /**
     * Holds the action (favourite or cancel), whether it succeeded, and the items it was applied
     * to, so observers can update exactly those items.
     */
    data class AlbumCollectResult(
        val isCollect: Boolean,
        val isSuc: Boolean,
        val changeList: List<AlbumItemBean>
    )
}
