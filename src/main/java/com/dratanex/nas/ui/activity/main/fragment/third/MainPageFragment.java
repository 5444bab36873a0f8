/*
 * Drives the home page of the main screen: a device card with name, model image, network and
 * connection status and a storage bar; a four-column function grid, a horizontal shortcut row and
 * a banner; a paged history list that an eye button can hide; and a floating upload button that
 * slides aside while the page is touched. HomePresenter does the loading and answers through the
 * HomeContract.View methods here, which update the views. Network changes arrive through
 * NetStatusBus and device status through a DeviceStatusManager listener. Delayed runnables and
 * listeners share flags such as animatorEnd, fabReady, mainPageResume and
 * allowShowIpDisconnectDialog, and onDestroy removes the runnables and listeners that initView and
 * initData register.
 */
package com.dratanex.nas.ui.activity.main.fragment.third;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okserver.Transfer;
import com.lzy.okserver.backup.BackupState;
import com.lzy.okserver.backup.BackupStateManager;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.BaseActivity;
import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.business_app.appmodel.DeviceDataBean;
import com.dratanex.business_app.appmodel.GuessYouLikeBean;
import com.dratanex.business_app.appmodel.GuessYouLikeResponseBean;
import com.dratanex.business_app.appmodel.RomInfoBean;
import com.dratanex.business_app.appmodel.RomUpdateInfo;
import com.dratanex.business_app.appmodel.SecurityStatusQuery;
import com.dratanex.business_app.appmodel.StorageInfoBean;
import com.dratanex.business_app.appmodel.StorageListResponseBean;
import com.dratanex.business_app.appmodel.res.BaiDuUser;
import com.dratanex.business_app.appmodel.server.ServerQueryOfflineResultBean;
import com.dratanex.business_app.appmodel.server.ServerUserLoginResultBean;
import com.dratanex.business_app.apprequest.RomUpdateCheckRequest;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.dialog.UpdateInfoDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.bean.ItemBean;
import com.dratanex.nas.command.CheckRomVersionRunnable;
import com.dratanex.nas.common.MyFragment;
import com.dratanex.nas.ext.EventMainUploadAnimator;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.helper.QrCodeScanHelper;
import com.dratanex.nas.networkstatus.NetStatusBus;
import com.dratanex.nas.networkstatus.annotation.NetSubscribe;
import com.dratanex.nas.networkstatus.type.Mode;
import com.dratanex.nas.networkstatus.utils.NetworkUtils;
import com.dratanex.nas.statistics.StatisticsUtils;
import com.dratanex.nas.task.TransportManager;
import com.dratanex.nas.ui.activity.baidu.LoginBaiDuActivity;
import com.dratanex.nas.ui.activity.baidu.NetworkDiskActivity;
import com.dratanex.nas.ui.activity.customer.CustomWebViewActivity;
import com.dratanex.nas.ui.activity.device_mine.DeviceMineActivity;
import com.dratanex.nas.ui.activity.device_setting.DeviceInfoKtActivity;
import com.dratanex.nas.ui.activity.function_edit.FunctionEditActivity;
import com.dratanex.nas.ui.activity.help_center.HelpCenterActivity;
import com.dratanex.nas.ui.activity.login_device_manager.LoginDeviceManagerActivity;
import com.dratanex.nas.ui.activity.main.MainActivity;
import com.dratanex.nas.ui.activity.main.fragment.HistoryAdapter;
import com.dratanex.nas.ui.activity.main.fragment.MyArrayList;
import com.dratanex.nas.ui.activity.main.guide.GuideUtils;
import com.dratanex.nas.ui.activity.main.mvp.HomeContract;
import com.dratanex.nas.ui.activity.main.mvp.HomePresenter;
import com.dratanex.nas.ui.activity.main.mvp.ListProvider;
import com.dratanex.nas.ui.activity.picture.PictureActivity;
import com.dratanex.nas.ui.activity.raid.raidmode.RaidModeActivity;
import com.dratanex.nas.ui.activity.search.FuzzySearchActivity;
import com.dratanex.nas.ui.activity.search.SearchFileActivity;
import com.dratanex.nas.ui.activity.search.util.SearchUtil;
import com.dratanex.nas.ui.activity.storageinfo.StorageInfoActivity;
import com.dratanex.nas.ui.activity.suggest.HelpWebViewActivity;
import com.dratanex.nas.ui.activity.transport.TransportActivity;
import com.dratanex.nas.ui.activity.upload_type.UploadFileTypeActivity;
import com.dratanex.nas.utils.AnimatorUtil;
import com.dratanex.nas.utils.DateFormatUtil;
import com.dratanex.nas.utils.DeviceStatusManager;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.Formatter;
import com.dratanex.nas.utils.IntentUtils;
import com.dratanex.nas.utils.MainPageDataProvider;
import com.dratanex.nas.utils.MineUtil;
import com.dratanex.nas.utils.MyGridLayoutManager;
import com.dratanex.nas.utils.MyLinearLayoutManager;
import com.dratanex.nas.utils.UIUtils;
import com.dratanex.nas.widget.DeviceConnectStatusView;
import com.dratanex.nas.widget.StickLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class MainPageFragment extends MyFragment<MainActivity> implements HomeContract.View, BaseRecyclerViewAdapter.OnItemClickListener,
        BaseRecyclerViewAdapter.OnChildClickListener, HistoryAdapter.ItemOnClickListener {

    @BindView(R.id.llNetwork)
    LinearLayout llNetwork;
    @BindView(R.id.eye)
    ImageButton eye;
    @BindView(R.id.history_text)
    TextView historyText;
    @BindView(R.id.hasGone)
    TextView hasGone;
    @BindView(R.id.noHistory)
    ImageView noHistory;
    @BindView(R.id.default_layout)
    LinearLayout defaultLayout;
    @BindView(R.id.deviceLayout)
    ConstraintLayout deviceLayout;
    @BindView(R.id.transportLayout)
    ImageView taskLayout;
    @BindView(R.id.historyRecyclerView)
    RecyclerView hisRecyclerView;
    @BindView(R.id.stickLayout)
    StickLayout stickLayout;
    @BindView(R.id.titleBar)
    ConstraintLayout titleBar;
    @BindView(R.id.deviceBg)
    ImageView deviceBg;
    @BindView(R.id.deviceName)
    TextView deviceName;
    @BindView(R.id.networkIcon)
    ImageView networkIcon;
    @BindView(R.id.networkText)
    TextView networkText;
    @BindView(R.id.connectIcon)
    ImageView connectIcon;
    @BindView(R.id.connectText)
    TextView connectText;
    @BindView(R.id.device_status_view)
    DeviceConnectStatusView deviceConnectStatusView;
    @BindView(R.id.space_size)
    TextView spaceSize;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.userRecyclerView)
    RecyclerView userRecyclerView;

    @BindView(R.id.cl_base)
    RelativeLayout clBase;

    @BindView(R.id.indicator)
    RectangleIndicator indicator;


    @BindView(R.id.uploadButton)
    ImageView uploadButton;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.rl_login_device_logo)
    RelativeLayout rlLoginDeviceLogo;

    /**
     * Window x and y of the upload button: leftPos is its laid-out home spot, rightPos the parked
     * spot at the right edge, and startPos is refilled on each slide to read where the button is
     * at that moment.
     */
    private int[] leftPos = new int[2];
    private int[] rightPos = new int[2];
    private int[] startPos = new int[2];

    /**
     * animatorEnd is false while a slide runs. fabReady turns true once leftPos and rightPos are
     * measured, and execAnim does nothing before that. showFab gates the whole touch handling.
     */
    private boolean animatorEnd = true;
    private boolean fabReady = false;
    private boolean showFab = true;

    /**
     * Last history page requested, at 500 items per page. Refresh resets it to 1, load-more raises
     * it, and loadHistoryError steps it back after a failed later page.
     */
    private int currentPage = 1;

    GridLayoutManager gridLayoutManager;
    MyLinearLayoutManager linearLayoutManager;
    HomePresenter homePresenter;
    MainPageAdapter homeAdapter;
    MainPageAdapter userAdapter;
    HistoryAdapter historyAdapter;

    /**
     * History groups shown by historyAdapter. A first page replaces this list and later pages are
     * appended to it in loadHistorySuccess.
     */
    List<MyArrayList<HybridFileEntity>> list;

    private IProgressDialog mIProgressDialog;
    private BackupStateManager mBackupStateManager;
    /**
     * Offset the presenter stores and reads back through setPos and getPos; this class only holds
     * it.
     */
    long pos = 0;

    /**
     * Whether the history list is shown. It is read from and written to Hawk under the key
     * isopeneye, with true as the default.
     */
    boolean isOpenEye = true;

    private QBadgeView mBadgeView;
    private QBadgeView mQBadgeViewLoginDevice;
    // 是否已显示引导
    private boolean hasShowGuide = false;
    /**
     * Total history count reported through setTotalSize; load-more compares it with currentPage *
     * 500 to decide whether another page exists.
     */
    private int totalSize;

    public static MainPageFragment newInstance() {
        return new MainPageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui3;
    }

    @Override
    protected void initView() {
        // Kept for initBackupStatus, which reads the backup state on every resume.
        mBackupStateManager = Transfer.Companion.getInstance().getBackupStateManager();

        // Measures the upload button after layout, since getLocationInWindow and getWidth give no
        // real values before then. The listener removes itself after the first call, so later
        // layouts, including those during the button's own slides, never overwrite leftPos.
        uploadButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fabReady = true;
                uploadButton.getLocationInWindow(leftPos);
                int fabWidth = uploadButton.getWidth();
                int screenWidth = CommonUtil.getScreenWidth(requireContext());
                // The parked x leaves only a third of the button's width inside the screen. With a
                // 1080 px screen and a 150 px button, rightPos[0] is 1080 - 150/3 = 1030. The y
                // stays that of the home spot.
                rightPos[0]  = screenWidth - fabWidth/3;
                rightPos[1] = leftPos[1];
                uploadButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The presenter must exist before initRecycler runs, because initBannerView calls
        // homePresenter.pullGuessYouLike.
        homePresenter = new HomePresenter(this);
        homePresenter.onStart();
        // The first connection test answers through testConnectSuccess or testConnectError, which
        // draw the connection icon and text.
        homePresenter.testConnect();
        initRecycler();
        initHistoryRecyclerView();
        stickLayout.setOnScrollChangeListener(new StickLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChange(StickLayout view, View target, int dx, int dy, int scrollY, int oldScrollY, int maxScrollY) {
                // When scrollY is 0 the title bar keeps its drawable background, and any positive
                // scrollY switches it to solid white.
                if (scrollY == 0) {
                    titleBar.setBackgroundResource(R.drawable.bg_mainpage_title);
                }

                if (scrollY > 0) {
                    titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
        });

        // Any touch other than ACTION_UP or ACTION_CANCEL cancels the pending return and parks the
        // button on the right. If a slide is still running, parking is retried after 500 ms, which
        // matches the animation length. ACTION_UP or ACTION_CANCEL schedules the return after 3 seconds.
        stickLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (showFab) {
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // 恢复
                        UIUtils.getHandler().postDelayed(mTranslateAnimatorRunnable, 3000);
                    } else {
                        UIUtils.removeCallbacks(mTranslateAnimatorRunnable);
                        boolean endAnimator = animatorEnd;
                        if (!endAnimator) {
                            getHandler().postDelayed(translateXRunnable, 500);
                        } else {
                            execAnim(false);
                        }
                    }
                }
                // Returning false leaves the event to StickLayout, so scrolling still works while
                // the button moves.
                return false;
            }
        });
        // Pull-to-refresh reloads history from page 1, the storages and the banner data. The count
        // of logged-in devices is only queried when the device login type is online.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            homePresenter.loadHistory(1, 500);
            homePresenter.loadStorages();
            homePresenter.pullGuessYouLike();
            if (DratanexServerDataManager.getInstance().getDeviceLoginType() == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE) {
                homePresenter.queryLoginDeviceCount();
            }
        });
        // Loads the next page only while totalSize exceeds what the loaded pages can hold. With
        // totalSize 1200 and currentPage 2, 1200 > 1000, so page 3 is requested. With totalSize
        // 1000 and currentPage 2, 1000 is not above 1000, so a no-more-data toast shows and
        // load-more is closed.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            int needLoadCount = totalSize;
            int loadedPage = currentPage;
            int loadedPageCount = loadedPage * 500;
            if (needLoadCount > loadedPageCount) {
                loadedPage++;
                currentPage = loadedPage;
                homePresenter.loadHistory(loadedPage, 500);
            } else {
                toast(R.string.app_no_more_data);
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        // Two badges: one on the transport icon, set by getUnfinishTaskCount, and one on the
        // login-device icon, set by onGetLoginDeviceCount.
        mBadgeView = new QBadgeView(getContext());
        mQBadgeViewLoginDevice = new QBadgeView(getContext());
        mBadgeView.bindTarget(taskLayout)
                .setBadgeTextSize(6, true)
                .setBadgePadding(2.5f, true);
        mQBadgeViewLoginDevice.bindTarget(rlLoginDeviceLogo)
                .setBadgeTextSize(10, true)
                .setBadgePadding(2.5f, true);

        // Each device status change reloads the storages and redraws the connection icon and text.
        // The whole reaction goes through post, so the view work runs as a posted task and not
        // inside the callback.
        deviceStatusListener = new DeviceStatusManager.DeviceConnectListener() {
            @Override
            public void onDeviceStatusStateChange(DeviceStatusManager.DeviceStatus deviceStatus) {
                post(() -> {
                    homePresenter.loadStorages();
                    connectText.setVisibility(View.VISIBLE);
                    connectIcon.setVisibility(View.VISIBLE);
                    if (deviceStatus.isDeviceConnected()) {
                        // On reconnect, a pending disconnect dialog is cancelled before it can
                        // fire, and showConnectSucForIp re-arms allowShowIpDisconnectDialog and
                        // dismisses any dialog already open.
                        getHandler().removeCallbacks(mShowIpDisconnectRunnable);
                        showConnectSucForIp();
                        connectIcon.clearAnimation();
                        connectIcon.setImageResource(R.mipmap.mainpage_connectstatus_icon_on);
                        connectText.setTextColor(Color.parseColor("#FF5B6066"));
                        if (DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean() != null
                                && DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean().isIpModel()) {
                            connectText.setText(R.string.app_mainpage_connect_normal_ip);
                        } else {
                            connectText.setText(R.string.app_mainpage_connect_normal);
                        }
                    } else {
                        connectIcon.setImageResource(R.mipmap.mainpage_connectstatus_icon_off);
                        connectText.setText(R.string.app_mainpage_connect_exception);
                        // A lost connection spins the off icon through startAnimation;
                        // clearAnimation in the connected branch stops it again.
                        startAnimation(connectIcon);
                        if (DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean() != null
                                && DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean().isIpModel()) {
                            if (deviceStatus.isNetworkAvailable()
                                    && allowShowIpDisconnectDialog
                                    && mainPageResume) {
                                // For IP-mode devices the dialog is only scheduled when the
                                // network itself is up, the dialog is armed and the page is
                                // resumed. The 500 ms delay gives a quick reconnect the chance to
                                // cancel it through removeCallbacks in the connected branch.
                                getHandler().postDelayed(mShowIpDisconnectRunnable, 500);
                            }
                        }
                    }
                });
            }
        };
        // removeDeviceConnectStateChangeListener in onDestroy undoes this registration.
        DeviceStatusManager.getInstance().addDeviceConnectStateChangeListener(deviceStatusListener);
    }

    @Override
    protected void initData() {
        // Registers this fragment so the @NetSubscribe method fetchAppUpdateInfo is called on
        // network changes; onDestroy unregisters it.
        NetStatusBus.getInstance().register(this);
        // Each EventMainUploadAnimator event plays the add-task animation from the upload button
        // to the transport icon 500 ms later. Observing with this fragment as owner ties the
        // subscription to the fragment's lifecycle.
        LiveEventBus.get("tag_main_upload_animator", EventMainUploadAnimator.class)
                .observe(this, it -> {
                    getHandler().postDelayed(mTaskAnimatorRunnable, 500);
                });
    }

    @Override
    public void onDestroy() {
        // Every delayed runnable this class posts is removed so none runs after destruction, and
        // an open disconnect dialog is dismissed and dropped.
        super.onDestroy();
        DeviceStatusManager.getInstance().removeDeviceConnectStateChangeListener(deviceStatusListener);
        NetStatusBus.getInstance().unregister(this);
        UIUtils.removeCallbacks(timeStartsRunnable);
        UIUtils.removeCallbacks(translateXRunnable);
        UIUtils.removeCallbacks(mTranslateAnimatorRunnable);
        UIUtils.removeCallbacks(mTaskAnimatorRunnable);
        UIUtils.removeCallbacks(mShowIpDisconnectRunnable);
        if (ipDisconnectDialog != null) {
            if (ipDisconnectDialog.isShowing()) {
                ipDisconnectDialog.dismiss();
            }
            ipDisconnectDialog = null;
        }
    }

    /**
     * Refreshes only the network indicator on each network change. Online sets the green look at
     * once; offline sets the red look at once and schedules the second offline step 20 seconds
     * later.
     */
    @NetSubscribe(mode = Mode.AUTO)
    public void fetchAppUpdateInfo() {
        if (NetworkUtils.isNetworkAvailable()) {
            // Going online cancels a pending timeStartsRunnable, so the status view does not
            // switch to its second offline step after the network has come back.
            UIUtils.removeCallbacks(timeStartsRunnable);
            UIUtils.post(() -> {
                deviceConnectStatusView.updateNetworkStatus(true, true);
                networkIcon.setImageResource(R.mipmap.mainpage_network_icon_on);
                networkText.setText(R.string.app_mainpage_network_normal);
                networkText.setTextColor(Color.parseColor("#FF17B34F"));
                llNetwork.setBackgroundResource(R.drawable.bg_mainpage_network_on);
            });
        } else {
            // 延迟20秒后再更新状态灯
            UIUtils.removeCallbacks(timeStartsRunnable);
            UIUtils.postDelayed(timeStartsRunnable, 20 * 1000);
            // The immediate call passes true as the second argument and timeStartsRunnable later
            // passes false, so the status view goes offline in two steps. The removal just before
            // keeps at most one second step pending when several drops arrive in a row.
            UIUtils.post(() -> {
                deviceConnectStatusView.updateNetworkStatus(false, true);
                networkIcon.setImageResource(R.mipmap.mainpage_network_icon_off);
                networkText.setText(R.string.app_mainpage_network_exception);
                networkText.setTextColor(Color.parseColor("#FFFF4040"));
                llNetwork.setBackgroundResource(R.drawable.bg_mainpage_network_off);
            });
        }
    }

    /**
     * 添加任务（上传）动画
     */
    private Runnable mTaskAnimatorRunnable = () -> {
        // Skips the animation while the fragment is being removed or is detached, since the
        // animation needs requireContext and the views.
        if (!this.isRemoving() && !this.isDetached()) {
            AnimatorUtil.INSTANCE.execAddTaskAnimator(requireContext(), uploadButton, taskLayout, clBase, 2);
        }
    };

    /**
     * Scheduled from the device status listener. showConnectFailedForIp still checks the network,
     * the armed flag and the resume state again when it runs.
     */
    private Runnable mShowIpDisconnectRunnable = () -> {
        if (!this.isRemoving() && !this.isDetached()) {
            showConnectFailedForIp();
        }

    };

    /**
     * Second step of the offline display, posted 20 s after the network drops and removed if the
     * network comes back first or the fragment is destroyed.
     */
    private Runnable timeStartsRunnable = new Runnable() {
        @Override
        public void run() {
            deviceConnectStatusView.updateNetworkStatus(false, false);
        }
    };

    /**
     * translateXRunnable parks the button on the right; mTranslateAnimatorRunnable brings it back
     * to its home spot.
     */
    private Runnable translateXRunnable = () -> execAnim(false);

    private Runnable mTranslateAnimatorRunnable = () -> execAnim(true);

    /**
     * Reads the eye state from Hawk, defaulting to shown, and sets the eye icon to match. It then
     * shows the current device's name, or the default name string when there is no device or its
     * name is empty. onResume calls it each time, so a changed name shows on return to this page.
     */
    void initDeviceName() {
        isOpenEye = Hawk.get("isopeneye", true);
        if (isOpenEye) {
            eye.setImageResource(R.mipmap.newhome_eye_open);
        } else {
            eye.setImageResource(R.mipmap.newhome_eye_close);
        }
        DeviceInfoBean currentDeviceInfoBean = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
        if (currentDeviceInfoBean != null && !TextUtils.isEmpty(currentDeviceInfoBean.getName())) {
            String deviceName2 = currentDeviceInfoBean.getName();
            deviceName.setText(deviceName2);
        } else {
            deviceName.setText(R.string.newhome_device_name);
        }
    }

    @Override
    protected void initImmersion() {
        // 初始化沉浸式状态栏
        if (isStatusBarEnabled()) {
            statusBarConfig().init();
            // Pads the title bar for the status bar height when the immersive status bar is
            // enabled.
            ImmersionBar.setTitleBar(this, titleBar);
        }
    }

    /**
     * Builds the function grid from MainPageDataProvider.getAllItemData, the banner, and the
     * horizontal row from getGuessItemData. Both adapters report clicks to onItemClick, which
     * tells them apart by the RecyclerView passed in. Nested scrolling is off on both lists, so
     * the outer StickLayout does the scrolling.
     */
    private void initRecycler() {
        initDeviceBg();
        gridLayoutManager = new MyGridLayoutManager(getAttachActivity(), 4);
        homeAdapter = new MainPageAdapter(getAttachActivity());
        // 设置条目点击监听
        homeAdapter.setOnItemClickListener(this);
        homeAdapter.setData(MainPageDataProvider.getAllItemData());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        recyclerView.setAdapter(homeAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // 初始化banner
        initBannerView();
        userAdapter = new MainPageAdapter(getAttachActivity());
        // 设置条目点击监听
        userAdapter.setOnItemClickListener(this);
        userAdapter.setData(MainPageDataProvider.getGuessItemData());
        userRecyclerView.setLayoutManager(new MyLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        userRecyclerView.addItemDecoration(new SpaceItemDecoration());
        userRecyclerView.setAdapter(userAdapter);
        userRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Picks the device image by a case-insensitive match on the current device's model string. An
     * unknown model, an empty model and no current device all fall back to the same default image.
     */
    private void initDeviceBg(){
        DeviceInfoBean currentDeviceInfoBean = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
        if (currentDeviceInfoBean != null && !TextUtils.isEmpty(currentDeviceInfoBean.getModel())) {
            if ("DH2000".equalsIgnoreCase(currentDeviceInfoBean.getModel())) {
                deviceBg.setImageResource(R.mipmap.mainpage_device_bg_dh2000);
            } else if ("DX2000".equalsIgnoreCase(currentDeviceInfoBean.getModel())) {
                deviceBg.setImageResource(R.mipmap.mainpage_device_bg_dx2000);
            } else if ("DH1000".equalsIgnoreCase(currentDeviceInfoBean.getModel())) {
                deviceBg.setImageResource(R.mipmap.mainpage_device_bg_dh1000);
            } else if ("DH2100".equalsIgnoreCase(currentDeviceInfoBean.getModel())) {
                deviceBg.setImageResource(R.mipmap.mainpage_device_bg_dh2100);
            } else {
                deviceBg.setImageResource(R.mipmap.mainpage_device_bg_dh1000);
            }
        } else {
            deviceBg.setImageResource(R.mipmap.mainpage_device_bg_dh1000);
        }
    }

    private void initBannerView() {
        // The banner starts with two blank GuessYouLikeBean items, so it has pages to show before
        // pullGuessYouLikeSuccess replaces them through bannerAdapter.updateData.
        ArrayList<GuessYouLikeBean> bannerArray = new ArrayList<>();
        bannerArray.add(new GuessYouLikeBean());
        bannerArray.add(new GuessYouLikeBean());
        bannerAdapter = new ImageAdapter(bannerArray);
        banner.setAdapter(bannerAdapter).addBannerLifecycleObserver(this).setIndicator(indicator, false);
        // 设置点击监听
        banner.setOnBannerListener((data, position) -> {
            StatisticsUtils.Companion.getInstance().addStatistics("LLY0000006");
            if (data != null) {
                GuessYouLikeBean itemData = (GuessYouLikeBean) data;
                if (!TextUtils.isEmpty(itemData.getLinkUrl())) {
                    Intent intent = new Intent(getContext(), HelpWebViewActivity.class);
                    intent.putExtra("extra_key_url", itemData.getLinkUrl());
                    startActivity(intent);
                }
            }
        });
        homePresenter.pullGuessYouLike();
    }

    /**
     * Only the more_for_you child of an entry is routed to onChildClick; taps on files go to
     * itemOnClickLine. The decoration gives every entry the same bottom gap.
     */
    private void initHistoryRecyclerView() {
        linearLayoutManager = new MyLinearLayoutManager(getAttachActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        historyAdapter = new HistoryAdapter(getAttachActivity());
        historyAdapter.setOnChildClickListener(R.id.more_for_you, this);
        historyAdapter.setItemOnClickListener(this::itemOnClickLine);
        historyAdapter.setFragmentX(this);
        hisRecyclerView.setAdapter(historyAdapter);
        hisRecyclerView.setLayoutManager(linearLayoutManager);
        hisRecyclerView.setNestedScrollingEnabled(false);
        hisRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = ContextUtils.getDimension(R.dimen.mainpage_banner_magin_bottom);
            }
        });
    }

    /**
     * type 1 is a first page and replaces list; type 2 is a later page and is appended to it. Both
     * stop the refresh and load-more spinners. With data, visibility follows isOpenEye. With none,
     * the eye button is hidden and the empty-history image and text show.
     */
    @Override
    public void loadHistorySuccess(List<MyArrayList<HybridFileEntity>> mList, int type) {
        if (type == 1) {
            list = mList;
        } else if (type == 2) {
            list.addAll(mList);
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
        historyAdapter.setData(list);
        if (list != null && list.size() > 0) {
            eye.setVisibility(View.VISIBLE);
            setHistoryVisible(isOpenEye);
        } else {
            eye.setVisibility(View.GONE);
            defaultLayout.setVisibility(View.VISIBLE);
            hasGone.setVisibility(View.GONE);
            noHistory.setImageResource(R.mipmap.newhome_no_history_data);
            historyText.setText(R.string.newhome_no_history);
        }
    }

    /**
     * On failure the list is cleared and the empty state shown, and currentPage steps back so the
     * next load-more asks for the same page again. If page 3 failed, currentPage returns to 2 and
     * the next load-more requests 3.
     */
    @Override
    public void loadHistoryError() {
        historyAdapter.setData(null);
        defaultLayout.setVisibility(View.VISIBLE);
        hasGone.setVisibility(View.GONE);
        noHistory.setImageResource(R.mipmap.newhome_no_history_data);
        historyText.setText(R.string.newhome_no_history);
        eye.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    public void loadStoragesError() {
        // The storage bar keeps the last sizes it showed.
    }

    /**
     * A successful storage reply also counts as a live connection, so the connection status is set
     * to normal before the body is read, even when the body is null.
     */
    @Override
    public void loadStoragesSuccess(StorageListResponseBean data) {
        // 存储加载成功即视为连接正常
        testConnectSuccess();
        if (data == null) {
            return;
        }
        long used = 0;
        long size = 0;
        // Storages flagged invalid or with status 1, 4 or 5 are skipped, and of the rest only
        // types 1, 3 and 4 add to the used and total sizes.
        for (StorageInfoBean item : data.getStorages()) {
            if (item.getInvalid() == 1
                    || item.getStatus() == 1
                    || item.getStatus() == 4
                    || item.getStatus() == 5) {
                continue;
            }
            if (item.getType() == 1 || item.getType() == 4 || item.getType() == 3) {
                used += item.getUsed();
                size += item.getSize();
            }
        }
        // Percent used, rounded. 45 GB of 50 GB gives 90. A small nonzero use that rounds to 0 is
        // shown as 1, so the bar is not empty while some space is used. When size and used are
        // both 0 the float ratio is NaN and Math.round returns 0.
        int progress = Math.round(used * 1f / size * 100);
        if (progress < 1 && used != 0) {
            progress = 1;
        }
        // Bar colour bands: below 80 the default drawable, 80 to 89 orange, 90 and above red. One
        // of the three branches is always taken.
        if (progress < 80) {
            progressBar.setProgressDrawable(getDrawable(R.drawable.seek_bar_progress3));
        } else if (progress >= 80 && progress < 90) {
            progressBar.setProgressDrawable(getDrawable(R.drawable.seek_bar_progress_orange));
        } else if (progress >= 90) {
            progressBar.setProgressDrawable(getDrawable(R.drawable.seek_bar_progress_red));
        }
        progressBar.setMax(100);
        progressBar.setProgress(progress);
        spaceSize.setText(getString(R.string.newhome_space_size,
                Formatter.formatShortFileSize(getContext(), used),
                Formatter.formatShortFileSize(getContext(), size)));
        // A negative mode opens RaidModeActivity with mode -1, but only for a logged-in user whose
        // role is 1; other users see only the sizes. The check runs on every successful storage
        // load.
        if (data.getMode() < 0) {// 需要展示重建视图
            ServerUserLoginResultBean loginUserInfo = DratanexServerDataManager.getInstance().getServerLoginUserInfo();
            if (loginUserInfo != null && loginUserInfo.getRole() == 1) {
                Intent intent = new Intent();
                intent.setClass(getAttachActivity(), RaidModeActivity.class);
                intent.putExtra("mode", -1);
                startActivity(intent);
            }
        }
    }

    @Override
    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public long getPos() {
        return pos;
    }

    @Override
    public void setPos(long pos) {
        this.pos = pos;
    }

    /**
     * The statusQuery and querySmbAccount callbacks close the wait dialog opened in onItemClick
     * before handing the result to SearchUtil.
     */
    @Override
    public void statusQuerySuccess(SecurityStatusQuery ssQueryState) {
        hideDialog();
        SearchUtil.INSTANCE.execStatusQuerySuc(requireContext(), ssQueryState);
    }

    @Override
    public void statusQueryError() {
        hideDialog();
        toast("打开加密空间失败");
    }

    @Override
    public void querySmbAccountSuccess(ServerQueryOfflineResultBean queryBean) {
        hideDialog();
        SearchUtil.INSTANCE.execSamba(requireContext(), queryBean);
    }

    @Override
    public void querySmbAccountError() {
        hideDialog();
    }

    /**
     * ROM info with a version name shows the upgrade dialog; otherwise the code falls back to
     * getSysInfo, which leads to the cloud version check in getSysInfoSuccess. Confirming the
     * dialog calls homePresenter.updateServer, whose outcome arrives in onUpdateServerResult.
     * Cancelling does nothing more.
     */
    @Override
    public void updateRomUpdateInfo(RomInfoBean romInfo) {
        if (romInfo != null && !TextUtils.isEmpty(romInfo.getVersionName())) {
            hideDialog();
            long fileSize = 0;
            try {
                // The size is multiplied by 1024 to give the byte count Formatter.formatFileSize
                // expects, so 2048 becomes 2097152. A failure leaves 0, and a size of 0 or less
                // shows an empty package-size text.
                fileSize = Double.valueOf(romInfo.getSize() * 1024.0).longValue();
            } catch (Exception ignore) {
            }
            UpdateInfoDialog.Builder builder = new UpdateInfoDialog.Builder(getActivity())
                    .setTitle(getString(R.string.firmware_version_upgrade))
                    // 版本名称
                    .setVersion(romInfo.getVersionName())
                    // 更新时间
                    .setUpdateText(DateFormatUtil.formatDateCN(romInfo.getPubtime()))
                    // 更新日志
                    .setMessage(romInfo.getDesc())
                    .setCancelable(false)
                    .setListener(new UpdateInfoDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            homePresenter.updateServer();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {

                        }
                    });
            builder.setPkgSize(fileSize > 0 ? Formatter.formatFileSize(UIUtils.getContext(), fileSize) : "");
            builder.create().show();
        } else {
            homePresenter.getSysInfo();
        }
    }

    @Override
    public void onRomUpdateInfoResult(boolean z, String code, String message) {
        hideDialog();
        if (!z) {
            if (!TextUtils.isEmpty(message)) {
                showMessage("获取更新信息失败：" + message);
            } else {
                showMessage("获取更新信息失败");
            }
        }
    }

    @Override
    public void onUpdateServerResult(boolean z, String code, String message) {
        if (z) {
            showMessage("开始升级，请勿关闭设备电源");
        } else {
            if (!TextUtils.isEmpty(message)) {
                showMessage("更新失败：" + message);
            } else {
                showMessage("更新失败");
            }
        }
    }

    int currentVersionNo;

    /**
     * Turns the firmware string into a number for the cloud check. The part after -V is split on
     * dots and its first three parts are weighted 10000, 100 and 1, so a string ending in -V1.2.3
     * gives 10000 + 200 + 3 = 10203. currentVersionNo keeps it for romUpdateCheckFromCloudSuccess.
     * With no -V or fewer than three parts no request is sent.
     */
    @Override
    public void getSysInfoSuccess(DeviceDataBean data) {
        if (data != null) {
            String firmwareVer = "" + data.getFirmwareVer();
            String[] split = firmwareVer.split("-V");
            if (split.length > 1) {
                String[] split1 = split[1].split("\\.");
                if (split1 != null && split1.length >= 3) {
                    int versionNo = Integer.valueOf(split1[0]) * 10000 + Integer.valueOf(split1[1]) * 100 + Integer.valueOf(split1[2]);
                    currentVersionNo = versionNo;
                    RomUpdateCheckRequest request = new RomUpdateCheckRequest();
                    request.setModel(data.getModel());
                    request.setVersionNo(versionNo);
                    homePresenter.romUpdateCheckFromCloud(request);
                }
            }
        } else {
            hideDialog();
        }
    }

    @Override
    public void getSysInfoError() {
        hideDialog();
    }

    /**
     * An equal or higher local number shows the no-new-version toast; a lower one shows a
     * one-button notice. Only the numbers are compared, not the version names.
     */
    @Override
    public void romUpdateCheckFromCloudSuccess(RomUpdateInfo data) {
        hideDialog();
        if (data != null) {
            // 比较当前版本号和升级版本号，如果当前版本号大于等于升级版本号就提示当前为最新版本，否则弹框提示
            if (currentVersionNo >= data.getVersionNo()) {
                toast(R.string.app_smb_settings_no_new_version);
            } else {
                new MessageDialog.Builder(getAttachActivity(), MessageDialog.DialogColorEnum.BLACK_GREEN)
                        .setMessage(getString(R.string.app_smb_settings_newversion_is_downing))
                        .setRight(getString(R.string.confirm)).setLeft(null)
                        .show();
            }
        }
    }

    @Override
    public void romUpdateCheckFromCloudError() {
        hideDialog();
    }

    /**
     * Draws the same normal state as the connected branch of the device status listener, then
     * calls showConnectSucForIp to re-arm and close the disconnect dialog.
     */
    @Override
    public void testConnectSuccess() {
        connectIcon.clearAnimation();
        connectText.setVisibility(View.VISIBLE);
        connectIcon.setVisibility(View.VISIBLE);
        connectIcon.setImageResource(R.mipmap.mainpage_connectstatus_icon_on);
        connectText.setTextColor(Color.parseColor("#FF5B6066"));
        if (DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean() != null
                && DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean().isIpModel()) {
            connectText.setText(R.string.app_mainpage_connect_normal_ip);
        } else {
            connectText.setText(R.string.app_mainpage_connect_normal);
        }
        showConnectSucForIp();
    }

    /**
     * Unlike the listener path, the dialog is requested at once with no 500 ms delay, and without
     * checking the network here. showConnectFailedForIp still requires network, the armed flag and
     * a resumed page.
     */
    @Override
    public void testConnectError() {
        connectText.setVisibility(View.VISIBLE);
        connectIcon.setVisibility(View.VISIBLE);
        connectIcon.setImageResource(R.mipmap.mainpage_connectstatus_icon_off);
        connectText.setText(R.string.app_mainpage_connect_exception);
        startAnimation(connectIcon);
        if (DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean() != null
                && DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean().isIpModel()) {
            showConnectFailedForIp();
        }
    }


    /**
     * Spins the view with R.anim.self_rotate_anim, its duration forced to 1000 ms per cycle.
     */
    void startAnimation(View view) {
        final Animation rotate = AnimationUtils.loadAnimation(getAttachActivity(), R.anim.self_rotate_anim);
        long rotateDuration = 1000;    // 设置动画持续周期
        rotate.setDuration(rotateDuration);

        // 重复模式
        rotate.setRepeatMode(Animation.INFINITE);

        view.startAnimation(rotate);
    }


    /**
     * Items at adapter position 4 and above get top2 as their top offset; in the four-column grid
     * that is every row after the first. The same decoration is added to the horizontal row, where
     * it applies from the fifth item on.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int top = getResources().getDimensionPixelOffset(R.dimen.newhome_item_margin_top);
        private int top2 = getResources().getDimensionPixelOffset(R.dimen.newhome_item_margin_top3);
        private int left = getResources().getDimensionPixelOffset(R.dimen.newhome_item_margin_left);


        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

            int position = parent.getChildAdapterPosition(view);
            if (position > 3) {
                outRect.top = top2;
            }
        }
    }

    ImageAdapter bannerAdapter;

    /**
     * A null reply keeps the banner items it already has.
     */
    @Override
    public void pullGuessYouLikeSuccess(GuessYouLikeResponseBean bean) {
        if (bean != null) {
            bannerAdapter.updateData(bean.getRecVos());
        }
    }

    @Override
    public void pullGuessYouLikeError() {
    }

    /**
     * The count includes this device, so 3 logged-in devices show 2 on the badge, and a count of 1
     * or less shows 0.
     */
    @Override
    public void onGetLoginDeviceCount(int count) {
        if (count > 1) {
            // 减去自身登录的设备数量
            mQBadgeViewLoginDevice.setBadgeNumber(count -1);
        } else {
            mQBadgeViewLoginDevice.setBadgeNumber(0);
        }
    }


    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @OnClick({R.id.deviceLayout, R.id.scanLayout, R.id.searchLayout, R.id.eye, R.id.transportLayout, R.id.uploadButton, R.id.rl_login_device_logo})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.scanLayout: {
                StatisticsUtils.Companion.getInstance().addStatistics("LLY0000011");
                QrCodeScanHelper.startQrScan(getAttachActivity());
            }
            break;
            case R.id.searchLayout: {
                StatisticsUtils.Companion.getInstance().addStatistics("LLY0000010");
                // When checkDeviceModelIsDH2000 holds, the search page opens straight at the root
                // path "/". Otherwise the fuzzy search is started through checkForCompatibleDLNA,
                // with the page transition animation turned off.
                if(MineUtil.INSTANCE.checkDeviceModelIsDH2000()) {
                    // 直接搜索
                    SearchFileActivity.Companion.launchActivity(getAttachActivity(), "", "/", getString(R.string.app_search), false);
                    return;
                }
                MineUtil.INSTANCE.checkForCompatibleDLNA(getAttachActivity(), () -> {

                    FuzzySearchActivity.Companion.launch(requireContext());
                    getAttachActivity().overridePendingTransition(0, 0);
                    return null;
                });
            }
            break;
            case R.id.deviceLayout: {
                StatisticsUtils.Companion.getInstance().addStatistics("LLY0000002");
                startActivity(DeviceMineActivity.class);
            }
            break;
            case R.id.transportLayout: {
                StatisticsUtils.Companion.getInstance().addStatistics("LLY0000012");
                startActivity(TransportActivity.class);
            }
            break;
            case R.id.eye: {
                // Flips and stores the history visibility, swaps the eye icon, and lets
                // setHistoryVisible switch between the list and the hidden-history placeholder.
                isOpenEye = !isOpenEye;
                Hawk.put("isopeneye", isOpenEye);
                if (isOpenEye) {
                    eye.setImageResource(R.mipmap.newhome_eye_open);
                } else {
                    eye.setImageResource(R.mipmap.newhome_eye_close);
                }
                setHistoryVisible(isOpenEye);
            }
            break;
            case R.id.uploadButton:
                // The statistics call sits before the braces but inside the same case, so it runs
                // for upload clicks only. The intent carries animator_home_upload set to true.
                StatisticsUtils.Companion.getInstance().addStatistics("LLY0000013");
            {
                intent = new Intent(requireContext(), UploadFileTypeActivity.class);
                intent.putExtra("animator_home_upload", true);
                startActivity(intent);
                getAttachActivity().overridePendingTransition(-1, -1);
                break;
            }
            case R.id.rl_login_device_logo: {
                startActivity(LoginDeviceManagerActivity.class);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Shown: list visible, placeholder gone. Hidden: list gone, and the placeholder shows the
     * hidden-history image, text and hasGone label. Showing does not reset the placeholder
     * contents; the empty branch of loadHistorySuccess sets them for the no-data case.
     */
    private void setHistoryVisible(boolean visible) {
        hisRecyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        defaultLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        if (!visible) {
            noHistory.setImageResource(R.mipmap.newhome_no_hisstory);
            hasGone.setVisibility(View.VISIBLE);
            historyText.setText(R.string.newhome_history_text);
        }
    }


    /**
     * Grid clicks go to SearchUtil.execFunctionJump with one lambda per special function, passed
     * by position, so reordering them changes which action a click runs. Row clicks are told apart
     * by the item's icon resource id.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (recyclerView == this.recyclerView) {
            ItemBean mAdapterItem = homeAdapter.getItem(position);
            if(mAdapterItem != null) {
                SearchUtil.INSTANCE.execFunctionJump(requireContext(),
                        getAttachActivity(),
                        mAdapterItem,
                        true,
                        () -> {
                            // CheckRomVersionRunnable is given 210225, and its callback calls
                            // checkBaiDu.
                            post(new CheckRomVersionRunnable(210225, getAttachActivity(), passed -> checkBaiDu()));
                            return null;
                        },
                        () -> {
                            showDialog();
                            homePresenter.statusQuery();
                            return null;
                        },
                        () -> {
                            // Whatever the result code, the grid data is reloaded from
                            // MainPageDataProvider when FunctionEditActivity returns.
                            startActivityForResult(FunctionEditActivity.class, new BaseActivity.ActivityCallback() {
                                @Override
                                public void onActivityResult(int resultCode, Intent data) {
                                    // 刷新列表
                                    Log.i("YQBFF", "onActivityResult");
                                    homeAdapter.setData(MainPageDataProvider.getAllItemData());
                                }
                            });
                            return null;
                        },
                        () -> {
                            // CheckRomVersionRunnable is given 201111, and its callback queries
                            // the SMB account; querySmbAccountSuccess and querySmbAccountError
                            // handle the answer.
                            post(new CheckRomVersionRunnable(201111, getAttachActivity(),
                                    passed -> {
                                        homePresenter.querySmbAccount();
                                    }));
                            return null;
                        },
                        () -> {
                            homePresenter.getUserUsbAuth();
                            return null;
                        },
                        () -> {
                            // The refresh callback only redraws the grid. The action itself goes
                            // through checkAdminUserClick; when checkDeviceModelIsDH2000 holds, a
                            // hint dialog shows instead, and otherwise the click passes through
                            // checkForCompatibleDLNA.
                            SearchUtil.INSTANCE.execDLNAToRefresh(() -> {
                                homeAdapter.notifyDataSetChanged();
                                return null;
                            });
                            MineUtil.INSTANCE.checkAdminUserClick(() -> {
                                // 判断一下当前是否为dh2000
                                if (MineUtil.INSTANCE.checkDeviceModelIsDH2000()) {
                                    // 显示弹框
                                    MineUtil.INSTANCE.showDeviceDH2000HintDialog(requireContext(), requireActivity(), false);
                                    return null;
                                }
                                MineUtil.INSTANCE.checkForCompatibleDLNA(getAttachActivity(), () -> {
                                    SearchUtil.INSTANCE.execClickDLNA(requireContext());
                                    return null;
                                });
                                return null;
                            });
                            return null;
                        },
                        () -> {
                            // Same pattern as the previous lambda: the grid is redrawn on refresh,
                            // a hint dialog shows when checkDeviceModelIsDH2000 holds, and
                            // otherwise the duplicate-removal status is queried and handled in
                            // updateDuplicateRemovalStatus.
                            SearchUtil.INSTANCE.execDuplicateRemovalToRefresh(() -> {
                                homeAdapter.notifyDataSetChanged();
                                return null;
                            });
                            if(MineUtil.INSTANCE.checkDeviceModelIsDH2000()) {
                                // 弹框提示
                                MineUtil.INSTANCE.showDeviceDH2000HintDialog(requireContext(), requireActivity(), false);
                                return null;
                            }
                            MineUtil.INSTANCE.checkForCompatibleDLNA(getAttachActivity(), () -> {
                                homePresenter.queryDuplicateRemovalStatus();
                                return null;
                            });
                            return null;
                        }
                );
            }
        }
        if (recyclerView == this.userRecyclerView) {
            ItemBean mAdapterItem = userAdapter.getItem(position);
            if (mAdapterItem != null) {
                // Matched by icon resource id; an item whose icon has no case here does nothing.
                switch (mAdapterItem.getResPicId()) {
                    case R.mipmap.icon_ui3_instruction: {
                        StatisticsUtils.Companion.getInstance().addStatistics("LLY0000067");
                        startActivity(HelpCenterActivity.class);
                    }
                    break;
                    case R.mipmap.icon_ui3_customer_support: {
                        StatisticsUtils.Companion.getInstance().addStatistics("LLY0000068");
                        Intent intent = new Intent(getContext(), CustomWebViewActivity.class);
                        intent.putExtra("extra_key_url", "https://support.example/h5/customer_service.html");
                        startActivity(intent);
                    }
                    break;
                    case R.mipmap.icon_ui3_deviceinfo: {
                        StatisticsUtils.Companion.getInstance().addStatistics("LLY0000069");
                        startActivity(DeviceInfoKtActivity.class);
                    }
                    break;
                    case R.mipmap.icon_ui3_disk: {
                        StatisticsUtils.Companion.getInstance().addStatistics("LLY0000070");
                        startActivity(StorageInfoActivity.class);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Opens the wait dialog that checkBaiDuAuthorizeErr or checkBaiDuAuthorizeSuc closes.
     */
    private void checkBaiDu() {
        showDialog();
        homePresenter.checkBaiDuAuthorize();
    }

    @Override
    public void checkBaiDuAuthorizeErr(String msg) {
        hideDialog();
        if (TextUtils.isEmpty(msg)) {
            showMessage(getString(R.string.get_baidu_user_info_failed));
        } else {
            showMessage(msg);
        }
    }

    /**
     * Authorized users go to NetworkDiskActivity with the user object; others go to
     * LoginBaiDuActivity with the device id from that object.
     */
    @Override
    public void checkBaiDuAuthorizeSuc(boolean hasAuth, BaiDuUser user) {
        hideDialog();
        if (hasAuth) {
            NetworkDiskActivity.Companion.launchActivity(requireActivity(), user, false);
        } else {
            LoginBaiDuActivity.Companion.launchActivity(requireActivity(), user.getDeviceId(), false, false);
        }
    }

    DeviceStatusManager.DeviceConnectListener deviceStatusListener;

    /**
     * Gates the history reload in onResume. It is true on the first resume and after
     * onActivityResult sees request 999 with result 8410, and false after each reload.
     */
    boolean needRefresh = true;

    /**
     * Each resume marks the page resumed and refreshes the backup markers, the network indicator
     * when online and the storages. It also re-tests an IP-mode connection, reloads history only
     * when needRefresh is set, and clears the shared ListProvider list. It then updates the task
     * badge, posts the guide once for the fragment's life, and fetches user info for online
     * logins.
     */
    @Override
    public void onResume() {
        super.onResume();
        mainPageResume = true;
        initBackupStatus();
        if (NetworkUtils.isNetworkAvailable()) {
            UIUtils.removeCallbacks(timeStartsRunnable);
            UIUtils.post(() -> {
                deviceConnectStatusView.updateNetworkStatus(true, true);
                networkIcon.setImageResource(R.mipmap.mainpage_network_icon_on);
                networkText.setText(R.string.app_mainpage_network_normal);
                networkText.setTextColor(Color.parseColor("#FF17B34F"));
                llNetwork.setBackgroundResource(R.drawable.bg_mainpage_network_on);
            });
            judgeIpConnect();
        }
        homePresenter.loadStorages();
        if (needRefresh) {
            homePresenter.loadHistory(1, 500);
            // 设置为false
            needRefresh = false;
            if (DratanexServerDataManager.getInstance().getDeviceLoginType() == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE) {
                homePresenter.queryLoginDeviceCount();
            }
        }
        initDeviceName();
        // Clears the list that onChildClick hands to PictureActivity through ListProvider.
        ListProvider.getInstance().setList(null);
        getUnfinishTaskCount();
        // 初始化引导页
        if (!hasShowGuide) {
            hasShowGuide = true;
            // Posted rather than run inline, so the guide is built after this resume pass has
            // returned.
            this.post(() -> {
                initGuide();
            });
        }
        if (DratanexServerDataManager.getInstance().getDeviceLoginType() == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE) {
            homePresenter.queryUserinfo();
        }
    }

    private void initGuide() {
        GuideUtils.INSTANCE.showDeviceLayoutGuide(deviceLayout,
                getAttachActivity(), recyclerView, uploadButton);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == 8410) {
            needRefresh = true;
        }
    }
    /**
     * Counts unfinished transfers on the io scheduler and sets the badge on the main thread: -1
     * when any remain, 0 when none. The subscription is handed to the attached activity through
     * addDispose; errors leave the badge as it was.
     */
    private void getUnfinishTaskCount() {
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    emitter.onNext(TransportManager.getInstance().getUnfinishedTaskCount());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getAttachActivity() != null) {
                            getAttachActivity().addDispose(d);
                        }
                    }

                    @Override
                    public void onNext(@NonNull Integer count) {
                        if (count > 0) {
                            mBadgeView.setBadgeNumber(-1);
                        } else {
                            mBadgeView.setBadgeNumber(0);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Hands the tapped history group to PictureActivity through ListProvider, not through the
     * intent, and marks the launch with type_flag 6.
     */
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        int id = childView.getId();
        if (id == R.id.more_for_you) {
            ListProvider.getInstance().setList(historyAdapter.getData().get(position));
            Intent intent = new Intent();
            intent.putExtra("type_flag", 6);
            intent.setClass(getContext(), PictureActivity.class);
            getContext().startActivity(intent);
        }
    }

    /**
     * Audio entries go to the audio player; every other type goes to openFile.
     */
    @Override
    public void itemOnClickLine(HybridFileEntity hybridFileEntity) {
        if (hybridFileEntity.getFileType() == FileUtils.TYPE_AUDIO) {
            IntentUtils.playAudio((FragmentActivity) getContext(), hybridFileEntity);
        } else {
            IntentUtils.openFile(getAttachActivity(), hybridFileEntity);
        }
    }

    /**
     * The wrapper is created lazily once, but each getDialog call builds a new WaitDialog.
     */
    @Override
    public IProgressDialog getLoadingDialog() {
        if (mIProgressDialog == null) {
            mIProgressDialog = new IProgressDialog() {
                @Override
                public Dialog getDialog() {
                    return new WaitDialog.Builder(MainPageFragment.this.getActivity())
                            .create();
                }
            };
        }
        return mIProgressDialog;
    }

    @Override
    public void getUserUsbAuthSuccess(int isSuccess) {
        SearchUtil.INSTANCE.execUsb(requireContext(), isSuccess);
    }

    @Override
    public void getUserUsbAuthError() {

    }

    @Override
    public void updateDuplicateRemovalStatus(int status) {
        SearchUtil.INSTANCE.execDuplicateRemovalJumpByStatus(requireContext(), status);
    }

    /**
     * Slides the upload button horizontally over 500 ms, to leftPos when isLeft is true and to
     * rightPos otherwise. It returns early before the spots are measured, or when the button is
     * already at the target, and resets animatorEnd in that case. animatorEnd stays false until
     * the slide ends, which tells the touch listener to wait. Any exception is caught and dropped.
     */
    private void execAnim(Boolean isLeft) {
        if (isRemoving() || isDetached()) { return; }
        try{
            if (!fabReady) {
                return;
            }
            animatorEnd = false;
            uploadButton.getLocationInWindow(startPos);
            if (isLeft && startPos[0] == leftPos[0]) {
                animatorEnd = true;
                return;
            } else if (!isLeft && startPos[0] == rightPos[0]) {
                animatorEnd = true;
                return;
            }
            int startX = startPos[0];
            int endX = isLeft ? leftPos[0] : rightPos[0];
            // Starting from the measured current x lets a slide begin part way, such as from the
            // middle of a return that was interrupted.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(uploadButton, "X", startX, endX);
            AnimatorSet set = new AnimatorSet();
            set.play(animator1);
            set.setDuration(500);
            set.start();
            // animatorEnd is already false from the lines above, so the flag does not depend on
            // onAnimationStart, which this listener may miss because it is added after start.
            animator1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    animatorEnd = false;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animatorEnd = true;
                    animator1.cancel();
                    set.cancel();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }catch (Exception e){
        }
    }

    /**
     * Clears every grid item's animation flag, then sets it on the item whose title equals the
     * localized backup string while the backup state is RUNNING. The match is by displayed title
     * text, so a title change in the resources breaks it.
     */
    public void initBackupStatus() {
        for (ItemBean itemBean : homeAdapter.getData()) {
            itemBean.setShowLottie(false);
            if (itemBean.getTitle().equals(getString(R.string.app_mainpage_item_backup))) {
                if (mBackupStateManager.getBackState() == BackupState.RUNNING) {
                    itemBean.setShowLottie(true);
                }
            }
        }
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * False between onPause and onResume. While false, disconnect dialogs are neither scheduled
     * nor shown.
     */
    private boolean mainPageResume = true;

    @Override
    public void onPause() {
        super.onPause();
        mainPageResume = false;
    }

    // 断开提示只弹一次，重新连接成功后才允许再次弹出
    private boolean allowShowIpDisconnectDialog = true;
    /**
     * At most one disconnect dialog is kept. Hiding dismisses it and drops the reference, and
     * showing builds a fresh one.
     */
    private Dialog ipDisconnectDialog = null;

    /**
     * Re-tests the connection only for IP-mode devices while the dialog is armed. Once the dialog
     * has shown, re-arming comes from testConnectSuccess, which loadStoragesSuccess also calls, or
     * from the connected branch of the device status listener.
     */
    private void judgeIpConnect() {
        if (DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean() != null
                && DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean().isIpModel()
                && allowShowIpDisconnectDialog) {
            homePresenter.testConnect();
        }
    }

    /**
     * Re-arms the dialog and hides any dialog already open, so the next disconnect can show one
     * again.
     */
    private void showConnectSucForIp() {
        allowShowIpDisconnectDialog = true;
        showIpDisconnectDialog(false);
    }

    /**
     * Disarms before showing, so one disconnect gives one dialog until a success re-arms it. With
     * no network nothing shows and the flag stays armed.
     */
    private void showConnectFailedForIp() {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        if (allowShowIpDisconnectDialog && mainPageResume) {
            allowShowIpDisconnectDialog = false;
            showIpDisconnectDialog(true);
        }
    }

    /**
     * Hiding dismisses the dialog. A later request to show builds a new dialog whenever the
     * current one is not showing, and never while the page is paused.
     */
    private void showIpDisconnectDialog(boolean show) {
        if (show) {
            if (!mainPageResume) {
                return;
            }
            if (ipDisconnectDialog != null && ipDisconnectDialog.isShowing()) {
                return;
            }
            ipDisconnectDialog = new MessageDialog.Builder(requireActivity(), MessageDialog.DialogColorEnum.BLACK_GREEN)
                    .setTitle(this.getString(R.string.tips))
                    .setMessage(this.getString(R.string.ip_disconnect_msg))
                    .setLeft(null)
                    .setRight(this.getString(R.string.i_know))
                    .setCancelable(false)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onLeft(Dialog dialog) {

                        }

                        @Override
                        public void onRight(Dialog dialog) {

                        }
                    })
                    .create();
            ipDisconnectDialog.show();
        }
        else {
            if (ipDisconnectDialog != null && ipDisconnectDialog.isShowing()) {
                ipDisconnectDialog.dismiss();
            }
            ipDisconnectDialog = null;
        }
    }
}
