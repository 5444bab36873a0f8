/*
 * Base activity for a list with pull-to-refresh and load-more. initView binds the subclass's
 * SmartRefreshLayout and RecyclerView, configures them, and subscribes to the view model's
 * LiveData. A refresh or load-more gesture calls startSmartRefresh and then fetchData. The view
 * model answers through refreshState, whose observer calls overSmartRefresh, finishes the gesture,
 * and turns load-more on or off. onlyRefresh, onlyLoadMore and showNoMoreData adjust this
 * behaviour. A path-keyed map of first-visible positions lets scrollToPosition restore a folder's
 * scroll while forgetting deeper folders.
 */
package com.dratanex.nas.ui.activity.baidu.base

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.ui.activity.network_exception.NetworkExceptionDirectionActivity

abstract class BaseDiskRefreshMoreActivity<T, K> : MyKotlinActivity() {

    private var smartRefreshLayout: SmartRefreshLayout? = null

    private var recyclerView: RecyclerView? = null

    /**
     * Maps a path to a saved first-visible item index. This class only reads and prunes it;
     * entries are written elsewhere.
     */
    protected var preFirstVisibleItemPositionMap: HashMap<String, Int> = HashMap()

    fun scrollToPosition(
        currentPath: String,
        mLayoutManager: LinearLayoutManager,
        mSize: Int
    ) {
        // The saved position is read before pruning. Pruning drops only the keys of folders below
        // currentPath: with currentPath "/a", the keys "/a", "/a/b", "/ab" and "/c" leave "/a",
        // "/ab" and "/c".
        val integer = preFirstVisibleItemPositionMap[currentPath]
        //清除历史path对应的缓存信息
        //选出以current为前缀且不是current本身的key
        preFirstVisibleItemPositionMap.filterKeys {
            // trimEnd('/') makes "/a" and "/a/" both give the prefix "/a/", and requiring the
            // slash keeps siblings such as "/ab". For currentPath "/", the prefix is "/", so every
            // other key starting with "/" is pruned.
            it.startsWith(currentPath.trimEnd('/') + "/") && it != currentPath
        }.let {
            //把不需要清除的重新put进去
            preFirstVisibleItemPositionMap.filter { (key, _) -> !it.containsKey(key) }.let { resultMap ->
                preFirstVisibleItemPositionMap.clear()
                // The map is cleared and refilled with the kept entries instead of having keys
                // removed while it is being iterated.
                resultMap.forEach { (key, value) ->
                    preFirstVisibleItemPositionMap[key] = value
                }
            }
        }
        // A missing or out-of-range index, for example 7 with mSize 5, falls back to the top. An
        // empty list (mSize 0) gets no scroll call at all.
        if (integer == null || integer < 0 || integer >= mSize) {
            if (mSize > 0) {
                mLayoutManager.scrollToPositionWithOffset(0, 0)
            }
        } else {
            mLayoutManager.scrollToPositionWithOffset(integer, 0)
        }
    }

    open fun onlyRefresh() = false

    open fun onlyLoadMore() = false

    /**
     * 返回true时由刷新控件显示已无更多数据
     */
    open fun showNoMoreData() =false

    /**
     * The views must be bound first, because initRefreshLayout and the observers use these fields.
     */
    override fun initView() {
        smartRefreshLayout = bindRefreshLayout()
        recyclerView = bindRecyclerViewLayout()
        initRefreshLayout()
        observeRefreshData()
        observeData()
    }


    private fun initRefreshLayout() {
        // If both onlyLoadMore and onlyRefresh return true, both gestures end up disabled.
        if (onlyLoadMore()) {
            smartRefreshLayout?.setEnableRefresh(false)
        }
        if (onlyRefresh()) {
            smartRefreshLayout?.setEnableLoadMore(false)
        }
        //如果全部加载完，只是加载更多不再显示 到底啦
        smartRefreshLayout?.setEnableFooterFollowWhenNoMoreData(true)
        // Load-more is not triggered while the items do not fill the screen.
        smartRefreshLayout?.setEnableLoadMoreWhenContentNotFull(false)
        // Refresh calls fetchData with its defaults; load-more passes isLoadMore = true.
        smartRefreshLayout?.setOnRefreshListener {
            startSmartRefresh(true)
            getRefreshViewModel().fetchData()
        }
        smartRefreshLayout?.setOnLoadMoreListener {
            startSmartRefresh(false)
            getRefreshViewModel().fetchData(isLoadMore = true)
        }
    }


