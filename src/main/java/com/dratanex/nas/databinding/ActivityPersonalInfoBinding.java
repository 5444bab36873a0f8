/*
 * Binds the views of the activity_personal_info layout to typed fields, so callers avoid repeated
 * findViewById lookups. inflate builds the view tree and hands its root to bind. bind looks up
 * each required child by ID in a fixed order, wraps five of them in nested
 * BaseNewItemLayoutBinding objects, and passes everything to the private constructor. The first
 * missing view stops the lookup and raises NullPointerException naming that ID, so a returned
 * binding has every field set.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivityPersonalInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to ConstraintLayout, so the
   * layout's top element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAvatar;

  /**
   * Each of these five fields is a nested binding over a row layout, built by
   * BaseNewItemLayoutBinding.bind from the row's root view, which bind finds by ID.
   */
  @NonNull
  public final BaseNewItemLayoutBinding clIdentity;

  @NonNull
  public final BaseNewItemLayoutBinding clNickName;

  @NonNull
  public final BaseNewItemLayoutBinding clPhone;

  @NonNull
  public final BaseNewItemLayoutBinding clQQ;

  @NonNull
  public final BaseNewItemLayoutBinding clWeChat;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TitleBar titleBar;

  private ActivityPersonalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAvatar, @NonNull BaseNewItemLayoutBinding clIdentity,
      @NonNull BaseNewItemLayoutBinding clNickName, @NonNull BaseNewItemLayoutBinding clPhone,
      @NonNull BaseNewItemLayoutBinding clQQ, @NonNull BaseNewItemLayoutBinding clWeChat,
      @NonNull ImageView ivArrow, @NonNull ImageView ivAvatar, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.clAvatar = clAvatar;
    this.clIdentity = clIdentity;
    this.clNickName = clNickName;
    this.clPhone = clPhone;
    this.clQQ = clQQ;
    this.clWeChat = clWeChat;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below, so the parent still supplies layout
    // params while attaching stays under the attachToParent flag. A true flag needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the ID of the first view that was not
    // found, which the code after the block reports.
    int id;
    // Labelled block: each failed lookup breaks out and skips the constructor call, so reaching
    // its end means every view was found.
    missingId: {
      id = R.id.clAvatar;
      ConstraintLayout clAvatar = rootView.findViewById(id);
      if (clAvatar == null) {
        break missingId;
      }

      id = R.id.clIdentity;
      View clIdentity = rootView.findViewById(id);
      if (clIdentity == null) {
        break missingId;
      }
      BaseNewItemLayoutBinding binding_clIdentity = BaseNewItemLayoutBinding.bind(clIdentity);

      id = R.id.clNickName;
      View clNickName = rootView.findViewById(id);
      if (clNickName == null) {
        break missingId;
      }
      BaseNewItemLayoutBinding binding_clNickName = BaseNewItemLayoutBinding.bind(clNickName);

      id = R.id.clPhone;
      View clPhone = rootView.findViewById(id);
      if (clPhone == null) {
        break missingId;
      }
      BaseNewItemLayoutBinding binding_clPhone = BaseNewItemLayoutBinding.bind(clPhone);

      id = R.id.clQQ;
      View clQQ = rootView.findViewById(id);
      if (clQQ == null) {
        break missingId;
      }
      BaseNewItemLayoutBinding binding_clQQ = BaseNewItemLayoutBinding.bind(clQQ);

      id = R.id.clWeChat;
      View clWeChat = rootView.findViewById(id);
      if (clWeChat == null) {
        break missingId;
      }
      BaseNewItemLayoutBinding binding_clWeChat = BaseNewItemLayoutBinding.bind(clWeChat);

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Passes rootView itself as the root, cast to ConstraintLayout; a root of another type
      // throws ClassCastException here.
      return new ActivityPersonalInfoBinding((ConstraintLayout) rootView, clAvatar,
          binding_clIdentity, binding_clNickName, binding_clPhone, binding_clQQ, binding_clWeChat,
          ivArrow, ivAvatar, titleBar);
    }
    // Reached only through a break. The message carries the full resource name, such as
    // "com.dratanex.nas:id/clPhone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
