// Stand-in for com.hi.dhl.binding.viewbind.FragmentViewBinding (the binding delegate library is
// not served): a property delegate giving a Fragment its view binding. Read in onCreateView it
// inflates the binding through the class's static inflate(LayoutInflater), so onCreateView can
// return its root; read once the fragment has a view, it binds that view through bind(View). The
// binding is dropped when the fragment's view is destroyed, so a new view gets a new binding.
package com.hi.dhl.binding.viewbind

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBinding<T : ViewBinding>(
    private val classes: Class<T>,
    private val fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        fragment.viewLifecycleOwnerLiveData.observeForever { owner ->
            if (owner == null) {
                binding = null
            }
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        val view = fragment.view
        @Suppress("UNCHECKED_CAST")
        val created = if (view != null) {
            classes.getMethod("bind", View::class.java).invoke(null, view) as T
        } else {
            classes.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, fragment.layoutInflater) as T
        }
        binding = created
        return created
    }
}
