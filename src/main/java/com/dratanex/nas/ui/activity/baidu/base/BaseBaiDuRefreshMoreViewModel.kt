/*
 * Runs paged refresh and load-more of file lists for subclasses and reports each outcome through
 * the public LiveData fields. fetchData sets the currentStart offset and calls the subclass's
 * fetchDataApi on the IO dispatcher. It then filters the response into a MyResult and switches to
 * the main dispatcher. A success is merged into totalDataList, handed to notifyUpdate and turned
 * into a RefreshState; an error or thrown exception goes to dealWithThrowable. Subclasses also
 * supply dealWithListData and the token-expired and file-not-exist callbacks.
 */
package com.dratanex.nas.ui.activity.baidu.base

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.dratanex.business_app.appmodel.MyResult
import com.dratanex.business_app.appmodel.res.BaiDuReturnFileInfo
import com.dratanex.business_app.appmodel.res.BaseBaiDuResponse
import com.dratanex.business_app.appmodel.res.filterData
import com.dratanex.nas.networkstatus.utils.NetworkUtils
import com.dratanex.nas.utils.BaiDuUtil
import com.dratanex.nas.utils.ToolUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps currentStart and totalDataList across calls, so each load-more builds on the offset and
 * list left by the previous fetch.
 */
abstract class BaseBaiDuRefreshMoreViewModel : BaseCallbackViewModel() {
    //首次自动刷新
    val firstRefreshState =
        MediatorLiveData<Boolean>()

    val refreshState = MediatorLiveData<RefreshState>()

    //无网络时通知
    val noNetworkState = MediatorLiveData<Boolean>()

    val errorInfo = MediatorLiveData<String>()

    //无网络或者网络异常的时候显示网络异常页面
    val mShowNetworkException = MediatorLiveData<Boolean>()

    //无数据的时候显示空页面
    val mShowNoData = MediatorLiveData<Boolean>()

    //用于监听加载更多是否有数据
    val mLoadMoreHasData = MediatorLiveData<Boolean>()

    /**
     * currentStart moves in steps of pageSize from here: with pageSize 1000 it goes 0, 1000, 2000
     * on successive load-mores, and a refresh resets it to 0.
     */
    private var startPage = 0
    protected var pageSize = 1000
    protected var currentStart = startPage
    private val totalDataList: MutableList<BaiDuReturnFileInfo> = mutableListOf()


    //Ui单元状态
    enum class RefreshState() {
        REFRESH_SUCCESS,
        REFRESH_HAS_MORE_DATA,// 刷新有更多数据
        REFRESH_NO_MORE_DATA,    // 刷新没有更多数据
        LOAD_MORE_SUCCESS,
        LOAD_MORE_NO_MORE_DATA
    }

