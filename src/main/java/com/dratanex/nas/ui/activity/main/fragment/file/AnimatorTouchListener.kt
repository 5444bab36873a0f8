/*
 * Passes each touch event to AnimatorUtil's translation animation, but only while the fragment's
 * showFab flag is set; the util calls back into the fragment's execAnim.
 */
package com.dratanex.nas.ui.activity.main.fragment.file

import android.view.MotionEvent
import android.view.View
import com.dratanex.nas.utils.AnimatorUtil

internal class AnimatorTouchListener(private val fragment: NewFileFragment) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (!this.fragment.showFab) {
            return false
        }
        val util = AnimatorUtil
        val runnable = this.fragment.mTranslateAnimatorRunnable
        val animatorEnd = this.fragment.animatorEnd
        val requireActivity = this.fragment.requireActivity()
        util.execTranslationAnimation(event, runnable, animatorEnd, requireActivity) {
            fragment.execAnim(
                it
            )
        }
        // The event is never consumed, so the view still handles the touch normally.
        return false
    }
}
