/*
 * Shows the file list of a remote disk in a RecyclerView that can switch between grid and list,
 * with sorting, a selection mode, path navigation and a sliding upload button. Navigation calls
 * goToPage or goToPageClearPath, which save the scroll position, ask the shared NewFileViewModel
 * to load the path and rebuild the path buttons. The mFileList observer then fills serverList and
 * adapterList through updateAdapterView. onResume compares cached sort and display settings with
 * NewFileUtil and reloads or re-renders as needed. A one-shot layout listener records two x
 * positions, and execAnim slides the upload button between them.
 */
package com.dratanex.nas.ui.activity.main.fragment.file

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.dratanex.base.BaseAdapterItem
import com.dratanex.business_app.appmodel.StorageListResponseBean
import com.dratanex.dialog.MessageDialog
import com.dratanex.nas.R
import com.dratanex.nas.ext.EventMainUploadAnimator
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.networkstatus.NetStatusBus
import com.dratanex.nas.statistics.StatisticsUtils
import com.dratanex.nas.ui.activity.file_manager.NewFileActivity
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import com.dratanex.nas.ui.activity.file_manager.util.NewFileUtil
import com.dratanex.nas.ui.activity.main.MainActivity
import com.dratanex.nas.ui.activity.main.fragment.file.adapter.DisplayGridItem
import com.dratanex.nas.ui.activity.main.fragment.file.adapter.DisplayListItem
import com.dratanex.nas.ui.activity.main.fragment.file.adapter.FileFragmentAdapter
import com.dratanex.nas.ui.activity.main.guide.GuideUtils
import com.dratanex.nas.ui.activity.transport.TransportActivity
import com.dratanex.nas.ui.base.BaseScrollBarMyFileFragment
import com.dratanex.nas.utils.AnimatorUtil
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.MyGridLayoutManager
import com.dratanex.nas.utils.UIUtils
import com.dratanex.nas.utils.makeVisible

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import q.rorbin.badgeview.QBadgeView

/**
 * Hosts the remote file list inside MainActivity, with HybridFileEntity as the item type of its
 * base class.
 */
class NewFileFragment : BaseScrollBarMyFileFragment<MainActivity, HybridFileEntity>() {

    /**
     * Stays false until the first global layout has filled leftPos and rightPos; execAnim returns
     * early before that.
     */
    private var fabReady: Boolean = false
    /**
     * Each view property is a getter that calls findViewById on every access, so nothing is cached
     * and the views resolve only while the fragment's view exists.
     */
    private val clBase: ConstraintLayout get() = findViewById(R.id.clBase)
    private val clScrollBar: ConstraintLayout get() = findViewById(R.id.clScrollBar)
    private val rvRefresh: RecyclerView get() = findViewById(R.id.rvRefresh)
    private val srlRefresh: SmartRefreshLayout get() = findViewById(R.id.srlRefresh)
    private val horizontalScrollView: HorizontalScrollView get() = findViewById(R.id.horizontalScrollView)
    private val llAdd: LinearLayout get() = findViewById(R.id.llAdd)
    private val clSort: ConstraintLayout get() = findViewById(R.id.clSort)
    private val ivSortAesc: ImageView get() = findViewById(R.id.ivSortAesc)
    private val ivDisplay: ImageView get() = findViewById(R.id.ivDisplay)
    private val clTopBase: ConstraintLayout get() = findViewById(R.id.clTopBase)
    private val diskName: TextView get() = findViewById(R.id.diskName)
    private val searchIcon: ImageView get() = findViewById(R.id.searchIcon)
    private val taskIcon: ImageView get() = findViewById(R.id.taskIcon)
    private val clAllBase: ConstraintLayout get() = findViewById(R.id.clAllBase)
    private val tvAllBack: TextView get() = findViewById(R.id.tvAllBack)
    private val tvAllCount: TextView get() = findViewById(R.id.tvAllCount)
    private val tvAllSelect: TextView get() = findViewById(R.id.tvAllSelect)
    private val uploadButton: ImageButton get() = findViewById(R.id.uploadButton)
    override fun initImmersion() {
        if (isStatusBarEnabled) {
            statusBarConfig().init()
            ImmersionBar.setTitleBar(this, titleBar)
        }

    }

