/*
 * Lets the user browse a directory listing in a list or a four-column grid, and act on the files
 * in it. A FileManagerPresenter loads each page of the listing. Before each load, the activity
 * stores the directory in path and uuid, and the presenter reads them back through getCurrentPath
 * and getCurrentUuid. It then calls loadFileSuccess or loadFileError, which replace or extend the
 * shared list and refresh the adapter, the breadcrumb buttons and the scroll position. The
 * "start_flag" extra sets fileMode, which decides the visible controls, how taps behave and
 * whether the bottom button returns a picked folder or queues the selected files for upload.
 * Selection actions build request beans from the adapter's selection, hand them to the presenter
 * and receive the results through the contract callbacks. initView must read the intent before it
 * builds the adapter and layout manager, and the first load waits for onResume.
 */
package com.dratanex.nas.ui.activity.filemanager;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.business_app.appmodel.CancelFileInfoBean;
import com.dratanex.business_app.appmodel.FavFileBean;
import com.dratanex.business_app.appmodel.SecurityStatusQuery;
import com.dratanex.business_app.appmodel.ShareFileInfo;
import com.dratanex.business_app.appmodel.SimpleBean;
import com.dratanex.business_app.apprequest.AddFileRequest;
import com.dratanex.business_app.apprequest.AddFolderRequest;
import com.dratanex.business_app.apprequest.AddTaskDataBean;
import com.dratanex.business_app.apprequest.AddTaskRequest;
import com.dratanex.business_app.apprequest.BaseFileInfoBean;
import com.dratanex.business_app.apprequest.CancelShareFileRequest;
import com.dratanex.business_app.apprequest.FavSetCancelRequest;
import com.dratanex.business_app.apprequest.RenameFileRequest;
import com.dratanex.business_app.apprequest.ShareFilesRequest;
import com.dratanex.business_app.apprequest.security.PasswordRequest;
import com.dratanex.common.util.MD5Util;
import com.dratanex.dialog.InputDialog;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.adapter.FileManagerAdapter;
import com.dratanex.nas.entity.PathResultEntity;
import com.dratanex.nas.ext.EventDiskToUploadAnimator;
import com.dratanex.nas.ext.EventMainUploadAnimator;
import com.dratanex.nas.ext.EventPictureUploadAnimator;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.task.TransportHelper;
import com.dratanex.nas.ui.activity.album.util.AlbumUtil;
import com.dratanex.nas.ui.activity.diskselect.DiskSelectActivity;
import com.dratanex.nas.ui.activity.enable_space.EnableSpaceActivity;
import com.dratanex.nas.ui.activity.encryption_space.OpenEncrptionFailActivity;
import com.dratanex.nas.ui.activity.login_encrption.LoginEncrptionActivity;
import com.dratanex.nas.ui.activity.network_exception.NetworkExceptionDirectionActivity;
import com.dratanex.nas.ui.activity.remark_setting.RemarkSettingActivity;
import com.dratanex.nas.ui.activity.remote.RemoteControllerActivity;
import com.dratanex.nas.ui.activity.transport.TransportActivity;
import com.dratanex.nas.ui.activity.upload_type.UploadFileTypeActivity;
import com.dratanex.nas.ui.base.BaseScrollBarMyActivity;
import com.dratanex.nas.ui.fragment.MoreActionBottomFragment;
import com.dratanex.nas.utils.AnimatorUtil;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.IntentUtils;
import com.dratanex.nas.utils.MyGridLayoutManager;
import com.dratanex.nas.utils.MyLinearLayoutManager;
import com.dratanex.nas.utils.PermissionUtil;
import com.dratanex.nas.utils.PlayerUtils;
import com.dratanex.nas.utils.StringUtils;
import com.dratanex.nas.utils.ToolUtils;
import com.dratanex.nas.utils.UIUtils;
import com.dratanex.nas.utils.thread.DevThreadManager;
import com.dratanex.nas.widget.BottomActionManager;
import com.dratanex.nas.widget.SortPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, the adapter's click and mode listener, the bottom-sheet listener
 * and the sort-popup listener. Nearly every user action ends in a FileManagerPresenter call, or in
 * another activity started for a result through the base class callback.
 */
