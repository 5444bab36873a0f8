/*
 * Runs a paged file list for one browsing mode, fetched either from the NAS client or from a local
 * directory, and publishes results and action outcomes through MediatorLiveData. A caller first
 * calls loadRemoteFiles, which sets the path, uuid, StartFlag and user options and then calls
 * fetchData. fetchDataApiDisposable then picks a request from the flag and from whether the path
 * is the root "/". Responses go to updateDataList with a flag; dealWithListData parses raw data
 * per flag, and notifyUpdate posts the parsed list to mFileList. Storage queries, USB removal,
 * recycle bin actions and sync run on their own, each with its own LiveData.
 */
package com.dratanex.nas.ui.activity.file_manager

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import com.hjq.toast.ToastUtils
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexNasConstants
import com.dratanex.base.utils.ContextUtils
import com.dratanex.business_app.appmodel.FileListResponseBean
import com.dratanex.business_app.appmodel.GetUserCollectionFileResponseBean
import com.dratanex.business_app.appmodel.GetUserShareFileResponseBean
import com.dratanex.business_app.appmodel.StorageListResponseBean
import com.dratanex.business_app.apprequest.AddFolderRequest
import com.dratanex.business_app.apprequest.AddTaskDataBean
import com.dratanex.business_app.apprequest.AddTaskRequest
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.business_app.apprequest.GetCollectFileRequest
import com.dratanex.business_app.apprequest.GetShareFileRequest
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
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList

class MyFileViewModel : MyBaseFileRefreshMoreViewModel<HybridFileEntity>(){

    /**
     * Directory being listed; "/" selects the category endpoint for most flags, and any other
     * value browses through getFileList. Being lateinit, reading it before loadRemoteFiles throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPath: String
    /**
     * Chooses both the request in fetchDataApiDisposable and the parser branch in
     * dealWithListData, so both when blocks must cover every StartFlag value.
     */
    private lateinit var mStartFlag: StartFlag
    /**
     * Sent with the path in getFileList only; the category endpoints do not take it.
     */
    private lateinit var mUUID: String
    /**
     * Read only by the REMOTE branch of dealWithListData, where it picks the external-disk parser.
     */
    var isExternal = false
    /**
     * Stays -1 unless loadRemoteFiles gets another value. It goes into the non-all-users share
     * request and into the REMOTE, SHARE, XUNLEI and MINESHARE parsers.
     */
    var dratanexNo = -1
    /**
     * Checked only for SHARE at the root, where it picks the no-argument getShareFile overload.
     */
    var isAllUser = false

    /**
     * Every branch returns the Disposable of a request already started. At the root, COLLECTION,
     * SHARE, BACKUP, OFFLINEDOWNLOAD, DOC, AUDIO and RECYCLERBIN use their own endpoint; in
     * subfolders they fall back to getFileList. REMOTE, XUNLEI and MINESHARE always use
     * getFileList, whatever the path.
     */
    override fun fetchDataApiDisposable(): Disposable {
        return when (mStartFlag) {
            StartFlag.REMOTE -> getFileList()
            // Reads the device file system at mPath instead of calling the NAS client, so mUUID
            // has no effect here.
            StartFlag.HASDOWNLOAD -> loadLocalFiles(mPath)
            StartFlag.COLLECTION ->{
                if(mPath=="/") {
                    getCollectFile()
                }else{
                    getFileList()
                }
            }
            StartFlag.SHARE ->{
                if(mPath== "/") {
                    // With isAllUser the request sets all_users = 1 and leaves dratanex_no unset.
                    // Otherwise it filters by the given dratanexNo.
                    if(isAllUser){
                        getShareFile()
                    }else {
                        getShareFile(dratanexNo)
                    }
                }else{
                    getFileList()
                }
            }
            StartFlag.BACKUP -> {
                if (mPath == "/") {
                    getBackupFile()
                } else {
                    getFileList()
                }
            }
            StartFlag.OFFLINEDOWNLOAD -> if (mPath == "/") getOfflineDownFile() else getFileList()
            StartFlag.DOC -> if (mPath == "/") getDocFile() else getFileList()
            StartFlag.AUDIO -> if(mPath=="/") getAudioFile() else getFileList()
            StartFlag.RECYCLERBIN -> if(mPath=="/") getRecyclerbinFile() else getFileList()
            StartFlag.XUNLEI ->{
                getFileList()
            }
            StartFlag.MINESHARE ->{
                getFileList()
            }
        }
    }

