/*
 * Links a SmartRefreshLayout's pull-to-refresh and load-more gestures to a view model's fetchData,
 * then turns the view model's LiveData states into finishing, disabling or re-enabling those
 * gestures, and into toasts or error views. Subclasses supply the views and the view model through
 * the abstract bind and get methods. initView reads them first, then configures the layout,
 * observes the shared states, and finally calls the subclass's observeData. A map of first-visible
 * positions per folder path lets a revisited folder restore its scroll, while positions of deeper
 * subfolders are forgotten.
 */
package com.dratanex.nas.ui.activity.baidu.base

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.ui.activity.network_exception.NetworkExceptionDirectionActivity

abstract class BaseBaiDuRefreshMoreActivity : MyKotlinActivity() {

    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Keyed by folder path and read and pruned by scrollToPosition; nothing in this class adds
     * entries.
     */
    protected var preFirstVisibleItemPositionMap: HashMap<String, Int> = HashMap()

    abstract fun bindRecyclerViewLayout(): RecyclerView
    abstract fun bindRefreshLayout(): SmartRefreshLayout
    abstract fun getRefreshViewModel(): BaseBaiDuRefreshMoreViewModel

    abstract fun loadMoreHasNewData(has: Boolean)

    abstract fun observeData()
    abstract fun overSmartRefresh()
    abstract fun startSmartRefresh(isRefresh: Boolean)

    /**
     * RecyclerView滚动到指定位置，
     * 规则：
     *    1，保存上次第一个可见item的位置
     *    2，每次加载新的数据之前：查找要对比的父节点pid
     *        和已经请求的数据信息，如果pid相同且加载过，则滚动到上次记录的位置，反之，则数据滚动到顶部。
     *
     * @param currentPath  文件夹路径
     * @param mLayoutManager 布局管理器
     * @param mSize  列表条目数量
     */
    fun scrollToPosition(currentPath: String, mLayoutManager: LinearLayoutManager, mSize: Int) {

        // The pruning below never removes currentPath itself, so this lookup would match even if
        // it ran afterwards.
        val integer = preFirstVisibleItemPositionMap.get(currentPath)
        val map = LinkedHashMap<String, Int>()
        // Example: "/a" becomes "/a/", so "/a/b" and "/a/b/c" are dropped but "/ab" is kept,
        // because it does not start with "/a/".
        val childPrefix = if (currentPath.endsWith("/")) currentPath else "$currentPath/"
        // 移除当前路径下子目录记录的位置
        for (entry in preFirstVisibleItemPositionMap) {
            // Drops every key of a subfolder below currentPath, keeping currentPath itself.
            if (!(entry.key.startsWith(childPrefix) && entry.key != currentPath)) {
                map.put(entry.key, entry.value)
            }
        }
        // Rebuilding from the copy avoids removing entries from the HashMap while iterating it,
        // which would throw ConcurrentModificationException.
        preFirstVisibleItemPositionMap.clear()
        for (en in map) {
            preFirstVisibleItemPositionMap.put(en.key, en.value)
        }
        // A saved position is used only if it lies in 0 until mSize. For example, a saved 12 with
        // mSize 10 falls back to the top. With mSize 0 there is no scroll at all.
        if (integer != null && integer >= 0 && integer < mSize) {
            mLayoutManager.scrollToPositionWithOffset(integer, 0)
        } else {
            if (mSize > 0) {
                mLayoutManager.scrollToPositionWithOffset(0, 0)
            }

        }
    }

    /**
     * The views must be bound before the setup and observers run, because they reach
     * smartRefreshLayout only through safe calls, and those calls silently do nothing while it is
     * null.
     */
    override fun initView() {
        smartRefreshLayout = bindRefreshLayout()
        recyclerView = bindRecyclerViewLayout()
        initRefreshLayout()
        observeRefreshData()
        observeData()
    }

    /**
     * Returning true makes initRefreshLayout disable pull-to-refresh.
     */
    open fun onlyLoadMore(): Boolean {
        return false
    }

    /**
     * Returning true disables load-more at setup and also stops REFRESH_HAS_MORE_DATA from
     * enabling it again.
     */
    open fun onlyRefresh(): Boolean {
        return false
    }

    /**
     * When the view model reports no more data, true shows the library's no-more-data footer
     * instead of disabling load-more.
     */
    open fun showNoMoreData(): Boolean {
        return false
    }

