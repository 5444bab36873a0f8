/*
 * Runs the SMS-code verification step of account log-off, with the code typed into six single-box
 * inputs. initData loads the stored user, asks logOffViewModel for a code and then attaches
 * observers. From then on, LiveData from that ViewModel drives the loading dialog, the retry
 * button's countdown and the final result. Each filled box moves focus to the next one, and
 * checkVerificationView submits once all six hold text. On success it broadcasts a user-info
 * update, relaunches LogOffActivity with 3 and finishes; on failure, or when a new code is sent,
 * the boxes are cleared and focus returns to the first.
 */
package com.dratanex.nas.ui.activity.mine.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.hjq.toast.ToastUtils
import com.dratanex.DratanexNasDataManager
import com.dratanex.business_app.appmodel.UserBean
import com.dratanex.nas.R
import com.dratanex.nas.common.MyFragment
import com.dratanex.nas.databinding.FragmentLogOffVerifyBinding
import com.dratanex.nas.event.EventMsg
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.login.SmsCodeWholeScopeCountDownViewModel
import com.dratanex.nas.ui.activity.mine.LogOffActivity
import com.dratanex.nas.utils.KeyBoardUtils
import com.dratanex.nas.utils.MineUtil
import com.dratanex.nas.utils.RxBus

class LogOffVerifyFragment : MyFragment<LogOffActivity>() {

    private val binding by FragmentViewBinding(FragmentLogOffVerifyBinding::class.java, this)

    /**
     * Both ViewModels are obtained with viewModels(), so they are scoped to this fragment rather
     * than shared with LogOffActivity.
     */
    private val logOffViewModel by viewModels<LogOffVerifyViewModel>()
    private val countDownViewModel by viewModels<SmsCodeWholeScopeCountDownViewModel>()

    /**
     * Set in initData from the stored user info; the send and submit calls read its phone number
     * and dratanexNo.
     */
    private lateinit var userBean: UserBean

    override fun getLayoutId(): Int {
        return R.layout.fragment_log_off_verify
    }

    /**
     * Status-bar styling is applied only when isStatusBarEnabled; setTitleBar adjusts the top bar
     * so it is laid out below the status bar.
     */
    override fun initImmersion() {
        if (isStatusBarEnabled) {
            statusBarConfig().init()
            ImmersionBar.setTitleBar(
                this,
                binding.viewTop.clTopBase
            )
        }


    }

    override fun initView() {
        binding.viewTop.tvTopTitle.text = getString(R.string.account_log_off)

        initEditView()
        initClick()
    }

    private fun initClick() {
        binding.viewTop.tvTopBack.clickThrottle {
            requireActivity().finish()
        }
        // Resending needs userBean, so this handler relies on initData having already assigned it.
        binding.tvGet.clickThrottle {
            logOffViewModel.getLoginSmsCode(userBean.phoneNo)
        }
    }


    override fun initData() {
        userBean = DratanexNasDataManager.getInstance().userInfo
        binding.tvHint.text =
            getString(R.string.verification_code_has_send) + " " + MineUtil.getShowPhoneNo(
                userBean.phoneNo
            )

        // Starting in the enabled state makes tvHint INVISIBLE, so the hint just written above
        // stays hidden until a countdown disables the button.
        updateVerificationView(getString(R.string.retry_get), true)

        // A code is requested as soon as the data is loaded, without the user tapping tvGet.
        logOffViewModel.getLoginSmsCode(userBean.phoneNo)


        // Observers are attached after the request is issued; LiveData still delivers its latest
        // value to a newly active observer.
        observeData()
    }

