package com.dratanex.base.mvvm.callback.livedata

import androidx.lifecycle.MutableLiveData

/** A Boolean LiveData whose value reads false until one is set. */
class BooleanLiveData : MutableLiveData<Boolean>() {
    override fun getValue(): Boolean {
        return super.getValue() ?: false
    }
}
