/*
 * Shows the current device's users as a sectioned pull-to-refresh list, and sends per-user actions
 * to a presenter. The presenter is created in initData and started on every resume. It pushes the
 * user list back through refreshData, which sorts the list, builds header and user rows for the
 * adapter, and copies the current user's role into the cached login info. The isAdmin field, set
 * from that list, decides whether the title bar's right button is visible. The action dialogs hand
 * enable, delete and admin-transfer requests to the presenter, and the results come back through
 * the on* callbacks as toasts.
 */
package com.dratanex.nas.ui.activity.device_users;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elvishew.xlog.XLog;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.DratanexNasDataManager;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.BaseDialog;
import com.dratanex.business_app.appmodel.UserBean;
import com.dratanex.business_app.appmodel.server.ServerFullUserInfoBean;
import com.dratanex.business_app.appmodel.server.ServerUserLoginResultBean;
import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.dialog.MessageWithCheckBoxDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.iosdialog.IOSBottomSheetDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.adapter.DeviceUsersSectionAdapter;
import com.dratanex.nas.adapter.SimpleSection;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.ui.activity.device_invitecode_share.DeviceShareActivity;
import com.dratanex.nas.ui.activity.device_offline_account_edit.DeviceOfflineAccountEditActivity;
import com.dratanex.nas.ui.activity.device_users.userdetail.UserDetailActivity;
import com.dratanex.nas.ui.activity.usb_permission.UsbPermissionActivity;
import com.dratanex.nas.utils.MineUtil;
import com.dratanex.nas.utils.MyLinearLayoutManager;
import com.dratanex.nas.utils.StringUtils;
import com.dratanex.nas.utils.UIUtils;
import com.dratanex.nas.widget.DeliverAdminSmsDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the contract's View side, so each presenter result lands in one of the overridden
 * callbacks below.
 */
public class DeviceUserManagerActivity extends BaseButterKnifeActivity implements DeviceUserManagerContract.View {
    public static final String EXTRA_DEVICE_LIST = "extra_device_list";
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    private DeviceUsersSectionAdapter mAdapter;
    private DeviceUserManagerContract.Presenter mPresenter;
    private TitleBar mTitleBar;
    /**
     * Whether the logged-in user is this device's admin, according to the last list received.
     * refreshData resets it to false and sets it to true only when it finds the current user with
     * role 1. It controls the title bar button and gates showMenu.
     */
    private boolean isAdmin;
    /**
     * Builder and dialog for the SMS step of admin transfer. Both are assigned together, so
     * whenever mBaseDialog is non-null, mDialogBuilder is also set for onSendSmsResult.
     */
    private DeliverAdminSmsDialog.Builder mDialogBuilder;
    private BaseDialog mBaseDialog;

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        mTitleBar = titleBar;
        titleBar.setTitle("用户列表");
        titleBar.setLineVisible(false);
        // The invite text and styling are applied only when MineUtil reports an admin. Whether the
        // button is visible is decided separately, from isAdmin, by updateShareCodeView.
        if (MineUtil.INSTANCE.isAdminUser()) {
            titleBar.setRightTitle("邀请");
            titleBar.setRightColor(0xFF17B34F);
            titleBar.setRightSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        // The end-margin cast assumes LinearLayout params, which is why the parent type is checked
        // first.
        if (titleBar.getRightView().getParent() instanceof LinearLayout) {
            ((LinearLayout.LayoutParams) titleBar.getRightView().getLayoutParams()).setMarginEnd(UIUtils.dp2px(8));
        }
        setOnRightListener(new OnRightListener() {
            @Override
            public void onRightClick(View v) {
                // Opens the share screen for the device currently held by the server data manager.
                // There is no role check here; the button is hidden instead for non-admins.
                DeviceShareActivity.start(getActivity(), DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean());
            }
        });
    }

