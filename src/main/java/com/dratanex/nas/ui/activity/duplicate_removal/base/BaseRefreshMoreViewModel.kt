/*
 * Loads a list page by page. It keeps the accumulated items and the current page number, and turns
 * request results into RefreshState and flag LiveData that the activity observes. fetchData sets
 * the page first (reset to 1 on refresh, incremented on load more), and then the subclass builds
 * its request, which must report back through setUGCallback so both outcomes see that page. On
 * success, updateDataList replaces or appends items and passes either the full list or only the
 * new items to notifyUpdate. It reports no more data when a page is short or totalPage is reached.
 * On failure, a load-more's page increment is rolled back.
 */
package com.dratanex.nas.ui.activity.duplicate_removal.base

import androidx.lifecycle.MediatorLiveData
import com.dratanex.common.callback.UGCallBack
import com.dratanex.nas.networkstatus.utils.NetworkUtils
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel
import com.dratanex.nas.utils.ToolUtils
import io.reactivex.disposables.Disposable

abstract class BaseRefreshMoreViewModel<T, K> : BaseCallbackViewModel() {

    enum class RefreshState {
        REFRESH_SUCCESS, // 刷新成功，无数据
        REFRESH_HAS_MORE_DATA, // 刷新成功，有数据，有更多数据
        REFRESH_NO_MORE_DATA, // 刷新成功，有数据，但没有更多数据
        LOAD_MORE_SUCCESS, // 加载更多成功，有数据
        LOAD_MORE_NO_MORE_DATA, // 加载更多成功，加载完了
    }

    /**
     * -1 means the total is unknown, so only a short page ends paging.
     */
    private val DEFAULT_TOTAL_PAGE = -1

    /**
     * Once a subclass sets it, a full page at currentPage >= totalPage also ends paging.
     */
    protected var totalPage: Int = DEFAULT_TOTAL_PAGE
    private val startPage = 1
    protected var currentPage = startPage
    /**
     * Threshold for a short page: with 10, a 10-item page may have more after it, and a 7-item
     * page ends paging.
     */
    protected var pageSize = 10

    /**
     * 返回网送请求
     */
    protected abstract fun fetchDataApiDisposable(): Disposable?

    protected abstract fun dealWithListData(data: Any): List<K>

    /**
     * 处理更新UI界面
     */
    protected abstract fun notifyUpdate(dataList: MutableList<K>, isLoadFirst: Boolean)

    /**
     * The same list object is handed to notifyUpdate after a refresh; later pages are appended to
     * it.
     */
    private val totalDataList: MutableList<K> = mutableListOf()

    /**
     * 临时保存新增的数据
     */
    private val newMoreDataList: MutableList<K> = mutableListOf()

    /**
     * Posted only by fetchData(firstAutoRefresh = true), which the activity answers with
     * autoRefresh.
     */
    val firstRefreshState = MediatorLiveData<Boolean>()
    val refreshState = MediatorLiveData<RefreshState>() // 主要更新smartRefreshLayout的状态
    val noNetworkState = MediatorLiveData<Boolean>()
    val mShowNetworkException = MediatorLiveData<Boolean>()
    val mShowNoData = MediatorLiveData<Boolean>()

    /**
     * 获取一页数据，包含刷新和加载更多
     */
    fun fetchData(firstAutoRefresh: Boolean = false, isLoadMore: Boolean = false) {
        // Only posts the flag; the network check and the page-1 request happen when the activity's
        // onRefresh calls fetchData again.
        if (firstAutoRefresh) {// 首次刷新
            firstRefreshState.postValue(true)
            return
        }
        // 无网络
        if (!NetworkUtils.isNetworkAvailable()) {
            noNetworkState.postValue(true)
            mShowNetworkException.postValue(true)
            if (isLoadMore) {
                refreshState.postValue(RefreshState.LOAD_MORE_SUCCESS)
            } else {
                refreshState.postValue(RefreshState.REFRESH_SUCCESS)
            }
            return
        }
        // 刷新
        if (isLoadMore) {
            // Advanced before the request, e.g. from 2 to 3, so the subclass requests the next
            // page.
            currentPage++
        } else {
            currentPage = startPage
        }
        // currentPage is already final here, so fetchDataApiDisposable should read it when
        // building the request.
        fetchDataApiDisposable()?.let { addDisposable(it) }
    }

