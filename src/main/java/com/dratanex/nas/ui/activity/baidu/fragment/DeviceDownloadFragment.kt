/*
 * Shows the device's download tasks in three tabs (downloading, completed, failed) and offers a
 * menu to clear running or failed tasks. initView builds a ViewPager of three child fragments and
 * a MagicIndicator title bar bound to it. initData reads the stored token and device id with Hawk,
 * fills the menu labels, starts loading in DeviceDownloadViewModel and shows a token-expired
 * dialog when the model reports one. onMoreActionClick reads the model's running and failed list
 * LiveData to decide which menu items are enabled, so initData must run before it for menuTitles
 * to hold its two entries.
 */
package com.dratanex.nas.ui.activity.baidu.fragment

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.orhanobut.hawk.Hawk
import com.dratanex.base.BaseFragmentAdapter
import com.dratanex.nas.R
import com.dratanex.nas.common.MyFragment
import com.dratanex.nas.ui.activity.baidu.NetworkTaskActivity
import com.dratanex.nas.ui.activity.transport.MoreActionClickListener
import com.dratanex.nas.ui.fragment.TransportTaskBottomSheetDialogFragment
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.UIUtils
import com.dratanex.widget.magicindicator.MagicIndicator
import com.dratanex.widget.magicindicator.ViewPagerHelper
import com.dratanex.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.dratanex.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.dratanex.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.dratanex.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.dratanex.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.dratanex.widget.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

/**
 * Implements MoreActionClickListener so another component can forward its "more" tap to this
 * fragment.
 */
class DeviceDownloadFragment :
        MyFragment<NetworkTaskActivity>(),
        MoreActionClickListener {

    /**
     * This order must match the child fragments created in initView, because the indicator uses
     * the index for both the title and the page.
     */
    private val titles = arrayOf(
            R.string.status_downloading,
            R.string.status_completed,
            R.string.status_download_failed
    )

    /**
     * The model is scoped to this fragment through ViewModelProvider(this) and is created on first
     * use.
     */
    private val downloadViewModel by lazy {
        ViewModelProvider(this)[DeviceDownloadViewModel::class.java]
    }

    /**
     * Filled in initData. onMoreActionClick reads indexes 0 and 1, and the dialog's position 0 and
     * 1 actions follow the same order.
     */
    private val menuTitles = mutableListOf<String>()

    companion object {
        fun newInstance(): DeviceDownloadFragment {

            return DeviceDownloadFragment()
        }
    }

    /**
     * Created on the first menu tap and reused after that, so its listener is set only once.
     */
    private var mBottomSheetDialogFragment: TransportTaskBottomSheetDialogFragment? = null

    override fun getLayoutId(): Int = R.layout.fragment_network_disk_upload

    override fun initView() {
        // The arguments "1", "2" and "3" line up with the three titles in order.
        val fragments = arrayOf(
                DeviceDownloadingFragment.newInstance("1"),
                DeviceDownloadingFragment.newInstance("2"),
                DeviceDownloadingFragment.newInstance("3")
        )

        val vpContent = requireView().findViewById<ViewPager>(R.id.vpContent)

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed
        // state. The other pages stop at started.
        val customPagerAdapter = BaseFragmentAdapter<Fragment>(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        for (i in fragments.indices) {
            customPagerAdapter.addFragment(fragments[i])
        }
        vpContent.adapter = customPagerAdapter
        // Keeps one page on each side of the current one alive.
        vpContent.offscreenPageLimit = 1

        val magicIndicator = requireView().findViewById<MagicIndicator>(R.id.miTab)
        val commonNavigator = CommonNavigator(magicIndicator.context)
        // Adjust mode spreads the titles across the bar's width instead of letting it scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView = ClipPagerTitleView(context)
                clipPagerTitleView.text = getString(titles[index])
                clipPagerTitleView.textSize = UIUtils.dp2px(13).toFloat()
                clipPagerTitleView.textColor = Color.parseColor("#ff20242a")
                clipPagerTitleView.clipColor = Color.parseColor("#2CD18A")
                // Tapping a title switches the pager to that tab's index.
                clipPagerTitleView.setOnClickListener {
                    requireView().findViewById<ViewPager>(R.id.vpContent).currentItem = index
                }
                return clipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The line height and corner radius are given in dp and converted to pixels before
                // they are set.
                indicator.lineHeight = UIUtils.dp2px(30).toFloat()
                indicator.roundRadius = UIUtils.dp2px(6).toFloat()
                indicator.setColors(Color.WHITE)
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator

        // Binds the indicator to the pager so page scrolls and selections move the indicator.
        ViewPagerHelper.bind(requireView().findViewById<MagicIndicator>(R.id.miTab), requireView().findViewById<ViewPager>(R.id.vpContent))
    }


    private var mAccessToken: String? = null
    private var mDeviceId: String? = null
    override fun initData() {
        // Hawk returns the given default when the key has not been stored.
        mAccessToken = Hawk.get<String>("baidu_access_token_flag", "")
        mDeviceId = Hawk.get<String>("baidu_device_id_flag", "")

        //初始化菜单栏目
        menuTitles.clear()
        menuTitles.addAll(
                listOf(
                        getString(R.string.clear_running_task),
                        getString(R.string.clear_error_task)
                )
        )

        // Loading starts with the stored token, and the model's LiveData is filled from this call.
        mAccessToken?.let {
            downloadViewModel.startLoading(it)
        }
        // The fragment is the lifecycle owner. The expiry dialog appears only when a non-empty
        // device id was stored.
        downloadViewModel.mTokenExpired.observe(this, {
            //token过期重新显示dialog
            mDeviceId?.takeIf { id -> id.isNotEmpty() }?.let {
                BaiDuUtil.showBaiDuTokenExpiredDialog(requireActivity(), it)
            }
        })

    }


    override fun onMoreActionClick(view: View) {
        // Stops here when the fragment has no activity or its activity is finishing, so no dialog
        // is shown in those cases.
        if (activity == null || activity?.isFinishing == true) {
            return
        }

        if (mBottomSheetDialogFragment == null) {
            mBottomSheetDialogFragment = TransportTaskBottomSheetDialogFragment()
            mBottomSheetDialogFragment?.setOnItemClickListener(object : TransportTaskBottomSheetDialogFragment.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    // Position 0 clears running tasks and position 1 clears failed ones, matching
                    // the order of menuTitles.
                    if (position == 0) {
                        downloadViewModel.clearRunningTasks()
                    } else if (position == 1) {
                        downloadViewModel.clearFailedTasks()
                    }
                }

            })
        }
        val bottomItemBeans = mutableListOf<TransportTaskBottomSheetDialogFragment.BottomItemBean>()
        val firstBottomItemBean = TransportTaskBottomSheetDialogFragment.BottomItemBean(menuTitles[0])
        val secondBottomItemBean = TransportTaskBottomSheetDialogFragment.BottomItemBean(menuTitles[1])
        //设置是否可用
        firstBottomItemBean.isEnable = !downloadViewModel.mRunningListLiveData.value?.dataList.isNullOrEmpty()
        secondBottomItemBean.isEnable = !downloadViewModel.mFailListLiveData.value?.dataList.isNullOrEmpty()
        bottomItemBeans.add(firstBottomItemBean)
        bottomItemBeans.add(secondBottomItemBean)
        //更新数据
        mBottomSheetDialogFragment?.updateBottomSheetData(bottomItemBeans)
        mBottomSheetDialogFragment?.show(childFragmentManager, "DeviceDownloadFragment")
    }

}
