/*
 * RecyclerView adapter that shows a list of HybridFileEntity items either as swipeable list rows
 * or as grid cells, chosen by a flag fixed in the constructor. onBindViewHolder loads thumbnails
 * or fixed type icons through Glide. setList swaps the data and reinstalls a Glide scroll
 * preloader on the given RecyclerView. A selection mode and a list of selected positions are
 * shared by the bind code, the toggle methods and getSelectList, and a ChangeModeListener is told
 * when the mode or the selection changes. Opened swipe rows are tracked, so opening one closes the
 * others.
 */
package com.dratanex.nas.ui.activity.picture;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.dratanex.nas.GlideApp;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyRecyclerViewAdapter;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.preloader.RecyclerPreloadModelProvider;
import com.dratanex.nas.preloader.RecyclerPreloadSizeProvider;
import com.dratanex.nas.utils.DateFormatUtil;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.Formatter;
import com.dratanex.nas.utils.ImageUtils;
import com.dratanex.nas.widget.BGASwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class PictureManagerAdapter extends MyRecyclerViewAdapter<String, MyRecyclerViewAdapter.ViewHolder> {
    /**
     * onCreateViewHolder switches on these codes: TYPE_EMPTY_L_LAST_ITEM builds a blank spacer,
     * and any code not listed falls back to a plain file row.
     */
    public static final int TYPE_L_ITEM = 0;
    public static final int TYPE_G_ITEM = 2;
    public static final int TYPE_G_HEADER = 1048574;
    public static final int TYPE_EMPTY_L_LAST_ITEM = 1048575;

    /**
     * The type depends only on the layout flag and never on the entity, so every position in one
     * adapter gets the same holder class.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.useLinearLayout) {
            return TYPE_L_ITEM;
        } else {
            return TYPE_G_ITEM;
        }


    }

    /**
     * Constructor-supplied code: 3 and 4 use the taller spacer height, and 2 and 4 make list rows
     * load images from getF_name() and show a fixed video icon.
     */
    private int fileMode;
    /**
     * Filled by the row delegate when a row opens, and emptied by the close methods.
     */
    private List<BGASwipeItemLayout> mOpenedSil = new ArrayList();
    /**
     * Also handed to the preload size provider in setList.
     */
    private boolean useLinearLayout;
    private boolean isSelecting = false;
    /**
     * Holds indexes into list in the order they were added, so they refer to entities only while
     * the list is unchanged.
     */
    List<Integer> selectPositions = new ArrayList<>();


    public List<HybridFileEntity> getList() {
        return list;
    }

    /**
     * Removes the old preloader before adding the new one, so only one scroll listener preloads
     * for the current list. The new preloader asks Glide for up to 30 items beyond the visible
     * range.
     */
    public void setList(RecyclerView recyclerView, List<HybridFileEntity> list) {
        if (preloader != null) {
            recyclerView.removeOnScrollListener(preloader);

            preloader = null;
        }
        this.list = list;
        recyclerPreloadSizeProvider = new RecyclerPreloadSizeProvider(useLinearLayout);
        recyclerPreloadModelProvider = new RecyclerPreloadModelProvider(getContext(), list);
        preloader = new RecyclerViewPreloader<>(
                GlideApp.with(getContext()), recyclerPreloadModelProvider, recyclerPreloadSizeProvider, 30);

        recyclerView.addOnScrollListener(preloader);

    }

    private RecyclerViewPreloader<HybridFileEntity> preloader;
    private List<HybridFileEntity> list = new ArrayList<>();

    RecyclerPreloadModelProvider recyclerPreloadModelProvider;
    RecyclerPreloadSizeProvider recyclerPreloadSizeProvider;


    /**
     * Appends a single entity typed TYPE_EMPTY_L_LAST_ITEM to the end of list.
     */
    private void initData() {
        HybridFileEntity empty = new HybridFileEntity();
        empty.setType(TYPE_EMPTY_L_LAST_ITEM);
        list.add(empty);
    }


    public PictureManagerAdapter(Context context, boolean useLinearLayout, int fileMode) {
        super(context);
        this.useLinearLayout = useLinearLayout;
        this.fileMode = fileMode;
    }


    /**
     * Maps each selected position to its entity in selectPositions order; a position outside list
     * throws IndexOutOfBoundsException.
     */
    public List<HybridFileEntity> getSelectList() {
        List<HybridFileEntity> selects = new ArrayList<>();
        for (int i = 0; i < selectPositions.size(); i++) {
            selects.add(list.get(selectPositions.get(i)));
        }
        return selects;

    }

    @Override


    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyRecyclerViewAdapter.ViewHolder holder;
        // The spacer is a bare View whose minimum height reserves space at the bottom; modes 3 and
        // 4 use the taller selecting dimension.
        if (viewType == TYPE_EMPTY_L_LAST_ITEM) {

            int bottomViewHeight = getContext().getResources().getDimensionPixelSize(R.dimen.bottom_view_height);
            if (fileMode == 4 || fileMode == 3) {
                bottomViewHeight = getContext().getResources().getDimensionPixelSize(R.dimen.bottom_view_height_selecting);
            }
            View emptyView = new View(getContext());
            emptyView.setMinimumHeight(bottomViewHeight);
            holder = new EmptyViewHolder(emptyView);
        } else if (viewType == TYPE_G_ITEM) {
            holder = new GridViewHolder(parent, R.layout.rv_item_grid);
        }
        else if (viewType == TYPE_L_ITEM) {
            holder = new ItemViewHolder(parent, R.layout.file_item_music);
        } else {
            holder = new MyRecyclerViewAdapter.ViewHolder(parent, R.layout.file_item);
        }
        return holder;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewAdapter.ViewHolder holder, int position) {
        if (holder instanceof GridViewHolder) {
            // The entity is stored as the item view's tag so click handlers can read it back from
            // the view.
            HybridFileEntity fileEntity = list.get(position);
            GridViewHolder gridViewHolder = (GridViewHolder) holder;
            gridViewHolder.itemView.setTag(fileEntity);
            // Only image, video and GIF types load a thumbnail; the play overlay is shown for
            // video alone.
            if (fileEntity.getFileType() == FileUtils.TYPE_IMAGE) {
                gridViewHolder.playerIcon.setVisibility(View.GONE);
                GlideApp.with(getContext()).load(ImageUtils.getImageUrlSmallGlideUrl(fileEntity)).centerCrop()
                        .placeholder(R.mipmap.icon_file_image_big)
                        .error(R.mipmap.icon_file_image_big)
                        .into(gridViewHolder.imageView);
            } else if (fileEntity.getFileType() == FileUtils.TYPE_VIDEO) {
                GlideApp.with(getContext()).load(ImageUtils.getImageUrlSmallGlideUrl(fileEntity)).centerCrop()
                        .placeholder(R.mipmap.icon_file_video_big)
                        .error(R.mipmap.icon_file_video_big)
                        .into(gridViewHolder.imageView);
                gridViewHolder.playerIcon.setVisibility(View.VISIBLE);
            } else {
                gridViewHolder.playerIcon.setVisibility(View.GONE);

            }
            // A GIF first passes through the else branch above, which hides the play icon, and
            // only then loads its thumbnail here.
            if (fileEntity.getFileType() == FileUtils.TYPE_GIF) {
                GlideApp.with(getContext()).load(ImageUtils.getImageUrlSmallGlideUrl(fileEntity)).centerCrop()
                        .placeholder(R.mipmap.icon_file_image_big)
                        .error(R.mipmap.icon_file_image_big)
                        .into(gridViewHolder.imageView);
            }
            // Outside selection mode the tag is hidden. In either mode the next check always sets
            // the selected or unselected icon from selectPositions, so a recycled holder does not
            // keep the previous item's mark.
            if (isSelecting) {
                gridViewHolder.selectTag.setVisibility(View.VISIBLE);
            } else {
                gridViewHolder.selectTag.setImageResource(R.mipmap.file_unselet);
                gridViewHolder.selectTag.setVisibility(View.GONE);

            }
            if (selectPositions.contains(position)) {
                gridViewHolder.selectTag.setImageResource(R.mipmap.file_selected);
            } else {
                gridViewHolder.selectTag.setImageResource(R.mipmap.file_unselet);
            }

        } else if (holder instanceof ItemViewHolder) {
            HybridFileEntity fileEntity = list.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.itemView.setTag(list.get(position));
            itemViewHolder.fileName.setText(list.get(position).getFileName());
            itemViewHolder.fileTime.setText(DateFormatUtil.formatDateLocalMin(fileEntity.getM_time()));

            // Directories show an empty size label; files show the formatted byte count.
            itemViewHolder.fileSize.setText(fileEntity.isDirectory() ? "" : Formatter.formatFileSize(getContext(), fileEntity.getSize()));
            // is_share values 1 and 2 both offer the cancel label; any other value offers sharing.
            if (fileEntity.getIs_share() == 1 || fileEntity.getIs_share() == 2) {
                itemViewHolder.share.setText(R.string.app_share_cancel);
            } else {
                itemViewHolder.share.setText(R.string.app_share_confirm);

            }
            switch (fileEntity.getFileType()) {
                case FileUtils.TYPE_IMAGE:
                    // Modes 2 and 4 load straight from getF_name() with no error image; other
                    // modes load the small thumbnail URL and fall back to the large image icon.
                    if (fileMode == 2 || fileMode == 4) {
                        GlideApp.with(getContext()).load(fileEntity.getF_name()).centerCrop().into(itemViewHolder.fileIcon);
                    } else {
                        GlideApp.with(getContext()).load(ImageUtils.getImageUrlSmallGlideUrl(fileEntity)).centerCrop().error(R.mipmap.icon_file_image_big).into(itemViewHolder.fileIcon);
                    }
                    break;
                case FileUtils.TYPE_VIDEO:
                    // Modes 2 and 4 show the bundled video icon instead of fetching a thumbnail.
                    if (fileMode == 2 || fileMode == 4) {
                        GlideApp.with(getContext()).load(R.mipmap.icon_file_video).centerCrop().into(itemViewHolder.fileIcon);
                    } else {
                        GlideApp.with(getContext()).load(ImageUtils.getImageUrlSmallGlideUrl(fileEntity)).centerCrop().error(R.mipmap.icon_file_video).into(itemViewHolder.fileIcon);
                    }
                    break;
                // From here on, types other than GIF get a fixed bundled icon loaded through Glide
                // instead of a thumbnail.
                case FileUtils.TYPE_AUDIO:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_music).centerCrop().into(itemViewHolder.fileIcon);
                    break;
                case FileUtils.TYPE_ARCHIVE:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_compress).centerCrop().into(itemViewHolder.fileIcon);
                    break;
                case FileUtils.TYPE_GIF:
                    GlideApp.with(getContext()).load(ImageUtils.getImageUrlSmallGlideUrl(fileEntity)).centerCrop().error(R.mipmap.icon_file_image_big).into(itemViewHolder.fileIcon);
                    break;
                case FileUtils.TYPE_BT:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_bt).centerCrop().into(itemViewHolder.fileIcon);
                    break;
                case FileUtils.TYPE_DIR:
                    GlideApp.with(getContext()).load(R.mipmap.folder).centerCrop().into(itemViewHolder.fileIcon);
                    break;
                case FileUtils.TYPE_APK:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_apk).centerCrop().error(R.mipmap.icon_file_apk).into(itemViewHolder.fileIcon);
                    break;
                case FileUtils.TYPE_PDF:
                    GlideApp.with(getContext()).load(R.mipmap.icon_pdf).centerCrop().into(itemViewHolder.fileIcon);
                    break;
                case FileUtils.TYPE_PPT:

                    GlideApp.with(getContext()).load(R.mipmap.icon_ppt).centerCrop().into(itemViewHolder.fileIcon);
                    break;
                case FileUtils.TYPE_XLS:

                    GlideApp.with(getContext()).load(R.mipmap.icon_xls).centerCrop().into(itemViewHolder.fileIcon);
                    break;
                case FileUtils.TYPE_DOC:

                    GlideApp.with(getContext()).load(R.mipmap.icon_doc).centerCrop().into(itemViewHolder.fileIcon);
                    break;
                case FileUtils.TYPE_TEXT:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_text).centerCrop().into(itemViewHolder.fileIcon);
                    break;
                // Any unmatched type code gets the unknown-file icon.
                default:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_unknown).centerCrop().into(itemViewHolder.fileIcon);
            }
            if (isSelecting) {
                itemViewHolder.selectTag.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.selectTag.setImageResource(R.mipmap.file_unselet);
                itemViewHolder.selectTag.setVisibility(View.GONE);

            }
            if (selectPositions.contains(position)) {
                itemViewHolder.selectTag.setImageResource(R.mipmap.file_selected);
            } else {
                itemViewHolder.selectTag.setImageResource(R.mipmap.file_unselet);
            }
            // A fresh delegate is set on each bind. Opening, or starting to open, a row first
            // closes every row in mOpenedSil, and the opened row is then recorded so the next
            // swipe can close it.
            itemViewHolder.itemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
                @Override
                public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                    closeOpenedSwipeItemLayoutWithAnim();
                    mOpenedSil.add(swipeItemLayout);
                }

                @Override
                public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                    mOpenedSil.remove(swipeItemLayout);
                }

                @Override
                public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                    closeOpenedSwipeItemLayoutWithAnim();
                }
            });

            itemViewHolder.itemLayout.setSwipeAble(false);


        }
    }


    /**
     * Closes each tracked row with animation, then forgets them all; closeOpenedSwipeItemLayout
     * does the same without animation.
     */
    public void closeOpenedSwipeItemLayoutWithAnim() {
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }

    public void closeOpenedSwipeItemLayout() {
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.close();
        }
        mOpenedSil.clear();
    }

    /**
     * Toggles selection mode, and leaving it clears selectPositions. Both directions redraw every
     * item so the tags show or hide, then call onChange.
     */
    public void changeMode() {
        if (!isSelecting) {
            isSelecting = true;
            notifyDataSetChanged();
        } else {
            selectPositions.clear();
            isSelecting = false;
            notifyDataSetChanged();
        }
        if (getChangeModeListener() != null) {
            getChangeModeListener().onChange();
        }

    }

    /**
     * Only leaves selection mode and does nothing otherwise, so callers need not check the mode
     * first.
     */
    public void changeIfSelecting() {
        if (isSelecting) {
            selectPositions.clear();
            isSelecting = false;
            notifyDataSetChanged();
            if (getChangeModeListener() != null) {
                getChangeModeListener().onChange();
            }
        }
    }

    /**
     * Entering mode also toggles the tapped item. The selection is empty at that point, so
     * selectItem adds the position, the size becomes 1, and its own exit check does not fire.
     * Leaving mode ignores view and position.
     */
    public void changeMode(View view, int position) {
        if (!isSelecting) {
            isSelecting = true;
            selectItem(view, position);
            notifyDataSetChanged();
        } else {
            selectPositions.clear();
            isSelecting = false;
            notifyDataSetChanged();
        }
        if (getChangeModeListener() != null) {
            getChangeModeListener().onChange();
        }

    }

    /**
     * Same toggle as changeMode but without notifyDataSetChanged; the caller has to refresh the
     * views.
     */
    public void changeModeWithNoChanged() {
        if (!isSelecting) {
            isSelecting = true;
        } else {
            selectPositions.clear();
            isSelecting = false;
        }
        if (getChangeModeListener() != null) {
            getChangeModeListener().onChange();
        }
    }

    /**
     * With the current getItemViewType every position passes the check, so for 3 entities
     * selectPositions becomes [0, 1, 2]. isSelecting is left unchanged.
     */
    public void selectAllItem() {
        selectPositions.clear();
        for (int i = 0; i < list.size(); i++) {
            if (getItemViewType(i) == TYPE_L_ITEM || getItemViewType(i) == TYPE_G_ITEM) {
                Integer sp = new Integer(i);
                selectPositions.add(sp);
            }
        }
        if (getChangeModeListener() != null) {
            getChangeModeListener().itemClickCallback();
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the selection but stays in selection mode, unlike selectItem and setSelected, which
     * leave it when the selection becomes empty.
     */
    public void cancelAllItem() {
        selectPositions.clear();
        if (getChangeModeListener() != null) {
            getChangeModeListener().itemClickCallback();
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles one position and updates only that view's tag image, with no full redraw. p is boxed
     * so that remove(Object) removes the value and not the index: with [5], toggling 5 removes the
     * entry 5. If the toggle empties the selection, changeMode leaves selection mode.
     */
    public void selectItem(View view, int position) {
        ImageView selectTag = view.findViewById(R.id.select_tag);
        Integer p = new Integer(position);
        if (selectPositions.contains(p)) {
            selectTag.setImageResource(R.mipmap.file_unselet);
            selectPositions.remove(p);
        } else {
            selectTag.setImageResource(R.mipmap.file_selected);
            selectPositions.add(p);
        }
        if (getChangeModeListener() != null) {
            getChangeModeListener().itemClickCallback();
        }
        if (selectPositions != null && selectPositions.size() <= 0) {
            changeMode();
        }
    }

    /**
     * Sets a fixed state instead of toggling. The contains checks prevent duplicates, and
     * unselecting the last position leaves selection mode just as selectItem does.
     */
    public void setSelected(View view, int position, boolean select) {
        ImageView selectTag = view.findViewById(R.id.select_tag);
        Integer p = new Integer(position);
        if (select) {
            selectTag.setImageResource(R.mipmap.file_selected);
            if (!selectPositions.contains(p)) {
                selectPositions.add(p);
            }
        } else {
            selectTag.setImageResource(R.mipmap.file_unselet);

            if (selectPositions.contains(p)) {
                selectPositions.remove(p);
            }
        }
        if (getChangeModeListener() != null) {
            getChangeModeListener().itemClickCallback();
        }
        if (selectPositions != null && selectPositions.size() <= 0) {
            changeMode();
        }
    }

    /**
     * Returns the field itself, so changes made by the caller change the adapter's selection.
     */
    public List<Integer> getSelectPositions() {
        return selectPositions;
    }

    /**
     * Stores the given list without redrawing; the adapter then adds to and clears that same list.
     */
    public void setSelectPositions(List<Integer> selectPositions) {
        this.selectPositions = selectPositions;
    }

    public boolean isSelecting() {
        return isSelecting;
    }

    /**
     * Sets the flag only, with no redraw and no listener call.
     */
    public void setSelecting(boolean selecting) {
        isSelecting = selecting;
    }

    //判断当前选中的列表中有无文件夹
    public boolean selectItemHasFolder() {
        // Stops at the first directory found; an empty selection gives false.
        List<HybridFileEntity> selects = getSelectList();
        if (selects == null || selects.size() == 0) {
            return false;
        }
        for (HybridFileEntity e : selects) {
            if (e.isDirectory()) {
                return true;
            }
        }
        return false;
    }

    ChangeModeListener changeModeListener;

    public ChangeModeListener getChangeModeListener() {
        return changeModeListener;
    }

    public void setChangeModeListener(ChangeModeListener changeModeListener) {
        this.changeModeListener = changeModeListener;
    }

    /**
     * onChange follows each mode toggle. itemClickCallback follows selection changes made through
     * selectItem, setSelected, selectAllItem and cancelAllItem.
     */
    public interface ChangeModeListener {
        void onChange();

        void itemClickCallback();
    }

    /**
     * List row holder; its fields are filled from the annotated ids by the matching ViewBinding
     * class.
     */
    final class ItemViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.swipeItemLayout)
        BGASwipeItemLayout itemLayout;
        @BindView(R.id.rename)
        TextView rename;
        @BindView(R.id.share)
        TextView share;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.select_tag)
        ImageView selectTag;
        @BindView(R.id.file_name)
        TextView fileName;
        @BindView(R.id.file_time)
        TextView fileTime;
        @BindView(R.id.file_size)
        TextView fileSize;
        @BindView(R.id.file_icon)
        ImageView fileIcon;

        ItemViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }
    }

    /**
     * Wraps a view that is already built instead of inflating a layout; onCreateViewHolder uses it
     * for the bottom spacer.
     */
    public class EmptyViewHolder extends MyRecyclerViewAdapter<String, MyRecyclerViewAdapter.ViewHolder>.ViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
        }

    }

    /**
     * Grid cell holder; its fields are filled from the annotated ids by the matching ViewBinding
     * class.
     */
    public class GridViewHolder extends MyRecyclerViewAdapter<String, MyRecyclerViewAdapter.ViewHolder>.ViewHolder {
        @BindView(R.id.pic)
        ImageView imageView;
        @BindView(R.id.select_tag)
        ImageView selectTag;
        @BindView(R.id.player_icon)
        ImageView playerIcon;

        public GridViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);

        }

        /**
         * Reads the adapter's selectPositions; the int is boxed, so contains compares by value.
         */
        public boolean isSelect(int position) {
            if (selectPositions.contains(position)) {
                return true;
            } else {
                return false;
            }
        }
    }

}
