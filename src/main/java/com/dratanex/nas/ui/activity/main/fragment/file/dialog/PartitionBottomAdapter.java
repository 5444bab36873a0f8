/*
 * Lists partitions for a bottom dialog, one row per PartitionInfoBean, and highlights each row
 * whose partition lies on the disk named by uuid. Every row uses the same holder and layout.
 * onBindViewHolder sets the name, an icon chosen by partition type, a usage bar coloured by how
 * full the partition is, and a used/total size text. The uuid comes from the constructor and can
 * be replaced with setmUuid, after which the rows have to be rebound to show the new selection.
 */
package com.dratanex.nas.ui.activity.main.fragment.file.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dratanex.business_app.appmodel.PartitionInfoBean;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyRecyclerViewAdapter;
import com.dratanex.nas.utils.Formatter;

public class PartitionBottomAdapter extends MyRecyclerViewAdapter<PartitionInfoBean, MyRecyclerViewAdapter.ViewHolder> {

    /**
     * Handed to each bean's doPartitionInThisDisk to decide which rows are highlighted.
     */
    String uuid;

    public PartitionBottomAdapter(Context context, String uuid) {
        super(context);
        this.uuid = uuid;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so every row is a DiskItemViewHolder and the instanceof check in
        // onBindViewHolder always passes.
        return new DiskItemViewHolder(parent, R.layout.newhome_disk_item_bottom);
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewAdapter.ViewHolder holder, int position) {

        if (holder instanceof DiskItemViewHolder) {
            //是磁盘

            PartitionInfoBean partitionInfoBean = mDataSet.get(position);
            DiskItemViewHolder diskItemViewHolder = ((DiskItemViewHolder) holder);
            // A blank label falls back to a one-based name: the row at position 2 becomes Part3.
            diskItemViewHolder.diskName.setText(TextUtils.isEmpty(partitionInfoBean.getLabel()) ? "Part" + (position + 1) : partitionInfoBean.getLabel());
            // Holders are reused, so both buttons are hidden first; go is shown again below only
            // for a highlighted row, and removeUsb stays hidden.
            diskItemViewHolder.removeUsb.setVisibility(View.GONE);
            diskItemViewHolder.go.setVisibility(View.GONE);

            // Types 1, 3 and 4, and any type not listed, get the internal-disk icon; types 2, 5
            // and 6 get the external one; and type 7 gets the USB icon.
            switch (partitionInfoBean.getType()) {
                case 1:
                case 3:
                case 4:
                    //内置
                    diskItemViewHolder.ivDiskIcon.setImageResource(R.mipmap.newhome_internal_disk);
                    break;
                case 2:
                case 5:
                case 6:
                    // 扩展
                    diskItemViewHolder.ivDiskIcon.setImageResource(R.mipmap.newhome_external_disk);
                    break;
                case 7:
                    //usb
                    diskItemViewHolder.ivDiskIcon.setImageResource(R.mipmap.newhome_usb);
                    break;
                default:
                    diskItemViewHolder.ivDiskIcon.setImageResource(R.mipmap.newhome_internal_disk);
                    break;
            }
            //使用率
            int percent = Math.round((partitionInfoBean.getUsed() / (float) (partitionInfoBean.getSize())) * 100);
            if (percent <= 1) {
                percent = 1;
            }

            // Below 80 uses the default bar, 80 to 89 orange, and 90 or more red; for example, 85
            // picks orange.
            if (percent < 80) {
                diskItemViewHolder.progressBar.setProgressDrawable(getDrawable(R.drawable.seek_bar_progress));
            } else if (percent >= 80 && percent < 90) {
                diskItemViewHolder.progressBar.setProgressDrawable(getDrawable(R.drawable.seek_bar_progress_orange2));
            } else if (percent >= 90) {
                diskItemViewHolder.progressBar.setProgressDrawable(getDrawable(R.drawable.seek_bar_progress_red2));
            }
            diskItemViewHolder.progressBar.setMax(100);
            diskItemViewHolder.progressBar.setProgress(percent);
            diskItemViewHolder.spaceSize.setText(Formatter.formatShortFileSize(getContext(), partitionInfoBean.getUsed()) + "/" + Formatter.formatShortFileSize(getContext(), partitionInfoBean.getSize()));

            // The background is set in both branches, because a reused holder may still show the
            // other row's state.
            if (partitionInfoBean.doPartitionInThisDisk(uuid)) {
                diskItemViewHolder.go.setVisibility(View.VISIBLE);
                diskItemViewHolder.itemView.setBackgroundResource(R.drawable.disk_item_bg_selected);
            } else {
                diskItemViewHolder.itemView.setBackgroundResource(R.drawable.disk_item_bg_unselect);
            }
        }

    }

    final class DiskItemViewHolder extends ViewHolder {
        @BindView(R.id.disk_icon)
        ImageView ivDiskIcon;
        @BindView(R.id.disk_name)
        TextView diskName;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.space_size)
        TextView spaceSize;
        @BindView(R.id.removeUsb)
        Button removeUsb;
        @BindView(R.id.go)
        ImageView go;

        DiskItemViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }
    }

    /**
     * Getter and setter for uuid; setting it does not refresh rows that are already bound.
     */
    public String getmUuid() {
        return uuid;
    }

    public void setmUuid(String uuid) {
        this.uuid = uuid;
    }
}
