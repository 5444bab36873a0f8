/*
 * Runs Transfer's upload, download and backup managers end to end against a NasServer over a temp
 * directory. Traffic goes through Proxy, which forwards each call, records its path, query, Range
 * header and result code, and can corrupt the first multipart chunk or trickle response bodies.
 * setUp attaches a user directly to the NAS for a real api token, hands it to OkGo, and restores
 * tasks against the proxy URL before transfers are allowed. Tests wait on FINISH latches, Room
 * rows or waitFor polling, then compare bytes on both sides and read the proxy's call log.
 * tearDown puts back the static chunk size, resets tasks, stops both servers and clears the Room
 * singleton.
 */
package com.lzy.okserver

import android.app.Application
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import com.dratanex.base.utils.ContextUtils
import com.orhanobut.hawk.Hawk
import com.lzy.okgo.utils.DeviceUtils
import android.os.Build
import com.dratanex.stub.nas.NasServer
import com.lzy.okgo.OkGo
import com.lzy.okgo.task.PriorityBlockingQueue
import com.lzy.okgo.task.XExecutor
import com.lzy.okgo.utils.MD5Util
import com.lzy.okserver.backup.BackupDiskBean
import com.lzy.okserver.download.MultiProgressDownloadOperation
import com.lzy.okserver.manager.ThreadPoolUtils
import com.lzy.okserver.roomdb.RoomBackupProgress
import com.lzy.okserver.roomdb.RoomOkDataBase
import com.lzy.okserver.roomdb.RoomOkTask
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import com.lzy.okserver.roomdb.RoomOkTaskKind
import com.lzy.okserver.roomdb.RoomOkTaskType
import com.lzy.okserver.roomdb.RoomProgress
import com.lzy.okserver.upload.MultiProgressUploadOperation
import com.sun.net.httpserver.HttpServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.io.File
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.nio.file.Files
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlin.reflect.KMutableProperty0

/**
 * The transfer engine against the NAS stand-in, through a recording proxy that can spoil a chunk
 * and slow a download down.
 */
