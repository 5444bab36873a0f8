package com.dratanex.nas.ui.activity.backup

import android.content.Intent
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.SwitchModeResponse
import com.dratanex.business_app.apprequest.SwitchModeRequest
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.task.TransportHelper
import com.dratanex.nas.ui.activity.backup.select_path.SelectBackupPathActivity
import com.dratanex.nas.ui.activity.backup_list.BackupTaskListActivity
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.app
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.attachToNas
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.onNetwork
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.call
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.resetTransfers
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.row
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.startStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.stopStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.ui.activity.file_manager.NewFileActivity
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import com.dratanex.nas.ui.activity.main.fragment.file.adapter.DisplayGridItem
import com.dratanex.nas.ui.activity.main.fragment.file.adapter.DisplayListItem
import com.dratanex.nas.utils.DeviceStatusManager
import com.dratanex.stub.StandIns
import com.hjq.bar.TitleBar
import com.lzy.okserver.Transfer
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J68 phone backup through its screens: automatic backup on in PhoneBackupActivity, a phone folder
 * added, its files arrive on the NAS, NewFileActivity's BACKUP mode lists them and its task button
 * opens BackupTaskListActivity, which lists the finished backup tasks. Then the rules the backup
 * waits on: a low battery (when the user asked for that) and a NAS without a usable disk.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneBackupJobsTest {

    companion object {
        private lateinit var root: File

        @JvmStatic
        @BeforeClass
        fun start() {
            root = startStandIns("backup-nas")
        }

        @JvmStatic
        @AfterClass
        fun stop() = stopStandIns()
    }

    /** Connected to the NAS over Wi-Fi, as the app is after choosing it. */
    @Before
    fun session() {
        attachToNas()
        onNetwork(ConnectivityManager.TYPE_WIFI)
        DeviceStatusManager.getInstance().changeDeviceSuccess()
        TransportHelper.resetAndRestoreAllTasks()
    }

    @After
    fun tearDown() {
        resetTransfers()
        File(root, "Backup").deleteRecursively()
    }

    /** A folder on the phone with two files. */
    private fun phoneFolder(): File {
        val dcim = File(Environment.getExternalStorageDirectory(), "DCIM").apply { mkdirs() }
        File(dcim, "a.jpg").writeBytes(ByteArray(3000) { it.toByte() })
        File(dcim, "b.txt").writeText("phone notes")
        return dcim
    }

    /** The backed-up files on the NAS, by name. */
    private fun onNas(): Map<String, ByteArray> =
        File(root, "Backup").walk().filter { it.isFile }.associate { it.name to it.readBytes() }

    /** Adds a phone folder as the screen does once the folder chooser answers with it. */
    private fun PhoneBackupActivity.addFolder(folder: File) {
        binding.rlAddFolder.performClick()
        val chooser = waitForStarted(SelectBackupPathActivity::class.java)
        shadowOf(this).receiveResult(chooser, 999,
            Intent().putStringArrayListExtra("pathResultList", arrayListOf(folder.absolutePath)))
    }

    private fun sendBattery(level: Int) = app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100))

    private fun NewFileActivity.entries(): List<HybridFileEntity> = fileAdapter.mDataList.mapNotNull {
        (it as? DisplayListItem)?.hybridFileEntity ?: (it as? DisplayGridItem)?.hybridFileEntity
    }

    private fun NewFileActivity.names(): Set<String> = entries().map { it.fileName }.toSet()

    /** The list's first row once it shows this name: the list lays its rows out a frame after its data changes. */
    private fun RecyclerView.firstRowShowing(name: String): View {
        waitFor("the row of $name") { findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvName)?.text?.toString() == name }
        return findViewHolderForAdapterPosition(0)!!.itemView
    }

    /** How many of the folder's files the backup engine has listed. */
    private fun listed(): Int {
        val count = AtomicInteger(-1) // answered on the engine's thread
        Transfer.instance.backupManager.getAllChildTasks { count.set(it.size) }
        waitFor("the backup's tasks") { count.get() >= 0 }
        return count.get()
    }

    @Test
    fun autoBackupSendsAPhoneFolderToTheNasWhereTheBackupFilesShowIt() {
        val dcim = phoneFolder()
        val screen = open(PhoneBackupActivity::class.java)
        screen.binding.sbtnAuto.performClick()
        waitFor("the NAS disk as the backup path") { screen.binding.tvBackupDiskPathName.text.toString() != "请选择" }
        screen.addFolder(dcim)
        waitFor("the files on the NAS") { onNas().keys == setOf("a.jpg", "b.txt") }
        assertEquals("phone notes", String(onNas()["b.txt"]!!))
        waitFor("the backup done") { screen.binding.tvBackupStatus.text.toString() == "备份完成" }

        NewFileActivity.launchActivity(screen, "", "/", "备份", StartFlag.BACKUP)
        val files = open(NewFileActivity::class.java, waitForStarted(NewFileActivity::class.java))
        waitFor("this phone's backup folder") { files.names().size == 1 }
        val list = files.requireViewById<RecyclerView>(R.id.rvRefresh)
        // down this phone's folder, which holds the folder's path on the phone, to the backed-up files
        val backup = File(root, "Backup")
        val route = backup.walk().first { it.name == "a.jpg" }.parentFile.relativeTo(backup).invariantSeparatorsPath.split('/')
        var depth = 0
        while (files.names() != setOf("a.jpg", "b.txt")) {
            val folder = files.entries().single { it.fileName == route[depth] }
            depth++
            list.firstRowShowing(folder.fileName).findViewById<View>(R.id.clFile).tap()
            waitFor("the files in ${folder.fileName}") {
                files.entries().isNotEmpty() && files.entries().all { it.f_name.startsWith(folder.f_name + "/") }
            }
        }
        files.tap(R.id.tvTopLeft)
        val tasks = open(BackupTaskListActivity::class.java, waitForStarted(BackupTaskListActivity::class.java))
        assertEquals("任务列表", tasks.requireViewById<TitleBar>(R.id.titleBar).title.toString())
        val rows = tasks.requireViewById<RecyclerView>(R.id.recyclerView)
        val shown = (0..1).associate { i -> rows.row(i).let {
            it.findViewById<TextView>(R.id.tv_file_name).text.toString() to it.findViewById<TextView>(R.id.tv_progress).text.toString() } }
        assertEquals(setOf("a.jpg", "b.txt"), shown.keys)
        assertTrue("finished tasks show their total: $shown", shown.values.all { it.startsWith("共") })
    }

    @Test
    fun theOpenTaskListShowsWaitingFilesFinishedOnceTheBackupRuns() {
        sendBattery(10)
        val screen = open(PhoneBackupActivity::class.java)
        screen.binding.sbtnAuto.performClick()
        waitFor("the NAS disk as the backup path") { screen.binding.tvBackupDiskPathName.text.toString() != "请选择" }
        screen.binding.sbtnBackupLowBattery.tap()
        screen.addFolder(phoneFolder())
        waitFor("the folder's files listed") { listed() == 2 }
        NewFileActivity.launchActivity(screen, "", "/", "备份", StartFlag.BACKUP)
        open(NewFileActivity::class.java, waitForStarted(NewFileActivity::class.java)).tap(R.id.tvTopLeft)
        val rows = open(BackupTaskListActivity::class.java, waitForStarted(BackupTaskListActivity::class.java))
            .requireViewById<RecyclerView>(R.id.recyclerView)
        val progress = { (0..1).map { rows.row(it).findViewById<TextView>(R.id.tv_progress).text.toString() } }
        assertTrue("waiting files show no total: ${progress()}", progress().none { it.startsWith("共") })

        sendBattery(80)
        waitFor("both rows finished on the open list") { progress().all { it.startsWith("共") } }
    }

    @Test
    fun backupWaitsOnALowBatteryWhenAskedAndOnANasWithoutAUsableDisk() {
        StandIns.nas().plugDisk(null) // the NAS's disk is new and not initialised
        sendBattery(10)
        val screen = open(PhoneBackupActivity::class.java)
        val status = screen.binding.tvBackupStatus
        screen.binding.sbtnAuto.performClick()
        waitFor("no disk to back up to") { status.text.toString() == "备份路径未选择" }
        screen.binding.sbtnBackupLowBattery.tap()
        waitFor("the low battery") { status.text.toString() == "电量不足，备份暂停" }
        screen.addFolder(phoneFolder())
        waitFor("the folder's files listed") { listed() == 2 }

        sendBattery(80)
        waitFor("the battery charged, still no disk") { status.text.toString() == "备份路径未选择" }
        assertTrue(onNas().isEmpty())

        // the disk initialised (the NAS's storage mode switch), then chosen as the backup path
        call<SwitchModeResponse> { DratanexNasClient.FILE.switchMode(SwitchModeRequest().apply { mode = 1; force = 1 }, it) }
        screen.binding.rlBackupDiskPath.tap()
        waitFor("the files on the NAS") { onNas().keys == setOf("a.jpg", "b.txt") }
        // the engine records the files done after they land: a test ending before leaves them to the next test's list
        waitFor("the backup done") { status.text.toString() == "备份完成" }
    }
}
