/*
 * Checks under Robolectric that a task and a progress row saved through the Room DAOs come back
 * with the same sizes, note and status after the database is closed and a new singleton is opened
 * from storage.
 */
package com.lzy.okserver.roomdb

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lzy.okgo.OkGo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomOkDataBaseTest {

    @Before
    fun setUp() {
        // Runs before each test so that OkGo holds the application context before
        // RoomOkDataBase.getInstance is first called.
        OkGo.getInstance().init(ApplicationProvider.getApplicationContext<Application>())
    }

    @Test
    fun taskWithProgressSurvivesReopen() {
        val db = RoomOkDataBase.getInstance()
        val task = RoomOkTask("t1", "owner", false, "a.jpg", "/sdcard/a.jpg", "/nas/a.jpg", "disk1")
        task.taskType = RoomOkTaskType.HTTP_UPLOAD
        task.taskKindClass = RoomOkTaskKind.SINGLE
        task.childTaskId = "t1"
        task.totalSize = 1000
        task.currentSize = 400
        task.extra1 = "note"
        db.roomOkTaskDao.save(task)
        val progress = RoomProgress("p1", "t1", false, "a.jpg", "disk1", "/sdcard/a.jpg", "/nas/a.jpg")
        progress.totalSize = 1000
        progress.currentSize = 400
        progress.status = RoomProgress.PAUSE
        db.roomProgressDao.save(progress)

        db.close()
        // Clearing the static field makes getInstance open a new database instead of handing back
        // the closed one, and assertNotSame checks that this happened.
        RoomOkDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val reopened = RoomOkDataBase.getInstance()
        assertNotSame(db, reopened)

        val tasks = reopened.roomOkTaskDao.queryAllRoomOkTasks("owner", RoomOkTaskType.HTTP_UPLOAD)
        assertEquals(1, tasks.size)
        assertEquals(400L, tasks[0].mRoomOkTask.currentSize)
        assertEquals("note", tasks[0].mRoomOkTask.extra1)
        // The task query attaches the progress rows to each task; only p1 was saved, so the list
        // holds exactly one.
        assertEquals(1, tasks[0].mProgressList.size)
        assertEquals(400L, tasks[0].mProgressList[0].currentSize)
        assertEquals(RoomProgress.PAUSE, reopened.roomProgressDao.queryByTag("p1")!!.status)
    }
}
