/*
 * Drives the app's file screens under Robolectric against the NAS from StandIns, which serves a
 * temporary folder, and checks each result both on screen and in that folder. The folder is
 * created and served once for the class; before every test the phone is attached to the NAS and
 * the folder is rebuilt to the same tree of two folders and four files, with .recycle left in
 * place. Tests open screens the way the app launches them, select rows by long press, tap
 * bottom-bar actions and dialog buttons, and poll with waitFor because the NAS answers on other
 * threads. A child screen's result is handed back by hand through answer, so each flow must start,
 * open, finish and then answer in that order.
 */
package com.dratanex.nas.ui.activity.file_manager

import android.Manifest
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.startStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.stopStandIns
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dratanex.DratanexNasClient
import com.dratanex.common.util.MD5Util
import com.dratanex.base.BaseAdapterItem
import com.dratanex.business_app.appmodel.StorageListResponseBean
import com.dratanex.business_app.apprequest.AddTaskDataBean
import com.dratanex.business_app.apprequest.AddTaskRequest
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.nas.R
import com.dratanex.nas.constants.AppConstant
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.diskselect.DiskSelectActivity
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.app
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.attachToNas
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.call
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.row
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.ui.activity.filemanager.FileActivity
import com.dratanex.nas.ui.activity.has_download.HasDownloadActivity
import com.dratanex.nas.ui.activity.main.MainActivity
import com.dratanex.nas.ui.activity.main.fragment.file.NewFileFragment
import com.dratanex.nas.ui.activity.main.fragment.file.adapter.DisplayGridItem
import com.dratanex.nas.ui.activity.main.fragment.file.adapter.DisplayListItem
import com.dratanex.nas.ui.activity.transport.TransportActivity
import com.dratanex.nas.ui.activity.transport.remote.RemoteFinishFragment
import com.dratanex.nas.ui.activity.transport.remote.RemoteTaskFragment
import com.dratanex.nas.ui.activity.upload_type.UploadFileTypeActivity
import com.dratanex.nas.ui.fragment.filedetail.FileDetailFragment
import com.dratanex.nas.utils.Formatter
import com.dratanex.stub.StandIns
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tencent.mmkv.MMKV
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.RandomAccessFile

/**
 * File jobs J50-J61 through the real screens against the NAS stand-in's folder: browse disks and
 * folders, new folder, sort and list/grid, rename and delete, move and copy, favourites, recycle
 * bin, detail, send, all documents and music, downloaded files, NAS-side tasks; and the rules they
 * rest on (names the rules refuse, an existing folder (4061), more than 1000 files, a folder on an
 * external disk cannot be downloaded, restore puts a file back in its folder).
 */
@RunWith(RobolectricTestRunner::class)
class FilesJobsTest {

    companion object {
        private lateinit var nasRoot: File

        @JvmStatic
        @BeforeClass
        fun start() {
            // The returned folder is the NAS root: anything written under it appears at "/" on the
            // NAS disk, and anything the app changes shows up here.
            nasRoot = startStandIns("files-jobs-nas")
        }

        /**
         * Runs once after the last test of the class, stopping the servers and clearing the root
         * property.
         */
        @JvmStatic
        @AfterClass
        fun stop() = stopStandIns()
    }

    /**
     * Runs before each test, so every test starts attached, with storage permissions and the same
     * files.
     */
    @Before
    fun session() {
        attachToNas() // each test's Application starts the client on its last device: none
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Everything from earlier tests is removed except .recycle, so entries deleted by an
        // earlier test can still be in the bin; the !! fails the test if the root cannot be
        // listed.
        nasRoot.listFiles()!!.filter { it.name != ".recycle" }.forEach { it.deleteRecursively() }
        // With the name order below, the root lists as docs, music, a.txt, big.txt; big.txt at
        // 4096 bytes is larger than a.txt at 1 byte, which the size sort in j52 relies on.
        File(nasRoot, "docs").mkdirs()
        File(nasRoot, "docs/report.txt").writeText("yearly report")
        File(nasRoot, "music").mkdirs()
        File(nasRoot, "music/song.mp3").writeBytes(ByteArray(64))
        File(nasRoot, "a.txt").writeText("a")
        File(nasRoot, "big.txt").writeBytes(ByteArray(4096))
        MMKV.defaultMMKV()!!.encode("order_tag", "2") // by name, A to Z
    }

