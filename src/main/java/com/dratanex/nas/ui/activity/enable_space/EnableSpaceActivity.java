/*
 * Lets the user choose and confirm a password for the security space, enables the space on the
 * server, then signs straight into it. Both text watchers feed updateStatus, which shows a
 * mismatch warning while the user types. The login button checks the agreement box, empty fields
 * and equality before sending. The typed password is hashed twice into the password field, and
 * enableSpace's success callback reuses that field for the login request, so the two requests run
 * in that order. After a login that returns a token, the activity stores the token, opens the
 * encrypted-space screen at the root path and closes itself.
 */
package com.dratanex.nas.ui.activity.enable_space;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratanex.nas.R;
import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.business_app.appmodel.server.CryptoTokenBean;
import com.dratanex.business_app.apprequest.security.EnableSecurityRequest;
import com.dratanex.business_app.apprequest.security.PasswordRequest;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.common.util.MD5Util;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.ui.activity.encryption_space.ui3.NewEncrptionActivity;
import com.dratanex.nas.utils.ErrorMessageUtil;
import com.dratanex.nas.utils.KeyBoardUtils;

public class EnableSpaceActivity extends MyActivity{

    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.editTextAgain)
    EditText editTextAgain;
    @BindView(com.lzy.okgo.R.id.checkbox)
    AppCompatCheckBox checkbox;
    @BindView(R.id.loginButton)
    Button loginButton;
    @BindView(R.id.tv_passwordWarning)
    TextView tvPasswordWarning;

    @BindView(R.id.iv_line1)
    ImageView ivLine1;
    @BindView(R.id.iv_line2)
    ImageView ivLine2;

    /**
     * Holds the twice-hashed password, not the typed text. onClick sets it before enableSpace, and
     * enableSpace's success callback reads it.
     */
    String password;

    /**
     * Crypto token from the last successful login; null until one succeeds.
     */
    String crpToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enable_space;
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        // Each watcher rereads the other field, so every comparison uses the current text of both.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateStatus(editable.toString().trim(),editTextAgain.getText().toString().trim());
            }
        });
        editTextAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateStatus(editText.getText().toString().trim(),editable.toString().trim());
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Compares the trimmed texts with TextUtils.equals, so two empty fields count as a match and
     * the warning stays hidden before anything is typed. A mismatch shows the warning and
     * recolours both underlines; a match restores their normal colour.
     */
    private void updateStatus(String password,String confirmPassword){
        if(TextUtils.equals(password,confirmPassword)){
            tvPasswordWarning.setVisibility(View.GONE);
            ivLine1.setBackgroundColor(Color.parseColor("#FFE4E7ED"));
            ivLine2.setBackgroundColor(Color.parseColor("#FFE4E7ED"));
        }else {
            tvPasswordWarning.setVisibility(View.VISIBLE);
            ivLine1.setBackgroundColor(Color.parseColor("#FFFF4040"));
            ivLine2.setBackgroundColor(Color.parseColor("#FFFF4040"));
        }
    }

    /**
     * The checkbox row is routed here too, so a tap anywhere on the row toggles the box.
     */
    @OnClick({R.id.loginButton,R.id.checkboxRow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginButton:
                String password = editText.getText().toString().trim();
                String conf = editTextAgain.getText().toString().trim();
                KeyBoardUtils.closeKeyboard(this);
                // The checks run in a fixed order and only the first failure is reported. For
                // example, an unchecked box with empty fields gives only the please-check toast.
                if(!checkbox.isChecked()){
                    toast(R.string.app_please_check);
                }else if(TextUtils.isEmpty(password)  || TextUtils.isEmpty(conf)){
                    toast(R.string.app_encrption_input_password);
                }else if (!password.equals(conf)) {
                    toast(R.string.app_encrption_password_not_the_same);
                } else {
                    // The hash is applied to the hex string from the first hash. Only this hashed
                    // form is stored and sent.
                    this.password = MD5Util.GetMD5Code(MD5Util.GetMD5Code(password));
                    EnableSecurityRequest request = new EnableSecurityRequest();
                    request.setSecurity_user_password(this.password);
                    // The progress dialog stays up across both requests. enableSpace hides it only
                    // on error; loginSecuritySpace hides it on either outcome.
                    showDialog();
                    enableSpace(request);
                }
                break;
            case R.id.checkboxRow:
                checkbox.setChecked(!checkbox.isChecked());
                break;
            default:
                break;
        }
    }

    /**
     * On success, chains into loginSecuritySpace with the same hashed password, so the user is
     * signed in without typing it again.
     */
    public void enableSpace(EnableSecurityRequest request) {
        addDispose(DratanexNasClient.FILE.enableSecuritySpace(request, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                PasswordRequest passwordRequest = new PasswordRequest();
                passwordRequest.setSecurity_password(password);
                loginSecuritySpace(passwordRequest);
            }

            @Override
            public void onError(String errorCode, Throwable t) {
                hideDialog();
                // A network error already flagged as handled ends here with no toast.
                if(t instanceof RxNetException && ((RxNetException)t).handled){
                    return;
                }
                String msg;
                // A null error code means there is no server code, so the message comes from the
                // exception; otherwise the server code is translated. An empty message shows
                // nothing.
                if(errorCode == null){
                    msg = ErrorMessageUtil.getHttpExceptionErrorMessage(t);
                }else {
                    msg = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                if(!TextUtils.isEmpty(msg)) {
                    toast(getString(R.string.app_encrption_enable_error) + msg);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void loginSecuritySpace(PasswordRequest request) {
        addDispose(DratanexNasClient.FILE.loginSecuritySpace(request, new UGCallBack<CryptoTokenBean>() {
            @Override
            public void onSuccess(CryptoTokenBean data) {
                hideDialog();
                // A success without a token hides the dialog but leaves the screen open with no
                // message.
                if(data != null && !TextUtils.isEmpty(data.getCrypto_token())){
                    crpToken = data.getCrypto_token();
                    // Stores the token before opening the next screen, with the root path "/" and
                    // the same token.
                    DratanexServerDataManager.getInstance().setServerEncrptionToken(crpToken);
                    NewEncrptionActivity.Companion.launchActivity(EnableSpaceActivity.this,"","/","\u52a0\u5bc6\u7a7a\u95f4",crpToken);
                    finish();
                }
            }

            @Override
            public void onError(String errorCode, Throwable t) {
                hideDialog();
                 // Code "8031" gets the wrong-password message. Other errors follow enableSpace's
                 // rule: flagged network errors are skipped, the rest are translated.
                 if(!TextUtils.isEmpty(errorCode) && errorCode.equals("8031")){
                    toast(R.string.app_encrption_error_password);
                }else if(!(t instanceof RxNetException && ((RxNetException)t).handled)){
                    String msg = errorCode == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(t) : ErrorMessageUtil.getServerErrorMessage(errorCode);
                    if(!TextUtils.isEmpty(msg)) {
                        toast(msg);
                    }
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
