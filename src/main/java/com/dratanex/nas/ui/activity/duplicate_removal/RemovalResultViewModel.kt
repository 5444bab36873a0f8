/*
 * Drives the duplicate-removal result screen: it reads and sets the scan status, deletes chosen
 * duplicates and pages through scan results, posting each outcome to its own LiveData for the view
 * to observe. Paging runs through the base refresh/more view model: loadRemoteFiles calls
 * fetchData, and the overridden hooks build the request, turn a response into rows and post them.
 * Each result page also refreshes the summary header as a side effect. The two write actions raise
 * mShowDialog before the request and lower it on no network, in the error handler and on success.
 */
package com.dratanex.nas.ui.activity.duplicate_removal

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.RemovalDuplicateResultRes
import com.dratanex.business_app.appmodel.RemovalDuplicateStatusRes
import com.dratanex.business_app.apprequest.RemovalDeleteFilesReq
import com.dratanex.business_app.apprequest.RemovalStartScanItemReq
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.duplicate_removal.base.BaseRefreshMoreViewModel
import com.dratanex.nas.utils.RemovalUtil
import io.reactivex.disposables.Disposable

class RemovalResultViewModel : BaseRefreshMoreViewModel<RemovalDuplicateResultRes, RemovalDuplicateResultRes.RemovalResultFiles>() {
    val mShowDialog = MediatorLiveData<Boolean>()
    val mSetStatusResult = MediatorLiveData<SetStatusResult>()
    val mQueryTopResult = MediatorLiveData<QueryRemovalTopResult>()
    val mQueryResult = MediatorLiveData<QueryRemovalResult>()
    /**
     * Holds false when there is no network or the query fails, otherwise the server's status
     * value, so observers must check the type before using it.
     */
    val mQueryStatusResult = MediatorLiveData<Any>()
    val mDeleteFileResult = MediatorLiveData<Boolean>()

    fun execQueryDeleteStatus() {
        isNoNetwork({
            mQueryStatusResult.value = false
        }) {
            addDisposable(DratanexNasClient.FILE.getRemovalDuplicateFilesStatus(setCallback({ s, e ->
                dealWithError(s, e) {
                    showErrorToast(s, e)
                    mQueryStatusResult.value = false
                }
            }, { res: RemovalDuplicateStatusRes? ->
                if (res != null)
                    // A null response posts nothing and leaves the previous value in place.
                    mQueryStatusResult.value = res.status
            })))
        }
    }

    fun execDeleteFileList(selectList: MutableList<HybridFileEntity>) {
        mShowDialog.value = true
        isNoNetwork({ mShowDialog.value = false }) {
            val req = RemovalDeleteFilesReq()
            // Each selected entity becomes one request item built from its name and uuid; an empty
            // selection still sends a request with no items.
            selectList.forEach {
                req.remove_files.add(
                    RemovalStartScanItemReq(
                        it.f_name,
                        it.uuid
                    )
                )
            }
            addDisposable(
                DratanexNasClient.FILE.deleteRemovalDuplicateFiles(req,
                    setCallback({ s, e ->
                        dealWithError(s, e) {
                            showErrorToast(s, e)
                            mShowDialog.value = false
                        }
                    }) {
                        mShowDialog.value = false
                        mDeleteFileResult.value = true
                    })
            )
        }
    }

    fun execUpdateStatus(rescan: Boolean) {
        // rescan true sends the not-started status type, rescan false sends the completed status
        // type.
        val action =
            if (rescan) RemovalUtil.RemovalStatusEnum.SCAN_NOT_START.type else RemovalUtil.RemovalStatusEnum.SCAN_COMPLETED.type
        mShowDialog.value = true
        isNoNetwork({ mShowDialog.value = false }) {
            addDisposable(
                DratanexNasClient.FILE.setRemovalDuplicateFilesStatus(action,
                    setCallback({ s, e ->
                        dealWithError(s, e) {
                            mShowDialog.value = false
                            showErrorToast(s, e)
                        }
                    }) {
                        mShowDialog.value = false
                        // Only one field is set per result, e.g. rescan true posts
                        // SetStatusResult(rescan = true, completed = null).
                        if (rescan) {
                            mSetStatusResult.value = SetStatusResult(rescan = true)
                        } else {
                            mSetStatusResult.value = SetStatusResult(completed = true)
                        }
                    }))
        }
    }

    fun loadRemoteFiles() {
        fetchData()
    }

    override fun fetchDataApiDisposable(): Disposable {
        // Page number and page size come from base class state and are sent as strings.
        return DratanexNasClient.FILE
            .getRemovalDuplicateFilesResult(currentPage.toString(), pageSize.toString(), setUGCallback())
    }

    override fun notifyUpdate(dataList: MutableList<RemovalDuplicateResultRes.RemovalResultFiles>, isLoadFirst: Boolean) {
        mQueryResult.value = QueryRemovalResult(isLoadFirst, dataList)
    }

    override fun dealWithListData(data: Any): MutableList<RemovalDuplicateResultRes.RemovalResultFiles> {
        val list = mutableListOf<RemovalDuplicateResultRes.RemovalResultFiles>()
        // Any other response type yields an empty page and leaves the header unchanged.
        if (data is RemovalDuplicateResultRes) {
            // A missing display name becomes an empty string because the header field is non-null.
            val displayName = data.displayname ?: ""
            val fileSum = data.fileSum
            val group = data.group
            // The header is posted on every page, so each later page overwrites it with that
            // page's values.
            mQueryTopResult.value = QueryRemovalTopResult(displayName, fileSum, group)
            val results = data.results
            // A null or empty results list gives an empty page rather than an error.
            if (!results.isNullOrEmpty()) {
                list.addAll(results)
            }
        }
        return list
    }

    /**
     * As posted by execUpdateStatus, one field is true and the other stays null.
     */
    data class SetStatusResult(
        val rescan: Boolean? = null,
        val completed: Boolean? = null
    )

    data class QueryRemovalTopResult(
        val displayName: String,
        val fileSum: String,
        val group: String
    )

    /**
     * Carries the base class's first-load flag alongside the rows so the observer can tell how to
     * apply them.
     */
    data class QueryRemovalResult(
        val isLoadFirst: Boolean,
        val data: MutableList<RemovalDuplicateResultRes.RemovalResultFiles>
    )
}
