/*
 * Loads the current user's profile on start, and again whenever an RxBus EventMsg tagged
 * EVENT_USER_INFO_UPDATE arrives. Each successful load is cached, sent to the view and stored in
 * the shared data manager. Portrait values that start with "http" are shown directly; any other
 * value is first downloaded into the app cache directory and then shown as a file. Uploading a
 * portrait uses the uid from the last successful load. Every subscription goes through addDispose.
 * onStart must run before the other methods because it assigns mView.
 */
package com.dratanex.nas.ui.activity.userinfo;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexNasDataManager;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.UploadPortraitResultBean;
import com.dratanex.business_app.appmodel.UserBean;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.callback.UGDialogCallBack;
import com.dratanex.nas.bean.BindInfo;
import com.dratanex.nas.event.EventMsg;
import com.dratanex.nas.utils.LogoutUtil;
import com.dratanex.nas.utils.RxBus;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;

public class UserInfoPresenter extends UserInfoContract.Presenter {

    private UserInfoContract.View mView;
    private UserBean mUserBean;
    /**
     * Stays 0 until a profile query succeeds, so an upload or download started earlier sends uid
     * 0.
     */
    private int uid;

    public UserInfoPresenter(IView rootView) {
        super(rootView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The root view must implement UserInfoContract.View, or this cast throws
        // ClassCastException.
        mView = (UserInfoContract.View) mRootView;
        initListener();
        queryCurrentUserInfo();
    }

    private void initListener() {
        addDispose(RxBus.getInstance().toObservable(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg eventMsg) throws Exception {
                // Any other tag is ignored. A matching event re-runs the same query, so edits made
                // on other screens show up here.
                if ("EVENT_USER_INFO_UPDATE".equals(eventMsg.getTag())) {
                    queryCurrentUserInfo();
                }
            }
        }));
    }

    private void queryCurrentUserInfo() {

        // The loading dialog comes from the view so the callback can show it while the query runs.
        addDispose(DratanexNasClient.APP.queryUserDetail(new UGDialogCallBack<UserBean>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(UserBean userBeanUGResponse) {
                XLog.d(userBeanUGResponse);

                // A response with an empty phone number is dropped entirely: nothing is cached or
                // shown, and the view keeps its old values.
                if (userBeanUGResponse == null || TextUtils.isEmpty(userBeanUGResponse.getPhoneNo())) return;
                mUserBean = userBeanUGResponse;
                uid = userBeanUGResponse.getUid();
                mView.updateUserInfo(userBeanUGResponse);
                showPortrait(userBeanUGResponse.getImage());
                // Storing the user in the shared data manager lets other screens read the
                // refreshed profile.
                DratanexNasDataManager.getInstance().setUserInfo(userBeanUGResponse);

            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                XLog.d("errorCode:" + errorCode + " message:" + throwable.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    private void getBindDevices() {
        ArrayList<BindInfo> bindInfoList = new ArrayList<>();
        bindInfoList.add(new BindInfo("设备1", "123", true));
        bindInfoList.add(new BindInfo("设备2", "456", false));
        bindInfoList.add(new BindInfo("设备3", "789", false));
        bindInfoList.add(new BindInfo("设备4", "000", false));
        mView.updateBindDevices(bindInfoList);
    }

    @Override
    public void updateUserPortrait(String filepath) {
        // uid comes from the last successful query. The returned image URL goes through
        // showPortrait, so it is either shown directly or downloaded first.
        addDispose(DratanexNasClient.APP.updateUserPortrait(uid, filepath, new UGCallBack<UploadPortraitResultBean>() {
            @Override
            public void onSuccess(UploadPortraitResultBean uploadPortraitResultBean) {
                XLog.d(uploadPortraitResultBean);
                showPortrait(uploadPortraitResultBean.getImageUrl());
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                XLog.d("errorCode:" + errorCode + " message:" + e.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public UserBean getUserBean() {
        return mUserBean;
    }

    @Override
    public void logout() {
        LogoutUtil.logoutAllAndRestartApp();
    }

    private void showPortrait(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) return;

        // For example, a value beginning "https" matches the prefix and goes to Glide as a URL,
        // while a bare name such as "p1.jpg" is downloaded first.
        if (imageUrl.startsWith("http")) {
            mView.showPortrait(imageUrl);
        } else {
            getPortrait(uid, imageUrl);
        }
    }

    private void getPortrait(int uid, String imageUrl) {
        // The file is saved under the activity's cache directory. On success the file goes to the
        // view, which shows it only if it exists.
        addDispose(DratanexNasClient.APP.downloadUserPortrait(uid, imageUrl, getActivity().getCacheDir().getPath(), new UGCallBack<File>() {
            @Override
            public void onSuccess(File file) {
                XLog.d(file.getAbsolutePath());
                mView.showPortrait(file);
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                XLog.d("errorCode:" + errorCode + " message:" + e.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
