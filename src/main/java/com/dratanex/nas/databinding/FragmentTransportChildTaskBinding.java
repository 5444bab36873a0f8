/*
 * Binds the fragment_transport_child_task layout, whose root must be a LinearLayout, to its
 * MagicIndicator and ViewPager children. inflate builds the tree and passes it to bind. bind finds
 * the two children by ID, in that order, and throws a NullPointerException naming the first ID it
 * cannot find. A returned binding therefore always has both fields set.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dratanex.nas.R;
import com.dratanex.widget.magicindicator.MagicIndicator;

public final class FragmentTransportChildTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator3;

  @NonNull
  public final ViewPager vpContent;

  private FragmentTransportChildTaskBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator3, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.magicIndicator3 = magicIndicator3;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransportChildTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransportChildTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout's own root. It is added
    // to parent only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_transport_child_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransportChildTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id holding the missing view's ID and jumps past the constructor to
    // the throw below.
    missingId: {
      id = R.id.magic_indicator3;
      MagicIndicator magicIndicator3 = (MagicIndicator) rootView.findViewById(id);
      if (magicIndicator3 == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = (ViewPager) rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      return new FragmentTransportChildTaskBinding((LinearLayout) rootView, magicIndicator3,
          vpContent);
    }
    // getResourceName turns the integer ID into a readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
