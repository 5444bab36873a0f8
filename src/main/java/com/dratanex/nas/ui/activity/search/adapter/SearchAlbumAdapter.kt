/*
 * Shows album search results with the keyword highlighted in each album name, opening an album on
 * tap or, when editing is allowed, letting the user select albums. Selection lives in
 * selectedFileList, matched by path. mDataList mirrors the last list passed to submitShowList, and
 * allBeSelected and changeAll read it, so data must come through submitShowList. Each selection
 * change rebinds every row and reports selectMode, the selected count and getMode() through
 * changeModeStatus.
 */
package com.dratanex.nas.ui.activity.search.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.dratanex.base.BaseListAdapter
import com.dratanex.business_app.appmodel.AlbumItemBean
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ListitemSearchCommonItemBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.album.util.AlbumUtil
import com.dratanex.nas.ui.activity.baidu.adapter.BaseDiffCallback
import com.dratanex.nas.ui.activity.search.util.SearchUtil

class SearchAlbumAdapter(
    val context: Context,
    var isExternal:Boolean,
    val keyword: String,
    val goNext: (itemBean: AlbumItemBean) -> Unit,
    val changeModeStatus:(selectMode:Boolean,selectSize:Int,mode:Int)->Unit
) : BaseListAdapter<AlbumItemBean,ListitemSearchCommonItemBinding>(
    BaseDiffCallback({ oldItem, newItem -> oldItem.path == newItem.path && oldItem.bg_mtime == newItem.bg_mtime },{oldItem,newItem->oldItem==newItem})
) {
    var selectMode = false
    private var allowEdit = false

    // Entries are matched by path, not identity, so a re-fetched bean with the same path still
    // shows as selected.
    var selectedFileList: MutableList<AlbumItemBean> = mutableListOf()
    var mDataList: MutableList<AlbumItemBean> = mutableListOf()
    override fun bindItem(binding: ListitemSearchCommonItemBinding, model: AlbumItemBean, position: Int) {
        SearchUtil.showSearchAlbumImage(model.uuid,model.bg_path,model.bg_mtime,binding.ivIcon)
        SearchUtil.setSpannableString(context,binding.tvName,keyword,AlbumUtil.getNameByPath(model.path))
        SearchUtil.showSearchAlbumCategory(context,model,binding.tvTime)
        if (allowEdit){
            val ivSelect = binding.ivSelect
            updateSelectView(ivSelect,model)
            // Tapping the icon toggles selection even outside select mode, which enters select
            // mode.
            ivSelect.visibility = View.VISIBLE;ivSelect.clickThrottle {
                selectModeClick(binding.ivSelect,model)
            }
            binding.clItem.run {
                clickThrottle {
                    if (selectMode) {
                        selectModeClick(binding.ivSelect,model)
                    } else {
                        goNext.invoke(model)
                    }
                }
                // Returning true consumes the long press so the throttled click does not also
                // fire.
                setOnLongClickListener {
                    changeModeByLongClick(binding.ivSelect,model)
                    true
                }
            }
        }else{
            binding.ivSelect.visibility = View.GONE
            binding.clItem.clickThrottle {
                goNext.invoke(model)
            }
        }
    }
    private fun selectModeClick(ivSelect:ImageView,
                                item: AlbumItemBean){
        selectMode = true
        changeShowItem(ivSelect,item)
        // Select mode ends when the last album is deselected: deselecting the only selected album
        // leaves size 0, so rows go back to the normal icon.
        selectMode = selectedFileList.size > 0
        // A full rebind is needed because entering or leaving select mode changes the icon on
        // every visible row, not just this one.
        notifyDataSetChanged()
        changeModeStatus.invoke(selectMode,selectedFileList.size,getMode())
    }
    private fun changeModeByLongClick(ivSelect:ImageView,item: AlbumItemBean){
        // A long press only enters select mode. While already selecting it does nothing, so it
        // never deselects.
        if (!selectMode) {
            selectMode = true
            changeShowItem(ivSelect,item)
            notifyDataSetChanged()
            changeModeStatus.invoke(selectMode,selectedFileList.size,getMode())
        }
    }
    private fun changeShowItem(ivSelect:ImageView,item:AlbumItemBean){
        if (selectedFileList.any { it.path == item.path }) {
            // removeIf drops every bean with this path, duplicates included.
            selectedFileList.removeIf { it.path == item.path }
            ivSelect.setImageResource(R.mipmap.file_unselet)
        } else {
            selectedFileList.add(item)
            ivSelect.setImageResource(R.mipmap.file_selected)
        }
    }
    private fun updateSelectView(ivSelect:ImageView, item:AlbumItemBean){
        if (selectMode) {
            if (selectedFileList.any { it.path == item.path }) {
                ivSelect.setImageResource(R.mipmap.file_selected)
            } else {
                ivSelect.setImageResource(R.mipmap.file_unselet)
            }
        } else {
            ivSelect.setImageResource(R.mipmap.item_select_normal)
        }
    }
    // Leaves select mode and clears the selection. When not selecting it does nothing and the
    // callback does not fire.
    fun changeIfSelecting(){
        if (selectMode) {
            selectMode = false
            selectedFileList.clear()
            notifyDataSetChanged()
            changeModeStatus.invoke(selectMode,selectedFileList.size,getMode())
        }
    }
    fun allBeSelected(): Boolean {
        // Compares counts only, not contents, so an empty list with an empty selection returns
        // true.
        return mDataList.size == selectedFileList.size
    }
    fun changeAll(){
        // Toggles between none and all. Select mode stays true even after clearing, unlike
        // selectModeClick.
        if (allBeSelected()){
            selectMode = true
            selectedFileList.clear()
        }else{
            selectMode = true
            selectedFileList.clear()
            selectedFileList.addAll(mDataList)
        }
        notifyDataSetChanged()
        changeModeStatus.invoke(selectMode,selectedFileList.size,getMode())
    }
    fun submitShowList(dataList: List<AlbumItemBean>){
        mDataList.clear()
        mDataList.addAll(dataList)
        submitList(dataList)
        // Forces a rebind so the select icons match the current selection even on rows the diff
        // treats as unchanged.
        notifyDataSetChanged()
        if (allowEdit){
            changeModeStatus.invoke(selectMode,selectedFileList.size,getMode())
        }
    }
    // Context menu mode as bit flags; 1024 is added unless every selected item is collected
    fun getMode():Int{
        // Worked example: nothing selected gives 3072. Three selected with one collected gives
        // 2048+1024+4+2=3078. Three selected, all collected, gives 2054.
        return when (selectedFileList.size) {
            0 -> {
                3072
            }
            else -> {
                2048 + (if (selectedFileList.size == selectedFileList.filter { it.collected == 1 }.size)
                    0
                else 1024) + 4 + 2
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.listitem_search_common_item
    }

}
