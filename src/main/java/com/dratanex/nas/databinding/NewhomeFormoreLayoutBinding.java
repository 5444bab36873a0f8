/*
 * Binds the R.layout.newhome_formore_layout menu to sixteen typed child views under a LinearLayout
 * root. The views are five RelativeLayout containers, five ImageView icons, five TextView labels
 * and a scanLine image, grouped by name into scan, share, switch, task and upload. inflate builds
 * the tree and passes it to bind. bind resolves every view in a fixed order and either returns the
 * binding or throws on the first missing one. The fields are final, and the instance keeps no
 * other state.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class NewhomeFormoreLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The iv_ fields and scanLine are ImageViews. bind throws ClassCastException if the layout gives
   * one of these ids a different view class.
   */
  @NonNull
  public final ImageView ivScanQrcode;

  @NonNull
  public final ImageView ivShareDevice;

  @NonNull
  public final ImageView ivSwitchDevice;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final ImageView ivUploadFile;

  /**
   * The five RelativeLayout fields are the containers; this class sets no listeners or text and
   * only stores them.
   */
  @NonNull
  public final RelativeLayout scanLayout;

  @NonNull
  public final ImageView scanLine;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final RelativeLayout switchLayout;

  @NonNull
  public final RelativeLayout taskLayout;

  @NonNull
  public final TextView tvScanQrcode;

  @NonNull
  public final TextView tvShareDevice;

  @NonNull
  public final TextView tvSwitchDevice;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final TextView tvUploadFile;

  @NonNull
  public final RelativeLayout uploadLayout;

  /**
   * Parameters follow the alphabetical field order that bind uses. Adding a view means updating
   * the fields, this signature, bind's lookups and the constructor call together.
   */
  private NewhomeFormoreLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivScanQrcode, @NonNull ImageView ivShareDevice,
      @NonNull ImageView ivSwitchDevice, @NonNull ImageView ivTask, @NonNull ImageView ivUploadFile,
      @NonNull RelativeLayout scanLayout, @NonNull ImageView scanLine,
      @NonNull RelativeLayout shareLayout, @NonNull RelativeLayout switchLayout,
      @NonNull RelativeLayout taskLayout, @NonNull TextView tvScanQrcode,
      @NonNull TextView tvShareDevice, @NonNull TextView tvSwitchDevice, @NonNull TextView tvTask,
      @NonNull TextView tvUploadFile, @NonNull RelativeLayout uploadLayout) {
    this.rootView = rootView;
    this.ivScanQrcode = ivScanQrcode;
    this.ivShareDevice = ivShareDevice;
    this.ivSwitchDevice = ivSwitchDevice;
    this.ivTask = ivTask;
    this.ivUploadFile = ivUploadFile;
    this.scanLayout = scanLayout;
    this.scanLine = scanLine;
    this.shareLayout = shareLayout;
    this.switchLayout = switchLayout;
    this.taskLayout = taskLayout;
    this.tvScanQrcode = tvScanQrcode;
    this.tvShareDevice = tvShareDevice;
    this.tvSwitchDevice = tvSwitchDevice;
    this.tvTask = tvTask;
    this.tvUploadFile = tvUploadFile;
    this.uploadLayout = uploadLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewhomeFormoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewhomeFormoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the LinearLayout itself rather
    // than parent. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.newhome_formore_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewhomeFormoreLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup first stores its id, so a break out of this block leaves id pointing at the
    // first view that was not found.
    missingId: {
      id = R.id.iv_scan_qrcode;
      ImageView ivScanQrcode = rootView.findViewById(id);
      if (ivScanQrcode == null) {
        break missingId;
      }

      id = R.id.iv_shareDevice;
      ImageView ivShareDevice = rootView.findViewById(id);
      if (ivShareDevice == null) {
        break missingId;
      }

      id = R.id.iv_switchDevice;
      ImageView ivSwitchDevice = rootView.findViewById(id);
      if (ivSwitchDevice == null) {
        break missingId;
      }

      id = R.id.iv_task;
      ImageView ivTask = rootView.findViewById(id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.iv_uploadFile;
      ImageView ivUploadFile = rootView.findViewById(id);
      if (ivUploadFile == null) {
        break missingId;
      }

      // Lookups switch from icons to containers here; the order only decides which missing id is
      // reported first.
      id = R.id.scanLayout;
      RelativeLayout scanLayout = rootView.findViewById(id);
      if (scanLayout == null) {
        break missingId;
      }

      id = R.id.scanLine;
      ImageView scanLine = rootView.findViewById(id);
      if (scanLine == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      RelativeLayout shareLayout = rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.switchLayout;
      RelativeLayout switchLayout = rootView.findViewById(id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.taskLayout;
      RelativeLayout taskLayout = rootView.findViewById(id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.tv_scan_qrcode;
      TextView tvScanQrcode = rootView.findViewById(id);
      if (tvScanQrcode == null) {
        break missingId;
      }

      id = R.id.tv_shareDevice;
      TextView tvShareDevice = rootView.findViewById(id);
      if (tvShareDevice == null) {
        break missingId;
      }

      id = R.id.tv_switchDevice;
      TextView tvSwitchDevice = rootView.findViewById(id);
      if (tvSwitchDevice == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = rootView.findViewById(id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.tv_uploadFile;
      TextView tvUploadFile = rootView.findViewById(id);
      if (tvUploadFile == null) {
        break missingId;
      }

      id = R.id.uploadLayout;
      RelativeLayout uploadLayout = rootView.findViewById(id);
      if (uploadLayout == null) {
        break missingId;
      }

      // All sixteen lookups succeeded. The root is cast to LinearLayout, which throws
      // ClassCastException if the layout's top element is another type.
      return new NewhomeFormoreLayoutBinding((LinearLayout) rootView, ivScanQrcode, ivShareDevice,
          ivSwitchDevice, ivTask, ivUploadFile, scanLayout, scanLine, shareLayout, switchLayout,
          taskLayout, tvScanQrcode, tvShareDevice, tvSwitchDevice, tvTask, tvUploadFile,
          uploadLayout);
    }
    // Example: if tv_task is absent, thirteen checks pass and id is R.id.tv_task when the block
    // breaks, so the message ends with id/tv_task. tv_uploadFile and uploadLayout are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
