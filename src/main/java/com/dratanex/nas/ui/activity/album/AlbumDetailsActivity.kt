/*
 * Shows one album passed in through the intent. The screen has a collapsing header with the cover
 * image, name, disk name and counts, and below it a grouped list of photos and videos that can be
 * viewed by year, month, day or all. refreshData asks the view model to load files for the current
 * SelectMode. The observers in observeData replace mDataList, updateAdapter pushes the combined
 * lists into the adapter, and updateScrollPos then adjusts the scroll position. Adapter callbacks
 * switch selection mode on and off: entering it collapses the app bar and shows the edit bar, and
 * editToNormalView restores the header. Event-bus messages either close the screen or reload it.
 */
package com.dratanex.nas.ui.activity.album

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.utils.ContextUtils
import com.dratanex.business_app.appmodel.CreateAlbumBean
import com.dratanex.business_app.appmodel.FavFileBean
import com.dratanex.business_app.appmodel.YearMonthEntity
import com.dratanex.business_app.apprequest.FavSetCancelRequest
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivityAlbumDetailsBinding
import com.dratanex.nas.ext.EventAlbumDeletedNotifyClose
import com.dratanex.nas.ext.EventAlbumOperationNotifyRefresh
import com.dratanex.nas.ext.EventAlbumUpdateNotifyRefresh
import com.dratanex.nas.ext.MonthListChanged
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.album.adapter.AlbumDetailsAdapter
import com.dratanex.nas.ui.activity.file_manager.MyBaseFileRefreshMoreViewModel
import com.dratanex.nas.ui.base.BaseSelectYearDayActivity
import com.dratanex.nas.utils.DayUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.ImageUtils
import com.dratanex.nas.utils.IntentUtils
import com.dratanex.nas.utils.MineUtil
import com.dratanex.nas.utils.PlayerUtils
import com.dratanex.nas.utils.SelectMode
import com.dratanex.nas.widget.AlbumPopupWindow
import com.dratanex.nas.widget.DragSelectRecyclerView
import kotlinx.coroutines.delay

/**
 * 相册详情
 */
class AlbumDetailsActivity : BaseSelectYearDayActivity<HybridFileEntity>() {

    /**
     * Layout of the app bar: EXPANDED at offset 0, COLLAPSED at the full scroll range or when
     * selection forces a collapse, IDLE anywhere in between.
     */
    enum class State {
        EXPANDED, COLLAPSED, IDLE
    }

    private val binding: ActivityAlbumDetailsBinding by ActivityViewBinding(ActivityAlbumDetailsBinding::class.java, this)
    private val viewModel: AlbumDetailsViewModel by viewModels()

    /**
     * Replaced whole when an album-update event arrives. Its collection flag is changed in place
     * by the collect and cancel-collect results, so the next more-menu reflects it.
     */
    private lateinit var albumBean: CreateAlbumBean
    private lateinit var uuid: String
    private lateinit var path: String
    private lateinit var albumName: String
    /**
     * These four flags are overwritten by initParamByData in initView before any code reads them,
     * so their defaults never reach the UI.
     */
    private var isPersonal = true
    private var isShareBySelf = true
    private var isAllowOthersUpload = true
    private var hasCollected = false
    private lateinit var mAdapter: AlbumDetailsAdapter
    /**
     * One-shot request to jump to the top on the next updateScrollPos. The mode tabs set it, and
     * updateScrollPos always clears it.
     */
    private var scrollToFirst = false
    /**
     * Year tapped in the adapter. It is consumed by updateScrollPos only in MONTH mode, where it
     * scrolls to that year's months instead of the top.
     */
    private var clickYear: Long? = null

    /**
     * Holds the layout state at the moment selection began, and is set to COLLAPSED when selection
     * ends.
     */
    private var toEditState = State.IDLE
    private var state = State.IDLE


    companion object {
        /**
         * Puts the album in the extras under "album_data". initView reads back that exact key and
         * casts it, so the key and the bean's type must stay in step with it.
         */
        fun launch(context: Context, albumData: CreateAlbumBean) {
            val intent = Intent(context, AlbumDetailsActivity::class.java)
            intent.putExtras(bundleOf("album_data" to albumData))
            context.startActivity(intent)
        }
    }

