package com.dratanex.nas.ui.activity.duplicate_removal

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.RemovalDuplicateStatusRes
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.encryption_space.NasScreens
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.utils.RemovalUtil
import com.dratanex.stub.StandIns
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files

/**
 * J92 duplicate files through the real screens against the NAS stand-in: scan everything, follow
 * the scan to its result, delete the selected copy of each group; and the rule that stopping a scan
 * stops it.
 */
@RunWith(RobolectricTestRunner::class)
class RemovalJobsTest {

    companion object {
        private val nasRoot: File = Files.createTempDirectory("removal-jobs-nas").toFile()

        @JvmStatic
        @BeforeClass
        fun start() {
            System.setProperty("dratanex.nas.root", nasRoot.path)
            StandIns.start()
            NasScreens.attachToNas()
        }

        @JvmStatic
        @AfterClass
        fun stop() {
            StandIns.stop()
            System.clearProperty("dratanex.nas.root")
        }
    }

    /** Opens the screen that the app has just started, with the intent it was started with. */
    private inline fun <reified T : android.app.Activity> follow(): T =
        open(T::class.java, Intent(waitForStarted(T::class.java)))

    @Test
    fun scanAllFindsTheCopiesAndDeletingRemovesTheSelectedOne() {
        val first = File(nasRoot, "photos/beach.jpg").apply { parentFile!!.mkdirs(); writeText("same bytes") }
        val second = File(nasRoot, "backup/beach-copy.jpg").apply { parentFile!!.mkdirs(); writeText("same bytes") }
        File(nasRoot, "photos/other.jpg").writeText("other bytes")

        open(RemovalHomeActivity::class.java).tap(R.id.tvAll)
        follow<RemovalScanningActivity>()
        val result = follow<RemovalResultActivity>()
        waitFor("the group of copies") { result.requireViewById<View>(R.id.clDelete).visibility == View.VISIBLE }
        assertTrue(result.requireViewById<TextView>(R.id.tvFind).text.contains("2 | 1"))

        result.tap(R.id.tvDelete)
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tvLeft).tap()
        waitFor("one copy deleted") { first.exists() != second.exists() }
        waitFor("the deleted state") {
            NasScreens.call<RemovalDuplicateStatusRes> { DratanexNasClient.FILE.getRemovalDuplicateFilesStatus(it) }!!.status ==
                RemovalUtil.RemovalStatusEnum.SCAN_DELETE_COMPLETED.type
        }
        assertTrue(File(nasRoot, "photos/other.jpg").exists())
    }

    @Test
    fun stoppingAScanStopsItAndShowsTheResultPage() {
        // A scan that the device is still running.
        NasScreens.call<Any> { DratanexNasClient.FILE.setRemovalDuplicateFilesStatus(RemovalUtil.RemovalStatusEnum.SCANNING.type, it) }
        RemovalScanningActivity.launch(open(RemovalHomeActivity::class.java), RemovalUtil.RemovalStatusEnum.SCANNING.type)
        val scanning = follow<RemovalScanningActivity>()
        scanning.tap(R.id.tvStop)

        val resultIntent = waitForStarted(RemovalResultActivity::class.java)
        assertEquals(RemovalUtil.RemovalStatusEnum.SCAN_NORMAL_STOP.type, resultIntent.getIntExtra("scan_status", -1))
        assertTrue(scanning.isFinishing)
        assertEquals(RemovalUtil.RemovalStatusEnum.SCAN_NORMAL_STOP.type,
            NasScreens.call<RemovalDuplicateStatusRes> { DratanexNasClient.FILE.getRemovalDuplicateFilesStatus(it) }!!.status)
    }
}
