/*
 * Binds a four-column grid that mixes date-group headers, single photo or video cells, and month
 * or year cover cards, and it tracks which files the user has picked. Selection lives in
 * selectMode and selectedFileList, and each action that changes it calls notifyDataSetChanged and
 * then reports through changeModeStatus with the selected count and the mode bitmask. mCompareList
 * is the flat list of all files and mCategoryMapList groups them by date key, and
 * setCompareListData must fill both before select-all, header selection or the allMode position
 * lookups can see any file. Single files are matched by f_name plus uuid, and groups are matched
 * by date.
 */
package com.dratanex.nas.ui.activity.album.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.dratanex.DratanexNasConstants
import com.dratanex.base.BaseAdapterItem
import com.dratanex.base.BaseMultiTypeListAdapter
import com.dratanex.business_app.appmodel.YearMonthEntity
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ListitemSelectDayBinding
import com.dratanex.nas.databinding.ListitemSelectDayCategoryBinding
import com.dratanex.nas.databinding.ListitemSelectMonthBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.baidu.adapter.BaseDiffCallback
import com.dratanex.nas.ui.base.adapter.SelectDayCategoryItem
import com.dratanex.nas.ui.base.adapter.SelectDayItem
import com.dratanex.nas.ui.base.adapter.SelectMonthItem
import com.dratanex.nas.ui.base.adapter.SelectYearItem
import com.dratanex.nas.utils.DayUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.dpToPx
import com.dratanex.nas.utils.ImageUtils

/**
 * 相册详情适配器
 */
