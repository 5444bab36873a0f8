/*
 * Binds each upload task row in a list to its RoomOkTaskAndProgress record, showing transferred
 * size, speed, percentage, a file counter for folders and a start or pause icon that depend on the
 * task status. Both convert overloads end up in refresh. refresh first puts the shared views back
 * to a default state, and then the status branch overrides them. The ring progress is set last for
 * every status. Views that are not reset up front are given their visibility in each status
 * branch, so a recycled row does not keep the look of its previous task.
 */
package com.dratanex.nas.ui.activity.transport.upload

import android.text.format.Formatter
import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lzy.okgo.exception.ExceptionMessageUtil
import com.lzy.okgo.model.Progress
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import com.dratanex.base.mvvm.ext.getTAG
import com.dratanex.base.mvvm.ext.view.gone
import com.dratanex.base.mvvm.ext.view.textColor
import com.dratanex.base.mvvm.ext.view.visible
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ItemLayoutTransportHolderTaskBindingBinding
import com.dratanex.nas.utils.UIUtils
import java.util.Locale
import kotlin.math.min

/**
 * The row layout is passed to the base adapter, and the list starts with no data until items are
 * supplied.
 */
class UploadBindingAdapter :
    BaseQuickAdapter<RoomOkTaskAndProgress, BaseDataBindingHolder<ItemLayoutTransportHolderTaskBindingBinding>>(
        R.layout.item_layout_transport_holder_task_binding, null
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemLayoutTransportHolderTaskBindingBinding>,
        item: RoomOkTaskAndProgress
    ) {
        // When the holder has no binding, nothing is drawn for this row.
        val dataBinding = holder.dataBinding
        dataBinding?.apply {
            refresh(this, item)
            task = item
            // Views are filled by hand first, then the task is handed to the layout binding.
            // executePendingBindings applies it at once instead of on the next frame, so a reused
            // row does not briefly show stale values.
            executePendingBindings()
        }
    }

    /**
     * This is public, so a caller holding a row's binding can redraw it with fresh task data
     * without a full rebind.
     */
    fun refresh(dataBinding: ItemLayoutTransportHolderTaskBindingBinding, okGoTask: RoomOkTaskAndProgress) {
        val sizeFinish = Formatter.formatFileSize(UIUtils.getContext(), okGoTask.currentFinishSize)
        val sizeTotal = Formatter.formatFileSize(UIUtils.getContext(), okGoTask.totalSize)
        // Folder tasks show a file counter while they are neither finished nor failed
        val showSubtask = okGoTask.mRoomOkTask.dir && okGoTask.mRoomOkTask.status != Progress.FINISH && okGoTask.mRoomOkTask.status != Progress.ERROR
        dataBinding.tvRunningHint.let {
            // The counter text is written even when it is hidden. For example, 3 of 10 files done
            // gives "(3/10)".
            it.text = "(" + okGoTask.currentFinishFileCount + "/" + okGoTask.totalFileCount + ")"
            if (showSubtask) {
                it.visible()
            } else {
                it.gone()
            }
        }
        dataBinding.tvProgress.let {
            // This joins finished and total sizes with a slash. ERROR and FINISH replace this text
            // below.
            it.text = String.format("%s%s%s", sizeFinish, "/", sizeTotal)
            it.visible()
            it.textColor(R.color.task_status_normal)
        }
        // These resets matter because FINISH hides rlProgress, and a recycled row would otherwise
        // keep it hidden.
        dataBinding.tvFinishTime.let {
            it.gone()
        }
        dataBinding.rlProgress.let {
            it.visible()
        }
        val status = okGoTask.mRoomOkTask.status
        when (status) {
            Progress.NONE -> {
                dataBinding.tvStatus.apply {
                    text = "准备上传"
                    visible()
                    textColor(R.color.task_status_normal)
                }
                dataBinding.tvProgressIn.gone()
                dataBinding.ivTaskAction.visible()
                dataBinding.ivTaskAction.setImageResource(R.mipmap.icon_task_start)
            }
            Progress.WAITING -> {
                dataBinding.tvStatus.apply {
                    text = "等待中"
                    visible()
                    textColor(R.color.task_status_normal)
                }
                dataBinding.tvProgressIn.gone()
                dataBinding.ivTaskAction.visible()
                dataBinding.ivTaskAction.setImageResource(R.mipmap.icon_task_pause)
            }
            Progress.LOADING -> {
                val speedStr = Formatter.formatFileSize(UIUtils.getContext(), okGoTask.currentSpeed)
                dataBinding.tvStatus.apply {
                    text = String.format("%s/s", speedStr)
                    visible()
                    textColor(R.color.task_status_normal)
                }
                dataBinding.tvProgressIn.apply {
                    visible()
                    // The fraction becomes a whole percent, capped at 100. For example, 0.456
                    // shows 45, and 1.2 shows 100.
                    val progress = min((okGoTask.fraction * 100).toInt(), 100)
                    setText(String.format(Locale.ENGLISH, "%s%%", progress))
                }
                dataBinding.ivTaskAction.setImageResource(R.mipmap.icon_task_pause)
                dataBinding.ivTaskAction.gone()
            }
            Progress.PAUSE -> {
                // A taskStateReason of 0 selects the network-wait label. Any other value selects
                // the paused label.
                if (okGoTask.mRoomOkTask.taskStateReason == 0) {
                    dataBinding.tvStatus.text = "等待网络"
                } else {
                    dataBinding.tvStatus.text = "暂停中"
                }
                dataBinding.tvStatus.let {
                    it.visible()
                    it.textColor(R.color.task_status_normal)
                }
                dataBinding.tvProgressIn.gone()
                dataBinding.ivTaskAction.visible()
                dataBinding.ivTaskAction.setImageResource(R.mipmap.icon_task_start)
            }
            Progress.ERROR -> {
                if (okGoTask.mRoomOkTask.dir) {
                    // A folder shows its total file count and the failures, taken as total minus
                    // finished. For example, 10 files with 7 finished reports 3 failed.
                    dataBinding.tvProgress.text = String.format("共%d个文件，失败%d个", okGoTask.totalFileCount, okGoTask.totalFileCount - okGoTask.currentFinishFileCount)
                } else {
                    // A single file shows a message built from the task's stored exception instead
                    // of sizes.
                    dataBinding.tvProgress.text = ExceptionMessageUtil.getOkGoUploadException(okGoTask.exception)
                }
                dataBinding.tvProgress.textColor(R.color.task_failed_reason)
                // The status label is hidden here, yet its color is still set, so it is ready if a
                // later bind shows it.
                dataBinding.tvStatus.gone()
                dataBinding.tvStatus.textColor(R.color.task_failed_reason)
                dataBinding.tvProgressIn.gone()
                dataBinding.ivTaskAction.visible()
                dataBinding.ivTaskAction.setImageResource(R.mipmap.icon_task_start)
            }
            Progress.FINISH -> {
                if (okGoTask.mRoomOkTask.dir) {
                    dataBinding.tvProgress.text = String.format(
                        Locale.ENGLISH,
                        "共%d个文件，成功%d个",
                        okGoTask.totalFileCount,
                        okGoTask.currentFinishFileCount
                    )
                } else {
                    // A finished single file shows only its total size rather than the
                    // finished/total pair.
                    dataBinding.tvProgress.text = sizeTotal
                }
                dataBinding.tvStatus.gone()
                dataBinding.tvStatus.text = "上传完成"
                dataBinding.tvStatus.textColor(R.color.task_status_normal)
                dataBinding.rlProgress.gone()
                dataBinding.tvProgressIn.let {
                    it.visible()
                    // The percent label is forced to 100% whatever the stored fraction is.
                    it.text = String.format(Locale.ENGLISH, "%s%%", 100)
                }
                // The bitmap is cleared and the icon hidden, so a finished task offers no action.
                dataBinding.ivTaskAction.setImageBitmap(null)
                dataBinding.ivTaskAction.gone()
            }
        }
        // The ring uses the same capped percent for every status, FINISH included. It therefore
        // follows the fraction rather than being forced to 100.
        dataBinding.cpvProgress.setProgress(
            min(
                (okGoTask.fraction * 100).toInt(),
                100
            )
        )
    }

    /**
     * Partial updates ask for this overload. Both branches do a full rebind, so the payload
     * contents are never read.
     */
    override fun convert(
        holder: BaseDataBindingHolder<ItemLayoutTransportHolderTaskBindingBinding>,
        item: RoomOkTaskAndProgress,
        payloads: List<Any>
    ) {
        // This log runs on every call, before the payloads are checked.
        Log.d(getTAG(this), "--------------------------has  payloads")
        if (payloads.isEmpty()) {
            Log.d(getTAG(this), "--------------------------no  payloads")
            convert(holder, item)
        } else {
            Log.d("OkGo", "payloads")
            convert(holder, item)
        }
    }
}
