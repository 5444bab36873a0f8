/*
 * Wires the encrypted-disk row holder's icon, name, bar and size text to its layout, using the
 * same four ids as the plain disk row. The four lookups are required, so the layout must contain
 * each id with a matching view type. unbind nulls the target first, so it may be called only once.
 */
package com.dratanex.nas.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public final class DiskSelectAdapter$EncrptionViewHolder_ViewBinding implements Unbinder {
  private DiskSelectAdapter.EncrptionViewHolder target;

  public DiskSelectAdapter$EncrptionViewHolder_ViewBinding(DiskSelectAdapter.EncrptionViewHolder target,
      View source) {
    this.target = target;

    // The adapter never fills progressBar or spaceSize for this holder, but they are still
    // required, so the layout must provide them.
    target.ivDiskIcon = Utils.findRequiredViewAsType(source, R.id.disk_icon, "field 'ivDiskIcon'", ImageView.class);
    target.diskName = Utils.findRequiredViewAsType(source, R.id.disk_name, "field 'diskName'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.spaceSize = Utils.findRequiredViewAsType(source, R.id.space_size, "field 'spaceSize'", TextView.class);
  }

  @Override
  public void unbind() {
    DiskSelectAdapter.EncrptionViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDiskIcon = null;
    target.diskName = null;
    target.progressBar = null;
    target.spaceSize = null;
  }
}
