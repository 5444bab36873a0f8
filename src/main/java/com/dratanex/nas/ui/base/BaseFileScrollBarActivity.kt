/*
 * Drives a fast-scroll bar beside a RecyclerView of files. The bar fades in and slides left while
 * the list is scrolling or the bar is touched, and a fade-out is scheduled for three seconds after
 * scrolling goes idle or the finger lifts. List scrolling moves the bar proportionally, and
 * dragging the bar turns finger distance into list scrolling. When gridCount is 1 the list path
 * uses RecyclerView's computeVerticalScroll values; when it is above 1 the grid path uses a
 * position-to-offset table and total height built by resetGridCount. initView must run before
 * events arrive, and resetGridCount must be called again whenever dataList or the column count
 * changes.
 */
package com.dratanex.nas.ui.base

import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratanex.nas.ui.activity.file_manager.MyBaseFileActivity
import com.dratanex.nas.utils.dpToPx
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Subclasses supply the bar view, the list and its backing data. The bar only reacts while
 * dataList is non-empty and the content is taller than the viewport.
 */
abstract class BaseFileScrollBarActivity<K> : MyBaseFileActivity<K>() {
    abstract val scrollBarView: ConstraintLayout
    abstract val recyclerView: RecyclerView
    abstract val dataList:MutableList<Any>

    /**
     * Pixel sizes taken from dp in initView. maxRvHeight stays 0 unless resetGridCount runs with
     * more than one column.
     */
    private var eachItemHeight = 0
    private var maxRvHeight = 0
    private var marginTop = 0

    private var dismissJob: Job? = null
    private var recyclerViewPressed = false
    private var scrollBarPressed = false
    /**
     * Pixel distance the bar slides left when shown; hiding slides it back to 0.
     */
    private var transX = 0f
    /**
     * Screen Y of the previous touch event, so each MOVE handles only the distance since the last
     * event.
     */
    private var barTouchedLastY = 0f
    /**
     * Cached scroll range and extent. A value of 0 means "not measured yet" and triggers a re-read
     * on the next scroll-state change.
     */
    private var verticalScrollRange = 0
    private var verticalScrollExtent = 0
    /**
     * 1 selects the list path; any larger value selects the grid path in moveListView and
     * changeBarPosition.
     */
    private var gridCount = 1
    private var canScroll = false

    //<position,offset>
    private val itemOffsetMap: MutableMap<Int, Int> = mutableMapOf()
    /**
     * updateScrollBar(null) makes the bar invisible at once, without animation.
     */
    override fun initView() {
        super.initView()
        transX = dpToPx(56f, this).toFloat()
        eachItemHeight = dpToPx(156, this)
        marginTop = dpToPx(14, this)
        initRVScrollListener()
        initScrollBar()
        updateScrollBar(null)
    }

