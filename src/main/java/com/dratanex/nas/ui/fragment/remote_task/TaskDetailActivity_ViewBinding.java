/*
 * Wires TaskDetailActivity's annotated fields to views under a root view and sends background
 * clicks to its onClick; unbind undoes this. The one-argument constructor uses the window's decor
 * view as root, so it needs the content view already set or the lookups fail. Each lookup is
 * required, so a layout missing any of these ids throws at bind time, naming the field or method.
 */
package com.dratanex.nas.ui.fragment.remote_task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  private TaskDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View viewBackground;

  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    target.ivTaskIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_icon, "field 'ivTaskIcon'", ImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvTaskFrom = Utils.findRequiredViewAsType(source, R.id.tv_task_from, "field 'tvTaskFrom'", TextView.class);
    target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
    target.tvTaskTo = Utils.findRequiredViewAsType(source, R.id.tv_task_to, "field 'tvTaskTo'", TextView.class);
    target.tvTaskTotal = Utils.findRequiredViewAsType(source, R.id.tv_task_total, "field 'tvTaskTotal'", TextView.class);
    target.tvTaskAverageSpeed = Utils.findRequiredViewAsType(source, R.id.tv_task_average_speed, "field 'tvTaskAverageSpeed'", TextView.class);
    target.tvTaskStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_status, "field 'tvTaskStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.background, "method 'onClick'");
    viewBackground = view;
    // DebouncingOnClickListener drops further clicks until the first has been handled, so a double
    // tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TaskDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskType = null;
    target.ivTaskIcon = null;
    target.tvTaskName = null;
    target.tvTaskFrom = null;
    target.tv_from = null;
    target.tvTo = null;
    target.tvTaskTo = null;
    target.tvTaskTotal = null;
    target.tvTaskAverageSpeed = null;
    target.tvTaskStatus = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    viewBackground.setOnClickListener(null);
    viewBackground = null;
  }
}
