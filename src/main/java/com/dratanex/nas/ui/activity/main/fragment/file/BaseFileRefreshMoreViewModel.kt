/*
 * Serves as the base ViewModel for a paged file list and the file actions run on it. fetchData
 * checks the network, moves currentPage, and asks the subclass through fetchDataApiDisposable to
 * start the request. updateDataList and dealWithThrowable take the same isLoadMore flag and turn a
 * page, a null result or a failure into totalDataList changes and a RefreshState. The file actions
 * each build a request from HybridFileEntity or request objects and send it through
 * DratanexNasClient.FILE. Each posts its outcome to a MediatorLiveData and registers its
 * Disposable with addDisposable.
 */
package com.dratanex.nas.ui.activity.main.fragment.file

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
import io.reactivex.disposables.Disposable

/**
 * K is the list item type. A subclass supplies the request (fetchDataApiDisposable), the
 * conversion of raw data to items (dealWithListData) and the UI update (notifyUpdate).
 */
abstract class BaseFileRefreshMoreViewModel<K> : BaseCallbackViewModel() {

    /**
     * REFRESH_* values follow a first-page load and LOAD_MORE_* values follow later pages.
     * REFRESH_SUCCESS and LOAD_MORE_SUCCESS are also posted when there is no network and on
     * failure, so they end the refresh without meaning that data arrived.
     */
    enum class RefreshState {
        REFRESH_SUCCESS, REFRESH_HAS_MORE_DATA, REFRESH_NO_MORE_DATA, LOAD_MORE_SUCCESS, LOAD_MORE_NO_MORE_DATA
    }

    //起始页码值，默认从1开始
    val startPage = 1
    //保存当前页码
    protected var currentPage = 1

    //每次获取的数量
    protected var pageSize = 1000

    //每次获取的总数据
    private val totalDataList = mutableListOf<K>()

    //第一次自动刷新
    val firstRefreshState = MediatorLiveData<Boolean>()

    //刷新状态的变化
    val refreshState = MediatorLiveData<RefreshState>()

    //没有网络状态提示
    val noNetworkState = MediatorLiveData<Boolean>()

    //错误信息
    val errorInfo = MediatorLiveData<String>()

    //显示网络异常布局
    val mShowNetworkException = MediatorLiveData<Boolean>()

    //显示没有数据布局
    val mShowNoData = MediatorLiveData<Boolean>()

    //显示U盘被拔掉了
    val mShowNoDisk = MediatorLiveData<Boolean>()

    //新建的文件夹已存在
    val mFileIsExist = MediatorLiveData<Boolean>()

    //新建文件夹的结果
    val mAddFileResult = MediatorLiveData<Boolean>()

    //移动结果
    val mMoveFileResult = MediatorLiveData<Boolean>()

    //复制结果
    val mCopyFileResult = MediatorLiveData<Boolean>()

    //加密结果
    val mEncrptionFileResult = MediatorLiveData<Boolean>()

    //登陆加密空间的结果
    val mLoginEncrptionResult = MediatorLiveData<Boolean>()

    //重命名的结果
    val mRenameResult = MediatorLiveData<Boolean>()

    //删除文件的结果
    val mDeleteFileResult = MediatorLiveData<Boolean>()

    //收藏的结果
    val mCollectFileResult = MediatorLiveData<Boolean>()

    //取消收藏的结果
    val mCancelCollectFileResult = MediatorLiveData<Boolean>()

    //共享的结果
    val mShareFileResult = MediatorLiveData<Boolean>()

    //取消共享的结果
    val mCancelShareFileResult = MediatorLiveData<Boolean>()


    //共享的用户信息
    val mFileShareUserBeanResult = MediatorLiveData<FileShareUserBean>()

    /**
     * Must start the request for the current value of currentPage and return its Disposable.
     * Returning null means nothing is registered for disposal.
     */
    protected abstract fun fetchDataApiDisposable(): Disposable?

