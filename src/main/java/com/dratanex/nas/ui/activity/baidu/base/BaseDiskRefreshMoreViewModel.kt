/*
 * Loads a network-disk list page by page and publishes the list and its UI states through LiveData
 * fields for a screen to observe. A call to fetchData checks the network, sets currentPage (back
 * to startPage for a refresh, one higher for a load-more) and then subscribes the subclass's
 * request from fetchDataApiDisposable. The callback built by setUGCallback sends results to
 * updateDataList and errors to dealWithThrowable. Neither path is told whether it is a load-more;
 * both read currentPage when the response arrives, so currentPage must already be set before the
 * request is sent. totalDataList holds every page loaded so far and is passed in full to
 * notifyUpdate.
 */
package com.dratanex.nas.ui.activity.baidu.base

import androidx.lifecycle.MediatorLiveData

import com.dratanex.common.callback.UGCallBack
import com.dratanex.nas.networkstatus.utils.NetworkUtils
import com.dratanex.nas.utils.ToolUtils

import io.reactivex.disposables.Disposable

/**
 * Describe:网盘刷新分页请求的基类
 *
 */
abstract class BaseDiskRefreshMoreViewModel<T, K> : BaseCallbackViewModel() {

    /**
     * Page 1 is where a refresh starts. Any other value of currentPage is read as "this response
     * belongs to a load-more".
     */
    private val startPage = 1//起始页

    /**
     * 当前列表页
     */
    protected var currentPage = 1

    /**
     * 每次请求的数量
     */
    protected var pageSize = 1000

    /**
     * 当前列表所有数据
     */
    private val totalDataList: MutableList<K> = mutableListOf()

    /**
     * 首次刷新
     */
    val firstRefreshState = MediatorLiveData<Boolean>()

    /**
     * 列表刷新的状态
     */
    val refreshState = MediatorLiveData<RefreshState>()

    /**
     * 网络异常状态
     */
    val noNetworkState = MediatorLiveData<Boolean>()

    /**
     * 异常状态
     */
    val errorInfo = MediatorLiveData<String>()

    /**
     * 显示网络异常界面
     */
    val mShowNetworkException = MediatorLiveData<Boolean>()

    /**
     * 显示空页面
     */
    val mShowNoData = MediatorLiveData<Boolean>()

    /**
     * 显示未安装网盘页面
     */
    val mShowNoDisk = MediatorLiveData<Boolean>()

    /**
     * Posted only on the load-more path. It is true when the page just loaded held at least one
     * item.
     */
    val mLoadMoreHasData = MediatorLiveData<Boolean>()

    /**
     * 首次刷新或者下拉刷新时调用此函数获取数据，上拉加载时调用此函数获取数据
     *
     * @param firstAutoRefresh 是否初次调用
     * @param isLoadMore 是否加载更多
     *
     * */
    fun fetchData(firstAutoRefresh: Boolean = false, isLoadMore: Boolean = false) {
        // With firstAutoRefresh set, this method only posts firstRefreshState. It skips the
        // network check, leaves currentPage alone and sends no request.
        if (firstAutoRefresh) {            //首次刷新
            firstRefreshState.postValue(true)
        } else {
            // With no network, a "success" state is still posted so the list can stop its refresh
            // or load indicator. currentPage is not changed.
            if (!NetworkUtils.isNetworkAvailable()) {//没有网络
                if (isLoadMore) {           //开始加载更多
                    refreshState.postValue(RefreshState.LOAD_MORE_SUCCESS)
                    noNetworkState.postValue(true)
                } else {          //开始刷新
                    refreshState.postValue(RefreshState.REFRESH_SUCCESS)
                    noNetworkState.postValue(true)
                }
                //显示网络异常界面
                mShowNetworkException.postValue(true)
                return
            }
            // For example, a load-more from page 3 asks for page 4, while a refresh from any page
            // goes back to page 1.
            currentPage = if (isLoadMore) {
                currentPage.inc()
            } else {
                startPage
            }
            // If the subclass returns null, no subscription is tracked. Otherwise addDisposable
            // keeps the subscription.
            fetchDataApiDisposable()?.let { addDisposable(it) }
        }
    }

    /**
     * 获取Http链接订阅对象
     *
     * */
    protected abstract fun fetchDataApiDisposable(): Disposable?

