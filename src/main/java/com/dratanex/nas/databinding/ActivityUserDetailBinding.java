/*
 * Wraps the user detail screen's inflated layout so that callers reach its views through typed
 * fields instead of repeated lookups. The inflate methods inflate the layout and hand its root to
 * bind. Callers can also pass an already inflated root straight to bind. bind finds every required
 * child by ID, stops with a NullPointerException naming the first one it cannot find, and
 * otherwise builds an instance whose fields are final. The layout's root must be a
 * ConstraintLayout, because bind casts it to one.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivityUserDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoginTime;

  @NonNull
  public final ConstraintLayout clSpace;

  @NonNull
  public final ConstraintLayout clUserLogo;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View line;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAttachTime;

  @NonNull
  public final TextView tvLoginTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvSpaceWarning;

  @NonNull
  public final TextView tvStatus;

  /**
   * The arguments are positional, and several share a type, so this order must match the order
   * bind passes them in; swapping two TextViews would compile but point each field at the wrong
   * view.
   */
  private ActivityUserDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoginTime, @NonNull ConstraintLayout clSpace,
      @NonNull ConstraintLayout clUserLogo, @NonNull ImageView ivLogo, @NonNull View line,
      @NonNull TitleBar titleBar, @NonNull TextView tvAttachTime, @NonNull TextView tvLoginTime,
      @NonNull TextView tvName, @NonNull TextView tvSpace, @NonNull TextView tvSpaceWarning,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.clLoginTime = clLoginTime;
    this.clSpace = clSpace;
    this.clUserLogo = clUserLogo;
    this.ivLogo = ivLogo;
    this.line = line;
    this.titleBar = titleBar;
    this.tvAttachTime = tvAttachTime;
    this.tvLoginTime = tvLoginTime;
    this.tvName = tvName;
    this.tvSpace = tvSpace;
    this.tvSpaceWarning = tvSpaceWarning;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's own layout parameters, so use the
   * three-argument form when the root will sit in a known ViewGroup.
   */
  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This passes false to the inflater even when attaching, because with true the inflater returns
   * the parent, while bind needs the layout root. The parent is still passed so that the root's
   * layout parameters are generated from it. When attachToParent is true, parent must be non-null,
   * since addView is called on it directly.
   */
  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A null result breaks out of this block while id still holds the failed lookup, so only the
    // first missing view is reported. For example, if tvName and tvStatus were both absent, the
    // message would name tvName because it is checked earlier.
    missingId: {
      id = R.id.clLoginTime;
      ConstraintLayout clLoginTime = rootView.findViewById(id);
      if (clLoginTime == null) {
        break missingId;
      }

      id = R.id.clSpace;
      ConstraintLayout clSpace = rootView.findViewById(id);
      if (clSpace == null) {
        break missingId;
      }

      id = R.id.clUserLogo;
      ConstraintLayout clUserLogo = rootView.findViewById(id);
      if (clUserLogo == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAttachTime;
      TextView tvAttachTime = rootView.findViewById(id);
      if (tvAttachTime == null) {
        break missingId;
      }

      id = R.id.tvLoginTime;
      TextView tvLoginTime = rootView.findViewById(id);
      if (tvLoginTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSpace;
      TextView tvSpace = rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.tvSpaceWarning;
      TextView tvSpaceWarning = rootView.findViewById(id);
      if (tvSpaceWarning == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a ConstraintLayout; any other root type
      // fails here with a ClassCastException after all lookups have passed.
      return new ActivityUserDetailBinding((ConstraintLayout) rootView, clLoginTime, clSpace,
          clUserLogo, ivLogo, line, titleBar, tvAttachTime, tvLoginTime, tvName, tvSpace,
          tvSpaceWarning, tvStatus);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
