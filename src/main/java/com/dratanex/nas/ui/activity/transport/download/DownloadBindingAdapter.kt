/*
 * Renders download tasks as list rows. Each row pairs a stored task with its progress, and the
 * adapter turns that into text, colors, visibility and icons. The framework calls convert either
 * for a full bind or with payloads; both paths end in the same full refresh. That refresh first
 * resets the views every status shares, then lets the task's status choose what shows and what it
 * says, and only then hands the task to the layout's data binding.
 */
package com.dratanex.nas.ui.activity.transport.download

import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lzy.okgo.exception.ExceptionMessageUtil
import com.lzy.okgo.model.Progress
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import com.dratanex.base.mvvm.ext.getTAG
import com.dratanex.base.mvvm.ext.view.textColor
import com.dratanex.base.mvvm.ext.view.gone
import com.dratanex.base.mvvm.ext.view.visible
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ItemLayoutTransportHolderTaskBindingBinding
import com.dratanex.nas.utils.UIUtils
import java.util.Locale
import kotlin.math.min

/**
 * One row layout serves every item, and the data binding holder supplies that layout's generated
 * binding class.
 */
class DownloadBindingAdapter :
    BaseQuickAdapter<RoomOkTaskAndProgress, BaseDataBindingHolder<ItemLayoutTransportHolderTaskBindingBinding>>(
        R.layout.item_layout_transport_holder_task_binding
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemLayoutTransportHolderTaskBindingBinding>,
        item: RoomOkTaskAndProgress
    ) {
        val binding = holder.dataBinding
        // If the holder has no binding, nothing is bound and the row keeps whatever it showed
        // before.
        if (binding != null) {
            refresh(binding, item)
            binding.task = item
            // executePendingBindings runs the layout's bound expressions now rather than on the
            // next frame, so a reused row does not briefly show the previous task.
            binding.executePendingBindings()
        }

    }

    fun refresh(dataBinding: ItemLayoutTransportHolderTaskBindingBinding, okGoTask: RoomOkTaskAndProgress) {
        val currentFinishSize = android.text.format.Formatter.formatFileSize(
            UIUtils.getContext(),
            okGoTask.currentFinishSize
        )
        val totalSize =
            android.text.format.Formatter.formatFileSize(UIUtils.getContext(), okGoTask.totalSize)
        // True only for a directory task that is neither finished nor failed, so the file-count
        // hint shows only while such a task is still in progress.
        val isDir = okGoTask.mRoomOkTask.dir && okGoTask.mRoomOkTask.status != Progress.FINISH && okGoTask.mRoomOkTask.status != Progress.ERROR
        //判断是否是文件夹
        dataBinding.tvRunningHint.apply {
            // The count text is set even when the view is then hidden, for example 3 of 8 files
            // gives "(3/8)".
            text = "(${okGoTask.currentFinishFileCount}/${okGoTask.totalFileCount})"
            if (isDir) {
                visible()
            } else {
                gone()
            }
        }
        // Joins the two formatted sizes with a slash, for example "1.2 MB/3.4 MB".
        val progress = String.format("%s%s%s", currentFinishSize, "/", totalSize)
        dataBinding.tvProgress.text = progress
        // Rows are reused, and the FINISH and ERROR branches hide the bar or recolor this text, so
        // these defaults must be restored on every refresh.
        dataBinding.tvProgress.visible()
        dataBinding.tvProgress.textColor(R.color.task_status_normal)
        dataBinding.rlProgress.visible()
        dataBinding.tvFinishTime.gone()
        // A status not listed here takes the empty branch, which leaves tvStatus, tvProgressIn and
        // the action icon as the previous bind set them.
        when (okGoTask.mRoomOkTask.status) {
            Progress.NONE -> {
                dataBinding.tvStatus.text = "\u51c6\u5907\u4e0b\u8f7d"
                dataBinding.tvStatus.visible()
                dataBinding.tvStatus.textColor(R.color.task_status_normal)
                dataBinding.tvProgressIn.gone()
                dataBinding.ivTaskAction.visible()
                dataBinding.ivTaskAction.setImageResource(R.mipmap.icon_task_start)
            }

            Progress.WAITING -> {
                dataBinding.tvStatus.text = "\u7b49\u5f85\u4e2d"
                dataBinding.tvStatus.visible()
                dataBinding.tvStatus.textColor(R.color.task_status_normal)
                dataBinding.tvProgressIn.gone()
                dataBinding.ivTaskAction.visible()
                dataBinding.ivTaskAction.setImageResource(R.mipmap.icon_task_pause)
            }

            Progress.LOADING -> {
                val currentSpeed =
                    android.text.format.Formatter.formatFileSize(
                        UIUtils.getContext(),
                        okGoTask.currentSpeed
                    )
                dataBinding.tvStatus.text = String.format("%s/s", currentSpeed)

                dataBinding.tvStatus.visible()
                dataBinding.tvStatus.textColor(R.color.task_status_normal)

                dataBinding.tvProgressIn.visible()
                // Truncates and caps the fraction, so 0.456 gives "45%" and any fraction above 1
                // still gives "100%". Locale.ENGLISH keeps the digits ASCII.
                dataBinding.tvProgressIn.text = String.format(
                    Locale.ENGLISH,
                    "%s%%", min(100, (okGoTask.fraction * 100).toInt())
                )

                // The icon is set and then hidden, so no action button shows while the task is
                // loading.
                dataBinding.ivTaskAction.setImageResource(R.mipmap.icon_task_pause)
                dataBinding.ivTaskAction.gone()
            }

            Progress.FINISH -> {

                if (okGoTask.mRoomOkTask.dir) {
                    // For a directory, the arguments are the total file count and then the
                    // finished count; a single file shows only its total size.
                    val progress = String.format(
                        Locale.ENGLISH,
                        "\u5171%1d\u4e2a\u6587\u4ef6\uff0c\u6210\u529f%2d\u4e2a",
                        okGoTask.totalFileCount, okGoTask.currentFinishFileCount
                    )
                    dataBinding.tvProgress.text = progress
                } else {
                    dataBinding.tvProgress.text = totalSize
                }
                // The status text is filled in but hidden, so only the progress line and the
                // "100%" label are visible.
                dataBinding.tvStatus.gone()
                dataBinding.tvStatus.text = "\u4e0b\u8f7d\u5b8c\u6210"
                dataBinding.tvStatus.textColor(R.color.task_status_normal)

                dataBinding.rlProgress.gone()
                dataBinding.tvProgressIn.visible()
                dataBinding.tvProgressIn.text =
                    String.format(Locale.ENGLISH, "%s%%", (100))
                // Clearing the bitmap removes the start or pause icon left over from an earlier
                // state.
                dataBinding.ivTaskAction.setImageBitmap(null)
                dataBinding.ivTaskAction.gone()
            }

            Progress.ERROR -> {
                if (okGoTask.mRoomOkTask.dir) {
                    // The second argument is the failed count, for example 10 total files with 7
                    // finished gives 3.
                    val progress = String.format(
                        "\u5171%1d\u4e2a\u6587\u4ef6\uff0c\u5931\u8d25%2d\u4e2a",
                        okGoTask.totalFileCount,
                        okGoTask.totalFileCount - okGoTask.currentFinishFileCount
                    )
                    dataBinding.tvProgress.text = progress
                } else {
                    // A single-file failure shows the message derived from the task's exception in
                    // place of the size line.
                    val exception =
                        ExceptionMessageUtil.getOkGoDownloadException(okGoTask.exception)
                    dataBinding.tvProgress.text = exception
                }
                // The failure color stays only until the next refresh, because the reset above
                // sets the normal color again.
                dataBinding.tvProgress.textColor(R.color.task_failed_reason)
                dataBinding.tvStatus.gone()
                dataBinding.tvStatus.textColor(R.color.task_failed_reason)
                dataBinding.tvProgressIn.gone()
                dataBinding.ivTaskAction.visible()
                dataBinding.ivTaskAction.setImageResource(R.mipmap.icon_task_start)
            }

            Progress.PAUSE -> {
                // A reason of exactly 0 picks the first text, and any other value picks the
                // second.
                if (okGoTask.mRoomOkTask.taskStateReason == 0) {
                    dataBinding.tvStatus.text = "\u7b49\u5f85\u7f51\u7edc"
                } else {
                    dataBinding.tvStatus.text = "\u6682\u505c\u4e2d"
                }
                dataBinding.tvStatus.visible()
                dataBinding.tvStatus.textColor(R.color.task_status_normal)
                dataBinding.tvProgressIn.gone()
                dataBinding.ivTaskAction.visible()
                dataBinding.ivTaskAction.setImageResource(R.mipmap.icon_task_start)
            }

            else -> {}
        }
        // The circular bar uses the same truncated, capped percentage as the loading label and is
        // updated for every status.
        dataBinding.cpvProgress.progress = (min(100, (okGoTask.fraction * 100).toInt()))
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemLayoutTransportHolderTaskBindingBinding>,
        item: RoomOkTaskAndProgress,
        payloads: List<Any>
    ) {
        //判断有没有payloads
        Log.d(this.getTAG(), "--------------------------has  payloads")
        // Both branches rebind the whole row, so a payload update costs as much as a full bind.
        if (payloads.isEmpty()) {
            Log.d(this.getTAG(), "--------------------------no  payloads")
            convert(holder, item)
        } else {
            Log.d("OkGo", "payloads")
            convert(holder, item)
        }

    }
}
