/*
 * Loads a paged file list for one path on a NAS storage, fetches the list of storages, and asks
 * the server to remove a USB disk, posting each result to LiveData fields that the UI observes.
 * loadRemoteFiles stores the path, uuid and external flag, then calls fetchData.
 * fetchDataApiDisposable builds the file request from those fields and the inherited page
 * counters. Every request's Disposable is registered through addDisposable. loadRemoteFiles must
 * run before any fetch, because the lateinit path and uuid are read when the request is built.
 */
package com.dratanex.nas.ui.activity.main.fragment.file

import android.text.TextUtils

import androidx.lifecycle.MediatorLiveData

import com.hjq.toast.ToastUtils
import com.dratanex.DratanexNasClient
import com.dratanex.base.utils.ContextUtils
import com.dratanex.business_app.appmodel.FileListResponseBean
import com.dratanex.business_app.appmodel.StorageListResponseBean
import com.dratanex.business_app.apprequest.RemoveUsbBody
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.exception.RxNetException
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.file_manager.util.NewFileUtil
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.ErrorMessageUtil
import com.dratanex.nas.utils.ToolUtils

import io.reactivex.disposables.Disposable

class NewFileViewModel : BaseFileRefreshMoreViewModel<HybridFileEntity>() {

    val mFileList = MediatorLiveData<List<HybridFileEntity>>()
    val mStorageInfoList = MediatorLiveData<StorageListResponseBean>()
    val mBottomDialogStorageInfoList = MediatorLiveData<StorageListResponseBean>()
    val mBottomDialogNoDisk = MediatorLiveData<Boolean>() //是否一个盘都没有
    //是否显示移除U盘按钮
    val mShowRemoveUsb = MediatorLiveData<Boolean>()

    /**
     * Chooses which BaiDuUtil converter dealWithListData applies to the raw response, and is
     * overwritten on every loadRemoteFiles call.
     */
    var isExternal = false

    /**
     * Reading these before loadRemoteFiles has assigned them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPath: String
    private lateinit var mUUID: String

    fun loadRemoteFiles(path: String, uuid: String, external: Boolean) {
        mPath = path
        mUUID = uuid
        this.isExternal = external
        fetchData()
    }

    /**
     * Page number and page size are sent as strings, and the sort order is read from NewFileUtil
     * on every request, so a changed order takes effect on the next page.
     */
    override fun fetchDataApiDisposable(): Disposable {
        return DratanexNasClient.FILE.getFileList(
            mPath,
            currentPage.toString(),
            pageSize.toString(),
            mUUID,
            null,
            NewFileUtil.getFileOrder(),
            setUGCallback()
        )

    }


    protected fun setUGCallback(): UGCallBack<FileListResponseBean> {
        return setCallback({ code, throwable ->
            dealWithError(code, throwable)
            // The flag is true only when the failed request was for a page after startPage.
            dealWithThrowable(currentPage != startPage)
            //视图状态处理
            if (ToolUtils.isNetworkException(code, throwable)) {
                // Posted in addition to the general error handling above, so the view can show its
                // network-failure state.
                mShowNetworkException.postValue(true)
            }
        }, { responseBean: FileListResponseBean? ->
            updateDataList(
                responseBean,
                currentPage != startPage
            )
        })
    }

    //存储空间dialog
    fun getStorage() {
        // A null response posts nothing. An empty storage list posts mShowNoDisk but still
        // publishes the empty bean, and mFileList is left as it was.
        val disposable =
            DratanexNasClient.FILE.getStorages(setCallback(
                { code, throwable ->
                    dealWithError(code, throwable)
                    if (ToolUtils.isNetworkException(code, throwable)) {
                        mShowNetworkException.postValue(true)
                    }

                }
            ) {
                if (it != null) {
                    if (it.storages.isEmpty()) {
                        //都没有存储空间
                        mShowNoDisk.postValue(true)
                    }
                    mStorageInfoList.postValue(it)
                }
            })
        addDisposable(disposable)
    }

    //存储空间dialog
    fun getStorageList() {
        // Same request as getStorage, but it also feeds the bottom-dialog LiveData and clears the
        // file list when no storage exists.
        val disposable =
            DratanexNasClient.FILE.getStorages(setCallback(
                { code, throwable ->
                    dealWithError(code, throwable)
                    if (ToolUtils.isNetworkException(code, throwable)) {
                        mShowNetworkException.postValue(true)
                    }

                }
            ) {
                if (it != null) {
                    if (it.storages.isEmpty()) {
                        //都没有存储空间
                        mShowNoDisk.postValue(true)
                        // An empty list is posted so files from an earlier storage are not left on
                        // screen.
                        mFileList.postValue(mutableListOf())
                    }
                    mStorageInfoList.postValue(it)
                    mBottomDialogStorageInfoList.postValue(it)
                }
            })
        addDisposable(disposable)
    }

    fun removeUsb(diskName: String) {
        val removeUsbBody = RemoveUsbBody()
        removeUsbBody.diskName = diskName
        // The loading dialog is dismissed in both callbacks below, so every outcome closes it.
        loadingChange.showDialog.postValue("")
        val disposable =
            DratanexNasClient.FILE.removeUsb(setCallback({ diskError, e ->
                loadingChange.dismissDialog.postValue(true)
                // When the exception is marked handled, only the dialog is dismissed, with no
                // toast and no button change.
                if (e is RxNetException && e.handled)
                    return@setCallback
                // Code "9021" posts false to mShowRemoveUsb instead of showing a toast. Any other
                // code, or a null code, falls through to a message.
                if (!TextUtils.isEmpty(diskError) && TextUtils.equals(diskError, "9021")) {
                    mShowRemoveUsb.postValue(false)
                } else {
                    // A null code means no server code was returned, so the message comes from the
                    // exception, with the timeout string as the fallback.
                    val errorMsg = if (diskError == null) {
                        ErrorMessageUtil.getHttpExceptionErrorMessage(
                            e,
                            ContextUtils.getString(R.string.app_safe_removeusb_timeout)
                        )
                    } else {
                        ErrorMessageUtil.getServerErrorMessage(diskError)
                    }
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtils.show(errorMsg)
                    }
                }
            }, {
                loadingChange.dismissDialog.postValue(true)
                // Success posts true, the opposite of the "9021" branch.
                mShowRemoveUsb.postValue(true)
            })
                , removeUsbBody)
        addDisposable(disposable)
    }

    override fun notifyUpdate(dataList: List<HybridFileEntity>) {
        mFileList.postValue(dataList)
    }

    /**
     * The untyped response is handed unchanged to the converter selected by isExternal.
     */
    override fun dealWithListData(data: Any): List<HybridFileEntity> {
        return if (isExternal) {
            BaiDuUtil.getNasDiskFileListExternal(data)
        } else {
            BaiDuUtil.getNasDiskFileList(data)
        }
    }

}
