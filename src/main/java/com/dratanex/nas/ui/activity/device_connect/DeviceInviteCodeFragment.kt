/*
 * Collects an invite code and passes it to the DeviceConnectViewModel it shares with the host
 * activity. The view model is fetched with the activity as owner, so the device the host set
 * supplies both the title and the bind target. The connect button is enabled only while the
 * trimmed text is non-empty. A click closes the keyboard and calls attachWithInviteCode; the
 * result goes to the view model's bindResult, which this fragment does not observe.
 */
package com.dratanex.nas.ui.activity.device_connect

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.base.mvvm.ext.view.textStringTrim
import com.dratanex.nas.databinding.FragmentDeviceInviteCodeBinding
import com.dratanex.nas.utils.KeyBoardUtils
import com.dratanex.nas.utils.UIUtils

class DeviceInviteCodeFragment : Fragment() {

    private lateinit var deviceConnectViewModel: DeviceConnectViewModel

    /**
     * The delegate creates the binding, and onCreateView returns its root.
     */
    val binding: FragmentDeviceInviteCodeBinding by FragmentViewBinding(FragmentDeviceInviteCodeBinding::class.java, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        deviceConnectViewModel = ViewModelProvider(activity as AppCompatActivity).get(DeviceConnectViewModel::class.java)
        deviceConnectViewModel.title.postValue("")
        // Clicks within 200 ms of the previous one are ignored, so one tap sends one request.
        binding.btnConnect.clickNoRepeat(200) {
            KeyBoardUtils.closeKeyboard(binding.edtInviteCode)
            deviceConnectViewModel.attachWithInviteCode(binding.edtInviteCode.textStringTrim())
        }
        binding.tvTitleConnectDevice.text = "连接“${deviceConnectViewModel.getMDeviceInfoBean()?.name}”设备"
        binding.edtInviteCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed, so input of only spaces keeps the button disabled and drawn
                // at 0.3 alpha.
                val enable = !binding.edtInviteCode.textStringTrim().isNullOrEmpty()
                binding.btnConnect.isEnabled = enable
                binding.btnConnect.alpha = if (enable) 1.0f else 0.3f
            }

        }
        )
        // This runs after the watcher is attached, so afterTextChanged fires at once and the
        // button starts disabled.
        binding.edtInviteCode.setText("")
        // Focus and the keyboard are requested 200 ms after setup, not at once.
        UIUtils.postDelayed({
            binding.edtInviteCode.requestFocus()
            KeyBoardUtils.openKeyboard(binding.edtInviteCode)
        }, 200)
    }

    companion object {
        @JvmStatic
        fun newInstance() = DeviceInviteCodeFragment()
    }
}
