/*
 * Provides a base screen that lists files with pull-to-refresh and load-more, and turns bottom-bar
 * actions on the selected files into requests on a shared view model. A subclass supplies the
 * refresh layout, the list, the selected items and the view model. initView wires the refresh
 * callbacks and then observes every result LiveData on that model. Actions such as move, copy,
 * rename, delete, encrption and share build request beans from getSelectedList(), sometimes after
 * a dialog or a picker activity returns. Results come back through the observers, which mostly
 * toast and call refreshPage() to refetch, or notifyDataChange() for collect changes.
 */
package com.dratanex.nas.ui.activity.file_manager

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
import com.dratanex.business_app.apprequest.AddTaskDataBean
import com.dratanex.business_app.apprequest.AddTaskRequest
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.business_app.apprequest.RenameFileRequest
import com.dratanex.business_app.apprequest.ShareFilesRequest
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
import com.dratanex.nas.ui.activity.backup.PhoneBackupActivity
import com.dratanex.nas.ui.activity.diskselect.DiskSelectActivity
import com.dratanex.nas.ui.activity.network_exception.NetworkExceptionDirectionActivity
import com.dratanex.nas.ui.activity.share.ShareTypeActivity
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.IntentUtils
import com.dratanex.nas.utils.PlayerUtils
import com.dratanex.nas.utils.StringUtils
import com.dratanex.nas.utils.UIUtils
import com.dratanex.nas.utils.thread.DevThreadManager
import com.dratanex.nas.widget.FileActionLayout
import java.io.Serializable

/**
 * Subclasses must return the same view model instance from every getRefreshViewModel() call. The
 * observers are attached once in initView to the instance returned then, and later actions call
 * the method again to send requests whose results must reach those observers.
 */
abstract class MyBaseFileActivity<K> : MyKotlinActivity()  {

    /**
     * Set once in initView from bindRefreshLayout(); it is null before that, so the ?. calls on it
     * do nothing if they run earlier.
     */
    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Id passed with currentPath to addFolder. It must be assigned before onResume runs with
     * needShowFold set, or before mFileIsExist emits true; reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mUUID : String

    //回到上一个页面时，是否需要弹框
    var needShowFold: Boolean = false
    /**
     * Set by onActivityResult for one request/result code pair and consumed by the next onResume,
     * which refetches once and clears it.
     */
    var needRefresh: Boolean = false
    /**
     * Directory the new-folder dialog targets when reopened from onResume or from the
     * folder-exists dialog; it must be assigned before either path runs.
     */
    lateinit var currentPath: String
//  处理首次进入和复原的位置
    protected var preFirstVisibleItemPositionMap: java.util.HashMap<String, Int> =
        HashMap()

    /**
     * Passed to showError when mShowNoData emits true. Only ERROR_NO_BACKUP gets a click listener,
     * which opens PhoneBackupActivity, so subclasses should set this before the view model reports
     * no data.
     */
    protected var errorType: Int = ERROR_NO_FILE  //默认是没文件/文件夹
    /**
     * Restores the saved first visible row for currentPath and forgets the saved rows of all its
     * subdirectories, so a child entered again later starts at the top. The saved value is read
     * before pruning, and the path's own key survives pruning anyway.
     */
    fun scrollToPosition(currentPath : String,mLayoutManager: LinearLayoutManager, mSize: Int) {
        val integer: Int? = preFirstVisibleItemPositionMap.get(currentPath)
        //遍历 hashmap，只保留键名不是以 path 为开头的（path 本身除外）
        val set: MutableSet<kotlin.collections.MutableMap.MutableEntry<String, Int>> =
            preFirstVisibleItemPositionMap.entries
        val laterMap: HashMap<String, Int> =
            HashMap()
        for (s in set) {
            val key = s.key
            // A key is dropped when it begins with the path plus one slash and is not the path
            // itself. Example with currentPath "/a/": the prefix is "/a/", so "/a/b" and "/a/b/c"
            // are dropped while "/a/", "/a" and "/ab" stay. With "/a" the prefix is also "/a/", so
            // a trailing slash does not change which children go.
            if ((!key.startsWith(currentPath.trimEnd('/') + "/") || key == currentPath)) {
                laterMap.put(key, s.value)
            }
        }
        // The map is cleared and refilled rather than replaced, so the field keeps pointing at the
        // same map object.
        preFirstVisibleItemPositionMap.clear()
        for ((key, value) in laterMap) {
            preFirstVisibleItemPositionMap.put(key, value)
        }
        // A saved index is used only if it lies in 0 until mSize; for example, saved 12 with mSize
        // 10 falls back to row 0. With mSize 0 nothing scrolls.
        if (null != integer && integer >= 0 && integer < mSize) {
            mLayoutManager.scrollToPositionWithOffset(integer, 0)
        } else if (mSize > 0) {
            mLayoutManager.scrollToPositionWithOffset(0, 0)
        }
    }
    /**
     * Called once from initView; the returned layout is kept for all refresh state handling.
     */
    abstract fun bindRefreshLayout(): SmartRefreshLayout

