/*
 * Lists the finished remote tasks from a RemoteTaskViewModel owned by the parent fragment, with a
 * header that shows only how many there are. The view model's finish-task list is observed, and
 * each emission goes through updateDataView, which toggles the header and replaces the adapter
 * contents. Row taps and long presses open a bottom sheet for the task, and the row action icon
 * pauses or continues the task depending on its status code. initView has to run before initData,
 * because initData at once writes to the adapter and header created there.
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

import java.util.ArrayList;
import java.util.List;

public class RemoteFinishFragment extends BaseLazyFragment {
    private static final String EXTRA_TAG = "extra_tag";
    private String tag;

    private RelativeLayout rlHeader;
    private TextView tvTotalCount;
    private TextView tvWholeScopeClear;
    private TextView tvWholeScopeStartPause;
    private RecyclerView rvContent;

    private BaseQuickAdapter<ServerRemoteTaskBean, BaseDataBindingHolder<ItemLayoutTransportHolderRemoteBindingBinding>> adapter;

    private RemoteTaskViewModel mRemoteTaskViewModel;


    public static RemoteFinishFragment newInstance(String tag) {
        RemoteFinishFragment transportLocalTaskFragment = new RemoteFinishFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TAG, tag);
        transportLocalTaskFragment.setArguments(bundle);
        return transportLocalTaskFragment;
    }


    @Override
    protected void initView() {
        rlHeader = findViewById(R.id.rl_header);
        tvTotalCount = findViewById(R.id.tv_total_count);
        tvWholeScopeClear = findViewById(R.id.tv_all_start_clear);
        tvWholeScopeStartPause = findViewById(R.id.tv_all_start_pause);
        // Both header buttons are hidden, so the header holds only the count text.
        tvWholeScopeClear.setVisibility(View.GONE);
        tvWholeScopeStartPause.setVisibility(View.GONE);

        rvContent = findViewById(R.id.rv_content);
        MyLinearLayoutManager _layoutManager = new MyLinearLayoutManager(mActivity);
        _layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(_layoutManager);
        RecyclerView.ItemAnimator itemAnimator = rvContent.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        adapter = new RemoteTaskBindingAdapter();
        adapter.setOnItemClickListener((a, view, position) -> {
            onMoreActionClick((ServerRemoteTaskBean) a.getItem(position));
        });
        adapter.addChildClickViewIds(R.id.iv_task_action);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.iv_task_action) {
                ServerRemoteTaskBean remoteTaskBean = (ServerRemoteTaskBean) a.getItem(position);
                // Status 1 or 2 pauses the task and status 8 or 4 continues it; other statuses
                // leave the click without effect.
                if (remoteTaskBean.getStatus() == 1 || remoteTaskBean.getStatus() == 2) {
                    //进行中，暂停任务
                    mRemoteTaskViewModel.pauseTask(remoteTaskBean.getId());
                } else {
                    if (8 == remoteTaskBean.getStatus() ||
                            4 == remoteTaskBean.getStatus()) {
                        //或失败或暂停，继续任务
                        mRemoteTaskViewModel.continueTask(remoteTaskBean.getId());
                    }
                }
            }
        });
        adapter.setOnItemLongClickListener((a, view, position) -> {
            ServerRemoteTaskBean bean = (ServerRemoteTaskBean) a.getItem(position);
            onMoreActionClick(bean);
            // Consuming the long press stops a normal item click from also firing.
            return true;
        });
        //create empty view
        LayoutDeviceTransportEmptyBinding layoutDeviceTransportEmptyBinding = LayoutDeviceTransportEmptyBinding.inflate(LayoutInflater.from(getActivity()));
        layoutDeviceTransportEmptyBinding.tvHint.setText("暂无任务");
        layoutDeviceTransportEmptyBinding.tvHintLittle.setText("当前任务列表为空");
        layoutDeviceTransportEmptyBinding.ivEmpty.setImageResource(R.mipmap.icon_transport_default_empty_remote);
        // This view replaces the rows whenever the adapter's list is empty.
        adapter.setEmptyView(layoutDeviceTransportEmptyBinding.getRoot());
        rvContent.setAdapter(adapter);
    }

    private void onMoreActionClick(ServerRemoteTaskBean bean) {
        RemoteTaskBottomDetailFragment bottomFragment = new RemoteTaskBottomDetailFragment();
        bottomFragment.setTask(bean);
        // Each call shows a freshly created bottom sheet through the child fragment manager.
        bottomFragment.show(getChildFragmentManager(), "RemoteFinishFragment-RemoteTaskBottomDetailFragment");
    }


    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initData() {
        // Puts the page into its empty state, with the header hidden, until the view model emits.
        updateDataView(new ArrayList<>());
        // The parent fragment is the owner, so all sibling pages read the same view model
        // instance. requireParentFragment throws when there is no parent fragment.
        mRemoteTaskViewModel = new ViewModelProvider(requireParentFragment()).get(RemoteTaskViewModel.class);
        mRemoteTaskViewModel.getFinishTasksLiveData().observe(this, list -> {
            updateDataView(list);
        });
    }

    private void updateDataView(List<ServerRemoteTaskBean> list) {
        if (list.size() == 0) {
            rlHeader.setVisibility(View.GONE);
        } else {
            rlHeader.setVisibility(View.VISIBLE);
            // For example, 5 finished tasks give the header text 已完成（5）.
            tvTotalCount.setText(String.format("已完成（%d）", list.size()));
        }
        // setList swaps in the whole list, so each emission must be complete, not a partial
        // update.
        adapter.setList(list);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transport_task;
    }

}
