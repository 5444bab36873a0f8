/*
 * Binds three kinds of rows into one list: a plain file row, a date header, and a grid cell
 * showing a photo or video thumbnail. All rows share one selection, `selectedFileList`, in which
 * two files count as the same when both `f_name` and `uuid` match. Each click, long press or bulk
 * action changes that list, then calls `notifyDataSetChanged` so every visible row rebinds its
 * tick icon, and then passes the new count to `changeModeStatus`. `setCompareListData` supplies
 * the full file list and the files grouped by date. Select-all and group checks read only those
 * copies, not the rows on screen.
 */
package com.dratanex.nas.ui.activity.album.adapter

import android.annotation.SuppressLint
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
import com.dratanex.nas.databinding.ListitemSelectFileBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.baidu.adapter.BaseDiffCallback
import com.dratanex.nas.ui.activity.file_manager.util.NewFileUtil
import com.dratanex.nas.ui.base.adapter.SelectDayCategoryItem
import com.dratanex.nas.ui.base.adapter.SelectDayItem
import com.dratanex.nas.ui.base.adapter.SelectFileItem
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.dpToPx
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.ImageUtils

class DiskAlbumAdapter(
    val context: Context,
    val goNext: (HybridFileEntity) -> Unit,
    val changeModeStatus: (count: Int) -> Unit,
) :
    BaseMultiTypeListAdapter<BaseAdapterItem>(
        diffCallback = BaseDiffCallback(
            itemSame = { oldItem, newItem -> oldItem == newItem },
            contentSame = { oldItem, newItem ->
                return@BaseDiffCallback oldItem == newItem
            }
        )
    ) {
    // Passed unchanged to `FileUtils.setFileIcon` as its mode argument.
    private val fileMode: Int = 1
    // Shared by every row and bulk operation. It is public and mutable, so outside code that
    // changes it should then call `changeStatus` or rebind the rows.
    var selectedFileList: MutableList<HybridFileEntity> = ArrayList()

    override fun bindItem(
        binding: ViewDataBinding,
        model: BaseAdapterItem,
        position: Int
    ) {
        when (model) {
            is SelectFileItem -> {
                val itemBinding = binding as ListitemSelectFileBinding
                val item = model.data

                // Directories show an empty size text but keep the view visible, so the row layout
                // does not shift.
                val fileSize = if (item.isDirectory) {
                    ""
                } else {
                    Formatter.formatFileSize(context, item.size)
                }
                itemBinding.tvSize.text = fileSize
                itemBinding.tvSize.visibility = View.VISIBLE
                FileUtils.setFileIcon(context, fileMode, null, item, itemBinding.ivIcon)
                // The star icon shows only when `is_fav` is exactly 1. Any other value hides it.
                var tag = 0
                if (item.is_fav == 1) {
                    tag = 1
                }
                itemBinding.ivCollect.visibility = if (tag == 0) View.GONE else View.VISIBLE
                itemBinding.tvName.text = item.fileName
                itemBinding.tvTime.text = DateFormatUtil.formatDateLocalMin(
                    NewFileUtil.getFileSortShowTime(
                        item
                    )
                )

                val ivSelect = itemBinding.ivSelect
                updateSelectView(ivSelect, item)
                ivSelect.clickThrottle {
                    selectModeClick(ivSelect, item)
                }
                // Once anything is selected, a tap on the row toggles that file instead of opening
                // it. With nothing selected, only directories are passed to `goNext`, and a tap on
                // a plain file does nothing.
                itemBinding.clFile.clickThrottle {
                    if (hasSelect()) {
                        selectModeClick(itemBinding.ivSelect, item)
                    } else {
                        if (item.isDirectory) {
                            goNext(item)
                        }
                    }
                }
                // Returning true consumes the long press, so the normal click does not also fire
                // after it.
                itemBinding.clFile.setOnLongClickListener {
                    changeModeByLongClick(itemBinding.ivSelect, item)
                    return@setOnLongClickListener true
                }
            }

            is SelectDayCategoryItem -> {
                val itemBinding = binding as ListitemSelectDayCategoryBinding
                itemBinding.root.tag = position

                itemBinding.apply {
                    tvTime.text = model.time
                    // Date headers never show their own select control, and the click listener is
                    // left empty on purpose so a tap does nothing.
                    tvSelect.visibility = View.GONE

                    itemBinding.clItem.setOnClickListener {

                    }
                }
            }

            is SelectDayItem -> {
                val itemBinding = binding as ListitemSelectDayBinding
                itemBinding.root.tag = position

                // Only rows flagged as bottom data get 22dp of space below, which keeps the last
                // grid row clear of the screen edge.
                val margin = if (model.isBottomData)
                    22f.dpToPx(context)
                else
                    0

                val params = itemBinding.clItem.layoutParams as GridLayoutManager.LayoutParams
                // The side margins of each column always add up to 4.75dp, so all four cells get
                // the same width. For example, `index` 5 gives 5 % 4 = 1, the second column, with
                // 3.25dp on the left and 1.5dp on the right.
                when (model.index % 4) {
                    // 0 当前为第一列
                    0 -> {
                        params.setMargins(4f.dpToPx(context), 0, 0.75f.dpToPx(context), margin)
                    }
                    // 1 当前为第二列
                    1 -> {
                        params.setMargins(3.25f.dpToPx(context), 0, 1.5f.dpToPx(context), margin)
                    }
                    // 第三列
                    2 -> {
                        params.setMargins(2.5f.dpToPx(context), 0, 2.25f.dpToPx(context), margin)
                    }
                    // 第四列
                    3 -> {
                        params.setMargins(1.75f.dpToPx(context), 0, 3f.dpToPx(context), margin)
                    }
                }

                // Thumbnails load only for image, GIF and video types. Any other type leaves
                // `ivItem` and `ivVideo` as they were when the view was last bound.
                when (model.data.fileType) {
                    FileUtils.TYPE_IMAGE, FileUtils.TYPE_GIF -> {
                        itemBinding.ivVideo.visibility = View.GONE
                        Glide.with(context)
                            .load(ImageUtils.getImageUrlSmallGlideUrl(model.data))
                            .centerCrop()
                            .placeholder(R.mipmap.icon_file_image_big)
                            .error(R.mipmap.icon_file_image_big)
                            .into(itemBinding.ivItem)
                    }

                    FileUtils.TYPE_VIDEO -> {
                        itemBinding.ivVideo.visibility = View.VISIBLE
                        Glide.with(context)
                            .load(ImageUtils.getImageUrlSmallGlideUrl(model.data))
                            .centerCrop()
                            .placeholder(R.mipmap.icon_file_video_big)
                            .error(R.mipmap.icon_file_video_big)
                            .into(itemBinding.ivItem)
                    }
                }

                val ivSelect = itemBinding.ivSelect
                updateGridSelectView(ivSelect, model.data)
                ivSelect.clickThrottle {
                    selectGridModeClick(ivSelect, model.data)
                }

                // Unlike the list row, a tap on a grid cell always toggles its selection, whether
                // or not selection mode is active.
                itemBinding.clItem.clickThrottle {
                    selectGridModeClick(itemBinding.ivSelect, model.data)
                }
            }
        }
    }

    /**
     * 更新是否选中
     */
    private fun updateSelectView(ivSelect: ImageView, model: HybridFileEntity) {
        // With nothing selected, the list row shows the neutral icon instead of an unticked box.
        if (hasSelect()) {
            val tag = selectedFileList.any { it.f_name == model.f_name && it.uuid == model.uuid }
            if (!tag) {
                ivSelect.setImageResource(R.mipmap.file_unselet)
            } else {
                ivSelect.setImageResource(R.mipmap.file_selected)
            }
        } else {
            ivSelect.setImageResource(R.mipmap.item_select_normal)
        }
    }

    /**
     * 点击 切换item选中状态
     */
    private fun selectModeClick(ivSelect: ImageView, model: HybridFileEntity) {
        // `changeShowItem` sets the tapped icon at once. The full rebind then updates every other
        // row, such as the neutral icons that switch to tick boxes when the first file is
        // selected.
        changeShowItem(ivSelect, model)
        notifyDataSetChanged()
        changeModeStatus(selectedFileList.size)
    }

    /**
     * 若当前未处于多选模式 则长按切换多选模式
     */
    private fun changeModeByLongClick(ivSelect: ImageView, model: HybridFileEntity) {
        // Ignored while something is already selected, so a long press only ever starts selection
        // mode and never deselects a file.
        if (!hasSelect()) {
            changeShowItem(ivSelect, model)
            notifyDataSetChanged()
            changeModeStatus(selectedFileList.size)
        }
    }


    /**
     * 更新是否选中
     */
    private fun updateGridSelectView(ivSelect: ImageView, model: HybridFileEntity) {
        // Always shows a tick box, because grid cells have no neutral state.
        ivSelect.visibility = View.VISIBLE
        val tag = selectedFileList.any { it.f_name == model.f_name && it.uuid == model.uuid }
        if (!tag) {
            ivSelect.setImageResource(R.mipmap.file_unselet)
        } else {
            ivSelect.setImageResource(R.mipmap.file_selected)
        }
    }

    /**
     * 点击 切换item选中状态
     */
    private fun selectGridModeClick(ivSelect: ImageView, model: HybridFileEntity) {
        changeShowItem(ivSelect, model)
        notifyDataSetChanged()
        changeModeStatus(selectedFileList.size)
    }

    // Toggles membership by the `f_name` and `uuid` pair. Removal uses `removeIf`, so it drops
    // every matching entry, not just the first.
    private fun changeShowItem(ivSelect: ImageView, model: HybridFileEntity) {
        val tag = selectedFileList.any { it.f_name == model.f_name && it.uuid == model.uuid }
        if (tag) {
            selectedFileList.removeIf { it.f_name == model.f_name && it.uuid == model.uuid }
            ivSelect.setImageResource(R.mipmap.file_unselet)
        } else {
            selectedFileList.add(model)
            ivSelect.setImageResource(R.mipmap.file_selected)
        }
    }

    /**
     * 是否存在已选中的文件
     */
    private fun hasSelect(): Boolean {
        return selectedFileList.isNotEmpty()
    }


    // Adapter-owned copy of the full list of selectable files, filled only by
    // `setCompareListData`.
    private var mCompareList: MutableList<HybridFileEntity> = ArrayList()

    /**
     * 是否全选
     */
    fun allBeSelected(): Boolean {
        // The counts must match and every compared file must be selected, so two empty lists also
        // count as all selected.
        return mCompareList.size == selectedFileList.size &&
                mCompareList.all { item ->
                    selectedFileList.any { it.f_name == item.f_name && it.uuid == item.uuid }
                }
    }

    // Does nothing when no compare data has been set. Otherwise it flips between an empty
    // selection and a selection holding every compared file.
    fun changeAll() {
        if (mCompareList.isNullOrEmpty()) {
            return
        }
        if (allBeSelected()) {
            selectedFileList.clear()
        } else {
            // The list is cleared before `addAll`, so files that were already selected are not
            // added twice.
            selectedFileList.clear()
            selectedFileList.addAll(mCompareList)
        }

        notifyDataSetChanged()
        changeModeStatus(selectedFileList.size)
    }

    // Reports the current count again without changing the selection, for example after outside
    // code has edited `selectedFileList`.
    fun changeStatus() {
        changeModeStatus(selectedFileList.size)
    }

    fun changeIfSelecting() {
        // When the selection is already empty, it neither rebinds nor calls back.
        if (selectedFileList.isNotEmpty()) {
            selectedFileList.clear()
            notifyDataSetChanged()
            changeModeStatus(selectedFileList.size)
        }
    }

    // Files grouped under a date string key; `isThisGroupAllSelected` looks up groups here.
    private var mCategoryMapList = mutableMapOf<String, List<HybridFileEntity>>()
    fun setCompareListData(
        commonListData: List<HybridFileEntity>,
        categoryMapList: Map<String, List<HybridFileEntity>>
    ) {
        // The contents are copied into the adapter's own collections, so later changes to the
        // caller's lists do not affect select-all or group checks.
        mCompareList.clear()
        if (commonListData.isNotEmpty()) {
            mCompareList.addAll(commonListData)
        }

        mCategoryMapList.clear()
        if (categoryMapList.isNotEmpty()) {
            mCategoryMapList.putAll(categoryMapList)
        }
    }


    // The count is reported again after the new rows are submitted, because the selection is kept
    // across submissions.
    fun submitShowListData(dataList: List<BaseAdapterItem>) {
        submitShowList(dataList)
        changeModeStatus(selectedFileList.size)
    }

    /**
     * 该组数据是否都被选中了(部分选中算作不是都被选中)
     */
    fun isThisGroupAllSelected(categoryDate: String?): Boolean {
        // A null key, a missing key or an empty group all give false.
        if (categoryDate == null) return false
        val itemList = mCategoryMapList[categoryDate]
        return if (itemList.isNullOrEmpty()) {
            false
        } else {
            isThisGroupAllSelected(itemList)
        }
    }

    private fun isThisGroupAllSelected(itemList: List<HybridFileEntity>): Boolean {
        // Counts selected files by their `date` field, not by identity, and compares that count
        // with the group size. For example, a group of 3 with 2 of them selected gives 2 != 3,
        // which is false.
        val num = selectedFileList.count { it.date == itemList[0].date }
        return num == itemList.size
    }

    /**
     * 切换这个index 的选中状态
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateThisSelectStatus(pos: Int, selected: Boolean) {
        // A position outside the current rows, or a row that is not a grid cell, is ignored.
        if (mDataList.size > pos) {
            if (mDataList[pos] is SelectDayItem) {
                updateThisItemStatus(selected, (mDataList[pos] as SelectDayItem).data)
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun updateThisItemStatus(
        selected: Boolean,
        item: HybridFileEntity
    ) {
        // Removing first and then adding makes the call idempotent. Marking an already selected
        // file as selected still leaves exactly one entry for it.
        selectedFileList.removeIf { it.f_name == item.f_name && it.uuid == item.uuid }
        if (selected) {
            selectedFileList.add(item)
        }
        notifyDataSetChanged()
        changeModeStatus(selectedFileList.size)
    }

    fun isThisPosSelected(pos: Int): Boolean {
        val dataSize = mDataList.size
        if (dataSize > pos) {
            val data = mDataList[pos]
            if (data is SelectDayCategoryItem) {
                // A date header counts as selected when the first file in its `dataList` is
                // selected. The other files in the group are not checked.
                val it = data.dataList[0]
                return selectedFileList.any { it1 ->
                    it1.f_name == it.f_name && it1.uuid == it.uuid
                }
            } else if (data is SelectDayItem) {
                val it = data.data
                return selectedFileList.any { it1 ->
                    it1.f_name == it.f_name && it1.uuid == it.uuid
                }
            }
        }
        // Positions past the end of the rows, and row types other than these two, report not
        // selected.
        return false
    }


}
