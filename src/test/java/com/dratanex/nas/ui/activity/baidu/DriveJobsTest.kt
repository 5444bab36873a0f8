package com.dratanex.nas.ui.activity.baidu

import android.app.Activity
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.startStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.stopStandIns
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.req.DownloadBaiDuBean
import com.dratanex.business_app.appmodel.req.DownloadFromBaiDu
import com.dratanex.business_app.appmodel.req.UploadToBaiDu
import com.dratanex.business_app.appmodel.res.BaiDuUser
import com.dratanex.nas.R
import com.dratanex.nas.ext.EventFromDiskPathData
import com.dratanex.nas.ext.EventSelectedNetworkPath
import com.dratanex.nas.ui.activity.baidu.fragment.DeviceDownloadFragment
import com.dratanex.nas.ui.activity.baidu.fragment.DiskUploadFragment
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.app
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.attachToNas
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.call
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.ui.activity.search.FuzzySearchActivity
import com.dratanex.nas.ui.fragment.TransportTaskBottomSheetDialogFragment
import com.dratanex.nas.ui.activity.search.fragment.FuzzySearchAllFragment
import com.dratanex.nas.ui.activity.search.fragment.FuzzySearchAllViewModel
import com.dratanex.stub.StandIns
import com.dratanex.stub.StubHttp
import com.dratanex.stub.nas.NasServer
import com.dratanex.widget.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.hawk.Hawk
import org.junit.AfterClass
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
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch

/**
 * Cloud drive jobs through the real screens against the NAS and drive stand-ins: J87 authorise the
 * drive, J88 browse it and download two files to the NAS, J89 upload a NAS file to a folder made in
 * the app, J90 the task list, J91 log out; and the rules they rest on (an expired drive token leads
 * back to authorisation, a folder name that exists is refused, a device bound to another drive user
 * refuses the next one, the NAS names its device id with no drive user bound, the drive keeps the
 * bytes each way).
 */
@RunWith(RobolectricTestRunner::class)
class DriveJobsTest {

    companion object {
        private lateinit var nasRoot: File

        @JvmStatic
        @BeforeClass
        fun start() {
            // Tests read and write this folder directly, both to seed files for uploads and to
            // check the bytes that downloads put on the NAS.
            nasRoot = startStandIns("drive-jobs-nas")
        }

        @JvmStatic
        @AfterClass
        fun stop() = stopStandIns()
    }

    /** Each test starts with this phone on the NAS and no drive user bound to the NAS. */
    @Before
    fun connectNas() {
        attachToNas()
        // Unbinding here is what lets aDeviceBoundToAnotherDriveUserIsRefused bind its own first
        // user and lets the search test find no user bound at all.
        call<Any> { DratanexNasClient.FILE.logoutBaiDu(it) }
    }

    private fun openDrive(token: String): NetworkDiskActivity {
        // The device id is "dev-" plus the token, so "tok91" gives "dev-tok91"; the logout and
        // expiry tests expect LoginBaiDuActivity to be opened with this same id.
        val user = BaiDuUser(accessToken = token, deviceId = "dev-$token")
        val intent = Intent(app, NetworkDiskActivity::class.java).putExtra("user_info", user)
        // setup() takes the screen through create, start and resume, so it loads the drive root as
        // it would when opened by the app.
        return Robolectric.buildActivity(NetworkDiskActivity::class.java, intent).setup().get()
    }

    private fun rows(activity: Activity): RecyclerView = activity.findViewById(R.id.rvRefresh)

