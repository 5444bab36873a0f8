package com.dratanex.nas.ui.activity.finddevices

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dratanex.DratanexServerDataManager
import com.dratanex.business_app.appmodel.server.ServerUserBindResultBean
import com.dratanex.business_app.db.DeviceBindRelation
import com.dratanex.business_app.db.DeviceInfoBean
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.device_choose.DeviceChooseActivity
import com.dratanex.nas.ui.activity.device_connect.DeviceConnectActivity
import com.dratanex.nas.ui.activity.device_connect.DeviceInviteCodeFragment
import com.dratanex.nas.ui.activity.device_connect.FirstUserConnectFragment
import com.dratanex.nas.ui.activity.device_mine.DeviceMineActivity
import com.dratanex.nas.ui.activity.iplogin.IpLoginActivity
import com.dratanex.nas.ui.activity.login.LoginActivity
import com.dratanex.nas.ui.activity.login.PasswordLoginFragment
import com.dratanex.nas.p2ptunnel.P2PTunnelManager
import com.dratanex.nas.ui.activity.offline_login.OfflineLoginActivity
import com.dratanex.nas.ui.activity.time_switch.DeviceTimeSwitchConfig
import com.dratanex.nas.ui.activity.time_switch.DeviceTimeSwitchSettingActivity
import com.dratanex.stub.StandIns
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.time.Duration

/**
 * Device jobs through the real screens against the NAS and cloud stand-ins: J18 find the NAS on the
 * LAN, J20 become the first admin, J24 local-account login, J34 remote access through the tunnel;
 * and the rules they rest on (IP login's checks, an inactive NAS offers admin while an active one
 * asks for the invite code, code 8012 on login drops the stored binding and starts binding again,
 * the timer refuses power-on and power-off times less than 3 minutes apart).
 */