    /**
     * Immersion is applied only when the status bar is enabled. setTitleBar pushes the toolbar
     * below the status bar so it is not drawn under it.
     */
    override fun initImmersion() {
        if (isStatusBarEnabled) {
            //初始化沉浸式
            statusBarConfig().init()
            //设置共同沉浸式样式
            ImmersionBar.setTitleBar(this, binding.toolbar)
        }

    }

    override fun getScrollBarView(): ConstraintLayout {
        return binding.viewScrollbar.clScrollBar
    }

    override fun getScrollBarDateView(): TextView {
        return binding.viewScrollbar.tvDate
    }

    override fun getRecyclerView(): DragSelectRecyclerView {
        return binding.viewRefresh.rvRefresh
    }

    override fun getHeaderView(): ConstraintLayout {
        return binding.viewRefresh.viewOverHeader.clItem
    }

    /**
     * The sticky header's button reads "cancel select" when the group at currentSelectedDate is
     * fully selected, otherwise "select". The header click in initClick compares this text to
     * decide which action to take.
     */
    override fun updateOverHeaderView(showDate: String) {
        binding.viewRefresh.viewOverHeader.tvTime.text = showDate
        binding.viewRefresh.viewOverHeader.tvSelect.text = getString(
            if (mAdapter.isThisGroupAllSelected(currentSelectedDate)) {
                R.string.cancel_select
            } else {
                R.string.select
            }
        )
    }

    /**
     * Drag-selection only changes items when allowDragSelect permits it. The ALL-mode flag is
     * passed because the adapter treats positions differently in that mode.
     */
    override fun updateItemSelectStatus(pos: Int, select: Boolean) {
        if (allowDragSelect()) {
            mAdapter.updateThisSelectStatus(pos, select, currentSelectMode == SelectMode.ALL)
        }
    }

    override fun itemIsSelected(pos: Int): Boolean {
        return allowDragSelect() && mAdapter.isThisPosSelected(pos, currentSelectMode == SelectMode.ALL)
    }

    override fun currentInSelectMode(): Boolean {
        return mAdapter.selectMode
    }

    override fun bindRecyclerViewLayout(): RecyclerView {
        return binding.viewRefresh.rvRefresh
    }

    override fun bindRefreshLayout(): SmartRefreshLayout {
        return binding.viewRefresh.srlRefresh
    }

    override fun getRefreshViewModel(): MyBaseFileRefreshMoreViewModel<HybridFileEntity> = viewModel


    override fun getLayoutId() = R.layout.activity_album_details


    /**
     * No title resource is used; the visible title comes from albumName in updateTopNormalView.
     */
    override fun getTitleId(): Int {
        return 0
    }

    /**
     * Order matters: the album must be read and initParamByData run before the update calls, which
     * read uuid, albumName and the permission flags. initRv must run before initSelectedView,
     * initClick and anything else that uses mAdapter.
     */
    override fun initView() {
        super.initView()
        // Throws if the extra is missing or is not a CreateAlbumBean, because the cast is to a
        // non-null type.
        albumBean = intent.getSerializableExtra("album_data") as CreateAlbumBean
        initParamByData()
        binding.clTopNormal.ibTopIconRight.visibility = View.VISIBLE
        binding.clTopEdit.tvTopBack.visibility = View.GONE
        binding.clTopEdit.tvTopLeft.visibility = View.VISIBLE
        binding.fileActionLayout.visibility = View.GONE
        updateTopNormalView()
        updateDescriptionView()
        // The bean's counts are shown until the first load replaces them. They are passed as
        // strings because updatePathCountView parses them back with toLong.
        updatePathCountView(albumBean.pictures.toString(), albumBean.videos.toString())
        //背景图
        updateBgCover()
        initRv()
        initSelectedView()
        initClick()

    }

    private fun initParamByData() {
        isPersonal = albumBean.isPersonal
        isShareBySelf = albumBean.isShareBySelf
        isAllowOthersUpload = albumBean.isAllowOthersUpload
        uuid = albumBean.uuid
        path = albumBean.path
        albumName = albumBean.name
        hasCollected = albumBean.isHasBeenCollection
    }

