/*
 * Shows file search results as rows that either open an item or, in selection mode, toggle it.
 * Selection lives in selectedFileList, where items are matched by f_name plus uuid. mDataList
 * mirrors the list given to submitShowList and is used both as the sibling list for openFile and
 * as the select-all source. Every selection change redraws all rows and reports the mode flag,
 * selected count and getMode() to the host through changeModeStatus.
 */
package com.dratanex.nas.ui.activity.search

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

class SearchFileAdapter constructor(
    val context: Context,
    val goNext: (HybridFileEntity) -> Unit,
    val changeModeStatus: (Boolean, Int, Int) -> Unit,
    val openFile: (HybridFileEntity, List<HybridFileEntity>) -> Unit
) : BaseListAdapter<HybridFileEntity, ListItemFileUi3Binding>(
    BaseDiffCallback<HybridFileEntity>({ oldItem, newItem ->
        oldItem.f_name == newItem.f_name && oldItem.uuid == newItem.uuid
    }, { oldItem, newItem -> oldItem == newItem })
) {
    var selectMode: Boolean = false
    var selectedFileList: MutableList<HybridFileEntity> = mutableListOf()
    // Filled only by submitShowList, so calling submitList directly would leave this list and
    // select-all out of sync.
    var mDataList: MutableList<HybridFileEntity> = mutableListOf()
    var path: String = ""

    override fun getLayoutId() = R.layout.list_item_file_ui3

    override fun bindItem(binding: ListItemFileUi3Binding, model: HybridFileEntity, position: Int) {
        // Directories show an empty size instead of a formatted byte count.
        val formatSize =
            if (model.isDirectory) "" else Formatter.formatFileSize(context, model.size)
        FileUtils.setFileIcon(context, 1, null, model, binding.ivIcon)
        binding.apply {
            tvName.text = model.fileName
            tvTime.text = DateFormatUtil.formatDateLocalMin(model.m_time)
            tvSize.text = formatSize.orEmpty()
            tvSize.visibility=View.VISIBLE
            ibSelect.apply {
                // The icon shows the plain image outside selection mode, and otherwise shows
                // whether this row is selected.
                updateSelectView(this, model)
                visibility = View.VISIBLE
                this.clickThrottle {
                    selectModeClick(
                        binding.ibSelect,
                        model
                    )
                }
            }
            clFile.apply {
                this.clickThrottle {
                    // In selection mode a row tap toggles the row instead of navigating or opening
                    // it.
                    if (selectMode) {
                        selectModeClick(binding.ibSelect, model)
                    } else {
                        if (model.isDirectory) {
                            goNext.invoke(model)
                        } else {
                            openFile.invoke(model, mDataList)
                        }
                    }
                }
                setOnLongClickListener {
                    changeModeByLongClick(
                        binding.ibSelect,
                        model
                    )
                    // Returning true consumes the long press.
                    true
                }
            }

        }

    }

    /**
     * 点击切换模式
     */
    private fun selectModeClick(ibSelect: ImageButton, model: HybridFileEntity) {
        // The mode is recomputed after the toggle, so removing the last selected item leaves
        // selection mode: with one item selected, tapping it empties the list and selectMode
        // becomes false.
        selectMode = true
        changeShowItem(ibSelect, model)
        selectMode = selectedFileList.isNotEmpty()
        // The whole list is redrawn because a mode change alters the icon of every row, not just
        // the tapped one.
        notifyDataSetChanged()
        changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
    }

    /**
     * 长按切换模式
     */
    private fun changeModeByLongClick(ibSelect: ImageButton, model: HybridFileEntity) {
        // A long press during selection does nothing, so it never toggles an item a second time.
        if (selectMode) {
            return
        }
        selectMode = true
        changeShowItem(ibSelect, model)
        notifyDataSetChanged()
        changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
    }

    /**
     * 更改选中选项
     */
    private fun changeShowItem(ibSelect: ImageButton, model: HybridFileEntity) {
        if (selectedFileList.any { it.f_name == model.f_name && it.uuid == model.uuid }) {
            // removeIf drops every entry with the same name and uuid, not just the first.
            selectedFileList.removeIf { it.f_name == model.f_name && it.uuid == model.uuid }
            ibSelect.setImageResource(R.mipmap.file_unselet)
        } else {
            selectedFileList.add(model)
            ibSelect.setImageResource(R.mipmap.file_selected)
        }
    }

    /**
     * 更新选择按钮icon
     */
    private fun updateSelectView(ibSelect: ImageButton, model: HybridFileEntity) {
        kotlin.run {
            if (selectMode) {
                if (selectedFileList.any { it.f_name == model.f_name && it.uuid == model.uuid }) {
                    ibSelect.setImageResource(R.mipmap.file_selected)
                } else {
                    ibSelect.setImageResource(R.mipmap.file_unselet)
                }
            } else {
                ibSelect.setImageResource(R.mipmap.item_select_normal)
            }

        }
    }

    /**
     * 如果该下是否处于选择模式
     */
    fun changeIfSelecting() {
        if (selectMode) {
            selectMode = false
            selectedFileList.clear()
            notifyDataSetChanged()
            changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
        }
    }

    /**
     * 全都被选中
     */
    fun allBeSelected(): Boolean {
        // Only the counts are compared: for example, 5 rows with 5 selected returns true.
        return mDataList.size == selectedFileList.size
    }

    /**
     * 全选或取消全选
     */
    fun changeAll() {
        // Deselecting all keeps selectMode true, so the host stays in selection mode with a count
        // of 0.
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



    /**
     * 提交显示数据
     */
    fun submitShowList(dataList: List<HybridFileEntity>) {
        // The current selection is kept when a new list arrives, and its count is reported again
        // to the host.
        mDataList.clear()
        mDataList.addAll(dataList)
        submitList(dataList)
        notifyDataSetChanged()
        changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
    }

    fun getMode(): Int {
        // Derived from the selected items by NewFileUtil and sent as the third argument of
        // changeModeStatus.
        return NewFileUtil.getModeRemote(selectedFileList)
    }

}
