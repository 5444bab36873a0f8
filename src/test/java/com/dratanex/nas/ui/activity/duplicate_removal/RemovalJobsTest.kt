/*
 * Exercises duplicate removal by writing real files under the NAS root returned by startStandIns,
 * then checking which ones the NAS deletes. scanCopies writes two identical files with different
 * modified times, starts a full scan from the home screen and uses follow to open the scanning and
 * result screens from the intents the app sent. The tests then delete with the default or the
 * oldest choice, stop a running scan, or call the client directly for a folder scan. One NAS
 * serves the whole class, so each test writes its own file names.
 */
package com.dratanex.nas.ui.activity.duplicate_removal

import android.content.Intent
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.startStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.stopStandIns
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.RemovalDuplicateResultRes
import com.dratanex.business_app.appmodel.RemovalDuplicateStatusRes
import com.dratanex.business_app.apprequest.RemovalStartScanItemReq
import com.dratanex.stub.StandIns
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.encryption_space.NasScreens
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.utils.RemovalUtil
import com.dratanex.nas.widget.ChooseDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * J92 duplicate files through the real screens against the NAS stand-in: scan everything, follow
 * the scan to its result, delete the selected copy of each group; and the rules that the
 * latest or the oldest copy is the one deleted as chosen, that stopping a scan stops it, and that a
 * scan of chosen folders looks only in them.
 */
@RunWith(RobolectricTestRunner::class)
class RemovalJobsTest {

    /**
     * nasRoot is the directory the NAS serves. It is kept from startStandIns so the tests can
     * create files and check whether they still exist.
     */
    companion object {
        private lateinit var nasRoot: File

        @JvmStatic
        @BeforeClass
        fun start() {
            nasRoot = startStandIns("removal-jobs-nas")
        }

        @JvmStatic
        @AfterClass
        fun stop() = stopStandIns()
    }

    /**
     * Attaches to the NAS before each test.
     */
    @Before
    fun session() = NasScreens.attachToNas()

    /** Opens the screen that the app has just started, with the intent it was started with. */
    private inline fun <reified T : android.app.Activity> follow(): T =
        open(T::class.java, Intent(waitForStarted(T::class.java)))

    /** Two copies of one content, the second the later; scans everything and opens its result. */
    private fun scanCopies(name: String, content: String): Triple<File, File, RemovalResultActivity> {
        // The copies share their content but not their time: the photos copy is set to
        // 1,600,000,000,000 ms and the backup copy to 1,700,000,000,000 ms. The backup copy is
        // therefore the later one, and the tests use this to tell latest from oldest.
        val older = File(nasRoot, "photos/$name").apply { parentFile!!.mkdirs(); writeText(content); setLastModified(1_600_000_000_000) }
        val newer = File(nasRoot, "backup/$name").apply { parentFile!!.mkdirs(); writeText(content); setLastModified(1_700_000_000_000) }
        // tvAll starts a scan of everything. The app moves to the scanning screen and then to the
        // result screen, each opened from its own started intent.
        open(RemovalHomeActivity::class.java).tap(R.id.tvAll)
        follow<RemovalScanningActivity>()
        val result = follow<RemovalResultActivity>()
        // clDelete becomes visible once there is a group to delete, so the scan is over before the
        // triple is returned.
        waitFor("the group of copies") { result.requireViewById<View>(R.id.clDelete).visibility == View.VISIBLE }
        return Triple(older, newer, result)
    }

