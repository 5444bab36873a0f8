/*
 * Runs uploads end to end under Robolectric: the tests either open the app's own chooser screens
 * or call TransportHelper, let the transfer engine send to the NAS started by startStandIns, then
 * poll the engine's task list until the file appears under root. Before each test, session
 * attaches to the NAS, allows tasks on mobile data and puts a Network interceptor in front of
 * OkGo's client. Afterwards, tearDown releases any held chunk, resets transfers, and restores both
 * the client and the chunk size, so no test sees the previous one's setup. Network records each
 * request and can fail all requests or hold chunks from an offset on. PhoneMediaStore backs the
 * media-store test with an in-memory table.
 */
package com.dratanex.nas.ui.activity.transport

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.task.TransportHelper
import com.dratanex.nas.ui.activity.album_select.ImageGridSelectActivity
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.app
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.attachToNas
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.resetTransfers
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.row
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.startStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.stopStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.ui.activity.filemanager.FileActivity
import com.dratanex.nas.ui.activity.transport.upload.TransportUploadTaskFragment
import com.dratanex.nas.ui.activity.transport.upload.UploadErrorFragment
import com.dratanex.nas.ui.activity.transport.upload.UploadTaskViewModel
import com.dratanex.nas.ui.activity.upload_type.UploadFileTypeActivity
import com.dratanex.stub.StandIns
import com.lzy.okgo.OkGo
import com.lzy.okserver.Transfer
import com.lzy.okserver.TransferConfig
import com.lzy.okserver.roomdb.RoomOkDataBase
import com.lzy.okserver.roomdb.RoomOkTask
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.io.IOException
import java.time.Duration
import java.util.Collections
import java.util.concurrent.CountDownLatch
import kotlin.random.Random

/**
 * Upload jobs against the NAS stand-in: J62 a phone file picked in the file browser, J63 a photo
 * picked from the phone's media store; then the rules that a paused upload resumes where it
 * stopped and that a failed upload can be retried, and stays listed when the user pages away and
 * back.
 */
@RunWith(RobolectricTestRunner::class)
class UploadJobsTest {

    /**
     * root is the folder that startStandIns returns for the NAS disk; uploaded() reads finished
     * uploads back from it by file name.
     */
    companion object {
        private lateinit var root: File

        @JvmStatic
        @BeforeClass
        fun start() {
            root = startStandIns("upload-nas")
        }

        @JvmStatic
        @AfterClass
        fun stop() = stopStandIns()
    }

    /**
     * The uuid every upload in this class targets, built from the NAS serial in lower case;
     * uploadHere() and addMultiUploadTask both use it.
     */
    private val disk get() = "disk-" + StandIns.NAS_SN.lowercase()
    /**
     * JUnit builds a new test instance for each test, so every test gets a fresh Network whose
     * single-use gate is still closed.
     */
    private val network = Network()
    /** OkGo's client, which the transfer engine sends on: each test puts the network in front of it, then puts it back. */
    private val okGoClient = OkGo::class.java.getDeclaredField("okHttpClient").apply { isAccessible = true }
    /**
     * The client OkGo had before session swapped it, kept so tearDown can put it back.
     */
    private lateinit var client: OkHttpClient

