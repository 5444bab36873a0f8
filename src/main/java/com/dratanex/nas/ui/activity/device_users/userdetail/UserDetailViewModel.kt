/*
 * Fetches one user's full info for UserDetailActivity: getUserDetail posts a show-loading event,
 * wraps the number in a FileUserInfo and sends it through DratanexNasClient.FILE.
 */
package com.dratanex.nas.ui.activity.device_users.userdetail

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.FileUserInfo
import com.dratanex.business_app.appmodel.server.ServerFullUserInfoBean
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel

class UserDetailViewModel : BaseCallbackViewModel() {

    /**
     * Receives each successful result through postValue; failures go to dealWithError and post
     * nothing here.
     */
    var mUserDetailResult = MediatorLiveData<ServerFullUserInfoBean>()

    fun getUserDetail(dratanexNo: Int) {
        loadingChange.showDialog.postValue("")
        val fileUserInfo = FileUserInfo().apply {
            this.dratanex_no = dratanexNo
        }
        addDisposable(DratanexNasClient.FILE.getUserDetail(fileUserInfo, setCallbackWithDimissLoading({ errorCode, errorMsg ->
            dealWithError(errorCode, errorMsg)
        }) {
            mUserDetailResult.postValue(it)
        }))
    }

}
