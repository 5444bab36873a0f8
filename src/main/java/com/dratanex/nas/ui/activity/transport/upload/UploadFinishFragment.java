/*
 * Shows the finished upload tasks from the UploadTaskViewModel owned by the parent
 * TransportUploadTaskFragment, with a header that counts them and one clear-list button. The
 * lifecycle order matches the failed page. onCreate gets the shared ViewModel and observes its
 * finished list, initView sets up the views and the row adapter, and initData draws the list the
 * ViewModel already holds. Every list then passes through updateDataView, which sorts it and gives
 * it to the adapter. Clearing runs only after the user confirms in a dialog.
 */
package com.dratanex.nas.ui.activity.transport.upload;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress;
import com.lzy.okserver.roomdb.RoomOkTaskKind;
import com.dratanex.base.BaseLazyFragment;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.databinding.ItemLayoutTransportHolderTaskNewBindingBinding;
import com.dratanex.nas.databinding.LayoutDeviceTransportEmptyBinding;
import com.dratanex.nas.ui.activity.transport.TransportBottomDetailFragment;
import com.dratanex.nas.ui.activity.transport.foldertasks.FolderTaskDetailActivity;
import com.dratanex.nas.utils.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能描述 : 上传完成列表Fragment
 */

public class UploadFinishFragment extends BaseLazyFragment {
    private static final String EXTRA_TAG = "extra_tag";

    /**
     * One row per finished task. The adapter's empty view takes the place of the rows when the
     * list is empty.
     */
    private BaseQuickAdapter<RoomOkTaskAndProgress, BaseDataBindingHolder<ItemLayoutTransportHolderTaskNewBindingBinding>> adapter;
    private RecyclerView rvContent;
    private RelativeLayout rlHeader;
    private TextView tvTotalCount;
    private TextView tvWholeScopeClear;
    private TextView tvWholeScopeStartPause;
    private String tag;
    /**
     * Comes from the parent fragment's ViewModelProvider in onCreate, so this page and its sibling
     * pages share a single instance.
     */
    private UploadTaskViewModel mTaskViewModel;

    public static UploadFinishFragment newInstance(String tag) {
        UploadFinishFragment fragment = new UploadFinishFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        rlHeader = findViewById(R.id.rl_header);
        tvTotalCount = findViewById(R.id.tv_total_count);
        tvWholeScopeClear = findViewById(R.id.tv_all_start_clear);
        tvWholeScopeStartPause = findViewById(R.id.tv_all_start_pause);

        // The header keeps only its clear button here, because the shared start/pause control is
        // hidden on this page.
        tvWholeScopeClear.setOnClickListener((v) -> onClearAction(v));
        tvWholeScopeClear.setText("清除列表");
        tvWholeScopeStartPause.setVisibility(View.GONE);

        rvContent = findViewById(R.id.rv_content);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        // Change animations are disabled so that rows changed in place do not cross-fade on each
        // update.
        if (rvContent.getItemAnimator() != null) {
            ((SimpleItemAnimator) rvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = new NewUploadBindingAdapter();

        // A long press opens the task detail bottom sheet for the pressed row, added under a tag
        // naming this page.
        adapter.setOnItemLongClickListener(((adapter1, view, position) -> {
            RoomOkTaskAndProgress okTaskAndProgress = (RoomOkTaskAndProgress) adapter1.getItem(position);
            TransportBottomDetailFragment bottomFragment = new TransportBottomDetailFragment();
            bottomFragment.setOkGoTask(okTaskAndProgress);
            bottomFragment.show(getChildFragmentManager(), "UploadFinishFragment-TransportTaskBottomFragment");
            return true;
        }));

        // Taps reach the listener only from iv_task_action, the single child id registered here.
        adapter.addChildClickViewIds(R.id.iv_task_action);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.iv_task_action) {
                RoomOkTaskAndProgress okTaskAndProgress = (RoomOkTaskAndProgress) adapter1.getItem(position);
                // A row whose status is ERROR, PAUSE or NONE is resumed, after the parent's
                // mobile-data check; any other status is paused. This follows the same status
                // split as the failed page, but it calls resumeTask where that page calls
                // retryFailedTask.
                if (Progress.ERROR == okTaskAndProgress.mRoomOkTask.status
                        || Progress.PAUSE == okTaskAndProgress.mRoomOkTask.status
                        || okTaskAndProgress.mRoomOkTask.status == Progress.NONE) {
                    TransportUploadTaskFragment parentFragment = (TransportUploadTaskFragment) requireParentFragment();
                    if (parentFragment.needShowTrafficDialog()) {
                        parentFragment.showMobileTraffic();
                    } else {
                        mTaskViewModel.resumeTask(okTaskAndProgress);
                    }
                } else {
                    mTaskViewModel.pauseTask(okTaskAndProgress);
                }
            }
        });

