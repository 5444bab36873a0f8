/*
 * Hosts one log-off step as a fragment chosen from the step_flag extra, and launch is the entry
 * point that sets that extra.
 */
package com.dratanex.nas.ui.activity.mine

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.ui.activity.mine.fragment.LogOffCompleteFragment
import com.dratanex.nas.ui.activity.mine.fragment.LogOffFirstFragment
import com.dratanex.nas.ui.activity.mine.fragment.LogOffVerifyFragment

class LogOffActivity : MyKotlinActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_log_off
    }

    override fun getTitleId(): Int {
        return 0
    }

    override fun initView() {
        // A missing extra falls back to STEP_ONE. STEP_THREE and any unrecognised value reach the
        // else branch and show the completion fragment; for example, launch(ctx, 7) shows
        // LogOffCompleteFragment.
        val stepFlag = intent.getIntExtra(STEP_FLAG, STEP_ONE)
        val fragment = when (stepFlag) {
            STEP_ONE -> {
                LogOffFirstFragment()
            }
            STEP_TWO -> {
                LogOffVerifyFragment()
            }
            else -> {
                LogOffCompleteFragment()
            }
        }

        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContainer, fragment)
            .commitAllowingStateLoss()

    }

    override fun initData() {
    }

    companion object {
        /**
         * The key is private, so launch is the only way to supply the step from outside this
         * class.
         */
        private const val STEP_FLAG = "step_flag"
        const val STEP_ONE = 1
        const val STEP_TWO = 2
        const val STEP_THREE = 3

        fun launch(context: Context, step: Int) {
            val intent = Intent(context, LogOffActivity::class.java)
            intent.putExtras(bundleOf(STEP_FLAG to step))
            context.startActivity(intent)
        }
    }
}
