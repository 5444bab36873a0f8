package com.dratanex.nas.ui.activity.search.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The tab count comes from titleList, so fragmentList must hold at least as many fragments.
 */
class SearchPagerAdapter(
    val context: Context,
    val titleList: List<String>,
    val fragmentList: List<Fragment>,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity),
    TabLayoutMediator.TabConfigurationStrategy {
    override fun getItemCount() = titleList.size

    /**
     * Hands back the stored instance rather than building a new fragment.
     */
    override fun createFragment(position: Int) = fragmentList[position]

    /**
     * A page's id is its fragment's, so pages the pager restores after a recreation (an earlier
     * search's) are dropped rather than shown in place of this search's pages.
     */
    override fun getItemId(position: Int) = System.identityHashCode(fragmentList[position]).toLong()

    override fun containsItem(itemId: Long) = fragmentList.any { System.identityHashCode(it).toLong() == itemId }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = titleList[position]
    }
}
