/*
 * Binds one remote server task row in a grouped, expandable transfer list. For each child it reads
 * a ServerRemoteTaskBean, picks a label and icon from the task type, and shows item counts and
 * byte progress. It then sets the status, percentage and action views according to the task
 * status. Rows read from mGroups, held by the base adapter, and every row uses the one layout
 * returned by getChildLayout.
 */
package com.dratanex.nas.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratanex.business_app.appmodel.server.ServerRemoteTaskBean;
import com.dratanex.dialog.widget.CircularProgressView;
import com.dratanex.nas.R;
import com.dratanex.nas.adapter.entity.ChildEntity;
import com.dratanex.nas.utils.ErrorMessageUtil;
import com.dratanex.nas.utils.UIUtils;
import com.dratanex.widget.groupedadapter.holder.BaseViewHolder;

import java.util.Locale;

/**
 * @describe 远程任务的adapter
 */

public class TransportRemoteExpandAdapter extends BaseExpandAdapter {

    public TransportRemoteExpandAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the same remote-task layout whatever groupType is, so every child row has the view
     * ids that onBindChildViewHolder looks up.
     */
    @Override
    public int getChildLayout(int groupType) {
        return R.layout.item_layout_transport_holder_remote;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // Looks up the child without checking, so group and child positions must be valid for
        // mGroups.
        ChildEntity child = mGroups.get(groupPosition).getChildren().get(childPosition);

        ImageView ivType = holder.get(R.id.iv_type);
        TextView tvFileName = holder.get(R.id.tv_file_name);
        TextView tvProgress = holder.get(R.id.tv_progress);
        CircularProgressView cpvProgress = holder.get(R.id.cpv_progress);
        TextView tvProgressIn = holder.get(R.id.tv_progress_in);
        TextView tvStatus = holder.get(R.id.tv_status);
        ImageView ivTaskAction = holder.get(R.id.iv_task_action);
        RelativeLayout rlProgress = holder.get(R.id.rl_progress);
        TextView tvFinishTime = holder.get(R.id.tv_finish_time);
        ImageView ivRemoteTaskType = holder.get(R.id.iv_remote_task_type);

        // The cast assumes each child wraps a ServerRemoteTaskBean; any other type throws
        // ClassCastException. A null bean returns early and leaves the row showing whatever an
        // earlier bind set.
        ServerRemoteTaskBean serverRemoteTaskBean = (ServerRemoteTaskBean) child.getChild();
        if (serverRemoteTaskBean == null) return;

        // The left icon is always the folder image; the task type is shown by the separate small
        // icon set further down.
        ivType.setImageResource(R.mipmap.folder);


        // taskTypeName starts as the delete label, so the two delete cases only pick an icon,
        // while each other known type replaces the label.
        Drawable remoteDrawable = null;
        String taskTypeName = "删除文件";
        switch (serverRemoteTaskBean.getType()) {
            case ServerRemoteTaskBean.Task_Copy:
                //复制到
                taskTypeName = "复制文件";
                remoteDrawable = UIUtils.getDrawable(R.mipmap.icon_remote_task_copy);
                break;
            case ServerRemoteTaskBean.Task_Move:
                //移动到
                taskTypeName = "移动文件";
                remoteDrawable = UIUtils.getDrawable(R.mipmap.icon_remote_task_move);
                break;
            case ServerRemoteTaskBean.Task_Delete:
            case ServerRemoteTaskBean.Task_Delete_Crypto:
                //删除
                remoteDrawable = UIUtils.getDrawable(R.mipmap.icon_remote_task_delete);
                break;
            case ServerRemoteTaskBean.Task_Into_Crypto:
                //添加入保险箱
                taskTypeName = "移入加密空间";
                remoteDrawable = UIUtils.getDrawable(R.mipmap.icon_remote_task_encryption);
                break;
            case ServerRemoteTaskBean.Task_Out_Crypto:
                //保险箱移出
                taskTypeName = "移出加密空间";
                remoteDrawable = UIUtils.getDrawable(R.mipmap.icon_remote_task_unencryption);
                break;
            case ServerRemoteTaskBean.Task_Copy_Crypto:
                //复制到
                taskTypeName = "复制文件";
                remoteDrawable = UIUtils.getDrawable(R.mipmap.icon_remote_task_copy);
                break;
            case ServerRemoteTaskBean.Task_Move_Crypto:
                //移动到
                taskTypeName = "移动文件";
                remoteDrawable = UIUtils.getDrawable(R.mipmap.icon_remote_task_move);
                break;
            // An unknown type writes its raw type number and the counts straight into the file
            // name, then clears taskTypeName so the shared text below is skipped and does not
            // overwrite it. remoteDrawable stays null, which clears the type icon.
            default:
                //未知的任务
                taskTypeName = String.valueOf(serverRemoteTaskBean.getType());
                tvFileName.setText(String.format(Locale.ENGLISH, "任务类型%s：%s/%s", taskTypeName,
                        serverRemoteTaskBean.getCurr_num(),
                        serverRemoteTaskBean.getTotal_num()));
                taskTypeName = null;
                break;
        }
        // For known types this builds "label：current/total" from item counts; a copy with 3 of 10
        // items shows the copy label followed by 3/10.
        if (!TextUtils.isEmpty(taskTypeName)) {
            tvFileName.setText(String.format(Locale.ENGLISH, "%s：%s/%s", taskTypeName,
                    serverRemoteTaskBean.getCurr_num(),
                    serverRemoteTaskBean.getTotal_num()));
        }

        // Byte progress as a fraction: 512 of 2048 bytes gives 0.25, shown later as 25. With a
        // total of 0 the float division gives NaN or Infinity. The int cast turns NaN into 0 and
        // Infinity into Integer.MAX_VALUE, which Math.min then caps at 100.
        float progress = serverRemoteTaskBean.getCurr_size() * 1f / serverRemoteTaskBean.getTotal_size();
        // formatFileSize turns byte counts into short, locale-aware sizes with units, so the
        // bottom text shows readable current and total sizes.
        String currSize = Formatter.formatFileSize(UIUtils.getContext(), serverRemoteTaskBean.getCurr_size());
        String totalSize = Formatter.formatFileSize(UIUtils.getContext(), serverRemoteTaskBean.getTotal_size());
        //底部显示的进度
        tvProgress.setText(String.format("%s%s%s", currSize, "/", totalSize));
        //加载type类型的图标
        ivRemoteTaskType.setImageDrawable(remoteDrawable);
        // Every bind shows the progress block and hides the finish time by default. Only the
        // completed status changes them, so a reused row does not keep a completed layout.
        rlProgress.setVisibility(View.VISIBLE);
        tvFinishTime.setVisibility(View.GONE);

        // A status outside these five cases leaves tvStatus, tvProgressIn and ivTaskAction as an
        // earlier bind left them.
        switch (serverRemoteTaskBean.getStatus()) {
            case ServerRemoteTaskBean.TASK_STATUS_PRE_RUNNING: {
                //未开始
                tvStatus.setText("准备中");
                tvProgressIn.setVisibility(View.GONE);
                ivTaskAction.setVisibility(View.VISIBLE);
                ivTaskAction.setImageResource(R.mipmap.icon_task_pause);
            }
            break;
            case ServerRemoteTaskBean.TASK_STATUS_RUNNING: {
                //传输中
                tvStatus.setText(String.format("%s/s", Formatter.formatFileSize(UIUtils.getContext(), serverRemoteTaskBean.getSpeed())));
                tvProgressIn.setVisibility(View.VISIBLE);
                tvProgressIn.setText(String.format(Locale.ENGLISH, "%s%%", Math.min(100, (int) (progress * 100))));
                ivTaskAction.setVisibility(View.GONE);
                // The action icon is hidden while running, but its image is still set to pause.
                ivTaskAction.setImageResource(R.mipmap.icon_task_pause);
            }
            break;
            // The text comes from getErrmsg, unless errcode is non-zero and ErrorMessageUtil maps
            // that code to a non-empty message, which then wins. A null errmsg with no mapped
            // message is formatted by %s as the text "null".
            case ServerRemoteTaskBean.TASK_STATUS_ERROR: {
                //4已停止
                tvProgressIn.setVisibility(View.GONE);
                ivTaskAction.setVisibility(View.VISIBLE);
                String errmsg = serverRemoteTaskBean.getErrmsg();
                if (serverRemoteTaskBean.getErrcode() != 0){
                    String temp = ErrorMessageUtil.getServerErrorMessage(String.valueOf(serverRemoteTaskBean.getErrcode()));
                    if (!TextUtils.isEmpty(temp)){
                        errmsg = temp;
                    }
                }
                tvStatus.setText(String.format("%s",errmsg ));
                ivTaskAction.setImageResource(R.mipmap.icon_task_start);
            }
            break;
            case ServerRemoteTaskBean.TASK_STATUS_PAUSE: {
                //已暂停
                tvStatus.setText("暂停中");
                tvProgressIn.setVisibility(View.GONE);
                ivTaskAction.setVisibility(View.VISIBLE);
                ivTaskAction.setImageResource(R.mipmap.icon_task_start);
            }
            break;
            // A completed task swaps byte progress for the total size, hides the progress block
            // and shows 100%. The finish-time view is made visible and then hidden again, so it
            // ends up gone.
            case ServerRemoteTaskBean.TASK_STATUS_COMPLETED: {
                //任务完成
                tvStatus.setText("任务完成");
                tvProgress.setText(String.format(Locale.ENGLISH, "共%s", totalSize));
                rlProgress.setVisibility(View.GONE);
                tvFinishTime.setVisibility(View.VISIBLE);

                tvProgressIn.setVisibility(View.VISIBLE);
                tvProgressIn.setText(String.format(Locale.ENGLISH, "%s%%", 100));
                ivTaskAction.setVisibility(View.GONE);
                tvFinishTime.setVisibility(View.GONE);
            }
            break;
        }
        // The ring gets the same capped percentage in every status, including statuses the switch
        // does not handle.
        cpvProgress.setProgress(Math.min(100, (int) (progress * 100)));
    }
}
