/*
 * Shows a full-width dialog with three upload sources: pictures, videos and all files. It also has
 * a close icon. setupDialog inflates the layout and routes every tap to onClick, and onStart
 * resizes the transparent window each time the dialog starts. For each source, onClick configures
 * the shared ImagePicker singleton and starts the picker activity with the upload extras. It then
 * dismisses the dialog 200 ms later. encrption, path and uuid are read at tap time, so their
 * setters must run before the user picks a source.
 */
package com.dratanex.nas.ui.activity.filemanager;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.lzy.imagepicker.ImagePicker;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.album_select.ImageGridSelectActivity;

public class UploadFileTypeDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {
    private View rootView;
    ImageView closeImageView;

    LinearLayout picLayout;
    LinearLayout videoLayout;
    LinearLayout allLayout;

    String encrption;
    private String path;
    private String uuid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the custom dialog style before the dialog is created, which is the point at
        // which setStyle takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_file_type);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the size is reapplied after the dialog comes back from the
        // background.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is the screen height plus 100 px. On a 1920 px display this gives 2020, so
        // the window is taller than the screen.
        params.height = d.heightPixels + 100;
        window.setAttributes(params);
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The view is built here and handed to the dialog directly, so the layout is tied to the
        // dialog rather than to a fragment view.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_file_type, null);
        closeImageView = (ImageView) rootView.findViewById(R.id.close_icon);
        closeImageView.setOnClickListener(this::onClick);

        picLayout = (LinearLayout) rootView.findViewById(R.id.pictureLayout);
        videoLayout = (LinearLayout) rootView.findViewById(R.id.videoLayout);
        allLayout = (LinearLayout) rootView.findViewById(R.id.allFileLayout);
        picLayout.setOnClickListener(this::onClick);
        videoLayout.setOnClickListener(this::onClick);
        allLayout.setOnClickListener(this::onClick);
        dialog.setContentView(rootView);
    }

    @Override
    public void onClick(View view) {
        // One intent is created for every tap. The close branch never uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.close_icon:
                dismissAllowingStateLoss();
                break;
            case R.id.pictureLayout:
                // The singleton picker is reset to multi-select before launch, because the
                // all-files branch may have left it in single-select crop mode.
                initImagePicker();
                int duration = 200;
                // The dismissal is queued on the main looper, so it runs after startActivity below
                // has already been called. dismissAllowingStateLoss avoids an exception if state
                // has been saved by then.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    dismissAllowingStateLoss();
                }, duration);
                intent.setClass(getContext(), ImageGridSelectActivity.class);
                intent.putExtra("isupload", true);
                // start_flag 1 marks pictures here. The video branch sends 2 and the all-files
                // branch sends 4, all with the same upload extras.
                intent.putExtra("start_flag", 1);
                intent.putExtra("encrption", encrption);
                // An empty uuid or path is not sent, so the receiver sees the extra as absent.
                if (!TextUtils.isEmpty(uuid)) {
                    intent.putExtra("defaultuuid", uuid);
                }
                if (!TextUtils.isEmpty(path)) {
                    intent.putExtra("uploadPath", path);
                }
                startActivity(intent);
                // Passing 0 for both animations starts the picker without a transition.
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.videoLayout:
                initImagePicker();
                int duration1 = 200;
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    dismissAllowingStateLoss();
                }, duration1);
                intent.setClass(getContext(), ImageGridSelectActivity.class);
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
                // Switches the shared picker to a single selection with camera and crop. These
                // settings persist in the singleton until another branch resets them.
                initSingleImagePicker();
                int duration2 = 200;
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    dismissAllowingStateLoss();
                }, duration2);
                // Unlike the other two sources, this one opens FileActivity and also passes the
                // internal-storage name as diskname.
                intent.setClass(getContext(), FileActivity.class);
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
        }

    }


    /**
     * Allows unlimited multi-selection without camera or crop, and turns upload mode on. This
     * method never resets saveRectangle, so a true value set earlier by initSingleImagePicker
     * remains.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(false);  //显示拍照按钮
        imagePicker.setCrop(false);        //不允许裁剪
        // Integer.MAX_VALUE lifts the selection limit in practice.
        imagePicker.setSelectLimit(Integer.MAX_VALUE);    //选中数量限制
        imagePicker.setUploadMode(true);
    }

    /**
     * Sets a limit of one selection with camera and crop enabled, turns upload mode off, and saves
     * the crop as a rectangle.
     */
    private void initSingleImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setUploadMode(false);
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
    }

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