    private fun focusOne() {
        binding.clOne.etNum.requestFocus()
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to keep the soft keyboard shown while
        // the first box has focus.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }


    private fun initEditView() {
        focusOne()
        binding.clOne.etNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only non-empty text advances focus; deleting a digit leaves empty text, so focus
            // stays put and no submit is tried.
            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                if (str.isNotEmpty()) {
                    binding.clOne.etNum.clearFocus()
                    binding.clTwo.etNum.requestFocus()
                    checkVerificationView()
                }
            }

        })

        binding.clTwo.etNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                if (str.isNotEmpty()) {
                    binding.clTwo.etNum.clearFocus()
                    binding.clThree.etNum.requestFocus()
                    checkVerificationView()
                }
            }

        })

        binding.clThree.etNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                if (str.isNotEmpty()) {
                    binding.clThree.etNum.clearFocus()
                    binding.clFour.etNum.requestFocus()
                    checkVerificationView()
                }
            }

        })

        binding.clFour.etNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                if (str.isNotEmpty()) {
                    binding.clFour.etNum.clearFocus()
                    binding.clFive.etNum.requestFocus()
                    checkVerificationView()
                }
            }

        })

        binding.clFive.etNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                if (str.isNotEmpty()) {
                    binding.clFive.etNum.clearFocus()
                    binding.clSix.etNum.requestFocus()
                    checkVerificationView()
                }
            }

        })

        binding.clSix.etNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The sixth box has no box after it, so it only tries to submit.
            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                if (str.isNotEmpty()) {
                    checkVerificationView()
                }
            }

        })

    }

    /**
     * Joins the six boxes in order, e.g. "1","2","3","4","5","6" becomes "123456". It submits only
     * when every box is non-empty; if any one is empty, nothing happens.
     */
    fun checkVerificationView() {
        val one = binding.clOne.etNum.text.toString()
        val two = binding.clTwo.etNum.text.toString()
        val three = binding.clThree.etNum.text.toString()
        val four = binding.clFour.etNum.text.toString()
        val five = binding.clFive.etNum.text.toString()
        val six = binding.clSix.etNum.text.toString()
        val code = one + two + three + four + five + six

        if (one.isNotEmpty()
            && two.isNotEmpty()
            && three.isNotEmpty()
            && four.isNotEmpty()
            && five.isNotEmpty()
            && six.isNotEmpty()
        ) {
            // The keyboard is closed before the log-off request is sent.
            KeyBoardUtils.closeKeyboard(requireActivity())
            logOffViewModel.execLogOff(userBean.dratanexNo, userBean.phoneNo, code)
        }
    }

    /**
     * Example: enable=false with a count of 42 shows retry_get + "(42)" at half alpha, disables
     * taps and makes tvHint visible. enable=true restores full alpha and hides the hint.
     */
    private fun updateVerificationView(showStr: String, enable: Boolean) {

        with(binding.tvGet) {
            text = showStr
            isEnabled = enable
            alpha = if (enable) 1F else 0.5F
        }

        binding.tvHint.visibility = if (enable) View.INVISIBLE else View.VISIBLE
    }

    private fun observeData() {
        // The fragment is the lifecycle owner, so these callbacks only run while it is started.
        logOffViewModel.mShowLoading.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t) {
                    showDialog()
                } else {
                    hideDialog()
                }
            }

        })

        logOffViewModel.mGetCodeResult.observe(this, object : Observer<Any> {
            override fun onChanged(it: Any) {

                // The result is a Boolean for a sent code or a String for an error; the Boolean's
                // value is not checked, and any other type is ignored.
                when (it) {
                    is Boolean -> {
                        //获取验证码成功
                        resetEditView()
                        // A new code wipes any partly typed digits and starts the countdown with
                        // the countdown LiveData taken from logOffViewModel.
                        countDownViewModel.startCountDown(logOffViewModel.getCountDownLiveData())

                    }

                    is String -> {
                        //获取验证码异常
                        val msg: String = it
                        // An empty message skips the toast, but the button is still re-enabled so
                        // the user can retry.
                        if (msg.isNotEmpty()) {
                            ToastUtils.show(msg)
                        }
                        updateVerificationView(getString(R.string.retry_get), true)
                    }
                }
            }
        })

        logOffViewModel.mCountDownLiveData.observe(this, object : Observer<Int> {
            override fun onChanged(t: Int) {
                // A value of 0 ends the countdown and restores the button. Any other value, e.g.
                // 5, shows retry_get + "(5)" and keeps the button disabled.
                if (t != null && t == 0) {
                    //结束倒计时
                    updateVerificationView(getString(R.string.retry_get), true)
                } else {
                    //显示倒计时
                    updateVerificationView(getString(R.string.retry_get) + "(" + t + ")", false)
                }
            }

        })

        logOffViewModel.mLogOffResult.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                // On true, the event is posted before LogOffActivity is relaunched with 3 and this
                // fragment is finished. On false, the entered code is wiped so it can be
                // re-entered.
                if (t!!) {
                    RxBus.getInstance().post(EventMsg("EVENT_USER_INFO_UPDATE"))
                    LogOffActivity.launch(requireContext(), 3)
                    finish()
                } else {
                    //验证失败
                    resetEditView()
                }
            }

        })

    }

    /**
     * Each container is looked up by id and its own etNum found inside it, since all six boxes
     * share the etNum id. Clearing fires each watcher with empty text, which neither moves focus
     * nor submits; focusOne then returns focus to the first box.
     */
    private fun resetEditView() {
        requireView().findViewById<View>(R.id.clOne)
            .findViewById<EditText>(R.id.etNum).text.clear()
        requireView().findViewById<View>(R.id.clTwo)
            .findViewById<EditText>(R.id.etNum).text.clear()
        requireView().findViewById<View>(R.id.clThree)
            .findViewById<EditText>(R.id.etNum).text.clear()
        requireView().findViewById<View>(R.id.clFour)
            .findViewById<EditText>(R.id.etNum).text.clear()
        requireView().findViewById<View>(R.id.clFive)
            .findViewById<EditText>(R.id.etNum).text.clear()
        requireView().findViewById<View>(R.id.clSix)
            .findViewById<EditText>(R.id.etNum).text.clear()
        focusOne()
    }

}
