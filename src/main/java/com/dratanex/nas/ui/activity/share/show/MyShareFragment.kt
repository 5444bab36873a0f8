/*
 * Shows the user's own shared files from a remote listing rooted at "/", as a list or a two-column
 * grid, with folder navigation, sorting, selection mode and a bottom action bar. goToPage saves
 * the scroll position, records the new currentPath and asks the view model to load it; the result
 * comes back through the mFileList observer into updateAdapterView, which feeds the adapter.
 * serverList keeps the raw entities from the last load, so switching between list and grid
 * re-renders without a reload. Sort order and display mode are global NewFileUtil settings. They
 * are cached here so that onResume can detect changes made on other screens.
 */
package com.dratanex.nas.ui.activity.share.show

import android.graphics.Rect
import android.util.Log
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dratanex.base.BaseAdapterItem
import com.dratanex.base.utils.ContextUtils
import com.dratanex.nas.R
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.statistics.StatisticsUtils
import com.dratanex.nas.ui.activity.file_manager.NewFileActivity
import com.dratanex.nas.ui.activity.file_manager.SortBottomDialog
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import com.dratanex.nas.ui.activity.file_manager.util.NewFileUtil
import com.dratanex.nas.ui.activity.main.fragment.file.BaseFileRefreshMoreViewModel
import com.dratanex.nas.ui.activity.main.fragment.file.adapter.DisplayGridItem
import com.dratanex.nas.ui.activity.main.fragment.file.adapter.DisplayListItem
import com.dratanex.nas.ui.activity.search.util.SelectItemAction
import com.dratanex.nas.ui.activity.search.util.SelectTopAction
import com.dratanex.nas.ui.base.BaseScrollBarMyFileFragment
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.MyGridLayoutManager
import com.dratanex.nas.utils.makeVisible
import com.dratanex.nas.widget.FileActionLayout

import java.io.File

