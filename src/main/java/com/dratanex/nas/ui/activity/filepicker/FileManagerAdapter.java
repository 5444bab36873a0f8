/*
 * Backs the file picker list: holds the entries of the current folder, draws each as a row with a
 * type icon, name, time, size and alias, and tracks which rows are picked. The selection is a list
 * of positions into the entry list. Row taps fill it through selectItem, selectAllItem fills it at
 * once, and getSelectList reads it back as entities. changeMode toggles the isSelecting flag and
 * reports to a ChangeModeListener. The pick type decides which rows show a select marker, and the
 * pick source decides whether images load from a local path or a remote thumbnail URL.
 */
package com.dratanex.nas.ui.activity.filepicker;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratanex.base.utils.ContextUtils;
import com.dratanex.nas.GlideApp;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyRecyclerViewAdapter;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.utils.DateFormatUtil;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.Formatter;
import com.dratanex.nas.utils.ImageUtils;
import com.dratanex.nas.widget.BGASwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class FileManagerAdapter extends MyRecyclerViewAdapter<HybridFileEntity, MyRecyclerViewAdapter.ViewHolder> {

    /**
     * View type codes; selectAllItem adds only rows whose view type equals TYPE_L_ITEM or
     * TYPE_G_ITEM.
     */
    public static final int TYPE_L_ITEM = 0;
    public static final int TYPE_G_ITEM = 2;
    public static final int TYPE_G_HEADER = 1048574;
    /**
     * Type set on the placeholder entity appended by initData.
     */
    public static final int TYPE_EMPTY_L_LAST_ITEM = 1048575;
    private Context context;
    PickType pickType;
    PickSource pickSource;
    /**
     * True while the picker is in selection mode; changeMode toggles it, and setSelectingStatus
     * and setSelecting set it directly.
     */
    private boolean isSelecting = false;
    ChangeModeListener changeModeListener;
    /**
     * Callbacks to the host: onChange after changeMode flips the mode, itemClickCallback after
     * selectAllItem fills the selection.
     */
    public interface  ChangeModeListener{
        void onChange();
        void itemClickCallback();
    }
    /**
     * Positions into list of the picked rows, in the order they were picked; cleared when page 1
     * is loaded or selection mode is left.
     */
    List<Integer> selectPositions = new ArrayList<>();

    public FileManagerAdapter(Context context, PickSource pickSource, PickType pickType) {
        super(context);
        this.context = context;
        this.pickSource = pickSource;
        this.pickType = pickType;
    }
    public List<HybridFileEntity> getList() {
        return list;
    }
    /**
     * Entries shown by the adapter; setList stores the caller's own list rather than a copy, so
     * later changes to it show up on the next refresh.
     */
    private List<HybridFileEntity> list = new ArrayList<>();

    /**
     * When non-empty, remote thumbnails are requested through the encrypted URL builder instead of
     * the plain one.
     */
    String encrption;

    /**
     * Loading page 1 drops the old selection, since its positions refer to the previous list;
     * nothing is redrawn here, so the caller must notify the adapter.
     */
    public void setList(RecyclerView recyclerView, List<HybridFileEntity> list, int page) {
        if (page==1) {
            selectPositions.clear();
        }
        this.list = list;
    }

    private void initData() {
        HybridFileEntity fileEntity = new HybridFileEntity();
        fileEntity.setType(TYPE_EMPTY_L_LAST_ITEM);
        list.add(fileEntity);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same file_item row.
        return  new ItemViewHolder( parent, R.layout.file_item);
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewAdapter.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            HybridFileEntity entity = list.get(position);
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            // The entity is stored as the row's tag so click handlers can read it back from the
            // view.
            holder1.itemView.setTag(list.get(position));
            holder1.bgaSwipeItemLayout.setSwipeAble(false);
            holder1.fileName.setText(list.get(position).getFileName());
            holder1.fileTime.setText(DateFormatUtil.formatDateLocalMin(entity.getM_time()));

            // Folders show no size.
            holder1.fileSize.setText(entity.isDirectory() ? ""
                    : Formatter.formatFileSize(getContext(), entity.getSize()));

            // file type codes as reported by the entity
            switch (entity.getFileType()) {
                case 13:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_text).centerCrop().into(holder1.fileIcon);
                    break;
                case 12:
                    GlideApp.with(getContext()).load(R.mipmap.icon_doc).centerCrop().into(holder1.fileIcon);
                    break;
                case 11:
                    GlideApp.with(getContext()).load(R.mipmap.icon_xls).centerCrop().into(holder1.fileIcon);
                    break;
                case 10:
                    GlideApp.with(getContext()).load(R.mipmap.icon_ppt).centerCrop().into(holder1.fileIcon);
                    break;
                case 9:
                    GlideApp.with(getContext()).load(R.mipmap.icon_pdf).centerCrop().into(holder1.fileIcon);
                    break;
                case 8:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_apk).centerCrop().error(R.mipmap.icon_file_apk)
                            .into(holder1.fileIcon);
                    break;
                case 19:
                    GlideApp.with(getContext()).load(R.mipmap.folder).centerCrop().into(holder1.fileIcon);
                    break;
                case 1:
                    // A local video shows a fixed icon; a remote video gets a server thumbnail and
                    // falls back to the video icon if that fails to load.
                    if (pickSource==PickSource.PICK_LOCAL){
                        GlideApp.with(getContext()).load(R.mipmap.icon_file_video).centerCrop().into(holder1.fileIcon);
                    }else{
                        if (!TextUtils.isEmpty(encrption)){
                            GlideApp.with(getContext()).load(ImageUtils.getImageUrlSmallGlideUrlEncrption(entity)).centerCrop().error(R.mipmap.icon_file_video)
                                    .into(holder1.fileIcon);
                        }else {
                            GlideApp.with(getContext()).load(ImageUtils.getImageUrlSmallGlideUrl(entity)).centerCrop().error(R.mipmap.icon_file_video)
                                    .into(holder1.fileIcon);
                        }
                    }break;
                case 2:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_music).centerCrop().into(holder1.fileIcon);
                    break;
                case 0:
                    // Local images load straight from the entity's file path; remote ones use a
                    // thumbnail URL, with the image icon on error.
                    if (pickSource==PickSource.PICK_LOCAL){
                        GlideApp.with(getContext()).load(entity.getF_name()).centerCrop().into(holder1.fileIcon);
                    }else{
                        if (!TextUtils.isEmpty(encrption)){
                            GlideApp.with(getContext()).load(ImageUtils.getImageUrlSmallGlideUrlEncrption(entity)).centerCrop().error(R.mipmap.icon_file_image)
                                    .into(holder1.fileIcon);
                        }else {
                            GlideApp.with(getContext()).load(ImageUtils.getImageUrlSmallGlideUrl(entity)).centerCrop().error(R.mipmap.icon_file_image)
                                    .into(holder1.fileIcon);
                        }
                    }
                    break;
                // Handled the same way as case 0.
                case 16:
                    if (pickSource==PickSource.PICK_LOCAL){
                        GlideApp.with(getContext()).load(entity.getF_name()).centerCrop().into(holder1.fileIcon);
                    }else{
                        if (!TextUtils.isEmpty(encrption)){
                            GlideApp.with(getContext()).load(ImageUtils.getImageUrlSmallGlideUrlEncrption(entity)).centerCrop().error(R.mipmap.icon_file_image)
                                    .into(holder1.fileIcon);
                        }else {
                            GlideApp.with(getContext()).load(ImageUtils.getImageUrlSmallGlideUrl(entity)).centerCrop().error(R.mipmap.icon_file_image)
                                    .into(holder1.fileIcon);
                        }
                    }
                    break;
                case 4:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_compress).centerCrop().into(holder1.fileIcon);
                    break;
                case 18:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_bt).centerCrop().into(holder1.fileIcon);
                    break;
                // Any code not listed above gets the unknown-file icon.
                default:
                    GlideApp.with(getContext()).load(R.mipmap.icon_file_unknown).centerCrop().into(holder1.fileIcon);
                    break;

            }

            // Reset to visible first because a recycled holder may still carry GONE from an
            // earlier row.
            holder1.selectTag.setVisibility(View.VISIBLE);
            // With JUST_BT, folders get no select marker, so only files can be ticked.
            if (pickType==PickType.JUST_BT) {
                //只能选择bt文件
                if (entity.isDirectory()) {
                    holder1.selectTag.setVisibility(View.GONE);
                } else {
                    holder1.selectTag.setVisibility(View.VISIBLE);
                }
            }
            // The reverse rule: only folders keep the marker.
            if (pickType==PickType.ALL_FILE_JUST_FOLDER_CAN_SELECT) {
                //只能选择文件夹
                if (!entity.isDirectory()) {
                    holder1.selectTag.setVisibility(View.GONE);
                } else {
                    holder1.selectTag.setVisibility(View.VISIBLE);
                }
            }

            // Picked state is read from selectPositions on every bind, so it survives scrolling
            // and rebinding.
            if (selectPositions.contains(position)) {
                holder1.selectTag.setImageResource(R.mipmap.file_selected);
            } else {
                holder1.selectTag.setImageResource(R.mipmap.file_unselet);
            }

            // The alias line shows only when FileUtils finds an alias for the entity's name.
            String aliasName = FileUtils.getAliasName(entity.getF_name());
            if (!TextUtils.isEmpty(aliasName)) {
                holder1.fileAlis.setVisibility(View.VISIBLE);
                holder1.fileAlis.setText(ContextUtils.getString(R.string.app_alias_common,aliasName));
            } else {
                holder1.fileAlis.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Entering selection mode only sets the flag; leaving it also clears every pick. Both paths
     * redraw all rows and then tell the listener, if one is set.
     */
    public void changeMode(){
        if (!isSelecting){
            isSelecting = true;
            notifyDataSetChanged();
        }else{
            this.selectPositions.clear();
            isSelecting = false;
            notifyDataSetChanged();
        }
        if (getChangeModeListener()!=null) {
            getChangeModeListener().onChange();
        }
    }
   /**
    * Unlike changeMode, this neither redraws rows nor calls the listener.
    */
   public void setSelectingStatus(){
       isSelecting = true;
   }
    /**
     * Rebuilds the selection from scratch, so calling it twice gives no duplicates. Example: with
     * four rows whose view types are 0, 2, 1048575, 0, positions 0, 1 and 3 are picked.
     */
    public void selectAllItem() {
        selectPositions.clear();
        for (int i = 0; i < list.size(); i++) {
            if (getItemViewType(i)==TYPE_L_ITEM||getItemViewType(i)== TYPE_G_ITEM) {
                Integer integer = new Integer(i);
                selectPositions.add(integer);
            }
        }
        if (getChangeModeListener()!=null) {
            getChangeModeListener().itemClickCallback();
        }
        notifyDataSetChanged();

    }

    /**
     * Keeps selection mode on and does not call the listener.
     */
    public void cancelAllItem() {
        this.selectPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Toggles one row's pick and updates the marker in the given row view directly, without
     * rebinding. The position is boxed so that List.remove removes that value rather than the
     * element at that index; e.g. with picks [5, 2], tapping row 5 leaves [2].
     */
    public void selectItem(View view, int position) {
        ImageButton selectTag = view.findViewById(R.id.select_tag);
        Integer integer = new Integer(position);
        if (selectPositions.contains(integer)) {
            selectTag.setImageResource(R.mipmap.file_unselet);
            selectPositions.remove(integer);
        } else {
            selectTag.setImageResource(R.mipmap.file_selected);
            selectPositions.add(integer);
        }
        Log.i("YQBFF", "地址：" + list.get(position).getF_name());

    }

    /**
     * Returns the adapter's live list, so changes the caller makes to it change the selection.
     */
    public List<Integer> getSelectPositions() {
        return selectPositions;

    }
    /**
     * Entities come out in pick order, not list order: picks [3, 1] yield entity 3 and then entity
     * 1.
     */
    public List<HybridFileEntity> getSelectList(){
        List<HybridFileEntity> selectList = new ArrayList<>();
        for (int i = 0; i < selectPositions.size(); i++) {
            selectList.add(list.get(selectPositions.get(i)));
        }
        return selectList;
    }

    /**
     * 是否选择了文件夹
     */
    public boolean selectItemHasFolder(){
        // Returns false when nothing is picked and true on the first picked folder found.
        List<HybridFileEntity> selectList = getSelectList();
        if (selectList==null||selectList.size()==0){
            return false;
        }
        for (HybridFileEntity fileEntity : selectList) {
            if (fileEntity.isDirectory()){
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the selection list itself, without redrawing rows.
     */
    public void setSelectPositions(List<Integer> selectPositions) {
        this.selectPositions = selectPositions;
    }

    /**
     * The generated binding class assigns these fields directly, so they must not be private.
     */
    final class ItemViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.file_icon)
        ImageView fileIcon;
        @BindView(R.id.file_alis)
        TextView fileAlis;
        @BindView(R.id.swipeItemLayout)
        BGASwipeItemLayout bgaSwipeItemLayout;
        @BindView(R.id.select_tag)
        ImageButton selectTag;
        @BindView(R.id.file_name)
        TextView fileName;
        @BindView(R.id.file_time)
        TextView fileTime;
        @BindView(R.id.file_size)
        TextView fileSize;

        ItemViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }
    }

    public boolean isSelecting() {
        return isSelecting;
    }

    public void setSelecting(boolean selecting) {
        isSelecting = selecting;
    }

    public ChangeModeListener getChangeModeListener() {
        return changeModeListener;
    }

    public void setChangeModeListener(ChangeModeListener changeModeListener) {
        this.changeModeListener = changeModeListener;
    }
}
