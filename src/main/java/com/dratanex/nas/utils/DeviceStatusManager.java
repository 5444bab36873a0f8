/*
 * Tracks whether the currently selected NAS device can be reached and tells listeners when that
 * picture changes. Two background handler threads do the work in turn. The test thread runs a
 * connection probe, and after each failed probe it queues an auto-connect request with a growing
 * delay. The auto-connect thread looks for a fresh address, by UDP scan on Wi-Fi or Ethernet or
 * else through the P2P tunnel, and returns it; the address is then saved and probed again. Network
 * callbacks, returns to the foreground and a 15-second poll all feed checkConnectStatus.
 * mLastDeviceStatus is the shared snapshot, and several threads replace or change it.
 */
package com.dratanex.nas.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okserver.Transfer;
import com.lzy.okserver.TransferConfig;
import com.orhanobut.hawk.Hawk;
import com.peergine.tunnel.android.pgJniTunnel;
import com.dratanex.NasServerClient;
import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.business_app.appapi.AppFileApi;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.common.http.utils.HttpLog;
import com.dratanex.nas.event.EventMsg;
import com.dratanex.nas.manager.ActivityStackManager;
import com.dratanex.nas.networkstatus.NetStatusBus;
import com.dratanex.nas.networkstatus.annotation.NetSubscribe;
import com.dratanex.nas.networkstatus.type.Mode;
import com.dratanex.nas.networkstatus.type.NetType;
import com.dratanex.nas.networkstatus.utils.NetworkUtils;
import com.dratanex.nas.p2ptunnel.P2PTunnelManager;
import com.dratanex.nas.p2ptunnel.utils.PortUtils;
import com.dratanex.nas.service.TransportService;
import com.dratanex.nas.task.TransportHelper;
import com.dratanex.nas.udp.UdpDeviceFinder;

import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Singleton reached through getInstance; the constructor starts threads and registers observers,
 * so the first call to getInstance has those side effects.
 */
public final class DeviceStatusManager {

    public final static String TAG = "DeviceStatusManager";