    /**
     * All fields are assigned before fetchData, because fetchDataApiDisposable and the callbacks
     * read them. dratanexNo defaults to -1 and isAllUser to false when the caller omits them.
     */
    fun loadRemoteFiles(path: String, uuid: String, startFlag: StartFlag, external: Boolean, dratanexNo: Int = -1,isAllUser:Boolean=false) {
        mPath = path
        mUUID = uuid
        this.isExternal = external
        mStartFlag = startFlag
        this.dratanexNo = dratanexNo
        this.isAllUser = isAllUser
        // The fields are set before this call so that the first page already uses the new path and
        // flag. A second call replaces them for all later pages too.
        fetchData()
    }

    /**
     * Page and size go out as strings here, while the collection and share requests use ints. The
     * null argument is passed through as is, and the order comes from NewFileUtil on each call, so
     * a change in order takes effect on the next page.
     */
    private fun getFileList():Disposable{
        return DratanexNasClient.FILE.getFileList(mPath, currentPage.toString(), pageSize.toString(), mUUID,null,NewFileUtil.getFileOrder(),setUGCallback())
    }

    /**
     * Root listing of collected files. The parsed list is tagged COLLECTION, so dealWithListData
     * uses getNasCollection instead of the disk parser.
     */
    private fun getCollectFile():Disposable {
        val getCollectFileRequest =  GetCollectFileRequest()
        getCollectFileRequest.page = currentPage
        getCollectFileRequest.size = pageSize
        // The order value is converted to Int because the request bean stores it as one.
        // getFileList passes the same value without converting it.
        getCollectFileRequest.order = NewFileUtil.getFileOrder().toInt()
        return DratanexNasClient.FILE.getCollectedFile(
            getCollectFileRequest,
            setCallback(
                { eCode: String?, e: Throwable? ->
                    // 显示错误，关闭进度条，如果刷新则关闭刷新头，如果加载更多就关闭脚样式，根据状态码显示界面展示
                    dealWithError(eCode, e)
                    // 关闭刷新头，关闭脚界面
                    dealWithThrowable(currentPage != startPage)
                    //判断是否网络错误
                    if (ToolUtils.isNetworkException(eCode, e)) {
                        //如果是网络错误，显示网络错误界面
                        mShowNetworkException.postValue(true)
                    }
                }) { fileListResponseBean: GetUserCollectionFileResponseBean ->
                // 更新列表，如果是刷新则清除原数据，如果是加载更多则在后方追加数据，关闭刷新头/关闭脚布局，根据返回判断加载完成/无更多/等情况
                updateDataList(fileListResponseBean, currentPage != startPage, StartFlag.COLLECTION)
            })
    }
    /**
     * Share listing filtered to one dratanexNo; all_users is left at its default. The error
     * handling matches the other list callbacks: a network error also posts mShowNetworkException.
     */
    private fun getShareFile(dratanexNo:Int):Disposable {
        val getShareFileRequest = GetShareFileRequest()
        getShareFileRequest.dratanex_no = dratanexNo
        getShareFileRequest.page = currentPage
        getShareFileRequest.size = pageSize
        getShareFileRequest.order = NewFileUtil.getFileOrder().toInt()
        return DratanexNasClient.FILE.getShareFile(
            getShareFileRequest,
            setCallback(
                { eCode: String?, e: Throwable? ->
                    // 显示错误，关闭进度条，如果刷新则关闭刷新头，如果加载更多就关闭脚样式，根据状态码显示界面展示
                    dealWithError(eCode, e)
                    // 关闭刷新头，关闭脚界面
                    dealWithThrowable(currentPage != startPage)
                    //判断是否网络错误
                    if (ToolUtils.isNetworkException(eCode, e)) {
                        //如果是网络错误，显示网络错误界面
                        mShowNetworkException.postValue(true)
                    }
                }) { fileListResponseBean: GetUserShareFileResponseBean ->
                // 更新列表，如果是刷新则清除原数据，如果是加载更多则在后方追加数据，关闭刷新头/关闭脚布局，根据返回判断加载完成/无更多/等情况
                updateDataList(fileListResponseBean, currentPage != startPage, StartFlag.SHARE)
            })
    }
    /**
     * Overload with no parameter used when isAllUser is true. It sets all_users = 1 and never
     * touches dratanex_no, while the parser in dealWithListData still receives the field
     * dratanexNo.
     */
    private fun getShareFile():Disposable {
        val getShareFileRequest = GetShareFileRequest()
        getShareFileRequest.all_users = 1
        getShareFileRequest.page = currentPage
        getShareFileRequest.size = pageSize
        getShareFileRequest.order = NewFileUtil.getFileOrder().toInt()
        return DratanexNasClient.FILE.getShareFile(
            getShareFileRequest,
            setCallback(
                { eCode: String?, e: Throwable? ->
                    // 显示错误，关闭进度条，如果刷新则关闭刷新头，如果加载更多就关闭脚样式，根据状态码显示界面展示
                    dealWithError(eCode, e)
                    // 关闭刷新头，关闭脚界面
                    dealWithThrowable(currentPage != startPage)
                    //判断是否网络错误
                    if (ToolUtils.isNetworkException(eCode, e)) {
                        //如果是网络错误，显示网络错误界面
                        mShowNetworkException.postValue(true)
                    }
                }) { fileListResponseBean: GetUserShareFileResponseBean ->
                // 更新列表，如果是刷新则清除原数据，如果是加载更多则在后方追加数据，关闭刷新头/关闭脚布局，根据返回判断加载完成/无更多/等情况
                updateDataList(fileListResponseBean, currentPage != startPage, StartFlag.SHARE)
            })
    }

