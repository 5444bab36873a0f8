/*
 * Binds the file_recycler_action_layout layout, a LinearLayout bar holding delete and recovery
 * action containers and a recovery text view. The inflate overloads inflate the tree detached and
 * pass it to bind. bind resolves the three children by ID and takes actionLayout directly from the
 * root. Because actionLayout is the root, getRoot and actionLayout return the same LinearLayout.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class FileRecyclerActionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionDelete;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout actionRecovery;

  @NonNull
  public final TextView recovery;

  private FileRecyclerActionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionDelete, @NonNull LinearLayout actionLayout,
      @NonNull LinearLayout actionRecovery, @NonNull TextView recovery) {
    this.rootView = rootView;
    this.actionDelete = actionDelete;
    this.actionLayout = actionLayout;
    this.actionRecovery = actionRecovery;
    this.recovery = recovery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileRecyclerActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileRecyclerActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.file_recycler_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileRecyclerActionLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // The lookup order is action_delete, action_recovery, recovery. A tree lacking both recovery
      // views is reported as missing action_recovery.
      id = R.id.action_delete;
      LinearLayout actionDelete = rootView.findViewById(id);
      if (actionDelete == null) {
        break missingId;
      }

      // actionLayout is the root itself, so it is taken by a cast without any lookup and never
      // triggers the missing-view error. The cast fails if the root is not a LinearLayout.
      LinearLayout actionLayout = (LinearLayout) rootView;

      id = R.id.action_recovery;
      LinearLayout actionRecovery = rootView.findViewById(id);
      if (actionRecovery == null) {
        break missingId;
      }

      id = R.id.recovery;
      TextView recovery = rootView.findViewById(id);
      if (recovery == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as actionLayout.
      return new FileRecyclerActionLayoutBinding((LinearLayout) rootView, actionDelete,
          actionLayout, actionRecovery, recovery);
    }
    // id holds the last ID assigned before the break, which is the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
