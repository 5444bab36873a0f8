/*
 * Fills the five view fields of an ItemViewHolder from its inflated row view and clears them again
 * on unbind, so the holder no longer refers to those views.
 */
package com.dratanex.nas.ui.activity.main.mvp.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public final class NewSettingsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private NewSettingsAdapter.ItemViewHolder target;

  @UiThread
  public NewSettingsAdapter$ItemViewHolder_ViewBinding(NewSettingsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required by id and type, and fills the holder fields that onBindViewHolder
    // later writes to.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSettingsAdapter.ItemViewHolder target = this.target;
    // The target is nulled before its fields, so unbind can run once and a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.arrow = null;
    target.content = null;
    target.line = null;
  }
}
