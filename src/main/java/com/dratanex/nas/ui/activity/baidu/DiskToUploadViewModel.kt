/*
 * Sends selected NAS files to a Baidu disk path and pages through a remote NAS directory listing,
 * publishing outcomes through MediatorLiveData fields. An upload posts true or false to
 * mUploadToResult, while an expired token instead posts to mQueryCompleted and mTokenExpired.
 * loadRemoteFiles must run before any listing fetch, since it sets the lateinit path and UUID that
 * fetchDataApiDisposable reads. The overrides supply the paged request, convert raw data with
 * BaiDuUtil and post the page to mFileList.
 */
package com.dratanex.nas.ui.activity.baidu

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.FileListResponseBean
import com.dratanex.business_app.appmodel.req.UploadToBaiDu
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.baidu.base.BaseDiskRefreshMoreViewModel
import com.dratanex.nas.utils.BaiDuUtil
import io.reactivex.disposables.Disposable

class DiskToUploadViewModel : BaseDiskRefreshMoreViewModel<FileListResponseBean, HybridFileEntity>() {

    /**
     * Assigned only in loadRemoteFiles; a fetch before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPath: String
    private lateinit var mUUID: String

    val mFileList = MediatorLiveData<List<HybridFileEntity>>()
    val mUploadToResult = MediatorLiveData<Boolean>()
    val mQueryCompleted = MediatorLiveData<Boolean>()
    val mTokenExpired = MediatorLiveData<Boolean>()


    fun uploadToBaiDu(
        accessToken: String,
        baiDuPath: String,
        uuid: String,
        selectedFileList: List<HybridFileEntity>,
    ) {
        // Without network only mQueryCompleted is posted, so mUploadToResult gets no value.
        isNoNetwork({
            mQueryCompleted.postValue(true)
        }) {
            // Only each entity's f_name goes into the request; other entity fields are not sent.
            val fileList = mutableListOf<String>()
            selectedFileList.forEach {
                fileList.add(it.f_name)
            }

            val du = UploadToBaiDu(accessToken, baiDuPath, uuid, fileList)
            addDisposable(
                DratanexNasClient.FILE.uploadToBaiDu(du,
                    setCallback({ errorCode, e ->
                        dealWithError(errorCode, e){
                            // An expired token ends the query and reports it; any other error fails the upload
                            dealWithBaiDuTokenExpired(errorCode,{
                                mQueryCompleted.postValue(true)
                                mTokenExpired.postValue(true)
                            },{
                                mUploadToResult.postValue(false)
                            })
                        }
                    }, {
                        mUploadToResult.postValue(true)
                    })
                )
            )
        }
    }


    /**
     * 加载远端文件
     */
    fun loadRemoteFiles(path: String, uuid: String) {
        mPath = path
        mUUID = uuid
        // The fields are set before fetching because fetchDataApiDisposable reads them.
        fetchData()
    }

    override fun fetchDataApiDisposable(): Disposable {
        return DratanexNasClient.FILE.getFileList(
            mPath,
            currentPage.toString(),
            pageSize.toString(),
            mUUID,
            null,
            "5",
            setUGCallback()
        )
    }

    override fun notifyUpdate(dataList: List<HybridFileEntity>) {
        // postValue works from background threads, but rapid posts can merge so observers see only
        // the latest list.
        mFileList.postValue(dataList)
    }

    override fun dealWithListData(data: Any): List<HybridFileEntity> {
        return BaiDuUtil.getNasDiskFileList(data)
    }


}
