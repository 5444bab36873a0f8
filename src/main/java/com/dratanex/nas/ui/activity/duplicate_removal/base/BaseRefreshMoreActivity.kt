/*
 * Connects a SmartRefreshLayout to a BaseRefreshMoreViewModel. Pull-to-refresh and load-more
 * gestures request pages from the view model, and the view model's LiveData states close those
 * gestures again. initView gets the layout from the subclass first, then configures it, then
 * subscribes to the view model, so bindRefreshLayout and getRefreshViewModel must already work at
 * that point. Each gesture calls startSmartRefresh before fetchData, and each refreshState
 * emission calls overSmartRefresh before finishing the header or footer. The view model's network
 * and empty-list flags become a toast or an error view through showError.
 */
package com.dratanex.nas.ui.activity.duplicate_removal.base

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.ui.activity.network_exception.NetworkExceptionDirectionActivity

abstract class BaseRefreshMoreActivity<T, K> : MyKotlinActivity() {

    /**
     * Null until initView binds it; every use goes through ?. so calls made before binding do
     * nothing.
     */
    private var smartRefreshLayout: SmartRefreshLayout? = null
    /**
     * Error type passed to showError when the view model reports an empty list; a subclass can
     * change it before that emission to show a different empty view.
     */
    var noDataType = ERROR_NO_FILE

    /**
     * Order matters: initSrl and observeRefreshData both read smartRefreshLayout, so it is bound
     * first.
     */
    override fun initView() {
        smartRefreshLayout = bindRefreshLayout()
        initSrl()
        observeRefreshData()
        observeData()
    }

    /**
     * 设置SmartRefreshLayout
     * 子类可以根据自己的情况重写
     */
    open fun onlyRefresh(): Boolean = false

    /**
     * If both onlyRefresh and onlyLoadMore return true, refresh and load more are both disabled.
     */
    open fun onlyLoadMore(): Boolean = false

    /**
     * 获取SmartRefreshLayout实例，子类需提供
     */
    abstract fun bindRefreshLayout(): SmartRefreshLayout

    private fun initSrl() {
        smartRefreshLayout?.apply {
            // Refresh stays on unless only load more is wanted, and load more stays on unless only
            // refresh is wanted.
            setEnableRefresh(!onlyLoadMore())
            setEnableLoadMore(!onlyRefresh())
            // 设置当所有数据加载完毕，是否跟着下滑
            setEnableFooterFollowWhenNoMoreData(true)
            // 设置当内容不足一屏幕时，是否上拉加载更多
            setEnableLoadMoreWhenContentNotFull(false)
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // The subclass hook runs before the request is issued, with true marking a
                    // pull-to-refresh.
                    startSmartRefresh(true)
                    getRefreshViewModel().fetchData()
                }
            })
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    startSmartRefresh(false)
                    // isLoadMore makes the view model advance currentPage before it builds the
                    // request.
                    getRefreshViewModel().fetchData(isLoadMore = true)
                }
            })
        }
    }

    abstract fun startSmartRefresh(isRefresh: Boolean)

    /**
     * 结束上下拉刷新状态，需在各个页面ViewModel判断网络不可用，或者刷新结束后主动调用
     */
    abstract fun overSmartRefresh()

    /**
     * 子类需提供RefreshViewModel，以便获取刷新状态
     */
    abstract fun getRefreshViewModel(): BaseRefreshMoreViewModel<T, K>

    private fun observeRefreshData() {
        val refreshViewModel = getRefreshViewModel()
        // Any emitted value triggers autoRefresh, which shows the header and fires onRefresh, so
        // the first page is loaded through the same listener path as a manual pull.
        refreshViewModel.firstRefreshState.observe(this as LifecycleOwner) {
            smartRefreshLayout?.autoRefresh()
        }
        refreshViewModel.refreshState.observe(this as LifecycleOwner) {
            // Runs for every state, including ones the when below ignores.
            overSmartRefresh()
            when (it) {
                BaseRefreshMoreViewModel.RefreshState.REFRESH_SUCCESS -> {
                    // 结束刷新
                    smartRefreshLayout?.finishRefresh()
                }
                BaseRefreshMoreViewModel.RefreshState.REFRESH_HAS_MORE_DATA -> {
                    // 刷新成功，有数据，有更多数据
                    smartRefreshLayout?.finishRefresh()
                    // Turns load more back on, which an earlier REFRESH_NO_MORE_DATA or
                    // LOAD_MORE_NO_MORE_DATA may have turned off when showNoMoreData is false.
                    smartRefreshLayout?.setEnableLoadMore(true)
                }
                BaseRefreshMoreViewModel.RefreshState.REFRESH_NO_MORE_DATA -> {
                    if (showNoMoreData()) {
                        // 刷新成功，有数据，但没有更多数据
                        smartRefreshLayout?.finishRefreshWithNoMoreData()
                    } else {
                        // 刷新成功，有数据，但没有更多数据（不显示“没有更多数据啦~”）
                        smartRefreshLayout?.finishRefresh()
                        // Load more stays off until a later REFRESH_HAS_MORE_DATA turns it on
                        // again.
                        smartRefreshLayout?.setEnableLoadMore(false)
                    }
                }
                BaseRefreshMoreViewModel.RefreshState.LOAD_MORE_SUCCESS -> {
                    // 加载更多成功，有数据
                    smartRefreshLayout?.finishLoadMore()
                }
                BaseRefreshMoreViewModel.RefreshState.LOAD_MORE_NO_MORE_DATA -> {
                    if (showNoMoreData()) {
                        // 加载更多成功，加载完了，显示没有更多数据
                        smartRefreshLayout?.finishLoadMoreWithNoMoreData()
                    } else {
                        // 加载更多成功，加载完了，不显示“没有更多数据啦~”
                        smartRefreshLayout?.finishLoadMore()
                        smartRefreshLayout?.setEnableLoadMore(false)
                    }
                }
                else -> {
                }
            }
        }

        // A toast is shown on every emission, whatever its value.
        refreshViewModel.noNetworkState.observe(this as LifecycleOwner) {
            toast(getString(R.string.network_error_tip))
        }

        refreshViewModel.mShowNetworkException.observe(this as LifecycleOwner) {
            // False values are ignored, so an error view already shown is not hidden here.
            if (it) {
                isShowingNetworkExc()
                showError(ERROR_NETWORK_EXCEPTION, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        startActivity(
                            Intent(getActivity(), NetworkExceptionDirectionActivity::class.java)
                        )
                    }
                })
            }
        }

        refreshViewModel.mShowNoData.observe(this as LifecycleOwner) {
            // Both conditions must hold; a false emission or showNoDataError returning false
            // leaves the screen unchanged.
            if (it && showNoDataError()) {
                showError(noDataType, null)
            }
        }
    }

    /**
     * 列表是否显示“没有更多数据啦~”
     */
    open fun showNoMoreData(): Boolean = false

    /**
     * 是否显示“暂无文件”
     */
    open fun showNoDataError(): Boolean = true

    /**
     * 当前页面正在显示网络异常时调用，用户点击可进入网络异常指引页面
     */
    abstract fun isShowingNetworkExc()

    /**
     * 观察数据
     */
    abstract fun observeData()
}
