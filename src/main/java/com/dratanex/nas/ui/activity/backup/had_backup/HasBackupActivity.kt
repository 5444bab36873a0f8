/*
 * Shows a browsable list of files for the backed-up folder screen. The user can open directories,
 * go back up with the back key or a row of path buttons, and multi-select entries for the remove
 * and re-backup buttons. Selection lives in the adapter (isSelecting, selectEntity), and its count
 * is pushed into the view model's isSelecting value, whose observer switches between the normal
 * title bar and the selection bar. Every loadLocalFiles call receives pathList, which initIntent
 * fills from the launching intent. After a successful remove, the selected names are dropped from
 * pathList and the root is reloaded.
 */
package com.dratanex.nas.ui.activity.backup.had_backup

import android.Manifest
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.activity.BaseVmDbActivity
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivityHasBackupBinding
import com.dratanex.nas.databinding.LayoutDeviceTransportEmptyBinding
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.MyLinearLayoutManager
import com.dratanex.nas.utils.PermissionUtil
import com.dratanex.nas.utils.UIUtils
import com.dratanex.nas.utils.makeGone
import com.dratanex.nas.utils.makeVisible

class HasBackupActivity : BaseVmDbActivity<HadBackupViewModel, ActivityHasBackupBinding>() {
    private var mDialog: BaseDialog? = null
    var mImmersionBar: ImmersionBar? = null

    /**
     * Passed with a path to FileUtils.getPathsInPathForShare when splitting a path into its chain
     * of entries, both for back navigation and for the path buttons.
     */
    var tempPath: String? = null
    /**
     * Set to userPath once storage permission is granted. A directory tap uses it with !! as the
     * key for the saved scroll position, so it must be non-null before any directory is opened.
     */
    var currentPath: String? = null
    /**
     * Root of the browsable tree. It gets the backed-up folder label in the path buttons, and the
     * list reloads here after a successful remove.
     */
    val userPath: String = "/"

    /**
     * Starts at -1. It is set to 0 when a directory or path button is opened, and to the saved row
     * when backing out of a directory.
     */
    var firstVisiblePosition = -1
    // Scroll position of each visited directory, restored when navigating back
    var firstVisibleHashMap = HashMap<String,Int>()

    /**
     * SELECT_NOTHING_ALL is the only state that keeps the selection bar visible with zero items
     * chosen (see the isSelecting observer).
     */
    enum class SELECT_STATE {
        SELECT_ALL, SELECT_NOTHING_ALL, SELECT_NORMAL
    }
    var nowSelectAll = SELECT_STATE.SELECT_NORMAL

    override fun layoutId(): Int {
        return R.layout.activity_has_backup
    }

