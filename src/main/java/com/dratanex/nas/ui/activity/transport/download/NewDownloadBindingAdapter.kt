/*
 * Builds the rows of a download task list from RoomOkTaskAndProgress items. Each row gets sizes, a
 * file-count hint for folder tasks, a status label, an action icon and a progress ring. Both
 * convert overloads call convert(holder, item), which runs refresh and then sets and flushes the
 * binding. refresh first resets the shared views to a default state, then lets the status branch
 * hide or change them.
 */
package com.dratanex.nas.ui.activity.transport.download

import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lzy.okgo.exception.ExceptionMessageUtil
import com.lzy.okgo.model.Progress
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import com.dratanex.base.mvvm.ext.getTAG
import com.dratanex.base.mvvm.ext.view.gone
import com.dratanex.base.mvvm.ext.view.visible
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ItemLayoutTransportHolderTaskNewBindingBinding
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.UIUtils
import java.util.Locale

class NewDownloadBindingAdapter : BaseQuickAdapter<RoomOkTaskAndProgress, BaseDataBindingHolder<ItemLayoutTransportHolderTaskNewBindingBinding>>(
    R.layout.item_layout_transport_holder_task_new_binding) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemLayoutTransportHolderTaskNewBindingBinding>,
        item: RoomOkTaskAndProgress
    ) {
        holder.dataBinding?.let {
            refresh(it,item)
            it.task = item
            it.executePendingBindings()
        }
    }

    fun refresh(dataBinding: ItemLayoutTransportHolderTaskNewBindingBinding, okGoTask: RoomOkTaskAndProgress) {
        val currentSize: String = Formatter.formatFileSize(UIUtils.getContext(), okGoTask.currentFinishSize)
        val totalSize: String = Formatter.formatFileSize(UIUtils.getContext(), okGoTask.totalSize)
        // The hint shows only for folder tasks still in progress. A folder at LOADING with 3 of 10
        // files done shows "(3/10)", and the same task at FINISH or ERROR hides it.
        val showHintMultiFiles = okGoTask.mRoomOkTask.dir &&
                okGoTask.mRoomOkTask.status!= Progress.FINISH &&
                okGoTask.mRoomOkTask.status!= Progress.ERROR

        val tvRunningHint = dataBinding.tvRunningHint
        // The text is always rebuilt, even when the hint ends up hidden.
        tvRunningHint.text = "("+ okGoTask.currentFinishFileCount+"/"+ okGoTask.totalFileCount+")"
        tvRunningHint.run { if (showHintMultiFiles) {
            this.visible()
        } else {
            this.gone()
        } }

        val tvProgress = dataBinding.tvProgress
        tvProgress.text = String.format("%s%s%s",currentSize, "/", totalSize)
        // The progress line, action icon and ring are made visible and the finish time hidden on
        // every call. Some branches below hide them, and recycled rows would otherwise keep that
        // state.
        tvProgress.visible()

        val ivTaskAction = dataBinding.ivTaskAction
        ivTaskAction.visible()

        val cpvProgress = dataBinding.cpvProgress
        cpvProgress.visible()

        val tvFinishTime = dataBinding.tvFinishTime
        tvFinishTime.gone()

        val status = okGoTask.mRoomOkTask.status
        val tvStatus = dataBinding.tvStatus
        when (status) {
            Progress.PAUSE -> {
                // A taskStateReason of 0 selects the waiting-for-network label, and any other
                // value shows paused. Both cases show the start icon.
                if (okGoTask.mRoomOkTask.taskStateReason == 0){
                    tvStatus.text = "等待网络"
                }else{
                    tvStatus.text = "暂停中"
                }
                tvStatus.visible()
                ivTaskAction.visible()
                ivTaskAction.setImageResource(R.mipmap.icon_task_start_ui3)
            }

            Progress.WAITING -> {
                tvStatus.text  = "等待中"
                tvStatus.visible()
                ivTaskAction.visible()
                // Waiting tasks show the pause icon, the same as running ones.
                ivTaskAction.setImageResource(R.mipmap.icon_task_pause_ui3)
            }

            Progress.ERROR -> {
                if (okGoTask.mRoomOkTask.dir){
                    // For a folder, the failed count is total minus finished, so 10 files with 7
                    // finished reads as 3 failed.
                    tvProgress.text = String.format("共%d个文件，失败%d个",okGoTask.totalFileCount,okGoTask.totalFileCount - okGoTask.currentFinishFileCount)
                }else{
                    // For a single file, the exception message takes the place of the size line.
                    val okGoDownloadException: String = ExceptionMessageUtil.getOkGoDownloadException(okGoTask.exception)
                    tvProgress.text = ((okGoDownloadException))
                }
                tvStatus.gone()
                cpvProgress.gone()
                // The action icon keeps the visibility set above and switches to the retry image.
                ivTaskAction.setImageResource(R.mipmap.icon_task_retry_ui3)
            }
            Progress.LOADING -> {
                val speed: String = Formatter.formatFileSize(UIUtils.getContext(), okGoTask.currentSpeed)
                tvStatus.text = (String.format("%s/s", speed))
                tvStatus.visible()
                ivTaskAction.setImageResource(R.mipmap.icon_task_pause_ui3)
            }
            Progress.FINISH -> {
                if (okGoTask.mRoomOkTask.dir){
                    // Finished folders show total and finished file counts, while single files
                    // show only the total size.
                    tvProgress.text = (String.format(Locale.ENGLISH, "共%d个文件，成功%d个",okGoTask.totalFileCount,okGoTask.currentFinishFileCount))
                }else{
                    tvProgress.text = ((totalSize))
                }

                // Finished rows hide the status label, action icon and ring, and the icon's bitmap
                // is cleared.
                tvStatus.gone()
                tvStatus.text = "下载完成"
                ivTaskAction.gone()
                cpvProgress.gone()
                ivTaskAction.setImageBitmap(null)
                ivTaskAction.gone()
            }
            Progress.NONE -> {
                // A task that has not started shows the ready-to-download label with the start
                // icon.
                tvStatus.text = "准备下载"
                tvStatus.visible()
                ivTaskAction.visible()
                ivTaskAction.setImageResource(R.mipmap.icon_task_start_ui3)
            }
        }

        val cpvProgressLiveData = dataBinding.cpvProgress
        // The fraction is scaled and capped as a percent, so 0.73 gives 73 and 1.05 gives 105,
        // which is capped to 100.
        cpvProgressLiveData.progress = (okGoTask.fraction * 100).toInt().coerceAtMost(100)
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemLayoutTransportHolderTaskNewBindingBinding>,
        item: RoomOkTaskAndProgress,
        payloads: List<Any>
    ) {
        Log.d(getTAG(this), "--------------------------has  payloads")
        // Payloads are not inspected, so both branches rebind the full row.
        if (payloads.isEmpty()) {
            Log.d(getTAG(this), "--------------------------no  payloads")

            convert(holder, item)
        } else {
            Log.d("OkGo", "payloads")
            convert(holder, item)
        }

    }


}
