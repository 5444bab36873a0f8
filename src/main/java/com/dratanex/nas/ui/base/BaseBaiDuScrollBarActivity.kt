/*
 * Pairs a RecyclerView with a draggable scroll bar view. A scroll listener moves the bar in
 * proportion to the list's scroll offset and shows it while the list scrolls. Dragging the bar
 * scrolls the list by the scaled drag distance. Showing slides the bar left by 56dp while fading
 * it in, and a delayed job fades it back out three seconds after scrolling or dragging stops.
 * Subclasses supply the bar, the list and the data, and initView installs the listeners and starts
 * the bar hidden.
 */
package com.dratanex.nas.ui.base

import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratanex.nas.ui.activity.baidu.base.BaseBaiDuRefreshMoreActivity
import com.dratanex.nas.utils.dpToPx
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.abs

abstract class BaseBaiDuScrollBarActivity: BaseBaiDuRefreshMoreActivity() {

    private var scrollBarPressed: Boolean = false     //滚动条被按下
    private var recyclerViewPressed: Boolean = false      //RecyclerView被按下
    private var transX: Float = 0f
    private var canScroll: Boolean = false     //可以滑动
    private lateinit var mRVScrollListener: RecyclerView.OnScrollListener
    /**
     * 控制滚动条显示隐藏
     */
    private var dismissJob: Job? = null

    override fun initView() {
        super.initView()
        // Converted from dp once; the show animation shifts the bar left by this amount and the
        // hide animation returns it to 0.
        transX = dpToPx(56f,this).toFloat()
        initRVScrollListener()
        initScrollBar()
        // Null sets alpha to 0 at once, with no animation, so the bar starts invisible.
        updateScrollBar(null)
    }

