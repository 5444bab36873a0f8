/*
 * Draws a draggable fast-scroll bar beside a RecyclerView supplied by a subclass, which also
 * supplies the bar view and whether there is data, and must call initBaseScroll once both views
 * exist. List scrolling moves the bar through changeBarPosition, and dragging the bar turns finger
 * movement into list scrolling through moveListView. Showing fades the bar in and slides it left
 * by transX. Going idle or releasing the bar schedules a 3-second coroutine that fades it out, and
 * execCancelJob drops any pending hide first so at most one is queued.
 */
package com.dratanex.nas.ui.base

import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dratanex.nas.common.MyActivity
import com.dratanex.nas.ui.activity.search.base.BaseFileActionFragment
import com.dratanex.nas.utils.dpToPx
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

abstract class BaseScrollBarFileActionFragment<A : MyActivity> : BaseFileActionFragment<A>() {
    private lateinit var mRVScrollListener: RecyclerView.OnScrollListener
    /**
     * Cached range and extent, measured lazily on scroll state changes; resetScrollInit zeroes
     * them so the next state change measures them again.
     */
    private var verticalScrollRange: Int = 0
    private var verticalScrollExtent: Int = 0
    /**
     * True only when the content is taller than the viewport; it stays false until the first
     * scroll state change sets it.
     */
    private var canScroll: Boolean = false
    private var scrollBarPressed: Boolean = false
    private var recyclerViewPressed: Boolean = false
    private var dismissJob: Job? = null
    /**
     * Raw screen Y of the previous bar touch, so each move event gives only the increment since
     * the last one.
     */
    private var barTouchedLastY: Float = 0.0F
    /**
     * Slide distance of 56dp in pixels; the shown bar sits at translationX -transX and the hidden
     * one at 0.
     */
    private var transX: Float = 0.0F

    protected fun initBaseScroll() {
        transX = 56F.dpToPx(requireContext()).toFloat()
        initRVScrollListener()
        initScrollBar()
        updateScrollBar(null)
    }

    private fun initRVScrollListener() {
        mRVScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Measures only while the cache is empty, for example after resetScrollInit.
                if (verticalScrollExtent == 0 || verticalScrollRange == 0) {
                    verticalScrollRange = getRecyclerView().computeVerticalScrollRange()
                    verticalScrollExtent = getRecyclerView().computeVerticalScrollExtent()
                }
                canScroll = verticalScrollRange > verticalScrollExtent
                if (startScrollBar()) {
                    // Idle schedules the hide. Dragging or settling shows the bar.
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

    private fun startScrollBar(): Boolean {
        return haveDataList() && canScroll
    }

    protected fun resetScrollInit(){
        verticalScrollRange = 0
        verticalScrollExtent = 0
    }

    private fun initScrollBar() {
        // The listener returns true for every event, so the bar takes the whole gesture even when
        // no bar should be active.
        getScrollBarView().setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (startScrollBar()) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            scrollBarPressed = true
                            execShow()
                            barTouchedLastY = event.rawY
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // rawY is used because the bar moves under the finger, which would
                            // skew coordinates relative to the view.
                            val dY = event.rawY - barTouchedLastY
                            moveListView(dY)
                            barTouchedLastY = event.rawY
                            return true
                        }
                        MotionEvent.ACTION_UP,
                        MotionEvent.ACTION_CANCEL -> {
                            scrollBarPressed = false
                            execDismiss()
                        }
                        else -> {
                        }
                    }
                }
                return true
            }
        })
    }

    protected fun execShow() {
        execCancelJob()
        // launchWhenCreated waits until the lifecycle is at least CREATED before it runs the
        // block.
        lifecycleScope.launchWhenCreated {
            updateScrollBar(true)
        }
    }

    protected fun execDismiss() {
        execCancelJob()
        // No hide is queued while the bar is held; releasing it calls execDismiss again.
        if (scrollBarPressed || recyclerViewPressed) {
            return
        }
        dismissJob = lifecycleScope.launchWhenCreated {
            delay(3000L)
            // Skips the fade if the job was cancelled during the delay.
            if (isActive) {
                updateScrollBar(false)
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

    private fun updateScrollBar(show: Boolean?) {
        when (show) {
            true -> {
                // Animates whenever the bar is not fully shown, so a running fade-out is reversed
                // and repeated shows on a visible bar do not restart the fade.
                if (getScrollBarView().alpha < 1F) {
                    getScrollBarView().animate()?.let {
                        it.setDuration(200)
                        it.alpha(1F)
                        it.translationX(-transX)
                    }
                }
            }
            false -> {
                getScrollBarView().animate()?.let {
                    it.setDuration(200)
                    it.alpha(0F)
                    it.translationX(0F)
                }
            }
            null -> {
                // Used at init: hides at once without animation and leaves translationX as it is.
                getScrollBarView().alpha = 0F
            }
        }

    }

    private fun moveListView(dY: Float) {
        verticalScrollRange = getRecyclerView().computeVerticalScrollRange()
        verticalScrollExtent = getRecyclerView().computeVerticalScrollExtent()
        // Maps bar travel to list travel. With range 3000, extent 1000 and bar height 100, dYR is
        // 2000 and dYB is 900, so a 9px drag scrolls the list by 20px.
        val dYR = verticalScrollRange - verticalScrollExtent
        val dYB = verticalScrollExtent - getScrollBarView().height
        // A zero dYB, as when the bar is as tall as the viewport, gives no scroll instead of a
        // division by zero.
        val transY = if (dYB != 0) (dYR * 1.0F / dYB * dY).toInt() else 0
        getRecyclerView().scrollBy(0, transY)
    }

    protected fun changeBarPosition() {
        verticalScrollRange = getRecyclerView().computeVerticalScrollRange()
        verticalScrollExtent = getRecyclerView().computeVerticalScrollExtent()
        val verticalScrollOffset = getRecyclerView().computeVerticalScrollOffset()
        val verticalScrollView = getScrollBarView().height
        val dYR = verticalScrollRange - verticalScrollExtent
        val dYB = verticalScrollExtent - verticalScrollView

        // Inverse of moveListView: with an offset of 1000, dYR 2000 and dYB 900, y is 450. The
        // bar's top stays between 0 and dYB.
        var y = if (dYR != 0) dYB * 1F * verticalScrollOffset / dYR else 0F
        //限制滚动条位置不超过首次计算出的最大高度
        if (fixedMaxHeight()){
            // Skips the update while the list is unmeasured or y is negative.
            if(verticalScrollExtent == 0 || y < 0){
                return
            }
            // Captures the ceiling once at the first valid measurement, so later changes in extent
            // do not raise it; onDestroy clears it.
            if (verticalScrollExtent != 0 && verticalScrollView != 0 && fixMaxHeight == null) {
                fixMaxHeight = dYB.toFloat()
            }
            fixMaxHeight?.let {
                y = y.coerceAtMost(it)
            }
        }

        getScrollBarView().y = y
    }

    override fun onDestroy() {
        super.onDestroy()
        execCancelJob()
        fixMaxHeight = null
    }

    private var fixMaxHeight: Float? = null

    /**
     * Subclasses return true to clamp the bar at the first computed maximum.
     */
    open fun fixedMaxHeight(): Boolean {
        return false
    }

    abstract fun getRecyclerView(): RecyclerView
    abstract fun getScrollBarView(): ConstraintLayout
    abstract fun haveDataList(): Boolean
}
