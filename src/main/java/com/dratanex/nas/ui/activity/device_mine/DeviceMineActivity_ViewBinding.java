/*
 * Binds DeviceMineActivity's views from a root view after the base binding has run, and routes
 * clicks on the add button to the activity's onViewClicked through a debouncing listener. The
 * one-argument constructor uses the window's decor view as that root. unbind must run exactly once
 * after a successful bind: it clears the activity's view fields, detaches the click listener and
 * then lets the base class unbind.
 */
package com.dratanex.nas.ui.activity.device_mine;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;

public class DeviceMineActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private DeviceMineActivity target;

  /**
   * Held so that unbind can still detach the click listener after the activity's btnAdd field has
   * been set to null.
   */
  private View btnAddView;

  public DeviceMineActivity_ViewBinding(DeviceMineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceMineActivity_ViewBinding(final DeviceMineActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", AppCompatButton.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvTopLeft = Utils.findRequiredViewAsType(source, R.id.tv_top_left, "field 'tvTopLeft'", TextView.class);
    target.tvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceMineActivity target = this.target;
    // A second call, or a call after the bindings were cleared, fails here before any view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.btnAdd = null;
    target.refreshLayout = null;
    target.tvBack = null;
    target.tvTopTitle = null;
    target.tvTopLeft = null;
    target.tvTopRight = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;

    super.unbind();
  }
}
