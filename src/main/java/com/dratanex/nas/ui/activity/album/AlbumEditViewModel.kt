/*
 * Wraps the album-edit calls on DratanexNasClient.FILE and reports each outcome through its own
 * MediatorLiveData for the screen to observe. Each request passes setCallback an error lambda and
 * a success lambda, and the returned subscription goes to addDisposable so the base view model
 * holds it. Failures are split by case: a "4061" name clash goes to mSameAlbumName, and other
 * create or update failures go to that call's result field as a message string. mLoadFinish is
 * posted on failure paths and from the first block given to isNoNetwork, never from a success
 * lambda.
 */
package com.dratanex.nas.ui.activity.album

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.FileUserInfo
import com.dratanex.business_app.appmodel.StorageListResponseBean
import com.dratanex.business_app.appmodel.UploadAlbumBgRes
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.business_app.apprequest.CreateAlbumRequest
import com.dratanex.business_app.apprequest.UpdateAlbumRequest
import com.dratanex.business_app.apprequest.UploadCustomBg
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel
import com.dratanex.nas.utils.ErrorMessageUtil

class AlbumEditViewModel:BaseCallbackViewModel() {

    val mLoadResult = MediatorLiveData<StorageListResponseBean>()
    /**
     * Posted true when a request ends without a normal result: from isNoNetwork's first block, on
     * a disk-list error and on a background-upload error.
     */
    val mLoadFinish = MediatorLiveData<Boolean>()
    /**
     * Carries two types: the create response on success, or a String message on failure (empty if
     * no message could be built), so an observer must check the type.
     */
    val mCreateAlbumResult = MediatorLiveData<Any?>()
    /**
     * Mixed like the create result: Boolean true on success, String message on failure.
     */
    val mUpdateAlbumResult = MediatorLiveData<Any?>()
    val mUploadAlbumResult = MediatorLiveData<UploadAlbumBgRes>()
    val mDeleteAlbumResult = MediatorLiveData<Boolean>()
    /**
     * Only ever posted true, when the server answers "4061"; that case bypasses the create and
     * update result fields.
     */
    val mSameAlbumName = MediatorLiveData<Any>()
    /**
     * The users a between-users share (share status 2) goes to, as last chosen; null until a
     * choice is made. The share-type row copies them into the album being edited.
     */
    var mUserList: MutableList<FileUserInfo>? = null

    fun loadDiskList() {
        isNoNetwork ({
            mLoadFinish.postValue(true)
        }) {
            // The request is built only inside the second block given to isNoNetwork; the first
            // block only signals mLoadFinish.
            addDisposable(
                DratanexNasClient.FILE.getStorages(setCallback({errorCode, throwable ->
                    dealWithError(errorCode, throwable){
                        // The toast and the finish signal sit inside the block passed to
                        // dealWithError rather than running unconditionally.
                        showErrorToast(errorCode, throwable)
                        mLoadFinish.postValue(true)
                    }
                }, {storageListResponseBean ->
                    mLoadResult.postValue(storageListResponseBean)
                }))
            )
        }
    }

    fun createAlbum(createAlbumRequest: CreateAlbumRequest) {
        isNoNetwork ({
            mLoadFinish.postValue(true)
        }) {
            addDisposable(
                DratanexNasClient.FILE.createAlbumFolder(createAlbumRequest, setCallback({errorCode, throwable ->
                    dealWithError(errorCode, throwable){
                        // "4061": an album with the same name already exists
                        if (errorCode?.equals("4061") == true) {
                            mSameAlbumName.postValue(true)
                        } else {
                            // A null errorCode means no server code came back, so the message
                            // comes from the throwable; otherwise the code is mapped to a server
                            // message, and a null from either becomes "".
                            mCreateAlbumResult.postValue(
                                if(errorCode == null ) {
                                    ErrorMessageUtil.getHttpExceptionErrorMessage(throwable)
                                } else{
                                    ErrorMessageUtil.getServerErrorMessage(errorCode)
                                } ?: "")
                        }
                    }
                }, {createCustomResponseBean ->
                    mCreateAlbumResult.postValue(createCustomResponseBean)
                }))
            )
        }
    }

    fun updateAlbum(updateAlbumRequest: UpdateAlbumRequest) {
        isNoNetwork ({
            mLoadFinish.postValue(true)
        }) {
            addDisposable(
                DratanexNasClient.FILE.updateAlbumFolder(updateAlbumRequest, setCallback<Any>({errorCode, throwable ->
                    dealWithError(errorCode, throwable){
                        // "4061": an album with the same name already exists
                        if (errorCode?.equals("4061") == true) {
                            mSameAlbumName.postValue(true)
                        } else {
                            mUpdateAlbumResult.postValue(if(errorCode == null ) {
                                ErrorMessageUtil.getHttpExceptionErrorMessage(throwable)
                            } else{
                                ErrorMessageUtil.getServerErrorMessage(errorCode)
                            } ?: "")
                        }
                    }
                }, {_ ->
                    mUpdateAlbumResult.postValue(true)
                }))
            )
        }
    }

    fun uploadBg(uploadCustomBg: UploadCustomBg) {
        // No isNoNetwork check wraps this call, and on error mLoadFinish is posted before
        // dealWithError, with no toast block given.
        addDisposable(
            DratanexNasClient.FILE.uploadAlbumBg(uploadCustomBg, setCallback({errorCode, throwable ->
                mLoadFinish.postValue(true)
                dealWithError(errorCode, throwable)
            }, {uploadAlbumBgRes ->
                mUploadAlbumResult.postValue(uploadAlbumBgRes)
            }))
        )
    }

    /**
     * 删除相册
     */
    fun delAlbum(delUserCustomRequest: List<BaseFileInfoBean>) {
        // Any failure posts false without calling dealWithError, and both errorCode and throwable
        // are dropped, so the observer sees only success or failure.
        addDisposable(
            DratanexNasClient.FILE.deleteFile(delUserCustomRequest, setCallback({_, _ ->
                mDeleteAlbumResult.postValue(false)
            }, {_ ->
                mDeleteAlbumResult.postValue(true)
            }))
        )
    }
}
