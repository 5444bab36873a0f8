/*
 * Binds each RoomBackupProgress backup task to a list row. On a full bind the row's data-binding
 * object gets the task, then refresh sets the size text, status text, action icon and circular
 * progress from the task's status. A bind with payloads skips data binding and runs only refresh,
 * so progress updates touch fewer views. The binding must be attached when the holder is created,
 * because convert reads it back from the item view and does nothing if none is found.
 */
package com.dratanex.nas.ui.activity.transport.backup;

import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.exception.ExceptionMessageUtil;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.roomdb.RoomBackupProgress;
import com.dratanex.dialog.widget.CircularProgressView;
import com.dratanex.nas.R;
import com.dratanex.nas.databinding.ItemLayoutTransportHolderBackupBindingBinding;
import com.dratanex.nas.utils.DateFormatUtil;
import com.dratanex.nas.utils.UIUtils;

import java.util.List;
import java.util.Locale;

public class BackupBindingAdapter extends BaseQuickAdapter<RoomBackupProgress, BaseViewHolder> {
    public BackupBindingAdapter() {
        super(R.layout.item_layout_transport_holder_backup_binding);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // Attaches the generated binding to the row view once per holder. Without this, getBinding
        // in convert returns null and the row is never filled.
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBackupProgress item) {
        if (item == null) return;
        ItemLayoutTransportHolderBackupBindingBinding binding = DataBindingUtil.getBinding(helper.itemView);
        if (binding != null) {
            binding.setTask(item);
            refresh(helper, item);
            // executePendingBindings applies the bound task right away instead of on the next
            // frame, so a recycled row does not briefly show the previous task.
            binding.executePendingBindings();
        }
    }

    public void refresh(BaseViewHolder helper, RoomBackupProgress item) {
        TextView tvProgress  = helper.getView(R.id.tv_progress);
        TextView tvProgressIn = helper.getView(R.id.tv_progress_in);
        TextView tvStatus     = helper.getView(R.id.tv_status);
        ImageView ivTaskAction = helper.getView(R.id.iv_task_action);
        CircularProgressView cpvProgress     = helper.getView(R.id.cpv_progress);
        RelativeLayout rlProgress  = helper.getView(R.id.rl_progress);
        TextView tvFinishTime = helper.getView(R.id.tv_finish_time);
        // Sizes are raw byte counts, and Formatter picks the unit for the current locale.
        String currSize = Formatter.formatFileSize(UIUtils.getContext(), item.currentSize);
        String totalSize = Formatter.formatFileSize(UIUtils.getContext(), item.totalSize);
        // This just joins the parts, e.g. "12 MB/40 MB".
        tvProgress.setText(String.format("%s%s%s", currSize, "/", totalSize));
        // These are the defaults for every status: size text and progress ring shown, finish time
        // hidden. The cases below only override what differs, so a recycled row that last showed a
        // finished task gets its finish time hidden again.
        tvProgress.setVisibility(View.VISIBLE);
        rlProgress.setVisibility(View.VISIBLE);
        tvFinishTime.setVisibility(View.GONE);
        // A status that matches no case keeps these defaults, and the action icon and percent text
        // stay as the recycled view last had them.
        switch (item.status) {
            case Progress.NONE:
                tvStatus.setText("");
                tvStatus.setTextColor(UIUtils.getColor(R.color.task_status_normal));
                tvProgressIn.setVisibility(View.GONE);
                ivTaskAction.setVisibility(View.VISIBLE);
                rlProgress.setVisibility(View.GONE);
                ivTaskAction.setImageResource(R.mipmap.icon_task_start);
                break;
            case Progress.WAITING:
                tvStatus.setText("等待中");
                tvStatus.setTextColor(UIUtils.getColor(R.color.task_status_normal));
                tvProgressIn.setVisibility(View.GONE);
                ivTaskAction.setVisibility(View.VISIBLE);
                rlProgress.setVisibility(View.GONE);
                ivTaskAction.setImageResource(R.mipmap.icon_task_pause);
                break;
            case Progress.LOADING:
                // Speed is a byte count per second, formatted like the sizes and given a
                // per-second suffix.
                tvStatus.setText(String.format("%s/s", Formatter.formatFileSize(UIUtils.getContext(), item.speed)));
                tvStatus.setTextColor(UIUtils.getColor(R.color.task_status_normal));
                tvProgressIn.setVisibility(View.VISIBLE);
                // fraction is a 0 to 1 ratio. For example, 0.456 becomes 45.6, is cast to 45 and
                // is shown as 45%. min keeps the text at 100 or below.
                tvProgressIn.setText(String.format(Locale.ENGLISH, "%s%%", (int) Math.min(100, item.fraction * 100)));
                ivTaskAction.setImageResource(R.mipmap.icon_task_pause);
                ivTaskAction.setVisibility(View.GONE);
                break;
            case Progress.PAUSE:
                tvStatus.setText("暂停中");
                tvStatus.setTextColor(UIUtils.getColor(R.color.task_status_normal));
                tvProgressIn.setVisibility(View.GONE);
                ivTaskAction.setVisibility(View.VISIBLE);
                rlProgress.setVisibility(View.GONE);
                ivTaskAction.setImageResource(R.mipmap.icon_task_start);
                break;
            case Progress.ERROR:
                // The error text comes from the task's stored exception, in the failure color, and
                // the current/total size text is hidden.
                tvStatus.setText(ExceptionMessageUtil.getOkGoBackupException(item.exception));
                tvStatus.setTextColor(UIUtils.getColor(R.color.task_failed_reason));
                tvProgress.setVisibility(View.GONE);
                tvProgressIn.setVisibility(View.GONE);
                ivTaskAction.setVisibility(View.VISIBLE);
                rlProgress.setVisibility(View.GONE);
                ivTaskAction.setImageResource(R.mipmap.icon_task_start);
                break;
            case Progress.FINISH:
                tvStatus.setText("");
                tvStatus.setTextColor(UIUtils.getColor(R.color.task_status_normal));
                // A finished row replaces current/total with the total size only, and shows 100%
                // whatever fraction holds.
                tvProgress.setText(String.format(Locale.ENGLISH, "共%s", totalSize));
                rlProgress.setVisibility(View.GONE);
                tvFinishTime.setVisibility(View.VISIBLE);
                tvProgressIn.setVisibility(View.VISIBLE);
                tvProgressIn.setText(String.format(Locale.ENGLISH,"%s%%", 100));
                ivTaskAction.setImageBitmap(null);
                ivTaskAction.setVisibility(View.GONE);
                tvFinishTime.setText(DateFormatUtil.formatLocalTimeFullToMinute(item.finishDate));
                break;
        }
        // This runs for every status, so the ring follows fraction even while its container is
        // hidden. Here the cast comes before min, so 1.2 gives 120, which is clamped to 100.
        cpvProgress.setProgress(Math.min(100, (int) (item.fraction * 100)));
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBackupProgress item, List<?> payloads) {
        // Empty payloads means a full rebind, so the data binding is set again. Any payload takes
        // the lighter path that only updates views looked up by id.
        if (payloads.isEmpty()) {
            convert(helper, item);//刷新整个条目
        } else {
            //刷新指定条目
            if (item == null) return;
            refresh(helper, item);
        }
    }
}