    /**
     * Reads only the rows that are laid out, in child order, not the adapter's data; this is
     * enough because each folder in these tests holds only a few entries.
     */
    private fun names(activity: Activity): List<String> = rows(activity).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString() }
    }

    private fun tap(view: View) {
        // Advances the main looper's clock by a second and runs whatever work falls due, so work
        // the screen posted with a delay has run before the click happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        // Runs everything the click posted, so the screen has already reacted when tap returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The NAS folder picker's answer, as DiskToSelectActivity posts it. */
    private fun chooseNasFolder(path: String) {
        // Posts the same event, on the same key, that the picker would post, and then idles the
        // looper so the observer receives it before the next step.
        LiveEventBus.get<EventFromDiskPathData>("tag_from_disk_path_data").post(EventFromDiskPathData("", path, "/", "NAS"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun confirmDialog() {
        // Re-evaluated on every poll, this takes the last dialog that is both showing and has a
        // tvRight button, which passes over any dialogs without one.
        val dialog = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tvRight) != null } }
        waitFor("dialog") { dialog() != null }
        tap(dialog()!!.findViewById(R.id.tvRight))
    }

    @Test
    fun j87AuthoriseTheDriveOpensItUnderItsUserName() {
        val login = Robolectric.buildActivity(
            LoginBaiDuActivity::class.java,
            Intent(app, LoginBaiDuActivity::class.java).putExtra(LoginBaiDuActivity.DEVICE_ID, "dev-87")
        ).setup().get()
        // The test plays the sign-in page's part itself: it feeds the redirect URL, with tok87 in
        // its fragment, straight to the WebView's client.
        val web = login.getWebView()
        // The sign-in page's part: it redirects to the app's address with the token.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "ugreennas://success#access_token=tok87&expires_in=2592000&scope=basic,netdisk")
        // Returns the started intent; the user it carries must hold the token that was parsed out
        // of the redirect.
        val disk = waitForStarted(NetworkDiskActivity::class.java)
        assertEquals("tok87", (disk.getSerializableExtra("user_info") as BaiDuUser).accessToken)

        val screen = Robolectric.buildActivity(NetworkDiskActivity::class.java, disk).setup().get()
        val name = "drive_" + StubHttp.md5("tok87").substring(0, 6)
        waitFor("drive user name") { screen.findViewById<TextView>(R.id.tvTopIconTitle).text.toString() == name }
    }

    @Test
    fun j88BrowseTheDriveAndDownloadTwoFilesToTheNas() {
        // Seeds 10 and 15 bytes under /docs for tok88; the wait further down matches on exactly
        // these lengths.
        StandIns.drive().put("tok88", "/docs/a.txt", false, "first file".toByteArray())
        StandIns.drive().put("tok88", "/docs/b.txt", false, "the second file".toByteArray())
        val screen = openDrive("tok88")
        waitFor("drive root") { names(screen) == listOf("docs") }
        // Tapping the row itself opens the folder, while the ibSelect taps below only mark a row
        // as selected.
        tap(rows(screen).getChildAt(0))
        waitFor("drive folder") { names(screen).sorted() == listOf("a.txt", "b.txt") }
        tap(rows(screen).getChildAt(0).findViewById(R.id.ibSelect))
        tap(rows(screen).getChildAt(1).findViewById(R.id.ibSelect))
        // The target folder has to exist on the NAS before the picker's answer names it.
        File(nasRoot, "from-drive").mkdirs()
        chooseNasFolder("/from-drive")
        tap(screen.findViewById(R.id.btnDownload))
        // Waits on the full lengths before reading any text, so a file the NAS is still writing is
        // never read half-finished.
        waitFor("files on the NAS") {
            File(nasRoot, "from-drive/a.txt").length() == 10L && File(nasRoot, "from-drive/b.txt").length() == 15L
        }
        assertEquals("first file", File(nasRoot, "from-drive/a.txt").readText())
        assertEquals("the second file", File(nasRoot, "from-drive/b.txt").readText())
    }

    @Test
    fun j89UploadANasFileToADriveFolderMadeInTheApp() {
        File(nasRoot, "up").mkdirs()
        // "quarterly" is 9 bytes long, the size the drive check below waits for.
        File(nasRoot, "up/report.txt").writeText("quarterly")
        // Opening the drive keeps its token for the upload screens, as after J87.
        val drive = openDrive("tok89")
        // Opens the NAS file list at /up from the drive screen, which holds the token from
        // openDrive.
        DiskToUploadActivity.launchActivity(drive, "", "/up", "NAS")
        val upload = Robolectric.buildActivity(DiskToUploadActivity::class.java, waitForStarted(DiskToUploadActivity::class.java))
            .setup().get()
        waitFor("NAS files") { names(upload) == listOf("report.txt") }
        tap(rows(upload).getChildAt(0).findViewById(R.id.ibSelect))

        // The drive folder picker makes the app's folder on the drive, then a folder in it.
        tap(upload.findViewById(R.id.clSelectArea))
        val picker = Robolectric.buildActivity(NetworkSelectActivity::class.java, waitForStarted(NetworkSelectActivity::class.java))
            .setup().get()
        // Just opening the picker creates the app's own folder on the drive; nothing else in the
        // test makes /DemoDrive.
        waitFor("the app's drive folder") { StandIns.drive().get("tok89", "/DemoDrive") != null }
        // Drives the picker's view model directly, without going through its dialogs; the
        // observers below record what it reports.
        val folders = ViewModelProvider(picker).get(NetworkSelectViewModel::class.java)
        var made: String? = null
        var exists = false
        // observeForever needs no lifecycle owner, and the values these observers capture are what
        // waitFor polls.
        folders.mCreateDirResult.observeForever { made = it }
        folders.mFileExist.observeForever { exists = it }
        // A successful create reports the folder's full path, here "/DemoDrive/inbox".
        folders.createDirFile("tok89", "/DemoDrive", "inbox")
        waitFor("new drive folder") { made == "/DemoDrive/inbox" }
        // A folder name that exists is refused.
        folders.createDirFile("tok89", "/DemoDrive", "inbox")
        // Creating the same name a second time sets mFileExist rather than making another folder.
        waitFor("name refused") { exists }

        // Posts the chosen drive folder as the picker would, then idles so the upload screen takes
        // it as its target.
        LiveEventBus.get<EventSelectedNetworkPath>("tag_selected_network_path").post(EventSelectedNetworkPath("/DemoDrive/inbox"))
        shadowOf(Looper.getMainLooper()).idle()
        // On the upload screen, btnDownload is the button that starts the upload.
        tap(upload.findViewById(R.id.btnDownload))
        waitFor("file on the drive") { StandIns.drive().get("tok89", "/DemoDrive/inbox/report.txt")?.getLongValue("size") == 9L }
        assertEquals("quarterly", String(StandIns.drive().read("tok89", "/DemoDrive/inbox/report.txt")))
        assertEquals(StubHttp.md5("quarterly"), StandIns.drive().get("tok89", "/DemoDrive/inbox/report.txt")!!.getString("md5"))
    }

    @Test
    fun j90TheTaskListShowsFinishedDownloads() {
        StandIns.drive().put("tok90", "/c.txt", false, "fifth".toByteArray())
        val screen = openDrive("tok90")
        waitFor("drive root") { names(screen) == listOf("c.txt") }
        tap(rows(screen).getChildAt(0).findViewById(R.id.ibSelect))
        // Choosing the NAS root places the file at nasRoot/c.txt, which is what the next wait
        // checks for.
        chooseNasFolder("/")
        tap(screen.findViewById(R.id.btnDownload))
        waitFor("download") { File(nasRoot, "c.txt").exists() }

        // ibTopIconCenter opens NetworkTaskActivity, the screen with the task lists.
        tap(screen.findViewById(R.id.ibTopIconCenter))
        val tasks = Robolectric.buildActivity(NetworkTaskActivity::class.java, waitForStarted(NetworkTaskActivity::class.java)).setup().get()
        assertEquals(2, tasks.findViewById<TabLayout>(R.id.tabLayout).tabCount) // download to the device, upload to the drive
        val downloads = tasks.supportFragmentManager.fragments.filterIsInstance<DeviceDownloadFragment>().first()
        // The second title in the page indicator switches to the page whose actionTag is "2",
        // where finished tasks are listed.
        tap(downloads.requireView().findViewById<ViewGroup>(R.id.miTab).descendants.filterIsInstance<ClipPagerTitleView>().elementAt(1))
        val finished = downloads.childFragmentManager.fragments.first { it.arguments?.getString("actionTag") == "2" }
            .requireView().findViewById<RecyclerView>(R.id.rvContent)
        // Matches any laid-out row, because the list may also hold finished tasks left over from
        // earlier tests.
        waitFor("finished task listed") {
            (0 until finished.childCount).any { finished.getChildAt(it).findViewById<TextView>(R.id.tvName)?.text == "c.txt" }
        }
    }

    /**
     * J90's running list: two tasks (one.txt, two.txt) made by [start] while the NAS is held on the
     * first, so the second waits (status 0, the pause icon); a tap on its action pauses it.
     */
    private fun tapOnAWaitingTaskPausesIt(tab: Int, page: Class<*>, start: (String) -> Unit) {
        // Stays closed until the finally block, so every get and put through the link below waits
        // on it.
        val gate = CountDownLatch(1)
        val drive = StandIns.drive()
        // Only get and put block here; read and user pass straight through, so the NAS stalls on
        // the first task's drive call and the second task stays in its waiting state.
        StandIns.nas().setDriveLink(object : NasServer.DriveLink {
            override fun get(token: String, path: String) = gate.await().let { drive.get(token, path) }
            override fun read(token: String, path: String) = drive.read(token, path)
            override fun put(token: String, path: String, dir: Boolean, data: ByteArray?) { gate.await(); drive.put(token, path, dir, data) }
            override fun user(token: String) = drive.user(token)
        })
        try {
            // Stores the same token that start passes to the NAS, before the tasks are made and
            // the list is built.
            Hawk.put("baidu_access_token_flag", "tok-wait")
            start("tok-wait")
            val tasks = Robolectric.buildActivity(NetworkTaskActivity::class.java).setup().get()
            // Tab 0 holds downloads to the device and tab 1 uploads to the drive, matching what
            // the two callers pass.
            tasks.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
            // The child page tagged "1" holds the running tasks, as opposed to the finished page
            // "2" that j90 reads.
            val running = tasks.supportFragmentManager.fragments.first { page.isInstance(it) }.childFragmentManager.fragments
                .first { it.arguments?.getString("actionTag") == "1" }.requireView().findViewById<RecyclerView>(R.id.rvContent)
            // The row is looked up again on every poll, because the list can rebind its views
            // between one check and the next.
            val row = { running.children.firstOrNull { it.findViewById<TextView>(R.id.tvName).text == "two.txt" } }
            val state = { row()?.findViewById<TextView>(R.id.tvSecond)?.text }
            waitFor("the waiting task") { state() == tasks.getString(R.string.status_waiting) }
            // Tapping the action area toggles the task; on a waiting task the shown state should
            // move to paused.
            row()!!.findViewById<View>(R.id.clProgress).performClick()
            waitFor("the task paused") { state() == tasks.getString(R.string.has_paused) }
        } finally {
            // Opens the gate even when a wait fails, so NAS work blocked on the link does not stay
            // stuck for later tests.
            gate.countDown()
        }
    }

    @Test
    fun aWaitingUploadPausesAtATap() {
        File(nasRoot, "wait-up").mkdirs()
        File(nasRoot, "wait-up/one.txt").writeText("one")
        File(nasRoot, "wait-up/two.txt").writeText("two")
        // Tab 1 is the upload list; both files go to the drive root, one.txt first so that it
        // holds the gate.
        tapOnAWaitingTaskPausesIt(1, DiskUploadFragment::class.java) { token ->
            call<Any> { DratanexNasClient.FILE.uploadToBaiDu(UploadToBaiDu(token, "/", "", listOf("/wait-up/one.txt", "/wait-up/two.txt")), it) }
        }
    }

    @Test
    fun aWaitingDownloadPausesAtATap() {
        tapOnAWaitingTaskPausesIt(0, DeviceDownloadFragment::class.java) { token ->
            val files = listOf("one", "two").map { DownloadBaiDuBean("/wait-down/$it.txt", "$it.txt", 0, 0L, "") }
            call<Any> { DratanexNasClient.FILE.downloadFromBaiDu(DownloadFromBaiDu(token, "/", "", files), it) }
        }
    }

    @Test
    fun theTaskListRecreatedStillOpensItsMenu() {
        val tasks = Robolectric.buildActivity(NetworkTaskActivity::class.java).setup().recreate().get() // a rotation
        // The menu is a bottom sheet placed among the download page's child fragments; this checks
        // it still opens after the screen is recreated.
        tap(tasks.findViewById(R.id.ibTopIconRight))
        val downloads = tasks.supportFragmentManager.fragments.filterIsInstance<DeviceDownloadFragment>().first()
        assertTrue(downloads.childFragmentManager.fragments.any { it is TransportTaskBottomSheetDialogFragment })
    }

    @Test
    fun j91LogOutOfTheDriveReturnsToAuthorisation() {
        val screen = openDrive("tok91")
        // A set adapter shows that the screen has built its list, which happens before the logout
        // button is tapped.
        waitFor("drive opened") { rows(screen).adapter != null }
        tap(screen.findViewById(R.id.ibTopIconRight))
        confirmDialog()
        assertEquals("dev-tok91", waitForStarted(LoginBaiDuActivity::class.java).getStringExtra(LoginBaiDuActivity.DEVICE_ID))
    }

    @Test
    fun anExpiredDriveTokenLeadsBackToAuthorisation() {
        StandIns.drive().put("tok-old", "/d.txt", false, "old".toByteArray())
        val screen = openDrive("tok-old")
        waitFor("drive root") { names(screen) == listOf("d.txt") }
        tap(rows(screen).getChildAt(0).findViewById(R.id.ibSelect))
        chooseNasFolder("/")
        // The token expires: the NAS answers the download with 8204.
        StandIns.drive().expire("tok-old")
        // The download request meets the expired token, which triggers the dialog that
        // confirmDialog then presses.
        tap(screen.findViewById(R.id.btnDownload))
        confirmDialog()
        assertEquals("dev-tok-old", waitForStarted(LoginBaiDuActivity::class.java).getStringExtra(LoginBaiDuActivity.DEVICE_ID))
    }

    @Test
    fun aDeviceBoundToAnotherDriveUserIsRefused() {
        // Binds tok-first on the NAS directly, without going through any screen.
        call<Any> { DratanexNasClient.FILE.bindBaiDu("tok-first", it) }
        val login = Robolectric.buildActivity(
            LoginBaiDuActivity::class.java,
            Intent(app, LoginBaiDuActivity::class.java).putExtra(LoginBaiDuActivity.DEVICE_ID, "dev-second")
        ).setup().get()
        // A second user now signs in from a different device id, while the NAS is still bound to
        // the first.
        shadowOf(login.getWebView()).webViewClient.shouldOverrideUrlLoading(login.getWebView(), "ugreennas://success#access_token=tok-second&expires_in=2592000&scope=basic,netdisk")
        val first = "drive_" + StubHttp.md5("tok-first").substring(0, 6)
        waitFor("refusal naming the bound user") {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvMessage)?.text?.contains(first) == true
        }
        // After the refusal no screen is started, so the drive does not open for the second user.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun searchsCloudDriveWithNoUserBoundOpensAuthorisationForThisNas() {
        val search = Robolectric.buildActivity(FuzzySearchActivity::class.java).setup().get()
        waitFor("the disk") { search.requireViewById<View>(R.id.ivDiskSelect).visibility == View.VISIBLE }
        // Submits the query the way the keyboard's search action would.
        search.requireViewById<EditText>(R.id.etSearch).apply { setText("drive") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val all = { search.supportFragmentManager.fragments.filterIsInstance<FuzzySearchAllFragment>().firstOrNull() }
        waitFor("the results page") { all()?.view != null }
        // what the feature row "Cloud drive" does once the firmware check passes
        ViewModelProvider(all()!!).get(FuzzySearchAllViewModel::class.java).checkBaiDuAuthorize()
        // With no drive user bound, authorisation opens using the NAS's own serial as the device
        // id.
        assertEquals(StandIns.NAS_SN, waitForStarted(LoginBaiDuActivity::class.java).getStringExtra(LoginBaiDuActivity.DEVICE_ID))
    }
}
