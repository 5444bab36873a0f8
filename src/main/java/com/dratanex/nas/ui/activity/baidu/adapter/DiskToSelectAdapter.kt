/*
 * Lists HybridFileEntity files and folders, with each row showing an icon, the name, the
 * modification time and, for files only, the size. Tapping a folder passes its f_name to goNext,
 * while tapping a file does nothing. submitShowList keeps a copy in mDataList next to the
 * adapter's own list and forces a full rebind.
 */
package com.dratanex.nas.ui.activity.baidu.adapter

import android.content.Context
import android.view.View
import com.dratanex.base.BaseListAdapter
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ListItemBaiduFileBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter

/**
 * Two files count as the same row when their names match.
 */
class DiskToSelectAdapter(
    val context: Context,
    val goNext: (String) -> Unit,
) : BaseListAdapter<HybridFileEntity, ListItemBaiduFileBinding>(
    BaseDiffCallback(
        { oldItem, newItem -> oldItem.f_name == newItem.f_name },
        { oldItem, newItem -> oldItem == newItem }
    )
) {
    // This list is refilled only by submitShowList and mirrors the last list submitted.
    var mDataList = mutableListOf<HybridFileEntity>()
    private val fileMode = 1
    override fun getLayoutId() = R.layout.list_item_baidu_file

    override fun bindItem(binding: ListItemBaiduFileBinding, model: HybridFileEntity, position: Int) {
        val ivIcon = binding.ivIcon
        FileUtils.setFileIcon(context, fileMode, null, model, ivIcon)

        val txtFolderName = binding.tvName
        txtFolderName.text = model.fileName

        val tvTime = binding.tvTime
        tvTime.text= DateFormatUtil.formatDateLocalMin(model.m_time)

        val tvSize = binding.tvSize
        tvSize.let {
            it.visibility = View.VISIBLE
            // Folders keep the size view visible but with empty text, and the visibility is set
            // again on each bind because the row may be recycled.
            it.text = if (model.isDirectory) "" else Formatter.formatFileSize(it.context, model.size)
        }

        binding.clFile.clickThrottle{
            if (model.isDirectory) {
                goNext.invoke(model.f_name)
            }
        }
    }

    fun submitShowList(dataList: List<HybridFileEntity>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        submitList(dataList)
        notifyDataSetChanged()
    }

}
