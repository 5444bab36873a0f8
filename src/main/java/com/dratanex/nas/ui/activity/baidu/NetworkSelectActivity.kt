/*
 * Lets the user browse folders of a Baidu cloud drive and pick one as a target directory, then
 * posts that path over LiveEventBus and closes. launchActivity puts the access token and start
 * path into the intent, and initData reads them and calls goToPage. goToPage records the scroll
 * position of the folder being left, switches currentPath, asks the view model for the new listing
 * and rebuilds the breadcrumb buttons. The view model's LiveData answers arrive in observeData,
 * which fills the list, reloads after a folder is created, or falls back to or creates the root
 * folder when a path is missing.
 */
package com.dratanex.nas.ui.activity.baidu

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.hawk.Hawk
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dratanex.business_app.appmodel.res.BaiDuReturnFileInfo
import com.dratanex.dialog.InputDialog
import com.dratanex.dialog.MessageDialog
import com.dratanex.nas.R
import com.dratanex.nas.ext.EventSelectedNetworkPath
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.manager.ActivityStackManager
import com.dratanex.nas.ui.activity.baidu.adapter.BaiDuSelectAdapter
import com.dratanex.nas.ui.activity.baidu.base.BaseBaiDuRefreshMoreViewModel
import com.dratanex.nas.ui.base.BaseBaiDuScrollBarActivity
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.MyLinearLayoutManager
import com.dratanex.nas.utils.StringUtils

import java.io.File

class NetworkSelectActivity : BaseBaiDuScrollBarActivity() {

    companion object {
        const val ACCESS_TOKEN = "access_token"
        const val SELECT_PATH = "select_path"

        /**
         * 启动当前页面
         */
        fun launchActivity(context: Context, accessToken: String, selectPath: String?) {
            val intent = Intent(context, NetworkSelectActivity::class.java)
            intent.putExtra(ACCESS_TOKEN, accessToken)
            // A null selectPath falls back to "/DemoDrive", the same root that initData assigns to
            // firstPath, so browsing with no saved path starts at the root.
            intent.putExtra(SELECT_PATH, selectPath ?: "/DemoDrive")
            context.startActivity(intent)
        }
    }

    private val viewModel by lazy { ViewModelProvider(this)[NetworkSelectViewModel::class.java] }
    /**
     * Handed to the base class through getDataList, so it is refilled in place instead of being
     * reassigned.
     */
    private var showList = mutableListOf<BaiDuReturnFileInfo>()

    private lateinit var fileAdapter: BaiDuSelectAdapter
    private lateinit var mLayoutManager: MyLinearLayoutManager
    private lateinit var accessToken: String
    private lateinit var currentPath: String
    /**
     * Root where back navigation stops, and the fallback target when a requested folder does not
     * exist.
     */
    private lateinit var firstPath: String

    /**
     * 获取滑动栏的视图
     */
    override fun getScrollBarView(): ConstraintLayout = findViewById(R.id.clScrollBar)

    /**
     * 获取rv
     */
    override fun getRecyclerView(): RecyclerView = findViewById(R.id.rvRefresh)

    /**
     * 获取数据列表
     */
    override fun getDataList(): MutableList<Any> = showList as MutableList<Any>

    /**
     * 配置布局
     */
    override fun bindRecyclerViewLayout(): RecyclerView = findViewById(R.id.rvRefresh)
    override fun bindRefreshLayout(): SmartRefreshLayout = findViewById(R.id.srlRefresh)
    override fun getRefreshViewModel(): BaseBaiDuRefreshMoreViewModel = viewModel
    override fun loadMoreHasNewData(has: Boolean) {
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvTopFirst).text = getString(R.string.from_baidu_upload_path)
        findViewById<TextView>(R.id.tvTopSecond).text = getString(R.string.select_target_dir)

