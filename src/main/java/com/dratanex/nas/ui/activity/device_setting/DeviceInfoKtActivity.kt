/*
 * Shows a device's details as a tappable list, with a footer button for unbinding the device, and
 * reacts to the results of the device view model. initView builds the list and footer, renders any
 * DeviceDataBean passed in the intent, then asks the view model to query fresh data.
 * createObserver routes each view model result into the UI: it redraws the list, shows toasts,
 * opens the unbind dialogs and navigates after an unbind. refreshData turns the cached
 * deviceDataBean into rows, and the two version flags decide which form of each version is shown.
 * Row taps flip those flags, open the rename dialog or start a log upload.
 */
package com.dratanex.nas.ui.activity.device_setting

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind
import com.hjq.toast.ToastUtils
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.activity.BaseVmActivity
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.base.mvvm.ext.view.gone
import com.dratanex.base.mvvm.ext.view.visible
import com.dratanex.business_app.appmodel.DeviceDataBean
import com.dratanex.common.ext.KResult
import com.dratanex.dialog.InputDialog
import com.dratanex.dialog.MessageDialog
import com.dratanex.dialog.UnbindingEquipmentDialog
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.command.CheckRomVersionViewModelRunnable
import com.dratanex.nas.databinding.ActivityDeviceInfoBinding
import com.dratanex.nas.databinding.ItemDeviceInfoBinding
import com.dratanex.nas.databinding.LayoutDeviceMineErrorBinding
import com.dratanex.nas.databinding.LayoutDeviceSettingBottomBinding
import com.dratanex.nas.utils.IntentUtils
import com.dratanex.nas.utils.LogoutUtil
import com.dratanex.nas.utils.MyLinearLayoutManager
import com.dratanex.nas.utils.StringUtils
import com.dratanex.nas.utils.UIUtils
import java.util.ArrayList
import java.util.Locale

class DeviceInfoKtActivity : BaseVmActivity<DeviceInfoViewModel>() {

    companion object {
        /**
         * Intent key under which the caller passes a serializable DeviceDataBean for the first
         * render.
         */
        const val EXTRA_SETTING_DATA = "extra_setting_data"
    }

    /**
     * Single loading dialog shared by showLoading and dismissLoading; it is created on first use
     * and then reused.
     */
    private var mDialog: BaseDialog? = null
    override fun layoutId() = R.layout.activity_device_info
    val binding: ActivityDeviceInfoBinding by viewbind()
    /**
     * Assigned in initView before refreshData or any click handler reads it.
     */
    lateinit var mAdapter: BaseQuickAdapter<DeviceInfoItemBean, BaseDataBindingHolder<ItemDeviceInfoBinding>>
    /**
     * Last device data that was received, from the intent or a successful query. The row toggles
     * rebuild from it, and the error path uses its being null to decide whether to show the error
     * view.
     */
    private var deviceDataBean: DeviceDataBean? = null

    /**
     * When true, the server version row shows serverVersionEasy; when false, it shows the full
     * serverVersion. Tapping that row flips it.
     */
    private var showServerVersion = true
    /**
     * When true, the firmware row shows only the second "-" separated part of firmwareVer; when
     * false, it shows the whole string.
     */
    private var showSystemVersion = true


