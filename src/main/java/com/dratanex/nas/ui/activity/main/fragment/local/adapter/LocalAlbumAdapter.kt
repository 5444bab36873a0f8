/*
 * Shows local photos and videos as a four-column grid split into date groups, with a header row
 * per date and a tile row per file, and runs a selection mode over them. Selection lives in
 * selectedFileList, where a file is matched by f_name plus uuid, while group actions match by the
 * date field instead. setCompareListData supplies the flat file list, used for select-all and for
 * opening files, and a date-keyed map, used for header lookups; it should be called before header
 * or backup queries are made. Every change to the selection calls notifyDataSetChanged and then
 * reports selectMode, the selected count and mode through changeModeStatus.
 */
package com.dratanex.nas.ui.activity.main.fragment.local.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.dratanex.base.BaseAdapterItem
import com.dratanex.base.BaseMultiTypeListAdapter
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ListitemSelectLocalAlbumBinding
import com.dratanex.nas.databinding.ListitemSelectLocalAlbumCategoryBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.baidu.adapter.BaseDiffCallback
import com.dratanex.nas.utils.dpToPx
import com.dratanex.nas.utils.ImageUtils

class LocalAlbumAdapter(
    val context: Context,
    val openFile: (file: HybridFileEntity, compareList: List<HybridFileEntity>) -> Unit,
    val changeModeStatus: (isSelectMode: Boolean, selectCount: Int, mode: Boolean) -> Unit,
    val clickBackup: (isOpen: Boolean, dataList: List<HybridFileEntity>) -> Unit
) :
    BaseMultiTypeListAdapter<BaseAdapterItem>(
        BaseDiffCallback(
            { e1, e2 -> e1 == e2 },
            { e1, e2 -> e1 == e2 },
        )
    ) {
    // True while the selection checkmarks are shown; most selection paths reset it to false once
    // selectedFileList becomes empty.
    var selectMode = false
    private var mCompareList = mutableListOf<HybridFileEntity>()
    private var mCategoryMapList = mutableMapOf<String, List<HybridFileEntity>>()
    // Always false; it is only passed as the third argument of changeModeStatus.
    val mode: Boolean
        get() = false
    var selectedFileList = mutableListOf<HybridFileEntity>()
    override fun bindItem(binding: ViewDataBinding, model: BaseAdapterItem, position: Int) {
        when (model) {
            is SelectLocalAlbumCategoryItem -> {
                val mBinding = binding as ListitemSelectLocalAlbumCategoryBinding
                mBinding.root.tag = position
                //显示当前日期
                mBinding.tvTime.text = model.time
                //显示选择按钮
                mBinding.tvSelect.text = if (selectMode) {
                    // In select mode the header offers to deselect only when every file sharing
                    // this group's date is already selected.
                    if (isThisGroupAllSelected(model.dataList)) {
                        context.getString(R.string.cancel_select)
                    } else {
                        context.getString(R.string.select)
                    }
                } else {
                    // Outside select mode, model.time is used as the key into the date map; the
                    // cancel label appears if any file in that group has isBackup set.
                    if (getThisGroupInBackupStatus(model.time)) {
                        context.getString(R.string.cancel_local_backup)
                    } else {
                        context.getString(R.string.local_backup)
                    }
                }
                // The action is chosen from the label set at bind time, so the label and the
                // action always agree for a bound header.
                mBinding.tvSelect.setOnClickListener {
                    if (selectMode) {
                        clickGroupList(mBinding.tvSelect.text == context.getString(R.string.select), model.dataList)
                    } else {
                        // isOpen is true when the label currently reads the cancel-backup string,
                        // meaning at least one file in the group is backing up.
                        clickBackup(mBinding.tvSelect.text == context.getString(R.string.cancel_local_backup), model.dataList)
                    }
                }
            }
            is SelectLocalAlbumItem -> {
                val mBinding = binding as ListitemSelectLocalAlbumBinding
                mBinding.root.tag = position
                //上一个是类型标题，第一个是普通的item,最后都需要根据底部状态适当margin
                val marginBot = if (model.isBottomData) {
                    22f.dpToPx(context)
                } else {
                    0
                }
                ((mBinding.clItem.layoutParams) as GridLayoutManager.LayoutParams).run {
                    // The column comes from index % 4; the left margin falls by 0.75dp per column
                    // and the right margin rises by the same step, so every tile keeps 4.75dp in
                    // total (4 + 0.75, 3.25 + 1.5, and so on). A negative index gives a negative
                    // remainder and leaves the margins unchanged.
                    when (model.index % 4) {
                        0 -> this.setMargins(4f.dpToPx(context), 0, 0.75f.dpToPx(context), marginBot)
                        1 -> this.setMargins(3.25f.dpToPx(context), 0, 1.5f.dpToPx(context), marginBot)
                        2 -> this.setMargins(2.5f.dpToPx(context), 0, 2.25f.dpToPx(context), marginBot)
                        3 -> this.setMargins(1.75f.dpToPx(context), 0, 3f.dpToPx(context), marginBot)
                        else -> {

                        }
                    }
                }
                //设置备份和选中的状态
                mBinding.ivBackup.visibility = if (model.data.isBackup) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // A repeat count of -1 makes the backup animation loop for as long as the file is
                // backing up.
                mBinding.ivBackup.repeatCount = if (model.data.isBackup) {
                    -1
                } else {
                    0
                }
                mBinding.ivBackup.setAnimation("local_album_backup.json")
                // A recycled view may still be animating from another file, so the animation is
                // cancelled when this file is not backing up.
                if (model.data.isBackup) {
                    mBinding.ivBackup.playAnimation()
                } else if (mBinding.ivBackup.isAnimating) {
                    mBinding.ivBackup.cancelAnimation()
                }
                //设置展示图片or视频
                mBinding.ivVideo.visibility = View.GONE
                // Types 0 and 16 load as images and type 1 loads as a video with the badge; any
                // other type loads nothing into the tile.
                when (model.data.fileType) {
                    // image types
                    0,
                    16,
                    -> {
                        Glide.with(context).load(ImageUtils.getImageUrlSmallGlideUrl(model.data)).centerCrop()
                            .placeholder(R.mipmap.icon_file_image_big)
                            .error(R.mipmap.icon_file_image_big)
                            .into(mBinding.ivItem)
                    }
                    // video
                    1 -> {
                        mBinding.ivVideo.visibility = View.VISIBLE
                        Glide.with(context).load(ImageUtils.getImageUrlSmallGlideUrl(model.data)).centerCrop()
                            .placeholder(R.mipmap.icon_file_video_big)
                            .error(R.mipmap.icon_file_video_big)
                            .into(mBinding.ivItem)
                    }
                    else -> {

                    }
                }
                //设置选中状态
                updateSelectView(mBinding.ivSelect, model.data)
                //点击事件
                mBinding.ivSelect.clickThrottle {
                    // The checkmark is GONE outside select mode, so this tap can only come in
                    // while selecting.
                    selectModeClick(mBinding.ivSelect, model.data)
                }
                mBinding.clItem.clickThrottle {
                    if (selectMode) {
                        selectModeClick(mBinding.ivSelect, model.data)
                    } else {
                        // The whole flat list goes with the file, not just the file's date group.
                        openFile(model.data, mCompareList)
                    }
                }
                mBinding.clItem.setOnLongClickListener {
                    // Returning true consumes the long press, so the click listener does not also
                    // run.
                    changeModeByLongClick(mBinding.ivSelect, model.data)
                    return@setOnLongClickListener true
                }
            }
            else -> {

            }
        }
    }

    // Counts selected files with the same date as the group's first file and compares that count
    // with the group size; for example, 5 of 5 gives true. The list must not be empty.
    private fun isThisGroupAllSelected(itemList: List<HybridFileEntity>) =
        selectedFileList.count { it.date == itemList[0].date } == itemList.size

    // Removes every selected file of that date and then, when selecting, adds the whole group
    // back, so repeated group taps never leave duplicates.
    private fun clickGroupList(isSelectGroup: Boolean, itemList: List<HybridFileEntity>) {
        selectedFileList.removeAll { it.date == itemList[0].date }
        if (isSelectGroup) {
            selectedFileList.addAll(itemList)
        }
        selectMode = selectedFileList.isNotEmpty()
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size, mode)
    }

    // Visibility is set on every bind because recycled views may still hold the other state.
    private fun updateSelectView(ivSelect: ImageView, model: HybridFileEntity) {
        ivSelect.visibility = if (selectMode) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (selectMode) {
            if (selectedFileList.any {
                    it.f_name == model.f_name
                            && it.uuid == model.uuid
                }) {
                ivSelect.setImageResource(R.mipmap.file_selected)
            } else {
                ivSelect.setImageResource(R.mipmap.file_unselet)
            }
        }
    }

    // selectMode is forced on before the toggle and then recomputed, so deselecting the last file
    // leaves select mode.
    internal fun selectModeClick(ivSelect: ImageView, model: HybridFileEntity) {
        selectMode = true
        changeShowItem(ivSelect, model)
        selectMode = selectedFileList.isNotEmpty()
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size, mode)
    }

    // Toggles one file: a match on f_name and uuid is removed, otherwise the file is added, and
    // the checkmark icon is switched at once.
    private fun changeShowItem(ivSelect: ImageView, model: HybridFileEntity) {
        if (selectedFileList.any {
                it.f_name == model.f_name
                        && it.uuid == model.uuid
            }) {
            selectedFileList.removeIf {
                it.f_name == model.f_name
                        && it.uuid == model.uuid
            }
            ivSelect.setImageResource(R.mipmap.file_unselet)
        } else {
            selectedFileList.add(model)
            ivSelect.setImageResource(R.mipmap.file_selected)
        }
    }

    // Only enters select mode. A long press while already selecting does nothing.
    internal fun changeModeByLongClick(ivSelect: ImageView, model: HybridFileEntity) {
        if (selectMode.not()) {
            selectMode = true
            changeShowItem(ivSelect, model)
            notifyDataSetChanged()
            changeModeStatus(selectMode, selectedFileList.size, mode)
        }
    }

    // Clears everything and leaves select mode; it only reports when a selection was active.
    fun changeIfSelecting() {
        if (selectMode) {
            selectMode = false
            selectedFileList.clear()
            notifyDataSetChanged()
            changeModeStatus(selectMode, selectedFileList.size, mode)
        }
    }

    // Only the counts are compared, so two empty lists also count as all selected.
    fun allBeSelected(): Boolean {
        return mCompareList.size == selectedFileList.size
    }

    // Toggles between selecting none and selecting the whole flat list; selectMode stays true even
    // when the list is cleared.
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

    // The given data is copied into the adapter's own collections, replacing any earlier contents.
    fun setCompareListData(commonListData: List<HybridFileEntity>, categoryMapList: Map<String, List<HybridFileEntity>>) {
        mCompareList.clear()
        if (commonListData.isNotEmpty()) {
            mCompareList.addAll(commonListData)
        }
        mCategoryMapList.clear()
        if (categoryMapList.isNotEmpty()) {
            mCategoryMapList.putAll(categoryMapList)
        }
    }

    // The current selection status is reported again after each new list is submitted.
    fun submitShowListData(dataList: MutableList<BaseAdapterItem>) {
        super.submitShowList(dataList)
        changeModeStatus(selectMode, selectedFileList.size, mode)
    }

    // Unknown dates and empty groups are ignored.
    fun clickHeaderSelect(isSelectGroup: Boolean, currentSelectedDate: String?) {
        if (currentSelectedDate != null) {
            val dataList = mCategoryMapList[currentSelectedDate]
            if (dataList.isNullOrEmpty().not()) {
                clickGroupList(isSelectGroup, dataList!!)
            }
        }
    }

    // Looks up the group by its date key; a null key, a missing key or an empty group gives false.
    fun isThisGroupAllSelected(categoryDate: String?): Boolean {
        if (categoryDate != null) {
            val dataList = mCategoryMapList[categoryDate]
            if (dataList.isNullOrEmpty().not()) {
                return isThisGroupAllSelected(dataList!!)
            }
        }
        return false
    }

    // True if any file in the group for this date has isBackup set; a null or unknown date gives
    // false.
    fun getThisGroupInBackupStatus(categoryDate: String?): Boolean {
        if (categoryDate != null) {
            val dataList = mCategoryMapList[categoryDate]
            return dataList?.any { it.isBackup } ?: false
        }
        return false
    }

    // Header positions and positions past the end are ignored; only file tiles change the
    // selection.
    fun updateThisSelectStatus(pos: Int, isSelect: Boolean) {
        if (mDataList.size > pos && mDataList[pos] is SelectLocalAlbumItem) {
            updateThisItemStatus(isSelect, (mDataList[pos] as SelectLocalAlbumItem).data)
        }
    }

    // Removes any match before adding, so a file is never listed twice.
    private fun updateThisItemStatus(isSelect: Boolean, item: HybridFileEntity) {
        //1.修改选中状态
        selectedFileList.removeIf {
            it.f_name == item.f_name
                    && it.uuid == item.uuid
        }
        if (isSelect) {
            selectedFileList.add(item)
        }
        //2.通知刷新
        notifyDataSetChanged()
        selectMode = selectedFileList.isNotEmpty()
        //3.通知更新最上方的一系列信息
        changeModeStatus(selectMode, selectedFileList.size, mode)
    }

    // For a header, only the group's first file is checked, so a partly selected group can still
    // report true.
    fun isThisPosSelected(pos: Int): Boolean {
        if (mDataList.size > pos) {
            if (mDataList[pos] is SelectLocalAlbumCategoryItem) {
                val firstItem = (mDataList[pos] as SelectLocalAlbumCategoryItem).dataList[0]
                return selectedFileList.any {
                    it.f_name == firstItem.f_name
                            && it.uuid == firstItem.uuid
                }
            } else if (mDataList[pos] is SelectLocalAlbumItem) {
                val data = (mDataList[pos] as SelectLocalAlbumItem).data
                return selectedFileList.any {
                    it.f_name == data.f_name
                            && it.uuid == data.uuid
                }
            }
        }
        return false
    }
}
