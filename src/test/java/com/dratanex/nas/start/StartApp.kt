package com.dratanex.nas.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ApplicationProvider
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexServerDataManager
import com.dratanex.nas.ui.activity.encryption_space.NasScreens
import com.dratanex.stub.StandIns
import com.orhanobut.hawk.Hawk
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start command (README): runs the app in its host, Robolectric, with the stand-in servers on this
 * machine. It starts the Application and the manifest's launcher activity, then does the host's part:
 * lets the clock run, starts each activity the app asks for, and writes a PNG of each screen it reaches
 * to target/screens/; then once more for a user who signed in and connected the NAS on an earlier start
 * (target/screens/signed-in/). Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        private const val SECONDS = 30

        @JvmStatic
        @BeforeClass
        fun startStandIns() {
            StandIns.start()
        }

        @JvmStatic
        @AfterClass
        fun stopStandIns() {
            StandIns.stop()
        }
    }

    @Test
    fun run() {
        walk(File("target/screens"))
    }

    /**
     * A user who signed in and connected the NAS stand-in on an earlier start: the app keeps the flags,
     * the session and the device, reads the device back when it starts again, and goes to the main screen.
     */
    @Test
    fun signedInUser() {
        listOf("BOOLEAN_WELCOME", "BOOLEAN_GUIDE", "BOOLEAN_LOGIN").forEach { Hawk.put(it, true) }
        NasScreens.signInToCloud("13800008301", "start-password")
        NasScreens.attachToNas()
        val data = DratanexServerDataManager.getInstance()
        data.save(data.currentDeviceInfoBean, DratanexNasClient.FILE)
        data.setCurrentDeviceInfoBean(null)
        DratanexNasClient.getInstance().initConfig(DratanexNasClient.getInstance().config)
        walk(File("target/screens/signed-in"))
    }

    private fun walk(out: File) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        out.mkdirs()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screens = 0
        var seconds = 0
        while (seconds < SECONDS) {
            if (intent != null) {
                val activity = launch(intent)
                // the screen's first second, with time for the stand-ins' answers to arrive
                repeat(10) {
                    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                    Thread.sleep(50)
                }
                screens++
                shoot(activity, File(out, "%02d-%s.png".format(screens, activity.javaClass.simpleName)))
                println("StartApp: screen $screens ${activity.javaClass.name}")
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            seconds++
            intent = shadowOf(app).nextStartedActivity
        }
        println("StartApp: $screens screens written to ${out.absolutePath}")
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun shoot(activity: Activity, file: File) {
        val view = activity.window.decorView
        if (view.width <= 0 || view.height <= 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
