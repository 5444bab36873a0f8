package com.dratanex.base.mvvm.viewmodel

import androidx.lifecycle.ViewModel
import com.dratanex.base.mvvm.callback.livedata.event.EventLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the screens' view models: asks the screen to show or hide its loading dialog through
 * loadingChange, and disposes the subscriptions added with addDisposable when it is cleared.
 */
open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    private val compositeDisposable = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * Loading dialog requests, observed by BaseVmActivity and BaseVmFragment: showDialog carries
     * the message.
     */
    inner class UiLoadingChange {
        val showDialog by lazy { EventLiveData<String>() }
        val dismissDialog by lazy { EventLiveData<Boolean>() }
    }
}
