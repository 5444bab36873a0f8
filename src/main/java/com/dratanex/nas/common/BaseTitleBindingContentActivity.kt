/*
 * Base activity with a title bar that wraps each subclass screen in a shared data-binding layout.
 * initLayout sets the wrapper as the content view, inflates the subclass layout from tellMeLayout
 * into the wrapper's ViewStub, and keeps both bindings. initView then styles the title bar and
 * installs a listener whose back and right clicks go to the optional OnBackListener and
 * OnRightListener. The hardware back key goes through that same listener. A single lazily created
 * wait dialog backs showLoading and dismissDialog.
 */
package com.dratanex.nas.common

import android.graphics.Typeface
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.dratanex.base.BaseDialog
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivityViewbindingContentBaseBinding
import com.dratanex.nas.utils.UIUtils

/**
 * 带标题的基础activity，data binding 布局
 */
abstract class BaseTitleBindingContentActivity<VDB : ViewDataBinding>
    : UIActivity() {

    /**
     * Only set when tellMeLayout returns non-zero; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VDB

    /**
     * Result set when back is handled with no OnBackListener, just before finish.
     */
    protected val RESULT_CODE_BACK = 9999

    private var mOnBackListener: OnBackListener? = null

    private var mOnRightListener: OnRightListener? = null

    private var mDialog: BaseDialog? = null

    private lateinit var titleBar: TitleBar
    private lateinit var baseContentBinding: ActivityViewbindingContentBaseBinding


    /**
     * Returns 0 because initLayout sets the content view through DataBindingUtil instead.
     */
    override fun getLayoutId() = 0

    /**
     * Both overloads make the title view visible first, so a title hidden by hideTitle reappears.
     */
    open fun setCustomTitle(content: String) {
        showTitle()
        titleBar.title = content
    }

    open fun setCustomTitle(resId: Int) {
        showTitle()
        titleBar.setTitle(resId)
    }

    protected open fun showTitle() {
        titleBar.titleView.visibility = View.VISIBLE
    }

    protected open fun hideTitle() {
        titleBar.titleView.visibility = View.GONE
    }

    override fun getTitleId(): Int {
        return R.id.titleBar;
    }


    protected abstract fun tellMeLayout(): Int
    protected abstract fun initTitleBar(titleBar: TitleBar?)

    /**
     * titleBar is assigned before super.initLayout is called, and initView uses it.
     */
    override fun initLayout() {
        baseContentBinding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_viewbinding_content_base
            )!!
        baseContentBinding.lifecycleOwner = this
        if (tellMeLayout() != 0) {
            val stub: ViewStub? = baseContentBinding.layoutBaseContent.viewStub
            stub?.setLayoutResource(tellMeLayout())
            val inflated: View? = stub?.inflate()
            // The !! throws if the stub is missing or the inflated layout has no data binding,
            // since getBinding returns null for plain layouts.
            binding =
                inflated?.let { DataBindingUtil.getBinding<VDB>(it) }!!
            binding.lifecycleOwner = this
        }
        this.titleBar = baseContentBinding.titleBar
        super.initLayout()
    }

    open fun setOnBackListener(onBackListener: OnBackListener?) {
        mOnBackListener = onBackListener
    }

    open fun setOnRightListener(onRightListener: OnRightListener?) {
        mOnRightListener = onRightListener
    }

    /**
     * Back key presses run the title bar's left-click handler, so they act like the on-screen back
     * button; returning true consumes the event.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        Log.d("onKeyDown", "onKeyDown: $keyCode")
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            titleBar.onTitleBarListener.onLeftClick(titleBar.leftView)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initView() {
        titleBar.setLeftIcon(R.mipmap.bar_icon_back_black)
        titleBar.leftView.setPadding(UIUtils.dp2px(20), 0, UIUtils.dp2px(20), 0)
        titleBar.rightView.setPadding(UIUtils.dp2px(20), 0, UIUtils.dp2px(20), 0)
        titleBar.titleView.typeface =
            Typeface.defaultFromStyle(Typeface.BOLD)


        // Left click uses mOnBackListener if set, otherwise sets RESULT_CODE_BACK (9999) and
        // finishes; right click does nothing unless an OnRightListener is set.
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) {
                if (mOnBackListener != null) {
                    mOnBackListener!!.onBackClick(titleBar.leftView)
                } else {
                    setResult(RESULT_CODE_BACK)
                    finish()
                }
            }

            override fun onTitleClick(v: View) {}
            override fun onRightClick(v: View) {
                if (mOnRightListener != null) {
                    mOnRightListener!!.onRightClick(titleBar.rightView)
                }
            }
        })

        // Called last so subclass setup can override the defaults applied above.
        initTitleBar(titleBar)

    }

    /**
     * The dialog is built once, for the first activity passed in, and reused on later calls;
     * showing is skipped if it is already showing or the activity is finishing or destroyed.
     */
    open fun showLoading(activity: FragmentActivity) {

        if (mDialog == null) {
            mDialog = WaitDialog.Builder(activity)
                .setMessage("加载中...")
                .setCancelable(true)
                .create()
        }
        if (mDialog!!.isShowing || activity.isFinishing || activity.isDestroyed) return
        mDialog!!.show()
    }

    /**
     * Does nothing if no dialog was ever created or it is already hidden.
     */
    open fun dismissDialog() {
        if (mDialog != null) {
            if (mDialog!!.isShowing) mDialog!!.dismiss()
        }
    }

    interface OnBackListener {
        fun onBackClick(v: View?)
    }

    interface OnRightListener {
        fun onRightClick(v: View?)
    }
}
