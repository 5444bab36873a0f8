/*
 * Keeps a paged list of search results of type K and runs file operations against the FILE client,
 * reporting every outcome through LiveData fields. A fetch goes from fetchData to the subclass's
 * fetchDataApiDisposable. A response then goes to updateDataList, which converts it with
 * dealWithListData and publishes the accumulated totalDataList through notifyUpdate. A failure
 * goes to dealWithThrowable. currentPage and totalDataList are the state these paging methods
 * share. Each file operation builds a request, registers the subscription with addDisposable and
 * posts to its own result field; the favourite and share operations also change flags on the
 * entities passed in, but only after success.
 */
package com.dratanex.nas.ui.activity.search

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.CancelFileInfoBean
import com.dratanex.business_app.appmodel.FavFileBean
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
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * K is the item type that dealWithListData returns and totalDataList stores.
 */
abstract class SearchBaseFileRefreshMoreViewModel<K> : BaseCallbackViewModel() {
    /**
     * A refresh resets currentPage to this value.
     */
    val startPage = 1
    /**
     * Advanced by fetchData before a load-more request and stepped back by dealWithThrowable, so a
     * failed load more from page 3 goes to 4 and then back to 3.
     */
    protected var currentPage = startPage
    protected var pageSize = 1000
    /**
     * Holds every item loaded so far: a refresh clears it and a load more appends to it.
     */
    private val totalDataList = java.util.ArrayList<K>()


    /**
     * With firstAutoRefresh set, only firstRefreshState is posted; nothing is fetched and
     * currentPage is left alone.
     */
    fun fetchData(firstAutoRefresh: Boolean = false, isLoadMore: Boolean = false) {
        if (firstAutoRefresh) {
            firstRefreshState.postValue(true)
        } else {
            // When offline, currentPage is not changed, and the spinner state still gets a
            // *_SUCCESS value alongside the no-network flags.
            if (!NetworkUtils.isNetworkAvailable()) {
                if (isLoadMore) {
                    refreshState.postValue(RefreshState.LOAD_MORE_SUCCESS)
                    noNetworkState.postValue(true)
                } else {
                    refreshState.postValue(RefreshState.REFRESH_SUCCESS)
                    noNetworkState.postValue(true)
                }
                mShowNetworkException.postValue(true)
            } else {
                // The page is changed before the request is built, so fetchDataApiDisposable sees
                // the page it is meant to load.
                if (isLoadMore) {
                    currentPage++
                } else {
                    currentPage = startPage
                }
                addDisposable(fetchDataApiDisposable())
            }
        }
    }

    /**
     * fetchData hands the returned subscription to addDisposable.
     */
    protected abstract fun fetchDataApiDisposable(): Disposable

    /**
     * Undoes the increment that fetchData made for a load more, so the next load more asks for the
     * same page again.
     */
    fun dealWithThrowable(isLoadMore: Boolean) {
        if (isLoadMore) {
            currentPage--
            refreshState.postValue(RefreshState.LOAD_MORE_SUCCESS)
        } else {
            refreshState.postValue(RefreshState.REFRESH_SUCCESS)
        }
    }


    /**
     * Posted only by fetchData when firstAutoRefresh is true.
     */
    val firstRefreshState = MediatorLiveData<Boolean>()
    val refreshState = MediatorLiveData<RefreshState>()
    /**
     * Posted together with mShowNetworkException whenever fetchData finds no network.
     */
    val noNetworkState = MediatorLiveData<Boolean>()
    val errorInfo = MediatorLiveData<String>()
    val mShowNetworkException = MediatorLiveData<Boolean>()
    /**
     * Set to true whenever the accumulated list ends up empty; this class never posts false to it.
     */
    val mShowNoData = MediatorLiveData<Boolean>()
    val mShowNoDisk = MediatorLiveData<Boolean>()
    /**
     * Posted only by addFolder, when it gets the failure code checked there.
     */
    val mFileIsExist = MediatorLiveData<Boolean>()
    val mAddFileResult = MediatorLiveData<Boolean>()
    val mMoveFileResult = MediatorLiveData<Boolean>()
    val mCopyFileResult = MediatorLiveData<Boolean>()
    /**
     * Receives true on success and false only for the single failure code checked in
     * encrptionFile.
     */
    val mEncrptionFileResult = MediatorLiveData<Boolean>()
    val mLoginEncrptionResult = MediatorLiveData<Boolean>()
    /**
     * Unlike most of the result fields, this one also gets false, on any rename failure.
     */
    val mRenameResult = MediatorLiveData<Boolean>()
    val mDeleteFileResult = MediatorLiveData<Boolean>()
    val mCollectFileResult = MediatorLiveData<Boolean>()
    val mCancelCollectFileResult = MediatorLiveData<Boolean>()
    val mShareFileResult = MediatorLiveData<Boolean>()
    val mCancelShareFileResult = MediatorLiveData<Boolean>()
    val mDeleteLocalFileResult = MediatorLiveData<Boolean>()

