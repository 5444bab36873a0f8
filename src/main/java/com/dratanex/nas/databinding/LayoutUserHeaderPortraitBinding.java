/*
 * Holds typed references to the views of the user header portrait layout: a round portrait image,
 * the root RelativeLayout and a nickname-edit text view. The inflate overloads build the view tree
 * from layout_user_header_portrait and pass it to bind. bind looks up each child by id and fails
 * with a NullPointerException naming the first id it could not find. Callers then use the public
 * final fields or getRoot.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutUserHeaderPortraitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civPortrait;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final AppCompatTextView tvEditNickname;

  private LayoutUserHeaderPortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civPortrait, @NonNull RelativeLayout rlUserInfo,
      @NonNull AppCompatTextView tvEditNickname) {
    this.rootView = rootView;
    this.civPortrait = civPortrait;
    this.rlUserInfo = rlUserInfo;
    this.tvEditNickname = tvEditNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and comes back
   * detached.
   */
  @NonNull
  public static LayoutUserHeaderPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserHeaderPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means bind receives the inflated
    // root rather than the parent. parent must be non-null when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_user_header_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserHeaderPortraitBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      id = R.id.civ_portrait;
      CircleImageView civPortrait = rootView.findViewById(id);
      if (civPortrait == null) {
        break missingId;
      }

      // rlUserInfo is the root itself, so it and rootView are the same object. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlUserInfo = (RelativeLayout) rootView;

      id = R.id.tv_edit_nickname;
      AppCompatTextView tvEditNickname = rootView.findViewById(id);
      if (tvEditNickname == null) {
        break missingId;
      }

      return new LayoutUserHeaderPortraitBinding((RelativeLayout) rootView, civPortrait, rlUserInfo,
          tvEditNickname);
    }
    // id still holds the lookup that failed. For example, it is tv_edit_nickname when civ_portrait
    // was found but the nickname view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
