/*
 * Lets the user change a password: the three text fields are read when the button is pressed,
 * checked for emptiness and agreement, and both the old and the new password are MD5-hashed twice
 * before being sent in a ChangePasswordRequest. The token sent with the request is read from the
 * launching intent in initData, so it has to be in that intent before the button is used. On
 * success a toast is shown and the screen closes; on failure a toast is built from the server's
 * error text or from the network exception.
 */
package com.dratanex.nas.ui.activity.change_pw_encrption;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratanex.DratanexNasClient;
import com.dratanex.business_app.apprequest.security.ChangePasswordRequest;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.common.util.MD5Util;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.utils.ErrorMessageUtil;
import com.dratanex.nas.utils.KeyBoardUtils;

public class ChangePwEncrptionActivity extends MyActivity {

    @BindView(R.id.oldTexe)
    EditText oldText;
    @BindView(R.id.newText)
    EditText newText;
    @BindView(R.id.newTextAgain)
    EditText newTextAgain;
    @BindView(R.id.loginButton)
    Button loginButton;
    /**
     * Holds the "crpToken" intent extra. It stays null if the extra is absent, and it is passed
     * unchanged with every change request.
     */
    String crpToken;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pw_encrption;
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
         crpToken=getIntent().getStringExtra("crpToken");
    }


    @OnClick(R.id.loginButton)
    public void onClick(View view) {
        if (view.getId() == R.id.loginButton) {
            // The keyboard is closed on every press, including presses that then fail validation.
            KeyBoardUtils.closeKeyboard(this);
            // All three inputs are trimmed, so leading and trailing spaces never count as part of
            // a password, and a field holding only spaces counts as empty.
            String oldPw = oldText.getText().toString().trim();
            String newPw = newText.getText().toString().trim();
            String newPwAgain = newTextAgain.getText().toString().trim();
            // The checks run in order (old password, then both new fields, then whether the new
            // fields match), and only the first failure is toasted.
            if (TextUtils.isEmpty(oldPw)) {
                toast(R.string.app_encrption_input_old);
                return;
            }
            if (TextUtils.isEmpty(newPw) || TextUtils.isEmpty(newPwAgain)) {
                toast(R.string.app_encrption_input_password);
                return;
            }

            if (!newPw.equals(newPwAgain)) {
                toast(R.string.app_encrption_password_not_the_same);
                return;
            }
            // Each password is hashed twice, as the MD5 of its MD5 string, so typing "abc" sends
            // GetMD5Code(GetMD5Code("abc")) and the plain text never goes into the request.
            String oldPws= MD5Util.GetMD5Code(MD5Util.GetMD5Code(oldPw));
            String newPws=MD5Util.GetMD5Code(MD5Util.GetMD5Code(newPw));
            ChangePasswordRequest request = new ChangePasswordRequest();
            request.setSecurity_user_password(oldPws);
            request.setSecurity_user_password_new(newPws);
            changePassword(crpToken,request);

        }
    }
    public void changePassword(String crpToken,ChangePasswordRequest request){

       // The handle returned by the client call is passed to addDispose.
       addDispose(DratanexNasClient.FILE.changePassword(crpToken, request, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object responseEntity) {
                toast(R.string.app_encrption_change_password_success);
                finish();
            }

            @Override
            public void onError(String error, Throwable throwable) {
                // An RxNetException already flagged as handled is dropped without a message, so
                // the user does not see a second toast.
                if(throwable instanceof RxNetException&&((RxNetException) throwable).handled)
                    return;
                String message=null;
                // When the error string is null, the message is derived from the throwable;
                // otherwise it is mapped from the server's error string.
                if(error==null){
                    message=ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                }else{
                    message=ErrorMessageUtil.getServerErrorMessage(error);
                }

                // A non-empty mapped message is appended after a colon; a null or empty one leaves
                // only the generic failure text.
                if(!TextUtils.isEmpty(message)){
                    toast(getString(R.string.app_encrption_change_password_error)+":"+message);
                }else{
                    toast(getString(R.string.app_encrption_change_password_error));
                }

            }

            @Override
            public void onCompleted() {

            }
        }));

    }
}