    /**
     * Backup root listing. It sends only page and size, with no order and no path.
     */
    private fun getBackupFile():Disposable{
        return DratanexNasClient.FILE.getBackupFileList(currentPage,pageSize,setCallback({ eCode: String?, e: Throwable? ->
            // 显示错误，关闭进度条，如果刷新则关闭刷新头，如果加载更多就关闭脚样式，根据状态码显示界面展示
            dealWithError(eCode, e)
            // 关闭刷新头，关闭脚界面
            dealWithThrowable(currentPage != startPage)
            //判断是否网络错误
            if (ToolUtils.isNetworkException(eCode, e)) {
                //如果是网络错误，显示网络错误界面
                mShowNetworkException.postValue(true)
            }
        }) { fileListResponseBean: FileListResponseBean ->
            // 更新列表，如果是刷新则清除原数据，如果是加载更多则在后方追加数据，关闭刷新头/关闭脚布局，根据返回判断加载完成/无更多/等情况
            updateDataList(fileListResponseBean, currentPage != startPage, StartFlag.BACKUP)
        })
    }

    /**
     * Offline download root listing. Its response is parsed with the backup parser (see
     * dealWithListData), so both endpoints must return the same shape.
     */
    private fun getOfflineDownFile():Disposable{
        return DratanexNasClient.FILE.getOfflineFile(currentPage.toString(),pageSize.toString(),NewFileUtil.getFileOrder().toInt(),setCallback({ eCode: String?, e: Throwable? ->
            // 显示错误，关闭进度条，如果刷新则关闭刷新头，如果加载更多就关闭脚样式，根据状态码显示界面展示
            dealWithError(eCode, e)
            // 关闭刷新头，关闭脚界面
            dealWithThrowable(currentPage != startPage)
            //判断是否网络错误
            if (ToolUtils.isNetworkException(eCode, e)) {
                //如果是网络错误，显示网络错误界面
                mShowNetworkException.postValue(true)
            }
        }) { fileListResponseBean: FileListResponseBean ->
            // 更新列表，如果是刷新则清除原数据，如果是加载更多则在后方追加数据，关闭刷新头/关闭脚布局，根据返回判断加载完成/无更多/等情况
            updateDataList(fileListResponseBean, currentPage != startPage, StartFlag.OFFLINEDOWNLOAD)
        })
    }

