/*
 * Exposes the six views of R.layout.dialog_request_invite_code, one ImageView and five TextViews,
 * under a RelativeLayout root. Both inflate overloads end in bind, which resolves the ids in a
 * fixed order and builds the holder only if none is missing. bind also works on a tree inflated
 * elsewhere.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class DialogRequestInviteCodeBinding implements ViewBinding {
  /**
   * RelativeLayout root: bind casts the given view to this type, so the layout's top element must
   * be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBigTips;

  @NonNull
  public final TextView tvContactAdmin;

  /**
   * Bound from tv_dialog_input_cancel. Each field is assigned once in bind after a non-null lookup
   * and cannot change afterwards.
   */
  @NonNull
  public final TextView tvDialogInputCancel;

  @NonNull
  public final TextView tvDialogInputConfirm;

  @NonNull
  public final TextView tvInputCode;

  @NonNull
  public final TextView tvNoBind;

  private DialogRequestInviteCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBigTips, @NonNull TextView tvContactAdmin,
      @NonNull TextView tvDialogInputCancel, @NonNull TextView tvDialogInputConfirm,
      @NonNull TextView tvInputCode, @NonNull TextView tvNoBind) {
    this.rootView = rootView;
    this.ivBigTips = ivBigTips;
    this.tvContactAdmin = tvContactAdmin;
    this.tvDialogInputCancel = tvDialogInputCancel;
    this.tvDialogInputConfirm = tvDialogInputConfirm;
    this.tvInputCode = tvInputCode;
    this.tvNoBind = tvNoBind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached and without
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false because the addView below does the attaching. That call
    // throws NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.dialog_request_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestInviteCodeBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookups; its id goes into the error below.
    int id;
    missingId: {
      id = R.id.iv_big_tips;
      // findViewById searches rootView itself and its whole subtree. An absent id gives null,
      // which the check below turns into a jump out of the block.
      ImageView ivBigTips = rootView.findViewById(id);
      if (ivBigTips == null) {
        break missingId;
      }

      id = R.id.tv_contact_admin;
      TextView tvContactAdmin = rootView.findViewById(id);
      if (tvContactAdmin == null) {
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

      id = R.id.tv_input_code;
      TextView tvInputCode = rootView.findViewById(id);
      if (tvInputCode == null) {
        break missingId;
      }

      id = R.id.tv_no_bind;
      TextView tvNoBind = rootView.findViewById(id);
      if (tvNoBind == null) {
        break missingId;
      }

      return new DialogRequestInviteCodeBinding((RelativeLayout) rootView, ivBigTips, tvContactAdmin,
          tvDialogInputCancel, tvDialogInputConfirm, tvInputCode, tvNoBind);
    }
    // If tv_input_code and tv_no_bind are both missing, only tv_input_code is named, since the
    // lookups run in the order written.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
