/*
 * Loads one page at a time of an album's files for a single month. loadRemoteFiles stores the
 * query and calls fetchData from the paging base class. fetchDataApiDisposable sends that query
 * with the current page and page size. The callback passes each response to updateDataList, or to
 * the error handlers on failure. dealWithListData turns the raw data into HybridFileEntity items,
 * and notifyUpdate publishes them through mFileList.
 */
package com.dratanex.nas.ui.activity.album

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexNasConstants
import com.dratanex.business_app.appmodel.FileListResponseBean
import com.dratanex.common.callback.UGCallBack
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.album.util.AlbumUtil
import com.dratanex.nas.ui.activity.file_manager.MyBaseFileRefreshMoreViewModel
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import com.dratanex.nas.utils.ToolUtils
import io.reactivex.disposables.Disposable

class MonthDayListViewModel : MyBaseFileRefreshMoreViewModel<HybridFileEntity>() {
    private lateinit var mPath: String
    private lateinit var mUUID: String
    private lateinit var mMonth: String
    val mFileList: MediatorLiveData<List<HybridFileEntity>> = MediatorLiveData()
    private var mDratanexNo = -1
    private var mType = -1

    /**
     * The sum of the video and image server types; a request of exactly this type selects the
     * album list that uses mDratanexNo.
     */
    private val picVideoType = (DratanexNasConstants.SERVER_TYPE_VIDEO + DratanexNasConstants.SERVER_TYPE_IMAGE)

    /**
     * 获取远程文件列表
     */
    fun loadRemoteFiles(path: String, uuid: String, dratanexNo: Int, type: Int, month: String) {
        // Every field is set before fetchData, because fetchDataApiDisposable and dealWithListData
        // read them all.
        mPath = path
        mUUID = uuid
        mType = type
        mMonth = month
        mDratanexNo = dratanexNo
        fetchData()
    }

    private fun setUGCallback(): UGCallBack<FileListResponseBean> {
        return setCallback(
            { s, e ->
                dealWithError(s, e)
                // A current page that differs from the start page means a load-more request, so
                // the error is handled as a paging failure rather than a first-load failure.
                dealWithThrowable(currentPage != startPage)
                if (ToolUtils.isNetworkException(s, e)) {
                    mShowNetworkException.postValue(true)
                }
            },
            {
                updateDataList(it, currentPage != startPage)
            })
    }

    override fun fetchDataApiDisposable(): Disposable {
        return DratanexNasClient.FILE.getMonthList(
            if (mPath.isEmpty()) null else mPath,
            if (mUUID.isEmpty()) null else mUUID,
            currentPage.toString(),
            pageSize.toString(),
            "5",
            mType.toString(),
            mMonth,
            setUGCallback()
        )
    }

    override fun notifyUpdate(dataList: List<HybridFileEntity>) {
        // postValue lets this run off the main thread, and observers get the latest list.
        mFileList.postValue(dataList)
    }

    override fun dealWithListData(data: Any, startFlag: StartFlag): List<HybridFileEntity> {
        // Only a type equal to picVideoType uses mDratanexNo. Any other type is passed through to
        // the disk album conversion.
        return if (mType == picVideoType) {
            AlbumUtil.getAlbumFileList(data, mDratanexNo)
        } else {
            AlbumUtil.getDiskAlbumShowFileList(data, mType)
        }
    }
}
