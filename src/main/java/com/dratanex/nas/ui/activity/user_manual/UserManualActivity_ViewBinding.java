/*
 * Connects UserManualActivity to its layout: it finds the four menu rows, stores them in the
 * activity's fields and gives each a click listener that calls onViewClicked. It also keeps its
 * own reference to each row, so unbind can detach those listeners after clearing the activity's
 * fields. The constructor must run after the activity's content view is set, because every lookup
 * is required and fails if the id is absent.
 */
package com.dratanex.nas.ui.activity.user_manual;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;

public class UserManualActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private UserManualActivity target;

  /**
   * Each of these four fields keeps one row view, here the installation-guide row, so unbind can
   * remove its listener even after the activity field is nulled.
   */
  private View view7f0903f3;

  private View view7f0903ef;

  private View view7f0903ed;

  private View view7f0903fb;

  @UiThread
  public UserManualActivity_ViewBinding(UserManualActivity target) {
    // Searches from the window's decor view, so the ids are looked up across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserManualActivity_ViewBinding(final UserManualActivity target, View source) {
    // The base binding binds the base activity's own views first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, using this description to name the
    // missing field and method.
    view = Utils.findRequiredView(source, R.id.rl_installation_guide, "field 'rlInstallationGuide' and method 'onViewClicked'");
    target.rlInstallationGuide = Utils.castView(view, R.id.rl_installation_guide, "field 'rlInstallationGuide'", RelativeLayout.class);
    view7f0903f3 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so onViewClicked is
    // not called twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_function_introduction, "field 'rlFunctionIntroduction' and method 'onViewClicked'");
    target.rlFunctionIntroduction = Utils.castView(view, R.id.rl_function_introduction, "field 'rlFunctionIntroduction'", RelativeLayout.class);
    view7f0903ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_faq, "field 'rlFaq' and method 'onViewClicked'");
    target.rlFaq = Utils.castView(view, R.id.rl_faq, "field 'rlFaq'", RelativeLayout.class);
    view7f0903ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_other_app, "field 'rlOtherApp' and method 'onViewClicked'");
    target.rlOtherApp = Utils.castView(view, R.id.rl_other_app, "field 'rlOtherApp'", RelativeLayout.class);
    view7f0903fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserManualActivity target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlInstallationGuide = null;
    target.rlFunctionIntroduction = null;
    target.rlFaq = null;
    target.rlOtherApp = null;

    // Listeners are removed before the row references are dropped, so no row keeps calling back
    // into the finished activity.
    view7f0903f3.setOnClickListener(null);
    view7f0903f3 = null;
    view7f0903ef.setOnClickListener(null);
    view7f0903ef = null;
    view7f0903ed.setOnClickListener(null);
    view7f0903ed = null;
    view7f0903fb.setOnClickListener(null);
    view7f0903fb = null;

    // The base bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
