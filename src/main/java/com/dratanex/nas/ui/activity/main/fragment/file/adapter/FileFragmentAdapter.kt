/*
 * Binds file entries to either a list row or a grid cell and runs a multi-select mode over them.
 * Each bind wires taps, long presses and the select button through updateCommonView. Those
 * handlers toggle entries in selectedFileList, rebind every row with notifyDataSetChanged, and
 * report the select mode, the selected count and the getMode action bitmask to changeModeStatus.
 * mCommonList, filled by setCompareListData, is the full file list used for select-all and passed
 * to openFile; it is kept apart from the display items given to submitShowListData.
 */
package com.dratanex.nas.ui.activity.main.fragment.file.adapter

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager

import com.dratanex.base.BaseAdapterItem
import com.dratanex.base.BaseMultiTypeListAdapter
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ListItemFileUi3Binding
import com.dratanex.nas.databinding.ListitemDisplayGridItemBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.baidu.adapter.BaseDiffCallback
import com.dratanex.nas.ui.activity.file_manager.util.NewFileUtil
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.dpToPx

/**
 * goNext takes directory taps and openFile takes file taps. changeModeStatus gets the select mode,
 * the selected count and the bitmask. isExternal is read on every getMode call, so a change shows
 * at the next report. The diff callback uses equals for both the item check and the content check.
 */
