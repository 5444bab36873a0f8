/*
 * Shows Baidu cloud file entries as list rows with an icon, name, modified time and size. A tap on
 * a directory row hands that entry's path to goNext so the caller can open that folder. Rows are
 * matched by fsId and compared by full equality. submitShowList keeps a copy of each list it is
 * given in mDataList alongside the adapter's own list.
 */
package com.dratanex.nas.ui.activity.baidu.adapter

import android.content.Context
import android.view.View
import com.dratanex.base.BaseListAdapter
import com.dratanex.business_app.appmodel.res.BaiDuReturnFileInfo
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ListItemBaiduFileBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.Formatter

/**
 * 我的文件列表
 */
class BaiDuSelectAdapter(val context: Context, val goNext: (path: String) -> Unit) :
    BaseListAdapter<BaiDuReturnFileInfo, ListItemBaiduFileBinding>(BaseDiffCallback(
        itemSame = { oldItem, newItem -> oldItem.fsId == newItem.fsId },
        contentSame = { oldItem, newItem -> oldItem == newItem }
    )) {

    // Holds the entries from the most recent submitShowList call.
    var mDataList = mutableListOf<BaiDuReturnFileInfo>()
    override fun getLayoutId(): Int {
        return R.layout.list_item_baidu_file
    }

    override fun bindItem(
        binding: ListItemBaiduFileBinding, model: BaiDuReturnFileInfo, position: Int
    ) {
        // Directories get an empty size string, and files get a readable size from model.size.
        val size =
            if (BaiDuUtil.isDir(model.isDir)) "" else Formatter.formatFileSize(
                context,
                model.size
            )
        BaiDuUtil.setBaiDuIcon(binding.ivIcon, model)
        binding.tvName.text = model.serverFileName
        // serverModifyTime is multiplied by 1000, so it is treated as seconds and passed on as
        // milliseconds; for example, 60 becomes 60000.
        binding.tvTime.text = DateFormatUtil.formatDateLocalMin(model.serverModifyTime * 1000)
        binding.tvSize.text = size
        binding.tvSize.visibility = View.VISIBLE

        // Taps on plain files do nothing, because only directory rows call goNext.
        binding.clFile.clickThrottle {
            if (BaiDuUtil.isDir(model.isDir)) {
                goNext.invoke(model.path)
            }
        }
    }

    /**
     * 提交展示列表
     */
    fun submitShowList(dataList: List<BaiDuReturnFileInfo>) {
        // The copy is cleared before refilling, so it never keeps entries from an earlier list.
        mDataList.clear()
        mDataList.addAll(dataList)
        submitList(dataList)
        notifyDataSetChanged()
    }
}
