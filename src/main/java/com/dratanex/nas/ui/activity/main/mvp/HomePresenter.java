/*
 * Drives the home screen. Each public method issues one request through DratanexNasClient's FILE
 * or APP client, passes it to addDispose, and forwards the outcome to the matching
 * HomeContract.View callback. The typed view is set in onStart, so requests must not start before
 * that. The largest path is loadHistory: it turns a page of FileInfoBean records into
 * HybridFileEntity objects, relabels today's uploads with relative times, and groups them by label
 * into media and non-media lists. Most error handlers skip exceptions already marked handled, then
 * take the message from the throwable when msg is null or from the server text otherwise.
 */
package com.dratanex.nas.ui.activity.main.mvp;

import android.text.TextUtils;
import android.util.Log;

import com.elvishew.xlog.XLog;
import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexNasDataManager;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.business_app.appmodel.DeviceDataBean;
import com.dratanex.business_app.appmodel.FileInfoBean;
import com.dratanex.business_app.appmodel.FileListResponseBean;
import com.dratanex.business_app.appmodel.GuessYouLikeResponseBean;
import com.dratanex.business_app.appmodel.LoginDeviceResponseBean;
import com.dratanex.business_app.appmodel.PermissionBean;
import com.dratanex.business_app.appmodel.RemovalDuplicateStatusRes;
import com.dratanex.business_app.appmodel.RomInfoBean;
import com.dratanex.business_app.appmodel.RomUpdateInfo;
import com.dratanex.business_app.appmodel.SecurityStatusQuery;
import com.dratanex.business_app.appmodel.StorageListResponseBean;
import com.dratanex.business_app.appmodel.UserBean;
import com.dratanex.business_app.appmodel.res.BaiDuUser;
import com.dratanex.business_app.appmodel.res.BaiDuUserBean;
import com.dratanex.business_app.appmodel.server.ServerQueryOfflineResultBean;
import com.dratanex.business_app.apprequest.RomUpdateCheckRequest;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.callback.UGDialogCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.nas.R;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.ui.activity.main.fragment.MyArrayList;
import com.dratanex.nas.utils.DateFormatUtil;
import com.dratanex.nas.utils.ErrorMessageUtil;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class HomePresenter extends HomeContract.Presenter {
    /**
     * Typed view used by every callback. It stays null until onStart runs, so a request started
     * earlier fails when its callback fires, or at once for the dialog-backed ones, which read the
     * loading dialog immediately.
     */
    private HomeContract.View mView;

    public HomePresenter(IView iView) {
        super(iView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast throws ClassCastException if mRootView is not a HomeContract.View.
        mView = (HomeContract.View) mRootView;

    }

    /**
     * Loads one page of upload history. lastpage counts from 1, and pageSize goes as a string
     * alongside a fixed "2" argument and the cursor. Page 1 resets the cursor to 0, while later
     * pages send the cursor saved from the previous response.
     */
    public void loadHistory(int lastpage, int pageSize) {

        if (lastpage == 1) {
            mView.setPos(0);
        }
        //首次请求pos为0
        long pos = mView.getPos();
        // pos is read after the reset above, so a page-1 request always sends 0.
        addDispose(DratanexNasClient.FILE.getHistoryFileList(lastpage + "", pageSize + "", "2", pos, new UGCallBack<FileListResponseBean>() {
            @Override
            public void onSuccess(FileListResponseBean response) {
                // Today's bounds in local time are computed once per response and decide which
                // entries get relative labels.
                long todayStart = getDailyStartTime(System.currentTimeMillis());
                long todayEnd = getDailyEndTime(System.currentTimeMillis());
                List<MyArrayList<HybridFileEntity>> myArrayLists = new ArrayList<>();
                Set<String> timeSet = new LinkedHashSet<String>();
                List<HybridFileEntity> files = new ArrayList<>();
                List<HybridFileEntity> others = new ArrayList<>();
                Map<String, MyArrayList<HybridFileEntity>> otherGroup = new HashMap<>();
                Map<String, MyArrayList<HybridFileEntity>> filesGroup = new HashMap<>();
                // A null response skips both the total and the loop, so the view still gets
                // loadHistorySuccess, with an empty list.
                if (response != null)
                    mView.setTotalSize(response.getTotal());
                for (int i = 0; response != null && i < response.getList().size(); i++) {
                    FileInfoBean fileInfoBean = response.getList().get(i);
                    // Only the last record moves the cursor, and its raw utime (not the
                    // millisecond value) is stored and sent as pos next time. An empty page leaves
                    // the cursor unchanged.
                    if (i == response.getList().size() - 1) {
                        mView.setPos(fileInfoBean.getUtime());
                    }
                    HybridFileEntity fileEntity = new HybridFileEntity();
                    //目录数据的长度使用0
                    fileEntity.setSize(fileInfoBean.isDirectory() ? 0 : fileInfoBean.getSize());
                    // Server times are in seconds; multiplying by 1000L converts to milliseconds
                    // in long arithmetic, e.g. 90 becomes 90000.
                    fileEntity.setC_time(fileInfoBean.getCtime() * 1000L);
                    fileEntity.setM_time(fileInfoBean.getMtime() * 1000L);
                    fileEntity.setUp_time(fileInfoBean.getUtime() * 1000L);
                    fileEntity.setF_name(fileInfoBean.getPath());
                    // Type 1 marks a directory and 2 a file.
                    fileEntity.setType(fileInfoBean.isDirectory() ? 1 : 2);
                    // The name is the text after the last separator; a path with no separator
                    // gives lastIndexOf -1, so substring(0) keeps the whole path.
                    fileEntity.setFileName(fileInfoBean.getPath().substring(fileInfoBean.getPath().lastIndexOf(File.separator) + 1));
                    fileEntity.setFileType(FileUtils.getTypeOfFile(fileInfoBean.getPath(), fileInfoBean.isDirectory()));
                    // date and uploadDate start out equal; only uploadDate is later replaced for
                    // today's entries, so date keeps the formatted string.
                    fileEntity.setDate(DateFormatUtil.formatDateLocalChinese(fileEntity.getUp_time()));
                    fileEntity.setUploadDate(DateFormatUtil.formatDateLocalChinese(fileEntity.getUp_time()));
                    fileEntity.setIs_share(fileInfoBean.getShared());
                    fileEntity.setIs_fav(fileInfoBean.getCollected());
                    fileEntity.setUuid(fileInfoBean.getUuid());
                    fileEntity.setDuration(fileInfoBean.getDuration());
                    fileEntity.setThumbs(fileInfoBean.getThumbs());
                    // Both URLs are built from the entity itself, after its path, type, uuid and
                    // thumbs fields have been filled in above.
                    fileEntity.setThumbnailUrl(ImageUtils.getThumbImageLarge(fileEntity));
                    fileEntity.setOriginUrl(ImageUtils.getImageUrlOrigin(fileEntity));
                    // For GIFs the thumbnail is overwritten with the origin URL, so both URLs end
                    // up the same.
                    if (fileEntity.getFileType() == FileUtils.TYPE_GIF) {
                        fileEntity.setThumbnailUrl(ImageUtils.getImageUrlOrigin(fileEntity));
                    }//过滤出图片，视频，其他的数据
                    // Images, videos and GIFs go to others, and every other file type goes to
                    // files.
                    if (fileEntity.getFileType() == FileUtils.TYPE_IMAGE || fileEntity.getFileType() == FileUtils.TYPE_VIDEO || fileEntity.getFileType() == FileUtils.TYPE_GIF) {
                        others.add(fileEntity);
                    } else {
                        files.add(fileEntity);
                    }
                    //将今天的数据按照时间转成具体时间，其余按照原先的处理
                    if (fileEntity.getUp_time() >= todayStart && fileEntity.getUp_time() < todayEnd) {
                        // Example: an upload 150 s ago gives 150/60 = 2 for the minute string, and
                        // 7300 s ago gives 7300/60/60 = 2 for the hour string. 45 s gives the
                        // "just" string. Integer division truncates, so 119 s still reads as 1
                        // minute. A time slightly in the future gives a negative value and also
                        // falls in the first branch.
                        int secondsAgo = (int) ((System.currentTimeMillis() - fileEntity.getUp_time()) / 1000);
                        String resultString = fileEntity.getUploadDate();
                        if (secondsAgo <= 60) {
                            resultString = ContextUtils.getString(R.string.home_app_just);
                        } else if (secondsAgo > 60 && secondsAgo < 60 * 60) {
                            resultString = ContextUtils.getString(R.string.home_app_minute, secondsAgo / 60);
                        } else if (secondsAgo >= 60 * 60) {
                            resultString = ContextUtils.getString(R.string.home_app_hour, (secondsAgo / 60 / 60));
                        }
                        fileEntity.setUploadDate(resultString);
                    }
                    // The LinkedHashSet keeps each label once, in the order first seen in the
                    // response, and that order later fixes the group order.
                    timeSet.add(fileEntity.getUploadDate());
                    //对数据进行分组 把同一时间的上传的文件数据分在一组
                    if (fileEntity.getFileType() == FileUtils.TYPE_IMAGE || fileEntity.getFileType() == FileUtils.TYPE_VIDEO || fileEntity.getFileType() == FileUtils.TYPE_GIF) {
                        MyArrayList<HybridFileEntity> fileEntities = otherGroup.get(fileEntity.getUploadDate());
                        if (fileEntities == null) {
                            MyArrayList<HybridFileEntity> newList = new MyArrayList();
                            newList.setType(1);
                            newList.add(fileEntity);
                            newList.setTime(fileEntity.getUploadDate());
                            otherGroup.put(fileEntity.getUploadDate(), newList);
                        } else {
                            fileEntities.add(fileEntity);
                        }
                    } else {
                        MyArrayList<HybridFileEntity> fileEntities = filesGroup.get(fileEntity.getUploadDate());
                        if (fileEntities == null) {
                            MyArrayList<HybridFileEntity> newList = new MyArrayList();
                            newList.setType(2);
                            newList.add(fileEntity);
                            newList.setTime(fileEntity.getUploadDate());
                            filesGroup.put(fileEntity.getUploadDate(), newList);
                        } else {
                            fileEntities.add(fileEntity);
                        }
                    }
                }
                // Groups come out in label order, and within one label the media group comes
                // before the non-media group. A label yields one or two lists.
                for (String key : timeSet) {
                    if (otherGroup.get(key) != null) {
                        myArrayLists.add(otherGroup.get(key));
                    }
                    if (filesGroup.get(key) != null) {
                        myArrayLists.add(filesGroup.get(key));
                    }
                }


                //加载更多
                int type = 1;
                // Any lastpage above 1 marks the result as a further page; 1, 0 or negative values
                // keep type 1.
                if (lastpage > 1) {
                    type = 2;
                }
                mView.loadHistorySuccess(myArrayLists, type);

            }

            @Override
            public void onError(String msg, Throwable e) {
                // Only the failure is reported, without msg; the cursor keeps whatever value it
                // had, including the 0 set for page 1.
                mView.loadHistoryError();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Returns the last millisecond (23:59:59.999) of the day containing timeStamp in the default
     * time zone; for example, any instant at 14:30 maps to 23:59:59.999 of that same day. Unlike
     * the start helper it is static.
     */
    public static Long getDailyEndTime(Long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(timeStamp);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();

    }

    /**
     * Returns midnight (00:00:00.000) of the day containing timeStamp in the default time zone, so
     * an instant at 14:30 maps to 00:00 of that same day.
     */
    public long getDailyStartTime(Long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(timeStamp);
        // 时、分、秒、毫秒清零
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The storage list, or a bare error signal, goes straight to the view with no message shown.
     */
    public void loadStorages() {
        UGCallBack callBack = new UGCallBack<StorageListResponseBean>() {

            @Override
            public void onError(String msg, Throwable e) {
                mView.loadStoragesError();
            }

            @Override
            public void onCompleted() {


            }

            @Override
            public void onSuccess(StorageListResponseBean resp) {
                mView.loadStoragesSuccess(resp);
            }
        };

        addDispose(DratanexNasClient.FILE.getStorages(callBack));
    }

    public void statusQuery() {
        addDispose(DratanexNasClient.FILE.statusQuery(new UGCallBack<SecurityStatusQuery>() {
            @Override
            public void onSuccess(SecurityStatusQuery response) {
                mView.statusQuerySuccess(response);
            }

            @Override
            public void onError(String msg, Throwable e) {
                mView.statusQueryError();
            }

            @Override
            public void onCompleted() {
            }
        }));
    }


    public void querySmbAccount() {
        addDispose(DratanexNasClient.FILE.queryOfflineAccount(new UGCallBack<ServerQueryOfflineResultBean>() {
            @Override
            public void onSuccess(ServerQueryOfflineResultBean response) {
                mView.querySmbAccountSuccess(response);
            }

            @Override
            public void onError(String msg, Throwable e) {
                // The view hears of the failure before any message handling, so it is notified
                // even when msg is empty or the exception was already handled. Only after those
                // checks may a toast follow.
                mView.querySmbAccountError();
                if (TextUtils.isEmpty(msg)) return;
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                }
                String showErrorMessage = msg == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(e) : ErrorMessageUtil.getServerErrorMessage(msg);
                if (!TextUtils.isEmpty(showErrorMessage)) ToastUtils.show(showErrorMessage);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void getRomUpdateInfo() {
        addDispose(DratanexNasClient.FILE.getRomUpdateInfo(new UGCallBack<RomInfoBean>() {

            @Override
            public void onError(String msg, Throwable e) {
                // When the exception is already handled the view is not notified at all; otherwise
                // it gets false, the raw msg and the mapped message.
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                }
                String showErrorMessage = msg == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(e) : ErrorMessageUtil.getServerErrorMessage(msg);
                mView.onRomUpdateInfoResult(false, msg, showErrorMessage);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(RomInfoBean response) {
                XLog.d(response);
                mView.updateRomUpdateInfo(response);
            }
        }));
    }

    public void updateServer() {
        addDispose(DratanexNasClient.FILE.upgradeRom(new UGCallBack<Object>() {

            @Override
            public void onError(String msg, Throwable e) {
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                }
                String showErrorMessage = msg == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(e) : ErrorMessageUtil.getServerErrorMessage(msg);
                mView.onUpdateServerResult(false, msg, showErrorMessage);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Object response) {
                XLog.d(response);
                // Success is reported with a fixed "200" string and no error message, whatever the
                // response body holds.
                mView.onUpdateServerResult(true, "200", null);
            }
        }));
    }

    public void romUpdateCheckFromCloud(RomUpdateCheckRequest req) {
        addDispose(DratanexNasClient.APP.romUpdateCheck(req, new UGCallBack<RomUpdateInfo>() {
            @Override
            public void onSuccess(RomUpdateInfo response) {
                mView.romUpdateCheckFromCloudSuccess(response);
            }

            @Override
            public void onError(String msg, Throwable e) {
                // Cloud check failures reach the view without any message or toast.
                mView.romUpdateCheckFromCloudError();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }


    public void uploadTrackingData() {
    }

    public void getSysInfo() {
        addDispose(DratanexNasClient.FILE.getSysInfo(new UGCallBack<DeviceDataBean>() {

            @Override
            public void onError(String msg, Throwable e) {
                mView.getSysInfoError();
            }

            @Override
            public void onCompleted() {
                Log.e("===>", "getSysInfo onCompleted ===>\n");
            }

            @Override
            public void onSuccess(DeviceDataBean response) {
                mView.getSysInfoSuccess(response);
            }
        }));
    }

    public void getUserUsbAuth() {
        // The dialog-backed callback reads the view's loading dialog right away, so mView must be
        // set when this is called, not just when the response arrives. Failures only show a toast
        // when a message exists.
        addDispose(DratanexNasClient.FILE.getUserUsbAuth(new UGDialogCallBack<PermissionBean>((mView.getLoadingDialog())) {

            @Override
            public void onError(String msg, Throwable e) {
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                }
                String showErrorMessage = msg == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(e) : ErrorMessageUtil.getServerErrorMessage(msg);
                if (!TextUtils.isEmpty(showErrorMessage)) ToastUtils.show(showErrorMessage);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(PermissionBean response) {
                // Only the permission integer is forwarded.
                mView.getUserUsbAuthSuccess(response.getPermission());
            }
        }));
    }

    public void checkBaiDuAuthorize() {
        addDispose(DratanexNasClient.FILE.getBaiDuUserInfo(new UGCallBack<BaiDuUserBean>() {
            @Override
            public void onSuccess(BaiDuUserBean bean) {
                // The converted bean is passed in both cases. Authorization counts as granted only
                // when the access token is non-empty; null or "" gives false.
                BaiDuUser kotlinBean = bean.changeDataToKotlin();
                if (!TextUtils.isEmpty(bean.getAccessToken())) mView.checkBaiDuAuthorizeSuc(true, kotlinBean);
                else mView.checkBaiDuAuthorizeSuc(false, kotlinBean);

            }

            @Override
            public void onError(String msg, Throwable e) {
                if (e instanceof RxNetException && ((RxNetException) e).handled) return;

                String showErrorMessage = msg == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(e) : ErrorMessageUtil.getServerErrorMessage(msg);
                mView.checkBaiDuAuthorizeErr(showErrorMessage);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void testConnect() {
        addDispose(DratanexNasClient.FILE.testDeviceConnection(new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object response) {
                mView.testConnectSuccess();
            }

            @Override
            public void onError(String msg, Throwable e) {
                mView.testConnectError();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void pullGuessYouLike() {
        addDispose(DratanexNasClient.APP.pullGuessYouLike(new UGCallBack<GuessYouLikeResponseBean>() {
            @Override
            public void onSuccess(GuessYouLikeResponseBean response) {
                mView.pullGuessYouLikeSuccess(response);
            }

            @Override
            public void onError(String msg, Throwable e) {
                // When the exception is already handled, neither the toast nor
                // pullGuessYouLikeError happens.
                if (e instanceof RxNetException && ((RxNetException) e).handled) return;
                String showErrorMessage = msg == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(e) : ErrorMessageUtil.getServerErrorMessage(msg);
                if (!TextUtils.isEmpty(showErrorMessage)) ToastUtils.show(showErrorMessage);
                mView.pullGuessYouLikeError();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void queryUserinfo() {
        addDispose(DratanexNasClient.APP.queryUserDetail(new UGCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean response) {

            }

            @Override
            public void onError(String msg, Throwable e) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void queryLoginDeviceCount() {
        // The bid is read from the data manager's login-device request each time this runs.
        addDispose(DratanexNasClient.APP.loginDeviceList(DratanexNasDataManager.getInstance().getLoginDeviceRequest().bid, new UGCallBack<LoginDeviceResponseBean>() {
            @Override
            public void onSuccess(LoginDeviceResponseBean response) {
                // Counts client entries whose enabled flag equals 0. toIntExact throws
                // ArithmeticException if the count exceeds the int range. onError is empty, so a
                // failed request leaves the view without an update.
                long l = response.getClientVos().stream().filter(e -> e.getEnabled() == 0).count();
                int c = Math.toIntExact(l);
                mView.onGetLoginDeviceCount(c);
            }

            @Override
            public void onError(String msg, Throwable e) {

            }

            @Override
            public void onCompleted() {

            }
        }));

    }

    public void queryDuplicateRemovalStatus() {
        // Dialog-backed like getUserUsbAuth. The status goes to a view method whose default body
        // does nothing, so only views that override it react.
        addDispose(DratanexNasClient.FILE.getRemovalDuplicateFilesStatus(new UGDialogCallBack<RemovalDuplicateStatusRes>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(RemovalDuplicateStatusRes response) {
                int status = response.getStatus();
                mView.updateDuplicateRemovalStatus(status);

            }

            @Override
            public void onError(String msg, Throwable e) {
                if (e instanceof RxNetException && ((RxNetException) e).handled) return;
                String showErrorMessage = msg == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(e) : ErrorMessageUtil.getServerErrorMessage(msg);
                if (!TextUtils.isEmpty(showErrorMessage)) ToastUtils.show(showErrorMessage);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }


}
