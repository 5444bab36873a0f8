/*
 * Binds each remote file entry to a list row and runs a multi-select mode over those rows. Outside
 * select mode, a row tap opens a directory through goNext or shows a toast for a file. A long
 * press, or a tap on the select button, starts select mode. bindItem reads the shared selectMode
 * and selectedFileList to draw each row's icon. Each selection change refreshes all rows and
 * reports the mode and selected count through changeModeStatus. Lists should arrive through
 * submitShowList so that mDataList, which select-all works from, matches what is shown.
 */
package com.dratanex.nas.ui.activity.baidu.adapter

import android.content.Context
import android.widget.ImageButton

import com.hjq.toast.ToastUtils
import com.dratanex.base.BaseListAdapter
import com.dratanex.business_app.appmodel.res.BaiDuReturnFileInfo
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ListItemBaiduFileBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.Formatter

/**
 * 百度网盘，文件适配器
 */
class BaiDuFileAdapter (val context: Context,val goNext:(path:String)->Unit,val changeModeStatus:(mode:Boolean,num:Int)->Unit) : BaseListAdapter<BaiDuReturnFileInfo, ListItemBaiduFileBinding>(
    BaseDiffCallback(
        itemSame = { oldItem, newItem ->
            oldItem.fsId == newItem.fsId
        },
        contentSame = { oldItem, newItem ->
            oldItem == newItem
        }))  {
    // Set to false by changeIfSelecting, or by selectModeClick when the last selected item is
    // removed.
    var selectMode = false
    // Entries are matched by fsId, not by object identity.
    var selectedFileList = mutableListOf<BaiDuReturnFileInfo>()
    // Copy of the last list given to submitShowList. changeAll selects from it, and allBeSelected
    // compares against its size.
    var mDataList = mutableListOf<BaiDuReturnFileInfo>()
    override fun bindItem(binding: ListItemBaiduFileBinding, model: BaiDuReturnFileInfo, position: Int) {
        // Directories show an empty size text.
        val fileDetail= if(BaiDuUtil.isDir(model.isDir)) {
            ""
        }else{
            Formatter.formatFileSize(context, model.size)
        }
        
        BaiDuUtil.setBaiDuIcon(binding.ivIcon, model)
        binding.tvName.text = model.serverFileName
        // serverModifyTime is multiplied by 1000, so it is read as seconds and formatted as
        // milliseconds.
        binding.tvTime.text = DateFormatUtil.formatDateLocalMin(model.serverModifyTime * 1000L)
        binding.tvSize.text = fileDetail
        binding.tvSize.visibility = android.view.View.VISIBLE
        binding.ibSelect.visibility = android.view.View.VISIBLE
        // Rows are reused, so the icon is redrawn on every bind from the adapter's state, not from
        // the view.
        updateSelectView(binding.ibSelect, model)
        // Tapping the select button starts select mode even when it was off.
        binding.ibSelect.clickThrottle {
            selectModeClick(binding.ibSelect,model)
        }
        binding.clFile.clickThrottle {
            if (selectMode){
                selectModeClick(binding.ibSelect,model)
            }else{
                if (BaiDuUtil.isDir(model.isDir)) {
                    goNext(model.path)
                } else {
                    ToastUtils.show(R.string.not_support_view_online)
                }
            }
        }
        
        // Returning true consumes the long press, so the normal click does not also fire.
        binding.clFile.setOnLongClickListener {
            changeModeByLongClick(binding.ibSelect,model)
            true
        }
        
    }

    // Turns select mode on, toggles the item, then turns it off again if nothing is left selected.
    // For example, deselecting the only chosen item leaves a count of 0 and exits the mode.
    private fun selectModeClick(ibSelect: ImageButton, model: BaiDuReturnFileInfo) {
        selectMode = true
        changeShowItem(ibSelect, model)
        selectMode = selectedFileList.size > 0
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size)
    }

    // Does nothing when select mode is already on.
    private fun changeModeByLongClick(ibSelect: ImageButton, model: BaiDuReturnFileInfo) {
        if (!selectMode){
            selectMode = true
            changeShowItem(ibSelect, model)
            notifyDataSetChanged()
            changeModeStatus(selectMode, selectedFileList.size)
        }
    }

    private fun changeShowItem(ibSelect: ImageButton, model: BaiDuReturnFileInfo) {
        if (selectedFileList.any { selectData ->
                selectData.fsId == model.fsId
            }){
            // removeAll drops every entry with this fsId, so no duplicate is left behind.
            selectedFileList.removeAll { selectData ->
                selectData.fsId == model.fsId
            }
            ibSelect.setImageResource(R.mipmap.file_unselet)
            
        }else{
            selectedFileList.add(model)
            ibSelect.setImageResource(R.mipmap.file_selected)
        }
    }

    // Shows one of three icons: unselected or selected while in select mode, and the neutral icon
    // otherwise.
    private fun updateSelectView(ibSelect: ImageButton, model: BaiDuReturnFileInfo) {
        if (selectMode){
            if (!selectedFileList.any { selectData ->
                    selectData.fsId == model.fsId
                }){
                ibSelect.setImageResource(R.mipmap.file_unselet)
            }else{
                ibSelect.setImageResource(R.mipmap.file_selected)
            }
        }else{
            ibSelect.setImageResource(R.mipmap.item_select_normal)
        }
    }

    // No refresh or callback happens when select mode is already off.
    fun changeIfSelecting() {
        if (selectMode){
            selectMode = false
            selectedFileList.clear()
            notifyDataSetChanged()
            changeModeStatus(selectMode, selectedFileList.size)
        }
    }
    fun allBeSelected():Boolean{
        // Compares counts only, so an empty list with nothing selected counts as all selected.
        return mDataList.size == selectedFileList.size
    }
    // Toggles select-all. Both branches keep select mode on, even after everything is deselected.
    fun changeAll(){
        if (allBeSelected()){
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
    fun changeStatus() {
        changeModeStatus(selectMode, selectedFileList.size)
    }
    fun submitShowList(dataList: List<BaiDuReturnFileInfo>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        submitList(dataList)
        // Forces every row to rebind so the select icons match the current state.
        notifyDataSetChanged()
    }
    override fun getLayoutId(): Int {
         return R.layout.list_item_baidu_file
        
    }
    
    
   
}
