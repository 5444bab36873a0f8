/*
 * Holds typed references to the ten child views of the activity_had_select_dlna_path layout, among
 * them a recycler list, a title bar, a remove button and several count and selection text views.
 * inflate builds the layout and routes through bind. bind resolves each view by ID in a fixed
 * order and stops at the first missing one with a NullPointerException naming it. A successful
 * bind returns final references that all share one root.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivityHadSelectDlnaPathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRemovePath;

  @NonNull
  public final ConstraintLayout clAllBase;

  @NonNull
  public final LinearLayout llRemovePath;

  @NonNull
  public final LinearLayout llSelectCount;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * TitleBar comes from the com.hjq.bar library. bind only checks that a view with this ID exists
   * and assigns it as that type.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAllBack;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvSelectCount;

  /**
   * Only bind calls this constructor, after it has found every view, so each argument is non-null.
   */
  private ActivityHadSelectDlnaPathBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRemovePath, @NonNull ConstraintLayout clAllBase,
      @NonNull LinearLayout llRemovePath, @NonNull LinearLayout llSelectCount,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar, @NonNull TextView tvAllBack,
      @NonNull TextView tvAllCount, @NonNull TextView tvAllSelect, @NonNull TextView tvSelectCount) {
    this.rootView = rootView;
    this.btnRemovePath = btnRemovePath;
    this.clAllBase = clAllBase;
    this.llRemovePath = llRemovePath;
    this.llSelectCount = llSelectCount;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvAllBack = tvAllBack;
    this.tvAllCount = tvAllCount;
    this.tvAllSelect = tvAllSelect;
    this.tvSelectCount = tvSelectCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHadSelectDlnaPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHadSelectDlnaPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so inflation can build matching layout parameters, but attaching is
    // left to the next step. A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_had_select_dlna_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHadSelectDlnaPathBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out, and views later in the order are not searched, so the
    // message names only the first missing view.
    missingId: {
      id = R.id.btnRemovePath;
      AppCompatButton btnRemovePath = rootView.findViewById(id);
      if (btnRemovePath == null) {
        break missingId;
      }

      id = R.id.clAllBase;
      ConstraintLayout clAllBase = rootView.findViewById(id);
      if (clAllBase == null) {
        break missingId;
      }

      id = R.id.llRemovePath;
      LinearLayout llRemovePath = rootView.findViewById(id);
      if (llRemovePath == null) {
        break missingId;
      }

      id = R.id.llSelectCount;
      LinearLayout llSelectCount = rootView.findViewById(id);
      if (llSelectCount == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAllBack;
      TextView tvAllBack = rootView.findViewById(id);
      if (tvAllBack == null) {
        break missingId;
      }

      id = R.id.tvAllCount;
      TextView tvAllCount = rootView.findViewById(id);
      if (tvAllCount == null) {
        break missingId;
      }

      id = R.id.tvAllSelect;
      TextView tvAllSelect = rootView.findViewById(id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tvSelectCount;
      TextView tvSelectCount = rootView.findViewById(id);
      if (tvSelectCount == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so binding a root of another type throws
      // ClassCastException even when all IDs are found.
      return new ActivityHadSelectDlnaPathBinding((ConstraintLayout) rootView, btnRemovePath,
          clAllBase, llRemovePath, llSelectCount, recyclerView, titleBar, tvAllBack, tvAllCount,
          tvAllSelect, tvSelectCount);
    }
    // Example: a root holding every view except llSelectCount breaks out with id equal to
    // R.id.llSelectCount. getResourceName renders that ID as its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
