/*
 * Looks up the name and value TextViews and the arrow and select ImageViews by id in a
 * simple-setting row and assigns them to the holder, failing if any is absent.
 */
package com.dratanex.nas.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public class DeviceSimpleSettingAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DeviceSimpleSettingAdapter.MyViewHolder target;

  public DeviceSimpleSettingAdapter$MyViewHolder_ViewBinding(
      DeviceSimpleSettingAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceSimpleSettingAdapter.MyViewHolder target = this.target;
    // unbind nulls the target first, so calling it a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvValue = null;
    target.ivGo = null;
    target.ivSelect = null;
  }
}