    // 开启协程 获取数据
    fun fetchData(firstAutoRefresh: Boolean = false, isLoadMore: Boolean = false) {
        // An automatic first refresh only signals firstRefreshState and fetches nothing itself.
        if (firstAutoRefresh) {
            firstRefreshState.postValue(true)
            return
        }
        //先判断网络状态，如果无网络就显示上次的数据
        if (!NetworkUtils.isNetworkAvailable()) {
            if (isLoadMore) {
                refreshState.postValue(RefreshState.LOAD_MORE_SUCCESS)
                noNetworkState.postValue(true)
            } else {
                refreshState.postValue(RefreshState.REFRESH_SUCCESS)
                noNetworkState.postValue(true)
            }
            mShowNetworkException.postValue(true)
            return
        }

        // The offset is changed before launching, so a failed load-more must undo this step, which
        // dealWithThrowable does.
        if (isLoadMore) {
            currentStart += pageSize
        } else {
            currentStart = startPage
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val responseData = fetchDataApi()
                val baiduResultData = responseData.filterData()
                // Results are applied on the main dispatcher, so totalDataList is changed only on
                // that thread.
                withContext(Dispatchers.Main) {
                    when (baiduResultData) {
                        is MyResult.Success -> {
                            updateDataList(baiduResultData.data, isLoadMore)
                        }

                        is MyResult.Error -> {
                            dealWithThrowable(baiduResultData.exception, isLoadMore)
                        }
                        // Loading posts no state.
                        MyResult.Loading -> {}
                    }
                }
            } catch (throwable: Throwable) {
                withContext(Dispatchers.Main) {
                    dealWithThrowable(throwable, isLoadMore)
                }
            }
        }

    }

    protected abstract suspend fun fetchDataApi(): BaseBaiDuResponse


    private fun dealWithThrowable(throwable: Throwable, isLoadMore: Boolean) {
        if (isLoadMore) {
            // Undoes the advance made in fetchData so that retrying a load-more asks for the same
            // page again.
            currentStart -= pageSize
            refreshState.postValue(RefreshState.LOAD_MORE_SUCCESS)
        } else {
            refreshState.postValue(RefreshState.REFRESH_SUCCESS)
        }
        if (ToolUtils.isNetworkException(null, throwable)) {
            mShowNetworkException.postValue(true)
        }

        // The two callbacks let BaiDuUtil hand token-expired and file-not-exist errors back to the
        // subclass.
        BaiDuUtil.dealWithBaiDuThrowable(
            throwable,
            null,
            { baiDuTokenExpired() },
            fileNotExistAction = { baiDuFileNotExist() })
    }

    protected abstract fun baiDuTokenExpired()

    protected abstract fun baiDuFileNotExist()




    private fun updateDataList(data: Any?, isLoadMore: Boolean) {
        if (data != null) {
            if (!isLoadMore) {
                val newDataList = dealWithListData(data)
                totalDataList.clear()
                totalDataList.addAll(newDataList)
                // Passes totalDataList itself rather than a copy, so later clears and additions
                // change the list the subclass received.
                notifyUpdate(totalDataList)
                // A page counts as full when it has at least pageSize items: 1000 items with
                // pageSize 1000 gives HAS_MORE, 999 gives NO_MORE. A full last page therefore
                // leads to one more load-more that comes back empty.
                if (newDataList.isNotEmpty() && newDataList.size >= pageSize) {
                    refreshState.postValue(RefreshState.REFRESH_HAS_MORE_DATA)
                } else {
                    refreshState.postValue(RefreshState.REFRESH_NO_MORE_DATA)
                }
                if (totalDataList.isEmpty()) {
                    // mShowNoData is only ever set to true here, never reset to false.
                    mShowNoData.postValue(true)
                }
            } else {
                val newDataList = dealWithListData(data)
                totalDataList.addAll(newDataList)
                notifyUpdate(totalDataList)
                mLoadMoreHasData.postValue(newDataList.isNotEmpty())
                if (newDataList.isNotEmpty() && newDataList.size >= pageSize) {
                    refreshState.postValue(RefreshState.LOAD_MORE_SUCCESS)
                } else {
                    refreshState.postValue(RefreshState.LOAD_MORE_NO_MORE_DATA)
                }
                if (totalDataList.isEmpty()) {
                    mShowNoData.postValue(true)
                }
            }
        } else {
            // A null payload on refresh empties the list; on load-more it keeps what is already
            // shown.
            updateRefreshState(isLoadMore)
        }
    }

    protected abstract fun dealWithListData(data: Any): List<BaiDuReturnFileInfo>

    private fun updateRefreshState(isLoadMore: Boolean) {
        if (!isLoadMore) {
            totalDataList.clear()
            notifyUpdate(totalDataList)
            refreshState.postValue(RefreshState.REFRESH_NO_MORE_DATA)
            if (totalDataList.isEmpty()) {
                mShowNoData.postValue(true)
            }
        } else {
            refreshState.postValue(RefreshState.LOAD_MORE_NO_MORE_DATA)
        }
    }

    protected abstract fun notifyUpdate(dataList: List<BaiDuReturnFileInfo>)


}