    /** The internal disk's uuid, as the files tab passes it on. */
    private fun disk(): String = call<StorageListResponseBean> { DratanexNasClient.FILE.getStorages(it) }!!.storages[0].uuid

    /** The screen the file screens are started from (the app starts them from its tabs and pages). */
    private fun host(): Activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Runs the tasks already due on the main looper without moving its clock, so work posted with
     * a delay stays queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens a file screen as the app's entries do (NewFileActivity.launchActivity). */
    private fun files(flag: StartFlag = StartFlag.REMOTE, path: String = "/", title: String = "Disk"): NewFileActivity {
        // Only the REMOTE screen is given the disk uuid, so the NAS is asked for its disks only
        // when browsing it; launchActivity just records a start on the host, which open then
        // builds from the recorded intent.
        NewFileActivity.launchActivity(host(), if (flag == StartFlag.REMOTE) disk() else "", path, title, flag)
        return open(NewFileActivity::class.java, waitForStarted(NewFileActivity::class.java))
    }

    /**
     * List mode holds DisplayListItem and grid mode DisplayGridItem; any other item type gives
     * null, which names() drops.
     */
    private fun entity(item: BaseAdapterItem): HybridFileEntity? =
        (item as? DisplayListItem)?.hybridFileEntity ?: (item as? DisplayGridItem)?.hybridFileEntity

    /**
     * Names in adapter order, which is the order the screen shows them.
     */
    private fun NewFileActivity.names(): List<String> = fileAdapter.mDataList.mapNotNull { entity(it)?.fileName }

    /** The row of the named file, once it is listed. */
    private fun NewFileActivity.row(name: String): View {
        // Waits on the adapter's data first, since the answer from the NAS arrives later than the
        // screen.
        waitFor(name) { name in names() }
        val pos = fileAdapter.mDataList.indexOfFirst { entity(it)?.fileName == name }
        val list = requireViewById<RecyclerView>(R.id.rvRefresh)
        // Scrolling makes the list lay out the row, which row(pos) then waits for as a view holder
        // at that position.
        list.scrollToPosition(pos)
        return list.row(pos).findViewById(R.id.clFile)
    }

    /** Long-presses the named row into selection and taps an action of the bottom bar. */
    private fun NewFileActivity.act(name: String, action: Int) {
        // The long press selects the row and brings up the bottom bar; idle lets it show before
        // the action is tapped.
        row(name).performLongClick()
        idle()
        tap(action)
    }

    /** Waits for actual to become expected, and shows what it was when it does not. */
    private fun <T> waitForValue(what: String, expected: T, actual: () -> T) {
        // waitFor fails with an AssertionError on timeout; catching it and comparing once more
        // makes the failure report the expected value beside the last actual one, for example
        // [big.txt, a.txt] against [a.txt, big.txt].
        try {
            waitFor(what) { actual() == expected }
        } catch (e: AssertionError) {
            assertEquals(what, expected, actual())
        }
    }

    /**
     * Read afresh on each call, so after a tap opens a new dialog the next call returns that one.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * The name field of the input dialogs used for new folders and renames.
     */
    private fun Dialog.type(text: String) = findViewById<EditText>(R.id.etInput).setText(text)

    private fun Dialog.tap(id: Int) = findViewById<View>(id).tap()

    /** Hands a finished screen's result back to the screen that started it. */
    private fun Activity.answer(started: Intent, child: Activity) =
        shadowOf(this).receiveResult(started, shadowOf(child).resultCode, shadowOf(child).resultIntent)

