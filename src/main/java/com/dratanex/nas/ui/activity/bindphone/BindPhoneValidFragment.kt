/*
 * Runs the verification-code step of binding a phone number to a third-party login. The phone
 * number and SMS type arrive as fragment arguments, which onCreate reads before the view is built.
 * They then drive the masked-phone hint, the resend action and the final bind call. The fragment
 * uses the BindPhoneViewModel owned by the host activity, so openid and openType must already be
 * set on that shared instance before the code is fully entered.
 */
package com.dratanex.nas.ui.activity.bindphone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.dratanex.nas.R
import com.dratanex.nas.databinding.FragmentVerificationCodeBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.utils.KeyBoardUtils
import com.dratanex.nas.utils.MineUtil
import com.dratanex.widget.verification.VerificationAction

/**
 * 三方登录绑定手机号输入验证码的fragment
 */
class BindPhoneValidFragment : Fragment() {
 /**
  * The root of this binding is what onCreateView returns as the fragment's view.
  */
 private val binding by FragmentViewBinding(FragmentVerificationCodeBinding::class.java, this)
private var phone:String = ""
    /**
     * Stays 4 when the arguments lack "smsType", because onCreate passes the current value as the
     * default.
     */
    private var smsType = 4
    private lateinit var viewModel: BindPhoneViewModel

    companion object {
        @JvmStatic
        fun newInstance(phone:String,smsType:Int) =
            BindPhoneValidFragment().apply {
                // These keys must match the ones read back in onCreate; a mismatch silently leaves
                // the defaults in place.
                arguments = Bundle().apply {
                    putString("phone", phone)
                    putInt("smsType", smsType)

                }
            }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            phone = it.getString("phone", "")
            smsType = it.getInt("smsType",smsType)

        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity rather than the fragment, so it shares state with the activity's
        // other bind-phone steps; the cast throws if the host is not an AppCompatActivity.
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(BindPhoneViewModel::class.java)
        binding.tvPhoneHint.text = (getString(R.string.verification_code_has_send) + " " + MineUtil.getShowPhoneNo(phone))
        // Resends the SMS with the same phone and type, with clickThrottle guarding against rapid
        // repeated taps.
        binding.tvSmsHint.clickThrottle {
            viewModel.sendPhoneSms(phone, smsType)
        }
        binding.vetSms.setOnVerificationCodeChangedListener(object : VerificationAction.OnVerificationCodeChangedListener{
            override fun onInputCompleted(s: CharSequence?) {
                KeyBoardUtils.closeKeyboard(activity)
                // No password is passed, so the view model sends an empty one; the !! calls throw
                // if openid or openType was never set.
                viewModel.thirdLoginBindPhone(phone, null, s.toString(), viewModel.openid!!, viewModel.openType!!)
            }

            // Intentionally empty; only a completed code triggers the bind.
            override fun onVerCodeChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

        })
    }


}
