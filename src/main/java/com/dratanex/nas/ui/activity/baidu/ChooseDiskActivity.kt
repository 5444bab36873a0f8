/*
 * Lists the storages from ChooseDiskViewModel and turns a tap into either a partition picker or a
 * direct file chooser. initView sets up the list, pull-to-refresh and the back button. initData
 * reads the intent extras, shows the wait dialog, asks for the disk list and observes the result
 * and error LiveData, and both observers close the dialog and the refresh spinner. Only storages
 * of type 1, 3 or 4 are listed. An empty list or a load error shows the no-internal-disk error.
 */
package com.dratanex.nas.ui.activity.baidu

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dratanex.business_app.appmodel.StorageInfoBean
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.baidu.adapter.ChooseDiskAdapter
import com.dratanex.nas.ui.activity.partition_select.PartitionActivity
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.IntentUtils
import com.dratanex.nas.utils.MyLinearLayoutManager

class ChooseDiskActivity : MyKotlinActivity() {

    private lateinit var mAdapter: ChooseDiskAdapter
    private val viewModel: ChooseDiskViewModel by lazy {
        ViewModelProvider(this).get(ChooseDiskViewModel::class.java)
    }

    /**
     * The same list object is cleared and refilled on each result, then handed to the adapter.
     */
    private var showList = mutableListOf<StorageInfoBean>()
    /**
     * Read from the USE_MODE extra, default false; passed on to the next screen, and when true
     * this screen finishes after a tap has handed off.
     */
    private var uploadMode = false
    /**
     * Null until initData reads it; launchActivity stores an empty string when the caller gives
     * none.
     */
    private var fromWhere: String? = null
    override fun getLayoutId() = R.layout.activity_choose_disk

    override fun getTitleId() = R.id.titleBar

    override fun initView() {
        findViewById<TextView>(R.id.tvTopTitle).text = getString(R.string.select_path)
        initRv()
        initSmartRefreshView()
        initClick()
    }

    private fun initRv() {
        mAdapter = ChooseDiskAdapter(this) {
            clickItem(it)
        }
        findViewById<RecyclerView>(R.id.rvRefresh).apply {
            layoutManager = MyLinearLayoutManager(this@ChooseDiskActivity)
            addItemDecoration(SpaceItemDecoration())
            adapter = mAdapter
            setBackgroundColor(ContextCompat.getColor(context,R.color.color_f8f9fb))
        }
    }


    /**
     * 跳转分区列表或文件列表
     */
    private fun clickItem(bean: StorageInfoBean) {
        // 状态为 1、4、5 的磁盘不能点击
        if (bean.status == 1 || bean.status == 4 || bean.status == 5) return
        // Example: a disk with two partitions opens PartitionActivity with the whole list; a disk
        // with one goes straight to file choosing with that partition's uuid and the user path for
        // its type; a disk with none does nothing.
        if (bean.partitions.size > 1) {
            Intent().apply {
                this.putParcelableArrayListExtra("list", bean.partitions)
                putExtra("justshow", true)
                setClass(this@ChooseDiskActivity, PartitionActivity::class.java)
                putExtra("use_by_baidu", true)
                putExtra("upload_to_baidu", uploadMode)
                putExtra("fromWhere", fromWhere)
                putExtra("diskname", bean.name)
                startActivity(this)
            }
            // Finishing here means pressing back on the next screen skips this picker.
            if (uploadMode) {
                finish()
            }

            // Runs after startActivity (and finish in upload mode), so the switch plays no
            // animation.
            overridePendingTransition(0, 0)
        } else if (bean.partitions.size == 1) {
            bean.partitions[0].let {
                val uuid = it.uuid
                val path = FileUtils.getUserPath(it.type)
                val name = bean.name
                IntentUtils.chooseBaiDuDiskFileActivity(this, uploadMode, uuid, path, name,fromWhere)
                if (uploadMode) {
                    finish()
                }
            }
        }

    }


    private fun initSmartRefreshView() {
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).apply {
            setEnableLoadMore(false)
            // A refresh reuses loadDiskList, and the same observers stop the spinner; load-more is
            // off because the list arrives in one response.
            setOnRefreshListener { viewModel.loadDiskList() }
        }
    }

    private fun initClick() {
        findViewById<TextView>(R.id.tvTopBack).clickThrottle {
            finish()
        }
    }

    override fun initData() {
        fromWhere = intent.getStringExtra("fromWhere")

        uploadMode = intent.getBooleanExtra(USE_MODE, false)
        showLoading()
        viewModel.loadDiskList()
        // Registering after the request still works, because postValue delivers later on the main
        // thread and LiveData passes the latest value to an observer once it becomes active.
        viewModel.mLoadResult.observe(this) { bean ->
            showComplete()
            findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishRefresh()
            showList.clear()
            bean?.let {
                // Example: storages of types 1, 2 and 3 leave two rows, because type 2 is dropped.
                it.storages?.let { steragelist ->
                    showList.addAll(steragelist.filter { storageInfoBean ->
                        storageInfoBean.type == 3 ||
                                storageInfoBean.type == 1 ||
                                storageInfoBean.type == 4
                    })
                }
                // Formatting mode changes only when a response is present; a null response leaves
                // the old mode and an empty list.
                mAdapter.setFormattingMode(it.formatting)
            }
            if (showList.isEmpty()) {
                showError(ERROR_NO_INTERNAL_DISK, null)
            }
            // The list is submitted even when empty, so rows from an earlier load are cleared
            // behind the error.
            mAdapter.submitList(showList)
            mAdapter.notifyDataSetChanged()
        }
        viewModel.mLoadErr.observe(this) {
            showComplete()
            findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishRefresh()
            // showList is not cleared here, so disks from an earlier successful load stay in the
            // adapter.
            showError(ERROR_NO_INTERNAL_DISK, null)
        }
    }

    companion object {
        const val USE_MODE = "use_mode"
        fun launchActivity(context: Context, toUpload: Boolean,fromWhere:String? =null) {
            val intent = Intent(context, ChooseDiskActivity::class.java)
            intent.putExtra(USE_MODE, toUpload)
            // A null fromWhere is stored as an empty string, so the receiving screen reads a
            // non-null value.
            intent.putExtra("fromWhere", fromWhere?:"")
            context.startActivity(intent)
        }
    }

    inner class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val itemPosition = parent.getChildAdapterPosition(view)
            // getChildAdapterPosition returns -1 for a view no longer bound to the adapter, and
            // that view takes the second margin.
            if (itemPosition == 0) {
                outRect.top = resources.getDimensionPixelOffset(R.dimen.newhome_disk_margin_top1)
            } else {
                outRect.top = resources.getDimensionPixelOffset(R.dimen.newhome_disk_margin_top2)
            }
        }
    }


}
