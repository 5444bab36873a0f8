/*
 * Lets the user browse folders on a remote device, pick directories and save them as DLNA media
 * directories. The caller passes the device uuid, a start path, a disk title and the directories
 * already set on the server; these are read in initIntent before the adapter is built. goToPage
 * records the scroll position, asks DlnaSelectPathViewModel to load the folder, and the mFileList
 * observer pushes the result into DlnaSelectPathFileAdapter. Confirm sends the new selections plus
 * the existing server list, and a successful set closes the activity with a result.
 */
package com.dratanex.nas.ui.activity.dlna

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.HorizontalScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dratanex.base.BaseActivity
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.business_app.apprequest.DlnaPathRequest
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.statistics.StatisticsUtils
import com.dratanex.nas.ui.activity.file_manager.MyBaseFileActivity
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.MyLinearLayoutManager
import com.dratanex.nas.utils.makeGone
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import java.io.File

class DlnaSelectPathActivity : MyBaseFileActivity<HybridFileEntity>() {

    private val viewModel by lazy { ViewModelProvider(this).get(DlnaSelectPathViewModel::class.java) }
    private lateinit var fileAdapter: DlnaSelectPathFileAdapter
    private lateinit var firstPath: String
    /**
     * Mirrors the count last reported by the adapter's selection callback.
     */
    private var selectedCount = 0
    /**
     * Set in initIntent when a server entry on this device matches either user path; it must be
     * known before initRv, which hands it to the adapter.
     */
    var isSelectDisk = false
    private lateinit var mLayoutManager: MyLinearLayoutManager
    /**
     * Only assigned when navigating away from the root "/", holding the target path cut at its
     * last slash.
     */
    var lastPath = ""
    private lateinit var mDiskName: String
    /**
     * Directories already configured on the server; they are passed to the adapter and resent with
     * every confirm so they are kept alongside the new picks.
     */
    val serverList = mutableListOf<BaseFileInfoBean>()
    private val horizontalScrollView by lazy { findViewById<HorizontalScrollView>(R.id.horizontalScrollView) }
    private val llAdd by lazy { findViewById<LinearLayout>(R.id.llAdd) }
    private val rvRefresh by lazy { findViewById<RecyclerView>(R.id.rvRefresh) }
    private val srlRefresh by lazy { findViewById<SmartRefreshLayout>(R.id.srlRefresh) }
    private val clTopBase by lazy { findViewById<ConstraintLayout>(R.id.clTopBase) }
    private val tvTopBack by lazy { findViewById<TextView>(R.id.tvTopBack) }
    private val tvTopTitle by lazy { findViewById<TextView>(R.id.tvTopTitle) }
    private val clAllBase by lazy { findViewById<ConstraintLayout>(R.id.clAllBase) }
    private val tvAllBack by lazy { findViewById<TextView>(R.id.tvAllBack) }
    private val tvAllCount by lazy { findViewById<TextView>(R.id.tvAllCount) }
    private val tvAllSelect by lazy { findViewById<TextView>(R.id.tvAllSelect) }
    private val btn_confirm by lazy { findViewById<AppCompatButton>(R.id.btnConfirm) }

    override fun getLayoutId(): Int {
        return R.layout.activity_dlna_select_path
    }

    override fun getTitleId(): Int {
        return R.id.titleBar
    }

    override fun observeData() {
        viewModel.apply {
            // The adapter's path is set before the list is submitted so the new rows are tied to
            // the folder they came from.
            mFileList.observe(this@DlnaSelectPathActivity){
                fileAdapter.path = currentPath
                fileAdapter.submitShowList(it)
                // Scrolling the path bar fully right keeps the deepest folder visible.
                horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
                scrollToPosition(currentPath, (mLayoutManager as LinearLayoutManager),it.size)
            }
            mSetPathResult.observe(this@DlnaSelectPathActivity){
                // A false result is ignored, leaving the screen open.
                if (it){
                    toast("设置成功")
                    finishResult()
                }
            }
            loadingChange.run {
                showDialog.observeInActivity(this@DlnaSelectPathActivity){ showLoading() }
                dismissDialog.observeInActivity(this@DlnaSelectPathActivity){ showComplete() }
            }
        }
    }

