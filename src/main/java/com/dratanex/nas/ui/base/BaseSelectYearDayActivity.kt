/*
 * Builds a list of year, month, day-grouped or flat file items from mDataList for an activity
 * subclass, and runs drag-to-select, a sticky date header and a draggable fast-scroll bar over
 * that list. combinedAdapterData turns mDataList into mShowList according to currentSelectMode,
 * and records in itemOffsetMap the pixel top of each position and in maxRvHeight the full content
 * height. The scroll listener and the bar's touch handler both use those cached offsets to turn a
 * scroll position into a bar position and back. initView must run first, because it sets the pixel
 * sizes and creates the layout manager, the decoration and the listeners that initStickAndBar
 * later attaches. Subclasses supply the views, the selection state and the header update.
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
import com.dratanex.business_app.appmodel.YearMonthEntity
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.file_manager.MyBaseFileActivity
import com.dratanex.nas.ui.base.adapter.SelectDayCategoryItem
import com.dratanex.nas.ui.base.adapter.SelectDayItem
import com.dratanex.nas.ui.base.adapter.SelectMonthItem
import com.dratanex.nas.ui.base.adapter.SelectYearItem
import com.dratanex.nas.utils.DayUtil
import com.dratanex.nas.utils.MyGridLayoutManager
import com.dratanex.nas.utils.SelectMode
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
 * Type parameter K is only passed through to MyBaseFileActivity; the subclass decides the list
 * contents through mDataList and currentSelectMode.
 */
abstract class BaseSelectYearDayActivity<K> : MyBaseFileActivity<K>() {

    /**
     * Total content height in pixels, rebuilt by combinedAdapterData; 0 until a build has produced
     * items, in which case scroll checks fall back to the RecyclerView's own measured range.
     */
    internal var maxRvHeight = 0
    protected var firstTop = 0f//第一条距离顶部的距离
    protected var itemTop = 0f//每条数据上下间距
    protected var itemHeight = 0f//条目自身高度
    /**
     * Row height of a day grid, used as the step between rows of four items in the offset maths.
     */
    internal var itemPx = 0//日条目自身高度
    /**
     * Height of a day category header plus the gap under its group, added once per category when
     * computing offsets and maxRvHeight.
     */
    internal var categoryWithItemBottomPx = 0
    /**
     * These four constants are dp sizes; initView passes them through dpToPx into the matching Px
     * fields.
     */
    private val categoryHeight = 42
    private val itemBottom = 22
    private val itemDayHeight = 93
    private val rvPaddingBtm = 146
    private var rvPaddingBtmPx = 0
    /**
     * Horizontal distance the scroll bar slides left when it is shown and back when it is hidden.
     */
    private var transX = 0f
    internal var catePx = 0

    /**
     * Runs the lambda that matches currentSelectMode; any mode outside the four runs nothing.
     */
    internal fun execSelectMode(
        year: () -> Unit,
        month: () -> Unit,
        day: () -> Unit,
        all: () -> Unit
    ) {
        when (currentSelectMode) {
            SelectMode.YEAR -> year()
            SelectMode.MONTH -> month()
            SelectMode.DAY -> day()
            SelectMode.ALL -> all()
            else -> {}
        }
    }

    /**
     * Pixel sizes must be set before the listeners are built, since the offset maths and the bar
     * slide read them.
     */
    override fun initView() {
        super.initView()
        firstTop = dpToPx(8, this@BaseSelectYearDayActivity).toFloat()
        itemTop = dpToPx(20f, this@BaseSelectYearDayActivity).toFloat()
        itemHeight = dpToPx(188f, this@BaseSelectYearDayActivity).toFloat()
        transX = dpToPx(56f, this@BaseSelectYearDayActivity).toFloat()
        categoryWithItemBottomPx = dpToPx(categoryHeight + itemBottom, this@BaseSelectYearDayActivity)
        itemPx = dpToPx(itemDayHeight, this@BaseSelectYearDayActivity)
        catePx = dpToPx(categoryHeight, this@BaseSelectYearDayActivity)
        paddingBottomPx = dpToPx(itemBottom, this@BaseSelectYearDayActivity)
        rvPaddingBtmPx = dpToPx(rvPaddingBtm, this@BaseSelectYearDayActivity)

        initDragView()

        //初始化顶部分组
        initRvDecorationListener()

        //初始化
        initRVScrollListener()

        //初始化scrollBar
        initScrollBar()
    }