    override val scrollBarView: ConstraintLayout get() = clScrollBar

    override val recyclerView: RecyclerView get() = rvRefresh

    /**
     * Exposes the same adapterList that updateAdapterView rebuilds, so the base class sees exactly
     * the items being shown.
     */
    override val dataList: List<Any?> get() = adapterList

    companion object {
        fun newInstance(): NewFileFragment {
            return NewFileFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_new_file

    /**
     * Assigned in initRv; any use before initView has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var fileAdapter: FileFragmentAdapter
    /**
     * Holds the sort order and display mode seen at the last onResume; null means not captured
     * yet, and onDestroy resets both to null.
     */
    internal var mCurrentSortStyle: String? = null
    private var mCurrentDisplayList: Boolean? = null
    internal lateinit var mDiskName: String
    /**
     * Root path of the disk; onBackPressed treats currentPath equal to this as the top level.
     */
    internal var firstPath = ""
    /**
     * Scoped to the activity, so every fragment of the same activity that asks for
     * NewFileViewModel gets this one instance.
     */
    internal val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(NewFileViewModel::class.java)
    }
    /**
     * Set by onActivityResult and consumed and cleared by the next onResume.
     */
    var needRefresh = false
    private var selectedCount = 0
    /**
     * Display items built from serverList; rebuilt whenever the data or the display mode changes.
     */
    private val adapterList = mutableListOf<BaseAdapterItem>()
    /**
     * Raw entities from the last load, kept so a display-mode switch can re-render without another
     * request.
     */
    private var serverList = mutableListOf<HybridFileEntity>()
    //上传按钮的平移动画位置
    private var leftPos = IntArray(2)
    /**
     * Right-hand target: x is screen width minus a third of the button width, so with a 1080 px
     * screen and a 168 px button x is 1080 - 56 = 1024; y copies leftPos.
     */
    private var rightPos = IntArray(2)
    /**
     * Scratch buffer that execAnim refills with the button's current window position on each call.
     */
    private var startPos = IntArray(2)
    /**
     * execAnim clears this while a slide runs and sets it again when the slide ends or when the
     * button is already at its target.
     */
    internal var animatorEnd: Boolean = true               //动画已经完成了一次

    internal var showFab: Boolean = true                   //是否显示

    /**
     * initRv creates fileAdapter and mLayoutManager before super.initView runs, so both exist for
     * the base setup; initAnimatorListener comes last and registers the layout listener.
     */
    override fun initView() {
        initSortView()
        initRv()
        super.initView()

        initClick()
        initAnimatorListener()
    }

    var hasInit = false
    override fun initData() {
        NetStatusBus.getInstance().register(this)

        // Each upload-animator event posts the task animation after 500 ms; observing with this
        // ties the subscription to the fragment's lifecycle.
        LiveEventBus.get("tag_main_upload_animator", EventMainUploadAnimator::class.java)
            .observe(
                this,
                Observer {
                    handler.postDelayed(mTaskAnimatorRunnable, 500L)
                }
            )



    }

    private lateinit var mLayoutManager: MyGridLayoutManager

    override fun bindRecyclerViewLayout(): RecyclerView = rvRefresh

    override fun bindRefreshLayout(): SmartRefreshLayout = srlRefresh

    override val refreshViewModel: BaseFileRefreshMoreViewModel<HybridFileEntity> get() = viewModel

    override fun observeData() {
        viewModel.apply {
            // Each new list replaces the adapter contents, scrolls the path bar to its right end
            // and asks the base to restore the position saved for currentPath.
            mFileList.observe(
                this@NewFileFragment,
                Observer<List<HybridFileEntity>> {
                    updateAdapterView(it, true)
                    horizontalScrollView.fullScroll(View.FOCUS_RIGHT)
                    scrollToPosition(currentPath, mLayoutManager, it.size)
                }
            )
            mStorageInfoList.observe(this@NewFileFragment, StorageListObserver(this, this@NewFileFragment))

            mBottomDialogNoDisk.observe(this@NewFileFragment, Observer {
                //无硬盘
                toast(R.string.new_file_fragment_no_disk)
            })
            // The latest storage list for the bottom dialog is kept in the list field.
            mBottomDialogStorageInfoList.observe(this@NewFileFragment, Observer<StorageListResponseBean> {
                list = it
            })

            // False shows a warning dialog with only a confirm button; true shows a success toast
            // and requests the storage list again.
            mShowRemoveUsb.observe(this@NewFileFragment, Observer {
                if (!it) {
                    MessageDialog.Builder(attachActivity, MessageDialog.DialogColorEnum.BLACK_GREEN)
                        .setTitle(getString(R.string.app_safe_removeusb_title))
                        .setMessage(R.string.app_safe_removeusb_warning)
                        .setRight(R.string.sure).setLeft(null)
                        .setListener(NewFileDialogListener())
                        .show()
                } else {
                    toast(R.string.app_safe_removeusb_success)
                    viewModel.getStorageList()
                }
            })
            // Only a true value shows the no-internal-disk error; false is ignored.
            mShowNoDisk.observe(this@NewFileFragment, Observer {
                if (it) {
                    showError(ERROR_NO_INTERNAL_DISK, null)
                }
            })
            // Any move result starts the task animation, whatever its value.
            mMoveFileResult.observe(this@NewFileFragment, Observer {
                startTaskAnimator()

            })


        }
    }

    var list: StorageListResponseBean? = null


    /**
     * load=true replaces serverList with fresh data. load=false is called with serverList itself,
     * so that branch clears only adapterList; clearing serverList there would empty the list it is
     * rebuilding from.
     */
    private fun updateAdapterView(it: List<HybridFileEntity>, load: Boolean) {
        if (load) {
            serverList.clear()
            adapterList.clear()
            if (it.isNotEmpty()) {
                serverList.addAll(it)
                adapterList.addAll(NewFileUtil.getAdapterItemList(it))
            }
        } else {
            adapterList.clear()
            if (it.isNotEmpty()) {
                adapterList.addAll(NewFileUtil.getAdapterItemList(it))
            }
        }

        fileAdapter.isExternal = isExternal
        // The adapter gets the raw entities for comparison and the built display items for
        // showing.
        fileAdapter.setCompareListData(it)
        fileAdapter.submitShowListData(adapterList)

        resetScrollInit()
        // List mode uses one grid column and grid mode uses two, matching the span lookup below.
        resetGridCount(if (NewFileUtil.isDisplayList()) 1 else 2)
    }

    private fun initSortView() {
        NewFileUtil.initSortUI(ivSortAesc)
        NewFileUtil.initDisplayUI(ivDisplay)
        ivDisplay.visibility = View.VISIBLE
        clSort.makeVisible()
    }

    private fun initRv() {

        // goNext opens NewFileActivity for the entity with the REMOTE flag, changeModeStatus feeds
        // updateSelectedView, and openFile hands the model and list to FileUtils.
        fileAdapter = FileFragmentAdapter(context = attachActivity, isExternal = isExternal, goNext = { file ->
            NewFileActivity.launchActivity(
                attachActivity,
                file.uuid,
                file.f_name,
                file.fileName,
                StartFlag.REMOTE,
                isExternal
            )
        }, changeModeStatus = { selected, count, mode -> updateSelectedView(selected, count, mode) }, openFile = { model, list ->

            FileUtils.openRemoteDiskFile(attachActivity, model, list, isExternal, 11)

        })
        // Two spans per row. A DisplayGridItem that is not a DisplayListItem takes one span, two
        // per row; any other item takes both spans and fills the row.
        mLayoutManager = MyGridLayoutManager(attachActivity, 2)
        mLayoutManager.spanSizeLookup = object : androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val dataList = fileAdapter.mDataList
                return if (dataList[position] !is DisplayListItem && dataList[position] is DisplayGridItem) {
                    1
                } else {
                    2
                }
            }

        }

