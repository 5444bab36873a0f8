/*
 * Connects RaidModeActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each id in the given root view, casts the view to the field's type and
 * stores it in the activity. The two row layouts and the next button get debouncing listeners that
 * all forward to the activity's onClick. Those three views are also kept here, so unbind can
 * detach their listeners after it clears every activity field.
 */
package com.dratanex.nas.ui.activity.raid.raidmode;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.imagepicker.view.SuperCheckBox;
import com.dratanex.nas.R;

public class RaidModeActivity_ViewBinding implements Unbinder {
  private RaidModeActivity target;

  private View raid1LayoutView;
  private View normalLayoutView;
  private View nextButtonView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public RaidModeActivity_ViewBinding(RaidModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RaidModeActivity_ViewBinding(final RaidModeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing from the root or
    // the view has a different type.
    target.raidMode = Utils.findRequiredViewAsType(source, R.id.raidMode, "field 'raidMode'", TextView.class);
    target.interface1 = Utils.findRequiredViewAsType(source, R.id.interface1, "field 'interface1'", TextView.class);
    target.interface2 = Utils.findRequiredViewAsType(source, R.id.interface2, "field 'interface2'", TextView.class);
    target.raidCheckbox = Utils.findRequiredViewAsType(source, R.id.raidCheckbox, "field 'raidCheckbox'", SuperCheckBox.class);
    target.raid1Title = Utils.findRequiredViewAsType(source, R.id.raid1Title, "field 'raid1Title'", TextView.class);
    // The row layout is fetched once as a plain view, cast for the field and kept in
    // raid1LayoutView so unbind can remove its listener. The debouncing listener drops rapid
    // repeat taps before they reach onClick.
    view = Utils.findRequiredView(source, R.id.raid1Layout, "field 'raid1Layout' and method 'onClick'");
    target.raid1Layout = Utils.castView(view, R.id.raid1Layout, "field 'raid1Layout'", ConstraintLayout.class);
    raid1LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.normalCheckbox = Utils.findRequiredViewAsType(source, R.id.normalCheckbox, "field 'normalCheckbox'", SuperCheckBox.class);
    target.normalTitle = Utils.findRequiredViewAsType(source, R.id.normalTitle, "field 'normalTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.normalLayout, "field 'normalLayout' and method 'onClick'");
    target.normalLayout = Utils.castView(view, R.id.normalLayout, "field 'normalLayout'", ConstraintLayout.class);
    normalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.status1 = Utils.findRequiredViewAsType(source, R.id.status1, "field 'status1'", TextView.class);
    target.status2 = Utils.findRequiredViewAsType(source, R.id.status2, "field 'status2'", TextView.class);
    target.currentNormal = Utils.findRequiredViewAsType(source, R.id.currentNormal, "field 'currentNormal'", TextView.class);
    target.currentRaid = Utils.findRequiredViewAsType(source, R.id.currentRaid, "field 'currentRaid'", TextView.class);
    // The next button has no field in the activity, so only its view is kept here, for unbind.
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'onClick'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw instead of running again. Fields are released
   * before the listeners are detached, and the stored views are nulled so this binder holds no
   * views afterwards.
   */
  @Override
  public void unbind() {
    RaidModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.raidMode = null;
    target.interface1 = null;
    target.interface2 = null;
    target.raidCheckbox = null;
    target.raid1Title = null;
    target.raid1Layout = null;
    target.normalCheckbox = null;
    target.normalTitle = null;
    target.normalLayout = null;
    target.status1 = null;
    target.status2 = null;
    target.currentNormal = null;
    target.currentRaid = null;

    raid1LayoutView.setOnClickListener(null);
    raid1LayoutView = null;
    normalLayoutView.setOnClickListener(null);
    normalLayoutView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
