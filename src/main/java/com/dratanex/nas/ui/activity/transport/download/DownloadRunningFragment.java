/*
 * Shows the download tasks that the shared view model reports as running, with a header that
 * counts them and two buttons: one pauses or starts everything, the other clears everything. The
 * view model is taken from the parent fragment, and onCreate subscribes to three of its streams.
 * The running list replaces the adapter data, each progress event refreshes one row, and the
 * running flag sets both the button's label and icon and the hasRunningTask field that the click
 * handlers read. Every resume path first asks the parent TransportDownloadTaskFragment whether a
 * mobile-traffic prompt is needed, and shows that prompt instead of resuming when it is.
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

public class DownloadRunningFragment extends BaseLazyFragment {
    private static final String TAG = DownloadRunningFragment.class.getSimpleName();

    private static final String EXTRA_TAG = "extra_tag";

    private RelativeLayout rlHeader;
    private TextView tvTotalCount;
    private TextView tvWholeScopeClear;
    private TextView tvWholeScopeStartPause;


    private RecyclerView rvContent;

    private BaseQuickAdapter<RoomOkTaskAndProgress, BaseDataBindingHolder<ItemLayoutTransportHolderTaskNewBindingBinding>> adapter;

    private DownloadTaskViewModel mTaskViewModel;
    /**
     * Mirrors the view model's running flag. It decides whether the whole-scope button pauses all
     * tasks or resumes them.
     */
    private boolean hasRunningTask = false;
    private String tag;


    /**
     * The tag goes into the fragment arguments under EXTRA_TAG, so it is kept when the system
     * recreates the fragment.
     */
    public static DownloadRunningFragment newInstance(String tag) {
        DownloadRunningFragment fragment = new DownloadRunningFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TAG, tag);
        fragment.setArguments(bundle);
        return fragment;
    }




    @Override
    protected void initView() {
        rlHeader = (RelativeLayout) findViewById(R.id.rl_header);
        tvTotalCount = (TextView) findViewById(R.id.tv_total_count);
        tvWholeScopeClear = (TextView) findViewById(R.id.tv_all_start_clear);
        tvWholeScopeStartPause = (TextView) findViewById(R.id.tv_all_start_pause);
        // The label starts from the current flag, so a view built after the flag has already
        // arrived shows the matching action.
        if (hasRunningTask) {
            tvWholeScopeStartPause.setText("全部暂停");
            tvWholeScopeStartPause.setCompoundDrawablesRelativeWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.icon_task_pause_all_ui3), null, null, null);
        } else {
            tvWholeScopeStartPause.setText("全部开始");
            tvWholeScopeStartPause.setCompoundDrawablesRelativeWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.icon_task_start_all_ui3), null, null, null);
        }
        tvWholeScopeClear.setOnClickListener(v -> onClearAction(v));
        tvWholeScopeClear.setText("清除任务");
        // When any task is running this pauses all of them. Otherwise it resumes the running list,
        // unless the parent needs to show the traffic prompt; in that case nothing is resumed
        // here.
        tvWholeScopeStartPause.setOnClickListener(v1 -> {
            if (hasRunningTask) {
                mTaskViewModel.pauseAllTask();
            } else {
                // requireParentFragment throws if there is no parent, and the cast needs the
                // parent to be a TransportDownloadTaskFragment.
                TransportDownloadTaskFragment parentFragment = (TransportDownloadTaskFragment) requireParentFragment();
                if (parentFragment.needShowTrafficDialog()){
                    parentFragment.showMobileTraffic();
                }else {
                    mTaskViewModel.resumeRunningTasks();
                }
            }
        });
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        // Change animations are turned off so that the frequent per-row progress updates redraw a
        // row in place instead of cross-fading it.
        if (rvContent.getItemAnimator() != null) {
            ((SimpleItemAnimator) rvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = new NewDownloadBindingAdapter();
        // A long press opens a bottom sheet for that task. Returning true marks the long press as
        // handled.
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            RoomOkTaskAndProgress progress = (RoomOkTaskAndProgress) adapter1.getItem(position);
            TransportBottomDetailFragment dialog = new TransportBottomDetailFragment();
            dialog.setOkGoTask(progress);
            dialog.show(getChildFragmentManager(), "DownloadRunningFragment-TransportTaskBottomFragment");
            return true;
        });
        // The action icon has to be registered as a child-click view, or the child listener below
        // never receives its taps.
        adapter.addChildClickViewIds(R.id.iv_task_action);
        adapter.setOnItemChildClickListener((adapter12, view, position) -> {
            if (view.getId() == R.id.iv_task_action) {
                RoomOkTaskAndProgress progress = (RoomOkTaskAndProgress) adapter12.getItem(position);
                // statuses 4, 3 and 0 resume the task, any other status pauses it
                if (Progress.ERROR != progress.mRoomOkTask.status && Progress.PAUSE != progress.mRoomOkTask.status && progress.mRoomOkTask.status != Progress.NONE) {
                    mTaskViewModel.pauseTask(progress);
                } else {
                    TransportDownloadTaskFragment parentFragment = (TransportDownloadTaskFragment) requireParentFragment();
                    if (parentFragment.needShowTrafficDialog()){
                        parentFragment.showMobileTraffic();
                    }else {
                        mTaskViewModel.resumeTask(progress);
                    }
                }
            }
        });
        // Only folder tasks open a detail screen; taps on other tasks do nothing. The screen
        // receives the task tag, the source path and the ordinal of the task type.
        adapter.setOnItemClickListener((adapter13, view, position) -> {
            RoomOkTaskAndProgress progress = (RoomOkTaskAndProgress) adapter13.getItem(position);
            if (null != progress) {
                if (progress.mRoomOkTask.taskKindClass == RoomOkTaskKind.FOLDER) {
                    Intent intent = new Intent(getActivity(), FolderTaskDetailActivity.class);
                    intent.putExtra("task_tag", progress.getTag());
                    intent.putExtra("task_path", progress.mRoomOkTask.filePathFrom);
                    intent.putExtra("task_type", progress.mRoomOkTask.taskType.ordinal());
                    startActivity(intent);
                }
            }
        });

        // The adapter shows this view whenever its list is empty. The header is hidden separately
        // in updateDataView.
        LayoutDeviceTransportEmptyBinding emptyBinding = LayoutDeviceTransportEmptyBinding.inflate(LayoutInflater.from(getActivity()));
        emptyBinding.tvHint.setText("暂无下载");
        emptyBinding.tvHintLittle.setText("暂无正在下载的文件");
        emptyBinding.ivEmpty.setImageResource(R.mipmap.icon_transport_default_empty_download);
        adapter.setEmptyView(emptyBinding.getRoot());
        rvContent.setAdapter(adapter);
    }



    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initData() {
        // Draws the running list already held by the view model, or the empty state before the
        // first list arrives.
        List<RoomOkTaskAndProgress> list = mTaskViewModel.getRunningTaskList().getValue();
        updateDataView(list != null ? list : new ArrayList<>());
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the provider to the parent fragment means every child of that parent gets the
        // same DownloadTaskViewModel instance.
        ViewModelProvider provider = new ViewModelProvider(requireParentFragment());
        mTaskViewModel = provider.get(DownloadTaskViewModel.class);
        mTaskViewModel.getRunningTaskList().observe(this, progresses -> {
            Log.d(TAG, "running transport size:" + progresses.size());
            updateDataView(progresses);
        });
        mTaskViewModel.getLoadingProgressLiveData().observe(this, progress -> {
            Log.d(TAG, "running progress getFraction:" + progress.getFraction());
            // indexOf uses the equality of RoomOkTaskAndProgress. If the event's task is not in
            // the list currently shown, the result is -1 and the event is dropped.
            if (adapter.getData().size() > 0) {
                int index = adapter.getData().indexOf(progress);
                if (index >= 0) {
                    // The non-null payload marks this as a partial update of the row rather than a
                    // full rebind.
                    adapter.notifyItemChanged(index, new Object());
                }
            }
        });
        mTaskViewModel.hasRunningTask().observe(this, hasRunningTask -> {
            Log.d(TAG, "hasRunningTask:" + hasRunningTask.toString());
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
     * An empty list hides the header, and the adapter's empty view takes over. Otherwise the
     * header shows the count; three tasks, for example, give "剩余任务（3）".
     */
    private void updateDataView(List<RoomOkTaskAndProgress> progresses) {
        if (progresses.size() == 0) {
            rlHeader.setVisibility(View.GONE);
        } else {
            rlHeader.setVisibility(View.VISIBLE);
            tvTotalCount.setText(String.format("剩余任务（%d）", progresses.size()));
            tvWholeScopeStartPause.setVisibility(View.VISIBLE);
        }
        try {
            if (!progresses.isEmpty()) {
                // The list is sorted in place by the natural order of RoomOkTaskAndProgress, so
                // the list object held by the LiveData is reordered too. If sorting throws, the
                // stack trace is printed and the list is shown in its incoming order.
                Collections.sort(progresses);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.setList(progresses);
    }


    /**
     * Asks for confirmation before anything is removed. Only the left button deletes the
     * running-list tasks; the right button's handler is empty.
     */
    private void onClearAction(View view) {
        new MessageDialog.Builder(getActivity(), MessageDialog.DialogColorEnum.RED_BLACK)
                .setTitle("清除任务")
                .setMessage("所有任务将会被终止并且删除")
                .setRight(getString(R.string.cancel))
                .setLeft("确定清除")
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onLeft(Dialog dialog) {
                        mTaskViewModel.clearRunningTasks();
                    }

                    @Override
                    public void onRight(Dialog dialog) {

                    }
                })
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transport_task;
    }
}
