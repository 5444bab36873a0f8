/*
 * Binds file entries to rows that show an icon, name, modification time and, for non-directories,
 * a formatted size, and runs a selection mode limited to directories. Tapping a directory outside
 * selection mode passes its f_name to goNext, while a long press starts selection mode. selectMode
 * and selectedFileList are shared state that bindItem reads back, so each change rebinds every row
 * and reports the mode through changeModeStatus.
 */
package com.dratanex.nas.ui.activity.duplicate_removal.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.dratanex.base.BaseListAdapter
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ListitemRemovalPathBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.baidu.adapter.BaseDiffCallback
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter

/**
 * Rows count as the same item when f_name matches, and as unchanged only when the whole entities
 * are equal.
 */
class RemovalPathAdapter(
    val context: Context,
    val goNext: (String) -> Unit,
    val changeModeStatus: (Boolean) -> Unit,
) : BaseListAdapter<HybridFileEntity, ListitemRemovalPathBinding>(diffCallback = BaseDiffCallback(itemSame = { oldItem, newItem ->
    oldItem.f_name == newItem.f_name
}, contentSame = { oldItem, newItem ->
    oldItem == newItem
})) {

    // bindItem reads this to pick the select icon, and the row click reads it to choose between
    // toggling a selection and navigating.
    var selectMode = false
    private val fileMode = 1
    override fun getLayoutId(): Int = R.layout.listitem_removal_path

    override fun bindItem(
        binding: ListitemRemovalPathBinding, model: HybridFileEntity, position: Int
    ) {
        // Directories keep the empty string, and tvSize is still made visible, so their size text
        // shows blank.
        var size = ""
        if (!model.isDirectory) {
            size = Formatter.formatFileSize(context, model.size)
        }

        FileUtils.setFileIcon(context, fileMode, null, model, binding.ivIcon)
        with(binding) {
            with(tvName) {
                text = model.fileName
            }
            with(tvTime) {
                text = DateFormatUtil.formatDateLocalMin(model.m_time)
            }
            with(tvSize) {
                text = size
                visibility = View.VISIBLE
            }
            with(ivSelect) {
                // Only directories can be selected
                visibility = if (model.isDirectory) View.VISIBLE else View.GONE
                if (model.isDirectory) {
                    updateSelectView(this, model)
                }
                clickThrottle {
                    if (model.isDirectory) {
                        selectModeClick(this, model)
                    }

                }
            }
            with(clFile) {
                // Non-directory rows ignore taps.
                clickThrottle {
                    if (model.isDirectory) {
                        if (selectMode) {
                            selectModeClick(binding.ivSelect, model)
                        } else {
                            goNext(model.f_name)
                        }
                    }
                }
                setOnLongClickListener {
                    if (model.isDirectory) {
                        changeModeByLongClick(binding.ivSelect, model)
                    }
                    true
                }
            }
        }
    }

    // selectMode is recomputed after the toggle: deselecting the last entry empties the list, so
    // the mode drops to false and the callback reports leaving selection mode.
    private fun selectModeClick(
        view: ImageView,
        model: HybridFileEntity
    ) {
        selectMode = true
        changeShowItem(view, model)
        selectMode = selectedFileList.size > 0
        notifyDataSetChanged()
        changeModeStatus(selectMode)
    }


    var selectedFileList: MutableList<HybridFileEntity> = mutableListOf()

    // Entries are matched by f_name. If one is found, every entry with that name is removed;
    // otherwise the model is added.
    private fun changeShowItem(
        view: ImageView, model: HybridFileEntity
    ) {
        if (selectedFileList.any {
                it.f_name == model.f_name
            }) {
            selectedFileList.removeIf {
                it.f_name == model.f_name
            }
            view.setImageResource(R.mipmap.file_unselet)
        } else {
            selectedFileList.add(model)
            view.setImageResource(R.mipmap.file_selected)
        }
    }

    // Outside selection mode every directory shows the neutral icon, whatever is held in
    // selectedFileList.
    private fun updateSelectView(
        view: ImageView, model: HybridFileEntity
    ) {
        if (selectMode) {
            if (selectedFileList.any { it.f_name == model.f_name }) {
                view.setImageResource(R.mipmap.file_selected)
            } else {
                view.setImageResource(R.mipmap.file_unselet)
            }
        } else {
            view.setImageResource(R.mipmap.item_select_normal)
        }
    }

    // This only enters the mode. A long press made while already selecting does nothing, so it
    // never deselects.
    private fun changeModeByLongClick(
        view: ImageView, model: HybridFileEntity
    ) {
        if (!selectMode) {
            selectMode = true
            changeShowItem(view, model)
            notifyDataSetChanged()
            changeModeStatus(selectMode)
        }

    }

    // This is a no-op, with no callback, when not selecting.
    fun changeIfSelecting() {
        if (selectMode) {
            selectMode = false
            selectedFileList.clear()
            notifyDataSetChanged()
            changeModeStatus(selectMode)
        }
    }

    // Reports the current mode again without changing it.
    fun changeStatus() {
        changeModeStatus(selectMode)
    }

    // Keeps its own copy of the last submitted list, separate from the list handed to submitList.
    var mDataList: MutableList<HybridFileEntity> = mutableListOf()
    fun submitShowList(dataList: List<HybridFileEntity>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        submitList(dataList)
        // Forces all rows to rebind even when the diff finds no changes.
        notifyDataSetChanged()
    }
}
