/*
 * Shows one folder transfer task as a tree the user can browse. initData reads the task tag, root
 * path and type from the intent, creates FolderTaskViewModel, starts loading and observes
 * currentTreeNode. Each time the current node changes, its children replace the list and a
 * breadcrumb row of path buttons is rebuilt. Tapping a row or a breadcrumb passes a path to the
 * view model's refresh. The title bar's back button moves to the parent node, and finishes the
 * activity only when there is no parent.
 */
package com.dratanex.nas.ui.activity.transport.foldertasks

import android.os.Environment
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.hjq.bar.TitleBar
import com.lzy.okgo.exception.ExceptionMessageUtil
import com.lzy.okgo.model.Progress
import com.lzy.okserver.roomdb.RoomOkTaskType
import com.lzy.okserver.roomdb.RoomProgressTreeNode
import com.dratanex.base.mvvm.ext.view.gone
import com.dratanex.base.mvvm.ext.view.visible
import com.dratanex.nas.R
import com.dratanex.nas.common.BaseTitleBindingContentActivity
import com.dratanex.nas.databinding.ActivityFolderTaskDetailBinding
import com.dratanex.nas.databinding.TransportFolderTaskChildItemBinding
import com.dratanex.nas.ui.activity.transport.TaskBindingAdapter
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.MyLinearLayoutManager
import com.dratanex.nas.utils.UIUtils

class FolderTaskDetailActivity: BaseTitleBindingContentActivity<ActivityFolderTaskDetailBinding>() {
    private lateinit var folderTaskViewModel: FolderTaskViewModel
    private lateinit var folderTaskAdapter: BaseQuickAdapter<RoomProgressTreeNode, BaseDataBindingHolder<TransportFolderTaskChildItemBinding>>
    /**
     * Root path of the task, or empty when the intent has no "task_path". showButtons splits the
     * current path against it and gives it the fixed directory label.
     */
    private var taskPath:String=""
    /**
     * Upload until initData reads the intent. The adapter uses it to pick upload or download
     * wording, which exception parser to use and the type icon.
     */
    private var roomTaskType:RoomOkTaskType = RoomOkTaskType.HTTP_UPLOAD
    override fun initTitleBar(titleBar: TitleBar?) {
        titleBar?.apply {
            this.title = "我的文件夹"
            setOnBackListener(object : OnBackListener {
                override fun onBackClick(v: View?) {
                    // Back first sets the view model's current node to its parent, and the
                    // observer then redraws the list and breadcrumbs. RESULT_CODE_BACK is set and
                    // the activity finishes only when there is no parent, either at the root or
                    // before any node is loaded.
                    var jumpToBack = false
                    folderTaskViewModel.currentTreeNode.value?.parentNode?.let {
                        folderTaskViewModel.currentTreeNode.value = it
                        jumpToBack = true
                    }
                    if (!jumpToBack) {
                        setResult(RESULT_CODE_BACK)
                        finish()
                    }

                }
            })
        }
    }

    override fun initView() {
        super.initView()
        initRecycleView()
    }

    override fun initData() {
        folderTaskViewModel = ViewModelProvider(this).get(FolderTaskViewModel::class.java)
        var taskTag = intent.getStringExtra("task_tag")
        taskPath = intent.getStringExtra("task_path") ?: ""

        // Only 0 means download. A missing extra also yields 0, so it is treated as download, and
        // every other value is upload.
        val taskType = intent.getIntExtra("task_type", 0)
        roomTaskType =
            if (taskType == 0) RoomOkTaskType.HTTP_DOWNLOAD else RoomOkTaskType.HTTP_UPLOAD


        // Null nodes are ignored. A non-null node's mChildren replace the adapter data, and its
        // path rebuilds the breadcrumb buttons.
        folderTaskViewModel.currentTreeNode.observe(this, Observer {
            it?.let {
                folderTaskAdapter?.setList(it.mChildren)
                showButtons(it.path)
            }
        })
        // Loading starts only when "task_tag" is present. The type passed to the view model is
        // derived again from taskType, in the same way as roomTaskType.
        taskTag?.let {
            folderTaskViewModel?.startLoading(
                it,
                if (taskType == 0) RoomOkTaskType.HTTP_DOWNLOAD else RoomOkTaskType.HTTP_UPLOAD
            )
        }
    }

