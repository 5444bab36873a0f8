/*
 * Shows a help page in the WebView provided by BaseWebViewActivity, taking its address and title
 * from the launching intent's extras. initData loads the page as a GET, links open inside the same
 * WebView, and the display settings are applied each time a page finishes loading.
 */
package com.dratanex.nas.ui.activity.suggest;

import android.app.Dialog;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.nas.ui.activity.webactivity.BaseWebViewActivity;

public class HelpWebViewActivity extends BaseWebViewActivity {
    /**
     * Intent extra keys; setUrl, initData and setTitle read the address and title under these
     * names.
     */
    public static final String KEY_URL = "extra_key_url";
    public static final String KEY_WEB_TITLE = "extra_key_web_title";
    public static final String KEY_ITEM_INDEX = "key_item_index";


    private IProgressDialog mIProgressDialog;

    @Override
    public String setUrl() {
        // Returns null when the activity was started without any extras.
        if (getIntent().getExtras() != null) {
            return getIntent().getExtras().getString(KEY_URL);
        }
        return null;

    }

    @Override
    public String setTitle() {
        if (getIntent().getExtras() != null) {
            return getIntent().getExtras().getString(KEY_WEB_TITLE);
        }
        return null;
    }

    @Override
    public boolean webShouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every navigated URL itself rather than handing it
        // elsewhere.
        return false;
    }

    @Override
    public void webOnReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

    }

    @Override
    public void webOnPageFinished(WebView webView, String url) {
        // Runs after every finished page, reapplying the same settings each time.
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(true); //支持缩放
        setting.setBuiltInZoomControls(true); //支持缩放
        setting.setUseWideViewPort(true);    //将图片调整到适合webview的大小
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        setting.setLoadWithOverviewMode(true);
        setting.setDisplayZoomControls(false); //隐藏原生的缩放控件
    }

    @Override
    public boolean isPost() {
        // Pages are requested as GET, and setPostData supplies an empty body.
        return false;
    }

    @Override
    public byte[] setPostData() {
        return new byte[0];
    }

    private IProgressDialog getLoadingDialog() {
        if (mIProgressDialog == null) {
            mIProgressDialog = new IProgressDialog() {
                @Override
                public Dialog getDialog() {
                    // A new WaitDialog is built each time the dialog is requested; the provider
                    // itself is created only once.
                    return new WaitDialog.Builder(getActivity()).create();
                }
            };
        }
        return mIProgressDialog;
    }

    @Override
    protected void initData() {
        if (getIntent().getExtras() != null) {
            String url = getIntent().getExtras().getString(KEY_URL);
            // Nothing is loaded when the URL extra is missing or empty.
            if (!TextUtils.isEmpty(url)) {
                getWebView().loadUrl(url);
            }
        }
    }
}
