/*
 * Binds file entries to either a list row or a grid cell and manages multi-selection across them.
 * bindItem picks the layout by item type and sets the layout-specific parts, such as size text or
 * grid margins and thumbnails. It then hands the shared views to updateCommonView, which fills the
 * name, favourite mark and time according to startFlag and attaches the tap handlers. Selection
 * state lives in selectMode and selectedFileList, and every change rebinds all rows and reports
 * through changeModeStatus with the count and the result of getMode. The host supplies mCommonList
 * through setCompareListData and assigns path directly; these drive select-all, opening files and
 * the mode.
 */
package com.dratanex.nas.ui.activity.file_manager

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.dratanex.DratanexServerDataManager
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
import com.dratanex.nas.utils.DateFormatUtil.formatDateLocalMin
import com.dratanex.nas.utils.dpToPx
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter

/**
 * goNext receives tapped directories, openFile receives a tapped file together with mCommonList,
 * and changeModeStatus receives the selection flag, the selected count and the getMode result.
 * Both diff checks compare items with equals.
 */
class FileActivityAdapter(
    val context: Context,
    val startFlag: StartFlag,
    val isMe: Boolean = true,
    val isExternal: Boolean = false,
    val goNext: (HybridFileEntity) -> Unit,
    val changeModeStatus: (Boolean, Int, Int) -> Unit,
    val openFile: (HybridFileEntity, MutableList<HybridFileEntity>) -> Unit,
) :
    BaseMultiTypeListAdapter<BaseAdapterItem>(
        BaseDiffCallback<BaseAdapterItem>(
            { oldItem, newItem -> oldItem == newItem },
            { oldItem, newItem -> oldItem == newItem }
        )
    ) {
    // True while rows show selection icons; updateSelectView reads it on each bind, so a change
    // only appears after a rebind.
    var selectMode = false
    // Selected entries; membership is matched on f_name and uuid together, not on object equality.
    var selectedFileList = mutableListOf<HybridFileEntity>()
    // Entries counted by select-all and passed to openFile; setCompareListData refills this same
    // instance rather than replacing it.
    var mCommonList: MutableList<HybridFileEntity> = mutableListOf()

    override fun bindItem(binding: ViewDataBinding, model: BaseAdapterItem, position: Int) {
        if (model is DisplayListItem) {
            val listBinding = binding as ListItemFileUi3Binding
            val hybridFileEntity = model.hybridFileEntity
            // Directories get an empty size string; files get their byte count formatted by
            // Formatter.formatFileSize.
            val sizeStrNotFolder =
                if (hybridFileEntity.isDirectory) "" else Formatter.formatFileSize(
                    context,
                    hybridFileEntity.size
                )
            listBinding.tvSize.run {
                text = sizeStrNotFolder
                visibility = View.VISIBLE
            }
            // Hidden on every list bind so a recycled row does not keep old alias text;
            // updateCommonView shows it again only at the backup root.
            listBinding.tvAlias.run {
                visibility = View.GONE
            }
            updateCommonView(
                listBinding.clFile,
                listBinding.ivIcon,
                listBinding.tvName,
                listBinding.ivCollect,
                listBinding.tvTime,
                listBinding.tvAlias,
                listBinding.ibSelect,
                hybridFileEntity
            )
        } else if (model is DisplayGridItem) {
            val gridBinding = binding as ListitemDisplayGridItemBinding
            val item = model
            val hybridFileEntity = item.hybridFileEntity
            // 计算分割线
            val clFile = gridBinding.clFile
            val layoutParams =
                clFile.layoutParams as GridLayoutManager.LayoutParams
            val smallPadding = dpToPx(10.5f, context)
            val normalPadding = dpToPx(20.0f, context)
            val margin = dpToPx(14.0f, context)

            // Margins alternate by item position. Position 3 gives 10.5dp on the left and 20dp on
            // the right, while position 0 gives 20dp on the left and 10.5dp on the right, with
            // 14dp top and bottom in both cases.
            if (item.position % 2 == 1) {
                //偶数 
                layoutParams.setMargins(smallPadding, margin, normalPadding, margin)
            } else {
                layoutParams.setMargins(normalPadding, margin, smallPadding, margin)
            }
            gridBinding.clFile.layoutParams = layoutParams

            updateCommonView(
                gridBinding.clFile,
                gridBinding.ivIcon,
                gridBinding.tvName,
                gridBinding.ivCollect,
                gridBinding.tvTime,
                null,
                gridBinding.ibSelect,
                hybridFileEntity
            )
            // All three image views are hidden first so a recycled cell starts clean; the when
            // block then reveals only those this fileType needs.
            gridBinding.ivIconThumb.visibility = View.GONE
            gridBinding.ivVideo.visibility = View.GONE
            gridBinding.ivIcon.visibility = View.GONE
            // Types 16 and 0 show a thumbnail, and type 1 shows the thumbnail plus the ivVideo
            // overlay. Any other type falls back to ivIcon, which updateCommonView has already
            // set.
            when (hybridFileEntity.fileType) {
                16, 0 -> {
                    gridBinding.ivIconThumb.visibility = View.VISIBLE
                    FileUtils.setFileIconThumb(
                        context,
                        startFlag,
                        null,
                        hybridFileEntity,
                        gridBinding.ivIconThumb
                    );
                }
                1 -> {
                    gridBinding.ivIconThumb.visibility = View.VISIBLE
                    gridBinding.ivVideo.visibility = View.VISIBLE
                    FileUtils.setFileIconThumb(
                        context,
                        startFlag,
                        null,
                        hybridFileEntity,
                        gridBinding.ivIconThumb
                    );
                }
                else -> {
                    gridBinding.ivIcon.visibility = View.VISIBLE
                }
            }
        }
    }

    // Current folder path, assigned by the host; the backup branch compares it with "/" and
    // getMode passes it to NewFileUtil.
    var path: String = ""
    // Fills the views shared by both layouts and installs the tap handlers. Grid cells pass a null
    // tvAlias, so alias text built for the backup root is dropped there.
    private fun updateCommonView(
        clFile: ConstraintLayout,
        ivIcon: ImageView,
        tvName: TextView,
        ivCollect: ImageView,
        tvTime: TextView,
        tvAlias: TextView?,
        ibSelect: ImageButton,
        model: HybridFileEntity,
    ) {
        FileUtils.setFileIcon(context, startFlag, null, model, ivIcon)
        // The recycle bin never shows the favourite mark; elsewhere the mark is visible only when
        // is_fav equals 1.
        if (startFlag == StartFlag.RECYCLERBIN) {
            ivCollect.visibility = View.GONE
        } else {
            val isCollect = if (model.is_fav == 1) {
                1
            } else {
                0
            }
            ivCollect.visibility = if (isCollect == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        var sortTimeStr = ""
        tvName.text = model.fileName
        // Backup root moves details into the alias and leaves the time empty. Recycle bin uses
        // c_time, the listed share-like flags use NewFileUtil.getFileSortShowTime, and all other
        // flags use m_time.
        sortTimeStr = if (startFlag == StartFlag.BACKUP) {
            //备份属性时间不同
            if (path == "/") {
                // The alias is the disk name for the uuid (empty if none), two spaces and the
                // formatted m_time. The completed count follows only when totalSize is positive;
                // for example, totalSize 5 appends "  已完成5个".
                var sb = StringBuilder()
                sb.append(
                    if (TextUtils.isEmpty(
                            DratanexServerDataManager.getInstance().diskName.get(model.uuid)
                        )
                    ) "" else DratanexServerDataManager.getInstance().diskName.get(model.uuid)
                )
                        .append("  ")
                        .append(formatDateLocalMin(model.m_time))
                        .append(
                            if (model.totalSize > 0) "  已完成" + model.totalSize + "个" else ""
                        ).toString()
                tvAlias?.let {
                    it.visibility = View.VISIBLE
                    it.text = sb
                }
                ""
            } else {
                formatDateLocalMin(NewFileUtil.getFileSortShowTime(model))
            }

        } else if (startFlag == StartFlag.RECYCLERBIN) {
            formatDateLocalMin(model.c_time)
        } else if (startFlag == StartFlag.SHARE || startFlag == StartFlag.COLLECTION || startFlag == StartFlag.XUNLEI || startFlag == StartFlag.REMOTE || startFlag == StartFlag.MINESHARE) {
            formatDateLocalMin(NewFileUtil.getFileSortShowTime(model))
        } else {
            formatDateLocalMin(model.m_time)
        }
        tvTime.text = sortTimeStr

        // Handlers are reattached on every bind so they capture the entity currently shown in this
        // recycled view.
        updateSelectView(ibSelect, model)
        ibSelect.visibility = View.VISIBLE
        ibSelect.clickThrottle {
            selectModeClick(ibSelect, model)
        }
        // While selecting, a tap anywhere on the row toggles selection instead of navigating or
        // opening.
        clFile.clickThrottle {
            if (selectMode) {
                selectModeClick(ibSelect, model)
            } else if (model.isDirectory) {
                goNext(model)
            } else {
                openFile(model, mCommonList)
            }
        }
        // Returning true consumes the long press, so no ordinary click fires after it.
        clFile.setOnLongClickListener {
            changeModeByLongClick(ibSelect, model)
            return@setOnLongClickListener true
        }

    }

    // Forces selection mode on and toggles the entity, then leaves the mode if nothing remains
    // selected, so removing the last entry exits selection. notifyDataSetChanged rebinds every row
    // so all icons follow the new state.
    private fun selectModeClick(ibSelect: ImageButton, model: HybridFileEntity) {
        selectMode = true
        changeShowItem(ibSelect, model)
        selectMode = selectedFileList.size > 0
        notifyDataSetChanged()
        changeModeStatus(selectMode, selectedFileList.size, getMode())
    }

    // A long press only enters selection from normal mode, selecting the pressed entity; during
    // selection it does nothing.
    private fun changeModeByLongClick(ibSelect: ImageButton, model: HybridFileEntity) {
        if (!selectMode) {
            selectMode = true
            changeShowItem(ibSelect, model)
            notifyDataSetChanged()
            changeModeStatus(selectMode, selectedFileList.size, getMode())
        }
    }


    // Toggles by f_name and uuid, removing every matching entry, and sets this button's icon at
    // once ahead of the rebind.
    private fun changeShowItem(ibSelect: ImageButton, model: HybridFileEntity) {
        if (selectedFileList.any { it.f_name == model.f_name && it.uuid == model.uuid }) {
            selectedFileList.removeIf {
                it.f_name == model.f_name && it.uuid == model.uuid
            }
            ibSelect.setImageResource(R.mipmap.file_unselet)

        } else {
            selectedFileList.add(model)
            ibSelect.setImageResource(R.mipmap.file_selected)

        }
    }

    // Three icon states: selected and unselected while selecting, and a neutral icon outside
    // selection mode.
    private fun updateSelectView(ibSelect: ImageButton, model: HybridFileEntity) {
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

    // Leaves selection and clears it; when not selecting it neither rebinds nor reports.
    fun changeIfSelecting() {
        if (selectMode) {
            selectMode = false
            selectedFileList.clear()
            notifyDataSetChanged()
            changeModeStatus(selectMode, selectedFileList.size, getMode())
        }
    }

    // Compares counts only, so with both lists empty it returns true.
    fun allBeSelected() = mCommonList.size == selectedFileList.size

    // Toggles between all and none. Selection mode stays on even after clearing, unlike a single
    // tap that empties the selection.
    fun changeAll() {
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

    // Copies into the existing list, so a reference already handed to openFile sees the new
    // contents.
    fun setCompareListData(
        commonListData: List<HybridFileEntity>,
    ) {
        mCommonList.clear()
        mCommonList.addAll(commonListData)

    }

    // Reports status after each submit so the host's count and mode stay in step with the new
    // data.
    fun submitShowListData(dataList: List<BaseAdapterItem>) {
        submitShowList(dataList)
        changeModeStatus(selectMode, selectedFileList.size, getMode())
    }

    // The mode comes from NewFileUtil, using the current selection, startFlag, isMe, path and
    // isExternal.
    fun getMode(): Int {
        return NewFileUtil.getMode(selectedFileList, startFlag, isMe, path,isExternal)
    }
}
