/*
 * Exposes the activity_dlna_setting layout as six typed fields under a ConstraintLayout root: a
 * nested ConstraintLayout, a SwitchButton, three TextViews and a TitleBar. inflate inflates the
 * layout and delegates to bind. bind finds each view by ID in field order and only then calls the
 * private constructor, so every instance has all six set. The first missing ID stops the lookups
 * and is reported in a NullPointerException.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.widget.SwitchButton;

public final class ActivityDlnaSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectPath;

  /**
   * Looked up by R.id.dlna_swtich. Field and ID differ in naming style, so renaming the layout ID
   * means editing bind as well.
   */
  @NonNull
  public final SwitchButton dlnaSwtich;

  @NonNull
  public final TextView selectCount;

  @NonNull
  public final TextView selectCount2;

  @NonNull
  public final TextView selectPath;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDlnaSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelectPath, @NonNull SwitchButton dlnaSwtich,
      @NonNull TextView selectCount, @NonNull TextView selectCount2, @NonNull TextView selectPath,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.clSelectPath = clSelectPath;
    this.dlnaSwtich = dlnaSwtich;
    this.selectCount = selectCount;
    this.selectCount2 = selectCount2;
    this.selectPath = selectPath;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDlnaSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDlnaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. attachToParent true adds it afterwards and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dlna_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDlnaSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clSelectPath;
      // findViewById searches the whole tree below rootView, so clSelectPath may sit at any depth.
      // It is cast to ConstraintLayout, and a view of another class there throws
      // ClassCastException.
      ConstraintLayout clSelectPath = (ConstraintLayout) rootView.findViewById(id);
      if (clSelectPath == null) {
        break missingId;
      }

      id = R.id.dlna_swtich;
      SwitchButton dlnaSwtich = (SwitchButton) rootView.findViewById(id);
      if (dlnaSwtich == null) {
        break missingId;
      }

      id = R.id.selectCount;
      TextView selectCount = (TextView) rootView.findViewById(id);
      if (selectCount == null) {
        break missingId;
      }

      // selectCount and selectCount2 are separate IDs checked one after the other, so either one
      // missing is reported by its own name.
      id = R.id.selectCount2;
      TextView selectCount2 = (TextView) rootView.findViewById(id);
      if (selectCount2 == null) {
        break missingId;
      }

      id = R.id.selectPath;
      TextView selectPath = (TextView) rootView.findViewById(id);
      if (selectPath == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityDlnaSettingBinding((ConstraintLayout) rootView, clSelectPath, dlnaSwtich,
          selectCount, selectCount2, selectPath, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
