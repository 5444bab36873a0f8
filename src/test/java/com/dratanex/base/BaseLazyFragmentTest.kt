package com.dratanex.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseLazyFragmentTest {

    class HostActivity : BaseActivity() {
        override fun getLayoutId() = 0
        override fun initView() {}
        override fun initData() {}
    }

    class CountingFragment : BaseLazyFragment<HostActivity>() {
        var loads = 0
        override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?,
                                  savedInstanceState: android.os.Bundle?) = android.widget.FrameLayout(inflater.context)
        override fun initView() {}
        override fun initData() { loads++ }
    }

    @Test
    fun loadsOnFirstVisibilityOnly() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val activity = controller.get()
        val fragment = CountingFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            .commitNow()
        assertEquals("created but not shown", 0, fragment.loads)

        activity.supportFragmentManager.beginTransaction()
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitNow()
        assertEquals(1, fragment.loads)

        controller.pause().resume()
        assertEquals("shown again: no second load", 1, fragment.loads)
    }
}
