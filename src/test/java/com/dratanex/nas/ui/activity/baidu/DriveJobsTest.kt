package com.dratanex.nas.ui.activity.baidu

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexNasConfig
import com.dratanex.DratanexServerDataManager
import com.dratanex.business_app.appmodel.res.BaiDuUser
import com.dratanex.business_app.appmodel.server.ServerUserBindResultBean
import com.dratanex.business_app.appmodel.server.UserBasic
import com.dratanex.business_app.apprequest.server.BindUserRequest
import com.dratanex.business_app.db.DeviceInfoBean
import com.dratanex.common.callback.UGCallBack
import com.dratanex.nas.R
import com.dratanex.nas.ext.EventFromDiskPathData
import com.dratanex.nas.ext.EventSelectedNetworkPath
import com.dratanex.stub.StandIns
import com.dratanex.stub.StubHttp
import com.jeremyliao.liveeventbus.LiveEventBus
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
import java.nio.file.Files
import java.time.Duration

/**
 * Cloud drive jobs through the real screens against the NAS and drive stand-ins: J87 authorise the
 * drive, J88 browse it and download two files to the NAS, J89 upload a NAS file to a folder made in
 * the app, J90 the task list, J91 log out; and the rules they rest on (an expired drive token leads
 * back to authorisation, a folder name that exists is refused).
 */
@RunWith(RobolectricTestRunner::class)
class DriveJobsTest {

