/*
 * Loads one page at a time of the encrypted-space file list from the NAS, and lists storages. It
 * also runs safe USB removal and the recycle-bin delete, restore and clear actions. Results reach
 * the UI through the MediatorLiveData fields, always set with postValue, so callbacks may run off
 * the main thread. loadRemoteFiles stores path, uuid and token and then starts fetchData, which
 * comes back through fetchDataApiDisposable to getFileList. Each action that shows the loading
 * dialog also dismisses it on success and on failure, except recyclerBinDelete and
 * recyclerBinRecovery, which skip the request and only dismiss it when given an empty list.
 */
package com.dratanex.nas.ui.activity.encryption_space.ui3

import android.text.TextUtils

import androidx.lifecycle.MediatorLiveData

import com.hjq.toast.ToastUtils
import com.dratanex.DratanexNasClient
import com.dratanex.base.utils.ContextUtils
import com.dratanex.business_app.appmodel.FileListResponseBean
import com.dratanex.business_app.appmodel.StorageListResponseBean
import com.dratanex.business_app.apprequest.AddTaskDataBean
import com.dratanex.business_app.apprequest.AddTaskRequest
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.business_app.apprequest.RemoveUsbBody
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.exception.RxNetException
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.file_manager.util.NewFileUtil
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.ErrorMessageUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.ToolUtils

import io.reactivex.disposables.Disposable

class MyEncrptionViewModel : MyBaseEncrptionViewModel<HybridFileEntity>() {

    /**
     * Unset until loadRemoteFiles runs; getFileList reads it, so fetching before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPath: String

    private lateinit var mUUID: String

    /**
     * Receives each list that notifyUpdate posts, already converted by dealWithListData.
     */
    val mFileList: MediatorLiveData<List<HybridFileEntity>> = MediatorLiveData()

    val mStorageInfoList: MediatorLiveData<StorageListResponseBean?> = MediatorLiveData()

    /**
     * Only getStorageList posts here; getStorage fills mStorageInfoList alone.
     */
    val mBottomDialogStorageInfoList:MediatorLiveData<StorageListResponseBean?> = MediatorLiveData()

    /**
     * True after a successful removal; false when the server answers code 9021.
     */
    public val mShowRemoveUsb:MediatorLiveData<Boolean?> = MediatorLiveData()

    // 隐藏删除
    public val mReyclerBinDelete:MediatorLiveData<Boolean?> = MediatorLiveData()

    // 隐藏恢复
    public val mReyclerBinRecovery:MediatorLiveData<Boolean?> = MediatorLiveData()

    // 隐藏清空
    public val mReyclerBinClear:MediatorLiveData<Boolean?> = MediatorLiveData()


    fun loadRemoteFiles(
        path: String,
        uuid: String,
        token: String
    ) {
        // The fields must be set before fetchData, because the request built in getFileList reads
        // them.
        mPath = path
        mUUID = uuid
        mToken = token
        fetchData()
    }

    override fun fetchDataApiDisposable(): Disposable {
        return getFileList()
    }

    private fun getFileList(): Disposable {
        // A root path of "/" is replaced in the field itself, so later pages reuse the replaced
        // path and never send "/".
        if (mPath == "/") {
            mPath = FileUtils.getSafePath()
        }
        // The page number and page size go as strings. An empty mUUID is sent as null rather than
        // as an empty string.
        return DratanexNasClient.FILE.getEncrptionFile(
            mToken,
            mPath,
            currentPage.toString(),
            pageSize.toString(),
            if (mUUID != "") mUUID else null,
            null,
            NewFileUtil.getFileOrder(),
            setUGCallback()
        )
    }

    protected fun setUGCallback(): UGCallBack<FileListResponseBean>? {
        return setCallback(
            { code: String?, throwable: Throwable? ->
                dealWithError(code, throwable)
                // The flag is true when the failed request was for a page other than startPage.
                dealWithThrowable(currentPage != startPage)
                if (ToolUtils.isNetworkException(code, throwable)) {
                    mShowNetworkException.postValue(true)
                }
            }
        ) { response: FileListResponseBean? ->
            updateDataList(
                response,
                currentPage != startPage
            )
        }
    }

    /**
     * Same request as getStorageList, but it does not post mBottomDialogStorageInfoList.
     */
    fun getStorage() {
        addDisposable(
            DratanexNasClient.FILE.getStorages(setCallback({ code: String?, throwable: Throwable? ->
                dealWithError(code, throwable)
                if (ToolUtils.isNetworkException(code, throwable)) {
                    mShowNetworkException.postValue(true)
                }
                },{
                    // A null response posts nothing. An empty storages list still posts the
                    // response, after raising mShowNoDisk.
                    if (it != null) {
                        if(it.storages.isEmpty()){
                            mShowNoDisk.postValue(true)
                        }
                        mStorageInfoList.postValue(it)
                    }
                }))
        )
    }

    fun getStorageList() {
        addDisposable(
            DratanexNasClient.FILE.getStorages(setCallback({ code: String?, throwable: Throwable? ->
                dealWithError(code, throwable)
                if (ToolUtils.isNetworkException(code, throwable)) {
                    mShowNetworkException.postValue(true)
                }
            },{
                if (it != null) {
                    if(it.storages.isEmpty()){
                        mShowNoDisk.postValue(true)
                    }
                    mStorageInfoList.postValue(it)
                    mBottomDialogStorageInfoList.postValue(it)
                }
            }))
        )
    }

