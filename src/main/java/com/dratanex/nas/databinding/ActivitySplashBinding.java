/*
 * Wraps the splash layout, a RelativeLayout holding two ImageViews, in a binding object. The
 * inflate overloads create the layout and pass it to bind. bind looks up both images by ID and
 * throws with the missing ID's resource name if either is absent.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconSplashYourStory;

  @NonNull
  public final ImageView ivSplashLogo;

  /**
   * Only bind calls this. Both images have the same type, so swapping them here or in the call
   * compiles but exchanges the fields.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconSplashYourStory, @NonNull ImageView ivSplashLogo) {
    this.rootView = rootView;
    this.iconSplashYourStory = iconSplashYourStory;
    this.ivSplashLogo = ivSplashLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent set to false keeps root as the layout's own root for bind;
    // attaching happens below instead.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.icon_splash_your_story;
      ImageView iconSplashYourStory = rootView.findViewById(id);
      if (iconSplashYourStory == null) {
        break missingId;
      }

      id = R.id.iv_splash_logo;
      ImageView ivSplashLogo = rootView.findViewById(id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, iconSplashYourStory, ivSplashLogo);
    }
    // id holds whichever of the two IDs failed; if both are missing, the first one checked,
    // icon_splash_your_story, is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
