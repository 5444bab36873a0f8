/*
 * Butter Knife binding for SmbSettingActivity. The constructor finds each bound id in the given
 * view tree and assigns it to the matching field. findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind clears the fields and makes the binding unusable.
 */
package com.dratanex.nas.ui.activity.smb.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.SmbItemView;

public class SmbSettingActivity_ViewBinding implements Unbinder {
  private SmbSettingActivity target;

  public SmbSettingActivity_ViewBinding(SmbSettingActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SmbSettingActivity_ViewBinding(SmbSettingActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.smbAccount = Utils.findRequiredViewAsType(source, R.id.smbAccount, "field 'smbAccount'", SmbItemView.class);
    target.smbPw = Utils.findRequiredViewAsType(source, R.id.smbPw, "field 'smbPw'", SmbItemView.class);
    target.localAccountSwitch = Utils.findRequiredViewAsType(source, R.id.localAccountSwitch, "field 'localAccountSwitch'", SmbItemView.class);
    target.localAccountWarning = Utils.findRequiredViewAsType(source, R.id.localAccountWarning, "field 'localAccountWarning'", TextView.class);
    target.smbAccountSwitch = Utils.findRequiredViewAsType(source, R.id.smbAccountSwitch, "field 'smbAccountSwitch'", SmbItemView.class);
    target.smbAccountWarning = Utils.findRequiredViewAsType(source, R.id.smbAccountWarning, "field 'smbAccountWarning'", TextView.class);
    // The id smbExternalDisk is bound to the field sivExternalDisk, and smbExternalWarning to
    // tvExernalWarning.
    target.sivExternalDisk = Utils.findRequiredViewAsType(source, R.id.smbExternalDisk, "field 'sivExternalDisk'", SmbItemView.class);
    target.tvExernalWarning = Utils.findRequiredViewAsType(source, R.id.smbExternalWarning, "field 'tvExernalWarning'", TextView.class);
    // Bound as a plain View, so no type check is made.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    SmbSettingActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.smbAccount = null;
    target.smbPw = null;
    target.localAccountSwitch = null;
    target.localAccountWarning = null;
    target.smbAccountSwitch = null;
    target.smbAccountWarning = null;
    target.sivExternalDisk = null;
    target.tvExernalWarning = null;
    target.line = null;
  }
}
