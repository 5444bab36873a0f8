/*
 * Browses a Baidu network-disk folder tree, lets the user multi-select files and pick a local
 * device path, then asks the view model to start a download to that path. initData reads the token
 * and start path from the intent and calls goToPage, which queries the view model. observeData
 * copies each result into showList and the adapter, then restores the scroll position saved for
 * that path. Adapter selection callbacks and path events from LiveEventBus both end in
 * updateBottomDownloadStatus, which enables the download button. Back first leaves select mode,
 * then climbs one folder at a time until firstPath, then finishes.
 */
package com.dratanex.nas.ui.activity.baidu

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.hawk.Hawk
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dratanex.business_app.appmodel.res.BaiDuReturnFileInfo
import com.dratanex.nas.R
import com.dratanex.nas.ext.EventFromDownloadPathData
import com.dratanex.nas.ext.EventShowRedDots
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.baidu.adapter.BaiDuFileAdapter
import com.dratanex.nas.ui.activity.baidu.base.BaseBaiDuRefreshMoreViewModel
import com.dratanex.nas.ui.base.BaseBaiDuScrollBarActivity
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.MyLinearLayoutManager
import java.io.File

class NetworkDownloadActivity : BaseBaiDuScrollBarActivity() {
    private val viewModel by lazy {
        ViewModelProvider(this).get(NetworkDownloadViewModel::class.java)
    }
    /**
     * observeData clears and refills this list in place, and getDataList hands this same instance
     * to the base class.
     */
    private var showList: MutableList<BaiDuReturnFileInfo> = mutableListOf()
    private lateinit var mLayoutManager: MyLinearLayoutManager
    private lateinit var fileAdapter: BaiDuFileAdapter
    private lateinit var accessToken: String
    private lateinit var firstPath: String
    private lateinit var currentPath: String
    /**
     * Set only by the adapter's selection callback and read when deciding whether the download
     * button is enabled.
     */
    private var selectedCount = 0
    /**
     * Stays null until a path event arrives; while it is null, the select area opens
     * ChooseDiskActivity and the download button does nothing.
     */
    private var diskPathData: EventFromDownloadPathData? = null

    override fun getLayoutId(): Int = R.layout.activity_network_download

    companion object {
        const val ACCESS_TOKEN = "access_token"
        const val FIRST_PATH = "first_path"
        fun launchActivity(context: Context, accessToken: String, firstPath: String? = null) {
            val intent = Intent(context, NetworkDownloadActivity::class.java)
            intent.putExtra(ACCESS_TOKEN, accessToken)
            // A null firstPath becomes "/", so initData always receives a start path from this
            // launcher.
            intent.putExtra(FIRST_PATH, firstPath ?: "/")
            context.startActivity(intent)
        }
    }

    override fun getScrollBarView(): ConstraintLayout {
        return findViewById(R.id.clScrollBar)
    }

    override fun getRecyclerView(): RecyclerView {
        return findViewById(R.id.rvRefresh)
    }

    override fun getDataList(): MutableList<Any> {
        // The cast is unchecked but returns the same list object, so the base class sees every
        // refill.
        return showList as MutableList<Any>
    }

    override fun getTitleId(): Int = R.id.titleBar
    override fun bindRecyclerViewLayout(): RecyclerView {
        return findViewById(R.id.rvRefresh)
    }

    override fun bindRefreshLayout(): SmartRefreshLayout {
        return findViewById(R.id.srlRefresh)
    }

