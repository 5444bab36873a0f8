/*
 * Declares the typed view fields for the switch-player screen on top of data binding's
 * ViewDataBinding, with static factories that inflate or bind the activity_switch_player layout.
 * The class is abstract: the factories return the concrete subclass that data binding registers
 * for this layout id, and that subclass fills these fields from the view tree. Overloads without a
 * component argument pass DataBindingUtil's default component, while the deprecated ones let a
 * caller supply one.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public abstract class ActivitySwitchPlayerBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDratanexPlayer;

  @NonNull
  public final TextView tvUserPlayer;

  @NonNull
  public final ConstraintLayout dratanexPlayer;

  @NonNull
  public final ImageView dratanexPlayerSelect;

  @NonNull
  public final ConstraintLayout userPlayer;

  @NonNull
  public final ImageView userPlayerSelect;

  /**
   * Takes the root plus the count of observable local fields, which the base class uses to size
   * its listener tracking. Subclasses supply the views they have already found.
   */
  protected ActivitySwitchPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, TextView tvDratanexPlayer, TextView tvUserPlayer,
      ConstraintLayout dratanexPlayer, ImageView dratanexPlayerSelect, ConstraintLayout userPlayer,
      ImageView userPlayerSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvDratanexPlayer = tvDratanexPlayer;
    this.tvUserPlayer = tvUserPlayer;
    this.dratanexPlayer = dratanexPlayer;
    this.dratanexPlayerSelect = dratanexPlayerSelect;
    this.userPlayer = userPlayer;
    this.userPlayerSelect = userPlayerSelect;
  }

  @NonNull
  public static ActivitySwitchPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike a plain view binding, attachToRoot is handed straight to the inflater inside
    // inflateInternal, so the root is attached there rather than by a separate addView call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySwitchPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySwitchPlayerBinding>inflateInternal(inflater, R.layout.activity_switch_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySwitchPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySwitchPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root has no layout params until a caller
    // adds it somewhere.
    return ViewDataBinding.<ActivitySwitchPlayerBinding>inflateInternal(inflater, R.layout.activity_switch_player, null, false, component);
  }

  @NonNull
  public static ActivitySwitchPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySwitchPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's static bind keyed by this layout id. The cast holds because that
    // lookup returns the binding class registered for activity_switch_player.
    return (ActivitySwitchPlayerBinding)bind(component, view, R.layout.activity_switch_player);
  }
}
