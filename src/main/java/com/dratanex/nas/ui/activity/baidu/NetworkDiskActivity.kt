/*
 * Shows a cloud-disk file browser for the BaiDuUser passed in the launch intent, and lets the user
 * select files and queue them for download to a chosen location. initData saves the device id and
 * token with Hawk, loads the user name from cache or from the view model, and opens the root
 * through goToPage. goToPage saves the first visible row of the folder being left in
 * preFirstVisibleItemPositionMap, moves currentPath, and asks the view model for the new listing;
 * the mFileList observer then refills showList and the adapter and restores the saved row.
 * Selection callbacks from the adapter swap the top and bottom bars, and a destination that
 * arrives over LiveEventBus enables the download button. The ib_more floating button slides
 * between a left position and a mostly off-screen right position as the list is touched.
 */
package com.dratanex.nas.ui.activity.baidu

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.hawk.Hawk
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.dratanex.business_app.appmodel.res.BaiDuReturnFileInfo
import com.dratanex.business_app.appmodel.res.BaiDuReturnUserInfo
import com.dratanex.business_app.appmodel.res.BaiDuUser
import com.dratanex.business_app.appmodel.res.BaiDuUserInfo
import com.dratanex.dialog.MessageDialog
import com.dratanex.nas.R
import com.dratanex.nas.ext.EventFromDiskPathData
import com.dratanex.nas.ext.EventShowRedDots
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.baidu.adapter.BaiDuFileAdapter
import com.dratanex.nas.ui.activity.baidu.base.BaseBaiDuRefreshMoreViewModel
import com.dratanex.nas.ui.base.BaseBaiDuScrollBarActivity
import com.dratanex.nas.utils.AnimatorUtil
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.MyLinearLayoutManager
import com.dratanex.nas.utils.UIUtils

import java.io.File

import q.rorbin.badgeview.QBadgeView

/**
 * 百度网盘首页文件列表
 */
class NetworkDiskActivity : BaseBaiDuScrollBarActivity() {

    /**
     * Read from the intent in initData; goToPage and the click handlers read its accessToken and
     * deviceId, so initData must run before any of them.
     */
    private lateinit var bdUserInfo: BaiDuUser
    /**
     * Root of the browse tree, fixed to "/"; going back from here finishes the activity instead of
     * moving up.
     */
    private lateinit var firstPath: String
    /**
     * Folder whose listing is shown; goToPage changes it before the query, so scroll positions are
     * saved under the folder being left.
     */
    private lateinit var currentPath: String
    private lateinit var fileAdapter: BaiDuFileAdapter
    /**
     * Download destination received over LiveEventBus; while null, the select area opens
     * ChooseDiskActivity and the download button does nothing.
     */
    private var diskPathData: EventFromDiskPathData? = null
    internal val viewModel by lazy { ViewModelProvider(this).get(NetworkDiskViewModel::class.java) }
    /**
     * The base class receives this same object from getDataList, so it is cleared and refilled in
     * place and never reassigned.
     */
    private var showList = mutableListOf<BaiDuReturnFileInfo>()

    private lateinit var mBadgeView: QBadgeView
    private lateinit var mLayoutManager: MyLinearLayoutManager

    /**
     * Window position of ib_more measured after its first layout, used as the left target of the
     * slide.
     */
    private var leftPos = IntArray(2)
    /**
     * Right target: x is the screen width minus a third of the button width, so only that third
     * stays visible; for a 1080 px screen and a 150 px button, x is 1030 and 50 px show.
     */
    private var rightPos = IntArray(2)
    private var startPos = IntArray(2)
    /**
     * Set to false while a slide is running and back to true when it ends; passed to AnimatorUtil
     * with each touch event.
     */
    internal var animatorEnd = true
    internal var showFab = true  //点击"全部"选择文件时，不显示
    /**
     * Stays false until the first global layout has measured leftPos and rightPos; execAnim does
     * nothing before then.
     */
    private var fabReady = false
    /**
     * Latest count reported by the adapter; together with a destination it enables the download
     * button.
     */
    private var selectedCount = 0

    private lateinit var taskBtn: ImageButton
    private lateinit var logoutBtn: ImageButton

