/*
 * Login screen for one device. It shows the device passed in the launching intent and enables the
 * login button only while both the trimmed username and password are non-empty. On a tap it asks
 * the presenter to log in. The presenter answers through onLoginResult: on success it stores a
 * logged-in flag in Hawk and moves on to the main or device page, and otherwise it shows a toast.
 * initView sets up the input listeners, and initData creates the presenter, requests storage
 * permission and reads the device bean.
 */
package com.dratanex.nas.ui.activity.offline_login;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.utils.IntentUtils;
import com.dratanex.nas.utils.PermissionUtil;
import com.dratanex.nas.widget.EditTextChangeListenerAdapter;

import java.util.List;

public class OfflineLoginActivity extends BaseButterKnifeActivity implements OfflineLoginContract.View {

    private static final String TAG = "OfflineLoginActivity";
    /**
     * Intent key for the serialized DeviceInfoBean; start puts it in and initData reads it back.
     */
    public static final String EXTRA_DEVICE_BEAN="extra_device_bean";

    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.edt_username)
    EditText edtUsername;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.btn_login)
    AppCompatButton btnLogin;
    @BindView(R.id.tv_device_model)
    TextView tvDeviceModel;
    @BindView(R.id.tv_device_ip)
    TextView tvDeviceIp;
    @BindView(R.id.tv_device_sn)
    TextView tvDeviceSn;
    @BindView(R.id.tv_device_mac)
    TextView tvDeviceMac;
    @BindView(R.id.iv_device)
    ImageView ivDeviceModel;

    private OfflineLoginContract.Presenter mPresenter;
    private IProgressDialog mIProgressDialog;

    /**
     * Device taken from the intent. It is null when the extra is missing; then no device info is
     * shown and a login tap does nothing.
     */
    private DeviceInfoBean mDeviceInfoBean;

    @Override
    public int tellMeLayout() {
        return R.layout.activity_offline_login;
    }

    /**
     * The bean travels as a Serializable extra and is read back with getSerializableExtra and a
     * cast.
     */
    public static void start(Context context, DeviceInfoBean deviceInfoBean){
        Intent intent=new Intent(context,OfflineLoginActivity.class);
        intent.putExtra(EXTRA_DEVICE_BEAN,deviceInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        // Empty title with the divider line hidden.
        titleBar.setTitle("");
        titleBar.setLineVisible(false);
    }

    @Override
    protected void initView() {
        super.initView();
        initListener();
    }

    private void initListener() {
        // Both fields re-check validity after each edit, so the button tracks the current input.
        edtUsername.addTextChangedListener(new EditTextChangeListenerAdapter(){
            @Override
            public void afterTextChanged(Editable s) {
                showValidView();
            }
        });
        edtPassword.addTextChangedListener(new EditTextChangeListenerAdapter(){
            @Override
            public void afterTextChanged(Editable s) {
                showValidView();
            }
        });
        // The initial check sets the button state for whatever text the fields hold before any
        // edit.
        showValidView();
    }

    private void showValidView() {
        // Whitespace-only input counts as empty because the getters trim it. For example, a
        // username of "  " with the password "admin" leaves the button disabled.
        if(!TextUtils.isEmpty(getUserName())&&!TextUtils.isEmpty(getPassword())){
            btnLogin.setEnabled(true);
        }else{
            btnLogin.setEnabled(false);
        }
    }

    @Override
    protected void initData() {
        // The presenter is started immediately after it is built.
        mPresenter=new OfflineLoginPresenter(this);
        mPresenter.onStart();

        // Granting the permission needs no action. A denial only shows a warning toast, and the
        // screen goes on as usual.
        PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtil.PermissionCallback() {
            @Override
            public void onPermissionSuccess(List<String> permissionList) {

            }

            @Override
            public void onPermissionFail(List<String> permissionList) {
                if(permissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    showMessage("没有授权读取外置存储权限，程序可能无法正常运行，请前往应用设置开启。");
                }
            }
        });

        // A missing extra leaves mDeviceInfoBean null, and the device views keep their layout
        // text.
        mDeviceInfoBean = (DeviceInfoBean) getIntent().getSerializableExtra(EXTRA_DEVICE_BEAN);
        if(mDeviceInfoBean!=null){
            showDeviceInfo();
        }
    }

    private void showDeviceInfo() {
        tvDeviceName.setText(mDeviceInfoBean.getName());
        tvDeviceModel.setText(String.format("MODEL：%s",mDeviceInfoBean.getModel()));
        tvDeviceIp.setText(String.format("IP：%s",mDeviceInfoBean.getIp()));
        tvDeviceSn.setText(String.format("SN：%s",mDeviceInfoBean.getSn()));
        // Requires a non-null MAC, which is shown upper-cased; for example, "aa:bb" is shown as
        // "AA:BB".
        tvDeviceMac.setText(String.format("MAC：%s",mDeviceInfoBean.getMac().toUpperCase()));
        // The model match ignores case. DH2000 and DH2100 share one image, and any other model
        // clears the image.
        if("DH2000".equalsIgnoreCase(mDeviceInfoBean.getModel())
        ||"DH2100".equalsIgnoreCase(mDeviceInfoBean.getModel())){
            ivDeviceModel.setImageResource(R.mipmap.icon_small_cm316_dh2100);
        }else if("DX2000".equalsIgnoreCase(mDeviceInfoBean.getModel())){
            ivDeviceModel.setImageResource(R.mipmap.icon_small_cm360_dx2000);
        }else if("DH1000".equalsIgnoreCase(mDeviceInfoBean.getModel())){
            ivDeviceModel.setImageResource(R.mipmap.icon_small_cm425_dh1000);
        }else{
            ivDeviceModel.setImageBitmap(null);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading() {

    }

    @OnClick(R.id.btn_login)
    public void onViewClicked(View view) {
        // Only btn_login is bound to this handler, so the default branch does nothing.
        switch (view.getId()){
            case R.id.btn_login:
                doLogin();
                break;
            default:
        }
    }

    private String getUserName(){
        return edtUsername.getText().toString().trim();
    }

    private String getPassword(){
        return edtPassword.getText().toString().trim();
    }

    private void doLogin() {
        // Without a device bean the tap is silently ignored.
        if(mDeviceInfoBean!=null){
            String username=getUserName();
            String pwd=getPassword();
            mPresenter.offlineLogin(mDeviceInfoBean,username,pwd);
        }
    }

    @Override
    public void onLoginResult(boolean succ,String code,String message) {
        XLog.d("success:"+succ);
        if(succ){
            Hawk.put("BOOLEAN_LOGIN",true);
            toMainPage();
        }else{
            // The failure toast adds the message only when it is non-empty. The code argument is
            // not used on this screen.
            if(!TextUtils.isEmpty(message)){
                showMessage("登录失败："+message);
            }else{
                showMessage("登录失败");
            }
        }
    }

    @Override
    public IProgressDialog getLoadingDialog() {
        // Built lazily once and then reused. Its getDialog creates a new WaitDialog on every call.
        if(mIProgressDialog==null){
            mIProgressDialog=new IProgressDialog() {
                @Override
                public Dialog getDialog() {
                    return new WaitDialog.Builder(getActivity())
                            .create();
                }
            };
        }
        return mIProgressDialog;
    }

    private void toMainPage(){
        IntentUtils.toMainPageOrDevicePage(getActivity(),true);
    }

}
