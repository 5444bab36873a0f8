/*
 * Shows a choice page with three buttons: download opens NetworkDownloadActivity with the access
 * token from this activity's intent, upload opens ChooseDiskActivity with true, and close does
 * nothing else. Each of the three buttons then finishes this page with a custom exit animation.
 */
package com.dratanex.nas.ui.activity.baidu

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.ext.clickThrottle

/**
 * 选择新建任务
 */

class CreateTaskActivity : MyKotlinActivity() {
    companion object {
        const val ACCESS_TOKEN: String = "access_token"
        /**
         * Stores the token under ACCESS_TOKEN, which initData reads back with !!, so starting this
         * activity without that extra throws.
         */
        fun launchActivity(context: Context, accessToken: String) {
            val intent = Intent(context, CreateTaskActivity::class.java)
            intent.putExtra(ACCESS_TOKEN, accessToken)
            context.startActivity(intent)
        }
    }

    /**
     * Set in initData from the intent and forwarded to the download page.
     */
    private lateinit var accessToken: String

    override fun getLayoutId(): Int {
        return R.layout.activity_create_task
    }

    override fun initView() {
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        ivClose.clickThrottle {
            finishPage()
        }

        val tvDownload=findViewById<TextView>(R.id.tvDownload)
        tvDownload.clickThrottle {
            // The next page is started before this one finishes.
            NetworkDownloadActivity.launchActivity(this,accessToken)
            finishPage()
        }

        val tvUpload=findViewById<TextView>(R.id.tvUpload)
        tvUpload.clickThrottle {
            ChooseDiskActivity.launchActivity(this,true)
            finishPage()
        }
    }

    private fun finishPage(){
        finish()
        // Called right after finish() so the exit uses these animations instead of the default.
        overridePendingTransition(R.anim.activity_finish_out,R.anim.activity_finish_in)
    }

    override fun initData() {
        // A missing extra makes this throw a NullPointerException.
        accessToken=intent.getStringExtra(ACCESS_TOKEN)!!
    }

    override fun getTitleId(): Int {
        return 0
    }


}
