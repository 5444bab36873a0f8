/*
 * Wraps the history_item3 layout, exposing its ConstraintLayout root, one TextView and six
 * ImageViews found by id. The inflate overloads inflate the layout and hand the result to bind.
 * bind looks the children up one by one in constructor-argument order. On the first one missing,
 * it throws a NullPointerException carrying that view's resource name; otherwise it builds the
 * binding with the root cast to ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class HistoryItem3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityText;

  @NonNull
  public final ImageView fileType;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ImageView picture1;

  @NonNull
  public final ImageView picture2;

  @NonNull
  public final ImageView picture3;

  @NonNull
  public final ImageView picture4;

  /**
   * All seven children are required, and the constructor is private, so instances only come from
   * bind.
   */
  private HistoryItem3Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityText, @NonNull ImageView fileType, @NonNull ImageView line,
      @NonNull ImageView picture1, @NonNull ImageView picture2, @NonNull ImageView picture3,
      @NonNull ImageView picture4) {
    this.rootView = rootView;
    this.activityText = activityText;
    this.fileType = fileType;
    this.line = line;
    this.picture1 = picture1;
    this.picture2 = picture2;
    this.picture3 = picture3;
    this.picture4 = picture4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The addView below does it when attachToParent is
    // true, and a null parent then throws.
    View root = inflater.inflate(R.layout.history_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItem3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a null result breaks out with id pointing at the missing view.
    // For example, if picture1 and picture2 exist but picture3 does not, the message names
    // picture3 and picture4 is never looked up.
    missingId: {
      id = R.id.activity_text;
      TextView activityText = rootView.findViewById(id);
      if (activityText == null) {
        break missingId;
      }

      id = R.id.file_type;
      ImageView fileType = rootView.findViewById(id);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.picture1;
      ImageView picture1 = rootView.findViewById(id);
      if (picture1 == null) {
        break missingId;
      }

      id = R.id.picture2;
      ImageView picture2 = rootView.findViewById(id);
      if (picture2 == null) {
        break missingId;
      }

      id = R.id.picture3;
      ImageView picture3 = rootView.findViewById(id);
      if (picture3 == null) {
        break missingId;
      }

      id = R.id.picture4;
      ImageView picture4 = rootView.findViewById(id);
      if (picture4 == null) {
        break missingId;
      }

      return new HistoryItem3Binding((ConstraintLayout) rootView, activityText, fileType, line,
          picture1, picture2, picture3, picture4);
    }
    // getResourceName resolves the id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
