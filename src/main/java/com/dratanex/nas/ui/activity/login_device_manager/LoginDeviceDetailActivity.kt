/*
 * An Android screen that shows one logged-in client device and lets the user log that device out.
 * It reads the device and an optional master device from the launch extras and hands the device to
 * the view model; the observer on currentLoginDevice fills the detail fields. Logout goes one of
 * two ways. If the master device is local, the user confirms and clientLogOut is called directly.
 * Otherwise an SMS code is sent and VerificationCodeActivity is opened. Either path ends by
 * closing this screen when a success result or event arrives.
 */
package com.dratanex.nas.ui.activity.login_device_manager

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import androidx.lifecycle.Observer

import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dratanex.DratanexNasDataManager
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.activity.BaseVmActivity
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.base.mvvm.ext.view.visibleOrGone
import com.dratanex.business_app.appmodel.LoginDeviceResponseBean
import com.dratanex.common.ext.KResult
import com.dratanex.dialog.MessageDialog
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivityLoginDeviceDetailBinding
import com.dratanex.nas.databinding.CustomTitleBarBinding
import com.dratanex.nas.ext.EventLogoutLoginDevice
import com.dratanex.nas.ui.activity.login.VerificationCodeActivity
import com.dratanex.nas.utils.UIUtils

class LoginDeviceDetailActivity : BaseVmActivity<LoginDeviceViewModel>() {

    val binding: ActivityLoginDeviceDetailBinding by ActivityViewBinding(
        ActivityLoginDeviceDetailBinding::class.java,this)
    private var mDialog: BaseDialog? = null
    /**
     * The device being shown, read from the "currentClient" extra; the logout and SMS handlers
     * read it with !!.
     */
    private var currentClient: LoginDeviceResponseBean.ClientVosBean? = null

    override fun layoutId() = R.layout.activity_login_device_detail

    override fun initView(savedInstanceState: Bundle?) {
        // The "masterClient" extra, which may be null; its isLocal value picks the logout path
        // below.
        var fromDevice = intent.extras?.getParcelable("masterClient") as LoginDeviceResponseBean.ClientVosBean?
        currentClient =  intent.extras?.getParcelable("currentClient") as LoginDeviceResponseBean.ClientVosBean?
        //  状态栏
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(false,
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        ).init()

        if(currentClient == null) finish()
        binding.customTitleBar.run {
            val viewBinding = CustomTitleBarBinding.bind(root)
            viewBinding.tvBack.clickNoRepeat { finish() }
            viewBinding.tvTitle.text = "设备详情"
        }

        //  当前设备本身，或主控设备不是本机时，不展示退出登录按钮
        binding.tvLogout.visibleOrGone( !(currentClient!!.isLocal == 1 || fromDevice != null && fromDevice!!.isLocal != 1))

        //  退出此次登录  一种是 本身登录
        binding.tvLogout.clickNoRepeat {
           // The button is visible only when currentClient.isLocal != 1 and fromDevice is null or
           // local. So with fromDevice.isLocal == 1 the direct dialog opens, and with fromDevice
           // null the verification dialog opens.
           if(fromDevice != null && fromDevice!!.isLocal == 1){
                // Here the right button cancels and the left one confirms, which is the reverse of
                // the verification dialog below.
                MessageDialog.Builder(this@LoginDeviceDetailActivity,MessageDialog.DialogColorEnum.BLACK_GREEN)
                    .setTitle("确认退出登录")
                    .setMessage("${currentClient!!.detailVo.showName}将直接退出登录，退出后再打开应用需重新输入帐号密码")
                    .setRight(UIUtils.getString(R.string.cancel))
                    .setLeft("确认退出")
                    .setListener(object : MessageDialog.OnListener {
                        override fun onLeft(dialog: Dialog) {
                            // The outcome comes back through the logoutDevice observer in
                            // createObserver.
                            mViewModel.clientLogOut(currentClient!!.bid)
                        }

                        override fun onRight(dialog: Dialog) {
                        }
                    })
                    .setCancelable(true)
                    .create().show()
            }else{
               MessageDialog.Builder(this@LoginDeviceDetailActivity,MessageDialog.DialogColorEnum.BLACK_GREEN)
                   .setTitle("退出登录")
                   .setMessage("${currentClient!!.detailVo.showName}将设直接退出登录，请先验证身份确保为本人操作")
                   .setLeft(UIUtils.getString(R.string.cancel))
                   .setRight("去验证")
                   .setListener(object : MessageDialog.OnListener {
                       override fun onLeft(dialog: Dialog) {

                       }

                       override fun onRight(dialog: Dialog) {
                           // Sends the code to the phone number of the stored user; the outcome
                           // comes back through the sendSms observer.
                           mViewModel.sendVerificationCode(DratanexNasDataManager.getInstance().userInfo.phoneNo)
                       }
                   })
                   .setCancelable(true)
                   .create().show()
            }

        }
        // Passes the device to the view model; nothing here fills the fields directly.
        currentClient?.let {
            mViewModel.setLoginDeviceList(it)
        }

    }