    /**
     * The adapter gets four callbacks, in order: selection changed, item opened, year tapped and
     * month tapped.
     */
    private fun initRv() {
        mAdapter = AlbumDetailsAdapter(
            this@AlbumDetailsActivity,
            { select, selectedCount, selectMode, toAll ->
                if (select) {
                    if (binding.clExpandTop.visibility == View.VISIBLE) {
                        binding.viewRefresh.srlRefresh.setEnableRefresh(false)
                    }
                    toEditState = state
                    binding.ivTop.visibility = View.GONE
                    updateStatusBarFont(true)
                    binding.appBar.setExpanded(false, false)
                    collapseView()
                    updateSelectedView(select, selectedCount, selectMode)
                } else {
                    // toAll is passed on as needDelay, so leaving selection this way restores the
                    // header after 500 ms instead of at once.
                    toEditState = State.COLLAPSED
                    editToNormalView(toAll)
                }
            },
            { fileEntity, list ->
                openFile(fileEntity, list)
            },
            {
                // Switching to MONTH keeps clickYear set and scrollToFirst false, so after the
                // reload updateScrollPos scrolls to that year rather than to the top.
                clickYear = it
                currentSelectMode = SelectMode.MONTH
                scrollToFirst = false
                refreshData()
            },
            { month, name ->
                val isFromSquare = !isPersonal && !isShareBySelf
                val photoNo = if (isFromSquare) {
                    if (albumBean.nickName.isNullOrEmpty())
                        MineUtil.getShowPhoneNo(albumBean.phoneNo)
                    else albumBean.nickName
                } else null
                // The owner's dratanexNo is passed only for someone else's album and -1 otherwise,
                // matching refreshData. The boolean after the name equals isPersonal ||
                // isShareBySelf.
                MonthDayListActivity.launchAlbum(
                    this@AlbumDetailsActivity,
                    path,
                    uuid,
                    if (!isPersonal && !isShareBySelf) albumBean.dratanexNo else -1,
                    month,
                    name ?: "",
                    isPersonal || (!isPersonal && isShareBySelf),
                    isFromSquare,
                    photoNo
                )
            }
        )
        mAdapter.setAlbumData(
            isPersonal,
            isShareBySelf
        )
        // mLayoutManager comes from the base class. Nested scrolling lets list scrolls drive the
        // collapsing app bar.
        binding.viewRefresh.rvRefresh.apply {
            isNestedScrollingEnabled = true
            layoutManager = mLayoutManager
            adapter = mAdapter
        }
    }


    /**
     * Highlights the tab for currentSelectMode; since the four checks compare against distinct
     * values, at most one tab is selected.
     */
    private fun initSelectedView() {
        binding.viewYearDay.tvYear.isSelected = currentSelectMode == SelectMode.YEAR
        binding.viewYearDay.tvMonth.isSelected = currentSelectMode == SelectMode.MONTH
        binding.viewYearDay.tvDay.isSelected = currentSelectMode == SelectMode.DAY
        binding.viewYearDay.tvAll.isSelected = currentSelectMode == SelectMode.ALL
    }


    private fun initClick() {
        //吸顶头部点击不做处理
        binding.viewRefresh.viewOverHeader.clItem.clickThrottle { }
        binding.ivExpandBack.clickThrottle { finish() }
        // The popup is anchored to the icon on the expanded header and shifted left by the
        // dimension offset. The collapsed bar's icon below uses the same offset.
        binding.ivExpandMore.clickThrottle {
            showMoreDialog(
                binding.ivExpandMore,
                -ContextUtils.getDimension(R.dimen.album_for_more_offset)
            )
        }
        binding.tvUpload.clickThrottle { showUploadDialog() }
        binding.clTopEdit.apply {
            tvTopLeft.clickThrottle { editToNormalView() }
            // Toggles select-all. It is not throttled, so each tap toggles again.
            tvTopRight.setOnClickListener { mAdapter.changeAll() }
        }
        binding.clTopNormal.apply {
            tvTopIconBack.clickThrottle { finish() }
            ibTopIconLeft.clickThrottle { showUploadDialog() }
            ibTopIconRight.clickThrottle {
                showMoreDialog(
                    ibTopIconRight,
                    -ContextUtils.getDimension(R.dimen.album_for_more_offset)
                )
            }
        }
        binding.fileActionLayout.onActionClickListener = onActionClickListener
        // Passes true (select the group) when the label reads "select", and false (clear the
        // group) when it reads "cancel select".
        binding.viewRefresh.viewOverHeader.tvSelect.setOnClickListener {
            mAdapter.clickHeaderSelect(
                binding.viewRefresh.viewOverHeader.tvSelect.text == getString(R.string.select),
                currentSelectedDate
            )
        }
        binding.viewYearDay.apply {
            // Each tab reloads only when the mode actually changes. It asks for a jump to the top
            // and drops any pending clickYear.
            tvYear.clickThrottle {
                //年
                if (currentSelectMode != SelectMode.YEAR) {
                    currentSelectMode = SelectMode.YEAR
                    scrollToFirst = true
                    clickYear = null
                    refreshData()
                }

            }
            tvMonth.clickThrottle {
                //月
                if (currentSelectMode != SelectMode.MONTH) {
                    currentSelectMode = SelectMode.MONTH
                    scrollToFirst = true
                    clickYear = null
                    refreshData()
                }
            }
            tvDay.clickThrottle {
                //日
                if (currentSelectMode != SelectMode.DAY) {
                    currentSelectMode = SelectMode.DAY
                    scrollToFirst = true
                    clickYear = null
                    refreshData()
                }
            }
            tvAll.clickThrottle {
                //全部
                if (currentSelectMode != SelectMode.ALL) {
                    currentSelectMode = SelectMode.ALL
                    scrollToFirst = true
                    clickYear = null
                    refreshData()
                }
            }
        }
    }

