/*
 * Shows an SMS-code entry screen for a phone number and runs one of three flows, chosen from the
 * arguments read in onCreate. With smsType 8 and a non-empty bid, it sends and checks a code and
 * then logs out the client identified by bid. With smsType 8 and no bid, it sets the device given
 * by deviceId as master. Any other smsType logs in by SMS code. Results come back as KResult
 * values on view-model LiveData observed in createObserver. An application-scoped countdown view
 * model drives the resend button's label and enabled state.
 */
package com.dratanex.nas.ui.activity.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dratanex.DratanexNasDataManager
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.mvvm.BaseApp
import com.dratanex.base.mvvm.activity.BaseVmActivity
import com.dratanex.base.mvvm.fragment.BaseVmFragment
import com.dratanex.common.ext.KResult
import com.dratanex.nas.R
import com.dratanex.nas.databinding.FragmentVerificationCodeBinding
import com.dratanex.nas.ext.EventLogoutLoginDevice
import com.dratanex.nas.ext.EventSetLoginDeviceMaster
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.utils.IntentUtils
import com.dratanex.nas.utils.KeyBoardUtils
import com.dratanex.nas.utils.MineUtil
import com.dratanex.widget.verification.VerificationAction

class VerificationCodeFragment : BaseVmFragment<SmsCodeViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance(phone: String, smsType: Int) = VerificationCodeFragment().apply {
            arguments = Bundle().apply {
                putString("phone", phone)
                putInt("smsType", smsType)
            }
        }

        /**
         * Supplies deviceId, which only setMasterLoginDevice uses (smsType 8 with an empty bid).
         */
        @JvmStatic
        fun newInstance(phone: String, smsType: Int, deviceId: Int) =
            VerificationCodeFragment().apply {
                arguments = Bundle().apply {
                    putString("phone", phone)
                    putInt("smsType", smsType)
                    putInt("deviceId", deviceId)
                }
            }

        /**
         * Supplies bid; a non-empty bid with smsType 8 selects the clear-login-devices path, which
         * ends in clientLogOut(bid).
         */
        @JvmStatic
        fun newInstance(phone: String, smsType: Int, bid: String) =
            VerificationCodeFragment().apply {
                arguments = Bundle().apply {
                    putString("phone", phone)
                    putInt("smsType", smsType)
                    putString("bid", bid)
                }
            }
    }

    val binding: FragmentVerificationCodeBinding by FragmentViewBinding(
        FragmentVerificationCodeBinding::class.java,
        this
    )

    /**
     * The when in createObserver maps 0 to quick_login, 1 to register and 2 to find_back. The
     * value 8 routes to the login-device flows instead.
     */
    private var smsType = 0
    private var phone = ""
    private var bid = ""

    //设备 id
    private var deviceId = 0

    /**
     * Taken from the application's view-model provider rather than the fragment's, so the
     * countdown state is not tied to this fragment's lifetime. It throws if the Application is not
     * a BaseApp.
     */
    private val smsCountViewModel: SmsCodeWholeScopeCountDownViewModel by lazy {
        val app = requireActivity().application as? BaseApp
            ?: throw NullPointerException("\u4f60\u7684Application\u6ca1\u6709\u7ee7\u627f\u6846\u67b6\u81ea\u5e26\u7684BaseApp\u7c7b\uff0c\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528getAppViewModel\u8be5\u65b9\u6cd5")
        app.getAppViewModelProvider().get(SmsCodeWholeScopeCountDownViewModel::class.java)
    }

    // 获取参数数据
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            phone = it.getString("phone", "")
            // Falls back to the field's current value, 0, when the key is absent.
            smsType = it.getInt("smsType", smsType)
            deviceId = it.getInt("deviceId", 0)
            bid = it.getString("bid", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) = with(binding) {
        // Joins the sent-message string and the phone number as formatted by
        // MineUtil.getShowPhoneNo.
        tvPhoneHint.text = getString(R.string.verification_code_has_send) + " " + MineUtil.getShowPhoneNo(
            phone
        )
        // Resends using the same branch as onInputCompleted, so the code that is sent and the
        // check that follows belong to the same flow. The outcome is handled by the sendSms
        // observer.
        tvSmsHint.clickThrottle {
            if (smsType == 8) {//设置客户端主控
                if (bid.isNotEmpty()) {
                    mViewModel.sendVerificationCode(phone)//清空登录设备,发送验证码
                } else {
                    mViewModel.sendSetMasterLoginDeviceSms(phone)//设置登录设备为主控,发送短信
                }
            } else {
                // The boolean argument is true only for smsType 0.
                mViewModel.sendPhoneSms(phone, smsType == 0)
            }
        }

        vetSms.setOnVerificationCodeChangedListener(object :
            VerificationAction.OnVerificationCodeChangedListener {

            //输入完成回调
            override fun onInputCompleted(s: CharSequence) {
                // Runs once every digit is entered: closes the keyboard, then submits the code
                // along the same three-way branch used for resending.
                KeyBoardUtils.closeKeyboard(activity)
                if (smsType == 8) {//设置客户端主控
                    if (bid.isNotEmpty()) {
                        //清空登录设备,校验短信
                        mViewModel.checkVerificationCode(phone, s.toString())
                    } else {
                        //设置登录设备校验短信
                        mViewModel.setMasterLoginDevice(deviceId, phone, s.toString())
                    }
                } else {
                    //执行对应短信验证
                    mViewModel.loginBySmsCode(phone, s.toString(), smsType)
                }

            }

            override fun onVerCodeChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    override fun lazyLoadData() {
        // Starts this smsType's countdown on first load; the countdown observer then keeps the
        // resend button disabled until it reaches 0.
        smsCountViewModel.startCountDown(smsType)
    }

    override fun createObserver() {
        // Handles the outcome of checkVerificationCode and loginBySmsCode.
        mViewModel.verifyResult.observeInFragment(this) { result ->
            when (result) {
                is KResult.Success -> {
                    if (smsType == 8) {  //如果是清空登录设备
                        // A successful check in the smsType 8 flow is followed by logging out the
                        // client identified by bid.
                        mViewModel.clientLogOut(bid)
                    } else {
                        //保存设备登录类型
                        DratanexServerDataManager.getInstance().setDeviceLoginType(DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE)
                        //已设置过密码且不是找回密码时，直接跳转主页或设备页
                        val curUserInfo = DratanexNasDataManager.getInstance().getUserInfo()
                        // A user who already has a password goes straight to the main or device
                        // page, unless smsType is 2 (find back), which always leads to
                        // SetPasswordActivity.
                        if (curUserInfo.isSetPwd && smsType != 2) {
                            IntentUtils.toMainPageOrDevicePage(activity, false)
                        } else {
                            val bundle = Bundle()
                            // The "from" extra tells SetPasswordActivity which flow it came from;
                            // unknown smsType values fall back to quick_login.
                            bundle.putString(
                                "from", when (smsType) {
                                    0 -> {
                                        "quick_login"
                                    }
                                    1 -> {
                                        "register"
                                    }
                                    2 -> {
                                        "find_back"
                                    }
                                    else -> {
                                        "quick_login"
                                    }
                                }
                            )
                            val intent =
                                activity?.let {
                                    Intent(it, SetPasswordActivity::class.java).apply {
                                        putExtras(bundle)
                                    }
                                }
                            startActivity(intent)
                            // Finishing the host activity removes the code screen once the
                            // password screen is opened.
                            activity?.finish()
                        }
                    }
                }
                is KResult.Error -> {
                    if (!result.message.isNullOrEmpty()) {
                        ToastUtils.show(result.message)
                    }
                    // Clears the entered digits so the user can type the code again after a
                    // rejected attempt.
                    resetEditView()
                }
            }
        }
        //设置设备为主控设备
        mViewModel.setDeviceMaster.observeInFragment(this) { result ->
            when (result) {
                is KResult.Success -> {
                    // Notifies subscribers of this key that the master device changed, then closes
                    // the host activity.
                    LiveEventBus.get<EventSetLoginDeviceMaster>("tag_set_login_device_master")
                        .post(EventSetLoginDeviceMaster())
                    activity?.finish()
                }
                is KResult.Error -> {
                    if (!result.message.isNullOrEmpty()) ToastUtils.show(result.message)
                    resetEditView()
                }
            }
        }

        //清空登录设备
        mViewModel.logoutDevice.observeInFragment(this) { result ->
            when (result) {
                is KResult.Success -> {
                    // Posts true to subscribers of this key once the login devices are cleared,
                    // then closes the host activity.
                    LiveEventBus.get<EventLogoutLoginDevice>("tag_logout_login_device")
                        .post(EventLogoutLoginDevice(true))
                    activity?.finish()
                }
                is KResult.Error -> {
                    if (!result.message.isNullOrEmpty()) ToastUtils.show(result.message)
                    resetEditView()
                }
            }
        }

        //监听倒计时
        smsCountViewModel.getSmsCountDownByType(smsType).observe(this) {
            // Any non-zero value shows the remaining count and disables the button. For example,
            // 42 shows the retry text followed by "(42)" at half opacity, and 0 restores the plain
            // label and re-enables it.
            if (it == null || it != 0) {
                updateVerificationView(getString(R.string.retry_get) + "($it)", false)
            } else {
                updateVerificationView(getString(R.string.retry_get), true)
            }
        }
        //获取验证码
        mViewModel.sendSms.observeInFragment(this) { result ->
            when (result) {
                is KResult.Success -> {
                    // After a successful resend, clears any old digits and restarts the countdown,
                    // which disables the button again.
                    resetEditView()
                    smsCountViewModel.startCountDown(smsType)
                }
                is KResult.Error -> {
                    if (!result.message.isNullOrEmpty()) {
                        ToastUtils.show(result.message)
                    }
                    // After a failed send, re-enables the button right away so the user can retry
                    // without waiting for the countdown.
                    updateVerificationView(getString(R.string.retry_get), true)
                }
            }
        }
    }

    private fun resetEditView() {
        // Clearing the shared binding's text also empties every digit cell of the verification
        // view.
        binding.vetSms.text?.clear()
    }

    private fun updateVerificationView(showStr: String, enable: Boolean) {
        binding.tvSmsHint.run {
            text = showStr
            isEnabled = enable
            // Half opacity is the only visual sign that the resend button is disabled.
            alpha = if (enable) 1f else 0.5f
        }
    }

    override fun showLoading(message: String) {
        (activity as? BaseVmActivity<*>)?.showLoading(message)
    }

    override fun dismissLoading() {
        (activity as BaseVmActivity<*>).dismissLoading()
    }

    override fun onDestroy() {
        // Closes the keyboard so it does not stay open after the fragment is gone.
        KeyBoardUtils.closeKeyboard(activity)
        super.onDestroy()
    }

    override fun layoutId() = R.layout.fragment_verification_code
}
