package com.dratanex.nas.ui.activity.offline_download

import android.content.Intent
import android.view.View
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.server.OfflineTaskInfoResponse
import com.dratanex.nas.R
import com.dratanex.nas.entity.PathResultEntity
import com.dratanex.nas.ui.activity.diskselect.DiskSelectActivity
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.attachToNas
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.call
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.type
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.ui.activity.encryption_space.StandInsTest
import com.dratanex.stub.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/**
 * J84 adding offline downloads through the add screen against the NAS stand-in, and the rules it
 * rests on: confirming needs a NAS folder, a plain link that is not a URL is refused, a magnet link
 * switches the task's type.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineAddJobTest : StandInsTest() {

    /** Opens the add screen, types the link and picks the NAS's Download folder as the destination. */
    private fun addScreen(link: String): OfflineDownloadActivity {
        val add = open(OfflineDownloadActivity::class.java)
        add.type(R.id.edt_url, link)
        assertFalse(add.requireViewById<View>(R.id.btn_confirm).isEnabled)
        add.tap(R.id.tv_remote_path)
        val folder = PathResultEntity("/Download", "disk-" + StandIns.NAS_SN.lowercase(Locale.ROOT))
        shadowOf(add).receiveResult(waitForStarted(DiskSelectActivity::class.java), 136, Intent().putExtra("path", folder))
        assertTrue(add.requireViewById<View>(R.id.btn_confirm).isEnabled)
        return add
    }

    @Test
    fun linksGoToTheChosenFolderAsUrlOrMagnetTasks() {
        attachToNas()
        val magnet = "magnet:?xt=urn:btih:" + "0123456789abcdef".repeat(2) + "01234567"

        val add = addScreen("not a link")
        add.tap(R.id.btn_confirm)
        assertEquals("请输入有效的Url链接", ShadowToast.getTextOfLatestToast())
        add.type(R.id.edt_url, magnet)
        add.tap(R.id.btn_confirm)
        waitFor("magnet task added") { add.isFinishing }

        val second = addScreen("http://downloads.example/film.mkv")
        second.tap(R.id.btn_confirm)
        waitFor("link task added") { second.isFinishing }

        val tasks = call<OfflineTaskInfoResponse> { DratanexNasClient.FILE.getOfflineDownloadTaskList(it) }!!.list
        assertEquals(listOf(8, 1), tasks.map { it.fileType })
    }
}
