/*
 * Drives the app's album, photo viewer, video player and casting screens under Robolectric against
 * the NAS served by StandIns, and checks results in the served folder root on disk. Each test
 * opens an activity and uses waitFor until a list or field fills from the server. It then taps
 * views by id and follows the next activity the app starts with waitForStarted. The companion
 * starts the servers once for the class and clears the two system properties at the end, and
 * @Before attaches a NAS session before every test. nasPhoto puts files under root, and rowWhere
 * finds laid-out list rows.
 */
package com.dratanex.nas.ui.activity.album

import android.Manifest
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.startStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.stopStandIns
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.app
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.attachToNas
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.row
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.ui.activity.album_select.ImageGridSelectActivity
import com.dratanex.nas.ui.activity.imagedetail.ImageDetailActivity
import com.dratanex.nas.ui.activity.main.mvp.ListProvider
import com.dratanex.nas.ui.activity.picture.PictureActivity
import com.dratanex.nas.utils.ImageUtils
import com.dratanex.nas.utils.IntentUtils
import com.dratanex.stub.StandIns
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.shuyu.gsyvideoplayer.dlna.DLNAManager
import com.shuyu.gsyvideoplayer.ui.dlna.DlnaConnectActivity
import com.shuyu.gsyvideoplayer.ui.dlna.DlnaSearchActivity
import com.shuyu.gsyvideoplayer.ui.sample.SimplePlayer
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/**
 * Media jobs through the real screens against the NAS stand-in: J70 the photo timeline, J71
 * creating an album (an empty name or one that already exists is refused with the app's message,
 * names stop at 15 characters) with J73's rule that the album folder cannot be moved into itself,
 * J72 and J73 copying NAS photos into a new album from its page, J74 the photo viewer opening at the
 * tapped photo, J75 playing a NAS video in the app's player, J76 casting it to the renderer the
 * setting names, J77 a recent-files group.
 */
@RunWith(RobolectricTestRunner::class)
class MediaJobsTest {

    companion object {
        /**
         * The folder startStandIns returns for "media-nas"; the tests write files under it and
         * check what the app creates there.
         */
        private lateinit var root: File

        @JvmStatic
        @BeforeClass
        fun start() {
            root = startStandIns("media-nas")
        }

        @JvmStatic
        @AfterClass
        fun stop() {
            StandIns.stop()
            // Clears the root property and the renderer setting that playAndCastVideo sets, so
            // later test classes do not see them.
            System.clearProperty("dratanex.nas.root")
            System.clearProperty(DLNAManager.RENDERER_SETTING)
        }
    }

    @Before
    fun session() = attachToNas()

    @Test
    fun photoTimeline() {
        File(root, "Camera").mkdirs()
        // Two 64-byte files in one folder; the timeline is expected to show one day header above
        // both.
        File(root, "Camera/a.jpg").writeBytes(ByteArray(64) { it.toByte() })
        File(root, "Camera/b.jpg").writeBytes(ByteArray(64) { it.toByte() })
        // A plain FragmentActivity hosts the launch call. Robolectric only records the started
        // intent, so it is read back and built as the real timeline activity.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        YearToDayActivity.launch(host, 1)
        val timeline = Robolectric.buildActivity(YearToDayActivity::class.java, waitForStarted(YearToDayActivity::class.java)).setup().get()
        val list = timeline.requireViewById<RecyclerView>(R.id.rvRefresh)
        // a day header and the two photos
        waitFor("the photos by day") { (list.adapter?.itemCount ?: 0) >= 3 }
    }

    @Test
    fun albumNameRules() {
        // Opens the create page for a personal album, with is_edit false.
        val edit = open(AlbumEditActivity::class.java,
            Intent(app, AlbumEditActivity::class.java).putExtra("is_personal", true).putExtra("is_edit", false))
        // Waits until tvPos shows the disk before tapping save.
        waitFor("the disk the album goes on") { !edit.requireViewById<TextView>(R.id.tvPos).text.isNullOrEmpty() }
        val name = edit.requireViewById<EditText>(R.id.etName)
        // Saving with the name still empty must show album_pls_input_name as the latest toast.
        edit.tap(R.id.tvTopRight)
        assertEquals(edit.getString(R.string.album_pls_input_name), ShadowToast.getTextOfLatestToast())

        name.setText("Trips around the coast")
        // The 22-character text is cut by the field to its first 15 characters, "Trips around th".
        assertEquals(15, name.text.length)
        name.setText("Trips")
        Thread.sleep(600) // the button takes one tap in half a second
        edit.tap(R.id.tvTopRight)
        // Success is checked on the server side, as the folder Albums/Trips under root.
        waitFor("the album folder") { File(root, "Albums/Trips").isDirectory }

        // A second create page given the same name must be refused with album_name_existed.
        // waitFor is used because the refusal comes only after the server answers.
        val again = open(AlbumEditActivity::class.java,
            Intent(app, AlbumEditActivity::class.java).putExtra("is_personal", true).putExtra("is_edit", false))
        waitFor("the disk the album goes on") { !again.requireViewById<TextView>(R.id.tvPos).text.isNullOrEmpty() }
        again.requireViewById<EditText>(R.id.etName).setText("Trips")
        again.tap(R.id.tvTopRight)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == again.getString(R.string.album_name_existed) }

