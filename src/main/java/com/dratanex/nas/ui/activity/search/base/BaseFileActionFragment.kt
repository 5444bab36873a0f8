/*
 * Base fragment that turns file actions on the current selection into view-model requests and
 * reacts to the results those requests publish. Subclasses supply the view model, the selection, a
 * page refresh, a way to leave selection mode and their own observers; initView registers the
 * shared observers first, then the subclass's. Most actions follow one path: a click on the
 * listener passes a size check, a method either shows a dialog or opens DiskSelectActivity or
 * ShareTypeActivity for a result, then builds path/uuid beans from the selection and calls the
 * view model. The matching observer shows a toast and refreshes the page. currentPath, mUUID and
 * isExternal are shared state that subclasses set and these actions read.
 */
package com.dratanex.nas.ui.activity.search.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.toast.ToastUtils
import com.lzy.okserver.OnGetObjectListener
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
 * A is bound to MyActivity, which sendTo relies on when it casts the attached activity.
 */
abstract class BaseFileActionFragment<A> : MyFragment<A>() where A : MyActivity {
    /**
     * When true, the delete dialog shows the external-storage message and downloads are refused if
     * any selected entry is a directory.
     */
    var isExternal = false

    /**
     * Read by the duplicate-folder dialog, which reopens addFolder here instead of at the path of
     * the request that failed.
     */
    var currentPath = ""

    /**
     * Paired with currentPath for that same addFolder retry.
     */
    var mUUID = ""

    /** 第一次显示的条目 */
    protected var preFirstVisibleItemPositionMap = HashMap<String, Int>()

    /**
     * Every observer and request in this class goes through this call. The observers registered in
     * observeRefreshData therefore only see results from the instance returned at that moment.
     */
    abstract fun getRefreshViewModel(): BaseFileActionViewModel

    /**
     * Read again at the moment each action runs, including inside activity-result callbacks. The
     * callback therefore uses the selection as it stands when the other screen returns.
     */
    abstract fun getSelectedList(): MutableList<HybridFileEntity>
    abstract fun refreshPage()
    /**
     * Called after share, download, collect, cancel-collect and cancel-share. The file's own
     * comments mark this step as cancelling the selection.
     */
    abstract fun changIfSelecting()
    abstract fun observeData()

    /**
     * Restores the saved scroll for currentPath and forgets positions saved for its subfolders.
     * Example: map {"/a":3, "/a/b":7, "/ab":2} with currentPath "/a" gives prefix "/a/". "/a/b" is
     * dropped, while "/a" and "/ab" stay, and the list scrolls to item 3.
     */
    fun scrollToPosition(currentPath: String, mLayoutManager: LinearLayoutManager, mSize: Int) {
        // Read before pruning. The lookup is an exact key match, so "/a/" and "/a" are different
        // entries.
        val position = preFirstVisibleItemPositionMap[currentPath]

        val filteredMap = mutableMapOf<String, Int>()
        for ((key, value) in preFirstVisibleItemPositionMap) {
            // trimEnd makes the prefix end in exactly one slash. The equality test is what keeps
            // the folder's own entry when currentPath itself ends in "/".
            if (!key.startsWith(currentPath.trimEnd('/') + "/") || key == currentPath) {
                filteredMap[key] = value
            }
        }
        // Clears and refills the same map object rather than assigning a new one.
        preFirstVisibleItemPositionMap.clear()
        for (entry in filteredMap) {
            preFirstVisibleItemPositionMap[entry.key] = entry.value
        }

        // A saved position outside the current list, for example 7 when mSize is 5, falls back to
        // the top. An empty list is not scrolled at all.
        if (position != null && position >= 0 && position < mSize) {
            mLayoutManager.scrollToPositionWithOffset(position, 0)
        } else if (mSize > 0) {
            mLayoutManager.scrollToPositionWithOffset(0, 0)
        }

    }

    /**
     * Subclasses that override this must still call initRefreshAndObserve, or none of the result
     * observers below are registered.
     */
    override fun initView() {
        initRefreshAndObserve()
    }

