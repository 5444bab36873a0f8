/*
 * Shows the devices a LAN scan found and connects to the one the user picks. start passes the list
 * and the scan filter in the Intent. initView installs the adapter, then initData creates and
 * starts the presenter and fills the adapter from the extras. connectDevice sends local-account
 * logins to their own page and every other case to the presenter, which reports back through
 * onBindResult or onLoginResult. Either success goes on to the main or device page, and a failure
 * shows a toast.
 */
package com.dratanex.nas.ui.activity.device_choose;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.adapter.ScanDeviceAdapter;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.ui.activity.offline_login.OfflineLoginActivity;
import com.dratanex.nas.utils.IntentUtils;
import com.dratanex.nas.utils.MyLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the devices found on the LAN; each row's connect button comes back to connectDevice.
 */
public class DeviceChooseActivity extends BaseButterKnifeActivity implements DeviceChooseContract.View {

    public static final String EXTRA_DEVICE_LIST = "extra_device_list";
    public static final String EXTRA_DEVICE_SN = "extra_device_sn";

    private DeviceChooseContract.Presenter mPresenter;
    private ScanDeviceAdapter mAdapter;
    private IProgressDialog mIProgressDialog;

    /**
     * The sn is the filter the scan ran with, null when it ran unfiltered.
     */
    public static void start(Context context, List<DeviceInfoBean> deviceInfoBeanList, String sn) {
        Intent intent = new Intent(context, DeviceChooseActivity.class);
        // Copied into an ArrayList, which is Serializable whatever list type the caller holds, so
        // the cast succeeds; the elements are written along with it.
        intent.putExtra(EXTRA_DEVICE_LIST, (Serializable) new ArrayList<>(deviceInfoBeanList));
        intent.putExtra(EXTRA_DEVICE_SN, sn);
        context.startActivity(intent);
    }

    @Override
    public int tellMeLayout() {
        return R.layout.activity_device_choose;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        // A null or empty filter gives the choose-a-device title, and a serial gives the
        // connect-device one.
        titleBar.setTitle(TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_DEVICE_SN)) ? "选择设备" : "连接设备");
        titleBar.setLineVisible(false);
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new MyLinearLayoutManager(this));
        mAdapter = new ScanDeviceAdapter(this);
        rvContent.setAdapter(mAdapter);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        mPresenter = new DeviceChoosePresenter(this);
        mPresenter.onStart();
        // getSerializableExtra returns Serializable, hence the unchecked cast; a missing extra
        // gives the adapter an empty list instead of null.
        List<DeviceInfoBean> list = (List<DeviceInfoBean>) getIntent().getSerializableExtra(EXTRA_DEVICE_LIST);
        mAdapter.setData(list != null ? list : new ArrayList<>());
    }

    /**
     * Called by the row's connect button. In local-account mode (device login type 1) there is no
     * cloud user to bind, so the device's own login page opens.
     */
    public void connectDevice(DeviceInfoBean deviceInfoBean) {
        // The check runs before the presenter is involved, so in this mode no bind or login
        // request is sent from here.
        if (DratanexServerDataManager.getInstance().getDeviceLoginType() == DratanexServerDataManager.DEVICE_LOGIN_TYPE_OFFLINE) {
            OfflineLoginActivity.start(this, deviceInfoBean);
            return;
        }
        mPresenter.connectDevice(deviceInfoBean);
    }

    @Override
    public void onBindResult(boolean success, String code, String message) {
        if (success) {
            showMessage("绑定成功");
            IntentUtils.toMainPageOrDevicePage(this, true);
        } else {
            // The server's message is appended when there is one; otherwise only the bind-failed
            // text is shown.
            showMessage(!TextUtils.isEmpty(message) ? "绑定失败：" + message : "绑定失败");
        }
    }

    @Override
    public void onLoginResult(boolean success, String code, String message) {
        if (success) {
            IntentUtils.toMainPageOrDevicePage(this, true);
        } else {
            // A login failure shows the server's message alone when present, else a generic
            // login-failed text.
            showMessage(!TextUtils.isEmpty(message) ? message : "登录失败");
        }
    }

    @Override
    public IProgressDialog getLoadingDialog() {
        if (mIProgressDialog == null) {
            // Created on the first request and reused after that; the lambda builds a new
            // WaitDialog each time its method is called.
            mIProgressDialog = () -> new WaitDialog.Builder(getActivity()).create();
        }
        return mIProgressDialog;
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }
}
