/*
 * Checks that a BaseLazyFragment calls initData once, on its first visible hint: not when it is
 * only added while hidden, and not again after it is hidden and shown. A bare host activity and a
 * fragment that counts its loads run it under Robolectric.
 */
package com.dratanex.base

import androidx.fragment.app.Fragment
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

    /**
     * initData only increments loads, so loads counts how often the base class asked for a load.
     */
    class CountingFragment : BaseLazyFragment<HostActivity>() {
        var loads = 0
        override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?,
                                  savedInstanceState: android.os.Bundle?) = android.widget.FrameLayout(inflater.context)
        override fun initView() {}
        override fun initData() { loads++ }
    }

    @Test
    fun loadsOnFirstVisibilityOnly() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = CountingFragment().apply { userVisibleHint = false }
        // commitNow finishes the add at once, so the fragment exists before the first count is
        // checked.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals("created but not shown", 0, fragment.loads)

        fragment.userVisibleHint = true
        assertEquals(1, fragment.loads)

        fragment.userVisibleHint = false
        fragment.userVisibleHint = true
        assertEquals("shown again: no second load", 1, fragment.loads)
    }
}
