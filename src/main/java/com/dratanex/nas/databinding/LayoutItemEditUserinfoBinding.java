/*
 * Binds the layout_item_edit_userinfo layout, whose root is itself the single TextInputLayout it
 * exposes. bind checks that the root is not null, casts it, and stores it both as the root and as
 * til.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.dratanex.nas.R;

public final class LayoutItemEditUserinfoBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout til;

  private LayoutItemEditUserinfoBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout til) {
    this.rootView = rootView;
    this.til = til;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemEditUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemEditUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_edit_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemEditUserinfoBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with message rootView; the layout has no child ids,
    // so no lookups follow.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // til is the same object as the root; a root that is not a TextInputLayout throws
    // ClassCastException here.
    TextInputLayout til = (TextInputLayout) rootView;

    return new LayoutItemEditUserinfoBinding((TextInputLayout) rootView, til);
  }
}
