/*
 * Lists the remote tasks that are active or paused, with a header showing their count and one
 * button that either pauses all of them or resumes all of them. It reads its data from the
 * RemoteTaskViewModel held by its parent fragment, observing the running list to refill the
 * adapter and the running flag to relabel the button. Tapping or long-pressing a row opens a
 * bottom detail sheet, while the row's action icon pauses or resumes that one task. updateDataView
 * touches views and the adapter built in initView, so initData depends on initView having run
 * first.
 */
package com.dratanex.nas.ui.activity.transport.remote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.dratanex.base.BaseLazyFragment;
import com.dratanex.business_app.appmodel.server.ServerRemoteTaskBean;
import com.dratanex.nas.R;
import com.dratanex.nas.databinding.ItemLayoutTransportHolderRemoteBindingBinding;
import com.dratanex.nas.databinding.LayoutDeviceTransportEmptyBinding;
import com.dratanex.nas.ui.activity.transport.RemoteTaskBottomDetailFragment;
import com.dratanex.nas.utils.MyLinearLayoutManager;
import com.dratanex.nas.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class RemoteRunningFragment extends BaseLazyFragment {

    private static final String EXTRA_TAG = "extra_tag";
    private String tag;
    private RelativeLayout rlHeader;
    private TextView tvTotalCount;
    private TextView tvWholeScopeClear;
    private TextView tvWholeScopeStartPause;
    private RecyclerView rvContent;
    private BaseQuickAdapter<ServerRemoteTaskBean, BaseDataBindingHolder<ItemLayoutTransportHolderRemoteBindingBinding>> adapter;
    private RemoteTaskViewModel mRemoteTaskViewModel;

    /**
     * Last value seen from the model's running flag; it picks both the button's label and what the
     * button does. It starts false, so until the first emission the button reads as start-all and
     * a click resumes paused tasks.
     */
    private boolean hasRunningTask = false;

    public static RemoteRunningFragment newInstance(String tag) {
        RemoteRunningFragment fragment = new RemoteRunningFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transport_task;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        rlHeader = findViewById(R.id.rl_header);
        tvTotalCount = findViewById(R.id.tv_total_count);
        tvWholeScopeClear = findViewById(R.id.tv_all_start_clear);
        tvWholeScopeStartPause = findViewById(R.id.tv_all_start_pause);
        // No clear-all action is offered on this tab.
        tvWholeScopeClear.setVisibility(View.GONE);
        // Painting from the cached flag lets a recreated view show the last known state before the
        // observer fires again.
        if (hasRunningTask) {
            tvWholeScopeStartPause.setText("全部暂停");
            tvWholeScopeStartPause.setCompoundDrawablesRelativeWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.icon_task_pause_all_ui3), null, null, null);
        } else {
            tvWholeScopeStartPause.setText("全部开始");
            tvWholeScopeStartPause.setCompoundDrawablesRelativeWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.icon_task_start_all_ui3), null, null, null);
        }
        tvWholeScopeStartPause.setOnClickListener(v -> {
            // The flag is read at click time, so the action matches the latest emission rather
            // than the state when the listener was set.
            if (hasRunningTask) {
                mRemoteTaskViewModel.pauseAllTask();
            } else {
                // resume every task with status 8 (paused)
                mRemoteTaskViewModel.continueTaskByStatus(8);
            }
        });
        rvContent = findViewById(R.id.rv_content);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        // Every poll replaces the whole list, so turning off change animations keeps rebound rows
        // from cross-fading; the cast assumes the animator is a SimpleItemAnimator.
        RecyclerView.ItemAnimator itemAnimator = rvContent.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        adapter = new RemoteTaskBindingAdapter();
        // A plain tap and a long press both open the same detail sheet.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onMoreActionClick((ServerRemoteTaskBean) adapter.getItem(position));
        });
        // The child click listener below only fires for views registered here.
        adapter.addChildClickViewIds(R.id.iv_task_action);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Any status other than the four below falls through both branches and the tap does
            // nothing.
            if (view.getId() == R.id.iv_task_action) {
                ServerRemoteTaskBean item = (ServerRemoteTaskBean) adapter.getItem(position);
                // 1, 2: active -> pause; 8: paused, 4: failed -> continue
                if (item.getStatus() == 1 || item.getStatus() == 2) {
                    mRemoteTaskViewModel.pauseTask(item.getId());
                } else if (8 == item.getStatus() ||
                        4 == item.getStatus()) {
                    mRemoteTaskViewModel.continueTask(item.getId());
                }
            }
        });
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            onMoreActionClick((ServerRemoteTaskBean) adapter.getItem(position));
            // Returning true marks the long press as consumed.
            return true;
        });

        // The adapter shows this view whenever its list is empty, which also covers the seed list
        // set in initData.
        LayoutDeviceTransportEmptyBinding emptyBinding = LayoutDeviceTransportEmptyBinding.inflate(LayoutInflater.from(getActivity()));
        emptyBinding.tvHint.setText("暂无任务");
        emptyBinding.tvHintLittle.setText("当前任务列表为空");
        emptyBinding.ivEmpty.setImageResource(R.mipmap.icon_transport_default_empty_remote);
        adapter.setEmptyView(emptyBinding.getRoot());
        rvContent.setAdapter(adapter);
    }

    /**
     * Builds a new sheet on each call and hands it the tapped task; the tag names the sheet within
     * this fragment's child manager.
     */
    private void onMoreActionClick(ServerRemoteTaskBean t) {
        RemoteTaskBottomDetailFragment taskBottomDetailFragment = new RemoteTaskBottomDetailFragment();
        taskBottomDetailFragment.setTask(
                t
        );
        taskBottomDetailFragment.show(getChildFragmentManager(), "RemoteRunningFragment-RemoteTaskBottomDetailFragment");
    }

    @Override
    protected void initData() {
        // Seeds an empty list before the model is attached, hiding the header and showing the
        // empty view until the first poll arrives.
        updateDataView(new ArrayList<>());
        // Scoping to the parent fragment makes this the same model instance the parent owns, so it
        // shares the parent's polling results.
        mRemoteTaskViewModel = new ViewModelProvider(requireParentFragment()).get(RemoteTaskViewModel.class);
        mRemoteTaskViewModel.getRunningTasksLiveData().observe(this, this::updateDataView);
        // Same relabeling as initView, repeated here so the button follows each new value of the
        // flag.
        mRemoteTaskViewModel.hasRunningTask().observe(this, hasRunningTask -> {
            this.hasRunningTask = hasRunningTask;
            if (hasRunningTask) {
                tvWholeScopeStartPause.setText("全部暂停");
                tvWholeScopeStartPause.setCompoundDrawablesRelativeWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.icon_task_pause_all_ui3), null, null, null);
            } else {
                tvWholeScopeStartPause.setText("全部开始");
                tvWholeScopeStartPause.setCompoundDrawablesRelativeWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.icon_task_start_all_ui3), null, null, null);
            }
        });
    }

    /**
     * An empty list hides the header; otherwise the count covers every row, paused ones included,
     * so three tasks show 剩余任务（3）.
     */
    private void updateDataView(List<ServerRemoteTaskBean> dataList) {
        if (dataList.size() == 0) {
            rlHeader.setVisibility(View.GONE);
        } else {
            rlHeader.setVisibility(View.VISIBLE);
            tvTotalCount.setText(String.format("剩余任务（%d）", dataList.size()));
            tvWholeScopeStartPause.setVisibility(View.VISIBLE);
        }
        adapter.setList(dataList);
    }

}