        // Only folder tasks open FolderTaskDetailActivity, which receives the tag, the source path
        // and the task type as an ordinal. Rows for single files ignore the tap.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            RoomOkTaskAndProgress okTaskAndProgress = (RoomOkTaskAndProgress) adapter1.getItem(position);
            if (okTaskAndProgress != null) {
                if (okTaskAndProgress.mRoomOkTask.taskKindClass == RoomOkTaskKind.FOLDER) {
                    Intent intent = new Intent(getActivity(), FolderTaskDetailActivity.class);
                    intent.putExtra("task_tag", okTaskAndProgress.getTag());
                    intent.putExtra("task_path", okTaskAndProgress.mRoomOkTask.filePathFrom);
                    intent.putExtra("task_type", okTaskAndProgress.mRoomOkTask.taskType.ordinal());
                    startActivity(intent);
                }
            }
        });

        // A parentless empty-state view. The adapter shows it whenever the list it holds has no
        // items.
        LayoutDeviceTransportEmptyBinding emptyBinding = LayoutDeviceTransportEmptyBinding.inflate(LayoutInflater.from(getActivity()));
        emptyBinding.tvHint.setText("暂无文件");
        emptyBinding.tvHintLittle.setText("这里空空的，什么都没有");
        emptyBinding.ivEmpty.setImageResource(R.mipmap.icon_transport_default_empty_no_task);
        adapter.setEmptyView(emptyBinding.getRoot());

        rvContent.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        // The page starts from the finished list already held by the ViewModel. Without one, the
        // header is hidden and the adapter's empty view is shown.
        List<RoomOkTaskAndProgress> finished = mTaskViewModel.getFinishTaskList().getValue();
        updateDataView(finished != null ? finished : new ArrayList<>());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireParentFragment must find TransportUploadTaskFragment as the parent; a nested page
        // without a parent throws IllegalStateException here.
        mTaskViewModel = new ViewModelProvider(requireParentFragment()).get(UploadTaskViewModel.class);
        // Each finished list redraws the page. size() is called on the list, so the observer
        // expects a non-null list. Because updateDataView uses views set in initView, no list may
        // arrive before initView has run.
        mTaskViewModel.getFinishTaskList().observe(this, roomOkTaskAndProgresses -> {
            Log.d("finish transport", "size:" + roomOkTaskAndProgresses.size());
            updateDataView(roomOkTaskAndProgresses);
        });
    }

    /**
     * An empty list hides the header so that only the empty view is seen. Otherwise the count goes
     * into the header: 2 tasks give 已完成（2）.
     */
    private void updateDataView(List<RoomOkTaskAndProgress> roomOkTaskAndProgresses) {
        if (roomOkTaskAndProgresses.size() == 0) {
            rlHeader.setVisibility(View.GONE);
        } else {
            rlHeader.setVisibility(View.VISIBLE);
            tvTotalCount.setText(String.format("已完成（%d）", roomOkTaskAndProgresses.size()));
            tvWholeScopeClear.setVisibility(View.VISIBLE);
        }
        // The list is sorted in place by natural order, so the ViewModel's list object is
        // reordered as well. A failure while sorting is printed, and the rows then keep their
        // incoming order.
        try {
            if (!roomOkTaskAndProgresses.isEmpty()) {
                Collections.sort(roomOkTaskAndProgresses);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.setList(roomOkTaskAndProgresses);
    }

    private void onClearAction(View v) {
        // The left button confirms and the right button cancels. Only the left button calls
        // clearFinishedTasks.
        new MessageDialog.Builder(getActivity(), MessageDialog.DialogColorEnum.RED_BLACK)
                .setTitle("清空列表")
                .setMessage("将会清空该任务列表但不会删除文件")
                .setRight(getString(R.string.cancel))
                .setLeft("确定清空")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onRight(Dialog dialog) {

                    }

                    @Override
                    public void onLeft(Dialog dialog) {
                        mTaskViewModel.clearFinishedTasks();
                    }
                })
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transport_task;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }
}
