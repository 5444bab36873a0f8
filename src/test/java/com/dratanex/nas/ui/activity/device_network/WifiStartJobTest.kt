package com.dratanex.nas.ui.activity.device_network

import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.settings.network.NasWifiInfo
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.attachToNas
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.call
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.StandInsTest
import com.dratanex.widget.BluetoothSwitchButton
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/**
 * J36's rule against a NAS stand-in as it comes: its Wi-Fi starts disabled (state 1), so the Wi-Fi
 * screen shows the switch off and turning it on reaches the NAS instead of waiting.
 */
@RunWith(RobolectricTestRunner::class)
class WifiStartJobTest : StandInsTest() {

    private fun wifiState() = call<NasWifiInfo> { DratanexNasClient.FILE.getWifiInfo(it) }!!.state

    @Test
    fun aNewNasWifiIsOffAndTurnsOnFromItsSwitch() {
        attachToNas()
        val page = open(DeviceWifiActivity::class.java)
        waitFor("the NAS's Wi-Fi read") { ReflectionHelpers.getField<NasWifiInfo?>(page, "curNasWifiInfo") != null }
        val switch = page.requireViewById<BluetoothSwitchButton>(R.id.sbtn)
        assertFalse(switch.isChecked)
        switch.tap()
        waitFor("the NAS's Wi-Fi on") { wifiState() == 3 }
    }
}
