/*
 * Keeps a paged list of items for a file-manager screen and runs file operations for it. fetchData
 * checks connectivity, sets currentPage and subscribes to the request a subclass builds in
 * fetchDataApiDisposable. A fetched page goes to updateDataList, which converts it with
 * dealWithListData, replaces or extends totalDataList, passes the list to notifyUpdate and posts a
 * RefreshState; dealWithThrowable undoes the page step after a failure. Most other methods send
 * one request through DratanexNasClient.FILE and post the outcome to their own LiveData, often
 * between loadingChange show and dismiss posts, while deleteLocalFiles removes on-device files on
 * an IO thread. Every subscription is passed to addDisposable.
 */
package com.dratanex.nas.ui.activity.file_manager

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.CancelFileInfoBean
import com.dratanex.business_app.appmodel.FavFileBean
import com.dratanex.business_app.appmodel.FileShareUserBean
import com.dratanex.business_app.appmodel.ShareFileInfo
import com.dratanex.business_app.apprequest.AddFileRequest
import com.dratanex.business_app.apprequest.AddTaskRequest
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.business_app.apprequest.CancelShareFileRequest
import com.dratanex.business_app.apprequest.FavSetCancelRequest
import com.dratanex.business_app.apprequest.RenameFileRequest
import com.dratanex.business_app.apprequest.ShareFilesRequest
import com.dratanex.business_app.apprequest.security.PasswordRequest
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.networkstatus.utils.NetworkUtils
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel
import com.dratanex.nas.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * K is the item type that subclasses produce from raw responses in dealWithListData and receive
 * back in notifyUpdate.
 */
abstract class MyBaseFileRefreshMoreViewModel<K> : BaseCallbackViewModel() {
    /**
     * Items per page; protected so subclasses can read or change it when building their request.
     */
    protected var pageSize = 1000
    val startPage = 1
    /**
     * Reset to startPage on refresh, raised by one before a load-more request and lowered by one
     * in dealWithThrowable when that load-more fails.
     */
    protected var currentPage = startPage
    /**
     * Accumulated items: a refresh replaces the contents, a load-more appends, and this same list
     * instance is what notifyUpdate receives.
     */
    private val totalDataList: MutableList<K> = ArrayList()
    /**
     * Set to true only when fetchData is called with firstAutoRefresh; that call sends no request
     * itself.
     */
    val firstRefreshState = MediatorLiveData<Boolean>()
    val refreshState = MediatorLiveData<RefreshState>()
    /**
     * noNetworkState and mShowNetworkException are both posted true when fetchData finds no
     * network; mShowNoData is posted whenever the list ends up empty after an update.
     */
    val noNetworkState = MediatorLiveData<Boolean>()
    val errorInfo = MediatorLiveData<String>()
    val mShowNetworkException=MediatorLiveData<Boolean>()
    val mShowNoData=MediatorLiveData<Boolean>()
    val mShowNoDisk=MediatorLiveData<Boolean>()
    /**
     * Posted true only when addFolder fails with error code "4061".
     */
    val mFileIsExist=MediatorLiveData<Boolean>()
    val mAddFileResult=MediatorLiveData<Boolean>()
    val mMoveFileResult=MediatorLiveData<Boolean>()
    val mCopyFileResult=MediatorLiveData<Boolean>()
    val mEncrptionFileResult=MediatorLiveData<Boolean>()
    val mLoginEncrptionResult=MediatorLiveData<Boolean>()

    val mRenameResult=MediatorLiveData<Boolean>()
    val mDeleteFileResult=MediatorLiveData<Boolean>()

    val mCollectFileResult=MediatorLiveData<Boolean>()
    val mCancelCollectFileResult=MediatorLiveData<Boolean>()
    val mShareFileResult=MediatorLiveData<Boolean>()
    val mCancelShareFileResult=MediatorLiveData<Boolean>()
    val mDeleteLocalFileResult=MediatorLiveData<Boolean>()
    /**
     * Receives the value delivered to the success callback of getFileShareUser.
     */
    val mFileShareUserBeanResult=MediatorLiveData<FileShareUserBean>()

