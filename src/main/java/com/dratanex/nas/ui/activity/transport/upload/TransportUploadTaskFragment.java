/*
 * Hosts the three upload task pages in a ViewPager under a tab strip, and owns the
 * UploadTaskViewModel that all three pages share. initView builds the page list, hands it to the
 * pager adapter and binds the tab strip to the pager. initData creates the ViewModel scoped to
 * this fragment; each child fetches it through requireParentFragment, so all of them see one
 * instance. Loading runs between onResume and onPause, and the ViewModel's loading flag drives the
 * host activity's progress display. Children call needShowTrafficDialog and showMobileTraffic
 * before they start or retry a task.
 */
package com.dratanex.nas.ui.activity.transport.upload;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.dratanex.base.BaseFragmentAdapter;
import com.dratanex.base.BaseLazyFragment;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.task.TransportHelper;
import com.dratanex.nas.ui.activity.transport.TransportActivity;
import com.dratanex.nas.ui.fragment.TransportTaskBottomSheetDialogFragment;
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

/**
 * 功能描述 : 上传任务tab父fragment
 */

public class TransportUploadTaskFragment extends BaseLazyFragment {
    /**
     * Bundle key under which newInstance stores the tag argument.
     */
    private static final String EXTRA_TAG = "extra_tag";
    private ViewPager vpContent;
    /**
     * Tab labels, one per page. Their order and count (3) must match mFragments, because tapping
     * tab i switches the pager to page i.
     */
    private String[] childTitles = new String[]{"正在上传", "上传完成", "上传失败"};
    private String[] titles = new String[]{ "清空进行中任务", "清空失败任务"};

    /**
     * Pages in tab order, filled in initView (again for each new view) and handed to the pager
     * adapter.
     */
    private List<BaseLazyFragment> mFragments = new ArrayList<>();
    /**
     * Assigned in initData. onResume and onPause dereference it, so initData must have run before
     * either is called.
     */
    private UploadTaskViewModel mUploadTaskViewModel;
    private TransportTaskBottomSheetDialogFragment mBottomSheetDialogFragment;

    /**
     * The tag goes into the arguments bundle so that it survives the fragment being recreated from
     * saved state.
     */
    public static TransportUploadTaskFragment newInstance(String tag) {
        TransportUploadTaskFragment fragment = new TransportUploadTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TAG, tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * initFragments must run before intViewPager, because the adapter takes its pages from
     * mFragments at the moment it is built.
     */
    @Override
    protected void initView() {
        vpContent = findViewById(R.id.vp_content);
        initFragments();
        intViewPager();
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        MagicIndicator indicator = findViewById(R.id.magic_indicator3);
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the three titles across the full width of the strip instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return (childTitles == null ? 0 : childTitles.length);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // A clip title paints its text in the text colour and repaints the part under the
                // moving indicator in the clip colour, so a label changes colour as the pill
                // slides beneath it.
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(childTitles[index]);
                clipPagerTitleView.setTextSize(UIUtils.dp2px(12));
                clipPagerTitleView.setTextColor(Color.parseColor("#FF5B6066"));
                clipPagerTitleView.setClipColor(Color.parseColor("#FF17B34F"));
                // Tapping a tab jumps the pager to the same index, and the binding below then
                // moves the indicator to match.
                clipPagerTitleView.setOnClickListener(v -> vpContent.setCurrentItem(index));
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtils.dp2px(32));
                indicator.setRoundRadius(UIUtils.dp2px(16));
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        };
        commonNavigator.setAdapter(adapter);
        indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the pill tracks
        // swipes as well as taps.
        ViewPagerHelper.bind(indicator, vpContent);
    }

    private void initFragments() {
        // Clearing first keeps a new view of this page from adding the pages twice.
        mFragments.clear();
        mFragments.add(UploadRunningFragment.newInstance("running"));
        mFragments.add(UploadFinishFragment.newInstance("finish"));
        mFragments.add(UploadErrorFragment.newInstance("error"));
    }

    private void intViewPager() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the selected page reaches onResume and
        // the other pages stop at started.
        BaseFragmentAdapter adapter = new BaseFragmentAdapter<BaseLazyFragment>(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        for (BaseLazyFragment fragment : mFragments) {
            adapter.addFragment(fragment);
        }
        vpContent.setAdapter(adapter);
        // A limit of 1 keeps one page alive on each side. On the middle page all three are kept;
        // on the first page the third page's view may be destroyed.
        vpContent.setOffscreenPageLimit(1);
    }

    @Override
    protected void initData() {
        // Scoped to this fragment, so this is the same instance each child gets by passing
        // requireParentFragment() to its ViewModelProvider.
        mUploadTaskViewModel = new ViewModelProvider(this).get(UploadTaskViewModel.class);
        // The activity's loading display is shown or hidden only when the host is a
        // TransportActivity; under any other host the flag changes nothing.
        mUploadTaskViewModel.getShowLoadingLiveData().observe(this, isShowLoading -> {
            if (isShowLoading) {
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
        // Each resume restarts loading, and onPause stops it again, so task data is loaded only
        // while this fragment is resumed.
        mUploadTaskViewModel.startLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        mUploadTaskViewModel.stopLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transport_child_task;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    public boolean needShowTrafficDialog() {
        // Passes the network type from the last device status to TransportHelper to decide whether
        // mobile data calls for the prompt.
        return TransportHelper.needShowTrafficDialog(DeviceStatusManager.getInstance().getLastDeviceStatus().getNetType());
    }

    public void showMobileTraffic() {
        // The dialog is posted through UIUtils.post rather than built at once. It can be
        // cancelled, its left button only dismisses it, and its right button opens the traffic
        // settings page.
        UIUtils.post(() -> new MessageDialog.Builder(getActivity(), MessageDialog.DialogColorEnum.BLACK_GREEN)
                .setTitle(UIUtils.getString(R.string.tips))
                .setMessage("请在“流量设置”中允许手机流量下进行任务")
                .setCancelable(true)
                .setLeft(UIUtils.getString(R.string.cancel))
                .setRight("去设置")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onRight(Dialog dialog) {
                        IntentUtils.toTrafficSettingPage(getActivity());
                    }

                    @Override
                    public void onLeft(Dialog dialog) {

                    }
                })
                .create()
                .show());
    }
}
