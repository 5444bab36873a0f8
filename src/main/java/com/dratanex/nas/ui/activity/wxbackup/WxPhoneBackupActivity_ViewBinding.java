/*
 * Binds the RecyclerView with id rv_content from the activity's decor view, or from a given source
 * view, to WxPhoneBackupActivity.rvContent. unbind clears that field and the target, then calls
 * the parent's unbind.
 */
package com.dratanex.nas.ui.activity.wxbackup;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;

public class WxPhoneBackupActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private WxPhoneBackupActivity target;

  @UiThread
  public WxPhoneBackupActivity_ViewBinding(WxPhoneBackupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxPhoneBackupActivity_ViewBinding(WxPhoneBackupActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WxPhoneBackupActivity target = this.target;
    // A second unbind call throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;

    super.unbind();
  }
}
