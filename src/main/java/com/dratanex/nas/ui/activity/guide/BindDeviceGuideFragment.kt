/*
 * Last guide step: a confirm button stays disabled and dimmed during a 5-second countdown from
 * GuideViewModel, showing the seconds left, then becomes usable. Pressing it records the guide as
 * done under BOOLEAN_GUIDE, opens LoginActivity and finishes the host activity.
 */
package com.dratanex.nas.ui.activity.guide

import android.content.Intent
import android.os.Bundle
import com.orhanobut.hawk.Hawk
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.base.mvvm.fragment.BaseVmDbFragment
import com.dratanex.nas.R
import com.dratanex.nas.databinding.FragmentBindDeviceGuideBinding
import com.dratanex.nas.ui.activity.login.LoginActivity

/**
 * desc   : 绑定设备
 */
class BindDeviceGuideFragment : BaseVmDbFragment<GuideViewModel, FragmentBindDeviceGuideBinding>() {

    override fun layoutId(): Int = R.layout.fragment_bind_device_guide

    override fun initView(savedInstanceState: Bundle?) {
        // The BOOLEAN_GUIDE flag written here is what WelcomeActivity reads to choose
        // LoginActivity over GuideActivity.
        mDatabind.btnConfirm.clickNoRepeat {
            Hawk.put("BOOLEAN_GUIDE", true)
            startActivity(activity?.let { Intent(it, LoginActivity::class.java) })
            activity?.finish()
        }
    }

    override fun lazyLoadData() {
        mViewModel.startTimeCountDown(5000L)
    }

    override fun createObserver() {
        mViewModel.confirmTime.observeInFragment(this) {
            mDatabind.btnConfirm.run {
                text = if (it > 0) "我知道了 (${it}s)" else "我知道了"
                // Enabled only at 0, which the timer's onFinish posts.
                isEnabled = it == 0
                alpha = if (isEnabled) 1f else 0.3f
            }
        }
    }

    override fun showLoading(message: String) {}

    override fun dismissLoading() {}

}
