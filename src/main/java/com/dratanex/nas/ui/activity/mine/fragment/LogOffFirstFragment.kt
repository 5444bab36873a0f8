/*
 * First log-off step. The next button stays dimmed and disabled until the checkbox is ticked.
 * Tapping it while user info is loaded launches LogOffActivity with 2 and closes this screen.
 */
package com.dratanex.nas.ui.activity.mine.fragment

import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.dratanex.DratanexNasDataManager
import com.dratanex.nas.R
import com.dratanex.nas.common.MyFragment
import com.dratanex.nas.databinding.FragmentLogOffFirstBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.mine.LogOffActivity

class LogOffFirstFragment:MyFragment<LogOffActivity>() {
    private val binding: FragmentLogOffFirstBinding by FragmentViewBinding(FragmentLogOffFirstBinding::class.java, this)
    override fun getLayoutId(): Int {
        return R.layout.fragment_log_off_first
    }

    override fun initImmersion() {
        if (isStatusBarEnabled) {
            statusBarConfig().init() // 指定状态栏与布局底色一致
            // 指定标题栏和状态栏高度一样并对齐
            ImmersionBar.setTitleBar(this, binding.viewTop.clTopBase)
        }
    }

    override fun initView() {
        binding.viewTop.tvTopTitle.text = getString(R.string.account_log_off)
        binding.viewTop.tvTopBack.clickThrottle {
            finish()
        }
        binding.mcbCheck.setOnCheckedChangeListener { _, _ ->
            updateNextView()
        }
        binding.tvNext.clickThrottle{
            // With no user info the tap does nothing and the screen stays open.
            if (DratanexNasDataManager.getInstance().userInfo!=null){
                LogOffActivity.launch(requireContext(),2)
                finish()
            }
        }
    }

    override fun initData() {
        // Applies the checkbox's starting state, because the listener only reacts to later
        // changes.
        updateNextView()
    }

    private fun updateNextView(){
        binding.tvNext.let {
            it.alpha = if (binding.mcbCheck.isChecked){
                1f
            } else {
                0.5f
            }
            // Enabled is derived from alpha, so the two stay in step: 1f when checked enables the
            // button, and 0.5f disables it.
            it.isEnabled = it.alpha==1f
        }
    }

}