        // The shared bottom bar is reused here: selection hints are hidden, add-folder is shown,
        // and the button is relabelled and enabled at once, because the folder on screen is itself
        // the selection.
        findViewById<ConstraintLayout>(R.id.clBottomFile).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvSelectHint).visibility = View.GONE
        findViewById<TextView>(R.id.tvSelectDir).visibility = View.GONE
        findViewById<TextView>(R.id.tvNoSelectHint).visibility = View.GONE
        findViewById<ImageView>(R.id.ivRightArrow).visibility = View.GONE
        findViewById<TextView>(R.id.tvAddFile).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnDownload).text = getString(R.string.selected)
        findViewById<Button>(R.id.btnDownload).isEnabled = true
        initRv()
        initClick()
    }

    /**
     * 初始化rv
     */
    private fun initRv() {
        // The adapter's callback value is passed straight to goToPage, so tapping an item opens it
        // as the new current folder.
        fileAdapter = BaiDuSelectAdapter(this) { goToPage(it) }
        mLayoutManager = MyLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvRefresh).also {
            it.layoutManager = mLayoutManager
            it.adapter = fileAdapter
        }
    }

    /**
     * 配置点击事件
     */
    private fun initClick() {
        findViewById<TextView>(R.id.tvTopBack).clickThrottle {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tvAddFile).clickThrottle {
            addFolder()
        }
        // Posts currentPath, the folder now shown, on "tag_selected_network_path", then finishes;
        // receivers get that folder's path.
        findViewById<Button>(R.id.btnDownload).clickThrottle {
            LiveEventBus.get<EventSelectedNetworkPath>("tag_selected_network_path").post(EventSelectedNetworkPath(currentPath))
            finish()
        }
    }

    fun addFolder() {
        InputDialog.Builder(this).setTitle(getString(R.string.add_new_folder)) // 内容输入的提示
            .setContent(getString(R.string.add_new_folder)) // 右边按钮的文本
            .setConfirm(getString(R.string.confirm)) // 左边按钮的文本
            .setCancel(getString(R.string.cancel)) // 监听器
            .setListener(object : InputDialog.OnListener {
                override fun onConfirm(dialog: Dialog, text: String) {
                    // An invalid name returns here, so no create request is sent.
                    if (!StringUtils.isNameValid(activity, text, "")) {
                        return
                    }
                    // Creates the folder under currentPath; the outcome comes back through
                    // mCreateDirResult or mFileExist in observeData.
                    viewModel.createDirFile(accessToken, currentPath, text)
                }

                override fun onCancel(dialog: Dialog) {
                }
            }).show()
    }

    override fun initData() {
        accessToken = intent.getStringExtra(ACCESS_TOKEN)!!
        currentPath = intent.getStringExtra(SELECT_PATH)!!
        // The root is fixed and does not depend on SELECT_PATH.
        firstPath = "/DemoDrive"
        goToPage(currentPath)
    }

    /**
     * 进入指定目录
     */
    private fun goToPage(path: String, show: Boolean = true) {
        // Stopping a running fling keeps the old list from moving while the first visible position
        // is read and the new listing loads.
        if (findViewById<RecyclerView>(R.id.rvRefresh).scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            findViewById<RecyclerView>(R.id.rvRefresh).stopScroll()
        }
        if (show) {
            showLoading()
        }
        // Saved under the old path before currentPath is overwritten, so scrollToPosition can
        // restore it on return. Example: item 12 at the top of /DemoDrive, open /DemoDrive/a, and
        // the map holds "/DemoDrive" → 12 for the way back.
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        currentPath = path
        viewModel.queryBaiDuFileList(accessToken, currentPath)
        // Breadcrumb buttons are rebuilt from currentPath relative to firstPath, and tapping one
        // re-enters goToPage with that path.
        BaiDuUtil.showButtons(this, findViewById<LinearLayout>(R.id.llAdd), currentPath, firstPath) {
            goToPage(it)
        }
    }

    override fun observeData() {
        viewModel.apply {
            mFileList.observe(this@NetworkSelectActivity, Observer {
                showList.clear()
                showList.addAll(it)
                fileAdapter.submitShowList(it)
                resetScrollInit()
                // Scrolls the breadcrumb strip to its right end so the deepest path segment stays
                // visible.
                findViewById<HorizontalScrollView>(R.id.horizontalScrollView).fullScroll(View.FOCUS_RIGHT)
                scrollToPosition(currentPath, mLayoutManager, it.size)
            })
            mTokenExpired.observe(this@NetworkSelectActivity, Observer {
                // The expiry dialog appears only when a non-empty value is stored under this key,
                // and that value is passed to the dialog.
                Hawk.get("baidu_device_id_flag", "").takeIf { r -> !r.isNullOrEmpty() }?.also {
                    BaiDuUtil.showBaiDuTokenExpiredDialog(this@NetworkSelectActivity, it)
                }
            })
            mCreateDirResult.observe(this@NetworkSelectActivity, Observer {
                // Reloads the current folder so the newly created folder appears in the list.
                goToPage(currentPath)
            })
            mFileExist.observe(this@NetworkSelectActivity, Observer {
                // Hosted on the topmost activity from the stack; the right button reopens the name
                // input, and the left button gets null text.
                MessageDialog.Builder(ActivityStackManager.getInstance().topActivity as FragmentActivity, MessageDialog.DialogColorEnum.BLACK_GREEN).setMessage(getString(R.string.app_add_folder_error)).setRight(getString(R.string.confirm)).setLeft(null)
                    .setListener(object : MessageDialog.OnListener {
                        override fun onRight(dialog: Dialog) {
                            addFolder()
                        }

                        override fun onLeft(dialog: Dialog) {
                        }
                    }).show()
            })
            mFileNotExist.observe(this@NetworkSelectActivity, Observer {
                // A missing root is created, and any other missing folder sends the user back to
                // the root. Example: if /DemoDrive/old is gone, goToPage("/DemoDrive") runs, and
                // if the root is missing too, this branch then creates it.
                if (currentPath == firstPath) {
                    showLoading()
                    viewModel.createRootDirFile(accessToken, firstPath)
                } else {
                    goToPage(firstPath)
                }
            })
            mCreateRootResult.observe(this@NetworkSelectActivity, Observer {
                // it == true also treats a null result as failure. On success the root reloads
                // without a second loading call, because one was already shown before the create
                // request; on failure loading is just closed.
                if (it == true) {
                    goToPage(firstPath, show = false)
                } else {
                    showComplete()
                }
            })
        }
    }

    /**
     * 下拉刷新需要现实加载框
     */
    override fun startSmartRefresh(isRefresh: Boolean) {
        // Records the position before a pull refresh, so the refreshed list can return to the same
        // place.
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        showLoading()
    }

    override fun overSmartRefresh() {
        showComplete()
    }

    override fun onBackPressed() {
        if (currentPath == firstPath) {
            finish()
            return
        }
        // Cuts the last segment, e.g. "/DemoDrive/a/b" becomes "/DemoDrive/a". A top-level path
        // such as "/x" gives an empty string, which is sent to firstPath instead.
        val parentPath = currentPath.substring(0, currentPath.lastIndexOf(File.separator))
        if (parentPath.isEmpty()) {
            goToPage(firstPath)
        } else {
            goToPage(parentPath)
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_network_select
    override fun getTitleId(): Int = R.id.titleBar
}
