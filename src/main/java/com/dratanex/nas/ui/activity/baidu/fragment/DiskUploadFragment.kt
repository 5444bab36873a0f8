/*
 * Shows upload tasks in three swipeable child lists (uploading, completed, failed) under a tab
 * strip, and offers a bottom-sheet menu for clearing running or failed tasks. initView builds the
 * pager and binds the tab indicator to it. initData reads the stored token and device id from
 * Hawk, starts loading in the fragment-scoped DiskUploadViewModel and watches it for token expiry.
 * onMoreActionClick reads that view model's running and failed lists to enable each menu entry. It
 * also reads menuTitles, which initData fills, so initData must run before the menu opens.
 */
package com.dratanex.nas.ui.activity.baidu.fragment

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.orhanobut.hawk.Hawk
import com.dratanex.base.BaseFragmentAdapter
import com.dratanex.nas.R
import com.dratanex.nas.common.MyFragment
import com.dratanex.nas.ui.activity.baidu.NetworkTaskActivity
import com.dratanex.nas.ui.activity.transport.MoreActionClickListener
import com.dratanex.nas.ui.fragment.TransportTaskBottomSheetDialogFragment
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.UIUtils
import com.dratanex.widget.magicindicator.ViewPagerHelper
import com.dratanex.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.dratanex.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.dratanex.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.dratanex.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.dratanex.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.dratanex.widget.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

import androidx.viewpager.widget.ViewPager
import com.dratanex.widget.magicindicator.MagicIndicator

import java.util.ArrayList

class DiskUploadFragment : MyFragment<NetworkTaskActivity>() ,MoreActionClickListener {

    private var mBottomSheetDialogFragment: TransportTaskBottomSheetDialogFragment? = null
    /**
     * Created lazily on first use; ViewModelProvider(this) ties it to this fragment, so the same
     * instance serves the loading, expiry observer and menu actions.
     */
    private val uploadViewModel: DiskUploadViewModel by lazy { ViewModelProvider(this).get(DiskUploadViewModel::class.java) }
    private var mAccessToken:String?= null
    private var mDeviceId: String? = null
    /**
     * Tab i selects pager page i, so this order must match the order of the child fragments built
     * in initView.
     */
    val childTitles = arrayOf(
        R.string.status_uploading,
        R.string.status_completed,
        R.string.status_upload_failed
    )
    /**
     * onMoreActionClick reads indexes 0 and 1, so it depends on initData having filled both
     * entries.
     */
    private var menuTitles :MutableList<String> = ArrayList()
    companion object {
        fun newInstance(): DiskUploadFragment {
            return DiskUploadFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_network_disk_upload

    override fun initView() {
        val vpContent = requireView().findViewById<ViewPager>(R.id.vpContent)
        val miTab = requireView().findViewById<MagicIndicator>(R.id.miTab)
        // Three pages, each a DiskUploadingFragment with a different argument, in the same order
        // as childTitles.
        val listFragment = arrayOf(DiskUploadingFragment.newInstance("1"),DiskUploadingFragment.newInstance("2"),DiskUploadingFragment.newInstance("3"))
        // With this behavior only the visible page is resumed; the other attached pages stay at
        // most started.
        vpContent.adapter = BaseFragmentAdapter<DiskUploadingFragment>(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT).apply {
            for (fragment in listFragment) {
                addFragment(fragment)
            }
        }
        // One page is kept alive on each side of the current one, so from the middle tab all three
        // stay attached.
        vpContent.offscreenPageLimit = 1
        val mCommonNavigator = CommonNavigator(miTab.context)
        // Adjust mode spreads the three titles evenly across the strip's width.
        mCommonNavigator.isAdjustMode = true
        mCommonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = childTitles.size
            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                // A 30dp line height with a 6dp corner radius draws a rounded white block behind
                // the title instead of a thin underline.
                linePagerIndicator.lineHeight = UIUtils.dp2px(30).toFloat()
                linePagerIndicator.roundRadius = UIUtils.dp2px(6).toFloat()
                linePagerIndicator.setColors(Color.WHITE)
                return linePagerIndicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView = ClipPagerTitleView(context)
                // index runs from 0 to getCount() - 1, so the lookup stays within childTitles.
                clipPagerTitleView.text = getString(childTitles.get(index))
                clipPagerTitleView.textSize = UIUtils.dp2px(13).toFloat()
                clipPagerTitleView.setTextColor(Color.parseColor("#ff20242a"))
                clipPagerTitleView.setClipColor(Color.parseColor("#2CD18A"))
                // A tapped title moves the pager, and the binding below carries pager changes back
                // to the indicator.
                clipPagerTitleView.setOnClickListener { vpContent.currentItem = index }
                return clipPagerTitleView
            }
        }

        miTab.navigator = mCommonNavigator
        ViewPagerHelper.bind(miTab, vpContent)
    }

    override fun initData() {
        // Hawk.get with a default returns "" when nothing is stored, so the let below still runs
        // and startLoading may get an empty token.
        mAccessToken = Hawk.get("baidu_access_token_flag","")
        mDeviceId = Hawk.get("baidu_device_id_flag","")
        menuTitles.clear()
        menuTitles.addAll(listOf(getString(R.string.clear_running_task),getString(R.string.clear_error_task)))
        mAccessToken?.let {
            uploadViewModel.startLoading(it)
        }
        // Bound to the fragment's lifecycle; every expiry emission shows the dialog, but only when
        // a non-empty device id is stored.
        uploadViewModel.mTokenExpired.observe(this, Observer {
            mDeviceId?.takeIf { id -> id.isNotEmpty() }?.let {
                BaiDuUtil.showBaiDuTokenExpiredDialog(requireActivity(),
                    it
                )
            }
        })
    }

    override fun onMoreActionClick(v: View?) {
        // The null check comes first because requireActivity throws when the fragment is detached.
        if(activity == null || requireActivity().isFinishing)return
        // The sheet and its listener are created once and reused on later opens.
        if (mBottomSheetDialogFragment == null) {
            mBottomSheetDialogFragment = TransportTaskBottomSheetDialogFragment()
            mBottomSheetDialogFragment?.setOnItemClickListener(object :
                TransportTaskBottomSheetDialogFragment.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Positions follow the order the items are added below: 0 is the running-task
                    // entry, 1 the failed-task entry; any other position does nothing.
                    when (position) {
                        0 -> uploadViewModel.clearRunningTasks()
                        1 -> uploadViewModel.clearFailedTasks()
                    }
                }

            })
        }
        val bottomSheetData = arrayListOf<TransportTaskBottomSheetDialogFragment.BottomItemBean>()
        val topMenu = TransportTaskBottomSheetDialogFragment.BottomItemBean(menuTitles.get(0))
        val footMenu = TransportTaskBottomSheetDialogFragment.BottomItemBean(menuTitles.get(1))
        // Enabled only when the list's current value has a non-empty dataList; a null value or an
        // empty list leaves the entry disabled.
        topMenu.isEnable = !uploadViewModel.mRunningListLiveData.value?.dataList.isNullOrEmpty()
        footMenu.isEnable = !uploadViewModel.mFailListLiveData.value?.dataList.isNullOrEmpty()
        bottomSheetData.add(topMenu)
        bottomSheetData.add(footMenu)
        // The items are rebuilt on every open, so their enabled state follows the latest lists.
        mBottomSheetDialogFragment?.updateBottomSheetData(bottomSheetData)
        mBottomSheetDialogFragment?.show(
            childFragmentManager,
            "DiskUploadFragment"
        )

    }
}
