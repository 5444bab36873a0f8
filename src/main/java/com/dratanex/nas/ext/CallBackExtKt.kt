/*
 * Adapts UGCallBack callbacks into KResult values. The two receiver extensions post Success or
 * Error to the live data they extend. The plain function hands each result to a lambda instead.
 * onCompleted does nothing in all three.
 */
@file:JvmName("CallBackExtKt")

package com.dratanex.nas.ext

import androidx.lifecycle.MutableLiveData

import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.ext.KResult

inline fun <reified T : Any> MutableLiveData<KResult<T>>.resultCallBack(): UGCallBack<T> {
    return object : UGCallBack<T>() {
        override fun onSuccess(body: T) {
            // postValue is used instead of setValue, so the callback may run off the main thread.
            this@resultCallBack.postValue(KResult.Success(body))
        }

        override fun onError(errorCode: String?, e: Throwable) {
            this@resultCallBack.postValue(KResult.Error(errorCode, e))
        }
        override fun onCompleted() {
        }
    }
}

inline fun <reified T : Any> UnPeekLiveData<KResult<T>>.resultCallBack(): UGCallBack<T> {
    return object : UGCallBack<T>() {
        override fun onSuccess(body: T) {
            this@resultCallBack.postValue(KResult.Success(body))
        }

        override fun onError(errorCode: String?, e: Throwable) {
            this@resultCallBack.postValue(KResult.Error(errorCode, e))
        }
        override fun onCompleted() {
        }
    }
}

/**
 * Errors are dropped when errorAction is null, which is the default. The error code and throwable
 * reach the caller only if a handler is supplied.
 */
fun <T : Any> resultCallBack(successAction: (KResult<out T>) -> Unit, errorAction: ((KResult<out T>) -> Unit)? = null): UGCallBack<T> {
    return object : UGCallBack<T>() {
        override fun onSuccess(body: T) {
            successAction(KResult.Success(body))
        }

        override fun onError(errorCode: String?, e: Throwable) {
            errorAction?.invoke(KResult.Error(errorCode,e))
        }
        override fun onCompleted() {
        }
    }
}