public class FileActivity extends BaseScrollBarMyActivity implements
        BaseRecyclerViewAdapter.OnChildClickListener,
        BaseRecyclerViewAdapter.OnItemLongClickListener,
        BaseRecyclerViewAdapter.OnItemClickListener,
        FileManagerAdapter.ChangeModeListener, FileManagerContract.View,
        MoreActionBottomFragment.MoreActionBottomListener, SortPopupWindow.SortActionListener {

    @BindView(R.id.rv_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;
    @BindView(R.id.cancel_all)
    TextView cancelAll;
    @BindView(R.id.select_all)
    TextView selectAll;
    @BindView(R.id.scrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.action_copy)
    LinearLayout actionSend;
    @BindView(R.id.action_download)
    LinearLayout actionDownload;
    @BindView(R.id.action_formore)
    LinearLayout actionFormore;
    @BindView(R.id.action_layout)
    LinearLayout actionLayout;
    @BindView(R.id.selecting_bar)
    LinearLayout selectingTitleBar;
    @BindView(R.id.title_bar1)
    LinearLayout normalTitleBar;
    //选择路径
    @BindView(R.id.select_area)
    RelativeLayout selectArea;
    @BindView(R.id.please_select_path)
    TextView tvSelectPath;
    @BindView(R.id.add_folder)
    TextView addFolder;
    @BindView(R.id.tv_add_file)
    TextView tvAddFile;
    @BindView(R.id.uploadAll)
    Button uploadAll;
    @BindView(R.id.select_dir)
    TextView selectDir;
    @BindView(R.id.has_chosen)
    TextView hasChosen;
    @BindView(R.id.select_layout)
    RelativeLayout selectLayout;


    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.sortLayout)
    LinearLayout sortLayout;
    SortPopupWindow sortPopupWindow;
    @BindView(R.id.titleName)
    TextView titleName;
    /**
     * The page counter is 1-based and is set by reflesh and by load-more. totalSize comes from the
     * presenter through setTotalSize and feeds both the more-pages test and the "chosen of total"
     * label. The page loads pass a literal 1000 rather than reading pageSize.
     */
    private int currentPage;
    private int totalSize;
    private int pageSize;
    /**
     * Holds the upload destination used in mode 4. It starts from intent extras, or from Hawk, and
     * is replaced by the path returned from DiskSelectActivity or a nested FileActivity.
     */
    String uploadUuid;
    int uploadMode;
    String uploadPath;
    String encrption;
    String fileType;
    /**
     * Names the directory currently shown. The presenter reads it, so it must be updated before
     * every loadFiles call.
     */
    private String path;
    private String uuid;
    /**
     * Holds the starting directory, which FileUtils.getPathsInPath uses as the root when it splits
     * path into breadcrumb segments.
     */
    String userPath;
    private String diskName;
    /**
     * Holds the directory the home button reloads, also taken from the starting path. When the
     * tool entries are enabled, they are added only while path equals this value.
     */
    private String homePath;
    @BindView(R.id.right_arrow)
    ImageView rightArrow;
    /**
     * 竖向滑动
     */
    @BindView(R.id.clScrollBar)
    ConstraintLayout clScrollBar;

    /**
     * Comes from the "start_flag" extra and defaults to 1. Every mode-dependent branch in this
     * class compares it against 1, 2, 3 or 4.
     */
    int fileMode;
    @BindView(R.id.group)
    Group group;
    @BindView(R.id.sort_button)
    ImageView sortButton;
    @BindView(R.id.uploadButton)
    ImageButton uploadButton;
    @BindView(R.id.for_more_button)
    ImageButton forMoreButton;
    @BindView(R.id.taskIcon)
    ImageButton taskIcon;
    @BindView(R.id.clBase)
    ConstraintLayout clBase;

    /**
     * Holds the synthetic entries that are prepended to the first page of the home directory when
     * showOther is set. It stays null otherwise.
     */
    List<HybridFileEntity> toolList;
    boolean showOther = false;

    /**
     * A value of -1 means no scroll restore is pending. The map keys each directory path to the
     * first visible row saved when the user opened a subfolder, and onBackPressed reads and
     * removes that entry.
     */
    private int firstVisiblePosition = -1;
    HashMap<String, Integer> firstVisibleHashMap = new HashMap<>();

    @OnClick({R.id.back, R.id.home_button, R.id.select_all, R.id.for_more_button, R.id.select_area,
            R.id.action_formore, R.id.cancel_all, R.id.action_copy, R.id.action_download, R.id.uploadButton,
            R.id.uploadAll, R.id.sortLayout, R.id.taskIcon, R.id.action_delete, R.id.action_move, R.id.action_play})
    public void onClick(View view) {
        // Each id bound in @OnClick is handled by one case here. Several cases behave differently
        // depending on fileMode.
        switch (view.getId()) {
            case R.id.taskIcon:
                startActivity(TransportActivity.class);
                break;
            case R.id.back:
                onBackPressed();
                break;

            case R.id.home_button:
                // Reloads page 1 of the start directory. It does not restore any saved scroll
                // position.
                reflesh(1, 1000, homePath);
                break;

            case R.id.select_all:
                fileManagerAdapter.selectAllItem();
                break;
            case R.id.action_formore:
                MoreActionBottomFragment fragment = new MoreActionBottomFragment();
                fragment.setMoreActionBottomListener(this);
                fragment.setList(fileManagerAdapter.getSelectList());
                // Shows the same bottom sheet under a different fragment tag when the listing is
                // external.
                String tag = "bottom_fragment";
                if (isExternal) {
                    tag = "isExternal";
                }
                fragment.show(getSupportFragmentManager(), tag);
                break;


            case R.id.cancel_all:
                // In mode 4 the cancel button leaves the screen if nothing is selected. Otherwise
                // it clears the selection and resets the count text. In other modes it only
                // toggles selection mode off.
                if (fileMode == 4) {
                    if (fileManagerAdapter.getSelectList() == null || fileManagerAdapter.getSelectList().size() == 0) {
                        finish();
                    } else {
                        fileManagerAdapter.clearSelection();
                        if (fileManagerAdapter.getSelectPositions() != null) {
                            hasChosen.setText(getString(R.string.has_chosen_item,
                                    "" + fileManagerAdapter.getSelectPositions().size(), totalSize + ""));
                        }
                    }
                } else {
                    //完成按钮
                    fileManagerAdapter.changeMode();
                }
                break;


            case R.id.uploadButton:
                Intent intent = new Intent();
                intent.putExtra("path", path);
                intent.putExtra("uuid", uuid);
                // Passes the disk-to-file animation flag on to the upload-type screen. A callback
                // value of 101 sets needShowFold, so the next onResume opens the new-folder
                // dialog.
                if (diskToFileAnimator) {
                    intent.putExtra("animator_disk_to_file_upload", true);
                }
                intent.setClass(FileActivity.this, UploadFileTypeActivity.class);
                startActivityForResult(intent, (requestCode, data) -> {
                    if (requestCode == 101) {
                        needShowFold = true;
                    }
                });
                overridePendingTransition(R.anim.push_bottom_in2, R.anim.push_bottom_out2);
                break;

            //选择路径
            case R.id.select_area:
                // In mode 4 this area picks the upload destination. With an encryption value, it
                // opens a nested FileActivity in mode 3, in list layout, at the safe path.
                // Otherwise it opens DiskSelectActivity. In mode 3 the same area creates a folder
                // instead.
                if (fileMode == 4) {
                    if (!TextUtils.isEmpty(encrption)) {
                        startFileActivity(FileActivity.this, 3,
                                null, FileUtils.getSafePath(), true, "加密空间");
                    } else {
                        Intent intentSelect = new Intent();
                        intentSelect.setClass(FileActivity.this, DiskSelectActivity.class);
                        if (isUpload) {
                            intentSelect.putExtra("isupload", isUpload);
                        }
                        startActivityForResult(intentSelect, (requestCode, data) -> {
                            // A null result means nothing was chosen, so the current destination
                            // and its label stay as they are.
                            if (data == null) {
                                return;
                            }
                            if (requestCode == 136) {
                                PathResultEntity pathEntity = data.getParcelableExtra("path");
                                if (pathEntity != null) {
                                    Log.i("YQBFF", "从result获取到的路径是 ：" + pathEntity.getPath() + " uuid = " + pathEntity.getUuid() +
                                            " 模式 = " + pathEntity.getMode());
                                    uploadPath = pathEntity.getPath();
                                    uploadUuid = pathEntity.getUuid();
                                    uploadMode = pathEntity.getMode();
                                    selectDir.setText(FileUtils.showSelectName(uploadPath, uploadUuid));
                                }
                            }
                        });
                    }
                } else if (fileMode == 3) {
                    if (!TextUtils.isEmpty(encrption)) {
                        addEncrptionFolder();
                    } else {
                        addFolder();
                    }
                }
                break;
            //上传
            case R.id.uploadAll:
                // In mode 3 the current directory is returned to the caller as a PathResultEntity
                // with result 136. Only the branch that is neither picking nor uploading marks the
                // entity with mode 2.
                if (fileMode == 3) {
                    if (isPickFold) {
                        Intent intentPick = new Intent();
                        PathResultEntity pathEntity = new PathResultEntity(path, uuid);
                        intentPick.putExtra("path", pathEntity);
                        finishResult(136, intentPick);
                    } else {
                        if (isUpload) {
                            Intent intentMove = new Intent();
                            PathResultEntity pathEntity = new PathResultEntity(path, uuid);
                            intentMove.putExtra("path", pathEntity);
                            finishResult(136, intentMove);
                        } else {
                            Intent intentupdate = new Intent();
                            PathResultEntity pathEntity = new PathResultEntity(path, uuid);
                            pathEntity.setMode(2);
                            intentupdate.putExtra("path", pathEntity);
                            finishResult(136, intentupdate);
                        }
                    }
                } else if (fileMode == 4) {
                    // An empty selection stops here with a toast, before any work is queued on the
                    // background thread.
                    List<HybridFileEntity> uploadList = fileManagerAdapter.getSelectList();
                    if (uploadList == null || uploadList.size() == 0) {
                        toast(R.string.app_please_select_file);
                        return;
                    }
                    // Task creation runs on the "task_3" worker from DevThreadManager. Every view
                    // change is posted back to the main thread through UIUtils.post.
                    DevThreadManager.getInstance("task_3")
                            .execute(new Runnable() {
                                @Override
                                public void run() {
                                    boolean needShow;

                                    // A blocking dialog is shown only for five or more files. For
                                    // example, four files queue silently, while five show the
                                    // dialog, and the dialog is hidden again in the callback.
                                    if (uploadList.size() >= 5) {
                                        needShow = true;
                                    } else {
                                        needShow = false;
                                    }
                                    if (needShow) {
                                        UIUtils.post(() -> showDialog(true));
                                    }

                                    // When the destination is the safe path, the task is created
                                    // with a null uuid instead of the stored one.
                                    String taskUuid = uploadUuid;
                                    if (uploadPath.equals(FileUtils.getSafePath())) {
                                        taskUuid = null;
                                    }
                                    boolean finalNeedShow = needShow;
                                    // The encryption flag is true whenever encrption is non-empty.
                                    // After queuing, the callback posts the animation events the
                                    // intent asked for and finishes. It posts the disk-to-file
                                    // event 500 ms later, and initData in this class observes that
                                    // same key.
                                    TransportHelper.addMultiUploadTask(uploadList, taskUuid, uploadPath, !TextUtils.isEmpty(encrption), encrption, richTask -> {
                                        UIUtils.post(() -> {
                                            if (finalNeedShow) {
                                                hideDialog();
                                            }
                                            ToastUtils.show("已加入上传队列");
                                            if (pictureActivityAnimator) {
                                                LiveEventBus.get("tag_picture_upload_animator").post(
                                                        new EventPictureUploadAnimator());
                                            }
                                            if (homeUploadAnimator) {
                                                LiveEventBus.get("tag_main_upload_animator").post(
                                                        new EventMainUploadAnimator());
                                            }
                                            finish();
                                            if (diskToFileAnimator) {
                                                LiveEventBus.get("tag_disk_to_file_upload_animator").postDelay(
                                                        new EventDiskToUploadAnimator(), 500);
                                            }
                                        });
                                    });
                                }
                            });

                }
                break;
            case R.id.action_copy:
                sendFileToFriend();
                break;
            case R.id.action_move:
                moveFileTo();
                break;
            case R.id.action_play:
                playTo();
                break;
            case R.id.action_delete:
                // For bulk delete, the left button deletes and the right one cancels, which is the
                // reverse of the single-row dialog in onChildClick.
                new MessageDialog.Builder(FileActivity.this, MessageDialog.DialogColorEnum.RED_BLACK).setTitle(getString(R.string.customize_delete_comfirm))
                        .setMessage(R.string.customize_delete_to).setLeft(R.string.app_delete).setRight(R.string.cancel).setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onRight(Dialog dialog) {

                    }

                    @Override
                    public void onLeft(Dialog dialog) {
                        // Each request entry pairs the entity's full path (F_name) with its uuid.
                        // Selection mode is toggled off after confirming, whether or not anything
                        // was sent.
                        ArrayList<BaseFileInfoBean> list = new ArrayList<>();
                        for (HybridFileEntity entity : fileManagerAdapter.getSelectList()) {
                            BaseFileInfoBean bean = new BaseFileInfoBean();
                            bean.setPath(entity.getF_name());
                            bean.setUuid(entity.getUuid());
                            list.add(bean);
                        }
                        XLog.d(list);
                        if (list.size() > 0) {
                            showLoading();
                            fileManagerPresenter.deleteFile(list);
                        } else {
                            toast("请选择文件");
                        }
                        fileManagerAdapter.changeMode();
                    }
                }).show();
                break;
            case R.id.action_download:
                List<HybridFileEntity> selectList = fileManagerAdapter.getSelectList();
                // External listings refuse downloads whose selection includes a folder, and return
                // before starting any thread.
                if (isExternal && fileManagerAdapter.selectItemHasFolder()) {
                    toast(R.string.app_external_folder_cannot_download);
                    return;
                }
                DevThreadManager.getInstance("task_3").execute(new Runnable() {
                    @Override
                    public void run() {
                        boolean needShow;
                        // Uses the same five-file threshold as uploads to decide whether to show
                        // the blocking dialog while tasks are queued.
                        if (selectList.size() >= 5) {
                            needShow = true;
                        } else {
                            needShow = false;
                        }
                        if (needShow) {
                            UIUtils.post(() -> showDialog(true));
                        }
                        boolean finalNeedShow = needShow;
                        TransportHelper.addMultiDownloadTask(selectList, false,
                                null, o -> UIUtils.post(() -> {
                                    if (finalNeedShow) {
                                        hideDialog();
                                    }
                                    ToastUtils.show("已加入下载队列");
                                    fileManagerAdapter.changeMode();
                                }));
                    }
                });
                break;
            case R.id.sortLayout:
                if (sortPopupWindow == null) {
                    sortPopupWindow = new SortPopupWindow(this);
                }
                sortPopupWindow.setSortActionListener(this);
                // Shifts the popup left so its right edge lines up with the sort button's right
                // edge. For example, a 300 px popup and a 48 px button give an x offset of -252.
                int sortXOffset = -ContextUtils.getDimension(R.dimen.sort_layout_width) + sortButton.getWidth();
                sortPopupWindow.showAsDropDown(sortButton, sortXOffset, 0);
                break;
            case R.id.for_more_button:
                // Built anew on each tap. Its refresh action asks the presenter to sync, passing
                // null path and uuid for external listings, and the current directory otherwise.
                ForMoreWindowSync pop = new ForMoreWindowSync(this);
                if (isExternal) {
                    pop.setExternal();
                }
                pop.setRefreshOnClick(v1 -> {
                    showLoading();
                    if (isExternal) {
                        fileManagerPresenter.syncFile(null, null);
                    } else {
                        fileManagerPresenter.syncFile(path, uuid);
                    }
                });
                pop.setPath(path);
                pop.setUuid(uuid);
                int xoffset = -ContextUtils.getDimension(R.dimen.formore_layout_width_main) + forMoreButton.getWidth();
                pop.showAsDropDown(forMoreButton, xoffset, ContextUtils.getDimension(R.dimen.formore_layout_yoffset));
                break;

            default:
                break;
        }
    }

    FileManagerAdapter fileManagerAdapter;
    /**
     * Holds the rows of the current listing. A page-1 load replaces the reference and a page-2
     * load appends to it, and the adapter, the grid header lambda, row clicks and the share
     * callbacks all index into it.
     */
    private List<HybridFileEntity> list = new ArrayList<>();
    BottomActionManager bottomActionManager;
    @Override
    public ConstraintLayout getScrollBarView() {
        return clScrollBar;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Copies the rows into a new List<Object> for the scroll-bar base class. It returns an empty
     * list when there is nothing loaded.
     */
    @Override
    public List<Object> getDataList() {
        List<Object> list = new ArrayList<>();
        if (this.list != null && !this.list.isEmpty()) {
            list.addAll(this.list);
        }
        return list;
    }

    FileManagerPresenter fileManagerPresenter;
    MyGridLayoutManager gridLayoutManager;
    MyLinearLayoutManager linearLayoutManager;
    // 是否使用列表布局
    private boolean useLinearLayout = false;
    GridDecoration gridDecoration;
    /**
     * Order matters here. The presenter must exist before any load, the intent flags must be read
     * before initOtherSpace and initUIandData use them, and the animator listener needs the bound
     * views. The upload destination falls back to FileUtils.getUserPath(1), then to the uuid
     * stored in Hawk under "upload_uuid_tag" when there is no encryption value.
     */
    @Override
    protected void initView() {
        super.initView();
        fileManagerPresenter = new FileManagerPresenter(this);
        fileManagerPresenter.onStart();
        diskToFileAnimator = getIntent().getBooleanExtra("animator_disk_to_file_upload", false);
        homeUploadAnimator = getIntent().getBooleanExtra("animator_home_upload", false);
        pictureActivityAnimator = getIntent().getBooleanExtra("animator_picture_activity", false);
        uploadPath = getIntent().getStringExtra("uploadPath");
        encrption = getIntent().getStringExtra("encrption");
        fileType = getIntent().getStringExtra("fileType");
        showOther = getIntent().getBooleanExtra("showother", false);
        initOtherSpace();
        isExternal = getIntent().getBooleanExtra("isExternal", false);
        if (TextUtils.isEmpty(uploadPath)) {
            uploadPath = FileUtils.getUserPath(1);
        }
        uploadUuid = getIntent().getStringExtra("defaultuuid");
        if (TextUtils.isEmpty(uploadUuid)) {
            if (TextUtils.isEmpty(encrption)) {
                uploadUuid = Hawk.get("upload_uuid_tag");
            }
        }
        initUIandData();
        initAnimatorListener();
        PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onPermissionSuccess(List<String> permissions) {

                    }

                    @Override
                    public void onPermissionFail(List<String> permissions) {

                    }
                });
        // Created last, after the adapter is wired, so itemClickCallback checks it for null before
        // forwarding the selection.
        bottomActionManager = new BottomActionManager(this);
    }


    // 初始化加密空间等
    private void initOtherSpace() {
        // Builds three synthetic entries whose file types are 996, 997 and 998, added in the order
        // 997, 998, 996. In onItemClick, only type 996 leads anywhere, to the encryption status
        // query.
        if (showOther) {
            toolList = new ArrayList<>();
            HybridFileEntity hybridFileEntity = new HybridFileEntity();
            hybridFileEntity.setFileType(996);
            hybridFileEntity.setFileName(getString(R.string.app_encrption_space));

            HybridFileEntity hybridFileEntity2 = new HybridFileEntity();
            hybridFileEntity2.setFileType(997);
            hybridFileEntity2.setFileName(getString(R.string.home_nav_my_photo));

            HybridFileEntity hybridFileEntity3 = new HybridFileEntity();
            hybridFileEntity3.setFileType(998);
            hybridFileEntity3.setFileName(getString(R.string.backup));

            toolList.add(hybridFileEntity2);
            toolList.add(hybridFileEntity3);
            toolList.add(hybridFileEntity);
        }
    }
    private void initUIandData() {
        // initIntent runs first because fileMode and useLinearLayout decide the bottom spacing,
        // the adapter's layout and the layout manager. Modes 3 and 4 reserve the taller selecting
        // bar height below the last row.
        currentPage = 1;
        pageSize = 1000;
        initIntent();
        if (fileMode == 3 || fileMode == 4) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.bottom_view_height_selecting)));
        } else {
            recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.bottom_view_height)));
        }
        fileManagerAdapter = new FileManagerAdapter(FileActivity.this, useLinearLayout, fileMode);
        // Must follow adapter creation, because mode 4 puts the adapter into selection mode here.
        initFileModeView();
        fileManagerAdapter.setEncrption(encrption);

        fileManagerAdapter.setOnChildClickListener(
                R.id.rename, this);
        fileManagerAdapter.setOnChildClickListener(
                R.id.share, this);
        fileManagerAdapter.setOnChildClickListener(
                R.id.delete, this);
        fileManagerAdapter.setOnChildClickListener(
                R.id.select_tag, this);
        fileManagerAdapter.setOnItemClickListener(this);
        fileManagerAdapter.setOnItemLongClickListener(this);
        fileManagerAdapter.setChangeModeListener(this);
        //视图管理器
        initLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    fileManagerAdapter.closeOpenedSwipeItemLayoutWithAnim();
                }
            }
        });
        recyclerView.setAdapter(fileManagerAdapter);
        // 下拉刷新与加载
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            if (fileMode != 4) {
                fileManagerAdapter.changeIfSelecting();
            }
            reflesh(1, 1000, path);
        }).setOnLoadMoreListener(refreshLayout -> {
            // Another page is requested only while totalSize exceeds the rows already paged. For
            // example, with 2500 total at page 2, 2500 > 2000 loads page 3, while 2000 total at
            // page 2 shows "no more data".
            if (totalSize > currentPage * 1000) {
                currentPage += 1;
                reflesh(currentPage, 1000, path);
            } else {
                toast(R.string.app_no_more_data);
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    /**
     * The "layout_tag" extra defaults to true, so the list layout is the default. Without
     * "path_tag", both path and homePath become the external storage root, and userPath is always
     * this starting path.
     */
    private void initIntent() {
        fileMode = getIntent().getIntExtra("start_flag", 1);
        useLinearLayout = getIntent().getBooleanExtra("layout_tag", true);
        isPickFold = getIntent().getBooleanExtra("ispickfile", false);
        isUpload = getIntent().getBooleanExtra("isupload", false);
        uuid = getIntent().getStringExtra("uuid_tag");
        path = getIntent().getStringExtra("path_tag");
        diskName = getIntent().getStringExtra("diskname");
        if(!TextUtils.isEmpty(diskName)) {
            titleName.setText(diskName);
        }
        homePath = path;
        if (TextUtils.isEmpty(homePath)) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
            homePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        userPath = path;
    }

    /**
     * Only modes 1 to 4 are handled. Mode 1 shows the floating upload button, and mode 3 turns the
     * bottom area into an 88 dp bar with two 156 dp buttons for creating and choosing a folder.
     * Mode 2 hides upload, sort, more and task controls, and mode 4 shows the destination picker
     * and the upload-all button and starts in selection mode.
     */
    private void initFileModeView() {
        if (fileMode == 1) {
            showFab = true;
            uploadButton.setVisibility(View.VISIBLE);
        } else if (fileMode == 3) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) selectLayout.getLayoutParams();
            params.height = UIUtils.dp2px(88);
            selectLayout.setBackgroundResource(R.mipmap.bg_select_layout2);
            taskIcon.setVisibility(View.GONE);

            RelativeLayout.LayoutParams providerParams = (RelativeLayout.LayoutParams) selectArea.getLayoutParams();
            providerParams.width = UIUtils.dp2px(156);
            providerParams.topMargin = UIUtils.dp2px(28);
            selectArea.setBackgroundResource(R.drawable.btn_status5);

            RelativeLayout.LayoutParams providerParams2 = (RelativeLayout.LayoutParams) uploadAll.getLayoutParams();
            providerParams2.width = UIUtils.dp2px(156);
            providerParams2.leftMargin = UIUtils.dp2px(24);
            providerParams2.topMargin = UIUtils.dp2px(28);

            tvAddFile.setVisibility(View.GONE);
            selectLayout.setVisibility(View.VISIBLE);
            addFolder.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
            selectDir.setVisibility(View.GONE);
            tvSelectPath.setVisibility(View.GONE);
            uploadAll.setText(R.string.selected);
            showFab = false;
            uploadButton.setVisibility(View.GONE);
        } else if (fileMode == 2) {
            selectLayout.setVisibility(View.GONE);
            showFab = false;
            uploadButton.setVisibility(View.GONE);
            sortLayout.setVisibility(View.GONE);
            forMoreButton.setVisibility(View.GONE);
            taskIcon.setVisibility(View.GONE);
        } else if (fileMode == 4) {

            tvAddFile.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.VISIBLE);
            addFolder.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
            selectDir.setVisibility(View.VISIBLE);
            tvSelectPath.setVisibility(View.VISIBLE);
            uploadAll.setText(R.string.uploadAll);

            showFab = false;
            uploadButton.setVisibility(View.GONE);
            sortButton.setVisibility(View.GONE);
            fileManagerAdapter.setSelecting(true);
            // Called directly because setSelecting alone does not switch the title bars. In mode
            // 4, onChange keeps the action bar hidden.
            onChange();
            selectDir.setText(FileUtils.showSelectName(uploadPath, uploadUuid));
            taskIcon.setVisibility(View.GONE);
        }
    }

    private void initLayoutManager() {
        // 4个span
        int spanCount = 4;
        // The list layout uses a vertical linear manager. The grid uses four spans, with a span
        // lookup that asks the adapter for each row's width, and a decoration that draws date
        // headers.
        if (useLinearLayout) {
            linearLayoutManager =
                    new MyLinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            gridLayoutManager = new MyGridLayoutManager(this, spanCount);
            gridLayoutManager.setSpanSizeLookup(new FileSpanSizeLookup(spanCount, fileManagerAdapter));
            gridDecoration = new GridDecoration(list.size(), spanCount) {
                //我这里是做的根据日期的分组，只需要传入每个item样式需要展示的文字，控件内部会处理相应逻辑
                @Override
                public String getHeaderName(int pos) {
                    // Reads FileActivity.this.list each time, so it sees the list that
                    // loadFileSuccess assigned later. loadFileSuccess also keeps the decoration's
                    // item count current through setDataList.
                    return FileActivity.this.list.get(pos).getDate();
                }
            };
            recyclerView.addItemDecoration(gridDecoration);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
    }
    @Override
    protected void initData() {
        // The observation is tied to this activity's lifecycle. Each event waits 500 ms and then
        // runs the add-task animation from the upload button to the task icon.
        LiveEventBus.get("tag_disk_to_file_upload_animator",
                EventDiskToUploadAnimator.class)
                .observe(this, param -> {
                    UIUtils.getHandler().postDelayed(mTaskAnimatorRunnable, 500);
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file;
    }

    boolean isPickFold = false;

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    boolean isUpload = false;

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // Any opened swipe row is closed before handling the tapped child view.
        int id = childView.getId();
        fileManagerAdapter.closeOpenedSwipeItemLayout();
        switch (id) {
            case R.id.rename:
                // The dialog is prefilled with the folder name for directories and with getcName
                // for files. The suffix is added back on confirm, so the user edits only the base
                // name.
                new InputDialog.Builder(this)
                        .setTitle(getString(R.string.app_rename))
                        .setContent(list.get(position).isDirectory() ?
                                list.get(position).getFileName() : list.get(position).getcName())
                        .setConfirm(getString(R.string.confirm))
                        .setCancel(getString(R.string.cancel))
                        .setListener(new InputDialog.OnListener() {

                            @Override
                            public void onConfirm(Dialog dialog, String content) {
                                if (!StringUtils.isNameValid(FileActivity.this, content, list.get(position).getSuffix())) {
                                    return;
                                }
                                String oldPath = list.get(position).getF_name();
                                // Keeps the parent directory and replaces the last segment. For
                                // example, "/a/b/photo.jpg" with input "cat" and a suffix of
                                // ".jpg" becomes "/a/b/cat.jpg". The request uses the activity's
                                // uuid, not the entity's.
                                String newPath = oldPath.substring(0, oldPath.lastIndexOf("/") + 1) +
                                        content + list.get(position).getSuffix();
                                RenameFileRequest request = new RenameFileRequest();
                                request.setOld_path(oldPath);
                                request.setNew_path(newPath);
                                request.setUuid(uuid);
                                fileManagerPresenter.renameFile(request);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        }).show();
                break;
            case R.id.share:
                // Acts as a toggle. An is_share of 1 or 2 cancels sharing, and any other value
                // shares. The row position travels in the request so the success callback can
                // update that row.
                if (list.get(position).getIs_share() == 1 || list.get(position).getIs_share() == 2) {
                    CancelShareFileRequest request1 = new CancelShareFileRequest();
                    CancelFileInfoBean fileInfoBean = new CancelFileInfoBean();
                    fileInfoBean.setPath(list.get(position).getF_name());
                    fileInfoBean.setUuid(uuid);
                    fileInfoBean.setPosition(position);
                    ArrayList<CancelFileInfoBean> fileInfoBeans = new ArrayList<>();
                    fileInfoBeans.add(fileInfoBean);
                    request1.setFiles(fileInfoBeans);
                    fileManagerPresenter.cancelShare(request1);
                    break;
                }

                ShareFilesRequest sharefileRequest = new ShareFilesRequest();
                ShareFileInfo sharefileFileInfoBean = new ShareFileInfo();
                sharefileFileInfoBean.setPath(list.get(position).getF_name());
                sharefileFileInfoBean.setUuid(uuid);
                sharefileFileInfoBean.setPosition(position);
                ArrayList<ShareFileInfo> sharefileInfoBeans = new ArrayList<>();
                sharefileInfoBeans.add(sharefileFileInfoBean);
                sharefileRequest.setFiles(sharefileInfoBeans);
                fileManagerPresenter.shareFile(sharefileRequest);
                break;
            case R.id.delete:
                new MessageDialog.Builder(FileActivity.this, MessageDialog.DialogColorEnum.BLACK_GREEN).setTitle(getString(R.string.app_delete))
                        .setMessage(R.string.app_confirm_delete).setRight(R.string.confirm).setLeft(R.string.cancel).setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onLeft(Dialog dialog) {

                    }

                    @Override
                    public void onRight(Dialog dialog) {
                        // The entity is read from the field list before the local list of the same
                        // name is declared. After that line, list refers to the one-item request
                        // list.
                        BaseFileInfoBean bean = new BaseFileInfoBean();
                        HybridFileEntity entity = list.get(position);
                        bean.setUuid(entity.getUuid());
                        bean.setPath(entity.getF_name());
                        ArrayList<BaseFileInfoBean> list = new ArrayList<>();
                        list.add(bean);
                        fileManagerPresenter.deleteFile(list);
                    }
                }).show();
                break;

            case R.id.select_tag:
                fileManagerAdapter.closeOpenedSwipeItemLayout();
                fileManagerAdapter.selectItem2(childView, position);
                break;
            default:
                break;
        }
    }
    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position) {
        // Long press starts selection mode only in modes 1 and 2, and never on tool entries. The
        // mode change is posted so it runs after the current touch dispatch. It always returns
        // false.
        if (fileMode != 3 && fileMode != 4) {
            if (list.get(position).isOtherSpace()) {
                return false;
            }
            fileManagerAdapter.closeOpenedSwipeItemLayout();
            post(() -> fileManagerAdapter.changeMode(itemView, position));

        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode, though not in mode 4. Next it moves to the parent
        // segment. Only when path is a single segment does the activity close.
        if (fileManagerAdapter != null && fileManagerAdapter.isSelecting() && fileMode != 4) {
            fileManagerAdapter.changeMode();
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            String[] pathsInPath = FileUtils.getPathsInPath(path, userPath);
            for (int i = 0; i < pathsInPath.length; i++) {

                Log.i("YQBFF", "path = " + pathsInPath[i]);
            }
            if (pathsInPath.length > 1) {
                try {
                    // A missing key makes get return null, and unboxing null into an int throws.
                    // The catch turns that into a scroll to the top instead of a crash.
                    firstVisiblePosition = firstVisibleHashMap.get(pathsInPath[pathsInPath.length - 2]);
                    firstVisibleHashMap.remove(pathsInPath[pathsInPath.length - 2]);
                } catch (Exception e) {
                    e.printStackTrace();
                    firstVisiblePosition = 0;
                }
                // The parent is the second-to-last breadcrumb segment. For example, segments
                // [root, root/a, root/a/b] reload root/a.
                reflesh(1, 1000, pathsInPath[pathsInPath.length - 2]);
                return;
            }
        }
        super.onBackPressed();

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The bound entity is taken from the item view's tag, not looked up from list by position.
        HybridFileEntity entity = (HybridFileEntity) itemView.getTag();
        if (entity.isOtherSpace()) {
            if (entity.getFileType() == 996) {
                showLoading();
                fileManagerPresenter.statusQuery();
            }
            return;
        }
        // By operator precedence, this reads (selecting and not mode 4) or fileType set. So in
        // mode 4 a tap selects only when a fileType filter was passed, and otherwise opens the
        // item.
        if (fileManagerAdapter.isSelecting() && fileMode != 4 || !TextUtils.isEmpty(fileType)) {
            fileManagerAdapter.closeOpenedSwipeItemLayout();
            if (fileMode == 4) {
                fileManagerAdapter.selectItem2(itemView, position);
            } else {
                fileManagerAdapter.selectItem(itemView, position);
            }
            return;
        }
        if (entity != null) {
            if (entity.isDirectory()) {
                // Before descending, the first visible row of the current directory is saved under
                // its path so onBackPressed can restore it. The new folder always opens at the
                // top.
                int firstPosition = 0;
                if (useLinearLayout) {
                    firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                } else {
                    firstPosition = gridLayoutManager.findFirstVisibleItemPosition();
                }
                firstVisibleHashMap.put(path, firstPosition);
                uuid = entity.getUuid();
                firstVisiblePosition = 0;
                reflesh(1, 1000, entity.getF_name());
            } else {
                if (fileMode == 1) {
                    // In mode 1, images and GIFs open in the viewer with every image of the
                    // listing and the tapped one's index, while other types go to the video
                    // player, the audio player or the generic opener.
                    if (entity.getFileType() == FileUtils.TYPE_IMAGE || entity.getFileType() == FileUtils.TYPE_GIF) {
                        List<HybridFileEntity> imageList = new ArrayList<>();
                        int position1 = FileUtils.getImageList(list, entity, imageList);
                        if (imageList.size() > 0) {
                            IntentUtils.playImage(this, imageList, position1, isExternal, 11);
                        }
                    } else if (entity.getFileType() == FileUtils.TYPE_VIDEO) {
                        IntentUtils.playVideo(this, entity);
                    } else if (entity.getFileType() == FileUtils.TYPE_AUDIO) {
                        IntentUtils.playAudio(this, entity);
                    } else {
                        IntentUtils.openFile(this, entity);
                    }
                } else if (fileMode == 2) {
                    // In mode 2, every non-image type is opened through a java.io.File built from
                    // F_name.
                    if (entity.getFileType() == FileUtils.TYPE_IMAGE || entity.getFileType() == FileUtils.TYPE_GIF) {
                        List<HybridFileEntity> imageList = new ArrayList<>();
                        int position1 = FileUtils.getImageList(list, entity, imageList);
                        if (imageList.size() > 0) {
                            IntentUtils.playImageHasDownload(this, imageList, position1, false);
                        }
                    } else if (entity.getFileType() == FileUtils.TYPE_VIDEO) {
                        File file = new File(entity.getF_name());
                        FileUtils.openunknown(file, FileActivity.this, false, true);
                    } else if (entity.getFileType() == FileUtils.TYPE_AUDIO) {
                        File file = new File(entity.getF_name());
                        FileUtils.openunknown(file, FileActivity.this, false, true);
                    } else {
                        File file = new File(entity.getF_name());
                        FileUtils.openunknown(file, FileActivity.this, false, true);
                    }
                }
            }
        }
    }

    /**
     * 刷新 加载时
     *
     * @param pageIndex
     * @param pageSize
     * @param path
     */
    private void reflesh(int pageIndex, int pageSize, String path) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setNoMoreData(false);
        }
        this.path = path;
        currentPage = pageIndex;
        showLoading();
        fileManagerPresenter.loadFiles(pageIndex, pageSize);
        showButtons(this.path);
    }

    /**
     * Builds one TextView per path segment, tagged with that segment's full path. The external
     * storage root shows the internal-storage label, userPath or "/" shows diskName, and any other
     * segment shows its last name with slashes removed, after an arrow icon.
     */
    private void showButtons(String path) {
        layoutButton.removeAllViews();
        String[] pathsInPath = FileUtils.getPathsInPath(path, userPath);
        for (int i = 0; i < pathsInPath.length; i++) {
            String segmentPath = pathsInPath[i];
            TextView textView1 = new TextView(this);
            textView1.setTag(segmentPath);
            textView1.setBackgroundColor(getResources().getColor(R.color.pathBackground));
            textView1.setGravity(Gravity.CENTER);
            textView1.setTextColor(getResources().getColor(R.color.custom_text_gray_900
            ));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView1.setMinWidth(0);
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.button_left_margin);
            textView1.setLayoutParams(layoutParams);
            textView1.setBackgroundResource(R.color.transparent);
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.text_size_13sp));
            if (segmentPath.equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                textView1.setText(" " + getString(R.string.internal_storage));
            } else if (segmentPath.equals(userPath)) {
                textView1.setText(" " + diskName);
            } else if (segmentPath.equals("/")) {
                textView1.setText(" " + diskName);
            } else {
                String s = FileUtils.getPathLastName(segmentPath);
                if (!TextUtils.isEmpty(s) && s.indexOf("/") != -1) {
                    s = s.replace("/", "");
                }
                textView1.setText(s);
                textView1.setCompoundDrawablesWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.file_arrow), null, null, null);
            }
            // Tapping a segment leaves selection mode in modes 1 and 2, clears any pending scroll
            // restore so the list scrolls to the top, and loads the segment from the tag.
            textView1.setOnClickListener(view -> {
                if (fileMode == 1 || fileMode == 2) {
                    fileManagerAdapter.changeIfSelecting();
                }
                firstVisiblePosition = 0;
                reflesh(1, 1000, (String) view.getTag());
            });

            layoutButton.addView(textView1);
        }
    }

    /**
     * An EventBus subscriber delivered on the main thread. In modes 1 and 4 it only logs a
     * non-empty path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void getPath(PathResultEntity pathEntity) {
        if (fileMode == 1 || fileMode == 4) {
            if (!TextUtils.isEmpty(pathEntity.getPath())) {
                Log.i("YQBFF", "获取到移动地址" + pathEntity.getPath() + "    " + this.hashCode());
            }
        }
    }


    /**
     * Opens another FileActivity with the given mode, layout, uuid, path and title, and passes on
     * the encryption value. A result of 136 updates the upload destination and its label.
     */
    public void startFileActivity(Activity activity, int fileMode, String uuid, String path,
                                  boolean useLinearLayout, String diskName) {
        Intent intent = new Intent();
        intent.setClass(activity, FileActivity.class);
        intent.putExtra("start_flag", fileMode);
        intent.putExtra("layout_tag", useLinearLayout);
        intent.putExtra("uuid_tag", uuid);
        intent.putExtra("path_tag", path);
        intent.putExtra("diskname", diskName);
        if (!TextUtils.isEmpty(encrption)) {
            intent.putExtra("encrption", encrption);
        }
        startActivityForResult(intent, (requestCode, data) -> {
            if (requestCode == 136) {
                PathResultEntity pathEntity = data.getParcelableExtra("path");
                if (pathEntity != null) {
                    Log.i("YQBFF", "从result获取到的路径是 ：" + pathEntity.getPath() + " uuid = " + pathEntity.getUuid() +
                            " 模式 = " + pathEntity.getMode());
                    uploadPath = pathEntity.getPath();
                    uploadUuid = pathEntity.getUuid();
                    uploadMode = pathEntity.getMode();
                    // An empty destination, "/" or the safe path shows the encryption space label.
                    // Any other path shows its last segment, so "/mnt/disk/photos" shows "photos".
                    if (TextUtils.isEmpty(uploadPath) || uploadPath.equals("/")) {
                        selectDir.setText("加密空间");
                    } else if (uploadPath.equals(FileUtils.getSafePath())) {
                        selectDir.setText("加密空间");
                    } else {
                        selectDir.setText(uploadPath.substring(uploadPath.lastIndexOf("/") + 1));
                    }
                }
            }
        });
    }


    @Override
    public void addFolder() {
        // Type 2 with the current directory's uuid is what this request carries. The folder name
        // is added on confirm.
        AddFileRequest addFileRequest = new AddFileRequest();
        addFileRequest.setType(2);
        addFileRequest.setUuid(uuid);
        new InputDialog.Builder(this)
                .setTitle(getString(R.string.add_new_folder))
                .setContent(getString(R.string.add_new_folder))
                .setConfirm(getString(R.string.confirm))
                .setCancel(getString(R.string.cancel))
                .setListener(new InputDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog, String content) {
                        if (!StringUtils.isNameValid(FileActivity.this, content, "")) {
                            return;
                        }
                        // Joins with exactly one slash. For example, "/a/" plus "new" and "/a"
                        // plus "new" both give "/a/new".
                        if (path.endsWith("/")) {
                            addFileRequest.setPath(path + content);
                        } else {
                            addFileRequest.setPath(path + "/" + content);
                        }
                        fileManagerPresenter.addFile(addFileRequest);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).show();
    }

    @Override
    public void addEncrptionFolder() {
        // Sets the uuid only when one is known, and maps a path of "/" to the safe path before the
        // dialog opens. The result is captured in a final variable for the listener.
        AddFolderRequest addFolderRequest = new AddFolderRequest();
        if (!TextUtils.isEmpty(uuid)) {
            addFolderRequest.setUuid(uuid);
        }
        String tempPath = path;
        if (path.equals("/")) {
            tempPath = FileUtils.getSafePath();
        }
        String finalTempPath = tempPath;
        new InputDialog.Builder(this)
                .setTitle(getString(R.string.add_new_folder))
                .setContent(getString(R.string.add_new_folder))
                .setConfirm(getString(R.string.confirm))
                .setCancel(getString(R.string.cancel))
                .setListener(new InputDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog, String content) {
                        if (!StringUtils.isNameValid(FileActivity.this, content, "")) {
                            return;
                        }
                        if (finalTempPath.endsWith("/")) {
                            addFolderRequest.setPath(finalTempPath + content);
                        } else {
                            addFolderRequest.setPath(finalTempPath + "/" + content);
                        }
                        fileManagerPresenter.addFolder(encrption, addFolderRequest);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).show();
    }

    /**
     * Sync only starts on the device, so the toast asks the user to refresh by hand rather than
     * reloading here.
     */
    @Override
    public void syncFileSuccess() {
        toast("数据同步中，请刷新列表查看");
        showComplete();
    }

    @Override
    public void syncFileError() {
        showComplete();
    }


    /**
     * needRefresh starts true, so the first onResume performs the initial load. It is set again
     * only when request 999 returns 8410. needShowFold is set by the upload-type result and opens
     * the folder dialog once.
     */
    boolean needRefresh = true;
    boolean needShowFold = false;
    boolean isExternal = false;
    @Override
    protected void onResume() {
        super.onResume();
        // The folder dialog is shown before any refresh, and needShowFold is cleared on every
        // resume whether or not it was set.
        if (needShowFold) {
            addFolder();
        }
        if (needRefresh) {
            reflesh(1, 1000, path);
            needRefresh = false;
        }
        needShowFold = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("YQBFF", "requestCode" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == 8410) {
            needRefresh = true;
        }
    }


    @Override
    public Resources getResources() {
        // Applies AutoSize's density conversion on every call, so dimensions read anywhere in this
        // activity use the adapted density.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    /**
     * 改变视图
     */
    @Override
    public void onChange() {
        // Only modes 1 and 4 switch bars. Selecting shows the selecting title bar and action bar
        // and hides the upload button, and the reverse restores them. Mode 4 then forces the
        // action bar hidden in both cases.
        if (fileMode == 1 || fileMode == 4) {
            if (actionLayout != null && fileManagerAdapter.isSelecting()) {
                actionLayout.setVisibility(View.VISIBLE);
                showFab = false;
                uploadButton.setVisibility(View.GONE);
                normalTitleBar.setVisibility(View.GONE);
                selectingTitleBar.setVisibility(View.VISIBLE);

            } else {
                normalTitleBar.setVisibility(View.VISIBLE);
                selectingTitleBar.setVisibility(View.GONE);
                actionLayout.setVisibility(View.GONE);
                showFab = true;
                uploadButton.setVisibility(View.VISIBLE);
            }
            if (fileMode == 4) {
                actionLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The adapter calls this after each selection change. It rewrites the "chosen of total" text
     * and passes the current selection to the bottom action manager.
     */
    @Override
    public void itemClickCallback() {
        if (fileManagerAdapter != null) {
            if (fileManagerAdapter.getSelectPositions() != null) {
                hasChosen.setText(getString(R.string.has_chosen_item,
                        fileManagerAdapter.getSelectPositions().size() + "", totalSize + ""));
            }
            if (bottomActionManager != null) {
                bottomActionManager.onItemClickCallback(fileManagerAdapter.getSelectList());
            }
        }
    }

    @Override
    public void loadFileSuccess(List<HybridFileEntity> list, int pageMode) {
        // Both refresh and load-more indicators are stopped whichever one started the load.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        showComplete();
        /**
         * 1 刷新 ；2 加载
         */
        if (pageMode == 1) {
            // Page mode 1 takes the presenter's list as its own reference and resets the chosen
            // label. Page mode 2 appends to the existing list.
            this.list = list;
            hasChosen.setText(R.string.has_chosen);
        } else if (pageMode == 2) {
            this.list.addAll(list);
        }
        // Tool entries go in front only on the first page of the home directory, and only when
        // showOther is set.
        if (pageMode == 1 && showOther && !TextUtils.isEmpty(homePath) && homePath.equals(path)) {
            this.list.addAll(0, toolList);
        }
        if (this.list == null || this.list.size() == 0) {
            showError(2, null);
        }
        if (!useLinearLayout) {
            // Keeps the grid header decoration's item count and the span count of 4 in step with
            // the new rows.
            gridDecoration.setDataList(this.list.size(), 4);
        }
        fileManagerAdapter.setList(recyclerView, this.list, pageMode);
        fileManagerAdapter.notifyDataSetChanged();
        resetScrollInit();
        Log.i("YQBFF", "firstVisiblePosition = " + firstVisiblePosition);
        // Restores the saved row only when one is pending (0 or more). 100 ms later the breadcrumb
        // is scrolled to its last segment and the pending value is cleared, so only the next load
        // is affected.
        if (firstVisiblePosition >= 0) {
            if (useLinearLayout) {
                linearLayoutManager.scrollToPositionWithOffset(firstVisiblePosition, 0);
            } else {
                gridLayoutManager.scrollToPositionWithOffset(firstVisiblePosition, 0);
            }
        }
        postDelayed(() -> {
            horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            firstVisiblePosition = -1;
        },100);
    }

    @Override
    public void loadFileError(String errorCode, Throwable throwable) {
        showComplete();
        // Only errors classed as network errors show the error view, whose button opens the
        // network help screen. Other errors just stop the loading indicators.
        if (ToolUtils.isNetworkException(errorCode, throwable)) {
            showError(19, v -> {
                startActivity(NetworkExceptionDirectionActivity.class);
            });
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * These getters are how the presenter reads this activity's state while it builds its
     * requests.
     */
    @Override
    public String getCurrentPath() {
        return path;
    }

    @Override
    public String getCurrentUuid() {
        return uuid;
    }

    @Override
    public String getEncrption() {
        return encrption;
    }

    @Override
    public int getFileMode() {
        return fileMode;
    }

    @Override
    public void reflesh(int currentPage, int pageSize) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setNoMoreData(false);
        }
        showLoading();
        fileManagerPresenter.loadFiles(currentPage, pageSize);
        showButtons(path);
    }

    @Override
    public void changeMode() {
        if (fileManagerAdapter != null) {
            fileManagerAdapter.changeModeWithNoChanged();
        }
    }
    @Override
    public void shareSuccess(int[] selectPositions) {
        for (int i = 0; i < selectPositions.length; i++) {
            list.get(selectPositions[i]).setIs_share(1);
        }
        fileManagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancelShareSuccess(int[] selectPositions) {
        for (int i = 0; i < selectPositions.length; i++) {
            list.get(selectPositions[i]).setIs_share(0);
        }
        fileManagerAdapter.notifyDataSetChanged();
    }

    public void showRemarkAndTag() {
        Intent intent = new Intent();
        intent.setClass(FileActivity.this, RemarkSettingActivity.class);
        // Uses the first selected entity, so at least one item must be selected.
        intent.putExtra("file_entity", fileManagerAdapter.getSelectList().get(0));
        startActivity(intent);
    }

    @Override
    public void showFileDetail() {
        if (fileManagerAdapter != null && fileManagerAdapter.getSelectList() != null &&
                fileManagerAdapter.getSelectList().get(0) != null) {
            // Checks the first selected entity for null and then opens its detail screen with -1
            // as the third argument.
            PlayerUtils.intentToFileDetail(this, fileManagerAdapter.getSelectList().get(0), -1);
        }
    }


    @Override
    public void collectTo(boolean isCollect) {
        // Both branches build the same FavFileBean list from the selection and differ only in the
        // presenter call. Selection mode is left right after the request is sent, before any
        // result arrives.
        if (isCollect) {
            showLoading();
            FavSetCancelRequest favSetCancelRequest = new FavSetCancelRequest();
            ArrayList<FavFileBean> favFileBeans = new ArrayList<>();
            List<HybridFileEntity> selectItems = fileManagerAdapter.getSelectList();
            for (HybridFileEntity item : selectItems) {
                FavFileBean favfileItem = new FavFileBean();
                favfileItem.setUuid(item.getUuid());
                favfileItem.setPath(item.getF_name());
                favFileBeans.add(favfileItem);
            }
            favSetCancelRequest.setFiles(favFileBeans);
            fileManagerPresenter.collectFile(favSetCancelRequest);
            fileManagerAdapter.changeMode();
        } else {
            showLoading();
            FavSetCancelRequest favSetCancelRequest = new FavSetCancelRequest();
            ArrayList<FavFileBean> favFileBeans = new ArrayList<>();
            List<HybridFileEntity> selectItems = fileManagerAdapter.getSelectList();
            for (HybridFileEntity item : selectItems) {
                FavFileBean favfileItem = new FavFileBean();
                favfileItem.setUuid(item.getUuid());
                favfileItem.setPath(item.getF_name());
                favFileBeans.add(favfileItem);
            }
            favSetCancelRequest.setFiles(favFileBeans);
            fileManagerPresenter.cancelCollection(favSetCancelRequest);
            fileManagerAdapter.changeMode();


        }
    }

    @Override
    public void shareTo(boolean isShare) {
        if (isShare) {
            ShareFilesRequest request = new ShareFilesRequest();
            ArrayList<ShareFileInfo> list = new ArrayList<>();
            // Relies on getSelectList and getSelectPositions being index-aligned, because entry i
            // takes its path from one and its row position from the other.
            for (int i = 0; i < fileManagerAdapter.getSelectList().size(); i++) {
                HybridFileEntity entity = fileManagerAdapter.getSelectList().get(i);
                ShareFileInfo fileInfoBean = new ShareFileInfo();
                fileInfoBean.setPath(entity.getF_name());
                fileInfoBean.setUuid(entity.getUuid());
                fileInfoBean.setPosition(fileManagerAdapter.getSelectPositions().get(i));
                list.add(fileInfoBean);
            }
            request.setFiles(list);
            fileManagerPresenter.shareFile(request);
            fileManagerAdapter.changeMode();
        } else {
            CancelShareFileRequest request1 = new CancelShareFileRequest();
            ArrayList<CancelFileInfoBean> list = new ArrayList<>();
            for (int i = 0; i < fileManagerAdapter.getSelectList().size(); i++) {
                HybridFileEntity entity = fileManagerAdapter.getSelectList().get(i);
                CancelFileInfoBean fileInfoBean = new CancelFileInfoBean();
                fileInfoBean.setPath(entity.getF_name());
                fileInfoBean.setUuid(entity.getUuid());
                fileInfoBean.setPosition(fileManagerAdapter.getSelectPositions().get(i));
                list.add(fileInfoBean);
            }
            request1.setFiles(list);
            fileManagerPresenter.cancelShare(request1);
            fileManagerAdapter.changeMode();

        }
    }


    @Override
    public void encrptionTo() {
        // Builds a type 6, mode 2 task that moves every selected file to the safe path with no
        // destination uuid. loginSuccess calls it once the encryption space password is accepted.
        BaseFileInfoBean baseFileInfoBean = new BaseFileInfoBean();
        baseFileInfoBean.setPath(FileUtils.getSafePath());
        ArrayList<BaseFileInfoBean> list = new ArrayList<>();
        for (HybridFileEntity entity : fileManagerAdapter.getSelectList()) {
            BaseFileInfoBean bean1 = new BaseFileInfoBean();
            bean1.setPath(entity.getF_name());
            bean1.setUuid(entity.getUuid());
            list.add(bean1);
        }
        AddTaskDataBean addTaskDataBean = new AddTaskDataBean();
        addTaskDataBean.setMode(2);
        addTaskDataBean.setSrc(list);
        addTaskDataBean.setDst(baseFileInfoBean);
        AddTaskRequest addTaskRequest = new AddTaskRequest();
        addTaskRequest.setData(addTaskDataBean);
        addTaskRequest.setType(6);
        fileManagerPresenter.moveFile(addTaskRequest);
    }

    @Override
    public void renaemTo() {
        // Acts only when exactly one item is selected. Unlike the row rename in onChildClick, it
        // sends the entity's own uuid and leaves selection mode without a mode-change callback.
        if (fileManagerAdapter == null || fileManagerAdapter.getSelectList().size() != 1) {
            return;
        }
        HybridFileEntity entity = fileManagerAdapter.getSelectList().get(0);
        new InputDialog.Builder(this)
                .setTitle(getString(R.string.app_rename))
                .setContent(entity.isDirectory() ?
                        entity.getFileName() : entity.getcName())
                .setConfirm(getString(R.string.confirm))
                .setCancel(getString(R.string.cancel))
                .setListener(new InputDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog, String content) {
                        if (!StringUtils.isNameValid(FileActivity.this, content, entity.getSuffix())) {
                            return;
                        }
                        String oldPath = entity.getF_name();
                        String newPath = oldPath.substring(0, oldPath.lastIndexOf("/") + 1) +
                                content + entity.getSuffix();
                        Log.i("YQBFF", "oldPath = " + oldPath + "  newPath = " + newPath);
                        RenameFileRequest request = new RenameFileRequest();
                        request.setOld_path(oldPath);
                        request.setNew_path(newPath);
                        request.setUuid(entity.getUuid());
                        fileManagerPresenter.renameFile(request);
                        fileManagerAdapter.changeModeWithNoChanged();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).show();
    }

    @Override
    public void sendFileToFriend() {
        // Shares only a single selection, and resolves the entity through its row position in
        // list.
        if (fileManagerAdapter == null || fileManagerAdapter.getSelectPositions().size() != 1) {
            return;
        }
        IntentUtils.shareFileFinal(this, list.get(fileManagerAdapter.getSelectPositions().get(0)));
    }

    @Override
    public void playTo() {
        if (fileManagerAdapter == null || fileManagerAdapter.getSelectList() == null || fileManagerAdapter.getSelectList().size() <= 0) {
            return;
        }
        List<SimpleBean> simpleBeans = PlayerUtils.intentToHdmi(this, fileManagerAdapter.getSelectList(), isExternal);
        if (simpleBeans != null && simpleBeans.size() > 0) {
            // The second argument is true only for more than 300 selected items. For example, 300
            // gives false and 301 gives true.
            fileManagerPresenter.play(simpleBeans, fileManagerAdapter.getSelectList().size() > 300);
        }
    }

    public void moveFileTo() {
        // Asks DiskSelectActivity for a move or copy target and flags whether the selection is
        // only images and videos. A 136 result becomes a type 2 task whose mode comes from the
        // chosen destination.
        Intent intent = new Intent(this, DiskSelectActivity.class);
        boolean justSelectedImageAndVideo = AlbumUtil.INSTANCE.isJustSelectedImageAndVideo(
                fileManagerAdapter.getSelectList());
        intent.putExtra(DiskSelectActivity.LOAD_ALBUM, justSelectedImageAndVideo);
        intent.putExtra(DiskSelectActivity.IS_MOVE_OR_COPY, true);
        startActivityForResult(intent, (requestCode, data) -> {
            if (data == null) {
                return;
            }
            if (requestCode == 136) {
                PathResultEntity pathEntity = data.getParcelableExtra("path");
                if (pathEntity != null) {
                    Log.i("YQBFF", "从result获取到的路径是 ：" + pathEntity.getPath());
                    BaseFileInfoBean dstBean = new BaseFileInfoBean();
                    dstBean.setUuid(pathEntity.getUuid());
                    dstBean.setPath(pathEntity.getPath());
                    final String resultPath = pathEntity.getPath();
                    ArrayList<BaseFileInfoBean> list = new ArrayList<>();
                    for (HybridFileEntity entity : fileManagerAdapter.getSelectList()) {
                        BaseFileInfoBean bean1 = new BaseFileInfoBean();
                        bean1.setPath(entity.getF_name());
                        bean1.setUuid(entity.getUuid());
                        list.add(bean1);
                        int indexOf = resultPath.indexOf(entity.getF_name());
                    }
                    AddTaskDataBean addTaskDataBean = new AddTaskDataBean();
                    addTaskDataBean.setMode(pathEntity.getMode());
                    addTaskDataBean.setSrc(list);
                    addTaskDataBean.setDst(dstBean);
                    AddTaskRequest addTaskRequest = new AddTaskRequest();
                    addTaskRequest.setData(addTaskDataBean);
                    addTaskRequest.setType(2);
                    fileManagerPresenter.moveFile(addTaskRequest);
                }
            }
        });
    }

    @Override
    public void copyFileTo() {
        // Builds a type 1 task from the chosen destination. Unlike moveFileTo, it handles any
        // non-null result that carries a path entity, without checking for 136.
        Intent intent = new Intent(this, DiskSelectActivity.class);
        boolean justSelectedImageAndVideo = AlbumUtil.INSTANCE.isJustSelectedImageAndVideo(
                fileManagerAdapter.getSelectList());
        intent.putExtra(DiskSelectActivity.LOAD_ALBUM, justSelectedImageAndVideo);
        intent.putExtra(DiskSelectActivity.IS_MOVE_OR_COPY, true);
        startActivityForResult(intent, (requestCode, data) -> {
            if (data == null) {
                return;
            }
            PathResultEntity pathEntity = data.getParcelableExtra("path");
            if (pathEntity != null) {
                Log.i("YQBFF", "copy功能，从result获取到的路径是 ：" + pathEntity.getPath());
                BaseFileInfoBean dstBean = new BaseFileInfoBean();
                dstBean.setUuid(pathEntity.getUuid());
                dstBean.setPath(pathEntity.getPath());
                ArrayList<BaseFileInfoBean> list = new ArrayList<>();
                for (HybridFileEntity entity : fileManagerAdapter.getSelectList()) {
                    BaseFileInfoBean bean1 = new BaseFileInfoBean();
                    bean1.setPath(entity.getF_name());
                    bean1.setUuid(entity.getUuid());
                    list.add(bean1);
                }
                AddTaskDataBean addTaskDataBean = new AddTaskDataBean();
                addTaskDataBean.setMode(pathEntity.getMode());
                addTaskDataBean.setDst(dstBean);
                addTaskDataBean.setSrc(list);
                AddTaskRequest addTaskRequest = new AddTaskRequest();
                addTaskRequest.setType(1);
                addTaskRequest.setData(addTaskDataBean);
                fileManagerPresenter.copyFile(addTaskRequest);
            }
        });
    }

    @Override
    public void sortForTime(boolean ascend) {
        // Only reloads page 1, without applying an order itself. When more than 1000 rows are
        // loaded, the page size grows to match. For example, 2300 loaded rows reload as one page
        // of 2300, so rows paged in earlier stay visible. A null list does nothing.
        if (list != null && list.size() > 1000) {
            reflesh(1, list.size(), path);
            return;
        }
        if (list != null && list.size() <= 1000) {
            reflesh(1, 1000, path);
        }
    }

    @Override
    public void sortForName(boolean ascend) {
        // Same reload rule as sortForTime, with the same 1000-row threshold and page-size
        // expansion.
        if (list != null && list.size() > 1000) {
            reflesh(1, list.size(), path);
            return;
        }
        if (list != null && list.size() <= 1000) {
            reflesh(1, 1000, path);
        }
    }

    @Override
    public void sortForSize(boolean ascend) {
        // Same reload rule as sortForTime, with the same 1000-row threshold and page-size
        // expansion.
        if (list != null && list.size() > 1000) {
            reflesh(1, list.size(), path);
            return;
        }
        if (list != null && list.size() <= 1000) {
            reflesh(1, 1000, path);
        }
    }

    @Override
    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public void collectSuccess() {
        showComplete();
        toast(R.string.app_collect_success);
    }

    @Override
    public void collectError() {
        toast(R.string.app_collect_error);
        showComplete();
    }

    @Override
    public void cancelCollectSuccess() {
        showComplete();
        toast(R.string.app_cancel_collect_success);
    }

    @Override
    public void cancelCollectError() {
        showComplete();
        toast(R.string.app_cancel_collect_error);
    }


    @Override
    public boolean isPickFold() {
        return isPickFold;
    }

    @Override
    public String getFileType() {
        return fileType;
    }

    @Override
    public void loginEncrptionSpace() {
        // Opens the password dialog. When the presenter reports success, loginSuccess moves the
        // selection into the encryption space.
        loginSpace();
    }

    @Override
    public void loginSuccess() {
        encrptionTo();
    }

    @Override
    public void loginError() {
        toast(R.string.app_encrption_login_error);
    }

    @Override
    public void deleteSuccess() {
        // Only shows the toast, without hiding the loading view, unlike the other success
        // callbacks here.
        ToastUtils.show(R.string.app_delete_success);
    }

    @Override
    public void deleteError() {
        showComplete();
    }

    @Override
    public void playSuccess() {
        // Once the presenter reports that playback started, the remote controller screen opens.
        startActivity(RemoteControllerActivity.class);
    }

    @Override
    public void statusQuerySuccess(SecurityStatusQuery data) {
        showComplete();
        // Status 0 opens the enable screen and 1 opens the login screen. Status 2 opens the
        // failure screen only when exactly two disk entries are present, and shows an error toast
        // otherwise. Any other status only hides the loading view.
        int status = data.getStatus();
        if (status == 0) {
            startActivity(EnableSpaceActivity.class);
        } else if (status == 1) {
            startActivity(LoginEncrptionActivity.class);
        } else if (status == 2) {
            Intent intent = new Intent();
            intent.setClass(FileActivity.this, OpenEncrptionFailActivity.class);
            if (data.getList() != null && data.getList().size() == 2) {
                intent.putParcelableArrayListExtra("diskinfo", data.getList());
                startActivity(intent);
            } else {
                //错误
                toast(R.string.app_opration_error);
            }
        }
    }

    @Override
    public void statusQueryError() {
        showComplete();
        toast("打开加密空间失败");
    }

    /**
     * The dialog cannot be cancelled and does not auto-dismiss, so empty input keeps it open with
     * a hint. The password is MD5-hashed twice before it is sent, and choosing exit finishes this
     * activity.
     */
    private void loginSpace() {
        //登录空间
        new InputDialog.Builder(this).setTitle(getString(R.string.app_encrption_login))
                // 输入框内容和提示
                .setHint(R.string.app_encrption_input_password)
                .setConfirm(getString(R.string.confirm))
                .setCancel(getString(R.string.app_encrption_exit))
                .setCancelable(false)
                .setAutoDismiss(false)
                .setListener(new InputDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog, String content) {
                        if (TextUtils.isEmpty(content)) {
                            toast(R.string.app_encrption_input_password);
                            return;
                        }
                        dialog.dismiss();
                        PasswordRequest passwordRequest = new PasswordRequest();
                        passwordRequest.setSecurity_password(MD5Util.GetMD5Code(MD5Util.GetMD5Code(content)));
                        fileManagerPresenter.loginSecuritySpace(passwordRequest);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        //退出空间
                        finish();
                    }
                }).show();
    }

    /**
     * Set on the first layout pass. Until then the target positions are unknown and execAnim
     * returns at once.
     */
    private boolean fabReady = false;
    /**
     * After the first layout, the upload button's window position becomes the left target. The
     * right target leaves a third of the button on screen. For example, a 1080 px screen and a 150
     * px button give 1030. The listener removes itself after one run.
     */
    private void initAnimatorListener() {
        uploadButton.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        fabReady = true;
                        uploadButton.getLocationInWindow(leftPos);
                        int buttonWidth = uploadButton.getWidth();
                        int screenWidth = CommonUtil.getScreenWidth(getBaseContext());
                        rightPos[0] = screenWidth - buttonWidth / 3;
                        rightPos[1] = leftPos[1];
                        uploadButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the floating button is shown, lifting a finger schedules a slide back to
                // the left after 3 s. Any other touch action cancels that slide and moves the
                // button right, and if an animation is still running it retries after 500 ms.
                // Returning false lets the RecyclerView handle the touch as usual.
                if (showFab) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        UIUtils.getHandler().postDelayed(mTranslateAnimatorRunnable, 3000);

                    } else {
                        UIUtils.removeCallbacks(mTranslateAnimatorRunnable);
                        if (!animatorEnd) {
                            UIUtils.getHandler().postDelayed(translateXRunnable, 500);
                        } else {
                            execAnim(false);
                        }
                    }
                }
                return false;
            }
        });
    }
    /**
     * Window x and y of the button's two resting places, filled in once by the layout listener.
     */
    private int[] leftPos = new int[2];
    private int[] rightPos = new int[2];

    /**
     * False while a slide is running. It is read by the touch listener to decide whether to retry
     * later.
     */
    private boolean animatorEnd = true;

    /**
     * Skips work once the activity is finishing or destroyed, or before the first layout. If the
     * button already sits at the target x, it only resets animatorEnd. Otherwise it animates the
     * view's "X" property from its current position to the target over 500 ms, and any exception
     * is discarded.
     */
    private void execAnim(Boolean toLeft) {
        if (isFinishing()||isDestroyed()) {
            return;
        }
        try {
            if (!fabReady) {
                return;
            }
            animatorEnd = false;
            uploadButton.getLocationInWindow(startPos);
            if (toLeft && startPos[0] == leftPos[0]) {
                animatorEnd = true;
                return;
            } else if (!toLeft && startPos[0] == rightPos[0]) {
                animatorEnd = true;
                return;
            }
            int startPosition = startPos[0];
            int endPosition = toLeft ? leftPos[0] : rightPos[0];

            ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(uploadButton, "X", new float[]{startPosition, endPosition});

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(translateXAnimator);
            animatorSet.setDuration(500);
            animatorSet.start();

            translateXAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animatorEnd = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animatorEnd = true;
                    translateXAnimator.cancel();
                    animatorSet.cancel();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Reused buffer for the button's current window position in execAnim.
     */
    private int[] startPos = new int[2];
    /**
     * Only while this is true does the touch listener move the button. initFileModeView and
     * onChange set it per mode and selection state.
     */
    private boolean showFab = true;
    /**
     * Read from the intent in initView. These decide which LiveEventBus animation events are
     * posted after an upload is queued in mode 4.
     */
    private boolean pictureActivityAnimator = false;
    private boolean homeUploadAnimator = false;
    private boolean diskToFileAnimator = false;

    private Runnable translateXRunnable = () -> execAnim(false);

    private Runnable mTranslateAnimatorRunnable = () -> execAnim(true);

    /**
     * Runs the add-task animation from the upload button to the task icon inside the root layout,
     * unless the activity is going away.
     */
    private Runnable mTaskAnimatorRunnable = () -> {
        if (isFinishing()||isDestroyed()) {
            return;
        }
        AnimatorUtil.INSTANCE.execAddTaskAnimator(getBaseContext(), uploadButton, taskIcon, clBase, 0);
    };
    @Override
    protected void onDestroy() {
        // Removes all three delayed runnables so none of them fires after this activity is
        // destroyed.
        super.onDestroy();
        UIUtils.removeCallbacks(translateXRunnable);
        UIUtils.removeCallbacks(mTranslateAnimatorRunnable);
        UIUtils.removeCallbacks(mTaskAnimatorRunnable);
    }

    /**
     * Adds the given bottom offset only to the last adapter position. The size comes from the
     * bottom bar height dimension chosen in initUIandData.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;


        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = space;
            }
        }
    }
}
