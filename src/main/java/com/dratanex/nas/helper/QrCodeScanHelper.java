/*
 * Handles QR codes scanned with the camera. It asks for camera permission, opens the scanner, and
 * reads the result either as a ServerQrBean JSON payload or as a raw device serial number. Each
 * payload type goes to its own flow: opening device search, binding a shared device, authorizing a
 * NAS server login, or authorizing a cloud account login. The binding flow shows a confirm dialog,
 * then reaches the device over a P2P tunnel and/or LAN UDP discovery, attaches the user with the
 * invite code, stores the binding and restarts at the main screen. Requests are tracked in one
 * static CompositeDisposable that each scan replaces.
 */
package com.dratanex.nas.helper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.elvishew.xlog.XLog;
import com.hjq.toast.ToastUtils;
import com.peergine.tunnel.android.pgJniTunnel;
import com.dratanex.NasServerClient;
import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexNasDataManager;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.business_app.appmodel.server.ServerUserBindResultBean;
import com.dratanex.business_app.appmodel.server.UserBasic;
import com.dratanex.business_app.apprequest.server.BindUserRequest;
import com.dratanex.business_app.apprequest.server.ServerQrAuthRequest;
import com.dratanex.business_app.db.DeviceBindRelation;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.common.callback.UGCallBackWrapper;
import com.dratanex.common.callback.UGDialogCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.common.util.DeviceUtils;
import com.dratanex.common.util.JsonHelper;
import com.dratanex.common.util.UGRxUtil;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.bean.ServerQrBean;
import com.dratanex.nas.event.EventMsg;
import com.dratanex.nas.manager.ActivityStackManager;
import com.dratanex.nas.networkstatus.type.NetType;
import com.dratanex.nas.networkstatus.utils.NetworkUtils;
import com.dratanex.nas.p2ptunnel.P2PTunnelManager;
import com.dratanex.nas.p2ptunnel.utils.PortUtils;
import com.dratanex.nas.task.TransportHelper;
import com.dratanex.nas.udp.UdpDeviceFinder;
import com.dratanex.nas.ui.activity.finddevices.FindDevicesActivity;
import com.dratanex.nas.ui.activity.main.MainActivity;
import com.dratanex.nas.ui.activity.qrscan.QrCodeScan;
import com.dratanex.nas.ui.activity.qrscan.ScanListener;
import com.dratanex.nas.utils.ConvertTool;
import com.dratanex.nas.utils.DeviceStatusManager;
import com.dratanex.nas.utils.ErrorMessageUtil;
import com.dratanex.nas.utils.PermissionUtil;
import com.dratanex.nas.utils.RxBus;
import com.dratanex.nas.utils.StringUtils;
import com.dratanex.nas.utils.UIUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Has only static members and keeps no instance state; the shared composite is its one piece of
 * state.
 */
public final class QrCodeScanHelper {

    /**
     * Set only by toScanPage. serverQrAuth(activity, session, accept), connectAndAttach and
     * attachWithInviteCode add their subscriptions to it, so a scan must have started before any
     * of them runs. cloudAuthLogin does not add its request.
     */
    private static CompositeDisposable mCompositeDisposable;

    /**
     * 打开二维码扫描
     *
     * @param fragmentActivity FragmentActivity
     */
    public static void startQrScan(final FragmentActivity fragmentActivity) {
        // Opens the scanner only after CAMERA is granted. On denial the scanner is never opened
        // and only a toast is shown.
        PermissionUtil.requestPermissions(fragmentActivity, new String[]{Manifest.permission.CAMERA}, new PermissionUtil.PermissionCallback() {
            @Override
            public void onPermissionSuccess(List<String> grantPermissions) {
                toScanPage(fragmentActivity);
            }

            @Override
            public void onPermissionFail(List<String> deniedPermissions) {
                // Toast text asking the user to enable the camera permission.
                showMessage("请开启摄像头权限");
            }
        });
    }

