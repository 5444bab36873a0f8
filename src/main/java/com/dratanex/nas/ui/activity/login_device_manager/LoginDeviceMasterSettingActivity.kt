/*
 * Shows which logged-in device is the master device and lets the user pick another one. The device
 * list arrives in the "clientList" intent extra and goes to the view model, whose list observer
 * wraps each entry with a selection flag and shows either the current-master panel or the chooser.
 * Tapping a row selects only that row, and the set button is enabled only when the choice differs
 * from the current master. Confirming asks the view model to send an SMS; on success it opens
 * VerificationCodeActivity, and a "tag_set_login_device_master" event then closes this screen.
 */
package com.dratanex.nas.ui.activity.login_device_manager

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dratanex.DratanexNasDataManager
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.activity.BaseVmActivity
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.base.mvvm.ext.view.gone
import com.dratanex.base.mvvm.ext.view.visible
import com.dratanex.business_app.appmodel.LoginDeviceResponseBean
import com.dratanex.common.ext.KResult
import com.dratanex.dialog.MessageDialog
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivityLoginDeviceSettingBinding
import com.dratanex.nas.databinding.CustomTitleBarBinding
import com.dratanex.nas.ext.EventSetLoginDeviceMaster
import com.dratanex.nas.ui.activity.login.VerificationCodeActivity
import com.dratanex.nas.utils.MyLinearLayoutManager
import com.dratanex.nas.utils.UIUtils

/**
 * 登录设备-主设备设置页面
 */
class LoginDeviceMasterSettingActivity : BaseVmActivity<LoginDeviceViewModel>() {
    override fun layoutId() = R.layout.activity_login_device_setting

    /**
     * View binding for this screen, used both in initView and in the observers registered in
     * createObserver.
     */
    val binding by ActivityViewBinding(ActivityLoginDeviceSettingBinding::class.java, this)

    /**
     * Created in initView and filled by the list observer, so initView must run before the list is
     * delivered; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: BaseQuickAdapter<ClientVosBeanWrapper, BaseViewHolder>

    /**
     * The wrapper from the latest list whose item has master == 1, or null if none does; the
     * current selection is compared against it to enable the set button.
     */
    private var masterWrapper: ClientVosBeanWrapper? = null

    /**
     * 用户选择的主设备
     */
    private var chooseWrapper: ClientVosBeanWrapper? = null

    /**
     * Built only on the first showLoading call and reused after that, so later calls keep the
     * first call's message.
     */
    private var mDialog: BaseDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(false, 34)
            .init()

