/*
 * Shows search results as file rows with the keyword highlighted, and runs a multi-select mode
 * over them. A row tap opens a directory through goNext, or opens a file through openFile with the
 * whole list. A long press or a tap on the select icon starts selecting. Selection lives in
 * selectMode and selectedFileList, matched by f_name. Each change redraws all rows and reports the
 * mode, the count and getMode's flags through changeModeStatus.
 */
package com.dratanex.nas.ui.activity.search.adapter

import android.content.Context
import android.widget.ImageView
import androidx.core.view.isVisible
import com.dratanex.base.BaseListAdapter
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ListitemSearchCommonItemBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.baidu.adapter.BaseDiffCallback
import com.dratanex.nas.ui.activity.search.util.SearchUtil
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter

/**
 * Rows count as the same item when f_name and m_time both match; their content is compared with
 * equals.
 */
class SearchCommonAdapter(
    val context: Context, var isExternal: Boolean, val keyword: String,
    val goNext: (HybridFileEntity) -> Unit, val changeModeStatus: (Boolean, Int, Int) -> Unit,
    val openFile: (entity: HybridFileEntity, listToPreview: List<HybridFileEntity>) -> Unit
) : BaseListAdapter<HybridFileEntity, ListitemSearchCommonItemBinding>(
    BaseDiffCallback(itemSame = { oldItem, newItem ->
        oldItem.f_name == newItem.f_name && oldItem.m_time == newItem.m_time
    }, contentSame = { oldItem, newItem ->
        oldItem == newItem
    })
) {
    private val fileMode = 1
    var selectMode = false
    var selectedFileList = mutableListOf<HybridFileEntity>()
    // Copy of the last list given to submitShowList, used for select-all counts and as the preview
    // list passed to openFile.
    var mDataList = mutableListOf<HybridFileEntity>()

    override fun getLayoutId() = R.layout.listitem_search_common_item

    override fun bindItem(
        binding: ListitemSearchCommonItemBinding,
        model: HybridFileEntity,
        position: Int
    ) {
        val size = if (model.isDirectory) "" else Formatter.formatFileSize(context, model.size)
        FileUtils.setFileIcon(context, fileMode, null, model, binding.ivIcon)

        binding.tvName.apply {
            // The qualified this picks the adapter's context, since plain context inside apply
            // would be the TextView's.
            SearchUtil.setSpannableString(this@SearchCommonAdapter.context, this, keyword, model.fileName)
        }
        binding.tvTime.apply {
            text = DateFormatUtil.formatDateLocalMin(model.m_time)
        }
        binding.tvSize.apply {
            text = size
            isVisible = true
        }
        binding.ivSelect.apply {
            // Rows are recycled, so the icon is reset on every bind from the current selection
            // state.
            updateSelectView(this, model)
            isVisible = true
            clickThrottle {
                selectModeClick(this, model)
            }
        }
        binding.clItem.apply {
            clickThrottle {
                if (selectMode) {
                    selectModeClick(binding.ivSelect, model)
                } else {
                    when {
                        model.isDirectory -> {
                            goNext(model)
                        }
                        else -> {
                            openFile.invoke(model, mDataList)
                        }
                    }
                }
            }
            setOnLongClickListener {
                changeModeByLongClick(binding.ivSelect, model)
                // Returning true consumes the long press so the click handler does not also run.
                true
            }
        }
    }

    fun selectModeClick(ivSelect: ImageView, model: HybridFileEntity) {
        selectMode = true
        changeShowItem(ivSelect, model)
        // Leaves selection mode once the last item is toggled off: tapping the only selected item
        // again gives size 0 and selectMode false.
        selectMode = selectedFileList.size > 0
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size, getMode())
    }
    fun changeModeByLongClick(ivSelect: ImageView, model: HybridFileEntity) {
        // Only enters the mode; a long press while already selecting does nothing, so it never
        // deselects.
        if(!selectMode){
            selectMode = true
            changeShowItem(ivSelect, model)
            notifyDataSetChanged()
            changeModeStatus(selectMode, selectedFileList.size, getMode())
        }
    }

    private fun changeShowItem(ivSelect: ImageView, model: HybridFileEntity) {
        if (selectedFileList.any { it.f_name == model.f_name }) {
            // removeAll drops every entry with this name; the icon is set at once, ahead of the
            // full redraw.
            selectedFileList.removeAll { it.f_name == model.f_name }
            ivSelect.setImageResource(R.mipmap.file_unselet)
        } else {
            selectedFileList.add(model)
            ivSelect.setImageResource(R.mipmap.file_selected)
        }
    }
    private fun updateSelectView(ivSelect: ImageView, model: HybridFileEntity) {
        if(selectMode){
            if (selectedFileList.any { it.f_name == model.f_name }) {
                ivSelect.setImageResource(R.mipmap.file_selected)
            } else {
                ivSelect.setImageResource(R.mipmap.file_unselet)
            }
        }else{
            ivSelect.setImageResource(R.mipmap.item_select_normal)
        }
    }

    fun changeIfSelecting() {
        if (selectMode) {
            selectMode = false
            selectedFileList.clear()
            notifyDataSetChanged()
            changeModeStatus(selectMode, selectedFileList.size, getMode())
        }
    }

    fun allBeSelected(): Boolean {
        // Compares counts only; an empty result list with nothing selected counts as all selected.
        return mDataList.size == selectedFileList.size
    }

    fun changeAll() {
        // Toggles between none and all but stays in selection mode even with nothing selected: 5
        // of 5 selected become 0 with selectMode still true.
        if (allBeSelected()) {
            selectMode = true
            selectedFileList.clear()
        } else {
            selectMode = true
            selectedFileList.clear()
            selectedFileList.addAll(mDataList)
        }
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size, getMode())
    }

    fun submitShowList(dataList: List<HybridFileEntity>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        // The selection is not cleared here, so items no longer listed can stay selected.
        submitList(dataList)
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size, getMode())
    }

    // Bit flags describing which actions apply to the current selection
    fun getMode(): Int {
        // With nothing selected, a fixed value is returned before any flag is computed.
        if (selectedFileList.size == 0) return 3072
        var shared = 2048
        // shared is cleared only when every selected item has is_share 1 or 2; collect below
        // likewise needs is_fav 1 on all.
        if (selectedFileList.size > 0 && selectedFileList.size == selectedFileList.count { it.is_share == 1 || it.is_share == 2 })
            shared = 0
        var collect = 1024
        if (selectedFileList.size > 0 && selectedFileList.size == selectedFileList.count { it.is_fav == 1 })
            collect = 0
        var share = 32
        // Size 0 has already returned, so this means the single selected item is a directory.
        if (selectedFileList.size <= 1 && selectedFileList.count { it.isDirectory } > 0)
            share = 0
        var allSelect = 1
        var rename = 8
        if (selectedFileList.size > 1) {
            allSelect = 0
            share = 0
            rename = 0
        }
        var transfer = 64
        var addToFile = 4
        // External results clear transfer and addToFile.
        if (isExternal) {
            transfer = 0
            addToFile = 0
        }
        // Example: one plain file with is_share 0 and is_fav 1, not external, gives
        // 2048|512|256|128|64|32|16|8|4|2|1 = 3071.
        return shared or
                collect or
                512 or
                256 or
                128 or
                transfer or
                share or
                16 or
                rename or
                addToFile or
                2 or
                allSelect
    }
}
