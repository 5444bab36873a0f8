/*
 * Binds the web activity's title bar, web view and progress bar from a view tree into the
 * activity's fields, and clears them on unbind. The title bar and web view must be found or
 * binding throws; the progress bar may be missing. unbind works once, and a second call throws.
 */
package com.dratanex.nas.ui.activity.webactivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
  private BaseWebViewActivity target;

  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // Optional lookup: a layout without this id leaves progressBar null, so code using it must
    // check for null.
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar_browser, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BaseWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above.
    this.target = null;

    target.mTitleBar = null;
    target.webView = null;
    target.progressBar = null;
  }
}