    /**
     * Empties the shown list and the adapter's comparison data, so items from the previous mode do
     * not stay on screen while the new load runs.
     */
    private fun clearPreData() {
        mShowList.clear()
        mAdapter.run {
            this.setCompareListData(arrayListOf(), linkedMapOf())
            submitShowListData(this@AlbumDetailsActivity.mShowList)
        }
    }

    /**
     * Albums the user may upload to get an empty state with the upload option; others get the one
     * without it. The status bar font starts light because the expanded header shows the cover.
     */
    override fun initData() {
        errorType = if (isPersonal || isShareBySelf || isAllowOthersUpload) {
            ERROR_NO_ALBUM_UPLOAD
        } else {
            ERROR_NO_ALBUM_NOT_UPLOAD
        }
        updateStatusBarFont(isDark = false)
        binding.collapsingToolbar.setOnScrimsListener { isScrim ->
            onScrimsStateChange(isScrim)
        }
        refreshData()
    }

    /**
     * Stops any fling first so the adapter changes do not land in the middle of a scroll, and
     * always ends selection. With refreshAll false, as the event observers use it, the current
     * list and app bar position are kept until the new results arrive.
     */
    private fun refreshData(refreshAll: Boolean = true) {
        if (binding.viewRefresh.rvRefresh.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            binding.viewRefresh.rvRefresh.stopScroll()
        }
        mAdapter.changeIfSelecting()
        if (refreshAll) {
            //请求数据前先初始化stick和bar
            initStickAndBar()
            //清除之前数据
            clearPreData()
            editToNormalView()
            binding.appBar.setExpanded(true, false)
            initSelectedView()
        }
        // Clears any error or empty state before the loading indicator is shown.
        showComplete()
        showLoading()
        // Personal and self-shared albums are loaded with -1. Albums owned by someone else are
        // loaded with the owner's dratanexNo.
        val dratanexNo = if (isPersonal || isShareBySelf) -1 else albumBean.dratanexNo
        viewModel.loadRemoteFiles(path, uuid, dratanexNo, currentSelectMode)
    }

