/*
 * Lists the logged-in user's shared files page by page, reads the storage list and asks the server
 * to remove a USB disk, posting each result to MediatorLiveData fields that the UI observes. A
 * share-file request carries the current page, page size and sort order; its failure goes through
 * dealWithError and dealWithThrowable and may raise mShowNetworkException, while its success goes
 * to updateDataList. Storage and removal requests follow the same failure and success callback
 * pattern. Each request's Disposable is handed to addDisposable or returned to the base class.
 */
package com.dratanex.nas.ui.activity.share.show

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import com.hjq.toast.ToastUtils
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.utils.ContextUtils
import com.dratanex.business_app.appmodel.FileListResponseBean
import com.dratanex.business_app.appmodel.StorageListResponseBean
import com.dratanex.business_app.apprequest.GetShareFileRequest
import com.dratanex.business_app.apprequest.RemoveUsbBody
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.exception.RxNetException
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.file_manager.util.NewFileUtil
import com.dratanex.nas.ui.activity.main.fragment.file.BaseFileRefreshMoreViewModel
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.ErrorMessageUtil
import com.dratanex.nas.utils.ToolUtils
import io.reactivex.disposables.Disposable

class MyShareFileViewModel : BaseFileRefreshMoreViewModel<HybridFileEntity>() {

    /**
     * Receives each list passed to notifyUpdate, and an empty list when getStorageList finds no
     * storages.
     */
    val mFileList = MediatorLiveData<List<HybridFileEntity>>()

    val mStorageInfoList = MediatorLiveData<StorageListResponseBean>()

    //弹窗数据
    val mBottomDialogStorageInfoList = MediatorLiveData<StorageListResponseBean>()
    /**
     * Set to true only by getStorageList, when the server reports no storages.
     */
    val mBottomDialogNoDisk = MediatorLiveData<Boolean>()

    //移除结果
    val mShowRemoveUsb = MediatorLiveData<Boolean>()

    private var mPath: String? = null
    private var mUUID: String? = null

    //是否外接磁盘
    var isExternal: Boolean = false

    /**
     * Records the location and the external flag, then starts a load through the base class's
     * fetchData.
     */
    fun loadRemoteFiles(path: String, uuid: String, isExternal: Boolean) {
        this.mPath = path
        this.mUUID = uuid
        this.isExternal = isExternal
        fetchData()
    }

    override fun fetchDataApiDisposable(): Disposable {
        // The request always uses the logged-in user's dratanex_no, not one passed by the caller.
        val mCurrentDrataNexNo = DratanexServerDataManager.getInstance().currentUserDratanexNo
        return getShareFile(mCurrentDrataNexNo)
    }

    private fun getShareFile(dratanex_no: Int): Disposable {
        val getShareFileRequest = GetShareFileRequest()
        getShareFileRequest.dratanex_no = dratanex_no
        getShareFileRequest.page = currentPage
        getShareFileRequest.size = pageSize
        // parseInt throws NumberFormatException if the stored order is not an integer string, and
        // the request is then never sent.
        getShareFileRequest.order = Integer.parseInt(NewFileUtil.getFileOrder())

        val getShareFile = DratanexNasClient.FILE.getShareFile(getShareFileRequest, setCallback({ errorCode: String?, error: Throwable? ->
            dealWithError(errorCode, error)
            // The flag is true only when the failed request was for a page other than startPage.
            dealWithThrowable(currentPage != startPage )
            if (ToolUtils.isNetworkException(errorCode, error)) {
                mShowNetworkException.postValue(true)
            }

        } ) { it ->
            updateDataList(it, currentPage != startPage )
        })


        return getShareFile

    }


    /**
     * Builds a callback with the same failure and success handling as the inline one in
     * getShareFile, for a caller that issues the request itself.
     */
    protected fun setUGCallback(): UGCallBack<FileListResponseBean> {
        return setCallback({ errorCode: String?, error: Throwable? ->
            dealWithError(errorCode, error)
            dealWithThrowable(currentPage != startPage )
            if (ToolUtils.isNetworkException(errorCode, error)) {
                mShowNetworkException.postValue(true)
            }

        } ) { fileListResponseBean: FileListResponseBean? ->
            updateDataList(fileListResponseBean, currentPage != startPage )
        }
    }

