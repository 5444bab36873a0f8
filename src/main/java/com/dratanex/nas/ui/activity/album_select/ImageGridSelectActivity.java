/*
 * Shows the device's local images or videos in a four-column grid, either to hand a selection back
 * to the caller or to queue it for upload to a chosen destination. initView reads the intent flags
 * through initUpload and resets the shared ImagePicker singleton. After the permission checks,
 * initLoader starts an image or video data source whose results come back to onImagesLoaded, which
 * fills the grid adapter and imageItemList. Selection state lives in ImagePicker, and its
 * onImageSelected callback keeps the buttons and the changed cell in step. A horizontal swipe
 * turns on drag-selection, and uploads are queued on a background thread whose callback posts back
 * to the UI thread and closes the screen.
 */
package com.dratanex.nas.ui.activity.album_select;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.dragselectrecyclerview.DragSelectReceiver;
import com.afollestad.dragselectrecyclerview.DragSelectTouchListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.imagepicker.DataHolder;
import com.lzy.imagepicker.ImageDataSource;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.VideoDataSource;
import com.lzy.imagepicker.adapter.ImageFolderAdapter;
import com.lzy.imagepicker.bean.ImageFolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.listener.OnImagesLoadedListener;
import com.lzy.imagepicker.ui.ImageCropActivity;
import com.lzy.imagepicker.ui.ImagePreviewActivity;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.orhanobut.hawk.Hawk;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.nas.R;
import com.dratanex.nas.entity.PathResultEntity;
import com.dratanex.nas.ext.EventDiskToUploadAnimator;
import com.dratanex.nas.ext.EventMainUploadAnimator;
import com.dratanex.nas.ext.EventPictureUploadAnimator;
import com.dratanex.nas.task.TransportHelper;
import com.dratanex.nas.ui.activity.diskselect.DiskSelectActivity;
import com.dratanex.nas.ui.activity.filemanager.FileActivity;
import com.dratanex.nas.ui.base.BaseScrollBarMyActivity;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.MyGridLayoutManager;
import com.dratanex.nas.utils.UIUtils;
import com.dratanex.nas.utils.thread.DevThreadManager;
import com.dratanex.nas.widget.DragSelectRecyclerView;
import com.dratanex.nas.widget.FolderPopUpWindow;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 图片集合
 * <p>
 */
public class ImageGridSelectActivity extends BaseScrollBarMyActivity implements OnImagesLoadedListener, ImageRecyclerAdapter.OnImageItemClickListener, ImagePicker.OnImageSelectedListener {

