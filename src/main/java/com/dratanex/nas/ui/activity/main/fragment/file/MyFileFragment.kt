/*
 * Base fragment for file-list screens that ties a pull-to-refresh/load-more layout to a shared
 * view model. It turns the model's refresh states and operation results into layout calls, toasts,
 * dialogs and page reloads. It also turns bottom action-bar clicks into file operations on the
 * subclass's selectedList. Subclasses supply the layout, recycler view, view model, selection and
 * loading hooks, and initView must run first so those bindings exist before any listener fires.
 * Most operations copy each selected item's f_name and uuid into BaseFileInfoBean lists for the
 * view model, and the observers then reload the page or leave selection mode; per-folder scroll
 * positions are kept between visits.
 */
package com.dratanex.nas.ui.activity.main.fragment.file

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.dratanex.base.BaseActivity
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
import com.dratanex.nas.common.MyActivity
import com.dratanex.nas.common.MyFragment
import com.dratanex.nas.entity.PathResultEntity
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.task.TransportHelper
import com.dratanex.nas.ui.activity.album.util.AlbumUtil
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
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

abstract class MyFileFragment<A : MyActivity, K : Any?> : MyFragment<A>() {
    /**
     * mUUID and currentPath are read when the add-folder dialog is reopened, both from the
     * name-exists dialog and from onResume, so they must describe the folder on screen.
     */
    var mUUID: String = ""
    var currentPath: String = ""
    /**
     * Maps a folder path to the first visible item index saved for it; scrollToPosition reads it
     * and prunes entries for deeper folders.
     */
    protected var preFirstVisibleItemPositionMap = HashMap<String, Int>()
    /**
     * Looks up the saved index for currentPath, drops every entry for a descendant folder, then
     * scrolls. Example: currentPath "/a" with entries "/a"→5, "/a/b"→3, "/ab"→2 keeps "/a" and
     * "/ab" and drops "/a/b". With mSize 10 it scrolls to 5; with mSize 4 it falls back to 0; with
     * mSize 0 it does not scroll.
     */
    fun scrollToPosition(
            currentPath: String,
            mLayoutManager: LinearLayoutManager, mSize: Int
    ) {
        // The key != currentPath test keeps currentPath's own entry through pruning, so reading it
        // first or afterwards gives the same value.
        val preFirstVisibleItemPosition = preFirstVisibleItemPositionMap.get(currentPath)

        // 移除当前路径下所有子路径记录的位置
        val temp: MutableMap<String, Int> = LinkedHashMap()
        for (map in preFirstVisibleItemPositionMap.entries) {
            // trimEnd makes "/a" and "/a/" both yield the prefix "/a/"; for currentPath "/" the
            // prefix is "/", so every other absolute path counts as a child and is dropped.
            val ischild = map.key.startsWith(currentPath.trimEnd('/') + "/") && map.key != currentPath
            if (!ischild) {
                temp[map.key] = map.value
            }
        }

        // The map is rebuilt from a copy rather than by removing entries during the loop, because
        // removing from a HashMap while iterating its entries throws
        // ConcurrentModificationException.
        preFirstVisibleItemPositionMap.clear()

        for (map in temp.entries) {
            preFirstVisibleItemPositionMap[map.key] = map.value
        }

        // An index saved when the list was longer than it is now fails the < mSize check and
        // resets to the top.
        if (preFirstVisibleItemPosition != null && preFirstVisibleItemPosition >= 0 && preFirstVisibleItemPosition < mSize) {
            mLayoutManager.scrollToPositionWithOffset(preFirstVisibleItemPosition, 0)
        } else if (mSize > 0) {
            mLayoutManager.scrollToPositionWithOffset(0, 0)
        }
    }

