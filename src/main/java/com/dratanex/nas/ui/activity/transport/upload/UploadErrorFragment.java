/*
 * Shows the failed upload tasks held by the UploadTaskViewModel of the parent
 * TransportUploadTaskFragment, under a header that counts them and offers clear-all and retry-all.
 * onCreate fetches the shared ViewModel and observes its failed list. initView builds the views
 * and the row adapter, and initData draws whatever list the ViewModel already holds. Later changes
 * arrive through the observer, and both data paths end in updateDataView, which sorts the list and
 * gives it to the adapter. Retries first ask the parent whether the mobile-data prompt applies,
 * and clearing waits for a confirmation dialog.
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
import com.dratanex.nas.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能描述 : 上传失败列表Fragment
 */

public class UploadErrorFragment extends BaseLazyFragment {
    private static final String EXTRA_TAG = "extra_tag";

    /**
     * Row adapter with one row per task. Its empty view appears whenever the list it holds is
     * empty.
     */
    private BaseQuickAdapter<RoomOkTaskAndProgress, BaseDataBindingHolder<ItemLayoutTransportHolderTaskNewBindingBinding>> adapter;
    private RecyclerView rvContent;
    private RelativeLayout rlHeader;
    private TextView tvTotalCount;
    private TextView tvWholeScopeClear;
    private TextView tvWholeScopeStartPause;
    private String tag;
    /**
     * Taken in onCreate from the parent fragment's ViewModelProvider, so it is the parent's
     * instance rather than one owned by this page.
     */
    private UploadTaskViewModel mTaskViewModel;

