/*
 * Lets the user browse folders on a remote disk, pick one as a destination and hand it back to
 * either the network download screen or the network disk screen. initData reads the disk id, start
 * path, root path and caller from the intent. goToPage loads a path through the view model and
 * rebuilds the breadcrumb row, and the mFileList observer refreshes the list and restores the
 * earlier scroll position. currentPath is the shared state: navigation, back handling, folder
 * creation and the confirm button all read it. New folders are created under currentPath, and the
 * listing reloads when creation succeeds.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dratanex.business_app.appmodel.FileListResponseBean
import com.dratanex.business_app.apprequest.AddFileRequest
import com.dratanex.dialog.InputDialog
import com.dratanex.dialog.MessageDialog
import com.dratanex.nas.R
import com.dratanex.nas.ext.EventFromDiskPathData
import com.dratanex.nas.ext.EventFromDownloadPathData
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.manager.ActivityStackManager
import com.dratanex.nas.ui.activity.baidu.adapter.DiskToSelectAdapter
import com.dratanex.nas.ui.activity.baidu.base.BaseDiskRefreshMoreViewModel
import com.dratanex.nas.ui.base.BaseDiskScrollBarActivity
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.MyLinearLayoutManager
import com.dratanex.nas.utils.StringUtils

import java.io.File

/**
 * 网盘/网络下载目录选择
 */
class DiskToSelectActivity : BaseDiskScrollBarActivity<FileListResponseBean, HybridFileEntity>() {
    private lateinit var mUUID: String
    private lateinit var mDiskName: String
    /**
     * Path whose listing is shown; goToPage replaces it only after saving the old path's scroll
     * position, and the confirm button posts it as the chosen folder.
     */
    private lateinit var currentPath: String
    /**
     * Root boundary of browsing: onBackPressed closes the screen when currentPath equals it, and
     * the breadcrumb buttons are built relative to it.
     */
    private lateinit var firstPath:String
    private lateinit var mFromWhere:String
    private lateinit var fileAdapter: DiskToSelectAdapter
    private lateinit var mLayoutManager: MyLinearLayoutManager
    private val viewModel: DiskToSelectViewModel by lazy {
        ViewModelProvider(this).get(DiskToSelectViewModel::class.java)
    }
    /**
     * Copy of the latest listing, exposed to the base class through dataList.
     */
    private val showList: MutableList<HybridFileEntity> = mutableListOf()

    override val scrollBarView: ConstraintLayout get() = findViewById(R.id.clScrollBar)

    override val recyclerView: RecyclerView get() = findViewById(R.id.rvRefresh)

    /**
     * The cast only changes the static element type, so the base class reads the same list object
     * as Any items.
     */
    @Suppress("UNCHECKED_CAST")
    override val dataList: MutableList<Any> get() = showList as MutableList<Any>


    override fun bindRecyclerViewLayout(): RecyclerView = findViewById(R.id.rvRefresh)

    override fun bindRefreshLayout(): SmartRefreshLayout = findViewById(R.id.srlRefresh)

    override fun getRefreshViewModel(): BaseDiskRefreshMoreViewModel<FileListResponseBean, HybridFileEntity> = viewModel

    override fun loadMoreHasNewData(has: Boolean) {

    }

