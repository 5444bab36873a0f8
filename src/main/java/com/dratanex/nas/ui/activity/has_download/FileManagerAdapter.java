/*
 * Shows a list of HybridFileEntity rows, each with name, modification time, size and a type icon,
 * plus a selection mode with check marks. State is three pieces: list holds the rows, isSelecting
 * says whether check marks are visible, and selectPositions holds the chosen row indices in click
 * order. The changeMode variants toggle isSelecting and clear selectPositions when leaving it,
 * selectItem and selectAllItem edit the positions, and getSelectList maps them back to entities. A
 * ChangeModeListener hears of mode switches through onChange and of selection edits through
 * itemClickCallback.
 */
package com.dratanex.nas.ui.activity.has_download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratanex.nas.GlideApp;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyRecyclerViewAdapter;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.utils.DateFormatUtil;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.Formatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileManagerAdapter extends MyRecyclerViewAdapter<String, MyRecyclerViewAdapter.ViewHolder> {

    /**
     * 列表项类型
     */
    public static final int TYPE_L_ITEM = 0;
    /**
     * Both TYPE_L_ITEM and this type count as selectable rows in selectAllItem.
     */
    public static final int TYPE_G_ITEM = 2;
    public static final int TYPE_G_HEADER = 1048574;
    /**
     * 末尾最后一条空数据
     */
    public static final int TYPE_EMPTY_L_LAST_ITEM = 1048575;
    private boolean isSelecting = false;
    /**
     * Indices into list, stored as Integer in the order they were chosen; they point at the right
     * rows only while list keeps the same order and length.
     */
    List<Integer> selectPositions = new ArrayList();
    /**
     * The rows shown; this adapter counts and binds from this list rather than the base class's
     * data set.
     */
    private List<HybridFileEntity> list = new ArrayList<>();
    private Context context;
    ChangeModeListener changeModeListener;


    public FileManagerAdapter(Context context) {
        super(context);
        this.context = context;


    }

    public List<HybridFileEntity> getList() {
        return list;
    }

    /**
     * Stores the caller's list object and neither refreshes nor clears selectPositions, so the
     * caller must notify the adapter and keep stored positions meaningful for the new list.
     */
    public void setList(RecyclerView recyclerView, List<HybridFileEntity> list) {

        this.list = list;
    }

    private void initData() {
        HybridFileEntity s = new HybridFileEntity();
        s.setType(TYPE_EMPTY_L_LAST_ITEM);
        list.add(s);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Every position reports TYPE_L_ITEM, so onCreateViewHolder always builds an ItemViewHolder
     * and selectAllItem picks every row.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_L_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.file_has_downloader_item);
    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            HybridFileEntity file = list.get(position);
            ItemViewHolder h = (ItemViewHolder) holder;
            // The row's view carries its entity as a tag so code holding only the view can read
            // which file it shows.
            h.itemView.setTag(list.get(position));
            h.fileName.setText(list.get(position).getFileName());
            h.fileTime.setText(DateFormatUtil.formatDateLocalMin(file.getM_time()));
            // Directories show an empty size; other entries are formatted from getSize.
            h.fileSize.setText(file.isDirectory() ? "" : Formatter.formatFileSize(getContext(), file.getSize()));
            // Codes 0 and 16 load the entity's f_name as the image, the other listed codes load a
            // fixed mipmap icon, and any code without a case gets icon_file_unknown.
            switch (file.getFileType()) {
                case 0:
                    GlideApp.with(getContext()).load(file.getF_name()).centerCrop().error(R.mipmap.icon_file_image).into(h.fileIcon);
                    break;
                case 1:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_video).centerCrop().error(R.mipmap.icon_file_video).into(h.fileIcon);
                    break;
                case 19:
                    GlideApp.with(getContext()).load(R.mipmap.folder).centerCrop().into(h.fileIcon);
                    break;
                case 2:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_music).centerCrop().into(h.fileIcon);
                    break;
                case 16:
                    GlideApp.with(getContext()).load(file.getF_name()).centerCrop().into(h.fileIcon);
                    break;
                case 9:
                    GlideApp.with(getContext()).load(R.mipmap.icon_pdf).centerCrop().into(h.fileIcon);
                    break;
                case 18:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_bt).centerCrop().into(h.fileIcon);
                    break;
                case 8:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_apk).centerCrop().error(R.mipmap.icon_file_apk).into(h.fileIcon);
                    break;
                case 4:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_compress).centerCrop().into(h.fileIcon);
                    break;
                case 11:
                    GlideApp.with(getContext()).load(R.mipmap.icon_xls).centerCrop().into(h.fileIcon);
                    break;
                case 12:
                    GlideApp.with(getContext()).load(R.mipmap.icon_doc).centerCrop().into(h.fileIcon);
                    break;
                case 10:
                    GlideApp.with(getContext()).load(R.mipmap.icon_ppt).centerCrop().into(h.fileIcon);
                    break;
                case 13:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_text).centerCrop().into(h.fileIcon);
                    break;
                default:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_unknown).centerCrop().into(h.fileIcon);
                    break;
            }
            // Outside selection mode the tag is hidden; the check below still sets its image,
            // which normally shows unselected there because leaving selection mode through the
            // changeMode variants clears selectPositions.
            if (this.isSelecting) {
                h.selectTag.setVisibility(View.VISIBLE);
            } else {
                h.selectTag.setImageResource(R.mipmap.file_unselet);
                h.selectTag.setVisibility(View.GONE);
            }

            // contains boxes position, so this compares stored values, not indices of
            // selectPositions.
            if (this.selectPositions.contains(position)) {
                h.selectTag.setImageResource(R.mipmap.file_selected);
            } else {
                h.selectTag.setImageResource(R.mipmap.file_unselet);
            }

        }


    }



    /**
     * Flips selection mode and rebinds all rows; leaving it also drops every stored position.
     * onChange fires in both directions when a listener is set.
     */
    public void changeMode() {
        if (!this.isSelecting) {
            this.isSelecting = true;
            notifyDataSetChanged();
        } else {
            this.selectPositions.clear();
            this.isSelecting = false;
            notifyDataSetChanged();
        }

        if (this.getChangeModeListener() != null) {
            this.getChangeModeListener().onChange();
        }

    }
    /**
     * Sets the flag only, with no rebind and no listener call.
     */
    public void setSelectingStatus() {
        this.isSelecting = true;
    }
    /**
     * Same toggle as changeMode() but without notifyDataSetChanged, so the caller must refresh the
     * rows itself.
     */
    public void changeModeWithNoChanged() {
        if (!this.isSelecting) {
            this.isSelecting = true;
        } else {
            this.selectPositions.clear();
            this.isSelecting = false;
        }

        if (this.getChangeModeListener() != null) {
            this.getChangeModeListener().onChange();
        }

    }

    /**
     * Entering selection mode also toggles the pressed row through selectItem: with no positions
     * stored and position 3, the mode turns on, 3 is added and one row stays chosen. Had 3 already
     * been stored, selectItem would remove it and, finding none left, switch the mode straight
     * back off.
     */
    public void changeMode(View view, int position) {
        if (!this.isSelecting) {
            this.isSelecting = true;
            this.selectItem(view, position);
            notifyDataSetChanged();
        } else {
            this.selectPositions.clear();
            this.isSelecting = false;
            notifyDataSetChanged();
        }

        if (this.getChangeModeListener() != null) {
            this.getChangeModeListener().onChange();
        }

    }

    /**
     * Rebuilds selectPositions from scratch with every index whose view type is TYPE_L_ITEM or
     * TYPE_G_ITEM, in ascending order; for a five-row list that is 0 to 4. A listener must be set,
     * since itemClickCallback is called without a null check.
     */
    public void selectAllItem() {

        this.selectPositions.clear();

        for(int i = 0; i < this.list.size(); ++i) {
            if (getItemViewType(i) == TYPE_L_ITEM || getItemViewType(i) == TYPE_G_ITEM) {
                Integer index = new Integer(i);
                this.selectPositions.add(index);
            }
        }

        this.getChangeModeListener().itemClickCallback();
        notifyDataSetChanged();
    }

    /**
     * Empties the selection with no rebind or listener call, so shown check marks stay until rows
     * are bound again.
     */
    public void cancelAllItem() {
        this.selectPositions.clear();
    }

    /**
     * Toggles one row and swaps its check mark directly on the given view, so the row changes
     * without a full rebind. The view must contain R.id.select_tag and a listener must be set.
     */
    public void selectItem(final View view, int position) {
        ImageButton button = view.findViewById(R.id.select_tag);
        // Boxing matters: remove(Integer) drops the matching value, whereas remove(int) would drop
        // whatever sits at that index.
        Integer index = new Integer(position);
        if (this.selectPositions.contains(index)) {
            button.setImageResource(R.mipmap.file_unselet);
            this.selectPositions.remove(index);
        } else {
            button.setImageResource(R.mipmap.file_selected);
            this.selectPositions.add(index);
        }
        this.getChangeModeListener().itemClickCallback();
        // Deselecting the last row ends selection mode through changeMode(), which rebinds the
        // rows and calls onChange.
        if (this.selectPositions != null ) {
            if (this.selectPositions.size() <= 0) {
                this.changeMode();

            }
        }

    }
    /**
     * Same toggle as selectItem, but selection mode stays on even when nothing remains selected.
     */
    public void selectItem2(final View view, int position) {
        ImageButton button = view.findViewById(R.id.select_tag);
        Integer index = new Integer(position);
        if (this.selectPositions.contains(index)) {
            button.setImageResource(R.mipmap.file_unselet);
            this.selectPositions.remove(index);
        } else {
            button.setImageResource(R.mipmap.file_selected);
            this.selectPositions.add(index);
        }
        this.getChangeModeListener().itemClickCallback();
        if (null != this.selectPositions) {
            this.selectPositions.size();
        }

    }

    /**
     * Leaves selection mode only when it is on; otherwise nothing changes and no listener is
     * called.
     */
    public void changeIfSelecting() {
        if (this.isSelecting) {
            this.selectPositions.clear();
            this.isSelecting = false;
            notifyDataSetChanged();
            if (this.getChangeModeListener() != null) {
                this.getChangeModeListener().onChange();
            }
        }

    }

    /**
     * Returns the adapter's own list, so changes made by the caller alter the selection.
     */
    public List<Integer> getSelectPositions() {
        return this.selectPositions;
    }

    /**
     * Entities come out in the order their positions were chosen; each stored position must be a
     * valid index into list, or list.get throws.
     */
    public List<HybridFileEntity> getSelectList() {
        List<HybridFileEntity> selectList = new ArrayList();
        for(int i = 0; i < this.selectPositions.size(); ++i) {
            selectList.add(this.list.get(this.selectPositions.get(i)));
        }return selectList;
    }

    /**
     * True as soon as one selected entity is a directory; an empty selection gives false.
     */
    public boolean selectItemHasFolder() {
        List<HybridFileEntity> selectList = this.getSelectList();
        if (selectList != null && selectList.size() != 0) {
            Iterator iterator = selectList.iterator();
            HybridFileEntity entity;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                entity = (HybridFileEntity)iterator.next();
            } while(!entity.isDirectory());
            return true;
        } else {
            return false;
        }
    }

    /**
     * True as soon as one selected entity's type is neither FileUtils.TYPE_IMAGE nor
     * FileUtils.TYPE_GIF; a selection of only images and GIFs, or an empty one, gives false.
     */
    public boolean selectItemHasOtherFile() {
        List<HybridFileEntity> selectList = this.getSelectList();
        if (selectList != null && selectList.size() != 0) {
            Iterator iterator = selectList.iterator();

            HybridFileEntity entity;
            do {
                if (!iterator.hasNext()) {
                    return  false;
                }

                entity = (HybridFileEntity)iterator.next();
            } while(entity.getFileType() == FileUtils.TYPE_IMAGE || entity.getFileType() == FileUtils.TYPE_GIF);

            return  true;
        } else {
            return  false;
        }
    }

    /**
     * Replaces the list object without a rebind; later selection edits go into the given list.
     */
    public void setSelectPositions(List<Integer> selectPositions) {
        this.selectPositions = selectPositions;
    }

    public boolean isSelecting() {
        return this.isSelecting;
    }

    public void setSelecting(boolean isSelecting) {
        this.isSelecting = isSelecting;
    }

    public ChangeModeListener getChangeModeListener() {
        return this.changeModeListener;
    }

    public void setChangeModeListener(ChangeModeListener changeModeListener) {
        this.changeModeListener = changeModeListener;
    }



    /**
     * Its fields are filled from the row layout by FileManagerAdapter$ItemViewHolder_ViewBinding,
     * using the same ids.
     */
    final class ItemViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.select_tag)
        ImageButton selectTag;
        @BindView(R.id.file_name)
        TextView fileName;
        @BindView(R.id.file_time)
        TextView fileTime;
        @BindView(R.id.file_size)
        TextView fileSize;
        @BindView(R.id.file_icon)
        ImageView fileIcon;


        ItemViewHolder(final ViewGroup parent, int layoutId) {
            super(parent, layoutId);

        }



    }


    /**
     * onChange follows each switch of selection mode made by the changeMode variants or
     * changeIfSelecting; itemClickCallback follows each edit by selectItem, selectItem2 or
     * selectAllItem.
     */
    public interface ChangeModeListener {
        void onChange();

        void itemClickCallback();
    }
}
