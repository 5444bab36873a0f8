/*
 * Shows a list of files and folders: tapping a row opens a folder through goNext or a file through
 * openFile, and a long press or the select button turns on multi-select. Selection state is held
 * in selectMode and selectedFileList, and entries are matched by f_name. The select-button,
 * long-press, cancel, select-all and submit paths all redraw every row and report the select flag,
 * selected count and getMode's action flags through changeModeStatus. Data should be loaded with
 * submitShowList so that mDataList, which openFile and select-all read, matches the displayed
 * rows.
 */
package com.dratanex.nas.ui.activity.main.fragment.file

import android.content.Context
import android.view.View
import android.widget.ImageButton

import com.dratanex.base.BaseListAdapter
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ListItemFileUi3Binding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.baidu.adapter.BaseDiffCallback
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter

/**
 * The diff callback treats rows as the same item when f_name matches, and as unchanged only when
 * the entities are equal.
 */
class NewFileAdapter(
    val context:Context,
    var isExternal: Boolean,
    val goNext:(HybridFileEntity)->Unit,
    val changeModeStatus:(Boolean, Int, Int)->Unit,
    val openFile:(HybridFileEntity,List<HybridFileEntity>)->Unit,
): BaseListAdapter<HybridFileEntity, ListItemFileUi3Binding>(
    BaseDiffCallback(
        itemSame = { oldItem, newItem -> oldItem.f_name == newItem.f_name },
        contentSame = { oldItem, newItem -> oldItem == newItem }
    )
) {

    // While true, each row shows a selected or unselected icon, and a row tap toggles selection
    // instead of opening the entry.
    var selectMode: Boolean = false
    private val fileMode:Int = 1
    var selectedFileList: MutableList<HybridFileEntity> = arrayListOf()
    // Holds a copy of the submitted rows; openFile receives it and changeAll selects from it.
    var mDataList: MutableList<HybridFileEntity> = arrayListOf()
    override fun bindItem(
        binding: ListItemFileUi3Binding,
        model: HybridFileEntity,
        position: Int
    ) {
        // Directories show an empty size text.
        val size = if (model.isDirectory) "" else Formatter.formatFileSize(context, model.size)

        FileUtils.setFileIcon(context,fileMode,null, model, binding.ivIcon)
        binding.tvName.text = model.fileName
        binding.tvTime.text = DateFormatUtil.formatDateLocalMin(model.m_time)
        binding.tvSize.text = size
        binding.tvSize.visibility = View.VISIBLE

        val ibSelect = binding.ibSelect
        // The icon is set on every bind, so a reused row does not keep another entry's selection
        // look.
        updateSelectView(ibSelect, model)
        ibSelect.visibility = View.VISIBLE

        binding.ibSelect.clickThrottle {
            selectModeClick(ibSelect, model)
        }

        binding.clFile.clickThrottle {
            if (selectMode) {
                selectModeClick(ibSelect, model)
            } else {
                if (model.isDirectory) {
                    goNext.invoke(model)
                } else {
                    openFile.invoke(model,mDataList)
                }
            }
        }
        // Returning true consumes the long press, so the row's click action does not also run.
        binding.clFile.setOnLongClickListener {
            changeModeByLongClick(ibSelect, model)
            return@setOnLongClickListener true
        }
        binding.ivCollect.visibility =
            if (model.is_fav == 1) View.VISIBLE
            else View.GONE
    }

    //单击三个点
    fun selectModeClick(ibSelect: ImageButton, model: HybridFileEntity) {
        // Select mode is switched on before the toggle, and the next step switches it off if the
        // toggle emptied the list. For example, deselecting the only selected entry ends select
        // mode.
        selectMode = true
        changeShowItem(ibSelect, model)
        selectMode = selectedFileList.size > 0
        notifyDataSetChanged()
        changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
    }

    //长按
    fun changeModeByLongClick(ibSelect: ImageButton, model: HybridFileEntity) {
        // A long press while already selecting does nothing, so it never deselects an entry.
        if (selectMode) {
            return
        }
        selectMode = true
        changeShowItem(ibSelect, model)
        notifyDataSetChanged()
        changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
    }

    private fun changeShowItem(ibSelect: ImageButton, model: HybridFileEntity) {
        // This is a toggle keyed on f_name: a matching entry is removed, otherwise the entry is
        // added.
        if (selectedFileList.any { it.f_name == model.f_name }) {
            selectedFileList.removeIf { it.f_name == model.f_name }
            ibSelect.setImageResource(R.mipmap.file_unselet)
        } else {
            selectedFileList.add(model)
            ibSelect.setImageResource(R.mipmap.file_selected)
        }

    }

    private fun updateSelectView(ibSelect: ImageButton, model: HybridFileEntity) {
        if (selectMode) {
            if (selectedFileList.any { it.f_name == model.f_name }) {
                ibSelect.setImageResource(R.mipmap.file_selected)
            } else {
                ibSelect.setImageResource(R.mipmap.file_unselet)
            }
        } else {
            ibSelect.setImageResource(R.mipmap.item_select_normal)
        }
    }

    //取消多选模式
    fun changeIfSelecting() {
        if (selectMode) {
            selectMode = false
            selectedFileList.clear()
            notifyDataSetChanged()
            changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
        }
    }

    //是否全选
    fun allBeSelected() :Boolean{
        val mDataList = mDataList
        // This compares counts only: with 5 rows and 5 selected entries it returns true.
        return mDataList.size == selectedFileList.size
    }

    //全选 取消全选
    fun changeAll() {
        // Both branches leave selectMode true, so clearing a full selection keeps select mode on
        // with zero entries selected.
        if (allBeSelected()) {
            //全选的话点击取消全选
            selectMode = true
            selectedFileList.clear()
        } else {
            //不全选，就全选
            selectMode = true
            selectedFileList.clear()
            selectedFileList.addAll(mDataList)
        }
        notifyDataSetChanged()
        changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())

    }

    fun submitShowList(dataList: MutableList<HybridFileEntity>) {
        // mDataList is refilled before submitList, so openFile and changeAll see the new rows.
        mDataList.clear()
        mDataList.addAll(dataList)

        submitList(dataList)
        notifyDataSetChanged()
        changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
    }

    override fun getLayoutId(): Int = R.layout.list_item_file_ui3

    // Bit flags of the actions available for the current selection
    fun getMode():Int{
        if (selectedFileList.size==0){
            // 3072 is the delete value plus the collect value below.
            return 3072
        }
        // delete is 0 only when every selected entry has is_share 1 or 2. collect is 0 only when
        // every selected entry is a favourite.
        val delete = if (selectedFileList.size > 0&& selectedFileList.size == selectedFileList.filter { it.is_share==1||it.is_share==2 }.size) 0 else 2048
        val collect = if (selectedFileList.size >0 && selectedFileList.size == selectedFileList.filter { it.is_fav==1}.size) 0 else 1024
        val rename =
            if (selectedFileList.size > 1 || selectedFileList.filter { it.isDirectory }.size > 0) 0 else 32
        val copy = if (selectedFileList.size > 1) {
            0
        } else {
            8
        }
        val single = if (selectedFileList.size > 1) 0 else 1
        val headerSize = if (isExternal) {
            0
        }else{
            64
        }
        val local = if (isExternal) 0 else 4

        // One selected plain file that is not shared, not a favourite and not external gives 4095.
        // Two such files on external storage give 2048+1024+512+256+128+16+2 = 3986.
        return delete + collect + 512 + 256 + 128 + headerSize + rename + 16 + copy + local + 2 + single
    }
}
