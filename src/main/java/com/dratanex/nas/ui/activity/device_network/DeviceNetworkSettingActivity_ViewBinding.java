/*
 * Connects the settings activity to its layout. It looks up each required view by ID under a root
 * view, stores it in the matching activity field, and gives the four rows debouncing click
 * listeners that all forward to onViewClicked. unbind undoes this in reverse: it clears the
 * activity fields, removes the listeners and then unbinds the base class. It can run only once.
 */
package com.dratanex.nas.ui.activity.device_network;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;

public class DeviceNetworkSettingActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private DeviceNetworkSettingActivity target;

  private View rlWiredNetworkView;

  private View rlWifiView;

  private View rlBluetoothView;

  private View rlNetworkSharingView;

  public DeviceNetworkSettingActivity_ViewBinding(DeviceNetworkSettingActivity target) {
    // Uses the window's decor view as the root, so the ID lookups search the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceNetworkSettingActivity_ViewBinding(final DeviceNetworkSettingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the ID is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_wired_network, "field 'rlWiredNetwork' and method 'onViewClicked'");
    // castView checks that the found view really is a RelativeLayout before assigning it to the
    // field.
    target.rlWiredNetwork = Utils.castView(view, R.id.rl_wired_network, "field 'rlWiredNetwork'", RelativeLayout.class);
    // The row is also kept here so unbind can remove its listener after the activity field has
    // been set to null.
    rlWiredNetworkView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wifi, "field 'rlWifi' and method 'onViewClicked'");
    target.rlWifi = Utils.castView(view, R.id.rl_wifi, "field 'rlWifi'", RelativeLayout.class);
    rlWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bluetooth, "field 'rlBluetooth' and method 'onViewClicked'");
    target.rlBluetooth = Utils.castView(view, R.id.rl_bluetooth, "field 'rlBluetooth'", RelativeLayout.class);
    rlBluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_network_sharing, "field 'rlNetworkSharing' and method 'onViewClicked'");
    target.rlNetworkSharing = Utils.castView(view, R.id.rl_network_sharing, "field 'rlNetworkSharing'", RelativeLayout.class);
    rlNetworkSharingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider gets no listener, so only its field is stored and unbind has nothing to remove
    // for it.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
  }

  @Override
  public void unbind() {
    DeviceNetworkSettingActivity target = this.target;
    // target is cleared before anything else, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlWiredNetwork = null;
    target.rlWifi = null;
    target.rlBluetooth = null;
    target.rlNetworkSharing = null;
    target.line1 = null;

    // Removing the listeners stops the rows from keeping a reference to the activity once it is
    // unbound.
    rlWiredNetworkView.setOnClickListener(null);
    rlWiredNetworkView = null;
    rlWifiView.setOnClickListener(null);
    rlWifiView = null;
    rlBluetoothView.setOnClickListener(null);
    rlBluetoothView = null;
    rlNetworkSharingView.setOnClickListener(null);
    rlNetworkSharingView = null;

    // The base class bindings are released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