    private fun initRefreshLayout() {
        if (onlyLoadMore()) {
            smartRefreshLayout?.setEnableRefresh(false)
        }
        if (onlyRefresh()) {
            smartRefreshLayout?.setEnableLoadMore(false)
        }
        smartRefreshLayout?.setEnableFooterFollowWhenNoMoreData(true)
        // Load-more is not triggered when the list is too short to fill the view.
        smartRefreshLayout?.setEnableLoadMoreWhenContentNotFull(false)

        smartRefreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // The subclass is told which gesture started, through isRefresh, before the fetch
                // is requested.
                startSmartRefresh(true)
                getRefreshViewModel().fetchData()

            }
        })
        smartRefreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                startSmartRefresh(false)
                getRefreshViewModel().fetchData(isLoadMore = true)
            }
        })
    }


    private fun observeRefreshData() {
        getRefreshViewModel().run {
            // Any emission starts autoRefresh, which plays the header and fires the refresh
            // listener above, so the first load takes the same path as a manual pull.
            firstRefreshState.observe(this@BaseBaiDuRefreshMoreActivity, Observer {
                smartRefreshLayout?.autoRefresh()
            })
            refreshState.observe(this@BaseBaiDuRefreshMoreActivity, Observer {
                // Runs for every state, including those that fall into the empty else branch.
                overSmartRefresh()
                when (it) {
                    BaseBaiDuRefreshMoreViewModel.RefreshState.REFRESH_SUCCESS -> {
                        smartRefreshLayout?.finishRefresh()
                    }
                    BaseBaiDuRefreshMoreViewModel.RefreshState.REFRESH_NO_MORE_DATA -> {
                        if (showNoMoreData()) {
                            smartRefreshLayout?.finishRefreshWithNoMoreData()
                        } else {
                            smartRefreshLayout?.finishRefresh()
                            // With no footer in use, load-more stays off until a later refresh
                            // reports REFRESH_HAS_MORE_DATA.
                            smartRefreshLayout?.setEnableLoadMore(false)
                        }
                    }
                    BaseBaiDuRefreshMoreViewModel.RefreshState.REFRESH_HAS_MORE_DATA -> {
                        smartRefreshLayout?.finishRefresh()
                        if (!showNoMoreData() && !onlyRefresh()) {
                            // Turns load-more back on after a refresh disabled it, but only when
                            // the no-more-data footer is not used and load-more is allowed.
                            smartRefreshLayout?.setEnableLoadMore(true)
                        }
                    }
                    BaseBaiDuRefreshMoreViewModel.RefreshState.LOAD_MORE_SUCCESS -> {
                        smartRefreshLayout?.finishLoadMore()
                    }
                    BaseBaiDuRefreshMoreViewModel.RefreshState.LOAD_MORE_NO_MORE_DATA -> {
                        if (showNoMoreData()) {
                            smartRefreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            smartRefreshLayout?.finishLoadMore()
                            // Same as the refresh case: load-more is switched off, rather than
                            // showing a footer, until a refresh re-enables it.
                            smartRefreshLayout?.setEnableLoadMore(false)
                        }
                    }
                    else -> {

                    }
                }
            })

            noNetworkState.observe(this@BaseBaiDuRefreshMoreActivity, Observer {
                toast(getString(R.string.network_error_tip))

            })
            errorInfo.observe(this@BaseBaiDuRefreshMoreActivity, Observer {
                toast(it)
            })
            // Only true shows the error view, and clicking it opens
            // NetworkExceptionDirectionActivity. False is ignored, so the view is never hidden
            // here.
            mShowNetworkException.observe(this@BaseBaiDuRefreshMoreActivity, Observer {
                if (it) {
                    showError(ERROR_NETWORK_EXCEPTION, View.OnClickListener {
                        startActivity(Intent(getActivity(), NetworkExceptionDirectionActivity::class.java))
                    })
                }
            })
            mShowNoData.observe(this@BaseBaiDuRefreshMoreActivity, Observer {
                if (it) {
                    showError(ERROR_NO_FILE, null)
                }
            })
            // The value is passed straight to the subclass. This class does not change the
            // layout's load-more state for it.
            mLoadMoreHasData.observe(this@BaseBaiDuRefreshMoreActivity, Observer {
                loadMoreHasNewData(it)
            })

        }
    }
}
