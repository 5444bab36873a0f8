/*
 * Collects what an offline download task needs: a source and a remote target path with its device
 * uuid, chosen in a disk picker. The source is typed or scanned as a link, or chosen as a local or
 * remote BT file. The source kind is kept in downloadType, and BT details are staged in preRequest
 * until confirm. Text changes in the link field and the path view rerun checkValid, which enables
 * confirm only when link, uuid and path are all set. On confirm, doOfflineRequest builds a fresh
 * request for the presenter, whose result comes back through onAddTaskResult.
 */
package com.dratanex.nas.ui.activity.offline_download;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dratanex.business_app.apprequest.server.AddOfflineDownloadTask;
import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.entity.PathResultEntity;
import com.dratanex.nas.ext.EventOfflineDownloadAnimator;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.ui.activity.choose_bt_file.ChooseBtFileActivity;
import com.dratanex.nas.ui.activity.diskselect.DiskSelectActivity;
import com.dratanex.nas.ui.activity.qrscan.QrCodeScan;
import com.dratanex.nas.ui.activity.qrscan.ScanListener;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.KeyBoardUtils;
import com.dratanex.nas.utils.PermissionUtil;
import com.dratanex.nas.utils.StringUtils;
import com.dratanex.nas.widget.EditTextChangeListenerAdapter;

import java.util.List;

public class OfflineDownloadActivity extends BaseButterKnifeActivity implements OfflineDownloadContract.View, LifecycleOwner {
    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;
    @BindView(R.id.edt_url)
    AppCompatEditText edtUrl;
    @BindView(R.id.rl_scan_input)
    RelativeLayout rlScanInput;
    @BindView(R.id.ll_choose_bt_file)
    LinearLayoutCompat llChooseBtFile;
    @BindView(R.id.tv_remote_path)
    AppCompatTextView tvRemotePath;
    @BindView(R.id.tv_clear_text)
    TextView tvClearText;
    private IProgressDialog mIProgressDialog;
    private OfflineDownloadContract.Presenter mPresenter;
    private TitleBar mTitleBar;

    /**
     * Both stay empty until the disk picker returns, and checkValid and confirm treat empty as not
     * chosen.
     */
    private String remotePath = "";
    private String uuid = "";

    /**
     * Holds the chosen BT source between the picker result and confirm; only its BT fields are
     * copied into the request that is sent.
     */
    private AddOfflineDownloadTask preRequest = new AddOfflineDownloadTask();
    /**
     * Type codes as used here: 1 plain link, 2 local BT, 4 remote BT, 8 magnet link. The type is
     * set through setNewUrl, and on confirm a typed link becomes 8 or 1 by its text.
     */
    private int downloadType = 1;

    @Override
    public int tellMeLayout() {
        return R.layout.activity_offline_download;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        mTitleBar = titleBar;
        titleBar.setTitle("离线下载");
    }

    @Override
    protected void initData() {
        // The presenter gets this activity as its view and is kept for doOfflineRequest.
        OfflineDownloadContract.Presenter presenter = new OfflineDownloadPresenter(this);
        mPresenter = presenter;
        presenter.onStart();
    }


    @Override
    protected void initView() {
        super.initView();
        // Listeners are attached before the first check; since uuid and remotePath are still
        // empty, confirm starts disabled.
        intListener();
        checkValid();
    }

