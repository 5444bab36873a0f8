// Stand-in for com.hi.dhl.binding.viewbind.ActivityViewBinding (the binding delegate library is
// not served): a property delegate giving an Activity its view binding. On first read it binds the
// content view the activity already set (through the binding class's static bind(View)), or, when
// there is none yet, inflates the binding through its static inflate(LayoutInflater) and sets its
// root as the content view.
package com.hi.dhl.binding.viewbind

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityViewBinding<T : ViewBinding>(
    private val classes: Class<T>,
    private val activity: Activity
) : ReadOnlyProperty<Activity, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        binding?.let { return it }
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val shown = if (content != null && content.childCount > 0) content.getChildAt(0) else null
        @Suppress("UNCHECKED_CAST")
        val created = if (shown != null) {
            classes.getMethod("bind", View::class.java).invoke(null, shown) as T
        } else {
            (classes.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, activity.layoutInflater) as T).also { activity.setContentView(it.root) }
        }
        binding = created
        return created
    }
}
