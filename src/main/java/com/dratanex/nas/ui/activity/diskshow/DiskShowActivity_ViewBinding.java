/*
 * Looks up DiskShowActivity's title bar, list and pull-to-refresh container in a view tree and
 * assigns them to the activity's fields. unbind later clears those fields so the binding and the
 * activity stop referring to the views.
 */
package com.dratanex.nas.ui.activity.diskshow;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;

public class DiskShowActivity_ViewBinding implements Unbinder {
  private DiskShowActivity target;

  @UiThread
  public DiskShowActivity_ViewBinding(DiskShowActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiskShowActivity_ViewBinding(DiskShowActivity target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is missing or the view is of another type, so layout
    // and fields must stay in step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiskShowActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