    /**
     * The dialog is built only on the first call, so later calls reuse it with the first message.
     * Showing is skipped while the activity is finishing or destroyed.
     */
    override fun showLoading(message: String) {
        if(mDialog == null){
            mDialog = WaitDialog.Builder(this)
                .setMessage(message)
                .setCancelable(true) // 是否操作返回按钮
                .create()
        }
        if(!mDialog!!.isShowing && !this@LoginDeviceDetailActivity.isFinishing && !this@LoginDeviceDetailActivity.isDestroyed) mDialog!!.show()
    }

    override fun dismissLoading() {
        if(mDialog != null){
            if(mDialog!!.isShowing){ mDialog!!.dismiss()}
        }
    }

    override fun createObserver() {

        // Shows the address as "X(Y)" when addr is "X" and ipAddr is "Y". An empty or null addr,
        // or the literal text "null", shows only ipAddr.
        mViewModel.currentLoginDevice.observe(this, Observer {
            binding.tvDeviceModel.setText(it.detailVo.showName)
            binding.tvDeviceType.setText(it.detailVo.clientType)
            binding.tvDeviceIp.setText(if(it.detailVo.addr.isNullOrEmpty() || it.detailVo.addr == "null" ){it.detailVo.ipAddr}else{"${it.detailVo.addr}(${it.detailVo.ipAddr})"})
            binding.tvDeviceLastLoginTime.setText(it.detailVo.loginTime)
        })
        // On success, other listeners are told through the bus with fromVeryCodePage false. This
        // screen's own bus listener ignores false, so the toast and finish run only once here.
        mViewModel.logoutDevice.observeInActivity(this,object : Observer<KResult<Boolean>>{
            override fun onChanged(t: KResult<Boolean>) {
                if(t is KResult.Success){
                    LiveEventBus.get<EventLogoutLoginDevice>("tag_logout_login_device").post(EventLogoutLoginDevice(false))
                    ToastUtils.show("退出登录成功")
                    finish()
                }else if(t is KResult.Error){
                    ToastUtils.show(t.message)
                }
            }
        })
        // Handles a logout completed on the verification page, which is marked by fromVeryCodePage
        // being true.
        LiveEventBus.get<EventLogoutLoginDevice>("tag_logout_login_device").observe(this, Observer {
            if(it.fromVeryCodePage){
                ToastUtils.show("退出登录成功")
                finish()
            }
        })

        mViewModel.sendSms.observeInActivity(this,object: Observer<KResult<Boolean>>{
            override fun onChanged(t: KResult<Boolean>) {
                if(t is KResult.Success){
                    // The verification page gets the phone number, an smsType of 8 and the device
                    // bid, so that page can carry out the logout after the code is entered.
                    startActivity(Intent(this@LoginDeviceDetailActivity,VerificationCodeActivity::class.java).apply {
                        val bundleVerifition = Bundle()
                        bundleVerifition.putString("phone",DratanexNasDataManager.getInstance().userInfo.phoneNo)
                        bundleVerifition.putInt("smsType",8)
                        bundleVerifition.putString("bid",currentClient!!.bid)
                        putExtras(bundleVerifition)
                    })
                }else if(t is KResult.Error){
                    ToastUtils.show(t.message)
                }
            }
        })
    }

}