    /**
     * 子类需在请求回调中调用setUGCallback
     */
    protected fun setUGCallback(): UGCallBack<T> {
        return setCallback({ code, error ->
            dealWithError(code, error)
            // Load more is inferred from currentPage != startPage, which fetchData has just set; a
            // failed request for page 3 rolls back to 2 and closes the footer.
            dealWithThrowable(currentPage != startPage)
            if (ToolUtils.isNetworkException(code, error)){
                mShowNetworkException.postValue(true)
            }
        }, {
            // Same inference: page 1 replaces the list, and any later page appends to it.
            updateDataList(dataList = it, (currentPage != startPage))
        })
    }

    private fun dealWithThrowable(isLoadMore: Boolean) {
        if (isLoadMore) {
            // Undoes the increment from fetchData so the next load more retries the same page.
            currentPage -= 1
            refreshState.postValue(RefreshState.LOAD_MORE_SUCCESS)
        } else {
            refreshState.postValue(RefreshState.REFRESH_SUCCESS)
        }
    }

    /**
     *
     * isLoadMore true 加载更多
     * */
    private fun updateDataList(dataList: Any?, isLoadMore: Boolean) {
        // A null result is treated as an empty page by updateRefreshState.
        if (dataList != null) {
            if (!isLoadMore) {
                /* 刷新数据 */
                val newDataList = dealWithListData(dataList)
                // 刷新列表 (先清空之前的列表，加入新数据)
                totalDataList.clear()
                newMoreDataList.clear()
                if (newDataList.isNotEmpty()) {
                    totalDataList.addAll(newDataList)
                }
                // 把数据回调给Activity
                notifyUpdate(totalDataList, true)

                // 更新状态
                if (newDataList.size < pageSize) {
                    // 本页数据小于每页请求的数据，说明没有更多数据了
                    refreshState.postValue(RefreshState.REFRESH_NO_MORE_DATA)
                } else {
                    // A full page means more data unless totalPage is known and reached: with
                    // totalPage 3, page 2 gives REFRESH_HAS_MORE_DATA and page 3 gives
                    // REFRESH_NO_MORE_DATA.
                    if ((totalPage == DEFAULT_TOTAL_PAGE || currentPage < totalPage)) {
                        refreshState.postValue(RefreshState.REFRESH_HAS_MORE_DATA)
                    } else {
                        // 已经到最后一页了
                        refreshState.postValue(RefreshState.REFRESH_NO_MORE_DATA)
                    }
                }
                // 显示暂无数据
                if (totalDataList.isEmpty()) {
                    // Only true is ever posted; nothing in this class posts false.
                    mShowNoData.postValue(true)
                }

            } else {
                /* 加载更多 */
                val newDataList = dealWithListData(dataList)
                // Cleared on every load more so notifyUpdate receives only this page's items.
                newMoreDataList.clear()
                if (newDataList.isNotEmpty()) {
                    totalDataList.addAll(newDataList)
                    newMoreDataList.addAll(newDataList)
                }
                // 把数据回调给Activity
                notifyUpdate(newMoreDataList, false)

                // 更新状态
                if (newDataList.size < pageSize) {
                    // 本页数据小于每页请求的数据，说明没有更多数据了
                    refreshState.postValue(RefreshState.LOAD_MORE_NO_MORE_DATA)
                } else {
                    // Same rule as for a refresh: with totalPage 3, page 3 ends paging even if it
                    // is full.
                    if ((totalPage == DEFAULT_TOTAL_PAGE || currentPage < totalPage)) {
                        refreshState.postValue(RefreshState.LOAD_MORE_SUCCESS)
                    } else {
                        // 已经到最后一页了
                        refreshState.postValue(RefreshState.LOAD_MORE_NO_MORE_DATA)
                    }
                }
                // 显示暂无数据
                if (totalDataList.isEmpty()) {
                    // After a load more this holds only if every earlier page was empty too.
                    mShowNoData.postValue(true)
                }
            }
        } else {
            // A null result still closes the header or footer through updateRefreshState.
            updateRefreshState(isLoadMore)
        }
    }

    /**
     * 返回数据为空时更新列表和刷新状态
     */
    private fun updateRefreshState(isLoadMore: Boolean) {
        // A refresh that returns null empties the list. Because the list was just cleared, no-data
        // is always posted.
        if (!isLoadMore) {
            totalDataList.clear()
            newMoreDataList.clear()
            notifyUpdate(totalDataList, true)
            refreshState.postValue(RefreshState.REFRESH_NO_MORE_DATA)
            if (totalDataList.isEmpty()) {
                mShowNoData.postValue(true)
            }
        } else {
            // A load more that returns null keeps the incremented page, appends nothing and skips
            // notifyUpdate.
            newMoreDataList.clear()
            refreshState.postValue(RefreshState.LOAD_MORE_NO_MORE_DATA)
        }
    }

}
