/*
 * Provides typed, final references to the nine child views of the activity_has_download layout,
 * including a search field, a refreshable recycler list, a horizontal scroller and a title bar.
 * The inflate overloads create the layout, optionally attach it to a parent, and then call bind.
 * bind finds each view by ID and either constructs the binding or throws a NullPointerException
 * naming the first ID that is missing.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;

public final class ActivityHasDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  /**
   * The field name is camel case, but the lookup uses the underscore ID layout_button, as it also
   * does for refreshLayout and rvRecyclerview.
   */
  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecyclerview;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView searchFile;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout title2;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores the views that bind has already checked for null. There is no other way to create an
   * instance.
   */
  private ActivityHasDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull LinearLayout layoutButton,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvRecyclerview,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView searchFile,
      @NonNull LinearLayout searchLayout, @NonNull LinearLayout title2, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.editText = editText;
    this.layoutButton = layoutButton;
    this.refreshLayout = refreshLayout;
    this.rvRecyclerview = rvRecyclerview;
    this.scrollView = scrollView;
    this.searchFile = searchFile;
    this.searchLayout = searchLayout;
    this.title2 = title2;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHasDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHasDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout parameters here. Attaching happens in the next step, where a
    // null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_has_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHasDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break leaves id naming the view that
    // failed.
    missingId: {
      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_recyclerview;
      RecyclerView rvRecyclerview = rootView.findViewById(id);
      if (rvRecyclerview == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // searchFile is assigned as a TextView, so a view of another type under this ID fails with a
      // ClassCastException.
      id = R.id.searchFile;
      TextView searchFile = rootView.findViewById(id);
      if (searchFile == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.title2;
      LinearLayout title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only with all nine views present. The root cast still throws if the root is not a
      // ConstraintLayout.
      return new ActivityHasDownloadBinding((ConstraintLayout) rootView, editText, layoutButton,
          refreshLayout, rvRecyclerview, scrollView, searchFile, searchLayout, title2, titleBar);
    }
    // Example: if title2 is missing, id equals R.id.title2 and the message ends with that ID's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
