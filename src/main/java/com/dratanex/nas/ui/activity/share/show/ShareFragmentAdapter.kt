/*
 * Shows shared files either as list rows or as grid cells and keeps a multi-selection over them.
 * bindItem picks the binding by item type, and both layouts go through updateCommonView for the
 * icon, name, favourite mark, time, select button and click handlers. Selection state lives in
 * selectMode, selectedFileList and mCommonList. mCommonList holds the current folder's files and
 * is set through setCompareListData. Each selection change redraws every row and reports
 * (selectMode, selected count, getMode()) through changeModeStatus, so the host's toolbar follows
 * the adapter.
 */
package com.dratanex.nas.ui.activity.share.show

import android.content.Context
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.dratanex.nas.R
import com.dratanex.base.BaseAdapterItem
import com.dratanex.base.BaseMultiTypeListAdapter
import com.dratanex.nas.databinding.ListItemFileUi3Binding
import com.dratanex.nas.databinding.ListitemDisplayGridItemBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.baidu.adapter.BaseDiffCallback
import com.dratanex.nas.ui.activity.file_manager.util.NewFileUtil
import com.dratanex.nas.ui.activity.main.fragment.file.adapter.DisplayGridItem
import com.dratanex.nas.ui.activity.main.fragment.file.adapter.DisplayListItem
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.dpToPx

/**
 * Both identity and content are judged by equals, so DiffUtil treats an item that changed in any
 * field as a removal plus an insertion, not as an in-place update.
 */
