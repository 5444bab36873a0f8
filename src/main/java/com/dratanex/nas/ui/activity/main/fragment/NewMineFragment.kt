/*
 * Builds the account tab of the main screen: a user header with nickname, avatar and storage bar,
 * shortcuts into file views, and device, user and help entries. All click handlers are wired in
 * initClick, and entries that act on the bound device first pass checkHaveDeviceInfoData, some
 * also checkIsAdmin. Data flows one way: refreshData, run on every onResume, asks the
 * activity-scoped NewMineViewModel to reload, and the observers registered once in initData write
 * the results into views and into mDeviceDataBean and currentVersionNo. The firmware check goes
 * through getRomUpdateInfo and updateRomUpdateInfo, then through updateServer to the upgrade
 * screen.
 */
package com.dratanex.nas.ui.activity.main.fragment

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.orhanobut.hawk.Hawk
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dratanex.DratanexNasDataManager
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.mvvm.ext.view.gone
import com.dratanex.base.mvvm.ext.view.visible
import com.dratanex.business_app.appmodel.DeviceDataBean
import com.dratanex.business_app.appmodel.RomInfoBean
import com.dratanex.dialog.MessageDialog
import com.dratanex.dialog.UpdateInfoDialog
import com.dratanex.nas.R
import com.dratanex.nas.common.MyFragment
import com.dratanex.nas.constants.AppConstant
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.helper.QrCodeScanHelper
import com.dratanex.nas.statistics.StatisticsUtils
import com.dratanex.nas.ui.activity.customer.CustomWebViewActivity
import com.dratanex.nas.ui.activity.device_invitecode_share.DeviceShareActivity
import com.dratanex.nas.ui.activity.device_mine.DeviceMineActivity
import com.dratanex.nas.ui.activity.device_network.DeviceNetworkSettingActivity
import com.dratanex.nas.ui.activity.device_setting.DeviceInfoKtActivity
import com.dratanex.nas.ui.activity.device_users.DeviceUserManagerActivity
import com.dratanex.nas.ui.activity.file_manager.NewFileActivity
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import com.dratanex.nas.ui.activity.help_center.HelpCenterActivity
import com.dratanex.nas.ui.activity.main.MainActivity
import com.dratanex.nas.ui.activity.main.guide.GuideUtils
import com.dratanex.nas.ui.activity.main.upgrade.FirmwareUpgradeActivity
import com.dratanex.nas.ui.activity.mine.MineSettingActivity
import com.dratanex.nas.ui.activity.mine.PersonalInfoActivity
import com.dratanex.nas.ui.activity.raid.raidmode.RaidModeActivity
import com.dratanex.nas.ui.activity.share.show.ShareSpaceActivity
import com.dratanex.nas.ui.activity.storageinfo.StorageInfoActivity
import com.dratanex.nas.ui.activity.suggest.SuggestionActivity
import com.dratanex.nas.ui.activity.time_switch.DeviceTimeSwitchActivity
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.MineUtil
import com.dratanex.nas.utils.UIUtils
import java.io.File
import java.io.Serializable

/**
 * Hosted by MainActivity; the base class drives the lifecycle hooks below (getLayoutId,
 * initImmersion, initView, initData).
 */
class NewMineFragment : MyFragment<MainActivity>() {

    /**
     * Filled only by the loadDeviceDataBeanLD observer, so it stays null until the view model has
     * delivered device data at least once.
     */
    var mDeviceDataBean: DeviceDataBean? = null

    companion object {

        /**
         * Takes no arguments, so the fragment carries no state from its creator.
         */
        fun newInstance(): NewMineFragment {
            return NewMineFragment()
        }
    }

