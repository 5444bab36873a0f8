/*
 * Shared base for file-browsing view models: it sends file actions (new folder, move, copy,
 * private-space encryption, rename, delete, favourite, share, share lookup) through
 * DratanexNasClient.FILE and reports each outcome through a MediatorLiveData field the UI
 * observes. Every method builds a request and passes it with a callback from setCallback. It then
 * hands the returned disposable to addDisposable, so the call is tied to the view model's
 * lifetime. Failures go to dealWithError, and some methods also map a specific error code to a
 * result field. Methods that show loadingChange's dialog dismiss it on both the success and the
 * failure branch.
 */
package com.dratanex.nas.ui.activity.search.base

import androidx.lifecycle.MediatorLiveData

import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.CancelFileInfoBean
import com.dratanex.business_app.appmodel.FavFileBean
import com.dratanex.business_app.appmodel.FileShareUserBean
import com.dratanex.business_app.appmodel.ShareFileInfo
import com.dratanex.business_app.appmodel.server.CryptoTokenBean
import com.dratanex.business_app.apprequest.AddFileRequest
import com.dratanex.business_app.apprequest.AddTaskRequest
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.business_app.apprequest.CancelShareFileRequest
import com.dratanex.business_app.apprequest.FavSetCancelRequest
import com.dratanex.business_app.apprequest.RenameFileRequest
import com.dratanex.business_app.apprequest.ShareFilesRequest
import com.dratanex.business_app.apprequest.security.PasswordRequest
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel

/**
 * Subclasses can override the open methods; addFolder, moveFile, copyFile and encrptionFile cannot
 * be overridden.
 */
abstract class BaseFileActionViewModel : BaseCallbackViewModel() {

    /**
     * 文件是否重复
     */
    val mFileIsExist = MediatorLiveData<Boolean>()

    /**
     * 文件添加成功返回值
     */
    val mAddFileResult = MediatorLiveData<Boolean>()

    /**
     * 文件移动成功返回值
     */
    val mMoveFileResult = MediatorLiveData<Boolean>()

    /**
     * 文件复制成功返回值
     */
    val mCopyFileResult = MediatorLiveData<Boolean>()

    /**
     * 文件加密成功返回值
     */
    val mEncrptionFileResult = MediatorLiveData<Boolean>()

    /**
     * 登录私密空间成功返回值
     */
    val mLoginEncrptionResult = MediatorLiveData<Boolean>()

    /**
     * 文件重命名成功返回值
     */
    val mRenameResult = MediatorLiveData<Boolean>()

    /**
     * 删除文件成功返回值
     */
    val mDeleteFileResult = MediatorLiveData<Boolean>()

    /**
     * 收藏文件成功返回值
     */
    val mCollectFileResult = MediatorLiveData<Boolean>()

    /**
     * 取消收藏文件成功返回值
     */
    val mCancelCollectFileResult = MediatorLiveData<Boolean>()

    /**
     * 分享文件成功返回值
     */
    val mShareFileResult = MediatorLiveData<Boolean>()

    /**
     * 取消分享文件成功返回值
     */
    val mCancelShareFileResult = MediatorLiveData<Boolean>()

    /**
     * 获取文件分享的用户
     */
    val mFileShareUserBeanResult = MediatorLiveData<FileShareUserBean>()

    open fun loginSecuritySpace(request: PasswordRequest?) {
        // Only the success lambda is given, so nothing here posts to mLoginEncrptionResult on
        // failure.
        val loginDis = DratanexNasClient.FILE.loginSecuritySpace(request, setCallback<CryptoTokenBean> {
            mLoginEncrptionResult.postValue(true)
        })
        addDisposable(loginDis)
    }

    fun addFolder(path: String, uuid: String, content: String) {
        val request = AddFileRequest()
        request.type = 2
        request.uuid = uuid
        // Avoids a doubled or missing separator: path "/a/" or "/a" with content "b" both give
        // "/a/b". An empty path gives "/b".
        if (path.endsWith("/")) {
            request.path = path + content
        } else {
            request.path = path + "/" + content
        }
        val addFileDis = DratanexNasClient.FILE.addFile(
            request,
            setCallback({ code, msg ->
                dealWithError(code, msg, errorAction = {
                    if (code != null && code == "4061")
                        mFileIsExist.postValue(true)
                })
            }, {
                mAddFileResult.postValue(true)
            })
        )
        addDisposable(addFileDis)
    }