    /**
     * 获取接口 Disposable
     */
    protected abstract  fun fetchDataApiDisposable(): Disposable
    /**
     * 初始化或刷新数据
     */
    fun fetchData(firstAutoRefresh: Boolean = false, isLoadMore: Boolean = false) {
        // This branch skips the network check and leaves currentPage and the request untouched.
        if (firstAutoRefresh) {
            //第一次进入界面自动刷新开启
            firstRefreshState.postValue(true)
        } else {
            // Without a network the page number is not changed, and a *_SUCCESS state is posted so
            // that any running refresh or load-more indicator is ended.
            if (!NetworkUtils.isNetworkAvailable()){
                if(isLoadMore){
                    refreshState.postValue(RefreshState.LOAD_MORE_SUCCESS)
                    noNetworkState.postValue(true)
                }else{
                    //无网络监听
                    refreshState.postValue(RefreshState.REFRESH_SUCCESS)
                    noNetworkState.postValue(true)
                }
                mShowNetworkException.postValue(true)
            }else{
                // For example, on page 1 a load-more asks for page 2, while any refresh goes back
                // to page 1 whatever page was reached.
                currentPage = if (isLoadMore) {
                    currentPage + 1
                } else {
                    startPage
                }
                // The subclass's Disposable is created only here, after currentPage is set, so the
                // request it builds can read the new page.
                addDisposable(fetchDataApiDisposable())
            }
        }
    }

    /**
     * The page step taken by fetchData is undone so the same page is asked for again: a failed
     * load-more from page 1 to 2 drops currentPage back to 1, and the next load-more requests 2
     * again. RefreshState has no failure value, so *_SUCCESS states are posted to end the
     * indicator while the list stays as it was.
     */
    fun dealWithThrowable(isLoadMore: Boolean){
        if (isLoadMore){
            currentPage--
            //表示刷新失败
            refreshState.postValue(RefreshState.LOAD_MORE_SUCCESS)
        }else{
            //表示刷新失败
            refreshState.postValue(RefreshState.REFRESH_SUCCESS)
        }
    }

    /**
     * 更新列表
     */
    fun updateDataList(data: Any?, isLoadMore: Boolean,  startFlag: StartFlag = StartFlag.REMOTE) {
        // Null data goes to updateRefreshState and is treated as an empty result.
        if (data != null) {
            if (!isLoadMore) {
                // dealWithListData runs before the list is cleared, so the old items are still
                // there if it throws.
                val dealWithListData = dealWithListData(data,startFlag)
                totalDataList.clear()
                totalDataList.addAll(dealWithListData)
                notifyUpdate(totalDataList)
                // Whether more data exists is judged only by whether this page is empty: a
                // non-empty page reports more data even if it is shorter than pageSize.
                if (dealWithListData.isEmpty()){
                    refreshState.postValue(RefreshState.REFRESH_NO_MORE_DATA)
                }else{
                    refreshState.postValue(RefreshState.REFRESH_HAS_MORE_DATA)
                }
                // After a refresh the list is empty exactly when the new page was empty.
                if (totalDataList.isEmpty()){
                    mShowNoData.postValue(true)
                }
            } else {
                val dealWithListData = dealWithListData(data,startFlag)
                totalDataList.addAll(dealWithListData)
                notifyUpdate(totalDataList)
                // An empty load-more page adds nothing and reports that the end has been reached.
                if (dealWithListData.isEmpty()){
                    refreshState.postValue(RefreshState.LOAD_MORE_NO_MORE_DATA)
                }else{
                    refreshState.postValue(RefreshState.LOAD_MORE_SUCCESS)
                }
                // After a load-more the list can be empty only if it was already empty before this
                // page.
                if (totalDataList.isEmpty()){
                    mShowNoData.postValue(true)
                }
            }
        } else {
            updateRefreshState(isLoadMore)
        }

    }

    /**
     * 刷新状态
     */
    private fun updateRefreshState(isLoadMore: Boolean) {
        // A null refresh result clears the list, while a null load-more result keeps the items
        // already shown.
        if (!isLoadMore) {
            totalDataList.clear()
            notifyUpdate(totalDataList)
            refreshState.postValue(RefreshState.REFRESH_NO_MORE_DATA)
            // This check always passes, because the list was cleared just above.
            if (totalDataList.isEmpty()){
                mShowNoData.postValue(true)
            }
        } else {
            refreshState.postValue(RefreshState.LOAD_MORE_NO_MORE_DATA)
        }
    }

