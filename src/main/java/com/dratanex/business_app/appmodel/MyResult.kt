/*
 * Holds an operation's outcome: Success with data, Error with an exception, or the Loading
 * singleton; because R is covariant, MyResult<Nothing> fits any result type.
 */
package com.dratanex.business_app.appmodel

sealed class MyResult<out R> {
    data class Success<out T>(val data: T) : MyResult<T>()
    data class Error(val exception: Exception) : MyResult<Nothing>()
    object Loading : MyResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            Loading -> "Loading"
        }
    }
}
