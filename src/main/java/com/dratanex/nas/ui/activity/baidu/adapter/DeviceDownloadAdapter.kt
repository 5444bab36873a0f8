/*
 * Binds the rows of a download task list, where each task row shows its sizes, a status line, a
 * progress ring and a pause or start icon chosen from the task's status. Long-pressing a row hands
 * its bean to clickItemAction, and tapping the progress area asks downloadViewModel to pause or
 * continue that task by taskId. showBaiDuThumbs is read only while a row is being bound, so after
 * setShowBaiDuThumbs the caller must rebind, for example through submitNewList.
 */
package com.dratanex.nas.ui.activity.baidu.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import com.dratanex.base.BaseAdapterItem
import com.dratanex.base.BaseMultiTypeListAdapter
import com.dratanex.business_app.appmodel.res.BaiDuFileInfoBean
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ListItemDiskUploadingBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.baidu.fragment.DeviceDownloadViewModel
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.UIUtils
import java.util.Locale

/**
 * In the diff, two DiskUploadingItem rows count as the same row when their taskId matches, so a
 * task whose progress changes is redrawn in place. Any other item is matched by equality, both as
 * a row and for its contents.
 */
class DeviceDownloadAdapter(
    val downloadViewModel: DeviceDownloadViewModel,
    val clickItemAction : (BaiDuFileInfoBean) -> Unit //长按一条Item
) : BaseMultiTypeListAdapter<BaseAdapterItem>(
    BaseDiffCallback(
        { oldItem, newItem ->
            when (oldItem) {
                is DiskUploadingItem -> newItem is DiskUploadingItem && oldItem.data.taskId == newItem.data.taskId
                else -> oldItem == newItem
            }
        },
        { oldItem, newItem -> oldItem == newItem }
    )
) {
    private var showBaiDuThumbs = false

    override fun bindItem(binding: ViewDataBinding, model: BaseAdapterItem, position: Int) {
        // BaiDuFooterItem needs no binding, and any other item type falls through without being
        // bound.
        when (model) {
            is BaiDuFooterItem -> {}
            is DiskUploadingItem -> {
                val giidBinding = binding as ListItemDiskUploadingBinding
                updateItem(giidBinding,model.data, position)
            }
        }
    }

    // Rows are recycled, so the defaults set before the status switch undo what an earlier status
    // changed on this view, such as the error text colour or a hidden progress area.
    private fun updateItem(binding: ListItemDiskUploadingBinding, model: BaiDuFileInfoBean, position: Int){
        var finishSize = Formatter.formatFileSize(UIUtils.getContext(), model.finishSize)
        var totalSize =
            Formatter.formatFileSize(UIUtils.getContext(), model.totalSize)

        binding.info = model
        // Applying the binding now lets its layout expressions run first, so the text and
        // visibility set by hand below are not overwritten by a later binding pass.
        binding.executePendingBindings()
        FileUtils.loadBaiDuImage(binding.ivType, model, showBaiDuThumbs)

        // The count hint shows only for a folder that is still in progress; for example, sucCount
        // 3 and showTotalCount 10 gives "(3/10)".
        if (model.isDir && model.status != BaiDuUtil.BAIDU_STATUS_ERROR && model.status != BaiDuUtil.BAIDU_STATUS_COMPLETED) {
            binding.tvRunningHint.text = "(${model.sucCount}/${model.showTotalCount})"
            binding.tvRunningHint.visibility = View.VISIBLE
        } else {
            binding.tvRunningHint.visibility = View.GONE
        }

        binding.run {
            tvFirst.text = String.format("%s%s%s", finishSize, "/", totalSize)
            tvFirst.setTextColor(UIUtils.getColor(R.color.color_9c9fa9))
            tvSecond.visibility = View.VISIBLE
            tvThird.visibility = View.GONE
            binding.clProgress.visibility = View.VISIBLE
        }

        when (model.status) {
            BaiDuUtil.BAIDU_STATUS_NONE, BaiDuUtil.BAIDU_STATUS_PREPARE -> {
                binding.run {
                    tvSecond.text = UIUtils.getString(R.string.status_waiting)
                    tvProgressIn.visibility = View.GONE
                    ivAction.visibility = View.VISIBLE
                    ivAction.setImageResource(R.mipmap.icon_task_pause)
                }
            }
            BaiDuUtil.BAIDU_STATUS_PAUSING -> {
                // A pause with REASON_NORMAL is shown as waiting for the network; a pause with any
                // other reason is shown as paused.
                if (model.taskStateReason == BaiDuUtil.REASON_NORMAL) {//排队
                    binding.tvSecond.text = UIUtils.getString(R.string.wait_network)
                } else {
                    binding.tvSecond.text = UIUtils.getString(R.string.has_paused)
                }
                binding.run {
                    tvProgressIn.visibility = View.GONE
                    ivAction.visibility = View.VISIBLE
                    ivAction.setImageResource(R.mipmap.icon_task_start)
                }
            }
            BaiDuUtil.BAIDU_STATUS_RUNNING -> {
                val speed = Formatter.formatFileSize(UIUtils.getContext(), model.speed)
                binding.tvSecond.text = String.format("%s/s", speed)
                binding.run {
                    tvProgressIn.visibility = View.VISIBLE
                    // The doubled %% prints a literal percent sign and Locale.ENGLISH keeps the
                    // digits ASCII, so a progress of 42 gives "42%".
                    binding.tvProgressIn.text =
                        java.lang.String.format(Locale.ENGLISH, "%s%%", model.progress)
                    ivAction.visibility = View.GONE
                }
            }
            BaiDuUtil.BAIDU_STATUS_COMPLETED -> {
                binding.run{
                    // A finished task shows only its total size, replacing the finished/total pair
                    // set above.
                    tvFirst.text = totalSize
                    if (model.isDir) {
                        tvSecond.visibility = View.VISIBLE
                        tvSecond.text = java.lang.String.format(Locale.ENGLISH, UIUtils.getString(R.string.total_download_suc_format), model.sucCount)

                    } else if (!model.isDir) {
                        tvSecond.visibility = View.GONE
                    }
                    binding.clProgress.visibility = View.GONE
                }

            }
            BaiDuUtil.BAIDU_STATUS_ERROR -> {
                binding.run {
                    tvFirst.setTextColor(UIUtils.getColor(R.color.task_failed_reason))
                    if (model.isDir) {
                        // A failed folder shows its total and failed counts through the format
                        // string, while a failed file shows exceptionMsg.
                        tvFirst.text = java.lang.String.format(
                            UIUtils.getString(R.string.total_error_download_format),
                            model.showTotalCount, model.failCount
                        )
                    } else {
                        tvFirst.text = model.exceptionMsg
                    }
                    tvSecond.visibility = View.GONE
                    tvProgressIn.visibility = View.GONE
                    ivAction.visibility = View.VISIBLE
                    ivAction.setImageResource(R.mipmap.icon_task_start)
                }
            }
            else -> {
            }
        }

        // The ring value is set for every status, even when clProgress has been hidden for a
        // completed task.
        binding.cpvProgress.progress = model.progress

        // Returning true consumes the long press, so no ordinary click is also delivered.
        binding.clBase.setOnLongClickListener {
            clickItemAction.invoke(model)
            return@setOnLongClickListener true
        }

        binding.clProgress.clickThrottle {
            // Statuses 1 and 65536 call continueTask; any other status, including waiting 0 and
            // 256, calls pauseTask. clProgress is hidden for 4096, so it cannot be tapped then.
            if (model.status != BaiDuUtil.BAIDU_STATUS_PAUSING && model.status != BaiDuUtil.BAIDU_STATUS_ERROR) {
                downloadViewModel.pauseTask(model.taskId)
            } else {
                downloadViewModel.continueTask(model.taskId)
            }
        }
    }

    // notifyDataSetChanged rebinds every row even when the diff finds no change, which is needed
    // after a setting read at bind time changes.
    fun submitNewList(dataList: List<BaseAdapterItem>) {
        submitList(dataList)
        notifyDataSetChanged()
    }

    fun setShowBaiDuThumbs(show: Boolean) {
        this.showBaiDuThumbs = show
    }
}
