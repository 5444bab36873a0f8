/*
 * Shows a file list whose rows can be opened, entered as folders or picked in a multi-select mode,
 * and reports every change of that mode and of the selection count through changeModeStatus. Row
 * clicks, long clicks and the select button all route into shared selection state, which is
 * selectMode plus selectedFileList. Both are matched against items by f_name. After each change
 * the adapter rebinds every row, so updateSelectView redraws the icons from that state. mDataList
 * mirrors the last submitted list so that select-all and openFile can reach every item.
 */
package com.dratanex.nas.ui.activity.baidu.adapter

import android.content.Context
import android.view.View
import android.widget.ImageButton
import com.dratanex.base.BaseListAdapter
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ListItemBaiduFileBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter

class DiskToUploadAdapter(
    val context: Context,
    val goNext: (String) -> Unit,
    val changeModeStatus: (Boolean, Int) -> Unit,
    val openFile: (HybridFileEntity, List<HybridFileEntity>) -> Unit
) : BaseListAdapter<HybridFileEntity, ListItemBaiduFileBinding>(
    BaseDiffCallback<HybridFileEntity>(
        { old, new -> old.f_name == new.f_name },
        { old, new -> old == new }
    )
) {

    private val fileMode = 1
    var selectMode = false
    // Entries are compared by f_name only, so two items with the same f_name count as one
    // selection.
    var selectedFileList = mutableListOf<HybridFileEntity>()
    var mDataList = mutableListOf<HybridFileEntity>()

    override fun getLayoutId() = R.layout.list_item_baidu_file


    // The mode is forced on before toggling and then recomputed, so removing the last selected
    // item leaves select mode. For example, one selected item clicked again gives an empty list,
    // so selectMode becomes false and the callback receives (false, 0).
    private fun selectModeClick(ibSelect: ImageButton, item: HybridFileEntity) {
        selectMode = true
        changeShowItem(ibSelect, item)
        selectMode = selectedFileList.isNotEmpty()
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size)
    }

    // Does nothing while already selecting, so a long click cannot untoggle an item.
    private fun changeModeByLongClick(ibSelect: ImageButton, item: HybridFileEntity) {
        if (selectMode) {
            return
        }
        selectMode = true
        changeShowItem(ibSelect, item)
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size)
    }

    // Removes every entry with a matching f_name, so duplicates cannot linger after a deselect.
    private fun changeShowItem(ibSelect: ImageButton, item: HybridFileEntity) {
        if (selectedFileList.any { it.f_name == item.f_name }) {
            selectedFileList.removeAll { it.f_name == item.f_name }
            ibSelect.setImageResource(R.mipmap.file_unselet)
        } else {
            selectedFileList.add(item)
            ibSelect.setImageResource(R.mipmap.file_selected)
        }
    }

    // Uses the neutral icon outside select mode and a selected or unselected icon inside it.
    private fun updateSelectView(ibSelect: ImageButton, item: HybridFileEntity) {
        if (selectMode) {
            if (selectedFileList.any { it.f_name == item.f_name }) {
                ibSelect.setImageResource(R.mipmap.file_selected)
            } else {
                ibSelect.setImageResource(R.mipmap.file_unselet)
            }
        } else {
            ibSelect.setImageResource(R.mipmap.item_select_normal)
        }
    }

    fun changeIfSelecting() {
        if (selectMode) {
            selectMode = false
            selectedFileList.clear()
            notifyDataSetChanged()
            changeModeStatus(selectMode, selectedFileList.size)
        }
    }

    // Compares sizes only. An empty list with no selection counts as all selected.
    fun allBeSelected(): Boolean {
        return mDataList.size == selectedFileList.size
    }

    // Both branches keep selectMode true, so clearing everything leaves select mode on with a
    // count of 0.
    fun changeAll(){
        if(allBeSelected()){
            selectMode = true
            selectedFileList.clear()
        }else{
            selectMode = true
            selectedFileList.clear()
            selectedFileList.addAll(mDataList)
        }
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size)
    }

    fun changeStatus(){
        changeModeStatus(selectMode, selectedFileList.size)
    }

    // The list is copied into mDataList before submitting, so later select-all and openFile calls
    // see the same items.
    fun submitShowList(dataList: List<HybridFileEntity>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        submitList(dataList)
        notifyDataSetChanged()
    }


    override fun bindItem(binding: ListItemBaiduFileBinding, model: HybridFileEntity, position: Int) {

        // Folders show an empty size text instead of a formatted byte count.
        val s = when {
            model.isDirectory -> ""
            else -> Formatter.formatFileSize(context, model.size)
        }
        FileUtils.setFileIcon(context, fileMode, null, model, binding.ivIcon)
        binding.tvName.text = model.fileName
        binding.tvTime.text = DateFormatUtil.formatDateLocalMin(model.m_time)
        binding.tvSize.text = s
        binding.tvSize.visibility = View.VISIBLE
        binding.ibSelect.apply {
            updateSelectView(this, model)
            visibility = View.VISIBLE
            clickThrottle {
                selectModeClick(binding.ibSelect, model)
            }
        }
        binding.clFile.apply {
            clickThrottle {
                // selectMode is checked first, so while selecting, a tap on a folder toggles it
                // instead of navigating.
                when {
                    selectMode -> selectModeClick(binding.ibSelect, model)
                    model.isDirectory -> goNext.invoke(model.f_name)
                    else -> openFile.invoke(model,mDataList)
                }
            }
            setOnLongClickListener {
                changeModeByLongClick(binding.ibSelect, model)
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }
        }

    }
}