    /**
     * Only success is reported, through mLoginEncrptionResult.
     */
    open fun loginSecuritySpace(request: PasswordRequest) {
        addDisposable(DratanexNasClient.FILE.loginSecuritySpace(request, setCallback(successAction = {
            mLoginEncrptionResult.postValue(true)
        })))
    }

    /**
     * A null response ends paging. Otherwise an empty converted page means no more data. For
     * example, a refresh that returns 12 items replaces the list and posts REFRESH_HAS_MORE_DATA,
     * and a later load more that returns 0 items posts LOAD_MORE_NO_MORE_DATA.
     */
    fun updateDataList(data: Any?, isLoadMore: Boolean) {
        if (data != null) {
            if (isLoadMore) {
                val messageList = dealWithListData(data)
                totalDataList.addAll(messageList)
                // notifyUpdate always receives the same mutable totalDataList instance, not a
                // snapshot.
                notifyUpdate(totalDataList)
                if (messageList.isEmpty()) {
                    refreshState.postValue(RefreshState.LOAD_MORE_NO_MORE_DATA)
                } else {
                    refreshState.postValue(RefreshState.LOAD_MORE_SUCCESS)
                }
                // Checked after appending, so an empty load more shows no data only if every
                // earlier page was empty too.
                if (totalDataList.isEmpty()) {
                    mShowNoData.postValue(true)
                }
            } else {
                val messageList = dealWithListData(data)
                // The list is cleared before adding, so a refresh replaces the old items instead
                // of extending them.
                totalDataList.clear()
                totalDataList.addAll(messageList)
                notifyUpdate(totalDataList)
                if (messageList.isEmpty()) {
                    refreshState.postValue(RefreshState.REFRESH_NO_MORE_DATA)
                } else {
                    refreshState.postValue(RefreshState.REFRESH_HAS_MORE_DATA)
                }
                if (totalDataList.isEmpty()) {
                    mShowNoData.postValue(true)
                }
            }
        } else {
            updateRefreshState(isLoadMore)
        }
    }

    /**
     * A load more with a null response keeps the items already shown. A refresh empties the list,
     * so after the clear the empty check always passes.
     */
    private fun updateRefreshState(isLoadMore: Boolean) {
        if (isLoadMore) {
            refreshState.postValue(RefreshState.LOAD_MORE_NO_MORE_DATA)
        } else {
            totalDataList.clear()
            notifyUpdate(totalDataList)
            refreshState.postValue(RefreshState.REFRESH_NO_MORE_DATA)
            if (totalDataList.isEmpty()) {
                mShowNoData.postValue(true)
            }
        }
    }

    /**
     * Turns one raw response into the page's items; an empty result is what marks the end of
     * paging.
     */
    protected abstract fun dealWithListData(response: Any): List<K>

    /**
     * Receives the full accumulated list after every change, not just the new page.
     */
    protected abstract fun notifyUpdate(list: List<K>)

    /**
     * content is the new folder's name. It is joined to path with exactly one separator, so "/a/"
     * and "/a" both give "/a/b" when content is "b".
     */
    fun addFolder(path: String, uuid: String, content: String) {
        val addFileRequest = AddFileRequest()
        addFileRequest.type = 2
        addFileRequest.uuid = uuid
        if (path.endsWith("/")) {
            addFileRequest.path = path + content
        } else {
            addFileRequest.path = path + "/" + content
        }
        // The failure goes through dealWithError with an extra errorAction; mAddFileResult is
        // posted only on success.
        val disposable = DratanexNasClient.FILE.addFile(addFileRequest, setCallback(failedAction = { code, message ->
            dealWithError(code, message, errorAction = {
                // error code 4061: the folder already exists
                if (code == "4061") {
                    mFileIsExist.postValue(true)
                }
            })
        }, successAction = { _ ->
            mAddFileResult.postValue(true)
        }))
        addDisposable(disposable)
    }

