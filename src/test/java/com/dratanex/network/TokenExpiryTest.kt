/*
 * Checks how DratanexNasClient handles expired tokens on its cloud calls (APP) and its NAS calls
 * (FILE). Each test runs twice: first against servers prepared through StandIns, then against
 * AlwaysExpired, a local HttpServer that answers every non-refresh path with the expiry code.
 * Result blocks on a latch until the first callback, so each test can call and then assert in a
 * straight line. The client and the data managers are process-wide singletons, so a test must
 * point them at a server and seed a token before it makes a call. Request counts on AlwaysExpired
 * show how many refreshes and attempts each call made.
 */
package com.dratanex.network

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexNasConfig
import com.dratanex.DratanexNasDataManager
import com.dratanex.DratanexServerDataManager
import com.dratanex.business_app.appmodel.AccessTokenBean
import com.dratanex.business_app.appmodel.FileListResponseBean
import com.dratanex.business_app.appmodel.LoggedInfo
import com.dratanex.business_app.appmodel.UserBean
import com.dratanex.business_app.appmodel.server.ServerTokenBean
import com.dratanex.business_app.appmodel.server.ServerUserBindResultBean
import com.dratanex.business_app.appmodel.server.UserBasic
import com.dratanex.business_app.apprequest.AddFileRequest
import com.dratanex.business_app.apprequest.server.BindUserRequest
import com.dratanex.business_app.db.DeviceInfoBean
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.exception.RxNetException
import com.dratanex.common.util.MD5Util
import com.dratanex.nas.ui.activity.encryption_space.StandInsTest
import com.dratanex.stub.StandIns
import com.sun.net.httpserver.HttpServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The rules the cloud and NAS calls rest on: an expired token (9902 from the cloud, 8024 from the
 * NAS) makes one refresh and one retry, a second expiry reaches the caller, and any other server
 * code reaches the callback as that code in an RxNetException.
 */
@RunWith(RobolectricTestRunner::class)
class TokenExpiryTest : StandInsTest() {

    /** Collects what a callback receives. */
    class Result<T> : UGCallBack<T>() {
        /**
         * A latch of one: the first onSuccess or onError releases await, and a later callback only
         * overwrites the fields.
         */
        private val done = CountDownLatch(1)
        /**
         * value is set only on success, and code and error only on error, so assertNull on one
         * side shows which path the call took.
         */
        var value: T? = null
        var code: String? = null
        var error: Throwable? = null

        override fun onSuccess(t: T) {
            value = t
            done.countDown()
        }

        override fun onError(code: String?, throwable: Throwable) {
            this.code = code
            error = throwable
            done.countDown()
        }

        /**
         * Completion does not release the latch, so await waits for a success or an error only.
         */
        override fun onCompleted() {}

        fun await(): Result<T> {
            // Fifteen seconds bounds a callback that never arrives, so the test fails with "no
            // answer" instead of hanging.
            assertTrue("no answer", done.await(15, TimeUnit.SECONDS))
            return this
        }
    }