    /**
     * Sets up the title bar, the list, its click routing and the unbind footer, then renders
     * intent data and starts the query. The adapter and footer must exist before refreshData runs.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true)
            .keyboardEnable(
                false,
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            ).init()
        binding.customTitleBar.tvBack.clickNoRepeat {
            finish()
        }
        binding.customTitleBar.tvTitle.text = "设备信息"
        val rvContent = binding.rvContent
        val layoutManager = MyLinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        rvContent.layoutManager = layoutManager
        mAdapter =
                object : BaseQuickAdapter<DeviceInfoItemBean, BaseDataBindingHolder<ItemDeviceInfoBinding>>(
                        R.layout.item_device_info
                ) {
                    override fun convert(
                            holder: BaseDataBindingHolder<ItemDeviceInfoBinding>,
                            item: DeviceInfoItemBean
                    ) {
                        holder.dataBinding?.apply {
                            vm = item
                            executePendingBindings()
                        }
                    }

                }
        // Change animations are turned off so that redrawing the list after a toggle does not make
        // the items flicker.
        if (rvContent.itemAnimator != null) {
            (rvContent.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                    false //防止 item刷新闪烁
        }
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
            ) {
                // Maps the tapped position to the full eight-row layout. When showSystemVersion is
                // true and firmwareVer has no "-", the firmware row is left out, so the list has
                // seven rows. Example: with seven rows, position 6 is the upload-log row and
                // becomes row 7; with eight rows, position 6 stays 6, the firmware row.
                val row = if (position >= 6 && mAdapter.data.size <= 7) position + 1 else position
                when (row) {
                    0 -> {
                        // Only the name row can open the rename dialog, and refreshData creates
                        // that row with isAdmin as its third argument.
                        if ((mAdapter.data[position]).showArrow) {
                            showEditDeviceNameDialog(mAdapter.data[position])
                        }
                    }
                    5 -> {
                        // The list is rebuilt from the cached deviceDataBean. If no data has
                        // arrived yet, refreshData does nothing and the flip only takes effect on
                        // the next render.
                        showServerVersion =! showServerVersion
                        refreshData(deviceDataBean)
                    }
                    6 -> {
                        showSystemVersion =!showSystemVersion
                        refreshData(deviceDataBean)
                    }
                    // The ROM version check runs first, and the device log is uploaded only when
                    // its listener reports that the ROM is the latest version.
                    7 -> {
                        //检测系统版本
                        val checkRomVersionViewModelRunnable =
                                CheckRomVersionViewModelRunnable(
                                        210620,
                                        this@DeviceInfoKtActivity,
                                        object :
                                                CheckRomVersionViewModelRunnable.RomVersionLatestListener {
                                            override fun onRomVersionLatest(romVersionInfo: String?) {
                                                mViewModel.uploadDeviceLog()
                                            }

                                        })
                        // View.post queues the check on the UI thread, so it runs after the
                        // current click has been handled.
                        rvContent.post(checkRomVersionViewModelRunnable)
                    }
                }
            }

        })
        rvContent.adapter = mAdapter

        val footerBinding = LayoutDeviceSettingBottomBinding.inflate(
                layoutInflater
        )

        footerBinding.btnDeleteDevice.clickNoRepeat {
            // Unbinding is only requested in online login mode; in any other mode the user only
            // gets a toast.
            if (DratanexServerDataManager.getInstance().deviceLoginType == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE) {
                mViewModel.unbindCurrentDevice()
            } else {
                ToastUtils.show(getString(R.string.string_offline_account_mode_tips))
            }
        }

        // The footer stays hidden until refreshData has real data to show, and the error path
        // hides it again.
        mAdapter.setFooterView(footerBinding.root)
        mAdapter.footerLayout?.gone()

        // The cast allows null, so a missing extra leaves the list empty until queryDeviceInfo
        // succeeds.
        deviceDataBean = intent.getSerializableExtra(EXTRA_SETTING_DATA) as DeviceDataBean?
        refreshData(deviceDataBean)
        // The query result, handled in the deviceInfo observer, replaces the rows drawn from the
        // intent data.
        mViewModel.queryDeviceInfo()
    }

    /**
     * Rebuilds every row from the given data and replaces the whole list, then shows the footer. A
     * null argument is ignored and the current list and footer are left as they are.
     */
    fun refreshData(deviceDataBean: DeviceDataBean?) {
        if (deviceDataBean != null) {
            val data = ArrayList<DeviceInfoItemBean>()


            val serverLoginUserInfo1 =
                    DratanexServerDataManager.getInstance().serverLoginUserInfo
            // Role 1 makes the name row's third argument true; every other role, and missing user
            // info, makes it false.
            var isAdmin = serverLoginUserInfo1 != null && serverLoginUserInfo1.role == 1
            data.add(
                    DeviceInfoItemBean(
                            getString(R.string.device_info_name),
                            deviceDataBean.name,
                            isAdmin
                    )
            )
            data.add(
                    DeviceInfoItemBean(
                            getString(R.string.device_info_model),
                            deviceDataBean.model,
                            false
                    )
            )
            data.add(
                    DeviceInfoItemBean(
                            getString(R.string.device_info_memory),
                            "2GB",
                            false
                    )
            )
            data.add(
                    DeviceInfoItemBean(
                            getString(R.string.device_info_mac),
                            deviceDataBean.mac.orEmpty()
                                    .uppercase(Locale.getDefault()),
                            false
                    )
            )
            data.add(
                    DeviceInfoItemBean(
                            getString(R.string.device_info_sn),
                            deviceDataBean.sn,
                            false
                    )
            )
            if (showServerVersion) {
                data.add(
                        DeviceInfoItemBean(
                                getString(R.string.device_info_server_ver),
                                deviceDataBean.serverVersionEasy,
                                false
                        )
                )
            } else {
                data.add(
                        DeviceInfoItemBean(
                                getString(R.string.device_info_server_ver),
                                deviceDataBean.serverVersion,
                                false
                        )
                )
            }
            val firmwareVer = deviceDataBean.firmwareVer
            // Example: "A-1.2.3-B" splits into three parts, and the short form shows "1.2.3". A
            // value with no "-" gives one part, so in short form no firmware row is added at all.
            val versions = firmwareVer.split("-")
            if(showSystemVersion){
                if (versions.size > 1) {
                    data.add(
                            DeviceInfoItemBean(
                                    getString(R.string.device_info_firmware),
                                    versions[1],
                                    false
                            )
                    )
                }
            }else{
                data.add(
                        DeviceInfoItemBean(
                                getString(R.string.device_info_firmware),
                                deviceDataBean.firmwareVer,
                                false
                        )
                )
            }

            // The last row is the upload-log entry, which the click handler reaches as row 7. It
            // has an empty value and true as its third argument.
            data.add(
                    DeviceInfoItemBean(
                            getString(R.string.device_info_upload_log),
                            "",
                            true
                    )
            )
            // setList replaces all rows; it does not append to them.
            mAdapter.setList(data)
            mAdapter.footerLayout?.visible()
        }
    }

