/*
 * Shows the combined "all" tab of a fuzzy search: a keyword, uuid and path from the arguments
 * drive a view-model query, and each result is merged with local function matches into one grid of
 * category headers and items. initView reads the arguments and builds the adapter, initData starts
 * the first load, and observeData turns each LiveData result into the list or into a screen
 * launch. Function shortcuts start further view-model queries whose answers come back through the
 * other observers. Selection changes flow from the adapter to the host's SelectItemAction and to
 * the bottom action bar, and needRefresh defers a reload to the next onResume.
 */
package com.dratanex.nas.ui.activity.search.fragment

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.hjq.toast.ToastUtils
import com.dratanex.base.BaseAdapterItem
import com.dratanex.business_app.appmodel.FuzzySearchItemRes
import com.dratanex.business_app.appmodel.FuzzySearchRes
import com.dratanex.nas.R
import com.dratanex.nas.command.CheckRomVersionRunnable
import com.dratanex.nas.databinding.FragmentFuzzySearchAllBinding
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.baidu.LoginBaiDuActivity
import com.dratanex.nas.ui.activity.baidu.NetworkDiskActivity
import com.dratanex.nas.ui.activity.file_manager.NewFileActivity
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import com.dratanex.nas.ui.activity.network_exception.NetworkExceptionDirectionActivity
import com.dratanex.nas.ui.activity.search.FuzzySearchActivity
import com.dratanex.nas.ui.activity.search.adapter.FuzzySearchAllAdapter
import com.dratanex.nas.ui.activity.search.adapter.SearchAlbumItem
import com.dratanex.nas.ui.activity.search.adapter.SearchCategoryItem
import com.dratanex.nas.ui.activity.search.adapter.SearchCommonItem
import com.dratanex.nas.ui.activity.search.adapter.SearchFunctionItem
import com.dratanex.nas.ui.activity.search.base.BaseFileActionViewModel
import com.dratanex.nas.ui.activity.search.util.SearchUtil
import com.dratanex.nas.ui.activity.search.util.SelectItemAction
import com.dratanex.nas.ui.activity.search.util.SelectTopAction
import com.dratanex.nas.ui.base.BaseScrollBarFileActionFragment
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.MineUtil
import com.dratanex.nas.utils.MyGridLayoutManager
import com.dratanex.nas.utils.PlayerUtils
import com.dratanex.nas.widget.FileActionLayout

/**
 * Receives top-bar actions through the SelectTopAction overrides and reports selection back
 * through mSelectItemAction. The host sets that with setItemSelectCallback; every call on it is
 * null-safe, so updates are dropped until it is set.
 */
class FuzzySearchAllFragment : BaseScrollBarFileActionFragment<FuzzySearchActivity>(), SelectTopAction {
    private val mAllBinding by FragmentViewBinding(FragmentFuzzySearchAllBinding::class.java, this)
    private val mAllViewModel by viewModels<FuzzySearchAllViewModel>()
    private lateinit var mAllAdapter: FuzzySearchAllAdapter
    /**
     * Flat display list, rebuilt from empty on each showAdapterData: function header and items
     * first, then albums, then categories 2 to 7 in order.
     */
    private val mItemList = mutableListOf<BaseAdapterItem>()
    /**
     * Holds only the file entities from categories 2 to 7; album and function items never enter
     * it. It is handed to the adapter as its compare list.
     */
    private val mCommonList = mutableListOf<HybridFileEntity>()
    /**
     * Set by the adapter's refresh callback or by a matching activity result, and consumed once in
     * onResume.
     */
    private var needRefresh = false
    /**
     * These four are assigned only in initIntent and only when arguments exist, so the fragment
     * must come from newInstance before initRv reads mKeyword.
     */
    private lateinit var mTag: String
    private lateinit var mKeyword: String
    private lateinit var mSearchUUID:String
    private lateinit var mSearchPath:String
    /**
     * Last server result that was shown; reset to null when both server and local results are
     * empty.
     */
    private var searchRes: FuzzySearchRes? = null
    /**
     * A category header gets true as its second argument when total exceeds this. For example,
     * total 5 gives true, and only the first three files are listed.
     */
    private val maxItem = 3
    private lateinit var mLayoutManager: GridLayoutManager
    private var mSelectItemAction: SelectItemAction? = null

    companion object {
        fun newInstance(tag:String,keyword:String,uuid:String,path:String): FuzzySearchAllFragment {
            val fragment = FuzzySearchAllFragment()
            // These keys must match the ones read back in initIntent.
            fragment.arguments = bundleOf("search_tag_flag" to tag,"search_keyword_flag" to keyword,"uuid_tag" to uuid,"path_tag" to path)
            return fragment
        }
    }

