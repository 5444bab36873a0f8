/*
 * Lists the disk partitions handed over by the caller and, on a tap, opens the next screen for the
 * chosen one. initView copies every option from the launching intent into fields and binds the
 * list to a PartitionSelectAdapter; onItemClick then picks a target from those flags. In show mode
 * a tap opens a Baidu file chooser, a disk album, or an external or internal file browser.
 * Otherwise it starts a multi-select remote file picker when moving into encryption, or opens
 * FileActivity to choose a place and finishes with its result. Each target gets the partition's
 * uuid, the user path for its type, and the label, or the disk name when the label is empty.
 */
package com.dratanex.nas.ui.activity.partition_select;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratanex.base.BaseActivity;
import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.business_app.appmodel.PartitionInfoBean;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.ui.activity.album.DiskAlbumActivity;
import com.dratanex.nas.ui.activity.filemanager.FileActivity;
import com.dratanex.nas.ui.activity.filepicker.ChoiceMode;
import com.dratanex.nas.ui.activity.filepicker.FilePicker;
import com.dratanex.nas.ui.activity.filepicker.PickSource;
import com.dratanex.nas.ui.activity.filepicker.PickType;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.IntentUtils;
import com.dratanex.nas.utils.MyLinearLayoutManager;

import java.util.ArrayList;

