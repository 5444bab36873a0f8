/*
 * Shows the results of a fuzzy search for one tag inside one location, with paging, selection mode
 * and a bottom action bar. newInstance puts the tag, keyword, uuid and path into the arguments.
 * initView reads them before it builds the adapter. initData then asks the view model for the
 * list, and observeData pushes each emitted list into the adapter and the result counter. Item
 * callbacks from the adapter drive navigation, file opening and selection. Selection changes feed
 * both the bottom bar and an optional SelectItemAction set by the host.
 */
package com.dratanex.nas.ui.activity.search.fragment

import android.content.Intent
import android.view.KeyEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dratanex.nas.R
import com.dratanex.nas.databinding.FragmentFuzzySearchAllBinding
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.file_manager.NewFileActivity
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import com.dratanex.nas.ui.activity.main.fragment.file.BaseFileRefreshMoreViewModel
import com.dratanex.nas.ui.activity.search.FuzzySearchActivity
import com.dratanex.nas.ui.activity.search.adapter.SearchCommonAdapter
import com.dratanex.nas.ui.activity.search.util.SearchUtil
import com.dratanex.nas.ui.activity.search.util.SelectItemAction
import com.dratanex.nas.ui.activity.search.util.SelectTopAction
import com.dratanex.nas.ui.base.BaseScrollBarMyFileFragment
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.MyLinearLayoutManager
import com.dratanex.nas.utils.PlayerUtils
import com.dratanex.nas.widget.FileActionLayout

