/*
 * Lets the user unlock an encrypted space on the device with a password. A login click passes a
 * one-second repeat-click guard. The trimmed password is then hashed twice with MD5 and sent
 * through loginSecuritySpace. A returned crypto token is stored in DratanexServerDataManager and
 * handed to NewEncrptionActivity before this screen closes. A server error shows either an inline
 * warning under the password field or a toast, and any new typing clears that warning; the right
 * title-bar button opens the reset screen, and resetEncrption with resetSpace offers a
 * dialog-driven reset of the space.
 */
package com.dratanex.nas.ui.activity.login_encrption;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.business_app.appmodel.server.CryptoTokenBean;
import com.dratanex.business_app.apprequest.security.PasswordRequest;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.common.util.MD5Util;
import com.dratanex.dialog.ResetEncrptionDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.ui.activity.encryption_space.ui3.NewEncrptionActivity;
import com.dratanex.nas.ui.activity.reset_encrption.ResetEncrptionActivity;
import com.dratanex.nas.utils.ErrorMessageUtil;
import com.dratanex.nas.utils.KeyBoardUtils;
import com.dratanex.nas.utils.UIUtils;

public class LoginEncrptionActivity extends MyActivity {

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.tv_passwordWarning)
    TextView tvPasswordWarning;

    //清除
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.main)
    LinearLayout main;

    //登录按钮
    @BindView(R.id.loginButton)
    Button loginButton;

    /**
     * Time of the most recent login click; isFastClick compares against it and overwrites it on
     * every call.
     */
    private long lastClickTime;

    private final int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms

    /**
     * Last crypto token from a successful login. It is also pushed into DratanexServerDataManager
     * and passed to the next screen.
     */
    String crpToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_encrption;
    }


    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        // The flag is true only when the device login type equals DEVICE_LOGIN_TYPE_ONLINE. For
        // any other login type the right title-bar view is hidden.
        boolean isAdmin = DratanexServerDataManager.getInstance().getDeviceLoginType() == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE;
        if (!isAdmin) {//如果不是管理员

            //如果右边按钮不为空
            if (getTitleBar().getRightView() != null) {
                getTitleBar().getRightView().setVisibility(View.GONE);
            }
        }

    }

    /**
     * On every global layout pass, scrolls main so that scroll is brought back into the visible
     * window frame, for example after the soft keyboard shrinks that frame. Exceptions are printed
     * and swallowed, so a failed pass leaves the scroll position unchanged.
     */
    public void addLayoutListener(View main, View scroll) {
        //监听底部区域高度
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    Rect rect = new Rect();
                    main.getWindowVisibleDisplayFrame(rect);
                    //ボタンの座標 Y　軸+ボタンの高さ
                    int[] location = new int[2];

                    scroll.getLocationInWindow(location);
                    // Amount of scroll hidden below the visible frame. For example, visible bottom
                    // 1200, scroll top 1300 and height 100 give 1300 + 100 - 1200 = 200, so main
                    // scrolls up by 200.
                    int scrollHeight = (location[1] + scroll.getHeight()) - rect.bottom;

                    Log.i("YQBFF", "main.getHeight = " + main.getHeight() + " rect.bottom = " + rect.bottom + " button的Y轴 = " + location[1]);
                    //ボタンがある場所が、スクロール領域より下にある なら
                    if (rect.bottom < location[1]) {
                        //ボタンより小さい部分しかみえない
                        //ボタンがスクロール領域に隠れる高さ
                        main.scrollTo(0, scrollHeight);
                        Log.i("YQBFF", " scrollTo = " + scrollHeight + UIUtils.dp2px(10));
                    } else {
                        // Any case where the top of scroll is at or above the visible bottom
                        // resets the scroll to 0, even when the view's lower part is still
                        // covered, because only the top edge is tested.
                        main.scrollTo(0, 0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field holds text, so emptying it by any
                // means also hides the icon.
                if (TextUtils.isEmpty(s.toString())) {
                    ivClose.setVisibility(View.GONE);
                } else {
                    ivClose.setVisibility(View.VISIBLE);
                }
                // Any edit removes the wrong-password warning and restores the underline colour
                // that onError changes.
                tvPasswordWarning.setVisibility(View.GONE);
                ivLine.setBackgroundColor(Color.parseColor("#FFE4E7ED"));
            }
        });
        // Clearing the text triggers afterTextChanged above, which then hides this icon.
        ivClose.setOnClickListener(v -> password.getText().clear());
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Whatever result code the reset screen returns, the callback finishes this screen as
        // well.
        startActivityForResult(ResetEncrptionActivity.class, (resultCode, data) -> finish());
    }

    @OnClick({R.id.loginButton})
    public void onClick(View view) {
        // The guard runs before the id switch, so a click within one second of the previous one is
        // dropped with no toast.
        if (isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.loginButton:
                String passwordStr = password.getText().toString().trim();
                // The input is trimmed first, so a password made only of spaces counts as empty
                // and is never sent.
                if (TextUtils.isEmpty(passwordStr)) {
                    toast(R.string.app_encrption_input_password);
                } else {
                    KeyBoardUtils.closeKeyboard(password);
                    //请求两次MD5
                    PasswordRequest passwordRequest = new PasswordRequest();
                    // The request carries MD5 of the MD5 string, so only the double hash goes into
                    // it, never the typed text.
                    String md5Password = MD5Util.GetMD5Code(MD5Util.GetMD5Code(passwordStr));
                    passwordRequest.setSecurity_password(md5Password);
                    loginSecuritySpace(passwordRequest);
                }
                break;
            default:
        }
    }
    /**
     * 是否为快速重复点击
     */
    public boolean isFastClick() {
        // Returns true when fewer than MIN_DELAY_TIME ms have passed since the last call. The
        // timestamp is updated even for a rejected click, so clicks at 0, 600 and 1200 ms after a
        // long pause are all rejected after the first, because each gap is only 600 ms.
        long currentTimeMillis = System.currentTimeMillis();
        boolean TooObvious = currentTimeMillis - lastClickTime < MIN_DELAY_TIME;
        lastClickTime = currentTimeMillis;
        return TooObvious;
    }

    /**
     * Sends the hashed-password request and hands the subscription to addDispose. A success with a
     * null bean or an empty token does nothing, leaving the user on this screen with no message.
     */
    public void loginSecuritySpace(PasswordRequest passwordRequest) {
        addDispose(DratanexNasClient.FILE.loginSecuritySpace(passwordRequest, new UGCallBack<CryptoTokenBean>() {
            @Override
            public void onSuccess(CryptoTokenBean cryptoTokenBean) {
                if (cryptoTokenBean != null && !TextUtils.isEmpty(cryptoTokenBean.getCrypto_token())) {
                    crpToken = cryptoTokenBean.getCrypto_token();
                    // The token is saved in the data manager before the next screen starts. It is
                    // then passed to that screen along with an empty first argument, the root path
                    // "/" and the title text.
                    DratanexServerDataManager.getInstance().setServerEncrptionToken(crpToken);
                    //密码正确，跳转加密空间
                    NewEncrptionActivity.Companion.launchActivity(LoginEncrptionActivity.this, "", "/", "加密空间", crpToken);
                    finish();
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, Throwable e) {
                // Errors that an RxNetException marks as handled are not shown a second time.
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                }
                // Server code "8031" is the only case shown inline. The warning text appears and
                // the underline changes colour until the user edits the field.
                if (!TextUtils.isEmpty(code) && code.equals("8031")) {
                    tvPasswordWarning.setVisibility(View.VISIBLE);
                    ivLine.setBackgroundColor(Color.parseColor("#FFFF4040"));
                } else {
                    String errorMessage = null;
                    // With no server code the message comes from the exception itself; otherwise
                    // it is looked up by code. An empty result shows nothing.
                    if (code == null) {
                        errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                    } else {
                        errorMessage = ErrorMessageUtil.getServerErrorMessage(code);
                    }
                    if (!TextUtils.isEmpty(errorMessage)) {
                        ToastUtils.show(errorMessage);
                    }
                }
            }
        }));
    }

    /**
     * Calls the reset endpoint. On success it toasts and closes this screen; on error it hides the
     * loading dialog opened by resetEncrption and toasts a failure.
     */
    public void resetSpace() {
        addDispose(DratanexNasClient.FILE.resetSpace(new UGCallBack() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show(R.string.app_reset_success);
                finish();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, Throwable e) {
                hideDialog();
                ToastUtils.show(R.string.app_reset_error);
            }
        }));
    }


    /**
     * Builds a non-cancelable dialog with two new-password fields. On confirm it shows the loading
     * dialog and starts resetSpace only when the dialog reports isVerify; otherwise it asks the
     * user to check the input and returns false.
     */
    public void resetEncrption() {
        new ResetEncrptionDialog.Builder(this).setTitle(getString(R.string.app_encrption_reset))
                //密码输入框提示
                .setHintFirst(R.string.app_encrption_input_new_password)
                //再次密码输入框提示
                .setHintSecond(R.string.app_encrption_input_new_password)
                //确定按钮文本
                .setConfirm(getString(R.string.confirm))
                //取消按钮文本
                .setCancel(getString(R.string.cancel))
                .setCancelable(false)
                .setListener(new ResetEncrptionDialog.OnListener() {
                    @Override
                    public boolean onConfirm(Dialog dialog, String password, String caretPassword, boolean isVerify) {
                        if (isVerify) {
                            showDialog();
                            resetSpace();
                            return true;
                        } else {
                            toast(R.string.app_please_check);
                            return false;
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
    }

}
