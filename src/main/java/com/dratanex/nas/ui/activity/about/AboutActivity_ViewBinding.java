/*
 * Binds AboutActivity's views after the base binding has set titleBar, and sends the four row
 * clicks to onViewClicked through ButterKnife debouncing listeners. Views with a click handler are
 * found, cast into the activity field and also kept here so unbind can remove their listeners;
 * plain views go straight into the activity fields. The findRequired lookups throw when an id is
 * missing from the layout. unbind clears this class's fields and listeners first and calls the
 * base unbind last, which clears titleBar.
 */
package com.dratanex.nas.ui.activity.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private AboutActivity target;

  private View rlAgreementView;
  private View rlPrivacyView;
  private View rlAboutDratanexView;
  private View rlCheckUpdateView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    // The base binding runs first, so titleBar is set before the fields below.
    super(target, source);

    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    View view;
    // One lookup serves both the field and the listener; the error text names both uses for a
    // missing view.
    view = Utils.findRequiredView(source, R.id.rl_agreement, "field 'rlAgreement' and method 'onViewClicked'");
    target.rlAgreement = Utils.castView(view, R.id.rl_agreement, "field 'rlAgreement'", RelativeLayout.class);
    rlAgreementView = view;
    // Each row gets its own debouncing listener, and all four call the same onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "field 'rlPrivacy' and method 'onViewClicked'");
    target.rlPrivacy = Utils.castView(view, R.id.rl_privacy, "field 'rlPrivacy'", RelativeLayout.class);
    rlPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_dratanex, "field 'rlAboutDratanex' and method 'onViewClicked'");
    target.rlAboutDratanex = Utils.castView(view, R.id.rl_about_dratanex, "field 'rlAboutDratanex'", RelativeLayout.class);
    rlAboutDratanexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_check_update, "field 'rlCheckUpdate' and method 'onViewClicked'");
    target.rlCheckUpdate = Utils.castView(view, R.id.rl_check_update, "field 'rlCheckUpdate'", RelativeLayout.class);
    rlCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLauncher = Utils.findRequiredViewAsType(source, R.id.icon_launcher, "field 'ivLauncher'", ImageView.class);
    target.tvCheckUpdate = Utils.findRequiredViewAsType(source, R.id.tv_check_update, "field 'tvCheckUpdate'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // The check on this class's target makes a second unbind throw before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.rlAgreement = null;
    target.rlPrivacy = null;
    target.rlAboutDratanex = null;
    target.tvAppVersion = null;
    target.rlCheckUpdate = null;
    target.ivLauncher = null;
    target.tvCheckUpdate = null;

    // The kept view references are the only way to reach these views here, since the activity
    // fields were nulled just above.
    rlAgreementView.setOnClickListener(null);
    rlAgreementView = null;
    rlPrivacyView.setOnClickListener(null);
    rlPrivacyView = null;
    rlAboutDratanexView.setOnClickListener(null);
    rlAboutDratanexView = null;
    rlCheckUpdateView.setOnClickListener(null);
    rlCheckUpdateView = null;

    // The base unbind runs last and clears titleBar along with its own target.
    super.unbind();
  }
}
