/*
 * Binds the verification code screen: a LinearLayout root, a title bar exposed through its own
 * CustomTitleBarBinding, and a FrameLayout container. The inflate methods inflate the layout and
 * pass its root to bind. bind finds the title bar's view, wraps it, then finds the container, and
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ActivityVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The title bar is held as a nested binding, so its inner views are reached through
   * customTitleBar's fields rather than by lookups in this class.
   */
  @NonNull
  public final CustomTitleBarBinding customTitleBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityVerificationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTitleBarBinding customTitleBar, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.customTitleBar = customTitleBar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.custom_title_bar;
      View customTitleBar = rootView.findViewById(id);
      if (customTitleBar == null) {
        break missingId;
      }
      // The nested binding is built only after the null check. A missing title bar is therefore
      // reported by this class under custom_title_bar, and fragment_container is not looked up at
      // all in that case.
      CustomTitleBarBinding binding_customTitleBar = CustomTitleBarBinding.bind(customTitleBar);

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityVerificationCodeBinding((LinearLayout) rootView, binding_customTitleBar,
          fragmentContainer);
    }
    // id still holds the lookup that returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
