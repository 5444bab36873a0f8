/*
 * Shows the signed-in user's profile screen: nickname, phone, a masked password, a portrait and a
 * list of bound devices. initData creates and starts the presenter, which later pushes data back
 * through updateUserInfo, showPortrait and updateBindDevices. Tapping the portrait opens an image
 * picker for a result, and the first picked image's path goes to the presenter for upload. The
 * nickname, phone and password rows open edit screens with the presenter's current UserBean, which
 * stays null until a profile query succeeds. initData also configures the shared ImagePicker
 * instance for a single, cropped, square image.
 */
package com.dratanex.nas.ui.activity.userinfo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.bar.TitleBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.dratanex.business_app.appmodel.UserBean;
import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.adapter.BoundDeviceAdapter;
import com.dratanex.nas.bean.BindInfo;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.ui.activity.album_select.ImageGridSelectActivity;
import com.dratanex.nas.ui.activity.login.LoginActivity;
import com.dratanex.nas.ui.activity.userinfoedit.UserInfoEditActivity;
import com.dratanex.nas.ui.activity.userphoneedit.UserPhoneEditActivity;
import com.dratanex.nas.utils.MyLinearLayoutManager;
import com.dratanex.nas.utils.UIUtils;
import com.dratanex.nas.widget.SettingItemView;
import com.dratanex.widget.flexibledivider.HorizontalDividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseButterKnifeActivity implements UserInfoContract.View, LifecycleOwner {

    /**
     * Request code sent when opening the picker in onViewClicked and checked again in
     * onActivityResult, so both places must use this same value.
     */
    public final static int REQUEST_CODE_SELECT = 100;
    public final static int REQUEST_CODE_PREVIEW = 101;

    @BindView(R.id.civ_portrait)
    CircleImageView civPortrait;
    @BindView(R.id.siv_nickname)
    SettingItemView sivNickname;
    @BindView(R.id.siv_phone)
    SettingItemView sivPhone;
    @BindView(R.id.siv_login_password)
    SettingItemView sivLoginPassword;
    @BindView(R.id.rv_devices_bound)
    RecyclerView rvDevicesBound;

    private BoundDeviceAdapter boundDevicesAdapter;
    private UserInfoContract.Presenter mPresenter;
    private IProgressDialog mIProgressDialog;

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("用户信息");
        titleBar.setRightTitle("退出登录");
        titleBar.setRightColor(Color.BLACK);
        // The handler reads mPresenter only when a click happens, so initData only has to have run
        // before a tap, not before this registration.
        setOnRightListener(new OnRightListener() {
            @Override
            public void onRightClick(View v) {
                mPresenter.logout();
            }
        });
        // 去掉右上角
        titleBar.getRightView().setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        initRecycleView();
    }

    @Override
    public int tellMeLayout() {
        return R.layout.activity_userinfo;
    }

    /**
     * Builds a vertical device list with a 1px gray divider inset 23dp on each side, and sets the
     * adapter last, after layout and decoration are in place.
     */
    private void initRecycleView() {
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDevicesBound.setLayoutManager(layoutManager);
        rvDevicesBound.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .margin(UIUtils.dp2px(23), UIUtils.dp2px(23))
                .size(1)
                .colorResId(R.color.gray)
                .build());
        boundDevicesAdapter = new BoundDeviceAdapter(this);
        // The cast assumes the default animator type. Change animations are turned off so
        // refreshing rows through updateData redraws them in place instead of cross-fading.
        if (rvDevicesBound.getItemAnimator() != null) {
            ((SimpleItemAnimator) rvDevicesBound.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        rvDevicesBound.setAdapter(boundDevicesAdapter);
    }


    @Override
    protected void initData() {
        // onStart casts this activity to the view and starts the profile query, so view callbacks
        // can arrive any time after this returns.
        mPresenter = new UserInfoPresenter(this);
        mPresenter.onStart();
        // These settings live on a shared singleton, so they stay in effect for any later screen
        // that uses it: one image, camera allowed, rectangular crop with an 800x800 focus area and
        // output.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(800);
        imagePicker.setOutPutY(800);
        imagePicker.setUploadMode(false);
    }

    @Override
    public void updateBindDevices(List<BindInfo> bindInfoList) {
        // A null or empty list leaves the adapter's previous rows in place instead of clearing
        // them.
        if (bindInfoList == null || bindInfoList.isEmpty()) return;
        boundDevicesAdapter.updateData(bindInfoList);
    }

    @Override
    public void updateUserInfo(UserBean userBean) {
        if (userBean == null) return;
        sivNickname.setTvDescription(userBean.getNicName());
        sivPhone.setTvDescription(userBean.getPhoneNo());
        // The password row always shows a fixed mask and never the real value.
        sivLoginPassword.setTvDescription("******");
    }

    @Override
    public void showPortrait(File file) {
        // A missing file is ignored. Otherwise Glide shows the default icon while loading and if
        // loading fails.
        if (file == null || !file.exists()) return;

        Glide.with(this).load(file).placeholder(R.mipmap.newhome_default_icon).error(R.mipmap.newhome_default_icon).into(civPortrait);
    }

    @Override
    public void showPortrait(String url) {
        // Used when the presenter finds the image value already starts with "http"; there is no
        // null check here, unlike the file overload.
        Glide.with(this).load(url).placeholder(R.mipmap.newhome_default_icon).error(R.mipmap.newhome_default_icon).into(civPortrait);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public IProgressDialog getLoadingDialog() {
        // The wrapper is created once and cached, but each getDialog call builds a new WaitDialog.
        // The presenter passes this to the profile-query callback.
        if (mIProgressDialog == null) {
            mIProgressDialog = new IProgressDialog() {
                @Override
                public Dialog getDialog() {
                    return new WaitDialog.Builder(getActivity()).create();
                }
            };
        }
        return mIProgressDialog;
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void toLoginPage() {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK empties the current task, so login becomes its root and Back
        // cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityFinish(intent);
    }

    @OnClick({R.id.rl_user_portrait, R.id.siv_nickname, R.id.siv_phone, R.id.siv_login_password, R.id.civ_portrait})
    public void onViewClicked(View view) {
        // The portrait container and the image itself both open the picker. Nickname and password
        // open the same edit screen, told apart only by the third argument.
        switch (view.getId()) {
            case R.id.rl_user_portrait:
            case R.id.civ_portrait:
                Intent intent = new Intent(UserInfoActivity.this, ImageGridSelectActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            case R.id.siv_nickname:
                UserInfoEditActivity.start(getActivity(), mPresenter.getUserBean(), 1001);
                break;
            case R.id.siv_phone:
                UserPhoneEditActivity.start(getActivity(), mPresenter.getUserBean());
                break;
            case R.id.siv_login_password:
                UserInfoEditActivity.start(getActivity(), mPresenter.getUserBean(), 1005);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must hold: the picker's result code, a non-null intent and our request
        // code. The picked images are read from the picker singleton, not from the intent, and
        // only the first is used, matching the select limit of 1.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == REQUEST_CODE_SELECT) {
            ArrayList<ImageItem> images = ImagePicker.getInstance().getSelectedImages();
            if (images != null && images.size() > 0) {
                mPresenter.updateUserPortrait(images.get(0).path);
            }
        }
    }
}
