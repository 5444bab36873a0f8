/*
 * Binds the activity_sync_password layout: two EditText fields, enter and enterAgain, a next
 * button and a title bar under a ConstraintLayout root. inflate builds the tree detached and
 * passes it to bind. bind checks each child in turn and either returns a filled instance or
 * throws, naming the first missing id.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivitySyncPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText enter;

  @NonNull
  public final EditText enterAgain;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind calls this, after confirming that none of the four children is null.
   */
  private ActivitySyncPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull EditText enter,
      @NonNull EditText enterAgain, @NonNull Button nextButton, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.enter = enter;
    this.enterAgain = enterAgain;
    this.nextButton = nextButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent is applied by addView, so passing
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_sync_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checks run enter, enterAgain, nextButton, then titleBar; the first null stops the rest.
      id = R.id.enter;
      EditText enter = rootView.findViewById(id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.enterAgain;
      EditText enterAgain = rootView.findViewById(id);
      if (enterAgain == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast requires the bound view to be a ConstraintLayout.
      return new ActivitySyncPasswordBinding((ConstraintLayout) rootView, enter, enterAgain,
          nextButton, titleBar);
    }
    // id still holds the failed lookup, so getResourceName reports exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
