package com.dratanex.nas.helper

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexNasDataManager
import com.dratanex.business_app.appmodel.LoggedInfo
import com.dratanex.common.util.MD5Util
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.device_mine.DeviceMineActivity
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.app
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.attachToNas
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.call
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.signInToCloud
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.ui.activity.encryption_space.StandInsTest
import com.dratanex.nas.ui.activity.login.LoginActivity
import com.dratanex.nas.ui.activity.qrscan.QrCodeScan
import com.dratanex.stub.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * J17 QR authorisation: a signed-in user scans another client's login code (t=4) or the login
 * code of the NAS this phone is connected to (t=3) and authorises it; the rules it rests on: the
 * scan screen hands what the camera read to the helper and closes; text that is no code of the
 * app's is refused, and without a signed-in cloud account a login authorisation is refused too.
 */
@RunWith(RobolectricTestRunner::class)
class QrScanJobTest : StandInsTest() {

    /** The user has granted the camera and storage. */
    @Before
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Plays the camera's part on the scan screen the app opened: it reads text, and the screen closes. */
    private fun scanned(text: String) {
        val scan = Robolectric.buildActivity(QrCodeScan::class.java, waitForStarted(QrCodeScan::class.java)).setup()
        scan.get().onResultCallback(text)
        assertTrue(scan.get().isFinishing)
        scan.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    private fun scanFromLogin(text: String) {
        QrCodeScanHelper.startQrScan(open(LoginActivity::class.java))
        scanned(text)
    }

    /**
     * Confirms the dialog that asks whether to authorise the login, then waits for its answer. Work the app runs on
     * its own threads meanwhile (its connection checks go to the NAS an earlier test class left as the device) may
     * show a dialog or toast of its own around these: the test waits on this question and this toast, not the latest.
     */
    private fun authorise() {
        val asks = { ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<TextView>(R.id.tvMessage)?.text?.startsWith("是否授权") == true } }
        waitFor("asked to authorise") { asks() != null }
        asks()!!.findViewById<View>(R.id.tvRight)!!.tap()
        waitFor("authorised") { ShadowToast.showedToast("已授权") }
    }

    /** The NAS's own login page asks it for a QR login session, which its code carries. */
    private fun nasLoginSession(): String {
        val http = URL(StandIns.nas().url() + "/v1/user/login/qr/meta_info").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        return JSON.parseObject(http.inputStream.use { String(it.readBytes()) }).getJSONObject("data").getString("login_session")
    }

    @Test
    fun cloudLoginIsAuthorisedFromTheDevicePage() {
        StandIns.cloud().addAccount("13800001701", "secret17")
        call<LoggedInfo> { DratanexNasClient.APP.login("13800001701", MD5Util.GetMD5Code(MD5Util.GetMD5Code("secret17")), it) }
        open(DeviceMineActivity::class.java).tap(R.id.tv_top_right)
        scanned("https://cloud.example/qr?qr={\"t\":4,\"code\":\"login-1701\"}")
        authorise()
    }

    @Test
    fun nasLoginIsAuthorisedForTheConnectedNas() {
        signInToCloud("13800001702", "secret17")
        attachToNas()
        val session = nasLoginSession()
        open(DeviceMineActivity::class.java).tap(R.id.tv_top_right)
        scanned("{\"t\":3,\"code\":\"$session\",\"data\":{\"sn\":\"${StandIns.NAS_SN}\"}}")
        authorise()
        assertEquals(8301, StandIns.nas().qrLoginAuthorisedBy(session))
    }

    @Test
    fun unknownTextAndOfflineLoginAuthorisationAreRefused() {
        DratanexNasDataManager.getInstance().userInfo = null
        scanFromLogin("not a code of this app")
        assertEquals("无法识别，请重新扫码", ShadowToast.getTextOfLatestToast())

        scanFromLogin("https://cloud.example/qr?qr={\"t\":4,\"code\":\"abc\"}")
        assertEquals(app.getString(R.string.string_offline_account_mode_tips), ShadowToast.getTextOfLatestToast())
    }
}
