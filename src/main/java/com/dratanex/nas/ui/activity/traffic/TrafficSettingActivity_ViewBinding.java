/*
 * Binds the two setting rows of TrafficSettingActivity to their views and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks
 * each row up by id in source. unbind nulls the fields and then lets the base class release its
 * own bindings.
 */
package com.dratanex.nas.ui.activity.traffic;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;
import com.dratanex.nas.widget.SettingItemView;

public class TrafficSettingActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private TrafficSettingActivity target;

  @UiThread
  public TrafficSettingActivity_ViewBinding(TrafficSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrafficSettingActivity_ViewBinding(TrafficSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a SettingItemView, so a
    // layout change here fails at bind time.
    target.sivItemTask = Utils.findRequiredViewAsType(source, R.id.siv_item_task, "field 'sivItemTask'", SettingItemView.class);
    target.sivItemBackup = Utils.findRequiredViewAsType(source, R.id.siv_item_backup, "field 'sivItemBackup'", SettingItemView.class);
  }

  @Override
  public void unbind() {
    TrafficSettingActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sivItemTask = null;
    target.sivItemBackup = null;

    super.unbind();
  }
}
