/*
 * Shows a web page on top of the base web activity, taking its address and title from the KEY_URL
 * and KEY_WEB_TITLE intent extras and loading the address in initData. initWebView adds a
 * long-press handler: for images it asks for storage write permission and then offers to save the
 * picture. It also opens the help and suggestion screens from two text links. Every URL routed
 * through interceptOverrideUrlLoading is claimed here, and those containing "tel:" open the
 * dialer.
 */
package com.dratanex.nas.ui.activity.customer;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.dialog.SavePictureDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.fun_imageviewer.tool.image.DownloadPictureUtil;
import com.dratanex.nas.ui.activity.help_center.HelpCenterActivity;
import com.dratanex.nas.ui.activity.suggest.SuggestionActivity;
import com.dratanex.nas.ui.activity.webactivity.BaseWebViewActivity;
import com.dratanex.nas.utils.PermissionUtil;

import java.util.List;

public class CustomWebViewActivity extends BaseWebViewActivity {
    /**
     * Built lazily by getLoadingDialog on first use and reused after that.
     */
    private IProgressDialog mIProgressDialog;
    public static final String KEY_URL = "extra_key_url";
    public static final String KEY_WEB_TITLE = "extra_key_web_title";
    public static final String KEY_ITEM_INDEX = "key_item_index";
    @BindView(R.id.helpCenter)
    TextView helpCenter;
    @BindView(R.id.suggestCenter)
    TextView suggestCenter;

    @Override
    public boolean webShouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void webOnPageFinished(WebView view, String url) {
        // Each finished page reapplies JavaScript, zoom by gesture and built-in controls with the
        // on-screen buttons hidden, and a wide-viewport, overview, single-column layout.
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setSupportZoom(true);
        view.getSettings().setBuiltInZoomControls(true);
        view.getSettings().setUseWideViewPort(true);
        view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        view.getSettings().setLoadWithOverviewMode(true);
        view.getSettings().setDisplayZoomControls(false);
    }

    @Override
    public void webOnReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

    }

    @Override
    public int tellMeLayout() {
        return R.layout.activity_custom_webview;
    }

    /**
     * 加载网页的地址
     */
    @Override
    public String setUrl() {
        // Without extras this returns null; with extras but no KEY_URL, Bundle.getString also
        // gives null. setTitle below works the same way for the title.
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
    public void initWebView() {
        super.initWebView();
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The hit test describes the element last touched, so only a long press on an
                // image goes further; links and text fall through.
                final WebView.HitTestResult result = CustomWebViewActivity.this.webView.getHitTestResult();
                if (result != null && result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                    Log.i("YQBFF", "地址 = " + result.getExtra());
                    // Storage write permission is requested before the dialog is shown; if it is
                    // refused, nothing is shown.
                    PermissionUtil.requestPermissions(CustomWebViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            new PermissionUtil.PermissionCallback() {
                                @Override
                                public void onPermissionSuccess(List<String> permissions) {
                                    // The dialog is given an action that downloads the image from
                                    // the address reported by the hit test.
                                    SavePictureDialog dialog = new SavePictureDialog(
                                            () -> DownloadPictureUtil.downloadPicture(CustomWebViewActivity.this, result.getExtra())
                                    );
                                    dialog.show(getSupportFragmentManager(), "show");
                                }

                                @Override
                                public void onPermissionFail(List<String> failPermissions) {
                                }
                            });
                }
                // Returning false leaves the long press unconsumed, so the WebView's own handling
                // still runs.
                return false;
            }
        });
        helpCenter.setOnClickListener(view -> startActivity(HelpCenterActivity.class));
        suggestCenter.setOnClickListener(view -> startActivity(SuggestionActivity.class));

    }


    private IProgressDialog getLoadingDialog() {
        if (mIProgressDialog == null) {
            // Each getDialog call builds a new WaitDialog for the current activity.
            mIProgressDialog = new IProgressDialog() {

                @Override
                public Dialog getDialog() {
                    return new WaitDialog.Builder(getActivity())
                            .create();
                }
            };
        }
        return mIProgressDialog;
    }

    @Override
    public boolean isPost() {
        return false;
    }

    @Override
    public byte[] setPostData() {
        return new byte[0];
    }


    @Override
    protected void initData() {
        // A missing or empty URL loads nothing.
        if (getIntent().getExtras() != null) {
            String url = getIntent().getExtras().getString(KEY_URL);
            if (!TextUtils.isEmpty(url))
                getWebView().loadUrl(url);
        }
    }

    @Override
    protected boolean interceptOverrideUrlLoading(String url) {
        //含有tel: 时直接启动拨号界面
        post(() -> {
            if (url.indexOf("tel:") != -1) {
                try {
                    // A missing dialer or an unusable URI is caught and printed, so the page stays
                    // open.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // True is returned for every URL, not only for tel: ones.
        return true;
    }

}