    /**
     * 设置Http请求回调
     *
     * */
    protected fun setUGCallback(): UGCallBack<T> {
        return setCallback({ code: String?, throwable: Throwable? ->
            dealWithError(code, throwable)
            // An error on any page after the first counts as a failed load-more, which rolls the
            // page number back.
            dealWithThrowable(currentPage != startPage)
            //是否是网络异常
            if (ToolUtils.isNetworkException(code, throwable)) {
                //显示网络异常界面
                mShowNetworkException.postValue(true)
            }
        }, { t ->
            //处理列表数据
            updateDataList(t, currentPage != startPage)
        })
    }

    /**
     * 处理异常
     *
     * */
    private fun dealWithThrowable(isLoadMore: Boolean) {
        if (isLoadMore) {
            // Undoes the increment made in fetchData so the next load-more asks for the same page
            // again. For example, a failed request for page 4 sets currentPage back to 3.
            currentPage--
            refreshState.postValue(RefreshState.LOAD_MORE_SUCCESS)
        } else {
            refreshState.postValue(RefreshState.REFRESH_SUCCESS)
        }
    }

    /**
     * 更新列表数据
     *
     * @param data  列表数据
     * @param isLoadMore 是否加载更多
     *
     * */
    private fun updateDataList(data: Any?, isLoadMore: Boolean) {
        // A null payload counts as an empty result and is handled by updateRefreshState.
        if (data != null) {
            if (!isLoadMore) {         //刷新
                val list = dealWithListData(data)
                // A refresh replaces everything loaded before with the new first page.
                totalDataList.clear()
                totalDataList.addAll(list)
                notifyUpdate(totalDataList)
                // HAS_MORE_DATA is posted whenever the first page has any items. pageSize plays no
                // part in this choice.
                if (list.isEmpty()) {
                    //无更多数据
                    refreshState.postValue(RefreshState.REFRESH_NO_MORE_DATA)
                } else {
                    //有更多数据
                    refreshState.postValue(RefreshState.REFRESH_HAS_MORE_DATA)
                }

                if (totalDataList.isEmpty()) {
                    //显示空页面
                    mShowNoData.postValue(true)
                }
            } else {                    //加载更多
                val list = dealWithListData(data)
                // The new page is added after the earlier ones, and the observer gets the whole
                // list each time.
                totalDataList.addAll(list)
                notifyUpdate(totalDataList)
                mLoadMoreHasData.postValue(list.isNotEmpty())
                // An empty page marks the end of the list.
                if (list.isEmpty()) {
                    //无更多数据
                    refreshState.postValue(RefreshState.LOAD_MORE_NO_MORE_DATA)
                } else {
                    //加载更多成功
                    refreshState.postValue(RefreshState.LOAD_MORE_SUCCESS)
                }

                if (totalDataList.isEmpty()) {
                    //显示空页面
                    mShowNoData.postValue(true)
                }
            }
        } else {
            //更新列表状态
            updateRefreshState(isLoadMore)
        }
    }

    /**
     * 处理列表数据的实现函数
     *
     * */
    protected abstract fun dealWithListData(data: Any): List<K>

    /**
     * 通知数据更新
     *
     * */
    protected abstract fun notifyUpdate(dataList: List<K>)

    /**
     * 更新列表状态
     * */
    private fun updateRefreshState(isLoadMore: Boolean) {
        // A null refresh result clears the list, so totalDataList is always empty at the check
        // below and the empty page is always shown.
        if (!isLoadMore) {
            totalDataList.clear()
            notifyUpdate(totalDataList)
            refreshState.postValue(RefreshState.REFRESH_NO_MORE_DATA)

            if (totalDataList.isEmpty()) {
                //显示空页面
                mShowNoData.postValue(true)
            }
        } else {
            // A null load-more result keeps the list and currentPage as they are.
            refreshState.postValue(RefreshState.LOAD_MORE_NO_MORE_DATA)
        }
    }

    /**
     * 刷新状态
     * */
    enum class RefreshState {
        REFRESH_SUCCESS,//刷新成功
        REFRESH_HAS_MORE_DATA,//刷新数据有更多数据
        REFRESH_NO_MORE_DATA,//刷新数据无更多数据
        LOAD_MORE_SUCCESS,   //加载更多成功
        LOAD_MORE_NO_MORE_DATA, //加载更多无更多数据
    }
}
