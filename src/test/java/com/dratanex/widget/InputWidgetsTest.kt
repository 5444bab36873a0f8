package com.dratanex.widget

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dratanex.widget.verification.VerCodeEditText
import com.dratanex.widget.verification.VerificationAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The switch and the verification code field, as the settings and login screens use them. */
@RunWith(RobolectricTestRunner::class)
class InputWidgetsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun switchTogglesOnTapAndReportsItsState() {
        val switch = SwitchButton(context)
        val reported = mutableListOf<Boolean>()
        var checkedInClick: Boolean? = null
        switch.setOnCheckedChangeListener { _, isChecked -> reported += isChecked }
        switch.setOnClickListener { checkedInClick = switch.isChecked }

        switch.performClick()
        assertTrue(switch.isChecked)
        // a click listener already sees the new state
        assertEquals(true, checkedInClick)
        switch.setChecked(false)
        // putting the switch back after a failed request does not tell the listener
        switch.setChecked(true, false)
        switch.setChecked(true)
        assertEquals(listOf(true, false), reported)
        assertTrue(switch.isChecked)

        // a disabled switch ignores taps
        switch.isEnabled = false
        switch.performClick()
        assertTrue(switch.isChecked)

        // the Bluetooth switch hands its own type to its listener, and tells it of a tap while disabled
        val bluetooth = BluetoothSwitchButton(context)
        var from: BluetoothSwitchButton? = null
        var disabledTaps = 0
        bluetooth.setOnCheckedChangeListener(object : BluetoothSwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: BluetoothSwitchButton, isChecked: Boolean) {
                from = button
            }

            override fun onEnableFalse() {
                disabledTaps++
            }
        })
        bluetooth.performClick()
        assertEquals(bluetooth, from)
        bluetooth.isEnabled = false
        bluetooth.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        bluetooth.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertEquals(1, disabledTaps)
    }

    @Test
    fun codeFieldCompletesAfterSixDigitsOnly() {
        val field = VerCodeEditText(context)
        var completed: String? = null
        field.setOnVerificationCodeChangedListener(object : VerificationAction.OnVerificationCodeChangedListener {
            override fun onVerCodeChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun onInputCompleted(s: CharSequence) {
                completed = s.toString()
            }
        })
        field.setText("12345")
        assertNull(completed)
        field.append("6")
        assertEquals("123456", completed)
        // no more than six digits are taken
        field.append("7")
        assertEquals("123456", field.text.toString())
        assertFalse(field.text.toString().contains("7"))
    }
}