    companion object {
        const val USER_INFO = "user_info"
        private const val FROM_EXPIRED_LOGIN = "from_expired_login"

        /**
         * fromExpiredLogin is read back in onNewIntent, where true resets the screen and reloads
         * it for the new user.
         */
        fun launchActivity(context: Context, userInfo: BaiDuUser, fromExpiredLogin: Boolean = false) {
            Intent(context, NetworkDiskActivity::class.java).run {
                putExtra(USER_INFO, userInfo)
                putExtra(FROM_EXPIRED_LOGIN, fromExpiredLogin)
                context.startActivity(this)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_network_disk

    override fun getTitleId(): Int = R.id.titleBar

    override fun getRecyclerView() = findViewById<RecyclerView>(R.id.rvRefresh)

    override fun getScrollBarView() = findViewById<ConstraintLayout>(R.id.clScrollBar)

    /**
     * Unchecked cast of the same list object, so the base class sees each change made to showList.
     */
    override fun getDataList(): MutableList<Any> = showList as MutableList<Any>

    override fun getRefreshViewModel(): BaseBaiDuRefreshMoreViewModel = viewModel

    override fun bindRefreshLayout(): SmartRefreshLayout = findViewById(R.id.srlRefresh)

    override fun bindRecyclerViewLayout(): RecyclerView = findViewById(R.id.rvRefresh)

    override fun initView() {
        super.initView()
        taskBtn = findViewById<ImageButton>(R.id.ibTopIconCenter).apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.final_task_icon)
        }
        logoutBtn = findViewById<ImageButton>(R.id.ibTopIconRight).apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.ic_logout)
        }
        // Badge attached to the task button; updateRedDotsView switches it on and off.
        mBadgeView = QBadgeView(this)
        mBadgeView.bindTarget(taskBtn)
            .setGravityOffset(2.5f, 17F, true)
            .setBadgeTextSize(6F, true)
            .setBadgePadding(2.5F, true)

        //文件选择相关
        //底部文件展示栏
        findViewById<TextView>(R.id.tvSelectHint).text = getString(R.string.download_to_hint)
        findViewById<Button>(R.id.btnDownload).text = getString(R.string.download_to_device)
        findViewById<TextView>(R.id.tvNoSelectHint).text = getString(R.string.pls_select_download_path)

        initRv()
        initClick()
        initAnimatorListener()
        updateRedDotsView(false)

