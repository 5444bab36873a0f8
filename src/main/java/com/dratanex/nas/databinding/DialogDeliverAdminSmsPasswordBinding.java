/*
 * Maps R.layout.dialog_deliver_admin_sms_password onto seven typed view references under a
 * FrameLayout root: one EditText, five TextViews and a plain View. inflate builds the tree. bind
 * resolves the snake_case layout ids into the camelCase fields in a fixed order and stops at the
 * first absent one. The private constructor runs only with a full set.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class DialogDeliverAdminSmsPasswordBinding implements ViewBinding {
  /**
   * The root is a FrameLayout here, so bind casts to that type and getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etInputView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDialogInputCancel;

  @NonNull
  public final TextView tvDialogInputConfirm;

  @NonNull
  public final TextView tvDialogInputMessage;

  @NonNull
  public final TextView tvDialogInputTitle;

  /**
   * Declared as a plain View, so any widget with id v_dialog_input_line satisfies bind; no type
   * check applies beyond non-null.
   */
  @NonNull
  public final View vDialogInputLine;

  private DialogDeliverAdminSmsPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etInputView, @NonNull TextView tvAction,
      @NonNull TextView tvDialogInputCancel, @NonNull TextView tvDialogInputConfirm,
      @NonNull TextView tvDialogInputMessage, @NonNull TextView tvDialogInputTitle,
      @NonNull View vDialogInputLine) {
    this.rootView = rootView;
    this.etInputView = etInputView;
    this.tvAction = tvAction;
    this.tvDialogInputCancel = tvDialogInputCancel;
    this.tvDialogInputConfirm = tvDialogInputConfirm;
    this.tvDialogInputMessage = tvDialogInputMessage;
    this.tvDialogInputTitle = tvDialogInputTitle;
    this.vDialogInputLine = vDialogInputLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliverAdminSmsPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The root comes back detached, and its layout_
    // attributes have no parent to turn them into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliverAdminSmsPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached and parent only supplies layout params. The manual addView
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_deliver_admin_sms_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliverAdminSmsPasswordBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookups; its id goes into the error below.
    int id;
    missingId: {
      id = R.id.et_input_view;
      // Typed as EditText, so the view found for et_input_view must be an EditText or a subclass;
      // otherwise this assignment throws ClassCastException.
      EditText etInputView = rootView.findViewById(id);
      if (etInputView == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_dialog_input_cancel;
      TextView tvDialogInputCancel = rootView.findViewById(id);
      if (tvDialogInputCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_input_confirm;
      TextView tvDialogInputConfirm = rootView.findViewById(id);
      if (tvDialogInputConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_input_message;
      TextView tvDialogInputMessage = rootView.findViewById(id);
      if (tvDialogInputMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_input_title;
      TextView tvDialogInputTitle = rootView.findViewById(id);
      if (tvDialogInputTitle == null) {
        break missingId;
      }

      id = R.id.v_dialog_input_line;
      View vDialogInputLine = rootView.findViewById(id);
      if (vDialogInputLine == null) {
        break missingId;
      }

      return new DialogDeliverAdminSmsPasswordBinding((FrameLayout) rootView, etInputView,
          tvAction, tvDialogInputCancel, tvDialogInputConfirm, tvDialogInputMessage,
          tvDialogInputTitle, vDialogInputLine);
    }
    // Because the ids are snake_case, the message names the layout id and not the field. A missing
    // tv_action yields a name ending in id/tv_action, although the field is tvAction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