    /**
     * 刷新和加载更多的动作
     * 在这里处理刷新和加载更多
     * @param firstAutoRefresh 控制自动刷新，这里有一个作用
     * 就是第一次进来新增一个界面的时候自动刷新
     * @param isLoadMore 刷新或者是加载更多
     */
    fun fetchData(firstAutoRefresh: Boolean = false, isLoadMore: Boolean = false) {
        // An automatic first refresh only signals firstRefreshState and returns. No request is
        // made and currentPage is left untouched.
        if (firstAutoRefresh) {
            firstRefreshState.postValue(true)
            return
        }
        //判断网络可用
        if (!NetworkUtils.isNetworkAvailable()) {
            //没有网络，直接返回
            if (isLoadMore) {
                // Without network the page number is not advanced, so a later load-more asks for
                // the same next page again.
                refreshState.postValue(RefreshState.LOAD_MORE_SUCCESS)
                noNetworkState.postValue(true)
            } else {
                refreshState.postValue(RefreshState.REFRESH_SUCCESS)
                noNetworkState.postValue(true)
            }
            // The network-exception layout is requested for both refresh and load-more.
            mShowNetworkException.postValue(true)
            return
        }
        // The page moves before the request is built, so fetchDataApiDisposable sees the new
        // value. For example, a refresh sets 1, two load-mores make it 3, and the next refresh
        // resets it to 1.
        if (isLoadMore) {
            currentPage++
        } else {
            currentPage = startPage
        }

        // Registering the Disposable ties the request to this ViewModel's disposal.
        fetchDataApiDisposable()?.let { addDisposable(it) }
    }

    /**
     * 处理异常情况
     */
    fun dealWithThrowable(isLoadMore: Boolean) {
        // Undoes the increment made by fetchData. If page 3 fails, currentPage drops back to 2, so
        // the next load-more requests 3 again. A failed refresh leaves currentPage at startPage.
        if (isLoadMore) {
            currentPage--
            refreshState.postValue(RefreshState.LOAD_MORE_SUCCESS)
        } else {
            refreshState.postValue(RefreshState.REFRESH_SUCCESS)
        }
    }

    /**
     * Receives the totalDataList object itself, not a snapshot. Later refreshes clear it and later
     * pages append to it.
     */
    protected abstract fun notifyUpdate(dataList: List<K>)
    /**
     * Gets the non-null raw response and must return the items of that one page only. The caller
     * decides whether to replace or append.
     */
    protected abstract fun dealWithListData(data: Any): List<K>

    /**
     * 更新默认布局显示状态
     */
    private fun updateRefreshState(isLoadMore: Boolean) {
        // Handles a null response. On refresh it empties the list, notifies with the empty list
        // and shows the no-data layout. On load-more it keeps the existing items and only reports
        // that no more data exists.
        if (!isLoadMore) {
            totalDataList.clear()
            notifyUpdate(totalDataList)
            refreshState.postValue(RefreshState.REFRESH_NO_MORE_DATA)
            // This check always passes here because the list was cleared just above.
            if (totalDataList.isEmpty()) {
                mShowNoData.postValue(true)
            }
        } else {
            refreshState.postValue(RefreshState.LOAD_MORE_NO_MORE_DATA)
        }
    }

    /**
     * 网络请求之后，保存数据的列表
     *
     */
    fun updateDataList(data: Any?, isLoadMore: Boolean) {
        // A null response means no page arrived and is handled by updateRefreshState. Any non-null
        // value goes through dealWithListData.
        if (data != null) {
            // A refresh replaces all accumulated items with the first page.
            if (!isLoadMore) {
                val dataList = dealWithListData(data)
                totalDataList.clear()
                totalDataList.addAll(dataList)
                //刷新数据后刷新页面，这里处理固定逻辑
                notifyUpdate(totalDataList)
                // Any non-empty page counts as having more, whatever pageSize is. A first page of
                // 3 items out of 1000 still posts REFRESH_HAS_MORE_DATA, and only an empty later
                // page ends paging.
                if (dataList.isEmpty()) {
                    refreshState.postValue(RefreshState.REFRESH_NO_MORE_DATA)
                } else {
                    refreshState.postValue(RefreshState.REFRESH_HAS_MORE_DATA)
                }
                if (totalDataList.isEmpty()) {
                    mShowNoData.postValue(true)
                }
            } else {
                // Load-more appends. A first page of 1000 items followed by a page of 250 gives
                // notifyUpdate 1250 items.
                val dataList = dealWithListData(data)
                totalDataList.addAll(dataList)
                //刷新数据后刷新页面，这里处理固定逻辑
                notifyUpdate(totalDataList)
                // An empty page ends paging but keeps currentPage incremented.
                if (dataList.isEmpty()) {
                    refreshState.postValue(RefreshState.LOAD_MORE_NO_MORE_DATA)
                } else {
                    refreshState.postValue(RefreshState.LOAD_MORE_SUCCESS)
                }
                // After an append, the list can only be empty if every earlier page was empty as
                // well.
                if (totalDataList.isEmpty()) {
                    mShowNoData.postValue(true)
                }
            }
        } else {
            updateRefreshState(isLoadMore)
        }

    }

