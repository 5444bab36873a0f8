/*
 * Lists the files of one folder on a device, lets the user select some of them, pick a destination
 * folder on the network disk and submit them for upload through DiskToUploadViewModel. The device
 * uuid, the entry folder and the disk name come from the launching intent. goToPage saves the
 * scroll position, switches the back and close buttons, asks the view model for the folder's files
 * and rebuilds the breadcrumb row; the mFileList observer then fills showList and restores the
 * scroll position. Selection changes reach updateSelectedView through adapter callbacks, and the
 * destination path arrives as a LiveEventBus event.
 */
package com.dratanex.nas.ui.activity.baidu

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.HorizontalScrollView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.hawk.Hawk
import com.dratanex.business_app.appmodel.FileListResponseBean
import com.dratanex.nas.R
import com.dratanex.nas.ext.EventSelectedNetworkPath
import com.dratanex.nas.ext.EventShowRedDots
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.baidu.adapter.DiskToUploadAdapter
import com.dratanex.nas.ui.activity.baidu.base.BaseDiskRefreshMoreViewModel
import com.dratanex.nas.ui.base.BaseDiskScrollBarActivity
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.MyLinearLayoutManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.io.File

class DiskToUploadActivity : BaseDiskScrollBarActivity<FileListResponseBean, HybridFileEntity>() {

    /**
     * The same instance is returned from getRefreshViewModel, so the base class drives refresh and
     * load-more through the view model that this activity observes.
     */
    private val viewModel: DiskToUploadViewModel by lazy { ViewModelProvider(this).get(DiskToUploadViewModel::class.java) }
    private val rvRefresh by lazy { findViewById<RecyclerView>(R.id.rvRefresh) }
    private val srlRefresh by lazy { findViewById<SmartRefreshLayout>(R.id.srlRefresh) }
    private val clScrollBar by lazy { findViewById<ConstraintLayout>(R.id.clScrollBar) }
    private val tvTopBack by lazy { findViewById<TextView>(R.id.tvTopBack) }
    private val tvTopLeft by lazy { findViewById<TextView>(R.id.tvTopLeft) }
    private val tvTopRight by lazy { findViewById<TextView>(R.id.tvTopRight) }
    private val tvTopTitle by lazy { findViewById<TextView>(R.id.tvTopTitle) }
    private val clTopBase by lazy { findViewById<ConstraintLayout>(R.id.clTopBase) }
    private val clAllBase by lazy { findViewById<ConstraintLayout>(R.id.clAllBase) }
    private val tvAllBack by lazy { findViewById<TextView>(R.id.tvAllBack) }
    private val tvAllCount by lazy { findViewById<TextView>(R.id.tvAllCount) }
    private val tvAllSelect by lazy { findViewById<TextView>(R.id.tvAllSelect) }
    private val clBottomFile by lazy { findViewById<ConstraintLayout>(R.id.clBottomFile) }
    private val clSelectArea by lazy { findViewById<ConstraintLayout>(R.id.clSelectArea) }
    private val tvSelectHint by lazy { findViewById<TextView>(R.id.tvSelectHint) }
    private val tvSelectDir by lazy { findViewById<TextView>(R.id.tvSelectDir) }
    private val tvNoSelectHint by lazy { findViewById<TextView>(R.id.tvNoSelectHint) }
    private val btnDownload by lazy { findViewById<Button>(R.id.btnDownload) }
    private val llAdd by lazy { findViewById<LinearLayout>(R.id.llAdd) }
    private val horizontalScrollView by lazy { findViewById<HorizontalScrollView>(R.id.horizontalScrollView) }
    override fun bindRecyclerViewLayout(): RecyclerView = rvRefresh
    override fun bindRefreshLayout(): SmartRefreshLayout = srlRefresh
    override val scrollBarView: ConstraintLayout get() = clScrollBar
    @Suppress("UNCHECKED_CAST")
    override val dataList: MutableList<Any> get() = showList as MutableList<Any>
    override fun getRefreshViewModel(): BaseDiskRefreshMoreViewModel<FileListResponseBean, HybridFileEntity> = viewModel
    override val recyclerView: RecyclerView get() = rvRefresh

    /**
     * currentPath, firstPath and mUUID are set in initData; goToPage reads all three, so calling
     * it before initData throws UninitializedPropertyAccessException.
     */
    private lateinit var currentPath: String
    private lateinit var firstPath: String
    private lateinit var mUUID: String
    /**
     * Holds the last count reported by the adapter; updateBottomDownloadStatus needs it above zero
     * to enable the upload button.
     */
    private var selectedCount = 0
    /**
     * Destination folder for the upload; it starts at the root and onNewIntent resets it to the
     * root.
     */
    private var selectedBaiDuPath = "/DemoDrive"

    private lateinit var mDiskName: String
    private lateinit var fileAdapter: DiskToUploadAdapter
    private var showList = mutableListOf<HybridFileEntity>()
    private lateinit var mLayoutManager: MyLinearLayoutManager

