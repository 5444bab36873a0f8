/*
 * Shows the files under a source disk location as a grouped, selectable list, lets the user step
 * into subfolders, and moves or copies the selected entries to a target location. Every navigation
 * goes through goToPage: it saves the scroll position of the folder being left, empties the
 * adapter, asks DiskAlbumViewModel to load the new path and rebuilds the path buttons. Loaded
 * files arrive through the mFileList observer into mDataList, which the base class combines into
 * mShowList and categoryMapList before the adapter receives them. A move or copy result posts a
 * refresh event on LiveEventBus and closes the screen.
 */
package com.dratanex.nas.ui.activity.album

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dratanex.business_app.appmodel.FileListResponseBean
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivityDiskAlbumBinding
import com.dratanex.nas.ext.EventAlbumOperationNotifyRefresh
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.album.adapter.DiskAlbumAdapter
import com.dratanex.nas.ui.base.BaseDiskAlbumActivity
import com.dratanex.nas.ui.activity.baidu.base.BaseDiskRefreshMoreViewModel
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.widget.DragSelectRecyclerView
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Binds the hooks of BaseDiskAlbumActivity to the views of this layout and to DiskAlbumViewModel.
 */
class DiskAlbumActivity : BaseDiskAlbumActivity<FileListResponseBean, HybridFileEntity>() {
    private val viewModel: DiskAlbumViewModel by viewModels()

    private val binding: ActivityDiskAlbumBinding by ActivityViewBinding(ActivityDiskAlbumBinding::class.java, this)

    private lateinit var mAdapter: DiskAlbumAdapter

    /**
     * These are set only in initData, so reading any of them before initData runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fromUuid: String
    private lateinit var fromPath: String
    private lateinit var toUuid: String
    private lateinit var toPath: String
    /**
     * The folder now on screen, and the key under which its scroll position is saved.
     */
    private lateinit var currentPath: String
    /**
     * Keeps -1 if the extra is absent, and is passed unchanged to loadRemoteFiles.
     */
    private var flagType: Int = -1
    private var diskName: String = ""

    companion object {
        const val FROM_UUID = "from_uuid"
        const val FROM_PATH = "from_path"
        const val TO_UUID = "to_uuid"
        const val TO_PATH = "to_path"
        const val FLAG_TYPE = "flag_type"
        const val DISK_NAME = "disk_name"
        /**
         * Puts every extra that initData reads, and initData asserts each string extra is
         * non-null.
         */
        fun launch(
            context: Context,
            selectUuid: String,
            selectPath: String,
            toUuid: String,
            toPath: String,
            diskName: String,
            flagType: Int
        ) {
            val intent = Intent(context, DiskAlbumActivity::class.java)
            intent.putExtras(
                bundleOf(
                    FROM_UUID to selectUuid,
                    FROM_PATH to selectPath,
                    TO_UUID to toUuid,
                    TO_PATH to toPath,
                    FLAG_TYPE to flagType,
                    DISK_NAME to diskName
                )
            )
            context.startActivity(intent)
        }
    }

