/*
 * Binds the removal path layout, a ConstraintLayout root, to typed fields: a scan-start container
 * and its text view, plus three included sections, the header, the path selector and the refresh
 * area, each wrapped in its own binding. inflate builds the tree and calls bind; bind walks the
 * five ids in order and stops at the first missing one, throwing a NullPointerException that names
 * it.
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

public final class ActivityRemovalPathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStartScan;

  @NonNull
  public final BaseTopNewTextBinding clTop;

  @NonNull
  public final TextView tvStartScan;

  @NonNull
  public final BasePathSelectBinding viewPathSelect;

  @NonNull
  public final BaseRefreshBinding viewRefresh;

  private ActivityRemovalPathBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStartScan, @NonNull BaseTopNewTextBinding clTop,
      @NonNull TextView tvStartScan, @NonNull BasePathSelectBinding viewPathSelect,
      @NonNull BaseRefreshBinding viewRefresh) {
    this.rootView = rootView;
    this.clStartScan = clStartScan;
    this.clTop = clTop;
    this.tvStartScan = tvStartScan;
    this.viewPathSelect = viewPathSelect;
    this.viewRefresh = viewRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemovalPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemovalPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_removal_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemovalPathBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order: clStartScan, header, tvStartScan, viewPathSelect, viewRefresh.
      // When several views are absent, only the first in this order is reported, because the break
      // skips every later lookup.
      id = R.id.clStartScan;
      ConstraintLayout clStartScan = rootView.findViewById(id);
      if (clStartScan == null) {
        break missingId;
      }

      // This constant belongs to the com.dratanex.dialog R class, so the include in this layout
      // has to be tagged with that id for the lookup to succeed.
      id = com.dratanex.dialog.R.id.clTop;
      View clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }
      BaseTopNewTextBinding binding_clTop = BaseTopNewTextBinding.bind(clTop);

      id = R.id.tvStartScan;
      TextView tvStartScan = rootView.findViewById(id);
      if (tvStartScan == null) {
        break missingId;
      }

      id = R.id.viewPathSelect;
      View viewPathSelect = rootView.findViewById(id);
      if (viewPathSelect == null) {
        break missingId;
      }
      // Included sections are fetched as plain Views and wrapped, so the fields expose their
      // bindings and not the container views.
      BasePathSelectBinding binding_viewPathSelect = BasePathSelectBinding.bind(viewPathSelect);

      id = R.id.viewRefresh;
      View viewRefresh = rootView.findViewById(id);
      if (viewRefresh == null) {
        break missingId;
      }
      BaseRefreshBinding binding_viewRefresh = BaseRefreshBinding.bind(viewRefresh);

      // Arguments follow the constructor's parameter order; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityRemovalPathBinding((ConstraintLayout) rootView, clStartScan, binding_clTop,
          tvStartScan, binding_viewPathSelect, binding_viewRefresh);
    }
    // A missing id can produce Resources.NotFoundException from getResourceName instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
