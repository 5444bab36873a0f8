package com.dratanex.nas.ui.activity.finddevices

import com.alibaba.fastjson.JSONObject
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexServerDataManager
import com.dratanex.business_app.appmodel.UserDevicesBean
import com.dratanex.business_app.db.DeviceInfoBean
import com.dratanex.common.callback.UGCallBack
import com.dratanex.nas.p2ptunnel.P2PTunnelManager
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.app
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.attachToNas
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.call
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.signInToCloud
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.udp.UdpDeviceFinder
import com.dratanex.nas.utils.P2pTunnelLoader
import com.dratanex.nas.ui.activity.encryption_space.StandInsTest
import com.dratanex.stub.StandIns
import com.dratanex.stub.nas.NasServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket
import java.net.URL
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/**
 * J22, J23, J29 and J34's rules against the stand-ins: shutting the NAS down, waking it on the LAN
 * and rebooting it show on the cloud's device list (offline 0, online 1); the tunnel reaches each
 * NAS by its own id, and a connect error opens it to the device the user switched to last.
 */
@RunWith(RobolectricTestRunner::class)
class NasPowerJobsTest : StandInsTest() {

    /** This phone signed in to the cloud and attached to the NAS as the same user, so the cloud lists the NAS. */
    private fun ownerOfTheNas(phone: String) {
        signInToCloud(phone, "power-password")
        attachToNas(StandIns.cloud().accountByPhone(phone).dratanexNo)
    }

    private fun cloudStatus(): Int =
        call<List<UserDevicesBean>> { DratanexNasClient.APP.queryBindDevices(it) }!!.first { it.sn == StandIns.NAS_SN }.status

    @Test
    fun shuttingDownAndWakingTheNasShowOnTheCloud() {
        ownerOfTheNas("13800002201")
        assertEquals(1, cloudStatus())
        call<Any> { DratanexNasClient.FILE.nasShutdown(it) }
        assertEquals(0, cloudStatus())

        val finder = UdpDeviceFinder.getInstance()
        finder.init(app)
        finder.wakeAndFindDeviceByMacAndSnRepeat(StandIns.NAS_MAC, StandIns.NAS_SN, 500).timeout(5, TimeUnit.SECONDS).blockingFirst()
        assertEquals(1, cloudStatus())
    }

    @Test
    fun aRebootingNasIsOfflineOnTheCloudUntilItIsBack() {
        ownerOfTheNas("13800002901")
        call<Any> { DratanexNasClient.FILE.nasReboot(it) }
        assertEquals(0, cloudStatus())
        waitFor("the NAS back online") { cloudStatus() == 1 }
    }

    @Test
    fun theTunnelReachesEachNasByItsOwnId() {
        val second = NasServer(Files.createTempDirectory("second-nas").toFile(), "NAS0000002", "02:11:22:33:44:66").start("127.0.0.3", 0)
        val setting = System.getProperty("dratanex.tunnel.peer")
        System.setProperty("dratanex.tunnel.peer", "$setting,NAS0000002=127.0.0.3:${second.port()}")
        try {
            val tunnel = P2PTunnelManager.getInstance()
            tunnel.tunnelStart()
            for (sn in listOf(StandIns.NAS_SN, "NAS0000002", StandIns.NAS_SN)) {
                val port = tunnel.connectAdd(sn)
                // the NAS behind the tunnel's local port says who it is
                val info = JSONObject.parseObject(URL("http://127.0.0.1:$port/v1/device/info").readText())
                assertEquals(sn, info.getJSONObject("data").getString("sn"))
            }
        } finally {
            System.setProperty("dratanex.tunnel.peer", setting)
            second.stop()
        }
    }

    @Test
    fun aConnectErrorTunnelsToTheDeviceSwitchedToLast() {
        val setting = System.getProperty("dratanex.tunnel.peer")
        System.setProperty("dratanex.tunnel.peer", "$setting,NAS0000002=${StandIns.NAS_HOST}:${StandIns.nas().port()}")
        try {
            ownerOfTheNas("13800002301")
            P2pTunnelLoader.getInstance() // made while the first NAS is current
            // the user switches to a second NAS, which does not answer at its LAN address
            val data = DratanexServerDataManager.getInstance()
            val second = DeviceInfoBean().apply { sn = "NAS0000002"; ip = "127.0.0.3"; port = ServerSocket(0).use { it.localPort }.toString() }
            data.currentDeviceInfoBean = second
            DratanexNasClient.FILE = data.switchDevice(second)
            DratanexNasClient.FILE.getDeviceInfo(second.sn, object : UGCallBack<DeviceInfoBean>() {
                override fun onSuccess(t: DeviceInfoBean?) {}
                override fun onError(code: String?, e: Throwable?) {}
                override fun onCompleted() {}
            })
            waitFor("the second NAS at the tunnel's address") { P2PTunnelManager.getInstance().getRemoteAddress(second.sn) == "${data.currentDeviceInfoBean.ip}:${data.currentDeviceInfoBean.port}" }
            assertEquals(second.sn, data.currentSn)
        } finally {
            System.setProperty("dratanex.tunnel.peer", setting)
        }
    }
}
