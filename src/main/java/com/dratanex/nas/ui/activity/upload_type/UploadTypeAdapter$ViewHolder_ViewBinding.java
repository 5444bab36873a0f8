/*
 * Fills UploadTypeAdapter.ViewHolder's icon and label fields from an item view and clears them
 * again in unbind. The constructor needs a view containing both ids, or the lookup throws. unbind
 * may be called once: it nulls target, so a second call throws IllegalStateException.
 */
package com.dratanex.nas.ui.activity.upload_type;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public final class UploadTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UploadTypeAdapter.ViewHolder target;

  public UploadTypeAdapter$ViewHolder_ViewBinding(UploadTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_function_ic, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_function_name, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