    override fun initView(savedInstanceState: Bundle?) {
        initImmersion()
        initIntent()
        // Built locally and wired up first, then stored in the lateinit field further down, so the
        // field must not be read earlier in initView.
        val fileManagerAdapter = HadBackupAdapter(R.layout.file_item_db)
        // Registering select_tag routes taps on that view to the child-click listener instead of
        // the row-click listener.
        fileManagerAdapter.addChildClickViewIds(R.id.select_tag)
        run {
            val emptyViewBinding = LayoutDeviceTransportEmptyBinding.inflate(
                LayoutInflater.from(
                    this@HasBackupActivity
                )
            )
            emptyViewBinding.tvHint.text = getString(R.string.activity_status_no_device)
            emptyViewBinding.tvHintLittle.text = "这里空空的，什么都没有"
            emptyViewBinding.ivEmpty.setImageResource(R.mipmap.icon_transport_default_empty_remote)
            fileManagerAdapter.setEmptyView(emptyViewBinding.root)
        }
        // In selection mode a row tap toggles the item. Otherwise it only opens directories, and
        // files do nothing.
        fileManagerAdapter.setOnItemClickListener { adapter, _, position ->
            Log.i("YQBFF", "onItemClick $position")
            if (adapter is HadBackupAdapter) {
                val item = fileManagerAdapter.getItem(position)
                if (fileManagerAdapter.isSelecting) {
                    // Backed-up items cannot be toggled by a row tap.
                    if (item.isBackup) return@setOnItemClickListener
                    if (fileManagerAdapter.selectEntity.contains(item)) {
                        fileManagerAdapter.selectEntity.remove(item)
                        // Removing the last chosen item ends selection mode on the adapter. The
                        // observer then sees a count of 0.
                        if (fileManagerAdapter.selectEntity.size == 0) {
                            fileManagerAdapter.isSelecting = false
                        }
                    } else fileManagerAdapter.selectEntity.add(item)

                    if (fileManagerAdapter.selectEntity.size == 0) {
                        nowSelectAll = SELECT_STATE.SELECT_NORMAL
                        mDatabind.selectTitle.selectAll.text = "全选"
                    } else {
                        // The full set counts only items that are not backed up. For example, with
                        // 5 rows of which 2 are backed up, choosing 3 switches the state to
                        // SELECT_ALL and the label to the deselect-all text.
                        if (fileManagerAdapter.selectEntity.size == fileManagerAdapter.data.filter { !it.isBackup }.size) {
                            nowSelectAll = SELECT_STATE.SELECT_ALL
                            mDatabind.selectTitle.selectAll.text = "全不选"
                        }else if(fileManagerAdapter.selectEntity.size < fileManagerAdapter.data.filter { !it.isBackup }.size){
                            nowSelectAll = SELECT_STATE.SELECT_NORMAL
                            mDatabind.selectTitle.selectAll.text = "全选"
                        }

                    }
                    // Setting the count fires the isSelecting observer, which updates the bars,
                    // the buttons and the list.
                    mViewModel.isSelecting.value = fileManagerAdapter.selectEntity.size
                } else {
                    if (item.isDirectory) {
                        firstVisiblePosition = 0
                        val firstVisibleItemPosition =
                            (fileManagerAdapter.recyclerView.layoutManager as MyLinearLayoutManager).findFirstVisibleItemPosition()
                        // Saves the current directory's first visible row before leaving, so back
                        // navigation can return to it.
                        firstVisibleHashMap[currentPath!!] = firstVisibleItemPosition
                        // The item's f_name is passed as the path to load.
                        mViewModel.loadLocalFiles(item.f_name, pathList)
                    }
                }
            }
        }
        fileManagerAdapter.setOnItemChildClickListener { adapter, view, position ->
            Log.i("YQBFF", "onItemChildClick$position")
            when (adapter) {
                is HadBackupAdapter -> {
                    val item = adapter.getItem(position)
                    // When not selecting, a tap on select_tag starts selection mode with this
                    // item. When already selecting, it toggles the item, as a row tap does.
                    if (!fileManagerAdapter.isSelecting) {
                        fileManagerAdapter.isSelecting = true
                        fileManagerAdapter.selectEntity.add(item)
                        nowSelectAll = SELECT_STATE.SELECT_NORMAL
                    } else {
                        if (fileManagerAdapter.selectEntity.contains(item)) {
                            fileManagerAdapter.selectEntity.remove(item)
                            if (fileManagerAdapter.selectEntity.size == 0) {
                                fileManagerAdapter.isSelecting = false
                            }
                        } else fileManagerAdapter.selectEntity.add(item)

                        if (fileManagerAdapter.selectEntity.size == 0) {
                            nowSelectAll = SELECT_STATE.SELECT_NORMAL
                            mDatabind.selectTitle.selectAll.text = "全选"
                        } else {
                            if (fileManagerAdapter.selectEntity.size == fileManagerAdapter.data.filter { !it.isBackup }.size) {
                                nowSelectAll = SELECT_STATE.SELECT_ALL
                                mDatabind.selectTitle.selectAll.text = "全不选"
                            }else if(fileManagerAdapter.selectEntity.size < fileManagerAdapter.data.filter { !it.isBackup }.size){
                                nowSelectAll = SELECT_STATE.SELECT_NORMAL
                                mDatabind.selectTitle.selectAll.text = "全选"
                            }
                        }
                    }
                    mViewModel.isSelecting.value = fileManagerAdapter.selectEntity.size
                }
            }
        }
        // A long press only starts selection mode. It returns true to consume the event and false
        // when already selecting or when the item is backed up.
        fileManagerAdapter.setOnItemLongClickListener { adapter, view, position ->
            when (adapter) {
                is HadBackupAdapter -> {
                    val item = adapter.getItem(position)
                    if (!fileManagerAdapter.isSelecting) {
                        if (item.isBackup) return@setOnItemLongClickListener false
                        fileManagerAdapter.isSelecting = true
                        fileManagerAdapter.selectEntity.add(item)
                        nowSelectAll = SELECT_STATE.SELECT_NORMAL
                        mViewModel.isSelecting.value = fileManagerAdapter.selectEntity.size
                        return@setOnItemLongClickListener true
                    }
                }
            }
            false
        }
        // From here on the lateinit field is usable by back handling, observers and path buttons.
        this.fileManagerAdapter = fileManagerAdapter
        mDatabind.realTitle.run {
            titleName.text = getString(R.string.app_had_backup_folder)
            back.setOnClickListener {
                finish()
            }
            // No overflow menu on this screen.
            makeGone(forMoreButton)
        }
        mDatabind.selectTitle.run {
            // Both handlers receive the selection-bar binding and this activity.
            cancelAll.setOnClickListener(CancelAllClickListener(this, this@HasBackupActivity))
            selectAll.setOnClickListener(SelectAllClickListener(this, this@HasBackupActivity))
        }
        mDatabind.rvRecyclerview.run {
            // Must stay a MyLinearLayoutManager because the row-click handler casts to it.
            layoutManager = MyLinearLayoutManager(this@HasBackupActivity).also {
                it.orientation = RecyclerView.VERTICAL
            }
            addItemDecoration(HasBackupItemDecoration())
            adapter = fileManagerAdapter
        }
        // These buttons are shown only while the selection count is above 0.
        mDatabind.removeIt.setOnClickListener(RemoveItClickListener(this))
        mDatabind.rebackupIt.setOnClickListener(RebackupItClickListener(this))
    }

