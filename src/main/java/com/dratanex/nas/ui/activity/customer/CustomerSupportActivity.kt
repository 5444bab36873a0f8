/*
 * Shows the customer support screen with two tap actions: the phone number opens the system dialer
 * prefilled with a fixed number, and the contact entry opens SuggestionActivity or shows an
 * offline-mode toast. The base activity gets its layout and title bar through layoutId and
 * getTitleBarId.
 */
package com.dratanex.nas.ui.activity.customer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.hjq.toast.ToastUtils
import com.dratanex.DratanexServerDataManager
import com.dratanex.nas.R
import com.dratanex.nas.common.MyVmDbActivity
import com.dratanex.nas.databinding.ActivityCustomerSupportBinding
import com.dratanex.nas.ui.activity.suggest.SuggestionActivity

class CustomerSupportActivity :
    MyVmDbActivity<CustomerSupportViewModel, ActivityCustomerSupportBinding>() {

    override fun createObserver() {

    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.phoneNum.setOnClickListener {
            try {
                // ACTION_DIAL only fills in the dialer and needs no call permission. Any exception
                // from startActivity, such as no app handling tel: URIs, is caught, so the tap
                // then does nothing.
                val intent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:5550100")
                )
                startActivity(intent)
            } catch (e: Exception) {

            }
        }
        mDatabind.contractUs.setOnClickListener {
            // Feedback is only available when logged in through the server
            if (DratanexServerDataManager.getInstance().deviceLoginType == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE) {
                // Only the online login type reaches this branch, and every other login type falls
                // through to the toast.
                startActivity(SuggestionActivity::class.java)
            } else {
                ToastUtils.show(getString(R.string.string_offline_account_mode_tips))
            }

        }
    }

    override fun getTitleBarId(): Int {
        return R.id.titleBar;
    }

    override fun layoutId(): Int {
        return R.layout.activity_customer_support;
    }


}
