/*
 * Shows one of three lists of device download tasks (running, finished or failed), chosen by the
 * tag passed to newInstance. onCreateView inflates the binding and builds the RecyclerView first.
 * It then calls updateData, which reads the tag, sets the header text and action button, and
 * observes the matching LiveData on the shared view model. Each emission goes through
 * updateAdapter, which rebuilds showList and submits it to the adapter. Tapping a row opens a
 * bottom sheet that can open the task detail dialog or remove the task.
 */
package com.dratanex.nas.ui.activity.baidu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dratanex.base.BaseAdapterItem
import com.dratanex.business_app.appmodel.res.BaiDuFileInfoBean
import com.dratanex.nas.R
import com.dratanex.nas.common.MyFragment
import com.dratanex.nas.databinding.FragmentDiskUploadingBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.baidu.NetworkTaskActivity
import com.dratanex.nas.ui.activity.baidu.adapter.BaiDuFooterItem
import com.dratanex.nas.ui.activity.baidu.adapter.DeviceDownloadAdapter
import com.dratanex.nas.ui.activity.baidu.adapter.DiskUploadingItem
import com.dratanex.nas.ui.fragment.TaskDetailFragment
import com.dratanex.nas.ui.fragment.TransportTaskBottomFragment
import com.dratanex.nas.utils.MyLinearLayoutManager

class DeviceDownloadingFragment : MyFragment<NetworkTaskActivity>() {
    /**
     * Scoped to the parent fragment, so any fragment that asks the same parent for this view model
     * gets the same instance. Lazy access means requireParentFragment runs only on first use, and
     * it throws if this fragment has no parent fragment.
     */
    private val downloadViewModel by lazy {
        ViewModelProvider(requireParentFragment())[DeviceDownloadViewModel::class.java]
    }
    /**
     * Assigned in initRv, which onCreateView calls before updateData, because updateData calls
     * setShowBaiDuThumbs on it.
     */
    private lateinit var mAdapter: DeviceDownloadAdapter
    private lateinit var binding: FragmentDiskUploadingBinding
    /**
     * Reused across emissions: it is cleared and refilled on each update rather than replaced.
     */
    private val showList = mutableListOf<BaseAdapterItem>()
    /**
     * Set from the tag in updateData. It is true only for tags "1" and "3", and is passed on to
     * the adapter, the bottom sheet and the detail dialog.
     */
    private var showBaiDuThumbs = false
    private var actionTag: String? = null

