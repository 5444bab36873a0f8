/*
 * Lists a remote NAS directory page by page and starts a duplicate-file scan on entries the user
 * selects. loadRemoteFiles stores the path and uuid and then calls fetchData, while the overrides
 * below build the paged request, turn its response into HybridFileEntity items and publish them to
 * mPathFileList. execStartScan reports its outcome as a Boolean on mStartScanResult.
 */
package com.dratanex.nas.ui.activity.duplicate_removal

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.FileListResponseBean
import com.dratanex.business_app.apprequest.RemovalStartScanItemReq
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.baidu.base.BaseDiskRefreshMoreViewModel
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.RemovalUtil
import io.reactivex.disposables.Disposable

class RemovalPathViewModel : BaseDiskRefreshMoreViewModel<FileListResponseBean, HybridFileEntity>() {
    /**
     * Both lateinit fields are read by fetchDataApiDisposable, so loadRemoteFiles must run before
     * any fetch, or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var mPath:String
    private lateinit var mUUID:String

    val mPathFileList = MediatorLiveData<List<HybridFileEntity>>()
    val mStartScanResult = MediatorLiveData<Boolean>()

    fun execStartScan(
        uuid: String,
        selectList:List<HybridFileEntity>
    ) {
        val paramList = arrayListOf<RemovalStartScanItemReq>()
        for (item in selectList) {
            // Each selected entry becomes one scan item holding its f_name and the shared uuid; an
            // empty selection gives an empty list.
            paramList.add(RemovalStartScanItemReq(item.f_name, uuid))
        }
        val request =
            RemovalUtil.getStartSearchReq(0, null, paramList)
        // Without a network, the result is false and no request is sent.
        isNoNetwork(noNetworkAction = {
            mStartScanResult.value = false
        }, networkAction = {
            addDisposable(
                DratanexNasClient.FILE.startScanRemovalDuplicateFiles(
                    request,
                    setCallback({ errorCode, e ->
                        dealWithError(errorCode, e) {
                            showErrorToast(errorCode, e)
                            mStartScanResult.value = false
                        }
                    }, successAction = {
                        mStartScanResult.value = true
                    })
                )
            )
        })
    }

    fun loadRemoteFiles(path: String, uuid: String) {
        this.mPath = path
        this.mUUID = uuid
        fetchData()
    }

    /**
     * Paging values are sent as strings built from currentPage and pageSize.
     */
    override fun fetchDataApiDisposable(): Disposable {
        return DratanexNasClient.FILE.getFileList(
            mPath, currentPage.toString(), pageSize.toString(), mUUID,
            null, "5", setUGCallback()
        )
    }

    override fun dealWithListData(data: Any): List<HybridFileEntity> {
        return BaiDuUtil.getNasDiskFileList(data)
    }

    override fun notifyUpdate(dataList: List<HybridFileEntity>) {
        // postValue may be called from any thread; observers get the list later on the main
        // thread.
        mPathFileList.postValue(dataList)
    }
}
