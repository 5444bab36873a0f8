/*
 * Converts dp to whole pixels and hides or shows views; every dp overload and extension ends in
 * the Float function, so all of them round alike.
 */
package com.dratanex.nas.utils

import android.content.Context
import android.content.res.Resources
import android.view.View

/** dp to whole pixels, rounded to the nearest, with the context's density (the system's without one). */
fun dpToPx(dp: Float, context: Context?): Int {
    val density = (context?.resources ?: Resources.getSystem()).displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.625 is 26.25,
    // plus 0.5 is 26.75, which gives 26.
    return (dp * density + 0.5f).toInt()
}

fun dpToPx(dp: Int, context: Context?): Int = dpToPx(dp.toFloat(), context)

/**
 * Without these names the extensions would compile to the same JVM signatures as the top-level
 * overloads above.
 */
@JvmName("floatDpToPx")
fun Float.dpToPx(context: Context?): Int = dpToPx(this, context)

@JvmName("intDpToPx")
fun Int.dpToPx(context: Context?): Int = dpToPx(this.toFloat(), context)

fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun makeGone(vararg views: View?) {
    views.forEach { it?.visibility = View.GONE }
}

fun makeVisible(vararg views: View?) {
    views.forEach { it?.visibility = View.VISIBLE }
}
