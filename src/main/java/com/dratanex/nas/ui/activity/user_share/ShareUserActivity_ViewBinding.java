/*
 * Binds ShareUserActivity's RecyclerView field from its layout and clears it again on unbind.
 */
package com.dratanex.nas.ui.activity.user_share;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public class ShareUserActivity_ViewBinding implements Unbinder {
  private ShareUserActivity target;

  @UiThread
  public ShareUserActivity_ViewBinding(ShareUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareUserActivity_ViewBinding(ShareUserActivity target, View source) {
    this.target = target;

    // The lookup throws if the layout has no recycler_view, or if that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShareUserActivity target = this.target;
    // Calling unbind a second time throws, since target is set to null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
