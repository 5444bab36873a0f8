/*
 * Binds the fragment_fuzzy_search_all layout, rooted in a ConstraintLayout, to a FileActionLayout,
 * two TextViews and two nested bindings. inflate builds the view tree and hands the root to bind.
 * bind finds each child by ID in a fixed order, wrapping viewRefresh and viewScrollbar with their
 * own binding classes as soon as they are found. Any null lookup stops the chain and throws with
 * the failing ID's resource name.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.nas.widget.FileActionLayout;

public final class FragmentFuzzySearchAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under file_action_layout must be a FileActionLayout. Otherwise, assigning the
   * findViewById result throws ClassCastException inside bind.
   */
  @NonNull
  public final FileActionLayout fileActionLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSpace;

  /**
   * viewRefresh and viewScrollbar hold nested bindings rather than raw views, so their children
   * are reached through those objects.
   */
  @NonNull
  public final BaseRefreshItemBinding viewRefresh;

  @NonNull
  public final BaseScrollBarBinding viewScrollbar;

  private FragmentFuzzySearchAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull FileActionLayout fileActionLayout, @NonNull TextView tvCount,
      @NonNull TextView tvSpace, @NonNull BaseRefreshItemBinding viewRefresh,
      @NonNull BaseScrollBarBinding viewScrollbar) {
    this.rootView = rootView;
    this.fileActionLayout = fileActionLayout;
    this.tvCount = tvCount;
    this.tvSpace = tvSpace;
    this.viewRefresh = viewRefresh;
    this.viewScrollbar = viewScrollbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuzzySearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuzzySearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. It must be non-null when attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_fuzzy_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuzzySearchAllBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // The fully qualified R here is the same class as the imported R, so this ID comes from the
      // same table as the other lookups.
      id = com.dratanex.nas.R.id.file_action_layout;
      FileActionLayout fileActionLayout = rootView.findViewById(id);
      if (fileActionLayout == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvSpace;
      TextView tvSpace = rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      // The container is found first and only then wrapped, so a missing container is reported by
      // its own ID before BaseRefreshItemBinding.bind is ever called.
      id = R.id.viewRefresh;
      View viewRefresh = rootView.findViewById(id);
      if (viewRefresh == null) {
        break missingId;
      }
      BaseRefreshItemBinding binding_viewRefresh = BaseRefreshItemBinding.bind(viewRefresh);

      id = R.id.viewScrollbar;
      View viewScrollbar = rootView.findViewById(id);
      if (viewScrollbar == null) {
        break missingId;
      }
      BaseScrollBarBinding binding_viewScrollbar = BaseScrollBarBinding.bind(viewScrollbar);

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentFuzzySearchAllBinding((ConstraintLayout) rootView, fileActionLayout,
          tvCount, tvSpace, binding_viewRefresh, binding_viewScrollbar);
    }
    // id still holds the ID that failed. For example, if only viewScrollbar is missing, the
    // message names R.id.viewScrollbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
