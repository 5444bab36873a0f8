package com.dratanex.nas.common

import com.dratanex.DratanexNasClient
import com.dratanex.DratanexNasConfig
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.mvvm.BaseApp
import com.dratanex.nas.exception.MyExceptionHandle
import com.dratanex.nas.networkstatus.NetStatusBus
import com.dratanex.nas.p2ptunnel.P2PTunnelManager
import com.dratanex.nas.udp.UdpDeviceFinder
import com.dratanex.nas.utils.ContextKeeper
import com.dratanex.nas.utils.NotificationUtils
import com.dratanex.nas.utils.P2pTunnelLoader
import com.dratanex.nas.utils.apkdownload.UpdateHelper
import com.elvishew.xlog.XLog
import com.hjq.bar.TitleBar
import com.lzy.okgo.OkGo
import com.lzy.okserver.Transfer
import com.orhanobut.hawk.Hawk

/**
 * The app's Application: sets up, at start, the parts that the code expects to be ready.
 */
open class MyApplication : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        ContextKeeper.keepApplicationContext(this)
        XLog.init()
        Hawk.init(this).build()
        // Every title bar takes the app's look, its back arrow included.
        TitleBar.initStyle(DratanexTitleBarStyle(this))
        // The app's notification channels, the transfer one (UG_TRANSPORT) among them.
        NotificationUtils.createNotificationChannel()
        val exceptionHandle = MyExceptionHandle()
        val config = DratanexNasConfig()
            .setApplication(this)
            // The code names no cloud address: it is a setting, pointed at this machine by runs and tests.
            .setBaseUrl(System.getProperty("dratanex.cloud.url", "http://localhost/"))
        config.setExceptionHandle(exceptionHandle)
        config.setStorageCallBack(exceptionHandle)
        config.setRetryWhenFunction(P2pTunnelLoader.getHandlerP2pFunction())
        DratanexNasClient.getInstance().initConfig(config)
        // The transfer engine's requests carry the current NAS api_token.
        OkGo.getInstance().init(this)
            .setApiTokenSource { DratanexServerDataManager.getInstance().serverApiToken }
            .setOkGoExceptionHandler(exceptionHandle)
        Transfer.getInstance().initTasks(this)
        NetStatusBus.getInstance().register(UpdateHelper::class.java)
        UdpDeviceFinder.getInstance().init(this)
        P2PTunnelManager.getInstance().tunnelStart()
    }
}
