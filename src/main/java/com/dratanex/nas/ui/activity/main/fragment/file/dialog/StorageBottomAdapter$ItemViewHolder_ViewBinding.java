/*
 * Connects a storage list row's ItemViewHolder to the views inside its row layout, and later
 * disconnects them. The constructor looks up nine views in the source view by id and stores each
 * one in the holder field of the same name, so StorageBottomAdapter can use them in
 * onBindViewHolder. unbind then clears those holder fields and this binding's own reference, and
 * it may be called only once.
 */
package com.dratanex.nas.ui.activity.main.fragment.file.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public final class StorageBottomAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private StorageBottomAdapter.ItemViewHolder target;

  @UiThread
  public StorageBottomAdapter$ItemViewHolder_ViewBinding(StorageBottomAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. findRequiredViewAsType fails when the id is absent from source or
    // the view is not of the given class, and the quoted field name goes into that error.
    target.diskIcon = Utils.findRequiredViewAsType(source, R.id.disk_icon, "field 'diskIcon'", ImageView.class);
    target.diskName = Utils.findRequiredViewAsType(source, R.id.disk_name, "field 'diskName'", TextView.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.disk_error, "field 'textError'", TextView.class);
    target.diskFormat = Utils.findRequiredViewAsType(source, R.id.disk_format, "field 'diskFormat'", Button.class);
    target.diskSize = Utils.findRequiredViewAsType(source, R.id.space_size, "field 'diskSize'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.removeUsb = Utils.findRequiredViewAsType(source, R.id.removeUsb, "field 'removeUsb'", Button.class);
    target.portType = Utils.findRequiredViewAsType(source, R.id.portType, "field 'portType'", TextView.class);
    target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorageBottomAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call takes the exception path above.
    this.target = null;

    target.diskIcon = null;
    target.diskName = null;
    target.textError = null;
    target.diskFormat = null;
    target.diskSize = null;
    target.progressBar = null;
    target.removeUsb = null;
    target.portType = null;
    target.go = null;
  }
}