        // moving the album folder into itself is refused
        val disk = "disk-" + StandIns.NAS_SN.lowercase()
        DiskAlbumActivity.launch(again, disk, "/Albums", disk, "/Albums/Trips", "NAS", 1)
        val pick = Robolectric.buildActivity(DiskAlbumActivity::class.java, waitForStarted(DiskAlbumActivity::class.java)).setup().get()
        waitFor("the folders") { (pick.requireViewById<RecyclerView>(R.id.rvRefresh).adapter?.itemCount ?: 0) > 0 }
        // tvTopRight puts the list into choosing and clMove asks for the move. The refusal toast
        // must come at once, and the album folder must still exist.
        pick.tap(R.id.tvTopRight)
        pick.tap(R.id.clMove)
        assertEquals(pick.getString(R.string.move_to_album_cant_operation), ShadowToast.getTextOfLatestToast())
        assertTrue(File(root, "Albums/Trips").isDirectory)
    }

    /** J72 and J73: a new album opens on its page, whose upload button copies NAS photos into it. */
    @Test
    fun nasPhotosAreCopiedIntoANewAlbum() {
        File(root, "Shots").mkdirs()
        // The only photo in Shots, used below as the one to copy.
        File(root, "Shots/s1.jpg").writeBytes(ByteArray(64) { it.toByte() })
        val edit = open(AlbumEditActivity::class.java,
            Intent(app, AlbumEditActivity::class.java).putExtra("is_personal", true).putExtra("is_edit", false))
        waitFor("the disk the album goes on") { !edit.requireViewById<TextView>(R.id.tvPos).text.isNullOrEmpty() }
        edit.requireViewById<EditText>(R.id.etName).setText("Summer")
        edit.tap(R.id.tvTopRight)
        // Saving a new album from this page opens its details page, which is followed with
        // waitForStarted.
        val details = open(AlbumDetailsActivity::class.java, waitForStarted(AlbumDetailsActivity::class.java))
        details.tap(R.id.tvUpload)
        val types = open(UploadAlbumTypeActivity::class.java, waitForStarted(UploadAlbumTypeActivity::class.java))
        // Looks for the upload-type row titled device_picture; !! fails the test if no row
        // matches.
        types.requireViewById<RecyclerView>(R.id.recyclerView).rowWhere { it.findViewById<TextView>(R.id.tv_function_name)?.text == types.getString(R.string.device_picture) }!!.tap()
        val disks = open(DiskToAlbumActivity::class.java, waitForStarted(DiskToAlbumActivity::class.java))
        waitFor("the disks") { (disks.requireViewById<RecyclerView>(R.id.rvRefresh).adapter?.itemCount ?: 0) > 0 }
        // Opens the first laid-out disk row through its clBase view.
        disks.requireViewById<RecyclerView>(R.id.rvRefresh).rowWhere { true }!!.findViewById<View>(R.id.clBase).tap()
        val pick = open(DiskAlbumActivity::class.java, waitForStarted(DiskAlbumActivity::class.java))
        val files = pick.requireViewById<RecyclerView>(R.id.rvRefresh)
        waitFor("the NAS folders") { files.rowWhere { it.findViewById<TextView>(R.id.tvName)?.text == "Shots" } != null }
        files.rowWhere { it.findViewById<TextView>(R.id.tvName)?.text == "Shots" }!!.tap()
        // Waits until the adapter reports 2 items and more than one row is laid out, so the copy
        // acts on the opened Shots folder.
        waitFor("the photo") { files.childCount > 1 && (files.adapter?.itemCount ?: 0) == 2 }
        pick.tap(R.id.tvTopRight)
        pick.tap(R.id.clCopy)
        // The copy is checked on disk under the new album's folder. The details page opened
        // earlier, still alive, must then list it.
        waitFor("the copy in the album") { File(root, "Albums/Summer/s1.jpg").isFile }
        waitFor("the album's photo") { (details.requireViewById<RecyclerView>(R.id.rvRefresh).adapter?.itemCount ?: 0) > 0 }
    }

    /** J71: an album renamed with a new cover has both on the NAS, and is then deleted under its new name. */
    @Test
    fun renamedAlbumTakesANewCoverThenIsDeleted() {
        val create = open(AlbumEditActivity::class.java,
            Intent(app, AlbumEditActivity::class.java).putExtra("is_personal", true).putExtra("is_edit", false))
        waitFor("the disk the album goes on") { !create.requireViewById<TextView>(R.id.tvPos).text.isNullOrEmpty() }
        create.requireViewById<EditText>(R.id.etName).setText("Walks")
        create.tap(R.id.tvTopRight)
        val details = open(AlbumDetailsActivity::class.java, waitForStarted(AlbumDetailsActivity::class.java))
        // Opens the edit page from the details page's popup menu. The sleep lets the button's
        // half-second tap guard pass between the two uses.
        val editFromMenu = {
            Thread.sleep(600) // the button takes one tap in half a second
            details.tap(R.id.ivExpandMore)
            shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.clEdit).tap()
            open(AlbumEditActivity::class.java, waitForStarted(AlbumEditActivity::class.java))
        }

        val edit = editFromMenu()
        edit.requireViewById<EditText>(R.id.etName).setText("Hikes")
        // clCover starts the image picker. The test fills ImagePicker's selection and hands the
        // result back itself, because no picker activity runs.
        edit.tap(R.id.clCover)
        val cover = File(app.cacheDir, "cover.jpg").apply { writeBytes(ByteArray(64) { (it * 3).toByte() }) }
        ImagePicker.getInstance().selectedImages = arrayListOf(ImageItem().apply { path = cover.path })
        shadowOf(edit).receiveResult(waitForStarted(ImageGridSelectActivity::class.java), ImagePicker.RESULT_CODE_ITEMS, Intent())
        edit.tap(R.id.tvTopRight)
        waitFor("the edit done") { edit.isFinishing }
        // The cover must land as .cover.jpg in the renamed folder, byte for byte the same as the
        // picked file.
        assertTrue(File(root, "Albums/Hikes/.cover.jpg").readBytes().contentEquals(cover.readBytes()))

        val again = editFromMenu()
        again.tap(R.id.tvDel)
        // Taps tvLeft on the latest dialog; the folder under the new name must then be removed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvLeft).tap()
        waitFor("the album deleted") { !File(root, "Albums/Hikes").exists() }
    }

    /** J77: a recent-files group shows its photos, and a photo opens in the viewer. */
    @Test
    fun recentGroupListsItsFiles() {
        // Five photos dated on one day are set directly as ListProvider's list. The page opened
        // with type_flag 4 must show the history title and list all five.
        ListProvider.getInstance().list = (1..5).map { i -> nasPhoto("Recent/r$i.jpg").apply { date = "2024-05-01" } }
        val group = open(PictureActivity::class.java, Intent(app, PictureActivity::class.java).putExtra("type_flag", 4))
        assertEquals(group.getString(R.string.history), group.requireViewById<TextView>(R.id.titleName).text.toString())
        val list = group.requireViewById<RecyclerView>(R.id.rv_recyclerview)
        waitFor("the group's files") { list.adapter?.itemCount == 5 }
        // Tapping the second row opens the viewer at index 1, titled "2/5".
        list.row(1).tap()
        val viewer = open(ImageDetailActivity::class.java, waitForStarted(ImageDetailActivity::class.java))
        assertEquals("2/5", viewer.requireViewById<TextView>(R.id.tvTitle).text.toString())
    }

    /** A photo put on the NAS, as the app's lists hold it. */
    private fun nasPhoto(path: String): HybridFileEntity {
        // Writes a 64-byte file under root, creating its parents, so the entity's URL points at a
        // real file.
        File(root, path).apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(64) { it.toByte() })
        return HybridFileEntity().apply {
            uuid = "disk-" + StandIns.NAS_SN.lowercase()
            f_name = "/$path"
            fileName = File(path).name
            fileType = 0
            // Computed last, after uuid, f_name and fileName are set, because the entity itself is
            // passed in.
            originUrl = ImageUtils.getImageUrlOrigin(this)
        }
    }

    /** Lays the list out on a large screen and gives the first row that matches. */
    private fun RecyclerView.rowWhere(match: (View) -> Boolean): View? {
        // An exact 4000×4000 pass gives the list room for many rows. Only laid-out children are
        // searched, so a row that doesn't fit is not found and null is returned.
        measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 4000, 4000)
        return (0 until childCount).map { getChildAt(it) }.firstOrNull(match)
    }

    @Test
    fun viewerOpensAtTappedPhoto() {
        val photos = (1..3).map { i -> nasPhoto("Photos/p$i.jpg") }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Index 1 asks for the second of three photos; the viewer must show pager item 1 and the
        // title "2/3".
        IntentUtils.playImage(host, photos, 1, false, 12)
        val viewer = Robolectric.buildActivity(ImageDetailActivity::class.java, waitForStarted(ImageDetailActivity::class.java)).setup().get()
        assertEquals(1, viewer.requireViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertEquals("2/3", viewer.requireViewById<TextView>(R.id.tvTitle).text.toString())
    }

    /** J74: a picture dragged a little and let go springs back, and the pager swipes again. */
    @Test
    fun viewerSwipesAgainAfterADragIsLetGo() {
        val photos = (1..3).map { i -> nasPhoto("Photos/d$i.jpg") }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        IntentUtils.playImage(host, photos, 1, false, 12)
        val viewer = Robolectric.buildActivity(ImageDetailActivity::class.java, waitForStarted(ImageDetailActivity::class.java)).setup().get()
        val pager = viewer.requireViewById<ViewPager2>(R.id.viewPager)
        // Idling lets the pager create its pages before the page at position 1 is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup
        val picture = page.getChildAt(0)
        // A down, a 40-pixel move down and an up, all at x 100, form a short drag. After it the
        // viewer must not close and the pager must still take swipes.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 140f, MotionEvent.ACTION_UP to 140f)) {
            // Each event is recycled once it has been dispatched.
            MotionEvent.obtain(0, 0, action, 100f, y, 0).also { picture.dispatchTouchEvent(it) }.recycle()
        }
        assertFalse(viewer.isFinishing)
        assertTrue(pager.isUserInputEnabled)
    }

    /** J75 and J76: the player is given the NAS file's URL, then the same URL is cast to the renderer. */
    @Test
    fun playAndCastVideo() {
        File(root, "Videos").mkdirs()
        File(root, "Videos/clip.mp4").writeBytes(ByteArray(4096) { it.toByte() })
        val entity = HybridFileEntity().apply {
            uuid = "disk-" + StandIns.NAS_SN.lowercase()
            f_name = "/Videos/clip.mp4"
            fileName = "clip.mp4"
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        IntentUtils.playVideo2(host, entity)
        val started = waitForStarted(SimplePlayer::class.java)
        val controller = Robolectric.buildActivity(SimplePlayer::class.java, started).setup()
        val player = controller.get().requireViewById<StandardGSYVideoPlayer>(R.id.video_player)
        val url = player.playUrl
        // The URL given to the player is fetched, and it must return the file's exact 4096 bytes.
        assertArrayEquals(File(root, "Videos/clip.mp4").readBytes(), URL(url).readBytes())
        // Names the renderer the search is expected to find; storage writing is granted before
        // dlnaScreen is tapped.
        System.setProperty(DLNAManager.RENDERER_SETTING, "Living room TV")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        controller.get().tap(R.id.dlnaScreen)
        val search = Robolectric.buildActivity(DlnaSearchActivity::class.java, waitForStarted(DlnaSearchActivity::class.java)).setup().get()
        controller.pause().stop().destroy()
        val list = search.requireViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the renderer") { list.adapter?.itemCount == 1 }
        // measure(0, 0) passes unspecified specs, and the 1000×1000 layout creates row 0 so its
        // view holder can be found.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The single renderer the search listed, kept to check what it plays.
        val device = DLNAManager.getInstance().deviceList[0]
        val connect = Robolectric.buildActivity(DlnaConnectActivity::class.java, waitForStarted(DlnaConnectActivity::class.java)).setup().get()
        val status = connect.requireViewById<TextView>(R.id.dlnaStatus)
        waitFor("casting") { status.text.toString() == "投屏中" }
        // The renderer must be playing the same URL the player was given, and closing the cast
        // must clear it.
        assertEquals(url, device.playingUri)
        connect.tap(R.id.dlnaClose)
        waitFor("stopped") { device.playingUri == null }
    }
}
