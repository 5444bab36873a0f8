/*
 * Binds the removal disk layout, a ConstraintLayout root, to typed fields: a scan-start container
 * with its text view, plus two included sections wrapped in their own binding classes. inflate
 * creates the view tree and hands it to bind, which checks the required ids in a fixed order and
 * leaves through the missingId label at the first absent one. Callers keep the returned object and
 * reach views through its final fields.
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

public final class ActivityRemovalDiskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStartScan;

  @NonNull
  public final BaseTopNewTextBinding clTop;

  @NonNull
  public final TextView tvStartScan;

  @NonNull
  public final BaseRefreshBinding viewRefresh;

  private ActivityRemovalDiskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStartScan, @NonNull BaseTopNewTextBinding clTop,
      @NonNull TextView tvStartScan, @NonNull BaseRefreshBinding viewRefresh) {
    this.rootView = rootView;
    this.clStartScan = clStartScan;
    this.clTop = clTop;
    this.tvStartScan = tvStartScan;
    this.viewRefresh = viewRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemovalDiskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemovalDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so the inflater never attaches the root itself; the attach happens on
    // the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_removal_disk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemovalDiskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clStartScan;
      ConstraintLayout clStartScan = rootView.findViewById(id);
      if (clStartScan == null) {
        break missingId;
      }

      // This id comes from the com.dratanex.dialog R class, so the included header must carry that
      // exact id or the lookup returns null.
      id = com.dratanex.dialog.R.id.clTop;
      View clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }
      // The header is found as a plain View and wrapped by its own binding class, so the clTop
      // field exposes that binding rather than the container view.
      BaseTopNewTextBinding binding_clTop = BaseTopNewTextBinding.bind(clTop);

      id = R.id.tvStartScan;
      TextView tvStartScan = rootView.findViewById(id);
      if (tvStartScan == null) {
        break missingId;
      }

      id = R.id.viewRefresh;
      View viewRefresh = rootView.findViewById(id);
      if (viewRefresh == null) {
        break missingId;
      }
      // The refresh section is wrapped the same way, and only after all four lookups have
      // succeeded.
      BaseRefreshBinding binding_viewRefresh = BaseRefreshBinding.bind(viewRefresh);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityRemovalDiskBinding((ConstraintLayout) rootView, clStartScan,
          binding_clTop, tvStartScan, binding_viewRefresh);
    }
    // getResourceName turns the saved numeric id into its full resource name for the message; an
    // id unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
