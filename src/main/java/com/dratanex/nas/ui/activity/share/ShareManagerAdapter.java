/*
 * Shows HybridFileEntity items in a RecyclerView, either as text rows with type icons or, in grid
 * mode, as thumbnail tiles for images, videos and GIFs, with rows for other types. setList swaps
 * the data and reattaches a Glide scroll preloader over it. getItemViewType picks a layout,
 * onCreateViewHolder inflates it and onBindViewHolder fills it. A selection mode, switched by the
 * changeMode family, keeps the chosen positions in selectPositions and reports changes through
 * ChangeModeListener. getSelectList maps those positions back to entities.
 */
package com.dratanex.nas.ui.activity.share;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.nas.GlideApp;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyRecyclerViewAdapter;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.preloader.RecyclerPreloadModelProvider;
import com.dratanex.nas.preloader.RecyclerPreloadSizeProvider;
import com.dratanex.nas.utils.DateFormatUtil;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.ImageUtils;
import com.dratanex.nas.widget.BGASwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class ShareManagerAdapter extends MyRecyclerViewAdapter<String, MyRecyclerViewAdapter.ViewHolder> {
    /**
     * View type codes. Linear mode uses only TYPE_L_ITEM, and grid mode uses the two _BACKUP
     * codes.
     */
    public static final int TYPE_L_ITEM = 0;
    public static final int TYPE_G_ITEM = 2;
    public static final int TYPE_G_ITEM_BACKUP = 3;
    public static final int TYPE_L_ITEM_BACKUP = 4;


    /**
     * selectItem and selectAllItem call this listener without a null check, so it must be set
     * before either runs; the other mode switches skip it when it is null.
     */
    ChangeModeListener changeModeListener;

    /**
     * Swipe layouts currently open; both close methods close each one and then empty the list.
     */
    private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>();
    /**
     * Whether selection marks are shown; onBindViewHolder reads it for every row and tile.
     */
    private boolean isSelecting = false;
    /**
     * Holds adapter positions, not entities, so the entries point into whatever list is current.
     * setList clears them only when its mode is 1.
     */
    List<Integer> selectPositions = new ArrayList<>();

    //数据源
    private List<HybridFileEntity> list = new ArrayList<>();

    //上下文
    private Context context;
    /**
     * When true, every item becomes a TYPE_L_ITEM row whatever its file type. The value is also
     * handed to the preload size provider.
     */
    private boolean useLinearLayout;
    RecyclerPreloadModelProvider recyclerPreloadModelProvider;
    RecyclerPreloadSizeProvider recyclerPreloadSizeProvider;
    /**
     * Kept so setList can detach the previous preloader before attaching a new one; otherwise each
     * call would stack another scroll listener.
     */
    private RecyclerViewPreloader<HybridFileEntity> preloader;
    private int fileMode;
    /**
     * Set through setMode. The value 3 switches the time line in list rows to share or disk
     * details.
     */
    private int mode;
    /**
     * Current folder path; "/" together with mode 3 makes rows show the disk name.
     */
    private String path;
    /**
     * 构造函数
     *
     * @param context
     */
    public ShareManagerAdapter(Context context, boolean useLinearLayout, int fileMode) {
        super(context);
        this.context = context;
        this.useLinearLayout = useLinearLayout;
        this.fileMode = fileMode;
    }

    public List<HybridFileEntity> getList() {
        return list;
    }

    /**
     * Holds the caller's list object itself and does not call notifyDataSetChanged, so the caller
     * must refresh the views after this returns.
     */
    public void setList(RecyclerView recyclerView, List<HybridFileEntity> list ,int mode) {
        if (mode == 1) {
            selectPositions.clear();

        }
        // Keeps exactly one preloader listening, tied to the current list.
        if (preloader != null) {
            recyclerView.removeOnScrollListener(preloader);
            preloader = null;
        }

        this.list = list;
        recyclerPreloadSizeProvider = new RecyclerPreloadSizeProvider(useLinearLayout);
        // The model provider is built over this particular list, so both providers are rebuilt on
        // every swap.
        recyclerPreloadModelProvider = new RecyclerPreloadModelProvider(context,list);
        // Glide preloads images for up to 30 items beyond the visible ones, in the direction of
        // scrolling.
        preloader = new RecyclerViewPreloader<>(GlideApp.with(getContext()), recyclerPreloadModelProvider, recyclerPreloadSizeProvider, 30);
        recyclerView.addOnScrollListener(preloader);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (useLinearLayout) {
            return TYPE_L_ITEM;
        }

        // In grid mode, images, videos and GIFs become thumbnail tiles, while anything else, such
        // as a folder or a PDF, gets a row.
        HybridFileEntity dratanexFile = list.get(position);
        if (dratanexFile.getFileType() != FileUtils.TYPE_VIDEO&&dratanexFile.getFileType() != FileUtils.TYPE_IMAGE&&dratanexFile.getFileType() != FileUtils.TYPE_GIF) {
            return TYPE_L_ITEM_BACKUP;
        } else {
            return TYPE_G_ITEM_BACKUP;
        }

    }

    @Override
    public com.dratanex.nas.common.MyRecyclerViewAdapter<String, ViewHolder>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_L_ITEM inflates file_item, TYPE_G_ITEM_BACKUP a grid tile and TYPE_L_ITEM_BACKUP
        // file_item_customize. Any other code gets a base holder, which onBindViewHolder leaves
        // empty because it is neither subclass.
        if (viewType == TYPE_L_ITEM) {
            return new ItemViewHolder(parent, R.layout.file_item);
        }
        if (viewType == TYPE_G_ITEM_BACKUP) {
            return new GridViewHolder(parent, R.layout.rv_item_grid1);
        }

        if (viewType == TYPE_L_ITEM_BACKUP) {
            return new ItemViewHolder(parent, R.layout.file_item_customize);
        }
        return new MyRecyclerViewAdapter.ViewHolder(parent,R.layout.file_item);

    }


    @Override
    public void onBindViewHolder(com.dratanex.nas.common.MyRecyclerViewAdapter.ViewHolder holder, int position) {
        HybridFileEntity item =  list.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // The entity is stored as the row's tag so click handling can read it back from the
            // view.
            viewHolder.itemView.setTag(list.get(position));
            viewHolder.fileName.setText(list.get(position).getFileName());

            // Mode 3 at the root with a uuid shows disk name, modified time and a count, for
            // example disk "A" with total 5 gives "A  <time>  已完成5个"; with a total of 0 the count
            // is left out. Mode 3 elsewhere shows up_time, and other modes show m_time.
            if (mode == 3) {
                if (!TextUtils.isEmpty(path)&&path.equals("/")&&!TextUtils.isEmpty(item.getUuid())) {
                    StringBuilder diskStr = new StringBuilder();
                    String diskName = DratanexServerDataManager.getInstance().getDiskName().get(item.getUuid());
                    // An unknown uuid yields an empty name, so the line then starts with the two
                    // spaces.
                    diskName = TextUtils.isEmpty(diskName) ? "" : DratanexServerDataManager.getInstance().getDiskName().get(item.getUuid());
                    diskStr.append(diskName).append("  ");

                    diskStr.append(DateFormatUtil.formatDateLocalMin(item.getM_time()));
                    long total = item.getTotalSize();
                    if (total > 0) {
                        diskStr.append("  已完成" + item.getTotalSize() + "个");
                    }

                    viewHolder.fileTime.setText(diskStr.toString());
                } else {

                    viewHolder.fileTime.setText(DateFormatUtil.formatDateLocalMin(item.getUp_time()));
                }
            } else {

                viewHolder.fileTime.setText(DateFormatUtil.formatDateLocalMin(item.getM_time()));
            }


            // Folders show no size; files use Formatter.formatFileSize, which renders bytes in the
            // context's units, e.g. 2048 as about 2 kB.
            viewHolder.fileSize.setText(item.isDirectory() ? "" : Formatter.formatFileSize(getContext(), item.getSize()));

            // Images, videos and GIFs load a small thumbnail from the entity's URL, with the type
            // icon as placeholder and error image. Every other type loads a fixed drawable, and
            // unknown types get icon_file_unknown.
            switch (item.getFileType()) {
                case FileUtils.TYPE_IMAGE:
                    GlideApp.with(getContext()).load(ImageUtils.getImageUrlSmallGlideUrl(item)).centerCrop().placeholder(R.mipmap.icon_file_image).error(R.mipmap.icon_file_image).into(viewHolder.fileIcon);

                    break;
                case FileUtils.TYPE_VIDEO:
                    GlideApp.with(getContext()).load(ImageUtils.getImageUrlSmallGlideUrl(item)).centerCrop().placeholder(R.mipmap.icon_file_video).error(R.mipmap.icon_file_video).into(viewHolder.fileIcon);

                    break;
                case FileUtils.TYPE_AUDIO:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_music).centerCrop().into(viewHolder.fileIcon);

                    break;
                case FileUtils.TYPE_DIR:
                    GlideApp.with(getContext()).load(R.mipmap.folder).centerCrop().into(viewHolder.fileIcon);

                    break;
                case FileUtils.TYPE_BT:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_bt).centerCrop().into(viewHolder.fileIcon);

                    break;
                case FileUtils.TYPE_APK:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_apk).centerCrop().error(R.mipmap.icon_file_apk).into(viewHolder.fileIcon);

                    break;
                case FileUtils.TYPE_ARCHIVE:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_compress).centerCrop().into(viewHolder.fileIcon);

                    break;
                case FileUtils.TYPE_PDF:
                    GlideApp.with(getContext()).load(R.mipmap.icon_pdf).centerCrop().into(viewHolder.fileIcon);

                    break;
                case FileUtils.TYPE_DOC:
                    GlideApp.with(getContext()).load(R.mipmap.icon_doc).centerCrop().into(viewHolder.fileIcon);

                    break;
                case FileUtils.TYPE_XLS:
                    GlideApp.with(getContext()).load(R.mipmap.icon_xls).centerCrop().into(viewHolder.fileIcon);

                    break;
                case FileUtils.TYPE_PPT:
                    GlideApp.with(getContext()).load(R.mipmap.icon_ppt).centerCrop().into(viewHolder.fileIcon);

                    break;
                case FileUtils.TYPE_TEXT:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_text).centerCrop().into(viewHolder.fileIcon);

                    break;
                case FileUtils.TYPE_GIF:
                    GlideApp.with(getContext()).load(ImageUtils.getImageUrlSmallGlideUrl(item)).centerCrop().placeholder(R.mipmap.icon_file_image_big).error(R.mipmap.icon_file_image_big).into(viewHolder.fileIcon);
                    break;
                default:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_unknown).centerCrop().into(viewHolder.fileIcon);
                    break;
            }

            // Leaving selection mode resets and hides the mark; in selection mode only its
            // visibility changes here.
            if (isSelecting) {
                viewHolder.selectTag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectTag.setImageResource(R.mipmap.file_unselet);
                viewHolder.selectTag.setVisibility(View.GONE);
            }
            // Recycled holders may still show another position's mark, so the image is always
            // reset from selectPositions.
            if (selectPositions.contains(position)) {
                viewHolder.selectTag.setImageResource(R.mipmap.file_selected);

            } else {
                viewHolder.selectTag.setImageResource(R.mipmap.file_unselet);

            }
        }

        // Tiles exist only for images, videos and GIFs, so the else branch covers videos and GIFs
        // and shows the play icon.
        if (holder instanceof GridViewHolder) {
            GridViewHolder vh = (GridViewHolder) holder;
            vh.itemView.setTag(list.get(position));
            if (item.getFileType() == FileUtils.TYPE_IMAGE) {
                vh.playerIcon.setVisibility(View.GONE);
                GlideApp.with(getContext()).load(ImageUtils.getImageUrlSmallGlideUrl(item)).centerCrop().placeholder(R.mipmap.icon_file_image_big).error(R.mipmap.icon_file_image_big).into(vh.imageView);
            } else {
                GlideApp.with(getContext()).load(ImageUtils.getImageUrlSmallGlideUrl(item)).centerCrop().placeholder(R.mipmap.icon_file_video_big).error(R.mipmap.icon_file_video_big).into(vh.imageView);
                vh.playerIcon.setVisibility(View.VISIBLE);
            }

            // A GIF passed through the video branch above, so here the play icon is hidden again
            // and the load is replaced by one with image placeholders.
            if (item.getFileType() == FileUtils.TYPE_GIF) {
                vh.playerIcon.setVisibility(View.GONE);
                GlideApp.with(getContext()).load(ImageUtils.getImageUrlSmallGlideUrl(item)).centerCrop().placeholder(R.mipmap.icon_file_image_big).error(R.mipmap.icon_file_image_big).into(vh.imageView);
            }

            if (isSelecting) {
                vh.selectTag.setVisibility(View.VISIBLE);
            } else {
                vh.selectTag.setImageResource(R.mipmap.file_unselet);
                vh.selectTag.setVisibility(View.GONE);
            }
            if (selectPositions.contains(position)) {
                vh.selectTag.setImageResource(R.mipmap.file_selected);
            } else {
                vh.selectTag.setImageResource(R.mipmap.file_unselet);
            }
        }
    }




    /**
     * 收起已经打开的BGASwipeItemLayout
     */
    public void closeOpenedSwipeItemLayoutWithAnim() {
        // Animated variant; closeOpenedSwipeItemLayout below closes instantly. Both empty the list
        // afterwards.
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
     * Toggles selection mode, and leaving it discards every selected position.
     * notifyDataSetChanged rebinds every holder so the marks appear or vanish. The listener hears
     * of the change after the state is set.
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

        if (getChangeModeListener() != null)
            getChangeModeListener().onChange();

    }
    /**
     * Same toggle without any rebind, so the caller must refresh the visible rows itself.
     */
    public void changeModeWithNoChanged() {
        if (!isSelecting) {
            isSelecting = true;
        } else {
            selectPositions.clear();
            isSelecting = false;
        }

        if (getChangeModeListener() != null)
            getChangeModeListener().onChange();

    }

    /**
     * Entering selection mode also marks the pressed item: pressing position 4 gives
     * selectPositions [4]. Because that is not empty, selectItem does not immediately exit again.
     */
    public void changeMode(View item, int position) {
        if (!isSelecting) {
            isSelecting = true;
            selectItem(item, position);
            notifyDataSetChanged();
        } else {
            selectPositions.clear();
            isSelecting = false;
            notifyDataSetChanged();
        }

        if (getChangeModeListener() != null)
            getChangeModeListener().onChange();

    }

    public void selectAllItem() {
        selectPositions.clear();
        for (int i = 0; i < list.size(); i++) {
            // This test holds for every code getItemViewType returns, so all indexes are selected:
            // three items give [0, 1, 2].
            if (getItemViewType(i) == TYPE_L_ITEM || getItemViewType(i) == TYPE_G_ITEM || getItemViewType(i) == TYPE_G_ITEM_BACKUP || getItemViewType(i) == TYPE_L_ITEM_BACKUP) {

                Integer integer = new Integer(i);
                selectPositions.add(integer);
            }

        }
        getChangeModeListener().itemClickCallback();

        notifyDataSetChanged();
    }

    /**
     * Resets state only; there is no rebind and no listener call.
     */
    public void exitSelectMode() {
        isSelecting = false;
        selectPositions.clear();
    }

    /**
     * Toggles one position and updates the mark on the given view directly, without a rebind.
     */
    public void selectItem(View item, int position) {
        ImageView selectTag = (ImageView) item.findViewById(R.id.select_tag);
        // Boxing matters here: remove(Object) drops the value 4, whereas remove(int) would drop
        // whatever sits at index 4.
        Integer integer = new Integer(position);
        if (selectPositions.contains(integer)) {
            selectTag.setImageResource(R.mipmap.file_unselet);
            selectPositions.remove(integer);
        } else {
            selectTag.setImageResource(R.mipmap.file_selected);
            selectPositions.add(integer);
        }
        getChangeModeListener().itemClickCallback();

        //当不选择任何文件时，退出选择模式
        if (selectPositions != null && selectPositions.size() <= 0)
            changeMode();
    }

    /**
     * Acts only while selecting: it clears the selection, rebinds and notifies, and otherwise does
     * nothing.
     */
    public void changeIfSelecting() {
        if (isSelecting) {
            selectPositions.clear();
            isSelecting = false;
            notifyDataSetChanged();

            if (getChangeModeListener() != null)
                getChangeModeListener().onChange();
        }

    }

    /**
     * Like changeIfSelecting but without a rebind; the caller must refresh the views.
     */
    public void changeIfSelectingNotChange() {
        if (isSelecting) {
            selectPositions.clear();
            isSelecting = false;

            if (getChangeModeListener() != null)
                getChangeModeListener().onChange();
        }

    }

    /**
     * Returns the live list, so changes made by the caller alter the adapter's selection.
     */
    public List<Integer> getSelectPositions() {
        return selectPositions;
    }

    /**
     * Entities come back in the order their positions were added. Every stored position must still
     * be a valid index in the current list, or list.get throws.
     */
    public List<HybridFileEntity> getSelectList() {
        List<HybridFileEntity> files = new ArrayList<>();
        for (int i = 0; i < selectPositions.size(); i++) {
            HybridFileEntity dratanexFile = list.get(selectPositions.get(i));
            files.add(dratanexFile);

        }
        return files;
    }

    /**
     * An empty selection gives false. Otherwise the result is true as soon as one selected entity
     * is a directory.
     */
    public boolean selectItemHasFolder() {
        List<HybridFileEntity> files = getSelectList();
        if (files == null || files.size() == 0)
            return false;
        for (HybridFileEntity file : files) {
            if (file.isDirectory())
                return true;
        }
        return false;
    }

    /**
     * Replaces the list reference without rebinding.
     */
    public void setSelectPositions(List<Integer> selectPositions) {
        this.selectPositions = selectPositions;
    }

    public boolean isSelecting() {
        return isSelecting;
    }

    /**
     * Changes the flag only; the marks update at the next bind, and the listener is not called.
     */
    public void setSelecting(boolean selecting) {
        isSelecting = selecting;
    }

    public ChangeModeListener getChangeModeListener() {
        return changeModeListener;
    }

    public void setChangeModeListener(ChangeModeListener changeModeListener) {
        this.changeModeListener = changeModeListener;
    }

    /**
     * Its fields are filled by ShareManagerAdapter$ItemViewHolder_ViewBinding from the layout ids
     * in the annotations.
     */
    final class ItemViewHolder extends MyRecyclerViewAdapter.ViewHolder {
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
     * Its fields are filled by ShareManagerAdapter$GridViewHolder_ViewBinding.
     */
    public class GridViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.pic)
        ImageView imageView;
        @BindView(R.id.select_tag)
        ImageView selectTag;
        @BindView(R.id.player_icon)
        ImageView playerIcon;


        public GridViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }
    }


    /**
     * onChange follows each switch into or out of selection mode; itemClickCallback follows a
     * change to the selected set.
     */
    public interface ChangeModeListener {
        void onChange();

        void itemClickCallback();
    }

    public boolean isUseLinearLayout() {
        return useLinearLayout;
    }

    /**
     * Keeps the preload size provider in step. View types change only once the RecyclerView
     * rebinds its items.
     */
    public void setUseLinearLayout(boolean useLinearLayout) {
        this.useLinearLayout = useLinearLayout;
        if (recyclerPreloadSizeProvider != null) {
            recyclerPreloadSizeProvider.setUseLinearLayout(useLinearLayout);
        }

    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
