/*
 * Binds the sort_layout layout, a LinearLayout root with three RelativeLayouts, three ImageViews
 * and three TextViews, to typed fields. inflate loads the layout, attaches it to the parent when
 * the flag is true and passes the root to bind. bind looks up all nine views by ID and returns the
 * binding only if none is null; the first missing one ends binding with a NullPointerException
 * naming its resource.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class SortLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nameSort;

  /**
   * The RelativeLayouts and the ImageViews are bound separately, so callers get both the container
   * and the image for each of the name, size and time IDs.
   */
  @NonNull
  public final RelativeLayout nameSortLayout;

  @NonNull
  public final ImageView sizeSort;

  @NonNull
  public final RelativeLayout sizeSortLayout;

  @NonNull
  public final TextView sortName;

  @NonNull
  public final TextView sortSize;

  @NonNull
  public final TextView sortTime;

  @NonNull
  public final ImageView timeSort;

  @NonNull
  public final RelativeLayout timeSortLayout;

  private SortLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView nameSort,
      @NonNull RelativeLayout nameSortLayout, @NonNull ImageView sizeSort,
      @NonNull RelativeLayout sizeSortLayout, @NonNull TextView sortName, @NonNull TextView sortSize,
      @NonNull TextView sortTime, @NonNull ImageView timeSort,
      @NonNull RelativeLayout timeSortLayout) {
    this.rootView = rootView;
    this.nameSort = nameSort;
    this.nameSortLayout = nameSortLayout;
    this.sizeSort = sizeSort;
    this.sizeSortLayout = sizeSortLayout;
    this.sortName = sortName;
    this.sortSize = sortSize;
    this.sortTime = sortTime;
    this.timeSort = timeSort;
    this.timeSortLayout = timeSortLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the root; addView runs only for a true flag, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error path can report which one failed.
    int id;
    // Order is nameSort, nameSortLayout, sizeSort, sizeSortLayout, sort_name, sort_size,
    // sort_time, timeSort, timeSortLayout. If sort_size is missing, the block exits there and
    // sort_time onward are never searched.
    missingId: {
      id = R.id.nameSort;
      ImageView nameSort = rootView.findViewById(id);
      if (nameSort == null) {
        break missingId;
      }

      id = R.id.nameSortLayout;
      RelativeLayout nameSortLayout = rootView.findViewById(id);
      if (nameSortLayout == null) {
        break missingId;
      }

      id = R.id.sizeSort;
      ImageView sizeSort = rootView.findViewById(id);
      if (sizeSort == null) {
        break missingId;
      }

      id = R.id.sizeSortLayout;
      RelativeLayout sizeSortLayout = rootView.findViewById(id);
      if (sizeSortLayout == null) {
        break missingId;
      }

      id = R.id.sort_name;
      TextView sortName = rootView.findViewById(id);
      if (sortName == null) {
        break missingId;
      }

      id = R.id.sort_size;
      TextView sortSize = rootView.findViewById(id);
      if (sortSize == null) {
        break missingId;
      }

      id = R.id.sort_time;
      TextView sortTime = rootView.findViewById(id);
      if (sortTime == null) {
        break missingId;
      }

      id = R.id.timeSort;
      ImageView timeSort = rootView.findViewById(id);
      if (timeSort == null) {
        break missingId;
      }

      id = R.id.timeSortLayout;
      RelativeLayout timeSortLayout = rootView.findViewById(id);
      if (timeSortLayout == null) {
        break missingId;
      }

      // All nine views are present here; the root is cast to LinearLayout, which throws
      // ClassCastException for another type.
      return new SortLayoutBinding((LinearLayout) rootView, nameSort, nameSortLayout, sizeSort,
          sizeSortLayout, sortName, sortSize, sortTime, timeSort, timeSortLayout);
    }
    // getResourceName maps the failed ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
