/*
 * A base ViewModel for the encryption-space screens that pages through a server list and runs file
 * operations, reporting each outcome through a MediatorLiveData flag. fetchData adjusts
 * currentPage and starts the subclass request from fetchDataApiDisposable. updateDataList and
 * dealWithThrowable take the same isLoadMore flag, which keeps the page counter and refreshState
 * consistent with the step fetchData took. Each file operation builds a request from the given
 * entities, calls DratanexNasClient.FILE, registers the returned Disposable via addDisposable and
 * posts a result flag. mToken must be assigned before addFolder runs.
 */
package com.dratanex.nas.ui.activity.encryption_space.ui3

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.CancelFileInfoBean
import com.dratanex.business_app.appmodel.FavFileBean
import com.dratanex.business_app.appmodel.ShareFileInfo
import com.dratanex.business_app.apprequest.AddFolderRequest
import com.dratanex.business_app.apprequest.AddTaskRequest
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
 * K is the list item type; subclasses supply the request, the conversion of raw data into K items
 * and the UI update, while this class keeps the accumulated list and page counter.
 */
open abstract class MyBaseEncrptionViewModel<K> : BaseCallbackViewModel() {
    /**
     * 刷新状态
     * REFRESH_SUCCESS - 刷新完成
     * REFRESH_HAS_MORE_DATA - 刷新成功，还有更多数据
     * REFRESH_NO_MORE_DATA - 刷新成功，已没有更多数据
     * LOAD_MORE_SUCCESS - 加载更多成功，还有数据
     * LOAD_MORE_NO_MORE_DATA - 加载更多成功，已无更多数据
     */
    enum class RefreshState {
        /**
         * REFRESH_SUCCESS and LOAD_MORE_SUCCESS are also posted when there is no network or a
         * request fails, so observers get a closing state on every path.
         */
        REFRESH_SUCCESS, REFRESH_HAS_MORE_DATA, REFRESH_NO_MORE_DATA, LOAD_MORE_SUCCESS, LOAD_MORE_NO_MORE_DATA
    }

    //token
    lateinit var mToken:String

    // 开始页码为1
    //此用于刷新
    val startPage = 1

    // 当前页数
    protected var currentPage = startPage

    // 每页显示数量
    protected var pageSize = 1000

    // 数据集合
    private val totalDataList = mutableListOf<K>()


    //第一次自动刷新状态
    val firstRefreshState = MediatorLiveData<Boolean>()

    /**
     * 刷新状态
     */
    val refreshState = MediatorLiveData<RefreshState>()

    //无网络状态
    val noNetworkState = MediatorLiveData<Boolean>()


    //显示错误信息
    val errorInfo = MediatorLiveData<String>()

    //用于显示无网络提示和显示网络连接失败提示
    val mShowNetworkException = MediatorLiveData<Boolean>()

    //用于显示无数据提示(整个页面显示)
    val mShowNoData = MediatorLiveData<Boolean>()


    //用于显示无磁盘提示
    val mShowNoDisk = MediatorLiveData<Boolean>()


    //当前网盘路径下，文件或目录已存在
    val mFileIsExist = MediatorLiveData<Boolean>()

    //添加文件夹是否成功
    val mAddFileResult = MediatorLiveData<Boolean>()

    //移动文件是否成功
    val mMoveFileResult = MediatorLiveData<Boolean>()

    //复制文件是否成功
    val mCopyFileResult = MediatorLiveData<Boolean>()

    //加密文件是否成功
    val mEncrptionFileResult = MediatorLiveData<Boolean>()

    //登录保险箱是否成功
    val mLoginEncrptionResult = MediatorLiveData<Boolean>()

    //重命名文件是否成功
    val mRenameResult = MediatorLiveData<Boolean>()

    //删除文件是否成功
    val mDeleteFileResult = MediatorLiveData<Boolean>()

    //收藏文件是否成功
    val mCollectFileResult = MediatorLiveData<Boolean>()

    //取消收藏是否成功
    val mCancelCollectFileResult = MediatorLiveData<Boolean>()

    //分享文件是否成功
    val mShareFileResult = MediatorLiveData<Boolean>()

    //取消分享是否成功
    val mCancelShareFileResult = MediatorLiveData<Boolean>()

    //删除本地文件是否成功
    val mDeleteLocalFileResult = MediatorLiveData<Boolean>()



    /**
     * Called by fetchData only after currentPage is set, so the subclass reads the page it should
     * request.
     */
    protected abstract fun fetchDataApiDisposable(): Disposable

    /**
     * An empty result is treated as the end of data by updateDataList.
     */
    protected abstract fun dealWithListData(data: Any): List<K>

