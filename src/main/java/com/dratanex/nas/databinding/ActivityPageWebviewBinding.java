/*
 * Gives typed access to the progress bar and WebView of the activity_page_webview layout, under a
 * RelativeLayout root. The inflate overloads create the tree and pass it to bind, which checks
 * both views and wraps them. This class loads no page and sets no clients or settings on the
 * WebView.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ActivityPageWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBarBrowser;

  @NonNull
  public final WebView webview;

  private ActivityPageWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBarBrowser, @NonNull WebView webview) {
    this.rootView = rootView;
    this.progressBarBrowser = progressBarBrowser;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPageWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching: the root's layout_ attributes are ignored and the caller
    // must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPageWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching while the parent still supplies layout
    // params; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_page_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPageWebviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // Checked in the order progressBar_browser then webview; if both are missing, only
    // progressBar_browser is named.
    missingId: {
      id = R.id.progressBar_browser;
      ProgressBar progressBarBrowser = rootView.findViewById(id);
      if (progressBarBrowser == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException after both lookups pass.
      return new ActivityPageWebviewBinding((RelativeLayout) rootView, progressBarBrowser, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
