/*
 * Feeds a grid photo album list that mixes year and month cover cards, per-day header rows and
 * single image or video cells, and keeps the selection state for the day cells. Taps, long
 * presses, header select labels and host calls change selectedFileList and selectMode, redraw
 * every row with notifyDataSetChanged, and report the result through changeModeStatus with the
 * action bitmask from getMode. The host must pass the flat file list and the per-date groups
 * through setCompareListData, since select all, file opening and clickHeaderSelect read those
 * copies rather than the displayed rows.
 */
package com.dratanex.nas.ui.activity.album.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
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
 * changeModeStatus receives whether selection mode is on, the selected count, the getMode bitmask,
 * and a flag that is true only when the change came from updateThisSelectStatus. The diff callback
 * treats two rows as the same item, and as having unchanged content, only when they are equal by
 * ==.
 */
class YearToDayAdapter(val context: Context,
                       val changeModeStatus: (select:Boolean,selectCount:Int,mode:Int,isSelect:Boolean)->Unit,
                       val openFile: (HybridFileEntity, List<HybridFileEntity>) -> Unit,val clickYearToMonth: (Long) -> Unit,val clickYearMonth: (String, String) -> Unit
) : BaseMultiTypeListAdapter<BaseAdapterItem>(
    BaseDiffCallback({ oldItem, newItem ->
        oldItem == newItem
    }, { oldItem, newItem ->
        oldItem == newItem
    })) {
    // True while the checkbox shows on each day cell. Several paths recompute it as "selection not
    // empty", so deselecting the last file leaves selection mode. changeAll and selectAlbum keep
    // it true with nothing selected.
    var selectMode = false
    // These pixel values are converted from dp once, when the adapter is built, using the density
    // of the given context.
    private var yearFirstTop = dpToPx(8F, context)
    private var yearLeft = dpToPx(20F, context)
    // Extra bottom margin for a day cell flagged as the bottom of its group, which separates it
    // from the next header.
    private var bottomDp = dpToPx(22F, context)
    // Every day file in display order. It is the list passed to openFile, the target of select
    // all, and the index space for allMode positions.
    private var mCompareList: MutableList<HybridFileEntity> = arrayListOf()
    // Day files grouped by date key; the linked map keeps the order in which setCompareListData
    // received the groups.
    private var mCategoryMapList:MutableMap<String, List<HybridFileEntity>> = linkedMapOf()
    // Selected files are matched by f_name together with uuid when single files are toggled, but
    // by date when a whole day group is toggled.
    var selectedFileList: MutableList<HybridFileEntity> = arrayListOf()
    // Dispatches on the row type and stores each row's adapter position in its root tag; month and
    // year rows share one layout binding.
    override fun bindItem(binding: ViewDataBinding, model: BaseAdapterItem, position: Int) {
        when (model) {
            is SelectDayCategoryItem -> {
                val mBinding = binding as ListitemSelectDayCategoryBinding
                mBinding.root.tag = position
                val item = model

                mBinding.tvTime.text = item.time
                // The label reads "cancel select" once every file of this day is selected. Its
                // click passes add = true only while the label reads "select", so the same label
                // toggles the whole group. dataList must not be empty, because the group check
                // reads its first element.
                mBinding.tvSelect.text = context.getString(if (isThisGroupAllSelected(item.dataList)) {
                    R.string.cancel_select
                } else {
                    R.string.select
                })

                mBinding.tvSelect.setOnClickListener {
                    clickGroupList(mBinding.tvSelect.text == context.getString(R.string.select), item.dataList)
                }
                //点击屏蔽一下
                mBinding.clItem.setOnClickListener {
                }
            }
            is SelectDayItem -> {
                val itemBinding = binding as ListitemSelectDayBinding
                itemBinding.root.tag = position
                val item = model
                val bottomDp: Int = if (item.isBottomData) bottomDp else 0
                val layoutParams: ViewGroup.LayoutParams = itemBinding.clItem.layoutParams
                layoutParams as GridLayoutManager.LayoutParams
                // index % 4 gives the cell's column. Left plus right margin is 4.75dp in every
                // column, so all cells keep equal width, and neighbouring cells sit 4dp apart: for
                // example, column 0 right 0.75 plus column 1 left 3.25.
                when (item.index % 4) {
                    0 -> {
                        layoutParams.setMargins(dpToPx(4F, context), 0, dpToPx(0.75F, context), bottomDp)
                    }
                    1 -> {
                        layoutParams.setMargins(dpToPx(3.25F, context), 0, dpToPx(1.5F, context), bottomDp)
                    }
                    2 -> {
                        layoutParams.setMargins(dpToPx(2.5F, context), 0, dpToPx(2.25F, context), bottomDp)
                    }
                    3 -> {
                        layoutParams.setMargins(dpToPx(1.75F, context), 0, dpToPx(3F, context), bottomDp)
                    }
                }
                val data = item.data
                // Images and GIFs hide the play marker and videos show it. Both load a small
                // centre-cropped thumbnail, with a type-specific placeholder shown while loading
                // or on error.
                when (data.fileType) {
                    FileUtils.TYPE_IMAGE, FileUtils.TYPE_GIF -> {
                        itemBinding.ivVideo.visibility = View.GONE
                        Glide.with(context)
                            .load(ImageUtils.getImageUrlSmallGlideUrl(data))
                            .centerCrop()
                            .placeholder(R.mipmap.icon_file_image_big)
                            .error(R.mipmap.icon_file_image_big)
                            .into(itemBinding.ivItem)
                    }
                    FileUtils.TYPE_VIDEO -> {
                        itemBinding.ivVideo.visibility = View.VISIBLE
                        Glide.with(context)
                            .load(ImageUtils.getImageUrlSmallGlideUrl(data))
                            .centerCrop()
                            .placeholder(R.mipmap.icon_file_video_big)
                            .error(R.mipmap.icon_file_video_big)
                            .into(itemBinding.ivItem)
                    }
                }

                // This runs on every bind, because recycled views would otherwise keep the
                // previous file's checkbox state.
                updateSelectView(itemBinding.ivSelect, data)

                //点击选择按钮
                itemBinding.ivSelect.clickThrottle {
                    selectModeClick(itemBinding.ivSelect, data)
                }
                //点击item
                itemBinding.clItem.clickThrottle {
                    // In selection mode a tap toggles the file like the checkbox does. Otherwise
                    // it opens the file with the whole mCompareList as its browsing list.
                    if (selectMode) {
                        selectModeClick(itemBinding.ivSelect, data)
                    } else {
                        openFile(data, mCompareList)
                    }
                }
                //长按
                itemBinding.clItem.setOnLongClickListener {
                    changeModeByLongClick(itemBinding.ivSelect, data)
                    // Returning true consumes the long press, so no click follows it.
                    true
                }
            }
            is SelectMonthItem -> {
                updateYearMonth(position,binding as ListitemSelectMonthBinding, model.data,   true)
            }
            is SelectYearItem -> {
                updateYearMonth(position,binding as ListitemSelectMonthBinding, model.data,   false)
            }
        }
    }
    // Shared by month and year cards; isMonth chooses the label format and the callback a tap
    // calls. The row at position 0 gets an 8dp top margin and every other card 20dp, with 20dp on
    // both sides and none below.
    private fun updateYearMonth(position: Int,mBinding:ListitemSelectMonthBinding,yearMonthEntity: YearMonthEntity,isMonth: Boolean){
        val layoutParams: ViewGroup.LayoutParams = mBinding.clItem.layoutParams
        layoutParams as GridLayoutManager.LayoutParams
        layoutParams.setMargins(yearLeft, if(position==0){
                                yearFirstTop
            }else{
                yearLeft
        }, yearLeft, 0)

        mBinding.clItem.layoutParams = layoutParams
        // Image-type covers are built from uuid, path and background. Other covers use uuid and
        // background, or the default cover when background is null or empty.
        if(yearMonthEntity.bgType== DratanexNasConstants.SERVER_TYPE_IMAGE){
            Glide.with(context)
                .load(ImageUtils.getImageUrlSmallGlideUrl(yearMonthEntity.uuid,yearMonthEntity.path,yearMonthEntity.background))
                .centerCrop()
                .error(R.mipmap.ic_album_edit_default_cover)
                .into(mBinding.ivCover)
        }else{
            Glide.with(context)
                .load(if (!yearMonthEntity.background.isNullOrEmpty()) ImageUtils.getImageUrlSmallGlideUrl(yearMonthEntity.uuid, yearMonthEntity.background) else R.mipmap.ic_album_edit_default_cover)
                .centerCrop()
                .error(R.mipmap.ic_album_edit_default_cover)
                .into(mBinding.ivCover)
        }

        mBinding.tvName.text = DayUtil.getYearMonthStr(context,isMonth,yearMonthEntity.info)
        mBinding.tvCount.text =  String.format(context.getString(R.string.count_soon_format), yearMonthEntity.total)

        mBinding.ivVideo.visibility = if(yearMonthEntity.hasVideo>0){
            View.VISIBLE
        }else{
            View.GONE
        }


        // A month tap passes the entity info and the label already shown; a year tap passes
        // sortTime.
        mBinding.clItem.clickThrottle {
            if(isMonth){
                clickYearMonth(yearMonthEntity.info,mBinding.tvName.text.toString())
            }else{
                //年点击
                clickYearToMonth(yearMonthEntity.sortTime)
            }
        }


    }
    // Counts selected files that share the first file's date and compares that count with the
    // group size. For example, a 5-file day with 5 selected files of that date returns true. The
    // list must not be empty.
    private fun isThisGroupAllSelected(itemList:List<HybridFileEntity> ):Boolean {
        val count = selectedFileList.count { it.date  == itemList[0].date  }
        return count == itemList.size
    }
    // Drops every selected file dated like the group, then re-adds the whole group when add is
    // true. The group ends fully selected or fully cleared, with no duplicates.
    private fun clickGroupList(add : Boolean, itemList:List<HybridFileEntity> ){
        selectedFileList.removeAll {
            it.date  == itemList[0].date
        }

        if(add){
            selectedFileList.addAll(itemList)
        }
        selectMode = !selectedFileList.isNullOrEmpty()
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size, getMode(),false)


    }
    // selectMode is recalculated after the toggle, so deselecting the last file ends selection
    // mode.
    fun selectModeClick(ivSelect: ImageView, model: HybridFileEntity) {
        //选择模式改变点击
        selectMode = true
        changeShowItem(ivSelect, model)
        selectMode = !selectedFileList.isNullOrEmpty()
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size, getMode(),false)
    }
    // Acts only outside selection mode, where it enters the mode and selects the pressed file;
    // inside the mode a long press does nothing.
    fun changeModeByLongClick(ivSelect: ImageView, model: HybridFileEntity) {
        if (!selectMode) {
            //如果不是选择模式，进入状态改为选择
            selectMode = true
            changeShowItem(ivSelect, model)
            notifyDataSetChanged()
            changeModeStatus(selectMode, selectedFileList.size, getMode(),false)
        }
    }
    // Toggles the file by f_name and uuid and sets its icon at once, before the full redraw.
    private fun changeShowItem(ivSelect: ImageView, model: HybridFileEntity) {
        //修改当前item的选择状态
        if (selectedFileList.any { it.f_name == model.f_name && it.uuid == model.uuid }) {
            //选中了，改唯去掉
            selectedFileList.removeIf { it.f_name == model.f_name && it.uuid == model.uuid }
            ivSelect.setImageResource(R.mipmap.file_unselet)
        } else {
            selectedFileList.add(model)
            ivSelect.setImageResource(R.mipmap.file_selected)
        }
    }
    // The checkbox is hidden outside selection mode; inside it, the icon shows membership by
    // f_name and uuid.
    private fun updateSelectView(ivSelect: ImageView, model: HybridFileEntity) {

        ivSelect.visibility = if (selectMode) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (selectMode) {
            //如果是选择模式，就需要判断需要展示的样式
            if (selectedFileList.any { it.f_name == model.f_name && it.uuid == model.uuid }) {
                //选中了
                ivSelect.setImageResource(R.mipmap.file_selected)
            } else {
                //没选中
                ivSelect.setImageResource(R.mipmap.file_unselet)
            }
        }


    }
    // Leaves selection mode and clears the selection; does nothing when already out of it.
    fun changeIfSelecting(){
        if (selectMode) {
            //切换到非选择模式，清除选择的数据，并刷新模式
            selectMode = false
            selectedFileList.clear()
            notifyDataSetChanged()
            changeModeStatus(selectMode, selectedFileList.size, getMode(),false)

        }


    }
    // Compares counts only, so an empty mCompareList with nothing selected also returns true.
    fun allBeSelected(): Boolean {
        return mCompareList.size == selectedFileList.size
    }

    // When every file is already selected this clears the selection but stays in selection mode.
    // Otherwise it replaces the selection with all of mCompareList.
    fun changeAll() {
        if (allBeSelected()) {
            //全选中模式，再点，反选
            selectMode = true
            selectedFileList.clear()
        } else {
            selectMode = true
            selectedFileList.clear()
            selectedFileList.addAll(mCompareList)
        }
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size, getMode(),false)
    }
    fun selectAlbum() {
        //切换为选择模式，并清空选中数据
        selectMode = true
        selectedFileList.clear()
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size, getMode(),false)
    }
    // Contents are copied into the adapter's own list and map, so later changes to the caller's
    // collections do not reach them.
    fun setCompareListData(commonListData: List<HybridFileEntity>,categoryMapList:Map<String, List<HybridFileEntity>>) {
        mCompareList.clear()
        if(commonListData.isNotEmpty()) {
            mCompareList.addAll(commonListData)
        }
        mCategoryMapList.clear()
        if(categoryMapList.isNotEmpty()) {
            mCategoryMapList.putAll(categoryMapList)
        }

    }
    // Reports the mode after each new list so the host reflects the kept selection; the selection
    // is not cleared here.
    fun submitShowListData(dataList: List<BaseAdapterItem>) {

        submitShowList(dataList)
        changeModeStatus(selectMode, selectedFileList.size, getMode(),false)

    }
    // Toggles a whole day group by its date key. A null date, or an unknown or empty group, is
    // ignored.
    fun clickHeaderSelect(add :Boolean,currentSelectedDate:String?) {
        currentSelectedDate?.apply {
            mCategoryMapList[currentSelectedDate]?.apply {
                if(isNotEmpty()){
                    clickGroupList(add,this)
                }
            }
        }

    }
    // A null date, or a missing or empty group, counts as not all selected.
    fun isThisGroupAllSelected(categoryDate:String?):Boolean {
        return if(categoryDate==null){
            false
        }else{
            if(mCategoryMapList[categoryDate].isNullOrEmpty()){
                false
            }else{
                isThisGroupAllSelected(mCategoryMapList[categoryDate]!!)
            }
        }
    }
    // pos indexes mCompareList when allMode is true, otherwise the adapter rows, where only day
    // cells are acted on. Out-of-range positions are ignored.
    fun updateThisSelectStatus(pos:Int,selected:Boolean,allMode:Boolean){
        if(allMode){
            if(mCompareList.size>pos){
                updateThisItemStatus(selected, mCompareList[pos])
            }
        }else{
            if(mDataList.size>pos){
                if(mDataList[pos] is SelectDayItem){
                    updateThisItemStatus(selected, (mDataList[pos] as SelectDayItem).data)
                }
            }
        }
    }
    // Sets rather than toggles: the file is removed first and re-added only when selected is true,
    // so it never appears twice. This path reports isSelect as true.
    private fun updateThisItemStatus( selected : Boolean,item: HybridFileEntity){
        selectedFileList.removeIf { it.f_name == item.f_name && it.uuid == item.uuid  }
        if(selected){
            selectedFileList.add(item)
        }
        notifyDataSetChanged()
        selectMode = !selectedFileList.isNullOrEmpty()
        changeModeStatus(selectMode, selectedFileList.size, getMode(),true)
    }
    // A header row counts as selected when its first file is. Year and month rows and out-of-range
    // positions give false.
    fun isThisPosSelected(pos:Int,allMode: Boolean):Boolean{
        if(allMode){
            if(mCompareList.size>pos){
                val entity = mCompareList[pos]
                return selectedFileList.any { it.f_name == entity.f_name && it.uuid == entity.uuid }
            }
        }else{
            if(mDataList.size>pos){
                when(val obj = mDataList[pos]){
                    is SelectDayCategoryItem -> {
                        val entity = obj.dataList[0]
                        return selectedFileList.any { it.f_name == entity.f_name && it.uuid == entity.uuid }
                    }
                    is SelectDayItem -> {
                        val entity = obj.data
                        return selectedFileList.any { it.f_name == entity.f_name && it.uuid == entity.uuid  }
                    }
                }

            }
        }
        return false
    }
    // Bit 11 is set unless every file has is_share 1 or 2, and bit 10 unless every file has is_fav
    // 1. Bit 5 is set when at most one file is selected and none is a directory; bits 3 and 0 when
    // at most one file is selected. Bits 9 to 6, 4, 2 and 1 are always set. An empty selection
    // gives 4095; two favourite, unshared files give 2048 + 982 = 3030.
    fun getMode():Int{
        var canSwitch = if (selectedFileList.size > 0) {
            !(selectedFileList.count { it.is_share == 1 || it.is_share == 2 } == selectedFileList.size)
        } else {
            true
        }
        var canSetFav = if (selectedFileList.size > 0) {
            //返回1表示不全是收藏
            !(selectedFileList.count { it.is_fav == 1 } == selectedFileList.size)
        } else {
            true
        }
        var canRotate =
            if (selectedFileList.size > 1) {
                false
            } else {
                selectedFileList.count { it.isDirectory } <= 0
            }
        var showMore = selectedFileList.size>1
        // Bit flags of the functions offered for the current selection
        val switchBit = if (canSwitch) 1 else 0
        val favBit = if (canSetFav) 1 else 0
        val rotateBit = if (canRotate) 1 else 0
        val singleBit = if (showMore) 0 else 1
        return (switchBit shl 11) + (favBit shl 10) + 512 + 256 + 128 + 64 + (rotateBit shl 5) + 16 + (singleBit shl 3) + 4 + 2 + (singleBit shl 0)
    }

}
