/*
 * Loads the photo and video files of an album location and exposes the results through
 * MediatorLiveData for the screen. loadRemoteFiles stores the path, uuid, number and select mode,
 * then starts the base class fetch, which calls fetchDataApiDisposable. ALL and DAY make a paged
 * file-list request whose result passes through updateDataList, dealWithListData and notifyUpdate
 * into mFileList. MONTH and YEAR make one year-month request whose result goes to
 * mYearMonthResult. Favourite set and cancel requests report success or failure as booleans.
 */
package com.dratanex.nas.ui.activity.album

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexNasConstants
import com.dratanex.business_app.appmodel.FileListResponseBean
import com.dratanex.business_app.appmodel.YearMonthRes
import com.dratanex.business_app.apprequest.FavSetCancelRequest
import com.dratanex.common.callback.UGCallBack
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.album.util.AlbumUtil
import com.dratanex.nas.ui.activity.file_manager.MyBaseFileRefreshMoreViewModel
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import com.dratanex.nas.utils.SelectMode
import com.dratanex.nas.utils.ToolUtils
import io.reactivex.disposables.Disposable

class AlbumDetailsViewModel : MyBaseFileRefreshMoreViewModel<HybridFileEntity>() {

    /**
     * 保存下当前disposable
     */
    private var currentDisposable: Disposable? = null

    private lateinit var mPath: String
    private lateinit var mUUID: String
    /**
     * Stays -1 until loadRemoteFiles runs; it is passed to AlbumUtil.getAlbumFileList when each
     * page is converted.
     */
    private var dratanexNo:Int = -1
    private lateinit var selectMode: SelectMode
    /**
     * This is the numeric sum of the video and image server type constants, sent as a decimal
     * string.
     */
    private val mType = (DratanexNasConstants.SERVER_TYPE_VIDEO + DratanexNasConstants.SERVER_TYPE_IMAGE).toString()

    /**
     * 照片与视频分类
     */
    private val mCategory = "5"

    val mFileList = MediatorLiveData<List<HybridFileEntity>>()
    val mAlbumCollectResult = MediatorLiveData<Boolean>()
    val mAlbumCancelCollectResult = MediatorLiveData<Boolean>()

    /**
     * Holds the picture count first and the video count second, as strings; it is set only from
     * paged file-list responses.
     */
    val mPictureVideoCount = MediatorLiveData<Pair<String, String>>()


    /**
     * Only MONTH and YEAR requests post to this.
     */
    val mYearMonthResult = MediatorLiveData<YearMonthRes>()


    /**
     * A failed request posts false and a successful one posts true; the disposable is registered
     * with addDisposable.
     */
    fun collectAlbumFile(favSetCancelRequest: FavSetCancelRequest) {

        val disposableRef = DratanexNasClient.FILE.setFileFav(favSetCancelRequest, setCallback({ _, _ ->
            mAlbumCollectResult.postValue(false)
        }, {
            mAlbumCollectResult.postValue(true)
        }))
        this.addDisposable(disposableRef)
    }

    fun cancelAlbumCollection(favSetCancelRequest: FavSetCancelRequest) {

        val disposableRef = DratanexNasClient.FILE.cancelFileFav(favSetCancelRequest, setCallback({ _, _ ->
            mAlbumCancelCollectResult.postValue(false)
        }, {
            mAlbumCancelCollectResult.postValue(true)
        }))
        this.addDisposable(disposableRef)
    }


    /**
     * Call this before any fetch, because fetchDataApiDisposable reads the lateinit path, uuid and
     * select mode fields and would throw otherwise.
     */
    fun loadRemoteFiles(path: String, uuid: String, dratanexNo: Int, selectMode: SelectMode) {
        mPath = path
        mUUID = uuid
        this.dratanexNo = dratanexNo
        this.selectMode = selectMode
        this.fetchData()
    }

    private fun setUGCallback(): UGCallBack<FileListResponseBean> {
        return setCallback({ s, t ->
            dealWithError(s, t)
            // A page other than startPage means a load-more request, so the error handling is told
            // it is not a first load.
            dealWithThrowable(currentPage != startPage)
            if (ToolUtils.isNetworkException(s, t)) {
                mShowNetworkException.postValue(true)
            }

        }, { response ->
            updateDataList(response, currentPage != startPage)
        })
    }

    override fun fetchDataApiDisposable(): Disposable {
        // Any earlier request still running is disposed first, so only the newest request's
        // callbacks stay active.
        val disposable = currentDisposable
        disposable?.apply {
            if (!this.isDisposed) {
                this.dispose()
            }
        }
        currentDisposable = null
        val fileList = when(selectMode){
            SelectMode.ALL, SelectMode.DAY  -> {
                DratanexNasClient.FILE.getFileList(mPath,
                        currentPage.toString(),
                        pageSize.toString(),
                        mUUID,
                        mType,
                        mCategory,
                        setUGCallback())

            }
            SelectMode.MONTH-> {
                DratanexNasClient.FILE.getYearMonthFileList(mPath,
                        mUUID,
                        mCategory,
                        mType,
                        "1",
                        setUGMonthBack())
            }
            SelectMode.YEAR -> {
                DratanexNasClient.FILE.getYearMonthFileList(mPath,
                        mUUID,
                        mCategory,
                        mType,
                        "0",
                        setUGMonthBack())

            }
        }
        currentDisposable = fileList
        return fileList
    }


    private fun setUGMonthBack(): UGCallBack<YearMonthRes> {
        return setCallback({ s, t ->
            dealWithError(s, t)
            // Year-month results are not paged, so both error and success set the refresh state
            // straight to no more data.
            refreshState.postValue(RefreshState.REFRESH_NO_MORE_DATA)
            if (ToolUtils.isNetworkException(s, t)) {
                mShowNetworkException.postValue(true)
            }
        }, { response ->

            refreshState.postValue(RefreshState.REFRESH_NO_MORE_DATA)
            response?.apply {
                mYearMonthResult.postValue(this)
            }
            // The empty state is shown only for a non-null response whose list is null or empty; a
            // null response posts nothing.
            if (response != null && response.list.isNullOrEmpty()) {
                mShowNoData.postValue(true)
            }

        })
    }




    override fun notifyUpdate(dataList: List<HybridFileEntity>) {
        mFileList.postValue(dataList)
    }

    override fun dealWithListData(data: Any, startFlag: StartFlag): List<HybridFileEntity> {
        // Only paged file-list responses carry picture and video totals; any other data goes
        // straight to the conversion.
        if(data is FileListResponseBean){
            mPictureVideoCount.postValue(Pair(data.pictures.toString(),data.videos.toString()))
        }
        return AlbumUtil.getAlbumFileList(data,dratanexNo)
    }
}