    /**
     * REFRESH_SUCCESS and LOAD_MORE_SUCCESS are also posted on no network and on failure, so they
     * only mean that the operation ended.
     */
    enum class RefreshState {
        //刷新成功
        REFRESH_SUCCESS,
        //刷新成功，并且还有更多数据
        REFRESH_HAS_MORE_DATA,
        //刷新成功，没有更多数据
        REFRESH_NO_MORE_DATA,
        //加载更多完成
        LOAD_MORE_SUCCESS,
        //加载更多成功，没有更多数据
        LOAD_MORE_NO_MORE_DATA
    }

    /**
     * 通知集合数据更新
     */
    protected abstract fun notifyUpdate(dataList: List<K>)
    /**
     * 处理结果集
     */
    protected abstract fun dealWithListData(data: Any,startFlag: StartFlag = StartFlag.REMOTE): List<K>


    /**
     * No failedAction is given, so mLoginEncrptionResult only ever receives true.
     */
    open fun loginSecuritySpace(passwordRequest: PasswordRequest?){
        addDisposable(DratanexNasClient.FILE.loginSecuritySpace(
            passwordRequest,
            setCallback(successAction = {
                mLoginEncrptionResult.postValue(true)
            })
        ))
    }

    /**
     * The new folder's full path is formed from path and content.
     */
    fun addFolder(path:String, uuid:String, content:String){
        val addFileRequest= AddFileRequest()
        addFileRequest.type=2
        addFileRequest.uuid=uuid
        // Exactly one slash separates the parts: "/a/" with "b" gives "/a/b", and "/a" with "b"
        // gives "/a/b" as well.
        addFileRequest.path= if (path.endsWith("/")) path+content else path+"/"+content
        val addFile = DratanexNasClient.FILE.addFile(
            addFileRequest,
            setCallback(failedAction = { errCode, error ->
                dealWithError(errCode, error) {
                    // Besides the general handling in dealWithError, the block given to it checks
                    // for error code "4061" and posts mFileIsExist.
                    if(errCode=="4061"){
                        mFileIsExist.postValue(true)
                    }
                }
            }, successAction = {
                mAddFileResult.postValue(true)
            })
        )
        addDisposable(addFile)
    }

    /**
     * moveFile, copyFile and encrptionFile send the same addTask call and differ only in the
     * failure handling and the LiveData they post to.
     */
    fun moveFile(addTaskRequest:AddTaskRequest){
        val addTask: Disposable = DratanexNasClient.FILE.addTask(
            addTaskRequest, setCallback(failedAction = { errCode, error ->
                dealWithError(errCode, error)
            }
            , successAction = {
                mMoveFileResult.postValue(true)
            })
        )
        addDisposable(addTask)
    }

    /**
     * Unlike moveFile, no failedAction is given here, so mCopyFileResult only ever receives
     * true.
     */
    fun copyFile(addTaskRequest:AddTaskRequest){
        val addTask: Disposable = DratanexNasClient.FILE.addTask(
            addTaskRequest, setCallback(
                successAction = {
                    mCopyFileResult.postValue(true)
                })
        )
        addDisposable(addTask)
    }

    fun encrptionFile(addTaskRequest:AddTaskRequest){
        val addTask: Disposable = DratanexNasClient.FILE.addTask(
            addTaskRequest, setCallback(failedAction = { errCode, error ->
                dealWithError(errCode, error)
                if (errCode=="8071"){
                    // False is posted only for error code "8071"; any other failure posts nothing
                    // to mEncrptionFileResult.
                    mEncrptionFileResult.postValue(false)
                }
            }, successAction = {
                    mEncrptionFileResult.postValue(true)
            })
        )
        addDisposable(addTask)
    }

    /**
     * On any failure false is posted first, before dealWithError runs, so observers see every
     * outcome.
     */
    open fun renameFile(renameFileRequest:RenameFileRequest?){
        val renameFile: Disposable = DratanexNasClient.FILE.renameFile(
            renameFileRequest, setCallback(failedAction = { errCode, error ->
                mRenameResult.postValue(false)
                dealWithError(errCode, error)
            }, successAction = {
                mRenameResult.postValue(true)
            })
        )
        addDisposable(renameFile)
    }

