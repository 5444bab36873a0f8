package com.lzy.okserver.operation

interface IProgressTaskHolder<T> {
    /**
     * Nullable, so a holder may have no task.
     */
    var task: T?
}
