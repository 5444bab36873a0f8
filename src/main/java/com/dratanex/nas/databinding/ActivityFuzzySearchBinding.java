/*
 * Wraps the view tree of the activity_fuzzy_search layout so callers reach its fourteen child
 * views and one nested binding through typed final fields instead of repeated lookups. Callers
 * either inflate the layout through one of the two inflate overloads or pass an already inflated
 * root to bind. Both routes end in bind, which finds every child by ID. It throws a
 * NullPointerException naming the first ID it cannot find, and otherwise hands all the views to
 * the private constructor, so each instance stays tied to one root.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;

public final class ActivityFuzzySearchBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to ConstraintLayout, so a root of any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included view found under R.id.clSelect. BaseTopNewTextBinding.bind builds it
   * instead of it being stored as a plain view, so that layout's own children are reached through
   * this field.
   */
  @NonNull
  public final BaseTopNewTextBinding clSelect;

  @NonNull
  public final ConstraintLayout clSelectDisk;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * Looked up with an ID from the com.dratanex.dialog R class instead of this module's R, so the
   * layout must carry a view with that ID.
   */
  @NonNull
  public final ConstraintLayout clTopSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivDiskSelect;

  @NonNull
  public final ImageView ivSearchBg;

  @NonNull
  public final ImageView ivSearchClose;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDiskName;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final TextView tvSearchLine;

  @NonNull
  public final TextView tvTabBg;

  private ActivityFuzzySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTopNewTextBinding clSelect, @NonNull ConstraintLayout clSelectDisk,
      @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout clTopSearch,
      @NonNull EditText etSearch, @NonNull ImageView ivDiskSelect, @NonNull ImageView ivSearchBg,
      @NonNull ImageView ivSearchClose, @NonNull ViewPager2 pager,
      @NonNull SmartRefreshLayout srlRefresh, @NonNull TabLayout tabLayout,
      @NonNull TextView tvDiskName, @NonNull TextView tvSearchCancel, @NonNull TextView tvSearchLine,
      @NonNull TextView tvTabBg) {
    this.rootView = rootView;
    this.clSelect = clSelect;
    this.clSelectDisk = clSelectDisk;
    this.clTop = clTop;
    this.clTopSearch = clTopSearch;
    this.etSearch = etSearch;
    this.ivDiskSelect = ivDiskSelect;
    this.ivSearchBg = ivSearchBg;
    this.ivSearchClose = ivSearchClose;
    this.pager = pager;
    this.srlRefresh = srlRefresh;
    this.tabLayout = tabLayout;
    this.tvDiskName = tvDiskName;
    this.tvSearchCancel = tvSearchCancel;
    this.tvSearchLine = tvSearchLine;
    this.tvTabBg = tvTabBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityFuzzySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only supplies layout parameters, then adds the root
   * to parent itself when asked. A true attachToParent with a null parent therefore throws at
   * addView.
   */
  @NonNull
  public static ActivityFuzzySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fuzzy_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuzzySearchBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the ID of
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.clSelect;
      View clSelect = rootView.findViewById(id);
      if (clSelect == null) {
        break missingId;
      }
      // The nested binding is built as soon as its host view is found. If a later lookup fails, it
      // is dropped along with the other partial results.
      BaseTopNewTextBinding binding_clSelect = BaseTopNewTextBinding.bind(clSelect);

      id = R.id.clSelectDisk;
      ConstraintLayout clSelectDisk = rootView.findViewById(id);
      if (clSelectDisk == null) {
        break missingId;
      }

      id = com.dratanex.dialog.R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.clTopSearch;
      ConstraintLayout clTopSearch = rootView.findViewById(id);
      if (clTopSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivDiskSelect;
      ImageView ivDiskSelect = rootView.findViewById(id);
      if (ivDiskSelect == null) {
        break missingId;
      }

      id = R.id.ivSearchBg;
      ImageView ivSearchBg = rootView.findViewById(id);
      if (ivSearchBg == null) {
        break missingId;
      }

      id = R.id.ivSearchClose;
      ImageView ivSearchClose = rootView.findViewById(id);
      if (ivSearchClose == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SmartRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvDiskName;
      TextView tvDiskName = rootView.findViewById(id);
      if (tvDiskName == null) {
        break missingId;
      }

      id = R.id.tvSearchCancel;
      TextView tvSearchCancel = rootView.findViewById(id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = R.id.tvSearchLine;
      TextView tvSearchLine = rootView.findViewById(id);
      if (tvSearchLine == null) {
        break missingId;
      }

      id = R.id.tvTabBg;
      TextView tvTabBg = rootView.findViewById(id);
      if (tvTabBg == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new ActivityFuzzySearchBinding((ConstraintLayout) rootView, binding_clSelect,
          clSelectDisk, clTop, clTopSearch, etSearch, ivDiskSelect, ivSearchBg, ivSearchClose,
          pager, srlRefresh, tabLayout, tvDiskName, tvSearchCancel, tvSearchLine, tvTabBg);
    }
    // Example: if tvSearchLine is absent, id was last set to R.id.tvSearchLine before the break,
    // so getResourceName turns it into that resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
