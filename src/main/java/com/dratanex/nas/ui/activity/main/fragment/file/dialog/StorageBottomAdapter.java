/*
 * Fills the rows of a disk list from StorageInfoBean items. onBindViewHolder first resets the
 * parts a recycled row may still show, then picks one of five display states: the formatting flag
 * for built-in types, status 1, status 4, status 5, or a normal state that draws the used/total
 * size bar, the USB port label and the selection mark. The name, icon and remove button are then
 * set from the item type, whatever the state. Both mUuid and formatting are read only at bind
 * time, so a caller that changes them through the setters must rebind rows for the change to show.
 */
package com.dratanex.nas.ui.activity.main.fragment.file.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dratanex.base.utils.ContextUtils;
import com.dratanex.business_app.appmodel.StorageInfoBean;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyRecyclerViewAdapter;
import com.dratanex.nas.utils.Formatter;

public class StorageBottomAdapter extends MyRecyclerViewAdapter<StorageInfoBean, StorageBottomAdapter.ItemViewHolder> {
    /**
     * Passed to doPartitionInThisDisk for each row in the normal state. The matching row gets the
     * go mark and the selected background.
     */
    String mUuid;

    public int getFormatting() {
        return formatting;
    }

    public void setFormatting(int formatting) {
        this.formatting = formatting;
    }

    /**
     * Only the value 1 is tested, and only for types 1, 3 and 4. Other disks keep showing their
     * own status.
     */
    int formatting;//1 表示正在初始化

    public String getmUuid() {
        return mUuid;
    }

    public void setmUuid(String mUuid) {
        this.mUuid = mUuid;
    }

