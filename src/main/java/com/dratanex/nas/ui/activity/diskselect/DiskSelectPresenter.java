/*
 * Fetches the storage list and the user's albums through the NAS client and reports the outcome to
 * the disk selection view. Storages are filtered in place before loadSuccess receives them.
 * Unavailable entries are always removed, and some external types are removed when the view's
 * noUsb() is true. Both calls share one error path: the view is told to show what it already has,
 * and a toast appears unless the exception is already handled.
 */
package com.dratanex.nas.ui.activity.diskselect;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.AlbumItemRes;
import com.dratanex.business_app.appmodel.StorageInfoBean;
import com.dratanex.business_app.appmodel.StorageListResponseBean;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.nas.utils.ErrorMessageUtil;

import java.util.Iterator;

public class DiskSelectPresenter extends DiskSelectContract.Presenter {

    /**
     * Holds the same object given to the base class, cast to the view interface so the screen's
     * own callbacks can be called.
     */
    private DiskSelectContract.View mView;

    public DiskSelectPresenter(IView iView) {
        super(iView);
        // The cast throws if the view passed in does not implement DiskSelectContract.View.
        this.mView = (DiskSelectContract.View) iView;
    }

    @Override
    public void loadStorages() {
        DratanexNasClient.FILE.getStorages(new UGCallBack<StorageListResponseBean>() {
            @Override
            public void onSuccess(StorageListResponseBean data) {
                if (data != null && data.getStorages() != null) {
                    // The iterator is used so entries can be removed while iterating without a
                    // concurrent modification error.
                    Iterator<StorageInfoBean> iterator = data.getStorages().iterator();
                    while (iterator.hasNext()) {
                        StorageInfoBean storageInfoBean = iterator.next();
                        // drop invalid or unavailable storages
                        if (storageInfoBean.getInvalid() == 1 || storageInfoBean.getStatus() == 1 || storageInfoBean.getStatus() == 4 || storageInfoBean.getStatus() == 5) {
                            // An entry is dropped when its invalid flag is 1 or its status is 1, 4
                            // or 5; continue skips the type check, so it is not removed twice.
                            iterator.remove();
                            continue;
                        }
                        // drop external storage types when USB is excluded
                        if(mView.noUsb()) {
                            int diskType = storageInfoBean.getType();
                            if (diskType == 2 || diskType == 5 || diskType == 6 || diskType == 7) {
                                iterator.remove();
                            }
                        }
                    }
                }
                // The view is called even when the data or its storage list is null.
                mView.loadSuccess(data);
            }

            @Override
            public void onError(String errorMessage, Throwable throwable) {
                // After a failed storage load the view shows the list it already has, and the
                // loading indicator is hidden.
                mView.loadCustomError();
                // An exception marked as handled has already been reported, so no second toast is
                // shown.
                if (throwable instanceof RxNetException && ((RxNetException) throwable).handled) {
                    return;
                }
                String informMessage = "";
                // With no server message, the text comes from the throwable; otherwise the server
                // message is converted for display.
                if (errorMessage == null) {
                    informMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {
                    informMessage = ErrorMessageUtil.getServerErrorMessage(errorMessage);
                }
                // An empty result shows no toast.
                if (!TextUtils.isEmpty(informMessage)) {
                    ToastUtils.show(informMessage);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Loads the user's album data; it is called from loadSuccess only when loadAlbum is true, so
     * album rows come after the storage rows.
     */
    public void loadCustom() {
        DratanexNasClient.FILE.getUserCustom(new UGCallBack<AlbumItemRes>() {
            @Override
            public void onSuccess(AlbumItemRes data) {
                mView.loadCustomSuccess(data);
            }

            @Override
            public void onError(String errorMessage, Throwable throwable) {
                // Clears the loader and shows the storage rows already built before any error
                // message is shown.
                mView.loadCustomError();
                if (throwable instanceof RxNetException && ((RxNetException) throwable).handled) {
                    return;
                }
                String informMessage = "";
                if (errorMessage == null) {
                    informMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {
                    informMessage = ErrorMessageUtil.getServerErrorMessage(errorMessage);
                }
                if (!TextUtils.isEmpty(informMessage)) {
                    ToastUtils.show(informMessage);
                }
            }

            @Override
            public void onCompleted() {
            }
        });

    }


}
