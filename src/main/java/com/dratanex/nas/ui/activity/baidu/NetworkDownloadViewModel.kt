/*
 * Backs a screen that browses a Baidu network disk and copies chosen entries to a device folder.
 * queryBaiDuFileList stores the token and directory and then starts the inherited refresh-more
 * fetch. The overrides below supply that fetch's request, turn its response into a list and
 * publish the list to mFileList. downloadFromBaiDu is a separate path: it builds one request from
 * the selected entries and reports the outcome through mDownloadFromResult, mTokenExpired and
 * mQueryCompleted.
 */
package com.dratanex.nas.ui.activity.baidu

import androidx.lifecycle.MediatorLiveData
import com.dratanex.BaiDuClient
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appapi.RequestHelper
import com.dratanex.business_app.appmodel.req.DownloadBaiDuBean
import com.dratanex.business_app.appmodel.req.DownloadFromBaiDu
import com.dratanex.business_app.appmodel.res.BaiDuReturnFileInfo
import com.dratanex.business_app.appmodel.res.BaseBaiDuResponse
import com.dratanex.nas.ext.EventFromDownloadPathData
import com.dratanex.nas.ui.activity.baidu.base.BaseBaiDuRefreshMoreViewModel
import com.dratanex.nas.utils.BaiDuUtil

class NetworkDownloadViewModel : BaseBaiDuRefreshMoreViewModel() {

    /**
     * All four LiveData fields are written with postValue, so the code here can set them from any
     * thread.
     */
    val mFileList = MediatorLiveData<List<BaiDuReturnFileInfo>>()
    val mTokenExpired = MediatorLiveData<Boolean>()
    val mDownloadFromResult = MediatorLiveData<Boolean>()
    val mQueryCompleted = MediatorLiveData<Boolean>()

    /**
     * 从百度网络磁盘那文件过来
     */
    fun downloadFromBaiDu(
        accessToken: String,
        selectedFileList: List<BaiDuReturnFileInfo>,
        diskData: EventFromDownloadPathData
    ) {

        // The first lambda posts mQueryCompleted as true. The upload request is built only inside
        // the second block.
        isNoNetwork({
            mQueryCompleted.postValue(true)
        }) {

            // Each selected entry becomes one DownloadBaiDuBean. A missing thumbnail or url1
            // becomes an empty string, not null.
            val list = arrayListOf<DownloadBaiDuBean>()
            selectedFileList.forEach {
                list.add(
                    DownloadBaiDuBean(
                        it.path,
                        it.serverFileName,
                        it.isDir(),
                        it.fsId,
                        it.thumbs?.url1 ?: ""
                    )
                )
            }

            // The target is the device folder carried by diskData, given by its current path and
            // uuid.
            val du = DownloadFromBaiDu(accessToken, diskData.currentPath, diskData.uuid, list)

            val disposable =
                DratanexNasClient.FILE.downloadFromBaiDu(du, setCallback({ errorCode, error ->
                    dealWithError(
                        errorCode,
                        error,
                        {
                            // Two handlers go to dealWithBaiDuTokenExpired. The first posts both
                            // mQueryCompleted and mTokenExpired as true. The second posts
                            // mDownloadFromResult as false.
                            dealWithBaiDuTokenExpired(errorCode,
                                { mQueryCompleted.postValue(true); mTokenExpired.postValue(true) },
                                { mDownloadFromResult.postValue(false) })
                        })
                }, {
                    mDownloadFromResult.postValue(true)
                })
                )
            addDisposable(disposable)
        }
    }


    /**
     * Both fields must be set before fetchData, because fetchDataApi reads them. A second call
     * overwrites the previous token and directory.
     */
    fun queryBaiDuFileList(accessToken: String, dirPath: String) {
        this.accessToken = accessToken
        this.dirPath = dirPath
        fetchData(false)
    }

    /**
     * These are lateinit, so if fetchDataApi runs before queryBaiDuFileList it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var accessToken: String
    private lateinit var dirPath: String

    /**
     * The page window comes from the inherited currentStart and pageSize. Token and directory come
     * from the last queryBaiDuFileList call.
     */
    override suspend fun fetchDataApi(): BaseBaiDuResponse {
        return BaiDuClient.baiDuApi.queryFileList(
            queryMap = RequestHelper.queryFileListRequest(
                accessToken,
                dirPath,
                currentStart,
                pageSize
            )
        )
    }

    override fun notifyUpdate(dataList: List<BaiDuReturnFileInfo>) {
        mFileList.postValue(dataList)
    }

    /**
     * If data is not a BaseBaiDuResponse, or its listData is null, the result is an empty list.
     * Otherwise the entries are copied into a new list in the same order.
     */
    override fun dealWithListData(data: Any): List<BaiDuReturnFileInfo> {
        val list = arrayListOf<BaiDuReturnFileInfo>()
        if (data is BaseBaiDuResponse) {
            data.listData?.forEach {
                list.add(it)
            }
        }
        return list
    }

    override fun baiDuTokenExpired() {
        mTokenExpired.postValue(true)
    }

    override fun baiDuFileNotExist() {
        BaiDuUtil.showFileNotExistHint()
    }

}
