/*
 * Lets the user browse folders on one disk and pick some of them for a duplicate-removal scan. The
 * launch extras set the disk id, name and starting folder, and that starting folder is the root
 * that back navigation stops at. Each navigation records the scroll position of the folder being
 * left, asks the view model for the new folder, and redraws the breadcrumb row. The loaded list
 * goes to the adapter, which reports whether anything is selected. Starting the scan shows a
 * dialog until the view model answers; on success the scanning screen opens and this one closes.
 */
package com.dratanex.nas.ui.activity.duplicate_removal

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dratanex.business_app.appmodel.FileListResponseBean
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivityRemovalPathBinding
import com.dratanex.nas.ext.RemovalScanningBack
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.baidu.base.BaseDiskRefreshMoreActivity
import com.dratanex.nas.ui.activity.baidu.base.BaseDiskRefreshMoreViewModel
import com.dratanex.nas.ui.activity.duplicate_removal.adapter.RemovalPathAdapter
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.MyLinearLayoutManager
import com.dratanex.nas.utils.RemovalUtil
import java.io.File

class RemovalPathActivity :
    BaseDiskRefreshMoreActivity<FileListResponseBean, HybridFileEntity>() {
    companion object {
        /**
         * The bundle keys must match those read in initData, which uses !! on each extra, so a
         * missing extra crashes the screen at start.
         */
        fun launch(context: Context, uuid: String, path: String, name: String) {
            val intent = Intent(context, RemovalPathActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "uuid_tag" to uuid,
                    "path_tag" to path,
                    "diskname" to name
                )
            )
            context.startActivity(intent)
        }
    }

    private val mViewModel: RemovalPathViewModel by viewModels()
    private val mBinding by ActivityViewBinding(ActivityRemovalPathBinding::class.java, this)
    private lateinit var fileAdapter: RemovalPathAdapter
    private lateinit var mLayoutManager: MyLinearLayoutManager
    private lateinit var mUUID: String
    private lateinit var mDiskName: String//设备名

    private lateinit var currentPath: String//当前路径
    private lateinit var firstPath: String//首个路径

    override fun initImmersion() {
        if (isStatusBarEnabled) {
            statusBarConfig()
                .init()
            ImmersionBar.setTitleBar(
                this@RemovalPathActivity, mBinding.clTop.clTopBase
            )
        }
    }

    override fun bindRecyclerViewLayout(): RecyclerView = mBinding.viewRefresh.rvRefresh

    override fun bindRefreshLayout(): SmartRefreshLayout = mBinding.viewRefresh.srlRefresh

    override fun getLayoutId(): Int = R.layout.activity_removal_path

    override fun getRefreshViewModel(): BaseDiskRefreshMoreViewModel<FileListResponseBean, HybridFileEntity> =
        mViewModel

    override fun getTitleId(): Int = 0

    override fun initView() {
        super.initView()
        initRv()
        initClick()
    }

    private fun initRv() {
        // The first callback opens a tapped folder through goToPage. The second shows the
        // start-scan bar only while the adapter reports at least one selected item.
        fileAdapter = RemovalPathAdapter(this@RemovalPathActivity,
            {//点击进入目录
                goToPage(it)
            },
            {//是否有被选项
                mBinding.clStartScan.visibility = if (it)
                    View.VISIBLE
                else
                    View.GONE
            }
        )
        mLayoutManager = MyLinearLayoutManager(this)
        mBinding.viewRefresh.rvRefresh.apply {
            layoutManager = mLayoutManager
            adapter = fileAdapter
        }

    }

    private fun initClick() {
        mBinding.clTop.tvTopBack.clickThrottle {
            onBackPressed()
        }
        mBinding.tvStartScan.clickThrottle {
            // The dialog stays up until mStartScanResult is observed, which hides it whatever the
            // result.
            showDialog()
            mViewModel.execStartScan(mUUID, fileAdapter.selectedFileList)
        }
    }

    override fun initData() {
        mUUID = intent.getStringExtra("uuid_tag")!!
        mDiskName = intent.getStringExtra("diskname")!!
        currentPath = intent.getStringExtra("path_tag")!!
        // firstPath is kept as the fixed root, so onBackPressed and the breadcrumb never go above
        // the folder passed at launch.
        firstPath = currentPath
        mBinding.clTop.tvTopTitle.text = mDiskName
        goToPage(currentPath)
    }

    //根据各种信息 刷新当前列表 并且 处理 标题文件夹
    private fun goToPage(path: String) {
        // A running fling is stopped before the list is replaced, so scrolling does not continue
        // over the new folder's items.
        if (mBinding.viewRefresh.rvRefresh.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            mBinding.viewRefresh.rvRefresh.stopScroll()
        }
        // The adapter's selection handling runs before leaving the folder, as onBackPressed also
        // does while selecting.
        fileAdapter.changeIfSelecting()
        showLoading()
        // The position is saved under the old path before currentPath is reassigned, so
        // scrollToPosition can restore it when the user comes back to that folder.
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        currentPath = path
        mViewModel.loadRemoteFiles(path, mUUID)
        val linearLayout = mBinding.viewPathSelect.llAdd
        // Each breadcrumb button calls goToPage again with its own path, so jumping to an ancestor
        // follows the same steps as tapping a folder.
        BaiDuUtil.showDiskButtons(
            this@RemovalPathActivity,
            linearLayout,
            currentPath,
            firstPath,
            mDiskName
        ) { nowPath ->
            goToPage(nowPath)
        }

    }


    override fun observeData() {
        LiveEventBus.get(
            "tag_removal_scanning_click_back",
            RemovalScanningBack::class.java
        ).observe(this) {
            // Another screen posting this event closes this one too.
            finish()
        }
        mViewModel.mPathFileList.observe(this) {
            fileAdapter.submitShowList(it)
            // The breadcrumb is scrolled to its right end so the current folder's button stays in
            // view.
            mBinding.viewPathSelect.horizontalScrollView.fullScroll(View.FOCUS_RIGHT)
            scrollToPosition(
                currentPath,
                mLayoutManager,
                it.size
            )
        }
        mViewModel.mStartScanResult.observe(this) {
            hideDialog()
            // On false only the dialog is hidden and the user stays here with the selection.
            if (it) {
                RemovalScanningActivity.launch(
                    this,
                    RemovalUtil.RemovalStatusEnum.SCANNING.type,
                    true
                )
                finish()
            }

        }
    }

    override fun loadMoreHasNewData(has: Boolean) {
        if (has)
            // The adapter status is changed only when a load-more page actually brought new items.
            fileAdapter.changeStatus()
    }

    override fun startSmartRefresh(isRefresh: Boolean) {
        // The selection handling runs only for a pull-to-refresh and not for load-more, because
        // load-more adds to the same list.
        if (isRefresh)
            fileAdapter.changeIfSelecting()

        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        showLoading()
    }

    override fun overSmartRefresh() {
        showComplete()
    }

    override fun onBackPressed() {
        if (fileAdapter.selectMode) {
            fileAdapter.changeIfSelecting()
            return
        }
        if (currentPath == firstPath)
            finish()
        else {
            // The parent is everything before the last separator, for example "/a/b" gives index 2
            // and "/a". For "/a" the index is 0, so the result is empty and the root in firstPath
            // is used instead.
            val index = currentPath.lastIndexOf(File.separator)
            val newPath = currentPath.substring(0, index)
            if (newPath.isEmpty())
                goToPage(firstPath)
            else
                goToPage(newPath)
        }
    }


}
