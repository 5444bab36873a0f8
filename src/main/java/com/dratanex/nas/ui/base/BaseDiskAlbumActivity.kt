/*
 * Drives a shared album-style list screen for disk browsing: it turns `mDataList` into adapter
 * rows, offers drag-to-select for pictures and videos, and draws a draggable fast-scroll bar with
 * a date label. `combinedAdapterData` rebuilds the rows off the main thread and swaps them in on
 * the main thread. When every file is an image, GIF or video, it groups files by date into headers
 * plus four-column rows and records each row's pixel top in `itemOffsetMap`. The scroll listener,
 * the bar's touch handler and the grid scroll helpers then read those offsets and `maxRvHeight` to
 * map between bar position and list position. Subclasses supply the views and the selection state.
 */
package com.dratanex.nas.ui.base

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.dragselectrecyclerview.DragSelectReceiver
import com.afollestad.dragselectrecyclerview.DragSelectTouchListener
import com.dratanex.base.BaseAdapterItem
import com.dratanex.base.RecyclerViewHolder
import com.dratanex.base.utils.ContextUtils
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.baidu.base.BaseDiskRefreshMoreActivity
import com.dratanex.nas.ui.base.adapter.SelectDayCategoryItem
import com.dratanex.nas.ui.base.adapter.SelectDayItem
import com.dratanex.nas.ui.base.adapter.SelectFileItem
import com.dratanex.nas.utils.DayUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.MyGridLayoutManager
import com.dratanex.nas.utils.dpToPx
import com.dratanex.nas.widget.DragSelectRecyclerView
import com.dratanex.nas.widget.header.MySelectMultiDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

/**
 * Subclasses provide the list, header and scroll-bar views, and own per-item selection through the
 * abstract hooks.
 */
abstract class BaseDiskAlbumActivity<T, K> : BaseDiskRefreshMoreActivity<T, K>() {
    /*
     * 列表相关
     */
    protected var currentSelectedDate: String?=null
    /**
     * Its receiver reads `mShowList`, so drag selection covers adapter positions in the current
     * display list.
     */
    private var dragSelectTouchListener: DragSelectTouchListener? = null
    abstract val recyclerView: DragSelectRecyclerView
    abstract val headerView: ConstraintLayout
    /**
     * Set once a horizontal drag has started in the current gesture, so later move events do not
     * start another one.
     */
    private var isOpen = false
    /**
     * True while a drag selection is active; `setSelected` ignores callbacks until it is set.
     */
    private var movingInit = false
    private var downX = 0
    private var downY = 0
    /**
     * Selection state of the item where the drag began; dragged items are set to its opposite.
     */
    private var selectOrNot = true
    /**
     * Display rows in adapter order; in grid mode, date headers are interleaved with their files.
     */
    protected var mShowList = mutableListOf<BaseAdapterItem>()
    protected var mDataList = mutableListOf<Any>()
    protected var categoryMapList = mutableMapOf<String, MutableList<HybridFileEntity>>()
    /**
     * Grid mode only: maps an adapter position to that row's top edge in content pixels, as built
     * by `combinedAdapterData`.
     */
    internal val itemOffsetMap = mutableMapOf<Int, Int>()
    /**
     * True when the last non-empty data set held only images, GIFs and videos; this selects grid
     * layout, sticky headers and drag selection.
     */
    private var currentPageJustPicOrVideo = false
    private lateinit var mRVScrollListener: RecyclerView.OnScrollListener
    internal lateinit var myGridDecoration: MySelectMultiDecoration
    /**
     * Sizes in dp below are converted to pixels once in `initView`.
     */
    private val itemBottom = 22
    private var catePx = 0
    private var itemPx = 0
    private var pos = 0
    private var itemLineCount = 0
    private var categoryCount = 0
    private val categoryHeight = 42
    private val itemDayHeight = 93
    private var categoryWithItemBottomPx = 0
    /**
     * Total content height in pixels, computed from the grid layout; it stays zero outside grid
     * mode.
     */
    private var maxRvHeight = 0
    private var paddingBottomPx = 0
    /**
     * Bottom padding (dp) added to the visible extent when deciding whether the list is long
     * enough to need the bar.
     */
    private val rvPaddingBtm = 146
    private var rvPaddingBtmPx = 0