    /**
     * Two result streams, a grouped year/month result with counts and a flat file list, each
     * replace mDataList wholesale and go through updateAdapter. A null or empty list leaves
     * mDataList empty.
     */
    override fun observeData() {
        viewModel.mYearMonthResult.observe(this@AlbumDetailsActivity, {
            updatePathCountView(it.pictures.toString(), it.videos.toString())
            mDataList.clear()
            if (!it.list.isNullOrEmpty()) {
                mDataList.addAll(it.list)
            }
            updateAdapter()
        })

        // Counts can also arrive on their own as a pair of strings, picture count first.
        viewModel.mPictureVideoCount.observe(this@AlbumDetailsActivity, {
            updatePathCountView(it.first, it.second)
        })

        viewModel.mFileList.observe(this@AlbumDetailsActivity, {
            mDataList.clear()
            if (!it.isNullOrEmpty()) {
                mDataList.addAll(it)
            }
            updateAdapter()
        })


        // collectAlbum showed loading, so the empty state is shown again here if the list has
        // nothing. On success the bean's flag flips so the next popup offers to cancel.
        viewModel.mAlbumCollectResult.observe(this@AlbumDetailsActivity, {
            showComplete()
            if (mAdapter.mDataList.isEmpty()) {
                showError(errorType, null)
            }
            if (it == true) {
                albumBean.isHasBeenCollection = true
                toast(R.string.app_collect_success)
            } else {
                toast(R.string.app_collect_error)
            }
        })

        // Mirrors the collect result: it restores the empty state if needed, and clears the bean's
        // flag on success.
        viewModel.mAlbumCancelCollectResult.observe(this@AlbumDetailsActivity, {
            showComplete()
            if (mAdapter.mDataList.isEmpty()) {
                showError(errorType, null)
            }
            if (it == true) {
                albumBean.isHasBeenCollection = false
                toast(R.string.app_cancel_collect_success)
            } else {
                toast(R.string.app_cancel_collect_error)
            }
        })

        //删除，告诉相册详情页知晓，并关闭
        LiveEventBus.get("tag_album_deleted_notify_close", EventAlbumDeletedNotifyClose::class.java)
            .observe(this@AlbumDetailsActivity, {
                // The album no longer exists, so the screen closes.
                finish()
            })
        //编辑回调，情况刷新
        LiveEventBus.get("tag_album_update_notify_refresh", EventAlbumUpdateNotifyRefresh::class.java)
            .observe(this@AlbumDetailsActivity, {
                // The new bean replaces the old one, and the derived fields and header views are
                // rebuilt from it before a reload that keeps the current layout.
                albumBean = it.createAlbumBean
                initParamByData()
                updateTopNormalView()
                updateDescriptionView()
                updateBgCover()
                refreshData(false)
            })
        //相册操作成功回调，刷新
        LiveEventBus.get("tag_album_operation_notify_refresh", EventAlbumOperationNotifyRefresh::class.java)
            .observe(this@AlbumDetailsActivity, {
                // Operations such as uploads or deletes reload the data without resetting the list
                // or the app bar.
                refreshData(false)
            })
        LiveEventBus.get("tag_month_list_item_changed", MonthListChanged::class.java)
            .observe(this@AlbumDetailsActivity, {
                refreshData(false)
            })
    }

    private fun updateAdapter() {
        // The year/month/day tabs are hidden while there is no data.
        binding.viewYearDay.clYear.isVisible = mDataList.isNotEmpty()
        // Inside the block passed to combinedAdapterData, the adapter receives compareListData,
        // categoryMapList and mShowList, and only then is the scroll position adjusted.
        combinedAdapterData {
            mAdapter.run {
                setCompareListData(
                    this@AlbumDetailsActivity.compareListData,
                    this@AlbumDetailsActivity.categoryMapList
                )
                submitShowListData(this@AlbumDetailsActivity.mShowList)
            }
            updateScrollPos()
        }
    }

    /**
     * The cast of mDataList is unchecked at runtime, and it is made only in MONTH mode.
     */
    @Suppress("UNCHECKED_CAST")
    private fun updateScrollPos() {
        //需要跳到顶部 跳到点击item位置
        if (scrollToFirst) {
            binding.viewRefresh.rvRefresh.scrollToPosition(0)
        }
        // Cleared whether or not it was set, so a jump to the top happens once per request.
        scrollToFirst = false
        clickYear?.let {
            if (currentSelectMode == SelectMode.MONTH) {
                // The offset is firstTop plus one item's top margin and height per row before the
                // target. For example, firstTop 20, itemTop 10, itemHeight 100 and position 3 give
                // 20 + 110 × 3 = 350 px. Position 0 needs no scroll. scrollBy is relative, and it
                // starts from the top because refreshData reset the list.
                val position = DayUtil.getSelectYearCurrentMonthIndex(it, mDataList as MutableList<YearMonthEntity>)
                clickYear = null
                val value: Int = when (position) {
                    0 -> 0
                    else -> (firstTop + (itemTop + itemHeight) * position).toInt()
                }
                binding.viewRefresh.rvRefresh.scrollBy(0, value)
            }
        }
        // Also cleared outside MONTH mode, so a stale year never applies to a later load.
        clickYear = null
    }

    /**
     * A pull-to-refresh ends selection first, so the reloaded list does not keep selections tied
     * to the old items.
     */
    override fun startSmartRefresh() {
        //下拉刷新
        if (mAdapter.selectMode) {
            editToNormalView()
        }
        showLoading()
    }

    override fun startSmartLoad() {
        //上拉加载
        showLoading()
    }

    override fun overSmartRefresh() {
        showComplete()
    }

