package com.lzy.okserver.operation

interface IProgressTaskHolder<T> {
    /**
     * The task this holder drives.
     */
    var task: T
}
