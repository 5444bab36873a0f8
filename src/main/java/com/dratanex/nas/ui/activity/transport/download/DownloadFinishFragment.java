/*
 * Shows the finished download tasks from the view model shared with the parent download fragment,
 * and lets the user inspect them, open folder details or clear the list. onCreate fetches the
 * parent-scoped view model and observes its finished list. initView sets up the header, the
 * adapter and its listeners, and initData paints the list the view model already holds. Every list
 * goes through updateDataView, which sets the header count, sorts the list and passes it to the
 * adapter. The header's start/pause button is hidden on this page, so clearing is the only
 * whole-list action.
 */
package com.dratanex.nas.ui.activity.transport.download;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

public class DownloadFinishFragment extends BaseLazyFragment {

    private RelativeLayout rlHeader;
    private TextView tvTotalCount;
    private TextView tvWholeScopeClear;
    private TextView tvWholeScopeStartPause;
    private RecyclerView rvContent;

    /**
     * The parent fragment's view model, also used by the sibling task pages; it is assigned in
     * onCreate, before initView and initData run.
     */
    private DownloadTaskViewModel mTaskViewModel;
    private BaseQuickAdapter<RoomOkTaskAndProgress, BaseDataBindingHolder<ItemLayoutTransportHolderTaskNewBindingBinding>> adapter;

    private String tag;
    private static final String EXTRA_TAG = "extra_tag";

    /**
     * The tag goes into the fragment arguments so it survives the system recreating the fragment.
     */
    public static DownloadFinishFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TAG, tag);
        DownloadFinishFragment fragment = new DownloadFinishFragment();
        fragment.setArguments(bundle);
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

        tvWholeScopeClear.setOnClickListener(this::onClearAction);
        tvWholeScopeClear.setText("清除列表");
        tvWholeScopeStartPause.setVisibility(View.GONE);

        rvContent = findViewById(R.id.rv_content);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        // With change animations off, rows that are rebound on a status or progress update are
        // redrawn in place instead of cross-fading.
        if (rvContent.getItemAnimator() != null) {
            ((SimpleItemAnimator) rvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = new NewDownloadBindingAdapter();
        // A long press shows the detail sheet for the pressed task in this fragment's child
        // fragment manager and consumes the press by returning true.
        adapter.setOnItemLongClickListener((quickAdapter, view, position) -> {
            RoomOkTaskAndProgress roomOkTask = adapter.getItem(position);
            //查看详情弹窗
            TransportBottomDetailFragment fragment = new TransportBottomDetailFragment();
            fragment.setOkGoTask(roomOkTask);
            fragment.show(getChildFragmentManager(), "DownloadFinishFragment-TransportTaskBottomFragment");
            return true;
        });

        // Without this registration the child click listener would never fire for the action icon.
        adapter.addChildClickViewIds(R.id.iv_task_action);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (view.getId() == R.id.iv_task_action) {
                RoomOkTaskAndProgress roomOkTask = adapter.getItem(position);
                // statuses 4, 3 and 0 resume the task, any other status pauses it
                if (Progress.ERROR == roomOkTask.mRoomOkTask.status
                        || Progress.PAUSE == roomOkTask.mRoomOkTask.status
                        || Progress.NONE == roomOkTask.mRoomOkTask.status) {
                    // The cast needs the parent to be a TransportDownloadTaskFragment. If it asks
                    // for the mobile data prompt, the prompt is shown and the task is not resumed.
                    TransportDownloadTaskFragment parentFragment = (TransportDownloadTaskFragment) requireParentFragment();
                    if (parentFragment.needShowTrafficDialog()) {
                        parentFragment.showMobileTraffic();
                    } else {
                        mTaskViewModel.resumeTask(roomOkTask);
                    }
                } else {
                    mTaskViewModel.pauseTask(roomOkTask);
                }
            }
        });
        // Only folder tasks react to a tap. They open the folder detail screen with the tag, the
        // source path and the task type's ordinal, and any other kind of task is ignored.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            RoomOkTaskAndProgress progress = adapter.getItem(position);
            if (progress != null) {
                if (progress.mRoomOkTask.taskKindClass == RoomOkTaskKind.FOLDER) {
                    Intent intent = new Intent(getActivity(), FolderTaskDetailActivity.class);
                    intent.putExtra("task_tag", progress.getTag());
                    intent.putExtra("task_path", progress.mRoomOkTask.filePathFrom);
                    intent.putExtra("task_type", progress.mRoomOkTask.taskType.ordinal());
                    startActivity(intent);
                }
            }
        });

        // The adapter displays this placeholder in place of rows whenever its list is empty.
        LayoutDeviceTransportEmptyBinding emptyBinding = LayoutDeviceTransportEmptyBinding.inflate(LayoutInflater.from(getActivity()));
        emptyBinding.tvHint.setText("暂无文件");
        emptyBinding.tvHintLittle.setText("这里空空的，什么都没有");
        emptyBinding.ivEmpty.setImageResource(R.mipmap.icon_transport_default_empty_no_task);
        adapter.setEmptyView(emptyBinding.getRoot());
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The page starts from the finished list already held by the view model. Without one, an
        // empty list keeps the header hidden until the first finished list arrives.
        List<RoomOkTaskAndProgress> list = mTaskViewModel.getFinishTaskList().getValue();
        updateDataView(list != null ? list : new ArrayList<>());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment must be nested in another fragment, because requireParentFragment throws
        // otherwise.
        mTaskViewModel = new ViewModelProvider(requireParentFragment()).get(DownloadTaskViewModel.class);
        // Bound to this fragment's lifecycle, the observer receives lists only while the fragment
        // is at least started, and each delivered list rebuilds the page through updateDataView.
        mTaskViewModel.getFinishTaskList().observe(this, okGoTaskList -> {
            Log.d("finish transport", "size:" + okGoTaskList.size());
            updateDataView(okGoTaskList);
        });
    }

    /**
     * An empty list hides the header. A non-empty one shows the count, so five tasks read 已完成（5）,
     * and makes the clear button visible. Sorting is done in place on the list that was passed in,
     * and any exception is printed, leaving that order unchanged. The adapter then swaps in this
     * list as its data.
     */
    private void updateDataView(List<RoomOkTaskAndProgress> okGoTaskList) {
        if (okGoTaskList.size() == 0) {
            rlHeader.setVisibility(View.GONE);
        } else {
            rlHeader.setVisibility(View.VISIBLE);
            tvTotalCount.setText(String.format("已完成（%d）", okGoTaskList.size()));
            tvWholeScopeClear.setVisibility(View.VISIBLE);
        }
        try {
            if (!okGoTaskList.isEmpty()) {
                Collections.sort(okGoTaskList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.setList(okGoTaskList);
    }

    /**
     * Only the left, confirming button clears the finished list through the view model; the right,
     * cancel button has an empty handler.
     */
    private void onClearAction(View view) {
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
}
