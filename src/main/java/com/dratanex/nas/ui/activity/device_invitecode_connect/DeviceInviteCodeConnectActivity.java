/*
 * Screen where the user enters or scans an invite code to bind a device. The confirm button stays
 * disabled until the trimmed input is non-empty. A click passes the trimmed code to
 * DeviceInviteCodeConnectPresenter, which is created in initData and reports back through
 * getLoadingDialog and onBindResult. The title bar's scan icon asks for camera permission, then
 * scans a QR code and, for a share-type code, fills the input field. A successful bind clears the
 * task and opens MainActivity.
 */
package com.dratanex.nas.ui.activity.device_invitecode_connect;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.common.util.JsonHelper;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.bean.ServerQrBean;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.ui.activity.main.MainActivity;
import com.dratanex.nas.ui.activity.qrscan.QrCodeScan;
import com.dratanex.nas.ui.activity.qrscan.ScanListener;
import com.dratanex.nas.utils.KeyBoardUtils;
import com.dratanex.nas.utils.PermissionUtil;
import com.dratanex.nas.widget.EditTextChangeListenerAdapter;

import java.util.List;

/**
 * 邀请码连接设备页面
 */
public class DeviceInviteCodeConnectActivity extends BaseButterKnifeActivity implements DeviceInviteCodeConnectContract.View, LifecycleOwner {

    public static final  String EXTRA_DEVICE_BEAN = "extra_device_bean";
    public static final String EXTRA_DEVICE_CLIENT = "extra_device_client";

    @BindView(R.id.editText)
    EditText editText;

    @BindView(R.id.btnConfirm)
    AppCompatButton btnConfirm;

    private DeviceInfoBean mNsdInfoBean;

    private DeviceInviteCodeConnectContract.Presenter mPresenter;

    /**
     * The device bean travels as an intent extra under EXTRA_DEVICE_BEAN, so DeviceInfoBean must
     * be a type that Intent.putExtra accepts.
     */
    public static void start(Context context, DeviceInfoBean nsdServiceInfoBean) {
        Intent intent = new Intent(context, DeviceInviteCodeConnectActivity.class);
        intent.putExtra(EXTRA_DEVICE_BEAN,nsdServiceInfoBean);
        context.startActivity(intent);
    }

    @Override
    public int tellMeLayout() {
        return R.layout.activity_device_invitecode_connect;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("连接设备");
        titleBar.setRightIcon(R.mipmap.icon_more_button_scan);
        setOnRightListener(new OnRightListener() {
            @Override
            public void onRightClick(View v) {
                //扫一扫
                PermissionUtil.requestPermissions(getActivity(), new String[]{"android.permission.CAMERA"}, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onPermissionSuccess(List<String> grantPermissions) {
                        toScanPage();
                    }
                    @Override
                    public void onPermissionFail(List<String> noGrantPermissions) {
                        showMessage("请开启摄像头权限");
                    }
                });

            }
        });
    }


    //扫一扫
    private void toScanPage(){

        QrCodeScan.startScan(DeviceInviteCodeConnectActivity.this, new ScanListener() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                XLog.d(result);
                if (!TextUtils.isEmpty(result)){
                    // The scan text is parsed as JSON into ServerQrBean, and empty text or a null
                    // parse result is ignored with no message. Only a bean whose type t equals
                    // QRCODE_TYPE_SHARE fills the field; any other type shows a toast.
                    ServerQrBean serverQrBean = JsonHelper.parseObject(result, ServerQrBean.class);
                    if (serverQrBean!=null){
                        if (serverQrBean.getT()==ServerQrBean.QRCODE_TYPE_SHARE){
                            updateInviteCode(serverQrBean.getCode());
                        }else {
                            ToastUtils.show("没有扫描到分享二维码 ");
                        }
                    }
                }
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                showMessage("开启相机失败");
            }
        });

    }

    private void updateInviteCode(String result){
        // The text is set inside a Runnable handed to post, not directly in the scan callback.
        // Setting it fires the text watcher, which enables the confirm button for a non-empty
        // code.
        post(new Runnable() {
            @Override
            public void run() {
                editText.setText(result);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        initListener();
    }

    private void initListener(){
        // Clearing the text and disabling the button happen before the watcher is added, so the
        // screen opens with a disabled button.
        editText.setText("");
        btnConfirm.setEnabled(false);
        editText.addTextChangedListener(new EditTextChangeListenerAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The check uses trimmed text, so input of only spaces keeps the button disabled;
                // for example "  AB12 " trims to "AB12" and enables it.
                if (!TextUtils.isEmpty(getInputInviteCode())){
                    btnConfirm.setEnabled(true);
                }else{
                    btnConfirm.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // onViewClicked sends the code through this presenter, which is created and started here.
        mPresenter = new DeviceInviteCodeConnectPresenter(this);
        mPresenter.onStart();
    }

    @OnClick({R.id.btnConfirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnConfirm) {
            KeyBoardUtils.closeKeyboard(this);
            // This check reads the untrimmed text, while the code sent below is trimmed.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                showMessage("还未填写邀请码");
                return;
            }
             mPresenter.attachWithInviteCode(getInputInviteCode());
        }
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

    private String getInputInviteCode(){
        return editText.getText().toString().trim();
    }

    @Override
    public IProgressDialog getLoadingDialog() {
        // Each getDialog call builds a new WaitDialog; the activity keeps no reference to it.
        return new IProgressDialog() {

            @Override
            public Dialog getDialog() {
                return new WaitDialog.Builder(getActivity()).create();
            }
        };
    }

    @Override
    public void onBindResult(boolean success,String code,String msg) {
        if (success){
            showMessage("绑定成功");
            toMainPage();
        }else{
            // An empty failure message falls back to a plain failure toast; the code argument is
            // never shown.
            if (!TextUtils.isEmpty(msg)){
                showMessage("绑定失败："+msg);
            }else{
                showMessage("绑定失败");
            }
        }
    }

    /**
     * With NEW_TASK and CLEAR_TASK, the task MainActivity starts in is cleared first, so the back
     * stack begins at MainActivity.
     */
    private void toMainPage(){
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        getActivity().startActivity(intent);
    }



}
