/*
 * Shows five switches that choose which Wx file types (images, video, audio, documents, other) get
 * backed up. initData reads the shared type config from the Transfer singleton's backup state
 * manager, builds a separate working config from its values and fills one row per type. Each
 * toggle updates its row and the working config at once. Turning a type on asks the server to
 * create that type's folder, and turning it off removes the type from the backup manager straight
 * away. The working config is written back to the shared config and saved only in onDestroy, and
 * only if a switch was touched.
 */
package com.dratanex.nas.ui.activity.wxbackup;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvishew.xlog.XLog;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.utils.DeviceUtils;
import com.lzy.okserver.Transfer;
import com.lzy.okserver.backup.BackupDiskBean;
import com.lzy.okserver.backup.WxBackupTypeConfig;
import com.lzy.unitprogress.backup.WxBackupTypeBean;
import com.dratanex.DratanexNasClient;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.utils.MyLinearLayoutManager;
import com.dratanex.widget.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;

public class WxPhoneBackupActivity extends BaseButterKnifeActivity {

    public static final String WX_BACKUP_PICTURE = "WX_BACKUP_PICTURE";
    public static final String WX_BACKUP_VIDEO = "WX_BACKUP_VIDEO";
    public static final String WX_BACKUP_AUDIO = "WX_BACKUP_AUDIO";
    public static final String WX_BACKUP_DOCUMENT = "WX_BACKUP_DOCUMENT";
    public static final String WX_BACKUP_OTHER_FILE = "WX_BACKUP_OTHER_FILE";

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private BaseQuickAdapter<WxBackBean, BaseViewHolder> mAdapter;
    private ArrayList<WxBackBean> mData;
    /**
     * Working copy that the switches edit. It is replaced in initData and committed to the shared
     * config in onDestroy.
     */
    private WxBackupTypeConfig newWxConfig = new WxBackupTypeConfig();