    override fun initView() {
        super.initView()
        tvTopBack.visibility = View.GONE
        tvTopLeft.visibility = View.VISIBLE
        tvTopRight.text = getString(R.string.change_disk)
        tvSelectHint.text = getString(R.string.upload_to_hint)
        btnDownload.text = getString(R.string.upload_to_network_disk)
        tvNoSelectHint.text = getString(R.string.pls_select_upload_path)
        initRv()
        initClick()
        // Shows the default destination before any selection exists; with selectedCount 0 the
        // upload button starts disabled.
        updateSelectedPathView(selectedBaiDuPath)
        updateBottomDownloadStatus()
    }

    private fun initRv() {
        // The callbacks open a folder and report selection mode with its count; the third callback
        // ignores its arguments.
        fileAdapter = DiskToUploadAdapter(this, { path: String ->
            goToPage(path)
        }, { isSelecting, count ->
            updateSelectedView(isSelecting, count)
        }, { _, _ ->
        })
        mLayoutManager = MyLinearLayoutManager(this)
        rvRefresh.layoutManager = mLayoutManager
        rvRefresh.adapter = fileAdapter
    }


    private fun goToPage(path: String) {
        // Stops any scroll in progress before the first visible position is read below.
        if (rvRefresh.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            rvRefresh.stopScroll()
        }
        fileAdapter.changeIfSelecting()
        showLoading()
        // Must run before currentPath is reassigned, so the position is stored under the folder
        // being left and scrollToPosition can restore it on return.
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        currentPath = path
        // Only the entry folder shows the close button; any deeper folder shows the back button
        // instead, compared by string equality.
        tvTopBack.visibility = if (firstPath != currentPath) View.VISIBLE else View.GONE
        tvTopLeft.visibility = if (firstPath != currentPath) View.GONE else View.VISIBLE
        viewModel.loadRemoteFiles(path, mUUID)
        // Each breadcrumb button calls goToPage again with its own path.
        BaiDuUtil.showDiskButtons(this, llAdd, currentPath, firstPath, mDiskName) { mPath ->
            goToPage(mPath)
        }
    }


    private fun updateSelectedView(isSelecting: Boolean, count: Int) {
        selectedCount = count

        clTopBase.visibility =
            if (!isSelecting) View.VISIBLE else View.GONE
        clAllBase.visibility = if (isSelecting) View.VISIBLE else View.GONE
        // The bottom bar needs both selection mode and at least one file; for example isSelecting
        // true with count 0 shows the selection bar but hides the bottom bar.
        clBottomFile.visibility = if (isSelecting && count > 0) View.VISIBLE else View.GONE

        tvAllCount.text = String.format(getString(R.string.has_chosen_item2), count.toString())
        tvAllSelect.text =
            getString(if (fileAdapter.allBeSelected()) R.string.all_not_choose else R.string.choose_all)
        updateBottomDownloadStatus()
    }

    private fun initClick() {
        tvTopLeft.clickThrottle { finish() }
        tvTopBack.clickThrottle { onBackPressed() }

        tvTopRight.clickThrottle {
            ChooseDiskActivity.launchActivity(this, true)
        }
        tvAllBack.clickThrottle { onBackPressed() }
        // Uses a plain listener rather than clickThrottle, so every tap reaches changeAll.
        tvAllSelect.setOnClickListener { fileAdapter.changeAll() }
        clSelectArea.clickThrottle {
            // The destination picker opens only when a non-empty access token was stored;
            // otherwise the tap does nothing.
            mAccessToken?.takeIf { it.isNotEmpty() }?.let {
                NetworkSelectActivity.launchActivity(
                    this,
                    it,
                    selectedBaiDuPath
                )
            }
        }
        btnDownload.clickThrottle {
            // Without a token nothing runs, and no loading is shown. Otherwise the loading shown
            // here stays until mUploadToResult emits.
            mAccessToken?.takeIf { it.isNotEmpty() }?.let {
                showLoading()
                viewModel.uploadToBaiDu(
                    it,
                    selectedBaiDuPath,
                    mUUID,
                    fileAdapter.selectedFileList
                )
            }
        }
    }


    private fun updateSelectedPathView(selectedPath: String) {
        selectedBaiDuPath = selectedPath
        // Only the first "/DemoDrive" loses its slash for display; selectedBaiDuPath keeps the full path
        // for the upload.
        tvSelectDir.text = selectedPath.replaceFirst("/DemoDrive", "DemoDrive")
    }

