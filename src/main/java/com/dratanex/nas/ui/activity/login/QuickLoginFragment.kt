/*
 * Collects a phone number, checks its format, and asks QuickViewModel to check the account and
 * send an SMS code for the flow chosen by smsType. Once a send succeeds, it opens
 * VerificationCodeActivity with the phone and smsType. The arguments are read in onCreate, and
 * initView wires the text watcher and the button. createObserver reacts to three LiveData results
 * and to a countdown from an application-scoped ViewModel. Every change to the button goes through
 * updateBtnView, which combines the flag it is passed with the shared phoneCheckResult.
 */
package com.dratanex.nas.ui.activity.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.hjq.toast.ToastUtils
import com.dratanex.base.mvvm.BaseApp
import com.dratanex.base.mvvm.activity.BaseVmActivity
import com.dratanex.base.mvvm.ext.view.afterTextChange
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.base.mvvm.ext.view.textStringTrim
import com.dratanex.base.mvvm.ext.view.visibleOrGone
import com.dratanex.base.mvvm.fragment.BaseVmFragment
import com.dratanex.common.ext.KResult
import com.dratanex.nas.R
import com.dratanex.nas.databinding.FragmentQuickLoginBinding
import com.dratanex.nas.utils.KeyBoardUtils
import com.dratanex.nas.utils.StringUtils

class QuickLoginFragment : BaseVmFragment<QuickViewModel>() {

    /**
     * Gate for the button: set by the text watcher from the format check, set to true by a
     * successful account check and cleared by a failed one.
     */
    var phoneCheckResult = false

    //0. 登录 1.注册 2.忘记密码
    var smsType: Int = 0

    val binding: FragmentQuickLoginBinding by FragmentViewBinding(FragmentQuickLoginBinding::class.java, this)


    private var phone = ""
    /**
     * Holds result.data from the last account check. It is only read inside that observer to pick
     * the toast and the button state.
     */
    private var phoneExit = true

