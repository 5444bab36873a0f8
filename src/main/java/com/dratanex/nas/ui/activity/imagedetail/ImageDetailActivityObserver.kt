/*
 * Turns each value it observes into a launch of ShareTypeActivity. The value is passed as a
 * FileShareUserBean extra, and an ImageDetailActivityActivityCallback built around this observer
 * receives the result.
 */
package com.dratanex.nas.ui.activity.imagedetail

import android.content.Intent
import androidx.lifecycle.Observer
import com.dratanex.business_app.appmodel.FileShareUserBean
import com.dratanex.nas.ui.activity.share.ShareTypeActivity

class ImageDetailActivityObserver<T>(val activity: ImageDetailActivity) :
    Observer<T> {
    override fun onChanged(t: T) {
        // The unchecked cast throws if the observed value is not a FileShareUserBean.
        val rec = t as FileShareUserBean
        val intent = Intent()
        intent.setClass(activity, ShareTypeActivity::class.java)
        intent.putExtra("FileShareUserBean", rec)
        activity.startActivityForResult(intent, ImageDetailActivityActivityCallback(this))
    }
}
