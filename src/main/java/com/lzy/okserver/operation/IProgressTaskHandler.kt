/*
 * Lets a holder of a progress task start and stop it.
 */
package com.lzy.okserver.operation

interface IProgressTaskHandler<T> : IProgressTaskHolder<T> {
    fun execute()
    fun stop()
}