    open fun deleteFile(list: List<BaseFileInfoBean>){
        // The loading dialog is shown before the request, and both the success and the failure
        // callbacks dismiss it.
        loadingChange.showDialog.postValue("")
        val deleteFile: Disposable = DratanexNasClient.FILE.deleteFile(
            list,
            setCallback(failedAction = { errCode, error ->
                loadingChange.dismissDialog.postValue(true)
                dealWithError(errCode, error)
            }, successAction = {
                loadingChange.dismissDialog.postValue(true)
                mDeleteFileResult.postValue(true)
            })
        )
        addDisposable(deleteFile)
    }



    /**
     * On success each given entity is marked as a favourite in place, so whoever holds those
     * objects sees is_fav change without a new fetch.
     */
    open fun collectFile(list:List<HybridFileEntity>){
        val request= FavSetCancelRequest()
        val fileBeans= ArrayList<FavFileBean>()
        // favFiles holds the same entity objects as list; later changes to which items the passed
        // list contains do not change which entities get updated.
        val favFiles= mutableListOf<HybridFileEntity>()
        favFiles.addAll(list)
        for (fileInfo in list) {
            val fileModel= FavFileBean()
            fileModel.uuid=fileInfo.uuid
            // The request identifies each file by its uuid plus its f_name as the path.
            fileModel.path=fileInfo.f_name
            fileBeans.add(fileModel)
        }
        request.files=fileBeans
        loadingChange.showDialog.postValue("")
        val setFileFav: Disposable = DratanexNasClient.FILE.setFileFav(
            request,
            setCallback(failedAction = { errCode, error ->
                loadingChange.dismissDialog.postValue(true)
                dealWithError(errCode, error)
            }, successAction = {
                for (fileInfo in favFiles) {
                    fileInfo.is_fav=1
                }
                loadingChange.dismissDialog.postValue(true)
                mCollectFileResult.postValue(true)
            })
        )
        addDisposable(setFileFav)
    }

    /**
     * Same as collectFile, except that it calls cancelFileFav and sets is_fav to 0 on success.
     */
    open fun cancelCollection(list:List<HybridFileEntity>){
        val request= FavSetCancelRequest()
        val fileBeans= ArrayList<FavFileBean>()
        val favFiles= mutableListOf<HybridFileEntity>()
        favFiles.addAll(list)
        for (fileInfo in list) {
            val fileModel= FavFileBean()
            fileModel.uuid=fileInfo.uuid
            fileModel.path=fileInfo.f_name
            fileBeans.add(fileModel)
        }
        request.files=fileBeans
        loadingChange.showDialog.postValue("")
        val cancelFileFav: Disposable = DratanexNasClient.FILE.cancelFileFav(
            request,
            setCallback(failedAction = { errCode, error ->
                loadingChange.dismissDialog.postValue(true)
                dealWithError(errCode, error)
            }, successAction = {
                for (fileInfo in favFiles) {
                    fileInfo.is_fav=0
                }
                loadingChange.dismissDialog.postValue(true)
                mCancelCollectFileResult.postValue(true)
            })
        )
        addDisposable(cancelFileFav)
    }

    /**
     * The caller prepares shareFilesRequest, including share_status; its files field is
     * overwritten here with one entry per given entity.
     */
    open fun shareFile(list:List<HybridFileEntity>,shareFilesRequest:ShareFilesRequest){
        val shareFiles=ArrayList<ShareFileInfo>()
        val favFiles= mutableListOf<HybridFileEntity>()
        favFiles.addAll(list)
        for (fileInfo in list) {
            val shareFileInfo=ShareFileInfo()
            shareFileInfo.path=fileInfo.f_name
            shareFileInfo.uuid=fileInfo.uuid
            shareFiles.add(shareFileInfo)
        }
        shareFilesRequest.files=shareFiles
        loadingChange.showDialog.postValue("")
        val shareFile: Disposable = DratanexNasClient.FILE.shareFile(
            shareFilesRequest,
            setCallback(failedAction = { errCode, error ->
                loadingChange.dismissDialog.postValue(true)
                dealWithError(errCode, error)
            }, successAction = {
                for (fileInfo in favFiles) {
                    // The local flag follows the requested status: share_status 0 gives is_share
                    // 0, and any other value gives 1.
                    fileInfo.is_share= if(shareFilesRequest.share_status==0) 0 else 1
                }
                loadingChange.dismissDialog.postValue(true)
                mShareFileResult.postValue(true)
            })
        )
        addDisposable(shareFile)
    }

