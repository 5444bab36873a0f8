/*
 * Runs the home screen's coach marks on a bare `FragmentActivity` whose content is three stacked
 * views used as anchors. Before every test, two MMKV flags are cleared so the guide counts as
 * neither shown nor skipped. The tests call `GuideUtils`, look for guide views anywhere in the
 * window, click them, and then idle the main looper so each next step is added before the next
 * check. They then read the flags back to see what a later call will do.
 */
package com.dratanex.nas.ui.activity.main.guide

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.dratanex.nas.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J47: the home's three coach marks run as a chain, are shown once, and Skip turns every guide off. */
@RunWith(RobolectricTestRunner::class)
class CoachMarksTest {

    private lateinit var activity: FragmentActivity
    private lateinit var views: List<View>

    @Before
    fun setUp() {
        // Both keys are reset so that neither test's outcome carries over into the other.
        MMKV.defaultMMKV()!!.apply {
            encode("skipGuide", false)
            encode("hasShowGuideMainpage", false)
        }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        // Each of the three anchors gets a fixed 200 by 100 size in the vertical layout, so none
        // of them is empty.
        views = List(3) { View(activity).also { root.addView(it, LinearLayout.LayoutParams(200, 100)) } }
        activity.setContentView(root)
        // The looper is idled so the layout work posted by `setContentView` is done before any
        // guide is shown.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun showHomeGuide() = GuideUtils.showDeviceLayoutGuide(views[0], activity, views[1], views[2])

    /**
     * The search covers the whole decor view, so it finds guide views added on top of the content;
     * it returns null once no guide is up.
     */
    private fun find(id: Int): View? = activity.window.decorView.findViewById(id)

    @Test
    fun homeGuideStepsThroughThreeMarksAndIsShownOnce() {
        showHomeGuide()
        // the first two steps offer Skip, the last does not
        for (step in 1..3) {
            assertNotNull("step $step shows", find(R.id.guide_bottom_button))
            // Skip must be present for steps 1 and 2 and absent for step 3.
            assertEquals(step < 3, find(R.id.tvSkip) != null)
            find(R.id.guide_bottom_button)!!.performClick()
            // Without idling, the next step's views would not yet be added when the loop checks
            // for them.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNull(find(R.id.guide_bottom_button))
        assertTrue(MMKV.defaultMMKV()!!.decodeBool("hasShowGuideMainpage", false))

        // Because the shown flag is now set, the second call adds no guide.
        showHomeGuide()
        assertNull(find(R.id.guide_bottom_button))
    }

    @Test
    fun skipEndsTheChainAndEveryLaterGuide() {
        showHomeGuide()
        find(R.id.tvSkip)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(find(R.id.guide_bottom_button))
        // Skip sets only the skip flag and leaves the home guide counted as not shown, yet a
        // different guide stays hidden as well.
        assertTrue(MMKV.defaultMMKV()!!.decodeBool("skipGuide", false))
        assertFalse(MMKV.defaultMMKV()!!.decodeBool("hasShowGuideMainpage", false))

        GuideUtils.showMineUserInfoLayoutGuide(views[0], activity, views[1], views[2])
        assertNull(find(R.id.guide_bottom_button))
    }
}
