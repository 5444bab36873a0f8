/*
 * Connects the app to a user's Baidu cloud disk through the NAS: it loads the Baidu user profile,
 * pages through a Baidu directory listing, logs the account out and asks the NAS to copy selected
 * Baidu files into a NAS folder. Results go out through the MediatorLiveData fields, mostly posted
 * from coroutines or request callbacks. The file list uses the inherited paging flow.
 * queryBaiDuFileList stores the token and path, and fetchDataApi reads them together with
 * currentStart and pageSize. dealWithListData and notifyUpdate turn each response into the list
 * posted to mFileList.
 */
package com.dratanex.nas.ui.activity.baidu

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.dratanex.BaiDuClient
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appapi.RequestHelper
import com.dratanex.business_app.appmodel.MyResult
import com.dratanex.business_app.appmodel.req.DownloadBaiDuBean
import com.dratanex.business_app.appmodel.req.DownloadFromBaiDu
import com.dratanex.business_app.appmodel.res.BaiDuReturnFileInfo
import com.dratanex.business_app.appmodel.res.BaiDuReturnUserInfo
import com.dratanex.business_app.appmodel.res.BaiDuUser
import com.dratanex.business_app.appmodel.res.BaseBaiDuResponse
import com.dratanex.business_app.appmodel.res.filterData
import com.dratanex.nas.ext.EventFromDiskPathData
import com.dratanex.nas.ui.activity.baidu.base.BaseBaiDuRefreshMoreViewModel
import com.dratanex.nas.utils.BaiDuUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetworkDiskViewModel : BaseBaiDuRefreshMoreViewModel() {

    val mBaiDuUserInfo = MediatorLiveData<BaiDuReturnUserInfo>()
    val mFileList = MediatorLiveData<List<BaiDuReturnFileInfo>>()
    val mLogoutResult = MediatorLiveData<Boolean>()
    val mTokenExpired = MediatorLiveData<Boolean>()
    val mDownloadFromResult = MediatorLiveData<Boolean>()
    val mQueryCompleted = MediatorLiveData<Boolean>()

    /**
     * Set only by queryBaiDuFileList. If fetchDataApi runs before that call, reading this lateinit
     * field throws UninitializedPropertyAccessException.
     */
    private lateinit var accessToken: String
    private lateinit var dirPath: String

    fun queryBaiDuUserInfo(accessToken: String, baiDuUser: BaiDuUser) {
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception in this block, including a failed cast below, is caught and its result
            // is discarded, so nothing is posted on failure.
            runCatching {
                // filterData wraps the raw response in a MyResult, and only the Success case is
                // acted on.
                val data = BaiDuClient.baiDuApi.getUserInfo(access_token = accessToken).filterData()
                if (data is MyResult.Success) {
                    withContext(Dispatchers.Main) {
                        mBaiDuUserInfo.postValue(data.data)
                    }
                    withContext(Dispatchers.IO) {
                        // Reports the user info to the NAS; the result is not used
                        val ugCallback = setCallback<Any>(successAction = {})
                        val postBaiDuUser =
                            BaiDuUtil.getPostBaiDuUser(data.data as BaiDuReturnUserInfo, baiDuUser)
                        addDisposable(DratanexNasClient.FILE.postBaiDuUserInfo(postBaiDuUser, ugCallback))
                    }
                }
            }
        }
    }

    fun logoutBaiDuAccount() {
        // With no network, the logout is reported as failed without making a request.
        isNoNetwork(noNetworkAction = {
            mLogoutResult.postValue(false)
        }, networkAction = {
            val ugCallback = setCallback<Any>(failedAction = { errorCode, e ->
                dealWithError(errorCode, e) {
                    // On a failed logout, an error toast is shown and false is posted, unless
                    // dealWithError handles the code another way.
                    showErrorToast(errorCode, e)
                    mLogoutResult.postValue(false)
                }
            }, successAction = {
                mLogoutResult.postValue(true)
            })
            addDisposable(DratanexNasClient.FILE.logoutBaiDu(ugCallback))
        })
    }

    fun downloadFromBaiDu(
        accessToken: String,
        selectedFileList: List<BaiDuReturnFileInfo>,
        diskData: EventFromDiskPathData
    ) {
        // With no network, only mQueryCompleted is posted, so observers can stop waiting while
        // mDownloadFromResult stays unchanged.
        isNoNetwork(noNetworkAction = {
            mQueryCompleted.postValue(true)
        }, networkAction = {
            val filesParams: MutableList<DownloadBaiDuBean> = mutableListOf()
            selectedFileList.forEach {
                filesParams.add(
                    DownloadBaiDuBean(
                        baidu_path = it.path,
                        filename = it.serverFileName,
                        isdir = it.isDir(),
                        fs_id = it.fsId,
                        thumb = it.thumbs?.url1.orEmpty()
                    )
                )
            }
            val downloadFromBaiDu = DownloadFromBaiDu(
                access_token = accessToken,
                nas_path = diskData.currentPath,
                uuid = diskData.uuid,
                list = filesParams
            )
            addDisposable(DratanexNasClient.FILE.downloadFromBaiDu(downloadFromBaiDu,
                setCallback<Any>(failedAction = { errorCode, e ->
                    dealWithError(errorCode, e) {
                        // If the error is judged an expired Baidu token, completion and expiry are
                        // both posted, and no download result is posted.
                        dealWithBaiDuTokenExpired(errorCode, expiredAction = {
                            mQueryCompleted.postValue(true)
                            mTokenExpired.postValue(true)
                        }) {
                            // Any other error is reported as a failed download.
                            mDownloadFromResult.postValue(false)
                        }
                    }
                }, successAction = {
                    mDownloadFromResult.postValue(true)
                })))
        })
    }

    fun queryBaiDuFileList(accessToken: String, dirPath: String) {
        this.accessToken = accessToken
        this.dirPath = dirPath
        // Passing isLoadMore as false requests the first page of the newly stored directory.
        fetchData(isLoadMore = false)
    }

    /**
     * Requests one page of the Baidu directory, starting at currentStart and holding up to
     * pageSize entries.
     */
    override suspend fun fetchDataApi(): BaseBaiDuResponse {
        val baiDuApi = BaiDuClient.baiDuApi
        return baiDuApi.queryFileList(
            queryMap = RequestHelper.queryFileListRequest(
                accessToken = accessToken,
                dirPath = dirPath,
                startPos = currentStart,
                pageSize = pageSize
            )
        )
    }

    /**
     * Returns an empty list if data is not a BaseBaiDuResponse or if its listData is null.
     */
    override fun dealWithListData(data: Any): List<BaiDuReturnFileInfo> {
        val listData: MutableList<BaiDuReturnFileInfo> = mutableListOf()
        if (data is BaseBaiDuResponse) {
            data.listData?.forEach {
                listData.add(it)
            }
        }
        return listData
    }

    override fun notifyUpdate(dataList: List<BaiDuReturnFileInfo>) {
        mFileList.postValue(dataList)
    }

    override fun baiDuTokenExpired() {
        mTokenExpired.postValue(true)
    }

    override fun baiDuFileNotExist() {
        BaiDuUtil.showFileNotExistHint()
    }
}
