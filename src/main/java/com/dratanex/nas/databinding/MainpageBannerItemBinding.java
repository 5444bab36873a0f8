/*
 * View-binding holder for mainpage_banner_item, whose LinearLayout root must contain one ImageView
 * with id iv_function_ic. inflate builds the view unattached, optionally adds it to the parent,
 * and hands it to bind. bind returns the holder, or throws when that image view is absent.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class MainpageBannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFunctionIc;

  private MainpageBannerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFunctionIc) {
    this.rootView = rootView;
    this.ivFunctionIc = ivFunctionIc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainpageBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainpageBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout parameters; attaching happens
    // below, which lets bind receive the item view itself.
    View root = inflater.inflate(R.layout.mainpage_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainpageBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_function_ic;
      ImageView ivFunctionIc = rootView.findViewById(id);
      if (ivFunctionIc == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException instead of
      // the missing-view error.
      return new MainpageBannerItemBinding((LinearLayout) rootView, ivFunctionIc);
    }
    // Reached only when the lookup failed; id still holds iv_function_ic, which is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
