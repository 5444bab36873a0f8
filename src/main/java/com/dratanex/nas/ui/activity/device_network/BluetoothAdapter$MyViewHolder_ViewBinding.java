/*
 * Fills a Bluetooth row holder's name, icon and status fields from the row view by id, and each
 * lookup fails if its view is missing. unbind nulls those fields once and throws if it is called
 * again.
 */
package com.dratanex.nas.ui.activity.device_network;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public class BluetoothAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BluetoothAdapter.MyViewHolder target;

  public BluetoothAdapter$MyViewHolder_ViewBinding(BluetoothAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvStats = Utils.findRequiredViewAsType(source, R.id.tv_stats, "field 'tvStats'", TextView.class);
  }

  @Override
  public void unbind() {
    BluetoothAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivIcon = null;
    target.tvStats = null;
  }
}