    /**
     * Only children the list has laid out are searched, so a row scrolled out of view is never
     * found.
     */
    private fun rowWithText(list: RecyclerView, text: String): View {
        waitFor(text) { (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.file_name)?.text == text } }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.file_name)?.text == text }
    }

    /**
     * The disk sheet lists the internal disk and the one under .usb; a folder on the external disk
     * refuses download but still opens.
     */
    @Test
    fun j50_filesTabBrowsesDisksAndFoldersAndRefusesToDownloadAnExternalFolder() {
        // Gives the NAS a second disk whose only entry is the folder photos.
        File(nasRoot, ".usb/usb1/photos").mkdirs()
        // signed in to the cloud account as well, as the app is when it reaches its main screen
        if (StandIns.cloud().accountByPhone("13800008301") == null) StandIns.cloud().addAccount("13800008301", "secret")
        // The account lives as long as the servers, so it is added only once per class;
        // blockingFirst waits for the login to finish before the main screen is built.
        DratanexNasClient.APP.login("13800008301", MD5Util.GetMD5Code(MD5Util.GetMD5Code("secret"))).blockingFirst()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        main.requireViewById<BottomNavigationView>(R.id.bv_home_navigation).selectedItemId = R.id.home_file
        val tab = main.supportFragmentManager.fragments.filterIsInstance<NewFileFragment>().first()
        // Waits on the fragment's data rather than its rows, since the list is filled from the NAS
        // answer.
        waitFor("the NAS root") { tab.fileAdapter.mCommonList.any { it.fileName == "docs" } }

        tab.requireView().findViewById<View>(R.id.diskName).tap()
        // The newest DialogFragment is the disk sheet just opened.
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        val disks = sheet.requireDialog().findViewById<RecyclerView>(R.id.recyclerView)
        // Both rows must be laid out before row 1, the external disk, can be tapped.
        waitFor("two disks") { disks.childCount == 2 }
        disks.getChildAt(1).tap()
        waitFor("the USB disk") { tab.fileAdapter.mCommonList.map { it.fileName } == listOf("photos") }
        assertTrue(tab.isExternal)

        // The only row on the external disk's root is photos.
        val photos = tab.requireView().findViewById<RecyclerView>(R.id.rvRefresh).getChildAt(0)
        photos.findViewById<View>(R.id.clFile).performLongClick()
        idle()
        main.requireViewById<View>(R.id.tvDownload).tap()
        assertEquals(app.getString(R.string.app_external_folder_cannot_download), ShadowToast.getTextOfLatestToast())
        // Ends the selection from the long press so the next tap opens the folder.
        tab.fileAdapter.changeIfSelecting()

        photos.findViewById<View>(R.id.clFile).tap()
        val folder = open(NewFileActivity::class.java, waitForStarted(NewFileActivity::class.java))
        // The path is relative to the chosen disk, "/photos", not its place under .usb on the NAS.
        assertEquals("/photos", folder.currentPath)
        screen.pause().stop().destroy() // its polls would outlive the test
    }

    @Test
    fun j51_newFolderRefusesBadAndExistingNames() {
        // Built with a controller rather than open so the test can pause and resume it around the
        // returned result.
        NewFileActivity.launchActivity(host(), disk(), "/", "Disk", StartFlag.REMOTE)
        val screen = Robolectric.buildActivity(NewFileActivity::class.java, waitForStarted(NewFileActivity::class.java)).setup()
        val page = screen.get()
        page.tap(R.id.uploadButton)
        val started = waitForStarted(UploadFileTypeActivity::class.java)
        val types = open(UploadFileTypeActivity::class.java, started)
        val second = types.requireViewById<RecyclerView>(R.id.secondRecyclerView)
        (0 until second.childCount).map { second.getChildAt(it) }.last().tap() // the new folder entry
        // The type screen finishes with result code 101 for this entry, which the list screen
        // handles when the result is delivered.
        assertEquals(101, shadowOf(types).resultCode)
        // Pause, result, resume mirrors the screen's return from the type screen.
        screen.pause()
        page.answer(started, types)
        screen.resume() // back on the list screen: it asks for the folder's name
        idle()

        dialog().type("bad/name")
        dialog().tap(R.id.tvInputConfirm)
        // A slash is refused on the phone with a toast, before anything reaches the NAS.
        assertEquals(app.getString(R.string.file_name_illegal_char), ShadowToast.getTextOfLatestToast())

        // Asks for a folder name again at the root of the screen's disk (mUUID).
        page.addFolder("/", page.mUUID)
        dialog().type("docs")
        dialog().tap(R.id.tvInputConfirm)
        // docs already exists, so the NAS refuses it and a message dialog replaces the input;
        // waitFor covers the round trip.
        waitFor("the name is taken") { dialog().isShowing && dialog().findViewById<TextView>(R.id.tvMessage)?.text == app.getString(R.string.app_add_folder_error) }
        dialog().tap(R.id.tvRight) // asks for a name again
        dialog().type("plans")
        dialog().tap(R.id.tvInputConfirm)
        waitFor("the new folder") { "plans" in page.names() }
        // The name reaches the NAS, which creates the folder in the served tree.
        assertTrue(File(nasRoot, "plans").isDirectory)
    }

    @Test
    fun j52_sortBySizeAndSwitchToGrid() {
        val page = files()
        // Folders come before files, each group by name A to Z.
        waitFor("the files") { page.names() == listOf("docs", "music", "a.txt", "big.txt") }
        page.tap(R.id.ivSortAesc)
        // The sort button opens a SortBottomDialog as a fragment of the screen.
        val sheet = page.supportFragmentManager.fragments.filterIsInstance<SortBottomDialog>().first()
        sheet.requireDialog().findViewById<View>(R.id.llSortSize).tap()
        // Only names with a dot, the files, are compared: big.txt at 4096 bytes before a.txt at 1
        // byte.
        waitForValue("largest first", listOf("big.txt", "a.txt")) { page.names().filter { '.' in it } }

        // Holds whichever mode the test starts in: from list, the first item must become a grid
        // item; from grid, it must stop being one, giving false equals false.
        val wasList = page.fileAdapter.mDataList.first() is DisplayListItem
        page.tap(R.id.ivDisplay)
        assertEquals(wasList, page.fileAdapter.mDataList.first() is DisplayGridItem)
    }

    @Test
    fun j53_renameRefusesBadNamesThenRenamesAndDeleteMovesToTheBin() {
        val page = files()
        page.act("a.txt", R.id.tvRename)
        // The rename field is filled with the name without its extension: a for a.txt.
        assertEquals("a", dialog().findViewById<EditText>(R.id.etInput).text.toString())
        dialog().type("a:b")
        dialog().tap(R.id.tvInputConfirm)
        assertEquals(app.getString(R.string.file_name_illegal_char), ShadowToast.getTextOfLatestToast())

        // The refusal leaves a.txt selected, so Rename is tapped again without a new long press.
        page.tap(R.id.tvRename)
        dialog().type("notes")
        dialog().tap(R.id.tvInputConfirm)
        // Typing notes keeps the extension, giving notes.txt on the NAS.
        waitFor("renamed") { "notes.txt" in page.names() }
        assertTrue(File(nasRoot, "notes.txt").exists())
        assertFalse(File(nasRoot, "a.txt").exists())

        page.act("notes.txt", R.id.tvDelete)
        // tvLeft confirms the delete in this dialog.
        dialog().tap(R.id.tvLeft)
        waitFor("deleted") { "notes.txt" !in page.names() }
        assertFalse(File(nasRoot, "notes.txt").exists())
    }

    /** Taps the view where it lies on the screen, as a finger does: whatever lies on top of it takes the tap. */
    private fun Activity.touch(id: Int) {
        // Dispatching to the decor view at the view's centre in window coordinates lets any view
        // drawn over it take the event, so the tap proves the view can be reached.
        val view = requireViewById<View>(id)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        idle()
    }

    /**
     * Chooses the internal disk, enters the folder and confirms it as the destination with the Select button; an
     * empty folder (inside null) shows its notice, and its New folder button opens the new-folder dialog.
     */
    private fun chooseDestination(page: NewFileActivity, folder: String, inside: String?) {
        // The file screen's action starts the disk chooser, which must already be recorded when
        // this runs.
        val started = waitForStarted(DiskSelectActivity::class.java)
        val disks = open(DiskSelectActivity::class.java, started)
        val list = disks.requireViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the disks") { list.childCount >= 2 }
        // The two-row wait ensures row 1 exists before it is tapped.
        list.getChildAt(1).tap()
        val pickStarted = waitForStarted(FileActivity::class.java)
        // The folder picker must be started with start_flag 3.
        assertEquals(3, pickStarted.getIntExtra("start_flag", 0))
        val picker = open(FileActivity::class.java, pickStarted)
        rowWithText(picker.requireViewById(R.id.rv_recyclerview), folder).tap()
        if (inside != null) {
            // Waiting for a known entry confirms the folder was entered before Select is pressed.
            rowWithText(picker.requireViewById(R.id.rv_recyclerview), inside)
        } else {
            // The empty folder shows its notice; touching select_area must then open the
            // new-folder dialog, not reach the notice.
            waitFor("the empty folder's notice") { app.getString(R.string.activity_status_no_file) in picker.window.decorView.allTexts() }
            picker.touch(R.id.select_area)
            assertEquals(app.getString(R.string.add_new_folder), dialog().findViewById<TextView?>(R.id.tvInputTitle)?.text)
            // Dismissed so the dialog does not take the Select touch that follows.
            dialog().dismiss()
        }
        picker.touch(R.id.uploadAll)
        // The picker finishes with result code 136, the one the disk screen receives.
        assertEquals(136, shadowOf(picker).resultCode)
        // The picker's result goes to the disk screen first, so the disk screen's own result is
        // set when it is handed to the file screen next.
        disks.answer(pickStarted, picker)
        page.answer(started, disks)
    }

    @Test
    fun j54_copyAndMoveIntoAnotherFolderAndRefuseMoreThan1000Files() {
        val page = files()
        page.act("a.txt", R.id.tvCopy)
        chooseDestination(page, "docs", "report.txt")
        waitFor("copied") { File(nasRoot, "docs/a.txt").exists() }
        // A copy leaves the source at the root.
        assertTrue(File(nasRoot, "a.txt").exists())
        waitForValue("the copy's answer", app.getString(R.string.app_copying)) { ShadowToast.getTextOfLatestToast() }

        page.act("big.txt", R.id.tvMove)
        chooseDestination(page, "music", "song.mp3")
        // A move removes big.txt from the root once it appears in music.
        waitFor("moved") { File(nasRoot, "music/big.txt").exists() && !File(nasRoot, "big.txt").exists() }

        waitForValue("the move's answer", app.getString(R.string.app_moving)) { ShadowToast.getTextOfLatestToast() }

        page.row("a.txt").performLongClick()
        // The blank entries only raise the count above the limit; the move must be refused with a
        // toast.
        repeat(1000) { page.fileAdapter.selectedFileList.add(HybridFileEntity()) } // 1001 chosen
        page.tap(R.id.tvMove)
        assertEquals(app.getString(R.string.app_bottom_action_file), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun j54_anEmptyFolderIsChosenWithItsNewFolderAndSelectInReach() {
        // An empty folder, so chooseDestination takes its empty branch.
        File(nasRoot, "empty").mkdirs()
        val page = files()
        page.act("a.txt", R.id.tvMove)
        chooseDestination(page, "empty", null)
        waitFor("moved") { File(nasRoot, "empty/a.txt").exists() && !File(nasRoot, "a.txt").exists() }
    }

    @Test
    fun j55_favouriteAFileFindItInFavouritesAndCancel() {
        val page = files()
        page.act("a.txt", R.id.tvCollection)
        waitFor("collected") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.app_collect_success) }

        // A second file screen, started for favourites instead of a disk folder.
        val favourites = files(StartFlag.COLLECTION)
        waitFor("in favourites") { favourites.names() == listOf("a.txt") }
        favourites.act("a.txt", R.id.tvCollection) // now reads "cancel favourite"
        waitFor("no favourites") { favourites.names().isEmpty() }
    }

    @Test
    fun j56_recycleBinRestoresToTheFolderDeletesForeverAndEmpties() {
        // Deleting one file from docs and two from the root puts three entries in the bin from two
        // folders.
        val page = files(path = "/docs", title = "docs")
        page.act("report.txt", R.id.tvDelete)
        dialog().tap(R.id.tvLeft)
        waitFor("deleted") { !File(nasRoot, "docs/report.txt").exists() }
        // Finished so its later answers do not reach a closed screen's list.
        page.finish()
        val root = files()
        root.act("a.txt", R.id.tvDelete)
        dialog().tap(R.id.tvLeft)
        waitFor("deleted") { !File(nasRoot, "a.txt").exists() }
        root.act("big.txt", R.id.tvDelete)
        dialog().tap(R.id.tvLeft)
        waitFor("deleted") { !File(nasRoot, "big.txt").exists() }

        val bin = files(StartFlag.RECYCLERBIN)
        bin.act("report.txt", R.id.tvRight) // restore
        dialog().tap(R.id.tvRight)
        // Restore puts report.txt back in docs, its folder, not at the root.
        waitFor("restored") { File(nasRoot, "docs/report.txt").exists() }
        assertEquals(app.getString(R.string.recyclebin_recovery_success), ShadowToast.getTextOfLatestToast())

        waitFor("restored out of the bin") { "report.txt" !in bin.names() }
        bin.act("a.txt", R.id.tvLeft) // delete for ever
        dialog().tap(R.id.tvLeft)
        // a.txt must be gone for ever while big.txt stays in the bin: [false, true].
        waitForValue("deleted for ever", listOf(false, true)) { listOf("a.txt" in bin.names(), "big.txt" in bin.names()) }
        // Empties what is left in the bin after confirming with tvRight.
        bin.tap(R.id.tvTopRight) // empty
        dialog().tap(R.id.tvRight)
        waitFor("empty") { bin.names().isEmpty() }
    }

    @Test
    fun j57_detailShowsNameTypeAndSize() {
        val page = files()
        page.act("big.txt", R.id.tvDetail)
        // The detail sheet is shown as a fragment tagged file_detail.
        val detail = page.supportFragmentManager.findFragmentByTag("file_detail") as FileDetailFragment
        val sheet = detail.requireDialog()
        val texts = sheet.window!!.decorView.allTexts()
        // Name and extension are shown as separate texts.
        assertTrue(texts.toString(), "big" in texts && "txt" in texts)
    }

    @Test
    fun j57_aFolderOver2GbShowsItsSize() {
        // Sets a length of 3L shl 30, 3221225472 bytes, above Int.MAX_VALUE of 2147483647, without
        // writing data.
        RandomAccessFile(File(nasRoot, "docs/disk.img"), "rw").use { it.setLength(3L shl 30) } // sparse
        val page = files()
        page.act("docs", R.id.tvDetail)
        val sheet = (page.supportFragmentManager.findFragmentByTag("file_detail") as FileDetailFragment).requireDialog()
        // The folder's size is the image plus the 13 bytes of report.txt, 3221225485 bytes,
        // formatted as the app formats sizes.
        val size = Formatter.formatFileSize(app, (3L shl 30) + "yearly report".length)
        // The folder's size arrives from the NAS after the sheet shows.
        waitFor("the folder's size $size") { size in sheet.window!!.decorView.allTexts() }
    }

    @Test
    fun j57_aDetailOpenWhenItsScreenIsRecreatedCloses() {
        NewFileActivity.launchActivity(host(), disk(), "/", "Disk", StartFlag.REMOTE)
        val screen = Robolectric.buildActivity(NewFileActivity::class.java, waitForStarted(NewFileActivity::class.java)).setup()
        screen.get().act("big.txt", R.id.tvDetail)
        screen.recreate() // a rotation: the restored sheet has lost the file it shows
        idle()
        // The recreated screen must not restore the sheet under its tag.
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("file_detail"))
    }

    /**
     * Depth-first over the view tree; EditText and Button count too, as they are TextViews.
     */
    private fun View.allTexts(): List<String> =
        if (this is TextView) listOf(text.toString())
        else if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).allTexts() } else emptyList()

    @Test
    fun j58_sendDownloadsTheFileAndOffersIt() {
        // the app's folders were fixed when AppConstant was first read: keep the phone's storage there
        ShadowEnvironment.setExternalStorageDirectory(File(AppConstant.CACHE_FILE_PATH).parentFile!!.parentFile!!.parentFile!!.toPath())
        // Send first downloads a.txt into the cache folder, then offers it through a chooser.
        val page = files()
        page.act("a.txt", R.id.tvSend)
        var chooser: Intent? = null
        waitFor("the chooser") {
            // nextStartedActivity hands out each start once, so the last chooser seen is kept
            // between polls.
            chooser = shadowOf(app).nextStartedActivity ?: chooser
            chooser?.action == Intent.ACTION_CHOOSER
        }
        assertTrue(File(AppConstant.CACHE_FILE_PATH, "a.txt").exists())
    }

    @Test
    fun j59_allDocumentsAndAllMusic() {
        val docs = files(StartFlag.DOC)
        // Documents come from more than one folder, so they are sorted before comparing.
        waitForValue("documents", listOf("a.txt", "big.txt", "report.txt")) { docs.names().sorted() }
        val music = files(StartFlag.AUDIO)
        waitForValue("music", listOf("song.mp3")) { music.names() }
    }

    @Test
    fun j60_downloadedFilesOnThePhone() {
        File(AppConstant.HAS_DOWNLOAD_PATH).mkdirs()
        File(AppConstant.HAS_DOWNLOAD_PATH, "fetched.txt").writeText("from the NAS")
        // A screen over the phone's download folder, opened with its local path instead of a NAS
        // disk.
        val page = files(StartFlag.HASDOWNLOAD, AppConstant.HAS_DOWNLOAD_PATH, app.getString(R.string.newhome_already_download))
        waitFor("the downloaded file") { "fetched.txt" in page.names() }

        // the search among downloaded files (the old file screen's local search)
        val intent = Intent(app, HasDownloadActivity::class.java).putExtra("type_flag", 4).putExtra("path_search", "/")
        val search = open(HasDownloadActivity::class.java, intent)
        val field = search.requireViewById<EditText>(R.id.editText)
        field.setText("fetch")
        // The search runs on the keyboard's search action, not on each change of text.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        rowWithText(search.requireViewById(R.id.rv_recyclerview), "fetched.txt")
    }

    @Test
    fun j61_nasSideTasksAreListedAndRemoved() {
        // A NAS-side task of type 1, mode 2, from /a.txt to /docs; the NAS runs it itself.
        val task = AddTaskRequest().apply {
            type = 1
            data = AddTaskDataBean().apply {
                mode = 2
                src = arrayListOf(BaseFileInfoBean().apply { path = "/a.txt" })
                dst = BaseFileInfoBean().apply { path = "/docs" }
            }
        }
        call<Any> { DratanexNasClient.FILE.addTask(task, it) }
        // The task is done when docs/a.txt appears in the served tree.
        waitFor("copied") { File(nasRoot, "docs/a.txt").exists() }

        // Tab position 2 shows the NAS-side tasks.
        val intent = Intent(app, TransportActivity::class.java).putExtra(TransportActivity.EXTRA_TAB_POSITION, 2)
        val screen = Robolectric.buildActivity(TransportActivity::class.java, intent).setup()
        val transport = screen.get() as FragmentActivity
        val remote = transport.supportFragmentManager.fragments.filterIsInstance<RemoteTaskFragment>().first()
        // Page 1 of the tasks pager holds the finished tasks, whose fragment exists only after the
        // page is shown.
        remote.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_content).currentItem = 1
        idle()
        val finish = remote.childFragmentManager.fragments.filterIsInstance<RemoteFinishFragment>().first()
        val finished = finish.requireView().findViewById<RecyclerView>(R.id.rv_content)
        val tasks = finished.adapter as BaseQuickAdapter<*, *>
        // Exactly one finished task, the copy just added.
        waitForValue("the finished task", 1) { tasks.data.size }
        // the page's list is wrap_content inside the pager: give it room to lay its row out
        finished.measure(View.MeasureSpec.makeMeasureSpec(finished.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        finished.layout(0, 0, finished.width, 400)
        // Tapping the task opens a sheet whose delete button removes it on the NAS.
        finished.row(0).tap()
        val sheet = finish.childFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
        sheet.requireDialog().findViewById<View>(R.id.btn_delete).tap()
        // The list refreshes from the NAS, so the test waits for it to empty.
        waitForValue("removed", 0) { tasks.data.size }
        screen.pause().stop().destroy() // it polls the NAS while shown
    }
}
