/*
 * Base activity for an encrypted-space file list. It connects a SmartRefreshLayout's
 * pull-to-refresh and load-more gestures to a view model's fetchData, and turns that view model's
 * LiveData results into toasts, error views, dialogs and page reloads. Subclasses supply the
 * refresh layout, the recycler view, the view model, the current selection and the
 * refresh-indicator hooks. initView must run first so the listeners and observers exist. File
 * actions from FileActionLayout build request objects from each selected entry's f_name and uuid
 * and pass them to the view model. crpToken, mUUID and currentPath are lateinit and must be set
 * before any action that reads them; needRefresh and needShowFold are flags that onResume consumes
 * and clears.
 */
package com.dratanex.nas.ui.activity.encryption_space.ui3

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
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
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.entity.PathResultEntity
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.task.TransportHelper
import com.dratanex.nas.ui.activity.album.util.AlbumUtil
import com.dratanex.nas.ui.activity.diskselect.DiskSelectActivity
import com.dratanex.nas.ui.activity.network_exception.NetworkExceptionDirectionActivity
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.IntentUtils
import com.dratanex.nas.utils.PlayerUtils
import com.dratanex.nas.utils.StringUtils
import com.dratanex.nas.utils.UIUtils
import com.dratanex.nas.utils.thread.DevThreadManager
import com.dratanex.nas.widget.FileActionLayout

/**
 * K is only passed through to MyBaseEncrptionViewModel, so a subclass's view model and activity
 * must agree on it.
 */
abstract class MyBaseEncrptionFileActivity<K> : MyKotlinActivity() {

    /**
     * Read once in initRefreshLayout. True there disables load-more, but the REFRESH_HAS_MORE_DATA
     * branch of the refreshState observer can turn load-more back on unless showNoMoreData returns
     * true.
     */
    open fun onlyRefresh() = false
    /**
     * Read once in initRefreshLayout to disable pull-to-refresh. Every refreshState branch except
     * the empty else calls setEnableRefresh(true), so the first result re-enables it.
     */
    open fun onlyLoadMore() = false

    var isExternal = false

    /**
     * Set from bindRefreshLayout in initView. Every use goes through ?., so a subclass that
     * returns null gets no refresh behaviour and no crash.
     */
    private var smartRefreshLayout: SmartRefreshLayout? = null

    private var recyclerView: RecyclerView? = null

    //是否需要重新从网络获取数据
    var needRefresh = false

    //是否需要重新弹窗
    var needShowFold = false
    /**
     * Passed with move, rename, delete, send and download requests. Reading it before a subclass
     * assigns it throws UninitializedPropertyAccessException.
     */
    lateinit  var crpToken: String
    /**
     * Read when the folder dialog is reopened, either from the "folder exists" dialog or from
     * onResume when needShowFold is set.
     */
    lateinit var  mUUID :String
    /**
     * Also the key that scrollToPosition looks up, and the parent path for new folders; "/" there
     * is swapped for FileUtils.getSafePath().
     */
    lateinit var currentPath:String

    //记录进入各子目录前recyclerview的位置
    protected var preFirstVisibleItemPositionMap = hashMapOf<String, Int>()

