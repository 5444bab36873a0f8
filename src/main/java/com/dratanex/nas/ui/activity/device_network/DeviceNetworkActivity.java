/*
 * Shows and edits the ethernet settings. The screen starts locked in the dynamic look, and only a
 * wired connection (type 3) enables the form and fills it. currentType drives which mode is shown
 * and can differ from the server's ipAssignment held in nasNetworkInfo. Clicks compare the two to
 * decide whether to switch locally, restore server values or ask before switching to DHCP. Saving
 * a static setup validates the prefix length, sends every field and shows loading.
 */
package com.dratanex.nas.ui.activity.device_network;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.dratanex.business_app.appmodel.settings.network.NasNetworkInfo;
import com.dratanex.business_app.appmodel.settings.network.NasNetworkRequest;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.ui.activity.device_mine.DeviceMineActivity;
import com.dratanex.nas.utils.KeyBoardUtils;
import com.dratanex.nas.utils.StringUtils;

public class DeviceNetworkActivity extends BaseButterKnifeActivity implements DeviceNetworkContract.View, LifecycleOwner {

    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.tv_static)
    TextView tvStatic;
    @BindView(R.id.ip_value_tv)
    EditText ipTv;
    @BindView(R.id.mask_value_tv)
    EditText maskTv;
    @BindView(R.id.gateway_value_tv)
    EditText gatewayTv;
    @BindView(R.id.dns1_value_tv)
    EditText dns1Tv;
    @BindView(R.id.dns2_value_tv)
    EditText dns2Tv;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    private DeviceNetworkContract.Presenter mPresenter;
    /**
     * Starts at -1, which matches neither constant, so the first changeCurrentNetworkTypeView call
     * takes the dynamic branch.
     */
    private int currentType = -1;//当前类型
    /**
     * The values match the ipAssignment read from the server and the ip_assignment sent back: 0 is
     * static and 1 is dynamic.
     */
    private final static int NETWORK_TYPE_STATIC = 0;//静态
    private final static int NETWORK_TYPE_DYNAMIC = 1;//动态
    /**
     * The last info passed to setData, possibly null. The dynamic-click handler reads its
     * ipAssignment to choose between restoring values and asking for confirmation.
     */
    private NasNetworkInfo nasNetworkInfo;

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLineVisible(false);
        titleBar.setTitle(R.string.ethernet_setting);
    }

    @Override
    protected void initData() {
        // Runs before any data exists, so with currentType at -1 the dynamic look is shown.
        // disableNetwork(false) then locks every field and hides the button until
        // updateNetworkInfo reports a wired connection.
        changeCurrentNetworkTypeView();
        disableNetwork(false);
        showLoading();
        mPresenter = new DeviceNetworkPresenter(this);
        mPresenter.onStart();
    }

    private void setData(NasNetworkInfo info) {
        // Stored before the null check, so a null info also clears the saved server state.
        this.nasNetworkInfo = info;
        if (info == null) {
            return;
        }
        // currentType follows the server here, overwriting any mode the user picked locally.
        currentType = info.getIpAssignment();
        changeCurrentNetworkTypeView();
        // Concatenating with an empty string turns each value, numeric or not, into text for the
        // EditText.
        ipTv.setText(info.getIp() + "");
        maskTv.setText(info.getPrefixLength() + "");
        gatewayTv.setText(info.getGateway() + "");
        dns1Tv.setText(info.getDns1() + "");
        dns2Tv.setText(info.getDns2() + "");
    }

    private void changeCurrentNetworkTypeView() {
        if (currentType == NETWORK_TYPE_STATIC) {//静态
            tvDynamic.setSelected(false);
            tvStatic.setSelected(true);
            // setFocusableInTouchMode(true) also makes the view focusable, which undoes the
            // setFocusable(false) of the dynamic branch.
            ipTv.setFocusableInTouchMode(true);
            maskTv.setFocusableInTouchMode(true);
            gatewayTv.setFocusableInTouchMode(true);
            dns1Tv.setFocusableInTouchMode(true);
            dns2Tv.setFocusableInTouchMode(true);
            sureBtn.setVisibility(View.VISIBLE);
        } else {//动态
            tvDynamic.setSelected(true);
            tvStatic.setSelected(false);
            // setFocusable(false) also clears focusable-in-touch-mode, so the fields cannot be
            // edited by tapping while in dynamic mode.
            ipTv.setFocusable(false);
            maskTv.setFocusable(false);
            gatewayTv.setFocusable(false);
            dns1Tv.setFocusable(false);
            dns2Tv.setFocusable(false);
            sureBtn.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_dynamic, R.id.tv_static, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dynamic://动态
                // The selection flips before any confirmation. If the server is static, only
                // confirming the dialog sends ip_assignment 1, and cancelling restores the static
                // view.
                if (currentType != NETWORK_TYPE_DYNAMIC) {
                    currentType = NETWORK_TYPE_DYNAMIC;
                    // If the server is already dynamic, its values are simply reloaded, discarding
                    // local edits. With no saved info, or any other assignment, only the local
                    // view switches and nothing is sent.
                    if (nasNetworkInfo != null && nasNetworkInfo.getIpAssignment() == NETWORK_TYPE_DYNAMIC) {
                        setData(nasNetworkInfo);
                    } else if (nasNetworkInfo != null && nasNetworkInfo.getIpAssignment() == NETWORK_TYPE_STATIC) {
                        new MessageDialog.Builder(getActivity(), MessageDialog.DialogColorEnum.BLACK_GREEN).setTitle(R.string.tips).setMessage(R.string.change_to_dhcp_tips).setRight(R.string.sure).setLeft(R.string.cancel).setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onRight(Dialog dialog) {
                                NasNetworkRequest request = new NasNetworkRequest();
                                request.setIp_assignment(1);
                                mPresenter.setNetConfig(request);
                                showLoading();
                            }

                            @Override
                            public void onLeft(Dialog dialog) {
                                currentType = NETWORK_TYPE_STATIC;
                                changeCurrentNetworkTypeView();
                            }
                        }).create().show();
                    }
                    // Applied right after the dialog is shown, so the form already looks dynamic
                    // while the dialog is open.
                    changeCurrentNetworkTypeView();
                }
                break;
            case R.id.tv_static://静态
                // Switching to static only unlocks the form locally; nothing is sent until the
                // confirm button is pressed.
                if (currentType != NETWORK_TYPE_STATIC) {
                    currentType = NETWORK_TYPE_STATIC;
                    changeCurrentNetworkTypeView();
                }
                break;
            case R.id.sure_btn://确定
                KeyBoardUtils.closeKeyboard(this);
                String maskStr = maskTv.getText().toString().trim();
                if (StringUtils.isEmpty(maskStr)) {
                    ToastUtils.show(R.string.param_error_and_retry);
                    return;
                }
                int mask;
                try {
                    mask = Integer.parseInt(maskStr);
                } catch (NumberFormatException e) {
                    ToastUtils.show(R.string.param_error_and_retry);
                    return;
                }
                if (mask > 32 || mask < 0) {
                    ToastUtils.show(R.string.param_error_and_retry);
                    return;
                }
                NasNetworkRequest request = new NasNetworkRequest();
                // 0 marks the request as static, and the remaining fields go out as their trimmed
                // text.
                request.setIp_assignment(0);
                request.setIp(ipTv.getText().toString().trim());
                request.setPrefix_length(mask);
                request.setGateway(gatewayTv.getText().toString().trim());
                request.setDns1(dns1Tv.getText().toString().trim());
                request.setDns2(dns2Tv.getText().toString().trim());
                mPresenter.setNetConfig(request);
                showLoading();
                break;
        }
    }

    @Override
    public void updateNetworkInfo(NasNetworkInfo info) {
        if (info != null) {
            // type 3: wired ethernet connection
            if (info.getType() == 3) {
                // disableNetwork(true) shows the button first, and setData then calls
                // changeCurrentNetworkTypeView, which hides it again if the server reports
                // dynamic. This order decides the final visibility.
                disableNetwork(true);
                setData(info);
            } else {
                // Any other connection type keeps the form locked, and a null info changes nothing
                // at all.
                ToastUtils.show(R.string.not_eth_connect);
                disableNetwork(false);
            }
        }
    }

    @Override
    public int tellMeLayout() {
        return R.layout.activity_device_network;
    }

    @Override
    public void networkChanged() {
        // No left label is set, and confirming starts DeviceMineActivity on top of this screen.
        new MessageDialog.Builder(getActivity(), MessageDialog.DialogColorEnum.BLACK_GREEN).setTitle(R.string.tips).setMessage(R.string.net_reconnect_tips).setRight(R.string.sure).setLeft(null).setListener(new MessageDialog.OnListener() {
            @Override
            public void onRight(Dialog dialog) {
                Intent intent = new Intent(DeviceNetworkActivity.this, DeviceMineActivity.class);
                startActivity(intent);
            }

            @Override
            public void onLeft(Dialog dialog) {
            }
        }).create().show();
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Passing true enables all five fields and shows the button; false disables them, hides the
     * button and clears their hints.
     */
    private void disableNetwork(boolean is) {
        dns1Tv.setEnabled(is);
        dns2Tv.setEnabled(is);
        gatewayTv.setEnabled(is);
        ipTv.setEnabled(is);
        maskTv.setEnabled(is);
        sureBtn.setVisibility(is ? View.VISIBLE : View.GONE);
        if (!is) {
            dns1Tv.setHint(null);
            dns2Tv.setHint(null);
            gatewayTv.setHint(null);
            ipTv.setHint(null);
            maskTv.setHint(null);
        }
    }
}
