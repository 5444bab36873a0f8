/*
 * Binds four kinds of rows in a combined search result list: category headers with a "more" link,
 * function entries, albums and files. It also runs a multi-select mode over the file rows. Every
 * toggle, long press, select-all or clear changes selectedFileList, rebinds the whole list with
 * notifyDataSetChanged, and reports the select flag, the selection count and the mode bit mask
 * through changeModeStatus. setCompareListData supplies the file entries that select-all,
 * allBeSelected and openFile work from. While select mode is on, taps on headers, functions and
 * albums are ignored.
 */
package com.dratanex.nas.ui.activity.search.adapter

import android.content.Context
import android.widget.ImageView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding

import com.dratanex.base.BaseAdapterItem
import com.dratanex.base.BaseMultiTypeListAdapter
import com.dratanex.nas.R
import com.dratanex.nas.bean.ItemBean
import com.dratanex.nas.databinding.ListitemSearchCategoryItemBinding
import com.dratanex.nas.databinding.ListitemSearchCommonItemBinding
import com.dratanex.nas.databinding.ListitemSearchFunctionItemBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.album.AlbumDetailsActivity
import com.dratanex.nas.ui.activity.album.util.AlbumUtil
import com.dratanex.nas.ui.activity.baidu.adapter.BaseDiffCallback
import com.dratanex.nas.ui.activity.search.util.SearchUtil
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter

