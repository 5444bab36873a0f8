/*
 * Binds the six views of a device row to the matching fields of a ScanDeviceAdapter.MyViewHolder,
 * and later clears them. The constructor finds each view by id inside the row's root view and
 * casts it to the field's type, so it fails as soon as a view is missing or has another type.
 * unbind() drops the holder reference before nulling the fields, so each binding can be cleared
 * only once.
 */
package com.dratanex.nas.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public class ScanDeviceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set until unbind() runs; null afterwards is how a repeated unbind is detected.
   */
  private ScanDeviceAdapter.MyViewHolder target;

  public ScanDeviceAdapter$MyViewHolder_ViewBinding(ScanDeviceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.btnConnect = Utils.findRequiredViewAsType(source, R.id.btn_connect, "field 'btnConnect'", AppCompatButton.class);
    target.tvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'tvDeviceModel'", TextView.class);
    target.tvDeviceIp = Utils.findRequiredViewAsType(source, R.id.tv_device_ip, "field 'tvDeviceIp'", TextView.class);
    target.tvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tv_device_sn, "field 'tvDeviceSn'", TextView.class);
    target.ivDeviceModel = Utils.findRequiredViewAsType(source, R.id.iv_device_model, "field 'ivDeviceModel'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScanDeviceAdapter.MyViewHolder target = this.target;
    // A second unbind() finds the reference already nulled and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
    target.btnConnect = null;
    target.tvDeviceModel = null;
    target.tvDeviceIp = null;
    target.tvDeviceSn = null;
    target.ivDeviceModel = null;
  }
}
