package com.dratanex.nas.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ApplicationProvider
import com.dratanex.stub.StandIns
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
 * to target/screens/. Run with: mvn -B test -Dtest=StartApp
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
        val app = ApplicationProvider.getApplicationContext<Application>()
        val out = File("target/screens").apply { mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screens = 0
        var seconds = 0
        while (seconds < SECONDS) {
            if (intent != null) {
                val activity = launch(intent)
                ShadowLooper.idleMainLooper()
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