    fun removeUsb(diskName: String) {
        // Only diskName is set on the body before it is sent with the request.
        var body = RemoveUsbBody()
        body.diskName = diskName
        loadingChange.showDialog.postValue("")
        addDisposable(
            DratanexNasClient.FILE.removeUsb(setCallback({ code: String?, throwable: Throwable? ->
                loadingChange.dismissDialog.postValue(true)
                // An RxNetException marked handled ends the callback after the dialog is
                // dismissed, so no toast is shown.
                if (throwable is RxNetException) {
                    val rx = throwable as RxNetException?
                    if (rx!!.handled) {
                        return@setCallback
                    }
                }
                // Code 9021 does not produce a toast; the UI instead gets false on mShowRemoveUsb.
                if (!TextUtils.isEmpty(code)) {
                    if (TextUtils.equals(
                            code,
                            "9021"
                        )
                    ) {
                        mShowRemoveUsb.postValue(false)
                        return@setCallback
                    }
                }
                var msg: CharSequence? = ""
                // With no server code the message comes from the throwable, falling back to the
                // removal-timeout string. Otherwise the message is looked up from the code.
                if (code == null) {
                    msg = ErrorMessageUtil.getHttpExceptionErrorMessage(
                        throwable,
                        ContextUtils.getString(R.string.app_safe_removeusb_timeout)
                    )
                } else {
                    msg = ErrorMessageUtil.getServerErrorMessage(code)
                }
                // An empty message shows no toast.
                if (!TextUtils.isEmpty(msg))
                    ToastUtils.show(msg)
            },{
                loadingChange.dismissDialog.postValue(true)
                mShowRemoveUsb.postValue(true)
            }),
                body))
    }

    override fun notifyUpdate(dataList: List<HybridFileEntity>) {
        // Posts the list to mFileList; fetching and paging are handled by the inherited methods.
        mFileList.postValue(dataList);
    }

    override fun dealWithListData(data: Any): List<HybridFileEntity> {
        // Turns the raw response into HybridFileEntity items for the paging logic.
        return BaiDuUtil.getNasEncrptionFileList(data)
    }

    fun recyclerBinDelete(list: MutableList<HybridFileEntity>) {
        loadingChange.showDialog.postValue("")
        val request = AddTaskRequest()
        val data: ArrayList<BaseFileInfoBean> = ArrayList()
        // Each entity becomes a BaseFileInfoBean carrying its f_name as path and its uuid;
        // duplicates are kept.
        for (hybridFileEntity in list) {
            val bean = BaseFileInfoBean()
            bean.path = hybridFileEntity.f_name
            bean.uuid = hybridFileEntity.uuid
            data.add(bean)
        }
        // With an empty input list no request is sent. The dialog is closed and mReyclerBinDelete
        // is not posted.
        if (data.size > 0) {
            // Task type 4 is sent with the file list wrapped in an AddTaskDataBean.
            request.type = 4
            val bean = AddTaskDataBean()
            bean.files = data
            request.data = bean
            addDisposable(DratanexNasClient.FILE.addTask(request,
                setCallback({ code: String?, throwable: Throwable? ->
                    loadingChange.dismissDialog.postValue(true)
                    dealWithError(code, throwable)
                },                {
                    loadingChange.dismissDialog.postValue(true)
                    mReyclerBinDelete.postValue(true)
                })))
        } else {
            loadingChange.dismissDialog.postValue(true)
        }
    }
    fun recyclerBinRecovery(list: MutableList<HybridFileEntity>) {
        loadingChange.showDialog.postValue("")
        // Builds the same path and uuid beans as recyclerBinDelete, but sends them straight to
        // recoveryFile without an AddTaskRequest.
        val data: ArrayList<BaseFileInfoBean> = ArrayList()
        for (hybridFileEntity in list) {
            val bean = BaseFileInfoBean()
            bean.path = hybridFileEntity.f_name
            bean.uuid = hybridFileEntity.uuid
            data.add(bean)
        }
        // An empty input list closes the dialog and sends nothing, so mReyclerBinRecovery stays
        // unposted.
        if (data.size > 0) {
            addDisposable(
                DratanexNasClient.FILE.recoveryFile(
                data,
                setCallback({ code: String?, throwable: Throwable? ->
                    loadingChange.dismissDialog.postValue(true)
                    dealWithError(code, throwable)
                },                {
                    loadingChange.dismissDialog.postValue(true)
                    mReyclerBinRecovery.postValue(true)
                })))
        } else {
            loadingChange.dismissDialog.postValue(true)
        }
    }

    /**
     * Takes no file list and has no empty check; the clear request is always sent.
     */
    fun recyclerBinClear() {
        loadingChange.showDialog.postValue("")
        addDisposable(
            DratanexNasClient.FILE.clearRecycler(
                setCallback({ code: String?, throwable: Throwable? ->
                    loadingChange.dismissDialog.postValue(true)
                    dealWithError(code, throwable)
                },                {
                    loadingChange.dismissDialog.postValue(true)
                    mReyclerBinClear.postValue(true)
                }))
        )
    }
}
