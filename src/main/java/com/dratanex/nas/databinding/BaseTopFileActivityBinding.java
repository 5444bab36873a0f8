/*
 * Binds the base_top_file_activity layout: a root ConstraintLayout with four TextViews, for back,
 * left, right and title. inflate creates the tree and hands it to bind. bind looks up the four
 * children in that order and throws a NullPointerException naming the first id that is absent.
 * clTopBase is the root itself and is never looked up.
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

public final class BaseTopFileActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 基础头部布局
   */
  @NonNull
  public final ConstraintLayout clTopBase;

  @NonNull
  public final TextView tvTopBack;

  @NonNull
  public final TextView tvTopLeft;

  @NonNull
  public final TextView tvTopRight;

  @NonNull
  public final TextView tvTopTitle;

  private BaseTopFileActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopBase, @NonNull TextView tvTopBack,
      @NonNull TextView tvTopLeft, @NonNull TextView tvTopRight,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    // clTopBase receives the root from bind, so it is the same object as rootView.
    this.clTopBase = clTopBase;
    this.tvTopBack = tvTopBack;
    this.tvTopLeft = tvTopLeft;
    this.tvTopRight = tvTopRight;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTopFileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTopFileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the inflater. Attachment happens through addView
    // afterwards, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.base_top_file_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTopFileActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first. A root of another class throws a ClassCastException before any
      // missing-view check.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvTopBack;
      TextView tvTopBack = rootView.findViewById(id);
      if (tvTopBack == null) {
        break missingId;
      }

      id = R.id.tvTopLeft;
      TextView tvTopLeft = rootView.findViewById(id);
      if (tvTopLeft == null) {
        break missingId;
      }

      // tvTopRight is checked only after tvTopBack and tvTopLeft were both found.
      id = R.id.tvTopRight;
      TextView tvTopRight = rootView.findViewById(id);
      if (tvTopRight == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      return new BaseTopFileActivityBinding(root, root,
          tvTopBack, tvTopLeft, tvTopRight, tvTopTitle);
    }
    // Example: with tvTopLeft missing, id holds R.id.tvTopLeft when the break jumps here, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
