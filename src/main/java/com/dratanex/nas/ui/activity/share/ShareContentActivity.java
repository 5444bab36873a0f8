/*
 * Lists one folder of a remote disk or share at a time and lets the user browse it, select entries
 * and act on them. The intent sets an entry mode (`mode`) and a file mode (`fileMode`), and
 * together they decide which toolbars and buttons appear. Navigation funnels through `reflesh`: it
 * records the new `path`, asks `ShareManagerPresenter` to load a page, and rebuilds the breadcrumb
 * row. The presenter reads the state back through the getters (`getCurrentPath`, `getCurrentUuid`,
 * `getKey`, `getMode`) and answers through `loadFileSuccess`, `loadFileError` and the other View
 * callbacks. In selection mode, the adapter's selection feeds the bottom actions (delete,
 * download, move, copy, share, collect, play, encrypt). Separately, the upload button slides
 * toward the screen edge while the list is touched.
 */
package com.dratanex.nas.ui.activity.share;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okserver.Transfer;
import com.lzy.okserver.backup.BackupStateManager;
import com.lzy.okserver.backup.BackupTaskConstraint;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.business_app.appmodel.CancelFileInfoBean;
import com.dratanex.business_app.appmodel.FavFileBean;
import com.dratanex.business_app.appmodel.ShareFileInfo;
import com.dratanex.business_app.appmodel.SimpleBean;
import com.dratanex.business_app.appmodel.server.ServerFullUserInfoBean;
import com.dratanex.business_app.apprequest.AddFileRequest;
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
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.entity.PathResultEntity;
import com.dratanex.nas.ext.EventOfflineDownloadAnimator;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.task.TransportHelper;
import com.dratanex.nas.task.TransportManager;
import com.dratanex.nas.ui.activity.album.util.AlbumUtil;
import com.dratanex.nas.ui.activity.backup.PhoneBackupActivity;
import com.dratanex.nas.ui.activity.backup_list.BackupTaskListActivity;
import com.dratanex.nas.ui.activity.customize.CustomDecoration;
import com.dratanex.nas.ui.activity.diskselect.DiskSelectActivity;
import com.dratanex.nas.ui.activity.network_exception.NetworkExceptionDirectionActivity;
import com.dratanex.nas.ui.activity.offline_download.OfflineDownloadActivity;
import com.dratanex.nas.ui.activity.offline_download.OfflineTaskActivity;
import com.dratanex.nas.ui.activity.remark_setting.RemarkSettingActivity;
import com.dratanex.nas.ui.activity.remote.RemoteControllerActivity;
import com.dratanex.nas.ui.fragment.MoreActionBottomFragment;
import com.dratanex.nas.utils.AnimatorUtil;
import com.dratanex.nas.utils.BackupSorter;
import com.dratanex.nas.utils.FileBackupSorter;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.IntentUtils;
import com.dratanex.nas.utils.PermissionUtil;
import com.dratanex.nas.utils.PlayerUtils;
import com.dratanex.nas.utils.RecyclerViewUtils;
import com.dratanex.nas.utils.StringUtils;
import com.dratanex.nas.utils.ToolUtils;
import com.dratanex.nas.utils.UIUtils;
import com.dratanex.nas.utils.thread.DevThreadManager;
import com.dratanex.nas.widget.BottomActionManager;
import com.dratanex.nas.widget.SortPopupWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Serves as the presenter's View: the presenter calls the getters near the end of this class to
 * build its requests and reports results through the callbacks. It is also the adapter's listener
 * for clicks and selection-mode changes, the listener for the more-actions bottom sheet, and the
 * listener for the sort popup.
 */
