/*
 * Fetches the NAS user list from the server and publishes it, without the signed-in user, to
 * observers of userListResult. getUserList shows the loading dialog and then requests the list;
 * both the error and the success callbacks dismiss the dialog. The request's disposable goes to
 * addDisposable.
 */
package com.dratanex.nas.ui.activity.share.show

import com.dratanex.DratanexNasClient
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.business_app.appmodel.server.ServerFullUserInfoBean
import com.dratanex.business_app.appmodel.server.ServerUserListBean
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel

class OtherUserShareViewModel : BaseCallbackViewModel() {

    val userListResult = UnPeekLiveData<List<ServerFullUserInfoBean>>()



    fun getUserList(){
        loadingChange.showDialog.postValue("")
        val disposable = DratanexNasClient.FILE.getUserList(setCallback({
            s: String?, e: Throwable? ->
            loadingChange.dismissDialog.postValue(true)
        },{ bean: ServerUserListBean? ->
           loadingChange.dismissDialog.postValue(true)

            // A null bean posts nothing, and neither does the error path, so observers keep
            // whatever list they last received.
            bean?.let {
                // Hide the current user from the list
                it.nas_users.removeIf { user ->
                    user.dratanex_no == DratanexServerDataManager.getInstance().currentUserDratanexNo
                }
                userListResult.postValue(it.nas_users)
            }

        }))
        addDisposable(disposable)
    }
}
