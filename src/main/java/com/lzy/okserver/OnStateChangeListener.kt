/*
 * Callback fired with a task of type T whenever its state changes.
 */
package com.lzy.okserver

interface OnStateChangeListener<T> {
    fun onStateChange(task:T)
}
