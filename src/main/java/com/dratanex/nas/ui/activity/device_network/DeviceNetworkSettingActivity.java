/*
 * Network settings menu screen. It lists rows for wired network, wifi, bluetooth and network
 * sharing. The wifi row and its divider are made visible only when the current device's model
 * equals a specific model string, ignoring case. Row clicks open the bluetooth or wired network
 * screens directly, while the wifi screen opens only through the admin check.
 */
package com.dratanex.nas.ui.activity.device_network;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.utils.MineUtil;

/**
 * 修改网络配置
 */
public class DeviceNetworkSettingActivity extends BaseButterKnifeActivity {

    @BindView(R.id.rl_wired_network)
    RelativeLayout rlWiredNetwork;
    @BindView(R.id.rl_wifi)
    RelativeLayout rlWifi;
    @BindView(R.id.rl_bluetooth)
    RelativeLayout rlBluetooth;

    @BindView(R.id.rl_network_sharing)
    RelativeLayout rlNetworkSharing;
    @BindView(R.id.line1)
    View line1;
    @Override
    public int tellMeLayout() {
        return R.layout.activity_device_network_setting;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle( "网络设置");
    }

    @Override
    protected void initData() {
        DeviceInfoBean deviceInfoBean = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
        // A null device or an empty model leaves the wifi row and divider in whatever visibility
        // the layout gives them.
        if (deviceInfoBean != null&&!TextUtils.isEmpty(deviceInfoBean.getModel())&&deviceInfoBean.getModel().equalsIgnoreCase("DH2000")){
            line1.setVisibility(View.VISIBLE);
            rlWifi.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.rl_bluetooth, R.id.rl_wifi,  R.id.rl_wired_network, R.id.rl_network_sharing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_bluetooth:
                startActivity(BluetoothActivity.class);
                break;
            case R.id.rl_wifi:
                // The wifi screen opens only when checkAdminUserClick runs this callback. The
                // lambda returns null because the callback must return a value.
                MineUtil.INSTANCE.checkAdminUserClick(()-> {
                    startActivity(DeviceWifiActivity.class);
                    return null;
                });
                break;
            case R.id.rl_wired_network:
                startActivity(DeviceNetworkActivity.class);
                break;
        }}
}
