/*
 * Offers a chooser of upload sources (pictures, videos, all files, documents, music) plus a folder
 * action and a move-in action, all set up from the launching Intent. initView reads the path,
 * uuid, encrption and fromWhere extras into fields and decides which rows show. onClick later
 * copies those fields into extras for the next screen, prepares the shared ImagePicker singleton
 * where needed, starts that screen and schedules this one to close. The picker setup must run
 * before each picker launch, because both setup methods write the same global instance.
 */
package com.dratanex.nas.ui.activity.upload_type;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.dratanex.DratanexNasClient;
import com.dratanex.business_app.appmodel.StorageListResponseBean;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.ui.activity.album_select.ImageGridSelectActivity;
import com.dratanex.nas.ui.activity.diskselect.DiskSelectActivity;
import com.dratanex.nas.ui.activity.filemanager.FileActivity;

public class UploadFileTypeBackupActivity extends MyActivity {
    @BindView(R.id.iv_picture_icon)
    ImageView ivPictureIcon;
    @BindView(R.id.pictureLayout)
    LinearLayout pictureLayout;
    @BindView(R.id.iv_video_icon)
    ImageView ivVideoIcon;
    @BindView(R.id.videoLayout)
    LinearLayout videoLayout;
    @BindView(R.id.iv_allFile_icon)
    ImageView ivAllFileIcon;
    @BindView(R.id.allFileLayout)
    LinearLayout allFileLayout;
    @BindView(R.id.addFolder)
    LinearLayout addFolderLayout;
    @BindView(R.id.close_icon)
    ImageView closeIcon;
    @BindView(R.id.musicLayout)
    LinearLayout musicLayout;
    @BindView(R.id.docLayout)
    LinearLayout docLayout;
    @BindView(R.id.moveInFile)
    LinearLayout moveIntoLayout;
    @BindView(R.id.moveInFileText)
    TextView moveInFileText;
    /**
     * Read from the "encrption" extra and forwarded unchanged, even when null, to every picker
     * launch; when non-empty it also makes the folder and move-in rows visible.
     */
    String encrption;
    private String path;
    private String uuid;
    /**
     * Defaults to -1, the same default initView passes to getIntExtra, so a missing extra matches
     * neither 500 nor 501 and leaves both the row visibility and the move-in extras untouched.
     */
    int fromWhere = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_type_backup;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Any of these extras may be absent, leaving the field null, which TextUtils.isEmpty
        // treats like an empty string in every check below and in onClick.
        path = getIntent().getStringExtra("path");
        uuid = getIntent().getStringExtra("uuid");
        encrption = getIntent().getStringExtra("encrption");
        fromWhere = getIntent().getIntExtra("fromWhere", -1);
        // Each check only sets rows visible or gone and never restores them, so later checks win;
        // a row not touched here keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(path)&&!TextUtils.isEmpty(uuid)) {
            addFolderLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(encrption)) {
            addFolderLayout.setVisibility(View.VISIBLE);
            moveIntoLayout.setVisibility(View.VISIBLE);
        }
        if (fromWhere == 500) {
            moveIntoLayout.setVisibility(View.VISIBLE);
        }
        // Runs last, so its GONE on the folder row overrides the VISIBLE set above when encrption,
        // or both path and uuid, are also present.
        if (fromWhere == 501) {//分享
            pictureLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            docLayout.setVisibility(View.GONE);
            musicLayout.setVisibility(View.GONE);
            allFileLayout.setVisibility(View.GONE);
            addFolderLayout.setVisibility(View.GONE);
            moveIntoLayout.setVisibility(View.VISIBLE);
            // With every other row gone, pinning all four sides of the move-in row to the parent
            // constraint layout centers it alone on screen.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) moveIntoLayout.getLayoutParams();
            layoutParams.leftToLeft = R.id.constraintlayout;
            layoutParams.rightToRight = R.id.constraintlayout;
            layoutParams.topToTop = R.id.constraintlayout;
            layoutParams.bottomToBottom = R.id.constraintlayout;
            moveIntoLayout.setLayoutParams(layoutParams);
            moveInFileText.setText(R.string.app_add_share_file);
        }

    }

    @Override
    protected void initData() {
        addDispose(DratanexNasClient.FILE.getStorages(new UGCallBack<StorageListResponseBean>() {

            @Override
            public void onSuccess(StorageListResponseBean data) {
            }

            @Override
            public void onError(String msg, Throwable t) {
            }


            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * The binding class forwards clicks from each of the eight listed views here; the switch picks
     * the branch by view id, and any other id falls to default and does nothing.
     */
    @OnClick({R.id.pictureLayout, R.id.videoLayout, R.id.allFileLayout, R.id.close_icon, R.id.docLayout, R.id.musicLayout, R.id.addFolder,R.id.moveInFile})
    public void onClick(View view) {
        // Shared by the five picker branches; the move-in branch builds its own Intent instead.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.pictureLayout:
                initImagePicker();
                // Posted before startActivity but run 200 ms later, so the next screen has already
                // been started when this one closes; the overridePendingTransition call here comes
                // after the one made inside finish().
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    finish();
                    overridePendingTransition(R.anim.activity_finish_out, R.anim.activity_finish_in);
                }, 200);
                intent.setClass(this, ImageGridSelectActivity.class);
                intent.putExtra("isupload", true);
                // The picture and video branches differ only in this flag, 1 here and 2 for video,
                // which ImageGridSelectActivity receives.
                intent.putExtra("start_flag", 1);
                intent.putExtra("encrption", encrption);
                // uuid and path are added only when non-empty, so the receiving screen sees a
                // missing extra rather than an empty string.
                if (!TextUtils.isEmpty(uuid)) {
                    intent.putExtra("defaultuuid", uuid);
                }
                if (!TextUtils.isEmpty(path)) {
                    intent.putExtra("uploadPath", path);
                }
                startActivity(intent);
                // Zero animation resources make the new screen appear without a transition.
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.videoLayout:
                initImagePicker();
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    finish();
                    overridePendingTransition(R.anim.activity_finish_out, R.anim.activity_finish_in);
                }, 200);
                intent.setClass(this, ImageGridSelectActivity.class);
                intent.putExtra("isupload", true);
                intent.putExtra("start_flag", 2);
                intent.putExtra("encrption", encrption);
                if (!TextUtils.isEmpty(uuid)) {
                    intent.putExtra("defaultuuid", uuid);
                }
                if (!TextUtils.isEmpty(path)) {
                    intent.putExtra("uploadPath", path);
                }
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.allFileLayout:
                // The file-browser branches use the single-select picker settings and launch
                // FileActivity with start_flag 4; all-file, doc and music differ only in the
                // fileType extra, which all-file leaves out.
                initSingleImagePicker();
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    finish();
                    overridePendingTransition(R.anim.activity_finish_out, R.anim.activity_finish_in);
                }, 200);
                intent.setClass(this, FileActivity.class);
                intent.putExtra("start_flag", 4);
                intent.putExtra("diskname", getString(R.string.internal_storage));
                intent.putExtra("encrption", encrption);
                intent.putExtra("isupload", true);
                if (!TextUtils.isEmpty(uuid)) {
                    intent.putExtra("defaultuuid", uuid);
                }
                if (!TextUtils.isEmpty(path)) {
                    intent.putExtra("uploadPath", path);
                }
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
                break;
            // Closes at once, without the 200 ms delay the launch branches use, and starts no
            // other screen.
            case R.id.close_icon:
                finish();
                break;
            case R.id.docLayout:
                initSingleImagePicker();
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    finish();
                    overridePendingTransition(R.anim.activity_finish_out, R.anim.activity_finish_in);
                }, 200);
                intent.setClass(this, FileActivity.class);
                intent.putExtra("start_flag", 4);
                intent.putExtra("diskname", getString(R.string.internal_storage));
                intent.putExtra("encrption", encrption);
                intent.putExtra("isupload", true);
                intent.putExtra("fileType", "doc");
                if (!TextUtils.isEmpty(uuid)) {
                    intent.putExtra("defaultuuid", uuid);
                }
                if (!TextUtils.isEmpty(path)) {
                    intent.putExtra("uploadPath", path);
                }
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.musicLayout:
                initSingleImagePicker();
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    finish();
                    overridePendingTransition(R.anim.activity_finish_out, R.anim.activity_finish_in);
                }, 200);
                intent.setClass(this, FileActivity.class);
                intent.putExtra("start_flag", 4);
                intent.putExtra("diskname", getString(R.string.internal_storage));
                intent.putExtra("encrption", encrption);
                intent.putExtra("isupload", true);
                intent.putExtra("fileType", "music");
                if (!TextUtils.isEmpty(uuid)) {
                    intent.putExtra("defaultuuid", uuid);
                }
                if (!TextUtils.isEmpty(path)) {
                    intent.putExtra("uploadPath", path);
                }
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.addFolder:
                // Closes through MyActivity's finishResult with 101 and starts no other screen.
                finishResult(101);
                break;
            case R.id.moveInFile:
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    finish();
                    overridePendingTransition(R.anim.activity_finish_out, R.anim.activity_finish_in);
                }, 200);
                // Unlike the other branches, no ImagePicker setup is done, and path goes under
                // "dstPath" rather than "uploadPath".
                Intent _intent = new Intent();
                _intent.setClass(this, DiskSelectActivity.class);
                if (!TextUtils.isEmpty(encrption)) {
                    _intent.putExtra("moveIntoEncrption", encrption);

                }
                // Written after the encrption copy, so for fromWhere 500 or 501 the same key is
                // overwritten; for example, encrption "a" with fromWhere 500 sends
                // "moveIntoCustom".
                if (fromWhere == 500) {
                    _intent.putExtra("moveIntoEncrption", "moveIntoCustom");
                } else if (fromWhere == 501) {
                    _intent.putExtra("moveIntoEncrption", "moveIntoShare");
                    _intent.putExtra("noUsb", true);
                }
                if (!TextUtils.isEmpty(uuid)) {
                    _intent.putExtra("defaultuuid", uuid);
                }
                if (!TextUtils.isEmpty(path)) {
                    _intent.putExtra("dstPath", path);
                }

                startActivity(_intent);
                getActivity().overridePendingTransition(0, 0);
                break;
            default:
                break;
        }

    }

    /**
     * Sets up the ImagePicker instance for multi-select with no limit. It runs before each picture
     * or video launch because initSingleImagePicker changes the same instance.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);//设置多选
        imagePicker.setShowCamera(false);  //不显示相机
        imagePicker.setCrop(false);//不进行裁剪
        imagePicker.setSelectLimit(Integer.MAX_VALUE);//可选尽可能多的文件
        imagePicker.setUploadMode(true);//上传模式
    }

    /**
     * Counterpart to initImagePicker. Only this method sets save-rectangle, and initImagePicker
     * does not reset it, so it stays true after switching back to multi-select.
     */
    private void initSingleImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);//设置单选
        imagePicker.setShowCamera(true);  //显示相机
        imagePicker.setCrop(true);//允许裁剪
        imagePicker.setSelectLimit(1);//只能选1个文件
        imagePicker.setUploadMode(false);//关闭上传模式
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(-1, -1);
    }

    public String getEncrption() {
        return encrption;
    }

    /**
     * The setters change only fields that onClick reads at click time; row visibility was decided
     * once in initView and is not recomputed.
     */
    public void setEncrption(String encrption) {
        this.encrption = encrption;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
