/*
 * Binds the cancelAccount button of a ButtonViewHolder from its inflated view and releases it
 * again on unbind.
 */
package com.dratanex.nas.ui.activity.main.mvp.setting;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public final class NewSettingsAdapter$ButtonViewHolder_ViewBinding implements Unbinder {
  private NewSettingsAdapter.ButtonViewHolder target;

  @UiThread
  public NewSettingsAdapter$ButtonViewHolder_ViewBinding(NewSettingsAdapter.ButtonViewHolder target,
      View source) {
    this.target = target;

    // The view is required: a missing id or a view that is not a Button makes this lookup fail
    // with the field name in its message.
    target.button = Utils.findRequiredViewAsType(source, R.id.cancelAccount, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSettingsAdapter.ButtonViewHolder target = this.target;
    // A second unbind throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
