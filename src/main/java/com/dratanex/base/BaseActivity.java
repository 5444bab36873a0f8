package com.dratanex.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Random;

/**
 * Base of the app's screens: sets the layout, then runs initView and initData. It also starts
 * activities with a callback for their result, posts work on the main thread and disposes the
 * subscriptions added with addDispose when the screen is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Result callbacks by request code, for startActivityForResult(intent, callback). */
    private SparseArray<ActivityCallback> mActivityCallbacks;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
    }

    protected void initActivity() {
        initLayout();
        initView();
        initData();
    }

    /**
     * Sets the content view from getLayoutId when it is not 0.
     */
    protected void initLayout() {
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    /** 获取布局 ID */
    protected abstract int getLayoutId();

    /** 获取标题栏 id，0 表示没有 */
    protected int getTitleId() {
        return 0;
    }

    /** 初始化控件 */
    protected abstract void initView();

    /** 初始化数据 */
    protected abstract void initData();

    /**
     * Whether views are bound with ButterKnife when the layout is set.
     */
    public boolean useButterKnife() {
        return true;
    }

    /** The content view: the first child of the window's content frame. */
    public ViewGroup getContentView() {
        return findViewById(android.R.id.content);
    }

    public BaseActivity getActivity() {
        return this;
    }

    public final boolean post(Runnable r) {
        return postDelayed(r, 0);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        return postAtTime(r, android.os.SystemClock.uptimeMillis() + delayMillis);
    }

    /** Runs r at the given uptime, tagged with this screen so that onDestroy drops it. */
    public boolean postAtTime(Runnable r, long uptimeMillis) {
        return HANDLER.postAtTime(r, this, uptimeMillis);
    }

    public void addDispose(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    /** Starts the screen and finishes this one. */
    public void startActivityFinish(Class<? extends Activity> cls) {
        startActivityFinish(new Intent(this, cls));
    }

    public void startActivityFinish(Intent intent) {
        startActivity(intent);
        finish();
    }

    /** Finishes with RESULT_OK. */
    public void finishResult() {
        finishResult(RESULT_OK);
    }

    public void finishResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    /** Sets the result and finishes. */
    public void finishResult(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    public void startActivityForResult(Class<? extends Activity> cls, ActivityCallback callback) {
        startActivityForResult(new Intent(this, cls), null, callback);
    }

    public void startActivityForResult(Intent intent, ActivityCallback callback) {
        startActivityForResult(intent, null, callback);
    }

    /**
     * Starts the screen with a random request code and hands its result to callback once.
     */
    public void startActivityForResult(Intent intent, @Nullable Bundle options, ActivityCallback callback) {
        if (mActivityCallbacks == null) {
            mActivityCallbacks = new SparseArray<>(1);
        }
        // Request codes only use the lower 16 bits.
        int requestCode = new Random().nextInt((int) Math.pow(2, 16));
        mActivityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode, options);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ActivityCallback callback;
        if (mActivityCallbacks != null && (callback = mActivityCallbacks.get(requestCode)) != null) {
            mActivityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        HANDLER.removeCallbacksAndMessages(this);
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Receives the result of a screen started with startActivityForResult(intent, callback).
     */
    public interface ActivityCallback {
        void onActivityResult(int resultCode, @Nullable Intent data);
    }
}
