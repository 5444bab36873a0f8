/*
 * Runs a paged file search, either through the NAS client for remote files or over a local
 * directory. loadRemoteFiles stores the path, uuid and keyword and then calls the base class's
 * fetchData; fetchDataApiDisposable sends that request through getFileList. The callback built by
 * setUGCallback passes a successful response to updateDataList. The overrides turn response data
 * into entities and post the list to mFileList. In each path, currentPage != startPage separates a
 * later page from the first page.
 */
package com.dratanex.nas.ui.activity.search

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MediatorLiveData

import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.FileListResponseBean
import com.dratanex.common.callback.UGCallBack
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.ToolUtils

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList

class SearchFileViewModel: SearchBaseFileRefreshMoreViewModel<HybridFileEntity>() {

    val mFileList = MediatorLiveData<List<HybridFileEntity>>()
    /**
     * These three fields are set only by loadRemoteFiles, so getFileList fails with an
     * uninitialized-property error if it runs before that call.
     */
    private lateinit var mPath: String
    private lateinit var mUUID: String
    private lateinit var mKeyWord: String

    fun loadRemoteFiles(path: String, uuid: String, keyWord: String) {
        mPath = path
        mUUID = uuid
        mKeyWord = keyWord
        fetchData()
    }

    fun loadLocalFiles(path: String): Disposable {
        return Observable.create(ObservableOnSubscribe<List<HybridFileEntity>> {
            val dir = File(path)
            val data: MutableList<HybridFileEntity> = ArrayList()
            // When the directory is missing or cannot be listed, an error is emitted so the load
            // state ends.
            if (dir.exists() && FileUtils.canListFiles(dir)) {
                // Listing runs on the io scheduler, and the result is observed on the main thread.
                updateDataList(dir, currentPage != startPage)
                it.onNext(data)
                it.onComplete()
            } else {
                it.onError(IllegalStateException("Cannot list directory: $path"))
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<HybridFileEntity>>() {
                    override fun onNext(bdFileList: List<HybridFileEntity>) {}
                    // The failure is passed on with the same page flag that the success path uses.
                    override fun onError(e: Throwable) {
                        // 发送加载失败、刷新失败消息
                        dealWithThrowable(currentPage != startPage)
                    }

                    override fun onComplete() {}
                })
    }

    private fun getFileList(): Disposable {
        // The user-path prefix is removed from the path before the request. For example, if the
        // prefix is "/u" and mPath is "/u/docs", then temp becomes "/docs". If mPath is exactly
        // "/u", temp becomes "/".
        var temp = mPath
        // 1: internal disk
        val desPath = FileUtils.getUserPath(1)
        if (mPath.indexOf(desPath) != -1) {
            val length = FileUtils.getUserPath(1).length
            temp = mPath.substring(length)
            if (TextUtils.isEmpty(temp)) {
                temp = "/"
            }
            Log.i("YQBFF", " temp = $temp")
        }
        // An empty path or uuid is sent as null, and the remaining literal arguments are passed
        // unchanged.
        return DratanexNasClient.FILE.getSearchFileList(currentPage, pageSize, if (TextUtils.isEmpty(temp)) null else temp, if (mUUID == "") null else mUUID, mKeyWord, 1, 0, "5", setUGCallback())
    }

    protected fun setUGCallback(): UGCallBack<FileListResponseBean?>? {
        // A failure records the error, reports a failed load for the current page and posts a
        // network flag only for network errors.
        return setCallback<FileListResponseBean?>({ errorCode, throwable ->
            dealWithError(errorCode, throwable)
            dealWithThrowable(currentPage != startPage)
            if (ToolUtils.isNetworkException(errorCode, throwable)) {
                mShowNetworkException.postValue(true)
            }
        }) { fileListResponseBean ->
            updateDataList(fileListResponseBean, currentPage != startPage)
        }
    }

    /**
     * Response data is converted into entities by BaiDuUtil.getNasDiskFileList.
     */
    override fun dealWithListData(data: Any): List<HybridFileEntity> {
        return BaiDuUtil.getNasDiskFileList(data)

    }

    override fun notifyUpdate(dataList: List<HybridFileEntity>) {
        // postValue lets this run off the main thread.
        mFileList.postValue(dataList)
    }

    /**
     * fetchData ends up here, so each fetch issues a new search request.
     */
    override fun fetchDataApiDisposable(): Disposable {
        return getFileList()
    }
}
