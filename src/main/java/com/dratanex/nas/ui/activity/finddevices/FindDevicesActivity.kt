/*
 * Shows a scanning screen that searches the local network for devices through FindDevicesViewModel
 * while a Lottie animation plays. The first scan starts by itself once the animation view is
 * shown, and the rescan button repeats it with the same serial filter. A non-empty result opens
 * DeviceChooseActivity and finishes this screen, while a failed or empty scan stops the animation
 * and sets the title to done.
 */
package com.dratanex.nas.ui.activity.finddevices

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.gyf.immersionbar.ImmersionBar
import com.dratanex.base.mvvm.activity.BaseVmDbActivity
import com.dratanex.base.mvvm.ext.TAG
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivityFindDevicesBinding
import com.dratanex.nas.databinding.CustomTitleBarBinding
import com.dratanex.nas.helper.QrCodeScanHelper
import com.dratanex.nas.ui.activity.device_choose.DeviceChooseActivity
import com.dratanex.nas.utils.UIUtils
import kotlin.jvm.JvmStatic

class FindDevicesActivity : BaseVmDbActivity<FindDevicesViewModel, ActivityFindDevicesBinding>(), LifecycleObserver {

    companion object {

        const val EXTRA_DEVICE_SN = "EXTRA_DEVICE_SN"

        @JvmStatic
        fun start(context: Context, sn: String?) {
            val intent = Intent(context, FindDevicesActivity::class.java)
            // An empty or null serial is left out of the intent, so filterSn reads back as null
            // and the scan keeps every device found.
            if (!TextUtils.isEmpty(sn)) {
                intent.putExtra(EXTRA_DEVICE_SN, sn)
            }
            context.startActivity(intent)
        }

    }

    private var filterSn: String? = null
    private var titleBar: CustomTitleBarBinding? = null
    private var firstAutoStart = true

    override fun layoutId(): Int = R.layout.activity_find_devices

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(false, 34).init()
        filterSn = intent.getStringExtra(EXTRA_DEVICE_SN)

        mDatabind.apply {
            vm = mViewModel

            CustomTitleBarBinding.bind(customTitleBar.root).apply {
                tvBack.clickNoRepeat { finish() }
                tvTitle.text = "正在扫描"
                titleBar = this
            }
            lottie.apply {
                imageAssetsFolder = "images"
                setAnimation("scan_devices.json")
                repeatCount = 0
            }

            btnQrScan.clickNoRepeat {
                QrCodeScanHelper.startQrScan(this@FindDevicesActivity)
            }
            btnRescan.clickNoRepeat {
                startScan(filterSn) //重新扫描
            }
        }
    }

    /**
     * Runs on every resume and re-posts itself every 100 ms until the animation view is shown, but
     * firstAutoStart limits the automatic scan to the first resume only.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun autoStart() {
        //等待lottie显示后再开始首次扫描
        UIUtils.postDelayed(object : Runnable {
            override fun run() {
                if (mDatabind.lottie.isShown) {
                    if (firstAutoStart) {
                        firstAutoStart = false
                        startScan(filterSn)
                    }
                } else {
                    UIUtils.postDelayed(this, 100L)
                }
            }
        }, 100L)
    }

    /**
     * Cancels the animation and unregisters this activity as its own lifecycle observer, which
     * createObserver added.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun autoStop() {
        stopScan()
        lifecycle.removeObserver(this)
    }

    /**
     * Restarts the animation from the beginning, then asks the view model to search, limited to
     * one device when filterSn is non-empty.
     */
    private fun startScan(filterSn: String?) {
        mDatabind.lottie.apply {
            repeatCount = 0
            playAnimation()
        }

        //start scan
        mViewModel.startNsdScan(filterSn)
    }

    private fun stopScan() {
        mDatabind.lottie.apply {
            repeatCount = 0

            if (isAnimating) {
                cancelAnimation()
            }
        }
    }

    override fun createObserver() {
        mViewModel.apply {
            //扫描失败，扫描结束
            scanFailed.observe(this@FindDevicesActivity) { scanFailed ->
                Log.d(this@FindDevicesActivity.TAG, "scanFailed$scanFailed")
                // Only true is acted on, because the view model posts false at the start of each
                // scan and this observer ignores it.
                if (scanFailed) {
                    //停止动画
                    stopScan()

                    titleBar!!.tvTitle.text = if (scanFailed) "扫描完成" else "正在扫描"
                }
            }

            //扫描结果
            scanResultList.observeInActivity(this@FindDevicesActivity) { result ->
                Log.d(this@FindDevicesActivity.TAG, "scanResultList$result")
                stopScan()

                DeviceChooseActivity.start(this@FindDevicesActivity, result.first, result.second)
                finish()
            }
        }

        lifecycle.addObserver(this)
    }

    override fun showLoading(message: String) {}

    override fun dismissLoading() {}
}