    /**
     * Turns the shared bottom bar into a plain "selected" button with an add-folder action; initRv
     * creates mLayoutManager, which goToPage and startSmartRefresh read.
     */
    override fun initView() {
        super.initView()
        findViewById<ConstraintLayout>(R.id.clBottomFile).visibility=View.VISIBLE
        findViewById<TextView>(R.id.tvSelectHint).visibility=View.GONE
        findViewById<TextView>(R.id.tvSelectDir).visibility=View.GONE
        findViewById<TextView>(R.id.tvNoSelectHint).visibility=View.GONE
        findViewById<ImageView>(R.id.ivRightArrow).visibility=View.GONE
        findViewById<TextView>(R.id.tvAddFile).visibility=View.VISIBLE
        findViewById<Button>(R.id.btnDownload).text=getString(R.string.selected)
        findViewById<Button>(R.id.btnDownload).isEnabled=true
        initRv()
        initClick()
    }
    private fun initRv() {
        // Tapping a folder row in the adapter navigates into that folder's path.
        fileAdapter = DiskToSelectAdapter(this){goToPage(it)}
        mLayoutManager = MyLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvRefresh).apply {
            layoutManager = mLayoutManager
            adapter = fileAdapter
        }
    }
    private fun initClick(){
        findViewById<TextView>(R.id.tvTopBack).clickThrottle {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tvAddFile).clickThrottle {
            addFolder()
        }
        findViewById<Button>(R.id.btnDownload).clickThrottle {
            // If mFromWhere matches neither constant, the button does nothing.
            if (mFromWhere== FROM_NETWORK_DOWNLOAD){
                // The event carries the disk id, chosen folder, root path and disk name for the
                // receiving screen.
                LiveEventBus.get<EventFromDownloadPathData>("tag_from_download_path_data").post(EventFromDownloadPathData(mUUID,currentPath,firstPath,mDiskName))
                startActivity(Intent(this,NetworkDownloadActivity::class.java))
            }else if (mFromWhere== FROM_NETWORK_DISK){
                LiveEventBus.get<EventFromDiskPathData>("tag_from_disk_path_data").post(EventFromDiskPathData(mUUID,currentPath,firstPath,mDiskName))
                startActivity(Intent(this,NetworkDiskActivity::class.java))
            }

        }
    }
    override fun initData() {
        // The `!!` calls throw if an extra is absent; launchActivity always sets all five keys.
        mFromWhere=intent.getStringExtra("fromWhere")!!
        mUUID = intent.getStringExtra("uuid_tag")!!
        mDiskName = intent.getStringExtra("diskname")!!
        currentPath = intent.getStringExtra("path_tag")!!
        firstPath = intent.getStringExtra("start_flag")!!
        findViewById<TextView>(R.id.tvTopTitle).text=mDiskName
        goToPage(currentPath)
    }
    fun goToPage(path: String,show:Boolean=true) {
        // Any running fling is stopped before the list is swapped for the new folder.
        if(findViewById<RecyclerView>(R.id.rvRefresh).scrollState != RecyclerView.SCROLL_STATE_IDLE){
            findViewById<RecyclerView>(R.id.rvRefresh).stopScroll()
        }
        if (show){
            showLoading()
        }
        // Keyed by the path being left, before currentPath changes; for example, leaving "/a" with
        // item 12 at the top stores "/a" to 12, so returning to "/a" can restore it in the
        // observer.
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        currentPath = path
        viewModel.loadRemoteFiles(path,mUUID)
        // Breadcrumb buttons are rebuilt for the new path, and each button navigates back through
        // goToPage.
        BaiDuUtil.showDiskButtons(this,findViewById<LinearLayout>(R.id.llAdd),currentPath,firstPath,mDiskName) { goToPage(it) }
    }

    override fun observeData() {
        // Each new listing replaces showList and the adapter data. The breadcrumb row scrolls to
        // its right end so the deepest folder stays visible, and the saved position for
        // currentPath is restored.
        viewModel.mFileList.observe(this, Observer {
            showList.clear()
            showList.addAll(it)
            fileAdapter.submitShowList(it)
            resetScrollInit()
            findViewById<HorizontalScrollView>(R.id.horizontalScrollView)
                .fullScroll(View.FOCUS_RIGHT)
            scrollToPosition(currentPath,mLayoutManager as LinearLayoutManager ,it.size)
        })
        viewModel.mCreateFileResult.observe(this, Observer { result ->
            if (result) goToPage(currentPath,false) else {
                MessageDialog.Builder(ActivityStackManager.getInstance().topActivity as FragmentActivity, MessageDialog.DialogColorEnum.BLACK_GREEN)
                    .setMessage(getString(R.string.app_add_folder_error))
                    .setRight(getString(R.string.confirm))
                    .setLeft(null)
                    .setListener(object : MessageDialog.OnListener {
                        override fun onRight(dialog: Dialog) {
                            addFolder()
                        }

                        override fun onLeft(dialog: Dialog) {
                        }
                    }).show()
            }
        })

        // Hides the loading indicator that onConfirm started when the create request ended without
        // success.
        viewModel.mCreateFailedCompleted.observe(this, Observer {
            showComplete()
        })
    }

    companion object {
        const val FROM_NETWORK_DISK="from_network_disk"
        const val FROM_NETWORK_DOWNLOAD="from_network_download"

        /**
         * Writes exactly the extra keys that initData reads back.
         */
        fun launchActivity(context: Context,uuid:String,currentPath:String,firstPath:String,diskName:String,fromWhere:String){
            val goToDiskToSelectActivity = Intent(context, DiskToSelectActivity::class.java)
            goToDiskToSelectActivity.putExtra("uuid_tag",uuid)
            goToDiskToSelectActivity.putExtra("path_tag",currentPath)
            goToDiskToSelectActivity.putExtra("start_flag",firstPath)
            goToDiskToSelectActivity.putExtra("diskname",diskName)
            goToDiskToSelectActivity.putExtra("fromWhere",fromWhere)
            context.startActivity(goToDiskToSelectActivity)
        }
    }


    override fun startSmartRefresh(isRefresh: Boolean) {
        // Saves the scroll position before a pull refresh, so the reloaded listing can return to
        // it.
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        showLoading()
    }

    override fun overSmartRefresh() {
        showComplete()
    }

    override fun onBackPressed() {
        if(currentPath == firstPath){
            finish()
        }else{
            // Takes the text before the last separator. For example, "/a/b" becomes "/a", and "/a"
            // becomes "", which sends navigation to firstPath.
            val parentPath = currentPath.substring(0, currentPath.lastIndexOf(File.separator))
            if (parentPath.isEmpty()){
                goToPage(firstPath)
            }else{
                goToPage(parentPath)
            }
        }
    }
    //新建目录
    fun addFolder(){
        // One request object is shared with the dialog callback; its path is filled in only when
        // the user confirms.
        val addFileRequest=AddFileRequest()
        addFileRequest.type=2
        addFileRequest.uuid=mUUID
        InputDialog.Builder(this)
            .setTitle(getString(R.string.add_new_folder))
            .setContent(getString(R.string.add_new_folder))
            // 确定按钮文本
            .setConfirm(getString(R.string.confirm))
            .setCancel(getString(R.string.cancel))
            .setListener(object : InputDialog.OnListener {

                override fun onConfirm(dialog: Dialog, content: String) {
                    // An invalid name returns without sending any request.
                    if (!StringUtils.isNameValid(getActivity(), content, "")) {
                        return
                    }
                    // Avoids a doubled separator: "/a/" with "x" gives "/a/x", and "/a" with "x"
                    // also gives "/a/x".
                    if (currentPath.endsWith("/")) {
                        addFileRequest.path=currentPath + content
                    } else {
                        addFileRequest.path=currentPath +"/"+ content
                    }
                    // The loading indicator is cleared either by the reload after success or by
                    // the mCreateFailedCompleted observer.
                    showLoading()
                    viewModel.addFile(addFileRequest)
                }

                override fun onCancel(dialog: Dialog) {
                }
            }).show()
    }

    /**
     * The layout must contain every view id this activity looks up with findViewById.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_disk_to_select
    }

    override fun getTitleId(): Int {
        return R.id.titleBar
    }
}
