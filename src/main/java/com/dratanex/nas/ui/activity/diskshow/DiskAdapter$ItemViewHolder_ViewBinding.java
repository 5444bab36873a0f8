/*
 * Binds the disk list row holder to its widgets and later releases them. The constructor looks up
 * each of the eight views by id in the inflated row and stores it on the holder. unbind clears
 * those fields again and may run only once after construction.
 */
package com.dratanex.nas.ui.activity.diskshow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public final class DiskAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected
   * and rejected.
   */
  private DiskAdapter.ItemViewHolder target;

  /**
   * Each lookup throws if the id is missing from the row layout or the view has another type. A
   * layout change that drops or retypes any of these ids therefore fails as soon as a row is
   * created.
   */
  public DiskAdapter$ItemViewHolder_ViewBinding(DiskAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.diskIcon = Utils.findRequiredViewAsType(source, R.id.disk_icon, "field 'diskIcon'", ImageView.class);
    target.diskName = Utils.findRequiredViewAsType(source, R.id.disk_name, "field 'diskName'", TextView.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.disk_error, "field 'textError'", TextView.class);
    target.diskFormat = Utils.findRequiredViewAsType(source, R.id.disk_format, "field 'diskFormat'", Button.class);
    target.diskSize = Utils.findRequiredViewAsType(source, R.id.space_size, "field 'diskSize'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.portType = Utils.findRequiredViewAsType(source, R.id.portType, "field 'portType'", TextView.class);
    target.removeUsb = Utils.findRequiredViewAsType(source, R.id.removeUsb, "field 'removeUsb'", Button.class);
  }

  @Override
  public void unbind() {
    DiskAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diskIcon = null;
    target.diskName = null;
    target.textError = null;
    target.diskFormat = null;
    target.diskSize = null;
    target.progressBar = null;
    target.portType = null;
    target.removeUsb = null;
  }
}
