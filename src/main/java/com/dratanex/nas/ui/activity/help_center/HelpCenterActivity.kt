/*
 * Shows help categories as pages of a ViewPager, with one HelpCenterFragment per category.
 * initViews wires the contact area and installs an adapter whose list is still null, then asks the
 * view model for categories. The observer from createObserver gives the loaded list to that
 * adapter and calls notifyDataSetChanged, which makes the pager rebuild its pages and titles. The
 * observer writes into the lateinit adapter, so no response may reach it before initViews has run.
 * The title bar's right button opens the search screen.
 */
package com.dratanex.nas.ui.activity.help_center

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.dratanex.business_app.appmodel.GetHelpCenterResponse
import com.dratanex.business_app.appmodel.ParentCategoryBean
import com.dratanex.nas.R
import com.dratanex.nas.common.MyVmDbActivity
import com.dratanex.nas.databinding.ActivityHelpCenterBinding
import com.dratanex.nas.ui.activity.customer.CustomWebViewActivity

class HelpCenterActivity : MyVmDbActivity<HelpCenterViewModel, ActivityHelpCenterBinding>() {

    private lateinit var mainPagerAdapter: MainPagerAdapter

    override fun getTitleBarId(): Int {
        return R.id.titleBar
    }

    // 标题栏右侧按钮打开帮助搜索
    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        startActivity(HelpCenterSearchActivity::class.java)
    }

    override fun layoutId(): Int {
        return R.layout.activity_help_center
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The contact area opens CustomWebViewActivity on a fixed support page, passed under the
        // key "extra_key_url".
        findViewById<ConstraintLayout>(R.id.contractUs).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val mIntent = Intent(this@HelpCenterActivity, CustomWebViewActivity::class.java)
                mIntent.putExtra("extra_key_url", "https://support.example/h5/customer_service.html")
                startActivity(mIntent)
            }

        })
        // 初始化ViewPager
        mainPagerAdapter = MainPagerAdapter(this.supportFragmentManager)
        // The adapter's list starts as null, so getCount returns 0 and the pager has no pages
        // until the response arrives.
        findViewById<ViewPager>(R.id.viewPager).adapter = mainPagerAdapter
        // The request starts only after the adapter is attached, so the observer always has an
        // adapter to fill.
        mViewModel.getHelpCenter()
    }

    override fun createObserver() {
        mViewModel.getHelpCenterResponseLiveData.observeInActivity(this, Observer<GetHelpCenterResponse> {
            // Each response replaces the whole list. A null pmsCategoryVos empties the pager
            // again.
            mainPagerAdapter.pmsCategoryVos = it.pmsCategoryVos
            mainPagerAdapter.notifyDataSetChanged()
        })
    }

    // 页面适配器
    private inner class MainPagerAdapter (fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        // 各页面对应的分类
        var pmsCategoryVos:ArrayList<ParentCategoryBean>? = null

        /**
         * The pager asks only for positions below getCount, so with a null list this is never
         * reached. Position 2 builds the fragment for the third category.
         */
        override fun getItem(position: Int): Fragment {
            return HelpCenterFragment.newInstance(pmsCategoryVos?.get(position))
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return pmsCategoryVos?.get(position)?.getcName()
        }

        /**
         * A null list counts as 0 pages.
         */
        override fun getCount(): Int {
            return pmsCategoryVos?.size ?: 0
        }
    }
}
