/*
 * Runs the image detail screen's file actions on the NAS and turns each outcome into a value the
 * screen observes. Every method passes a request to DratanexNasClient.FILE with handlers built by
 * setCallback, then registers the returned disposable through addDisposable. Failure handlers
 * usually post false and success handlers post true to the matching MediatorLiveData.
 * Encrypted-space variants take a token. A move that fails with code "8071" asks the screen,
 * through mLoginEncryptionSpace, to log in via loginSecuritySpace.
 */
package com.dratanex.nas.ui.activity.imagedetail

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import com.hjq.toast.ToastUtils
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.FileShareUserBean
import com.dratanex.business_app.appmodel.ShareFileInfo
import com.dratanex.business_app.apprequest.AddTaskRequest
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.business_app.apprequest.CancelShareFileRequest
import com.dratanex.business_app.apprequest.FavSetCancelRequest
import com.dratanex.business_app.apprequest.RenameFileRequest
import com.dratanex.business_app.apprequest.ShareFilesRequest
import com.dratanex.business_app.apprequest.security.PasswordRequest
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.album.util.AlbumUtil
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel

class ImageDetailViewModel : BaseCallbackViewModel() {
    //删除，收藏，取消收藏，重命名
    val mMoveFileResult = MediatorLiveData<Boolean>()
    /**
     * Set to true only when moveFile or moveFileEncryption fails with code "8071". The screen
     * answers by calling loginSecuritySpace, which reports back on mLoginResult.
     */
    val mLoginEncryptionSpace = MediatorLiveData<Boolean>()
    val mLoginResult = MediatorLiveData<Boolean>()
    val mDeleteResult = MediatorLiveData<Boolean>()
    val mCollectedResult = MediatorLiveData<Boolean>()
    val mCancelCollectedResult = MediatorLiveData<Boolean>()
    /**
     * Fed the caller's ChangeFileAction after a successful collect, cancelCollection, shareFile or
     * cancelShare, so the screen can refresh that one file.
     */
    val mChangeFileRefresh = MediatorLiveData<ImageDetailActivity.ChangeFileAction>()
    val mRenameResult = MediatorLiveData<HybridFileEntity>()
    /**
     * Set to true on both success and failure of sharing or cancelling a share, so observers learn
     * that the request ended whatever its outcome.
     */
    val mLoadFinish = MediatorLiveData<Boolean>()
    val mFileShareUserBeanResult = MediatorLiveData<FileShareUserBean>()


    fun moveFile(addTaskRequest: AddTaskRequest) {
        val disposable = DratanexNasClient.FILE.addTask(addTaskRequest,setCallback({ s, e ->
            mMoveFileResult.postValue(false)
            // The error toast and the 8071 check run only inside the block given to dealWithError,
            // so whether they run is up to dealWithError.
            dealWithError(s,e){
                showErrorToast(s,e)
                // 8071: the encryption space requires login
                if (!TextUtils.isEmpty(s)){
                    if (s == "8071"){
                        mLoginEncryptionSpace.postValue(true)
                    }
                }
            }
        }){
            // Type 6 shows the encryption-started message, and any other type shows the moving
            // message. For example, type 6 shows app_encrption_start.
            if (addTaskRequest.type == 6){
                ToastUtils.show(R.string.app_encrption_start)
            }else{
                ToastUtils.show(R.string.app_moving)
            }
            mMoveFileResult.postValue(true)
        })
        addDisposable(disposable)
    }

    fun moveFileEncryption(addTaskRequest: AddTaskRequest,token: String?) {
        val disposable = DratanexNasClient.FILE.addEncrptionTask(addTaskRequest,token,setCallback({ s, e ->
            mMoveFileResult.postValue(false)
            dealWithError(s,e){
                showErrorToast(s,e)
                if (!TextUtils.isEmpty(s)){
                    if (s == "8071"){
                        mLoginEncryptionSpace.postValue(true)
                    }
                }
            }
        }){
            // Unlike moveFile, a type other than 6 gets no toast here and only posts true.
            if (addTaskRequest.type == 6){
                ToastUtils.show(R.string.app_encrption_start)
            }
            mMoveFileResult.postValue(true)
        })
        addDisposable(disposable)
    }

    fun loginSecuritySpace(request: PasswordRequest?) {
        // Both error arguments are ignored, so a wrong password and a network failure look the
        // same to observers: false.
        val disposable = DratanexNasClient.FILE.loginSecuritySpace(request,setCallback({ _, _ ->
            mLoginResult.postValue(false)
        }) {
            mLoginResult.postValue(true)
        })
        addDisposable(disposable)
    }

    fun deleteFile(list: List<BaseFileInfoBean>?) {
        // On failure nothing but dealWithError reports the error, and no 8071 check is made.
        val disposable = DratanexNasClient.FILE.deleteFile(list,setCallback({ s, e ->
            mDeleteResult.postValue(false)
            dealWithError(s,e)
        }){
            ToastUtils.show(R.string.app_delete_success)
            mDeleteResult.postValue(true)
        })
        addDisposable(disposable)
    }

