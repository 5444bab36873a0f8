/*
 * Binds the devices manager layout, a NestedScrollView holding a round portrait image and an
 * account-number text. inflate creates the tree from R.layout.activity_devices_manager and
 * delegates to bind. bind looks up each child by id in turn, and at the first miss it leaves the
 * labeled block and throws NullPointerException naming that id.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityDevicesManagerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CircleImageView civPortrait;

  @NonNull
  public final AppCompatTextView tvAccountNum;

  private ActivityDevicesManagerBinding(@NonNull NestedScrollView rootView,
      @NonNull CircleImageView civPortrait, @NonNull AppCompatTextView tvAccountNum) {
    this.rootView = rootView;
    this.civPortrait = civPortrait;
    this.tvAccountNum = tvAccountNum;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to the parent manually, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_devices_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesManagerBinding bind(@NonNull View rootView) {
    int id;
    // If civ_portrait is missing, the error names it and tv_account_num is never checked, so the
    // lookup order decides which id is reported.
    missingId: {
      id = R.id.civ_portrait;
      CircleImageView civPortrait = rootView.findViewById(id);
      if (civPortrait == null) {
        break missingId;
      }

      id = R.id.tv_account_num;
      AppCompatTextView tvAccountNum = rootView.findViewById(id);
      if (tvAccountNum == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view passed to bind is not a
      // NestedScrollView.
      return new ActivityDevicesManagerBinding((NestedScrollView) rootView, civPortrait,
          tvAccountNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
