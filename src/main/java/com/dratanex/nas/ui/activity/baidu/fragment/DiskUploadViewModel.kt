/*
 * Polls the NAS for its list of uploads to Baidu, waiting three seconds after each finished
 * response, and sorts each response into running, completed and failed items. These lists and the
 * server totals are posted through LiveData only while NetworkTaskActivity.currentPosition is 1,
 * the upload list page. Single-task and bulk operations (start, pause, delete, retry, clear) pass
 * a network check first, then on success run a one-off refresh that fills its own set of lists.
 * startLoading must be called first because mAccessToken is lateinit and both refreshData and the
 * poll restart read it. A polling error restarts the poll after three seconds, except when
 * dealWithBaiDuTokenExpired takes its first branch: then polling stops and, on the upload page,
 * mTokenExpired is posted.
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
import com.dratanex.common.callback.UGCallBack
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

class DiskUploadViewModel : BaseCallbackViewModel() {

    /**
     * Set only by startLoading; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAccessToken: String

    /**
     * Holds the current repeating poll so resetRepeatDisposable can dispose it before another poll
     * starts.
     */
    private var uploadDisposable: Disposable? = null

    var mRunningListLiveData = MutableLiveData<DiskUploadCountBean>()
    var mSuccessListLiveData = MutableLiveData<DiskUploadCountBean>()
    var mFailListLiveData = MutableLiveData<DiskUploadCountBean>()

    var hasRunningTaskLiveData = MediatorLiveData<Boolean>()
    var hasNotRunningTaskLiveData = MediatorLiveData<Boolean>()

    var mTokenExpired = MediatorLiveData<Boolean>()

    /**
     * Buffers for the repeating poll; refreshData fills the separate f-prefixed lists, so neither
     * request path clears the other's buffers.
     */
    private val runningList: MutableList<DiskUploadingItem> = ArrayList()

    private val successList: MutableList<DiskUploadingItem> = ArrayList()

    private val failList: MutableList<DiskUploadingItem> = ArrayList()

    private val fRunningList: MutableList<DiskUploadingItem> = ArrayList()

    private val fSuccessList: MutableList<DiskUploadingItem> = ArrayList()

    private val fFailList: MutableList<DiskUploadingItem> = ArrayList()

    fun startLoading(accessToken: String) {
        mAccessToken = accessToken
        // Disposes any earlier poll, so calling startLoading again, as the error restart does,
        // leaves only one poll running.
        resetRepeatDisposable()
        val baseCallback = setCallback<BaiDuFileInfoResBean>({ errorCode, e ->
            updateFailedToast(errorCode, e, true)
        }, {
            // The lists are reused on every response, so they are emptied before refilling;
            // updateSucTaskList posts copies of them.
            runningList.clear()
            successList.clear()
            failList.clear()
            it?.dataList?.forEach {
                // Only error and completed get their own lists; any other status, such as prepare,
                // running, none or pausing, is counted as running.
                when (it.status) {
                    BaiDuUtil.BAIDU_STATUS_ERROR -> failList.add(DiskUploadingItem(it))
                    BaiDuUtil.BAIDU_STATUS_COMPLETED -> successList.add(DiskUploadingItem(it))//成功
                    else -> runningList.add(DiskUploadingItem(it))
                }
            }

            updateSucTaskList(runningList, successList, failList, it)
        })

        uploadDisposable = DratanexNasClient.FILE.getUploadToBaiDuTaskList(mAccessToken)
            .repeatWhen {
                it.flatMap {
                    Observable.timer(3, TimeUnit.SECONDS)
                }
            }
            .subscribeWith(UGCallBackWrapperForFile(baseCallback))
            .also {
                addDisposable(it)
            }
    }

    fun resetRepeatDisposable() {
        if (uploadDisposable != null) {
            if (uploadDisposable?.isDisposed == false) {
                uploadDisposable?.dispose()
            }
            uploadDisposable = null
        }
    }

    /**
     * Errors from the poll are always processed, because processing them is what reschedules the
     * poll; errors from one-off requests are processed only on the upload page.
     */
    private fun updateFailedToast(errorCode: String?, e: Throwable?, fromRepeat: Boolean = false) {
        if (fromRepeat) {
            execErrorData(errorCode, e, fromRepeat)
        } else {
            if (inUploadListPage()){
                execErrorData(errorCode, e, fromRepeat)
            }
        }
    }

    private fun execErrorData(errorCode: String?, e: Throwable?, fromRepeat: Boolean) {
        dealWithError(errorCode, e, {
            dealWithBaiDuTokenExpired(errorCode, {
                //错误处理成功了
                resetRepeatDisposable()
                if (inUploadListPage()) {//上传列表页面
                    mTokenExpired.postValue(true)
                }
            }, {
                if (inUploadListPage()) {//上传列表页面
                    showErrorToast(errorCode, e)
                }
                // Only a poll error reschedules, because the error has ended the repeating chain;
                // a one-off action has nothing to resume.
                if (fromRepeat) {
                    //3s后开始再次启动轮询
                    viewModelScope.launch(Dispatchers.IO) {
                        delay(3 * 1000L)
                        // startLoading disposes the dead poll and builds a new chain with the same
                        // token.
                        startLoading(mAccessToken)
                    }
                }
            })
        })
    }

    fun inUploadListPage(): Boolean {
        return NetworkTaskActivity.currentPosition != null && NetworkTaskActivity.currentPosition == 1
    }

    private fun updateSucTaskList(runningList: List<DiskUploadingItem>,
                                  successList: List<DiskUploadingItem>,
                                  failList: List<DiskUploadingItem>,
                                  it: BaiDuFileInfoResBean?) {
        // Off the upload page the sorted results are dropped, and the LiveData keep their last
        // posted values.
        if (NetworkTaskActivity.currentPosition != null
            && NetworkTaskActivity.currentPosition == 1) {
            // Totals come from the server, not from the list sizes, and fall back to 0 when the
            // response is null. toList() posts a snapshot that the next clear() cannot empty.
            mRunningListLiveData.postValue(DiskUploadCountBean(it?.totalRun ?: 0, runningList.toList()))
            mSuccessListLiveData.postValue(DiskUploadCountBean(it?.totalSuc ?: 0, successList.toList()))
            mFailListLiveData.postValue(DiskUploadCountBean(it?.totalFail ?: 0, failList.toList()))

            updateRunningStatus(runningList)
        }
    }

    /**
     * On an empty list both flags are false. A list that holds, for example, one running item and
     * one paused item sets both flags to true.
     */
    private fun updateRunningStatus(list: List<DiskUploadingItem>) {
        hasRunningTaskLiveData.postValue(
                list.isNotEmpty()
                        && list.any {
                    it.data.status == BaiDuUtil.BAIDU_STATUS_PREPARE || it.data.status == BaiDuUtil.BAIDU_STATUS_RUNNING
                })

        hasNotRunningTaskLiveData.postValue(
                list.isNotEmpty()
                        && list.any {
                    it.data.status == BaiDuUtil.BAIDU_STATUS_NONE || it.data.status == BaiDuUtil.BAIDU_STATUS_PAUSING
                })
    }

    /**
     * A single fetch with no repeat, and its errors take the non-poll path, so a failure here
     * never restarts polling.
     */
    private fun refreshData() {
        setCallback<BaiDuFileInfoResBean>({ errorCode, e ->
            updateFailedToast(errorCode, e)
        }, {
            fRunningList.clear()
            fSuccessList.clear()
            fFailList.clear()
            it?.dataList?.forEach {
                when (it.status) {
                    BaiDuUtil.BAIDU_STATUS_ERROR -> fFailList.add(DiskUploadingItem(it))
                    BaiDuUtil.BAIDU_STATUS_COMPLETED -> fSuccessList.add(DiskUploadingItem(it))//成功
                    else -> fRunningList.add(DiskUploadingItem(it))
                }
            }

            updateSucTaskList(fRunningList, fSuccessList, fFailList, it)
        }).let {
            // The callback is built first and passed in through let, so the response is handled by
            // the sorting block above.
            DratanexNasClient.FILE.getUploadToBaiDuTaskList(mAccessToken).subscribeWith(UGCallBackWrapperForFile(it))
                    .also {
                        addDisposable(it)
                    }
        }
    }

    fun pauseTask(taskId: Long) {
        singleAction(BaiDuUtil.OPERATE_PAUSE, taskId)
    }

    fun removeTask(taskId: Long) {
        singleAction(BaiDuUtil.OPERATE_DELETE, taskId)
    }

    fun continueTask(taskId: Long) {
        singleAction(BaiDuUtil.OPERATE_START, taskId)
    }

    private fun singleAction(operate: Int, taskId: Long) {
        // The first block, run when there is no network, is empty, so the action is dropped with
        // no feedback from this class.
        isNoNetwork({

        }, {
            DratanexNasClient.FILE.baiDuTaskOperate(BaiDuTaskOperate(BaiDuUtil.TASK_TYPE_UPLOAD, operate, taskId), execBaseCallback()).also {
                addDisposable(it)
            }
        })
    }

    /**
     * Shared by every task action: a success calls refreshData, so the lists change at once
     * instead of waiting up to three seconds for the next poll.
     */
    private fun execBaseCallback(): UGCallBack<Any> {
        return setCallback({ errorCode, e ->
            updateFailedToast(errorCode, e)
        }, {
            refreshData()
        })
    }

    fun continueAllTask() {
        allAction(BaiDuUtil.OPERATE_START)
    }

    fun pauseAllTask() {
        allAction(BaiDuUtil.OPERATE_PAUSE)
    }

    /**
     * Applies the operation to all upload tasks at once, with the same network check and refresh
     * as singleAction.
     */
    private fun allAction(operate: Int) {
        isNoNetwork({

        }, {
            DratanexNasClient.FILE.baiDuTaskAll(BaiDuTaskClear(BaiDuUtil.TASK_TYPE_UPLOAD, operate), execBaseCallback()).also {
                addDisposable(it)
            }
        })
    }

    fun retryFailedTask() {
        isNoNetwork({

        }, {
            DratanexNasClient.FILE.baiDuTaskRetry(BaiDuTaskRetry(BaiDuUtil.TASK_TYPE_UPLOAD), execBaseCallback()).also {
                addDisposable(it)
            }
        })
    }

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
     * Each clear variant passes a different status group to the server, and the refresh afterwards
     * shows the result.
     */
    private fun clearAction(operate: Int) {
        isNoNetwork({

        }, {
            DratanexNasClient.FILE.baiDuTaskClear(BaiDuTaskClear(BaiDuUtil.TASK_TYPE_UPLOAD, operate), execBaseCallback()).also {
                addDisposable(it)
            }
        })
    }

    /**
     * totalCount is the server's count and can differ from dataList.size.
     */
    data class DiskUploadCountBean(val totalCount: Int, val dataList: List<DiskUploadingItem>)
}
