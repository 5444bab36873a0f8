/*
 * Base screen for file search results: it wires a subclass-supplied SmartRefreshLayout and
 * RecyclerView to a SearchBaseFileRefreshMoreViewModel and turns the view model's LiveData into
 * layout state, toasts, dialogs and page reloads. Pull-to-refresh and load-more call fetchData,
 * and each RefreshState that comes back decides how the layout finishes and whether more loading
 * stays enabled. Actions from the file action bar run through onActionClickListener, build
 * requests from the current getSelectedList(), and hand them to the view model, whose result
 * LiveData usually ends in refreshPage(). initView must run before anything else, and currentPath
 * and mUUID must be assigned before any path that opens the new-folder dialog.
 */
package com.dratanex.nas.ui.activity.search

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.ToastUtils
import com.lzy.okserver.OnGetObjectListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.dratanex.base.BaseActivity
import com.dratanex.business_app.apprequest.AddTaskDataBean
import com.dratanex.business_app.apprequest.AddTaskRequest
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.business_app.apprequest.RenameFileRequest
import com.dratanex.business_app.apprequest.security.PasswordRequest
import com.dratanex.common.util.MD5Util
import com.dratanex.dialog.InputDialog
import com.dratanex.dialog.MessageDialog
import com.dratanex.nas.R
import com.dratanex.nas.common.MyActivity
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.entity.PathResultEntity
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.task.TransportHelper
import com.dratanex.nas.ui.activity.album.util.AlbumUtil
import com.dratanex.nas.ui.activity.diskselect.DiskSelectActivity
import com.dratanex.nas.ui.activity.network_exception.NetworkExceptionDirectionActivity
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.IntentUtils
import com.dratanex.nas.utils.StringUtils
import com.dratanex.nas.utils.UIUtils
import com.dratanex.nas.utils.thread.DevThreadManager
import com.dratanex.nas.widget.FileActionLayout

/**
 * K is only passed through to the view model type; subclasses provide the two layouts, the view
 * model, the selection list and the start/finish refresh hooks.
 */
abstract class SearchBaseFileActivity<K> : MyKotlinActivity() {

    /**
     * Called last in initView, after the base observers are registered, so subclasses observe
     * their own LiveData here.
     */
    abstract fun observeData()

    /**
     * Nullable and only set in initView; every use goes through ?. so calls made before initView
     * do nothing.
     */
    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null

    /**
     * When true, downloadTo refuses any selection that contains a directory.
     */
    var isExternal = false
    /**
     * Set by onActivityResult and used once in onResume, which reloads the page and clears it.
     */
    var needRefresh = false
    /**
     * When true, the next onResume opens the new-folder dialog; onResume clears it whether or not
     * it was set.
     */
    var needShowFold = false
    /**
     * Maps a directory path to the first visible list position saved for it; scrollToPosition
     * reads it and prunes entries below the path.
     */
    protected var preFirstVisibleItemPositionMap = HashMap<String, Int>()
    /**
     * lateinit: read by addFolder in onResume and in the folder-exists dialog, so reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mUUID: String
    lateinit var currentPath:String
    /**
     * Every action except downloadTo refuses a selection larger than 1000 with a toast, so 1000
     * items go through and 1001 do not; the collect and share actions also call changIfSelecting
     * right after starting the request, without waiting for its result.
     */
    val onActionClickListener: FileActionLayout.OnActionClickListener =
        object : FileActionLayout.OnActionClickListener {
            override fun moveTo(view: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                } else {
                    moveFileTo()
                }
            }

            // Download has no 1000-item limit here; downloadTo applies its own checks.
            override fun downloadTo(view: View) {
                downloadTo()
            }

