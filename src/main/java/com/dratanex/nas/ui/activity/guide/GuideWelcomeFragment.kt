/*
 * Welcome step of the guide flow: inflates its layout through a view-binding delegate and, on a
 * non-repeating click of its confirm button, navigates to the bindDeviceGuideFragment destination.
 */
package com.dratanex.nas.ui.activity.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.nas.R
import com.dratanex.nas.databinding.FragmentGuideWelcomeBinding

/**
 * desc   : 欢迎页面
 */
class GuideWelcomeFragment : Fragment() {

    val binding: FragmentGuideWelcomeBinding by FragmentViewBinding(FragmentGuideWelcomeBinding::class.java, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.btnConfirm.clickNoRepeat {
            // The controller is looked up from the clicked view, so this fragment has to sit
            // inside a navigation host whose graph has that destination.
            Navigation.findNavController(it).navigate(R.id.bindDeviceGuideFragment)
        }
    }
}
