package com.dratanex.nas.ui.activity.suggest

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Lets the feedback message scroll inside its own box: while a finger is on a box that can scroll,
 * the parents may not take the gesture.
 */
object SuggestionContentTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
            v.parent.requestDisallowInterceptTouchEvent(true)
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }
}