    override fun getRefreshViewModel(): BaseBaiDuRefreshMoreViewModel {
        return viewModel
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvTopTitle).text = getString(R.string.baidu_network_disk)
        findViewById<TextView>(R.id.tvSelectHint).text = getString(R.string.download_to_hint)
        findViewById<Button>(R.id.btnDownload).text = getString(R.string.download_to_device)
        findViewById<TextView>(R.id.tvNoSelectHint).text =
            getString(R.string.pls_select_download_path)
        initRv()
        initClick()
        updateBottomDownloadStatus()
    }

    /**
     * Empty tvSelectDir text is what marks "no path chosen". For example, with 3 files selected
     * and no path, the hint shows and the button stays disabled.
     */
    private fun updateBottomDownloadStatus() {
        // 下载路径的UI-空
        findViewById<TextView>(R.id.tvNoSelectHint).visibility = if (findViewById<TextView>(
                R.id.tvSelectDir
            ).text.isNullOrEmpty()
        ) View.VISIBLE else View.GONE
        // 下载路径的UI-非空
        findViewById<TextView>(R.id.tvSelectDir).visibility = if (findViewById<TextView>(
                R.id.tvSelectDir
            ).text.isNullOrEmpty()
        ) View.GONE else View.VISIBLE
        // 底部下载到设备的按钮状态
        findViewById<Button>(R.id.btnDownload).isEnabled =
            (selectedCount > 0 && !findViewById<TextView>(
                R.id.tvSelectDir
            ).text.isNullOrEmpty())
    }

    private fun initRv() {
        // Folder taps call goToPage and selection changes call updateSelectedView, so the adapter
        // drives both navigation and the bottom bar.
        fileAdapter = BaiDuFileAdapter(this, this::goToPage, this::updateSelectedView)
        mLayoutManager = MyLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvRefresh).apply {
            layoutManager = mLayoutManager
            adapter = fileAdapter
        }
    }

    private fun goToPage(path: String) {
        findViewById<RecyclerView>(R.id.rvRefresh).run {
            if (scrollState != RecyclerView.SCROLL_STATE_IDLE)
                stopScroll()
        }
        fileAdapter.changeIfSelecting()
        // loading
        showLoading()
        // 记录当前列表的位置
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        currentPath = path
        viewModel.queryBaiDuFileList(accessToken, path)
        // 子布局
        BaiDuUtil.showButtons(
            this,
            findViewById(R.id.llAdd),
            currentPath,
            firstPath,
            this::goToPage
        )
    }

    private fun updateSelectedView(selectMode: Boolean, selectedCount: Int) {
        // Assigns the field, which the parameter of the same name shadows.
        this.selectedCount = selectedCount
        // 顶部普通代办UI
        findViewById<ConstraintLayout>(R.id.clTopBase).visibility =
            if (selectMode) View.GONE else View.VISIBLE
        // 底部下载
        findViewById<ConstraintLayout>(R.id.clBottomFile).visibility =
            if (selectMode && selectedCount > 0) View.VISIBLE else View.GONE
        // 顶部多选待办按钮
        findViewById<ConstraintLayout>(R.id.clAllBase).visibility =
            if (selectMode) View.VISIBLE else View.GONE
        // 选择数量回显
        findViewById<TextView>(R.id.tvAllCount).text =
            String.format(getString(R.string.has_chosen_item2), selectedCount.toString())
        // 全选/全不选
        findViewById<TextView>(R.id.tvAllSelect).text =
            getString(if (fileAdapter.allBeSelected()) R.string.all_not_choose else R.string.choose_all)
        // 底部UI的显示
        updateBottomDownloadStatus()
    }

    private fun initClick() {
        // 顶部普通待办模式员---返回
        findViewById<TextView>(R.id.tvTopBack).clickThrottle {
            onBackPressed()
        }
        // 顶部多选待办模式-返回
        findViewById<TextView>(R.id.tvAllBack).clickThrottle {
            onBackPressed()
        }
        // 顶部多选待办模式-全选
        findViewById<TextView>(R.id.tvAllSelect).setOnClickListener {
            fileAdapter.changeAll()
        }
        // 选择本地下载路径
        findViewById<ConstraintLayout>(R.id.clSelectArea).clickThrottle {
            // 选择设备进行磁盘选择
            diskPathData?.run {
                DiskToSelectActivity.launchActivity(
                    this@NetworkDownloadActivity,
                    uuid,
                    currentPath,
                    firstPath,
                    diskName,
                    "from_network_download"
                )
            } ?: let {
                // With no path chosen yet, the user picks a device first. The tag string tells the
                // target screen who launched it.
                ChooseDiskActivity.launchActivity(
                    this, false, "from_network_download"
                )
            }

        }
        // 底部待办下载按钮
        findViewById<Button>(R.id.btnDownload).clickThrottle {
            // Only sends a request once a device path exists; the button's enabled state already
            // requires one.
            diskPathData?.run {
                showLoading()
                viewModel.downloadFromBaiDu(accessToken, fileAdapter.selectedFileList, this)
            }
        }
    }

    override fun initData() {
        accessToken = intent.getStringExtra(ACCESS_TOKEN)
        firstPath = intent.getStringExtra(FIRST_PATH)
        // currentPath must be initialized here, because goToPage reads it as the map key before
        // overwriting it.
        currentPath = firstPath
        goToPage(firstPath)
    }

    override fun observeData() {
        // Refills the list, resets the scroll bar and scrolls the path bar to its right end so the
        // deepest folder is visible. It then scrolls back to the position saved for currentPath.
        viewModel.mFileList.observe(this) {
            showList.clear()
            showList.addAll(it)
            fileAdapter.submitShowList(it)
            resetScrollInit()
            findViewById<HorizontalScrollView>(R.id.horizontalScrollView).fullScroll(View.FOCUS_RIGHT)
            // 滚动到当前文件位置高度
            scrollToPosition(currentPath, mLayoutManager, it.size)
        }
        // show tokenError dialoga
        viewModel.mTokenExpired.observe(this) {
            // The dialog appears only if a non-empty device id is stored under this key. Otherwise
            // the expiry is ignored here.
            val deviceId = Hawk.get("baidu_device_id_flag", "").takeIf { id -> !id.isNullOrEmpty() }
            deviceId?.run { BaiDuUtil.showBaiDuTokenExpiredDialog(this@NetworkDownloadActivity, this) }
        }
        // 请求列表动画取消
        viewModel.mQueryCompleted.observe(this) {
            showComplete()
        }
        // 百度下载任务触发动画取消和结果回执
        viewModel.mDownloadFromResult.observe(this) {
            showComplete()
            // On success, a red-dot event is posted and the disk activity is opened; on failure,
            // only the toast shows.
            ToastUtils.show(getString(if (it) R.string.add_baidu_task_suc else R.string.add_baidu_task_failed))
            if (it) {
                LiveEventBus.get<EventShowRedDots>("tag_show_red_dots").post(EventShowRedDots(true))
                startActivity(Intent(this, NetworkDiskActivity::class.java))
            }
        }
        // 设备选择路径回执
        LiveEventBus.get("tag_from_download_path_data", EventFromDownloadPathData::class.java)
            .observe(this) {
                // Keeps the chosen path for later clicks and shows its display name. The non-empty
                // text then lets updateBottomDownloadStatus enable the button.
                diskPathData = it
                findViewById<TextView>(R.id.tvSelectDir).text =
                    FileUtils.showSelectName(it.currentPath, it.uuid)
                updateBottomDownloadStatus()
            }
    }

    override fun startSmartRefresh(isRefresh: Boolean) {
        // Only a pull-to-refresh calls changeIfSelecting; loading more pages does not. The scroll
        // position is saved in both cases.
        if (isRefresh) fileAdapter.changeIfSelecting()
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        showLoading()
    }

    override fun overSmartRefresh() {
        showComplete()
    }

    override fun loadMoreHasNewData(hasNew: Boolean) {
        if (hasNew) fileAdapter.changeStatus()
    }

    override fun onBackPressed() {
        when {
            // Order matters: leaving select mode takes priority over navigation.
            fileAdapter.selectMode -> {
                fileAdapter.changeIfSelecting()
            }
            // 如果文件显示在根目录，则直接关闭当前界面
            currentPath == firstPath -> {
                finish()
            }
            // 截取当前文件夹的上级，再进行文件的查询
            else -> {
                // "/a/b" gives "/a". With firstPath "/", "/a" gives "", and the empty case below
                // sends the user back to firstPath.
                val parentPath =
                    currentPath.substring(0, currentPath.lastIndexOf(File.separator))
                // 上级为空时回到首层目录
                if (parentPath.isEmpty()) {
                    goToPage(firstPath)
                } else {
                    goToPage(parentPath)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only replaces the stored intent so later getIntent calls see the new extras. initData is
        // not run again, so the folder shown does not change.
        setIntent(intent)
    }
}
