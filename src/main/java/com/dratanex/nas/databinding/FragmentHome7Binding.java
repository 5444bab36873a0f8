/*
 * Keeps typed, final references to the twenty-four child views of the fragment_home7 layout,
 * rooted at a RelativeLayout, with the same view ids and types as the fragment_home6 binding.
 * inflate creates the tree and gives its root to bind. bind searches for each child in turn and
 * stops with an exception at the first one missing; only when all are found does it call the
 * private constructor. As a result, no instance has a null field, and no field is reassigned.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.DeviceConnectStatusView;
import com.dratanex.nas.widget.StickLayout;

public final class FragmentHome7Binding implements ViewBinding {
  /**
   * Private root of the inflated tree, handed out by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView common;

  @NonNull
  public final TextView commonTool;

  /**
   * Bound from the snake_case id default_layout; the camel-case field name differs from the id,
   * and failure messages report the id's name.
   */
  @NonNull
  public final LinearLayout defaultLayout;

  @NonNull
  public final DeviceConnectStatusView deviceStatusView;

  @NonNull
  public final ImageView eye;

  @NonNull
  public final TextView history;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final TextView historyText;

  @NonNull
  public final ImageView noHistory;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView spaceSize;

  @NonNull
  public final StickLayout stickLayout;

  @NonNull
  public final ImageView taskIcon;

  @NonNull
  public final ImageView threepoint;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final ImageView titleNameRight;

  @NonNull
  public final RecyclerView toolRecyclerView;

  @NonNull
  public final ConstraintLayout userLayout;

  @NonNull
  public final ImageView userLogo;

  @NonNull
  public final TextView userName;

  /**
   * Private, so bind is the only way to get an instance; it assigns each argument unchecked,
   * trusting bind's null tests.
   */
  private FragmentHome7Binding(@NonNull RelativeLayout rootView, @NonNull TextView common,
      @NonNull TextView commonTool, @NonNull LinearLayout defaultLayout,
      @NonNull DeviceConnectStatusView deviceStatusView, @NonNull ImageView eye,
      @NonNull TextView history, @NonNull RecyclerView historyRecyclerView,
      @NonNull TextView historyText, @NonNull ImageView noHistory, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView searchIcon, @NonNull TextView spaceSize,
      @NonNull StickLayout stickLayout, @NonNull ImageView taskIcon,
      @NonNull ImageView threepoint, @NonNull ConstraintLayout titleBar,
      @NonNull TextView titleName, @NonNull ImageView titleNameRight,
      @NonNull RecyclerView toolRecyclerView, @NonNull ConstraintLayout userLayout,
      @NonNull ImageView userLogo, @NonNull TextView userName) {
    this.rootView = rootView;
    this.common = common;
    this.commonTool = commonTool;
    this.defaultLayout = defaultLayout;
    this.deviceStatusView = deviceStatusView;
    this.eye = eye;
    this.history = history;
    this.historyRecyclerView = historyRecyclerView;
    this.historyText = historyText;
    this.noHistory = noHistory;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchIcon = searchIcon;
    this.spaceSize = spaceSize;
    this.stickLayout = stickLayout;
    this.taskIcon = taskIcon;
    this.threepoint = threepoint;
    this.titleBar = titleBar;
    this.titleName = titleName;
    this.titleNameRight = titleNameRight;
    this.toolRecyclerView = toolRecyclerView;
    this.userLayout = userLayout;
    this.userLogo = userLogo;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, layout params set on the root are not applied; the caller is responsible
   * for adding getRoot() to a container.
   */
  @NonNull
  public static FragmentHome7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent ends in a NullPointerException from parent.addView,
   * so a parent is required in that case.
   */
  @NonNull
  public static FragmentHome7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself rather than parent, which
    // bind needs; parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home7, parent, false);
    if (attachToParent) {
      // Done by hand after inflating so the returned root stays the layout's own, with the same
      // effect as attaching inside the inflater.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome7Binding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block, leaving id set to the id just searched for, which
    // the statements after the block turn into a name.
    missingId: {
      // Setting id before every lookup means a miss always names the right view; if common,
      // commonTool, default_layout and device_status_view are found but eye is not, id ends as
      // R.id.eye.
      id = R.id.common;
      TextView common = rootView.findViewById(id);
      if (common == null) {
        break missingId;
      }

      id = R.id.commonTool;
      TextView commonTool = rootView.findViewById(id);
      if (commonTool == null) {
        break missingId;
      }

      id = R.id.default_layout;
      LinearLayout defaultLayout = rootView.findViewById(id);
      if (defaultLayout == null) {
        break missingId;
      }

      id = R.id.device_status_view;
      DeviceConnectStatusView deviceStatusView = rootView.findViewById(id);
      if (deviceStatusView == null) {
        break missingId;
      }

      id = R.id.eye;
      ImageView eye = rootView.findViewById(id);
      if (eye == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = rootView.findViewById(id);
      if (history == null) {
        break missingId;
      }

      id = R.id.historyRecyclerView;
      RecyclerView historyRecyclerView = rootView.findViewById(id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      // Field historyText comes from id history_text, so a miss here is reported as history_text.
      id = R.id.history_text;
      TextView historyText = rootView.findViewById(id);
      if (historyText == null) {
        break missingId;
      }

      id = R.id.noHistory;
      ImageView noHistory = rootView.findViewById(id);
      if (noHistory == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.space_size;
      TextView spaceSize = rootView.findViewById(id);
      if (spaceSize == null) {
        break missingId;
      }

      id = R.id.stickLayout;
      StickLayout stickLayout = rootView.findViewById(id);
      if (stickLayout == null) {
        break missingId;
      }

      id = R.id.taskIcon;
      ImageView taskIcon = rootView.findViewById(id);
      if (taskIcon == null) {
        break missingId;
      }

      id = R.id.threepoint;
      ImageView threepoint = rootView.findViewById(id);
      if (threepoint == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleName;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      // Field titleNameRight comes from id titleName_right, a mixed form that also shows up as-is
      // in any failure message.
      id = R.id.titleName_right;
      ImageView titleNameRight = rootView.findViewById(id);
      if (titleNameRight == null) {
        break missingId;
      }

      id = R.id.toolRecyclerView;
      RecyclerView toolRecyclerView = rootView.findViewById(id);
      if (toolRecyclerView == null) {
        break missingId;
      }

      id = R.id.userLayout;
      ConstraintLayout userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.userLogo;
      ImageView userLogo = rootView.findViewById(id);
      if (userLogo == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Runs only after all twenty-four lookups succeed; the cast throws ClassCastException unless
      // rootView is a RelativeLayout.
      return new FragmentHome7Binding((RelativeLayout) rootView, common, commonTool, defaultLayout,
          deviceStatusView, eye, history, historyRecyclerView, historyText, noHistory, progressBar,
          recyclerView, refreshLayout, searchIcon, spaceSize, stickLayout, taskIcon, threepoint,
          titleBar, titleName, titleNameRight, toolRecyclerView, userLayout, userLogo, userName);
    }
    // getResourceName yields the package:id/entry form, so the eye case above gives a name ending
    // in id/eye.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, it needs no declaration on inflate or bind; a layout without a required
    // view fails here, at bind time, not at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
