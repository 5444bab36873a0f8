/*
 * Sends a nickname change for a user id and reports completion through updateResult.
 */
package com.dratanex.nas.ui.activity.mine

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.apprequest.UpdateUserInfoRequest
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel

class ModifyNickViewModel : BaseCallbackViewModel() {

    var updateResult: MediatorLiveData<Boolean> = MediatorLiveData()

    fun updateNickName(userId: Int, nickName: String) {
        val updateUserInfoRequest = UpdateUserInfoRequest()
        updateUserInfoRequest.uid = userId
        updateUserInfoRequest.nicName = nickName
        val disposable = DratanexNasClient.APP.updateUserInfo(
            updateUserInfoRequest, setCallback {
                updateResult.postValue(true)
            }
        )
        addDisposable(disposable)
    }
}
