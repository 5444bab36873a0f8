// Stand-in for com.hi.dhl.binding's Activity.viewbind() (the binding delegate library is not
// served): the ActivityViewBinding delegate for the binding class named by the property's type.
package com.hi.dhl.binding

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.viewbind.ActivityViewBinding

inline fun <reified T : ViewBinding> Activity.viewbind(): ActivityViewBinding<T> =
    ActivityViewBinding(T::class.java, this)
