package com.dratanex.base.mvvm.callback.livedata

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger

/**
 * LiveData for events: an observer added with observeInActivity or observeInFragment gets only
 * the values set after it was added, each once, so an event is not replayed to a screen that
 * observes later (e.g. after it is re-created). A null value is delivered only when the
 * instance allows null values (Builder.setAllowNullValue).
 */
open class UnPeekLiveData<T> : MutableLiveData<T>() {

    private val currentVersion = AtomicInteger(-1)

    var isAllowNullValue: Boolean = false
        private set

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) {
        observeNew(activity, observer)
    }

    /** Observes for the fragment's view while it has one, else for the fragment. */
    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        val owner: LifecycleOwner = if (fragment.view != null) fragment.viewLifecycleOwner else fragment
        observeNew(owner, observer)
    }

    private fun observeNew(owner: LifecycleOwner, observer: Observer<in T>) {
        val startVersion = currentVersion.get()
        super.observe(owner, Observer<T> { value ->
            if (currentVersion.get() > startVersion && (value != null || isAllowNullValue)) {
                observer.onChanged(value)
            }
        })
    }

    override fun setValue(value: T?) {
        currentVersion.incrementAndGet()
        super.setValue(value)
    }

    class Builder<T> {
        private var isAllowNullValue = false

        fun setAllowNullValue(allowNullValue: Boolean): Builder<T> {
            isAllowNullValue = allowNullValue
            return this
        }

        fun create(): UnPeekLiveData<T> = UnPeekLiveData<T>().also { it.isAllowNullValue = isAllowNullValue }
    }
}