    abstract fun bindRecyclerViewLayout(): RecyclerView

    /**
     * Binding must come first, because initRefreshLayout and the refreshState observer act on the
     * layout returned by bindRefreshLayout(). The subclass observers are registered last, after
     * the shared ones.
     */
    override fun initView() {
         smartRefreshLayout= bindRefreshLayout()
         recyclerView = bindRecyclerViewLayout()

        initRefreshLayout()
        observeRefreshData()
        observeData()
    }

    abstract fun observeData()
    private fun initRefreshLayout(){
        // The two flags are checked independently, so if both return true, pull-to-refresh and
        // load-more are both disabled at setup.
        if(onlyLoadMore()){
            smartRefreshLayout?.setEnableRefresh(false)
        }
        if(onlyRefresh()){
            smartRefreshLayout?.setEnableLoadMore(false)
        }
        smartRefreshLayout?.apply {
            // Keeps the footer attached after the last page and stops load-more from firing when
            // the rows do not fill the screen.
            setEnableFooterFollowWhenNoMoreData(true)
            setEnableLoadMoreWhenContentNotFull(false)
            // Each gesture first calls the subclass hook and then asks the view model for the
            // first page, or for the next page on load-more. Completion arrives through
            // refreshState.
            setOnRefreshListener {
                startSmartRefresh()
                getRefreshViewModel().fetchData()
            }

            setOnLoadMoreListener {
                startSmartLoad()
                getRefreshViewModel().fetchData(isLoadMore = true)
            }
        }
    }

    open fun onlyLoadMore() :Boolean{
        return false
    }

    open fun onlyRefresh() :Boolean{
        return false
    }

    open fun notifyDataChange(){
    }

    open fun updateBottomActionStatus(
        selected : Boolean ,
        count : Int ,
        mode : Int  ) {

    }