    /**
     * moveFile, copyFile and encrptionFile all send an AddTaskRequest through addTask; they differ
     * only in which result field they post to and how they handle failure.
     */
    fun moveFile(addTaskRequest: AddTaskRequest) {
        val disposable = DratanexNasClient.FILE.addTask(addTaskRequest, setCallback(failedAction = { code, message ->
            dealWithError(code, message)
        }, successAction = { _ ->
            mMoveFileResult.postValue(true)
        }))
        addDisposable(disposable)
    }


    /**
     * Only a success action is given, so this method reports no failure itself.
     */
    fun copyFile(addTaskRequest: AddTaskRequest) {
        val disposable = DratanexNasClient.FILE.addTask(addTaskRequest, setCallback(successAction = { _ ->
            mCopyFileResult.postValue(true)
        }))
        addDisposable(disposable)
    }


    /**
     * dealWithError runs first; any failure code other than the one checked leaves
     * mEncrptionFileResult unposted.
     */
    fun encrptionFile(addTaskRequest: AddTaskRequest) {
        val disposable = DratanexNasClient.FILE.addTask(addTaskRequest, setCallback(failedAction = { code, message ->
            dealWithError(code, message)
            // error code 8071 reports the encryption as failed
            if (code == "8071") {
                mEncrptionFileResult.postValue(false)
            }
        }, successAction = { _ ->
            mEncrptionFileResult.postValue(true)
        }))
        addDisposable(disposable)
    }

    open fun renameFile(renameFileRequest: RenameFileRequest) {
        // The false result is posted before dealWithError runs.
        val disposable = DratanexNasClient.FILE.renameFile(renameFileRequest, setCallback(failedAction = { code, message ->
            mRenameResult.postValue(false)
            dealWithError(code, message)
        }, successAction = {
            mRenameResult.postValue(true)
        }))
        addDisposable(disposable)
    }


    open fun deleteFile(list: List<BaseFileInfoBean>) {
        // The loading dialog opens before the request and is dismissed on both the failure and the
        // success path.
        loadingChange.showDialog.postValue("")
        val disposable = DratanexNasClient.FILE.deleteFile(list, setCallback(failedAction = { code, message ->
            loadingChange.dismissDialog.postValue(true)
            dealWithError(code, message)
        }, successAction = {
            loadingChange.dismissDialog.postValue(true)
            mDeleteFileResult.postValue(true)
        }))
        addDisposable(disposable)
    }


    /**
     * Each entity's f_name is sent as the path. data is a new list holding the same entity
     * objects, so setting is_fav after success changes the caller's entities.
     */
    open fun collectFile(list: List<HybridFileEntity>) {
        val favSetCancelRequest = FavSetCancelRequest()
        val baseFileInfoBeans = java.util.ArrayList<FavFileBean>()
        val data = ArrayList<HybridFileEntity>()
        data.addAll(list)
        list.forEach {
            val fileInfoBean = FavFileBean()
            fileInfoBean.uuid = it.uuid
            fileInfoBean.path = it.f_name
            baseFileInfoBeans.add(fileInfoBean)
        }
        favSetCancelRequest.files = baseFileInfoBeans
        loadingChange.showDialog.postValue("")
        val disposable = DratanexNasClient.FILE.setFileFav(favSetCancelRequest, setCallback(failedAction = { code, message ->
            loadingChange.dismissDialog.postValue(true)
            dealWithError(code, message)
        }, successAction = {
            data.forEach {
                // Entities are marked as favourites only once the server call succeeds.
                it.is_fav = 1
            }
            loadingChange.dismissDialog.postValue(true)
            mCollectFileResult.postValue(true)
        }))
        addDisposable(disposable)
    }

    /**
     * Mirrors collectFile, but calls cancelFileFav and sets is_fav back to 0.
     */
    open fun cancelCollection(list: List<HybridFileEntity>) {
        val favSetCancelRequest = FavSetCancelRequest()
        val baseFileInfoBeans = java.util.ArrayList<FavFileBean>()
        val data = ArrayList<HybridFileEntity>()
        data.addAll(list)
        list.forEach {
            val fileInfoBean = FavFileBean()
            fileInfoBean.uuid = it.uuid
            fileInfoBean.path = it.f_name
            baseFileInfoBeans.add(fileInfoBean)
        }
        favSetCancelRequest.files = baseFileInfoBeans
        loadingChange.showDialog.postValue("")
        val disposable = DratanexNasClient.FILE.cancelFileFav(favSetCancelRequest, setCallback(failedAction = { code, message ->
            loadingChange.dismissDialog.postValue(true)
            dealWithError(code, message)
        }, successAction = {
            data.forEach {
                it.is_fav = 0
            }
            loadingChange.dismissDialog.postValue(true)
            mCancelCollectFileResult.postValue(true)
        }))
        addDisposable(disposable)
    }

