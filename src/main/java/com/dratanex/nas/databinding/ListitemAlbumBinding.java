/*
 * Gives typed access to the views of listitem_album: the root CardView, two ImageViews and three
 * TextViews. The static inflate and bind overloads all resolve to ViewDataBinding with
 * R.layout.listitem_album, and the shorter ones pass DataBindingUtil.getDefaultComponent(). The
 * protected constructor only stores the views its subclass maps, so each field is final and set
 * once.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

/**
 * Typed fields for one album card. The root, cardView, is laid out by a GridLayoutManager.
 */
public abstract class ListitemAlbumBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShareUser;

  /**
   * Parameter order is the subclass's slot order: cardView 0, ivCollection 1, ivCover 2, tvCount
   * 3, tvName 4, tvShareUser 5; reorder both classes together or views land in the wrong fields.
   */
  protected ListitemAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView ivCollection, ImageView ivCover, TextView tvCount,
      TextView tvName, TextView tvShareUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivCollection = ivCollection;
    this.ivCover = ivCover;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvShareUser = tvShareUser;
  }

  @NonNull
  public static ListitemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the card is added to root or only takes
    // root's layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_album, root, attachToRoot,
        component);
  }

  @NonNull
  public static ListitemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the card is inflated detached and without parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_album, null, false,
        component);
  }

  /**
   * view must be the root of listitem_album.
   */
  public static ListitemAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from listitem_album.
    return (ListitemAlbumBinding)bind(component, view, R.layout.listitem_album);
  }
}
