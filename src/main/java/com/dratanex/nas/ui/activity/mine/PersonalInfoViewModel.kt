/*
 * Loads the current user's profile and avatar and publishes them through LiveData.
 * listenerUserChange stores the cache directory and subscribes to RxBus, so each
 * EVENT_USER_INFO_UPDATE message reruns queryCurrentUserInfo. A fetched user with a phone number
 * is posted, stored in the data manager and passed to execAvatar. execAvatar posts an http URL as
 * is, but downloads any other value into the cache directory, and updateUserPortrait sends the
 * uploaded image's URL down the same path.
 */
package com.dratanex.nas.ui.activity.mine

import android.app.Activity
import androidx.lifecycle.MediatorLiveData
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexNasDataManager
import com.dratanex.business_app.appmodel.UserBean
import com.dratanex.nas.event.EventMsg
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel
import com.dratanex.nas.utils.RxBus
import io.reactivex.functions.Consumer

class PersonalInfoViewModel : BaseCallbackViewModel() {

    /**
     * Gets a user only when the query returns one with a non-empty phoneNo; a failed query posts
     * nothing here.
     */
    var mUserBeanResult = MediatorLiveData<UserBean?>()

    /**
     * Holds either an http URL string or whatever downloadUserPortrait returns, so observers must
     * handle both.
     */
    var mUpdateAvatarResult = MediatorLiveData<Any?>()

    /**
     * Set to true when queryCurrentUserInfo starts, and set back to false by both of its
     * callbacks.
     */
    var mShowDialogLD = MediatorLiveData<Boolean?>()

    /**
     * Cache dir path, set by listenerUserChange. getPortrait reads it, so that call must come
     * first or the lateinit access throws.
     */
    private lateinit var cacheDirPath: String

    fun listenerUserChange(activity: Activity) {
        this.cacheDirPath = activity.cacheDir.path
        val eventDisposable =
            RxBus.getInstance().toObservable(EventMsg::class.java, Consumer<EventMsg<*>> { msg ->
                if ("EVENT_USER_INFO_UPDATE" == msg.tag) {
                    queryCurrentUserInfo()
                }
            })
        addDisposable(eventDisposable)
    }

    /**
     * 查询当前用户的信息
     */
    fun queryCurrentUserInfo() {
        mShowDialogLD.postValue(true)
        val queryDisposable = DratanexNasClient.APP.queryUserDetail(setCallback({ msg, exception ->
            mShowDialogLD.postValue(false)
        }, { bean: UserBean? ->
            mShowDialogLD.postValue(false)
            // Only users with a phone number are published and cached
            bean?.takeIf { !it.phoneNo.isNullOrEmpty() }?.run {
                mUserBeanResult.postValue(this)
                execAvatar(uid, image)
                DratanexNasDataManager.getInstance().setUserInfo(this)
            }
        }))
        addDisposable(queryDisposable)
    }

    fun execAvatar(userId: Int, imageUrl: String?) {
        if (!imageUrl.isNullOrEmpty()) {
            if (imageUrl.startsWith("http") == true) {
                mUpdateAvatarResult.postValue(imageUrl)
            } else {
                getPortrait(userId, imageUrl)
            }
        }
    }

    private fun getPortrait(userId: Int, portraitUrl: String) {
        val path = cacheDirPath
        val disposable = DratanexNasClient.APP.downloadUserPortrait(
            userId, portraitUrl, path,
            setCallback({ msg, exception -> }, { t ->
                mUpdateAvatarResult.postValue(t)
            })
        )
        addDisposable(disposable)
    }

    /**
     * 上传用户头像
     */
    fun updateUserPortrait(userId: Int, path: String) {
        val dispose = DratanexNasClient.APP.updateUserPortrait(
            userId, path,
            setCallback({ msg, exception -> }, { t ->
                t?.run {
                    // Uses the caller's userId, not a uid from the response; a null result or an
                    // empty imageUrl posts nothing.
                    execAvatar(userId, this.imageUrl)
                }
            })
        )
        addDisposable(dispose)
    }

}
