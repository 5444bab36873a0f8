/*
 * Hosts the three remote task tabs, running, finished and failed, in a ViewPager with a clickable
 * title strip above it. It owns the RemoteTaskViewModel, scoped to itself, so the child pages that
 * ask their parent for the model all read the same lists. Polling runs only while this fragment is
 * resumed: onResume starts it and onPause stops it. initView builds the pages, then the pager,
 * then the strip, since the strip binds to the pager and switches its pages.
 */
package com.dratanex.nas.ui.activity.transport.remote;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dratanex.base.BaseFragmentAdapter;
import com.dratanex.base.BaseLazyFragment;
import com.dratanex.nas.R;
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

public class RemoteTaskFragment extends BaseLazyFragment {

    private static final String EXTRA_TAG = "extra_tag";
    private String tag;
    private RemoteTaskViewModel mRemoteTaskViewModel;
    private TabLayout tabLayout;
    private ViewPager vpContent;
    /**
     * Titles are matched to pages by position, so their order must follow the order of pages added
     * in initFragments.
     */
    private String[] childTitles =
            new String[]{"进行中", "已完成", "任务失败"};
    private List<BaseLazyFragment> mFragments = new ArrayList<>();

    public static RemoteTaskFragment newInstance(String tag) {
        RemoteTaskFragment fragment = new RemoteTaskFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transport_child_task;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        vpContent = findViewById(R.id.vp_content);
        initFragments();
        intViewPager();
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator3 = findViewById(R.id.magic_indicator3);
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null title array yields no tabs rather than a crash.
                return childTitles == null ? 0 : childTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(childTitles[index]);
                clipPagerTitleView.setTextSize(UIUtils.dp2px(12));
                clipPagerTitleView.setTextColor(Color.parseColor("#FF5B6066"));
                clipPagerTitleView.setClipColor(Color.parseColor("#FF17B34F"));
                // Each title captures its own index, so a tap jumps the pager straight to that
                // page.
                clipPagerTitleView.setOnClickListener(v -> vpContent.setCurrentItem(index));
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A radius of half the line height, 16 for 32 dp, gives the indicator fully
                // rounded ends.
                indicator.setLineHeight(UIUtils.dp2px(32));
                indicator.setRoundRadius(UIUtils.dp2px(16));
                indicator.setColors(0xFFFFFFFF);
                return indicator;
            }

        });

        magicIndicator3.setNavigator(commonNavigator);
        // Binding keeps the strip in step when the user swipes the pager instead of tapping a
        // title.
        ViewPagerHelper.bind(magicIndicator3, vpContent);
    }

    private void initFragments() {
        // Clearing first keeps a new view of this page from adding the pages twice.
        mFragments.clear();
        mFragments.add(RemoteRunningFragment.newInstance("running"));
        mFragments.add(RemoteFinishFragment.newInstance("finish"));
        mFragments.add(RemoteErrorFragment.newInstance("error"));
    }

    private void intViewPager() {
        BaseFragmentAdapter fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), 1);
        // Pages go into the adapter in list order, which fixes their positions.
        for (BaseLazyFragment fragment : mFragments) {
            fragmentAdapter.addFragment(fragment);
        }
        vpContent.setAdapter(fragmentAdapter);
        // Keeps one page on each side of the current one alive, so with three pages the middle tab
        // holds all of them.
        vpContent.setOffscreenPageLimit(1);
    }

    @Override
    protected void initData() {
        // Scoping to this fragment is what lets the child pages reach the same instance through
        // requireParentFragment.
        mRemoteTaskViewModel = new ViewModelProvider(this).get(RemoteTaskViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume dereferences the model, so initData must have run by then.
        mRemoteTaskViewModel.startLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here ends the three-second poll while this page is not in front.
        mRemoteTaskViewModel.stopLoading();
    }

}