    /** A server whose every call answers the expiry code; the two refresh calls succeed. */
    private class AlwaysExpired {
        /**
         * Per-path request counts; the map is concurrent because HttpServer runs its handler on
         * threads of its own.
         */
        val hits = ConcurrentHashMap<String, AtomicInteger>()
        /**
         * Port 0 lets the system pick a free port, and url reads the chosen port back.
         */
        val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val path = ex.requestURI.path
                hits.getOrPut(path) { AtomicInteger() }.incrementAndGet()
                // For example, /api/user/v1/detail starts with /api/ and gets 9902, while
                // /v1/file/list gets 8024; only the two refresh paths succeed.
                val body = when (path) {
                    "/api/user/v1/token/refresh" ->
                        """{"code":200,"msg":"ok","data":{"accessToken":{"access_token":"a2","refresh_token":"r2"}}}"""
                    "/v1/user/login/refresh" ->
                        """{"code":200,"msg":"ok","data":{"api_token":"n2","refresh_token":"m2"}}"""
                    else -> """{"code":${if (path.startsWith("/api/")) 9902 else 8024},"msg":"expired","data":{}}"""
                }.toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                // The HTTP status is always 200, and the expiry is carried only in the JSON code,
                // so the client has to read the body to notice it.
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            // The server starts as it is built, and each test stops it in a finally block.
            start()
        }
        val url get() = "http://127.0.0.1:${server.address.port}/"
        /**
         * Gives zero for a path that was never requested.
         */
        fun hits(path: String) = hits[path]?.get() ?: 0
    }

    private lateinit var app: Application

    @Before
    fun setUp() {
        // Trampoline runs main-thread work at once on the calling thread, so callbacks observed on
        // the main thread reach Result without the Robolectric looper being driven.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        app = ApplicationProvider.getApplicationContext()
        // The cloud base URL comes from a system property. Because this runs before every test, a
        // test that repointed the client at AlwaysExpired does not affect the next one.
        cloudAt(System.getProperty("dratanex.cloud.url"))
    }

    @After
    fun tearDown() = RxAndroidPlugins.reset()

    /**
     * initConfig is called again whenever the base URL changes; only the URL differs between
     * calls.
     */
    private fun cloudAt(url: String) =
        DratanexNasClient.getInstance().initConfig(DratanexNasConfig().setApplication(app).setBaseUrl(url))

    private fun nasAt(ip: String, port: Int) {
        // The sn differs for every ip and port.
        val device = DeviceInfoBean().apply { sn = "SN-$ip-$port"; this.ip = ip; this.port = port.toString() }
        DratanexServerDataManager.getInstance().setCurrentDeviceInfoBean(device)
        // FILE is replaced by whatever switchDevice returns for the device just made current, so
        // later FILE calls go to that address.
        DratanexNasClient.FILE = DratanexServerDataManager.getInstance().switchDevice(device)
    }

    /**
     * The account is added with the plain secret, while login is given this double MD5 of it.
     */
    private fun password(plain: String) = MD5Util.GetMD5Code(MD5Util.GetMD5Code(plain))

    @Test
    fun cloudAccessTokenExpiryRefreshesOnceThenReachesTheCaller() {
        StandIns.cloud().addAccount("13800000101", "secret1")
        // blockingFirst waits for the login, so an access token exists before it is read.
        DratanexNasClient.APP.login("13800000101", password("secret1")).blockingFirst()
        val before = DratanexNasDataManager.getInstance().accessToken
        StandIns.cloud().expireAccessTokens()

        val detail = Result<UserBean>().also { DratanexNasClient.APP.queryUserDetail(it) }.await()
        assertEquals("13800000101", detail.value!!.phoneNo)
        assertNotEquals(before, DratanexNasDataManager.getInstance().accessToken)

        val fake = AlwaysExpired()
        try {
            cloudAt(fake.url)
            // Seeds a token pair so the client has a refresh token to send to AlwaysExpired.
            DratanexNasDataManager.getInstance().setAccessToken(AccessTokenBean().apply { access_token = "a1"; refresh_token = "r1" })
            val expired = Result<UserBean>().also { DratanexNasClient.APP.queryUserDetail(it) }.await()
            assertEquals("9902", expired.code)
            assertEquals("9902", (expired.error as RxNetException).code)
            // Trace: detail answers 9902, one refresh succeeds, detail is retried and answers 9902
            // again. That second expiry reaches the caller, which gives one refresh and two detail
            // hits.
            assertEquals(1, fake.hits("/api/user/v1/token/refresh"))
            assertEquals(2, fake.hits("/api/user/v1/detail"))
        } finally {
            fake.server.stop(0)
        }
    }

    @Test
    fun nasApiTokenExpiryRefreshesOnceThenReachesTheCaller() {
        val nas = StandIns.nas()
        nasAt(nas.host(), nas.port())
        val bind = BindUserRequest().apply {
            platform = 3
            user_basic = UserBasic().apply { dratanex_no = 7101; phone_no = "13800000102"; nic_name = "owner" }
        }
        // Attaching the user gives the NAS client an api token, and addFile makes the entry the
        // listing must later show as a directory.
        Result<ServerUserBindResultBean>().also { DratanexNasClient.FILE.attachUser(bind, it) }.await()
        Result<Any>().also { DratanexNasClient.FILE.addFile(AddFileRequest().apply { path = "/expiry-test"; type = 2 }, it) }.await()
        val before = DratanexServerDataManager.getInstance().serverApiToken
        nas.expireApiTokens()

        val list = Result<FileListResponseBean>()
            .also { DratanexNasClient.FILE.getFileList("/", "1", "50", null, null, null, it) }.await()
        assertNull(list.error)
        assertTrue(list.value!!.list.any { it.path.endsWith("expiry-test") && it.isDirectory })
        assertNotEquals(before, DratanexServerDataManager.getInstance().serverApiToken)

        val fake = AlwaysExpired()
        try {
            nasAt("127.0.0.1", fake.server.address.port)
            // Seeds a NAS token pair so the refresh call has a refresh token to send.
            DratanexServerDataManager.getInstance().serverTokenBean = ServerTokenBean().apply { api_token = "n1"; refresh_token = "m1" }
            val expired = Result<FileListResponseBean>()
                .also { DratanexNasClient.FILE.getFileList("/", "1", "50", null, null, null, it) }.await()
            assertEquals("8024", expired.code)
            // As in the cloud test: one refresh between two list attempts, then 8024 goes to the
            // caller.
            assertEquals(1, fake.hits("/v1/user/login/refresh"))
            assertEquals(2, fake.hits("/v1/file/list"))
        } finally {
            fake.server.stop(0)
        }
    }

    @Test
    fun serverErrorCodeReachesTheCallbackAsRxNetException() {
        StandIns.cloud().addAccount("13800000103", "secret3")
        // A wrong password makes login fail with code 8034, passed both as the callback code and
        // inside the RxNetException, and no value is set.
        val login = Result<LoggedInfo>().also { DratanexNasClient.APP.login("13800000103", password("wrong"), it) }.await()
        assertEquals("8034", login.code)
        assertEquals("8034", (login.error as RxNetException).code)
        assertNull(login.value)
    }
}