class MyShareFragment : BaseScrollBarMyFileFragment<ShareSpaceActivity, HybridFileEntity>(), SelectTopAction {
    /**
     * Scoped to the activity, so every fragment of the same activity shares this view model and
     * its LiveData.
     */
    private val viewModel: MyShareFileViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MyShareFileViewModel :: class.java)
    }

    private lateinit var fileAdapter: ShareFragmentAdapter
    /**
     * Display items built from serverList; they are rebuilt on every load and on every list/grid
     * switch.
     */
    private var adapterList = mutableListOf<BaseAdapterItem>()
    /**
     * Raw entities from the most recent load; only updateAdapterView with load = true replaces
     * them.
     */
    private var serverList = mutableListOf<HybridFileEntity>()
    private var firstPath = "/"
    /**
     * Set only when leaving the root, to the part of the target path before its last "/":
     * goToPage("/docs/a") from "/" gives "/docs", and the initial goToPage("/") gives "".
     */
    var lastPath = ""

    private var mSelectItemAction: SelectItemAction? = null

    private lateinit var mLayoutManager: MyGridLayoutManager

    private lateinit var mDiskName: String
    /**
     * Null until the first onResume captures the settings; onDestroy resets both to null.
     */
    private var mCurrentDisplayList: Boolean? = null
    private var mCurrentSortStyle: String? = null
    var needRefresh = false

    companion object {
        fun newInstance(): MyShareFragment {
            return MyShareFragment()
        }
    }

    /**
     * initRv assigns the lateinit fileAdapter and mLayoutManager before the base initialization,
     * and goToPage and the observers read both.
     */
    override fun initView() {
        mDiskName = "我的共享"
        initSortView()
        initRv()
        super.initView()

        initClick()
    }

    override fun initData() {
        // currentPath is set to "/" first so the scroll position is saved under "/" and the root
        // branch of goToPage runs.
        currentPath = "/"
        goToPage("/")
    }

    override fun observeData() {
        // Each emitted list counts as a fresh load and replaces serverList; the breadcrumb row
        // then scrolls to its right end so the deepest segment stays visible.
        viewModel.mFileList.observe(this, Observer { list ->
            updateAdapterView(list, true)
            requireView().findViewById<HorizontalScrollView>(R.id.horizontalScrollView).fullScroll(View.FOCUS_RIGHT)
        })

        // Only a true result reloads the current folder; false is ignored.
        viewModel.mShareFileResult.observe(this) {
            if (it) {
                refreshPage()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.my_share_fragment

    private fun initSortView() {
        NewFileUtil.initSortUI(requireView().findViewById(R.id.ivSortAesc))
        NewFileUtil.initDisplayUI(requireView().findViewById(R.id.ivDisplay))
        requireView().findViewById<ImageView>(R.id.ivDisplay).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.clSort).makeVisible()
    }

    private fun initRv() {
        // The callbacks in order: open a folder in NewFileActivity with the MINESHARE flag, report
        // selection changes, and open a file together with the current list.
        fileAdapter = ShareFragmentAdapter(getAttachActivity(), isExternal, {
            NewFileActivity.launchActivity(getAttachActivity(), it.uuid, it.f_name, it.fileName, StartFlag.MINESHARE, isExternal)
        }, { selected, selectCount, mode ->
            updateSelectedView(selected, selectCount, mode)
        }, { it, list ->
            FileUtils.openRemoteDiskFileShare(getAttachActivity(), it, list,  true,1)
        })

        mLayoutManager = MyGridLayoutManager(getAttachActivity(), 2)
        // The grid has 2 spans: grid cells take 1, so two fit per row, while list rows and any
        // other item take the full width.
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (fileAdapter.mDataList[position]) {
                    is DisplayListItem -> {
                        2
                    }
                    is DisplayGridItem -> {
                        1
                    }
                    else -> {
                        2
                    }
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rvRefresh).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvRefresh).adapter = fileAdapter
        requireView().findViewById<RecyclerView>(R.id.rvRefresh).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Adds bottom space under the last row so the selection bar does not cover it; in
                // list mode only the last item gets it.
                if (NewFileUtil.isDisplayList()) {
                    if (parent.getChildLayoutPosition(view) == parent.adapter!!.itemCount - 1) {
                        outRect.bottom = ContextUtils.getDimension(R.dimen.bottom_view_height_selecting)
                    }
                } else {
                    //如果是Grid的需要底部多留空间，否则最后一行会被选择栏盖住
                    if (parent.adapter!!.itemCount % 2 == 0) {
                        if (parent.getChildLayoutPosition(view) == parent.adapter!!.itemCount - 1
                            || parent.getChildLayoutPosition(view) == parent.adapter!!.itemCount - 2
                        ) {
                            outRect.bottom = ContextUtils.getDimension(R.dimen.bottom_view_height_selecting)
                        }
                    } else {
                        if (parent.getChildLayoutPosition(view) == parent.adapter!!.itemCount - 1) {
                            outRect.bottom = ContextUtils.getDimension(R.dimen.bottom_view_height_selecting)
                        }
                    }
                }
            }
        })

        // Action clicks on the bottom bar go to the listener provided by the base class.
        requireView().findViewById<FileActionLayout>(R.id.fileActionLayout).onActionClickListener = onActionClickListener
    }

    fun initClick() {
        requireView().findViewById<ImageView>(R.id.ivSortAesc).clickThrottle {
            // Sorting and switching display are ignored while items are selected.
            if (fileAdapter.selectMode.not()) {
                // After a new sort is chosen, the icon is updated and the new order is cached, so
                // onResume sees no change, and the folder is reloaded.
                val dialog = SortBottomDialog(sortListener = {
                    NewFileUtil.initSortUI(requireView().findViewById(R.id.ivSortAesc))
                    mCurrentSortStyle = NewFileUtil.getFileOrder()
                    refreshPage()
                })

                dialog.show(getAttachActivity()!!.supportFragmentManager, "")
            }
        }

        requireView().findViewById<ImageView>(R.id.ivDisplay).clickThrottle {
            if (fileAdapter.selectMode.not()) {
                NewFileUtil.changeDisplayList(requireView().findViewById(R.id.ivDisplay))
                // Caching the new mode keeps onResume from handling the same switch a second time.
                mCurrentDisplayList = NewFileUtil.isDisplayList()
                if (serverList.isNotEmpty()) {
                    // Re-renders from the stored entities without a request; if nothing is loaded
                    // yet, the view stays unchanged.
                    updateAdapterView(serverList, false)
                }
            }
        }
    }

    /**
     * With load = true, serverList and adapterList are both replaced by the new list; with load =
     * false, only adapterList is rebuilt from the given list. An empty list clears the view in
     * either case.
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
        fileAdapter.setCompareListData(it)
        fileAdapter.submitShowListData(adapterList)
        resetScrollInit()
        // One span per row in list mode and two in grid mode, matching the span lookup.
        resetGridCount(if (NewFileUtil.isDisplayList()) 1 else 2)
    }

    private fun updateSelectedView(selected: Boolean, selectCount: Int, mode: Int) {
        // Tells the host's top bar the selection state and whether every item is now selected.
        mSelectItemAction?.updateSelectedView(selected, fileAdapter.allBeSelected(), selectCount)
        updateBottomActionStatus(selected, selectCount, mode)
    }

    override fun updateBottomActionStatus(selected: Boolean, count: Int, mode: Int) {
        requireView().findViewById<FileActionLayout>(R.id.fileActionLayout).setAction(mode)
        // The action bar is shown only while something is selected.
        requireView().findViewById<FileActionLayout>(R.id.fileActionLayout).visibility =
            if (selected) View.VISIBLE else View.GONE
    }

    private fun goToPage(path: String) {
        fileAdapter.changeIfSelecting()
        showLoading()
        // Stores the first visible position under the path being left, before currentPath is
        // overwritten.
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        if (currentPath == "/") {
            lastPath = path.substring(0, path.lastIndexOf("/"))
            Log.i("YQBFF","temp = " +lastPath)
        }
        currentPath = path
        // The result arrives asynchronously through the mFileList observer.
        viewModel.loadRemoteFiles(path, mUUID, isExternal)
        // Rebuilds the breadcrumb buttons for currentPath, with "/" labelled as mDiskName; tapping
        // one records a statistic and navigates through goToPage again.
        BaiDuUtil.showDiskButtons(getAttachActivity(), requireView().findViewById<LinearLayout>(R.id.llAdd), currentPath, "/", mDiskName, StartFlag.SHARE, { mPath ->
            StatisticsUtils.instance.addStatistics("LLY0000019")
            goToPage(mPath)
        })
    }

    override fun bindRecyclerViewLayout(): RecyclerView  = requireView().findViewById<RecyclerView> (R.id.rvRefresh)

    override fun bindRefreshLayout(): SmartRefreshLayout = requireView().findViewById(R.id.srlRefresh)

    override val refreshViewModel: BaseFileRefreshMoreViewModel<HybridFileEntity> get() = viewModel

    /**
     * Leaves selection mode and saves the position before the pull-to-refresh reload;
     * overSmartRefresh hides the loading view.
     */
    override fun startSmartRefresh() {
        fileAdapter.changeIfSelecting()
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        showLoading()
    }

    override fun overSmartRefresh() {
        showComplete()
    }

    override val selectedList: MutableList<HybridFileEntity> get() = fileAdapter.selectedFileList

    override fun changIfSelecting() {
        // Toggles only when selection mode is on, so outside it this does nothing.
        if (fileAdapter.selectMode) fileAdapter.changeIfSelecting()
    }

    override fun startSmartLoad() {
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        showLoading()
    }

    /**
     * Returns this so the call can be chained; the reference is cleared in onDestroyView.
     */
    public fun setItemSelectCallback(selectItemAction: SelectItemAction): MyShareFragment {
        mSelectItemAction = selectItemAction
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mSelectItemAction = null
    }

    override fun clickCancel() {
        onBackPressed()
    }

    override fun clickAllSelect(allSelect: Boolean) {
        // The flag is not read; the adapter's changeAll decides the new state.
        fileAdapter.changeAll()
    }

    override fun clickBackPressed() {
        onBackPressed()
    }

    /**
     * Back first leaves selection mode; at the root it goes to the activity, but only when the
     * host is a ShareSpaceActivity. Otherwise it moves up one level: "/a/b" goes to "/a", and "/a"
     * gives "", which maps to firstPath "/".
     */
    fun onBackPressed() {
        if (fileAdapter.selectMode) {
            fileAdapter.changeIfSelecting()
        } else {
            if (currentPath == firstPath) {
                if (getAttachActivity() is ShareSpaceActivity) {
                    getAttachActivity().onBackPressed()
                }
            } else {
                val temp: String = currentPath.substring(0, currentPath.lastIndexOf(File.separator))
                if (temp.isEmpty()) {
                    goToPage(firstPath)
                } else {
                    goToPage(temp)
                }
            }
        }
    }

    /**
     * Other screens can change the global sort and display settings. On the first resume they are
     * only cached. Later, a changed sort updates both icons and reloads the folder, while a
     * changed display alone re-renders the stored list locally.
     */
    override fun onResume() {
        super.onResume()
        if (mCurrentSortStyle == null) {
            mCurrentSortStyle = NewFileUtil.getFileOrder()
            mCurrentDisplayList = NewFileUtil.isDisplayList()
        } else {
            if (mCurrentSortStyle == NewFileUtil.getFileOrder()) {  //升降序一样，在对比下列表
                if (mCurrentDisplayList == null) {
                    mCurrentDisplayList = NewFileUtil.isDisplayList()
                } else {
                    if (mCurrentDisplayList != NewFileUtil.isDisplayList()) {
                        mCurrentDisplayList = NewFileUtil.isDisplayList()
                        NewFileUtil.initDisplayUI(requireView().findViewById(R.id.ivDisplay))
                        if (serverList.isNotEmpty()) {
                            updateAdapterView(serverList, false)
                        }
                    }
                }
            } else {   //不一样，则重新请求并更新显示
                mCurrentSortStyle = NewFileUtil.getFileOrder()
                NewFileUtil.initSortUI(requireView().findViewById(R.id.ivSortAesc))
                mCurrentDisplayList = NewFileUtil.isDisplayList()
                NewFileUtil.initDisplayUI(requireView().findViewById(R.id.ivDisplay))
                refreshPage()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, the next onResume only caches the settings again.
        mCurrentDisplayList = null
        mCurrentSortStyle = null
    }

    override fun notifyDataChange() {
        // Rebinds every item in the adapter.
        fileAdapter.notifyDataSetChanged()
    }

    override val scrollBarView: ConstraintLayout get() {
        return requireView().findViewById(R.id.clScrollBar)
    }

    override val recyclerView: RecyclerView get() = requireView().findViewById(R.id.rvRefresh)

    @Suppress("UNCHECKED_CAST")
    override val dataList: List<Any> get() = fileAdapter.mCommonList as MutableList<Any>

    override fun fixedMaxHeight(): Boolean {
       return true
    }
}
