/*
 * Draws group headers for a RecyclerView as an item decoration: a subclass gives each adapter
 * position's header text through getHeaderName and is told the top visible group's name through
 * updateCategoryHeader. getItemOffsets reserves headerHeight pixels above each group's first item.
 * onDrawOver paints a bar into that gap, then a pinned bar at the top that is pushed upward as the
 * next group's bar approaches. Both passes are gated by showEachTop, and the setters keep the
 * lazily built paints in step with the fields.
 */
package com.dratanex.nas.widget.header

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseGridDecoration() : RecyclerView.ItemDecoration() {

    protected var headerHeight = 120//头部view的高度
    private var textPaddingLeft = 50//头部view文字距离左侧的padding
    private var textSize = 39//头部view文字大小
    private var textColor = Color.BLACK//头部view文字的颜色
    private var headerContentColor = Color.WHITE//头部view的背景色

    private var headerClickEvent: OnHeaderClickListener? = null

    var showEachTop = true//是否为每一列头部生成header
    var showSuspensionHeader = true//是否展示悬停的 header

    /**
     * Positions that also get a drawn header in onDrawOver when their name matches the previous
     * one; getItemOffsets ignores this list, so no gap is reserved for them.
     */
    var headerPaddingSet = mutableListOf<Int>()
    var groupHeadPos = mutableListOf<Int>()
    var headerSpanArray = SparseArray<Int>()
    private val headViewMap = mutableMapOf<Int, View>()
    /**
     * Maps adapter position to the drawn header's bottom edge, and is cleared and refilled on each
     * onDrawOver pass.
     */
    private val stickyHeaderPosArray by lazy {
        return@lazy SparseArray<Int>()
    }

    /**
     * Built on first use from textSize and textColor, which is why setTextSize and setTextColor
     * also write to the paint itself.
     */
    private val mHeaderTxtPaint by lazy {
        return@lazy Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            textSize = this@BaseGridDecoration.textSize * 1.0f
            textAlign = Paint.Align.LEFT
        }
    }

    private val mHeaderContentPaint by lazy {
        return@lazy Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = headerContentColor
        }
    }

    //获取字符 Y 轴的中心距离
    private val txtYAxis: Float get() = run {
        // Recomputed on each read, so it follows the paint's current text size.
        // Adding the result to a vertical center gives a baseline that centers
        // the glyphs.
        val fontMetrics = mHeaderTxtPaint.fontMetrics
        (-fontMetrics.ascent + fontMetrics.descent) / 2 - fontMetrics.descent
    }

    /**
     * 通过 recyclerview 获取 View 和对应数据 是否需要创建 header view
     */
    override fun getItemOffsets(outRect: Rect, itemView: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, itemView, parent, state)
        // Gives NO_POSITION (-1) for a view not bound to the adapter, so getHeaderName must handle
        // -1.
        val pos = parent.getChildAdapterPosition(itemView)
        val name = getHeaderName(pos) ?: return
        // Only the first position of a run of equal names gets the gap.
        if (pos != 0 && name == getHeaderName(pos - 1)) return
        if (showEachTop) {
            outRect.top = headerHeight
        }
    }

    /**
     * 绘画 header 和每个 header 的重要提示 和 header 粘贴效果
     */
    override fun onDrawOver(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, recyclerView, state)
        stickyHeaderPosArray.clear()
        val manager = recyclerView.layoutManager!!
        val childCount = manager.childCount
        val left = recyclerView.left + recyclerView.paddingLeft
        val right = recyclerView.right - recyclerView.paddingRight
        var curHeaderName: String? = null
        var stricker = 0
        for (i in 0 until childCount) {
            val view = recyclerView.getChildAt(i)
            val pos = recyclerView.getChildAdapterPosition(view)
            val name = getHeaderName(pos)
            // The first attached child's name becomes the pinned header text, even when it is
            // null; a null name then ends the draw after the loop.
            if (i == 0) {
                curHeaderName = name
            }
            if (name == null) continue
            // With per-group headers off, the loop stops once curHeaderName has been set from the
            // first child.
            if (!showEachTop) break
            val top = view.top + recyclerView.paddingTop
            if (pos == 0 || name != getHeaderName(pos - 1) || headerPaddingSet.contains(pos)) {
                if (showEachTop) {
                    canvas.drawRect(left * 1.0f, top - headerHeight * 1.0f, right * 1.0f, top * 1.0f, mHeaderContentPaint)
                    // headerHeight / 2 is integer division, so 121 gives 60; adding txtYAxis turns
                    // that center into a text baseline.
                    canvas.drawText(name, left + textPaddingLeft * 1.0f, top - headerHeight / 2 + txtYAxis, mHeaderTxtPaint)
                    // With headerHeight 120 and top 200, stricker is -40, so the pinned bar spans
                    // -40 to 80 and meets the incoming bar, which spans 80 to 200.
                    if (headerHeight < top && top <= 2 * headerHeight) {
                        stricker = top - 2 * headerHeight
                    }
                    stickyHeaderPosArray.put(pos, top)
                }
            }

        }

        if (curHeaderName == null) {
            return
        }

        // save and restore confine the push-up translation to the pinned header.
        canvas.save()
        canvas.translate(0f, stricker * 1.0f)
        if (showSuspensionHeader) {
            canvas.drawRect(left * 1.0f, 0f, right * 1.0f, headerHeight * 1.0f, mHeaderContentPaint)
            canvas.drawText(curHeaderName, left + textPaddingLeft * 1.0f, headerHeight / 2 + txtYAxis, mHeaderTxtPaint)
        }
        // Called on every draw pass whose first child has a name, even when showSuspensionHeader
        // hides the bar.
        updateCategoryHeader(curHeaderName)
        canvas.restore()
    }

    open fun onDestory() {
        headViewMap.clear()
        stickyHeaderPosArray.clear()
        setOnHeaderClickListener(null)
    }

    interface OnHeaderClickListener {
        fun headerClick(pos: Int)
    }


    interface OnDecorationHeadDraw {
        fun getHeaderView(pos: Int): View
    }

    /**
     * The value is only stored; it is used the next time offsets are computed and the list is
     * redrawn.
     */
    fun setHeaderViewHeight(headerHeight: Int) {
        this.headerHeight = headerHeight
    }

    fun setTextPaddingLeft(textPaddingLeft: Int) {
        this.textPaddingLeft = textPaddingLeft
    }

    fun setTextSize(textSize: Int) {
        this.textSize = textSize
        mHeaderTxtPaint.textSize = textSize * 1.0f
    }

    fun setTextColor(textColor: Int) {
        this.textColor = textColor
        mHeaderTxtPaint.color = textColor
    }

    fun setShowEachHeader(show: Boolean) {
        this.showEachTop = show
    }

    fun setHeaderContentColor(headerContentColor: Int) {
        this.headerContentColor = headerContentColor
        mHeaderContentPaint.color = headerContentColor
    }

    //头部点击回调事件
    fun setOnHeaderClickListener(headerClickListener: OnHeaderClickListener?) {
        headerClickEvent = headerClickListener
    }

    /**
     * 根据 position 获取 head 文字
     */
    abstract fun getHeaderName(pos: Int): String?

    abstract fun updateCategoryHeader(categoryName: String)
}
