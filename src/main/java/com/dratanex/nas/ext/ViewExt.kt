/*
 * Android View extensions: two throttle clicks through RxBinding, and by default read the mutable
 * THROTTLE_TIME_LONG anew on each call; four map a Boolean to visibility, or to enabled state with
 * dimming.
 */
package com.dratanex.nas.ext

import android.view.View
import com.jakewharton.rxbinding4.view.RxView
import java.util.concurrent.TimeUnit

//一段时间不能重复点击触发事件
var THROTTLE_TIME_LONG = 500L

/**
 * 时间过滤
 */
fun View.clickThrottle(time: Long = THROTTLE_TIME_LONG, next: (Any) -> Unit) {
    // throttleFirst lets the first click through and drops the rest inside the window: with 500
    // ms, clicks at 0, 200 and 600 ms fire twice.
    RxView.clicks(this)
        .throttleFirst(time, TimeUnit.MILLISECONDS)
        .subscribe { next(it) }
}

/**
 * 时间过滤
 */
fun View.clickThrottleWithError(
    time: Long = THROTTLE_TIME_LONG,
    next: (Any) -> Unit,
    err: (Throwable) -> Unit
) {
    // Same throttling, but stream errors reach err instead of RxJava's global handler.
    RxView.clicks(this)
        .throttleFirst(time, TimeUnit.MILLISECONDS)
        .subscribe({ next(it) }, { err(it) })
}


fun View.setVisible(visible: Boolean) {
    // GONE frees layout space, while showVisible uses INVISIBLE, which keeps it.
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.showVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.setEnableClick(enable: Boolean) {
    this.isEnabled = enable
    this.alpha = if (enable) 1f else 0.3f
}

fun View.showEnableClick(enable: Boolean) {
    this.isEnabled = enable
    this.isClickable = enable
    this.alpha = if (enable) 1f else 0.5f
}
