/*
 * Wires a disk row holder's icon, name, usage bar and size text to views in its layout, and
 * releases them on unbind. Each lookup is required, so the layout must contain all four ids with
 * matching view types. unbind clears the target first, which makes a second call throw
 * IllegalStateException.
 */
package com.dratanex.nas.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public final class DiskSelectAdapter$DiskItemViewHolder_ViewBinding implements Unbinder {
  private DiskSelectAdapter.DiskItemViewHolder target;

  public DiskSelectAdapter$DiskItemViewHolder_ViewBinding(DiskSelectAdapter.DiskItemViewHolder target, View source) {
    this.target = target;

    // Ids are looked up in the holder's root view, and the error description names the field being
    // filled.
    target.ivDiskIcon = Utils.findRequiredViewAsType(source, R.id.disk_icon, "field 'ivDiskIcon'", ImageView.class);
    target.diskName = Utils.findRequiredViewAsType(source, R.id.disk_name, "field 'diskName'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.spaceSize = Utils.findRequiredViewAsType(source, R.id.space_size, "field 'spaceSize'", TextView.class);
  }

  @Override
  public void unbind() {
    DiskSelectAdapter.DiskItemViewHolder target = this.target;
    // This guard gives unbind its once-only rule: after the first call the target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDiskIcon = null;
    target.diskName = null;
    target.progressBar = null;
    target.spaceSize = null;
  }
}
