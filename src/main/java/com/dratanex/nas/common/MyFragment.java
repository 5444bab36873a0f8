/*
 * Base fragment that ties together ButterKnife view binding, a title bar, ImmersionBar status bar
 * setup and a StatusManager for empty or error layouts. initFragment binds views, finds the title
 * bar and registers this fragment as its listener, then applies the status bar before the base
 * class continues. Dialog and loading calls go to the attached MyActivity. showError maps an error
 * code to a picture and string resources and passes them through the showLayout overloads to the
 * StatusManager, which draws into the fragment's root view.
 */
package com.dratanex.nas.common;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.dratanex.base.BaseFragment;
import com.dratanex.nas.R;
import com.dratanex.nas.manager.StatusManager;

public abstract class MyFragment<A extends MyActivity> extends
        BaseFragment<A> implements ToastAction , TitleBarAction{
    private final StatusManager mStatusManager = new StatusManager();
    /**
     * Codes run from 0x01 to 0x13 (1 to 19). They are final ints set from constants, so although
     * they are instance fields they are constant expressions and can serve as case labels in
     * showError.
     */
    public final int ERROR_NO_DEVICE = 0x01;
    public final int ERROR_NO_FILE = 0x02;
    public final int ERROR_NO_CUSTOM = 0x03;
    public final int ERROR_REQUEST = 0x04;
    public final int ERROR_NO_EXTERNAL_DISK = 0x05;
    public final int ERROR_NO_COLLECTION = 0x06;
    public final int ERROR_NO_BACKUP = 0x07;
    public final int ERROR_NO_SEARCH = 0x08;
    public final int ERROR_NO_ENCRPTION = 0x09;
    public final int ERROR_NO_VIDEO = 0x0A;
    public final int ERROR_NO_IMAGE = 0x0B;
    public final int ERROR_NO_MUSIC = 0x0C;
    public final int ERROR_NO_DOC = 0x0D;
    public final int ERROR_NO_MATCH_FILE = 0x0E;
    public final int ERROR_NO_HAD_DOWNLOAD = 0x0F;
    public final int ERROR_NO_HAD_RECYCLERBIN = 0x10;
    public final int ERROR_NO_SHARE = 0x11;
    public final int ERROR_NO_INTERNAL_DISK = 0x12;
    public final int ERROR_NETWORK_EXCEPTION = 0x13;
    /**
     * Holds the configuration most recently built by statusBarConfig; it stays null until that
     * method runs.
     */
    private ImmersionBar mImmersionBar;
    /**
     * Filled lazily by getTitleBar. initImmersion reads this field directly, so it only sees a
     * title bar once getTitleBar has run.
     */
    private TitleBar mTitleBar;

    @Override
    protected void initFragment() {
        // Binding works on the created root view, so this must run after the view exists.
        ButterKnife.bind(this, getView());
        // Calling getTitleBar here also caches mTitleBar before initImmersion needs it; if no
        // title bar is found, no listener is set.
        if(getTitleBar()!=null){
            getTitleBar().setOnTitleBarListener(this);
        }
        initImmersion();
        // The base class's own initialization runs last, after binding and status bar setup.
        super.initFragment();
    }

    /**
     * 状态栏字体深色模式
     */
    protected boolean statusBarDarkFont() {
        return true;
    }

    protected void initImmersion() {
        // When this is disabled, no configuration is built and the title bar is not registered
        // with ImmersionBar.
        if (!this.isStatusBarEnabled()) {
        } else {
            this.statusBarConfig().init();
            if (this.mTitleBar != null) {
                // Registers the cached title bar with ImmersionBar as this fragment's title view.
                ImmersionBar.setTitleBar(this, new View[]{this.mTitleBar});
            }
        }
    }

    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * Returns null if statusBarConfig has never been called.
     */
    protected ImmersionBar getStatusBarConfig() {
        return this.mImmersionBar;
    }

    public ImmersionBar statusBarConfig() {
        // Each call builds a new configuration and replaces the cached one; keyboardEnable is off
        // here, while UILazyFragment turns it on.
        return this.mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(this.statusBarDarkFont()).keyboardEnable(false);
    }

    @Override
    public TitleBar getTitleBar() {
        if(mTitleBar == null){
            // The cast requires the fragment's root view to be a ViewGroup.
            mTitleBar = findTitleBar((ViewGroup)getView());
        }
        return mTitleBar;
    }

    public boolean isShowDialog()
    {
        // The cast holds because the type parameter A is bounded by MyActivity.
        return ((MyActivity)getAttachActivity()).isShowDialog();
    }

    public void showDialog() {
        ((MyActivity)getAttachActivity()).showDialog();
    }

    /**
     * Has the same effect as showDialog; both show the activity's dialog.
     */
    public void showLoading() {
        ((MyActivity)getAttachActivity()).showDialog();
    }

    /**
     * Does the same as showComplete: the status layout is cleared, then the activity's dialog is
     * hidden.
     */
    public void hideDialog() {
        if(mStatusManager != null){
            mStatusManager.showComplete();
        }
        ((MyActivity)getAttachActivity()).hideDialog();
    }

    public void showComplete(){
        if(mStatusManager != null){
            mStatusManager.showComplete();
        }
        ((MyActivity)getAttachActivity()).hideDialog();
    }

    public void onResume() {
        super.onResume();
        // Re-applied on every resume when enabled, which replaces the cached configuration each time.
        if (this.isStatusBarEnabled()) {
            this.statusBarConfig().init();
        }
    }

    public void onPause() {
        super.onPause();
    }

    public void onDetach() {
        super.onDetach();
    }

    public void showLayout(Drawable drawable, CharSequence hint, CharSequence button, final View.OnClickListener clickListener) {
        // Draws into this fragment's root view, so the view must already exist.
        this.mStatusManager.showLayout(this.getView(), drawable, hint, button, clickListener);
    }

    public void showLayout(Drawable drawable, CharSequence title, CharSequence hint, CharSequence button,
                           final View.OnClickListener clickListener) {
        this.mStatusManager.showLayout(this.getView(), drawable, title, hint, button, clickListener);
    }

    public void showLayout(int resId, int hintId, int buttonId, final View.OnClickListener clickListener) {
        // Resolves the ids to a drawable and strings, then uses the overload that has no title.
        this.showLayout(getResources().getDrawable(resId), getString(hintId), getString(buttonId), clickListener);
    }

    /**
     * The ids after the drawable go to the title, the word that the listener acts for, then a second line.
     */
    public void showLayout(int resId, int titleId, int hintId, int buttonId, final View.OnClickListener clickListener) {
        this.showLayout(getResources().getDrawable(resId), getString(titleId),getString(hintId), getString(buttonId), clickListener);
    }

    /**
     * ERROR_NO_CUSTOM and any code not listed fall through without showing anything, which leaves
     * the current layout unchanged.
     */
    public void showError(int errorType, final View.OnClickListener clickListener) {
        switch (errorType) {
            case ERROR_REQUEST:
                // A request failure uses the three-id form with no title: picture, message and a
                // refresh label.
                showLayout(R.mipmap.newhome_request_error, R.string.activity_status_request_error,
                        R.string.newhome_reflesh, clickListener);
                break;
            case ERROR_NO_EXTERNAL_DISK:
                // This uses the five-argument form: title, the word that the listener acts for, then a second line.
                showLayout(R.mipmap.activity_status_ui3_no_usb, R.string.newhome_no_exdisk,
                        R.string.newhome_reflesh, R.string.newhome_no_exdisk_warning, clickListener);
                break;
            case ERROR_NO_INTERNAL_DISK:
                showLayout(R.mipmap.activity_status_ui3_no_disk, R.string.activity_status_no_external_disk,
                        R.string.activity_status_add_device, R.string.activity_status_no_external_disk_big, clickListener);
                break;
            case ERROR_NO_DEVICE:
                // Resolves its resources inline instead of through the id overload, which gives
                // the same result.
                showLayout(getResources().getDrawable(R.mipmap.activity_status_no_devices), getString(R.string.activity_status_no_device),
                        getString(R.string.activity_status_add_device), clickListener);
                break;
            case ERROR_NO_FILE:
                showLayout(R.mipmap.activity_status_ui3_no_file, R.string.activity_status_no_file,
                        R.string.activity_status_add_device, R.string.activity_status_no_file_big, clickListener);
                break;
            case ERROR_NO_ENCRPTION:
                showLayout(R.mipmap.activity_status_ui3_no_file, R.string.activity_status_no_encrption,
                        R.string.activity_status_no_goto_add, R.string.activity_status_no_file_big, clickListener);
                break;
            case ERROR_NO_BACKUP:
                showLayout(R.mipmap.activity_status_ui3_no_file, R.string.activity_status_no_backup,
                        R.string.app_goto_backup, R.string.activity_status_no_file_big, clickListener);
                break;
            case ERROR_NO_SEARCH:
                showLayout(R.mipmap.activity_status_ui3_no_result, R.string.activity_status_no_search_big,
                        R.string.newhome_reflesh, R.string.activity_status_no_search, clickListener);
                break;
            case ERROR_NO_CUSTOM:
                break;
            case ERROR_NO_COLLECTION:
                showLayout(R.mipmap.activity_status_ui3_no_conllect, R.string.newhome_no_collection,
                        R.string.newhome_reflesh, R.string.newhome_no_collection_black, clickListener);
                break;
            case ERROR_NO_VIDEO:
                // The video, document, image and music cases pass exactly the resources used by
                // ERROR_NO_FILE, so they look identical on screen.
                showLayout(R.mipmap.activity_status_ui3_no_file, R.string.activity_status_no_file,
                        R.string.activity_status_add_device, R.string.activity_status_no_file_big, clickListener);
                break;
            case ERROR_NO_DOC:
                showLayout(R.mipmap.activity_status_ui3_no_file, R.string.activity_status_no_file,
                        R.string.activity_status_add_device, R.string.activity_status_no_file_big, clickListener);
                break;
            case ERROR_NO_IMAGE:
                showLayout(R.mipmap.activity_status_ui3_no_file, R.string.activity_status_no_file,
                        R.string.activity_status_add_device, R.string.activity_status_no_file_big, clickListener);
                break;
            case ERROR_NO_MUSIC:
                showLayout(R.mipmap.activity_status_ui3_no_file, R.string.activity_status_no_file,
                        R.string.activity_status_add_device, R.string.activity_status_no_file_big, clickListener);
                break;
            case ERROR_NO_MATCH_FILE:
                showLayout(R.mipmap.activity_status_ui3_no_file, R.string.activity_status_no_match_file,
                        R.string.activity_status_add_device, R.string.activity_status_no_file_big, clickListener);
                break;
            case ERROR_NO_HAD_DOWNLOAD:
                // The download and share cases pass identical resources, so they also look the
                // same.
                showLayout(R.mipmap.activity_status_ui3_no_file, R.string.activity_status_no_nothing,
                        R.string.activity_status_add_device, R.string.activity_status_no_file_big, clickListener);
                break;
            case ERROR_NO_HAD_RECYCLERBIN:
                showLayout(R.mipmap.activity_status_ui3_no_delete, R.string.activity_status_no_delete,
                        R.string.activity_status_add_device, R.string.activity_status_no_delete_big, clickListener);
                break;
            case ERROR_NO_SHARE:
                showLayout(R.mipmap.activity_status_ui3_no_file, R.string.activity_status_no_nothing,
                        R.string.activity_status_add_device, R.string.activity_status_no_file_big, clickListener);
                break;
            case ERROR_NETWORK_EXCEPTION:
                // The network case has its own picture and uses a details string as its third
                // text.
                showLayout(R.mipmap.activity_status_ui3_no_internet, R.string.activity_status_check_network,
                        R.string.activity_status_network_detail, R.string.activity_status_no_network, clickListener);
                break;
        }
    }
}
