/*
 * Single-method callback fired with a task of type T when its progress changes.
 */
package com.lzy.okserver

fun interface OnProgressChangeListener<T> {
    fun onProgressChange(task: T)
}
