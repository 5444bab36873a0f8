/*
 * Shows the duplicate-removal results, binding category headers with a similarity count and file
 * rows with icon, name, time, size and parent path, and tracks which files the user has picked.
 * Tapping a file row or its select icon toggles that file in selectedList, matched by f_name. The
 * toggle then redraws the whole list and reports through changeModeStatus whether any selection
 * remains. setSelectedList and addSelectedList change the same list but neither redraws nor
 * reports, so callers must refresh the adapter afterwards.
 */
package com.dratanex.nas.ui.activity.duplicate_removal.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.dratanex.base.BaseAdapterItem
import com.dratanex.base.BaseMultiTypeListAdapter
import com.dratanex.base.utils.ContextUtils
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ListitemRemovalCategoryItemBinding
import com.dratanex.nas.databinding.ListitemRemovalItemBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.baidu.adapter.BaseDiffCallback
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter

class RemovalResultAdapter(val context: Context, val changeModeStatus: (Boolean) -> Unit) :
    BaseMultiTypeListAdapter<BaseAdapterItem>(
        BaseDiffCallback({ oldItem, newItem -> oldItem == newItem }, { oldItem, newItem -> oldItem == newItem })
    ) {

    private val fileMode = 1
    // Membership is judged by f_name alone, so two entities with the same f_name count as one
    // selection.
    val selectedList = mutableListOf<HybridFileEntity>()

    override fun bindItem(binding: ViewDataBinding, model: BaseAdapterItem, position: Int) {
        when (model) {
            is RemovalEmptyItem, is RemovalLineItem -> {}
            is RemovalCategoryItem -> {
                (binding as ListitemRemovalCategoryItemBinding).tvName.text = String.format(ContextUtils.getString(R.string.file_similarity_format), model.count)
            }
            is RemovalItem -> {
                binding as ListitemRemovalItemBinding
                val entity = model.data
                // Directories get an empty size text, while the size view still stays visible.
                val fileSizeText = if (entity.isDirectory){""}else{ Formatter.formatFileSize(context, entity.size) }

                FileUtils.setFileIcon(context, fileMode, null, entity, binding.ivIcon)

                binding.tvName.text = entity.fileName
                binding.tvTime.text = DateFormatUtil.formatDateLocalMin(entity.m_time)
                binding.tvSize.text = fileSizeText
                binding.tvSize.visibility = View.VISIBLE

                // Show the parent directory of the file's display path
                val showSelectName = FileUtils.showSelectName(entity.f_name, entity.uuid)
                // Keeps everything before the last slash, so "a/b/c.txt" shows "a/b". A path like
                // "/c.txt" has its last slash at index 0, so it is shown whole, as is a name with
                // no slash.
                binding.tvPath.text = if (showSelectName.contains("/") && showSelectName.lastIndexOf('/') > 0) {
                    showSelectName.substring(0, showSelectName.lastIndexOf('/'))
                } else {
                    showSelectName
                }
                updateSelectView(binding.ivSelect, entity)

                // Both the icon and the whole row lead to the same toggle, so either tap selects
                // or deselects the file.
                binding.ivSelect.clickThrottle {
                    selectModeClick(binding.ivSelect, entity)
                }
                binding.clFile.clickThrottle {
                    selectModeClick(binding.ivSelect, entity)
                }
            }
        }
    }

    private fun updateSelectView(ivSelect: ImageView, model: HybridFileEntity) {
        if (selectedList.any { it.f_name == model.f_name }) {
            ivSelect.setImageResource(R.mipmap.file_selected)
        } else {
            ivSelect.setImageResource(R.mipmap.file_unselet)
        }
    }

    internal fun selectModeClick(ivSelect: ImageView, model: HybridFileEntity) {
        changeShowItem(ivSelect, model)
        // Rebinds every row so each icon matches selectedList again, not just the tapped one.
        notifyDataSetChanged()
        changeModeStatus.invoke(selectedList.isNotEmpty())
    }

    private fun changeShowItem(ivSelect: ImageView, model: HybridFileEntity) {
        // removeIf drops every entry with this f_name, including repeats added through
        // addSelectedList.
        if (selectedList.any { it.f_name == model.f_name }) {
            selectedList.removeIf { it.f_name == model.f_name }
            ivSelect.setImageResource(R.mipmap.file_unselet)
        } else {
            selectedList.add(model)
            ivSelect.setImageResource(R.mipmap.file_selected)
        }
    }

    // Replaces the selection outright; an empty list just clears it.
    fun setSelectedList(dataList: MutableList<HybridFileEntity>) {
        selectedList.clear()
        if (dataList.isNotEmpty()) {
            selectedList.addAll(dataList)
        }
    }

    // Appends without checking for entries that are already selected.
    fun addSelectedList(dataList: MutableList<HybridFileEntity>) {
        if (dataList.isNotEmpty()) {
            selectedList.addAll(dataList)
        }
    }
}
