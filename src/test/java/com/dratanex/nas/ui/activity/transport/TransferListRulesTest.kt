package com.dratanex.nas.ui.activity.transport

import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dratanex.nas.R
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.task.TransportHelper
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.app
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.attachToNas
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.onNetwork
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.resetTransfers
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.row
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.startStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.stopStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.transport.download.DownloadFinishFragment
import com.dratanex.nas.ui.activity.transport.download.DownloadRunningFragment
import com.dratanex.nas.ui.activity.transport.download.TransportDownloadTaskFragment
import com.dratanex.nas.utils.DeviceStatusManager
import com.dratanex.nas.utils.thread.DevThreadManager
import com.dratanex.stub.StandIns
import com.lzy.okserver.Transfer
import com.lzy.okserver.TransferConfig
import com.lzy.okserver.roomdb.RoomOkTask
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The transfer list's rules for downloads: on mobile data without the user's permission a
 * download waits (the app, coming to the foreground, pauses all tasks for want of a network) and its row
 * says so, and starting it by hand sends the user to the traffic settings; clearing the finished list
 * leaves the waiting download.
 */
@RunWith(RobolectricTestRunner::class)
class TransferListRulesTest {

    companion object {
        private lateinit var root: File

        @JvmStatic
        @BeforeClass
        fun start() {
            root = startStandIns("transfer-rules-nas")
        }

        @JvmStatic
        @AfterClass
        fun stop() = stopStandIns()
    }

    private val disk get() = "disk-" + StandIns.NAS_SN.lowercase()
    private val downloads get() = File(TransferConfig.instance.downloadFolders)

    @Before
    fun session() {
        attachToNas()
        // The phone is on mobile data.
        onNetwork(ConnectivityManager.TYPE_MOBILE)
    }

    @After
    fun tearDown() = resetTransfers()

    /** Connects to the NAS as the app does after choosing it: device status, then the task restore. */
    private fun connect(mobileDataAllowed: Boolean) {
        TransportHelper.setMobileNetworkTaskSetting(mobileDataAllowed)
        DeviceStatusManager.getInstance().changeDeviceSuccess()
        TransportHelper.resetAndRestoreAllTasks()
    }

    private fun download(name: String, text: String) {
        File(root, name).writeText(text)
        val file = HybridFileEntity().apply { uuid = disk; f_name = "/$name"; fileName = name; size = text.length.toLong() }
        TransportHelper.addMultiDownloadTask(listOf(file), false, null) {}
    }

    /** The download tab of the transfer list, opened as the app opens it, with its three lists. */
    private fun openDownloadList(): TransportDownloadTaskFragment {
        val intent = Intent(app, TransportActivity::class.java).putExtra(TransportActivity.EXTRA_TAB_POSITION, 1)
        val screen = open(TransportActivity::class.java, intent)
        return screen.supportFragmentManager.fragments.filterIsInstance<TransportDownloadTaskFragment>().first()
    }

    private inline fun <reified T> TransportDownloadTaskFragment.list(): View =
        childFragmentManager.fragments.first { it is T }.requireView()

    /** The status line of the only row of the running list, once it reads what is awaited. */
    private fun View.waitingRowSays(status: String) {
        val rows = requireViewById<RecyclerView>(R.id.rv_content)
        waitFor("a waiting row saying $status") {
            val row = rows.findViewHolderForAdapterPosition(0)?.itemView
            (rows.adapter as BaseQuickAdapter<*, *>).data.size == 1 &&
                row?.findViewById<TextView>(R.id.tv_status)?.text.toString() == status
        }
    }

    private fun dialogSaying(message: String): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
        it.isShowing && it.findViewById<TextView>(R.id.tvMessage)?.text?.toString() == message
    }

    @Test
    fun aDownloadOnMobileDataWithoutPermissionWaitsAndSaysSo() {
        connect(mobileDataAllowed = false)
        download("movie.txt", "a long movie")
        val running = openDownloadList().list<DownloadRunningFragment>()
        running.waitingRowSays("等待网络")
        // Starting it by hand sends the user to the traffic settings instead.
        running.requireViewById<RecyclerView>(R.id.rv_content).row(0).findViewById<View>(R.id.iv_task_action).tap()
        waitFor("the traffic prompt") { dialogSaying("请在“流量设置”中允许手机流量下进行任务") != null }
        repeat(10) { // time enough for a download that was started after all to land
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        assertFalse(File(downloads, "movie.txt").exists())
        running.waitingRowSays("等待网络")
    }

    @Test
    fun clearingFinishedDownloadsLeavesTheWaitingOne() {
        connect(mobileDataAllowed = true)
        // The connection starts all tasks a second later on this thread: that start must not meet the
        // download added once mobile data is no longer allowed.
        val startedAll = CountDownLatch(1)
        DevThreadManager.getInstance(1).schedule({ startedAll.countDown() }, 1000L, TimeUnit.MILLISECONDS)
        download("done.txt", "done")
        val finishedCount = AtomicInteger()
        waitFor("the first download") {
            Transfer.instance.downloadManager.getTaskCountByState(RoomOkTask.FINISH) { finishedCount.set(it) }
            finishedCount.get() == 1 && startedAll.count == 0L
        }
        connect(mobileDataAllowed = false)
        download("later.txt", "for later")
        val tab = openDownloadList()
        tab.requireView().findViewById<ViewPager>(R.id.vp_content).currentItem = 1
        val finished = tab.list<DownloadFinishFragment>()
        waitFor("the finished count") { finished.requireViewById<TextView>(R.id.tv_total_count).text.toString() == "已完成（1）" }

        finished.findViewById<View>(R.id.tv_all_start_clear).tap()
        waitFor("the clear prompt") { dialogSaying("将会清空该任务列表但不会删除文件") != null }
        dialogSaying("将会清空该任务列表但不会删除文件")!!.findViewById<View>(R.id.tvLeft).tap()

        waitFor("the finished list emptied") { finished.requireViewById<View>(R.id.rl_header).visibility == View.GONE }
        assertTrue((finished.requireViewById<RecyclerView>(R.id.rv_content).adapter as BaseQuickAdapter<*, *>).data.isEmpty())
        assertTrue(File(downloads, "done.txt").exists())
        tab.list<DownloadRunningFragment>().waitingRowSays("等待网络")
        assertFalse(File(downloads, "later.txt").exists())
    }
}
