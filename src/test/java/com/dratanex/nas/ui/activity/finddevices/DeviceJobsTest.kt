/*
 * Drives the device screens under Robolectric against the NAS, discovery socket and cloud accounts
 * that StandIns provides, and checks each job by what ends up in StandIns or in
 * DratanexServerDataManager. The helpers build sessions in a fixed order: signIn fills the server
 * data manager through the password page, connectPage and chooseAndConnect open the connect
 * screens with a DeviceInfoBean whose active flag picks the path, and adminSession chains them so
 * the admin owns the NAS before a test begins. memberJoins reads the admin's invite code before
 * signing the member in, because that sign-in replaces the token and user info, and it returns a
 * lambda that puts them back. setUp and signOut run around every test so the login type and the
 * session start out the same each time.
 */
package com.dratanex.nas.ui.activity.finddevices

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dratanex.DratanexNasDataManager
import com.dratanex.DratanexServerDataManager
import com.dratanex.business_app.appmodel.server.ServerFullUserInfoBean
import com.dratanex.business_app.appmodel.server.ServerUserBindResultBean
import com.dratanex.business_app.db.DeviceBindRelation
import com.dratanex.business_app.db.DeviceInfoBean
import com.dratanex.nas.R
import com.dratanex.nas.adapter.SimpleSection
import com.dratanex.nas.p2ptunnel.P2PTunnelManager
import com.dratanex.nas.ui.activity.device_choose.DeviceChooseActivity
import com.dratanex.nas.ui.activity.device_connect.DeviceConnectActivity
import com.dratanex.nas.ui.activity.device_connect.DeviceInviteCodeFragment
import com.dratanex.nas.ui.activity.device_connect.FirstUserConnectFragment
import com.dratanex.nas.ui.activity.device_invitecode_share.DeviceShareActivity
import com.dratanex.nas.ui.activity.device_mine.DeviceMineActivity
import com.dratanex.nas.ui.activity.device_setting.DeviceInfoKtActivity
import com.dratanex.nas.ui.activity.device_users.DeviceUserManagerActivity
import com.dratanex.nas.ui.activity.device_users.userdetail.UserDetailActivity
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.app
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.onNetwork
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.ui.activity.encryption_space.StandInsTest
import com.dratanex.nas.ui.activity.iplogin.IpLoginActivity
import com.dratanex.nas.ui.activity.iplogin.IpLoginHelpActivity
import com.dratanex.nas.ui.activity.login.LoginActivity
import com.dratanex.nas.ui.activity.login.PasswordLoginFragment
import com.dratanex.nas.ui.activity.main.MainActivity
import com.dratanex.nas.ui.activity.main.upgrade.FirmwareUpgradeActivity
import com.dratanex.nas.ui.activity.mine.MineSettingActivity
import com.dratanex.nas.ui.activity.offline_login.OfflineLoginActivity
import com.dratanex.nas.ui.activity.time_switch.DeviceTimeSwitchActivity
import com.dratanex.nas.ui.activity.time_switch.DeviceTimeSwitchConfig
import com.dratanex.nas.ui.activity.time_switch.DeviceTimeSwitchSettingActivity
import com.dratanex.nas.ui.activity.usb_permission.UsbPermissionActivity
import com.dratanex.nas.udp.UdpDeviceFinder
import com.dratanex.nas.utils.apkdownload.UpdateHelper
import com.dratanex.stub.StandIns
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hjq.bar.TitleBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.time.Duration
import kotlin.concurrent.thread

/**
 * Device jobs J18-J34 through the real screens against the NAS, discovery and cloud stand-ins, and
 * the rules they rest on (IP login's checks, an inactive NAS offers admin while an active one asks
 * for the invite code, code 8012 on login drops the stored binding and starts binding again, a
 * member is refused the admin actions, the timer refuses power-on and power-off times less than
 * 3 minutes apart).
 */