    @Override
    public void refreshData(List<ServerFullUserInfoBean> item) {
        int myDratanexNo = DratanexServerDataManager.getInstance().getCurrentUserDratanexNo();
        // A null or empty list returns early, so the adapter keeps its previous rows and isAdmin
        // and the title bar keep their last state.
        if (item == null || item.isEmpty()) return;
        // The natural order comes from the bean's own compareTo. Any exception thrown while
        // sorting switches to the comparator below.
        try {
            Collections.sort(item);
        } catch (Exception e) {
            // Fallback ordering: admin first, then by atime
            Collections.sort(item, (o1, o2) -> {
                // Role 1 counts as admin, so an admin sorts before a non-admin. Otherwise users go
                // by ascending atime; for example, atimes 30 and 10 put the second user first.
                if (o2.getRole() == 1 && o1.getRole() != 1) {
                    return 1;
                }
                if (o1.getRole() == 1 && o2.getRole() != 1) {
                    return -1;
                }
                return Long.compare(o1.getAtime(), o2.getAtime());
            });
        }
        isAdmin = false;
        boolean staticSharedName = true;
        List<SimpleSection> simpleSectionList = new ArrayList<SimpleSection>();
        // Builds the rows in order. An admin header and row are added only when the first sorted
        // user has role 1. One sharer header goes before the first other user, with plain rows
        // after it. For [admin, A, B] this gives header, admin, header, A, B. For [A, B] with no
        // admin it gives header, A, B. A role-1 user not at index 0 lands under the sharer header.
        for (int i = 0; i < item.size(); i++) {
            if (i == 0 && item.get(0).getRole() == 1) {
                simpleSectionList.add(new SimpleSection(true, "管理员"));
                simpleSectionList.add(new SimpleSection(false, item.get(0)));
            } else {
                if (staticSharedName == true) {
                    simpleSectionList.add(new SimpleSection(true, "共享者"));
                    simpleSectionList.add(new SimpleSection(false, item.get(i)));
                    staticSharedName = false;
                } else {
                    simpleSectionList.add(new SimpleSection(false, item.get(i)));
                }
            }
        }
        // Replaces the adapter's rows with the freshly built list on every refresh.
        mAdapter.setList(simpleSectionList);
        // Finds the current user by dratanex number and copies that role into the stored login info,
        // so the cached role matches the server list.
        for (ServerFullUserInfoBean serverFullUserInfoBean : item) {
            // The break means only the first matching user is used. If the current user is absent
            // from the list, isAdmin stays false from the reset above.
            if (myDratanexNo == serverFullUserInfoBean.getDratanex_no()) {
                isAdmin = serverFullUserInfoBean.getRole() == 1;

                ServerUserLoginResultBean serverUserLoginResultBean = DratanexServerDataManager.getInstance().getServerLoginUserInfo();
                // Sets the role on the login info object, then hands that object back to the data
                // manager through setServerLoginUserInfo.
                serverUserLoginResultBean.setRole(serverFullUserInfoBean.getRole());
                DratanexServerDataManager.getInstance().setServerLoginUserInfo(serverUserLoginResultBean);
                break;
            }
        }
        // Runs after isAdmin is settled, so the title bar button matches the list just shown.
        updateShareCodeView();
    }

    @Override
    public int tellMeLayout() {
        return R.layout.activity_device_user_manager;
    }

