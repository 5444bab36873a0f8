/*
 * Drives downloads and backups through TransportHelper and the transfer and backup screens against
 * a NAS started once for the class. The NAS root folder is kept so tests can lay files on it. Each
 * test attaches first and runs resetTransfers after, so task state does not carry into the next
 * test. The download tests allow mobile data and restore tasks before queueing, then wait on the
 * files in the download folder or on the finished list. The backup tests replace the saved backup
 * config with a fresh one before opening their screens.
 */
package com.dratanex.nas.ui.activity.transport

import android.content.Intent
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.resetTransfers
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.startStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.stopStandIns
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.task.TransportHelper
import com.dratanex.nas.ui.activity.backup.PhoneBackupActivity
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.app
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.attachToNas
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.row
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.ui.activity.transport.download.DownloadFinishFragment
import com.dratanex.nas.ui.activity.transport.download.TransportDownloadTaskFragment
import com.dratanex.nas.ui.activity.transport.foldertasks.FolderTaskDetailActivity
import com.dratanex.nas.ui.activity.wxbackup.WxPhoneBackupActivity
import com.dratanex.stub.StandIns
import com.dratanex.widget.SwitchButton
import com.lzy.okserver.Transfer
import com.lzy.okserver.TransferConfig
import com.lzy.okserver.backup.UserBackupConfig
import com.lzy.okserver.backup.WxBackupTypeConfig
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Transfer jobs against the NAS stand-in: J64 downloading a NAS file and a folder to the phone
 * (on mobile data once the user allows it), J65 a finished folder download in the transfer list opening
 * its detail with the folder's files, J69 a WeChat backup type switched on making its folder on the NAS and
 * being kept, J67 turning phone backup on without a disk, which takes the NAS's disk.
 */
@RunWith(RobolectricTestRunner::class)
class TransferJobsTest {

    companion object {
        private lateinit var root: File

        @JvmStatic
        @BeforeClass
        fun start() {
            root = startStandIns("transfer-nas")
        }

        @JvmStatic
        @AfterClass
        fun stop() = stopStandIns()
    }

    /**
     * The disk uuid is built from the NAS serial in lower case, and every download entity here
     * carries it.
     */
    private val disk get() = "disk-" + StandIns.NAS_SN.lowercase()

    @Before
    fun session() = attachToNas()

    @After
    fun tearDown() = resetTransfers()

    @Test
    fun aNasFileAndFolderAreDownloadedOnMobileDataOnceAllowed() {
        File(root, "docs").mkdirs()
        File(root, "docs/report.txt").writeText("yearly report")
        File(root, "Trip").mkdirs()
        // 2048 bytes, so the length check below shows the whole image arrived.
        File(root, "Trip/1.jpg").writeBytes(ByteArray(2048) { it.toByte() })
        // Allows tasks on mobile data before restoring them, so the queued downloads are not held
        // back by the network setting.
        TransportHelper.setMobileNetworkTaskSetting(true)
        TransportHelper.resetAndRestoreAllTasks()
        // size 13 is the length of "yearly report", the text written above.
        val file = HybridFileEntity().apply { uuid = disk; f_name = "/docs/report.txt"; fileName = "report.txt"; size = 13 }
        val folder = HybridFileEntity().apply { uuid = disk; f_name = "/Trip"; fileName = "Trip"; type = 1 }
        // One call queues both the file and the folder. The folder's contents are expected under
        // Trip/ in the download folder.
        TransportHelper.addMultiDownloadTask(listOf(file, folder), false, null) {}
        val into = File(TransferConfig.instance.downloadFolders)
        // Both lengths must match before the content check, so the read below never sees a partial
        // file.
        waitFor("the downloads") { File(into, "report.txt").length() == 13L && File(into, "Trip/1.jpg").length() == 2048L }
        assertEquals("yearly report", File(into, "report.txt").readText())
    }

