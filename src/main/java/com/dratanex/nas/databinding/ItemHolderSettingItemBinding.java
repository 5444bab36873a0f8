/*
 * Binding for a row whose whole layout is one SettingItemView, so the root and the sivItem field
 * refer to the same object. No child lookups are needed, so bind only checks for null and casts.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.nas.widget.SettingItemView;

public final class ItemHolderSettingItemBinding implements ViewBinding {
  @NonNull
  private final SettingItemView rootView;

  @NonNull
  public final SettingItemView sivItem;

  private ItemHolderSettingItemBinding(@NonNull SettingItemView rootView,
      @NonNull SettingItemView sivItem) {
    this.rootView = rootView;
    this.sivItem = sivItem;
  }

  @Override
  @NonNull
  public SettingItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_holder_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderSettingItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view is cast twice, once for the field and once for the root. A root that is not a
    // SettingItemView fails here with ClassCastException.
    SettingItemView sivItem = (SettingItemView) rootView;

    return new ItemHolderSettingItemBinding((SettingItemView) rootView, sivItem);
  }
}