    /**
     * Builds ShareFileInfo entries from the same f_name and uuid fields and sets is_share to 1
     * only on success.
     */
    open fun shareFile(list: List<HybridFileEntity>) {
        val shareFilesRequest = ShareFilesRequest()
        val baseFileInfoBeans = java.util.ArrayList<ShareFileInfo>()
        val data = ArrayList<HybridFileEntity>()
        data.addAll(list)
        list.forEach {
            val fileInfoBean = ShareFileInfo()
            fileInfoBean.path = it.f_name
            fileInfoBean.uuid = it.uuid
            baseFileInfoBeans.add(fileInfoBean)
        }
        shareFilesRequest.files = baseFileInfoBeans
        loadingChange.showDialog.postValue("")
        val disposable = DratanexNasClient.FILE.shareFile(shareFilesRequest, setCallback(failedAction = { code, message ->
            loadingChange.dismissDialog.postValue(true)
            dealWithError(code, message)
        }, successAction = { _->
            data.forEach {
                it.is_share = 1
            }
            loadingChange.dismissDialog.postValue(true)
            mShareFileResult.postValue(true)
        }))
        addDisposable(disposable)
    }


    /**
     * Mirrors shareFile, but calls cancelSharedFiles and resets is_share to 0 on success.
     */
    open fun cancelShare(list: List<HybridFileEntity>) {
        val shareFilesRequest = CancelShareFileRequest()
        val baseFileInfoBeans = java.util.ArrayList<CancelFileInfoBean>()
        val data = ArrayList<HybridFileEntity>()
        data.addAll(list)
        list.forEach {
            val fileInfoBean = CancelFileInfoBean()
            fileInfoBean.path = it.f_name
            fileInfoBean.uuid = it.uuid
            baseFileInfoBeans.add(fileInfoBean)
        }
        shareFilesRequest.files = baseFileInfoBeans
        loadingChange.showDialog.postValue("")
        val disposable = DratanexNasClient.FILE.cancelSharedFiles(shareFilesRequest, setCallback(failedAction = { code, message ->
            loadingChange.dismissDialog.postValue(true)
            dealWithError(code, message)
        }, successAction = { _ ->
            data.forEach {
                it.is_share = 0
            }
            loadingChange.dismissDialog.postValue(true)
            mCancelShareFileResult.postValue(true)
        }))
        addDisposable(disposable)
    }

    open fun deleteLocalFiles(list: List<HybridFileEntity>?) {
        // A null or empty list returns at once without opening the loading dialog.
        if (list != null && list.size > 0) {
            loadingChange.showDialog.postValue("")
            Observable.create(ObservableOnSubscribe<Any> { emitter ->
                list.forEach {
                    // Here f_name is used as a local filesystem path, and the deletion runs on the
                    // io scheduler.
                    val file = File(it.f_name)
                    if (file.exists()) {
                        if (file.isDirectory) {
                            // Directories go to FileUtils.deleteDir; paths that no longer exist
                            // are skipped.
                            FileUtils.deleteDir(file)
                        } else {
                            file.delete()
                        }
                    }
                }
                // A single value is emitted after the whole loop, so the success result fires once
                // per call and not once per file.
                emitter.onNext(1)
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : Observer<Any> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        // The subscription is registered here because subscribeWith is given a
                        // plain Observer.
                        addDisposable(d)
                    }

                    override fun onNext(t: Any) {
                        loadingChange.dismissDialog.postValue(true)
                        mDeleteLocalFileResult.postValue(true)
                    }

                    // An error closes the dialog but posts nothing to mDeleteLocalFileResult.
                    override fun onError(e: Throwable) {
                        loadingChange.dismissDialog.postValue(true)
                    }

                })
        }
    }


    /**
     * REFRESH_SUCCESS and LOAD_MORE_SUCCESS only end a fetch that was offline or failed; the other
     * three values come from actual responses in updateDataList and updateRefreshState.
     */
    enum class RefreshState {
        REFRESH_SUCCESS, //刷新成功
        REFRESH_HAS_MORE_DATA, //还有更多数据
        REFRESH_NO_MORE_DATA, //暂无更多数据
        LOAD_MORE_SUCCESS, //加载更多成功
        LOAD_MORE_NO_MORE_DATA //暂无更多数据
    }

}
