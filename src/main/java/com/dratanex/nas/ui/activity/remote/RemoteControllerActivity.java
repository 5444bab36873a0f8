/*
 * Shows a remote-control page from the app's assets in a WebView and lets that page's script send
 * key codes to native code. The script calls sendRemoteKey on the object exposed as "remote". Each
 * call gives a short vibration and passes the key to the presenter, which sends it through the NAS
 * client. initView loads the page, and initData then creates the presenter that the key presses
 * rely on.
 */
package com.dratanex.nas.ui.activity.remote;

import android.content.Context;
import android.os.Vibrator;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;

public class RemoteControllerActivity extends MyActivity implements RemoteControllerContract.View, LifecycleOwner {

    @BindView(R.id.remote_view)
    WebView remoteWV;

    private RemoteControllerContract.Presenter mPresenter;

    private Vibrator mVibrator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote_controller;
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // JavaScript must be enabled for the page to reach the exposed object; the remaining
        // settings fit the page to the screen width and allow zoom.
        remoteWV.getSettings().setJavaScriptEnabled(true);
        remoteWV.getSettings().setSupportZoom(true);
        remoteWV.getSettings().setBuiltInZoomControls(true);
        remoteWV.getSettings().setUseWideViewPort(true);
        remoteWV.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        remoteWV.getSettings().setLoadWithOverviewMode(true);
        // The script finds this object under the name "remote".
        remoteWV.addJavascriptInterface(new AndroidtoJs(), "remote");
        remoteWV.loadUrl("file://///android_asset/remote/index.html");
    }

    @Override
    protected void initData() {
        mPresenter = new RemoteControllerPresenter(this);
        mPresenter.onStart();
    }

    @Override
    public void showMessage(String message) {

    }

    //定义一个类及方法来实现 js调用本地方法
    public class AndroidtoJs {
        //此注解必须添加否则js无法调原生
        @JavascriptInterface
        public void sendRemoteKey(int key) {
            System.out.println("===============>" + key);
            // A 50 ms vibration as tap feedback, skipped when no vibrator service was returned.
            if (mVibrator != null) {
                mVibrator.vibrate(50);
            }
            // Methods called from JavaScript run on the WebView's bridge thread, not the UI
            // thread.
            mPresenter.sendRemoteKey(key);
        }
    }
}