    public static UploadErrorFragment newInstance(String tag) {
        UploadErrorFragment fragment = new UploadErrorFragment();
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

        // The shared start/pause header control gets a new label and the retry icon, which turns
        // it into retry-all for this page.
        tvWholeScopeClear.setOnClickListener((v) -> onClearAction(v));
        tvWholeScopeClear.setText("清除任务");
        tvWholeScopeStartPause.setText("全部重试");
        tvWholeScopeStartPause.setCompoundDrawablesRelativeWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.icon_task_all_retry_ui3), null, null, null);
        tvWholeScopeStartPause.setOnClickListener((v) -> {

            // The cast requires this page to be a child of TransportUploadTaskFragment. On mobile
            // data the traffic prompt replaces the retry, so nothing is retried until the user
            // taps again after the check passes.
            TransportUploadTaskFragment parentFragment = (TransportUploadTaskFragment) requireParentFragment();
            if (parentFragment.needShowTrafficDialog()) {
                parentFragment.showMobileTraffic();
            } else {
                mTaskViewModel.retryFailedTasks();
            }
        });
        rvContent = findViewById(R.id.rv_content);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        // Change animations are switched off so that rows updated in place are redrawn without the
        // cross-fade a change animation adds.
        if (rvContent.getItemAnimator() != null) {
            ((SimpleItemAnimator) rvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = new NewUploadBindingAdapter();

        // A long press opens a bottom sheet with the details of that row's task. The sheet is
        // added under a tag that names this page.
        adapter.setOnItemLongClickListener(((adapter1, view, position) -> {
            RoomOkTaskAndProgress okTaskAndProgress = (RoomOkTaskAndProgress) adapter1.getItem(position);
            TransportBottomDetailFragment bottomFragment = new TransportBottomDetailFragment();
            bottomFragment.setOkGoTask(okTaskAndProgress);
            bottomFragment.show(getChildFragmentManager(), "UploadErrorFragment-TransportTaskBottomFragment");
            return true;
        }));

        // iv_task_action is the only child view registered for clicks, so the listener below
        // receives taps on that icon alone.
        adapter.addChildClickViewIds(R.id.iv_task_action);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.iv_task_action) {
                RoomOkTaskAndProgress okTaskAndProgress = (RoomOkTaskAndProgress) adapter1.getItem(position);
                // ERROR, PAUSE and NONE count as stopped, so tapping the icon retries that one
                // task once the traffic check passes. Any other status is treated as active, and
                // the tap pauses the task.
                if (Progress.ERROR == okTaskAndProgress.mRoomOkTask.status
                        || Progress.PAUSE == okTaskAndProgress.mRoomOkTask.status
                        || okTaskAndProgress.mRoomOkTask.status == Progress.NONE) {
                    TransportUploadTaskFragment parentFragment = (TransportUploadTaskFragment) requireParentFragment();
                    if (parentFragment.needShowTrafficDialog()) {
                        parentFragment.showMobileTraffic();
                    } else {
                        mTaskViewModel.retryFailedTask(okTaskAndProgress);
                    }
                } else {
                    mTaskViewModel.pauseTask(okTaskAndProgress);
                }
            }
        });

        // Only folder tasks open a detail screen; tapping a single-file row does nothing. The task
        // type is sent as its enum ordinal, so the receiving screen must read it with the same
        // enum order.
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

        // Inflated without a parent view. The adapter attaches it and shows it in place of rows
        // while the list is empty.
        LayoutDeviceTransportEmptyBinding emptyBinding = LayoutDeviceTransportEmptyBinding.inflate(LayoutInflater.from(getActivity()));
        emptyBinding.tvHint.setText("暂无文件");
        emptyBinding.tvHintLittle.setText("这里空空的，什么都没有");
        emptyBinding.ivEmpty.setImageResource(R.mipmap.icon_transport_default_empty_no_task);
        adapter.setEmptyView(emptyBinding.getRoot());

        rvContent.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        // The page starts from the failed-task list already held, or from an empty list when none
        // is held yet: the header is then hidden and the adapter's empty view is shown.
        if (mTaskViewModel.getErrorTaskList().getValue() != null) {
            updateDataView(mTaskViewModel.getErrorTaskList().getValue());
        } else {
            updateDataView(new ArrayList<>());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireParentFragment throws IllegalStateException when this fragment has no parent, so
        // this page works only when nested.
        mTaskViewModel = new ViewModelProvider(requireParentFragment()).get(UploadTaskViewModel.class);
        // Every new failed list redraws the page. The lambda calls size() on it, so it expects a
        // non-null list, unlike initData, which substitutes an empty one. updateDataView touches
        // views created in initView, so no list may arrive before initView has run.
        mTaskViewModel.getErrorTaskList().observe(this, roomOkTaskAndProgresses -> {
            Log.d("error transport", "size:" + roomOkTaskAndProgresses.size());
            updateDataView(roomOkTaskAndProgresses);
        });
    }

    /**
     * An empty list hides the header and leaves the adapter's empty view showing. Otherwise the
     * header shows the count: for example, 4 tasks give 上传失败（4）.
     */
    private void updateDataView(List<RoomOkTaskAndProgress> roomOkTaskAndProgresses) {
        if (roomOkTaskAndProgresses.size() == 0) {
            rlHeader.setVisibility(View.GONE);
        } else {
            rlHeader.setVisibility(View.VISIBLE);
            tvTotalCount.setText(String.format("上传失败（%d）", roomOkTaskAndProgresses.size()));
            tvWholeScopeStartPause.setVisibility(View.VISIBLE);
        }
        // Sorts the list in place by its elements' natural order, which also reorders the very
        // list the ViewModel handed over. If sorting throws, the stack trace is printed and the
        // list is shown unsorted.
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
        // In this dialog the left button confirms and the right button cancels; only the left
        // button calls clearFailedTasks.
        new MessageDialog.Builder(getActivity(), MessageDialog.DialogColorEnum.RED_BLACK)
                .setTitle("清除任务")
                .setMessage("所有任务将会被终止并且删除")
                .setRight(getString(R.string.cancel))
                .setLeft("确定清除")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onRight(Dialog dialog) {

                    }

                    @Override
                    public void onLeft(Dialog dialog) {
                        mTaskViewModel.clearFailedTasks();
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