    /**
     * 移动文件
     */
    fun moveFile(addTaskRequest: AddTaskRequest) {
        // Move, copy and encryption all go through addTask; the request passed in decides which
        // operation the server performs.
        val moveFileDis = DratanexNasClient.FILE.addTask(
            addTaskRequest, setCallback({ code, msg ->
                dealWithError(code, msg)
            }, {
                mMoveFileResult.postValue(true)
            })
        )
        addDisposable(moveFileDis)
    }

    /**
     * 复制文件
     */
    fun copyFile(addTaskRequest: AddTaskRequest) {
        // Only a success lambda is passed, so a failed copy posts nothing to mCopyFileResult.
        val copyFileDis =
            DratanexNasClient.FILE.addTask(addTaskRequest, setCallback { mCopyFileResult.postValue(true) })
        addDisposable(copyFileDis)
    }

    /**
     * 私密空间加密文件
     */
    fun encrptionFile(addTaskRequest: AddTaskRequest) {
        val encrptionFileDis =
            DratanexNasClient.FILE.addTask(addTaskRequest, setCallback({ code, msg ->
                dealWithError(code, msg)
                // dealWithError runs first. Then code "8071" alone posts false, so observers can
                // tell this case apart from the other failures, which post nothing.
                if (code != null && code == "8071") {
                    mEncrptionFileResult.postValue(false)
                }
            }, { mEncrptionFileResult.postValue(true) }))
        addDisposable(encrptionFileDis)
    }

    /**
     * 重命名文件
     */
    open fun renameFile(renameFileRequest: RenameFileRequest?) {
        val renameDis = DratanexNasClient.FILE.renameFile(renameFileRequest, setCallback({ code, msg ->
            mRenameResult.postValue(false)
            dealWithError(code, msg)
        }, { mRenameResult.postValue(true) }))
        addDisposable(renameDis)
    }

    /**
     * 删除文件
     */
    open fun deleteFile(list: List<BaseFileInfoBean>) {
        // The dialog is shown before the request starts, and both callback branches dismiss it, so
        // it cannot stay open after a reply.
        loadingChange.showDialog.postValue("")
        val deleteDis = DratanexNasClient.FILE.deleteFile(list, setCallback({ code, msg ->
            loadingChange.dismissDialog.postValue(true)
            dealWithError(code, msg)
        }, {
            loadingChange.dismissDialog.postValue(true)
            mDeleteFileResult.postValue(true)
        }))
        addDisposable(deleteDis)
    }

    /**
     * 收藏文件
     */
    open fun collectFile(list: MutableList<HybridFileEntity>) {
        val favSetCancelRequest = FavSetCancelRequest()
        val favFiles = arrayListOf<FavFileBean>()
        // Takes a snapshot of the entities, so the is_fav update on success applies to the ones
        // passed in even if the caller's list changes while the request is in flight.
        val hybridFileEntityList = arrayListOf<HybridFileEntity>()
        hybridFileEntityList.addAll(list)
        list.forEach { bean ->
            val favFileBean = FavFileBean()
            favFileBean.uuid = bean.uuid
            // The entity's f_name is sent as the server path, paired with its uuid.
            favFileBean.path = bean.f_name
            favFiles.add(favFileBean)
        }
        favSetCancelRequest.files = favFiles
        loadingChange.showDialog.postValue("")
        val collectDis =
            DratanexNasClient.FILE.setFileFav(favSetCancelRequest, setCallback({ code, msg ->
                loadingChange.dismissDialog.postValue(true)
                dealWithError(code, msg)
            }, {
                // Flags are updated before mCollectFileResult is posted, so observers that redraw
                // on the result already see is_fav = 1.
                hybridFileEntityList.forEach {
                    it.is_fav = 1
                }
                loadingChange.dismissDialog.postValue(true)
                mCollectFileResult.postValue(true)
            }))
        addDisposable(collectDis)
    }

