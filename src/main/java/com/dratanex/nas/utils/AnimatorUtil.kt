/*
 * Runs two touch-driven UI animations from static helpers. execAddTaskAnimator adds a temporary
 * 100 by 100 icon to a parent view. It flies the icon along a curved path from the centre of one
 * view to the centre of another while shrinking it, then removes it when the path animation ends.
 * execTranslationAnimation reacts to touch events: lifting the finger schedules a caller-supplied
 * runnable three seconds later, while any other action cancels it and calls the caller's callback
 * with false. Both bodies are wrapped in runCatching, so an exception thrown inside them is caught
 * and discarded.
 */
package com.dratanex.nas.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dratanex.nas.R
import kotlinx.coroutines.delay

object AnimatorUtil {

    const val ANIMATOR_HOME_UPLOAD =  "animator_home_upload"
    // 磁盘详情跳转到上传界面的动画
    const val ANIMATOR_DISK_TO_FILE_UPLOAD =  "animator_disk_to_file_upload"
    //  跳转到图片查看界面的动画
    const val ANIMATOR_PICTURE_ACTIVITY =  "animator_picture_activity"

    /**
     * Values for layoutParamsType in execAddTaskAnimator; any other value falls back to
     * ConstraintLayout params.
     */
    const val constraintLayoutParams = 0
    const val linearLayoutParams = 1
    const val relativeLayoutParams = 2

    fun execAddTaskAnimator(context: Context,ivFab:ImageView,ivTask:View,parentView:ViewGroup,layoutParamsType:Int) {
        runCatching {
            val currentPosition = FloatArray(2)
            val goods = ImageView(context)
            goods.setImageResource(R.mipmap.ic_anim_file)
            // Picks the params class from layoutParamsType, each sized 100 by 100 pixels.
            val layoutParams = when (layoutParamsType) {
                constraintLayoutParams -> ConstraintLayout.LayoutParams(100, 100)
                linearLayoutParams -> LinearLayout.LayoutParams(100, 100)
                relativeLayoutParams -> RelativeLayout.LayoutParams(100, 100)
                else -> {
                    ConstraintLayout.LayoutParams(100, 100)
                }
            }
            parentView.addView(goods, layoutParams)
            // Size is read from the layout params rather than from width and height because goods
            // has not been through a layout pass yet.
            val width = goods.layoutParams.width
            val height = goods.layoutParams.height
            val parent = IntArray(2)
            // The three window positions are turned into parentView-relative coordinates below, so
            // the path lies in the parent's space.
            parentView.getLocationInWindow(parent)
            val loc1 = IntArray(2)
            ivFab.getLocationInWindow(loc1)
            val loc2 = IntArray(2)
            ivTask.getLocationInWindow(loc2)

            // Centres goods over each view: with the parent at x 0 and ivFab at x 200, 100 wide,
            // startX = 200 + 50 - 50 = 200.
            val startX = loc1[0] - parent[0] + ivFab.width / 2f - width / 2f
            val startY = loc1[1] - parent[1] + ivFab.height / 2f - height / 2f
            val endX = loc2[0] - parent[0] + ivTask.width / 2f - width / 2f
            val endY = loc2[1] - parent[1] + ivTask.height / 2f - height / 2f
            //抛物线
            val path = Path()
            // The quadTo control point sits at the midpoint shifted 300 pixels left, so the arc
            // bulges leftwards between start and end.
            path.moveTo(startX, startY)
            //使用二阶贝塞尔曲线,(控制点x 控制点y 结束点x 结束点y)
            path.quadTo((startX + endX) / 2 - 300, (startY + endY) / 2, endX, endY)
            //属性动画
            val pathMeasure = PathMeasure(path, false)

            // Animates distance along the path; getPosTan turns it into x,y, used as translation
            // relative to where goods is laid out inside the parent.
            val valueAnimator = ValueAnimator.ofFloat(0f, pathMeasure.length)
            valueAnimator.duration = 500
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                pathMeasure.getPosTan(value, currentPosition, null)
                goods.translationX = currentPosition[0] - goods.left
                goods.translationY = currentPosition[1] - goods.top
            }
            // Keyframes 1, 1, 0.5 keep full size for the first half of the run and shrink to half
            // size over the second half.
            val animator1 = ObjectAnimator.ofFloat(goods, "scaleX", 1f, 1f, 0.5f)
            val animator2 = ObjectAnimator.ofFloat(goods, "scaleY", 1f, 1f, 0.5f)
            val animatorSet = AnimatorSet()
            animatorSet.play(valueAnimator).with(animator1).with(animator2)
            // Setting the set's duration gives all three child animators the same 500 ms.
            animatorSet.duration = 500
            animatorSet.start()

            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // Removing the temporary icon here keeps repeated calls from leaving stray views
                // in parentView.
                override fun onAnimationEnd(animation: Animator) {
                    parentView.removeView(goods)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }
    }


    fun execTranslationAnimation(
        event:MotionEvent,
        mTranslateAnimatorRunnable:Runnable,
        animatorEnd:Boolean,
        context: FragmentActivity,
        execAnim: (Boolean) -> Unit) {
        runCatching {
            if (event.action == MotionEvent.ACTION_UP) {
                // When the finger lifts, the runnable runs after 3000 ms unless another touch
                // event removes it first.
                UIUtils.getHandler().postDelayed(mTranslateAnimatorRunnable, 3000L)
            } else {
                UIUtils.removeCallbacks(mTranslateAnimatorRunnable)
                // launchWhenCreated waits until the activity is at least CREATED. If the previous
                // animation has not ended, it waits 500 ms before calling execAnim(false).
                context.lifecycleScope.launchWhenCreated {
                    if (!animatorEnd) {
                        delay(500)
                    }
                    execAnim.invoke(false)
                }
            }
        }
    }
}
