/*
 * Loads offline download tasks from DratanexNasClient.FILE and splits them into downloading,
 * finished and failed lists, each posted to its own LiveData. startLoading polls the task list
 * until the ViewModel scope ends, while getData makes one request; both sort tasks the same way.
 * pauseTask, removeTask and continueTask each send one task command and call getData on success,
 * so the lists refresh at once rather than waiting for the next poll. Every request is passed to
 * onScopeStart, and every error path turns the failure into a toast unless the exception is
 * already marked as handled.
 */
package com.dratanex.nas.ui.activity.offline_download

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.hjq.toast.ToastUtils
import com.rxjava.rxlife.ScopeViewModel
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.server.OfflineTaskInfoBean
import com.dratanex.business_app.appmodel.server.OfflineTaskInfoResponse
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.callback.UGCallBackWrapper
import com.dratanex.common.exception.RxNetException
import com.dratanex.common.util.UGRxUtil
import com.dratanex.nas.utils.ErrorMessageUtil
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class OfflineDownloadTaskViewModel(appcation: Application) : ScopeViewModel(appcation) {

    /**
     * Holds tasks with status 1, 2, 4, 8 or 64; each successful response replaces the whole list
     * rather than adding to it.
     */
    var mDownloadingListLiveData = MutableLiveData<MutableList<OfflineTaskInfoBean>>()

    /**
     * Holds tasks with status 32 from the latest response.
     */
    var mSuccessListLiveData = MutableLiveData<MutableList<OfflineTaskInfoBean>>()

    /**
     * Holds tasks with status 16 from the latest response.
     */
    var mFailListLiveData = MutableLiveData<MutableList<OfflineTaskInfoBean>>()

    fun startLoading() {
        val wrapper = UGCallBackWrapper(object : UGCallBack<OfflineTaskInfoResponse>() {
            override fun onSuccess(body: OfflineTaskInfoResponse?) {
                // A null body posts nothing, so all three lists keep their previous values.
                if(body!=null){
                    val mDownloadingList = ArrayList<OfflineTaskInfoBean>()
                    val mSuccessList = ArrayList<OfflineTaskInfoBean>()
                    val mFailList = ArrayList<OfflineTaskInfoBean>()
                    for (bean in body.list){
                        //按任务状态分组：1、2、4、8、64 下载中，32 下载完成，16 下载错误
                        when(bean.status){
                            1 ,
                            2,
                            4,
                            8->{
                                mDownloadingList.add(bean)
                            }
                            32 ->{
                                mSuccessList.add(bean)
                            }
                            16 ->{
                                mFailList.add(bean)
                            }
                            64 ->{
                                mDownloadingList.add(bean)
                            }
                        }
                    }
                    // postValue lets the lists be set from a background thread; observers receive
                    // them on the main thread.
                    mDownloadingListLiveData.postValue(mDownloadingList)
                    mSuccessListLiveData.postValue(mSuccessList)
                    mFailListLiveData.postValue(mFailList)
                }
            }

            override fun onError(errorCode: String?, e: Throwable?) {
                // An RxNetException with handled set has already been dealt with elsewhere, so no
                // second message is shown.
                if (e is RxNetException && e.handled) {
                    return
                }
                // A null error code means a transport failure, read from the exception; otherwise
                // the server code is mapped to a message.
                val error = if (errorCode == null) {
                    ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                } else {
                    ErrorMessageUtil.getServerErrorMessage(errorCode)
                }
                // An empty message from ErrorMessageUtil shows no toast.
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.show(error)
                }
            }

            override fun onCompleted() {
            }
        })

        // repeatWhen subscribes again 3 seconds after each completed request, so a request goes
        // out every 3 seconds; an error rather than completion ends the chain and polling stops.
        onScopeStart(DratanexNasClient.FILE.offlineDownloadTaskList
            .compose(UGRxUtil._io_io())
            .repeatWhen { it.flatMap { Observable.timer(3L, TimeUnit.SECONDS) } }  //每3秒一次轮询请求
            .subscribeWith(wrapper))
    }

    /**
     * Makes one request and sorts the result exactly as startLoading does, without repeating.
     */
    fun getData() {
        val wrapper = UGCallBackWrapper(object : UGCallBack<OfflineTaskInfoResponse>() {
            override fun onSuccess(body: OfflineTaskInfoResponse?) {
                if(body!=null){
                    val mDownloadingList = ArrayList<OfflineTaskInfoBean>()
                    val mSuccessList = ArrayList<OfflineTaskInfoBean>()
                    val mFailList = ArrayList<OfflineTaskInfoBean>()
                    for (bean in body.list){
                        //按任务状态分组：1、2、4、8、64 下载中，32 下载完成，16 下载错误
                        when(bean.status){
                            1 ,
                            2,
                            4,
                            8->{
                                mDownloadingList.add(bean)
                            }
                            32 ->{
                                mSuccessList.add(bean)
                            }
                            16 ->{
                                mFailList.add(bean)
                            }
                            64 ->{
                                mDownloadingList.add(bean)
                            }
                        }
                    }
                    mDownloadingListLiveData.postValue(mDownloadingList)
                    mSuccessListLiveData.postValue(mSuccessList)
                    mFailListLiveData.postValue(mFailList)
                }
            }

            override fun onError(errorCode: String?, e: Throwable?) {
                if (e is RxNetException && e.handled) {
                    return
                }
                val error = if (errorCode == null) {
                    ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                } else {
                    ErrorMessageUtil.getServerErrorMessage(errorCode)
                }
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.show(error)
                }
            }

            override fun onCompleted() {
            }
        })

        // Without repeatWhen, this stream finishes after one response.
        onScopeStart(DratanexNasClient.FILE.offlineDownloadTaskList
            .compose(UGRxUtil._io_io())
            .subscribeWith(wrapper))
    }

    /**
     * The Int id is widened to Long for the client call; on success getData posts fresh lists at
     * once.
     */
    fun pauseTask(taskId: Int) {
        onScopeStart(DratanexNasClient.FILE.pauseOfflineDownloadTask(taskId.toLong(), object : UGCallBack<Any>() {
            override fun onSuccess(body: Any?) {
                //暂停成功，重新请求数据
                getData()
            }

            override fun onError(errorCode: String?, e: Throwable?) {
                if (e is RxNetException && e.handled) {
                    return
                }
                val error = if (errorCode == null) {
                    ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                } else {
                    ErrorMessageUtil.getServerErrorMessage(errorCode)
                }
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.show(error)
                }
            }

            override fun onCompleted() {
            }
        }))
    }

    fun removeTask(taskId: Int) {
        // Same flow as pauseTask, but for deleting the task.
        onScopeStart(DratanexNasClient.FILE.delOfflineDownloadTask(taskId.toLong(), object : UGCallBack<Any>() {
            override fun onSuccess(body: Any?) {
                //删除成功，重新请求数据
                getData()
            }

            override fun onError(errorCode: String?, e: Throwable?) {
                if (e is RxNetException && e.handled) {
                    return
                }
                val error = if (errorCode == null) {
                    ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                } else {
                    ErrorMessageUtil.getServerErrorMessage(errorCode)
                }
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.show(error)
                }
            }

            override fun onCompleted() {
            }
        }))
    }

    fun continueTask(taskId: Int) {
        // Same flow as pauseTask, but for starting the task again.
        onScopeStart(DratanexNasClient.FILE.startOfflineDownloadTask(taskId.toLong(), object : UGCallBack<Any>() {
            override fun onSuccess(body: Any?) {
                //继续成功，重新请求数据
                getData()
            }

            override fun onError(errorCode: String?, e: Throwable?) {
                if (e is RxNetException && e.handled) {
                    return
                }
                val error = if (errorCode == null) {
                    ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                } else {
                    ErrorMessageUtil.getServerErrorMessage(errorCode)
                }
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.show(error)
                }
            }

            override fun onCompleted() {
            }
        }))
    }
}
