/*
 * Binds rubbish_file_title_bar1, a LinearLayout title bar with a back TextView, three ImageButtons
 * and a title TextView. bind looks up each child by ID and throws a NullPointerException naming
 * the first absent one. The titleBar1 field is not looked up; it is taken from the root itself, so
 * titleBar1 and getRoot return the same object.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class RubbishFileTitleBar1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final ImageButton forMoreButton;

  @NonNull
  public final ImageButton homeButton;

  @NonNull
  public final ImageButton searchIcon;

  /**
   * Refers to the same LinearLayout as rootView, assigned in bind from the root rather than found
   * by ID.
   */
  @NonNull
  public final LinearLayout titleBar1;

  @NonNull
  public final TextView titleName;

  private RubbishFileTitleBar1Binding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull ImageButton forMoreButton, @NonNull ImageButton homeButton,
      @NonNull ImageButton searchIcon, @NonNull LinearLayout titleBar1,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.back = back;
    this.forMoreButton = forMoreButton;
    this.homeButton = homeButton;
    this.searchIcon = searchIcon;
    this.titleBar1 = titleBar1;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubbishFileTitleBar1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubbishFileTitleBar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the inflater hands back this layout's root for bind. When
    // attachToParent is true, parent has to be non-null.
    View root = inflater.inflate(R.layout.rubbish_file_title_bar1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubbishFileTitleBar1Binding bind(@NonNull View rootView) {
    // A missing view breaks out to the error thrown below.
    int id;
    missingId: {
      id = R.id.back;
      TextView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.for_more_button;
      ImageButton forMoreButton = rootView.findViewById(id);
      if (forMoreButton == null) {
        break missingId;
      }

      id = R.id.home_button;
      ImageButton homeButton = rootView.findViewById(id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageButton searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      // No lookup and no id update happen here because the root itself is the view. If the root is
      // not a LinearLayout, this cast throws ClassCastException instead of the missing-view error.
      LinearLayout titleBar1 = (LinearLayout) rootView;

      id = R.id.titleName;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      return new RubbishFileTitleBar1Binding((LinearLayout) rootView, back, forMoreButton,
          homeButton, searchIcon, titleBar1, titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
