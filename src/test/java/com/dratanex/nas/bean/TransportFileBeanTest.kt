/*
 * Checks how TransportFileBean sorts: by status first, with running before waiting before failed
 * before finished, then newest first within a status, where finished files go by finishDate. The
 * bean helper wraps a Progress that has only name, status and dates set.
 */
package com.dratanex.nas.bean

import com.lzy.okgo.model.Progress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransportFileBeanTest {

    private fun bean(name: String, status: Int, date: Long, finishDate: Long = 0L) =
        TransportFileBean(Progress().apply {
            fileName = name
            this.status = status
            this.date = date
            this.finishDate = finishDate
        })

    @Test
    fun transferListOrdersByStatusThenNewestFirst() {
        // oldDone has the larger date but the smaller finishDate, so newDone coming first shows
        // that finished files are ordered by finishDate.
        val beans = listOf(
            bean("oldDone", Progress.FINISH, date = 9, finishDate = 10),
            bean("failed", Progress.ERROR, date = 1),
            bean("olderWaiting", Progress.WAITING, date = 2),
            bean("newDone", Progress.FINISH, date = 1, finishDate = 20),
            bean("running", Progress.LOADING, date = 1),
            bean("newerWaiting", Progress.WAITING, date = 3),
        ).sorted()

        assertEquals(
            listOf("running", "newerWaiting", "olderWaiting", "failed", "newDone", "oldDone"),
            beans.map { it.fileName })

        // A plain file reads the live status, so a later change of its progress moves it.
        val live = beans.last()
        live.progress.status = Progress.LOADING
        assertEquals(Progress.LOADING, live.taskStatus)
    }
}
