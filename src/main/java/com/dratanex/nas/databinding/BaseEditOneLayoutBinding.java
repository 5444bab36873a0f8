/*
 * Wraps the base_edit_one_layout layout, whose ConstraintLayout root holds a single EditText. Both
 * inflate paths and direct callers go through bind, which returns a binding only when that
 * EditText is found and otherwise throws with its resource name.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class BaseEditOneLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNum;

  /**
   * Private, so instances come only from bind, which guarantees that both references are non-null.
   */
  private BaseEditOneLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etNum) {
    this.rootView = rootView;
    this.etNum = etNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseEditOneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseEditOneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. Attaching happens separately so that the
    // layout root, not the parent, is what gets bound. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.base_edit_one_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEditOneLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etNum;
      EditText etNum = rootView.findViewById(id);
      if (etNum == null) {
        break missingId;
      }

      // The root is cast without a check, so a view that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new BaseEditOneLayoutBinding((ConstraintLayout) rootView, etNum);
    }
    // Reached only by the break above, so id is always R.id.etNum at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
