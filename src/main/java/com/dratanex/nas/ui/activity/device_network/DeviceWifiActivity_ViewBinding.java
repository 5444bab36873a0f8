/*
 * Links DeviceWifiActivity's annotated fields to views found under a root view and sends clicks on
 * the switch and the refresh icon to onViewClicked through debouncing listeners. unbind clears
 * those fields and listeners, and may run only once.
 */
package com.dratanex.nas.ui.activity.device_network;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;
import com.dratanex.widget.BluetoothSwitchButton;

public class DeviceWifiActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private DeviceWifiActivity target;

  private View view7f090425;

  private View view7f0902bd;

  public DeviceWifiActivity_ViewBinding(DeviceWifiActivity target) {
    // With no root given, the window's decor view is used, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceWifiActivity_ViewBinding(final DeviceWifiActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws, naming the field and method in the message, if the id is missing
    // under source.
    view = Utils.findRequiredView(source, R.id.sbtn, "field 'switchButton' and method 'onViewClicked'");
    target.switchButton = Utils.castView(view, R.id.sbtn, "field 'switchButton'", BluetoothSwitchButton.class);
    view7f090425 = view;
    // The debouncing listener drops clicks that arrive too close together, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wifiRcv = Utils.findRequiredViewAsType(source, R.id.connect_rcv, "field 'wifiRcv'", RecyclerView.class);
    target.apRcv = Utils.findRequiredViewAsType(source, R.id.ap_rcv, "field 'apRcv'", RecyclerView.class);
    target.dataView = Utils.findRequiredView(source, R.id.data_view, "field 'dataView'");
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'refreshIv' and method 'onViewClicked'");
    target.refreshIv = Utils.castView(view, R.id.iv_refresh, "field 'refreshIv'", ImageView.class);
    view7f0902bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceWifiActivity target = this.target;
    // target is nulled right after this check, so a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchButton = null;
    target.wifiRcv = null;
    target.apRcv = null;
    target.dataView = null;
    target.refreshIv = null;

    // Removing the listeners drops their references to the activity held by the views.
    view7f090425.setOnClickListener(null);
    view7f090425 = null;
    view7f0902bd.setOnClickListener(null);
    view7f0902bd = null;

    super.unbind();
  }
}
