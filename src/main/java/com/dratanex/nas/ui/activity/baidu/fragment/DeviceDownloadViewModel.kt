/*
 * Keeps lists of Baidu download tasks current and sends task commands. startLoading subscribes to
 * the task list and subscribes again three seconds after each completion. Each response is split
 * by status into running, successful and failed lists. These are published as copied snapshots
 * through three LiveData fields, along with running-state flags. Each single, bulk, retry and
 * clear command goes through isNoNetwork and, on success, runs a one-shot refreshData, so the
 * lists update before the next poll.
 */
package com.dratanex.nas.ui.activity.baidu.fragment

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.req.BaiDuTaskClear
import com.dratanex.business_app.appmodel.req.BaiDuTaskOperate
import com.dratanex.business_app.appmodel.req.BaiDuTaskRetry
import com.dratanex.business_app.appmodel.res.BaiDuFileInfoResBean
import com.dratanex.common.callback.UGCallBackWrapperForFile
import com.dratanex.nas.ui.activity.baidu.NetworkTaskActivity
import com.dratanex.nas.ui.activity.baidu.adapter.DiskUploadingItem
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel
import com.dratanex.nas.utils.BaiDuUtil

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceDownloadViewModel : BaseCallbackViewModel() {
    /**
     * Set by startLoading. refreshData and the restart after a polling error read it, so
     * startLoading must run before any command succeeds; otherwise reading this lateinit property
     * throws.
     */
    private lateinit var mAccessToken: String

    /**
     * The current polling subscription. startLoading replaces it, and resetRepeatDisposable
     * disposes it and sets it to null.
     */
    private var downloadDisposable: Disposable? = null

    var mRunningListLiveData = MutableLiveData<DeviceDownloadCountBean>()
    var mSuccessListLiveData = MutableLiveData<DeviceDownloadCountBean>()
    var mFailListLiveData = MutableLiveData<DeviceDownloadCountBean>()
    /**
     * hasRunningTaskLiveData and hasNotRunningTaskLiveData are posted only by updateRunningStatus,
     * from the running list alone.
     */
    var hasRunningTaskLiveData = MediatorLiveData<Boolean>()
    var hasNotRunningTaskLiveData = MediatorLiveData<Boolean>()
    /**
     * Posted true only when the token-expired branch runs while the download list page is shown.
     */
    var mTokenExpired = MediatorLiveData<Boolean>()

    data class DeviceDownloadCountBean(
        val totalCount: Int,
        val dataList: MutableList<DiskUploadingItem>
    )

    /**
     * Filled by the polling callback. refreshData uses the f-prefixed lists below, so a one-shot
     * refresh and the poll never clear each other's lists.
     */
    private val runningList = mutableListOf<DiskUploadingItem>()
    private val successList = mutableListOf<DiskUploadingItem>()
    private val failList = mutableListOf<DiskUploadingItem>()

    private val fRunningList = mutableListOf<DiskUploadingItem>()
    private val fSuccessList = mutableListOf<DiskUploadingItem>()
    private val fFailList = mutableListOf<DiskUploadingItem>()

    fun startLoading(
        accessToken: String
    ) {
        mAccessToken = accessToken

        // Disposes any earlier poll, so calling startLoading again does not leave two polling
        // loops running.
        resetRepeatDisposable()

        val fileCallback = setCallback<BaiDuFileInfoResBean>({ errorCode, e ->
            updateFailedToast(errorCode, e, true)
        }, { response ->
            runningList.clear()
            successList.clear()
            failList.clear()

            // Example: statuses [COMPLETED, ERROR, RUNNING, PAUSING] give one success, one failure
            // and two running items. Every status other than COMPLETED and ERROR counts as
            // running.
            response?.dataList?.forEach {
                when (it.status) {
                    // finished
                    BaiDuUtil.BAIDU_STATUS_COMPLETED -> {
                        successList.add(DiskUploadingItem(it))
                    }
                    // failed
                    BaiDuUtil.BAIDU_STATUS_ERROR -> {
                        failList.add(DiskUploadingItem(it))
                    }
                    else -> {
                        runningList.add(DiskUploadingItem(it))
                    }
                }
            }
            updateSucTaskList(runningList, successList, failList, response)
        })

        val result = UGCallBackWrapperForFile(fileCallback)

        // Poll the task list again every 3 seconds after each completion.
        downloadDisposable =
            DratanexNasClient.FILE.getDownloadFromBaiDuTaskList(accessToken)
                .repeatWhen {
                    // repeatWhen subscribes again only after onComplete. Each completion is mapped
                    // to a 3-second timer, so a request that finishes at time t is sent again at
                    // t+3s. An error ends the chain instead, which is why execErrorData restarts
                    // polling itself.
                    it.flatMap {
                        Observable.timer(3, TimeUnit.SECONDS)
                    }
                }
                .subscribeWith(result)

        downloadDisposable?.let {
            addDisposable(it)
        }

    }


    /**
     * Safe to call repeatedly: it disposes only a live subscription and always clears the field.
     */
    fun resetRepeatDisposable() {
        downloadDisposable?.let { obs ->
            if (!(obs.isDisposed))
                downloadDisposable?.dispose()
        }
        downloadDisposable = null
    }

    /**
     * Polling errors are always passed on. Errors from commands and refreshes are passed on only
     * while the download page is shown, and they never restart polling.
     */
    private fun updateFailedToast(errorCode: String?, e: Throwable?, fromRepeat: Boolean = false) {
        if (fromRepeat)
            execErrorData(errorCode, e, true)
        else if (inDownloadListPage())
            execErrorData(errorCode, e, false)
    }

    private fun execErrorData(errorCode: String?, e: Throwable?, fromRepeat: Boolean) {
        dealWithError(errorCode, e) {
            // On an expired token, polling stops and is not restarted. Any other error may show a
            // toast and, for polling, schedules a restart.
            dealWithBaiDuTokenExpired(errorCode,
                expiredAction = {
                    resetRepeatDisposable()
                    // 只有在当前界面才提示.
                    if (inDownloadListPage())
                        mTokenExpired.postValue(true)
                },
                normalAction = {
                    if (inDownloadListPage())
                        showErrorToast(errorCode, e)
                    if (fromRepeat) {
                        // The failed poll ended the Rx chain, so a new startLoading is scheduled
                        // after 3000 ms. It is cancelled with viewModelScope when the view model
                        // is cleared.
                        viewModelScope.launch(Dispatchers.IO) {
                            delay(3000)
                            startLoading(mAccessToken)
                        }
                    }
                })
        }
    }

    fun inDownloadListPage(): Boolean {
        // True only when currentPosition is non-null and equals 0; null counts as some other page.
        return if (NetworkTaskActivity.currentPosition != null)
            NetworkTaskActivity.currentPosition.let {
                it != null && it == 0
            }
        else
            false
    }

    private fun updateSucTaskList(
        rList: MutableList<DiskUploadingItem>,
        sList: MutableList<DiskUploadingItem>,
        fList: MutableList<DiskUploadingItem>,
        response: BaiDuFileInfoResBean?
    ) {
        // Only publish while the download list page is shown.
        NetworkTaskActivity.currentPosition?.let {
            // A null or non-zero position makes the chain null, and the elvis returns. In that
            // case nothing is posted, not even the counts.
            if (it != 0)
                null
            else
                it
        } ?: return

        // Each list is copied, so clearing the source lists on the next response does not change a
        // snapshot that observers already hold. A missing response or total falls back to 0.
        mRunningListLiveData.postValue(
            DeviceDownloadCountBean(
                response?.totalRun ?: 0,
                rList.toMutableList()
            )
        )
        mSuccessListLiveData.postValue(
            DeviceDownloadCountBean(
                response?.totalSuc ?: 0,
                sList.toMutableList()
            )
        )
        mFailListLiveData.postValue(
            DeviceDownloadCountBean(
                response?.totalFail ?: 0,
                fList.toMutableList()
            )
        )

        updateRunningStatus(rList)
    }

    private fun updateRunningStatus(list: MutableList<DiskUploadingItem>) {
        // Example: a running list holding only a PAUSING item posts false here and true for
        // hasNotRunningTaskLiveData. A list holding both RUNNING and NONE items posts true to
        // both.
        hasRunningTaskLiveData.postValue(
            list.any {
                it.data.status == BaiDuUtil.BAIDU_STATUS_PREPARE
                        || it.data.status == BaiDuUtil.BAIDU_STATUS_RUNNING
            }
        )
        hasNotRunningTaskLiveData.postValue(
            list.any {
                it.data.status == BaiDuUtil.BAIDU_STATUS_NONE
                        || it.data.status == BaiDuUtil.BAIDU_STATUS_PAUSING
            }
        )
    }

    /**
     * A single fetch with no repeat. Its error handler passes fromRepeat as false, so a failure
     * here never restarts anything.
     */
    private fun refreshData() {
        val fileCallback = setCallback<BaiDuFileInfoResBean>({ errorCode, e ->
            updateFailedToast(errorCode, e)
        }, { response ->
            fRunningList.clear()
            fSuccessList.clear()
            fFailList.clear()

            response?.dataList?.forEach {
                when (it.status) {
                    // finished
                    BaiDuUtil.BAIDU_STATUS_COMPLETED -> {
                        fSuccessList.add(DiskUploadingItem(it))
                    }
                    // failed
                    BaiDuUtil.BAIDU_STATUS_ERROR -> {
                        fFailList.add(DiskUploadingItem(it))
                    }
                    else -> {
                        fRunningList.add(DiskUploadingItem(it))
                    }
                }
            }
            updateSucTaskList(fRunningList, fSuccessList, fFailList, response)
        })

        val result = UGCallBackWrapperForFile(fileCallback)

        DratanexNasClient.FILE.getDownloadFromBaiDuTaskList(mAccessToken)
            .subscribeWith(result)
            .apply { addDisposable(this) }
    }

    // operate: 0 = start, 1 = pause, 2 = delete
    fun pauseTask(taskId: Long) {
        singleAction(BaiDuUtil.OPERATE_PAUSE, taskId)
    }

    fun removeTask(taskId: Long) {
        singleAction(BaiDuUtil.OPERATE_DELETE, taskId)
    }

    fun continueTask(taskId: Long) {
        singleAction(BaiDuUtil.OPERATE_START, taskId)
    }

    // task type 1 = download
    private fun singleAction(operate: Int, taskId: Long) {
        // The request is sent from the second lambda given to isNoNetwork; the first lambda does
        // nothing.
        isNoNetwork({
        }, {
            DratanexNasClient.FILE.baiDuTaskOperate(
                BaiDuTaskOperate(
                    BaiDuUtil.TASK_TYPE_DOWNLOAD,
                    operate,
                    taskId
                ),
                execBaseCallback()
            ).apply { addDisposable(this) }
        })
    }

    /**
     * Shared by every command. On success it refreshes the lists at once, instead of waiting up to
     * three seconds for the next poll.
     */
    private fun execBaseCallback() =
        setCallback<Any>({ errorCode, e ->
            updateFailedToast(errorCode, e)
        }, {
            refreshData()
        })

    fun continueAllTask() {
        allAction(BaiDuUtil.OPERATE_START)
    }

    fun pauseAllTask() {
        allAction(BaiDuUtil.OPERATE_PAUSE)
    }

    /**
     * Applies the operation to all download tasks through baiDuTaskAll, using the same request
     * type as clearAction.
     */
    private fun allAction(operate: Int) {
        isNoNetwork({
        }, {
            DratanexNasClient.FILE.baiDuTaskAll(
                BaiDuTaskClear(
                    BaiDuUtil.TASK_TYPE_DOWNLOAD,
                    operate
                ),
                execBaseCallback()
            ).apply { addDisposable(this) }
        })
    }

    /**
     * Asks the server to retry download tasks; the request carries only the task type, with no
     * task id.
     */
    fun retryFailedTask() {
        isNoNetwork({
        }, {
            DratanexNasClient.FILE.baiDuTaskRetry(
                BaiDuTaskRetry(
                    BaiDuUtil.TASK_TYPE_DOWNLOAD
                ),
                execBaseCallback()
            ).apply { addDisposable(this) }
        })
    }

    // clear type: 0 = finished, 1 = running, 2 = failed
    fun clearFinishedList() {
        clearAction(BaiDuUtil.OPERATE_COMPLETE)
    }

    fun clearRunningTasks() {
        clearAction(BaiDuUtil.OPERATE_RUNNING)
    }

    fun clearFailedTasks() {
        clearAction(BaiDuUtil.OPERATE_FAILED)
    }

    /**
     * Sends the same BaiDuTaskClear request as allAction, but to baiDuTaskClear. The operate value
     * chooses which list is cleared.
     */
    private fun clearAction(operate: Int) {
        isNoNetwork({
        }, {
            DratanexNasClient.FILE.baiDuTaskClear(
                BaiDuTaskClear(
                    BaiDuUtil.TASK_TYPE_DOWNLOAD,
                    operate
                ),
                execBaseCallback()
            ).apply { addDisposable(this) }
        })
    }


}
