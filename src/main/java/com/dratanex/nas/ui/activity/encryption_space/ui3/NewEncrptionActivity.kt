/*
 * Shows the folder tree of one encrypted disk from the uuid, start path, disk name and crpToken in
 * the launch intent. Every folder change goes through goToPage, which asks MyEncrptionViewModel to
 * load that path. observeData receives each loaded list, and updateAdapterView turns it into list
 * or grid items for EncryptionActivityAdapter, keeping a copy in serverList so the display toggle
 * can rebuild without reloading. goToPage, onBackPressed and uploadFile share currentPath,
 * firstPath and lastPath to decide where to go and where uploads land. Adapter selection callbacks
 * swap the title and action bars, and touches on the list slide the upload button between its
 * resting spot and a mostly hidden spot at the right edge.
 */
package com.dratanex.nas.ui.activity.encryption_space.ui3

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.BaseActivity
import com.dratanex.base.BaseAdapterItem
import com.dratanex.nas.R
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.statistics.StatisticsUtils
import com.dratanex.nas.ui.activity.change_pw_encrption.ChangePwEncrptionActivity
import com.dratanex.nas.ui.activity.file_manager.SortBottomDialog
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import com.dratanex.nas.ui.activity.file_manager.util.NewFileUtil
import com.dratanex.nas.ui.activity.main.fragment.file.adapter.DisplayGridItem
import com.dratanex.nas.ui.activity.main.fragment.file.adapter.DisplayListItem
import com.dratanex.nas.ui.activity.upload_type.UploadFileTypeActivity
import com.dratanex.nas.ui.base.BaseEncryptionScrollBarActivity
import com.dratanex.nas.utils.AnimatorUtil
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.MyGridLayoutManager
import com.dratanex.nas.utils.PlayerUtils
import com.dratanex.nas.utils.UIUtils
import com.dratanex.nas.utils.makeVisible
import com.dratanex.nas.widget.FileActionLayout

import java.io.File

class NewEncrptionActivity : BaseEncryptionScrollBarActivity<HybridFileEntity>() {
    /**
     * Set once the upload button's first layout has filled leftPos and rightPos; until then
     * execAnim returns at once, because both targets would still be zero.
     */
    private var fabReady = false
    internal lateinit var fileAdapter: EncryptionActivityAdapter
    private lateinit var firstPath: String
    private lateinit var mDiskName: String
    private lateinit var mLayoutManager: MyGridLayoutManager
    private var selectedCount = 0
    var lastPath: String = ""//从根目录进入时记录的上一级路径

    private val viewModel by lazy {
        ViewModelProvider(this).get(MyEncrptionViewModel::class.java)
    }
    private val adapterList = ArrayList<BaseAdapterItem>()
    /**
     * Replaced only when fromNet is true, then reused by the list/grid toggle to redraw without a
     * new request.
     */
    private var serverList: MutableList<HybridFileEntity> = mutableListOf()  //保存服务器上数据

    var noDataErrorType = ERROR_NO_FILE

    companion object {
        /**
         * Puts the four extras that initIntent reads back; isExternal is not put here, so
         * initIntent falls back to false for it.
         */
        fun launchActivity(
            context: Context,
            uuid: String,
            path: String,
            diskName: String,
            crpToken: String
        ) {
            val intent = Intent()
            intent.setClass(
                context,
                NewEncrptionActivity::class.java
            )
            intent.putExtra("uuid_tag", uuid)
            intent.putExtra("path_tag", path)
            intent.putExtra("diskname", diskName)
            intent.putExtra("crpToken", crpToken)
            context.startActivity(intent)
        }
    }

    override fun observeData() {
        // Each loaded list replaces serverList, the breadcrumb row is scrolled to its end so the
        // deepest folder shows, and scrollToPosition gets currentPath, the same key under which
        // goToPage and the refresh hooks saved the first visible row.
        viewModel.mFileList.observe(this, Observer { it ->
            updateAdapterView(it, true)
            findViewById<HorizontalScrollView>(R.id.horizontalScrollView).fullScroll(View.FOCUS_RIGHT)  // 滚动到最右边
            scrollToPosition(
                currentPath,
                mLayoutManager,
                it.size
            )
        })
    }


