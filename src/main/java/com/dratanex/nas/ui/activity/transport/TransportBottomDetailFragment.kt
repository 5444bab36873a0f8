/*
 * Shows a bottom sheet with the details of one upload or download transfer task, read from the
 * public okGoTask field, which the caller sets before the sheet appears. On the first resume,
 * lazyLoadData picks the matching task view model from the grandparent fragment and posts
 * updateTaskRunnable. That runnable redraws the views through showOkGoTask and reposts itself each
 * second while the task is active. The delete and back buttons, and onDestroy, remove the pending
 * runnable so no redraw is queued after the sheet closes.
 */
package com.dratanex.nas.ui.activity.transport

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.lzy.okgo.model.Progress
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import com.lzy.okserver.roomdb.RoomOkTaskKind
import com.lzy.okserver.roomdb.RoomOkTaskType
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.nas.R
import com.dratanex.nas.databinding.FragmentTransportBottomDetailDialogBinding
import com.dratanex.nas.listener.ClickCountListener
import com.dratanex.nas.ui.activity.transport.download.DownloadTaskViewModel
import com.dratanex.nas.ui.activity.transport.upload.UploadTaskViewModel
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.UIUtils

import java.util.Locale

class TransportBottomDetailFragment : BottomSheetDialogFragment() {

