/*
 * Shows the album results of a fuzzy search for one keyword, device UUID and root path.
 * newInstance stores these in the arguments, and initIntent reads them in initView. initIntent
 * must run before initRv, because the adapter is built with mKeyword. initData asks the view model
 * to load the albums, and observeData pushes each result list into SearchAlbumAdapter and updates
 * the count text. Selection changes flow from the adapter through updateSelectedView to the
 * parent's SelectItemAction and to the bottom FileActionLayout. needRefresh is shared by the item
 * click, onActivityResult and onResume, so the list reloads when the user comes back.
 */
package com.dratanex.nas.ui.activity.search.fragment

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dratanex.business_app.appmodel.AlbumItemBean
import com.dratanex.nas.R
import com.dratanex.nas.databinding.FragmentFuzzySearchAllBinding
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.album.AlbumDetailsActivity
import com.dratanex.nas.ui.activity.album.util.AlbumUtil
import com.dratanex.nas.ui.activity.main.fragment.file.BaseFileRefreshMoreViewModel
import com.dratanex.nas.ui.activity.search.FuzzySearchActivity
import com.dratanex.nas.ui.activity.search.adapter.SearchAlbumAdapter
import com.dratanex.nas.ui.activity.search.util.SearchUtil
import com.dratanex.nas.ui.activity.search.util.SelectItemAction
import com.dratanex.nas.ui.activity.search.util.SelectTopAction
import com.dratanex.nas.ui.base.BaseScrollBarMyFileFragment
import com.dratanex.nas.utils.MyLinearLayoutManager
import com.dratanex.nas.utils.PlayerUtils
import com.dratanex.nas.widget.FileActionLayout

/**
 * 模糊搜索：相册结果 Tab
 */
class FuzzySearchAlbumFragment : BaseScrollBarMyFileFragment<FuzzySearchActivity, AlbumItemBean>(), SelectTopAction {

    private val mBinding: FragmentFuzzySearchAllBinding by FragmentViewBinding(
        FragmentFuzzySearchAllBinding::class.java,
        this
    )
    /**
     * Scoped to this fragment, so the loaded list and collect results survive configuration
     * changes along with it.
     */
    private val viewModel by viewModels<FuzzySearchAlbumViewModel>()

    private lateinit var fileAdapter: SearchAlbumAdapter
    private lateinit var mLayoutManager: MyLinearLayoutManager

    /**
     * These three are set only in initIntent, and only when arguments exist; reading them before
     * that, or without arguments, throws UninitializedPropertyAccessException.
     */
    private lateinit var mKeyword: String
    private lateinit var mSearchPath: String
    private lateinit var mSearchUUID: String

    private var mTag: String? = null
    private var mSelectItemAction: SelectItemAction? = null

    override val scrollBarView: ConstraintLayout get() {
        return mBinding.viewScrollbar.clScrollBar
    }

    override val recyclerView: RecyclerView get() {
        return mBinding.viewRefresh.rvRefresh
    }

    /**
     * Exposes the adapter's own list through an unchecked cast, so the scroll-bar base class sees
     * the same items the adapter shows.
     */
    override val dataList: MutableList<Any> get() {
        return fileAdapter.mDataList as MutableList<Any>
    }

    override fun fixedMaxHeight(): Boolean = true

    override fun bindRecyclerViewLayout(): RecyclerView {
        return mBinding.viewRefresh.rvRefresh
    }

    override fun bindRefreshLayout(): SmartRefreshLayout {
        return mBinding.viewRefresh.srlRefresh
    }

    override val refreshViewModel: BaseFileRefreshMoreViewModel<AlbumItemBean> get() {
        return viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fuzzy_search_all
    }

    override fun initViewData() {
        super.initViewData()
        initRefreshAndObserve()
        initBaseScroll()
    }

    override fun initView() {
        initIntent()
        initRv()
        initFileActionView()
        initClick()
    }

    private fun initIntent() {
        arguments?.let { bundle ->
            //当前搜索标记
            mTag = bundle.getString("search_tag_flag", "")
            //当前搜索词
            mKeyword = bundle.getString("search_keyword_flag", "")
            //当前搜索根目录
            mSearchPath = bundle.getString("path_tag", "")
            //当前搜索设备UUID
            mSearchUUID = bundle.getString("uuid_tag", "")
        }
    }

