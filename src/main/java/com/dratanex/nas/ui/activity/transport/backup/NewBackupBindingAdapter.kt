/*
 * Builds the rows of a backup task list. Each RoomBackupProgress item becomes a size line, a
 * status label and a progress ring on a data-bound row. Both convert overloads end in
 * convert(holder, item). That call runs refresh to set the views directly, then hands the item to
 * the binding and flushes it at once.
 */
package com.dratanex.nas.ui.activity.transport.backup

import android.util.Log
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lzy.okgo.exception.ExceptionMessageUtil
import com.lzy.okgo.model.Progress
import com.lzy.okserver.roomdb.RoomBackupProgress
import com.dratanex.base.mvvm.ext.getTAG
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ItemLayoutTransportHolderBackupNewBindingBinding
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.UIUtils
import java.util.Locale

class NewBackupBindingAdapter : BaseQuickAdapter<RoomBackupProgress, BaseDataBindingHolder<ItemLayoutTransportHolderBackupNewBindingBinding>>(
    R.layout.item_layout_transport_holder_backup_new_binding) {


    override fun convert(
        holder: BaseDataBindingHolder<ItemLayoutTransportHolderBackupNewBindingBinding>,
        item: RoomBackupProgress
    ) {
        // dataBinding is null when the holder's view has no binding attached, and then the row is
        // left as it was.
        holder.dataBinding?.let {
            refresh(it,item)
            it.task = item
            it.executePendingBindings()
        }
    }

    fun refresh(dataBinding: ItemLayoutTransportHolderBackupNewBindingBinding, task: RoomBackupProgress) {
        // Both sizes are formatted before the status switch because the FINISH branch reuses
        // totalSize.
        val currentSize: String = Formatter.formatFileSize(UIUtils.getContext(), task.currentSize)
        val totalSize: String = Formatter.formatFileSize(UIUtils.getContext(), task.totalSize)

        val tvProgress = dataBinding.tvProgress
        tvProgress.text = String.format("%s%s%s",currentSize, "/", totalSize)
        // This is set back to visible on every call because rows are recycled and the ERROR branch
        // hides it, so a reused row would otherwise keep it hidden.
        tvProgress.visibility = View.VISIBLE

        val status = task.status
        dataBinding.tvFinishTime.visibility = View.GONE
        val tvStatus = dataBinding.tvStatus
        when (status) {
            Progress.NONE -> {
                // The label is cleared so a recycled row does not keep a label from an earlier
                // status.
                tvStatus.text = ""
            }
            Progress.PAUSE -> {
                tvStatus.text = "暂停中"
            }

            Progress.WAITING -> {
                tvStatus.text  = "等待中"
            }

            Progress.ERROR -> {
                // The message is built from the stored exception and takes the place of the status
                // label, and the size line is hidden in this state.
                val okGoBackupException: String = ExceptionMessageUtil.getOkGoBackupException(task.exception)
                tvStatus.text = (okGoBackupException)
                tvProgress.visibility = View.GONE
            }
            Progress.LOADING -> {
                val speed: String = Formatter.formatFileSize(UIUtils.getContext(), task.speed)
                tvStatus.text = (String.format("%s/s", speed))
            }
            Progress.FINISH -> {
                tvStatus.text = ("")
                // Finished rows show only the total size after the leading character, not
                // current/total.
                tvProgress.text = (String.format(Locale.ENGLISH, "共%s", totalSize))
            }
        }

        val cpvProgress = dataBinding.cpvProgress
        // The fraction is scaled to a percent and capped, so 0.5 gives 50 and 1.2 gives 120, which
        // is capped to 100.
        cpvProgress.progress = (task.fraction * 100).toInt().coerceAtMost(100)
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemLayoutTransportHolderBackupNewBindingBinding>,
        item: RoomBackupProgress,
        payloads: List<Any>
    ) {
        Log.d(getTAG(this), "--------------------------has  payloads")
        // The payload contents are never read, so every path rebinds the whole row through the
        // two-argument convert.
        if (payloads.isEmpty()) {
            Log.d(getTAG(this), "--------------------------no  payloads")

            convert(holder, item)
        } else {
            Log.d("OkGo", "payloads")
            convert(holder, item)
        }

    }


}
