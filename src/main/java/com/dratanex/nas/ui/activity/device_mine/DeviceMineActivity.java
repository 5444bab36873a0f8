/*
 * Shows the user's devices and lets them connect to, switch to, or power on each one.
 * DeviceMinePresenter, created in initData, fetches the list and answers through refreshData,
 * onQueryDeviceListResult and showNetworkErrorView; pull-to-refresh and the retry link both call
 * fetchUserDevice. Each row's status text and button are derived from the device status and the
 * current serial number held by DratanexServerDataManager, and a tap on the row or its button goes
 * through onConnectAction. For power-on, showTurnonLoading keeps a TurnOnDeviceDialog builder in a
 * field that turnOnDeviceResult later updates, and dismissing the dialog disposes the request.
 * Leaving the screen with no current device offers logout instead.
 */
package com.dratanex.nas.ui.activity.device_mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.BaseDialog;
import com.dratanex.business_app.appmodel.UserDevicesBean;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.dialog.TurnOnDeviceDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.helper.QrCodeScanHelper;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.ui.activity.finddevices.FindDevicesActivity;
import com.dratanex.nas.ui.activity.iplogin.IpLoginActivity;
import com.dratanex.nas.ui.activity.main.MainActivity;
import com.dratanex.nas.utils.DeviceStatusManager;
import com.dratanex.nas.utils.LogoutUtil;
import com.dratanex.nas.utils.MineUtil;
import com.dratanex.nas.utils.MyLinearLayoutManager;
import com.dratanex.nas.utils.UIUtils;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class DeviceMineActivity extends BaseButterKnifeActivity implements DeviceMineContract.View {
    /**
     * Read in initData with a default of true; false shows a dialog saying the device login
     * failed.
     */
    public static final String EXTRA_HAS_DEVICE = "extra_has_device";
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_add)
    AppCompatButton btnAdd;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_top_right)
    TextView tvTopRight;
    @BindView(R.id.tv_top_left)
    TextView tvTopLeft;
    /**
     * Backs the device list; its data list is indexed by the click position in onConnectAction.
     */
    private BaseQuickAdapter<UserDevicesBean, BaseViewHolder> mAdapter;
    public static final String EXTRA_DEVICE_LIST = "extra_device_list";
    private DeviceMineContract.Presenter mPresenter;
    private View noDataView;
    private View noNetworkView;
    /**
     * Created lazily by getLoadingDialog; the lambda builds a new WaitDialog each time it is
     * invoked.
     */
    private IProgressDialog mIProgressDialog;

    @Override
    public int tellMeLayout() {
        return R.layout.activity_device_mine;
    }

    @Override
    protected int getTitleId() {
        return R.id.titlebar;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        ImmersionBar.setTitleBar(this, findViewById(getTitleId()));
        titleBar.setVisibility(View.GONE);
        tvTopTitle.setText("我的设备");
        tvBack.setOnClickListener((v) -> {
            // For online login with no current device, the title back button offers logout instead
            // of closing; otherwise it finishes. onBackPressed checks only the current device.
            boolean isMinePageShown = DratanexServerDataManager.getInstance().getDeviceLoginType() == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE;
            DeviceInfoBean currentDeviceInfoBean = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
            if(isMinePageShown && currentDeviceInfoBean == null){
                showQuiteAccountDialog();
            }else{
                finish();
            }
        });
        // Only the IP-login icon depends on the login type; the click listener below is set in
        // every case.
        if(MineUtil.INSTANCE.isOnlineLogin()){
            tvTopLeft.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_mine_ip, 0, 0, 0);
        }
        tvTopRight.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_mine_scan, 0, 0, 0);
        tvTopLeft.setOnClickListener(v -> {
            startActivity(IpLoginActivity .class);
        });
        tvTopRight.setOnClickListener(v -> {
            QrCodeScanHelper.startQrScan(getActivity());
        });
    }

    /**
     * The list is sent as a Serializable extra, so the list object passed in must be serializable.
     */
    public static void start(Context context, List<DeviceInfoBean> deviceInfoBeanList) {
        Intent intent = new Intent(context, DeviceMineActivity.class);
        intent.putExtra(EXTRA_DEVICE_LIST, (Serializable) deviceInfoBeanList);
        context.startActivity(intent);
    }

    /**
     * Clears the task so this screen becomes its root; passing false triggers the login-failed
     * dialog in initData.
     */
    public static void start(Context context, boolean hasServerDevice) {
        Intent intent = new Intent(context, DeviceMineActivity.class);
        intent.putExtra(EXTRA_HAS_DEVICE, hasServerDevice);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void refreshData(List<UserDevicesBean> userDevicesBeans) {
        // A null list leaves the rows unchanged; an empty list hides the add button, since the
        // empty view has its own link to device discovery.
        if (userDevicesBeans != null) {
            mAdapter.setList(userDevicesBeans);
            btnAdd.setVisibility(userDevicesBeans.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(false);
        // Blocks interaction with the list while a refresh is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.fetchUserDevice();
        });
        initRecyclerView();
        btnAdd.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The first row gets a 16dp top offset and every row a 16dp bottom offset, giving
                // a 16dp gap above the list and between and after rows.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = UIUtils.dp2px(16);
                }
                outRect.bottom = UIUtils.dp2px(16);
            }
        });
        // Turns off change animations so notifyItemChanged after a power-on updates the row
        // without a cross-fade.
        if (null != rvContent.getItemAnimator()) {
            ((SimpleItemAnimator) rvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        (mAdapter = new BaseQuickAdapter<UserDevicesBean, BaseViewHolder>(R.layout.item_holder_device_mine) {
            @Override
            protected void convert(BaseViewHolder holder, UserDevicesBean deviceInfoBean) {
                if (null == deviceInfoBean) {
                    return;
                }
                TextView tvDeviceName = holder.getView(R.id.tv_device_name);
                TextView tvConnectStatus = holder.getView(R.id.tv_connect_status);
                AppCompatButton btnConnect = holder.getView(R.id.btn_connect);
                ImageView ivDeviceModel = holder.getView(R.id.iv_device_model);
                ImageView iv_dot = holder.getView(R.id.iv_dot);
                // An empty name falls back to the remark.
                if (!TextUtils.isEmpty(deviceInfoBean.getName())){
                    tvDeviceName.setText(deviceInfoBean.getName());
                }else {
                    tvDeviceName.setText(deviceInfoBean.getRemark());
                }

                int deviceResId = 0;
                // Model names are matched ignoring case; any other model leaves deviceResId at 0,
                // and the image is cleared below.
                if ("DH2000".equalsIgnoreCase(deviceInfoBean.getModelName()) || "DH2100".equalsIgnoreCase(deviceInfoBean.getModelName()) || "DH2000+".equalsIgnoreCase(deviceInfoBean.getModelName())) {
                    deviceResId = R.mipmap.icon_big_cm316_dh2100;
                } else if ("DX2000".equalsIgnoreCase(deviceInfoBean.getModelName())) {
                    deviceResId = R.mipmap.icon_big_cm360_dx2000;
                } else if ("DH1000".equalsIgnoreCase(deviceInfoBean.getModelName())) {
                    deviceResId = R.mipmap.icon_big_cm425_dh1000;
                }

                if (deviceResId > 0) {
                    // GranularRoundedCorners takes top-left, top-right, bottom-right, bottom-left
                    // radii, so only the right-hand corners are rounded by 16dp.
                    Glide.with(ivDeviceModel).load(deviceResId)
                            .transform(new GranularRoundedCorners(0f, UIUtils.dp2px(16), UIUtils.dp2px(16), 0f))
                            .into(ivDeviceModel);
                } else {
                    ivDeviceModel.setImageBitmap(null);
                }
                // Example: current SN "A". Row "A" online shows "已连接" in grey; row "B" online
                // shows "切换设备" in green; with no current SN it shows "连接设备".
                String currentSn = DratanexServerDataManager.getInstance().getCurrentSn();
                boolean isCurrentConnectedDevice = TextUtils.equals(currentSn, deviceInfoBean.getSn());
                boolean isOnLine = deviceInfoBean.getStatus() == 1;//1在线
                boolean isCurrentConnected = !TextUtils.isEmpty(currentSn);
                tvConnectStatus.setText(isOnLine ? "在线" : "离线");
                iv_dot.setSelected(isOnLine);
                if (isCurrentConnectedDevice) {
                    btnConnect.setText("已连接");
                } else {
                    btnConnect.setText(isCurrentConnected ? "切换设备" : "连接设备");
                }
                btnConnect.setSelected(isCurrentConnectedDevice);
                btnConnect.setTextColor(Color.parseColor(isCurrentConnectedDevice?"#FF5B6066":"#FF17B34F"));
                // Applied after the connected-state label, so an offline row always shows the
                // power-on button, even if it is the current device.
                if (!isOnLine){
                    tvConnectStatus.setText("离线");
                    btnConnect.setText("开机");
                    btnConnect.setBackgroundResource(R.drawable.newhome_kaiji_button);
                    btnConnect.setTextColor(Color.parseColor("#ff2cd18a"));
                }else {
                    btnConnect.setBackgroundResource(R.drawable.selector_btn_connect);
                }
                tvConnectStatus.setVisibility(View.VISIBLE);
            }
        }).addChildClickViewIds(R.id.btn_connect);
        // Row taps and button taps take the same path.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            onConnectAction(view, position);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onConnectAction(view, position);
        });
        initEmptyView();
        rvContent.setAdapter(mAdapter);
        // Shows the empty view when the list is empty; showNetworkErrorView picks which one.
        mAdapter.setUseEmpty(true);
    }

    private void onConnectAction(View view, int position) {
        UserDevicesBean infoBean = mAdapter.getData().get(position);
        boolean isOnLine = infoBean.getStatus() == 1;
        if (!isOnLine) {
            //角色不是"1"的用户不能开机
            DratanexServerDataManager.getInstance().getServerLoginUserInfo();
            // Only a role of "1" or an empty role may power on a device; other roles get a toast
            // and nothing is sent.
            if(infoBean !=null && !TextUtils.isEmpty(infoBean.getRole()) &&  !infoBean.getRole().equals("1") ) {
                ToastUtils.show(R.string.app_please_contact_admin);
                return;
            }
            mPresenter.turnOnDevice(infoBean, position);
        } else {
            String currentSn = DratanexServerDataManager.getInstance().getCurrentSn();
            // For the device already connected, the existing MainActivity is brought to the front
            // with CLEAR_TOP and SINGLE_TOP instead of a new one being stacked.
            if (TextUtils.equals(infoBean.getSn(), currentSn)) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                startActivity(intent);
            } else if (!TextUtils.isEmpty(DratanexServerDataManager.getInstance().getCurrentSn())) {
                new MessageDialog.Builder(getActivity(), MessageDialog.DialogColorEnum.BLACK_GREEN
                ).setTitle("" + "切换设备").setMessage(String.format("该操作将中断所有进行中的任务",!TextUtils.isEmpty(infoBean.getName())?infoBean.getName():infoBean.getRemark())).setCancelable(true).setLeft(UIUtils.getString(R.string.cancel)).setRight(UIUtils.getString(R.string.confirm)).setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onRight(Dialog dialog) {
                        //切换设备
                        mPresenter.switchDevice(infoBean);
                    }

                    @Override
                    public void onLeft(Dialog dialog) {
                    }
                }).create().show();
            } else {
                //切换设备
                mPresenter.switchDevice(infoBean);
            }
        }
    }

    /**
     * Both views are inflated against rvContent without being attached. Each has a tv_hint_three:
     * on the empty view it opens device discovery, on the error view it retries the fetch.
     */
    private void initEmptyView() {
        noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_device_mine_empty, rvContent, false);
        noNetworkView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_device_mine_error, rvContent, false);
        TextView tvHint = noDataView.findViewById(R.id.tv_hint_three);
        tvHint.setOnClickListener(v -> {
            startActivity(FindDevicesActivity.class);
        });
        TextView tvRetry = noNetworkView.findViewById(R.id.tv_hint_three);
        tvRetry.setOnClickListener(v -> {
            mPresenter.fetchUserDevice();
        });
    }

    @Override
    protected void initData() {
        mPresenter = new DeviceMinePresenter(this);
        mPresenter.onStart();
        // A missing extra counts as true, so the dialog appears only when false is passed
        // explicitly.
        boolean isServerDeviceList = getIntent().getBooleanExtra(EXTRA_HAS_DEVICE, true);
        if(!isServerDeviceList){
            new MessageDialog.Builder(getActivity(), MessageDialog.DialogColorEnum.BLACK_GREEN
            ).setMessage("无法登录到设备,请重新连接").setCancelable(false).setLeft(UIUtils.getString(R.string.cancel)).setRight(UIUtils.getString(R.string.confirm)).create().show();
        }
    }

    @Override
    public void showNetworkErrorView(boolean networkError) {
        // Both branches hide the add button; only the empty view differs.
        if (networkError) {
            btnAdd.setVisibility(View.GONE);
            mAdapter.setEmptyView(noNetworkView);
        } else {
            mAdapter.setEmptyView(noDataView);
            btnAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public IProgressDialog getLoadingDialog() {
        if (null == mIProgressDialog) {
            mIProgressDialog = () -> new WaitDialog.Builder(getActivity()).create();
        }
        return mIProgressDialog;
    }

    @Override
    public void showMessage(String error) {
        ToastUtils.show(error);
    }

    @OnClick({R.id.btn_add})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_add) {
            startActivity(FindDevicesActivity.class);
        }
    }

    @Override
    public void onLoginResult(boolean success, String errorCode, String errorMessage) {
        if (success) {
            //登录成功
            toMainPage();
        } else {
            if (!TextUtils.isEmpty(errorMessage)) {
                showMessage(errorMessage);
            } else {
                showMessage("登录失败");
            }
        }
    }

    @Override
    public void onQueryDeviceListResult(boolean success, String errorCode, String errorMessage) {
        // Ends the refresh animation only if it is not already finishing, since retries from the
        // error view also arrive here.
        if (!refreshLayout.getState().isFinishing){
            refreshLayout.finishRefresh();
        }
        if (!success) {
            if (!TextUtils.isEmpty(errorMessage)) {
                showMessage(errorMessage);
            } else {
                showMessage("请求失败");
            }
        }
    }

    @Override
    public void showTurnonLoading(UserDevicesBean userDevicesBean, int position,Disposable disposable) {
        // The builder is kept in a field so turnOnDeviceResult can update it. Its countdown-finish
        // listener marks the row online (status 1) and redraws just that row.
        builder = new TurnOnDeviceDialog.Builder(this)
                .setCountDownFinishListener(() -> {
                    userDevicesBean.setStatus(1);
                    mAdapter.notifyItemChanged(position);
                });
        BaseDialog dialog = builder.create();
        // Dismissing always disposes the power-on request; the row is marked online only when
        // turnOnDeviceResult has set status 2.
        dialog.addOnDismissListener((showDialog) -> {
            disposable.dispose();
            if (builder.getCountDownFinishListener() != null && builder.status==2) {
                builder.getCountDownFinishListener().countDownFinish();
            }
        });
        dialog.show();
    }

    TurnOnDeviceDialog.Builder builder;

    @Override
    public void turnOnDeviceResult(boolean success) {
        // A null builder means no power-on dialog was shown, so the result is ignored; success
        // maps to status 2 and failure to 3.
        if (builder!=null) {
            builder.initStatus(success?2:3);
        }
    }
    /**
     * Clears the task so MainActivity becomes the only activity.
     */
    private void toMainPage() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        getActivity().startActivity(intent);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onBackPressed() {
        // The list cannot be left by Back while no device is current; the user must confirm logout
        // instead.
        if (DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean() != null) {
            super.onBackPressed();
        }else {
            showQuiteAccountDialog();
        }
    }

    private void showQuiteAccountDialog() {
        new MessageDialog.Builder(getActivity(), MessageDialog.DialogColorEnum.BLACK_GREEN
        ).setCancelable(false).setMessage("确定要退出登录吗？").setRight(UIUtils.getString(R.string.confirm)).setLeft(UIUtils.getString(R.string.cancel)).setListener(new MessageDialog.OnListener() {
            @Override
            public void onRight(Dialog dialog) {
                // Confirming logs out every account and restarts the app; the dialog cannot be
                // cancelled by touching outside.
                LogoutUtil.logoutAllAndRestartApp();
            }

            @Override
            public void onLeft(Dialog dialog) {

            }
        }).create().show();
    }

    private Vector<DeviceStatusManager.DeviceConnectListener> mVector = new Vector<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters each listener held in mVector from DeviceStatusManager once the activity is
        // destroyed.
        for (DeviceStatusManager.DeviceConnectListener vector : mVector) {
            DeviceStatusManager.getInstance().removeDeviceConnectStateChangeListener(vector);
        }
    }
}