    companion object {
        private val nasRoot: File = Files.createTempDirectory("drive-jobs-nas").toFile()

        @JvmStatic
        @BeforeClass
        fun start() {
            System.setProperty("dratanex.nas.root", nasRoot.path)
            StandIns.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() {
            StandIns.stop()
            System.clearProperty("dratanex.nas.root")
        }
    }

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Runs the main looper until cond holds; the network calls answer on other threads. */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Waits for the app to start an activity of the given class, skipping others. */
    private fun waitForStarted(cls: Class<*>): Intent {
        var found: Intent? = null
        waitFor(cls.simpleName) {
            while (found == null) {
                val next = shadowOf(app).nextStartedActivity ?: break
                if (next.component?.className == cls.name) found = next
            }
            found != null
        }
        return found!!
    }

    /** Points the app at the NAS stand-in and binds a NAS user, as signing in to the device does. */
    @Before
    fun connectNas() {
        DratanexNasClient.getInstance().initConfig(
            DratanexNasConfig().setApplication(app).setBaseUrl(System.getProperty("dratanex.cloud.url"))
        )
        val nas = StandIns.nas()
        val device = DeviceInfoBean().apply { sn = StandIns.NAS_SN; ip = nas.host(); port = nas.port().toString() }
        DratanexServerDataManager.getInstance().setCurrentDeviceInfoBean(device)
        DratanexNasClient.FILE = DratanexServerDataManager.getInstance().switchDevice(device)
        val bind = BindUserRequest().apply {
            platform = 3
            user_basic = UserBasic().apply { dratanex_no = 8701; phone_no = "13800008701"; nic_name = "owner" }
        }
        var answer: String? = null
        DratanexNasClient.FILE.attachUser(bind, object : UGCallBack<ServerUserBindResultBean>() {
            override fun onSuccess(t: ServerUserBindResultBean) {
                answer = "ok"
            }

            override fun onError(code: String?, e: Throwable?) {
                answer = "error $code $e"
            }

            override fun onCompleted() {}
        })
        waitFor("NAS user") { answer != null }
        assertEquals("ok", answer)
    }

    private fun openDrive(token: String): NetworkDiskActivity {
        val user = BaiDuUser(accessToken = token, deviceId = "dev-$token")
        val intent = Intent(app, NetworkDiskActivity::class.java).putExtra("user_info", user)
        return Robolectric.buildActivity(NetworkDiskActivity::class.java, intent).setup().get()
    }

    private fun rows(activity: Activity): RecyclerView = activity.findViewById(R.id.rvRefresh)

    private fun names(activity: Activity): List<String> = rows(activity).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString() }
    }

    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun confirmDialog() {
        waitFor("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvRight))
    }

    @Test
    fun j87AuthoriseTheDriveOpensItUnderItsUserName() {
        val login = Robolectric.buildActivity(
            LoginBaiDuActivity::class.java,
            Intent(app, LoginBaiDuActivity::class.java).putExtra(LoginBaiDuActivity.DEVICE_ID, "dev-87")
        ).setup().get()
        val web = login.getWebView()
        // The sign-in page's part: it redirects to the app's address with the token.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "ugreennas://success#access_token=tok87&expires_in=2592000&scope=basic,netdisk")
        val disk = waitForStarted(NetworkDiskActivity::class.java)
        assertEquals("tok87", (disk.getSerializableExtra("user_info") as BaiDuUser).accessToken)

        val screen = Robolectric.buildActivity(NetworkDiskActivity::class.java, disk).setup().get()
        val name = "drive_" + StubHttp.md5("tok87").substring(0, 6)
        waitFor("drive user name") { screen.findViewById<TextView>(R.id.tvTopIconTitle).text.toString() == name }
    }

    @Test
    fun j88BrowseTheDriveAndDownloadTwoFilesToTheNas() {
        StandIns.drive().put("tok88", "/docs/a.txt", false, 11)
        StandIns.drive().put("tok88", "/docs/b.txt", false, 22)
        val screen = openDrive("tok88")
        waitFor("drive root") { names(screen) == listOf("docs") }
        tap(rows(screen).getChildAt(0))
        waitFor("drive folder") { names(screen).sorted() == listOf("a.txt", "b.txt") }
        tap(rows(screen).getChildAt(0).findViewById(R.id.ibSelect))
        tap(rows(screen).getChildAt(1).findViewById(R.id.ibSelect))
        // The NAS folder picker's answer, as DiskToSelectActivity posts it.
        File(nasRoot, "from-drive").mkdirs()
        LiveEventBus.get<EventFromDiskPathData>("tag_from_disk_path_data")
            .post(EventFromDiskPathData("", "/from-drive", "/", "NAS"))
        shadowOf(Looper.getMainLooper()).idle()
        tap(screen.findViewById(R.id.btnDownload))
        waitFor("files on the NAS") {
            File(nasRoot, "from-drive/a.txt").length() == 11L && File(nasRoot, "from-drive/b.txt").length() == 22L
        }
    }

    @Test
    fun j89UploadANasFileToADriveFolderMadeInTheApp() {
        File(nasRoot, "up").mkdirs()
        File(nasRoot, "up/report.txt").writeText("quarterly")
        // Opening the drive keeps its token for the upload screens, as after J87.
        val drive = openDrive("tok89")
        NetworkSelectActivity.launchActivity(drive, "tok89", "/")
        val picker = Robolectric.buildActivity(NetworkSelectActivity::class.java, waitForStarted(NetworkSelectActivity::class.java))
            .setup().get()
        val folders = ViewModelProvider(picker).get(NetworkSelectViewModel::class.java)
        var made: String? = null
        var exists = false
        folders.mCreateDirResult.observeForever { made = it }
        folders.mFileExist.observeForever { exists = it }
        folders.createDirFile("tok89", "/", "inbox")
        waitFor("new drive folder") { made == "/inbox" }
        // A folder name that exists is refused.
        folders.createDirFile("tok89", "/", "inbox")
        waitFor("name refused") { exists }

        DiskToUploadActivity.launchActivity(picker, "", "/up", "NAS")
        val upload = Robolectric.buildActivity(DiskToUploadActivity::class.java, waitForStarted(DiskToUploadActivity::class.java))
            .setup().get()
        waitFor("NAS files") { names(upload) == listOf("report.txt") }
        tap(rows(upload).getChildAt(0).findViewById(R.id.ibSelect))
        LiveEventBus.get<EventSelectedNetworkPath>("tag_selected_network_path").post(EventSelectedNetworkPath("/inbox"))
        shadowOf(Looper.getMainLooper()).idle()
        tap(upload.findViewById(R.id.btnDownload))
        waitFor("file on the drive") { StandIns.drive().get("tok89", "/inbox/report.txt")?.getLongValue("size") == 9L }
    }

    @Test
    fun j90TheTaskListShowsFinishedDownloads() {
        StandIns.drive().put("tok90", "/c.txt", false, 5)
        val screen = openDrive("tok90")
        waitFor("drive root") { names(screen) == listOf("c.txt") }
        tap(rows(screen).getChildAt(0).findViewById(R.id.ibSelect))
        LiveEventBus.get<EventFromDiskPathData>("tag_from_disk_path_data").post(EventFromDiskPathData("", "/", "/", "NAS"))
        shadowOf(Looper.getMainLooper()).idle()
        tap(screen.findViewById(R.id.btnDownload))
        waitFor("download") { File(nasRoot, "c.txt").exists() }

        val tasks = Robolectric.buildActivity(NetworkTaskActivity::class.java).setup().get()
        waitFor("finished task listed") {
            tasks.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { page ->
                page.view?.findViewById<RecyclerView>(R.id.rvContent)?.let { rv ->
                    (0 until rv.childCount).any { rv.getChildAt(it).findViewById<TextView>(R.id.tvName)?.text == "c.txt" }
                } == true
            }
        }
    }

    @Test
    fun j91LogOutOfTheDriveReturnsToAuthorisation() {
        val screen = openDrive("tok91")
        waitFor("drive opened") { rows(screen).adapter != null }
        tap(screen.findViewById(R.id.ibTopIconRight))
        confirmDialog()
        assertEquals("dev-tok91", waitForStarted(LoginBaiDuActivity::class.java).getStringExtra(LoginBaiDuActivity.DEVICE_ID))
    }

    @Test
    fun anExpiredDriveTokenLeadsBackToAuthorisation() {
        // The drive answers an empty token with errno -6, its expired-token code.
        openDrive("")
        confirmDialog()
        val login = waitForStarted(LoginBaiDuActivity::class.java)
        assertEquals("dev-", login.getStringExtra(LoginBaiDuActivity.DEVICE_ID))
    }
}
