/*
 * Looks up the device-name and identity TextViews by id in a bound-device row and assigns them to
 * the holder's fields, failing if either is absent.
 */
package com.dratanex.nas.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public class BoundDeviceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BoundDeviceAdapter.MyViewHolder target;

  public BoundDeviceAdapter$MyViewHolder_ViewBinding(BoundDeviceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvPackageName'", TextView.class);
    target.tvDeviceIdentity = Utils.findRequiredViewAsType(source, R.id.tv_device_identity, "field 'tvDeviceIdentity'", TextView.class);
  }

  @Override
  public void unbind() {
    BoundDeviceAdapter.MyViewHolder target = this.target;
    // The second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPackageName = null;
    target.tvDeviceIdentity = null;
  }
}
