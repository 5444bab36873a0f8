/*
 * Shows a four-column album grid that groups file entities by date, with a sticky date header,
 * drag-to-select started by a horizontal swipe, and a draggable fast-scroll bar with a date label.
 * initViewData builds the drag-select listener, the span lookup and header decoration, the scroll
 * listener and the bar's touch handler. Subclasses then call initStickAndBar once the views exist,
 * and call combinedAdapterData whenever mDataList changes. mShowList is read by the span lookup,
 * the drag receiver and the decoration. The bar fades in while scrolling or held, and a
 * three-second job hides it again once scrolling stops.
 */
package com.dratanex.nas.ui.activity.main.fragment.local

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.dragselectrecyclerview.DragSelectReceiver
import com.afollestad.dragselectrecyclerview.DragSelectTouchListener
import com.dratanex.base.BaseAdapterItem
import com.dratanex.base.RecyclerViewHolder
import com.dratanex.base.utils.ContextUtils
import com.dratanex.nas.R
import com.dratanex.nas.common.MyActivity
import com.dratanex.nas.common.MyFragment
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.main.fragment.local.adapter.SelectLocalAlbumCategoryItem
import com.dratanex.nas.ui.activity.main.fragment.local.adapter.SelectLocalAlbumItem
import com.dratanex.nas.utils.DayUtil
import com.dratanex.nas.utils.MyGridLayoutManager
import com.dratanex.nas.utils.dpToPx
import com.dratanex.nas.widget.DragSelectRecyclerView
import com.dratanex.nas.widget.header.MyLocalAlbumSelectDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

abstract class BaseSelectBarFragment<A : MyActivity> : MyFragment<A>() {

    /**
     * Set from the decoration's header callback to the date of the header currently stuck at the
     * top, and cleared in onDestroy.
     */
    protected var currentSelectedDate: String? = null
    private lateinit var myGridDecoration: MyLocalAlbumSelectDecoration
    abstract fun getRecyclerView(): DragSelectRecyclerView
    abstract fun getScrollBarView(): ConstraintLayout
    abstract fun getHeaderView(): ConstraintLayout
    abstract fun getScrollBarDateView(): TextView
    abstract fun updateOverHeaderView(showDate: String)
    protected lateinit var mLayoutManager: MyGridLayoutManager

    /**
     * Flattened adapter rows: a header followed by its items, for each date. Rebuilt by
     * combinedAdapterData from mDataList, which holds the raw entities.
     */
    protected var mShowList: MutableList<BaseAdapterItem> = mutableListOf()
    protected var mDataList: MutableList<Any> = mutableListOf()
    /**
     * Unchecked view of mDataList; combinedAdapterData casts each element to HybridFileEntity to
     * read its date, so the list must hold only those.
     */
    protected fun getCompareListData(): MutableList<HybridFileEntity> {
        return mDataList as MutableList<HybridFileEntity>
    }

    /**
     * Date key to the entities of that date, cleared and refilled by each combinedAdapterData
     * call.
     */
    protected var categoryMapList: MutableMap<String, MutableList<HybridFileEntity>> =
        mutableMapOf()

    /**
     * Gates the sticky decoration, the header view and the bar's date label; it currently returns
     * true.
     */
    internal fun showStick(): Boolean{
        return true;
    }

    private fun showScrollBar(): Boolean{
        return true;
    }

    abstract fun currentInSelectMode(): Boolean

    abstract fun updateItemSelectStatus(pos: Int, select: Boolean)

    abstract fun itemIsSelected(pos: Int): Boolean

    /**
     * Cached scroll sizes; zero means they are measured again on the next scroll-state change.
     */
    private var verticalScrollExtent: Int = 0
    private var verticalScrollRange: Int = 0
    private var downX = 0
    private var downY = 0
    /**
     * Order matters: mLayoutManager and myGridDecoration are lateinit and created here, so
     * subclasses may use them only after this super call. This class never attaches mLayoutManager
     * to the RecyclerView itself.
     */
    override fun initViewData() {
        super.initViewData()
        // The shown bar slides 56dp to the left; dismissing slides it back to 0.
        transX = dpToPx(56f, requireContext()).toFloat()
        initDragView()
        initRvDecorationListener()
        initRVScrollListener()
        initScrollBar()
    }