    private fun updateBottomDownloadStatus() {
        // The hint and the directory label are shown exclusively, both judged from tvSelectDir's
        // text. For example an empty destination path shows the hint and disables the button.
        tvNoSelectHint.visibility = if (tvSelectDir.text.isNullOrEmpty()) View.VISIBLE else View.GONE
        tvSelectDir.visibility = if (tvSelectDir.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        btnDownload.isEnabled = selectedCount > 0 && !tvSelectDir.text.isNullOrEmpty()
    }

    override fun getLayoutId(): Int = R.layout.activity_disk_to_upload
    override fun getTitleId(): Int = R.id.titleBar

    /**
     * Read from Hawk in initData, with an empty string when nothing is stored.
     */
    private var mAccessToken: String? = null
    override fun initData() {
        // The three extras put by launchActivity are required here; !! throws NullPointerException
        // when one is missing.
        mUUID = intent.getStringExtra("uuid_tag")!!
        mDiskName = intent.getStringExtra("diskname")!!
        currentPath = intent.getStringExtra("path_tag")!!
        // firstPath marks the entry folder, where back navigation finishes the activity.
        firstPath = currentPath
        mAccessToken = Hawk.get<String>("baidu_access_token_flag", "")
        tvTopTitle.text = mDiskName
        goToPage(currentPath)
    }

    override fun observeData() {
        viewModel.mFileList.observe(this) {
            showList.clear()
            showList.addAll(it)
            // showList is refilled in place rather than replaced, so dataList keeps returning the
            // same list object.
            fileAdapter.submitShowList(it)
            resetScrollInit()
            // Scrolls the breadcrumb row to its end so the current folder's button is visible.
            horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
            scrollToPosition(currentPath, mLayoutManager, it.size)
        }
        viewModel.mQueryCompleted.observe(this) { showComplete() }
        viewModel.mUploadToResult.observe(this) { isSuccess ->
            showComplete()
            ToastUtils.show(getString(if (isSuccess) R.string.add_baidu_task_suc else R.string.add_baidu_task_failed))
            // A failed upload only shows the toast; success also posts the red-dot event and opens
            // NetworkDiskActivity.
            if (isSuccess) {
                LiveEventBus.get<EventShowRedDots>("tag_show_red_dots").post(EventShowRedDots(true))
                startActivity(
                    Intent(
                        this, NetworkDiskActivity::class.java
                    )
                )
            }
        }
        viewModel.mTokenExpired.observe(this) {
            // The expiry dialog is shown only when a non-empty device id is stored.
            Hawk.get<String>(
                "baidu_device_id_flag", ""
            ).takeIf { it.isNotEmpty() }
                ?.let { BaiDuUtil.showBaiDuTokenExpiredDialog(this, it) }
        }
        LiveEventBus.get(
            "tag_selected_network_path", EventSelectedNetworkPath::class.java
        ).observe(this) { event ->
            updateSelectedPathView(event.path)
            // The destination picked in NetworkSelectActivity arrives here and re-evaluates the
            // hint and the upload button.
            updateBottomDownloadStatus()
        }

    }


    override fun startSmartRefresh(isRefresh: Boolean) {
        // Only pull-to-refresh calls changeIfSelecting; load-more skips that call.
        if (isRefresh) {
            fileAdapter.changeIfSelecting()
        }
        // Saves the position before reloading so the same folder's view can be restored
        // afterwards.
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        showLoading()
    }

    override fun overSmartRefresh() {
        showComplete()
    }

    override fun loadMoreHasNewData(hasNewData: Boolean) {
        if (hasNewData) {
            fileAdapter.changeStatus()
        }
    }

    override fun onBackPressed() {
        // Back first leaves selection mode, then finishes at the entry folder, otherwise moves to
        // the parent folder. For example currentPath "/a/b/c" gives lastIndex 4 and beforePath
        // "/a/b".
        if (fileAdapter.selectMode) {
            fileAdapter.changeIfSelecting()
        } else {
            if (currentPath == firstPath) {
                finish()
            } else {
                val lastIndex = currentPath.lastIndexOf(File.separator)
                val beforePath = currentPath.substring(0, lastIndex)
                // A path such as "/x" yields an empty parent, so navigation falls back to the
                // entry folder.
                if (beforePath.isEmpty()) {
                    goToPage(firstPath)
                } else {
                    goToPage(beforePath)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // initData reads extras through intent, so the new intent must be set before it runs.
        setIntent(intent)
        // Resets the destination and clears the old folder's list before initData loads the folder
        // named in the new intent.
        updateSelectedPathView("/DemoDrive")
        updateBottomDownloadStatus()
        showList.clear()
        fileAdapter.submitShowList(mutableListOf())
        resetScrollInit()
        initData()
    }

    companion object {
        fun launchActivity(
            context: Context, uuid: String, path: String, diskName: String
        ) {
            // The extra keys must match those read in initData, which requires all three.
            val intent = Intent(context, DiskToUploadActivity::class.java)
            intent.putExtra("uuid_tag", uuid)
            intent.putExtra("path_tag", path)
            intent.putExtra("diskname", diskName)
            context.startActivity(intent)
        }
    }
}
