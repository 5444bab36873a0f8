/*
 * Shows a file listing for a disk, share, collection, backup, download folder or recycle bin, with
 * layout, buttons and open actions all chosen by the StartFlag read from the launching Intent.
 * initView reads the extras, builds the adapter and two-column grid, then applies per-flag chrome
 * in initDifference; initData calls goToPage, which saves the scroll position of the old path,
 * moves currentPath and asks the view model to load. The view model's mFileList LiveData feeds
 * updateAdapterView, which refills serverList and adapterList and submits them to the adapter.
 * Adapter callbacks drive navigation, file opening and the selection bars, while list touches
 * slide the upload button sideways through execAnim.
 */
package com.dratanex.nas.ui.activity.file_manager

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.BaseActivity
import com.dratanex.base.BaseAdapterItem
import com.dratanex.dialog.MessageDialog
import com.dratanex.nas.R
import com.dratanex.nas.ext.EventDiskToUploadAnimator
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.statistics.StatisticsUtils
import com.dratanex.nas.ui.activity.backup.PhoneBackupActivity
import com.dratanex.nas.ui.activity.backup_list.BackupTaskListActivity
import com.dratanex.nas.ui.activity.file_manager.util.NewFileUtil
import com.dratanex.nas.ui.activity.main.fragment.file.adapter.DisplayGridItem
import com.dratanex.nas.ui.activity.main.fragment.file.adapter.DisplayListItem
import com.dratanex.nas.ui.activity.offline_download.OfflineDownloadActivity
import com.dratanex.nas.ui.activity.offline_download.OfflineTaskActivity
import com.dratanex.nas.ui.activity.transport.TransportActivity
import com.dratanex.nas.ui.activity.upload_type.UploadFileTypeActivity
import com.dratanex.nas.ui.base.BaseFileScrollBarActivity
import com.dratanex.nas.utils.AnimatorUtil
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.IntentUtils
import com.dratanex.nas.utils.MyGridLayoutManager
import com.dratanex.nas.utils.PlayerUtils
import com.dratanex.nas.utils.UIUtils
import com.dratanex.nas.utils.makeGone
import com.dratanex.nas.utils.makeVisible

import android.view.MotionEvent
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dratanex.nas.task.TransportManager
import com.dratanex.nas.widget.FileActionLayout
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import q.rorbin.badgeview.QBadgeView

open class NewFileActivity : BaseFileScrollBarActivity<HybridFileEntity>() {
    /**
     * Every view property calls requireViewById again on each read instead of caching the view.
     */
    private val clBase: ConstraintLayout get() = requireViewById(R.id.clBase)
    private val fileActionLayout: FileActionLayout get() = requireViewById(R.id.fileActionLayout)
    private val recyclerbinWarning: TextView get() = requireViewById(R.id.recyclerbinWarning)
    private val twoActionLayout: View get() = requireViewById(R.id.twoActionLayout)
    private val uploadButton: ImageButton get() = requireViewById(R.id.uploadButton)
    private val viewPathSelect: View get() = requireViewById(R.id.viewPathSelect)
    private val clSort: ConstraintLayout get() = requireViewById(R.id.clSort)
    private val horizontalScrollView: HorizontalScrollView get() = requireViewById(R.id.horizontalScrollView)
    private val ivDisplay: ImageView get() = requireViewById(R.id.ivDisplay)
    private val ivSortAesc: ImageView get() = requireViewById(R.id.ivSortAesc)
    private val llAdd: LinearLayout get() = requireViewById(R.id.llAdd)
    private val rvRefresh: RecyclerView get() = requireViewById(R.id.rvRefresh)
    private val srlRefresh: SmartRefreshLayout get() = requireViewById(R.id.srlRefresh)
    private val clScrollBar: ConstraintLayout get() = requireViewById(R.id.clScrollBar)
    private val tvLeft: TextView get() = requireViewById(R.id.tvLeft)
    private val tvRight: TextView get() = requireViewById(R.id.tvRight)
    private val clTopBase: ConstraintLayout get() = requireViewById(R.id.clTopBase)
    private val tvTopBack: TextView get() = requireViewById(R.id.tvTopBack)
    private val tvTopTitle: TextView get() = requireViewById(R.id.tvTopTitle)
    private val tvTopLeft: TextView get() = requireViewById(R.id.tvTopLeft)
    private val tvTopRight: TextView get() = requireViewById(R.id.tvTopRight)
    private val clAllBase: ConstraintLayout get() = requireViewById(R.id.clAllBase)
    private val tvAllBack: TextView get() = requireViewById(R.id.tvAllBack)
    private val tvAllCount: TextView get() = requireViewById(R.id.tvAllCount)
    private val tvAllSelect: TextView get() = requireViewById(R.id.tvAllSelect)
    /**
     * Assigned only in initRv, and read by observers, click handlers and the span lookup, so
     * initRv must run before any of them fire.
     */
    lateinit var fileAdapter: FileActivityAdapter
    /**
     * Created on first use and scoped to this activity through ViewModelProvider, so the same
     * instance backs every load and every observer.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(MyFileViewModel::class.java)
    }
    private lateinit var mLayoutManager: MyGridLayoutManager
    /**
     * adapterList holds the display items actually shown and is also handed to the base class as
     * dataList; serverList keeps the raw entities of the last load so a display-mode toggle can
     * rebuild items without a new request.
     */
    private var adapterList = mutableListOf<BaseAdapterItem>()
    private var serverList = mutableListOf<HybridFileEntity>()
    /**
     * Assigned in initIntent, falling back to REMOTE when the extra is missing.
     */
    lateinit var startFlag: StartFlag
    /**
     * The path the screen was opened with; back navigation leaves the activity once currentPath
     * equals it again.
     */
    private lateinit var firstPath: String

