/*
 * Shows the connection failure layout. Once the host activity is created, it sets the shared title
 * to the failure text.
 */
package com.dratanex.nas.ui.activity.device_connect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dratanex.nas.R
import kotlin.jvm.JvmStatic

class DeviceConnectFailFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() =
            DeviceConnectFailFragment().apply {

            }
    }

    private lateinit var deviceConnectViewModel: DeviceConnectViewModel


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_device_connect_fail, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping the provider to the activity returns the same DeviceConnectViewModel the
        // activity observes, so the posted title reaches its title bar. The cast throws if the
        // host is not an AppCompatActivity.
        deviceConnectViewModel = ViewModelProvider(activity as AppCompatActivity).get(
            DeviceConnectViewModel::class.java
        )
        deviceConnectViewModel.title.postValue("连接失败")
    }

}
