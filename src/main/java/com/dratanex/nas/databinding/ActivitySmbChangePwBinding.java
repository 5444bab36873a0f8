/*
 * Wraps the activity_smb_change_pw layout: three EyeEditText inputs, three ImageButtons, three
 * RelativeLayouts, a Button, a TitleBar and a TextView under a ConstraintLayout root. inflate
 * creates the view tree and passes it to bind. bind checks the twelve child ids in a fixed order
 * and throws on the first absent one; otherwise it builds the binding. The binding keeps only view
 * references and sets no text, listeners or visibility, so this class ties no field to any other.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.EyeEditText;

public final class ActivitySmbChangePwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EyeEditText inputOldPw;

  @NonNull
  public final EyeEditText inputPw;

  @NonNull
  public final EyeEditText inputPwAgain;

  @NonNull
  public final ImageButton ivClearInputPw;

  @NonNull
  public final ImageButton ivClearInputPwAgain;

  /**
   * Field names are camel-case forms of the layout ids; for example, ivClearOldPwd is found under
   * iv_clear_old_pwd.
   */
  @NonNull
  public final ImageButton ivClearOldPwd;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final RelativeLayout rlInputPw;

  @NonNull
  public final RelativeLayout rlInputPwAgain;

  @NonNull
  public final RelativeLayout rlOldPassword;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPasswordNotSame;

  /**
   * Takes twelve child views plus the root. Because three parameters are EyeEditText, three are
   * ImageButton and three are RelativeLayout, the call in bind must keep this exact order, or
   * fields would hold the wrong views without any compile error.
   */
  private ActivitySmbChangePwBinding(@NonNull ConstraintLayout rootView,
      @NonNull EyeEditText inputOldPw, @NonNull EyeEditText inputPw, @NonNull EyeEditText inputPwAgain,
      @NonNull ImageButton ivClearInputPw, @NonNull ImageButton ivClearInputPwAgain,
      @NonNull ImageButton ivClearOldPwd, @NonNull Button nextButton,
      @NonNull RelativeLayout rlInputPw, @NonNull RelativeLayout rlInputPwAgain,
      @NonNull RelativeLayout rlOldPassword, @NonNull TitleBar titleBar,
      @NonNull TextView tvPasswordNotSame) {
    this.rootView = rootView;
    this.inputOldPw = inputOldPw;
    this.inputPw = inputPw;
    this.inputPwAgain = inputPwAgain;
    this.ivClearInputPw = ivClearInputPw;
    this.ivClearInputPwAgain = ivClearInputPwAgain;
    this.ivClearOldPwd = ivClearOldPwd;
    this.nextButton = nextButton;
    this.rlInputPw = rlInputPw;
    this.rlInputPwAgain = rlInputPwAgain;
    this.rlOldPassword = rlOldPassword;
    this.titleBar = titleBar;
    this.tvPasswordNotSame = tvPasswordNotSame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmbChangePwBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the result is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmbChangePwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters at this point.
    View root = inflater.inflate(R.layout.activity_smb_change_pw, parent, false);
    // Attaching requires a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmbChangePwBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup. With twelve sequential checks, a layout missing both
      // nextButton and titleBar reports only nextButton, because the block exits at the seventh
      // check.
      id = R.id.inputOldPw;
      EyeEditText inputOldPw = rootView.findViewById(R.id.inputOldPw);
      if (inputOldPw == null) {
        break missingId;
      }

      id = R.id.inputPw;
      EyeEditText inputPw = rootView.findViewById(R.id.inputPw);
      if (inputPw == null) {
        break missingId;
      }

      id = R.id.inputPwAgain;
      EyeEditText inputPwAgain = rootView.findViewById(R.id.inputPwAgain);
      if (inputPwAgain == null) {
        break missingId;
      }

      id = R.id.iv_clear_inputPw;
      ImageButton ivClearInputPw = rootView.findViewById(R.id.iv_clear_inputPw);
      if (ivClearInputPw == null) {
        break missingId;
      }

      id = R.id.iv_clear_inputPwAgain;
      ImageButton ivClearInputPwAgain = rootView.findViewById(R.id.iv_clear_inputPwAgain);
      if (ivClearInputPwAgain == null) {
        break missingId;
      }

      id = R.id.iv_clear_old_pwd;
      ImageButton ivClearOldPwd = rootView.findViewById(R.id.iv_clear_old_pwd);
      if (ivClearOldPwd == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(R.id.nextButton);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.rl_inputPw;
      RelativeLayout rlInputPw = rootView.findViewById(R.id.rl_inputPw);
      if (rlInputPw == null) {
        break missingId;
      }

      id = R.id.rl_inputPwAgain;
      RelativeLayout rlInputPwAgain = rootView.findViewById(R.id.rl_inputPwAgain);
      if (rlInputPwAgain == null) {
        break missingId;
      }

      id = R.id.rl_old_password;
      RelativeLayout rlOldPassword = rootView.findViewById(R.id.rl_old_password);
      if (rlOldPassword == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_password_not_same;
      TextView tvPasswordNotSame = rootView.findViewById(R.id.tv_password_not_same);
      if (tvPasswordNotSame == null) {
        break missingId;
      }

      // All twelve lookups have succeeded, and only now is the root cast to ConstraintLayout.
      return new ActivitySmbChangePwBinding((ConstraintLayout) rootView, inputOldPw, inputPw,
          inputPwAgain, ivClearInputPw, ivClearInputPwAgain, ivClearOldPwd, nextButton, rlInputPw,
          rlInputPwAgain, rlOldPassword, titleBar, tvPasswordNotSame);
    }
    // getResourceName maps the integer id back to its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
