/*
 * Shows a list of HybridFileEntity rows in a file-row layout and lets the user pick directories
 * through a selection mode. A row is not selectable when isSelectDisk is set or when serverList
 * has an entry whose path equals the row's f_name and whose uuid matches. Outside selection mode,
 * a tap opens a directory through goNext or opens a file through openFile along with mDataList.
 * Changes to selectMode or selectedFileList are followed by notifyDataSetChanged and
 * changeModeStatus(selectMode, selected count, getMode()). Feeding data through submitShowList
 * keeps mDataList in step with the shown list.
 */
package com.dratanex.nas.ui.activity.dlna

import android.content.Context
import android.view.View
import android.widget.ImageButton
import com.dratanex.base.BaseListAdapter
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ListItemFileUi3Binding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.baidu.adapter.BaseDiffCallback
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import com.dratanex.nas.ui.activity.file_manager.util.NewFileUtil
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter

/**
 * changeModeStatus receives the selection flag, the number of selected items and the value of
 * getMode(), in that order.
 */
class DlnaSelectPathFileAdapter(
    val context: Context,
    val isExternal: Boolean = false,
    val isSelectDisk: Boolean = false,
    val serverList: List<BaseFileInfoBean>,
    val goNext: (HybridFileEntity) -> Unit,
    val changeModeStatus: (Boolean, Int , Int) -> Unit,
    val openFile: (HybridFileEntity,List<HybridFileEntity>) -> Unit
) : BaseListAdapter<HybridFileEntity, ListItemFileUi3Binding>(
    diffCallback = BaseDiffCallback(
        { old, new -> // 自定义相等判断
            old.f_name == new.f_name && old.uuid == new.uuid
        },
        { old, new -> old == new } // 内容比较
    )
) {

    // Stays true while anything is selected; selectModeClick clears it when the last item is
    // toggled off, and changeIfSelecting clears it on request.
    var selectMode = false

    // Items are matched by the pair f_name and uuid, not by object equality, so a re-fetched copy
    // of a row still counts as selected.
    var selectedFileList: MutableList<HybridFileEntity> = mutableListOf()
    // Copy of the last list given to submitShowList; openFile receives it, and select-all copies
    // it.
    var mDataList : MutableList<HybridFileEntity> = mutableListOf()
    // Only passed on to NewFileUtil.getMode; it stays empty until a caller assigns it.
    var path: String = ""


    override fun getLayoutId(): Int {
        return R.layout.list_item_file_ui3
    }

    override fun bindItem(binding: ListItemFileUi3Binding, model: HybridFileEntity, position: Int) {
        // Directories get an empty size string, but tvSize is still made visible.
        val size = if (model.isDirectory) "" else Formatter.formatFileSize(context, model.size)
        FileUtils.setFileIcon(
            context,
            1,
            null,
            model,
            binding.ivIcon
        )

        binding.run {
            tvName.text = model.fileName
            tvTime.text = DateFormatUtil.formatDateLocalMin(model.m_time)

            tvSize.apply {
                text = size
                visibility = View.VISIBLE
            }

            // Views are recycled, so the select icon is set again on every bind; only directories
            // show the button.
            updateSelectView(ibSelect,model)
            if (model.isDirectory) {
                ibSelect.visibility = View.VISIBLE
            } else {
                ibSelect.visibility = View.GONE
            }

            ibSelect.clickThrottle {
               // Taps on the button of a non-selectable row are ignored.
               if (!isSelectDisk && serverList.none { serverFile -> serverFile.path == model.f_name && serverFile.uuid == model.uuid }) {
                   selectModeClick(ibSelect, model)
               }
            }

            clFile.clickThrottle {
                when {
                    selectMode -> {
                        if (!isSelectDisk) {
                            // The toggle runs only when no serverList entry matches and the row is
                            // a directory; tapping a file in selection mode does nothing.
                            val isInServer = serverList.none { serverFile ->
                                serverFile.path == model.f_name && serverFile.uuid == model.uuid
                            }
                            if (isInServer){
                                if (model.isDirectory) {
                                    selectModeClick(ibSelect, model)
                                }
                            }
                        }
                    }

                    model.isDirectory -> goNext(model)
                    else -> openFile(model,mDataList)
                }

            }

            // Returning true consumes the long press, so the click handler on clFile does not also
            // run.
            clFile.setOnLongClickListener {
                if (!isSelectDisk && model.isDirectory && serverList.none {
                        it.path==model.f_name&&it.uuid==model.uuid
                    }
                ) {
                    changeModeByLongClick(ibSelect,model)
                }
                true
            }
        }
    }

    // selectMode is recomputed from the list size after the toggle. For example, toggling off the
    // only selected item leaves a size of 0, which ends selection mode.
    fun selectModeClick(ibSelect: ImageButton, model: HybridFileEntity) {
        selectMode = true
        changeShowItem(ibSelect,model)
        if (selectedFileList.size>0){
            selectMode = true
        }else{
            selectMode = false
        }
        notifyDataSetChanged()
        changeModeStatus(selectMode,selectedFileList.size,getMode())
    }

    // Does nothing while selection is already active; otherwise it turns selection on and toggles
    // this item.
    fun changeModeByLongClick(ibSelect: ImageButton, model: HybridFileEntity){
        if (!selectMode){
            selectMode = true
            changeShowItem(ibSelect,model)
            notifyDataSetChanged()
            changeModeStatus(selectMode,selectedFileList.size,getMode())
        }
    }

    // Sets the icon at once for feedback, and the refresh that follows redraws it through
    // updateSelectView.
    private fun changeShowItem(ibSelect: ImageButton, model: HybridFileEntity) {
        if (selectedFileList.any {
                it.f_name==model.f_name&&it.uuid==model.uuid
            }){
            selectedFileList.removeIf {
                it.f_name==model.f_name&&it.uuid==model.uuid
            }
            ibSelect.setImageResource(R.mipmap.file_unselet)

        } else {
            selectedFileList.add(model)
            ibSelect.setImageResource(R.mipmap.file_selected)
        }
    }

    // The not-selectable icon wins first; then, in selection mode, the icon shows selected or
    // unselected; otherwise the normal icon is shown.
    private fun updateSelectView(ibSelect: ImageButton, model: HybridFileEntity) {
        if (isSelectDisk || serverList.any { serverFile ->
                serverFile.path == model.f_name && serverFile.uuid == model.uuid
        }){
            ibSelect.setImageResource(R.mipmap.cannot_selected)
        } else {
            when {
                selectMode -> {
                   if (selectedFileList.any {
                           it.f_name==model.f_name&&it.uuid==model.uuid
                       } ) {
                       ibSelect.setImageResource(R.mipmap.file_selected)
                   }else{
                       ibSelect.setImageResource(R.mipmap.file_unselet)
                   }
                }
                else -> ibSelect.setImageResource(R.mipmap.item_select_normal)
            }
        }

    }

     fun changeIfSelecting() {
        if (selectMode){
            selectMode = false
            selectedFileList.clear()
            notifyDataSetChanged()
            changeModeStatus(selectMode,selectedFileList.size,getMode())
        }
    }

     // Compares counts only. With 5 rows and 5 selected entries it returns true, whatever those
     // entries are.
     fun allBeSelected(): Boolean {
        return mDataList.size == selectedFileList.size
    }

     // Acts as a toggle. With 3 rows and 1 selected, the sizes differ, so all 3 are selected,
     // including files and serverList rows. When all are already selected, the list is cleared but
     // selectMode stays true.
     fun changeAll() {
        if (allBeSelected()){
            selectMode = true
            selectedFileList.clear()
        }else{
            selectMode = true
            selectedFileList.clear()
            selectedFileList.addAll(mDataList)
        }
        notifyDataSetChanged()
        changeModeStatus(selectMode,selectedFileList.size,getMode())
    }

    // The existing selection is kept across new data, and the status is reported again for it.
    fun submitShowList(dataList: List<HybridFileEntity>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        submitList(dataList)

        notifyDataSetChanged()
        changeModeStatus(selectMode,selectedFileList.size,getMode())
    }


    fun getMode(): Int {
        // The result is computed from the current selection with the REMOTE start flag, path and
        // isExternal.
        return NewFileUtil.getMode(selectedFileList,StartFlag.REMOTE,true,path,isExternal)
    }
}
