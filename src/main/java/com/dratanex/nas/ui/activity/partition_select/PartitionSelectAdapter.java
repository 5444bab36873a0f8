/*
 * Draws each partition as a row with an icon chosen by type, a name, a usage bar and a used/total
 * size text. The rows come from this class's own list of PartitionInfoBean, not from the
 * superclass's String items, so getItemCount and onBindViewHolder both read it. setList swaps that
 * list and redraws. Every position uses one view type and one layout.
 */
package com.dratanex.nas.ui.activity.partition_select;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dratanex.business_app.appmodel.PartitionInfoBean;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyRecyclerViewAdapter;
import com.dratanex.nas.utils.Formatter;

import java.util.ArrayList;
import java.util.List;

public class PartitionSelectAdapter extends MyRecyclerViewAdapter<String, MyRecyclerViewAdapter.ViewHolder> {

    /**
     * Starts empty so the count is 0 before setList. setList stores the caller's list itself, so
     * changes made through getList or the activity's reference appear after the next redraw.
     */
    private List<PartitionInfoBean> list = new ArrayList<>();
    public PartitionSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public MyRecyclerViewAdapter<String, MyRecyclerViewAdapter.ViewHolder>.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored; every row is inflated from newhome_disk_item.
        return new DiskItemViewHolder(viewGroup,R.layout.newhome_disk_item);
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewAdapter.ViewHolder holder, int position) {
        if (holder instanceof DiskItemViewHolder){
            PartitionInfoBean partitionInfoBean = list.get(position);
            DiskItemViewHolder diskItemViewHolder = (DiskItemViewHolder)holder;
            // Unlabeled partitions get a 1-based name: position 0 shows "Part1".
            diskItemViewHolder.diskName.setText(TextUtils.isEmpty(partitionInfoBean.getLabel()) ? "Part"+(position+1) :partitionInfoBean.getLabel());
            // The remove button is hidden on every row.
            diskItemViewHolder.removeUsb.setVisibility(View.GONE);
            // volume type decides the icon: internal, external or USB
            switch (list.get(position).getType()) {
                case 1:
                case 3:
                case 4:
                    diskItemViewHolder.ivDiskIcon.setImageResource(R.mipmap.newhome_internal_disk);
                    break;
                case 2:
                case 5:
                case 6:
                    diskItemViewHolder.ivDiskIcon.setImageResource(R.mipmap.newhome_external_disk);
                    break;
                case 7:
                    diskItemViewHolder.ivDiskIcon.setImageResource(R.mipmap.newhome_usb);
                    break;
                default:
                    diskItemViewHolder.ivDiskIcon.setImageResource(R.mipmap.newhome_internal_disk);
                    break;
            }

            // Whole percent of size in use. Example: used 30 of 200 gives 0.15, so 15; used 1 of
            // 1000 gives 0.1, which rounds to 0 and is raised to 1. Used 0 of 0 gives NaN, which
            // rounds to 0 and also becomes 1, so the bar is never empty.
            int percentage = Math.round(((float)partitionInfoBean.getUsed()/(float)partitionInfoBean.getSize())*100);
            if (percentage <=1){
                percentage = 1;
            }
            // A max of 100 matches the percent scale computed above.
            diskItemViewHolder.progressBar.setMax(100);
            diskItemViewHolder.progressBar.setProgress(percentage);
            diskItemViewHolder.spaceSize.setText(Formatter.formatShortFileSize(getContext(),partitionInfoBean.getUsed())+"/"+Formatter.formatShortFileSize(getContext(),partitionInfoBean.getSize()));
        }
    }

    final class DiskItemViewHolder extends MyRecyclerViewAdapter<String, MyRecyclerViewAdapter.ViewHolder>.ViewHolder {

        @BindView(R.id.disk_icon)
        ImageView ivDiskIcon;

        @BindView(R.id.disk_name)
        TextView diskName;

        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        @BindView(R.id.space_size)
        TextView spaceSize;

        @BindView(R.id.removeUsb)
        ImageButton removeUsb;

        DiskItemViewHolder(ViewGroup parent, int layoutid) {
            super(parent, layoutid);
        }

    }

    public List<PartitionInfoBean> getList() {
        return list;
    }

    /**
     * Replaces the reference without copying it, then redraws every row.
     */
    public void setList(List<PartitionInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
