/*
 * Runs the disk screen's network requests and reports their results to the view. onStart must run
 * before any request, because it casts the root view into mView, which the callbacks use.
 * loadStorages filters the fetched list in place before handing it on. removeUsb turns failures
 * into either a dedicated view callback or a toast. Each request's subscription is registered
 * through addDispose.
 */
package com.dratanex.nas.ui.activity.diskshow;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.business_app.appmodel.StorageInfoBean;
import com.dratanex.business_app.appmodel.StorageListResponseBean;
import com.dratanex.business_app.apprequest.FormatBody;
import com.dratanex.business_app.apprequest.RemoveUsbBody;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.callback.UGDialogCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.nas.R;
import com.dratanex.nas.utils.ErrorMessageUtil;

import java.util.Iterator;
import java.util.List;

public class DiskPresenter extends DiskContract.Presenter {

    private DiskContract.View mView;

    public DiskPresenter(IView mRootView) {
        super(mRootView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Throws ClassCastException if the root view does not implement the disk contract view.
        mView = (DiskContract.View) mRootView;
    }

    public void loadStorages() {
        addDispose(DratanexNasClient.FILE.getStorages(new UGCallBack<StorageListResponseBean>() {
            @Override
            public void onSuccess(StorageListResponseBean data) {
                // A null response or null list is passed to the view unfiltered, and the view
                // treats both as empty.
                if (data != null && data.getStorages() != null) {

                    List<StorageInfoBean> list = data.getStorages();

                    // Removal goes through the iterator so the list can shrink during the walk
                    // without a ConcurrentModificationException. Statuses 1, 4 and 5 are always
                    // dropped. In external mode, types 1, 3 and 4 are dropped; otherwise every
                    // external entry is dropped. For example, with showExternal true, an entry of
                    // status 2 and type 7 stays.
                    Iterator<StorageInfoBean> ite = list.iterator();
                    while (ite.hasNext()) {
                        StorageInfoBean value = ite.next();
                        if (value.getStatus() == 1 || value.getStatus() == 4 || value.getStatus() == 5) {
                            ite.remove();
                        } else if (mView.showExternal()) {
                            if (value.getType() == 1 || value.getType() == 4 || value.getType() == 3) {
                                ite.remove();
                            }
                        } else {
                            if (value.isExternal()) {
                                ite.remove();
                            }
                        }
                    }
                }

                // Called whether or not data is null, so the view always leaves its loading state.
                mView.loadStoragesSuccess(data);
            }

            @Override
            public void onError(String errorMsg, Throwable e) {
                mView.loadStoragesError();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }


    public void diskFormat(String name) {
        FormatBody body = new FormatBody();
        body.setDiskName(name);
        addDispose(DratanexNasClient.FILE.diskFormat(body, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(String errorMsg, Throwable e) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void removeUsb(String realName) {
        RemoveUsbBody removeUsbBody = new RemoveUsbBody();
        removeUsbBody.setDiskName(realName);
        // The dialog callback receives the view's progress dialog factory, and the request body is
        // passed after the callback.
        addDispose(DratanexNasClient.FILE.removeUsb(new UGDialogCallBack<Object>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show(R.string.app_safe_removeusb_success);
                mView.removeUsbSuccess();
            }

            @Override
            public void onError(String errorMsg, Throwable e) {
                // An error string equal to the code compared here goes to the view's
                // removeUsbError dialog instead of a toast.
                if (!TextUtils.isEmpty(errorMsg) && errorMsg.equals("9021")) {
                    mView.removeUsbError();
                } else {
                    // Network exceptions already flagged as handled are skipped, so no second
                    // message is shown.
                    if (e instanceof RxNetException && ((RxNetException) e).handled) {
                        // 已处理的异常不再提示
                    } else {
                        // A null message means there is no server text, so one is derived from the
                        // exception, with the timeout string as fallback. Otherwise the server
                        // code is mapped to display text. An empty result shows no toast.
                        if (errorMsg == null) {
                            errorMsg = ErrorMessageUtil.getHttpExceptionErrorMessage(e, ContextUtils.getString(R.string.app_safe_removeusb_timeout));
                        } else {
                            errorMsg = ErrorMessageUtil.getServerErrorMessage(errorMsg);
                        }
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastUtils.show(errorMsg);
                    }
                }
            }

            @Override
            public void onCompleted() {

            }
        }, removeUsbBody));
    }
}