    override fun getSelectedList(): List<HybridFileEntity> {
        return mAdapter.selectedFileList
    }

    /**
     * Called when the base class needs selection to end; it does nothing if the adapter is not
     * selecting.
     */
    override fun changIfSelecting() {
        if (mAdapter.selectMode) {
            editToNormalView()
        }

    }

    /**
     * The upload icon follows the same permission rule as errorType and tvUpload: the album is
     * personal, shared by self, or allows others to upload.
     */
    private fun updateTopNormalView() {
        binding.clTopNormal.apply {
            tvTopIconTitle.text = albumName
            ibTopIconLeft.isVisible = isPersonal || isShareBySelf || isAllowOthersUpload
        }


    }

    private fun updateDescriptionView() {
        binding.tvName.text = albumName //名称
        binding.tvUpload.isVisible = isPersonal || isShareBySelf || isAllowOthersUpload
    }

    /**
     * The disk name is looked up by uuid in the server data map. Both counts must be numeric
     * strings, since toLong throws otherwise. For "0" and "3", hasAll is true; for "0" and "0",
     * the count and its divider are hidden.
     */
    private fun updatePathCountView(pictureCount: String, videoCount: String) {
        //云盘名称
        binding.tvDes.text = DratanexServerDataManager.getInstance().diskName[uuid]
        //数量
        binding.tvCount.text = String.format(getString(R.string.album_des_format), pictureCount, videoCount)
        val hasAll = pictureCount.toLong() != 0L || videoCount.toLong() != 0L
        binding.tvCount.isVisible = hasAll
        binding.tvLine.isVisible = hasAll //竖线
    }

    /**
     * The built-in cover is used unless the album has a background path. bg_mtime fills both time
     * arguments of the URL builder, and any load failure falls back to the built-in cover.
     */
    private fun updateBgCover() {
        var withUrl: Any = R.mipmap.ic_album_top_cover
        if (!albumBean.background_path.isNullOrEmpty()) {
            withUrl =
                ImageUtils.getImageUrl(
                    albumBean.uuid,
                    albumBean.background_path,
                    albumBean.bg_mtime,
                    albumBean.bg_mtime
                )
        }
        Glide.with(this)
            .load(withUrl)
            .placeholder(R.mipmap.ic_album_top_cover)
            .error(R.mipmap.ic_album_top_cover)
            .centerCrop()
            .into(binding.ivTop)
    }

    /**
     * The title shows the selected count, and the right button reads "select none" once every item
     * is selected.
     */
    private fun updateSelectedView(select: Boolean, selectedCount: Int, selectMode: Int) {
        //编辑态变化
        binding.clTopEdit.tvTopTitle.text =
            String.format(getString(R.string.has_chosen_item_format), selectedCount.toString())
        binding.clTopEdit.tvTopRight.text =
            getString(if (mAdapter.allBeSelected()) R.string.all_not_choose else R.string.choose_all)
        updateBottomActionStatus(select, selectedCount, selectMode)
    }

    /**
     * The bottom action bar is shown only while selecting with at least one item. Its actions are
     * chosen by the adapter's mode.
     */
    override fun updateBottomActionStatus(
        isSelected: Boolean,
        selectedCount: Int,
        selectMode: Int,
    ) {
        super.updateBottomActionStatus(isSelected, selectedCount, selectMode)
        binding.fileActionLayout.setAction(selectMode)
        binding.fileActionLayout.isVisible = isSelected && selectedCount > 0
    }


    /**
     * Dispatches by type. A directory opens the file browser; an image or GIF opens the album
     * viewer; video and audio open their players; anything else is handed to openFile.
     */
    private fun openFile(fileEntity: HybridFileEntity, list: List<HybridFileEntity>) {
        if (fileEntity.isDirectory) {
            IntentUtils.startFileActivity(
                activity,
                1,
                fileEntity.uuid,
                fileEntity.f_name,
                true,
                fileEntity.fileName
            )
        } else if (fileEntity.fileType == FileUtils.TYPE_IMAGE ||
            fileEntity.fileType == FileUtils.TYPE_GIF
        ) {
            val imageList = arrayListOf<HybridFileEntity>()
            // Fills imageList with the images found in list and returns the tapped file's index in
            // it. Nothing opens if no images are found.
            val position = FileUtils.getImageList(list, fileEntity, imageList)
            if (imageList.size > 0) {
                // Uses the same rule as the month callback for someone else's album, so the viewer
                // can label the owner.
                val isSquareSource = !isPersonal && !isShareBySelf
                val photoNo = if (isSquareSource) {
                    if (albumBean.nickName.isNullOrEmpty())
                        MineUtil.getShowPhoneNo(albumBean.phoneNo)
                    else albumBean.nickName
                } else null
                IntentUtils.playImageAlbum(
                    this,
                    imageList,
                    position,
                    false,
                    isSquareSource,
                    photoNo,
                    path
                )
            }
        } else if (fileEntity.fileType == FileUtils.TYPE_VIDEO) {
            IntentUtils.playVideo(this, fileEntity)
        } else if (fileEntity.fileType == FileUtils.TYPE_AUDIO) {
            IntentUtils.playAudio(this, fileEntity)
        } else {
            //打开文件
            IntentUtils.openFile(this, fileEntity)
        }
    }

