/*
 * Lists storage disks that can be picked as an album source. Each row shows either a status
 * message or used/total space with a progress bar. The row's state comes from formattingMode first
 * and then from the model's status code. A disk can be tapped only when its status is not 1, 4 or
 * 5 and its size is positive.
 */
package com.dratanex.nas.ui.activity.album.adapter

import android.content.Context
import androidx.core.view.isVisible
import com.dratanex.base.BaseListAdapter
import com.dratanex.business_app.appmodel.StorageInfoBean
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ListItemDiskToAlbumBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.baidu.adapter.BaseDiffCallback
import com.dratanex.nas.utils.Formatter
import kotlin.math.roundToInt

class DiskToAlbumAdapter(
    val context: Context,
    val itemClick: (item: StorageInfoBean) -> Unit
) :
    BaseListAdapter<StorageInfoBean, ListItemDiskToAlbumBinding>(
        BaseDiffCallback({ oldItem, newItem -> oldItem == newItem },
            { oldItem, newItem -> oldItem == newItem })
    ) {

    // When true, every row shows the initializing message whatever its status. It is read only in
    // bindItem, so a change reaches only the rows bound after it.
    var formattingMode = false;

    /**
     * 1 为格式化模式
     */
    fun setFormattingMode(formatting: Int) {
        // Any value other than 1, including 0 or negatives, turns formatting mode off.
        formattingMode = formatting == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.list_item_disk_to_album
    }

    override fun bindItem(
        binding: ListItemDiskToAlbumBinding,
        model: StorageInfoBean,
        position: Int
    ) {
        binding.apply {

            // Formatting mode hides space, progress, format button and arrow for every disk.
            if (formattingMode) {
                tvDiskError.isVisible = true
                tvDiskError.text = tvDiskError.context.getString(R.string.status_initializing)
                tvSpaceSize.isVisible = false
                progressBar.isVisible = false
                btnDiskFormat.isVisible = false
                ivNext.isVisible = false
            } else {
                // Status 5 is detecting, 4 is initializing and 1 is unrecognized. Each of these
                // shows only its message. Any other value counts as usable.
                when (model.status) {
                    // 检测中
                    5 -> {
                        tvDiskError.isVisible = true
                        tvDiskError.text = tvDiskError.context.getString(R.string.status_detecting)
                        tvSpaceSize.isVisible = false
                        progressBar.isVisible = false
                        btnDiskFormat.isVisible = false
                        ivNext.isVisible = false

                    }
                    // 初始化中
                    4 -> {
                        tvDiskError.isVisible = true
                        tvDiskError.text =
                            tvDiskError.context.getString(R.string.status_initializing)
                        tvSpaceSize.isVisible = false
                        progressBar.isVisible = false
                        btnDiskFormat.isVisible = false
                        ivNext.isVisible = false
                    }
                    // 无法识别
                    1 -> {
                        tvDiskError.isVisible = true
                        tvDiskError.text =
                            tvDiskError.context.getString(R.string.status_unrecognized)
                        tvSpaceSize.isVisible = false
                        progressBar.isVisible = false
                        btnDiskFormat.isVisible = false
                        ivNext.isVisible = false
                    }
                    else -> {
                        // Everything is reset first so that a recycled row shows no stale progress
                        // or arrow. The arrow and bar come back only for a positive size.
                        tvDiskError.isVisible = false
                        tvSpaceSize.isVisible = true
                        progressBar.isVisible = false
                        btnDiskFormat.isVisible = false
                        ivNext.isVisible = false
                        if (model.size > 0) {
                            // The value is rounded to a whole percent. For example, 250 used of
                            // 1000 gives 25.
                            var percentage =
                                (model.used.toFloat() / model.size.toFloat() * 100).roundToInt()
                            // A small nonzero fraction still shows a sliver. For example, 3 of
                            // 1000 gives 0.3, which rounds to 0 and is then raised to 1. Zero used
                            // also shows 1.
                            percentage = if (percentage > 1) percentage else 1
                            ivNext.isVisible = true

                            progressBar.isVisible = true
                            progressBar.max = 100
                            progressBar.progress = percentage
                            tvSpaceSize.text =
                                Formatter.formatShortFileSize(context, model.used) + "/" + Formatter.formatShortFileSize(
                                    context,
                                    model.size
                                )
                        } else {
                            // A size of zero or less shows no space text and no arrow, which
                            // matches the click rule below.
                            tvSpaceSize.text = null
                        }

                    }
                }
            }
            tvDiskName.text = model.name

            clBase.clickThrottle {
                // This mirrors the status messages above: those disks ignore taps. formattingMode
                // itself does not block clicks.
                if (model.status == 1 || model.status == 4 || model.status == 5){
                    return@clickThrottle //非正常可用状态，不给予操作
                }
                // Only disks that report a positive size reach itemClick.
                if (model.size > 0) {
                    itemClick(model)
                }
            }
        }
    }
}
