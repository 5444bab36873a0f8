/*
 * Provides a shared activity base: during initLayout it hooks up the title bar, optionally binds
 * ButterKnife views, registers with the event bus and defaults the orientation to portrait, and
 * onDestroy undoes the binding and registration. Loading, progress, empty, error and custom status
 * layouts are passed to one StatusManager that each activity owns. showError turns an integer
 * error code into a fixed icon, text and button layout. A single wait dialog is shared through a
 * counter, so nested showDialog and hideDialog calls must be balanced before it closes.
 */
package com.dratanex.nas.common;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleObserver;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.dratanex.base.BaseDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.manager.DebugUtils;
import com.dratanex.nas.manager.EventBusManager;
import com.dratanex.nas.manager.StatusManager;

/**
 * Title bar clicks reach onLeftClick, onRightClick and onTitleClick through the listener set in
 * initLayout. The right and title handlers are empty here, so subclasses override them to react.
 */
public abstract class MyActivity extends UIActivity implements OnTitleBarListener, LifecycleObserver {

    /**
     * Built on the first showDialog call and then reused by every later call; nothing here sets it
     * back to null.
     */
    private BaseDialog mDialog;
    /**
     * Counts showDialog calls not yet matched by hideDialog; hideDialog never lets it go below
     * zero.
     */
    private int mDialogTotal;

    /**
     * Created in the constructor, so the status methods can reach it even before initLayout runs.
     */
    private final StatusManager mStatusManager;

    /**
     * Stays null when useButterKnife returns false, which is why onDestroy checks it before
     * unbinding.
     */
    private Unbinder mButterKnife;

    ProgressDialog progressDialog;

