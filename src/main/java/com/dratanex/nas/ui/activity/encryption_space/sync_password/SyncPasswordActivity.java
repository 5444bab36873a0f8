/*
 * Collects a new password twice and sends it with the two earlier passwords from the intent as one
 * sync request. onClick checks, in order: the first entry is non-empty, the repeat is non-empty,
 * the two match, and both earlier passwords are present. Only then does it build the request, show
 * loading and call syncPassword. The callback hides loading on both success and error, and it
 * closes the screen only on success.
 */
package com.dratanex.nas.ui.activity.encryption_space.sync_password;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.dratanex.DratanexNasClient;
import com.dratanex.business_app.appmodel.SyncPasswordRequest;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.util.MD5Util;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;

public class SyncPasswordActivity extends MyActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.enter)
    EditText enter;
    @BindView(R.id.enterAgain)
    EditText enterAgain;
    @BindView(R.id.nextButton)
    Button nextButton;
    String firstPassword;
    String secondPassword;

    @Override
    protected void initData() {
        // These keys must match the ones SyncEncrptionActivity puts; a missing extra leaves the
        // field null and blocks submission.
        firstPassword=getIntent().getStringExtra("firstPassword");
        secondPassword=getIntent().getStringExtra("secondPassword");
    }

    @OnClick({R.id.nextButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextButton:
                String currentPassword=enter.getText().toString().trim();
                String againPassword=enterAgain.getText().toString().trim();
                // The first failing check shows its message and stops, so the user sees one
                // problem at a time.
                if(TextUtils.isEmpty(currentPassword)){
                    toast(R.string.app_enter_password);
                }else if(TextUtils.isEmpty(againPassword)){
                    toast(R.string.app_enter_password_again);
                }else if (!currentPassword.equals(againPassword)){
                    toast(R.string.app_encrption_password_not_the_same);
                }else if (TextUtils.isEmpty(firstPassword)||TextUtils.isEmpty(secondPassword)){
                    toast(R.string.app_opration_error);
                }else {
                    SyncPasswordRequest request=new SyncPasswordRequest();
                    // Each password is passed through MD5Util.GetMD5Code twice, and the outer call
                    // hashes the inner call's result; all three fields are encoded the same way.
                    request.setSecurity_user_password1(MD5Util.GetMD5Code(MD5Util.GetMD5Code(firstPassword)));
                    request.setSecurity_user_password2(MD5Util.GetMD5Code(MD5Util.GetMD5Code(secondPassword)));
                    request.setSecurity_user_password_new(MD5Util.GetMD5Code(MD5Util.GetMD5Code(currentPassword)));
                    showLoading();
                    syncPassword(request);
                }
        }
    }

    public void syncPassword(SyncPasswordRequest request){
        // The returned handle goes to addDispose.
        addDispose(DratanexNasClient.FILE.syncPassword(request,new UGCallBack(){

            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Object o) {
                showComplete();
                toast(R.string.app_sync_password_success);
                finish();
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                showComplete();
                // Only the exact code "8031" gives the wrong-password message. A null, empty or
                // any other code gives the generic error.
                if(!TextUtils.isEmpty(errorCode)&&errorCode.equals("8031")){
                    toast(R.string.app_encrption_error_password);
                }else{
                    toast(R.string.app_opration_error);
                }
            }
        }));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sync_password;
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {

    }

}
