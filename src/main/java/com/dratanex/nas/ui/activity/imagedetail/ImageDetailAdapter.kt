/*
 * dataList holds one entry per page. holders tracks the holders currently bound, so goneProgress
 * and loadOrigin can find a page by matching originUrl, and onViewRecycled removes them again.
 * Each page is built in code as a FrameLayout with a full-size image and a centred progress bar,
 * and each image gets its own DragToClose listener tied to its holder. All loading goes through
 * load, which does nothing for a finishing or destroyed activity or an empty url.
 */
package com.dratanex.nas.ui.activity.imagedetail

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.fun_imageviewer.glide.ImageLoader
import com.dratanex.nas.fun_imageviewer.tool.image.ImageUtil
import com.dratanex.nas.fun_imageviewer.view.listener.AlphaListener
import kotlin.math.abs

/**
 * Pages of the photo viewer (ViewPager2): one picture per entry, the original when Glide already
 * holds it on disk, otherwise the thumbnail with a progress bar until the activity has fetched the
 * original (goneProgress / loadOrigin). Dragging a picture up or down tells the AlphaListener how
 * far the background fades; let go past a quarter of the page height and the viewer closes.
 */
class ImageDetailAdapter(private val context: Context, private val activity: Activity) :
    RecyclerView.Adapter<ImageDetailAdapter.PageHolder>() {

    /**
     * Replaced as a whole by setData; adapter positions index into it.
     */
    private val dataList = mutableListOf<HybridFileEntity>()
    /**
     * A set, so binding the same holder again does not add it twice.
     */
    private val holders = mutableSetOf<PageHolder>()
    private var alphaListener: AlphaListener? = null

    class PageHolder(val root: FrameLayout, val image: ImageView, val progress: ProgressBar) :
        RecyclerView.ViewHolder(root) {
        /**
         * The entry this holder shows, or null once recycled; goneProgress and loadOrigin match on
         * its originUrl.
         */
        var entity: HybridFileEntity? = null
    }

    fun setAlphaListener(listener: AlphaListener) {
        alphaListener = listener
    }

    fun setData(list: List<HybridFileEntity>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    /** Hides the progress bar of the page showing the picture whose original is url. */
    fun goneProgress(url: String?) {
        // Several pages match if the same original appears more than once; a url that no bound
        // page shows changes nothing.
        holders.filter { it.entity?.originUrl == url }.forEach { it.progress.visibility = View.GONE }
    }

    /** Shows the original of entity on its page, once the activity has fetched it. */
    fun loadOrigin(entity: HybridFileEntity) {
        // Matching is by originUrl, so it works at any position. A page not bound right now gets
        // the original on its next bind if Glide has it on disk by then.
        holders.filter { it.entity?.originUrl == entity.originUrl }.forEach {
            it.progress.visibility = View.GONE
            load(it.image, entity.originUrl)
        }
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val root = FrameLayout(context)
        // ViewPager2 requires pages to fill the pager, so the root is MATCH_PARENT in both
        // directions.
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        root.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val progress = ProgressBar(context)
        root.addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val holder = PageHolder(root, image, progress)
        // The listener is on the image, not the root, so the image is the view that moves during a
        // drag.
        image.setOnTouchListener(DragToClose(holder))
        return holder
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val entity = dataList[position]
        holder.entity = entity
        holders.add(holder)
        // A reused holder could still carry an offset from an earlier drag, so the new page starts
        // in place.
        holder.image.translationY = 0f
        val originCached = ImageLoader.getGlideCacheFile(context, entity.originUrl) != null
        holder.progress.visibility = if (originCached) View.GONE else View.VISIBLE
        // Worked cases: original cached loads the original with no progress bar; not cached with a
        // thumbnail loads the thumbnail with the bar showing; not cached with no thumbnail loads
        // the original directly.
        val url = if (originCached || entity.thumbnailUrl.isNullOrEmpty()) entity.originUrl else entity.thumbnailUrl
        load(holder.image, url)
        // With no thumbnail the original is already loading, so there is no second load for a
        // progress bar to wait on.
        if (entity.thumbnailUrl.isNullOrEmpty()) holder.progress.visibility = View.GONE
    }

    override fun onViewRecycled(holder: PageHolder) {
        // Keeps goneProgress and loadOrigin from touching a holder that now shows nothing or a
        // different entry.
        holders.remove(holder)
        holder.entity = null
    }

    private fun load(image: ImageView, url: String?) {
        // Glide.with on a destroyed activity throws, so loading stops once the activity is going
        // away.
        if (activity.isFinishing || activity.isDestroyed || url.isNullOrEmpty()) {
            return
        }
        Glide.with(activity).load(ImageUtil.getImageUrlGlideUrl(url)).into(image)
    }

    private inner class DragToClose(private val holder: PageHolder) : View.OnTouchListener {
        /**
         * Minimum travel in pixels before a move counts as a drag, taken from the system touch
         * slop.
         */
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        private var downX = 0f
        private var downY = 0f
        private var dragging = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    dragging = false
                    // Consuming the down event is what lets this listener receive the moves that
                    // follow.
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    val dy = event.rawY - downY
                    // A drag starts only when vertical travel passes the slop and exceeds
                    // horizontal travel. For example, dy 40 and dx 10 starts a drag, while dy 40
                    // and dx 60 leaves the swipe to the pager.
                    if (!dragging && abs(dy) > touchSlop && abs(dy) > abs(event.rawX - downX)) {
                        dragging = true
                        // Once a vertical drag has begun, this stops the pager from taking the
                        // gesture as a page swipe.
                        v.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                    if (dragging) {
                        v.translationY = dy
                        // Alpha falls in step with distance: on a 2000 px page, a 500 px drag
                        // gives 0.75.
                        alphaListener?.setAlpha(1f - abs(dy) / pageHeight(v))
                    }
                    // Until a drag has started, returning false leaves the move to the image's own
                    // touch handling.
                    return dragging
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (!dragging) {
                        // A tap or a horizontal swipe is not consumed here.
                        return false
                    }
                    dragging = false
                    // Worked case: with a page height of 2000, releasing at 600 px closes the
                    // viewer (600 > 500); releasing at 400 springs back and resets alpha to 1.
                    if (abs(v.translationY) > pageHeight(v) / 4) {
                        activity.finish()
                    } else {
                        v.translationY = 0f
                        alphaListener?.setAlpha(1f)
                    }
                    return true
                }
            }
            return false
        }

        /**
         * Uses the page root's height; while the root has height 0 it falls back to the image's
         * height, at least 1, so the divisions above never divide by zero.
         */
        private fun pageHeight(v: View): Float = (holder.root.height.takeIf { it > 0 } ?: v.height.coerceAtLeast(1)).toFloat()
    }
}
