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
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Locale

/**
 * J85 offline tasks through the task screen against the NAS stand-in: pause, resume and delete a
 * running task; J86 the offline download folder lists what the tasks fetched.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineTasksJobTest {

    companion object {
        private lateinit var nasRoot: File

        @JvmStatic
        @BeforeClass
        fun start() {
            nasRoot = startStandIns("offline-nas")
        }

        @JvmStatic
        @AfterClass
        fun stop() = stopStandIns()
    }

    private fun serverTasks(): List<OfflineTaskInfoBean> =
        call<OfflineTaskInfoResponse> { DratanexNasClient.FILE.getOfflineDownloadTaskList(it) }!!.list

    private fun View.findText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findText(text) } }

    @Test
    fun aRunningTaskPausesResumesAndIsDeleted() {
        attachToNas()
        val task = AddOfflineDownloadTask().apply {
            type = 1
            uuid = "disk-" + StandIns.NAS_SN.lowercase(Locale.ROOT)
            path = "/Download"
            uri = "http://downloads.example/archive.zip"
        }
        call<Any> { DratanexNasClient.FILE.addOfflineDownloadTask(task, it) }

        val screen = open(OfflineTaskActivity::class.java)
        val page = screen.supportFragmentManager.fragments.filterIsInstance<OfflineDownloadingFragment>()
            .first { it.arguments?.getString("actionTag") == "1" }
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as OfflineTaskAdapter
        fun progress() = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_progress)

        waitFor("a running row") { adapter.data.firstOrNull()?.status == 4 }
        progress().tap()
        waitFor("the row paused") { adapter.data.firstOrNull()?.status == 64 && serverTasks()[0].status == 64 }
        progress().tap()
        waitFor("the task resumed") { serverTasks()[0].status != 64 }

        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        ShadowDialog.getLatestDialog().window!!.decorView.findText("删除")!!.tap()
        waitFor("the task deleted") { serverTasks().isEmpty() }
    }

    @Test
    fun theDownloadFolderListsWhatWasFetched() {
        attachToNas()
        File(nasRoot, "Download").mkdirs()
        File(nasRoot, "Download/film.mkv").writeText("http://downloads.example/film.mkv\n")

        val host = open(FuzzySearchActivity::class.java)
        SearchUtil.execFunctionJump(host, host, ItemBean("offline", R.mipmap.icon_ui3_offlinedownload), false,
            {}, {}, {}, {}, {}, {}, {})
        val folder = open(NewFileActivity::class.java, waitForStarted(NewFileActivity::class.java))
        fun names() = folder.fileAdapter.mDataList.mapNotNull {
            ((it as? DisplayListItem)?.hybridFileEntity ?: (it as? DisplayGridItem)?.hybridFileEntity)?.fileName
        }
        waitFor("the fetched file") { "film.mkv" in names() }
    }
}
