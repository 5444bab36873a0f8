/*
 * Binds the RAID setting screen's layout, rooted in a LinearLayout, to nine typed view references.
 * inflate builds the tree from R.layout.activity_raid_setting, and bind resolves each child by id
 * before the private constructor stores them. They are a checkbox, an edit text, a logo image, a
 * warning container, three warning text views, a next button and the title bar. The first id not
 * found ends binding with a NullPointerException naming it.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivityRaidSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Found by its own id; the three warning text views are searched from the root, not from inside
   * this container.
   */
  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBigWarning;

  @NonNull
  public final TextView tvLastWarning;

  @NonNull
  public final TextView tvSmallWarning;

  /**
   * Private so that instances come only from bind, after all nine children have been found.
   */
  private ActivityRaidSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull EditText editText, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llWarning, @NonNull Button nextButton, @NonNull TitleBar titleBar,
      @NonNull TextView tvBigWarning, @NonNull TextView tvLastWarning,
      @NonNull TextView tvSmallWarning) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.editText = editText;
    this.ivLogo = ivLogo;
    this.llWarning = llWarning;
    this.nextButton = nextButton;
    this.titleBar = titleBar;
    this.tvBigWarning = tvBigWarning;
    this.tvLastWarning = tvLastWarning;
    this.tvSmallWarning = tvSmallWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRaidSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRaidSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_raid_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRaidSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves the first missing id for the message.
    // For example, if checkbox and editText are found but iv_logo is not, the error names iv_logo
    // and the remaining six lookups are skipped.
    missingId: {
      // This id is read from com.lzy.okgo.R rather than the app's R, so the lookup succeeds only
      // if the layout's checkbox carries that same id value.
      id = com.lzy.okgo.R.id.checkbox;
      AppCompatCheckBox checkbox = (AppCompatCheckBox) rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = (EditText) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_warning;
      LinearLayout llWarning = (LinearLayout) rootView.findViewById(id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = (Button) rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBigWarning;
      TextView tvBigWarning = (TextView) rootView.findViewById(id);
      if (tvBigWarning == null) {
        break missingId;
      }

      id = R.id.tvLastWarning;
      TextView tvLastWarning = (TextView) rootView.findViewById(id);
      if (tvLastWarning == null) {
        break missingId;
      }

      id = R.id.tvSmallWarning;
      TextView tvSmallWarning = (TextView) rootView.findViewById(id);
      if (tvSmallWarning == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups succeed.
      return new ActivityRaidSettingBinding((LinearLayout) rootView, checkbox, editText, ivLogo,
          llWarning, nextButton, titleBar, tvBigWarning, tvLastWarning, tvSmallWarning);
    }
    // Reached only through a break; resolves the stored id to its resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
