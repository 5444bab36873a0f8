/*
 * Refreshes the signed-in user when an app-wide user-info update event arrives. The RxBus listener
 * triggers a detail query, and a usable result is both posted to mUserBeanResult and written back
 * to the shared data manager. Both subscriptions are registered through addDisposable.
 */
package com.dratanex.nas.ui.activity.mine

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexNasDataManager
import com.dratanex.business_app.appmodel.UserBean
import com.dratanex.nas.event.EventMsg
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel
import com.dratanex.nas.utils.RxBus
import io.reactivex.functions.Consumer

class AccountSecurityViewModel : BaseCallbackViewModel() {

    var mUserBeanResult: MediatorLiveData<UserBean> = MediatorLiveData()

    fun listenerUserChange() {
        val disposable = RxBus.getInstance()
            .toObservable(EventMsg::class.java, Consumer {
                // EventMsg values with any other tag are ignored.
                if ("EVENT_USER_INFO_UPDATE" == it.tag) {
                    queryCurrentUserInfo()
                }
            })
        addDisposable(disposable)
    }

    private fun queryCurrentUserInfo() {
        val disposable = DratanexNasClient.APP.queryUserDetail(setCallback({ _, _ -> },
            {
                // Null results, or results without a phone number, are dropped, so observers and
                // the cached userInfo keep the previous bean.
                if (it != null && !it.phoneNo.isNullOrEmpty()) {
                    mUserBeanResult.postValue(it)
                    DratanexNasDataManager.getInstance().userInfo = it
                }
            }))
        addDisposable(disposable)
    }
}
