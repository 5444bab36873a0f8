/*
 * Connects the activity's annotated fields and click handler to the views of its window. The
 * constructor looks up each required view by id, casts it to the field's type and stores it in the
 * activity. The switch and the refresh icon also get debouncing click listeners that forward to
 * onViewClicked. unbind reverses this once: it clears the fields and listeners, then runs the base
 * unbind, and a second call throws.
 */
package com.dratanex.nas.ui.activity.device_network;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;
import com.dratanex.widget.BluetoothSwitchButton;

public class BluetoothActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private BluetoothActivity target;

  private View sbtnView;
  private View refreshView;

  public BluetoothActivity_ViewBinding(BluetoothActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothActivity_ViewBinding(final BluetoothActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.sbtn, "field 'switchButton' and method 'onViewClicked'");
    target.switchButton = Utils.castView(view, R.id.sbtn, "field 'switchButton'", BluetoothSwitchButton.class);
    // The view is kept so unbind can remove its click listener later.
    sbtnView = view;
    // The debouncing listener filters out rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pairRcv = Utils.findRequiredViewAsType(source, R.id.bond_rcv, "field 'pairRcv'", RecyclerView.class);
    target.nearRcv = Utils.findRequiredViewAsType(source, R.id.near_rcv, "field 'nearRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'refreshIv' and method 'onViewClicked'");
    target.refreshIv = Utils.castView(view, R.id.iv_refresh, "field 'refreshIv'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btName = Utils.findRequiredViewAsType(source, R.id.tv_bt_name, "field 'btName'", TextView.class);
    target.listViews = Utils.findRequiredView(source, R.id.bt_list_views, "field 'listViews'");
  }

  @Override
  public void unbind() {
    BluetoothActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call fails the null check above instead of
    // clearing the fields twice.
    this.target = null;

    target.switchButton = null;
    target.pairRcv = null;
    target.nearRcv = null;
    target.refreshIv = null;
    target.btName = null;
    target.listViews = null;

    sbtnView.setOnClickListener(null);
    sbtnView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;

    super.unbind();
  }
}
