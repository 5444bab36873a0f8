package com.dratanex.base.mvvm.callback.livedata

import androidx.lifecycle.MutableLiveData

/** An Int LiveData whose value reads 0 until one is set. */
class IntLiveData : MutableLiveData<Int>() {
    override fun getValue(): Int {
        return super.getValue() ?: 0
    }
}
