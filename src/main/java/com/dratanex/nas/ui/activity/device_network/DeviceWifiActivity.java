/*
 * Runs the NAS device's Wi-Fi settings screen, where the user can switch Wi-Fi on or off, rescan,
 * and connect, disconnect or forget networks. User actions call the presenter, and results come
 * back through the view callbacks. updateWifiInfo stores the latest NasWifiInfo, syncs the switch,
 * and asks for the network list while updateApCount is above zero. updateWifiApList then splits
 * the list into saved networks (wifiAdapter, current one first) and other visible networks
 * (apAdapter). Actions raise updateApCount to 3 or set it to 1, so the next status updates query
 * the list again. clickOpenCLoseWifiTimeMillis makes state reports that contradict a recent toggle
 * be ignored for five seconds.
 */
package com.dratanex.nas.ui.activity.device_network;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.business_app.appmodel.server.ServerUserLoginResultBean;
import com.dratanex.business_app.appmodel.settings.network.NasWifiAp;
import com.dratanex.business_app.appmodel.settings.network.NasWifiInfo;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.dialog.PasswordDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.utils.ErrorMessageUtil;
import com.dratanex.nas.utils.MineUtil;
import com.dratanex.nas.utils.MyLinearLayoutManager;
import com.dratanex.nas.utils.UIUtils;
import com.dratanex.widget.BluetoothSwitchButton;
import com.dratanex.widget.flexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceWifiActivity extends BaseButterKnifeActivity implements
        DeviceWifiContract.View, LifecycleOwner,
        BluetoothSwitchButton.OnCheckedChangeListener {

    private static final String TAG = "DeviceWifiActivity";

    @BindView(R.id.sbtn)
    BluetoothSwitchButton switchButton;

    @BindView(R.id.connect_rcv)
    RecyclerView wifiRcv;
    @BindView(R.id.ap_rcv)
    RecyclerView apRcv;

    @BindView(R.id.data_view)
    View dataView;
    @BindView(R.id.iv_refresh)
    ImageView refreshIv;


    private WifiApAdapter wifiAdapter;
    private WifiApAdapter apAdapter;

    /**
     * Last unfiltered list from updateWifiApList; when it is empty, updateWifiInfo resets
     * updateApCount to 3 so the list keeps being requested.
     */
    private List<NasWifiAp> dataList = new ArrayList<>();
    private DeviceWifiContract.Presenter mPresenter;
    /**
     * True from the refresh request until refreshWifiSuccess; together with isAnimRunning it keeps
     * refreshList from sending another refresh.
     */
    private boolean isExecRefresh = false;
    private boolean isAnimRunning = false;
    /**
     * Last tapped row from either list; showConnectWithInputDialog reopens the password prompt
     * only when the reported SSID matches it.
     */
    private NasWifiAp clickWifiAp;
    /**
     * Time of the last user-confirmed enable or disable; 0 means none yet. updateWifiInfo ignores
     * a report that contradicts the switch within 5000 ms of it.
     */
    private long clickOpenCLoseWifiTimeMillis = 0;

    /**
     * Null until the first updateWifiInfo; the switch and refresh handlers only toast or do
     * nothing while it is null.
     */
    private NasWifiInfo curNasWifiInfo;
    /**
     * When true, connect requests leave out the bssid parameter.
     */
    private boolean deviceIsDH2000 = false;

    /**
     * Number of further list queries that non-scanning ENABLE updates may make, each using one.
     * Example: after a connect sets it to 3, the next three such updates each query the list and
     * stop the spinner, and the fourth does not.
     */
    private int updateApCount = 1;

    @Override
    public int tellMeLayout() {
        return R.layout.activity_wifi;
    }


    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.wifi_setting);
    }

    @Override
    protected void initData() {
        // Read before the presenter starts, so every later connect request already knows whether
        // to send the bssid.
        deviceIsDH2000 = MineUtil.INSTANCE.checkDeviceModelIsDH2000();
        mPresenter = new DeviceWifiPresenter(this);
        mPresenter.onStart();
        // A successful auto scan sets updateApCount to 3 in autoScanResult.
        mPresenter.autoScanWifi();
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();

    }


    private void initRecyclerView() {
        //WiFi
        initWifiRecyclerView();
        //AP
        initApRecyclerView();

        initSwitchButton();
    }

    private void initSwitchButton() {
        ServerUserLoginResultBean serverLoginUserInfo = DratanexServerDataManager.getInstance().getServerLoginUserInfo();
        // Any logged-in role other than 1 disables the switch; with no login info the switch stays
        // enabled.
        if (serverLoginUserInfo != null && serverLoginUserInfo.getRole() != 1) {
            switchButton.setEnabled(false);
        } else {
            switchButton.setEnabled(true);
        }
        switchButton.setOnCheckedChangeListener(this);
        // The list area stays hidden until an ENABLE state arrives or the switch becomes checked.
        dataView.setVisibility(View.GONE);
    }

    private void initWifiRecyclerView() {
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        wifiRcv.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration build = new HorizontalDividerItemDecoration.Builder(this)
                .size(0)
                .margin(60)
                .build();

        wifiRcv.addItemDecoration(build);

        wifiAdapter = new WifiApAdapter(DeviceWifiActivity.this, WifiApAdapter.TYPE_EXIST);
        // Turning off change animations redraws rows updated in place, such as connection status
        // rows, without the cross-fade.
        if (wifiRcv.getItemAnimator() != null) {
            ((SimpleItemAnimator) wifiRcv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        wifiAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView rv, View view, int position) {
                // Kept in clickWifiAp so a later password-required callback can tell whether it
                // concerns this row.
                clickWifiAp = wifiAdapter.getItem(position);
                showDialog(clickWifiAp);
            }
        });
        wifiRcv.setAdapter(wifiAdapter);
    }

    private void initApRecyclerView() {
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        apRcv.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration build = new HorizontalDividerItemDecoration.Builder(this)
                .size(0)
                .margin(60)
                .build();

        apRcv.addItemDecoration(build);

        apAdapter = new WifiApAdapter(DeviceWifiActivity.this, WifiApAdapter.TYPE_AP);

        if (apRcv.getItemAnimator() != null) {
            ((SimpleItemAnimator) apRcv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        apAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView rv, View view, int position) {
                clickWifiAp = apAdapter.getItem(position);
                showDialog(clickWifiAp);
            }
        });
        apRcv.setAdapter(apAdapter);
    }

    /**
     * Picks one of three flows: a saved network that is the current connection shows its details
     * with disconnect and forget; another saved network offers connect or forget; an unsaved
     * network goes to showConnectDialog with auto-connect allowed.
     */
    private void showDialog(NasWifiAp nasWifiAp) {

        if (nasWifiAp.isExist()) {
            // The current SSID is compared with its double quotes stripped and case ignored, so a
            // stored "\"Home\"" matches a row named home.
            if (curNasWifiInfo.getSsid().replace("\"", "")
                    .equalsIgnoreCase(nasWifiAp.getSsid())) {
                // 断开 忘记
                new MessageDialog.Builder(DeviceWifiActivity.this, MessageDialog.DialogColorEnum.RED_BLACK)
                        .setTitle(nasWifiAp.getSsid())
                        .setMessage("IP: " + curNasWifiInfo.getIp() + "\n"
                                + "GateWay: " + curNasWifiInfo.getGateway() + "\n"
                                + "DNS: " + curNasWifiInfo.getDns1() + "\n"
                                + "MAC: " + curNasWifiInfo.getApMac())
                        .setRight(getString(R.string.disconnect))
                        .setLeft(getString(R.string.app_delete))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onRight(Dialog dialog) {
                                //断开连接
                                showDisconnectOrForgetDialog(nasWifiAp, false);
                            }

                            @Override
                            public void onLeft(Dialog dialog) {
                                //忘记
                                showDisconnectOrForgetDialog(nasWifiAp, true);
                            }
                        })
                        .show();
            } else {
                new MessageDialog.Builder(DeviceWifiActivity.this, MessageDialog.DialogColorEnum.RED_BLACK)
                        .setTitle("" + nasWifiAp.getSsid())
                        .setMessage(getString(R.string.connect_this_wifi))
                        .setRight(getString(R.string.connect))
                        .setLeft(getString(R.string.app_delete))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onRight(Dialog dialog) {
                                //直接连接
                                connectWifi(nasWifiAp);
                            }

                            @Override
                            public void onLeft(Dialog dialog) {
                                //忘记
                                showDisconnectOrForgetDialog(nasWifiAp, true);
                            }
                        })
                        .show();
            }
        } else {
            //连接特定的wifi
            showConnectDialog(nasWifiAp, true);
        }
    }

    /**
     * Asks for confirmation first; confirming calls forgetWifi when isForget is true, otherwise
     * disconnectWifi, and cancelling does nothing.
     */
    private void showDisconnectOrForgetDialog(NasWifiAp nasWifiAp, boolean isForget) {
        new MessageDialog.Builder(DeviceWifiActivity.this, MessageDialog.DialogColorEnum.BLACK_GREEN)
                .setTitle(getString(R.string.tips))
                .setMessage(getString(R.string.to_disconnect_forget_wifi_msg))
                .setRight(getString(R.string.confirm))
                .setLeft(getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onRight(Dialog dialog) {
                        if (isForget) {
                            forgetWifi(nasWifiAp);
                        } else {
                            disconnectWifi(nasWifiAp);
                        }
                    }

                    @Override
                    public void onLeft(Dialog dialog) {
                    }
                })
                .show();
    }

    private void showConnectDialog(NasWifiAp nasWifiAp, boolean canAutoConnect) {
        // No connect attempt is made unless the device reports Wi-Fi enabled.
        if (curNasWifiInfo == null
                || curNasWifiInfo.getState() != NasWifiInfo.WIFI_STATE_ENABLE) {
            return;
        }
        // Open networks skip the password prompt. They connect with an empty password only when
        // canAutoConnect is true, and otherwise the method just returns.
        if (!isThisWifiHasPsd(nasWifiAp)) {
            if (canAutoConnect) {
                Map<String, String> params = new HashMap<>();
                params.put("ssid", "" + nasWifiAp.getSsid());
                params.put("password", "");
                if (!deviceIsDH2000) {
                    params.put("bssid", nasWifiAp.getBssid());
                }
                connectNewWifi(params, nasWifiAp);
            }
            return;
        }

        // The dialog is given a minimum length of 8 and cannot be cancelled by tapping outside;
        // the entered text becomes the password parameter.
        new PasswordDialog.Builder(DeviceWifiActivity.this)
                .setTitle("" + nasWifiAp.getSsid())
                .setHintFirst(R.string.app_input_new_wifi_password)
                // 确定按钮文本
                .setConfirm(getString(R.string.confirm))
                //取消按钮
                .setCancel(getString(R.string.cancel))
                .setMinLength(8)
                .setCancelable(false)
                .setListener(new PasswordDialog.OnListener() {
                    @Override
                    public boolean onConfirm(Dialog dialog, String content) {
                        Map<String, String> params = new HashMap<>();
                        params.put("ssid", "" + nasWifiAp.getSsid());
                        params.put("password", "" + content);
                        if (!deviceIsDH2000) {
                            params.put("bssid", nasWifiAp.getBssid());
                        }
                        connectNewWifi(params, nasWifiAp);
                        return true;
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Returns false when capabilities are null, empty, only whitespace or exactly "[ESS]". Any
     * other value, for example "[WPA2-PSK-CCMP][ESS]", counts as needing a password.
     */
    private boolean isThisWifiHasPsd(NasWifiAp nasWifiAp) {

        String mCapabilities = nasWifiAp.getCapabilities();
        if (TextUtils.isEmpty(mCapabilities)) {
            return false;
        }

        String capabilities = mCapabilities.trim();
        if (TextUtils.isEmpty(capabilities)
                || capabilities.equals("")
                || capabilities.equals("[ESS]")) {
            return false;
        }
        return true;
    }

    /**
     * Sends the request and marks the SSID as connecting. The network is appended to the saved
     * list unless a row with the same SSID and BSSID (case ignored) is already there, and the
     * matching row is removed from the other list, so the network shows in one place until the
     * next list arrives.
     */
    private void connectNewWifi(Map<String, String> params, NasWifiAp nasWifiAp) {
        mPresenter.connectWifi(params);
        //等待连接
        updateApCount = 3;
        wifiAdapter.setConnectSSID(nasWifiAp.getSsid());
        int index = -1;
        List<NasWifiAp> connectApList = new ArrayList<>();
        if (wifiAdapter.getData() == null
                || wifiAdapter.getData().isEmpty()) {
            connectApList.add(nasWifiAp);
            wifiAdapter.addData(connectApList);
        } else {
            for (int i = 0, size = wifiAdapter.getData().size(); i < size; i++) {
                NasWifiAp nasWifiAp1 = wifiAdapter.getData().get(i);
                if (nasWifiAp1.getSsid().equalsIgnoreCase(nasWifiAp.getSsid())
                        && nasWifiAp1.getBssid().equalsIgnoreCase(nasWifiAp.getBssid())) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                connectApList.add(nasWifiAp);
                wifiAdapter.addData(connectApList);
            }
        }

        // Reused for the second search, now in apAdapter.
        index = -1;
        if (apAdapter.getData() == null
                || apAdapter.getData().isEmpty()) {
            return;
        } else {
            for (int i = 0, size = apAdapter.getData().size(); i < size; i++) {
                NasWifiAp nasWifiAp1 = apAdapter.getData().get(i);
                if (nasWifiAp1.getSsid().equalsIgnoreCase(nasWifiAp.getSsid())
                        && nasWifiAp1.getBssid().equalsIgnoreCase(nasWifiAp.getBssid())) {
                    index = i;
                    break;
                }
            }

            if (index != -1) {
                apAdapter.removeItem(index);
            }
        }
    }

    /**
     * A saved network is joined by SSID and BSSID alone, with no password.
     */
    private void connectWifi(NasWifiAp nasWifiAp) {
        mPresenter.connectWifi(nasWifiAp.getSsid(), nasWifiAp.getBssid(), deviceIsDH2000);
        wifiAdapter.setConnectSSID("" + nasWifiAp.getSsid());
        updateApCount = 3;
    }

    private void forgetWifi(NasWifiAp nasWifiAp) {
        mPresenter.forgetWifi("" + nasWifiAp.getSsid());
        //忘记wifi
        wifiAdapter.setDeletingSSID("" + nasWifiAp.getSsid());
        // A single list query is enough to show the network removed.
        updateApCount = 1;
    }

    private void disconnectWifi(NasWifiAp nasWifiAp) {
        // Disconnects by the network id of the current connection, not by a value from the tapped
        // row.
        mPresenter.disconnectWifi(curNasWifiInfo.getNetworkId());
        wifiAdapter.setDisconnectingSSID("" + nasWifiAp.getSsid());
        updateApCount = 1;
    }


    @OnClick({R.id.iv_refresh, R.id.sbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                refreshList();
                break;
            case R.id.sbtn:
                // When Wi-Fi is enabled, an unchecked switch is set back to checked and the close
                // dialog asks first, while a checked switch is set unchecked with a waiting toast.
                // When it is disabled, a checked switch sends the enable request, and otherwise
                // the switch is re-checked with a toast. Any other state only toasts.
                if (curNasWifiInfo != null) {
                    if (curNasWifiInfo.getState() == NasWifiInfo.WIFI_STATE_ENABLE) {
                        if (!switchButton.isChecked()) {
                            //关闭
                            switchButton.setChecked(true);
                            showCloseWifiDialog();
                        } else {
                            switchButton.setChecked(false);
                            ToastUtils.show(R.string.waiting);
                        }
                    } else if (curNasWifiInfo.getState() == NasWifiInfo.WIFI_STATE_DISABLE) {
                        //执行操作
                        if (switchButton.isChecked()) {
                            // Timestamp is recorded before the request so that DISABLE reports in
                            // the next 5000 ms do not undo the checked switch.
                            clickOpenCLoseWifiTimeMillis = System.currentTimeMillis();
                            mPresenter.enableWifi(true);
                        } else {
                            switchButton.setChecked(true);
                            ToastUtils.show(R.string.waiting);
                        }
                    } else {
                        ToastUtils.show(R.string.waiting);
                    }
                } else {
                    //获取数据中
                    switchButton.setChecked(!switchButton.isChecked());
                    ToastUtils.show(R.string.waiting);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The right button keeps Wi-Fi on and leaves the switch checked. The left button unchecks the
     * switch, records the time and asks the presenter to disable Wi-Fi.
     */
    private void showCloseWifiDialog() {
        new MessageDialog.Builder(DeviceWifiActivity.this, MessageDialog.DialogColorEnum.BLACK_GREEN)
                .setTitle(getString(R.string.to_close_wifi_tips))
                .setMessage(getString(R.string.to_close_wifi_msg))
                .setRight(getString(R.string.to_think))
                .setLeft(getString(R.string.to_close))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onRight(Dialog dialog) {
                    }

                    @Override
                    public void onLeft(Dialog dialog) {
                        switchButton.setChecked(false);
                        clickOpenCLoseWifiTimeMillis = System.currentTimeMillis();
                        mPresenter.enableWifi(false);
                    }
                })
                .show();
    }

    private void refreshList() {
        if (curNasWifiInfo != null) {
            // A refresh is sent only while Wi-Fi is enabled, the supplicant is not scanning, no
            // refresh is pending and the spinner is not running.
            if (curNasWifiInfo.getState() == NasWifiInfo.WIFI_STATE_ENABLE
                    && !curNasWifiInfo.getSupplicantState().equalsIgnoreCase("SCANNING")
                    && !(isExecRefresh)
                    && !(isAnimRunning)
            ) {
                isExecRefresh = true;
                mPresenter.refreshWifi();
            }
        }
    }

    @Override
    public void refreshWifiSuccess(boolean isSuccess) {
        // The flag is cleared even on failure, so the user can tap refresh again.
        isExecRefresh = false;
        if (isSuccess) {
            startRefreshAnim();
            // Starts the spinner and allows three list queries; the next non-scanning ENABLE
            // update stops the spinner.
            updateApCount = 3;
        }
    }

    @Override
    public void autoScanResult(boolean isSuccess) {
        if (isSuccess) {
            updateApCount = 3;
        }
    }

    /**
     * Only failures are handled. The row is marked failed only if a saved-list row has that SSID,
     * case ignored, and password is not used here.
     */
    @Override
    public void connectResult(boolean isSuccess, String ssid, String password) {
        int index = -1;
        for (int i = 0, size = wifiAdapter.getData().size(); i < size; i++) {
            NasWifiAp nasWifiAp1 = wifiAdapter.getData().get(i);
            if (nasWifiAp1.getSsid().equalsIgnoreCase(ssid)) {
                index = i;
                break;
            }
        }
        if (!isSuccess && index != -1) {
            wifiAdapter.notifyConnectFailed(ssid);
        }
    }

    private void updateApList() {
        mPresenter.queryWifiApList();
    }

    @Override
    public void updateWifiInfo(NasWifiInfo info) {
        if (info != null) {
            curNasWifiInfo = info;
            wifiAdapter.setNasWifiInfo(curNasWifiInfo);
            int state = info.getState();
            if (state == NasWifiInfo.WIFI_STATE_DISABLE) {
                //关闭
                if (switchButton.isChecked()) {
                    // Example: the user disables Wi-Fi at t = 0 and then taps the switch on again,
                    // which sends enable and checks the switch. A DISABLE report at 3000 ms
                    // returns here with nothing changed, and one at 6000 ms unchecks the switch
                    // and hides the list.
                    if (clickOpenCLoseWifiTimeMillis != 0) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (currentTimeMillis - clickOpenCLoseWifiTimeMillis < 5 * 1000) {
                            return;
                        }
                    }
                }

                switchButton.setChecked(false);
                dataView.setVisibility(View.GONE);
                stopRefreshAnim();
            } else if (state == NasWifiInfo.WIFI_STATE_ENABLE) {
                if (!switchButton.isChecked()) {
                    if (clickOpenCLoseWifiTimeMillis != 0) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (currentTimeMillis - clickOpenCLoseWifiTimeMillis < 5 * 1000) {
                            return;
                        }
                    }
                }

                //打开
                switchButton.setChecked(true);
                dataView.setVisibility(View.VISIBLE);
                // While scanning, every update queries the list and keeps the spinner running. The
                // count is set to 1 so the first non-scanning update after the scan fetches the
                // final list once and stops the spinner.
                if (info.getSupplicantState().equalsIgnoreCase("SCANNING")) {
                    //正在扫描
                    updateApCount = 1;
                    updateApList();
                    startRefreshAnim();
                } else {
                    if (dataList.isEmpty()) {
                        updateApCount = 3;
                    }
                    if (updateApCount > 0) {
                        updateApCount -= 1;
                        updateApList();
                        stopRefreshAnim();
                    }
                }
            }
        }
    }

    /**
     * Rebuilds both adapters from scratch. Rows with an empty SSID are dropped, and a null or
     * empty list clears both lists and allows three more queries.
     */
    @Override
    public void updateWifiApList(List<NasWifiAp> list) {

        List<NasWifiAp> wifiList = new ArrayList<>();

        List<NasWifiAp> apList = new ArrayList<>();

        dataList.clear();

        if (list == null || list.isEmpty()) {
            updateApCount = 3;
        } else {
            dataList.addAll(list);
            for (NasWifiAp nasWifiAp : dataList) {
                if (nasWifiAp.getSsid().isEmpty()) {
                    continue;
                }

                if (nasWifiAp.isExist()) {
                    // The current connection is compared with quotes stripped and case ignored,
                    // and inserted at index 0 so it heads the saved list.
                    if (nasWifiAp.getSsid().equalsIgnoreCase(curNasWifiInfo.getSsid().replace("\"", "") + "")) {
                        wifiList.add(0, nasWifiAp);
                    } else {
                        wifiList.add(nasWifiAp);
                    }
                } else {
                    apList.add(nasWifiAp);
                }
            }
        }

        wifiAdapter.setData(wifiList);
        apAdapter.setData(apList);

    }

    @Override
    public void enableWifiSuccess(boolean isEnable) {
        switchButton.setChecked(isEnable);
        // After enabling, the list is queried once after 2000 ms, unless the activity is finishing
        // or destroyed by then.
        if (isEnable) {
            //刷新列表
            UIUtils.postDelayed(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    updateApList();
                }
            }, 2 * 1000);
        } else {
            // INVISIBLE keeps the list area's space in the layout, unlike the GONE used elsewhere.
            dataView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 点击的wifi需要输入密码时提示，并重新弹出密码输入框
     */
    @Override
    public void showConnectWithInputDialog(String ssid) {
        // Ignored unless the SSID is the last tapped row's, case ignored. Otherwise the server
        // error text for code "4507" is shown, and after 1000 ms the toast is cancelled and the
        // prompt reopened with canAutoConnect false, so an open network is not auto-joined again.
        if (clickWifiAp.getSsid().equalsIgnoreCase(ssid)) {
            ToastUtils.show(ErrorMessageUtil.getServerErrorMessage("4507"));
            UIUtils.postDelayed(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    try {
                        ToastUtils.cancel();
                        showConnectDialog(clickWifiAp, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        }
    }

    /**
     * One linear full turn per 1000 ms around the icon's centre, repeated 999 times. isAnimRunning
     * blocks refreshList while it spins.
     */
    private void startRefreshAnim() {
        isAnimRunning = true;
        Animation rotateAnim = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setRepeatCount(999);
        rotateAnim.setDuration(1000);
        rotateAnim.setInterpolator(new LinearInterpolator());
        refreshIv.startAnimation(rotateAnim);
    }

    /**
     * Clearing the flag lets refreshList send requests again.
     */
    private void stopRefreshAnim() {
        refreshIv.clearAnimation();
        isAnimRunning = false;
    }

    /**
     * The list area follows the switch's checked state, and unchecking also stops the spinner.
     */
    @Override
    public void onCheckedChanged(BluetoothSwitchButton button, boolean isChecked) {
        if (isChecked) {
            dataView.setVisibility(View.VISIBLE);
        } else {
            dataView.setVisibility(View.GONE);
            stopRefreshAnim();
        }
    }

    @Override
    public void onEnableFalse() {
        ServerUserLoginResultBean serverLoginUserInfo = DratanexServerDataManager.getInstance().getServerLoginUserInfo();
        // The contact-admin toast appears only for a logged-in role other than 1, the same rule
        // that disabled the switch.
        if (serverLoginUserInfo != null && serverLoginUserInfo.getRole() != 1) {
            ToastUtils.show(R.string.app_please_contact_admin);
        }
    }

    /**
     * Presenter messages are not shown on this screen.
     */
    @Override
    public void showMessage(String message) {

    }

}
