/*
 * Binds the verify code screen: a ConstraintLayout root with a title bar, three text views, an
 * edit container and six sub-layouts that share one layout type, each wrapped in its own
 * BaseEditOneLayoutBinding. The inflate methods inflate the layout and pass its root to bind. bind
 * looks up each child by ID and binds each sub-layout as soon as it is found. It throws a
 * NullPointerException naming the first ID it cannot find, and otherwise returns a holder whose
 * fields are final.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivityVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEdit;

  /**
   * The six cl fields share one binding type, so each one's inner views are reached through that
   * binding, and nothing but the ID distinguishes clOne from clSix.
   */
  @NonNull
  public final BaseEditOneLayoutBinding clFive;

  @NonNull
  public final BaseEditOneLayoutBinding clFour;

  @NonNull
  public final BaseEditOneLayoutBinding clOne;

  @NonNull
  public final BaseEditOneLayoutBinding clSix;

  @NonNull
  public final BaseEditOneLayoutBinding clThree;

  @NonNull
  public final BaseEditOneLayoutBinding clTwo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvType;

  /**
   * The six BaseEditOneLayoutBinding arguments sit together in alphabetical order (Five, Four,
   * One, Six, Three, Two), not numeric order. A call passing them as One through Six would still
   * compile but would bind the wrong sub-layouts.
   */
  private ActivityVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEdit, @NonNull BaseEditOneLayoutBinding clFive,
      @NonNull BaseEditOneLayoutBinding clFour, @NonNull BaseEditOneLayoutBinding clOne,
      @NonNull BaseEditOneLayoutBinding clSix, @NonNull BaseEditOneLayoutBinding clThree,
      @NonNull BaseEditOneLayoutBinding clTwo, @NonNull TitleBar titleBar, @NonNull TextView tvGet,
      @NonNull TextView tvHint, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.clEdit = clEdit;
    this.clFive = clFive;
    this.clFour = clFour;
    this.clOne = clOne;
    this.clSix = clSix;
    this.clThree = clThree;
    this.clTwo = clTwo;
    this.titleBar = titleBar;
    this.tvGet = tvGet;
    this.tvHint = tvHint;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the layout root that bind casts. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clEdit;
      ConstraintLayout clEdit = rootView.findViewById(id);
      if (clEdit == null) {
        break missingId;
      }

      // Lookups follow the same alphabetical order, so if clOne and clFive were both missing, the
      // message would name clFive because it is checked first.
      id = R.id.clFive;
      View clFive = rootView.findViewById(id);
      if (clFive == null) {
        break missingId;
      }
      // Each sub-layout's binding is created right after its own null check, so one missing
      // sub-layout stops binding before any later one is touched.
      BaseEditOneLayoutBinding binding_clFive = BaseEditOneLayoutBinding.bind(clFive);

      id = R.id.clFour;
      View clFour = rootView.findViewById(id);
      if (clFour == null) {
        break missingId;
      }
      BaseEditOneLayoutBinding binding_clFour = BaseEditOneLayoutBinding.bind(clFour);

      id = R.id.clOne;
      View clOne = rootView.findViewById(id);
      if (clOne == null) {
        break missingId;
      }
      BaseEditOneLayoutBinding binding_clOne = BaseEditOneLayoutBinding.bind(clOne);

      id = R.id.clSix;
      View clSix = rootView.findViewById(id);
      if (clSix == null) {
        break missingId;
      }
      BaseEditOneLayoutBinding binding_clSix = BaseEditOneLayoutBinding.bind(clSix);

      id = R.id.clThree;
      View clThree = rootView.findViewById(id);
      if (clThree == null) {
        break missingId;
      }
      BaseEditOneLayoutBinding binding_clThree = BaseEditOneLayoutBinding.bind(clThree);

      id = R.id.clTwo;
      View clTwo = rootView.findViewById(id);
      if (clTwo == null) {
        break missingId;
      }
      BaseEditOneLayoutBinding binding_clTwo = BaseEditOneLayoutBinding.bind(clTwo);

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvGet;
      TextView tvGet = rootView.findViewById(id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here only after every lookup has succeeded.
      return new ActivityVerifyCodeBinding((ConstraintLayout) rootView, clEdit, binding_clFive,
          binding_clFour, binding_clOne, binding_clSix, binding_clThree, binding_clTwo, titleBar,
          tvGet, tvHint, tvType);
    }
    // id still holds the lookup that returned null, and getResourceName expands it to its full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