    override fun initView() {
        // Order matters: initIntent fills isExternal, isSelectDisk and serverList, which initRv
        // passes to the adapter, and the click handlers use the adapter, so they come after it.
        initIntent()
        initRv()
        super.initView()
        initClick()
    }

    override fun initData() {
        goToPage(firstPath)
    }

    private fun initIntent(){
        // The three string extras are required; a missing one throws NullPointerException here.
        mUUID = intent.getStringExtra("uuid_tag")!!
        currentPath = intent.getStringExtra("path_tag")!!
        mDiskName = intent.getStringExtra("diskname")!!
        isExternal = intent.getBooleanExtra("isExternal",false)
        @Suppress("UNCHECKED_CAST")
        val serverList = intent.getSerializableExtra("serverList") as ArrayList<BaseFileInfoBean>
        this.serverList.addAll(serverList)
        firstPath = currentPath
        // Because && binds tighter than ||, this is true when any entry has the same uuid and a
        // path equal to either user path.
        if (this.serverList.any { (it.path == FileUtils.getUserPath(1) && mUUID == it.uuid)|| it.path == FileUtils.getUserPath(2) && mUUID == it.uuid }){
            isSelectDisk = true
        }
    }

    private fun initClick() {
        tvTopBack.clickThrottle { onBackPressed() }
        tvAllSelect.setOnClickListener { fileAdapter.changeAll() }
        tvAllBack.clickThrottle { onBackPressed() }
        tvAllSelect.makeGone()

        // Each selected entity becomes a uuid/path pair using its f_name, then every server entry
        // is appended unchanged; duplicates are not filtered.
        btn_confirm.clickThrottle{
            val dlnaMediaDirBean = DlnaPathRequest()
            dlnaMediaDirBean.media_dirs = mutableListOf<BaseFileInfoBean>().apply {
                fileAdapter.selectedFileList.forEach {
                    val dirBean = BaseFileInfoBean()
                    dirBean.uuid = it.uuid
                    dirBean.path = it.f_name
                    add(dirBean)
                }
                serverList.forEach {
                    add(it)
                }
            }
            viewModel.setDlnaPath(dlnaMediaDirBean)
        }
    }

    override fun onBackPressed() {
        // While selecting, back only leaves select mode and does not navigate.
        if (fileAdapter.selectMode) {
            fileAdapter.changeIfSelecting()
            return
        }
        currentPath.apply {
            if (this == firstPath) super.onBackPressed()
            else{
                // If the helper yields two or more paths, the second-to-last is the parent;
                // otherwise the text is cut at the last separator, e.g. "/a/b" gives "/a" and "/a"
                // gives "", which falls back to firstPath.
                val pathsInPath = FileUtils.getPathsInPath(currentPath,firstPath)
                val parentPath = when {
                    pathsInPath.size>1 -> pathsInPath[pathsInPath.size-2]
                    else -> this@DlnaSelectPathActivity.currentPath.substring(0, this@DlnaSelectPathActivity.currentPath.lastIndexOf(
                        File.separator))
                }
                if (parentPath.isEmpty()) goToPage(firstPath)
                else goToPage(parentPath)
            }
        }
    }

    private fun initRv() {
        fileAdapter = DlnaSelectPathFileAdapter(this@DlnaSelectPathActivity,isExternal,isSelectDisk,serverList,{
            // Opening a folder switches mUUID to that entry's device before loading, so later
            // loads use the entry's uuid.
            mUUID = it.uuid
            goToPage(it.f_name)
        }, { selected, count,mode -> updateSelectedView(selected, count,mode) }, { _, _ ->
        })
        mLayoutManager = MyLinearLayoutManager(this@DlnaSelectPathActivity)
        rvRefresh.apply {
            layoutManager = mLayoutManager
            adapter = fileAdapter
        }
        tvTopTitle.text = mDiskName
    }