    /**
     * isOpen and movingInit last for one touch gesture and are cleared on ACTION_UP or
     * ACTION_CANCEL, so a drag selection can start at most once per gesture.
     */
    private var isOpen = false
    private var movingInit = false
    /**
     * Selection state of the item where the drag began; every item the drag passes is set to its
     * opposite.
     */
    private var selectOrNot = true
    private var downX = 0
    private var downY = 0
    private var dragSelectTouchListener: DragSelectTouchListener? = null
    /**
     * Wires the drag-select library to mShowList and the subclass's selection methods, and starts
     * it from a mostly horizontal swipe seen in the RecyclerView's dispatched touch events.
     */
    private fun initDragView() {
        dragSelectTouchListener = DragSelectTouchListener.create(this, object : DragSelectReceiver {
            override fun isIndexSelectable(index: Int): Boolean {
                return true
            }

            override fun getItemCount(): Int {
                return mShowList.size
            }

            // The library's selected flag is not used: each index gets the inverse of selectOrNot,
            // so a drag that starts on a selected item clears the range and one that starts on an
            // unselected item selects it.
            override fun setSelected(index: Int, selected: Boolean) {
                if (!allowDragSelect()) return
                if (index < 0 || !movingInit) return
                updateItemSelectStatus(index, !selectOrNot)
            }

            override fun isSelected(index: Int): Boolean {
                return if (!allowDragSelect()) false else itemIsSelected(index)
            }
        }) {
            // Sizes of the edge zones where the library auto-scrolls during a drag, read from
            // dimension resources.
            hotspotOffsetBottom = ContextUtils.getDimension(R.dimen.drag_select_height_offset)
            hotspotHeight = ContextUtils.getDimension(R.dimen.drag_select_height)
            hotspotOffsetTop = ContextUtils.getDimension(R.dimen.drag_select_height_offset)
        }

        dragSelectTouchListener?.let {
            getRecyclerView().addOnItemTouchListener(it)
        }

        // Touches are read at dispatch time, before child views handle them, so the down point is
        // known even when an item consumes the event.
        getRecyclerView().setDispatchTouchEventListener(object :
            DragSelectRecyclerView.DispatchTouchEventListener {
            override fun action(ev: MotionEvent) {
                when (ev.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = ev.x.toInt()
                        downY = ev.y.toInt()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val x = ev.x.toInt()
                        val y = ev.y.toInt()
                        val dx = x - downX
                        if (!allowDragSelect()) return
                        // The drag starts only once the finger has moved more than 45 pixels
                        // sideways and farther sideways than vertically, so a normal vertical
                        // scroll never begins a selection.
                        if (abs(dx) > 45 && !isOpen && (abs(x - downX) > abs(y - downY))) {
                            val view = getRecyclerView().findChildViewUnder(x.toFloat(),
                                y.toFloat())
                            if (view != null) {
                                // The child's tag is taken as its adapter position, so it must be
                                // an Int set by the adapter.
                                val position = view.tag as Int
                                isOpen = true
                                if (getRecyclerView().findViewHolderForLayoutPosition(position) is RecyclerViewHolder) {
                                    if (!movingInit) {
                                        selectOrNot =
                                            if (allowDragSelect()) itemIsSelected(position) else
                                                false
                                        movingInit = true
                                        // Activates the library anchored at the touched position;
                                        // later setSelected calls arrive as the finger moves.
                                        dragSelectTouchListener?.setIsActive(true, position)
                                    }
                                }
                            }
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        isOpen = false
                        movingInit = false
                    }
                }
            }
        })
    }

