/*
 * Shows a duplicate-file scan screen in either a running or an exception-stopped state, picked by
 * the status code passed to launch. While running, it asks the view model for the status, and each
 * answer either schedules another query three seconds later, opens the result page, switches to
 * the stopped layout, or leaves. mStatus is shared state: it comes from the intent, is overwritten
 * by each Int answer, and is read by execStatus to choose the branch for layout, data loading and
 * back handling. When mBackBus is set, leaving posts a RemovalScanningBack event on the
 * "tag_removal_scanning_click_back" bus before the screen closes.
 */
package com.dratanex.nas.ui.activity.duplicate_removal

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.databinding.ActivityRemovalScanningBinding
import com.dratanex.nas.ext.RemovalScanningBack
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.utils.RemovalUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Description:扫描中/已终止
 */
class RemovalScanningActivity : MyKotlinActivity() {
    private val mBinding: ActivityRemovalScanningBinding by ActivityViewBinding(
        ActivityRemovalScanningBinding::class.java,
        this
    )
    private val mViewModel: RemovalScanningViewModel by viewModels()

    private var mBackBus = false//返回是否发送消息
    /**
     * Defaults to -1 when the extra is absent; only SCANNING and SCAN_EXCEPTION_STOP select an
     * execStatus branch, so any other value leaves the layout as inflated.
     */
    private var mStatus = -1
    override fun initImmersion() {
        if (isStatusBarEnabled) {
            statusBarConfig().init()
            ImmersionBar.setTitleBar(this, mBinding.clTop.clTopBase)
        }
    }

    override fun initView() {
        // Read before updateViewByStatus, which branches on it.
        mStatus = intent.getIntExtra("scan_status", -1)
        mBackBus = intent.getBooleanExtra("SCAN_BACK_BUS", false)
        updateViewByStatus()
        initLottie()
        initClick()
    }

    private fun updateViewByStatus() {
        execStatus({
            mBinding.clTop.tvTopTitle.text = getString(R.string.scan_file_running)
            mBinding.lottie.visibility = View.VISIBLE
            mBinding.ivStop.visibility = View.GONE
            mBinding.tvStatus.text = getString(R.string.scan_file_running_status)
            mBinding.tvHint.text = getString(R.string.scan_file_running_hint)
            mBinding.tvStop.visibility = View.VISIBLE
        }, {
            mBinding.clTop.tvTopTitle.text = getString(R.string.scan_file_finish)
            mBinding.lottie.visibility = View.GONE
            mBinding.ivStop.visibility = View.VISIBLE
            mBinding.tvStatus.text = getString(R.string.scan_file_stop_status)
            mBinding.tvHint.text = getString(R.string.scan_file_stop_hint)
            mBinding.tvStop.visibility = View.GONE
        })
    }

    private fun initLottie() {
        // Playback starts in onResume and is cancelled in onDestroy.
        mBinding.lottie.repeatCount = -1//无限循环
        mBinding.lottie.setAnimation("scan_file.json")
    }

    override fun getTitleId() = 0

    override fun getLayoutId() = R.layout.activity_removal_scanning


    private fun initClick() {
        //左上角按钮
        mBinding.clTop.tvTopBack.clickThrottle {
            onBackPressed()
        }
        mBinding.tvStop.clickThrottle {
            showDialog()//显示终止中弹窗
            // The dialog stays up until mStopResult emits, where hideDialog closes it.
            mViewModel.execStopScan()

        }
    }