    @Override
    public void stopRefreshLoadingState() {
        // Skips finishRefresh when the layout is already finishing, so a repeated stop call during
        // the finish phase does nothing.
        if (!refreshLayout.getState().isFinishing) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden button's space in the title bar. Needs
     * mTitleBar, which initTitleBar assigns; without it this call fails.
     */
    private void updateShareCodeView() {
        if (isAdmin) {
            mTitleBar.getRightView().setVisibility(View.VISIBLE);
        } else {
            mTitleBar.getRightView().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public IProgressDialog getLoadingDialog() {
        // Each getDialog call builds a new WaitDialog bound to the current activity.
        return new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                return new WaitDialog.Builder(getActivity()).create();
            }
        };
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(false);
        // Content can't be touched while a refresh runs. A pull asks the presenter for the list
        // again, and the lambda reads mPresenter at pull time, so initData must have run by then.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getUserList();
        });
        initRecyclerView();
        // isAdmin is still false at this point, so the button starts hidden until a list shows the
        // current user as admin.
        updateShareCodeView();
    }

    private void initRecyclerView() {
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        mAdapter = new DeviceUsersSectionAdapter();
        // Change animations are turned off so rows updated in place redraw without a cross-fade.
        // The cast assumes the animator is a SimpleItemAnimator.
        if (rvContent.getItemAnimator() != null) {
            ((SimpleItemAnimator) rvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SimpleSection section = (SimpleSection) adapter.getData().get(position);
                // Only user rows react to clicks; section headers are ignored
                if (section.getObject() instanceof ServerFullUserInfoBean) {
                    ServerFullUserInfoBean userInfoBean = (ServerFullUserInfoBean) section.getObject();
                    // Routing uses MineUtil's admin check, not the isAdmin field. An admin opening
                    // their own row gets UserDetailActivity with true. An admin opening another
                    // user's row gets UsbPermissionActivity. A non-admin gets UserDetailActivity,
                    // with true only for their own row.
                    if (MineUtil.INSTANCE.isAdminUser()) {
                        if (MineUtil.INSTANCE.isMyself(userInfoBean.getDratanex_no())) {
                            UserDetailActivity.Companion.start(DeviceUserManagerActivity.this, true, userInfoBean.getDratanex_no());
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(DeviceUserManagerActivity.this, UsbPermissionActivity.class);
                            // The whole bean travels in the intent under this key, so the
                            // receiving screen must read it back with the same name.
                            intent.putExtra("ServerFullUserInfoBean", userInfoBean);
                            startActivity(intent);
                        }
                    } else {
                        if (MineUtil.INSTANCE.isMyself(userInfoBean.getDratanex_no())) {
                            UserDetailActivity.Companion.start(DeviceUserManagerActivity.this, true, userInfoBean.getDratanex_no());
                        } else {
                            UserDetailActivity.Companion.start(DeviceUserManagerActivity.this, false, userInfoBean.getDratanex_no());
                        }
                    }
                }
            }
        });
        rvContent.setAdapter(mAdapter);
    }


    /**
     * Admin-only action sheet for one user, gated by isAdmin. Non-admins get a contact-the-admin
     * toast. The current user's own row is refused, so an admin can't act on themselves.
     */
    private void showMenu(ServerFullUserInfoBean userInfoBean) {
        if (isAdmin) {
            int currentUserDratanexNo = DratanexServerDataManager.getInstance().getCurrentUserDratanexNo();
            if (userInfoBean.getDratanex_no() == currentUserDratanexNo) {
                showMessage("管理员不能对自己操作！");
                return;
            }
            // Status 1 is read as enabled. It picks the first item's label and both confirm texts,
            // and the request sends its negation, so an enabled user gets disabled and a disabled
            // user gets enabled.
            boolean isCurrentUserEnable = userInfoBean.getStatus() == 1 ? true : false;
            // An empty nickname falls back to the dratanex number in the dialog texts.
            String userName = TextUtils.isEmpty(userInfoBean.getNic_name()) ? String.valueOf(userInfoBean.getDratanex_no()) : userInfoBean.getNic_name();
            IOSBottomSheetDialog.SheetItemTextStyle sheetItemTextStyle =
                    new IOSBottomSheetDialog.SheetItemTextStyle("#037BFF");
            IOSBottomSheetDialog iosBottomSheetDialog = new IOSBottomSheetDialog(getActivity())
                    .init()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem(isCurrentUserEnable ? "禁用用户" : "解除禁用", sheetItemTextStyle, new IOSBottomSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int i) {
                            new MessageDialog.Builder(getActivity(), MessageDialog.DialogColorEnum.BLACK_GREEN)
                                    .setTitle(isCurrentUserEnable ? "确定禁用该用户？" : "确定解除禁用该用户?")
                                    .setMessage(isCurrentUserEnable ? String.format("禁用“%s”后，该用户将无法登录设备。", userName) : String.format("解除禁用“%s”后，该用户可以正常登录设备。", userName))
                                    .setLeft(getString(R.string.cancel))
                                    .setRight(getString(R.string.confirm))
                                    .setListener(new MessageDialog.OnListener() {
                                        @Override
                                        public void onRight(Dialog dialog) {
                                            mPresenter.enableOrDisableUser(userInfoBean.getDratanex_no(), !isCurrentUserEnable);
                                        }

                                        @Override
                                        public void onLeft(Dialog dialog) {

                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    }).addSheetItem("删除用户", sheetItemTextStyle, new IOSBottomSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int i) {
                            new MessageWithCheckBoxDialog.Builder(getActivity())
                                    .setTitle((String.format("确定删除该用户“%s”？", userName)))
                                    .setCheckBoxText("清除该用户上传的所有数据")
                                    .setCheckBoxForce(true)
                                    .setListener(new MessageWithCheckBoxDialog.OnListener() {
                                        @Override
                                        public boolean onConfirm(Dialog dialog, String text, CheckBox checkBox) {
                                            XLog.d(checkBox.isChecked());
                                            mPresenter.deleteCommonUsr(userInfoBean.getDratanex_no(), checkBox.isChecked());
                                            return true;
                                        }

                                        @Override
                                        public void onCancel(Dialog dialog) {
                                        }
                                    })
                                    .create()
                                    .show();

                        }
                    });
            // Admin transfer and local password reset are offered only for enabled users. The
            // reset item also needs a non-empty offline username.
            if (isCurrentUserEnable) {
                iosBottomSheetDialog.addSheetItem("转让管理员", sheetItemTextStyle, new IOSBottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int i) {
                        new MessageDialog.Builder(getActivity(), MessageDialog.DialogColorEnum.BLACK_GREEN)
                                .setTitle("确认转让您的管理员身份？")
                                .setMessage(String.format("每台设备只有一个管理员！身份转让给“%s”后，您将失去该设备的管理员权限", userName))
                                .setLeft(getString(R.string.cancel))
                                .setRight(getString(R.string.confirm))
                                .setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onRight(Dialog dialog) {
                                        UserBean userBean = DratanexNasDataManager.getInstance().getUserInfo();
                                        // Transfer needs a logged-in cloud user, because that
                                        // account's phone receives the SMS code and is shown in
                                        // the message.
                                        if (userBean == null) {
                                            ToastUtils.show("还未登录云帐号！");
                                            return;
                                        }
                                        String showPhone = userBean.getPhoneNo();
                                        // For an 11-character number, the first three characters
                                        // and everything from index 7 on are kept, so indices 3 to
                                        // 6 show as four asterisks. A value that fails the check
                                        // is shown unchanged.
                                        if (StringUtils.isPhoneNumber(showPhone)) {
                                            showPhone = showPhone.substring(0, 3) + "****"
                                                    + showPhone.substring(7, showPhone.length());
                                        }
                                        mDialogBuilder = new DeliverAdminSmsDialog.Builder(getActivity())
                                                .setTitle("确认转让")
                                                .setCancelable(false)
                                                .setMessage(String.format("本次操作需要短信确认，校验码发送至您的手机%s", showPhone))
                                                .setContent("")
                                                .setConfirm(getString(R.string.confirm))
                                                .setCancel(getString(R.string.cancel))
                                                .setListener(new DeliverAdminSmsDialog.OnListener() {
                                                    @Override
                                                    public boolean onConfirm(Dialog dialog, String content) {
                                                        // Blank or whitespace-only input only shows a toast;
                                                        // otherwise the trimmed code goes to the presenter.
                                                        // Both paths return false. After a successful
                                                        // transfer, onDeliverAdmin dismisses this dialog if
                                                        // it is still showing.
                                                        if (!TextUtils.isEmpty(content.trim())) {
                                                            mPresenter.deliverAdmin(userInfoBean.getDratanex_no(), content.trim());
                                                        } else {
                                                            ToastUtils.show("请输入短信验证码");
                                                        }
                                                        return false;
                                                    }

                                                    @Override
                                                    public void onCancel(Dialog dialog) {
                                                        dialog.dismiss();
                                                    }

                                                    @Override
                                                    public boolean onActionButton(Dialog dialog, TextView button) {
                                                        // The code button re-checks the account phone number
                                                        // before asking the presenter for a code.
                                                        // onSendSmsResult later reports whether the send
                                                        // worked.
                                                        if (!StringUtils.isPhoneNumber(userBean.getPhoneNo())) {
                                                            showMessage("手机号码不合法");
                                                            return false;
                                                        }
                                                        //按钮获取验证码
                                                        mPresenter.sendDeliverDeviceAdminSmsCode();
                                                        return true;
                                                    }
                                                });
                                        // Kept in fields so onSendSmsResult and onDeliverAdmin can
                                        // reach the dialog when the presenter replies.
                                        mBaseDialog = mDialogBuilder.create();
                                        mBaseDialog.show();
                                    }

                                    @Override
                                    public void onLeft(Dialog dialog) {

                                    }
                                })
                                .create()
                                .show();
                    }
                });
                if (!TextUtils.isEmpty(userInfoBean.getOffline_username())) {
                    iosBottomSheetDialog.addSheetItem("重置本地帐号密码", sheetItemTextStyle, new IOSBottomSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int i) {
                            // Hands the full user bean to the offline-account editor.
                            DeviceOfflineAccountEditActivity.start(getActivity(), userInfoBean);
                        }
                    });
                }
            }
            iosBottomSheetDialog.show();
        } else {
            showMessage(getString(R.string.app_please_contact_admin));
        }
    }

    @Override
    protected void initData() {
        // The presenter receives this view when it is built. The refresh listener and onResume
        // both depend on this field being set.
        mPresenter = new DeviceUserManagerPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the presenter on every resume, including returns from the detail, share and
        // permission screens opened here.
        mPresenter.onStart();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }


    @Override
    public void onEnableOrDisableUser(boolean success, String msg, String errroMsg) {
        if (success) {
            showMessage("操作成功");
        } else {
            if (!TextUtils.isEmpty(errroMsg)) {
                showMessage("操作失败：" + errroMsg);
            } else {
                showMessage("操作失败");
            }
        }
    }

    @Override
    public void onDeliverAdmin(boolean success, String msg, String errroMsg) {
        if (success) {
            // Clears isAdmin locally, then closes the SMS dialog only if it is still on screen.
            isAdmin = false;
            showMessage("转让成功！您当前已经不是管理员了。");
            if (mBaseDialog != null && mBaseDialog.isShowing()) {
                mBaseDialog.dismiss();
            }
        } else {
            if (!TextUtils.isEmpty(errroMsg)) {
                showMessage("转让失败：" + errroMsg);
            } else {
                showMessage("转让失败");
            }
        }
    }

    @Override
    public void onDeleteCommonUsr(boolean success, String msg, String errroMsg) {
        if (success) {
            showMessage("删除成功");
        } else {
            if (!TextUtils.isEmpty(errroMsg)) {
                showMessage("删除失败：" + errroMsg);
            } else {
                showMessage("删除失败");
            }
        }
    }

    @Override
    public void onSendSmsResult(boolean success) {
        // Reports only while the SMS dialog is showing, since that dialog's button is the only
        // place here that requests a code. The success flag is then passed to changeActionState.
        if (mBaseDialog != null && mBaseDialog.isShowing()) {
            showMessage(success ? "转让短信验证码发送成功" : "转让短信验证码发送失败,请重试");
            mDialogBuilder.changeActionState(success);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
