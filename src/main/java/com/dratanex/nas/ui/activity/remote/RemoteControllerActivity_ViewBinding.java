/*
 * Finds the WebView by id in a given root and stores it in the activity's remoteWV field; the
 * one-argument form searches the window's decor view. unbind clears the field and throws
 * IllegalStateException if called a second time.
 */
package com.dratanex.nas.ui.activity.remote;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public class RemoteControllerActivity_ViewBinding implements Unbinder {
  private RemoteControllerActivity target;

  public RemoteControllerActivity_ViewBinding(RemoteControllerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemoteControllerActivity_ViewBinding(RemoteControllerActivity target, View source) {
    this.target = target;

    target.remoteWV = Utils.findRequiredViewAsType(source, R.id.remote_view, "field 'remoteWV'", WebView.class);
  }

  @Override
  public void unbind() {
    RemoteControllerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a repeated unbind fail the null check above.
    this.target = null;

    target.remoteWV = null;
  }
}
