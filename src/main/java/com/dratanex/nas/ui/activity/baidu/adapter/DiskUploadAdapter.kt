/*
 * Binds the rows of a list of Baidu disk upload tasks, turning each task's status into size text,
 * colours, a progress ring and a pause or start icon. bindItem dispatches on item type: footer
 * rows get no binding, and upload rows go to updateItem. updateItem first resets every view to a
 * default state, then lets each status branch override only what differs. Tapping the progress
 * area asks DiskUploadViewModel to pause or continue the task by taskId, and a long press hands
 * the item to clickItemAction.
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
import com.dratanex.nas.ui.activity.baidu.fragment.DiskUploadViewModel
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.UIUtils
import java.util.Locale

class DiskUploadAdapter(private val uploadViewModel: DiskUploadViewModel,val clickItemAction:(item:BaiDuFileInfoBean)->Unit) : BaseMultiTypeListAdapter<BaseAdapterItem>(
    BaseDiffCallback(
        itemSame = { old, new ->
            if(old is DiskUploadingItem && new is DiskUploadingItem){
                // Rows count as the same item when their taskIds match, so a task whose progress
                // changed is updated in place rather than removed and re-added.
                old.data.taskId == new.data.taskId
            }else{
                // Other row types, such as the footer, fall back to equals for identity.
                old == new
            }
        },
        contentSame = { old, new -> old == new })
) {

    override fun bindItem(binding: ViewDataBinding, model: BaseAdapterItem, position: Int) {
        when(model){
            is BaiDuFooterItem->{

            }
            is DiskUploadingItem->{
                // The cast holds because DiskUploadingItem always reports list_item_disk_uploading
                // as its layout.
                updateItem(binding as ListItemDiskUploadingBinding,model.data, position)
            }

        }

    }

    /**
     * 刷新item
     * Status codes: 0/256 waiting, 1 stopped, 16 running, 4096 success, 65536 failure
     * @param binding ListItemDiskUploadingBinding
     * @param item BaiDuFileInfoBean
     * @param position Int
     * @return Unit
     */
    private fun updateItem(binding: ListItemDiskUploadingBinding, item: BaiDuFileInfoBean, position: Int) {
        // Both sizes are formatted up front because the completed branch reuses totalInfo on its
        // own.
        val currentInfo = Formatter.formatFileSize(UIUtils.getContext(), item.finishSize)
        val totalInfo = Formatter.formatFileSize(UIUtils.getContext(), item.totalSize)
        binding.info = item
        // Applies the bound info at once, before the manual view changes that follow.
        binding.executePendingBindings()
        FileUtils.loadBaiDuImage(binding.ivType, item,false)
        // 文件夹展示子项个数
        if (item.isDir && item.status!=BaiDuUtil.BAIDU_STATUS_ERROR && item.status!=BaiDuUtil.BAIDU_STATUS_COMPLETED) {
            // For example, 3 of 10 children finished shows "(3/10)".
            binding.tvRunningHint.text="(${item.sucCount}/${item.totalCount})"
            binding.tvRunningHint.visibility= View.VISIBLE
        }else{
            binding.tvRunningHint.visibility=View.GONE
        }
        //默认显示处理
        binding.tvFirst.text = String.format("%s%s%s",currentInfo,"/",totalInfo)
        // Rows are recycled, so these defaults undo whatever an earlier task left behind, such as
        // a hidden progress area after completion.
        binding.tvFirst.setTextColor(UIUtils.getColor(R.color.color_9c9fa9))
        binding.tvSecond.visibility=View.VISIBLE
        binding.tvThird.visibility=View.GONE
        binding.clProgress.visibility=View.VISIBLE

        // A status matched by no branch keeps the defaults set above.
        when (item.status) {
            BaiDuUtil.BAIDU_STATUS_RUNNING -> {
                val speedStr = Formatter.formatFileSize(UIUtils.getContext(), item.speed)
                binding.tvSecond.text = String.format("%s/s", speedStr)
                binding.tvProgressIn.visibility=View.VISIBLE
                // With progress 42 this shows "42%"; the English locale keeps the digits ASCII.
                binding.tvProgressIn.text= String.format(Locale.ENGLISH,"%s%%",item.progress)
                binding.ivAction.visibility=View.GONE
            }
            // Status 0 gets the same waiting display as PREPARE.
            0,
            BaiDuUtil.BAIDU_STATUS_PREPARE -> {
                binding.tvSecond.text=UIUtils.getString(R.string.status_waiting)
                binding.tvProgressIn.visibility=View.GONE
                binding.ivAction.visibility=View.VISIBLE
                binding.ivAction.setImageResource(R.mipmap.icon_task_pause)
            }
            BaiDuUtil.BAIDU_STATUS_PAUSING -> {
                // A pause with REASON_NORMAL is shown as waiting for network; any other reason is
                // shown as paused.
                binding.tvSecond.text= if(item.taskStateReason==BaiDuUtil.REASON_NORMAL) UIUtils.getString(R.string.wait_network) else UIUtils.getString(R.string.has_paused)
                binding.tvProgressIn.visibility=View.GONE
                binding.ivAction.visibility=View.VISIBLE
                binding.ivAction.setImageResource(R.mipmap.icon_task_start)
            }
            BaiDuUtil.BAIDU_STATUS_ERROR -> {
                binding.tvFirst.setTextColor(UIUtils.getColor(R.color.task_failed_reason))
                // A folder shows its total and failed counts through the format string, and a
                // single file shows its exception message.
                binding.tvFirst.text=if (item.isDir) {
                    String.format(
                        UIUtils.getString(R.string.total_error_format),
                        item.totalCount,
                        item.failCount
                    )
                }else{
                    item.exceptionMsg
                }
                binding.tvSecond.visibility=View.GONE
                binding.tvProgressIn.visibility=View.GONE
                binding.ivAction.visibility=View.VISIBLE
                binding.ivAction.setImageResource(R.mipmap.icon_task_start)
            }
            BaiDuUtil.BAIDU_STATUS_COMPLETED -> {
                // Replaces the "current/total" text with the total size alone.
                binding.tvFirst.text=totalInfo
                if (item.isDir) {
                    binding.tvSecond.visibility = View.VISIBLE
                    binding.tvSecond.text = String.format(Locale.ENGLISH,UIUtils.getString(R.string.total_upload_suc_format),item.sucCount)
                }else if(!item.isDir){
                    binding.tvSecond.visibility=View.GONE
                }
                binding.clProgress.visibility=View.GONE
            }
        }

        // The ring is updated for every status, even when clProgress is hidden.
        binding.cpvProgress.setProgress(item.progress)

        //长按事件监听
        binding.clBase.setOnLongClickListener {
            // The listener is set again on every bind, so a recycled row always reports its
            // current item.
            clickItemAction(item)
            return@setOnLongClickListener true
        }
        //操作事件监听
        binding.clProgress.clickThrottle {
            // Status 1 or 65536 continues the task; any other status, including waiting 0 and 256, pauses it.
            if(item.status!=BaiDuUtil.BAIDU_STATUS_PAUSING&&item.status!=BaiDuUtil.BAIDU_STATUS_ERROR){
                uploadViewModel.pauseTask( item.taskId)
            }else{
                uploadViewModel.continueTask(item.taskId)
            }
        }
    }

    fun submitNewList(dataList:MutableList<BaseAdapterItem>){
        submitList(dataList)
        // Forces every row to rebind, whatever the diff computed.
        notifyDataSetChanged()
    }
}
