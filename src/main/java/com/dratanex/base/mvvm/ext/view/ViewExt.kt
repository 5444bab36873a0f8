package com.dratanex.base.mvvm.ext.view

import android.graphics.Color
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Visible when visible is true, else gone. */
fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Calls action with the new text after each change. */
fun EditText.afterTextChange(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            action(s.toString())
        }
    })
}

/** The text without leading and trailing blanks. */
fun TextView.textStringTrim(): String = text.toString().trim()

/** Whether the text is empty once trimmed. */
val TextView.isTrimEmpty: Boolean
    get() = textStringTrim().isEmpty()

/** Sets the text colour from a colour resource. */
fun TextView.textColor(colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

/** Sets the text colour from a string such as "#FF20242A". */
fun TextView.textColor(color: String) {
    setTextColor(Color.parseColor(color))
}

/**
 * Runs action on click, dropping clicks on this view that come within interval ms of the last
 * one that went through.
 */
fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) {
            return@setOnClickListener
        }
        lastClickTime = now
        action(it)
    }
}