    override fun fixedMaxHeight(): Boolean = true

    override fun getScrollBarView(): ConstraintLayout {
        return mAllBinding.viewScrollbar.clScrollBar
    }

    override fun getRecyclerView(): RecyclerView {
        return mAllBinding.viewRefresh.rvRefresh
    }

    override fun haveDataList(): Boolean {
        return !mAllAdapter.mDataList.isNullOrEmpty()
    }

    override fun getRefreshViewModel(): BaseFileActionViewModel {
        return mAllViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fuzzy_search_all
    }

    override fun userRootView(): Boolean {
        return false
    }

    override fun initViewData() {
        super.initViewData()
        initRefreshAndObserve()
        initBaseScroll()
    }

    /**
     * initIntent must run before initRv, because the adapter is built with mKeyword.
     */
    override fun initView() {
        initIntent()
        initSrl()
        initRv()
        initFileActionView()
        initClick()
    }

    private fun initIntent() {
        arguments?.let {
            // Each missing key falls back to an empty string, so the search still runs, with empty
            // parameters.
            mTag = it.getString("search_tag_flag", "")
            mKeyword = it.getString("search_keyword_flag", "")
            mSearchPath = it.getString("path_tag", "")
            mSearchUUID = it.getString("uuid_tag", "")
        }
    }

    private fun initSrl() {
        // There is no paging: a pull only reruns the whole search through reloadData.
        mAllBinding.viewRefresh.srlRefresh.setEnableLoadMore(false)
        mAllBinding.viewRefresh.srlRefresh.setOnRefreshListener { reloadData() }
    }

    private fun reloadData() {
        // Selection mode is left before the new request. The dialog shown here is dismissed in the
        // mSearchAllResult observer.
        mAllAdapter.changeIfSelecting()
        showDialog()
        mAllViewModel.loadSearchData(mSearchUUID,mSearchPath,mKeyword)
    }

