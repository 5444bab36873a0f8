/*
 * Drives the device settings screens under Robolectric and checks each outcome twice: on the
 * screen, through toasts, selected or enabled views and started activities, and on the NAS itself,
 * by reading it back through DratanexNasClient.FILE with call. Each test begins from attachToNas
 * in the @Before method, then opens a screen with open and acts on it with tap and type.
 * Conditions that depend on a later answer are handed to waitFor. When a tap starts another
 * screen, waitForStarted returns the intent that was sent, and open builds the next activity from
 * it, so a flow across screens is followed one screen at a time.
 */
package com.dratanex.nas.ui.activity.device_network

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.business_app.appmodel.DlnaStatusBean
import com.dratanex.business_app.appmodel.StorageListResponseBean
import com.dratanex.business_app.appmodel.server.ServerQueryOfflineResultBean
import com.dratanex.business_app.apprequest.server.SetOfflineAccountRequest
import com.dratanex.business_app.appmodel.settings.network.NasBluetoothInfo
import com.dratanex.business_app.appmodel.settings.network.NasNetworkInfo
import com.dratanex.business_app.appmodel.settings.network.NasNetworkRequest
import com.dratanex.business_app.appmodel.settings.network.NasWifiInfo
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.diskshow.DiskShowActivity
import com.dratanex.nas.ui.activity.dlna.DlnaSelectDiskActivity
import com.dratanex.nas.ui.activity.dlna.DlnaSettingActivity
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.app
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.attachToNas
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.call
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.row
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.type
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.ui.activity.encryption_space.StandInsTest
import com.dratanex.nas.ui.activity.file_manager.NewFileActivity
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import com.dratanex.nas.ui.activity.raid.disk_format.DiskFormattingActivity
import com.dratanex.nas.ui.activity.raid.raid_settings.RaidSettingActivity
import com.dratanex.nas.ui.activity.raid.raidmode.RaidModeActivity
import com.dratanex.nas.ui.activity.smb.changepassword.SmbChangePwActivity
import com.dratanex.nas.ui.activity.smb.register.SmbRegisterActivity
import com.dratanex.nas.ui.activity.smb.setting.SmbSettingActivity
import com.dratanex.nas.ui.activity.storageinfo.StorageInfoActivity
import com.dratanex.nas.ui.activity.usb_help.UsbHelpActivity
import com.dratanex.nas.utils.ErrorMessageUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.common.util.MD5Util
import com.dratanex.nas.widget.SmbItemView
import com.dratanex.stub.StandIns
import com.dratanex.widget.SwitchButton
import com.hjq.bar.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Device settings jobs through the real screens against the NAS stand-in: J35 a static wired address
 * is sent and read back, J36 a Wi-Fi network is joined, J37 a Bluetooth speaker is paired, J38 the
 * storage-mode switch and its format, J39 a new disk's details and initialisation, J40 the LAN
 * account and sharing, J41 DLNA and its folders, J42 a USB disk's safe removal, J43 the Xunlei
 * folder; and the rules they rest on (a prefix length outside 0 to 32 is refused, a Wi-Fi password
 * under 8 characters is refused, a device that is not audio is refused, the switch needs the box
 * ticked and the exact keyword, the LAN account name rules, code 8063's message).
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : StandInsTest() {

    /**
     * Runs before every test, so each one begins with the app attached to the NAS. The expression
     * body only returns whatever attachToNas returns.
     */
    @Before
    fun session() = attachToNas()

    @Test
    fun wiredNetworkRefusesABadPrefixAndKeepsAStaticAddress() {
        // The wired page is reached by tapping the wired row on the settings list. The intent from
        // waitForStarted is passed to open, so DeviceNetworkActivity is built with the same extras
        // the app sends.
        open(DeviceNetworkSettingActivity::class.java).tap(R.id.rl_wired_network)
        val page = open(DeviceNetworkActivity::class.java, waitForStarted(DeviceNetworkActivity::class.java))
        // The address fields fill in only after the NAS answers. The test therefore waits for a
        // non-empty IP before it switches to static and types over the fields.
        waitFor("the current address") { page.requireViewById<EditText>(R.id.ip_value_tv).text.isNotEmpty() }
        page.tap(R.id.tv_static)
        // All five fields, including both DNS entries, must take input once static is chosen.
        // all() fails on the first field that is disabled.
        val fields = listOf(R.id.ip_value_tv, R.id.mask_value_tv, R.id.gateway_value_tv, R.id.dns1_value_tv, R.id.dns2_value_tv)
        assertTrue("the address fields take typing", fields.all { page.requireViewById<EditText>(it).isEnabled })
        page.type(R.id.ip_value_tv, "127.0.0.9")
        page.type(R.id.gateway_value_tv, "127.0.0.1")
        page.type(R.id.dns1_value_tv, "127.0.0.1")
        // The mask field takes a prefix length, not a dotted mask. 33 is one past the largest IPv4
        // prefix of 32, so the page must refuse it with the parameter-error toast.
        page.type(R.id.mask_value_tv, "33")
        page.tap(R.id.sure_btn)
        assertEquals(app.getString(R.string.param_error_and_retry), ShadowToast.getTextOfLatestToast())

        // 24 is inside the 0 to 32 range, so this tap goes through. The IP, gateway and DNS typed
        // above are still in their fields and are sent with it.
        page.type(R.id.mask_value_tv, "24")
        page.tap(R.id.sure_btn)
        // The check reads the address from the NAS rather than from the page, so it passes only
        // once the device itself reports 127.0.0.9. The !! makes a null answer fail the test.
        waitFor("the NAS to keep the address") {
            call<NasNetworkInfo> { DratanexNasClient.FILE.getEthernetInfo(it) }!!.ip == "127.0.0.9"
        }
        val info = call<NasNetworkInfo> { DratanexNasClient.FILE.getEthernetInfo(it) }!!
        // The static choice must come back as ipAssignment 0. prefixLength 24 confirms that the
        // mask field was sent as a prefix length.
        assertEquals(0, info.ipAssignment)
        assertEquals(24, info.prefixLength)
    }

    @Test
    fun wiredNetworkStaysStaticWhenTheChangeToDhcpIsCancelled() {
        // The static setup is written straight to the NAS, without the screens, so this test does
        // not rely on the one above. It uses the same ip_assignment 0 that the first test reads
        // back, with dns2 left empty.
        val static = NasNetworkRequest().apply {
            ip_assignment = 0
            ip = "127.0.0.9"
            prefix_length = 24
            gateway = "127.0.0.1"
            dns1 = "127.0.0.1"
            dns2 = ""
        }
        call<Any> { DratanexNasClient.FILE.setEthernetConf(static, it) }
        open(DeviceNetworkSettingActivity::class.java).tap(R.id.rl_wired_network)
        val page = open(DeviceNetworkActivity::class.java, waitForStarted(DeviceNetworkActivity::class.java))
        // tv_static becomes selected once the page has loaded the static setting from the NAS.
        // Tapping dynamic is done only after that.
        waitFor("the static address") { page.requireViewById<View>(R.id.tv_static).isSelected }
        page.tap(R.id.tv_dynamic)
        // Choosing dynamic is not applied at once; it asks first in a dialog. getLatestDialog
        // returns the dialog that tap just showed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvLeft).tap() // cancel
        // After the cancel, the page must look exactly as before: static selected, dynamic not,
        // confirm button visible. The NAS must still report assignment 0.
        assertTrue("static is still shown", page.requireViewById<View>(R.id.tv_static).isSelected)
        assertFalse(page.requireViewById<View>(R.id.tv_dynamic).isSelected)
        assertEquals(View.VISIBLE, page.requireViewById<View>(R.id.sure_btn).visibility)
        assertEquals(0, call<NasNetworkInfo> { DratanexNasClient.FILE.getEthernetInfo(it) }!!.ipAssignment)
    }

    @Test
    fun wifiRefusesAShortPasswordAndJoinsANetwork() {
        // Wi-Fi is enabled on the NAS, with argument 1, before the page opens, so the list of
        // networks in range can fill.
        call<Any> { DratanexNasClient.FILE.enableWifi(1, it) }
        val page = open(DeviceWifiActivity::class.java)
        val aps = page.requireViewById<RecyclerView>(R.id.ap_rcv)
        // Exactly two networks are expected. The condition counts 0 while the adapter is still
        // null, so it stays false until the list is set up.
        waitFor("the networks in range") { (aps.adapter?.itemCount ?: 0) == 2 }
        aps.row(0).tap() // HomeWiFi, not saved yet
        // Tapping the unsaved network opens a password dialog. All the fields below are looked up
        // in that dialog.
        val dialog = ShadowDialog.getLatestDialog()
        val confirm = dialog.findViewById<View>(R.id.tvPasswordConfirm)
        // 'short' has 5 characters, under the 8 required, so confirm stays disabled. 'password1'
        // has 9 characters and enables it, with no key events, only the text set.
        dialog.findViewById<EditText>(R.id.etPassword).setText("short")
        assertFalse(confirm.isEnabled)
        dialog.findViewById<EditText>(R.id.etPassword).setText("password1")
        confirm.tap()
        // The join counts only when the NAS's own Wi-Fi info reports HomeWiFi as its SSID.
        waitFor("the NAS to join HomeWiFi") {
            call<NasWifiInfo> { DratanexNasClient.FILE.getWifiInfo(it) }!!.ssid == "HomeWiFi"
        }
    }

    @Test
    fun bluetoothPairsASpeakerAndRefusesAPhone() {
        // Bluetooth is enabled on the NAS first, so the nearby list can fill.
        call<Any> { DratanexNasClient.FILE.enableBt(1, it) }
        val page = open(BluetoothActivity::class.java)
        val near = page.requireViewById<RecyclerView>(R.id.near_rcv)
        // Three nearby devices are expected. The order rule in the comment below is what lets rows
        // 0 and 2 be named as Phone and Speaker.
        waitFor("the nearby devices") { (near.adapter?.itemCount ?: 0) == 3 }
        near.row(0).tap() // Phone: phones and audio devices come first, the last found at the top
        // A device that is not audio is refused with a toast, so only the toast text is checked
        // for the phone.
        assertEquals(app.getString(R.string.bt_only_support_audio_connect), ShadowToast.getTextOfLatestToast())

        near.row(2).tap() // Speaker
        // Pairing is proved from the NAS's bond list. any() passes once a device named Speaker is
        // bonded, whatever else is listed.
        waitFor("the speaker to be paired") {
            call<NasBluetoothInfo> { DratanexNasClient.FILE.getBtInfo(it) }!!.bondList.any { it.name == "Speaker" }
        }
    }

    @Test
    fun storageModeSwitchNeedsTheTickAndTheKeywordThenFormats() {
        // The wait for either mode box to be checked shows that the current mode has been read.
        // Only then are raid1 and next tapped.
        val modes = open(RaidModeActivity::class.java)
        waitFor("the current mode") { listOf(R.id.raidCheckbox, R.id.normalCheckbox).any { modes.requireViewById<CompoundButton>(it).isChecked } }
        modes.tap(R.id.raid1Layout)
        modes.tap(R.id.nextButton)
        // nextButton on the mode page starts RaidSettingActivity, which is opened from that
        // intent.
        val page = open(RaidSettingActivity::class.java, waitForStarted(RaidSettingActivity::class.java))
        val keyword = app.getString(R.string.app_raid_switch_mode_keyword)
        // The correct keyword is typed while the box is unticked. The please-check toast can
        // therefore only come from the missing tick: the tick is checked before the text.
        page.type(R.id.warning_edit, keyword)
        page.tap(R.id.nextButton)
        assertEquals(app.getString(R.string.app_please_check), ShadowToast.getTextOfLatestToast())

        // With the box ticked, a wrong word is refused. The toast joins app_raid_enter and the
        // keyword, so the expected text is built the same way.
        page.requireViewById<CheckBox>(R.id.checkbox).isChecked = true
        page.type(R.id.warning_edit, "switch")
        page.tap(R.id.nextButton)
        assertEquals(app.getString(R.string.app_raid_enter) + keyword, ShadowToast.getTextOfLatestToast())

        // Only the tick together with the exact keyword moves on to formatting.
        page.type(R.id.warning_edit, keyword)
        page.tap(R.id.nextButton)
        val format = open(DiskFormattingActivity::class.java, waitForStarted(DiskFormattingActivity::class.java))
        // A mode switch must start the format page with force 1. The default 0 given to
        // getIntExtra makes a missing extra fail the check.
        assertEquals(1, format.intent.getIntExtra("force", 0))
        // Each check idles the main looper for one second, so delayed work on the format page can
        // run. The format is over when the page finishes itself, and its success toast is then the
        // latest one.
        waitFor("the format to finish") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); format.isFinishing }
        assertEquals(app.getString(R.string.app_disk_init_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNewDiskShowsItsDetailsAndIsInitialised() {
        // plugDisk(null) adds a disk to the NAS. The storage list must then hold exactly one row,
        // with the model name checked below.
        StandIns.nas().plugDisk(null)
        val page = open(StorageInfoActivity::class.java)
        val disks = page.requireViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the disk") { (disks.adapter?.itemCount ?: 0) == 1 }
        val row = disks.row(0)
        assertEquals("Stand-in disk", row.findViewById<TextView>(R.id.modelName).text.toString())
        assertEquals(app.getString(R.string.app_disk_active), row.findViewById<TextView>(R.id.disk_status).text.toString())
        // The row's format button leads to RaidSettingActivity again, this time with the init
        // keyword rather than the switch keyword.
        row.findViewById<View>(R.id.formatButton).tap()
        val init = open(RaidSettingActivity::class.java, waitForStarted(RaidSettingActivity::class.java))
        init.requireViewById<CheckBox>(R.id.checkbox).isChecked = true
        init.type(R.id.warning_edit, app.getString(R.string.app_raid_init_keyword))
        init.tap(R.id.nextButton)
        // Initialising must start the format page with force 0. The default 1 given to getIntExtra
        // makes a missing extra fail, the mirror of the mode-switch test where force is 1.
        assertEquals(0, waitForStarted(DiskFormattingActivity::class.java).getIntExtra("force", 1))
        // formatting 0 from getStorages ends the wait. The first storage's status must then be 0.
        waitFor("the disk to be initialised") { call<StorageListResponseBean> { DratanexNasClient.FILE.getStorages(it) }!!.formatting == 0 }
        assertEquals(0, call<StorageListResponseBean> { DratanexNasClient.FILE.getStorages(it) }!!.storages[0].status)
    }

    @Test
    fun lanAccountRefusesRootALongNameAndUnlikePasswordsThenIsCreated() {
        val page = open(SmbRegisterActivity::class.java)
        // nextButton's enabled state is the page's verdict on all three fields, updated as each
        // one is set. The test changes one field at a time and checks after each change.
        val next = page.binding.nextButton
        page.binding.inputPw.setText("secret44")
        page.binding.inputPwAgain.setText("secret44")
        // 'Root' with a capital letter is refused while the two passwords match, so the disabled
        // button can only come from the name.
        page.binding.inputAccout.setText("Root")
        assertFalse(next.isEnabled)
        // A 31-character name is over the page's length limit and keeps the button off.
        page.binding.inputAccout.setText("a".repeat(31))
        assertFalse(next.isEnabled)
        page.binding.inputAccout.setText("family")
        // With an accepted name, passwords that differ in one digit keep the button off. Making
        // them equal again is the only change before the button turns on.
        page.binding.inputPwAgain.setText("secret45")
        assertFalse(next.isEnabled)
        page.binding.inputPwAgain.setText("secret44")
        assertTrue(next.isEnabled)

        // Creating the account starts SmbSettingActivity, which is opened from the intent that was
        // sent.
        next.tap()
        val settings = open(SmbSettingActivity::class.java, waitForStarted(SmbSettingActivity::class.java))
        val sharing = settings.requireViewById<SmbItemView>(R.id.smbAccountSwitch)
        // The local-account warning becoming visible shows that the account has been read. Sharing
        // is switched on only after that.
        waitFor("the account") { settings.requireViewById<View>(R.id.localAccountWarning).visibility == View.VISIBLE }
        // The switch is set through SmbItemView's own setter. The NAS must then report the offline
        // account as family with openSamba 1.
        sharing.setSwitchButtonChecked(true)
        waitFor("sharing to be on") {
            call<ServerQueryOfflineResultBean> { DratanexNasClient.FILE.queryOfflineAccount(it) }!!.let {
                it.offline_username == "family" && it.openSamba == 1
            }
        }
    }

    @Test
    fun lanPasswordChangeWithAWrongOldPasswordShowsCode8063sMessage() {
        // The account is set directly on the NAS, with 'secret44' passed through GetMD5Code twice.
        // As a result 'secret45', typed as the old password below, does not match.
        call<Any> {
            DratanexNasClient.FILE.setOfflineAccount(SetOfflineAccountRequest().apply {
                offline_username = "family"
                offline_password = MD5Util.GetMD5Code(MD5Util.GetMD5Code("secret44"))
            }, it)
        }
        val page = open(SmbChangePwActivity::class.java)
        page.binding.inputOldPw.setText("secret45")
        page.binding.inputPw.setText("secret46")
        page.binding.inputPwAgain.setText("secret46")
        page.binding.nextButton.tap()
        // The expected toast is whatever ErrorMessageUtil maps code 8063 to, so the test follows
        // the mapping rather than a fixed string.
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == ErrorMessageUtil.getServerErrorMessage("8063") }
    }

    @Test
    fun dlnaSwitchTurnsTheMediaServerOn() {
        val page = open(DlnaSettingActivity::class.java)
        val switch = page.requireViewById<SwitchButton>(R.id.dlna_swtich)
        // DLNA must first read as off, with the folder choice hidden. This also shows the page has
        // loaded the NAS's state before the switch is set.
        waitFor("the DLNA state") { !switch.isChecked && page.requireViewById<View>(R.id.clSelectPath).visibility == View.GONE }
        // Setting isChecked is enough to reach the NAS. The NAS's own DLNA status of 1 is the
        // proof.
        switch.isChecked = true
        waitFor("the NAS to turn DLNA on") {
            call<DlnaStatusBean> { DratanexNasClient.FILE.getDlnaStatus(it) }!!.status == 1
        }

        // The folder choice is made on DlnaSelectDiskActivity, opened on its own. With one disk
        // listed, its select icon is ticked and then confirmed.
        val disks = open(DlnaSelectDiskActivity::class.java)
        val list = disks.requireViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the disks") { (list.adapter?.itemCount ?: 0) == 1 }
        list.row(0).findViewById<View>(R.id.selectIcon).tap()
        disks.tap(R.id.btn_confirm)
        waitFor("the NAS to keep the folder") {
            // The NAS's DLNA paths must include FileUtils.getUserPath(1), the path the test
            // expects the single disk's row to send.
            call<List<BaseFileInfoBean>> { DratanexNasClient.FILE.getDlanPath(it) }!!.any { it.path == FileUtils.getUserPath(1) }
        }
    }

    @Test
    fun usbDiskIsSafelyRemoved() {
        // plugDisk("USB1") adds a USB disk, which must be the only row when DiskShowActivity opens
        // without extras.
        StandIns.nas().plugDisk("USB1")
        val page = open(DiskShowActivity::class.java)
        val disks = page.requireViewById<RecyclerView>(R.id.recycleView)
        waitFor("the USB disk") { (disks.adapter?.itemCount ?: 0) == 1 }
        // The title bar's right view starts UsbHelpActivity. The test only checks that it was
        // started; it does not open it.
        page.requireViewById<TitleBar>(R.id.titleBar).rightView.tap()
        waitForStarted(UsbHelpActivity::class.java)

        // The row's remove icon opens a sheet, and the first child of its item list is tapped. The
        // adapter must then drop to zero rows, and the success toast must be the latest.
        disks.row(0).findViewById<View>(R.id.removeUsb).tap()
        (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.llSheetItems).getChildAt(0)).tap()
        waitFor("the disk to go") { disks.adapter!!.itemCount == 0 }
        assertEquals(app.getString(R.string.app_safe_removeusb_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun xunleiFolderOpensOnTheInternalDisk() {
        // With showExternal false, only the internal disk is listed. Tapping it must start
        // NewFileActivity with StartFlag.XUNLEI and the path from FileUtils.getXunleiPath.
        val page = open(DiskShowActivity::class.java, Intent(app, DiskShowActivity::class.java).putExtra("showExternal", false))
        val disks = page.requireViewById<RecyclerView>(R.id.recycleView)
        waitFor("the internal disk") { (disks.adapter?.itemCount ?: 0) == 1 }
        disks.row(0).tap()
        val files = waitForStarted(NewFileActivity::class.java)
        assertEquals(StartFlag.XUNLEI, files.getSerializableExtra("start_flag"))
        assertEquals(FileUtils.getXunleiPath(), files.getStringExtra("path_tag"))
    }
}
