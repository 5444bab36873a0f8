/*
 * Lets the user pick a destination from the NAS storages, an optional encrypted space and,
 * optionally, personal and shared albums, all shown in one grid. initView reads the launch extras
 * and starts the presenter, and initData asks it for storages. loadSuccess rebuilds the shared row
 * list and either shows it or asks the presenter for albums; loadCustomSuccess then appends album
 * rows, and loadCustomError shows the list as it stands. A click opens FileActivity, the file
 * picker or PartitionActivity, depending on the row type and on whether moveIntoEncrption was
 * passed in. When the child screen returns with the right code, this screen finishes and passes
 * that result back to its caller.
 */
package com.dratanex.nas.ui.activity.diskselect;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.business_app.AlbumListBean;
import com.dratanex.business_app.appmodel.AlbumItemBean;
import com.dratanex.business_app.appmodel.AlbumItemRes;
import com.dratanex.business_app.appmodel.AlbumShowItemBean;
import com.dratanex.business_app.appmodel.DiskSelectBean;
import com.dratanex.business_app.appmodel.PartitionInfoBean;
import com.dratanex.business_app.appmodel.StorageInfoBean;
import com.dratanex.business_app.appmodel.StorageListResponseBean;
import com.dratanex.nas.R;
import com.dratanex.nas.adapter.DiskSelectAdapter;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.ui.activity.album.util.AlbumUtil;
import com.dratanex.nas.ui.activity.filemanager.FileActivity;
import com.dratanex.nas.ui.activity.filepicker.ChoiceMode;
import com.dratanex.nas.ui.activity.filepicker.FilePicker;
import com.dratanex.nas.ui.activity.filepicker.PickSource;
import com.dratanex.nas.ui.activity.filepicker.PickType;
import com.dratanex.nas.ui.activity.partition_select.PartitionActivity;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.MyGridLayoutManager;
import com.dratanex.nas.utils.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the adapter's click listener and the presenter's view, so the presenter's callbacks
 * arrive here and change the adapter's data.
 */
public class DiskSelectActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener, DiskSelectContract.View {
    DiskSelectAdapter diskSelectAdapter;
    DiskSelectPresenter diskSelectPresenter;
    MyLinearLayoutManager linearLayoutManager;
     MyGridLayoutManager gridLayoutManager;
    @BindView(R.id.recyclerView)
     RecyclerView recyclerView;
    /**
     * Counts the storage rows plus their header, taken before any encrypted or album rows are
     * added; it stays 0 when no storages are returned.
     */
    int diskSize;
    @BindView(R.id.tv_top_back)
    TextView tvTopBack;
    @BindView(R.id.tv_top_left)
    TextView tvTopLeft;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
     /**
      * Set to 1 once the encrypted space entry has been added to the list.
      */
     int encrptionSize = 0;
    boolean isUpload = false;
    boolean noUsb=false;
    /**
     * When this is non-empty, album and single-partition clicks open the file picker instead of
     * FileActivity.
     */
    String moveIntoEncrption;
    String encrptionToken=null;
    boolean encrption=false;
    /**
     * Read from the "defaultuuid" extra; it goes to the file picker and is passed on to
     * PartitionActivity.
     */
    String dstUuid;
    String dstPath;
    private boolean loadAlbum = true;
    private boolean isMoveOrCopy = false;
    /**
     * Raw lists refilled from the album response on each loadCustomSuccess; their items are cast
     * to AlbumItemBean when rows are built.
     */
    private ArrayList personList = new ArrayList<>();
    private ArrayList shareList = new ArrayList<>();

