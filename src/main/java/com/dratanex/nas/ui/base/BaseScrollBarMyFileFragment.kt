/*
 * Draws a draggable fast-scroll thumb next to a RecyclerView in a file-list fragment and keeps the
 * list and the thumb in step in both directions. List scroll events move the thumb and show it,
 * and an idle state schedules a fade three seconds later. Dragging the thumb turns its pixel
 * movement into list scrolling. Linear mode reads the RecyclerView's computed range, extent and
 * offset, while grid mode (gridCount > 1) uses a map of each item's top offset and a total height
 * that resetGridCount derives from a fixed item height and margin.
 */
package com.dratanex.nas.ui.base

import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratanex.nas.common.MyActivity
import com.dratanex.nas.ui.activity.main.fragment.file.MyFileFragment
import com.dratanex.nas.utils.dpToPx
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.min

abstract class BaseScrollBarMyFileFragment<A : MyActivity, K> : MyFileFragment<A, K>() {

    //默认线性
    private var gridCount = 1
    /**
     * Raw screen Y of the previous touch event, so each ACTION_MOVE handles only the movement
     * since the last event.
     */
    private var barTouchedLastY = 0f
    /**
     * While set, execDismiss schedules no fade; releasing the thumb clears it and calls
     * execDismiss again.
     */
    private var scrollBarPressed = false
    private var recyclerViewPressed = false
    private var dismissJob: Job? = null
    /**
     * Cached measurements where zero means not yet measured; onScrollStateChanged refills them
     * only when either is zero, and resetScrollInit forces that refill.
     */
    private var verticalScrollRange = 0
    private var verticalScrollExtent = 0

    /**
     * Captured once, the first time changeBarPosition runs in fixed mode with a nonzero extent and
     * thumb height; it caps the thumb's y and is cleared in onDestroy.
     */
    private var fixMaxHeight: Float? = null

    //是否要显示bar
    private var canScroll = false

    /**
     * Pixel distance the thumb slides left when shown (translationX = -transX); hiding slides it
     * back to 0.
     */
    private var transX = 0f

    //网格模式下计算滚动map
    private val itemOffsetMap = mutableMapOf<Int,Int>()
    /**
     * Total content height in grid mode, equal to rows * (eachItemHeight + 2 * marginTop); it
     * stays 0 in linear mode.
     */
    private var maxRvHeight = 0
    private var eachItemHeight = 0
    private var marginTop = 0

    private lateinit var mRVScrollListener: RecyclerView.OnScrollListener
    /**
     * Subclasses return true to keep the thumb's y between 0 and the first captured extent minus
     * thumb height.
     */
    open fun fixedMaxHeight():Boolean{
        return false
    }
    override fun initView() {
        super.initView()
        initBaseScroll()

    }

    /**
     * Dimensions are set before the listeners, and the thumb is hidden last, with no animation,
     * until the first scroll. recyclerView and scrollBarView must already be available here.
     */
    protected fun initBaseScroll(){
        transX = 56f.dpToPx(requireContext()).toFloat() //scrollBar translationX的值,x的负值

        eachItemHeight = 156.dpToPx(requireContext()) //根据控件真实高度确实，如果有的话
        marginTop = 14.dpToPx(requireContext())

        initRVScrollListener()
        initScrollBar()
        updateScrollBar(null) //这种setting调用，就是第一次进来的时候，将其隐藏
    }

