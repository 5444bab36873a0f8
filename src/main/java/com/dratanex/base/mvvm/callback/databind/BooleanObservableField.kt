package com.dratanex.base.mvvm.callback.databind

import androidx.databinding.ObservableField

/** An observable Boolean for data binding layouts, false until set. */
class BooleanObservableField @JvmOverloads constructor(value: Boolean = false) : ObservableField<Boolean>(value) {
    override fun get(): Boolean {
        return super.get() ?: false
    }
}
