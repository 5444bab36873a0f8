/*
 * Sealed result holding either a Success payload or an Error exception. toString prints the active
 * case with its content, for example Success[data=5].
 */
package com.dratanex.nas.data

/**
 * 通用返回值
 */
sealed class Result<out T : Any> {

    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> {
                "Success[data=$data]"
            }
            is Error -> {
                "Error[exception=$exception]"
            }
        }
    }

}
