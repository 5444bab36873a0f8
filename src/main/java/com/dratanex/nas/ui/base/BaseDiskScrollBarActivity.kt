/*
 * Drives a custom vertical scrollbar for a RecyclerView-backed list. It fades the bar in while
 * scrolling, and hides it three seconds after the list or the bar is released. A scroll listener
 * feeds list movement into changeBarPosition, which maps the list offset onto the bar's y
 * coordinate. A touch listener on the bar goes the other way: moveListView turns finger movement
 * into list scrolling. Both paths run only when the data list is non-empty and the content is
 * taller than the viewport. They share the cached range and extent and a single pending hide job.
 */
package com.dratanex.nas.ui.base

import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratanex.nas.ui.activity.baidu.base.BaseDiskRefreshMoreActivity
import com.dratanex.nas.utils.dpToPx
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.abs

abstract class BaseDiskScrollBarActivity<T, K> : BaseDiskRefreshMoreActivity<T, K>() {
    /**
     * Raw screen y of the previous bar touch event, so each move scrolls by the delta since the
     * last event.
     */
    private var barTouchedLastY = 0f

    /**
     * Pending delayed hide; only one exists at a time because every show or dismiss cancels it
     * first.
     */
    private var dismissJob: Job? = null

    /**
     * Set on each scroll state change; false when range does not exceed extent, which disables the
     * bar entirely.
     */
    private var canScroll = false
    private var scrollBarPressed = false
    private var recyclerViewPressed = false

    /**
     * Cached by the scroll listener until resetScrollInit zeroes them; moveListView and
     * changeBarPosition refresh them on every call.
     */
    private var verticalScrollRange = 0
    private var verticalScrollExtent = 0
    private var mRVScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * scrollbar view
     */
    abstract val scrollBarView: ConstraintLayout

    /**
     * items shown in the recycler view
     */
    abstract val dataList: MutableList<Any>

    abstract val recyclerView: RecyclerView


    override fun initView() {
        super.initView()
        // Distance the bar slides left when shown; it is translated back to 0 when hidden.
        transX = dpToPx(56f, this).toFloat()
        initRVScrollListener()
        initScrollBar()
        // Null hides the bar instantly without animation, so it starts invisible.
        updateScrollBar(null)
    }


    private var transX = 0f;//显示位置的距离