    /**
     * Restores the scroll position saved for currentPath and forgets positions saved for its
     * subdirectories. For example, with saved keys "/a"=3, "/a/b"=5, "/a/b/c"=2 and "/ab"=1, and
     * currentPath "/a": the prefix is "/a/", so "/a/b" and "/a/b/c" are removed while "/a" and
     * "/ab" stay. The list then scrolls to 3 if mSize is 10, or to 0 if mSize is 2.
     */
    fun scrollToPosition(
        currentPath: String,
        mLayoutManager: LinearLayoutManager,
        mSize: Int
    ) {
        //当前路径记录的第一个可见item的位置
        val integer: Int? = preFirstVisibleItemPositionMap[currentPath]
        //记录本次列表第一个可见item之前，先将前level子集的记录清除
        preFirstVisibleItemPositionMap.filterNot {
            // trimEnd makes "/a" and "/a/" produce the same "/a/" prefix. For currentPath "/" the
            // prefix is "/" alone, so every other saved key is dropped.
            it.key.startsWith(currentPath.trimEnd('/') + "/") && it.key != currentPath
        }
            .also { preFirstVisibleItemPositionMap.clear() }
            .forEach {
                preFirstVisibleItemPositionMap[it.key] = it.value
            }

        // A saved index outside 0 until mSize falls back to the top. With mSize 0 no scroll call
        // is made.
        if (integer != null && integer >= 0 && integer < mSize) {
            mLayoutManager.scrollToPositionWithOffset(integer, 0)
        } else if (mSize > 0) {
            mLayoutManager.scrollToPositionWithOffset(0, 0)
        }
    }

    /**
     * Order matters: the layouts must be bound before initRefreshLayout reads smartRefreshLayout,
     * and observers are attached only after the gestures are configured.
     */
    override fun initView() {
        smartRefreshLayout = bindRefreshLayout()
        recyclerView = bindRecyclerViewLayout()
        initRefreshLayout()
        observeRefreshData()
        observeData()
    }