class AlbumDetailsAdapter(
    val context: Context,
    val changeModeStatus: (Boolean, Int, Int, Boolean) -> Unit,
    val openFile: (HybridFileEntity, MutableList<HybridFileEntity>) -> Unit,
    val clickYearToMonth: (Long) -> Unit,
    val clickYearMonth: (String, String?) -> Unit
) :
    BaseMultiTypeListAdapter<BaseAdapterItem>(
        BaseDiffCallback({ oldItem, newItem -> oldItem == newItem },
            { oldItem, newItem -> oldItem == newItem }
        )
    ) {
    // When true, cells show their check icon. Most paths drop it once selectedFileList empties,
    // but changeAll and selectAlbum can leave it true with nothing picked.
    var selectMode = false //选择模式
    // Handed to openFile as the sibling list of the tapped file, and its size is the target for
    // select-all.
    private var mCompareList: MutableList<HybridFileEntity> = mutableListOf() //所有文件无分组列表数据 列表对比
    // Keyed by the same date string that clickHeaderSelect and isThisGroupAllSelected(String) look
    // up.
    private val mCategoryMapList: MutableMap<String, List<HybridFileEntity>> = mutableMapOf()
    var selectedFileList = mutableListOf<HybridFileEntity>()

    private var isPersonal = false
    private var isSharedBySelf = false
    // Converted to pixels once at construction, using the constructor's context.
    private var yearFirstTop = dpToPx(8f, context)
    private var yearLeft = dpToPx(20f, context)
    private var bottomDp = dpToPx(22f, context)

    // Dispatches on the item's runtime type; any other item type is left unbound.
    override fun bindItem(binding: ViewDataBinding, model: BaseAdapterItem, position: Int) {
        if (model is SelectDayCategoryItem) {//时间分组
            val mBinding = binding as ListitemSelectDayCategoryBinding
            mBinding.root.tag = position

            mBinding.tvTime.text = model.time

            // The label reads "cancel select" only when every file of this group is already
            // selected.
            mBinding.tvSelect.apply {
                text = this@AlbumDetailsAdapter.context.getString(
                    if (isThisGroupAllSelected(
                            model.dataList
                        )) R.string.cancel_select
                    else R.string.select
                )
                // Add or remove is decided by the label text set at bind time, so the label and
                // the action stay in step only while the list is rebound after each change.
                setOnClickListener { clickGroupList(text == this@AlbumDetailsAdapter.context.getString(R.string.select), model.dataList) }
            }
            mBinding.clItem.setOnClickListener {  }

        } else if (model is SelectDayItem) {//按日文件
            val mBinding = binding as ListitemSelectDayBinding
            mBinding.root.tag = position

            // Only rows flagged as the last data get the extra bottom gap.
            val bottomSpace = if (model.isBottomData) bottomDp else 0
            val params = mBinding.clItem.layoutParams as GridLayoutManager.LayoutParams
            // Column = index % 4. Left plus right margin is 4.75dp in every column (4+0.75,
            // 3.25+1.5, 2.5+2.25, 1.75+3), so the four cells keep equal widths, and each inner gap
            // is 4dp (for example 0.75 + 3.25 between columns 0 and 1).
            when (model.index % 4) {
                0 -> {
                    params.setMargins(dpToPx(4f, context), 0, dpToPx(0.75f, context), bottomSpace)
                }

                1 -> {
                    params.setMargins(dpToPx(3.25f, context), 0, dpToPx(1.5f, context), bottomSpace)
                }

                2 -> {
                    params.setMargins(dpToPx(2.5f, context), 0, dpToPx(2.25f, context), bottomSpace)
                }

                3 -> {
                    params.setMargins(dpToPx(1.75f, context), 0, dpToPx(3.00f, context), bottomSpace)
                }
            }

            val data = model.data

            // Images and GIFs hide the video badge; videos show it. Both load the same small
            // thumbnail URL and differ only in the placeholder icon.
            if (data.fileType == FileUtils.TYPE_IMAGE || data.fileType == FileUtils.TYPE_GIF) {//图片
                mBinding.ivVideo.visibility = View.GONE
                Glide.with(context).load(ImageUtils.getImageUrlSmallGlideUrl(data)).centerCrop()
                    .placeholder(R.mipmap.icon_file_image_big).error(R.mipmap.icon_file_image_big).into(mBinding.ivItem)
            } else if (data.fileType == FileUtils.TYPE_VIDEO) {//视频
                mBinding.ivVideo.visibility = View.VISIBLE
                Glide.with(context).load(ImageUtils.getImageUrlSmallGlideUrl(data)).centerCrop()
                    .placeholder(R.mipmap.icon_file_video_big).error(R.mipmap.icon_file_video_big).into(mBinding.ivItem)
            }

            val ivSelect = mBinding.ivSelect
            // Sets the check icon's visibility and state for the current selection before the
            // click handlers are attached.
            updateSelectView(ivSelect, data)
            ivSelect.clickThrottle {//选择
                selectModeClick(ivSelect, data)
            }

            mBinding.clItem.apply {
                // In select mode a tap toggles this file; otherwise it opens the file together
                // with the whole flat list.
                clickThrottle {
                    if (selectMode) {
                        selectModeClick(ivSelect, data)
                    } else {
                        openFile.invoke(data, mCompareList)
                    }
                }
                // Returning true consumes the long press, so the throttled click does not also
                // fire.
                setOnLongClickListener {
                    changeModeByLongClick(ivSelect, data)
                    true
                }
            }
        } else if (model is SelectMonthItem) {
            updateYearMonth(position, binding as ListitemSelectMonthBinding, model.data, true)
        } else if (model is SelectYearItem) {
            updateYearMonth(position, binding as ListitemSelectMonthBinding, model.data, false)
        }
    }

    private fun updateYearMonth(
        position: Int,
        mBinding: ListitemSelectMonthBinding,
        yearMonthEntity: YearMonthEntity,
        isMonth: Boolean
    ) {
        val params = mBinding.clItem.layoutParams as GridLayoutManager.LayoutParams
        // The first row gets an 8dp top margin and all others 20dp, with 20dp on both sides; for
        // example, position 0 gets top 8dp and position 3 gets top 20dp.
        params.setMargins(yearLeft, if (position == 0) yearFirstTop else yearLeft, yearLeft, 0)
        mBinding.clItem.layoutParams = params

        // Image-type covers load through uuid, path and background. Otherwise a null or empty
        // background falls back to the default cover, because `?.isEmpty() != false` is true for
        // both.
        if (yearMonthEntity.bgType == DratanexNasConstants.SERVER_TYPE_IMAGE) {
            Glide.with(context).load(
                ImageUtils.getImageUrlSmallGlideUrl(yearMonthEntity.uuid, yearMonthEntity.path, yearMonthEntity.background)
            ).centerCrop().error(R.mipmap.ic_album_edit_default_cover).into(mBinding.ivCover)
        } else {
            Glide.with(context).load(
                if (yearMonthEntity.background?.isEmpty() != false) R.mipmap.ic_album_edit_default_cover else ImageUtils.getImageUrlSmallGlideUrl(yearMonthEntity.uuid, yearMonthEntity.background)
            ).centerCrop().error(R.mipmap.ic_album_edit_default_cover).into(mBinding.ivCover)
        }
        mBinding.tvName.text = DayUtil.getYearMonthStr(context, isMonth, yearMonthEntity.info)
        // total is filled into the count format string.
        mBinding.tvCount.text = String.format(context.getString(R.string.count_soon_format), yearMonthEntity.total)
        mBinding.ivVideo.visibility = if (yearMonthEntity.hasVideo > 0) View.VISIBLE else View.GONE

        mBinding.clItem.clickThrottle {
            if (isMonth) {
                // Month cards pass their info key and the label as displayed; year cards pass only
                // sortTime.
                clickYearMonth.invoke(yearMonthEntity.info, mBinding.tvName.text.toString())
            } else {
                clickYearToMonth.invoke(yearMonthEntity.sortTime)
            }
        }
    }

    //判断此分组是否全选
    private fun isThisGroupAllSelected(itemList: List<HybridFileEntity>): Boolean {
        // Group membership is by the date of the first file, so the list must not be empty. For
        // example, a group of 3 files counts as fully selected when 3 selected files share its
        // date.
        return selectedFileList.count { it.date == itemList[0].date } == itemList.size
    }

    //点击分组选择
    private fun clickGroupList(add: Boolean, itemList: List<HybridFileEntity>) {
        // Clearing the group's dates first keeps a re-add from adding duplicates, and add=false
        // leaves the whole group unselected.
        selectedFileList.removeAll { it.date == itemList[0].date }

        if (add) {
            selectedFileList.addAll(itemList)
        }

        selectMode = selectedFileList.isNotEmpty()
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size, mode, false)
    }

    //进入选择模式并点击图片
    fun selectModeClick(ivSelect: ImageView, data: HybridFileEntity) {
        // After the toggle, selectMode is recomputed, so unticking the last file leaves select
        // mode.
        selectMode = true
        changeShowItem(ivSelect, data)
        selectMode = selectedFileList.isNotEmpty()
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size, mode, false)
    }

    //更换选择模式 没有选择模式时长按item
    fun changeModeByLongClick(ivSelect: ImageView, data: HybridFileEntity) {
        // Only acts outside select mode; a long press while already selecting does nothing.
        if (!selectMode) {
            selectMode = true
            changeShowItem(ivSelect, data)
            notifyDataSetChanged()
            changeModeStatus(selectMode, selectedFileList.size, mode, false)
        }
    }

    //改变选中对象
    private fun changeShowItem(ivSelect: ImageView, data: HybridFileEntity) {
        // The icon is set at once so the cell is right even before the rebind.
        if (selectedFileList.any { (it.f_name == data.f_name) && (it.uuid == data.uuid) }) {
            selectedFileList.removeIf { (it.f_name == data.f_name) && (it.uuid == data.uuid) }
            ivSelect.setImageResource(R.mipmap.file_unselet)
        } else {
            selectedFileList.add(data)
            ivSelect.setImageResource(R.mipmap.file_selected)
        }
    }

    //更新选择view
    private fun updateSelectView(ivSelect: ImageView, data: HybridFileEntity) {
        // Outside select mode the check icon is hidden and its image is not touched.
        ivSelect.visibility = if (selectMode) View.VISIBLE else View.GONE
        if (selectMode) {
            if (!selectedFileList.any { (it.f_name == data.f_name) && (it.uuid == data.uuid) }) {
                ivSelect.setImageResource(R.mipmap.file_unselet)
            } else {
                ivSelect.setImageResource(R.mipmap.file_selected)
            }
        }
    }

    //如果此时是选择模式，则切换非选择模式
    fun changeIfSelecting() {
        // Leaving select mode also drops every selection, and the callback then reports a count of
        // 0.
        if (selectMode) {
            selectMode = false
            selectedFileList.clear()
            notifyDataSetChanged()
            changeModeStatus(selectMode, selectedFileList.size, mode, false)
        }
    }

    //已经全选
    fun allBeSelected(): Boolean = mCompareList.size == selectedFileList.size

    //全选/取消全选
    fun changeAll() {
        // allBeSelected compares sizes only. When all are selected, the selection is cleared;
        // otherwise it is replaced by a copy of mCompareList. Either way select mode stays on, and
        // with no files at all the clear branch runs.
        if (allBeSelected()) {
            selectMode = true
            selectedFileList.clear()
        } else {
            selectMode = true
            selectedFileList.clear()
            selectedFileList.addAll(mCompareList)
        }
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size, mode, false)
    }

    //选择相册
    fun selectAlbum() {
        // Enters select mode with an empty selection, for example from a toolbar action.
        selectMode = true
        selectedFileList.clear()
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size, mode, false)
    }

    //设置比较列表
    fun setCompareListData(
        commonListData: List<HybridFileEntity>,
        categoryMapList: Map<String, List<HybridFileEntity>>
    ) {
        // The entries are copied into the adapter's own collections, so later changes to the
        // caller's lists do not reach it. The file objects themselves are shared.
        mCompareList.clear()
        if (commonListData.isNotEmpty()) {
            mCompareList.addAll(commonListData)
        }

        mCategoryMapList.clear()
        if (categoryMapList.isNotEmpty()) {
            mCategoryMapList.putAll(categoryMapList)
        }
    }

    //设置显示列表
    fun submitShowListData(dataList: List<BaseAdapterItem>) {
        // The selection is not pruned against the new list; the callback only refreshes the count
        // and mode for it.
        submitShowList(dataList)
        changeModeStatus(selectMode, selectedFileList.size, mode, false)
    }

    //点击分组下标题选择
    fun clickHeaderSelect(add: Boolean, currentSelectedDate: String?) {
        // A null date, an unknown date or an empty group is ignored.
        if (currentSelectedDate == null) {
            return
        }
        val itemList = mCategoryMapList[currentSelectedDate]
        if (itemList.isNullOrEmpty()) {
            return
        }
        clickGroupList(add, itemList)
    }

    //判断此分组是否全选
    fun isThisGroupAllSelected(categoryDate: String?): Boolean {
        // Returns false for a null date, an unknown date or an empty group, rather than indexing
        // an empty list.
        if (categoryDate == null) {
            return false
        }
        val itemList = mCategoryMapList[categoryDate]
        if (itemList.isNullOrEmpty()) {
            return false
        }
        return isThisGroupAllSelected(itemList)
    }

    //更新该位置选择状态
    fun updateThisSelectStatus(pos: Int, selected: Boolean, allMode: Boolean) {
        // In allMode, pos indexes the flat list; otherwise it indexes the shown rows, and only
        // file rows react. Out-of-range positions are ignored.
        if (allMode) {
            if (mCompareList.size > pos) {
                updateThisItemStatus(selected, mCompareList[pos])
            }
        } else {
            if (mDataList.size > pos && mDataList[pos] is SelectDayItem) {
                updateThisItemStatus(selected, (mDataList[pos] as SelectDayItem).data)
            }
        }
    }

    //更新单个文件选择状态
    private fun updateThisItemStatus(selected: Boolean, item: HybridFileEntity) {
        // Remove-then-add keeps at most one entry per f_name plus uuid.
        selectedFileList.removeIf { (it.f_name == item.f_name) && (it.uuid == item.uuid) }
        if (selected) {
            selectedFileList.add(item)
        }
        notifyDataSetChanged()
        selectMode = selectedFileList.isNotEmpty()
        // Unlike every other caller, this one passes true as the last callback argument.
        changeModeStatus(selectMode, selectedFileList.size, mode, true)
    }


    //判断该位置是否已选择
    fun isThisPosSelected(pos: Int, allMode: Boolean): Boolean {
        // For a header row, only the group's first file is checked.
        if (allMode) {
            if (mCompareList.size > pos) {
                return selectedFileList.any { it.f_name == mCompareList[pos].f_name && it.uuid == mCompareList[pos].uuid }
            }
        } else {
            if (mDataList.size > pos) {
                if (mDataList[pos] is SelectDayCategoryItem) {
                    return selectedFileList.any {
                        it.f_name == (mDataList[pos] as SelectDayCategoryItem).dataList[0].f_name
                                && it.uuid == (mDataList[pos] as SelectDayCategoryItem).dataList[0].uuid
                    }
                } else if (mDataList[pos] is SelectDayItem) {
                    return selectedFileList.any { it.f_name == (mDataList[pos] as SelectDayItem).data.f_name && it.uuid == (mDataList[pos] as SelectDayItem).data.uuid }
                }
            }
        }
        return false
    }

    // Both flags feed homeMode in the mode bitmask.
    fun setAlbumData(isPersonal: Boolean, isSharedBySelf: Boolean) {
        this.isPersonal = isPersonal
        this.isSharedBySelf = isSharedBySelf
    }

    //按位组合的模式标志
    val mode: Int
        get() {
            // homeMode is 1 for personal or self-shared albums and is written into bits 1, 2, 4, 6
            // and 9.
            val isHome = (isPersonal || isSharedBySelf)
            val homeMode = if (isHome) 0x01 else 0x00

            // delete (bit 11) is 0 only when at least one file is selected and all of them have
            // is_share 1 or 2.
            val delete = if (selectedFileList.size > 0) {
                if ((selectedFileList.size == selectedFileList.count { it.is_share == 1 || it.is_share == 2 })) 0x00 else 0x01
            } else 0x01
            // tip (bit 10) is 0 only when at least one file is selected and every one has is_fav
            // 1.
            val tip = if (selectedFileList.size > 0) {
                if ((selectedFileList.size == selectedFileList.count { it.is_fav == 1 })) 0x00 else 0x01
            } else 0x01
            // With more than one file selected, copy (bit 3) and show (bit 0) are 0.
            val copy = if (selectedFileList.size > 1) 0x00 else homeMode
            val show = if (selectedFileList.size > 1) 0x00 else 0x01

            // delete2 (bit 5) is 1 when at most one file is selected and none of them is a
            // directory.
            val delete2 = if (selectedFileList.size <= 1) {
                if (selectedFileList.count { it.isDirectory() } > 0) 0x00 else 0x01
            } else 0x00

            // Bits 8 and 7 are always set. Example: a personal album with one plain file gives
            // 0xFFF (4095), and nothing selected in a non-home album gives 256+1024+2048+128+32+1
            // = 3489.
            val bit = 1 shl 8
            val bit8 = 1 shl 7
            return bit +
                    (tip shl 10) +
                    (delete shl 11) +
                    (bit8) +
                    (homeMode shl 6) +
                    (homeMode shl 9) +
                    (delete2 shl 5) +
                    (homeMode shl 4) +
                    (copy shl 3) +
                    (homeMode shl 2) +
                    (homeMode shl 1) +
                    show
        }
}