    /**
     * Document root listing on a time cursor. The first page sends timestamps 0. Later pages send
     * the m_time of the last item already shown, divided by 1000.
     */
    private fun getDocFile():Disposable {
        var timestamps=0L
        // The cursor applies only when loading more. A refresh (currentPage == startPage) always
        // starts from 0, even when items are shown.
        if (currentPage != startPage) {
            if(mFileList.value!=null && mFileList.value!!.size>0) {
                // Integer division drops the remainder: an m_time of 12345 sends 12. An empty or
                // null list leaves the cursor at 0.
                timestamps = mFileList.value!![mFileList.value!!.size - 1].m_time / 1000
            }
        }

        // The type constant chooses documents. The literal "7" and the cursor are passed through
        // unchanged, and the path and uuid arguments are null.
        return DratanexNasClient.FILE.getTypeFileList(null,currentPage.toString(),pageSize.toString(),null, DratanexNasConstants.SERVER_TYPE_DOC,"7",timestamps,setCallback({ eCode: String?, e: Throwable? ->
            // 显示错误，关闭进度条，如果刷新则关闭刷新头，如果加载更多就关闭脚样式，根据状态码显示界面展示
            dealWithError(eCode, e)
            // 关闭刷新头，关闭脚界面
            dealWithThrowable(currentPage != startPage)
            //判断是否网络错误
            if (ToolUtils.isNetworkException(eCode, e)) {
                //如果是网络错误，显示网络错误界面
                mShowNetworkException.postValue(true)
            }
        }) { fileListResponseBean: FileListResponseBean ->
            // 更新列表，如果是刷新则清除原数据，如果是加载更多则在后方追加数据，关闭刷新头/关闭脚布局，根据返回判断加载完成/无更多/等情况
            updateDataList(fileListResponseBean, currentPage != startPage, StartFlag.DOC)
        })
    }


    /**
     * Same cursor logic as getDocFile, with SERVER_TYPE_AUDIO; the response is tagged AUDIO so the
     * audio parser handles it.
     */
    private fun getAudioFile():Disposable {
        var timestamps=0L
        if (currentPage != startPage) {
            if(mFileList.value!=null && mFileList.value!!.size>0) {
                timestamps = mFileList.value!![mFileList.value!!.size - 1].m_time / 1000
            }
        }
        return DratanexNasClient.FILE.getTypeFileList(null,currentPage.toString(),pageSize.toString(),null, DratanexNasConstants.SERVER_TYPE_AUDIO,"7",timestamps,setCallback({ eCode: String?, e: Throwable? ->
            // 显示错误，关闭进度条，如果刷新则关闭刷新头，如果加载更多就关闭脚样式，根据状态码显示界面展示
            dealWithError(eCode, e)
            // 关闭刷新头，关闭脚界面
            dealWithThrowable(currentPage != startPage)
            //判断是否网络错误
            if (ToolUtils.isNetworkException(eCode, e)) {
                //如果是网络错误，显示网络错误界面
                mShowNetworkException.postValue(true)
            }
        }) { fileListResponseBean: FileListResponseBean ->
            // 更新列表，如果是刷新则清除原数据，如果是加载更多则在后方追加数据，关闭刷新头/关闭脚布局，根据返回判断加载完成/无更多/等情况
            updateDataList(fileListResponseBean, currentPage != startPage, StartFlag.AUDIO)
        })
    }

    /**
     * Recycle bin root listing with page, size and the literal "5". No order and no cursor are
     * sent.
     */
    private fun getRecyclerbinFile():Disposable{
        return DratanexNasClient.FILE.getRecyclerFile(currentPage.toString(),pageSize.toString(),"5",setCallback({ eCode: String?, e: Throwable? ->
            // 显示错误，关闭进度条，如果刷新则关闭刷新头，如果加载更多就关闭脚样式，根据状态码显示界面展示
            dealWithError(eCode, e)
            // 关闭刷新头，关闭脚界面
            dealWithThrowable(currentPage != startPage)
            //判断是否网络错误
            if (ToolUtils.isNetworkException(eCode, e)) {
                //如果是网络错误，显示网络错误界面
                mShowNetworkException.postValue(true)
            }
        }) { fileListResponseBean: FileListResponseBean ->
            // 更新列表，如果是刷新则清除原数据，如果是加载更多则在后方追加数据，关闭刷新头/关闭脚布局，根据返回判断加载完成/无更多/等情况
            updateDataList(fileListResponseBean, currentPage != startPage, StartFlag.RECYCLERBIN)
        })
    }

    /**
     * Current list shown by the screen. notifyUpdate writes it, and getDocFile and getAudioFile
     * read its last element to build the next-page cursor.
     */
    val mFileList = MediatorLiveData<List<HybridFileEntity>>()

