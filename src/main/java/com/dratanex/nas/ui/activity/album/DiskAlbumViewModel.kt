/*
 * Pages through a disk folder's listing filtered to images or videos, and starts server-side move
 * and copy tasks for chosen files, reporting through LiveData. loadRemoteFiles must be called
 * first: it stores the path, uuid and media flag that the paging hook fetchDataApiDisposable
 * reads. Fetched data goes through AlbumUtil and is posted to mFileList. moveFile and copyFile
 * build the same task request and differ only in its type and the result LiveData they post; every
 * outcome posts mLoadFinish so the caller can end its loading state.
 */
package com.dratanex.nas.ui.activity.album

import androidx.lifecycle.MediatorLiveData

import com.dratanex.DratanexNasClient
import com.dratanex.DratanexNasConstants
import com.dratanex.business_app.apprequest.AddTaskDataBean
import com.dratanex.business_app.apprequest.AddTaskRequest
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.business_app.appmodel.FileListResponseBean
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.album.util.AlbumUtil
import com.dratanex.nas.ui.activity.baidu.base.BaseDiskRefreshMoreViewModel

import io.reactivex.disposables.Disposable

class DiskAlbumViewModel: BaseDiskRefreshMoreViewModel<FileListResponseBean, HybridFileEntity>() {

    val mFileList = MediatorLiveData<List<HybridFileEntity>>()
    val mLoadFinish = MediatorLiveData<Boolean>()
    val mMoveFileResult = MediatorLiveData<Boolean>()
    val mCopyFileResult = MediatorLiveData<Boolean>()



    private var mType = 0
    //1 图片 2 视频
    internal var mFlagType = 0;
    private lateinit var mPath:String
    private lateinit var mUUID:String

    fun loadRemoteFiles(path: String,uuid: String,flagType: Int) {
        mPath = path
        mUUID = uuid
        mFlagType = flagType
        // Flag 1 adds the image and directory type constants, flag 2 adds the video and directory
        // ones, and any other flag sends 0.
        mType = when(mFlagType){
            1 -> DratanexNasConstants.SERVER_TYPE_IMAGE+DratanexNasConstants.SERVER_TYPE_DIR
            2 -> DratanexNasConstants.SERVER_TYPE_VIDEO+DratanexNasConstants.SERVER_TYPE_DIR
            else -> {0}
        }
        fetchData()
    }

    override fun fetchDataApiDisposable(): Disposable {
        // Page number and size come from the base class. mPath and mUUID are lateinit, so this
        // throws if loadRemoteFiles has not run yet.
        return DratanexNasClient.FILE.getFileList(mPath,currentPage.toString(),pageSize.toString(),mUUID,mType.toString(),"7",setUGCallback())
    }

    override fun notifyUpdate(dataList: List<HybridFileEntity>) {
        mFileList.postValue(dataList)
    }

    override fun dealWithListData(data: Any): List<HybridFileEntity> {
        // Conversion uses the same mType that was sent to the server, so the result follows the
        // flag from the latest loadRemoteFiles call.
        return AlbumUtil.getDiskAlbumShowFileList(data,mType)
    }



    //移动
    fun moveFile(toUuid: String,toPath: String,fileList:List<HybridFileEntity>){
        // With no network, no task is sent and only mLoadFinish is posted.
        isNoNetwork({
            mLoadFinish.postValue(true)
        }){
            //目标路径
            val toBaseFileInfoBean = BaseFileInfoBean().apply {
                uuid = toUuid
                path = toPath
            }
            val moveList:MutableList<BaseFileInfoBean> = mutableListOf()
            // Each selected file becomes a source entry with its f_name as path. An empty list
            // still sends a request with no sources.
            fileList.forEach {
                moveList.add(BaseFileInfoBean().apply {
                    path = it.f_name
                    uuid = it.uuid
                })
            }
            val data = AddTaskDataBean().apply {
                // Type 2 marks a move; copyFile sends type 1 with the same mode 2.
                mode = 2
                src = ArrayList(moveList)
                dst = toBaseFileInfoBean
            }
            val addTaskRequest = AddTaskRequest().apply {
                type = 2
                this.data = data
                //媒体库移动复制 增加参数
                media_flag = when(mFlagType){
                    1 -> DratanexNasConstants.SERVER_TYPE_IMAGE
                    2 -> DratanexNasConstants.SERVER_TYPE_VIDEO
                    else -> 0
                }
            }
            // Failure goes to dealWithError and does not post mMoveFileResult, which is posted
            // only on success. The subscription is passed to addDisposable.
            val disposable = DratanexNasClient.FILE.addTask(addTaskRequest,setCallback({ code, msg ->
                mLoadFinish.postValue(true)
                dealWithError(code,msg)
            }){
                mLoadFinish.postValue(true)
                mMoveFileResult.postValue(true)
            })
            addDisposable(disposable)
        }
    }

    //复制
    fun copyFile(toUuid: String,toPath: String,fileList:List<HybridFileEntity>){
        isNoNetwork({
            mLoadFinish.postValue(true)
        }){
            //目标路径
            val toBaseFileInfoBean = BaseFileInfoBean().apply {
                uuid = toUuid
                path = toPath
            }
            val copyList:MutableList<BaseFileInfoBean> = mutableListOf()
            fileList.forEach {
                copyList.add(BaseFileInfoBean().apply {
                    path = it.f_name
                    uuid = it.uuid
                })
            }
            val data = AddTaskDataBean().apply {
                mode = 2
                dst = toBaseFileInfoBean
                src = ArrayList(copyList)
            }
            val addTaskRequest = AddTaskRequest().apply {
                // Type 1 marks a copy; apart from this and the result LiveData, the request
                // matches moveFile's.
                type = 1
                this.data = data
                //媒体库移动复制 增加参数
                media_flag = when(mFlagType){
                    1 -> DratanexNasConstants.SERVER_TYPE_IMAGE
                    2 -> DratanexNasConstants.SERVER_TYPE_VIDEO
                    else -> 0
                }
            }
            val disposable = DratanexNasClient.FILE.addTask(addTaskRequest,setCallback({ code, msg ->
                mLoadFinish.postValue(true)
                dealWithError(code,msg)
            }){
                mLoadFinish.postValue(true)
                mCopyFileResult.postValue(true)
            })
            addDisposable(disposable)
        }
    }
}
