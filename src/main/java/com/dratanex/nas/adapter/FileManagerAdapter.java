/*
 * Shows a folder's HybridFileEntity list in a RecyclerView as list rows or grid cells, and tracks
 * multi-selection by position. setList swaps in the data and, outside file modes 2 and 4, replaces
 * the Glide scroll preloader on the given RecyclerView. getItemViewType picks a row kind from the
 * layout choice and each entity, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it from list, isSelecting, selectPositions and encrption. Most selection
 * methods change isSelecting and selectPositions, refresh the rows and notify the
 * ChangeModeListener. selectPositions holds indexes into list, so it must be cleared or rebuilt
 * whenever list changes size or order.
 */
package com.dratanex.nas.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.nas.GlideApp;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyRecyclerViewAdapter;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.preloader.RecyclerPreloadModelProvider;
import com.dratanex.nas.preloader.RecyclerPreloadSizeProvider;
import com.dratanex.nas.utils.DateFormatUtil;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.Formatter;
import com.dratanex.nas.widget.BGASwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class FileManagerAdapter extends MyRecyclerViewAdapter<String, MyRecyclerViewAdapter.ViewHolder> {
    public static final int TYPE_L_ITEM = 0;
    public static final int TYPE_G_ITEM = 2;
    /**
     * Also used as an entity's getType() value that marks the list-mode footer entry; in grid mode
     * the last position gets this type whatever the entity is.
     */
    public static final int TYPE_EMPTY_L_LAST_ITEM = 0xFFFFF;
    public static final int TYPE_G_HEADER = 0xFFFFE;

    public static final int TYPE_OTHER_ITEM = 3;

    private Context context;
    private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>(); // 用于缓存手指横向滑动已经展开的侧滑菜单
    /**
     * While true, bound rows show their select tag.
     */
    private boolean isSelecting = false;
    List<Integer> selectPositions = new ArrayList<>();
    /**
     * 获取当前用户目录列表
     */
    private List<HybridFileEntity> list = new ArrayList<>();
    ChangeModeListener changeModeListener;
    RecyclerPreloadModelProvider recyclerPreloadModelProvider;
    RecyclerPreloadSizeProvider recyclerPreloadSizeProvider;
    public List<HybridFileEntity> getList() {
        return list;
    }

    /**
     * Stores list by reference and does not call notifyDataSetChanged, so callers refresh the view
     * themselves.
     */
    public void setList(RecyclerView recyclerView, List<HybridFileEntity> list, int type) {
        //当页数为1 即第一页的时候 清空之前的选中状态
        if (type == 1) {
            selectPositions.clear();
        }
        this.list = list;
        if (fileMode != 2 && fileMode != 4) {


            // The old preloader is removed before a new one is added, so scrolling never drives
            // two preloaders over different lists; in modes 2 and 4 an earlier preloader stays
            // attached.
            if (preloader != null) {
                recyclerView.removeOnScrollListener(preloader);
                preloader = null;
            }
            recyclerPreloadSizeProvider = new RecyclerPreloadSizeProvider(useLinearLayout);
            recyclerPreloadModelProvider = new RecyclerPreloadModelProvider(context, list);

            // 30 is how many items Glide preloads ahead of the visible range.
            preloader = new RecyclerViewPreloader<>(
                    GlideApp.with(getContext()), recyclerPreloadModelProvider,
                    recyclerPreloadSizeProvider, 30);
            // 为加载ItemView的RecyclerView设置preloader实例
            recyclerView.addOnScrollListener(preloader);

        }
    }

    private boolean useLinearLayout;
    private int fileMode;

    /**
     * useLinearLayout and fileMode are fixed here and select row kinds, footer height, preloading
     * and alias display.
     */
    public FileManagerAdapter(Context context, boolean useLinearLayout, int fileMode) {
        super(context);
        this.context = context;
        this.useLinearLayout = useLinearLayout;
        this.fileMode = fileMode;

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Example: in grid mode with 10 entries, positions 0 to 8 become grid cells and position 9
     * becomes the empty footer; in list mode the footer is whichever entity carries the marker
     * type.
     */
    @Override
    public int getItemViewType(int position) {
        if (useLinearLayout) {
            int type = list.get(position).getFileType();
            // The file-type check runs first, so an entity with one of these three codes becomes a
            // simple row even if its type is the footer marker.
            if (type == 996 || type == 997 || type == 998) {
                return TYPE_OTHER_ITEM;
            }
            if (list.get(position).getType() == TYPE_EMPTY_L_LAST_ITEM) {
                return TYPE_EMPTY_L_LAST_ITEM;
            } else {
                return TYPE_L_ITEM;
            }
        } else {
            if (position == getItemCount() - 1) {
                return TYPE_EMPTY_L_LAST_ITEM;
            } else {
                return TYPE_G_ITEM;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_L_ITEM) {
            return new ItemViewHolder(viewGroup, R.layout.file_item);
        } else if (viewType == TYPE_EMPTY_L_LAST_ITEM) {
            // The footer is a bare View given a minimum height from a bottom dimension, using the
            // selecting height in modes 3 and 4, which leaves room below the last row.
            int emptyLFooterHeight = getContext().getResources().getDimensionPixelSize(R.dimen.bottom_view_height);
            if (fileMode == 4 || fileMode == 3) {
                emptyLFooterHeight = getContext().getResources().getDimensionPixelSize(R.dimen.bottom_view_height_selecting);
            }
            View view = new View(getContext());
            view.setMinimumHeight(emptyLFooterHeight);
            return new EmptyViewHolder(view);
        } else if (viewType == TYPE_G_HEADER) {
            return new HeaderViewHolder(viewGroup, R.layout.rv_item_header);
        } else if (viewType == TYPE_G_ITEM) {
            return new GridViewHolder(viewGroup, R.layout.rv_item_grid);
        } else if (viewType == TYPE_OTHER_ITEM) {
            return new SimpleItemViewHolder(viewGroup, R.layout.other_file_item);
        } else {
            return new ViewHolder(viewGroup, R.layout.file_item);
        }
    }

    private RecyclerViewPreloader<HybridFileEntity> preloader;
    String encrption;

    @Override
    public void onBindViewHolder(ViewHolder holder1, int i) {
        if (holder1 instanceof ItemViewHolder) {

            HybridFileEntity fileEntity = list.get(i);
            final ItemViewHolder holder = (ItemViewHolder) holder1;
            holder.itemView.setTag(list.get(i));
            holder.fileName.setText(list.get(i).getFileName());
            holder.fileTime.setText(DateFormatUtil.formatDateLocalMin(fileEntity.getM_time()));
            // Directories show an empty size.
            holder.fileSize.setText(fileEntity.isDirectory() ? "" : Formatter.formatFileSize(getContext(), fileEntity.getSize()));
            if (fileEntity.getIs_share() == 1 || fileEntity.getIs_share() == 2) {
                //已经共享
                holder.share.setText(R.string.app_share_cancel);
            } else {
                holder.share.setText(R.string.app_share_confirm);
            }
            FileUtils.setFileIcon(getContext(), fileMode, encrption, fileEntity, holder.fileIcon);
            if (isSelecting) {

                holder.selectTag.setVisibility(View.VISIBLE);


                // With selection on, the tag is hidden only for directories in mode 4 when
                // encrption is set; selectAllItem also skips directories whenever encrption is
                // non-empty, in any mode.
                if (fileEntity.isDirectory() && fileMode == 4 && !TextUtils.isEmpty(encrption)) {
                    holder.selectTag.setVisibility(View.GONE);
                } else {
                    holder.selectTag.setVisibility(View.VISIBLE);
                }

            } else {
                holder.selectTag.setImageResource(R.mipmap.file_unselet);
                holder.selectTag.setVisibility(View.GONE);
            }
            // The icon is set after the visibility step on every bind, so a recycled holder never
            // keeps the previous row's checked state.
            if (selectPositions.contains(i)) {
                holder.selectTag.setImageResource(R.mipmap.file_selected);
            } else {
                holder.selectTag.setImageResource(R.mipmap.file_unselet);

            }
            // Opening or starting to open a row first closes every opened row, so after an open
            // mOpenedSil holds just that one layout.
            holder.itemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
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
            holder.itemLayout.setSwipeAble(false);

            // Hidden first so a recycled row keeps no old alias; shown only in modes 2 and 4 when
            // getAliasName yields a non-empty name from f_name.
            holder.fileAlis.setVisibility(View.GONE);
            if (fileMode == 2 || fileMode == 4) {
                String name = FileUtils.getAliasName(fileEntity.getF_name());
                if (!TextUtils.isEmpty(name)) {
                    holder.fileAlis.setVisibility(View.VISIBLE);
                    holder.fileAlis.setText(ContextUtils.getString(R.string.app_alias_common, name));
                }
            }
        }
        if (holder1 instanceof GridViewHolder) {
            GridViewHolder holder = (GridViewHolder) holder1;
            holder.itemView.setTag(list.get(i));
            FileUtils.setFileIcon(getContext(), fileMode, encrption, list.get(i), holder.imageView);
            if (isSelecting) {
                holder.selectTag.setVisibility(View.VISIBLE);
            } else {
                holder.selectTag.setImageResource(R.mipmap.file_unselet);
                holder.selectTag.setVisibility(View.GONE);
            }
            if (selectPositions.contains(i)) {
                holder.selectTag.setImageResource(R.mipmap.file_selected);

            } else {

                holder.selectTag.setImageResource(R.mipmap.file_unselet);

            }
        }
        if (holder1 instanceof SimpleItemViewHolder) {
            HybridFileEntity fileEntity = list.get(i);
            SimpleItemViewHolder holder = (SimpleItemViewHolder) holder1;
            holder.itemView.setTag(fileEntity);
            // Simple rows always show the folder image, whatever the entity.
            GlideApp.with(getContext()).load(R.mipmap.folder).centerCrop().into(holder.fileIcon);
            holder.fileName.setText(fileEntity.getFileName());
        }
    }

    /**
     * Closes the opened rows with animation and forgets them; closeOpenedSwipeItemLayout below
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
     * Toggles selection mode, and leaving it drops every selection. The listener is told after the
     * refresh.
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
     * Keeps selection mode on with nothing selected and does not notify the listener.
     */
    public void clearSelection(){
        selectPositions.clear();
        isSelecting = true;
        notifyDataSetChanged();
    }

    /**
     * Sets the flag only; rows change on the next refresh.
     */
    public void setSelectingStatus() {
        isSelecting = true;
    }

    /**
     * Same toggle as changeMode() but without notifyDataSetChanged, so the caller must refresh the
     * rows or they keep their old tags.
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
     * When not selecting, turns selection on with the pressed row already selected; selectItem
     * then sees one entry, so its empty check does not switch the mode back. When already
     * selecting, it clears everything and leaves selection mode instead.
     */
    public void changeMode(View rl, int position) {


        //多选的是item项
        if (!isSelecting) {
            isSelecting = true;
            selectItem(rl, position);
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
     * Rebuilds selectPositions from scratch, taking only list and grid item positions, so simple
     * rows and the footer are never selected. Example: list mode, entries [file, directory,
     * footer] with encrption set gives [0]. Expects a listener to be set, since it is called
     * without a null check.
     */
    public void selectAllItem() {

        selectPositions.clear();
        for (int i = 0; i < list.size(); i++) {
            if (getItemViewType(i) == TYPE_G_ITEM || (getItemViewType(i) == TYPE_L_ITEM)) {
                if ((list.get(i).isDirectory() && !TextUtils.isEmpty(encrption))) {
                    continue;
                }

                selectPositions.add(Integer.valueOf(i));
            }
        }
        getChangeModeListener().itemClickCallback();
        notifyDataSetChanged();

    }

    /**
     * Clears the selection only; there is no refresh and no callback.
     */
    public void cancelAllItem() {
        selectPositions.clear();
    }

    /**
     * Toggles one position and updates the select_tag ImageButton inside rl directly, without a
     * full refresh. Removing the last selection calls changeMode(), which leaves selection mode.
     */
    public void selectItem(View rl, int position) {


        ImageButton selectTag = (ImageButton) rl.findViewById(R.id.select_tag);

        // Boxing to Integer makes contains and remove match by value; remove with an int would
        // remove by index.
        Integer po = Integer.valueOf(String.valueOf(position));
        if (selectPositions.contains(po)) {
            selectTag.setImageResource(R.mipmap.file_unselet);
            selectPositions.remove(po);
        } else {
            selectTag.setImageResource(R.mipmap.file_selected);
            selectPositions.add(po);
        }

        getChangeModeListener().itemClickCallback();
        if (selectPositions != null && selectPositions.size() <= 0) {
            changeMode();
        }
    }

    /**
     * Same as selectItem, except that in mode 4 an emptied selection keeps selection mode on.
     */
    public void selectItem2(View rl, int position) {
        ImageButton selectTag = (ImageButton) rl.findViewById(R.id.select_tag);
        Integer po = Integer.valueOf(String.valueOf(position));
        if (selectPositions.contains(po)) {
            selectTag.setImageResource(R.mipmap.file_unselet);
            selectPositions.remove(po);
        } else {
            selectTag.setImageResource(R.mipmap.file_selected);
            selectPositions.add(po);
        }
        getChangeModeListener().itemClickCallback();
        if (selectPositions != null && selectPositions.size() <= 0&&fileMode!=4) {
            changeMode();
        }
    }

    /**
     * Does nothing unless selection mode is on.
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
     * 界面切换 不需要刷新
     */
    public void changeIfSelectingNotChange() {
        // The listener is still notified even though no refresh happens.
        if (isSelecting) {
            selectPositions.clear();
            isSelecting = false;
            if (getChangeModeListener() != null) {
                getChangeModeListener().onChange();
            }
        }
    }

    /**
     * Returns the live list, so changes made through it change the adapter's selection.
     */
    public List<Integer> getSelectPositions() {
        return selectPositions;
    }

    /**
     * Entries come in selection order, not list order: selecting 3 and then 1 gives [list[3],
     * list[1]]. Every position must still be a valid index into list.
     */
    public List<HybridFileEntity> getSelectList() {
        List<HybridFileEntity> list1 = new ArrayList<>();
        for (int i = 0; i < selectPositions.size(); i++) {
            list1.add(list.get(selectPositions.get(i)));
        }
        return list1;
    }

    /**
     * Returns false for an empty selection and true as soon as one selected entry is a directory.
     */
    public boolean selectItemHasFolder() {
        List<HybridFileEntity> list1 = getSelectList();
        if (list1 == null || list1.size() == 0) {
            return false;
        }
        for (HybridFileEntity hybridFileEntity : list1) {
            if (hybridFileEntity.isDirectory()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The given list becomes the live selection state and is not copied.
     */
    public void setSelectPositions(List<Integer> selectPositions) {
        this.selectPositions = selectPositions;
    }

    public boolean isSelecting() {
        return isSelecting;
    }

    /**
     * Sets the flag without a refresh.
     */
    public void setSelecting(boolean selecting) {
        isSelecting = selecting;
    }


    /**
     * Its fields are filled by FileManagerAdapter$GridViewHolder_ViewBinding.
     */
    public class GridViewHolder extends ViewHolder {


        @BindView(R.id.pic)
        ImageView imageView;
        @BindView(R.id.select_tag)
        ImageView selectTag;


        public GridViewHolder(ViewGroup viewGroup, int resId) {
            super(viewGroup, resId);

        }
    }

    public class HeaderViewHolder extends ViewHolder {


        public HeaderViewHolder(ViewGroup viewGroup, int resId) {
            super(viewGroup, resId);

        }


    }

    /**
     * Wraps a ready-made view instead of inflating a layout; used for the footer.
     */
    public class EmptyViewHolder extends ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);

        }
    }

    final class SimpleItemViewHolder extends ViewHolder {

        @BindView(R.id.file_icon)
        ImageView fileIcon;
        @BindView(R.id.file_name)
        TextView fileName;

        SimpleItemViewHolder(ViewGroup viewGroup, int resId) {
            super(viewGroup, resId);
        }

    }

    final class ItemViewHolder extends ViewHolder {

        @BindView(R.id.swipeItemLayout)
        BGASwipeItemLayout itemLayout;
        @BindView(R.id.rename)
        TextView rename;
        @BindView(R.id.share)
        TextView share;
        @BindView(R.id.delete)
        TextView delete;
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
        @BindView(R.id.file_alis)
        TextView fileAlis;

        ItemViewHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
        }
    }

    /**
     * onChange follows a switch of selection mode; itemClickCallback follows a change to the
     * selected positions from selectItem, selectItem2 or selectAllItem.
     */
    public interface ChangeModeListener {
        void onChange();

        void itemClickCallback();
    }

    public ChangeModeListener getChangeModeListener() {
        return changeModeListener;
    }

    public void setChangeModeListener(ChangeModeListener changeModeListener) {
        this.changeModeListener = changeModeListener;
    }

    public String getEncrption() {
        return encrption;
    }

    /**
     * Takes effect on the next bind or selectAllItem; no refresh happens here.
     */
    public void setEncrption(String encrption) {
        this.encrption = encrption;
    }
}