class FileFragmentAdapter(
    val context: Context,
    var isExternal: Boolean,
    val goNext: (HybridFileEntity) -> Unit,
    val changeModeStatus: (Boolean, Int, Int) -> Unit,
    val openFile: (HybridFileEntity, List<HybridFileEntity>) -> Unit,
) :
    BaseMultiTypeListAdapter<BaseAdapterItem>(
        BaseDiffCallback<BaseAdapterItem>({ oldItem, newItem -> oldItem == newItem },
            { oldItem, newItem -> oldItem == newItem })
    ) {

    // While true, updateSelectView shows selected or unselected icons, and a row tap toggles
    // selection instead of opening the entry.
    var selectMode: Boolean = false
    // Passed unchanged to every FileUtils icon call here.
    private val fileMode = 1 //区分是哪个界面

    // Membership is checked by f_name, not by object equality.
    var selectedFileList: MutableList<HybridFileEntity> = arrayListOf()
    // allBeSelected and changeAll use this list, so it must be kept in step with what is shown for
    // select-all to be correct.
    var mCommonList: MutableList<HybridFileEntity> = arrayListOf()

    // The binding cast follows the model type, so each item type must come with its matching
    // layout binding; other model types are left unbound.
    override fun bindItem(binding: ViewDataBinding, model: BaseAdapterItem, position: Int) {
        if (model is DisplayListItem) {
            val itemBinding = binding as ListItemFileUi3Binding
            val hybridFile = model.hybridFileEntity
            // Directories get an empty size string, but the view stays visible so rows keep the
            // same layout.
            val sizeString =
                if (hybridFile.isDirectory) "" else Formatter.formatFileSize(context, hybridFile.size)
            itemBinding.tvSize.text = sizeString
            itemBinding.tvSize.visibility = View.VISIBLE
            updateCommonView(
                itemBinding.clFile,
                itemBinding.ivIcon,
                itemBinding.tvName,
                itemBinding.ivCollect,
                itemBinding.tvTime,
                itemBinding.ibSelect,
                hybridFile
            )
        } else if (model is DisplayGridItem) {
            val itemBinding = binding as ListitemDisplayGridItemBinding
            val hybridFile = model.hybridFileEntity
            // This cast assumes the grid cell is laid out by a GridLayoutManager.
            val layoutParams = itemBinding.clFile.layoutParams as GridLayoutManager.LayoutParams
            val margin = dpToPx(20f, context)
            val halfMargin = dpToPx(10.5f, context)
            val verticalMargin = dpToPx(14f, context)
            when {
                // Odd model positions are the right column: 10.5dp inner and 20dp outer margin.
                // For example, position 3 gets left 10.5dp and right 20dp, while position 2 gets
                // left 20dp and right 10.5dp.
                model.position % 2 == 1 -> {
                    //右边
                    layoutParams.setMargins(
                        halfMargin,
                        verticalMargin,
                        margin,
                        verticalMargin
                    )
                }

                else -> {
                    //左边
                    layoutParams.setMargins(
                        margin,
                        verticalMargin,
                        halfMargin,
                        verticalMargin
                    )
                }

            }
            // Setting the params back makes the view lay out again with the new margins.
            itemBinding.clFile.layoutParams = layoutParams

            updateCommonView(
                itemBinding.clFile,
                itemBinding.ivIcon,
                itemBinding.tvName,
                itemBinding.ivCollect,
                itemBinding.tvTime,
                itemBinding.ibSelect,
                hybridFile
            )
            // All three views are hidden first because a recycled cell may still show the previous
            // item's visibility.
            itemBinding.ivIconThumb.visibility = View.GONE
            itemBinding.ivVideo.visibility = View.GONE
            itemBinding.ivIcon.visibility = View.GONE
            when (hybridFile.fileType) {
                // Type 1 shows the thumbnail plus the ivVideo overlay, types 0 and 16 show only
                // the thumbnail, and every other type falls back to ivIcon.
                1 -> {
                    itemBinding.ivIconThumb.visibility = View.VISIBLE
                    itemBinding.ivVideo.visibility = View.VISIBLE
                    FileUtils.setFileIconThumb(
                        context,
                        fileMode,
                        null,
                        hybridFile,
                        itemBinding.ivIconThumb
                    )
                }

                0, 16 -> {
                    itemBinding.ivIconThumb.visibility = View.VISIBLE
                    FileUtils.setFileIconThumb(
                        context,
                        fileMode,
                        null,
                        hybridFile,
                        itemBinding.ivIconThumb
                    )
                }

                else -> {
                    itemBinding.ivIcon.visibility = View.VISIBLE
                }
            }

        }
    }


    private fun updateCommonView(
        clFile: ConstraintLayout,
        ivIcon: ImageView,
        tvName: TextView,
        ivCollect: ImageView,
        tvTime: TextView,
        ibSelect: ImageButton,
        hybridFile: HybridFileEntity
    ) {
        // The plain icon is set for both layouts, even though the grid branch may hide it
        // afterwards.
        FileUtils.setFileIcon(
            context,
            fileMode,
            null,
            hybridFile,
            ivIcon
        )
        ivCollect.visibility = if (hybridFile.is_fav == 1) View.VISIBLE else View.GONE
        tvName.text = hybridFile.fileName
        tvTime.text = DateFormatUtil.formatDateLocalMin(
            NewFileUtil.getFileSortShowTime(hybridFile)
        )
        // The select icon is restored from shared state on each bind, so recycled rows show the
        // right check state.
        updateSelectView(ibSelect, hybridFile)
        ibSelect.visibility = View.VISIBLE
        // Listeners are set again on every bind, so they always capture this row's current entry.
        ibSelect.clickThrottle {
            selectModeClick(ibSelect, hybridFile)
        }
        clFile.clickThrottle {
            // In select mode a row tap acts the same as tapping the select button.
            if (selectMode) {
                selectModeClick(ibSelect, hybridFile)
            } else {
                if (hybridFile.isDirectory) {
                    goNext(hybridFile)
                } else {
                    openFile(hybridFile, mCommonList)
                }
            }
        }
        // Returning true consumes the long press, so no click fires after it.
        clFile.setOnLongClickListener {
            changeModeByLongClick(ibSelect, hybridFile)
            true
        }
    }

    // selectMode is forced on before toggling, then worked out again from the list. Deselecting
    // the last item ends select mode: with one selected, tapping it leaves size 0, so selectMode
    // becomes false and getMode returns 3072.
    private fun selectModeClick(ibSelect: ImageButton, hybridFile: HybridFileEntity) {
        selectMode = true
        changeShowItem(ibSelect, hybridFile)
        selectMode = selectedFileList.size > 0
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size, getMode())
    }

    // A long press only starts selection; while already selecting it does nothing.
    private fun changeModeByLongClick(ibSelect: ImageButton, hybridFile: HybridFileEntity) {
        if (!selectMode) {
            selectMode = true
            changeShowItem(ibSelect, hybridFile)
            notifyDataSetChanged()
            changeModeStatus(selectMode, selectedFileList.size, getMode())
        }
    }

    // removeIf drops every entry with the same f_name. The icon is set at once, before the full
    // rebind catches up.
    private fun changeShowItem(ibSelect: ImageButton, hybridFile: HybridFileEntity) {
        if (selectedFileList.any { it.f_name == hybridFile.f_name }) {
            selectedFileList.removeIf { it.f_name == hybridFile.f_name }
            ibSelect.setImageResource(R.mipmap.file_unselet)
        } else {
            selectedFileList.add(hybridFile)
            ibSelect.setImageResource(R.mipmap.file_selected)

        }
    }

    private fun updateSelectView(ibSelect: ImageButton, hybridFile: HybridFileEntity) {
        if (selectMode) {
            if (selectedFileList.any { it.f_name == hybridFile.f_name }) {
                ibSelect.setImageResource(R.mipmap.file_selected)
            } else {
                ibSelect.setImageResource(R.mipmap.file_unselet)
            }
        } else {
            // Outside select mode a neutral icon is shown.
            ibSelect.setImageResource(R.mipmap.item_select_normal)
        }
    }

    // Leaves select mode and clears the selection; it does nothing when not selecting.
    fun changeIfSelecting() {
        if (selectMode) {
            selectMode = false
            selectedFileList.clear()
            notifyDataSetChanged()
            changeModeStatus(selectMode, selectedFileList.size, getMode())
        }
    }

    // Only the sizes are compared, so two empty lists count as all selected.
    fun allBeSelected(): Boolean {
        return mCommonList.size == selectedFileList.size
    }

    // Deselect-all keeps selectMode true with an empty selection, so the selection UI stays open.
    fun changeAll() {
        if (allBeSelected()) {
            //取消选中
            selectMode = true
            selectedFileList.clear()
        } else {
            //全选
            selectMode = true
            selectedFileList.clear()
            selectedFileList.addAll(mCommonList)
        }
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size, getMode())
    }

    fun setCompareListData(commonListData: List<HybridFileEntity>) {
        // The contents are replaced in place, so the list reference stays the same.
        mCommonList.clear()
        mCommonList.addAll(commonListData)
    }

    fun submitShowListData(dataList: MutableList<BaseAdapterItem>) {
        submitShowList(dataList)
        // Reported after every submit so the host can refresh its action bar with the current
        // state.
        changeModeStatus(selectMode, selectedFileList.size, getMode())
    }

    //按选中的文件计算可用操作的标志位
    fun getMode(): Int {
        // 3072 is the share bit plus the collect bit only.
        if (selectedFileList.size == 0) {
            return 3072
        }
        // Each action owns one bit and is cleared to 0 to hide it; the sum at the end acts as a
        // bitwise OR.
        var share = 2048
        var collect = 1024
        var delete = 64
        var rename = 32
        var more = 8
        var copy = 4
        var single = 1

        if (selectedFileList.size > 0) {
            //share 如果全部分享过 则不显示分享
            val count = selectedFileList.count { it.is_share == 1 || it.is_share == 2 }
            if (selectedFileList.size == count) {
                share = 0
            }
        }
        if (selectedFileList.size > 0) {
            //collect 如果全部收藏过 则不显示收藏
            val count = selectedFileList.count { it.is_fav == 1 }
            if (selectedFileList.size == count) {
                collect = 0
            }
        }
        // Rename is hidden for several entries, or for a single directory.
        if (selectedFileList.size > 1) {
            rename = 0
        } else {
            //是否有文件夹 如果有文件夹 则不显示重命名
            val count = selectedFileList.count { it.isDirectory }
            if (count > 0) {
                rename = 0
            }
        }
        if (selectedFileList.size > 1) {
            more = 0
            single = 0
        }
        // External storage hides delete and copy.
        if (isExternal) {
            delete = 0
            copy = 0
        }
        // 512, 256, 128, 16 and 2 are always set. One plain local file gives 4095. Two favourited
        // external files give 2048 + 896 + 16 + 2 = 2962.
        return share + collect + 512 + 256 + 128 + delete + rename + 16 + more + copy + 2 + single
    }

}
