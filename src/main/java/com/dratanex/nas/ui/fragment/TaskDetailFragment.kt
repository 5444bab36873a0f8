/*
 * Shows the details of one transfer task in a full-screen dialog. Data comes from three sources,
 * each set by a setter: an OkGo task with its progress, a Baidu file record, or a progress tree
 * node. onViewCreated picks the first non-null source in that order and fills the shared binding
 * views. Only the OkGo source is redrawn every second while it is loading. The setters must be
 * called before the view is created, because the fields are read only once at that point and are
 * not put in the arguments bundle.
 */
package com.dratanex.nas.ui.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.lzy.okserver.roomdb.RoomOkTask
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import com.lzy.okserver.roomdb.RoomOkTaskKind
import com.lzy.okserver.roomdb.RoomOkTaskType
import com.lzy.okserver.roomdb.RoomProgressTreeNode
import com.dratanex.business_app.appmodel.res.BaiDuFileInfoBean
import com.dratanex.nas.databinding.FragmentTaskDetailBinding
import com.dratanex.nas.listener.ClickCountListener
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.UIUtils
import java.util.Locale

/**
 * Dialog that fills the screen and is closed by tapping its background; the status label can
 * reveal the error text, but only in the error state.
 */
class TaskDetailFragment : DialogFragment() {
    private var baiDuFileInfo: BaiDuFileInfoBean? = null

    private var isUpload = false;

    /**
     * 是否显示百度缩略图
     */
    private var showBaiDuThumbs = false;
    /**
     * Used only when neither roomOkTask nor baiDuFileInfo is set, and only to fill the
     * folder-count line.
     */
    private var roomProgressTreeNode: RoomProgressTreeNode? = null

    private var roomOkTask: RoomOkTaskAndProgress? = null

