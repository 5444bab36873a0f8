/*
 * Binds the activity's views and click handlers. Each required view is looked up by id in the
 * given root, cast to its field type and stored on the target. The two mode labels and the confirm
 * button get debounced listeners that forward to onViewClicked. unbind reverses this once,
 * clearing the fields and listeners, and a second call throws.
 */
package com.dratanex.nas.ui.activity.device_network;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;

public class DeviceNetworkActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private DeviceNetworkActivity target;

  private View tvDynamicView;
  private View tvStaticView;
  private View sureBtnView;

  public DeviceNetworkActivity_ViewBinding(DeviceNetworkActivity target) {
    // Uses the window's decor view as the root, so views are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceNetworkActivity_ViewBinding(DeviceNetworkActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an IllegalStateException naming the field if the id is absent
    // from the root.
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "field 'tvDynamic' and method 'onViewClicked'");
    target.tvDynamic = Utils.castView(view, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    // Kept apart from the target field so that unbind can still remove the listener after the
    // field is nulled.
    tvDynamicView = view;
    // The debouncing listener drops clicks on any bound view until its posted re-enable runs, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_static, "field 'tvStatic' and method 'onViewClicked'");
    target.tvStatic = Utils.castView(view, R.id.tv_static, "field 'tvStatic'", TextView.class);
    tvStaticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ipTv = Utils.findRequiredViewAsType(source, R.id.ip_value_tv, "field 'ipTv'", EditText.class);
    target.maskTv = Utils.findRequiredViewAsType(source, R.id.mask_value_tv, "field 'maskTv'", EditText.class);
    target.gatewayTv = Utils.findRequiredViewAsType(source, R.id.gateway_value_tv, "field 'gatewayTv'", EditText.class);
    target.dns1Tv = Utils.findRequiredViewAsType(source, R.id.dns1_value_tv, "field 'dns1Tv'", EditText.class);
    target.dns2Tv = Utils.findRequiredViewAsType(source, R.id.dns2_value_tv, "field 'dns2Tv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", Button.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceNetworkActivity target = this.target;
    // Nulling target right after this check makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDynamic = null;
    target.tvStatic = null;
    target.ipTv = null;
    target.maskTv = null;
    target.gatewayTv = null;
    target.dns1Tv = null;
    target.dns2Tv = null;
    target.sureBtn = null;

    tvDynamicView.setOnClickListener(null);
    tvDynamicView = null;
    tvStaticView.setOnClickListener(null);
    tvStaticView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;

    // The base binding is released only after this class's own references are cleared.
    super.unbind();
  }
}
