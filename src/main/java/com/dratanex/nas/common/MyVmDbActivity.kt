/*
 * Base activity for data-binding screens. Its initView applies status-bar immersion when
 * useImmersion allows it, then hands control to the subclass's initViews. Immersion setup also
 * finds the view with getTitleBarId's id, bolds its title, and forwards its left, title and right
 * clicks to overridable handlers. A single wait dialog, built lazily, backs both showLoading and
 * dismissLoading.
 */
package com.dratanex.nas.common

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.annotation.IdRes
import androidx.databinding.ViewDataBinding

import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.activity.BaseVmDbActivity
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import com.dratanex.dialog.WaitDialog

abstract class MyVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>() {

    /**
     * Built on the first showLoading call and reused after that. It stays null until then, and
     * dismissLoading checks for that.
     */
    private var mDialog: BaseDialog? = null
    var mImmersionBar:ImmersionBar? = null

    abstract fun initViews(savedInstanceState: Bundle?)

    @IdRes
    abstract fun getTitleBarId(): Int

    /**
     * 不需要沉浸式时重写该方法返回 false
     */
    open fun useImmersion() = true

    /**
     * Immersion runs before initViews, so subclass setup sees the status bar already configured.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //判断是否需要沉浸式
        if (useImmersion()) {
            initImmersion()
        }
        initViews(savedInstanceState)
    }

    /** 初始化沉浸式 */
    fun initImmersion(): ImmersionBar? {

        mImmersionBar = ImmersionBar.with(this)
            .statusBarDarkFont(true) // 状态栏使用深色字体
            .keyboardEnable(
                false,
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            ) // 不启用键盘适配
        mImmersionBar?.init()
        // findViewById returns null when the layout has no view with this id. The is-check below
        // then skips the title-bar wiring.
        val titleBarId = findViewById<View?>(getTitleBarId())
        ImmersionBar.setTitleBar(this, titleBarId)
        // Only a TitleBar gets the bold title and click forwarding. Any other view is only passed
        // to ImmersionBar.setTitleBar above.
        if (titleBarId is TitleBar) {
            titleBarId.titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            titleBarId.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(v: View) {
                    this@MyVmDbActivity.onLeftClick(v)
                }

                override fun onTitleClick(v: View) {
                    this@MyVmDbActivity.onTitleClick(v)
                }

                override fun onRightClick(v: View) {
                    this@MyVmDbActivity.onRightClick(v)
                }
            })
        }
        return mImmersionBar
    }


    /**
     * By default the left button acts as the back key. Subclasses override this to change it.
     */
    open fun onLeftClick(v: View?) {
        onBackPressed()
    }

    open fun onTitleClick(v: View?) {
    }

    open fun onRightClick(v: View?) {
    }

    override fun showLoading(message: String) {
        // The message is applied only when the dialog is first created. Later calls reuse the same
        // dialog and ignore the new message text.
        if (null == mDialog) {
            mDialog = WaitDialog.Builder(this)
                .setMessage(message)
                // 点击空白是否可以取消
                .setCancelable(true)
                .create()
        }

        // The guard skips showing when the dialog is already visible or the activity is finishing
        // or destroyed, so repeated calls never show it twice.
        if (!mDialog!!.isShowing && !this.isFinishing && !this.isDestroyed) {
            mDialog!!.show()
        }
    }

    override fun dismissLoading() {
        if (mDialog != null) {
            if (mDialog!!.isShowing) {
                mDialog!!.dismiss()
            }
        }
    }

    open fun startActivity(cls: Class<out Activity>) {
        startActivity(Intent(this, cls))
    }

    open fun startActivityFinish(cls: Class<out Activity>) {
        startActivityFinish(Intent(this, cls))
    }

    /**
     * Starts the target first, then finishes this activity, so it is removed from the back stack.
     */
    open fun startActivityFinish(intent: Intent) {
        startActivity(intent)
        finish()
    }
}
