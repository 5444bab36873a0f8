/*
 * Logs in to a device by LAN IP and port: the confirm button validates both fields, then hands
 * them to IpLoginViewModel.getDeviceInfo. Results come back through ipLoginResult, which either
 * opens MainActivity in a fresh task or shows a toast. The view model's loading events show and
 * hide one reused wait dialog.
 */
package com.dratanex.nas.ui.activity.iplogin

import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.ext.view.afterTextChange
import com.dratanex.common.ext.KResult
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.main.MainActivity
import com.dratanex.nas.utils.KeyBoardUtils
import java.util.regex.Pattern

/**
 * 局域网IP + 端口登录页
 */
class IpLoginActivity : MyKotlinActivity() {

    private val viewModel: IpLoginViewModel by lazy {
        ViewModelProvider(this)[IpLoginViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ip_login
    }

    override fun getTitleId(): Int {
        return R.id.titleBar
    }

    override fun initView() {
        // The button's enabled state follows only the IP field; the port field is checked only on
        // click.
        findViewById<EditText>(R.id.ipAddress).afterTextChange {
            updateBtnView(it.isNotEmpty())
        }
        findViewById<AppCompatButton>(R.id.btn_confirm).clickThrottle {
            val ip = findViewById<EditText>(R.id.ipAddress).text.toString().trim()
            if (!isIPAddress(ip)) {
                toast("IP地址不合法")
                return@clickThrottle
            }
            val port = findViewById<EditText>(R.id.ipPort).text.toString().trim()
            if(port.isEmpty()) {
                toast("请输入端口号")
                return@clickThrottle
            }
            // Ports above 65535 are rejected after the empty check, so "70000" shows the
            // invalid-port toast.
            if(port.toInt() > 65535) {
                toast("请输入合法端口号")
                return@clickThrottle
            }
            KeyBoardUtils.closeKeyboard(this)
            viewModel.getDeviceInfo(ip, port, this)
        }

        findViewById<TextView>(R.id.goToPage).clickThrottle {
            startActivity(IpLoginHelpActivity::class.java)
        }
    }

    override fun initData() {
        // A Success whose data is false does nothing. An Error with code 8012 or an empty message
        // shows the generic login-failed toast; otherwise the error's own message is shown.
        viewModel.ipLoginResult.observeInActivity(this) { result ->
            when (result) {
                is KResult.Success -> if (result.data) {
                    toMainPage()
                }
                is KResult.Error -> {
                    when (result.errorCode) {
                        "8012" -> toast("登录失败")
                        else -> if (!TextUtils.isEmpty(result.message)) {
                            toast("${result.message}")
                        } else {
                            toast("登录失败")
                        }
                    }
                }
                else -> {}
            }
        }
        viewModel.loadingChange.showDialog.observeInActivity(this) {
            showLoading(this)
        }

        viewModel.loadingChange.dismissDialog.observeInActivity(this) {
            dismissDialog()
        }

        // This is called only after all three observers are registered.
        viewModel.init()
    }


    private fun updateBtnView(enable: Boolean) {
        findViewById<AppCompatButton>(R.id.btn_confirm).isEnabled = enable
        findViewById<AppCompatButton>(R.id.btn_confirm).alpha = if (enable) 1f else 0.5f
    }

    /**
     * 字符串是否符合ip地址规则
     * @param ipaddr
     * @return boolean
     */
    fun isIPAddress(ipaddr: String): Boolean {
        val pattern =
            Pattern.compile("\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b")
        val matcher = pattern.matcher(ipaddr)
        return matcher.matches()
    }


    private fun toMainPage() {

        val intent = Intent(activity, MainActivity::class.java)
        //清空原有任务栈
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // NEW_TASK plus CLEAR_TASK drops this screen and everything below it, so Back from
        // MainActivity does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
        activity.startActivity(intent)
    }

    private var mDialog: BaseDialog? = null

    fun showLoading(activity: FragmentActivity) {
        // The dialog is built on the first loading event and reused by later ones.
        if (mDialog == null) {
            mDialog = WaitDialog.Builder(activity)
                .setMessage("正在连接...")
                .setCancelable(true)
                .create()
        }

        // Showing is skipped when the dialog is already visible or the activity is finishing or
        // destroyed, so it never attaches to a dead window.
        if (!mDialog!!.isShowing && !activity.isFinishing && !activity.isDestroyed) {
            mDialog!!.show()
        }
    }

    fun dismissDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        mDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }
}
