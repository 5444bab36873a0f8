/*
 * Binds the year-to-day screen, which combines a top ConstraintLayout, a file action bar and four
 * included sub-layouts under a ConstraintLayout root. For each included layout, bind first finds
 * its root view by the include's ID, then wraps it in that layout's own binding. The holder
 * therefore exposes nested bindings rather than raw views. Lookups run in a fixed order and stop
 * at the first missing ID, which is reported in the exception. Nested bindings created before such
 * a failure are discarded.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.nas.widget.FileActionLayout;

public final class ActivityYearToDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * A nested binding for the included layout, whose children are reached through its own fields
   * rather than by ID lookups on the root.
   */
  @NonNull
  public final BaseTopNewTextBinding clTopEdit;

  @NonNull
  public final BaseTopAlbumIconBinding clTopNormal;

  @NonNull
  public final FileActionLayout fileActionLayout;

  @NonNull
  public final BaseRefreshDragSuspensionBinding viewRefresh;

  @NonNull
  public final BaseScrollBarBinding viewScrollbar;

  @NonNull
  public final BaseYearDayBinding viewYearDay;

  private ActivityYearToDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull BaseTopNewTextBinding clTopEdit,
      @NonNull BaseTopAlbumIconBinding clTopNormal, @NonNull FileActionLayout fileActionLayout,
      @NonNull BaseRefreshDragSuspensionBinding viewRefresh,
      @NonNull BaseScrollBarBinding viewScrollbar, @NonNull BaseYearDayBinding viewYearDay) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.clTopEdit = clTopEdit;
    this.clTopNormal = clTopNormal;
    this.fileActionLayout = fileActionLayout;
    this.viewRefresh = viewRefresh;
    this.viewScrollbar = viewScrollbar;
    this.viewYearDay = viewYearDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYearToDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYearToDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the returned root is always this layout's
    // ConstraintLayout; a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_year_to_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYearToDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.dratanex.dialog.R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.clTopEdit;
      // Found as a plain View because only the include's root is needed here; the nested bind call
      // supplies the typed children.
      View clTopEdit = rootView.findViewById(id);
      if (clTopEdit == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives a null root.
      BaseTopNewTextBinding binding_clTopEdit = BaseTopNewTextBinding.bind(clTopEdit);

      id = R.id.clTopNormal;
      View clTopNormal = rootView.findViewById(id);
      if (clTopNormal == null) {
        break missingId;
      }
      BaseTopAlbumIconBinding binding_clTopNormal = BaseTopAlbumIconBinding.bind(clTopNormal);

      id = R.id.fileActionLayout;
      FileActionLayout fileActionLayout = rootView.findViewById(id);
      if (fileActionLayout == null) {
        break missingId;
      }

      id = R.id.viewRefresh;
      View viewRefresh = rootView.findViewById(id);
      if (viewRefresh == null) {
        break missingId;
      }
      BaseRefreshDragSuspensionBinding binding_viewRefresh = BaseRefreshDragSuspensionBinding.bind(viewRefresh);

      id = R.id.viewScrollbar;
      View viewScrollbar = rootView.findViewById(id);
      if (viewScrollbar == null) {
        break missingId;
      }
      BaseScrollBarBinding binding_viewScrollbar = BaseScrollBarBinding.bind(viewScrollbar);

      id = R.id.viewYearDay;
      View viewYearDay = rootView.findViewById(id);
      if (viewYearDay == null) {
        break missingId;
      }
      BaseYearDayBinding binding_viewYearDay = BaseYearDayBinding.bind(viewYearDay);

      return new ActivityYearToDayBinding((ConstraintLayout) rootView, clTop, binding_clTopEdit,
          binding_clTopNormal, fileActionLayout, binding_viewRefresh, binding_viewScrollbar,
          binding_viewYearDay);
    }
    // id still holds the last attempted lookup. So if viewScrollbar is the first absent include,
    // its ID is named even though the earlier nested bindings were already built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
