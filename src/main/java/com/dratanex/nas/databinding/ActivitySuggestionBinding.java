/*
 * Binds the suggestion screen's layout to typed fields. inflate builds the view tree from
 * activity_suggestion and hands it to bind, which looks up each required child by id and fails
 * fast if any is absent. The returned object holds the root RelativeLayout and ten child
 * references. One of them, customTitleBar, is itself a nested binding around the included title
 * bar. Callers reach views through the public final fields instead of repeating findViewById.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.nas.widget.RequireTextView;

public final class ActivitySuggestionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final CustomTitleBarBinding customTitleBar;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RecyclerView rvPictures;

  @NonNull
  public final EditText suggestContent;

  @NonNull
  public final EditText suggestContract;

  @NonNull
  public final RequireTextView title3;

  @NonNull
  public final RequireTextView title5;

  @NonNull
  public final TextView tvContentLength;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivitySuggestionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull CustomTitleBarBinding customTitleBar,
      @NonNull ImageView ivAdd, @NonNull RelativeLayout rlAdd, @NonNull RecyclerView rvPictures,
      @NonNull EditText suggestContent, @NonNull EditText suggestContract,
      @NonNull RequireTextView title3, @NonNull RequireTextView title5,
      @NonNull TextView tvContentLength) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.customTitleBar = customTitleBar;
    this.ivAdd = ivAdd;
    this.rlAdd = rlAdd;
    this.rvPictures = rvPictures;
    this.suggestContent = suggestContent;
    this.suggestContract = suggestContract;
    this.title3 = title3;
    this.title5 = title5;
    this.tvContentLength = tvContentLength;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and passes the parent only so the root receives its layout params.
    // Attaching is done below by hand, so bind runs on the same root either way. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view, so only that one id is
      // reported even if several are absent.
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.custom_title_bar;
      View customTitleBar = rootView.findViewById(id);
      if (customTitleBar == null) {
        break missingId;
      }
      // The included title bar view is wrapped by its own binding before the remaining lookups
      // run.
      CustomTitleBarBinding binding_customTitleBar = CustomTitleBarBinding.bind(customTitleBar);

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.rl_add;
      RelativeLayout rlAdd = rootView.findViewById(id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rv_pictures;
      RecyclerView rvPictures = rootView.findViewById(id);
      if (rvPictures == null) {
        break missingId;
      }

      id = R.id.suggest_content;
      EditText suggestContent = rootView.findViewById(id);
      if (suggestContent == null) {
        break missingId;
      }

      id = R.id.suggest_contract;
      EditText suggestContract = rootView.findViewById(id);
      if (suggestContract == null) {
        break missingId;
      }

      id = R.id.title3;
      RequireTextView title3 = rootView.findViewById(id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title5;
      RequireTextView title5 = rootView.findViewById(id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.tv_content_length;
      TextView tvContentLength = rootView.findViewById(id);
      if (tvContentLength == null) {
        break missingId;
      }

      // The cast assumes the passed root is a RelativeLayout. Any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivitySuggestionBinding((RelativeLayout) rootView, btnConfirm,
          binding_customTitleBar, ivAdd, rlAdd, rvPictures, suggestContent, suggestContract,
          title3, title5, tvContentLength);
    }
    // Reached only through a break, so id holds the view that was not found. getResourceName turns
    // it into a readable name of the form package:id/iv_add for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