        rvRefresh.layoutManager = mLayoutManager
        rvRefresh.adapter = fileAdapter
        // Only a MainActivity host receives the action listener for the bottom actions.
        if (attachActivity is MainActivity) {
            (attachActivity as MainActivity).setOnActionListener(onActionClickListener)
        }
        // Badge on the task icon; getUnfinishTaskCount later sets whether it shows.
        mBadgeView = QBadgeView(context)
        mBadgeView?.bindTarget(taskIcon)?.setBadgeTextSize(6f, true)?.setBadgePadding(2.5f, true)
    }

    private var mBadgeView: QBadgeView? = null

    override fun notifyDataChange() {
        fileAdapter.notifyDataSetChanged()
    }

    private fun initClick() {

        // Click handlers are throttled through clickThrottle, except select-all, which toggles
        // every item on each tap.
        searchIcon.clickThrottle(next = SearchClick(this))

        taskIcon.clickThrottle {
            //任务列表
            StatisticsUtils.instance.addStatistics("LLY0000015")
            startActivity(TransportActivity::class.java)
        }

        tvAllSelect.setOnClickListener {
            fileAdapter.changeAll()
        }

        tvAllBack.clickThrottle { onBackPressed() }

        uploadButton.clickThrottle(next = UploadClick(this))

        diskName.clickThrottle(next = ShowStorageDialog(this))

        ivSortAesc.clickThrottle(next = SortClick(this))
        // Switching layout is ignored in selection mode; otherwise the new mode is cached and the
        // existing serverList is re-rendered without a reload.
        ivDisplay.clickThrottle {
            if (!fileAdapter.selectMode) {
                //切换布局
                NewFileUtil.changeDisplayList(ivDisplay)
                mCurrentDisplayList = NewFileUtil.isDisplayList()
                if (serverList.isNotEmpty()) {
                    updateAdapterView(serverList, false)
                }
            }

        }
    }



    /**
     * Selection swaps the top bar for the selection bar, fills the count into the has_chosen_item2
     * format, and flips the select-all label depending on whether every item is selected.
     */
    private fun updateSelectedView(selected: Boolean, count: Int, mode: Int) {
        selectedCount = count
        clTopBase.visibility = if (selected) View.GONE else View.VISIBLE
        clAllBase.visibility = if (selected) View.VISIBLE else View.GONE
        tvAllCount.text = String.format(getString(R.string.has_chosen_item2), count.toString())
        tvAllSelect.text =
            getString(if (fileAdapter.allBeSelected()) R.string.all_not_choose else com.dratanex.nas.R.string.choose_all)

        updateBottomActionStatus(selected, count, mode)
    }

    /**
     * Leaves selection mode and saves the first visible position under the old path before
     * currentPath changes, so returning to that path can restore it. The path buttons callback
     * records a statistic and navigates again through this method.
     */
    internal fun goToPage(path: String) {
        fileAdapter.changeIfSelecting()
        showLoading()
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        currentPath = path
        viewModel.loadRemoteFiles(path, mUUID,isExternal)
        BaiDuUtil.showDiskButtons(attachActivity, llAdd, currentPath, firstPath, mDiskName) {
            StatisticsUtils.instance.addStatistics("LLY0000019")


            goToPage(it)
        }
    }

    /**
     * Same as goToPage, but discards every saved scroll position; its path buttons callback skips
     * the statistics call.
     */
    internal fun goToPageClearPath(path: String) {
        fileAdapter.changeIfSelecting()
        showLoading()
        preFirstVisibleItemPositionMap.clear()
        currentPath = path
        viewModel.loadRemoteFiles(path, mUUID, isExternal)
        BaiDuUtil.showDiskButtons(attachActivity, llAdd, currentPath, firstPath, mDiskName) {
            goToPage(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 999 with result 8410 marks the list for refresh, and the refresh
        // itself waits until onResume.
        if (requestCode == 999 && resultCode == 8410) {
            needRefresh = true
        }
    }

    //返回时排序或显示方式改变了,刷新文件列表
    override fun onResume() {
        super.onResume()

        // The first resume only snapshots the settings. A changed sort order updates both icons
        // and reloads through refreshPage. If only the display mode changed, for example grid to
        // list, serverList is re-rendered locally with no request.
        if (mCurrentSortStyle == null) {
            mCurrentSortStyle = NewFileUtil.getFileOrder()
            mCurrentDisplayList = NewFileUtil.isDisplayList()
        } else if (mCurrentSortStyle != NewFileUtil.getFileOrder()) {
            mCurrentSortStyle = NewFileUtil.getFileOrder()
            NewFileUtil.initSortUI(ivSortAesc)
            mCurrentDisplayList = NewFileUtil.isDisplayList()
            NewFileUtil.initDisplayUI(ivDisplay)
            refreshPage()
        } else {
            if (mCurrentDisplayList == null) {
                mCurrentDisplayList = NewFileUtil.isDisplayList()
            } else if (mCurrentDisplayList != NewFileUtil.isDisplayList()) {
                mCurrentDisplayList = NewFileUtil.isDisplayList()
                NewFileUtil.initDisplayUI(ivDisplay)
                if (serverList.isNotEmpty()) {
                    updateAdapterView(serverList, false)
                }
            }
        }


        // The storage list is requested again on every resume.
        viewModel.getStorageList()

        // The root view must be focusable and focused to receive key events; only the ACTION_DOWN
        // of BACK is consumed, and every other event returns false.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if (event.action == KeyEvent.ACTION_DOWN) {//只拦截返回键down事件
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        onBackPressed()
                        return true
                    }
                }
                return false
            }
        })
        // A pending refresh from onActivityResult runs once here and the flag is cleared.
        if (needRefresh) {
            refreshPage()
            needRefresh = false
        }

        getUnfinishTaskCount()


        // Posted so the disk-switch guide runs after the current pass rather than during onResume.
        post {
            GuideUtils.showSwtichDiskGuide(diskName, attachActivity)
        }



    }


    //返回上级
    fun onBackPressed() {
        // In selection mode, back only leaves selection. At firstPath it defers to MainActivity.
        // Otherwise the last segment is cut off: "/a/b" becomes "/a", and "/a" becomes "", which
        // falls back to firstPath.
        if (fileAdapter.selectMode) {
            fileAdapter.changeIfSelecting()
        } else {
            if (currentPath == firstPath) {
                if (attachActivity is MainActivity) {
                    (attachActivity as MainActivity).onBackPressed()
                }
            } else {
                val lastPath = currentPath.substring(0, currentPath.lastIndexOf(File.separator))
                if (lastPath.isEmpty()) {
                    goToPage(firstPath)
                } else {
                    goToPage(lastPath)
                }
            }

        }
    }

    /**
     * Besides the base handling, MainActivity shows its bottom actions, and the upload button is
     * hidden while items are selected.
     */
    override fun updateBottomActionStatus(selected: Boolean, count: Int, mode: Int) {
        super.updateBottomActionStatus(selected, count, mode)
        if (attachActivity is MainActivity) {
            (attachActivity as MainActivity).showBottomAction(selected, mode)
        }
        uploadButton.visibility = if (selected) View.GONE else View.VISIBLE
    }

    /**
     * Pull-to-refresh leaves selection mode and saves the current position before the loading
     * state is shown.
     */
    override fun startSmartRefresh() {
        fileAdapter.changeIfSelecting()
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        showLoading()
    }

    override fun overSmartRefresh() {
        showComplete()
    }

    override val selectedList: List<HybridFileEntity>
        get() = fileAdapter.selectedFileList

    /**
     * Acts only while selection mode is on.
     */
    override fun changIfSelecting() {
        if (fileAdapter.selectMode) {
            fileAdapter.changeIfSelecting()
        }
    }

    //刷新已经加载的数据
    override fun startSmartLoad() {
        // Unlike startSmartRefresh, a load-more keeps selection mode and only saves the position.
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        showLoading()
    }

    /**
     * On external storage, a selection that contains any directory skips the animation; for
     * example, two files and one folder selected means no animation. Every other download
     * animates.
     */
    override fun downloadTo() {
        super.downloadTo()
        var showAnimator = true
        if (isExternal) {
            var isContain = selectedList.filter { it.isDirectory }.isNotEmpty()
            if (isContain) {
                showAnimator = false
            }
        }
        if (showAnimator) {
            startTaskAnimator()
        }

    }

    /**
     * Uses the UIUtils handler, which onDestroy clears of this runnable.
     */
    private fun startTaskAnimator() {
        //开启动画
        UIUtils.getHandler().postDelayed(mTaskAnimatorRunnable, 500L)
    }

    /**
     * Runs 500 ms late, so it checks that the fragment is neither being removed nor detached
     * before animating from the upload button toward the task icon inside clBase.
     */
    private val mTaskAnimatorRunnable = Runnable {
        if (!isRemoving && !isDetached) {
            AnimatorUtil.execAddTaskAnimator(
                requireContext(), uploadButton, taskIcon, clBase, 0
            )
        }
    }

    /**
     * Slides the upload button back to leftPos, under the same lifecycle check.
     */
    internal val mTranslateAnimatorRunnable = Runnable {
        if (!isRemoving && !isDetached) {
            execAnim(true)
        }
    }

    /**
     * The unfinished-task count is computed on an io thread and delivered on the main thread. Any
     * positive total shows the badge as a plain dot, zero hides it, and errors are ignored.
     */
    private fun getUnfinishTaskCount() {

        Observable.create(UnfinishTaskCountSubscriber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<Any> {
                override fun onNext(t: Any) {
                    val total = (t as Number).toInt()
                    //更新角标
                    if (total > 0) mBadgeView?.setBadgeNumber(-1) else mBadgeView?.setBadgeNumber(
                        0
                    )
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    // The subscription is handed to the attached activity's dispose list.
                    attachActivity?.addDispose(d)
                }


            })
    }



    /**
     * Removes both pending runnables from the UIUtils handler and clears the snapshots, so a later
     * onResume captures them again.
     */
    override fun onDestroy() {
        super.onDestroy()
        UIUtils.removeCallbacks(mTaskAnimatorRunnable)
        UIUtils.removeCallbacks(mTranslateAnimatorRunnable)
        mCurrentDisplayList = null
        mCurrentSortStyle = null
    }


    //根据滑动状态来控制上传按钮的隐藏动画
    private fun initAnimatorListener() {
        // The listener runs once. The first layout stores the button's window position as leftPos
        // and computes rightPos, then the listener removes itself so later layouts cannot
        // overwrite the targets while the button is moved.
        uploadButton.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    fabReady = true
                    //leftPos为按钮左上角在窗口中的坐标
                    uploadButton.getLocationInWindow(leftPos)
                    rightPos[0] = CommonUtil.getScreenWidth(context) - uploadButton.width / 3
                    rightPos[1] = leftPos[1]
                    uploadButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        // Touches on the list drive the upload-button animation through AnimatorTouchListener.
        rvRefresh.setOnTouchListener(AnimatorTouchListener(this))
    }


    /**
     * Nothing happens until fabReady is set. If the button's current x already equals the target,
     * the call only sets animatorEnd. Otherwise X animates over 500 ms, for example from 1024 back
     * to leftPos when toLeft is true, and the end callback sets animatorEnd to true.
     */
    internal fun execAnim(toLeft: Boolean) {
        if (!isRemoving && !isDetached) {
            if (!fabReady) return
            animatorEnd = false
            uploadButton.getLocationInWindow(startPos)
            if ((toLeft && startPos[0] == leftPos[0])
                || (!toLeft && startPos[0] == rightPos[0])
            )
                animatorEnd = true
            else {
                val start = startPos[0].toFloat()
                val end = if (toLeft) {
                    leftPos[0].toFloat()
                } else {
                    rightPos[0].toFloat()
                }

                val animator = ObjectAnimator.ofFloat(uploadButton, "X", start, end)
                val animSet = AnimatorSet()
                animSet.play(animator)
                animSet.duration = 500
                animSet.start()
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animatorEnd = true
                        animator.cancel()
                        animSet.cancel()

                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                        animatorEnd = false
                    }

                })
            }
        }

    }


}