    private var dragSelectTouchListener: DragSelectTouchListener? = null
    private fun initDragView() {
        dragSelectTouchListener = DragSelectTouchListener.create(
            requireContext(),
            object : DragSelectReceiver {
                override fun getItemCount(): Int {
                    return mShowList.size
                }

                // Each row the drag passes over gets the opposite of the first row's state. If the
                // first row was selected, selectOrNot is true and the rows are deselected.
                override fun setSelected(index: Int, selected: Boolean) {
                    if (!allowDragSelect()) {
                        return
                    }
                    // movingInit is true only after a horizontal swipe has started the drag, so
                    // library calls made before that change nothing.
                    if (index >= 0 && movingInit) {
                        updateItemSelectStatus(index, !selectOrNot)
                    }
                }

                override fun isSelected(index: Int): Boolean {
                    if(!allowDragSelect()){
                        return false
                    }
                    return itemIsSelected(index)
                }

                override fun isIndexSelectable(index: Int): Boolean {
                    return true
                }

            }) {
            // The hotspots are the library's top and bottom zones where holding a drag scrolls the
            // list automatically.
            hotspotOffsetBottom = ContextUtils.getDimension(R.dimen.drag_select_height_offset)
            hotspotHeight = ContextUtils.getDimension(R.dimen.drag_select_height)
            hotspotOffsetTop = ContextUtils.getDimension(R.dimen.drag_select_height_offset)
        }

        dragSelectTouchListener?.let {
            getRecyclerView().addOnItemTouchListener(it)
        }
        // 水平滑动时开启拖动选择
        getRecyclerView().setDispatchTouchEventListener(object : DragSelectRecyclerView.DispatchTouchEventListener {
            override fun action(event: MotionEvent) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x.toInt()
                        downY = event.y.toInt()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val x = event.x.toInt()
                        val y = event.y.toInt()
                        val dX = x - downX
                        if (!allowDragSelect()) {
                            return
                        }
                        // A move starts drag-select once it goes more than 45 px sideways and is
                        // more horizontal than vertical. Example: down at (100,200) and a move to
                        // (150,220) gives dX 50 > 45 and 50 > 20, so it starts; a move to
                        // (150,300) gives 50 < 100, so it does not.
                        if (abs(dX) > 45 && !isOpen) {
                            if (abs(x - downX) > abs(y - downY)) {
                                //手动判断水平滑动
                                val childView = getRecyclerView().findChildViewUnder(
                                    x.toFloat(),
                                    y.toFloat()
                                )
                                childView?.let {
                                    // Relies on each item view's tag holding its layout position
                                    // as an Int.
                                    val selectIndex = childView.tag as Int
                                    // Set before the holder check, so later moves in the same
                                    // gesture do not try again even when the row under the finger
                                    // is not a RecyclerViewHolder.
                                    isOpen = true
                                    if (getRecyclerView().findViewHolderForLayoutPosition(selectIndex) is RecyclerViewHolder) {
                                        if (!movingInit) {

                                            selectOrNot =
                                                if (allowDragSelect()) itemIsSelected(selectIndex) else false
                                            movingInit = true
                                            // Hands the rest of the gesture to the library,
                                            // starting at the row under the finger.
                                            dragSelectTouchListener?.setIsActive(true, selectIndex)
                                        }
                                    }

                                }
                            }
                        }
                    }

                    // Both flags reset at the end of every gesture, so the next swipe samples a
                    // new first-row state.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        isOpen = false
                        movingInit = false
                    }
                }
            }
        })
    }

    private var movingInit = false
    private var selectOrNot = true
    private var isOpen = false

    private fun initRvDecorationListener() {
        // Four columns. Headers and any unknown row fill the whole row, and album items take one
        // cell each, so a date with six photos uses a header row, a row of four and a row of two.
        mLayoutManager = MyGridLayoutManager(requireContext(), 4)
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mShowList[position] is SelectLocalAlbumCategoryItem) {
                    4
                } else if (mShowList[position] is SelectLocalAlbumItem) {
                    1
                } else {
                    4
                }
            }

        }
        myGridDecoration = object : MyLocalAlbumSelectDecoration() {
            // Called by the decoration when the stuck header changes. It keeps the current date,
            // the bar label and the subclass header in step.
            override fun updateCategoryHeader(categoryName: String) {
                currentSelectedDate = categoryName
                getScrollBarDateView().text = categoryName
                updateOverHeaderView(categoryName)
            }
        }
    }

    private lateinit var mRVScrollListener: RecyclerView.OnScrollListener
    private var canScroll = false
    private fun initRVScrollListener() {
        mRVScrollListener = object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Measured only when the cache is empty. resetScrollInit empties it after new
                // data, so the next scroll measures again. Example: range 3000 and extent 1000
                // give canScroll true, while content shorter than the viewport leaves the bar
                // hidden.
                if (verticalScrollExtent == 0 || verticalScrollRange == 0) {
                    verticalScrollRange =
                        getRecyclerView().computeVerticalScrollRange()
                    verticalScrollExtent =
                        getRecyclerView().computeVerticalScrollExtent()
                }
                canScroll = (verticalScrollRange > verticalScrollExtent)
                // Idle schedules the delayed hide, and dragging or settling shows the bar at once.
                if (startScrollBar()) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            execDismiss()
                        }

                        else -> {
                            execShow()
                        }
                    }

                }
            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                if (startScrollBar()) {
                    changeBarPosition()
                }
            }
        }
    }

    /**
     * The bar reacts only when there is data and the content is taller than the list.
     */
    private fun startScrollBar(): Boolean {
        return !mDataList.isEmpty() && canScroll
    }

    internal fun resetScrollInit() {
        verticalScrollRange = 0
        verticalScrollExtent = 0
    }

    private var barTouchedLastY = 0f
    private var scrollBarPressed = false
    private var transX = 0f // 显示时滚动条向左平移的距离

    private fun initScrollBar() {
        // The listener always returns true, so the bar consumes every touch even when it is
        // inactive.
        getScrollBarView().setOnTouchListener { _, event ->
            if (startScrollBar()) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        scrollBarPressed = true
                        execShow()
                        updateDateView(true)
                        // rawY is in screen coordinates, so the moving bar does not change the
                        // finger positions being compared.
                        barTouchedLastY = event.rawY
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // A delta since the last event, so each move scrolls only the distance
                        // moved since then.
                        val dy: Float = event.rawY - barTouchedLastY
                        moveListView(dy)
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
            true
        }
    }

    /**
     * The long background with the date label marks a held bar, and the short one marks a released
     * bar.
     */
    private fun updateDateView(show: Boolean) {

        getScrollBarView().setBackgroundResource(
            if (show) R.mipmap.bg_scroll_bar_long else R.mipmap.bg_scroll_bar_short
        )
        getScrollBarDateView().visibility =
            if (show && showStick()) View.VISIBLE else View.GONE
    }


    /**
     * Needs initViewData to have run first, because myGridDecoration and mRVScrollListener are
     * lateinit. Removing before adding keeps repeated calls from attaching duplicates.
     */
    protected fun initStickAndBar() {
        getRecyclerView().removeItemDecoration(myGridDecoration)
        if (showStick()) {
            getRecyclerView().addItemDecoration(myGridDecoration)
        }
        getRecyclerView().removeOnScrollListener(mRVScrollListener)
        if (showScrollBar()) {
            getRecyclerView().addOnScrollListener(mRVScrollListener)
            // null sets alpha to 0 at once, with no animation.
            updateScrollBar(null)
        } else { // 不添加然后清除alpha
            execCancelJob()
            if (getScrollBarView().visibility == View.VISIBLE) {
                updateScrollBar(false)
            } else {
                updateScrollBar(null)
            }
        }

        getHeaderView().visibility = if (!showStick()) View.GONE else View.VISIBLE
    }

    /**
     * groupBy keeps dates in their order of first appearance. Example: dates A, A, B give header
     * A, A item 0, A item 1, header B, B item 0. isBottom comes from DayUtil, given each item's
     * index and the group size.
     */
    protected fun combinedAdapterData(submitCallBack: () -> Unit) {
        // categoryMapList is emptied before regrouping and mShowList is replaced on the main thread,
        // so a call with empty mDataList leaves no headers or items.
        categoryMapList.clear()
        lifecycleScope.launch {
            // The list is built off the main thread into a new list, and mShowList changes only on
            // Main, so the adapter never sees a half-built list.
            withContext(Dispatchers.IO) {
                val newShowList = mutableListOf<BaseAdapterItem>()
                if (mDataList.isNotEmpty()) {
                    getCompareListData().groupBy(keySelector = {
                        (it as HybridFileEntity).date
                    }).map { it ->
                        categoryMapList[it.key] = it.value.toMutableList()
                        newShowList.add(SelectLocalAlbumCategoryItem(it.key, it.value.toMutableList()))
                        val gridLastIndexList = DayUtil.getGridLastIndexList(it.value.size)
                        it.value.mapIndexed { index, hybridFileEntity ->
                            val isBottom = DayUtil.isBottomData(index, gridLastIndexList)
                            newShowList.add(
                                SelectLocalAlbumItem(
                                    index,
                                    hybridFileEntity,
                                    isBottom
                                )
                            )
                        }
                        mShowList
                    }
                }
                withContext(Dispatchers.Main) {
                    mShowList.clear()
                    mShowList.addAll(newShowList)
                    if (showStick()) myGridDecoration.setDataList(mShowList)
                    submitCallBack()
                    // Clears the cached scroll sizes, since new content changes the range.
                    resetScrollInit()
                }
            }
        }
    }


    /**
     * Pending hide; each show or dismiss cancels it first, so only the latest request takes
     * effect.
     */
    private var dismissJob: Job? = null
    protected fun execShow() {
        execCancelJob()
        // launchWhenCreated waits until the lifecycle is at least CREATED before touching the
        // view.
        lifecycleScope.launchWhenCreated {
            updateScrollBar(true)
        }
    }

    protected fun execDismiss() {
        execCancelJob()
        // No hide is scheduled while the bar or the list is held; releasing the bar calls
        // execDismiss again.
        if (!scrollBarPressed && !recyclerViewPressed) {
            dismissJob = lifecycleScope.launchWhenCreated {
                delay(3000L)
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

    /**
     * null hides the bar at once, true fades it in and slides it left, and false fades it out and
     * slides it back, each animation lasting 200 ms.
     */
    private fun updateScrollBar(show: Boolean?) {
        when (show) {
            null -> {
                getScrollBarView().alpha = 0f
            }

            true -> {
                // Only a bar that is not fully shown is animated in, so repeated show calls while
                // it is visible do not restart the animation.
                if (getScrollBarView().alpha != 1f) {
                    getScrollBarView().animate().setDuration(200).run {
                        alpha(1f)
                        translationX(-transX);
                    }
                }
            }

            false -> {
                getScrollBarView().animate().setDuration(200).run {
                    alpha(0f)
                    translationX(0f);
                }
            }
        }

    }

    private var recyclerViewPressed = false
    /**
     * Maps bar movement to list movement using the ratio of content range to bar track. Example:
     * range 5000, extent 1000 and bar height 100 give scrollRange 4000 and barRange 900, so dY 9
     * scrolls 40 px. A zero track scrolls nothing.
     */
    private fun moveListView(dY: Float) {
        verticalScrollRange =
            getRecyclerView().computeVerticalScrollRange()
        verticalScrollExtent =
            getRecyclerView().computeVerticalScrollExtent()
        // 总的滚动范围
        val scrollRange = verticalScrollRange - verticalScrollExtent
        // 移动的范围
        val barRange = verticalScrollExtent - getScrollBarView().height
        val scrollBy = if (barRange != 0) {
            (scrollRange * 1.0f / (barRange * 1.0f) * dY).toInt()
        } else {
            0
        }
        getRecyclerView().scrollBy(0, scrollBy, )
    }


    /**
     * The inverse of moveListView: bar y = offset × barRange / scrollRange. Using the numbers
     * above, offset 2000 puts the bar at 450, and the full offset 4000 puts it at 900, with its
     * bottom at the list's bottom edge.
     */
    private fun changeBarPosition() {
        verticalScrollRange =
            getRecyclerView().computeVerticalScrollRange()
        verticalScrollExtent =
            getRecyclerView().computeVerticalScrollExtent()
        var scrollY: Float =
            getRecyclerView().computeVerticalScrollOffset().toFloat()
        // 总的滚动范围
        val scrollRange = verticalScrollRange - verticalScrollExtent
        // 移动的范围
        val barRange = verticalScrollExtent - getScrollBarView().height
        val scale = if (scrollRange != 0) {
            barRange / (scrollRange * 1.0f)
        } else {
            0f
        }
        scrollY *= scale
        getScrollBarView().y = scrollY
    }

    /**
     * Cancels a pending hide so it cannot run after destruction, and drops the date state.
     */
    override fun onDestroy() {
        super.onDestroy()
        execCancelJob()
        currentSelectedDate = null
        categoryMapList.clear()
    }

    /**
     * Drag-select follows the subclass's select mode, which is checked on every receiver call and
     * move event.
     */
    protected fun allowDragSelect(): Boolean {
        return currentInSelectMode()
    }
}