    /**
     * The list passed in is later cleared or appended to in place, so an implementation that keeps
     * it sees those changes.
     */
    protected abstract fun notifyUpdate(dataList: List<K>)


    /**
     * 请求数据
     *
     * @param firstAutoRefresh 是否第一次自动刷新
     * @param isLoadMore 是否加载更多，默认 false
     */
    fun fetchData(firstAutoRefresh: Boolean = false, isLoadMore: Boolean = false) {
        // A first automatic refresh only posts the flag and returns: no network check, no page
        // change and no request.
        if (firstAutoRefresh) {
            firstRefreshState.postValue(true)
            return
        }
        // Offline, currentPage is left unchanged and no request is sent; a closing state plus both
        // no-network flags are posted instead.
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
            if (isLoadMore) {
                // The page advances before the request, e.g. 1 becomes 2; if it fails,
                // dealWithThrowable returns it to 1.
                currentPage++
            } else {
                // A refresh always restarts from page 1, discarding any load-more progress.
                currentPage = startPage
            }
            addDisposable(fetchDataApiDisposable())
        }
    }


    /**
     * Undoes the increment fetchData made for a load-more so the next attempt requests the same
     * page again; a failed refresh only closes the spinner, because its page was already reset to
     * 1.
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
     * 刷新/加载数据更新集合
     *
     * @param data 回传数据
     * @param isLoadMore 是否加载更多
     */
    fun updateDataList(data: Any?, isLoadMore: Boolean) {
        // Null data goes to updateRefreshState and is treated as an empty result.
        if (data != null) {
            if (!isLoadMore) {
                val list = dealWithListData(data)
                // Clearing before addAll makes a refresh replace the list rather than extend it.
                totalDataList.clear()
                totalDataList.addAll(list)
                notifyUpdate(totalDataList)
                if (list.isEmpty()) {
                    refreshState.postValue(RefreshState.REFRESH_NO_MORE_DATA)
                } else {
                    refreshState.postValue(RefreshState.REFRESH_HAS_MORE_DATA)
                }
                // Here this matches list.isEmpty(); mShowNoData is only ever posted true by this
                // class, never reset to false.
                if (totalDataList.isEmpty()) {
                    mShowNoData.postValue(true)
                }
            } else {
                val list = dealWithListData(data)
                // Appends, e.g. 3 items held plus 2 new gives 5; an empty page posts
                // LOAD_MORE_NO_MORE_DATA and leaves the list unchanged.
                totalDataList.addAll(list)
                notifyUpdate(totalDataList)
                if (list.isEmpty()) {
                    refreshState.postValue(RefreshState.LOAD_MORE_NO_MORE_DATA)
                } else {
                    refreshState.postValue(RefreshState.LOAD_MORE_SUCCESS)
                }
                // True only if the list was already empty before this empty page.
                if (totalDataList.isEmpty()) {
                    mShowNoData.postValue(true)
                }
            }
        } else {
            updateRefreshState(isLoadMore)
        }
    }

    /**
     * 刷新状态
     *
     * @param isLoadMore 是否加载更多
     */
    private fun updateRefreshState(isLoadMore: Boolean) {
        // A null refresh empties the list and shows the no-data view; a null load-more keeps
        // existing items and does not decrement currentPage.
        if (!isLoadMore) {
            totalDataList.clear()
            notifyUpdate(totalDataList)
            refreshState.postValue(RefreshState.REFRESH_NO_MORE_DATA)
            if (totalDataList.isEmpty()) {
                mShowNoData.postValue(true)
            }
        } else {
            refreshState.postValue(RefreshState.LOAD_MORE_NO_MORE_DATA)
        }
    }


    /**
     * 登录保险箱
     *
     */
    open fun loginSecuritySpace(request: PasswordRequest?) {
        // Only a success handler is passed, so this class sets mLoginEncrptionResult only to true.
        addDisposable(DratanexNasClient.FILE.loginSecuritySpace(request,setCallback {
            mLoginEncrptionResult.postValue(true)
        }))
    }





    /**
     * 添加加密文件夹
     * @param path
     * @param uuid
     * @param content
     */
    fun addFolder(path:String,uuid:String,content:String,){
        var mRequest=AddFolderRequest()
        mRequest.uuid=uuid
        // Joins the name with exactly one separator: "/a/" with "b" and "/a" with "b" both give
        // "/a/b".
        if (path.endsWith("/")) mRequest.path = path + content else mRequest.path =path + "/" + content
        // Uses the stored mToken, unlike moveFile and deleteFile, which take a token argument.
        val addMulDi: Disposable = DratanexNasClient.FILE.addEncrptionFolder(mToken,
            mRequest,
            setCallback({ code: String?, throwable: Throwable? ->
                dealWithError(code, throwable) {
                    // Code "4061" is the only one mapped to mFileIsExist; it is checked inside the
                    // block handed to dealWithError.
                    if (code == "4061") {
                        mFileIsExist.postValue(true)
                    }
                }
            },
                {
                    mAddFileResult.postValue(true)
                })
        )
        addDisposable(addMulDi)

    }

    /**
     * 移动文件到此处
     * @param token
     * @param addTaskRequest
     */
    fun moveFile(token: String,addTaskRequest: AddTaskRequest){
        // Sends the move through the encryption task call with the caller's token; failures go to
        // dealWithError and never post false.
        val disposable= DratanexNasClient.FILE.addEncrptionTask(addTaskRequest,token, setCallback({ code: String?, throwable: Throwable? ->
            dealWithError(code, throwable)
        },
            {
                mMoveFileResult.postValue(true)
            }))
        addDisposable(disposable)
    }


    /**
     * 复制文件
     * @param addTaskRequest
     */
    fun copyFile(addTaskRequest: AddTaskRequest){
        // Uses the plain addTask call with no token, and only its success sets a result.
        val disposable = DratanexNasClient.FILE.addTask(addTaskRequest, setCallback {
            mCopyFileResult.postValue(true)
        })
        addDisposable(disposable)
    }



    /**
     * 加密文件
     * @param addTaskRequest
     */
    fun encrptionFile(addTaskRequest: AddTaskRequest){
        val disposable = DratanexNasClient.FILE.addTask(addTaskRequest, setCallback({code,throwable ->
            dealWithError(code, throwable)
            // dealWithError runs first; only code "8071" posts false, so other failures leave
            // mEncrptionFileResult untouched.
            if (code != null && code=="8071"){
                mEncrptionFileResult.postValue(false)
            }
        },{
            mEncrptionFileResult.postValue(true)
        }))
        addDisposable(disposable)
    }




    /**
     * 重命名
     *
     * @param token
     * @param renameFileRequest
     */
    open fun renameFile(token: String,renameFileRequest: RenameFileRequest?) {
        // Unlike the other operations, every failure here posts false before dealWithError is
        // called.
        val disposable=DratanexNasClient.FILE.renameFile(token,renameFileRequest, setCallback({code,message ->
            mRenameResult.postValue(false)
            dealWithError(code,message)
        },{
            mRenameResult.postValue(true)
        }))
        addDisposable(disposable)
    }



    /**
     * 删除文件
     * @param token
     * @param addTaskRequest
     */
    open fun deleteFile(token: String,addTaskRequest: AddTaskRequest){
        // The dialog opens before the request, and both callbacks dismiss it, so it closes on
        // success and on error.
        loadingChange.showDialog.postValue("")
        val disposable= DratanexNasClient.FILE.addEncrptionTask(addTaskRequest,token, setCallback({ code: String?, throwable: Throwable? ->
            loadingChange.dismissDialog.postValue(true)
            dealWithError(code, throwable)
        },
            {
                loadingChange.dismissDialog.postValue(true)
                mDeleteFileResult.postValue(true)
            }))
        addDisposable(disposable)
    }


    /**
     * 收藏文件
     *
     * @param list 需要收藏的集合
     */
    open fun collectFile(list:MutableList<HybridFileEntity>){
        val request = FavSetCancelRequest()
        val favList = arrayListOf<FavFileBean>()
        // Takes a snapshot of the entities now, so the success handler flags exactly those sent
        // even if the caller's list changes meanwhile; the entities themselves are shared.
        val hybridFilefiles= arrayListOf<HybridFileEntity>()
        hybridFilefiles.addAll(list)
        list.forEach {
            val bean = FavFileBean()
            bean.uuid = it.uuid
            // The server entry uses f_name as the path and uuid as the identifier.
            bean.path = it.f_name
            favList.add(bean)
        }
        request.files = favList
        loadingChange.showDialog.postValue("")
        val disposable=DratanexNasClient.FILE.setFileFav(request, setCallback({ code: String?, throwable: Throwable? ->
            loadingChange.dismissDialog.postValue(true)
            dealWithError(code, throwable)
        },{
            hybridFilefiles.forEach {
                // Set only after the server confirms; on failure the entities keep their old
                // is_fav.
                it.is_fav = 1 // 收藏
            }
            loadingChange.dismissDialog.postValue(true)
            mCollectFileResult.postValue(true)
        }))
        addDisposable(disposable)
    }


    /**
     * 取消收藏
     * @param list
     */
    open fun cancelCollection(list:MutableList<HybridFileEntity>) {
        // Mirrors collectFile with the cancel call, setting is_fav to 0 on success.
        val request = FavSetCancelRequest()
        val favList = arrayListOf<FavFileBean>()
        val hybridFilefiles= arrayListOf<HybridFileEntity>()
        hybridFilefiles.addAll(list)
        list.forEach {
            val bean = FavFileBean()
            bean.uuid = it.uuid
            bean.path = it.f_name
            favList.add(bean)
        }
        request.files = favList
        loadingChange.showDialog.postValue("")
        val disposable=DratanexNasClient.FILE.cancelFileFav(request, setCallback({ code: String?, throwable: Throwable? ->
            loadingChange.dismissDialog.postValue(true)
            dealWithError(code, throwable)
        },{
            hybridFilefiles.forEach {
                it.is_fav = 0 // 取消收藏
            }
            loadingChange.dismissDialog.postValue(true)
            mCancelCollectFileResult.postValue(true)
        }))
        addDisposable(disposable)

    }


    /**
     * 分享文件
     * @param list
     */
    open fun shareFile(list:MutableList<HybridFileEntity>) {
        // Mirrors collectFile with share beans; on success is_share becomes 1 on the snapshot's
        // entities.
        val request = ShareFilesRequest()
        val favList = arrayListOf<ShareFileInfo>()
        val hybridFilefiles= arrayListOf<HybridFileEntity>()
        hybridFilefiles.addAll(list)
        list.forEach {
            val bean = ShareFileInfo()
            bean.path = it.f_name
            bean.uuid = it.uuid
            favList.add(bean)
        }
        request.files = favList
        loadingChange.showDialog.postValue("")
        val disposable=DratanexNasClient.FILE.shareFile(request, setCallback({ code: String?, throwable: Throwable? ->
            loadingChange.dismissDialog.postValue(true)
            dealWithError(code, throwable)
        },{
            hybridFilefiles.forEach {
                it.is_share = 1
            }
            loadingChange.dismissDialog.postValue(true)
            mShareFileResult.postValue(true)
        }))
        addDisposable(disposable)
    }



    /**
     * 取消分享
     * @param list
     */
    open fun cancelShare(list:MutableList<HybridFileEntity>) {
        // Mirrors shareFile, resetting is_share to 0 on success.
        val request = CancelShareFileRequest()
        val cancelFileList = arrayListOf<CancelFileInfoBean>()
        val hybridFilefiles= arrayListOf<HybridFileEntity>()
        hybridFilefiles.addAll(list)
        list.forEach {
            val bean = CancelFileInfoBean()
            bean.path = it.f_name
            bean.uuid = it.uuid
            cancelFileList.add(bean)
        }
        request.files = cancelFileList
        loadingChange.showDialog.postValue("")
        val disposable=DratanexNasClient.FILE.cancelSharedFiles(request, setCallback({ code: String?, throwable: Throwable? ->
            loadingChange.dismissDialog.postValue(true)
            dealWithError(code, throwable)
        },{
            hybridFilefiles.forEach {
                it.is_share = 0
            }
            loadingChange.dismissDialog.postValue(true)
            mCancelShareFileResult.postValue(true)
        }))
        addDisposable(disposable)
    }

    //删除本地文件
    open fun deleteLocalFiles(list: MutableList<out HybridFileEntity>?){
        // A null or empty list does nothing: no dialog and no result flag.
        if (list!=null && list.size>0){
            loadingChange.showDialog.postValue("")
             // The deletions run on an io thread and the results are handled on the main thread.
             Observable.create(ObservableOnSubscribe<Any> {
                 list.forEach { it ->
                     val file = File(it.f_name!!)
                     // Paths that do not exist are skipped, and the Boolean from delete is not
                     // checked, so onNext still fires after the loop.
                     if (file.exists()){
                         when {
                             file.isDirectory -> {
                                 FileUtils.deleteDir(file)
                             }
                             else -> file.delete()
                         }
                     }

                 }
                 // Emits once after all deletions; onComplete is never signalled, and its handler
                 // is empty anyway.
                 it.onNext(1)
             })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Observer<Any> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Registered alongside the network disposables so the work is cleared with
                        // them.
                        addDisposable(d)
                    }

                    override fun onNext(t: Any) {
                        loadingChange.dismissDialog.postValue(true)
                        mDeleteLocalFileResult.postValue(true)
                    }

                    // Closes the dialog but posts no result, so observers of
                    // mDeleteLocalFileResult see nothing on failure.
                    override fun onError(e: Throwable) {
                        loadingChange.dismissDialog.postValue(true)
                    }

                })



        }

    }



}
