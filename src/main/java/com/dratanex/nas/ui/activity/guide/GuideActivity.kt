/*
 * Shows the activity_guide layout and nothing more: its title id is 0, and its view and data setup
 * hooks do nothing.
 */
package com.dratanex.nas.ui.activity.guide

import com.dratanex.nas.R
import com.dratanex.nas.common.MyActivity

/**
 * @Desc: 绑定设备引导页，由导航图承载 GuideWelcomeFragment 和 BindDeviceGuideFragment
 */
class GuideActivity : MyActivity() {

    override fun getLayoutId(): Int = R.layout.activity_guide

    override fun getTitleId(): Int = 0

    override fun initView() {}

    override fun initData() {}
}
