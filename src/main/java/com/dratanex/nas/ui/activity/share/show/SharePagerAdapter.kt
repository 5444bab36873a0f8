/*
 * Serves as both the ViewPager2 adapter and the TabLayoutMediator tab strategy: page n shows
 * fragmentList[n], and tab n is labelled titleList[n].
 */
package com.dratanex.nas.ui.activity.share.show

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dratanex.base.BaseFragment

/**
 * @Description:  分享空间 ViewPager 适配器，同时提供 tab 标题
 */
class SharePagerAdapter constructor(
    val context: Context,
    val titleList: MutableList<String>,
    val fragmentList: MutableList<BaseFragment<*>>,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity), TabLayoutMediator.TabConfigurationStrategy {

    /**
     * The page count comes from titleList alone, so fragmentList needs at least as many entries or
     * createFragment throws.
     */
    override fun getItemCount(): Int {
        return titleList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = titleList[position]
    }

}