    private lateinit var mRVScrollListener: RecyclerView.OnScrollListener
    private fun initRVScrollListener() {
        mRVScrollListener = object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Range and extent are re-read here only when one of them is zero, so canScroll
                // can go stale after content changes unless resetScrollInit is called.
                if (0 == verticalScrollExtent || 0 == verticalScrollRange) {
                    verticalScrollRange = this@BaseFileScrollBarActivity.recyclerView.computeVerticalScrollRange()
                    verticalScrollExtent = this@BaseFileScrollBarActivity.recyclerView.computeVerticalScrollExtent()
                }
                canScroll = verticalScrollRange > verticalScrollExtent
                // An idle state schedules the hide; dragging or settling shows the bar.
                if (startScrollBar()) {
                    if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                        execDismiss()
                    } else {
                        //开始滚动
                        execShow()
                    }
                }

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Keeps the bar in line with the list on every scroll callback.
                if (startScrollBar()) {
                    changeBarPosition()
                }
            }
        }
        recyclerView.addOnScrollListener(mRVScrollListener)
    }

    private fun startScrollBar(): Boolean {
        return dataList.isNotEmpty() && canScroll
    }

    /**
     * 重置滚动的初始化值 目的是 重新检测是否可以滚动
     */
    protected fun resetScrollInit() {
        // Zeroing both values makes the next onScrollStateChanged measure again and recompute
        // canScroll.
        verticalScrollRange = 0
        verticalScrollExtent = 0
    }

    private fun initScrollBar() {
        // The listener returns true for every event, so the bar consumes touches even when
        // startScrollBar() is false and nothing else happens.
        scrollBarView.setOnTouchListener { _, event ->
            if (startScrollBar()) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        scrollBarPressed = true
                        //手指接触时，展示
                        execShow()
                        // rawY is in screen coordinates, so it stays steady while the bar itself
                        // moves under the finger.
                        barTouchedLastY = event.rawY
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        scrollBarPressed = false
                        //手指抬起，隐藏
                        execDismiss()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        //手指拖动
                        val offsetY = event.rawY - barTouchedLastY
                        moveListView(offsetY)
                        barTouchedLastY = event.rawY
                    }
                    else -> {

                    }

                }
            }

            return@setOnTouchListener true
        }
    }

    /**
     * 开始展示
     */
    protected fun execShow() {
        // Cancels any pending hide, so an older timer cannot fade the bar during new interaction.
        execCancelJob()
        lifecycleScope.launchWhenCreated {
            updateScrollBar(true)
        }
    }

    /**
     * 消失
     */
    protected fun  execDismiss() {
        execCancelJob()
        // A hide is scheduled only while neither pressed flag is set; otherwise the bar stays
        // until a later dismiss call.
        if(!scrollBarPressed&&!recyclerViewPressed){
            dismissJob = lifecycleScope.launchWhenCreated {
                // Cancelling through execCancelJob stops this delay, so only the most recent
                // request takes effect.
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
     * 更新 ScrollBar Ui
     * true：展示
     * false：消失
     * null：初始化
     */
    private fun updateScrollBar(show: Boolean?) {
        when (show) {
            null -> {
                scrollBarView.alpha = 0f
            }
            false -> {
                //隐藏
                scrollBarView.animate().also {
                    it.duration = 200
                    it.alpha(0f)
                    it.translationX(0f)
                }
            }
            true -> {
                //展示
                if (1f != scrollBarView.alpha) {
                    scrollBarView.animate().also {
                        it.duration = 200
                        it.alpha(1f)
                        it.translationX(-transX)
                    }
                }

            }
        }

    }

    /**
     * 移动recyclerView 相关
     * @param dY 手指移动距离
     */
    private fun moveListView(dY: Float) {

        if (gridCount > 1) {//grid
            moveListViewGrid(dY)
            return
        }
        // Maps bar travel to content travel. For example, with range 5000, extent 1000 and bar
        // height 200, the ratio is 4000/800 = 5, so a 10 px drag scrolls 50 px.
        verticalScrollRange = recyclerView.computeVerticalScrollRange()
        verticalScrollExtent = recyclerView.computeVerticalScrollExtent()
        var scrollByY = 0
        // Guards the division when the bar is as tall as the viewport; scrollByY then stays 0 and
        // nothing moves.
        if (scrollBarView.height != verticalScrollExtent) {
            scrollByY =
                ((verticalScrollRange - verticalScrollExtent) * 1f / (verticalScrollExtent - scrollBarView.height) * dY).toInt()
        }

        if (scrollByY != 0) {//避免不滚动，且避免初始态不滚动
            // Jumps smaller than one viewport use scrollBy. Larger jumps are turned into an item
            // position plus an offset instead.
            if (Math.abs(scrollByY) < verticalScrollExtent) {
                recyclerView.scrollBy(0, scrollByY)
            } else {
                val rvManager = recyclerView.layoutManager as LinearLayoutManager
                val findFirstVisibleItemPosition = rvManager.findFirstVisibleItemPosition()

                val findFirstView =
                    recyclerView.layoutManager?.findViewByPosition(findFirstVisibleItemPosition)
                val firstViewTop = findFirstView?.top ?: 0
                val firstViewBottom = findFirstView?.bottom ?: 0
                val firstViewHeight = firstViewBottom - firstViewTop

                val totalPosition = dataList.size
                // Converts pixels to whole items. For example, scrollByY 2500 with 300 px items
                // gives 8 positions and a 100 px remainder.
                val scrollPositionOffset = scrollByY / firstViewHeight
                var scrollOffset = scrollByY % firstViewHeight
                // The target position is clamped to 0..dataList.size - 1.
                val toPosition = if (1.0f * (findFirstVisibleItemPosition + scrollPositionOffset) > totalPosition - 1) {
                    totalPosition - 1
                } else if ((findFirstVisibleItemPosition + scrollPositionOffset) < 0) {
                    0
                } else {
                    findFirstVisibleItemPosition + scrollPositionOffset
                }


                val rvManager1 = recyclerView.layoutManager as LinearLayoutManager
                // The negative offset puts the target item's top scrollOffset pixels above the top
                // edge of the list.
                rvManager1.scrollToPositionWithOffset(toPosition, -scrollOffset)
                changeBarPosition()
            }
        }
    }

    /**
     * 改变 ScrollBar 位置相关
     */
    protected fun changeBarPosition() {

        if (gridCount > 1) {//grid
            changeBarPositionGrid()
            return
        }

        // Places the bar in proportion to the scroll. For example, range 5000, extent 1000, bar
        // 200 and offset 2000 give 800 × 2000 / 4000 = 400.
        verticalScrollRange = recyclerView.computeVerticalScrollRange()
        verticalScrollExtent = recyclerView.computeVerticalScrollExtent()
        //计算 recyclerview 的滚动的 Y
        var mScrolledY = recyclerView.computeVerticalScrollOffset()

        //计算ScrollBar 所在的位置
        var newScrollBarY = when (verticalScrollRange - verticalScrollExtent) {
            0 -> {
                0f
            }
            else -> {
                (verticalScrollExtent - scrollBarView.height) * 1f * mScrolledY / (verticalScrollRange - verticalScrollExtent)
            }
        }
        scrollBarView.y = newScrollBarY
    }

    /**
     * 计算移动的距离
     * itemOffsetMap 中key 要是随机顺序的，比如0，2，3，4，2.若key不存在，则使用lastKey上一个。若key存在则使用该key对应的offset ；比如：2=200
     * filter 过滤掉比scrollTotal大的key。若scrollTotal=210。则key=0,2生效，scrollTotal=210，key=2得到的offset =200.偏差：210-200=10。key=3 数据则不生效，若生效则说明向上走
     *
     * @param dY 手指移动的距离
     */
    private fun moveListViewGrid(dY: Float) {
        // The grid path uses maxRvHeight from resetGridCount as the total content height instead
        // of computeVerticalScrollRange.
        verticalScrollExtent = recyclerView.computeVerticalScrollExtent()

        //计算scrollByY
        val mScrollByY = when (verticalScrollExtent - scrollBarView.height) {
            0 -> {
                0
            }
            else -> {
                ((maxRvHeight - verticalScrollExtent) * 1f / (verticalScrollExtent - scrollBarView.height) * dY).toInt()
            }
        }
        //计算移动后的position
        var scrollByPosition = 0
        //滚动后的y总值
        val mScrolledY = mScrollByY + getRvScrollY()
        //计算实际滚动Y
        var mOffsetY = 0
        // Offsets grow with the row, so the largest qualifying key is the last item of the deepest
        // row starting at or above the target. With 3 columns and the target in row 2, keys 0 to 8
        // qualify and 8 is chosen.
        itemOffsetMap.filter {
            it.value <= mScrolledY
        }.toSortedMap().let {
            scrollByPosition = if (it.isEmpty()) 0 else it.lastKey()
            mOffsetY = itemOffsetMap[scrollByPosition] ?: 0
        }
        // Turns the target Y into the pixel distance past the top of the chosen item's row.
        mOffsetY = mScrolledY - mOffsetY
        val rvManager = recyclerView.layoutManager as LinearLayoutManager
        rvManager.scrollToPositionWithOffset(scrollByPosition, -mOffsetY)

        //移动位置
        changeBarPositionGrid()

    }

    /**
     * 设置grid 模式下的 bar 的位置
     */
    private fun changeBarPositionGrid() {
        verticalScrollExtent = recyclerView.computeVerticalScrollExtent()
        val mScrolledY = getRvScrollY()

        // A zero denominator, when the table height equals the viewport, pins the bar at 0.
        val mNewBarY = when (maxRvHeight - verticalScrollExtent) {
            0 -> {
                0f
            }
            else -> {
                (verticalScrollExtent - scrollBarView.height) * 1f * mScrolledY / (maxRvHeight - verticalScrollExtent)
            }
        }
        scrollBarView.y = mNewBarY
    }

    /**
     * 获取 Grid 下当前列表滚动的y
     * itemOffsetMap 由于key 是固定的，实际滚动列表的时候，recyclerView 本身移动了 scrollByY 这个长度.这里需要去掉
     */
    private fun getRvScrollY(): Int {
        // Scroll Y is the table offset of the first visible item minus its current view y. For
        // example, offset 1000 with view y -50 gives 1050.
        var mScrolledY = 0

        val rvManager = recyclerView.layoutManager as LinearLayoutManager
        val position = rvManager.findFirstVisibleItemPosition()

        val findFirstView =
            recyclerView.layoutManager?.findViewByPosition(position)
        var lastPositionTopOffset = findFirstView?.y?.toInt() ?: 0
        itemOffsetMap?.get(position).let {
            mScrolledY = (it ?: 0) - lastPositionTopOffset
        }
        return mScrolledY
    }

    /**
     * 重置grid布局的uI
     */
    protected fun resetGridCount(gridCount: Int) {
        // Rebuilds the grid table from the current dataList. It must run again after the data
        // changes, or positions and maxRvHeight go stale.
        this.gridCount = gridCount
        itemOffsetMap.clear()
        maxRvHeight = 0
        if (gridCount > 1) {
            val totalSize = dataList.size
            for (index in dataList.indices) {
                if (index < gridCount) {
                    // Items in the first row get offset marginTop, which is also what the general
                    // formula gives for row 0.
                    itemOffsetMap[index] = marginTop
                    continue
                }
                // Each row is eachItemHeight plus a top and bottom margin. Row r starts at
                // marginTop + r × (eachItemHeight + 2 × marginTop).
                itemOffsetMap[index] = 1 * 1 * marginTop + (index / gridCount) * (eachItemHeight + 2 * marginTop)
            }
            // Row count is the size divided by the column count, rounded up. For example, 7 items
            // in 3 columns give 2 + 1 = 3 rows.
            maxRvHeight = (if (0 == totalSize) 0 else totalSize / gridCount) + if (totalSize % gridCount > 0) 1 else 0
            maxRvHeight *= eachItemHeight + 2 * marginTop
        }

    }
    /**
     * Cancels any pending hide and empties the table when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        execCancelJob()
        itemOffsetMap.clear()
    }

}