    private lateinit var binding: FragmentTaskDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the binding is inflated, because a window feature has to be requested before
        // the dialog gets its content view.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window
        if (window != null) {
            val decorView = window.decorView
            // Clearing the decor padding together with MATCH_PARENT width and height lets the
            // layout cover the whole screen instead of the default dialog inset.
            decorView.setPadding(0, 0, 0, 0)
            val attr = window.attributes
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = attr
            //透明背景
            window.setBackgroundDrawable(ColorDrawable())
        }
        binding = FragmentTaskDetailBinding.inflate(inflater, container, false)
        // The callback flips the exception line between GONE and VISIBLE; any other visibility
        // value is left as it is. Setting a listener makes the label clickable, so both show
        // methods reset isClickable on every draw and turn it on only for errors.
        binding.tvTaskStatus.setOnClickListener(object : ClickCountListener(3,1000L){
            override fun onClickCount(v: View?) {
                if(binding.tvTaskException.visibility == View.GONE){
                    binding.tvTaskException.visibility = View.VISIBLE
                }else if(binding.tvTaskException.visibility == View.VISIBLE){
                    binding.tvTaskException.visibility = View.GONE
                }
            }

        })
        // Assumes the background view covers the screen around the card, so a tap outside the
        // content closes the dialog.
        binding.background.setOnClickListener { dismiss() }

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the first non-null source is shown, checked as OkGo task, then Baidu record, then
        // tree node; if all three are null the layout keeps its inflated defaults.
        if (null != roomOkTask) {
            if (roomOkTask!!.mRoomOkTask.dir) {
                binding.tvFolderDetail.visibility = View.VISIBLE
                // The folder file count is written once here and is not refreshed by the
                // per-second runnable, so a changing count is not shown until the dialog is
                // reopened.
                binding.tvFolderDetail.text =
                    String.format("包含：%1s个文件", roomOkTask!!.totalFileCount)
            } else {
                binding.tvFolderDetail.visibility = View.GONE
            }
            // The runnable re-posts itself every 1000 ms while status is LOADING and reads roomOkTask on
            // each run, so changes to that object show up on the next tick. Once status leaves LOADING
            // it redraws one last time and stops.
            val root = binding.root
            UIUtils.post(object : Runnable {
                override fun run() {
                    // Stop once this view has been destroyed.
                    if (this@TaskDetailFragment.view !== root) return
                    showOkGoTask(roomOkTask!!)
                    // 任务进行中时每秒刷新一次
                    if (RoomOkTask.LOADING == roomOkTask!!.mRoomOkTask.status) {
                        UIUtils.postDelayed(this,
                                1000)
                    }
                }
            })
        } else if (baiDuFileInfo != null) {
            // Drawn once with no repeat, so Baidu progress stays as it was when the dialog opened.
            UIUtils.post(object : Runnable {
                override fun run() {
                    showBaiDuTask()
                }
            })
        } else if (null != roomProgressTreeNode) {
            // Only the folder line is filled for a tree node; the icon, name, status and path
            // views keep their layout values.
            if (roomProgressTreeNode!!.dir) {
                binding.tvFolderDetail.visibility = View.VISIBLE
                binding.tvFolderDetail.text =
                    String.format("包含：%1s个文件", roomProgressTreeNode!!.flatFileTreeNodeCount)
            } else {
                binding.tvFolderDetail.visibility = View.GONE
            }
        }
    }

    private fun showTreeNode(treeNode: RoomProgressTreeNode) {

    }

    /**
     * Overwrites every shared view on each call, first resetting the speed line, status color,
     * clickability and exception text, so values left over from the previous tick, such as an
     * error message, are cleared.
     */
    private fun showOkGoTask(roomOkGoTask: RoomOkTaskAndProgress) {
        val roomOkTask = roomOkGoTask.mRoomOkTask
        val totalSize = Formatter.formatFileSize(UIUtils.getContext(), roomOkGoTask.totalSize)
        val currentSize = Formatter.formatFileSize(UIUtils.getContext(), roomOkGoTask.currentFinishSize)
        // The verb in the size line is 下载 for downloads and 上传 for uploads, and 完成 for any other
        // type, giving for example 共<total>,已上传<current>.
        var speed = "完成"
        if (RoomOkTaskType.HTTP_DOWNLOAD == roomOkTask.taskType) {
            speed = "下载"
        } else if (RoomOkTaskType.HTTP_UPLOAD == roomOkTask.taskType) {
            speed = "上传"
        }
        binding.ivTaskIcon.setImageResource(
            FileUtils.getFileImage(
                roomOkTask.fileName,
                roomOkTask.dir
            )
        )
        binding.tvTaskName.text = roomOkTask.fileName
        binding.tvTaskTotal.text =
            String.format(Locale.CHINESE, "共%1s,已%2s%3s", totalSize, speed, currentSize)
        binding.tvTaskAverageSpeed.visibility = View.GONE
        binding.tvTaskStatus.setTextColor(Color.parseColor("#fffffefe"))
        binding.tvTaskStatus.isClickable = false
        binding.tvTaskException.text = ""
        // A status outside these six keeps the label text from the last draw, while color and
        // clickability are still reset above.
        when (roomOkTask.status) {
            RoomOkTask.NONE -> {
                binding.tvTaskStatus.text = "准备中"
            }
            RoomOkTask.WAITING -> {
                binding.tvTaskStatus.text = "任务等待"
            }
            RoomOkTask.LOADING -> {
                binding.tvTaskStatus.text = "任务进行中"
                // The speed line is shown only while loading; each tick writes the current speed
                // again, for example 当前速度<speed>/s.
                val speedStr = Formatter.formatFileSize(UIUtils.getContext(), roomOkGoTask.currentSpeed)
                binding.tvTaskAverageSpeed.visibility = View.VISIBLE
                binding.tvTaskAverageSpeed.text = String.format(
                    Locale.CHINESE,
                    "当前速度%s/s",
                    speedStr
                )
            }
            RoomOkTask.PAUSE -> {
                binding.tvTaskStatus.text = "暂停中"
            }
            RoomOkTask.ERROR -> {
                // The exception text is set while the line stays hidden; the status label becomes
                // clickable so the click listener can reveal it.
                if (null != roomOkTask.exception) binding.tvTaskException.text = roomOkTask.exception.toString()
                binding.tvTaskStatus.isClickable = true
                binding.tvTaskStatus.text = String.format("%s", "任务出错了")
                binding.tvTaskStatus.setTextColor(Color.parseColor("#ffff6b75"))
            }
            RoomOkTask.FINISH -> {
                binding.tvTaskStatus.text = "任务完成"
                binding.tvTaskStatus.setTextColor(Color.parseColor("#ff2cd18a"))
            }
        }
        when (roomOkTask.taskType) {
            RoomOkTaskType.HTTP_DOWNLOAD -> {
                binding.tvTaskType.text = "下载"
                // For downloads the source is shown through showSelectName with the task uuid, and
                // the target local path is shown as it is.
                binding.tvTaskFrom.text =
                    FileUtils.showSelectName(roomOkTask.filePathFrom, roomOkTask.uuid)
                binding.tvTaskTo.text = roomOkTask.filePathTo
            }
            RoomOkTaskType.HTTP_UPLOAD -> {
                binding.tvTaskType.text = "上传"
                binding.tvTaskFrom.text = roomOkTask.filePathFrom
                var filePathTo: String?
                if (RoomOkTaskKind.SINGLE == roomOkTask.taskKindClass) {
                    if (roomOkGoTask.mProgressList.size == 1) {
                        filePathTo = roomOkGoTask.mProgressList[0].filePathTo
                    } else {
                        filePathTo = roomOkTask.filePathTo
                    }
                } else {
                    filePathTo = roomOkTask.filePathTo
                }
                binding.tvTaskTo.text = FileUtils.showSelectName(filePathTo, roomOkTask.uuid)
            }
            else -> {
                // Any other task type closes the dialog after the fields above were already
                // written; the running loop then stops on its next tick, because the view no
                // longer matches root.
                dismiss()
            }
        }

    }

    private fun getFormatterSize(size: Long): String {
        return Formatter.formatFileSize(UIUtils.getContext(), size)
    }

    /**
     * Null is accepted, and it makes onViewCreated move on to the Baidu record or the tree node.
     */
    fun setRoomOkGoTask(task: RoomOkTaskAndProgress?) {
        roomOkTask = task
    }

    fun setRoomProgressTreeNode(treeNode: RoomProgressTreeNode) {
        this.roomProgressTreeNode = treeNode
    }

    /**
     * isUpload sets both the verb and the direction of the paths; showBaiDuThumbs is only passed
     * on to the icon loader.
     */
    fun setBaiDuTask(baiDuFileInfo: BaiDuFileInfoBean?, isUpload: Boolean, showBaiDuThumbs: Boolean) {
        this.baiDuFileInfo = baiDuFileInfo
        this.isUpload = isUpload
        this.showBaiDuThumbs = showBaiDuThumbs

    }

    /**
     * Follows the same reset-then-fill order as showOkGoTask but reads the Baidu record, which
     * must be non-null when the posted runnable runs.
     */
    private fun showBaiDuTask() {

        val totalSize = Formatter.formatFileSize(UIUtils.getContext(),baiDuFileInfo!!.totalSize)
        val currentSize = Formatter.formatFileSize(UIUtils.getContext(),baiDuFileInfo!!.finishSize)

        // Unlike the OkGo path there is no neutral verb; any record that is not an upload is
        // labelled as a download.
        var speed = "下载"
        if(isUpload){
            speed = "上传"
        }
        FileUtils.loadBaiDuImage(binding.ivTaskIcon,baiDuFileInfo,showBaiDuThumbs)
        binding.tvTaskName.text = baiDuFileInfo!!.fileName
        binding.tvTaskTotal.text =
            String.format(Locale.CHINESE, "共%1s,已%2s%3s", totalSize, speed, currentSize)
        binding.tvTaskAverageSpeed.visibility = View.GONE
        binding.tvTaskStatus.setTextColor(Color.parseColor("#fffffefe"))
        binding.tvTaskStatus.isClickable = false
        binding.tvTaskException.text = ""

        when (baiDuFileInfo!!.status) {
            BaiDuUtil.BAIDU_STATUS_NONE -> {
                binding.tvTaskStatus.text = "准备中"
            }
            BaiDuUtil.BAIDU_STATUS_PREPARE -> {
                binding.tvTaskStatus.text = "任务等待"
            }
            BaiDuUtil.BAIDU_STATUS_RUNNING -> {
                binding.tvTaskStatus.text = "任务进行中"
                val speedStr = Formatter.formatFileSize(UIUtils.getContext(),baiDuFileInfo!!.speed)
                binding.tvTaskAverageSpeed.visibility = View.VISIBLE
                binding.tvTaskAverageSpeed.text = String.format(
                    Locale.CHINESE,
                    "当前速度%s/s",
                    speedStr
                )
            }
            BaiDuUtil.BAIDU_STATUS_PAUSING -> {
                binding.tvTaskStatus.text = "暂停中"
            }
            BaiDuUtil.BAIDU_STATUS_COMPLETED -> {
                binding.tvTaskStatus.text = "任务完成"
                binding.tvTaskStatus.setTextColor(Color.parseColor("#ff2cd18a"))
            }
            BaiDuUtil.BAIDU_STATUS_ERROR -> {
                // An empty or null message leaves the exception line blank after the reset above;
                // the label is still made clickable.
                if (!TextUtils.isEmpty(baiDuFileInfo!!.exceptionMsg)) binding.tvTaskException.text = baiDuFileInfo!!.exceptionMsg
                binding.tvTaskStatus.isClickable = true
                binding.tvTaskStatus.text = String.format("%s", "任务出错了")
                binding.tvTaskStatus.setTextColor(Color.parseColor("#ffff6b75"))
            }
        }

        // The type label uses the same verb as the size line.
        binding.tvTaskType.text = speed
        // On upload the NAS path, shown through showSelectName with the NAS uuid, is the source
        // and the Baidu path is the target; on download the two are swapped.
        if(isUpload){
            binding.tvTaskFrom.text =
                FileUtils.showSelectName(baiDuFileInfo!!.nasPath, baiDuFileInfo!!.nasUUID)
            binding.tvTaskTo.text = baiDuFileInfo!!.baiDuPath
        }else{
            binding.tvTaskFrom.text =
                baiDuFileInfo!!.baiDuPath
            binding.tvTaskTo.text = FileUtils.showSelectName(baiDuFileInfo!!.nasPath, baiDuFileInfo!!.nasUUID)
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(): TaskDetailFragment {
            // The arguments bundle stays empty; all task data is passed through the setters
            // instead.
            val args = Bundle()
            val fragment = TaskDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
