/*
 * Runs a keyword search over help items and publishes each outcome on one live data that accepts
 * null. A success posts the body and a failure posts null, so every finished search replaces what
 * observers showed before. Completion alone posts nothing.
 */
package com.dratanex.nas.ui.activity.help_center

import android.util.Log
import com.dratanex.DratanexNasClient
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import com.dratanex.business_app.appmodel.HelpItemResponse
import com.dratanex.business_app.apprequest.SearchHelpItemRequest
import com.dratanex.common.callback.UGCallBack

class HelpSearchViewModel : BaseViewModel() {

    /**
     * It is built with null values allowed because onError posts null to clear the previous
     * result.
     */
    val helpItemResponseLiveData = UnPeekLiveData.Builder<HelpItemResponse>().setAllowNullValue(true).create()

    fun getHelpItem(keyword:String) {
        val searchHelpItemRequest = SearchHelpItemRequest()
        // The keyword is sent unchanged as quTitle; an empty keyword is not filtered here.
        searchHelpItemRequest.quTitle = keyword
        var disposable = DratanexNasClient.APP.searchHelpItemList(searchHelpItemRequest, object : UGCallBack<HelpItemResponse>() {
            override fun onSuccess(body: HelpItemResponse?) {
                Log.i("YQBFF","body = "+body)
                helpItemResponseLiveData.postValue(body)
            }

            override fun onCompleted() {
            }

            // Failures post null, so observers do not keep showing the previous search result.
            override fun onError(errorCode: String?, e: Throwable?) {
                helpItemResponseLiveData.postValue(null)
            }

        })
        addDisposable(disposable)

    }
}