    private static void toScanPage(FragmentActivity fragmentActivity) {
        // The static composite is replaced on every scan. Requests started from that scan are
        // added to it, and it is cleared when the scanning FragmentActivity is destroyed.
        final CompositeDisposable composite = new CompositeDisposable();
        mCompositeDisposable = composite;
        // The observer captures this scan's local composite, not the static field. A later scan
        // that replaces the field does not change which composite this activity clears on
        // ON_DESTROY. clear() disposes the current members and leaves the composite usable.
        fragmentActivity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            XLog.d(event.name());
            if (Lifecycle.Event.ON_DESTROY == event) {
                composite.clear();
            }
        });

        // The listener gets the decoded text on success, or a camera-open error that is shown as a
        // toast.
        QrCodeScan.startScan(fragmentActivity, new ScanListener() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                // An empty or null result is dropped silently, with no message.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                XLog.d(result);
                if (!TextUtils.isEmpty(result)) {
                    // Handling runs after a 350 ms delay instead of inside the scanner callback.
                    UIUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String qrContent = result;
                            // Keeps only the text after the first "?qr=". For example "abc?qr=XYZ"
                            // gives "XYZ", because indexOf points at '?' and +4 skips the four
                            // characters of the marker.
                            if (qrContent.contains("?qr=")) {
                                qrContent = qrContent.substring(qrContent.indexOf("?qr=") + 4);
                            }
                            // Offline mode means no logged-in user info. The device, server-login
                            // and cloud-login flows refuse to run in that mode.
                            boolean offlineMode = DratanexNasDataManager.getInstance().getUserInfo() == null;
                            // If the text is not a parsable ServerQrBean, the else branch treats
                            // the raw result as a possible serial number.
                            ServerQrBean bean = JsonHelper.parseObject(qrContent, ServerQrBean.class);
                            if (bean != null) {
                                final int type = bean.getT();
                                final DeviceInfoBean data = bean.getData();
                                // A type that matches none of the four constants falls through
                                // without any action or message.
                                switch (type) {
                                    case ServerQrBean.QRCODE_TYPE_DEVICE:
                                        DratanexNasDataManager.getInstance().getUserInfo();
                                        if (!offlineMode) {
                                            if (data != null) {
                                                // Opens device search with the serial from the QR
                                                // data. If data is null, nothing happens.
                                                FindDevicesActivity.start(fragmentActivity, data.getSn());
                                            }
                                        } else {
                                            showMessage(UIUtils.getString(R.string.string_offline_account_mode_tips));
                                        }
                                        break;
                                    case ServerQrBean.QRCODE_TYPE_SHARE:
                                        if (data != null) {
                                            // No offline check here; qrDeviceConnect checks the
                                            // device login type itself. The data != null check
                                            // guarantees the non-null getData() that
                                            // qrDeviceConnect's dialog text relies on.
                                            qrDeviceConnect(fragmentActivity, bean);
                                        }
                                        break;
                                    case ServerQrBean.QRCODE_TYPE_SERVER_LOGIN:
                                        //服务端登录授权
                                        if (!offlineMode) {
                                            // The session is taken from code if present, else from
                                            // the session field. For example, code "" and session
                                            // "s1" gives "s1".
                                            String session = bean.getCode();
                                            if (TextUtils.isEmpty(bean.getCode())) {
                                                session = bean.getSession();
                                            }
                                            serverQrAuth(fragmentActivity, bean.getData(), session);
                                        } else {
                                            showMessage(UIUtils.getString(R.string.string_offline_account_mode_tips));
                                        }
                                        break;
                                    case ServerQrBean.QRCODE_TYPE_CLOUD_LOGIN:
                                        if (!offlineMode) {
                                            cloudQrAuth(fragmentActivity, bean);
                                        } else {
                                            //离线模式
                                            showMessage(UIUtils.getString(R.string.string_offline_account_mode_tips));
                                        }
                                        break;
                                }
                            } else {
                                // Checks the unstripped scan text, not qrContent, so a serial
                                // embedded after "?qr=" would not match here.
                                if (StringUtils.isDratanexDeviceSn(result)) {
                                    if (!offlineMode) {
                                        FindDevicesActivity.start(fragmentActivity, result);
                                    } else {
                                        showMessage(UIUtils.getString(R.string.string_offline_account_mode_tips));
                                    }
                                } else {
                                    showMessage("无法识别，请重新扫码");
                                }
                            }
                        }
                    }, 350);
                }
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                showMessage("开启相机失败");
            }
        });

    }

    /**
     * Needs a non-empty code and a logged-in user. Each check ends with a toast and no request.
     */
    private static void cloudQrAuth(FragmentActivity fragmentActivity, ServerQrBean serverQrBean) {
        if (TextUtils.isEmpty(serverQrBean.getCode())) {
            showMessage("无效二维码");
            return;
        }
        if (DratanexNasDataManager.getInstance().getUserInfo() == null) {
            showMessage("当前未登录星盘帐号,无法授权");
            return;
        }
        // When the scanning activity is already finishing, the flow stops silently.
        if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The dialog goes on whatever activity is on top of the stack. If that is
                    // missing, finishing or not a FragmentActivity, this same Runnable is reposted
                    // every 200 ms until one is.
                    Activity activity = ActivityStackManager.getInstance().getTopActivity();
                    if (activity != null && !activity.isFinishing() && activity instanceof FragmentActivity) {
                        MessageDialog.Builder builder = new MessageDialog.Builder((FragmentActivity) activity, MessageDialog.DialogColorEnum.BLACK_GREEN);
                        builder.setTitle("提示").setMessage("是否授权在其他端登录星盘帐号?")
                                .setRight(UIUtils.getString(R.string.confirm))
                                .setLeft(UIUtils.getString(R.string.cancel))
                                .setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onRight(Dialog dialog) {
                                        // Only the confirm button sends the request. The loading
                                        // dialog is tied to the scanning activity, not to the
                                        // dialog's host.
                                        cloudAuthLogin(fragmentActivity, serverQrBean.getCode());
                                    }

                                    @Override
                                    public void onLeft(Dialog dialog) {

                                    }
                                }).setCancelable(true)
                                .create().show();
                    } else {
                        XLog.d("是否授权在其他端登录星盘帐号: 200毫秒之后重试");
                        UIUtils.postDelayed(this, 200);
                    }
                }
            }, 350);
        }
    }

    /**
     * Sends the scanned code to the cloud API. Success shows "authorized"; an unhandled failure
     * shows a generic failure toast.
     */
    private static void cloudAuthLogin(FragmentActivity activity, String code) {
        DratanexNasClient.APP.scanLoginQrcodeAuth(code, new UGDialogCallBack<Object>(getLoadingDialog(activity)) {
            @Override
            public void onSuccess(Object o) {
                XLog.d(o);
                showMessage("已授权");
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                XLog.d("errorCode:" + errorCode + (" message:") + e.getMessage());
                if (e instanceof RxNetException) {
                    // Errors that RxNetException marks as handled get no toast here, so the user
                    // is not shown a second message.
                    if (((RxNetException) e).handled) {
                        return;
                    }
                }
                showMessage("授权失败");
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Stops silently on an empty session or missing device data. It toasts and stops when the
     * phone's current NAS device is absent or has a different serial, because authorization must
     * go to the device already connected.
     */
    private static void serverQrAuth(FragmentActivity fragmentActivity, DeviceInfoBean bean, String session) {
        if (TextUtils.isEmpty(session)) {
            return;
        }
        if (bean == null) {
            return;
        }
        DeviceInfoBean nasDeviceInfoBean = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
        if (nasDeviceInfoBean == null || !TextUtils.equals(bean.getSn(), nasDeviceInfoBean.getSn())) {
            showMessage("还未连接该设备无法授权！");
            return;
        }
        // Checked after the device match, so the mismatch toast can still appear when the activity
        // is finishing.
        if (fragmentActivity == null || fragmentActivity.isFinishing()) {
            return;
        }
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = ActivityStackManager.getInstance().getTopActivity();
                if (activity != null && !activity.isFinishing() && activity instanceof FragmentActivity) {
                    MessageDialog.Builder builder = new MessageDialog.Builder((FragmentActivity) activity, MessageDialog.DialogColorEnum.BLACK_GREEN);
                    builder.setTitle("提示").setMessage("是否授权登录nas设备?")
                            .setRight(UIUtils.getString(R.string.confirm))
                            .setLeft(UIUtils.getString(R.string.cancel))
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onRight(Dialog dialog) {
                                    // Confirm sends the request with auth=1.
                                    serverQrAuth(fragmentActivity, session, true);
                                }

                                @Override
                                public void onLeft(Dialog dialog) {
                                    // Cancel also sends a request, with auth=0, so the server is
                                    // told of the refusal instead of left waiting.
                                    serverQrAuth(fragmentActivity, session, false);
                                }
                            }).setCancelable(true)
                            .create().show();
                } else {
                    XLog.d("是否授权在其他端登录星盘帐号: 200毫秒之后重试");
                    UIUtils.postDelayed(this, 200);
                }
            }
        }, 350);
    }

    /**
     * Sends the login session and the decision to the connected NAS through the FILE client.
     */
    private static void serverQrAuth(FragmentActivity activity, String session, boolean accept) {
        ServerQrAuthRequest request = new ServerQrAuthRequest();
        request.setLogin_session(session);
        // Maps the boolean to the numeric auth field: 1 accepts, 0 refuses.
        request.setAuth(accept ? 1 : 0);
        Disposable ugCallBackWrapper = DratanexNasClient.FILE
                .qrAuth(request, new UGDialogCallBack<Object>(getLoadingDialog(activity)) {
                    @Override
                    public void onSuccess(Object o) {
                        XLog.d(o);
                        showMessage(accept ? "已授权" : "已拒绝授权");
                    }

                    @Override
                    public void onError(String errorCode, Throwable e) {
                        XLog.d("errorCode:" + errorCode + (" message:") + e.getMessage());
                        if (e instanceof RxNetException) {
                            if (((RxNetException) e).handled) {
                                return;
                            }
                        }
                        String errorMessage = null;
                        // A null errorCode means the failure did not come with a server code, so
                        // the text is derived from the exception; otherwise it is looked up by
                        // code.
                        if (errorCode == null) {
                            errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                        } else {
                            errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                        }
                        // If no message can be derived, the failure stays silent. The prefix
                        // differs for accept and refuse.
                        if (!TextUtils.isEmpty(errorMessage)) {
                            showMessage(accept ? "授权失败:" + errorMessage : "请求失败:" + errorMessage);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        // Relies on mCompositeDisposable having been set by toScanPage.
        mCompositeDisposable.add(ugCallBackWrapper);
    }

    private static void showMessage(String message) {
        ToastUtils.show(message);
    }

    /**
     * Binding is refused in local (offline) device-login mode. Otherwise the user confirms binding
     * the named device, and on confirm connectAndAttach runs.
     */
    private static void qrDeviceConnect(FragmentActivity activity, ServerQrBean serverQrBean) {
        DratanexServerDataManager serverDataManager = DratanexServerDataManager.getInstance();
        int loginType = serverDataManager.getDeviceLoginType();
        if (loginType == DratanexServerDataManager.DEVICE_LOGIN_TYPE_OFFLINE) {
            //本地登录模式
            showMessage("本地登录模式无法绑定设备，请退出登录然后连接云尝试");
        } else {
            // 在线模式
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
                    if (topActivity != null && !topActivity.isFinishing() && topActivity instanceof FragmentActivity) {
                        MessageDialog.Builder builder = new MessageDialog.Builder((FragmentActivity) topActivity, MessageDialog.DialogColorEnum.BLACK_GREEN);
                        // The name comes from serverQrBean.getData(). The only shown caller checks
                        // that data is non-null first.
                        builder.setTitle("提示").setMessage(String.format("是否绑定“%s”", serverQrBean.getData().getName()))
                                .setRight(UIUtils.getString(R.string.confirm))
                                .setLeft(UIUtils.getString(R.string.cancel))
                                .setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onRight(Dialog dialog) {
                                        // Passes the scanning activity, not topActivity, so
                                        // loading dialogs and the final navigation use it.
                                        connectAndAttach(serverQrBean, activity);
                                    }

                                    @Override
                                    public void onLeft(Dialog dialog) {

                                    }
                                }).setCancelable(true)
                                .create().show();
                    } else {
                        XLog.d("是否授权在其他端登录星盘帐号: 200毫秒之后重试");
                        UIUtils.postDelayed(this, 200);
                    }
                }
            }, 350);
        }
    }

    /**
     * 远程连接设备并绑定账号
     *
     * @param serverQrBean ServerQrBean
     */
    private static void connectAndAttach(final ServerQrBean serverQrBean, FragmentActivity activity) {
        // With no network at all, no connection attempt is made.
        NetType netType = NetworkUtils.getNetType();
        if (NetType.NONE == netType) {
            ToastUtils.show("手机没有联网，请打开wifi或者移动网络之后重试");
            return;
        }
        DeviceInfoBean deviceInfoBean = serverQrBean.getData();
        // Changes the bean parsed from the QR in place. Later steps fill in its ip and port, and
        // that same object is bound and saved.
        deviceInfoBean.setActive(1);
        UGDialogCallBack<DeviceInfoBean> deviceObserve = new UGDialogCallBack<DeviceInfoBean>(getLoadingDialog(activity)) {
            @Override
            public void onSuccess(DeviceInfoBean o) {
                XLog.d("onSuccess:" + o);
                // The QR's code field serves as the invite code for the bind request.
                attachWithInviteCode(activity, o, serverQrBean.getCode());
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                XLog.d("errorCode:" + errorCode + (" message:") + e.getMessage());
                if (e instanceof RxNetException) {
                    if (((RxNetException) e).handled) {
                        return;
                    }
                }
                ToastUtils.show("连接设备超时，请检查设备和手机网络");
            }

            @Override
            public void onCompleted() {
            }
        };
        // The same wrapper subscribes in either branch below, so success and error handling are
        // shared.
        UGCallBackWrapper wrapper = new UGCallBackWrapper<>(deviceObserve);
        // On mobile data only the P2P tunnel is tried, since LAN discovery cannot find the device
        // over that network.
        if (netType == NetType.MOBILE) {
            //只走p2p
            Disposable dispose = p2pConnect(deviceInfoBean)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
            mCompositeDisposable.add(dispose);
        } else {
            //udp查找与延迟的p2p连接同时进行，取先返回的结果
            Observable<DeviceInfoBean> p2pObservable = p2pConnect(deviceInfoBean)
                    .delay(1200, TimeUnit.MILLISECONDS);
            Observable<DeviceInfoBean> finTryObservable = UdpDeviceFinder.getInstance().findDeviceBySn(deviceInfoBean.getSn(), 1000);
            // On other networks, UDP discovery (1000 given to findDeviceBySn) races a P2P attempt
            // delayed by 1200 ms, so a device found on the LAN usually wins before the tunnel is
            // used.
            Observable<DeviceInfoBean> mergeObservable = Observable.merge(p2pObservable, finTryObservable);
            // firstOrError takes whichever source emits first and disposes the other. timeout(15
            // s) turns 15 s with no emission into an error, which shows the timeout toast.
            Disposable dispose = mergeObservable.timeout(15, TimeUnit.SECONDS).firstOrError().toObservable()
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
            mCompositeDisposable.add(dispose);
        }
    }

    /**
     * Returns null when the activity is missing or finishing. Otherwise each getDialog call builds
     * a new WaitDialog on that activity.
     */
    private static IProgressDialog getLoadingDialog(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                WaitDialog.Builder builder = new WaitDialog.Builder(activity);
                return builder.create();
            }
        };
    }

    /**
     * 第二步：使用邀请码绑定设备后续操作
     *
     * @param deviceInfoBean
     * @param inviteCode
     */
    private static void attachWithInviteCode(FragmentActivity activity, final DeviceInfoBean deviceInfoBean, String inviteCode) {
        //第二步：使用邀请码绑定设备后续操作
        UserBasic mUserBasic = ConvertTool.convertToUserBasic(DratanexNasDataManager.getInstance().getUserInfo());
        // switchDevice returns a client aimed at the device just reached. The client is only
        // saved, and the device made current, after the bind succeeds.
        NasServerClient mTempClient = DratanexServerDataManager.getInstance().switchDevice(deviceInfoBean);
        BindUserRequest request = new BindUserRequest();
        request.setPlatform(3);
        request.setUser_basic(mUserBasic);
        request.setAuth_code(inviteCode);
        Disposable deviceSubscriber = mTempClient
                .attachUser(request, new UGDialogCallBack<ServerUserBindResultBean>(getLoadingDialog(activity)) {
                    @Override
                    public void onSuccess(ServerUserBindResultBean o) {
                        XLog.d("ServerUserBindResultBean" + o);
                        // A null bind result ends the flow with no message and no navigation.
                        if (null == o) {
                            return;
                        }
                        P2PTunnelManager.getInstance().ConnectList();
                        DeviceInfoBean nasCastDeviceInfo = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
                        if (nasCastDeviceInfo != null && !TextUtils.isEmpty(nasCastDeviceInfo.getIp()) && "127.0.0.1".equals(nasCastDeviceInfo.getIp())) {
                            P2PTunnelManager.getInstance().deleteUnUsedConnect(nasCastDeviceInfo.getSn());
                        }
                        // The new device becomes current and is saved together with the temporary
                        // client that completed the bind.
                        DratanexServerDataManager.getInstance().setCurrentDeviceInfoBean(deviceInfoBean);
                        DratanexServerDataManager.getInstance().save(deviceInfoBean, mTempClient);
                        DeviceStatusManager.getInstance().changeDeviceSuccess();
                        DeviceBindRelation bindRelation = new DeviceBindRelation();
                        bindRelation.setDratanex_no(mUserBasic.getDratanex_no());
                        bindRelation.setDeviceSN(deviceInfoBean.getSn());
                        bindRelation.setBindResultBean(o);
                        //重复绑定
                        DeviceBindRelation localDeviceBindRelation = DratanexServerDataManager.getInstance().getBindRelation(mUserBasic.getDratanex_no(), deviceInfoBean.getSn());
                        // On a repeat bind of the same account and serial, the stored relation's
                        // id is copied, so the insert below carries the existing record's id.
                        if (null != localDeviceBindRelation) {
                            bindRelation.setId(localDeviceBindRelation.getId());
                        }
                        DratanexServerDataManager.getInstance().insertDeviceBindRelation(bindRelation);
                        // Tasks are reset and restored, and EVENT_DEVICE_ADD is posted on RxBus,
                        // before navigating away.
                        TransportHelper.resetAndRestoreAllTasks();
                        RxBus.getInstance().post(new EventMsg<>("EVENT_DEVICE_ADD"));
                        // Success always passes code "200" and an empty message.
                        onBindResult(activity, true, "200", "");
                    }

                    @Override
                    public void onError(String errorCode, Throwable e) {
                        XLog.d("errorCode:" + errorCode + (" message:") + e.getMessage());
                        if (e instanceof RxNetException) {
                            if (((RxNetException) e).handled) {
                                return;
                            }
                        }
                        String errorMessage = null;
                        // Same split as in serverQrAuth: a null errorCode uses the exception's
                        // message, otherwise the server code's message.
                        if (errorCode == null) {
                            errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                        } else {
                            errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                        }
                        onBindResult(activity, false, errorCode, errorMessage);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        mCompositeDisposable.add(deviceSubscriber);
    }

    /**
     * Success shows a toast and starts MainActivity with NEW_TASK and CLEAR_TASK, so the existing
     * task's activities are removed and MainActivity starts a fresh one. Failure shows the message
     * when one exists.
     */
    private static void onBindResult(FragmentActivity activity, boolean success, String code, String errorMsg) {
        if (success) {
            showMessage("绑定成功");
            //绑定成功--跳转首页
            Intent intent = new Intent(activity, MainActivity.class);
            // CLEAR_TASK takes effect only together with NEW_TASK, so both flags are needed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            activity.startActivity(intent);
        } else {
            if (!TextUtils.isEmpty(errorMsg)) {
                showMessage("绑定失败：" + errorMsg);
            } else {
                showMessage("绑定失败");
            }
        }
    }


    /**
     * Registers a tunnel for the device serial, polls its status until a remote endpoint appears,
     * then resolves an ip and port for the device. The returned Observable emits the updated bean
     * once.
     */
    private static Observable<DeviceInfoBean> p2pConnect(final DeviceInfoBean deviceInfoBean) {
        final String deviceRemoteId = deviceInfoBean.getSn();
        // A one-slot array so the anonymous classes can write and read the subscription start
        // time.
        final long[] start = new long[]{0};
        // First poll after 100 ms, then every 2000 ms. Each tick asks P2PTunnelManager for the
        // peer status and emits only if it is non-null.
        Observable<DeviceInfoBean> observable = Observable.interval(100, 2000, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<pgJniTunnel.OutPeerInfo>>() {
                    @Override
                    public ObservableSource<pgJniTunnel.OutPeerInfo> apply(Long aLong) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<pgJniTunnel.OutPeerInfo>() {
                            @Override
                            public void subscribe(ObservableEmitter<pgJniTunnel.OutPeerInfo> emitter) throws Exception {
                                XLog.d("map apply");
                                XLog.d("time:" + (start[0] - System.currentTimeMillis()));
                                pgJniTunnel.OutPeerInfo outPeerInfo = P2PTunnelManager.getInstance().checkP2pStatus(deviceRemoteId);
                                if (outPeerInfo != null) {
                                    emitter.onNext(outPeerInfo);
                                }
                            }
                        });
                    }
                }).filter(new Predicate<pgJniTunnel.OutPeerInfo>() {
                    @Override
                    public boolean test(pgJniTunnel.OutPeerInfo info) throws Exception {
                        XLog.d("test");
                        // Only a status with a non-empty sTunnelRemote passes. With a 2 s poll, a
                        // status that stays empty keeps the stream waiting.
                        return info != null && !TextUtils.isEmpty(info.sTunnelRemote);
                    }
                }).doOnNext(new Consumer<pgJniTunnel.OutPeerInfo>() {
                    @Override
                    public void accept(pgJniTunnel.OutPeerInfo outPeerInfo) throws Exception {
                        XLog.d("doOnNext:" + outPeerInfo);
                    }
                }).timeout(14, TimeUnit.SECONDS).doOnError(new Consumer<Throwable>() {
                    //如果P2P连接失败就要取消连接了
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        XLog.d("doOnError accept");
                        // Runs on any upstream error, including the 14 s timeout between passing
                        // statuses. If this serial is not the current device,
                        // remoteAddressContains is called with it; the current device's tunnel is
                        // left alone.
                        DeviceInfoBean nasCastDeviceInfo = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
                        if (nasCastDeviceInfo == null || !TextUtils.equals(nasCastDeviceInfo.getSn(), deviceRemoteId)) {
                            P2PTunnelManager.getInstance().remoteAddressContains(deviceRemoteId);
                        }
                    }
                }).firstElement().toObservable()
                .flatMap(new Function<pgJniTunnel.OutPeerInfo, ObservableSource<DeviceInfoBean>>() {
                    @Override
                    public ObservableSource<DeviceInfoBean> apply(pgJniTunnel.OutPeerInfo outPeerInfo) throws Exception {
                        // Queries the status again and asks ConnectQuery for the local client
                        // address of the tunnel to the device's 9999 port. That address is filled
                        // into clientAddr as "host:port".
                        pgJniTunnel.OutPeerInfo peerInfo = P2PTunnelManager.getInstance().checkP2pStatus(deviceRemoteId);
                        pgJniTunnel.OutClientAddr clientAddr = new pgJniTunnel.OutClientAddr();
                        XLog.i("ConnectQuery " + pgJniTunnel.ConnectQuery(deviceRemoteId, 0, 0, "127.0.0.1:9999",
                                clientAddr) + " 地址 =" + clientAddr.sClientAddr);
                        String[] re = clientAddr.sClientAddr.split(":");
                        String tunnelRemote = peerInfo.sTunnelRemote.split(":")[0];
                        // If the tunnel's remote host is an internal address that
                        // testP2pTunnelRemote accepts (argument 3), the device is reached directly
                        // there on port 9999, bypassing the local tunnel port.
                        if (PortUtils.internalIp(tunnelRemote) && DeviceUtils.testP2pTunnelRemote(tunnelRemote, 3)) {
                            deviceInfoBean.setIp(tunnelRemote);
                            deviceInfoBean.setPort("9999");
                            return Observable.just(deviceInfoBean);
                        }
                        // For iType values other than 12 and 13, the tunnel's local client address
                        // and port are used.
                        if (peerInfo.iType != 12 && peerInfo.iType != 13) {
                            deviceInfoBean.setIp(re[0]);
                            deviceInfoBean.setPort(re[1]);
                            return Observable.just(deviceInfoBean);
                        }
                        // For iType 12 or 13, LAN discovery (500 given to findDeviceBySn) is tried
                        // first. If it emits nothing within 600 ms, the fallback emits the bean
                        // with the tunnel's client address.
                        return UdpDeviceFinder.getInstance().findDeviceBySn(deviceInfoBean.getSn(), 500)
                                .timeout(600, TimeUnit.MILLISECONDS, new ObservableSource<DeviceInfoBean>() {
                                    @Override
                                    public void subscribe(Observer<? super DeviceInfoBean> observer) {
                                        deviceInfoBean.setIp(re[0]);
                                        deviceInfoBean.setPort(re[1]);
                                        observer.onNext(deviceInfoBean);
                                    }
                                });
                    }
                });
        // The side effects run once per subscription. Each subscriber adds the tunnel connection
        // again and resets the start time.
        return observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                XLog.d("doOnSubscribe accept");
                // Recorded at subscribe time. The poll log subtracts the current time from it, so
                // the logged value is zero or negative milliseconds.
                start[0] = System.currentTimeMillis();
                //添加连接
                P2PTunnelManager.getInstance().connectAdd(deviceRemoteId);
            }
        });
    }


}
