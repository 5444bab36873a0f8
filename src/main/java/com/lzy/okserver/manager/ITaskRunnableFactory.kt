/*
 * Turns a task holder of type T into a Runnable that carries out its work.
 */
package com.lzy.okserver.manager

interface ITaskRunnableFactory<T> {
    fun create(taskHolder:T): Runnable
}