    /**
     * Intent extra key for a serialized ArrayList of ImageItem that were already selected on the
     * previous screen; initView passes this list straight to ImagePicker.setSelectedImages.
     */
    public static final String EXTRAS_IMAGES = "IMAGES";
    /**
     * Key used both as the intent extra that opens the camera at once and as the instance-state
     * key under which directPhoto is saved and restored.
     */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    /**
     * Built in initView. It is attached to the list as an item touch listener only in upload mode,
     * but both the swipe hook and long clicks call setIsActive on it.
     */
    DragSelectTouchListener dragSelectTouchListener;
    @BindView(R.id.recycler)
    DragSelectRecyclerView mRecyclerView;
    @BindView(R.id.footer_bar)
    View mFooterBar;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.btn_select_all)
    Button mBtnSelectAll;
    @BindView(R.id.btn_preview)
    TextView mBtnPre;
    @BindView(R.id.clUpload)
    ConstraintLayout clUpload;
    @BindView(R.id.tvUpload)
    TextView tvUpload;
    @BindView(R.id.select_layout)
    RelativeLayout selectLayout;
    @BindView(R.id.select_area)
    RelativeLayout selectArea;
    @BindView(R.id.select_dir)
    TextView selectPath;
    @BindView(R.id.selectIt)
    Button selectIt;
    @BindView(R.id.tv_des)
    TextView desc;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.clScrollBar)
    ConstraintLayout clScrollBar;
    /**
     * Process-wide picker singleton that holds the selection, the folders and the current folder
     * index; it is cleared in initView and again in onDestroy.
     */
    private ImagePicker imagePicker;
    /**
     * Sent to the preview screen and refreshed when the preview returns result code 1005 with an
     * "isOrigin" extra.
     */
    private boolean isOrigin = false;  //是否选中原图
    private FolderPopUpWindow mFolderPopupWindow;  //ImageSet的PopupWindow
    private List<ImageFolder> mImageFolders;   //所有的图片文件夹
    private ImageRecyclerAdapter mRecyclerAdapter;
    private ImageFolderAdapter mImageFolderAdapter;    //图片文件夹的适配器
    /**
     * Taken from EXTRAS_TAKE_PICKERS and kept across recreation by the save and restore hooks.
     * When it is true, a camera return that carries no data and is not a successful 1001 closes
     * the screen.
     */
    private boolean directPhoto = false; //记录是否直接拍照
    /**
     * Drives the select-all button's label and toggle. A folder change resets it, and
     * onImageSelected recomputes it from the selected count.
     */
    private boolean isAllSelecting = false;
    private boolean isUpload;
    private boolean selectMode;
    /**
     * Becomes true on the first qualifying swipe move of a gesture and returns to false on
     * ACTION_UP; while it is false the drag receiver ignores selection updates.
     */
    private boolean movingInit = false;
    public static final int REQUEST_PERMISSION_STORAGE = 0x01;
    public static final int REQUEST_PERMISSION_CAMERA = 0x02;
    /**
     * Destination folder for uploads. It defaults to FileUtils.getUserPath(1) when the intent has
     * none, and both destination pickers replace it.
     */
    private String uploadPath;
    private String uploadUuid;
    private int uploadMode;
    /**
     * Coordinates of the last ACTION_DOWN, which the swipe hook uses to measure how far the finger
     * has moved.
     */
    private int downX;
    private int downY;
    /**
     * Read from "start_flag", defaulting to 1. A value of 1 loads images and 2 loads videos; any
     * other value starts no loader. A value of 2 also makes item taps in multi mode do nothing.
     */
    private int flag;
    /**
     * When true, initData hides the destination row and updateUploadView shows or hides clUpload
     * with the selected count.
     */
    private boolean justShowUpload;
    /**
     * These three flags each choose one LiveEventBus tag to post on once an upload has been
     * queued; more than one can be set.
     */
    private boolean pictureActivityAnimator;
    private boolean homeUploadAnimator;
    private boolean diskToFileAnimator;
    /**
     * Reads every intent flag and the upload destination. initView calls it first so that the
     * later steps, such as attaching the drag listener, see isUpload.
     */
    void initUpload() {
        diskToFileAnimator = getIntent().getBooleanExtra("animator_disk_to_file_upload", false);
        homeUploadAnimator = getIntent().getBooleanExtra("animator_home_upload", false);
        pictureActivityAnimator = getIntent().getBooleanExtra("animator_picture_activity", false);
        encrption = getIntent().getStringExtra("encrption");
        selectMode = getIntent().getBooleanExtra("selectMode", false);
        isUpload = getIntent().getBooleanExtra("isupload", false);
        uploadPath = getIntent().getStringExtra("uploadPath");
        justShowUpload = getIntent().getBooleanExtra("justShowUpload", false);
        if (TextUtils.isEmpty(uploadPath)) {
            uploadPath = FileUtils.getUserPath(1);
        }
        uploadUuid = getIntent().getStringExtra("defaultuuid");
        // The stored Hawk uuid is used only when neither a uuid nor an encryption value came in,
        // so an encrypted upload keeps whatever uuid the intent carried, even an empty one.
        if (TextUtils.isEmpty(uploadUuid) && TextUtils.isEmpty(encrption)) {
            uploadUuid = Hawk.get("upload_uuid_tag");
        }
        if (!TextUtils.isEmpty(encrption)) {
            selectPath.setText(FileUtils.showSelectName(uploadPath, uploadUuid));
        } else {
            selectPath.setText(FileUtils.showSelectName(uploadPath, uploadUuid));
        }
        // The "select it" button is shown only in select mode, where it returns the current
        // selection to the caller.
        if (selectMode) {
            selectIt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from initView when storage permission is already held, or later from
     * onRequestPermissionsResult once it is granted. Each data source gets this activity as its
     * listener, so the loaded folders arrive in onImagesLoaded, which calls showComplete to end
     * the loading state.
     */
    private void initLoader() {
        flag = getIntent().getIntExtra("start_flag", 1);
        showLoading();
        if (flag == 1) {
            desc.setText(R.string.ip_all_images);
            new ImageDataSource(this, null, this);
        } else if (flag == 2) {
            desc.setText(R.string.ip_all_video);
            new VideoDataSource(this, null, this);
        }
    }

    /**
     * EventBus handler on the main thread. It shows only the last segment of the posted path and
     * does not change uploadPath or uploadUuid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPath(PathResultEntity entity) {
        if (!TextUtils.isEmpty(entity.getPath())) {
            selectPath.setText(FileUtils.getPathLastName(entity.getPath()));
        }
    }

    /**
     * Sets the layout for the mode. Upload mode shows select-all, hides the destination row when
     * justShowUpload is set, and pads the list bottom by bottom_view_height_selecting so the last
     * row clears the bottom panel. Every other case hides the footer and the select controls and
     * removes the padding.
     */
    @Override
    protected void initData() {
        if (isUpload) {
            mBtnSelectAll.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(justShowUpload ? View.GONE : View.VISIBLE);
            mFooterBar.setVisibility(View.GONE);
            mRecyclerView.setPadding(0, 0, 0, ContextUtils.getDimension(R.dimen.bottom_view_height_selecting));
        } else {
            if (ImagePicker.getInstance().isCrop()) {
                mFooterBar.setVisibility(View.GONE);
                selectLayout.setVisibility(View.GONE);
                mBtnSelectAll.setVisibility(View.GONE);
                mRecyclerView.setPadding(0, 0, 0, 0);
            } else {
                mFooterBar.setVisibility(View.GONE);
                selectLayout.setVisibility(View.GONE);
                mBtnSelectAll.setVisibility(View.GONE);
                mRecyclerView.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_grid2;
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        super.initView();
        initUpload();
        imagePicker = ImagePicker.getInstance();  //选择图片的辅助类
        // Clearing before the listener is registered means no selection from an earlier screen
        // leaks in before the EXTRAS_IMAGES list is applied below.
        imagePicker.clear();
        imagePicker.addOnImageSelectedListener(this);  //添加图片选中的监听
        Intent data = getIntent();
        if (data != null && data.getExtras() != null) {
            directPhoto = data.getBooleanExtra(EXTRAS_TAKE_PICKERS, false);  //是否是直接打开相机
            // The camera opens with request code 1001 when permission is held. Otherwise the
            // permission is requested and onRequestPermissionsResult opens the camera with the
            // same code once it is granted.
            if (directPhoto) {
                if (checkPermission(Manifest.permission.CAMERA)) {
                    imagePicker.takePicture(this, 1001);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
                }
            }
            //上一个页面传递过来的已经选中的集合
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(EXTRAS_IMAGES);
            imagePicker.setSelectedImages(images);
        }
        // Four columns with 1dp spacing, matching the span count of 4 given to MyGridLayoutManager
        // below.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, Utils.dp2px(this, 1), false));
        if (imagePicker.isMultiMode()) {
            mBtnOk.setVisibility(View.VISIBLE);
            mBtnPre.setVisibility(View.VISIBLE);
        } else {
            mBtnOk.setVisibility(View.GONE);
            mBtnPre.setVisibility(View.GONE);
        }
        // Both adapters start empty and are filled only when onImagesLoaded delivers the folders.
        mImageFolderAdapter = new ImageFolderAdapter(this, null);
        mRecyclerAdapter = new ImageRecyclerAdapter(this, null);
        mRecyclerView.setLayoutManager(new MyGridLayoutManager(this, 4));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // Brings the buttons and the select-all label in line with any selection passed in through
        // EXTRAS_IMAGES before the user touches anything.
        onImageSelected(0, null, false);
        // Storage permission is checked at runtime only above API 16 (JELLY_BEAN); older devices
        // load straight away.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
            if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                initLoader();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
            }
        } else {
            initLoader();
        }
        // The receiver works on view holders that are laid out, not on adapter data. For an
        // off-screen position findViewHolderForLayoutPosition returns null, so isSelected reports
        // false and setSelected changes nothing there.
        dragSelectTouchListener = DragSelectTouchListener.Companion.create(this, new DragSelectReceiver() {
            @Override
            public void setSelected(int index, boolean b) {
                // The library's requested state b is ignored. Every cell the drag covers is set to
                // the inverse of selectOrNot, the anchor's state when the drag started. For
                // example, starting on an unselected cell gives selectOrNot false, so every cell
                // swept over becomes selected.
                if (index >= 0) {
                    // Updates are dropped until the swipe hook has recorded the anchor state for
                    // this gesture.
                    if (movingInit) {
                        RecyclerView.ViewHolder holdView = mRecyclerView.findViewHolderForLayoutPosition(index);
                        if (holdView instanceof ImageRecyclerAdapter.ImageViewHolder) {
                            ((ImageRecyclerAdapter.ImageViewHolder) holdView).setSelect(!selectOrNot);
                        }
                    }
                }

            }

            @Override
            public boolean isSelected(int i) {
                RecyclerView.ViewHolder holdView = mRecyclerView.findViewHolderForLayoutPosition(i);
                if (holdView instanceof ImageRecyclerAdapter.ImageViewHolder) {
                    return ((ImageRecyclerAdapter.ImageViewHolder) holdView).isSelect();
                }
                return false;
            }

            @Override
            public boolean isIndexSelectable(int i) {
                return true;
            }

            @Override
            public int getItemCount() {
                return mRecyclerAdapter.getItemCount();
            }
        }, new Function1<DragSelectTouchListener, Unit>() {
            // Sets the drag library's auto-scroll hotspots: both have height drag_select_height,
            // and the top one is shifted up and the bottom one down by drag_select_height_offset.
            @Override
            public Unit invoke(DragSelectTouchListener listener) {
                listener.setHotspotOffsetBottom(ContextUtils.getDimension(R.dimen.drag_select_height_offset));
                listener.setHotspotHeight(ContextUtils.getDimension(R.dimen.drag_select_height));
                listener.setHotspotOffsetTop(-ContextUtils.getDimension(R.dimen.drag_select_height_offset));
                return null;
            }
        });
        // Only upload mode feeds touches to the drag listener; in the other modes it is never
        // added to the list.
        if (isUpload) {
            mRecyclerView.addOnItemTouchListener(dragSelectTouchListener);
        }
        // This hook sees each touch event before the children do, so drag-selection can start from
        // a sideways swipe without a long press.
        mRecyclerView.setDispatchTouchEventListener(ev -> {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int x = (int) ev.getX();
                    int y = (int) ev.getY();
                    //只有水平移动超过45，且大于垂直移动时才开启多选
                    if (Math.abs(x - downX) > 45 && !isOpen) {
                        if (Math.abs(x - downX) > Math.abs(y - downY)) {
                            View target = mRecyclerView.findChildViewUnder(x, y);
                            if (target != null) {
                                // The item view's tag is read as its layout position, which is
                                // then used to look up the holder.
                                int position = (int) target.getTag();
                                isOpen = true;
                                RecyclerView.ViewHolder holdView = mRecyclerView.findViewHolderForLayoutPosition(position);
                                if (holdView instanceof ImageRecyclerAdapter.ImageViewHolder) {
                                    // The anchor's selected state is recorded once per gesture,
                                    // and the drag listener is activated from that position.
                                    if (!movingInit) {
                                        selectOrNot = ((ImageRecyclerAdapter.ImageViewHolder) holdView).isSelect();
                                        movingInit = true;
                                        dragSelectTouchListener.setIsActive(true, position);
                                    }
                                }
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    break;
                // Lifting the finger re-arms both flags so the next gesture can start a new drag.
                case MotionEvent.ACTION_UP:
                    isOpen = false;
                    movingInit = false;
                    break;
            }
        });
    }

    /**
     * Set once a swipe has qualified within the current gesture and cleared on ACTION_UP.
     */
    boolean isOpen = false;


    public boolean checkPermission(String permission) {
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows the toast through the application context rather than the activity.
     */
    public void showToast(String message) {
        Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Restores the picker state and directPhoto that onSaveInstanceState wrote, so a camera launch
     * survives recreation of the activity.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ImagePicker.getInstance().restoreInstanceState(savedInstanceState);
        directPhoto = savedInstanceState.getBoolean(EXTRAS_TAKE_PICKERS, false);  //恢复数据
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ImagePicker.getInstance().saveInstanceState(outState);
        outState.putBoolean(EXTRAS_TAKE_PICKERS, directPhoto);
    }

    /**
     * Each request asks for a single permission, so only the first grant result is checked. A
     * grant retries the blocked action (loading or the camera with code 1001), and a denial shows
     * a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initLoader();
            } else {
                showToast("权限被禁止，无法选择本地图片");
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                imagePicker.takePicture(this, 1001);
            } else {
                showToast("权限被禁止，无法打开相机");
            }
        }
    }

    /**
     * Clears the picker singleton and the DataHolder entry saved for the preview before the base
     * teardown.
     */
    @Override
    protected void onDestroy() {
        imagePicker.clear();
        DataHolder.getInstance().clear();
        super.onDestroy();
    }

    /**
     * 上传文件
     */
    private void uploadFile() {
        // Returns early with a prompt toast when the selection is null or empty, so an empty
        // upload is never queued.
        if (imagePicker.getSelectedImages() == null || imagePicker.getSelectedImages().size() == 0) {
            toast(com.dratanex.nas.R.string.app_please_click_file);
            return;
        }
        // Copies the selected items into a new list before the background hand-off, so later
        // changes to the picker's selection list do not alter what is queued.
        ArrayList imageItems = new ArrayList<>();
        for (ImageItem imageItem : imagePicker.getSelectedImages()) {
            imageItems.add(imageItem);
        }
        DevThreadManager.getInstance("task_3").execute(new Runnable() {
            @Override
            public void run() {
                boolean needShowDialog;
                // A progress dialog is shown only for five or more items. For example, 4 images
                // queue with no dialog, while 5 show one that the callback hides; the dialog is
                // posted to the UI thread.
                if (imageItems.size() >= 5) {
                    needShowDialog = true;
                } else {
                    needShowDialog = false;
                }
                if (needShowDialog) {
                    UIUtils.post(() -> showDialog(true));
                }
                // An upload into the safe path is sent with a null uuid; every other destination
                // uses uploadUuid.
                String uuid = uploadUuid;
                if (uploadPath.equals(FileUtils.getSafePath())) {
                    uuid = null;
                }
                boolean finalNeedShowDialog = needShowDialog;
                // The encrypted flag is true whenever encrption is non-empty. The result is posted
                // to the UI thread, and it only acts if the activity is neither finishing nor
                // destroyed, so a late callback does not touch a dead screen.
                TransportHelper.addMultiImageUploadTask(
                        imageItems, uuid, uploadPath,
                        !TextUtils.isEmpty(encrption),
                        encrption, result ->
                                UIUtils.post(() -> {
                                    if (!isFinishing() && !isDestroyed()) {
                                        if (finalNeedShowDialog) {
                                            hideDialog();
                                        }
                                        ToastUtils.show("已加入上传队列");
                                        // Posts the animator events selected by the intent flags,
                                        // then closes the screen.
                                        if (pictureActivityAnimator) {
                                            LiveEventBus.get("tag_picture_upload_animator").post(new EventPictureUploadAnimator());
                                        }
                                        if (homeUploadAnimator) {
                                            LiveEventBus.get("tag_main_upload_animator").post(new EventMainUploadAnimator());
                                        }
                                        if (diskToFileAnimator) {
                                            LiveEventBus.get("tag_disk_to_file_upload_animator").post(new EventDiskToUploadAnimator());
                                        }
                                        finish();
                                    }
                                }));
            }
        });
    }

    @OnClick({R.id.tvUpload, R.id.btn_ok, R.id.tv_des, R.id.btn_preview, R.id.btn_back,
            R.id.btn_select_all, R.id.select_area, R.id.selectIt})
    public void onClick(View v) {
        int id = v.getId();
        // The bottom upload bar does something only in upload mode.
        if (id == R.id.tvUpload) {
            if (isUpload) {
                uploadFile();
            }
        } else if (id == R.id.btn_ok) {
            // In upload mode this queues the upload. Otherwise it returns RESULT_CODE_ITEMS with
            // an intent that carries no extras.
            if (isUpload) {
                uploadFile();
            } else {
                Intent intent = new Intent();
                setResult(ImagePicker.RESULT_CODE_ITEMS, intent);   //返回数据
                finish();
            }
        } else if (id == R.id.tv_des) {
            // mImageFolders stays null until onImagesLoaded has run, so a tap before loading
            // finishes only logs a message.
            if (mImageFolders == null) {
                Log.i("ImageGridActivity", "您的手机没有图片");
                return;
            }
            createPopupFolderList();  //创建文件夹列表弹窗
            mImageFolderAdapter.refreshData(mImageFolders);  //刷新数据
            if (mFolderPopupWindow.isShowing()) {
                mFolderPopupWindow.dismiss();
            } else {
                mFolderPopupWindow.showAtLocation(titleBar, Gravity.TOP, 0, 0);
                //默认选择当前选择的上一个，当目录很多时，直接定位到已选中的条目
                int index = mImageFolderAdapter.getSelectIndex();
                // Scrolls so that the entry just above the current folder is at the top. For
                // example, selected index 3 gives setSelection(2), while index 0 stays at 0.
                index = index == 0 ? index : index - 1;
                mFolderPopupWindow.setSelection(index);
            }
        } else if (id == R.id.btn_preview) {
            // Opens the preview at item 0 with "extra_from_items" set; its result returns through
            // request code 1003, the same code item taps use.
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra("selected_image_position", 0);
            intent.putExtra("isOrigin", isOrigin);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 1003);
        } else if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_select_all) {
            // The first tap selects every image in the adapter and the second clears the whole
            // selection. setStatus is called afterwards to refresh the button labels and counts to
            // match the new selection.
            if (mRecyclerAdapter != null) {
                if (!isAllSelecting) {
                    imagePicker.selectedAllImageItem(true, mRecyclerAdapter.getImages());
                    mRecyclerAdapter.notifyDataSetChanged();
                    isAllSelecting = true;
                    mBtnSelectAll.setText(com.dratanex.nas.R.string.ip_cancle_select_all);
                } else {
                    imagePicker.selectedAllImageItem(false, null);
                    mRecyclerAdapter.notifyDataSetChanged();
                    isAllSelecting = false;
                    mBtnSelectAll.setText(com.dratanex.nas.R.string.ip_select_all);
                }
                setStatus();
            }
        } else if (id == R.id.select_area) {
            // With encryption set, the destination is chosen in FileActivity at the safe path.
            // Otherwise DiskSelectActivity is opened, and its callback applies a PathResultEntity
            // returned under "path" with result code 0x88.
            if (!TextUtils.isEmpty(encrption)) {
                startFileActivity(this, 3,
                        null, FileUtils.getSafePath(), true, "加密空间");
            } else {
                Intent intent = new Intent();
                intent.setClass(ImageGridSelectActivity.this, DiskSelectActivity.class);
                if (isUpload) {
                    intent.putExtra("isupload", isUpload);
                }
                startActivityForResult(intent, (resultCode, data) -> {
                    if (data == null) {
                        return;
                    }
                    if (resultCode == 0x88) {
                        PathResultEntity event = data.getParcelableExtra("path");
                        if (event != null) {
                            Log.i("YQBFF", "从result获取到的路径是 ：" + event.getPath() + " uuid = " + event.getUuid() + " 模式 = " + event.getMode());
                            uploadPath = event.getPath();
                            uploadUuid = event.getUuid();
                            uploadMode = event.getMode();
                            selectPath.setText(FileUtils.showSelectName(uploadPath, uploadUuid));
                        }
                    }
                });
            }
        } else if (id == R.id.selectIt) {
            // Returns the current selection under "extra_result_items" and closes the screen.
            Intent intent = new Intent();
            intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
            setResult(ImagePicker.RESULT_CODE_ITEMS, intent);   //返回数据
            finish();
        }
    }

    /**
     * Applies the same button and upload-bar state as the first half of onImageSelected; it is
     * used after select-all and after a folder change.
     */
    private void setStatus() {
        if (imagePicker.getSelectImageCount() > 0) {
            mBtnOk.setText(getString(R.string.ip_select_complete, imagePicker.getSelectImageCount()));
            mBtnOk.setEnabled(true);
            mBtnPre.setEnabled(true);
            mBtnPre.setText(getResources().getString(R.string.ip_preview_count, imagePicker.getSelectImageCount()));
            mBtnPre.setTextColor(ContextCompat.getColor(this, R.color.ip_text_primary_inverted));
            mBtnOk.setTextColor(ContextCompat.getColor(this, R.color.ip_text_primary_inverted));
            updateUploadView(true);
        } else {
            mBtnOk.setText(getString(R.string.ip_complete));
            mBtnOk.setEnabled(false);
            mBtnPre.setEnabled(false);
            mBtnPre.setText(getResources().getString(R.string.ip_preview));
            mBtnPre.setTextColor(ContextCompat.getColor(this, R.color.ip_text_secondary_inverted));
            mBtnOk.setTextColor(ContextCompat.getColor(this, R.color.ip_text_secondary_inverted));
            updateUploadView(false);
        }
    }

    /**
     * Does something only in justShowUpload mode, where clUpload shows the selected count through
     * ip_upload_count_format.
     */
    private void updateUploadView(Boolean show) {
        if (justShowUpload) {
            if (show) {
                tvUpload.setText(String.format(getString(R.string.ip_upload_count_format), imagePicker.getSelectImageCount()));
                clUpload.setVisibility(View.VISIBLE);

            } else {
                clUpload.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a new popup on each call. Picking a folder clears the selection and resets
     * select-all, records the index in both the folder adapter and the picker, swaps the grid data
     * and imageItemList, and rebuilds the scroll bar state.
     */
    private void createPopupFolderList() {
        mFolderPopupWindow = new FolderPopUpWindow(this, mImageFolderAdapter);
        mFolderPopupWindow.setOnItemClickListener(new FolderPopUpWindow.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
                imagePicker.clearSelectedImages();
                isAllSelecting = false;
                mBtnSelectAll.setText(com.dratanex.nas.R.string.ip_select_all);
                mImageFolderAdapter.setSelectIndex(position);
                // The picker's current folder index is what getCurrentImageFolderItems reads later
                // for the preview and for single picks, so it must change together with the grid.
                imagePicker.setCurrentImageFolderPosition(position);
                mFolderPopupWindow.dismiss();
                ImageFolder imageFolder = (ImageFolder) adapterView.getAdapter().getItem(position);
                if (null != imageFolder) {
                    mRecyclerAdapter.refreshData(imageFolder.images);
                    imageItemList.clear();
                    imageItemList.addAll(imageFolder.images);
                    resetScrollInit();
                    // Uses the same arguments as onImagesLoaded, so the scroll bar is rebuilt the
                    // same way after every data swap.
                    resetGridCount(4, 93, 0.5f);
                    desc.setText(imageFolder.name);
                }
                setStatus();
            }
        });
        // The popup's margin is taken from the footer's current height.
        mFolderPopupWindow.setMargin(mFooterBar.getHeight());
    }

    /**
     * Receives the loaded folders and shows the first one. An empty result shows error state 2
     * with an empty grid. In both cases imageItemList is refilled to mirror the grid, because
     * getDataList serves it to the scroll bar.
     */
    @Override
    public void onImagesLoaded(List<ImageFolder> imageFolders) {
        showComplete();
        this.mImageFolders = imageFolders;
        imagePicker.setImageFolders(imageFolders);
        if (imageFolders.size() == 0) {
            showError(2, null);
            mRecyclerAdapter.refreshData(null);
            imageItemList.clear();
            resetScrollInit();
            resetGridCount(4, 93, 0.5f);
        } else {
            mRecyclerAdapter.refreshData(imageFolders.get(0).images);
            imageItemList.clear();
            imageItemList.addAll(imageFolders.get(0).images);
            resetScrollInit();
            resetGridCount(4, 93, 0.5f);
        }
        // The item click listener is attached only once data has arrived.
        mRecyclerAdapter.setOnImageItemClickListener(this);
        mImageFolderAdapter.refreshData(imageFolders);
    }

    /**
     * The position is shifted down by one when a camera cell is shown; for example, a tap at 5
     * maps to folder item 4. Multi mode ignores taps on videos and otherwise stores the current
     * folder's items in DataHolder for the preview. Single mode replaces the selection with the
     * tapped item, then crops it (code 1002) or returns it at once.
     */
    @Override
    public void onImageItemClick(View view, ImageItem imageItem, int position) {
        //根据是否有相机按钮确定位置
        position = imagePicker.isShowCamera() ? position - 1 : position;
        if (imagePicker.isMultiMode()) {
            if (flag == 2) {
                return;
            }
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra("selected_image_position", position);
            intent.putExtra("justShowUpload", justShowUpload);
            Log.i("YQBFF", "大小 = " + imagePicker.getImageFolders().size());
            DataHolder.getInstance().save("dh_current_image_folder_items", imagePicker.getCurrentImageFolderItems());
            intent.putExtra("isOrigin", isOrigin);
            startActivityForResult(intent, 1003);  //如果是多选，点击图片进入预览界面
        } else {
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(position, imagePicker.getCurrentImageFolderItems().get(position), true);
            if (imagePicker.isCrop()) {
                Intent intent = new Intent(this, ImageCropActivity.class);
                startActivityForResult(intent, 1002);  //单选需要裁剪，进入裁剪界面
            } else {
                Intent intent = new Intent();
                intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
                setResult(ImagePicker.RESULT_CODE_ITEMS, intent);  //单选不需要裁剪，返回数据
                finish();
            }
        }

    }

    @Override
    public void onImageItemChecked(View view, ImageItem item, int position) {

    }

    /**
     * Hands the pressed position to the drag listener as the drag anchor.
     */
    @Override
    public void onImageItemLongClick(View view, ImageItem item, int position) {
        //开始选择模式
        dragSelectTouchListener.setIsActive(true, position);
    }

    /**
     * The anchor cell's selected state, captured when a swipe starts a drag; the drag sets covered
     * cells to its inverse.
     */
    boolean selectOrNot = true;

    /**
     * ImagePicker calls this on each selection change, and initView calls it once with a null
     * item. The select-all label flips to "cancel" when the selected count equals the adapter's
     * item count; for example, 12 of 12 selected. A null item always resets the label to "select
     * all".
     */
    @Override
    public void onImageSelected(int position, ImageItem item, boolean isAdd) {
        if (imagePicker.getSelectImageCount() > 0) {
            mBtnOk.setText(getString(R.string.ip_select_complete, imagePicker.getSelectImageCount()));
            mBtnOk.setEnabled(true);
            mBtnPre.setEnabled(true);
            mBtnPre.setText(getResources().getString(R.string.ip_preview_count, imagePicker.getSelectImageCount()));
            mBtnPre.setTextColor(ContextCompat.getColor(this, R.color.ip_text_primary_inverted));
            mBtnOk.setTextColor(ContextCompat.getColor(this, R.color.ip_text_primary_inverted));
            updateUploadView(true);
        } else {
            mBtnOk.setText(getString(R.string.ip_complete));
            mBtnOk.setEnabled(false);
            mBtnPre.setEnabled(false);
            mBtnPre.setText(getResources().getString(R.string.ip_preview));
            mBtnPre.setTextColor(ContextCompat.getColor(this, R.color.ip_text_secondary_inverted));
            mBtnOk.setTextColor(ContextCompat.getColor(this, R.color.ip_text_secondary_inverted));
            updateUploadView(false);
        }
        if (item != null) {
            if (imagePicker != null && imagePicker.getSelectImageCount() == mRecyclerAdapter.getItemCount()) {
                isAllSelecting = true;
                mBtnSelectAll.setText(com.dratanex.nas.R.string.ip_cancle_select_all);
            } else {
                isAllSelecting = false;
                mBtnSelectAll.setText(com.dratanex.nas.R.string.ip_select_all);
            }
        } else {
            isAllSelecting = false;
            mBtnSelectAll.setText(com.dratanex.nas.R.string.ip_select_all);
        }
        //有相机的需要position+1
        for (int i = imagePicker.isShowCamera() ? 1 : 0; i < mRecyclerAdapter.getItemCount(); i++) {
            if (mRecyclerAdapter.getItem(i).path != null && mRecyclerAdapter.getItem(i).path.equals(item.path)) {
                mRecyclerAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Result code 0x88 is skipped because the callback-style launches handle it. With data: code
     * 1005 updates isOrigin; a preview return (1003, RESULT_CODE_ITEMS) uploads and/or returns the
     * selection; any other result finishes, forwarding the data when it has "extra_result_items".
     * Without data, only a successful camera shot (1001) or the direct-camera case is handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0x88) {
            return;
        }
        if (data != null) {
            if (resultCode == 1005) {
                //预览中也可能修改是否选中原图
                isOrigin = data.getBooleanExtra("isOrigin", false);
            } else if ((requestCode == 1003) && (resultCode == ImagePicker.RESULT_CODE_ITEMS)) {
                if (isUpload) {
                    //选中后开始上传
                    uploadFile();
                }
                if (selectMode) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
                    setResult(ImagePicker.RESULT_CODE_ITEMS, intent);   //返回数据
                    finish();
                }
            } else {
                if (data.getSerializableExtra("extra_result_items") != null) {
                    setResult(ImagePicker.RESULT_CODE_ITEMS, data);  //返回数据
                }
                finish();
            }
        } else {
            //防止直接拍照的取消，不会销毁的问题
            if (resultCode == RESULT_OK && requestCode == 1001) {
                //发送广播通知图片增加了
                ImagePicker.galleryAddPic(this, imagePicker.getTakeImageFile());

                // The new ImageItem carries only the photo's path; it becomes the single selected
                // item at position 0.
                String imgPath = imagePicker.getTakeImageFile().getAbsolutePath();
                ImageItem imageItem = new ImageItem();
                imageItem.path = imgPath;

                imagePicker.clearSelectedImages();
                imagePicker.addSelectedImageItem(0, imageItem, true);

                if (imagePicker.isCrop()) {
                    Intent intent = new Intent(this, ImageCropActivity.class);
                    // 单选才需要裁剪，返回数据
                    startActivityForResult(intent, 1002);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
                    setResult(ImagePicker.RESULT_CODE_ITEMS, intent);
                    finish();
                }
            } else if (directPhoto) {
                finish();// 如果是直接拍照，则直接关闭整个界面
            }
        }
    }

    /**
     * Read in initUpload. A non-empty value sends destination picks to FileActivity, sets the
     * encrypted flag on uploads, is forwarded to FileActivity, and skips the stored uuid fallback.
     */
    private String encrption;

    /**
     * Opens FileActivity at the given path and applies a 0x88 result to the upload destination.
     * The label shows the fixed safe-space text for the safe path, an empty path or "/". Any other
     * path shows its last segment; for example, "/a/b/photos" shows "photos".
     */
    public void startFileActivity(Activity activity, int sFlag, String uuid, String path, boolean layout, String diskName) {
        Intent intent_first_in = new Intent();
        intent_first_in.setClass(activity, FileActivity.class);
        intent_first_in.putExtra("start_flag", sFlag);
        intent_first_in.putExtra("layout_tag", layout);
        intent_first_in.putExtra("uuid_tag", uuid);
        intent_first_in.putExtra("path_tag", path);
        intent_first_in.putExtra("diskname", diskName);
        if (!TextUtils.isEmpty(encrption)) {
            intent_first_in.putExtra("encrption", encrption);
        }
        startActivityForResult(intent_first_in, (resultCode, data) -> {
            if (resultCode == 0x88) {
                PathResultEntity event = data.getParcelableExtra("path");
                if (event != null) {
                    Log.i("YQBFF", "从result获取到的路径是 ：" + event.getPath() + " uuid = " + event.getUuid() + " 模式 = " + event.getMode());
                    uploadPath = event.getPath();
                    uploadUuid = event.getUuid();
                    uploadMode = event.getMode();
                    if (!TextUtils.isEmpty(uploadPath) && !uploadPath.equals("/")) {
                        if (uploadPath.equals(FileUtils.getSafePath())) {
                            selectPath.setText("加密空间");
                        } else {
                            selectPath.setText(uploadPath.substring(uploadPath.lastIndexOf("/") + 1));
                        }
                    } else {
                        selectPath.setText("加密空间");
                    }
                }
            }
        });
    }

    /**
     * Both hooks hand the base scroll-bar activity the views it positions.
     */
    @Override
    public ConstraintLayout getScrollBarView() {
        return clScrollBar;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Mirrors what the grid shows; it is refilled whenever onImagesLoaded runs or a folder is
     * picked.
     */
    List<ImageItem> imageItemList = new ArrayList<>();

    /**
     * Returns a new list on each call, so the caller cannot change imageItemList through it; an
     * empty or null mirror gives an empty list.
     */
    @Override
    public List<Object> getDataList() {
        List<Object> objectList = new ArrayList<>();
        if (imageItemList == null || imageItemList.isEmpty()) {
            return objectList;
        }
        objectList.addAll(imageItemList);
        return objectList;
    }
}
