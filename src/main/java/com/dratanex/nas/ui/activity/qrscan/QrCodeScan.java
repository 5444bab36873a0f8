/*
 * Runs a QR scanning screen and hands the decoded text to a caller's listener, which is held in a
 * static field. startScan stores the listener and launches the activity. initView looks up the
 * views and builds a CustomCaptureHelper, and initData configures it; resume, pause, destroy and
 * touch events are forwarded to the helper. A decoded string, whether from the camera or from an
 * image picked in the album screen, reaches onResultCallback, which vibrates, notifies and clears
 * the listener, and finishes. The back button and a back press clear the listener without
 * notifying it.
 */
package com.dratanex.nas.ui.activity.qrscan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.king.zxing.CustomCaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;
import com.king.zxing.camera.CameraManager;
import com.king.zxing.camera.FrontLightMode;
import com.king.zxing.util.CodeUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.shuyu.gsyvideoplayer.R;
import com.dratanex.base.BaseActivity;
import com.dratanex.nas.ui.activity.album_select.ImageGridSelectActivity;
import com.dratanex.nas.utils.UIUtils;

import java.util.ArrayList;
import java.util.Objects;

public class QrCodeScan extends BaseActivity implements OnCaptureCallback {
    public static final String KEY_RESULT = "SCAN_RESULT";
    private static final String TAG = "QrCodeScan";
    /**
     * Static so startScan can pass it across the activity launch; because it outlives the
     * activity, the result, back button and back press paths each set it to null.
     */
    private static ScanListener scanListener;
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private View ivTorch;
    private CustomCaptureHelper mCaptureHelper;

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true)
                .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN).init();

        initUI();
        // Must follow initUI, since mCaptureHelper is only created in initCaptureHelper; calling
        // it earlier would throw a NullPointerException.
        mCaptureHelper.onCreate();
    }

    /**
     * Returns true whatever id is passed.
     */
    public boolean isContentView(int layoutResId) {
        return true;
    }

    public void onAlbumClick(View v) {
        initImagePicker();
        Intent intent = new Intent();
        intent.setClass(this, ImageGridSelectActivity.class);
        intent.putExtra("start_flag", 1);
        // Only RESULT_CODE_ITEMS with a non-empty list goes on, and only the first item is used,
        // matching the select limit of 1 set by initImagePicker.
        startActivityForResult(intent, (resultCode, data) -> {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    ImageItem media = images.get(0);
                    Log.i("YQBFF","地址是 = "+media.path);
                    //识别二维码为耗时操作，放到子线程处理
                    new Thread(() -> {
                        String result = CodeUtils.parseCode(media.path);
                        // onResultCallback vibrates and finishes the activity, so it is posted
                        // back to the UI thread. An image without a code leaves the screen open.
                        if (result != null) {
                            runOnUiThread(() -> onResultCallback(result));
                        }
                    }).start();
                }
            }
        });
        // Zero enter and exit animations, so the album screen appears without a transition.
        getActivity().overridePendingTransition(0,0);
    }

    @Override
    protected void initData() {
        // Dereferences mCaptureHelper, so it needs initUI to have run first. continuousScan(false)
        // asks for a single result per session.
        getCaptureHelper()
                .playBeep(false)
                .vibrate(true)
                .supportVerticalCode(true)
                .frontLightMode(FrontLightMode.OFF)
                .tooDarkLux(45f)
                .brightEnoughLux(100f)
                .continuousScan(false)
                .supportLuminanceInvert(true);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds.
        vibrator.vibrate(200);
    }

    @Override
    public boolean onResultCallback(String result) {
        Log.d(TAG, "result:" + result);
        vibrate();
        // The listener is read and cleared before it is called, so it fires at most once, and a
        // listener that starts a new scan keeps its newly stored listener.
        ScanListener listener = scanListener;
        scanListener = null;
        if (listener != null) {
            listener.onScanQRCodeSuccess(result);
        }
        finish();
        return true;
    }

    public static void startScan(Context context, ScanListener scanListener) {
        // Only the context is checked; a null listener is allowed, and the scan then finishes
        // without notifying anyone.
        Objects.requireNonNull(context, "context cannot be null");
        QrCodeScan.scanListener = scanListener;
        Intent intent = new Intent(context, QrCodeScan.class);
        // NEW_TASK lets a context that is not an activity, such as the application context, start
        // this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void initImagePicker() {
        // ImagePicker is a shared instance, so these single-pick settings are applied again before
        // each album pick.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setUploadMode(false);
    }

    public void initUI() {
        surfaceView = (SurfaceView) findViewById(getSurfaceViewId());
        int viewfinderViewId = getViewfinderViewId();
        // An id of 0 means there is no such view; the field stays null and is passed to the helper
        // as null.
        if (viewfinderViewId != 0) {
            viewfinderView = findViewById(viewfinderViewId);
        }
        int ivTorchId = getIvTorchId();
        if (ivTorchId != 0) {
            ivTorch = findViewById(ivTorchId);
        }
        initCaptureHelper();
        TextView leftBack = findViewById(com.dratanex.nas.R.id.tvBack);
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView iv_album = findViewById(com.dratanex.nas.R.id.iv_album);
        // Clearing the listener first means the caller gets no callback when the user backs out.
        leftBack.setOnClickListener((v) -> {
            scanListener = null;
            finish();
        });
        leftBack.setCompoundDrawablesRelativeWithIntrinsicBounds(UIUtils.getDrawable(com.dratanex.nas.R.mipmap.icon_scan_back_white), null, null, null);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setText(com.dratanex.nas.R.string.qrcode_scan);
        iv_album.setOnClickListener(this::onAlbumClick);

    }

    public void initCaptureHelper() {
        // Takes the views found in initUI, so it must run after those lookups.
        mCaptureHelper = new CustomCaptureHelper(this, surfaceView, viewfinderView, ivTorch);
        mCaptureHelper.setOnCaptureCallback(this);
    }

    public CustomCaptureHelper getCaptureHelper() {
        return mCaptureHelper;
    }

    @Deprecated
    public CameraManager getCameraManager() {
        return mCaptureHelper.getCameraManager();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCaptureHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mCaptureHelper.onPause();
    }

    @Override
    public void onBackPressed() {
        // Backing out sends no result to the caller.
        scanListener = null;
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCaptureHelper.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The helper sees every touch first; the return value comes from the default handling.
        mCaptureHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public int getIvTorchId() {
        return com.dratanex.nas.R.id.iv_lighter;
    }

    @Override
    protected int getLayoutId() {
        return com.dratanex.nas.R.layout.page_scan_new;
    }


    public int getSurfaceViewId() {
        return com.dratanex.nas.R.id.surfaceView;
    }

    public int getViewfinderViewId() {
        return com.dratanex.nas.R.id.viewfinderView;
    }

    @Override
    protected int getTitleId() {
        // 0 means no title resource; the title text is set in initUI.
        return 0;
    }
}