@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest : StandInsTest() {

    /**
     * Phone numbers of the two cloud accounts: ADMIN is always the one that claims the NAS, and
     * MEMBER only ever joins with an invite code.
     */
    companion object {
        const val ADMIN = "13800000910"
        const val MEMBER = "13800000911"
    }

    /**
     * A getter, so each use reads the singleton as it is at that moment rather than holding one
     * captured instance.
     */
    private val data get() = DratanexServerDataManager.getInstance()

    @Before
    fun setUp() {
        // The login page asks for storage; the permission screen is the system's.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Login type 0 is the default cloud path; localAccountModeOpensTheDeviceLogin sets 1, and
        // this line puts it back for the next test.
        data.deviceLoginType = 0
    }

    @After
    fun signOut() {
        // What logging out clears, so that no session is left to the next test class.
        data.run { currentDeviceInfoBean = null; serverLoginUserInfo = null; serverTokenBean = null }
        DratanexNasDataManager.getInstance().run { userInfo = null; setAccessToken(null) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Signs a cloud account in through the password page, as a user does. */
    private fun signIn(phone: String): Int {
        // Registers the account with the same password the page types below, so any phone can be
        // signed in without setting it up first.
        StandIns.cloud().addAccount(phone, "secret44")
        val login = open(LoginActivity::class.java)
        login.tap(R.id.tv_pwd_title)
        val page = (login.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as PasswordLoginFragment
        page.binding.edtPhone.setText(phone)
        page.binding.edtPassword.setText("secret44")
        // Moves the main-looper clock on by a second before the click, so work the page posted
        // with a delay has already run when the button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.binding.btnLogin.performClick()
        // My devices, or the main page while a NAS is current
        val next = setOf(DeviceMineActivity::class.java.name, MainActivity::class.java.name)
        // generateSequence pulls started intents until none are left, and any stops at the first
        // match, so intents started earlier in the queue are consumed along the way. The wait
        // succeeds on either page because an existing current NAS sends the user straight to the
        // main page.
        waitFor("the page after login") { generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className in next } }
        // The account's dratanex number is returned so callers can look up bindings and user rows
        // keyed by it.
        return StandIns.cloud().accountByPhone(phone).dratanexNo
    }

    /**
     * active 0 makes the connect screen offer the first-user path and active 1 makes it ask for an
     * invite code, as anInactiveNasOffersAdminAndAnActiveOneAsksForTheInviteCode asserts.
     */
    private fun standInNas(active: Int) = DeviceInfoBean().apply {
        sn = StandIns.NAS_SN
        ip = StandIns.NAS_HOST
        port = StandIns.nas().port().toString()
        mac = StandIns.NAS_MAC
        model = "DH2100"
        name = "NAS"
        this.active = active
    }

    /** Opens the choose screen with the one device and taps its connect button. */
    private fun chooseAndConnect(device: DeviceInfoBean) {
        val choose = open(DeviceChooseActivity::class.java,
            Intent(app, DeviceChooseActivity::class.java).putExtra(DeviceChooseActivity.EXTRA_DEVICE_LIST, arrayListOf(device)))
        idle()
        // The list has one row for the one device; the holder exists only after the idle above has
        // laid the list out, hence the non-null assertion.
        choose.requireViewById<RecyclerView>(R.id.rv_content).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.btn_connect).tap()
    }

    private fun connectPage(device: DeviceInfoBean): Fragment? {
        val page = open(DeviceConnectActivity::class.java,
            Intent(app, DeviceConnectActivity::class.java).putExtra(DeviceConnectActivity.EXTRA_DEVICE_BEAN, device))
        idle()
        return page.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
    }

    /** ADMIN signs in and becomes the first user of the NAS fresh from the box. */
    private fun adminSession() {
        // detachAll runs before the sign-in so the admin reaches the NAS with nothing attached and
        // the first-user path applies.
        StandIns.nas().detachAll()
        signIn(ADMIN)
        (connectPage(standInNas(0)) as FirstUserConnectFragment).binding.btnConnect.performClick()
        waitForStarted(MainActivity::class.java)
    }

    /** The admin's invite code, as the invite page shows it. */
    private fun inviteCode(): String {
        val share = open(DeviceShareActivity::class.java,
            Intent(app, DeviceShareActivity::class.java).putExtra(DeviceShareActivity.EXTRA_DEVICE_INFOBEAN, standInNas(1)))
        // The code arrives asynchronously, so this polls until the LiveData holds a non-empty
        // value; the !! below relies on that.
        waitFor("the invite code") { !share.mViewModel.mInviteCode.value.isNullOrEmpty() }
        return share.mViewModel.mInviteCode.value!!
    }

    /** MEMBER signs in and joins the admin's NAS with the invite code; the admin's session is kept to restore. */
    private fun memberJoins(): () -> Unit {
        // Saved before inviteCode and signIn because the member's sign-in overwrites both fields
        // on the same singleton.
        val adminToken = data.serverTokenBean
        val adminInfo = data.serverLoginUserInfo
        val code = inviteCode()
        signIn(MEMBER)
        val page = connectPage(standInNas(1)) as DeviceInviteCodeFragment
        page.binding.edtInviteCode.setText(code)
        page.binding.btnConnect.performClick()
        waitForStarted(MainActivity::class.java)
        // Callers that invoke the result go back to acting as the admin; callers that drop it stay
        // signed in as the member.
        return { data.serverTokenBean = adminToken; data.serverLoginUserInfo = adminInfo }
    }

    /**
     * Precondition: a dialog has been shown, since the latest one is looked up and its view used
     * without a null check.
     */
    private fun dialogButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).tap()

    private fun mineTab(): View {
        val main = open(MainActivity::class.java)
        // Setting selectedItemId switches the bottom navigation to the me tab as a tap would; the
        // decor view is returned so callers can find views inside that tab's fragment.
        main.requireViewById<BottomNavigationView>(R.id.bv_home_navigation).selectedItemId = R.id.home_me
        idle()
        return main.window.decorView
    }

    @Test
    fun findDevicesHandsTheStandInNasToTheChooseScreen() {
        Robolectric.buildActivity(FindDevicesActivity::class.java).setup().visible()
        val intent = waitForStarted(DeviceChooseActivity::class.java)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val found = intent.getSerializableExtra(DeviceChooseActivity.EXTRA_DEVICE_LIST) as List<DeviceInfoBean>
        // Exactly one device is expected, and it must be the NAS that StandIns serves, identified
        // by its serial.
        assertEquals(listOf(StandIns.NAS_SN), found.map { it.sn })
    }

    @Test
    fun findDevicesReadsAReplyThatListsTheAddressBeforeTheSerial() {
        val text = "IP=10.0.0.7&PORT=8080&NAME=Home&SN=NAS0000009&MAC=02%3A11%3A22%3A33%3A44%3A99&MODEL=DH2100&ACTIVE=1".toByteArray()
        // Port 0 lets the system choose a free port, which is then published through the system
        // property so the finder sends its request here.
        val nas = DatagramSocket(0, InetAddress.getByName(StandIns.NAS_HOST))
        val port = System.getProperty("dratanex.discovery.port")
        System.setProperty("dratanex.discovery.port", nas.localPort.toString())
        // The fourth header byte carries the text length as one byte, which holds this reply's
        // size.
        thread { // answers one request with the 4-byte header, then the text
            val ask = DatagramPacket(ByteArray(1024), 1024).also { nas.receive(it) }
            nas.send(DatagramPacket(byteArrayOf(0, 0x64, 0, text.size.toByte()) + text, text.size + 4, ask.socketAddress))
        }
        try {
            UdpDeviceFinder.getInstance().init(app)
            // single() fails unless exactly one device is found, so the reply must parse into one
            // bean.
            val found = UdpDeviceFinder.getInstance().findDevices(1000).blockingFirst().single()
            assertEquals(listOf("NAS0000009", "10.0.0.7", "8080", "Home"), listOf(found.sn, found.ip, found.port, found.name))
        } finally {
            // Put back in finally so later tests that search for devices use the discovery port
            // they expect even if this assertion fails.
            System.setProperty("dratanex.discovery.port", port)
            nas.close()
        }
    }

    @Test
    fun ipLoginSignsInToTheBoundNas() {
        adminSession()
        // Clearing the current device means the main page can only open because IP login connected
        // the NAS, and the currentSn check then confirms which one.
        data.currentDeviceInfoBean = null
        val page = open(IpLoginActivity::class.java)
        page.requireViewById<EditText>(R.id.ipAddress).setText(StandIns.NAS_HOST)
        page.requireViewById<EditText>(R.id.ipPort).setText(StandIns.nas().port().toString())
        page.tap(R.id.btn_confirm)
        waitForStarted(MainActivity::class.java)
        assertEquals(StandIns.NAS_SN, data.currentSn)
        // The help link is checked on the same page once the login has run.
        page.tap(R.id.goToPage)
        open(IpLoginHelpActivity::class.java, waitForStarted(IpLoginHelpActivity::class.java))
    }

    @Test
    fun ipLoginRefusesABadAddressAndAPortOver65535() {
        val page = open(IpLoginActivity::class.java)
        page.requireViewById<EditText>(R.id.ipAddress).setText("300.1.2.3")
        page.tap(R.id.btn_confirm)
        assertEquals("IP地址不合法", ShadowToast.getTextOfLatestToast())

        page.requireViewById<EditText>(R.id.ipAddress).setText(StandIns.NAS_HOST)
        page.requireViewById<EditText>(R.id.ipPort).setText("65536")
        // Sleeping on the test thread lets real time pass, which the click limiter measures.
        Thread.sleep(600) // the button lets one click through each 500 ms
        page.tap(R.id.btn_confirm)
        assertEquals("请输入合法端口号", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theFirstUserOfANewNasBecomesItsAdmin() {
        adminSession()
        // The cloud records role 1 for the account that claimed the NAS; the member test below
        // expects 2.
        assertEquals("1", StandIns.cloud().accountByPhone(ADMIN).devices[StandIns.NAS_SN]!!.getString("role"))
        assertTrue(StandIns.nas().isActive)
    }

    @Test
    fun anInactiveNasOffersAdminAndAnActiveOneAsksForTheInviteCode() {
        assertTrue(connectPage(standInNas(0)) is FirstUserConnectFragment)
        assertTrue(connectPage(standInNas(1)) is DeviceInviteCodeFragment)
    }

    @Test
    fun aSecondUserJoinsWithTheInviteCode() {
        adminSession()
        memberJoins()
        assertEquals("2", StandIns.cloud().accountByPhone(MEMBER).devices[StandIns.NAS_SN]!!.getString("role"))
    }

    /** Opens My devices and taps the connect button of the bound NAS. */
    private fun connectFromMyDevices() {
        val mine = open(DeviceMineActivity::class.java)
        val list = mine.requireViewById<RecyclerView>(R.id.rv_content)
        waitFor("my devices") { list.adapter!!.itemCount > 0 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_connect).tap()
    }

    /** The admin, with no current device, connects the bound NAS from My devices on the given network. */
    private fun connectFromMyDevicesOn(network: Int) {
        adminSession()
        // With no current device, opening My devices lists the bound NAS instead of going straight
        // to the main page.
        data.currentDeviceInfoBean = null
        onNetwork(network)
        connectFromMyDevices()
        waitForStarted(MainActivity::class.java)
    }

    @Test
    fun myDevicesConnectsTheBoundNas() {
        connectFromMyDevicesOn(ConnectivityManager.TYPE_WIFI)
        assertEquals(StandIns.NAS_SN, data.currentSn)
        assertEquals(StandIns.NAS_HOST, data.currentDeviceInfoBean.ip)
    }

    @Test
    fun myDevicesPowersOnAnOfflineNas() {
        adminSession()
        // The NAS is shut down and the account's record marked status 0 so My devices shows it
        // offline, and the connect tap has to wake it instead of signing in.
        StandIns.nas().shutDown()
        StandIns.cloud().accountByPhone(ADMIN).devices[StandIns.NAS_SN]!!["status"] = 0
        connectFromMyDevices()
        waitFor("the NAS to wake") { StandIns.nas().isPoweredOn }
    }

    /** J34: on mobile data the app reaches the NAS at the tunnel's local address, and signs in to it there. */
    @Test
    fun onMobileDataMyDevicesReachesTheNasThroughTheTunnel() {
        connectFromMyDevicesOn(ConnectivityManager.TYPE_MOBILE)
        val device = data.currentDeviceInfoBean
        // On mobile data the bean points at the local end of the tunnel, and its ip and port
        // joined with a colon must equal the tunnel's address for this serial.
        assertEquals("127.0.0.1", device.ip)
        assertEquals(P2PTunnelManager.getInstance().getRemoteAddress(StandIns.NAS_SN), "${device.ip}:${device.port}")
    }

    @Test
    fun localAccountModeOpensTheDeviceLogin() {
        // With login type 1 the choose screen's connect button hands the device bean to
        // OfflineLoginActivity instead of the cloud flow.
        data.deviceLoginType = 1
        chooseAndConnect(standInNas(1))
        val intent = waitForStarted(OfflineLoginActivity::class.java)
        @Suppress("DEPRECATION")
        assertEquals(StandIns.NAS_SN, (intent.getSerializableExtra(OfflineLoginActivity.EXTRA_DEVICE_BEAN) as DeviceInfoBean).sn)
    }

    @Test
    fun code8012DropsTheStoredBindingAndStartsBindingAgain() {
        StandIns.nas().detachAll()
        val no = signIn("13800000902")
        // Stores a binding that holds the NAS's public key, so connecting tries to sign in with
        // it; per the test's name the NAS answers 8012, the binding is dropped and the connect
        // screen opens for binding again.
        data.insertDeviceBindRelation(DeviceBindRelation().apply {
            dratanex_no = no
            deviceSN = StandIns.NAS_SN
            bindResultBean = ServerUserBindResultBean().apply { key = StandIns.nas().publicKey() }
        })
        chooseAndConnect(standInNas(1))
        waitForStarted(DeviceConnectActivity::class.java)
        assertNull(data.getBindRelation(no, StandIns.NAS_SN))
    }

    @Test
    fun theAdminSharesAnInviteCodeAsTextAndQr() {
        adminSession()
        // The title bar's right view is the share action and starts DeviceShareActivity, which is
        // then opened from the started intent.
        open(DeviceUserManagerActivity::class.java).requireViewById<TitleBar>(R.id.titleBar).rightView.tap()
        val share = open(DeviceShareActivity::class.java, waitForStarted(DeviceShareActivity::class.java))
        waitFor("the QR code") { share.mDatabind.ivQrcode.drawable != null }
        share.mDatabind.rlCopy.tap()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // Tapping the copy row must put exactly the code shown on the page into the clipboard's
        // first item.
        assertEquals(share.mViewModel.mInviteCode.value, clip.getItemAt(0).text.toString())
    }

    @Test
    fun deviceInfoRenamesTheNas() {
        adminSession()
        val info = open(DeviceInfoKtActivity::class.java)
        val list = info.binding.rvContent
        // The first row of the device info list is the name row, whose tap opens the input dialog
        // used below.
        waitFor("the device info") { info.mAdapter.data.isNotEmpty() && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etInput).setText("StudyNAS")
        dialogButton(R.id.tvInputConfirm)
        // Success is read from the NAS itself, so the rename must reach the device, not just the
        // screen.
        waitFor("the new name") { StandIns.nas().deviceInfo().getString("name") == "StudyNAS" }
    }

    @Test
    fun theUserListShowsBothUsersAndOpensTheirPages() {
        adminSession()
        // Invoking the returned lambda restores the admin, so the user list loads with admin
        // rights.
        memberJoins()()
        val users = open(DeviceUserManagerActivity::class.java)
        val list = users.requireViewById<RecyclerView>(R.id.rv_content)
        // Section headers carry no ServerFullUserInfoBean, so as? yields null for them and they
        // never match; -1 means the user is not listed yet.
        fun rowOf(no: Int) = (list.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { ((it as SimpleSection).`object` as? ServerFullUserInfoBean)?.dratanex_no == no }
        val admin = StandIns.cloud().accountByPhone(ADMIN).dratanexNo
        val member = StandIns.cloud().accountByPhone(MEMBER).dratanexNo
        waitFor("both users") { rowOf(admin) >= 0 && rowOf(member) >= 0 }
        // Scrolling first matters because a holder exists only for rows laid out on screen.
        fun tapRow(row: Int) {
            list.scrollToPosition(row)
            idle()
            list.findViewHolderForAdapterPosition(row)!!.itemView.tap()
        }
        // The admin's own row opens the user detail page, while a member's row opens the
        // permission page used for banning.
        tapRow(rowOf(admin))
        open(UserDetailActivity::class.java, waitForStarted(UserDetailActivity::class.java))
        tapRow(rowOf(member))
        waitForStarted(UsbPermissionActivity::class.java)
    }

    @Test
    fun theAdminBansAMember() {
        adminSession()
        memberJoins()()
        // A bean built by hand, passed under the extra key the permission page reads, stands for
        // the member's list row.
        val member = ServerFullUserInfoBean().apply {
            dratanex_no = StandIns.cloud().accountByPhone(MEMBER).dratanexNo
            status = 1
            image = ""
        }
        val page = open(UsbPermissionActivity::class.java, Intent(app, UsbPermissionActivity::class.java).putExtra("ServerFullUserInfoBean", member))
        page.mDatabind.banUser.findViewById<View>(R.id.sbtn).tap()
        waitFor("the ban") { ShadowToast.getTextOfLatestToast() == "设置成功" }
    }

    @Test
    fun aMemberIsRefusedTheAdminActions() {
        adminSession()
        // The restore lambda is not invoked, so the member stays signed in and both taps run with
        // member rights.
        memberJoins()
        val refused = app.getString(R.string.app_please_contact_admin)
        val page = open(DeviceTimeSwitchActivity::class.java)
        page.mDatabind.clShutDown.root.tap()
        assertEquals(refused, ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        page.mDatabind.clReboot.root.tap()
        assertEquals(refused, ShadowToast.getTextOfLatestToast())
        // The refusal happens before any request, so the NAS is still powered on afterwards.
        assertTrue(StandIns.nas().isPoweredOn)
    }

    @Test
    fun theAdminRebootsTheNas() {
        adminSession()
        open(DeviceTimeSwitchActivity::class.java).mDatabind.clReboot.root.tap()
        dialogButton(R.id.tvRight)
        waitFor("the reboot") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.reboot_nas_success) }
    }

    @Test
    fun theTimerSavesPowerOnAndOffTimes() {
        adminSession()
        val page = open(DeviceTimeSwitchSettingActivity::class.java)
        waitFor("the timer status") { page.mViewModel.loadStatus.value != null }
        // A tap toggles the switch, so it is tapped only when off; either way power-on is enabled
        // when saving.
        if (!page.mViewModel.bootSwitch.value) page.mDatabind.sbtnBoot.tap()
        page.mDatabind.customTitleBar.tvRight.tap()
        dialogButton(R.id.tvRight)
        waitFor("the timer to be kept") { page.mViewModel.setResult.value == true }
        val status = open(DeviceTimeSwitchActivity::class.java).mDatabind.clTimeSwitch.tvRightValue
        // Reopening the time switch page and waiting for its status text proves the timer was read
        // back from the NAS.
        waitFor("the timer to read back") { status.text == "已开启" }
    }

    @Test
    fun theTimerRefusesOnAndOffTimesUnderThreeMinutesApart() {
        adminSession()
        val page = open(DeviceTimeSwitchSettingActivity::class.java)
        waitFor("the timer status") { page.mViewModel.loadStatus.value != null }
        // 8:00 on and 8:02 off are 2 minutes apart, under the 3-minute minimum, so saving is
        // refused.
        page.mViewModel.run {
            bootSwitch.value = true
            shutDownSwitch.value = true
            bootConfig.value = DeviceTimeSwitchConfig(8, 0)
            shutDownConfig.value = DeviceTimeSwitchConfig(8, 2)
        }
        // performClick runs the check at once, so the toast is read straight after without
        // waiting.
        page.mDatabind.customTitleBar.tvRight.performClick()
        assertEquals("时间间隔不能小于3分钟", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theMineTabUpgradesTheFirmware() {
        adminSession()
        // Publishing a firmware version on the NAS gives the mine tab's version row an upgrade to
        // offer.
        StandIns.nas().publishFirmware("1.1.0")
        mineTab().findViewById<View>(R.id.tvVersionUpgrade).tap()
        waitFor("the upgrade offer") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvVersion) != null }
        dialogButton(R.id.tvRight)
        waitForStarted(FirmwareUpgradeActivity::class.java)
    }

    @Test
    fun theMineTabResetsTheNasToFactorySettings() {
        adminSession()
        mineTab().findViewById<View>(R.id.tvFactoryRest).tap()
        dialogButton(R.id.tvRight)
        // The reset has taken effect once the NAS reports itself inactive again.
        waitFor("the reset") { !StandIns.nas().isActive }
    }

    @Test
    fun settingsFindANewAppAndStartItsDownload() {
        signIn(ADMIN)
        // A check that an earlier test class began never finishes once its main looper is gone.
        UpdateHelper::class.java.getDeclaredField("inCheckUpdate").apply { isAccessible = true }.setBoolean(null, false)
        StandIns.cloud().publishApp(1_000_000, "9.9.9", 20_480)
        open(MineSettingActivity::class.java).tap(R.id.cl_version)
        waitFor("the update offer") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvVersion) != null }
        dialogButton(R.id.tvRight)
        // The toast is read straight after the confirm tap, so it has to be shown synchronously as
        // the download starts.
        assertEquals("开始下载新版app...", ShadowToast.getTextOfLatestToast())
    }
}
