/*
 * Binds the SMB settings layout, whose root is a LinearLayout, to typed fields: a plain View, five
 * SmbItemView rows, three TextViews and a TitleBar. Both inflate overloads inflate the layout and
 * hand the root to bind. bind resolves every field by ID and fails with the missing ID if any is
 * absent. Apart from the fields set once in the constructor, the class keeps no state.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.SmbItemView;

public final class ActivitySmbSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final SmbItemView localAccountSwitch;

  @NonNull
  public final TextView localAccountWarning;

  @NonNull
  public final SmbItemView smbAccount;

  @NonNull
  public final SmbItemView smbAccountSwitch;

  @NonNull
  public final TextView smbAccountWarning;

  @NonNull
  public final SmbItemView smbExternalDisk;

  @NonNull
  public final TextView smbExternalWarning;

  @NonNull
  public final SmbItemView smbPw;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Five parameters share the SmbItemView type and three share TextView, so the argument order in
   * bind is the only thing tying each view to its field.
   */
  private ActivitySmbSettingBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull SmbItemView localAccountSwitch, @NonNull TextView localAccountWarning,
      @NonNull SmbItemView smbAccount, @NonNull SmbItemView smbAccountSwitch,
      @NonNull TextView smbAccountWarning, @NonNull SmbItemView smbExternalDisk,
      @NonNull TextView smbExternalWarning, @NonNull SmbItemView smbPw,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.line = line;
    this.localAccountSwitch = localAccountSwitch;
    this.localAccountWarning = localAccountWarning;
    this.smbAccount = smbAccount;
    this.smbAccountSwitch = smbAccountSwitch;
    this.smbAccountWarning = smbAccountWarning;
    this.smbExternalDisk = smbExternalDisk;
    this.smbExternalWarning = smbExternalWarning;
    this.smbPw = smbPw;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmbSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not turned into layout params
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmbSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView by hand below keeps root as the inflated layout itself,
    // which bind needs. The parent, if any, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_smb_setting, parent, false);
    // A true flag with a null parent throws NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. On success all ten views reach the constructor; on failure the
   * first absent ID in that order is reported.
   */
  @NonNull
  public static ActivitySmbSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.localAccountSwitch;
      SmbItemView localAccountSwitch = rootView.findViewById(id);
      if (localAccountSwitch == null) {
        break missingId;
      }

      id = R.id.localAccountWarning;
      TextView localAccountWarning = rootView.findViewById(id);
      if (localAccountWarning == null) {
        break missingId;
      }

      id = R.id.smbAccount;
      SmbItemView smbAccount = rootView.findViewById(id);
      if (smbAccount == null) {
        break missingId;
      }

      id = R.id.smbAccountSwitch;
      SmbItemView smbAccountSwitch = rootView.findViewById(id);
      if (smbAccountSwitch == null) {
        break missingId;
      }

      id = R.id.smbAccountWarning;
      TextView smbAccountWarning = rootView.findViewById(id);
      if (smbAccountWarning == null) {
        break missingId;
      }

      id = R.id.smbExternalDisk;
      SmbItemView smbExternalDisk = rootView.findViewById(id);
      if (smbExternalDisk == null) {
        break missingId;
      }

      id = R.id.smbExternalWarning;
      TextView smbExternalWarning = rootView.findViewById(id);
      if (smbExternalWarning == null) {
        break missingId;
      }

      id = R.id.smbPw;
      SmbItemView smbPw = rootView.findViewById(id);
      if (smbPw == null) {
        break missingId;
      }

      // TitleBar is checked last, so its absence is reported only when every other view was found.
      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, after all lookups have passed.
      return new ActivitySmbSettingBinding((LinearLayout) rootView, line, localAccountSwitch,
          localAccountWarning, smbAccount, smbAccountSwitch, smbAccountWarning, smbExternalDisk,
          smbExternalWarning, smbPw, titleBar);
    }
    // Example: a tree with line and localAccountSwitch but no localAccountWarning leaves id at
    // R.id.localAccountWarning, so the message names that entry in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
