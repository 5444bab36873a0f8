/*
 * Runs the device binding flow. It reads a DeviceInfoBean from the launch intent, passes it to
 * DeviceConnectViewModel, and adds a first-time or invite-code fragment depending on the device's
 * active flag. The view model's bindResult then decides what happens next: on success it moves to
 * MainActivity, and on error it adds DeviceConnectFailFragment. That fragment obtains the same
 * activity-scoped view model and posts to its title, which this activity shows in the title bar.
 * Launch it through start so the required extra is present.
 */
package com.dratanex.nas.ui.activity.device_connect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.activity.BaseVmDbActivity
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.business_app.db.DeviceInfoBean
import com.dratanex.common.ext.KResult
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivityDeviceConnectBinding
import com.dratanex.nas.databinding.CustomTitleBarBinding
import com.dratanex.nas.ui.activity.main.MainActivity
import androidx.lifecycle.Observer

class DeviceConnectActivity :
    BaseVmDbActivity<DeviceConnectViewModel, ActivityDeviceConnectBinding>() {

    companion object {
        const val EXTRA_DEVICE_BEAN = "extra_device_bean"

        /**
         * Stores the bean as a Serializable extra under EXTRA_DEVICE_BEAN. initView finishes the
         * activity when that extra is missing.
         */
        @JvmStatic
        fun start(context: Context, nsdInfoBean: DeviceInfoBean) {
            val intent = Intent(context, DeviceConnectActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_BEAN, nsdInfoBean)
            context.startActivity(intent)
        }
    }

    /**
     * Set once in initView from the intent; if it is still null there, the activity finishes at
     * once.
     */
    private var mDeviceInfoBean: DeviceInfoBean? = null
    /**
     * Created on the first showLoading and then reused, so a later call with a different message
     * still shows the text from the first call.
     */
    private var mDialog: BaseDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(false, 34).init()

        val barBinding = CustomTitleBarBinding.bind(this.mDatabind.customTitleBar.root)

        barBinding.tvBack.clickNoRepeat {
            this@DeviceConnectActivity.finish()
        }
        barBinding.tvTitle.text = "绑定设备"
        if (intent != null) {
            // The cast to a nullable type gives null when the extra is absent instead of throwing,
            // and the view model receives that value either way.
            mDeviceInfoBean = intent.getSerializableExtra(EXTRA_DEVICE_BEAN) as DeviceInfoBean?
            mViewModel.setMDeviceInfoBean(mDeviceInfoBean)
        }
        if (mDeviceInfoBean == null) {
            finish()
            return
        }

        // A value of 0 selects the first-binding fragment. Any other value, for example 1, selects
        // the invite code fragment.
        if (mDeviceInfoBean!!.active == 0) {
            //第一次绑定设备
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.nav_host_fragment,
                    FirstUserConnectFragment.newInstance()
                )
                .commit()
        } else {
            //配置过专属 Nas
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.nav_host_fragment,
                    DeviceInviteCodeFragment.newInstance()
                )
                .commit()
        }

    }

    override fun showLoading(message: String) {
        if (mDialog == null) {
            mDialog = WaitDialog.Builder(this)
                .setMessage(message)
                // 点击空白是否可以取消
                .setCancelable(true)
                .create()
        }
        // Checking isFinishing and isDestroyed avoids showing a dialog on a window that is being
        // torn down.
        if (!mDialog!!.isShowing && !isFinishing && !isDestroyed)
            mDialog!!.show()
    }

    override fun dismissLoading() {
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
    }

    override fun createObserver() {
        mViewModel.bindResult.observeInActivity(this, Observer {
            when (it) {
                is KResult.Success -> {
                    ToastUtils.show("绑定成功")
                    toMainPage()
                }
                is KResult.Error -> {
                    if (!it.message.isNullOrEmpty()) {
                        ToastUtils.show(it.message)
                    }
                    // The failure fragment is added on top rather than replacing anything, so the
                    // earlier fragment stays in the container beneath it.
                    supportFragmentManager.beginTransaction()
                        .add(
                            R.id.nav_host_fragment,
                            DeviceConnectFailFragment.newInstance()
                        )
                        .commit()
                }
            }
        })

        // Fragments post titles into this value. For example, DeviceConnectFailFragment posts its
        // failure text, which lands here.
        mViewModel.title.observeInActivity(this, Observer {
            this.mDatabind.customTitleBar.tvTitle.apply {
                setText(it)
            }
        })
    }

    /**
     * CLEAR_TASK with NEW_TASK removes every activity in the current task, including this one.
     * MainActivity becomes the task root, so back cannot return to binding.
     */
    private fun toMainPage() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
        startActivity(intent)
    }

    override fun layoutId(): Int {
        return R.layout.activity_device_connect
    }

}
