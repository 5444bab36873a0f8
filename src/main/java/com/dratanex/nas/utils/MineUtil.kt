/*
 * Provides helpers for the account screens: display names with masked phone numbers, admin and
 * login-type checks, storage usage display, firmware version parsing and device-specific prompts.
 * Most helpers read shared state from the DratanexServerDataManager singleton, so login and device
 * data must already be stored there before they are called. updateStorageView sums the eligible
 * storages into a percentage, picks a coloured progress drawable from it, and may open the RAID
 * mode screen for admins. The DLNA check posts a ROM version runnable, and the caller's callback
 * runs only from that runnable's listener.
 */
package com.dratanex.nas.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.format.Formatter
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.hjq.toast.ToastUtils
import com.dratanex.DratanexNasDataManager
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.BaseActivity
import com.dratanex.business_app.appmodel.DeviceDataBean
import com.dratanex.business_app.appmodel.StorageListResponseBean
import com.dratanex.business_app.appmodel.UserBean
import com.dratanex.business_app.appmodel.server.ServerFullUserInfoBean
import com.dratanex.business_app.appmodel.server.UserBasic
import com.dratanex.dialog.MessageDialog
import com.dratanex.nas.R
import com.dratanex.nas.command.CheckRomVersionRunnable
import com.dratanex.nas.ui.activity.raid.raidmode.RaidModeActivity

import kotlin.math.roundToInt

object MineUtil {
    fun getNickName(userBean: UserBean): String {
        var nickName = userBean.nicName
        // A null or empty nickname falls back to the masked phone number, which is itself "" when
        // the phone number is null or empty.
        if (nickName.isNullOrEmpty()) {
            nickName = getShowPhoneNo(userBean.phoneNo)
        }

        return  nickName
    }

    fun getNickName(userBean: ServerFullUserInfoBean): String {
        var nickName = userBean.nic_name
        if (nickName.isNullOrEmpty()) {
            nickName = getShowPhoneNo(userBean.phone_no)
        }

        return  nickName
    }

    fun getLocalNickName(userBean: UserBasic): String {
        var nickName = userBean.nic_name
        if (nickName.isNullOrEmpty()) {
            nickName = getShowPhoneNo(userBean.phone_no)
        } else if (!nickName.isNullOrEmpty() && userBean.nic_name == userBean.phone_no) {
            nickName = getShowPhoneNo(userBean.phone_no)
        }

        return  nickName
    }

    fun getShowPhoneNo(phoneNo : String?) : String {
        if (phoneNo.isNullOrEmpty()) {
            return ""
        }
        // Keeps the first three and last four characters. An input shorter than seven characters
        // is returned whole by take and takeLast, so "12345" becomes "123****2345".
        return StringBuffer().append(phoneNo.take(3)).append("****").append(phoneNo.takeLast(4)).toString()
    }

    fun isAdminUser() : Boolean {
        val serverLoginUserInfo = DratanexServerDataManager.getInstance().serverLoginUserInfo
        // Only role 1 counts as admin, and missing login info yields false.
        if (serverLoginUserInfo != null && (serverLoginUserInfo.role == 1)) {
            return true
        }
        return false
    }

    fun updateStorageView(bean: StorageListResponseBean, progressBar: ProgressBar, tvSpace: TextView, context: Context) {
        var size = 0L;
        var used = 0L
        if (!bean.storages.isNullOrEmpty()) {
            for (b in bean.storages) {
                // Skips storages flagged invalid or with status 1, 4 or 5, and adds only types 1,
                // 3 and 4 to the totals.
                if (b.invalid != 1 && b.status != 1 && b.status != 4 && b.status != 5) {
                    if (b.type == 1 || b.type == 4|| b.type == 3) {
                        size += b.size
                        used += b.used
                    }
                }
            }
        }

        var progress = 0
        // The percentage is computed only when something is used. For example, 30 GB used of 120
        // GB gives 0.25 × 100, which rounds to 25.
        if ((used != 0L)) {
            progress = ((used.toFloat() / size) * 100).roundToInt()
        }

        // Any nonzero usage shows at least 1%. For example, 1 MB of 1 TB rounds to 0 and is raised
        // to 1.
        if (progress < 1 && used != 0L) {
            progress = 1
        }

        // Bands are below 80 for green, 80 to 89 for orange, and 90 or more for red.
        if (progress < 80) {
            progressBar.progressDrawable = context.getDrawable(R.drawable.progress_drawable_green)
        } else if (80 <= progress && 89 >= progress) {
            progressBar.progressDrawable = context.getDrawable(R.drawable.progress_drawable_orange)
        } else if (progress >= 90) {
            progressBar.progressDrawable = context.getDrawable(R.drawable.progress_drawable_red)
        }

        progressBar.max = 100
        progressBar.progress = progress
        // The string resource receives the used size first and then the total, both in short
        // human-readable form.
        tvSpace.text = context.getString(R.string.newhome_space_size, Formatter.formatShortFileSize(context, used), Formatter.formatShortFileSize(context, size))

        // A negative mode opens RaidModeActivity with mode -1, but only for role 1 users. Each
        // such call starts the activity again.
        if (bean.mode < 0) {
            val serverLoginUserInfo = DratanexServerDataManager.getInstance().serverLoginUserInfo
            if (serverLoginUserInfo != null && (serverLoginUserInfo.role == 1)) {
                val intent = Intent()
                intent.setClass(context, RaidModeActivity::class.java)
                intent.putExtra("mode", -1)
                context.startActivity(intent)
            }
        }
    }

