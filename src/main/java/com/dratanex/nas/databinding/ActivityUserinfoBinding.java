/*
 * Binds the user info screen: a NestedScrollView root holding a portrait row, three
 * SettingItemView rows and a FullHeightRecyclerView. The inflate methods inflate the layout and
 * pass its root to bind. bind resolves each child by ID in field order and builds a holder with
 * final fields, or throws a NullPointerException naming the first ID it could not resolve. The
 * root must be a NestedScrollView, because bind casts it once all lookups have succeeded.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.nas.widget.SettingItemView;
import com.dratanex.widget.FullHeightRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUserinfoBinding implements ViewBinding {
  /**
   * getRoot returns this root typed as NestedScrollView. A NestedScrollView has only one direct
   * child, so the bound views sit deeper inside that child; findViewById still reaches them
   * because it searches the whole subtree.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CircleImageView civPortrait;

  @NonNull
  public final AppCompatImageButton ibRightArrow;

  @NonNull
  public final RelativeLayout rlUserPortrait;

  /**
   * bind checks only for null. A layout that declares some other view class under this ID would
   * fail with a ClassCastException at the assignment, not at the null check.
   */
  @NonNull
  public final FullHeightRecyclerView rvDevicesBound;

  @NonNull
  public final SettingItemView sivLoginPassword;

  @NonNull
  public final SettingItemView sivNickname;

  @NonNull
  public final SettingItemView sivPhone;

  private ActivityUserinfoBinding(@NonNull NestedScrollView rootView,
      @NonNull CircleImageView civPortrait, @NonNull AppCompatImageButton ibRightArrow,
      @NonNull RelativeLayout rlUserPortrait, @NonNull FullHeightRecyclerView rvDevicesBound,
      @NonNull SettingItemView sivLoginPassword, @NonNull SettingItemView sivNickname,
      @NonNull SettingItemView sivPhone) {
    this.rootView = rootView;
    this.civPortrait = civPortrait;
    this.ibRightArrow = ibRightArrow;
    this.rlUserPortrait = rlUserPortrait;
    this.rvDevicesBound = rvDevicesBound;
    this.sivLoginPassword = sivLoginPassword;
    this.sivNickname = sivNickname;
    this.sivPhone = sivPhone;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // sivLoginPassword, sivNickname and sivPhone are all SettingItemView, so only their distinct
    // IDs keep them apart; a mixed-up ID would pass every type check.
    missingId: {
      id = R.id.civ_portrait;
      CircleImageView civPortrait = rootView.findViewById(id);
      if (civPortrait == null) {
        break missingId;
      }

      id = R.id.ib_right_arrow;
      AppCompatImageButton ibRightArrow = rootView.findViewById(id);
      if (ibRightArrow == null) {
        break missingId;
      }

      id = R.id.rl_user_portrait;
      RelativeLayout rlUserPortrait = rootView.findViewById(id);
      if (rlUserPortrait == null) {
        break missingId;
      }

      id = R.id.rv_devices_bound;
      FullHeightRecyclerView rvDevicesBound = rootView.findViewById(id);
      if (rvDevicesBound == null) {
        break missingId;
      }

      id = R.id.siv_login_password;
      SettingItemView sivLoginPassword = rootView.findViewById(id);
      if (sivLoginPassword == null) {
        break missingId;
      }

      id = R.id.siv_nickname;
      SettingItemView sivNickname = rootView.findViewById(id);
      if (sivNickname == null) {
        break missingId;
      }

      id = R.id.siv_phone;
      SettingItemView sivPhone = rootView.findViewById(id);
      if (sivPhone == null) {
        break missingId;
      }

      return new ActivityUserinfoBinding((NestedScrollView) rootView, civPortrait, ibRightArrow,
          rlUserPortrait, rvDevicesBound, sivLoginPassword, sivNickname, sivPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
