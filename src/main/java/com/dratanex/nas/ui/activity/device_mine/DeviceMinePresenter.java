/*
 * Drives the device list screen: it loads the user's bound devices, switches the active device and
 * wakes a sleeping one over UDP. In online login mode the list comes from a server query;
 * otherwise only the stored current device is listed. switchDevice first reaches the device
 * through p2pConnect or UDP discovery, then passes the resolved address to loginOnline, whose
 * success path updates the server data manager, the bind relation record and the transfer tasks.
 * onStart must run first, because it sets mView and, in online mode, mUserBasic, which the switch
 * and login paths read. All subscriptions go through addDispose except the one in turnOnDevice,
 * which is handed to the view.
 */
package com.dratanex.nas.ui.activity.device_mine;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.hjq.toast.ToastUtils;
import com.peergine.tunnel.android.pgJniTunnel;
import com.dratanex.NasServerClient;
import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexNasDataManager;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.UserDevicesBean;
import com.dratanex.business_app.appmodel.server.ServerUserBindResultBean;
import com.dratanex.business_app.appmodel.server.ServerUserLoginResultBean;
import com.dratanex.business_app.appmodel.server.UserBasic;
import com.dratanex.business_app.apprequest.server.OnLineLoginRequest;
import com.dratanex.business_app.db.DeviceBindRelation;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.common.callback.UGCallBackWrapper;
import com.dratanex.common.callback.UGDialogCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.common.util.DeviceUtils;
import com.dratanex.common.util.UGRxUtil;
import com.dratanex.nas.command.UpdateRomRunnable;
import com.dratanex.nas.event.EventMsg;
import com.dratanex.nas.networkstatus.type.NetType;
import com.dratanex.nas.networkstatus.utils.NetworkUtils;
import com.dratanex.nas.p2ptunnel.P2PTunnelManager;
import com.dratanex.nas.p2ptunnel.utils.PortUtils;
import com.dratanex.nas.task.TransportHelper;
import com.dratanex.nas.udp.UdpDeviceFinder;
import com.dratanex.nas.utils.ConvertTool;
import com.dratanex.nas.utils.DeviceStatusManager;
import com.dratanex.nas.utils.ErrorMessageUtil;
import com.dratanex.nas.utils.RSAEncrypt;
import com.dratanex.nas.utils.RxBus;
import com.dratanex.nas.utils.UIUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeviceMinePresenter extends DeviceMineContract.Presenter {
    private DeviceMineContract.View mView;
    /**
     * Holds one client per device. Lookups depend on DeviceInfoBean's equals and hashCode, and no
     * code here ever removes an entry.
     */
    private HashMap<DeviceInfoBean, NasServerClient> mDeviceClientMap = new HashMap<>();
    /**
     * Set in onStart only when the login type is online. loginOnline builds both the request's
     * user block and the signed string from it.
     */
    private UserBasic mUserBasic;


    @Override
    public void onStart() {
        super.onStart();
        // The root view is cast to the contract's View, so this presenter must be created with a
        // view that implements it.
        mView = (DeviceMineContract.View) mRootView;
        // UDP discovery is initialised only in online mode, and before the first fetch.
        if (DratanexServerDataManager.getInstance().getDeviceLoginType() == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE) {
            mUserBasic = ConvertTool.convertToUserBasic(DratanexNasDataManager.getInstance().getUserInfo());
            UdpDeviceFinder.getInstance().init(getActivity());
        }
        // Loads the list once on start; the listener registered next reloads it each time a device
        // is added.
        fetchUserDevice();
        initListener();
    }

    private void initListener() {
        // The RxBus subscription is registered with addDispose, and only events tagged
        // EVENT_DEVICE_ADD lead to a reload.
        addDispose(RxBus.getInstance().toObservable(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg eventMsg) throws Exception {
                if ("EVENT_DEVICE_ADD".equals(eventMsg.getTag())) {
                    // The reload waits one second after the event and is skipped if the activity
                    // is gone or finishing by then.
                    UIUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                fetchUserDevice();
                            }
                        }
                    }, 1000);
                }
            }
        }));

    }

    @Override
    public void fetchUserDevice() {
        if (DratanexServerDataManager.getInstance().getDeviceLoginType() == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE) {
            // The callback shows the view's loading dialog while the bound-device query runs.
            addDispose(DratanexNasClient.APP.queryBindDevices(new UGDialogCallBack<List<UserDevicesBean>>(mView.getLoadingDialog()) {
                @Override
                public void onSuccess(List<UserDevicesBean> devicesBeans) {
                    //查询成功
                    mView.onQueryDeviceListResult(true, "200", null);
                    mView.showNetworkErrorView(false);
                    mView.refreshData(devicesBeans);

                }

                @Override
                public void onError(String errorCode, Throwable e) {
                    XLog.d("errorCode:" + errorCode + " message:" + e.getMessage());
                    //已经处理过的错误 不需要再处理
                    if (e instanceof RxNetException && ((RxNetException) e).handled) {
                        return;
                    }
                    // With no error code the message is derived from the HTTP exception; otherwise
                    // the exception's own message is shown.
                    String errorMessage = errorCode == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(e) : e.getMessage();
                    boolean networkError = ErrorMessageUtil.isNetworkError(e);
                    mView.onQueryDeviceListResult(false, errorCode, errorMessage);
                    mView.showNetworkErrorView(networkError);
                    // After a failure the view is always given an empty list, never the previous
                    // one.
                    mView.refreshData(new ArrayList<>());

                }

                @Override
                public void onCompleted() {

                }
            }));
        } else {
            // Offline mode lists at most one device, the stored current one, with its status set
            // to 1. If no device is stored, the list is empty and the query still reports success.
            List<UserDevicesBean> userDevicesBeans = new ArrayList<>();
            UserDevicesBean userDevicesBean = ConvertTool.convertToUserDevicesBean(DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean());
            if (userDevicesBean != null) {
                userDevicesBean.setStatus(1);
                userDevicesBeans.add(userDevicesBean);
            }
            mView.onQueryDeviceListResult(true, "200", null);
            mView.refreshData(userDevicesBeans);

        }
    }


    /**
     * 连接并登录设备
     */
    @Override
    public void switchDevice(UserDevicesBean infoBean) {
        //当前设备
        if (TextUtils.equals(infoBean.getSn(), DratanexServerDataManager.getInstance().getCurrentSn())) {
            // Picking the device that is already active does nothing.
            return;
        }
        // With no network a toast is shown and no connection is attempted.
        NetType netType = NetworkUtils.getNetType();
        if (NetType.NONE == netType) {
            ToastUtils.show("\u624b\u673a\u6ca1\u6709\u8054\u7f51\uff0c\u8bf7\u6253\u5f00WiFi\u6216\u8005\u79fb\u52a8\u7f51\u7edc\u4e4b\u540e\u91cd\u8bd5");
            return;
        }
        ToastUtils.show("\u767b\u5f55\u4e2d\uff0c\u8bf7\u7a0d\u540e\u2026");
        DeviceInfoBean deviceInfoBean = ConvertTool.convertToDevicesBean(infoBean);
        // The converted bean is marked active before any connection attempt; p2pConnect or the UDP
        // finder fills in its ip and port later.
        deviceInfoBean.setActive(1);
        UGDialogCallBack loginCallback = new UGDialogCallBack<DeviceInfoBean>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(DeviceInfoBean devicesBean) {
                XLog.d("onSuccess:" + devicesBean);

                // The bind relation is looked up for this user and the device that answered. It
                // may be null, and loginOnline then sends the request without a sign.
                DeviceBindRelation bindRelation = DratanexServerDataManager.getInstance().getBindRelation(mUserBasic.getDratanex_no(), devicesBean.getSn());
                loginOnline(devicesBean, bindRelation);
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                XLog.d("errorCode:" + errorCode + " message:" + e.getMessage());
                ToastUtils.show("\u8fde\u63a5\u8bbe\u5907\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u8bbe\u5907\u548c\u624b\u673a\u7f51\u7edc");
            }

            @Override
            public void onCompleted() {

            }
        };
        UGCallBackWrapper loginCallBackWrapper = new UGCallBackWrapper<DeviceInfoBean>(loginCallback);
        if (netType == NetType.MOBILE) {
            // On mobile data only the tunnel path is tried.
            addDispose(p2pConnect(deviceInfoBean).compose(UGRxUtil.<DeviceInfoBean>_io_main()).subscribeWith(loginCallBackWrapper));
        } else {
            // On other networks the tunnel result is held back by 1200 ms, so a UDP answer that
            // arrives within that window is emitted first.
            Observable<DeviceInfoBean> deviceP2pConnectObserable = p2pConnect(deviceInfoBean).delay(1200L, TimeUnit.MILLISECONDS);
            Observable<DeviceInfoBean> deviceUdpObserable = UdpDeviceFinder.getInstance().findDeviceBySn(deviceInfoBean.getSn(), 1000L);
            // The first value from either source wins and the other source is disposed. If the
            // merged stream emits nothing within 15 s, errors, or completes empty,
            // loginCallBackWrapper receives an error and a timeout toast is shown.
            addDispose(Observable.merge(deviceP2pConnectObserable, deviceUdpObserable).timeout(15000, TimeUnit.MILLISECONDS).firstOrError().toObservable().compose(UGRxUtil.<DeviceInfoBean>_io_main()).subscribeWith(loginCallBackWrapper));
        }

    }

    /**
     * Returns the cached client for the device, creating it through the data manager's
     * switchDevice on first use.
     */
    private NasServerClient getNasServerClient(DeviceInfoBean deviceInfoBean) {
        NasServerClient nasServerClient = mDeviceClientMap.get(deviceInfoBean);
        if (nasServerClient == null) {
            nasServerClient = DratanexServerDataManager.getInstance().switchDevice(deviceInfoBean);
            mDeviceClientMap.put(deviceInfoBean, nasServerClient);
        }
        return nasServerClient;
    }


    /**
     * Polls the tunnel manager for a peer entry with the device's serial. Once an entry with a
     * remote tunnel address appears, it works out a usable address and emits the bean with its ip
     * and port set. The first poll runs after 100 ms and each later one every 2 s. The connection
     * is requested on subscribe, and the stream fails if no usable entry arrives within 14 s.
     */
    private Observable<DeviceInfoBean> p2pConnect(DeviceInfoBean deviceInfoBean) {
        final String deviceRemoteId = deviceInfoBean.getSn();
        // A single-element array lets the subscribe hook record a start time that the poll log
        // then reads.
        final long[] start = {0L};
        return Observable.interval(100L, 2000L, TimeUnit.MILLISECONDS).flatMap(new Function<Long, ObservableSource<pgJniTunnel.OutPeerInfo>>() {
            @Override
            public ObservableSource<pgJniTunnel.OutPeerInfo> apply(Long aLong) throws Exception {

                return Observable.create(new ObservableOnSubscribe<pgJniTunnel.OutPeerInfo>() {
                    @Override
                    public void subscribe(ObservableEmitter<pgJniTunnel.OutPeerInfo> emitter) throws Exception {
                        XLog.d("map apply");
                        XLog.d("time:" + (start[0] - System.currentTimeMillis()));

                        // A null status emits nothing on this tick, so polling just waits for the
                        // next interval.
                        pgJniTunnel.OutPeerInfo outPeerInfo = P2PTunnelManager.getInstance().checkP2pStatus(deviceRemoteId);
                        if (outPeerInfo != null) {
                            emitter.onNext(outPeerInfo);
                        }
                    }
                });
            }
        }).filter(new Predicate<pgJniTunnel.OutPeerInfo>() {
            @Override
            public boolean test(pgJniTunnel.OutPeerInfo outPeerInfo) throws Exception {
                XLog.d("test");
                // Entries without a remote tunnel address are dropped, so a tunnel that is not
                // fully up keeps the polling going.
                return outPeerInfo != null && !TextUtils.isEmpty(outPeerInfo.sTunnelRemote);
            }
        }).doOnNext(new Consumer<pgJniTunnel.OutPeerInfo>() {
            @Override
            public void accept(pgJniTunnel.OutPeerInfo outPeerInfo) throws Exception {
                XLog.d("doOnNext:" + outPeerInfo);
            }
        }).timeout(14, TimeUnit.SECONDS)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.d("doOnError accept");
                        XLog.d(throwable);
                        // The current device is read when the failure happens. If none is stored,
                        // the failing serial is treated as not current.
                        DeviceInfoBean currentDevice = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
                        //除了当前设备的优先级最高,其他的设备断连
                        if (currentDevice == null || !TextUtils.equals(currentDevice.getSn(), deviceRemoteId)) {
                            P2PTunnelManager.getInstance().remoteAddressContains(deviceRemoteId);
                        }
                    }
                })
                .firstElement().toObservable().flatMap(new Function<pgJniTunnel.OutPeerInfo, ObservableSource<DeviceInfoBean>>() {
                    @Override
                    public ObservableSource<DeviceInfoBean> apply(pgJniTunnel.OutPeerInfo outPeerInfo) throws Exception {
                        // The status is queried again instead of reusing the polled entry.
                        // ConnectQuery fills outClientAddr with a host:port string, which is split
                        // below into ip and port.
                        pgJniTunnel.OutPeerInfo outPeerInfo1 = P2PTunnelManager.getInstance().checkP2pStatus(deviceRemoteId);
                        pgJniTunnel.OutClientAddr outClientAddr = new pgJniTunnel.OutClientAddr();
                        int nErr = pgJniTunnel.ConnectQuery(deviceRemoteId, 0, 0, "127.0.0.1:9999", outClientAddr);
                        XLog.i("ConnectQuery " + nErr + " 地址 =" + outClientAddr.sClientAddr);
                        String[] clientAddr = outClientAddr.sClientAddr.split(":");
                        String tunnelRemoteIp = outPeerInfo1.sTunnelRemote.split(":")[0];
                        //隧道对端是可达的内网ip时直接使用
                        if (PortUtils.internalIp(tunnelRemoteIp) && DeviceUtils.testP2pTunnelRemote(tunnelRemoteIp, 3)) {
                            deviceInfoBean.setIp(tunnelRemoteIp);
                            deviceInfoBean.setPort("9999");
                            return Observable.just(deviceInfoBean);
                        } else {
                            deviceInfoBean.setIp(clientAddr[0]);
                            deviceInfoBean.setPort(clientAddr[1]);

                            // For peer types 12 and 13, a UDP lookup with a 500 ms setting gets
                            // one more chance to supply the device. If it emits nothing within 600
                            // ms, the fallback source emits the bean with the client address.
                            if (outPeerInfo1.iType == 12
                                    || outPeerInfo1.iType == 13) {

                                //通过udp获取内网ip,超时则使用隧道地址
                                return UdpDeviceFinder.getInstance().findDeviceBySn(deviceInfoBean.getSn(), 500).timeout(600, TimeUnit.MILLISECONDS, new ObservableSource<DeviceInfoBean>() {
                                    @Override
                                    public void subscribe(Observer<? super DeviceInfoBean> observer) {
                                        deviceInfoBean.setIp(clientAddr[0]);
                                        deviceInfoBean.setPort(clientAddr[1]);
                                        observer.onNext(deviceInfoBean);
                                    }
                                });
                            }
                            deviceInfoBean.setIp(clientAddr[0]);
                            deviceInfoBean.setPort(clientAddr[1]);

                            return Observable.just(deviceInfoBean);
                        }

                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        XLog.d("doOnSubscribe accept");
                        // Runs once per subscription, before the first poll. It records the start
                        // time and asks the tunnel manager to add a connection for the serial.
                        start[0] = System.currentTimeMillis();
                        P2PTunnelManager.getInstance().connectAdd(deviceRemoteId);
                    }
                });
    }

    private void loginOnline(final DeviceInfoBean deviceInfoBean, DeviceBindRelation relation) {
        // A bean that lacks a serial, ip or port is dropped silently: no request is sent and the
        // view gets no login result.
        if (TextUtils.isEmpty(deviceInfoBean.getSn())
                || TextUtils.isEmpty(deviceInfoBean.getIp())
                || TextUtils.isEmpty(deviceInfoBean.getPort())) {
            return;
        }
        // The bind relation's key, when a relation exists, is used as the RSA public key to sign
        // the user fields in a fixed order. For example: "dratanex_no=A&phone_no=B&nic_name=C&version=D".
        String serverPublicName = relation != null ? relation.getBindResultBean().getKey() : null;
        OnLineLoginRequest onLineLoginRequest = new OnLineLoginRequest();
        onLineLoginRequest.setPlatform(3);
        onLineLoginRequest.setUser_basic(mUserBasic);
        StringBuilder sb = new StringBuilder();
        sb.append("dratanex_no").append("=")
                .append(mUserBasic.getDratanex_no()).append("&")
                .append("phone_no").append("=")
                .append(mUserBasic.getPhone_no()).append("&")
                .append("nic_name").append("=")
                .append(mUserBasic.getNic_name()).append("&")
                .append("version").append("=")
                .append(mUserBasic.getVersion());
        try {
            // Line breaks in the encrypted output are removed so the sign is a single string. If
            // encryption throws or no relation exists, the request is sent without a sign.
            if (relation != null) {
                String sign = RSAEncrypt.encrypt(sb.toString(), serverPublicName).replaceAll("\n", "");
                XLog.d("encrypt:" + sign);
                onLineLoginRequest.setSign(sign);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        UGDialogCallBack loginCallback = new UGDialogCallBack<ServerUserLoginResultBean>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(ServerUserLoginResultBean serverUserLoginResultBean) {
                XLog.d("ServerUserLoginResultBean:" + serverUserLoginResultBean);
                // On success the tunnel connection list is refreshed. If the previous current
                // device was reached through the loopback address, its tunnel connection is
                // deleted as unused.
                P2PTunnelManager.getInstance().ConnectList();
                DeviceInfoBean currentDeviceInfoBean = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
                if (currentDeviceInfoBean != null && !TextUtils.isEmpty(currentDeviceInfoBean.getIp())
                        && "127.0.0.1".equals(currentDeviceInfoBean.getIp())) {
                    P2PTunnelManager.getInstance().deleteUnUsedConnect(currentDeviceInfoBean.getSn());
                }
                // The new device becomes current and is saved together with its cached client, the
                // same client the login ran on.
                DratanexServerDataManager.getInstance().setCurrentDeviceInfoBean(deviceInfoBean);
                DratanexServerDataManager.getInstance().save(deviceInfoBean, getNasServerClient(deviceInfoBean));
                DeviceStatusManager.getInstance().changeDeviceSuccess();
                // The relation is read again by user and serial. Its role, status and both tokens
                // are then overwritten from the login result and stored back.
                DeviceBindRelation relation = DratanexServerDataManager.getInstance().getBindRelation(mUserBasic.getDratanex_no(), deviceInfoBean.getSn());
                if (relation != null) {
                    relation.setDratanex_no(mUserBasic.getDratanex_no());
                    relation.setDeviceSN(deviceInfoBean.getSn());
                    ServerUserBindResultBean serverUserBindResultBean = relation.getBindResultBean();
                    serverUserBindResultBean.setRole(serverUserLoginResultBean.getRole());
                    serverUserBindResultBean.setStatus(serverUserLoginResultBean.getStatus());
                    serverUserBindResultBean.setApi_token(serverUserLoginResultBean.getApi_token());
                    serverUserBindResultBean.setRefresh_token(serverUserLoginResultBean.getRefresh_token());
                    DratanexServerDataManager.getInstance().insertDeviceBindRelation(relation);
                }
                // Transfer tasks are reset and restored before the view hears of the success.
                TransportHelper.resetAndRestoreAllTasks();

                mView.onLoginResult(true, "200", "");
                // A rom_upgrade value of 1 schedules the ROM update runnable one second later.
                if (serverUserLoginResultBean.getRom_upgrade() == 1) {
                    UIUtils.postDelayed(new UpdateRomRunnable(), 1000);

                }
            }

            @Override
            public void onError(String errorCode, Throwable e) {

                //已经处理过的错误 不需要再处理
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                }

                // Unlike the list query, a non-null error code here is mapped to a server error
                // message instead of using the exception text.
                String errorMessage = errorCode == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(e) : ErrorMessageUtil.getServerErrorMessage(errorCode);
                mView.onLoginResult(false, errorCode, errorMessage);
            }

            @Override
            public void onCompleted() {

            }
        };


        // The login request goes through the client cached for this device, which is created here
        // if it does not exist yet.
        addDispose(getNasServerClient(deviceInfoBean).loginOnline(onLineLoginRequest, loginCallback));
    }

    public DeviceMinePresenter(IView rootView) {
        super(rootView);
    }

    @Override
    public void turnOnDevice(final UserDevicesBean infoBean, final int position) {
        final String mac = infoBean.getMac();

        final String sn = infoBean.getSn();

        // Wake-and-find is repeated with the device's MAC and serial, using a 3000 ms setting,
        // until the first device is found, and the whole attempt fails after 90 s. The work runs
        // on the io scheduler, and results arrive on the main thread.
        UdpDeviceFinder.getInstance().wakeAndFindDeviceByMacAndSnRepeat(mac, sn, 3000L).timeout(90000L, TimeUnit.MILLISECONDS).
                firstElement().toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<DeviceInfoBean>() {
                    @Override
                    protected void onStart() {
                        // onStart runs when the subscription starts, so the view receives this
                        // observer as the Disposable it can use to cancel the wake attempt.
                        mView.showTurnonLoading(infoBean, position, this);
                    }

                    @Override
                    public void onNext(DeviceInfoBean infoBean) {
                        mView.turnOnDeviceResult(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A timeout or any error from the finder reports false; a stream that
                        // completes without a device reports nothing.
                        mView.turnOnDeviceResult(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
