/*
 * Shows the account security screen, with rows for phone number, password and account log-off, and
 * sends each row tap to the next screen. initData seeds userBean from the shared
 * DratanexNasDataManager user info, then re-renders whenever the view model's mUserBeanResult
 * emits a newer user, so the phone and log-off values follow later updates. Row clicks read
 * userBean, so they depend on initData having set it first.
 */
package com.dratanex.nas.ui.activity.mine

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dratanex.DratanexNasDataManager
import com.dratanex.business_app.appmodel.UserBean
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.utils.MineUtil

class AccountSecurityActivity : MyKotlinActivity() {

    /**
     * Created lazily on first use in initData; ViewModelProvider returns the same instance across
     * configuration changes.
     */
    private val viewModel: AccountSecurityViewModel by lazy {
        ViewModelProvider(this).get(AccountSecurityViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account_security
    }

    override fun getTitleId(): Int {
        return R.id.titleBar
    }

    /**
     * Set in initData and replaced on each mUserBeanResult emission; reading it before initData
     * has run throws, because it is lateinit.
     */
    private lateinit var userBean: UserBean

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.account_security)
        findViewById<View>(R.id.cl_phone).findViewById<TextView>(R.id.tvLeftHint).text =
            getString(R.string.change_phone_num)
        findViewById<View>(R.id.cl_psd).findViewById<TextView>(R.id.tvLeftHint).text =
            getString(R.string.password_set)
        findViewById<View>(R.id.cl_log_off).findViewById<TextView>(R.id.tvLeftHint).text =
            getString(R.string.account_log_off)
        findViewById<View>(R.id.cl_log_off).findViewById<TextView>(R.id.tvRightValue)
            .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        initClick()
    }

    private fun initClick() {
        findViewById<TextView>(R.id.tvBack).clickThrottle {
            finish()
        }
        findViewById<View>(R.id.cl_phone).clickThrottle {
            // The phone and password rows both open VerifyPhoneActivity with the current phone
            // number, differing only in the integer passed: 0 here, and 2 for the password row.
            VerifyPhoneActivity.launchActivity(
                this,
                0,
                userBean.phoneNo
            )
        }
        findViewById<View>(R.id.cl_psd).clickThrottle {
            VerifyPhoneActivity.launchActivity(
                this,
                2,
                userBean.phoneNo
            )
        }

        findViewById<View>(R.id.cl_log_off).clickThrottle {
            // Users who have already submitted a log-off go straight to STEP_THREE, the completion
            // fragment; everyone else starts at STEP_ONE.
            LogOffActivity.launch(
                this,
                if (MineUtil.hasSubmitLogOff(userBean)) LogOffActivity.STEP_THREE else LogOffActivity.STEP_ONE
            )
        }
    }

    override fun initData() {
        userBean = DratanexNasDataManager.getInstance()
            .userInfo

        updatePhoneView()
        // The view model only re-queries the user when an update event arrives, so the first
        // render comes from the cached bean read above.
        viewModel.listenerUserChange()

        viewModel.mUserBeanResult.observe(this, Observer {
            userBean = it
            updatePhoneView()
        })
    }

    private fun updatePhoneView() {
        findViewById<View>(R.id.cl_phone).findViewById<TextView>(R.id.tvRightValue).text =
            MineUtil.getShowPhoneNo(userBean.phoneNo)
        // The log-off row shows the waiting text once a log-off has been submitted, and the hint
        // text otherwise.
        findViewById<View>(R.id.cl_log_off).findViewById<TextView>(R.id.tvRightValue).text =
            if (MineUtil.hasSubmitLogOff(userBean)) getString(R.string.account_log_off_waiting) else getString(R.string.account_log_off_hint)
    }
}
