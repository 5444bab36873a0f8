/*
 * Shows the server's images or videos in a grid that the user can switch between year, month, day
 * and all views, with drag selection and a bottom file action bar. The launch extra sets mType,
 * and initView then builds the top bars, the list and the click handlers. refreshData asks
 * YearToDayViewModel for data in the current mode. Both observers copy the result into mDataList
 * and call updateAdapter, which has the base class build the grouped lists, hands them to
 * YearToDayAdapter and then adjusts the scroll position. The fields currentSelectMode, clickYear
 * and scrollToFirst are set by click handlers and read after the load finishes.
 */
package com.dratanex.nas.ui.activity.album

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dratanex.DratanexNasConstants
import com.dratanex.business_app.appmodel.YearMonthEntity
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivityYearToDayBinding
import com.dratanex.nas.ext.MonthListChanged
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.album.adapter.YearToDayAdapter
import com.dratanex.nas.ui.activity.file_manager.MyBaseFileRefreshMoreViewModel
import com.dratanex.nas.ui.activity.transport.TransportActivity
import com.dratanex.nas.ui.base.BaseSelectYearDayActivity
import com.dratanex.nas.utils.DayUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.IntentUtils
import com.dratanex.nas.utils.PlayerUtils
import com.dratanex.nas.utils.SelectMode
import com.dratanex.nas.widget.DragSelectRecyclerView

