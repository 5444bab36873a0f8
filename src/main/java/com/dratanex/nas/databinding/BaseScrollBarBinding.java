/*
 * Binds the base_scroll_bar layout, whose root is a RelativeLayout holding a ConstraintLayout and
 * a TextView. inflate creates the tree and passes it to bind. bind finds the two children by id
 * and returns the holder only when both exist.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class BaseScrollBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clScrollBar;

  /**
   * This is the root RelativeLayout itself, the same object returned by getRoot().
   */
  @NonNull
  public final RelativeLayout rlScrollBar;

  @NonNull
  public final TextView tvDate;

  private BaseScrollBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clScrollBar, @NonNull RelativeLayout rlScrollBar,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.clScrollBar = clScrollBar;
    this.rlScrollBar = rlScrollBar;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseScrollBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseScrollBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added when attachToParent is true. parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.base_scroll_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseScrollBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs before the root cast below. A root that is not a RelativeLayout and has
      // no clScrollBar therefore throws the missing-view error, not a ClassCastException.
      id = R.id.clScrollBar;
      ConstraintLayout clScrollBar = rootView.findViewById(id);
      if (clScrollBar == null) {
        break missingId;
      }

      // The cast comes after the first lookup, and its result fills both the rootView slot and the
      // rlScrollBar slot.
      RelativeLayout rlScrollBar = (RelativeLayout) rootView;

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      return new BaseScrollBarBinding(rlScrollBar, clScrollBar, rlScrollBar, tvDate);
    }
    // The failing id, clScrollBar or tvDate, is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
