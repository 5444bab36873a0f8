/*
 * Runs five queries against the FILE service of DratanexNasClient and hands each result to the
 * screen through its own UnPeekLiveData. Every method follows one pattern: post a showDialog
 * event, start the request with a UGCallBack, and register the returned handle with addDisposable.
 * On success the dialog is dismissed and the result, or one field of it, is posted. On error the
 * dialog is dismissed and a server or HTTP error message may be toasted. postValue is used
 * throughout, which is valid from any thread.
 */
package com.dratanex.nas.ui.activity.function_edit

import android.text.TextUtils
import com.hjq.toast.ToastUtils
import com.dratanex.DratanexNasClient
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import com.dratanex.business_app.appmodel.PermissionBean
import com.dratanex.business_app.appmodel.RemovalDuplicateStatusRes
import com.dratanex.business_app.appmodel.SecurityStatusQuery
import com.dratanex.business_app.appmodel.res.BaiDuUser
import com.dratanex.business_app.appmodel.res.BaiDuUserBean
import com.dratanex.business_app.appmodel.server.ServerQueryOfflineResultBean
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.exception.RxNetException
import com.dratanex.nas.R
import com.dratanex.nas.utils.ErrorMessageUtil
import com.dratanex.nas.utils.UIUtils

/**
 * 功能编辑的ViewModel
 *
 */
class FunctionEditViewModel : BaseViewModel() {

    /**
     * 服务器:离线账号信息
     */
    var serverQueryOfflineResultBeanLiveData = UnPeekLiveData<ServerQueryOfflineResultBean?>()

    // 安全状态
    val securityStatusQueryLiveData = UnPeekLiveData<SecurityStatusQuery?>()

    // 查询自定义的USB权限
    val permissionLiveData = UnPeekLiveData<Int?>()

    // 个人百度用户绑定状态成功
    val baiduUserSuccess = UnPeekLiveData<BaiDuUser?>()

    // 个人百度用户绑定状态未绑定
    val baiduUserError = UnPeekLiveData<BaiDuUser?>()

    // 获取重复文件删除状态
    val mDuplicateRemovalResult = UnPeekLiveData<Int?>()

