/*
 * Shows the storage devices a user can pick for album uploads and routes the choice onward.
 * initData reads the default uuid, path and type from the launch extras that launch() packs, then
 * starts loading through ChooseDiskViewModel. Both observers end the loading and refresh states.
 * The result observer keeps only storages of type 3, 1 or 4. A tap on a disk with several
 * partitions opens PartitionActivity. A tap on a disk with exactly one partition opens
 * DiskAlbumActivity directly. Either way this screen finishes.
 */
package com.dratanex.nas.ui.activity.album

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.dratanex.business_app.appmodel.StorageInfoBean
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.databinding.ActivityDiskToAlbumBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.album.adapter.DiskToAlbumAdapter
import com.dratanex.nas.ui.activity.baidu.ChooseDiskViewModel
import com.dratanex.nas.ui.activity.partition_select.PartitionActivity
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.MyLinearLayoutManager

/**
 * 选择硬盘
 */
class DiskToAlbumActivity : MyKotlinActivity() {
    private lateinit var mAdapter: DiskToAlbumAdapter
    private val binding: ActivityDiskToAlbumBinding by ActivityViewBinding(ActivityDiskToAlbumBinding::class.java, this)
    private val viewModel: ChooseDiskViewModel by viewModels()
    private lateinit var mUuid: String//默认目录的uuid
    private lateinit var mPath: String//默认目录的path
    private var showList: MutableList<StorageInfoBean> = mutableListOf()
    /**
     * Stays -1 when the launch extra is absent, which marks the type as not given.
     */
    private var mType = -1

    override fun initImmersion() {
        if (isStatusBarEnabled) {
            statusBarConfig().init()
            ImmersionBar.setTitleBar(this, binding.viewTop.clTopBase)
        }
    }


    override fun initView() {
        binding.viewTop.apply {
            // The back control is hidden and the left text view takes over, and initClick makes
            // that left view close the screen.
            tvTopBack.visibility = View.GONE
            tvTopLeft.visibility = View.VISIBLE
            tvTopTitle.text = getString(R.string.select_disk)
        }
        initRv()
        initSmartRefreshView()
        initClick()

    }

    private fun initClick() {
        binding.viewTop.tvTopLeft.clickThrottle {
            this@DiskToAlbumActivity.finish()
        }
    }


    private fun initSmartRefreshView() {
        // Only pull-to-refresh is enabled, because the whole disk list arrives in one request.
        binding.viewRefresh.srlRefresh.setEnableLoadMore(false)
        binding.viewRefresh.srlRefresh.setOnRefreshListener {
            viewModel.loadDiskList()
        }
    }

    private fun initRv() {
        mAdapter = DiskToAlbumAdapter(this) {
            clickItem(it)
        }
        binding.viewRefresh.rvRefresh.layoutManager = MyLinearLayoutManager(this)
        binding.viewRefresh.rvRefresh.adapter = mAdapter
        binding.viewRefresh.rvRefresh.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f8f9fb))
    }

    private fun clickItem(bean: StorageInfoBean) {
        // Disks with status 1, 4 or 5 do nothing when tapped.
        if (bean.status == 1 || bean.status == 4 || bean.status == 5) {
            return
        }
        // A disk with zero partitions matches neither branch, so the tap is ignored.
        if (bean.partitions.size > 1) {
            //选择分区
            val nextIntent = Intent(this, PartitionActivity::class.java)
            nextIntent.putParcelableArrayListExtra("list", bean.partitions)
            nextIntent.putExtra("justshow", true)
            nextIntent.putExtra("upload_disk_by_album", true)
            // The type is forwarded to the partition screen only when one was supplied.
            // DiskAlbumActivity always receives mType, even when it is -1.
            if (mType > -1) {
                nextIntent.putExtra("type_int", mType)
            }
            nextIntent.putExtra("dstPath", mPath)
            nextIntent.putExtra("defaultuuid", mUuid)
            nextIntent.putExtra("diskname", bean.name)
            startActivity(nextIntent)
            // Finishing here means going back from the next screen does not return to this list.
            finish()
            overridePendingTransition(0, 0)
        } else if (bean.partitions.size == 1) {
            val partitionUuid = bean.partitions[0].uuid
            // The destination path comes from the single partition's type rather than from the
            // disk.
            val path: String = FileUtils.getUserPath(bean.partitions[0].type)
            val diskName = bean.name
            DiskAlbumActivity.launch(this, partitionUuid, path, mUuid, mPath, diskName, mType)
            finish()
        }

    }

    override fun initData() {
        // These keys must match the ones written by launch(). mUuid and mPath are lateinit, so
        // clickItem depends on this assignment having run.
        mUuid = intent.getStringExtra("uuid_tag")
        mPath = intent.getStringExtra("path_tag")
        mType = intent.getIntExtra("type_int", -1)

        showLoading()
        // The load starts before the observers are attached. LiveData hands the latest value to an
        // observer when it starts observing, so an early result is still delivered.
        viewModel.loadDiskList()
        viewModel.mLoadErr.observe(this) {
            showComplete()
            binding.viewRefresh.srlRefresh.finishRefresh()
            showError(ERROR_NO_INTERNAL_DISK, null)
        }
        viewModel.mLoadResult.observe(this) {
            showComplete()
            binding.viewRefresh.srlRefresh.finishRefresh()
            // Clearing first makes a refresh replace the rows instead of appending to them. A null
            // result leaves the list empty, which shows the error state.
            showList.clear()

            if (it != null) {
                it.storages?.let { storages ->
                    showList.addAll(storages.filter { item -> item.type == 3 || item.type == 1|| item.type == 4 })
                }
                mAdapter.setFormattingMode(it.formatting)
            }
            if (showList.isEmpty()) {
                showError(ERROR_NO_INTERNAL_DISK, null)
            }
            // The same list object is submitted on every load, and notifyDataSetChanged then
            // redraws every row.
            mAdapter.submitList(showList)
            mAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        fun launch(context: Context, uuid: String, path: String, typeInt: Int) {
            val intent = Intent(context, DiskToAlbumActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "uuid_tag" to uuid,
                    "path_tag" to path,
                    "type_int" to typeInt,
                )

            )
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_disk_to_album
    }


    override fun getTitleId(): Int {
        return 0
    }


}