    /**
     * Role 1 gets an input dialog prefilled with the current name; everyone else gets a
     * contact-admin toast. The role is checked again here, not taken from the row.
     */
    fun showEditDeviceNameDialog(deviceInfoItemBean: DeviceInfoItemBean) {
        val serverLoginUserInfo = DratanexServerDataManager.getInstance().serverLoginUserInfo
        if ((serverLoginUserInfo != null && serverLoginUserInfo.role == 1)) {
            InputDialog.Builder(this)
                    .setTitle(getString(R.string.app_update_devicename))
                    .setHint(R.string.app_set_device_name)
                    .setContent(deviceInfoItemBean.value)
                    .setConfirm(getString(R.string.confirm))
                    .setCancel(getString(R.string.cancel))
                    .setAutoDismiss(false)
                    .setListener(object : InputDialog.OnListener {
                        override fun onConfirm(dialog: Dialog, content: String) {
                            if (!StringUtils.isDeviceNameValid(
                                            this@DeviceInfoKtActivity,
                                            content
                                    )
                            ) {
                                return
                            }


                            // The rename runs in the view model, and the updateResult observer
                            // reports whether it succeeded or failed.
                            mViewModel.updateDeviceName(content)
                            dialog.dismiss()
                        }

                        override fun onCancel(dialog: Dialog) {
                            dialog.dismiss()
                        }
                    })
                    .show()
        } else {
            ToastUtils.show(UIUtils.getString(R.string.app_please_contact_admin))

        }
    }

    /**
     * The message is applied only when the dialog is first built, so later calls reuse the
     * existing dialog as it is. The finishing and destroyed checks keep the dialog from being
     * shown on a window that is going away.
     */
    override fun showLoading(message: String) {
        if (mDialog == null) {
            mDialog = WaitDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(true)
                    .create()
        }
        if (!mDialog!!.isShowing && !isFinishing && !isDestroyed) {
            mDialog!!.show()
        }
    }


    /**
     * Does nothing if no dialog was ever built or the dialog is already hidden.
     */
    override fun dismissLoading() {
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
    }


