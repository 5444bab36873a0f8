/*
 * Finds the settings screen's RecyclerView by id and stores it in the activity's rvContent field,
 * then clears that field in unbind. The lookup fails if rv_content is missing or is not a
 * RecyclerView.
 */
package com.dratanex.nas.ui.activity.device_simple_setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;

public class DeviceSimpleSettingActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private DeviceSimpleSettingActivity target;

  /**
   * Looks up views under the window's decor view, so the content view must already be set.
   */
  public DeviceSimpleSettingActivity_ViewBinding(DeviceSimpleSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSimpleSettingActivity_ViewBinding(DeviceSimpleSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceSimpleSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing fields twice.
    this.target = null;

    target.rvContent = null;

    super.unbind();
  }
}
