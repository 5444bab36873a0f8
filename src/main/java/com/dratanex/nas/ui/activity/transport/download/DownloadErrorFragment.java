/*
 * Shows the failed download tasks held in a view model shared with the parent download fragment,
 * and lets the user retry, pause, inspect or clear them. onCreate gets the view model from the
 * parent fragment and observes its error list. initView wires the header buttons, the list adapter
 * and its click handlers, and initData paints whatever list the view model already holds. Every
 * list, whether observed or read at start, goes through updateDataView, which sets the header
 * count, sorts the list and hands it to the adapter. Retry actions first ask the parent whether a
 * mobile data prompt is needed, and only call the view model when it is not.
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
import com.dratanex.nas.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadErrorFragment extends BaseLazyFragment {

    private RelativeLayout rlHeader;
    private TextView tvTotalCount;
    private TextView tvWholeScopeClear;
    private TextView tvWholeScopeStartPause;
    private RecyclerView rvContent;

    /**
     * Scoped to the parent fragment, so this page and its sibling pages share one instance; it is
     * set in onCreate, which the fragment lifecycle runs before any view setup.
     */
    private DownloadTaskViewModel mTaskViewModel;
    private BaseQuickAdapter<RoomOkTaskAndProgress, BaseDataBindingHolder<ItemLayoutTransportHolderTaskNewBindingBinding>> adapter;

    private String tag;
    private static final String EXTRA_TAG = "extra_tag";

    /**
     * Packs the tag into the fragment arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static DownloadErrorFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TAG, tag);
        DownloadErrorFragment fragment = new DownloadErrorFragment();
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
        tvWholeScopeClear.setText("清除任务");

        tvWholeScopeStartPause.setText("全部重试");
        tvWholeScopeStartPause.setCompoundDrawablesRelativeWithIntrinsicBounds(
                UIUtils.getDrawable(R.mipmap.icon_task_all_retry_ui3),
                null,
                null,
                null);
        // When the parent reports that a mobile data prompt is needed, this shows that prompt and
        // retries nothing; otherwise every failed task is retried through the view model. The cast
        // needs the parent to be a TransportDownloadTaskFragment.
        tvWholeScopeStartPause.setOnClickListener(v -> {
            TransportDownloadTaskFragment parentFragment = (TransportDownloadTaskFragment) requireParentFragment();
            if (parentFragment.needShowTrafficDialog()) {
                parentFragment.showMobileTraffic();
            } else {
                mTaskViewModel.retryFailedTasks();
            }
        });

        rvContent = findViewById(R.id.rv_content);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        // Turning off change animations stops a row from cross-fading each time it is rebound, for
        // example on a progress or status update.
        if (rvContent.getItemAnimator() != null) {
            ((SimpleItemAnimator) rvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = new NewDownloadBindingAdapter();
        // A long press opens the bottom detail sheet for that task in the child fragment manager;
        // returning true marks the press as handled.
        adapter.setOnItemLongClickListener((quickAdapter, view, position) -> {
            RoomOkTaskAndProgress roomOkTask = adapter.getItem(position);
            //查看详情弹窗
            TransportBottomDetailFragment fragment = new TransportBottomDetailFragment();
            fragment.setOkGoTask(roomOkTask);
            fragment.show(getChildFragmentManager(), "DownloadErrorFragment-TransportTaskBottomFragment");
            return true;
        });

        // Registering the action icon's id is what lets the child click listener below receive
        // taps on it.
        adapter.addChildClickViewIds(R.id.iv_task_action);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (view.getId() == R.id.iv_task_action) {
                RoomOkTaskAndProgress roomOkTask = adapter.getItem(position);
                // statuses 4, 3 and 0 retry the task, any other status pauses it
                if (Progress.ERROR == roomOkTask.mRoomOkTask.status
                        || Progress.PAUSE == roomOkTask.mRoomOkTask.status
                        || Progress.NONE == roomOkTask.mRoomOkTask.status) {
                    // The same mobile data check as the retry-all button, but only this one task
                    // is retried.
                    TransportDownloadTaskFragment parentFragment = (TransportDownloadTaskFragment) requireParentFragment();
                    if (parentFragment.needShowTrafficDialog()) {
                        parentFragment.showMobileTraffic();
                    } else {
                        mTaskViewModel.retryFailedTask(roomOkTask);
                    }
                } else {
                    mTaskViewModel.pauseTask(roomOkTask);
                }
            }
        });
        // A tap acts only on folder tasks: it opens the folder detail screen with the task tag,
        // the source path and the ordinal of the task type as extras, so the receiver must map the
        // ordinal back with the same enum order. Taps on other kinds of task do nothing.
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

        // The adapter shows this view instead of rows whenever the list it holds is empty.
        LayoutDeviceTransportEmptyBinding emptyBinding = LayoutDeviceTransportEmptyBinding.inflate(LayoutInflater.from(getActivity()));
        emptyBinding.tvHint.setText("暂无文件");
        emptyBinding.tvHintLittle.setText("这里空空的，什么都没有");
        emptyBinding.ivEmpty.setImageResource(R.mipmap.icon_transport_default_empty_no_task);
        adapter.setEmptyView(emptyBinding.getRoot());
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The page starts from the error list already held by the view model. Without one, an
        // empty list hides the header until the view model delivers the first error list.
        List<RoomOkTaskAndProgress> list = mTaskViewModel.getErrorTaskList().getValue();
        updateDataView(list != null ? list : new ArrayList<>());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireParentFragment throws unless this fragment is hosted as a child of another
        // fragment.
        mTaskViewModel = new ViewModelProvider(requireParentFragment()).get(DownloadTaskViewModel.class);
        // The observer is bound to this fragment's lifecycle, so LiveData delivers lists only
        // while the fragment is at least started and drops the observer when the fragment is
        // destroyed; each delivery refreshes the whole page.
        mTaskViewModel.getErrorTaskList().observe(this, okGoTaskList -> {
            Log.d("error transport", "size:" + okGoTaskList.size());
            updateDataView(okGoTaskList);
        });
    }

    /**
     * An empty list hides the header. Otherwise the header shows the count, so three tasks give
     * 下载失败（3）, and the retry-all button is made visible. The list is sorted in place by its
     * elements' natural order, which reorders the caller's own list object. If sorting throws, the
     * error is printed and the list is shown in its incoming order. The adapter's contents are
     * then replaced with this list.
     */
    private void updateDataView(List<RoomOkTaskAndProgress> okGoTaskList) {
        if (okGoTaskList.size() == 0) {
            rlHeader.setVisibility(View.GONE);
        } else {
            rlHeader.setVisibility(View.VISIBLE);
            tvTotalCount.setText(String.format("下载失败（%d）", okGoTaskList.size()));
            tvWholeScopeStartPause.setVisibility(View.VISIBLE);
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
     * Nothing is cleared until the user confirms: only the left button calls the view model, and
     * the right, cancel button runs no code.
     */
    private void onClearAction(View view) {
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
}