@RunWith(RobolectricTestRunner::class)
class TransferEngineTest {
    private lateinit var app: Application
    private lateinit var root: File
    private lateinit var nas: NasServer
    private lateinit var proxy: Proxy
    /** Robolectric's clock stands still; the engine times chunks with it. */
    private val clock = Thread {
        try {
            while (true) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(5))
                Thread.sleep(5)
            }
        } catch (e: InterruptedException) {
        }
    }

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        ContextUtils.init(app)
        Hawk.init(app).build()
        root = Files.createTempDirectory("nas").toFile()
        nas = NasServer(root, "SN0001", "02:00:00:00:00:01").start("127.0.0.2", 0)
        proxy = Proxy(nas.url())
        // Attaches user 1001. That number and the serial SN0001 make up the "1001&SN0001" key used
        // by restoreTasks and by every task tag.
        val attach = JSONObject().put("platform", 3).put("auth_code", "")
            .put("user_basic", JSONObject().put("dratanex_no", 1001))
        val reply = OkHttpClient().newCall(
            Request.Builder().url(nas.url() + "/v1/user/attach")
                .post(attach.toString().toRequestBody("application/json".toMediaType())).build()
        ).execute().body!!.string()
        // The api token from the attach reply is what OkGo sends, and what the upload test finds
        // as api_token in each chunk query.
        val token = JSONObject(reply).getJSONObject("data").getString("api_token")
        OkGo.getInstance().init(app).setApiTokenSource { token }
        Transfer.instance.initTasks(app)
        // Restoring with proxy.url sends every transfer through Proxy, so its call log sees them
        // all.
        Transfer.instance.restoreTasks("1001&SN0001", proxy.url)
        Transfer.instance.canTransportTask = true
        // The clock starts last, once the engine is set up.
        clock.start()
    }

    @After
    fun tearDown() {
        clock.interrupt()
        // The upload test lowers this static chunk size; putting it back keeps later tests at the
        // normal size.
        TransferConfig.UPLOAD_CHUNK_SIZE = TransferConfig.CHUNK_SIZE
        Transfer.instance.resetAllTasks()
        proxy.server.stop(0)
        nas.stop()
        RoomOkDataBase.getInstance().close()
        // After closing, the private static instance is set to null by reflection, so a later test
        // opens a new database.
        RoomOkDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun uploadGoesInChunksAndASpoiledChunkIsSentAgain() {
        // 300 KB in 64 KB chunks needs 5 calls (4 full chunks and one of 44 KB). Spoiling the
        // first chunk adds one resend, giving 6 calls with one non-200 code, 4501.
        TransferConfig.UPLOAD_CHUNK_SIZE = 64 * 1024
        val local = File(app.filesDir, "photo.jpg").apply { writeBytes(Random.nextBytes(300 * 1024)) }
        proxy.spoilFirstChunk = true
        val task = task(RoomOkTaskType.HTTP_UPLOAD, local.absolutePath, "/Photos/photo.jpg")
        // The target path and total size are set on the progress row before the task is added.
        task.mProgressList[0].apply { filePathTo = "/Photos/photo.jpg"; totalSize = local.length() }
        val done = finished(Transfer.instance.upLoadManager::setOnStateChangeListener)

        Transfer.instance.upLoadManager.addFolderUploadTask(task)

        assertTrue(done.await(30, TimeUnit.SECONDS))
        // The file that landed under the NAS root must match the local bytes exactly, including
        // the resent chunk.
        assertArrayEquals(local.readBytes(), File(root, "Photos/photo.jpg").readBytes())
        val chunks = proxy.calls.filter { it.path == "/v1/file/multipart/data" }
        assertEquals(listOf(4501), chunks.map { it.code }.filter { it != 200 })
        assertEquals(5 + 1, chunks.size)
        // Every chunk call carries the token in its query string.
        assertTrue(chunks.all { it.query.contains("api_token=") })
    }

    @Test
    fun anUploadWhoseFileIsSentAtOnceEndsItsTask() {
        val local = File(app.filesDir, "note.txt").apply { writeText("hello") }
        val task = task(RoomOkTaskType.HTTP_UPLOAD, local.absolutePath, "/Notes/note.txt")
        task.mProgressList[0].apply { filePathTo = "/Notes/note.txt"; totalSize = local.length() }

        // Five bytes fit in one send. With children run inline, run() returning within the join
        // limit means the task ended after that send.
        assertTrue(endsWithChildrenInline(MultiProgressUploadOperation(task), ThreadPoolUtils.instance::uploadProgressPool))
        assertEquals("hello", File(root, "Notes/note.txt").readText())
    }

    @Test
    fun aDownloadWhoseFileComesAtOnceEndsItsTask() {
        File(root, "Notes").mkdirs()
        File(root, "Notes/note.txt").writeText("hello")
        val local = File(app.filesDir, "note.txt")
        val task = task(RoomOkTaskType.HTTP_DOWNLOAD, "/Notes/note.txt", local.absolutePath)
        // previousPath and folder name the local target for the download.
        task.mProgressList[0].apply { previousPath = local.absolutePath; folder = app.filesDir.absolutePath; totalSize = -1 }

        assertTrue(endsWithChildrenInline(MultiProgressDownloadOperation(task), ThreadPoolUtils.instance::downloadProgressPool))
        assertEquals("hello", local.readText())
    }

    @Test
    fun aSubfolderOfAFolderWhosePathEndsInASlashIsMadeInsideItsTarget() {
        val into = File(app.filesDir, "Docs")
        // The source path ends in a slash, and the child row names /Docs/sub as a directory. run()
        // is called on this thread, and sub must appear inside Docs.
        val task = task(RoomOkTaskType.HTTP_DOWNLOAD, "/Docs/", into.absolutePath)
        task.mProgressList[0].apply { filePathFrom = "/Docs/sub"; childDir = true }

        MultiProgressDownloadOperation(task).run()
        assertTrue(File(into, "sub").isDirectory)
    }

    @Test
    fun pausedDownloadKeepsItsProgressInRoomAndResumesWithRange() {
        val bytes = Random.nextBytes(2 * 1024 * 1024)
        val (task, stored) = downloadPausedByTheUser(bytes)
        val manager = Transfer.instance.downloadManager
        val local = File(app.filesDir, "clip.mp4")
        // The pause came partway, so the stored size lies between 1 byte and the whole file.
        assertTrue(stored.currentSize in 1 until bytes.size)

        // Back from Room as after a restart; a resume of all tasks leaves one the user paused alone.
        Transfer.instance.restoreTasks("1001&SN0001", proxy.url)
        proxy.slowDownloads = false
        Transfer.instance.startAllDownloads()
        val restored = downloadTask(task.tag)
        assertEquals(RoomOkTask.REASON_BY_USER, restored.mRoomOkTask.taskStateReason)
        // Still a single download call, so startAllDownloads did not resume the task the user
        // paused.
        assertEquals(1, proxy.calls.count { it.path == "/v1/file/download" })
        val done = finished(manager::setOnStateChangeListener)
        // Only a resume with the user's reason brings the task back.
        manager.resumeTask(restored, RoomOkTask.REASON_BY_USER, null)

        assertTrue(done.await(30, TimeUnit.SECONDS))
        assertArrayEquals(bytes, local.readBytes())
        val ranges = proxy.calls.filter { it.path == "/v1/file/download" }.map { it.range }
        // The first request asked from byte 0; the resume asks from the stored size and is
        // answered with 206.
        assertEquals("bytes=0-", ranges.first())
        assertEquals("bytes=${stored.currentSize}-", ranges.last())
        assertEquals(206, proxy.calls.last { it.path == "/v1/file/download" }.code)
    }

    @Test
    fun resumeAfterThePartialFileIsGoneStartsTheDownloadAgain() {
        val bytes = Random.nextBytes(2 * 1024 * 1024)
        val task = downloadPausedByTheUser(bytes).first
        val manager = Transfer.instance.downloadManager
        val local = File(app.filesDir, "clip.mp4")

        // The partial file is deleted before the app comes back and the user resumes.
        Transfer.instance.restoreTasks("1001&SN0001", proxy.url)
        // The partial file is deleted after the restore and before the resume, so the resumed
        // request must ask from byte 0.
        assertTrue(local.delete())
        proxy.slowDownloads = false
        val restored = downloadTask(task.tag)
        val done = finished(manager::setOnStateChangeListener)
        manager.resumeTask(restored, RoomOkTask.REASON_BY_USER, null)

        assertTrue(done.await(30, TimeUnit.SECONDS))
        assertArrayEquals(bytes, local.readBytes())
        assertEquals("bytes=0-", proxy.calls.last { it.path == "/v1/file/download" }.range)
    }

    @Test
    fun stoppingAndStartingAllDownloadsLeavesOneTheUserPausedAlone() {
        val task = downloadPausedByTheUser(Random.nextBytes(2 * 1024 * 1024)).first

        // As the traffic setting does when transfers are turned off and on again.
        Transfer.instance.stopAllDownloads()
        Transfer.instance.startAllDownloads()
        val after = downloadTask(task.tag)
        assertEquals(RoomOkTask.PAUSE, after.mRoomOkTask.status)
        assertEquals(RoomOkTask.REASON_BY_USER, after.mRoomOkTask.taskStateReason)
    }

    @Test
    fun folderBackupSendsOnlyTheFilesTheNasDoesNotHold() {
        val dcim = File(Environment.getExternalStorageDirectory(), "DCIM").apply { mkdirs() }
        val held = File(dcim, "held.jpg").apply { writeBytes(Random.nextBytes(70 * 1024)) }
        val fresh = File(dcim, "fresh.jpg").apply { writeBytes(Random.nextBytes(70 * 1024)) }
        // The backup folder name is the ok_comefrom string filled with the device name, or
        // Build.MODEL when that is empty. held.jpg is copied there so the NAS already has it,
        // while fresh.jpg is not.
        val id = app.getString(com.lzy.okgo.R.string.ok_comefrom, DeviceUtils.getDeviceName(app).ifEmpty { Build.MODEL })
        val backupDir = File(root, "Backup/$id/DCIM").apply { mkdirs() }
        held.copyTo(File(backupDir, "held.jpg"))
        val state = Transfer.instance.backupStateManager
        // Network constraint, disk and auto-backup setting are all saved before the folder task is
        // added.
        state.updateBackupNetworkConstraint(true, true)
        state.saveBackupDiskBean(BackupDiskBean("Internal", "", "/", 1))
        state.userConfig.autoBackup = true
        state.saveUserBackupConfig(state.userConfig)

        Transfer.instance.backupManager.addFolderBackupTask(dcim.absolutePath, true, null)

        // getAllChildTasks answers through a callback, so each try sleeps 50 ms before reading.
        // Polling ends once both children are FINISH.
        val children = waitFor {
            var list: List<RoomBackupProgress>? = null
            Transfer.instance.backupManager.getAllChildTasks { list = it }
            Thread.sleep(50)
            list?.takeIf { it.size == 2 && it.all { child -> child.status == RoomBackupProgress.FINISH } }
        }
        assertEquals(setOf("held.jpg", "fresh.jpg"), children.map { it.fileName }.toSet())
        assertArrayEquals(fresh.readBytes(), File(backupDir, "fresh.jpg").readBytes())
        val uploads = proxy.calls.filter { it.path == "/v1/file/backup/upload" }
        // Only fresh.jpg goes up, but both files are checked, giving two check calls.
        assertTrue(uploads.isNotEmpty() && uploads.all { it.query.contains("fresh.jpg") })
        assertEquals(2, proxy.calls.count { it.path == "/v1/file/backup/check" })
    }

    @Test
    fun aFileGoneFromABackedUpFolderLeavesItsBackupTasks() {
        val dcim = File(Environment.getExternalStorageDirectory(), "DCIM").apply { mkdirs() }
        File(dcim, "kept.jpg").writeBytes(Random.nextBytes(1024))
        val gone = File(dcim, "gone.jpg").apply { writeBytes(Random.nextBytes(1024)) }
        val state = Transfer.instance.backupStateManager
        state.updateBackupNetworkConstraint(true, true)
        state.saveBackupDiskBean(BackupDiskBean("Internal", "", "/", 1))
        // Returns the child file names, or null if the callback has not answered within 50 ms.
        val children = {
            var list: List<RoomBackupProgress>? = null
            Transfer.instance.backupManager.getAllChildTasks { list = it }
            Thread.sleep(50)
            list?.map { it.fileName }?.toSet()
        }
        Transfer.instance.backupManager.addFolderBackupTask(dcim.absolutePath, true, null)
        waitFor { children()?.takeIf { it.size == 2 } }

        assertTrue(gone.delete())
        // Adding the same folder again after the delete must drop gone.jpg's child, leaving only
        // kept.jpg.
        Transfer.instance.backupManager.addFolderBackupTask(dcim.absolutePath, true, null)

        waitFor { children()?.takeIf { it == setOf("kept.jpg") } }
    }

    /**
     * Starts a slow download of [bytes], put on the NAS as /Movies/clip.mp4, into the app's clip.mp4 and
     * pauses it as the user once 256 KB are in; returns the task and its progress as Room keeps it.
     */
    private fun downloadPausedByTheUser(bytes: ByteArray): Pair<RoomOkTaskAndProgress, RoomProgress> {
        File(root, "Movies").mkdirs()
        File(root, "Movies/clip.mp4").writeBytes(bytes)
        // At 15 ms per 16 KB slice, 2 MB is 128 slices, or about 1.9 s, which leaves time to pause
        // after 256 KB.
        proxy.slowDownloads = true
        val local = File(app.filesDir, "clip.mp4")
        val task = task(RoomOkTaskType.HTTP_DOWNLOAD, "/Movies/clip.mp4", local.absolutePath)
        task.mProgressList[0].apply { previousPath = local.absolutePath; folder = app.filesDir.absolutePath; totalSize = -1 }
        Transfer.instance.downloadManager.addTask(task)
        // Polls the in-memory progress until at least 256 KB has arrived.
        waitFor { task.mProgressList[0].currentSize.takeIf { it >= 256 * 1024 } }
        Transfer.instance.downloadManager.pauseTask(task, RoomOkTask.REASON_BY_USER, null)
        // Waits for Room's row for the progress tag to reach status 3 and returns that stored row,
        // not the in-memory one.
        return task to waitFor { RoomOkDataBase.getInstance().roomProgressDao.queryByTag(task.mProgressList[0].tag)!!.takeIf { it.status == 3 } }
    }

    /** The download manager's task of [tag], once it has one. */
    private fun downloadTask(tag: String): RoomOkTaskAndProgress =
        waitFor { var t: RoomOkTaskAndProgress? = null; Transfer.instance.downloadManager.getTask(tag) { t = it }; t }

    private fun task(type: RoomOkTaskType, from: String, to: String): RoomOkTaskAndProgress {
        // The tag is user&serial&from&to. The child id is the MD5 of the tag, and the progress tag
        // is the MD5 of the tag plus "&file", so the same paths always give the same ids.
        val tag = "1001&SN0001&$from&$to"
        val task = RoomOkTask(tag, "1001&SN0001", false, File(from).name, from, to, "")
        task.taskType = type
        task.taskKindClass = RoomOkTaskKind.SINGLE
        task.childTaskId = MD5Util.GetMD5Code(tag)
        val progress = RoomProgress(MD5Util.GetMD5Code(tag + "&file"), task.childTaskId, false, task.fileName, "", from)
        // The progress row points at the proxy, so this task's traffic is recorded.
        progress.url = proxy.url
        return RoomOkTaskAndProgress(task, arrayListOf(progress))
    }

    /**
     * Takes a setter such as manager::setOnStateChangeListener and replaces any earlier listener.
     * The latch counts down only on a FINISH state.
     */
    private fun finished(setListener: (OnStateChangeListener<RoomOkTaskAndProgress>?) -> Unit): CountDownLatch {
        val done = CountDownLatch(1)
        setListener(object : OnStateChangeListener<RoomOkTaskAndProgress> {
            override fun onStateChange(task: RoomOkTaskAndProgress) {
                if (task.mRoomOkTask.status == RoomOkTask.FINISH) done.countDown()
            }
        })
        return done
    }

    /**
     * Runs [operation] on a thread of its own with [pool] starting each child on the calling thread,
     * so that a child ends before its execute() returns; true when the operation's run() returns.
     */
    private fun endsWithChildrenInline(operation: Runnable, pool: KMutableProperty0<XExecutor>): Boolean {
        // Keeps the original pool and swaps in one whose execute runs the command on the calling
        // thread. The finally block restores the original even if the run fails.
        val kept = pool.get()
        pool.set(object : XExecutor(1, 1, 0, TimeUnit.SECONDS, PriorityBlockingQueue(),
            Executors.defaultThreadFactory(), ThreadPoolExecutor.AbortPolicy()) {
            override fun execute(command: Runnable) = command.run()
        })
        try {
            // Joins for up to 20 s; a thread that is no longer alive means run() returned.
            return !Thread(operation).apply { start(); join(20_000) }.isAlive
        } finally {
            pool.set(kept)
        }
    }

    private fun <T> waitFor(get: () -> T?): T {
        // 500 tries with a 20 ms sleep each give about 10 s plus the time spent in get; the first
        // non-null result is returned.
        repeat(500) {
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Forwards to the NAS and notes each call; may flip a byte of the first chunk, or trickle downloads. */
    private class Proxy(private val target: String) {
        /**
         * code is the JSON "code" field when the NAS answered JSON, and the HTTP status otherwise.
         */
        class Call(val path: String, val query: String, val range: String?, val code: Int)

        /**
         * Synchronized because the server's cached pool records calls from several threads at
         * once.
         */
        val calls: MutableList<Call> = Collections.synchronizedList(ArrayList())
        /**
         * Volatile because the test thread sets these flags while server threads read them.
         */
        @Volatile var spoilFirstChunk = false
        @Volatile var slowDownloads = false
        val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.2", 0), 0)
        val url get() = "http://127.0.0.2:${server.address.port}"

        init {
            // A cached pool keeps a slow download from holding up other requests.
            server.executor = java.util.concurrent.Executors.newCachedThreadPool()
            server.createContext("/") { ex ->
                val query = ex.requestURI.rawQuery ?: ""
                var body = ex.requestBody.readBytes()
                // Only the first multipart data call after the flag is set is spoiled, and the
                // flag is cleared at once. A first byte of 0x10 becomes 0x11, and 127 wraps to
                // -128.
                if (ex.requestURI.path == "/v1/file/multipart/data" && spoilFirstChunk) {
                    spoilFirstChunk = false
                    body = body.copyOf().also { it[0] = (it[0] + 1).toByte() }
                }
                // Forwards the raw path and raw query, so the NAS sees the encoding the client
                // sent.
                val conn = URL(target + ex.requestURI.rawPath + if (query.isEmpty()) "" else "?$query").openConnection() as HttpURLConnection
                conn.requestMethod = ex.requestMethod
                // Only the Range and Content-Type headers are passed on.
                ex.requestHeaders.getFirst("Range")?.let { conn.setRequestProperty("Range", it) }
                ex.requestHeaders.getFirst("Content-Type")?.let { conn.setRequestProperty("Content-Type", it) }
                // A body is written only for POST.
                if (ex.requestMethod == "POST") {
                    conn.doOutput = true
                    conn.outputStream.use { it.write(body) }
                }
                val status = conn.responseCode
                // An error stream is read for statuses of 400 and above.
                val input = if (status >= 400) conn.errorStream else conn.inputStream
                val answer = input.readBytes()
                val code = if (conn.contentType?.startsWith("application/json") == true) JSONObject(String(answer)).getInt("code") else status
                // The call is logged after the NAS answers, so its code is known.
                calls.add(Call(ex.requestURI.path, query, ex.requestHeaders.getFirst("Range"), code))
                conn.contentType?.let { ex.responseHeaders.set("Content-Type", it) }
                conn.getHeaderField("Content-Range")?.let { ex.responseHeaders.set("Content-Range", it) }
                // The status and full length are sent before the body.
                ex.sendResponseHeaders(status, answer.size.toLong())
                ex.responseBody.use { out ->
                    for (at in answer.indices step 16 * 1024) {
                        out.write(answer, at, minOf(16 * 1024, answer.size - at))
                        out.flush()
                        if (slowDownloads) Thread.sleep(15)
                    }
                }
            }
            server.start()
        }
    }
}