    /**
     * Set when an album is opened or when a matching activity result arrives; onResume consumes it
     * and clears it.
     */
    private var needRefresh = false

    private fun initRv() {
        fileAdapter = SearchAlbumAdapter(
            requireContext(),
            isExternal,
            mKeyword,
            {
                //针对项点击，进入相册
                AlbumDetailsActivity.launch(
                    requireContext(),
                    AlbumUtil.getAlbumDataByItemBean(it)
                )
                // Marks the page for a reload, so changes made inside the album are shown after
                // returning here.
                needRefresh = true
            },
            { selected, count, mode ->
                //更新选中状态
                updateSelectedView(selected, count, mode)
            }
        )

        mLayoutManager = MyLinearLayoutManager(requireContext())
        mBinding.viewRefresh.rvRefresh.run {
            layoutManager = mLayoutManager
            adapter = fileAdapter
        }
    }

    /**
     * Passes the adapter's all-selected state along with the count, so the parent can switch its
     * select-all control; the bottom bar is then updated with the same values.
     */
    private fun updateSelectedView(selected: Boolean, count: Int, mode: Int) {
        mSelectItemAction?.updateSelectedView(
            selected,
            fileAdapter.allBeSelected(),
            count
        )
        updateBottomActionStatus(selected, count, mode)
    }

    private fun initFileActionView() {
        setOnActionListener(onActionClickListener)
    }

    override fun initData() {
        showLoading()
        // Uses the three lateinit values set by initIntent, so initView must already have run.
        viewModel.loadAlbumList(mSearchUUID, mSearchPath, mKeyword)
    }

    override fun observeData() {
        viewModel.mFileList.observe(this) { list ->
            fileAdapter.submitShowList(list)
            // A new list can have a different length, so the custom scroll bar is re-measured
            // after each submit.
            resetScrollInit()
            fileAdapter.isExternal = isExternal
            mBinding.tvCount.visibility = View.VISIBLE
            // Shows the result count from the submitted list's size; an empty list still makes the
            // label visible, with a count of zero.
            mBinding.tvCount.text = SearchUtil.showSearchResult(requireContext(), list.size)
        }
        viewModel.mAlbumCollectResult.observe(this) {
            if (it.isCollect) {
                if (it.isSuc) {
                    toast(R.string.app_collect_success)
                    // Each changed item is matched to an adapter item by path, and the matched
                    // item is marked collected = 1; changed items with no path match in the
                    // current list are skipped.
                    it.changeList.forEach { itemBean ->
                        val bean: AlbumItemBean? =
                            fileAdapter.mDataList.find { item -> itemBean.path == item.path }
                        bean?.let {
                            bean.collected = 1
                        }
                        fileAdapter.notifyDataSetChanged()
                    }
                } else {
                    toast(R.string.app_collect_error)
                }
            } else {
                // Mirrors the collect branch: matched items get collected = 0, and a failure only
                // shows the error toast without touching the list.
                if (it.isSuc) {
                    toast(R.string.app_cancel_collect_success)
                    it.changeList.forEach { itemBean ->
                        val bean: AlbumItemBean? =
                            fileAdapter.mDataList.find { item -> itemBean.path == item.path }
                        bean?.let {
                            bean.collected = 0
                        }
                        fileAdapter.notifyDataSetChanged()
                    }
                } else {
                    toast(R.string.app_cancel_collect_error)
                }
            }
        }
    }

    /**
     * 收藏
     */
    override fun collectTo() {
        viewModel.collectAlbumFile(fileAdapter.selectedFileList)
    }

    /**
     * 取消收藏
     */
    override fun cancelCollectTo() {
        viewModel.cancelCollectAlbumFile(fileAdapter.selectedFileList)
    }

    /**
     * 刷新
     */
    override fun startSmartRefresh() {
        showLoading()
        // Delegates to the adapter's changeIfSelecting when a pull-to-refresh begins.
        fileAdapter.changeIfSelecting()
    }

