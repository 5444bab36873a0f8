/*
 * Shows offline download tasks on a two-tab screen: a view pager holds two
 * OfflineDownloadingFragment pages, and a tab strip above it takes its titles from childTitles.
 * initView builds the pager and the tab strip, then binds them so that swiping and tapping stay in
 * step. initData gets an activity-scoped OfflineDownloadTaskViewModel and calls its startLoading.
 * getLayoutId sets mBinding, which initView reads.
 */
package com.dratanex.nas.ui.activity.offline_download

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import com.dratanex.base.BaseFragmentAdapter
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.databinding.ActivityOfflineTaskBinding
import com.dratanex.nas.utils.UIUtils
import com.dratanex.widget.magicindicator.ViewPagerHelper
import com.dratanex.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.dratanex.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.dratanex.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.dratanex.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.dratanex.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.dratanex.widget.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class OfflineTaskActivity:MyKotlinActivity() {
    override fun getTitleId(): Int {
        return R.id.titleBar
    }
    internal lateinit var mBinding: ActivityOfflineTaskBinding
    override fun getLayoutId(): Int {
        // mBinding is lateinit, so this must run before initView touches it, or that access
        // throws.
        mBinding = ActivityOfflineTaskBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        return -1
    }
    /**
     * Titles are matched to pages by index, so this list and the fragments list must keep the same
     * length and order.
     */
    val childTitles = listOf("下载中", "下载失败")
    override fun initView() {
        val fragments =listOf(OfflineDownloadingFragment.newInstance("1"), OfflineDownloadingFragment.newInstance("3"))
        mBinding.vpContent.apply {
            // run adds each fragment and then returns the adapter itself, so that adapter becomes
            // the pager's adapter.
            adapter = BaseFragmentAdapter(supportFragmentManager, 1).run {
                fragments.forEach { addFragment(it) }
                this
            }
            // With only two pages, a limit of one keeps both fragments alive when the user
            // switches tabs.
            offscreenPageLimit = 1
        }
        mBinding.indicator.apply {
            var commonNavigator = CommonNavigator(this@OfflineTaskActivity).apply {

                isAdjustMode = true //这个属性 设置 true 标签会平分屏幕
                adapter = (object : CommonNavigatorAdapter() {
                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        val clipPagerTitleView = ClipPagerTitleView(this@OfflineTaskActivity)
                        clipPagerTitleView.text = childTitles[index]
                        clipPagerTitleView.setTextSize(UIUtils.dp2px(12))
                        clipPagerTitleView.setTextColor(Color.parseColor("#FF5B6066"))
                        clipPagerTitleView.setClipColor(Color.parseColor("#FF17B34F"))
                        // Tapping a title moves the pager to the same index.
                        clipPagerTitleView.setOnClickListener {
                            mBinding. vpContent.currentItem = index
                        }
                        return clipPagerTitleView
                    }

                    override fun getIndicator(context: Context): IPagerIndicator {
                        val indicator = LinePagerIndicator(this@OfflineTaskActivity)
                        indicator.lineHeight = UIUtils.dp2px(32).toFloat()
                        // A radius of half the 32dp height (16dp) gives the indicator fully
                        // rounded, pill-shaped ends.
                        indicator.roundRadius = UIUtils.dp2px(16).toFloat()
                        indicator.setColors(Color.WHITE)

                        return indicator
                    }

                    override fun getCount() = childTitles.size
                })
            }
            navigator = commonNavigator
        }.run {
            ViewPagerHelper.bind(this, mBinding.vpContent)
        }
    }
    lateinit var offlineDownloadTaskViewModel:OfflineDownloadTaskViewModel
    override fun initData() {
        // Passing the activity as the owner makes the view model live for this activity.
        offlineDownloadTaskViewModel= ViewModelProvider(this).get(OfflineDownloadTaskViewModel::class.java)
        offlineDownloadTaskViewModel.startLoading()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

}
