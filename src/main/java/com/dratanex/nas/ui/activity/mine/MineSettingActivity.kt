/*
 * Settings screen: initView labels each settings row and wires throttled click handlers that open
 * other screens, toast, or show a dialog. The cache row's size comes from the view model's
 * LiveData, which is observed in initData and refreshed on every onResume. The version row is
 * drawn during initView and drawn again whenever an RxBus EventMsg tagged EVENT_APP_UPDATE_NEW
 * arrives. Clearing the cache and logging out both go through a confirmation MessageDialog first.
 */
package com.dratanex.nas.ui.activity.mine

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils
import com.orhanobut.hawk.Hawk
import com.dratanex.DratanexNasDataManager
import com.dratanex.DratanexServerDataManager
import com.dratanex.dialog.MessageDialog
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.event.EventMsg
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.back_groundwork.BackgroundSettingActivity
import com.dratanex.nas.ui.activity.login_device_manager.LoginDeviceManagerActivity
import com.dratanex.nas.ui.activity.main.mvp.setting.CacheDataManager
import com.dratanex.nas.ui.activity.switchplayer.SwitchPlayerActivity
import com.dratanex.nas.ui.activity.traffic.TrafficSettingActivity
import com.dratanex.nas.utils.IntentUtils
import com.dratanex.nas.utils.LogoutUtil
import com.dratanex.nas.utils.RxBus
import com.dratanex.nas.utils.UIUtils
import com.dratanex.nas.utils.apkdownload.UpdateHelper
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineSettingActivity : MyKotlinActivity() {
    /**
     * Lazy, so the provider is first queried when initData or onResume touches it, and the same
     * instance is returned for this activity across configuration changes.
     */
    private val viewModel: MineSettingViewModel by lazy { ViewModelProvider(this)[MineSettingViewModel::class.java] }
    /**
     * Only assigned inside showVersionView, which initView calls, so reading it before initView
     * runs throws.
     */
    private lateinit var appVersionName: String

    override fun getTitleId(): Int = R.id.titleBar

    override fun getLayoutId(): Int = R.layout.activity_mine_setting

    /**
     * Every row is an included layout that reuses the same child ids (tvLeftHint, tvRightValue),
     * so each lookup goes through the row container first to reach the right TextView.
     */
    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.setting)

        findViewById<View>(R.id.cl_account).findViewById<TextView>(R.id.tvLeftHint).text =
            getString(R.string.account_security)

        findViewById<View>(R.id.cl_flow).findViewById<TextView>(R.id.tvLeftHint).text =
            getString(R.string.flow_setting)

        findViewById<View>(R.id.cl_cache).findViewById<TextView>(R.id.tvLeftHint).text =
            getString(R.string.clear_cache)

        findViewById<View>(R.id.cl_background_work).findViewById<TextView>(R.id.tvLeftHint).text =
            getString(R.string.background_work_setting)

        findViewById<View>(R.id.cl_login_device).findViewById<TextView>(R.id.tvLeftHint).text =
            getString(R.string.login_device_manager_title)

        findViewById<View>(R.id.cl_version).findViewById<TextView>(R.id.tvLeftHint).text =
            getString(R.string.version_upgrade)

        findViewById<View>(R.id.cl_service).findViewById<TextView>(R.id.tvLeftHint).text =
            getString(R.string.user_service_agreement)

        findViewById<View>(R.id.cl_policy).findViewById<TextView>(R.id.tvLeftHint).text =
            getString(R.string.privacy_policy)

        findViewById<View>(R.id.cl_player).findViewById<TextView>(R.id.tvLeftHint).text =
            getString(R.string.app_default_player)

        showVersionView()
        initClick()
    }

    private fun initClick() {
        findViewById<TextView>(R.id.tvBack).clickThrottle {
            finish()
        }

        findViewById<View>(R.id.cl_account).clickThrottle {
            // With an online login but no user info loaded yet, the tap is ignored silently with
            // no toast. Any non-online login type falls through to the toast below instead.
            if (DratanexServerDataManager.getInstance()
                    .deviceLoginType == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE && DratanexNasDataManager.getInstance().userInfo == null
            ) return@clickThrottle
            if (DratanexServerDataManager.getInstance().deviceLoginType == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE) {
                startActivity(AccountSecurityActivity::class.java)
            } else {
                ToastUtils.show(getString(R.string.login_cloud_account_modify_info))
            }
        }

        findViewById<View>(R.id.cl_flow).clickThrottle {
            startActivity(TrafficSettingActivity::class.java)
        }

        findViewById<View>(R.id.cl_cache).clickThrottle {
            showClearCacheDialog()
        }

        findViewById<View>(R.id.cl_background_work).clickThrottle {
            startActivity(BackgroundSettingActivity::class.java)
        }

        findViewById<View>(R.id.cl_login_device).clickThrottle {
            // Same gate as the account row: online login with null user info does nothing, and
            // other login types only see the toast.
            if (DratanexServerDataManager.getInstance()
                    .deviceLoginType == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE && DratanexNasDataManager.getInstance().userInfo == null
            ) return@clickThrottle
            if (DratanexServerDataManager.getInstance().deviceLoginType == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE) {
                startActivity(LoginDeviceManagerActivity::class.java)
            } else {
                ToastUtils.show(getString(R.string.login_cloud_account_modify_info))
            }
        }

        findViewById<View>(R.id.cl_version).clickThrottle {
            UpdateHelper.checkUpdate(activity, true)
        }

        findViewById<View>(R.id.cl_service).clickThrottle {
            IntentUtils.toAgreementPage(activity)
        }

        findViewById<View>(R.id.cl_policy).clickThrottle {
            IntentUtils.toPolicyPage(activity)
        }

        findViewById<View>(R.id.cl_player).clickThrottle {
            startActivity(SwitchPlayerActivity::class.java)
        }

        findViewById<TextView>(R.id.tv_logout).clickThrottle {
            showLogoutDialog()
        }
    }

    override fun initData() {
        // The subscription returned by RxBus is passed to addDispose; events with any other tag
        // are ignored.
        addDispose(
            RxBus.getInstance().toObservable(EventMsg::class.java, Consumer<EventMsg<*>> {
                if ("EVENT_APP_UPDATE_NEW" == it.tag) {
                    showVersionView()
                }
            })
        )

        // LiveData delivers values only while this activity is at least started, and it pushes the
        // latest value again after the activity restarts.
        viewModel.mCacheSize.observe(this) {
            findViewById<View>(R.id.cl_cache).findViewById<TextView>(R.id.tvRightValue).text = it
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-measured on each resume rather than once, so the label is refreshed every time the
        // screen comes back to the foreground.
        viewModel.getCacheSize(this)
    }

    private fun showVersionView() {
        appVersionName = UpdateHelper.getAppVersionName(activity)
        // Compares the newest version code saved in Hawk, defaulting to 0 when nothing is stored,
        // with the installed version code. For example, stored 120 against installed 118 shows the
        // update icon, while with nothing stored, 0 is never greater than a positive code.
        val isNeedUpdate =
            Hawk.get("APP_UPDATE_NEWEST_APK_NEW_VERSION", 0L) > UpdateHelper.getAppVersionCode(
                activity
            )
        findViewById<View>(R.id.cl_version).findViewById<TextView>(R.id.tvRightValue).apply {
            text = appVersionName
            // The icon goes in the end (right) slot, and passing null removes an icon drawn
            // earlier, so a redraw can hide the badge as well as show it.
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                if (isNeedUpdate) UIUtils.getDrawable(R.mipmap.icon_app_update_new)
                else null,
                null
            )
        }
    }


    private fun showClearCacheDialog() {
        // In this dialog the left button confirms the clear and the right one cancels, which is
        // the reverse of the logout dialog below.
        MessageDialog.Builder(this, MessageDialog.DialogColorEnum.RED_BLACK)
            .setMessage(getString(R.string.newhome_clean_cache))
            .setLeft(getString(R.string.newhome_clean_cache_confirm))
            .setRight(getString(R.string.newhome_clean_cache_cancel))
            .setListener(object : MessageDialog.OnListener {
                override fun onRight(dialog: Dialog?) {
                }

                override fun onLeft(dialog: Dialog?) {
                    showDialog()
                    // Glide requires clearMemory on the main thread and clearDiskCache off it,
                    // which is why the two calls are split around the coroutine.
                    Glide.get(activity).clearMemory()
                    // lifecycleScope is cancelled when the activity is destroyed, so if that
                    // happens mid-clear, hideDialog and the label update never run.
                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            Glide.get(activity).clearDiskCache()
                            CacheDataManager.clearAllCache(this@MineSettingActivity)
                        }
                        // The launched coroutine already runs on Main, so this just returns to it
                        // after the IO block. The label is set to a fixed "0KB" here instead of
                        // being measured again.
                        withContext(Dispatchers.Main) {
                            hideDialog()
                            findViewById<View>(R.id.cl_cache).findViewById<TextView>(R.id.tvRightValue).text =
                                "0KB"
                            toast(R.string.newhome_clear_cache_success)
                        }
                    }
                }
            })
            .show()
    }

    private fun showLogoutDialog() {
        // Here the right button confirms and the left one cancels.
        MessageDialog.Builder(this, MessageDialog.DialogColorEnum.BLACK_GREEN)
            .setTitle(getString(R.string.newhome_exit_account))
            .setMessage(R.string.newhome_exit_warning)
            .setRight(R.string.confirm)
            .setLeft(R.string.cancel)
            .setListener(object : MessageDialog.OnListener {
                override fun onRight(dialog: Dialog?) {
                    // Confirming hands everything to LogoutUtil; this screen does nothing else
                    // afterwards.
                    LogoutUtil.logoutAllAndRestartApp()
                }

                override fun onLeft(dialog: Dialog?) {

                }
            })
            .show()
    }
}
