/*
 * Loads the files of one media type from the device and exposes them as LiveData, shaped by the
 * current SelectMode. loadRemoteFiles stores the request parameters and calls the base class's
 * fetchData, which obtains its request from fetchDataApiDisposable. ALL and DAY issue a paged
 * file-list request. Its callback hands results to updateDataList, whose output comes back through
 * dealWithListData (conversion via AlbumUtil) and notifyUpdate (posting to mFileList). MONTH and
 * YEAR issue an unpaged year/month summary request, which is posted straight to mYearMonthResult.
 * Only one request is kept live at a time through currentDisposable.
 */
package com.dratanex.nas.ui.activity.album

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexNasConstants
import com.dratanex.business_app.appmodel.FileListResponseBean
import com.dratanex.business_app.appmodel.YearMonthRes
import com.dratanex.common.callback.UGCallBack
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.album.util.AlbumUtil
import com.dratanex.nas.ui.activity.file_manager.MyBaseFileRefreshMoreViewModel
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import com.dratanex.nas.utils.SelectMode
import com.dratanex.nas.utils.ToolUtils
import io.reactivex.disposables.Disposable

class YearToDayViewModel : MyBaseFileRefreshMoreViewModel<HybridFileEntity>() {

    /**
     * Must be called before any fetch. mPath, mUUID and selectMode are lateinit, and
     * fetchDataApiDisposable reads selectMode, so an earlier fetch throws.
     */
    fun loadRemoteFiles(path: String, uuid: String, type: Int, selectMode: SelectMode) {
        this.mPath = path
        this.mUUID = uuid
        this.mType = type
        this.selectMode = selectMode
        fetchData()
    }

    /**
     * Stays the image type until loadRemoteFiles sets another.
     */
    private var mType: Int = DratanexNasConstants.SERVER_TYPE_IMAGE
    private val mFileList = MediatorLiveData<List<HybridFileEntity>>()
    private val mYearMonthResult = MediatorLiveData<YearMonthRes>()
    private lateinit var mPath: String
    private lateinit var mUUID: String
    /**
     * Holds the latest request so the next fetch can dispose of it before starting another.
     */
    private var currentDisposable: Disposable? = null
    private lateinit var selectMode: SelectMode

    fun getMFileList(): MediatorLiveData<List<HybridFileEntity>> = mFileList
    fun getMYearMonthResult(): MediatorLiveData<YearMonthRes> = mYearMonthResult

    private fun setUGCallback(): UGCallBack<FileListResponseBean> {
        return setCallback({ errorCode, throwable ->
            dealWithError(errorCode, throwable)
            // Comparing currentPage with startPage tells the base class whether the failure came
            // from a follow-up page rather than the first one.
            dealWithThrowable(currentPage != startPage)
            //  判断是否是网络异常
            if (ToolUtils.isNetworkException(errorCode, throwable)) {
                mShowNetworkException.postValue(true)
            }
        }) { account ->
            updateDataList(account, currentPage != startPage)
        }
    }

    override fun fetchDataApiDisposable(): Disposable {
        if (currentDisposable != null) {
            // Disposes only a request that is still live, but clears the reference in both cases.
            if (!currentDisposable!!.isDisposed) currentDisposable!!.dispose()
            currentDisposable = null
        }
        // The when covers all four modes handled here, and also stores whichever request is built
        // as the new currentDisposable.
        return when (this.selectMode) {
            SelectMode.ALL, SelectMode.DAY -> DratanexNasClient.FILE.getTypeFileList(
                null,
                currentPage.toString(),
                pageSize.toString(),
                null,
                mType,
                "7",
                // when loading more, continue from the time of the last loaded item (in seconds)
                (
                        if (currentPage == startPage) 0
                        else if (mFileList.value != null && mFileList.value!!.isNotEmpty()) {
                            // Uses the last loaded item. If its etime is 5000, then 5 is sent. If
                            // etime is 0 or negative, m_time / 1000 is used instead. The first
                            // page, or an empty or null list, sends 0.
                            val spItem = mFileList.value!![mFileList.value!!.size - 1]
                            if (spItem.etime > 0) spItem.etime / 1000 else spItem.m_time / 1000
                        } else 0
                        ),
                setUGCallback(),
            )
            SelectMode.MONTH -> {
                // The MONTH and YEAR requests differ only in the final argument: "1" here and "0"
                // for YEAR.
                DratanexNasClient.FILE.getYearMonthFileList(
                    mPath,
                    mUUID,
                    "5",
                    mType.toString(),
                    "1",
                    setUGMonthBack(),
                )
            }
            SelectMode.YEAR -> {
                DratanexNasClient.FILE.getYearMonthFileList(
                    mPath,
                    mUUID,
                    "5",
                    mType.toString(),
                    "0",
                    setUGMonthBack(),
                )
            }
        }.also { currentDisposable = it }
    }

    private fun setUGMonthBack(): UGCallBack<YearMonthRes> {
        return setCallback({ errorCode, throwable ->
            dealWithError(errorCode, throwable)
            // Summary requests have no paging, so both the error and the success paths report
            // REFRESH_NO_MORE_DATA to stop further loading.
            refreshState.postValue(RefreshState.REFRESH_NO_MORE_DATA)
            //  判断是否是网络异常
            if (ToolUtils.isNetworkException(errorCode, throwable)) {
                mShowNetworkException.postValue(true)
            }
        }) { res ->
            refreshState.postValue(RefreshState.REFRESH_NO_MORE_DATA)
            res?.let {
                mYearMonthResult.postValue(it)
            }
            // A null response posts nothing at all. A non-null response whose list is null or
            // empty is still posted to mYearMonthResult, and the no-data state is also raised.
            if (res != null && res.list.isNullOrEmpty()) mShowNoData.postValue(true)
        }
    }

    override fun dealWithListData(data: Any, startFlag: StartFlag): MutableList<HybridFileEntity> {
        // mType is passed so the conversion matches the media type that was requested.
        return AlbumUtil.getDiskAlbumShowFileList(data, mType)
    }

    override fun notifyUpdate(dataList: List<HybridFileEntity>) {
        // postValue allows calls from background callbacks. If several posts arrive before the
        // main thread runs, observers see only the last one.
        mFileList.postValue(dataList)
    }


}
