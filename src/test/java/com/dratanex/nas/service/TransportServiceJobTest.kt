/*
 * Exercises TransportService against the Transfer task store. While no file task is unfinished,
 * startService starts nothing; once a download task is added and left waiting, it sends a start
 * intent, and the service built from that intent shows a notification counting the task. setUp
 * initialises ContextUtils, Hawk and Transfer in that order and restores tasks for one user and
 * device prefix. It also turns off canTransportTask so that added tasks wait instead of running,
 * and tearDown resets the transfer state with resetTransfers. A second test checks that the stop
 * action makes the service stop itself.
 */
package com.dratanex.nas.service

import android.app.Application
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.resetTransfers
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dratanex.base.utils.ContextUtils
import com.dratanex.nas.task.TransportManager
import com.dratanex.nas.ui.activity.encryption_space.StandInsTest
import com.lzy.okgo.utils.MD5Util
import com.lzy.okserver.Transfer
import com.lzy.okserver.roomdb.RoomOkTask
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import com.lzy.okserver.roomdb.RoomOkTaskKind
import com.lzy.okserver.roomdb.RoomOkTaskType
import com.lzy.okserver.roomdb.RoomProgress
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * J66, background transfers: the service starts only while a file or backup task is unfinished,
 * and its notification counts them. Transfers are not allowed here (as on mobile data without
 * permission), so the task waits and stays unfinished.
 */
@RunWith(RobolectricTestRunner::class)
class TransportServiceJobTest : StandInsTest() {

    /**
     * Read fresh from ApplicationProvider on each use, so it is always the current test's
     * application.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        ContextUtils.init(app)
        Hawk.init(app).build()
        Transfer.instance.initTasks(app)
        // The first argument is the same user&device prefix that the task tag below starts with.
        Transfer.instance.restoreTasks("1001&SN0001", "http://127.0.0.2:1")
        // With transports disallowed, an added task waits instead of downloading, so it stays
        // counted as unfinished.
        Transfer.instance.canTransportTask = false
    }

    @After
    fun tearDown() = resetTransfers()

    @Test
    fun serviceRunsOnlyWithUnfinishedTasksAndItsNotificationCountsThem() {
        TransportService.startService(app)
        // No task is unfinished yet, so startService must not start the service.
        assertNull(shadowOf(app).nextStartedService)

        val from = "/Movies/clip.mp4"
        val to = File(app.filesDir, "clip.mp4").absolutePath
        // The tag joins the prefix, remote path and local path with '&'. childTaskId is the MD5 of
        // the tag, and the progress id is the MD5 of the tag with '&file' appended.
        val tag = "1001&SN0001&$from&$to"
        val task = RoomOkTask(tag, "1001&SN0001", false, "clip.mp4", from, to, "")
        task.taskType = RoomOkTaskType.HTTP_DOWNLOAD
        task.taskKindClass = RoomOkTaskKind.SINGLE
        task.childTaskId = MD5Util.GetMD5Code(tag)
        val progress = RoomProgress(MD5Util.GetMD5Code("$tag&file"), task.childTaskId, false, "clip.mp4", "", from)
        Transfer.instance.downloadManager.addTask(RoomOkTaskAndProgress(task, arrayListOf(progress)))
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, idling the main looper 100 ms per round, until entry 0 of
        // unfinishedFileTaskCount reads 1. The assertion fails the test if the task never gets
        // there.
        while (TransportManager.getInstance().unfinishedFileTaskCount[0] != 1) {
            assertTrue("the task never waited", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        TransportService.startService(app)
        val intent = shadowOf(app).nextStartedService
        assertEquals(TransportService.ACTION_START_SERVICE, intent.action)
        // Robolectric records started services without running them, so the service is built from
        // the captured intent and its start command is run directly.
        Robolectric.buildService(TransportService::class.java, intent).create().startCommand(0, 1)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java))
            .getNotification(TransportService.TRANSPORT_NOTIFICATION_ID)
        // The title must be the exact text the service builds for one unfinished task.
        assertEquals("1个任务正在进行", shadowOf(shown).contentTitle.toString())
        assertTrue(TransportService.running)
    }

    @Test
    fun aStopIntentStopsTheService() {
        val intent = Intent(app, TransportService::class.java).setAction(TransportService.ACTION_STOP_SERVICE)
        // Runs create and the start command on the stop intent; isStoppedBySelf is true only if
        // the service stopped itself.
        val service = Robolectric.buildService(TransportService::class.java, intent).create().startCommand(0, 1).get()
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