    private fun initRVScrollListener() {
        mRVScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (verticalScrollExtent == 0 || verticalScrollRange == 0) {
                    verticalScrollRange = this@BaseScrollBarMyFileFragment.recyclerView.computeVerticalScrollRange()
                    verticalScrollExtent = this@BaseScrollBarMyFileFragment.recyclerView.computeVerticalScrollExtent()
                }
                // Example: a range of 3000 and an extent of 1200 means the content is taller than
                // the viewport, so the thumb may appear.
                this@BaseScrollBarMyFileFragment.canScroll = verticalScrollRange > verticalScrollExtent
                if (startScrollBar()) {
                    when (newState) {
                        // Idle schedules a delayed fade; dragging or settling shows the thumb and
                        // cancels any pending fade.
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            this@BaseScrollBarMyFileFragment.execDismiss()
                        }
                        else -> {
                            execShow()
                        }
                    }
                }
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (startScrollBar()){
                    changeBarPosition()
                }
            }
        }
        recyclerView.addOnScrollListener(mRVScrollListener)
    }

    private fun startScrollBar():Boolean{
        return dataList.isNotEmpty() && canScroll
    }

    protected fun resetScrollInit(){
        verticalScrollRange = 0
        verticalScrollExtent = 0
    }


    private fun initScrollBar() {
        // The listener always returns true, so the thumb consumes every touch even when
        // startScrollBar is false.
        scrollBarView.setOnTouchListener { _, event ->
            if (startScrollBar()){
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        scrollBarPressed = true
                        execShow()
                        barTouchedLastY = event.rawY //刚按下的位置
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        scrollBarPressed = false
                        execDismiss()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Raw coordinates are used because the thumb itself moves during the drag,
                        // which would shift view-relative Y.
                        val dY = event.rawY - barTouchedLastY
                        moveListView(dY)
                        barTouchedLastY = event.rawY
                    }
                }
            }
            true
        }
    }

    /**
     * Cancelling first stops a fade from an earlier idle state from hiding the thumb in the middle
     * of a scroll.
     */
    protected fun execShow(){
        execCancelJob()
        lifecycleScope.launchWhenCreated {
            updateScrollBar(true)
        }
    }

    protected fun execDismiss(){
        execCancelJob()
        if (!scrollBarPressed && !recyclerViewPressed){
            dismissJob = lifecycleScope.launchWhenCreated {
                delay(3000)
                // The fade runs only if the job was not cancelled during the delay.
                if (isActive) updateScrollBar(false)
            }
        }
    }

    private fun execCancelJob(){
        dismissJob?.let {
            if (it.isActive)  it.cancel()
            dismissJob = null
        }
    }

    /**
     * true fades in and slides out, false fades out and slides back, and null sets alpha to 0 at
     * once without animation.
     */
    private fun updateScrollBar(show: Boolean?) {
        scrollBarView.apply {
            when (show) {
                true -> {
                    // Skips the animation once fully shown, so repeated show calls during a scroll
                    // don't restart the slide-in.
                    if (alpha < 1f) animate().setDuration(200).alpha(1f)
                        .translationX(-transX)
                }
                false -> animate().setDuration(200).alpha(0f).translationX(0f)
                null -> alpha = 0f
            }
        }
    }

    /**
     * 根据拖动距离，移动列表
     * @param dY
     */
    private fun moveListView(dY: Float) {
        if (gridCount > 1){
            moveListViewGrid(dY)
            return
        }
        verticalScrollRange = recyclerView.computeVerticalScrollRange()
        verticalScrollExtent = recyclerView.computeVerticalScrollExtent()
        // Thumb movement is scaled by scrollable content over thumb travel. Example: range 5000,
        // extent 1000 and thumb height 200 give a ratio of 4000 / 800 = 5, so dY = 10 scrolls 50
        // px.
        val scrollRange = verticalScrollRange - verticalScrollExtent
        val deltaHeight = verticalScrollExtent - scrollBarView.height
        val resultScroll = if (deltaHeight != 0) {
            val resultScrollBarVar = 1f * scrollRange / deltaHeight
            (resultScrollBarVar * dY).toInt()
        } else {
            0
        }

        if (resultScroll == 0) return

        // A jump smaller than the viewport uses scrollBy. A larger one is turned into an item
        // index plus an offset, based on the first visible item's height.
        if (Math.abs(resultScroll) < verticalScrollExtent){
            recyclerView.scrollBy(0, resultScroll)
        }else{
            val firstItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val firstItemView = recyclerView.layoutManager?.findViewByPosition(firstItemPosition)
            val itemTop = firstItemView?.top ?: 0
            val itemBottom = firstItemView?.bottom ?: 0
            //单条item高度
            val eachItemHeight = itemBottom - itemTop
            //滚动的长度
            val listAllSize = dataList.size //count
            //需要滚动的条数
            val cutItemSize = resultScroll / eachItemHeight
            // Example: resultScroll 2500 with item height 200 gives 12 items and a 100 px
            // remainder; from first item 5, the target is item 17 at offset -100.
            val differentSize = resultScroll % eachItemHeight
            var endIndex = firstItemPosition + cutItemSize
            when {
                // The target index is kept between 0 and the last item index.
                endIndex > listAllSize - 1 -> endIndex = listAllSize - 1
                endIndex < 0 -> endIndex =0
            }
            (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(endIndex, -differentSize)
            // Repositions the thumb right after the jump.
            changeBarPosition()
        }
    }

    /**
     * 实时更新可滑动条的位置
     */
    protected fun changeBarPosition() {
        if (gridCount > 1) {
            changeBarPositionGrid()
            return
        }
        verticalScrollRange = recyclerView.computeVerticalScrollRange()
        verticalScrollExtent = recyclerView.computeVerticalScrollExtent()
        // Current scroll offset, which runs from 0 at the top to scrollRange at the bottom.
        val dY = recyclerView.computeVerticalScrollOffset()
        val realHeight: Int = scrollBarView.height
        val scrollRange: Int = verticalScrollRange - verticalScrollExtent
        val deltaHeight: Int = verticalScrollExtent - realHeight
        var scaleY: Float = 0f
        if (scrollRange != 0 ){
            // Maps the offset linearly onto thumb travel. Example: deltaHeight 800, offset 2000
            // and scrollRange 4000 place the thumb at y = 400.
            scaleY = deltaHeight.toFloat() * dY / scrollRange
        }
        // In fixed mode a zero extent or a negative position returns early and leaves the thumb
        // where it was.
        if (fixedMaxHeight()){
            //最大高度不能超过 可见高度 - bar高度,最小高度 不能小于0
            if (verticalScrollExtent == 0){
                return
            }
            if (scaleY < 0){
                return
            }
            if (verticalScrollExtent != 0 && realHeight != 0 && fixMaxHeight == null){
                fixMaxHeight = deltaHeight.toFloat()
            }
            fixMaxHeight?.let { maxHeight ->
                scaleY = min(scaleY, maxHeight)
            }
        }
        // Sets y directly, so the thumb is positioned from its parent's top edge.
        scrollBarView.y = scaleY
    }

    //=============================网格 Begin==============================
    private fun moveListViewGrid(dY: Float){
        // Same mapping as linear mode, but the content height is maxRvHeight and the scroll
        // position comes from getRvScrollY.
        verticalScrollExtent = recyclerView.computeVerticalScrollExtent()
        val scrollRange = maxRvHeight - verticalScrollExtent
        val deltaHeight = verticalScrollExtent - scrollBarView.height
        val resultScroll = if (deltaHeight != 0) {
            val resultScrollBarVar = 1f * scrollRange / deltaHeight
            (resultScrollBarVar * dY).toInt()
        } else {
            0
        }
        val currY = getRvScrollY() + resultScroll

        // Finds the highest index whose top offset is at or above the target. Example: with
        // gridCount 3 and a row pitch of 360 starting at 30, currY 500 keeps indices 0 to 5.
        // keyMax becomes 5 at offset 390, so the list scrolls to item 5 with offset -110.
        val itemMap = itemOffsetMap.filter { it.value <= currY }.toMutableMap()
        val keyMax = if (itemMap.isNotEmpty()){
            itemMap.toSortedMap().lastKey()
        }else{
            // When no item is at or above the target, the scroll goes to item 0.
            0
        }
        val lastItemHeight = itemOffsetMap[keyMax] ?: 0
        val scrollByY = currY - lastItemHeight
        (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(keyMax, -scrollByY)
        changeBarPositionGrid()
    }

    private fun changeBarPositionGrid(){
        verticalScrollExtent = recyclerView.computeVerticalScrollExtent()
        val currY = getRvScrollY()
        val scrollRange = maxRvHeight - verticalScrollExtent
        val deltaHeight = verticalScrollExtent - scrollBarView.height
        var scaleY = 0f
        if (scrollRange != 0){
            scaleY = deltaHeight.toFloat() * currY / scrollRange
        }
        scrollBarView.y = scaleY
    }

    /**
     * Estimates the content scroll as the first visible item's precomputed top minus its current
     * y. Example: an offset of 390 at y = -50 gives 440. In linear mode the map is empty, so the
     * offset is 0.
     */
    private fun getRvScrollY():Int{
        val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val itemView = recyclerView.layoutManager?.findViewByPosition(position)
        val viewY = itemView?.y?.toInt() ?: 0
        val offset = itemOffsetMap[position] ?: 0
        return offset - viewY
    }

    /**
     * 计算所有item 总高度,以及偏移量,在切换布局网格模式时调用
     * @param gridCount Int
     */
    protected fun resetGridCount(gridCount: Int){
        // Call this when the layout switches; the map and height are built from dataList's size at
        // the time of the call.
        this.gridCount = gridCount
        itemOffsetMap.clear()
        maxRvHeight = 0
        if (gridCount > 1){
            val itemCount = dataList.size
            dataList.mapIndexed { index, _ ->
                //第一行偏移量固定
                if (index < gridCount){
                    // Example: with eachItemHeight 300 and marginTop 30, items 0 to 2 sit at 30,
                    // and item 4 at (4 / 3) * 360 + 30 = 390.
                    itemOffsetMap[index] = marginTop
                }else{
                    //每一行偏移量 = （index / gridCount） * (itemHeight + 2 * marginTop) + marginTop
                    itemOffsetMap[index] = (index/gridCount) * (eachItemHeight+marginTop*2) + marginTop
                }
            }
            //计算总高度  rowCount =  整除 + 1（余数不为0时） ,再乘以 ( item + 2 * margin ) => 总高度
            val rowCount = itemCount/gridCount + (if (itemCount % gridCount > 0) 1 else 0)
            // Example: 7 items over 3 columns give 2 + 1 = 3 rows, so 3 * 360 = 1080.
            maxRvHeight = rowCount * (eachItemHeight+marginTop*2)
        }
    }
    //==============================网格 End==============================

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending fade and drops cached heights so that nothing runs against a
        // destroyed fragment.
        execCancelJob()
        fixMaxHeight = null
        itemOffsetMap.clear()
    }

    /**
     * Subclasses supply the list, its data and the thumb; all three are read from initView onward.
     */
    abstract val recyclerView: RecyclerView

    abstract val dataList: List<Any?>

    abstract val scrollBarView: ConstraintLayout
}
