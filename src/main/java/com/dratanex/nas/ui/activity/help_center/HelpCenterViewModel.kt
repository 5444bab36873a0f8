/*
 * Loads help-center data through the shared client: the category tree for the main screen and the
 * item list for one child category. Each request posts a successful body, which may be null, to
 * its own UnPeekLiveData. Each returned disposable is handed to addDisposable on the base view
 * model. Errors and completion post nothing, so observers keep the last value they received.
 */
package com.dratanex.nas.ui.activity.help_center

import com.dratanex.DratanexNasClient
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import com.dratanex.business_app.appmodel.ChildCategoryBean
import com.dratanex.business_app.appmodel.GetHelpCenterResponse
import com.dratanex.business_app.appmodel.HelpItemResponse
import com.dratanex.business_app.apprequest.GetHelpItemRequest
import com.dratanex.common.callback.UGCallBack

class HelpCenterViewModel : BaseViewModel() {

    val getHelpCenterResponseLiveData = UnPeekLiveData<GetHelpCenterResponse>()

    fun getHelpCenter() {
        var disposable = DratanexNasClient.APP.getHelpCenterCategory(object : UGCallBack<GetHelpCenterResponse>() {
            override fun onSuccess(body: GetHelpCenterResponse?) {
                // postValue lets the callback run off the main thread; observers get the value
                // later on the main thread.
                getHelpCenterResponseLiveData.postValue(body)
            }

            override fun onCompleted() {
            }

            override fun onError(errorCode: String?, e: Throwable?) {
            }

        })
        addDisposable(disposable)

    }

    /**
     * This is kept apart from the category data, so item lists and categories never overwrite each
     * other.
     */
    val helpItemResponseLiveData = UnPeekLiveData<HelpItemResponse>()

    fun getHelpItemList(item: ChildCategoryBean) {
        val getHelpItemRequest = GetHelpItemRequest()
        // The request carries both the pid and the cid of the chosen child category, copied
        // without checks.
        getHelpItemRequest.pid = item.pid
        getHelpItemRequest.cid = item.cid
        var disposable = DratanexNasClient.APP.getHelpItemList(getHelpItemRequest, object : UGCallBack<HelpItemResponse>() {
            override fun onSuccess(body: HelpItemResponse?) {
                helpItemResponseLiveData.postValue(body)
            }

            override fun onCompleted() {
            }

            override fun onError(errorCode: String?, e: Throwable?) {
            }

        })
        addDisposable(disposable)

    }
}
