/*
 * Binds encrypted-space file entries to list rows and tracks a multi-select mode for them. A tap
 * on a row opens it outside select mode and toggles its selection inside select mode. A long press
 * starts select mode. Selection state lives in selectMode and selectedFileList. Every change to it
 * redraws all rows with notifyDataSetChanged and then reports the mode flag, the selected count
 * and getMode() through changeModeStatus. Data should arrive through submitShowList so that
 * mDataList, which select-all and openFile read, matches the shown list.
 */
package com.dratanex.nas.ui.activity.encryption_space.ui3

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageButton
import com.dratanex.base.BaseListAdapter
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ListItemFileUi3Binding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.baidu.adapter.BaseDiffCallback
import com.dratanex.nas.ui.activity.file_manager.util.NewFileUtil
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter

@SuppressLint("NotifyDataSetChanged")
class MyEncrptionAdapter(
    val context: Context,
    val token: String,
    val goNext: (HybridFileEntity) -> Unit,
    val changeModeStatus: (Boolean, Int, Int) -> Unit,
    val openFile: (HybridFileEntity, List<HybridFileEntity>) -> Unit
) : BaseListAdapter<HybridFileEntity, ListItemFileUi3Binding>(
    BaseDiffCallback(
        itemSame = { oldItem, newItem -> oldItem.f_name == newItem.f_name && oldItem.uuid == newItem.uuid },
        contentSame = { oldItem, newItem -> oldItem == newItem }
    )
) {
    override fun getLayoutId() = R.layout.list_item_file_ui3

    var selectMode = false

    // Entries count as the same here when their f_name and uuid both match, not by equality.
    var selectedFileList = mutableListOf<HybridFileEntity>()

    // Holds a copy of the list last passed to submitShowList, used for select-all and as the
    // sibling list handed to openFile.
    var mDataList = mutableListOf<HybridFileEntity>()
    var path = ""



    @SuppressLint("SetTextI18n")
    override fun bindItem(binding: ListItemFileUi3Binding, model: HybridFileEntity, position: Int) {
        // Directories show an empty size text.
        val sizeStr = if (model.isDirectory) "" else Formatter.formatFileSize(context, model.size)
        FileUtils.setFileIcon(context, 1, token, model, binding.ivIcon)
        binding.tvName.text = model.fileName
        binding.tvTime.text = DateFormatUtil.formatDateLocalMin(model.m_time)
        binding.tvSize.text = sizeStr
        binding.tvSize.visibility = View.VISIBLE
        val ibSelect = binding.ibSelect
        // Because every selection change rebinds all rows, this call is what refreshes the icons
        // of rows that were not tapped.
        updateSelectView(ibSelect, model)
        ibSelect.visibility = View.VISIBLE
        ibSelect.clickThrottle {
            selectModeClick(ibSelect, model)
        }

        // Outside select mode a directory goes to goNext and a file goes to openFile with the
        // whole list; inside select mode the tap toggles selection like the select button.
        binding.clFile.clickThrottle {
            if (!selectMode) {
                if (model.isDirectory) {
                    goNext.invoke(model)
                } else {
                    openFile.invoke(model, mDataList)
                }
            } else {
                selectModeClick(ibSelect, model)

            }
        }
        binding.clFile.setOnLongClickListener {
            changeModeByLongClick(ibSelect, model)
            // Returning true consumes the long press, so no click is also delivered.
            true
        }
    }


    private fun selectModeClick(iv_select: ImageButton, model: HybridFileEntity) {
        // Set before toggling and then recomputed from the list, so removing the last selected
        // item ends select mode: one selected item tapped again leaves the list empty and
        // selectMode false.
        selectMode = true
        changeShowItem(iv_select, model)
        selectMode = selectedFileList.size > 0
        notifyDataSetChanged()
        changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
    }

    private fun changeModeByLongClick(iv_select: ImageButton, model: HybridFileEntity) {
        // A long press while already selecting does nothing.
        if (!selectMode) {
            selectMode = true
            changeShowItem(iv_select, model)
            notifyDataSetChanged()
            changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
        }
    }

    private fun changeShowItem(iv_select: ImageButton, model: HybridFileEntity) {
        // Items match on f_name plus uuid, the same key the diff callback uses for itemSame.
        if (selectedFileList.any { it.f_name == model.f_name && it.uuid == model.uuid }) {
            selectedFileList.removeAll { it.f_name == model.f_name && it.uuid == model.uuid }
            iv_select.setImageResource(R.mipmap.file_unselet)
        } else {
            selectedFileList.add(model)
            iv_select.setImageResource(R.mipmap.file_selected)
        }
    }


    private fun updateSelectView(iv_select: ImageButton, model: HybridFileEntity) {
        if (selectMode) {
            if (!selectedFileList.any { it.f_name == model.f_name && it.uuid == model.uuid }) {
                iv_select.setImageResource(R.mipmap.file_unselet)
            } else {
                iv_select.setImageResource(R.mipmap.file_selected)
            }
        } else {
            // Outside select mode every row shows the neutral icon, whatever the list holds.
            iv_select.setImageResource(R.mipmap.item_select_normal)
        }
    }

    fun changeIfSelecting() {
        // Only reports (false, 0, mode) when select mode was on; otherwise nothing is redrawn or
        // reported.
        if (selectMode) {
            selectMode = false
            selectedFileList.clear()
            notifyDataSetChanged()
            changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
        }
    }
    fun allBeSelected(): Boolean {
        // Compares counts only, so an empty list with nothing selected counts as all selected.
        return mDataList.size == selectedFileList.size
    }

    /**
     * 全选或者取消全选
     */
    fun changeAll() {
        // With everything selected this clears the selection but stays in select mode: three of
        // three selected becomes (true, 0, mode).
        if (allBeSelected()) {
            selectMode = true
            selectedFileList.clear()

        } else {
            selectMode = true
            selectedFileList.clear()
            selectedFileList.addAll(mDataList)
        }
        notifyDataSetChanged()
        changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
    }


    fun submitShowList(dataList: MutableList<HybridFileEntity>) {
        this.mDataList.clear()
        this.mDataList.addAll(dataList)
        this.submitList(dataList)
        this.notifyDataSetChanged()
        // The existing selection is kept and reported even though new data may no longer contain
        // those entries.
        changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
    }


    fun getMode(): Int {
        return NewFileUtil.getModeEncrption(selectedFileList)
    }
}
