/*
 * Drives the backup folder chooser and the backed-up folder list under Robolectric, using folders
 * written to the emulated external storage. phoneFolders grants the storage permissions and
 * creates three things at the root: DCIM with one file, an empty Documents folder and a plain
 * file. It returns the two folders. Tests pass already backed-up paths through the backupPaths
 * extra and read the screen's adapter data. Listing runs off the main thread, so each test first
 * waits for the adapter to fill, and tap idles the main looper after each click. A last test only
 * checks that the backup detail page opens with an adapter.
 */
package com.dratanex.nas.ui.activity.backup

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.backup.had_backup.HasBackupActivity
import com.dratanex.nas.ui.activity.backup_detail.BackupDetailActivity
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.row
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.backup.select_path.SelectBackupPathActivity
import com.dratanex.nas.ui.activity.encryption_space.StandInsTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * J67's folder part through the real screens: choosing phone folders to back up (a folder already
 * backed up, or inside one, cannot be chosen; the chosen paths come back with result 999), and the
 * backed-up folder list (the chosen folders at the top level, a folder's files inside it, the
 * breadcrumb's first level returns to the top).
 */
@RunWith(RobolectricTestRunner::class)
class BackupFolderJobsTest : StandInsTest() {

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    private fun phoneFolders(): Pair<File, File> {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val root = Environment.getExternalStorageDirectory()
        val dcim = File(root, "DCIM").apply { mkdirs() }
        File(dcim, "a.jpg").writeBytes(ByteArray(10))
        val docs = File(root, "Documents").apply { mkdirs() }
        // A plain file at the root, which the chooser must leave out of its list.
        File(root, "note.txt").writeText("not a folder")
        return dcim to docs
    }

    /** Taps a row (or a view in it) once the list has laid it out: rows come from a listing on another thread. */
    private fun tap(list: RecyclerView, position: Int, id: Int? = null) {
        val row = list.row(position)
        (if (id == null) row else row.findViewById<View>(id)).performClick()
        // Runs what the click posted to the main looper before the caller's next assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun choosingFoldersSkipsBackedUpOnesAndReturnsTheChosenPaths() {
        val (dcim, docs) = phoneFolders()
        val intent = Intent(app, SelectBackupPathActivity::class.java)
            .putStringArrayListExtra("backupPaths", arrayListOf(dcim.absolutePath))
        val activity = Robolectric.buildActivity(SelectBackupPathActivity::class.java, intent).setup().get()
        waitFor("the folders of the phone") { activity.fileManagerAdapter.data.count { it.fileName in setOf("DCIM", "Documents") } == 2 }
        val names = activity.fileManagerAdapter.data.map { it.fileName }
        assertTrue("only folders are listed", "note.txt" !in names)
        val list = activity.mDatabind.rvRecyclerview
        // Positions come from the adapter's own data, so they match the rows the list lays out.
        val dcimRow = names.indexOf("DCIM")
        val docsRow = names.indexOf("Documents")
        assertTrue(activity.fileManagerAdapter.getItem(dcimRow).isBackup)

        // A long click on the backed-up row must not start choosing.
        list.row(dcimRow).performLongClick()
        assertFalse(activity.fileManagerAdapter.isSelecting)
        // Tapping the select_tag of Documents starts choosing and shows selectIt.
        tap(list, docsRow, R.id.select_tag)
        assertEquals(View.VISIBLE, activity.mDatabind.selectIt.visibility)
        activity.mDatabind.selectIt.performClick()

        // Confirming gives result 999 with only Documents in pathResultList, and the activity
        // finishes.
        assertEquals(999, shadowOf(activity).resultCode)
        assertEquals(arrayListOf(docs.absolutePath),
            shadowOf(activity).resultIntent.getStringArrayListExtra("pathResultList"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backWhileChoosingEndsTheChoiceAndTheNextBackLeaves() {
        phoneFolders()
        val intent = Intent(app, SelectBackupPathActivity::class.java).putStringArrayListExtra("backupPaths", arrayListOf())
        val activity = Robolectric.buildActivity(SelectBackupPathActivity::class.java, intent).setup().get()
        waitFor("the folders of the phone") { activity.fileManagerAdapter.data.any { it.fileName == "Documents" } }
        tap(activity.mDatabind.rvRecyclerview, activity.fileManagerAdapter.data.indexOfFirst { it.fileName == "Documents" }, R.id.select_tag)
        assertTrue(activity.fileManagerAdapter.isSelecting)

        // The first back ends choosing and brings back the normal title bar; only the second back
        // finishes.
        activity.onBackPressed()
        assertFalse(activity.fileManagerAdapter.isSelecting)
        assertEquals(View.VISIBLE, activity.mDatabind.realTitle.titleBar1.visibility)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFolderGoneBeforeItOpensLetsTheLoadingDialogGo() {
        val (_, docs) = phoneFolders()
        val intent = Intent(app, SelectBackupPathActivity::class.java).putStringArrayListExtra("backupPaths", arrayListOf())
        val activity = Robolectric.buildActivity(SelectBackupPathActivity::class.java, intent).setup().get()
        waitFor("the folders of the phone") { activity.fileManagerAdapter.data.any { it.fileName == "Documents" } }
        // Documents is deleted after it is listed, so opening it finds no folder. The test passes
        // once the latest dialog is no longer showing.
        assertTrue(docs.delete())
        tap(activity.mDatabind.rvRecyclerview, activity.fileManagerAdapter.data.indexOfFirst { it.fileName == "Documents" })
        waitFor("the loading dialog to close") { ShadowDialog.getLatestDialog()?.isShowing == false }
    }

    @Test
    fun backedUpFoldersOpenToTheirFilesAndTheBreadcrumbReturnsToTheTop() {
        val (dcim, docs) = phoneFolders()
        val intent = Intent(app, HasBackupActivity::class.java)
            .putStringArrayListExtra("backupPaths", arrayListOf(dcim.absolutePath, docs.absolutePath))
        val activity = Robolectric.buildActivity(HasBackupActivity::class.java, intent).setup().get()
        waitFor("the backed-up folders") { activity.fileManagerAdapter.data.size == 2 }
        // The top level is "/" and lists both chosen folders, none of them marked isBackup. Inside
        // a folder, every file is marked.
        assertEquals("/", activity.currentPath)
        assertTrue(activity.fileManagerAdapter.data.none { it.isBackup })

        val dcimRow = activity.fileManagerAdapter.data.indexOfFirst { it.fileName == "DCIM" }
        tap(activity.mDatabind.rvRecyclerview, dcimRow)
        waitFor("the files of DCIM") { activity.currentPath == dcim.absolutePath }
        assertEquals(listOf("a.jpg"), activity.fileManagerAdapter.data.map { it.fileName })
        assertTrue(activity.fileManagerAdapter.data.all { it.isBackup })

        val crumbs = activity.mDatabind.layoutButton
        // The first breadcrumb is tagged "/" and the last one with the open folder's path.
        // Clicking the first returns to the top with both folders.
        assertEquals("/", crumbs.getChildAt(0).tag)
        assertEquals(dcim.absolutePath, crumbs.getChildAt(crumbs.childCount - 1).tag)
        crumbs.getChildAt(0).performClick()
        waitFor("the top level again") { activity.currentPath == "/" }
        assertEquals(2, activity.fileManagerAdapter.data.size)
    }

    @Test
    fun aBackupFolderDetailOpensWithItsList() {
        val (dcim, _) = phoneFolders()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start is called on a plain host. The intent it starts is read back and built, because
        // Robolectric does not launch it.
        BackupDetailActivity.start(host, dcim.absolutePath, "DCIM")
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(BackupDetailActivity::class.java, intent).setup().get()
        assertTrue(activity.findViewById<RecyclerView>(R.id.rv_recyclerview).adapter != null)
    }
}
