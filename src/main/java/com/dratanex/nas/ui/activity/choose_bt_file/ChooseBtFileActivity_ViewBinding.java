/*
 * Connects ChooseBtFileActivity to its views. It finds the title bar, the two choice layouts and
 * the device name label in the source view, failing through Utils when one is missing or of the
 * wrong type. Clicks on both layouts go to the activity's single onClick, which tells them apart
 * by view id. Each click listener is a debouncing one, and the clickable views are kept so unbind
 * can detach their listeners.
 */
package com.dratanex.nas.ui.activity.choose_bt_file;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public class ChooseBtFileActivity_ViewBinding implements Unbinder {
  private ChooseBtFileActivity target;

  private View localLayoutView;

  private View remoteLayoutView;

  public ChooseBtFileActivity_ViewBinding(ChooseBtFileActivity target) {
    // Without an explicit source view the window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseBtFileActivity_ViewBinding(final ChooseBtFileActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.localLayout, "field 'localLayout' and method 'onClick'");
    target.localLayout = Utils.castView(view, R.id.localLayout, "field 'localLayout'", LinearLayout.class);
    localLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remoteLayout, "field 'remoteLayout' and method 'onClick'");
    target.remoteLayout = Utils.castView(view, R.id.remoteLayout, "field 'remoteLayout'", LinearLayout.class);
    remoteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseBtFileActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.localLayout = null;
    target.deviceName = null;
    target.remoteLayout = null;

    // Listeners are detached from the kept layout views so those views no longer reference the
    // activity.
    localLayoutView.setOnClickListener(null);
    localLayoutView = null;
    remoteLayoutView.setOnClickListener(null);
    remoteLayoutView = null;
  }
}
