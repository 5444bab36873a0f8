/*
 * Binds the layout base_year_day, exposing four text views (all, day, month and year) and the root
 * ConstraintLayout as clYear. Every creation path ends in bind, which finds the four children by
 * id and only then calls the private constructor. If a child is not found, bind throws
 * NullPointerException naming it, so callers never receive a partly filled holder.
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

public final class BaseYearDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clYear;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvYear;

  private BaseYearDayBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clYear,
      @NonNull TextView tvAll, @NonNull TextView tvDay, @NonNull TextView tvMonth,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.clYear = clYear;
    this.tvAll = tvAll;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that clYear holds.
    return rootView;
  }

  @NonNull
  public static BaseYearDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseYearDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false, and attaching is left
    // to the explicit addView that follows.
    View root = inflater.inflate(R.layout.base_year_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseYearDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order is all, day, month, year. If tvDay and tvYear are both missing, only
      // tvDay is reported, because the first break leaves the block.
      id = R.id.tvAll;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // The root is cast into clYear, so the layout's outermost element must be a
      // ConstraintLayout.
      ConstraintLayout clYear = (ConstraintLayout) rootView;

      return new BaseYearDayBinding((ConstraintLayout) rootView, clYear, tvAll, tvDay, tvMonth,
          tvYear);
    }
    // The message uses the full resource name of the id that failed, not its raw integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
