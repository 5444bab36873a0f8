/*
 * Shows the network exception screen by inflating its layout and naming R.id.titleBar as the title
 * bar id; it sets up no views and observes nothing.
 */
package com.dratanex.nas.ui.activity.network_exception

import android.os.Bundle
import com.dratanex.nas.R
import com.dratanex.nas.common.MyVmDbActivity
import com.dratanex.nas.databinding.ActivityNetworkExceptionDirectionBinding

class NetworkExceptionDirectionActivity : MyVmDbActivity<NetworkExceptionViewModel, ActivityNetworkExceptionDirectionBinding>() {

  override fun getTitleBarId(): Int {
    return R.id.titleBar
  }

  override fun layoutId(): Int {
    return R.layout.activity_network_exception_direction
  }

  override fun initViews(savedInstanceState: Bundle?) {
  }

  override fun createObserver() {
  }
}
