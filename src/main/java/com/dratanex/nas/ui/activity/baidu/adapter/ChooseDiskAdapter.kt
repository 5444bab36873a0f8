/*
 * Shows storage disks as tappable rows, each with a name, a type icon, and either a status message
 * or a used/total space bar. The formattingMode flag is set through setFormattingMode and
 * overrides every row's status with the initializing text. The setter does not refresh rows
 * itself, so a new value shows only once rows are bound again. Items are matched and compared by
 * full equality, so any changed field counts as a different item.
 */
package com.dratanex.nas.ui.activity.baidu.adapter

import android.content.Context
import android.view.View
import com.dratanex.base.BaseListAdapter
import com.dratanex.business_app.appmodel.StorageInfoBean
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ListItemChooseDiskBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.utils.Formatter
import kotlin.math.roundToInt

/**
 * 选择绑定盘符的列表
 */
class ChooseDiskAdapter(
    val context: Context,
    val itemClick: (bean: StorageInfoBean) -> Unit
    ) :
    BaseListAdapter<StorageInfoBean, ListItemChooseDiskBinding>(BaseDiffCallback(
        itemSame = { oldItem, newItem -> oldItem == newItem },
        contentSame = { oldItem, newItem -> oldItem == newItem }
    )) {
    override fun getLayoutId(): Int {
        return R.layout.list_item_choose_disk
    }

    /**
     * 为true时所有盘符都显示为初始化中
     */
    var formattingMode = false

    override fun bindItem(
        binding: ListItemChooseDiskBinding,
        model: StorageInfoBean,
        position: Int
    ) {
        // The model's status is ignored here, and the space text, progress bar and format button
        // are all hidden.
        if (formattingMode) {
            binding.apply {
                tvDiskError.visibility = View.VISIBLE
                tvDiskError.text = "初始化中"
                tvSpaceSize.visibility = View.GONE
                progressBar.visibility = View.GONE
                btnDiskFormat.visibility = View.GONE
            }
        } else {
            // Statuses 1, 4 and 5 each show only a message, and any other value shows capacity.
            when (model.status) {
                //1无法识别，4初始化中，5正在检测
                1 -> {
                    binding.apply {
                        tvDiskError.visibility = View.VISIBLE
                        tvDiskError.text = "无法识别"
                        tvSpaceSize.visibility = View.GONE
                        progressBar.visibility = View.GONE
                        btnDiskFormat.visibility = View.GONE
                    }
                }
                4 -> {
                    binding.apply {
                        tvDiskError.visibility = View.VISIBLE
                        tvDiskError.text = "初始化中"
                        tvSpaceSize.visibility = View.GONE
                        progressBar.visibility = View.GONE
                        btnDiskFormat.visibility = View.GONE
                    }
                }

                5 -> {
                    binding.apply {
                        tvDiskError.visibility = View.VISIBLE
                        tvDiskError.text = "正在检测"
                        tvSpaceSize.visibility = View.GONE
                        progressBar.visibility = View.GONE
                        btnDiskFormat.visibility = View.GONE
                    }
                }

                else -> {
                    // btnDiskFormat is hidden in every branch, and the progress bar stays hidden
                    // unless the size is positive.
                    binding.apply {
                        tvDiskError.visibility = View.GONE
                        tvSpaceSize.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        btnDiskFormat.visibility = View.GONE
                        // A size of zero or less skips the division, clears the text and leaves
                        // the bar hidden.
                        if (model.size > 0) {
                            // For example, used 250 of size 1000 gives 25.0 and rounds to 25,
                            // while used 3 of 1000 gives 0.3 and rounds to 0.
                            val percent = ((model.used.toFloat() / model.size * 100).roundToInt())
                            // A percentage of 1 or less is shown as 1, so a near-empty disk still
                            // shows a sliver; for example, 0 becomes 1.
                            val showPercent = if (percent > 1) percent else 1
                            progressBar.visibility = View.VISIBLE
                            progressBar.max = 100
                            progressBar.progress = showPercent
                            // Shows the used and total sizes in short form, separated by a slash.
                            tvSpaceSize.text =
                                "${Formatter.formatShortFileSize(context, model.used)}/${
                                    Formatter.formatShortFileSize(context, model.size)
                                }"
                        } else {
                            tvSpaceSize.text = null
                        }
                    }
                }
            }
        }

        binding.tvDiskName.text = model.name
        // Types 2, 5 and 6 share newhome_external_disk, 7 uses newhome_usb, and every other value
        // falls back to newhome_internal_disk.
        binding.ivDiskIcon.setImageResource(
            when (model.type) {
                2,
                5, 6 -> R.mipmap.newhome_external_disk
                7 -> R.mipmap.newhome_usb
                else -> R.mipmap.newhome_internal_disk
            }
        )
        // Row taps pass the bound model to itemClick in every state, including formatting mode and
        // error statuses.
        binding.clBase.clickThrottle {
            itemClick.invoke(model)
        }
    }

    fun setFormattingMode(formatting:Int){
        // Only the value 1 turns formatting mode on, and any other value turns it off.
        formattingMode = formatting ==1
    }
}