    @Before
    fun session() {
        attachToNas()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE) // the user lets the app read the phone's files
        // Set before the task restore, so no upload waits for permission to use mobile data.
        TransportHelper.setMobileNetworkTaskSetting(true)
        TransportHelper.resetAndRestoreAllTasks()
        client = OkGo.getInstance().okHttpClient
        // The private field is overwritten by reflection with a copy of the saved client that has
        // network added as an interceptor, so every engine request passes through it.
        okGoClient.set(OkGo.getInstance(), client.newBuilder().addInterceptor(network).build())
    }

    @After
    fun tearDown() {
        // Opens the gate first, so an engine thread blocked in intercept wakes up instead of
        // holding up the reset of transfers.
        network.release()
        resetTransfers()
        okGoClient.set(OkGo.getInstance(), client)
        // aPausedUploadResumesWhereItStopped shrinks the chunk size; restoring it keeps the other
        // tests on the default.
        TransferConfig.UPLOAD_CHUNK_SIZE = TransferConfig.CHUNK_SIZE
    }

    @Test
    fun aPhoneFilePickedInTheFileBrowserIsUploaded() {
        val plan = phoneFile("plan.txt", "the plan".toByteArray())
        // The file is written into external storage before the browser opens, so its listing
        // includes it.
        val (browser, row) = phoneBrowserRowOf(plan.path)
        row.findViewById<View>(R.id.select_tag).press()
        browser.requireViewById<View>(R.id.uploadAll).press()
        // uploaded() waits for the task to reach FINISH; the bytes on the NAS must match the phone
        // file exactly.
        assertArrayEquals(plan.readBytes(), uploaded("plan.txt").readBytes())
    }

    /** Opens the upload browser on all of the phone's files and answers it with the row of path. */
    private fun phoneBrowserRowOf(path: String): Pair<FileActivity, View> {
        val chooser = open(UploadFileTypeActivity::class.java, uploadHere())
        // RecyclerView only binds rows near the visible area, so the list is scrolled before
        // row(4) asks for that row's view.
        val types = chooser.requireViewById<RecyclerView>(R.id.firstRecyclerView).apply { scrollToPosition(4) }
        types.row(4).tap() // all files
        // waitForStarted yields the intent the chooser started, and open launches that activity
        // for the test to drive.
        val browser = open(FileActivity::class.java, waitForStarted(FileActivity::class.java))
        // The file list fills asynchronously, so the row is looked up only once dataList holds the
        // path; its index is then taken as the adapter position.
        waitFor("the phone's files") { browser.dataList.any { (it as HybridFileEntity).f_name == path } }
        val at = browser.dataList.indexOfFirst { (it as HybridFileEntity).f_name == path }
        return browser to browser.requireViewById<RecyclerView>(R.id.rv_recyclerview).row(at)
    }

    @Test
    fun aPhotoPickedFromTheMediaStoreIsUploaded() {
        // Registering the provider under MediaStore.AUTHORITY makes the app's media queries reach
        // the in-memory table instead of the real store.
        Robolectric.buildContentProvider(PhoneMediaStore::class.java).create(MediaStore.AUTHORITY)
        val photo = phoneFile("DCIM/Camera/beach.jpg", Random.nextBytes(5000))
        // DATA points at the real file so the picker can read its bytes; DATE_ADDED is in seconds,
        // as the media store keeps it.
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, photo.name)
            put(MediaStore.MediaColumns.DATA, photo.path)
            put(MediaStore.MediaColumns.SIZE, photo.length())
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        })
        val chooser = open(UploadFileTypeActivity::class.java, uploadHere())
        chooser.requireViewById<RecyclerView>(R.id.firstRecyclerView).row(0).tap() // pictures
        val grid = open(ImageGridSelectActivity::class.java, waitForStarted(ImageGridSelectActivity::class.java))
        grid.requireViewById<RecyclerView>(R.id.recycler).row(0).findViewById<View>(R.id.checkView).press()
        grid.requireViewById<View>(R.id.btn_ok).press()
        assertArrayEquals(photo.readBytes(), uploaded("beach.jpg").readBytes())
    }

    /** A phone folder that is gone by the time it is opened (FileManagerPresenter.loadLocalFiles) ends the browser's loading. */
    @Test
    fun aPhoneFolderGoneWhenOpenedEndsTheLoading() {
        // The folder exists while the browser lists it, so it gets a row; it is deleted only just
        // before that row is tapped.
        val folder = File(Environment.getExternalStorageDirectory(), "Trip").apply { mkdirs() }
        val (_, row) = phoneBrowserRowOf(folder.path)
        assertTrue(folder.delete())
        row.press()
        // The latest dialog is taken to be the loading dialog shown by the tap; the test passes
        // once it hides.
        val loading = ShadowDialog.getLatestDialog()
        waitFor("the loading to end") { !loading.isShowing }
    }

    @Test
    fun aPausedUploadResumesWhereItStopped() {
        // With 64 KiB chunks, the 262,144-byte film is four chunks, starting at 0, 65536, 131072
        // and 196608.
        TransferConfig.UPLOAD_CHUNK_SIZE = 64 * 1024
        val film = phoneFile("film.mp4", Random.nextBytes(4 * 64 * 1024))
        // Only chunks whose start is 65536 or more block, so the first chunk goes through and the
        // second waits at the gate.
        network.holdChunksFrom(64 * 1024)
        val list = UploadTaskViewModel(app)
        TransportHelper.addMultiUploadTask(listOf(entity(film)), disk, "/", false, null) {}
        // The task is used once its progress reads exactly 65536, one whole chunk, while the
        // second chunk is still blocked.
        val task = uploadTask("film.mp4") { it.mProgressList[0].currentSize == 64 * 1024L }

        list.pauseTask(task)
        val dao = RoomOkDataBase.getInstance().roomProgressDao
        waitFor("the pause") { dao.queryByTag(task.mProgressList[0].tag)?.status == RoomOkTask.PAUSE }
        // The stored progress must still be one chunk after the pause; a resume then has to go on
        // from 65536.
        assertEquals(64 * 1024L, dao.queryByTag(task.mProgressList[0].tag)!!.currentSize)
        // The gate opens before the resume, so the resumed chunks are not blocked.
        network.release()
        list.resumeTask(task)

        assertArrayEquals(film.readBytes(), uploaded("film.mp4").readBytes())
        // The upload is created only once and the first chunk is sent only once, so the resume did
        // not start over; the blocked chunk may go twice and is not counted.
        assertEquals(1, network.sent.count { it == "/v1/file/multipart/create" })
        assertEquals(1, network.sent.count { it == "/v1/file/multipart/data@0" })
    }

    @Test
    fun aFailedUploadIsRetried() {
        val notes = phoneFile("notes.txt", "draft".toByteArray())
        // Every request now throws an IOException, so the task's only way on is to ERROR.
        network.down = true
        TransportHelper.addMultiUploadTask(listOf(entity(notes)), disk, "/", false, null) {}
        val task = uploadTask("notes.txt") { it.mRoomOkTask.status == RoomOkTask.ERROR }
        // The network comes back before the retry, so the retried upload can finish.
        network.down = false

        UploadTaskViewModel(app).retryFailedTask(task)

        assertEquals("draft", uploaded("notes.txt").readText())
    }

    @Test
    fun aFailedUploadStaysListedAfterPagingAwayAndBack() {
        val notes = phoneFile("notes.txt", "draft".toByteArray())
        network.down = true
        TransportHelper.addMultiUploadTask(listOf(entity(notes)), disk, "/", false, null) {}
        uploadTask("notes.txt") { it.mRoomOkTask.status == RoomOkTask.ERROR }
        val screen = open(TransportActivity::class.java, Intent(app, TransportActivity::class.java).putExtra(TransportActivity.EXTRA_TAB_POSITION, 0))
        val uploads = screen.supportFragmentManager.fragments.filterIsInstance<TransportUploadTaskFragment>().first()
        val pages = uploads.requireView().findViewById<ViewPager>(R.id.vp_content)
        val failed = { uploads.childFragmentManager.fragments.first { it is UploadErrorFragment }.requireView() }
        // Page 2 of the upload tab is the failed list; its header count must read one task.
        pages.currentItem = 2
        waitFor("the failed upload") { failed().requireViewById<TextView>(R.id.tv_total_count).text.toString() == "上传失败（1）" }

        pages.currentItem = 0 // two pages away: the failed page's view goes
        pages.currentItem = 2

        // The header is shown again only after the page is rebuilt, and the count must still be
        // one.
        waitFor("the failed upload again") { failed().requireViewById<View>(R.id.rl_header).isShown }
        assertEquals("上传失败（1）", failed().requireViewById<TextView>(R.id.tv_total_count).text.toString())
        screen.finish()
    }

    @Test
    fun theUploadTabKeepsItsThreeListsAfterAnotherTab() {
        val screen = open(TransportActivity::class.java, Intent(app, TransportActivity::class.java).putExtra(TransportActivity.EXTRA_TAB_POSITION, 0))
        val tabs = screen.requireViewById<ViewPager>(R.id.vp_content)
        tabs.currentItem = 2 // two tabs away: the upload tab's view goes
        tabs.currentItem = 0
        // Runs the fragment work queued by the page changes before the upload tab is looked up
        // again.
        shadowOf(Looper.getMainLooper()).idle()
        val uploads = screen.supportFragmentManager.fragments.filterIsInstance<TransportUploadTaskFragment>().first()
        // The rebuilt upload tab must still have all three of its inner pages.
        assertEquals(3, uploads.requireView().findViewById<ViewPager>(R.id.vp_content).adapter!!.count)
        screen.finish()
    }

    /** A tap on a view the user can see. */
    private fun View.press() {
        // Fails on a hidden view instead of tapping it, so a test cannot pass by tapping what the
        // user could not see.
        assertTrue("$this is not shown", isShown)
        tap()
    }

    /** What the NAS folder view sends the upload chooser: its folder, the disk's root. */
    private fun uploadHere() = Intent(app, UploadFileTypeActivity::class.java).putExtra("path", "/").putExtra("uuid", disk)

    /**
     * Parent folders are made first, so nested names such as DCIM/Camera/beach.jpg work.
     */
    private fun phoneFile(name: String, bytes: ByteArray) =
        File(Environment.getExternalStorageDirectory(), name).apply { parentFile!!.mkdirs(); writeBytes(bytes) }

    /**
     * f_name holds the full local path, which the upload reads from; fileName is the name the task
     * is found by.
     */
    private fun entity(file: File) = HybridFileEntity().apply { f_name = file.path; fileName = file.name }

    /** The file on the NAS, once the engine has finished uploading it. */
    private fun uploaded(name: String): File {
        // Blocks until the task for this name is finished, then returns where the NAS keeps it.
        uploadTask(name) { it.mRoomOkTask.status == RoomOkTask.FINISH }
        return File(root, name)
    }

    /** The upload task of the file, once it meets cond. */
    private fun uploadTask(name: String, cond: (RoomOkTaskAndProgress) -> Boolean): RoomOkTaskAndProgress {
        var found: RoomOkTaskAndProgress? = null
        waitFor("the upload of $name") {
            // found is set in the callback; it is read only once waitFor's condition has seen it
            // non-null.
            Transfer.instance.upLoadManager.getAllTasks { tasks -> found = tasks.firstOrNull { it.mRoomOkTask.fileName == name && cond(it) } }
            found != null
        }
        return found!!
    }

    /**
     * The network between the phone and the NAS, played on the transfer engine's OkHttp client.
     * Each request takes 20 ms of Robolectric's clock, which otherwise stands still while the engine
     * times its chunks. It can be down, and can hold chunks from an offset on until released.
     */
    private class Network : Interceptor {
        val sent: MutableList<String> = Collections.synchronizedList(ArrayList())
        /**
         * Volatile because the test thread sets it while engine threads read it in intercept.
         */
        @Volatile var down = false
        /**
         * Long.MAX_VALUE means no chunk is held.
         */
        @Volatile private var holdFrom = Long.MAX_VALUE
        /**
         * A latch of one: once released, it stays open for the rest of the test.
         */
        private val gate = CountDownLatch(1)

        fun holdChunksFrom(offset: Long) {
            holdFrom = offset
        }

        fun release() = gate.countDown()

        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val url = chain.request().url
            val start = url.queryParameter("start")
            // The request is recorded before the down check, so failed attempts are in sent too.
            sent.add(url.encodedPath + (start?.let { "@$it" } ?: ""))
            if (down) throw IOException("the NAS cannot be reached")
            if (start != null && start.toLong() >= holdFrom) gate.await()
            // Moves Robolectric's clock on 20 ms after each reply, so timing the engine relies on
            // advances.
            return chain.proceed(chain.request()).also { ShadowSystemClock.advanceBy(Duration.ofMillis(20)) }
        }
    }

    /** The phone's media store as its scanner fills it: one table of pictures, queried as asked. */
    class PhoneMediaStore : ContentProvider() {
        private lateinit var db: SQLiteDatabase

        override fun onCreate(): Boolean {
            // A null path gives an in-memory database that lasts as long as the provider.
            db = SQLiteDatabase.create(null)
            db.execSQL(
                "CREATE TABLE images (_id INTEGER PRIMARY KEY, _display_name TEXT, _data TEXT, _size INTEGER, " +
                    "width INTEGER, height INTEGER, mime_type TEXT, date_added INTEGER)"
            )
            return true
        }

        /**
         * The new row id is appended to the uri, as a content provider's insert returns it.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("images", null, values))

        /**
         * The uri is ignored: every query goes to the one images table, with the caller's
         * projection, selection and order.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            db.query("images", projection, selection, args, null, null, order)

        override fun getType(uri: Uri): String? = null

        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete("images", selection, args)

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
            db.update("images", values, selection, args)
    }
}
