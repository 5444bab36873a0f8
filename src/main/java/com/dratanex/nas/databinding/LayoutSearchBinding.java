/*
 * Binds the layout_search layout to an EditText, a TextView and its LinearLayout root, which is
 * also exposed as searchLayout. Both inflate overloads hand the tree to bind. bind looks up the
 * two children, then casts the root, and returns a binding only if both are found.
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

import com.dratanex.nas.R;

public final class LayoutSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView searchFile;

  @NonNull
  public final LinearLayout searchLayout;

  private LayoutSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull TextView searchFile, @NonNull LinearLayout searchLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.searchFile = searchFile;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params for it; if
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.search_file;
      TextView searchFile = rootView.findViewById(id);
      if (searchFile == null) {
        break missingId;
      }

      // searchLayout is the root itself, so searchLayout and getRoot return the same object; the
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout searchLayout = (LinearLayout) rootView;

      return new LayoutSearchBinding((LinearLayout) rootView, editText, searchFile, searchLayout);
    }
    // Only edit_text and search_file can reach here; the first of them found missing is named by
    // its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
