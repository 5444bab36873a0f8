/*
 * Shows a bottom-sheet dialog with details of one remote server task held in `task` and keeps it
 * current from a shared view model. onCreate sets the sheet style, setupDialog wires the clicks
 * and installs the bound layout, and onResume hands off to onVisible, which posts lazyLoadData
 * once per created view. lazyLoadData takes RemoteTaskViewModel from the grandparent fragment,
 * renders the task, then re-renders whenever serverRemoteLiveData holds an entry with the same id.
 * The caller must set `task` before the sheet resumes, and Delete only acts once lazyLoadData has
 * set the view model.
 */
package com.dratanex.nas.ui.activity.transport

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.base.mvvm.ext.view.gone
import com.dratanex.base.mvvm.ext.view.visible
import com.dratanex.business_app.appmodel.server.ServerRemoteTaskBean
import com.dratanex.nas.R
import com.dratanex.nas.databinding.FragmentTransportBottomDetailDialogBinding
import com.dratanex.nas.listener.ClickCountListener
import com.dratanex.nas.ui.activity.transport.remote.RemoteTaskViewModel
import com.dratanex.nas.utils.ErrorMessageUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.UIUtils

/**
 * 远程链接任务详情
 */
class RemoteTaskBottomDetailFragment : BottomSheetDialogFragment() {

    /**
     * Only a ServerRemoteTaskBean is displayed. If this is null at load time, the sheet dismisses
     * itself. It is replaced by each matching entry the LiveData delivers.
     */
    var task: Any? = null
    private val binding by FragmentViewBinding(FragmentTransportBottomDetailDialogBinding::class.java, this)

    /**
     * Stays null until lazyLoadData runs, so Delete does nothing before then.
     */
    private var mViewModel : Any? = null
    /**
     * Guards lazyLoadData so it runs once per view. onViewCreated sets it back to true.
     */
    private var isFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    override fun setupDialog(dialog: Dialog, style: Int) {

        // setupDialog installs binding.root as the dialog content itself, so the listeners are
        // attached here rather than in onViewCreated.
        binding.apply {
            tvTaskName.setOnClickListener(object : ClickCountListener(3, 1000L){
                override fun onClickCount(v: View?) {
                    // Shows or hides the status and exception views together. If the exception
                    // view is INVISIBLE, neither branch runs.
                    if(tvTaskException.visibility == View.GONE) {
                        tvTaskStatus.visibility = View.VISIBLE
                        tvTaskException.visibility = View.VISIBLE
                    } else if(tvTaskException.visibility == View.VISIBLE){
                        tvTaskStatus.visibility = View.GONE
                        tvTaskException.visibility = View.GONE
                    }
                }
            })

            btnDelete.clickNoRepeat {
                // Needs both the task and the view model. If the view model is not a
                // RemoteTaskViewModel, the sheet closes without removing anything.
                if(task != null && mViewModel != null) {
                    if(mViewModel is RemoteTaskViewModel) {
                        (mViewModel as RemoteTaskViewModel).removeTask((task as ServerRemoteTaskBean).id)
                    }
                    dismiss()
                }
            }

            btnBack.clickNoRepeat {
                dismiss()
            }
        }

        dialog.setContentView(binding.root)

    }

