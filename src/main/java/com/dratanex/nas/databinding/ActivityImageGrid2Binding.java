/*
 * Wraps the activity_image_grid2 layout, exposing its root, several child views and two nested
 * bindings built over child views. bind looks each child up by id in order. For topBar and
 * viewScrollbar it finds the child view first and then passes it to that binding type's own bind.
 * Any missing id at this level ends in a NullPointerException naming it, and nothing is returned.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.DragSelectRecyclerView;

public final class ActivityImageGrid2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout footerBar;

  @NonNull
  public final DragSelectRecyclerView recycler;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Unlike the view fields, this holds a whole binding built over the top_bar view, giving access
   * to that section's own children.
   */
  @NonNull
  public final ImageSelectTitlebarBinding topBar;

  @NonNull
  public final BaseScrollBarBinding viewScrollbar;

  private ActivityImageGrid2Binding(@NonNull LinearLayout rootView, @NonNull TextView btnPreview,
      @NonNull LinearLayout content, @NonNull RelativeLayout footerBar,
      @NonNull DragSelectRecyclerView recycler, @NonNull TitleBar titleBar,
      @NonNull ImageSelectTitlebarBinding topBar, @NonNull BaseScrollBarBinding viewScrollbar) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.content = content;
    this.footerBar = footerBar;
    this.recycler = recycler;
    this.titleBar = titleBar;
    this.topBar = topBar;
    this.viewScrollbar = viewScrollbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageGrid2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageGrid2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_grid2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageGrid2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_preview;
      TextView btnPreview = (TextView) rootView.findViewById(id);
      if (btnPreview == null) {
        break missingId;
      }

      // The root itself serves as content, so no lookup or null check is needed, and the cast
      // fails if the root is not a LinearLayout.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.footer_bar;
      RelativeLayout footerBar = (RelativeLayout) rootView.findViewById(id);
      if (footerBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      DragSelectRecyclerView recycler = (DragSelectRecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // The nested bind receives only a view already checked for null; what it requires inside
      // top_bar is decided by that binding.
      ImageSelectTitlebarBinding binding_topBar = ImageSelectTitlebarBinding.bind(topBar);

      id = R.id.viewScrollbar;
      View viewScrollbar = rootView.findViewById(id);
      if (viewScrollbar == null) {
        break missingId;
      }
      // Built the same way as topBar, from the viewScrollbar view found just above.
      BaseScrollBarBinding binding_viewScrollbar = BaseScrollBarBinding.bind(viewScrollbar);

      // content and rootView are the same object, passed twice.
      return new ActivityImageGrid2Binding((LinearLayout) rootView, btnPreview, content, footerBar,
          recycler, titleBar, binding_topBar, binding_viewScrollbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
