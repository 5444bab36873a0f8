/*
 * Sends disk requests through DratanexNasClient.FILE and routes each result to the
 * DiskContract.View callbacks, registering each returned handle with addDispose. mView is assigned
 * only in onStart, so onStart must run before any callback fires. loadDisk drops external and USB
 * types from the list before passing it on. removeUsb reports the server code 9021 to the view and
 * shows other failures as toasts.
 */
package com.dratanex.nas.ui.activity.main.mvp.disk;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.business_app.appmodel.DiskListResponseBean;
import com.dratanex.business_app.appmodel.StorageInfoBean;
import com.dratanex.business_app.appmodel.StorageListResponseBean;
import com.dratanex.business_app.apprequest.FormatBody;
import com.dratanex.business_app.apprequest.RemoveUsbBody;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.callback.UGDialogCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.nas.R;
import com.dratanex.nas.utils.ErrorMessageUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class DiskPresenter extends DiskContract.Presenter {
    private DiskContract.View mView;
    public DiskPresenter(IView mRootView) {
        super(mRootView);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast throws ClassCastException unless the root view implements DiskContract.View.
        mView = (DiskContract.View) mRootView;
    }

    public void loadStorages() {
        addDispose(DratanexNasClient.FILE.getStorages(new UGCallBack<StorageListResponseBean>() {
            @Override
            public void onSuccess(StorageListResponseBean responseBean) {
                mView.loadStoragesSuccess(responseBean);
            }

            @Override
            public void onError(String msg, Throwable error) {
                mView.loadStoragesError();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public  void  loadDisk(){
        addDispose(DratanexNasClient.FILE.getDisks(new UGCallBack<DiskListResponseBean>() {
            @Override
            public void onSuccess(DiskListResponseBean diskListResponseBean) {
                // A null response reaches no view callback at all, so the screen is not told
                // either way.
                if (diskListResponseBean!=null) {
                    //去除外接磁盘和USB
                    ArrayList<StorageInfoBean> diskBeans = diskListResponseBean.getDisks();
                    if (diskBeans != null && diskBeans.size() > 0) {
                        // Removing through the iterator is what allows deletion during the walk;
                        // list.remove inside a for-each would throw
                        // ConcurrentModificationException. The bean's own list is filtered in
                        // place, so types [1, 7, 3, 2] become [1, 3].
                        Iterator<StorageInfoBean> iterator = diskBeans.iterator();
                        while (iterator.hasNext()) {
                            StorageInfoBean diskBean = iterator.next();
                            if (diskBean.getType() == 7
                                    || diskBean.getType() == 5
                                    ||diskBean.getType() == 6
                                    ||diskBean.getType() == 2) {
                                iterator.remove();
                            }
                        }
                    }
                    mView.loadStoragesSuccess(diskListResponseBean);
                }

            }

            @Override
            public void onError(String msg, Throwable error) {
                mView.loadStoragesError();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * 初始化磁盘
     */
    public void diskFormat(String disk) {
        // The request carries only the disk name given by the caller.
        FormatBody body = new FormatBody();
        body.setDiskName(disk);
        addDispose(DratanexNasClient.FILE.diskFormat(body, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object responseBean) {
                mView.diskFormateSuccess();
            }

            @Override
            public void onError(String msg, Throwable error) {
                mView.diskFormatError();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * 安全移除USB
     */
    public void removeUsb(String disk) {
        RemoveUsbBody body = new RemoveUsbBody();
        body.setDiskName(disk);
        // The view's loading dialog is handed to the callback, and the request body goes last,
        // after the callback.
        addDispose(DratanexNasClient.FILE.removeUsb(new UGDialogCallBack<Object>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(Object body) {
                ToastUtils.show(R.string.app_safe_removeusb_success);
                mView.removeUsbSuccess();
            }

            @Override
            public void onError(String msg, Throwable error) {
                // Only code 9021 is passed to the view; every other failure becomes, at most, a
                // toast.
                if (!TextUtils.isEmpty(msg) && msg.equals("9021")) {
                    mView.removeUsbError();
                } else {
                    // Errors that the network layer has already marked as handled are dropped with
                    // no message.
                    if (error instanceof RxNetException && ((RxNetException) error).handled) {
                        return;
                    }
                    //定位网络问题,弹窗
                    String showMsg = msg == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(error, ContextUtils.getString(R.string.app_safe_removeusb_timeout)) :
                            ErrorMessageUtil.getServerErrorMessage(msg);
                    // A null msg means no server code came back, so the text is derived from the
                    // throwable, with the timeout string as fallback; an empty result shows
                    // nothing.
                    if (!TextUtils.isEmpty(showMsg)) {
                        ToastUtils.show(showMsg);
                    }
                }
            }

            @Override
            public void onCompleted() {

            }
        },body));
    }
}