    /**
     * 登录加密空间
     */
    open fun loginSecuritySpace(passwordRequest: PasswordRequest?) {
        // Only success is reported here. mLoginEncrptionResult receives true and nothing on
        // failure.
        addDisposable(DratanexNasClient.FILE.loginSecuritySpace(
            passwordRequest, setCallback {
                mLoginEncrptionResult.postValue(true)
            }
        ))
    }


    /*************************************************************************************
     *
     * 基本文件操作
     * 新建文件夹：addFolder，
     * 移动文件：moveFile，
     * 复制文件：copyFile，
     * 加密文件：encrptionFile
     * 重命名：renameFile
     * 刪除文件：deleteFile
     * 收藏：collectFile
     * 取消收藏：cancelCollection
     * 共享：shareFile
     * 取消共享：cancelShare
     * 获取共享的用户信息：getFileShareUser
     * *************************************************************************************/

    /**
     * 新建文件夹：addFolder
     */
    fun addFolder(path: String, uuid: String, content: String) {
        val addFileRequest = AddFileRequest()
        addFileRequest.type = 2
        addFileRequest.uuid = uuid
        // Joins the parent path and the new folder name with exactly one separator. "/a/" plus
        // "new" and "/a" plus "new" both give "/a/new".
        if (path.endsWith("/")) {
            addFileRequest.path = path + content
        } else {
            addFileRequest.path = path + "/" + content
        }
        val disposable = DratanexNasClient.FILE.addFile(
            addFileRequest,
            setCallback({ errorCode: String?, throwable: Throwable? ->
                //处理通用异常
                dealWithError(errorCode, throwable) {
                    // Within the block handed to dealWithError, error code "4061" posts
                    // mFileIsExist. mAddFileResult is posted only on success.
                    if (errorCode != null && errorCode == "4061") {
                        //文件已存在
                        mFileIsExist.postValue(true)
                    }
                }
            }, {
                mAddFileResult.postValue(true)
            })
        )
        addDisposable(disposable)
    }

    /**
     * 移动文件：moveFile
     */
    fun moveFile(addTaskRequest: AddTaskRequest) {
        // Move, copy and encryption all send an AddTaskRequest through addTask and differ only in
        // the LiveData they post and in their error handling.
        val disposable = DratanexNasClient.FILE.addTask(
            addTaskRequest,
            setCallback({ errorCode: String?, throwable: Throwable? ->
                //处理通用异常
                dealWithError(errorCode, throwable)
            }, {
                mMoveFileResult.postValue(true)
            })
        )
        addDisposable(disposable)
    }

    /**
     * 复制文件：copyFile
     */
    fun copyFile(addTaskRequest: AddTaskRequest) {
        // Uses the success-only form of setCallback, so this method adds no handling of its own
        // for errors.
        val disposable = DratanexNasClient.FILE.addTask(
            addTaskRequest,
            setCallback {
                mCopyFileResult.postValue(true)
            }
        )
        addDisposable(disposable)
    }

