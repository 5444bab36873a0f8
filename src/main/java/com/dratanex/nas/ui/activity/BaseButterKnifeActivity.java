/*
 * Base activity that places each subclass's layout under a shared title bar. initView inflates
 * tellMeLayout() into the layout_base_content stub when it is non-zero, binds views with
 * ButterKnife, styles the bar, installs the left and right handlers, and finally calls
 * initTitleBar. The hardware back key goes through the same left-click handler, so a listener set
 * with setOnBackListener governs both; without one the activity finishes with RESULT_CODE_BACK.
 * onDestroy releases the binding.
 */
package com.dratanex.nas.ui.activity;

import android.graphics.Typeface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.nas.common.UIActivity;
import com.dratanex.nas.utils.UIUtils;

public abstract class BaseButterKnifeActivity extends UIActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Result code passed to setResult when back is pressed and no back listener is set.
     */
    protected static final short RESULT_CODE_BACK = 9999;
    private Unbinder mBind;

    /**
     * Makes the title visible again in case hideTitle ran; titleBar exists only after initView has
     * bound it.
     */
    public void setCustomTitle(String title) {
        showTitle();
        titleBar.setTitle(title);
    }

    public void setCustomTitle(int titleStrId) {
        showTitle();
        titleBar.setTitle(titleStrId);
    }

    protected void showTitle() {
        titleBar.getTitleView().setVisibility(View.VISIBLE);
    }

    protected void hideTitle() {
        titleBar.getTitleView().setVisibility(View.GONE);
    }

    private OnBackListener mOnBackListener;
    private OnRightListener mOnRightListener;

    public void setOnBackListener(OnBackListener mOnBackListener) {
        this.mOnBackListener = mOnBackListener;
    }

    public void setOnRightListener(OnRightListener mOnRightListener) {
        this.mOnRightListener = mOnRightListener;
    }

    public interface OnBackListener {
        void onBackClick(View view);
    }

    public interface OnRightListener {
        void onRightClick(View view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("onKeyDown", "onKeyDown: " + keyCode);
        // Forwards back to the bar's left-click listener and returns true, so the default back
        // handling never runs for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            titleBar.getOnTitleBarListener().onLeftClick(titleBar.getLeftView());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected abstract void initTitleBar(TitleBar titleBar);

    public abstract int tellMeLayout();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    @Override
    protected void initView() {
        // Inflation must come before binding, because the bound ids live in the inflated content.
        if (tellMeLayout() != 0) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.layout_base_content);
            viewStub.setLayoutResource(tellMeLayout());
            viewStub.inflate();
        }
        mBind = ButterKnife.bind(this);

        titleBar.setLeftIcon(R.mipmap.bar_icon_back_black);
        titleBar.getLeftView().setPadding(UIUtils.dp2px(20), 0,
                UIUtils.dp2px(20), 0);
        titleBar.getRightView().setPadding(UIUtils.dp2px(20), 0,
                UIUtils.dp2px(20), 0);
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // A set listener takes over the click entirely; the activity stays open unless
                // that listener finishes it.
                if (mOnBackListener != null) {
                    mOnBackListener.onBackClick(titleBar.getLeftView());
                    return;
                }
                setResult(RESULT_CODE_BACK);
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                if (mOnRightListener != null) {
                    mOnRightListener.onRightClick(titleBar.getRightView());
                }
            }
        });
        // Called last so a subclass can override the icon, padding and typeface set above.
        initTitleBar(titleBar);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_butterknife_base;
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }
}
