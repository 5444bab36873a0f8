/*
 * View-binding holder for mainpage_item, a ConstraintLayout root with an icon, a Lottie animation
 * view, a second image view and a name label. inflate creates the view without attaching it, adds
 * it to the parent when asked, and passes it to bind. bind looks up the four children in a fixed
 * order and stops at the first one missing. The exception therefore names only that first id, even
 * when later ones are also absent.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dratanex.nas.R;

public final class MainpageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFunctionIc;

  @NonNull
  public final LottieAnimationView ivLottie;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TextView tvFunctionName;

  private MainpageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFunctionIc,
      @NonNull LottieAnimationView ivLottie, @NonNull ImageView ivNew,
      @NonNull TextView tvFunctionName) {
    this.rootView = rootView;
    this.ivFunctionIc = ivFunctionIc;
    this.ivLottie = ivLottie;
    this.ivNew = ivNew;
    this.tvFunctionName = tvFunctionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainpageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainpageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the item itself; with attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.mainpage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainpageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides the error message: if both ivNew and tv_function_name are
      // missing, id is left at ivNew and only that name is reported.
      id = R.id.iv_function_ic;
      ImageView ivFunctionIc = rootView.findViewById(id);
      if (ivFunctionIc == null) {
        break missingId;
      }

      id = R.id.ivLottie;
      // findViewById is generic, so its result is cast to LottieAnimationView here; a view of
      // another type under this id throws ClassCastException.
      LottieAnimationView ivLottie = rootView.findViewById(id);
      if (ivLottie == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = rootView.findViewById(id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tv_function_name;
      TextView tvFunctionName = rootView.findViewById(id);
      if (tvFunctionName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a ConstraintLayout for this
      // cast to hold.
      return new MainpageItemBinding((ConstraintLayout) rootView, ivFunctionIc, ivLottie, ivNew,
          tvFunctionName);
    }
    // Resolves the id left by the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
