/*
 * Single-method callback that hands over one object of type T and can be written as a lambda.
 */
package com.lzy.okserver

fun interface OnGetObjectListener<T> {
    fun onGet(obj: T)

}
