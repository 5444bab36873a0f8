/*
 * Sealed result type where Success holds non-null data and Error holds a throwable with an
 * optional code and message.
 */
package com.dratanex.common.ext

/*
 * @description 统一的异常封装类
 */

sealed class KResult<out T>{
    data class Success<out T: Any>(val data:T):KResult<T>()  //out 泛型协变
    /**
     * Because Error extends KResult<Nothing> and T is covariant, one Error value fits any
     * KResult<T>.
     */
    data class Error(val errorCode:String?=null, val exception: Throwable, val message:String?=null):KResult<Nothing>()

    override fun toString(): String {
        return when(this){
            is Success<*> -> "Success[data=${data}]"
            is Error ->"Error[exception=$exception]"
        }
    }
}