    private fun showRemoteTaskDetail(itemBean: ServerRemoteTaskBean){
        binding.apply {
            ivTaskIcon.setImageResource(R.mipmap.folder)
            // The per-type icons are loaded but not applied to the view
            val taskName = when(itemBean.type){
                1 -> {
                    UIUtils.getDrawable(R.mipmap.icon_remote_task_copy)
                    "复制文件"
                }
                2, 9 -> {
                    UIUtils.getDrawable(R.mipmap.icon_remote_task_move)
                    "移动文件"
                }
                4, 5 -> {
                    UIUtils.getDrawable(R.mipmap.icon_remote_task_delete)
                    "删除文件"
                }
                6 -> {
                    UIUtils.getDrawable(R.mipmap.icon_remote_task_encryption)
                    "移入加密空间"
                }
                7 -> {
                    UIUtils.getDrawable(R.mipmap.icon_remote_task_unencryption)
                    "移出加密空间"
                }
                10 -> {
                    UIUtils.getDrawable(R.mipmap.icon_remote_task_copy)
                    "复制文件"
                }
                else -> {
                    ""
                }
            }

            if(taskName.isNotEmpty())
                // For example, type 1 with curr_num 3 and total_num 10 gives "复制文件：3/10". An
                // unknown type 12 gives "任务类型12：3/10".
                tvTaskName.text = String.format("%s：%s/%s",taskName, itemBean.curr_num, itemBean.total_num)
            else
                tvTaskName.text = String.format("任务类型%s：%s/%s", itemBean.type.toString(), itemBean.curr_num, itemBean.total_num)

            // An empty or null path clears the text and hides the whole row.
            if(!TextUtils.isEmpty(itemBean.curr_src_path)) {
                tvTaskFrom.text = FileUtils.showSelectName(itemBean.curr_src_path, itemBean.curr_src_uuid)
                rlFrom.visible()
            } else {
                tvTaskFrom.text = ""
                rlFrom.gone()
            }

            if(!TextUtils.isEmpty(itemBean.curr_dst_path)) {
                tvTaskTo.text = FileUtils.showSelectName(itemBean.curr_dst_path, itemBean.curr_dst_uuid)
                rlTo.visible()
            } else {
                tvTaskTo.text = ""
                rlTo.gone()
            }

            val totalBitStr = Formatter.formatFileSize(UIUtils.getContext(), itemBean.total_size)
            val currBitStr = Formatter.formatFileSize(UIUtils.getContext(), itemBean.curr_size)
            // Shows the processed size over the total size, each formatted by
            // Formatter.formatFileSize.
            tvTaskTotal.text = String.format("%s%s%s", currBitStr, "/", totalBitStr)

            // Resets the colour and the exception text on every render, so a success colour or
            // error from an earlier update does not carry over. Status codes other than 1, 2, 4, 8
            // and 16 leave the status text as it was.
            tvTaskStatus.setTextColor(Color.parseColor("#FFBFC2CC"))
            tvTaskException.text = ""
            when(itemBean.status){
                1 -> {
                    tvTaskStatus.text = "准备中"
                }
                2 -> {
                    tvTaskStatus.text = "任务进行中"
                }
                16 -> {
                    tvTaskStatus.text = "任务完成"
                    tvTaskStatus.setTextColor(Color.parseColor("#ff2cd18a"))
                }
                4 -> {
                    // Starts from the server's errmsg. A nonzero errcode with a local message
                    // replaces it, and an empty result falls back to a default. For example,
                    // errcode 0 with an empty errmsg shows "任务出错了".
                    var errcode = itemBean.errmsg
                    if(itemBean.errcode != 0) {
                        val localMsg = ErrorMessageUtil.getServerErrorMessage(itemBean.errcode.toString())
                        if(!TextUtils.isEmpty(localMsg))
                            errcode = localMsg
                    }
                    if(errcode.isNullOrEmpty())
                        errcode = "任务出错了"
                    tvTaskStatus.text = errcode
                    tvTaskException.text = errcode
                }
                8 -> {
                    tvTaskStatus.text = "暂停中"
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated view must load again, so the flag is reset here.
        isFirst = true
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    private fun onVisible() {
        // During onResume the lifecycle still reports STARTED, so this check passes when called
        // from onResume.
        if(lifecycle.currentState == Lifecycle.State.STARTED && isFirst) {
            binding.root.post {
                lazyLoadData()
                isFirst = false
            }
        }
    }

    private fun lazyLoadData() {
        if(task != null) {
            if(task is ServerRemoteTaskBean) {
                // Scopes the view model to the grandparent fragment, so this sheet shares task
                // data with it. This throws if the sheet is not nested two fragments deep.
                mViewModel = ViewModelProvider(this.requireParentFragment().requireParentFragment()).get(RemoteTaskViewModel::class.java)

                showRemoteTaskDetail(task as ServerRemoteTaskBean)
                (mViewModel as RemoteTaskViewModel).serverRemoteLiveData.observe(this) {
                    // Matches by id. If the task is missing from the new list, the last rendered
                    // details stay on screen.
                    val select = it.find { itemBean -> itemBean.id == (task as ServerRemoteTaskBean).id }
                    if(select != null) {
                        task = select
                        showRemoteTaskDetail(task as ServerRemoteTaskBean)
                    }
                }
            }
        } else {
            dismiss()
        }
    }
}