    /*
        滚动条相关参数
     */
    abstract val scrollBarDateView: TextView
    abstract val scrollBarView: ConstraintLayout
    private var firstTop = 0f
    private var itemHeight = 0f
    private var itemTop = 0f
    private var transX = 0f
    private var verticalScrollExtent = 0
    private var verticalScrollRange = 0
    private var dismissJob: Job? = null
    /**
     * Whether content exceeds the viewport; it is recomputed on each scroll-state change and gates
     * all bar behaviour.
     */
    private var canScroll = false
    /**
     * Used as the fade duration for both showing and hiding the bar.
     */
    private val rv_scrollBar_hide_duration = 200
    /**
     * Delay before an idle bar fades out.
     */
    private val rv_scrollBar_show_duration = 3000
    private var scrollBarPressed = false
    private var barTouchedLastY = 0f
    private var recyclerViewPressed = false
    protected lateinit var mLayoutManager: MyGridLayoutManager
    /**
     * The px fields must be filled before the helpers run. `initRvDecorationListener` creates
     * `mLayoutManager` and `myGridDecoration`, which later code uses as lateinit properties.
     */
    override fun initView() {
        super.initView()
        firstTop = dpToPx(8, this).toFloat()
        itemTop = dpToPx(20f, this).toFloat()
        itemHeight = dpToPx(188f, this).toFloat()
        transX = dpToPx(56f, this).toFloat()
        val categoryWithItemBottom = categoryHeight + itemBottom
        categoryWithItemBottomPx = dpToPx(categoryWithItemBottom, this)
        itemPx = dpToPx(itemDayHeight, this)
        catePx = dpToPx(categoryHeight, this)
        paddingBottomPx = dpToPx(itemBottom, this)
        rvPaddingBtmPx = dpToPx(rvPaddingBtm, this)
        initDragView()
        initRvDecorationListener()
        initRVScrollListener()
        initScrollBar()
    }

