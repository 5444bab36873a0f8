/*
 * Checks that three settings stored on the phone outlive the screen that set them. Each test
 * changes a value through one screen instance, then reads the backing store (Hawk or
 * `TransportHelper`) to confirm it was written. It then builds a second instance of the same
 * screen and checks that the stored value is shown again. The background-work test instead reaches
 * its page from the settings screen and checks the switch and its Hawk key.
 */
package com.dratanex.nas.ui.activity.main

import android.view.View
import com.dratanex.DefaultPlayer
import com.dratanex.nas.R
import com.dratanex.nas.task.TransportHelper
import com.dratanex.nas.ui.activity.back_groundwork.BackgroundSettingActivity
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.ui.activity.mine.MineSettingActivity
import com.dratanex.nas.ui.activity.switchplayer.SwitchPlayerActivity
import com.dratanex.nas.ui.activity.traffic.TrafficSettingActivity
import com.dratanex.nas.widget.SettingItemView
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * J49: the app settings that are kept on the phone: the default player, the mobile data switches and
 * background work (J66), which a fresh app switches on from the settings screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppSettingsJobsTest {

    @Test
    fun defaultPlayerChoiceIsKeptAndShownAgain() {
        // The first screen must show neither player as chosen, so this assumes no `DEFAULT_PLAYER`
        // is stored when the test starts.
        val first = Robolectric.buildActivity(SwitchPlayerActivity::class.java).setup().get()
        assertEquals(View.GONE, first.findViewById<View>(R.id.dratanexPlayer_select).visibility)
        assertEquals(View.GONE, first.findViewById<View>(R.id.userPlayer_select).visibility)
        first.findViewById<View>(R.id.userPlayer).performClick()
        // With `NOT_SET` as the default, a click that wrote nothing fails here instead of passing
        // on a leftover value.
        assertEquals(DefaultPlayer.USER_PLAYER, Hawk.get("DEFAULT_PLAYER", DefaultPlayer.NOT_SET))

        val again = Robolectric.buildActivity(SwitchPlayerActivity::class.java).setup().get()
        assertEquals(View.GONE, again.findViewById<View>(R.id.dratanexPlayer_select).visibility)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.userPlayer_select).visibility)
    }

    @Test
    fun mobileDataSwitchesAreKept() {
        // The current values are read and then flipped, so the test holds whichever defaults the
        // store starts with.
        val task = TransportHelper.getMobileNetworkTaskSetting()
        val backup = TransportHelper.getBackupAllowMobileNetworkSetting()
        val first = Robolectric.buildActivity(TrafficSettingActivity::class.java).setup().get()
        // Nothing but the switch setter runs before the store is read, so the setter itself must
        // persist the value.
        first.findViewById<SettingItemView>(R.id.siv_item_task).setSwitchButtonChecked(!task)
        first.findViewById<SettingItemView>(R.id.siv_item_backup).setSwitchButtonChecked(!backup)
        assertEquals(!task, TransportHelper.getMobileNetworkTaskSetting())
        assertEquals(!backup, TransportHelper.getBackupAllowMobileNetworkSetting())

        // A second screen built from the store must show the flipped values.
        val again = Robolectric.buildActivity(TrafficSettingActivity::class.java).setup().get()
        assertEquals(!task, again.findViewById<SettingItemView>(R.id.siv_item_task).isSwitchButtonChecked)
        assertEquals(!backup, again.findViewById<SettingItemView>(R.id.siv_item_backup).isSwitchButtonChecked)
    }

    @Test
    fun backgroundWorkIsSwitchedOnFromSettings() {
        open(MineSettingActivity::class.java).tap(R.id.cl_background_work)
        // The intent returned by `waitForStarted` is passed to `open`, so the page is built from
        // what the settings screen actually started.
        val page = open(BackgroundSettingActivity::class.java, waitForStarted(BackgroundSettingActivity::class.java))
        page.binding.sbtnSwitch.tap()
        assertTrue(page.binding.sbtnSwitch.isChecked)
        // Hawk returns false when the key is absent, so this passes only if the tap wrote `true`.
        assertTrue(Hawk.get("background_work", false))
    }
}