public class ShareContentActivity extends MyActivity implements BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnItemLongClickListener, BaseRecyclerViewAdapter.OnItemClickListener, ShareManagerAdapter.ChangeModeListener, ShareManagerContract.View, MoreActionBottomFragment.MoreActionBottomListener, SortPopupWindow.SortActionListener {
    @BindView(R.id.rv_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Owns the selection state (`getSelectList` / `getSelectPositions`) that every bulk action
     * below reads. It is built in `initUIandData` only after the intent has set `fileMode`,
     * `useLinearLayout` and `mode`.
     */
    ShareManagerAdapter fileManagerAdapter;
    /**
     * Created in `initIntent`, before the first `reflesh` call, because `reflesh` calls
     * `loadFiles` on it straight away.
     */
    ShareManagerPresenter fileManagerPresenter;
    @BindView(R.id.action_delete)
    LinearLayout actionDelete;
    @BindView(R.id.action_copy)
    LinearLayout actionSend;
    @BindView(R.id.action_move)
    LinearLayout actionMove;
    @BindView(R.id.action_download)
    LinearLayout actionDownload;
    @BindView(R.id.action_formore)
    LinearLayout actionFormore;
    @BindView(R.id.select_layout)
    RelativeLayout selectLayout;
    @BindView(R.id.select_dir)
    TextView selectDir;
    @BindView(R.id.add_folder)
    TextView addFolder;
    @BindView(R.id.right_arrow)
    ImageView rightArrow;
    @BindView(R.id.please_select_path)
    TextView tvSelectPath;
    @BindView(R.id.select_area)
    RelativeLayout selectArea;
    @BindView(R.id.uploadAll)
    Button uploadAll;
    @BindView(R.id.has_chosen)
    TextView hasChosen;
    @BindView(R.id.cancel_all)
    TextView cancelAll;
    @BindView(R.id.select_all)
    TextView selectAll;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.home_button)
    ImageButton homeButton;
    @BindView(R.id.backupDetail)
    ImageButton backupDetail;
    @BindView(R.id.sort_button)
    ImageView sortButton;
    @BindView(R.id.for_more_button)
    ImageButton forMoreButton;
    @BindView(R.id.changeLayout)
    ImageButton changeLayout;
    @BindView(R.id.uploadButton)
    ImageButton uploadButton;
    /**
     * Created in `initData`; `itemClickCallback` passes it the current selection whenever that
     * selection changes.
     */
    BottomActionManager bottomActionManager;
    @BindView(R.id.selecting_bar)
    LinearLayout selectingTitleBar;
    @BindView(R.id.title2)
    LinearLayout title2Layout;
    @BindView(R.id.title_bar1)
    LinearLayout normalTitleBar;
    @BindView(R.id.action_layout)
    LinearLayout actionLayout;
    @BindView(R.id.sortLayout)
    LinearLayout sortLayout;
    /**
     * Created lazily on the first tap of the sort layout and reused after that.
     */
    SortPopupWindow sortPopupWindow;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.group)
    Group group;
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;
    @BindView(R.id.scrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.cl_base)
    ConstraintLayout clBase;
    @BindView(R.id.search_file)
    TextView searchFile;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;
    @BindView(R.id.search_icon)
    ImageButton searchIcon;
    private QBadgeView mBadgeView;
    /**
     * 左侧坐标
     */
    private int[] leftPos = new int[2];
    /**
     * 右侧坐标
     */
    private int[] rightPos = new int[2];
    /**
     * 动画开始时按钮的坐标
     */
    private int[] startPos = new int[2];
    /**
     * 动画是否结束了
     */
    private boolean animatorEnd = true;
    /**
     * 坐标点初始化是否完毕
     */
    private boolean fabReady = false;
    /**
     * Gates the slide animation in the touch listener. It is set true in entry mode 1 on the
     * user's own disk and in mode 5. It is set false for file modes 2 to 4 and while selection
     * mode is active. `onChange` turns it back on only under the same rule that `loadFileSuccess`
     * applies to the button.
     */
    private boolean showFab = false;
    /**
     * Read from the "start_flag" extra, default 1. Value 3 turns the screen into a folder picker
     * that returns its choice with result code 136. Long-press selection and the selection
     * toolbars only react in modes 1 and 4.
     */
    int fileMode;

    GridLayoutManager gridLayoutManager;
    CustomDecoration gridDecoration;
    LinearLayoutManager linearLayoutManager;

    /**
     * Chooses between a vertical list and a 4-column grid. It starts from the "layout_tag" extra
     * (default true); entry mode 3 replaces it with the value stored under FILE_LAYOUT_TAG, and
     * the layout toggle flips it and stores it again.
     */
    private boolean useLinearLayout = false;
    /**
     * The entries currently shown. A page-1 load replaces the reference and a later page appends
     * to it. Rename, delete, open and send all index into it by adapter position, so it must stay
     * in step with the adapter's data.
     */
    private List<HybridFileEntity> list = new ArrayList<>();
    /**
     * Overwritten from the "diskname" extra in `initIntent`. It is shown as the title and as the
     * label of the "/" breadcrumb.
     */
    private String diskName = "硬盘1";
    /**
     * Stays -1 unless the intent carries user info; `getUgrennNo` and the file-detail screen
     * receive it.
     */
    int dratanexNo = -1;
    ServerFullUserInfoBean userInfoShareBean;
    String TAG = ShareContentActivity.class.getSimpleName();
    int mode = 0;//1为文件展示模式    3 为备份模式  ,文件会话界面的进入模式
    /**
     * Created only in entry mode 3. It maps a real path to a display alias supplied through
     * `setAliasHashMap`, and `showButtons` prefers the alias when labelling a breadcrumb.
     */
    HashMap<String, String> pathHash;
    private String uuid;
    private String path;
    /**
     * 1-based page number. Pull-to-refresh resets it to 1 and load-more increments it before
     * requesting.
     */
    private int currentPage = 1;
    /**
     * Starts true and becomes false only when the intent's user info belongs to a different user
     * than the one logged in. When false, the more-actions button is disabled for
     * multi-selections, and the upload button is hidden in mode 1.
     */
    private boolean isMe = true;
    boolean isWechat = false;
    /**
     * Scroll target for the next load; -1 means do not scroll. Callers set it just before
     * `reflesh`. `loadFileSuccess` applies it and resets it to -1 after 100 ms.
     */
    private int firstVisiblePosition = -1;

    /**
     * Remembers, per folder path, the first visible item when the user opens a subfolder.
     * `onBackPressed` consumes the parent's entry to restore the scroll position.
     */
    HashMap<String, Integer> firstVisibleHashMap = new HashMap<>();
    /**
     * Posted 500 ms after an offline-download event in mode 5, where it plays the add-task
     * animation from the upload button toward the task button. The finishing/destroyed check and
     * the removal in `onDestroy` stop it from touching views that have gone.
     */
    private Runnable mTaskAnimatorRunnable = () -> {
        if (isFinishing() || isDestroyed()) return;
        AnimatorUtil.INSTANCE.execAddTaskAnimator(getBaseContext(), uploadButton, backupDetail, clBase, 0);
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_content2;
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;

    }

    /**
     * The animator listener is registered first so the button's layout pass is captured. The UI is
     * then built from the intent, and the storage permission request runs last.
     */
    @Override
    protected void initView() {
        initAnimatorListener();
        initUIandData();
        PermissionUtil.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionUtil.PermissionCallback() {
            @Override
            public void onPermissionSuccess(List<String> permissions) {

            }

            @Override
            public void onPermissionFail(List<String> permissionList) {

            }
        });
    }


    /**
     * Order matters here. `initIntent` must run first because the adapter's constructor takes
     * `fileMode` and `useLinearLayout` (which mode 3 may override), and `setMode` needs `mode`.
     * `initLayoutManager` must follow adapter creation because it configures the adapter. Search
     * mode (4) makes no initial request; its list loads only once a keyword is submitted.
     */
    private void initUIandData() {
        initIntent();
        initFileModeView();
        fileManagerAdapter = new ShareManagerAdapter(this, useLinearLayout, fileMode);
        fileManagerAdapter.setMode(mode);
        fileManagerAdapter.setOnChildClickListener(R.id.rename, this);
        fileManagerAdapter.setOnChildClickListener(R.id.share, this);
        fileManagerAdapter.setOnChildClickListener(R.id.delete, this);
        fileManagerAdapter.setOnChildClickListener(R.id.select_tag, this);
        fileManagerAdapter.setOnItemClickListener(this);
        fileManagerAdapter.setOnItemLongClickListener(this);
        fileManagerAdapter.setChangeModeListener(this);
        initLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When the user starts dragging the list, any row whose swipe menu is open is
                // closed so it does not scroll away half-open.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    fileManagerAdapter.closeOpenedSwipeItemLayoutWithAnim();
                }
            }
        });
        recyclerView.setAdapter(fileManagerAdapter);

        if (mode != 4) {
            reflesh(1, 1000, path);
        }
    }

    /**
     * Reads every launch extra, creates the presenter and wires pull-to-refresh and load-more.
     * `initActionLayout` runs after `mode` and `isMe` are known but before `uuid` and `path` are
     * read, so the mode setup must not depend on those two.
     */
    private void initIntent() {
        fileMode = getIntent().getIntExtra("start_flag", 1);
        useLinearLayout = getIntent().getBooleanExtra("layout_tag", true);
        isWechat = getIntent().getBooleanExtra("isWechat", false);
        userInfoShareBean = (ServerFullUserInfoBean) getIntent().getSerializableExtra("userinfo");
        seachPath = getIntent().getStringExtra("path_search");
        // A missing search root falls back to "/" so `getSearchPath` never returns empty to the
        // presenter.
        if (TextUtils.isEmpty(seachPath)) {
            seachPath = "/";
        }
        searchUuid = getIntent().getStringExtra("uuid_search");

        // Browsing is treated as "mine" unless the passed user info names another user number;
        // with no user info it stays "mine".
        if (userInfoShareBean != null && userInfoShareBean.getDratanex_no() != DratanexServerDataManager.getInstance().getCurrentUserDratanexNo()) {
            isMe = false;
        }
        diskName = getIntent().getStringExtra("diskname");
        mode = getIntent().getIntExtra("type_flag", 1);
        initActionLayout();
        titleName.setText(diskName);

        if (userInfoShareBean != null) {
            dratanexNo = userInfoShareBean.getDratanex_no();
        }
        uuid = getIntent().getStringExtra("uuid_tag");
        path = getIntent().getStringExtra("path_tag");
        // An empty or missing path starts at the root "/". `reflesh` and `showButtons` call
        // `equals` on it, so it must not stay null.
        if (TextUtils.isEmpty(path)) {
            path = "/";
        }

        fileManagerPresenter = new ShareManagerPresenter(this);
        fileManagerPresenter.onStart();
        // Pull-to-refresh restarts at page 1 of the current folder and leaves selection mode
        // first, so stale selected positions do not survive the reload.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            fileManagerAdapter.changeIfSelecting();
            reflesh(1, 1000, path);
        }).setOnLoadMoreListener(refreshLayout -> {
            // More pages exist while `totalSize` exceeds what has been requested. For example,
            // with 2500 entries, page 1 leads to page 2 (2500 > 1000), page 2 leads to page 3
            // (2500 > 2000), and on page 3 the check 2500 > 3000 fails, so the list is marked as
            // having no more data.
            if (totalSize > currentPage * 1000) {
                reflesh(++currentPage, 1000, path);
            } else {
                toast(R.string.app_no_more_data);
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    /**
     * Total entry count for the folder, supplied by the presenter through `setTotalSize`. It
     * bounds load-more and is shown as the denominator of the "chosen" counter.
     */
    private int totalSize;

    @Override
    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Adjusts the toolbars for the entry mode. A dimmed (0.3 alpha), unclickable action is how an
     * action is made unavailable; the same pattern appears again for the more-actions button.
     */
    void initActionLayout() {
        switch (mode) {
            case 1://展示模式
                forMoreButton.setVisibility(View.GONE);
                actionDelete.setAlpha(0.3f);
                actionDelete.setClickable(false);
                actionMove.setAlpha(0.3f);
                actionMove.setClickable(false);
                if (isMe) {//自己的网盘
                    showFab = true;
                    uploadButton.setVisibility(View.VISIBLE);

                }
                break;
            case 2://预览模式，目前只能预览文件和查看文件详情
                forMoreButton.setVisibility(View.GONE);
                actionMove.setAlpha(0.3f);
                actionMove.setClickable(false);
                actionDelete.setAlpha(0.3f);
                actionDelete.setClickable(false);
                break;
            case 3://备份模式
                forMoreButton.setVisibility(View.VISIBLE);
                pathHash = new HashMap<>();
                forMoreButton.setImageResource(R.mipmap.app_backup_setting);
                homeButton.setVisibility(View.GONE);
                backupDetail.setVisibility(View.VISIBLE);
                // This overrides the "layout_tag" value already read in `initIntent`. It still
                // takes effect because the adapter and layout manager are created only after
                // `initIntent` returns.
                useLinearLayout = (boolean) Hawk.get("FILE_LAYOUT_TAG", true);
                BackupStateManager backupStateManager = Transfer.Companion.getInstance().getBackupStateManager();
                BackupTaskConstraint taskConstraint = backupStateManager.getUserBackupTaskConstraint();
                // The missing-disk dialog appears once, guarded by the backup state manager's
                // flag, and only when automatic backup is on and a disk error is flagged. The
                // right button opens the backup settings screen.
                if (!backupStateManager.getHasShowDiskError() && taskConstraint.getAutoBackup() && taskConstraint.getDiskError()){
                    new MessageDialog.Builder(getActivity(), MessageDialog.DialogColorEnum.BLACK_GREEN)
                            .setTitle("未检测到备份硬盘")
                            .setMessage("请确认备份硬盘是否装入，或切换硬盘进行备份")
                            .setCancelable(true)
                            .setLeft("好的")
                            .setRight("切换硬盘")
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onRight(Dialog dialog) {
                                    startActivity(PhoneBackupActivity.class);
                                }

                                @Override
                                public void onLeft(Dialog dialog) {

                                }
                            })
                            .create().show();
                    // The flag is set as soon as the dialog is shown, not when the user answers
                    // it, so leaving and re-entering the screen does not show it again.
                    backupStateManager.setHasShowDiskError(true);
                }
                break;
            case 5: //离线下载模式
                forMoreButton.setVisibility(View.GONE);
                sortLayout.setVisibility(View.GONE);
                showFab = true;
                uploadButton.setVisibility(View.VISIBLE);
                searchIcon.setVisibility(View.INVISIBLE);
                backupDetail.setVisibility(View.VISIBLE);
                homeButton.setVisibility(View.GONE);
                break;
            case 4://搜索模式
                searchLayout.setVisibility(View.VISIBLE);
                title2Layout.setVisibility(View.GONE);
                titleBar.setLineVisible(true);
                // Search mode hides the normal title row and wires the keyboard's search action;
                // no list loads until a keyword is entered.
                initSearch();
                break;
        }
    }

    /**
     * Runs after `initActionLayout`, so file modes 2, 3 and 4 hide the upload button even if the
     * entry mode had just enabled it.
     */
    private void initFileModeView() {
        switch (fileMode) {
            case 1:
                selectLayout.setVisibility(View.GONE);
                break;
            case 2://查看或者预览
                selectLayout.setVisibility(View.GONE);
                showFab = false;
                uploadButton.setVisibility(View.GONE);
                break;
            case 3://选择目录，可新建文件夹
                selectLayout.setVisibility(View.VISIBLE);
                addFolder.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.GONE);
                selectDir.setVisibility(View.GONE);
                tvSelectPath.setVisibility(View.GONE);
                uploadAll.setText(R.string.selected);
                showFab = false;
                uploadButton.setVisibility(View.GONE);
                break;
            case 4:
                selectLayout.setVisibility(View.VISIBLE);
                addFolder.setVisibility(View.GONE);
                rightArrow.setVisibility(View.VISIBLE);
                selectDir.setVisibility(View.VISIBLE);
                tvSelectPath.setVisibility(View.VISIBLE);
                uploadAll.setText(R.string.uploadAll);
                showFab = false;
                uploadButton.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Called at startup and after each layout toggle. It swaps the icon, hands the layout choice
     * to the adapter, and installs a matching layout manager and decoration. The decoration is
     * attached before `setLayoutManager`, and `setDataList` is given the new grid manager.
     */
    private void initLayoutManager() {
        changeLayout.setImageResource(useLinearLayout ? R.mipmap.app_file_line : R.mipmap.app_file_grid);
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecorationAt(i);
        }
        fileManagerAdapter.setUseLinearLayout(useLinearLayout);
        if (useLinearLayout) {
            linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            // Gives only the last row an extra bottom offset of `bottom_view_height` pixels (see
            // `SpaceItemDecoration`), so the final entry can scroll above that strip.
            recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.bottom_view_height)));
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            // A 4-column grid; `canScrollVertically` is forced to return true.
            gridLayoutManager = new GridLayoutManager(this, 4) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };

            // `getHeaderName` reads the activity's current `list` field on every call, so it
            // follows the list after `loadFileSuccess` replaces the reference. The decoration's
            // counts must be refreshed through `setDataList` each time.
            gridDecoration = new CustomDecoration(list.size(), 4) {
                @Override
                public String getHeaderName(int pos) {
                    return ShareContentActivity.this.list.get(pos).getDate();
                }
            };
            gridDecoration.setDataList(list.size(), 4, list, gridLayoutManager);
            recyclerView.addItemDecoration(gridDecoration);

            recyclerView.setLayoutManager(gridLayoutManager);

        }

    }

    /**
     * The offline-download observer is registered with the activity as its lifecycle owner, so it
     * stops delivering once the activity is destroyed. Each event reposts the animation 500 ms
     * later.
     */
    @Override
    protected void initData() {
        bottomActionManager = new BottomActionManager(this);
        if (mode == 5) {
            LiveEventBus.get("tag_offline_download_animator", EventOfflineDownloadAnimator.class).observe(this, eventAnimator -> UIUtils.getHandler().postDelayed(mTaskAnimatorRunnable, 500));

        }
    }


    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // Any open swipe menu is closed before handling the tap, so the dialogs act on a settled
        // row. Rename and delete return early, and only the select tag falls through to toggle
        // selection.
        int id = childView.getId();
        fileManagerAdapter.closeOpenedSwipeItemLayout();
        if (id == R.id.rename) {

            // The field is pre-filled with the folder name for directories, and with `getcName`
            // for files, whose suffix is appended back on confirm.
            new InputDialog.Builder(this)
                    .setTitle(getString(R.string.app_rename))
                    .setContent(list.get(position).isDirectory() ? list.get(position).getFileName() : list.get(position).getcName())
                    .setConfirm(getString(R.string.confirm))
                    .setCancel(getString(R.string.cancel))
                    .setListener(new InputDialog.OnListener() {

                        @Override
                        public void onConfirm(Dialog dialog, String content) {
                            if (!StringUtils.isNameValid(ShareContentActivity.this, content, list.get(position).getSuffix())) {
                                return;
                            }
                            String oldPath = list.get(position).getF_name();
                            // Keeps the parent folder, swaps the base name, and re-adds the
                            // suffix. For example, oldPath "/a/b/photo.jpg", content "pic" and
                            // suffix ".jpg" give "/a/b/pic.jpg". The request carries the
                            // activity's `uuid` rather than the item's.
                            String newPathString = oldPath.substring(0, oldPath.lastIndexOf("/") + 1) + content + list.get(position).getSuffix();
                            Log.i("YQBFF", "oldPath = " + oldPath + "  newPath = " + newPathString);
                            RenameFileRequest renameFileRequest = new RenameFileRequest();
                            renameFileRequest.setOld_path(oldPath);
                            renameFileRequest.setNew_path(newPathString);
                            renameFileRequest.setUuid(uuid);
                            fileManagerPresenter.renameFile(renameFileRequest);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                        }
                    })
                    .show();
            return;
        } else if (id == R.id.delete) {
            new MessageDialog.Builder(this, MessageDialog.DialogColorEnum.BLACK_GREEN)
                    .setTitle(getString(R.string.app_delete))
                    .setMessage(R.string.app_confirm_delete)
                    .setRight(R.string.confirm)
                    .setLeft(R.string.cancel)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onRight(Dialog dialog) {

                            // `position` was captured when the swipe button was tapped, and the
                            // entry is read again only on confirm. The delete request carries that
                            // entry's own uuid and path.
                            HybridFileEntity hybridFileEntity = list.get(position);
                            BaseFileInfoBean baseFileInfoBean = new BaseFileInfoBean();
                            baseFileInfoBean.setUuid(hybridFileEntity.getUuid());
                            baseFileInfoBean.setPath(hybridFileEntity.getF_name());
                            List<BaseFileInfoBean> addTaskRequests = new ArrayList<>();
                            addTaskRequests.add(baseFileInfoBean);
                            fileManagerPresenter.deleteFile(addTaskRequests);

                        }

                        @Override
                        public void onLeft(Dialog dialog) {
                        }
                    }).show();
            return;
        } else if (id != R.id.select_tag) {
            return;
        }
        fileManagerAdapter.closeOpenedSwipeItemLayout();
        fileManagerAdapter.selectItem(childView, position);

    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View view, int position) {
        // The folder picker (file mode 3) offers no selection mode, and returning false leaves the
        // long press unconsumed.
        if (fileMode == 3) {
            return false;
        }
        if (!TextUtils.isEmpty(path)) {
            if (path.equals("/")) {
            }
        }
        // Switching mode is posted so it runs after the current touch dispatch. When browsing
        // another user's share, the more-actions button stays usable only while at most one entry
        // is selected.
        post(() -> {
            fileManagerAdapter.changeMode(view, position);
            if (!isMe) {
                if (fileManagerAdapter.getSelectList() != null && fileManagerAdapter.getSelectList().size() > 1) {
                    actionFormore.setAlpha(0.3f);
                    actionFormore.setClickable(false);
                } else {
                    actionFormore.setAlpha(1f);
                    actionFormore.setClickable(true);
                }
            }
        });

        return false;
    }

    @Override
    public void onBackPressed() {
        // The back button first leaves selection mode; only a second press navigates.
        if (fileManagerAdapter != null && fileManagerAdapter.isSelecting()) {
            fileManagerAdapter.changeMode();
        } else {
            if (TextUtils.isEmpty(path)) {
                super.onBackPressed();
            } else {
                // The breadcrumb list comes from the current path and `temp`, and its
                // second-to-last element is the parent folder. Loading the parent also restores
                // the scroll position saved when the child was opened. With a single crumb, back
                // closes the screen.
                String[] paths = FileUtils.getPathsInPathForShare(path, temp);
                if (paths.length > 1) {
                    try {
                        // If no scroll position was saved for the parent, `get` returns null and
                        // the unboxing throws. The catch then scrolls to the top.
                        firstVisiblePosition = firstVisibleHashMap.get(paths[paths.length - 2]);
                        firstVisibleHashMap.remove(paths[paths.length - 2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        firstVisiblePosition = 0;
                    }
                    reflesh(1, 1000, paths[paths.length - 2]);
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
        // While selecting, a tap toggles the entry. In that state, the more-actions rule for
        // another user's share is reapplied after every toggle.
        if (fileManagerAdapter.isSelecting()) {
            fileManagerAdapter.selectItem(view, position);
            if (!isMe) {
                if (fileManagerAdapter.getSelectList() != null && fileManagerAdapter.getSelectList().size() > 1) {
                    actionFormore.setAlpha(0.3f);
                    actionFormore.setClickable(false);
                } else {
                    actionFormore.setAlpha(1f);
                    actionFormore.setClickable(true);
                }
            }
        } else {
            HybridFileEntity hybridFileEntity = (HybridFileEntity) view.getTag();
            if (hybridFileEntity != null) {
                if (hybridFileEntity.isDirectory()) {
                    // Search results can come from any folder, so in search mode a folder opens in
                    // a new browsing screen instead of replacing the results.
                    if (mode == 4) {
                        String uuid = hybridFileEntity.getUuid();
                        String path = hybridFileEntity.getF_name();
                        IntentUtils.startFileActivity(getActivity(), 1, uuid, path, true, hybridFileEntity.getFileName());
                    } else {
                        firstVisiblePosition = 0;
                        // Despite the name, `lastVisibleItem` holds the first visible position. It
                        // is stored under the folder being left so that back navigation can return
                        // to it. The item's uuid becomes the current uuid before the subfolder
                        // loads.
                        int lastVisibleItem = useLinearLayout ? linearLayoutManager.findFirstVisibleItemPosition() : gridLayoutManager.findFirstVisibleItemPosition();
                        firstVisibleHashMap.put(path, lastVisibleItem);
                        uuid = hybridFileEntity.getUuid();
                        reflesh(1, 1000, hybridFileEntity.getF_name());
                    }
                } else {
                    // Files open only in file modes 1 and 2; in the picker modes a tap on a file
                    // does nothing.
                    if (fileMode == 2 || fileMode == 1) {
                        // 文件类型 0 和 16 按图片集打开
                        if (hybridFileEntity.getFileType() == FileUtils.TYPE_IMAGE || hybridFileEntity.getFileType() == FileUtils.TYPE_GIF) {
                            List<HybridFileEntity> images = new ArrayList<>();
                            // Collects the image entries of the current list into `images` and
                            // returns the tapped image's index, so the viewer can page through the
                            // folder's images starting at the right one.
                            int index = FileUtils.getImageList(list, hybridFileEntity, images);
                            if (images.size() > 0) {
                                IntentUtils.playImageCollectionOrShareOrBackup(this, images, index, isMe, mode);
                            }
                        } else if (hybridFileEntity.getFileType() == FileUtils.TYPE_VIDEO) {
                            IntentUtils.playVideo(this, hybridFileEntity);
                        } else if (hybridFileEntity.getFileType() == FileUtils.TYPE_AUDIO) {
                            IntentUtils.playAudio(this, hybridFileEntity);
                        } else {
                            IntentUtils.openFile(this,hybridFileEntity);
                        }

                    }

                }
            }

        }
    }

    /**
     * The single entry point for loading a folder. `this.path` is set before `loadFiles` because
     * the presenter reads it back through `getCurrentPath`. `currentPage` is also recorded, and
     * the breadcrumbs are redrawn for the new path.
     */
    private void reflesh(int currentPage, int pageSize, String path) {
        smartRefreshLayout.setNoMoreData(false);
        showLoading();
        // The root "/" never pages; every other folder may load further pages.
        if (path.equals("/")) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
        // `temp` is set only when leaving the root. It keeps the new path up to its last "/". For
        // example, going from "/" to "/mnt/d1/share" gives temp "/mnt/d1", and the first load from
        // "/" itself gives "". Deeper navigation keeps that base for the breadcrumbs.
        if (this.path.equals("/")) {
            temp = path.substring(0, path.lastIndexOf("/"));
            Log.i("YQBFF", "temp = " + temp);
        }
        this.path = path;
        this.currentPage = currentPage;
        fileManagerPresenter.loadFiles(currentPage, pageSize);
        showButtons(this.path);
    }

    String temp = "";

    /**
     * Rebuilds the breadcrumb row from scratch for each load. Each crumb is tagged with its full
     * path, and tapping it leaves selection mode and reloads that folder from the top.
     */
    private void showButtons(String path) {
        layoutButton.removeAllViews();
        String[] paths = FileUtils.getPathsInPathForShare(path, temp);

        for (int i = 0; i < paths.length; i++) {
            TextView textView = new TextView(this);
            textView.setTag(paths[i]);
            textView.setBackgroundColor(getResources().getColor(R.color.pathBackground));
            LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setMinWidth(0);
            textView.setGravity(Gravity.CENTER);
            linearLayoutParam.gravity = Gravity.CENTER;
            linearLayoutParam.leftMargin = getResources().getDimensionPixelSize(R.dimen.button_left_margin);
            textView.setLayoutParams(linearLayoutParam);
            textView.setTextColor(getResources().getColor(R.color.custom_text_gray_900));
            textView.setBackgroundResource(R.color.transparent);
            // The device's external-storage root gets the "internal storage" label, "/" gets the
            // disk name, and any other crumb shows its last path segment without slashes. In mode
            // 3 a registered alias replaces that segment.
            if (paths[i].equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                textView.setText(R.string.internal_storage);
            } else {
                if (paths[i].equals("/")) {
                    textView.setText(" " + diskName);
                } else {
                    String name = FileUtils.getPathLastName(paths[i]);
                    if (!TextUtils.isEmpty(name) && name.indexOf("/") != -1) {
                        name = name.replace("/", "");
                    }
                    if (pathHash != null && !TextUtils.isEmpty(pathHash.get(paths[i]))) {
                        textView.setText(pathHash.get(paths[i]));
                    } else {
                        textView.setText(name);
                    }
                    // Every crumb except the root gets a leading arrow icon as a separator.
                    textView.setCompoundDrawablesWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.file_arrow), null, null, null);
                }
            }
            textView.setOnClickListener(view -> {
                fileManagerAdapter.changeIfSelecting();
                firstVisiblePosition = 0;
                reflesh(1, 1000, (String) view.getTag());
            });
            this.layoutButton.addView(textView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPath(PathResultEntity pathResultEntity) {
        // Only logs a path result received on the event bus in file modes 1 and 4; the browse
        // state is left unchanged.
        if (fileMode == 1 || fileMode == 4) {
            if (!TextUtils.isEmpty(pathResultEntity.getPath())) {
                Log.i("YQBFF", "获取到移动地址" + pathResultEntity.getPath() + "    " + hashCode());
            }
        }
    }


    /**
     * One handler for every bound button, dispatched on view id. Most bulk actions read the
     * adapter's current selection at the moment of the tap.
     */
    @OnClick({R.id.action_delete, R.id.search_file, R.id.action_copy, R.id.action_move, R.id.back, R.id.add_folder, R.id.select_all, R.id.cancel_all, R.id.backupDetail, R.id.action_download, R.id.action_formore, R.id.sortLayout, R.id.select_area, R.id.uploadAll, R.id.changeLayout, R.id.for_more_button, R.id.uploadButton, R.id.action_collection, R.id.action_play})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.select_area: {
                // In file mode 4 the select area opens the disk chooser. In file mode 3 it creates
                // a folder (request type 2) inside the current folder, on the current uuid.
                if (fileMode == 4) {
                    startActivity(DiskSelectActivity.class);
                } else if (fileMode == 3) {//新建文件夹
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
                                    // Avoids a double slash when joining. For example, path "/"
                                    // with "New" gives "/New", and path "/a" with "New" gives
                                    // "/a/New".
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
                            })
                            .show();
                }
                break;
            }

            case R.id.for_more_button: {
                switch (mode) {
                    case 3: {//备份设置
                        if (isWechat()) {
                            startActivity(PhoneBackupActivity.class);
                        } else {
                            startActivity(PhoneBackupActivity.class);
                        }
                        break;
                    }
                    case 5://离线下载
                        // The x offset of minus the popup width plus the button width aligns the
                        // popup's right edge with the button's right edge.
                        new ForMoreWindowOffLine(this).showAsDropDown(forMoreButton, -ContextUtils.getDimension(R.dimen.formore_layout_width_dl) + forMoreButton.getWidth(), ContextUtils.getDimension(R.dimen.formore_layout_yoffset));
                        break;
                }
                break;
            }
            case R.id.action_delete: {
                // In this dialog the left button is the destructive one, and the right button
                // cancels.
                new MessageDialog.Builder(this, MessageDialog.DialogColorEnum.RED_BLACK)
                        .setTitle(getString(R.string.customize_delete_comfirm))
                        .setMessage(R.string.customize_delete_to)
                        .setLeft(R.string.app_delete)
                        .setRight(R.string.cancel)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onLeft(Dialog dialog) {
                                List<BaseFileInfoBean> addTaskRequests = new ArrayList<>();
                                for (HybridFileEntity hybridFileEntity : fileManagerAdapter.getSelectList()) {
                                    BaseFileInfoBean fileInfoBean = new BaseFileInfoBean();
                                    fileInfoBean.setPath(hybridFileEntity.getF_name());
                                    fileInfoBean.setUuid(hybridFileEntity.getUuid());
                                    addTaskRequests.add(fileInfoBean);
                                }
                                XLog.d(addTaskRequests);
                                // An empty selection only shows a prompt. Selection mode is left
                                // in both cases, before the server answers.
                                if (addTaskRequests.size() > 0) {
                                    showLoading();
                                    fileManagerPresenter.deleteFile(addTaskRequests);
                                } else {
                                    toast("请选择文件");
                                }
                                fileManagerAdapter.changeMode();

                            }

                            @Override
                            public void onRight(Dialog dialog) {
                            }
                        }).show();
                break;

            }
            case R.id.action_collection: {
                // Adds every selected entry to favourites and leaves selection mode at once;
                // `collectSuccess` / `collectError` later clear the loading state.
                showLoading();
                FavSetCancelRequest favSetCancelRequest = new FavSetCancelRequest();
                ArrayList<FavFileBean> favFileBeans = new ArrayList<>();
                for (HybridFileEntity hybridFileEntity : fileManagerAdapter.getSelectList()) {
                    FavFileBean favFileBean = new FavFileBean();
                    favFileBean.setUuid(hybridFileEntity.getUuid());
                    favFileBean.setPath(hybridFileEntity.getF_name());
                    favFileBeans.add(favFileBean);
                }
                favSetCancelRequest.setFiles(favFileBeans);
                fileManagerPresenter.collectFile(favSetCancelRequest);
                fileManagerAdapter.changeMode();
                break;
            }
            case R.id.action_play: {
                playTo();
                break;
            }
            case R.id.action_copy: {
                sendFileToFriend();
                break;
            }
            case R.id.action_move: {
                moveFileTo();
                break;
            }
            case R.id.action_download: {
                // The selection list is captured before leaving the main thread. Five or more
                // entries show a blocking dialog while the tasks are queued on the "task_3"
                // worker. The completion callback posts back to the main thread to hide the
                // dialog, confirm, and leave selection mode.
                List<HybridFileEntity> temp = fileManagerAdapter.getSelectList();
                boolean showDialog = temp.size() >= 5;
                DevThreadManager.getInstance("task_3").execute(new Runnable() {
                    @Override
                    public void run() {
                        if (showDialog) {
                            UIUtils.post(() -> showDialog(true));
                        }
                        TransportHelper.addMultiDownloadTask(temp, false, null, success -> {
                            UIUtils.post(() -> {
                                if (showDialog) hideDialog();
                                ToastUtils.show("已加入下载队列");
                                fileManagerAdapter.changeMode();
                            });
                        });
                    }
                });
                break;
            }
            case R.id.action_formore: {
                // The bottom sheet receives the mode, path, ownership and selection, and reports
                // the chosen action back through the `MoreActionBottomListener` methods this
                // activity implements.
                MoreActionBottomFragment moreActionBottomFragment = new MoreActionBottomFragment();
                moreActionBottomFragment.setMoreActionBottomListener(this);
                moreActionBottomFragment.setStartFlag(mode);
                moreActionBottomFragment.setPath(path);
                moreActionBottomFragment.setMe(isMe);
                moreActionBottomFragment.setList(fileManagerAdapter.getSelectList());
                moreActionBottomFragment.show(getSupportFragmentManager(), "bottom_fragment");
                break;
            }
            case R.id.sortLayout: {
                if (sortPopupWindow == null) {
                    sortPopupWindow = new SortPopupWindow(this);
                }
                sortPopupWindow.setSortActionListener(this);

                sortPopupWindow.showAsDropDown(sortButton, -ContextUtils.getDimension(R.dimen.sort_layout_width) + sortButton.getWidth(), 0);
                break;
            }
            case R.id.back: {
                onBackPressed();
                break;
            }
            case R.id.select_all: {
                fileManagerAdapter.selectAllItem();
                break;
            }
            case R.id.cancel_all: {
                fileManagerAdapter.changeMode();
                break;
            }
            case R.id.backupDetail: {
                switch (mode) {
                    case 3: {//备份记录
                        startActivity(BackupTaskListActivity.class);
                        break;
                    }
                    case 5: {
                        startActivity(OfflineTaskActivity.class);
                        break;
                    }
                }
                break;
            }
            case R.id.changeLayout: {
                // The new layout choice is stored under FILE_LAYOUT_TAG, the same key entry mode 3
                // reads at startup.
                useLinearLayout = !useLinearLayout;
                Hawk.put("FILE_LAYOUT_TAG", useLinearLayout);
                showLoading();
                List<HybridFileEntity> sortList = new ArrayList<>(list);
                // The sort runs on an IO thread over a copy, so the visible list is not reordered
                // mid-draw. The grid gets a second sort with `BackupSorter` on top of the first.
                // On the main thread the sorted copy replaces the list's contents in place, and
                // only then is the layout manager rebuilt and the adapter notified.
                Observable.create((ObservableOnSubscribe<List<HybridFileEntity>>) emitter -> {
                    Collections.sort(sortList, new FileBackupSorter(0, 1, -1));
                    if (!useLinearLayout) {
                        Collections.sort(sortList, new BackupSorter());
                    }
                    emitter.onNext(sortList);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((list1) -> {
                    list.clear();
                    list.addAll(list1);
                    showComplete();
                    initLayoutManager();
                    if (fileManagerAdapter != null) {
                        fileManagerAdapter.notifyDataSetChanged();
                    }
                });
                break;
            }
            case R.id.uploadButton: {
                switch (mode) {
                    case 1:
                        // Only the owner can upload into their disk. Whatever the chosen screen
                        // returns, the current folder reloads through the contract's two-argument
                        // `reflesh`.
                        if (isMe) {
                            Intent intent1 = new Intent();
                            intent1.setClass(this,DiskSelectActivity.class);
                            intent1.putExtra("moveIntoEncrption", "moveIntoShare");
                            intent1.putExtra("noUsb",true);
                            startActivityForResult(intent1,((resultCode, data) -> {
                                reflesh(1,1000);
                            }));
                            // Suppresses the transition animation for the chooser that was just
                            // opened.
                            overridePendingTransition(0, 0);
                        }
                        break;
                    case 5:
                        startActivity(OfflineDownloadActivity.class);
                        break;
                }

                break;
            }
            case R.id.uploadAll: {
                // In folder-picker mode this returns the current path and uuid to the caller with
                // result code 136 and closes the screen.
                if (fileMode == 3) {
                    Intent intent = new Intent();
                    intent.putExtra("path", (Parcelable) new PathResultEntity(path, uuid));
                    finishResult(136, intent);
                }
                break;
            }
            case R.id.search_file: {
                // Same flow as the keyboard search action in `initSearch`: a blank keyword is
                // rejected, and otherwise page 1 loads for the presenter to use with `getKey`.
                keyWord = editText.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    toast(R.string.app_please_no_empty);
                } else {
                    showLoading();
                    fileManagerAdapter.changeIfSelecting();
                    fileManagerPresenter.loadFiles(1, 1000);
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // `needRefresh` is set only by a request-999 result with code 8410. It triggers one reload
        // of the current folder and is cleared afterwards.
        if (needRefresh) {
            reflesh(1, 1000, path);
            needRefresh = false;
        }
        // 获取未完成任务数量
        getUnfinishTaskCount();
    }

    /**
     * Skipped entirely while `mBadgeView` is null. The count is read on an IO thread and applied
     * on the main thread. A positive count shows the badge as a dot via -1, and zero hides it. The
     * subscription is handed to `addDispose`.
     */
    private void getUnfinishTaskCount() {
        if (mBadgeView != null) {
            Observable.create((ObservableOnSubscribe<Integer>) emitter -> emitter.onNext(TransportManager.getInstance().getUnfinishedTaskCount())).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDispose(d);
                }

                @Override
                public void onNext(Integer count) {
                    if (count > 0) {
                        // 显示小红点
                        mBadgeView.setBadgeNumber(-1);
                    } else {
                        mBadgeView.setBadgeNumber(0);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    boolean needRefresh = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == 8410) {
            needRefresh = true;
        }
    }

    @Override
    public Resources getResources() {
        // Applies the AutoSize density adaptation before every resource lookup, so pixel sizes
        // read through this activity, such as the decoration spacing, use the adapted density.
        AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        return super.getResources();
    }


    /**
     * Called by the adapter when selection mode starts or ends, and acted on only in file modes 1
     * and 4. Entering selection mode shows and fades in the action bar, swaps the title rows and
     * hides the upload button. Leaving restores the normal title and shows the button again only
     * under the rule used in `loadFileSuccess`.
     */
    @Override
    public void onChange() {
        if (fileMode == 1 || fileMode == 4) {
            if (actionLayout != null && fileManagerAdapter.isSelecting()) {
                actionLayout.setVisibility(View.VISIBLE);
                actionLayout.animate().alpha(1).setDuration(300L).start();

                showFab = false;
                uploadButton.setVisibility(View.GONE);
                normalTitleBar.setVisibility(View.GONE);
                selectingTitleBar.setVisibility(View.VISIBLE);

            } else {
                normalTitleBar.setVisibility(View.VISIBLE);
                selectingTitleBar.setVisibility(View.GONE);
                actionLayout.setVisibility(View.GONE);
                actionLayout.animate().alpha(0).setDuration(300L).start();
                if ((mode == 1 && isMe && getCurrentPath().equals("/")) || mode == 5) {
                    showFab = true;
                    uploadButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void itemClickCallback() {
        if (fileManagerAdapter != null) {
            if (fileManagerAdapter.getSelectPositions() != null) {
                // Shows the selected count against `totalSize`. For example, 3 selected in a
                // folder of 120 formats the string with "3" and "120".
                hasChosen.setText(getString(R.string.has_chosen_item, "" + fileManagerAdapter.getSelectPositions().size(), "" + totalSize));
            }
            if (bottomActionManager != null) {
                bottomActionManager.onItemClickCallback(fileManagerAdapter.getSelectList());
            }
        }
    }

    /**
     * Handles each page the presenter loads. It stops both refresh indicators, sets the upload
     * button, stores the entries, shows the mode's empty view, adjusts the backup toolbar, rebinds
     * the adapter and restores the scroll position.
     */
    @Override
    public void loadFileSuccess(List<HybridFileEntity> loadData, int flag) {


        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }

        // The upload button is shown only at the root of the user's own disk in mode 1, or in
        // offline-download mode 5.
        if ((mode == 1 && isMe && getCurrentPath().equals("/")) || mode == 5) {
            uploadButton.setVisibility(View.VISIBLE);
        } else {
            uploadButton.setVisibility(View.GONE);
        }
        showComplete();
        // Flag 1 is a fresh load and replaces the list while resetting the chosen counter. Flag 2
        // appends a later page. Any other flag leaves the list as it was.
        if (flag == 1) {
            list = loadData;
            hasChosen.setText(R.string.has_chosen);
        } else if (flag == 2) {
            list.addAll(loadData);
        }
        if (mode == 2) {
            if (list == null || list.size() == 0) {
                showError(6, null);
            }
        }
        if (mode == 3) {
            if (list == null || list.size() == 0) {
                // At the backup root, the empty view becomes clickable and leads to backup
                // settings; in deeper folders it has no action.
                showError(7, "/".equals(path) ? (view) -> {
                    if (isWechat) {
                        startActivity(PhoneBackupActivity.class);
                    } else {
                        startActivity(PhoneBackupActivity.class);
                    }
                } : null);
            }
        }
        if (mode == 4) {
            if (list == null || list.size() == 0) {
                showError(8, null);
            }
        }
        if (mode == 5) {
            if (list == null || list.size() == 0) {
                showError(2, null);
            }
        }
        if (mode == 1) {
            if (list == null || list.size() == 0) {
                showError(17, null);
            }
        }
        // The backup root hides the grid decoration and the layout toggle and shows backup
        // settings. Inside a folder the decoration is re-added if missing, and the toggle comes
        // back.
        if (mode == 3) {
            if (path.equals("/")) {
                if (!useLinearLayout) {
                    RecyclerViewUtils.removeAllItemDecoration(recyclerView);
                }
                forMoreButton.setVisibility(View.VISIBLE);
                changeLayout.setVisibility(View.GONE);
            } else {
                if (!useLinearLayout && !RecyclerViewUtils.hasItemDecoration(recyclerView)) {
                    recyclerView.addItemDecoration(gridDecoration);
                }
                changeLayout.setVisibility(View.VISIBLE);
                forMoreButton.setVisibility(View.GONE);
            }
        }
        // The grid decoration counts headers from the list, so it must be given the new list
        // before the adapter redraws.
        if (!useLinearLayout) {
            gridDecoration.setDataList(list.size(), 4, list, gridLayoutManager);
        }
        fileManagerAdapter.setPath(this.path);
        fileManagerAdapter.setList(recyclerView, list, flag);
        fileManagerAdapter.notifyDataSetChanged();
        // Restores the saved position, or 0 after opening a folder; otherwise the scroll offset is
        // kept.
        if (firstVisiblePosition >= 0) {
            if (useLinearLayout) {
                linearLayoutManager.scrollToPositionWithOffset(firstVisiblePosition, 0);
            } else {
                gridLayoutManager.scrollToPositionWithOffset(firstVisiblePosition, 0);
            }
        }
        // After 100 ms, when the breadcrumbs have laid out, the row is scrolled fully right so the
        // deepest folder is visible, and the one-shot scroll target is cleared.
        postDelayed(() -> {
            horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            firstVisiblePosition = -1;
        }, 100);
    }


    @Override
    public void loadFileError(String message, Throwable throwable) {
        showComplete();
        // Only network failures replace the list with an error view, and that view links to the
        // network guidance screen. Other failures just end the loading state.
        if (ToolUtils.isNetworkException(message, throwable)) {
            showError(19, v -> startActivity(NetworkExceptionDirectionActivity.class));

        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public String getCurrentPath() {
        return this.path;
    }

    @Override
    public String getCurrentUuid() {
        return this.uuid;
    }

    @Override
    public String getKey() {
        return keyWord;
    }

    @Override
    public int getFileMode() {
        return fileMode;
    }

    /**
     * Search inputs for the presenter. The root and uuid come from the intent, and the keyword is
     * kept current by the text watcher and the search actions.
     */
    String seachPath, searchUuid, keyWord;


    @Override
    public void reflesh(int pageNo, int pageSize) {
        smartRefreshLayout.setNoMoreData(false);
        if (path.equals("/")) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
        showLoading();
        fileManagerPresenter.loadFiles(pageNo, pageSize);
        showButtons(path);
    }

    @Override
    public void changeMode() {
        if (fileManagerAdapter != null) {
            // Leaves selection mode through the adapter's no-change variant.
            fileManagerAdapter.changeModeWithNoChanged();
        }
    }

    @Override
    public int getUgrennNo() {
        return dratanexNo;
    }

    @Override
    public void cancelShareSuccess() {
        // A successful unshare reloads page 1 of the current folder so the list reflects the
        // change.
        reflesh(1, 1000, path);
    }

    @Override
    public void cancelShareError() {
        toast(R.string.app_share_cancel_error);
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public void cancelCollectSuccess() {
        showComplete();
        toast(R.string.app_cancel_collect_success);
        reflesh(1, 1000, path);
    }

    @Override
    public void cancelCollectError() {
        showComplete();
        toast(R.string.app_cancel_collect_error);
    }

    /**
     * Expects at least one selected entry and opens the remark screen for the first one.
     */
    public void showRemarkAndTag() {
        Intent intent = new Intent();
        intent.setClass(this, RemarkSettingActivity.class);
        intent.putExtra("file_entity", (Parcelable) fileManagerAdapter.getSelectList().get(0));
        startActivity(intent);
    }

    @Override
    public void showFileDetail() {
        HybridFileEntity hybridFileEntity = fileManagerAdapter.getSelectList().get(0);
        if (hybridFileEntity != null) {
            // A positive user number is passed to the detail screen; otherwise -1 is passed.
            if (dratanexNo > 0) {
                PlayerUtils.intentToFileDetail(this, hybridFileEntity, dratanexNo);
            } else {
                PlayerUtils.intentToFileDetail(this, hybridFileEntity, -1);
            }
        }
    }

    @Override
    public void collectTo(boolean isCollect) {
        if (isCollect) {
            showLoading();
            FavSetCancelRequest favSetCancelRequest = new FavSetCancelRequest();
            ArrayList<FavFileBean> favFileBeans = new ArrayList<>();
            for (HybridFileEntity hybridFileEntity : fileManagerAdapter.getSelectList()) {
                FavFileBean favFileBean = new FavFileBean();
                favFileBean.setUuid(hybridFileEntity.getUuid());
                favFileBean.setPath(hybridFileEntity.getF_name());
                favFileBeans.add(favFileBean);
            }
            favSetCancelRequest.setFiles(favFileBeans);
            fileManagerPresenter.collectFile(favSetCancelRequest);
            fileManagerAdapter.changeMode();
        } else {
            showLoading();
            FavSetCancelRequest favSetCancelRequest = new FavSetCancelRequest();
            ArrayList<FavFileBean> favFileBeans = new ArrayList<>();
            for (HybridFileEntity hybridFileEntity : fileManagerAdapter.getSelectList()) {
                FavFileBean favFileBean = new FavFileBean();
                favFileBean.setUuid(hybridFileEntity.getUuid());
                favFileBean.setPath(hybridFileEntity.getF_name());
                favFileBeans.add(favFileBean);
            }
            favSetCancelRequest.setFiles(favFileBeans);
            fileManagerPresenter.cancelCollection(favSetCancelRequest);
            fileManagerAdapter.changeMode();
        }
    }

    @Override
    public void shareTo(boolean isShare) {
        if (!isShare) {
            CancelShareFileRequest shareRequest = new CancelShareFileRequest();
            ArrayList<CancelFileInfoBean> shareFileRequests = new ArrayList<>();
            for (int i = 0; i < fileManagerAdapter.getSelectList().size(); i++) {
                HybridFileEntity hybridFileEntity = fileManagerAdapter.getSelectList().get(i);
                CancelFileInfoBean request = new CancelFileInfoBean();
                request.setPath(hybridFileEntity.getF_name());
                request.setUuid(hybridFileEntity.getUuid());
                request.setPosition(fileManagerAdapter.getSelectPositions().get(i));
                shareFileRequests.add(request);
            }
            shareRequest.setFiles(shareFileRequests);
            fileManagerPresenter.cancelShare(shareRequest);
            fileManagerAdapter.changeMode();
        } else {
            ShareFilesRequest shareRequest = new ShareFilesRequest();
            ArrayList<ShareFileInfo> shareFileRequests = new ArrayList<>();
            for (int i = 0; i < fileManagerAdapter.getSelectList().size(); i++) {
                HybridFileEntity hybridFileEntity = fileManagerAdapter.getSelectList().get(i);
                ShareFileInfo request = new ShareFileInfo();
                request.setPath(hybridFileEntity.getF_name());
                request.setUuid(hybridFileEntity.getUuid());
                request.setPosition(fileManagerAdapter.getSelectPositions().get(i));
                shareFileRequests.add(request);
            }
            shareRequest.setFiles(shareFileRequests);
            fileManagerPresenter.shareFile(shareRequest);
            fileManagerAdapter.changeMode();
        }
    }

    @Override
    public void encrptionTo() {
        BaseFileInfoBean baseFileInfoBean = new BaseFileInfoBean();
        baseFileInfoBean.setPath(FileUtils.getSafePath());
        ArrayList<BaseFileInfoBean> fileInfoBeans = new ArrayList<>();
        for (HybridFileEntity hybridFileEntity : fileManagerAdapter.getSelectList()) {
            BaseFileInfoBean infoBean = new BaseFileInfoBean();
            infoBean.setPath(hybridFileEntity.getF_name());
            infoBean.setUuid(hybridFileEntity.getUuid());
            fileInfoBeans.add(infoBean);
        }
        AddTaskDataBean addTaskDataBean = new AddTaskDataBean();
        addTaskDataBean.setMode(2);
        addTaskDataBean.setSrc(fileInfoBeans);
        addTaskDataBean.setDst(baseFileInfoBean);
        AddTaskRequest addTaskRequest = new AddTaskRequest();
        addTaskRequest.setData(addTaskDataBean);
        addTaskRequest.setType(6);
        showLoading();
        fileManagerPresenter.moveFile(addTaskRequest);
    }

    @Override
    public void renaemTo() {
        if (fileManagerAdapter != null && fileManagerAdapter.getSelectList().size() == 1) {

            HybridFileEntity hybridFileEntity = fileManagerAdapter.getSelectList().get(0);
            new InputDialog.Builder(this)
                    .setTitle(getString(R.string.app_rename))
                    .setContent(hybridFileEntity.isDirectory() ? hybridFileEntity.getFileName() : hybridFileEntity.getcName())
                    .setConfirm(getString(R.string.confirm))
                    .setCancel(getString(R.string.cancel))
                    .setListener(new InputDialog.OnListener() {

                        @Override
                        public void onConfirm(Dialog dialog, String content) {
                            if (!StringUtils.isNameValid(ShareContentActivity.this, content, hybridFileEntity.getSuffix())) {
                                return;
                            }
                            String oldPath = hybridFileEntity.getF_name();
                            String newPathString = oldPath.substring(0, oldPath.lastIndexOf("/") + 1) + content + hybridFileEntity.getSuffix();
                            Log.i("YQBFF", "oldPath = " + oldPath + "  newPath = " + newPathString);
                            RenameFileRequest renameFileRequest = new RenameFileRequest();
                            renameFileRequest.setOld_path(oldPath);
                            renameFileRequest.setNew_path(newPathString);
                            renameFileRequest.setUuid(hybridFileEntity.getUuid());
                            fileManagerPresenter.renameFile(renameFileRequest);
                            fileManagerAdapter.changeModeWithNoChanged();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                        }
                    })
                    .show();
        }
    }


    @Override
    public void sendFileToFriend() {
        // Acts only when exactly one entry is selected. The entry is looked up in `list` by its
        // selected position.
        if (fileManagerAdapter != null && fileManagerAdapter.getSelectPositions().size() == 1) {
            HybridFileEntity hybridFileEntity = list.get(fileManagerAdapter.getSelectPositions().get(0));
            // The limit is 30 × 1024 × 1024 = 31,457,280 bytes; anything larger gets a toast and
            // is not sent.
            if (hybridFileEntity.getSize() > 30 * 1024 * 1024) {
                toast(R.string.file_size_too_big_to_send);
                return;
            }
            IntentUtils.shareFileFinal(this, hybridFileEntity);
        }
    }

    @Override
    public void playTo() {
        // The selection is converted into play items first, and nothing is sent if that yields
        // none. The second argument to `play` is true only when more than 300 entries are
        // selected. `playSuccess` then opens the remote controller.
        if (fileManagerAdapter != null && fileManagerAdapter.getSelectList() != null && fileManagerAdapter.getSelectList().size() > 0) {
            List<HybridFileEntity> hybridFileEntities = fileManagerAdapter.getSelectList();
            List<SimpleBean> result = PlayerUtils.intentToHdmi(this, hybridFileEntities,false);
            if(result!=null && result.size()>0){
                fileManagerPresenter.play(result, fileManagerAdapter.getSelectList().size() > 300);
            }
        }

    }

    public void moveFileTo() {
        Intent intent = new Intent(this, DiskSelectActivity.class);
        // The chooser is told whether only images and videos are selected, and that it is picking
        // a move or copy destination.
        intent.putExtra(DiskSelectActivity.LOAD_ALBUM, AlbumUtil.INSTANCE.isJustSelectedImageAndVideo(fileManagerAdapter.getSelectList()));
        intent.putExtra(DiskSelectActivity.IS_MOVE_OR_COPY, true);
        startActivityForResult(intent, (resultCode, data) -> {
            if (data == null) {
                return;
            }
            // Only result code 136 with a path leads to a move. The request is type 2, and its
            // data mode is taken from the chosen destination.
            if (resultCode == 136) {
                PathResultEntity pathResultEntity = data.getParcelableExtra("path");
                if (pathResultEntity != null) {
                    Log.i("YQBFF", "从result获取到的路径是 ：" + pathResultEntity.getPath());
                    BaseFileInfoBean baseFileInfoBean = new BaseFileInfoBean();
                    baseFileInfoBean.setUuid(pathResultEntity.getUuid());
                    baseFileInfoBean.setPath(pathResultEntity.getPath());
                    ArrayList<BaseFileInfoBean> fileInfoBeans = new ArrayList<>();
                    for (HybridFileEntity hybridFileEntity : fileManagerAdapter.getSelectList()) {
                        BaseFileInfoBean infoBean = new BaseFileInfoBean();
                        infoBean.setPath(hybridFileEntity.getF_name());
                        infoBean.setUuid(hybridFileEntity.getUuid());
                        fileInfoBeans.add(infoBean);
                        pathResultEntity.getPath().indexOf(hybridFileEntity.getF_name());
                    }
                    AddTaskDataBean addTaskDataBean = new AddTaskDataBean();
                    addTaskDataBean.setMode(pathResultEntity.getMode());
                    addTaskDataBean.setSrc(fileInfoBeans);
                    addTaskDataBean.setDst(baseFileInfoBean);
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
        Intent intent = new Intent(this, DiskSelectActivity.class);
        intent.putExtra(DiskSelectActivity.LOAD_ALBUM,AlbumUtil.INSTANCE.isJustSelectedImageAndVideo(fileManagerAdapter.getSelectList()));
        intent.putExtra(DiskSelectActivity.IS_MOVE_OR_COPY,true);
        // Unlike `moveFileTo`, any non-null result carrying a path starts the copy (request type
        // 1), whatever the result code.
        startActivityForResult(intent,((resultCode, data) -> {
            if (data == null) {
                return;
            }
            PathResultEntity pathResultEntity = data.getParcelableExtra("path");
            if (pathResultEntity != null) {
                Log.i("YQBFF", "copy功能，从result获取到的路径是 ：" + pathResultEntity.getPath());
                BaseFileInfoBean baseFileInfoBean = new BaseFileInfoBean();
                baseFileInfoBean.setUuid(pathResultEntity.getUuid());
                baseFileInfoBean.setPath(pathResultEntity.getPath());
                ArrayList<BaseFileInfoBean> fileInfoBeans = new ArrayList<>();
                for (HybridFileEntity hybridFileEntity : fileManagerAdapter.getSelectList()) {
                    BaseFileInfoBean infoBean = new BaseFileInfoBean();
                    infoBean.setPath(hybridFileEntity.getF_name());
                    infoBean.setUuid(hybridFileEntity.getUuid());
                    fileInfoBeans.add(infoBean);
                }
                AddTaskDataBean addTaskDataBean = new AddTaskDataBean();
                addTaskDataBean.setMode(pathResultEntity.getMode());
                addTaskDataBean.setDst(baseFileInfoBean);
                addTaskDataBean.setSrc(fileInfoBeans);
                AddTaskRequest addTaskRequest = new AddTaskRequest();
                addTaskRequest.setType(1);
                addTaskRequest.setData(addTaskDataBean);
                fileManagerPresenter.copyFile(addTaskRequest);
            }
        }));
    }

    /**
     * Sends one unshare request for the whole selection, without positions, and nothing when the
     * selection is empty.
     */
    public void cancelShare() {
        CancelShareFileRequest shareRequest = new CancelShareFileRequest();
        ArrayList<CancelFileInfoBean> shareFileRequests = new ArrayList<>();
        for (int i = 0; i < fileManagerAdapter.getSelectList().size(); i++) {
            HybridFileEntity hybridFileEntity = fileManagerAdapter.getSelectList().get(i);
            CancelFileInfoBean request = new CancelFileInfoBean();
            request.setPath(hybridFileEntity.getF_name());
            request.setUuid(hybridFileEntity.getUuid());
            shareFileRequests.add(request);
        }
        if (shareFileRequests.size() > 0) {
            shareRequest.setFiles(shareFileRequests);
            fileManagerPresenter.cancelShare(shareRequest);
        }
    }

    @Override
    public void sortForTime(boolean isTime) {

        if (list != null && list.size() > 1000) {
            reflesh(1, list.size(), path);
        } else if (list != null && list.size() <= 1000) {
            reflesh(1, 1000, path);
        }
    }

    @Override
    public void sortForName(boolean isName) {
        if (list != null && list.size() > 1000) {
            reflesh(1, list.size(), path);
        } else if (list != null && list.size() <= 1000) {
            reflesh(1, 1000, path);
        }
    }

    @Override
    public void sortForSize(boolean isSize) {
        if (list != null && list.size() > 1000) {
            reflesh(1, list.size(), path);
        } else if (list != null && list.size() <= 1000) {
            reflesh(1, 1000, path);
        }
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
    public String getSearchPath() {
        return seachPath;
    }

    @Override
    public String getSearchUuid() {
        return searchUuid;
    }

    @Override
    public void loginEncrptionSpace() {

        loginSpace();
    }

    @Override
    public void loginSuccess() {
        encrptionTo();
    }

    @Override
    public void loginError() {
        showComplete();
        toast(R.string.app_encrption_login_error);
    }

    @Override
    public void moveFileSuccess() {
        showComplete();
    }

    @Override
    public void moveFileError() {
        showComplete();
    }

    @Override
    public boolean isWechat() {
        return isWechat;
    }

    @Override
    public void setAliasHashMap(String realPath, String aliasName) {
        // `pathHash` is created only in entry mode 3, so this expects to be called in that mode.
        pathHash.put(realPath, aliasName);
    }

    @Override
    public void deleteSuccess() {
        ToastUtils.show(R.string.app_delete_success);
    }

    @Override
    public void deleteError() {
        showComplete();
    }

    @Override
    public void playSuccess() {
        startActivity(RemoteControllerActivity.class);
    }

    @Override
    public void searchComplete() {
        if (TextUtils.isEmpty(keyWord)) {
            toast(R.string.app_please_no_empty);
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        showComplete();
    }

    @Override
    public boolean useLinearLayout() {
        return useLinearLayout;
    }

    /**
     * Adds a bottom gap of `space` pixels under the adapter's last item only. Other rows get no
     * offset.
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

    private void loginSpace() {
        // The dialog stays open until a non-empty password is entered, because auto-dismiss and
        // cancelling are off. Cancelling closes the whole screen, since the encrypted-space action
        // cannot go on without a login.
        new InputDialog.Builder(this)
                .setTitle(getString(R.string.app_encrption_login))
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
                        // The password is MD5-hashed twice before it is sent.
                        passwordRequest.setSecurity_password(MD5Util.GetMD5Code(MD5Util.GetMD5Code(content)));
                        showLoading();
                        fileManagerPresenter.loginSecuritySpace(passwordRequest);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    void initSearch() {
        // The keyboard's search action hides the keyboard and starts a page-1 search. It returns
        // true to consume the action, even when the keyword is blank, and false for other actions
        // so they keep their default handling.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                hideKeyboard(editText);
                keyWord = editText.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    toast(R.string.app_please_no_empty);
                    return true;
                } else {
                    showLoading();
                    fileManagerAdapter.changeIfSelecting();
                    fileManagerPresenter.loadFiles(1, 1000);
                }

                return true;
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps `keyWord` trimmed and current on every edit, so `getKey` reflects the
                // field even before a search is submitted.
                keyWord = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void hideKeyboard(View view) {
        // Uses the view's window token, so it works for whichever field currently holds the
        // keyboard.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Slides the upload button back to its resting position; it is posted when the user lifts a
     * finger while a slide is still running.
     */
    private Runnable translateXRunnable = () -> execAnim(true);

    /**
     * 初始化动画监听器
     */
    private void initAnimatorListener() {
        //按钮完成布局事件
        uploadButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs on the first layout pass, when the button's position is known. That resting
            // position becomes `leftPos`, and from then on the slide animation may run.
            @Override
            public void onGlobalLayout() {

                fabReady = true;
                //获取start位置-左侧坐标
                uploadButton.getLocationInWindow(leftPos);
                //获取fab的宽
                int width = uploadButton.getWidth();
                //获取右侧坐标
                //屏幕宽度
                int screenWidth = CommonUtil.getScreenWidth(getBaseContext());
                // The hidden x leaves one third of the button on screen. For example, with a 1080
                // px screen and a 150 px button, x = 1080 − 50 = 1030, so 50 px stay visible. The
                // y position is kept.
                rightPos[0] = screenWidth - (width / 3);
                rightPos[1] = leftPos[1];
                // Removed after one pass so later layouts cannot overwrite the resting position.
                uploadButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        //RV的touch监听，移动时，事件是多次回调的
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Moving or pressing on the list sends the button toward `rightPos`, and lifting
                // the finger brings it back to `leftPos`. While a slide is still running the touch
                // is ignored, except that a finger lift retries the return after 500 ms.
                if (showFab) {
                    if (animatorEnd) {
                        execAnim(event.getAction() == MotionEvent.ACTION_UP);
                    } else {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            UIUtils.getHandler().postDelayed(translateXRunnable, 500);
                        }
                    }
                }
                // Returns false so the RecyclerView still receives the touch and scrolls normally.
                return false;
            }
        });
    }

    /**
     * `isToRightSide` true animates to `leftPos` and false animates to `rightPos`. Nothing happens
     * before the first layout has set `fabReady`.
     */
    private void execAnim(Boolean isToRightSide) {
        if (isFinishing() || isDestroyed()) return;
        try {
            if (!fabReady) return;

            animatorEnd = false;
            uploadButton.getLocationInWindow(startPos);
            // If the button already rests where this call would leave it, the busy flag is cleared
            // and nothing is animated.
            if (isToRightSide && startPos[0] == leftPos[0] ||
                    !isToRightSide && startPos[0] == rightPos[0]) {
                animatorEnd = true;
                return;
            }
            int startX = startPos[0];
            int endX;
            if (isToRightSide) {
                endX = leftPos[0];
            } else {
                endX = rightPos[0];
            }

            // Animates the button's X over 500 ms from where it is now. The end listener clears
            // `animatorEnd`, which lets the next touch start a new slide.
            ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(uploadButton, "X", startX, endX);
            AnimatorSet animatorSet = new AnimatorSet();//组合动画
            animatorSet.play(translateXAnimator);//设置动画
            animatorSet.setDuration(500);//设置动画时间
            animatorSet.start();//动画启动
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
        } catch (Exception ignored) {
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending slide or add-task runnable so neither runs after the screen is gone.
        UIUtils.removeCallbacks(translateXRunnable);
        UIUtils.removeCallbacks(mTaskAnimatorRunnable);
    }
}
