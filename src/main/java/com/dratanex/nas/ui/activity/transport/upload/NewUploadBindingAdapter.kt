/*
 * Binds each upload task row of a list to its data-bound item layout. The adapter hands every row
 * to convert, which runs refresh to set texts, icons and visibility from the task's status, then
 * stores the task in the binding and applies pending bindings at once. Recycled rows are first
 * reset to a default look, then adjusted per status. The payload overload always falls back to the
 * same full bind.
 */
package com.dratanex.nas.ui.activity.transport.upload

import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lzy.okgo.exception.ExceptionMessageUtil
import com.lzy.okgo.model.Progress
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import com.dratanex.base.mvvm.ext.TAG
import com.dratanex.base.mvvm.ext.view.gone
import com.dratanex.base.mvvm.ext.view.visible
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ItemLayoutTransportHolderTaskNewBindingBinding
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.UIUtils
import java.util.Locale

class NewUploadBindingAdapter :BaseQuickAdapter<RoomOkTaskAndProgress,BaseDataBindingHolder<ItemLayoutTransportHolderTaskNewBindingBinding>>
    (R.layout.item_layout_transport_holder_task_new_binding){


    override fun convert(
        holder: BaseDataBindingHolder<ItemLayoutTransportHolderTaskNewBindingBinding>,
        item: RoomOkTaskAndProgress
    ) {

        // The holder's binding can be null, in which case the row is left unchanged.
        val dataBinding = holder.dataBinding
        dataBinding?.let {
            // refresh sets views by hand before the task is given to the binding;
            // executePendingBindings then applies the layout's expressions in this frame rather
            // than the next.
            refresh(it, item)
            it.task = item
            it.executePendingBindings()
        }

    }


    /**
     * Views are reset to shown or hidden first, because rows are recycled and a previous status's
     * look would otherwise persist; a status outside the six branches keeps only these defaults.
     */
    fun refresh(dataBinding: ItemLayoutTransportHolderTaskNewBindingBinding, okGoTask: RoomOkTaskAndProgress) {
        val currentFinishSize = Formatter.formatFileSize(UIUtils.getContext(), okGoTask.currentFinishSize)
        val totalSize = Formatter.formatFileSize(UIUtils.getContext(), okGoTask.totalSize)
        // 文件夹任务在未完成且未失败时显示文件计数
        val bShowTime = okGoTask.mRoomOkTask.dir&&okGoTask.mRoomOkTask.status!=Progress.FINISH&&okGoTask.mRoomOkTask.status!=Progress.ERROR
        // The count text is set on every bind, and only its visibility depends on the check above.
        dataBinding.tvRunningHint?.text=("(${okGoTask.currentFinishFileCount}/${okGoTask.totalFileCount})")
        if(bShowTime){
             dataBinding.tvRunningHint?.visible()
        }else{
            dataBinding.tvRunningHint?.gone()
        }
        // Shows done and total size, for example "1.2 MB/5.0 MB".
        dataBinding.tvProgress.text = String.format("%s%s%s", currentFinishSize, "/", totalSize)
        dataBinding.tvProgress.visible()
        dataBinding.ivTaskAction.visible()
        dataBinding.cpvProgress.visible()
        dataBinding.tvFinishTime.gone()
        when (okGoTask.mRoomOkTask.status) {
            Progress.NONE -> {//准备上传
                dataBinding.tvStatus.text = "准备上传"
                dataBinding.tvStatus.visible()
                dataBinding.ivTaskAction.visible()
                dataBinding.ivTaskAction.setImageResource(R.mipmap.icon_task_start_ui3)
            }
            Progress.WAITING -> {//等待中
                dataBinding.tvStatus.text = "等待中"
                dataBinding.tvStatus.visible()
                dataBinding.ivTaskAction.visible()
                dataBinding.ivTaskAction.setImageResource(R.mipmap.icon_task_pause_ui3)
            }
            Progress.LOADING -> {//上传中
                val speed = Formatter.formatFileSize(UIUtils.getContext(), okGoTask.currentSpeed)
                dataBinding.tvStatus.text = String.format("%s/s", speed)
                dataBinding.tvStatus.visible()
                dataBinding.ivTaskAction.setImageResource(R.mipmap.icon_task_pause_ui3)
            }
            Progress.PAUSE -> {//暂停中
                // A taskStateReason of 0 shows the waiting-for-network text; any other value shows
                // the paused text.
                if (okGoTask.mRoomOkTask.taskStateReason == 0) dataBinding.tvStatus.text = "等待网络" else dataBinding.tvStatus.text = "暂停中"
                dataBinding.tvStatus.visible()
                dataBinding.ivTaskAction.visible()
                dataBinding.ivTaskAction.setImageResource(R.mipmap.icon_task_start_ui3)
            }
            Progress.FINISH -> { //已完成
                if (okGoTask.mRoomOkTask.dir) {
                    // For folders the size line becomes a file tally, for example 10 files with 7
                    // finished reads "共10个文件，成功7个".
                    dataBinding.tvProgress.text = String.format(Locale.ENGLISH, "共%d个文件，成功%d个", okGoTask.totalFileCount, (okGoTask.currentFinishFileCount))
                } else {
                    dataBinding.tvProgress.setText(totalSize)
                }
                dataBinding.tvStatus.gone()
                dataBinding.tvStatus.text = "上传完成"
                dataBinding.ivTaskAction.gone()
                dataBinding.cpvProgress.gone()
                dataBinding.ivTaskAction.setImageBitmap(null)
                dataBinding.ivTaskAction.gone()
            }
            Progress.ERROR -> {    //失败
                if (okGoTask.mRoomOkTask.dir) {
                    // Failed files are derived as total minus finished, so 10 files with 7
                    // finished gives 3 failed.
                    dataBinding.tvProgress.text = String.format("共%d个文件，失败%d个", okGoTask.totalFileCount,(okGoTask.totalFileCount - okGoTask.currentFinishFileCount))
                } else {
                    // A single-file failure shows the message built from the task's exception in
                    // place of sizes.
                    val failInfo = ExceptionMessageUtil.getOkGoUploadException(okGoTask.exception)
                    dataBinding.tvProgress.text = failInfo
                }
                dataBinding.tvStatus.gone()
                dataBinding.cpvProgress.gone()
                dataBinding.ivTaskAction.setImageResource(R.mipmap.icon_task_retry_ui3)
            }
        }
        // The fraction is scaled to a whole percent and capped at 100, so 0.456 gives 45 and 1.2
        // gives 100; there is no lower clamp.
        dataBinding.cpvProgress.progress = 100.coerceAtMost((okGoTask.fraction * 100).toInt())
    }


    override fun convert(
        holder: BaseDataBindingHolder<ItemLayoutTransportHolderTaskNewBindingBinding>,
        item: RoomOkTaskAndProgress,
        payloads: List<Any>
    ) {
        Log.d(TAG,"--------------------------has "+" payloads")
        // Both branches run the full convert, so a payload never leads to a partial update; only
        // the log line differs.
        if (payloads.isEmpty()) {
            Log.d(TAG,"--------------------------no "+" payloads")
            convert(holder, item)
        }else{
            Log.d("OkGo","payloads")
            convert(holder, item)
        }
    }
}
