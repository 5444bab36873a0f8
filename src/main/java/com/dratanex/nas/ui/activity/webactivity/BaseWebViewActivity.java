package com.dratanex.nas.ui.activity.webactivity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.nas.common.UIActivity;

/**
 * A title bar over a WebView. Subclasses give the address (setUrl), the title (setTitle), whether
 * the page is fetched with a POST of setPostData, and handle the page events; the page is loaded
 * once the views are set up. tellMeLayout may give another layout holding the same views, which
 * are bound with ButterKnife (subclasses may bind more).
 */
public abstract class BaseWebViewActivity extends UIActivity {

    protected TitleBar mTitleBar;
    protected WebView webView;
    protected ProgressBar progressBar;

    /** While true, and setTitle gives none, the page's own title is shown in the title bar. */
    protected boolean showTitle = true;

    private Unbinder mUnbinder;

    public abstract String setUrl();

    public abstract String setTitle();

    public abstract boolean webShouldOverrideUrlLoading(WebView view, String url);

    public abstract void webOnPageFinished(WebView view, String url);

    public abstract void webOnReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    public abstract boolean isPost();

    public abstract byte[] setPostData();

    public int tellMeLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected int getLayoutId() {
        return tellMeLayout();
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        mUnbinder = ButterKnife.bind(this);
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    @Override
    protected void initView() {
        String title = setTitle();
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitle(title);
        }
        initWebView();
        loadPage();
    }

    /** Loads setUrl, by POST when isPost says so; an empty address loads nothing. */
    protected void loadPage() {
        String url = setUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isPost()) {
            webView.postUrl(url, setPostData());
        } else {
            webView.loadUrl(url);
        }
    }

    public void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (interceptOverrideUrlLoading(url)) {
                    return true;
                }
                return webShouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                webOnPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                webOnReceivedSslError(view, handler, error);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (showTitle && TextUtils.isEmpty(setTitle()) && !TextUtils.isEmpty(title)) {
                    mTitleBar.setTitle(title);
                }
            }
        });
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Called for each link before webShouldOverrideUrlLoading; true means the address was handled
     * here and is not loaded.
     */
    protected boolean interceptOverrideUrlLoading(String url) {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
