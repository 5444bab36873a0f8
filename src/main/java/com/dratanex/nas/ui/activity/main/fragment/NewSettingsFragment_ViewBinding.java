/*
 * Finds the fragment's title bar and list by id in the given root view and stores them in its
 * fields; each lookup fails if the id is missing or the view has a different type. unbind clears
 * both fields and the stored fragment, and a second call throws because the reference is already
 * null.
 */
package com.dratanex.nas.ui.activity.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public class NewSettingsFragment_ViewBinding implements Unbinder {
  private NewSettingsFragment target;

  @UiThread
  public NewSettingsFragment_ViewBinding(NewSettingsFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tileBar, "field 'titleBar'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
  }
}
