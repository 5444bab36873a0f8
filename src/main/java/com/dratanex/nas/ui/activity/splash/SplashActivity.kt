/*
 * Shows the splash layout drawn under the system bars, starts fetching a device id, and after
 * three seconds opens the first screen based on three stored flags. The device id arrives through
 * a callback and is stored as bid on the login device request. Routing does not wait for it. If
 * the welcome screen has not been seen, the app goes to Welcome; if the user is logged in, to the
 * main or device page; otherwise to Login if the guide has been seen, else to Guide.
 */
package com.dratanex.nas.ui.activity.splash

import android.view.View
import com.orhanobut.hawk.Hawk
import com.dratanex.DratanexNasDataManager
import com.dratanex.base.BaseActivity
import com.dratanex.common.util.getdeviceid.AndroidDeviceId
import com.dratanex.common.util.getdeviceid.callback.GetDeviceIdCallback
import com.dratanex.common.util.getdeviceid.util.KbLogUtil
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.guide.GuideActivity
import com.dratanex.nas.ui.activity.guide.WelcomeActivity
import com.dratanex.nas.ui.activity.login.LoginActivity
import com.dratanex.nas.utils.IntentUtils

class SplashActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun getTitleId(): Int {
        return 0
    }

    override fun initView() {
        val decorView = window.decorView
        // These flags lay the content out as if the status and navigation bars were hidden, so it
        // draws beneath them; the bars themselves stay visible.
        val option =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.setSystemUiVisibility(option)

    }

    override fun initData() {
        AndroidDeviceId.getDeviceId(this.applicationContext,object : GetDeviceIdCallback {
            override fun onGetIdComplete(bid: String?) {
                KbLogUtil.i("deviceId => $bid");
                // This runs whenever the callback fires, possibly after the routing below, and bid
                // may be null.
                DratanexNasDataManager.getInstance().getLoginDeviceRequest().bid = bid;
            }
        })
        postDelayed(Runnable {
            // Each flag defaults to false when it is missing, so a first launch with nothing
            // stored goes to WelcomeActivity.
            val isLogin = Hawk.get("BOOLEAN_LOGIN", false)
            val isWelcome = Hawk.get("BOOLEAN_WELCOME", false)
            val isGuide = Hawk.get("BOOLEAN_GUIDE", false)
            if (!isWelcome) {
                startActivityFinish(WelcomeActivity::class.java)
            } else if (isLogin) {
                IntentUtils.toMainPageOrDevicePage(activity, false)
                // This branch does not use startActivityFinish, so the splash is finished
                // explicitly to take it off the back stack.
                this@SplashActivity.finish()
            } else {
                if (isGuide) {
                    startActivityFinish(LoginActivity::class.java)
                } else {
                    startActivityFinish(GuideActivity::class.java)
                }
            }
        }, 3000)
    }
}
