package com.dratanex.nas.ui.activity.encryption_space

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexServerDataManager
import com.dratanex.business_app.appmodel.server.ServerUserBindResultBean
import com.dratanex.business_app.appmodel.server.UserBasic
import com.dratanex.business_app.appmodel.LoggedInfo
import com.dratanex.business_app.apprequest.server.BindUserRequest
import com.dratanex.business_app.db.DeviceInfoBean
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.util.MD5Util
import com.dratanex.stub.StandIns
import com.lzy.okserver.Transfer
import com.lzy.okserver.roomdb.RoomOkDataBase
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.nio.file.Files
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** What the encrypted space and offline download tests share: the NAS session and driving screens. */
object NasScreens {

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Starts the stand-ins with the NAS serving a new temporary folder, which it returns. */
    fun startStandIns(prefix: String): File {
        val root = Files.createTempDirectory(prefix).toFile()
        System.setProperty("dratanex.nas.root", root.path)
        StandIns.start()
        return root
    }

    fun stopStandIns() {
        StandIns.stop()
        System.clearProperty("dratanex.nas.root")
    }

    /** The phone's active network: ConnectivityManager.TYPE_WIFI or TYPE_MOBILE. */
    fun onNetwork(type: Int) {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
        )
    }

    /** The transfer engine and its Room database are singletons: leaves no task behind for later tests. */
    fun resetTransfers() {
        Transfer.instance.resetAllTasks()
        // The managers pause (writing each task) and reset on their own threads: closing before they are done
        // lets a late write build the database again on this test's files, for the next test to read.
        val drained = CountDownLatch(2)
        Transfer.instance.downloadManager.getRunningCount { drained.countDown() }
        Transfer.instance.upLoadManager.getRunningCount { drained.countDown() }
        drained.await(10, TimeUnit.SECONDS)
        RoomOkDataBase.getInstance().close()
        RoomOkDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper until cond holds; the network calls answer on other threads. */
    fun waitFor(what: String, seconds: Int = 15, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!cond()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Waits for the app to start an activity of the given class, skipping others. */
    fun waitForStarted(cls: Class<*>): Intent {
        var found: Intent? = null
        waitFor(cls.simpleName) {
            while (found == null) {
                val next = shadowOf(app).nextStartedActivity ?: break
                if (next.component?.className == cls.name) found = next
            }
            found != null
        }
        return found!!
    }

    /** Calls the NAS client and waits for its answer: the body, or fails with the error code. */
    fun <T> call(request: (UGCallBack<T>) -> Unit): T? {
        val done = CountDownLatch(1)
        var body: T? = null
        var error: String? = null
        request(object : UGCallBack<T>() {
            override fun onSuccess(t: T?) {
                body = t
                done.countDown()
            }

            override fun onError(code: String?, e: Throwable?) {
                error = code ?: e.toString()
                done.countDown()
            }

            override fun onCompleted() {}
        })
        waitFor("an answer") { done.count == 0L } // the answer is posted to the main looper
        assertNull(error)
        return body
    }

    /** The NAS stand-in as the current device, with this phone attached as its first user (admin), user dratanexNo. */
    fun attachToNas(dratanexNo: Int = 8301) {
        val nas = StandIns.nas()
        nas.detachAll()
        val device = DeviceInfoBean().apply { sn = StandIns.NAS_SN; ip = nas.host(); port = nas.port().toString(); name = "NAS" }
        DratanexServerDataManager.getInstance().setCurrentDeviceInfoBean(device)
        DratanexNasClient.FILE = DratanexServerDataManager.getInstance().switchDevice(device)
        val bind = BindUserRequest().apply {
            platform = 3
            user_basic = UserBasic().apply { dratanex_no = dratanexNo; phone_no = "1380000$dratanexNo"; nic_name = "owner" }
        }
        call<ServerUserBindResultBean> { DratanexNasClient.FILE.attachUser(bind, it) }
    }

    /** This phone signed in to a new account on the cloud stand-in, as the password login does. */
    fun signInToCloud(phone: String, password: String) {
        StandIns.cloud().addAccount(phone, password)
        call<LoggedInfo> { DratanexNasClient.APP.login(phone, MD5Util.GetMD5Code(MD5Util.GetMD5Code(password)), it) }
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    fun Activity.type(id: Int, text: String) = requireViewById<EditText>(id).setText(text)

    fun Activity.tap(id: Int) = requireViewById<View>(id).tap()

    fun View.tap() {
        performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The row at a position of a list, once the list has laid it out. */
    fun RecyclerView.row(position: Int): View {
        waitFor("row $position") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }
}