    abstract fun startSmartRefresh(isRefresh: Boolean)

    abstract fun overSmartRefresh()

    abstract fun observeData()

    abstract fun bindRefreshLayout(): SmartRefreshLayout

    abstract fun getRefreshViewModel(): BaseDiskRefreshMoreViewModel<T, K>

    abstract fun bindRecyclerViewLayout(): RecyclerView


    /**
     * 监听加载更多数据
     */
    private fun observeRefreshData() {
        getRefreshViewModel().run {
            //第一次刷新数据
            firstRefreshState.observe(this@BaseDiskRefreshMoreActivity, Observer {
                // Any emission starts autoRefresh, which runs the same refresh listener as a
                // manual pull.
                smartRefreshLayout?.autoRefresh()
            })
            refreshState.observe(this@BaseDiskRefreshMoreActivity, Observer {
                // overSmartRefresh runs for every state, including the ones that fall through to
                // else.
                overSmartRefresh()
                when (it) {
                    //刷新数据并返回有数据的状态
                    BaseDiskRefreshMoreViewModel.RefreshState.REFRESH_SUCCESS -> {
                        smartRefreshLayout?.finishRefresh()
                    }
                    //有更多数据
                    BaseDiskRefreshMoreViewModel.RefreshState.REFRESH_HAS_MORE_DATA -> {
                        smartRefreshLayout?.finishRefresh()
                        //恢复加载更多功能
                        if (!showNoMoreData() && !onlyRefresh()){
                            smartRefreshLayout?.setEnableLoadMore(true)
                        }
                    }
                    //全部数据已经加载完成
                    BaseDiskRefreshMoreViewModel.RefreshState.REFRESH_NO_MORE_DATA-> {
                        // With showNoMoreData the footer shows "no more" and load-more stays
                        // enabled. Otherwise load-more is switched off until a later
                        // REFRESH_HAS_MORE_DATA.
                        if (showNoMoreData()){
                            smartRefreshLayout?.finishRefreshWithNoMoreData()
                        }else{
                            smartRefreshLayout?.finishRefresh()
                            smartRefreshLayout?.setEnableLoadMore(false)
                        }
                    }

                    BaseDiskRefreshMoreViewModel.RefreshState.LOAD_MORE_SUCCESS -> {
                        smartRefreshLayout?.finishLoadMore()
                    }

                    BaseDiskRefreshMoreViewModel.RefreshState.LOAD_MORE_NO_MORE_DATA -> {
                        // This mirrors the refresh case, applied to the end of a load-more.
                        if (showNoMoreData()){
                            smartRefreshLayout?.finishLoadMoreWithNoMoreData()
                        }else{
                            smartRefreshLayout?.finishLoadMore()
                            //设置是否启用上拉加载更多
                            smartRefreshLayout?.setEnableLoadMore(false)
                        }
                    }

                    else -> {}
                }
            })

            //处理错误信息
            noNetworkState.observe(this@BaseDiskRefreshMoreActivity, Observer {
                toast(getString(R.string.network_error_tip))
            })
            errorInfo.observe(this@BaseDiskRefreshMoreActivity, Observer {
                toast(it)
            })

            mShowNetworkException.observe(this@BaseDiskRefreshMoreActivity, Observer {
                // Only true shows the error view; false does nothing here, so any earlier error
                // view is not hidden.
                if (it){
                    showError(ERROR_NETWORK_EXCEPTION, View.OnClickListener {
                        startActivity(
                            Intent(
                                getActivity(),
                                NetworkExceptionDirectionActivity::class.java
                            )
                        )
                    })
                }
            })
            mShowNoData.observe(this@BaseDiskRefreshMoreActivity, Observer {
                if (it){
                    showError(ERROR_NO_FILE, null)
                }
            })

            //加载更多是否还有新数据
            mLoadMoreHasData.observe(this@BaseDiskRefreshMoreActivity, Observer {
                // Each emission is passed on, so subclasses decide how to react when a load-more
                // brings no new items.
                loadMoreHasNewData(it)
            })

        }
    }

    /**
     * 加载更多后通知是否有新增数据
     *
     * @param has
     */
    abstract fun loadMoreHasNewData(has:Boolean)

}
