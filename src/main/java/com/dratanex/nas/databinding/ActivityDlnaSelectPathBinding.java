/*
 * Binds the activity_dlna_select_path layout: a confirm button, a TitleBar and two included
 * layouts wrapped as BasePathSelectBinding and BaseRefreshFileBinding. It also holds clBase, which
 * bind takes from the root rather than looking it up by ID. inflate inflates the layout and calls
 * bind. bind looks up the remaining views in order and returns a holder with every field set, or
 * throws NullPointerException with the first missing ID.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivityDlnaSelectPathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * No null check applies to this field, since it is never looked up. A root of another type fails
   * the cast with ClassCastException instead.
   */
  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final BasePathSelectBinding viewPathSelect;

  @NonNull
  public final BaseRefreshFileBinding viewRefresh;

  private ActivityDlnaSelectPathBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ConstraintLayout clBase,
      @NonNull TitleBar titleBar, @NonNull BasePathSelectBinding viewPathSelect,
      @NonNull BaseRefreshFileBinding viewRefresh) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clBase = clBase;
    this.titleBar = titleBar;
    this.viewPathSelect = viewPathSelect;
    this.viewRefresh = viewRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDlnaSelectPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDlnaSelectPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params without adding the
    // view. Only attachToParent true adds it, and that path requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_dlna_select_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDlnaSelectPathBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = (AppCompatButton) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // clBase is the root layout itself
      ConstraintLayout clBase = (ConstraintLayout) rootView;

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPathSelect;
      View viewPathSelect = rootView.findViewById(id);
      if (viewPathSelect == null) {
        break missingId;
      }
      BasePathSelectBinding binding_viewPathSelect = BasePathSelectBinding.bind(viewPathSelect);

      id = R.id.viewRefresh;
      View viewRefresh = rootView.findViewById(id);
      if (viewRefresh == null) {
        break missingId;
      }
      // viewRefresh is resolved last, so its nested binding runs only after the path-select
      // include has already been wrapped.
      BaseRefreshFileBinding binding_viewRefresh = BaseRefreshFileBinding.bind(viewRefresh);

      return new ActivityDlnaSelectPathBinding((ConstraintLayout) rootView, btnConfirm, clBase,
          titleBar, binding_viewPathSelect, binding_viewRefresh);
    }
    // Builds the message from the resource name of id, the ID whose lookup came back null. For
    // example, a missing viewPathSelect yields its resource name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
