/*
 * Exception data class; equality and hashing use code, msg and data.
 */
package com.dratanex.common.exception

data class BindDeviceException(var code:Int, var msg:String, var data:String?): Exception()