    /**
     * 加密文件：encrptionFile
     * 这里处理8071，返回false
     */
    fun encrptionFile(addTaskRequest: AddTaskRequest) {
        val disposable = DratanexNasClient.FILE.addTask(
            addTaskRequest,
            setCallback({ errorCode: String?, throwable: Throwable? ->
                //处理通用异常
                dealWithError(errorCode, throwable)
                // Only error code "8071" posts false. Any other error leaves mEncrptionFileResult
                // unchanged.
                if (errorCode != null && errorCode == "8071") {
                    mEncrptionFileResult.postValue(false)
                }
            }, {
                //操作成功
                mEncrptionFileResult.postValue(true)
            })
        )
        addDisposable(disposable)
    }

    /**
     * 重命名：renameFile
     */
    open fun renameFile(renameFileRequest: RenameFileRequest?) {
        // false is posted before the general error handling, so observers see a failed rename for
        // every error.
        val disposable = DratanexNasClient.FILE.renameFile(
            renameFileRequest,
            setCallback({ errorCode: String?, throwable: Throwable? ->
                mRenameResult.postValue(false)
                //处理通用异常
                dealWithError(errorCode, throwable)
            }, {
                mRenameResult.postValue(true)
            })
        )
        addDisposable(disposable)
    }

    /**
     * 刪除文件：deleteFile
     */
    open fun deleteFile(list: List<BaseFileInfoBean>) {
        // The loading dialog is shown before the request and dismissed on both the error and the
        // success path.
        loadingChange.showDialog.postValue("")
        val disposable = DratanexNasClient.FILE.deleteFile(
            list,
            setCallback({ errorCode: String?, throwable: Throwable? ->
                loadingChange.dismissDialog.postValue(true)
                dealWithError(errorCode, throwable)
            }, {
                loadingChange.dismissDialog.postValue(true)
                mDeleteFileResult.postValue(true)
            })
        )
        addDisposable(disposable)
    }

    /**
     * 收藏
     */
    open fun collectFile(list: List<HybridFileEntity>) {
        val favSetCancelRequest = FavSetCancelRequest()
        val favFileBeans = ArrayList<FavFileBean>()
        // The new list holds the same entity objects as the caller's list. Setting is_fav on them
        // later changes the caller's items.
        val newfiles = mutableListOf<HybridFileEntity>().apply { addAll(list) }
        list.forEach {
            val favFileBean = FavFileBean()
            favFileBean.uuid = it.uuid
            // The request path comes from f_name, and each entity gives one FavFileBean.
            favFileBean.path = it.f_name
            favFileBeans.add(favFileBean)
        }
        favSetCancelRequest.files = favFileBeans
        loadingChange.showDialog.postValue("")
        val disposable = DratanexNasClient.FILE.setFileFav(
            favSetCancelRequest,
            setCallback({ errorCode: String?, throwable: Throwable? ->
                loadingChange.dismissDialog.postValue(true)
                //处理通用异常
                dealWithError(errorCode, throwable)
            }, {
                // The flag is set only after success, so a failed request leaves is_fav as it was.
                newfiles.forEach { baseFileInfoBean ->
                    baseFileInfoBean.is_fav = 1
                }
                loadingChange.dismissDialog.postValue(true)
                mCollectFileResult.postValue(true)
            })
        )
        addDisposable(disposable)
    }

    /**
     * 取消收藏：cancelCollection
     */
    open fun cancelCollection(list: List<HybridFileEntity>) {
        // Builds the same request shape as collectFile but sends it to cancelFileFav.
        val favSetCancelRequest = FavSetCancelRequest()
        val favFileBeans = ArrayList<FavFileBean>()
        val newfiles = mutableListOf<HybridFileEntity>().apply { addAll(list) }
        list.forEach {
            val favFileBean = FavFileBean()
            favFileBean.uuid = it.uuid
            favFileBean.path = it.f_name
            favFileBeans.add(favFileBean)
        }
        favSetCancelRequest.files = favFileBeans
        loadingChange.showDialog.postValue("")
        val disposable = DratanexNasClient.FILE.cancelFileFav(
            favSetCancelRequest,
            setCallback({ errorCode: String?, throwable: Throwable? ->
                loadingChange.dismissDialog.postValue(true)
                //处理通用异常
                dealWithError(errorCode, throwable)
            }, {
                // After success the shared entities get is_fav 0.
                newfiles.forEach { baseFileInfoBean ->
                    baseFileInfoBean.is_fav = 0
                }
                loadingChange.dismissDialog.postValue(true)
                mCancelCollectFileResult.postValue(true)
            })
        )
        addDisposable(disposable)
    }