    private fun initRVScrollListener() {
        mRVScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Measures only while either cached value is still zero, so resetScrollInit forces
                // a fresh measurement on the next state change.
                if (!(verticalScrollExtent != 0 && verticalScrollRange != 0)) {
                    verticalScrollRange = this@BaseDiskScrollBarActivity.recyclerView.computeVerticalScrollRange()
                    verticalScrollExtent = this@BaseDiskScrollBarActivity.recyclerView.computeVerticalScrollExtent()
                }
                canScroll = verticalScrollRange > verticalScrollExtent
                if (startScrollBar()) {
                    // Idle schedules a pending hide. Any other state keeps the
                    // bar visible.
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
        recyclerView.addOnScrollListener(mRVScrollListener!!)
    }

    /**
     * Gate for every bar action: with an empty list or non-scrollable content, touches and scroll
     * events leave the bar alone.
     */
    private fun startScrollBar(): Boolean {
        return dataList.isNotEmpty() && canScroll
    }


    /**
     * Zeroing both values makes the scroll listener re-measure content size.
     */
    protected fun resetScrollInit() {
        verticalScrollRange = 0
        verticalScrollExtent = 0
    }

    /**
     * Scrollbar OnTouch
     */
    private fun initScrollBar() {
        scrollBarView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (startScrollBar()) {
                    when (event.action) {
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            scrollBarPressed = false
                            execDismiss()
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val y = event.rawY
                            // Uses rawY rather than y because the bar itself moves under the
                            // finger, which would skew view-relative coordinates.
                            val dy = y - barTouchedLastY
                            moveListView(dy)
                            barTouchedLastY = event.rawY
                        }
                        MotionEvent.ACTION_DOWN -> {
                            scrollBarPressed = true
                            execShow()
                            barTouchedLastY = event.rawY
                        }
                    }
                }
                // Always consumes the event, even when the bar is disabled, so touches on it never
                // pass through to views below.
                return true
            }
        })
    }

    protected fun execShow() {
        execCancelJob()
        lifecycleScope.launchWhenCreated {
            updateScrollBar(true)
        }
    }

    protected fun execDismiss() {
        execCancelJob()
        // No hide is scheduled while the bar or list is held; the release path calls execDismiss
        // again.
        if (!scrollBarPressed && !recyclerViewPressed) {
            dismissJob = lifecycleScope.launchWhenCreated {
                delay(3000)
                // Guards against a cancellation that lands after the delay completes.
                if (isActive) {
                    updateScrollBar(false)
                }
            }
        }
    }

    private fun execCancelJob() {
        dismissJob?.apply {
            if (isActive) {
                cancel()
            }
            dismissJob = null
        }
    }

    /**
     * Scrollbar Show and Dismiss
     */
    private fun updateScrollBar(show: Boolean?) {
        when (show) {
            null -> scrollBarView.alpha = 0f
            false -> {

                scrollBarView.animate().apply {
                    duration = 200;
                    alpha(0f);
                    // Returns the bar to its resting translation as it fades out.
                    translationX(0.0f)

                }
            }
            true -> {
                // Animates only when not fully shown, so repeated show calls on a visible bar
                // don't restart the animation.
                if (scrollBarView.alpha < 1f) {
                    scrollBarView.animate().apply {
                        duration = 200
                        alpha(1f)
                        translationX(-transX)
                    }
                }
            }
        }
    }

    /**
     * Move ListView
     */
    private fun moveListView(dY: Float) {
        verticalScrollRange = recyclerView.computeVerticalScrollRange()
        verticalScrollExtent = recyclerView.computeVerticalScrollExtent()
        // Maps bar pixels to content pixels, e.g. range 10000, extent 1000, bar height 100 gives
        // 9000 / 900 = 10, so a 5px drag scrolls 50px.
        val tempY = verticalScrollRange - verticalScrollExtent
        val barY = verticalScrollExtent - scrollBarView.height
        val offset = if (barY != 0) (tempY * 1.0f / barY * dY).toInt() else 0
        // Sub-pixel drags round to zero and are ignored.
        if (offset == 0) return
        // Small offsets scroll smoothly; one a viewport or more jumps by item position instead of
        // scrolling through every item.
        if (abs(offset) < verticalScrollExtent) {
            recyclerView.scrollBy(0, offset)
        } else {
            val currentFirstPos =
                (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val currentFirstView = recyclerView.layoutManager?.findViewByPosition(currentFirstPos)
            val currentFirstViewTop = currentFirstView?.top ?: 0
            val currentFirstViewBottom = currentFirstView?.bottom ?: 0
            val currentFirstViewHeight =
                currentFirstViewBottom - currentFirstViewTop
            val totalSize = dataList.size
            // Estimates the jump from the first visible item's height, e.g. first position 3,
            // height 200, offset 1250 gives position 9 and a remaining 50px, applied as offset
            // -50.
            val exactlyPos = currentFirstPos + offset / currentFirstViewHeight
            val offsetY = offset % currentFirstViewHeight
            // Target is clamped between 0 and the last item.
            val targetPos = when {
                exactlyPos >= totalSize -> {
                    totalSize - 1
                }
                exactlyPos < 0 -> {
                    0
                }
                else -> {
                    exactlyPos
                }
            }
            (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                targetPos,
                -offsetY
            )
            // Re-syncs the bar with the list after the position jump.
            changeBarPosition()
        }
    }

    /**
     * Scroll Bar Position
     */
    protected fun changeBarPosition() {
        verticalScrollRange = recyclerView.computeVerticalScrollRange()
        verticalScrollExtent = recyclerView.computeVerticalScrollExtent()
        val currentOffset = recyclerView.computeVerticalScrollOffset()
        // Content travel maps proportionally onto bar travel, e.g. range 10000, extent 1000,
        // scroll offset 4500, bar height 100 gives 900 * 4500 / 9000 = 450.
        val scrollBarRange = verticalScrollRange - verticalScrollExtent
        val scrollBarRealRange = verticalScrollExtent - scrollBarView.height
        val barPosition = if (scrollBarRange != 0) {
            scrollBarRealRange.toFloat() * currentOffset / scrollBarRange
        } else 0f
        scrollBarView.y = barPosition
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending hide from touching the view after the activity is gone.
        execCancelJob()
    }
}
