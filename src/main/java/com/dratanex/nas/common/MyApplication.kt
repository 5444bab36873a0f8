package com.dratanex.nas.common

import com.dratanex.base.mvvm.BaseApp
import com.orhanobut.hawk.Hawk

/**
 * The app's Application: sets up, at start, the parts that the code expects to be ready.
 */
class MyApplication : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        Hawk.init(this).build()
    }
}
