/*
 * Binds file entities to list rows, picking the caption timestamp by startFlag and path, and keeps
 * a multi-select state in selectMode and selectedFileList. A row click opens a directory through
 * goNext, opens a file through openFile with the whole mDataList, or toggles the row when
 * selectMode is on; a long press enters selectMode. Selection is matched by f_name plus uuid, not
 * by equality. Each state change redraws every row with notifyDataSetChanged and then reports the
 * mode, the selected count and getMode through changeModeStatus. Lists should arrive through
 * submitShowList so that mDataList stays in step with the shown list.
 */
package com.dratanex.nas.ui.activity.file_manager

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import com.dratanex.DratanexServerDataManager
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

/**
 * Lint for notifyDataSetChanged is suppressed because every selection change redraws all rows so
 * that each select icon is refreshed.
 */
@SuppressLint("NotifyDataSetChanged")
class MyFileAdapter(
    val context: Context,
    val startFlag: StartFlag,
    val isMe: Boolean = true,
    val isExternal: Boolean = false,
    val goNext: (file: HybridFileEntity) -> Unit,
    val changeModeStatus: (boolean: Boolean, count: Int, mode: Int) -> Unit,
    val openFile: (hybridFileEntity: HybridFileEntity, list: MutableList<HybridFileEntity>) -> Unit,
) : BaseListAdapter<HybridFileEntity, ListItemFileUi3Binding>(
    BaseDiffCallback<HybridFileEntity>(
        { oldItem, newItem ->
            oldItem.f_name == newItem.f_name && oldItem.uuid == newItem.uuid
        },
        { oldItem, newItem ->
            oldItem == newItem
        }
    )
) {

    var selectMode: Boolean = false
    // Entries are found and removed by f_name and uuid together, so a fresh entity with the same
    // key counts as selected.
    var selectedFileList = mutableListOf<HybridFileEntity>()
    // Filled only by submitShowList; openFile receives it, and allBeSelected compares its size.
    var mDataList = mutableListOf<HybridFileEntity>()
    // In BACKUP mode a path of "/" switches rows to the disk caption; it is also passed to
    // getMode.
    var path = ""

    override fun getLayoutId(): Int {
        return R.layout.list_item_file_ui3
    }

    override fun bindItem(
        binding: ListItemFileUi3Binding,
        model: HybridFileEntity,
        position: Int
    ) {
        // Directories show an empty size.
        val size = if (model.isDirectory)
            ""
        else Formatter.formatFileSize(context, model.getSize())

        FileUtils.setFileIcon(context, startFlag, null, model, binding.ivIcon)
        binding.tvName.text = model.getFileName()
        if (startFlag == StartFlag.BACKUP) {
            // The caption is the disk name from diskName keyed by uuid (empty if absent), two
            // spaces, the m_time, then the count when totalSize is above zero; for example,
            // totalSize 3 appends "  已完成3个".
            if (path == "/") //磁盘信息
            {
                var backup_info =
                    (if (TextUtils.isEmpty(
                            (DratanexServerDataManager.getInstance().diskName.get(model.uuid))
                        )
                    ) "" else DratanexServerDataManager.getInstance().diskName.get(
                        model.uuid
                    )) + "  " +
                            DateFormatUtil.formatDateLocalMin(model.m_time) +
                            if (model.totalSize > 0) ("  已完成" + model.totalSize + "个") else ""
                binding.tvTime.text = backup_info
            } else
            {
                // Deeper backup rows show up_time, recycle-bin rows show c_time, and all other
                // rows show m_time.
                binding.tvTime.text = DateFormatUtil.formatDateLocalMin(model.up_time)
            }
        } else if (startFlag == StartFlag.RECYCLERBIN) {
            binding.tvTime.text = DateFormatUtil.formatDateLocalMin(model.c_time)
        } else {
            binding.tvTime.text = DateFormatUtil.formatDateLocalMin(model.m_time)
        }

        binding.tvSize.text = size
        binding.tvSize.visibility = View.VISIBLE
        // Rows are recycled, so the icon must be reset on every bind from the current selection
        // state.
        updateSelectView(binding.ibSelect, model)

        binding.ibSelect.visibility = View.VISIBLE
        binding.ibSelect.clickThrottle { selectModeClick(binding.ibSelect, model) }

        binding.clFile.clickThrottle {
            if (selectMode) {
                selectModeClick(binding.ibSelect, model)
            } else {
                if (model.isDirectory) {
                    goNext(model)
                } else {
                    openFile(model, mDataList)
                }
            }
        }
        // Returning true consumes the long press.
        binding.clFile.setOnLongClickListener { //长按点击
            changeModeByLongClick(binding.ibSelect, model)
            true
        }

        if (model.is_fav == 1) {
            binding.ivCollect.visibility = View.VISIBLE
        } else {
            binding.ivCollect.visibility = View.GONE
        }
    }


    // selectMode is forced on for the toggle and then recomputed, so unchecking the last item
    // leaves select mode: with one item selected, a tap brings the size to 0 and selectMode to
    // false.
    private fun selectModeClick(ibSelect: ImageButton, model: HybridFileEntity) {
        selectMode = true
        changeShowItem(ibSelect, model)
        selectMode = selectedFileList.size > 0
        notifyDataSetChanged()
        changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
    }

    // This only acts when not already selecting; once selecting, a long press does nothing and
    // taps toggle rows.
    private fun changeModeByLongClick(ibSelect: ImageButton, model: HybridFileEntity) {
        if (!selectMode) {
            selectMode = true
            changeShowItem(ibSelect, model)
            notifyDataSetChanged()
            changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
        }
    }

    private fun changeShowItem(ibSelect: ImageButton, model: HybridFileEntity) {
        val isExist =
            selectedFileList.any { it.f_name == model.f_name && it.uuid == model.uuid }
        if (isExist) {
            // removeAll drops every entry with the same key, not just the first.
            selectedFileList.removeAll { it.f_name == model.f_name && it.uuid == model.uuid }
            ibSelect.setImageResource(R.mipmap.file_unselet)
        } else {
            selectedFileList.add(model)
            ibSelect.setImageResource(R.mipmap.file_selected)
        }
    }

    private fun updateSelectView(ibSelect: ImageButton, model: HybridFileEntity) {
        if (selectMode) {
            val isExist =
                selectedFileList.any { it.f_name == model.f_name && it.uuid == model.uuid }
            if (!isExist) {
                ibSelect.setImageResource(R.mipmap.file_unselet)
            } else {
                ibSelect.setImageResource(R.mipmap.file_selected)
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
            changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
        }
    }


    // Only sizes are compared, so an empty list with nothing selected counts as all selected.
    fun allBeSelected(): Boolean {
        return mDataList.size == selectedFileList.size
    }

    // This toggles between all and none, and selectMode stays true either way: with 5 of 5
    // selected, the call clears the list but keeps select mode with a count of 0.
    fun changeAll() {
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

    // selectMode and selectedFileList are kept as they are; the callback reports their current
    // values against the new list.
    fun submitShowList(dataList: List<HybridFileEntity>) {
        this.mDataList.clear()
        this.mDataList.addAll(dataList)
        submitList(dataList)
        notifyDataSetChanged()
        changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
    }


    // The mode number is computed from the current selection, startFlag, isMe, path and
    // isExternal.
    fun getMode(): Int {
        return NewFileUtil
            .getMode(selectedFileList, startFlag, isMe, path, isExternal)
    }

}