    /**
     * 刷新结束
     */
    override fun overSmartRefresh() {
        showComplete()
    }

    /**
     * Built anew on every read: each selected album becomes one entity carrying its uuid, with its
     * path in f_name. For example, two selected albums give a list of two entities in adapter
     * order. The cast assumes every selected item is an AlbumItemBean.
     */
    override val selectedList: List<HybridFileEntity> get() {
        return ArrayList<HybridFileEntity>().apply {
            fileAdapter.selectedFileList.forEach {
                val bean = (it as AlbumItemBean)
                add(
                    HybridFileEntity().apply {
                        uuid = bean.uuid
                        f_name = bean.path
                    }
                )
            }
        }
    }

    /**
     * 退出选择模式
     */
    override fun changIfSelecting() {
        // Guarded by selectMode, so the adapter is only switched when selection is currently
        // active.
        if (fileAdapter.selectMode) fileAdapter.changeIfSelecting()
    }

    /**
     * 开始加载更多
     */
    override fun startSmartLoad() {
        showLoading()
    }

    override fun clickCancel() {
        onBackPressed()
    }

    override fun clickAllSelect(allSelect: Boolean) {
        fileAdapter.changeAll()
    }

    override fun clickBackPressed() {
        onBackPressed()
    }

    fun setItemSelectCallback(selectItemAction: SelectItemAction) {
        mSelectItemAction = selectItemAction
    }

    override fun showNoMoreData(): Boolean = true

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // The refresh is deferred: only a result with these request and result codes, received
        // while the fragment is visible, sets the flag for onResume.
        super.onActivityResult(requestCode, resultCode, data)
        // 返回结果匹配时，在 onResume 中刷新
        if (requestCode == 999 &&
            resultCode == 8410 &&
            isVisible
        ) {
            needRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            // Reloads once, then clears the flag, so later resumes do not reload again.
            refreshPage()
            needRefresh = false
        }
    }

    fun onBackPressed() {
        // The first back press only leaves selection mode; a back press outside selection mode is
        // passed to the hosting activity.
        if (fileAdapter.selectMode) {
            fileAdapter.changeIfSelecting()
        } else {
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the parent callback with the view, so updateSelectedView does nothing until
        // setItemSelectCallback is called again.
        mSelectItemAction = null
    }

    override fun userRootView(): Boolean = false

    override fun updateBottomActionStatus(
        selected: Boolean,
        count: Int,
        mode: Int
    ) {
        super.updateBottomActionStatus(selected, count, mode)
        // The selection flag drives the bar's visibility, and mode picks the actions that
        // setAction shows.
        showBottomAction(selected, mode)
    }

    private fun setOnActionListener(onActionListener: FileActionLayout.OnActionClickListener) {
        mBinding.fileActionLayout.onActionClickListener = onActionListener
    }

    private fun showBottomAction(isShow: Boolean, mode: Int) {
        mBinding.fileActionLayout.setAction(mode)
        // The spacer and the action bar are shown or hidden together.
        mBinding.tvSpace.visibility = if (isShow) View.VISIBLE else View.GONE
        mBinding.fileActionLayout.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun detailTo() {
        // Opens details only for the first selected album; the selectedList getter runs twice
        // here, each time building a new list from the adapter's selection.
        if (selectedList.isNotEmpty()) {
            PlayerUtils.intentToFileDetail(
                attachActivity,
                selectedList[0],
                4
            )
        }
    }

    private fun initClick() {
    }

    companion object {
        /**
         * @param tag 搜索标记
         * @param keyword 搜索词
         * @param uuid 设备
         * @param path 路径
         */
        fun newInstance(
            tag: String,
            keyword: String,
            uuid: String,
            path: String
        ) =
            FuzzySearchAlbumFragment().apply {
                // These keys must match the ones read in initIntent; uuid and path are stored
                // under uuid_tag and path_tag.
                arguments = bundleOf(
                    "search_tag_flag" to tag,
                    "search_keyword_flag" to keyword,
                    "uuid_tag" to uuid,
                    "path_tag" to path
                )
            }
    }
}