class YearToDayActivity : BaseSelectYearDayActivity<HybridFileEntity>() {
    companion object {
        /**
         * Puts typeFlag under "type_flag", which initIntent maps so that 1 means images and 2
         * means videos; any other value leaves the image default in place.
         */
        fun launch(context: Context, typeFlag: Int) {
            val intent = Intent(context, YearToDayActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "type_flag" to typeFlag
                )
            )
            context.startActivity(intent)
        }
    }

    private val binding: ActivityYearToDayBinding by ActivityViewBinding(ActivityYearToDayBinding::class.java, this)
    private val viewModel: YearToDayViewModel by viewModels()

    private lateinit var mAdapter: YearToDayAdapter


    /**
     * Only initIntent reassigns this. The value picks the title, the upload target, which
     * MonthDayListActivity launcher is used and the media type sent to the server query.
     */
    private var mType = DratanexNasConstants.SERVER_TYPE_IMAGE

    override fun initImmersion() {
        // The status bar config runs only when the base class enables it; setTitleBar then keeps
        // clTop clear of the status bar area.
        if (isStatusBarEnabled) {
            statusBarConfig().init()
            ImmersionBar.setTitleBar(this, binding.clTop)
        }
    }

    override fun getScrollBarView(): ConstraintLayout {
        return binding.viewScrollbar.clScrollBar
    }

    override fun getScrollBarDateView(): TextView {
        return binding.viewScrollbar.tvDate
    }

    override fun getRecyclerView(): DragSelectRecyclerView {
        return binding.viewRefresh.rvRefresh
    }

    override fun getHeaderView(): ConstraintLayout {
        return binding.viewRefresh.viewOverHeader.clItem
    }

    /**
     * The label alternates between cancel and select depending on whether the group for
     * currentSelectedDate is fully selected. The tvSelect click handler in initClick compares its
     * text with R.string.select, so these two strings must stay in step with that check.
     */
    override fun updateOverHeaderView(showDate: String) {
        binding.viewRefresh.viewOverHeader.run {
            tvTime.text = showDate
            tvSelect.text =
                if (mAdapter.isThisGroupAllSelected(currentSelectedDate))
                    getString(R.string.cancel_select)
                else
                    getString(R.string.select)
        }
    }

    override fun updateItemSelectStatus(pos: Int, select: Boolean) {
        // Drag events are ignored unless drag selection is allowed; the last argument tells the
        // adapter whether positions follow the ungrouped ALL layout.
        if (allowDragSelect()) {
            mAdapter.updateThisSelectStatus(
                pos, select, currentSelectMode == SelectMode.ALL
            )
        }
    }

    override fun itemIsSelected(pos: Int): Boolean {
        // Reports false whenever drag selection is off, so the base class treats every position as
        // unselected.
        return if (allowDragSelect()) mAdapter.isThisPosSelected(
            pos, currentSelectMode == SelectMode.ALL
        ) else false
    }

    override fun currentInSelectMode(): Boolean {
        return mAdapter.selectMode
    }

    override fun bindRecyclerViewLayout(): RecyclerView {
        return binding.viewRefresh.rvRefresh
    }

    override fun bindRefreshLayout(): SmartRefreshLayout {
        return binding.viewRefresh.srlRefresh
    }

    override fun getRefreshViewModel(): MyBaseFileRefreshMoreViewModel<HybridFileEntity> {
        return viewModel
    }

    override fun startSmartRefresh() {
        // changeIfSelecting is also what onBackPressed calls to leave selection mode before a
        // reload starts.
        mAdapter.changeIfSelecting()
        showLoading()
    }

    override fun overSmartRefresh() {
        showComplete()
    }

    override fun getSelectedList(): List<HybridFileEntity> {
        return mAdapter.selectedFileList
    }

    override fun changIfSelecting() {
        mAdapter.changeIfSelecting()
    }

    override fun startSmartLoad() {
        showLoading()
    }

    override fun initView() {
        // initIntent must run before initTopView because the title reads mType. initRv assigns the
        // lateinit mAdapter, which the click handlers and overrides use later.
        super.initView()
        initIntent()
        initTopView()
        initRv()
        initClick()
    }

    private fun initIntent() {
        // Falls back to 1 (images) when the extra is missing.
        when (intent.getIntExtra("type_flag", 1)) {
            1 -> {
                mType = DratanexNasConstants.SERVER_TYPE_IMAGE
            }
            2 -> {
                mType = DratanexNasConstants.SERVER_TYPE_VIDEO
            }
        }
    }

    private fun initTopView() {
        binding.clTopNormal.run {
            clTopIconBase.visibility = View.VISIBLE
            // The else branch leaves the title empty for any mType other than image or video.
            tvTopIconTitle.text = when (mType) {
                DratanexNasConstants.SERVER_TYPE_IMAGE -> {
                    getString(R.string.image)
                }
                DratanexNasConstants.SERVER_TYPE_VIDEO -> {
                    getString(R.string.video)
                }
                else -> ""
            }
            ibTopIconLeft.visibility = View.VISIBLE
            ibTopIconRight.run {
                visibility = View.VISIBLE
                setImageResource(R.mipmap.icon_mainpage_transport)
            }
        }
        // The edit bar stays hidden until a selection starts, and updateSelectedView swaps it with
        // the normal bar.
        binding.clTopEdit.run {
            clTopBase.visibility = View.GONE
            tvTopBack.visibility = View.GONE
            tvTopLeft.visibility = View.VISIBLE
        }
        // The action layout stays hidden until updateBottomActionStatus sees at least one selected
        // item.
        binding.fileActionLayout.run {
            visibility = View.GONE
        }
    }

    private fun initRv() {
        // The callbacks handle, in order, selection changes, opening an item, a year click and a
        // month click.
        mAdapter = YearToDayAdapter(
            this, { selecting, selectedCount, selectMode, _ ->
                updateSelectedView(selecting, selectedCount, selectMode)
            }, { bean, list ->
                openFile(bean, list)
            }, { click ->
                clickYear = click
                // A year click switches to MONTH mode and keeps clickYear. Setting scrollToFirst
                // to false lets updateScrollPos scroll to that year's months instead of the top.
                currentSelectMode = SelectMode.MONTH
                scrollToFirst = false
                refreshData()
            }) { month, name ->
            when (mType) {
                // A month click opens MonthDayListActivity for that month with the matching media
                // type; nothing happens for any other mType.
                DratanexNasConstants.SERVER_TYPE_IMAGE -> {
                    MonthDayListActivity.launchPic(this, name, month)
                }
                DratanexNasConstants.SERVER_TYPE_VIDEO -> {
                    MonthDayListActivity.launchVideo(this, name, month)
                }
            }
        }
        binding.viewRefresh.rvRefresh.run {
            // mLayoutManager comes from the base class, which uses it for the sticky header and
            // scrollbar positions.
            layoutManager = mLayoutManager
            adapter = mAdapter
        }
    }


    /**
     * Highlights the tab for currentSelectMode. refreshData calls this only when refreshAll is
     * true.
     */
    private fun initSelectedView() {
        binding.viewYearDay.run {
            tvYear.isSelected = currentSelectMode == SelectMode.YEAR
            tvMonth.isSelected = currentSelectMode == SelectMode.MONTH
            tvDay.isSelected = currentSelectMode == SelectMode.DAY
            tvAll.isSelected = currentSelectMode == SelectMode.ALL
        }
    }

    private fun initClick() {
        binding.run {
            // Consume clicks on the sticky header so they don't reach the list below
            viewRefresh.viewOverHeader.clItem.clickThrottle {
            }
            clTopNormal.run {
                tvTopIconBack.clickThrottle {
                    finish()
                }
                ibTopIconLeft.clickThrottle {
                    when (mType) {
                        DratanexNasConstants.SERVER_TYPE_IMAGE -> {
                            IntentUtils.uploadPic(this@YearToDayActivity)
                        }
                        DratanexNasConstants.SERVER_TYPE_VIDEO -> {
                            IntentUtils.uploadVideo(this@YearToDayActivity)
                        }
                    }
                }
                ibTopIconRight.clickThrottle {
                    startActivity(TransportActivity::class.java)
                }
            }
            clTopEdit.run {
                tvTopLeft.clickThrottle {
                    onBackPressed()
                }
                // Toggles select-all; updateSelectedView sets this label from
                // mAdapter.allBeSelected().
                tvTopRight.setOnClickListener {
                    mAdapter.changeAll()
                }

            }

            fileActionLayout.onActionClickListener = onActionClickListener
            viewRefresh.viewOverHeader.tvSelect.setOnClickListener {
                // Passes true when the header reads "select", asking the adapter to select the
                // whole group; otherwise it clears that group.
                mAdapter.clickHeaderSelect(
                    binding.viewRefresh.viewOverHeader.tvSelect.text == getString(R.string.select),
                    currentSelectedDate
                )
            }
            viewYearDay.run {
                // Each tab ignores a click on the mode already shown. Switching modes clears
                // clickYear and sets scrollToFirst, so the new list opens at the top.
                tvYear.clickThrottle {
                    if (currentSelectMode != SelectMode.YEAR) {
                        currentSelectMode = SelectMode.YEAR
                        scrollToFirst = true
                        clickYear = null
                        refreshData()
                    }
                }
                tvMonth.clickThrottle {
                    if (currentSelectMode != SelectMode.MONTH) {
                        currentSelectMode = SelectMode.MONTH
                        scrollToFirst = true
                        clickYear = null
                        refreshData()
                    }
                }
                tvDay.clickThrottle {
                    if (currentSelectMode != SelectMode.DAY) {
                        currentSelectMode = SelectMode.DAY
                        scrollToFirst = true
                        clickYear = null
                        refreshData()
                    }
                }
                tvAll.clickThrottle {
                    if (currentSelectMode != SelectMode.ALL) {
                        currentSelectMode = SelectMode.ALL
                        scrollToFirst = true
                        clickYear = null
                        refreshData()
                    }
                }
            }
        }
    }

    override fun initData() {
        refreshData()
    }

    /**
     * Empties the shown list and the adapter's compare data so items from the previous mode don't
     * stay visible while the new load runs.
     */
    private fun clearPreData() {
        mShowList.clear()
        mAdapter.setCompareListData(mutableListOf(), mutableMapOf())
        mAdapter.submitShowListData(mShowList)
    }

    private fun refreshData(refreshAll: Boolean = true) {
        // Halts any ongoing fling before the list data is replaced.
        if (binding.viewRefresh.rvRefresh.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            binding.viewRefresh.rvRefresh.stopScroll()
        }
        mAdapter.changeIfSelecting()
        // The event bus path passes false, which keeps the current list, sticky header and tab
        // highlight on screen while the data reloads.
        if (refreshAll) {
            initStickAndBar()
            clearPreData()
            initSelectedView()
        }

        // Calls showComplete before showLoading so the loading state starts over.
        showComplete()
        showLoading()
        // Always queries from the root path "/" with the current media type and view mode.
        viewModel.loadRemoteFiles(
            "/", "", mType, currentSelectMode
        )
    }

    override fun observeData() {
        // A null or empty list leaves mDataList empty, and updateAdapter then hides the tab bar.
        viewModel.getMYearMonthResult().observe(this) {
            mDataList.clear()
            if (!it.list.isNullOrEmpty()) {
                mDataList.addAll(it.list!!)
            }
            updateAdapter()
        }

        viewModel.getMFileList().observe(this) {
            mDataList.clear()
            if (!it.isNullOrEmpty()) {
                mDataList.addAll(it)
            }
            updateAdapter()
        }

        // A change reported from the month list reloads the data without clearing what is on
        // screen.
        LiveEventBus.get("tag_month_list_item_changed", MonthListChanged::class.java)
            .observe(this){
                refreshData(false)
            }
    }

    private fun updateAdapter() {
        // The year, month, day and all tabs are hidden while there is no data.
        binding.viewYearDay.clYear.visibility =
            if (mDataList.isNullOrEmpty()) View.GONE else View.VISIBLE
        // combinedAdapterData builds compareListData, categoryMapList and mShowList from
        // mDataList, then runs this block.
        combinedAdapterData {
            mAdapter.setCompareListData(
                compareListData, categoryMapList
            )
            mAdapter.submitShowListData(
                mShowList
            )
            updateScrollPos()
        }
    }

    /**
     * scrollToFirst is consumed once and reset here. Only a year click made in MONTH mode scrolls
     * further.
     */
    private fun updateScrollPos(){
        if (scrollToFirst) {
            binding.viewRefresh.rvRefresh.scrollToPosition(0)
        }
        scrollToFirst = false
        if (clickYear != null) {
            if (currentSelectMode == SelectMode.MONTH) {
                val top =
                    DayUtil.getSelectYearCurrentMonthIndex(
                        clickYear!!,
                        mDataList as MutableList<YearMonthEntity>
                    )
                clickYear = null
                // The offset is firstTop plus one (itemTop + itemHeight) per preceding row. For
                // example, with firstTop 40, itemTop 10, itemHeight 200 and top 3, that is 40 +
                // 210 × 3 = 670 px. An index of 0 means no scroll.
                val height = if (top == 0) 0 else {
                    (firstTop + ((itemTop + itemHeight) * top)).toInt()
                }
                binding.viewRefresh.rvRefresh.scrollBy(0, height)
            }
        }
        // Cleared in every case so a stale year is never applied to a later load.
        clickYear = null
    }

    private fun updateSelectedView(selecting: Boolean, selectedCount: Int, selectMode: Int) {
        // Selecting shows the edit bar and hides the normal bar, and the reverse when selection
        // ends.
        binding.clTopEdit.clTopBase.visibility = if (selecting) View.VISIBLE else View.GONE
        binding.clTopNormal.clTopIconBase.visibility = if (selecting) View.GONE else View.VISIBLE
        binding.clTopEdit.tvTopTitle.text =
            String.format(
                getString(R.string.has_chosen_item_format),
                selectedCount.toString()
            )
        binding.clTopEdit.tvTopRight.text =
            if (mAdapter.allBeSelected()) getString(R.string.all_not_choose)
            else getString(R.string.choose_all)
        updateBottomActionStatus(selecting, selectedCount, selectMode)

    }

    override fun updateBottomActionStatus(selecting: Boolean, selectedCount: Int, selectMode: Int) {
        super.updateBottomActionStatus(selecting, selectedCount, selectMode)
        // setAction configures the actions for the given mode. The layout is visible only while
        // selecting with at least one item chosen.
        binding.fileActionLayout.setAction(selectMode)
        binding.fileActionLayout.visibility =
            if (selecting && selectedCount > 0) View.VISIBLE else View.GONE
    }

    private fun openFile(bean: HybridFileEntity, list: List<HybridFileEntity>) {
        // Directories open in the file activity. Other items are routed by their fileType.
        if (bean.isDirectory) {
            IntentUtils.startFileActivity(
                activity,
                1,
                bean.uuid,
                bean.f_name,
                true,
                bean.fileName
            )
        } else {
            if (bean.fileType == FileUtils.TYPE_IMAGE || bean.fileType == FileUtils.TYPE_GIF) {
                val imageListIndex = mutableListOf<HybridFileEntity>()
                // getImageList fills imageListIndex from the sibling list and returns the tapped
                // item's position. The viewer opens only when that list is non-empty.
                val index = FileUtils.getImageList(list, bean, imageListIndex)
                if (imageListIndex.size > 0) {
                    IntentUtils.playImage(
                        this, imageListIndex, index, false, 12
                    )
                }
            } else if (bean.fileType == FileUtils.TYPE_VIDEO) {
                IntentUtils.playVideo(this, bean)
            } else if (bean.fileType == FileUtils.TYPE_AUDIO) {
                IntentUtils.playAudio(this, bean)
            } else {
                IntentUtils.openFile(this, bean)
            }
        }
    }

    override fun detailTo() {
        // Reads the first selected item, so it needs a non-empty selection; the action layout is
        // shown only when selectedCount > 0.
        PlayerUtils.intentToFileDetail(this, getSelectedList()[0], 12)
    }


    /**
     * Set by the tab and year click handlers and consumed by updateScrollPos once the next load
     * has been applied.
     */
    private var scrollToFirst = false
    private var clickYear: Long? = null

    override fun onDestroy() {
        super.onDestroy()
        clickYear = null

    }

    override fun onBackPressed() {
        // The first back press leaves selection mode, and a later one finishes the activity.
        if (mAdapter.selectMode) {
            mAdapter.changeIfSelecting()
        } else {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_year_to_day
    }

    override fun getTitleId(): Int {
        return 0
    }
}