    /**
     * With fromNet true both the cached server list and the adapter items are replaced; with false
     * only the adapter items are rebuilt. The false branch must not clear serverList, because the
     * display toggle passes serverList itself as it, and clearing it would empty the source before
     * it is copied. An empty list leaves the adapter with nothing to show.
     */
    private fun updateAdapterView(
        it: List<HybridFileEntity>,
        fromNet: Boolean
    ) {
        if (fromNet) {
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
        fileAdapter.path = currentPath
        fileAdapter.setCompareListData(it)
        fileAdapter.submitShowListData(adapterList)
        resetScrollInit()
        // One column in list mode and two in grid mode; with the span lookup set in initRv, a list
        // row fills the whole width either way.
        resetGridCount(if (NewFileUtil.isDisplayList()) 1 else 2)
    }



    /**
     * Order matters: initIntent fills crpToken, mDiskName and currentPath, which initRv uses, and
     * initRv creates fileAdapter and mLayoutManager before initClick and later navigation use
     * them.
     */
    override fun initView() {
        initIntent()
        initSortView()
        initRv()
        super.initView()
        initClick()
    }

    /**
     * The button listeners are attached before the first load, and goToPage(firstPath) sends the
     * first loadRemoteFiles request.
     */
    override fun initData() {
        initAnimatorListener()
        // 此页面为加密盘
        goToPage(firstPath)
    }

    /**
     *@description 初始化传递过来的基础信息
     */
    private fun initIntent() {
        mUUID = intent.getStringExtra("uuid_tag")
        currentPath = intent.getStringExtra("path_tag")
        mDiskName = intent.getStringExtra("diskname")
        isExternal = intent.getBooleanExtra("isExternal", false)
        crpToken = intent.getStringExtra("crpToken")
        // firstPath marks the top of this screen's navigation: onBackPressed closes the activity
        // only when currentPath is back at this value.
        firstPath = currentPath
    }

    /**
     *@description 初始化排序
     */
    private fun initSortView() {
        NewFileUtil.initSortUI(findViewById(R.id.ivSortAesc))
        NewFileUtil.initDisplayUI(findViewById(R.id.ivDisplay))
        findViewById<ImageView>(R.id.ivDisplay).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.clSort).makeVisible()
    }

