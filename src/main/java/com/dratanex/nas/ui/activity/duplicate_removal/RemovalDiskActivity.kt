/*
 * Lists the device's storage disks, lets the user pick some, and starts a duplicate-file scan on
 * them. initView sets up the header, pull-to-refresh, list and buttons, then initData shows a
 * loading dialog and asks RemovalDiskViewModel for the disks. Each load result keeps storages of
 * type 1, 3 or 4, clears the selection and refills the adapter. The adapter reports selection
 * changes back so the start button is enabled only when something is picked. Pressing it builds a
 * scan request and sends it through the view model; on success this screen opens the scanning
 * screen and closes.
 */
package com.dratanex.nas.ui.activity.duplicate_removal

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dratanex.business_app.appmodel.StorageInfoBean
import com.dratanex.business_app.apprequest.RemovalStartScanItemReq
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.databinding.ActivityRemovalDiskBinding
import com.dratanex.nas.ext.RemovalScanningBack
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.duplicate_removal.adapter.RemovalDiskAdapter
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.MyLinearLayoutManager
import com.dratanex.nas.utils.RemovalUtil

class RemovalDiskActivity : MyKotlinActivity() {
    private val mBinding: ActivityRemovalDiskBinding by ActivityViewBinding(ActivityRemovalDiskBinding::class.java, this)
    private val mViewModel by viewModels<RemovalDiskViewModel>()
    /**
     * Refilled on every load result, and its size is compared with the selection to choose a full
     * scan.
     */
    private var showList = mutableListOf<StorageInfoBean>()
    private lateinit var mAdapter: RemovalDiskAdapter

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, RemovalDiskActivity::class.java))
        }
    }

    override fun initImmersion() {
        if (isStatusBarEnabled) {
            statusBarConfig().init()
            ImmersionBar.setTitleBar(this, mBinding.clTop.clTopBase)
        }
    }

    override fun initView() {
        initTopView()
        initSrl()
        initRv()
        initClick()
    }

    override fun getTitleId() = 0

    override fun getLayoutId() = R.layout.activity_removal_disk

    private fun initTopView() {
        mBinding.clTop.apply {
            tvTopBack.visibility = View.GONE
            tvTopLeft.visibility = View.VISIBLE
            tvTopTitle.text = getString(R.string.select_disk_path)
        }
    }

    private fun initSrl() {
        mBinding.viewRefresh.srlRefresh.apply {
            setEnableLoadMore(false)
            setOnRefreshListener {
                mViewModel.loadDiskList()
            }
        }
    }

    private fun initRv() {
        // The first callback opens the folder picker for a tapped disk, using its first
        // partition's uuid and user path; a disk with no partitions does nothing. The second
        // callback gets the current selection and dims the start button to 0.5 alpha while it is
        // empty.
        mAdapter = RemovalDiskAdapter(this, { bean ->
            if (bean.partitions.isNotEmpty()) {
                val shareUuId = bean.partitions[0].uuid
                val defaultPath = FileUtils.getUserPath(bean.partitions[0].type)
                RemovalPathActivity.launch(this, shareUuId, defaultPath, bean.name)
            }
        }, {
            mBinding.tvStartScan.apply {
                this.isEnabled = it.isNotEmpty()
                this.isClickable = it.isNotEmpty()
                this.alpha = if (it.isNotEmpty()) 1F else 0.5F
            }
        })
        mBinding.viewRefresh.rvRefresh.apply {
            layoutManager = MyLinearLayoutManager(this@RemovalDiskActivity)
            addItemDecoration(SpaceItemDecoration())
            adapter = mAdapter
        }
    }

    private fun initClick() {
        mBinding.clTop.tvTopLeft.clickThrottle {
            finish()
        }
        mBinding.tvStartScan.clickThrottle {
            val selectList = mAdapter.selectList
            // 1 scans everything, 2 scans only the partitions of the selected disks
            val reqData = if (showList.size == selectList.size) {
                RemovalUtil.getStartSearchReq(
                    1,
                    null,
                    mutableListOf()
                )
            } else {
                val reqList = mutableListOf<RemovalStartScanItemReq>()
                // Each partition of each selected disk becomes one item, so 2 disks with 2 and 1
                // partitions give 3 items. Only the first selected disk's name is sent. The button
                // is disabled while the selection is empty, so selectList[0] is only reached with
                // a non-empty selection.
                selectList.forEach { store ->
                    store.partitions.forEach {
                        reqList.add(RemovalStartScanItemReq(FileUtils.getUserPath(it.type), it.uuid))
                    }
                }
                RemovalUtil.getStartSearchReq(
                    2,
                    selectList[0].name,
                    reqList
                )
            }
            // The dialog is hidden again by the mStartScanResult observer.
            showDialog()
            mViewModel.execStartScan(reqData)
        }
    }

    override fun initData() {
        showDialog()
        mViewModel.loadDiskList()
        // Closes this screen when the scanning screen posts its back event.
        LiveEventBus.get("tag_removal_scanning_click_back", RemovalScanningBack::class.java).observe(this) {
            finish()
        }
        mViewModel.mLoadResult.observe(this) {
            hideDialog()
            showComplete()
            mBinding.viewRefresh.srlRefresh.finishRefresh()
            // Cleared before refilling so a refresh does not duplicate rows. A null result leaves
            // the list empty, which shows the error view.
            showList.clear()
            it?.let {
                it.storages?.run {
                    filter {storage ->
                        storage.type == 3 || storage.type == 1 || storage.type == 4
                    }.forEach { storageBean ->
                        showList.add(storageBean)
                    }
                }
                mAdapter.setFormattingMode(it.formatting)
            }
            if (showList.isEmpty()) {
                showError(ERROR_NO_INTERNAL_DISK, null)
            }
            // The selection is reset after every load, so the start button stays disabled until
            // the user picks disks again.
            mAdapter.selectList.clear()
            mBinding.clStartScan.visibility = if (showList.isEmpty()) View.GONE else View.VISIBLE
            mBinding.tvStartScan.apply {
                this.isEnabled = mAdapter.selectList.isNotEmpty()
                this.isClickable = mAdapter.selectList.isNotEmpty()
                this.alpha = if (mAdapter.selectList.isNotEmpty()) 1F else 0.5F
            }
            mAdapter.submitList(showList)
            mAdapter.notifyDataSetChanged()
        }
        // A failed load hides the start-scan bar and shows the same empty-state error as an empty
        // list.
        mViewModel.mLoadErr.observe(this) {
            hideDialog()
            showComplete()
            mBinding.viewRefresh.srlRefresh.finishRefresh()
            mBinding.clStartScan.visibility = View.GONE
            showError(ERROR_NO_INTERNAL_DISK, null)
        }
        mViewModel.mStartScanResult.observe(this) {
            hideDialog()
            // Only a true result moves on. False or null keeps the user here with the dialog
            // closed.
            if (it == true) {
                RemovalScanningActivity.launch(this, RemovalUtil.RemovalStatusEnum.SCANNING.type, true)
                finish()
            }
        }
    }

    /**
     * Adds a top gap above the first row only, leaving the other rows without extra spacing.
     */
    inner class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val pos = parent.getChildAdapterPosition(view)
            if (pos == 0) {
                outRect.top = resources.getDimensionPixelOffset(R.dimen.newhome_disk_margin_8)
            }
        }
    }
}