    /**
     * The dialog is built once with the first message it receives. Later calls reuse it, so their
     * message text is not applied.
     */
    override fun showLoading(message: String) {
        if (mDialog == null) mDialog = WaitDialog.Builder(this@HasBackupActivity)
            .setMessage(message)
            .setCancelable(true)
            .create()
        // Skips show when the dialog is already visible or the activity is finishing or destroyed.
        if (!mDialog!!.isShowing && !isFinishing && !isDestroyed) mDialog!!.show()
    }

    override fun dismissLoading() {
        mDialog?.run {
            if (isShowing) mDialog!!.dismiss()
        }
    }

    lateinit var pathList: ArrayList<String>

    /**
     * Back undoes one thing at a time. It first ends the selection, then moves up one directory,
     * and closes the screen only at the top.
     */
    override fun onBackPressed() {
        if (fileManagerAdapter.isSelecting) {
            mDatabind.selectTitle.cancelAll.performClick()
        } else {
            if (!TextUtils.isEmpty(currentPath)) {
                val pathsInPathForShare = FileUtils.getPathsInPathForShare(currentPath, tempPath)
                for (i in pathsInPathForShare.indices) {
                    Log.i("YQBFF", "path = " + pathsInPathForShare[i])
                }
                // The second-to-last entry of the path chain is loaded as the parent. For example,
                // with three entries index 1 is loaded, and with one entry the screen closes.
                if (pathsInPathForShare.size > 1) {
                    try {
                        // If no position was saved for the parent, the !! throws, the catch resets
                        // the scroll to 0, and the parent is still loaded.
                        firstVisiblePosition = firstVisibleHashMap[pathsInPathForShare[pathsInPathForShare.size-2]]!!
                        firstVisibleHashMap.remove(pathsInPathForShare[pathsInPathForShare.size-2])
                    }catch (e:Exception){
                        e.printStackTrace()
                        firstVisiblePosition =0
                    }
                    mViewModel.loadLocalFiles(pathsInPathForShare[pathsInPathForShare.size - 2], pathList)
                }else{
                    super.onBackPressed()
                }
            }else{
                super.onBackPressed()
            }
        }
    }