    /**
     * Written by goToPage only when leaving "/", as the entered path minus its last segment; e.g.
     * entering "/alice/photos" from root gives "/alice". Non-REMOTE flags use it as the breadcrumb
     * and back-navigation base.
     */
    var lastPath = ""

    private lateinit var mDiskName: String
    var isAllUser = false  //全部用户
    /**
     * Starts true and is cleared in initIntent when a dratanexNo other than the current user's is
     * passed, or when isAllUser is set; it decides upload visibility and which detail screen
     * opens.
     */
    var isMe = true
    var dratanexNo = -1
    private var selectedCount = 0

    /**
     * Created only by initTopRight, which runs for REMOTE, AUDIO and DOC, so only those flags get
     * the transport badge refreshed in onResume.
     */
    private var mBadgeView: QBadgeView? = null
    /**
     * Cleared for AUDIO, DOC and RECYCLERBIN in initDifference; while false, goToPage never builds
     * the path buttons.
     */
    var showButton = true

    /**
     * Reads startFlag, which is lateinit and set in initIntent, so it depends on initIntent having
     * run; the flag-specific observers are registered once, only for the flag in force at that
     * moment.
     */
    override fun observeData() {
        with(viewModel) {
            mFileList.observe(this@NewFileActivity, Observer { fileList ->
                recyclerbinWarning.isVisible =
                    startFlag == StartFlag.RECYCLERBIN && fileList.isNotEmpty()
                // load is true here, so both cached lists are replaced by the new result rather
                // than only re-rendered.
                updateAdapterView(fileList, true)
                // Scrolls the horizontal strip to its right end after each load.
                horizontalScrollView.fullScroll(View.FOCUS_RIGHT)
                // Uses currentPath as the key, the same key under which goToPage and the refresh
                // hooks store the first visible position before a load.
                scrollToPosition(
                    currentPath, mLayoutManager, fileList.size
                )
                // Same rule as in updateBottomActionStatus: in a share, upload is offered only at
                // "/" and only in the user's own space.
                if (startFlag == StartFlag.SHARE) {
                    if (isMe && currentPath == "/") {
                        uploadButton.isVisible = true
                    } else {
                        uploadButton.isVisible = false
                    }
                }

                // The backup root hides the sort bar; updateAdapterView also treats that one path
                // as a single-column list.
                if (startFlag == StartFlag.BACKUP) {
                    if (currentPath == "/") {
                        clSort.makeGone()
                    } else {
                        clSort.makeVisible()
                    }
                }

            })
            if (startFlag == StartFlag.SHARE) {
                // Each success result re-requests the current page; a false result leaves the list
                // untouched.
                mCancelShareFileResult.observe(this@NewFileActivity, Observer {
                    if (it) {
                        refreshPage()
                    }
                })
            }
            if (startFlag == StartFlag.COLLECTION) {
                mCancelCollectFileResult.observe(this@NewFileActivity, Observer {
                    if (it) {
                        refreshPage()
                    }
                })
            }
            if (startFlag == StartFlag.RECYCLERBIN) {
                mReyclerBinDelete.observe(this@NewFileActivity, Observer {
                    if (it) {
                        refreshPage()
                    }
                })
                mReyclerBinClear.observe(this@NewFileActivity, Observer {
                    if (it) {
                        refreshPage()
                    }
                })
                mReyclerBinRecovery.observe(this@NewFileActivity, Observer {
                    if (it) {
                        refreshPage()
                        toast(R.string.recyclebin_recovery_success)
                    }
                })
            }
            if (startFlag == StartFlag.AUDIO || startFlag == StartFlag.DOC) {
                // Any move result, whatever its value, plays the add-task animation for AUDIO and
                // DOC.
                mMoveFileResult.observe(this@NewFileActivity, Observer {
                    startTaskAnimator()
                })
            }

            // Registered for every flag, unlike the observers above.
            mSyncFileResult.observe(this@NewFileActivity, Observer {
                toast("数据同步中，请刷新列表查看")
            })

        }
    }

    /**
     * Flags for which the grid/list toggle applies; AUDIO, DOC and RECYCLERBIN are absent and
     * always render as a single-column list.
     */
    private fun showDisplayAdapter(): Boolean {
        return startFlag == StartFlag.SHARE || startFlag == StartFlag.COLLECTION || startFlag == StartFlag.BACKUP ||
                startFlag == StartFlag.REMOTE || startFlag == StartFlag.XUNLEI || startFlag == StartFlag.HASDOWNLOAD || startFlag == StartFlag.OFFLINEDOWNLOAD
                || startFlag == StartFlag.MINESHARE

    }