    private void intListener() {
        edtUrl.addTextChangedListener(new EditTextChangeListenerAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                checkValid();
            }
        });
        tvRemotePath.addTextChangedListener(new EditTextChangeListenerAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                checkValid();
            }
        });
    }

    private void checkValid() {
        // Trimmed text counts, so a field holding only spaces keeps confirm disabled.
        if (!TextUtils.isEmpty(getEditUrl()) && !TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(remotePath)) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
    }

    private String getEditUrl() {
        return edtUrl.getText().toString().trim();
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


    @OnClick({R.id.tv_clear_text, R.id.edt_url, R.id.rl_scan_input, R.id.ll_choose_bt_file, R.id.tv_download_pre, R.id.btn_confirm, R.id.tv_remote_path})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_scan_input:
                startScan();
                break;
            case R.id.tv_remote_path:
                toChooseRemotePath();
                break;
            case R.id.ll_choose_bt_file:
                // The callback given here ignores its arguments.
                startActivityForResult(ChooseBtFileActivity.class, ((requestCode, data) -> {
                }));
                break;
            case R.id.tv_clear_text:
                clearUrlInput();
                break;
            case R.id.btn_confirm:
                KeyBoardUtils.closeKeyboard(this);
                if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(remotePath)) {//选择远程文件路径
                    showMessage("请选择远程路径");
                    return;
                }
                String uri = getEditUrl();
                // An empty link returns silently, with no toast.
                if (TextUtils.isEmpty(uri)) {
                    return;
                }
                // A magnet link makes a typed link 8 and any other text makes it 1. BT types 2 and 4
                // keep their type even if the field text matches.
                if (1 == downloadType || 8 == downloadType) {
                    downloadType = StringUtils.isMagnetUrl(uri) ? 8 : 1;
                }
                // Only plain links are checked with isCheckLinkContent; magnet links and BT types
                // 2 and 4 go straight to the request.
                if (downloadType == 1 && !StringUtils.isCheckLinkContent(uri)) {
                    showMessage("请输入有效的Url链接");
                    return;
                }
                doOfflineRequest();
                break;
            default:
        }
    }

    private void doOfflineRequest() {
        // A new request is built each time, so preRequest reaches it only through the
        // type-specific copies below.
        AddOfflineDownloadTask request = new AddOfflineDownloadTask();
        request.setUuid(uuid);
        request.setPath(remotePath);
        request.setType(downloadType);
        switch (downloadType) {
            case 2:
                // Local BT sends the file path staged by updateLocalBtUrl.
                request.setLocalPath(preRequest.getLocalPath());
                break;
            case 4:
                // Remote BT sends the raw path and uuid staged by updateRemoteBtUrl, not the
                // display name shown in the field.
                request.setBt_uuid(preRequest.getBt_uuid());
                request.setBt_path(preRequest.getBt_path());
                break;
            case 8:
                // Link types send the current field text, trimmed.
                request.setUri(getEditUrl());

                break;
            case 1:
                request.setUri(getEditUrl());
                break;
        }
        mPresenter.addOfflineDownloadTask(request);
    }

    @Override
    public IProgressDialog getLoadingDialog() {
        // Created once and reused; each getDialog call builds a new WaitDialog.
        if (null == mIProgressDialog) {
            mIProgressDialog = new IProgressDialog() {
                @Override
                public Dialog getDialog() {
                    return new WaitDialog.Builder(getActivity())
                            .create();
                }
            };
        }
        return mIProgressDialog;
    }

    @Override
    public void onAddTaskResult(boolean success, String taskId, String msg) {
        XLog.d("onAddTaskResult: success:" + success);

        if (success) {
            showMessage("添加成功");
            // Before the screen closes, an event is posted on the "tag_offline_download_animator"
            // key for listeners elsewhere.
            LiveEventBus.get("tag_offline_download_animator").post(new EventOfflineDownloadAnimator());
            finish();
        } else {
            // A non-empty server message is appended to the failure toast.
            if (!TextUtils.isEmpty(msg)) {
                showMessage("添加任务失败：" + msg);
            } else {
                showMessage("添加任务失败");
            }
        }
    }

    private void toChooseRemotePath() {
        Intent intent = new Intent();//实例化Intent对象
        intent.setClass(OfflineDownloadActivity.this, DiskSelectActivity.class);//设置Intent该对象启动的Activity
        intent.putExtra("isupload", true);
        intent.putExtra("noUsb", true);
        startActivityForResult(intent, (requestCode, resultIntent) -> {
            // A missing result intent means nothing was picked, so the previous path and uuid
            // stay.
            if (resultIntent == null) {
                return;
            }
            // Only a callback with request code 136 carries the picked path; other codes are
            // ignored.
            if (requestCode == 136) {
                PathResultEntity resultEntity = resultIntent.getParcelableExtra("path");
                if (resultEntity != null) {
                    Log.i("YQBFF", "从result获取到的路径是 ：" + resultEntity.getPath() + " uuid = " + resultEntity.getUuid() + " 模式 = " + resultEntity.getMode());
                    // remotePath and uuid are assigned before setText, so the text listener's
                    // checkValid sees the new values.
                    remotePath = resultEntity.getPath();
                    uuid = resultEntity.getUuid();
                    tvRemotePath.setEllipsize(TextUtils.TruncateAt.END);
                    tvRemotePath.setSingleLine(true);
                    tvRemotePath.setText(FileUtils.showSelectName(remotePath, uuid));
                }

            }
        });
    }

    private void startScan() {
        // The scanner opens only after camera permission is granted; refusal just shows a toast.
        PermissionUtil.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, new PermissionUtil.PermissionCallback() {
            @Override
            public void onPermissionSuccess(List<String> data) {
                QrCodeScan.startScan(OfflineDownloadActivity.this.getActivity(), new ScanListener() {
                    @Override
                    public void onScanQRCodeSuccess(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            XLog.d(result);

                            // The scanned text goes through StringUtils.recursiveBom and is then
                            // set as a type 1 link with the field locked; confirm may still turn
                            // it into a magnet link, type 8.
                            String resultUrl = StringUtils.recursiveBom(result);
                            setNewUrl(resultUrl, false, 1);
                        }
                    }

                    @Override
                    public void onScanQRCodeOpenCameraError() {
                        showMessage("开启相机失败");
                    }
                });
            }

            @Override
            public void onPermissionFail(List<String> data) {
                showMessage("请开启摄像头权限");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on result code 136 rather than request code, and ignores results without extras.
        if (resultCode == 136 && data != null && data.getExtras() != null) {
            PathResultEntity resultEntity = data.getParcelableExtra("path");
            if (resultEntity != null) {
                Log.i("YQBFF", "类型" + resultEntity.getType() + " uuid = " + resultEntity.getUuid() + "  path = " + resultEntity.getPath());
                // Any other type value leaves the input unchanged.
                if (110 == resultEntity.getType()) {
                    // 本地Bt
                    updateLocalBtUrl(resultEntity.getPath());

                } else if (111 == resultEntity.getType()) {
                    // 远程Bt
                    updateRemoteBtUrl(resultEntity.getPath(), resultEntity.getUuid());
                }
            }
        }
    }

    /**
     * An empty path is ignored. Otherwise the path is shown locked in the field, the type becomes
     * 2, and the path is staged for doOfflineRequest.
     */
    private void updateLocalBtUrl(String path) {
        if (!TextUtils.isEmpty(path)) {
            setNewUrl(path, false, 2);
            preRequest.setLocalPath(path);
        }
    }

    private void updateRemoteBtUrl(String path, String uuid) {
        // The field shows the display name from FileUtils.showSelectName, while preRequest keeps
        // the raw path and uuid that are sent as type 4.
        String showPath = FileUtils.showSelectName(path, uuid);
        if (!TextUtils.isEmpty(path)) {
            setNewUrl(showPath, false, 4);
            preRequest.setBt_path(path);
            preRequest.setBt_uuid(uuid);
        }
    }

    /**
     * Setting the text fires the link field's listener and so checkValid, and the cursor is then
     * moved to the end. A false able locks the field against typing until clearUrlInput unlocks
     * it.
     */
    private void setNewUrl(String url, boolean able, int type) {
        if (null != url) {
            edtUrl.setText(url);
            Selection.setSelection(edtUrl.getEditableText(), edtUrl.getText().toString().length());
            edtUrl.setEnabled(able);
            downloadType = type;
            preRequest.setType(type);
        }
    }

    private void clearUrlInput() {
        // Resets to an editable type 1 link and empties the staged BT and path fields of
        // preRequest.
        setNewUrl("", true, 1);

        preRequest.setBt_path("");
        preRequest.setBt_uuid("");
        preRequest.setLocalPath("");
        preRequest.setPath("");
        preRequest.setUri("");
    }
}
