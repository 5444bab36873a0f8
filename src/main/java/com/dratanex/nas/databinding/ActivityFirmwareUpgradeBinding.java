/*
 * A view binding for the firmware upgrade layout. inflate creates the view tree, and bind looks up
 * the two required children and returns a holder with the root ConstraintLayout, a nested title
 * binding and the Lottie view. Unlike the data-binding classes beside it, this class keeps no
 * dirty state, and a failed lookup throws instead of yielding null.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dratanex.nas.R;

public final class ActivityFirmwareUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseTopNewTextBinding clTop;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottie;

  private ActivityFirmwareUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTopNewTextBinding clTop,
      @NonNull com.airbnb.lottie.LottieAnimationView lottie) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.lottie = lottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the view can be added by hand below. If attachToParent is true
    // and the parent is null, the addView call fails.
    View root = inflater.inflate(R.layout.activity_firmware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // id of the first required view that could not be found
    int id;
    // id always holds the view being looked up, so leaving this block reports the first one not
    // found. The id for clTop comes from com.dratanex.dialog's R.
    missingId: {
      id = com.dratanex.dialog.R.id.clTop;
      View clTop = rootView.findViewById(com.dratanex.dialog.R.id.clTop);
      if (clTop != null) {
        // Wraps the clTop view in its own binding before the next lookup changes id.
        BaseTopNewTextBinding binding_clTop = BaseTopNewTextBinding.bind(clTop);
        id = R.id.lottie;
        LottieAnimationView lottie = (LottieAnimationView) rootView.findViewById(R.id.lottie);
        if (lottie != null) {
          // The root must be a ConstraintLayout, or this cast throws.
          return new ActivityFirmwareUpgradeBinding((ConstraintLayout) rootView, binding_clTop,
              lottie);
        }
        // Reached only when lottie is missing, with id already set to R.id.lottie. A missing clTop
        // leaves the block by falling through to its end instead.
        break missingId;
      }
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
