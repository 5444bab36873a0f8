/*
 * Shows the server's remote transfer tasks as a two-group expandable list, with running tasks
 * first and completed ones second, and lets the user open, pause, continue or delete a task.
 * initView sets up the RecyclerView, its decorations and the adapter's click listeners. initData
 * creates the presenter, which calls back into updateData with each fresh task list. updateData
 * rebuilds both groups every time, so each group's expansion is kept in showRunning and showFinish
 * and re-applied on each rebuild. Task actions go through mPresenter, so clicks that reach it rely
 * on initData having run.
 */
package com.dratanex.nas.ui.fragment.remote_task;

import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.dratanex.business_app.appmodel.server.ServerRemoteTaskBean;
import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.iosdialog.IOSBottomSheetDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.adapter.BaseExpandAdapter;
import com.dratanex.nas.adapter.TransportRemoteExpandAdapter;
import com.dratanex.nas.adapter.entity.ChildEntity;
import com.dratanex.nas.adapter.entity.ExpandableGroupEntity;
import com.dratanex.nas.common.MyLazyFragment;
import com.dratanex.nas.utils.UIUtils;
import com.dratanex.widget.flexibledivider.FlexibleDividerDecoration;
import com.dratanex.widget.flexibledivider.HorizontalDividerItemDecoration;
import com.dratanex.widget.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.dratanex.widget.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransportRemoteTaskFragment extends MyLazyFragment implements TransportRemoteTaskContract.View {
    private static final String EXTRA_TAG = "extra_tag";
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Expansion state of group 0 (running) and group 1 (finished). The header listener writes
     * these and updateData passes them into each rebuilt group, so the running group starts
     * expanded and the finished group starts collapsed.
     */
    private boolean showRunning = true;
    private boolean showFinish = false;

    private TransportRemoteExpandAdapter mAdapter;

    public static TransportRemoteTaskFragment newInstance(String tag) {
        TransportRemoteTaskFragment fragment = new TransportRemoteTaskFragment();
        Bundle bundle = new Bundle();
        // The tag goes into the arguments bundle, so it survives the system re-creating the
        // fragment.
        bundle.putString(EXTRA_TAG, tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Assigned in initData and null until then.
     */
    private TransportRemoteTaskContract.Presenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transport_remote_task;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);

        rvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity).visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
            @Override
            public boolean shouldHideDivider(int position, RecyclerView parent) {
                return true;
            }
        }).margin(UIUtils.dp2px(58), 0).size(1).color(Color.parseColor("#999999")).build());
        //分割线
        rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Reused by drawVertical for each child's decorated bounds, so drawing creates no Rect
            // per child.
            private final Rect mBounds = new Rect();
            // Fills the gap that getItemOffsets leaves, so the gap shows as a white band rather
            // than the list background.
            private Drawable mDivider = new ColorDrawable(Color.WHITE);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // A 2dp bottom gap goes only to the view at layout position 0, and only when
                // countGroupItem(0) returns 1; every other view gets no bottom offset. The cast
                // throws if the attached adapter is not a BaseExpandAdapter.
                BaseExpandAdapter adapter = (BaseExpandAdapter) parent.getAdapter();
                int count = adapter.countGroupItem(0);
                if (count == 1) {
                    int position = parent.getChildLayoutPosition(view);
                    if (position == 0) {
                        outRect.bottom = UIUtils.dp2px(2);
                        return;
                    }
                }
                outRect.bottom = 0;

            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // Skipped without a layout manager, because drawVertical asks it for each child's
                // bottom decoration height.
                if (parent.getLayoutManager() != null && mDivider != null) {
                    drawVertical(c, parent);
                }
            }

            private void drawVertical(Canvas canvas, RecyclerView parent) {
                // Saved and restored around the loop so the padding clip set below does not carry
                // into later drawing on the same canvas.
                canvas.save();
                final int left;
                final int right;
                // With clipToPadding the strip spans only the padded content width and is clipped
                // to it; otherwise it spans the full width.
                if (parent.getClipToPadding()) {
                    left = parent.getPaddingLeft();
                    right = parent.getWidth() - parent.getPaddingRight();
                    canvas.clipRect(left, parent.getPaddingTop(), right,
                            parent.getHeight() - parent.getPaddingBottom());
                } else {
                    left = 0;
                    right = parent.getWidth();
                }

                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    parent.getDecoratedBoundsWithMargins(child, mBounds);
                    // Adding the rounded translationY keeps the strip under a child that is
                    // mid-animation; with no translation this is just the decorated bottom.
                    final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                    // The strip's height is the child's bottom decoration offset, measured up from
                    // the decorated bottom edge.
                    final int top = bottom - parent.getLayoutManager().getBottomDecorationHeight(child);
                    // For the child with the 2dp offset the bounds are 2dp tall; children with
                    // zero offset get top equal to bottom and draw nothing visible.
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(canvas);
                }
                canvas.restore();
            }
        });

        // Change animations are off so rows that each refresh rebinds update in place instead of
        // cross-fading. The cast assumes the animator is a SimpleItemAnimator.
        if (rvContent.getItemAnimator() != null) {
            ((SimpleItemAnimator) rvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        mAdapter = new TransportRemoteExpandAdapter(getActivity());

        mAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                // Toggles the tapped group, then reads the new state back and stores it so the
                // next updateData keeps it. Group 0 maps to showRunning and any other group to
                // showFinish, which matches the order updateData adds them.
                TransportRemoteExpandAdapter simpleAdapter = (TransportRemoteExpandAdapter) adapter;
                if (simpleAdapter.isExpand(groupPosition)) {
                    simpleAdapter.collapseGroup(groupPosition);
                } else {
                    simpleAdapter.expandGroup(groupPosition);
                }

                boolean isExpand = simpleAdapter.isExpand(groupPosition);
                if (0 == groupPosition) {
                    showRunning = isExpand;
                } else {
                    showFinish = isExpand;
                }
            }
        });

        mAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                TransportRemoteExpandAdapter simpleAdapter = (TransportRemoteExpandAdapter) adapter;
                // Finds the tapped task by group index, then child index, and unwraps the
                // ChildEntity payload, which updateData always fills with a ServerRemoteTaskBean.
                ExpandableGroupEntity expandableGroupEntity = simpleAdapter.getGroups().get(groupPosition);
                ChildEntity childEntity = expandableGroupEntity.getChildren().get(childPosition);
                ServerRemoteTaskBean serverRemoteTaskBean = (ServerRemoteTaskBean) childEntity.getChild();
                TaskDetailActivity.start(getActivity(), serverRemoteTaskBean);
            }
        });

        // Tapping rl_progress pauses pre-running or running tasks and continues paused ones; any
        // other status, such as completed, does nothing.
        mAdapter.setOnChildItemClickListener(R.id.rl_progress, new GroupedRecyclerViewAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition, View view) {
                TransportRemoteExpandAdapter simpleAdapter = (TransportRemoteExpandAdapter) adapter;
                ExpandableGroupEntity expandableGroupEntity = simpleAdapter.getGroups().get(groupPosition);
                ChildEntity childEntity = expandableGroupEntity.getChildren().get(childPosition);
                ServerRemoteTaskBean serverRemoteTaskBean = (ServerRemoteTaskBean) childEntity.getChild();
                if (serverRemoteTaskBean.getStatus() == ServerRemoteTaskBean.TASK_STATUS_PRE_RUNNING || serverRemoteTaskBean.getStatus() == ServerRemoteTaskBean.TASK_STATUS_RUNNING) {
                    //暂停任务
                    mPresenter.pauseTask(serverRemoteTaskBean.getId());
                } else if (ServerRemoteTaskBean.TASK_STATUS_PAUSE == serverRemoteTaskBean.getStatus()) {
                    //继续任务
                    mPresenter.continueTask(serverRemoteTaskBean.getId());
                }
            }
        });

        // A long press opens the action sheet that onMoreActionClick builds for that row's task.
        mAdapter.setOnChildLongClickListener(new GroupedRecyclerViewAdapter.OnChildLongClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                TransportRemoteExpandAdapter simpleAdapter = (TransportRemoteExpandAdapter) adapter;
                ExpandableGroupEntity expandableGroupEntity = simpleAdapter.getGroups().get(groupPosition);
                ChildEntity childEntity = expandableGroupEntity.getChildren().get(childPosition);
                ServerRemoteTaskBean serverRemoteTaskBean = (ServerRemoteTaskBean) childEntity.getChild();
                onMoreActionClick(serverRemoteTaskBean);
            }
        });
        rvContent.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        // The presenter gets this fragment as its view, so its results arrive in updateData and
        // showMessage.
        mPresenter = new TransportRemoteTaskPresenter(this);
        mPresenter.onStart();
    }

    @Override
    public IProgressDialog getLoadingDialog() {
        // Each call returns a new IProgressDialog, and each getDialog call on it builds a new
        // WaitDialog.
        return new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                return new WaitDialog.Builder(mActivity).create();
            }
        };
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void updateData(List<ServerRemoteTaskBean> serverRemoteTaskBeans) {
        // Sorts the caller's list in place by ServerRemoteTaskBean's own ordering, so each group
        // keeps that order after the split.
        Collections.sort(serverRemoteTaskBeans);

        ArrayList<ExpandableGroupEntity> groups = new ArrayList<>();
        List<ChildEntity> runnings = new ArrayList<>();
        List<ChildEntity> finishes = new ArrayList<>();
        // Only TASK_STATUS_COMPLETED goes to the finished group; every other status, paused
        // included, goes to the running group. Example: running, paused and completed tasks give 2
        // running and 1 finished.
        for (ServerRemoteTaskBean taskBean : serverRemoteTaskBeans) {
            // status 16: finished task
            if (taskBean.getStatus() == ServerRemoteTaskBean.TASK_STATUS_COMPLETED) {
                finishes.add(new ChildEntity(taskBean));
            } else {
                runnings.add(new ChildEntity(taskBean));
            }
        }
        // The title is formatted with the group size, for example 3 running tasks passes 3 to
        // format_task_running. Every refresh rebuilds the groups keeping the expansion recorded in
        // showRunning and showFinish.
        ExpandableGroupEntity running = new ExpandableGroupEntity(
                UIUtils.getString(R.string.format_task_running, runnings.size()
                ), null, showRunning, runnings);
        // Both groups are always added, even when empty, and in this order, because the header
        // listener treats index 0 as running and index 1 as finished.
        groups.add(running);
        ExpandableGroupEntity finish = new ExpandableGroupEntity(
                UIUtils.getString(R.string.format_task_finish, finishes.size()
                ), null, showFinish, finishes);
        groups.add(finish);
        mAdapter.setList(groups);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    /**
     * Builds an action sheet for one task: a pause item for pre-running or running tasks, a
     * continue item for paused tasks, and a delete item for every status. Each item passes the
     * task id to the matching presenter call. Cancelling the sheet, including by a touch outside
     * it, makes no call.
     */
    public void onMoreActionClick(final ServerRemoteTaskBean serverRemoteTaskBean) {
        IOSBottomSheetDialog.SheetItemTextStyle defaultTextStyle = new IOSBottomSheetDialog.SheetItemTextStyle("#037BFF");
        IOSBottomSheetDialog iosBottomSheetDialog = new IOSBottomSheetDialog(getActivity())
                .init()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        if (serverRemoteTaskBean.getStatus() == ServerRemoteTaskBean.TASK_STATUS_PRE_RUNNING || serverRemoteTaskBean.getStatus() == ServerRemoteTaskBean.TASK_STATUS_RUNNING) {
            iosBottomSheetDialog.addSheetItem("暂停", defaultTextStyle, new IOSBottomSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    //暂停任务
                    mPresenter.pauseTask(serverRemoteTaskBean.getId());
                }
            });
        } else if (ServerRemoteTaskBean.TASK_STATUS_PAUSE == serverRemoteTaskBean.getStatus()) {
            iosBottomSheetDialog.addSheetItem("继续", defaultTextStyle, new IOSBottomSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    //继续任务
                    mPresenter.continueTask(serverRemoteTaskBean.getId());
                }
            });
        }
        // Added after the status-specific item, so delete always comes last.
        iosBottomSheetDialog.addSheetItem("删除", defaultTextStyle, new IOSBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                //删除任务
                mPresenter.removeTask(serverRemoteTaskBean.getId());
            }
        });

        iosBottomSheetDialog.show();
    }
}
