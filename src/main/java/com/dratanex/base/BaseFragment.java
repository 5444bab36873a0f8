package com.dratanex.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: inflates getLayoutId (or takes the view a subclass hands to
 * setmRootView), then runs initFragment, which calls initView and initData once the view exists.
 * Results of screens started here go to the host BaseActivity's callbacks.
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment implements ViewFinder {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** The activity this fragment is attached to. */
    protected A mActivity;

    /** The fragment's root view. */
    protected View mRootView;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutId() > 0) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        onViewReady();
    }

    /** Called when the view exists; non-lazy fragments initialise at once. */
    protected void onViewReady() {
        initFragment();
    }

    protected void initFragment() {
        initView();
        initViewData();
        initData();
    }

    /** Runs between initView and initData: wires what the views need before data arrives. */
    protected void initViewData() {
    }

    /** Whether the fragment shows its own root view as it is; subclasses answer for themselves. */
    protected boolean userRootView() {
        return true;
    }

    /** Subclasses that inflate their own view in onCreateView hand it over here. */
    public void setmRootView(View rootView) {
        mRootView = rootView;
    }

    /** 获取布局 ID; 0 when the subclass inflates its own view */
    protected int getLayoutId() {
        return 0;
    }

    /** 获取标题栏 id, 0 when there is none */
    protected int getTitleId() {
        return 0;
    }

    /** 初始化控件 */
    protected abstract void initView();

    /** 初始化数据 */
    protected abstract void initData();

    public A getAttachActivity() {
        return mActivity;
    }

    public A getBindingActivity() {
        return mActivity;
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    /** Starts the screen through the host activity, which hands the result to callback. */
    public void startActivityForResult(Class<? extends Activity> cls, BaseActivity.ActivityCallback callback) {
        startActivityForResult(new Intent(getContext(), cls), callback);
    }

    public void startActivityForResult(Intent intent, BaseActivity.ActivityCallback callback) {
        getAttachActivity().startActivityForResult(intent, null, callback);
    }

    /** A key press passed on by the host activity; true when the fragment consumed it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /** Finishes the host activity. */
    public void finish() {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    public Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(requireContext(), id);
    }

    public Handler getHandler() {
        return HANDLER;
    }

    public boolean post(Runnable r) {
        return postDelayed(r, 0);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return HANDLER.postAtTime(r, this, SystemClock.uptimeMillis() + Math.max(delayMillis, 0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view is inflated anew and initialised again.
        mRootView = null;
    }

    @Override
    public void onDestroy() {
        HANDLER.removeCallbacksAndMessages(this);
        super.onDestroy();
    }
}