    /**
     * Base observers are registered before the subclass's observeData.
     */
    protected fun initRefreshAndObserve() {
        observeRefreshData()
        observeData()
    }

    private fun observeRefreshData() {
        // A true value means the folder name already exists. Confirming reopens the name dialog
        // for currentPath and mUUID; false is ignored.
        getRefreshViewModel().mFileIsExist.observe(this) {
            if (it) { //文件存在
                MessageDialog.Builder(getAttachActivity() as FragmentActivity, MessageDialog.DialogColorEnum.BLACK_GREEN).setMessage(getString(R.string.app_add_folder_error)).setRight(getString(R.string.confirm)).setLeft(null).setListener(object : MessageDialog.OnListener {
                    override fun onRight(dialog: Dialog) {
                        addFolder(currentPath, mUUID)
                    }

                    override fun onLeft(dialog: Dialog) {
                    }
                }).show()
            }
        }
        // Only a successful folder creation refreshes the list.
        getRefreshViewModel().mAddFileResult.observe(this) {
            if (it) {
                refreshPage()
            }
        }

        // The view model's loading events drive this fragment's showLoading and showComplete.
        getRefreshViewModel().loadingChange.showDialog.observeInFragment(this, Observer {
            showLoading()
        })

        getRefreshViewModel().loadingChange.dismissDialog.observeInFragment(this, Observer {
            showComplete()
        })

        // Move and copy refresh and show a toast only on success; false produces no feedback here.
        getRefreshViewModel().mMoveFileResult.observe(this) {
            if (it) {
                toast(R.string.app_moving)
                refreshPage()
            }
        }
        getRefreshViewModel().mCopyFileResult.observe(this) {
            if (it) {
                toast(R.string.app_copying)
                refreshPage()
            }
        }
        // A failed encryption request is treated as needing a login. loginSpace asks for the
        // password, and a successful login below calls encrptionTo again with the current
        // selection.
        getRefreshViewModel().mEncrptionFileResult.observe(this) {
            if (it) {
                toast(R.string.app_encrption_start)
                refreshPage()
            } else {
                loginSpace()
            }
        }
        // Closes the encrypt, login, encrypt loop; a failed login only shows a toast.
        getRefreshViewModel().mLoginEncrptionResult.observe(this) {
            if (it) {
                encrptionTo()
            } else {
                toast(R.string.app_encrption_login_error)
            }
        }

        // Rename and delete refresh whatever value arrives.
        getRefreshViewModel().mRenameResult.observe(this) {
            refreshPage()
        }
        getRefreshViewModel().mDeleteFileResult.observe(this) {
            refreshPage()
        }
        getRefreshViewModel().mCollectFileResult.observe(this) {
            if (it) {
                toast(R.string.app_collect_success)
            } else {
                toast(R.string.app_collect_error)
            }
        }
        getRefreshViewModel().mCancelCollectFileResult.observe(this) {
            if (it) {
                toast(R.string.app_cancel_collect_success)
            } else {
                toast(R.string.app_cancel_collect_error)
            }
        }
        // Share and cancel-share only report success; false values are ignored.
        getRefreshViewModel().mShareFileResult.observe(this) {
            if (it) {
                ToastUtils.show(R.string.app_share_success)
            }
        }
        getRefreshViewModel().mCancelShareFileResult.observe(this) {
            if (it) {
                ToastUtils.show(R.string.app_share_cancel_success)
            }
        }
        // Second step of sharing a single file: shareTo requests the file's share users, and their
        // result opens ShareTypeActivity with that bean. Only result code 999 with a
        // "resultFromShare" extra sends the share request, and selection ends after that.
        getRefreshViewModel().mFileShareUserBeanResult.observe(this) {
            val intent = Intent()
            intent.setClass(context!!, ShareTypeActivity::class.java)
            intent.putExtra("FileShareUserBean", it as Serializable?)
            startActivityForResult(intent, object : BaseActivity.ActivityCallback {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == 999) {
                        if (data != null) {
                            val resultFromShare = data.getSerializableExtra("resultFromShare")
                            if (resultFromShare != null) { //根据返回的spaces内容，将所有选中文件请求分享
                                getRefreshViewModel().shareFile(getSelectedList(), resultFromShare as ShareFilesRequest)
                                //取消选择
                                changIfSelecting()
                            }

                        }
                    }
                }

            })
        }
    }

    /**
     * The name is checked with an empty suffix because folders have none. An invalid name returns
     * without a request, leaving the dialog to InputDialog's own handling.
     */
    fun addFolder(path: String, uuid: String) {
        InputDialog.Builder(getAttachActivity() as FragmentActivity).setTitle(getString(R.string.add_new_folder)).setContent(getString(R.string.add_new_folder)).setConfirm(getString(R.string.confirm)).setCancel(getString(R.string.cancel))
                .setListener(object : InputDialog.OnListener {
                    override fun onConfirm(dialog: Dialog, content: String) {
                        if (!StringUtils.isNameValid(context, content, "")) {
                            return
                        }
                        getRefreshViewModel().addFolder(path, uuid, content)
                    }

                    override fun onCancel(dialog: Dialog) {
                    }

                }).show()
    }

    /**
     * The dialog cannot be cancelled from outside and does not dismiss itself. An empty password
     * therefore keeps it open with a toast, and both buttons dismiss it explicitly.
     */
    open fun loginSpace() {
        InputDialog.Builder(getAttachActivity() as FragmentActivity).setTitle(getString(R.string.app_encrption_login)).setHint(R.string.app_encrption_input_password)
                .setConfirm(getString(R.string.confirm)).setCancel(getString(R.string.app_encrption_exit)).setCancelable(false).setAutoDismiss(false).setListener(object : InputDialog.OnListener {
                    override fun onConfirm(dialog: Dialog, input: String) {
                        if (TextUtils.isEmpty(input)) {
                            toast(R.string.app_encrption_input_password)
                            return
                        }
                        dialog.dismiss()
                        val passwordRequest = PasswordRequest()
                        // The password is sent as the MD5 of the MD5 of the input, never as typed.
                        passwordRequest.security_password = MD5Util.GetMD5Code(MD5Util.GetMD5Code(input))
                        getRefreshViewModel().loginSecuritySpace(passwordRequest)
                    }

                    override fun onCancel(dialog: Dialog) {
                        dialog.dismiss()
                    }

                }).show()
    }

    /**
     * 移动
     */
    open fun moveFileTo() {
        // Passes AlbumUtil.isJustSelectedImageAndVideo for the selection as LOAD_ALBUM, and flags
        // the picker as a move-or-copy target.
        val intent = Intent(requireActivity(), DiskSelectActivity::class.java);  //将第一个activity向这个activity传值
        intent.putExtra(DiskSelectActivity.LOAD_ALBUM, AlbumUtil.isJustSelectedImageAndVideo(getSelectedList()))
        intent.putExtra(DiskSelectActivity.IS_MOVE_OR_COPY, true)
        startActivityForResult(intent, object : BaseActivity.ActivityCallback {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                if (data == null) return
                // Only result code 136 with a parcelable "path" extra produces a move request;
                // other results do nothing.
                if (resultCode == 136) {
                    val resultStr: PathResultEntity? = data.getParcelableExtra("path")

                    if (resultStr != null) {
                        Log.i("YQBFF", "从result获取到的路径是 ：${resultStr.path}")
                        val dst = BaseFileInfoBean()
                        dst.uuid = resultStr.uuid
                        dst.path = resultStr.path
                        val srcList = ArrayList<BaseFileInfoBean>()
                        // Each selected entity becomes a source bean built from its f_name and
                        // uuid. Copy, encryption and delete build their lists the same way.
                        getSelectedList().forEach {
                            val baseFileInfoBean = BaseFileInfoBean()
                            baseFileInfoBean.path = it.f_name
                            baseFileInfoBean.uuid = it.uuid
                            srcList.add(baseFileInfoBean)
                        }

                        // The mode comes from the picker result. Type 2 is used here, against 1
                        // for copy and 6 for encryption.
                        val addTaskDataBean = AddTaskDataBean()
                        addTaskDataBean.mode = resultStr.mode
                        addTaskDataBean.src = srcList
                        addTaskDataBean.dst = dst
                        val addTaskRequest = AddTaskRequest()
                        addTaskRequest.data = addTaskDataBean
                        addTaskRequest.type = 2
                        getRefreshViewModel().moveFile(addTaskRequest)
                    }
                }
            }
        })
    }

    /**
     * 复制
     */
    open fun copyFileTo() {
        val intent = Intent(requireActivity(), DiskSelectActivity::class.java);  //将第一个activity向这个activity传值
        intent.putExtra(DiskSelectActivity.LOAD_ALBUM, AlbumUtil.isJustSelectedImageAndVideo(getSelectedList()))
        intent.putExtra(DiskSelectActivity.IS_MOVE_OR_COPY, true)
        startActivityForResult(intent, object : BaseActivity.ActivityCallback {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                // Unlike move, no result code is checked here; only a null Intent or a missing
                // "path" extra stops the copy.
                if (data == null) return
                val resultStr: PathResultEntity? = data.getParcelableExtra("path")

                if (resultStr != null) {
                    Log.i("YQBFF", "copy功能，从result获取到的路径是 ：${resultStr.path}")
                    val dst = BaseFileInfoBean()
                    dst.uuid = resultStr.uuid
                    dst.path = resultStr.path
                    val srcList = ArrayList<BaseFileInfoBean>()
                    getSelectedList().forEach {
                        val baseFileInfoBean = BaseFileInfoBean()
                        baseFileInfoBean.path = it.f_name
                        baseFileInfoBean.uuid = it.uuid
                        srcList.add(baseFileInfoBean)
                    }

                    val addTaskDataBean = AddTaskDataBean()
                    addTaskDataBean.mode = resultStr.mode
                    addTaskDataBean.dst = dst
                    addTaskDataBean.src = srcList
                    val addTaskRequest = AddTaskRequest()
                    addTaskRequest.type = 1
                    addTaskRequest.data = addTaskDataBean
                    getRefreshViewModel().copyFile(addTaskRequest)
                }
            }
        })
    }

    /**
     * 发送
     */
    open fun sendTo() {
        // Only a selection of exactly one file is sent; any other count does nothing.
        if (getSelectedList().size == 1) {
            val fileEntity = getSelectedList()[0]
            IntentUtils.shareFileFinal(getAttachActivity() as MyActivity, fileEntity)
        }
    }

    /**
     * 加密空间
     */
    open fun encrptionTo() {
        // The destination is FileUtils.getSafePath() with no uuid set. Mode 2 and type 6 are fixed
        // rather than taken from a picker.
        val dst = BaseFileInfoBean()
        dst.path = FileUtils.getSafePath()

        val srcList = ArrayList<BaseFileInfoBean>()
        getSelectedList().forEach {
            val baseFileInfoBean = BaseFileInfoBean()
            baseFileInfoBean.path = it.f_name
            baseFileInfoBean.uuid = it.uuid
            srcList.add(baseFileInfoBean)
        }

        val addTaskDataBean = AddTaskDataBean()
        addTaskDataBean.mode = 2
        addTaskDataBean.src = srcList
        addTaskDataBean.dst = dst
        val addTaskRequest = AddTaskRequest()
        addTaskRequest.data = addTaskDataBean
        addTaskRequest.type = 6
        getRefreshViewModel().encrptionFile(addTaskRequest)
    }

    /**
     * 重命名
     */
    open fun renameTo() {
        // The new path is built from the single selected entry's f_name.
        if (getSelectedList().size == 1) { //只对单个进行重命名
            val hybridFileEntity = getSelectedList()[0]
            InputDialog.Builder(getAttachActivity() as FragmentActivity).setTitle(getString(R.string.app_rename))
                    .setContent(if (hybridFileEntity.isDirectory) hybridFileEntity.fileName else hybridFileEntity.cName)
                    .setConfirm(getString(R.string.confirm)).setCancel(getString(R.string.cancel)).setListener(object : InputDialog.OnListener {
                        override fun onConfirm(dialog: Dialog, content: String) {
                            if (!StringUtils.isNameValid(context, content, hybridFileEntity.suffix)) {
                                return
                            }
                            //遍历最后一个"/"，替换新名字，构成新的路径
                            val oldPath = hybridFileEntity.f_name
                            val nowStr = "/"
                            // With no slash in the old path, lastIndexOf returns -1, so the prefix
                            // is empty and the new path is just the name plus suffix.
                            var indexNow = oldPath.lastIndexOf(nowStr) + 1
                            var newPath = oldPath.substring(0, indexNow)
                            newPath = newPath + content + hybridFileEntity.suffix
                            Log.i("YQBFF", "oldPath = $oldPath" + "  newPath = $newPath")

                            val renameFileRequest = RenameFileRequest()
                            renameFileRequest.old_path = oldPath
                            renameFileRequest.new_path = newPath
                            renameFileRequest.uuid = hybridFileEntity.uuid
                            getRefreshViewModel().renameFile(renameFileRequest)

                        }

                        override fun onCancel(dialog: Dialog) {
                        }

                    }).show()
        }
    }

    /**
     * 删除
     */
    open fun deleteTo() {
        // In this dialog the left button deletes and the right one cancels, the reverse of the
        // duplicate-folder dialog. isExternal selects the message text.
        MessageDialog.Builder(getAttachActivity() as FragmentActivity, MessageDialog.DialogColorEnum.RED_BLACK).setTitle(getString(R.string.customize_delete_comfirm)).setMessage(if (isExternal) R.string.app_delete_message_external else R.string.customize_delete_to).setLeft(R.string.app_delete).setRight(R.string.cancel)
                .setListener(object : MessageDialog.OnListener {
                    override fun onRight(dialog: Dialog) {
                    }

                    override fun onLeft(dialog: Dialog) {

                        // All selected entries go into one delete request, built when the button
                        // is pressed.
                        val deleteList = ArrayList<BaseFileInfoBean>()
                        //做成request需要的格式
                        getSelectedList().forEach {
                            val baseFileInfoBean = BaseFileInfoBean()
                            baseFileInfoBean.path = it.f_name
                            baseFileInfoBean.uuid = it.uuid
                            deleteList.add(baseFileInfoBean)
                        }
                        getRefreshViewModel().deleteFile(deleteList)
                    }
                }).show()

    }

    /**
     * 查看详情
     */
    open fun detailTo() {
        // Only the first selected entry is opened, even when several are selected.
        if (getSelectedList().size > 0) {
            PlayerUtils.intentToFileDetail(getAttachActivity(), getSelectedList()[0], -1)
        }
    }

    /**
     * 收藏
     */
    open fun collectTo() {
        getRefreshViewModel().collectFile(getSelectedList())
    }

    /**
     * 取消收藏
     */
    open fun cancelCollectTo() {
        getRefreshViewModel().cancelCollection(getSelectedList())
    }

    /**
     * 分享
     */
    open fun shareTo() {
        // With several files, ShareTypeActivity opens directly and gets "hasShareFile" if any file
        // has a non-zero is_share. With one file, the share-user lookup runs first and the
        // observer opens the same screen. With none, nothing happens.
        if (getSelectedList().size > 1) {
            var intent = Intent()
            intent.setClass(getAttachActivity() as Context, ShareTypeActivity::class.java)
            val list = getSelectedList().filter {
                it.is_share != 0
            } as ArrayList<HybridFileEntity>
            if (list.size > 0) {
                intent.putExtra("hasShareFile", true)
            }
            startActivityForResult(intent, object : BaseActivity.ActivityCallback {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == 999) {
                        if (data != null) {
                            val resultFromShare = data.getSerializableExtra("resultFromShare")
                            if (resultFromShare != null) { //根据返回的spaces内容，将所有选中文件请求分享
                                getRefreshViewModel().shareFile(getSelectedList(), resultFromShare as ShareFilesRequest)


                                //取消选择
                                changIfSelecting()
                            }

                        }
                    }
                }

            })
        } else if (getSelectedList().size == 1) {
            getRefreshViewModel().getFileShareUser(getSelectedList())
        }
    }

    /**
     * 取消分享
     */
    open fun cancelShareTo() {
        getRefreshViewModel().cancelShare(getSelectedList())
    }

    /**
     * 下载
     */
    open fun downloadTo() {
        // For external storage, one directory anywhere in the selection aborts the whole download
        // with a toast.
        if (isExternal) {
            var flag = false
            val filterList = getSelectedList().filter {
                if (it.isDirectory) {
                    flag = true
                }
                it.isDirectory
            } as ArrayList<HybridFileEntity>
            if (flag) {
                toast(R.string.app_external_folder_cannot_download)
                return
            }
        }
        // Task creation runs on the "task_3" worker thread. Selections of 5 or more show a
        // progress dialog, posted to the UI thread, and the completion callback also posts back to
        // hide it, show a toast and end selection.
        DevThreadManager.getInstance("task_3").execute {
            val needShowDialog = getSelectedList().size >= 5

            if (needShowDialog){
                UIUtils.post {
                    showDialog()
                }
            }
            TransportHelper.addMultiDownloadTask(getSelectedList(), false, null, object : OnGetObjectListener<Boolean?> {
                override fun onGet(obj: Boolean?) {

                    UIUtils.post {
                        if (needShowDialog){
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
     * Every action except download first rejects selections larger than 1000 with the same toast.
     * Cancel-share, collect and cancel-collect end selection immediately after sending, without
     * waiting for the result; the other actions leave that to their own flows.
     */
    private val onActionClickListener = object : FileActionLayout.OnActionClickListener {
        override fun moveTo(it: View) {
            if (getSelectedList().size > 1000) {
                toast(R.string.app_bottom_action_file)
                return
            }
            moveFileTo()
        }

        override fun downloadTo(it: View) {
            downloadTo()
        }

        override fun copyTo(it: View) {
            if (getSelectedList().size > 1000) {
                toast(R.string.app_bottom_action_file)
                return
            }
            copyFileTo()
        }

        override fun sendTo(it: View) {
            if (getSelectedList().size > 1000) {
                toast(R.string.app_bottom_action_file)
                return
            }
            sendTo()
        }

        override fun encrptionTo(it: View) {
            if (getSelectedList().size > 1000) {
                toast(R.string.app_bottom_action_file)
                return
            }
            encrptionTo()
        }

        override fun renameTo(it: View) {
            if (getSelectedList().size > 1000) {
                toast(R.string.app_bottom_action_file)
                return
            }
            renameTo()
        }

        override fun deleteTo(it: View) {
            if (getSelectedList().size > 1000) {
                toast(R.string.app_bottom_action_file)
                return
            }
            deleteTo()
        }

        override fun detailTo(it: View) {
            if (getSelectedList().size > 1000) {
                toast(R.string.app_bottom_action_file)
                return
            }
            detailTo()
        }

        override fun cannelShareTo(it: View) {
            if (getSelectedList().size > 1000) {
                toast(R.string.app_bottom_action_file)
                return
            }
            cancelShareTo()
            changIfSelecting()
        }

        override fun collectTo(it: View) {
            if (getSelectedList().size > 1000) {
                toast(R.string.app_bottom_action_file)
                return
            }
            collectTo()
            changIfSelecting()
        }

        override fun cannelCollectTo(it: View) {
            if (getSelectedList().size > 1000) {
                toast(R.string.app_bottom_action_file)
                return
            }
            cancelCollectTo()
            changIfSelecting()
        }

        override fun shareTo(it: View) {
            if (getSelectedList().size > 1000) {
                toast(R.string.app_bottom_action_file)
                return
            }
            shareTo()
        }

    }

    /**
     * Returns the same listener instance on every call.
     */
    fun getOnActionClickListener(): FileActionLayout.OnActionClickListener {
        return onActionClickListener
    }


}