class FuzzySearchItemFragment : BaseScrollBarMyFileFragment<FuzzySearchActivity, HybridFileEntity>(),
    SelectTopAction {

    private val mBinding by FragmentViewBinding(FragmentFuzzySearchAllBinding::class.java, this)

    override val scrollBarView: ConstraintLayout get() {
        return mBinding.viewScrollbar.clScrollBar
    }

    override val recyclerView: RecyclerView get() {
        return mBinding.viewRefresh.rvRefresh
    }

    /**
     * Exposes the adapter's own list to the base scroll-bar logic, so the base class reads
     * whatever the adapter currently shows.
     */
    override val dataList: MutableList<Any> get() {
        return fileAdapter.mDataList as MutableList<Any>
    }

    override fun bindRecyclerViewLayout(): RecyclerView {
        return mBinding.viewRefresh.rvRefresh
    }

    override fun bindRefreshLayout(): SmartRefreshLayout {
        return mBinding.viewRefresh.srlRefresh
    }

    private val viewModel: FuzzySearchItemViewModel by viewModels()

    override val refreshViewModel: BaseFileRefreshMoreViewModel<HybridFileEntity> get() {
        return viewModel
    }

    override fun initViewData() {
        super.initViewData()
        initRefreshAndObserve()
        initBaseScroll()
    }


    override fun showNoMoreData(): Boolean {
        return true
    }

    private var needRefresh = false

    /**
     * Only records that a refresh is needed; the reload itself waits for onResume, when the
     * fragment is active again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999 && resultCode == 8410) {
            if (isVisible) {
                //只有显示状态才刷新
                needRefresh = true
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared after refreshing, so one matching result causes exactly one reload.
        if (needRefresh) {
            refreshPage()
            needRefresh = false
        }

        // The root is made focusable in touch mode and takes focus so that its key listener
        // receives the hardware back key.
        mBinding.root.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { view, i, keyEvent ->
                if(keyEvent.action == KeyEvent.ACTION_DOWN && i== KeyEvent.KEYCODE_BACK){
                    onBackPressed()
                    true
                }else{
                    false
                }
            }
        }
    }

    /**
     * Back first leaves selection mode if it is active; only when nothing is being selected does
     * it reach the host activity.
     */
    fun onBackPressed(){
        if (fileAdapter.selectMode){
            fileAdapter.changeIfSelecting()
        }else{
            activity?.onBackPressed()
        }
    }

    companion object {

        /**
         * This is the intended way to create the fragment, because initIntent needs these argument
         * keys to set its lateinit fields.
         */
        fun newInstance(tag: String, keyword: String, uuid: String, path: String): FuzzySearchItemFragment {
            val fragment = FuzzySearchItemFragment()
            fragment.arguments = bundleOf(
                "search_tag_flag" to tag,
                "search_keyword_flag" to keyword,
                "uuid_tag" to uuid,
                "path_tag" to path
            )
            return fragment
        }
    }

    private lateinit var fileAdapter: SearchCommonAdapter

    private lateinit var mLayoutManager: MyLinearLayoutManager
    override fun getLayoutId(): Int = R.layout.fragment_fuzzy_search_all

    private lateinit var mTag: String
    private lateinit var mKeyword: String

    private lateinit var mSearchUUID: String
    private lateinit var mSearchPath: String
    override fun userRootView(): Boolean {
        return false
    }

    override fun initView() {
        initIntent()
        initRv()
        initFileActionView()
        initClick()
    }

    private fun initClick() {
    }

    /**
     * Missing keys fall back to an empty string. If arguments is null, the lateinit fields stay
     * unset, and initRv throws when it reads mKeyword.
     */
    private fun initIntent() {
        arguments?.let {
            mTag = it.getString("search_tag_flag", "")
            mKeyword = it.getString("search_keyword_flag", "")
            mSearchPath = it.getString("path_tag", "")
            mSearchUUID = it.getString("uuid_tag", "")
        }
    }

    /**
     * The adapter receives three callbacks. The first launches NewFileActivity for an entity in
     * REMOTE mode. The second reports selection changes. The third opens a file together with the
     * list it came from.
     */
    private fun initRv() {
        fileAdapter = SearchCommonAdapter(requireContext(), isExternal, mKeyword,
            { fileEntity ->
                NewFileActivity.launchActivity(
                    attachActivity,
                    fileEntity.uuid,
                    fileEntity.f_name,
                    fileEntity.fileName,
                    StartFlag.REMOTE,
                    isExternal
                )
            }, { isSelect, selector, type ->
                updateSelectedView(isSelect, selector, type)
            }, { model, list ->
                FileUtils.openRemoteDiskFile(
                    attachActivity,
                    model,
                    list,
                    isExternal,
                    4
                )
            })
        mLayoutManager = MyLinearLayoutManager(requireContext())
        mBinding.viewRefresh.rvRefresh.apply {
            layoutManager = mLayoutManager
            adapter = fileAdapter
        }
    }

    private var mSelectItemAction: SelectItemAction? = null


    /**
     * Tells the host whether every item is now selected, then shows or hides the bottom actions
     * for the same selection count and type.
     */
    private fun updateSelectedView(isSelect: Boolean, selector: Int, type: Int) {
        mSelectItemAction?.updateSelectedView(isSelect, fileAdapter.allBeSelected(), selector)
        updateBottomActionStatus(isSelect, selector, type)
    }

    fun setItemSelectCallback(selectItemAction: SelectItemAction) {
        this.mSelectItemAction = selectItemAction
    }

    private fun initFileActionView() {
        setOnActionListener(onActionClickListener)
    }

    /**
     * Detail works on the first selected item only; with an empty selection nothing happens.
     */
    override fun detailTo() {
        if (selectedList.size > 0) {
            PlayerUtils.intentToFileDetail(attachActivity, selectedList[0], 4)
        }
    }

    override fun initData() {
        showLoading()
        // The search type comes from the tag through SearchUtil, and the location from the uuid
        // and path arguments.
        viewModel.loadTypeList(mSearchUUID, mSearchPath, mKeyword, SearchUtil.getTypeByTag(mTag))
    }

    override fun observeData() {
        // Each new list replaces the adapter content. The scroll bar is then reset for the new
        // length, and the counter shows the list size, so an empty result still shows a count.
        viewModel.mFileList.observe(this, {
            fileAdapter.submitShowList(it)
            resetScrollInit()
            fileAdapter.isExternal = isExternal
            mBinding.tvCount.visibility = View.VISIBLE
            mBinding.tvCount.text = SearchUtil.showSearchResult(requireContext(),it.size)
        })
    }

    /**
     * Unlike changIfSelecting, this calls the adapter's changeIfSelecting without first checking
     * selectMode.
     */
    override fun startSmartRefresh() {
        showLoading()
        fileAdapter.changeIfSelecting()
    }

    override fun overSmartRefresh() {
        showComplete()
    }


    override val selectedList: List<HybridFileEntity> get() {
        return fileAdapter.selectedFileList
    }

    override fun updateBottomActionStatus(selected: Boolean, count: Int, mode: Int) {
        super.updateBottomActionStatus(selected, count, mode)
        showBottomAction(selected, mode)
    }

    private fun setOnActionListener(listener: FileActionLayout.OnActionClickListener) {
        mBinding.fileActionLayout.onActionClickListener = listener
    }

    /**
     * The spacer and the action layout always share the same visibility, and the action type is
     * set even when the bar is hidden.
     */
    private fun showBottomAction(show: Boolean, type: Int) {
        mBinding.fileActionLayout.setAction(type)
        mBinding.tvSpace.visibility = if (show) View.VISIBLE else View.GONE
        mBinding.fileActionLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The selectMode guard makes this a no-op when no selection is active.
     */
    override fun changIfSelecting() {
        if (fileAdapter.selectMode)
            fileAdapter.changeIfSelecting()
    }

    override fun startSmartLoad() {
        showLoading()
    }

    override fun clickCancel() {
        onBackPressed()
    }

    /**
     * The adapter's changeAll decides the new state; the passed flag is not read here.
     */
    override fun clickAllSelect(allSelect: Boolean) {
        fileAdapter.changeAll()
    }

    override fun clickBackPressed() {
        onBackPressed()
    }

    override fun fixedMaxHeight(): Boolean {
        return true
    }

    /**
     * Dropping the callback when the view goes away stops selection updates from reaching the host
     * after that point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mSelectItemAction = null
    }

}
