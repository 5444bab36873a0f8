/*
 * Binds the layout_item_edit_password layout to three TextInputLayout fields and its LinearLayout
 * root. The inflate overloads produce the tree, and bind casts the root and resolves the three
 * fields by id. A binding is returned only if the root is a LinearLayout and all three ids are
 * found.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.dratanex.nas.R;

public final class LayoutItemEditPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPasswordNew;

  @NonNull
  public final TextInputLayout tilRetypePassword;

  private LayoutItemEditPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextInputLayout tilPassword,
      @NonNull TextInputLayout tilPasswordNew, @NonNull TextInputLayout tilRetypePassword) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tilPassword = tilPassword;
    this.tilPasswordNew = tilPasswordNew;
    this.tilRetypePassword = tilRetypePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build layout params for that
    // container; if attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_item_edit_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemEditPasswordBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // llContent is the root itself, taken by cast rather than by lookup, so llContent and
      // getRoot return the same LinearLayout; a root of another type throws ClassCastException
      // before any lookup.
      LinearLayout llContent = (LinearLayout) rootView;

      // The fields are resolved in the order current, new, retype, and a gap in that order is
      // reported by the earliest missing id.
      id = R.id.til_password;
      TextInputLayout tilPassword = rootView.findViewById(id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.til_password_new;
      TextInputLayout tilPasswordNew = rootView.findViewById(id);
      if (tilPasswordNew == null) {
        break missingId;
      }

      id = R.id.til_retype_password;
      TextInputLayout tilRetypePassword = rootView.findViewById(id);
      if (tilRetypePassword == null) {
        break missingId;
      }

      return new LayoutItemEditPasswordBinding((LinearLayout) rootView, llContent, tilPassword,
          tilPasswordNew, tilRetypePassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries the resource name of that missing id, in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