    /**
     * Both are 0 until measured; resetScrollInit puts them back to 0 so the next scroll state
     * change measures them again.
     */
    private var verticalScrollRange: Int = 0      //滚动的距离
    private var verticalScrollExtent: Int = 0     //滚动条的长度
    /**
     * 监听RecyclerView滚动的操作，同时移动自定义的滚动条
     */
    private fun initRVScrollListener() {
        mRVScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Measured once and then kept. For example, range 3000 and extent 1000 make
                // canScroll true, while range 800 with extent 1000 leaves the bar inactive.
                if (verticalScrollExtent == 0 || verticalScrollRange == 0){         //判断出滚动条需要的距离以后就不用再重新赋值了
                    verticalScrollRange = getRecyclerView().computeVerticalScrollRange()
                    verticalScrollExtent = getRecyclerView().computeVerticalScrollExtent()
                }
                canScroll = verticalScrollRange > verticalScrollExtent
                if (startScrollBar()) {
                    // Idle schedules the hide; dragging or settling shows the bar and cancels any
                    // pending hide.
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
     * All three must hold, so empty data or content no taller than the list disables the bar,
     * including its touch handling.
     */
    private fun startScrollBar() = getDataList() != null && getDataList().isNotEmpty() && canScroll

    //用于在刷新时重置verticalScrollRange以及verticalScrollExtent的值
    protected fun resetScrollInit(){
        verticalScrollRange = 0
        verticalScrollExtent = 0
    }

    private var barTouchedLastY = 0f     //记录滑动条Down事件的位置
    private fun initScrollBar(){
        // The listener always returns true, consuming every event even while the bar is inactive.
        getScrollBarView().setOnTouchListener { _, event ->
            run {
                if (startScrollBar()) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            scrollBarPressed = true
                            execShow()
                            barTouchedLastY = event.rawY
                        }
                        MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                            scrollBarPressed = false
                            execDismiss()
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // Last Y is updated after each move, so dY is only the step since the
                            // previous event, in screen coordinates.
                            val dY = event.rawY - barTouchedLastY
                            moveListView(dY)
                            barTouchedLastY = event.rawY
                        }
                    }
                }
                return@setOnTouchListener true
            }
        }
    }

    protected fun execShow(){
        // Cancelling first means a show discards any pending hide, so only one hide job exists at
        // a time.
        execCancelJob()
        lifecycleScope.launchWhenCreated {
            updateScrollBar(true)
        }
    }
    /**
     * 使用延时将滚动条隐藏
     */
    protected fun execDismiss(){
        execCancelJob()
        // No hide is scheduled while the bar is pressed; the UP or CANCEL branch clears the flag
        // before calling this.
        if (!scrollBarPressed && !recyclerViewPressed){
            dismissJob = lifecycleScope.launchWhenCreated {
                delay(3000)
                // Skips the fade if the job was cancelled during the delay.
                if (isActive){
                    updateScrollBar(false)
                }
            }
        }
    }

    private fun execCancelJob(){
        dismissJob?.let {
            if (it.isActive){
                it.cancel()
            }
            dismissJob = null
        }
    }

    private fun updateScrollBar(show: Boolean?){
        if (show == null){
            getScrollBarView().alpha = 0f
            return
        }
        if (show){
            getScrollBarView().run {
                // The show animation starts whenever the bar is not fully shown, so a running
                // fade-out is reversed and repeated show calls on a visible bar do not restart it.
                if (alpha < 1f){
                    animate().run {
                        setDuration(200L)
                        alpha(1f)
                        translationX(-transX)
                    }
                }
            }
        } else{
            // The hide animation always runs, even on an already hidden bar.
            getScrollBarView().animate().run {
                duration = 200L
                alpha(0f)
                translationX(0f)
            }
        }
    }

    //移动对应的滚动距离
    private fun moveListView(dY: Float) {
        verticalScrollRange = getRecyclerView().computeVerticalScrollRange()     //mRecyclerView滚动的总距离
        verticalScrollExtent = getRecyclerView().computeVerticalScrollExtent()     //mRecyclerView一屏的距离
        val rvFactor = verticalScrollRange - verticalScrollExtent   //实际滑动距离
        val barFactor = verticalScrollExtent - getScrollBarView().height   //滑动条滑动距离
        //对应的mRecyclerView的实际滑动距离
        val scrollY = if (barFactor != 0) { (rvFactor * 1.0f / barFactor * dY).toInt() } else 0
        if (scrollY == 0) return
        // Small steps use scrollBy, while a jump of a screen or more is turned into an item
        // position.
        if (abs(scrollY) < verticalScrollExtent) {
            getRecyclerView().scrollBy(0, scrollY)
        } else {
            val llm = getRecyclerView().layoutManager as LinearLayoutManager
            val currentPosition = llm.findFirstVisibleItemPosition()
            val firstView = getRecyclerView().layoutManager?.findViewByPosition(currentPosition)
            val top = firstView?.top ?: 0
            val bottom = firstView?.bottom ?: 0
            val itemHeight = bottom - top
            val listSize = getDataList().size
            // With item height 100, scrollY 1250 and first visible position 5, this gives position
            // 17 and offset -50.
            val position = currentPosition + scrollY / itemHeight
            val offset = -(scrollY % itemHeight)
            //当前滑动到最后一条了
            val finalPosition = when {
                position >= listSize -> listSize - 1
                position < 0 -> 0
                else -> position
            }
            val layoutManager = getRecyclerView().layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(finalPosition, offset)
            // Sets the bar position directly from the list's new offset after the jump.
            changeBarPosition()
        }
    }

    //根据RecyclerView滚动的距离进行对应的滚动条的移动
    protected fun changeBarPosition() {
        verticalScrollRange = getRecyclerView().computeVerticalScrollRange() //mRecyclerView的滚动总距离
        verticalScrollExtent = getRecyclerView().computeVerticalScrollExtent()  //mRecyclerView的长度（也可以理解为一屏的距离）
        val offsetY = getRecyclerView().computeVerticalScrollOffset()  //移动的实际距离
        val rvFactor = verticalScrollRange - verticalScrollExtent    //实际上可以移动的距离
        val barFactor = verticalScrollExtent - getScrollBarView().height     //滚动条可以移动的距离
        // With offset 1000, rvFactor 2000 and barFactor 800, curY is 400. A list that cannot
        // scroll pins the bar at the top.
        val curY = if (rvFactor != 0) {
            barFactor.toFloat() * offsetY / rvFactor
        } else 0f
        getScrollBarView().y = curY
    }

    abstract fun getScrollBarView(): ConstraintLayout

    abstract fun getDataList(): List<Any>

    abstract fun getRecyclerView(): RecyclerView

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending hide so it cannot fire after destroy.
        execCancelJob()
    }

}