    /**
     * A horizontal swipe starts drag selection at the touched item. The library listener then
     * reports each crossed index to `setSelected`.
     */
    private fun initDragView() {
        dragSelectTouchListener = DragSelectTouchListener.create(
            this,
            object : DragSelectReceiver {
                override fun setSelected(index: Int, selected: Boolean) {
                    if (!allowDragSelect())return
                    if (index>=0&&movingInit) {
                        // Dragging from a selected item deselects the items crossed; dragging from
                        // an unselected item selects them.
                        updateItemSelectStatus(index, !selectOrNot)
                    }
                }

                override fun isSelected(index: Int): Boolean {
                    return if (!allowDragSelect()) false else itemIsSelected(index)
                }

                override fun isIndexSelectable(index: Int): Boolean {
                    return true
                }

                override fun getItemCount(): Int {
                    return mShowList.size
                }
            }) {
            hotspotOffsetBottom =
                ContextUtils.getDimension(R.dimen.drag_select_height_offset)
            hotspotHeight = ContextUtils.getDimension(R.dimen.drag_select_height)
            hotspotOffsetTop =
                ContextUtils.getDimension(R.dimen.drag_select_height_offset)
        }
        dragSelectTouchListener?.let {
            recyclerView.addOnItemTouchListener(it)
        }
        recyclerView.setDispatchTouchEventListener(object : DragSelectRecyclerView.DispatchTouchEventListener {
            override fun action(ev: MotionEvent) {
                when (ev.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = ev.x.toInt()
                        downY = ev.y.toInt()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val moveX = ev.x.toInt()
                        val moveY = ev.y.toInt()
                        val dirX = moveX - downX
                        if (!allowDragSelect())return
                        // The gesture must move more than 45 px sideways, and farther sideways
                        // than vertically, so vertical scrolling never starts a selection.
                        if (Math.abs(dirX)>45&&!isOpen&&Math.abs(moveX - downX)>Math.abs(moveY - downY)) {
                            val targetView = recyclerView.findChildViewUnder(moveX.toFloat(),moveY.toFloat())
                            targetView?.let {
                                // Assumes each child view's tag holds its adapter position as an
                                // Int.
                                val pos = it.tag as Int
                                isOpen = true
                                val holder = recyclerView.findViewHolderForLayoutPosition(pos)
                                if (holder is RecyclerViewHolder&&!movingInit) {
                                    selectOrNot = if (allowDragSelect()) itemIsSelected(pos) else false
                                    movingInit = true
                                    // Hands control to the library from the start index;
                                    // `movingInit` stays set until ACTION_UP or ACTION_CANCEL.
                                    dragSelectTouchListener?.setIsActive(true, pos)
                                }
                            }
                        }
                    }
                    // Clears the gesture flags so the next swipe can start a new selection.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        isOpen = false
                        movingInit = false

                    }
                }
            }

        })

    }

    private fun initRvDecorationListener() {
        mLayoutManager = MyGridLayoutManager(this, 4)
        // Date headers, non-day rows, and the empty case span all four columns; each
        // `SelectDayItem` takes one column, giving four thumbnails per row.
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The `mShowList.isEmpty()` check is evaluated before indexing, so an empty list
                // returns 4 instead of throwing.
                return if (mShowList.isNotEmpty() && mShowList!![position] is SelectDayCategoryItem || mShowList.isEmpty() || mShowList!![position] !is SelectDayItem) {
                    4
                } else {
                    1
                }
            }
        }
        // The decoration reports which date header is pinned. In grid mode this becomes the
        // current date, the bar label and the subclass's overhead header.
        myGridDecoration = object : MySelectMultiDecoration() {
            override fun updateCategoryHeader(categoryName: String) {
                if (showStick()) {
                    currentSelectedDate = categoryName
                    scrollBarDateView.text = categoryName
                    updateOverHeaderView(categoryName)
                }
            }
        }
    }

    private fun initRVScrollListener() {
        mRVScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // In grid mode, `verticalScrollRange` stays zero after `resetScrollInit`, so the
                // extent is re-read here. The precomputed `maxRvHeight` stands in for the range.
                canScroll = if (maxRvHeight != 0 && currentPageJustPicOrVideo) {
                    if (verticalScrollRange == 0) {
                        verticalScrollExtent = this@BaseDiskAlbumActivity.recyclerView.computeVerticalScrollExtent()
                    }
                    maxRvHeight > verticalScrollExtent + rvPaddingBtmPx
                } else {
                    // List mode caches range and extent once per data reset. Both must exceed the
                    // extent plus bottom padding before the bar is enabled.
                    if (verticalScrollExtent == 0 || verticalScrollRange == 0) {
                        verticalScrollRange = this@BaseDiskAlbumActivity.recyclerView.computeVerticalScrollRange()
                        verticalScrollExtent = this@BaseDiskAlbumActivity.recyclerView.computeVerticalScrollExtent()
                    }
                    verticalScrollRange > verticalScrollExtent + rvPaddingBtmPx
                }
                // An idle list schedules a delayed fade-out; any drag or fling shows the bar at
                // once.
                if (startScrollBar()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        execDismiss()
                    } else {
                        execShow()
                    }
                }
            }

            // Keeps the bar's y in step with the list on every scroll delta.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (startScrollBar()) {
                    changeBarPosition()
                }
            }
        }
        recyclerView.addOnScrollListener(mRVScrollListener)
    }

    private fun initScrollBar() {
        // A press shows the bar and expands the date label. Moves scroll the list by the finger's
        // raw-Y delta since the previous event, and release collapses the label and schedules
        // hiding.
        scrollBarView.setOnTouchListener { v, event ->
            if(startScrollBar()) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        scrollBarPressed = true
                        execShow()
                        updateDateView(true)
                        barTouchedLastY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val moveDisY = event.rawY - barTouchedLastY
                        moveListView(moveDisY)
                        updateDateView(true)
                        barTouchedLastY = event.rawY
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        scrollBarPressed = false
                        updateDateView(false)
                        execDismiss()
                    }
                }
            }
            // Returns true even when the bar is disabled, so touches on the bar never reach views
            // beneath it.
            true
        }
    }

    protected fun allowDragSelect():Boolean{
        return currentPageJustPicOrVideo
    }

    /**
     * With `remove` false, the decoration is removed before being re-added, so it is never
     * attached twice.
     */
    protected fun removeDecoration(remove: Boolean) {
        if (remove) {
            headerView.visibility = View.GONE
            recyclerView.removeItemDecoration(myGridDecoration)
        } else {
            if(showStick()){
                recyclerView.removeItemDecoration(myGridDecoration)
                recyclerView.addItemDecoration(myGridDecoration)
            }
        }
    }

    /**
     *更新悬浮view状态
     */
    internal fun updateHeaderViewVisible(){
        headerView.visibility = if (showStick()) View.VISIBLE else View.GONE
    }


    /**
     * Cancels any pending hide. A bar whose View is visible fades out with animation; otherwise
     * its alpha is set to zero at once.
     */
    protected fun resetBarStatus() {
        execCancelJob()
        updateScrollBar(if (scrollBarView?.visibility == View.VISIBLE) false else null)
    }

    /**
     * Builds all results into locals from a snapshot copy of `mDataList`, so the IO thread never
     * touches the activity's fields. The fields are replaced only on the main thread.
     */
    protected fun combinedAdapterData(submitCallBack:()->Unit) {
        val mShowList = mutableListOf<BaseAdapterItem>()
        val categoryMapList = mutableMapOf<String, MutableList<HybridFileEntity>>()
        val itemOffsetMap = mutableMapOf<Int, Int>()
        var maxRvHeight = 0
        var categoryCount = 0
        var itemLineCount = 0
        var pos = 0
        // Starts from the current mode, so an empty data set keeps the previous mode.
        var currentPageJustPicOrVideo = this@BaseDiskAlbumActivity.currentPageJustPicOrVideo
        val mDataList = this@BaseDiskAlbumActivity.mDataList.toMutableList()
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                if (mDataList.isNotEmpty()) {
                    // The cast assumes every element is a `HybridFileEntity`; grid mode needs
                    // every file to be an image, GIF or video.
                    currentPageJustPicOrVideo = (mDataList as MutableList<HybridFileEntity>).all { t ->
                        t.fileType == FileUtils.TYPE_IMAGE || t.fileType ==FileUtils.TYPE_GIF ||t.fileType ==FileUtils.TYPE_VIDEO
                    }
                    if (currentPageJustPicOrVideo) {
                        (mDataList as MutableList<HybridFileEntity>).groupBy {
                            it.date
                        }.onEach {
                            // `groupBy` keeps dates in first-seen order. Each group adds one
                            // header row followed by its files.
                            val gridCountList = DayUtil.getGridLastIndexList(it.value.size)
                            val categoryItemCount = it.value.size
                            // Header top equals earlier headers (each header plus its bottom gap)
                            // plus earlier thumbnail rows. For example, after one six-file group
                            // this is 1*(42+22)dp + 2*93dp, converted to px.
                            itemOffsetMap[pos] = categoryCount * categoryWithItemBottomPx + itemLineCount * itemPx
                            pos++
                            categoryMapList[it.key] = it.value.toMutableList()
                            mShowList.add(SelectDayCategoryItem(it.key, it.value.toMutableList()))
                            categoryCount++
                            it.value.forEachIndexed { index, file ->
                                val lineIndex = if (index < 4) 0 else index / 4
                                // `categoryCount` has already counted this header, so this is the
                                // item's own header height plus earlier gaps and rows. In a first
                                // group, indexes 0–3 sit at `catePx` and indexes 4–7 at `catePx +
                                // itemPx`.
                                itemOffsetMap[pos] = categoryCount * catePx + (itemLineCount + lineIndex) * itemPx + (categoryCount - 1) * paddingBottomPx
                                pos++
                                val bottomData = DayUtil.isBottomData(index, gridCountList.toMutableList())
                                mShowList.add(SelectDayItem(index, file,bottomData))
                            }
                            // Row count is the ceiling of size/4 with a minimum of one: 6 files
                            // give 6/4 = 1 plus 1 for the remainder, 2 rows; 4 files give 1 row.
                            val realItemSize = if (categoryItemCount <= 4) 1 else {
                                val realEndNum = if (categoryItemCount % 4 > 0) 1 else 0
                                categoryItemCount / 4 + realEndNum
                            }
                            itemLineCount += realItemSize
                        }
                        // Grid height uses the same formula as a header offset, so it equals where
                        // a further header would start.
                        maxRvHeight = categoryCount * categoryWithItemBottomPx + itemLineCount * itemPx
                    } else {
                        (mDataList as MutableList<HybridFileEntity>).forEach {
                            mShowList.add(SelectFileItem(it))
                        }
                    }
                }
                // Publishes everything on the main thread. The decoration gets the new rows before
                // the subclass submits them, and cached scroll metrics are cleared afterwards.
                withContext(Dispatchers.Main){
                    this@BaseDiskAlbumActivity.currentPageJustPicOrVideo = currentPageJustPicOrVideo
                    this@BaseDiskAlbumActivity.mShowList.clear()
                    this@BaseDiskAlbumActivity.mShowList.addAll(mShowList)
                    this@BaseDiskAlbumActivity.categoryMapList.clear()
                    this@BaseDiskAlbumActivity.categoryMapList.putAll(categoryMapList)
                    this@BaseDiskAlbumActivity.itemOffsetMap.clear()
                    this@BaseDiskAlbumActivity.itemOffsetMap.putAll(itemOffsetMap)
                    this@BaseDiskAlbumActivity.maxRvHeight = maxRvHeight
                    // Sticky headers are fed data only in grid mode; `updateHeaderViewVisible`
                    // hides the header view otherwise.
                    if(showStick()){
                        myGridDecoration.setDataList(this@BaseDiskAlbumActivity.mShowList)
                    }
                    updateHeaderViewVisible()
                    // The subclass submits `mShowList` to its adapter here.
                    submitCallBack()
                    resetScrollInit()
                }
            }
        }
    }

    /**
     * Returns `mDataList` itself under the file-entity cast, so callers see later changes.
     */
    protected  fun getCompareListData():List<HybridFileEntity>{
        return  mDataList as MutableList<HybridFileEntity>
    }

    internal fun showStick():Boolean{
        return currentPageJustPicOrVideo
    }

    abstract fun updateItemSelectStatus(pos: Int, select: Boolean)
    abstract fun itemIsSelected(pos: Int): Boolean
    abstract fun updateOverHeaderView(showDate:String?)

    /**
     * The long background and the date text appear only while the bar is pressed in grid mode;
     * otherwise the bar shows its short background with no label.
     */
    private fun updateDateView(show: Boolean) {
        val realShow = showScrollBar()&&showStick()
        scrollBarView!!.setBackgroundResource(if (show&&realShow)R.mipmap.bg_scroll_bar_long
        else R.mipmap.bg_scroll_bar_short)
        scrollBarDateView!!.visibility = if(show&&realShow) View.VISIBLE else View.GONE
    }

    private fun showScrollBar():Boolean{
        return true
    }

    /**
     * Any bar action needs data and content taller than the viewport.
     */
    private fun startScrollBar(): Boolean {
        return mDataList.isNotEmpty() && canScroll
    }

    internal fun resetScrollInit() {
        verticalScrollRange = 0
        verticalScrollExtent = 0
    }

    protected fun execShow() {
        execCancelJob()
        lifecycleScope?.launchWhenCreated { updateScrollBar(true) }
    }

    /**
     * While the bar is held the bar stays up. Otherwise a job waits 3000 ms, then fades the bar
     * over 200 ms; a new show or dismiss cancels that job first.
     */
    protected fun execDismiss() {
        execCancelJob()
        if (scrollBarPressed || recyclerViewPressed) return
        dismissJob =
            lifecycleScope.launchWhenCreated {
                // `delay` throws on cancellation; the `isActive` check guards the call after it.
                delay(rv_scrollBar_show_duration.toLong())
                if (isActive) {
                    updateScrollBar(false)
                }
            }
    }

    private fun execCancelJob() {
        dismissJob?.let {
            if (it.isActive) dismissJob!!.cancel()
            dismissJob = null
        }
    }

    /**
     * `null` hides the bar instantly with no animation; `false` fades it out and slides it back to
     * its resting x.
     */
    private fun updateScrollBar(show: Boolean?) {
        when(show){
            null->{
                scrollBarView.alpha = 0f
            }
            true->{
                // Animates in whenever the bar is not fully shown, sliding left by transX, so a
                // running fade-out is reversed and repeated calls on a visible bar do nothing.
                if (scrollBarView.alpha < 1f) {
                    scrollBarView.animate().apply {
                        duration = rv_scrollBar_hide_duration.toLong()
                        alpha(1f)
                        translationX(-transX)
                    }
                }
            }
            // Runs even when already hidden; the animator simply targets the same values.
            false->{
                scrollBarView.animate().apply {
                    duration = rv_scrollBar_hide_duration.toLong()
                    alpha(0f)
                    translationX(0f)
                }
            }
        }
    }

    /**
     * List-mode fast scroll: converts a bar movement into a content movement in proportion to the
     * two spare distances.
     */
    private fun moveListView(dY: Float) {
        if (currentPageJustPicOrVideo) {
            moveListViewGrid(dY)
            return
        }
        verticalScrollRange = recyclerView.computeVerticalScrollRange()
        verticalScrollExtent = recyclerView.computeVerticalScrollExtent()
        // For example, range 5000, extent 1000 and bar 200 give 4000/800 = 5, so a 10 px finger
        // move scrolls 50 px.
        val recyclerViewScrollDistance = verticalScrollRange - verticalScrollExtent
        val scrollBarSpareDistance = verticalScrollExtent - scrollBarView!!.height
        val moveDistance: Int = if (scrollBarSpareDistance != 0) (recyclerViewScrollDistance * 1f / scrollBarSpareDistance * dY).toInt() else 0
        if (moveDistance == 0) return
        // Moves shorter than one screen use a plain `scrollBy`. Longer moves jump by item count,
        // so views that were never laid out need not be scrolled through.
        if (abs(moveDistance) < verticalScrollExtent) {
            recyclerView!!.scrollBy(0, moveDistance)
            return
        }
        val layoutManager = recyclerView!!.layoutManager as LinearLayoutManager
        val now = layoutManager.findFirstVisibleItemPosition()
        val view =recyclerView.layoutManager?.findViewByPosition(now)
        val top = view?.top?:0
        val height = (view?.bottom?:0) - top
        val listSize = mDataList!!.size
        // This uses the first visible view's height as a uniform row height. A 2500 px move over
        // 200 px rows gives 12 positions ahead, with the 100 px remainder passed as a negative
        // offset, clamped to the list bounds.
        val realPos = now + moveDistance / height
        val distance = moveDistance % height
        (recyclerView!!.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(if (realPos >= listSize) listSize - 1 else if (realPos < 0) 0 else realPos,-distance)
        changeBarPosition()
    }

    /**
     * Maps the list offset to the bar's y: (extent − bar height) × offset / (range − extent). With
     * the numbers above and offset 2000 this gives 800 × 2000 / 4000 = 400.
     */
    private fun changeBarPosition() {
        if (currentPageJustPicOrVideo) {
            changeBarPositionGrid()
            return
        }
        verticalScrollRange = recyclerView!!.computeVerticalScrollRange()
        verticalScrollExtent = recyclerView!!.computeVerticalScrollExtent()
        val move = recyclerView!!.computeVerticalScrollOffset()
        val recyclerViewSpareDistance: Int = verticalScrollRange - verticalScrollExtent
        val scrollBarSpareDistance: Int = verticalScrollExtent - scrollBarView!!.height
        // A zero spare range pins the bar at the top instead of dividing by zero.
        val scrollBarRealMoveDistance = if (recyclerViewSpareDistance != 0) scrollBarSpareDistance * move.toFloat() / recyclerViewSpareDistance else 0f
        scrollBarView!!.y = scrollBarRealMoveDistance
    }


    /**
     * Grid fast scroll uses `maxRvHeight` instead of the measured range, since the grid's computed
     * range need not match the real mixed row heights.
     */
    private fun moveListViewGrid(dY: Float) {
        verticalScrollExtent = recyclerView!!.computeVerticalScrollExtent()
        val recyclerViewScrollDistance: Int = maxRvHeight - verticalScrollExtent
        val scrollBarSpareDistance: Int = verticalScrollExtent - scrollBarView!!.height
        // A zero spare distance for the bar produces no movement.
        val moveDistance: Int = if (scrollBarSpareDistance != 0) (recyclerViewScrollDistance * 1f / scrollBarSpareDistance * dY).toInt() else 0
        val allMoveY = getRvScrollY() + moveDistance
        // Picks the last position whose stored top is at or above the target y: with tops {0, 100,
        // 200, 300}, a target of 250 picks the position at 200.
        val realMoveIndex = itemOffsetMap!!.filter { it.value <= allMoveY }.toSortedMap().takeIf { it.isNotEmpty() }?.lastKey() ?: 0
        // Scrolling to that position with the negated remainder lands the view exactly at the
        // target pixel.
        val realMoveY = itemOffsetMap!![realMoveIndex] ?: 0
        val distance = allMoveY - realMoveY //偏差
        (recyclerView!!.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(realMoveIndex,-distance)
        changeBarPositionGrid()
    }


    /**
     * Same mapping as `changeBarPosition`, but it takes the current offset from `itemOffsetMap`
     * and the total from `maxRvHeight`.
     */
    private fun changeBarPositionGrid() {
        verticalScrollExtent = recyclerView!!.computeVerticalScrollExtent()
        val allMoveY = getRvScrollY()
        val recyclerViewSpareDistance = maxRvHeight - verticalScrollExtent
        val scrollBarSpareDistance = verticalScrollExtent - scrollBarView!!.height
        val scrollBarRealMoveDistance = if (recyclerViewSpareDistance != 0) scrollBarSpareDistance * allMoveY.toFloat() / recyclerViewSpareDistance else 0f
        scrollBarView!!.y = scrollBarRealMoveDistance
    }

    /**
     * Estimates the grid's scroll offset from the first visible row's stored top minus its current
     * y. A row stored at 500 and drawn at y = −30 gives 530.
     */
    private fun getRvScrollY(): Int {
        val layoutManager = recyclerView!!.layoutManager as LinearLayoutManager
        val now = layoutManager.findFirstVisibleItemPosition()
        val view = recyclerView!!.layoutManager?.findViewByPosition(now)
        val nowY = view?.y?.toInt()?:0
        val suoyinMove = itemOffsetMap!![now]?:0
        // Returns zero when the position or its offset is missing, for example outside grid mode.
        return suoyinMove - nowY
    }

    /**
     * Cancels the pending hide job so it cannot touch views after destruction, then clears the
     * cached maps and tells the decoration to release its state.
     */
    override fun onDestroy() {
        super.onDestroy()
        execCancelJob()
        currentSelectedDate = null
        categoryMapList.clear()
        itemOffsetMap.clear()
        myGridDecoration.onDestory()
    }
}
