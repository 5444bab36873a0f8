/*
 * Binds the views of the fragment_transport_bottom_detail_dialog layout to typed fields. The root
 * must be a RelativeLayout, and fourteen further views are found by ID beneath it. Callers either
 * let inflate build the view tree and bind it, or pass an already inflated root to bind. bind
 * looks up every view in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names that ID. A binding object therefore exists only when all of its
 * fields are non-null.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class FragmentTransportBottomDetailDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. bind obtains it by
   * casting the view it was given, not by an ID lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final ImageView ivTaskIcon;

  @NonNull
  public final RelativeLayout rlFrom;

  @NonNull
  public final RelativeLayout rlTo;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTaskException;

  @NonNull
  public final TextView tvTaskFrom;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskStatus;

  @NonNull
  public final TextView tvTaskTo;

  @NonNull
  public final TextView tvTaskTotal;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTo;

  /**
   * Private, so instances come only from bind after every view has been found. The arguments are
   * stored unchanged, in the same order as the fields.
   */
  private FragmentTransportBottomDetailDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnBack, @NonNull AppCompatButton btnDelete,
      @NonNull ImageView ivTaskIcon, @NonNull RelativeLayout rlFrom, @NonNull RelativeLayout rlTo,
      @NonNull TextView tvFrom, @NonNull TextView tvTaskException, @NonNull TextView tvTaskFrom,
      @NonNull TextView tvTaskName, @NonNull TextView tvTaskStatus, @NonNull TextView tvTaskTo,
      @NonNull TextView tvTaskTotal, @NonNull TextView tvTitle, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.ivTaskIcon = ivTaskIcon;
    this.rlFrom = rlFrom;
    this.rlTo = rlTo;
    this.tvFrom = tvFrom;
    this.tvTaskException = tvTaskException;
    this.tvTaskFrom = tvTaskFrom;
    this.tvTaskName = tvTaskName;
    this.tvTaskStatus = tvTaskStatus;
    this.tvTaskTo = tvTaskTo;
    this.tvTaskTotal = tvTaskTotal;
    this.tvTitle = tvTitle;
    this.tvTo = tvTo;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, so a caller can add it to a window or
   * container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransportBottomDetailDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's attributes that depend on a parent's layout params are
    // ignored. The view stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false, because attaching calls
   * parent.addView directly.
   */
  @NonNull
  public static FragmentTransportBottomDetailDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view separately lets the parent supply layout params
    // during inflation. Binding then always works on the layout's own root, whereas with true
    // LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_transport_bottom_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required IDs. Each lookup is also cast, so a view with
   * the right ID but the wrong class throws ClassCastException rather than the missing-view error,
   * and so does a root that is not a RelativeLayout.
   */
  @NonNull
  public static FragmentTransportBottomDetailDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is updated before each findViewById so that,
    // after a break, it names the view that was absent.
    int id;
    // Labelled block in which any missing view breaks out to the error path below, skipping the
    // constructor. Lookups run top to bottom, so if both btn_back and tv_to are absent, only
    // btn_back is reported.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = (ImageButton) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatButton btnDelete = (AppCompatButton) rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_task_icon;
      ImageView ivTaskIcon = (ImageView) rootView.findViewById(id);
      if (ivTaskIcon == null) {
        break missingId;
      }

      id = R.id.rl_from;
      RelativeLayout rlFrom = (RelativeLayout) rootView.findViewById(id);
      if (rlFrom == null) {
        break missingId;
      }

      id = R.id.rl_to;
      RelativeLayout rlTo = (RelativeLayout) rootView.findViewById(id);
      if (rlTo == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = (TextView) rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_task_exception;
      TextView tvTaskException = (TextView) rootView.findViewById(id);
      if (tvTaskException == null) {
        break missingId;
      }

      id = R.id.tv_task_from;
      TextView tvTaskFrom = (TextView) rootView.findViewById(id);
      if (tvTaskFrom == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = (TextView) rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_status;
      TextView tvTaskStatus = (TextView) rootView.findViewById(id);
      if (tvTaskStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_to;
      TextView tvTaskTo = (TextView) rootView.findViewById(id);
      if (tvTaskTo == null) {
        break missingId;
      }

      id = R.id.tv_task_total;
      TextView tvTaskTotal = (TextView) rootView.findViewById(id);
      if (tvTaskTotal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = (TextView) rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so no field of the new binding is null.
      return new FragmentTransportBottomDetailDialogBinding((RelativeLayout) rootView, btnBack,
          btnDelete, ivTaskIcon, rlFrom, rlTo, tvFrom, tvTaskException, tvTaskFrom, tvTaskName,
          tvTaskStatus, tvTaskTo, tvTaskTotal, tvTitle, tvTo);
    }
    // Reached only through a break. The message shows the resource name rather than the raw
    // integer, e.g. com.dratanex.nas:id/btn_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