    /**
     * Values for Message.what: AUTO_CONNECT codes go to mAutoConnectHandler and TEST_CONNECT codes
     * go to mTestConnectHandler.
     */
    public final static int AUTO_CONNECT = 100001;
    public final static int AUTO_CONNECT_RESULT = 100002;
    public final static int TEST_CONNECT = 200001;
    public final static int TEST_CONNECT_RESULT = 200002;
    private final Handler mTestConnectHandler;
    private final Handler mAutoConnectHandler;
    private final HandlerThread mTestConnectThread;
    private final HandlerThread mAutoConnectThread;
    /**
     * True while a probe from autoTestConnect is in flight, so a queued TEST_CONNECT does not
     * start a second one; doOnNext, doOnError and doFinally each set it back to false.
     */
    private AtomicBoolean mRefreshing = new AtomicBoolean(false);
    private Timer timer;
    private Timer overTimeTimer;
    /**
     * True from the start of a P2P address search until it succeeds, times out or stopAutoConnect
     * runs; while it is set, both AUTO_CONNECT and AUTO_CONNECT_RESULT are ignored.
     */
    private AtomicBoolean mAutoConnecting = new AtomicBoolean(false);
    /**
     * Vector gives synchronized add and remove; onDeviceStatusChange iterates it on whichever
     * thread reports the change.
     */
    private Vector<DeviceConnectListener> mVector = new Vector<>();
    /**
     * Last reported status, which listeners also receive. Probe results replace it, while
     * netWorkChange, changeDeviceSuccess and stopTestConnect change it in place.
     */
    private volatile DeviceStatus mLastDeviceStatus = new DeviceStatus();
    /**
     * Recomputes whether the current network type allows transfers and stops every task when it
     * does not. Callers remove it before posting it with a 500 ms delay, so a burst of events
     * leads to a single run.
     */
    private Runnable mUpdateCanDoTaskRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "更新当前是否能进行任务");
            boolean canDoTransportTask = TransportHelper.getCanDoTransportTask(NetworkUtils.getNetType());
            Transfer.Companion.getInstance().setCanTransportTask(canDoTransportTask);
            if (!canDoTransportTask) {
                //没有可以用于传输的网络
                TransportHelper.stopAllTasks();
            }
        }
    };

    /**
     * Mutable snapshot of network availability, device reachability, network type and P2P use. The
     * fields are volatile because the handler threads, Rx io threads and the main thread read and
     * write it.
     */
    public static class DeviceStatus implements Serializable {

        private volatile boolean networkAvailable = false;
        private volatile boolean deviceConnected = false;
        private volatile NetType mNetType = null;
        private volatile boolean useP2p = false;

        public NetType getNetType() {
            return mNetType;
        }

        public void setNetType(NetType netType) {
            this.mNetType = netType;
        }

        public boolean isNetworkAvailable() {
            return networkAvailable;
        }

        public void setNetworkAvailable(boolean networkAvailable) {
            this.networkAvailable = networkAvailable;
        }

        public boolean isDeviceConnected() {
            return deviceConnected;
        }

        public boolean isUseP2p() {
            return useP2p;
        }

        public void setUseP2p(boolean useP2p) {
            this.useP2p = useP2p;
        }

        public void setDeviceConnected(boolean deviceConnected) {
            this.deviceConnected = deviceConnected;
        }

        @Override
        public String toString() {
            return "DeviceStatus{" +
                    "networkAvailable=" + networkAvailable +
                    ", deviceConnected=" + deviceConnected +
                    ", mNetType=" + mNetType +
                    ", useP2p=" + useP2p +
                    '}';
        }
    }

    /**
     * Registration order matters: the foreground listener passes false to checkConnectStatus,
     * which null-checks mTestConnectHandler, because the handlers are only assigned further down.
     * NetStatusBus registration comes last, so network callbacks find both handlers ready.
     */
    private DeviceStatusManager() {
        UdpDeviceFinder.getInstance().init(UIUtils.getContext());
        ActivityStackManager.getInstance().registerObserver(new ActivityStackManager.OnBackgroundListener() {
            @Override
            public void onActivityChanged(boolean isBackground) {
                Log.d(TAG, "background:" + (isBackground ? "后台" : "前台"));
                // On a return to the foreground, queue a probe and recompute transfer permission
                // after 500 ms.
                if (!isBackground) {
                    checkConnectStatus(false);
                    UIUtils.removeCallbacks(mUpdateCanDoTaskRunnable);
                    UIUtils.postDelayed(mUpdateCanDoTaskRunnable, 500);
                }
                // When the "background_work" preference is on, transfers move into
                // TransportService while the app is in the background, and the service stops on
                // return to the foreground.
                if (Hawk.get("background_work", false)) {
                    if (isBackground) {
                        TransportService.Companion.startService(UIUtils.getContext());
                    } else {
                        TransportService.Companion.stopService(UIUtils.getContext());
                    }
                }
            }
        });

        // Self-rescheduling 15 s poll that runs for the life of the process. It probes only when a
        // device is selected, the network is up and the last status says disconnected.
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean() != null) {
                    if (getLastDeviceStatus().isNetworkAvailable() && !getLastDeviceStatus().isDeviceConnected()) {
                        checkConnectStatus(false);
                    }
                }
                UIUtils.postDelayed(this, 15 * 1000);
            }
        }, 15 * 1000);

        mAutoConnectThread = new HandlerThread("autoConnect");
        mAutoConnectThread.start();

        mTestConnectThread = new HandlerThread("testConnect");
        mTestConnectThread.start();

        // Runs address discovery serially on the "autoConnect" thread. autoConnectDevice can block
        // this thread for up to 500 ms during a UDP scan.
        mAutoConnectHandler = new Handler(mAutoConnectThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case AUTO_CONNECT:
                        // A search that is still running keeps polling on its timers, so a new
                        // request is dropped instead of starting a second one.
                        if (!mAutoConnecting.get()) {
                            autoConnectDevice();
                        }
                        break;
                    case AUTO_CONNECT_RESULT:

                        // A result is accepted only if no search is running and its serial number
                        // matches the current device, so a result for a device the user has
                        // switched away from is discarded. Removing TEST_CONNECT before sending it
                        // collapses any queued probes into one fresh probe of the saved address.
                        if (!mAutoConnecting.get()) {
                            DeviceInfoBean current = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
                            DeviceInfoBean deviceInfoBean = (DeviceInfoBean) msg.obj;
                            if (deviceInfoBean != null && current != null && TextUtils.equals(deviceInfoBean.getSn(), current.getSn())) {
                                Log.d(TAG, "onSuccess:" + deviceInfoBean.toString());

                                DratanexServerDataManager.getInstance().setCurrentDeviceInfoBean(deviceInfoBean);
                                AppFileApi appFileApi = DratanexServerDataManager.getInstance().getNasApiService(deviceInfoBean);
                                DratanexServerDataManager.getInstance().save(deviceInfoBean, new NasServerClient(appFileApi));
                                mTestConnectHandler.removeMessages(TEST_CONNECT);
                                mTestConnectHandler.sendEmptyMessage(TEST_CONNECT);
                            }
                        }
                        break;
                }
            }
        };

        // Runs the probe on the "testConnect" thread and turns each result into a status change
        // and, on failure, a delayed retry.
        mTestConnectHandler = new Handler(mTestConnectThread.getLooper()) {
            // Back-off delay for the next AUTO_CONNECT. It starts at 0, grows by 2000 ms after
            // each failure up to 15000 ms, and resets on success. For example, consecutive
            // failures queue delays of 0, 2000, 4000 … 14000 ms, and from the ninth failure on the
            // delay stays at 15000.
            private long sInterval = 0;

            @Override
            public void handleMessage(final Message msg) {
                if (msg.what == TEST_CONNECT) {
                    if (!mRefreshing.get()) {
                        mRefreshing.set(true);
                        autoTestConnect();
                    }
                }
                if (msg.what == TEST_CONNECT_RESULT) {
                    // arg1 is 1 for a reachable device and 0 otherwise, as set in autoTestConnect.
                    boolean connect = msg.arg1 == 1;
                    Log.d(TAG, "TEST_CONNECT_RESULT() :" + connect);
                    DeviceStatus deviceStatus = new DeviceStatus();
                    deviceStatus.setNetworkAvailable(NetworkUtils.isNetworkAvailable());
                    deviceStatus.setDeviceConnected(connect);
                    // useP2p is true when the current base URL contains 127.0.0.1.
                    deviceStatus.setUseP2p(DratanexServerDataManager.getInstance().getCurrentBaseUrl().contains("127.0.0.1"));
                    deviceStatus.setNetType(NetworkUtils.getNetType());
                    if (!connect) {
                        // At most one AUTO_CONNECT waits in the queue; a retry that is already
                        // pending keeps its original delay.
                        if (!mAutoConnectHandler.hasMessages(AUTO_CONNECT)) {
                            mAutoConnectHandler.sendEmptyMessageDelayed(AUTO_CONNECT, sInterval);
                        }
                        sInterval += 2000;
                        sInterval = Math.min(15 * 1000, sInterval);
                    } else {
                        sInterval = 0;
                    }

                    // Only availability, connection and network type are compared; a change in
                    // useP2p alone triggers no notification.
                    if (mLastDeviceStatus.isNetworkAvailable() != deviceStatus.isNetworkAvailable()
                            || mLastDeviceStatus.isDeviceConnected() != deviceStatus.isDeviceConnected() || deviceStatus.getNetType() != mLastDeviceStatus.getNetType()) {
                        mLastDeviceStatus = deviceStatus;
                        Log.d(TAG, Thread.currentThread().getName());
                        onDeviceStatusChange(mLastDeviceStatus);
                    }
                }
            }
        };
        NetStatusBus.getInstance().register(this);
    }

    public DeviceStatus getLastDeviceStatus() {
        return mLastDeviceStatus;
    }

    /**
     * Runs testDeviceConnection on an io thread and maps both success and failure to a
     * DeviceStatus. The doOnNext parameter shadows the field, so this.mLastDeviceStatus is the
     * shared snapshot and the bare name is the new result. Because doOnNext has already replaced
     * the snapshot, the later TEST_CONNECT_RESULT comparison finds a difference only if the
     * network changed in between; its main effect is scheduling the retry.
     */
    private void autoTestConnect() {
        DratanexNasClient.FILE.testDeviceConnection()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(o -> {
                    DeviceStatus deviceStatus = new DeviceStatus();
                    deviceStatus.setNetworkAvailable(NetworkUtils.isNetworkAvailable());
                    deviceStatus.setDeviceConnected(true);
                    deviceStatus.setUseP2p(DratanexServerDataManager.getInstance().getCurrentBaseUrl().contains("127.0.0.1"));
                    deviceStatus.setNetType(NetworkUtils.getNetType());
                    return deviceStatus;
                })
                .onErrorReturn(e -> {
                    DeviceStatus deviceStatus = new DeviceStatus();
                    deviceStatus.setNetworkAvailable(NetworkUtils.isNetworkAvailable());
                    deviceStatus.setDeviceConnected(false);
                    deviceStatus.setUseP2p(DratanexServerDataManager.getInstance().getCurrentBaseUrl().contains("127.0.0.1"));
                    deviceStatus.setNetType(NetworkUtils.getNetType());
                    return deviceStatus;
                })
                .doOnNext(mLastDeviceStatus -> {
                    Log.d(TAG, "请求完成标识");
                    mRefreshing.set(false);
                    if (this.mLastDeviceStatus.isNetworkAvailable() != mLastDeviceStatus.isNetworkAvailable()
                            || this.mLastDeviceStatus.isDeviceConnected() != mLastDeviceStatus.isDeviceConnected() || mLastDeviceStatus.getNetType() != this.mLastDeviceStatus.getNetType()) {
                        this.mLastDeviceStatus = mLastDeviceStatus;
                        Log.d(TAG, Thread.currentThread().getName());
                        onDeviceStatusChange(this.mLastDeviceStatus);
                    }
                })
                .doOnError(e -> {
                    Log.d(TAG, "请求失败标识");
                    mRefreshing.set(false);
                })
                .doFinally(() -> {
                    HttpLog.i("+++doFinally+++");
                    mRefreshing.set(false);
                })
                .subscribe(deviceStatus -> {
                    Message message = Message.obtain();
                    message.what = TEST_CONNECT_RESULT;
                    message.arg1 = deviceStatus.deviceConnected ? 1 : 0;
                    mTestConnectHandler.sendMessage(message);
                }, throwable -> {
                    Message message = Message.obtain();
                    message.what = TEST_CONNECT_RESULT;
                    message.arg1 = 0;
                    mTestConnectHandler.sendMessage(message);
                });
    }

    /**
     * Does nothing unless a search is marked as running; otherwise it clears the flag and cancels
     * both timers.
     */
    private void stopAutoConnect() {
        Log.d(TAG, "stopAutoConnect()");
        if (mAutoConnecting.get()) {
            mAutoConnecting.set(false);
            if (timer != null) {
                timer.cancel();
            }
            if (overTimeTimer != null) {
                overTimeTimer.cancel();
            }
        }
    }


    /**
     * Skips devices in IP mode. Otherwise it works on a clone, so the stored bean changes only
     * once AUTO_CONNECT_RESULT accepts the result. On Wi-Fi or Ethernet it first runs a
     * synchronous 500 ms UDP scan; if that finds nothing, or the network is another type, it opens
     * a P2P tunnel and polls it on timers. NONE, IP mode and a failed clone all leave the flag
     * false.
     */
    private void autoConnectDevice() {
        DeviceInfoBean deviceInfoBean = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
        if (deviceInfoBean != null) {
            try {
                if (deviceInfoBean.isIpModel()) {
                    mAutoConnecting.set(false);
                    return;
                }
                DeviceInfoBean clone = deviceInfoBean.clone();
                mAutoConnecting.set(true);
                NetType netType = NetworkUtils.getNetType();
                Log.d(TAG, "subscribe:" + netType);
                if (NetType.NONE != netType) {
                    DeviceInfoBean udpInfoBean = null;
                    if (NetType.WIFI == netType || NetType.ETHERNET == netType) {
                        Log.d(TAG, "scanWithTimeOutSync()");
                        udpInfoBean = UdpDeviceFinder.getInstance().scanWithTimeOutSync(clone.getSn(), 500L);
                    }
                    if (udpInfoBean != null) {
                        sendEmptyMessage(udpInfoBean);
                    } else {
                        // An existing tunnel address for this serial number is dropped before
                        // connectAdd, so polling sees a fresh connection.
                        if (!TextUtils.isEmpty(P2PTunnelManager.getInstance().getRemoteAddress(deviceInfoBean.getSn()))) {
                            P2PTunnelManager.getInstance().deleteUnUsedConnect(clone.getSn());
                        }
                        P2PTunnelManager.getInstance().connectAdd(clone.getSn());
                        // Polling starts after 500 ms and repeats every 2000 ms, and overTimeTimer
                        // ends it at 14 s, which allows at most seven checks (500, 2500 … 12500
                        // ms).
                        timer = new Timer();
                        overTimeTimer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                try {
                                    if (mAutoConnecting.get()) {
                                        pgJniTunnel.OutPeerInfo outPeerInfo = P2PTunnelManager.getInstance().checkP2pStatus(clone.getSn());
                                        // Proceeds only once the tunnel reports a remote address
                                        // that is non-empty and differs from the literal compared
                                        // here; otherwise the next tick tries again.
                                        if (outPeerInfo != null && !TextUtils.isEmpty(outPeerInfo.sTunnelRemote) && !TextUtils.equals("0:0:0:0:0:0", outPeerInfo.sTunnelRemote)) {
                                            try {
                                                // After a 500 ms pause the peer info is read again,
                                                // and the second reading is the one used below.
                                                Thread.sleep(500);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            pgJniTunnel.OutPeerInfo outPeerInfo2 = P2PTunnelManager.getInstance().checkP2pStatus(clone.getSn());
                                            pgJniTunnel.OutClientAddr aClientAddrOut = new pgJniTunnel.OutClientAddr();
                                            // Asks the tunnel for the client address bound to
                                            // local port 9999; its "host:port" text is split into
                                            // after for the last fallback.
                                            int result = pgJniTunnel.ConnectQuery(clone.getSn(), 0, 0, "127.0.0.1:9999", aClientAddrOut);
                                            Log.i(TAG, "ConnectQuery " + result + " 地址 =" + aClientAddrOut.sClientAddr);
                                            String[] after = aClientAddrOut.sClientAddr.split(":");
                                            String ip = outPeerInfo2.sTunnelRemote.split(":")[0];
                                            // First choice: a private remote IP that passes
                                            // testP2pTunnelRemote is used directly with port 9999.
                                            if (PortUtils.internalIp(ip)) {
                                                if (com.dratanex.common.util.DeviceUtils.testP2pTunnelRemote(ip, 3)) {
                                                    clone.setIp(ip);
                                                    clone.setPort("9999");
                                                    timer.cancel();
                                                    overTimeTimer.cancel();
                                                    mAutoConnecting.set(false);
                                                    sendEmptyMessage(clone);
                                                    return;
                                                }
                                            }
                                            DeviceInfoBean scannedBean = null;
                                            // For peer types 12 and 13 a UDP scan is tried next,
                                            // and its IP and port win if it finds the device.
                                            if (outPeerInfo2.iType == 12
                                                    || outPeerInfo2.iType == 13) {
                                                Log.d(TAG, "scanWithTimeOutSync()");
                                                scannedBean = UdpDeviceFinder.getInstance().scanWithTimeOutSync(clone.getSn(), 500L);
                                            }
                                            if (scannedBean != null) {
                                                clone.setIp(scannedBean.getIp());
                                                clone.setPort(scannedBean.getPort());
                                                timer.cancel();
                                                overTimeTimer.cancel();
                                                mAutoConnecting.set(false);
                                                sendEmptyMessage(clone);
                                            } else {
                                                // Last fallback: the ConnectQuery client address, so
                                                // "a:b" gives ip a and port b. A value with no colon
                                                // changes nothing, and polling continues until the
                                                // timeout.
                                                if (after.length > 1) {
                                                    clone.setIp(after[0]);
                                                    clone.setPort(after[1]);
                                                    timer.cancel();
                                                    overTimeTimer.cancel();
                                                    mAutoConnecting.set(false);
                                                    sendEmptyMessage(clone);
                                                }
                                            }
                                        }
                                    } else {
                                        timer.cancel();
                                        overTimeTimer.cancel();
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }, 500, 2000);
                        // After 14 s this stops polling and clears the flag without posting a
                        // result; the next failed probe then schedules another AUTO_CONNECT.
                        overTimeTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                mAutoConnecting.set(false);
                            }
                        }, 14 * 1000);
                    }
                } else {
                    mAutoConnecting.set(false);
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                mAutoConnecting.set(false);
            }

        }

    }


    /**
     * The message carries the bean in obj. When this runs on the autoConnect thread, as in the UDP
     * path, the message is handled only after stopAutoConnect has cleared the flag, which the
     * result branch requires.
     */
    private void sendEmptyMessage(DeviceInfoBean deviceInfoBean) {
        Message message = Message.obtain();
        message.what = AUTO_CONNECT_RESULT;
        message.obj = deviceInfoBean;
        mAutoConnectHandler.sendMessage(message);
        stopAutoConnect();
    }


    /**
     * Returns at once if no device is selected, and forces a tunnel login on every other call.
     * With true, a pending AUTO_CONNECT and any running search are cancelled and discovery
     * restarts after 500 ms without a probe. With false, a probe is queued unless one is already
     * waiting.
     */
    private void checkConnectStatus(boolean testConnectNow) {
        Log.d(TAG, "checkConnectStatus:" + testConnectNow);
        if (DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean() == null) {
            return;
        }
        P2PTunnelManager.getInstance().forceLogin();
        if (testConnectNow) {
            if (mAutoConnectHandler.hasMessages(AUTO_CONNECT)) {
                mAutoConnectHandler.removeMessages(AUTO_CONNECT);
            }
            stopAutoConnect();
            mAutoConnectHandler.sendEmptyMessageDelayed(AUTO_CONNECT, 500);
        } else if (mTestConnectHandler != null && !mTestConnectHandler.hasMessages(TEST_CONNECT)) {
            mTestConnectHandler.sendEmptyMessage(TEST_CONNECT);
        }
    }

    /**
     * NetStatusBus calls this through the annotation. A change of network type is reported
     * immediately by changing the snapshot in place. Wi-Fi and Ethernet go straight to
     * rediscovery, other types to a probe, and NONE marks everything down through stopTestConnect.
     */
    @NetSubscribe(mode = Mode.AUTO)
    public void netWorkChange() {
        NetType netType = NetworkUtils.getNetType();
        Log.d(TAG, "netWorkChange:" + netType);
        if (NetType.NONE != netType) {
            mLastDeviceStatus.setNetworkAvailable(NetworkUtils.isNetworkAvailable());
            if (!netType.equals(mLastDeviceStatus.getNetType())) {
                mLastDeviceStatus.setNetType(netType);
                onDeviceStatusChange(mLastDeviceStatus);
            }
            checkConnectStatus(netType == NetType.WIFI || netType == NetType.ETHERNET);
        } else {
            stopTestConnect(false, false);
        }
        UIUtils.removeCallbacks(mUpdateCanDoTaskRunnable);
        UIUtils.postDelayed(mUpdateCanDoTaskRunnable, 500);
    }


    /**
     * Posts an event with no payload, then calls listeners on the caller's thread, which may be
     * the test thread, an Rx io thread or the network callback thread. Listeners receive the
     * shared snapshot itself, so later in-place updates also show through that reference.
     */
    private void onDeviceStatusChange(DeviceStatus lastDeviceStatus) {
        Log.d(TAG, "onDeviceStatusChange():" + lastDeviceStatus.toString());
        RxBus.getInstance().post(new EventMsg<DeviceStatus>("EVENT_DEVICE_CONNECT_STATE_CHANGE"));
        for (DeviceConnectListener listener : mVector) {
            if (listener != null) {
                listener.onDeviceStatusStateChange(lastDeviceStatus);
            }
        }
    }

    /**
     * Queues a probe when a device is selected and none is in flight; unlike checkConnectStatus,
     * it does not check for a TEST_CONNECT that is already queued.
     */
    public void autoCheckAndRetry() {
        Log.d(TAG, "autoCheckAndRetry()");
        if (DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean() != null &&
                !mRefreshing.get()) {
            mTestConnectHandler.sendEmptyMessage(TEST_CONNECT);
        }
    }


    /**
     * Marks the device as connected without notifying listeners and passes the P2P choice to
     * TransferConfig. Because the status now says connected, the 15 s poll will not probe until a
     * failure is reported.
     */
    public void changeDeviceSuccess() {
        mLastDeviceStatus.setNetworkAvailable(true);
        mLastDeviceStatus.setDeviceConnected(true);
        mLastDeviceStatus.setUseP2p(DratanexServerDataManager.getInstance().getCurrentBaseUrl().contains("127.0.0.1"));
        mLastDeviceStatus.setNetType(NetworkUtils.getNetType());
        TransferConfig.Companion.getInstance().setUseP2p(mLastDeviceStatus.isUseP2p());
    }

    public static DeviceStatusManager getInstance() {
        return DeviceStatusManager.Holder.INSTANCE;
    }


    /**
     * The class is loaded on the first getInstance call, and JVM class initialisation makes
     * creating the single instance thread-safe.
     */
    private static class Holder {
        private static final DeviceStatusManager INSTANCE = new DeviceStatusManager();
    }

    /**
     * Acts only when availability or connection differs from the snapshot. It then updates all
     * four fields in place and notifies, so a change in network type alone is not reported here.
     */
    public void stopTestConnect(boolean networkAvailable, boolean connect) {
        Log.d(TAG, "stopTestConnect():connect:" + connect);
        if (mLastDeviceStatus.isNetworkAvailable() != networkAvailable
                || mLastDeviceStatus.isDeviceConnected() != connect) {
            mLastDeviceStatus.setNetworkAvailable(networkAvailable);
            mLastDeviceStatus.setDeviceConnected(connect);
            mLastDeviceStatus.setUseP2p(DratanexServerDataManager.getInstance().getCurrentBaseUrl().contains("127.0.0.1"));
            mLastDeviceStatus.setNetType(NetworkUtils.getNetType());
            onDeviceStatusChange(mLastDeviceStatus);
        }
    }

    /**
     * Duplicates are allowed, so a listener added twice is called twice per change.
     */
    public void addDeviceConnectStateChangeListener(DeviceConnectListener listener) {
        mVector.add(listener);
    }

    /**
     * Removes only the first matching entry and reports whether one was found.
     */
    public boolean removeDeviceConnectStateChangeListener(DeviceConnectListener listener) {
        return mVector.remove(listener);
    }

    public interface DeviceConnectListener {
        void onDeviceStatusStateChange(DeviceStatus deviceStatus);
    }
}
