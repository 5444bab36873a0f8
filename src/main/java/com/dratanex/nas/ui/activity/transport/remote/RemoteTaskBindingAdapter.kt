/*
 * Shows one remote server task per row of a BaseQuickAdapter list, using data binding. Each bind
 * runs through convert, which calls refresh to set the type icon and label, the byte progress, the
 * status text and the action icon directly on the views. It then assigns the task to the binding
 * and flushes it. The payload overload ignores the payload contents and always does a full rebind,
 * so every refresh goes through the same path.
 */
package com.dratanex.nas.ui.activity.transport.remote

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dratanex.base.mvvm.ext.getTAG
import com.dratanex.base.mvvm.ext.view.gone
import com.dratanex.base.mvvm.ext.view.visible
import com.dratanex.business_app.appmodel.server.ServerRemoteTaskBean
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ItemLayoutTransportHolderRemoteBindingBinding
import com.dratanex.nas.utils.ErrorMessageUtil
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.UIUtils
import java.util.Locale

class RemoteTaskBindingAdapter :
    BaseQuickAdapter<ServerRemoteTaskBean, BaseDataBindingHolder<ItemLayoutTransportHolderRemoteBindingBinding>>(
        R.layout.item_layout_transport_holder_remote_binding
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemLayoutTransportHolderRemoteBindingBinding>,
        item: ServerRemoteTaskBean
    ) {
        // If the holder has no binding, the row is left as it was and nothing is set.
        holder.dataBinding?.let { itemBinding ->
            refresh(itemBinding, item)
            itemBinding.task = item
            // Flushes the binding now, so the recycled row shows the new task in this frame rather
            // than on a later one.
            itemBinding.executePendingBindings()
        }
    }

    //更新状态变化
    private fun refresh(
        itemBinding: ItemLayoutTransportHolderRemoteBindingBinding,
        itemBean: ServerRemoteTaskBean
    ) {
        // ivType is reset to the folder icon on every bind, whatever the task type.
        itemBinding.ivType.setImageResource(R.mipmap.folder)
        var tmpImg: Drawable? = null
        var tmpPrefixName = ""
        // The type code picks the icon and the label prefix. Codes 4 and 5 share the delete pair,
        // 9 shares the move pair with 2, and 10 shares the copy pair with 1.
        when (itemBean.type) {
            1 -> {
                tmpImg = UIUtils.getDrawable(R.mipmap.icon_remote_task_copy)
                tmpPrefixName="复制文件"
            }
            2 -> {
                tmpImg = UIUtils.getDrawable(R.mipmap.icon_remote_task_move)
                tmpPrefixName="移动文件"
            }
            4 -> {
                tmpPrefixName="删除文件"
                tmpImg = UIUtils.getDrawable(R.mipmap.icon_remote_task_delete)
            }
            5 -> {
                tmpPrefixName="删除文件"
                tmpImg = UIUtils.getDrawable(R.mipmap.icon_remote_task_delete)
            }
            6 -> {
                tmpImg = UIUtils.getDrawable(R.mipmap.icon_remote_task_encryption)
                tmpPrefixName="移入加密空间"
            }
            7 -> {
                tmpImg = UIUtils.getDrawable(R.mipmap.icon_remote_task_unencryption)
                tmpPrefixName="移出加密空间"
            }

            9->{
                tmpImg = UIUtils.getDrawable(R.mipmap.icon_remote_task_move)
                tmpPrefixName="移动文件"
            }
            10->{
                tmpImg = UIUtils.getDrawable(R.mipmap.icon_remote_task_copy)
                tmpPrefixName="复制文件"
            }
            else -> {
                val typeName = itemBean.type.toString()
                itemBinding.tvFileName.text = String.format("任务类型%s：%s/%s",typeName,itemBean.curr_num,itemBean.total_num)
            }
        }

        // The else branch sets its own label and leaves tmpPrefixName empty, so this line only
        // sets the label for handled types.
        if (!TextUtils.isEmpty(tmpPrefixName)){
            itemBinding.tvFileName.text = String.format("%s：%s/%s",tmpPrefixName,itemBean.curr_num,itemBean.total_num)
        }

        val c = itemBean.curr_size * 1.0f / itemBean.total_size
        val downloadFinishSize = Formatter.formatFileSize(UIUtils.getContext(), itemBean.curr_size)
        val downloadTotalSize = Formatter.formatFileSize(UIUtils.getContext(), itemBean.total_size)
        itemBinding.tvProgress.apply {
            // Joins the two formatted sizes with a slash. The finished status later replaces this
            // text, and the error status hides it.
            text = String.format("%s%s%s", downloadFinishSize, "/", downloadTotalSize)
            visible()
        }

        // These calls reset the views to a default state before the status branch runs, because a
        // recycled holder keeps the visibility it had for its last task.
        itemBinding.ivRemoteTaskType.setImageDrawable(tmpImg)
        itemBinding.ivTaskAction.visible()
        itemBinding.cpvProgress.visible()
        itemBinding.tvFinishTime.gone()

        // A status not listed here keeps the defaults above and leaves tvStatus with whatever text
        // the holder had before.
        when (itemBean.status) {
            1 -> {
                itemBinding.tvStatus.text = "准备中"
                itemBinding.ivTaskAction.visible()
                itemBinding.ivTaskAction.setImageResource(R.mipmap.icon_task_pause_ui3)
            }
            2 -> {
                val taskSpeedFormat = Formatter.formatFileSize(UIUtils.getContext(), itemBean.speed)
                itemBinding.tvStatus.text = String.format("%s/s", taskSpeedFormat)
                itemBinding.tvStatus.setTextColor(UIUtils.getColor(R.color.task_status_normal))
                itemBinding.cpvProgress.visible()
                itemBinding.ivTaskAction.setImageResource(R.mipmap.icon_task_pause_ui3)
            }
            8 -> {
                itemBinding.tvStatus.text = "暂停中"
                itemBinding.ivTaskAction.visible()
                itemBinding.ivTaskAction.setImageResource(R.mipmap.icon_task_start_ui3)
            }
            16 -> {
                itemBinding.tvStatus.text = "任务完成"
                // A finished task shows only the total size, after the fixed prefix.
                itemBinding.tvProgress.text = String.format(Locale.ENGLISH, "共%s", downloadTotalSize)
                itemBinding.cpvProgress.gone()
                itemBinding.ivTaskAction.gone()
                itemBinding.tvFinishTime.gone()
            }
            4 -> {
                itemBinding.ivTaskAction.visible()
                itemBinding.tvProgress.gone()

                // A non-empty server message mapped from a non-zero errcode takes priority.
                // Otherwise the task's own errmsg is shown.
                var errorMsg = itemBean.errmsg
                if (itemBean.errcode != 0) {
                    val serverMessage =
                        ErrorMessageUtil.getServerErrorMessage(itemBean.errcode.toString())
                    if (!TextUtils.isEmpty(serverMessage)) {
                        errorMsg = serverMessage
                    }
                }

                itemBinding.tvStatus.text =
                    java.lang.String.format("%s", errorMsg)
                itemBinding.ivTaskAction.setImageResource(R.mipmap.icon_task_retry_ui3)
            }
        }

        // coerceAtMost caps the value at 100 when curr_size is larger than total_size. There is no
        // lower bound.
        itemBinding.cpvProgress.progress = (c * 100).toInt().coerceAtMost(100)

    }

    /**
     * The adapter calls this overload for partial updates. Both branches do the same full rebind,
     * so payloads only change what gets logged.
     */
    override fun convert(
        holder: BaseDataBindingHolder<ItemLayoutTransportHolderRemoteBindingBinding>,
        item: ServerRemoteTaskBean,
        payloads: List<Any>
    ) {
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