    /**
     * Deleting asks for confirmation, and on this dialog tvLeft is the button that goes ahead.
     */
    private fun deleteSelected(result: RemovalResultActivity) {
        result.tap(R.id.tvDelete)
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tvLeft).tap()
    }

    @Test
    fun scanAllFindsTheCopiesAndDeletesTheLatest() {
        // A file with different content sits next to the copies. It must not be grouped and must
        // survive the delete.
        File(nasRoot, "photos/other.jpg").apply { parentFile!!.mkdirs(); writeText("other bytes") }
        val (older, newer, result) = scanCopies("beach.jpg", "same bytes")
        assertEquals("Internal 2 | 1", result.requireViewById<TextView>(R.id.tvFind).text.toString()) // the disk scanned, the copies, the groups

        // With the default choice, the later copy in backup is deleted. The older photo and the
        // unrelated file stay.
        deleteSelected(result)
        waitFor("the latest copy deleted") { !newer.exists() }
        assertTrue(older.exists() && File(nasRoot, "photos/other.jpg").exists())
        // Every shown dialog is searched for the cleared message. The ?. covers dialogs that have
        // no tvMessage view.
        waitFor("the cleared dialog") {
            ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(R.id.tvMessage)?.text == result.getString(R.string.all_choose_file_has_been_cleared) }
        }
        // The NAS's own removal status must end at SCAN_DELETE_COMPLETED.
        assertEquals(RemovalUtil.RemovalStatusEnum.SCAN_DELETE_COMPLETED.type,
            NasScreens.call<RemovalDuplicateStatusRes> { DratanexNasClient.FILE.getRemovalDuplicateFilesStatus(it) }!!.status)
    }

    @Test
    fun choosingTheOldestDeletesTheOldestCopy() {
        val (older, newer, result) = scanCopies("song.mp3", "same tune")
        result.tap(R.id.tvChoose)
        val sheet = result.supportFragmentManager.findFragmentByTag("choose_file_sort") as ChooseDialog
        // The sort sheet is found by its tag. Its second row, index 1, is the oldest choice, and
        // tvChoose must then show choose_oldest.
        sheet.requireDialog().requireViewById<RecyclerView>(R.id.recyclerView).getChildAt(1).tap()
        assertEquals(result.getString(R.string.choose_oldest), result.requireViewById<TextView>(R.id.tvChoose).text)

        deleteSelected(result)
        // With oldest chosen, the photos copy, the one with the earlier time, is deleted and the
        // backup copy stays.
        waitFor("the oldest copy deleted") { !older.exists() }
        assertTrue(newer.exists())
    }

    @Test
    fun stoppingAScanStopsItAndShowsTheResultPage() {
        // A scan that the device is still running.
        NasScreens.call<Any> { DratanexNasClient.FILE.setRemovalDuplicateFilesStatus(RemovalUtil.RemovalStatusEnum.SCANNING.type, it) }
        // The NAS is set to SCANNING first, so the scanning screen launched with the same status
        // finds a scan to stop.
        RemovalScanningActivity.launch(open(RemovalHomeActivity::class.java), RemovalUtil.RemovalStatusEnum.SCANNING.type)
        val scanning = follow<RemovalScanningActivity>()
        scanning.tap(R.id.tvStop)

        // Stopping must start the result page with scan_status SCAN_NORMAL_STOP, where -1 is only
        // the missing-extra default. It must also finish the scanning page and leave the NAS
        // reporting that status.
        val resultIntent = waitForStarted(RemovalResultActivity::class.java)
        assertEquals(RemovalUtil.RemovalStatusEnum.SCAN_NORMAL_STOP.type, resultIntent.getIntExtra("scan_status", -1))
        assertTrue(scanning.isFinishing)
        assertEquals(RemovalUtil.RemovalStatusEnum.SCAN_NORMAL_STOP.type,
            NasScreens.call<RemovalDuplicateStatusRes> { DratanexNasClient.FILE.getRemovalDuplicateFilesStatus(it) }!!.status)
    }

    @Test
    fun aScanOfChosenFoldersLooksOnlyInThem() {
        // Three files share one content: two inside /trip, one of them in a subfolder, and one in
        // /elsewhere. A /trip scan must group only the two inside it, so subfolders are searched
        // and other folders are not.
        File(nasRoot, "trip/day1").mkdirs()
        File(nasRoot, "trip/a.jpg").writeText("trip photo")
        File(nasRoot, "trip/day1/a.jpg").writeText("trip photo")
        File(nasRoot, "elsewhere").mkdirs()
        File(nasRoot, "elsewhere/a.jpg").writeText("trip photo")

        // The folder scan as RemovalPathViewModel sends it: type 0 with the chosen folders.
        val disk = "disk-" + StandIns.NAS_SN.lowercase()
        // getStartSearchReq gets type 0, null for its middle argument, and one item naming /trip
        // on the internal disk.
        NasScreens.call<Any> {
            DratanexNasClient.FILE.startScanRemovalDuplicateFiles(RemovalUtil.getStartSearchReq(0, null, listOf(RemovalStartScanItemReq("/trip", disk))), it)
        }
        // The result is read with empty arguments. Each group's paths are sorted, so the order in
        // which the NAS lists them does not matter.
        val result = NasScreens.call<RemovalDuplicateResultRes> { DratanexNasClient.FILE.getRemovalDuplicateFilesResult("", "", it) }!!
        assertEquals(listOf(listOf("/trip/a.jpg", "/trip/day1/a.jpg")), result.results.map { g -> g.child.map { it.path }.sorted() })
    }
}