    /**
     * load tells a fresh result (true) from a toggle-driven rebuild of the same data (false). In
     * the toggle-capable branch a rebuild only regenerates adapterList from the list passed in; in
     * the other branch a rebuild does nothing at all, since those screens cannot change mode.
     * Example: BACKUP at "/" takes the else branch and gets one column even though BACKUP is in
     * showDisplayAdapter.
     */
    private fun updateAdapterView(list: List<HybridFileEntity>, load: Boolean) {
        if (showDisplayAdapter() && (!(startFlag == StartFlag.BACKUP && currentPath == "/"))) {
            //list是源数据
            if (load) {
                serverList.clear()
                adapterList.clear()
                if (list.isNotEmpty()) {
                    serverList.addAll(list)
                    adapterList.addAll(NewFileUtil.getAdapterItemList(list))
                }
            } else {
                adapterList.clear()
                if (list.isNotEmpty()) {
                    adapterList.addAll(NewFileUtil.getAdapterItemList(list))
                }
            }
            fileAdapter.path = currentPath
            fileAdapter.setCompareListData(list)
            //显示数据
            fileAdapter.submitShowListData(adapterList)
            resetScrollInit()
            // One column in list mode, two in grid mode; with two columns the span lookup lets
            // grid items take one cell each, so two share a row.
            resetGridCount(if (NewFileUtil.isDisplayList()) 1 else 2)
        } else {
            if (load) {
                serverList.clear()
                adapterList.clear()
                if (list.isNotEmpty()) {
                    serverList.addAll(list)
                    // The false argument asks NewFileUtil for items without the user's grid/list
                    // preference, matching the fixed single column below.
                    adapterList.addAll(NewFileUtil.getAdapterItemList(list, false))
                }

                fileAdapter.path = currentPath
                fileAdapter.setCompareListData(list)
                fileAdapter.submitShowListData(adapterList)
                resetScrollInit()
                resetGridCount(1)
            }
        }
    }

    /**
     * initIntent comes first because the adapter built in initRv and the chrome in initDifference
     * read startFlag, isMe and isExternal; initRv precedes super.initView so the adapter and
     * layout manager exist before base-class setup runs.
     */
    override fun initView() {
        initIntent()
        initRv()
        super.initView()
        initClick()
        initAnimatorListener()
        initDifference()
    }

    /**
     * Starts browsing at the path taken from the Intent.
     */
    override fun initData() {
        goToPage(firstPath)
    }

    override fun getLayoutId() = R.layout.activity_new_file

    override fun getTitleId() = R.id.titleBar

    override fun bindRecyclerViewLayout(): RecyclerView {
        return rvRefresh
    }

    override fun bindRefreshLayout(): SmartRefreshLayout {
        return srlRefresh
    }

    override val recyclerView: RecyclerView
        get() = rvRefresh

    /**
     * Returns the very list updateAdapterView mutates, so the base class sees each refill without
     * a copy; the cast only changes the static type.
     */
    @Suppress("UNCHECKED_CAST")
    override val dataList: MutableList<Any> get() {
        return adapterList as MutableList<Any>
    }

    override fun getRefreshViewModel(): MyBaseFileRefreshMoreViewModel<HybridFileEntity> {
        return viewModel
    }

    override val scrollBarView: ConstraintLayout
        get() = clScrollBar

    private fun initIntent() {
        // uuid_tag, path_tag and diskname are read with !!, so an Intent lacking any of them makes
        // this throw; both companion launchers always set all three.
        mUUID = intent.getStringExtra("uuid_tag")!!
        currentPath = intent.getStringExtra("path_tag")!!
        mDiskName = intent.getStringExtra("diskname")!!
        isExternal = intent.getBooleanExtra("isExternal", false)   //是否外网
        // A missing start_flag yields REMOTE; the safe-call fallback inside covers a null from the
        // cast.
        startFlag = if (intent.getSerializableExtra("start_flag") != null) {
            (intent.getSerializableExtra("start_flag") as StartFlag?)
                ?: StartFlag.REMOTE
        } else {
            StartFlag.REMOTE
        }

        firstPath = currentPath
        dratanexNo = intent.getIntExtra("ugreenno", -1)
        isAllUser = intent.getBooleanExtra("isAllUser", false)
        // Example: launchActivity never sets ugreenno, so dratanexNo stays -1 and isMe stays true
        // unless isAllUser is set.
        if (dratanexNo != -1) {
            if (dratanexNo != DratanexServerDataManager.getInstance().getCurrentUserDratanexNo()) {
                isMe = false
            }
        }
        if (isAllUser) {
            isMe = false
        }
    }

