/*
 * Wraps the traffic settings screen's inflated LinearLayout and its two SettingItemView rows in
 * typed final fields. Callers either go through inflate, which inflates the layout and hands the
 * root to bind, or call bind directly on an existing view. bind resolves every child before the
 * private constructor runs, so a built binding never holds a null view.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.nas.widget.SettingItemView;

public final class ActivityTrafficSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView sivItemBackup;

  @NonNull
  public final SettingItemView sivItemTask;

  private ActivityTrafficSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView sivItemBackup, @NonNull SettingItemView sivItemTask) {
    this.rootView = rootView;
    this.sivItemBackup = sivItemBackup;
    this.sivItemTask = sivItemTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrafficSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrafficSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so bind always gets the layout's own
    // root rather than the parent; a given parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_traffic_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrafficSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup stores its ID in id before the null check, so breaking out of this labelled
    // block leaves id naming the view that was not found; e.g. if siv_item_task is absent, the
    // exception message carries that resource's name.
    missingId: {
      id = R.id.siv_item_backup;
      SettingItemView sivItemBackup = rootView.findViewById(id);
      if (sivItemBackup == null) {
        break missingId;
      }

      id = R.id.siv_item_task;
      SettingItemView sivItemTask = rootView.findViewById(id);
      if (sivItemTask == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTrafficSettingBinding((LinearLayout) rootView, sivItemBackup,
          sivItemTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
