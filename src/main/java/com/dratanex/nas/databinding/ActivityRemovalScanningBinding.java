/*
 * Binds the removal scanning layout, a ConstraintLayout root, to typed fields: an included header,
 * a stop icon and stop label, a Lottie animation view, and hint and status text views. inflate
 * creates the tree and hands it to bind, which searches the six ids in order. The first absent
 * view breaks out of the labeled block, and its saved id becomes the exception message.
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

public final class ActivityRemovalScanningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseTopNewTextBinding clTop;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStop;

  private ActivityRemovalScanningBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTopNewTextBinding clTop, @NonNull ImageView ivStop,
      @NonNull LottieAnimationView lottie, @NonNull TextView tvHint, @NonNull TextView tvStatus,
      @NonNull TextView tvStop) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivStop = ivStop;
    this.lottie = lottie;
    this.tvHint = tvHint;
    this.tvStatus = tvStatus;
    this.tvStop = tvStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemovalScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemovalScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag given to the inflater is always false; attaching happens only through the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_removal_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemovalScanningBinding bind(@NonNull View rootView) {
    // id is updated before each search and read only after a break, so the exception names the
    // view whose lookup failed.
    int id;
    missingId: {
      // The header id comes from the com.dratanex.dialog R class. The nested bind may throw before
      // ivStop is checked.
      id = com.dratanex.dialog.R.id.clTop;
      View clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }
      BaseTopNewTextBinding binding_clTop = BaseTopNewTextBinding.bind(clTop);

      id = R.id.ivStop;
      ImageView ivStop = rootView.findViewById(id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.lottie;
      // findViewById casts its result to the variable's type, so if the layout declares a
      // different widget under this id the assignment throws ClassCastException instead of
      // returning null.
      LottieAnimationView lottie = rootView.findViewById(id);
      if (lottie == null) {
        break missingId;
      }

      // tvHint takes its id constant from the com.shuyu.gsyvideoplayer R class, so the view in
      // this layout must carry that id for the lookup to find it.
      id = com.shuyu.gsyvideoplayer.R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStop;
      TextView tvStop = rootView.findViewById(id);
      if (tvStop == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityRemovalScanningBinding((ConstraintLayout) rootView, binding_clTop, ivStop,
          lottie, tvHint, tvStatus, tvStop);
    }
    // An id that cannot be named makes getResourceName throw Resources.NotFoundException rather
    // than reach the throw below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
