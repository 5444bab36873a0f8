/*
 * Binds each offline download task to one list row: it picks a file-type icon, a display name,
 * size and progress text, and the status-specific widgets. convert runs for every bound row and
 * calls getFileType to choose the icon. Each bind first makes the progress block visible and hides
 * the finish time, so a recycled row that last showed a finished task starts from the in-progress
 * layout before the status switch adjusts it. The ring progress is set last, from the same ratio
 * as the percentage text.
 */
package com.dratanex.nas.ui.activity.offline_download

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dratanex.DratanexNasConstants
import com.dratanex.business_app.appmodel.server.OfflineTaskInfoBean
import com.dratanex.common.http.utils.HttpUtil
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ItemLayoutOfflineDownloadingBindingBinding
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.StringUtils
import com.dratanex.nas.utils.UIUtils
import com.dratanex.nas.utils.makeGone
import com.dratanex.nas.utils.makeVisible
import java.util.Locale

/**
 * The Int constructor argument is passed straight to BaseQuickAdapter, which uses it as the row
 * layout resource.
 */
class OfflineTaskAdapter(data: Int) :
    BaseQuickAdapter<OfflineTaskInfoBean, BaseDataBindingHolder<ItemLayoutOfflineDownloadingBindingBinding>>(data) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemLayoutOfflineDownloadingBindingBinding>,
        item: OfflineTaskInfoBean
    ) {
        // The codes come from getFileType: 19 marks a directory and 17 marks a task with no name
        // or resource. Any code not listed here, including 17, falls to the unknown-file icon.
        when (getFileType(item)) {
            // Codes 0 and 16 share the image icon.
            0, 16 -> {// 图片
                holder.dataBinding?.ivType?.setImageResource(R.mipmap.icon_file_image)
            }
            1 -> {// 视频
                holder.dataBinding?.ivType?.setImageResource(R.mipmap.icon_file_video)
            }
            2 -> {
                // 音乐文件
                holder.dataBinding?.ivType?.setImageResource(R.mipmap.icon_file_music)
            }

            4 -> {
                // 压缩文件
                holder.dataBinding?.ivType?.setImageResource(R.mipmap.icon_file_compress)
            }
            13 -> {
                // 文档
                holder.dataBinding?.ivType?.setImageResource(R.mipmap.icon_file_text)
            }
            8 -> {
                // APK文件
                holder.dataBinding?.ivType?.setImageResource(R.mipmap.icon_file_apk)
            }
            9 -> {
                // PDF文件
                holder.dataBinding?.ivType?.setImageResource(R.mipmap.icon_pdf)
            }
            18 -> {
                // BT文件
                holder.dataBinding?.ivType?.setImageResource(R.mipmap.icon_file_bt)
            }
            10 -> {
                // ppt文件
                holder.dataBinding?.ivType?.setImageResource(R.mipmap.icon_ppt)
            }
            11 -> {
                // xls文件
                holder.dataBinding?.ivType?.setImageResource(R.mipmap.icon_xls)
            }
            995 -> {
                // txt文件
                holder.dataBinding?.ivType?.setImageResource(R.mipmap.icon_file_alltext)
            }
            12 -> {
                // doc文件
                holder.dataBinding?.ivType?.setImageResource(R.mipmap.icon_doc)
            }
            19 -> {
                // 目录
                holder.dataBinding?.ivType?.setImageResource(R.mipmap.folder)
            }
            else ->
                holder.dataBinding?.ivType?.setImageResource(R.mipmap.icon_file_unknown)
        }
        // Name priority is filename first, then the full resource text when it is a magnet link,
        // then the file name taken from the resource URL.
        if (!TextUtils.isEmpty(item.filename)) {
            holder.dataBinding?.tvFileName?.text = item.filename
        } else if (!TextUtils.isEmpty(item.resource) && StringUtils.isMagnetUrl(item.resource)) {
            holder.dataBinding?.tvFileName?.text = item.resource
        } else {
            holder.dataBinding?.tvFileName?.text = HttpUtil.getUrlFileName(item.resource)
        }
        // The 1.0f factor forces float division. For example, 50 of 200 gives 0.25, shown as 25%.
        // A zero total_size gives NaN when nothing is downloaded, which converts to 0 percent, or
        // Infinity otherwise, which the later min(100, …) caps at 100.
        var progress = item.curr_size * 1.0f / item.total_size
        var currentSize = Formatter.formatFileSize(UIUtils.getContext(), item.curr_size)
        var totalSize = Formatter.formatFileSize(UIUtils.getContext(), item.total_size)
        holder.dataBinding?.tvProgress?.text =
            String.format("%s%s%s", currentSize, "/", totalSize)
        // This reset is needed because the finished-task branch hides rlProgress and shows
        // tvFinishTime, and rows are reused.
        holder.dataBinding?.rlProgress?.makeVisible()
        holder.dataBinding?.tvFinishTime?.makeGone()
        when (item.status) {
            // 准备中
            1 -> {
                holder.dataBinding?.tvStatus?.text = "准备中"
                holder.dataBinding?.tvProgressIn?.makeGone()
                holder.dataBinding?.ivTaskAction?.makeVisible()
                holder.dataBinding?.ivTaskAction?.setImageResource(R.mipmap.icon_task_pause)
            }
            // 任务已准备(但为开始)
            2 -> {
                holder.dataBinding?.tvStatus?.text = "已准备"
                holder.dataBinding?.tvProgressIn?.makeGone()
                holder.dataBinding?.ivTaskAction?.makeVisible()
                holder.dataBinding?.ivTaskAction?.setImageResource(R.mipmap.icon_task_pause)
            }
            // 正在下载
            4 -> {
                // Speed is formatted like a size and given a "/s" suffix, so a speed of 1024 shows
                // as the formatter's 1 KB-style value per second.
                var downloadSpeed = Formatter.formatFileSize(UIUtils.getContext(), item.speed)
                holder.dataBinding?.tvStatus?.text =
                    String.format("%s/s", downloadSpeed)
                holder.dataBinding?.tvProgressIn?.makeVisible()
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale is. The
                // percentage is capped at 100 in case curr_size exceeds total_size.
                holder.dataBinding?.tvProgressIn?.text = String.format(
                    (Locale.ENGLISH),
                    "%s%%",
                    Math.min(100, (100 * progress).toInt())
                )
                holder.dataBinding?.ivTaskAction?.makeGone()
            }
            // 任务下载完成
            32 -> {
                holder.dataBinding?.tvStatus?.text = "任务完成"
                // Finished tasks replace the current/total pair with the total size only, and the
                // percentage is forced to 100 rather than computed.
                holder.dataBinding?.tvProgress?.text = String.format((Locale.ENGLISH), "共%s", totalSize)
                holder.dataBinding?.rlProgress?.makeGone()
                holder.dataBinding?.tvFinishTime?.makeVisible()
                holder.dataBinding?.tvProgressIn?.makeVisible()
                holder.dataBinding?.tvProgressIn?.text =
                    String.format((Locale.ENGLISH), "%s%%", 100)
                holder.dataBinding?.ivTaskAction?.makeGone()
                // itime is multiplied by 1000, so it is treated as seconds and converted to the
                // milliseconds the formatter receives.
                holder.dataBinding?.tvFinishTime?.text =
                    DateFormatUtil.formatLocalTimeFullToMinute(item.itime.toLong() * 1000L)
            }
            // 下载失败
            16 -> {
                holder.dataBinding?.tvProgressIn?.makeGone()
                holder.dataBinding?.ivTaskAction?.makeVisible()
                holder.dataBinding?.tvStatus?.text =
                    String.format(("%1s"), "任务出错了")
                // Failed tasks, like paused and pausing ones, show the start icon. Preparing tasks
                // show the pause icon.
                holder.dataBinding?.ivTaskAction?.setImageResource(R.mipmap.icon_task_start)
            }
            // 任务下载暂停
            64 -> {
                holder.dataBinding?.tvStatus?.text = "已暂停"
                holder.dataBinding?.tvProgressIn?.makeGone()
                holder.dataBinding?.ivTaskAction?.makeVisible()
                holder.dataBinding?.ivTaskAction?.setImageResource(R.mipmap.icon_task_start)
            }
            // 任务停止中
            8 -> {
                holder.dataBinding?.tvStatus?.text = "正在暂停"
                holder.dataBinding?.tvProgressIn?.makeGone()
                holder.dataBinding?.ivTaskAction?.makeVisible()
                holder.dataBinding?.ivTaskAction?.setImageResource(R.mipmap.icon_task_start)
            }
        }
        // The ring is updated for every status, including finished ones, and uses the same 100 cap
        // as the text.
        holder.dataBinding?.cpvProgress?.setProgress(Math.min(100, (progress * 100).toInt()))
    }

    /**
     * A directory returns 19 before any name is checked. Otherwise the filename is classified,
     * falling back to the resource string, and 17 is returned when both are empty.
     */
    private fun getFileType(itemBean: OfflineTaskInfoBean): Int {
        if (itemBean.fileType == DratanexNasConstants.SERVER_TYPE_DIR) return 19
        return if (!TextUtils.isEmpty(itemBean.filename)) {
            FileUtils.getTypeOfFile(itemBean.filename, false)
        } else if (!TextUtils.isEmpty(itemBean.resource)) {
            FileUtils.getTypeOfFile(itemBean.resource, false)
        } else {
            17
        }
    }
}
