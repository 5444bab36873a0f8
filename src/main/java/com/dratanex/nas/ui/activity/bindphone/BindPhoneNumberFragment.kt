/*
 * Collects an 11-digit phone number and checks it locally with StringUtils.isPhoneNumber. Once the
 * format passes, it asks the activity-scoped BindPhoneViewModel to check the account. The send
 * button is enabled only when both the local check and the caller's flag are true. Pressing it
 * stores the trimmed number in viewModel.inputPhone and requests an SMS of smsType; the activity
 * observes that request and moves to the code step when it succeeds.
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
import com.hjq.toast.ToastUtils
import com.dratanex.base.mvvm.ext.view.afterTextChange
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.base.mvvm.ext.view.textStringTrim
import com.dratanex.base.mvvm.ext.view.visibleOrGone
import com.dratanex.common.ext.KResult
import com.dratanex.nas.R
import com.dratanex.nas.databinding.FragmentQuickLoginBinding
import com.dratanex.nas.utils.KeyBoardUtils
import com.dratanex.nas.utils.StringUtils

/**
 * Phone number input step of the phone binding flow.
 */
class BindPhoneNumberFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(phone: String, smsType: Int) =
            BindPhoneNumberFragment().apply {
                arguments = Bundle().apply {
                    putString("phone", phone)
                    putInt("smsType", smsType)
                }
            }
    }

    /**
     * The delegate builds the binding for this fragment, and onCreateView hands back its root.
     */
    val binding: FragmentQuickLoginBinding by FragmentViewBinding(FragmentQuickLoginBinding::class.java, this)

    /**
     * Holds the result of the last local format check. updateBtnView requires it to be true, so it
     * gates the button whatever the enable argument is.
     */
    var phoneCheckResult = false

    private lateinit var viewModel: BindPhoneViewModel
    /**
     * It is not changed here. While it is true, the input field stays editable and format errors
     * are shown as toasts.
     */
    var canEdit: Boolean = true
    var smsType = 4

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    private var phoneExit = true
    private var phone = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If no arguments were given, phone stays empty and smsType keeps its default of 4.
            phone = it.getString("phone", "")
            smsType = it.getInt("smsType", smsType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity, so this fragment shares one instance with the
        // activity and the code step. The cast requires the host to be an AppCompatActivity.
        viewModel = ViewModelProvider(activity as AppCompatActivity)
            .get(BindPhoneViewModel::class.java)
        binding.etPhone.afterTextChange {
            binding.ivClearInput.visibleOrGone(!it.isBlank())
            // A 10-digit entry fails the length test, disables the button and shows no toast. An
            // 11-digit entry that isPhoneNumber rejects also shows the format-error toast.
            var isPhoneOk = !it.isBlank() && it.length == 11
            isPhoneOk = isPhoneOk && StringUtils.isPhoneNumber(it)
            phoneCheckResult = isPhoneOk
            if (canEdit && !it.isBlank() && it.length == 11 && !isPhoneOk) {
                ToastUtils.show(getString(R.string.phone_format_error))
            }
            // A valid number leaves the button as it is until the account check answers through
            // mUserAccountValid.
            if (isPhoneOk) {
                viewModel.checkInputUserName(it)
            } else {
                updateBtnView(isPhoneOk)
            }
        }
        binding.etPhone.isEnabled = canEdit
        binding.ivClearInput.setOnClickListener {
            binding.etPhone.text?.clear()
        }
        binding.etPhone.setText(phone)
        // The initial state still depends on phoneCheckResult, so the button starts disabled until
        // a check has passed.
        updateBtnView(phone.length == 11)
        binding.btnLogin.clickNoRepeat {
            KeyBoardUtils.closeKeyboard(activity)
            viewModel.inputPhone = binding.etPhone.textStringTrim()
            // The trimmed number is stored before the request, so the activity can hand it to the
            // code step when sendSms succeeds.
            viewModel.sendPhoneSms(binding.etPhone.textStringTrim(), smsType)
        }
        viewModel.mUserAccountValid.observeInFragment(this) {
            when (it) {
                is KResult.Success -> {
                    phoneExit = it.data
                    val current = binding.etPhone.text.toString()
                    // The format is checked again against the current text, because the field may
                    // have changed while the account request was pending.
                    phoneCheckResult = current.length == 11 && StringUtils.isPhoneNumber(current)
                    updateBtnView(true)
                }
                is KResult.Error -> {
                    // On failure, the button is disabled and a retry toast is shown.
                    phoneCheckResult = false
                    updateBtnView(false)
                    ToastUtils.show(getString(R.string.request_failed_retry))
                }
            }
        }
    }

    /**
     * Both conditions must hold, so enable alone never turns the button on. A disabled button is
     * drawn at half opacity.
     */
    fun updateBtnView(enable: Boolean) {
        binding.btnLogin.isEnabled = (enable && phoneCheckResult)
        binding.btnLogin.alpha = if (enable && phoneCheckResult) 1f else 0.5f
    }
}
