/*
 * View-binding holder for new_setting_fragment_button, a LinearLayout root with one Button,
 * cancelAccount. inflate creates the view unattached, optionally adds it to the parent, and passes
 * it to bind. bind returns the holder, or throws with the missing id's name.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class NewSettingFragmentButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelAccount;

  private NewSettingFragmentButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelAccount) {
    this.rootView = rootView;
    this.cancelAccount = cancelAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSettingFragmentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSettingFragmentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.new_setting_fragment_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSettingFragmentButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelAccount;
      // The view under cancelAccount must be a Button or a subclass of it, or this assignment's
      // cast fails.
      Button cancelAccount = rootView.findViewById(id);
      if (cancelAccount == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; a different root type throws ClassCastException
      // here rather than the missing-view error.
      return new NewSettingFragmentButtonBinding((LinearLayout) rootView, cancelAccount);
    }
    // Reached only when cancelAccount was not found; id is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