    companion object {
        /**
         * The tag is read back in updateData. "1" selects the running list, "2" the finished list
         * and "3" the failed list.
         */
        fun newInstance(tag: String): DeviceDownloadingFragment {
            val args = bundleOf("actionTag" to tag)
            val fragment = DeviceDownloadingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData() {

    }


    override fun getLayoutId(): Int = R.layout.fragment_disk_uploading


    override fun initView() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding must exist before initRv and updateData, since both use its views.
        binding = FragmentDiskUploadingBinding.inflate(inflater, container, false)
        initRv()
        updateData()
        setmRootView(binding.root)
        return binding.root
    }

    private fun initRv() {
        mAdapter = DeviceDownloadAdapter(downloadViewModel) {
            clickItem(it)
        }

        binding.rvContent.run {
            layoutManager = MyLinearLayoutManager(requireActivity())
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = mAdapter
        }
    }

    /**
     * Builds a bottom sheet for one task. Position 0 opens the detail dialog and position 1
     * removes the task by its id. Any other position does nothing.
     */
    private fun clickItem(infoBean: BaiDuFileInfoBean) {
        val fragment = TransportTaskBottomFragment()
        fragment.setTitle(
            TransportTaskBottomFragment.BottomItemBean(
                infoBean.fileName, infoBean, showBaiDuThumbs
            )
        )
        fragment.setOnItemClickListener(object : TransportTaskBottomFragment.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                when (position) {
                    0 -> {
                        val taskFragment = TaskDetailFragment.newInstance()
                        taskFragment.setBaiDuTask(infoBean, false, showBaiDuThumbs)
                        taskFragment.show(childFragmentManager, taskFragment.javaClass.canonicalName)
                    }
                    1 -> {
                        downloadViewModel.removeTask(infoBean.taskId)
                    }
                }
            }
        })
        fragment.show(childFragmentManager, "DeviceDownloadingFragment")
    }

    private fun updateData() {
        binding.groupHint.visibility = View.GONE
        binding.showEmpty = false
        // A missing arguments bundle or missing key yields "0". That value matches no branch
        // below, so the hint group stays hidden and no list is observed.
        actionTag = arguments?.getString("actionTag", "0") ?: "0"
        showBaiDuThumbs = actionTag == "1" || actionTag == "3"
        mAdapter.setShowBaiDuThumbs(showBaiDuThumbs)
        // Each branch first shows a count of "0". The observed LiveData then replaces it once a
        // non-empty list arrives.
        when (actionTag) {
            "1" -> {
                binding.tvTotalCount.text = getString(R.string.remain_file_format, "0")
                binding.tvAction.text = getString(R.string.all_pause)
                binding.tvAction.clickThrottle {
                    // The button's own text acts as the mode flag. The hasRunningTaskLiveData
                    // observer below switches it between pause-all and start-all, and each action
                    // runs only when the matching LiveData is true.
                    if (binding.tvAction.text == getString(R.string.all_pause)) {
                        if (downloadViewModel.hasRunningTaskLiveData.value == true) {
                            downloadViewModel.pauseAllTask()
                        }
                    } else {
                        if (downloadViewModel.hasNotRunningTaskLiveData.value == true) {
                            downloadViewModel.continueAllTask()
                        }
                    }
                }
                downloadViewModel.mRunningListLiveData.observe(viewLifecycleOwner) {
                    updateAdapter(
                        true,
                        it.totalCount,
                        it.dataList,
                        String.format(
                            getString(R.string.remain_file_format),
                            getShowStr(it.totalCount)
                        )
                    )
                }
                downloadViewModel.hasRunningTaskLiveData.observe(viewLifecycleOwner) {
                    binding.tvAction.text = getString(if (it) R.string.all_pause else R.string.all_start)
                }
            }
            "2" -> {
                binding.tvTotalCount.text = getString(R.string.finish_download_file_format, "0")
                binding.tvAction.text = getString(R.string.clear_list)
                binding.tvAction.clickThrottle {
                    // Clears the finished tasks in the shared view model. The list refreshes only
                    // when mSuccessListLiveData emits again.
                    downloadViewModel.clearFinishedList()
                }
                downloadViewModel.mSuccessListLiveData.observe(viewLifecycleOwner) {
                    updateAdapter(
                        false,
                        it.totalCount,
                        it.dataList,
                        String.format(
                            getString(R.string.finish_download_file_format),
                            getShowStr(it.totalCount)
                        )
                    )
                }
            }
            "3" -> {
                binding.tvTotalCount.text = getString(R.string.failed_file_format, "0")
                binding.tvAction.text = getString(R.string.retry_task)
                binding.tvAction.clickThrottle {
                    // Retries failed tasks through the view model. This fragment only reacts when
                    // mFailListLiveData emits a new list.
                    downloadViewModel.retryFailedTask()
                }
                downloadViewModel.mFailListLiveData.observe(viewLifecycleOwner) {
                    updateAdapter(
                        false,
                        it.totalCount,
                        it.dataList,
                        String.format(
                            getString(R.string.failed_file_format),
                            getShowStr(it.totalCount)
                        )
                    )
                }
            }
        }
    }

    /**
     * Only the running list can get a footer. For example, with totalCount 1500 and 1000 items,
     * showList holds 1001 entries, and the header reads "1000+" through getShowStr.
     */
    private fun updateAdapter(
        isRunningTaskList: Boolean,
        totalCount: Int,
        dataList: List<DiskUploadingItem>,
        hintStr: String
    ) {
        binding.showEmpty = dataList.isEmpty()
        // An empty list hides the header group and shows the empty state. In that case the header
        // text is left unchanged.
        binding.groupHint.visibility = if (dataList.isEmpty()) View.GONE else View.VISIBLE
        if (dataList.isNotEmpty()) {
            binding.tvTotalCount.text = hintStr
        }
        showList.clear()
        showList.addAll(dataList)
        // The running list is capped at 1000 entries; a footer marks the overflow
        if (isRunningTaskList && totalCount > 1000) {
            val diskUploadingDivider = BaiDuFooterItem()
            showList.add(diskUploadingDivider)
        }
        mAdapter.submitNewList(showList)
    }

    /**
     * 1000 gives "1000" and 1001 gives "1000+". The cutoff matches the footer check in
     * updateAdapter.
     */
    private fun getShowStr(totalCount: Int): String {
        return if (totalCount > 1000) "1000+" else totalCount.toString()
    }

}
