/*
 * Wraps network results in UGCallBack objects that pass success bodies and errors to caller
 * lambdas. When no error lambda is given, errors go through dealWithError, which skips an
 * RxNetException already marked handled and otherwise shows a toast built from the server code or
 * the throwable. setCallbackWithDimissLoading also posts a dismiss signal on loadingChange first,
 * while setCallback leaves the loading state alone. Two helpers choose between caller actions: one
 * by network availability, one by a specific error code.
 */
package com.dratanex.nas.ui.activity.baidu.base

import com.hjq.toast.ToastUtils
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.exception.RxNetException
import com.dratanex.nas.R
import com.dratanex.nas.networkstatus.utils.NetworkUtils
import com.dratanex.nas.utils.ErrorMessageUtil

abstract class BaseCallbackViewModel : BaseViewModel() {

    /**
     * 设置带关闭loading回调
     */
    fun <T> setCallbackWithDimissLoading(
        failedAction: ((errorCode: String?, e: Throwable?) -> Unit)? = null,
        successAction: (T) -> Unit
    ): UGCallBack<T> =
        object : UGCallBack<T>(){
            // The dismiss signal is posted before successAction runs, so the loading dialog is
            // told to close on both success and error.
            override fun onSuccess(body: T) {
                loadingChange.dismissDialog.postValue(true)
                successAction(body)
            }

            override fun onError(errorCode: String?, e: Throwable?) {
                loadingChange.dismissDialog.postValue(true)
                if (failedAction == null) {
                    dealWithError(errorCode, e)
                } else {
                    failedAction(errorCode, e)
                }
            }

            // Completion is ignored, so all work happens in onSuccess or onError.
            override fun onCompleted() {

            }

        }


    /**
     * 设置不关闭loading回调
     */
    fun <T> setCallback(
        failedAction: ((errorCode: String?, e: Throwable?) -> Unit)? = null,
        successAction: (T) -> Unit
    ): UGCallBack<T> =
        object : UGCallBack<T>() {
            // Loading is not dismissed here; the caller must close any loading dialog itself.
            override fun onSuccess(body: T) {
                successAction(body)
            }

            override fun onError(errorCode: String?, e: Throwable?) {
                if (failedAction == null) {
                    dealWithError(errorCode, e)
                } else {
                    failedAction(errorCode, e)
                }
            }

            override fun onCompleted() {

            }

        }


    /**
     * 处理错误
     *
     * @param errorAction 用户自定义错误时的操作
     */
    fun dealWithError(errorCode: String?, e: Throwable?, errorAction: (() -> Unit)? = null) {
        // A handled RxNetException is dropped silently, even when errorAction is given.
        if (e is RxNetException && e.handled) {
            return
        }

        if (errorAction != null) {
            errorAction()
        } else {
            showErrorToast(errorCode, e)
        }
    }

    fun showErrorToast(errorCode: String?, e: Throwable?) {
        // A null or empty errorCode means the message comes from the throwable; otherwise it is
        // looked up by server code. If the resulting message is null or empty, no toast is shown.
        val throwErrorInfo = if (errorCode.isNullOrEmpty()) {
            ErrorMessageUtil.getHttpExceptionErrorMessage(e)
        } else {
            ErrorMessageUtil.getServerErrorMessage(errorCode)
        }
        if (!throwErrorInfo.isNullOrEmpty()) {
            ToastUtils.show(throwErrorInfo)
        }
    }

    /**
     * Exactly one of the two lambdas runs, and the no-network toast appears before
     * noNetworkAction.
     */
    fun isNoNetwork(noNetworkAction: () -> Unit, networkAction: () -> Unit) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.network_error_tip)
            noNetworkAction()
        } else {
            networkAction()
        }
    }


    fun dealWithBaiDuTokenExpired(
        errorCode: String?,
        expiredAction: () -> Unit,
        normalAction: () -> Unit
    ) {
        // Only the exact string "8204" runs expiredAction; null or any other code runs
        // normalAction.
        when (errorCode) {
            "8204" -> {
                //百度云access_token过期
                expiredAction()
            }
            else -> {
                normalAction()
            }
        }
    }

}
