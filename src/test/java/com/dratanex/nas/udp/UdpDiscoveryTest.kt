package com.dratanex.nas.udp

import androidx.test.core.app.ApplicationProvider
import com.dratanex.stub.StandIns
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** J18 and J23: the app's discovery finds the NAS on the LAN, and wakes a NAS that is shut down. */
@RunWith(RobolectricTestRunner::class)
class UdpDiscoveryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = StandIns.start()

        @JvmStatic
        @AfterClass
        fun stop() = StandIns.stop()
    }

    @Test
    fun findsTheNasAndWakesItByItsMac() {
        val finder = UdpDeviceFinder.getInstance()
        finder.init(ApplicationProvider.getApplicationContext())
        val nas = StandIns.nas()

        val found = finder.findDevices(1000).blockingFirst()
        assertEquals(1, found.size)
        val device = found[0]
        assertEquals(StandIns.NAS_SN, device.sn)
        assertEquals(StandIns.NAS_MAC, device.mac)
        assertEquals(nas.host(), device.ip)
        assertEquals(nas.port().toString(), device.port)
        assertEquals(0, device.active) // no admin has attached yet

        nas.shutDown()
        assertNull(finder.scanWithTimeOutSync(StandIns.NAS_SN, 500))
        val woken = finder.wakeAndFindDeviceByMacAndSnRepeat(StandIns.NAS_MAC, StandIns.NAS_SN, 500)
            .timeout(5, TimeUnit.SECONDS).blockingFirst()
        assertEquals(StandIns.NAS_SN, woken.sn)
        assertTrue(nas.isPoweredOn)
    }
}
