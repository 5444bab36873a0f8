/*
 * A RecyclerView adapter that shows file entries as list rows or grid cells and keeps track of a
 * multi-file selection. bindItem picks the layout from the item's type, and both layouts go
 * through updateCommonView, which fills in the shared views and attaches the click, long-click and
 * select-button handlers. The selection state is held in selectMode and selectedFileList. Every
 * change to it refreshes the whole adapter and then reports the mode, the selected count and
 * getMode() through changeModeStatus. mCommonList holds the entries of the current directory for
 * select-all and for openFile.
 */
package com.dratanex.nas.ui.activity.encryption_space.ui3

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager

import com.dratanex.base.BaseAdapterItem
import com.dratanex.base.BaseMultiTypeListAdapter
import com.dratanex.nas.R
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

class EncryptionActivityAdapter(
    val context: Context,
    val token : String,
    val goNext: (file: HybridFileEntity) -> Unit,
    val changeModeStatus: (Boolean,Int,Int) -> Unit,
    val openFile: (HybridFileEntity,MutableList<HybridFileEntity>) -> Unit
) : BaseMultiTypeListAdapter<BaseAdapterItem>(
    BaseDiffCallback(itemSame = { oldItem, newItem ->
        oldItem == newItem
    }, contentSame = { oldItem, newItem ->
        oldItem == newItem
    })
) {
    // This becomes true when a selection starts, and selectModeClick sets it back to false once a
    // toggle leaves the selection empty.
    var selectMode = false
    // Entries are matched by f_name and uuid rather than by equality, so another instance of the
    // same file still counts as selected.
    var selectedFileList: MutableList<HybridFileEntity> = mutableListOf()
    // allBeSelected and changeAll only give meaningful results after setCompareListData has filled
    // this list.
    var mCommonList: MutableList<HybridFileEntity> = mutableListOf()
    var path = ""
    override fun bindItem(binding: ViewDataBinding, model: BaseAdapterItem, position: Int) {
        if (model is DisplayListItem) {
            val viewBinding = binding as ListItemFileUi3Binding
            val file = model.hybridFileEntity
            // Directories get an empty size text, and files get a formatted size.
            val fileSizeShow = if (file.isDirectory) "" else Formatter.formatFileSize(context, file.size)
            viewBinding.tvSize.text = fileSizeShow
            viewBinding.tvSize.visibility = View.VISIBLE


            updateCommonView(viewBinding.clFile, viewBinding.ivIcon, viewBinding.tvName, viewBinding.ivCollect, viewBinding.tvTime, viewBinding.ibSelect, file)

        } else if (model is DisplayGridItem) {
            val viewBinding = binding as ListitemDisplayGridItemBinding
            val file = model.hybridFileEntity
            // This cast requires the cell's parent to be laid out by a GridLayoutManager.
            val params = viewBinding.clFile.layoutParams as GridLayoutManager.LayoutParams
            val sizeNormal= 20f.dpToPx(context)
            val smallSize = 10.5f.dpToPx(context)
            val marginTopBottom = 14f.dpToPx(context)
            // Even positions get 20dp on the left and 10.5dp on the right, and odd positions get
            // the reverse. A neighbouring pair of cells therefore meets on its narrow edges.
            if (model.position % 2 == 1) {
                params.setMargins(smallSize, marginTopBottom, sizeNormal, marginTopBottom)
            } else {
                params.setMargins(sizeNormal, marginTopBottom, smallSize, marginTopBottom)
            }
            viewBinding.clFile.layoutParams = params

            updateCommonView(viewBinding.clFile, viewBinding.ivIcon, viewBinding.tvName, viewBinding.ivCollect, viewBinding.tvTime, viewBinding.ibSelect, file)

            // All three views are hidden first because views are reused. Without this, a recycled
            // cell would keep the icon or video badge of the file it showed before.
            viewBinding.ivIconThumb.visibility = View.GONE
            viewBinding.ivVideo.visibility = View.GONE
            viewBinding.ivIcon.visibility = View.GONE
            // Images and GIFs show a thumbnail, and videos also get the video badge. Any other
            // type falls back to the ivIcon that updateCommonView already set.
            when (file.fileType) {
                FileUtils.TYPE_IMAGE, FileUtils.TYPE_GIF -> {
                    viewBinding.ivIconThumb.visibility = View.VISIBLE
                    FileUtils.setFileIconThumb(context, 1, null, file, viewBinding.ivIconThumb)
                }

                FileUtils.TYPE_VIDEO -> {
                    viewBinding.ivIconThumb.visibility = View.VISIBLE
                    viewBinding.ivVideo.visibility = View.VISIBLE
                    FileUtils.setFileIconThumb(context, 1, null, file, viewBinding.ivIconThumb)
                }

                else -> {
                    viewBinding.ivIcon.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun updateCommonView(clFile: ConstraintLayout, ivIcon: ImageView, tvName: TextView, ivCollect: ImageView, tvTime: TextView, ibSelect: ImageButton, file: HybridFileEntity) {
        //1.显示文件图标
        FileUtils.setFileIcon(context, 1, token, file, ivIcon)

        //2.文件名赋值
        tvName.text = file.fileName

        //3.时间赋值
        tvTime.text = DateFormatUtil.formatDateLocalMin(NewFileUtil.getFileSortShowTime(file))

        //4.选择状态变化处理，已选中 未选中
        ibSelect.visibility = View.VISIBLE
        updateSelectView(ibSelect, file)
        // The handler captures the file of this bind, so taps act on the file the view currently
        // shows.
        ibSelect.clickThrottle {
            selectModeClick(ibSelect, file)
        }

        //5.底部条目点击处理，根据不同的状态走不同分支
        clFile.clickThrottle {
            if (selectMode) {
                selectModeClick(ibSelect, file)//有选择状态的时候，点击底部item不需要打开文件，而是切换状态，改变选择按钮
            } else {
                if (file.isDirectory) {//跳转文件夹
                    goNext(file)
                } else {
                    openFile(file,mCommonList)
                }
            }
        }
        //6.长按事件处理  选择模式的话不做处理，否则进入选择模式并改变选择状态
        clFile.setOnLongClickListener {
            changeModeByLongClick(ibSelect, file)
            true
        }

    }

    // selectMode is forced to true so the toggle can run, then it is worked out again from the
    // list size. For example, deselecting the only selected file leaves a size of 0 and ends
    // selection mode.
    private fun selectModeClick(ibSelect: ImageButton, file: HybridFileEntity) {
        selectMode = true
        changeShowItem(ibSelect, file)//改变选择状态
        selectMode = selectedFileList.size > 0 //选中列表大于0 时说明有选中的，那么就是选择编辑的状态了

        //回调更新当前的选择模式、选中数量、文件类型模式
        notifyDataSetChanged() //刷新adapter
        changeModeStatus(selectMode, selectedFileList.size, getMode())
    }

    // A long press only enters selection mode. While already selecting, it does nothing, and the
    // listener still returns true to consume the press.
    private fun changeModeByLongClick(ibSelect: ImageButton, file: HybridFileEntity) {
        if (!selectMode) {
            selectMode = true
            changeShowItem(ibSelect, file)//改变选择状态

            //回调更新当前的选择模式、选中数量、文件类型模式
            notifyDataSetChanged()
            changeModeStatus(selectMode, selectedFileList.size, getMode())
        }
    }

    //item选择状态变化，已选中 未选中
    private fun changeShowItem(ibSelect: ImageButton, file: HybridFileEntity) {
        // The same f_name and uuid rule is used in both places, so the check and the removal
        // always agree on which entries match.
        if (selectedFileList.any { it.f_name == file.f_name && it.uuid == file.uuid }) {//已选中
            selectedFileList.removeIf { it.f_name == file.f_name && it.uuid == file.uuid }//已选中的话，就从选择列表里面移除掉它
            // The icon changes at once for direct feedback, and notifyDataSetChanged then rebinds
            // every row through updateSelectView.
            ibSelect.setImageResource(R.mipmap.file_unselet)
        } else {//未选中的话，就加入到选中列表中去
            selectedFileList.add(file)
            ibSelect.setImageResource(R.mipmap.file_selected)
        }
    }

    //当前条目是否需要更新状态，更新UI
    private fun updateSelectView(ibSelect: ImageButton, file: HybridFileEntity) {
        // The check and cross icons appear only in selection mode, and outside it every row shows
        // the neutral icon.
        if (selectMode) {
            if (selectedFileList.any { it.f_name == file.f_name && it.uuid == file.uuid }) {//已选中
                ibSelect.setImageResource(R.mipmap.file_selected)
            } else {//未选中
                ibSelect.setImageResource(R.mipmap.file_unselet)
            }
        } else {//非选择模式显示默认图标
            ibSelect.setImageResource(R.mipmap.item_select_normal)
        }
    }

    /**
     * 恢复adapter状态为初始状态，编辑状态改为false，选择列表清空，并且刷新adapter
     */
    fun changeIfSelecting() {
        // When not selecting, this is a no-op and no callback fires.
        if (selectMode) {
            selectMode = false
            selectedFileList.clear()
            notifyDataSetChanged()
            changeModeStatus(selectMode, selectedFileList.size, getMode())
        }
    }

    /**
     * 是否全都选中
     */
    fun allBeSelected(): Boolean {
        // Only the counts are compared. With an empty directory and nothing selected, the result
        // is already true.
        return mCommonList.size == selectedFileList.size
    }

    /**
     * 全选逻辑
     */
    fun changeAll() {
        // This toggles between selecting none and selecting all. Unlike selectModeClick, it keeps
        // selectMode true even when the selection ends up empty.
        if (allBeSelected()) {
            selectMode = true
            selectedFileList.clear()
        } else {
            selectMode = true
            selectedFileList.clear()
            selectedFileList.addAll(mCommonList)
        }
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size, getMode())
    }

    /**
     * 设置传过来的数据集合，当前目录的所有数据集合
     */
    fun setCompareListData(commonListData: List<HybridFileEntity>) {
        // The entries are copied into this adapter's own list, so later changes to the caller's
        // list are not seen here.
        mCommonList.clear()
        mCommonList.addAll(commonListData)
    }


    fun submitShowListData(dataList: List<BaseAdapterItem>) {
        submitShowList(dataList)
        // Reporting after every submit keeps listeners in step with the new list, and the current
        // selection is kept as it is.
        changeModeStatus(selectMode, selectedFileList.size, getMode())
    }

    /**
     * 获取当前的模式
     */
    fun getMode(): Int {
        // The value is computed by NewFileUtil from the selected files only.
        return NewFileUtil.getModeEncrption(selectedFileList)
    }



}