    private fun goToPage(path: String) {
        // A fling in progress is stopped before the list is replaced.
        if (rvRefresh.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            rvRefresh.stopScroll()
        }
        fileAdapter.changeIfSelecting()
        showLoading()
        // The first visible row is stored under the path being left, so this must run before
        // currentPath is reassigned.
        preFirstVisibleItemPositionMap[currentPath] = (mLayoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Only when leaving "/": for a target "/mnt/disk" lastPath becomes "/mnt".
        if (currentPath == "/"){
            lastPath =  path.substring(0,path.lastIndexOf("/"))
            Log.i("YQBFF","temp = $lastPath")
        }
        currentPath = path
        viewModel.loadRemoteFiles(currentPath,mUUID)
        // The path buttons in llAdd are rebuilt for the new path; tapping one logs a statistics
        // event and navigates to that path.
        BaiDuUtil.showDiskButtons(this, llAdd, currentPath, firstPath, mDiskName){ mPath ->
            //统计
            StatisticsUtils.instance.addStatistics("LLY0000019")
            goToPage(mPath)
        }
    }

    private fun updateSelectedView(selected: Boolean, count: Int,mode:Int) {
        selectedCount = count
        // Selecting swaps the title bar for the selection bar showing the count and the select-all
        // toggle.
        clTopBase.visibility = if (selected) View.GONE else View.VISIBLE
        clAllBase.visibility = if (selected) View.VISIBLE else View.GONE
        tvAllCount.text = String.format(getString(R.string.has_chosen_item2), count.toString())
        //更新全选和取消全选的文字
        tvAllSelect.text =
            getString(if (fileAdapter.allBeSelected()) R.string.all_not_choose else R.string.choose_all)
        updateBottomActionStatus(selected,count,mode)
    }

    override fun updateBottomActionStatus(selected: Boolean, count: Int,mode:Int) {
        super.updateBottomActionStatus(selected,count,mode)
        // Confirm is enabled and fully opaque only with at least one selection; with zero it is
        // disabled and dimmed to half opacity.
        if (count>0){
            btn_confirm.isEnabled = true
            btn_confirm.alpha = 1f
        }else {
            btn_confirm.isEnabled = false
            btn_confirm.alpha = 0.5f
        }
    }

    override fun bindRecyclerViewLayout(): RecyclerView {
        return rvRefresh
    }

    override fun bindRefreshLayout(): SmartRefreshLayout {
        return srlRefresh
    }

    override fun getRefreshViewModel(): DlnaSelectPathViewModel {
        return viewModel
    }

    override fun startSmartRefresh() {
        fileAdapter.changeIfSelecting()
        // The scroll position is saved for the current folder before the refresh reloads it.
        preFirstVisibleItemPositionMap[currentPath] = (mLayoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        showLoading()
    }

    override fun overSmartRefresh() {
        showComplete()
    }

    override fun getSelectedList(): MutableList<HybridFileEntity> {
        return fileAdapter.selectedFileList
    }

    override fun changIfSelecting() {
        // Only acts when the adapter is in select mode.
        if (fileAdapter.selectMode){
            fileAdapter.changeIfSelecting()
        }
    }

    override fun startSmartLoad() {
        // Same position capture as a refresh, done before loading more rows.
        preFirstVisibleItemPositionMap[currentPath] = (mLayoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        showLoading()
    }

    companion object {
        /**
         * Activity跳转方法
         *
         * @param context
         * @param uuid       The UUID of the remote device selected 当前所选择的远端设备的uuid
         * @param path       The path of the remote device selected 当前所选择的远端设备的路径
         * @param diskName   Disk name shown as the title
         * @param serverList Media directories already set on the server
         */
        fun launchActivity(
            context: MyKotlinActivity,
            uuid: String,
            path: String,
            diskName: String,
            serverList: ArrayList<BaseFileInfoBean>,
        ) {
            val intent = Intent().apply {
                setClass(context, DlnaSelectPathActivity::class.java)
                putExtra("uuid_tag", uuid)
                putExtra("path_tag", path)
                putExtra("diskname", diskName)
                putExtra("serverList", serverList)
            }
            // Any result from this screen, whatever its code, also finishes the launching
            // activity.
            context.startActivityForResult(intent, object : BaseActivity.ActivityCallback {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    //选择回调
                    context.finish()
                }
            })
        }
    }

}
