/*
 * Adds the help and suggestion text links to the base web binding. The base binding runs first
 * against the same source view, and then both links are looked up, failing if either one is
 * missing or is not a TextView.
 */
package com.dratanex.nas.ui.activity.customer;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.webactivity.BaseWebViewActivity_ViewBinding;

public class CustomWebViewActivity_ViewBinding extends BaseWebViewActivity_ViewBinding {
  private CustomWebViewActivity target;

  public CustomWebViewActivity_ViewBinding(CustomWebViewActivity target) {
    // Falls back to the window's decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  public CustomWebViewActivity_ViewBinding(CustomWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.helpCenter = Utils.findRequiredViewAsType(source, R.id.helpCenter, "field 'helpCenter'", TextView.class);
    target.suggestCenter = Utils.findRequiredViewAsType(source, R.id.suggestCenter, "field 'suggestCenter'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // These two fields are cleared before super.unbind runs, and a repeated unbind throws here
    // before it reaches the base.
    this.target = null;

    target.helpCenter = null;
    target.suggestCenter = null;

    super.unbind();
  }
}
