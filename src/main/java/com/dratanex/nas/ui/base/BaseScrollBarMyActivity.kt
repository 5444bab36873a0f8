/*
 * Draws a fading, draggable scroll thumb beside a RecyclerView for activity subclasses. List
 * scroll events move the thumb in proportion to the scroll offset and show it, and the idle state
 * schedules a delayed fade. Dragging the thumb turns finger travel into list scrolling. In
 * single-column mode positions come from the RecyclerView's computeVerticalScroll* values; when
 * gridCount > 1 they come from a per-item row offset table and total height built by
 * resetGridCount or resetPictureGridCount. The touch flags, cached range and extent, and the
 * pending fade job are shared by both paths.
 */
package com.dratanex.nas.ui.base

import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import com.dratanex.nas.common.MyActivity
import com.dratanex.nas.utils.dpToPx
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.abs

abstract class BaseScrollBarMyActivity : MyActivity() {

    /**
     * An empty list keeps the bar inactive; its size bounds drag targets and sizes the grid offset
     * table.
     */
    abstract val dataList: List<Any>

    abstract val recyclerView: RecyclerView

    abstract val scrollBarView: ConstraintLayout

    private lateinit var mRVScrollListener: OnScrollListener

    // recyclerView 是否触摸
    private var recyclerViewPressed = false

    // 滚动条是否触摸
    private var scrollBarPressed = false
    /**
     * Raw screen Y of the previous touch event, so each MOVE applies only the change since the
     * last event.
     */
    private var barTouchedLastY = 0f

    /**
     * A zero here means not yet measured, which makes onScrollStateChanged measure again;
     * resetScrollInit sets both to zero.
     */
    private var verticalScrollRange = 0
    private var verticalScrollExtent = 0

    private var eachItemHeight = 0
    private var marginTop = 0
    /**
     * Total content height in grid mode, used in place of the RecyclerView scroll range.
     */
    private var maxRvHeight = 0
    /**
     * Distance the bar slides left while shown; hiding slides it back to translation 0.
     */
    private var transX = 0f
    private var gridCount = 1
    /**
     * Adapter position to the top Y of its row in the whole content, in px; filled only for grids.
     */
    private val itemOffsetMap = mutableMapOf<Int, Int>()
    private var canScroll = false
    /**
     * Pending fade-out; any show or new dismiss cancels it, so at most one is pending.
     */
    private var dismissJob: Job? = null

    /**
     * Converts dp sizes to px, registers the list listener and the thumb touch handler, then hides
     * the bar at once without animation.
     */
    override fun initView() {
        this.transX = dpToPx(56f, this).toFloat()
        this.eachItemHeight = dpToPx(156, this)
        this.marginTop = dpToPx(14, this)
        initRVScrollListener()
        initScrollBar()
        updateScrollBar(null)
    }