    public static String LOAD_ALBUM = "load_album";
    public static String IS_MOVE_OR_COPY = "is_move_or_copy";
    /**
     * One row for each adapter position, holding headers, storages, the encrypted entry and albums
     * in display order; onItemClick indexes it by adapter position, so it must match the list
     * given to the adapter.
     */
    private List<DiskSelectBean> list=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_disk_select;
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    /**
     * Opens the file browser for one location; the extras named here are the keys FileActivity
     * reads.
     */
    public void startFileActivity(Activity activity, int startFlag, String uuid, String path, boolean layoutTag, String diskName) {
        Intent intent = new Intent();
        intent.setClass(activity, FileActivity.class);
        intent.putExtra("start_flag", startFlag);
        intent.putExtra("layout_tag", layoutTag);
        intent.putExtra("uuid_tag", uuid);
        intent.putExtra("path_tag", path);
        intent.putExtra("diskname", diskName);
        if(isUpload){
            intent.putExtra("isupload",true);
        }
        // The encryption token is attached only when there is one and the path lies under the safe
        // path, so ordinary storages never receive it.
        if(!TextUtils.isEmpty(encrptionToken)&&!TextUtils.isEmpty(path)&&path.startsWith(FileUtils.getSafePath())){
            intent.putExtra("encrption",encrptionToken);
        }
        // Only a result with code 136 closes this screen and forwards the data; any other return
        // leaves the user here to choose again.
        startActivityForResult(intent, (requestCode, data) -> {
            if (requestCode == 136) {
                finishResult(requestCode,data);
            }
        });
    }
    /**
     * Opens the remote multi-select picker on the chosen location; the destination values come
     * from this activity's fields, not from the dstPath argument, and any return finishes this
     * screen.
     */
    public void startFilePicker(MyActivity activity,String uuid,String path,String dstPath){
        FilePicker.build(activity,112).setPickSource(PickSource.PICK_REMOTE)
                .setChoiceMode(ChoiceMode.MULTI).setPickType(PickType.ALL_FILE).setPath(path).setUuid(uuid)
                .setDstPath(this.dstPath).setDstUuid(this.dstUuid).setMoveIntoEncrption(moveIntoEncrption).setActivityCallback((requestCode, data) -> {
            finishResult();

        }).open();
    }
    @Override
    protected void initView() {
        // The extras must be read before the presenter starts, because the presenter's storage
        // filter calls noUsb() and loadSuccess reads encrption and loadAlbum.
        isUpload = getIntent().getBooleanExtra("isupload", false);
        noUsb = getIntent().getBooleanExtra("noUsb", false);
        encrption= getIntent().getBooleanExtra("encrption", false);
        moveIntoEncrption= getIntent().getStringExtra("moveIntoEncrption");
        encrptionToken= getIntent().getStringExtra("encrptionToken");
        dstPath = getIntent().getStringExtra("dstPath");
        dstUuid= getIntent().getStringExtra("defaultuuid");
        loadAlbum = getIntent().getBooleanExtra(LOAD_ALBUM, true);
        isMoveOrCopy = getIntent().getBooleanExtra(IS_MOVE_OR_COPY, false);

        diskSelectPresenter=new DiskSelectPresenter(this);
        diskSelectPresenter.onStart();
        initTopView();
        initRecycleView();
    }

