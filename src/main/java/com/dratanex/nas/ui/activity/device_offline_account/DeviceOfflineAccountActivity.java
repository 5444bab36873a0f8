/*
 * Shows the device's local account and lets the user delete it or change its password. initData
 * creates and starts the presenter, which subscribes to change events and issues the first query.
 * Results come back through onQueryOfflineAccount, which switches between the account block and an
 * empty-state row and shows the title bar's more button only when an account name is present. The
 * more button opens a bottom sheet whose delete item is offered only for an online login, and
 * delete outcomes come back through onDeleteOfflineAccount as toasts.
 */
package com.dratanex.nas.ui.activity.device_offline_account;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.iosdialog.IOSBottomSheetDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.ui.activity.device_offline_account_edit.DeviceOfflineAccountEditActivity;

public class DeviceOfflineAccountActivity extends BaseButterKnifeActivity implements
        DeviceOfflineAccountContract.View {

    @BindView(R.id.tv_offline_username)
    TextView tvOfflineUsername;
    @BindView(R.id.tv_offline_password)
    TextView tvOfflinePassword;
    @BindView(R.id.ll_offline)
    LinearLayout llOffline;
    @BindView(R.id.rl_offline_empty)
    RelativeLayout rlOfflineEmpty;
    @BindView(R.id.rl_offline_password)
    RelativeLayout rlOfflinePassword;
    private DeviceOfflineAccountContract.Presenter mPresenter;
    /**
     * Starts as true and is replaced in initData from the server data manager's login type; it is
     * read each time the more button is tapped, so the sheet uses the value current at tap time.
     */
    private boolean online = true;
    private TitleBar mTitleBar;

    @Override
    public int tellMeLayout() {
        return R.layout.activity_device_offline_account;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        mTitleBar = titleBar;
        mTitleBar.setTitle("本地帐号设置");
        mTitleBar.setRightIcon(R.mipmap.more_button_black);
        setOnRightListener(new OnRightListener() {
            @Override
            public void onRightClick(View v) {
                IOSBottomSheetDialog.SheetItemTextStyle style = new IOSBottomSheetDialog.SheetItemTextStyle("#037BFF");
                IOSBottomSheetDialog dialog = new IOSBottomSheetDialog(getActivity()).init();
                dialog.setCancelable(true)
                        .setCanceledOnTouchOutside(false);
                // Delete is added only for an online login, while the password item below is
                // always added, so an offline login sees a single-item sheet.
                if (online) {
                    dialog.addSheetItem("删除本地帐号", style, new IOSBottomSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            mPresenter.deleteOfflineAccount();
                        }
                    });
                }

                dialog.addSheetItem("修改本地帐号密码", style, new IOSBottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Passes null and request code 1002. The shown code re-queries only after
                        // a delete or when the presenter receives an EVENT_OFFLINE_ACCOUNT_CHANGE
                        // event.
                        DeviceOfflineAccountEditActivity.start(getActivity(), null, 1002);
                    }
                });
                dialog.show();
            }
        });
        // Hidden until a query returns a non-empty account name, so the sheet cannot be opened
        // while no account is known.
        mTitleBar.getRightView().setVisibility(View.GONE);
    }

    @Override
    public IProgressDialog getLoadingDialog() {
        // Each call builds a new wrapper, and each getDialog call creates a fresh WaitDialog; the
        // presenter requests one for every query and delete.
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
        rlOfflineEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-state row opens the edit screen with no extras, unlike the password
                // row and sheet item, which use the request-code variant.
                startActivity(DeviceOfflineAccountEditActivity.class);
            }
        });
        rlOfflinePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceOfflineAccountEditActivity.start(getActivity(), null, 1002);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new DeviceOfflineAccountPresenter(this);
        mPresenter.onStart();
        // Set after onStart has issued the first query; online is read only when the sheet is
        // built, so this order does not affect the query.
        online = DratanexServerDataManager.getInstance().getDeviceLoginType() == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    /**
     * On failure the presenter's mapped message is appended only when non-empty, so a null or
     * empty message gives the bare failure text.
     */
    @Override
    public void onDeleteOfflineAccount(boolean success, String errorCode, String message) {
        if (success) {
            showMessage("删除成功");
        } else {
            if (!TextUtils.isEmpty(message)) {
                showMessage("删除失败：" + message);
            } else {
                showMessage("删除失败");
            }
        }
    }

    /**
     * An empty account with code "200" means the query succeeded but no account exists, so the
     * empty-state row is shown. Any other code is a failure: it is reported by toast, and both
     * layout blocks keep their previous visibility. Example: (null, "200", null) hides the more
     * button, clears the name and shows the empty row.
     */
    @Override
    public void onQueryOfflineAccount(String offlineAccount, String errorCode, String message) {
        if (!TextUtils.isEmpty(offlineAccount)) {
            showOfflineAccount(true);
            tvOfflineUsername.setText(offlineAccount);
            mTitleBar.getRightView().setVisibility(View.VISIBLE);
        } else {
            mTitleBar.getRightView().setVisibility(View.GONE);
            tvOfflineUsername.setText("");
            if ("200".equals(errorCode)) {
                showOfflineAccount(false);
            } else {
                if (!TextUtils.isEmpty(message)) {
                    showMessage("查询本地帐号失败：" + message);
                } else {
                    showMessage("查询本地帐号失败");
                }
            }
        }
    }

    /**
     * Keeps exactly one of the account block and the empty-state row visible.
     */
    private void showOfflineAccount(boolean show) {
        if (show) {
            llOffline.setVisibility(View.VISIBLE);
            rlOfflineEmpty.setVisibility(View.GONE);
        } else {
            llOffline.setVisibility(View.GONE);
            rlOfflineEmpty.setVisibility(View.VISIBLE);
        }
    }
}
