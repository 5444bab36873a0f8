/*
 * Shows three download-task pages (running, finished, failed) in a ViewPager with a tab strip
 * above it. It also owns the DownloadTaskViewModel, whose loading flag drives the host activity's
 * loading indicator. initView builds the pages, attaches them to the pager and then binds the tab
 * strip to that pager, so these steps must keep that order. Loading on the view model starts in
 * onResume and stops in onPause, so it runs only while the fragment is resumed. The fragment also
 * checks whether a mobile-traffic prompt is needed and can show that prompt.
 */
package com.dratanex.nas.ui.activity.transport.download;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.dratanex.base.BaseFragmentAdapter;
import com.dratanex.base.BaseLazyFragment;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.task.TransportHelper;
import com.dratanex.nas.ui.activity.transport.TransportActivity;
import com.dratanex.nas.utils.DeviceStatusManager;
import com.dratanex.nas.utils.IntentUtils;
import com.dratanex.nas.utils.UIUtils;
import com.dratanex.widget.magicindicator.MagicIndicator;
import com.dratanex.widget.magicindicator.ViewPagerHelper;
import com.dratanex.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratanex.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.dratanex.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.dratanex.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.dratanex.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.dratanex.widget.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class TransportDownloadTaskFragment extends BaseLazyFragment {
    private static final String EXTRA_TAG = "extra_tag";
    private ViewPager vpContent;
    /**
     * Tab labels. Their order and count must match the pages added in initFragments, because tab
     * index i switches the pager to page i.
     */
    private String[] childTitles = new String[]{"正在下载", "下载完成", "下载失败"};
    private String[] titles = new String[]{"清空进行中任务", "清空失败任务"};
    private List<BaseLazyFragment> mFragments = new ArrayList<>();

    private DownloadTaskViewModel mDownloadTaskViewModel;

    public static TransportDownloadTaskFragment newInstance(String tag) {
        TransportDownloadTaskFragment transportLocalTaskFragment = new TransportDownloadTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TAG, tag);
        transportLocalTaskFragment.setArguments(bundle);
        return transportLocalTaskFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transport_child_task;
    }

    @Override
    protected void initView() {
        vpContent = findViewById(R.id.vp_content);
        // The pager adapter is built from mFragments, and the indicator binds to a pager that
        // already has its adapter, so this call order must not change.
        initFragments();
        intViewPager();
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator3 = findViewById(R.id.magic_indicator3);
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the tabs across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows childTitles (here 3), not mFragments.
                return childTitles == null ? 0 : childTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(childTitles[index]);
                clipPagerTitleView.setTextSize(UIUtils.dp2px(12));
                clipPagerTitleView.setTextColor(Color.parseColor("#FF5B6066"));
                clipPagerTitleView.setClipColor(Color.parseColor("#FF17B34F"));
                // Tapping a tab moves the pager to the page with the same index; for example, the
                // second tab (index 1) shows the finished page.
                clipPagerTitleView.setOnClickListener(v -> vpContent.setCurrentItem(index));
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The bar is 32dp tall with a 16dp corner radius, half its height, which gives
                // fully rounded ends behind the selected title.
                indicator.setLineHeight(UIUtils.dp2px(32));
                indicator.setRoundRadius(UIUtils.dp2px(16));
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        });
        magicIndicator3.setNavigator(commonNavigator);
        // Links pager scrolling and page changes to the indicator, so the highlight follows swipes
        // as well as tab taps.
        ViewPagerHelper.bind(magicIndicator3, vpContent);
    }

    private void initFragments() {
        mFragments.add(DownloadRunningFragment.newInstance("running"));
        mFragments.add(DownloadFinishFragment.newInstance("finish"));
        mFragments.add(DownloadErrorFragment.newInstance("error"));
    }

    private void intViewPager() {
        // Using the child fragment manager makes the pages children of this fragment rather than
        // of the activity.
        BaseFragmentAdapter<BaseLazyFragment> adapter = new BaseFragmentAdapter<>(getChildFragmentManager(), 1);
        for (BaseLazyFragment fragment : mFragments)
            adapter.addFragment(fragment);
        vpContent.setAdapter(adapter);
        // Keeps one page on each side of the current one alive, so when the middle page is shown,
        // all three pages stay alive.
        vpContent.setOffscreenPageLimit(1);
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initData() {
        // The view model is scoped to this fragment, so any ViewModelProvider lookup that uses
        // this fragment as owner gets this same instance.
        mDownloadTaskViewModel = new ViewModelProvider(this).get(DownloadTaskViewModel.class);
        mDownloadTaskViewModel.getShowLoadingLiveData().observe(this, isLoading -> {
            // true shows the host's loading state and false calls showComplete; nothing happens if
            // the hosting activity is not a TransportActivity.
            if (isLoading) {
                if (getBindingActivity() instanceof TransportActivity) {
                    ((TransportActivity) getBindingActivity()).showLoading();
                }
            } else {
                if (getBindingActivity() instanceof TransportActivity) {
                    ((TransportActivity) getBindingActivity()).showComplete();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initData having assigned mDownloadTaskViewModel before the first resume,
        // otherwise this call fails.
        mDownloadTaskViewModel.startLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDownloadTaskViewModel.stopLoading();
    }


    /**
     * 是否需要显示流量提示对话框
     */
    public boolean needShowTrafficDialog() {
        // The decision is delegated to TransportHelper, using the network type from the last
        // recorded device status.
        return TransportHelper.needShowTrafficDialog(DeviceStatusManager.getInstance().getLastDeviceStatus().getNetType());
    }

    public void showMobileTraffic(){
        // The dialog is built in a task posted through UIUtils.post rather than during the
        // caller's own call.
        UIUtils.post(() -> {
            new MessageDialog.Builder(getActivity(), MessageDialog.DialogColorEnum.BLACK_GREEN)
                    .setTitle(UIUtils.getString(R.string.tips))
                    .setMessage("请在“流量设置”中允许手机流量下进行任务")
                    .setCancelable(true)
                    .setLeft(UIUtils.getString(R.string.cancel))
                    .setRight("去设置")
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onRight(Dialog dialog) {
                            // The right button opens the traffic settings page; the left callback
                            // adds nothing.
                            IntentUtils.toTrafficSettingPage(getActivity());
                        }

                        @Override
                        public void onLeft(Dialog dialog) {

                        }
                    })
                    .create()
                    .show();
        });

    }
}
