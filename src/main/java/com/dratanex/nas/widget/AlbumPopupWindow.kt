/*
 * A popup menu over an activity with select, edit and collect rows. A tap hands the choice to
 * albumCallback and then dismisses. Only the six-argument constructor runs the private setup; the
 * one-argument form leaves context and rootView unset. Setup sizes the window, dims the activity
 * to alpha 0.5, inflates popup_album, wires throttled click handlers and sets the collect label
 * and icon from collected. Dismissal restores alpha 1. If albumCallback is still null, a tap only
 * dismisses.
 */
package com.dratanex.nas.widget

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.hjq.toast.ToastUtils
import com.dratanex.nas.R
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.utils.dpToPx

class AlbumPopupWindow(context: Activity) : PopupWindow() {

    private lateinit var context: Activity
    private lateinit var rootView: View
    /**
     * Height in dp before dpToPx. Each hidden row takes off 40: both rows shown gives 142, edit
     * hidden gives 102, and edit and collect both hidden give 62.
     */
    private val maxHeight = 142

    var albumCallback : AlbumCallback? = null

    constructor(
        context: Activity,
        collected: Boolean,
        hasSelectData: Boolean,
        showEdit: Boolean,
        showCollect: Boolean,
        enableSelect: Boolean
    ) : this(context) {
        // 每隐藏一项菜单，高度减少 40dp
        var maxHeight = this.maxHeight
        if (!showEdit) {
            maxHeight -= 40
        }
        // This calls the private setup method below, not another constructor. It receives the
        // height already converted to pixels.
        AlbumPopupWindow(
            context,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            if (!showCollect) {
                maxHeight.minus(40).dpToPx(context)
            } else {
                maxHeight.dpToPx(context)
            }, collected, hasSelectData, showEdit, showCollect, enableSelect
        )
    }

    /**
     * The with parameter is the width.
     */
    private fun AlbumPopupWindow(
        context: Activity,
        with: Int,
        height: Int,
        collected: Boolean,
        hasSelectData: Boolean,
        showEdit: Boolean,
        showCollect: Boolean,
        enableSelect: Boolean
    ) {
        this.context = context
        width = with
        this.height = height
        isFocusable = true
        isTouchable = true
        // Together with the background drawable set next, these flags let a touch outside the
        // popup dismiss it.
        isOutsideTouchable = true

        //设置弹窗背景
        setBackgroundDrawable(BitmapDrawable())

        //设置弹窗背景透明度
        darkenBackground(0.5f)

        //设置布局
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_album, null)
        contentView = rootView

        //设置PopWindow消失监听器
        setOnDismissListener {
            // Runs on every dismissal, including outside touches, and undoes the 0.5 dimming
            // applied during setup.
            darkenBackground(1f)
        }
        // When enableSelect is false, a tap does nothing and the popup stays open. When there is
        // no data, a toast is shown and the popup closes without calling the callback.
        rootView.findViewById<View>(R.id.clSelect)!!.clickThrottle {
            if (enableSelect) {
                if (hasSelectData) {
                    albumCallback?.selectAlbum()
                } else {
                    ToastUtils.show(context.getString(R.string.pls_upload_the_file_first))
                }
                dismiss()
            }
        }
        rootView.findViewById<View>(R.id.clEdit)!!.apply {
            visibility = if (showEdit) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }.clickThrottle {
            // The callback runs before dismiss, so the popup's dismiss listener fires after
            // editAlbum returns.
            albumCallback?.editAlbum()
            dismiss()
        }

        rootView.findViewById<View>(R.id.clCollect)!!.apply {
            visibility = if (showCollect) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }.clickThrottle {
            // Passes the opposite of the current state, so an album that is already collected asks
            // to be uncollected.
            albumCallback?.collectAlbum(!collected)
            dismiss()
        }

        rootView.findViewById<ImageView>(R.id.ivSelectPic)!!.apply {
            // A disabled select row dims its icon and label to alpha 0.3. Its click handler still
            // ignores taps through the enableSelect check.
            isEnabled = enableSelect
            alpha = if (enableSelect) 1f else 0.3f
        }

        rootView.findViewById<TextView>(R.id.tvSelectPic)!!.apply {
            isEnabled = enableSelect
            alpha = if (enableSelect) 1f else 0.3f
        }

        rootView.findViewById<TextView>(R.id.tvCollect)!!.run {
            // When collected is true, the row shows the cancel-collect text and the collected
            // icon; otherwise it shows the collect text and the not-collected icon.
            text = if (collected) {
                context.getString(R.string.app_cancel_collect)
            } else {
                context.getString(R.string.collect_album)
            }
        }

        rootView.findViewById<ImageView>(R.id.ivCollect)!!.run {
            val resId = if (collected) {
                R.mipmap.ic_album_more_collected
            } else {
                R.mipmap.ic_album_more_not_collect
            }
            setImageResource(resId)
        }
    }

    /**
     * 设置窗口背景阴影
     */
    private fun darkenBackground(bgAlpha: Float) {
        // Changes the alpha of the whole activity window. The attributes must be assigned back to
        // the window for the new alpha to apply.
        val lp = context.window.attributes
        lp.alpha = bgAlpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

    /**
     * collectAlbum receives the state being requested, not the current one.
     */
    interface AlbumCallback {
        fun selectAlbum()
        fun collectAlbum(collect: Boolean)
        fun editAlbum()
    }
}
