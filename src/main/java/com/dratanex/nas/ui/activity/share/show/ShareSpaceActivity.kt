/*
 * Hosts a two-page pager of share lists under a tab strip, plus a top bar for edit mode. initView
 * builds the fragments, the SharePagerAdapter and a TabLayoutMediator that ties tabs to pages, and
 * the page-change callback keeps mCurrentPosition current. MyShareFragment gets this activity as
 * its SelectItemAction callback, so updateSelectedView shows or hides the top bar and locks or
 * unlocks tabs and swiping. While the bar is shown, its buttons and the back key are forwarded to
 * the fragment at mCurrentPosition, and only page 1 reacts.
 */
package com.dratanex.nas.ui.activity.share.show

import android.view.View
import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dratanex.base.BaseFragment
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.search.util.SelectItemAction

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

import java.util.ArrayList

class ShareSpaceActivity : MyKotlinActivity(), SelectItemAction {

    private val tabLayout by lazy { findViewById<TabLayout>(R.id.tabLayout) }
    private val vp_content by lazy { findViewById<ViewPager2>(R.id.vpContent) }
    private val clTopBase by lazy { findViewById<ConstraintLayout>(R.id.clTopBase) }
    private val tvTopLeft by lazy { findViewById<TextView>(R.id.tvTopLeft) }
    private val tvTopTitle by lazy { findViewById<TextView>(R.id.tvTopTitle) }
    private val tvTopRight by lazy { findViewById<TextView>(R.id.tvTopRight) }
    private var mShareAdapter: SharePagerAdapter? = null
    private var mTabLayoutMediator: TabLayoutMediator? = null
    /**
     * Index of the shown page, changed only by viewPagerChangeCallback; it picks which fragment
     * the top-bar buttons and back key are sent to.
     */
    var mCurrentPosition: Int = 0
    /**
     * One string id per page, in page order; the adapter's titles are built from these, so their
     * count sets the page count.
     */
    val titleResIds = intArrayOf(R.string.app_other_share_to_me, R.string.newhome_my_share_file)

    val mFragments: MutableList<BaseFragment<*>> = ArrayList()

    override fun getLayoutId() = R.layout.activity_share_space

    override fun getTitleId(): Int {
        return R.id.titleBar
    }

    override fun notifyNoData() {

    }

    override fun initData() {
    }

    override fun initView() {
        initTabLayout()
        initFragments()
        initViewPager()
        // mShareAdapter must already be set by initViewPager or the !! throws; attaching fills the
        // tab strip from the adapter and names tabs through onConfigureTab.
        mTabLayoutMediator = TabLayoutMediator(tabLayout, vp_content, mShareAdapter!!).apply {
            attach()
        }

        // Relies on the adapter reporting two items, so getTabAt(0) and getTabAt(1) are non-null.
        repeat(2) {
            tabLayout.getTabAt(it)!!.setText(titleResIds[it])
        }
        tabLayout.selectTab(tabLayout.getTabAt(0))
    }

    private fun initTabLayout() {
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        titleResIds.forEach {
            val tab = tabLayout.newTab()
            tab.setText(it)
            tabLayout.addTab(tab)
        }
        tabLayout.tabMode = TabLayout.MODE_FIXED
    }

    override fun scrollToTab(pos: Int) {
    }

    private fun initViewPager() {
        val tabTitleArray = mutableListOf(
            getString(titleResIds[0]),
            getString(titleResIds[1])
        )
        
        mShareAdapter = SharePagerAdapter(
            this,
            tabTitleArray,
            mFragments,
            this
        )
        vp_content.adapter = mShareAdapter

        // With only two pages, this keeps the page not on screen alive as well.
        vp_content.offscreenPageLimit = 1
        vp_content.registerOnPageChangeCallback(viewPagerChangeCallback)

        tvTopLeft.clickThrottle {
            // Leaves edit mode first; page 1 then clears its own selection, while page 0 needs
            // nothing more.
            updateSelectedView(false, false, 0)
            when (mCurrentPosition) {
                0 -> {
                }
                1 -> {
                    (mFragments[mCurrentPosition] as MyShareFragment).clickCancel()
                }
            }
        }

        tvTopRight.clickThrottle {
            // The label decides the action: while it reads choose_all the click asks for
            // everything to be selected, and updateSelectedView shows all_not_choose once told all
            // are selected, so the next click passes false.
            val allSelect = tvTopRight.text.toString() == getString(R.string.choose_all)
            when (mCurrentPosition) {
                0 -> {
                }
                1 -> {
                    (mFragments[mCurrentPosition] as MyShareFragment).clickAllSelect(allSelect)
                }
            }
        }
    }

    private fun initFragments() {
        // After a recreation the pager shows the pages the fragment manager restored: reuse them.
        mFragments.add(supportFragmentManager.findFragmentByTag("f0") as? OtherUserShareFragment ?: OtherUserShareFragment.newInstance())
        // Only this page gets the activity as its selection callback, and the casts elsewhere
        // assume position 1 holds this MyShareFragment.
        mFragments.add((supportFragmentManager.findFragmentByTag("f1") as? MyShareFragment ?: MyShareFragment.newInstance()).setItemSelectCallback(this))
    }


    //改变选择项选中时的界面
    override fun updateSelectedView(editMode: Boolean, allSelect: Boolean, selectCount: Int) {
        //重置tab选中的模式
        resetTabMode(editMode)
        clTopBase.visibility = if (editMode) View.VISIBLE else View.GONE
        tvTopTitle.text = String.format(getString(R.string.has_chosen_item_format), selectCount.toString())
        tvTopRight.text = getString(if (allSelect) R.string.all_not_choose else R.string.choose_all)
    }

    /**
     * 重置tab选中的模式
     * @param editMode Boolean 是否进入编辑模式
     */
    private fun resetTabMode(editMode: Boolean) {
        // Treats the TabLayout's first child as the row holding each tab view; disabling those
        // views and dimming them to half opacity blocks tab clicks while editing.
        val fallView = tabLayout.getChildAt(0) as LinearLayout
        val childCount = fallView.childCount
        for (i in 0 until childCount) {
            val textview = fallView.getChildAt(i)
            textview.isEnabled = !editMode
            textview.isClickable = !editMode
            textview.alpha = if (editMode) 0.5f else 1f
        }
        // Swiping is locked too, so mCurrentPosition cannot change while the top bar is shown.
        vp_content.isUserInputEnabled = !editMode


    }

    //对返回的拦截
    override fun onBackPressed() {
        //判断当前顶部base是否显示,显示就交给当前页处理返回,否则就关闭
        if (clTopBase.visibility == View.VISIBLE) {
            // In edit mode, back never closes the screen: page 1 handles it, and on page 0 the
            // press does nothing.
            when (mCurrentPosition) {
                0 -> {
                }
                1 -> {
                    (mFragments[mCurrentPosition] as MyShareFragment).clickBackPressed()
                }
            }
        } else {
            finish()
        }
    }

    private val viewPagerChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            mCurrentPosition = position

        }
    }



}
