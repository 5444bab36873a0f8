/*
 * Lists the remote files of one month, loaded by MonthDayListViewModel, with multi-selection, a
 * sticky group header and a bottom action bar. The companion launchers pack path, uuid, number,
 * month, name, type and owner flags into the intent. initView reads them back through initIntent
 * before building the top bar and list, and initData then starts the load with those fields. Each
 * list the view model emits replaces mDataList, is regrouped by the base class and pushed to the
 * adapter. Adapter callbacks swap the top bars when selection changes and open a tapped entry by
 * its kind.
 */
package com.dratanex.nas.ui.activity.album

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dratanex.DratanexNasConstants.SERVER_TYPE_IMAGE
import com.dratanex.DratanexNasConstants.SERVER_TYPE_VIDEO
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivityMonthDayListBinding
import com.dratanex.nas.ext.MonthListChanged
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.album.adapter.MonthDayListAdapter
import com.dratanex.nas.ui.activity.file_manager.MyBaseFileRefreshMoreViewModel
import com.dratanex.nas.ui.base.BaseSelectYearDayActivity
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.IntentUtils
import com.dratanex.nas.utils.PlayerUtils
import com.dratanex.nas.widget.DragSelectRecyclerView

class MonthDayListActivity :
    BaseSelectYearDayActivity<HybridFileEntity>() {
    private val binding by ActivityViewBinding(ActivityMonthDayListBinding::class.java, this)

    /**
     * mPath, mUuid and mDrataNexNo go straight into loadRemoteFiles; mPath is also handed to the
     * image viewer and to the owner's detail screen.
     */
    private lateinit var mPath: String
    private lateinit var mUuid: String
    private var mDrataNexNo = -1
    /**
     * launchPic, launchVideo and launchAlbum set this to the image type, the video type or their
     * sum, and detailTo branches on which one it holds.
     */
    private var mType = SERVER_TYPE_IMAGE
    private lateinit var mMonth: String
    private lateinit var mName: String
    /**
     * Passed to the adapter through setAlbumData, and in album mode it decides which detail screen
     * detailTo opens.
     */
    private var mOwner: Boolean = false
    private var sharedByOthers: Boolean = false
    /**
     * When launched through launch, a null nick name arrives here as an empty string.
     */
    private var nickName: String? = null
    private val viewModel by viewModels<MonthDayListViewModel>()
    private lateinit var mAdapter: MonthDayListAdapter

    override fun getLayoutId() = R.layout.activity_month_day_list

    override fun getTitleId() = 0

    override fun initImmersion() {
        if (isStatusBarEnabled) {
            statusBarConfig().init()
            //解决状态栏和布局重叠问题
            ImmersionBar.setTitleBar(this, binding.clTop)
        }
    }

    override fun getScrollBarView(): ConstraintLayout = binding.viewScrollbar.clScrollBar
    override fun getScrollBarDateView(): TextView = binding.viewScrollbar.tvDate
    override fun getRecyclerView(): DragSelectRecyclerView = binding.viewRefresh.rvRefresh
    override fun getHeaderView(): ConstraintLayout = binding.viewRefresh.viewOverHeader.clItem

    /**
     * The select button reads "cancel select" only when every item in the group for
     * currentSelectedDate is already selected, so the label always offers the opposite action.
     */
    override fun updateOverHeaderView(showDate: String) {
        binding.viewRefresh.viewOverHeader.tvTime.text = showDate
        binding.viewRefresh.viewOverHeader.tvSelect.text =
            if (mAdapter.isThisGroupAllSelected(currentSelectedDate)) getString(R.string.cancel_select) else getString(
                R.string.select
            )
    }

    /**
     * Drag selection from the base class only reaches the adapter while allowDragSelect() holds.
     */
    override fun updateItemSelectStatus(pos: Int, select: Boolean) {
        if (allowDragSelect()) {
            mAdapter.updateThisSelectStatus(pos, select)
        }
    }

    /**
     * While drag selection is not allowed, every position reports unselected.
     */
    override fun itemIsSelected(pos: Int): Boolean {
        return if (allowDragSelect()) {
            mAdapter.isThisPosSelected(pos)
        } else {
            false
        }
    }

    override fun currentInSelectMode(): Boolean {
        return mAdapter.selectMode
    }

    override fun bindRecyclerViewLayout(): RecyclerView = binding.viewRefresh.rvRefresh

    override fun bindRefreshLayout() = binding.viewRefresh.srlRefresh

    override fun getRefreshViewModel(): MyBaseFileRefreshMoreViewModel<HybridFileEntity> = viewModel

    /**
     * Calls changeIfSelecting, the same call onBackPressed uses to leave select mode, before the
     * spinner shows.
     */
    override fun startSmartRefresh() {
        mAdapter.changeIfSelecting()
        showLoading()
    }

    override fun overSmartRefresh() {
        showComplete()
    }

    override fun getSelectedList() = mAdapter.selectedFileList

    override fun changIfSelecting() = mAdapter.changeIfSelecting()

    override fun startSmartLoad() {
        showLoading()
    }


    /**
     * initIntent must run first: initTopView reads mName and initRv reads mOwner, so reordering
     * would hit uninitialised lateinit fields.
     */
    override fun initView() {
        super.initView()
        initIntent()
        initTopView()
        initRv()
        initClick()
    }

    private fun initIntent() {
        // The !! holds for launches through the companion, since launch always puts path, uuid,
        // month and name as non-null strings.
        mPath = intent.getStringExtra("path_tag")!!
        mUuid = intent.getStringExtra("uuid_tag")!!
        mDrataNexNo = intent.getIntExtra("ugreenno", -1)
        mMonth = intent.getStringExtra(MONTH_TAG)!!
        mType = intent.getIntExtra(TYPE_FLAG, SERVER_TYPE_IMAGE)
        mOwner = intent.getBooleanExtra(EDIT_TAG, false)
        mName = intent.getStringExtra(NAME_TAG)!!
        nickName = intent.getStringExtra(NICK_TAG)
        sharedByOthers = intent.getBooleanExtra(SHARED_OTHERS_TAG, false)
    }

    private fun initTopView() {
        binding.clTopNormal.clTopBase.visibility = View.VISIBLE
        binding.clTopNormal.tvTopTitle.text = mName

        binding.clTopEdit.clTopBase.visibility = View.GONE
        binding.clTopEdit.tvTopBack.visibility = View.GONE
        binding.clTopEdit.tvTopLeft.visibility = View.VISIBLE
        binding.clTopEdit.tvTopLeft.text = getString(R.string.cancel)
        binding.fileActionLayout.visibility = View.GONE
    }

    /**
     * The first callback reports selection changes to updateSelectedView; the second passes the
     * tapped entry and its list to openFile.
     */
    private fun initRv() {
        mAdapter = MonthDayListAdapter(
            this,
            { selected, count, mode ->
                updateSelectedView(selected, count, mode)
            }, { data, dataList ->
                openFile(data, dataList)
            }
        )
        mAdapter.setAlbumData(mOwner)
        // mLayoutManager comes from the base class, which also uses it for the sticky header and
        // scrollbar.
        binding.viewRefresh.rvRefresh.layoutManager = mLayoutManager
        binding.viewRefresh.rvRefresh.adapter = mAdapter
    }

    private fun initClick() {
        // Swallows clicks on the sticky header so they don't reach the list below
        binding.viewRefresh.viewOverHeader.clItem.clickThrottle {

        }
        binding.clTopNormal.tvTopBack.clickThrottle {
            onBackPressed()
        }
        binding.clTopEdit.tvTopLeft.clickThrottle {
            onBackPressed()
        }
        binding.clTopEdit.tvTopRight.setOnClickListener {
            mAdapter.changeAll()
        }
        binding.fileActionLayout.onActionClickListener = onActionClickListener
        // The label decides the action: if it reads "select", the group for currentSelectedDate is
        // selected; otherwise it is cleared.
        binding.viewRefresh.viewOverHeader.tvSelect.setOnClickListener {
            mAdapter.clickHeaderSelect(
                binding.viewRefresh.viewOverHeader.tvSelect.text == getString(R.string.select),
                currentSelectedDate
            )
        }
    }

    /**
     * Depends on the fields filled by initIntent during initView.
     */
    override fun initData() {
        initStickAndBar()
        showLoading()
        viewModel.loadRemoteFiles(mPath, mUuid, mDrataNexNo, mType, mMonth)
    }

    /**
     * A null or empty emission still clears mDataList, so the list empties instead of keeping old
     * rows. Compare data is set on the adapter before the show list is submitted.
     */
    override fun observeData() {
        viewModel.mFileList.observe(this, Observer {
            mDataList.clear()
            if (!it.isNullOrEmpty()) {
                mDataList.addAll(it)
            }
            combinedAdapterData {
                mAdapter.setCompareListData(compareListData, categoryMapList)
                mAdapter.submitShowListData(mShowList)
            }
        })
    }

    /**
     * Directories open a file browser, images and GIFs open the album viewer, video and audio open
     * their players, and any other type goes to the generic opener.
     */
    private fun openFile(hybridFileEntity: HybridFileEntity, list: List<HybridFileEntity>) {
        when {
            hybridFileEntity.isDirectory() -> {
                IntentUtils.startFileActivity(
                    activity,
                    1,
                    hybridFileEntity.uuid,
                    hybridFileEntity.f_name,
                    true,
                    hybridFileEntity.fileName
                )
            }
            hybridFileEntity.fileType == FileUtils.TYPE_IMAGE || hybridFileEntity.fileType == FileUtils.TYPE_GIF -> {
                val imageList = ArrayList<HybridFileEntity>()
                // getImageList fills imageList with the viewable images from list and returns the
                // tapped file's index in it; if none are found nothing opens.
                val index = FileUtils.getImageList(list, hybridFileEntity, imageList)
                if (imageList.size > 0) {

                    IntentUtils.playImageAlbum(
                        this,
                        imageList,
                        index,
                        false,
                        sharedByOthers,
                        nickName,
                        mPath
                    )
                }

            }
            hybridFileEntity.fileType == FileUtils.TYPE_VIDEO -> {
                IntentUtils.playVideo(this, hybridFileEntity)
            }
            hybridFileEntity.fileType == FileUtils.TYPE_AUDIO -> {
                IntentUtils.playAudio(this as FragmentActivity, hybridFileEntity)
            }
            else -> {
                IntentUtils.openFile(this, hybridFileEntity)
            }

        }
    }

    /**
     * Selection swaps the normal top bar for the edit bar. For example, count 3 formats the title
     * with "3", and the right button offers "not choose all" once every item is selected.
     */
    private fun updateSelectedView(selected: Boolean, count: Int, mode: Int) {
        binding.clTopNormal.clTopBase.visibility = if (selected) View.GONE else View.VISIBLE
        binding.clTopEdit.clTopBase.visibility = if (selected) View.VISIBLE else View.GONE
        binding.clTopEdit.tvTopTitle.text =
            String.format(getString(R.string.has_chosen_item_format), count.toString())
        binding.clTopEdit.tvTopRight.text =
            getString(if (mAdapter.allBeSelected()) R.string.all_not_choose else R.string.choose_all)
        updateBottomActionStatus(selected, count, mode)
    }

    override fun updateBottomActionStatus(selected: Boolean, count: Int, mode: Int) {
        super.updateBottomActionStatus(selected, count, mode)
        binding.fileActionLayout.setAction(mode)
        // The action bar shows only when something is actually selected; entering select mode with
        // zero items keeps it hidden.
        binding.fileActionLayout.visibility = if (selected && count > 0) View.VISIBLE else View.GONE
    }

    /**
     * In select mode back only leaves selection. Otherwise it posts MonthListChanged on
     * "tag_month_list_item_changed" when the page was refreshed, and then finishes.
     */
    override fun onBackPressed() {
        if (mAdapter.selectMode) {
            mAdapter.changeIfSelecting()
        } else {
            if (pageRefreshed) {
                LiveEventBus.get<Any>("tag_month_list_item_changed").post(MonthListChanged())
            }
            finish()
        }
    }

    override fun detailTo() {
        // The combined video-plus-image type is only set by launchAlbum, so this branch is album
        // mode. An owner opens the detail with the album path, and anyone else opens it with the
        // entry's own dratanexNo and nickName.
        if (mType == SERVER_TYPE_VIDEO + SERVER_TYPE_IMAGE) {
            // With no selection nothing opens.
            if (getSelectedList().size > 0)
                if (mOwner) {

                    PlayerUtils.intentToFileDetail(
                        this,
                        getSelectedList()[0], mPath,
                        7
                    )

                } else {

                    PlayerUtils.intentToOtherFileDetail(
                        this,
                        getSelectedList()[0], getSelectedList()[0].dratanexNo, nickName,
                        7
                    )

                }
        } else if (mType == SERVER_TYPE_VIDEO || mType == SERVER_TYPE_IMAGE) {

            // Plain image or video lists open the detail of the first selected entry with request
            // code 12 and no path.
            PlayerUtils.intentToFileDetail(
                this,
                getSelectedList()[0],
                12
            )

        }


    }

    /**
     * Set by refreshPage and read by onBackPressed to decide whether the month list is told to
     * update.
     */
    private var pageRefreshed = false

    override fun refreshPage() {
        super.refreshPage()
        pageRefreshed = true
    }

    companion object {
        val MONTH_TAG = "month_tag"
        val TYPE_FLAG = "type_flag"
        val EDIT_TAG = "shared_tag"
        val NAME_TAG = "name_tag"
        val SHARED_OTHERS_TAG = "shared_others_tag"
        val NICK_TAG = "nick_tag"
        /**
         * Passes empty path and uuid and dratanexNo -1, the same default initIntent falls back to.
         * The owner flag is true.
         */
        fun launchPic(context: Context, name: String, month: String) {
            launch(context, "", "", -1, month, name, SERVER_TYPE_IMAGE, true, false, null)
        }


        /**
         * Same defaults as launchPic, but with the video type.
         */
        fun launchVideo(context: Context, name: String, month: String) {
            launch(context, "", "", -1, month, name, SERVER_TYPE_VIDEO, true, false, null)
        }

        /**
         * The only launcher that passes a real path, uuid, number and owner flag, and the combined
         * type that detailTo treats as album mode.
         */
        fun launchAlbum(
            context: Context,
            path: String,
            uuid: String,
            dratanexNo: Int,
            month: String,
            name: String,
            owner: Boolean,
            sharedByOthers: Boolean,
            nickName: String?
        ) {
            launch(
                context,
                path,
                uuid,
                dratanexNo,
                month,
                name,
                SERVER_TYPE_VIDEO + SERVER_TYPE_IMAGE,
                owner,
                sharedByOthers,
                nickName
            )
        }

        private fun launch(
            context: Context,
            path: String,
            uuid: String,
            dratanexNo: Int,
            month: String,
            name: String,
            type: Int,
            owner: Boolean,
            sharedByOthers: Boolean,
            nickName: String?
        ) {
            // The owner flag is stored under EDIT_TAG and read back into mOwner. A null nickName
            // is stored as an empty string, so initIntent receives a non-null value.
            val bundle = bundleOf(
                "path_tag" to path,
                "uuid_tag" to uuid,
                "ugreenno" to dratanexNo,
                MONTH_TAG to month,
                NAME_TAG to name,
                TYPE_FLAG to type,
                EDIT_TAG to owner,
                SHARED_OTHERS_TAG to sharedByOthers,
                NICK_TAG to (nickName ?: "")
            )
            val intent = Intent(context, MonthDayListActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
