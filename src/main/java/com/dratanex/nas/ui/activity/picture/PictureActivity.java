/*
 * Shows a paged list or grid of remote files of one kind, picked by the "type_flag" extra
 * (pictures, videos, music, documents or history), and lets the user open, select and act on them.
 * Loading goes through PicturePresenter: reflesh asks it for a page, and it answers through
 * PictureContract.View callbacks such as loadFileSuccess, setTotalSize and the success and error
 * methods, which end the loading state that showLoading started. Selection lives in
 * PictureManagerAdapter, whose onChange and itemClickCallback hooks swap the title bars and the
 * FileActionLayout. The bottom bar's buttons build move, copy, share, favourite, delete and other
 * requests from the adapter's selected items. initView must run its steps in order because the
 * adapter and layout manager read fileMode and useLinearLayout, which are set while reading the
 * intent. A floating upload button slides aside while the list scrolls.
 */
package com.dratanex.nas.ui.activity.picture;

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
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.dragselectrecyclerview.DragSelectReceiver;
import com.afollestad.dragselectrecyclerview.DragSelectTouchListener;
import com.elvishew.xlog.XLog;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.business_app.appmodel.CancelFileInfoBean;
import com.dratanex.business_app.appmodel.FavFileBean;
import com.dratanex.business_app.appmodel.FileShareUserBean;
import com.dratanex.business_app.appmodel.ShareFileInfo;
import com.dratanex.business_app.appmodel.SimpleBean;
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
import com.dratanex.nas.entity.PathResultEntity;
import com.dratanex.nas.ext.EventPictureUploadAnimator;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.task.TransportHelper;
import com.dratanex.nas.task.TransportManager;
import com.dratanex.nas.ui.activity.diskselect.DiskSelectActivity;
import com.dratanex.nas.ui.activity.file_manager.NewFileActivity;
import com.dratanex.nas.ui.activity.file_manager.StartFlag;
import com.dratanex.nas.ui.activity.file_manager.util.NewFileUtil;
import com.dratanex.nas.ui.activity.filemanager.ForMoreWindowSync;
import com.dratanex.nas.ui.activity.filemanager.GridDecoration;
import com.dratanex.nas.ui.activity.network_exception.NetworkExceptionDirectionActivity;
import com.dratanex.nas.ui.activity.remark_setting.RemarkSettingActivity;
import com.dratanex.nas.ui.activity.remote.RemoteControllerActivity;
import com.dratanex.nas.ui.activity.share.ShareTypeActivity;
import com.dratanex.nas.ui.activity.transport.TransportActivity;
import com.dratanex.nas.ui.base.BaseScrollBarMyActivity;
import com.dratanex.nas.utils.AnimatorUtil;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.IntentUtils;
import com.dratanex.nas.utils.MyGridLayoutManager;
import com.dratanex.nas.utils.MyLinearLayoutManager;
import com.dratanex.nas.utils.PlayerUtils;
import com.dratanex.nas.utils.StringUtils;
import com.dratanex.nas.utils.ToolUtils;
import com.dratanex.nas.utils.UIUtils;
import com.dratanex.nas.utils.thread.DevThreadManager;
import com.dratanex.nas.widget.DragSelectRecyclerView;
import com.dratanex.nas.widget.FileActionLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import q.rorbin.badgeview.QBadgeView;

/**
 * Acts as the presenter's view, as the adapter's click, long-click and mode-change target, and as
 * the bottom action bar's listener, so most public methods here are callbacks invoked by those
 * collaborators.
 */