    /**
     * Row titles, indexed in the same order as the positions 0 to 4 that updateCheckStatus
     * switches on.
     */
    private String[] typeNames = {"图片", "视频", "音频", "文档", "其他文件"};

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("备份文件类型");
        titleBar.setLineVisible(true);
    }

    @Override
    public int tellMeLayout() {
        return R.layout.activity_wx_backup;
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        WxBackupTypeConfig wxBackupTypeConfig = Transfer.Companion.getInstance().getBackupStateManager().getWxBackupTypeConfig();
        // The toggles edit this separate object, so the shared config stays unchanged until
        // onDestroy copies the values back field by field.
        newWxConfig = new WxBackupTypeConfig(wxBackupTypeConfig.getImage(), wxBackupTypeConfig.getAudio(), wxBackupTypeConfig.getVideo(), wxBackupTypeConfig.getDocument(), wxBackupTypeConfig.getOther());
        mData = new ArrayList<>();
        // Row order is a contract with updateCheckStatus: position 0 is image, 1 video, 2 audio, 3
        // document and 4 other. Reordering these adds would write the wrong flag.
        mData.add(new WxBackBean(typeNames[0], WxBackupTypeBean.BackupType_Image, wxBackupTypeConfig.getImage()));
        mData.add(new WxBackBean(typeNames[1], WxBackupTypeBean.BackupType_Video, wxBackupTypeConfig.getVideo()));
        WxBackBean audio = new WxBackBean(typeNames[2], WxBackupTypeBean.BackupType_Audio, wxBackupTypeConfig.getAudio());
        // Only the audio row gets a description. The other rows keep the empty default, so their
        // description view is hidden in convert.
        audio.desc = "仅支持音频类文件备份，不包含微信语音";
        mData.add(audio);
        mData.add(new WxBackBean(typeNames[3], WxBackupTypeBean.BackupType_Document, wxBackupTypeConfig.getDocument()));
        mData.add(new WxBackBean(typeNames[4], WxBackupTypeBean.BackupType_Other, wxBackupTypeConfig.getOther()));
        // mAdapter is created in initRecyclerView from initView, so it must exist before this
        // call.
        mAdapter.setList(mData);
    }

    /**
     * Set by any toggle, even one switched back to its start state. It decides whether onDestroy
     * saves anything.
     */
    private boolean changeValue = false;

    private void initRecyclerView() {
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        mAdapter = new BaseQuickAdapter<WxBackBean, BaseViewHolder>(R.layout.layout_wx_backup_item) {

            @Override
            protected void convert(@NonNull BaseViewHolder holder, WxBackBean bean) {
                holder.setText(R.id.tv_title, bean.title);
                holder.setGone(R.id.tv_title_desc, TextUtils.isEmpty(bean.desc));
                holder.setText(R.id.tv_title_desc, bean.desc);
                SwitchButton switchButton = holder.getView(R.id.sbtn);
                // The state comes from the bean, so a recycled view shows the state of the row it
                // is now bound to.
                switchButton.setChecked(bean.checked);
                switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                        changeValue = true;
                        // The position is looked up from the bean when the click happens, not
                        // captured at bind time.
                        updateCheckStatus(bean, getItemPosition(bean), isChecked);
                    }
                });
            }
        };
        // Change animations are turned off so that a rebound row does not flicker.
        if (rvContent.getItemAnimator() != null) {
            ((SimpleItemAnimator) rvContent.getItemAnimator()).setSupportsChangeAnimations(false);
            rvContent.setAdapter(mAdapter);
        }
        rvContent.setAdapter(mAdapter);
    }

    /**
     * Records the new state on the row, maps the row position to a config flag and a server folder
     * name, and then either creates the folder or drops the type from the backup manager.
     */
    private void updateCheckStatus(WxBackBean wxBackBean, int position, boolean isChecked) {
        XLog.d("updateCheckStatus:" + position + " " + isChecked);
        wxBackBean.checked = isChecked;
        String typeName = "";
        // A position outside 0 to 4 changes no flag and leaves typeName empty. For example,
        // switching row 2 on sets audio to true and requests the folder "/音频".
        switch (position) {
            case 0:
                newWxConfig.setImage(isChecked);
                typeName = "图片";
                break;
            case 1:
                newWxConfig.setVideo(isChecked);
                typeName = "视频";
                break;
            case 2:
                newWxConfig.setAudio(isChecked);
                typeName = "音频";
                break;
            case 3:
                newWxConfig.setDocument(isChecked);
                typeName = "文档";
                break;
            case 4:
                newWxConfig.setOther(isChecked);
                typeName = "其他";
                break;
        }
        // Switching off takes effect in the backup manager at once, while the saved config still
        // waits for onDestroy.
        if (isChecked) {
            createBackupFolder(typeName);
        } else {
            Transfer.Companion.getInstance().getBackupManager().removeWxBackupType(wxBackBean.type);
        }
    }

    @Override
    protected void onDestroy() {
        // The shared config object is updated in place and then handed to saveWxBackupTypeConfig.
        if (changeValue) {
            WxBackupTypeConfig wxBackupTypeConfig = Transfer.Companion.getInstance().getBackupStateManager().getWxBackupTypeConfig();
            wxBackupTypeConfig.setImage(newWxConfig.getImage());
            wxBackupTypeConfig.setVideo(newWxConfig.getVideo());
            wxBackupTypeConfig.setAudio(newWxConfig.getAudio());
            wxBackupTypeConfig.setDocument(newWxConfig.getDocument());
            wxBackupTypeConfig.setOther(newWxConfig.getOther());
            Transfer.Companion.getInstance().getBackupStateManager().saveWxBackupTypeConfig(wxBackupTypeConfig);
        }
        super.onDestroy();
    }

    /**
     * 创建文件夹
     *
     * @param folderName 备份类型对应的文件夹名
     */
    public void createBackupFolder(String folderName) {
        // With no disk bean, storageUuid stays null and is passed on as null.
        BackupDiskBean diskBean = Transfer.Companion.getInstance().getBackupStateManager().getUserConfig().getDiskBean();
        String storageUuid = null;
        if (diskBean != null) {
            storageUuid = diskBean.getUuid();
        }
        String deviceName = DeviceUtils.getDeviceName(ContextUtils.getContext());
        // When the device name is empty, Build.MODEL is used instead. That name is formatted into
        // ok_wx_comefrom, and ok_wx is appended. The result is used for both of the first two
        // arguments below.
        String wx_comefrom = ContextUtils.getString(R.string.ok_wx_comefrom, TextUtils.isEmpty(deviceName) ? Build.MODEL : deviceName) + ContextUtils.getString(R.string.ok_wx);
        // The folder path is "/" plus the type name, for example "/视频". The returned request is
        // handed to addDispose.
        addDispose(DratanexNasClient.FILE.createBackupFolder(wx_comefrom, wx_comefrom, "/" + folderName, storageUuid, new UGCallBack<Object>() {

            @Override
            public void onSuccess(Object o) {
                XLog.d(o);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String apiExceptionMsg, Throwable e) {
            }

        }));
    }

    /**
     * Row model. checked changes with its switch, and type is the value passed to
     * removeWxBackupType when the row is turned off.
     */
    private class WxBackBean implements Serializable {

        private String title;
        private boolean checked;
        private int type;
        public String desc = "";

        public WxBackBean(String title, int type, boolean checked) {
            this.title = title;
            this.checked = checked;
            this.type = type;
        }

        public WxBackBean() {
        }
    }
}