    /**
     * The adapter and edit bar are reset at once. The header restore runs in a coroutine that
     * launchWhenStarted holds while the screen is stopped, after a wait of 0 or 500 ms.
     */
    private fun editToNormalView(needDelay: Boolean = false) {
        mAdapter.changeIfSelecting()
        updateSelectedView(false, 0, mAdapter.mode)
        lifecycleScope.launchWhenStarted {
            delay(if (needDelay) 500L else 0L)
            updateStatusBarFont(isDark = false)
            binding.ivTop.visibility = View.VISIBLE
            expandView()
        }
    }

    /**
     * editable and canDelete use the same test, which equals isPersonal || isShareBySelf. The last
     * popup argument is true only in DAY or ALL mode.
     */
    private fun showMoreDialog(anchor: ImageView, offset: Int) {
        val hasData = mAdapter.mDataList.isNotEmpty()
        //收藏--非个人非自有共享 编辑--个人或自有共享
        val editable = (isPersonal || (!isPersonal && isShareBySelf))
        //是否能删除
        val canDelete = (isPersonal || (!isPersonal && isShareBySelf))
        //集合 or 解除
        val preDocumentPopupWindow = AlbumPopupWindow(
            this@AlbumDetailsActivity,
            albumBean.isHasBeenCollection,
            hasData,
            editable,
            canDelete,
            currentSelectMode == SelectMode.DAY || currentSelectMode == SelectMode.ALL
        )
        preDocumentPopupWindow.albumCallback = object : AlbumPopupWindow.AlbumCallback {
            override fun selectAlbum() {
                mAdapter.selectAlbum()
            }

            override fun editAlbum() {
                AlbumEditActivity.launch(
                    this@AlbumDetailsActivity, albumBean.isPersonal,
                    true, albumBean
                )
            }

            // Sends one entry holding the album's uuid and path. The result arrives through the
            // collect or cancel-collect observer, which hides the loading view.
            override fun collectAlbum(collect: Boolean) {
                //收藏相册文件操作
                val request = FavSetCancelRequest()
                val favFiles = arrayListOf<FavFileBean>()
                val fileBean = FavFileBean()
                fileBean.uuid = albumBean.uuid
                fileBean.path = albumBean.path
                favFiles.add(fileBean)
                request.files = favFiles
                showLoading()
                if (collect) {
                    viewModel.collectAlbumFile(request)
                } else {
                    viewModel.cancelAlbumCollection(request)
                }
            }
        }
        preDocumentPopupWindow.showAsDropDown(anchor, offset, 0)

    }

