/*
 * Holds typed references to the seven views of R.layout.dialog_choose_disk under a LinearLayout
 * root: two ImageView and TextView pairs suffixed First and Second, a close ImageView and a title
 * TextView. The inflate overloads build the tree and hand it to bind. bind checks each id in a
 * fixed order and builds the holder only when every one resolves. The instance keeps no other
 * state.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class DialogChooseDiskBinding implements ViewBinding {
  /**
   * Private root, which getRoot returns with its narrowed LinearLayout type so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckedFirst;

  @NonNull
  public final ImageView ivCheckedSecond;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvNameFirst;

  @NonNull
  public final TextView tvNameSecond;

  @NonNull
  public final TextView tvTitle;

  private DialogChooseDiskBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckedFirst, @NonNull ImageView ivCheckedSecond,
      @NonNull ImageView ivClose, @NonNull TextView tvNameFirst, @NonNull TextView tvNameSecond,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCheckedFirst = ivCheckedFirst;
    this.ivCheckedSecond = ivCheckedSecond;
    this.ivClose = ivClose;
    this.tvNameFirst = tvNameFirst;
    this.tvNameSecond = tvNameSecond;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseDiskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params, never to attach during inflation. The addView
    // below does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_disk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseDiskBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookups; its id goes into the error below.
    int id;
    missingId: {
      id = R.id.ivCheckedFirst;
      // findViewById searches rootView and all its descendants; an id absent from the layout
      // returns null instead of throwing.
      ImageView ivCheckedFirst = rootView.findViewById(id);
      if (ivCheckedFirst == null) {
        break missingId;
      }

      id = R.id.ivCheckedSecond;
      ImageView ivCheckedSecond = rootView.findViewById(id);
      if (ivCheckedSecond == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvNameFirst;
      TextView tvNameFirst = rootView.findViewById(id);
      if (tvNameFirst == null) {
        break missingId;
      }

      id = R.id.tvNameSecond;
      TextView tvNameSecond = rootView.findViewById(id);
      if (tvNameSecond == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogChooseDiskBinding((LinearLayout) rootView, ivCheckedFirst, ivCheckedSecond,
          ivClose, tvNameFirst, tvNameSecond, tvTitle);
    }
    // When several views are absent, only the first in lookup order is named. If ivClose and
    // tvTitle are both missing, the message ends with the resource name for ivClose, in
    // package:id/ivClose form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
