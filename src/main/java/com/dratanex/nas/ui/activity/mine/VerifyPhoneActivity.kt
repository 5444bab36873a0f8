/*
 * Drives one phone-number step shared by three flows, picked by the "type_int" extra: 0 and 2 show
 * the passed-in number masked and read-only, while 1 lets the user type a new number. initView
 * reads the extras and, through execFromType, sets the flags and titles for the flow before wiring
 * the text watcher and the clicks. initData observes the view model. The send button needs an
 * 11-character number and phoneCheckResult set to true, and in flow 1 the account-check result
 * sets that flag. Once the code request succeeds, execNext opens VerifyCodeActivity with the flow
 * and number and closes this screen.
 */
package com.dratanex.nas.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.hjq.toast.ToastUtils
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.utils.MineUtil
import com.dratanex.nas.utils.StringUtils
import android.widget.EditText
import android.widget.TextView

class VerifyPhoneActivity: MyKotlinActivity() {

    /**
     * True only in flow 1; it decides whether the field can be edited, whether a format-error
     * toast can appear, and whether the raw or masked number is shown.
     */
    private var canEdit = false

    private lateinit var defaultPhone: String

    /**
     * Second gate for tvGet beside the format check. Flows 0 and 2 preset it true because the
     * stored number is not checked. Flow 1 starts false until mUserAccountValid reports a Boolean.
     */
    private var phoneCheckResult = false

    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val tvType by lazy { findViewById<TextView>(R.id.tvType) }
    private val etPhone by lazy { findViewById<EditText>(R.id.etPhone) }
    private val tvGet by lazy { findViewById<TextView>(R.id.tvGet) }
    private val tvBack by lazy { findViewById<TextView>(R.id.tvBack) }



    private val viewModel by lazy {
        ViewModelProvider(this).get(VerifyPhoneViewModel::class.java)
    }

    /**
     * The default -1 matches no branch of execFromType, so every per-flow action is skipped when
     * the extra is absent.
     */
    private var fromType = -1

    companion object{
        /**
         * The extra keys here must match the ones initView reads back.
         */
        fun launchActivity(context: Context,typeInt:Int,phoneNo:String){
            Intent(context, VerifyPhoneActivity::class.java).also {
                it.putExtra("type_int",typeInt)
                it.putExtra("phone_no",phoneNo)
                context.startActivity(it)
            }
        }
    }


    override fun initView() {
        defaultPhone = intent.getStringExtra("phone_no")
        fromType  = intent.getIntExtra("type_int",-1)
        execFromType({
            canEdit = false
            phoneCheckResult=true
            tvTitle.text = getString(R.string.change_phone_num)
            tvType.text = getString(R.string.check_phone_no)
        },{
            canEdit = true
            phoneCheckResult=false
            tvTitle.text = getString(R.string.change_phone_num)
            tvType.text = getString(R.string.set_new_phone_num)
        },
            {
                canEdit = false
                phoneCheckResult=true
                tvTitle.text = getString(R.string.password_set)
                tvType.text = getString(R.string.check_phone_no)
            }
        )
        // Must run after execFromType, since initEditView reads canEdit and phoneCheckResult.
        initEditView()
        initClick()
    }

