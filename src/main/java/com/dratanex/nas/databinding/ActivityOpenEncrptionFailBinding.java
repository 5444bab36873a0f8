/*
 * Gives typed access to the three child views of the activity_open_encrption_fail layout: a
 * button, a warning text view and a title bar, under a ConstraintLayout root. Both inflate
 * overloads produce the tree from that layout and pass it to bind. bind looks up the views by ID
 * and builds an instance that holds them unchanged, or throws naming the first one not found.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivityOpenEncrptionFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView textWarning;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind with every view already checked for null.
   */
  private ActivityOpenEncrptionFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button nextButton, @NonNull TextView textWarning, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.textWarning = textWarning;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenEncrptionFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenEncrptionFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, and the parent only lends layout params. A true
    // attachToParent with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_open_encrption_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenEncrptionFailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // These IDs are camel-case (nextButton, textWarning, titleBar). A break leaves id on the one
    // not found, for example R.id.textWarning if only that view is absent.
    missingId: {
      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.textWarning;
      TextView textWarning = rootView.findViewById(id);
      if (textWarning == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast assumes bind got the layout's own root; another root type throws
      // ClassCastException here.
      return new ActivityOpenEncrptionFailBinding((ConstraintLayout) rootView, nextButton,
          textWarning, titleBar);
    }
    // Turns the int ID into its full resource name for the message; an unknown ID makes
    // getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
