/*
 * Binds the removal result layout, a ConstraintLayout root, to typed fields: three containers for
 * choosing, deleting and a deleting hint, three text views, an included header and an included
 * refresh section. inflate builds the tree and passes it to bind, which checks all eight ids in a
 * fixed order. The first absent view ends the labeled block, and its saved id is turned into a
 * readable name for the exception. Each field is final and assigned once in the private
 * constructor, so every instance comes from bind.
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

public final class ActivityRemovalResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChoose;

  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final ConstraintLayout clDeletingHint;

  @NonNull
  public final BaseTopNewTextBinding clTop;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFind;

  @NonNull
  public final BaseRefreshItemBinding viewRefresh;

  private ActivityRemovalResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChoose, @NonNull ConstraintLayout clDelete,
      @NonNull ConstraintLayout clDeletingHint, @NonNull BaseTopNewTextBinding clTop,
      @NonNull TextView tvChoose, @NonNull TextView tvDelete, @NonNull TextView tvFind,
      @NonNull BaseRefreshItemBinding viewRefresh) {
    this.rootView = rootView;
    this.clChoose = clChoose;
    this.clDelete = clDelete;
    this.clDeletingHint = clDeletingHint;
    this.clTop = clTop;
    this.tvChoose = tvChoose;
    this.tvDelete = tvDelete;
    this.tvFind = tvFind;
    this.viewRefresh = viewRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemovalResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemovalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent but never attaches; attachToParent true adds the root
    // explicitly and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_removal_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemovalResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for reporting: if clDelete and tvFind are both absent, the message names
      // clDelete, because its lookup comes first and the break skips the rest.
      id = R.id.clChoose;
      ConstraintLayout clChoose = rootView.findViewById(id);
      if (clChoose == null) {
        break missingId;
      }

      id = R.id.clDelete;
      ConstraintLayout clDelete = rootView.findViewById(id);
      if (clDelete == null) {
        break missingId;
      }

      id = R.id.clDeletingHint;
      ConstraintLayout clDeletingHint = rootView.findViewById(id);
      if (clDeletingHint == null) {
        break missingId;
      }

      // The header id comes from the com.dratanex.dialog R class, so the include in this layout must
      // use that id.
      id = com.dratanex.dialog.R.id.clTop;
      View clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }
      // The header container is wrapped by its own binding class, so callers reach its children
      // through clTop.
      BaseTopNewTextBinding binding_clTop = BaseTopNewTextBinding.bind(clTop);

      id = R.id.tvChoose;
      TextView tvChoose = rootView.findViewById(id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvFind;
      TextView tvFind = rootView.findViewById(id);
      if (tvFind == null) {
        break missingId;
      }

      id = R.id.viewRefresh;
      // Both included sections are fetched as plain Views, since they are wrapped in bindings
      // rather than used directly.
      View viewRefresh = rootView.findViewById(id);
      if (viewRefresh == null) {
        break missingId;
      }
      // Here the refresh section is wrapped by BaseRefreshItemBinding, whereas the disk and path
      // bindings wrap the same id with BaseRefreshBinding.
      BaseRefreshItemBinding binding_viewRefresh = BaseRefreshItemBinding.bind(viewRefresh);

      // Arguments must follow the constructor's parameter order; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityRemovalResultBinding((ConstraintLayout) rootView, clChoose, clDelete,
          clDeletingHint, binding_clTop, tvChoose, tvDelete, tvFind, binding_viewRefresh);
    }
    // Resources.NotFoundException replaces the intended message if the saved id cannot be resolved
    // to a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