    public StorageBottomAdapter(Context context,String mUuid) {
        super(context);
        this.mUuid=mUuid;
    }
    @Override
    public StorageBottomAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StorageBottomAdapter.ItemViewHolder(parent, R.layout.newhome_disk_item_bottom);
    }

    @Override
    public void onBindViewHolder(final StorageBottomAdapter.ItemViewHolder holder, int position) {
        StorageInfoBean item = mDataSet.get(position);
        // A recycled holder can keep the go mark, port label, error color and selected background
        // from another item. These are reset before the state branches, which turn them back on
        // only where needed.
        holder.portType.setVisibility(View.GONE);
        holder.go.setVisibility(View.GONE);
        holder.textError.setTextColor(Color.parseColor("#FFBFC2CC"));
        holder.itemView.setBackgroundResource(R.drawable.disk_item_bg_unselect);

        // 类型 1、3、4 为内置硬盘
        if (getFormatting() == 1 && (item.getType() == 3||item.getType() == 1 ||item.getType() == 4)) {
            holder.textError.setVisibility(View.VISIBLE);
            holder.diskSize.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.diskFormat.setVisibility(View.GONE);
            holder.diskFormat.setText("初始化中");
            holder.textError.setText("初始化中");

        } else if (item.getStatus() == 1) {

            holder.textError.setVisibility(View.VISIBLE);
            holder.diskSize.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.diskFormat.setVisibility(View.VISIBLE);
            holder.diskFormat.setText("初始化");
            holder.textError.setText("设备无法识别硬盘格式");
            holder.textError.setTextColor(Color.parseColor("#FFFF4040"));
        } else if (item.getStatus() == 4) {

            holder.textError.setVisibility(View.VISIBLE);
            holder.diskSize.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.diskFormat.setVisibility(View.GONE);
            holder.diskFormat.setText("初始化中");
            holder.textError.setText("初始化中");
        }  else if (item.getStatus() == 5) {

            holder.textError.setVisibility(View.VISIBLE);
            holder.diskSize.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.diskFormat.setVisibility(View.GONE);
            holder.diskFormat.setText("正在检测");
            holder.textError.setText("正在检测");
        }else {
            holder.textError.setVisibility(View.GONE);
            holder.diskSize.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.diskFormat.setVisibility(View.GONE);


            // A size of 0 or less would divide by zero, so the bar is hidden and the size text is
            // cleared instead.
            if (item.getSize() > 0) {
                // Percentage of used space, rounded. For example, used 850 of size 1000 gives 85,
                // which picks the orange2 drawable; 920 gives 92 and picks red2; 500 gives 50 and
                // picks the plain drawable.
                int leftPercent = Math.round((float) item.getUsed() / (float) item.getSize() * 100);
                // Raising 0 to 1 keeps a sliver visible on a nearly empty disk. For example, used
                // 3 of 1000 rounds to 0 and is drawn as 1.
                if (leftPercent <= 1) leftPercent = 1;
                if(leftPercent < 80){
                    holder.progressBar.setProgressDrawable(getDrawable(R.drawable.seek_bar_progress));
                }else if(leftPercent >= 80 && leftPercent < 90 ){
                    holder.progressBar.setProgressDrawable(getDrawable(R.drawable.seek_bar_progress_orange2));
                }else if(leftPercent >= 90){
                    holder.progressBar.setProgressDrawable(getDrawable(R.drawable.seek_bar_progress_red2));
                }
                holder.progressBar.setMax(100);
                holder.progressBar.setProgress(leftPercent);
                holder.diskSize.setText(Formatter.formatShortFileSize(getContext(), item.getUsed())+"/"+Formatter.formatShortFileSize(getContext(),item.getSize()));
            } else {
                holder.diskSize.setText(null);
                holder.progressBar.setVisibility(View.GONE);
            }
            // The port label is shown only for external items that carry a non-empty port type,
            // formatted into the app_usb_port_type string.
            if (item.isExternal()) {
                holder.portType.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(item.getPortType())) {
                    holder.portType.setText(ContextUtils.getString(R.string.app_usb_port_type, item.getPortType()));
                }else {
                    holder.portType.setVisibility(View.GONE);
                }
            }else {
                holder.portType.setVisibility(View.GONE);
            }

            if (item.doPartitionInThisDisk(mUuid)){
                holder.go.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundResource(R.drawable.disk_item_bg_selected);
            }else {
                holder.itemView.setBackgroundResource(R.drawable.disk_item_bg_unselect);
            }
        }

        // Runs after every state branch, so the name, icon and removeUsb button never depend on
        // status.
        holder.diskName.setText(item.getName());

        // Types 1, 3 and 4 get the internal icon and no remove button. Types 2, 5 and 6 get the
        // external icon, and type 7 gets the USB icon; both of those show the remove button.
        switch (item.getType()) {
            case 1:
            case 3:
            case 4:
                holder.diskIcon.setImageResource(R.mipmap.newhome_internal_disk);
                holder.removeUsb.setVisibility(View.GONE);
                break;
            case 2:
            case 5:
            case 6:
                holder.diskIcon.setImageResource(R.mipmap.newhome_external_disk);
                holder.removeUsb.setVisibility(View.VISIBLE);
                break;
            case 7:
                holder.diskIcon.setImageResource(R.mipmap.newhome_usb);
                holder.removeUsb.setVisibility(View.VISIBLE);
                break;
        }
    }


    //定义ViewHolder，并使用ButterKnife进行findViewById操作
    public final class ItemViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.disk_icon)
        ImageView diskIcon;
        @BindView(R.id.disk_name)
        TextView diskName;
        @BindView(R.id.disk_error)
        TextView textError;
        @BindView(R.id.disk_format)
        Button diskFormat;
        @BindView(R.id.space_size)
        TextView diskSize;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.removeUsb)
        Button removeUsb;
        @BindView(R.id.portType)
        TextView portType;
        @BindView(R.id.go)
        ImageView go;


        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Passes the parent and layout id to the base holder. onCreateViewHolder calls this with
         * the disk item layout.
         */
        public ItemViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }
    }

}