    private val binding by FragmentViewBinding(FragmentTransportBottomDetailDialogBinding::class.java, this)
    /**
     * Holds either a DownloadTaskViewModel or an UploadTaskViewModel, chosen by task type in
     * lazyLoadData. It stays null until that posted call runs, and the delete button does nothing
     * while it is null.
     */
    private var mViewModel: Any? = null
    /**
     * If this is still null when lazyLoadData runs, the sheet dismisses itself. Each poll redraws
     * from this same object rather than fetching the task again.
     */
    var okGoTask: RoomOkTaskAndProgress? = null
    /**
     * Makes the view model lookup and the first post happen once per created view. onViewCreated
     * sets it back to true.
     */
    private var isFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    /**
     * The listeners are attached first, and then the binding root becomes the dialog's content
     * view.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        // Three quick taps on the task name toggle the status and exception details
        binding.tvTaskName.setOnClickListener(object : ClickCountListener(3, 1000) {
            override fun onClickCount(v: View?) {
                if (binding.tvTaskException.visibility == View.GONE) {
                    binding.tvTaskStatus.visibility = View.VISIBLE
                    binding.tvTaskException.visibility = View.VISIBLE
                } else if (binding.tvTaskException.visibility == View.VISIBLE) {
                    binding.tvTaskStatus.visibility = View.GONE
                    binding.tvTaskException.visibility = View.GONE
                }
            }
        })
        binding.btnDelete.clickNoRepeat {
            if (okGoTask == null) {
                return@clickNoRepeat
            }
            if (mViewModel == null) {
                return@clickNoRepeat
            }
            // Polling is stopped before deleting, so a queued run cannot redraw a task that has
            // been removed.
            UIUtils.removeCallbacks(updateTaskRunnable)
            // If mViewModel is neither type, no delete call is made, but the sheet still closes.
            when(mViewModel) {
                is DownloadTaskViewModel -> (mViewModel as DownloadTaskViewModel).deleteTask(okGoTask)
                is UploadTaskViewModel -> (mViewModel as UploadTaskViewModel).deleteTask(okGoTask)
            }
            dismiss()
        }
        binding.btnBack.clickNoRepeat {
            UIUtils.removeCallbacks(updateTaskRunnable)
            dismiss()
        }
        dialog.setContentView(binding.root)

    }


    // Refreshes the task view and keeps polling every second until the task pauses, fails or ends
    private val updateTaskRunnable: Runnable = object : Runnable {
        override fun run() {
            okGoTask?.let {
                showOkGoTask(it)
                // Polling continues while the task is preparing, waiting or in progress (status 0-2),
                // so finished, paused or failed tasks are drawn once.
                if (it.mRoomOkTask.status in 0..2) {
                    UIUtils.postDelayed(this, 1000)
                }
            }
        }
    }


    private fun showOkGoTask(okGoTask: RoomOkTaskAndProgress) {
        val task = okGoTask.mRoomOkTask
        val totalSize = Formatter.formatFileSize(UIUtils.getContext(), okGoTask.totalSize)
        val currentSize =
            Formatter.formatFileSize(UIUtils.getContext(), okGoTask.currentFinishSize)
        // Each branch of the following when overwrites this value. Only task types other than
        // download and upload keep the fallback label, and those types later dismiss the sheet in
        // the second when.
        var transportState = "完成"
        when (task.taskType) {
            RoomOkTaskType.HTTP_DOWNLOAD -> {
                transportState = "下载"
            }
            RoomOkTaskType.HTTP_UPLOAD -> {
                transportState = "上传"
            }
            else -> {
                transportState = "完成"
            }
        }
        // An encrypted task always shows the encrypt icon instead of the file-type icon derived
        // from its name and dir.
        binding.ivTaskIcon.setImageResource(
            if (task.encrypt) R.mipmap.icon_task_list_encrypt else FileUtils.getFileImage(
                task.fileName,
                task.dir
            )
        )
        binding.tvTaskName.text = task.fileName
        // The arguments fill the pattern in order: the formatted total size, the direction label,
        // then the formatted finished size.
        binding.tvTaskTotal.text =
            String.format(
                Locale.CHINESE,
                "共%1s 已%2s%3s",
                totalSize,
                transportState,
                currentSize
            )
        // The colour and the exception text are reset on every redraw, so a task that leaves
        // FINISH or ERROR does not keep the old colour or message.
        binding.tvTaskStatus.setTextColor(Color.parseColor("#FFBFC2CC"))
        binding.tvTaskException.text = ""
        when (task.status) {
            Progress.NONE -> {
                binding.tvTaskStatus.text = "准备中"
            }
            Progress.WAITING -> {
                binding.tvTaskStatus.text = "任务等待"
            }
            Progress.LOADING -> {
                binding.tvTaskStatus.text = "任务进行中"
            }
            Progress.PAUSE -> {
                binding.tvTaskStatus.text = "暂停中"
            }
            Progress.FINISH -> {
                binding.tvTaskStatus.text = "任务完成"
                binding.tvTaskStatus.setTextColor(Color.parseColor("#ff2cd18a"))
            }
            Progress.ERROR -> {
                // The exception line is filled only when an exception exists; otherwise it stays
                // empty from the reset above.
                task.exception?.run {
                    binding.tvTaskException.text = this.toString()
                }
                binding.tvTaskStatus.text = String.format("%s", "任务出错了")
                binding.tvTaskStatus.setTextColor(Color.parseColor("#ffff6b75"))
            }
        }
        // Any task type other than download or upload dismisses the sheet, after the fields above
        // have already been written.
        when (task.taskType) {
            RoomOkTaskType.HTTP_DOWNLOAD -> {
                binding.tvTaskFrom.text = FileUtils.showSelectName(task.filePathFrom, task.uuid)
                binding.tvTaskTo.text = task.filePathTo
            }
            RoomOkTaskType.HTTP_UPLOAD -> {
                binding.tvTaskFrom.text = task.filePathFrom
                var filePathTo: String? = task.filePathTo
                // A single-kind upload with exactly one progress entry shows that entry's
                // destination instead of the task's own filePathTo.
                if (RoomOkTaskKind.SINGLE == task.taskKindClass && okGoTask.mProgressList.size == 1) {
                    filePathTo = okGoTask.mProgressList[0].filePathTo
                }
                binding.tvTaskTo.text = FileUtils.showSelectName(filePathTo, task.uuid)
            }
            else -> dismiss()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated view needs its data loaded again on the next resume.
        isFirst = true
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is the last removal of the runnable, for when the sheet is destroyed without either
        // button being pressed.
        UIUtils.removeCallbacks(updateTaskRunnable)
    }

    private fun onVisible() {
        // During onResume the fragment lifecycle still reports STARTED, so the check passes there.
        // Any other state, or a later resume after loading, skips the load.
        if (lifecycle.currentState != Lifecycle.State.STARTED || !isFirst) {
            return
        }
        // Loading is deferred to the root view's message queue, and isFirst is cleared only once
        // that posted block runs.
        binding.root.post {
            lazyLoadData()
            isFirst = false
        }
    }

    /**
     * 开始加载所需要的懒加载数据
     */
    private fun lazyLoadData() {
        okGoTask?.run {
            // The view models are taken from the grandparent fragment's scope, so deletes go to
            // the instance that fragment shares. requireParentFragment throws if the sheet is not
            // nested two fragments deep.
            mViewModel = when (this.mRoomOkTask.taskType) {
                RoomOkTaskType.HTTP_DOWNLOAD -> {
                    ViewModelProvider(requireParentFragment().requireParentFragment()).get(DownloadTaskViewModel::class.java)
                }
                RoomOkTaskType.HTTP_UPLOAD -> {
                    ViewModelProvider(requireParentFragment().requireParentFragment()).get(UploadTaskViewModel::class.java)
                }
            }
            // The first run is posted at once, and each later run reschedules itself while the
            // status stays in 0..2.
            UIUtils.post(updateTaskRunnable)
        }
        if(okGoTask == null) {
            dismiss()
        }
    }

}