    //基础回调
    protected fun setUGCallback(): UGCallBack<FileListResponseBean> {
        // Shared callback for getFileList. Unlike the category callbacks, its success path calls
        // updateDataList without a StartFlag.
        return setCallback(
            { eCode: String?, e: Throwable? ->
                // 显示错误，关闭进度条，如果刷新则关闭刷新头，如果加载更多就关闭脚样式，根据状态码显示界面展示
                dealWithError(eCode, e)
                // 关闭刷新头，关闭脚界面
                dealWithThrowable(currentPage != startPage)
                //判断是否网络错误
                if (ToolUtils.isNetworkException(eCode, e)) {
                    //如果是网络错误，显示网络错误界面
                    mShowNetworkException.postValue(true)
                }
            }) { fileListResponseBean: FileListResponseBean ->
            // 更新列表，如果是刷新则清除原数据，如果是加载更多则在后方追加数据，关闭刷新头/关闭脚布局，根据返回判断加载完成/无更多/等情况
            updateDataList(fileListResponseBean, currentPage != startPage)
        }
    }

    /**
     * Receives each non-null storage response from both getStorage and getStorageList.
     */
    val mStorageInfoList = MediatorLiveData<StorageListResponseBean>()
    /**
     * Written only by getStorageList, so observers of the bottom dialog see nothing after a plain
     * getStorage call.
     */
    val mBottomDialogStorageInfoList = MediatorLiveData<StorageListResponseBean>()

    /**
     * Loads the disk list for the main view. There is no paging, so the error path skips
     * dealWithThrowable and only reports the error and the network state.
     */
    fun getStorage() {
        addDisposable(DratanexNasClient.FILE.getStorages(setCallback({ eCode: String?, e: Throwable? ->
            // 显示错误，关闭进度条，如果刷新则关闭刷新头，如果加载更多就关闭脚样式，根据状态码显示界面展示
            dealWithError(eCode, e)
            if (ToolUtils.isNetworkException(eCode, e)) {
                //如果是网络错误，显示网络错误界面
                mShowNetworkException.postValue(true)
            }
        }) { fileListResponseBean: StorageListResponseBean? ->
            fileListResponseBean?.let {
                //更新所有数据
                if (it.storages.isEmpty()) {
                    // An empty storages list raises mShowNoDisk, but the empty response is still
                    // posted below so observers can clear their state.
                    mShowNoDisk.postValue(true)
                }
                mStorageInfoList.postValue(it)
            }
        })
        )
    }

    /**
     * Same request as getStorage; each successful response is also posted to
     * mBottomDialogStorageInfoList.
     */
    fun getStorageList() {
        addDisposable(DratanexNasClient.FILE.getStorages(setCallback({ eCode: String?, e: Throwable? ->
            // 显示错误，关闭进度条，如果刷新则关闭刷新头，如果加载更多就关闭脚样式，根据状态码显示界面展示
            dealWithError(eCode, e)
            if (ToolUtils.isNetworkException(eCode, e)) {
                //如果是网络错误，显示网络错误界面
                mShowNetworkException.postValue(true)
            }
        }) { fileListResponseBean: StorageListResponseBean? ->
            fileListResponseBean?.let {
                //更新所有数据
                if (it.storages.isEmpty()) {
                    mShowNoDisk.postValue(true)
                }
                mStorageInfoList.postValue(it)
                mBottomDialogStorageInfoList.postValue(it)
            }
        })
        )
    }