    override fun initData() {
        execStatus({
            // Only the running screen polls; the stopped screen makes no query.
            mViewModel.execQueryStatus()//扫描中先查一次
        }, {})

        mViewModel.mQueryStatusResult.observe(this, {
            when (it) {
                is Boolean -> {
                    // A Boolean answer carries no status, so mStatus is kept and the same query is
                    // repeated after the delay.
                    queryStatusDelay()
                }
                is Int -> {
                    // Stored before branching so later back presses use the newest status; for
                    // example SCAN_EXCEPTION_STOP lets updateViewByStatus switch to the stopped
                    // layout.
                    mStatus = it
                    when (it) {
                        RemovalUtil.RemovalStatusEnum.SCANNING.type -> {//扫描中 继续查询
                            queryStatusDelay()
                        }
                        RemovalUtil.RemovalStatusEnum.SCAN_COMPLETED.type -> {//扫描完成
                            //结果页面...
                            goResultPage(it)
                        }
                        RemovalUtil.RemovalStatusEnum.SCAN_NORMAL_STOP.type -> {//正常终止
                            goResultPage(it)
                        }
                        RemovalUtil.RemovalStatusEnum.SCAN_EXCEPTION_STOP.type -> {//异常终止
                            updateViewByStatus()
                        }
                        else -> {//其他不在状态码处理范围内的状态码
                            // With mStatus now outside both execStatus branches, onBackPressed
                            // posts no event and only finishes.
                            onBackPressed()
                        }
                    }
                }
            }
        })


        mViewModel.mStopResult.observe(this, {
            hideDialog()
            // On false the dialog closes and the screen stays in its current state.
            if (it) {
                mStatus = RemovalUtil.RemovalStatusEnum.SCAN_NORMAL_STOP.type
                goResultPage(mStatus)
            }
        })
    }

    /**
     * 跳转结果页
     */
    private fun goResultPage(it: Int) {
        if (mBackBus) {
            // The event is posted before the result page opens and this screen finishes.
            LiveEventBus.get<RemovalScanningBack>("tag_removal_scanning_click_back").post(RemovalScanningBack())
        }
        RemovalResultActivity.launch(this, it)
        finish()
    }

    private fun queryStatusDelay() {
        // launchWhenCreated ties the coroutine to the lifecycle, so it is cancelled on destroy and
        // a pending query does not run after finish.
        lifecycleScope.launchWhenCreated {
            // Each answer schedules the next query, e.g. SCANNING at 0 s leads to a query at about
            // 3 s, then 6 s, until another status arrives.
            delay(3000L)
            if (isActive) {
                mViewModel.execQueryStatus()
            }
        }
    }

    override fun onBackPressed() {
        // Running state only notifies; stopped state also opens the home screen; any other status
        // skips both and just finishes.
        execStatus({//当前状态为扫描中
            if (mBackBus) {
                LiveEventBus.get<RemovalScanningBack>("tag_removal_scanning_click_back").post(RemovalScanningBack())
            }
        }, {
            if (mBackBus) {
                LiveEventBus.get<RemovalScanningBack>("tag_removal_scanning_click_back").post(RemovalScanningBack())
            }
            RemovalHomeActivity.launch(this)//非查重状态 直接back返回到查重首页
        })
        finish()
    }


    /**
     * 执行不同状态 扫描中执行第一个回调 异常终止执行第二个回调
     */
    private fun execStatus(scanning: () -> Unit, stop: () -> Unit) {
        // There is no else branch, so other status codes invoke neither callback.
        when (mStatus) {
            RemovalUtil.RemovalStatusEnum.SCANNING.type -> {//扫描中
                scanning.invoke()
            }
            RemovalUtil.RemovalStatusEnum.SCAN_EXCEPTION_STOP.type -> {//异常终止
                stop.invoke()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mBinding.lottie.playAnimation()
    }

    override fun onDestroy() {
        // Cancelled before super so the animation stops while the view is still attached.
        mBinding.lottie.cancelAnimation()
        super.onDestroy()
    }

    companion object {
        /**
         * 启动
         */
        fun launch(context: Context,
                   status: Int
                   , responseBackBus: Boolean = false) {
            // These keys must match the ones read in initView.
            val intent = Intent(context, RemovalScanningActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "scan_status" to status,
                    "SCAN_BACK_BUS" to responseBackBus
                )
            )
            context.startActivity(intent)
        }
    }
}