    /**
     * On success is_share is set to 0 on every given entity, whatever its earlier value.
     */
    open fun cancelShare(list:List<HybridFileEntity>){
        val request= CancelShareFileRequest()
        val fileBeans= ArrayList<CancelFileInfoBean>()
        val favFiles= mutableListOf<HybridFileEntity>()
        favFiles.addAll(list)
        for (fileInfo in list) {
            val fileModel= CancelFileInfoBean()
            fileModel.path=fileInfo.f_name
            fileModel.uuid=fileInfo.uuid
            fileBeans.add(fileModel)
        }
        request.files=fileBeans
        loadingChange.showDialog.postValue("")
        val cancelSharedFiles: Disposable = DratanexNasClient.FILE.cancelSharedFiles(
            request,
            setCallback(failedAction = { errCode, error ->
                loadingChange.dismissDialog.postValue(true)
                dealWithError(errCode, error)
            }, successAction = {
                for (fileInfo in favFiles) {
                    fileInfo.is_share=0
                }
                loadingChange.dismissDialog.postValue(true)
                mCancelShareFileResult.postValue(true)
            })
        )
        addDisposable(cancelSharedFiles)
    }

    /**
     * A null or empty list does nothing, not even showing the loading dialog.
     */
    open fun deleteLocalFiles(mItems: List<HybridFileEntity>?){
        if (mItems!=null&&mItems.size>0){
            loadingChange.showDialog.postValue("")
            // The loop runs on an IO thread and the observer is called on the main thread. One
            // value is emitted after all files are handled, and any exception thrown in the loop
            // reaches onError instead.
            Observable.create<Any> { emitter: ObservableEmitter<Any> ->
                for (fileInfo in mItems) {
                    // Here f_name is used as a path on the device's file system.
                    val file= File(fileInfo.f_name)
                    // Paths that no longer exist are skipped. Directories are removed through
                    // FileUtils.deleteDir, and plain files with File.delete.
                    if (file.exists()){
                        if (file.isDirectory){
                            FileUtils.deleteDir(file)
                        }else{
                            file.delete()
                        }
                    }
                }
                emitter.onNext(1)

            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Observer<Any>{
                    override fun onSubscribe(d: Disposable) {
                        // The subscription is registered like the network requests, so it is
                        // disposed together with them.
                        addDisposable(d)
                    }

                    override fun onNext(o: Any) {
                        loadingChange.dismissDialog.postValue(true)
                        mDeleteLocalFileResult.postValue(true)
                    }

                    // On error the dialog is dismissed, but mDeleteLocalFileResult is not posted.
                    override fun onError(e: Throwable) {
                        loadingChange.dismissDialog.postValue(true)
                    }

                    override fun onComplete() {

                    }
                })
        }
    }


    /**
     * Only the first entity is queried, so list must not be empty; an empty list throws at list[0]
     * after the dialog has already been shown.
     */
    open fun getFileShareUser(list : List<HybridFileEntity>){
        loadingChange.showDialog.postValue("")
        val fileInfoBean= BaseFileInfoBean()
        fileInfoBean.path=list[0].f_name
        fileInfoBean.uuid=list[0].uuid
        val shareStatus: Disposable = DratanexNasClient.FILE.getShareStatus(
            fileInfoBean,
            setCallback(failedAction = { errCode, error ->
                loadingChange.dismissDialog.postValue(true)
                dealWithError(errCode, error)
            }, successAction = {
                loadingChange.dismissDialog.postValue(true)
                mFileShareUserBeanResult.postValue(it)
            })
        )
        addDisposable(shareStatus)
    }



}