    /**
     * Gesture switches are applied before the listeners are attached. Each listener shows the
     * subclass's indicator through startSmart* before asking the view model for data.
     */
    private fun initRefreshLayout() {
        if (onlyLoadMore()) {
            smartRefreshLayout?.setEnableRefresh(false)
        }
        if (onlyRefresh()) {
            smartRefreshLayout?.setEnableLoadMore(false)
        }
        // The footer stays right after the last item when no more data remains, and load-more does
        // not fire while the list is shorter than the screen.
        smartRefreshLayout?.setEnableFooterFollowWhenNoMoreData(true)
        smartRefreshLayout?.setEnableLoadMoreWhenContentNotFull(false)
        smartRefreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                startSmartRefresh()
                refreshViewModel.fetchData()
            }
        })
        smartRefreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                startSmartLoad()
                // Load-more calls fetchData with (false, true), whereas refresh uses the default
                // arguments; the view model decides what those flags mean.
                refreshViewModel.fetchData(false, true)
            }
        })
    }

    /**
     * Either binder may return null; all later uses are null-safe.
     */
    abstract fun bindRefreshLayout(): SmartRefreshLayout?
    abstract fun bindRecyclerViewLayout(): RecyclerView?

    abstract val refreshViewModel: MyBaseEncrptionViewModel<K>

    /**
     * Called last in initView, after the base observers, for subclass-specific LiveData.
     */
    abstract fun observeData()

    /**
     * Subscribes to every view-model LiveData with this activity as lifecycle owner, so delivery
     * stops when the activity is destroyed. Most result observers end in refreshPage, which
     * reloads the list after a change on the server side.
     */
    private fun observeRefreshData() {
        refreshViewModel.apply {
            firstRefreshState.observe(this@MyBaseEncrptionFileActivity, Observer {
                // autoRefresh plays the header animation and enters the refreshing state, which
                // calls the OnRefreshListener from initRefreshLayout, and that in turn calls
                // fetchData.
                smartRefreshLayout?.autoRefresh()
            })
            refreshState.observe(this@MyBaseEncrptionFileActivity, Observer {
                // Runs for every state, including null, before the switch below. This way the
                // subclass's own indicator always stops, even when the layout is null.
                overSmartRefresh()
                it?.apply {
                    when (this) {
                        MyBaseEncrptionViewModel.RefreshState.REFRESH_SUCCESS -> {
                            smartRefreshLayout?.setEnableRefresh(true)
                            smartRefreshLayout?.finishRefresh()
                        }
                        MyBaseEncrptionViewModel.RefreshState.REFRESH_HAS_MORE_DATA -> {
                            smartRefreshLayout?.setEnableRefresh(true)
                            smartRefreshLayout?.finishRefresh()
                            // With showNoMoreData false, a page that reports more data re-enables
                            // load-more. With it true, load-more is left as it was.
                            if (!showNoMoreData()) {
                                smartRefreshLayout?.setEnableLoadMore(true)
                            }

                        }
                        MyBaseEncrptionViewModel.RefreshState.REFRESH_NO_MORE_DATA -> {
                            smartRefreshLayout?.setEnableRefresh(true)
                            // showNoMoreData picks between two endings. True shows the library's
                            // "no more data" footer; false finishes normally and disables
                            // load-more instead.
                            if (showNoMoreData()) {
                                smartRefreshLayout?.finishRefreshWithNoMoreData()
                            } else {
                                smartRefreshLayout?.finishRefresh()
                                smartRefreshLayout?.setEnableLoadMore(false)
                            }
                        }
                        MyBaseEncrptionViewModel.RefreshState.LOAD_MORE_SUCCESS -> {
                            smartRefreshLayout?.setEnableRefresh(true)
                            smartRefreshLayout?.finishLoadMore()
                        }
                        MyBaseEncrptionViewModel.RefreshState.LOAD_MORE_NO_MORE_DATA -> {
                            smartRefreshLayout?.setEnableRefresh(true)
                            // Same choice as REFRESH_NO_MORE_DATA, applied to a finished
                            // load-more.
                            if (showNoMoreData()) {
                                smartRefreshLayout?.finishLoadMoreWithNoMoreData()
                            } else {
                                smartRefreshLayout?.finishLoadMore()
                                smartRefreshLayout?.setEnableLoadMore(false)
                            }
                        }
                        else -> {

                        }
                    }
                }
            })
            noNetworkState.observe(this@MyBaseEncrptionFileActivity, Observer {
                toast(getString(R.string.network_error_tip))
            })
            errorInfo.observe(this@MyBaseEncrptionFileActivity, Observer {
                toast(it)
            })
            mShowNetworkException.observe(this@MyBaseEncrptionFileActivity, Observer {
                if (it) {
                    // The error view's click listener opens NetworkExceptionDirectionActivity. A
                    // false value leaves the current view as it is.
                    showError(ERROR_NETWORK_EXCEPTION, View.OnClickListener {
                        startActivity(Intent(activity, NetworkExceptionDirectionActivity::class.java))
                    })
                }
            })
            mShowNoData.observe(this@MyBaseEncrptionFileActivity, Observer {
                if (it) {
                    showError(ERROR_NO_ENCRPTION, null)
                }
            })

            mFileIsExist.observe(this@MyBaseEncrptionFileActivity, Observer {
                if (it) {
                    // Has only a confirm button (setLeft(null)). Confirming reopens the new-folder
                    // dialog with currentPath and mUUID, so the user can enter another name.
                    MessageDialog.Builder(this@MyBaseEncrptionFileActivity, MessageDialog.DialogColorEnum.BLACK_GREEN)
                        .setMessage(getString(R.string.app_add_folder_error))
                        .setRight(getString(R.string.confirm))
                        .setLeft(null)
                        .setListener(object : MessageDialog.OnListener {

                            //选择了"确定"的操作
                            override fun onRight(dialog: Dialog) {
                                addFolder(currentPath,mUUID)
                            }

                            override fun onLeft(dialog: Dialog) {

                            }
                        }).show()
                }
            })

            mAddFileResult.observe(this@MyBaseEncrptionFileActivity, Observer {
                if (it) {
                    refreshPage()
                }
            })

            //添加，复制，重命名，删除是否成功
            loadingChange.showDialog.observeInActivity(this@MyBaseEncrptionFileActivity, Observer {
                // Loading show and dismiss events map onto showLoading and showComplete for the
                // add, copy, rename and delete calls.
                showLoading()
            })
            loadingChange.dismissDialog.observeInActivity(this@MyBaseEncrptionFileActivity, Observer {
                showComplete()
            })
            mMoveFileResult.observe(this@MyBaseEncrptionFileActivity, Observer {
                if (it) {
                    toast(R.string.app_moving)
                    refreshPage()
                }
            })
            mCopyFileResult.observe(this@MyBaseEncrptionFileActivity, Observer {
                if (it) {
                    toast(R.string.app_copying)
                    refreshPage()
                }
            })
            // A false result does not show an error toast. It opens the password dialog, and a
            // successful login in the next observer calls encrptionTo again with the same
            // selection.
            mEncrptionFileResult.observe(this@MyBaseEncrptionFileActivity, Observer {
                if (it) {
                    toast(R.string.app_encrption_start)
                    refreshPage()
                } else {
                    loginSpace()
                }
            })
            mLoginEncrptionResult.observe(this@MyBaseEncrptionFileActivity, Observer {
                if (it) {
                    // Retries encryption right after login. This depends on getSelectedList still
                    // holding the selection from the first attempt.
                    encrptionTo()
                } else {
                    toast(R.string.app_encrption_login_error)
                }
            })
            // Rename and delete reload the page whatever the delivered value is; delete also shows
            // its toast either way.
            mRenameResult.observe(this@MyBaseEncrptionFileActivity, Observer {
                refreshPage()
            })
            mDeleteFileResult.observe(this@MyBaseEncrptionFileActivity, Observer {
                toast(R.string.app_delete_add_task)
                refreshPage()
            })
            mCollectFileResult.observe(this@MyBaseEncrptionFileActivity, Observer {
                if (it) {
                    toast(R.string.app_collect_success)
                } else {
                    toast(R.string.app_collect_error)
                }
            })
            mCancelCollectFileResult.observe(this@MyBaseEncrptionFileActivity, Observer {
                if (it) {
                    toast(R.string.app_cancel_collect_success)
                } else {
                    toast(R.string.app_cancel_collect_error)
                }
            })
            mShareFileResult.observe(this@MyBaseEncrptionFileActivity, Observer {
                if (it) {
                    ToastUtils.show(R.string.app_share_success)
                }
            })
            mCancelShareFileResult.observe(this@MyBaseEncrptionFileActivity, Observer {
                if (it) {
                    ToastUtils.show(R.string.app_share_cancel_success)
                }
            })
            mDeleteLocalFileResult.observe(this@MyBaseEncrptionFileActivity, Observer {
                refreshPage()
            })
        }
    }

    /**
     * The indicator starts at once, while fetchData is deferred through post so that the call
     * comes after the current message.
     */
    open fun refreshPage() {
        startSmartRefresh()
        post {
            refreshViewModel.fetchData()
        }
    }

    /**
     * Subclass hooks for its own loading indicator. startSmartRefresh and startSmartLoad run
     * before each fetch, and overSmartRefresh runs on every refreshState value.
     */
    abstract fun startSmartRefresh()
    abstract fun startSmartLoad()
    abstract fun overSmartRefresh()
    /**
     * Decides whether no-more-data results show the library footer (true) or just disable
     * load-more (false).
     */
    open fun showNoMoreData() = false
    /**
     * Read each time an action runs, and again inside result callbacks and background work, so the
     * selection must still be valid then.
     */
    abstract fun getSelectedList(): MutableList<HybridFileEntity>

    /**
     * Asks for a folder name and creates the folder under path, which is normally currentPath. The
     * name is validated with an empty suffix; an invalid name returns before any request is made.
     */
    fun addFolder(path: String,uuid :String) {
        InputDialog.Builder(this)
            .setTitle(getString(R.string.add_new_folder))
            .setContent(getString(R.string.add_new_folder))
            // 确定 取消
            .setConfirm(getString(R.string.confirm))
            .setCancel(getString(R.string.cancel))
            .setListener(object : InputDialog.OnListener {
                override fun onConfirm(
                    dialog: Dialog,
                    content: String
                ) {
                    if (!StringUtils.isNameValid(this@MyBaseEncrptionFileActivity, content, "")) {
                        return
                    }
                    var currentPath = path
                    // The root path "/" is replaced by the safe-space root, so new folders are
                    // never requested at "/" itself.
                    if (currentPath == "/") {
                        currentPath = FileUtils.getSafePath()
                    }
                    refreshViewModel.addFolder(currentPath,uuid,content)
                }

                override fun onCancel(dialog: Dialog) {
                }
            })
            .show()
    }

    /**
     * Password prompt that cannot be cancelled by touching outside and does not dismiss itself, so
     * each button closes it explicitly. The result comes back through mLoginEncrptionResult.
     */
    open fun loginSpace(){
        InputDialog.Builder(this)
            .setTitle(getString(R.string.app_encrption_login))
            .setHint(R.string.app_encrption_input_password)
            .setConfirm( getString(R.string.confirm))
            .setCancel(getString(R.string.app_encrption_exit))
            .setCancelable(false)
            .setAutoDismiss(false)
            .setListener(object : InputDialog.OnListener {
                override fun onConfirm(
                    dialog: Dialog,
                    input: String
                ) {
                    // Empty input keeps the dialog open and shows a toast, because auto-dismiss is
                    // off.
                    if (TextUtils.isEmpty(input)) {
                        toast(R.string.app_encrption_input_password)
                        return
                    }
                    dialog.dismiss()
                    var request= PasswordRequest()
                    // The password is hashed twice: GetMD5Code is applied to the output of
                    // GetMD5Code. Only that value is sent.
                    request.security_password= MD5Util.GetMD5Code(MD5Util.GetMD5Code(input))
                    refreshViewModel.loginSecuritySpace(request)
                }

                override fun onCancel(dialog: Dialog) {
                    dialog.dismiss()
                    // Choosing exit closes the whole activity, so the user cannot stay on the page
                    // without logging in.
                    finish()
                }
            })
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 999 returning 8410 marks the list as stale. The reload itself happens
        // in onResume, which runs after this callback.
        if(requestCode == 999 && resultCode == 8410){
            needRefresh = true
        }
    }

    /**
     * needShowFold is cleared even when it was false, so the folder dialog opens at most once per
     * request. needRefresh is cleared only after refreshPage has been started.
     */
    override fun onResume() {
        super.onResume()
        if(needShowFold){
            addFolder(currentPath,mUUID)
        }
        needShowFold = false
        if(needRefresh){
            refreshPage()
            needRefresh = false
        }
    }


    /**
     * 更新分享图标等的显示
     */
    abstract fun changIfSelecting()

    /**
     * Every action except downloadTo is refused with a toast when more than 1000 items are
     * selected. The collect and share actions call changIfSelecting right after dispatch, without
     * waiting for the server result.
     */
    val onActionClickListener: FileActionLayout.OnActionClickListener = object : FileActionLayout.OnActionClickListener {
        override fun encrptionTo(it: View) {
            if (getSelectedList().size > 1000){
                toast(R.string.app_bottom_action_file)
                return
            }
            encrptionTo()
        }

        override fun downloadTo(it: View) {
            downloadTo()
        }

        override fun cannelCollectTo(it: View) {
            if (getSelectedList().size > 1000){
                toast(R.string.app_bottom_action_file)
                return
            }
            cancelCollectTo()
            changIfSelecting()
        }

        override fun collectTo(it: View) {
            if (getSelectedList().size > 1000){
                toast(R.string.app_bottom_action_file)
                return
            }
            collectTo()
            changIfSelecting()
        }

        override fun cannelShareTo(it: View) {
            if (getSelectedList().size > 1000){
                toast(R.string.app_bottom_action_file)
                return
            }
            cancelShareTo()
            changIfSelecting()
        }

        override fun shareTo(it: View) {
            if (getSelectedList().size > 1000){
                toast(R.string.app_bottom_action_file)
                return
            }
            shareTo()
            changIfSelecting()
        }

        override fun moveTo(it: View) {
            if (getSelectedList().size > 1000){
                toast(R.string.app_bottom_action_file)
                return
            }
            moveFileTo()
        }

        override fun copyTo(it: View) {
            if (getSelectedList().size > 1000){
                toast(R.string.app_bottom_action_file)
                return
            }
            copyFileTo()
        }

        override fun sendTo(it: View) {
            if (getSelectedList().size > 1000){
                toast(R.string.app_bottom_action_file)
                return
            }
            sendTo()
        }

        override fun renameTo(it: View) {
            if (getSelectedList().size > 1000){
                toast(R.string.app_bottom_action_file)
                return
            }
            renameTo()
        }


        override fun deleteTo(it: View) {
            if (getSelectedList().size > 1000){
                toast(R.string.app_bottom_action_file)
                return
            }
            deleteTo()
        }

        override fun detailTo(it: View) {
            if (getSelectedList().size > 1000){
                toast(R.string.app_bottom_action_file)
                return
            }
            detailTo()
        }
    }

    /**
     * 更新底部操作部分，按钮点亮等
     */
    open fun updateBottomActionStatus(selected: Boolean, count: Int, mode: Int) {

    }

    /**
     * 文件移动
     */
    open fun moveFileTo() {
        // Opens DiskSelectActivity to pick a destination. It passes whether the selection is only
        // images and videos, and the crpToken for the encrypted space.
        val intent = Intent()
        intent.setClass(this, DiskSelectActivity::class.java)
        intent.putExtra(DiskSelectActivity.LOAD_ALBUM, AlbumUtil.isJustSelectedImageAndVideo(getSelectedList()))
        intent.putExtra(DiskSelectActivity.IS_MOVE_OR_COPY, true)
        intent.putExtra("encrption", true)
        intent.putExtra("encrptionToken", crpToken)
        startActivityForResult(intent, object : BaseActivity.ActivityCallback {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                // Nothing happens unless data is present and the result code is exactly 136.
                if (data == null) return
                if (resultCode != 136) {
                    return
                }
                val list = data.getParcelableExtra<PathResultEntity>("path")
                list?.let {
                    Log.i("YQBFF", "从result获取到的路径是 ：${list.path}")
                    val dst = BaseFileInfoBean()
                    dst.uuid = list!!.uuid
                    dst.path = list!!.path

                    // Each source entry is built from the selected item's f_name and uuid. The
                    // selection is read when the result arrives, not when the picker opened.
                    val files = getSelectedList().map { item ->
                        val bean = BaseFileInfoBean()
                        bean.path = item.f_name
                        bean.uuid = item.uuid
                        bean
                    }

                    val userListEntity = AddTaskDataBean()
                    userListEntity.mode = list!!.mode
                    userListEntity.src = ArrayList(files)
                    userListEntity.dst = dst

                    val request = AddTaskRequest()
                    request.data = userListEntity
                    // The request type depends on the destination. A path that starts with
                    // FileUtils.getSafePath() gets 9, and any other path, or an empty one, gets 7.
                    // For example, if getSafePath() returns S, a destination of S + "/x" yields 9.
                    if (!TextUtils.isEmpty(list.path) && list.path.startsWith(FileUtils.getSafePath())) {
                        request.type = 9
                    } else {
                        request.type = 7
                    }
                    refreshViewModel.moveFile(crpToken, request)
                }

            }
        })
    }

    /**
     * 文件复制
     */
    open fun copyFileTo() {
        // Uses the same picker as moveFileTo but passes no encryption extras. Any result code is
        // accepted as long as data holds a "path" extra.
        val intent = Intent(this, DiskSelectActivity::class.java)
        intent.putExtra(DiskSelectActivity.LOAD_ALBUM, AlbumUtil.isJustSelectedImageAndVideo(getSelectedList()))
        intent.putExtra(DiskSelectActivity.IS_MOVE_OR_COPY, true)
        startActivityForResult(intent, object : BaseActivity.ActivityCallback {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                if (data == null) return
                val list = data.getParcelableExtra<PathResultEntity?>("path")
                list?.let {
                    Log.i("YQBFF", "copy功能，从result获取到的路径是 ：${list.path}")
                    val dst = BaseFileInfoBean()
                    dst.uuid = list!!.uuid
                    dst.path = list.path

                    val files = getSelectedList().map { item ->
                        val bean = BaseFileInfoBean()
                        bean.path = item.f_name
                        bean.uuid = item.uuid
                        bean
                    }

                    val userListEntity = AddTaskDataBean()
                    userListEntity.mode = list.mode
                    userListEntity.dst = dst
                    userListEntity.src = ArrayList(files)

                    val request = AddTaskRequest()
                    // Copy always uses type 1 and is sent through copyFile without crpToken.
                    request.type = 1
                    request.data = userListEntity

                    refreshViewModel.copyFile(request)

                }


            }
        })
    }

    /**
     * 文件分享
     */
    open fun sendTo() {
        // Works only when exactly one item is selected; any other count does nothing.
        if (getSelectedList().size == 1) {
            IntentUtils.shareFileFinalEn(
                crpToken,
                this@MyBaseEncrptionFileActivity,
                getSelectedList()
                    .get(0)
            )
        }
    }

    /**
     * 加密空间加密
     */
    open fun encrptionTo() {
        // The destination is always the safe-space root, with no uuid set on dst. Each selected
        // item becomes a source built from its f_name and uuid.
        val dst = BaseFileInfoBean()
        dst.path = FileUtils.getSafePath()

        val files = getSelectedList().map { item ->
            val bean = BaseFileInfoBean()
            bean.path = item.f_name
            bean.uuid = item.uuid
            bean
        }

        val userListEntity = AddTaskDataBean()
        // mode 2 and type 6 are fixed for this request. They are not taken from a picker result as
        // they are in moveFileTo.
        userListEntity.mode = 2
        userListEntity.src = ArrayList(files)
        userListEntity.dst = dst

        val request = AddTaskRequest()
        request.data = userListEntity
        request.type = 6

        refreshViewModel.encrptionFile(request)
    }

    /**
     * 文件重命名
     */
    open fun renameTo() {
        // Works only for a single selection. A directory is pre-filled with getFileName, while a
        // file is pre-filled with getcName, and the suffix is added back on confirm.
        if (getSelectedList().size == 1) {
            val hybridFileEntity = getSelectedList().get(0)

            InputDialog.Builder(this)
                .setTitle(getString(R.string.app_rename))
                .setContent(if (hybridFileEntity.isDirectory) hybridFileEntity.getFileName() else hybridFileEntity.getcName())
                // 确定 取消
                .setConfirm(getString(R.string.confirm))
                .setCancel(getString(R.string.cancel))
                .setListener(object : InputDialog.OnListener {
                    override fun onConfirm(
                        dialog: Dialog,
                        content: String
                    ) {
                        if (!StringUtils.isNameValid(this@MyBaseEncrptionFileActivity, content, hybridFileEntity.getSuffix())) {
                            return
                        }
                        val f_name = hybridFileEntity.f_name
                        // The new path keeps the parent prefix of f_name. For example, f_name
                        // "/d/a.txt" with content "b" and suffix ".txt" gives index 3, prefix
                        // "/d/" and newPath "/d/b.txt". With no "/" in f_name the index is 0 and
                        // the prefix is empty.
                        val index = f_name.lastIndexOf("/") + 1
                        val substring = f_name.substring(0, index)
                        val newPath = substring + content + hybridFileEntity.suffix
                        Log.i("YQBFF", "oldPath = $f_name  newPath = $newPath")
                        val request = RenameFileRequest()
                        request.old_path = f_name
                        request.new_path = newPath
                        request.uuid = hybridFileEntity.uuid

                        refreshViewModel.renameFile(crpToken,request)
                    }

                    override fun onCancel( dialog: Dialog) {

                    }
                })
                .show()
        }
    }

    /**
     * 文件删除
     */
    open fun deleteTo() {
        // The left button deletes and the right one cancels. The request carries the selection in
        // files, not in src and dst as move, copy and encrypt do.
        MessageDialog.Builder(this, MessageDialog.DialogColorEnum.RED_BLACK)
            .setTitle(getString(R.string.app_delete_forever))
            .setMessage(R.string.app_delete_message_encrption)
            .setLeft(R.string.app_delete)
            .setRight(R.string.cancel)
            .setListener(object : MessageDialog.OnListener {
                override fun onLeft( dialog: Dialog) {
                    val request = AddTaskRequest()
                    val files = getSelectedList().map { item ->
                        val bean = BaseFileInfoBean()
                        bean.path = item.f_name
                        bean.uuid = item.uuid
                        bean
                    }
                    request.type = 5
                    val bean = AddTaskDataBean()
                    bean.files = ArrayList(files)
                    request.data = bean

                    refreshViewModel.deleteFile(crpToken,request)
                }

                override fun onRight( dialog: Dialog) {}
            })
            .show()
    }

    /**
     * 文件详情
     */
    open fun detailTo() {
        // Shows details for the first selected item only, passing 9 to
        // PlayerUtils.intentToFileDetail. An empty selection does nothing.
        if (getSelectedList().size > 0) {
            PlayerUtils.intentToFileDetail(this, getSelectedList().get(0), 9)
        }
    }

    /**
     * 文件收藏
     */
    open fun collectTo() {
        // Collect, uncollect, share and unshare pass the whole selection to the view model. Their
        // outcomes come back through the matching LiveData toasts above.
        refreshViewModel.collectFile(getSelectedList())
    }

    /**
     * 取消文件收藏
     */
    open fun cancelCollectTo() {
        refreshViewModel.cancelCollection(getSelectedList())
    }

    /**
     * 创建分享链接
     */
    open fun shareTo() {
        refreshViewModel.shareFile(getSelectedList())
    }

    /**
     * 撤销分享链接
     */
    open fun cancelShareTo() {
        refreshViewModel.cancelShare(getSelectedList())
    }

    /**
     * 下载
     */
    open fun downloadTo() {
        // Runs on the "task_3" thread of DevThreadManager, and UI work is posted back with
        // UIUtils.post. The selection is read on that background thread, once for the size check
        // and again for the task list.
        DevThreadManager.getInstance("task_3").execute {
            // Five or more selected items show a blocking dialog while the tasks are added; fewer
            // show none. The same flag decides whether the callback hides the dialog.
            val needShowDialog = getSelectedList().size >= 5
            if (needShowDialog) {
                UIUtils.post { showDialog() }
            }
            TransportHelper.addMultiDownloadTask(getSelectedList(), true,crpToken, object : OnGetObjectListener<Boolean?> {
                // The callback posts to the UI thread, hides the dialog if one was shown, then
                // shows a toast and calls changIfSelecting. The Boolean result is not checked.
                override fun onGet(obj: Boolean?) {
                    UIUtils.post {
                        if (needShowDialog) {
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
     * 删除本地下载文件
     */
    open fun deleteLocalFileTo() {
        // Asks for confirmation before removing the downloaded local copies of the selection. The
        // result reaches mDeleteLocalFileResult, whose observer reloads the page.
        MessageDialog.Builder(this, MessageDialog.DialogColorEnum.RED_BLACK)
            .setTitle(getString(R.string.app_delete_forever))
            .setMessage(R.string.app_delete_has_download)
            .setLeft(R.string.app_delete)
            .setRight(R.string.cancel)
            .setListener(object : MessageDialog.OnListener {
                override fun onLeft( dialog: Dialog) {
                    refreshViewModel.deleteLocalFiles(getSelectedList())
                }

                override fun onRight( dialog: Dialog) {}
            })
            .show()
    }

}