    /**
     *@description 初始化RecyclerView
     */
    private fun initRv() {
        fileAdapter = EncryptionActivityAdapter(
            this,
            crpToken,
            { dir ->
                mUUID = dir.uuid
                goToPage(dir.f_name)
            },
            { isSelect: Boolean, count: Int, mode: Int ->
                updateSelectedView(isSelect, count, mode)
            },
            { item, list ->
                // 点击某项资源
                FileUtils.openRemoteDiskFileEn(this, item, list, crpToken)
            }
            )

        // Starts at two columns; updateAdapterView resets the count to match the display mode on
        // every rebuild.
        mLayoutManager = MyGridLayoutManager(this, 2)
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Row width depends on item type: a list item takes both spans, a grid item one
                // span, and any other item a full row.
                val item = fileAdapter.mDataList[position]
                return when (item) {
                    is DisplayListItem -> 2
                    is DisplayGridItem -> 1
                    else -> {
                        2
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.rvRefresh).apply {
            layoutManager = mLayoutManager
            adapter = fileAdapter
        }

        findViewById<FileActionLayout>(R.id.fileActionLayout).onActionClickListener =
            onActionClickListener
        findViewById<TextView>(R.id.tvTopTitle).text = mDiskName
        findViewById<TextView>(R.id.tvTopRight).text =
            getString(R.string.app_encrption_change_password)
        val dratanexServerDataManager = DratanexServerDataManager.getInstance()
        //登录类型不为0时不显示更改密码的按钮
        if (dratanexServerDataManager.deviceLoginType != DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE) {
            findViewById<TextView>(R.id.tvTopRight).visibility = View.GONE
        }
    }


    /**
     *@description 初始化点击事件
     */
    private fun initClick() {
        findViewById<TextView>(R.id.tvTopBack).clickThrottle {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tvAllSelect).setOnClickListener {
            fileAdapter.changeAll()
        }
        findViewById<TextView>(R.id.tvAllBack).clickThrottle {
            onBackPressed()
        }
        findViewById<ImageButton>(R.id.uploadButton).clickThrottle {
            uploadFile()
        }
        findViewById<TextView>(R.id.tvTopRight).clickThrottle {
            // 修改密码
            val intent = Intent()
            intent.setClass(
                this@NewEncrptionActivity,
                ChangePwEncrptionActivity::class.java
            )
            intent.putExtra("crpToken", crpToken)
            startActivity(intent)
        }

        findViewById<ImageView>(R.id.ivSortAesc).clickThrottle {
            // Sorting is ignored in select mode; after the dialog's callback the sort icon is
            // redrawn and refreshPage reloads the list.
            if(!fileAdapter.selectMode){
                SortBottomDialog {
                    NewFileUtil.initSortUI(findViewById(R.id.ivSortAesc))
                    refreshPage()
                }.show(supportFragmentManager, "")
            }
        }

        findViewById<ImageView>(R.id.ivDisplay).clickThrottle {
            if(!fileAdapter.selectMode) {
                NewFileUtil.changeDisplayList(findViewById<ImageView>(R.id.ivDisplay))
                // Switches between list and grid, then rebuilds from the cached serverList with
                // fromNet false, so no request is made; with an empty cache nothing is redrawn.
                if (serverList.isNotEmpty()) {
                    updateAdapterView(serverList, false)
                }
            }
        }
    }

    /**
     *@description 更新选择模式下的UI逻辑
     *
     *
     */
    private fun updateSelectedView(isSelect: Boolean, count: Int, mode: Int) {
        // While isSelect is true the normal title bar is replaced by the selection bar, the count
        // goes into the has_chosen_item2 text, and the all-select label flips to deselect once
        // every item is already chosen.
        selectedCount = count
        // 顶部
        findViewById<ConstraintLayout>(R.id.clTopBase).visibility =
            if (isSelect) View.GONE else View.VISIBLE
        // 全选栏
        findViewById<ConstraintLayout>(R.id.clAllBase).visibility =
            if (isSelect) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvAllCount).text =
            String.format(getString(R.string.has_chosen_item2), count.toString())
        findViewById<TextView>(R.id.tvAllSelect).text =
            getString(if (fileAdapter.allBeSelected()) R.string.all_not_choose else R.string.choose_all)
        //底部
        updateBottomActionStatus(isSelect, count, mode)
    }

    /**
     *@description 点击页面加载,内部点击item和切换存储设备都会调用
     *
     *
     */
    private fun goToPage(path: String) {
        // 滚动中点击直接停止
        if (findViewById<RecyclerView>(R.id.rvRefresh).scrollState != RecyclerView.SCROLL_STATE_IDLE){
            // A fling still running is stopped before the list content is replaced.
            findViewById<RecyclerView>(R.id.rvRefresh).stopScroll()
        }
        // Selection is cleared, and the first visible row of the folder being left is saved under
        // its path before currentPath changes.
        fileAdapter.changeIfSelecting()
        showLoading()
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        // Leaving the root stores the target's parent as lastPath, e.g. going from "/" to
        // "/mnt/disk" sets lastPath to "/mnt"; the breadcrumb row and back navigation both take
        // it.
        if (currentPath == "/") {
            val temp = path.substring(0, path.lastIndexOf("/"))
            lastPath = temp
            Log.i("YQBFF", "temp = " + temp)
        }
        currentPath = path
        viewModel.loadRemoteFiles(path, mUUID, crpToken)
        //展示一级目录
        BaiDuUtil.showDiskButtons(
            this@NewEncrptionActivity,
            findViewById(R.id.llAdd),
            currentPath,
            lastPath,
            mDiskName,
            StartFlag.BACKUP
        ) {
            // A breadcrumb click logs a statistics event and then opens the clicked path through
            // goToPage again.
            StatisticsUtils.instance.addStatistics("LLY0000019")
            goToPage(it)
        }
    }


    /**
     *@description 点击返回键逻辑处理
     *
     *
     */

