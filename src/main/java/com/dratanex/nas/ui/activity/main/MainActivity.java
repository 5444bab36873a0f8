/*
 * Main screen holding four pages in a ViewPager that a bottom navigation bar switches between.
 * Fragments ask it to show or hide two bottom overlays, a file action bar and a local album action
 * bar. The requested state is kept in fileActionShow and albumActionShow and applied whenever the
 * matching tab is current. At start it may show a one-time upgrade notice per user, or, for
 * non-admin users, read the server version and offer a firmware upgrade. It also handles
 * double-back exit, lets the current page take key presses first, and shows a P2P status dialog
 * through the home tab's click counter.
 */
package com.dratanex.nas.ui.activity.main;

import android.app.Dialog;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;
import com.peergine.tunnel.android.pgJniTunnel;
import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexNasConstants;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.MyFragmentAdapter;
import com.dratanex.business_app.appmodel.DeviceDataBean;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.dialog.FirmwareUpgradeDialog;
import com.dratanex.dialog.FreeReplaceDialog;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.common.MyFragment;
import com.dratanex.nas.helper.DoubleClickHelper;
import com.dratanex.nas.listener.ClickCountListener;
import com.dratanex.nas.manager.ActivityStackManager;
import com.dratanex.nas.p2ptunnel.P2PTunnelManager;
import com.dratanex.nas.p2ptunnel.utils.P2pStatusUtils;
import com.dratanex.nas.statistics.StatisticsUtils;
import com.dratanex.nas.ui.activity.main.fragment.NewAlbumDockFragment;
import com.dratanex.nas.ui.activity.main.fragment.NewMineFragment;
import com.dratanex.nas.ui.activity.main.fragment.file.NewFileFragment;
import com.dratanex.nas.ui.activity.main.fragment.third.MainPageFragment;
import com.dratanex.nas.utils.IntentUtils;
import com.dratanex.nas.utils.MineUtil;
import com.dratanex.nas.utils.UIUtils;
import com.dratanex.nas.widget.FileActionLayout;
import com.dratanex.nas.widget.LocalAlbumActionLayout;

import me.jessyan.autosize.AutoSizeCompat;