    open fun cancelCollection(list: MutableList<HybridFileEntity>) {
        val favSetCancelRequest = FavSetCancelRequest()
        val favFiles = arrayListOf<FavFileBean>()
        // Same snapshot pattern as collectFile; on success the flag is cleared to 0 instead.
        val hybridFileEntityList = arrayListOf<HybridFileEntity>()
        hybridFileEntityList.addAll(list)
        list.forEach { bean ->
            val favFileBean = FavFileBean()
            favFileBean.uuid = bean.uuid
            favFileBean.path = bean.f_name
            favFiles.add(favFileBean)
        }
        favSetCancelRequest.files = favFiles
        loadingChange.showDialog.postValue("")
        val collectDis =
            DratanexNasClient.FILE.cancelFileFav(favSetCancelRequest, setCallback({ code, msg ->
                loadingChange.dismissDialog.postValue(true)
                dealWithError(code, msg)
            }, {
                hybridFileEntityList.forEach {
                    it.is_fav = 0
                }
                loadingChange.dismissDialog.postValue(true)
                mCancelCollectFileResult.postValue(true)
            }))
        addDisposable(collectDis)
    }

    open fun shareFile(list: MutableList<HybridFileEntity>, shareFilesRequest: ShareFilesRequest) {
        val shareFiles = arrayListOf<ShareFileInfo>()
        // The snapshot of entities is used only for the is_share update after success.
        val hybridFileEntityList = arrayListOf<HybridFileEntity>()
        hybridFileEntityList.addAll(list)
        list.forEach { bean ->
            val shareFileInfo = ShareFileInfo()
            shareFileInfo.path = bean.f_name
            shareFileInfo.uuid = bean.uuid
            shareFiles.add(shareFileInfo)
        }
        // The caller supplies the other share settings in shareFilesRequest; this method only
        // fills in files, replacing whatever files it held.
        shareFilesRequest.files = shareFiles
        loadingChange.showDialog.postValue("")
        val shareFileDis = DratanexNasClient.FILE.shareFile(shareFilesRequest, setCallback({ code, msg ->
            loadingChange.dismissDialog.postValue(true)
            dealWithError(code, msg)
        }, {
            hybridFileEntityList.forEach {
                // share_status 0 clears is_share, and any other value sets it to 1. For example,
                // share_status 2 gives is_share 1.
                it.is_share = if (shareFilesRequest.share_status == 0) 0 else 1
            }
            loadingChange.dismissDialog.postValue(true)
            mShareFileResult.postValue(true)
        }))
        addDisposable(shareFileDis)
    }

    open fun cancelShare(list: MutableList<HybridFileEntity>) {
        val cancelShareFileRequest = CancelShareFileRequest()
        val cancelFileInfoBeans = arrayListOf<CancelFileInfoBean>()
        val hybridFileEntityList = arrayListOf<HybridFileEntity>()
        hybridFileEntityList.addAll(list)
        list.forEach { bean ->
            val cancelFileInfoBean = CancelFileInfoBean()
            cancelFileInfoBean.path = bean.f_name
            cancelFileInfoBean.uuid = bean.uuid
            cancelFileInfoBeans.add(cancelFileInfoBean)
        }
        cancelShareFileRequest.files = cancelFileInfoBeans
        loadingChange.showDialog.postValue("")
        val cancelShareDis =
            DratanexNasClient.FILE.cancelSharedFiles(cancelShareFileRequest, setCallback({ code, msg ->
                loadingChange.dismissDialog.postValue(true)
                dealWithError(code, msg)
            }, {
                // Cancelling always clears is_share, whatever it was before.
                hybridFileEntityList.forEach { it.is_share = 0 }
                loadingChange.dismissDialog.postValue(true)
                mCancelShareFileResult.postValue(true)
            }))
        addDisposable(cancelShareDis)
    }

    open fun getFileShareUser(list: MutableList<HybridFileEntity>) {
        loadingChange.showDialog.postValue("")
        val baseFileInfoBean = BaseFileInfoBean()
        // Only the first entity is looked up, so the list must be non-empty; an empty list throws
        // IndexOutOfBoundsException at list[0]. Any further entries are ignored.
        baseFileInfoBean.path = list[0].f_name
        baseFileInfoBean.uuid = list[0].uuid
        val getShareUserDis =
            DratanexNasClient.FILE.getShareStatus(baseFileInfoBean, setCallback<FileShareUserBean>({ code, msg ->
                loadingChange.dismissDialog.postValue(true)
                dealWithError(code, msg)
            }, {
                loadingChange.dismissDialog.postValue(true)
                // Unlike the Boolean results, this posts the server's FileShareUserBean payload
                // itself.
                mFileShareUserBeanResult.postValue(it)
            }))
        addDisposable(getShareUserDis)
    }
}