public class PictureActivity extends BaseScrollBarMyActivity implements BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnItemLongClickListener, BaseRecyclerViewAdapter.OnItemClickListener, PictureManagerAdapter.ChangeModeListener, PictureContract.View, FileActionLayout.OnActionClickListener {
    @BindView(R.id.uploadAll)
    Button uploadAll;
    @BindView(R.id.rv_recyclerview)
    DragSelectRecyclerView recyclerView;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.home_button)
    ImageButton homeButton;
    @BindView(R.id.for_more_button)
    ImageButton forMoreButton;
    @BindView(R.id.select_layout)
    RelativeLayout selectLayout;
    @BindView(R.id.cancel_all)
    TextView cancelAll;

    @BindView(R.id.has_chosen)
    TextView hasChosen;

    @BindView(R.id.select_all)
    TextView selectAll;

    @BindView(R.id.title_bar1)
    LinearLayout normalTitleBar;
    @BindView(R.id.selecting_bar)
    LinearLayout selectingTitleBar;
    @BindView(R.id.select_dir)
    TextView selectDir;
    @BindView(R.id.please_select_path)
    TextView tvSelectPath;
    @BindView(R.id.right_arrow)
    ImageView rightArrow;
    @BindView(R.id.add_folder)
    TextView addFolder;

    @BindView(R.id.select_area)
    RelativeLayout selectArea;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.cl_base)
    ConstraintLayout clBase;
    @BindView(R.id.clScrollBar)
    ConstraintLayout clScrollBar;
    @BindView(R.id.upload_button)
    ImageButton uploadButton;
    @BindView(R.id.action_layout)
    FileActionLayout actionLayout;
    PictureManagerAdapter fileManagerAdapter;
    PicturePresenter picturePresenter;
    /**
     * fileMode comes from the "start_flag" extra and drives the selection UI and whether taps open
     * files; startFlag comes from "type_flag" and drives the title, layout, upload target and drag
     * selection.
     */
    int fileMode;
    int startFlag;
    /**
     * Error-page kind passed to showError when a load returns nothing; initStartFlag sets it per
     * startFlag and keeps 2 for flags 4, 6 and unknown values.
     */
    int errorType;
    private boolean useLinearLayout = false;
    /**
     * Rows currently shown by the adapter; loadFileSuccess replaces or extends it, and click
     * positions index straight into it, so it must stay in the adapter's order. onDestroy sets it
     * to null.
     */
    private List<HybridFileEntity> list = new ArrayList<>();
    /**
     * One-based page last requested; each page holds 1000 items, the page size every reflesh call
     * here passes.
     */
    private int currentPage = 1;
    /**
     * Server-side item count from setTotalSize, compared with currentPage * 1000 to decide whether
     * another page exists.
     */
    private int totalSize;
    private String path;
    /**
     * Window coordinates [x, y] of the upload button: leftPos is its laid-out place, rightPos the
     * mostly off-screen place it slides to while scrolling, and startPos a scratch array refilled
     * at the start of each slide.
     */
    private int[] leftPos = {0, 0};
    private int[] rightPos = {0, 0};
    private int[] startPos = {0, 0};
    /**
     * False while a slide animation runs; the scroll listener reads it to delay the next slide by
     * 500 ms instead of starting one over a running one.
     */
    private boolean animatorEnd = true;
    /**
     * Becomes true after the first layout has measured the button; execAnim does nothing before
     * that because leftPos and rightPos still hold zeros.
     */
    private boolean fabReady = false;
    /**
     * Whether the upload button takes part in the scroll-driven slide; cleared for fileMode 2, 3
     * and 4 and while selecting.
     */
    private boolean showFab = true;
    @BindView(R.id.task_icon)
    ImageButton taskIcon;

    private QBadgeView mBadgeView;

    MyLinearLayoutManager linearLayoutManager;
    MyGridLayoutManager gridLayoutManager;
    GridDecoration gridDecoration;

    @Override
    public ConstraintLayout getScrollBarView() {
        return clScrollBar;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Returns a fresh copy for the scroll bar base class, so it cannot alter the activity's list,
     * and an empty list once the list is null after onDestroy.
     */
    @Override
    public List<Object> getDataList() {
        List<Object> lists = new ArrayList<>();
        if (list != null && !list.isEmpty())
            lists.addAll(list);
        return lists;
    }

    /**
     * initIntent sets fileMode, startFlag and useLinearLayout; initFileModeView and the adapter
     * constructor read them, and initLayoutManager picks grid or linear from useLinearLayout, so
     * this order must hold.
     */
    @Override
    protected void initView() {
        super.initView();
        initIntent();
        initFileModeView();
        initAnimatorListener();
        actionLayout.setOnActionClickListener(this);
        fileManagerAdapter = new PictureManagerAdapter(this, useLinearLayout, fileMode);
        fileManagerAdapter.setOnChildClickListener(R.id.rename, this);
        fileManagerAdapter.setOnChildClickListener(R.id.share, this);
        fileManagerAdapter.setOnChildClickListener(R.id.delete, this);
        fileManagerAdapter.setOnItemClickListener(this);
        fileManagerAdapter.setOnItemLongClickListener(this);
        fileManagerAdapter.setChangeModeListener(this);
        initLayoutManager();
        // 设置滚动监听
        recyclerView .addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (1 == newState) {
                    fileManagerAdapter.closeOpenedSwipeItemLayoutWithAnim();
                }
                if (showFab) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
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
            }
        });
        recyclerView.setAdapter(fileManagerAdapter);

        mBadgeView = new QBadgeView(this);
        // The badge hangs off the task icon; onResume refreshes its state through
        // getUnfinishTaskCount.
        mBadgeView.bindTarget(taskIcon).setGravityOffset(20, 17, true).setBadgeTextSize(6, true).setBadgePadding(2.5f, true);

        // Drag selection is wired only for startFlag 1 and 2, the picture and video grids; for the
        // history flags 4 and 6 the upload button is hidden again, after initFileModeView may have
        // shown it.
        switch (startFlag) {
            case 1:
            case 2:
                initDragSelect();
                break;
            case 4:
            case 6:
                uploadButton.setVisibility(View.GONE);
                break;
        }
        forMoreButton.setVisibility(View.GONE);
    }

    /**
     * Reads both flags and the start path, falls back to the external storage root when no path is
     * given, wires pull-to-refresh and load-more, then builds and starts the presenter. The
     * refresh lambdas use fileManagerAdapter, which exists only after this method returns; they
     * run on later gestures, so the adapter is set by then.
     */
    private void initIntent() {
        Intent intent = getIntent();
        fileMode = intent.getIntExtra("start_flag", 1);
        initStartFlag();
        path = getIntent().getStringExtra("path_tag");
        if (TextUtils.isEmpty(path)) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
            homePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        // Pull-to-refresh restarts at page 1 and leaves selection mode through changeIfSelecting,
        // so selected positions from the old list don't carry over, then reloads with time cursor
        // 0.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            fileManagerAdapter.changeIfSelecting();
            reflesh(1, 1000, path);
        }).setOnLoadMoreListener(refreshLayout -> {
            // Another page is requested only while the total exceeds what loaded pages hold. With
            // totalSize 2500: page 1 gives 2500 > 1000, so page 2 loads; page 2 gives 2500 > 2000,
            // so page 3 loads; page 3 gives 2500 > 3000, false, so the no-more-data toast shows.
            if (totalSize > currentPage * 1000) {
                currentPage = ++currentPage;
                // The cursor is the last row's etime, or its m_time when etime is not positive,
                // divided by 1000; for example 5000 becomes 5. With an empty list it stays 0, the
                // same value a fresh load sends.
                long l = 0;
                if (list != null && list.size() > 0) {
                    if (list.get(list.size() -1).getEtime() > 0) {
                        l = list.get(list.size() - 1).getEtime();
                    } else {
                        l = list.get(list.size() - 1).getM_time();
                    }
                    l = l / 1000;
                }
                reflesh(currentPage, 1000, l);
            } else {
                toast(R.string.app_no_more_data);
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        picturePresenter = new PicturePresenter(this);
        picturePresenter.onStart();
    }

    DragSelectTouchListener dragSelectTouchListener;

    /**
     * Pairs the drag-select library with a raw touch hook: the hook decides when a horizontal
     * swipe starts a drag over a grid cell and activates the listener at that position, and the
     * receiver then applies one selection state to each cell the finger crosses.
     */
    private void initDragSelect() {
        dragSelectTouchListener = DragSelectTouchListener.Companion.create(this, new DragSelectReceiver() {
            @Override
            public int getItemCount() {
                return fileManagerAdapter.getItemCount();
            }

            // Ignores calls until the touch hook sets movingInit, and outside selection mode. It
            // writes !selectOrNot to each grid cell crossed: a drag that starts on an unselected
            // cell (selectOrNot false) selects, and one starting on a selected cell deselects.
            // Cells not currently laid out are skipped.
            @Override
            public void setSelected(int i, boolean b) {
                if (i < 0) return;
                if (!movingInit) return;
                if (!fileManagerAdapter.isSelecting()) return;
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(i);
                if (viewHolder instanceof PictureManagerAdapter.GridViewHolder) {
                    fileManagerAdapter.setSelected(viewHolder.itemView, i, !selectOrNot);
                }
            }

            // Answers from layout state only: any position currently bound to a GridViewHolder
            // reports true, any other position false.
            @Override
            public boolean isSelected(int i) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(i);
                if (viewHolder instanceof PictureManagerAdapter.GridViewHolder) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean isIndexSelectable(int i) {
                return true;
            }
        }, (DragSelectTouchListener dragSelectTouchListener) -> {
            dragSelectTouchListener.setHotspotOffsetBottom(ContextUtils.getDimension(R.dimen.drag_select_height_offset));
            dragSelectTouchListener.setHotspotHeight(ContextUtils.getDimension(R.dimen.drag_select_height));
            dragSelectTouchListener.setHotspotOffsetTop(-ContextUtils.getDimension(R.dimen.drag_select_height_offset));
            return null;
        });
        recyclerView.addOnItemTouchListener(dragSelectTouchListener);
        // Runs on each dispatched touch while selecting. DOWN records the origin. MOVE starts a
        // drag once, when horizontal travel exceeds 45 px and beats vertical travel; from (100,
        // 200) to (160, 220) gives 60 > 45 and 60 > 20. UP resets the flags so the next gesture
        // can start a new drag.
        recyclerView.setDispatchTouchEventListener((motionEvent) -> {
            if (!fileManagerAdapter.isSelecting()) return;
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) motionEvent.getX();
                    downY = (int) motionEvent.getY();
                    isOpen = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int endX = (int) motionEvent.getX();
                    int endY = (int) motionEvent.getY();
                    if (Math.abs(endX - downX) > 45 && !isOpen && (Math.abs(endX - downX) > Math.abs(endY - downY))) {
                        View childAt = recyclerView.findChildViewUnder(endX, endY);
                        if (childAt != null) {
                            //根据View获取所在item的position
                            Integer position = Integer.valueOf(recyclerView.getChildAdapterPosition(childAt));
                            isOpen = true;
                            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
                            // movingInit stops re-arming within one gesture, and selectOrNot
                            // captures the starting cell's state before the library starts
                            // changing cells.
                            if (viewHolder instanceof PictureManagerAdapter.GridViewHolder && !movingInit) {
                                PictureManagerAdapter.GridViewHolder listViewHolder = (PictureManagerAdapter.GridViewHolder) viewHolder;
                                selectOrNot = listViewHolder.isSelect(position);
                                movingInit = true;
                                dragSelectTouchListener.setIsActive(true, position);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isOpen = false;
                    movingInit = false;
                    downX = 0;
                    downY = 0;
                    break;
            }
        });
    }

    /**
     * Touch-down coordinates of the current gesture in RecyclerView pixels, reset to 0 on UP.
     */
    private int downX;
    private int downY;
    /**
     * Set only when no path extra was given.
     */
    private String homePath;


    @Override
    public void changeMode() {
        if (fileManagerAdapter != null) {
            fileManagerAdapter.changeMode();
        }
    }

    /**
     * needRefresh starts true, so the first resume performs the initial load of page 1; later
     * resumes reload only after onActivityResult flags a change. The unfinished-task badge is
     * queried again on each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            reflesh(1, 1000, path);
            needRefresh = false;
        }
        getUnfinishTaskCount();
    }

    /**
     * Counts unfinished transfers on an io thread and updates the badge on the main thread,
     * handing the subscription to addDispose. A positive count sets -1, which QBadgeView draws as
     * a dot without a number, and 0 hides the badge.
     */
    private void getUnfinishTaskCount() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                int count = TransportManager.getInstance().getUnfinishedTaskCount();
                emitter.onNext(count);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDispose(d);
            }

            @Override
            public void onNext(Integer integer) {
                if (integer>0) {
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
    boolean needRefresh = true;
    /**
     * Only request code 999 paired with result code 8410 counts; it schedules a reload for
     * onResume and passes the same result code on to the caller of this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == 8410) {
            needRefresh = true;
            setResult(8410);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * These result callbacks end the loading state that the matching request opened with
     * showLoading, then report the outcome in a toast.
     */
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

    /**
     * View callback that opens the password dialog; once loginSecuritySpace succeeds, loginSuccess
     * repeats encrptionTo with the selection the adapter still holds.
     */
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

    /**
     * A queued move, including a move into the security space, ends the loading state and plays
     * the fly-to-task-icon animation.
     */
    @Override
    public void moveFileSuccess() {
        showComplete();
        startTaskAnimator();
    }

    @Override
    public void moveFileError() {
        showComplete();
    }

    @Override
    public void deleteSuccess() {
        ToastUtils.show(R.string.app_delete_success);
    }

    @Override
    public void deleteError() {
        showComplete();
    }

    /**
     * Once the play request is accepted, opens the remote controller screen.
     */
    @Override
    public void playSuccess() {
        startActivity(RemoteControllerActivity.class);
    }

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
     * Second step of single-file sharing: ShareTypeActivity gets the fetched share users, and a
     * result with request code 999 carrying a ShareFilesRequest receives the selected files, is
     * sent, and ends selection mode.
     */
    @Override
    public void getShareFileUserSuccess(FileShareUserBean fileShareUserBean) {
        showComplete();
        Intent intent = new Intent();
        intent.setClass(PictureActivity.this, ShareTypeActivity.class);
        intent.putExtra("FileShareUserBean", fileShareUserBean);
        startActivityForResult(intent, (requestCode, data) -> {
            if (requestCode == 999 && data != null) {
                ShareFilesRequest shareResp = (ShareFilesRequest) data.getSerializableExtra("resultFromShare");
                if (shareResp != null) {
                    ArrayList<ShareFileInfo> shareFileInfos = new ArrayList<>();
                    for (HybridFileEntity hybridFileEntity : fileManagerAdapter.getSelectList()) {
                        ShareFileInfo shareFileInfo = new ShareFileInfo();
                        shareFileInfo.setPath(hybridFileEntity.getF_name());
                        shareFileInfo.setUuid(hybridFileEntity.getUuid());
                        shareFileInfos.add(shareFileInfo);
                    }
                    shareResp.setFiles(shareFileInfos);
                    picturePresenter.shareFile(fileManagerAdapter.getSelectList(), shareResp);
                    fileManagerAdapter.changeMode();
                }
            }
        });
    }

    @Override
    public void getShareFileUserError() {
        showComplete();
    }

    /**
     * Password dialog that stays open on empty input, since auto-dismiss is off, and cannot be
     * cancelled by back or an outside tap; its cancel button closes the whole activity. The
     * request carries MD5 applied twice to the typed text.
     */
    private void loginSpace() {
        new InputDialog.Builder(this).setTitle(getString(R.string.app_encrption_login)).setHint(R.string.app_encrption_input_password).setConfirm(getString(R.string.confirm)).setCancel(getString(R.string.app_encrption_exit)).setCancelable(false).setAutoDismiss(false).setListener(new InputDialog.OnListener() {
            @Override
            public void onConfirm(Dialog dialog, String content) {
                if (TextUtils.isEmpty(content)) {
                    toast(R.string.app_encrption_input_password);
                    return;
                }
                dialog.dismiss();
                PasswordRequest passwordRequest = new PasswordRequest();
                passwordRequest.setSecurity_password(MD5Util.GetMD5Code(MD5Util.GetMD5Code(content)));
                showLoading();
                picturePresenter.loginSecuritySpace(passwordRequest);
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                finish();
            }

        }).show();
    }

    /**
     * Maps "type_flag" to title, layout and errorType: 1 picture grid, 2 video grid, 3 music list,
     * 4 history grid, 5 document list, 6 history list. Unknown values keep the layout's title, the
     * grid and errorType 2. It runs before the adapter is built because useLinearLayout feeds the
     * constructor.
     */
    void initStartFlag() {

        startFlag = getIntent().getIntExtra("type_flag", 1);
        errorType = 2;
        switch (startFlag) {
            case 1:
                titleName.setText(R.string.picture);
                useLinearLayout = false;
                errorType = 11;
                break;
            case 2:
                titleName.setText(R.string.video);
                useLinearLayout = false;
                errorType = 10;
                break;
            case 3:
                titleName.setText(R.string.music);
                useLinearLayout = true;
                errorType = 12;
                break;
            case 4:
                titleName.setText(getString(R.string.history));
                useLinearLayout = false;
                uploadButton.setVisibility(View.GONE);
                break;
            case 5:
                titleName.setText(getString(R.string.newhome_doc));
                useLinearLayout = true;
                errorType = 13;
                break;
            case 6:
                titleName.setText(getString(R.string.history));
                useLinearLayout = true;
                uploadButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Bound by ButterKnife to the listed ids. select_all toggles between selecting and clearing
     * everything by comparing the selected count with the list size, and cancel_all leaves
     * selection mode.
     */
    @OnClick({R.id.select_all, R.id.cancel_all, R.id.select_area, R.id.uploadAll, R.id.back, R.id.upload_button, R.id.search_icon, R.id.home_button, R.id.for_more_button, R.id.task_icon})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.action_copy:
                sendFileToFriend();
                break;
            case R.id.action_move:
                moveFileTo();
                break;
            case R.id.action_play:
                playTo();
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.task_icon:
                startActivity(TransportActivity.class);
                break;
            case R.id.for_more_button:
                ForMoreWindowSync forMoreWindowSync = new ForMoreWindowSync(this);
                forMoreWindowSync.setRefreshOnClick((v) -> {
                    showLoading();
                    picturePresenter.syncFile();
                });

                forMoreWindowSync.showAsDropDown(forMoreButton, -ContextUtils.getDimension(R.dimen.formore_layout_width_main) + forMoreButton.getWidth(), ContextUtils.getDimension(R.dimen.formore_layout_yoffset));
                break;
            case R.id.upload_button:
                uploadButtonOnClick();
                break;
            // The select area does nothing in fileMode 2 and 4; in fileMode 3 it opens the
            // new-folder dialog.
            case R.id.select_area:
                if (fileMode == 2) {
                    break;
                }
                if (fileMode == 4) {
                    break;
                }
                if (fileMode == 3) {
                    new InputDialog.Builder(this).setTitle(getString(R.string.add_new_folder)).setContent(getString(R.string.add_new_folder)).setConfirm(getString(R.string.confirm)).setCancel(getString(R.string.cancel)).setListener(new InputDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog, String content) {
                            picturePresenter.addNewFolder();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {

                        }
                    }).show();
                }
                break;
            case R.id.select_all:
                if (fileManagerAdapter.getSelectList().size() == fileManagerAdapter.getList().size()) {
                    fileManagerAdapter.cancelAllItem();
                } else {
                    fileManagerAdapter.selectAllItem();
                }
                break;
            case R.id.cancel_all:
                fileManagerAdapter.changeMode();
                break;
        }

    }

    /**
     * Opens the local picker matching the list type; history flags 4 and 6 and unknown flags have
     * no upload target.
     */
    void uploadButtonOnClick() {
        switch (startFlag) {
            case 1:
                IntentUtils.uploadPic(this);
                break;
            case 2:
                IntentUtils.uploadVideo(this);
                break;
            case 3:
                IntentUtils.uploadAudio(this);
                break;
            case 5:
                IntentUtils.uploadDoc(this);
                break;
            default:
                break;
        }
    }

    /**
     * Per fileMode: 1 is plain browsing with the floating upload button; 2 hides the button; 3 and
     * 4 show the bottom select layout, 3 with a new-folder entry and a "selected" button, 4 with a
     * target-path row and an upload-all button.
     */
    private void initFileModeView() {
        switch (fileMode) {
            case 1:
                selectLayout.setVisibility(View.GONE);
                showFab = true;
                uploadButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                selectLayout.setVisibility(View.GONE);
                showFab = false;
                uploadButton.setVisibility(View.GONE);
                break;
            case 3:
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
            default:
                break;
        }
    }

    /**
     * Grid mode uses 4 columns plus a GridDecoration that draws date headers by list position; its
     * item count starts at the current list size and loadFileSuccess updates it after each load.
     * List mode uses a vertical linear manager with no decoration.
     */
    private void initLayoutManager()  {
        if (!useLinearLayout) {
            gridLayoutManager = new MyGridLayoutManager(this, 4);
            gridDecoration = new GridDecoration(list.size(), 4) {
                @Override
                public String getHeaderName(int position) {

                    // Reads the activity field on each call, so headers follow the list after
                    // loadFileSuccess replaces it.
                    return PictureActivity.this.list.get(position).getDate();
                }
            };
            recyclerView.addItemDecoration(gridDecoration);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            linearLayoutManager = new MyLinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    @Override
    protected void initData() {
        // Any poster of this event triggers the task animation; observing with this activity as
        // lifecycle owner ties the subscription to its lifecycle.
        LiveEventBus.get("tag_picture_upload_animator", EventPictureUploadAnimator.class).observe(this, eventPictureUploadAnimator -> startTaskAnimator());
    }

    /**
     * Delays the animation by 500 ms; the runnable checks the activity is still alive, and
     * onDestroy removes it.
     */
    private void startTaskAnimator() {
        UIUtils.getHandler().postDelayed(mTaskAnimatorRunnable, 500);
    }

    private Runnable mTaskAnimatorRunnable = () -> {
        if (!isFinishing() && !isDestroyed()) {
            AnimatorUtil.INSTANCE.execAddTaskAnimator(getBaseContext(), uploadButton, taskIcon, clBase, 0);
        }
    };

    /**
     * Starts selection mode with the pressed item, except in history lists (startFlag 4 or 6) and
     * fileMode 3, where returning false leaves the press unconsumed. Setting isOpen keeps the drag
     * hook from starting a drag for the rest of this gesture.
     */
    @Override
    public boolean onItemLongClick(RecyclerView parent, View itemView, int position) {
        if (startFlag == 4 || startFlag == 6) {
            return false;
        }
        if (fileMode == 3) {
            return false;
        }
        fileManagerAdapter.changeMode(itemView, position);
        isOpen = true;
        return true;
    }

    /**
     * Back first leaves selection mode; only a second press closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (fileManagerAdapter.isSelecting()) {
            fileManagerAdapter.changeMode();
            return;
        }
        super.onBackPressed();
    }

    /**
     * In selection mode a tap toggles the item. Otherwise the entity comes from the view tag, and
     * only fileMode 1 and 2 open it: images and GIFs go to the viewer, video and audio to players,
     * folders to NewFileActivity as a remote folder, and anything else to openFile.
     */
    @Override
    public void onItemClick(RecyclerView parent, View itemView, int position) {
        if (fileManagerAdapter.isSelecting()) {
            fileManagerAdapter.selectItem(itemView, position);
            return;
        }
        HybridFileEntity fileEntity = (HybridFileEntity) itemView.getTag();

        if (fileEntity == null) return;
        if ((fileMode == 2) || (fileMode == 1)) {
            if (fileEntity.getFileType() == FileUtils.TYPE_IMAGE || fileEntity.getFileType() == FileUtils.TYPE_GIF) {
                // History lists mix file types, so the viewer gets only the image entries and the
                // index of the tapped one among them; other flags pass the whole list and the
                // adapter position.
                if (startFlag == 4) {
                    List<HybridFileEntity> showList = new ArrayList<>();
                    int currentPos = FileUtils.getImageList(list, fileEntity, showList);
                    if (showList.size() > 0) {
                        IntentUtils.playImageLastly(this, showList, currentPos, true, 12);
                    }
                    return;
                }
                IntentUtils.playImage(this, list, position, false, 12);
            } else if (fileEntity.getFileType() == FileUtils.TYPE_VIDEO) {
                IntentUtils.playVideo(this, fileEntity);
            } else if (fileEntity.getFileType() == FileUtils.TYPE_AUDIO) {
                IntentUtils.playAudio(this, fileEntity);
            } else if (fileEntity.isDirectory()) {
                NewFileActivity.Companion.launchActivity(this, fileEntity.getUuid(), fileEntity.getF_name(), fileEntity.getFileName(), StartFlag.REMOTE, false);
            } else {
                IntentUtils.openFile(this, fileEntity);
            }
        }
    }

    /**
     * Overload used for the initial load and pull-to-refresh: it records the path and asks the
     * presenter for the page with time cursor 0.
     */
    private void reflesh(int currentPage, int maxNumber, String path) {
        showLoading();
        smartRefreshLayout.setNoMoreData(false);
        this.path = path;
        picturePresenter.loadFiles(currentPage, maxNumber, 0);
        showButtons(this.path);
    }

    /**
     * Overload used for load-more and through the presenter contract; it passes the time cursor
     * built from the last loaded row.
     */
    @Override
    public void reflesh(int currentPage, int maxNumber, long time) {
        smartRefreshLayout.setNoMoreData(false);
        showLoading();
        picturePresenter.loadFiles(currentPage, maxNumber, time);
        showButtons(path);
    }

    @Override
    public void shareSuccess() {
        fileManagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancelShareSuccess() {
        fileManagerAdapter.notifyDataSetChanged();
    }

    /**
     * Handles a single row's swipe-menu buttons; the open swipe layout is closed first, and
     * position indexes list directly.
     */
    @Override
    public void onChildClick(RecyclerView parent, View childView, int position) {
        int viewId = childView.getId();
        fileManagerAdapter.closeOpenedSwipeItemLayout();
        switch (viewId) {
            case R.id.rename:
                new InputDialog.Builder(this).setTitle(getString(R.string.app_rename)).setContent(list.get(position).isDirectory() ? list.get(position).getFileName() : list.get(position).getcName())
                        .setConfirm(getString(R.string.confirm))
                        .setCancel(getString(R.string.cancel))
                        .setListener(new InputDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog, String content) {
                                // 判断新名字是否合法
                                if (!StringUtils.isNameValid(PictureActivity.this, content, list.get(position).getSuffix())) {
                                    return;
                                }
                                // The new path keeps everything up to the last "/" and swaps the
                                // name. "/a/b/cat.jpg" with input "dog" and a suffix of ".jpg"
                                // gives "/a/b/dog.jpg"; a path with no "/" has lastIndexOf -1, so
                                // the prefix is empty and the result is "dog.jpg".
                                String oldName = list.get(position).getF_name();
                                int sepPosition = oldName.lastIndexOf("/");
                                String newName = oldName.substring(0, sepPosition + 1) + content + list.get(position).getSuffix();
                                RenameFileRequest renameFileRequest = new RenameFileRequest();
                                renameFileRequest.setOld_path(oldName);
                                renameFileRequest.setNew_path(newName);
                                renameFileRequest.setUuid(list.get(position).getUuid());
                                picturePresenter.renameFile(renameFileRequest);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.share:
                // is_share 1 or 2 makes the button cancel sharing; any other value shares. Either
                // request carries only this row, with its position, while the adapter's selection
                // list is passed alongside.
                if (list.get(position).getIs_share() == 1 || list.get(position).getIs_share() == 2) {
                    CancelShareFileRequest shareFilesRequest = new CancelShareFileRequest();
                    CancelFileInfoBean cancelFileInfo = new CancelFileInfoBean();
                    cancelFileInfo.setPath(list.get(position).getF_name());
                    cancelFileInfo.setUuid(list.get(position).getUuid());
                    cancelFileInfo.setPosition(position);
                    ArrayList<CancelFileInfoBean> cancelFileInfos = new ArrayList<>();
                    cancelFileInfos.add(cancelFileInfo);
                    shareFilesRequest.setFiles(cancelFileInfos);
                    picturePresenter.cancelShare(fileManagerAdapter.getSelectList(), shareFilesRequest);
                } else {
                    ShareFilesRequest shareFilesRequest = new ShareFilesRequest();
                    ShareFileInfo shareFileInfo = new ShareFileInfo();
                    shareFileInfo.setPath(list.get(position).getF_name());
                    shareFileInfo.setUuid(list.get(position).getUuid());
                    shareFileInfo.setPosition(position);
                    ArrayList<ShareFileInfo> shareFileInfos = new ArrayList<>();
                    shareFileInfos.add(shareFileInfo);
                    shareFilesRequest.setFiles(shareFileInfos);
                    picturePresenter.shareFile(fileManagerAdapter.getSelectList(), shareFilesRequest);
                }
                break;
            case R.id.delete:
                // Single-row delete after confirmation; here the right button confirms, whereas in
                // deleteTo the left button deletes.
                new MessageDialog.Builder(this, MessageDialog.DialogColorEnum.BLACK_GREEN).setTitle(getString(R.string.app_delete)).setMessage(R.string.app_confirm_delete).setRight(R.string.confirm).setLeft(R.string.cancel).setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onRight(Dialog dialog) {
                        HybridFileEntity hybridFileEntity = list.get(position);
                        BaseFileInfoBean baseFileInfoBean = new BaseFileInfoBean();
                        baseFileInfoBean.setUuid(hybridFileEntity.getUuid());
                        baseFileInfoBean.setPath(hybridFileEntity.getF_name());
                        ArrayList<BaseFileInfoBean> deleteSrcs = new ArrayList<>();
                        deleteSrcs.add(baseFileInfoBean);
                        picturePresenter.deleteFile(deleteSrcs);
                    }

                    @Override
                    public void onLeft(Dialog dialog) {

                    }
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Each bottom-bar action refuses selections of more than 1000 items with a toast before doing
     * anything.
     */
    @Override
    public void moveTo(View view) {
        if (fileManagerAdapter != null && fileManagerAdapter.getSelectList().size() > 1000) {
            toast(R.string.app_bottom_action_file);
            return;
        }
        moveFileTo();
    }

    @Override
    public void copyTo(View view) {
        if (fileManagerAdapter != null && fileManagerAdapter.getSelectList().size() > 1000) {
            toast(R.string.app_bottom_action_file);
            return;
        }
        copyFileTo();
    }

    @Override
    public void shareTo(View view) {
        if (fileManagerAdapter != null && fileManagerAdapter.getSelectList().size() > 1000) {
            toast(R.string.app_bottom_action_file);
            return;
        }
        shareTo(true);
    }

    @Override
    public void sendTo(View view) {
        if (fileManagerAdapter != null && fileManagerAdapter.getSelectList().size() > 1000) {
            toast(R.string.app_bottom_action_file);
            return;
        }
        sendFileToFriend();
    }

    @Override
    public void encrptionTo(View view) {
        if (fileManagerAdapter != null && fileManagerAdapter.getSelectList().size() > 1000) {
            toast(R.string.app_bottom_action_file);
            return;
        }
        encrptionTo();
    }

    @Override
    public void renameTo(View view) {
        if (fileManagerAdapter != null && fileManagerAdapter.getSelectList().size() > 1000) {
            toast(R.string.app_bottom_action_file);
            return;
        }
        renameTo();
    }

    @Override
    public void collectTo(View view) {
        if (fileManagerAdapter != null && fileManagerAdapter.getSelectList().size() > 1000) {
            toast(R.string.app_bottom_action_file);
            return;
        }
        collectTo(true);
    }

    /**
     * The red dialog puts delete on the left and cancel on the right. Delete builds one path and
     * uuid entry per selected item, sends them in one request when there are any, and leaves
     * selection mode either way.
     */
    @Override
    public void deleteTo(View view) {
        if (fileManagerAdapter != null && fileManagerAdapter.getSelectList().size() > 1000) {
            toast(R.string.app_bottom_action_file);
            return;
        }
        new MessageDialog.Builder(this, MessageDialog.DialogColorEnum.RED_BLACK).setTitle(getString(R.string.customize_delete_comfirm)).setMessage(R.string.customize_delete_to).setLeft(R.string.app_delete).setRight(R.string.cancel).setListener(new MessageDialog.OnListener() {
            @Override
            public void onRight(Dialog dialog) {

            }

            @Override
            public void onLeft(Dialog dialog) {
                ArrayList<BaseFileInfoBean> srcs = new ArrayList<>();
                for (HybridFileEntity hybridFileEntity : fileManagerAdapter.getSelectList()) {
                    BaseFileInfoBean src = new BaseFileInfoBean();
                    src.setPath(hybridFileEntity.getF_name());
                    src.setUuid(hybridFileEntity.getUuid());
                    srcs.add(src);
                }
                XLog.d(srcs);
                if (srcs.size() > 0) {
                    showLoading();
                    picturePresenter.deleteFile(srcs);
                } else {
                    toast("请选择文件");
                }
                fileManagerAdapter.changeMode();
            }

        }).show();
    }

    @Override
    public void detailTo(View view) {
        if (fileManagerAdapter != null && fileManagerAdapter.getSelectList().size() > 1000) {
            toast(R.string.app_bottom_action_file);
            return;
        }
        showFileDetail();
    }

    @Override
    public void cannelShareTo(View view) {
        if (fileManagerAdapter != null && fileManagerAdapter.getSelectList().size() > 1000) {
            toast(R.string.app_bottom_action_file);
            return;
        }
        shareTo(false);
    }

    @Override
    public void cannelCollectTo(View view) {
        if (fileManagerAdapter != null && fileManagerAdapter.getSelectList().size() > 1000) {
            toast(R.string.app_bottom_action_file);
            return;
        }
        collectTo(false);
    }

    /**
     * Requires at least one selected item and passes the first one to the remark screen.
     */
    public void showRemarkAndTag() {
        Intent intent = new Intent();
        intent.setClass(PictureActivity.this, RemarkSettingActivity.class);
        intent.putExtra("file_entity", (Parcelable) fileManagerAdapter.getSelectList().get(0));
        startActivity(intent);
    }

    /**
     * Reads get(0) of the selection, so it needs a non-empty selection; only the first selected
     * item's details open.
     */
    public void showFileDetail() {
        if (fileManagerAdapter != null && fileManagerAdapter.getSelectList() != null && fileManagerAdapter.getSelectList().get(0) != null) {
            PlayerUtils.intentToFileDetail(this, fileManagerAdapter.getSelectList().get(0), 12);
        }
    }


    /**
     * Called when the adapter enters or leaves selection mode; only fileMode 1 and 4 react.
     * Entering shows the action bar and the selecting title bar and hides the upload button;
     * leaving restores the normal bar, and only fileMode 1 gets the button and its slide back.
     */
    @Override
    public void onChange() {
        if (fileMode == 1 || fileMode == 4) {
            if (actionLayout != null && fileManagerAdapter.isSelecting()) {
                actionLayout.setVisibility(View.VISIBLE);
                actionLayout.animate().alpha(1).setDuration(300).start();
                showFab = false;
                uploadButton.setVisibility(View.GONE);
                normalTitleBar.setVisibility(View.GONE);
                selectingTitleBar.setVisibility(View.VISIBLE);
            } else {
                normalTitleBar.setVisibility(View.VISIBLE);
                selectingTitleBar.setVisibility(View.GONE);
                actionLayout.setVisibility(View.GONE);
                actionLayout.animate().alpha(0).setDuration(300).start();
                showFab = fileMode == 1;
                uploadButton.setVisibility(fileMode == 1 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Refreshes the selection header after each change: the chosen count, the select-all label
     * ("全不选" when every row is selected, else "全选"), and which actions the bottom bar offers for
     * the current selection.
     */
    @Override
    public void itemClickCallback() {
        if (fileManagerAdapter != null) {
            if (fileManagerAdapter.getSelectPositions() != null) {
                hasChosen.setText(getString(R.string.has_chosen_item2, ("" + fileManagerAdapter.getSelectPositions().size())));
            }
            if (fileManagerAdapter.getSelectList().size() == fileManagerAdapter.getList().size()) {
                selectAll.setText("全不选");
            } else {
                selectAll.setText("全选");
            }
            actionLayout.setAction(NewFileUtil.INSTANCE.getModeRemote(fileManagerAdapter.getSelectList(), false));
        }
    }

    /**
     * reflesh 1 replaces the list with the page and 2 appends it; other values leave it unchanged.
     * An empty result shows the error page for errorType. Then the decoration count, adapter data,
     * scroll bar and grid sizing are refreshed, and itemClickCallback brings the header in line
     * with the new list.
     */
    @Override
    public void loadFileSuccess(List<HybridFileEntity> list, int reflesh) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        showComplete();
        if (reflesh == 1) {
            this.list = list;
        } else if (reflesh == 2) {
            this.list.addAll(list);
        }
        if (this.list == null || this.list.size() == 0) {
            showError(errorType, null);
        }

        if (!useLinearLayout) {
            if (gridDecoration != null) {
                gridDecoration.setDataList(this.list.size(), 4);
            }
        }
        fileManagerAdapter.setList(recyclerView, this.list);
        fileManagerAdapter.notifyDataSetChanged();
        resetScrollInit();
        // The first argument is 4 for startFlag 4 and 1 for all other flags.
        resetPictureGridCount(startFlag == 4 ? 4 : 1, 93, 0.5f, 38);
        itemClickCallback();
    }


    /**
     * Ends loading and both refresh indicators; only errors that isNetworkException recognises get
     * an error page, whose tap opens NetworkExceptionDirectionActivity.
     */
    @Override
    public void loadFileError(String tag,Throwable e) {
        showComplete();
        if (ToolUtils.isNetworkException(tag, e)) {
            showError(19, v -> startActivity(NetworkExceptionDirectionActivity.class));
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * Removes the three delayed runnables so no slide or task animation fires after destruction;
     * execAnim and the task runnable also check isFinishing and isDestroyed.
     */
    @Override
    protected void onDestroy() {
        list = null;
        super.onDestroy();
        UIUtils.removeCallbacks(translateXRunnable);
        UIUtils.removeCallbacks(mTranslateAnimatorRunnable);
        UIUtils.removeCallbacks(mTaskAnimatorRunnable);
    }

    /**
     * Applies AutoSize's density conversion each time resources are fetched, so lookups see the
     * adapted density.
     */
    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    /**
     * These getters expose state through PictureContract.View.
     */
    @Override
    public String getCurrentPath() {
        return path;
    }

    @Override
    public int getFileMode() {
        return fileMode;
    }

    @Override
    public int getStartFlag() {
        return startFlag;
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    /**
     * Adds space pixels below the last adapter item only; with space 40, the final row gets a 40
     * px bottom offset and the others none.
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

    /**
     * Gesture state shared by the drag hook, the drag receiver and onItemLongClick: isOpen blocks
     * a second drag start in one gesture, selectOrNot holds the first cell's selection state, and
     * movingInit marks an active drag.
     */
    boolean isOpen = false;
    boolean selectOrNot = true;
    boolean movingInit = false;

    /**
     * With several items it goes straight to ShareTypeActivity and attaches all selected files to
     * the returned request. With exactly one it first asks the presenter for that file's share
     * users and continues in getShareFileUserSuccess. With none it does nothing.
     */
    public void shareTo(boolean isShow) {
        if (fileManagerAdapter.getSelectList().size() > 1) {
            startActivityForResult(ShareTypeActivity.class, (requestCode, data) -> {
                if (requestCode == 999 && data != null) {
                    ShareFilesRequest shareResp = (ShareFilesRequest) data.getSerializableExtra("resultFromShare");
                    if (shareResp != null) {
                        ArrayList<ShareFileInfo> shareFileInfos = new ArrayList<>();
                        for (HybridFileEntity hybridFileEntity : fileManagerAdapter.getSelectList()) {
                            ShareFileInfo shareFileInfo = new ShareFileInfo();
                            shareFileInfo.setPath(hybridFileEntity.getF_name());
                            shareFileInfo.setUuid(hybridFileEntity.getUuid());
                            shareFileInfos.add(shareFileInfo);
                        }
                        shareResp.setFiles(shareFileInfos);
                        picturePresenter.shareFile(fileManagerAdapter.getSelectList(), shareResp);
                        fileManagerAdapter.changeMode();
                    }
                }
            });
        } else if (fileManagerAdapter.getSelectList().size() == 1) {
            showLoading();
            picturePresenter.getFileShareUser(fileManagerAdapter.getSelectList());
        }
    }

    /**
     * Both branches build the same favourite request from every selected item; true adds
     * favourites, false removes them. Selection mode ends right after sending, before the
     * presenter answers, so the answer callbacks only end loading and toast.
     */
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
            picturePresenter.collectFile(fileManagerAdapter.getSelectList(), favSetCancelRequest);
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
            picturePresenter.cancelCollection(fileManagerAdapter.getSelectList(), favSetCancelRequest);
            fileManagerAdapter.changeMode();
        }
    }

    /**
     * Moves the selected items to the path from FileUtils.getSafePath() as an AddTaskRequest with
     * mode 2 and type 6, sent through moveFile. The selection is left as is, so a retry through
     * loginSuccess sends the same items.
     */
    public void encrptionTo() {
        BaseFileInfoBean dst = new BaseFileInfoBean();
        dst.setPath(FileUtils.getSafePath());
        ArrayList<BaseFileInfoBean> srcs = new ArrayList<>();
        for (HybridFileEntity hybridFileEntity : fileManagerAdapter.getSelectList()) {
            BaseFileInfoBean src = new BaseFileInfoBean();
            src.setPath(hybridFileEntity.getF_name());
            src.setUuid(hybridFileEntity.getUuid());
            srcs.add(src);
        }
        AddTaskDataBean data = new AddTaskDataBean();
        data.setMode(2);
        data.setSrc(srcs);
        data.setDst(dst);
        AddTaskRequest addTaskRequest = new AddTaskRequest();
        addTaskRequest.setData(data);
        addTaskRequest.setType(6);
        showLoading();
        picturePresenter.moveFile(addTaskRequest);
    }

    /**
     * Acts only with exactly one selected item. The dialog prefills the folder name or, for files,
     * getcName, builds the new path as the row rename in onChildClick does, then leaves selection
     * with changeModeWithNoChanged.
     */
    public void renameTo() {
        if (fileManagerAdapter != null && fileManagerAdapter.getSelectList().size() == 1) {
            HybridFileEntity hybridFileEntity = fileManagerAdapter.getSelectList().get(0);
            new InputDialog.Builder(this).setTitle(getString(R.string.app_rename)).setContent(hybridFileEntity.isDirectory() ? hybridFileEntity.getFileName() : hybridFileEntity.getcName())
                    .setConfirm(getString(R.string.confirm))
                    .setCancel(getString(R.string.cancel))
                    .setListener(new InputDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog, String content) {
                            // 判断新名字是否合法
                            if (!StringUtils.isNameValid(PictureActivity.this, content, hybridFileEntity.getSuffix())) {
                                return;
                            }
                            String oldName = hybridFileEntity.getF_name();
                            int sepPosition = oldName.lastIndexOf("/");
                            String newName = oldName.substring(0, sepPosition + 1) + content + hybridFileEntity.getSuffix();
                            RenameFileRequest renameFileRequest = new RenameFileRequest();
                            renameFileRequest.setOld_path(oldName);
                            renameFileRequest.setNew_path(newName);
                            renameFileRequest.setUuid(hybridFileEntity.getUuid());
                            picturePresenter.renameFile(renameFileRequest);
                            fileManagerAdapter.changeModeWithNoChanged();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {

                        }
                    })
                    .show();
        }
    }

    /**
     * Requires exactly one selected position and passes that row of list to
     * IntentUtils.shareFileFinal.
     */
    public void sendFileToFriend() {
        if (fileManagerAdapter != null && fileManagerAdapter.getSelectPositions().size() == 1) {
            IntentUtils.shareFileFinal(this, list.get(fileManagerAdapter.getSelectPositions().get(0)));
        }
    }

    /**
     * Turns the selection into play beans through PlayerUtils and asks the presenter to play them;
     * the flag is true above 300 items, so 301 gives true and 300 false.
     */
    public void playTo() {
        if (fileManagerAdapter != null && fileManagerAdapter.getSelectList() != null && fileManagerAdapter.getSelectList().size() > 0) {
            List<SimpleBean> simpleBeans = PlayerUtils.intentToHdmi(this, fileManagerAdapter.getSelectList(), false);
            if (simpleBeans != null && simpleBeans.size() > 0) {
                picturePresenter.play(simpleBeans, fileManagerAdapter.getSelectList().size() > 300 ? true : false);
            }
        }
    }

    /**
     * Opens the destination picker and acts only on request code 136 with a path entity. The task
     * takes its mode from the picked result, lists every selected item as a source and is sent
     * with type 2.
     */
    public void moveFileTo() {
        Intent intent = new Intent(this, DiskSelectActivity.class);
        intent.putExtra(DiskSelectActivity.IS_MOVE_OR_COPY, true);
        startActivityForResult(intent, (requestCode, data) -> {
            if (data == null) {
                return;
            }
            if (requestCode == 136) {
                PathResultEntity result = data.getParcelableExtra("path");
                if (result != null) {
                    BaseFileInfoBean dst = new BaseFileInfoBean();
                    dst.setUuid(result.getUuid());
                    dst.setPath(result.getPath());
                    ArrayList<BaseFileInfoBean> srcs = new ArrayList<>();
                    for (HybridFileEntity hybridFileEntity : fileManagerAdapter.getSelectList()) {
                        BaseFileInfoBean src = new BaseFileInfoBean();
                        src.setPath(hybridFileEntity.getF_name());
                        src.setUuid(hybridFileEntity.getUuid());
                        srcs.add(src);
                        result.getPath().indexOf(hybridFileEntity.getF_name());
                    }
                    AddTaskDataBean data1 = new AddTaskDataBean();
                    data1.setMode(result.getMode());
                    data1.setSrc(srcs);
                    data1.setDst(dst);
                    AddTaskRequest addTaskRequest = new AddTaskRequest();
                    addTaskRequest.setData(data1);
                    addTaskRequest.setType(2);
                    picturePresenter.moveFile(addTaskRequest);
                }
            }
        });
    }

    /**
     * Same picker and request shape as moving but with type 1 through copyFile; any returned data
     * with a path entity is used whatever the request code, and selection mode ends once the
     * request is sent.
     */
    public void copyFileTo() {
        Intent intent = new Intent(this, DiskSelectActivity.class);
        intent.putExtra(DiskSelectActivity.IS_MOVE_OR_COPY, true);
        startActivityForResult(intent, (requestCode, data) -> {
            if (data == null) {
                return;
            }
            PathResultEntity result = data.getParcelableExtra("path");
            if (result != null) {
                BaseFileInfoBean dst = new BaseFileInfoBean();
                dst.setUuid(result.getUuid());
                dst.setPath(result.getPath());
                ArrayList<BaseFileInfoBean> srcs = new ArrayList<>();
                for (HybridFileEntity hybridFileEntity : fileManagerAdapter.getSelectList()) {
                    BaseFileInfoBean src = new BaseFileInfoBean();
                    src.setPath(hybridFileEntity.getF_name());
                    src.setUuid(hybridFileEntity.getUuid());
                    srcs.add(src);
                }
                AddTaskDataBean data1 = new AddTaskDataBean();
                data1.setMode(result.getMode());
                data1.setDst(dst);
                data1.setSrc(srcs);
                AddTaskRequest addTaskRequest = new AddTaskRequest();
                addTaskRequest.setType(1);
                addTaskRequest.setData(data1);
                picturePresenter.copyFile(addTaskRequest);
                fileManagerAdapter.changeMode();
            }
        });
    }

    /**
     * Captures the selection list, then adds the download tasks on the "task_3" worker thread so
     * the main thread stays free. The completion callback hops back to the main thread to hide any
     * progress dialog, toast, leave selection mode and play the task animation.
     */
    @Override
    public void downloadTo(View view) {

        List<HybridFileEntity> hybridFileEntities = fileManagerAdapter.getSelectList();
        // 最后统一清后有耗时操作，所以放到子线程添加任务
        DevThreadManager.getInstance("task_3").execute(new Runnable() {
            @Override
            public void run() {
                // Five or more items show a progress dialog while tasks are added; four items run
                // without one.
                boolean showProgressDialog = hybridFileEntities.size() >= 5;
                if (showProgressDialog) {
                    UIUtils.post(() -> showDialog(true));
                }
                boolean finalShowProgressDialog = showProgressDialog;
                TransportHelper.addMultiDownloadTask(hybridFileEntities, false, null, r -> {
                    UIUtils.post(() -> {
                        if (finalShowProgressDialog) {
                            hideDialog();
                        }
                        ToastUtils.show("已加入下载队列");
                        fileManagerAdapter.changeMode();
                        startTaskAnimator();
                    });
                });
            }
        });
    }
    /**
     * Records the upload button's window position on the first global layout, then removes the
     * listener so later layouts keep those values. The right position leaves a third of the button
     * on screen: a 1080 px screen and a 150 px button give x = 1080 - 50 = 1030. The y coordinate
     * is reused unchanged.
     */
    private void initAnimatorListener() {
        uploadButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                fabReady = true;
                uploadButton.getLocationInWindow(leftPos);
                int fabWidth = uploadButton.getWidth();
                int screenWidth = CommonUtil.getScreenWidth(getBaseContext());
                rightPos[0] = screenWidth - fabWidth / 3;
                rightPos[1] = leftPos[1];
                uploadButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Slides the upload button over 500 ms by animating its X property, to leftPos for true or
     * rightPos for false. Before the first layout it does nothing; when the current window x
     * already equals the target it only marks the animation finished. animatorEnd goes false at
     * start and true at the end, and the scroll listener reads it.
     */
    private void execAnim(Boolean left) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        try {
            if (!fabReady) {
                return;
            }
            animatorEnd = false;
            uploadButton.getLocationInWindow(startPos);
            if ((left && (startPos[0] == leftPos[0])) || (!left && (startPos[0] == rightPos[0]))) {
                animatorEnd = true;
                return;
            }
            int startX = startPos[0];
            int endX = left ? leftPos[0] : rightPos[0];
            ObjectAnimator objectAnimatorBtnX = ObjectAnimator.ofFloat(
                    uploadButton,
                    "X",
                    startX,
                    endX
            );
            AnimatorSet mAnimatorSet = new AnimatorSet();
            mAnimatorSet.play(objectAnimatorBtnX);
            mAnimatorSet.setDuration(500);
            mAnimatorSet.start();
            objectAnimatorBtnX.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animatorEnd = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animatorEnd = true;
                    objectAnimatorBtnX.cancel();
                    mAnimatorSet.cancel();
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


    private void showButtons(String path) {
    }

    /**
     * Slide to the right, posted when a scroll starts while a slide is still running.
     */
    private Runnable translateXRunnable = () -> execAnim(false);

    /**
     * Slide back to the left, posted 3000 ms after scrolling stops.
     */
    private Runnable mTranslateAnimatorRunnable = () -> {
        execAnim(true);
    };
}
