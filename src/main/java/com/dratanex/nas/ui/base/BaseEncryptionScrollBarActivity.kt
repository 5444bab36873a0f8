/*
 * Adds a draggable fast-scroll bar that stays in step with the activity's RecyclerView; the
 * subclass supplies the bar view, the list and its data. A scroll listener moves the bar in
 * proportion to the list's scroll, and a touch listener on the bar turns finger movement into list
 * scrolling. The bar fades in and slides left while the list scrolls or the bar is held, and fades
 * out 3 seconds after both stop. With one column, positions come from RecyclerView's compute
 * methods. When resetGridCount sets more than one column, positions come from a per-item offset
 * table and total height built from the data list instead.
 */
package com.dratanex.nas.ui.base

import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratanex.nas.ui.activity.encryption_space.ui3.MyBaseEncrptionFileActivity
import com.dratanex.nas.utils.dpToPx
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.abs

abstract class BaseEncryptionScrollBarActivity<K> : MyBaseEncrptionFileActivity<K>() {

    abstract fun getScrollBarView(): ConstraintLayout

    abstract fun getDataList(): List<Any>

    abstract fun getRecyclerView(): RecyclerView

    // 列表滚动的监听
    private lateinit var mRVScrollListener: RecyclerView.OnScrollListener
    /**
     * Cached list measurements, where zero means not yet measured; the scroll listener only
     * re-reads them while one is zero, so resetScrollInit clears them to force a fresh
     * measurement.
     */
    private var verticalScrollRange = 0
    private var verticalScrollExtent = 0
    /**
     * Total content height in grid mode, set by resetGridCount, and 0 otherwise.
     */
    private var maxRvHeight = 0
    // 暂时按照rv滚动过程不变，放入内存
    private var eachItemHeight = 0
    private var marginTop = 0
    /**
     * Grid mode only: maps an adapter position to the scroll Y of that item's top, including its
     * top margin, and is rebuilt by resetGridCount.
     */
    private var itemOffsetMap : MutableMap<Int, Int> = mutableMapOf()
    /**
     * Distance the bar slides left when shown; hiding slides it back to 0.
     */
    private var transX = 0f
    private var barTouchedLastY = 0f
    /**
     * While the bar is held, execDismiss schedules no hide.
     */
    private var scrollBarPressed = false
    private var recyclerViewPressed = false

    private var gridCount = 1

    /**
     * Set only on scroll state changes, so the bar ignores touches until the list has first
     * changed scroll state.
     */
    private var canScroll = false

    /**
     * The single pending hide coroutine; any show or new dismiss cancels it first.
     */
    private var dismissJob: Job? = null

    override fun initView() {
        super.initView()
        transX = dpToPx(56.0f, this).toFloat()
        eachItemHeight = dpToPx(156, this)
        marginTop = dpToPx(14, this)
        initRVScrollListener()
        initScrollBar()
        // A null argument sets alpha to 0 at once without animating, so the bar starts hidden.
        updateScrollBar(null)
    }

