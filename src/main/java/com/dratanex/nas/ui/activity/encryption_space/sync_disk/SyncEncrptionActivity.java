/*
 * Shows one encrypted disk's details and collects its old password, with an extra step when two
 * disks are supplied. With a "diskinfo" list of exactly two beans, initData shows the first disk
 * and keeps the second as nextBean. Pressing next then restarts this activity for the second disk
 * and passes the first password along as "firstpassword". With no nextBean, next sends
 * firstPassword and the newly entered secondPassword to SyncPasswordActivity.
 */
package com.dratanex.nas.ui.activity.encryption_space.sync_disk;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.dratanex.business_app.appmodel.EncrptionDiskBean;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.ui.activity.encryption_space.sync_password.SyncPasswordActivity;

import java.util.ArrayList;

public class SyncEncrptionActivity extends MyActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.diskPort)
    TextView diskPort;
    @BindView(R.id.deviceName)
    TextView deviceName;
    @BindView(R.id.deviceSn)
    TextView deviceSn;
    @BindView(R.id.old_password)
    EditText oldPassword;
    @BindView(R.id.nextButton)
    Button nextButton;

    EncrptionDiskBean currentBean;
    EncrptionDiskBean nextBean;
    ArrayList<EncrptionDiskBean> list;
    String firstPassword;
    String secondPassword;

    @Override
    protected void initData() {
        // When "diskinfo" is absent, the single disk comes from the "diskbean" extra instead,
        // which is how the second screen of a two-disk run gets its bean.
        list = getIntent().getParcelableArrayListExtra("diskinfo");
        firstPassword=getIntent().getStringExtra("firstpassword");
        if (list != null) {
            // A list of any other size leaves both beans null, so no details are shown and next
            // goes straight to the password screen.
            if (list.size() == 2) {
                currentBean = list.get(0);
                nextBean = list.get(1);
            }
        }else {
            currentBean = getIntent().getParcelableExtra("diskbean");
        }

        // Each label is filled only when its value is non-empty; otherwise the text from the
        // layout stays.
        if(currentBean!=null){
            if(!TextUtils.isEmpty(currentBean.getDevname())){
                deviceName.setText(getString(R.string.app_old_device_name,currentBean.getDevname()));
            }
            if(!TextUtils.isEmpty(currentBean.getSn())){
                deviceSn.setText(getString(R.string.app_old_device_sn,currentBean.getSn()));
            }
            if(!TextUtils.isEmpty(currentBean.getDiskpos())){
                // Only positions containing "ata" are shown, with every "ata" replaced by the
                // localized disk-position label, so "ata1" becomes that label followed by "1".
                int ataIndex=currentBean.getDiskpos().indexOf("ata");
                if(ataIndex!=-1){
                    diskPort.setText(currentBean.getDiskpos().replace("ata",getString(R.string.app_disk_position)));
                }
            }
        }
    }


    @OnClick({R.id.nextButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextButton:
                // A non-null nextBean means this is the first of two disks.
                if (nextBean != null) {
                    // Trimming makes a whitespace-only entry count as empty, and surrounding
                    // spaces are never part of the password.
                    String currentPassword = oldPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(currentPassword)) {
                        toast(R.string.app_please_enter_old_password);
                    } else {
                        Log.i("YQBFF", "currentPassword entered");
                        Intent intent = new Intent();
                        intent.setClass(this, SyncEncrptionActivity.class);
                        // The Parcelable cast picks the putExtra overload that
                        // getParcelableExtra("diskbean") reads back. The new screen gets no
                        // "diskinfo" list, so its nextBean stays null and its next press takes the
                        // final branch.
                        intent.putExtra("diskbean", (Parcelable) nextBean);
                        intent.putExtra("firstpassword",currentPassword);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityFinish(intent);
                    }
                } else {
                    secondPassword=oldPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(secondPassword)) {
                        toast(R.string.app_please_enter_old_password);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, SyncPasswordActivity.class);
                        // These keys use capital P because SyncPasswordActivity reads
                        // "firstPassword" and "secondPassword". On the single-disk path
                        // firstPassword is null, and that screen then refuses to submit.
                        intent.putExtra("firstPassword",firstPassword);
                        intent.putExtra("secondPassword",secondPassword);
                        startActivityFinish(intent);
                    }
                }
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sync_encrption;
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {

    }

}
