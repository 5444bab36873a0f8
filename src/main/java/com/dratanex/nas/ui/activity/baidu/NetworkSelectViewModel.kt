/*
 * Lists the files of a Baidu cloud directory page by page and creates directories there, reporting
 * each outcome through LiveData. queryBaiDuFileList stores the token and path, then starts the
 * inherited fetchData, whose paging flow uses the overrides below to request, convert and publish
 * data. queryBaiDuFileList must run before any fetch, because the request reads the lateinit
 * fields. The create methods run the remote call on the IO dispatcher and map success, error and
 * thrown exceptions to separate LiveData signals.
 */
package com.dratanex.nas.ui.activity.baidu

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.dratanex.BaiDuClient
import com.dratanex.business_app.appapi.RequestHelper
import com.dratanex.business_app.appmodel.MyResult
import com.dratanex.business_app.appmodel.res.BaiDuReturnFileInfo
import com.dratanex.business_app.appmodel.res.BaseBaiDuResponse
import com.dratanex.business_app.appmodel.res.filterData
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.baidu.base.BaseBaiDuRefreshMoreViewModel
import com.dratanex.nas.utils.BaiDuUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetworkSelectViewModel : BaseBaiDuRefreshMoreViewModel() {
    val mFileList = MediatorLiveData<List<BaiDuReturnFileInfo>>()
    val mTokenExpired = MediatorLiveData<Boolean>()
    val mCreateDirResult = MediatorLiveData<String>()
    val mFileExist = MediatorLiveData<Boolean>()
    val mFileNotExist = MediatorLiveData<Boolean>()
    val mCreateRootResult = MediatorLiveData<Boolean>()

    /**
     * Reading either lateinit field before queryBaiDuFileList has set it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var accessToken: String
    private lateinit var dirPath: String

    fun queryBaiDuFileList(accessToken: String, dirPath: String) {
        this.accessToken = accessToken
        this.dirPath = dirPath
        fetchData(false)
    }

    override suspend fun fetchDataApi(): BaseBaiDuResponse {
        // currentStart and pageSize come from the base class and select which page of the
        // directory is requested.
        return BaiDuClient.baiDuApi.queryFileList(queryMap = RequestHelper.queryFileListRequest(accessToken,dirPath, currentStart,pageSize))
    }

    override fun dealWithListData(data: Any): List<BaiDuReturnFileInfo> {
        val result = mutableListOf<BaiDuReturnFileInfo>()
        // Any other type, or a null listData, gives an empty list rather than an error.
        if (data is BaseBaiDuResponse) {
            // map is used only for its side effect of adding each item, so its result is
            // discarded.
            data.listData?.map {
                result.add(it)
            }
        }
        return result
    }

    override fun notifyUpdate(dataList: List<BaiDuReturnFileInfo>){
        // postValue allows this to be called from a background thread; several posts in quick
        // succession may reach observers only as the last value.
        mFileList.postValue(dataList)
    }

    override fun baiDuTokenExpired() {
        mTokenExpired.postValue(true)
    }

    override fun baiDuFileNotExist() {
        mFileNotExist.postValue(true)
    }

    fun createRootDirFile(accessToken: String, mPath: String) {
        // The first lambda reports false to mCreateRootResult; the second performs the request.
        isNoNetwork({
            mCreateRootResult.postValue(false)
        }) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val result = BaiDuClient.baiDuApi.createFile(RequestHelper.createFileQueryRequest(accessToken), RequestHelper.createDirFileFiledRequest(mPath, "0")).filterData()
                    when (result) {
                        is MyResult.Success -> {
                            mCreateRootResult.postValue(true)
                        }
                        is MyResult.Error -> {
                            mCreateRootResult.postValue(false)
                            // false is posted before the error is handled, and the lambda turns a
                            // token-expired case into mTokenExpired.
                            BaiDuUtil.dealWithBaiDuThrowable(result.exception, R.string.create_dir_failed, {
                                mTokenExpired.postValue(true)
                            })
                        }
                        MyResult.Loading -> {}
                    }
                } catch (throwable: Throwable) {
                    mCreateRootResult.postValue(false)
                    // Only the thrown-exception path switches to Main before calling the utility;
                    // the Error branch calls it on IO.
                    withContext(Dispatchers.Main) {
                        BaiDuUtil.dealWithBaiDuThrowable(throwable, R.string.create_dir_failed)
                    }
                }
            }
        }
    }

    fun createDirFile(accessToken: String, dirPath: String, fileName: String) {
        // The first lambda is empty, so unlike createRootDirFile this method posts nothing on that
        // path.
        isNoNetwork({}) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // Joins without doubling the slash: "/a/" plus "b" and "/a" plus "b" both give
                    // "/a/b".
                    val mPath = if (dirPath.endsWith(File.separator)) {
                        "$dirPath$fileName"
                    } else {
                        "$dirPath/$fileName"
                    }

                    val result = BaiDuClient.baiDuApi.createFile(
                            RequestHelper.createFileQueryRequest(accessToken),
                            RequestHelper.createDirFileFiledRequest(mPath, "0")
                        ).filterData()
                    when (result) {
                        is MyResult.Success -> {
                            // Posts the path returned by the server, not the locally built mPath.
                            mCreateDirResult.postValue(result.data.path)
                        }
                        is MyResult.Error -> {
                            BaiDuUtil.dealWithBaiDuThrowable(result.exception, R.string.create_dir_failed, {
                                mTokenExpired.postValue(true)
                            },{
                                // The second callback signals that the directory already exists.
                                mFileExist.postValue(true)
                            })
                        }
                        MyResult.Loading -> {}
                    }
                } catch (throwable: Throwable) {
                    // Nothing is posted to mCreateDirResult here, so observers waiting on it
                    // receive no value after an exception.
                    withContext(Dispatchers.Main) {
                        BaiDuUtil.dealWithBaiDuThrowable(throwable, R.string.create_dir_failed)
                    }
                }
            }
        }
    }
}