    override fun createObserver() {
        mViewModel.list.observeInActivity(this, ListObserver(this))
        // A count above 0 shows the selection bar and action buttons. A count of 0 under
        // SELECT_NOTHING_ALL keeps the bar but hides the buttons, and any other 0 restores the
        // normal title. notifyDataSetChanged redraws the rows for the new mode.
        mViewModel.isSelecting.observeInActivity(this, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                // Updates the chosen-count text before the branch, so it also refreshes when the
                // count drops to 0.
                mDatabind.selectTitle.hasChosen.text = getString(R.string.has_chosen_item2, integer.toString())
                if (integer!! > 0) {
                    makeGone(mDatabind.realTitle.titleBar1)
                    makeVisible(mDatabind.selectTitle.selectingBar)
                    makeVisible(mDatabind.removeIt)
                    makeVisible(mDatabind.rebackupIt)
                    fileManagerAdapter.isSelecting = true
                } else if (nowSelectAll === SELECT_STATE.SELECT_NOTHING_ALL) {
                    makeGone(mDatabind.realTitle.titleBar1)
                    makeVisible(mDatabind.selectTitle.selectingBar)
                    makeGone(mDatabind.removeIt)
                    makeGone(mDatabind.rebackupIt)
                    fileManagerAdapter.isSelecting = true
                } else {
                    fileManagerAdapter.isSelecting = false
                    makeVisible(mDatabind.realTitle.titleBar1)
                    makeGone(mDatabind.selectTitle.selectingBar)
                    makeGone(mDatabind.removeIt)
                    makeGone(mDatabind.rebackupIt)
                }
                fileManagerAdapter.notifyDataSetChanged()
            }
        })

        mViewModel.rebackupSuccess.observeInActivity(this, object :Observer<Boolean?>{
            override fun onChanged(b: Boolean?) {
                // Clears the selection through the same handler the cancel button uses, then hides
                // the wait dialog.
                mDatabind.selectTitle.cancelAll.performClick()
                dismissLoading()
                ToastUtils.show(R.string.app_backup_rebackup_it_success)
            }
        })
        mViewModel.removeItSuccess.observeInActivity(this, object :Observer<Boolean?>{
            override fun onChanged(b: Boolean?) {
                // selectEntity is read here, before the cancel-all click, so the reload below uses
                // a pathList without the removed names.
                fileManagerAdapter.selectEntity.forEach {
                    pathList.remove(it.f_name)
                }
                dismissLoading()
                mDatabind.selectTitle.cancelAll.performClick()
                ToastUtils.show(R.string.app_backup_remove_it_success)
                mViewModel.loadLocalFiles(userPath, pathList)
            }
        })

        // The first load happens only after write permission is granted. On denial nothing is
        // loaded and the list stays on its empty view.
        PermissionUtil.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), object : PermissionUtil.PermissionCallback{
            override fun onPermissionSuccess(grantPermissions: MutableList<String>) {
                currentPath = userPath
                mViewModel.loadLocalFiles(userPath, pathList)
            }

            override fun onPermissionFail(grantPermissions: MutableList<String>) {

            }

        })
    }

    fun initIntent() {
        // If the extra is missing, pathList becomes an empty list rather than staying
        // uninitialized.
        val backupPaths = intent.getStringArrayListExtra("backupPaths")
        pathList = backupPaths ?: ArrayList<String>()
    }

    /**
     * Dark status-bar icons, and the keyboard pans instead of resizing and starts hidden.
     * setTitleBar adjusts the view with id titleBar so it clears the status bar.
     */
    fun initImmersion(): ImmersionBar? {
        mImmersionBar = ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        mImmersionBar?.init()
        ImmersionBar.setTitleBar(this, findViewById<View>(R.id.titleBar))
        return mImmersionBar
    }

    /**
     * Rebuilds the row of path buttons from scratch, with one TextView per entry of the path
     * chain. Each view's tag holds its full path for the click handler.
     */
    internal fun showButtons(path: String) {
        mDatabind.layoutButton.removeAllViews()
        val pathsInPathForShare = FileUtils.getPathsInPathForShare(path, tempPath)
        for (i in pathsInPathForShare.indices) {
            val textView = TextView(this)
            textView.tag = pathsInPathForShare[i]
            textView.gravity = Gravity.CENTER
            textView.setBackgroundResource(R.color.transparent)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            textView.minWidth = 0
            layoutParams.gravity = Gravity.CENTER
            layoutParams.leftMargin = resources.getDimensionPixelSize(R.dimen.button_left_margin)
            textView.layoutParams = layoutParams
            textView.setTextColor(resources.getColor(R.color.custom_text_gray_900))
            // The external storage root and userPath get fixed labels. Other entries show their
            // last name with an arrow icon.
            if (pathsInPathForShare[i] == Environment.getExternalStorageDirectory().absolutePath) {
                textView.setText(R.string.internal_storage)
            } else if (pathsInPathForShare[i] == userPath) {
                textView.text = getString(R.string.app_had_backup_folder)
            } else {
                var name = FileUtils.getPathLastName(pathsInPathForShare[i])
                if (!TextUtils.isEmpty(name)) {
                    // Any slash left in the last name is stripped before display.
                    if (name.indexOf("/") != -1) {
                        name = name.replace("/", "")
                    }
                }
                textView.text = name
                textView.setCompoundDrawablesWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.file_arrow), null, null, null)
            }
            // Opening a path button ends any selection first and resets the scroll to the top.
            textView.setOnClickListener { v ->
                firstVisiblePosition = 0
                val path1 = v.tag as String
                if (fileManagerAdapter.isSelecting) {
                    mDatabind.selectTitle.cancelAll.performClick()
                }
                mViewModel.loadLocalFiles(path1, pathList)
            }

            mDatabind.layoutButton.addView(textView)
        }
    }

    /**
     * Assigned near the end of initView and read by back handling, observers and path buttons
     * after that.
     */
    lateinit var fileManagerAdapter: HadBackupAdapter
}
