/*
 * Shares the host activity's DeviceConnectViewModel, sets its title and forwards taps on the
 * connect button to attachAdmin. It returns the layout root from the binding delegate, and the
 * ViewModel is only fetched once the host activity exists.
 */
package com.dratanex.nas.ui.activity.device_connect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.nas.databinding.FragmentFirstUserConnectBinding

class FirstUserConnectFragment: Fragment() {

    val binding by FragmentViewBinding(FragmentFirstUserConnectBinding::class.java, this)
    private lateinit var deviceConnectViewModel: DeviceConnectViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The ViewModel is scoped to the activity, so this fragment and its host share one
        // instance and one title; the host must be an AppCompatActivity or the cast throws.
        deviceConnectViewModel = ViewModelProvider(activity as AppCompatActivity).get(
            DeviceConnectViewModel::class.java)
        // postValue delivers the title asynchronously, so observers in the activity see it on a
        // later main-thread pass.
        deviceConnectViewModel.title.postValue("绑定设备")
        binding.btnConnect.clickNoRepeat(200) {
            deviceConnectViewModel.attachAdmin()
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(): FirstUserConnectFragment {
            return FirstUserConnectFragment()
        }
    }
}