    private fun initRVScrollListener() {
        mRVScrollListener = object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 如果scrollbar还没有第一次失去
                if (verticalScrollExtent == 0 || verticalScrollRange == 0) {
                    this@BaseScrollBarMyActivity.recyclerView.apply {
                        verticalScrollRange = computeVerticalScrollRange()
                        verticalScrollExtent = computeVerticalScrollExtent()
                    }
                }
                canScroll = verticalScrollRange > verticalScrollExtent
                if (startScrollBar()) {
                    // IDLE schedules the delayed fade; dragging or settling shows the bar.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        execDismiss()
                    } else {
                        execShow()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Keeps the thumb in step with every scroll, including scrollBy calls made by
                // moveListView.
                if (startScrollBar()) {
                    changeBarPosition()
                }
            }
        }
        recyclerView.addOnScrollListener(mRVScrollListener)
    }

    private fun startScrollBar(): Boolean {
        // canScroll only changes in onScrollStateChanged, so the bar stays inactive until the
        // list's first scroll state change.
        return !(dataList.isNullOrEmpty()) && canScroll && canScroll
    }

    protected fun resetScrollInit() {
        verticalScrollRange = 0
        verticalScrollExtent = 0
    }

    private fun initScrollBar() {
        // Always returns true so the thumb consumes the whole gesture, even while the bar is
        // inactive.
        scrollBarView.setOnTouchListener { _, it ->
            if (startScrollBar()) {
                when (it.action) {
                    MotionEvent.ACTION_DOWN -> {
                        scrollBarPressed = true
                        execShow()
                        // Screen coordinates are used because the thumb itself moves during the
                        // drag.
                        barTouchedLastY = it.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        moveListView(it.rawY - barTouchedLastY)
                        barTouchedLastY = it.rawY
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        scrollBarPressed = false
                        // Release schedules the fade rather than hiding at once.
                        execDismiss()
                    }
                    else -> {}
                }
            }
            true
        }
    }

    /**
     * 展示
     */
    protected fun execShow() {
        // A fade scheduled earlier is cancelled first so it cannot hide the bar while it is shown.
        execCancelJob()
        lifecycleScope.launchWhenCreated {
            updateScrollBar(true)
        }
    }

    /**
     * 消失
     */
    protected fun execDismiss() {
        execCancelJob()
        // No fade is scheduled while a finger is on the bar; the UP handler clears the flag before
        // calling here.
        if (!scrollBarPressed && !recyclerViewPressed) {
            dismissJob = lifecycleScope.launchWhenCreated {
                // The bar fades 3000 ms after the last idle or release event unless a show or
                // dismiss cancels this job first.
                delay(3000)
                if (isActive) {
                    updateScrollBar(false)
                }
            }
        }
    }

    private fun execCancelJob() {
        dismissJob?.let {
            if (it.isActive) {
                it.cancel()
            }
            dismissJob = null
        }
    }

    /**
     * null hides instantly during setup; true fades in and slides left by transX over 200 ms;
     * false fades out and slides back.
     */
    private fun updateScrollBar(show: Boolean?) {
        when (show) {
            null -> scrollBarView.alpha = 0f
            true -> {
                // The fade-in starts whenever the bar is not fully shown, so a running fade-out is
                // reversed and repeated scroll events on a visible bar do not restart it.
                if (scrollBarView.alpha < 1f) {
                    scrollBarView.animate().apply {
                        duration = 200
                        alpha(1f)
                        translationX(-transX)
                    }
                }
            }
            else -> {
                scrollBarView.animate().apply {
                    duration = 200
                    alpha(0f)
                    translationX(0f)
                }
            }
        }
    }

    /**
     * Scale is scrollable content length over thumb track length; e.g. range 5000, extent 1000,
     * bar height 200 give 4000 / 800 = 5, so a 10 px drag scrolls 50 px.
     */
    private fun moveListView(dY: Float) {
        if (gridCount > 1) {
            moveListViewGrid(dY)
            return
        }
        verticalScrollRange = recyclerView.computeVerticalScrollRange()
        verticalScrollExtent = recyclerView.computeVerticalScrollExtent()
        val canScrollLength = verticalScrollRange - verticalScrollExtent
        val totalLength = verticalScrollExtent - scrollBarView.height
        // A zero track (bar as tall as the viewport) yields no scroll.
        val toScroll = if (totalLength != 0) {
            (canScrollLength * 1f) / totalLength * dY
        } else {
            0f
        }.toInt()
        if (toScroll == 0) {
            return
        }
        // Moves shorter than a viewport use scrollBy, and onScrolled then moves the thumb. Longer
        // jumps count items by the first visible item's height: toScroll 2500 with height 400 and
        // first visible 3 gives position 9 at offset -100, clamped to [0, size - 1].
        if (abs(toScroll) < verticalScrollExtent) {
            recyclerView.scrollBy(0, toScroll)
            return
        } else {
            val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
            val firstVisibleItem: Int = layoutManager.findFirstVisibleItemPosition()
            val firstItemView = recyclerView.layoutManager?.findViewByPosition(firstVisibleItem)
            val itemTop = firstItemView?.top ?: 0
            val itemHeight = (firstItemView?.bottom ?: 0) - itemTop // 如果是大号字体时，这个itemHeight会不固定，这里有个偏移量可能不明显但是值是大的
            val listItemCount = dataList.size
            val itemCount = toScroll / itemHeight
            val needItemTop = toScroll % itemHeight
            // 需要滚动的 position
            var needScrollPosition = firstVisibleItem + itemCount
            if (needScrollPosition >= listItemCount) {
                needScrollPosition = listItemCount - 1
            } else if (needScrollPosition < 0) {
                needScrollPosition = 0
            }
            (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(needScrollPosition, -needItemTop)
        }
        // After a position jump the thumb is placed right away.
        changeBarPosition()
    }

    /**
     * Thumb top = track length × scroll offset / scrollable length; e.g. range 5000, extent 1000,
     * bar 200, offset 2000 gives 800 × 2000 / 4000 = 400. Equal range and extent put it at 0.
     */
    protected fun changeBarPosition() {
        if (gridCount > 1) {
            changeBarPositionGrid()
            return
        }
        verticalScrollRange = recyclerView.computeVerticalScrollRange()
        verticalScrollExtent = recyclerView.computeVerticalScrollExtent()
        val toScroll = if (verticalScrollRange != verticalScrollExtent) {
            val diff = (verticalScrollRange - verticalScrollExtent).toFloat()
            (verticalScrollExtent - scrollBarView.height).toFloat() * recyclerView.computeVerticalScrollOffset() / diff
        } else {
            0f
        }
        scrollBarView.y = toScroll
    }

    private fun moveListViewGrid(dY: Float) {
        verticalScrollExtent = recyclerView.computeVerticalScrollExtent()
        // 网格布局用按行累计的高度 maxRvHeight 代替滚动范围
        val canScrollLength = maxRvHeight - verticalScrollExtent
        val totalLength = verticalScrollExtent - scrollBarView.height
        val toScroll = if (totalLength != 0) {
            (canScrollLength * 1f) / totalLength * dY
        } else {
            0f
        }.toInt()
        // The target is an absolute content Y. The position chosen is the highest key whose row
        // top is at or above the target, and the remainder becomes the offset. With row tops 10,
        // 330, 650 for three columns, a target of 700 picks position 8 with offset 50. An empty
        // table picks position 0.
        val needScroll = getRvScrollY() + toScroll
        val sortedMap = itemOffsetMap.filter {
            it.value <= needScroll
        }.toSortedMap()
        val needScrollPosition = if (sortedMap.isEmpty()) 0 else sortedMap.lastKey()
        val needOffset = needScroll - (itemOffsetMap[needScrollPosition] ?: 0)

        val lm = recyclerView.layoutManager as LinearLayoutManager
        lm.scrollToPositionWithOffset(
            needScrollPosition, -needOffset
        )
        changeBarPositionGrid()
    }

    private fun changeBarPositionGrid() {
        verticalScrollExtent = recyclerView.computeVerticalScrollExtent()
        val scrollY = getRvScrollY()
        // 网格布局用按行累计的高度 maxRvHeight 代替滚动范围
        val canScrollLength = maxRvHeight - verticalScrollExtent
        val totalLength = verticalScrollExtent - scrollBarView.height
        // A zero scrollable length puts the thumb at the top.
        val y = if (canScrollLength != 0) {
            totalLength.toFloat() * scrollY / canScrollLength
        } else {
            0f
        }
        scrollBarView.y = y
    }

    /**
     * Estimates total scroll as the first visible item's table offset minus its current view y;
     * e.g. offset 650 and y -40 give 690. A missing entry counts as 0.
     */
    private fun getRvScrollY(): Int {
        val lm = recyclerView.layoutManager as LinearLayoutManager
        val firstVisiblePosition: Int = lm.findFirstVisibleItemPosition()
        val view = recyclerView.layoutManager?.findViewByPosition(firstVisiblePosition)
        val rvTop = view?.y?.toInt() ?: 0
        val offset = itemOffsetMap[firstVisiblePosition] ?: 0
        return offset - rvTop
    }

    /**
     * Every item gets its row top: marginTop + row × (itemHeight + 2 × marginTop). Rows round up,
     * so 10 items at 3 per row make 4 rows; with a 320 px pitch, maxRvHeight is 1280. A gridCount
     * of 1 or less leaves the table empty and maxRvHeight 0, which selects the single-column
     * paths.
     */
    protected fun resetGridCount(gridCount: Int, itemHeight: Int, marginBottom: Float) {
        this.gridCount = gridCount
        itemOffsetMap.clear()
        var rc = 0
        maxRvHeight = 0
        if (gridCount > 1) {
            // gridLayout 特殊处理
            this.eachItemHeight = dpToPx(itemHeight, this)
            this.marginTop = dpToPx(marginBottom, this)
            val listSize = dataList.size
            // offset 的map集合 每行设定位置
            dataList.forEachIndexed { index, _ ->
                if (index < gridCount) {
                    itemOffsetMap[index] = marginTop
                } else {
                    val currItem = index / gridCount
                    itemOffsetMap[index] = marginTop + currItem * (eachItemHeight + marginTop * 2)
                }
            }
            if (listSize != 0) {
                rc = listSize / gridCount + (if (listSize % gridCount > 0) 1 else 0)
            }
            maxRvHeight = rc * (eachItemHeight + marginTop * 2)
        }
    }

    /**
     * Like resetGridCount, but the first row starts at top, and the total adds topOffset and drops
     * one 2 × margin; e.g. 40 px top, 320 px pitch and 4 rows give 1300. A gridCount of 1 or less
     * leaves maxRvHeight unchanged.
     */
    protected fun resetPictureGridCount(gridCount: Int, itemHeight: Int, marginBottom: Float, top: Float) {
        this.gridCount = gridCount
        itemOffsetMap.clear()
        if (gridCount > 1) {
            // gridLayout 特殊处理
            this.eachItemHeight = dpToPx(itemHeight, this)
            this.marginTop = dpToPx(marginBottom, this)
            val listSize = dataList.size
            val topOffset = dpToPx(top, this).toInt()
            // offset 的map集合 每行设定位置
            var rc = 0
            dataList.forEachIndexed { index, _ ->
                if (index < gridCount) {
                    itemOffsetMap[index] = topOffset
                } else {
                    val currItem = index / gridCount
                    itemOffsetMap[index] = topOffset + currItem * (eachItemHeight + marginTop * 2)
                }
            }
            if (listSize != 0) {
                rc = listSize / gridCount + (if (listSize % gridCount > 0) 1 else 0)
            }
            maxRvHeight = rc * (eachItemHeight + marginTop * 2) + topOffset - marginTop * 2
        }
    }

    /**
     * Cancels any pending fade so it cannot run after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        execCancelJob()
        itemOffsetMap.clear()
    }
}
