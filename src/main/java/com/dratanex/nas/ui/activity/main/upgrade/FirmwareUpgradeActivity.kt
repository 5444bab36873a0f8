/*
 * Shows an "upgrading" screen with a looping animation while it polls the device until it answers
 * again. initData starts a five-minute job that closes the screen. It also schedules a connection
 * check ten seconds later. Each false result from the view model's connectResult schedules another
 * check. A true result shows a success toast, cancels the timeout job and finishes. Back presses
 * are swallowed, so the screen closes only on success or timeout.
 */
package com.dratanex.nas.ui.activity.main.upgrade

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import com.airbnb.lottie.LottieDrawable
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.databinding.ActivityFirmwareUpgradeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FirmwareUpgradeActivity : MyKotlinActivity() {

    companion object {

        fun launch(context: Context) {
            val intent = Intent(context, FirmwareUpgradeActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val mBinding by ActivityViewBinding(ActivityFirmwareUpgradeBinding::class.java, this)

    private val viewModel by viewModels<FirmwareUpgradeViewModel>()

    /**
     * Holds the timeout coroutine so that success or onDestroy can cancel it; it is null once
     * cancelled.
     */
    private var timeJob: Job? = null

    override fun getLayoutId() = R.layout.activity_firmware_upgrade

    override fun getTitleId() = 0

    override fun initImmersion() {
        if (isStatusBarEnabled) {
            statusBarConfig().init();
            ImmersionBar.setTitleBar(this, mBinding.clTop.clTopBase);
        }
    }

    override fun initView() {
        initTopView()
        initLottie()
    }

    override fun initData() {
        // Give up waiting for the device after five minutes
        timeJob = lifecycleScope.launch {
            // 5 * 60 * 1000 = 300000 ms.
            delay(5 * 60 * 1000)
            finish()
        }
        checkUpgradeResult()
        // A false result re-runs checkUpgradeResult, so checks repeat about every ten seconds
        // until one succeeds or the timeout finishes the screen.
        viewModel.connectResult.observe(this){
            if (it){
                toast(R.string.upgrade_suc)
                finishTimeJob()
                finish()
            }else{
                checkUpgradeResult()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun checkUpgradeResult() {
        // launchWhenStarted suspends this block while the activity is stopped, so no check runs in
        // the background.
        lifecycleScope.launchWhenStarted {
            delay(1000*10)
            viewModel.checkConnect()
        }
    }

    /**
     * The empty body with no super call consumes the back press.
     */
    override fun onBackPressed() {

    }

    private fun initTopView() {
        mBinding.clTop.apply {
            tvTopBack.visibility = View.GONE
            tvTopTitle.text = getString(R.string.upgrading)
        }
    }

    private fun initLottie() {
        mBinding.lottie.run {
            imageAssetsFolder = "images"
            repeatCount = LottieDrawable.INFINITE
            setAnimation("firmware_upgrade.json")
        }
    }

    override fun onResume() {
        super.onResume()
        // Playback restarts on each resume and is cancelled in onDestroy.
        mBinding.lottie.playAnimation()
    }


    override fun onDestroy() {
        mBinding.lottie.cancelAnimation()
        super.onDestroy()
        finishTimeJob()
    }

    private fun finishTimeJob() {
        timeJob?.cancel()
        timeJob = null
    }

}
