/*
 * Callbacks for each stage of a progress value's life, including its removal.
 */
package com.lzy.okgo.listener

/**
 * 描述：进度的监听
 */
interface RoomProgressListener<T> {
    fun onStart(progress: T)

    fun onProgress(progress: T)

    fun onError(progress: T)

    fun onFinish(progress: T)

    fun onRemove(progress: T)
}