    internal var pos = 0
    internal var itemOffsetMap: MutableMap<Int, Int> = LinkedHashMap()
    protected lateinit var mLayoutManager: MyGridLayoutManager
    internal var paddingBottomPx = 0
    /**
     * Sets up a four-span grid and the sticky header decoration; both read mShowList when they are
     * called, not when they are created.
     */
    private fun initRvDecorationListener() {
        mLayoutManager = MyGridLayoutManager(this@BaseSelectYearDayActivity, 4).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Category headers and any item that is not a day item fill the whole row of 4
                    // spans, and day items take 1, so four day items share a row; this matches the
                    // index / 4 row maths in combinedAdapterData. An empty list returns 4.
                    return if ((mShowList.isNotEmpty() && mShowList[position] is SelectDayCategoryItem) || (mShowList.isEmpty() || mShowList[position] !is SelectDayItem)) 4 else 1
                }
            }
        }
        myGridDecoration = object : MySelectMultiDecoration() {
            // Called by the decoration as the top group changes; outside DAY mode it returns
            // without changing currentSelectedDate or the bar label.
            override fun updateCategoryHeader(categoryName: String) {
                if (!showStick()) return
                currentSelectedDate = categoryName
                getScrollBarDateView().text = categoryName
                updateOverHeaderView(categoryName)
            }
        }
    }


    private var canScroll = false
    private var verticalScrollRange = 0
    private var verticalScrollExtent = 0
    private lateinit var mRVScrollListener: RecyclerView.OnScrollListener
    /**
     * Decides once per scroll-state change whether the content is tall enough to scroll, then
     * shows the bar while moving and schedules its hiding when idle.
     */
    private fun initRVScrollListener() {
        mRVScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int,
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // When a build has set maxRvHeight it stands for the content height; otherwise the
                // RecyclerView's measured range is used. Measured values stay cached until
                // resetScrollInit zeroes them.
                if (maxRvHeight != 0) {
                    if (verticalScrollRange == 0) {
                        verticalScrollExtent = getRecyclerView().computeVerticalScrollExtent()
                    }
                    // Scrolling counts only when the content exceeds the visible height plus the
                    // bottom padding, e.g. content 1500, extent 1000 and padding 146 gives true,
                    // but content 1100 gives false.
                    canScroll = maxRvHeight > verticalScrollExtent + rvPaddingBtmPx
                } else {
                    if (verticalScrollExtent == 0 || verticalScrollRange == 0) {
                        verticalScrollRange = getRecyclerView().computeVerticalScrollRange()
                        verticalScrollExtent = getRecyclerView().computeVerticalScrollExtent()
                    }
                    canScroll = verticalScrollRange > verticalScrollExtent + rvPaddingBtmPx
                }

                if (!startScrollBar()) return
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> execDismiss()
                    else -> execShow()
                }

            }

            // Keeps the bar in step with every scroll movement, whether from a fling or from
            // moveListView.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!startScrollBar()) return
                changeBarPosition()
            }
        }
    }


    private var barTouchedLastY = 0f
    private var scrollBarPressed = false
    /**
     * Dragging the bar scrolls the list; the listener always returns true, so the bar view
     * consumes all its touches even when the bar is disabled.
     */
    private fun initScrollBar() {
        getScrollBarView().setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                if (!startScrollBar()) return true
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        scrollBarPressed = true
                        execShow()
                        updateDateView(true)
                        // rawY is screen-based, so the delta is not affected by the bar view
                        // moving under the finger.
                        barTouchedLastY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dY = event.rawY - barTouchedLastY
                        moveListView(dY)
                        updateDateView(true)
                        barTouchedLastY = event.rawY
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        scrollBarPressed = false
                        updateDateView(false)
                        execDismiss()
                    }
                }
                return true
            }
        })
    }

    /**
     * Each registration is removed before it is added, so repeated calls leave the decoration and
     * the scroll listener attached at most once.
     */
    protected fun initStickAndBar() {
        //粘贴导航头部
        getRecyclerView().removeItemDecoration(myGridDecoration)
        if (showStick()) {
            getRecyclerView().addItemDecoration(myGridDecoration)
        }
        //滚动监听
        getRecyclerView().removeOnScrollListener(mRVScrollListener)
        if (showScrollBar()) {
            getRecyclerView().addOnScrollListener(mRVScrollListener)
        }
        if (!showScrollBar()) {
            execCancelJob()
            if (getScrollBarView().visibility == View.VISIBLE) {
                updateScrollBar(false)
            } else {
                updateScrollBar(null)
            }
        } else {
            updateScrollBar(null)
        }
        getHeaderView().visibility = View.GONE
    }


    /**
     * Date label of the group now at the top, set by the decoration in DAY mode.
     */
    protected var currentSelectedDate: String? = null
    private lateinit var myGridDecoration: MySelectMultiDecoration
    var mShowList: MutableList<BaseAdapterItem> = mutableListOf()
        protected set

    var mDataList: MutableList<Any> = mutableListOf()
        protected set

    protected var currentSelectMode = SelectMode.DAY

    /**
     * Gives the file list only in ALL or DAY mode, where mDataList holds HybridFileEntity items;
     * in other modes it returns an empty list.
     */
    val compareListData: List<HybridFileEntity>
        get() {
            if (currentSelectMode != SelectMode.ALL && currentSelectMode != SelectMode.DAY) return mutableListOf()
            return mDataList as MutableList<HybridFileEntity>
        }

    /**
     * Drag selection works only for file grids (ALL or DAY) and only while the subclass reports
     * selection mode.
     */
    protected fun allowDragSelect(): Boolean {
        return (currentSelectMode == SelectMode.ALL || currentSelectMode == SelectMode.DAY) && currentInSelectMode()
    }

    /**
     * The sticky date header and the long date-showing bar are used only in DAY mode.
     */
    internal fun showStick(): Boolean {
        return currentSelectMode == SelectMode.DAY
    }

    internal fun updateHeaderViewVisible() {
        getHeaderView().visibility = if (showStick()) View.VISIBLE else View.GONE
    }

    /**
     * Files grouped by their date key in first-seen order, rebuilt for DAY mode.
     */
    var categoryMapList: MutableMap<String, MutableList<HybridFileEntity>> = LinkedHashMap()
        protected set
    internal var categoryCount = 0
    internal var itemLineCount = 0

    /**
     * Rebuilds mShowList, the offset cache and maxRvHeight from mDataList for the current mode,
     * then runs submitCallBack so the subclass can hand mShowList to its adapter.
     */
    fun combinedAdapterData(submitCallBack: () -> Unit) {
        mShowList.clear()
        categoryMapList.clear()
        itemOffsetMap.clear()
        maxRvHeight = 0
        categoryCount = 0
        itemLineCount = 0
        pos = 0
        // The lists are cleared synchronously before the build. The build runs on the main
        // thread, and the UI callback runs on Main only after it finishes.
        lifecycleScope.launch {
            withContext(Dispatchers.Main.immediate) {
                if (mDataList.isNotEmpty()) {
                    execSelectMode(
                        {
                            // Year and month modes use fixed-height cards: the offset of card n is
                            // firstTop + (itemHeight + itemTop) * n. Taking firstTop 8, itemHeight
                            // 188 and itemTop 20, three cards start at 8, 216 and 424.
                            for ((index, entity) in (mDataList as MutableList<YearMonthEntity>).withIndex()) {
                                //设置缓存减少遍历
                                itemOffsetMap[index] = (firstTop + (itemHeight + itemTop) * index).toInt()
                                mShowList.add(SelectYearItem(entity))
                            }
                            val count = mDataList.size
                            if (mDataList.isNotEmpty()) {
                                // Three cards with the same sizes give 8 + 188 * 3 + 20 * 2 = 612,
                                // since a gap lies only between cards.
                                maxRvHeight = (firstTop + itemHeight * count + itemTop * (count - 1)).toInt()
                            }
                        },
                        {
                            for ((index, entity) in (mDataList as MutableList<YearMonthEntity>).withIndex()) {
                                //设置缓存减少遍历
                                itemOffsetMap[index] = (firstTop + (itemHeight + itemTop) * index).toInt()
                                mShowList.add(SelectMonthItem(entity))
                            }
                            val count = mDataList.size
                            if (mDataList.isNotEmpty()) {
                                maxRvHeight = (firstTop + itemHeight * count + itemTop * (count - 1)).toInt()
                            }
                        },
                        {
                            // The map keeps the first-seen order of dates, so groups appear in the
                            // order their first file has in mDataList.
                            val temMap = mutableMapOf<String, MutableList<HybridFileEntity>>()
                            val allShowFileList: MutableList<HybridFileEntity> = mutableListOf()
                            allShowFileList.addAll(mDataList as MutableList<HybridFileEntity>)

                            for (hybridFileEntity in allShowFileList) {
                                val list = temMap[hybridFileEntity.date] ?: mutableListOf()
                                list.add(hybridFileEntity)
                                temMap[hybridFileEntity.date] = list
                            }
                            for (entry in temMap) {
                                //当前组图片组尾角标元素
                                val imageList = entry.value
                                val gridLastIndexList = DayUtil.getGridLastIndexList(imageList.size)

                                val itemCount = imageList.size
                                // A header's top is the sum of the earlier headers with their gaps
                                // and the earlier rows. With catePx 42, paddingBottomPx 22 and
                                // itemPx 93, a second group after a 6-file group starts at 64 + 2
                                // * 93 = 250.
                                itemOffsetMap[pos++] = categoryCount * categoryWithItemBottomPx + itemLineCount * itemPx

                                categoryMapList[entry.key] = imageList.toMutableList()
                                val imageMutableList = imageList.toMutableList()
                                mShowList.add(SelectDayCategoryItem(entry.key, imageMutableList))
                                //每栏标签加行数
                                ++categoryCount
                                for ((index, date) in imageList.toMutableList().withIndex()) {

                                    // Items in this group sit one catePx below the header, plus
                                    // their row within the group. In the same example the second
                                    // group's fifth file (index 4) starts at 2 * 42 + (2 + 1) * 93
                                    // + 22 = 385.
                                    itemOffsetMap[pos++] = categoryCount * catePx + (itemLineCount + if (index < 4) 0 else index / 4) * itemPx + (categoryCount - 1) * paddingBottomPx

                                    val isBottom = DayUtil.isBottomData(index, gridLastIndexList.toMutableList())
                                    mShowList.add(SelectDayItem(index, date, isBottom))
                                }
                                // Adds the group's row count, at least one: 3 files give 1 row, 6
                                // give 2 and 8 give 2.
                                itemLineCount += if (itemCount > 4) (itemCount / 4 + (if (itemCount % 4 <= 0) 0 else 1)) else 1
                            }
                            // E.g. two groups of 6 and 3 files give 64 * 2 + 93 * 3 = 407.
                            maxRvHeight = categoryWithItemBottomPx * categoryCount + itemPx * itemLineCount
                        },
                        {
                            for ((index, entity) in (mDataList as MutableList<HybridFileEntity>).withIndex()) {
                                // A flat grid with no headers, so index 9 lies in row 2 at 2 *
                                // itemPx, and indices 0 to 3 lie at 0.
                                itemOffsetMap[pos++] = (if (index < 4) 0 else index / 4) * itemPx
                                mShowList.add(SelectDayItem(index, entity, false))
                            }
                            val itemCount = mDataList.size
                            // Rounds up to whole rows: 9 files give 3 rows, and an empty list
                            // gives 0.
                            itemLineCount = if (itemCount != 0) (itemCount / 4 + (if (itemCount % 4 <= 0) 0 else 1)) else 0
                            maxRvHeight = itemLineCount * itemPx
                        }
                    )
                }
                // The decoration reads group headers from mShowList, so it gets the list only when
                // it is in use.
                if (showStick()) {
                    myGridDecoration.setDataList(mShowList)
                }
                withContext(Dispatchers.Main) {
                    updateHeaderViewVisible()
                    submitCallBack()
                    // Zeroes the cached scroll measures so the next scroll-state change measures
                    // the new content.
                    resetScrollInit()
                }
            }
        }
    }

    private fun showScrollBar(): Boolean {
        return true
    }

    abstract fun updateOverHeaderView(showDate: String)


    abstract fun currentInSelectMode(): Boolean
    abstract fun itemIsSelected(pos: Int): Boolean
    abstract fun updateItemSelectStatus(pos: Int, select: Boolean)
    abstract fun getScrollBarView(): ConstraintLayout
    abstract fun getScrollBarDateView(): TextView
    abstract fun getHeaderView(): ConstraintLayout
    abstract fun getRecyclerView(): DragSelectRecyclerView


    /**
     * In DAY mode, while the bar is pressed, it shows the long background with the date label;
     * otherwise it shows the short background and hides the label.
     */
    private fun updateDateView(visi: Boolean) {
        getScrollBarView().setBackgroundResource(if (visi && showStick()) R.mipmap.bg_scroll_bar_long else R.mipmap.bg_scroll_bar_short)
        getScrollBarDateView().visibility = if (visi && showStick()) View.VISIBLE else View.GONE
    }

    private var recyclerViewPressed = false
    private var dismissJob: Job? = null

    /**
     * The bar reacts only when there is data and the last check found the content scrollable.
     */
    private fun startScrollBar() = mDataList.isNotEmpty() && canScroll

    internal fun resetScrollInit() {
        verticalScrollRange = 0
        verticalScrollExtent = 0
    }


    /**
     * Cancels any pending hide so it cannot fade the bar right after this show.
     */
    protected fun execShow() {
        execCancelJob()
        lifecycleScope.launchWhenCreated {
            updateScrollBar(true)
        }
    }


    /**
     * A new hide always replaces the old one; while either pressed flag is set nothing is
     * scheduled. Otherwise the bar fades 3000 ms later unless another show or hide cancels the job
     * first.
     */
    protected fun execDismiss() {
        execCancelJob()
        if (scrollBarPressed || recyclerViewPressed) {
            return
        } else {
            dismissJob = lifecycleScope.launchWhenCreated {
                delay(3000)
                if (isActive) {
                    updateScrollBar(false)
                }
            }
        }
    }

    private fun execCancelJob() {
        dismissJob?.let { job ->
            if (job.isActive) {
                job.cancel()
            }
        }
        dismissJob = null
    }

    /**
     * true fades in and slides left by transX, false fades out and slides back, and null hides the
     * bar at once without changing its position.
     */
    private fun updateScrollBar(show: Boolean?) {
        when (show) {
            true -> {
                // Animates whenever the bar is not fully shown, so a running fade-out is reversed.
                // A fully visible bar is left as is.
                if (getScrollBarView().alpha == 1f) return
                getScrollBarView().animate().apply {
                    duration = 200
                    alpha(1f)
                    translationX(-transX)
                }
            }
            false -> {
                getScrollBarView().animate().apply {
                    duration = 200
                    alpha(0f)
                    translationX(0f)
                }
            }
            null -> {
                getScrollBarView().alpha = 0f
            }
        }

    }

    /**
     * Turns a finger movement on the bar into a list scroll by the ratio of scrollable content to
     * the bar's travel. E.g. maxRvHeight 5000, extent 1000 and bar height 200 give 4000 / 800, so
     * a 10 pixel drag scrolls 50.
     */
    private fun moveListView(dY: Float) {
        val recyclerViewHeight = getRecyclerView().computeVerticalScrollExtent()
        verticalScrollExtent = recyclerViewHeight
        val totalHeight = maxRvHeight - recyclerViewHeight
        val barSideHeight =
            verticalScrollExtent - getScrollBarView().height //两者高度差异有关
        // When the bar is as tall as the visible area, the bar has no travel and the list does not
        // move.
        val amount = if (barSideHeight != 0) (totalHeight * 1.0f / barSideHeight * dY).toInt() else 0

        // Grid modes jump by position using the offset cache, not scrollBy, so the target is
        // reached even when those rows are not laid out.
        if (currentSelectMode == SelectMode.ALL || currentSelectMode == SelectMode.DAY) {
            val offsetY = rvScrollY + amount
            // Takes the highest position whose top is at or above the target. With offsets known
            // in order this is the item that covers offsetY, and positionLeft is how far the
            // target lies inside it.
            val toMap = itemOffsetMap.filterValues { it <= offsetY }.toSortedMap()
            val findKey = if (toMap.isEmpty()) 0 else toMap.lastKey()
            val positionLeft = offsetY - (itemOffsetMap[findKey] ?: 0)
            (getRecyclerView().layoutManager as LinearLayoutManager?)!!.scrollToPositionWithOffset(findKey, -positionLeft)
        } else {
            getRecyclerView().scrollBy(0, amount)
        }
        changeBarPosition()
    }

    /**
     * Places the bar in proportion to the scroll: with travel 800, scrollable height 4000 and
     * scroll 2000 the bar top is 800 * 2000 / 4000 = 400.
     */
    protected fun changeBarPosition() {
        verticalScrollExtent = getRecyclerView().computeVerticalScrollExtent()
        val itemOffsetPx = rvScrollY
        val totalHeight = maxRvHeight - verticalScrollExtent
        val barSideHeight = verticalScrollExtent - getScrollBarView().height
        val nextTop = if (totalHeight != 0) (barSideHeight.toFloat() * itemOffsetPx / totalHeight) else 0f
        getScrollBarView().y = nextTop
    }

    /**
     * Scroll distance from the content top, got from the cached offset of the first visible
     * position minus its current y. E.g. offset 1000 and y -30 give 1030; a position missing from
     * the cache counts as 0.
     */
    private val rvScrollY: Int
        get() {
            val position = (getRecyclerView().layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
            val firstChild = getRecyclerView().layoutManager?.findViewByPosition(position)
            val top = firstChild?.y?.toInt() ?: 0
            return (itemOffsetMap[position] ?: 0) - top
        }


    /**
     * Cancels any pending hide job and clears the cached groups, offsets and decoration state when
     * the activity ends.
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
