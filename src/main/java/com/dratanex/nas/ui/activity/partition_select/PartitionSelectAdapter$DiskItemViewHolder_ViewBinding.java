/*
 * Finds the five views of one partition row inside the row's root view and assigns them to the
 * holder's fields, then sets them all to null in unbind. Each lookup throws if the id is missing
 * or the view has the wrong type, so the row layout must contain all five. unbind drops its target
 * first, so a second call throws IllegalStateException instead of clearing twice.
 */
package com.dratanex.nas.ui.activity.partition_select;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public final class PartitionSelectAdapter$DiskItemViewHolder_ViewBinding implements Unbinder {
  private PartitionSelectAdapter.DiskItemViewHolder target;

  @UiThread
  public PartitionSelectAdapter$DiskItemViewHolder_ViewBinding(
      PartitionSelectAdapter.DiskItemViewHolder target, View source) {
    this.target = target;

    // Field names differ from the ids, as ivDiskIcon for disk_icon; the quoted text is used only
    // in the error message of a failed lookup.
    target.ivDiskIcon = Utils.findRequiredViewAsType(source, R.id.disk_icon, "field 'ivDiskIcon'", ImageView.class);
    target.diskName = Utils.findRequiredViewAsType(source, R.id.disk_name, "field 'diskName'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.spaceSize = Utils.findRequiredViewAsType(source, R.id.space_size, "field 'spaceSize'", TextView.class);
    target.removeUsb = Utils.findRequiredViewAsType(source, R.id.removeUsb, "field 'removeUsb'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartitionSelectAdapter.DiskItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDiskIcon = null;
    target.diskName = null;
    target.progressBar = null;
    target.spaceSize = null;
    target.removeUsb = null;
  }
}
