/*
 * Answers the base activity's hooks from the intent extras: address, title, GET loading, links
 * kept in the web view, and cancelling on SSL errors. initData and the fetch callback both call
 * setUrl, so the address is read again from Hawk once the fetch returns. The page loads there only
 * if that key now holds an address.
 */
package com.dratanex.nas.ui.activity.webactivity;

import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.dratanex.DratanexNasClient;
import com.dratanex.business_app.appmodel.AgreementsItemResponseBean;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.nas.R;

/**
 * Shows a web page: the agreement, privacy policy, FAQ, manual and notices. The address comes in
 * KEY_URL; when it is not known yet, KEY_ITEM_INDEX names the Hawk key that holds it, and the
 * newest agreements are fetched from the cloud (which stores their addresses under those keys)
 * before the page loads.
 */
public class WebViewActivity extends BaseWebViewActivity {
    public static final String KEY_URL = "extra_key_url";
    public static final String KEY_WEB_TITLE = "extra_key_web_title";
    public static final String KEY_ITEM_INDEX = "key_item_index";

    @Override
    public String setUrl() {
        // With no extras the address is null, and initData also returns at its extras check.
        if (getIntent().getExtras() == null) {
            return null;
        }
        String url = getIntent().getExtras().getString(KEY_URL);
        if (TextUtils.isEmpty(url)) {
            String key = getIntent().getExtras().getString(KEY_ITEM_INDEX);
            if (!TextUtils.isEmpty(key)) {
                // A missing key gives the "" default, so the result may be null or empty.
                url = Hawk.get(key, "");
            }
        }
        return url;
    }

    @Override
    public String setTitle() {
        if (getIntent().getExtras() != null) {
            return getIntent().getExtras().getString(KEY_WEB_TITLE);
        }
        return null;
    }

    @Override
    protected void initData() {
        // The fetch runs only when the address is empty and an item key is present. For example,
        // KEY_URL "" with KEY_ITEM_INDEX "k" and nothing stored under "k" fetches.
        if (!TextUtils.isEmpty(setUrl()) || getIntent().getExtras() == null
                || TextUtils.isEmpty(getIntent().getExtras().getString(KEY_ITEM_INDEX))) {
            return;
        }
        addDispose(DratanexNasClient.APP.pullNewestAgreement(new UGCallBack<AgreementsItemResponseBean>() {
            @Override
            public void onSuccess(AgreementsItemResponseBean bean) {
                // Read again after the fetch. If the key is still empty, a toast is shown instead
                // of a page.
                if (TextUtils.isEmpty(setUrl())) {
                    ToastUtils.show(R.string.web_page_not_found);
                } else {
                    loadPage();
                }
            }

            @Override
            public void onError(String code, Throwable throwable) {
                // A failed fetch leaves the page unloaded. The only feedback is the toast.
                ToastUtils.show(R.string.request_failed_retry);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    @Override
    public boolean webShouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the web view load every link itself.
        return false;
    }

    @Override
    public void webOnPageFinished(WebView view, String url) {
    }

    @Override
    public void webOnReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops loading any page whose certificate check fails.
        handler.cancel();
    }

    @Override
    public boolean isPost() {
        // Tells the base class to use GET, which matches the empty body from setPostData.
        return false;
    }

    @Override
    public byte[] setPostData() {
        return new byte[0];
    }
}
