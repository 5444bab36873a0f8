/*
 * Gives typed, non-null access to the views of the fragment_home_ui3 layout, including the youth
 * Banner and RectangleIndicator widgets, a SmartRefreshLayout, and the app's
 * DeviceConnectStatusView and StickLayout. The inflate overloads build the tree from that layout
 * and pass its root to bind, which can also take a tree inflated elsewhere. bind resolves 36
 * children by id in field order and reuses the root itself for clBase. It calls the private
 * constructor only after all of them are found. The first missing id aborts the search with a
 * NullPointerException naming it.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class FragmentHomeUi3Binding implements ViewBinding {
  /**
   * Root of the bound tree. clBase refers to this same RelativeLayout object, so getRoot() and
   * clBase return one instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Not looked up by id: bind assigns the cast root here, so this is never a separate child view.
   */
  @NonNull
  public final RelativeLayout clBase;

  @NonNull
  public final TextView commonTool;

  @NonNull
  public final ImageView connectIcon;

  @NonNull
  public final TextView connectText;

  @NonNull
  public final LinearLayout defaultLayout;

  @NonNull
  public final ImageView deviceBg;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final ConstraintLayout deviceLayout;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final DeviceConnectStatusView deviceStatusView;

  @NonNull
  public final ImageButton eye;

  @NonNull
  public final TextView hasGone;

  @NonNull
  public final TextView history;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final TextView historyText;

  @NonNull
  public final RectangleIndicator indicator;

  @NonNull
  public final ImageView ivLoginDeviceLogo;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final LinearLayout llNetwork;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final TextView networkText;

  @NonNull
  public final ImageView noHistory;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final RelativeLayout rlLoginDeviceLogo;

  @NonNull
  public final ImageView scanLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView spaceSize;

  @NonNull
  public final StickLayout stickLayout;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ImageView transportLayout;

  @NonNull
  public final ImageButton uploadButton;

  @NonNull
  public final RecyclerView userRecyclerView;

  /**
   * Private, so only bind creates instances. Every argument has already passed a null check, and
   * rootView and clBase arrive as the same reference.
   */
  private FragmentHomeUi3Binding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull RelativeLayout clBase, @NonNull TextView commonTool, @NonNull ImageView connectIcon,
      @NonNull TextView connectText, @NonNull LinearLayout defaultLayout,
      @NonNull ImageView deviceBg, @NonNull ImageView deviceImage,
      @NonNull ConstraintLayout deviceLayout, @NonNull TextView deviceName,
      @NonNull DeviceConnectStatusView deviceStatusView, @NonNull ImageButton eye,
      @NonNull TextView hasGone, @NonNull TextView history,
      @NonNull RecyclerView historyRecyclerView, @NonNull TextView historyText,
      @NonNull RectangleIndicator indicator, @NonNull ImageView ivLoginDeviceLogo,
      @NonNull ImageView line1, @NonNull ImageView line2, @NonNull LinearLayout llNetwork,
      @NonNull ImageView networkIcon, @NonNull TextView networkText, @NonNull ImageView noHistory,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView rightArrow,
      @NonNull RelativeLayout rlLoginDeviceLogo, @NonNull ImageView scanLayout,
      @NonNull LinearLayout searchLayout, @NonNull TextView spaceSize,
      @NonNull StickLayout stickLayout, @NonNull ConstraintLayout titleBar,
      @NonNull ImageView transportLayout, @NonNull ImageButton uploadButton,
      @NonNull RecyclerView userRecyclerView) {
    this.rootView = rootView;
    this.banner = banner;
    this.clBase = clBase;
    this.commonTool = commonTool;
    this.connectIcon = connectIcon;
    this.connectText = connectText;
    this.defaultLayout = defaultLayout;
    this.deviceBg = deviceBg;
    this.deviceImage = deviceImage;
    this.deviceLayout = deviceLayout;
    this.deviceName = deviceName;
    this.deviceStatusView = deviceStatusView;
    this.eye = eye;
    this.hasGone = hasGone;
    this.history = history;
    this.historyRecyclerView = historyRecyclerView;
    this.historyText = historyText;
    this.indicator = indicator;
    this.ivLoginDeviceLogo = ivLoginDeviceLogo;
    this.line1 = line1;
    this.line2 = line2;
    this.llNetwork = llNetwork;
    this.networkIcon = networkIcon;
    this.networkText = networkText;
    this.noHistory = noHistory;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rightArrow = rightArrow;
    this.rlLoginDeviceLogo = rlLoginDeviceLogo;
    this.scanLayout = scanLayout;
    this.searchLayout = searchLayout;
    this.spaceSize = spaceSize;
    this.stickLayout = stickLayout;
    this.titleBar = titleBar;
    this.transportLayout = transportLayout;
    this.uploadButton = uploadButton;
    this.userRecyclerView = userRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeUi3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeUi3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches. A given parent still lets it generate layout
    // params for the root, and attaching is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_home_ui3, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeUi3Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field order and halt at the first null, so once one view is missing the
      // later ones are never searched. findViewById also matches the root itself if the root
      // carries the id.
      id = R.id.banner;
      // findViewById is generic, so the result is cast to the declared type on assignment. A view
      // with this id but an unrelated class throws ClassCastException instead of taking the
      // missing-view path.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups. With a root that is not a RelativeLayout, a
      // missing banner still produces the NullPointerException, but a missing commonTool is never
      // reported because ClassCastException is thrown here first.
      RelativeLayout clBase = (RelativeLayout) rootView;

      id = R.id.commonTool;
      TextView commonTool = rootView.findViewById(id);
      if (commonTool == null) {
        break missingId;
      }

      id = R.id.connectIcon;
      ImageView connectIcon = rootView.findViewById(id);
      if (connectIcon == null) {
        break missingId;
      }

      id = R.id.connectText;
      TextView connectText = rootView.findViewById(id);
      if (connectText == null) {
        break missingId;
      }

      // The layout id is snake case while the field is camel case. The same pairing holds for
      // device_status_view, history_text, iv_login_device_logo, rl_login_device_logo and
      // space_size further down.
      id = R.id.default_layout;
      LinearLayout defaultLayout = rootView.findViewById(id);
      if (defaultLayout == null) {
        break missingId;
      }

      id = R.id.deviceBg;
      ImageView deviceBg = rootView.findViewById(id);
      if (deviceBg == null) {
        break missingId;
      }

      id = R.id.deviceImage;
      ImageView deviceImage = rootView.findViewById(id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.deviceLayout;
      ConstraintLayout deviceLayout = rootView.findViewById(id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_status_view;
      DeviceConnectStatusView deviceStatusView = rootView.findViewById(id);
      if (deviceStatusView == null) {
        break missingId;
      }

      id = R.id.eye;
      ImageButton eye = rootView.findViewById(id);
      if (eye == null) {
        break missingId;
      }

      id = R.id.hasGone;
      TextView hasGone = rootView.findViewById(id);
      if (hasGone == null) {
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

      id = R.id.history_text;
      TextView historyText = rootView.findViewById(id);
      if (historyText == null) {
        break missingId;
      }

      id = R.id.indicator;
      // Required like every other view here, so a layout without an indicator under this id cannot
      // be bound at all.
      RectangleIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_login_device_logo;
      ImageView ivLoginDeviceLogo = rootView.findViewById(id);
      if (ivLoginDeviceLogo == null) {
        break missingId;
      }

      id = R.id.line1;
      ImageView line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.llNetwork;
      LinearLayout llNetwork = rootView.findViewById(id);
      if (llNetwork == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = rootView.findViewById(id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.networkText;
      TextView networkText = rootView.findViewById(id);
      if (networkText == null) {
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

      id = R.id.rightArrow;
      ImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.rl_login_device_logo;
      RelativeLayout rlLoginDeviceLogo = rootView.findViewById(id);
      if (rlLoginDeviceLogo == null) {
        break missingId;
      }

      id = R.id.scanLayout;
      ImageView scanLayout = rootView.findViewById(id);
      if (scanLayout == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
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

      id = R.id.titleBar;
      ConstraintLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.transportLayout;
      ImageView transportLayout = rootView.findViewById(id);
      if (transportLayout == null) {
        break missingId;
      }

      id = R.id.uploadButton;
      ImageButton uploadButton = rootView.findViewById(id);
      if (uploadButton == null) {
        break missingId;
      }

      // This is the last required lookup. Once it passes, the only way out of the block is the
      // return below.
      id = R.id.userRecyclerView;
      RecyclerView userRecyclerView = rootView.findViewById(id);
      if (userRecyclerView == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned non-null. The root is cast again and passed both
      // as rootView and, through clBase, as the same object.
      return new FragmentHomeUi3Binding((RelativeLayout) rootView, banner, clBase, commonTool,
          connectIcon, connectText, defaultLayout, deviceBg, deviceImage, deviceLayout, deviceName,
          deviceStatusView, eye, hasGone, history, historyRecyclerView, historyText, indicator,
          ivLoginDeviceLogo, line1, line2, llNetwork, networkIcon, networkText, noHistory,
          progressBar, recyclerView, refreshLayout, rightArrow, rlLoginDeviceLogo, scanLayout,
          searchLayout, spaceSize, stickLayout, titleBar, transportLayout, uploadButton,
          userRecyclerView);
    }
    // For example, if every lookup through networkText succeeds and noHistory is absent, id was
    // last set to R.id.noHistory. getResourceName then yields a name ending in id/noHistory, which
    // is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
