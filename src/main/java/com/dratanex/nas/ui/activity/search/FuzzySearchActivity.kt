/*
 * Runs a keyword search on the files of one storage device and shows the results as a row of tabs,
 * one fragment per tab. On start, the view model's storage list fills the disk list and selects
 * the first usable partition. A search runs from the keyboard's search key or from
 * pull-to-refresh, and its result arrives through the mSearchResult observer, which builds the
 * tabs. mUUID and mSearchKeyword hold what the screen currently shows, while mQueryUUID and
 * mQueryKeyword hold what the last request was sent for, and tabs are built only when the two
 * pairs match. The fragments report their selection back through SelectItemAction, which switches
 * the top bar and the tab lock in and out of edit mode.
 */
package com.dratanex.nas.ui.activity.search

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.dratanex.DratanexServerDataManager
import com.dratanex.business_app.appmodel.FuzzySearchRes
import com.dratanex.business_app.appmodel.StorageInfoBean
import com.dratanex.business_app.appmodel.StorageListResponseBean
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.databinding.ActivityFuzzySearchBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.network_exception.NetworkExceptionDirectionActivity
import com.dratanex.nas.ui.activity.search.adapter.SearchPagerAdapter
import com.dratanex.nas.ui.activity.search.fragment.FuzzySearchAlbumFragment
import com.dratanex.nas.ui.activity.search.fragment.FuzzySearchAllFragment
import com.dratanex.nas.ui.activity.search.fragment.FuzzySearchItemFragment
import com.dratanex.nas.ui.activity.search.util.SearchUtil
import com.dratanex.nas.ui.activity.search.util.SelectItemAction
import com.dratanex.nas.utils.KeyBoardUtils
import com.dratanex.nas.widget.ChooseDiskDialog

/**
 * Implements SelectItemAction so that the result fragments can drive the edit-mode bar, report an
 * empty result and jump to a tab.
 */
class FuzzySearchActivity : MyKotlinActivity(), SelectItemAction {

    /**
     * The selected partition. It is set from the storage list or from ChooseDiskDialog and is null
     * when there is no usable disk; no search is sent while it is null.
     */
    internal var mUUID: String? = null
    /**
     * The keyword of the last submitted search. It is cleared on a disk switch so a late result
     * for the old disk is discarded.
     */
    internal var mSearchKeyword: String? = null

    /**
     * The path sent with every query and passed to every fragment; nothing in this class reassigns
     * it.
     */
    private var mPath: String = "/"
    /**
     * A snapshot taken when a request is sent, compared in initTabPagerView against the current
     * selection.
     */
    private var mQueryUUID: String? = null
    private var mQueryKeyword: String? = null
    /**
     * The visible page index, kept by viewPagerChangeCallback and used to route cancel, select-all
     * and back to the visible fragment.
     */
    private var mCurrentPos: Int = 0
    private val mViewModel: FuzzySearchViewModel by viewModels()
    private val mBinding: ActivityFuzzySearchBinding by ActivityViewBinding(ActivityFuzzySearchBinding::class.java, this)
    /**
     * The usable disks from the latest storage result. It is cleared and refilled on each result,
     * and the disk dialog opens only when it is non-empty.
     */
    internal var mStorageInfoListBean = mutableListOf<StorageInfoBean>()
    private var mTabLayoutMediator: TabLayoutMediator? = null
    private var mSearchAdapter: SearchPagerAdapter? = null
    /**
     * Tab titles whose order decides the fragment type: index 0 is the all-results page, index 1
     * is the album page and the rest are item pages.
     */
    private val titleList = mutableListOf<String>()
    /**
     * Built alongside titleList when results arrive. It is empty while no results are shown, which
     * makes getCurrentFragment return null.
     */
    private val fragmentList = mutableListOf<Fragment>()


    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, FuzzySearchActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * When the status bar is enabled, the top container is offset so it sits below the status bar.
     */
    override fun initImmersion() {
        if (isStatusBarEnabled()) {
            statusBarConfig().init()
            ImmersionBar.setTitleBar(this, mBinding.clTop)
        }
    }