    /**
     * 共享：shareFile
     */
    open fun shareFile(
        list: List<HybridFileEntity>,
        shareFilesRequest: ShareFilesRequest
    ) {

        // The built list replaces any files already set on the caller's shareFilesRequest.
        val files = ArrayList<ShareFileInfo>()
        val newfiles = mutableListOf<HybridFileEntity>().apply { addAll(list) }
        list.forEach {
            val fileBean = ShareFileInfo()
            fileBean.path = it.f_name
            fileBean.uuid = it.uuid
            files.add(fileBean)
        }
        shareFilesRequest.files = files
        loadingChange.showDialog.postValue("")
        val disposable = DratanexNasClient.FILE.shareFile(
            shareFilesRequest,
            setCallback({ errorCode: String?, throwable: Throwable? ->
                loadingChange.dismissDialog.postValue(true)
                //处理通用异常
                dealWithError(errorCode, throwable)
            }, {
                // Reads share_status back from the sent request: 0 gives is_share 0 and any other
                // value gives 1.
                newfiles.forEach { baseFileInfoBean ->
                    baseFileInfoBean.is_share = if (shareFilesRequest.share_status == 0) 0 else 1
                }
                loadingChange.dismissDialog.postValue(true)
                mShareFileResult.postValue(true)
            })
        )
        addDisposable(disposable)
    }

    /**
     * 取消共享：cancelShare
     */
    open fun cancelShare(list: List<HybridFileEntity>) {
        // Builds one CancelFileInfoBean per entity from f_name and uuid.
        val cancelShareFileRequest = CancelShareFileRequest()
        val files = ArrayList<CancelFileInfoBean>()
        val newfiles = mutableListOf<HybridFileEntity>().apply { addAll(list) }
        list.forEach {
            val fileBean = CancelFileInfoBean()
            fileBean.path = it.f_name
            fileBean.uuid = it.uuid
            files.add(fileBean)
        }
        cancelShareFileRequest.files = files
        loadingChange.showDialog.postValue("")
        val disposable = DratanexNasClient.FILE.cancelSharedFiles(
            cancelShareFileRequest,
            setCallback({ errorCode: String?, throwable: Throwable? ->
                loadingChange.dismissDialog.postValue(true)
                //处理通用异常
                dealWithError(errorCode, throwable)
            }, {
                // After success the shared entities get is_share 0, whatever they held before.
                newfiles.forEach { baseFileInfoBean ->
                    baseFileInfoBean.is_share = 0
                }
                loadingChange.dismissDialog.postValue(true)
                mCancelShareFileResult.postValue(true)
            })
        )
        addDisposable(disposable)
    }

    /**
     * 获取共享的用户信息:getFileShareUser
     */
    open fun getFileShareUser(list: List<HybridFileEntity>) {
        loadingChange.showDialog.postValue("")
        val fileInfoBean = BaseFileInfoBean()
        // Only the first entry is queried and later entries are ignored, so the list must not be
        // empty.
        fileInfoBean.path = list[0].f_name
        fileInfoBean.uuid = list[0].uuid
        val disposable = DratanexNasClient.FILE.getShareStatus(
            fileInfoBean,
            setCallback({ errorCode: String?, throwable: Throwable? ->
                loadingChange.dismissDialog.postValue(true)
                //处理通用异常
                dealWithError(errorCode, throwable)
            }, { fileShareUserBean: FileShareUserBean ->
                loadingChange.dismissDialog.postValue(true)
                // The returned share-user data is posted as received, after the dialog is
                // dismissed.
                mFileShareUserBeanResult.postValue(fileShareUserBean)
            })
        )
        addDisposable(disposable)
    }
}