public class MainActivity extends MyActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.vp_home_pager)
    ViewPager mViewPager;

    @BindView(R.id.bv_home_navigation)
    BottomNavigationView mBottomNavigationView;

    @BindView(R.id.fileActionLayout)
    FileActionLayout fileActionLayout;

    @BindView(R.id.localAlbumActionLayout)
    LocalAlbumActionLayout localAlbumActionLayout;

    /**
     * Pages are added in the order home, file, album dock, mine, and setCurrentItem finds them by
     * class.
     */
    private MyFragmentAdapter<MyFragment> mPagerAdapter;
    //fragment是否已经显示了fileAction，1：显示，0：隐藏
    private int fileActionShow = -1;
    /**
     * State of the album overlay, like fileActionShow: -1 until a fragment first reports, then 1
     * for shown and 0 for hidden. Only 1 makes a tab switch show the overlay.
     */
    private int albumActionShow = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        DeviceInfoBean deviceInfoBean = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
        // Device info is applied before any page is created, so the file-type setting is in place
        // when the pages load.
        DratanexNasConstants.initUseNewFileType(deviceInfoBean);

        //禁用导航图标的着色
        mBottomNavigationView.setItemIconTintList(null);
        //设置底部导航栏的监听
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
        mBottomNavigationView.setElevation(0);

        //上传统计的数据
        StatisticsUtils.Companion.getInstance().uploadData();
    }


    @Override
    protected void initData() {
        mPagerAdapter = new MyFragmentAdapter<>(this);
        mPagerAdapter.addFragment(MainPageFragment.newInstance());
        mPagerAdapter.addFragment(NewFileFragment.Companion.newInstance());
        mPagerAdapter.addFragment(NewAlbumDockFragment.Companion.newInstance());
        mPagerAdapter.addFragment(NewMineFragment.Companion.newInstance());
        mViewPager.setAdapter(mPagerAdapter);
        // The offscreen limit equals the page count of four, so every page stays created while
        // switching tabs instead of being destroyed and rebuilt.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());

        showFirmwareUpgradeToLinuxDialog();
    }

    /**
     * Shows the replacement offer at most once per user, and only for the one model string checked
     * here. Shown user ids are kept in Hawk as one comma-terminated string, such as "7,15,", and
     * the current id plus a comma is appended before the dialog opens.
     */
    private void showFreeReplaceDialog() {
        DeviceInfoBean deviceInfoBean = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
        if (deviceInfoBean != null && !TextUtils.isEmpty(deviceInfoBean.getModel()) && deviceInfoBean.getModel().equalsIgnoreCase("DH2000")) {
            String res = Hawk.get("free_replace_user", "");
            String userId = MineUtil.INSTANCE.getUserID() + ",";
            if (TextUtils.isEmpty(res) || (!TextUtils.isEmpty(res) && !res.contains(userId))) {
                Hawk.put("free_replace_user", res + userId);
                new FreeReplaceDialog.Builder(this)
                        .setListener(() -> IntentUtils.toFreeReplacementPage(MainActivity.this)).show();
            }
        }
    }

    private void showFirmwareUpgradeToLinuxDialog() {

        // For the checked model the upgrade notice is shown once per user, tracked in Hawk under
        // "upgrade_linux_user" as a comma-terminated id list.
        if (MineUtil.INSTANCE.checkDeviceModelIsDH2000()) {
            String res = Hawk.get("upgrade_linux_user", "");
            String userId = MineUtil.INSTANCE.getUserID() + ",";
            // A comma is put in front of both sides so only whole ids match. Stored "112," becomes
            // ",112,", which does not contain ",12,", so user 12 still gets the notice. An empty
            // store always shows it.
            if (TextUtils.isEmpty(res) || (!TextUtils.isEmpty(res) && !("," + res).contains("," + userId))) {
                // The id is recorded before the dialog shows, so leaving it by either button still
                // counts as seen.
                Hawk.put("upgrade_linux_user", res + userId);
                new MessageDialog.Builder(this, MessageDialog.DialogColorEnum.BLACK_GREEN)
                        .setTitle(getString(R.string.notification_sys_upgrade))
                        .setMessage(getString(R.string.notification_sys_upgrade_hint))
                        .setRight(getString(R.string.to_review))
                        .setLeft(getString(R.string.up_action_next))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onRight(Dialog dialog) {
                                IntentUtils.toUpgradeLinuxPage(MainActivity.this);
                                dialog.dismiss();
                            }

                            @Override
                            public void onLeft(Dialog dialog) {
                                toast(getString(R.string.review_upgrade_info_in_guess));

                                dialog.dismiss();
                            }
                        }).show();
            }
        } else {

            // For other models only non-admin users query the system info; admin users get no
            // prompt here.
            boolean isAdminUser = MineUtil.INSTANCE.isAdminUser();
            if (!isAdminUser) {
                addDispose(DratanexNasClient.FILE.getSysInfo(new UGCallBack<DeviceDataBean>() {
                    @Override
                    public void onSuccess(DeviceDataBean data) {
                        if (data != null) {
                            String version = data.getServerVersion();
                            // Takes the text after the last dot as a number. For example,
                            // "1.0.210701" gives 210701, which is below 210804, so the upgrade
                            // dialog opens. A version with no dot, an empty last part or a
                            // non-numeric part shows nothing, and request errors are ignored.
                            if (version.lastIndexOf(".") != -1) {
                                String last = version.substring(version.lastIndexOf(".") + 1);
                                if (!TextUtils.isEmpty(last)) {
                                    try {
                                        int value = Integer.valueOf(last);
                                        if (value < 210804) {
                                            FirmwareUpgradeDialog.Builder builder = new FirmwareUpgradeDialog.Builder(MainActivity.this);
                                            builder.show();
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(String code, Throwable throwable) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                }));


            }
        }
    }


    /**
     * Reapplies AutoSizeCompat's global density conversion on every resource request, before the
     * resources are returned for use.
     */
    @Override
    public Resources getResources() {
        // 适配屏幕密度
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    /**
     * The adapter and the navigation listener are detached before super.onDestroy, so neither
     * keeps referring to the pages or this activity.
     */
    @Override
    protected void onDestroy() {
        // 释放 ViewPager
        mViewPager.setAdapter(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // A press that DoubleClickHelper does not count as a double click only shows the exit
        // hint. A counted one sends the task to the background and, 300 ms later, finishes every
        // activity tracked by ActivityStackManager.
        if (DoubleClickHelper.isOnDoubleClick()) {
            moveTaskToBack(false);
            postDelayed(() -> ActivityStackManager.getInstance().finishAllActivities(), 300);
        } else {
            toast(R.string.home_exit_hint);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current page gets the key first. When it returns true, the activity skips its own
        // handling.
        MyFragment<? extends MyActivity> fragment = mPagerAdapter.getCurrentFragment();

        // 触发 Fragment 按下事件
        if (fragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * {@link BottomNavigationView.OnNavigationItemSelectedListener}
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each tab hides both overlays except its own. Its own overlay is shown again only if its
        // fragment last requested it, and a statistics event is recorded before the page switches.
        // Returning true marks the item as selected; an unknown id returns false.
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_home:
                hideFileActionLayout(true);
                hideLocalAlbumActionLayout(true);
                StatisticsUtils.Companion.getInstance().addStatistics("LLY0000071");
                mPagerAdapter.setCurrentItem(MainPageFragment.class);
                // Only home-tab selections feed the click counter, and it is given a null view.
                mClickCountListener.onClick(null);
                return true;
            case R.id.home_file:
                hideFileActionLayout(fileActionShow == 1 ? false : true);
                hideLocalAlbumActionLayout(true);
                StatisticsUtils.Companion.getInstance().addStatistics("LLY0000072");
                mPagerAdapter.setCurrentItem(NewFileFragment.class);
                return true;
            case R.id.home_me:
                hideFileActionLayout(true);
                hideLocalAlbumActionLayout(albumActionShow == 1 ? false : true);
                StatisticsUtils.Companion.getInstance().addStatistics("LLY0000073");
                mPagerAdapter.setCurrentItem(NewAlbumDockFragment.class);
                return true;
            case R.id.home_setting:
                hideFileActionLayout(true);
                hideLocalAlbumActionLayout(true);
                StatisticsUtils.Companion.getInstance().addStatistics("LLY0000074");
                mPagerAdapter.setCurrentItem(NewMineFragment.class);
                return true;
            default:
                break;
        }

        return false;
    }


    /**
     * Counter built with 8 and 1500. When it fires, onClickCount may show the P2P status dialog.
     */
    private ClickCountListener mClickCountListener = new ClickCountListener(8, 1500) {

        @Override
        public void onClickCount(View view) {
            DeviceInfoBean oldSinInfo = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
            if (oldSinInfo == null || !TextUtils.equals(oldSinInfo.getIp(), "127.0.0.1")
            ) {
                return;
            }
            // Status is looked up by the device serial number, and a null result shows nothing.
            pgJniTunnel.OutPeerInfo info = P2PTunnelManager.getInstance().checkP2pStatus(oldSinInfo.getSn());
            if (info != null) {
                Log.d("dratanexP2p", "checkP2pStatus, sAddrLocal=" + info.sAddrLocal);
                Log.d("dratanexP2p", "checkP2pStatus, sAddrRemote=" + info.sAddrRemote);
                Log.d("dratanexP2p", "checkP2pStatus, sPeerID=" + info.sPeerID);
                Log.d("dratanexP2p", "checkP2pStatus, iType=" + info.iType);

                Log.d("dratanexP2p", "checkP2pStatus, sPrivateRemote=" + info.sPrivateRemote);
                Log.d("dratanexP2p", "checkP2pStatus, sTunnelLocal=" + info.sTunnelLocal);
                Log.d("dratanexP2p", "checkP2pStatus, sTunnelRemote" + info.sTunnelRemote);

                String sAddrLocal = info.sAddrLocal;
                String sAddrRemote = info.sAddrRemote;
                String sPeerID = info.sPeerID;
                int iType = info.iType;
                String iTypeStr = P2pStatusUtils.getP2pTypeStr(info.iType);
                String sPrivateRemote = info.sPrivateRemote;
                String sTunnelLocal = info.sTunnelLocal;
                String sTunnelRemote = info.sTunnelRemote;

                String nowServerId = P2PTunnelManager.getInstance().getCurrentDeviceId();

                // A non-cancelable dialog lists each tunnel field, the numeric type with its
                // readable name, and the current device id.
                new MessageDialog.Builder(getActivity(), MessageDialog.DialogColorEnum.BLACK_GREEN)
                        .setTitle("当前p2p信息(outPeerInfo)")
                        .setCancelable(false)
                        .setMessage(
                                "sAddrLocal:" + sAddrLocal +
                                        "\nsAddrRemote:" + sAddrRemote +
                                        "\nsPeerID:" + sPeerID +
                                        "\niType:" + iType + "(" + iTypeStr + ")" +
                                        "\nsPrivateRemote:" + sPrivateRemote +
                                        "\nsTunnelLocal:" + sTunnelLocal +
                                        "\nsTunnelRemote:" + sTunnelRemote +
                                        "\nlocalDeviceId:\n" + nowServerId + "\n"

                        )
                        .setLeft(null)
                        // 确定按钮文本
                        .setRight(UIUtils.getString(R.string.confirm))
                        .create().show();
            }

        }
    };


    /**
     * 设置Fragment界面Item对应的点击事件
     */
    public void setOnActionListener(FileActionLayout.OnActionClickListener listener) {
        fileActionLayout.setOnActionClickListener(listener);
    }

    public void showBottomAction(boolean isShow, int style) {
        // The requested state is always stored, but visibility changes now only when the file page
        // is current. Otherwise the stored 1 or 0 takes effect the next time the file tab is
        // selected.
        fileActionShow = isShow ? 1 : 0;
        fileActionLayout.setAction(style);
        //隐藏或者显示
        if (mPagerAdapter.getCurrentFragment() != null && mPagerAdapter.getCurrentFragment() instanceof NewFileFragment) {
            hideFileActionLayout(!isShow);
        }
    }

    /**
     * 隐藏或者显示bottomActionLayout
     */
    private void hideFileActionLayout(boolean isHide) {
        // Hiding uses GONE, so the overlay takes no layout space while hidden.
        fileActionLayout.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }


    /**
     * 设置Fragment界面Item对应的点击事件
     */
    public void setLocalAlbumActionListener(LocalAlbumActionLayout.OnLocalAlbumActionClickListener listener) {
        localAlbumActionLayout.setOnActionClickListener(listener);
    }

    public void showLocalAlbumActionLayout(boolean isShow, boolean showUnSelect) {
        // Same rule for the album overlay: the state is always stored but applied now only when
        // the album dock page is current, and otherwise on the next selection of its tab.
        albumActionShow = isShow ? 1 : 0;
        localAlbumActionLayout.setAction(showUnSelect);
        //隐藏或者显示
        if (mPagerAdapter.getCurrentFragment() != null && mPagerAdapter.getCurrentFragment() instanceof NewAlbumDockFragment) {
            hideLocalAlbumActionLayout(!isShow);
        }
    }

    private void hideLocalAlbumActionLayout(boolean isHide) {
        localAlbumActionLayout.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }
}
