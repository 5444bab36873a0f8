/*
 * Hosts the album area of the main activity: a pager of child album fragments under a top bar that
 * switches between a normal header and a selection header. Selection updates arrive on the
 * "tag_local_album_select_changed" event bus channel and go to updateBottomActionStatus, which
 * swaps the headers and asks MainActivity to show or hide its upload/delete bar. currentShowLocal
 * is set by tab clicks and by page changes, and it gates every call forwarded from the top bar,
 * the action bar or the back key to the fragment at index 1.
 */
package com.dratanex.nas.ui.activity.main.fragment

import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dratanex.base.BaseFragmentAdapter
import com.dratanex.nas.R
import com.dratanex.nas.common.MyFragment
import com.dratanex.nas.databinding.FragmentNewAlbumDockBinding
import com.dratanex.nas.ext.LocalAlbumSelectChanged
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.statistics.StatisticsUtils
import com.dratanex.nas.ui.activity.main.MainActivity
import com.dratanex.nas.ui.activity.main.fragment.album.NewAlbumFragment
import com.dratanex.nas.ui.activity.main.fragment.local.LocalAlbumFragment
import com.dratanex.nas.ui.activity.search.FuzzySearchActivity
import com.dratanex.nas.ui.activity.search.SearchFileActivity
import com.dratanex.nas.utils.MineUtil
import com.dratanex.nas.widget.LocalAlbumActionLayout

class NewAlbumDockFragment : MyFragment<MainActivity>() {
    companion object {
        fun newInstance() = NewAlbumDockFragment()
    }
    /**
     * Set by updateSelectView and again by the pager's page-change callback, so clicks, back
     * presses and action-bar calls know which page should handle them.
     */
    private var currentShowLocal = false
    private var mFragments = mutableListOf<MyFragment<MainActivity>>()
    private val binding by FragmentViewBinding(FragmentNewAlbumDockBinding::class.java, this)
    /**
     * Passed to MainActivity in initData so that its upload and delete buttons call back here;
     * both actions are ignored unless currentShowLocal is true.
     */
    val onActionClickListener = object : LocalAlbumActionLayout.OnLocalAlbumActionClickListener {
        override fun execUpload() {
            if (currentShowLocal) {
                (mFragments[1] as LocalAlbumFragment).clickUpload()
            }
        }

        override fun execDel() {
            if (currentShowLocal) {
                (mFragments[1] as LocalAlbumFragment).clickDel()
            }
        }

    }



    override fun initImmersion() {
        if (isStatusBarEnabled) {
            // 初始化沉浸式状态栏
            statusBarConfig().init()
            // Pads the top bar by the status bar height so it is not drawn under the immersive
            // status bar.
            ImmersionBar.setTitleBar(this, binding.clTop)
        }
    }

    override fun initView() {
        // Starts in normal mode: the normal header is shown and the selection header is hidden,
        // and inside the selection header the left cancel text replaces the back text.
        binding.clNormal.visibility = View.VISIBLE
        binding.clSelect.clTopBase.visibility = View.GONE
        binding.clSelect.tvTopBack.visibility = View.GONE
        binding.clSelect.tvTopLeft.visibility = View.VISIBLE
        initViewPager()
        initClick()
    }

    override fun initData() {
        // Opens on the cloud page, page 0, with the cloud tab marked selected.
        updateSelectView(true)
        if (attachActivity is MainActivity) {
            attachActivity.setLocalAlbumActionListener(onActionClickListener)
        }
        // Observed with this fragment as lifecycle owner, so events are delivered only while it is
        // active and observation ends when it is destroyed.
        LiveEventBus.get("tag_local_album_select_changed", LocalAlbumSelectChanged::class.java)
            .observe(this) {
                this@NewAlbumDockFragment.updateBottomActionStatus(
                    it.selectMode,
                    it.selectCount,
                    it.allSelected,
                    it.canUpload
                )
            }
    }

