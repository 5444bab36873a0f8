/*
 * Connects a FunctionEditAdapter.ViewHolder's four view fields to views in its item layout and
 * later releases them. The constructor fills the fields, and unbind nulls them and may run only
 * once.
 */
package com.dratanex.nas.ui.activity.function_edit;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public final class FunctionEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FunctionEditAdapter.ViewHolder target;

  /**
   * Each lookup fails when the id is missing from source or the view has a different class; the
   * quoted text names the field in that error.
   */
  public FunctionEditAdapter$ViewHolder_ViewBinding(FunctionEditAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_function_ic, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_function_name, "field 'textView'", TextView.class);
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.iv_edit_icon, "field 'imageButton'", ImageButton.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.ivNew, "field 'ivNew'", ImageView.class);
  }

  @Override
  public void unbind() {
    FunctionEditAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a second unbind call throws instead of quietly
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.imageButton = null;
    target.ivNew = null;
  }
}