    override fun onBackPressed() {
        // Back first leaves select mode; otherwise it closes the screen only at firstPath and
        // climbs one folder anywhere else.
        if (fileAdapter.selectMode) {
            fileAdapter.changeIfSelecting()
        } else {
            if (currentPath == firstPath) {
                super.onBackPressed()
            } else {
                    val temp = FileUtils.getPathsInPathForShare(currentPath,lastPath)
                    // Takes the second-to-last entry returned by getPathsInPathForShare as the
                    // parent; with one entry or fewer it cuts currentPath at its last separator,
                    // e.g. "/a/b" becomes "/a" and "/a" becomes an empty string.
                    val removeLast = if(temp.size > 1){
                        temp[temp.size - 2]
                    }else{
                        val indexOf = currentPath.lastIndexOf(File.separator)
                        currentPath.substring(0, indexOf)
                    }

                    // An empty parent means the top was passed, so the start folder is opened
                    // instead.
                    if (removeLast.isEmpty()) {
                        goToPage(firstPath)
                    } else {
                        goToPage(removeLast)
                    }
            }
        }
    }


    override fun bindRecyclerViewLayout(): RecyclerView {
        return findViewById(R.id.rvRefresh)
    }

    override fun bindRefreshLayout(): SmartRefreshLayout {
        return findViewById(R.id.srlRefresh)
    }

    /**
     * The base class runs refresh and paging through this same view model instance that goToPage
     * loads with.
     */
    override val refreshViewModel: MyBaseEncrptionViewModel<HybridFileEntity>
        get() = viewModel

    /**
     * In select mode the action bar shows the actions for mode and the upload button is hidden;
     * clearing showFab also stops the touch listener from sliding the button.
     */
    override fun updateBottomActionStatus(isSelect: Boolean, count: Int, mode: Int) {
        findViewById<FileActionLayout>(R.id.fileActionLayout).setAction(mode)
        findViewById<FileActionLayout>(R.id.fileActionLayout).visibility =
            if (isSelect) View.VISIBLE else View.GONE
        findViewById<ImageButton>(R.id.uploadButton).visibility =
            if (isSelect) View.GONE else View.VISIBLE
        showFab = !isSelect
    }

    override fun startSmartRefresh() {
        // Pull to refresh leaves select mode and saves the scroll position under currentPath
        // before loading, as goToPage does.
        fileAdapter.changeIfSelecting()
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        showLoading()
    }

    override fun overSmartRefresh() {
        showComplete()
    }

    override fun getSelectedList(): MutableList<HybridFileEntity> {
        return fileAdapter.selectedFileList
    }

    override fun changIfSelecting() {
        // Leaves selection only when it is active.
        if (fileAdapter.selectMode) {
            fileAdapter.changeIfSelecting()
        }
    }

    override fun startSmartLoad() {
        // Loading more keeps any selection but still saves the scroll position under currentPath.
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        showLoading()
    }

    override fun detailTo() {
        // Opens details for the first selected file only; an empty selection does nothing.
        if (getSelectedList().size > 0) {
            PlayerUtils.intentToFileDetail(this, getSelectedList()[0], 9)
        }
    }