    /**
     * true after a successful removal; false when the server answers error code "9021". Other
     * failures show a toast and post nothing.
     */
    val mShowRemoveUsb = MediatorLiveData<Boolean>()
    /**
     * Shows the loading dialog first; the success path and every error path close it again.
     */
    fun removeUsb(diskName: String) {
        val removeUsbBody = RemoveUsbBody()
        removeUsbBody.diskName = diskName
        loadingChange.showDialog.postValue("")
        addDisposable(DratanexNasClient.FILE.removeUsb(setCallback({ eCode: String?, e: Throwable? ->
            loadingChange.dismissDialog.postValue(true)
            // An RxNetException flagged handled ends the error path here, right after the dialog
            // closes. No toast is shown and no value is posted.
            if (e is RxNetException) {
                if(e.handled){
                    return@setCallback
                }
            }
            // Only this exact code is reported through mShowRemoveUsb; every other error code
            // becomes a toast message.
            if(!TextUtils.isEmpty(eCode) && eCode =="9021"){
                mShowRemoveUsb.postValue(false)
            }else{
                var errorMessage : CharSequence =""
                // Without a server code the message comes from the exception, with the
                // removal-timeout string given to ErrorMessageUtil as the fallback. With a code,
                // the server message mapping is used.
                if (eCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e, ContextUtils.getString(R.string.app_safe_removeusb_timeout))

                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(eCode)
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage)
                }
            }
            }) {
            loadingChange.dismissDialog.postValue(true)
            // The body is the last argument to removeUsb, after the callback, carrying only
            // diskName.
            mShowRemoveUsb.postValue(true)
        }, removeUsbBody))
    }

    /**
     * Each of these three is posted true only on success; errors go through dealWithError and
     * leave them unchanged.
     */
    val mReyclerBinDelete = MediatorLiveData<Boolean>()
    val mReyclerBinRecovery = MediatorLiveData<Boolean>()
    val mReyclerBinClear = MediatorLiveData<Boolean>()
    /**
     * Turns each entity into a BaseFileInfoBean (f_name as path, plus uuid) and sends them as one
     * AddTaskRequest of type 4.
     */
    fun recyclerBinDelete(list: List<HybridFileEntity>) {
        loadingChange.showDialog.postValue("")
        var addTaskRequest = AddTaskRequest()
        var baseFileInfoBeans = ArrayList<BaseFileInfoBean>()
        for (hybridFileEntity in list) {
            var baseFileInfoBean =  BaseFileInfoBean()
            baseFileInfoBean.path = hybridFileEntity.f_name
            baseFileInfoBean.uuid = hybridFileEntity.uuid
            baseFileInfoBeans.add(baseFileInfoBean)
        }
        // An empty selection sends nothing and only closes the dialog, so mReyclerBinDelete is not
        // posted.
        if(baseFileInfoBeans.size>0) {
            addTaskRequest.type = 4
            var addTaskDataBean = AddTaskDataBean()
            addTaskDataBean.files = baseFileInfoBeans
            addTaskRequest.data = addTaskDataBean
            addDisposable(DratanexNasClient.FILE.addTask(addTaskRequest, setCallback({ eCode: String?, e: Throwable? ->
                loadingChange.dismissDialog.postValue(true)
                dealWithError(eCode, e)
            }) {
                loadingChange.dismissDialog.postValue(true)
                mReyclerBinDelete.postValue(true)
            }))
        } else {
            loadingChange.dismissDialog.postValue(true)
        }
    }

    /**
     * Builds the same path and uuid list as recyclerBinDelete but sends it straight to
     * recoveryFile, with no task wrapper.
     */
    fun recyclerBinRecovery(list: List<HybridFileEntity>) {
        loadingChange.showDialog.postValue("")
        var baseFileInfoBeans = ArrayList<BaseFileInfoBean>()
        for (hybridFileEntity in list) {
            var baseFileInfoBean =  BaseFileInfoBean()
            baseFileInfoBean.path = hybridFileEntity.f_name
            baseFileInfoBean.uuid = hybridFileEntity.uuid
            baseFileInfoBeans.add(baseFileInfoBean)
        }
        if(baseFileInfoBeans.size>0) {
            addDisposable(DratanexNasClient.FILE.recoveryFile(baseFileInfoBeans,setCallback({ eCode: String?, e: Throwable? ->
                loadingChange.dismissDialog.postValue(true)
                dealWithError(eCode, e)
            }) {
                loadingChange.dismissDialog.postValue(true)
                mReyclerBinRecovery.postValue(true)
            }))
        } else {
            // Same empty-input rule as recyclerBinDelete: the dialog closes and no request goes
            // out.
            loadingChange.dismissDialog.postValue(true)
        }
    }

    /**
     * Takes no selection; the whole recycle bin is cleared on the server's side of clearRecycler.
     */
    fun recyclerBinClear() {
        loadingChange.showDialog.postValue("")
        addDisposable(DratanexNasClient.FILE.clearRecycler(setCallback({ eCode: String?, e: Throwable? ->
            loadingChange.dismissDialog.postValue(true)
            dealWithError(eCode, e)
        }) {
            loadingChange.dismissDialog.postValue(true)
            mReyclerBinClear.postValue(true)
        }))
    }

    /**
     * Posted true after syncFiles succeeds; errors leave it unchanged.
     */
    val mSyncFileResult = MediatorLiveData<Boolean>()

    fun syncFile() {
        loadingChange.showDialog.postValue("")
        // Sent with no fields set; syncFiles receives a default AddFolderRequest.
        var addFolderRequest = AddFolderRequest()
        addDisposable(DratanexNasClient.FILE.syncFiles(addFolderRequest,setCallback({ eCode: String?, e: Throwable? ->
            loadingChange.dismissDialog.postValue(true)
            dealWithError(eCode, e)
        }) {
            loadingChange.dismissDialog.postValue(true)
            mSyncFileResult.postValue(true)
        }))
    }

    /**
     * 更新列表数据
     */
    override fun notifyUpdate(dataList: List<HybridFileEntity>) {
        // postValue hands the list to the main thread, so this may be called from the background
        // thread where loadLocalFiles runs.
        mFileList.postValue(dataList)
    }

    /**
     * 处理列表数据体，按 startFlag 转换为文件列表
     */
    override fun dealWithListData(data: Any, startFlag: StartFlag): List<HybridFileEntity> {
        // OFFLINEDOWNLOAD reuses the backup parser. DOC, XUNLEI and MINESHARE use the disk-list
        // parser, and DOC is the only one of these called without dratanexNo.
        return when (startFlag) {
            StartFlag.REMOTE -> {
                // External disks need their own REMOTE parser. Both REMOTE parsers receive
                // dratanexNo.
                if(isExternal){
                    BaiDuUtil.getNasDiskFileListExternal(data,dratanexNo)
                }else
                    BaiDuUtil.getNasDiskFileList(data,dratanexNo)
            }
            // loadLocalFiles passes the directory File to updateDataList with HASDOWNLOAD, so this
            // branch gets a File instead of a server response.
            StartFlag.HASDOWNLOAD -> BaiDuUtil.getMobileLocalFileList(data)
            StartFlag.COLLECTION -> BaiDuUtil.getNasCollection(data)
            StartFlag.SHARE -> BaiDuUtil.getNasShareFile(data,dratanexNo)
            StartFlag.BACKUP -> BaiDuUtil.getNasBackupFileList(data)
            StartFlag.OFFLINEDOWNLOAD -> BaiDuUtil.getNasBackupFileList(data)
            // Same parser as REMOTE on an internal disk, but called without dratanexNo.
            StartFlag.DOC ->  BaiDuUtil.getNasDiskFileList(data)
            StartFlag.AUDIO -> BaiDuUtil.getNasAudioFileList(data)
            StartFlag.RECYCLERBIN -> BaiDuUtil.getNasRecyclerbinFileList(data)
            StartFlag.XUNLEI -> {
                BaiDuUtil.getNasDiskFileList(data,dratanexNo)
            }
            StartFlag.MINESHARE -> BaiDuUtil.getNasDiskFileList(data,dratanexNo)
        }

    }

    /**
     * 加载文件列表
     *
     * @param path                  路径
     */
    fun loadLocalFiles( path: String) :Disposable{
        // Reads the directory on the io scheduler and delivers to the observer on the main thread.
        // The entity list comes from updateDataList, not from the value emitted.
        return Observable.create { emitter: ObservableEmitter<List<HybridFileEntity>> ->
            val parent = File(path)
            val list: List<HybridFileEntity> = ArrayList()
            // The directory must exist and pass FileUtils.canListFiles before it is read.
            if (parent.exists() && FileUtils.canListFiles(parent)) {
                // currentPage != startPage is true when loading more and false on refresh, the
                // same rule as in the network callbacks.
                updateDataList(parent, currentPage != startPage, StartFlag.HASDOWNLOAD)
                emitter.onNext(list)
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<List<HybridFileEntity>>(){
                // A failure while reading closes the refresh header or footer through
                // dealWithThrowable, the same as for network requests, but shows no error message.
                override fun onError(e: Throwable) {
                    dealWithThrowable(currentPage != startPage)
                }

                override fun onComplete() {
                }

                override fun onNext(t: List<HybridFileEntity>) {
                }

            })
    }
}