    override fun initView() {
        initRefreshAndObserve()
    }

    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Order matters: both views are bound before initRefreshLayout and the observers use the
     * nullable fields. Any listener set on a null layout would be skipped silently by the ?.
     * calls.
     */
    protected fun initRefreshAndObserve() {
        smartRefreshLayout = bindRefreshLayout()
        recyclerView = bindRecyclerViewLayout()
        initRefreshLayout()
        observeRefreshData() //监听刷新过程中需要的生命周期和网络数据变化
        observeData() // 订阅viewmodel 的数据变化
    }

    /**
     * With the defaults (onlyLoadMore true, onlyRefresh false), pull-to-refresh starts disabled.
     * Every refresh-state observer branch enables it again, so it becomes available after the
     * first load finishes. If a subclass returns true from both, both gestures start disabled.
     */
    private fun initRefreshLayout() {
        if (onlyLoadMore()) {
            smartRefreshLayout?.setEnableRefresh(false)
        }
        if (onlyRefresh()) {
            smartRefreshLayout?.setEnableLoadMore(false)
        }
        // Keeps the footer attached to the content once there is no more data, and stops load-more
        // from firing while the list is shorter than the screen.
        smartRefreshLayout?.setEnableFooterFollowWhenNoMoreData(true)
        smartRefreshLayout?.setEnableLoadMoreWhenContentNotFull(false)

        // Each gesture calls the subclass start hook before asking the view model for data;
        // load-more passes isLoadMore = true so the model can fetch the next page.
        smartRefreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                startSmartRefresh()
                refreshViewModel.fetchData()
            }
        })
        smartRefreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                startSmartLoad()
                refreshViewModel.fetchData(isLoadMore = true)
            }

        })
    }

    // 监听刷新控制变化的livedate
    private fun observeRefreshData() {
        refreshViewModel.apply {
            // autoRefresh drives the layout into refreshing, so the first load goes through the
            // same onRefresh listener: startSmartRefresh, then fetchData.
            firstRefreshState.observe(this@MyFileFragment, {
                smartRefreshLayout?.autoRefresh()
            })
            // Every state first calls overSmartRefresh and turns pull-to-refresh back on.
            // showNoMoreData decides whether "no more data" shows the layout's no-more footer or
            // just disables load-more.
            refreshState.observe(this@MyFileFragment, {
                overSmartRefresh()
                when (it) {
                    BaseFileRefreshMoreViewModel.RefreshState.REFRESH_SUCCESS -> {
                        smartRefreshLayout?.setEnableRefresh(true)
                        smartRefreshLayout?.finishRefresh()
                    }
                    // Load-more is re-enabled here only when the no-more footer is off; with
                    // showNoMoreData true it is left as it was.
                    BaseFileRefreshMoreViewModel.RefreshState.REFRESH_HAS_MORE_DATA -> {
                        smartRefreshLayout?.setEnableRefresh(true)
                        smartRefreshLayout?.finishRefresh()
                        if (!showNoMoreData()) {
                            smartRefreshLayout?.setEnableLoadMore(true)
                        }
                    }
                    // Default path (showNoMoreData false): finish the refresh and switch load-more
                    // off, so the user cannot pull for a page that does not exist.
                    BaseFileRefreshMoreViewModel.RefreshState.REFRESH_NO_MORE_DATA -> {
                        smartRefreshLayout?.setEnableRefresh(true)
                        if (showNoMoreData()) {
                            smartRefreshLayout?.finishRefreshWithNoMoreData()
                        } else {
                            smartRefreshLayout?.finishRefresh()
                            smartRefreshLayout?.setEnableLoadMore(false)
                        }
                    }
                    BaseFileRefreshMoreViewModel.RefreshState.LOAD_MORE_SUCCESS -> {
                        smartRefreshLayout?.setEnableRefresh(true)
                        smartRefreshLayout?.finishLoadMore()
                    }
                    BaseFileRefreshMoreViewModel.RefreshState.LOAD_MORE_NO_MORE_DATA -> {
                        smartRefreshLayout?.setEnableRefresh(true)
                        if (showNoMoreData()) {
                            smartRefreshLayout?.finishLoadMoreWithNoMoreData()
                        }  else {
                            smartRefreshLayout?.finishLoadMore()
                            smartRefreshLayout?.setEnableLoadMore(false)
                        }
                    }
                }
            })
            // Network loss only toasts here; the full-page network error is driven separately by
            // mShowNetworkException.
            noNetworkState.observe(this@MyFileFragment, {
                toast(getString(R.string.network_error_tip))
            })
            errorInfo.observe(this@MyFileFragment, {
                toast(it)
            })
            // Only a true value shows the error page; its retry action opens
            // NetworkExceptionDirectionActivity, and false does nothing.
            mShowNetworkException.observe(this@MyFileFragment, {
                if (it) {
                    showError(
                            ERROR_NETWORK_EXCEPTION,
                            {
                                startActivity(
                                        Intent(activity, NetworkExceptionDirectionActivity::class.java)
                                )
                            })
                }
            })
            mShowNoData.observe(this@MyFileFragment, {
                if (it) {
                    showError(ERROR_NO_FILE, null)
                }
            })
            // When the new folder name already exists, the dialog offers only a confirm button
            // (setLeft(null)). Confirm reopens the add-folder dialog at the current currentPath
            // and mUUID fields, not the arguments of the earlier addFolder call.
            mFileIsExist.observe(this@MyFileFragment, {
                if (it) {
                    MessageDialog.Builder(attachActivity as FragmentActivity?, MessageDialog.DialogColorEnum.BLACK_GREEN)
                        .setMessage(getString(R.string.app_add_folder_error))
                        .setRight(getString(R.string.confirm))
                        .setLeft(null)
                        .setListener(object : MessageDialog.OnListener {
                            override fun onRight(dialog: Dialog?) {
                                addFolder(currentPath, mUUID)
                            }

                            override fun onLeft(dialog: Dialog?) {
                            }

                        })
                        .show()
                }
            })

            // Add, move and copy results reload the page only when true; false values are ignored.
            mAddFileResult.observe(this@MyFileFragment, {
                if (it) {
                    refreshPage()
                }
            })

            // Loading show/dismiss events are observed with observeInFragment rather than observe,
            // unlike the other streams here.
            loadingChange.showDialog.observeInFragment(this@MyFileFragment, {
                showLoading()
            })

            loadingChange.dismissDialog.observeInFragment(this@MyFileFragment, {
                showComplete()
            })

            mMoveFileResult.observe(this@MyFileFragment, {
                if (it) {
                    toast(R.string.app_moving)
                    refreshPage()
                }
            })

            mCopyFileResult.observe(this@MyFileFragment, {
                if (it) {
                    toast(R.string.app_copying)
                    refreshPage()
                }
            })
            // A false encryption result opens the password dialog. A true login result (below)
            // calls encrptionTo again on the current selection, so a retry runs encrypt, then
            // login, then encrypt.
            mEncrptionFileResult.observe(this@MyFileFragment, {
                if (it) {
                    toast(R.string.app_encrption_start)
                    refreshPage()
                } else {
                    loginSpace()
                }
            })

            mLoginEncrptionResult.observe(this@MyFileFragment, {
                if (it) {
                    encrptionTo()
                } else {
                    toast(R.string.app_encrption_login_error)
                }
            })

            // Rename and delete reload on every emitted value, whether it reports success or not.
            mRenameResult.observe(this@MyFileFragment, {
                refreshPage()
            })

            mDeleteFileResult.observe(this@MyFileFragment, {
                refreshPage()
            })

            // Collect and cancel-collect call notifyDataChange instead of refreshPage, so the list
            // is updated in place rather than fetched again.
            mCollectFileResult.observe(this@MyFileFragment, {
                if (it) {
                    notifyDataChange()
                    toast(R.string.app_collect_success)
                } else {
                    toast(R.string.app_collect_error)
                }
            })

            mCancelCollectFileResult.observe(this@MyFileFragment, {
                if (it) {
                    notifyDataChange()
                    toast(R.string.app_cancel_collect_success)
                } else {
                    toast(R.string.app_cancel_collect_error)
                }
            })

            mShareFileResult.observe(this@MyFileFragment, {
                if (it) {
                    ToastUtils.show(R.string.app_share_success)
                }
            })

            mCancelShareFileResult.observe(this@MyFileFragment, {
                if (it) {
                    ToastUtils.show(R.string.app_share_cancel_success)
                }
            })

            // Second step of single-file sharing: shareTo with one item asks the model for share
            // users, and the result lands here. It opens ShareTypeActivity with that bean.
            // context!! throws if the fragment is detached at that moment.
            mFileShareUserBeanResult.observe(this@MyFileFragment, { fileShareUserBean ->
                val intent = Intent()
                intent.setClass(context!!, ShareTypeActivity::class.java)
                intent.putExtra("FileShareUserBean", fileShareUserBean as Serializable?)
                startActivityForResult(intent, object : BaseActivity.ActivityCallback {
                    override fun onActivityResult(
                            resultCode: Int,
                            data: Intent?
                    ) {
                        // Only result code 999 with a non-null "resultFromShare" extra triggers
                        // sharing; any other result does nothing. selectedList is read when the
                        // result arrives.
                        if (resultCode == 999) {
                            if (data != null) {
                                val resultFromShare =
                                        data.getSerializableExtra("resultFromShare")
                                if (resultFromShare != null) {
                                    refreshViewModel.shareFile(selectedList, resultFromShare as ShareFilesRequest)
                                    changIfSelecting()
                                }
                            }
                        }
                    }
                })
            })
        }
    }

    /**
     * startSmartRefresh runs at once, while fetchData is deferred through post, so the loading UI
     * is in place before the request starts.
     */
    open fun refreshPage() {
        startSmartRefresh()
        post {
            refreshViewModel.fetchData()
        }
    }

    /**
     * Names are checked with StringUtils.isNameValid using an empty suffix; an invalid name
     * returns before any request is sent.
     */
    fun addFolder(
            path: String,
            uuid: String
    ) {
        InputDialog.Builder(attachActivity as FragmentActivity?)
                .setTitle(getString(R.string.add_new_folder))
                .setContent(getString(R.string.add_new_folder))
                .setConfirm(getString(R.string.confirm))
                .setCancel(getString(R.string.cancel))
                .setListener(object : InputDialog.OnListener {
                    override fun onConfirm(dialog: Dialog?, content: String) {
                        if (!StringUtils.isNameValid(context, content, "")) {
                            return
                        }
                        refreshViewModel.addFolder(path, uuid, content)
                    }

                    override fun onCancel(dialog: Dialog?) {}
                })
                .show()
    }

    /**
     * The dialog is not cancelable and does not auto-dismiss, so empty input keeps it open with a
     * toast. Confirm and cancel each dismiss it explicitly. The password is sent as MD5 applied
     * twice: MD5(MD5(input)).
     */
    open fun loginSpace() {
        InputDialog.Builder(attachActivity as FragmentActivity?)
                .setTitle(getString(R.string.app_encrption_login))
                .setHint(R.string.app_encrption_input_password)
                .setConfirm(getString(R.string.confirm))
                .setCancel(getString(R.string.app_encrption_exit))
                .setCancelable(false)
                .setAutoDismiss(false)
                .setListener(object : InputDialog.OnListener {
                    override fun onConfirm(dialog: Dialog, input: String) {
                        if (TextUtils.isEmpty(input)) {
                            toast(R.string.app_encrption_input_password)
                            return
                        }
                        dialog.dismiss()
                        val request = PasswordRequest()
                        request.security_password = MD5Util.GetMD5Code(MD5Util.GetMD5Code(input))
                        refreshViewModel.loginSecuritySpace(request)
                    }

                    override fun onCancel(dialog: Dialog) {
                        dialog.dismiss()
                    }
                }).show()
    }

    /**
     * One-shot flag: onResume opens the add-folder dialog if it is set, then always clears it, so
     * the dialog appears on one resume only.
     */
    var needShowFold = false
    public override fun onResume() {
        super.onResume()
        if (needShowFold) {
            addFolder(currentPath, mUUID)
        }
        needShowFold = false
    }

    /**
     * LOAD_ALBUM is true only when the selection is just images and videos. The picker result must
     * carry result code 136 and a "path" PathResultEntity. Each selected item's f_name and uuid
     * become a source, the picked uuid and path the destination, and the picked mode is passed
     * through with request type 2.
     */
    open fun moveFileTo() {
        val intent = Intent(requireActivity(), DiskSelectActivity::class.java)
        intent.putExtra(
                DiskSelectActivity.LOAD_ALBUM,
                AlbumUtil.isJustSelectedImageAndVideo(selectedList)
        ) //只选中视频和图片的话 才能选择相册
        intent.putExtra(DiskSelectActivity.IS_MOVE_OR_COPY, true)
        startActivityForResult(intent, object : BaseActivity.ActivityCallback {
            override fun onActivityResult(
                    resultCode: Int,
                    data: Intent?
            ) {
                if (data == null) return
                if (resultCode == 136) {
                    val pathResultEntity = data.getParcelableExtra<PathResultEntity>("path")
                    if (pathResultEntity != null) {
                        Log.i("YQBFF", "从result获取到的路径是 ：" + pathResultEntity.path)
                        val dst = BaseFileInfoBean()
                        dst.uuid = pathResultEntity.uuid
                        dst.path = pathResultEntity.path
                        val srcList = ArrayList<BaseFileInfoBean>()
                        for (file in selectedList) {
                            val beanSrc = BaseFileInfoBean()
                            beanSrc.path = file.f_name
                            beanSrc.uuid = file.uuid
                            srcList.add(beanSrc)
                        }
                        // From here the local val data shadows the callback's data parameter.
                        val data = AddTaskDataBean()
                        data.mode = pathResultEntity.mode
                        data.src = srcList
                        data.dst = dst
                        val parameter = AddTaskRequest()
                        parameter.data = data
                        parameter.type = 2
                        refreshViewModel.moveFile(parameter)
                    }
                }
            }
        })
    }

    /**
     * Same request shape as moveFileTo but with type 1. Any result code is accepted as long as the
     * Intent carries a "path" PathResultEntity.
     */
    open fun copyFileTo() {
        val intent =
                Intent(requireActivity(), DiskSelectActivity::class.java)
        intent.putExtra(
                DiskSelectActivity.LOAD_ALBUM,
                AlbumUtil.isJustSelectedImageAndVideo(selectedList)
        ) //只选中视频和图片的话 才能选择相册
        intent.putExtra(DiskSelectActivity.IS_MOVE_OR_COPY, true)
        startActivityForResult(intent, object : BaseActivity.ActivityCallback {
            override fun onActivityResult(
                    resultCode: Int,
                    data: Intent?
            ) {
                if (data == null) return
                val pathResultEntity =
                        data.getParcelableExtra<PathResultEntity>("path")
                if (pathResultEntity != null) {
                    Log.i(
                            "YQBFF",
                            "copy功能，从result获取到的路径是 ：" + pathResultEntity.path
                    )
                    val dst = BaseFileInfoBean()
                    dst.uuid = pathResultEntity.uuid
                    dst.path = pathResultEntity.path
                    val srcList =
                            ArrayList<BaseFileInfoBean>()
                    for (file in selectedList) {
                        val beanSrc = BaseFileInfoBean()
                        beanSrc.path = file.f_name
                        beanSrc.uuid = file.uuid
                        srcList.add(beanSrc)
                    }
                    val data = AddTaskDataBean()
                    data.mode = pathResultEntity.mode
                    data.dst = dst
                    data.src = srcList
                    val parameter = AddTaskRequest()
                    parameter.type = 1
                    parameter.data = data
                    refreshViewModel.copyFile(parameter)
                }
            }
        })
    }

    /**
     * Only acts when exactly one file is selected; with zero or several it does nothing.
     */
    open fun sendTo() {
        if (selectedList.size == 1) {
            val fileEntity = selectedList[0]
            IntentUtils.shareFileFinal(attachActivity as MyActivity?, fileEntity)
        }
    }

    /**
     * Destination is FileUtils.getSafePath() with no uuid set, mode 2 and request type 6. It is
     * reached both from the action bar and after a successful security-space login.
     */
    open fun encrptionTo() {
        val dst = BaseFileInfoBean()
        dst.path = FileUtils.getSafePath()
        val srcList =
                ArrayList<BaseFileInfoBean>()
        for (file in selectedList) {
            val beanSrc = BaseFileInfoBean()
            beanSrc.path = file.f_name
            beanSrc.uuid = file.uuid
            srcList.add(beanSrc)
        }
        val data = AddTaskDataBean()
        data.mode = 2
        data.src = srcList
        data.dst = dst
        val parameter = AddTaskRequest()
        parameter.data = data
        parameter.type = 6
        refreshViewModel.encrptionFile(parameter)
    }

    /**
     * Acts only on a single selection. Directories start from fileName, files from cName. The new
     * path keeps the parent of f_name and appends the typed name plus suffix. Example: f_name
     * "/x/photo.jpg", suffix ".jpg", input "trip" gives "/x/trip.jpg". An f_name with no "/" gives
     * lastIndexOf -1, so the prefix is "" and the result is "trip.jpg".
     */
    open fun renameTo() {
        if (selectedList.size == 1) {
            val fileEntity = selectedList[0]
            InputDialog.Builder(attachActivity as FragmentActivity?)
                .setTitle(getString(R.string.app_rename))
                .setContent(if (fileEntity.isDirectory) fileEntity.fileName else fileEntity.cName)
                .setConfirm(getString(R.string.confirm))
                .setCancel(getString(R.string.cancel))
                .setListener(object : InputDialog.OnListener {
                    override fun onConfirm(dialog: Dialog?, content: String) {
                        if (!StringUtils.isNameValid(
                                context,
                                content,
                                fileEntity.suffix
                            )
                        ) {
                            return
                        }
                        val oldFilePath = fileEntity.f_name
                        val lastPath =
                            oldFilePath.substring(0, oldFilePath.lastIndexOf("/") + 1)
                        val newFilePath = lastPath + content + fileEntity.suffix
                        Log.i(
                            "YQBFF",
                            "oldPath = $oldFilePath  newPath = $newFilePath"
                        )
                        val request =
                            RenameFileRequest()
                        request.old_path = oldFilePath
                        request.new_path = newFilePath
                        request.uuid = fileEntity.uuid
                        refreshViewModel.renameFile(request)
                    }

                    override fun onCancel(dialog: Dialog?) {}
                }).show()
        }
    }

    /**
     * The left button deletes and the right cancels. isExternal only changes the warning text; the
     * request is the same path/uuid list as the other operations.
     */
    open fun deleteTo() {
        MessageDialog.Builder(
            attachActivity as FragmentActivity?,
            MessageDialog.DialogColorEnum.RED_BLACK
        )
                .setTitle(getString(R.string.customize_delete_comfirm))
                .setMessage(if (isExternal) R.string.app_delete_message_external else R.string.customize_delete_to)
                .setLeft(R.string.app_delete)
                .setRight(R.string.cancel)
                .setListener(object : MessageDialog.OnListener {
                    override fun onLeft(dialog: Dialog?) {
                        val fileEntityList = selectedList
                        val srcList =
                                ArrayList<BaseFileInfoBean>()
                        for (file in fileEntityList) {
                            val beanSrc = BaseFileInfoBean()
                            beanSrc.path = file.f_name
                            beanSrc.uuid = file.uuid
                            srcList.add(beanSrc)
                        }
                        refreshViewModel.deleteFile(srcList)
                    }

                    override fun onRight(dialog: Dialog?) {}
                })
                .show()
    }

    /**
     * Supplied by the subclass and read at the moment each action or callback runs, never copied
     * here.
     */
    abstract val selectedList: List<HybridFileEntity>

    /**
     * Opens details for the first selected item only, passing 11 through to PlayerUtils; an empty
     * selection does nothing.
     */
    open fun detailTo() {
        if (selectedList.size > 0) {
            PlayerUtils.intentToFileDetail(
                attachActivity, selectedList[0],
                11
            )
        }
    }

    open fun collectTo() {
        refreshViewModel.collectFile(selectedList)
    }

    open fun cancelCollectTo() {
        refreshViewModel.cancelCollection(selectedList)
    }

    /**
     * Several files go straight to ShareTypeActivity, with hasShareFile set if any item has
     * is_share != 0. One file takes the two-step route through getFileShareUser and the
     * mFileShareUserBeanResult observer. Zero files does nothing.
     */
    open fun shareTo() {
        if (selectedList.size > 1) {
            val intent = Intent()
            intent.setClass(attachActivity!!, ShareTypeActivity::class.java)
            if (selectedList.filter { it.is_share != 0 }.isNotEmpty()) {
                intent.putExtra("hasShareFile", true)
            }

            startActivityForResult(intent, object : BaseActivity.ActivityCallback {
                override fun onActivityResult(
                    resultCode: Int,
                    data: Intent?
                ) {
                    if (resultCode == 999) {
                        if (data != null) {
                            val resultFromShare =
                                data.getSerializableExtra("resultFromShare")
                            if (resultFromShare != null) {
                                refreshViewModel.shareFile(selectedList, resultFromShare as ShareFilesRequest)
                                changIfSelecting()
                            }
                        }
                    }
                }
            })
        } else {
            if (selectedList.size == 1) {
                refreshViewModel.getFileShareUser(selectedList)
            }
        }
    }

    open fun cancelShareTo() {
        refreshViewModel.cancelShare(selectedList)
    }

    abstract val refreshViewModel: BaseFileRefreshMoreViewModel<K>

    /**
     * Externally stored folders are refused before any work starts. Queuing runs on the "task_3"
     * thread. The completion callback posts back to the UI to hide the dialog, toast and leave
     * selection mode.
     */
    open fun downloadTo() {
        if (isExternal) { // 外部存储中的文件夹不能下载
            val directories = selectedList.filter { it.isDirectory }
            if (directories.isNotEmpty()) {
                toast(R.string.app_external_folder_cannot_download)
                return
            }
        }
        DevThreadManager.getInstance("task_3").execute {
            // The loading dialog is shown only for large batches: 4 files queue silently, 5 or
            // more show it until the callback fires.
            val add = selectedList.size >= 5
            if (add) {
                UIUtils.post { showDialog() }
            }
            TransportHelper.addMultiDownloadTask(
                    selectedList, false, null
            ) { obj: Boolean? ->
                UIUtils.post {
                    if (add) {
                        hideDialog()
                    }
                    ToastUtils.show("已加入下载队列")
                    changIfSelecting()
                }
            }
        }
    }

    /**
     * Every action except download refuses selections larger than 1000 with a toast: 1000 files
     * proceed, 1001 are refused. Cancel-share, collect and cancel-collect leave selection mode
     * right away. The other actions leave it to their own result flows or keep the selection.
     */
    val onActionClickListener: FileActionLayout.OnActionClickListener =
            object : FileActionLayout.OnActionClickListener {
                override fun moveTo(it: View) {
                    if (selectedList.size > 1000) {
                        toast(R.string.app_bottom_action_file)
                    } else
                        moveFileTo()
                }

                override fun downloadTo(
                    it: View
                ) {
                    this@MyFileFragment.downloadTo()
                }

                override fun copyTo(it: View) {
                    if (selectedList.size > 1000) {
                        toast(R.string.app_bottom_action_file)
                    } else
                        copyFileTo()
                }

                override fun sendTo(it: View) {
                    if (selectedList.size > 1000) {
                        toast(R.string.app_bottom_action_file)
                    } else
                        this@MyFileFragment.sendTo()
                }

                override fun encrptionTo(
                    it: View
                ) {
                    if (selectedList.size > 1000) {
                        toast(R.string.app_bottom_action_file)
                    } else
                        this@MyFileFragment.encrptionTo()
                }

                override fun renameTo(it: View) {
                    if (selectedList.size > 1000) {
                        toast(R.string.app_bottom_action_file)
                    } else
                        this@MyFileFragment.renameTo()
                }

                override fun deleteTo(it: View) {
                    if (selectedList.size > 1000) {
                        toast(R.string.app_bottom_action_file)
                    } else
                        this@MyFileFragment.deleteTo()
                }

                override fun detailTo(it: View) {
                    if (selectedList.size > 1000) {
                        toast(R.string.app_bottom_action_file)
                    } else
                        this@MyFileFragment.detailTo()
                }

                override fun cannelShareTo(it: View) {
                    if (selectedList.size > 1000) {
                        toast(R.string.app_bottom_action_file)
                    } else {
                        cancelShareTo()
                        changIfSelecting()
                    }
                }

                override fun shareTo(it: View) {
                    if (selectedList.size > 1000) {
                        toast(R.string.app_bottom_action_file)
                    } else
                        this@MyFileFragment.shareTo()
                }

                override fun collectTo(it: View) {
                    if (selectedList.size > 1000) {
                        toast(R.string.app_bottom_action_file)
                    } else {
                        this@MyFileFragment.collectTo()
                        changIfSelecting()
                    }
                }

                override fun cannelCollectTo(
                    it: View
                ) {
                    if (selectedList.size > 1000) {
                        toast(R.string.app_bottom_action_file)
                    } else {
                        cancelCollectTo()
                        changIfSelecting()
                    }
                }
            }

    /**
     * Called before every fetch, from both gestures and from refreshPage, so it must tolerate
     * being called while a load is already shown.
     */
    abstract fun startSmartRefresh()

    // 数据是否刷新完成，处理loading页面的显示
    abstract fun overSmartRefresh()

    // 设定是否在下拉加载完成后，显示没有更多数据
    open fun showNoMoreData(): Boolean {
        // With the default false, a no-more-data state disables load-more instead of showing the
        // no-more footer.
        return false
    }

    // 开始拉取更多数据
    abstract fun startSmartLoad()

    // 观察base viewmodel 外的数据
    abstract fun observeData()

    // 控制是否只有上拉加载更多
    open fun onlyLoadMore(): Boolean {
        // The default true means pull-to-refresh is off until the first refresh state arrives.
        return true
    }

    // 控制是否只有下拉刷新
    open fun onlyRefresh(): Boolean {
        return false
    }

    // 绑定刷新控件
    abstract fun bindRefreshLayout(): SmartRefreshLayout

    // 绑定控制刷新的recyclerViewLayout
    abstract fun bindRecyclerViewLayout(): RecyclerView

    /**
     * Default is a no-op; this class never calls it.
     */
    open fun updateBottomActionStatus(
        showMore: Boolean,
        selectedCount: Int,
        selectedFileType: Int
    ) {
    }

    /**
     * When true, deleting shows the external-storage warning and downloading rejects folders.
     */
    var isExternal: Boolean = false

    /**
     * Called after share results, cancel-share, collect, cancel-collect and download queueing to
     * leave the selecting state.
     */
    abstract fun changIfSelecting()

    /**
     * No-op by default; called after successful collect and cancel-collect so subclasses can
     * redraw items in place.
     */
    open fun notifyDataChange() {}
}
