/*
 * Tests offline download tasks against a NAS server started once for the class, together with
 * local HTTP servers that the test runs itself. `served` starts a server that sends a byte array
 * in 1 KB chunks, with a pause after each chunk, and honours a starting `Range`; `addTask` then
 * asks the NAS to fetch that address into a folder. The first test controls a slow task through
 * the task screen and confirms each step against the NAS's own task list from `serverTasks`. The
 * second test waits for a quick task to finish, compares the stored file byte for byte, and then
 * opens the offline folder the way the search screen's shortcut does. Every server is kept in
 * `servers` and stopped in `stop` before the NAS.
 */
package com.dratanex.nas.ui.activity.offline_download

import android.view.View
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.startStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.stopStandIns
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.server.OfflineTaskInfoBean
import com.dratanex.business_app.appmodel.server.OfflineTaskInfoResponse
import com.dratanex.business_app.apprequest.server.AddOfflineDownloadTask
import com.dratanex.nas.R
import com.dratanex.nas.bean.ItemBean
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.attachToNas
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.call
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.ui.activity.file_manager.NewFileActivity
import com.dratanex.nas.ui.activity.main.fragment.file.adapter.DisplayGridItem
import com.dratanex.nas.ui.activity.main.fragment.file.adapter.DisplayListItem
import com.dratanex.nas.ui.activity.search.FuzzySearchActivity
import com.dratanex.nas.ui.activity.search.util.SearchUtil
import com.dratanex.stub.StandIns
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.InetSocketAddress
import java.util.Locale

/**
 * J85 offline tasks through the task screen against the NAS stand-in: pause, resume and delete a
 * running task; J86 the offline download folder lists what the tasks fetched. The addresses are a
 * web server on this machine that the test plays, sending its file 1 KB at a time.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineTasksJobTest {

    companion object {
        private lateinit var nasRoot: File
        /**
         * Servers started by any test stay up until the class ends, so a task that is still
         * running never loses its source mid-test.
         */
        private val servers = mutableListOf<HttpServer>()

        @JvmStatic
        @BeforeClass
        fun start() {
            nasRoot = startStandIns("offline-nas")
        }

        @JvmStatic
        @AfterClass
        fun stop() {
            servers.forEach { it.stop(0) }
            stopStandIns()
        }

        /** An http address on this machine serving body as film.mkv, a pause of pauseMs after each 1 KB (Range honoured). */
        fun served(body: ByteArray, pauseMs: Long): String {
            // Port 0 lets the system pick a free port, which is read back when the address is
            // built.
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            server.createContext("/") { ex ->
                val from = ex.requestHeaders.getFirst("Range")?.substringAfter("bytes=")?.substringBefore('-')?.toIntOrNull() ?: 0
                ex.responseHeaders.add("Content-Range", "bytes $from-${body.size - 1}/${body.size}")
                // For a 64 KB body and a start of 2048, this sends status 206, a length of 63488
                // and "bytes 2048-65535/65536".
                ex.sendResponseHeaders(if (from > 0) 206 else 200, (body.size - from).toLong())
                ex.responseBody.use { out ->
                    for (i in from until body.size step 1024) {
                        out.write(body, i, minOf(1024, body.size - i))
                        out.flush()
                        Thread.sleep(pauseMs)
                    }
                }
            }
            server.start()
            servers += server
            return "http://127.0.0.1:${server.address.port}/film.mkv"
        }
    }

    private fun addTask(folder: String, address: String) {
        val task = AddOfflineDownloadTask().apply {
            type = 1
            // `Locale.ROOT` keeps the lowercased serial the same whatever the default locale is.
            uuid = "disk-" + StandIns.NAS_SN.lowercase(Locale.ROOT)
            path = folder
            uri = address
        }
        // Only completion matters here; the result is ignored.
        call<Any> { DratanexNasClient.FILE.addOfflineDownloadTask(task, it) }
    }

    private fun serverTasks(): List<OfflineTaskInfoBean> =
        call<OfflineTaskInfoResponse> { DratanexNasClient.FILE.getOfflineDownloadTaskList(it) }!!.list

    /**
     * A depth-first search that returns the first `TextView` whose whole text equals `text`, or
     * null when none matches.
     */
    private fun View.findText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findText(text) } }

    @Test
    fun aRunningTaskPausesResumesAndIsDeleted() {
        attachToNas()
        // 64 chunks with a 100 ms pause each take about 6.4 seconds, which leaves time to pause
        // the task before it ends.
        addTask("/Download", served(ByteArray(64 * 1024) { it.toByte() }, 100))

        val screen = open(OfflineTaskActivity::class.java)
        // The screen holds more than one downloading fragment; the one whose `actionTag` argument
        // is "1" is used, and `first` throws if none matches.
        val page = screen.supportFragmentManager.fragments.filterIsInstance<OfflineDownloadingFragment>()
            .first { it.arguments?.getString("actionTag") == "1" }
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as OfflineTaskAdapter
        // A function rather than a value, because the row's view holder can change as the list
        // rebinds.
        fun progress() = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_progress)

        waitFor("a running row") { adapter.data.firstOrNull()?.status == 4 }
        progress().tap()
        // The wait ends only when the row and the NAS agree, so the second tap is not made while
        // only the screen has changed.
        waitFor("the row paused") { adapter.data.firstOrNull()?.status == 64 && serverTasks()[0].status == 64 }
        progress().tap()
        waitFor("the task resumed") { serverTasks()[0].status != 64 }

        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // The delete action is found by its exact label inside the most recent dialog, which the
        // long press is expected to have opened.
        ShadowDialog.getLatestDialog().window!!.decorView.findText("删除")!!.tap()
        waitFor("the task deleted") { serverTasks().isEmpty() }
    }

    @Test
    fun theDownloadFolderListsWhatWasFetched() {
        attachToNas()
        // 3000 is not a multiple of 1024, so a short last chunk is included; the repeating 0 to 6
        // pattern makes lost or reordered bytes show up in the comparison.
        val film = ByteArray(3000) { (it % 7).toByte() }
        addTask("/Movies", served(film, 0))
        // The newest task in the NAS's list is taken to be the one just added.
        waitFor("the film fetched") { serverTasks().lastOrNull()?.status == 32 }
        assertEquals(film.size.toLong(), serverTasks().last().curr_size)
        // The NAS folder is read directly from disk, so the saved bytes are compared with what was
        // served.
        assertArrayEquals(film, File(nasRoot, "Movies/film.mkv").readBytes())

        val host = open(FuzzySearchActivity::class.java)
        // The "offline" item is passed with seven empty callbacks, so the jump itself must start
        // the folder screen.
        SearchUtil.execFunctionJump(host, host, ItemBean("offline", R.mipmap.icon_ui3_offlinedownload), false,
            {}, {}, {}, {}, {}, {}, {})
        val folder = open(NewFileActivity::class.java, waitForStarted(NewFileActivity::class.java))
        // Only list and grid items carry a file entry; items of any other kind, or without a file
        // name, are skipped.
        fun names() = folder.fileAdapter.mDataList.mapNotNull {
            ((it as? DisplayListItem)?.hybridFileEntity ?: (it as? DisplayGridItem)?.hybridFileEntity)?.fileName
        }
        waitFor("the fetched file") { "film.mkv" in names() }
    }
}
