/*
 * Loads the NAS user list for sharing and publishes it without the signed-in user. getUserList
 * posts showDialog first and posts dismissDialog on both success and failure. It then registers
 * the request's disposable with addDisposable.
 */
package com.dratanex.nas.ui.activity.share

import com.dratanex.DratanexNasClient
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.business_app.appmodel.server.ServerFullUserInfoBean
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel

class SelectUserViewModel : BaseCallbackViewModel() {


    val userListResult = UnPeekLiveData<List<ServerFullUserInfoBean>>()


    fun getUserList() {
        loadingChange
            .showDialog
            .postValue("")
        // On failure the error code and message are ignored: only the dialog is dismissed, and
        // userListResult gets no new value.
        val userList = DratanexNasClient.FILE.getUserList(setCallback(failedAction = { errorCode, errorMessage ->
                loadingChange
                    .dismissDialog
                    .postValue(true)
            }, successAction = {
                loadingChange
                    .dismissDialog
                    .postValue(true)
                if (it != null) {
                    //去除当前用户
                    it.nas_users.removeIf {
                            // Matched by dratanex_no. A null response posts nothing, so observers
                            // keep their previous list.
                            it.dratanex_no == DratanexServerDataManager.getInstance().currentUserDratanexNo
                    }
                    userListResult.postValue(it.nas_users)
                }
            }))
        addDisposable(userList)
    }
}
