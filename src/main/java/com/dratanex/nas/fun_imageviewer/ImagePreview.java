/*
 * Collects the settings of one photo viewer launch in a single shared instance: callers chain
 * setters from getInstance(), then call start(). start() checks that a context and pictures are
 * present, clamps the index and puts the scalar settings into an intent for the viewer class. It
 * launches from the fragment or the context, then drops both. The picture list, index and
 * listeners stay in the instance for the viewer to read until reset() clears them.
 */
package com.dratanex.nas.fun_imageviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.fun_imageviewer.glide.sunfusheng.progress.ProgressUrlLoader;
import com.dratanex.nas.fun_imageviewer.view.listener.OnBigImagePageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo viewer's settings, filled by IntentUtils.playImage* and read by ImageDetailActivity,
 * which start() opens. One shared instance; the viewer resets it when it closes.
 */
public class ImagePreview {

    /**
     * Receives the tapped page's view and its position in the picture list.
     */
    public interface OnBigImageClickListener {
        void onClick(View view, int position);
    }

    public interface OnBigImageLongClickListener {
        boolean onLongClick(View view, int position);
    }

    /** The viewer screen (ui/activity/imagedetail). */
    private static final String VIEWER = "com.dratanex.nas.ui.activity.imagedetail.ImageDetailActivity";

    /**
     * Created eagerly, so every caller and the viewer see the same object; one launch's settings
     * carry into the next unless reset() ran in between.
     */
    private static final ImagePreview INSTANCE = new ImagePreview();

    /**
     * Held only from setContext until start() returns, so this static instance does not keep the
     * launching screen alive.
     */
    private Context context;
    private Fragment fragmentX;
    private List<HybridFileEntity> imageInfoList;
    private int index;
    private boolean showActionLayout;
    private String encrptionToken;
    private boolean me;
    private int startFlag;
    private boolean external;
    private String nickName;
    private String currentPath;
    private String folderName;
    private int zoomTransitionDuration;
    private boolean showErrorToast;
    private boolean enableClickClose;
    private boolean enableDragClose;
    private boolean enableUpDragClose;
    @DrawableRes
    private int errorPlaceHolder;
    private OnBigImageClickListener bigImageClickListener;
    private OnBigImageLongClickListener bigImageLongClickListener;
    private OnBigImagePageChangeListener bigImagePageChangeListener;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setFragmentX(Fragment fragment) {
        this.fragmentX = fragment;
        return this;
    }

    public ImagePreview setImageInfoList(List<HybridFileEntity> list) {
        // The list is copied (not its entries), so later changes to the caller's list do not reach
        // the viewer; null stays null.
        this.imageInfoList = list == null ? null : new ArrayList<>(list);
        return this;
    }

    public List<HybridFileEntity> getImageInfoList() {
        return imageInfoList;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    /**
     * Before start() this is the value as set; after start() it lies within the list.
     */
    public int getIndex() {
        return index;
    }

    public ImagePreview setShowActionLayout(boolean showActionLayout) {
        this.showActionLayout = showActionLayout;
        return this;
    }

    public boolean isShowActionLayout() {
        return showActionLayout;
    }

    public ImagePreview setEncrptionToken(String encrptionToken) {
        this.encrptionToken = encrptionToken;
        return this;
    }

    public ImagePreview setMe(boolean me) {
        this.me = me;
        return this;
    }

    public ImagePreview setStartFlag(int startFlag) {
        this.startFlag = startFlag;
        return this;
    }

    public ImagePreview setExternal(boolean external) {
        this.external = external;
        return this;
    }

    public ImagePreview setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public ImagePreview setCurrentPath(String currentPath) {
        this.currentPath = currentPath;
        return this;
    }

    public ImagePreview setFolderName(String folderName) {
        this.folderName = folderName;
        return this;
    }

    public ImagePreview setZoomTransitionDuration(int duration) {
        this.zoomTransitionDuration = duration;
        return this;
    }

    public ImagePreview setShowErrorToast(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
        return this;
    }

    public ImagePreview setEnableClickClose(boolean enable) {
        this.enableClickClose = enable;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enable) {
        this.enableDragClose = enable;
        return this;
    }

    public ImagePreview setEnableUpDragClose(boolean enable) {
        this.enableUpDragClose = enable;
        return this;
    }

    public ImagePreview setErrorPlaceHolder(@DrawableRes int resId) {
        this.errorPlaceHolder = resId;
        return this;
    }

    public ImagePreview setBigImageClickListener(OnBigImageClickListener listener) {
        this.bigImageClickListener = listener;
        return this;
    }

    public ImagePreview setBigImageLongClickListener(OnBigImageLongClickListener listener) {
        this.bigImageLongClickListener = listener;
        return this;
    }

    public ImagePreview setBigImagePageChangeListener(OnBigImagePageChangeListener listener) {
        this.bigImagePageChangeListener = listener;
        return this;
    }

    public OnBigImagePageChangeListener getBigImagePageChangeListener() {
        return bigImagePageChangeListener;
    }

    /**
     * The "view original" button shows for a picture whose original is another file than the
     * thumbnail shown (not for the phone's own files, whose thumbnail is the original).
     */
    public boolean isShowOriginButton(int position) {
        // Out-of-range positions give false rather than throwing.
        if (imageInfoList == null || position < 0 || position >= imageInfoList.size()) {
            return false;
        }
        HybridFileEntity entity = imageInfoList.get(position);
        // Thumbnail "a" with origin "b" gives true; origin "a", "" or null gives false.
        return !TextUtils.isEmpty(entity.getOriginUrl()) && !entity.getOriginUrl().equals(entity.getThumbnailUrl());
    }

    /** Opens the viewer with these settings; nothing happens without pictures or a context. */
    public void start() {
        // An empty list is treated like a missing one; in both cases the settings stay as they
        // are.
        if (context == null || imageInfoList == null || imageInfoList.isEmpty()) {
            return;
        }
        // Clamps to the first picture: with 3 pictures, an index of 3 or -1 becomes 0.
        if (index < 0 || index >= imageInfoList.size()) {
            index = 0;
        }
        // The viewer shows the download progress of an original picture.
        ProgressUrlLoader.register(context);
        // The viewer is named by its class name string, so a wrong name fails only when the
        // activity is started.
        Intent intent = new Intent().setClassName(context, VIEWER);
        intent.putExtra("isme", me);
        intent.putExtra("startFlag", startFlag);
        intent.putExtra("encrptionToken", encrptionToken);
        intent.putExtra("isExternal", external);
        intent.putExtra("nickName", nickName);
        intent.putExtra("currentPath", currentPath);
        // isAdded() guards against a detached fragment, whose startActivity would throw; in that
        // case the context launches instead.
        if (fragmentX != null && fragmentX.isAdded()) {
            fragmentX.startActivity(intent);
        } else {
            // Starting an activity from a non-Activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        // Only the launch references are dropped; the rest stays for the viewer until reset().
        context = null;
        fragmentX = null;
    }

    /** Forgets the pictures, the context and the listeners. */
    public void reset() {
        // zoomTransitionDuration, showErrorToast, the three close switches and errorPlaceHolder
        // are not touched here, so they keep their last values for the next launch.
        context = null;
        fragmentX = null;
        imageInfoList = null;
        index = 0;
        showActionLayout = false;
        encrptionToken = null;
        me = false;
        startFlag = 0;
        external = false;
        nickName = null;
        currentPath = null;
        folderName = null;
        bigImageClickListener = null;
        bigImageLongClickListener = null;
        bigImagePageChangeListener = null;
    }
}