    /**
     * Shows the left button instead of the back button and makes it close the screen.
     */
    private void initTopView() {
        tvTopBack.setVisibility(View.GONE);
        tvTopLeft.setVisibility(View.VISIBLE);
        tvTopTitle.setText(getString(R.string.all_page));
        tvTopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRecycleView() {
        diskSelectAdapter=new DiskSelectAdapter(this);
        linearLayoutManager = new MyLinearLayoutManager(this);
        diskSelectAdapter.setOnItemClickListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
       // The grid has two spans; the lookup gives album rows one span, so a section of three
       // albums takes two lines, while headers and storages fill a whole line.
       gridLayoutManager = new MyGridLayoutManager(this,  2);
       gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
           @Override
           public int getSpanSize(int position) {
               // album items take one column, everything else the full row
               if(diskSelectAdapter.getItemViewType(position)==3){
                   return 1;
               }
               return 2;
           }
       });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(diskSelectAdapter);
    }

    @Override
    protected void initData() {
        // The loader stays visible until loadSuccess, loadCustomSuccess or loadCustomError calls
        // showComplete.
        showLoading();
        diskSelectPresenter.loadStorages();
    }


    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // view type 3: album, 1: encrypted space entry, 0: storage
        if(list.get(position).getViewType()==3){
            AlbumItemBean albumItemBean = list.get(position).getAlbumShowItemBean().getAlbumItemBean();
            if(!TextUtils.isEmpty(moveIntoEncrption)){
                startFilePicker(this, albumItemBean.getUuid(), albumItemBean.getPath(), moveIntoEncrption);
                return;
            }
            // The display name is the last path segment, so a path of "/a/b/Photos" gives
            // "Photos".
            startFileActivity(this, 3, albumItemBean.getUuid(), albumItemBean.getPath(), true,albumItemBean.getPath().substring(albumItemBean.getPath().lastIndexOf("/") + 1));
        } else  if(list.get(position).getViewType()==1){
            // The encrypted entry has no uuid and always opens the safe path, even in picker mode.
            startFileActivity(this, 3, null, FileUtils.getSafePath(), true,getString(R.string.encrpt));
        }else if(list.get(position).getViewType()==0){
            list.get(position).getViewType();
            ArrayList<PartitionInfoBean> partitions = list.get(position).getStorageInfoBean().getPartitions();
            // A storage with exactly one partition opens that partition's user path directly; with
            // several partitions the user chooses one first; with a null or empty list the click
            // does nothing.
            if (partitions != null && partitions.size() == 1) {
                if(!TextUtils.isEmpty(moveIntoEncrption)){
                    startFilePicker(this, partitions.get(0).getUuid(), FileUtils.getUserPath(partitions.get(0).getType()), moveIntoEncrption);
                    return;
                }
                startFileActivity(this, 3, partitions.get(0).getUuid(), FileUtils.getUserPath(partitions.get(0).getType()), true, list.get(position).getStorageInfoBean().getName());
            } else if (partitions != null && partitions.size() > 1) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("list", partitions);
                if (isUpload) {
                    intent.putExtra("isupload", true);
                }
                if(!TextUtils.isEmpty(moveIntoEncrption)){
                    intent.putExtra("moveIntoEncrption",moveIntoEncrption);
                    if(!TextUtils.isEmpty(dstUuid))
                        intent.putExtra("defaultuuid", dstUuid);
                    if(!TextUtils.isEmpty(dstPath))
                        intent.putExtra("dstPath", dstPath);
                }
                intent.setClass(this, PartitionActivity.class);
                intent.putExtra("diskname", list.get(position).getStorageInfoBean().getName());
                // This screen closes when PartitionActivity returns either code 136 or RESULT_OK,
                // and the data is passed up unchanged.
                startActivityForResult(intent, (requestCode, data) -> {
                    if (requestCode == 136) {
                        finishResult(requestCode,data);
                    }
                    else if (requestCode == RESULT_OK) {
                        finishResult(requestCode,data);
                    }
                });
                // Both animation ids are 0, so PartitionActivity appears without a transition.
                overridePendingTransition(0, 0);
            }
        }

    }

    @Override
    public void loadSuccess(StorageListResponseBean data) {
        // A null storage list leaves both the row list and the adapter as they were and only hides
        // the loader.
        if (data.getStorages() != null) {
            list.clear();
            if(!data.getStorages().isEmpty()){
                // A "choose disk" header is added only when there is at least one storage; with
                // two storages, for example, the list holds 3 rows and diskSize is 3.
                list.add(new DiskSelectBean(getString(R.string.app_choose_disk)));
                for(StorageInfoBean storage:data.getStorages()){
                    list.add(new DiskSelectBean(storage,false));
                }
            }
            diskSize=list.size();
            //加载加密空间入口
            if(encrption) {
                list.add(new DiskSelectBean(getString(R.string.encrpt)));
                encrptionSize = 1;
                // Builds a storage record of type 9 that points at the safe path with a null uuid,
                // so the encrypted space sits in the list like a disk.
                StorageInfoBean storageInfoBean = new StorageInfoBean();
                storageInfoBean.setType(9);
                storageInfoBean.setName(getString(R.string.encrpt));
                storageInfoBean.setPath(FileUtils.getSafePath());
                storageInfoBean.setUuid(null);
                list.add(new DiskSelectBean(storageInfoBean, true));
            }
            // When albums are wanted, the adapter is not refreshed here; the album callbacks
            // append to this same list and then publish it, so the storage rows stay first.
            if (loadAlbum) {
                diskSelectPresenter.loadCustom();
            }else {
                showComplete();
                diskSelectAdapter.setList(list);
                diskSelectAdapter.notifyDataSetChanged();
            }
        }
        else{
            showComplete();
        }
    }


    @Override
    public void loadCustomSuccess(AlbumItemRes albumItemRes) {
        showComplete();
        personList.clear();
        shareList.clear();
        // The album data is chosen according to isMoveOrCopy, then split into personal and shared
        // lists.
        AlbumListBean moveCopySelectAlbumData = AlbumUtil.INSTANCE.getMoveCopySelectAlbumData(albumItemRes, isMoveOrCopy);
        if (moveCopySelectAlbumData.getPersonalList() != null && !moveCopySelectAlbumData.getPersonalList().isEmpty()) {
            personList.addAll(moveCopySelectAlbumData.getPersonalList());
        }
        if (moveCopySelectAlbumData.getShareList() != null && !moveCopySelectAlbumData.getShareList().isEmpty()) {
            shareList.addAll(moveCopySelectAlbumData.getShareList());
        }
         // Each section gets a header only when it has albums, and each album row stores its index
         // within its own section, starting at 0.
         if(!personList.isEmpty()){
            list.add(new DiskSelectBean(getString(R.string.personal_album)));
            for(int j=0;j<personList.size();j++){
                list.add(new DiskSelectBean(new AlbumShowItemBean(j,(AlbumItemBean) personList.get(j))));
            }
        }
        if(!shareList.isEmpty()){
            list.add(new DiskSelectBean(getString(R.string.share_album)));
            for(int j=0;j<shareList.size();j++){
                list.add(new DiskSelectBean(new AlbumShowItemBean(j,(AlbumItemBean) shareList.get(j))));
            }
        }
        diskSelectAdapter.setList(list);
        diskSelectAdapter.notifyDataSetChanged();
    }
    @Override
    public void loadCustomError() {
        showComplete();
        diskSelectAdapter.setList(list);
        diskSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean noUsb() {
        return noUsb;
    }

}
