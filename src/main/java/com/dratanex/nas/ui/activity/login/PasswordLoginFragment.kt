/*
 * Runs the password login screen. Phone and password fields feed a view model login call, and the
 * fragment reacts to the results it publishes. Text edits show or hide the clear icons, hide the
 * inline error hint and enable the login button only when both trimmed fields are non-empty. A
 * successful login marks the shared server data manager as online, moves on and finishes the host
 * activity. Error code "8034" shows an inline hint and a red underline instead of a toast. The
 * host activity shows the loading indicator when it is a BaseVmActivity.
 */
package com.dratanex.nas.ui.activity.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.hjq.toast.ToastUtils
import com.orhanobut.hawk.Hawk
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.mvvm.activity.BaseVmActivity
import com.dratanex.base.mvvm.ext.view.afterTextChange
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.base.mvvm.ext.view.textStringTrim
import com.dratanex.base.mvvm.ext.view.visibleOrGone
import com.dratanex.base.mvvm.fragment.BaseVmFragment
import com.dratanex.common.ext.KResult
import com.dratanex.nas.R
import com.dratanex.nas.databinding.FragmentPasswordLoginBinding
import com.dratanex.nas.ui.activity.findpwd.FindPwdActivity
import com.dratanex.nas.ui.activity.register.RegisterActivity
import com.dratanex.nas.utils.IntentUtils
import com.dratanex.nas.utils.KeyBoardUtils
import com.dratanex.nas.utils.StringUtils

/**
 * 密码登录
 */
class PasswordLoginFragment : BaseVmFragment<PasswordLoginViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
    }


    /**
     * onCreateView returns this binding's root, so the screen's view hierarchy is the one this
     * delegate holds.
     */
    val binding: FragmentPasswordLoginBinding by FragmentViewBinding(FragmentPasswordLoginBinding::class.java,this)
    override fun layoutId() = R.layout.fragment_password_login

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvForgetPassword.clickNoRepeat {
            startActivity(activity?.let { Intent(it, FindPwdActivity::class.java) })
        }
        binding.tvRegister.clickNoRepeat {
            startActivity(activity?.let { Intent(it, RegisterActivity::class.java) })
        }

        // Editing the phone hides the error hint but leaves the underline colour as it is. Only
        // password edits reset the underline.
        binding.edtPhone.afterTextChange {
            binding.ivClearAccount.visibleOrGone(!it.isBlank())
            binding.clHintOne.visibility = View.GONE
            showValidView()
        }

        binding.edtPassword.afterTextChange {
            binding.ivClearPassword.visibleOrGone(!it.isBlank())
            binding.clHintOne.visibility = View.GONE
            showValidView()
            // Resets the underline to the neutral colour after it turned red for error 8034.
            updateLineView(null)
        }

        binding.ivClearAccount.setOnClickListener {
            binding.edtPhone.text?.clear()
        }

        binding.ivClearPassword.setOnClickListener {
            binding.edtPassword.text?.clear()
        }

        binding.btnLogin.clickNoRepeat {
            KeyBoardUtils.closeKeyboard(activity)
            // Only the phone format is checked here. The password is known to be non-empty only
            // because the button is disabled otherwise.
            if (!StringUtils.isPhoneNumber(binding.edtPhone.textStringTrim())) {
                ToastUtils.show("手机号格式错误")
                return@clickNoRepeat
            }
            // The outcome arrives asynchronously through the loginResult observer in
            // createObserver.
            mViewModel.login(binding.edtPhone.textStringTrim(), binding.edtPassword.textStringTrim())

        }

        //接口错误提示
        updateHintView(binding.ivHintOne, binding.tvHintOne, false)
        updateLineView(null)
        binding.clHintOne.visibility = View.GONE

    }

    override fun lazyLoadData() {
        //读取上次用户名
        val phone = Hawk.get<String>("STRING_LAST_PWD_LOGIN_PHONE","")
        binding.edtPhone.setText(phone)
        binding.edtPassword.setText("")
        // setText fires the text watchers, but this call keeps the button state correct even when
        // the text does not change.
        showValidView()
    }

    private fun updateHintView(
        iv: ImageView,
        tv: TextView,
        fit: Boolean
    ) {
        // Uses the normal icon and green text when fit is true, and the error icon and red text
        // otherwise.
        iv.setImageResource(if (fit) R.mipmap.ic_edit_hint_normal else R.mipmap.ic_edit_hint_error)
        tv.setTextColor(Color.parseColor(if (fit) "#17B34F" else "#FF4040"))

    }

    /**
     * A null value gives the neutral grey, true gives green and false gives red.
     */
    private fun updateLineView(fit: Boolean?) {
        val line = view!!.findViewById<TextView>(R.id.tvLine)
        line.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), if (fit == null) R.color.color_e3 else if (fit) R.color.color_17b34f else R.color.color_ff4040
            )
        )
    }

    private fun showValidView() {
        // A phone of "  " trims to empty, so the button is disabled and drawn at alpha 0.3.
        val enable = !TextUtils.isEmpty(binding.edtPhone.textStringTrim()) && !TextUtils.isEmpty(binding.edtPassword.textStringTrim())
        binding.btnLogin.isEnabled = enable
        binding.btnLogin.alpha = if (enable) 1f else 0.3f
    }
    override fun createObserver() {
        // Only failures of this account check are surfaced, as a generic retry toast. Success and
        // other states do nothing.
        mViewModel.mUserAccountValid.observeInFragment(this,Observer{
            when (it) {
                is KResult.Success -> {

                }
                is KResult.Error -> {
                    ToastUtils.show(getString(R.string.request_failed_retry))
                }
                else -> {

                }
            }
        })
        //登录结果
        mViewModel.loginResult.observeInFragment(this, Observer { loginResult ->
            when(loginResult.result){
                is KResult.Success -> {
                    val  dratanexServerDataManager=DratanexServerDataManager.getInstance()
                    // Sets the online login type on the shared manager before navigating, so the
                    // next page sees it.
                    dratanexServerDataManager.deviceLoginType = DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE
                    IntentUtils.toMainPageOrDevicePage(activity,false)
                    activity?.finish()
                }
                is KResult.Error -> {
                    // "8034" is reported inline under the fields rather than as a toast. Editing
                    // either field hides the hint again.
                    if ((loginResult.result as KResult.Error).errorCode == "8034") {
                        binding.clHintOne.visibility = View.VISIBLE
                        updateLineView(false)
                    } else {
                        // Uses the server message when one is present and falls back to a fixed
                        // failure text otherwise.
                        if (!TextUtils.isEmpty(loginResult.errorMessage)){
                            ToastUtils.show(loginResult.errorMessage)
                        }else{
                            ToastUtils.show("登录失败")
                        }

                    }
                }
            }
        })
    }


    override fun showLoading(message: String) {
        // Does nothing when the host activity is not a BaseVmActivity. dismissLoading below
        // behaves the same way.
        if (activity is BaseVmActivity<*>) {
            (activity as BaseVmActivity<*>).showLoading(message)
        }
    }

    override fun dismissLoading() {
        (activity as? BaseVmActivity<*>)?.dismissLoading()
    }

    companion object {
        /**
         * @return A new instance of fragment PasswordLoginFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PasswordLoginFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
