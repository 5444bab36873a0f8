/*
 * Checks which screen the app opens at launch and the first-run screens, using the real
 * Application and its Hawk flags. nextAfterSplash builds the splash screen and requires that
 * nothing has started after two seconds. It then reads the activity started one second later, so
 * each routing check advances the main looper's clock by three seconds. The routing test sets the
 * welcome, guide and login flags one at a time and expects the target to move on at each step. The
 * other tests drive the welcome banner and the guide's countdown by advancing the same clock.
 */
package com.dratanex.nas.ui.activity.splash

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexServerDataManager
import com.dratanex.business_app.db.DeviceInfoBean
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.device_mine.DeviceMineActivity
import com.dratanex.nas.ui.activity.guide.BindDeviceGuideFragment
import com.dratanex.nas.ui.activity.guide.GuideActivity
import com.dratanex.nas.ui.activity.guide.WelcomeActivity
import com.dratanex.nas.ui.activity.login.LoginActivity
import com.dratanex.nas.ui.activity.main.MainActivity
import com.orhanobut.hawk.Hawk
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J1 launch routing, J2 first-run intro, J3 bind-your-device guide, through the real Application. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    /**
     * A getter, so each use reads the current test's Application.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    private fun nextAfterSplash(): String? {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // nextStartedActivity also takes the intent off the queue, so each call sees only the
        // start made by the latest splash.
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun splashRoutesByHawkState() {
        // a device another test saved stays in the data manager's singleton
        DratanexServerDataManager.getInstance().setCurrentDeviceInfoBean(null)
        assertEquals(WelcomeActivity::class.java.name, nextAfterSplash())
        // Each flag set moves the route one step, from welcome to guide to login and then to the
        // device page.
        Hawk.put("BOOLEAN_WELCOME", true)
        assertEquals(GuideActivity::class.java.name, nextAfterSplash())
        Hawk.put("BOOLEAN_GUIDE", true)
        assertEquals(LoginActivity::class.java.name, nextAfterSplash())
        Hawk.put("BOOLEAN_LOGIN", true)
        // logged in but no device saved yet: the device page
        assertEquals(DeviceMineActivity::class.java.name, nextAfterSplash())
    }

    @Test
    fun loggedInUserWithASavedDeviceOpensTheMainScreen() {
        listOf("BOOLEAN_WELCOME", "BOOLEAN_GUIDE", "BOOLEAN_LOGIN").forEach { Hawk.put(it, true) }
        // the device saved as the app saves it on connecting, then read back as at the next start
        val device = DeviceInfoBean().apply { sn = "SN-START"; ip = "127.0.0.2"; port = "8080"; name = "NAS" }
        val data = DratanexServerDataManager.getInstance()
        data.setCurrentDeviceInfoBean(device)
        // Saves the device as the app does on connecting. Clearing the current device afterwards
        // means the splash can only find it through what was saved.
        data.save(device, data.switchDevice(device))
        data.setCurrentDeviceInfoBean(null)
        // Reruns the client's setup with its existing config, as the next app start would, so the
        // saved device is read back.
        DratanexNasClient.getInstance().initConfig(DratanexNasClient.getInstance().config)
        assertEquals(MainActivity::class.java.name, nextAfterSplash())
    }

    @Test
    fun welcomeSkipSetsTheFlag() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val banner = welcome.findViewById<Banner<*, *>>(R.id.banner)
        // The intro has four pages.
        assertEquals(4, banner.realCount)
        welcome.findViewById<View>(R.id.tv_jump).performClick()
        // Skip sets the welcome flag and starts the guide.
        assertTrue(Hawk.get("BOOLEAN_WELCOME", false))
        assertEquals(GuideActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun welcomeLastPageShowsStartWhichLeadsOn() {
        // With the guide flag already set, finishing the intro leads to login instead of the
        // guide.
        Hawk.put("BOOLEAN_GUIDE", true)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val banner = welcome.findViewById<Banner<*, *>>(R.id.banner)
        val start = welcome.findViewById<View>(R.id.btn_confirm)
        assertEquals(View.GONE, start.visibility)
        // page on, one page at a time, as a swipe does
        repeat(3) {
            // Three steps from the first page reach the fourth and last page, where skip hides and
            // start shows.
            banner.setCurrentItem(banner.currentItem + 1)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertEquals(View.GONE, welcome.findViewById<View>(R.id.tv_jump).visibility)
        assertEquals(View.VISIBLE, start.visibility)
        start.performClick()
        assertTrue(Hawk.get("BOOLEAN_WELCOME", false))
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun guideCountsDownThenOpensLogin() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        // The first confirm navigates inside the guide's nav host to the bind fragment.
        guide.findViewById<View>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = (guide as FragmentActivity).supportFragmentManager.fragments.first() as NavHostFragment
        val bind = host.childFragmentManager.primaryNavigationFragment
        assertTrue(bind is BindDeviceGuideFragment)
        val button = bind!!.requireView().findViewById<View>(R.id.btn_confirm)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // At 2 seconds the bind button is still disabled, and by 6 seconds it is enabled, so the
        // countdown ends between those marks.
        assertFalse(button.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(button.isEnabled)
        button.performClick()
        assertTrue(Hawk.get("BOOLEAN_GUIDE", false))
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
