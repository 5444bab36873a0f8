/*
 * A RecyclerView adapter that shows one mixed list of plain disks, encrypted disks, album section
 * titles and album cards. Every DiskSelectBean reports its own view type. onCreateViewHolder turns
 * that type into a holder class and layout, and onBindViewHolder picks what to fill by checking
 * the holder's class. setList swaps in a new list and redraws every row. The list field is the
 * only state shared by the overridden methods.
 */
package com.dratanex.nas.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.dratanex.business_app.appmodel.AlbumItemBean;
import com.dratanex.business_app.appmodel.AlbumShowItemBean;
import com.dratanex.business_app.appmodel.DiskSelectBean;
import com.dratanex.business_app.appmodel.StorageInfoBean;
import com.dratanex.nas.GlideApp;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyRecyclerViewAdapter;
import com.dratanex.nas.ui.activity.album.util.AlbumUtil;
import com.dratanex.nas.utils.Formatter;
import com.dratanex.nas.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class DiskSelectAdapter extends MyRecyclerViewAdapter<String, MyRecyclerViewAdapter.ViewHolder> {
    /**
     * The list starts empty, so the adapter reports no rows until setList is called.
     */
    private List<DiskSelectBean> list = new ArrayList<>();
    int[] imageIds = {R.mipmap.disk_icon,
            R.mipmap.usb_icon,
            R.mipmap.disk_removable_status,
            R.mipmap.mobile_icon};

    public DiskSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This value must match a DiskSelectBean constant in onCreateViewHolder, and any unknown
        // type is shown as a plain disk row.
        return list.get(position).getViewType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Album title, album item or encrypted disk; otherwise a plain disk
        if (viewType == DiskSelectBean.TYPE_TITLE) {
            return new AlbumTitleViewHolder(parent, R.layout.listitem_album_title);
        } else if (viewType == DiskSelectBean.TYPE_ALBUM_ITEM) {
            return new AlbumItemViewHolder(parent, R.layout.listitem_album_item);
        } else if(viewType==DiskSelectBean.TYPE_DISK_ENCRYPTION){
            return new EncrptionViewHolder(parent, R.layout.newhome_disk_item3);
        }else {
            return new DiskItemViewHolder(parent, R.layout.newhome_disk_item2);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The branch is chosen by holder class, and that class was picked in onCreateViewHolder
        // from the same bean's view type.
        if (holder instanceof DiskItemViewHolder) {
            StorageInfoBean storageInfoBean = list.get(position).getStorageInfoBean();
            DiskItemViewHolder diskItemViewHolder = (DiskItemViewHolder) holder;
            diskItemViewHolder.diskName.setText(storageInfoBean.getName());
            // Storage type codes 1, 3 and 4 get the internal-disk icon, 2, 5 and 6 the external
            // one, and 7 the USB icon. Any other code leaves the icon as it was.
            switch (storageInfoBean.getType()) {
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
                    break;
            }
            // The bar value is used divided by size as a float, times 100, then rounded. For
            // example, 250 of 1000 gives 25. If size is 0, the quotient is NaN or Infinity, and
            // Math.round turns that into 0 or Integer.MAX_VALUE.
            int p = Math.round(((float) storageInfoBean.getUsed() / storageInfoBean.getSize()) * 100);
            // The value is raised to at least 1. For example, 3 of 1000 rounds to 0 but is shown
            // as 1.
            int progress = (p > 1) ? p : 1;
            diskItemViewHolder.progressBar.setMax(100);
            diskItemViewHolder.progressBar.setProgress(progress);
            // The label reads "used/size", with each number in short file-size form, for example
            // "250 MB/1.0 GB".
            diskItemViewHolder.spaceSize.setText(Formatter.formatShortFileSize(getContext(), storageInfoBean.getUsed()) + "/" + Formatter.formatShortFileSize(getContext(), storageInfoBean.getSize()));
        } else  if(holder instanceof EncrptionViewHolder){
            // For encrypted disks only the name and a fixed internal-disk icon are set. The bar
            // and size text keep whatever the layout gives them.
            StorageInfoBean storageInfoBean = list.get(position).getStorageInfoBean();
            EncrptionViewHolder diskItemViewHolder = (EncrptionViewHolder) holder;
            diskItemViewHolder.diskName.setText(storageInfoBean.getName());
            diskItemViewHolder.ivDiskIcon.setImageResource(R.mipmap.newhome_internal_disk);
        }
        else if (holder instanceof AlbumTitleViewHolder) {
            ((AlbumTitleViewHolder) holder).tvName.setText(list.get(position).getTitleStr());
        } else if (holder instanceof AlbumItemViewHolder) {
            AlbumItemViewHolder viewHolder = (AlbumItemViewHolder) holder;
            AlbumShowItemBean albumShowItemBean = list.get(position).getAlbumShowItemBean();
            AlbumItemBean albumItemBean = albumShowItemBean.getAlbumItemBean();
            // 10dp is converted to pixels. It is used for the side margin and, doubled, for the
            // bottom margin.
            int margin=CommonUtil.dip2px(getContext(),10);
            // This cast only holds when the RecyclerView uses a GridLayoutManager; any other
            // layout manager gives params of another class.
            GridLayoutManager.LayoutParams flp = (GridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            // Odd album positions get a left margin and even positions a right margin, both with a
            // 20dp bottom margin. For example, position 3 gives (10dp, 0, 0, 20dp).
            if(albumShowItemBean.getPosition()%2==1){
                flp.setMargins(margin, 0, 0,margin*2);
            }else {
                flp.setMargins(0, 0, margin,margin*2);
            }
            viewHolder.itemView.setLayoutParams(flp);
            // With a background path, the cover URL is built from uuid, path and bg_mtime, passed
            // twice. If the load fails, the default cover is shown. With no path, the default
            // cover is loaded directly.
            if (!TextUtils.isEmpty(albumItemBean.getBg_path())) {
                GlideApp.with(viewHolder.ivCover).load(ImageUtils.getImageUrl(albumItemBean.getUuid(), albumItemBean.getBg_path(), albumItemBean.getBg_mtime(), albumItemBean.getBg_mtime()))
                        .error(R.mipmap.ic_album_edit_default_cover).centerCrop().into(viewHolder.ivCover);
            } else {
                GlideApp.with(viewHolder.ivCover).load(R.mipmap.ic_album_edit_default_cover).centerCrop().into(viewHolder.ivCover);
            }
            viewHolder.ivCollection.setVisibility(AlbumUtil.INSTANCE.isCollected(albumItemBean.getCollected()) ? View.VISIBLE : View.GONE);
            viewHolder.tvName.setText(AlbumUtil.INSTANCE.getNameByPath(albumItemBean.getPath()));
            // The share label is decided in order. A personal upload gets no text. An album shared
            // by the current user shows the shared-by-self string. A missing nickname gives no
            // text. Otherwise the nickname is followed by the shared suffix.
            if (AlbumUtil.INSTANCE.isPersonalUpload(albumItemBean.getShared())) {
                viewHolder.tvShareUser.setText(null);
            } else if (AlbumUtil.INSTANCE.isSharedBySelf(albumItemBean.getDratanex_no())) {
                viewHolder.tvShareUser.setText(getString(R.string.shared_by_self));
            } else if (TextUtils.isEmpty(albumItemBean.getNic_name())) {
                viewHolder.tvShareUser.setText(null);
            } else {
                viewHolder.tvShareUser.setText(albumItemBean.getNic_name() + getString(R.string.shared));
            }
            // The count text is built from both the picture and video totals.
            viewHolder.tvCount.setText(AlbumUtil.INSTANCE.getShowAlbumCount(albumItemBean.getPictures(), albumItemBean.getVideos()));
        }
    }

    /**
     * The caller's list reference is kept as-is, so later changes to that list reach the screen
     * only after another notify call.
     */
    public void setList(List<DiskSelectBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The fields are filled by the matching generated ViewBinding class when the holder is
     * created.
     */
    final class DiskItemViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.disk_icon)
        ImageView ivDiskIcon;
        @BindView(R.id.disk_name)
        TextView diskName;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.space_size)
        TextView spaceSize;

        DiskItemViewHolder(ViewGroup viewGroup, int viewId) {
            super(viewGroup, viewId);
        }

    }

    final class AlbumTitleViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tvName)
         TextView tvName;
        public AlbumTitleViewHolder(ViewGroup viewGroup, int viewId) {
            super(viewGroup, viewId);
        }
    }

    /**
     * This holder uses the same four ids as the disk holder, but its own layout,
     * newhome_disk_item3.
     */
    final class EncrptionViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.disk_icon)
        ImageView ivDiskIcon;
        @BindView(R.id.disk_name)
         TextView diskName;
        @BindView(R.id.progressBar)
         ProgressBar progressBar;
        @BindView(R.id.space_size)
         TextView spaceSize;

        EncrptionViewHolder(ViewGroup viewGroup, int viewId) {
            super(viewGroup, viewId);
        }

    }

    /**
     * itemView here is the CardView bound from R.id.cardView. Binding changes its grid margins,
     * which depend on the album's position.
     */
    final class AlbumItemViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.cardView)
        CardView itemView;
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.ivCollection)
        ImageView ivCollection;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvShareUser)
        TextView tvShareUser;
        @BindView(R.id.tvCount)
        TextView tvCount;

        public AlbumItemViewHolder(ViewGroup viewGroup, int viewId) {
            super(viewGroup, viewId);
        }
    }
}
