package com.dratanex.nas.ui.activity.transport;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;

/**
 * Binds the tab bar and pager of TransportActivity to their views and clears them again. The
 * one-argument constructor searches the window's decor view. The other looks each view up by id in
 * source and throws if a view is missing or has the wrong type. unbind nulls both fields before
 * the base class releases its bindings.
 */
public class TransportActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private TransportActivity target;

  @UiThread
  public TransportActivity_ViewBinding(TransportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportActivity_ViewBinding(TransportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TransportActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpContent = null;

    super.unbind();
  }
}
