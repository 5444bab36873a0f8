/*
 * Binds the base_top_choose_all layout: a root ConstraintLayout with three TextViews. inflate
 * creates the tree and passes it to bind. bind checks the back, count and select views in that
 * order and throws a NullPointerException naming the first one absent. clAllBase is not a separate
 * child but the root itself.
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

import com.dratanex.nas.R;

public final class BaseTopChooseAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAllBase;

  @NonNull
  public final TextView tvAllBack;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvAllSelect;

  private BaseTopChooseAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAllBase, @NonNull TextView tvAllBack,
      @NonNull TextView tvAllCount, @NonNull TextView tvAllSelect) {
    this.rootView = rootView;
    // This is the root passed twice by bind, so clAllBase and getRoot() are one view.
    this.clAllBase = clAllBase;
    this.tvAllBack = tvAllBack;
    this.tvAllCount = tvAllCount;
    this.tvAllSelect = tvAllSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTopChooseAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTopChooseAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation. The manual addView below does that, and it needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.base_top_choose_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTopChooseAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvAllBack;
      TextView tvAllBack = rootView.findViewById(id);
      if (tvAllBack == null) {
        break missingId;
      }

      // This lookup runs only after tvAllBack was found, so with several views missing the
      // earliest in this order is reported.
      id = R.id.tvAllCount;
      TextView tvAllCount = rootView.findViewById(id);
      if (tvAllCount == null) {
        break missingId;
      }

      id = R.id.tvAllSelect;
      TextView tvAllSelect = rootView.findViewById(id);
      if (tvAllSelect == null) {
        break missingId;
      }

      return new BaseTopChooseAllBinding(root, root,
          tvAllBack, tvAllCount, tvAllSelect);
    }
    // Because id was set just before the failed lookup, the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
