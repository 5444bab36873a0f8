/*
 * Binds the disk formatting layout: a Lottie animation, a title bar and two text views for
 * progress and a warning, under a ConstraintLayout root. inflate creates the tree and hands it to
 * bind. bind finds the four views by id in turn and throws NullPointerException naming the first
 * one that is missing.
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

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivityDiskFormattingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView warning;

  private ActivityDiskFormattingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottie, @NonNull TitleBar titleBar, @NonNull TextView tvProgress,
      @NonNull TextView warning) {
    this.rootView = rootView;
    this.lottie = lottie;
    this.titleBar = titleBar;
    this.tvProgress = tvProgress;
    this.warning = warning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiskFormattingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiskFormattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds to the parent itself, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_disk_formatting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiskFormattingBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so after a break the exception message reports
    // exactly the view that could not be found.
    missingId: {
      id = R.id.lottie;
      LottieAnimationView lottie = rootView.findViewById(id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = rootView.findViewById(id);
      if (warning == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the view handed to bind is not a
      // ConstraintLayout.
      return new ActivityDiskFormattingBinding((ConstraintLayout) rootView, lottie, titleBar,
          tvProgress, warning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