        with(binding) {

            CustomTitleBarBinding.bind(customTitleBar.root).run {
                this.tvBack.clickNoRepeat { finish() }
                this.tvTitle.text = "主设备"
            }
            //设备列表
            rvContent.run {
                layoutManager = MyLinearLayoutManager(this@LoginDeviceMasterSettingActivity).apply {
                    orientation = RecyclerView.VERTICAL
                }
                // Turns off change animations so the notifyDataSetChanged after each tap redraws
                // the rows without a fade; the cast assumes the default animator is a
                // SimpleItemAnimator.
                itemAnimator?.let { (it as SimpleItemAnimator).supportsChangeAnimations = false }

                mAdapter = object:BaseQuickAdapter<ClientVosBeanWrapper,BaseViewHolder>(R.layout.item_login_device){
                    override fun convert(helper: BaseViewHolder, item: ClientVosBeanWrapper) {
                        val ivIcon = helper.getView<ImageView>(R.id.iv_device_platform)
                        val tvName = helper.getView<TextView>(R.id.tv_device_model)
                        val tvTime = helper.getView<TextView>(R.id.tv_last_login_time)
                        val ivCheck = helper.getView<ImageView>(R.id.iv_arrow)

                        tvName.text = item.item.detailVo.showName
                        // A null loginTime shows the label followed by an empty value.
                        tvTime.text = String.format("最近登录：%s",item.item.detailVo.loginTime ?: "")
                        ivIcon.setImageResource(loginIcon(item.item))

                        ivCheck.setImageResource(
                            if(item.selected) R.mipmap.icon_login_device_checkbox_selected
                            else R.mipmap.icon_login_device_checkbox_unselected)
                    }
                }

                // Single selection: clears every other row's flag, so tapping index 2 in a list of
                // three leaves only index 2 selected.
                mAdapter.setOnItemClickListener { baseQuickAdapter, _, i ->
                    baseQuickAdapter.data.forEachIndexed { index, any ->
                        val item = any as LoginDeviceMasterSettingActivity.ClientVosBeanWrapper
                        item.selected = index == i
                    }
                    chooseWrapper = baseQuickAdapter.data[i] as ClientVosBeanWrapper
                    // Uses data class equality, so tapping the master row disables the button and
                    // tapping any other row enables it.
                    updateButtonState(chooseWrapper != masterWrapper)
                    baseQuickAdapter.notifyDataSetChanged()
                }

                adapter = mAdapter

            }

            // Does nothing while no row has been chosen; the dialog's right button starts the SMS
            // request, and its result is handled by the sendSms observer.
            btnSet.clickNoRepeat {
                chooseWrapper?.apply {
                    MessageDialog.Builder(this@LoginDeviceMasterSettingActivity, MessageDialog.DialogColorEnum.BLACK_GREEN).setTitle("设置为主设备")
                        .setMessage("${item.detailVo.showName}将设置为主设备，请先验证身份确保为本人操作").setRight("去验证")
                        .setLeft(UIUtils.getString(R.string.cancel))
                        .setListener(object : MessageDialog.OnListener {
                            override fun onRight(dialog: Dialog) {
                                // The phone number comes from the signed-in user's info and is
                                // sent again to the verification screen on success.
                                val phone = DratanexNasDataManager.getInstance().userInfo.phoneNo
                                mViewModel.sendSetMasterLoginDeviceSms(phone)
                            }

                            override fun onLeft(dialog: Dialog) {}
                        }).setCancelable(true).create().show()
                }
            }


            // Switches from the master summary to the device list without changing the current
            // selection.
            btnChangeMaster.clickNoRepeat {
                llMasterOne.gone()
                llChoose.visible()
            }

            // Both panels stay hidden until the list observer decides which one to show; if no
            // list extra is present, both remain hidden.
            llMasterOne.gone()
            llChoose.gone()
        }


    }

    private fun updateButtonState(enable: Boolean) {
        with(binding) {
            btnSet.isEnabled = enable
            // A disabled button is shown at 40% opacity.
            binding.btnSet.alpha = if (enable) 1f else 0.40f
        }
    }

    override fun showLoading(message: String) {
        if (mDialog == null) mDialog =
            WaitDialog.Builder(this).setMessage(message).setCancelable(true).create()
        // Shows the dialog only if it is not already showing and the activity is neither finishing
        // nor destroyed.
        if (!mDialog!!.isShowing && !this.isFinishing && !this.isDestroyed) mDialog!!.show()
    }

    override fun dismissLoading() {
        if (mDialog != null && mDialog!!.isShowing) mDialog!!.dismiss()
    }

    override fun createObserver() {
        mViewModel.loginDeviceClientList.observe(
            this,
            { clientList ->
                val newList = clientList.map { ClientVosBeanWrapper(it, it.master == 1) }
                // If several entries have master == 1, only the first one is taken as the master.
                masterWrapper = newList.find { it.item.master == 1 }
                mAdapter.setList(newList)
                // The master row starts out selected, so the button stays disabled until the user
                // taps a different row.
                updateButtonState(false)

                masterWrapper?.run {
                    with(binding){
                        ivClientType.setImageResource(loginBigIcon(item))
                        tvCurrentDevice.text = "已将${item.detailVo.showName}设置为主设备"
                        llMasterOne.visible()
                        llChoose.gone()
                    }
                }
                // With no master device, the chooser opens directly so the user can set one.
                if (masterWrapper == null){
                    with(binding){
                        llMasterOne.gone()
                        llChoose.visible()
                    }
                }
            })

        mViewModel.sendSms.observeInActivity(this){ re->
            when(re){
                is KResult.Success ->{
                    Bundle().apply {
                        this.putString("phone", DratanexNasDataManager.getInstance().userInfo.phoneNo)
                        this.putInt("smsType", 8)
                        // The success path expects a chosen device, because the SMS is only
                        // requested from the set-button dialog, which opens only when
                        // chooseWrapper is set.
                        this.putInt("deviceId", chooseWrapper!!.item.id)
                    }.run {
                            val intent = Intent(this@LoginDeviceMasterSettingActivity, VerificationCodeActivity::class.java)
                            intent.putExtras(this)
                            startActivity(intent)
                    }
                }

                is KResult.Error ->{
                    ToastUtils.show(re.message)
                }
            }
        }

        // Any event on this key shows a success toast and closes the screen; the event's payload
        // is not read.
        LiveEventBus.get("tag_set_login_device_master", EventSetLoginDeviceMaster::class.java)
            .observe(this) {
                ToastUtils.show("设置成功")
                finish()
            }
        // Sends the device list from the intent to the view model, which delivers it to the
        // loginDeviceClientList observer registered above.
        intent.extras?.getParcelableArrayList<LoginDeviceResponseBean.ClientVosBean>(
            "clientList")?.let {list->
            mViewModel.setLoginDeviceList(list)
        }
    }


    /**
     * Matches clientType exactly and case-sensitively; any other value, such as "Linux", falls
     * back to the Android icon.
     */
    fun loginIcon(clientVos: LoginDeviceResponseBean.ClientVosBean):Int = when(clientVos.detailVo.clientType){
        "iOS" -> R.mipmap.icon_login_device_iphone_small
        "Android" -> R.mipmap.icon_login_device_android_small
        "Windows" -> R.mipmap.icon_login_device_windows_small
        "Mac" -> R.mipmap.icon_login_device_mac_small
        else ->R.mipmap.icon_login_device_android_small
    }
    /**
     * Large version of loginIcon for the master summary panel, with the same Android fallback.
     */
    private fun loginBigIcon(clientVos: LoginDeviceResponseBean.ClientVosBean):Int = when(clientVos.detailVo.clientType){
        "iOS" -> R.mipmap.icon_login_device_iphone_big
        "Android" -> R.mipmap.icon_login_device_android_big
        "Windows" -> R.mipmap.icon_login_device_windows_big
        "Mac" -> R.mipmap.icon_login_device_mac_big
        else ->R.mipmap.icon_login_device_android_big
    }
    /**
     * Pairs a device with a mutable selection flag; because it is a data class, equality compares
     * both the device and the flag.
     */
    data class ClientVosBeanWrapper(
        val item: LoginDeviceResponseBean.ClientVosBean,
        var selected:Boolean = false)

}
