/*
 * Binds the remark setting screen's layout, rooted in a LinearLayout, to eight typed view
 * references. inflate builds the tree from R.layout.activity_remark_setting, bind finds each child
 * by id, and the private constructor stores them. The views include an edit field, two file name
 * text views with distinct ids, remark and tag text views, a TagFlowLayout, an add-tag text view
 * and the title bar. A missing id ends binding with a NullPointerException naming it.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.TagFlowLayout;

public final class ActivityRemarkSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editRemark;

  @NonNull
  public final TextView fileName;

  /**
   * Bound to id fileName, while the field fileName above uses id file_name; the suffix 1 keeps the
   * two field names apart.
   */
  @NonNull
  public final TextView fileName1;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAddTag;

  /**
   * Private so that instances come only from bind, once all eight children are found.
   */
  private ActivityRemarkSettingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editRemark, @NonNull TextView fileName, @NonNull TextView fileName1,
      @NonNull TextView remark, @NonNull TextView tag, @NonNull TagFlowLayout tagFlowLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvAddTag) {
    this.rootView = rootView;
    this.editRemark = editRemark;
    this.fileName = fileName;
    this.fileName1 = fileName1;
    this.remark = remark;
    this.tag = tag;
    this.tagFlowLayout = tagFlowLayout;
    this.titleBar = titleBar;
    this.tvAddTag = tvAddTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemarkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemarkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_remark_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemarkSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the first missing view. For example, if
    // edit_remark and file_name exist but fileName does not, the message names fileName and the
    // last five lookups never run.
    missingId: {
      id = R.id.edit_remark;
      EditText editRemark = (EditText) rootView.findViewById(id);
      if (editRemark == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = (TextView) rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      // Both file_name and fileName are required, so a layout that has only one of them fails at
      // this step or the one before.
      id = R.id.fileName;
      TextView fileName1 = (TextView) rootView.findViewById(id);
      if (fileName1 == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = (TextView) rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = (TextView) rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = (TagFlowLayout) rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_addTag;
      TextView tvAddTag = (TextView) rootView.findViewById(id);
      if (tvAddTag == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups have succeeded.
      return new ActivityRemarkSettingBinding((LinearLayout) rootView, editRemark, fileName,
          fileName1, remark, tag, tagFlowLayout, titleBar, tvAddTag);
    }
    // Reached only through a break; resolves the stored id to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