    @Test
    fun theDownloadListOpensAFinishedFolderWithItsFiles() {
        File(root, "Album").mkdirs()
        File(root, "Album/a.jpg").writeText("first")
        File(root, "Album/b.jpg").writeText("second")
        TransportHelper.setMobileNetworkTaskSetting(true)
        TransportHelper.resetAndRestoreAllTasks()
        val folder = HybridFileEntity().apply { uuid = disk; f_name = "/Album"; fileName = "Album"; type = 1 }
        TransportHelper.addMultiDownloadTask(listOf(folder), false, null) {}
        val screen = open(TransportActivity::class.java, Intent(app, TransportActivity::class.java).putExtra(TransportActivity.EXTRA_TAB_POSITION, 1))
        val downloads = screen.supportFragmentManager.fragments.filterIsInstance<TransportDownloadTaskFragment>().first()
        // Page 1 of the inner pager holds the finished list.
        downloads.requireView().findViewById<ViewPager>(R.id.vp_content).currentItem = 1
        val finished = downloads.childFragmentManager.fragments.first { it is DownloadFinishFragment }.requireView()
        // The count text must show one finished item, so the two-file folder counts as a single
        // task.
        waitFor("the finished folder") { finished.requireViewById<TextView>(R.id.tv_total_count).text.toString() == "已完成（1）" }
        finished.requireViewById<RecyclerView>(R.id.rv_content).row(0).tap()
        val detail = open(FolderTaskDetailActivity::class.java, waitForStarted(FolderTaskDetailActivity::class.java))
        val files = detail.requireViewById<RecyclerView>(R.id.rv_content)
        waitFor("the folder's files") { files.adapter?.itemCount == 2 }
        // Each row becomes its name plus its progress text. They are compared as a set, so row
        // order does not matter.
        val rows = (0..1).map { files.row(it) }.map { "${it.findViewById<TextView>(R.id.tv_file_name).text} ${it.findViewById<TextView>(R.id.tv_progress).text}" }
        assertEquals(setOf("a.jpg 下载完成", "b.jpg 下载完成"), rows.toSet())
        // Both screens are closed before resetTransfers runs after the test.
        detail.finish()
        screen.finish()
    }

    @Test
    fun wechatTypeSwitchedOnMakesItsFolderAndIsKept() {
        // A fresh WeChat config clears any type left switched on by an earlier run.
        Transfer.instance.backupStateManager.wxBackupTypeConfig = WxBackupTypeConfig()
        val controller = Robolectric.buildActivity(WxPhoneBackupActivity::class.java).setup()
        // Switching on the first type makes the app ask the NAS to create that type's backup
        // folder.
        controller.get().requireViewById<RecyclerView>(R.id.rv_content).row(0).findViewById<SwitchButton>(R.id.sbtn).isChecked = true
        // backup/create makes it under the alias the app sends (the phone's WeChat source name)
        waitFor("the picture backup folder") { File(root, "Backup").listFiles()?.any { File(it, "图片").isDirectory } == true }
        // The first screen is torn down fully, so the new one must read the kept setting rather
        // than reuse a view.
        controller.pause().stop().destroy()
        val again = open(WxPhoneBackupActivity::class.java)
        assertTrue(again.requireViewById<RecyclerView>(R.id.rv_content).row(0).findViewById<SwitchButton>(R.id.sbtn).isChecked)
    }

    @Test
    fun autoBackupWithoutADiskTakesTheNasDisk() {
        // A fresh user config, so no backup disk is chosen and the label shows its empty prompt.
        Transfer.instance.backupStateManager.userConfig = UserBackupConfig()
        val screen = open(PhoneBackupActivity::class.java).binding
        assertEquals("请选择", screen.tvBackupDiskPathName.text.toString())
        screen.sbtnAuto.performClick()
        // Any text other than the prompt counts as the NAS disk having been taken.
        waitFor("the NAS disk as the backup path") { screen.tvBackupDiskPathName.text.toString() != "请选择" }
        // A second click switches auto backup off again.
        screen.sbtnAuto.performClick()
    }
}
