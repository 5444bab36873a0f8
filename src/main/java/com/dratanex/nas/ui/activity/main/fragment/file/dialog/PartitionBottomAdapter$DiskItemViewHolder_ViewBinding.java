/*
 * Binds the six views of one partition row in PartitionBottomAdapter to the holder's fields by id:
 * icon, name, usage bar, size text, a USB remove button and a go arrow. Each lookup fails at once
 * if the id is missing from the row layout or the view has a different type. unbind nulls every
 * field and the holder reference, and a second call throws IllegalStateException because the
 * reference is already cleared.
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

public final class PartitionBottomAdapter$DiskItemViewHolder_ViewBinding implements Unbinder {
  private PartitionBottomAdapter.DiskItemViewHolder target;

  @UiThread
  public PartitionBottomAdapter$DiskItemViewHolder_ViewBinding(
      PartitionBottomAdapter.DiskItemViewHolder target, View source) {
    this.target = target;

    // The quoted field names are used in the lookup's error message when a view cannot be bound.
    target.ivDiskIcon = Utils.findRequiredViewAsType(source, R.id.disk_icon, "field 'ivDiskIcon'", ImageView.class);
    target.diskName = Utils.findRequiredViewAsType(source, R.id.disk_name, "field 'diskName'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.spaceSize = Utils.findRequiredViewAsType(source, R.id.space_size, "field 'spaceSize'", TextView.class);
    target.removeUsb = Utils.findRequiredViewAsType(source, R.id.removeUsb, "field 'removeUsb'", Button.class);
    target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartitionBottomAdapter.DiskItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDiskIcon = null;
    target.diskName = null;
    target.progressBar = null;
    target.spaceSize = null;
    target.removeUsb = null;
    target.go = null;
  }
}
