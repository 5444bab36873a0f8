/*
 * Binds the slide_menu layout, whose root is a ConstraintLayout, to five typed child views, one of
 * them a RecyclerView. inflate loads the layout, attaches it to the parent when the flag is true
 * and delegates to bind. bind looks each child up by ID in a fixed order and builds the binding
 * only when none is missing; otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class SlideMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerBackground;

  /**
   * Holds the RecyclerView found under header_recyclerView; the binding sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView headerRecyclerView;

  @NonNull
  public final ImageView userLogo;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  private SlideMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerBackground, @NonNull RecyclerView headerRecyclerView,
      @NonNull ImageView userLogo, @NonNull TextView userName, @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.headerBackground = headerBackground;
    this.headerRecyclerView = headerRecyclerView;
    this.userLogo = userLogo;
    this.userName = userName;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.slide_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is header_background, header_recyclerView, user_logo, user_name, user_phone.
    // The first null breaks out, so if user_logo and user_phone are both missing, only user_logo
    // is reported.
    missingId: {
      id = R.id.header_background;
      ImageView headerBackground = rootView.findViewById(id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.header_recyclerView;
      RecyclerView headerRecyclerView = rootView.findViewById(id);
      if (headerRecyclerView == null) {
        break missingId;
      }

      id = R.id.user_logo;
      ImageView userLogo = rootView.findViewById(id);
      if (userLogo == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = rootView.findViewById(id);
      if (userPhone == null) {
        break missingId;
      }

      return new SlideMenuBinding((ConstraintLayout) rootView, headerBackground, headerRecyclerView,
          userLogo, userName, userPhone);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