    companion object {

        @JvmStatic
        fun newInstance(phone: String, smsType: Int): QuickLoginFragment {
            // The bundle keys "phone" and "smsType" must match the ones read in onCreate, or the
            // values fall back to their defaults.
            val loginFragment = QuickLoginFragment()
            val bundle = Bundle()
            bundle.putString("phone", phone)
            bundle.putInt("smsType", smsType)
            loginFragment.arguments = bundle
            return loginFragment
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_quick_login
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing phone becomes "", and a missing smsType keeps the field's current value, 0
            // (login).
            phone = it.getString("phone", "")
            smsType = it.getInt("smsType", smsType)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun lazyLoadData() {
    }

    internal fun updateBtnView(enable: Boolean){
        // The button is enabled only when both the flag and phoneCheckResult are true. For
        // example, enable = true with an invalid number gives a disabled button at alpha 0.5.
        binding.btnLogin.isEnabled = enable && phoneCheckResult

        binding.btnLogin.alpha = if (enable && phoneCheckResult) 1f else 0.5f
    }


    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {

            etPhone.afterTextChange {

                ivClearInput.visibleOrGone(!it.isBlank())

                //是电话号码
                val isPhone = !it.isBlank() && it.length == 11

                // The pattern check only runs for 11-character input. An 11-character string that
                // fails it is the only case that shows the format toast.
                phoneCheckResult = isPhone && StringUtils.isPhoneNumber(it)

                if (isPhone && !phoneCheckResult){
                    ToastUtils.show(getString(R.string.phone_format_error))
                }

                // Passing true leaves the button state to phoneCheckResult alone.
                updateBtnView(true)
            }

            ivClearInput.setOnClickListener {
                etPhone.text?.clear()
            }
            //设置第一次进入过来的phone
            etPhone.setText(phone)

            // Starts enabled only if the prefilled phone has exactly 11 characters and
            // phoneCheckResult is already true.
            updateBtnView(phone.length == 11)

            btnLogin.clickNoRepeat(1000L) {
                KeyBoardUtils.closeKeyboard(activity)

                // Disables the button while the request runs. The checkAndSendResult observer
                // re-enables it whatever the outcome.
                updateBtnView(false)

                mViewModel.checkAndSendSms(binding.etPhone.textStringTrim(), smsType)
            }

            // The phone hint shows only in the login flow (smsType 0).
            tvPhoneHint.visibleOrGone(smsType == 0)
        }
    }


    override fun createObserver() {
        // On success, flow 0 always enables the button. Flow 1 enables it only if the account does
        // not exist, and flow 2 only if it does. An error disables it.
        mViewModel.mUserAccountValid.observeInFragment(this, Observer { result ->
            when (result) {
                is KResult.Success -> {
                    if (smsType == 0){
                        phoneExit = result.data
                        phoneCheckResult = true

                        updateBtnView(true)
                    }else if (smsType == 1){
                        //已经注册过的,就不给继续注册了
                        phoneExit = result.data
                        phoneCheckResult = true
                        if (phoneExit){
                            ToastUtils.show(getString(R.string.account_has_exists))
                        }
                        updateBtnView(!phoneExit)
                    }else if (smsType == 2){
                        //忘记密码
                        phoneExit = result.data
                        phoneCheckResult = true

                        updateBtnView(phoneExit)

                        if (!phoneExit){
                            ToastUtils.show("帐号不存在")
                        }
                    }
                }

                is KResult.Error -> {
                    phoneCheckResult = false
                    updateBtnView(false)
                    ToastUtils.show(getString(R.string.request_failed_retry))
                }
            }
        })
        // Does the same navigation as the checkAndSendResult observer, but on error it shows the
        // raw message even when that message is empty.
        mViewModel.sendSms.observeInFragment(this, Observer { result ->

            when (result) {
                is KResult.Success -> {

                    val bundle = Bundle()
                    bundle.putString("phone", binding.etPhone.textStringTrim())
                    bundle.putInt("smsType", smsType)
                    val intent = activity?.run {
                        Intent(this, VerificationCodeActivity::class.java).apply {
                            putExtras(bundle)
                        }
                    }

                    startActivity(intent)
                }
                is KResult.Error -> {
                    ToastUtils.show(result.message)
                }
            }
        })
        mViewModel.checkAndSendResult.observeInFragment(this, Observer { result ->
            updateBtnView(true)
            when (result) {
                is KResult.Success -> {

                    val bundle = Bundle()
                    bundle.putString("phone", binding.etPhone.textStringTrim())
                    bundle.putInt("smsType", smsType)
                    val intent = activity?.run {
                        Intent(this, VerificationCodeActivity::class.java).apply {
                            putExtras(bundle)
                        }
                    }

                    startActivity(intent)
                }
                is KResult.Error -> {
                    // An empty or null message falls back to the generic retry string.
                    if (result.message.isNullOrEmpty()){
                        ToastUtils.show(getString(R.string.request_failed_retry))
                    }else{
                        ToastUtils.show(result.message)
                    }
                }
            }
        })


        // Throws if the Application is not a BaseApp, since the countdown ViewModel comes from its
        // provider.
        val app = requireActivity().application as? BaseApp
            ?: throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
        // This ViewModel comes from the application-level provider, so the countdown per smsType
        // outlives this fragment and is shared with any other screen that uses the same provider.
        val smsLoginViewModel = app.getAppViewModelProvider().get(SmsCodeWholeScopeCountDownViewModel::class.java)
        smsLoginViewModel.getSmsCountDownByType(smsType).observe(this, Observer { second ->
            if (second == 0){
                binding.btnLogin.text = getString(R.string.get_verification_code)
                updateBtnView(true)
            }else{
                binding.btnLogin.text = getString(R.string.get_verification_code) +"(${second})"
                updateBtnView(false)
            }
        })
    }

    /**
     * Hands loading display to the host activity, doing nothing if the host is not a
     * BaseVmActivity.
     */
    override fun showLoading(message: String) {
        (activity as? BaseVmActivity<*>)?.showLoading(message)
    }

    /**
     * Hides the host activity's loading view, casting the host directly to BaseVmActivity.
     */
    override fun dismissLoading() {
        (activity as BaseVmActivity<*>).dismissLoading()
    }
}