    /**
     * Scoped to the host activity rather than to this fragment, so other fragments of the same
     * activity share this instance and its LiveData; being lazy, it is first built on first use,
     * after the fragment is attached.
     */
    private val mineViewModel: NewMineViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NewMineViewModel::class.java)
    }

    override fun getLayoutId() = R.layout.fragment_new_mine

    /**
     * ImmersionBar.setTitleBar pads the top bar clTop so its content sits below the status bar;
     * this is skipped when the base class reports the status bar as disabled.
     */
    override fun initImmersion() {
        if (isStatusBarEnabled()) {
            statusBarConfig().init()
            ImmersionBar.setTitleBar(this, requireView().findViewById(R.id.clTop))
        }
    }

    /**
     * Refresh setup runs before the click wiring; both need the inflated view through
     * requireView().
     */
    override fun initView() {
        initRefreshView()
        initClick()
    }

    /**
     * Both pull-to-refresh and load-more are disabled, so the listener is never fired by a
     * gesture; reloading happens through onResume instead.
     */
    private fun initRefreshView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).also {
            it.setEnableLoadMore(false)
            it.setEnableRefresh(false)
            it.setOnRefreshListener {
                refreshData()
            }
        }
    }

    /**
     * Firmware version of the device, taken from the latest device data. It stays 0 until that
     * data arrives and is compared in the romUpdateCheckCloudResultLD observer.
     */
    private var currentVersionNo = 0

    /**
     * Each handler first records its own statistics key, then navigates; device-related entries
     * are wrapped in the gates described at checkHaveDeviceInfoData and checkIsAdmin.
     */
    private fun initClick() {
        requireView().findViewById<ImageView>(R.id.ivScan).clickThrottle {
            StatisticsUtils.getInstance().addStatistics("LLY0000034")
            // The scan helper needs a FragmentActivity; in any other context the tap only records
            // the statistic.
            if (context is FragmentActivity) {
                QrCodeScanHelper.startQrScan(context as FragmentActivity)
            }
        }
        requireView().findViewById<ImageView>(R.id.ivSetting).clickThrottle {
            StatisticsUtils.getInstance().addStatistics("LLY0000035")
            startActivity(MineSettingActivity::class.java)
        }
        requireView().findViewById<ConstraintLayout>(R.id.clUser).clickThrottle {
            StatisticsUtils.getInstance().addStatistics("LLY0000027")
            goToUserInfoPage()
        }
        requireView().findViewById<TextView>(R.id.tvBackup).clickThrottle {
            StatisticsUtils.getInstance().addStatistics("LLY0000054")
            // Backup, collection and recycle bin all open the same file screen at root "/" with an
            // empty first argument, differing only in title and StartFlag.
            NewFileActivity.launchActivity(
                requireContext(),
                "",
                "/",
                getString(R.string.backup),
                StartFlag.BACKUP
            )
        }
        requireView().findViewById<TextView>(R.id.tvCollection).clickThrottle {
            StatisticsUtils.getInstance().addStatistics("LLY0000055")
            NewFileActivity.launchActivity(
                requireContext(),
                "",
                "/",
                getString(R.string.collection),
                StartFlag.COLLECTION
            )
        }
        requireView().findViewById<TextView>(R.id.tvDownload).clickThrottle {
            StatisticsUtils.getInstance().addStatistics("LLY0000056")
            // Unlike the other file entries, this one passes the literal "uuid" and the download
            // path constant instead of "/".
            NewFileActivity.launchActivity(
                requireContext(),
                "uuid",
                AppConstant.HAS_DOWNLOAD_PATH,
                getString(R.string.newhome_already_download),
                StartFlag.HASDOWNLOAD,
                false
            )
        }
        requireView().findViewById<TextView>(R.id.tvShare).clickThrottle {
            StatisticsUtils.getInstance().addStatistics("LLY0000057")
            startActivity(ShareSpaceActivity::class.java)
        }

        requireView().findViewById<TextView>(R.id.tvRecycle).clickThrottle {
            StatisticsUtils.getInstance().addStatistics("LLY0000058")
            NewFileActivity.launchActivity(
                requireContext(),
                "",
                "/",
                getString(R.string.newhome_rubbish),
                StartFlag.RECYCLERBIN,
                false
            )
        }

        //******* 我的设备 *****
        requireView().findViewById<TextView>(R.id.tvDeviceName).clickThrottle {
            // Not gated and not counted: the device list opens even when no device is bound.
            startActivity(DeviceMineActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.tvDeviceInfo).clickThrottle {
            StatisticsUtils.getInstance().addStatistics("LLY0000046")

            checkHaveDeviceInfoData {
                // Needs both the bound device and the device data bean; if the bean hasn't arrived
                // yet, run is skipped and the tap silently does nothing.
                mDeviceDataBean?.run {
                    // 将对象传给资料页
                    val intent = Intent(requireContext(), DeviceInfoKtActivity::class.java)
                    // The detail screen reads the bean from this extra key, so the key must match
                    // there.
                    intent.putExtra("extra_setting_data", this as Serializable?)
                    startActivity(intent)
                }

            }
        }
        requireView().findViewById<TextView>(R.id.tvDiskInfo).clickThrottle {
            StatisticsUtils.getInstance().addStatistics("LLY0000047")


            checkHaveDeviceInfoData {
                startActivity(StorageInfoActivity::class.java)
            }
        }
        requireView().findViewById<TextView>(R.id.tvStorageMode).clickThrottle {
            StatisticsUtils.getInstance().addStatistics("LLY0000048")
            checkHaveDeviceInfoData {
                startActivity(RaidModeActivity::class.java)
            }
        }
        requireView().findViewById<TextView>(R.id.tvNetworkSetting).clickThrottle {
            StatisticsUtils.getInstance().addStatistics("LLY0000049")
            checkHaveDeviceInfoData {
                startActivity(DeviceNetworkSettingActivity::class.java)
            }
        }
        requireView().findViewById<TextView>(R.id.tvVersionUpgrade).clickThrottle {
            StatisticsUtils.getInstance().addStatistics("LLY0000050")
            checkHaveDeviceInfoData {
                // The result is not returned here; the fragment reacts only through the
                // updateRomInfoLD and updateRomInfoErrLD observers set up in initData.
                mineViewModel.getRomUpdateInfo()
            }
        }
        requireView().findViewById<TextView>(R.id.tvFactoryRest).clickThrottle {
            StatisticsUtils.getInstance().addStatistics("LLY0000051")//恢复出厂设置
            // The gates run in order: bound device first, then admin rights, and only then the
            // confirmation dialog, so a non-admin never sees the reset prompt.
            checkHaveDeviceInfoData {
                checkIsAdmin {
                    showBaseDialog(
                        R.string.factory_nas,
                        R.string.factory_tip,
                        fontIsLeft = true,
                        confirmAction = {
                            mineViewModel.nasDeviceFactory()
                        }
                    )
                }

            }
        }
        // 时间开关
        if (Hawk.get("show_time_switch_new", true))
            // The badge flag defaults to true, so a fresh install shows the new-feature badge
            // until the feature is opened once.
            requireView().findViewById<ImageView>(R.id.ivTimeSwitchNew).visible()
        else
            requireView().findViewById<ImageView>(R.id.ivTimeSwitchNew).gone()
        requireView().findViewById<TextView>(R.id.tvDeviceTimeSwitch).clickThrottle {
            checkHaveDeviceInfoData {
                checkIsAdmin {
                    // The flag is cleared, and the badge hidden, only after both gates pass, so a
                    // non-admin tap leaves the badge in place.
                    if (Hawk.get("show_time_switch_new", true)) {
                        Hawk.put("show_time_switch_new", false)
                        requireView().findViewById<ImageView>(R.id.ivTimeSwitchNew)
                            .gone()
                    }
                    startActivity(DeviceTimeSwitchActivity::class.java)
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tvUserList).clickThrottle {
            StatisticsUtils.getInstance().addStatistics("LLY0000041")
            startActivity(DeviceUserManagerActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.tvUserInvite).clickThrottle {
            StatisticsUtils.getInstance().addStatistics("LLY0000042")
            checkHaveDeviceInfoData {
                // The gate has already checked currentDeviceInfoBean for null, so the share screen
                // receives a non-null device object at call time.
                DeviceShareActivity.start(
                    requireContext(),
                    DratanexServerDataManager.getInstance().currentDeviceInfoBean
                )
            }
        }

        requireView().findViewById<TextView>(R.id.tvTutorial).clickThrottle {
            StatisticsUtils.getInstance().addStatistics("LLY0000043")
            startActivity(HelpCenterActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.tvFeedback).clickThrottle {
            StatisticsUtils.getInstance().addStatistics("LLY0000044")

            // 需要判断是否是在线登录状态
            if (DratanexServerDataManager.getInstance().deviceLoginType == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE) {
                // Only an online (cloud account) login may send feedback; any other login type
                // gets the offline-mode toast.
                startActivity(SuggestionActivity::class.java)
            } else {
                ToastUtils.show(getString(R.string.string_offline_account_mode_tips))
            }
        }
        requireView().findViewById<TextView>(R.id.tvCustomerService).clickThrottle {
            StatisticsUtils.getInstance().addStatistics("LLY0000045")
            val intent = Intent(context, CustomWebViewActivity::class.java)
            // Opens a fixed web page in the in-app web view; the URL travels under
            // "extra_key_url".
            intent.putExtra("extra_key_url", "https://cloud.example/h5/customer_service.html")
            startActivity(intent)
        }
    }


    /**
     * Same online-only rule as feedback: personal info can be edited only with a cloud account,
     * otherwise a toast explains why.
     */
    private fun goToUserInfoPage() {
        if (DratanexServerDataManager.getInstance().deviceLoginType == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE) {
            startActivity(PersonalInfoActivity::class.java)
        } else {
            ToastUtils.show(getString(R.string.login_cloud_account_modify_info))
        }
    }

    /**
     * 显示基本提示弹窗
     */
    private fun showBaseDialog(
        title: Int, msg: Int,
        fontIsLeft: Boolean = false,
        confirmAction: () -> Unit
    ) {
        // Confirm is on the right and cancel on the left. fontIsLeft only changes message
        // alignment, START instead of CENTER, for long texts such as the factory reset warning.
        MessageDialog.Builder(requireActivity(), MessageDialog.DialogColorEnum.BLACK_GREEN)
            .setTitle(title)
            .setMessage(msg)
            .setMessageGravity(if (fontIsLeft) Gravity.START else Gravity.CENTER)
            .setRight(getString(R.string.sure))
            .setLeft(getString(R.string.cancel))
            .setListener(object : MessageDialog.OnListener {
                // Runs the caller's action; this handler itself does not call dismiss.
                override fun onRight(dialog: Dialog) {
                    // 确定
                    confirmAction()
                }

                // Cancel dismisses explicitly and runs nothing.
                override fun onLeft(dialog: Dialog) {
                    // 取消
                    dialog.dismiss()
                }
            })
            .show()
    }

    /**
     * Admin status comes from MineUtil.isAdminUser; non-admins get a toast and the action is
     * dropped.
     */
    private fun checkIsAdmin(adminNextAction: () -> Unit) {
        if (MineUtil.isAdminUser()) {
            adminNextAction()
        } else {
            ToastUtils.show(UIUtils.getString(R.string.app_please_contact_admin))
        }
    }

    /**
     * A device counts as bound and logged in when currentDeviceInfoBean is non-null; otherwise the
     * action is dropped with a toast.
     */
    private fun checkHaveDeviceInfoData(haveDataAction: () -> Unit) {
        if (DratanexServerDataManager.getInstance().currentDeviceInfoBean == null) {
            ToastUtils.show(getString(R.string.error_not_bind_and_login))
        } else {
            haveDataAction()
        }
    }

    /**
     * The nickname is set once from cached data before the observers are attached, so the header
     * is not empty while the view model reloads.
     */
    override fun initData() {
        if (DratanexServerDataManager.getInstance().deviceLoginType == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE) {
            DratanexNasDataManager.getInstance()?.userInfo?.let {
                requireView().findViewById<TextView>(R.id.tvPhone).run {
                    setText(MineUtil.getNickName(it))
                }
            }
        } else {
            // Offline (local device) login: the name comes from the server login info, and nothing
            // is set when userBasic is null.
            DratanexServerDataManager.getInstance().serverLoginUserInfo.userBasic?.let {
                requireView().findViewById<TextView>(R.id.tvPhone).run {
                    setText(MineUtil.getLocalNickName(it))
                }
            }
        }

        mineViewModel.run {
            // The listeners are registered before the observers below; each initData call
            // registers them again on the shared view model.
            listenerUserChange(requireActivity())
            listenerDeviceChange()
            // Later user updates overwrite the initial nickname using the online naming rule,
            // getNickName.
            userBeanLD.observe(this@NewMineFragment, { it ->
                requireView().findViewById<TextView>(R.id.tvPhone).run {
                    setText(MineUtil.getNickName(it))
                }
            })

            // The value may be a URL string or a local File; any other type, or a File that does
            // not exist, leaves the current avatar as it is.
            updateAvatarLD.observe(this@NewMineFragment, { it ->
                if (it is String) {
                    Glide.with(requireActivity())
                        .run {
                            // The suffix check ignores case, so ".GIF" matches too.
                            if (it.endsWith(".gif", true)) {
                                asGif()
                            }
                            // The run block yields the builder returned by load, which the
                            // placeholder, error and circleCrop calls below then configure.
                            load(it)
                        }
                        .placeholder(R.mipmap.ic_mine_default_avatar)
                        .error(R.mipmap.ic_mine_default_avatar)
                        .circleCrop()
                        .into(requireView().findViewById<ImageView>(R.id.ivAvatar))
                } else if (it is File && it.exists()) {
                    Glide.with(requireActivity())
                        .run {
                            if (it.path.endsWith(".gif", true)) {
                                asGif()
                            }
                            load(it)
                        }
                        .placeholder(R.mipmap.ic_mine_default_avatar)
                        .error(R.mipmap.ic_mine_default_avatar)
                        .circleCrop()
                        .into(requireView().findViewById<ImageView>(R.id.ivAvatar))
                }
            })
            // The shared helper fills both the progress bar and the space text from one storage
            // bean.
            loadStorageBeanLD.observe(this@NewMineFragment, { it ->
                MineUtil.updateStorageView(
                    bean = it,
                    progressBar = requireView().findViewById(R.id.pbStorage),
                    tvSpace = requireView().findViewById(R.id.tvStorage),
                    context = requireContext()
                )
            })

            // Stores both values used elsewhere: the bean for the device info entry and the
            // version number for the cloud update comparison.
            loadDeviceDataBeanLD.observe(this@NewMineFragment, { it ->
                mDeviceDataBean = it
                currentVersionNo = MineUtil.getDeviceVersionNo(it)
            })

            // A null or empty message gives the plain failure text; otherwise the message is
            // appended, e.g. "…: timeout".
            updateRomInfoErrLD.observe(this@NewMineFragment, { it ->
                if (it.isNullOrEmpty()) {
                    ToastUtils.show(getString(R.string.get_upgrade_info_failed))
                } else {
                    ToastUtils.show(getString(R.string.get_upgrade_info_failed) + ": $it")
                }
            })
            updateRomInfoLD.observe(this@NewMineFragment, { it ->
                updateRomUpdateInfo(it)
            })

            // true shows the base loading dialog and false hides it, so the view model controls
            // the progress indicator.
            showDialogLD.observe(this@NewMineFragment, { it ->
                if (it) {
                    showDialog()
                } else {
                    hideDialog()
                }
            })
            // Any Boolean, true or false, opens the upgrade screen; a String is treated as an
            // error, with an empty one replaced by the generic upgrade failure text.
            updateServerResultLD.observe(this@NewMineFragment) { it ->
                if (it is Boolean) {
                    FirmwareUpgradeActivity.launch(requireContext())
                } else if (it is String) {
                    toast(if (it.isNullOrEmpty()) getString(R.string.upgrade_failed) else it.toString())
                }
            }
            romUpdateCheckCloudResultLD.observe(this@NewMineFragment) {
                // A newer version exists only when the cloud number is strictly greater: current
                // 120 against cloud 121 shows the downloading dialog, while 121 against 121 shows
                // the no-new-version toast.
                if (currentVersionNo >= it.versionNo) {
                    //无新版本
                    ToastUtils.show(getString(R.string.app_no_new_version))
                } else {
                    //有新版本，正在下载
                    MessageDialog.Builder(requireActivity(), MessageDialog.DialogColorEnum.BLACK_GREEN)
                        .setMessage(getString(R.string.app_smb_settings_newversion_is_downing))
                        .setRight(getString(R.string.confirm))
                        .setLeft(null)
                        .show()
                }
            }
        }
    }

    /**
     * Three cases, checked in this order: a version name means an update is available and the
     * dialog is shown; otherwise a downloading version means an update is already being fetched;
     * otherwise there is no update. A null bean falls through to the last case.
     */
    private fun updateRomUpdateInfo(it: RomInfoBean?) {
        if (it?.versionName.isNullOrEmpty().not()) {
            // The size is multiplied by 1024 before formatting, so a size of 2048 passes 2097152
            // to the formatter; a result of 0 or less gives an empty size text.
            val pkgSize = if ((it!!.size * 1024).toLong() > 0) Formatter.formatFileSize(
                UIUtils.getContext(),
                (it.size * 1024).toLong()
            ) else ""
            // Not cancelable by an outside tap, so the user must pick one of the two buttons.
            UpdateInfoDialog.Builder(requireActivity())
                // 版本标题名
                .setTitle(getString(R.string.firmware_version_upgrade))
                .setVersion(it?.versionName)
                .setUpdateText(DateFormatUtil.formatDateCN(it!!.pubtime))
                // 版本升级内容
                .setMessage(it?.desc)
                // 点击空白处不消失
                .setCancelable(false)
                .setPkgSize(pkgSize)
                // 设置监听器
                .setListener(object : UpdateInfoDialog.OnListener {
                    // Starts the server-side upgrade; the outcome arrives through
                    // updateServerResultLD.
                    override fun onConfirm(dialog: Dialog) {
                        // 点击立即更新
                        mineViewModel.updateServer()
                    }

                    // Declining only shows a hint that the upgrade can be started again from this
                    // page.
                    override fun onCancel(dialog: Dialog) {
                        // 点击以后再说
                        toast(getString(R.string.firmware_version_upgrade_in_mine))
                    }
                })
                .create()
                .show()
        } else if (it?.versionNoDownloading.isNullOrEmpty().not()) {
            // 有新版本，在下载中
            MessageDialog.Builder(
                requireActivity(),
                MessageDialog.DialogColorEnum.BLACK_GREEN
            )
                .setMessage(getString(R.string.app_smb_settings_newversion_is_downing))
                .setRight(getString(R.string.confirm))
                .setLeft(null)
                .show()
        } else {
            // 无新版本
            ToastUtils.show(getString(R.string.app_no_new_version))
        }
    }

    /**
     * Reloads on every resume, so returning from any screen opened here refreshes the header,
     * storage and device name.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
        // Posted so the guide is measured against views that have already been laid out; the guide
        // highlights the user, device and user-list sections.
        post {
            GuideUtils.showMineUserInfoLayoutGuide(
                requireView().findViewById(R.id.clUser),
                attachActivity as FragmentActivity,
                requireView().findViewById(R.id.clDevice),
                requireView().findViewById(R.id.clMyUser)
            )
        }
    }

    /**
     * Only the user info query depends on an online login; storage, system info and the two local
     * view updates always run.
     */
    private fun refreshData() {
        mineViewModel.run {
            if (DratanexServerDataManager.getInstance().deviceLoginType == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE) {
                //账户的，在线
                queryCurrentUserInfo()
            }
            loadStorage()
            querySysInfo()
            // These two calls update views directly from local state rather than through LiveData.
            updateUserCategoryView()
            updateDeviceName()
        }
    }

    /**
     * 设置我的用户类型
     */
    private fun updateUserCategoryView() {
        // The tag is made visible on every call and styled by role: the master label and
        // background for admins, the shared-user ones otherwise.
        val masterUser = MineUtil.isAdminUser()
        requireView().findViewById<TextView>(R.id.tvUserCategory).run {
            visibility = View.VISIBLE
            text = getString(if (masterUser) R.string.master_user else R.string.share_user)
            setBackgroundResource(if (masterUser) R.drawable.bg_mine_master_user_shape else R.drawable.bg_mine_share_user_shape)
        }
    }

    /**
     * Read again on every refresh, so a rename made on another screen shows up when this tab
     * resumes.
     */
    private fun updateDeviceName() {
        requireView().findViewById<TextView>(R.id.tvDeviceName).run {
            text = MineUtil.getDeviceName(requireContext())
        }
    }
}
