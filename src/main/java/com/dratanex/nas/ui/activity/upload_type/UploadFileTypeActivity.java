/*
 * Presents a chooser of upload actions in two horizontal lists. The first list always comes from
 * MainPageDataProvider.getUploadItemForMainPage(); the second (move here / new folder) is chosen
 * from the launch extras. initView copies the extras (target path, disk uuid, encryption marker,
 * fromWhere code, animation flags) into fields. initData binds both lists to UploadTypeAdapter
 * instances that send taps to onItemClick. That method branches on the tapped item's icon, sets up
 * the shared ImagePicker singleton, starts the matching selection screen with the same extras
 * passed on, and finishes this screen 200 ms later.
 */
package com.dratanex.nas.ui.activity.upload_type;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.dratanex.DratanexNasClient;
import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.business_app.appmodel.StorageListResponseBean;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.nas.R;
import com.dratanex.nas.bean.ItemBean;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.ui.activity.album_select.ImageGridSelectActivity;
import com.dratanex.nas.ui.activity.diskselect.DiskSelectActivity;
import com.dratanex.nas.ui.activity.filemanager.FileActivity;
import com.dratanex.nas.utils.MainPageDataProvider;
import com.dratanex.nas.utils.MyLinearLayoutManager;

import java.util.List;

public class UploadFileTypeActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.firstRecyclerView)
    RecyclerView firstRecyclverView;
    @BindView(R.id.secondRecyclerView)
    RecyclerView secondRecyclerView;
    @BindView(R.id.line)
    ImageView line;
    UploadTypeAdapter firstAdapter;
    UploadTypeAdapter secondAdapter;
    List<ItemBean> firstList;
    List<ItemBean> secondList;
    /**
     * A non-empty value selects the getUploadItem2 second list. It is passed to every picker as
     * "encrption" and to DiskSelectActivity as "moveIntoEncrption".
     */
    String encrption;
    private String path;
    private String uuid;
    /**
     * Stays -1 when the extra is absent. 500 also selects the getUploadItem2 list, and both 500
     * and 501 replace the "moveIntoEncrption" value sent to DiskSelectActivity.
     */
    int fromWhere=-1;//500：移动到自定义目录，501：移动到共享目录

    /**
     * Only a true value is passed on; when the flag is false, the outgoing intent simply lacks the
     * extra.
     */
    private boolean homeUploadAnimator = false;//是否需要有上传动画效果
    private boolean diskToFileAnimator = false;//磁盘详情页面上传 动画有所变化


    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_type;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Missing extras give false, null or -1, so every later check has to handle null path,
        // uuid and encrption.
        diskToFileAnimator = getIntent().getBooleanExtra("animator_disk_to_file_upload", false);
        homeUploadAnimator = getIntent().getBooleanExtra("animator_home_upload", false);
        path = getIntent().getStringExtra("path");
        uuid = getIntent().getStringExtra("uuid");
        encrption = getIntent().getStringExtra("encrption");
        fromWhere=getIntent().getIntExtra("fromWhere",-1);
        firstList = MainPageDataProvider.getUploadItemForMainPage();
        //判断数据
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(uuid)) {
            secondList = MainPageDataProvider.getUploadItem1();
        }
        // Order matters: later checks overwrite earlier ones. With path "/a", uuid "u1" and a
        // non-empty encrption, getUploadItem1 is picked first and then replaced by getUploadItem2.
        if (!TextUtils.isEmpty(encrption)) {
            secondList = MainPageDataProvider.getUploadItem2();
        }
        if(fromWhere==500){
            secondList = MainPageDataProvider.getUploadItem2();
        }
        // If none of the three conditions matched, secondList is still null here, and the divider
        // image is hidden.
        if (secondList == null || secondList.size() == 0) {
            line.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        //第一个适配器数据
        firstAdapter = new UploadTypeAdapter(this);
        // Both adapters share this one handler. onItemClick tells them apart by comparing the
        // parent RecyclerView by reference.
        firstAdapter.setOnItemClickListener(this::onItemClick);
        firstAdapter.setData(firstList);
        firstRecyclverView.setLayoutManager(new MyLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        firstRecyclverView.setAdapter(firstAdapter);


        //第二个适配器
        secondAdapter = new UploadTypeAdapter(this);
        secondAdapter.setOnItemClickListener(this::onItemClick);
        // secondList may be null at this point, when initView found no path and uuid pair, no
        // encrption and no fromWhere 500.
        secondAdapter.setData(secondList);
        secondRecyclerView.setLayoutManager(new MyLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        secondRecyclerView.setAdapter(secondAdapter);

        // The request handle returned by getStorages is passed to addDispose from MyActivity.
        addDispose(DratanexNasClient.FILE.getStorages(new UGCallBack<StorageListResponseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String s, Throwable e) {

            }

            @Override
            public void onSuccess(StorageListResponseBean storageListResponseBean) {

            }
        }));
    }

    /**
     * Builds a fresh Intent for the tapped item. The parent check means each click runs at most
     * one of the two switch blocks. An icon that matches no case does nothing and leaves the
     * screen open.
     */
    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent();
        if (parent == firstRecyclverView) {
            // Branches on the item's icon resource id, not its position. Items can be reordered in
            // the provider lists without changing what they launch, but two items with the same
            // icon would take the same branch.
            switch (firstAdapter.getItem(position).getResPicId()) {
                case R.mipmap.icon_ui3_upload_pic:
                    //图片
                    initImagePicker();
                    // The finish is posted 200 ms later on the main looper, so it runs after the
                    // startActivity call below. The close animation is then set right after
                    // finish().
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        //延时执行的代码
                        finish();
                        overridePendingTransition(R.anim.activity_finish_out, R.anim.activity_finish_in);
                    }, 200);
                    // The image and video branches differ only in start_flag: 1 here and 2 in the
                    // video branch.
                    intent.setClass(this, ImageGridSelectActivity.class);
                    intent.putExtra("isupload", true);
                    intent.putExtra("start_flag", 1);
                    intent.putExtra("encrption", encrption);
                    // uuid and path are added only when non-empty, so the receiving screen sees no
                    // extra rather than an empty string. The same pattern repeats in each branch.
                    if (!TextUtils.isEmpty(uuid)) {
                        intent.putExtra("defaultuuid", uuid);
                    }
                    if (!TextUtils.isEmpty(path)) {
                        intent.putExtra("uploadPath", path);
                    }
                    if (homeUploadAnimator) {
                        intent.putExtra("animator_home_upload", true);
                    }
                    if (diskToFileAnimator) {
                        intent.putExtra("animator_disk_to_file_upload", true);
                    }
                    startActivity(intent);
                    // A pair of zeros suppresses the opening animation for the screen just
                    // started.
                    getActivity().overridePendingTransition(0, 0);
                    break;
                // Same FileActivity launch as the audio and document branches, but with no
                // "fileType" extra.
                case R.mipmap.icon_ui3_upload_allfile:
                    // Puts the picker singleton in single-select mode before browsing files.
                    initSingleImagePicker();
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        //延时执行的代码
                        finish();
                        overridePendingTransition(R.anim.activity_finish_out, R.anim.activity_finish_in);
                    }, 200);
                    intent.setClass(this, FileActivity.class);
                    intent.putExtra("start_flag", 4);//文件管理文件浏览页面
                    intent.putExtra("diskname", getString(R.string.internal_storage));
                    intent.putExtra("encrption", encrption);
                    intent.putExtra("isupload", true);
                    if (!TextUtils.isEmpty(uuid)) {
                        intent.putExtra("defaultuuid", uuid);
                    }
                    if (!TextUtils.isEmpty(path)) {
                        intent.putExtra("uploadPath", path);
                    }
                    //判断是否有动画效果
                    if (homeUploadAnimator) {
                        intent.putExtra("animator_home_upload", true);
                    }
                    if (diskToFileAnimator) {
                        intent.putExtra("animator_disk_to_file_upload", true);
                    }
                    startActivity(intent);
                    getActivity().overridePendingTransition(0, 0);
                    break;
                case R.mipmap.icon_ui3_upload_video:
                    //视频
                    initImagePicker();
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        //延时执行的代码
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
                    //判断是否有动画效果
                    if (homeUploadAnimator) {
                        intent.putExtra("animator_home_upload", true);
                    }
                    if (diskToFileAnimator) {
                        intent.putExtra("animator_disk_to_file_upload", true);
                    }
                    startActivity(intent);
                    getActivity().overridePendingTransition(0, 0);
                    break;
                case R.mipmap.icon_ui3_upload_audio:
                    // Single-select setup, as in the other FileActivity branches.
                    initSingleImagePicker();
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        //延时执行的代码
                        finish();
                        overridePendingTransition(R.anim.activity_finish_out, R.anim.activity_finish_in);
                    }, 200);
                    intent.setClass(this, FileActivity.class);
                    intent.putExtra("start_flag", 4);//文件管理文件浏览页面
                    intent.putExtra("diskname", getString(R.string.internal_storage));
                    intent.putExtra("encrption", encrption);
                    intent.putExtra("isupload", true);
                    // The only difference from the document branch is this value, "music" versus
                    // "doc".
                    intent.putExtra("fileType", "music");
                    if (!TextUtils.isEmpty(uuid)) {
                        intent.putExtra("defaultuuid", uuid);
                    }
                    if (!TextUtils.isEmpty(path)) {
                        intent.putExtra("uploadPath", path);
                    }
                    //判断是否有动画效果
                    if (homeUploadAnimator) {
                        intent.putExtra("animator_home_upload", true);
                    }
                    if (diskToFileAnimator) {
                        intent.putExtra("animator_disk_to_file_upload", true);
                    }
                    startActivity(intent);
                    getActivity().overridePendingTransition(0, 0);
                    break;
                case R.mipmap.icon_ui3_upload_doc:
                    //文档
                    initSingleImagePicker();
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        //延时执行的代码
                        finish();
                        overridePendingTransition(R.anim.activity_finish_out, R.anim.activity_finish_in);
                    }, 200);
                    intent.setClass(this, FileActivity.class);
                    intent.putExtra("start_flag", 4);//文件管理文件浏览页面
                    intent.putExtra("diskname", getString(R.string.internal_storage));
                    intent.putExtra("encrption", encrption);
                    intent.putExtra("isupload", true);
                    // Besides the icon, the only difference from the audio branch is this value.
                    intent.putExtra("fileType", "doc");
                    if (!TextUtils.isEmpty(uuid)) {
                        intent.putExtra("defaultuuid", uuid);
                    }
                    if (!TextUtils.isEmpty(path)) {
                        intent.putExtra("uploadPath", path);
                    }
                    //判断是否有动画效果
                    if (homeUploadAnimator) {
                        intent.putExtra("animator_home_upload", true);
                    }
                    if (diskToFileAnimator) {
                        intent.putExtra("animator_disk_to_file_upload", true);
                    }
                    startActivity(intent);
                    getActivity().overridePendingTransition(0, 0);
                    break;

            }
        }
        if (parent == secondRecyclerView) {
            switch (secondAdapter.getItem(position).getResPicId()) {
                // Opens disk selection with no ImagePicker setup, because nothing is picked from
                // the device here.
                case R.mipmap.icon_ui3_upload_movefile:
                    //移动到这里
                    //磁盘选择页面
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        //延时执行的代码
                        finish();
                        overridePendingTransition(R.anim.activity_finish_out, R.anim.activity_finish_in);
                    }, 200);
                    intent = new Intent();
                    intent.setClass(this, DiskSelectActivity.class);
                    if (!TextUtils.isEmpty(encrption)) {
                        //选择磁盘列表，是否显示加密盘
                        intent.putExtra("moveIntoEncrption", encrption);
                    }
                    // fromWhere overrides the value set from encrption just above. With encrption
                    // "x" and fromWhere 501, the extra becomes "moveIntoShare" and noUsb is set to
                    // true.
                    if(fromWhere==500){
                        intent.putExtra("moveIntoEncrption", "moveIntoCustom");
                    }else if(fromWhere==501){
                        intent.putExtra("moveIntoEncrption","moveIntoShare");
                        intent.putExtra("noUsb",true);
                    }
                    if (!TextUtils.isEmpty(uuid)) {
                        //上一页传过来的数据，选择磁盘详情，需要现实当前盘的文件
                        intent.putExtra("defaultuuid", uuid);
                    }
                    if (!TextUtils.isEmpty(path)) {
                        // Here path is sent as "dstPath", not "uploadPath" as in the picker
                        // branches.
                        intent.putExtra("dstPath", path);
                    }
                    startActivity(intent);
                    getActivity().overridePendingTransition(0, 0);
                    break;
                case R.mipmap.icon_ui3_upload_new_folder:
                    //新建文件夹
                    finishResult(101);
                    break;

            }
        }


    }

    @OnClick({R.id.close_icon})
    public void onClick(View view) {
        // Only the close icon is bound to this method, through the ViewBinding class.
        switch (view.getId()) {
            case R.id.close_icon:
                finish();
                break;

        }
    }


    //pick imagepicker
    private void initImagePicker() {
        // ImagePicker is a process-wide singleton, so each branch sets the mode it needs before
        // launching. Settings left by an earlier tap would otherwise carry over.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);//多选模式
        imagePicker.setShowCamera(false);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        // Integer.MAX_VALUE leaves no practical upper bound on how many items can be selected.
        imagePicker.setSelectLimit(Integer.MAX_VALUE);    //选中数量限制
        imagePicker.setUploadMode(true);//是否是上传模式

    }

    private void initSingleImagePicker() {
        // Single-select profile: one item, camera shown, cropping on, upload mode off.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);//单选
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setUploadMode(false);//是否是上传模式
        imagePicker.setSaveRectangle(true); //裁剪后是否保存矩形图片

    }


    /**
     * Runs on every exit, including the delayed ones. Those branches call
     * overridePendingTransition again right after finish(), so their animation pair is the last
     * one set.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(-1, -1);
    }

    /**
     * The accessors read and replace the values copied from the intent. A change made with a
     * setter affects only clicks handled after it.
     */
    public String getEncrption() {
        return encrption;
    }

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
