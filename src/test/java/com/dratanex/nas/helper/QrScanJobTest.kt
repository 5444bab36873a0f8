package com.dratanex.nas.helper

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.login.LoginActivity
import com.dratanex.nas.ui.activity.qrscan.QrCodeScan
import com.dratanex.stub.StandIns
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * J17 QR authorisation, the rules it rests on: the scan screen hands what the camera read to the
 * helper and closes; text that is no code of the app's is refused, and without a signed-in cloud
 * account a login authorisation (t=4) is refused too.
 */
@RunWith(RobolectricTestRunner::class)
class QrScanJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = StandIns.start()

        @JvmStatic
        @AfterClass
        fun stop() = StandIns.stop()
    }

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Opens the scan screen from a host screen and plays the camera's part: it reads text. */
    private fun scan(text: String) {
        val host = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        QrCodeScanHelper.startQrScan(host)
        shadowOf(Looper.getMainLooper()).idle()
        var intent = shadowOf(app).nextStartedActivity
        while (intent != null && intent.component?.className != QrCodeScan::class.java.name) {
            intent = shadowOf(app).nextStartedActivity
        }
        val screen = Robolectric.buildActivity(QrCodeScan::class.java, intent!!).setup().get()
        screen.onResultCallback(text)
        assertTrue(screen.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    @Test
    fun unknownTextAndOfflineLoginAuthorisationAreRefused() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        scan("not a code of this app")
        assertEquals("无法识别，请重新扫码", ShadowToast.getTextOfLatestToast())

        scan("https://cloud.example/qr?qr={\"t\":4,\"code\":\"abc\"}")
        assertEquals(app.getString(R.string.string_offline_account_mode_tips), ShadowToast.getTextOfLatestToast())
    }
}
