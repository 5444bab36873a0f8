/*
 * Holds typed references to the removal home layout: an included header wrapped in its own
 * binding, plus the two text views tvAll and tvPath. Callers get an instance from inflate or bind;
 * the tree is added to a parent only when inflate is asked to do so.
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

public final class ActivityRemovalHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseTopNewTextBinding clTop;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvPath;

  private ActivityRemovalHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTopNewTextBinding clTop, @NonNull TextView tvAll, @NonNull TextView tvPath) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.tvAll = tvAll;
    this.tvPath = tvPath;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemovalHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemovalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root for it, while the false flag keeps the
    // root unattached until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_removal_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemovalHomeBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress and is read only after a break, so the
    // exception names exactly the view that failed.
    int id;
    missingId: {
      // The header id comes from the com.dratanex.dialog R class. A missing header is reported
      // before tvAll or tvPath are searched.
      id = com.dratanex.dialog.R.id.clTop;
      View clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }
      BaseTopNewTextBinding binding_clTop = BaseTopNewTextBinding.bind(clTop);

      id = R.id.tvAll;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvPath;
      TextView tvPath = rootView.findViewById(id);
      if (tvPath == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityRemovalHomeBinding((ConstraintLayout) rootView, binding_clTop, tvAll,
          tvPath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name, for example the prefix
    // plus the name of tvPath when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