    fun deleteFileEncryption(token: String?, addTaskRequest: AddTaskRequest?) {
        // Deleting inside the encrypted space is queued as a task through addEncrptionTask. That
        // is why the success toast says a task was added rather than that the file was deleted.
        val disposable = DratanexNasClient.FILE.addEncrptionTask(addTaskRequest,token,setCallback({ s, e ->
            mDeleteResult.postValue(false)
            dealWithError(s, e)
        }) {
            ToastUtils.show(R.string.app_delete_add_task)
            mDeleteResult.postValue(true)
        })
        addDisposable(disposable)
    }

    fun collectFile(favSetCancelRequest: FavSetCancelRequest?, fileBean: ImageDetailActivity.ChangeFileAction) {
        // The failure handler drops the code and message, so the screen learns only that
        // collecting failed.
        val disposable = DratanexNasClient.FILE.setFileFav(favSetCancelRequest, setCallback({ _, _ ->
            mCollectedResult.postValue(false)
        }) {
            mCollectedResult.postValue(true)
            mChangeFileRefresh.postValue(fileBean)
        })
        addDisposable(disposable)
    }

    fun cancelCollection(
        favSetCancelRequest: FavSetCancelRequest?,
        fileBean: ImageDetailActivity.ChangeFileAction
    ) {
        val disposable = DratanexNasClient.FILE.cancelFileFav(favSetCancelRequest, setCallback({ _, _ ->
            mCancelCollectedResult.postValue(false)
        }) {
            mCancelCollectedResult.postValue(true)
            mChangeFileRefresh.postValue(fileBean)
        })

        addDisposable(disposable)
    }

    fun shareFile(
        shareFilesRequest: ShareFilesRequest,
        model: HybridFileEntity,
        fileBean: ImageDetailActivity.ChangeFileAction
    ) {
        // Any files already set on shareFilesRequest are replaced by this one-entry list, built
        // from the model's f_name and uuid.
        val shareList = ArrayList<ShareFileInfo>()
        val shareFileInfo = ShareFileInfo()
        shareFileInfo.path = model.f_name
        shareFileInfo.uuid = model.uuid
        shareList.add(shareFileInfo)
        shareFilesRequest.files = shareList
        // Shows the loading dialog. The end of the request is reported through mLoadFinish rather
        // than through dismissDialog.
        loadingChange.showDialog.postValue("")
        val disposable =
            DratanexNasClient.FILE.shareFile(shareFilesRequest, setCallback({ _, _ ->
                mLoadFinish.postValue(true)
                ToastUtils.show(R.string.app_share_error)
            }) {
                ToastUtils.show(R.string.app_share_success)
                mLoadFinish.postValue(true)
                mChangeFileRefresh.postValue(fileBean)
            })
        addDisposable(disposable)
    }

    fun cancelShare(
        cancelShareFileRequest: CancelShareFileRequest,
        fileBean: ImageDetailActivity.ChangeFileAction
    ) {
        val disposable =
            DratanexNasClient.FILE.cancelSharedFiles(cancelShareFileRequest, setCallback({ _, _ ->
                ToastUtils.show(R.string.app_share_cancel_error)
                mLoadFinish.postValue(true)
            }) {
                ToastUtils.show(R.string.app_share_cancel_success)
                mLoadFinish.postValue(true)
                mChangeFileRefresh.postValue(fileBean)
            })
        addDisposable(disposable)
    }

    fun renameFile(renameFileRequest: RenameFileRequest?) {
        // This setCallback form takes only a success handler, and a null result posts nothing. So
        // on failure or null, mRenameResult stays unchanged.
        val disposable = DratanexNasClient.FILE.renameFileImage(renameFileRequest, setCallback {
            if (it != null)
                mRenameResult.postValue(AlbumUtil.getRenameFileResult(it,false))
        })
        addDisposable(disposable)
    }

    fun renameFileEncryption(token: String?, renameFileRequest: RenameFileRequest?) {
        // Same as renameFile, but sends the token and passes true to getRenameFileResult for the
        // encrypted case.
        val disposable = DratanexNasClient.FILE.renameFileImage(token,renameFileRequest, setCallback {
            if (it != null)
                mRenameResult.postValue(AlbumUtil.getRenameFileResult(it,true))
        })
        addDisposable(disposable)
    }

    fun copyFile(addTaskRequest: AddTaskRequest?) {
        // Only the success toast is given, and no LiveData is posted, so observers learn nothing
        // of a copy's outcome.
        val disposable = DratanexNasClient.FILE.addTask(addTaskRequest, setCallback {
            ToastUtils.show(R.string.app_copying)
        })
        addDisposable(disposable)
    }

    fun getFileShareUser(model: HybridFileEntity) {
        loadingChange.showDialog.postValue("")
        // The share status query is built from the same f_name and uuid pair that shareFile uses.
        val shareFileInfo = BaseFileInfoBean()
        shareFileInfo.path = model.f_name
        shareFileInfo.uuid = model.uuid
        val shareStatus = DratanexNasClient.FILE.getShareStatus(shareFileInfo, setCallback({ s, e ->
            loadingChange.dismissDialog.postValue(true)
            dealWithError(s,e)
        }) {
            loadingChange.dismissDialog.postValue(true)
            mFileShareUserBeanResult.postValue(it)
        })
        addDisposable(shareStatus)
    }
}