    override fun initImmersion() {
        if (isStatusBarEnabled) {
            statusBarConfig().init()
            ImmersionBar.setTitleBar(this, binding.viewTop.clTopBase)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_disk_album
    }

    override fun getTitleId(): Int {
        return 0
    }

    override fun bindRecyclerViewLayout(): RecyclerView {
        return binding.viewRefresh.rvRefresh
    }

    override fun bindRefreshLayout(): SmartRefreshLayout {
        return binding.viewRefresh.srlRefresh
    }

    override fun getRefreshViewModel(): BaseDiskRefreshMoreViewModel<FileListResponseBean, HybridFileEntity> {
        return viewModel
    }

    /**
     * The base class draws its date scroll bar, drag selection and floating group header on the
     * views returned by these getters.
     */
    override val scrollBarView: ConstraintLayout get() {
        return binding.viewScrollbar.clScrollBar
    }

    override val scrollBarDateView: TextView get() {
        return binding.viewScrollbar.tvDate
    }

    override val recyclerView: DragSelectRecyclerView get() {
        return binding.viewRefresh.rvRefresh
    }

    override val headerView: ConstraintLayout get() {
        return binding.viewRefresh.viewOverHeader.clItem
    }

    /**
     * The select button is hidden, but its text is still updated to show whether the current date
     * group is fully selected.
     */
    override fun updateOverHeaderView(showDate: String?) {
        binding.viewRefresh.viewOverHeader.tvTime.text = showDate
        binding.viewRefresh.viewOverHeader.tvSelect.visibility = View.GONE
        binding.viewRefresh.viewOverHeader.tvSelect.text = getString(
            if (mAdapter.isThisGroupAllSelected(currentSelectedDate)) R.string.cancel_select
            else R.string.select
        )
    }

    /**
     * When drag select is not allowed, updates are dropped and itemIsSelected reports false, so a
     * drag changes nothing.
     */
    override fun updateItemSelectStatus(pos: Int, select: Boolean) {
        if (allowDragSelect()) {
            mAdapter.updateThisSelectStatus(pos, select)
        }
    }

    override fun itemIsSelected(pos: Int): Boolean {
        return if (allowDragSelect()) {
            mAdapter.isThisPosSelected(pos)
        } else {
            false
        }
    }

    override fun initView() {
        super.initView()
        // This call comes before initRv creates mAdapter, which is only safe because a count of 0
        // never reaches mAdapter.allBeSelected().
        updateSelectedView(0)
        initRv()
        initClick()
    }

    private fun initRv() {
        mAdapter = DiskAlbumAdapter(
            this@DiskAlbumActivity,
            { item ->
                goToPage(item.f_name)
            },
        ) { selectedCount ->
            updateSelectedView(selectedCount)
        }
        with(binding.viewRefresh.rvRefresh) {
            layoutManager = mLayoutManager
            adapter = mAdapter
        }
    }

    private fun updateSelectedView(count: Int) {
        with(binding.viewTop) {
            // For example, a count of 3 formats the title string with "3".
            tvTopTitle.text = getString(R.string.has_chosen_item_format).format(count.toString())
            tvTopRight.text = getString(
                if (count > 0) {
                    // The button offers "deselect all" only when something is selected and the
                    // adapter reports every item selected; otherwise it offers "choose all".
                    if (mAdapter.allBeSelected()) {
                        R.string.all_not_choose
                    } else {
                        R.string.choose_all
                    }
                } else {
                    R.string.choose_all
                }
            )
        }
        // The move/copy bar is shown only while at least one item is selected.
        binding.clBottom.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    private fun initClick() {
        // Swallows clicks on the floating header
        binding.viewRefresh.viewOverHeader.clItem.clickThrottle {
        }
        binding.viewTop.tvTopBack.clickThrottle {
            onBackPressed()
        }
        binding.viewTop.tvTopRight.setOnClickListener {
            mAdapter.changeAll()
        }
        binding.clMove.clickThrottle {
            // Stops a move whose selection contains the destination folder itself, matched on both
            // uuid and path.
            if (mAdapter.selectedFileList.any { it.uuid == toUuid && it.f_name == toPath }) {
                toast(getString(R.string.move_to_album_cant_operation))
                return@clickThrottle
            }
            // A selection of up to 1000 entries passes, and 1001 or more is rejected with a toast.
            if (mAdapter.selectedFileList.size > 1000) {
                toast(R.string.app_bottom_action_file)
                return@clickThrottle
            }
            showLoading()
            viewModel.moveFile(toUuid, toPath, mAdapter.selectedFileList)
        }
        binding.clCopy.clickThrottle {
            if (mAdapter.selectedFileList.size > 1000) {
                toast(R.string.app_bottom_action_file)
                return@clickThrottle
            }
            showLoading()
            viewModel.copyFile(toUuid, toPath, mAdapter.selectedFileList)
        }
    }

    override fun initData() {
        // Each !! throws NullPointerException if the activity was started without that extra.
        fromUuid = intent.getStringExtra(FROM_UUID)!!
        fromPath = intent.getStringExtra(FROM_PATH)!!
        toUuid = intent.getStringExtra(TO_UUID)!!
        toPath = intent.getStringExtra(TO_PATH)!!
        flagType = intent.getIntExtra(FLAG_TYPE, -1)
        diskName = intent.getStringExtra(DISK_NAME)!!
        // Setting currentPath first means the first scroll position saved by goToPage is stored
        // under fromPath.
        currentPath = fromPath
        goToPage(fromPath)
    }

    private fun goToPage(path: String) {
        // Stopping a fling first means the saved first visible position does not keep changing
        // after the folder switch.
        if (binding.viewRefresh.rvRefresh.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            binding.viewRefresh.rvRefresh.stopScroll()
        }
        // Leaves selection mode before the folder changes.
        mAdapter.changeIfSelecting()
        // Saves the position of the folder being left so that scrollToPosition can restore it when
        // the user comes back.
        preFirstVisibleItemPositionMap[currentPath] =
            mLayoutManager.findFirstVisibleItemPosition()
        currentPath = path
        removeDecoration(true)
        resetBarStatus()
        clearPreData()
        showLoading()
        viewModel.loadRemoteFiles(path, fromUuid, flagType)
        // Rebuilds the path buttons for the new folder; tapping one navigates by calling goToPage
        // again with that path.
        BaiDuUtil.showDiskButtons(
            this,
            binding.viewPathSelect.llAdd,
            currentPath,
            fromPath,
            diskName
        ) { mPath ->
            goToPage(mPath)
        }
    }

    private fun clearPreData() {
        mShowList.clear()
        // Empties the adapter so the previous folder's items are not shown while the new folder
        // loads.
        mAdapter.setCompareListData(ArrayList(), LinkedHashMap())
        mAdapter.submitShowListData(mShowList)
    }

    override fun observeData() {
        // Each emission replaces the whole data list rather than appending to it.
        viewModel.mFileList.observe(this) {
            mDataList.clear()
            mDataList.addAll(it)
            updateAdapter()
        }
        viewModel.mLoadFinish.observe(this) {
            showComplete()
        }
        viewModel.mMoveFileResult.observe(this) {
            toast(R.string.app_moving)
            LiveEventBus.get<Any>("tag_album_operation_notify_refresh")
                .post(EventAlbumOperationNotifyRefresh())
            finish()
        }
        viewModel.mCopyFileResult.observe(this) {
            toast(R.string.app_copying)
            LiveEventBus.get<Any>("tag_album_operation_notify_refresh")
                .post(EventAlbumOperationNotifyRefresh())
            finish()
        }
    }

    private fun updateAdapter() {
        // The block runs after the base class has built mShowList and categoryMapList from
        // mDataList.
        combinedAdapterData {
            mAdapter.setCompareListData(getCompareListData(), categoryMapList)
            mAdapter.submitShowListData(mShowList)
            removeDecoration(false)
            // Scrolls the path buttons to their right end so the deepest folder stays visible.
            findViewById<HorizontalScrollView>(R.id.horizontalScrollView).fullScroll(View.FOCUS_RIGHT)
            // Returns to the position saved for currentPath, bounded by the size of the new list.
            scrollToPosition(
                currentPath,
                mLayoutManager as LinearLayoutManager,
                mShowList.size
            )
        }
    }

    override fun loadMoreHasNewData(has: Boolean) {
        // The adapter is only updated when a load-more actually added rows.
        if (has) {
            mAdapter.changeStatus()
        }
    }

    override fun startSmartRefresh(isRefresh: Boolean) {
        showLoading()
        // 记录一下第一个可见条目的位置
        preFirstVisibleItemPositionMap[currentPath] =
            mLayoutManager.findFirstVisibleItemPosition()
        // A full refresh leaves selection mode, while a load-more keeps the current selection.
        if (isRefresh) {
            mAdapter.changeIfSelecting()
        }
    }

    override fun overSmartRefresh() {
        // 结束空白页显示
        showComplete()
    }

    override fun onBackPressed() {
        // At the starting folder, back closes the screen; below it, back goes up one path segment.
        if (currentPath == fromPath) {
            finish()
        } else {
            // For example, "/a/b" becomes "/a", and "/a" becomes "", which falls back to fromPath.
            val toPath = currentPath.substring(0, currentPath.lastIndexOf(File.separator))
            if (toPath.isEmpty()) {
                goToPage(fromPath)
            } else {
                goToPage(toPath)
            }
        }
    }
}