    /**
     * The adapter takes three callbacks: one to enter an entry, one reporting selection changes,
     * and one to open a file together with its sibling list.
     */
    private fun initRv() {
        fileAdapter = FileActivityAdapter(this, startFlag, isMe, isExternal, { model ->
            if (startFlag == StartFlag.RECYCLERBIN) {
                // In the recycle bin, entering an entry shows its detail screen with mode 10
                // instead of navigating.
                PlayerUtils.intentToFileDetail(this, model, 10)
            } else {
                // At the share root, each folder may belong to a different user. Opening one
                // adopts that owner's dratanexNo, and mUUID is adopted for every flag, so all later
                // loads query that space.
                if (startFlag == StartFlag.SHARE && currentPath == "/") {  //空间归属地不一样
                    dratanexNo = model.dratanexNo
                }
                mUUID = model.uuid
                goToPage(model.f_name)
            }
        }, { selectMode, count, mode ->
            updateSelectedView(selectMode, count, mode)
        }, { model, list ->
            if (startFlag == StartFlag.RECYCLERBIN) {
                PlayerUtils.intentToFileDetail(this, model, 10)
            } else if (startFlag == StartFlag.HASDOWNLOAD) {
                FileUtils.openLocalDiskFile(this, model, list)
            } else if (startFlag == StartFlag.SHARE) {
                FileUtils.openRemoteDiskFileShare(
                    this,
                    model,
                    list,
                    isMe,
                    1
                )
            } else if (startFlag == StartFlag.COLLECTION) {
                FileUtils.openRemoteDiskFileShare(
                    this,
                    model,
                    list,
                    isMe,
                    2
                )
            } else if (startFlag == StartFlag.BACKUP) {
                FileUtils.openRemoteDiskFileShare(
                    this,
                    model,
                    list,
                    isMe,
                    3
                )
            } else if (startFlag == StartFlag.MINESHARE) {
                FileUtils.openRemoteDiskFileShare(
                    this,
                    model,
                    list,
                    true,
                    13
                )
            } else {
                // All remaining flags open through the general remote helper with a mode derived
                // from startFlag.
                FileUtils.openRemoteDiskFile(
                    this, model, list, isExternal, NewFileUtil.startFlagToModeFlag(startFlag)
                )
            }
        })

        // Two spans is the widest grid; span sizes below decide whether an item fills a row or
        // shares it.
        mLayoutManager = MyGridLayoutManager(this, 2)
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Casts the adapter's item at position; list items and any other type take the
                // full two spans, grid items one.
                val item = fileAdapter.mDataList[position] as BaseAdapterItem
                return if (item is DisplayListItem) {
                    2
                } else if (item is DisplayGridItem) {
                    1
                } else {
                    2
                }
            }

        }
        rvRefresh.layoutManager = mLayoutManager
        rvRefresh.adapter = fileAdapter

        // Selection actions in the bottom bar go to the listener supplied by the base class.
        fileActionLayout.onActionClickListener = onActionClickListener

        tvTopTitle.text = mDiskName
    }


    private fun initClick() {
        // Both back controls route through onBackPressed, so the first press in select mode only
        // leaves select mode.
        tvTopBack.clickThrottle {
            onBackPressed()
        }
        // The button label is refreshed afterwards through the selection callback in
        // updateSelectedView.
        tvAllSelect.setOnClickListener {
            fileAdapter.changeAll()
        }
        tvAllBack.clickThrottle {
            onBackPressed()
        }
        // The left and right bottom buttons act only for HASDOWNLOAD and RECYCLERBIN, the two
        // flags for which updateBottomActionStatus shows twoActionLayout.
        tvLeft.clickThrottle {
            when (startFlag) {
                StartFlag.HASDOWNLOAD -> {
                    deleteLocalFileTo()
                }
                StartFlag.RECYCLERBIN -> {
                    recyclerBinDelete()
                }
                else -> {
                }
            }
        }
        tvRight.clickThrottle {
            when (startFlag) {
                StartFlag.HASDOWNLOAD -> IntentUtils.shareFiles(this, fileAdapter.selectedFileList)
                StartFlag.RECYCLERBIN -> recyclerBinRecovery()
                else -> {
                }
            }
        }

        // Sorting opens a bottom sheet through SortClickListener, which ignores taps in select
        // mode.
        ivSortAesc.clickThrottle(next = SortClickListener(this))
        ivDisplay.clickThrottle {
            // The toggle is ignored in select mode; otherwise it flips the stored mode and
            // rebuilds from serverList with load false, so no request is made and an empty list
            // leaves the screen as it is.
            if (!fileAdapter.selectMode) {
                NewFileUtil.changeDisplayList(ivDisplay)
                if (serverList.isNotEmpty()) {
                    updateAdapterView(serverList, false)
                }
            }
        }
    }

    override fun notifyDataChange() {
        fileAdapter.notifyDataSetChanged()
    }

    /**
     * Shows or hides the sort and display icons, and only the shown ones are synced to the stored
     * preference.
     */
    private fun initSortDisplayView(showSort: Boolean, showDisplay: Boolean) {
        ivSortAesc.isVisible = showSort
        if (showSort) {

            NewFileUtil.initSortUI(ivSortAesc)
        }

        ivDisplay.isVisible = showDisplay
        if (showDisplay) NewFileUtil.initDisplayUI(ivDisplay)
    }

    /**
     * Sets the per-flag header, upload button and errorType; flags not listed keep the layout
     * defaults. BACKUP does not show clSort here because the list observer decides that from the
     * path, and AUDIO and DOC leave the upload button's visibility untouched.
     */
    private fun initDifference() {
        when (startFlag) {
            StartFlag.REMOTE -> {
                clSort.makeVisible()
                initSortDisplayView(true, true)
                initTopRight()
                uploadButton.isVisible = true
                // REMOTE uploads open the type picker through uploadFile.
                uploadButton.clickThrottle { uploadFile() }
                errorType = ERROR_NO_FILE
            }

            StartFlag.MINESHARE -> {
                clSort.makeVisible()
                initSortDisplayView(true, true)
                uploadButton.isVisible = false

                errorType = ERROR_NO_FILE
            }

            StartFlag.XUNLEI -> {
                clSort.makeVisible()
                initSortDisplayView(true, true)
                initTopRightXunlei()
                uploadButton.isVisible = false
                errorType = ERROR_NO_XUNLEI
            }

            StartFlag.HASDOWNLOAD -> {
                clSort.makeVisible()
                initSortDisplayView(showSort = false, showDisplay = true)
                uploadButton.isVisible = false

                errorType = ERROR_NO_HAD_DOWNLOAD
            }
            StartFlag.SHARE -> {
                clSort.makeVisible()
                initSortDisplayView(true, true)
                uploadButton.isVisible = isMe
                // In a share, upload is visible only in the user's own space and adds a share
                // through DifferenceClickListener.
                uploadButton.clickThrottle(next = DifferenceClickListener(this))
                errorType = ERROR_NO_SHARE
            }
            StartFlag.COLLECTION -> {
                clSort.makeVisible()
                initSortDisplayView(true, true)
                uploadButton.isVisible = false

                errorType = ERROR_NO_COLLECTION
            }
            StartFlag.BACKUP -> {
                initSortDisplayView(true, true)

                tvTopLeft.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.icon_mainpage_transport,
                    0,
                    0,
                    0
                )
                tvTopRight.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.app_backup_setting,
                    0,
                    0,
                    0
                )
                tvTopLeft.clickThrottle {
                    startActivity(BackupTaskListActivity::class.java)
                }
                tvTopRight.clickThrottle {
                    startActivity(PhoneBackupActivity::class.java)
                }
                uploadButton.isVisible = false

                errorType = ERROR_NO_BACKUP
            }
            StartFlag.OFFLINEDOWNLOAD -> {
                clSort.makeVisible()
                initSortDisplayView(true, true)

                tvTopRight.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.icon_mainpage_transport,
                    0,
                    0,
                    0
                )
                tvTopRight.clickThrottle {
                    startActivity(OfflineTaskActivity::class.java)
                }
                uploadButton.isVisible = true
                uploadButton.clickThrottle {
                    startActivity(OfflineDownloadActivity::class.java)
                }

                errorType = ERROR_NO_HAD_DOWNLOAD
            }
            StartFlag.AUDIO -> {
                initTopRight()
                uploadButton.clickThrottle {
                    //上传文件
                    IntentUtils.uploadAudio(this)
                }
                // AUDIO, DOC and RECYCLERBIN hide the path selector and disable path buttons, so
                // those screens have no breadcrumb.
                showButton = false
                viewPathSelect.isVisible = false

                errorType = ERROR_NO_MUSIC
            }
            StartFlag.DOC -> {
                initTopRight()
                uploadButton.clickThrottle {
                    //上传文件
                    IntentUtils.uploadDoc(this)
                }
                showButton = false
                viewPathSelect.isVisible = false

                errorType = ERROR_NO_DOC
            }
            StartFlag.RECYCLERBIN -> {
                // The recycle bin reuses the header's right control as a clear-all action and the
                // right bottom button as restore.
                tvTopRight.text = "清空"
                tvTopRight.clickThrottle {
                    recyclerBinClear()
                }

                tvRight.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.mipmap.twoaction_recovery,
                    0,
                    0
                )
                tvRight.text = "还原"
                uploadButton.isVisible = false
                showButton = false
                viewPathSelect.isVisible = false

                errorType = ERROR_NO_HAD_RECYCLERBIN
            }
            else -> {
            }
        }
    }

    /**
     * Binds a badge to the transport control, points it at the transport screen and starts
     * listening for upload-animation events; onResume later fills the badge.
     */
    private fun initTopRight() {
        mBadgeView = QBadgeView(this)
        mBadgeView?.bindTarget(tvTopRight)
            ?.setBadgeTextSize(6f, true)
            ?.setBadgePadding(2.5f, true)
            ?.setGravityOffset(20f, 15f, true)
        tvTopRight.setCompoundDrawablesWithIntrinsicBounds(
            R.mipmap.icon_mainpage_transport,
            0,
            0,
            0
        )
        tvTopRight.clickThrottle {
            startActivity(TransportActivity::class.java)
        }

        initTransportAnim()
    }

    /**
     * XUNLEI turns the header's right control into an info dialog with only a right-hand confirm
     * button.
     */
    private fun initTopRightXunlei() {
        tvTopRight.setText(R.string.app_xunlei_instruction)
        tvTopRight.clickThrottle {
            MessageDialog.Builder(
                this,
                MessageDialog.DialogColorEnum.BLACK_GREEN
            )
                .setTitle(R.string.app_xunlei_instruction).setLeft(null)
                .setRight(R.string.guide_i_know)
                .setMessage(R.string.app_xunlei_instruction_detail)
                .setMessageGravity(Gravity.START)
                .show()
        }
    }

    /**
     * Swaps the normal header for the selection header when select mode is on, shows the count and
     * labels the select-all button according to whether everything is already chosen.
     */
    private fun updateSelectedView(selectMode: Boolean, count: Int, mode: Int) {
        selectedCount = count
        clTopBase.isVisible = !selectMode
        clAllBase.isVisible = selectMode
        tvAllCount.text = String.format(getString(R.string.has_chosen_item2), "$count")
        tvAllSelect.text =
            getString(if (fileAdapter.allBeSelected()) R.string.all_not_choose else R.string.choose_all)
        updateBottomActionStatus(selectMode, count, mode)
    }

    /**
     * Order matters: any fling is stopped and select mode cleared first, then the first visible
     * position is saved under the old path before currentPath changes, otherwise it would be
     * stored under the destination key.
     */
    private fun goToPage(path: String) {
        if (rvRefresh.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            rvRefresh.stopScroll()
        }
        fileAdapter.changeIfSelecting()
        showLoading()
        preFirstVisibleItemPositionMap[currentPath] =
            mLayoutManager.findFirstVisibleItemPosition()

        // lastPath is recomputed only when stepping out of root, so deeper navigation keeps the
        // base captured at the first level; e.g. "/docs" from "/" gives an empty lastPath.
        if (currentPath == "/") {
            val temp = path.substring(0, path.lastIndexOf("/"))
            lastPath = temp
            Log.i("YQBFF", "temp = " + temp)
        }
        currentPath = path
        viewModel.loadRemoteFiles(
            currentPath,
            mUUID,
            startFlag,
            isExternal,
            dratanexNo,
            isAllUser
        )
        // Path buttons are rooted at firstPath for REMOTE, HASDOWNLOAD, XUNLEI and MINESHARE and
        // at lastPath otherwise; tapping one logs a statistics event and navigates there.
        if (showButton) {
            BaiDuUtil.showDiskButtons(
                this,
                llAdd,
                currentPath,
                if (startFlag == StartFlag.REMOTE || startFlag == StartFlag.HASDOWNLOAD || startFlag == StartFlag.XUNLEI || startFlag == StartFlag.MINESHARE) firstPath else lastPath,
                mDiskName,
                startFlag
            ) { mPath ->
                StatisticsUtils.instance.addStatistics("LLY0000019")
                goToPage(mPath)
            }
        }
    }

    /**
     * First press leaves select mode; at firstPath it leaves the activity; otherwise it steps to
     * the parent.
     */
    override fun onBackPressed() {
        if (fileAdapter.selectMode) {
            fileAdapter.changeIfSelecting()
            return
        }
        if (currentPath == firstPath) {
            super.onBackPressed()
            return
        }
        val pathArr = if (startFlag == StartFlag.REMOTE || startFlag == StartFlag.HASDOWNLOAD || startFlag == StartFlag.XUNLEI || startFlag == StartFlag.MINESHARE) {
            FileUtils.getPathsInPath(currentPath, firstPath)
        } else {
            FileUtils.getPathsInPathForShare(currentPath, lastPath)
        }
        // Takes the second-to-last entry of the path chain as the parent; with fewer than two
        // entries it strips the last segment, e.g. "/a/b" gives "/a" and "/a" gives "", which
        // falls back to firstPath.
        val backPath =
            if (pathArr.size > 1) {
                pathArr[pathArr.size - 2]
            } else {
                currentPath.substring(0, currentPath.lastIndexOf(File.separator))
            }
        if (backPath.isEmpty()) {
            goToPage(firstPath)
        } else {
            goToPage(backPath)
        }
    }


    /**
     * HASDOWNLOAD and RECYCLERBIN use the two-button bar, disabled and faded to 0.3 alpha when
     * selectedType is 3072, and return early. Other flags use fileActionLayout, and only REMOTE,
     * SHARE and OFFLINEDOWNLOAD go on to adjust the upload button and showFab.
     */
    override fun updateBottomActionStatus(
        selectMode: Boolean,
        selectCount: Int,
        selectedType: Int
    ) {
        if (startFlag == StartFlag.HASDOWNLOAD || startFlag == StartFlag.RECYCLERBIN) {
            tvLeft.isEnabled = selectedType != 3072
            tvLeft.alpha = if (tvLeft.isEnabled) 1f else 0.3f
            tvRight.isEnabled = selectedType != 3072
            tvRight.alpha = if (tvRight.isEnabled) 1f else 0.3f
            twoActionLayout.isVisible = selectMode
            return
        }
        fileActionLayout.setAction(selectedType)
        fileActionLayout.isVisible = selectMode
        if (startFlag != StartFlag.REMOTE && startFlag != StartFlag.SHARE && startFlag != StartFlag.OFFLINEDOWNLOAD) {
            return
        }
        // For the user's own space the upload button is hidden during selection; the SHARE rule
        // below then overrides this.
        if (isMe) {
            uploadButton.isVisible = !selectMode
        }

        if (startFlag == StartFlag.SHARE) {  //共享只能在我自己的空间下上传
            if (isMe && currentPath == "/") {
                uploadButton.isVisible = true
            } else {
                uploadButton.isVisible = false
            }
        }

        // While selecting, showFab is false, so AnimatorTouchListener stops sliding the upload
        // button.
        showFab = !selectMode
    }

    /**
     * Both hooks return true only for HASDOWNLOAD.
     */
    override fun showNoMoreData(): Boolean {
        return startFlag == StartFlag.HASDOWNLOAD
    }

    override fun onlyRefresh(): Boolean {
        return startFlag == StartFlag.HASDOWNLOAD
    }

    /**
     * Mirrors goToPage's bookkeeping: leaves select mode and saves the first visible position
     * under currentPath before the refresh replaces the list.
     */
    override fun startSmartRefresh() {
        fileAdapter.changeIfSelecting()
        preFirstVisibleItemPositionMap[currentPath] =
            mLayoutManager.findFirstVisibleItemPosition()
        showLoading()
    }

    override fun overSmartRefresh() {
        showComplete()
    }

    override fun getSelectedList(): MutableList<HybridFileEntity> {
        return fileAdapter.selectedFileList
    }

    /**
     * Leaves select mode only when it is on; when not selecting this does nothing.
     */
    override fun changIfSelecting() {

        if (fileAdapter.selectMode) {
            fileAdapter.changeIfSelecting()
        }
    }

    /**
     * Like startSmartRefresh but keeps the current selection while more items load.
     */
    override fun startSmartLoad() {
        preFirstVisibleItemPositionMap[currentPath] =
            mLayoutManager.findFirstVisibleItemPosition()
        showLoading()
    }

    /**
     * Only the first selected entry is shown; with nothing selected nothing happens.
     */
    override fun detailTo() {
        if (getSelectedList().size > 0) {
            if (isMe) {
                PlayerUtils.intentToFileDetail(
                    this,
                    getSelectedList()[0],
                    NewFileUtil.startFlagToModeFlag(startFlag)
                )
            } else {
                // Other users' files are opened with the entry's own dratanexNo, not this screen's.
                PlayerUtils.intentToOtherFileDetail(
                    this,
                    getSelectedList()[0],
                    getSelectedList()[0].dratanexNo,
                    null,
                    NewFileUtil.startFlagToModeFlag(
                        startFlag
                    )
                )
            }
        }
    }

    /**
     * Passes the current path and uuid to the upload type picker; a result code of 101 sets
     * needShowFold.
     */
    fun uploadFile() {
        //上传文件
        val intent = Intent()
        intent.putExtra("path", currentPath)
        intent.putExtra("uuid", mUUID)
        intent.putExtra("animator_disk_to_file_upload", true)
        intent.setClass(this, UploadFileTypeActivity::class.java)
        startActivityForResult(intent, object : BaseActivity.ActivityCallback {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                if (resultCode == 101) {
                    needShowFold = true
                }
            }
        })
        overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2)
    }


    /**
     * Delete is the left button here while restore and clear put the action on the right; each
     * result returns through the observers in observeData, which refresh the page.
     */
    fun recyclerBinDelete() {
        MessageDialog.Builder(
            this,
            MessageDialog.DialogColorEnum.RED_BLACK
        )
            .setTitle(getString(R.string.app_delete_forever))
            .setMessage(R.string.app_delete_message_recyclerbin)
            .setLeft(R.string.app_delete).setRight(R.string.cancel)
            .setListener(object : MessageDialog.OnListener {
                override fun onLeft(dialog: Dialog) {
                    viewModel.recyclerBinDelete(fileAdapter.selectedFileList)
                }

                override fun onRight(dialog: Dialog) {
                }
            })
            .show()
    }

    fun recyclerBinRecovery() {
        MessageDialog.Builder(
            this,
            MessageDialog.DialogColorEnum.BLACK_GREEN
        )
            .setTitle(getString(R.string.recyclebin_recovery_file))
            .setMessage(R.string.recyclebin_recovery_file_ask)
            .setRight(R.string.confirm).setLeft(R.string.cancel)
            .setListener(object : MessageDialog.OnListener {
                override fun onLeft(dialog: Dialog) {
                }

                override fun onRight(dialog: Dialog) {
                    viewModel.recyclerBinRecovery(fileAdapter.selectedFileList)
                }
            })
            .show()
    }

    fun recyclerBinClear() {
        MessageDialog.Builder(
            this,
            MessageDialog.DialogColorEnum.BLACK_GREEN
        )
            .setTitle(getString(R.string.app_attention))
            .setMessage(R.string.app_clear_rubbish)
            .setRight(R.string.app_clear).setLeft(R.string.cancel)
            .setListener(object : MessageDialog.OnListener {
                override fun onLeft(dialog: Dialog) {
                }

                override fun onRight(dialog: Dialog) {
                    viewModel.recyclerBinClear()
                }
            })
            .show()
    }

    /**
     * Only screens that created a badge query the unfinished task count.
     */
    override fun onResume() {
        super.onResume()
        if (mBadgeView != null)
            getUnfinishTaskCount()
    }

    /**
     * The count is read on the io scheduler and delivered on the main thread, and the subscription
     * is handed to addDispose. Any positive count sets the badge to -1 and zero sets it to 0, so
     * the number itself is never shown.
     */
    private fun getUnfinishTaskCount() {
        Observable.create(UnfinishedTaskCountSubscriber).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<Int> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    addDispose(d)
                }

                override fun onNext(t: Int) {
                    if (t > 0) {
                        mBadgeView?.setBadgeNumber(-1)
                    } else {
                        mBadgeView?.setBadgeNumber(0)
                    }
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Becomes true after the upload button's first layout, when its slide end points are known;
     * execAnim does nothing before then.
     */
    private var fabReady: Boolean = false

    private fun initAnimatorListener() {
        uploadButton.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    fabReady = true
                    // leftPos is the button's resting spot; rightPos keeps the same y and puts x
                    // at screen width minus a third of the button width, e.g. 1080 and 150 give
                    // 1030, leaving 50 px on screen. The listener removes itself, so both points
                    // are captured once.
                    uploadButton.getLocationInWindow(leftPos)
                    val fabWidth = uploadButton.width
                    val screenWidth = CommonUtil.getScreenWidth(this@NewFileActivity)
                    rightPos[0] = screenWidth - fabWidth / 3
                    rightPos[1] = leftPos[1]
                    uploadButton.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                }
            })

        // List touches drive the sideways slide of the upload button.
        rvRefresh.setOnTouchListener(AnimatorTouchListener(this))
    }

    /**
     * Slides the button back to its resting spot; AnimatorTouchListener hands it to AnimatorUtil,
     * and onDestroy removes pending posts of it.
     */
    val mTranslateAnimatorRunnable = Runnable {
        if (!isFinishing && !isDestroyed) {
            execAnim(true)
        }
    }

    private var leftPos = IntArray(2)
    private var rightPos = IntArray(2)
    private var startPos = IntArray(2)
    var animatorEnd = true
    var showFab = true

    /**
     * animatorEnd is false while a slide runs and is passed to AnimatorUtil by the touch listener.
     * If the button already sits at the target x, the call only resets animatorEnd; otherwise X
     * animates from the current spot to the target over 500 ms.
     */
    fun execAnim(toLeft: Boolean) {
        if (isFinishing || isDestroyed) {
            return
        }
        if (!fabReady) return
        animatorEnd = false
        uploadButton.getLocationInWindow(startPos)
        if ((toLeft && startPos[0] == leftPos[0]) || (!toLeft && startPos[0] == rightPos[0])) {
            animatorEnd = true
            return
        }
        val animator1 = ObjectAnimator.ofFloat(
            uploadButton, "X", startPos[0].toFloat(), if (toLeft) leftPos[0]
                .toFloat() else rightPos[0].toFloat()
        )
        val developSet = AnimatorSet()
        developSet.play(animator1)
        developSet.duration = 500
        developSet.start()
        animator1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                animatorEnd = false
            }

            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        animator1.addListener(object : Animator.AnimatorListener {
            // The end listener marks the slide done and cancels the animator and its set.
            override fun onAnimationEnd(animator: Animator) {
                animatorEnd = true
                animator1.cancel()
                developSet.cancel()
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
    }

    /**
     * For DOC, AUDIO and OFFLINEDOWNLOAD a download also plays the add-task animation.
     */
    override fun downloadTo() {
        super.downloadTo()
        if (startFlag == StartFlag.DOC || startFlag == StartFlag.AUDIO || startFlag == StartFlag.OFFLINEDOWNLOAD) {
            startTaskAnimator()
        }
    }


    /**
     * Waits 500 ms before the animation; the runnable checks the activity is still alive when it
     * runs.
     */
    private fun startTaskAnimator() {
        UIUtils.getHandler().postDelayed(mTaskAnimatorRunnable, 500)
    }

    /**
     * Animates from the upload button toward the header's right control inside clBase.
     */
    private val mTaskAnimatorRunnable = Runnable {
        if (!isFinishing && !isDestroyed) {
            AnimatorUtil.execAddTaskAnimator(
                baseContext,
                uploadButton,
                tvTopRight,
                clBase,
                0
            )
        }
    }


    /**
     * The event bus observer is bound to this activity's lifecycle and posts the same delayed
     * runnable as startTaskAnimator.
     */
    private fun initTransportAnim() {
        LiveEventBus.get(
            "tag_disk_to_file_upload_animator",
            EventDiskToUploadAnimator::class.java
        )
            .observe(this, Observer {
                UIUtils.getHandler().postDelayed(mTaskAnimatorRunnable, 500)
            })
    }


    /**
     * Drops pending posts of both runnables; the liveness checks inside them cover a run already
     * in progress.
     */
    override fun onDestroy() {
        super.onDestroy()
        UIUtils.removeCallbacks(mTaskAnimatorRunnable)
        UIUtils.removeCallbacks(mTranslateAnimatorRunnable)
    }

    /**
     * Emits a single count from TransportManager and never completes.
     */
    object UnfinishedTaskCountSubscriber : ObservableOnSubscribe<Int> {
        override fun subscribe(emitter: ObservableEmitter<Int>) {
            emitter.onNext(TransportManager.getInstance().unfinishedTaskCount)
        }
    }

    //移动view
    class AnimatorTouchListener(val activity: NewFileActivity) : View.OnTouchListener {

        /**
         * Returns false so the RecyclerView still receives every touch for scrolling; sliding
         * happens only while showFab is true.
         */
        override fun onTouch(view: View?, event: MotionEvent): Boolean {
            if (activity.showFab) {
                AnimatorUtil.execTranslationAnimation(event, activity.mTranslateAnimatorRunnable, activity.animatorEnd, activity) { activity.execAnim(it) }
            }
            return false
        }
    }

    /**
     * Passed to clickThrottle as a plain function; the sort sheet gets startFlag only for
     * OFFLINEDOWNLOAD, and on close it re-syncs the sort icon and reloads the page.
     */
    class SortClickListener(private val activity: NewFileActivity) : (Any) -> Unit {
        override fun invoke(p1: Any) {
            if (!activity.fileAdapter.selectMode) {
                val dialog = SortBottomDialog(if (activity.startFlag == StartFlag.OFFLINEDOWNLOAD) activity.startFlag else null, fun() {
                    NewFileUtil.initSortUI(activity.requireViewById<ImageView>(R.id.ivSortAesc))
                    activity.refreshPage()
                })
                dialog.show(activity.supportFragmentManager, "")
            }
        }
    }

    /**
     * Opens the share-adding flow and reloads the page when it reports completion.
     */
    class DifferenceClickListener(private val activity: NewFileActivity) : (Any) -> Unit {
        override fun invoke(p1: Any) {
            NewFileUtil.addShareFile(activity,fun() {
                activity.refreshPage()
            }
            )
        }
    }

    companion object {
        /**
         * isExternal is put only when true, which reads the same because initIntent defaults it to
         * false; without ugreenno the screen treats the content as the current user's.
         */
        fun launchActivity(
            context: Context,
            uuid: String,
            path: String,
            diskName: String,
            flag: StartFlag,
            isExternal: Boolean = false
        ) {
            val intent = Intent()
            intent.setClass(context, NewFileActivity::class.java)
            intent.putExtra("start_flag", flag)
            intent.putExtra("uuid_tag", uuid)
            intent.putExtra("path_tag", path)
            intent.putExtra("diskname", diskName)
            if (isExternal)
                intent.putExtra("isExternal", isExternal)
            context.startActivity(intent)
        }

        /**
         * Also passes the space owner's number and isAllUser, which initIntent uses to decide
         * isMe.
         */
        fun launchShareActivity(
            context: Context,
            uuid: String,
            path: String,
            diskName: String,
            flag: StartFlag,
            isExternal: Boolean = false,
            dratanexNo: Int,
            isAllUser: Boolean = false
        ) {
            val intent = Intent()
            intent.setClass(context, NewFileActivity::class.java)
            intent.putExtra("start_flag", flag)
            intent.putExtra("uuid_tag", uuid)
            intent.putExtra("path_tag", path)
            intent.putExtra("diskname", diskName)
            intent.putExtra("ugreenno", dratanexNo)
            intent.putExtra("isAllUser", isAllUser)
            if (isExternal)
                intent.putExtra("isExternal", isExternal)
            context.startActivity(intent)
        }
    }
}