public class PartitionActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //硬盘名称
    String diskName = null ;
    /**
     * True means a tap browses the partition; false means the tap picks a destination or files.
     */
    boolean justShow = false;
    /**
     * Read only in the non-show branch, where it is passed on to FileActivity as "isupload".
     */
    boolean isUpload = false;

    //百度上传作用
    private boolean useByBaiDu = false;
    /**
     * Decides whether this screen closes after the Baidu chooser is launched.
     */
    private boolean uploadToBaiDu = false;

    private String fromWhere;

    private boolean uploadDiskByAlbum = false;
    /**
     * -1 when the extra is absent; passed to the album screen unchanged.
     */
    private int uploadDiskType;

    private boolean diskToFileAnimator = false;

    /**
     * A non-empty value sends non-show taps to the file picker instead of FileActivity.
     */
    String moveIntoEncrption;
    /**
     * The destination uuid and path are passed on unchanged to the album screen and to the file
     * picker.
     */
    String dstUuid ;
    String dstPath ;

    PartitionSelectAdapter partitionSelectAdapter;
    MyLinearLayoutManager linearLayoutManager;
    /**
     * The adapter gets this same list object, so a click position indexes both alike.
     */
    ArrayList<PartitionInfoBean> list;

    @Override
    protected void initView() {
        // Every extra is read here, before the adapter is bound, because onItemClick and
        // startFilePicker only read these fields.
        diskToFileAnimator = getIntent().getBooleanExtra("animator_disk_to_file_upload",false);
        useByBaiDu = getIntent().getBooleanExtra("use_by_baidu",false);
        uploadToBaiDu = getIntent().getBooleanExtra("upload_to_baidu",false);
        fromWhere = getIntent().getStringExtra("fromWhere");
        uploadDiskByAlbum = getIntent().getBooleanExtra("upload_disk_by_album",false);
        uploadDiskType = getIntent().getIntExtra("type_int",-1);
        list = getIntent().getParcelableArrayListExtra("list");
        justShow = getIntent().getBooleanExtra("justshow", false);
        isUpload = getIntent().getBooleanExtra("isupload",false);
        moveIntoEncrption = getIntent().getStringExtra("moveIntoEncrption");
        dstPath = getIntent().getStringExtra("dstPath");
        dstUuid = getIntent().getStringExtra("defaultuuid");
        diskName = getIntent().getStringExtra("diskname");

        partitionSelectAdapter = new PartitionSelectAdapter(this);
        linearLayoutManager = new MyLinearLayoutManager(this);
        partitionSelectAdapter.setList(list);
        // The activity listens to its own adapter's clicks, so the position it gets indexes the
        // list above.
        partitionSelectAdapter.setOnItemClickListener(this::onItemClick);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(partitionSelectAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partition;
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    protected void initData() {

    }

    /**
     * Example: a partition with an empty label on a disk passed in as "Disk A" is shown to the
     * next screen as "Disk A"; a labeled partition keeps its own label.
     */
    @Override
    public void onItemClick(RecyclerView parent, View itemView, int position) {
        if (justShow){
            PartitionInfoBean partitionInfoBean = list.get(position);
            if (useByBaiDu){
                IntentUtils.chooseBaiDuDiskFileActivity(this,uploadToBaiDu,partitionInfoBean.getUuid(),
                        FileUtils.getUserPath(partitionInfoBean.getType()),
                        TextUtils.isEmpty(partitionInfoBean.getLabel()) ? diskName : partitionInfoBean.getLabel(),
                        fromWhere);
                // When uploadToBaiDu is false the screen stays open, so pressing back returns to
                // this list.
                if (uploadToBaiDu){
                    finish();
                }
            }else if (uploadDiskByAlbum){
                DiskAlbumActivity.Companion.launch(this,
                        partitionInfoBean.getUuid(), FileUtils.getUserPath(partitionInfoBean.getType()),
                        dstUuid,dstPath,
                        TextUtils.isEmpty(partitionInfoBean.getLabel()) ? diskName : partitionInfoBean.getLabel(),uploadDiskType);
                // Launching the album always closes this screen.
                finish();
            }else {
                // external disk and USB volume types open the external file browser
                if (partitionInfoBean.getType() == 2 ||
                        partitionInfoBean.getType() == 6 ||
                        partitionInfoBean.getType() == 5 ||
                        partitionInfoBean.getType() == 7) {
                    // Types 2, 5, 6 and 7 take the external browser; every other type, including
                    // unknown ones, takes the internal one. Both receive the same arguments.
                    IntentUtils.startFileActivityExternal(this,1,
                            partitionInfoBean.getUuid(),FileUtils.getUserPath(partitionInfoBean.getType()),
                            true, TextUtils.isEmpty(partitionInfoBean.getLabel()) ? diskName : partitionInfoBean.getLabel(),diskToFileAnimator);
                }else {
                    IntentUtils.startFileActivity(this, 1,
                            partitionInfoBean.getUuid(),
                            FileUtils.getUserPath(partitionInfoBean.getType()),
                            true,
                            TextUtils.isEmpty(partitionInfoBean.getLabel()) ? diskName : partitionInfoBean.getLabel(),diskToFileAnimator);
                }
            }
        }else {
            // Both paths here use the clicked partition's uuid and the path derived from its type.
            if (!TextUtils.isEmpty(moveIntoEncrption)){
                startFilePicker(this, list.get(position).getUuid(), FileUtils.getUserPath(list.get(position).getType()),moveIntoEncrption);
            }else {
                Intent intent = new Intent();
                intent.setClass(this,FileActivity.class);
                intent.putExtra("start_flag",3);
                intent.putExtra("layout_tag",true);
                intent.putExtra("uuid_tag",list.get(position).getUuid());
                if (isUpload){
                    intent.putExtra("isupload",true);
                }
                intent.putExtra("path_tag",FileUtils.getUserPath(list.get(position).getType()));
                intent.putExtra("diskname", TextUtils.isEmpty(list.get(position).getLabel()) ? diskName : list.get(position).getLabel());
                // Only a result that comes back with request code 136 closes this screen, passing
                // that code and data on; any other result leaves it open.
                this.startActivityForResult(intent, (requestCode, resultData) -> {
                    if (requestCode == 136) {
                        finishResult(requestCode,resultData);
                    }
                });
            }
        }
    }

    /**
     * Opens a multi-select picker over the remote partition with request code 112. The destination
     * comes from the dstUuid and dstPath fields set in initView, and any callback from the picker
     * closes this screen through finishResult() without passing data on.
     */
    public void startFilePicker(BaseActivity activity, String uuid, String path,String moveIntoEncrption) {
        FilePicker.build(activity, 112)
                .setPickSource(PickSource.PICK_REMOTE)
                .setChoiceMode(ChoiceMode.MULTI)
                .setPickType(PickType.ALL_FILE)
                .setUuid(uuid)
                .setPath(path)
                .setDstUuid(dstUuid)
                .setDstPath(dstPath)
                .setMoveIntoEncrption(moveIntoEncrption)
                .setActivityCallback((requestCode,data)->{
                    finishResult();
                })
                .open();
    }

    /**
     * Inner, not static, so it can read the activity's resources. The row at adapter position 0
     * gets its own top gap; every other row gets the second gap.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int top = getResources().getDimensionPixelOffset(R.dimen.newhome_little_item_margin_top);
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,@NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0){
                outRect.top = getResources().getDimensionPixelOffset(R.dimen.newhome_disk_margin_top1);
            }else {
                outRect.top = getResources().getDimensionPixelOffset(R.dimen.newhome_disk_margin_top2);
            }
        }
    }
}
