/*
 * Checks that NetStatusBus calls the @NetSubscribe(mode = Mode.AUTO) methods of registered objects
 * when Robolectric's ConnectivityManager shadow reports a lost network, and skips objects
 * unregistered before the change. The test registers two Subscriber instances and unregisters one.
 * It then clears the active network, fires onLost on every callback the shadow holds, and drains
 * the main looper so queued deliveries run before the assertions.
 */
package com.dratanex.nas.networkstatus

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.dratanex.base.utils.ContextUtils
import com.dratanex.nas.networkstatus.annotation.NetSubscribe
import com.dratanex.nas.networkstatus.type.Mode
import com.dratanex.nas.networkstatus.type.NetType
import com.dratanex.nas.networkstatus.utils.NetworkUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class NetStatusBusTest {

    class Subscriber {
        /**
         * Holds the network type read at each delivery, one entry per call, so the list's length
         * is the number of deliveries.
         */
        val seen = mutableListOf<NetType>()

        @NetSubscribe(mode = Mode.AUTO)
        fun onNetChange() {
            // Reads the type when the delivery happens, so it reflects the shadow's active network
            // after setActiveNetworkInfo(null).
            seen.add(NetworkUtils.getNetType())
        }
    }

    @Test
    fun aNetworkChangeReachesNetSubscribeMethodsOfRegisteredObjects() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ContextUtils.init(context)
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val subscriber = Subscriber()
        val gone = Subscriber()
        NetStatusBus.getInstance().register(subscriber)
        NetStatusBus.getInstance().register(gone)
        // Registering and then unregistering gone checks that unregister removes it; its list must
        // stay empty.
        NetStatusBus.getInstance().unregister(gone)

        shadowOf(manager).setActiveNetworkInfo(null)
        shadowOf(manager).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        // Deliveries posted to the main looper run only when it is idled; without this, seen could
        // still be empty at the assertion.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(NetType.NONE), subscriber.seen)
        assertEquals(emptyList<NetType>(), gone.seen)
        // The bus is a singleton, so this keeps it from holding the subscriber into later tests.
        NetStatusBus.getInstance().unregister(subscriber)
    }
}