    private fun initRecycleView() {
        folderTaskAdapter =
            object :
                BaseQuickAdapter<RoomProgressTreeNode, BaseDataBindingHolder<TransportFolderTaskChildItemBinding>>(
                    R.layout.transport_folder_task_child_item
                ) {
                // Binds one child node. Rows are recycled, so every view that one state changes is
                // set again here for the other states.
                override fun convert(
                    holder: BaseDataBindingHolder<TransportFolderTaskChildItemBinding>,
                    treeNode: RoomProgressTreeNode
                ) {
                    val binding = holder.dataBinding
                    binding?.run {
                        setTreeNode(treeNode)
                        tvFileName.text = treeNode.name

                        // A node without progress counts as a folder. The folder summary shows
                        // total and failed counts for ERROR, or total and successful counts for
                        // FINISH, and is hidden in any other state.
                        val isFolder = treeNode.progress?.childDir ?: true
                        //如果是文件夹,那么计算一下总共完成任务数据
                        if (isFolder) {
                            if (treeNode.status == Progress.ERROR) {
                                val txt =
                                    "总共" + treeNode.flatFileTreeNodeCount + "个文件，失败" + treeNode.flatFailedFileCount + "个"
                                tvFolderProgress.text = txt
                                tvFolderProgress.visible()
                            } else if (treeNode.status == Progress.FINISH) {
                                val txt =
                                    "总共" + treeNode.flatFileTreeNodeCount + "个文件，成功" + treeNode.flatSuccessFileCount + "个"
                                tvFolderProgress.text = txt
                                tvFolderProgress.visible()
                            } else {
                                tvFolderProgress.text = ""
                                tvFolderProgress.gone()
                            }
                        } else {
                            tvFolderProgress.text = ""
                            tvFolderProgress.gone()
                        }

                        //显示运行中的任务数目
                        val runningCount =
                            treeNode.dir && treeNode.status != Progress.FINISH && treeNode.status != Progress.ERROR
                        // Shows success/total, e.g. "(3/10)". It is visible only for nodes whose
                        // dir flag is set and whose status is neither FINISH nor ERROR.
                        tvRunningHint.text =
                            "(" + treeNode.flatSuccessFileCount + "/" + treeNode.flatFileTreeNodeCount + ")"
                        if (runningCount) tvRunningHint.visible() else tvRunningHint.gone()

                        //显示进度
                        if (treeNode.progress != null) {
                            // The status text is written only when the node has progress. Both
                            // sizes are formatted ahead of time, but only a loading file uses
                            // them.
                            val currentSize =
                                Formatter.formatFileSize(UIUtils.getContext(), treeNode.progress!!.currentSize)
                            val totalSize =
                                Formatter.formatFileSize(UIUtils.getContext(), treeNode.progress!!.totalSize)
                            // The colour is reset to normal on every bind, so a recycled row that
                            // earlier showed an error does not keep the failure colour.
                            tvProgress.setTextColor(UIUtils.getColor(R.color.task_status_normal))
                            if (treeNode.status == Progress.NONE) {
                                tvProgress.text = if (roomTaskType == RoomOkTaskType.HTTP_UPLOAD) "准备上传" else "准备下载"
                            } else if (treeNode.status == Progress.WAITING) {
                                tvProgress.text = "等待中"
                            } else if (treeNode.status == Progress.LOADING) {
                                // A loading folder shows only an uploading or downloading label. A
                                // loading file shows current/total size, e.g. "1.2 MB/5.0 MB".
                                if (treeNode.dir) {
                                    // DOING
                                    tvProgress.text = if (roomTaskType == RoomOkTaskType.HTTP_UPLOAD) "正在上传" else "正在下载"
                                } else {
                                    //DOING
                                    tvProgress.text = String.format("%s%s%s", currentSize, "/", totalSize)
                                }
                            } else if (treeNode.status == Progress.PAUSE) {
                                tvProgress.text = "暂停中"
                            } else if (treeNode.status == Progress.ERROR) {
                                // The stored exception is turned into text by the upload or
                                // download parser, matching the task type. A generic failure label
                                // is used when the parser returns null or empty.
                                val errorMsg = if (roomTaskType == RoomOkTaskType.HTTP_UPLOAD) {
                                    val errorMsg = ExceptionMessageUtil.getOkGoUploadException(treeNode.progress!!.exception)
                                    if (errorMsg.isNullOrEmpty()) {
                                        "上传失败"
                                    } else errorMsg
                                } else {
                                    val errorMsg = ExceptionMessageUtil.getOkGoDownloadException(treeNode.progress!!.exception)
                                    if (errorMsg.isNullOrEmpty()) {
                                        "下载失败"
                                    } else errorMsg
                                }
                                tvProgress.setTextColor(UIUtils.getColor(R.color.task_failed_reason))
                                tvProgress.text = errorMsg
                            } else if (treeNode.status == Progress.FINISH) {
                                tvProgress.text =  if (roomTaskType == RoomOkTaskType.HTTP_UPLOAD) "上传完成" else "下载完成"
                            }
                        }

                        //显示下载速率
                        if (treeNode.status == Progress.LOADING) {
                            // Speed is shown only while LOADING, formatted from treeNodeSpeed with
                            // a "/s" suffix. Otherwise the text is cleared and hidden.
                            tvStatus.text = String.format(
                                "%s/s",
                                Formatter.formatFileSize(UIUtils.getContext(), treeNode.treeNodeSpeed)
                            )
                            tvStatus.visible()
                        } else {
                            tvStatus.text = ""
                            tvStatus.gone()
                        }

                        //任务类型图标
                        TaskBindingAdapter.loadProgressTreeNode(
                            ivType,
                            treeNode.progress,
                            roomTaskType
                        )

                        // 进度
                        var progress = (treeNode.fraction * 100).toInt()
                        // The fraction is scaled and truncated, then capped, e.g. 0.537 becomes 53
                        // and 1.02 becomes 102, then 100. The ring and percentage appear only for
                        // loading non-folder nodes. Their values are still set when hidden.
                        progress = progress.coerceAtMost(100)
                        if (treeNode.status == Progress.LOADING && !treeNode.dir) {
                            cpvProgress.progress = progress
                            cpvProgress.visibility = View.VISIBLE
                            tvProgressIn.visibility = View.VISIBLE
                            tvProgressIn.text = "$progress%"
                        } else {
                            cpvProgress.visibility = View.GONE
                            tvProgressIn.visibility = View.GONE
                            cpvProgress.progress = progress
                            tvProgressIn.text = "$progress%"
                        }

                        // Applies the pending data binding from setTreeNode right away, so the row
                        // is complete for this frame rather than on the next one.
                        executePendingBindings()
                    }
                }
            }

        folderTaskAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Passes the tapped child's path to refresh. The list reads folderTaskAdapter.data
                // with the clicked position, so the position must match the current data.
                folderTaskViewModel.refresh(folderTaskAdapter.data[position].path)
            }
        })
        binding.rvContent.run {
            layoutManager = MyLinearLayoutManager(this@FolderTaskDetailActivity).apply {
                orientation = RecyclerView.VERTICAL
            }
            (this.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
            adapter = folderTaskAdapter
        }
    }

    /**
     * Rebuilds the breadcrumb row from scratch on each node change. FileUtils.getPathsInPath turns
     * the current path and taskPath into an array of paths, and each becomes a TextView in
     * layoutButton.
     */
    private fun showButtons(path: String) {
        binding.layoutButton.removeAllViews()
        val pathList: Array<String> = FileUtils.getPathsInPath(path, taskPath)
        for (i in pathList.indices) {
            val button = TextView(this)
            // The full path is kept in the tag so the click listener can read it back without
            // capturing the loop index.
            button.tag = pathList[i]
            button.setBackgroundColor(resources.getColor(R.color.pathBackground))
            button.gravity = Gravity.CENTER
            button.setTextColor(resources.getColor(R.color.custom_text_gray_900))
            val params =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
            button.minWidth = 0
            params.leftMargin = resources.getDimensionPixelSize(R.dimen.button_left_margin)
            button.layoutParams = params
            button.setBackgroundResource(R.color.transparent)
            button.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.text_size_13sp).toFloat()
            )
            // Label rules, in order: the external storage root gets the internal storage string,
            // then taskPath or "/" get the fixed directory label. Any other path shows its last
            // name with slashes removed and an arrow drawable on the left.
            if (pathList[i] == Environment.getExternalStorageDirectory().absolutePath) {
                button.text = " " + getString(R.string.internal_storage)
            } else if (pathList[i] == taskPath) {
                button.text = " 目录"
            } else if (pathList[i] == "/") {
                button.text = " 目录"
            } else {
                var lastName = FileUtils.getPathLastName(pathList[i])
                if (!TextUtils.isEmpty(lastName)) {
                    if (lastName.indexOf("/") != -1) {
                        lastName = lastName.replace("/", "")
                    }
                }
                button.text = lastName
                button.setCompoundDrawablesWithIntrinsicBounds(
                    UIUtils.getDrawable(R.mipmap.file_arrow),
                    null,
                    null,
                    null
                )
            }
            // Clicking a breadcrumb passes its tagged path to refresh, the same call used when a
            // list row is tapped.
            button.setOnClickListener { v ->
                val tPath = v.tag as String
                folderTaskViewModel.refresh(tPath)
            }
            binding.layoutButton.addView(button)
        }
    }

    /**
     * Layout inflated by the base activity, which supplies binding with rvContent and
     * layoutButton.
     */
    override fun tellMeLayout(): Int {
        return R.layout.activity_folder_task_detail
    }
}
