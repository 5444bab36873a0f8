/*
 * Requests the user's album data and publishes the result through albumResult. It posts false when
 * there is no network or the request fails, and the converted list bean when it succeeds.
 */
package com.dratanex.nas.ui.activity.main.fragment.album

import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.nas.ui.activity.album.util.AlbumUtil
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel

class NewAlbumViewModel : BaseCallbackViewModel() {
    /**
     * Typed Any because it carries either a Boolean false or the converted list, so observers must
     * check the type. postValue lets callbacks set it from any thread.
     */
    var albumResult = MediatorLiveData<Any>()

    fun queryAlbumInfo() {
        isNoNetwork({ albumResult.postValue(false) }) {
            val userCustom = DratanexNasClient.FILE.getUserCustom(setCallback({ msg, throwable ->
                dealWithError(msg, throwable) {
                    albumResult.postValue(false)
                }
            }, {
                albumResult.postValue(AlbumUtil.changeResponseToListBean(it))
            }))
            addDisposable(userCustom)
        }
    }

}
