/*
 * Connects the four view fields of DiskFormattingActivity to the views in its layout and clears
 * them again. The one-argument constructor searches the window's decor view, and each lookup must
 * find a view of the expected type. unbind may run only once: it nulls every field.
 */
package com.dratanex.nas.ui.activity.raid.disk_format;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public class DiskFormattingActivity_ViewBinding implements Unbinder {
  private DiskFormattingActivity target;

  public DiskFormattingActivity_ViewBinding(DiskFormattingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiskFormattingActivity_ViewBinding(DiskFormattingActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.warning = Utils.findRequiredViewAsType(source, R.id.warning, "field 'warning'", TextView.class);
    target.lottie = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'lottie'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    DiskFormattingActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvProgress = null;
    target.warning = null;
    target.lottie = null;
  }
}