    /**
     * Subscribes to each view model result; every branch either changes the UI or moves on to the
     * next step of the unbind flow.
     */
    override fun createObserver() {
        mViewModel.deviceInfo.observeInActivity(this, {
            when (it) {
                is KResult.Success -> {
                    deviceDataBean = it.data
                    refreshData(deviceDataBean)
                }
                is KResult.Error -> {
                    // The error view is used only when no data has ever been shown; once data has
                    // been cached, an error just shows a toast and the stale rows stay.
                    if (deviceDataBean == null) {
                        // The check keeps the error layout from being inflated again on repeated
                        // failures. Its retry button queries again, and a success fills the list.
                        if (!mAdapter.hasEmptyView()) {
                            val binding = LayoutDeviceMineErrorBinding.inflate(layoutInflater)
                            binding.tvHintThree.clickNoRepeat {
                                mViewModel.queryDeviceInfo()
                            }
                            mAdapter.setEmptyView(binding.root)
                        }
                        // Clearing the data lets the adapter show the empty view in place of the
                        // rows.
                        mAdapter.setList(null)
                        mAdapter.footerLayout?.gone()
                    }
                    if (!it.message.isNullOrEmpty()) {
                        ToastUtils.show(it.message)
                    }
                }
            }
        })
        mViewModel.updateResult.observeInActivity(this, {
            when (it) {
                is KResult.Success -> {
                    ToastUtils.show(R.string.app_update_devicename_success)
                }
                is KResult.Error -> {
                    if (!it.message.isNullOrEmpty()) {
                        ToastUtils.show(it.message)
                    } else {
                        ToastUtils.show(R.string.app_update_devicename_error)
                    }
                }
            }
        })
        mViewModel.queryUserInfo.observeInActivity(this, {
            when (it) {
                is KResult.Success -> {
                    // A successful user info query is what opens the unbind dialog, so the dialog
                    // reflects the current role.
                    showUnBindDialog()
                }
                is KResult.Error -> {
                    if (!it.message.isNullOrEmpty()) {
                        ToastUtils.show(it.message)
                    }
                }
            }
        })
        mViewModel.unbindEnable.observe(this) {
            // The button is looked up inside the footer, and the safe calls mean nothing happens
            // if the footer or button is missing. When disabled, it is also dimmed to 40% opacity.
            mAdapter.footerLayout?.findViewById<Button>(R.id.btn_delete_device)?.apply {
                alpha = if (it) 1.0f else 0.4f
                isEnabled = it
            }
        }
        mViewModel.unbindResult.observeInActivity(this, {
            val unbind = (it is KResult.Success)
            if (unbind) {
                ToastUtils.show("解绑成功！")

                // After a successful unbind, offline mode performs a local logout, and any other
                // mode navigates to the main or device page.
                if (DratanexServerDataManager.getInstance().deviceLoginType == DratanexServerDataManager.DEVICE_LOGIN_TYPE_OFFLINE) {
                    LogoutUtil.logoutCloudLocal()
                } else {
                    IntentUtils.toMainPageOrDevicePage(this, true)
                }
            } else if (it is KResult.Error) {
                if (!it.message.isNullOrEmpty()) {
                    ToastUtils.show(it.message)
                } else {
                    ToastUtils.show("解绑出现错误")
                }
            }
        })
        mViewModel.uploadLogResult.observe(this) {
            // Only a true result gives feedback; a false result is silent here.
            if (it) {
                ToastUtils.show("上传成功")
            }
        }
    }

    /**
     * Nothing happens when no user info is present. Role 1 chooses between keeping and deleting
     * user data, and its choice is passed to adminDeleteDevice as isSave. Other roles get a simple
     * confirmation dialog that leads to commonDetach.
     */
    private fun showUnBindDialog() {
        val serverLoginUserInfo = DratanexServerDataManager.getInstance().serverLoginUserInfo
        if(serverLoginUserInfo != null){
            if (serverLoginUserInfo.role == 1) {
                //显示管理员解绑弹窗
                UnbindingEquipmentDialog.Builder(this)
                        .setData(
                                "解绑设备", "该操作将会清除所有用户信息，用户数据可保留或删除。解绑过程需设备连接互联网，是否继续？",
                                "解绑并保留数据", "解绑并删除数据",
                                object : UnbindingEquipmentDialog.UnbindSelectCallback {
                                    override fun selectResult(isSave: Boolean) {
                                        mViewModel.adminDeleteDevice(isSave)
                                    }
                                }
                        )
                        .create().show()

            } else {
                //显示子用户解绑弹窗
                MessageDialog.Builder(
                        this,
                        MessageDialog.DialogColorEnum.BLACK_GREEN
                )
                        .setTitle("确定解绑设备？")
                        .setMessage("该操作将会清除您的用户信息以及用户数据。解绑过程需设备连接互联网，是否继续？")
                        .setCancelable(true)
                        .setLeft(UIUtils.getString(R.string.cancel))
                        .setRight(UIUtils.getString(R.string.confirm))
                        .setListener(object : MessageDialog.OnListener {
                            // Cancel does no work of its own.
                            override fun onLeft(dialog: Dialog?) {

                            }

                            override fun onRight(dialog: Dialog?) {
                                mViewModel.commonDetach()
                            }
                        }).create().show()

            }
        }
    }


}