        updateBottomDownloadStatus()
    }

    /**
     * 选择的文件数和下载路径
     */
    private fun updateBottomDownloadStatus() {
        // The hint and the chosen path are shown in turn: the hint shows only while tvSelectDir is
        // empty.
        findViewById<TextView>(R.id.tvNoSelectHint).visibility = if (findViewById<TextView>(R.id.tvSelectDir).text.isNullOrEmpty())
            View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvSelectDir).visibility = if (findViewById<TextView>(R.id.tvSelectDir).text.isNullOrEmpty())
            View.GONE else View.VISIBLE

        // Download is enabled only when at least one file is selected and a destination has been
        // set.
        findViewById<Button>(R.id.btnDownload).isEnabled = (selectedCount > 0 && !findViewById<TextView>(R.id.tvSelectDir).text.isNullOrEmpty())
    }

    override fun initData() {
        // Throws if the extra is missing or of another type, because the cast is unchecked against
        // null.
        bdUserInfo = intent.getSerializableExtra(USER_INFO) as BaiDuUser

        firstPath = "/"
        currentPath = "/"
        // The device id and token are kept with Hawk under fixed keys; either one is skipped when
        // null.
        bdUserInfo.deviceId?.let { Hawk.put("baidu_device_id_flag", it) }
        bdUserInfo.accessToken?.let { Hawk.put("baidu_access_token_flag", it) }

        //直接从缓存中读取，没有缓存再请求接口
        if (bdUserInfo.userInfo == null || bdUserInfo.userInfo?.baiDuName.isNullOrEmpty()) {
            bdUserInfo.accessToken?.let { viewModel.queryBaiDuUserInfo(it, bdUserInfo) }
        } else {
            updateBaiDuUserInfo()
        }
        // currentPath is "/" here, so the first goToPage also saves a scroll position under the
        // root key.
        goToPage(currentPath)
    }

    private fun updateBaiDuUserInfo() {
        bdUserInfo.userInfo?.baiDuName?.let { findViewById<TextView>(R.id.tvTopIconTitle).text = it }
    }

    private fun updateRedDotsView(showRedDots: Boolean) {
        // With QBadgeView a negative number draws a plain dot and 0 hides the badge, so the badge
        // is only ever a dot or nothing.
        val number = if (showRedDots) -1 else 0
        mBadgeView.setBadgeNumber(number)
    }

    override fun observeData() {
        viewModel.apply {
            mBaiDuUserInfo.observe(this@NetworkDiskActivity, object : Observer<BaiDuReturnUserInfo> {
                override fun onChanged(info: BaiDuReturnUserInfo) {
                    // A new BaiDuUserInfo is built from the response fields, so a later
                    // onNewIntent reload sees the name cached in bdUserInfo.
                    bdUserInfo.userInfo = BaiDuUserInfo().apply {
                        baiDuName = info.baiDuName
                        netDiskName = info.netDiskName
                        avatarUrl = info.avatarUrl
                        vipType = info.vipType
                        userId = info.userId
                    }
                    updateBaiDuUserInfo()
                }
            })
            mFileList.observe(this@NetworkDiskActivity, object : Observer<List<BaiDuReturnFileInfo>> {
                override fun onChanged(list: List<BaiDuReturnFileInfo>) {
                    // Clears and refills showList in place so the base class reference stays
                    // valid; the adapter receives the new list separately.
                    showList.clear()
                    showList.addAll(list)
                    fileAdapter.submitShowList(list)
                    // After the scroll bar is reset, the path bar is scrolled to its right end and
                    // the list goes back to the row saved for currentPath.
                    resetScrollInit()
                    findViewById<HorizontalScrollView>(R.id.horizontalScrollView).fullScroll(View.FOCUS_RIGHT)
                    scrollToPosition(currentPath, mLayoutManager, list.size)
                }
            })
            mLogoutResult.observe(this@NetworkDiskActivity, object : Observer<Boolean> {
                override fun onChanged(b: Boolean) {
                    showComplete()
                    // After a successful logout the login screen opens for the same device id; if
                    // the id is null nothing opens.
                    if (b) {
                        bdUserInfo.deviceId?.let { LoginBaiDuActivity.launchActivity(this@NetworkDiskActivity, it, true) }
                    }
                }
            })
            mTokenExpired.observe(this@NetworkDiskActivity, object : Observer<Boolean> {
                override fun onChanged(b: Boolean) {
                    // Shows the expired-token dialog for this device whenever the view model
                    // reports expiry, whatever the Boolean value.
                    bdUserInfo?.deviceId?.let { BaiDuUtil.showBaiDuTokenExpiredDialog(this@NetworkDiskActivity, it) }
                }
            })
            mQueryCompleted.observe(this@NetworkDiskActivity, object : Observer<Boolean> {
                override fun onChanged(b: Boolean) {
                    showComplete()
                }
            })
            mDownloadFromResult.observe(this@NetworkDiskActivity, object : Observer<Boolean> {
                override fun onChanged(b: Boolean) {
                    showComplete()
                    ToastUtils.show(getString(if (b) R.string.add_baidu_task_suc else R.string.add_baidu_task_failed))
                    // On success the task badge is shown and the adapter gets the same
                    // changeIfSelecting call that back navigation uses while the adapter is in
                    // select mode.
                    if (b) {
                        updateRedDotsView(true)
                        fileAdapter.changeIfSelecting()
                    }
                }
            })
        }

        // Destination chosen on another screen; its path and uuid are turned into the label that
        // enables the download button.
        LiveEventBus
            .get("tag_from_disk_path_data", EventFromDiskPathData::class.java)
            .observe(this@NetworkDiskActivity, object : Observer<EventFromDiskPathData> {
                override fun onChanged(data: EventFromDiskPathData) {
                    diskPathData = data
                    findViewById<TextView>(R.id.tvSelectDir).text = FileUtils.showSelectName(data.currentPath, data.uuid)
                    updateBottomDownloadStatus()
                }
            })

        LiveEventBus
            .get("tag_show_red_dots", EventShowRedDots::class.java)
            .observe(this@NetworkDiskActivity, object : Observer<EventShowRedDots> {
                override fun onChanged(t: EventShowRedDots) {
                    updateRedDotsView(t.show)
                }
            })
    }

    /**
     * Pull-to-refresh first calls changeIfSelecting; both refresh and load-more save the first
     * visible row so scrollToPosition can return to it.
     */
    override fun startSmartRefresh(isRefresh: Boolean) {
        if (isRefresh) fileAdapter.changeIfSelecting()
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        showLoading()
    }

    override fun overSmartRefresh() {
        showComplete()
    }

    override fun loadMoreHasNewData(has: Boolean) {
        // The adapter is only told about a status change when load-more brought new items.
        if (has) fileAdapter.changeStatus()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come first, because initData reads the user from getIntent and would
        // otherwise see the old extras.
        setIntent(intent)
        val fromExpiredLogin = intent?.getBooleanExtra(FROM_EXPIRED_LOGIN, false) ?: false
        // Clears the badge, destination, selection and list, then repeats initData for the user in
        // the new intent; other new intents are ignored.
        if (fromExpiredLogin) {
            updateRedDotsView(false)
            diskPathData = null
            findViewById<TextView>(R.id.tvSelectDir).text = null
            updateSelectedView(false, 0)
            fileAdapter.selectMode = false
            fileAdapter.selectedFileList.clear()
            showList.clear()
            fileAdapter.submitShowList(mutableListOf())
            resetScrollInit()
            initData()
        }
    }

    //返回上一级目录
    override fun onBackPressed() {
        // While files are being selected, back only calls changeIfSelecting and stays in the same
        // folder.
        if (fileAdapter.selectMode) {
            fileAdapter.changeIfSelecting()
            return
        }
        if (currentPath == firstPath) {
            finish()
        } else {
            // Parent path is cut at the last separator: "/a/b" gives "/a", while "/a" gives "",
            // which maps to firstPath.
            val curPath = currentPath.substring(0, currentPath.lastIndexOf(File.separator))
            if (curPath.isEmpty()) {
                goToPage(firstPath)
            } else {
                goToPage(curPath)
            }
        }
    }

    private fun goToPage(path: String) {
        // Stops any fling before the first visible row is recorded and the list is replaced.
        if (findViewById<RecyclerView>(R.id.rvRefresh).scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            findViewById<RecyclerView>(R.id.rvRefresh).stopScroll()
        }
        fileAdapter.changeIfSelecting()
        // Without an access token nothing happens: no loading view, no path change and no query.
        bdUserInfo.accessToken?.let {
            showLoading()
            //记录当前目录的第一个显示项所在位置
            preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()

            currentPath = path
            viewModel.queryBaiDuFileList(it, path)
            // Rebuilds the path buttons in llAdd; tapping one of them navigates with goToPage
            // again.
            BaiDuUtil.showButtons(this, findViewById(R.id.llAdd), currentPath, firstPath) { mPath -> goToPage(mPath) }
        }
    }

    private fun initRv() {
        // The adapter calls back with a path to open and with selection changes that drive
        // updateSelectedView.
        fileAdapter = BaiDuFileAdapter(this, { goToPage(it) }, { selected: Boolean, count: Int -> updateSelectedView(selected, count) })
        mLayoutManager = MyLinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.rvRefresh).apply {
            layoutManager = mLayoutManager
            adapter = fileAdapter
        }
    }

    private fun updateSelectedView(selected: Boolean, count: Int) {
        selectedCount = count
        findViewById<ConstraintLayout>(R.id.clTopIconBase).visibility = if (selected) View.GONE else View.VISIBLE
        // While selecting, showFab is false, so list touches no longer slide the floating button.
        showFab = !selected
        findViewById<ImageButton>(R.id.ib_more).visibility = if (selected) View.GONE else View.VISIBLE
        // The bottom download bar shows only in select mode with at least one file chosen.
        findViewById<ConstraintLayout>(R.id.clBottomFile).visibility = if (selected && count > 0) View.VISIBLE else View.GONE
        findViewById<ConstraintLayout>(R.id.clAllBase).visibility = if (selected) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvAllCount).text = String.format(getString(R.string.has_chosen_item2), count.toString())
        findViewById<TextView>(R.id.tvAllSelect).text =
            getString(if (fileAdapter.allBeSelected()) R.string.all_not_choose else R.string.choose_all)

        updateBottomDownloadStatus()
    }

    private fun initClick() {
        findViewById<TextView>(R.id.tvTopIconBack).clickThrottle {
            onBackPressed()
        }

        taskBtn.clickThrottle {
            updateRedDotsView(false)
            startActivity(Intent(this, NetworkTaskActivity::class.java))
        }

        findViewById<TextView>(R.id.tvAllBack).clickThrottle {
            onBackPressed()
        }
        // Unlike the other buttons this one is not throttled, so each tap toggles select-all.
        findViewById<TextView>(R.id.tvAllSelect).setOnClickListener {
            fileAdapter.changeAll()
        }

        logoutBtn.clickThrottle {
            MessageDialog.Builder(this, MessageDialog.DialogColorEnum.BLACK_GREEN)
                .setTitle(getString(R.string.logout_baidu_account))
                .setMessage(getString(R.string.logout_baidu_hint))
                .setLeft(getString(R.string.cancel))
                .setRight(getString(R.string.confirm))
                .setListener(object : MessageDialog.OnListener {
                    // Only the confirm button starts the logout; the loading view ends in the
                    // mLogoutResult observer.
                    override fun onRight(dialog: Dialog?) {
                        showLoading()
                        viewModel.logoutBaiDuAccount()
                    }

                    override fun onLeft(dialog: Dialog?) {}
                })
                .setCancelable(true)
                .create().show()
        }

        findViewById<ImageButton>(R.id.ib_more).clickThrottle {
            // The token is written to Hawk again before CreateTaskActivity opens; without a token
            // the button does nothing.
            bdUserInfo.accessToken?.let {
                Hawk.put("baidu_access_token_flag", it)
                CreateTaskActivity.launchActivity(this, it)
                overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2)
            }
        }

        //文件相关
        findViewById<ConstraintLayout>(R.id.clSelectArea).clickThrottle {
            // With a saved destination, the folder picker opens at that disk and path; otherwise
            // the disk chooser opens first.
            diskPathData?.run {
                DiskToSelectActivity.launchActivity(this@NetworkDiskActivity, uuid, currentPath, firstPath, diskName,
                    "from_network_disk")
            } ?: kotlin.run {
                ChooseDiskActivity.launchActivity(this@NetworkDiskActivity, false, "from_network_disk")
            }
        }

        findViewById<Button>(R.id.btnDownload).clickThrottle {
            diskPathData?.let {
                showLoading()
                // The !! throws if the token is null; the adapter's own selectedFileList is passed
                // in.
                viewModel.downloadFromBaiDu(bdUserInfo.accessToken!!, fileAdapter.selectedFileList, it)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending slide callback so it cannot run after the activity is destroyed.
        UIUtils.removeCallbacks(mTranslateAnimatorRunnable)
    }

    private fun initAnimatorListener() {
        // Runs once: the listener removes itself after measuring, so the two targets come from the
        // first layout only.
        findViewById<ImageButton>(R.id.ib_more).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                fabReady = true
                findViewById<ImageButton>(R.id.ib_more).getLocationInWindow(leftPos)
                val fabWidth = findViewById<ImageButton>(R.id.ib_more).width
                rightPos[0] = CommonUtil.getScreenWidth(this@NetworkDiskActivity) - fabWidth / 3
                rightPos[1] = leftPos[1]
                findViewById<ImageButton>(R.id.ib_more).viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // Returning false leaves the touch to the RecyclerView, so scrolling still works while the
        // button animation is triggered.
        findViewById<RecyclerView>(R.id.rvRefresh).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (showFab) {
                    AnimatorUtil.execTranslationAnimation(
                        event, mTranslateAnimatorRunnable, animatorEnd, this@NetworkDiskActivity
                    ) { toLeft: Boolean -> execAnim(toLeft) }
                }
                return false
            }
        })
    }

    /**
     * 执行浮球动画
     *
     * @param toLeft 是否往左边移动
     */
    internal fun execAnim(toLeft: Boolean) {
        // The activity can finish before a delayed call arrives, so a late call does nothing.
        if (isFinishing || isDestroyed) return

        if (!fabReady) return

        animatorEnd = false
        findViewById<ImageButton>(R.id.ib_more).getLocationInWindow(startPos)
        // If the button already sits at the target x, the flag is reset at once and no animator
        // starts.
        if (toLeft && startPos[0] == leftPos[0] || !toLeft && startPos[0] == rightPos[0]) {
            animatorEnd = true
            return
        }
        // Animates the view's X property over 500 ms from its measured window x to the chosen
        // target.
        val objectAnimator =
            ObjectAnimator.ofFloat(findViewById<ImageButton>(R.id.ib_more), "X", startPos[0].toFloat(),
                if (toLeft) leftPos[0].toFloat() else rightPos[0].toFloat())
        val animatorSet = AnimatorSet()
        animatorSet.play(objectAnimator)
        animatorSet.duration = 500
        animatorSet.start()
        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                animatorEnd = false
            }

            override fun onAnimationEnd(animator: Animator) {

            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        // Only this listener clears animatorEnd; the cancel calls come after the animation has
        // already ended.
        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                animatorEnd = true
                objectAnimator.cancel()
                animatorSet.cancel()
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
    }

    /**
     * Slides the button back to the left edge; it is handed to AnimatorUtil with touch events and
     * removed in onDestroy.
     */
    internal val mTranslateAnimatorRunnable = Runnable { if (!isFinishing && !isDestroyed) execAnim(true) }
}