    override fun initView() {
        // Titles are loaded before anything else so initTabPagerView can index them later.
        val listResource = resources.getStringArray(R.array.tab_search)
        listResource.forEach {
            titleList.add(it)
        }
        initTopView()
        initSrl()
        initClick()
    }

    private fun initTopView() {
        // Starts in browse mode: search bar shown, selection bar hidden, count 0.
        updateTopView(false, false, 0)
        with(mBinding.clSelect.tvTopBack) {
            visibility = View.GONE
        }
        with(mBinding.clSelect.tvTopLeft) {
            visibility = View.VISIBLE
            text = getString(R.string.cancel)
        }
        // The disk name and arrow stay hidden until updateDiskView runs from the storage result.
        with(mBinding.tvDiskName) {
            text = null
            visibility = View.INVISIBLE
        }
        mBinding.ivDiskSelect.visibility = View.INVISIBLE
        mBinding.ivSearchClose.visibility = View.GONE

        with(mBinding.etSearch) {
            //主动请求输入焦点
            requestFocus()
            isFocusable = true
            isFocusableInTouchMode = true
            // Asks for the soft keyboard to be shown as soon as the screen opens.
            this@FuzzySearchActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    // The clear button is shown only while the field has text.
                    mBinding.ivSearchClose.visibility =
                        if (p0.toString().isNotEmpty()) View.VISIBLE else View.GONE
                }

            })
            // Only the search action is consumed, by returning true; any other action returns
            // false so it is handled normally.
            setOnEditorActionListener { v, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        KeyBoardUtils.closeKeyboard(this@FuzzySearchActivity)
                        clearFocus()
                        val content = mBinding.etSearch.text.toString().trim()
                        // The input is trimmed first, so "  " counts as empty and only shows a
                        // prompt.
                        if (content.isEmpty()) {
                            toast(R.string.pls_input_keyword)
                        } else {
                            // A local copy lets the mutable property be smart-cast to non-null.
                            val newUUID = mUUID
                            if (newUUID != null) {
                                mSearchKeyword = content
                                execQueryAsync(newUUID, content)
                            } else {
                                toast(R.string.pls_insert_disk)
                            }
                        }
                        return@setOnEditorActionListener true
                    }
                }
                return@setOnEditorActionListener false
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    KeyBoardUtils.closeKeyboard(this@FuzzySearchActivity)
                }
            }
        }
    }

    /**
     * The snapshot is recorded before the request so the later result passes the check in
     * initTabPagerView. Old tabs are cleared so they are not shown while the new request is
     * loading.
     */
    internal fun execQueryAsync(uuid: String, searchKeyword: String) {
        showDialog()
        mQueryUUID = uuid
        mQueryKeyword = searchKeyword
        resetTabPagerView()
        mViewModel.loadSearchData(uuid, mPath, searchKeyword)

    }

    /**
     * Refresh is enabled only while no tabs are shown, because initTabPagerView turns it off.
     */
    private fun initSrl() {
        with(mBinding.srlRefresh) {
            setEnableLoadMore(false)
            setEnableRefresh(true)
            setOnRefreshListener {
                when {
                    // Without a disk, refresh reloads the storage list instead of searching.
                    mUUID.isNullOrEmpty() -> {
                        showDialog()
                        mViewModel.getStorageList()
                    }
                    mSearchKeyword.isNullOrEmpty() -> {
                        // With a disk but no keyword there is nothing to query, so only the
                        // spinner stops.
                        this.finishRefresh()
                    }
                    else -> {
                        // Both values were checked for null or empty by the branches above.
                        execQueryAsync(mUUID!!, mSearchKeyword!!)
                    }
                }

            }
        }
    }

    private fun initClick() {
        mBinding.clSelectDisk.clickThrottle {
            // The dialog needs both a current disk to mark and at least one disk to list.
            if (mStorageInfoListBean.isNotEmpty() && !mUUID.isNullOrEmpty()) {
                val dialog = ChooseDiskDialog(mUUID, mStorageInfoListBean)
                dialog.callback = object : ChooseDiskDialog.SelectCallback {
                    override fun selectDisk(uuid: String) {
                        val oldUUID = mUUID
                        mUUID = uuid
                        updateDiskView()
                        // Picking the same disk again keeps the results. A real switch from one
                        // disk to another clears the tabs and the input.
                        if (!oldUUID.isNullOrEmpty() && oldUUID != uuid) {
                            //切磁盘了
                            resetTabPagerView()
                            mBinding.etSearch.setText(null)
                            //避免缓存的旧值，确保还是显示没结果的
                            mSearchKeyword = null
                        }
                    }
                }
                dialog.show(supportFragmentManager, "fuzzy_search")
            }
        }
        mBinding.ivSearchClose.clickThrottle {
            mBinding.etSearch.setText(null)
        }
        mBinding.tvSearchCancel.clickThrottle {
            finish()
        }
        // The left button of the selection bar leaves edit mode, unlocks the tabs and tells the
        // visible fragment to drop its selection.
        mBinding.clSelect.tvTopLeft.clickThrottle {
            updateTopView(false, false, 0)
            resetTabMode(false)
            val currentFragment = getCurrentFragment(mCurrentPos)
            if (currentFragment != null) {
                when (currentFragment) {
                    is FuzzySearchAllFragment -> {
                        currentFragment.clickCancel()
                    }
                    is FuzzySearchAlbumFragment -> {
                        currentFragment.clickCancel()
                    }
                    is FuzzySearchItemFragment -> {
                        currentFragment.clickCancel()
                    }
                }
            }
        }
        // The button's current label decides the action: if it reads choose_all, the fragment
        // selects everything; otherwise it clears the selection. updateTopView swaps the label.
        mBinding.clSelect.tvTopRight.clickThrottle {
            //edit mode
            resetTabMode(true)
            val currentFragment = getCurrentFragment(mCurrentPos)
            if (currentFragment != null) {
                val allSelect =
                    mBinding.clSelect.tvTopRight.text.toString() == currentFragment.getString(R.string.choose_all)
                when (currentFragment) {
                    is FuzzySearchAllFragment -> {
                        currentFragment.clickAllSelect(allSelect)
                    }
                    is FuzzySearchAlbumFragment -> {
                        currentFragment.clickAllSelect(allSelect)
                    }
                    is FuzzySearchItemFragment -> {
                        currentFragment.clickAllSelect(allSelect)
                    }
                }
            }
        }

    }

    override fun initData() {
        // The storage request starts first because no search can run until an mUUID comes from its
        // result.
        showDialog()
        mViewModel.getStorageList()
        mViewModel.mStorageNetworkException.observe(this, Observer {
            hideDialog()
            mBinding.srlRefresh.finishRefresh()
            // The value is a flag, and the exception page is shown only when it is true.
            if (it)
                showNetworkException()
        })
        mViewModel.mStorageInfoList.observe(this, Observer<StorageListResponseBean> {
            hideDialog()
            showComplete()
            mBinding.srlRefresh.finishRefresh()
            // Cleared before refilling so repeated refreshes do not duplicate disks.
            mStorageInfoListBean.clear()
            if (it.storages.isNotEmpty()) {
                val physicalList = SearchUtil.getCanUseExternalDiskList(it)
                mStorageInfoListBean.addAll(physicalList)
                if (physicalList.isNotEmpty()) {
                    // The default selection is the first partition of the first usable disk.
                    mUUID = physicalList[0].partitions[0].uuid
                    updateDiskView()
                    return@Observer
                }
            }
            // Reached when the server lists no storage or none of it is usable.
            showNoDisk()
        })
        // The result is untyped: a Boolean means a network failure flag, a FuzzySearchRes carries
        // data, and any other type is ignored.
        mViewModel.mSearchResult.observe(this, Observer<Any> {
            hideDialog()
            mBinding.srlRefresh.finishRefresh()
            when (it) {
                is Boolean -> {
                    if (it) showNetworkException()
                }
                is FuzzySearchRes -> {
                    // When the server finds nothing, the local item list for the keyword is
                    // checked. The no-result page is shown only if that list is also empty;
                    // otherwise the tabs are still built.
                    if (SearchUtil.isServerSearchResultEmpty(it)) {
                        // A null keyword means the search was cancelled by a disk switch, so the
                        // result is dropped.
                        val keyword = mSearchKeyword ?: return@Observer
                        val localSearchItemList = SearchUtil.getLocalSearchItemList(keyword)
                        if (localSearchItemList.isNullOrEmpty()) {
                            showNoSpace()
                            return@Observer
                        }
                    }
                    showComplete()
                    initTabPagerView(it)
                }
            }
        })
    }

    private fun showNoSpace() {
        showError(ERROR_NO_SEARCH, null)
    }

    private fun showNetworkException() {
        // The exception page's button opens the network troubleshooting screen.
        showError(ERROR_NETWORK_EXCEPTION, View.OnClickListener {
            startActivity(
                Intent(
                    activity,
                    NetworkExceptionDirectionActivity::class.java
                )
            )
        })
    }

    /**
     * Clearing mUUID makes the label read no_disk and makes the next refresh reload the storage
     * list.
     */
    private fun showNoDisk() {
        mUUID = null
        updateDiskView()
    }

    /**
     * The arrow is shown only with a disk selected. The name is looked up by uuid in the shared
     * disk-name map.
     */
    internal fun updateDiskView() {
        mBinding.ivDiskSelect.visibility =
            if (mUUID.isNullOrEmpty()) View.GONE else View.VISIBLE
        mBinding.tvDiskName.visibility = View.VISIBLE
        if (mUUID.isNullOrEmpty()) {
            mBinding.tvDiskName.text = getString(R.string.no_disk)
        } else {
            mBinding.tvDiskName.text = DratanexServerDataManager.getInstance().diskName[mUUID]
        }
    }

    /**
     * The mediator is detached before the adapter is dropped. Refresh is turned back on because it
     * is off while tabs are shown.
     */
    internal fun resetTabPagerView() {
        mTabLayoutMediator?.detach()
        fragmentList.clear()
        mBinding.pager.adapter = null
        mBinding.tabLayout.visibility = View.GONE
        mBinding.tvTabBg.visibility = View.GONE
        mBinding.pager.visibility = View.GONE
        mBinding.srlRefresh.setEnableRefresh(true)
    }

    /**
     * Drops a result whose query no longer matches the screen. For example, if the disk is
     * switched while a request is in flight, mSearchKeyword becomes null and the method returns
     * early.
     */
    private fun initTabPagerView(data: FuzzySearchRes?) {
        val keyword = mSearchKeyword
        val uuid = mUUID
        if (keyword == null || uuid == null)
            return
        if (mQueryKeyword == null || mQueryUUID == null || keyword != mQueryKeyword || uuid != mQueryUUID) {
            return
        }
        mTabLayoutMediator?.detach()
        // Pull-to-refresh is disabled while results are visible.
        mBinding.srlRefresh.setEnableRefresh(false)
        fragmentList.clear()
        //把数据传过去
        fragmentList.add(FuzzySearchAllFragment.newInstance(titleList[0], keyword, uuid, mPath))
        fragmentList.add(FuzzySearchAlbumFragment.newInstance(titleList[1], keyword, uuid, mPath))
        for (index in 2 until titleList.size) {
            fragmentList.add(
                FuzzySearchItemFragment.newInstance(
                    titleList[index],
                    keyword,
                    uuid,
                    mPath
                )
            )
        }

        mBinding.tabLayout.visibility = View.VISIBLE
        mBinding.tvTabBg.visibility = View.VISIBLE
        mBinding.pager.visibility = View.VISIBLE

        mSearchAdapter = SearchPagerAdapter(this, titleList, fragmentList, this)
        mBinding.pager.adapter = mSearchAdapter
        // Keeps one neighbouring page alive on each side of the visible page.
        mBinding.pager.offscreenPageLimit = 1

        mTabLayoutMediator =
            TabLayoutMediator(mBinding.tabLayout, mBinding.pager, mSearchAdapter!!)
        mTabLayoutMediator?.attach()

        resetTabMode(false)
        // Unregistering first keeps exactly one registration across repeated searches.
        mBinding.pager.unregisterOnPageChangeCallback(viewPagerChangeCallback)
        mBinding.pager.registerOnPageChangeCallback(viewPagerChangeCallback)
    }

    /**
     * The first child of the TabLayout is the strip that holds the tab views. In edit mode each
     * tab is dimmed to 0.5 alpha and made unclickable, and swiping is disabled, so the selection
     * stays on one page.
     */
    private fun resetTabMode(editMode: Boolean) {
        val viewGroup = mBinding.tabLayout.getChildAt(0) as LinearLayout
        for (index in 0 until viewGroup.childCount) {
            val view = viewGroup.getChildAt(index)
            if (view != null) {
                view.isEnabled = !editMode
                view.isClickable = !editMode
                view.alpha = if (editMode) 0.5f else 1f
            }
        }
        mBinding.pager.isUserInputEnabled = !editMode
    }

    /**
     * Each time a page becomes visible, its fragment's selection callback is pointed at this
     * activity.
     */
    private var viewPagerChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            mCurrentPos = position
            val currentFragment = getCurrentFragment(mCurrentPos)
            if (currentFragment != null) {
                when (currentFragment) {
                    is FuzzySearchAllFragment -> {
                        currentFragment.setItemSelectCallback(this@FuzzySearchActivity)
                    }
                    is FuzzySearchAlbumFragment -> {
                        currentFragment.setItemSelectCallback(this@FuzzySearchActivity)
                    }
                    is FuzzySearchItemFragment -> {
                        currentFragment.setItemSelectCallback(this@FuzzySearchActivity)
                    }
                }
            }
        }
    }

    /**
     * The index-to-type mapping mirrors initTabPagerView. An out-of-range index, such as 3 with an
     * empty list, returns null.
     */
    private fun getCurrentFragment(pos: Int): Fragment? {
        if (fragmentList.isEmpty() || fragmentList.size <= pos) {
            return null
        }
        return when (pos) {
            0 -> {
                fragmentList[pos] as FuzzySearchAllFragment
            }
            1 -> {
                fragmentList[pos] as FuzzySearchAlbumFragment
            }
            else -> {
                fragmentList[pos] as FuzzySearchItemFragment
            }
        }
    }

    override fun onBackPressed() {
        // While the selection bar is up, back is handed to the visible fragment instead of closing
        // the screen.
        if (mBinding.clSelect.clTopBase.visibility == View.VISIBLE) {
            val fragment = getCurrentFragment(mCurrentPos)
            if (fragment != null) {
                when (fragment) {
                    is FuzzySearchAllFragment -> {
                        fragment.clickBackPressed()
                    }
                    is FuzzySearchAlbumFragment -> {
                        fragment.clickBackPressed()
                    }
                    is FuzzySearchItemFragment -> {
                        fragment.clickBackPressed()
                    }
                }
            }
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.pager.unregisterOnPageChangeCallback(viewPagerChangeCallback)
        mUUID = null
        mSearchKeyword = null
        mQueryUUID = null
        mQueryKeyword = null
    }

    override fun getTitleId(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fuzzy_search
    }

    /**
     * Called by the fragments whenever their selection or edit mode changes.
     */
    override fun updateSelectedView(editMode: Boolean, allSelect: Boolean, selectCount: Int) {
        resetTabMode(editMode)
        updateTopView(editMode, allSelect, selectCount)
    }

    /**
     * A fragment reporting no data clears all tabs and shows the no-result page.
     */
    override fun notifyNoData() {
        resetTabPagerView()
        showNoSpace()
    }

    override fun scrollToTab(pos: Int) {
        mBinding.pager.setCurrentItem(pos)
    }

    /**
     * Swaps between the search bar and the selection bar. The count, such as 3, is formatted into
     * has_chosen_item_format. The right button reads all_not_choose when everything is selected,
     * so the next tap clears the selection.
     */
    private fun updateTopView(editMode: Boolean, allSelect: Boolean, selectCount: Int) {
        mBinding.clSelect.clTopBase.visibility = if (editMode) View.VISIBLE else View.GONE
        mBinding.clTopSearch.visibility = if (editMode) View.GONE else View.VISIBLE
        mBinding.clSelect.tvTopTitle.text =
            String.format(getString(R.string.has_chosen_item_format), selectCount.toString())
        mBinding.clSelect.tvTopRight.text =
            getString(if (allSelect) R.string.all_not_choose else R.string.choose_all)

    }
}
