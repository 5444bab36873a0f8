/*
 * Gives typed access to the root RelativeLayout of the rv_item_header layout. Both inflate
 * overloads end in bind, which does no ID lookups because no child view is exposed; it only
 * null-checks the view and casts it.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class RvItemHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private RvItemHeaderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Whether the root is
    // attached is left to the flag below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout view = (RelativeLayout) rootView;
    return new RvItemHeaderBinding(view);
  }
}