    /**
     * 查询SMB账号
     */
    fun querySmbAccount(){
        // Every onSuccess and onError below posts dismissDialog before any early return, so each
        // showDialog is matched by a dismiss on both paths.
        loadingChange.showDialog.postValue("")
        val query = DratanexNasClient.FILE.queryOfflineAccount(object :
            UGCallBack<ServerQueryOfflineResultBean>() {
            override fun onCompleted() {

            }

            override fun onSuccess(body: ServerQueryOfflineResultBean?) {
                loadingChange.dismissDialog.postValue(true)
                // The body is posted as it is, so a null body reaches observers as null.
                serverQueryOfflineResultBeanLiveData.postValue(body)
            }

            override fun onError(errorCode: String?, e: Throwable?) {
                loadingChange.dismissDialog.postValue(true)
                // Null is posted on failure as well, so observers get null both for an empty
                // success body and for an error.
                serverQueryOfflineResultBeanLiveData.postValue(null)
                // A null or empty error code ends here, after the dismiss and the null post, with
                // no toast.
                if (TextUtils.isEmpty(errorCode)) {
                    return
                }
                // An RxNetException flagged as handled ends the path silently.
                if (e is RxNetException) {
                    if (e.handled) {
                        return
                    }
                }
                val msg: CharSequence? = if (errorCode == null) {
                    ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                } else {
                    ErrorMessageUtil.getServerErrorMessage(errorCode)
                }
                // No toast appears if the lookup yields null or empty text.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg)
                }
            }

        })
        addDisposable(query)
    }


    /**
     * 查询安全状态
     */
    fun statusQuery() {
        loadingChange.showDialog.postValue("")
        val query = DratanexNasClient.FILE.statusQuery(object : UGCallBack<SecurityStatusQuery>() {
            override fun onCompleted() {
                // no ops.
            }

            override fun onSuccess(body: SecurityStatusQuery?) {
                loadingChange.dismissDialog.postValue(true)
                securityStatusQueryLiveData.postValue(body)
            }

            // Unlike querySmbAccount, nothing is posted to securityStatusQueryLiveData on error,
            // so only the toast reports the failure.
            override fun onError(errorCode: String?, e: Throwable?) {
                loadingChange.dismissDialog.postValue(true)
                if (e is RxNetException) {
                    if (e.handled) {
                        return
                    }
                }
                // A null code means the request got no server code, so the text comes from the
                // throwable; a code such as a server error string is mapped through
                // getServerErrorMessage instead.
                val msg: CharSequence? = if (errorCode == null) {
                    ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                } else {
                    ErrorMessageUtil.getServerErrorMessage(errorCode)
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg)
                }
            }
        })
        addDisposable(query)
    }

    /**
     * 查询已保存的USB权限
     */
    fun getUserUsbAuth() {
        loadingChange.showDialog.postValue("")
        val getUploadObserver =
            DratanexNasClient.FILE.getUserUsbAuth(object : UGCallBack<PermissionBean>() {
                override fun onCompleted() {

                }

                override fun onSuccess(body: PermissionBean?) {
                    loadingChange.dismissDialog.postValue(true)
                    // Only the permission field is posted, so a null body posts null.
                    permissionLiveData.postValue(body?.permission)
                }

                override fun onError(errorCode: String?, e: Throwable?) {
                    loadingChange.dismissDialog.postValue(true)
                    if (e is RxNetException) {
                        if (e.handled) {
                            return
                        }
                    }
                    val msg: CharSequence? = if (errorCode == null) {
                        ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                    } else {
                        ErrorMessageUtil.getServerErrorMessage(errorCode)
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(msg)
                    }
                }
            })
        addDisposable(getUploadObserver)
    }

    /**
     * 查询百度账号, accessToken 不为空即为已绑定
     */
    fun checkBaiDuAuthorize() {
        loadingChange.showDialog.postValue("")
        val query = DratanexNasClient.FILE.getBaiDuUserInfo(object : UGCallBack<BaiDuUserBean>() {
            override fun onCompleted() {

            }

            // This callback declares a non-null body, unlike the others here.
            override fun onSuccess(body: BaiDuUserBean) {
                loadingChange.dismissDialog.postValue(true)
                val data = body.changeDataToKotlin()
                // A null or empty accessToken routes to baiduUserError; any other value routes to
                // baiduUserSuccess. Both receive the same converted data.
                if (!TextUtils.isEmpty(body.accessToken)){
                    baiduUserSuccess.postValue(data)
                }else{
                    baiduUserError.postValue(data)
                }
            }

            override fun onError(errorCode: String?, e: Throwable?) {
                loadingChange.dismissDialog.postValue(true)
                if (e is RxNetException) {
                    if (e.handled) {
                        return
                    }
                }
                val msg: CharSequence? = if (errorCode == null) {
                    ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                } else {
                    ErrorMessageUtil.getServerErrorMessage(errorCode)
                }
                // This method alone falls back to a fixed string resource when no message is
                // found, so a toast appears on every error except a handled RxNetException.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.show(UIUtils.getString(R.string.get_baidu_user_info_failed))
                } else {
                    ToastUtils.show(msg)
                }
            }
        })
        addDisposable(query)
    }


    /**
     * 查询重复文件删除状态
     */
    fun queryDuplicateRemovalStatus() {
        loadingChange.showDialog.postValue("")
        val observer = DratanexNasClient.FILE.getRemovalDuplicateFilesStatus(object :
            UGCallBack<RemovalDuplicateStatusRes>() {
            override fun onSuccess(body: RemovalDuplicateStatusRes?) {
                loadingChange.dismissDialog.postValue(true)
                // A null body dismisses the dialog but posts nothing, so observers get no event at
                // all.
                body?:return
                // Only the status field is posted.
                mDuplicateRemovalResult.postValue(body?.status)
            }

            override fun onError(errorCode: String?, e: Throwable?) {
                loadingChange.dismissDialog.postValue(true)
                // As in querySmbAccount, a missing or empty error code ends the path without a
                // toast.
                if (TextUtils.isEmpty(errorCode)) {
                    return
                }
                if (e is RxNetException) {
                    if (e.handled) {
                        return
                    }
                }
                val msg: CharSequence? = if (errorCode == null) {
                    ErrorMessageUtil.getHttpExceptionErrorMessage(e)
                } else {
                    ErrorMessageUtil.getServerErrorMessage(errorCode)
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg)
                }
            }

            override fun onCompleted() {

            }

        })
        addDisposable(observer)
    }
}