    private fun initViewPager() {
        mFragments.clear()
        mFragments.addAll(listOf(NewAlbumFragment.newInstance()))
        binding.viewPager.adapter =
            BaseFragmentAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT).apply {
                for (fragment in mFragments) {
                    addFragment(fragment)
                }
            }
        // Keeps one page on each side alive, so switching pages does not recreate the neighbouring
        // page.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 1 counts as the local page; any other position counts as cloud.
                currentShowLocal = position == 1
            }
        })
        binding.viewPager.currentItem = 0
    }

    private fun initClick() {
        // Clicks are throttled, and a tab click acts only when it changes the page; tapping cloud
        // while already on cloud does nothing.
        binding.tvCloud.clickThrottle {
            if (currentShowLocal) {
                updateSelectView(true)
            }
        }
        // The local tab is hidden, but its click handler below still switches to page 1 if the tab
        // is shown.
        binding.tvLocal.visibility = View.GONE
        binding.tvLocal.clickThrottle {
            if (!currentShowLocal) {
                updateSelectView(false)
            }
        }
        binding.ivSearch.clickThrottle {
            StatisticsUtils.getInstance().addStatistics("LLY0000023")
            // The device-model check chooses the search screen: a file search rooted at "/" opens
            // on a matching model, and otherwise a fuzzy search opens once the DLNA compatibility
            // check calls back.
            if (MineUtil.checkDeviceModelIsDH2000()) {
                SearchFileActivity.launchActivity(
                    attachActivity, "", "/", getString(R.string.app_search), false
                )
            } else {
                MineUtil.checkForCompatibleDLNA(attachActivity) {
                    FuzzySearchActivity.launch(requireContext())
                }
            }
        }
        binding.clSelect.tvTopLeft.setOnClickListener {
            if (currentShowLocal) {
                (mFragments[1] as LocalAlbumFragment).clickCancel()
            }
        }
        binding.clSelect.tvTopRight.setOnClickListener {
            if (currentShowLocal) {
                (mFragments[1] as LocalAlbumFragment).clickAllSelect(true)
            }
        }
    }

    private fun updateSelectView(goCloud: Boolean) {
        currentShowLocal = !goCloud
        // Changing currentItem can also fire onPageSelected, which derives the same
        // currentShowLocal value from the new position.
        binding.viewPager.currentItem = if (goCloud) 0 else 1
        binding.tvCloud.isSelected = goCloud
        binding.tvLocal.isSelected = !goCloud
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_new_album_dock

    override fun onResume() {
        super.onResume()
        // Takes focus in touch mode so that the back key reaches this view's key listener.
        requireView().let {
            it.isFocusableInTouchMode = true
            it.requestFocus()
            it.setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN &&
                    keyCode == KeyEvent.KEYCODE_BACK
                ) {
                    // Only the ACTION_DOWN of the back key is consumed here. Returning true stops
                    // other handling of that event, while ACTION_UP and all other keys fall
                    // through.
                    onBackPressed()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
        }
    }

    fun onBackPressed() {
        // Back first leaves selection mode and restores the normal header. Back is passed on to
        // MainActivity only when no selection is showing.
        if (binding.clSelect.clTopBase.isVisible) {
            if (currentShowLocal) {
                (mFragments[1] as LocalAlbumFragment).clickBackPressed()
            }
            binding.clSelect.clTopBase.visibility = View.GONE
            binding.clNormal.visibility = View.VISIBLE
        } else {
            if (attachActivity is MainActivity) {
                attachActivity.onBackPressed()
            }
        }
    }

    /**
     * selected swaps the two headers, count fills the title format, and allSelected chooses which
     * label the right button shows.
     */
    fun updateBottomActionStatus(selected: Boolean, count: Int, allSelected: Boolean, canUpload: Boolean) {
        binding.apply {
            clSelect.clTopBase.isVisible = selected
            clNormal.isVisible = selected.not()
            clSelect.tvTopTitle.text = (getString(R.string.has_chosen_item_format).format(count.toString()))
            clSelect.tvTopRight.text =
                getString(if (allSelected) R.string.all_not_choose else R.string.choose_all)
        }
        if (attachActivity is MainActivity) {
            // MainActivity decides the bottom action bar state from whether selection mode is on
            // and whether upload is allowed.
            attachActivity.showLocalAlbumActionLayout(selected, canUpload)
        }
    }


}
