/*
 * Binds the list and refresh layout found by id in the activity's view tree to the activity's
 * fields, after the base binding handles its own views. unbind nulls those fields, and only the
 * first call succeeds.
 */
package com.dratanex.nas.ui.activity.device_users;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;

public class DeviceUserManagerActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private DeviceUserManagerActivity target;

  @UiThread
  public DeviceUserManagerActivity_ViewBinding(DeviceUserManagerActivity target) {
    // When no root view is given, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceUserManagerActivity_ViewBinding(DeviceUserManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);

  }

  @Override
  public void unbind() {

    DeviceUserManagerActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
