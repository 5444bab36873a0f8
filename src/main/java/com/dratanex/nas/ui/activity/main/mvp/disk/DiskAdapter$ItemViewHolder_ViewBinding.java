/*
 * Binds the eight view fields of a disk row holder to views looked up by id in the row's view, and
 * clears them again on unbind. The constructor fills every field at once from the source view.
 * unbind nulls each field and then its own holder reference, so the binding works only once and a
 * second unbind throws.
 */
package com.dratanex.nas.ui.activity.main.mvp.disk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public final class DiskAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DiskAdapter.ItemViewHolder target;

  public DiskAdapter$ItemViewHolder_ViewBinding(DiskAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class, and
    // the quoted field name is used in that error message.
    target.diskIcon = Utils.findRequiredViewAsType(source, R.id.disk_icon, "field 'diskIcon'", ImageView.class);
    target.diskName = Utils.findRequiredViewAsType(source, R.id.disk_name, "field 'diskName'", TextView.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.disk_error, "field 'textError'", TextView.class);
    target.diskFormat = Utils.findRequiredViewAsType(source, R.id.disk_format, "field 'diskFormat'", Button.class);
    target.diskSize = Utils.findRequiredViewAsType(source, R.id.space_size, "field 'diskSize'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.removeUsb = Utils.findRequiredViewAsType(source, R.id.removeUsb, "field 'removeUsb'", ImageButton.class);
    target.portType = Utils.findRequiredViewAsType(source, R.id.portType, "field 'portType'", TextView.class);
  }

  @Override
  public void unbind() {
    DiskAdapter.ItemViewHolder target = this.target;
    // The holder reference doubles as the bound flag: it is null after the first unbind, so
    // calling unbind again throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diskIcon = null;
    target.diskName = null;
    target.textError = null;
    target.diskFormat = null;
    target.diskSize = null;
    target.progressBar = null;
    target.removeUsb = null;
    target.portType = null;
  }
}
