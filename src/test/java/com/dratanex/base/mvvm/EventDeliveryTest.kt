/*
 * Checks the event LiveData types and the click throttle under Robolectric. An EventLiveData gives
 * an observer no value set before it registered, whether it registered before or after later
 * values. An UnPeekLiveData passes null on only when built with allowNullValue. clickNoRepeat
 * ignores taps within its interval, timed by the shadowed system clock.
 */
package com.dratanex.base.mvvm

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.base.mvvm.callback.livedata.event.EventLiveData
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EventDeliveryTest {

    @Test
    fun eventsReachEachObserverOnceAndAreNotReplayed() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val event = EventLiveData<String>()
        event.value = "before"
        val first = mutableListOf<String?>()
        event.observeInActivity(activity) { first.add(it) }
        event.value = "after"
        val late = mutableListOf<String?>()
        event.observeInActivity(activity) { late.add(it) }
        assertEquals(listOf("after"), first)
        assertEquals(emptyList<String>(), late)

        // A null value reaches observers only when the instance allows it.
        val strict = UnPeekLiveData<String?>()
        // strict and allowing differ only in setAllowNullValue(true), so the single entry in seen
        // ties null delivery to that flag.
        val allowing = UnPeekLiveData.Builder<String?>().setAllowNullValue(true).create()
        val seen = mutableListOf<String>()
        strict.observeInActivity(activity) { seen.add("strict:$it") }
        allowing.observeInActivity(activity) { seen.add("allowing:$it") }
        strict.value = null
        allowing.value = null
        assertEquals(listOf("allowing:null"), seen)
    }

    @Test
    fun clickNoRepeatDropsASecondTapWithinItsInterval() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = View(activity)
        var clicks = 0
        // With a 500 ms interval the second, immediate tap is dropped; moving the clock on by 501
        // ms, just past the interval, lets the third tap through.
        view.clickNoRepeat(500) { clicks++ }
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        ShadowSystemClock.advanceBy(Duration.ofMillis(501))
        view.performClick()
        assertEquals(2, clicks)
    }
}
