/*
 * Binds the encrption_file_title_bar layout, whose root LinearLayout holds three TextViews looked
 * up by id. The root is also exposed a second time as titleBar1, so that field and getRoot return
 * the same object. Inflation goes through bind, which throws on the first id it cannot find.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class EncrptionFileTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView changePw;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout titleBar1;

  @NonNull
  public final TextView titleName;

  private EncrptionFileTitleBarBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull TextView changePw, @NonNull LinearLayout titleBar1, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.back = back;
    this.changePw = changePw;
    this.titleBar1 = titleBar1;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EncrptionFileTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EncrptionFileTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the title bar's own root. Attaching happens in the next
    // step when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.encrption_file_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EncrptionFileTitleBarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.back;
      TextView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.changePw;
      TextView changePw = rootView.findViewById(id);
      if (changePw == null) {
        break missingId;
      }

      // There is no lookup here because this view is the root itself. id still holds changePw, and
      // the next lookup reassigns it before any break can occur.
      LinearLayout titleBar1 = (LinearLayout) rootView;

      id = R.id.titleName;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      return new EncrptionFileTitleBarBinding((LinearLayout) rootView, back, changePw, titleBar1,
          titleName);
    }
    // id names the first missing TextView, such as changePw when back was found but changePw was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
