/*
 * Abstract data-binding class for the USB permission screen, exposing eighteen typed views: four
 * SmbItemView rows, two ConstraintLayout groups, a delete button, a logo image, three divider
 * views, the title bar and six TextViews. Instances are built by a subclass that passes
 * already-found views to the protected constructor, and callers obtain one through the inflate and
 * bind overloads. The non-deprecated overloads substitute DataBindingUtil's default component and
 * forward to the deprecated ones. Those pass this layout's ID to ViewDataBinding.inflateInternal
 * or bind.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.SmbItemView;

public abstract class ActivityUsbPermissionBinding extends ViewDataBinding {
  @NonNull
  public final SmbItemView banUser;

  @NonNull
  public final SmbItemView changeAdmin;

  @NonNull
  public final SmbItemView changePermission;

  @NonNull
  public final ConstraintLayout clSpace;

  @NonNull
  public final ConstraintLayout clUserLogo;

  @NonNull
  public final AppCompatButton deleteUser;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed only as View, so code using line, line2 or line3 gets no widget-specific methods without
   * a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final SmbItemView sivLoginTime;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAttachTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvSpaceWarning;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView warningChangePermission;

  /**
   * Parameters are in alphabetical field order, not lookup order; a subclass must pass each view
   * in this exact position, because the three View dividers, the four SmbItemView rows and the six
   * TextViews share types and a swap would compile yet bind the wrong view.
   */
  protected ActivityUsbPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmbItemView banUser, SmbItemView changeAdmin,
      SmbItemView changePermission, ConstraintLayout clSpace, ConstraintLayout clUserLogo,
      AppCompatButton deleteUser, ImageView ivLogo, View line, View line2, View line3,
      SmbItemView sivLoginTime, TitleBar titleBar, TextView tvAttachTime, TextView tvName,
      TextView tvSpace, TextView tvSpaceWarning, TextView tvStatus,
      TextView warningChangePermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banUser = banUser;
    this.changeAdmin = changeAdmin;
    this.changePermission = changePermission;
    this.clSpace = clSpace;
    this.clUserLogo = clUserLogo;
    this.deleteUser = deleteUser;
    this.ivLogo = ivLogo;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.sivLoginTime = sivLoginTime;
    this.titleBar = titleBar;
    this.tvAttachTime = tvAttachTime;
    this.tvName = tvName;
    this.tvSpace = tvSpace;
    this.tvSpaceWarning = tvSpaceWarning;
    this.tvStatus = tvStatus;
    this.warningChangePermission = warningChangePermission;
  }

  @NonNull
  public static ActivityUsbPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default component, so callers need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsbPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates this layout and performs the attach itself when attachToParent is
    // true, returning the binding typed by the explicit type argument.
    return ViewDataBinding.<ActivityUsbPermissionBinding>inflateInternal(inflater, R.layout.activity_usb_permission, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityUsbPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the result stays detached until the caller adds its root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsbPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUsbPermissionBinding>inflateInternal(inflater, R.layout.activity_usb_permission, null, false, component);
  }

  public static ActivityUsbPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUsbPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding class to build for the view; the cast narrows
    // the ViewDataBinding it returns.
    return (ActivityUsbPermissionBinding)bind(component, view, R.layout.activity_usb_permission);
  }
}