    private fun initRv() {
        // The adapter callbacks, in order: scroll the host to a tab, run a function item, mark for
        // refresh, report selection, open a folder in NewFileActivity, and open a file together
        // with its surrounding list.
        mAllAdapter = FuzzySearchAllAdapter(requireContext(), mKeyword, {
            mSelectItemAction?.scrollToTab(it)
        }, {
            // Each click branch either acts at once or starts a view-model query whose answer is
            // handled in observeData.
            SearchUtil.execFunctionJump(
                requireContext(), attachActivity, it,
                addStatistics = false,
                clickBaiDu = {
                    CheckRomVersionRunnable(
                        210225,
                        attachActivity,
                        CheckRomVersionRunnable.RomVersionLatestListener {
                            checkBaiDu()
                        }).let(::post)
                }, clickEncryption = {
                    showDialog()
                    mAllViewModel.statusQuery()
                }, clickMore = {
                }, clickSamba = {
                    CheckRomVersionRunnable(
                        201111,
                        attachActivity,
                        CheckRomVersionRunnable.RomVersionLatestListener {
                            mAllViewModel.querySmbAccount()
                        }).let(::post)
                }, clickUsb = {
                    showDialog()
                    mAllViewModel.getUserUsbAuth()
                }, clickDLNA = {
                    SearchUtil.execDLNAToRefresh {
                        mAllAdapter.notifyDataSetChanged()
                    }
                    MineUtil.checkAdminUserClick {
                        if (MineUtil.checkDeviceModelIsDH2000()) {
                            MineUtil.showDeviceDH2000HintDialog(requireContext(), requireActivity())
                        } else {
                            MineUtil.checkForCompatibleDLNA(attachActivity) {
                                SearchUtil.execClickDLNA(requireContext())
                            }
                        }
                    }
                }, clickDuplicate = {
                    SearchUtil.execDuplicateRemovalToRefresh {
                        mAllAdapter.notifyDataSetChanged()
                    }
                    if (MineUtil.checkDeviceModelIsDH2000()) {
                        MineUtil.showDeviceDH2000HintDialog(requireContext(), requireActivity())
                    } else {
                        MineUtil.checkForCompatibleDLNA(attachActivity) {
                            showDialog()
                            mAllViewModel.queryDuplicateRemovalStatus()
                        }
                    }
                })
        }, {
            // The reload is not immediate: it happens on the next onResume.
            needRefresh = true
        }, { selected, selectCount, status ->
            updateSelectedView(selected, selectCount, status)
        }, {
            NewFileActivity.launchActivity(attachActivity, it.uuid, it.f_name, it.fileName, StartFlag.REMOTE, isExternal)
        }, { it, allList ->
            FileUtils.openRemoteDiskFile(
                attachActivity = attachActivity,
                targetModel = it,
                allFileList = allList,
                showHide = isExternal,
                backType = 4
            )
        })
        // Four-span grid. Function items take one span, so six of them fill a row of four and a
        // row of two. Headers, albums and files take a full row.
        mLayoutManager = MyGridLayoutManager(requireContext(), 4)
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Looks up by position in the adapter's own mDataList, so that list must be the
                // one currently shown.
                return when (mAllAdapter.mDataList[position]) {
                    is SearchFunctionItem -> 1
                    else -> 4
                }
            }
        }
        mAllBinding.viewRefresh.rvRefresh.layoutManager = mLayoutManager
        mAllBinding.viewRefresh.rvRefresh.adapter = mAllAdapter
    }

    private fun initFileActionView() {
        setOnActionListener(getOnActionClickListener())
    }

    private fun updateSelectedView(selected: Boolean, count: Int, mode: Int) {
        // The host gets both the selected count and whether everything is selected.
        mSelectItemAction?.updateSelectedView(selected, mAllAdapter.allBeSelected(), count)
        updateBottomActionStatus(selected, count, mode)
    }

    override fun initData() {
        reloadData()
    }

    override fun observeData() {
        mAllViewModel.mSearchAllResult.observe(this) {
            hideDialog()
            mAllBinding.viewRefresh.srlRefresh.finishRefresh()
            // A Boolean result means no data. true shows the network error with a link to the
            // exception screen, and false only stops the spinner and refresh.
            if (it is Boolean) {
                if (it) {
                    showError(ERROR_NETWORK_EXCEPTION) {
                        startActivity(Intent(activity, NetworkExceptionDirectionActivity::class.java))
                    }
                }
            } else if (it is FuzzySearchRes) {
                // An empty server result falls back to local matches. If those are empty too, the
                // host is told there is no data and the adapter keeps its old contents. Otherwise
                // only function items are shown.
                if (SearchUtil.isServerSearchResultEmpty(it)) {
                    val localSearchItemList = SearchUtil.getLocalSearchItemList(mKeyword)
                    if (localSearchItemList.isNullOrEmpty()) {
                        searchRes = null
                        mSelectItemAction?.notifyNoData()
                        return@observe
                    }
                }
                searchRes = it
                showAdapterData()
            }
        }
        mAllViewModel.mCheckBaiDuResult.observe(this) {
            hideDialog()
            if (it.isError) {
                // An empty error message falls back to a fixed string.
                showMessage(if (it.errorMsg.isNullOrEmpty()) getString(R.string.get_baidu_user_info_failed) else it.errorMsg)
            } else {
                // Both branches force-unwrap baiDuUser, and the login branch also unwraps
                // deviceId. A success result must therefore carry them.
                if (it.hadLogin) NetworkDiskActivity.launchActivity(
                    requireActivity(),
                    it.baiDuUser!!,
                    false
                ) else LoginBaiDuActivity.launchActivity(
                    requireActivity(),
                    it.baiDuUser!!.deviceId!!,
                    false,
                    false
                )
            }
        }

        mAllViewModel.mStatusQueryResult.observe(this) {
            hideDialog()
            if (it.querySuc) {
                // A success with null queryData does nothing.
                it.queryData?.let { queryData -> SearchUtil.execStatusQuerySuc(requireContext(), queryData) }
            } else {
                showMessage(getString(R.string.open_encryption_space_failed))
            }
        }

        mAllViewModel.mQuerySambaResult.observe(this) {
            hideDialog()
            // A failed Samba query only hides the dialog, with no message.
            if (it.querySuc) SearchUtil.execSamba(requireContext(), it.queryData)
        }

        mAllViewModel.mUserUsbAuthResult.observe(this) {
            hideDialog()
            if (it.isSuc) SearchUtil.execUsb(requireContext(), it.data)
        }

        mAllViewModel.mDuplicateRemovalResult.observe(this) {
            hideDialog()
            // Only Int values lead to a jump; any other value is ignored.
            if (it is Int) SearchUtil.execDuplicateRemovalJumpByStatus(requireContext(), it)
        }
    }

    /**
     * The local function list is fetched again here rather than reused from the observer.
     */
    private fun showAdapterData() {
        mItemList.clear()
        mCommonList.clear()
        val localSearchItemList = SearchUtil.getLocalSearchItemList(mKeyword)
        val functionListNotEmpty = localSearchItemList.isNotEmpty()
        if (functionListNotEmpty) {
            // The function header uses index 0 and never gets the true flag.
            mItemList.add(SearchCategoryItem(getString(R.string.function_service), false, 0))
            localSearchItemList.forEach { mItemList.add(SearchFunctionItem(it)) }
        }
        //相册
        searchRes?.let { res ->
            res.album?.let {
                if (!it.list.isNullOrEmpty()) {
                    // The album header appears only for a non-empty list. Album items are not
                    // capped at three, unlike the file categories.
                    mItemList.add(SearchCategoryItem(SearchUtil.getTagStrByPos(1), it.total > maxItem, 1))
                }
                it.list?.forEach { album -> mItemList.add(SearchAlbumItem(album)) }
            }
            //文件夹
            addCommonItem(res.folder, 2)
            //图片
            addCommonItem(res.image, 3)
            //视频
            addCommonItem(res.video, 4)
            //文档
            addCommonItem(res.document, 5)
            //音乐
            addCommonItem(res.audio, 6)
            //其他
            addCommonItem(res.other, 7)
        }
        // The compare list is set before the show list. After that the refresh mode and scroll
        // state are reset.
        mAllAdapter.setCompareListData(mCommonList)
        mAllAdapter.submitShowList(mItemList)
        mAllAdapter.setRefreshModeStatus()
        resetScrollInit()
    }

    /**
     * pos selects the header label through getTagStrByPos and is passed to the header, numbered as
     * for albums. For example, 10 folders with total 10 give one header with true plus three
     * items.
     */
    private fun addCommonItem(it: FuzzySearchItemRes?, pos: Int) {
        it?.let { res ->
            if (!res.list.isNullOrEmpty()) {
                mItemList.add(SearchCategoryItem(SearchUtil.getTagStrByPos(pos), res.total > maxItem, pos))
                // The literal 3 here equals maxItem, so the cap and the header flag agree.
                res.list?.take(3)?.forEach { file ->
                    val entity = SearchUtil.getNasDiskFileBySearch(file)
                    mCommonList.add(entity)
                    mItemList.add(SearchCommonItem(entity))
                }
            }
        }
    }


    override fun refreshPage() {
        reloadData()
    }

    override fun getSelectedList(): MutableList<HybridFileEntity> {
        // The adapter's own list is returned, not a copy made here.
        return mAllAdapter.selectedFileList
    }

    override fun changIfSelecting() {
        // This only acts when the adapter is already in select mode.
        if (mAllAdapter.selectMode) mAllAdapter.changeIfSelecting()
    }

    override fun clickCancel() {
        onBackPressed()
    }

    override fun clickAllSelect(allSelect: Boolean) {
        // allSelect is not read; the adapter's changeAll decides the outcome.
        mAllAdapter.changeAll()
    }

    override fun clickBackPressed() {
        onBackPressed()
    }

    override fun detailTo() {
        // Only the first selected entity is opened, with the fixed value 4 passed as is.
        if (getSelectedList().size > 0)
            PlayerUtils.intentToFileDetail(attachActivity, getSelectedList()[0],4)
    }

    private fun initClick() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This only flags while the fragment is visible; the reload waits for onResume.
        if (requestCode == 999 && resultCode == 8410 && isVisible) needRefresh =
            true
    }

    fun setItemSelectCallback(selectItemAction: SelectItemAction) {
        mSelectItemAction = selectItemAction
    }

    fun onBackPressed() {
        // Back leaves select mode first and is consumed. A second back reaches the activity.
        if (mAllAdapter.selectMode) {
            mAllAdapter.changeIfSelecting()
            return
        }
        activity?.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after the reload starts, so one reload runs per flag.
        if (needRefresh) {
            refreshPage()
            needRefresh = false
        }
        // The root takes focus so that its key listener receives BACK. The listener is set again
        // on every resume.
        mAllBinding.root.isFocusableInTouchMode = true
        mAllBinding.root.requestFocus()
        mAllBinding.root.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later selection or no-data reports become no-ops, so the host is not held past the view.
        mSelectItemAction = null
    }

    private fun checkBaiDu() {
        showDialog()
        mAllViewModel.checkBaiDuAuthorize()
    }

    private fun showMessage(message: String) {
        ToastUtils.show(message)
    }

    private fun updateBottomActionStatus(selected: Boolean, count: Int, mode: Int) {
        // Visibility follows selected and the action set follows mode; count is not passed on.
        showBottomAction(selected, mode)
    }

    private fun setOnActionListener(onActionListener: FileActionLayout.OnActionClickListener?) {
        mAllBinding.fileActionLayout.onActionClickListener = onActionListener
    }

    private fun showBottomAction(show: Boolean, mode: Int) {
        mAllBinding.fileActionLayout.setAction(mode)
        // The spacer and the action bar are shown and hidden together.
        mAllBinding.tvSpace.visibility = if (show) View.VISIBLE else View.GONE
        mAllBinding.fileActionLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

}
