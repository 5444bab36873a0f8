/*
 * Connects a MainPageAdapter ViewHolder's four fields to the icon, title, new-badge image and
 * Lottie animation views in the row, matched by id. Each lookup fails if the view is missing or is
 * of another class. unbind clears the fields and the held reference, and throws if called again.
 */
package com.dratanex.nas.ui.activity.main.fragment.third;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dratanex.nas.R;

public final class MainPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainPageAdapter.ViewHolder target;

  @UiThread
  public MainPageAdapter$ViewHolder_ViewBinding(MainPageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_function_ic, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_function_name, "field 'textView'", TextView.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.ivNew, "field 'ivNew'", ImageView.class);
    target.ivLottie = Utils.findRequiredViewAsType(source, R.id.ivLottie, "field 'ivLottie'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.ivNew = null;
    target.ivLottie = null;
  }
}