class ShareFragmentAdapter(val context: Context,  var isExternal: Boolean, val goNext: (HybridFileEntity) -> Unit, val changeModeStatus: (Boolean, Int, Int) -> Unit,  val openFile:(HybridFileEntity,list: MutableList<HybridFileEntity>) -> Unit) :
    BaseMultiTypeListAdapter<BaseAdapterItem>(
        BaseDiffCallback<BaseAdapterItem>(
            itemSame = { oldItem: BaseAdapterItem, newItem: BaseAdapterItem ->
                oldItem == newItem
            },
            contentSame = { oldItem: BaseAdapterItem, newItem: BaseAdapterItem ->
                val oldBean = oldItem
                val newBean = newItem
                oldBean == newBean
            }
        )
    ) {

    // Becomes true on the first select-button tap or long click. selectModeClick turns it off
    // again once the selection is empty.
    var selectMode = false

    private val fileMode = 1

    // Membership is tested by f_name rather than by object identity, so entries with equal f_name
    // count as one selection.
    var selectedFileList: MutableList<HybridFileEntity> = arrayListOf()

    // Select-all copies this list, and openFile receives it alongside the tapped file.
    var mCommonList: MutableList<HybridFileEntity> = arrayListOf()



    override fun bindItem(binding: ViewDataBinding, model: BaseAdapterItem, position: Int) {
        if (model is DisplayListItem) {
            //列表
            val tempBinding = binding as ListItemFileUi3Binding
            val f = model.hybridFileEntity
            // Directories show an empty size text but keep the view visible.
            val size = if (f.isDirectory) {
                ""
            } else {
                Formatter.formatFileSize(context,f.size)
            }
            tempBinding.tvSize.text = size
            tempBinding.tvSize.isVisible = true

            updateCommonView(tempBinding.clFile, tempBinding.ivIcon, tempBinding.tvName,tempBinding.ivCollect, tempBinding.tvTime, tempBinding.ibSelect, f)
        } else if (model is DisplayGridItem) {
            //网格
            val tempBinding = binding as ListitemDisplayGridItemBinding
            val f = model.hybridFileEntity
            // The cast needs the cell's root to be a direct child of a RecyclerView laid out by
            // GridLayoutManager; otherwise it throws ClassCastException.
            val params = tempBinding.clFile.layoutParams as GridLayoutManager.LayoutParams
            val right = 20f.dpToPx(context)
            val left = 10.5f.dpToPx(context)
            val top = 14f.dpToPx(context)
            val bottom = 14f.dpToPx(context)

            // The 20dp and 10.5dp side margins swap with parity. For example, position 3 gets left
            // 10.5dp and right 20dp, while position 0 gets left 20dp and right 10.5dp.
            if (model.position % 2 == 1) {
                params.setMargins(left, top, right, bottom)
            } else {
                params.setMargins(right, top, left, bottom)
            }
            tempBinding.clFile.layoutParams = params

            updateCommonView(tempBinding.clFile, tempBinding.ivIcon,tempBinding.tvName,  tempBinding.ivCollect,tempBinding.tvTime, tempBinding.ibSelect, f)

            //视图
            tempBinding.ivIconThumb.isVisible = false
            tempBinding.ivVideo.isVisible = false
            when (f.fileType) {
                FileUtils.TYPE_IMAGE, FileUtils.TYPE_GIF -> {
                    //缩略图
                    tempBinding.ivIconThumb.isVisible = true
                    FileUtils.setFileIconThumb(context, fileMode, null, f, tempBinding.ivIconThumb)
                }
                FileUtils.TYPE_VIDEO -> {
                    //缩略图
                    tempBinding.ivIconThumb.isVisible = true
                    tempBinding.ivVideo.isVisible = true
                    FileUtils.setFileIconThumb(context, fileMode,
                        null, f, tempBinding.ivIconThumb)
                }
            }
        }
    }



    private fun updateCommonView(
        clFile: ConstraintLayout,
        ivIcon: ImageView,
        tvName: TextView,
        ivCollect:ImageView,
        tvTime: TextView,
        ibSelect: ImageButton,
        model: HybridFileEntity
    ) {

        FileUtils.setFileIcon(context, fileMode,  null, model, ivIcon)
        ivCollect.isVisible=model.is_fav==1
        tvName.text = model.fileName
        val showTime = NewFileUtil.getFileSortShowTime(model)
        tvTime.text = DateFormatUtil.formatDateLocalMin(showTime)
        // The icon is set from the current selection before the handlers are rebound, so a redraw
        // after notifyDataSetChanged shows the right state.
        updateSelectView(ibSelect, model)

        ibSelect.isVisible = true

        // Tapping the select button works even outside select mode, because selectModeClick enters
        // select mode itself.
        ibSelect.clickThrottle {
            selectModeClick(ibSelect, model)
        }
        clFile.clickThrottle {
            // In select mode a row tap toggles selection. Otherwise directories go to goNext and
            // files go to openFile.
            if (selectMode) {
                selectModeClick(ibSelect, model)
            } else {
                if (model.isDirectory){
                    goNext(model)
                }else{
                    // 发送通知到fragment
                    openFile(model,mCommonList)

                }

            }
        }


        clFile.setOnLongClickListener {
            changeModeByLongClick(ibSelect, model)
            // Returning true consumes the long press, so the row's click handler does not also
            // fire.
            true
        }
    }

    // Forces select mode, toggles the file, then leaves select mode if nothing is left. For
    // example, deselecting the only selected file reports (false, 0, mode).
    private fun selectModeClick(
        ibSelect: ImageButton,
        model: HybridFileEntity
    ) {
        selectMode = true
        changeShowItem(ibSelect, model)


        selectMode = selectedFileList.size > 0
        // A full refresh is needed because every row's select icon switches between
        // item_select_normal and the selected or unselected icons when the mode flips.
        notifyDataSetChanged()
        changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
    }

    private fun changeModeByLongClick(
        ibSelect: ImageButton,
        model: HybridFileEntity
    ) {
        // Once selecting, a long click does nothing; further changes come from taps.
        if (!selectMode) {
            selectMode = true
            changeShowItem(ibSelect, model)
            notifyDataSetChanged()
            changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
        }
    }

    private fun changeShowItem(ibSelect: ImageButton, model: HybridFileEntity) {
        // removeAll drops every entry with that f_name, not just the first.
        if (selectedFileList.any { it.f_name == model.f_name }) {
            selectedFileList.removeAll { it.f_name == model.f_name }
            ibSelect.setImageResource(R.mipmap.file_unselet)
        } else {
            selectedFileList.add(model)
            ibSelect.setImageResource(R.mipmap.file_selected)
        }
    }

    private fun updateSelectView(ibSelect: ImageButton, appDataBean: HybridFileEntity) {
        if (selectMode) {
            if (!selectedFileList.any { it.f_name == appDataBean.f_name }) {
                ibSelect.setImageResource(R.mipmap.file_unselet)
            } else {
                ibSelect.setImageResource(R.mipmap.file_selected)
            }
        } else {
            ibSelect.setImageResource(R.mipmap.item_select_normal)
        }
    }

    // Leaves select mode and clears the selection
    fun changeIfSelecting() {
        if (selectMode) {
            selectMode = false
            selectedFileList.clear()
            notifyDataSetChanged()
            changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
        }
    }


    //判断list里是不是全选
    fun allBeSelected(): Boolean {
        // Compares counts only, so it relies on the selection being drawn from mCommonList. Two
        // empty lists give true.
        return mCommonList.size == selectedFileList.size
    }

    //全选按钮也做切换用
    fun changeAll() {
        // Acts as a toggle, and both branches keep selectMode true. For example, with 5 files and
        // 2 selected it selects all 5; with 5 of 5 selected it clears to 0 and stays in select
        // mode.
        if (allBeSelected()) {
            selectMode = true
            selectedFileList.clear()
        } else {
            selectMode = true
            selectedFileList.clear()
            selectedFileList.addAll(mCommonList)
        }
        notifyDataSetChanged()


        changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
    }


    fun setCompareListData(commonListData: List<HybridFileEntity>) {
        // Contents are replaced in place, so the same list object passed earlier to openFile sees
        // the new files.
        mCommonList.clear()
        mCommonList.addAll(commonListData)
    }

    fun submitShowListData(dataList: List<BaseAdapterItem>) {
        submitShowList(dataList)

        // The selection is not cleared by new data; the current count and mode are re-reported so
        // the host stays in sync after the list changes.
        changeModeStatus.invoke(selectMode, selectedFileList.size, getMode())
    }

    /**
     * 获取文件夹的模式，文件夹，文件，混合文件
     */
    fun getMode(): Int {
        return NewFileUtil.getModeShare(selectedFileList, true)
    }
}
