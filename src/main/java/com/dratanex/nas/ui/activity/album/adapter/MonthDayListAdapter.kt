/*
 * Shows a day-grouped grid of images and videos, with a header row per day, and tracks which files
 * are selected. The caller first stores the flat file list and the per-day map with
 * setCompareListData, then supplies display rows through submitShowListData. bindItem draws each
 * header or tile and wires its clicks. Each selection change edits selectedFileList, usually
 * recomputes selectMode, refreshes every row and reports through changeModeStatus with the mode
 * bitmask.
 */
package com.dratanex.nas.ui.activity.album.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.dratanex.base.BaseAdapterItem
import com.dratanex.base.BaseMultiTypeListAdapter
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ListitemSelectDayBinding
import com.dratanex.nas.databinding.ListitemSelectDayCategoryBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.baidu.adapter.BaseDiffCallback
import com.dratanex.nas.ui.base.adapter.SelectDayCategoryItem
import com.dratanex.nas.ui.base.adapter.SelectDayItem
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.ImageUtils
import com.dratanex.nas.utils.dpToPx

/**
 * The diff callback uses plain equality for both its checks, so items that compare equal count as
 * the same item and as unchanged.
 */
class MonthDayListAdapter(val context: Context,
                          val changeModeStatus: (withData: Boolean, selectedCount: Int, mode: Int) -> Unit,
                          val openFile: (item: HybridFileEntity, list: List<HybridFileEntity>) -> Unit) :
    BaseMultiTypeListAdapter<BaseAdapterItem>(BaseDiffCallback({ oldItem: BaseAdapterItem, newItem: BaseAdapterItem ->
        oldItem == newItem
    }, { oldItem: BaseAdapterItem, newItem: BaseAdapterItem ->
        oldItem == newItem
    })) {

    // Most paths set this to whether selectedFileList is non-empty, but changeAll leaves it true
    // even after clearing the selection.
    var selectMode: Boolean = false

    private var hasEditPermission: Boolean = false

    private var yearFirstTop = 8f.dpToPx(context)
    private var yearLeft = 20f.dpToPx(context)
    // Extra bottom margin for tiles flagged isBottomData, which spaces a day's last row from the
    // next header.
    private var bottomDp = 22f.dpToPx(context)

    // Holds every file in display order; it is handed to openFile as the browsing list and is the
    // total used by select-all.
    private var mCompareList: MutableList<HybridFileEntity> = ArrayList()
    // LinkedHashMap keeps the day keys in insertion order; header selection looks groups up here
    // by date string.
    private val mCategoryMapList: MutableMap<String, List<HybridFileEntity>> = LinkedHashMap()
    // Single files are matched by f_name plus uuid, while group operations match on date.
    var selectedFileList: MutableList<HybridFileEntity> = ArrayList()

    override fun bindItem(binding: ViewDataBinding, model: BaseAdapterItem, position: Int) {
        if (model is SelectDayCategoryItem) {
            val mBinding = binding as ListitemSelectDayCategoryBinding
            mBinding.root.tag = position
            mBinding.tvTime.text = model.time
            // The label reads "cancel" only when every file of this day is already selected.
            mBinding.tvSelect.text = context.getString(if (isThisGroupAllSelected(model.dataList)) R.string.cancel_select else R.string.select)
            mBinding.tvSelect.setOnClickListener {
                // The action comes from the label's current text, so a tap on "select" selects the
                // group and any other label clears it.
                clickGroupList(mBinding.tvSelect.text == context.getString(R.string.select), model.dataList)
            }
            // The empty listener makes the header clickable, so taps on it do not reach views
            // behind it.
            mBinding.clItem.setOnClickListener { }
        } else if (model is SelectDayItem) {
            val mBinding = binding as ListitemSelectDayBinding
            mBinding.root.tag = position

            // 解决4个一行 item之间间距不一致的问题
            val bottomMargin = if (model.isBottomData) bottomDp else 0
            val itemParams = mBinding.clItem.layoutParams as GridLayoutManager.LayoutParams
            // Each column loses 4.75dp in total (0: 4+0.75, 1: 3.25+1.5, 2: 2.5+2.25, 3: 1.75+3),
            // so every inner gap is 4dp, e.g. 0.75+3.25 between columns 0 and 1.
            when (model.index % 4) {
                0 -> itemParams.setMargins(4f.dpToPx(context), 0, 0.75f.dpToPx(context), bottomMargin)
                1 -> itemParams.setMargins(3.25f.dpToPx(context), 0, 1.5f.dpToPx(context), bottomMargin)
                2 -> itemParams.setMargins(2.5f.dpToPx(context), 0, 2.25f.dpToPx(context), bottomMargin)
                3 -> itemParams.setMargins(1.75f.dpToPx(context), 0, 3f.dpToPx(context), bottomMargin)
            }

            val item: HybridFileEntity = model.data
            // Images and GIFs hide the video badge; videos show it. Both load a small thumbnail
            // with a matching placeholder.
            when (item.fileType) {
                FileUtils.TYPE_IMAGE,
                FileUtils.TYPE_GIF -> {
                    mBinding.ivVideo.visibility = View.GONE
                    Glide.with(context)
                        .load(ImageUtils.getImageUrlSmallGlideUrl(item))
                        .centerCrop()
                        .placeholder(R.mipmap.icon_file_image_big)
                        .error(R.mipmap.icon_file_image_big)
                        .into(mBinding.ivItem)
                }
                FileUtils.TYPE_VIDEO -> {
                    mBinding.ivVideo.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(ImageUtils.getImageUrlSmallGlideUrl(item))
                        .centerCrop()
                        .placeholder(R.mipmap.icon_file_video_big)
                        .error(R.mipmap.icon_file_video_big)
                        .into(mBinding.ivItem)
                }
            }

            val ivSelect = mBinding.ivSelect
            updateSelectView(ivSelect, item)
            ivSelect.clickThrottle {
                selectModeClick(ivSelect, item)
            }
            // In select mode a tile tap toggles the file; otherwise it opens the file together
            // with the full list.
            mBinding.clItem.clickThrottle {
                if (selectMode) {
                    selectModeClick(mBinding.ivSelect, item)
                } else {
                    openFile(item, mCompareList)
                }
            }
            // Returning true consumes the long press, so the normal click does not also fire.
            mBinding.clItem.setOnLongClickListener {
                changeModeByLongClick(mBinding.ivSelect, item)
                true
            }
        }
    }

    // Counts the selected files that share the first item's date and compares that count with the
    // group size. The list must be non-empty. Example: 5 files dated D with 5 selected on D gives
    // true.
    private fun isThisGroupAllSelected(itemList: List<HybridFileEntity>): Boolean {
        val selectedList = selectedFileList.filter { it.date == itemList[0].date }
        return selectedList.size == itemList.size
    }

    // All files of that date are removed first, so deselecting clears the group and selecting
    // re-adds it without duplicates.
    private fun clickGroupList(select: Boolean, itemList: List<HybridFileEntity>) {
        selectedFileList.removeAll { it.date == itemList[0].date }
        if (select) {
            selectedFileList.addAll(itemList)
        }
        selectMode = selectedFileList.isNotEmpty()
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size, mode)
    }

    // selectMode is forced true before the toggle and then recomputed, so removing the last
    // selected file leaves select mode.
    fun selectModeClick(ivSelect: ImageView, model: HybridFileEntity) {
        selectMode = true
        changeShowItem(ivSelect, model)
        selectMode = selectedFileList.isNotEmpty()
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size, mode)
    }

    // 长按切换选择模式
    fun changeModeByLongClick(ivSelect: ImageView, model: HybridFileEntity) {
        if (!selectMode) {
            selectMode = true
            changeShowItem(ivSelect, model)
            notifyDataSetChanged()
            changeModeStatus(selectMode, selectedFileList.size, mode)
        }
    }

    // Toggles membership by f_name and uuid and sets the icon at once; the full refresh that
    // callers trigger rebinds every row anyway.
    private fun changeShowItem(ivSelect: ImageView, model: HybridFileEntity) {
        val selected = selectedFileList.any { it.f_name == model.f_name && it.uuid == model.uuid }
        if (selected) {
            selectedFileList.removeIf { it.f_name == model.f_name && it.uuid == model.uuid }
            ivSelect.setImageResource(R.mipmap.file_unselet)
        } else {
            selectedFileList.add(model)
            ivSelect.setImageResource(R.mipmap.file_selected)
        }
    }

    //只控制选择视图显示
    private fun updateSelectView(ivSelect: ImageView, model: HybridFileEntity) {
        // Checkboxes stay hidden outside select mode.
        ivSelect.visibility = if (selectMode) View.VISIBLE else View.GONE
        if (selectMode) {
            val isSelect = selectedFileList.any { it.f_name == model.f_name && it.uuid == model.uuid }
            if (!isSelect) {
                ivSelect.setImageResource(R.mipmap.file_unselet)
            } else {
                ivSelect.setImageResource(R.mipmap.file_selected)
            }
        }
    }

    // Leaves select mode and drops the whole selection; it does nothing when not selecting.
    fun changeIfSelecting() {
        if (selectMode) {
            selectMode = false
            selectedFileList.clear()
            notifyDataSetChanged()
            changeModeStatus(selectMode, selectedFileList.size, mode)
        }
    }

    // Compares sizes only: 10 files with 10 selected gives true. This holds only while the
    // selection contains just files from mCompareList.
    fun allBeSelected(): Boolean {
        return mCompareList.size == selectedFileList.size
    }

    // Toggles between none and all. Even when everything is cleared, selectMode stays true, so
    // checkboxes remain visible with zero selected.
    fun changeAll() {
        if (allBeSelected()) {
            selectMode = true
            selectedFileList.clear()
        } else {
            selectMode = true
            selectedFileList.clear()
            selectedFileList.addAll(mCompareList)
        }
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size, mode)
    }

    // Elements are copied into lists owned by the adapter, so later edits to the caller's
    // collections do not change these lists.
    fun setCompareListData(commonListData: List<HybridFileEntity>,
                           categoryMapList: Map<String, List<HybridFileEntity>>) {
        mCompareList.clear()
        if (commonListData.isNotEmpty()) {
            mCompareList.addAll(commonListData)
        }
        mCategoryMapList.clear()
        if (categoryMapList.isNotEmpty()) {
            mCategoryMapList.putAll(categoryMapList)
        }
    }

    // Reports the current state after new rows arrive. The existing selection is kept, not pruned.
    fun submitShowListData(dataList: List<BaseAdapterItem>) {
        submitShowList(dataList)
        changeModeStatus(selectMode, selectedFileList.size, mode)
    }

    // Selects or clears a whole day by its date key; a null, unknown or empty group is ignored.
    fun clickHeaderSelect(select: Boolean, currentSelectedDate: String?) {
        val list = mCategoryMapList[currentSelectedDate]
        if (list.isNullOrEmpty()) return
        clickGroupList(select, list)
    }

    fun isThisGroupAllSelected(categoryDate: String?): Boolean {
        val list = mCategoryMapList[categoryDate]
        if (list.isNullOrEmpty()) return false
        return isThisGroupAllSelected(list)
    }

    // Positions past the end and header rows are ignored.
    fun updateThisSelectStatus(pos: Int, select: Boolean) {
        if (mDataList.size > pos) {
            if (mDataList[pos] is SelectDayItem) {
                val model = mDataList[pos] as SelectDayItem
                updateThisItemStatus(select, model.data)
            }
        }
    }

    private fun updateThisItemStatus(select: Boolean, item: HybridFileEntity) {
        selectedFileList.removeIf { it.f_name == item.f_name && it.uuid == item.uuid }
        if (select) {
            selectedFileList.add(item)
        }
        notifyDataSetChanged()
        selectMode = selectedFileList.isNotEmpty()
        changeModeStatus(selectMode, selectedFileList.size, mode)
    }

    // For a header position, only the first file of that day is checked.
    fun isThisPosSelected(pos: Int): Boolean {
        if (mDataList.size > pos) {
            if (mDataList[pos] is SelectDayCategoryItem) {
                val model = mDataList[pos] as SelectDayCategoryItem
                val item = model.dataList[0]
                return selectedFileList.any { it.f_name == item.f_name && it.uuid == item.uuid }
            } else if (mDataList[pos] is SelectDayItem) {
                val model = mDataList[pos] as SelectDayItem
                val item = model.data
                return selectedFileList.any { it.f_name == item.f_name && it.uuid == item.uuid }
            }
        }
        return false
    }

    // This flag becomes the permission bit in mode.
    fun setAlbumData(mOwner: Boolean) {
        hasEditPermission = mOwner;
    }

    // Bit flags of the actions available for the current selection
    val mode: Int
        get() {
            // permission is 1 only when edit rights were granted through setAlbumData.
            val permission = if (hasEditPermission) 1 else 0
            // Bit 11 is 0 only when every selected file has is_share 1 or 2; an empty selection
            // gives 1.
            val is_share: Int = if (selectedFileList.size > 0 && selectedFileList.size == selectedFileList.filter { it.is_share == 1 || it.is_share == 2 }.size) 0 else 1
            // Bit 10 is 0 only when every selected file is a favourite; an empty selection gives
            // 1.
            val is_fav: Int = if (selectedFileList.size > 0 && selectedFileList.size == selectedFileList.filter { it.is_fav == 1 }.size) 0 else 1
            // info is 1 for an empty selection or for a single file that is not a directory.
            val info = if (selectedFileList.size > 1) 0 else if (selectedFileList.filter { it.isDirectory }.size > 0) 0 else 1
            val share = if (selectedFileList.size > 1) 0 else permission
            val open = if (selectedFileList.size > 1) 0 else 1
            // The bits never overlap, so + acts as OR. Example: an owner with one plain file gets
            // every bit set, which is 4095. A non-owner with two favourite, unshared files gets
            // 2048+256+128=2432.
            return (is_share shl 11) +
                    (is_fav shl 10) +
                    (permission shl 9) +
                    (1 shl 8) +
                    (1 shl 7) +
                    (permission shl 6) +
                    (info shl 5) +
                    (permission shl 4) +
                    (share shl 3) +
                    (permission shl 2) +
                    (permission shl 1) +
                    (open shl 0)
        }
}
