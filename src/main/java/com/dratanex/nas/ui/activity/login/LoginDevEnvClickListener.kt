/*
 * Opens the development-environment screen when ClickCountListener, built with the given count and
 * timeout, calls onClickCount. When that screen asks for a restart, it finishes every tracked
 * activity, relaunches the launcher activity as a new task and ends the process.
 */
package com.dratanex.nas.ui.activity.login

import android.content.Intent
import android.view.View

import com.dratanex.nas.listener.ClickCountListener
import com.dratanex.nas.manager.ActivityStackManager

import dev.environment.DevEnvironmentActivity
import dev.environment.RestartCallBack

import kotlin.system.exitProcess

class LoginDevEnvClickListener(
    count: Int,
    timeout: Long,
    private val loginActivity: LoginActivity
) : ClickCountListener(count, timeout) {
    override fun onClickCount(v: View) {
        //跳转到开发环境选择界面
        DevEnvironmentActivity.start(loginActivity, object : RestartCallBack {
            override fun onRestart() {
                ActivityStackManager.getInstance().finishAllActivities()
                val intent = loginActivity.packageManager
                    .getLaunchIntentForPackage(loginActivity.packageName)
                val restartIntent = Intent.makeRestartActivityTask(intent?.component)
                loginActivity.startActivity(restartIntent)
                // Ends the current process so the relaunched task starts in a new one.
                exitProcess(0)
            }

        })
    }
}