    private fun observeRefreshData(){
        getRefreshViewModel().apply {
            // Starting the layout's own refresh animation invokes the refresh listener above,
            // which calls fetchData(), so the first load shows the same spinner as a manual pull.
            firstRefreshState.observe(this@MyBaseFileActivity) {
                smartRefreshLayout?.autoRefresh()
            }
            refreshState.observe(this@MyBaseFileActivity) {
                // Runs for every emission, including null, before the state is examined.
                overSmartRefresh()
                it?.let {
                    when (it) {
                        MyBaseFileRefreshMoreViewModel.RefreshState.REFRESH_SUCCESS -> {
                            smartRefreshLayout?.setEnableRefresh(true)
                            smartRefreshLayout?.finishRefresh()
                        }
                        // With more pages left, load-more is switched back on unless the subclass
                        // shows a no-more-data footer; in that case the current load-more setting
                        // is kept.
                        MyBaseFileRefreshMoreViewModel.RefreshState.REFRESH_HAS_MORE_DATA -> {
                            smartRefreshLayout?.setEnableRefresh(true)
                            smartRefreshLayout?.finishRefresh()
                            if(!showNoMoreData()){
                                smartRefreshLayout?.setEnableLoadMore(true)
                            }
                        }
                        // At the last page, a subclass whose showNoMoreData() returns true gets
                        // the no-more-data footer. Otherwise the refresh finishes and load-more is
                        // turned off. The LOAD_MORE_NO_MORE_DATA branch below follows the same
                        // rule for load-more.
                        MyBaseFileRefreshMoreViewModel.RefreshState.REFRESH_NO_MORE_DATA -> {
                            smartRefreshLayout?.setEnableRefresh(true)
                            if(showNoMoreData()){
                                smartRefreshLayout?.finishRefreshWithNoMoreData()
                            }else{
                                smartRefreshLayout?.finishRefresh()
                                smartRefreshLayout?.setEnableLoadMore(false)
                            }

                        }
                        MyBaseFileRefreshMoreViewModel.RefreshState.LOAD_MORE_SUCCESS -> {
                            smartRefreshLayout?.setEnableRefresh(true)
                            smartRefreshLayout?.finishLoadMore()
                        }
                        MyBaseFileRefreshMoreViewModel.RefreshState.LOAD_MORE_NO_MORE_DATA -> {
                            smartRefreshLayout?.setEnableRefresh(true)

                            if(showNoMoreData()){
                                smartRefreshLayout?.finishLoadMoreWithNoMoreData()
                            }else{
                                smartRefreshLayout?.finishLoadMore()
                                smartRefreshLayout?.setEnableLoadMore(false)
                            }

                        }
                    }
                }

            }
            noNetworkState.observe(this@MyBaseFileActivity) {
                toast(getString(R.string.network_error_tip))
            }
            errorInfo.observe(this@MyBaseFileActivity) {
                toast(it)
            }

            // Only true shows the network error view, whose click opens
            // NetworkExceptionDirectionActivity; false leaves the view as it is.
            mShowNetworkException.observe(this@MyBaseFileActivity) {
                if (it) {
                    showError(
                        ERROR_NETWORK_EXCEPTION,
                        View.OnClickListener {
                            startActivity(
                                Intent(
                                    activity,
                                    NetworkExceptionDirectionActivity::class.java
                                )
                            )
                        })
                }
            }

            mShowNoData.observe(this@MyBaseFileActivity) {

                    if (it) {
                        if(errorType == ERROR_NO_BACKUP){
                            showError(
                                errorType,
                                View.OnClickListener {
                                    startActivity(PhoneBackupActivity::class.java)
                                })
                        }else showError(errorType, null)


                    }

            }

            // The dialog has only a confirm button. Confirming reopens the new-folder dialog for
            // currentPath and mUUID so that another name can be entered.
            mFileIsExist.observe(this@MyBaseFileActivity){
                if(it){
                    MessageDialog.Builder(this@MyBaseFileActivity, MessageDialog.DialogColorEnum.BLACK_GREEN)
                        .setMessage(getString(R.string.app_add_folder_error))
                        .setRight(getString(R.string.confirm))
                        .setLeft(null)
                        .setListener(object : MessageDialog.OnListener{
                            override fun onLeft(dialog: Dialog) {
                            }

                            override fun onRight(dialog: Dialog) {
                                addFolder(currentPath,mUUID)
                            }

                        }).show()
                }
            }

            mAddFileResult.observe(this@MyBaseFileActivity){
                if(it){
                    refreshPage()
                }
            }
            // The loading indicator is shown and hidden only by the view model's loadingChange
            // events.
            loadingChange.showDialog.observeInActivity(this@MyBaseFileActivity, Observer {
                showLoading()
            })
            loadingChange.dismissDialog.observeInActivity(this@MyBaseFileActivity, Observer {
                showComplete()
            })

            mMoveFileResult.observe(this@MyBaseFileActivity){
                if(it){
                    toast(R.string.app_moving)
                    refreshPage()
                }
            }

            mCopyFileResult.observe(this@MyBaseFileActivity){
                if(it){
                    toast(R.string.app_copying)
                    refreshPage()
                }
            }

            // A false result opens the password dialog. After a successful login,
            // mLoginEncrptionResult calls encrptionTo() again with the selection as it is then, so
            // the request is retried once for each successful login.
            mEncrptionFileResult.observe(this@MyBaseFileActivity){
                if(it){
                    toast(R.string.app_encrption_start)
                    refreshPage()
                }else{
                    loginSpace()
                }
            }

            mLoginEncrptionResult.observe(this@MyBaseFileActivity){
                if(it){
                    encrptionTo()
                }else{
                    toast(R.string.app_encrption_login_error)
                }

            }

            // Rename and delete refetch on any emitted value, success or not;
            // mDeleteLocalFileResult below does the same.
            mRenameResult.observe(this@MyBaseFileActivity){
                refreshPage()
            }

            mDeleteFileResult.observe(this@MyBaseFileActivity){
                refreshPage()
            }

            // Collect changes call notifyDataChange() instead of refetching, which leaves updating
            // the rows to the subclass.
            mCollectFileResult.observe(this@MyBaseFileActivity){
                if(it){
                    toast(R.string.app_collect_success)
                    notifyDataChange()
                }else{
                    toast(R.string.app_collect_error)
                }
            }

            mCancelCollectFileResult.observe(this@MyBaseFileActivity){
                if(it){
                    toast(R.string.app_cancel_collect_success)
                    notifyDataChange()
                }else{
                    toast(R.string.app_cancel_collect_error)
                }
            }

            // Share results toast only on success; a false value shows nothing.
            mShareFileResult.observe(this@MyBaseFileActivity){
                if(it){
                    ToastUtils.show(R.string.app_share_success)
                }
            }

            mCancelShareFileResult.observe(this@MyBaseFileActivity){
                if(it){
                    ToastUtils.show(R.string.app_share_cancel_success)
                }
            }

            mDeleteLocalFileResult.observe(this@MyBaseFileActivity){
                refreshPage()
            }

            // Emitted after getFileShareUser() for a single selected file, as requested by
            // shareTo. The value is cast to Serializable for the extra, so a value that is not
            // Serializable throws here. If ShareTypeActivity returns code 999 with a
            // "resultFromShare" extra, shareFile runs on the current selection, the same path that
            // shareTo() uses for several files.
            mFileShareUserBeanResult.observe(this@MyBaseFileActivity){
                val intent = Intent()
                intent.setClass(this@MyBaseFileActivity, ShareTypeActivity::class.java)
                intent.putExtra("FileShareUserBean",it as Serializable)
                startActivityForResult(intent, object :ActivityCallback{
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        if (resultCode == 999 && data != null) {
                            val serializableExtra = data.getSerializableExtra("resultFromShare")
                            if (serializableExtra != null) {
                                getRefreshViewModel().shareFile(getSelectedList(), serializableExtra as ShareFilesRequest)
                                changIfSelecting()
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Called at the start of every refreshState emission to end the subclass's own loading state.
     */
    abstract fun overSmartRefresh()

    abstract fun startSmartRefresh()

    abstract fun startSmartLoad()

    /**
     * When true, the last page shows the layout's no-more-data footer instead of disabling
     * load-more.
     */
    open fun showNoMoreData():Boolean{
        return false
    }

    /**
     * The spinner state starts now, while fetchData() is posted to run after the current UI
     * message. This keeps the fetch out of the observer or lifecycle callback that asked for it.
     */
    open   fun refreshPage(){
        startSmartRefresh()
        post{
            getRefreshViewModel().fetchData()
        }

    }

    abstract fun getRefreshViewModel(): MyBaseFileRefreshMoreViewModel<K>

    /**
     * Shows a name dialog whose text starts as the same string as its title. A valid name goes to
     * the view model, whose answer arrives through mFileIsExist or mAddFileResult.
     */
    fun addFolder(path: String,uuid:String) {
        InputDialog.Builder(this)
            .setTitle(getString(R.string.add_new_folder))
            .setContent(getString(R.string.add_new_folder))
            .setConfirm(getString(R.string.confirm))
            .setCancel(getString(R.string.cancel))
            .setListener(object : InputDialog.OnListener{
                override fun onConfirm(dialog: Dialog, content: String) {
                    // The suffix argument is empty here, while renameTo passes the file's suffix.
                    // An invalid name sends no request.
                    if(!StringUtils.isNameValid(this@MyBaseFileActivity,content, ""))
                        return
                    getRefreshViewModel()?.addFolder(path, uuid, content)
                }

                override fun onCancel(dialog: Dialog) {
                }

            })
            .show()
    }

    /**
     * The dialog cannot be dismissed by back or outside touch, and with auto-dismiss off it stays
     * open on empty input. Cancel closes both the dialog and the activity, so leaving the prompt
     * leaves the screen.
     */
    open    fun loginSpace() {
        InputDialog.Builder(this)
            .setTitle(getString(R.string.app_encrption_login))
            .setHint(R.string.app_encrption_input_password)
            .setConfirm(getString(R.string.confirm))
            .setCancel(getString(R.string.app_encrption_exit))
            .setCancelable(false)
            .setAutoDismiss(false)
            .setListener(object : InputDialog.OnListener{
                override fun onConfirm(dialog: Dialog, input: String) {
                    if (TextUtils.isEmpty(input)) {
                        toast(R.string.app_encrption_input_password)
                        return
                    }
                    dialog.dismiss()
                    val passwordRequest =
                        PasswordRequest()
                    // The typed password is MD5-hashed twice, the first hash's result being hashed
                    // again, before it goes into the request. The login answer returns through
                    // mLoginEncrptionResult.
                    passwordRequest.security_password = MD5Util.GetMD5Code(
                        MD5Util.GetMD5Code(
                            input
                        )
                    )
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
     * Only one request/result code pair marks the list as needing a refetch, and the refetch is
     * deferred to onResume.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999 && resultCode == 8410) {
            needRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared whether or not it was set, so the new-folder dialog opens at most
        // once each time the flag is set.
        if (needShowFold) {
            addFolder(currentPath,mUUID)
        }
        needShowFold = false
        if (needRefresh) {
            refreshPage()
            needRefresh = false
        }
    }

    /**
     * Every action except downloadTo refuses selections of more than 1000 items with a toast;
     * exactly 1000 still proceeds. The cancel-share, collect and cancel-collect actions call
     * changIfSelecting() right after sending their request, without waiting for the result.
     */
    val onActionClickListener: FileActionLayout.OnActionClickListener =
        object : FileActionLayout.OnActionClickListener {
            override fun moveTo(it: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                    return;
                }
                moveFileTo()
            }

            // No size limit is applied here; downloadTo has its own checks.
            override fun downloadTo(it: View) {
                this@MyBaseFileActivity.downloadTo()
            }

            override fun copyTo(it: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                    return;
                }
                copyFileTo()
            }

            override fun sendTo(it: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                    return;
                }
                this@MyBaseFileActivity.sendTo()
            }

            override fun encrptionTo(it: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                    return;
                }
                this@MyBaseFileActivity.encrptionTo()
            }

            override fun renameTo(it: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                    return;
                }
                this@MyBaseFileActivity.renameTo()
            }

            override fun deleteTo(it: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                    return;
                }
                this@MyBaseFileActivity.deleteTo()
            }

            override fun detailTo(it: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                    return;
                }
                this@MyBaseFileActivity.detailTo()
            }

            override fun cannelShareTo(it: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                    return;
                }
                this@MyBaseFileActivity.cancelShareTo()
                changIfSelecting()
            }

            override fun collectTo(it: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                    return;
                }
                this@MyBaseFileActivity.collectTo()
                changIfSelecting()
            }

            override fun cannelCollectTo(it: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                    return;
                }
                this@MyBaseFileActivity.cancelCollectTo()
                changIfSelecting()
            }

            override fun shareTo(it: View) {
                if (getSelectedList().size > 1000) {
                    toast(R.string.app_bottom_action_file)
                    return;
                }
                this@MyBaseFileActivity.shareTo()
            }

        }

