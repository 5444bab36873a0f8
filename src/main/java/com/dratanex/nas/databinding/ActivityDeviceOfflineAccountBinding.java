/*
 * Binds the activity_device_offline_account layout, gathering three arrow icons, two rows, a
 * section and two text views into final fields. inflate builds the tree and passes its root to
 * bind. bind checks the ids one by one in declaration order and stops at the first missing one,
 * throwing a NullPointerException that carries that id's resource name, so no partial binding is
 * returned. The root must be a LinearLayout. rvContent is not looked up by id but is the root
 * itself, so getRoot and rvContent return the same view.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ActivityDeviceOfflineAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivRightArrowThree;

  @NonNull
  public final ImageView ivRightArrowTwo;

  @NonNull
  public final LinearLayout llOffline;

  @NonNull
  public final RelativeLayout rlOfflineEmpty;

  @NonNull
  public final RelativeLayout rlOfflinePassword;

  /**
   * Holds the same LinearLayout as rootView, because bind assigns the root to it instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout rvContent;

  @NonNull
  public final TextView tvOfflinePassword;

  @NonNull
  public final TextView tvOfflineUsername;

  private ActivityDeviceOfflineAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRightArrow, @NonNull ImageView ivRightArrowThree,
      @NonNull ImageView ivRightArrowTwo, @NonNull LinearLayout llOffline,
      @NonNull RelativeLayout rlOfflineEmpty, @NonNull RelativeLayout rlOfflinePassword,
      @NonNull LinearLayout rvContent, @NonNull TextView tvOfflinePassword,
      @NonNull TextView tvOfflineUsername) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.ivRightArrowThree = ivRightArrowThree;
    this.ivRightArrowTwo = ivRightArrowTwo;
    this.llOffline = llOffline;
    this.rlOfflineEmpty = rlOfflineEmpty;
    this.rlOfflinePassword = rlOfflinePassword;
    this.rvContent = rvContent;
    this.tvOfflinePassword = tvOfflinePassword;
    this.tvOfflineUsername = tvOfflineUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceOfflineAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceOfflineAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added only when attachToParent is true. In that case
    // parent must not be null, or addView throws before bind runs.
    View root = inflater.inflate(R.layout.activity_device_offline_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceOfflineAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break reports exactly the view that was
    // absent. For example, if iv_right_arrow_two is missing, the two earlier lookups succeed and
    // the message names iv_right_arrow_two; later ids are never checked.
    missingId: {
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = (ImageView) rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow_three;
      ImageView ivRightArrowThree = (ImageView) rootView.findViewById(id);
      if (ivRightArrowThree == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow_two;
      ImageView ivRightArrowTwo = (ImageView) rootView.findViewById(id);
      if (ivRightArrowTwo == null) {
        break missingId;
      }

      id = R.id.ll_offline;
      LinearLayout llOffline = (LinearLayout) rootView.findViewById(id);
      if (llOffline == null) {
        break missingId;
      }

      id = R.id.rl_offline_empty;
      RelativeLayout rlOfflineEmpty = (RelativeLayout) rootView.findViewById(id);
      if (rlOfflineEmpty == null) {
        break missingId;
      }

      id = R.id.rl_offline_password;
      RelativeLayout rlOfflinePassword = (RelativeLayout) rootView.findViewById(id);
      if (rlOfflinePassword == null) {
        break missingId;
      }

      // There is no null check here because the root view is reused directly. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout rvContent = (LinearLayout) rootView;

      id = R.id.tv_offline_password;
      TextView tvOfflinePassword = (TextView) rootView.findViewById(id);
      if (tvOfflinePassword == null) {
        break missingId;
      }

      id = R.id.tv_offline_username;
      TextView tvOfflineUsername = (TextView) rootView.findViewById(id);
      if (tvOfflineUsername == null) {
        break missingId;
      }

      // Reaching here means all eight looked-up views were non-null. rootView is cast again so the
      // private field keeps the narrower LinearLayout type that getRoot returns.
      return new ActivityDeviceOfflineAccountBinding((LinearLayout) rootView, ivRightArrow,
          ivRightArrowThree, ivRightArrowTwo, llOffline, rlOfflineEmpty, rlOfflinePassword, rvContent,
          tvOfflinePassword, tvOfflineUsername);
    }
    // Only the first missing id is named, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
