/*
 * Reads a Hawk value stored under the key itemName + "&" + TransferConfig.instance.taskbelong.
 */
package com.lzy.okserver.ext

import com.lzy.okserver.TransferConfig
import com.orhanobut.hawk.Hawk

fun <T> Hawk.taskBelongValue(itemName: String): T {
    return Hawk.get<T>(itemName + "&" + TransferConfig.instance.taskbelong)
}
