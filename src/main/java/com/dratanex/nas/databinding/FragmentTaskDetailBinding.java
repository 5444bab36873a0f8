/*
 * Binds thirteen views of the fragment_task_detail layout to public final fields: two ImageViews
 * and eleven TextViews under a RelativeLayout root. Both inflate overloads end in bind. bind runs
 * one findViewById per id in declaration order and stops at the first null, throwing with that
 * id's resource name. Otherwise it passes every reference to the private constructor. That
 * constructor is the only way to build the class, so each field of an instance is non-null and,
 * being final, never changes.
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

public final class FragmentTaskDetailBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView ivTaskIcon;

  @NonNull
  public final TextView tvFolderDetail;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTaskAverageSpeed;

  @NonNull
  public final TextView tvTaskException;

  /**
   * tvTaskFrom and tvFrom are distinct fields bound to the ids tv_task_from and tv_from; tvTaskTo
   * and tvTo differ in the same way.
   */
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
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvTo;

  /**
   * Private and called only from bind, so every field value comes from a lookup that succeeded.
   */
  private FragmentTaskDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView background, @NonNull ImageView ivTaskIcon,
      @NonNull TextView tvFolderDetail, @NonNull TextView tvFrom,
      @NonNull TextView tvTaskAverageSpeed, @NonNull TextView tvTaskException,
      @NonNull TextView tvTaskFrom, @NonNull TextView tvTaskName, @NonNull TextView tvTaskStatus,
      @NonNull TextView tvTaskTo, @NonNull TextView tvTaskTotal, @NonNull TextView tvTaskType,
      @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.background = background;
    this.ivTaskIcon = ivTaskIcon;
    this.tvFolderDetail = tvFolderDetail;
    this.tvFrom = tvFrom;
    this.tvTaskAverageSpeed = tvTaskAverageSpeed;
    this.tvTaskException = tvTaskException;
    this.tvTaskFrom = tvTaskFrom;
    this.tvTaskName = tvTaskName;
    this.tvTaskStatus = tvTaskStatus;
    this.tvTaskTo = tvTaskTo;
    this.tvTaskTotal = tvTaskTotal;
    this.tvTaskType = tvTaskType;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is left unattached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the inflated root itself; with true it would
    // return the parent, which is not the view bind expects.
    View root = inflater.inflate(R.layout.fragment_task_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // If this first lookup fails, id is R.id.background and none of the other twelve ids are
      // tried.
      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_task_icon;
      ImageView ivTaskIcon = rootView.findViewById(id);
      if (ivTaskIcon == null) {
        break missingId;
      }

      id = R.id.tv_folder_detail;
      TextView tvFolderDetail = rootView.findViewById(id);
      if (tvFolderDetail == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_task_average_speed;
      TextView tvTaskAverageSpeed = rootView.findViewById(id);
      if (tvTaskAverageSpeed == null) {
        break missingId;
      }

      id = R.id.tv_task_exception;
      TextView tvTaskException = rootView.findViewById(id);
      if (tvTaskException == null) {
        break missingId;
      }

      id = R.id.tv_task_from;
      TextView tvTaskFrom = rootView.findViewById(id);
      if (tvTaskFrom == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_status;
      TextView tvTaskStatus = rootView.findViewById(id);
      if (tvTaskStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_to;
      TextView tvTaskTo = rootView.findViewById(id);
      if (tvTaskTo == null) {
        break missingId;
      }

      id = R.id.tv_task_total;
      TextView tvTaskTotal = rootView.findViewById(id);
      if (tvTaskTotal == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = rootView.findViewById(id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null; the cast needs the root passed
      // in to be a RelativeLayout.
      return new FragmentTaskDetailBinding((RelativeLayout) rootView, background, ivTaskIcon,
          tvFolderDetail, tvFrom, tvTaskAverageSpeed, tvTaskException, tvTaskFrom, tvTaskName,
          tvTaskStatus, tvTaskTo, tvTaskTotal, tvTaskType, tvTo);
    }
    // Maps the failed id to its resource name, so a missing tv_task_status, for instance, is
    // reported by name and not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
