/*
 * Binds the RAID mode screen's layout to fifteen typed view references. inflate builds the tree
 * from R.layout.activity_raid_mode, bind finds every child by id, and the private constructor
 * stores them in public final fields. The views include paired normal and raid1 layouts, titles
 * and SuperCheckBox controls, plus interface, status and current-mode text views, a next button
 * and the title bar. Binding stops at the first absent id with a NullPointerException naming it,
 * so a returned instance never holds a null field.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.lzy.imagepicker.view.SuperCheckBox;
import com.dratanex.nas.R;

public final class ActivityRaidModeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, not found by id, so bind never checks it
   * for null.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentNormal;

  @NonNull
  public final TextView currentRaid;

  @NonNull
  public final TextView interface1;

  @NonNull
  public final TextView interface2;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final SuperCheckBox normalCheckbox;

  @NonNull
  public final ConstraintLayout normalLayout;

  @NonNull
  public final TextView normalTitle;

  @NonNull
  public final ConstraintLayout raid1Layout;

  @NonNull
  public final TextView raid1Title;

  @NonNull
  public final SuperCheckBox raidCheckbox;

  @NonNull
  public final TextView raidMode;

  @NonNull
  public final TextView status1;

  @NonNull
  public final TextView status2;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private so that instances come only from bind, which has checked all fifteen child views
   * before calling it.
   */
  private ActivityRaidModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentNormal, @NonNull TextView currentRaid, @NonNull TextView interface1,
      @NonNull TextView interface2, @NonNull Button nextButton,
      @NonNull SuperCheckBox normalCheckbox, @NonNull ConstraintLayout normalLayout,
      @NonNull TextView normalTitle, @NonNull ConstraintLayout raid1Layout,
      @NonNull TextView raid1Title, @NonNull SuperCheckBox raidCheckbox,
      @NonNull TextView raidMode, @NonNull TextView status1, @NonNull TextView status2,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.currentNormal = currentNormal;
    this.currentRaid = currentRaid;
    this.interface1 = interface1;
    this.interface2 = interface2;
    this.nextButton = nextButton;
    this.normalCheckbox = normalCheckbox;
    this.normalLayout = normalLayout;
    this.normalTitle = normalTitle;
    this.raid1Layout = raid1Layout;
    this.raid1Title = raid1Title;
    this.raidCheckbox = raidCheckbox;
    this.raidMode = raidMode;
    this.status1 = status1;
    this.status2 = status2;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout, which narrows ViewBinding's View return type so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityRaidModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRaidModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params; attaching happens below, and with attachToParent
    // true a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_raid_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRaidModeBinding bind(@NonNull View rootView) {
    int id;
    // Views are searched in the order below, and id always holds the id last searched, so a break
    // reports the first missing one. For example, if currentNormal, currentRaid and interface1 are
    // present but interface2 is absent, the block breaks after four lookups and the message names
    // interface2.
    missingId: {
      id = R.id.currentNormal;
      TextView currentNormal = (TextView) rootView.findViewById(id);
      if (currentNormal == null) {
        break missingId;
      }

      id = R.id.currentRaid;
      TextView currentRaid = (TextView) rootView.findViewById(id);
      if (currentRaid == null) {
        break missingId;
      }

      id = R.id.interface1;
      TextView interface1 = (TextView) rootView.findViewById(id);
      if (interface1 == null) {
        break missingId;
      }

      id = R.id.interface2;
      TextView interface2 = (TextView) rootView.findViewById(id);
      if (interface2 == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = (Button) rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.normalCheckbox;
      // SuperCheckBox comes from com.lzy.imagepicker; a view with this id of another class throws
      // ClassCastException here instead of reaching the null check.
      SuperCheckBox normalCheckbox = (SuperCheckBox) rootView.findViewById(id);
      if (normalCheckbox == null) {
        break missingId;
      }

      id = R.id.normalLayout;
      ConstraintLayout normalLayout = (ConstraintLayout) rootView.findViewById(id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.normalTitle;
      TextView normalTitle = (TextView) rootView.findViewById(id);
      if (normalTitle == null) {
        break missingId;
      }

      id = R.id.raid1Layout;
      ConstraintLayout raid1Layout = (ConstraintLayout) rootView.findViewById(id);
      if (raid1Layout == null) {
        break missingId;
      }

      id = R.id.raid1Title;
      TextView raid1Title = (TextView) rootView.findViewById(id);
      if (raid1Title == null) {
        break missingId;
      }

      id = R.id.raidCheckbox;
      // Uses the same cast rule as normalCheckbox; both checkboxes must exist, so a layout with
      // only one of them fails.
      SuperCheckBox raidCheckbox = (SuperCheckBox) rootView.findViewById(id);
      if (raidCheckbox == null) {
        break missingId;
      }

      id = R.id.raidMode;
      TextView raidMode = (TextView) rootView.findViewById(id);
      if (raidMode == null) {
        break missingId;
      }

      id = R.id.status1;
      TextView status1 = (TextView) rootView.findViewById(id);
      if (status1 == null) {
        break missingId;
      }

      id = R.id.status2;
      TextView status2 = (TextView) rootView.findViewById(id);
      if (status2 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // This is the last lookup, so reaching the constructor below means all fifteen ids were
      // found.
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast only here, so a layout whose top view is not a ConstraintLayout fails
      // with ClassCastException only after every lookup has succeeded.
      return new ActivityRaidModeBinding((ConstraintLayout) rootView, currentNormal, currentRaid,
          interface1, interface2, nextButton, normalCheckbox, normalLayout, normalTitle, raid1Layout,
          raid1Title, raidCheckbox, raidMode, status1, status2, titleBar);
    }
    // Reached only through a break; converts the stored numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
