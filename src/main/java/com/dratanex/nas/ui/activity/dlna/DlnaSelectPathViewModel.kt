/*
 * Lets the user browse folders on the NAS disk and set which folders are shared over DLNA,
 * exposing the results as LiveData for the screen. getSlectPath loads the paths already chosen,
 * and setDlnaPath saves a new choice. loadRemoteFiles stores a path and disk uuid, then starts the
 * paged fetch in the base class. getFileList builds that request with setUGCallback as its
 * callback, and dealWithListData and notifyUpdate turn each page into mFileList.
 */
package com.dratanex.nas.ui.activity.dlna

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.FileListResponseBean
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.business_app.apprequest.DlnaPathRequest
import com.dratanex.common.callback.UGCallBack
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.file_manager.MyBaseFileRefreshMoreViewModel
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.ToolUtils
import io.reactivex.disposables.Disposable

class DlnaSelectPathViewModel : MyBaseFileRefreshMoreViewModel<HybridFileEntity>() {
    val mFileList = MediatorLiveData<List<HybridFileEntity>>()
    val mSetPathResult = MediatorLiveData<Boolean>()
    val mPathList = MediatorLiveData<List<BaseFileInfoBean>>()
    /**
     * These are lateinit and only set by loadRemoteFiles, so building getFileList before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mPath: String
    private lateinit var mUUID: String

    /**
     * The loading dialog is shown first, and both the error and success branches dismiss it before
     * handling the result; success replaces mPathList with the server list.
     */
    fun getSlectPath() {
        loadingChange.showDialog.postValue("")
        addDisposable(DratanexNasClient.FILE.getDlanPath(
            setCallback({ code, throwable ->
                loadingChange.dismissDialog.postValue(true)
                dealWithError(code, throwable)
            }, {
                loadingChange.dismissDialog.postValue(true)
                mPathList.postValue(it)
            })
        ))
    }

    fun loadRemoteFiles(path: String, uuid: String) {
        // Assigned before fetchData because getFileList reads both fields when it builds the
        // request.
        mPath = path
        mUUID = uuid
        fetchData()
    }

    fun setDlnaPath(dlnaPathRequest: DlnaPathRequest) {
        addDisposable(DratanexNasClient.FILE.setDlnaPaht(
            setCallbackWithDimissLoading {
                mSetPathResult.postValue(true)
            }, dlnaPathRequest
        ))
    }


    protected fun setUGCallback(): UGCallBack<FileListResponseBean> {
        return setCallback<FileListResponseBean>({ code: String?, throwable: Throwable? ->
            dealWithError(code, throwable)
            // currentPage != startPage is true for any page after the first, so the base class can
            // tell a failed load-more from a failed first load; the same flag goes to
            // updateDataList on success.
            dealWithThrowable(currentPage != startPage)
            if (ToolUtils.isNetworkException(code, throwable)) {
                mShowNetworkException.postValue(true)
            }
        }, { result ->
            updateDataList(result, currentPage != startPage)
        })
    }

    private fun getFileList(): Disposable {
        return DratanexNasClient.FILE.getFileList(
            mPath, "${currentPage}", "${pageSize}", mUUID, null, "5", setUGCallback()
        )
    }

    override fun fetchDataApiDisposable(): Disposable {
        return getFileList()
    }


    override fun notifyUpdate(dataList: List<HybridFileEntity>) {
        mFileList.postValue(dataList)
    }

    override fun dealWithListData(data: Any, startFlag: StartFlag): List<HybridFileEntity> =
        BaiDuUtil.getNasDiskFileList(data)
}
