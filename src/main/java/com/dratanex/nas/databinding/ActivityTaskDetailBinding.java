/*
 * Binds the activity_task_detail layout to typed fields: two ImageViews and ten TextViews under a
 * RelativeLayout root. The TextViews include tvTaskName, tvTaskStatus, tvTaskTotal and
 * tvTaskAverageSpeed. inflate creates the view tree without attaching it, optionally adds it to
 * the given parent, and hands it to bind. bind resolves the twelve children by id in a fixed
 * order. It either returns an instance holding all of them or throws a NullPointerException naming
 * the first id it could not find.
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

public final class ActivityTaskDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child ImageView found by id, not the root view's own background drawable.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView ivTaskIcon;

  /**
   * tvFrom and tvTaskFrom are separate views with ids tv_from and tv_task_from, as are tvTo and
   * tvTaskTo. Each pair must keep distinct ids, or both fields would point at whichever view
   * findViewById finds first.
   */
  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTaskAverageSpeed;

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
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvTo;

  /**
   * Private; bind constructs the instance once all twelve lookups return non-null views.
   */
  private ActivityTaskDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView background, @NonNull ImageView ivTaskIcon, @NonNull TextView tvFrom,
      @NonNull TextView tvTaskAverageSpeed, @NonNull TextView tvTaskException,
      @NonNull TextView tvTaskFrom, @NonNull TextView tvTaskName, @NonNull TextView tvTaskStatus,
      @NonNull TextView tvTaskTo, @NonNull TextView tvTaskTotal, @NonNull TextView tvTaskType,
      @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.background = background;
    this.ivTaskIcon = ivTaskIcon;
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
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done below. attachToParent
    // true with a null parent therefore fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // background is checked first and tv_to last. If, say, iv_task_icon and tv_to are both
      // absent, only iv_task_icon is reported, because the block exits at the first failure.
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

      // The cast requires a RelativeLayout root. Binding a view with another root type throws
      // ClassCastException even after every child was found.
      return new ActivityTaskDetailBinding((RelativeLayout) rootView, background, ivTaskIcon,
          tvFrom, tvTaskAverageSpeed, tvTaskException, tvTaskFrom, tvTaskName, tvTaskStatus,
          tvTaskTo, tvTaskTotal, tvTaskType, tvTo);
    }
    // id still holds the last attempted lookup, which is the missing one, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
