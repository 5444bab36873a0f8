/*
 * Binds UserInfoActivity's layout views to its fields and routes clicks on five views to
 * onViewClicked. The constructor looks up each required view in the source view, which defaults to
 * the window's decor view. It keeps every clicked view so unbind can remove its listener. unbind
 * clears the activity fields, then the listeners, then the base bindings, and can run only once.
 */
package com.dratanex.nas.ui.activity.userinfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;
import com.dratanex.nas.widget.SettingItemView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private UserInfoActivity target;

  private View civPortraitView;
  private View sivNicknameView;
  private View sivPhoneView;
  private View sivLoginPasswordView;
  private View userPortraitView;

  /**
   * Uses the decor view as the source, so the activity's content must already be set; a required
   * view that is not found makes the lookup throw.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvDevicesBound = Utils.findRequiredViewAsType(source, R.id.rv_devices_bound, "field 'rvDevicesBound'", RecyclerView.class);
    // The description text names both the field and the method, so a lookup failure reports what
    // needed this view.
    view = Utils.findRequiredView(source, R.id.civ_portrait, "field 'civPortrait' and method 'onViewClicked'");
    target.civPortrait = Utils.castView(view, R.id.civ_portrait, "field 'civPortrait'", CircleImageView.class);
    civPortraitView = view;
    // A debounced listener, so rapid repeated taps do not run onViewClicked twice and open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_nickname, "field 'sivNickname' and method 'onViewClicked'");
    target.sivNickname = Utils.castView(view, R.id.siv_nickname, "field 'sivNickname'", SettingItemView.class);
    sivNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_phone, "field 'sivPhone' and method 'onViewClicked'");
    target.sivPhone = Utils.castView(view, R.id.siv_phone, "field 'sivPhone'", SettingItemView.class);
    sivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_login_password, "field 'sivLoginPassword' and method 'onViewClicked'");
    target.sivLoginPassword = Utils.castView(view, R.id.siv_login_password, "field 'sivLoginPassword'", SettingItemView.class);
    sivLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This container gets only a click binding and no field. The reference is kept just so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_user_portrait, "method 'onViewClicked'");
    userPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws instead of silently passing, because target is set to null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds views after the layout goes away.
    target.rvDevicesBound = null;
    target.civPortrait = null;
    target.sivNickname = null;
    target.sivPhone = null;
    target.sivLoginPassword = null;

    // Each listener is removed before its reference is dropped, so no view keeps a path back to
    // the activity.
    civPortraitView.setOnClickListener(null);
    civPortraitView = null;
    sivNicknameView.setOnClickListener(null);
    sivNicknameView = null;
    sivPhoneView.setOnClickListener(null);
    sivPhoneView = null;
    sivLoginPasswordView.setOnClickListener(null);
    sivLoginPasswordView = null;
    userPortraitView.setOnClickListener(null);
    userPortraitView = null;

    // The base bindings are cleared last, after this class's own bindings.
    super.unbind();
  }
}
