/*
 * Binds the user manual screen's layout. The inflate methods inflate it and pass the root to bind,
 * which finds four RelativeLayout children by ID and returns an instance holding them along with
 * the root. Lookups stop at the first missing ID and report that ID's resource name in a
 * NullPointerException. The root itself must be a RelativeLayout, because bind casts it.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ActivityUserManualBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlFaq;

  @NonNull
  public final RelativeLayout rlFunctionIntroduction;

  @NonNull
  public final RelativeLayout rlInstallationGuide;

  @NonNull
  public final RelativeLayout rlOtherApp;

  private ActivityUserManualBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlFaq,
      @NonNull RelativeLayout rlFunctionIntroduction,
      @NonNull RelativeLayout rlInstallationGuide, @NonNull RelativeLayout rlOtherApp) {
    this.rootView = rootView;
    this.rlFaq = rlFaq;
    this.rlFunctionIntroduction = rlFunctionIntroduction;
    this.rlInstallationGuide = rlInstallationGuide;
    this.rlOtherApp = rlOtherApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root that bind expects. Attaching
    // happens afterwards through addView, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserManualBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, so if rl_faq and rl_other_app were both missing, only rl_faq
    // would be named in the exception.
    missingId: {
      id = R.id.rl_faq;
      RelativeLayout rlFaq = rootView.findViewById(id);
      if (rlFaq == null) {
        break missingId;
      }

      id = R.id.rl_function_introduction;
      RelativeLayout rlFunctionIntroduction = rootView.findViewById(id);
      if (rlFunctionIntroduction == null) {
        break missingId;
      }

      id = R.id.rl_installation_guide;
      RelativeLayout rlInstallationGuide = rootView.findViewById(id);
      if (rlInstallationGuide == null) {
        break missingId;
      }

      id = R.id.rl_other_app;
      RelativeLayout rlOtherApp = rootView.findViewById(id);
      if (rlOtherApp == null) {
        break missingId;
      }

      return new ActivityUserManualBinding((RelativeLayout) rootView, rlFaq,
          rlFunctionIntroduction, rlInstallationGuide, rlOtherApp);
    }
    // id holds the last lookup attempted, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
