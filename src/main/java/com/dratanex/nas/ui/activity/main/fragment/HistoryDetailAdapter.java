/*
 * Renders the files of one history group, at most four of them, as grid cells or list rows chosen
 * by the group's type. Each bound item view carries its HybridFileEntity as a tag, which
 * HistoryAdapter.onItemClick reads back. Grid cells load a small thumbnail through Glide and mark
 * the fourth cell with a "+N" count of hidden files. List rows show the file name and an icon
 * chosen by file type.
 */
package com.dratanex.nas.ui.activity.main.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dratanex.nas.GlideApp;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyRecyclerViewAdapter;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.ImageUtils;

public class HistoryDetailAdapter extends MyRecyclerViewAdapter<HybridFileEntity, MyRecyclerViewAdapter.ViewHolder> {
    /**
     * Caps the number of displayed items; index SHOW_NUM - 1 is the last visible slot, where the
     * overflow count appears.
     */
    int SHOW_NUM = 4;

    public HistoryDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the same for every position because it is the type of the whole data
        // list, so mDataSet must be a MyArrayList or this cast throws.
        return ((MyArrayList) mDataSet).getType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 gets grid cells; any other value, including 2 or 0, gets list rows.
        if (i == 1) {
            return new GridViewHolder(viewGroup, R.layout.newhome_history_grid);
        } else {
            return new LineViewHolder(viewGroup, R.layout.newhome_history_line);
        }
    }

    @Override
    public int getItemCount() {
        // A group of 7 shows 4 items; a group of 3 shows all 3.
        return mDataSet.size() <= SHOW_NUM ? mDataSet.size() : SHOW_NUM;
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int i) {
        HybridFileEntity entity = getData().get(i);
        h.itemView.setTag(entity);
        if (h instanceof GridViewHolder) {
            GridViewHolder holder = (GridViewHolder) h;
            // Both branches load the small thumbnail with centerCrop and fall back to the large
            // image icon on error; GIFs also hide the video icon.
            if (entity.getFileType() == FileUtils.TYPE_GIF) {
                holder.player.setVisibility(View.GONE);
                GlideApp.with(getContext()).load(ImageUtils.getImageUrlSmallGlideUrl(entity))
                        .centerCrop()
                        .error(R.mipmap.icon_file_image_big)
                        .into(holder.imageView);
            }
            else {
                GlideApp.with(getContext()).load(ImageUtils.getImageUrlSmallGlideUrl(entity))
                        .centerCrop()
                        .error(R.mipmap.icon_file_image_big)
                        .into(holder.imageView);
            }
            if (entity.getFileType() == FileUtils.TYPE_IMAGE) {
                holder.player.setVisibility(View.GONE);
            } else if (entity.getFileType() == FileUtils.TYPE_VIDEO) {
                holder.player.setVisibility(View.VISIBLE);
            }

            // Only the fourth cell handles overflow: with 7 files it hides the play icon, shows
            // the shadow and reads "+3", and with exactly 4 it clears the text and hides the
            // shadow. Every other cell hides both, which also resets recycled holders.
            if (i == SHOW_NUM - 1) {
                if (mDataSet.size() - SHOW_NUM > 0) {
                    holder.player.setVisibility(View.GONE);
                    holder.shadowImage.setVisibility(View.VISIBLE);
                    holder.fileNum.setText("+" + (mDataSet.size() - SHOW_NUM));
                } else {
                    holder.shadowImage.setVisibility(View.GONE);
                    holder.fileNum.setText(null);
                }
                holder.fileNum.setVisibility(View.VISIBLE);
            } else {
                holder.shadowImage.setVisibility(View.GONE);
                holder.fileNum.setVisibility(View.GONE);
            }
        }

        if (h instanceof LineViewHolder) {
            LineViewHolder holder = (LineViewHolder) h;

            holder.textView.setText(entity.getFileName());
            // File-type codes map straight to bundled icons; code 16 instead loads the entity's
            // thumbnail with the large image icon as fallback, and unmatched codes show the
            // unknown-file icon.
            switch (entity.getFileType()) {
                case 19:
                    GlideApp.with(getContext()).load(R.mipmap.folder).centerCrop().into(holder.fileIcon);
                    break;
                case 2:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_music).centerCrop().into(holder.fileIcon);
                    break;
                case 13:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_text).centerCrop().into(holder.fileIcon);
                    break;
                case 9:
                    GlideApp.with(getContext()).load(R.mipmap.icon_pdf).centerCrop().into(holder.fileIcon);
                    break;
                case 11:
                    GlideApp.with(getContext()).load(R.mipmap.icon_xls).centerCrop().into(holder.fileIcon);
                    break;
                case 10:
                    GlideApp.with(getContext()).load(R.mipmap.icon_ppt).centerCrop().into(holder.fileIcon);
                    break;
                case 12:
                    GlideApp.with(getContext()).load(R.mipmap.icon_doc).centerCrop().into(holder.fileIcon);
                    break;
                case 8:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_apk).centerCrop().error(R.mipmap.icon_file_apk).into(holder.fileIcon);
                    break;
                case 18:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_bt).centerCrop().into(holder.fileIcon);
                    break;
                case 4:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_compress).centerCrop().into(holder.fileIcon);
                    break;
                case 16:
                    GlideApp.with(getContext()).load(ImageUtils.getImageUrlSmallGlideUrl(entity)).centerCrop().error(R.mipmap.icon_file_image_big).into(holder.fileIcon);
                    break;
                default:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_unknown).centerCrop().into(holder.fileIcon);
            }
        }
    }


    /**
     * Fields are package-visible so the matching ViewBinding class can assign and clear them.
     */
    final class GridViewHolder extends ViewHolder {
        @BindView(R.id.shadowImage)
        ImageView shadowImage;
        @BindView(R.id.thumbImageView)
        ImageView imageView;
        @BindView(R.id.fileNum)
        TextView fileNum;
        @BindView(R.id.videoPlayerIcon)
        ImageView player;

        GridViewHolder(ViewGroup parent, int id) {
            super(parent, id);
        }
    }

    final class LineViewHolder extends ViewHolder {
        @BindView(R.id.fileName)
        TextView textView;
        @BindView(R.id.fileIcon)
        ImageView fileIcon;

        LineViewHolder(ViewGroup parent, int id) {
            super(parent, id);
        }
    }
}
