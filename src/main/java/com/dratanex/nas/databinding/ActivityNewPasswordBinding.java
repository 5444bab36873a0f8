/*
 * View-binding holder for activity_new_password that gives typed access to fifteen views: three
 * constraint groups, an edit field, four image views, a title bar and six text views. inflate
 * always inflates detached, attaches to the parent itself if asked, and passes the root to bind.
 * bind finds each view by id in the same order as the constructor parameters. It builds the holder
 * only when all fifteen are found and otherwise throws, naming the first missing id.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivityNewPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clHintOne;

  @NonNull
  public final ConstraintLayout clHintTwo;

  /**
   * The only editable view among these fields.
   */
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHintOne;

  @NonNull
  public final ImageView ivHintTwo;

  @NonNull
  public final ImageView ivToggle;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHintOne;

  @NonNull
  public final TextView tvHintTwo;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvType;

  /**
   * Only bind calls this, after checking each view for null, so every field is non-null once
   * built.
   */
  private ActivityNewPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEdit, @NonNull ConstraintLayout clHintOne,
      @NonNull ConstraintLayout clHintTwo, @NonNull EditText etPhone, @NonNull ImageView ivClose,
      @NonNull ImageView ivHintOne, @NonNull ImageView ivHintTwo, @NonNull ImageView ivToggle,
      @NonNull TitleBar titleBar, @NonNull TextView tvGet, @NonNull TextView tvHint,
      @NonNull TextView tvHintOne, @NonNull TextView tvHintTwo, @NonNull TextView tvLine,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.clEdit = clEdit;
    this.clHintOne = clHintOne;
    this.clHintTwo = clHintTwo;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.ivHintOne = ivHintOne;
    this.ivHintTwo = ivHintTwo;
    this.ivToggle = ivToggle;
    this.titleBar = titleBar;
    this.tvGet = tvGet;
    this.tvHint = tvHint;
    this.tvHintOne = tvHintOne;
    this.tvHintTwo = tvHintTwo;
    this.tvLine = tvLine;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a given parent only supplies layout params, and attaching happens
    // below. attachToParent true with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPasswordBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so after a break it names the missing one.
    int id;
    missingId: {
      // findViewById searches the whole tree under rootView, including rootView itself, so these
      // views may sit at any depth in the layout.
      id = R.id.clEdit;
      ConstraintLayout clEdit = rootView.findViewById(R.id.clEdit);
      if (clEdit == null) {
        break missingId;
      }

      id = R.id.clHintOne;
      ConstraintLayout clHintOne = rootView.findViewById(R.id.clHintOne);
      if (clHintOne == null) {
        break missingId;
      }

      id = R.id.clHintTwo;
      ConstraintLayout clHintTwo = rootView.findViewById(R.id.clHintTwo);
      if (clHintTwo == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(R.id.etPhone);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHintOne;
      ImageView ivHintOne = rootView.findViewById(R.id.ivHintOne);
      if (ivHintOne == null) {
        break missingId;
      }

      id = R.id.ivHintTwo;
      ImageView ivHintTwo = rootView.findViewById(R.id.ivHintTwo);
      if (ivHintTwo == null) {
        break missingId;
      }

      id = R.id.ivToggle;
      ImageView ivToggle = rootView.findViewById(R.id.ivToggle);
      if (ivToggle == null) {
        break missingId;
      }

      // The lookup order sets which id is reported. For example, if both titleBar and tvType are
      // missing, the loop breaks here and the message names titleBar.
      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvGet;
      TextView tvGet = rootView.findViewById(R.id.tvGet);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(R.id.tvHint);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvHintOne;
      TextView tvHintOne = rootView.findViewById(R.id.tvHintOne);
      if (tvHintOne == null) {
        break missingId;
      }

      id = R.id.tvHintTwo;
      TextView tvHintTwo = rootView.findViewById(R.id.tvHintTwo);
      if (tvHintTwo == null) {
        break missingId;
      }

      id = R.id.tvLine;
      TextView tvLine = rootView.findViewById(R.id.tvLine);
      if (tvLine == null) {
        break missingId;
      }

      // Last lookup; passing it means all fifteen views were found.
      id = R.id.tvType;
      TextView tvType = rootView.findViewById(R.id.tvType);
      if (tvType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root type throws
      // ClassCastException even when all views are present.
      return new ActivityNewPasswordBinding((ConstraintLayout) rootView, clEdit, clHintOne,
          clHintTwo, etPhone, ivClose, ivHintOne, ivHintTwo, ivToggle, titleBar, tvGet, tvHint,
          tvHintOne, tvHintTwo, tvLine, tvType);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