    fun getDeviceName(context: Context) :String {
        val instance = DratanexServerDataManager.getInstance()
        val  deviceInfoBean = instance.currentDeviceInfoBean
        // Falls back to a default string resource when there is no current device info or its name
        // is null.
        return deviceInfoBean?.name ?: context.getString(R.string.newhome_device_name)
    }

    // "...-V1.2.3" -> 10203
    fun getDeviceVersionNo(deviceDataBean: DeviceDataBean) : Int {
            var deviceVersion = 0;
            // Uses only the text after the first "-V", with the three parts weighted 10000, 100
            // and 1, so "X-V2.10.5" gives 21005. A missing marker or fewer than three parts leaves
            // 0, and a null version becomes "null", which also gives 0. Integer.valueOf throws
            // NumberFormatException on a non-numeric part.
            val tmps = ("" + deviceDataBean.firmwareVer).split("-V")
            if (tmps.size > 1) {
                val strings = tmps[1].split(".")
                if (strings.size >= 3) {
                    deviceVersion = Integer.valueOf(strings[0]) * 10000 + Integer.valueOf(strings[1]) * 100 + Integer.valueOf(strings[2])
                }
            }
        return deviceVersion
    }

    fun getUserID(): Int {
        // An online login reads the number from the NAS user info. Any other login type reads it
        // from the server login user's basic info.
        return if (DratanexServerDataManager.getInstance().getDeviceLoginType() == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE) {
            DratanexNasDataManager.getInstance().userInfo.dratanexNo
        } else {
            DratanexServerDataManager.getInstance().serverLoginUserInfo.userBasic.dratanex_no
        }
    }

    fun hasSubmitLogOff(userBean: UserBean): Boolean {
        // Any status other than 1 is treated as a submitted log-off.
        return userBean.status != 1
    }

    fun checkAdminUserClick(clickCallback: () -> Any) {
        // Non-admins get a toast instead, and the callback does not run.
        if (MineUtil.isAdminUser()) {
            clickCallback()
        } else {
            ToastUtils.show(UIUtils.getString(R.string.app_please_contact_admin))
        }
    }

    fun checkForCompatibleDLNA(baseActivity: BaseActivity, callback: () -> Any) {
        // Posts a ROM version check against DLNA_VERSION. The callback is invoked only from
        // onRomVersionLatest.
        baseActivity.post(CheckRomVersionRunnable(DLNA_VERSION,
                baseActivity, object : CheckRomVersionRunnable.RomVersionLatestListener {
            override fun onRomVersionLatest(msg: String?) {
                callback() }
        }))
    }

    fun checkDeviceModelIsDH2000(): Boolean {
        var isXunleiNas = false
        DratanexServerDataManager.getInstance()
            .currentDeviceInfoBean?.let {
                // The model comparison ignores case, and the function returns false when no
                // current device info is set.
                if (!it.model.isNullOrEmpty() && it.model.equals("DH2000", ignoreCase = true)) {
                    isXunleiNas = true
                }
            }

        return isXunleiNas
    }

    fun showDeviceDH2000HintDialog(context: Context, fragmentActivity: FragmentActivity, execFinish:Boolean = false) {
        val tip1 = UIUtils.getString(R.string.app_xunlei_warning1)

        val tip2 = UIUtils.getString(R.string.app_xunlei_warning2)
        var message = SpannableString(tip1 + tip2 )
        // The first span styles tip1 and the second styles the rest. If either call throws, the
        // message is rebuilt as plain text with the same content.
        try {
            message.setSpan(TextAppearanceSpan(context, R.style.styleXunlei1), 0, tip1.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            message.setSpan(TextAppearanceSpan(context, R.style.styleXunlei2), tip1.length, message.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        } catch (e : Exception) {
            message = SpannableString(tip1 + tip2)
        }

        MessageDialog.Builder(fragmentActivity, MessageDialog.DialogColorEnum.BLACK_GREEN)
                .setSpannelMessage(message)
                .setTitle(R.string.tips)
                .setMessageGravity(Gravity.START)
                .setRight(UIUtils.getString(R.string.guide_i_know)).setLeft(null)
                .setCancelable(false)
                .setListener(object : MessageDialog.OnListener {
                    override fun onRight(dialog: Dialog) {
                        // When execFinish is true, tapping the right button also finishes the
                        // hosting activity.
                        if (execFinish) {
                            fragmentActivity.finish()
                        }
                    }

                    override fun onLeft(dialog: Dialog) {
                    }
                }).show()
    }

    fun isOnlineLogin(): Boolean {
        return  DratanexServerDataManager.getInstance().deviceLoginType == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE
    }

    fun isMyself(userDratanexNo: Int) : Boolean {
        // Compares against the current user number held by the server data manager.
        return DratanexServerDataManager.getInstance().currentUserDratanexNo == userDratanexNo
    }

    /**
     * The minimum ROM version passed to the DLNA compatibility check.
     */
    public const val DLNA_VERSION = 210620
}
