/*
 * Runs several independent NAS client requests for a fuzzy-search screen and publishes each
 * outcome to its own MediatorLiveData for the screen to observe. Each request registers its
 * subscription with addDisposable and wraps its success and failure lambdas with setCallback. Most
 * failure paths go through dealWithError, and some also show an error toast. The calls share no
 * state and need no particular order. The search and duplicate-removal calls first go through
 * isNoNetwork, whose first branch publishes a fallback value without contacting the client.
 */
package com.dratanex.nas.ui.activity.search.fragment

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.SecurityStatusQuery
import com.dratanex.business_app.appmodel.res.BaiDuUser
import com.dratanex.business_app.appmodel.server.ServerQueryOfflineResultBean
import com.dratanex.nas.ui.activity.search.base.BaseFileActionViewModel
import com.dratanex.nas.utils.ErrorMessageUtil
import com.dratanex.nas.utils.ToolUtils

class FuzzySearchAllViewModel : BaseFileActionViewModel() {

    /**
     * Typed Any because it carries three kinds of value: true from the no-network branch, the
     * Boolean from isNetworkException on failure, or the search result object on success, so
     * observers must check the type.
     */
    var mSearchAllResult = MediatorLiveData<Any>()
    val mCheckBaiDuResult = MediatorLiveData<CheckBaiDuAuthorize>()
    val mStatusQueryResult = MediatorLiveData<StatusQueryResult>()
    val mQuerySambaResult = MediatorLiveData<QuerySambaResult>()
    val mUserUsbAuthResult = MediatorLiveData<UserUsbAuthResult>()
    val mDuplicateRemovalResult = MediatorLiveData<Any>()

    fun loadSearchData(mUUID: String, mPath: String, mKeyword: String) {
        isNoNetwork({
            // Uses postValue, so this can be called from any thread.
            mSearchAllResult.postValue(true)
        }, {
            addDisposable(DratanexNasClient.FILE.loadFuzzySearch(
                mUUID, mPath, mKeyword, 1, 3,
                setCallback({ s, e ->
                    dealWithError(s, e) {
                        mSearchAllResult.postValue(ToolUtils.isNetworkException(s, e))
                        showErrorToast(s, e)
                    }
                }, {
                    // A null success result publishes nothing, so observers see no update.
                    if (it != null) {
                        mSearchAllResult.postValue(it)
                    }
                })
            ))
        })
    }

    fun checkBaiDuAuthorize() {
        addDisposable(
            DratanexNasClient.FILE.getBaiDuUserInfo(
                setCallback({ s, e ->
                    dealWithError(s, e) {
                        // A null server message means the failure came from the HTTP layer, so the
                        // message is taken from the exception instead.
                        val msg = if (s == null) {
                            ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                        } else {
                            ErrorMessageUtil.getServerErrorMessage(s)
                        }
                        // Assigning value directly requires this callback to run on the main
                        // thread, and the same holds for the other setters below.
                        mCheckBaiDuResult.value = CheckBaiDuAuthorize(false, isError = true, errorMsg = msg)
                    }
                }, {
                    if (it != null) {
                        val data = it.changeDataToKotlin()
                        // hadLogin is true only for a non-empty access token, and the converted
                        // user data is passed along in both cases.
                        if (!TextUtils.isEmpty(it.accessToken)) {
                            mCheckBaiDuResult.value = CheckBaiDuAuthorize(true, data, false)
                        } else {
                            mCheckBaiDuResult.value = CheckBaiDuAuthorize(false, data, false)
                        }
                    }
                })
            )
        )
    }

    fun statusQuery() {
        addDisposable(
            DratanexNasClient.FILE.statusQuery(
                setCallback({ s, e ->
                    mStatusQueryResult.value = StatusQueryResult(null, false)
                }, {
                    mStatusQueryResult.value = StatusQueryResult(it, true)
                })
            )
        )
    }

    fun querySmbAccount() {
        addDisposable(
            DratanexNasClient.FILE.queryOfflineAccount(
                setCallback({ s, e ->
                    mQuerySambaResult.value = QuerySambaResult(null, false)
                    // dealWithError runs only when there is a server message, so pure transport
                    // failures just publish the failed result.
                    if (!s.isNullOrEmpty()) {
                        dealWithError(s, e)
                    }
                }, {
                    mQuerySambaResult.value = QuerySambaResult(it, true)
                })
            )
        )
    }

    fun getUserUsbAuth() {
        addDisposable(
            DratanexNasClient.FILE.getUserUsbAuth(
                setCallback({ s, e ->
                    dealWithError(s, e) {
                        // -1 marks failure and matches the default value of
                        // UserUsbAuthResult.data.
                        mUserUsbAuthResult.value = UserUsbAuthResult(-1, false)
                        showErrorToast(s, e)
                    }
                }, {
                    it?.let {
                        mUserUsbAuthResult.value = UserUsbAuthResult(it.permission, true)
                    }
                })
            )
        )
    }

    fun queryDuplicateRemovalStatus() {
        isNoNetwork({
            mDuplicateRemovalResult.value = false
        }, {
            addDisposable(DratanexNasClient.FILE.getRemovalDuplicateFilesStatus(setCallback({ s, e ->
                dealWithError(s, e) {
                    showErrorToast(s, e)
                    mDuplicateRemovalResult.value = false
                }
            }, {
                if (it != null) {
                    // Publishes the response status, while every failure path publishes false.
                    mDuplicateRemovalResult.value = it.status
                }
            })))
        })
    }

    data class UserUsbAuthResult(val data: Int = -1, val isSuc: Boolean)
    data class StatusQueryResult(val queryData: SecurityStatusQuery? = null, val querySuc: Boolean)
    data class QuerySambaResult(val queryData: ServerQueryOfflineResultBean? = null, val querySuc: Boolean)
    /**
     * Keeping hadLogin and isError separate lets observers tell "no access token" (false, no
     * error) apart from "request failed" (false, isError true, with errorMsg).
     */
    data class CheckBaiDuAuthorize(val hadLogin:Boolean, val baiDuUser: BaiDuUser? = null, val isError:Boolean, val errorMsg:String? = null)

}
