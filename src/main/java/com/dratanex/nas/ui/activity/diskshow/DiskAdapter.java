/*
 * Renders one row per storage entry in the disk list. onBindViewHolder picks one of two layouts
 * from the entry's status. Statuses 1, 4 and 5 show the error text and a button with a fixed label
 * instead of usage. Any other status shows a used/total size line, a usage bar and, for external
 * entries with a port type, a port label. Name, icon and remove-button visibility are then set
 * from the entry's type, and the entries come from mDataSet in the base adapter.
 */
package com.dratanex.nas.ui.activity.diskshow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.dratanex.base.utils.ContextUtils;
import com.dratanex.business_app.appmodel.StorageInfoBean;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyRecyclerViewAdapter;
import com.dratanex.nas.utils.Formatter;

public class DiskAdapter extends MyRecyclerViewAdapter<StorageInfoBean, DiskAdapter.ItemViewHolder> {

    public DiskAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public DiskAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout whatever viewType is.
        return new DiskAdapter.ItemViewHolder(parent, R.layout.newhome_disk_item_external);
    }

    @Override
    public void onBindViewHolder(@NonNull DiskAdapter.ItemViewHolder holder, int position) {
        StorageInfoBean bean = mDataSet.get(position);
        // Port type starts hidden, and only the external branch below may show it again, so a
        // recycled row never keeps an earlier entry's port label.
        holder.portType.setVisibility(View.GONE);
        // Statuses 1, 4 and 5 share one layout and differ only in the button label.
        if (bean.getStatus() == 1) {
            holder.textError.setVisibility(View.VISIBLE);
            holder.diskSize.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.diskFormat.setVisibility(View.VISIBLE);
            if (bean.getStatus() == 1) {
                holder.diskFormat.setText("初始化");
            }
        } else if (bean.getStatus() == 4) {
            holder.textError.setVisibility(View.VISIBLE);
            holder.diskSize.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.diskFormat.setVisibility(View.VISIBLE);

            holder.diskFormat.setText("初始化中");
        } else if (bean.getStatus() == 5) {
            holder.textError.setVisibility(View.VISIBLE);
            holder.diskSize.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.diskFormat.setVisibility(View.VISIBLE);

            holder.diskFormat.setText("正在检测");
        } else {
            holder.textError.setVisibility(View.GONE);

            holder.diskSize.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.diskFormat.setVisibility(View.GONE);

            // A size of 0 or less skips the division, clears the text and hides the bar.
            if (bean.getSize() > 0) {
                // Used share in whole percent. For example, used 30 of size 200 gives round(15.0)
                // = 15. The float cast keeps the division from truncating to 0.
                int usedPercent = Math.round((float) bean.getUsed() / bean.getSize() * 100);
                // Raises tiny values so a nearly empty disk still shows some fill. For example,
                // used 1 of size 1000 gives round(0.1) = 0, which becomes 1.
                if (usedPercent <= 1) {
                    usedPercent = 1;
                }
                holder.progressBar.setMax(100);
                holder.progressBar.setProgress(usedPercent);

                // Shown as used/total, each value formatted as a short size string by the app's
                // Formatter with the adapter's context.
                holder.diskSize.setText(Formatter.formatShortFileSize(getContext(), bean.getUsed()) + "/" + Formatter.formatShortFileSize(getContext(), bean.getSize()));
            } else {
                holder.diskSize.setText(null);
                holder.progressBar.setVisibility(View.GONE);
            }
            // The port label appears only for external entries whose port type is non-empty. The
            // type is inserted into a formatted string resource.
            if (bean.isExternal()) {
                holder.portType.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getPortType())) {
                    holder.portType.setText(ContextUtils.getString(R.string.app_usb_port_type, bean.getPortType()));
                } else {
                    holder.portType.setVisibility(View.GONE);
                }
            } else {
                holder.portType.setVisibility(View.GONE);
            }
        }
        holder.diskName.setText(bean.getName());
        // Any type value not listed below changes neither the icon nor the remove button's
        // visibility.
        switch (bean.getType()) {
            case 1:   //内置
            case 3:
            case 4:
                holder.diskIcon.setImageResource(R.mipmap.newhome_internal_disk);
                holder.removeUsb.setVisibility(View.GONE);
                break;
            case 2:   //外置
            case 5:
            case 6:
                holder.diskIcon.setImageResource(R.mipmap.newhome_external_disk);
                holder.removeUsb.setVisibility(View.VISIBLE);
                break;
            case 7:     //USB
                holder.diskIcon.setImageResource(R.mipmap.newhome_usb);
                holder.removeUsb.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Row holder whose annotated fields are filled by the generated binding class. The two
     * constructors pass the base holder either a parent with a layout id or an already inflated
     * view.
     */
    public final class ItemViewHolder extends ViewHolder {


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
        @BindView(R.id.portType)
        TextView portType;
        @BindView(R.id.removeUsb)
        Button removeUsb;

        public ItemViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }


}
