/*
 * Backs a file-picking screen: it loads a paged NAS file list and creates files through
 * DratanexNasClient.FILE. loadRemoteFiles stores the path and uuid, then fetchData runs. The base
 * class's paging then calls fetchDataApiDisposable with currentPage and pageSize, converts results
 * with dealWithListData and passes them to notifyUpdate. addFile reports through two LiveData
 * flags and a toast.
 */
package com.dratanex.nas.ui.activity.baidu

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import com.hjq.toast.ToastUtils
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.FileListResponseBean
import com.dratanex.business_app.apprequest.AddFileRequest
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.baidu.base.BaseDiskRefreshMoreViewModel
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.ErrorMessageUtil
import io.reactivex.disposables.Disposable

class DiskToSelectViewModel:BaseDiskRefreshMoreViewModel<FileListResponseBean, HybridFileEntity>() {
    /**
     * Set only by loadRemoteFiles and read by every page request, so a request made before it is
     * set throws.
     */
    private lateinit var mUUID: String
    private lateinit var mPath: String
    val mFileList = MediatorLiveData<List<HybridFileEntity>>()
    /**
     * true on success; false only for server error 4061.
     */
    val mCreateFileResult=MediatorLiveData<Boolean>()
    /**
     * Posted on every failure, including no network, so observers can end a pending state.
     */
    val mCreateFailedCompleted=MediatorLiveData<Boolean>()

    /**
     * 创建文件
     */
    fun addFile(addFileRequest: AddFileRequest){
        // With no network, no toast is shown and mCreateFileResult is not posted.
        isNoNetwork({
            mCreateFailedCompleted.postValue(true)
        }){val disposable=
            DratanexNasClient.FILE.addFile(addFileRequest,setCallback({
                    errCode,errStr->
                dealWithError(errCode,errStr){
                    mCreateFailedCompleted.postValue(true)

                    // Error 4061 skips the toast and posts false, leaving the response to the
                    // observer.
                    if (!TextUtils.isEmpty(errCode)&&errCode=="4061"){
                        mCreateFileResult.postValue(false)
                    }else{
                        // A null code means the failure came from the HTTP layer, so the message
                        // comes from errStr; otherwise it is looked up from the server code.
                        val errorMessage=if (errCode==null){
                            ErrorMessageUtil.getHttpExceptionErrorMessage(errStr)
                        }else{
                            ErrorMessageUtil.getServerErrorMessage(errCode)
                        }
                         // If no message is found, the toast shows only "创建失败".
                         if (!TextUtils.isEmpty(errorMessage)){
                             ToastUtils.show("创建失败："+errorMessage)
                         }else{
                             ToastUtils.show("创建失败")
                         }
                    }
                }
            }){
                mCreateFileResult.postValue(true)
            })
            // Added to this view model's disposables, like the page requests.
            addDisposable(disposable)
        }
    }


    fun loadRemoteFiles(path: String, uuid: String) {
        mPath=path
        mUUID=uuid
        fetchData()
    }


    override fun fetchDataApiDisposable(): Disposable {
        return DratanexNasClient.FILE.getFileList(mPath,currentPage.toString(),pageSize.toString(),mUUID,null,"5",setUGCallback())
    }

    override fun notifyUpdate(dataList: List<HybridFileEntity>) {
        mFileList.postValue(dataList)
    }

    /**
     * Converting raw response data into entities is delegated to BaiDuUtil.
     */
    override fun dealWithListData(data: Any): List<HybridFileEntity> = BaiDuUtil.getNasDiskFileList(data)
}