    private fun initEditView() {
        etPhone.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val phoneStr = s.toString()
                // For example, "1380013800" has 10 characters, so it gives false, shows no toast
                // and leaves the button disabled.
                val isInputEnabled = phoneStr.isNotEmpty() && phoneStr.length  == 11
                val phoneNumber = isInputEnabled && StringUtils.isPhoneNumber(phoneStr)
                // A toast appears only for an editable, 11-character entry that
                // StringUtils.isPhoneNumber rejects.
                if(canEdit&&isInputEnabled&&!phoneNumber){
                    ToastUtils.show(getString(R.string.phone_format_error))
                }
                //验证用户是否存在
                if(phoneNumber&&fromType==1){
                    // The button state is not set here; the mUserAccountValid observer sets it
                    // when the check returns.
                    viewModel.checkInputUserName(phoneStr)
                }else{
                    updateBtnView(phoneNumber)
                }
            }
        })
        etPhone.isEnabled = canEdit
        // The watcher is already attached, so this setText fires afterTextChanged once with the
        // shown, possibly masked, text.
        etPhone.setText(if(canEdit) defaultPhone else MineUtil.getShowPhoneNo(defaultPhone))
        // Overrides whatever the watcher just set, judging from the raw defaultPhone length
        // because the displayed text may be masked.
        updateBtnView(if(defaultPhone.isNotEmpty()){
           defaultPhone.length == 11
        }else false)

    }
    private fun updateBtnView(enable:Boolean) {
        // Both the format result and phoneCheckResult must be true, so updateBtnView(true) still
        // leaves the button disabled while the check flag is false.
        tvGet.isEnabled = enable&&phoneCheckResult
        tvGet.alpha = if(enable&&phoneCheckResult) 1f else 0.5f
    }

    private fun initClick() {
        tvBack.clickThrottle {
           finish()
        }
        // Flows 0 and 2 request the code for the stored number; flow 1 uses the typed text, which
        // the watcher has already validated.
        tvGet.clickThrottle {
            execFromType(
                {
                    viewModel.getLoginSmsCode(defaultPhone)
                },
                {
                    viewModel.getLoginSmsCode(etPhone.text.toString())
                },
                {
                    viewModel.getLoginSmsCode(defaultPhone)
                }
            )
        }
    }

    override fun initData() {
        viewModel.apply {
            mShowLoading.observe(this@VerifyPhoneActivity, object : Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    if(t){
                        showDialog()
                    }else{
                        hideDialog()
                    }
                }
            })

            mUserAccountValid.observe(this@VerifyPhoneActivity,object : Observer<Any?>{
                override fun onChanged(t: Any?) {
                    // All three branches call updateBtnView(true), but only the Boolean branch
                    // enables the button, since the others clear phoneCheckResult first.
                    when(t){
                        //验证成功
                        is Boolean ->{
                            phoneCheckResult = true
                            updateBtnView(true)
                        }
                        //账号已存在
                        is Int -> {
                            phoneCheckResult = false
                            updateBtnView(true)
                            ToastUtils.show(getString(R.string.account_has_exists))
                        }
                        is String -> {
                            phoneCheckResult = false
                            updateBtnView(true)
                            ToastUtils.show(getString(R.string.request_failed_retry))
                        }
                    }
                }
            })

            //发送手机验证码
            mChangePhoneResult.observe(this@VerifyPhoneActivity,object : Observer<Any?>{
                // A Boolean moves on to the code screen; a String is shown only when it is
                // non-empty.
                override fun onChanged(t: Any?) {
                    when(t){
                        is Boolean ->{
                            //验证成功
                            execNext()
                        }
                        is String ->{
                            if(t.isNotEmpty()){
                                ToastUtils.show(t)
                            }
                        }
                    }
                }
            })
        }
    }

    private fun execNext(){
        execFromType(
            {
                VerifyCodeActivity.launchActivity(this,fromType,defaultPhone)
            },{
                VerifyCodeActivity.launchActivity(this,fromType,etPhone.text.toString())
            },{
                VerifyCodeActivity.launchActivity(this,fromType,defaultPhone)
            }
        )
        // Finishing after the launch takes this screen off the back stack.
        finish()
    }

    /**
     * Exactly one lambda runs for 0, 1 or 2; any other fromType runs none.
     */
    private fun execFromType(changePhone:()->Unit,newPhone:()->Unit,changePsd:()->Unit){
        when(fromType){
            0->{
                changePhone()
            }
            1->{
                newPhone()
            }
            2->{
                changePsd()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_verify_phone
    }

    override fun getTitleId(): Int {
        return R.id.titleBar
    }
}
