/*
 * Runs a NAS Bluetooth settings screen with an on/off switch, a list of bonded devices, a list of
 * nearby devices and a refresh icon that spins while discovery runs. initView sets up both lists
 * and the switch, and initData creates a BluetoothPresenter and starts it. The presenter reports
 * back through the BluetoothContract.View callbacks, mainly updateBtInfo and updateBtList.
 * curBtInfo holds the last reported Bluetooth info, and user actions check it before sending
 * requests. The switch and refresh icon do nothing until a first report has arrived, and pairing
 * or connecting is refused while its state is 1 or 3.
 */
package com.dratanex.nas.ui.activity.device_network;

import android.app.Dialog;
import android.bluetooth.BluetoothClass;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.business_app.appmodel.server.ServerUserLoginResultBean;
import com.dratanex.business_app.appmodel.settings.network.NasBluetooth;
import com.dratanex.business_app.appmodel.settings.network.NasBluetoothInfo;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.utils.MyLinearLayoutManager;
import com.dratanex.widget.BluetoothSwitchButton;
import com.dratanex.widget.flexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BluetoothActivity extends BaseButterKnifeActivity implements BluetoothContract.View, LifecycleOwner, BluetoothSwitchButton.OnCheckedChangeListener {

    private static final String TAG = "BluetoothActivity";

    @BindView(R.id.sbtn)
    BluetoothSwitchButton switchButton;
    @BindView(R.id.bond_rcv)
    RecyclerView pairRcv;
    @BindView(R.id.near_rcv)
    RecyclerView nearRcv;
    @BindView(R.id.iv_refresh)
    ImageView refreshIv;
    @BindView(R.id.tv_bt_name)
    TextView btName;
    @BindView(R.id.bt_list_views)
    View listViews;
    /**
     * pairedAdapter shows the bond list carried by each updateBtInfo report, and nearAdapter shows
     * the list passed to updateBtList; both are handed curBtInfo so rows can show connection
     * progress.
     */
    private BluetoothAdapter pairedAdapter, nearAdapter;
    private Context mContext;
    private BluetoothContract.Presenter mPresenter;
    /**
     * Set to 1 when the user taps the switch, so the next on or off report clears the flag instead
     * of calling setChecked on a switch the user has already flipped; reports in any other state
     * leave it at 1.
     */
    private int sbtnCount = 0;
    /**
     * Stays null until the first non-null report; pairBt, connectBt and the dialog's right button
     * read it directly, so they depend on a report having arrived.
     */
    private NasBluetoothInfo curBtInfo;//当前蓝牙信息

    @Override
    public int tellMeLayout() {
        return R.layout.activity_bluetooth;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.bluetooth_setting);
    }

    @Override
    protected void initData() {
        mContext = this;
        // The presenter is given this activity as its view, so its results come back through the
        // contract callbacks below.
        mPresenter = new BluetoothPresenter(this);
        mPresenter.onStart();
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    private void initRecyclerView() {
        initPairRecyclerView();
        initNearRecyclerView();
        initSwitchButton();
    }

    private void initSwitchButton() {
        ServerUserLoginResultBean serverLoginUserInfo = DratanexServerDataManager.getInstance().getServerLoginUserInfo();
        // The switch is disabled only when login info exists and its role is not 1; with no login
        // info it stays enabled.
        if (serverLoginUserInfo != null && serverLoginUserInfo.getRole() != 1) {
            switchButton.setEnabled(false);
        } else {
            switchButton.setEnabled(true);
        }

        // onCheckedChanged is empty, so the switch is actually driven by the click handler in
        // onViewClicked.
        switchButton.setOnCheckedChangeListener(this);
    }

    private void initPairRecyclerView() {
        //設置佈局管理器，這里用的是線性佈局管理器
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pairRcv.setLayoutManager(linearLayoutManager);
        //設置Item的分割線
        pairRcv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(0).margin(60).build());

        pairedAdapter = new BluetoothAdapter(BluetoothActivity.this, BluetoothAdapter.ADAPTER_TYPE_PAIRED);
        // Change animations are turned off because the adapter's marker setters call
        // notifyDataSetChanged, which would otherwise animate every row on each status change.
        RecyclerView.ItemAnimator animator = pairRcv.getItemAnimator();
        if (animator != null) {
            ((SimpleItemAnimator) pairRcv.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // A bonded device that is already connected opens the action dialog; any other bonded
        // device gets a connect request straight away.
        pairedAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            NasBluetooth bluetooth = pairedAdapter.getData().get(position);
            if (bluetooth.isConnected()) {
                showDialog(bluetooth);
            } else {
                connectBt(bluetooth);
            }
        });

        pairedAdapter.setOnItemLongClickListener((recyclerView, itemView, position) -> {
            showDialog(pairedAdapter.getData().get(position));
            return false;
        });
        pairRcv.setAdapter(pairedAdapter);
    }

    /**
     * The variable named left holds the connect or disconnect label but is placed on the right
     * button, so onRight handles connect or disconnect and onLeft handles delete.
     */
    private void showDialog(NasBluetooth nasBluetooth) {
        String address = nasBluetooth.getAliasName();
        String left = BluetoothActivity.this.getString(R.string.connect);
        String right = BluetoothActivity.this.getString(R.string.app_delete);

        if (nasBluetooth.isConnected()) {
            left = BluetoothActivity.this.getString(R.string.disconnect);
        }
        new MessageDialog.Builder(this, MessageDialog.DialogColorEnum.RED_BLACK)
                .setTitle(BluetoothActivity.this.getString(R.string.bluetooth_bond))
                .setMessage(address + "\n" + nasBluetooth.getAddress())
                .setRight(left)
                .setLeft(right)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onRight(Dialog dialog) {
                        // A disconnect is sent only when both the device and curBtInfo report
                        // connected; in every other case the right button sends a connect request,
                        // even for a device that reports connected.
                        if (nasBluetooth.isConnected() && curBtInfo.getConnectionState() == 2) { //该设备已连接且当前蓝牙处于已连接状态时断开
                            mPresenter.disconnectBt("" + nasBluetooth.getAddress());
                            // Marks the row as disconnecting; the adapter keeps that label for the
                            // next two binds of that row.
                            pairedAdapter.setDisConnectingAddr("" + nasBluetooth.getAddress());
                        } else {
                            mPresenter.connectBt("" + nasBluetooth.getAddress());
                        }
                    }

                    @Override
                    public void onLeft(Dialog dialog) {
                        // Delete goes straight to the presenter without marking the row, so its
                        // status label is not changed here.
                        mPresenter.removeBt("" + nasBluetooth.getAddress());
                    }
                })
                .show();
    }

    private void initNearRecyclerView() {
        //設置佈局管理器，這里用的是線性佈局管理器
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        nearRcv.setLayoutManager(linearLayoutManager);
        //設置Item的分割線
        nearRcv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(0).margin(60).build());

        nearAdapter = new BluetoothAdapter(BluetoothActivity.this, BluetoothAdapter.ADAPTER_TYPE_NEAR);
        RecyclerView.ItemAnimator animator = nearRcv.getItemAnimator();
        if (animator != null) {
            ((SimpleItemAnimator) nearRcv.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        nearAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                NasBluetooth bluetooth = nearAdapter.getData().get(position);
                // Only devices whose major class is audio/video can be paired from the nearby
                // list; any other class just shows a toast.
                if (bluetooth.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO) {
                    pairBt(bluetooth);
                } else {
                    ToastUtils.show(R.string.bt_only_support_audio_connect);
                }
            }
        });
        nearRcv.setAdapter(nearAdapter);
    }

    private void pairBt(NasBluetooth bluetooth) {
        // While the state is 1 or 3, a new request is refused with a waiting toast instead of
        // being queued.
        if (curBtInfo.getState() != 1 && curBtInfo.getState() != 3) {
            String s = "" + bluetooth.getAddress();
            Log.w(TAG, "pareBt ===> " + s);
            // The pairing marker makes that row show the pairing label on its next bind, after
            // which the adapter clears it.
            nearAdapter.setParingAddr(s);
            mPresenter.pairBt(s);
        } else {
            ToastUtils.show(R.string.waiting);
        }
    }

    private void connectBt(NasBluetooth bluetooth) {
        if (curBtInfo.getState() != 1 && curBtInfo.getState() != 3) {
            // Sets the local state to 1 at once, so a second tap before the next report hits the
            // waiting branch instead of sending another request.
            curBtInfo.setState(1);
            String s = "" + bluetooth.getAddress();
            Log.w(TAG, "connectBt ===> " + s);
            pairedAdapter.setConnectingAddr(s);
            mPresenter.connectBt("" + bluetooth.getAddress());
        } else {
            ToastUtils.show(R.string.waiting);
        }
    }

    private void removeBt(String address) {
        pairedAdapter.setDisConnectingAddr(address);
        mPresenter.removeBt(address);
    }

    /**
     * The switch and the refresh icon share this handler, and taps on either are ignored until
     * curBtInfo is set.
     */
    @OnClick({R.id.sbtn, R.id.iv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sbtn:
                if (this.curBtInfo != null) {
                    sbtnCount = 1;
                    // Turning off hides the lists immediately, while turning on waits for an on
                    // report to show them again; in any other state a tap sends nothing.
                    if (this.curBtInfo.getState() == android.bluetooth.BluetoothAdapter.STATE_ON) {
                        mPresenter.enableBt(false);
                        listViews.setVisibility(View.INVISIBLE);
                    } else if (this.curBtInfo.getState() == android.bluetooth.BluetoothAdapter.STATE_OFF) {
                        mPresenter.enableBt(true);
                    }
                }
                break;
            case R.id.iv_refresh:
                refreshBtList();
                break;
        }
    }

    private void queryNasBtList() {
        mPresenter.queryNasBtList();
    }

    @Override
    public void updateBtInfo(NasBluetoothInfo btInfo) {
        // Null reports are ignored entirely, so the screen keeps showing the previous info.
        if (btInfo != null) {
            this.curBtInfo = btInfo;

            // Concatenating with an empty string turns a null name into the text null instead of
            // passing null to setText.
            btName.setText("" + curBtInfo.getName());
            switch (btInfo.getState()) {
                case android.bluetooth.BluetoothAdapter.STATE_ON:
                    // A pending user tap is consumed here instead of re-setting the switch, which
                    // the tap has already moved.
                    if (sbtnCount > 0) {
                        sbtnCount = 0;
                    } else {
                        switchButton.setChecked(true);
                    }
                    listViews.setVisibility(View.VISIBLE);
                    // Every on report triggers a new device-list query, so the nearby list is
                    // refreshed on each report while Bluetooth is on.
                    queryNasBtList();
                    break;
                case android.bluetooth.BluetoothAdapter.STATE_OFF:
                    if (sbtnCount > 0) {
                        sbtnCount = 0;
                    } else {
                        switchButton.setChecked(false);
                    }
                    listViews.setVisibility(View.INVISIBLE);
                    break;
            }
            // The new info is handed over before the bond list is set, so rows bound from that
            // list read the current connection state.
            pairedAdapter.setCurNasBluetooth(curBtInfo);
            pairedAdapter.setData(btInfo.getBondList());
            // The refresh icon spins exactly while the reported info says discovery is running.
            if (curBtInfo.isDiscovering()) {
                startRefreshAnim();
            } else {
                stopRefreshAnim();
            }
        }
    }

    @Override
    public void updateBtInfoErr(String msg) {
        ToastUtils.show(R.string.bluetooth_request_error);
    }

    /**
     * Audio/video, phone and computer devices are moved to the front and others are appended.
     * Inserting at index 0 reverses the order of the moved devices: for input [A other, B audio, C
     * phone] the list grows as [A], then [B, A], then [C, B, A].
     */
    @Override
    public void updateBtList(List<NasBluetooth> btList) {
        List<NasBluetooth> nasBluetoothList = new ArrayList<>();
        for (NasBluetooth bluetooth : btList) {
            switch (bluetooth.getBluetoothClass().getMajorDeviceClass()) {
                case BluetoothClass.Device.Major.AUDIO_VIDEO: // 音视频设备
                case BluetoothClass.Device.Major.PHONE:
                case BluetoothClass.Device.Major.COMPUTER:
                    nasBluetoothList.add(0, bluetooth);
                    break;
                default:
                    nasBluetoothList.add(bluetooth);
                    break;
            }
        }

        nearRcv.setVisibility(View.VISIBLE);
        nearAdapter.setCurNasBluetooth(curBtInfo);
        nearAdapter.setData(nasBluetoothList);
    }

    private void startRefreshAnim() {
        // Rotates around the icon's centre; with 999 repeats of 1000 ms it runs for 1000 turns,
        // about 1000 seconds, unless stopped, and the linear interpolator keeps the speed steady.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setRepeatCount(999);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        refreshIv.startAnimation(rotateAnimation);
    }

    private void stopRefreshAnim() {
        refreshIv.clearAnimation();
    }

    /**
     * 刷新蓝牙列表
     */
    private void refreshBtList() {
        // Refresh works only while Bluetooth is on. If discovery is already running it stops only
        // the local animation and sends no stop request; otherwise it starts the spin and asks the
        // presenter to start discovery.
        if (curBtInfo != null && curBtInfo.getState() == android.bluetooth.BluetoothAdapter.STATE_ON) {
            if (this.curBtInfo.isDiscovering()) {
                stopRefreshAnim();
            } else {
                startRefreshAnim();
                mPresenter.discoveryBt(true);
            }

        }
    }


    /**
     * Loading and message callbacks are ignored, so feedback reaches the user through the toasts
     * in updateBtInfoErr and onEnableFalse.
     */
    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onEnableFalse() {
        // Uses the same role test as initSwitchButton, so only users whose switch was disabled see
        // the contact-admin toast.
        ServerUserLoginResultBean serverLoginUserInfo = DratanexServerDataManager.getInstance().getServerLoginUserInfo();
        if (serverLoginUserInfo != null && serverLoginUserInfo.getRole() != 1) {
            ToastUtils.show(R.string.app_please_contact_admin);
        }
    }

    /**
     * The success callbacks do nothing, so rows change only when a new info report or device list
     * arrives.
     */
    @Override
    public void connectBtSuccess(String addr) {
    }

    @Override
    public void pairBtSuccess(String addr) {
    }

    @Override
    public void removeBtSuccess(String addr) {
    }

    @Override
    public void enableBtSuccess(boolean isEnable) {

    }

    @Override
    public void discoveryBtSuccess(boolean isStart) {

    }

    /**
     * Left empty because switch taps are handled in onViewClicked.
     */
    @Override
    public void onCheckedChanged(BluetoothSwitchButton switchButton, boolean isChecked) {

    }

}
