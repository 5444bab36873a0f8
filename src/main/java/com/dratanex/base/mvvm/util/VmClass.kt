package com.dratanex.base.mvvm.util

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/**
 * The view model class a screen names as a type argument of its generic base class, looked up
 * from the screen's class upward.
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM {
    var type: Class<*>? = obj.javaClass
    while (type != null) {
        val generic = type.genericSuperclass
        if (generic is ParameterizedType) {
            generic.actualTypeArguments.forEach {
                if (it is Class<*> && ViewModel::class.java.isAssignableFrom(it)) {
                    return it as VM
                }
            }
        }
        type = type.superclass
    }
    throw IllegalStateException("${obj.javaClass.name} names no ViewModel type argument")
}