    private fun initRVScrollListener() {
        mRVScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if ((verticalScrollExtent == 0) || (verticalScrollRange == 0)) {
                    verticalScrollRange = getRecyclerView().computeVerticalScrollRange()
                    verticalScrollExtent = getRecyclerView().computeVerticalScrollExtent()
                }
                canScroll = verticalScrollRange > verticalScrollExtent
                // An idle list schedules the delayed hide, and dragging or settling shows the bar.
                if (startScrollBar()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        execDismiss()
                    } else {
                        execShow()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (startScrollBar()) {
                    changeBarPosition()
                }
            }
        }
        getRecyclerView().addOnScrollListener(mRVScrollListener)
    }

    /**
     * The bar reacts only when there is data and the content is taller than the visible area.
     */
    private fun startScrollBar(): Boolean {
        return getDataList().isNotEmpty() && canScroll
    }

    protected fun resetScrollInit() {
        verticalScrollRange = 0
        verticalScrollExtent = 0
    }

    private fun initScrollBar() {
        getScrollBarView().setOnTouchListener { _, event ->
            if (startScrollBar()) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        scrollBarPressed = true
                        execShow()
                        barTouchedLastY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dY = event.rawY - barTouchedLastY
                        moveListView(dY)
                        barTouchedLastY = event.rawY
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        scrollBarPressed = false
                        execDismiss()
                    }
                }
            }
            // Every touch is consumed, even while the bar is inactive, so touches on the bar never
            // reach views beneath it.
            true
        }
    }

    protected fun execShow() {
        execCancelJob()
        lifecycleScope.launchWhenCreated {
            updateScrollBar(true)
        }
    }

    protected fun execDismiss() {
        execCancelJob()
        if (!scrollBarPressed && !recyclerViewPressed) {
            dismissJob = lifecycleScope.launchWhenCreated {
                delay(3000)
                // Skips the hide if the job was cancelled during the delay.
                if (isActive) {
                    updateScrollBar(false)
                }
            }
        }
    }

    private fun execCancelJob() {
        dismissJob?.run {
            if (isActive) {
                cancel()
            }
            dismissJob = null
        }
    }

    private fun updateScrollBar(show: Boolean?) {
        val v = getScrollBarView()
        when(show) {
            null -> { v.alpha = 0f }
            true -> { v.apply {
                // The show animation starts only when the bar is not fully shown, so repeated
                // calls while it is visible do not restart it.
                if (alpha < 1f) {
                    animate().apply {
                        duration = 200
                        alpha(1f)
                        translationX(-transX)
                    }
                }
            } }
            // Fades out and undoes the -transX shift from the show branch.
            false -> { v.animate().apply {
                duration = 200
                alpha(0f)
                translationX(0f)
            } }
        }
    }

    private fun moveListView(dY: Float) {
        if (gridCount > 1) {
            moveListViewGrid(dY)
            return
        }
        verticalScrollRange = getRecyclerView().computeVerticalScrollRange()
        verticalScrollExtent = getRecyclerView().computeVerticalScrollExtent()
        val maxDRv = verticalScrollRange - verticalScrollExtent
        val maxDBar = verticalScrollExtent - getScrollBarView().height
        // Scales bar movement to list movement, for example range 5000, extent 1000 and bar height
        // 100 give maxDRv 4000 and maxDBar 900, so dY 9 becomes dRV 40.
        val dRV = if (maxDBar != 0) (maxDRv * 1.0f/maxDBar*dY).toInt() else 0
        if (dRV == 0) return
        // Moves of less than one screen use scrollBy; larger ones jump by whole items, using the
        // first visible item's height.
        if (abs(dRV) < verticalScrollExtent) {
            getRecyclerView().scrollBy(0, dRV)
        } else {
            val layoutManager = getRecyclerView().layoutManager as LinearLayoutManager
            val firstPos = layoutManager.findFirstVisibleItemPosition()
            val firstView = getRecyclerView().layoutManager?.findViewByPosition(firstPos)
            val firstViewTop = firstView?.top ?: 0
            val firstViewBottom = firstView?.bottom ?: 0
            val h = firstViewBottom - firstViewTop
            val itemCount = getDataList().size
            // For example dRV 2500 with h 300 gives dp 8 and dy 100, so the target is firstPos +
            // 8, with its top 100 px above the list top.
            val dp = dRV / h
            val dy= dRV % h
            val goPos = firstPos + dp
            // Clamps the target to the range 0 to itemCount - 1.
            val realGoPos = if (goPos >= itemCount) itemCount - 1 else if (goPos >= 0) goPos else 0
            val lm = getRecyclerView().layoutManager as LinearLayoutManager
            lm.scrollToPositionWithOffset(realGoPos, -dy)
            changeBarPosition()
        }
    }

    // item高度x * 过去几组 + 上面文件数 * 每个item x高度 + 当前行已经滚出的部分 = RV的已经滚动的距离
    // bar的位置 * rv的最大位置 = (bar总的可移动距离 * RV的已经滚动/RV的总的可滚距离) + bar的y值
    // bar的位置 = RV的已经滚动/RV的总的可滚距离 * bar总的可移动距离
    // 难点单独处理第一行，第一列，
    protected fun changeBarPosition() {
        if (gridCount > 1) {
            changeBarPositionGrid()
            return
        }
        verticalScrollRange = getRecyclerView().computeVerticalScrollRange()
        verticalScrollExtent = getRecyclerView().computeVerticalScrollExtent()
        val offset = getRecyclerView().computeVerticalScrollOffset()
        val maxDRV = verticalScrollRange - verticalScrollExtent
        val maxDBAR = verticalScrollExtent - getScrollBarView().height
        // Bar y is the scroll fraction times the bar's travel, for example offset 2000 of maxDRV
        // 4000 with maxDBAR 900 puts the bar at 450.
        val y = if (maxDRV != 0) offset.toFloat() * maxDBAR/maxDRV else 0f
        getScrollBarView().y = y
    }

    /**
     * Grid mode: adds the scaled drag to the current scroll Y, then scrolls to the item whose
     * table offset is the largest that does not pass that target.
     */
    private fun moveListViewGrid(dY: Float) {
        verticalScrollExtent = getRecyclerView().computeVerticalScrollExtent()
        // rv总的可滚距离
        val maxDRv  = maxRvHeight - verticalScrollExtent
        // bar的可移动距离
        val maxDBar = verticalScrollExtent - getScrollBarView().height
        val dRv = if (maxDBar != 0) (maxDRv * 1.0f/maxDBar * dY).toInt() else 0
        val toRvScrollY = getRvScrollY() + dRv
        var targetPos  = 0
        val needMap : MutableMap<Int, Int> = mutableMapOf()
        for ((pos, value) in itemOffsetMap) {
            if (value <= toRvScrollY) {
                needMap[pos] = value
            }
        }
        val sortedMap = needMap.toSortedMap()
        if (sortedMap.isNotEmpty()) {
            // lastKey is the highest qualifying position; items in the same row share one offset,
            // so this is the last item of the target row.
            targetPos = sortedMap.lastKey()
        }
        // If no offset qualifies, this falls back to position 0 with offset 0.
        val baseOffset = itemOffsetMap[targetPos] ?: 0
        val itemOffset = toRvScrollY - baseOffset
        val layoutManager = getRecyclerView().layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(targetPos, -itemOffset)
        changeBarPositionGrid()
    }

    private fun changeBarPositionGrid() {
        verticalScrollExtent = getRecyclerView().computeVerticalScrollExtent()
        val toRvScrollY = getRvScrollY()
        val maxDRv = maxRvHeight - verticalScrollExtent
        val maxDBar = verticalScrollExtent - getScrollBarView().height
        val y = if (maxDRv != 0) toRvScrollY.toFloat() *maxDBar/maxDRv else 0f
        getScrollBarView().y = y
    }

    /**
     * Scroll Y is the first visible item's table offset minus its current y in the list, for
     * example offset 382 with y -50 gives 432.
     */
    private fun getRvScrollY(): Int {
        val layoutManager = getRecyclerView().layoutManager as LinearLayoutManager
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        val firstView = getRecyclerView().layoutManager?.findViewByPosition(firstPos)
        val firstViewTop = firstView?.y?.toInt() ?: 0
        val baseOffset = itemOffsetMap[firstPos] ?: 0
        return baseOffset - firstViewTop
    }

    /**
     * Rebuilds the grid table from the current data list; each row takes eachItemHeight plus
     * marginTop above and below.
     */
    protected fun resetGridCount(gridCount: Int) {
        this.gridCount = gridCount
        itemOffsetMap.clear()
        maxRvHeight = 0
        if (gridCount > 1) {
            val size = getDataList().size
            getDataList().forEachIndexed { index, _ ->
                if (index < gridCount) {
                    itemOffsetMap[index] = marginTop
                } else {
                    val line = index / gridCount
                    val baseOffset = line * (eachItemHeight + marginTop * 2)
                    itemOffsetMap[index] = baseOffset + marginTop
                }
            }
            // The row count rounds up, for example 7 items in 3 columns make 3 rows, giving a
            // height of 3 × 184 = 552.
            maxRvHeight =
                (if (size == 0) 0 else {
                    size / gridCount + if (size % gridCount > 0) 1 else 0
                }) * (eachItemHeight + marginTop*2)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending hide once the activity is destroyed.
        execCancelJob()
        itemOffsetMap.clear()
    }

}
