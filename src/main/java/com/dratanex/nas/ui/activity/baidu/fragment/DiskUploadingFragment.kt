/*
 * Shows one of three upload task lists (running, finished or failed), chosen by the "actionTag"
 * argument, from a DiskUploadViewModel owned by the parent fragment. onCreateView inflates the
 * binding and sets up the RecyclerView, then updateData picks the branch for the tag, sets up the
 * header button and observes the matching LiveData. Each emission goes through updateAdapter,
 * which refills showList and submits it to the adapter. Tapping a row opens a bottom sheet whose
 * first entry shows task details and whose second removes the task.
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
import com.dratanex.nas.ui.activity.baidu.adapter.DiskUploadAdapter
import com.dratanex.nas.ui.activity.baidu.adapter.DiskUploadingItem
import com.dratanex.nas.ui.fragment.TaskDetailFragment
import com.dratanex.nas.ui.fragment.TransportTaskBottomFragment
import com.dratanex.nas.utils.MyLinearLayoutManager

class DiskUploadingFragment : MyFragment<NetworkTaskActivity>() {

    companion object {
        /**
         * The tag is stored under "actionTag" and read back in updateData; only "1", "2" and "3"
         * select a list, and any other value leaves the fragment with no observers.
         */
        fun newInstance(tag: String): DiskUploadingFragment {
            return DiskUploadingFragment().apply {
                arguments = bundleOf("actionTag" to tag)
            }
        }
    }

    /**
     * Lazy, so requireParentFragment runs on first use in initRv, after attach. It throws if this
     * fragment is not nested in another fragment. Sibling fragments under the same parent get the
     * same ViewModel instance and so see the same task state.
     */
    private val uploadViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(DiskUploadViewModel::class.java)
    }

    private lateinit var binding: FragmentDiskUploadingBinding

    private lateinit var actionTag: String

    private lateinit var mAdapter: DiskUploadAdapter

    override fun initView() {
    }

    override fun initData() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be assigned before initRv and updateData, which both read it. The adapter
        // is set before updateData registers observers, so the first emission has an adapter to
        // update.
        binding = FragmentDiskUploadingBinding.inflate(inflater, container, false)
        initRv()
        updateData()
        setmRootView(binding.root)
        return binding.root
    }


    private fun initRv() {
        mAdapter = DiskUploadAdapter(uploadViewModel) {
            clickItem(it)
        }

        binding.rvContent.layoutManager = MyLinearLayoutManager(requireActivity())
        (binding.rvContent.itemAnimator as SimpleItemAnimator)?.run {
            supportsChangeAnimations = false
        }
        binding.rvContent.adapter = mAdapter
    }

    private fun clickItem(infoBean: BaiDuFileInfoBean) {
        val bottomSheetSelectFunction = TransportTaskBottomFragment()
        bottomSheetSelectFunction.setTitle(
            TransportTaskBottomFragment.BottomItemBean(
                infoBean.fileName, infoBean, false
            )
        )
        bottomSheetSelectFunction.setOnItemClickListener(object :
            TransportTaskBottomFragment.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Position 0 opens the detail dialog, position 1 removes the task by its taskId,
                // and any other position does nothing.
                if (position == 0) {
                    val detailFragment = TaskDetailFragment.newInstance()
                    detailFragment.setBaiDuTask(infoBean, true, false)
                    detailFragment.show(
                        childFragmentManager, detailFragment.javaClass.canonicalName
                    )
                } else if (position == 1) {
                    uploadViewModel.removeTask(infoBean.taskId)
                }
            }
        })
        bottomSheetSelectFunction.show(childFragmentManager, "DiskUploadingFragment")
    }


    /**
     * A single buffer is reused by every updateAdapter call and is cleared before each refill.
     */
    private var showList = mutableListOf<BaseAdapterItem>()

    private fun updateData() {
        binding.groupHint.visibility = View.GONE
        // The header group and the empty state stay hidden until the first list emission decides
        // which one to show.
        binding.showEmpty=false
        // A missing argument becomes "0", which matches no branch of the when below.
        actionTag = arguments?.getString("actionTag", "0") ?: "0"
        when (actionTag) {
            "1" -> {
                binding.tvTotalCount.text = getString(R.string.remain_file_format, "0")
                binding.tvAction.text = getString(R.string.all_pause)
                binding.tvAction.clickThrottle {
                    // The button's label stands in for the running state and is kept up to date by
                    // the hasRunningTaskLiveData observer below. For example, if a task is
                    // running, the label reads all_pause and a tap pauses all tasks. If no task is
                    // running, the label reads all_start and a tap resumes all tasks, but only
                    // when hasNotRunningTaskLiveData is true.
                    if (binding.tvAction.text != getString(R.string.all_pause)) {
                        if (uploadViewModel.hasNotRunningTaskLiveData.value == true) {
                            uploadViewModel.continueAllTask()
                        }
                    } else {
                        if (uploadViewModel.hasRunningTaskLiveData.value == true) {
                            uploadViewModel.pauseAllTask()
                        }
                    }
                }

                uploadViewModel.mRunningListLiveData.observe(viewLifecycleOwner) {
                    updateAdapter(
                        true,
                        it.totalCount,
                        it.dataList,
                        String.format(getString(R.string.remain_file_format), getShowStr(it.totalCount))
                    )
                }

                uploadViewModel.hasRunningTaskLiveData.observe(viewLifecycleOwner) {
                    binding.tvAction.text = getString(
                        if (it) {
                            R.string.all_pause
                        } else {
                            R.string.all_start
                        }
                    )
                }
            }
            "2" -> {
                binding.tvTotalCount.text = getString(R.string.finish_upload_file_format, "0")
                binding.tvAction.text = getString(R.string.clear_list)
                binding.tvAction.clickThrottle {
                    uploadViewModel.clearFinishedList()
                }
                uploadViewModel.mSuccessListLiveData.observe(viewLifecycleOwner) {
                    updateAdapter(
                        false,
                        it.totalCount,
                        it.dataList,
                        String.format(getString(R.string.finish_upload_file_format), getShowStr(it.totalCount))
                    )
                }
            }
            "3" -> {
                binding.tvTotalCount.text = getString(R.string.failed_file_format, "0")
                binding.tvAction.text = getString(R.string.retry_task)
                binding.tvAction.clickThrottle {
                    uploadViewModel.retryFailedTask()
                }
                uploadViewModel.mFailListLiveData.observe(viewLifecycleOwner) {
                    updateAdapter(
                        false,
                        it.totalCount,
                        it.dataList,
                        String.format(getString(R.string.failed_file_format), getShowStr(it.totalCount))
                    )
                }
            }
        }
    }

    private fun updateAdapter(
        isRunning: Boolean,
        totalCount: Int,
        dataList: List<DiskUploadingItem>,
        hintStr: String
    ) {
        // When the list is empty, the empty state shows and the header group is hidden. The count
        // text is only rewritten when the list is non-empty, so otherwise it keeps its earlier
        // text behind the hidden group.
        binding.showEmpty = dataList.isEmpty()
        binding.groupHint.visibility = if (dataList.isNotEmpty()) View.VISIBLE else View.GONE
        if (dataList.isNotEmpty()) {
            binding.tvTotalCount.text = hintStr
        }
        showList.clear()
        showList.addAll(dataList)
        // Running list with more than 1000 tasks gets a footer item
        if (isRunning){
            if (totalCount>1000){
                showList.add(BaiDuFooterItem())
            }
        }
        mAdapter.submitNewList(showList)
    }

    /**
     * Uses the same threshold as the footer check: 1001 shows "1000+", while 1000 shows "1000".
     */
    private fun getShowStr(count: Int): String {
        return if (count > 1000) {
            "1000+"
        } else {
            count.toString()
        }
    }

    /**
     * Returns the same layout that FragmentDiskUploadingBinding inflates directly in onCreateView.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_disk_uploading
    }


}
