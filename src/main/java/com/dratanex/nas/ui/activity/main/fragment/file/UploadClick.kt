/*
 * Click handler that records a statistics event and opens the upload type picker for the
 * fragment's current path and disk uuid, with a bottom slide transition.
 */
package com.dratanex.nas.ui.activity.main.fragment.file

import android.content.Intent
import com.dratanex.base.BaseActivity
import com.dratanex.nas.R
import com.dratanex.nas.statistics.StatisticsUtils
import com.dratanex.nas.ui.activity.upload_type.UploadFileTypeActivity

internal class UploadClick(private val fragment: NewFileFragment) : (Any) -> Unit {
    override fun invoke(it: Any) {
        StatisticsUtils.instance.addStatistics("LLY0000017")
        val intent = Intent()
        intent.putExtra("path", fragment.currentPath)
        intent.putExtra("uuid", fragment.mUUID)
        intent.putExtra("animator_home_upload", true)
        intent.setClass(fragment.attachActivity, UploadFileTypeActivity::class.java)
        // A result code of 101 sets needShowFold on the fragment; any other result changes
        // nothing.
        fragment.startActivityForResult(intent, object : BaseActivity.ActivityCallback {
            override fun onActivityResult(resultCode: Int, intent: Intent?) {
                if (resultCode == 101) {
                    fragment.needShowFold = true
                }
            }
        })
        // Called right after starting the activity so that the custom enter and exit animations
        // apply to this transition.
        fragment.attachActivity.overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2)
    }
}