            override fun copyTo(view: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                } else {
                    copyFileTo()
                }
            }

            override fun sendTo(view: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                } else {
                    sendTo()
                }
            }

            override fun encrptionTo(view: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                } else {
                    encrptionTo()
                }
            }

            override fun renameTo(view: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                } else {
                    renameTo()
                }
            }

            override fun deleteTo(view: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                } else {
                    deleteTo()
                }
            }

            override fun detailTo(view: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                } else {
                    detailTo()
                }
            }

            override fun cannelShareTo(view: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                } else {
                    cancelShareTo()
                    changIfSelecting()
                }
            }

            override fun collectTo(view: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                } else {
                    collectTo()
                    changIfSelecting()
                }
            }

            override fun cannelCollectTo(view: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                } else {
                    cancelCollectTo()
                    changIfSelecting()
                }

            }

            override fun shareTo(view: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                } else {
                    shareTo()
                    changIfSelecting()
                }
            }

        }

    /**
     * 绑定刷新布局
     */
    abstract fun bindRefreshLayout(): SmartRefreshLayout

    /**
     * 绑定列表布局
     */
    abstract fun bindRecyclerViewLayout(): RecyclerView

    /**
     * 是否仅仅加载更多
     */
    open fun onlyLoadMore(): Boolean {
        return false
    }

    /**
     * 是否仅仅刷新
     */
    open fun onlyRefresh(): Boolean {
        return false
    }

    /**
     * 开始刷新
     */
    abstract fun startSmartRefresh()

    /**
     * 开始加载更多
     */
    abstract fun startSmartLoad()

    /**
     * 结束刷新
     */
    abstract fun overSmartRefresh()

    /**
     * 当数据完全加载完成后，是否显示提示文本
     * 仅仅在 NoMoreData 的时候使用
     */
    open fun showNoMoreData(): Boolean {
        return false
    }

    /**
     * Called again on every refresh, load-more and action; the observers are registered on the
     * instance returned during initView, so results sent through any other instance would not
     * reach this screen.
     */
    abstract fun getRefreshViewModel(): SearchBaseFileRefreshMoreViewModel<K>

    /**
     * The views are bound first because initRefreshLayout and the observers use them through the
     * stored fields.
     */
    override fun initView() {
        smartRefreshLayout = bindRefreshLayout()
        recyclerView = bindRecyclerViewLayout()

        initRefreshLayout()
        observeRefreshData()
        observeData()
    }

    /**
     * onlyLoadMore turns pull-to-refresh off and onlyRefresh turns load-more off, and both can
     * hold at once. The footer follows the content after no-more-data, and load-more does not fire
     * while the content is shorter than the screen.
     */
    private fun initRefreshLayout() {
        if (onlyLoadMore()) {
            smartRefreshLayout?.setEnableRefresh(false)
        }
        if (onlyRefresh()) {
            smartRefreshLayout?.setEnableLoadMore(false)
        }
        smartRefreshLayout?.setEnableFooterFollowWhenNoMoreData(true)
        smartRefreshLayout?.setEnableLoadMoreWhenContentNotFull(false)
        smartRefreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                startSmartRefresh()
                // A plain fetchData is a fresh load; load-more passes isLoadMore = true so the
                // view model can append.
                getRefreshViewModel().fetchData()
            }
        })
        smartRefreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                startSmartLoad()
                getRefreshViewModel().fetchData(isLoadMore = true)
            }
        })
    }

    private fun observeRefreshData() {
        getRefreshViewModel().apply {
            // autoRefresh plays the header animation and fires the OnRefreshListener above, so the
            // first load also goes through startSmartRefresh and fetchData.
            firstRefreshState.observe(this@SearchBaseFileActivity, Observer {
                smartRefreshLayout?.autoRefresh()
            })
            // overSmartRefresh runs for every state, and every branch turns pull-to-refresh off,
            // so after the first result the layout cannot be pulled again and refreshPage is the
            // way to reload. When showNoMoreData is true, no-more-data states finish with the
            // footer's no-more-data mode; when it is false, they finish normally and turn
            // load-more off.
            refreshState.observe(this@SearchBaseFileActivity, Observer {
                overSmartRefresh()
                when (it) {
                    SearchBaseFileRefreshMoreViewModel.RefreshState.REFRESH_SUCCESS -> {
                        smartRefreshLayout?.setEnableRefresh(false)
                        smartRefreshLayout?.finishRefresh()
                    }
                    SearchBaseFileRefreshMoreViewModel.RefreshState.REFRESH_HAS_MORE_DATA -> {
                        smartRefreshLayout?.setEnableRefresh(false)
                        smartRefreshLayout?.finishRefresh()
                        // Load-more is turned back on only when the no-more-data footer is not in
                        // use.
                        if (!showNoMoreData()) {
                            smartRefreshLayout?.setEnableLoadMore(true)
                        }
                    }
                    SearchBaseFileRefreshMoreViewModel.RefreshState.REFRESH_NO_MORE_DATA -> {
                        smartRefreshLayout?.setEnableRefresh(false)
                        if (showNoMoreData()) {
                            smartRefreshLayout?.finishRefreshWithNoMoreData()
                        } else {
                            smartRefreshLayout?.finishRefresh()
                            smartRefreshLayout?.setEnableLoadMore(false)
                        }
                    }
                    SearchBaseFileRefreshMoreViewModel.RefreshState.LOAD_MORE_SUCCESS -> {
                        smartRefreshLayout?.setEnableRefresh(false)
                        smartRefreshLayout?.finishLoadMore()
                    }
                    SearchBaseFileRefreshMoreViewModel.RefreshState.LOAD_MORE_NO_MORE_DATA -> {
                        smartRefreshLayout?.setEnableRefresh(false)
                        if (showNoMoreData()) {
                            smartRefreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            smartRefreshLayout?.finishLoadMore()
                            smartRefreshLayout?.setEnableLoadMore(false)
                        }
                    }
                }
            })
            // No network gives a fixed toast, while errorInfo toasts the message exactly as the
            // view model sends it.
            noNetworkState.observe(this@SearchBaseFileActivity, Observer {
                toast(getString(R.string.network_error_tip))
            })
            errorInfo.observe(this@SearchBaseFileActivity, Observer {
                toast(it)
            })
            // Only true shows the network error view; its action opens
            // NetworkExceptionDirectionActivity. A false value changes nothing.
            mShowNetworkException.observe(this@SearchBaseFileActivity, Observer {
                if (it) {
                    showError(
                        ERROR_NETWORK_EXCEPTION
                    ) { startActivity(Intent(getActivity(), NetworkExceptionDirectionActivity::class.java)) }
                }
            })
            mShowNoData.observe(this@SearchBaseFileActivity, Observer {
                if (it) {
                    showError(ERROR_NO_SEARCH, null)
                }
            })
            // A one-button dialog with the left button hidden; confirming reopens the new-folder
            // dialog for currentPath and mUUID so a different name can be entered.
            mFileIsExist.observe(this@SearchBaseFileActivity, Observer {
                if (it) {
                    MessageDialog.Builder(this@SearchBaseFileActivity, MessageDialog.DialogColorEnum.BLACK_GREEN)
                        .setMessage(getString(R.string.app_add_folder_error))
                        .setRight(getString(R.string.confirm))
                        .setLeft(null)
                        .setListener(object : MessageDialog.OnListener {
                            override fun onRight(dialog: Dialog) {
                                addFolder(currentPath,mUUID)
                            }

                            override fun onLeft(dialog: Dialog) {

                            }
                        })
                        .show()
                }
            })
            mAddFileResult.observe(this@SearchBaseFileActivity, Observer {
                if (it) {
                    refreshPage()
                }
            })
            // loadingChange drives the loading indicator: showDialog maps to showLoading and
            // dismissDialog maps to showComplete.
            loadingChange.showDialog.observeInActivity(this@SearchBaseFileActivity, Observer {
                showLoading()
            })
            loadingChange.dismissDialog.observeInActivity(this@SearchBaseFileActivity, Observer {
                showComplete()
            })
            // Move and copy results toast and reload only on true; a false value is ignored here.
            mMoveFileResult.observe(this@SearchBaseFileActivity, Observer {
                if (it) {
                    toast(R.string.app_moving)
                    refreshPage()
                }
            })
            mCopyFileResult.observe(this@SearchBaseFileActivity, Observer {
                if (it) {
                    toast(R.string.app_copying)
                    refreshPage()
                }
            })
            // A failed encryption opens the password prompt. A successful login then calls
            // encrptionTo again, which rebuilds the request from the selection at that moment, so
            // the cycle is encrypt, login, encrypt.
            mEncrptionFileResult.observe(this@SearchBaseFileActivity, Observer {
                if (it) {
                    toast(R.string.app_encrption_start)
                    refreshPage()
                } else {
                    loginSpace()
                }
            })
            mLoginEncrptionResult.observe(this@SearchBaseFileActivity, Observer {
                if (it) {
                    encrptionTo()
                } else {
                    toast(R.string.app_encrption_login_error)
                }
            })
            // Rename, delete and local delete reload the page whatever value arrives.
            mRenameResult.observe(this@SearchBaseFileActivity, Observer {
                refreshPage()
            })
            mDeleteFileResult.observe(this@SearchBaseFileActivity, Observer {
                refreshPage()
            })
            // Collect and cancel-collect results only toast success or failure and do not reload
            // the list.
            mCollectFileResult.observe(this@SearchBaseFileActivity, Observer {
                if (it) {
                    toast(R.string.app_collect_success)
                } else {
                    toast(R.string.app_collect_error)
                }
            })
            mCancelCollectFileResult.observe(this@SearchBaseFileActivity, Observer {
                if (it) {
                    toast(R.string.app_cancel_collect_success)
                } else {
                    toast(R.string.app_cancel_collect_error)
                }
            })
            // Share results toast only on true, through ToastUtils directly.
            mShareFileResult.observe(this@SearchBaseFileActivity, Observer {
                if (it) {
                    ToastUtils.show(R.string.app_share_success)
                }
            })
            mCancelShareFileResult.observe(this@SearchBaseFileActivity, Observer {
                if (it) {
                    ToastUtils.show(R.string.app_share_cancel_success)
                }
            })
            mDeleteLocalFileResult.observe(this@SearchBaseFileActivity, Observer {
                refreshPage()
            })
        }


    }

    /**
     * Runs the subclass start hook and hands fetchData to post instead of calling it directly; the
     * layout's own autoRefresh is not started here.
     */
    open fun refreshPage() {
        startSmartRefresh()
        post {
            getRefreshViewModel().fetchData()
        }
    }

    /**
     * Opens an input dialog pre-filled with the folder title text. The name is checked by
     * StringUtils.isNameValid with an empty suffix, and an invalid name returns without any
     * request. A valid name goes to the view model, whose mFileIsExist and mAddFileResult results
     * are handled above.
     */
    fun addFolder(path:String,uuid:String){
        InputDialog.Builder(this@SearchBaseFileActivity as FragmentActivity)
            .setTitle(getString(R.string.add_new_folder))
            .setContent(getString(R.string.add_new_folder))
            .setConfirm(getString(R.string.confirm))
            .setCancel(getString(R.string.cancel))
            .setListener(object : InputDialog.OnListener {
                override fun onConfirm(
                    dialog: Dialog,
                    content: String
                ) {
                    if(!StringUtils.isNameValid(this@SearchBaseFileActivity,content,"")){
                        return
                    }
                    getRefreshViewModel().addFolder(path, uuid, content)
                }

                override fun onCancel(dialog: Dialog) {

                }
            })
            .show()
    }


    /**
     * The dialog cannot be cancelled by back or outside touch and does not dismiss itself, so it
     * stays open until a branch below dismisses it. Empty input toasts and keeps the dialog open.
     * Cancel dismisses it and finishes the whole activity.
     */
    open fun loginSpace() {
        InputDialog.Builder(this@SearchBaseFileActivity as FragmentActivity)
            .setTitle(getString(R.string.app_encrption_login))
            .setHint(R.string.app_encrption_input_password)
            .setConfirm(getString(R.string.confirm))
            .setCancel(getString(R.string.app_encrption_exit))
            .setCancelable(false)
            .setAutoDismiss(false)
            .setListener(object : InputDialog.OnListener {
                override fun onConfirm(
                    dialog: Dialog,
                    input: String
                ) {
                    if (TextUtils.isEmpty(input)) {
                        toast(R.string.app_encrption_input_password)
                        return
                    }
                    dialog.dismiss()
                    val passwordRequest = PasswordRequest()
                    // The password is passed through MD5Util.GetMD5Code twice before it is put
                    // into the request.
                    passwordRequest.setSecurity_password(MD5Util.GetMD5Code(MD5Util.GetMD5Code(input)))
                    getRefreshViewModel().loginSecuritySpace(passwordRequest)

                }

                override fun onCancel(dialog: Dialog) {
                    dialog.dismiss()
                    finish()

                }
            })
            .show()
    }

    /**
     * Only requestCode 999 combined with resultCode 8410 marks the page for reload; the reload
     * itself waits for onResume.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999) {
            if (resultCode == 8410) {
                needRefresh=true
            }
        }
    }

    /**
     * The pending new-folder dialog is handled before the pending reload, and each flag acts only
     * once.
     */
    override fun onResume() {
        super.onResume()
        if (needShowFold){
            addFolder(currentPath, mUUID)
        }
        needShowFold=false
        if (needRefresh){
            refreshPage()
            needRefresh=false
        }
    }

    /**
     * Called after the collect and share actions start and after a download is queued.
     */
    abstract fun changIfSelecting()

    /**
     * Empty by default; subclasses override it to update their bottom action bar.
     */
    open fun updateBottomActionStatus(selected: Boolean, changCount: Int, mode: Int){

    }

    /**
     * Read again at each use, so a request reflects the selection when a dialog is confirmed or a
     * callback fires, not when the button was pressed.
     */
    abstract fun getSelectedList(): List<HybridFileEntity>

    /**
     * Opens DiskSelectActivity; LOAD_ALBUM is true when AlbumUtil reports that only images and
     * videos are selected. The callback stops on null data, on any resultCode other than 136, or
     * when there is no "path" extra.
     */
    open fun moveFileTo(){
        val intent = Intent(this, DiskSelectActivity::class.java)
       intent.putExtra(DiskSelectActivity.LOAD_ALBUM,AlbumUtil.isJustSelectedImageAndVideo(getSelectedList()))
        intent.putExtra(DiskSelectActivity.IS_MOVE_OR_COPY,true)
        startActivityForResult(
            intent,
            object : BaseActivity.ActivityCallback {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    data?:return
                    if (resultCode==136){
                       val result = data.getParcelableExtra<PathResultEntity>("path") ?: return
                        Log.i("YQBFF","从result获取到的路径是 ："+result.path)

                        // The destination takes the picked uuid and path, each source takes a
                        // selected item's f_name and uuid, and mode comes from the picker; the
                        // request is sent with type 2.
                        val baseFileInfoBean = BaseFileInfoBean().apply {
                            uuid=result.uuid
                            path=result.path
                        }

                        val srcList= arrayListOf<BaseFileInfoBean>()
                        getSelectedList().forEach {
                            val src = BaseFileInfoBean().apply {
                                path=it.f_name
                                uuid=it.uuid
                            }
                            srcList.add(src)
                        }
                        val data = AddTaskDataBean().apply {
                            mode=result.mode
                            src=srcList
                            dst=baseFileInfoBean
                        }
                        val moveRequest = AddTaskRequest().apply {
                            this.data=data
                            type=2
                        }
                        getRefreshViewModel().moveFile(moveRequest)


                    }
                }
            })
    }
    /**
     * Same picker as moveFileTo, but it goes ahead whenever the returned intent has a "path"
     * extra, whatever the result code; the request uses type 1.
     */
    open fun copyFileTo(){
        val intent = Intent(this, DiskSelectActivity::class.java)
        intent.putExtra(DiskSelectActivity.LOAD_ALBUM,AlbumUtil.isJustSelectedImageAndVideo(getSelectedList()))
        intent.putExtra(DiskSelectActivity.IS_MOVE_OR_COPY,true)
        startActivityForResult(intent, object : BaseActivity.ActivityCallback {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                data?:return
                val result = data.getParcelableExtra<PathResultEntity>("path")
                if (result!=null){
                    Log.i("YQBFF","copy功能，从result获取到的路径是 ："+result.path)

                    val baseFileInfoBean = BaseFileInfoBean().apply {
                        uuid=result.uuid
                        path=result.path
                    }
                    val srcList= arrayListOf<BaseFileInfoBean>()
                    getSelectedList().forEach {
                        val src = BaseFileInfoBean().apply {
                            path=it.f_name
                            uuid=it.uuid
                        }
                        srcList.add(src)
                    }
                    val data = AddTaskDataBean().apply {
                        mode=result.mode
                        dst=baseFileInfoBean
                        src=srcList
                    }
                    val request = AddTaskRequest().apply {
                        type=1
                        this.data=data
                    }
                    getRefreshViewModel().copyFile(request)
                }
            }
        })
    }
    /**
     * Acts only when exactly one item is selected; other counts do nothing.
     */
    open fun sendTo(){

       if (getSelectedList().size==1){
           val hybridFileEntity = getSelectedList()[0]
           IntentUtils.shareFileFinal(this@SearchBaseFileActivity as MyActivity?,hybridFileEntity)
        }
    }
    /**
     * The destination has only the path from FileUtils.getSafePath and no uuid; mode is fixed at 2
     * and type at 6. A false result leads to loginSpace, and a successful login calls this method
     * again.
     */
    open fun encrptionTo(){

        val dstInfo = BaseFileInfoBean().apply {
            path= FileUtils.getSafePath()
        }
        val srcList= arrayListOf<BaseFileInfoBean>()
        getSelectedList().forEach {
            val src = BaseFileInfoBean().apply {
                path=it.f_name
                uuid=it.uuid
            }
            srcList.add(src)
        }
        val data = AddTaskDataBean().apply {
            mode=2
            src=srcList
            dst=dstInfo
        }
        val addTaskRequest = AddTaskRequest().apply {
            this.data=data
            type=6
        }
        getRefreshViewModel().encrptionFile(addTaskRequest)

    }
    /**
     * Acts only on a single selection. The dialog is pre-filled with fileName for directories and
     * cName otherwise.
     */
    open fun renameTo(){
        if (getSelectedList().size==1){
            val file = getSelectedList()[0]
            InputDialog.Builder(this@SearchBaseFileActivity as FragmentActivity)
                .setTitle(getString(R.string.app_rename))
                .setContent(if (file.isDirectory) file.fileName else file.cName)
                .setConfirm(getString(R.string.confirm))
                .setCancel(getString(R.string.cancel))
                .setListener(object : InputDialog.OnListener {
                    override fun onConfirm(dialog: Dialog, content: String) {
                        if (!StringUtils.isNameValid(this@SearchBaseFileActivity,content,file.suffix)){
                            return
                        }
                        // The new path keeps everything up to and including the last '/' of f_name
                        // and then adds the input and the suffix. For example, /a/b/old.txt with
                        // suffix .txt and input new gives /a/b/new.txt. A path with no '/' gives
                        // lastIndex -1, an empty prefix and new.txt.
                        val oldPath = file.f_name
                        val lastIndex = oldPath.lastIndexOf("/")
                        val substring = oldPath.substring(0, lastIndex + 1)
                        val newPath=substring+content+file.suffix
                        Log.i("YQBFF","oldPath = $oldPath  newPath = $newPath")
                        val renameFileRequest = RenameFileRequest()
                        renameFileRequest.old_path=oldPath
                        renameFileRequest.new_path=newPath
                        renameFileRequest.uuid=file.uuid
                        getRefreshViewModel().renameFile(renameFileRequest)

                    }

                    override fun onCancel(dialog: Dialog) {}
                })
                .show()

        }
    }
    /**
     * The red left button deletes and the right one cancels; the sources are read from the
     * selection when delete is pressed, and mDeleteFileResult then reloads the page.
     */
    open fun deleteTo(){
        MessageDialog.Builder(this@SearchBaseFileActivity as FragmentActivity,MessageDialog.DialogColorEnum.RED_BLACK)
            .setTitle(getString(R.string.customize_delete_comfirm))
            .setMessage(R.string.customize_delete_to)
            .setLeft(R.string.app_delete)
            .setRight(R.string.cancel)
            .setListener(object : MessageDialog.OnListener{
                override fun onLeft(dialog: Dialog) {
                    val srcList= arrayListOf<BaseFileInfoBean>()
                    getSelectedList().forEach {
                        val src = BaseFileInfoBean().apply {
                            path=it.f_name
                            uuid=it.uuid
                        }
                        srcList.add(src)
                    }
                    getRefreshViewModel().deleteFile(srcList)
                }

                override fun onRight(dialog: Dialog) {

                }

            })
            .show()
    }
    /**
     * Empty by default; subclasses provide the detail view.
     */
    open fun detailTo(){

    }
    /**
     * Collect, cancel-collect, cancel-share and share pass the whole selection to the view model;
     * their results only produce toasts.
     */
    open fun collectTo(){

        getRefreshViewModel().collectFile(getSelectedList())
    }
    open fun cancelCollectTo(){
        getRefreshViewModel().cancelCollection(getSelectedList())
    }
    open fun cancelShareTo(){
        getRefreshViewModel().cancelShare(getSelectedList())
    }
    open fun shareTo(){
        getRefreshViewModel().shareFile(getSelectedList())
    }
    /**
     * For external storage, one directory in the selection aborts the whole download with a toast.
     */
    open fun downloadTo() {
        if (isExternal) {
            val unSupportedList = getSelectedList().filter {
                it.isDirectory
            }
            if (unSupportedList.isNotEmpty()) {
                toast(R.string.app_external_folder_cannot_download)
                return
            }
        }
        // The work runs on the "task_3" thread from DevThreadManager, so the selection is read off
        // the main thread. With 5 or more items a dialog is posted to the UI thread and hidden
        // again in the callback; for example, 4 items show none and 5 show one.
        DevThreadManager.getInstance("task_3").execute {
            val isMulti = getSelectedList().size>=5
            if (isMulti) {
                UIUtils.post{
                    showDialog()
                }
            }
            TransportHelper.addMultiDownloadTask(getSelectedList(),false,null,object : OnGetObjectListener<Boolean?> {
                override fun onGet(data: Boolean?) {
                    // The callback posts back to the UI thread for the dialog, the fixed toast and
                    // changIfSelecting, whatever Boolean it receives.
                    UIUtils.post {
                        if (isMulti) {
                            hideDialog()
                        }
                        ToastUtils.show("已加入下载队列")
                        changIfSelecting()
                    }
                }
            })
        }

    }

    /**
     * 删除已下载
     */
    open fun deleteLocalFileTo() {
        // Confirming the red left button removes the downloaded local copies of the selection;
        // mDeleteLocalFileResult then reloads the page.
        MessageDialog.Builder(
            this@SearchBaseFileActivity as FragmentActivity,
            MessageDialog.DialogColorEnum.RED_BLACK
        )
            .setTitle(getString(R.string.app_delete_forever))
            .setMessage(R.string.app_delete_has_download)
            .setLeft(R.string.app_delete)
            .setRight(R.string.cancel)
            .setListener(object : MessageDialog.OnListener {
                override fun onLeft(dialog: Dialog) {
                    getRefreshViewModel().deleteLocalFiles(getSelectedList())
                }

                override fun onRight(dialog: Dialog) {

                }

            })
            .show()
    }
    /**
     * The currentPath parameter hides the property of the same name. The saved position is read
     * before the map is pruned, so it is still used after the entries below the path are removed.
     */
    fun scrollToPosition(
        currentPath: String,
        mLayoutManager: LinearLayoutManager,
        mSize: Int,
    ) { //滚动到当前要点击进去的位置
        val firstVisiblePosition = preFirstVisibleItemPositionMap[currentPath]
        // trimEnd plus "/" gives /a and /a/ the same /a/ prefix and keeps /ab from matching. With
        // currentPath /a, keys /a/b and /a/b/c are dropped while /a and /b are kept.
        val newData = preFirstVisibleItemPositionMap.filter {
            !it.key.startsWith(currentPath.trimEnd('/') + "/") ||//过滤掉map里的子路径
                    it.key == currentPath
        }
        preFirstVisibleItemPositionMap.clear()
        preFirstVisibleItemPositionMap.putAll(newData)
        // A saved position in [0, mSize) is restored at offset 0. Otherwise a non-empty list
        // scrolls to the top, and an empty list is left alone.
        if (firstVisiblePosition != null && firstVisiblePosition >= 0 && firstVisiblePosition < mSize) {
            mLayoutManager.scrollToPositionWithOffset(firstVisiblePosition,0)
        } else {
            if (mSize > 0){
                mLayoutManager.scrollToPositionWithOffset(0, 0)
            }
        }
    }
}