    /**
     * Read at many points, including after a picker or share activity returns and on a background
     * thread in downloadTo, so it must reflect the selection at those moments.
     */
    abstract fun getSelectedList(): List<HybridFileEntity>

    /**
     * Opens the destination picker and tells it whether the selection holds only images and
     * videos. The selection is read again when the picker returns. A move task is sent only for
     * result code 136 with a "path" PathResultEntity. Each selected item becomes a source with its
     * f_name as path plus its uuid. The picked entity gives the destination path, uuid and mode,
     * and the request type is 2.
     */
    open fun moveFileTo(){
        val intent = Intent(this, DiskSelectActivity::class.java)
        intent.putExtra(DiskSelectActivity.LOAD_ALBUM, AlbumUtil.isJustSelectedImageAndVideo(getSelectedList()))
        intent.putExtra(DiskSelectActivity.IS_MOVE_OR_COPY,true)
       val activityCallback  = object  : ActivityCallback{
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                if(data == null){
                    return
                }
                if(resultCode ==136){
                    val entity : PathResultEntity? = data.getParcelableExtra<PathResultEntity>("path")
                    if(entity !=null){
                        Log.i("YQBFF","从result获取到的路径是 ：" +entity.path)
                        val fileInfoBean = BaseFileInfoBean()
                        fileInfoBean.uuid = entity.uuid
                        fileInfoBean.path = entity.path
                        val srcList = ArrayList<BaseFileInfoBean>()
                        for (enty in getSelectedList()) {
                            val bean = BaseFileInfoBean()
                            bean.path = enty.f_name
                            bean.uuid = enty.uuid
                            srcList.add(bean)
                        }
                        val task = AddTaskDataBean()
                        task.mode = entity.mode
                        task.src = srcList
                        task.dst = fileInfoBean
                        val data = AddTaskRequest()
                        data.data = task
                        data.type = 2
                        getRefreshViewModel().moveFile(data)
                    }
                }
            }


        }
        startActivityForResult(intent,activityCallback)

    }
    /**
     * Follows the same flow as moveFileTo, but with request type 1. Here only a non-null Intent
     * and a "path" entity are checked, not the result code.
     */
    open fun copyFileTo(){
        val intent = Intent(this, DiskSelectActivity::class.java)
        intent.putExtra(DiskSelectActivity.LOAD_ALBUM, AlbumUtil.isJustSelectedImageAndVideo(getSelectedList()))
        intent.putExtra(DiskSelectActivity.IS_MOVE_OR_COPY,true)
        val activityCallback  = object  : ActivityCallback{
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                if(data == null){
                    return
                }

                val entity : PathResultEntity? = data.getParcelableExtra<PathResultEntity>("path")
                if(entity !=null){


                    Log.i("YQBFF","copy功能，从result获取到的路径是 ：" +entity.path)

                    val fileInfoBean = BaseFileInfoBean()
                    fileInfoBean.uuid = entity.uuid
                    fileInfoBean.path = entity.path


                    val srcList = ArrayList<BaseFileInfoBean>()
                    for (entity in getSelectedList()) {
                        val bean = BaseFileInfoBean()
                        bean.path = entity.f_name
                        bean.uuid = entity.uuid
                        srcList.add(bean)
                    }

                    val task = AddTaskDataBean()
                    task.mode = entity.mode
                    task.dst = fileInfoBean
                    task.src = srcList


                    val data = AddTaskRequest()
                    data.type = 1
                    data.data = task

                    getRefreshViewModel().copyFile(data)

                }



            }

        }
        startActivityForResult(intent,activityCallback)
    }
    /**
     * Only a selection of exactly one file is passed to IntentUtils.shareFileFinal; any other
     * count does nothing.
     */
    open fun sendTo(){
        if (getSelectedList().size == 1) {
            val fileEntity = getSelectedList().get(0)
            IntentUtils.shareFileFinal(this, fileEntity)
        }
    }
    /**
     * Builds a type 6 task with mode fixed at 2, sending every selected item to the path from
     * FileUtils.getSafePath(). The destination bean gets no uuid. A false answer from the view
     * model leads to the login dialog, and a successful login calls this method again.
     */
    open fun encrptionTo(){
        val fileInfoBean = BaseFileInfoBean()
        fileInfoBean.path = FileUtils.getSafePath()
        val srcList = ArrayList<BaseFileInfoBean>()
        for (entity in getSelectedList()) {
            val bean = BaseFileInfoBean()
            bean.path = entity.f_name
            bean.uuid = entity.uuid
            srcList.add(bean)
        }
        val task = AddTaskDataBean()
        task.mode = 2
        task.src = srcList
        task.dst = fileInfoBean

        val data = AddTaskRequest()
        data.data = task
        data.type = 6

        getRefreshViewModel().encrptionFile(data)
    }
    /**
     * Works only when exactly one file is selected. The dialog starts with fileName for a folder
     * and with cName otherwise.
     */
    open fun renameTo(){
        if (getSelectedList().size == 1) {
            val fileEntity = getSelectedList().get(0)

            InputDialog.Builder(this)
                .setTitle(getString(R.string.app_rename))
                .setContent(if (fileEntity.isDirectory()) fileEntity.fileName else fileEntity.cName)
                .setConfirm(getString(R.string.confirm))
                .setCancel(getString(R.string.cancel))
                .setListener(object :InputDialog.OnListener{
                    override fun onConfirm(dialog: Dialog, content: String) {
                        if(!StringUtils.isNameValid(this@MyBaseFileActivity,content, fileEntity.suffix))
                            return
                        val oldPath = fileEntity.f_name
                        // The new path keeps everything up to and including the last slash, then
                        // appends the typed name and getSuffix(). For example, f_name
                        // "/docs/report.pdf" with input "summary" and a suffix of ".pdf" gives
                        // "/docs/summary.pdf". Without a slash the index is 0, and the new path is
                        // just the name plus the suffix.
                        val index = oldPath.lastIndexOf("/") + 1
                        val prePath = oldPath.substring(0, index)
                        var newPath = prePath + content + fileEntity.getSuffix()

                        Log.i("YQBFF", "oldPath = " + oldPath + "  newPath = " + newPath)

                        val data = RenameFileRequest()
                        data.old_path = oldPath
                        data.new_path = newPath
                        data.uuid = fileEntity.uuid

                        getRefreshViewModel().renameFile(data)
                    }

                    override fun onCancel(dialog: Dialog) {
                    }

                })
                .show()
        }
    }
    /**
     * When true, the delete prompt uses the external-storage message, and downloadTo refuses
     * selections that contain folders.
     */
    var isExternal : Boolean = false
    /**
     * The left button deletes and the right one cancels. The source list is built from the
     * selection at the moment delete is tapped, and completion arrives through mDeleteFileResult.
     */
    open fun deleteTo(){
        MessageDialog.Builder(this, MessageDialog.DialogColorEnum.RED_BLACK)
            .setTitle(getString(R.string.customize_delete_comfirm))
            .setMessage(if (isExternal) R.string.app_delete_message_external else R.string.customize_delete_to)
            .setLeft(R.string.app_delete)
            .setRight(R.string.cancel)
            .setListener(object : MessageDialog.OnListener {
                override fun onLeft(dialog: Dialog) {
                    val srcList = ArrayList<BaseFileInfoBean>()
                    for (entity in getSelectedList()) {
                        val bean = BaseFileInfoBean()
                        bean.path = entity.f_name
                        bean.uuid = entity.uuid
                        srcList.add(bean)
                    }

                    getRefreshViewModel().deleteFile(srcList)
                }

                override fun onRight(dialog: Dialog) {
                }

            }).show()
    }

    /**
     * Only the first selected item is shown, with -1 passed as the third argument; an empty
     * selection does nothing.
     */
    open fun detailTo(){
        if(getSelectedList().size > 0){
            PlayerUtils.intentToFileDetail(this,getSelectedList().get(0),-1)
        }

    }

    open fun collectTo(){
        getRefreshViewModel().collectFile(getSelectedList())
    }
    /**
     * Called after share, collect and download actions; its effect is defined by the subclass.
     */
    abstract fun changIfSelecting()
    open  fun cancelCollectTo(){
        getRefreshViewModel().cancelCollection(getSelectedList())
    }
    /**
     * Several files open ShareTypeActivity directly, with "hasShareFile" set when any of them has
     * is_share other than 0. A single file first asks the view model for its share users and
     * continues in the mFileShareUserBeanResult observer. An empty selection does nothing.
     */
    open fun shareTo(){

        if (getSelectedList().size > 1) {
            val intent = Intent()
            intent.setClass(this, ShareTypeActivity::class.java)
           val hasShared = getSelectedList().filter { it.is_share !=0  }
            if(hasShared.isNotEmpty()){
                intent.putExtra("hasShareFile", true)
            }
            startActivityForResult(intent, object :ActivityCallback{
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == 999 && data != null) {
                        val serializableExtra = data.getSerializableExtra("resultFromShare")
                        if (serializableExtra != null) {
                            getRefreshViewModel().shareFile(getSelectedList(), serializableExtra as ShareFilesRequest)
                            changIfSelecting()
                        }
                    }
                }

            })
        } else if (getSelectedList().size == 1) {
            getRefreshViewModel().getFileShareUser(getSelectedList())
        }
    }
    open fun cancelShareTo(){
        getRefreshViewModel().cancelShare(getSelectedList())
    }
    /**
     * For external storage, a single folder anywhere in the selection stops the whole download
     * with a toast.
     */
    open fun downloadTo(){
        if (isExternal) {
          val external : List<HybridFileEntity> =getSelectedList().filter { it.isDirectory }
            if (external.isNotEmpty()) {
                toast(R.string.app_external_folder_cannot_download)
                return
            }
        }

        // The work runs on the "task_3" thread from DevThreadManager, so getSelectedList() is read
        // off the main thread. Five or more items show a progress dialog posted to the UI thread.
        // The completion callback posts back to hide that dialog, show a toast and call
        // changIfSelecting(), and it ignores the Boolean it receives.
        DevThreadManager.getInstance("task_3").execute {
            val isShowDialog = getSelectedList().size >= 5
            if (isShowDialog) {
                UIUtils.post {
                    showDialog()
                }
            }
            TransportHelper.addMultiDownloadTask(getSelectedList(), false, null, object : OnGetObjectListener<Boolean?> {
                override fun onGet(p0: Boolean?) {
                    UIUtils.post {
                        if (isShowDialog) hideDialog()
                        ToastUtils.show("已加入下载队列")
                        changIfSelecting()
                    }
                }

            })
        }

    }

    /**
     * Asks for confirmation, then asks the view model to delete the local copies of the selection;
     * mDeleteLocalFileResult refreshes the page afterwards.
     */
    open  fun deleteLocalFileTo(){
        //点击删除
        MessageDialog.Builder(this, MessageDialog.DialogColorEnum.RED_BLACK)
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

            }).show()

    }
}
