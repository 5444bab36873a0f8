/*
 * Shows the last log-off screen. Its title bar has no back button, and a phone number is drawn
 * underlined and opens the dialer when tapped. The next button closes the screen.
 */
package com.dratanex.nas.ui.activity.mine.fragment

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.dratanex.nas.R
import com.dratanex.nas.common.MyFragment
import com.dratanex.nas.databinding.FragmentLogOffCompleteBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.mine.LogOffActivity

class LogOffCompleteFragment :MyFragment<LogOffActivity>(){
    private val binding: FragmentLogOffCompleteBinding by FragmentViewBinding(
        FragmentLogOffCompleteBinding::class.java, this
    )

    override fun getLayoutId(): Int {
        return R.layout.fragment_log_off_complete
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
        // With back hidden, the next button is the only exit offered by this layout.
        binding.viewTop.tvTopBack.visibility = View.GONE
        binding.tvPhone.text = "0000-00000000"
        binding.tvPhone.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvPhone.clickThrottle {
            val intent = Intent(Intent.ACTION_DIAL)
            // Hyphens are removed before building the tel: URI, so the dialer receives the number
            // without separators.
            intent.data = Uri.parse("tel:" + binding.tvPhone.text.toString().replace("-",""))
            startActivity(intent)
        }
        binding.tvNext.clickThrottle {
            finish()
        }
    }

    override fun initData() {

    }

}
