@file:JvmName("LogExt")

package com.dratanex.base.mvvm.ext

/** Log tag of an object: its class's simple name. */
val Any.TAG: String
    get() = javaClass.simpleName

@JvmName("tagOf")
fun Any.getTAG(): String = javaClass.simpleName

@JvmName("tagOfObject")
fun getTAG(any: Any): String = any.javaClass.simpleName