    /**
     * Opens the upload type screen aimed at the current folder; at the root
     * FileUtils.getSafePath() is used instead, and the uuid is sent only for a non-root folder
     * with a non-empty uuid.
     */
    fun uploadFile() {
        val intent = Intent()
        intent.putExtra("encrption", crpToken)
        //不在根目录则放到当前路径下
        intent.putExtra("path", if(currentPath == "/") FileUtils.getSafePath() else currentPath)
        if (!TextUtils.isEmpty(mUUID) && currentPath != "/") {
            intent.putExtra("uuid", mUUID)
        }

        intent.setClass(
            this@NewEncrptionActivity,
            UploadFileTypeActivity::class.java
        )
        startActivityForResult(intent, object : BaseActivity.ActivityCallback {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                // Result 101 from the upload screen turns on needShowFold.
                if (resultCode == 101) {
                    this@NewEncrptionActivity.needShowFold = true
                }
            }

        })
        overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2)
    }

    override fun getRecyclerView(): RecyclerView {
        return findViewById(R.id.rvRefresh)
    }


    @Suppress("UNCHECKED_CAST")
    override fun getDataList(): MutableList<Any> {
        // The cast only changes the static type; the caller gets the same adapterList object that
        // updateAdapterView fills, so later rebuilds show through it.
        return adapterList as MutableList<Any>
    }

    override fun getScrollBarView(): ConstraintLayout {
        return findViewById(R.id.clScrollBar)
    }



    /**
     * Window positions of the upload button: leftPos is its laid-out resting spot, rightPos the
     * parked spot at the right edge, and startPos is rewritten at the start of each slide.
     */
    private var leftPos = IntArray(2)
    private var rightPos = IntArray(2)
    private var startPos = IntArray(2)

    /**
     * animatorEnd is false while a slide runs and is handed to AnimatorUtil on each touch; showFab
     * is cleared by updateBottomActionStatus during selection.
     */
    var animatorEnd = true
    var showFab = true


    /**
     *@description 监听FAB的滑动状态
     *
     *
     */
    private fun initAnimatorListener() {
        findViewById<ImageButton>(R.id.uploadButton).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // The first global layout is the earliest point where the button has a real
                // location and width. The listener then removes itself, so a later layout while
                // the button is parked cannot overwrite leftPos with the parked position.
                override fun onGlobalLayout() {
                    fabReady = true
                    findViewById<ImageButton>(R.id.uploadButton).getLocationInWindow(leftPos)
                    val width = findViewById<ImageButton>(R.id.uploadButton).width
                    // 右侧位置：按钮只露出三分之一宽度
                    val screenWidth: Int = CommonUtil.getScreenWidth(this@NewEncrptionActivity)
                    // For example, on a 1080 px wide screen with a 150 px button, rightPos[0] is
                    // 1080 - 50 = 1030.
                    rightPos[0] = screenWidth - width / 3
                    rightPos[1] = leftPos[1]
                    // 移除监听器以防止多次触发 
                    findViewById<ImageButton>(R.id.uploadButton).viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                }
            }
        )
        findViewById<RecyclerView>(R.id.rvRefresh).setOnTouchListener(object :
            View.OnTouchListener {
            // Each touch on the list goes to AnimatorUtil together with the return runnable and
            // animatorEnd, and its callback picks the slide direction. Returning false leaves the
            // event to the RecyclerView, so scrolling still works.
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if(showFab){
                    AnimatorUtil.execTranslationAnimation(event,mTranslateAnimatorRunnable,animatorEnd,this@NewEncrptionActivity ){
                        execAnim(it)
                    }
                }
                return false
            }
        })
    }



    /**
     * Slides the upload button to leftPos when toLeft is true, otherwise to rightPos, over 500 ms.
     */
    internal fun execAnim(toLeft: Boolean) {
        if (isFinishing || isDestroyed) {
            return
        }

        if(!fabReady){
            return
        }

        // The flag goes false before the position check and is set back to true when the button
        // already sits at the target, so no slide starts and the flag is not left false.
        animatorEnd = false
        findViewById<ImageButton>(R.id.uploadButton).getLocationInWindow(startPos)
        if (toLeft) {
            if (startPos[0] == leftPos[0]) {
                animatorEnd = true
                return
            }
        } else {
            if (startPos[0] == rightPos[0]) {
                animatorEnd = true
                return
            }
        }
        val startLeft = startPos[0].toFloat()
        val endLeft = if (toLeft) leftPos[0].toFloat() else rightPos[0].toFloat()
        // Animates the view's X property from the x just read into startPos to the target x.
        val translateXAnimator =
            ObjectAnimator.ofFloat(findViewById<ImageButton>(R.id.uploadButton), "X", startLeft, endLeft)

        val animatorSet = AnimatorSet()
        animatorSet.play(translateXAnimator)
        animatorSet.setDuration(500)
        animatorSet.start()
        // The first listener keeps animatorEnd false once the slide starts, and the second sets it
        // true when the slide ends, so the flag stays false for the whole slide.
        translateXAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                animatorEnd = false
            }
            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        translateXAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                animatorEnd = true
                translateXAnimator.cancel()
                animatorSet.cancel()
        }
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
        })
    }


    /**
     * 将按钮移回原位置
     */
    internal val mTranslateAnimatorRunnable = Runnable {
        //判空处理，避免已经退出了还在执行动画，导致报错
        if(isFinishing || isDestroyed){
            return@Runnable
        }
        execAnim(true)
    }

    /**
     * 移除未执行的回调
     */
    override fun onDestroy() {
        super.onDestroy()
        // Removal happens after super.onDestroy; the runnable's own isFinishing and isDestroyed
        // check also stops a run that fires after this point.
        UIUtils.removeCallbacks(mTranslateAnimatorRunnable)
    }



    override fun getLayoutId(): Int {
        return R.layout.activity_new_file
    }

    override fun getTitleId(): Int {
        return R.id.titleBar
    }
}
