/*
 * Shows the upload tasks that the shared UploadTaskViewModel reports as running, under a header
 * with the remaining count, a clear-all button and a start/pause-all toggle. The ViewModel comes
 * from the parent fragment in onCreate, and the observers registered there drive updateDataView,
 * per-row progress redraws and the toggle label. These callbacks use views assigned in initView,
 * so they expect initView to have run before a value is delivered. Tapping a row's action icon
 * resumes or pauses that task, a long press opens a bottom detail sheet, and tapping a folder task
 * opens its detail screen. Any start or resume first asks the parent TransportUploadTaskFragment
 * whether to show a mobile-traffic prompt instead.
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

public class UploadRunningFragment extends BaseLazyFragment {

    /**
     * Argument key under which newInstance stores the tag string in the fragment's arguments
     * bundle.
     */
    private static final String EXTRA_TAG = "extra_tag";
    private static final String TAG = UploadRunningFragment.class.getSimpleName();

    private RecyclerView rvContent;
    private BaseQuickAdapter<RoomOkTaskAndProgress, BaseDataBindingHolder<ItemLayoutTransportHolderTaskNewBindingBinding>> adapter;
    private String tag;

    private RelativeLayout rlHeader;
    private TextView tvTotalCount;
    private TextView tvWholeScopeClear;
    private TextView tvWholeScopeStartPause;
    /**
     * Last value seen from the ViewModel's hasRunningTask LiveData; the toggle's click handler
     * reads it to choose between pausing everything and resuming the running list.
     */
    private boolean hasRunningTask = false;
    private UploadTaskViewModel mTaskViewModel;

    public static UploadRunningFragment newInstance(String tag) {
        UploadRunningFragment fragment = new UploadRunningFragment();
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
        // Sets the toggle's starting label and icon from the cached flag; later changes come from
        // the hasRunningTask observer set up in onCreate.
        if (hasRunningTask) {
            tvWholeScopeStartPause.setText("全部暂停");
            tvWholeScopeStartPause.setCompoundDrawablesRelativeWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.icon_task_pause_all_ui3), null, null, null);
        } else {
            tvWholeScopeStartPause.setText("全部开始");
            tvWholeScopeStartPause.setCompoundDrawablesRelativeWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.icon_task_start_all_ui3), null, null, null);
        }
        tvWholeScopeClear.setOnClickListener(UploadRunningFragment.this::onClearAction);
        tvWholeScopeClear.setText("清除任务");
        tvWholeScopeStartPause.setOnClickListener(v -> {
            if (hasRunningTask) {
                mTaskViewModel.pauseAllTask();
            } else {
                // The cast assumes the parent is TransportUploadTaskFragment; any other parent
                // throws ClassCastException here.
                TransportUploadTaskFragment parentFragment = (TransportUploadTaskFragment) requireParentFragment();
                if (parentFragment.needShowTrafficDialog()) {
                    parentFragment.showMobileTraffic();
                } else {
                    // Resumes only the tasks in the running list the ViewModel last posted.
                    mTaskViewModel.resumeRunningTasks();
                }
            }
        });
        rvContent = findViewById(R.id.rv_content);

        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this.mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        // With change animations off, the frequent notifyItemChanged calls from progress updates
        // redraw a row in place instead of cross-fading it.
        if (rvContent.getItemAnimator() != null)
            ((SimpleItemAnimator) rvContent.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter = new NewUploadBindingAdapter();
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Hands the row's task to a new bottom sheet; returning true consumes the long press
            // so the normal click listener does not also run.
            RoomOkTaskAndProgress okGoTask = (RoomOkTaskAndProgress) adapter.getItem(position);
            TransportBottomDetailFragment transportTaskBottomFragment = new TransportBottomDetailFragment();
            transportTaskBottomFragment.setOkGoTask(okGoTask);

            transportTaskBottomFragment.show(getChildFragmentManager(), "UploadRunningFragment-TransportTaskBottomFragment");
            return true;
        });
        adapter.addChildClickViewIds(R.id.iv_task_action);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_task_action) {
                RoomOkTaskAndProgress okGoTask = (RoomOkTaskAndProgress) adapter.getItem(position);
                /*状态为4、3、0的任务恢复，其余暂停*/
                if (Progress.ERROR == okGoTask.mRoomOkTask.status ||
                        Progress.PAUSE == okGoTask.mRoomOkTask.status ||
                        Progress.NONE == okGoTask.mRoomOkTask.status) {

                    // The traffic check runs before a single resume too, so a task that is paused
                    // or failed is not restarted while the parent still needs the prompt shown.
                    TransportUploadTaskFragment parentFragment = (TransportUploadTaskFragment) requireParentFragment();
                    if (parentFragment.needShowTrafficDialog()) {
                        parentFragment.showMobileTraffic();
                    } else {
                        mTaskViewModel.resumeTask(okGoTask);
                    }

                } else {
                    // Any other status, such as loading or waiting, counts as active and is paused
                    // by the user.
                    mTaskViewModel.pauseTask(okGoTask);
                }
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            RoomOkTaskAndProgress okGoTask = (RoomOkTaskAndProgress) adapter.getItem(position);
            // Skips positions the adapter has no item for.
            if (okGoTask == null) return;
            // Only folder tasks open a detail screen; it gets the task tag, the source path and
            // the ordinal of the task type, and taps on plain file tasks do nothing.
            if (okGoTask.mRoomOkTask.taskKindClass == RoomOkTaskKind.FOLDER) {
                Intent intent = new Intent(getActivity(), FolderTaskDetailActivity.class);
                intent.putExtra("task_tag", okGoTask.getTag());
                intent.putExtra("task_path", okGoTask.mRoomOkTask.filePathFrom);
                intent.putExtra("task_type", okGoTask.mRoomOkTask.taskType.ordinal());
                startActivity(intent);
            }
        });

        // The adapter shows this view in place of rows whenever its list is empty.
        LayoutDeviceTransportEmptyBinding rootView = LayoutDeviceTransportEmptyBinding.inflate(LayoutInflater.from(getActivity()));
        rootView.tvHint.setText("暂无上传");
        rootView.tvHintLittle.setText("暂无正在上传的文件");
        rootView.ivEmpty.setImageResource(R.mipmap.icon_transport_default_empty_upload);

        adapter.setEmptyView(rootView.getRoot());
        this.rvContent.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // The page starts from the running list already held by the ViewModel. Without one, an
        // empty list hides the header and shows the empty view until the first fetch arrives.
        List<RoomOkTaskAndProgress> dataList = mTaskViewModel.getRunningTaskList().getValue();
        updateDataView(dataList != null ? dataList : new ArrayList<>());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the ViewModel to the parent fragment gives every child page of that parent the
        // same instance and the same task lists.
        mTaskViewModel = new ViewModelProvider(requireParentFragment()).get(UploadTaskViewModel.class);
        // Observers are bound to the fragment's own lifecycle, so each new list replaces the
        // adapter contents through updateDataView.
        mTaskViewModel.getRunningTaskList().observe(this, okGoTasks -> {
            Log.d(TAG, "running transport size:" + okGoTasks.size());
            updateDataView(okGoTasks);
        });
        mTaskViewModel.getLoadingProgressLiveData().observe(this, okGoTask -> {
            Log.d(TAG, "running progress getFraction:" + okGoTask.getFraction());
            if (adapter.getData().size() > 0) {
                // indexOf relies on the equals of RoomOkTaskAndProgress to find the row; a task
                // not shown here gives -1 and is skipped, and the non-null payload asks the
                // adapter for a partial rebind of that row only.
                int index = adapter.getData().indexOf(okGoTask);
                if (index >= 0) {
                    adapter.notifyItemChanged(index, new Object());
                }
            }
        });
        mTaskViewModel.hasRunningTask().observe(this, aBoolean -> {
            Log.d(TAG, "hasRunningTask:" + aBoolean.toString());
            // Cached for the toggle's click handler, which decides between pausing and resuming
            // from it.
            hasRunningTask = aBoolean;
            if (aBoolean) {
                tvWholeScopeStartPause.setText("全部暂停");
                tvWholeScopeStartPause.setCompoundDrawablesRelativeWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.icon_task_pause_all_ui3), null, null, null);
            } else {
                tvWholeScopeStartPause.setText("全部开始");
                tvWholeScopeStartPause.setCompoundDrawablesRelativeWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.icon_task_start_all_ui3), null, null, null);
            }
        });
    }

    private void updateDataView(List<RoomOkTaskAndProgress> okGoTasks) {
        // An empty list hides the whole header; three tasks, for example, show the header with a
        // remaining count of 3.
        if (okGoTasks.size() == 0) {
            rlHeader.setVisibility(View.GONE);
        } else {
            rlHeader.setVisibility(View.VISIBLE);
            tvTotalCount.setText(String.format("剩余任务（%d）", okGoTasks.size()));
            tvWholeScopeStartPause.setVisibility(View.VISIBLE);
        }
        try {
            if (!okGoTasks.isEmpty()) {
                // Sorts the given list in place, which is the same list object the LiveData holds;
                // if sorting throws, the exception is printed and the list is shown unsorted.
                Collections.sort(okGoTasks);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replaces all rows; an empty list makes the adapter show the empty view.
        adapter.setList(okGoTasks);
    }


    /**
     * 清空记录
     */
    private void onClearAction(View view) {
        // Asks for confirmation first: the left button clears, the right button only closes the
        // dialog.
        MessageDialog.Builder builder = new MessageDialog.Builder(this.getActivity(), MessageDialog.DialogColorEnum.RED_BLACK);
        builder.setTitle("清除任务")
                .setMessage("所有任务将会被终止并且删除")
                .setRight(getString(R.string.cancel))
                .setLeft("确定清除")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onLeft(Dialog dialog) {
                        // Deletes every task in the running list the ViewModel currently holds,
                        // then refetches.
                        mTaskViewModel.clearRunningTasks();
                    }

                    @Override
                    public void onRight(Dialog dialog) {

                    }
                }).show();
    }
}
