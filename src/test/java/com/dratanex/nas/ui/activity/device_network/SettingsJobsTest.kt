package com.dratanex.nas.ui.activity.device_network

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.DlnaStatusBean
import com.dratanex.business_app.appmodel.settings.network.NasBluetoothInfo
import com.dratanex.business_app.appmodel.settings.network.NasNetworkInfo
import com.dratanex.business_app.appmodel.settings.network.NasWifiInfo
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.dlna.DlnaSettingActivity
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.app
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.attachToNas
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.call
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.type
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.ui.activity.raid.raid_settings.RaidSettingActivity
import com.dratanex.nas.ui.activity.smb.register.SmbRegisterActivity
import com.dratanex.stub.StandIns
import com.dratanex.widget.SwitchButton
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Device settings jobs through the real screens against the NAS stand-in: J35 a static wired address
 * is sent and read back, J36 a Wi-Fi network is joined, J37 a Bluetooth speaker is paired, J38 the
 * storage-mode switch, J40 the LAN account, J41 DLNA; and the rules they rest on (a prefix length
 * outside 0 to 32 is refused, a Wi-Fi password under 8 characters is refused, a device that is not
 * audio is refused, the switch needs the box ticked and the exact keyword, the LAN account name
 * rules).
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = StandIns.start()

        @JvmStatic
        @AfterClass
        fun stop() = StandIns.stop()
    }

    @Before
    fun session() = attachToNas()

    @Test
    fun wiredNetworkRefusesABadPrefixAndKeepsAStaticAddress() {
        open(DeviceNetworkSettingActivity::class.java).tap(R.id.rl_wired_network)
        val page = open(DeviceNetworkActivity::class.java, waitForStarted(DeviceNetworkActivity::class.java))
        waitFor("the current address") { page.requireViewById<EditText>(R.id.ip_value_tv).text.isNotEmpty() }
        page.tap(R.id.tv_static)
        page.type(R.id.ip_value_tv, "127.0.0.9")
        page.type(R.id.gateway_value_tv, "127.0.0.1")
        page.type(R.id.dns1_value_tv, "127.0.0.1")
        page.type(R.id.mask_value_tv, "33")
        page.tap(R.id.sure_btn)
        assertEquals(app.getString(R.string.param_error_and_retry), ShadowToast.getTextOfLatestToast())

        page.type(R.id.mask_value_tv, "24")
        page.tap(R.id.sure_btn)
        waitFor("the NAS to keep the address") {
            call<NasNetworkInfo> { DratanexNasClient.FILE.getEthernetInfo(it) }!!.ip == "127.0.0.9"
        }
        val info = call<NasNetworkInfo> { DratanexNasClient.FILE.getEthernetInfo(it) }!!
        assertEquals(0, info.ipAssignment)
        assertEquals(24, info.prefixLength)
    }

    @Test
    fun wifiRefusesAShortPasswordAndJoinsANetwork() {
        call<Any> { DratanexNasClient.FILE.enableWifi(1, it) }
        val page = open(DeviceWifiActivity::class.java)
        val aps = page.requireViewById<RecyclerView>(R.id.ap_rcv)
        waitFor("the networks in range") { (aps.adapter?.itemCount ?: 0) == 2 }
        aps.findViewHolderForAdapterPosition(0)!!.itemView.tap() // HomeWiFi, not saved yet
        val dialog = ShadowDialog.getLatestDialog()
        val confirm = dialog.findViewById<View>(R.id.tvPasswordConfirm)
        dialog.findViewById<EditText>(R.id.etPassword).setText("short")
        assertFalse(confirm.isEnabled)
        dialog.findViewById<EditText>(R.id.etPassword).setText("password1")
        confirm.tap()
        waitFor("the NAS to join HomeWiFi") {
            call<NasWifiInfo> { DratanexNasClient.FILE.getWifiInfo(it) }!!.ssid == "HomeWiFi"
        }
    }

    @Test
    fun bluetoothPairsASpeakerAndRefusesAPhone() {
        call<Any> { DratanexNasClient.FILE.enableBt(1, it) }
        val page = open(BluetoothActivity::class.java)
        val near = page.requireViewById<RecyclerView>(R.id.near_rcv)
        waitFor("the nearby devices") { (near.adapter?.itemCount ?: 0) == 3 }
        near.findViewHolderForAdapterPosition(2)!!.itemView.tap() // Phone
        assertEquals(app.getString(R.string.bt_only_support_audio_connect), ShadowToast.getTextOfLatestToast())

        near.findViewHolderForAdapterPosition(0)!!.itemView.tap() // Speaker
        waitFor("the speaker to be paired") {
            call<NasBluetoothInfo> { DratanexNasClient.FILE.getBtInfo(it) }!!.bondList.any { it.name == "Speaker" }
        }
    }

    @Test
    fun storageModeSwitchNeedsTheTickAndTheKeyword() {
        val page = open(RaidSettingActivity::class.java, Intent(app, RaidSettingActivity::class.java).putExtra("mode", 1))
        val keyword = app.getString(R.string.app_raid_switch_mode_keyword)
        page.type(R.id.warning_edit, keyword)
        page.tap(R.id.nextButton)
        assertEquals(app.getString(R.string.app_please_check), ShadowToast.getTextOfLatestToast())

        page.requireViewById<CheckBox>(R.id.checkbox).isChecked = true
        page.type(R.id.warning_edit, "switch")
        page.tap(R.id.nextButton)
        assertEquals(app.getString(R.string.app_raid_enter) + keyword, ShadowToast.getTextOfLatestToast())

        page.type(R.id.warning_edit, keyword)
        page.tap(R.id.nextButton)
        assertEquals(1, waitForStarted(com.dratanex.nas.ui.activity.raid.disk_format.DiskFormattingActivity::class.java)
            .getIntExtra("force", 0))
    }

    @Test
    fun lanAccountRefusesRootALongNameAndUnlikePasswordsThenIsCreated() {
        val page = open(SmbRegisterActivity::class.java)
        val next = page.binding.nextButton
        page.binding.inputPw.setText("secret44")
        page.binding.inputPwAgain.setText("secret44")
        page.binding.inputAccout.setText("Root")
        assertFalse(next.isEnabled)
        page.binding.inputAccout.setText("a".repeat(31))
        assertFalse(next.isEnabled)
        page.binding.inputAccout.setText("family")
        page.binding.inputPwAgain.setText("secret45")
        assertFalse(next.isEnabled)
        page.binding.inputPwAgain.setText("secret44")
        assertTrue(next.isEnabled)

        next.tap()
        waitFor("the account") {
            call<com.dratanex.business_app.appmodel.server.ServerQueryOfflineResultBean> {
                DratanexNasClient.FILE.queryOfflineAccount(it)
            }!!.offline_username == "family"
        }
    }

    @Test
    fun dlnaSwitchTurnsTheMediaServerOn() {
        val page = open(DlnaSettingActivity::class.java)
        val switch = page.requireViewById<SwitchButton>(R.id.dlna_swtich)
        waitFor("the DLNA state") { !switch.isChecked && page.requireViewById<View>(R.id.clSelectPath).visibility == View.GONE }
        switch.isChecked = true
        waitFor("the NAS to turn DLNA on") {
            call<DlnaStatusBean> { DratanexNasClient.FILE.getDlnaStatus(it) }!!.status == 1
        }
    }
}