    /**
     * 获取存储器
     */
    fun getStorage() {
        // This variant updates only mShowNoDisk and mStorageInfoList; getStorageList also feeds
        // the bottom-dialog fields.
        val storages = DratanexNasClient.FILE.getStorages(setCallback(failedAction = { errorCode: String?, error: Throwable? ->
            dealWithError(errorCode, error)
            if (ToolUtils.isNetworkException(errorCode, error)) {
                mShowNetworkException.postValue(true)
            }

        }) { it: StorageListResponseBean? ->
            it?.let {
                // An empty list still reaches mStorageInfoList below, so observers get the empty
                // bean as well as the no-disk flag.
                if( it!!.storages.isEmpty()) {
                    mShowNoDisk.postValue(true)
                }
                mStorageInfoList.postValue(it)
            }
        })
        addDisposable(storages)
    }


    /**
     * 获取存储器
     */
    fun getStorageList() {
        val storages = DratanexNasClient.FILE.getStorages(setCallback(failedAction = { errorCode: String?, error: Throwable? ->
            dealWithError(errorCode, error)
            if (ToolUtils.isNetworkException(errorCode, error)) {
                mShowNetworkException.postValue(true)
            }

        }) { it: StorageListResponseBean? ->
            it?.let {
                // With zero storages this posts true to mShowNoDisk and mBottomDialogNoDisk and an
                // empty list to mFileList, then posts the empty bean to both info fields.
                if( it!!.storages.isEmpty()) {
                    mShowNoDisk.postValue(true)
                    mBottomDialogNoDisk.postValue(true)
                    mFileList.postValue(arrayListOf()!!)

                }
                mStorageInfoList.postValue(it)
                mBottomDialogStorageInfoList.postValue(it)
            }
        })
        addDisposable(storages)
    }


    fun removeUsb(diskName: String) {
        var body = RemoveUsbBody()
        body.diskName = diskName


        // Shows the loading dialog with an empty message; each path of both callbacks dismisses
        // it.
        loadingChange.showDialog.postValue("")
        val removeUsb = DratanexNasClient.FILE.removeUsb(setCallback({ errorCode: String?, error: Throwable? ->
            loadingChange.dismissDialog.postValue(true)
            // Errors already marked handled stop here after the dialog is dismissed, so they raise
            // no toast and no removal result.
            if (error is RxNetException && error.handled) return@setCallback
            // Only this server code posts false to mShowRemoveUsb; every other failure shows a
            // toast instead.
            if (!TextUtils.isEmpty(errorCode) && errorCode == "9021") {
                mShowRemoveUsb.postValue(false)
            }else{
                // A null code means the request itself failed, so the message comes from the
                // exception, with the removal-timeout string as fallback; otherwise the server
                // code is mapped to a message.
                var toast = if (errorCode == null) {
                    ErrorMessageUtil.getHttpExceptionErrorMessage(error, ContextUtils.getString(R.string.app_safe_removeusb_timeout))
                } else {
                    ErrorMessageUtil.getServerErrorMessage(errorCode)
                }
                // An empty message shows no toast.
                if(!TextUtils.isEmpty(toast) ){
                    ToastUtils.show(toast)
                }
            }
        }) {
            loadingChange.dismissDialog.postValue(true)
            mShowRemoveUsb.postValue(true)
        }, body)
        addDisposable(removeUsb)
    }

    override fun notifyUpdate(mDataList: List<HybridFileEntity>) {
        // postValue hands the list to observers on the main thread, so this can be called from any
        // thread.
        mFileList.postValue(mDataList!!)
    }

    override fun dealWithListData(data: Any): List<HybridFileEntity> {
        // Turns the raw response data into file entities through BaiDuUtil.getNasShareFile.
        return BaiDuUtil.getNasShareFile(data)
    }

}
