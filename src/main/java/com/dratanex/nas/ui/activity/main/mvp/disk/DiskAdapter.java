/*
 * Renders each StorageInfoBean in the data set as one disk row. Depending on state, the row shows
 * either status text or a usage bar with a used/total size, plus an icon and a remove button
 * chosen by type. A shared formatting flag, set from outside, overrides each item's own status for
 * types 1, 3 and 4. setFormatting does not notify the adapter, so rows already on screen keep
 * their look until they are bound again. Every holder is recycled, so each branch sets the
 * visibility of all the views it touches.
 */
package com.dratanex.nas.ui.activity.main.mvp.disk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dratanex.base.utils.ContextUtils;
import com.dratanex.business_app.appmodel.StorageInfoBean;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyRecyclerViewAdapter;
import com.dratanex.nas.utils.Formatter;

public class DiskAdapter extends MyRecyclerViewAdapter<StorageInfoBean, DiskAdapter.ItemViewHolder> {
    /**
     * Only the value 1 is checked; the default 0 or any other value leaves every row to its own
     * status.
     */
    int formatting;//是否初始化中 1:初始化中
    public DiskAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.newhome_disk_item);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        StorageInfoBean item = mDataSet.get(position);

        // Hidden first because holders are reused; only the normal branch shows it again, for an
        // external item with a non-empty port type.
        holder.portType.setVisibility(View.GONE);
        //初始化中的逻辑
        if(getFormatting() ==1 && (item.getType()==3 || item.getType()==1 || item.getType()==4) ){
            holder.textError.setVisibility(View.VISIBLE);
            holder.diskSize.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.diskFormat.setVisibility(View.GONE);
            // The button gets text even though it is hidden, so a reused row never carries over
            // the label from another state.
            holder.diskFormat.setText("初始化中");
            holder.textError.setText("初始化中");
        }else if (item.getStatus()==1) {
            holder.textError.setVisibility(View.VISIBLE);
            holder.diskSize.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.diskFormat.setVisibility(View.VISIBLE);
            holder.diskFormat.setText("初始化");
            holder.textError.setText("无法识别");
        } else if (item.getStatus() == 4){
            holder.textError.setVisibility(View.VISIBLE);
            holder.diskSize.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.diskFormat.setVisibility(View.GONE);
            holder.diskFormat.setText("初始化中");
            holder.textError.setText("初始化中");
        }else if (item.getStatus() == 5){
            holder.textError.setVisibility(View.VISIBLE);
            holder.diskSize.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.diskFormat.setVisibility(View.GONE);
            holder.diskFormat.setText("正在检测");
            holder.textError.setText("正在检测");
        } else {
            holder.textError.setVisibility(View.GONE);
            holder.diskSize.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.diskFormat.setVisibility(View.GONE);
            // A size of zero or less skips the division and hides the bar, leaving only an empty
            // size text.
            if (item.getSize() > 0) {
                // The float cast makes the division fractional rather than integer. For example,
                // used 250 of 1000 gives 0.25 * 100 = 25, while used 3 of 1000 gives 0.3, which
                // rounds to 0.
                int progress = Math.round((float) item.getUsed() / item.getSize() * 100);
                // The clamp lifts 0 and 1 to 1, so even an empty disk shows a sliver on the bar.
                if (progress <= 1) {
                    progress = 1;
                }
                holder.progressBar.setMax(100);
                holder.progressBar.setProgress(progress);
                holder.diskSize.setText(Formatter.formatShortFileSize(getContext(), item.getUsed()) + "/" + Formatter.formatShortFileSize(getContext(), item.getSize()));
            } else{
                // Clears text left over from a previously bound item.
                holder.diskSize.setText(null);
                holder.progressBar.setVisibility(View.GONE);
            }

            if (item.isExternal()) {
                holder.portType.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getPortType())) {
                    holder.portType.setText(ContextUtils.getString(R.string.app_usb_port_type, item.getPortType()));
                } else {
                    holder.portType.setVisibility(View.GONE);
                }
            } else {
                holder.portType.setVisibility(View.GONE);
            }
        }
        // The name is set in every status branch, after those branches run.
        holder.diskName.setText(item.getName());

        // Types 1, 3 and 4 get the internal icon with no remove button, types 2, 5 and 6 the
        // external icon, and type 7 the USB icon, both with the button. Any other type changes
        // neither, so it keeps whatever a previous binding of this holder set.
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
            default:
                break;
        }

    }

    /**
     * The fields are package-private so that DiskAdapter$ItemViewHolder_ViewBinding can assign and
     * null them.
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
        @BindView(R.id.removeUsb)
        ImageButton removeUsb;
        @BindView(R.id.portType)
        TextView portType;

        public ItemViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public int getFormatting() {
        return formatting;
    }

    /**
     * Changing this alone does not redraw anything; rows pick it up on their next bind.
     */
    public void setFormatting(int formatting) {
        this.formatting = formatting;
    }
}
