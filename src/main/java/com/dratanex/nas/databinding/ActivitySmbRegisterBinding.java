/*
 * Gives typed access to the views of the SMB account registration layout, whose root is a
 * LinearLayout holding a title bar, one AppCompatEditText and two EyeEditText inputs, two
 * ImageButtons, four ImageViews, five nested LinearLayouts, five TextViews and a Button. Callers
 * either inflate the layout through one of the inflate overloads or hand an already inflated tree
 * to bind, and both paths end in bind. bind looks up every required view once and stores it in a
 * final field. The object keeps no other state, so it stays valid for as long as the view tree
 * returned by getRoot is in use.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.nas.widget.EyeEditText;

public final class ActivitySmbRegisterBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the root to that type; getRoot is
   * its only accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included title bar, not the raw view, because bind passes the found
   * view through CustomTitleBarBinding.bind before storing it.
   */
  @NonNull
  public final CustomTitleBarBinding customTitleBar;

  @NonNull
  public final AppCompatEditText inputAccout;

  @NonNull
  public final EyeEditText inputPw;

  @NonNull
  public final EyeEditText inputPwAgain;

  @NonNull
  public final ImageButton ivClearPassword;

  @NonNull
  public final ImageButton ivClearRetryPassword;

  @NonNull
  public final ImageView ivHintFour;

  @NonNull
  public final ImageView ivHintOne;

  @NonNull
  public final ImageView ivHintThree;

  @NonNull
  public final ImageView ivHintTwo;

  @NonNull
  public final LinearLayout llWarning1;

  @NonNull
  public final LinearLayout llWarning2;

  @NonNull
  public final LinearLayout llWarning3;

  @NonNull
  public final LinearLayout llWarning4;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView warning1;

  @NonNull
  public final TextView warning2;

  @NonNull
  public final TextView warning3;

  @NonNull
  public final TextView warning4;

  @NonNull
  public final LinearLayout warningLayout;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
   * ever null. Runs of adjacent parameters share a type: four ImageViews, four LinearLayouts, and
   * five TextViews from tips2 to warning4. Reordering them here or in the call from bind still
   * compiles but silently swaps views between fields.
   */
  private ActivitySmbRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTitleBarBinding customTitleBar, @NonNull AppCompatEditText inputAccout,
      @NonNull EyeEditText inputPw, @NonNull EyeEditText inputPwAgain,
      @NonNull ImageButton ivClearPassword, @NonNull ImageButton ivClearRetryPassword,
      @NonNull ImageView ivHintFour, @NonNull ImageView ivHintOne, @NonNull ImageView ivHintThree,
      @NonNull ImageView ivHintTwo, @NonNull LinearLayout llWarning1,
      @NonNull LinearLayout llWarning2, @NonNull LinearLayout llWarning3,
      @NonNull LinearLayout llWarning4, @NonNull Button nextButton, @NonNull TextView tips2,
      @NonNull TextView warning1, @NonNull TextView warning2, @NonNull TextView warning3,
      @NonNull TextView warning4, @NonNull LinearLayout warningLayout) {
    this.rootView = rootView;
    this.customTitleBar = customTitleBar;
    this.inputAccout = inputAccout;
    this.inputPw = inputPw;
    this.inputPwAgain = inputPwAgain;
    this.ivClearPassword = ivClearPassword;
    this.ivClearRetryPassword = ivClearRetryPassword;
    this.ivHintFour = ivHintFour;
    this.ivHintOne = ivHintOne;
    this.ivHintThree = ivHintThree;
    this.ivHintTwo = ivHintTwo;
    this.llWarning1 = llWarning1;
    this.llWarning2 = llWarning2;
    this.llWarning3 = llWarning3;
    this.llWarning4 = llWarning4;
    this.nextButton = nextButton;
    this.tips2 = tips2;
    this.warning1 = warning1;
    this.warning2 = warning2;
    this.warning3 = warning3;
    this.warning4 = warning4;
    this.warningLayout = warningLayout;
  }

  /**
   * Returns the same root that bind received, narrowed to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot build layout params for the root, so the root's own
   * layout_* attributes are not applied until it is added to a container.
   */
  @NonNull
  public static ActivitySmbRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmbRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the return value equal to the inflated root.
    // With true, the inflater would return the parent and bind would search from the wrong view. A
    // non-null parent is still used to generate the root's layout params.
    View root = inflater.inflate(R.layout.activity_smb_register, parent, false);
    // A true attachToParent requires a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout containing all the IDs below, whether it
   * was inflated here or elsewhere. findViewById searches the root and its descendants. The checks
   * run in field order, so the first absent ID in that order is the one reported, even if others
   * are also missing.
   */
  @NonNull
  public static ActivitySmbRegisterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.custom_title_bar;
      // Looked up first, so a tree missing both this view and any later one reports this ID.
      View customTitleBar = rootView.findViewById(id);
      if (customTitleBar == null) {
        break missingId;
      }
      // The wrapping happens right after the lookup, before any later ID is checked.
      CustomTitleBarBinding binding_customTitleBar = CustomTitleBarBinding.bind(customTitleBar);

      id = R.id.inputAccout;
      AppCompatEditText inputAccout = rootView.findViewById(id);
      if (inputAccout == null) {
        break missingId;
      }

      id = R.id.inputPw;
      EyeEditText inputPw = rootView.findViewById(id);
      if (inputPw == null) {
        break missingId;
      }

      id = R.id.inputPwAgain;
      EyeEditText inputPwAgain = rootView.findViewById(id);
      if (inputPwAgain == null) {
        break missingId;
      }

      id = R.id.iv_clear_password;
      ImageButton ivClearPassword = rootView.findViewById(id);
      if (ivClearPassword == null) {
        break missingId;
      }

      id = R.id.iv_clear_retry_password;
      ImageButton ivClearRetryPassword = rootView.findViewById(id);
      if (ivClearRetryPassword == null) {
        break missingId;
      }

      id = R.id.ivHintFour;
      ImageView ivHintFour = rootView.findViewById(id);
      if (ivHintFour == null) {
        break missingId;
      }

      id = R.id.ivHintOne;
      ImageView ivHintOne = rootView.findViewById(id);
      if (ivHintOne == null) {
        break missingId;
      }

      id = R.id.ivHintThree;
      ImageView ivHintThree = rootView.findViewById(id);
      if (ivHintThree == null) {
        break missingId;
      }

      id = R.id.ivHintTwo;
      ImageView ivHintTwo = rootView.findViewById(id);
      if (ivHintTwo == null) {
        break missingId;
      }

      id = R.id.ll_warning1;
      LinearLayout llWarning1 = rootView.findViewById(id);
      if (llWarning1 == null) {
        break missingId;
      }

      id = R.id.ll_warning2;
      LinearLayout llWarning2 = rootView.findViewById(id);
      if (llWarning2 == null) {
        break missingId;
      }

      id = R.id.ll_warning3;
      LinearLayout llWarning3 = rootView.findViewById(id);
      if (llWarning3 == null) {
        break missingId;
      }

      id = R.id.ll_warning4;
      LinearLayout llWarning4 = rootView.findViewById(id);
      if (llWarning4 == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = rootView.findViewById(id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.warning1;
      TextView warning1 = rootView.findViewById(id);
      if (warning1 == null) {
        break missingId;
      }

      id = R.id.warning2;
      TextView warning2 = rootView.findViewById(id);
      if (warning2 == null) {
        break missingId;
      }

      id = R.id.warning3;
      TextView warning3 = rootView.findViewById(id);
      if (warning3 == null) {
        break missingId;
      }

      id = R.id.warning4;
      TextView warning4 = rootView.findViewById(id);
      if (warning4 == null) {
        break missingId;
      }

      id = R.id.warning_layout;
      LinearLayout warningLayout = rootView.findViewById(id);
      if (warningLayout == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass. A root that is not a LinearLayout therefore
      // fails here with ClassCastException rather than with the missing-view error.
      return new ActivitySmbRegisterBinding((LinearLayout) rootView, binding_customTitleBar,
          inputAccout, inputPw, inputPwAgain, ivClearPassword, ivClearRetryPassword, ivHintFour,
          ivHintOne, ivHintThree, ivHintTwo, llWarning1, llWarning2, llWarning3, llWarning4,
          nextButton, tips2, warning1, warning2, warning3, warning4, warningLayout);
    }
    // id still holds the last ID assigned before the break, which is the one that failed. Example:
    // if custom_title_bar and inputAccout exist but inputPw does not, the block is left at the
    // inputPw check and the message ends with that entry's name in package:id/inputPw form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