    public MyActivity() {
        mStatusManager = new StatusManager();
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // An id of zero or less means the activity has no title bar. The instanceof test is also
        // false when findViewById returns null, so a missing view is skipped without a cast error.
        if (getTitleId() > 0 && findViewById(getTitleId()) instanceof TitleBar) {
            ((TitleBar) findViewById(getTitleId())).setOnTitleBarListener(this);
            ((TitleBar) findViewById(getTitleId())).getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (useButterKnife()) {
            mButterKnife = ButterKnife.bind(this);
        }
        // Paired with the unregister call in onDestroy, so an activity stays registered from
        // initLayout until it is destroyed.
        EventBusManager.register(this);
        initOrientation();
    }

    public void initOrientation() {
        // Unspecified means no orientation was requested. Portrait is forced only then, so an orientation
        // set in the manifest or earlier code is kept.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void setTitle(int id) {
        // Resolves the resource text and then goes through the CharSequence overload, so the title
        // bar is updated as well as the window title.
        setTitle(getText(id));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // getTitleBar returns null when there is no bar, so setting a title on such an activity
        // only changes the window title.
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    public TitleBar getTitleBar() {
        // Repeats the same lookup and checks as initLayout on every call instead of caching the
        // view.
        if (getTitleId() > 0 && findViewById(getTitleId()) instanceof TitleBar) {
            return (TitleBar) findViewById(getTitleId());
        }
        return null;
    }

    @Override
    public boolean statusBarDarkFont() {
        // Every subclass gets true unless it overrides this method.
        return true;
    }

    @Override
    public void onLeftClick(View v) {
        // The left title button acts the same as the system back key.
        onBackPressed();
    }

    @Override
    public void onRightClick(View v) {
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The superclass teardown runs first, then the view binding is released and the event bus
        // registration is removed.
        super.onDestroy();
        if (mButterKnife != null) {
            mButterKnife.unbind();
        }
        EventBusManager.unregister(this);
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(getString(id));
    }

    public void toast(Object object) {
        ToastUtils.show(object);
    }

    public void log(Object object) {
        // Logs only when DebugUtils reports a debug build. The tag is the runtime subclass name,
        // so each activity logs under its own name, and a null object is logged as the text
        // "null".
        if (DebugUtils.isDebug(this)) {
            Log.v(getClass().getSimpleName(), object != null ? object.toString() : "null");
        }
    }

    public final MyApplication getMyApplication() {
        // The cast throws ClassCastException if the application class is not a MyApplication.
        return (MyApplication) getApplication();
    }

    /**
     * Codes 1 to 23 select a layout in showError(int, listener). Code 3 has no case there, so it
     * falls to default and leaves the screen unchanged.
     */
    public final int ERROR_NO_DEVICE = 1;
    public final int ERROR_NO_FILE = 2;
    public final int ERROR_NO_CUSTOM = 3;
    public final int ERROR_REQUEST = 4;
    public final int ERROR_NO_EXTERNAL_DISK = 5;
    public final int ERROR_NO_COLLECTION = 6;
    public final int ERROR_NO_BACKUP = 7;
    public final int ERROR_NO_SEARCH = 8;
    public final int ERROR_NO_ENCRPTION = 9;
    public final int ERROR_NO_VIDEO = 10;
    public final int ERROR_NO_IMAGE = 11;
    public final int ERROR_NO_MUSIC = 12;
    public final int ERROR_NO_DOC = 13;
    public final int ERROR_NO_MATCH_FILE = 14;
    public final int ERROR_NO_HAD_DOWNLOAD = 15;
    public final int ERROR_NO_HAD_RECYCLERBIN = 16;
    public final int ERROR_NO_SHARE = 17;
    public final int ERROR_NO_INTERNAL_DISK = 18;
    public final int ERROR_NETWORK_EXCEPTION = 19;
    public final int ERROR_NO_ALBUM_UPLOAD = 20;
    public final int ERROR_NO_ALBUM_NOT_UPLOAD = 21;
    public final int ERROR_NO_XUNLEI = 22;
    public final int ERROR_NO_DLNA_PATH = 23;

    /**
     * 显示加载中
     */
    public void showLoading() {
        // Loading and progress get the activity itself, while empty, error and custom layouts are
        // drawn into getContentView.
        mStatusManager.showLoading(this);
    }

    /**
     * 显示进度对话框
     */
    public void showProgressDialog(int txt) {
        mStatusManager.showProgress(this, txt);
    }

    /**
     * 显示进度对话框
     */
    public void showProgressDialog(int txt, DialogInterface.OnDismissListener listener) {
        mStatusManager.showProgress(this, txt, listener);
    }

    /**
     * 显示加载完成
     */
    public void showComplete() {
        mStatusManager.showComplete();
    }

    /**
     * 显示加载为空
     */
    public void showEmpty() {
        mStatusManager.showEmpty(getContentView());
    }

    /**
     * 显示加载错误
     */
    public void showError() {
        mStatusManager.showError(getContentView());
    }

    public void showLayout(int icon, int tip) {
        mStatusManager.showLayout(getContentView(), icon, tip);
    }

    public void showLayout(Drawable icon, CharSequence tip) {
        mStatusManager.showLayout(getContentView(), icon, tip);
    }

    public void showLayout(Drawable icon, CharSequence tip, CharSequence button, View.OnClickListener listener) {
        mStatusManager.showLayout(getContentView(), icon, tip, button, listener);
    }

    public void showLayout(Drawable icon, CharSequence tip, CharSequence tip2, CharSequence button, View.OnClickListener listener) {
        mStatusManager.showLayout(getContentView(), icon, tip, tip2, button, listener);
    }

    /**
     * The int overloads resolve the drawable and strings first and then delegate to the Drawable
     * and CharSequence forms, so all paths reach StatusManager the same way.
     */
    public void showLayout(int icon, int tip, int button, View.OnClickListener listener) {
        showLayout(getResources().getDrawable(icon), getString(tip), getString(button), listener);
    }

    public void showLayout(int icon, int tip, int tip2, int button, View.OnClickListener listener) {
        showLayout(getResources().getDrawable(icon), getString(tip), getString(tip2), getString(button), listener);
    }

    /**
     * Takes strings rather than resource ids so that a caller can pass null for a text, as the
     * album and DLNA cases do.
     */
    public void showStringLayout(int icon, String tip, String tip2, String button, View.OnClickListener listener) {
        showLayout(getResources().getDrawable(icon), tip, tip2, button, listener);
    }

    /**
     * 全局通用错误展示替换
     */
    public void showError(int errorType, View.OnClickListener listener) {
        // Several codes share one layout. For example, ERROR_NO_VIDEO, IMAGE, MUSIC and DOC all
        // show the same icon and texts as ERROR_NO_FILE. Any code without a case, including values
        // outside 1 to 23, leaves the current view as it is.
        switch (errorType) {
            case ERROR_NO_DEVICE:
                // Uses the four-argument Drawable form, so this layout gets one text line and a
                // button.
                showLayout(getResources().getDrawable(R.mipmap.activity_status_no_devices), getString(R.string.activity_status_no_device), getString(R.string.activity_status_add_device), listener);
                break;
            case ERROR_NO_FILE:
                // For the five-argument int form, the order is icon, tip, the word that the listener
                // acts for (left out with no listener), then a second line.
                showLayout(R.mipmap.activity_status_ui3_no_file, R.string.activity_status_no_file, R.string.activity_status_add_device, R.string.activity_status_no_file_big, listener);
                break;
            case ERROR_REQUEST:
                // Uses the four-argument int form, which passes icon, tip and button text with no
                // second line.
                showLayout(R.mipmap.newhome_request_error, R.string.activity_status_request_error, R.string.newhome_reflesh, listener);
                break;
            case ERROR_NO_EXTERNAL_DISK:
                showLayout(R.mipmap.activity_status_ui3_no_usb, R.string.newhome_no_exdisk, R.string.newhome_reflesh, R.string.newhome_no_exdisk_warning, listener);
                break;
            case ERROR_NO_COLLECTION:
                showLayout(R.mipmap.activity_status_ui3_no_conllect, R.string.newhome_no_collection, R.string.newhome_reflesh, R.string.newhome_no_collection_black, listener);
                break;
            case ERROR_NO_BACKUP:
                showLayout(R.mipmap.activity_status_ui3_no_file, R.string.activity_status_no_backup, R.string.app_goto_backup, R.string.activity_status_no_file_big, listener);
                break;
            case ERROR_NO_SEARCH:
                showLayout(R.mipmap.activity_status_ui3_no_result, R.string.activity_status_no_search_big, R.string.newhome_reflesh, R.string.activity_status_no_search, listener);
                break;
            case ERROR_NO_ENCRPTION:
                showLayout(R.mipmap.activity_status_ui3_no_file, R.string.activity_status_no_encrption, R.string.activity_status_no_goto_add, R.string.activity_status_no_file_big, listener);
                break;
            case ERROR_NO_VIDEO:
            case ERROR_NO_IMAGE:
            case ERROR_NO_MUSIC:
            case ERROR_NO_DOC:
                showLayout(R.mipmap.activity_status_ui3_no_file, R.string.activity_status_no_file, R.string.activity_status_add_device, R.string.activity_status_no_file_big, listener);
                break;
            case ERROR_NO_MATCH_FILE:
                showLayout(R.mipmap.activity_status_ui3_no_file, R.string.activity_status_no_match_file, R.string.activity_status_add_device, R.string.activity_status_no_file_big, listener);
                break;
            case ERROR_NO_HAD_DOWNLOAD:
                showLayout(R.mipmap.activity_status_ui3_no_file, R.string.activity_status_no_nothing, R.string.activity_status_add_device, R.string.activity_status_no_file_big, listener);
                break;
            case ERROR_NO_HAD_RECYCLERBIN:
                showLayout(R.mipmap.activity_status_ui3_no_delete, R.string.activity_status_no_delete, R.string.activity_status_add_device, R.string.activity_status_no_delete_big, listener);
                break;
            case ERROR_NO_SHARE:
                showLayout(R.mipmap.activity_status_ui3_no_file, R.string.activity_status_no_nothing, R.string.activity_status_add_device, R.string.activity_status_no_file_big, listener);
                break;
            case ERROR_NO_INTERNAL_DISK:
                showLayout(R.mipmap.activity_status_ui3_no_disk, R.string.activity_status_no_external_disk, R.string.activity_status_add_device, R.string.activity_status_no_external_disk_big, listener);
                break;
            case ERROR_NETWORK_EXCEPTION:
                showLayout(R.mipmap.activity_status_ui3_no_internet, R.string.activity_status_check_network, R.string.activity_status_network_detail, R.string.activity_status_no_network, listener);
                break;
            case ERROR_NO_ALBUM_UPLOAD:
                // The strings are resolved here because showStringLayout takes text, which lets
                // null fill the slot between the tip and the last text.
                showStringLayout(R.mipmap.ic_album_details_empty, getString(R.string.album_click_to_add), null, getString(R.string.album_has_no_data), listener);
                break;
            case ERROR_NO_ALBUM_NOT_UPLOAD:
                showStringLayout(R.mipmap.ic_album_details_empty, getString(R.string.activity_status_no_nothing), null, getString(R.string.album_has_no_data), listener);
                break;
            case ERROR_NO_XUNLEI:
                showLayout(R.mipmap.activity_status_ui3_no_file, R.string.activity_status_no_xunlei, R.string.activity_status_add_device, R.string.activity_status_no_file_big, listener);
                break;
            case ERROR_NO_DLNA_PATH:
                showStringLayout(R.mipmap.activity_status_ui3_dlna_no_path, getString(R.string.app_dlna_path_add), null, getString(R.string.app_dlna_path_no), listener);
                break;
            default:
                break;
        }
    }


    public boolean isShowDialog() {
        // True only when the dialog has been created and is currently on screen.
        if (mDialog != null && mDialog.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * The counter goes up even when the dialog is already showing. For example, two showDialog
     * calls raise it to 2; the first hideDialog lowers it to 1 and leaves the dialog open, and the
     * second one dismisses it.
     */
    public void showDialog() {
        if (mDialog == null) {
            mDialog = new WaitDialog.Builder(this)
                    .setCancelable(true)
                    .create();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        mDialogTotal++;
    }

    public void showDialog(boolean cancelable) {
        if (mDialog == null) {
            mDialog = new WaitDialog.Builder(this)
                    .setCancelable(cancelable)
                    .create();
        }
        // The cancelable flag is applied again only before a fresh show. If the dialog is already
        // showing, the earlier setting is kept, but the counter still goes up.
        if (!mDialog.isShowing()) {
            mDialog.setCancelable(cancelable);
            mDialog.show();
        }
        mDialogTotal++;
    }

    public void hideDialog() {
        // Dismisses only when this call releases the last outstanding request. A count above one
        // means other callers still expect the dialog to stay open.
        if (mDialogTotal == 1) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
        // The guard makes extra hideDialog calls at zero do nothing, so the count cannot go
        // negative and block a later dismiss.
        if (mDialogTotal > 0) {
            mDialogTotal--;
        }
    }
}