@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = StandIns.start()

        @JvmStatic
        @AfterClass
        fun stop() = StandIns.stop()
    }

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until cond holds; the network calls answer on other threads. */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Waits for the app to start an activity of the given class, skipping others. */
    private fun waitForStarted(cls: Class<*>): Intent {
        var found: Intent? = null
        waitFor(cls.simpleName) {
            while (found == null) {
                val next = shadowOf(app).nextStartedActivity ?: break
                if (next.component?.className == cls.name) found = next
            }
            found != null
        }
        return found!!
    }

    /** Signs a new cloud account in through the password page, as a user does. */
    private fun signIn(phone: String): Int {
        StandIns.cloud().addAccount(phone, "secret44")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idle()
        login.requireViewById<View>(R.id.tv_pwd_title).performClick()
        idle()
        val page = (login.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as PasswordLoginFragment
        page.binding.edtPhone.setText(phone)
        page.binding.edtPassword.setText("secret44")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.binding.btnLogin.performClick()
        waitForStarted(DeviceMineActivity::class.java)
        return StandIns.cloud().accountByPhone(phone).dratanexNo
    }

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
        val choose = Robolectric.buildActivity(DeviceChooseActivity::class.java,
            Intent(app, DeviceChooseActivity::class.java)
                .putExtra(DeviceChooseActivity.EXTRA_DEVICE_LIST, arrayListOf(device))).setup().visible().get()
        idle()
        val list = choose.requireViewById<RecyclerView>(R.id.rv_content)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_connect).performClick()
        idle()
    }

    private fun connectPage(device: DeviceInfoBean): Fragment? {
        val page = Robolectric.buildActivity(DeviceConnectActivity::class.java,
            Intent(app, DeviceConnectActivity::class.java).putExtra(DeviceConnectActivity.EXTRA_DEVICE_BEAN, device))
            .setup().get()
        idle()
        return page.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
    }

    @Test
    fun findDevicesHandsTheStandInNasToTheChooseScreen() {
        Robolectric.buildActivity(FindDevicesActivity::class.java).setup().visible()
        val intent = waitForStarted(DeviceChooseActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        val found = intent.getSerializableExtra(DeviceChooseActivity.EXTRA_DEVICE_LIST) as List<DeviceInfoBean>
        assertEquals(listOf(StandIns.NAS_SN), found.map { it.sn })
    }

    @Test
    fun ipLoginRefusesABadAddressAndAPortOver65535() {
        val page = Robolectric.buildActivity(IpLoginActivity::class.java).setup().get()
        val confirm = page.requireViewById<View>(R.id.btn_confirm)
        page.requireViewById<EditText>(R.id.ipAddress).setText("300.1.2.3")
        confirm.performClick()
        assertEquals("IP地址不合法", ShadowToast.getTextOfLatestToast())

        page.requireViewById<EditText>(R.id.ipAddress).setText(StandIns.NAS_HOST)
        page.requireViewById<EditText>(R.id.ipPort).setText("65536")
        Thread.sleep(600) // the button lets one click through each 500 ms
        confirm.performClick()
        assertEquals("请输入合法端口号", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anInactiveNasOffersAdminAndAnActiveOneAsksForTheInviteCode() {
        assertTrue(connectPage(standInNas(0)) is FirstUserConnectFragment)
        assertTrue(connectPage(standInNas(1)) is DeviceInviteCodeFragment)
    }

    @Test
    fun localAccountModeOpensTheDeviceLogin() {
        DratanexServerDataManager.getInstance().setDeviceLoginType(1)
        try {
            chooseAndConnect(standInNas(1))
            val intent = waitForStarted(OfflineLoginActivity::class.java)
            assertEquals(StandIns.NAS_SN,
                (intent.getSerializableExtra(OfflineLoginActivity.EXTRA_DEVICE_BEAN) as DeviceInfoBean).sn)
        } finally {
            DratanexServerDataManager.getInstance().setDeviceLoginType(0)
        }
    }

    @Test
    fun theFirstUserOfANewNasBecomesItsAdmin() {
        val phone = "13800000901"
        signIn(phone)
        val page = connectPage(standInNas(0)) as FirstUserConnectFragment
        page.binding.btnConnect.performClick()
        waitFor("the NAS to bind the account") { StandIns.cloud().accountByPhone(phone).devices.containsKey(StandIns.NAS_SN) }
        assertTrue(StandIns.nas().isActive)
    }

    @Test
    fun code8012DropsTheStoredBindingAndStartsBindingAgain() {
        val no = signIn("13800000902")
        val data = DratanexServerDataManager.getInstance()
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
    fun theTunnelForwardsALocalPortToTheNas() {
        // A new manager reads this run's peer address; the shared one may predate these stand-ins.
        val tunnel = P2PTunnelManager()
        tunnel.tunnelStart()
        val port = tunnel.connectAdd(StandIns.NAS_SN)
        val body = URL("http://127.0.0.1:$port/v1/device/info").readText()
        assertTrue(body, body.contains(StandIns.NAS_SN))
        tunnel.tunnelStop()
    }

    @Test
    fun theTimerRefusesOnAndOffTimesUnderThreeMinutesApart() {
        val nas = standInNas(1)
        DratanexServerDataManager.getInstance().run {
            currentDeviceInfoBean = nas
            save(nas, switchDevice(nas))
        }
        val page = Robolectric.buildActivity(DeviceTimeSwitchSettingActivity::class.java).setup().get()
        val settled = System.currentTimeMillis() + 2_000
        waitFor("the status request to answer") { System.currentTimeMillis() > settled }
        page.mViewModel.run {
            bootSwitch.value = true
            shutDownSwitch.value = true
            bootConfig.value = DeviceTimeSwitchConfig(8, 0)
            shutDownConfig.value = DeviceTimeSwitchConfig(8, 2)
        }
        page.mDatabind.customTitleBar.tvRight.performClick()
        assertEquals("时间间隔不能小于3分钟", ShadowToast.getTextOfLatestToast())
    }
}