class FuzzySearchAllAdapter(
    val context: Context,
    val keyword: String,
    val clickMore: (Int) -> Unit,
    val clickFunctionItem: (ItemBean) -> Unit,
    val clickAlbumItem: () -> Unit,
    val changeModeStatus: (selectMode: Boolean, selectCount: Int, modeStatus: Int) -> Unit,
    val goNext: (HybridFileEntity) -> Unit,
    val openFile:(HybridFileEntity,List<HybridFileEntity>)->Unit
) : BaseMultiTypeListAdapter<BaseAdapterItem>(
    BaseDiffCallback(
        itemSame = { oldItem, newItem ->
            if (oldItem is SearchCommonItem && newItem is SearchCommonItem) {
                // Rows count as the same file only if both the name and the modification time match.
                oldItem.itemBean.f_name == newItem.itemBean.f_name && oldItem.itemBean.m_time == newItem.itemBean.m_time
            } else {
                // Non-file rows fall back to equals, so headers, functions and albums count as the
                // same item only when all their data matches.
                oldItem == newItem
            }
                               },
        contentSame = { oldItem, newItem ->
            oldItem  == newItem
        }
    )
) {
    // Passed to FileUtils.setFileIcon as its mode argument for every file row.
    private val fileMode = 1
    var selectMode : Boolean = false
    // Membership is checked by f_name alone, not by path or modification time.
    var selectedFileList: MutableList<HybridFileEntity> = mutableListOf()
    // Holds the file entries given to setCompareListData; select-all copies from it and openFile
    // receives it as the list of sibling files.
    private var mCommonList: MutableList<HybridFileEntity?> = mutableListOf()
    // Read only by mode; while it is false, the flags 64 and 4 are added to the mask.
    private var isExternal = false


    // Casts the binding to the layout for each row type; album and file rows share
    // ListitemSearchCommonItemBinding, so each of them sets the visibility of ivSelect and tvSize
    // itself.
    override fun bindItem(binding: ViewDataBinding, model: BaseAdapterItem, position: Int) {
        when (model) {
            is SearchCategoryItem -> {
                with(binding as ListitemSearchCategoryItemBinding) {
                    tvLeft.text = model.name
                    tvRight.isVisible = model.showMore

                    tvRight.clickThrottle {
                        if (!selectMode){
                            clickMore.invoke(model.pos)
                        }
                    }
                }
            }

            is SearchFunctionItem -> {
                with(binding as ListitemSearchFunctionItemBinding) {
                    ivFunction.setImageResource(model.itemBean.resPicId)
                    val name = model.itemBean.title
                    SearchUtil.setSpannableString(context, tvFunction, keyword, name)
                    clItem.clickThrottle {
                        if (!selectMode){
                            clickFunctionItem.invoke(model.itemBean)
                        }
                    }
                    SearchUtil.updateNewStatus(ivNew, false, model.itemBean,
                        context.getString(R.string.app_mainpage_item_dlna), context.getString(R.string.app_mainpage_item_file_duplicate_removal)
                        )
                }
            }

            is SearchAlbumItem -> {
                with(binding as ListitemSearchCommonItemBinding) {
                    // The shared layout may be recycled from a file row, so the selection and size
                    // views are hidden here explicitly.
                    ivSelect.isGone = true
                    tvSize.isGone = true
                    val uuid = model.itemBean.uuid
                    val bg_path = model.itemBean.bg_path
                    val bg_mtime = model.itemBean.bg_mtime
                    SearchUtil.showSearchAlbumImage(uuid, bg_path, bg_mtime, ivIcon)
                    val path = AlbumUtil.getNameByPath(model.itemBean.path)
                    SearchUtil.setSpannableString(context, tvName, keyword, path)
                    SearchUtil.showSearchAlbumCategory(context, model.itemBean, tvTime)
                    clItem.clickThrottle {
                        if (!selectMode) {
                            AlbumDetailsActivity.launch(
                                context, AlbumUtil.getAlbumDataByItemBean(model.itemBean)
                            )
                            clickAlbumItem.invoke()
                        }
                    }
                }
            }

            is SearchCommonItem -> {
                with(binding as ListitemSearchCommonItemBinding) {
                    val item = model.itemBean
                    // Directories show an empty size; files get a size string from Formatter.
                    val size = if (item.isDirectory) {
                        ""
                    } else {
                        Formatter.formatFileSize(context, item.size)
                    }

                    FileUtils.setFileIcon(context, fileMode, null, item, ivIcon)
                    val name = item.fileName
                    SearchUtil.setSpannableString(context, tvName, keyword, name)
                    tvTime.text = DateFormatUtil.formatDateLocalMin(item.m_time )
                    tvSize.text = size
                    // Shown again here because an album row bound earlier to the same recycled
                    // view may have hidden these views.
                    tvSize.isVisible = true
                    updateSelectView(ivSelect, item)
                    ivSelect.isVisible = true


                    // Tapping the checkbox toggles selection even outside select mode, because
                    // selectModeClick switches the mode on.
                    ivSelect.clickThrottle {
                        selectModeClick(ivSelect, item)
                    }
                    clItem.clickThrottle {
                        if (selectMode) {
                            selectModeClick(ivSelect, item)
                        } else {
                            if (item.isDirectory) {
                                goNext.invoke(item)
                            } else {
                                // Passes the full file list so the opener has the other results as
                                // well as the tapped file.
                                openFile.invoke(item, mCommonList as MutableList<HybridFileEntity>)
                            }
                        }
                    }
                    clItem.setOnLongClickListener {
                        changeModeByLongClick(ivSelect,item)
                        // Returning true consumes the long press, so the ordinary click handler
                        // does not also run.
                        true
                    }
                }
            }
        }

    }

    // Turns select mode on, toggles the tapped file, then leaves select mode again if that emptied
    // the selection; for example, deselecting the only selected file sets selectMode to false and
    // reports a count of 0 with mode 3072.
    internal fun selectModeClick(ibSelect: ImageView, model: HybridFileEntity) {
        selectMode = true
        changeShowItem(ibSelect, model)
        if (selectedFileList.size > 0){
            selectMode = true
        }else{
            selectMode =false
        }
        // Rebinds every row so that all checkbox icons switch between the normal image and the
        // selected or unselected one.
        notifyDataSetChanged()
        changeModeStatus.invoke(selectMode, selectedFileList.size, mode)
    }

    // Enters select mode with the pressed file toggled; a long press while already selecting does
    // nothing.
    internal fun changeModeByLongClick(ibSelect: ImageView, model: HybridFileEntity) {
        if (!selectMode) {
            selectMode = true
            changeShowItem(ibSelect, model)
            notifyDataSetChanged()
            changeModeStatus.invoke(selectMode, selectedFileList.size, mode)
        }
    }


    // Toggles membership by f_name and sets the tapped view's icon at once, before the full
    // rebind.
    private fun changeShowItem(ibSelect: ImageView, model: HybridFileEntity) {
        if (selectedFileList.any { it.f_name == model.f_name }) {
            selectedFileList.removeIf { it.f_name == model.f_name }
            ibSelect.setImageResource(R.mipmap.file_unselet)
        } else {
            selectedFileList.add(model)
            ibSelect.setImageResource(R.mipmap.file_selected)
        }
    }


    // Outside select mode every row shows item_select_normal; inside it the icon reflects
    // membership by f_name.
    private fun updateSelectView(
        ibSelect: ImageView,
        model: HybridFileEntity
    ) {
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

    // Leaves select mode and clears the selection; when not selecting it does nothing and sends no
    // callback.
    fun changeIfSelecting() {
        if (selectMode) {
            selectMode = false
            selectedFileList.clear()
            notifyDataSetChanged()
            changeModeStatus.invoke(selectMode, selectedFileList.size, mode)
        }
    }

    // Compares counts only; with an empty mCommonList and nothing selected it returns true.
    fun allBeSelected(): Boolean {
        return mCommonList.size == selectedFileList.size
    }

    // Works as a toggle: when everything is selected it clears the list, otherwise it selects
    // every entry. Select mode stays on in both cases, even with nothing selected.
    fun changeAll() {
        if (allBeSelected()) {
            selectMode = true
            selectedFileList.clear()
        } else {
            selectMode = true
            selectedFileList.clear()
            selectedFileList.addAll(mCommonList as Collection<HybridFileEntity>)
        }
        notifyDataSetChanged()
        changeModeStatus.invoke(selectMode, selectedFileList.size, mode)
    }

    // Replaces the stored file entries rather than appending to them.
    fun setCompareListData(commonListData: List<HybridFileEntity?>) {
        mCommonList.clear()
        mCommonList.addAll(commonListData)
    }

    // Sends the current state to the listener again without changing it.
    fun setRefreshModeStatus() {
        changeModeStatus.invoke(selectMode, selectedFileList.size, mode)
    }

    // Bit flags describing which actions are available for the current selection
    val mode: Int
        get() {

            // With nothing selected, the mask is just 2048 + 1024.
            if (selectedFileList.size == 0) {
                return 3072
            }

            // 2048 is added unless every selected file has is_share 1 or 2; for example, two files
            // where one has is_share 0 give 2048.
            val  selectShareEmpty: Int = if (selectedFileList.size > 0) {
                if (selectedFileList.size == selectedFileList.filter {
                        it.is_share == 1 || it.is_share == 2
                    }.size) 0 else 2048
            } else {
                2048
            }

            // 1024 is added unless every selected file has is_fav 1.
            val  selectAddFav: Int = if (selectedFileList.size > 0) {
                if (selectedFileList.size == selectedFileList.filter {
                        it.is_fav == 1
                    }.size) 0 else 1024
            } else {
                1024
            }

            // Only a single selected file (no directory) enables this flag
            val selectSingleFile: Int = if (selectedFileList.size <= 1) {
                // An empty selection has already returned, so this branch means exactly one file,
                // and 32 is added only if it is not a directory.
                if (selectedFileList.filter { it.isDirectory }.size > 0) 0 else 32
            } else {
                0
            }

            // 8 and 1 are added only when at most one file is selected.
            val selectSingleOnly: Int = if (selectedFileList.size > 1) 0 else 8
            val selectSingleOnlyExtra: Int = if (selectedFileList.size > 1) 0 else 1

            val selectLocalOnly: Int = if (isExternal) 0 else 64
            val selectLocalOnlyExtra: Int = if (isExternal) 0 else 4

            // Trace: one non-directory file that is unshared and not a favourite, with isExternal
            // false, gives 2048+1024+512+256+128+64+32+16+8+4+2+1 = 4095; two such files drop 32,
            // 8 and 1, giving 4054.
            return selectShareEmpty +
                    selectAddFav +
                    512 + 256 + 128 +
                    selectLocalOnly +
                    selectSingleFile +
                    16 +
                    selectSingleOnly +
                    selectLocalOnlyExtra +
                    2 +
                    selectSingleOnlyExtra
        }
}