    /**
     * The transition override follows the start call directly, so the upload picker slides in from
     * the bottom.
     */
    private fun showUploadDialog() {
        UploadAlbumTypeActivity.launch(this@AlbumDetailsActivity, uuid, path)
        overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2)
    }

    private fun updateStatusBarFont(isDark: Boolean) {
        //设置状态栏字体黑色用于白色背景
        statusBarConfig().statusBarDarkFont(isDark).init()
    }

    /**
     * Ignored during selection so the edit bar stays in place. When collapsed, the status bar font
     * is dark, the expanded header and upload button are hidden, and the normal top bar is shown;
     * when expanded, the reverse.
     */
    private fun onScrimsStateChange(toCollapsed: Boolean) {
        if (mAdapter.selectMode) {
            return
        }
        updateStatusBarFont(isDark = toCollapsed)
        binding.clUpload.visibility = if (!toCollapsed) View.VISIBLE else View.GONE
        binding.clExpandTop.visibility = if (!toCollapsed) View.VISIBLE else View.GONE
        binding.clTopNormal.clTopIconBase.visibility =
            if (toCollapsed && !mAdapter.selectMode) View.VISIBLE else View.GONE
    }

    /**
     * Shows either the edit bar or the normal top bar depending on whether the adapter is
     * selecting, never both.
     */
    private fun collapseView() {
        state = State.COLLAPSED
        binding.clUpload.visibility = View.GONE
        binding.clExpandTop.visibility = View.GONE
        binding.clTopNormal.clTopIconBase.visibility = if (!mAdapter.selectMode) View.VISIBLE else View.GONE
        binding.clTopEdit.clTopBase.visibility = if (mAdapter.selectMode) View.VISIBLE else View.GONE
    }


    /**
     * With a scroll range of 300, an offset of 0 expands, -300 collapses, and -120 goes to the
     * in-between state. Expansion is skipped when already EXPANDED. Offsets are ignored during
     * selection, because selection sets the layout itself.
     */
    private val listener = object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
            if (mAdapter.selectMode) return
            when {
                i == 0 -> {
                    if (state != State.EXPANDED) {
                        expandView()
                    }
                }
                Math.abs(i) >= appBarLayout.totalScrollRange -> {
                    collapseView()
                }
                else -> {
                    changeExpandView(i)
                }
            }
        }
    }


    /**
     * The expanded header carries its own back, more and upload controls, so both top bars are
     * hidden here.
     */
    private fun expandView() {
        state = State.EXPANDED
        binding.clUpload.visibility = View.VISIBLE
        binding.clExpandTop.visibility = View.VISIBLE
        binding.clTopNormal.clTopIconBase.visibility = View.GONE
        binding.clTopEdit.clTopBase.visibility = View.GONE
    }

    /**
     * Only marks IDLE and hides the edit bar. The normal bar's visibility in this range is left to
     * the scrim callback.
     */
    private fun changeExpandView(i: Int) {
        state = State.IDLE
        binding.clTopEdit.clTopBase.visibility = View.GONE
    }

    /**
     * Back ends selection first; a second back closes the screen.
     */
    override fun onBackPressed() {
        if (mAdapter.selectMode) {
            editToNormalView()
        } else {
            finish()
        }
    }

    /**
     * Works on the first selected item. Personal and self-shared albums open the detail view with
     * the album path; others pass the item's dratanexNo and the owner's display name.
     */
    override fun detailTo() {
        if (getSelectedList().size > 0) {
            if (isPersonal || (!isPersonal && isShareBySelf))
                PlayerUtils.intentToFileDetail(this@AlbumDetailsActivity, getSelectedList()[0], path, 7)
            else
                PlayerUtils.intentToOtherFileDetail(
                    this@AlbumDetailsActivity, getSelectedList()[0], getSelectedList()[0].dratanexNo, if (albumBean.nickName.isNullOrEmpty())
                        MineUtil.getShowPhoneNo(albumBean.phoneNo)
                    else albumBean.nickName, 7
                )
        }
    }

    /**
     * Adds and removes are paired with window attach and detach, so the listener is registered at
     * most once.
     */
    private fun updateAppBarLayoutListener(begin: Boolean) {
        if (begin) {
            binding.appBar.addOnOffsetChangedListener(listener)
        } else {
            binding.appBar.removeOnOffsetChangedListener(listener)
        }
    }

    private fun updateItemTouchListener(begin: Boolean) {
        if (begin) {
            binding.viewRefresh.rvRefresh.addOnItemTouchListener(itemTouchListener)
        } else {
            binding.viewRefresh.rvRefresh.removeOnItemTouchListener(itemTouchListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        clickYear = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        updateAppBarLayoutListener(false)
        updateItemTouchListener(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAppBarLayoutListener(true)
        updateItemTouchListener(true)
    }

    /**
     * Turns off pull-to-refresh while the list is being dragged, and turns it back on at each
     * touch down or up. Returning the superclass result means touches are never intercepted.
     */
    private val itemTouchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.action == MotionEvent.ACTION_MOVE && rv.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                binding.viewRefresh.srlRefresh.setEnableRefresh(false)
            }
            if (e.action == MotionEvent.ACTION_DOWN || e.action == MotionEvent.ACTION_UP) {
                binding.viewRefresh.srlRefresh.setEnableRefresh(true)
            }
            return super.onInterceptTouchEvent(rv, e)
        }
    }
}
