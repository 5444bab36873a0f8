/*
 * Wraps an AppFileApi service so that each device operation (files, tags, transfer tasks, users
 * and login, the safe space, network, Bluetooth, DLNA, firmware and more) becomes one request
 * carrying the cached API token. Most callback methods hand the raw BaseResponseData observable to
 * serverConvert2DispableWithRetry, which applies getRetryWhenNetworkError, unwraps the payload
 * with BaseFileResponseDataFunc, applies ServerTokenLoader's token-timeout retry, schedules with
 * UGRxUtil and subscribes a UGCallBackWrapperForFile, returning the Disposable so the caller can
 * cancel. Methods that return an Observable leave subscription, and mostly scheduling, to the
 * caller. The token field is shared state: the bind, login and refresh paths store new tokens in
 * DratanexServerDataManager and then reread it, so requests built afterwards on this instance
 * carry the new token.
 */
package com.dratanex;

import android.text.TextUtils;

import com.rxjava.rxlife.RxConverter;
import com.dratanex.business_app.appapi.AppFileApi;
import com.dratanex.business_app.appmodel.AlbumItemRes;
import com.dratanex.business_app.appmodel.CreateCustomResponseBean;
import com.dratanex.business_app.appmodel.DeviceDataBean;
import com.dratanex.business_app.appmodel.DiskListResponseBean;
import com.dratanex.business_app.appmodel.DlnaStatusBean;
import com.dratanex.business_app.appmodel.FileInfoBean;
import com.dratanex.business_app.appmodel.FileListResponseBean;
import com.dratanex.business_app.appmodel.FileShareUserBean;
import com.dratanex.business_app.appmodel.FileUserInfo;
import com.dratanex.business_app.appmodel.FolderListFileBean;
import com.dratanex.business_app.appmodel.FuzzySearchItemRes;
import com.dratanex.business_app.appmodel.FuzzySearchRes;
import com.dratanex.business_app.appmodel.GetAllUserResponseBean;
import com.dratanex.business_app.appmodel.GetTagsFromFileResponseBean;
import com.dratanex.business_app.appmodel.GetTagsResponseBean;
import com.dratanex.business_app.appmodel.GetUserCollectionFileResponseBean;
import com.dratanex.business_app.appmodel.GetUserShareFileResponseBean;
import com.dratanex.business_app.appmodel.MediaInfoBean;
import com.dratanex.business_app.appmodel.PermissionBean;
import com.dratanex.business_app.appmodel.RemovalDuplicateResultRes;
import com.dratanex.business_app.appmodel.RemovalDuplicateStatusRes;
import com.dratanex.business_app.appmodel.RomInfoBean;
import com.dratanex.business_app.appmodel.SecurityStatusQuery;
import com.dratanex.business_app.appmodel.ServerTimeSwitchBean;
import com.dratanex.business_app.appmodel.SimpleBean;
import com.dratanex.business_app.appmodel.SmbSwitchBean;
import com.dratanex.business_app.appmodel.StorageListResponseBean;
import com.dratanex.business_app.appmodel.SwitchModeResponse;
import com.dratanex.business_app.appmodel.SyncPasswordRequest;
import com.dratanex.business_app.appmodel.TaskInfoResponse;
import com.dratanex.business_app.appmodel.UploadAlbumBgRes;
import com.dratanex.business_app.appmodel.YearMonthRes;
import com.dratanex.business_app.appmodel.req.BaiDuTaskClear;
import com.dratanex.business_app.appmodel.req.BaiDuTaskOperate;
import com.dratanex.business_app.appmodel.req.BaiDuTaskRetry;
import com.dratanex.business_app.appmodel.req.BindBaiDuDevice;
import com.dratanex.business_app.appmodel.req.DownloadFromBaiDu;
import com.dratanex.business_app.appmodel.req.PostBaiDuUser;
import com.dratanex.business_app.appmodel.req.UploadToBaiDu;
import com.dratanex.business_app.appmodel.res.BaiDuFileInfoResBean;
import com.dratanex.business_app.appmodel.res.BaiDuUserBean;
import com.dratanex.business_app.appmodel.server.CryptoTokenBean;
import com.dratanex.business_app.appmodel.server.OfflineLoginResultBean;
import com.dratanex.business_app.appmodel.server.OfflineTaskInfoResponse;
import com.dratanex.business_app.appmodel.server.ServerCheckOfflineResultBean;
import com.dratanex.business_app.appmodel.server.ServerDeliverResultBean;
import com.dratanex.business_app.appmodel.server.ServerFullUserInfoBean;
import com.dratanex.business_app.appmodel.server.ServerInviteCodeBean;
import com.dratanex.business_app.appmodel.server.ServerQueryOfflineResultBean;
import com.dratanex.business_app.appmodel.server.ServerRemoteTaskBeanList;
import com.dratanex.business_app.appmodel.server.ServerTokenBean;
import com.dratanex.business_app.appmodel.server.ServerUserBindResultBean;
import com.dratanex.business_app.appmodel.server.ServerUserListBean;
import com.dratanex.business_app.appmodel.server.ServerUserLoginResultBean;
import com.dratanex.business_app.appmodel.settings.network.NasBluetooth;
import com.dratanex.business_app.appmodel.settings.network.NasBluetoothInfo;
import com.dratanex.business_app.appmodel.settings.network.NasNetworkInfo;
import com.dratanex.business_app.appmodel.settings.network.NasNetworkRequest;
import com.dratanex.business_app.appmodel.settings.network.NasWifiAp;
import com.dratanex.business_app.appmodel.settings.network.NasWifiInfo;
import com.dratanex.business_app.apprequest.AddFileRequest;
import com.dratanex.business_app.apprequest.AddFolderRequest;
import com.dratanex.business_app.apprequest.AddTagsRequest;
import com.dratanex.business_app.apprequest.AddTagsToFileRequest;
import com.dratanex.business_app.apprequest.AddTaskRequest;
import com.dratanex.business_app.apprequest.BaseFileInfoBean;
import com.dratanex.business_app.apprequest.CancelShareFileRequest;
import com.dratanex.business_app.apprequest.CreateAlbumRequest;
import com.dratanex.business_app.apprequest.DelTagsFromFileRequest;
import com.dratanex.business_app.apprequest.DelTagsRequest;
import com.dratanex.business_app.apprequest.DelUserCustomRequest;
import com.dratanex.business_app.apprequest.DlnaPathRequest;
import com.dratanex.business_app.apprequest.FavSetCancelRequest;
import com.dratanex.business_app.apprequest.FormatBody;
import com.dratanex.business_app.apprequest.GetCollectFileRequest;
import com.dratanex.business_app.apprequest.GetShareFileRequest;
import com.dratanex.business_app.apprequest.GetTagsFromFileRequest;
import com.dratanex.business_app.apprequest.GetUserShareFilesRequest;
import com.dratanex.business_app.apprequest.RemovalDeleteFilesReq;
import com.dratanex.business_app.apprequest.RemovalStartScanReq;
import com.dratanex.business_app.apprequest.RemoveUsbBody;
import com.dratanex.business_app.apprequest.RenameFileRequest;
import com.dratanex.business_app.apprequest.SetUsbAuth;
import com.dratanex.business_app.apprequest.ShareFilesRequest;
import com.dratanex.business_app.apprequest.SwitchModeRequest;
import com.dratanex.business_app.apprequest.TimeSwitchRequest;
import com.dratanex.business_app.apprequest.UpdataAllTagsRequest;
import com.dratanex.business_app.apprequest.UpdateAlbumRequest;
import com.dratanex.business_app.apprequest.UpdateTagRequest;
import com.dratanex.business_app.apprequest.UploadCustomBg;
import com.dratanex.business_app.apprequest.UploadFileRequest;
import com.dratanex.business_app.apprequest.security.ChangePasswordRequest;
import com.dratanex.business_app.apprequest.security.EnableSecurityRequest;
import com.dratanex.business_app.apprequest.security.PasswordRequest;
import com.dratanex.business_app.apprequest.server.AddOfflineDownloadTask;
import com.dratanex.business_app.apprequest.server.AdminDetachRequest;
import com.dratanex.business_app.apprequest.server.BindUserRequest;
import com.dratanex.business_app.apprequest.server.CheckOfflineAccountRequest;
import com.dratanex.business_app.apprequest.server.DeleteCommonUserRequest;
import com.dratanex.business_app.apprequest.server.DeliverAdminRequest;
import com.dratanex.business_app.apprequest.server.EnableOrDisableUserRequest;
import com.dratanex.business_app.apprequest.server.OfflineLoginAccountRequest;
import com.dratanex.business_app.apprequest.server.OnLineLoginRequest;
import com.dratanex.business_app.apprequest.server.ResetOfflinePasswordRequest;
import com.dratanex.business_app.apprequest.server.ServerQrAuthRequest;
import com.dratanex.business_app.apprequest.server.SetOfflineAccountRequest;
import com.dratanex.business_app.apprequest.server.UpdateOfflinePasswordRequest;
import com.dratanex.business_app.consumer.UnbindDeviceConsumer;
import com.dratanex.business_app.db.DeviceBindRelation;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.business_app.refreshtoken.ServerTokenLoader;
import com.dratanex.common.basebean.BaseResponseData;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.callback.UGCallBackWrapperForFile;
import com.dratanex.common.func.BaseFileResponseDataFunc;
import com.dratanex.common.func.CacheJsonFunc;
import com.dratanex.common.http.callback.DownloadProgressCallBack;
import com.dratanex.common.http.subsciber.LruDownloadSubscriber;
import com.dratanex.common.http.transformer.HandleErrRetryTransformer;
import com.dratanex.common.util.UGRxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/********************************************************************************************
 *   This class is use for
 *    android server api request
 *
 *
 ********************************************************************************************/
public class NasServerClient {

    /**
     * Every request goes through this interface. The public constructor is the only place in this
     * class that assigns it. Several Observable-returning methods test it for null and return
     * Observable.empty(), but the callback methods call it directly, so they need an instance
     * built with a non-null service.
     */
    private AppFileApi service;
    /**
     * The API token is read once when the instance is built and then passed as a plain string into
     * every request. Only the success paths of attachUser, loginOnline, offlineLogin and
     * serverRefreshToken(String) overwrite it, so a token stored in DratanexServerDataManager by
     * other code is not seen here until one of those runs on this instance.
     */
    private String token = DratanexServerDataManager.getInstance().getServerApiToken();
    private String url;

    /**
     * Leaves service unassigned, so an instance made through this constructor would fail on any
     * request method that has no null check.
     */
    private NasServerClient() {


    }

    /**
     * The service reference is stored as given; no null check is made here, so passing null defers
     * the failure to the first request that uses it.
     */
    public NasServerClient(AppFileApi service) {
        this.service = service;
    }


    /**
     * 测试服务连通性
     *
     * @return
     */
    public Observable<Object> testDeviceConnection() {
        // With no service, the caller gets an Observable that completes at once without emitting,
        // so a subscriber sees completion but no value and no error.
        if (service == null) {
            return Observable.empty();
        }
        // Only the payload unwrapping is applied here; there is neither the network-error retry
        // nor the token-timeout retry that the common helpers add, so one failed probe is reported
        // as it is.
        return service.testDeviceConnection().map(new BaseFileResponseDataFunc<>());
    }

    /**
     * 测试服务连通性
     *
     * @param ugCallBack
     * @return
     */
    public Disposable testDeviceConnection(UGCallBack<Object> ugCallBack) {
        // Builds the wrapper with an extra false flag, unlike the one-argument wrapper used by
        // most methods here. If service is null, the Observable above is empty, so the callback
        // sees only completion.
        UGCallBackWrapperForFile<Object> ugCallBackWrapper = new UGCallBackWrapperForFile<>(ugCallBack, false);
        return testDeviceConnection().compose(UGRxUtil._io_main())
                .subscribeWith(ugCallBackWrapper);
    }


    /**************************************************************************************************
     *
     *                                      UPLOAD DOWNLOAD START
     *
     **************************************************************************************************/
    /**
     * 上传文件
     *
     * @param param
     * @param ugCallBack
     * @return
     */
    public Disposable uploadFile(UploadFileRequest param, UGCallBack<Object> ugCallBack) {
        // Uses the one-argument wrapper and builds the request inline instead of through
        // serverConvert2DispableWithRetry, because the body is a raw byte array rather than a
        // request object.
        UGCallBackWrapperForFile<Object> ugCallBackWrapper = new UGCallBackWrapperForFile<>(ugCallBack);
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", param.getUuid());
        map.put("path", param.getPath());
        // Numbers travel as decimal strings in the query map; for a chunk with size 1048576, start
        // 0 and end 524287 the map holds "1048576", "0" and "524287".
        map.put("size", param.getSize() + "");
        map.put("start", param.getStart() + "");
        map.put("end", param.getEnd() + "");
        // The "action" key is added only when the request asks to cover; otherwise the key is
        // absent rather than sent empty.
        if (param.isCover()) {
            map.put("action", "f");
        }
        // The chunk bytes from getBs() become an application/octet-stream body, so the whole chunk
        // is held in memory while the request is built.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), param.getBs());
        // Network errors are retried, but unlike most calls here the token-timeout transformer is
        // not applied, so an expired token ends the upload with an error delivered to the
        // callback.
        return service.upload(token, map, requestBody)
                .compose(getRetryWhenNetworkError())
                .map(new BaseFileResponseDataFunc<>())
                .compose(UGRxUtil._io_main())
                .subscribeWith(ugCallBackWrapper);
    }

    /**
     * 文件下载
     *
     * @param uuuid
     * @param path
     * @param disPath
     * @param name
     * @param subsciber
     * @return
     */
    public Disposable dowload(String uuuid, String path, String disPath, String name, DownloadProgressCallBack<RequestBody> subsciber) {
        // Download of the raw response body: it is not passed through BaseFileResponseDataFunc,
        // because LruDownloadSubscriber consumes the stream itself and writes it under disPath
        // with the given name. The uuid is passed as the subscriber's last argument, and _io_io is
        // used instead of _io_main.
        return service.download(token, uuuid, path)
                .compose(getRetryWhenNetworkError())
                .compose(ServerTokenLoader.retryWhenServerTokenTimeOut())
                .compose(UGRxUtil._io_io())
                .subscribeWith(new LruDownloadSubscriber<>(DratanexNasClient.getInstance().getConfig().getApplication(), disPath, name, subsciber, uuuid));
    }

    public Disposable dowloadEn(String uuid, String path, String encryToken, String disPath, String name, DownloadProgressCallBack<RequestBody> subsciber) {
        // Sends the encryption token in place of the API token field. Unlike dowload, the last
        // argument handed to LruDownloadSubscriber is path, not uuid.
        return service.downloadEn(uuid, path, encryToken)
                .compose(getRetryWhenNetworkError())
                .compose(ServerTokenLoader.retryWhenServerTokenTimeOut())
                .compose(UGRxUtil._io_io())
                .subscribeWith(new LruDownloadSubscriber<>(DratanexNasClient.getInstance().getConfig().getApplication(), disPath, name, subsciber, path));
    }



    /**
     * 文件夹下载
     *
     * @param uuid
     * @param secret
     * @return
     */


    public Disposable downloadFolderList(String uuid, String secret, UGCallBack<FolderListFileBean> backUGCallBack) {
        // The fixed values 1 and 10000 are passed to the service with every call; the caller
        // cannot change them.
        Observable<BaseResponseData<FolderListFileBean>> downloadFolderList = service.downloadFolderList(token, uuid, secret, 1, 10000);
        return serverConvert2DispableWithRetry(downloadFolderList, backUGCallBack);
    }

    /**
     * 异步获取文件列表 避免长时间卡死
     *
     * @param uuid
     * @param secret
     * @param backUGCallBack
     * @return
     */
    public Disposable downloadFolderListAsyncCallback(String uuid, String secret, UGCallBack<FolderListFileBean> backUGCallBack) {
        // Same request as downloadFolderList, with the same fixed values.
        Observable<BaseResponseData<FolderListFileBean>> downloadFolderList = service.downloadFolderList(token, uuid, secret, 1, 10000);
        UGCallBackWrapperForFile<FolderListFileBean> ugCallBackWrapper = new UGCallBackWrapperForFile<>(backUGCallBack);
        // The same chain as serverConvert2DispableWithRetryIO, written out inline: network retry,
        // unwrap, token-timeout retry, then _io_io instead of _io_main.
        return downloadFolderList
                .compose(getRetryWhenNetworkError())
                .map(new BaseFileResponseDataFunc<>())
                .compose(ServerTokenLoader.retryWhenServerTokenTimeOut())
                .compose(UGRxUtil._io_io())
                .subscribeWith(ugCallBackWrapper);
    }

    /**
     * 同步文件到 网络磁盘
     *
     * @param param
     * @param ugCallBack
     */
    public Disposable syncFiles(AddFolderRequest param, UGCallBack<Object> ugCallBack) {
        // The field token is read when this method runs, not when the request is sent; a token
        // stored after this point is not used by this request.
        Observable<BaseResponseData<Object>> observable = service.syncFile(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**
     * 上传日志到CDM
     *
     * @param ugCallBack
     * @return
     */
    public Disposable uploadDeviceLog(UGCallBack<Object> ugCallBack) {
        // Takes no parameters besides the token, so the server decides which log data is uploaded.
        Observable<BaseResponseData<Object>> observable = service.uploadDeviceLog(
                token
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**
     * 获取存储设备
     *
     * @param ugCallBack
     * @return
     */
    public Disposable getStorages(UGCallBack<StorageListResponseBean> ugCallBack) {
        // Same steps as serverConvert2DispableWithRetry, plus a CacheJsonFunc map; this is the
        // only request in this class that passes its result through CacheJsonFunc.
        UGCallBackWrapperForFile<StorageListResponseBean> ugCallBackWrapper = new UGCallBackWrapperForFile<>(ugCallBack);
        // CacheJsonFunc is placed after the token-timeout retry, so it only sees the result of a
        // successful or retried request, never a raw BaseResponseData.
        return service.getStorages(
                token
        )
                .compose(getRetryWhenNetworkError())
                .map(new BaseFileResponseDataFunc<>())
                .compose(ServerTokenLoader.retryWhenServerTokenTimeOut())
                .map(new CacheJsonFunc<>())
                .compose(UGRxUtil._io_main())
                .subscribeWith(ugCallBackWrapper);
    }

    /**
     * 磁盘格式化
     *
     * @param body
     * @param ugCallBack
     * @return
     */
    public Disposable diskFormat(FormatBody body, UGCallBack<Object> ugCallBack) {
        // The FormatBody is passed through unchanged; this class adds nothing that selects or
        // confirms the disk.
        Observable<BaseResponseData<Object>> observable = service.diskFormat(token, body);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 获取文件列表
     *
     * @param disk
     * @param sort
     * @param page
     * @param ugCallBack
     * @return
     */
    public Disposable getFileList(String disk,
                                  String sort,
                                  String order,
                                  String path,
                                  String spaceId,
                                  String page,
                                  UGCallBack<FileListResponseBean> ugCallBack) {
        // TextUtils.isEmpty is true for both null and "", so either becomes "0"; a value such as
        // "3" is sent unchanged.
        if (TextUtils.isEmpty(spaceId)) {
            spaceId = "0";
        }
        // The page is passed as a string, as given by the caller, with no check or default.
        Observable<BaseResponseData<FileListResponseBean>> fileList =
                service.getFileList(
                        token,
                        disk,
                        sort,
                        order,
                        path,
                        spaceId,
                        page);
        return serverConvert2DispableWithRetry(fileList, ugCallBack);
    }

    /**
     * 获取不同类型文件列表
     *
     * @param ugCallBack
     * @return
     */
    public Disposable getTypeFileList(String disk, String sort, String sortOrder, String spaceId, int categoryId, String generateKey, long timestamp, UGCallBack<FileListResponseBean> ugCallBack) {
        // Unlike getFileList, spaceId here is sent as given, so null or empty values are not
        // replaced by "0".
        Observable<BaseResponseData<FileListResponseBean>> fileList = service.getTypeFileList(
                token,
                disk,
                sort,
                sortOrder,
                spaceId,
                categoryId,
                generateKey,
                timestamp
        );
        return serverConvert2DispableWithRetry(fileList, ugCallBack);
    }

    /**
     * 获取历史文件列表
     *
     * @param disk
     * @param spaceId
     * @param token
     * @param ugCallBack
     * @return
     */
    public Disposable getHistoryFileList(String disk, String spaceId, String token, long timestamp, UGCallBack<FileListResponseBean> ugCallBack) {
        // The parameter named token shadows the field: this.token is the API token, while the
        // token parameter is sent as a separate, later argument between spaceId and timestamp.
        Observable<BaseResponseData<FileListResponseBean>> fileList = service.getHistoryList(
                this.token,
                disk,
                spaceId,
                token,
                timestamp
        );

        return serverConvert2DispableWithRetry(fileList, ugCallBack);
    }


    /**
     * 搜索文件列表
     *
     * @param page
     * @param disk
     * @param path
     * @param name
     * @param catId
     * @param type
     * @param userTag
     * @param ugCallBack
     * @return
     */
    public Disposable getSearchFileList(int page, int size, String disk, String
            path, String name, int catId, int type, String
                                                userTag, UGCallBack<FileListResponseBean> ugCallBack) {
        // The service takes its arguments in a different order from this method: page and size
        // come first, then the API token, and name is passed before catId while path follows it.
        Observable<BaseResponseData<FileListResponseBean>> observable = service.searchFileList(page, size, this.token, disk, name, catId, path, type, userTag);

        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 新建文件、文件夹
     *
     * @param param
     * @param ugCallBack
     * @return
     */
    public Disposable addFile(AddFileRequest param, UGCallBack<Object> ugCallBack) {
        // One request object covers both files and folders; the kind is decided by the
        // AddFileRequest contents.
        Observable<BaseResponseData<Object>> observable = service.addFile(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 重命名文件、文件夹
     *
     * @param param
     * @param ugCallBack
     * @return
     */
    public Disposable renameFile(RenameFileRequest param, UGCallBack<Object> ugCallBack) {
        // Plain rename on the normal space; the overload below with eventToken calls a different
        // service method for the encrypted space.
        Observable<BaseResponseData<Object>> observable = service.renameFile(
                token,
                param
        );

        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    public Disposable renameFile(String eventToken, RenameFileRequest param, UGCallBack<Object> ugCallBack) {
        // Sends both the API token and the event token; neither is checked here for null or empty.
        Observable<BaseResponseData<Object>> observable = service.renameEncrptionFile(
                token,
                eventToken,
                param
        );

        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**
     * Differs from renameFile in the payload type: the server reply is unwrapped into a
     * FileInfoBean, so the callback receives the updated file info instead of an Object.
     */
    public Disposable renameFileImage(RenameFileRequest param, UGCallBack<FileInfoBean> ugCallBack) {
        Observable<BaseResponseData<FileInfoBean>> observable = service.renameFileImage(
                token,
                param
        );

        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * Encrypted-space counterpart of the method above, sending the API token followed by the event
     * token.
     */
    public Disposable renameFileImage(String eventToken, RenameFileRequest param, UGCallBack<FileInfoBean> ugCallBack) {
        Observable<BaseResponseData<FileInfoBean>> observable = service.renameEncrptionFileImage(
                token,
                eventToken,
                param
        );

        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**
     * 获取媒体文件信息：宽高、时长
     *
     * @param uuid
     * @param secret
     * @param ugCallBack
     * @return
     */
    public Disposable getMediaInfo(String uuid, String secret, UGCallBack<MediaInfoBean> ugCallBack) {

        // The secret is passed next to the uuid; this class does not check either of them.
        Observable<BaseResponseData<MediaInfoBean>> observable = service.getMediaInfo(
                token,
                uuid,
                secret
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**
     * The tag calls from here to updateAllTag share one shape: API token plus request object
     * through serverConvert2DispableWithRetry, with the result delivered to the callback.
     */
    public Disposable addTags(AddTagsRequest param, UGCallBack<Object> ugCallBack) {
        Observable<BaseResponseData<Object>> observable = service.addTags(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    public Disposable delTags(DelTagsRequest param, UGCallBack<Object> ugCallBack) {
        Observable<BaseResponseData<Object>> observable = service.delTags(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * Needs no request object; only the API token is sent.
     */
    public Disposable getTags(UGCallBack<GetTagsResponseBean> ugCallBack) {
        Observable<BaseResponseData<GetTagsResponseBean>> observable = service.getTags(
                token
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    public Disposable updateTag(UpdateTagRequest param, UGCallBack<Object> ugCallBack) {
        Observable<BaseResponseData<Object>> observable = service.updateTag(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    public Disposable addTagsToFile(AddTagsToFileRequest param, UGCallBack<Object> ugCallBack) {
        Observable<BaseResponseData<Object>> observable = service.addTagsToFile(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    public Disposable delTagsFromFile(DelTagsFromFileRequest param, UGCallBack<Object> ugCallBack) {
        Observable<BaseResponseData<Object>> observable = service.delTagsFromFile(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * The request object is sent unchanged, and the reply is unwrapped into
     * GetTagsFromFileResponseBean.
     */
    public Disposable getTagsFromFile(GetTagsFromFileRequest param, UGCallBack<GetTagsFromFileResponseBean> ugCallBack) {
        Observable<BaseResponseData<GetTagsFromFileResponseBean>> observable = service.getTagsFromFile(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * Sends the whole tag set in one request rather than one request per tag.
     */
    public Disposable updateAllTag(UpdataAllTagsRequest param, UGCallBack<Object> ugCallBack) {
        Observable<BaseResponseData<Object>> observable = service.updateAllTags(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 获取离线下载任务列表
     *
     * @param lastTime   上次刷新时间
     * @param ugCallBack
     * @return
     */
    public Disposable getOfflineDownloadTaskList(long lastTime, String orderBy, String orderType, int page, int pageSize, UGCallBack<OfflineTaskInfoResponse> ugCallBack) {
        // lastTime, order, page and pageSize are passed as given, so the caller controls paging;
        // the overloads below fix page 1 and size 1000.
        Observable<BaseResponseData<OfflineTaskInfoResponse>> offlineDownloadTaskList =
                service.getOfflineDownloadTaskList(token, lastTime, orderBy, orderType, page, pageSize);
        return serverConvert2DispableWithRetry(offlineDownloadTaskList, ugCallBack);
    }

    public Observable<OfflineTaskInfoResponse> getOfflineDownloadTaskList() {
        // A null service yields an empty Observable that completes without a value.
        if (service == null) {
            return Observable.empty();
        }
        // No network-error retry and no scheduler here: the caller must pick threads, and only
        // token-timeout errors are retried.
        return service.getOfflineDownloadTaskList(token, 1, 1000)
                .map(new BaseFileResponseDataFunc<>()).compose(ServerTokenLoader.retryWhenServerTokenTimeOut());
    }

    public Disposable getOfflineDownloadTaskList(UGCallBack<OfflineTaskInfoResponse> ugCallBack) {
        // Same fixed paging as the Observable variant, but routed through the full helper with
        // network retry and _io_main.
        Observable<BaseResponseData<OfflineTaskInfoResponse>> offlineDownloadTaskList =
                service.getOfflineDownloadTaskList(token, 1, 1000);
        return serverConvert2DispableWithRetry(offlineDownloadTaskList, ugCallBack);
    }

    /**
     * 添加离线下载任务
     *
     * @param param
     * @param ugCallBack
     * @return
     */
    public Disposable addOfflineDownloadTask(AddOfflineDownloadTask param, UGCallBack<Object> ugCallBack) {
        // Each text field is its own text/plain RequestBody in a part map; this map and the
        // optional file part are what reach the service.
        Map<String, RequestBody> map = new HashMap<>();
        // The numeric type is turned into its decimal string form, so type 2 is sent as "2".
        map.put("type", RequestBody.create(String.valueOf(param.getType()), MediaType.parse("text/plain")));
        map.put("uuid", RequestBody.create(param.getUuid(), MediaType.parse("text/plain")));
        map.put("path", RequestBody.create(param.getPath(), MediaType.parse("text/plain")));


        // Stays null unless the type-2 branch builds a file part, so for the other types the
        // service receives a null part.
        MultipartBody.Part part = null;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", String.valueOf(param.getType()));
        builder.addFormDataPart("uuid", param.getUuid());
        builder.addFormDataPart("path", param.getPath());
        if (param.getType() == 2) { //local文件，此字段为文件完整存储路径
            File file = new File(param.getLocalPath());
            // The content type is guessed from the file name's extension only; the file contents
            // are not read here.
            String fileType = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
            // A name whose extension the map does not know gives null, and the generic binary type
            // is used instead.
            if (fileType == null) fileType = "application/octet-stream";
            RequestBody requestBody = RequestBody.create(file, MediaType.parse(fileType));

            // The form-data field name is "bt_file" and the local file name becomes the part's
            // file name; the body streams from the File when the request is written.
            part = MultipartBody.Part.createFormData("bt_file", file.getName(), requestBody);
        } else if (param.getType() == 1 || param.getType() == 8) {
            // Types 1 and 8 add a uri field; getUri() must be non-null, since the String-based
            // RequestBody.create needs a string value.
            map.put("uri", RequestBody.create(param.getUri(), MediaType.parse("text/plain")));
            builder.addFormDataPart("uri", param.getUri());

        } else if (param.getType() == 4) {
            // Type 4 adds two fields taken from the request's bt_uuid and bt_path; any other type
            // value sends only type, uuid and path.
            map.put("bt_uuid", RequestBody.create(param.getBt_uuid(), MediaType.parse("text/plain")));
            map.put("bt_path", RequestBody.create(param.getBt_path(), MediaType.parse("text/plain")));

            builder.addFormDataPart("bt_uuid", param.getBt_uuid());
            builder.addFormDataPart("bt_path", param.getBt_path());

        }

        // The map and the possibly null part are passed together; the API token goes first as in
        // most calls here.
        Observable<BaseResponseData<Object>> observable = service.addOfflineDownloadTask(
                token,
                map, part
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 恢复离线下载任务
     *
     * @param id
     * @param ugCallBack
     * @return
     */
    public Disposable startOfflineDownloadTask(long id, UGCallBack<Object> ugCallBack) {
        // Identifies the task only by its id; the server decides whether the task can be resumed.
        Observable<BaseResponseData<Object>> observable = service.startOfflineDownloadTask(
                token,
                id);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**
     * 暂停离线下载任务
     *
     * @param id
     * @param ugCallBack
     * @return
     */
    public Disposable pauseOfflineDownloadTask(long id, UGCallBack<Object> ugCallBack) {
        // Pause counterpart of startOfflineDownloadTask with the same single id argument.
        Observable<BaseResponseData<Object>> observable = service.pauseOfflineDownloadTask(
                token,
                id);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**
     * 删除离线下载任务
     *
     * @param Id
     * @param ugCallBack
     * @return
     */
    public Disposable delOfflineDownloadTask(long Id, UGCallBack<Object> ugCallBack) {
        // Uses this.token explicitly, which is the same field the other methods read without the
        // prefix.
        Observable<BaseResponseData<Object>> observable = service.delOfflineDownloadTask(
                this.token,
                Id
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 获取离线文件列表
     *
     * @param disk
     * @param path
     * @param page
     * @param ugCallBack
     * @return
     */
    public Disposable getOfflineFile(String disk,
                                     String path,
                                     int page, UGCallBack<FileListResponseBean> ugCallBack) {
        // Page is an int here, unlike getFileList which takes a string page.
        Observable<BaseResponseData<FileListResponseBean>> fileList = service.getOfflineFileList(
                token,
                disk,
                path,
                page);
        return serverConvert2DispableWithRetry(fileList, ugCallBack);
    }


    /**
     * 获取备份文件列表
     *
     * @param ugCallBack
     * @return
     */
    public Disposable getBackupFileList(UGCallBack<FileListResponseBean> ugCallBack) {

        // The unpaged overload; the paged one below calls a different service method,
        // getBackupFilePage.
        Observable<BaseResponseData<FileListResponseBean>> fileList = service.getBackupFileList(
                token);
        return serverConvert2DispableWithRetry(fileList, ugCallBack);
    }

    /**
     * 获取备份文件列表
     *
     * @param page
     * @param size
     * @param ugCallBack
     * @return
     */
    public Disposable getBackupFileList(int page, int size, UGCallBack<FileListResponseBean> ugCallBack) {

        // page and size are passed as given, with no lower bound checked here.
        Observable<BaseResponseData<FileListResponseBean>> fileList = service.getBackupFilePage(
                token, page, size);
        return serverConvert2DispableWithRetry(fileList, ugCallBack);
    }


    /**
     * 获取系统中所有用户
     *
     * @param ugCallBack
     * @return
     */
    public Disposable getAllUsers(UGCallBack<GetAllUserResponseBean> ugCallBack) {

        // Only the API token is sent; the reply is unwrapped into GetAllUserResponseBean.
        Observable<BaseResponseData<GetAllUserResponseBean>> fileList = service.getAllUsers(
                token);
        return serverConvert2DispableWithRetry(fileList, ugCallBack);
    }

    /**
     * 分享文件到指定 的用户
     *
     * @param param
     * @param ugCallBack
     */
    public Disposable shareFile(ShareFilesRequest param, UGCallBack<Object> ugCallBack) {
        // Who receives the share is carried entirely in ShareFilesRequest.
        Observable<BaseResponseData<Object>> observable = service.shareFiles(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 取消分享文件到指定 的用户
     *
     * @param param
     * @param ugCallBack
     */
    public Disposable cancelSharedFiles(CancelShareFileRequest param, UGCallBack<Object> ugCallBack) {
        // Cancelling is a separate service call from sharing, with its own request type.
        Observable<BaseResponseData<Object>> observable = service.cancelShareFiles(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 获取用户分享的文件
     *
     * @param param
     * @param ugCallBack
     */
    public Disposable getUserShareFile(GetUserShareFilesRequest param, UGCallBack<GetUserShareFileResponseBean> ugCallBack) {
        // Lists files shared by a user, as chosen in the request, and unwraps them into
        // GetUserShareFileResponseBean.
        Observable<BaseResponseData<GetUserShareFileResponseBean>> observable = service.getUserShareFile(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 获取属于我分享的文件
     *
     * @param param
     * @param ugCallBack
     */
    public Disposable getShareFile(GetShareFileRequest param, UGCallBack<GetUserShareFileResponseBean> ugCallBack) {
        // Uses the same response type as getUserShareFile but a different request type and service
        // method.
        Observable<BaseResponseData<GetUserShareFileResponseBean>> observable = service.getShareFile(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**
     * 获取相册信息接口
     *
     * @param ugCallBack
     * @return
     */
    public Disposable getUserCustom(UGCallBack<AlbumItemRes> ugCallBack) {

        // The value 1 is always sent as the second argument; the caller cannot change it.
        Observable<BaseResponseData<AlbumItemRes>> observable = service.getUserCustom(
                token,
                1
        );

        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**
     * 响应相册删除接口
     */
    public Disposable delUserCustom(DelUserCustomRequest delCustom, UGCallBack backUGCallBack) {
        // Raw Observable and raw callback types are used here, so the compiler does not check that
        // the callback's type matches the server reply; the request object is passed before the
        // token.
        Observable observable = service.delCustom(delCustom,
                token);
        return serverConvert2DispableWithRetry(observable, backUGCallBack);
    }

    /**
     * 创建自定义相册
     *
     * @param req
     * @param backUGCallBack
     * @return
     */
    public Disposable createAlbumFolder(CreateAlbumRequest req, UGCallBack<CreateCustomResponseBean> backUGCallBack) {
        // The request goes before the token in this service call, and the reply is unwrapped into
        // CreateCustomResponseBean.
        Observable<BaseResponseData<CreateCustomResponseBean>> observable = service.createAlbumFolder(req,
                token);
        return serverConvert2DispableWithRetry(observable, backUGCallBack);
    }


    /**
     * 响应相册文件接口
     *
     * @param uploadCustomBg
     * @param backUGCallBack
     * @return
     */

    public Disposable uploadAlbumBg(UploadCustomBg uploadCustomBg, UGCallBack<UploadAlbumBgRes> backUGCallBack) {
        // The background upload object is sent first and the token second; the reply is unwrapped
        // into UploadAlbumBgRes.
        Observable<BaseResponseData<UploadAlbumBgRes>> observable = service.uploadAlbumBg(uploadCustomBg,
                token);
        return serverConvert2DispableWithRetry(observable, backUGCallBack);

    }


    /**
     * 更新相册信息接口
     */
    public Disposable updateAlbumFolder(UpdateAlbumRequest updateAlbumRequest, UGCallBack backUGCallBack) {
        // Raw types again, so any callback type compiles; the request precedes the token.
        Observable observable = service.updateAlbumFolder(updateAlbumRequest,
                token);
        return serverConvert2DispableWithRetry(observable, backUGCallBack);

    }

    /**
     * 新增下载、上传任务
     *
     * @param param
     */
    public Disposable addTask(AddTaskRequest param, UGCallBack<Object> ugCallBack) {
        // Calls the service's addCDMTask; the task kind is described by AddTaskRequest.
        Observable<BaseResponseData<Object>> observable = service.addCDMTask(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**
     * 新增加密任务
     *
     * @param param
     */
    public Disposable addEncrptionTask(AddTaskRequest param, String encryToken, UGCallBack<Object> ugCallBack) {
        // Adds the encryption token after the API token, and uses the same AddTaskRequest type as
        // addTask.
        Observable<BaseResponseData<Object>> observable = service.addEncrptionTask(
                token, encryToken,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 查询下载、上传任务
     */
    public Disposable getTask(UGCallBack<TaskInfoResponse> ugCallBack, int taskType, String
            sortBy, String sortType, int page, int pageSize) {
        // Paging and sort values are passed as given; taskType selects the kind of task list on
        // the server.
        Observable<BaseResponseData<TaskInfoResponse>> observable = service.getCDMTask(
                token,
                taskType,
                sortBy,
                sortType,
                page,
                pageSize
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 删除下载、上传任务
     *
     * @param id
     */
    public Disposable delTask(int id, UGCallBack ugCallBack) {
        // The raw callback type lets any UGCallBack be passed, though the reply is an Object.
        Observable<BaseResponseData<Object>> observable = service.delCDMTask(
                token,
                id
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 暂停下载、上传任务
     *
     * @param id
     */
    public Disposable stopTask(int id, UGCallBack ugCallBack) {
        // Pause counterpart of startTask, identified by id alone.
        Observable<BaseResponseData<Object>> observable = service.stopCDMTask(
                token,
                id
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 恢复下载、上传任务
     *
     * @param id
     */
    public Disposable startTask(int id, UGCallBack ugCallBack) {
        // Resume counterpart of stopTask, identified by id alone.
        Observable<BaseResponseData<Object>> observable = service.startCDMTask(
                token,
                id
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 获取所有任务列表
     *
     * @param ugCallBack
     * @return
     */
    public Disposable getRemoteTasks(UGCallBack<ServerRemoteTaskBeanList> ugCallBack) {
        // Lists the remote tasks in one call, with no paging arguments.
        Observable<BaseResponseData<ServerRemoteTaskBeanList>> offlineDownloadTaskList =
                service.getRemoteTasks(token);
        return serverConvert2DispableWithRetry(offlineDownloadTaskList, ugCallBack);
    }

    public Observable<ServerRemoteTaskBeanList> getRemoteTasks() {
        // A null service gives an empty Observable that completes with no value.
        if (service == null) {
            return Observable.empty();
        }
        // Like getOfflineDownloadTaskList(), this variant has no network retry and no scheduler,
        // so the caller chooses threads.
        return service.getRemoteTasks(token)
                .map(new BaseFileResponseDataFunc<>()).compose(ServerTokenLoader.retryWhenServerTokenTimeOut());
    }

    /**
     * 暂停远程任务
     *
     * @param id
     * @param ugCallBack
     * @return
     */
    public Disposable pauseRemoteTask(int id, RxConverter<Object> rxConverter, UGCallBack<Object> ugCallBack) {
        // Passes the RxConverter through to the four-argument helper, which ties the subscription
        // to that converter.
        Observable<BaseResponseData<Object>> observable = service.pauseRemoteTask(
                token,
                id);
        return serverConvert2DispableWithRetry(observable, rxConverter, ugCallBack);
    }

    public Disposable pauseAllRemoteTask(RxConverter<Object> rxConverter, UGCallBack<Object> ugCallBack) {
        // The value 3 is always sent with this call; the caller cannot change it.
        Observable<BaseResponseData<Object>> observable = service.pauseRemoteAllTask(
                token, 3);
        return serverConvert2DispableWithRetry(observable, rxConverter, ugCallBack);
    }

    /**
     * 继续远程任务
     *
     * @param ctreateType
     * @param ugCallBack
     * @return
     */
    public Disposable continueRemoteTaskByStatus(int ctreateType, RxConverter<Object> rxConverter, UGCallBack<Object> ugCallBack) {
        // Resumes tasks selected by a create-type value rather than by a single task id.
        Observable<BaseResponseData<Object>> observable = service.continueRemoteTaskByStatus(
                token, ctreateType);
        return serverConvert2DispableWithRetry(observable, rxConverter, ugCallBack);
    }

    /**
     * 继续远程任务
     *
     * @param id
     * @param ugCallBack
     * @return
     */
    public Disposable continueRemoteTask(int id, RxConverter<Object> rxConverter, UGCallBack<Object> ugCallBack) {
        // Resumes one task by id, bound to the caller's converter.
        Observable<BaseResponseData<Object>> observable = service.continueRemoteTask(
                token,
                id);
        return serverConvert2DispableWithRetry(observable, rxConverter, ugCallBack);
    }


    /**
     * 删除远程任务
     *
     * @param id
     * @param ugCallBack
     * @return
     */
    public Disposable removeRemoteTask(int id, RxConverter<Object> rxConverter, UGCallBack<Object> ugCallBack) {
        // Removes one task by id, bound to the caller's converter.
        Observable<BaseResponseData<Object>> observable = service.removeRemoteTask(
                token,
                id);
        return serverConvert2DispableWithRetry(observable, rxConverter, ugCallBack);
    }

    /**
     * 暂停远程任务
     *
     * @param id
     * @param ugCallBack
     * @return
     */
    public Disposable pauseRemoteTask(int id, UGCallBack<Object> ugCallBack) {
        // The overloads from here on have no RxConverter; their subscription lasts until it ends
        // or the returned Disposable is disposed.
        Observable<BaseResponseData<Object>> observable = service.pauseRemoteTask(
                token,
                id);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 继续远程任务
     *
     * @param id
     * @param ugCallBack
     * @return
     */
    public Disposable continueRemoteTask(int id, UGCallBack<Object> ugCallBack) {
        Observable<BaseResponseData<Object>> observable = service.continueRemoteTask(
                token,
                id);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 删除远程任务
     *
     * @param id
     * @param ugCallBack
     * @return
     */
    public Disposable removeRemoteTask(int id, UGCallBack<Object> ugCallBack) {
        Observable<BaseResponseData<Object>> observable = service.removeRemoteTask(
                token,
                id);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 收藏文件
     *
     * @param param
     * @param ugCallBack
     * @return
     */
    public Disposable setFileFav(FavSetCancelRequest param, UGCallBack<Object> ugCallBack) {
        // Setting and cancelling a favourite use the same FavSetCancelRequest type but different
        // service methods.
        Observable<BaseResponseData<Object>> observable = service.setFavourite(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 取消收藏文件
     *
     * @param param
     * @param ugCallBack
     * @return
     */
    public Disposable cancelFileFav(FavSetCancelRequest param, UGCallBack<Object> ugCallBack) {
        Observable<BaseResponseData<Object>> observable = service.cancelFavourite(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 获取收藏夹文件
     *
     * @param ugCallBack
     * @return
     */
    public Disposable getFavFile(UGCallBack<GetUserCollectionFileResponseBean> ugCallBack) {
        // Fetches favourites with only the token; getCollectedFile below takes a request object
        // for filtering.
        Observable<BaseResponseData<GetUserCollectionFileResponseBean>> observable = service.getFavFiles(
                token
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 获取收藏的文件
     *
     * @param param
     * @param ugCallBack
     * @return
     */
    public Disposable getCollectedFile(GetCollectFileRequest param, UGCallBack<GetUserCollectionFileResponseBean> ugCallBack) {
        // Same response type as getFavFile, so callers can share handling code.
        Observable<BaseResponseData<GetUserCollectionFileResponseBean>> observable = service.getCollectedFiles(
                token,
                param
        );

        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 绑定设备
     *
     * @param param
     * @param ugCallBack
     * @return
     */
    public Disposable attachUser(BindUserRequest param, UGCallBack<ServerUserBindResultBean> ugCallBack) {
        // Built inline instead of through a helper, because the bind result must be stored before
        // the callback sees it.
        UGCallBackWrapperForFile<ServerUserBindResultBean> ugCallBackWrapper = new UGCallBackWrapperForFile<>(ugCallBack);
        // The bind call sends no API token, since none may exist before binding, and no network or
        // token-timeout retry is applied.
        Observable<ServerUserBindResultBean> observable = service.attachUser(
                param).map(new BaseFileResponseDataFunc<>());
        // doOnNext runs before the value reaches the wrapper, so the stored login data and the
        // token field are updated before the callback's success handler runs.
        return observable.doOnNext(new Consumer<ServerUserBindResultBean>() {
            @Override
            public void accept(ServerUserBindResultBean serverUserBindResultBean) throws Exception {
                // Converts the bind reply into a login result with role, status and both tokens,
                // and attaches the user data from the original request.
                ServerUserLoginResultBean serverUserLoginResultBean = new ServerUserLoginResultBean(serverUserBindResultBean.getRole(), serverUserBindResultBean.getStatus(), serverUserBindResultBean.getApi_token(), serverUserBindResultBean.getRefresh_token());
                serverUserLoginResultBean.setUserBasic(param.getUser_basic());
                DratanexServerDataManager.getInstance().setServerLoginUserInfo(serverUserLoginResultBean);
                ServerTokenBean serverTokenBean = new ServerTokenBean();
                serverTokenBean.setApi_token(serverUserBindResultBean.getApi_token());
                serverTokenBean.setRefresh_token(serverUserBindResultBean.getRefresh_token());
                // The token bean must be stored before the next line, because the field is
                // refreshed by reading it back from DratanexServerDataManager.
                DratanexServerDataManager.getInstance().setServerTokenBean(serverTokenBean);
                // From here on, requests built on this instance send the new API token.
                token = DratanexServerDataManager.getInstance().getServerApiToken();
            }
        })
                .compose(UGRxUtil._io_main())
                .subscribeWith(ugCallBackWrapper);
    }

    /**
     * 获取邀请码
     *
     * @param ugCallBack
     * @return
     */
    public Disposable getInvitationCode(UGCallBack<ServerInviteCodeBean> ugCallBack) {
        // Only the API token is sent; the reply is unwrapped into ServerInviteCodeBean.
        Observable<BaseResponseData<ServerInviteCodeBean>> observable = service.getInvitationCode(
                token
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 解绑普通用户
     *
     * @param param
     * @param ugCallBack
     * @return
     */
    public Disposable deleteCommonUser(DeleteCommonUserRequest param, UGCallBack<Object> ugCallBack) {
        // The user to unbind is named in the request object; no local state is changed here.
        Observable<BaseResponseData<Object>> observable = service.deleteCommonUser(
                token,
                param
        );

        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 解绑管理员
     *
     * @param isDelFile
     * @return
     */
    public Observable<Object> detachAdminUser(boolean isDelFile) {
        AdminDetachRequest detachRequest = new AdminDetachRequest();
        // true becomes 1 and false becomes 0 in clear_disk_files.
        detachRequest.setClear_disk_files(isDelFile ? 1 : 0);
        // service is not tested for null in this Observable variant. UnbindDeviceConsumer is
        // placed after the token-timeout retry, so it runs only for a value that survived both
        // retries.
        return service.detachAdminUser(
                token,
                detachRequest)
                .compose(getRetryWhenNetworkError())
                .map(new BaseFileResponseDataFunc<>())
                .compose(ServerTokenLoader.retryWhenServerTokenTimeOut())
                .doOnNext(new UnbindDeviceConsumer<>());
    }


    /**
     * 解绑管理员
     *
     * @param isDelFile
     * @param ugCallBack
     * @return
     */
    public Disposable detachAdminUser(boolean isDelFile, UGCallBack<Object> ugCallBack) {
        // Adds only scheduling and the wrapper to the Observable variant, so the unbind consumer
        // runs before the callback is told of success.
        UGCallBackWrapperForFile<Object> ugCallBackWrapper = new UGCallBackWrapperForFile<>(ugCallBack);
        return detachAdminUser(isDelFile)
                .compose(UGRxUtil._io_main())
                .subscribeWith(ugCallBackWrapper);
    }

    /**
     * Hands the admin role on; the reply is unwrapped into ServerDeliverResultBean.
     */
    public Disposable deliverAdmin(DeliverAdminRequest param, UGCallBack<ServerDeliverResultBean> ugCallBack) {
        Observable<BaseResponseData<ServerDeliverResultBean>> observable = service.deliverAdmin(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**
     * 普通用户解绑
     */
    public Observable<Object> commonDetach() {
        // Same shape as detachAdminUser(boolean) without a request body; UnbindDeviceConsumer runs
        // on success before any subscriber sees the value.
        return service.commonDetach(
                token)
                .compose(getRetryWhenNetworkError())
                .map(new BaseFileResponseDataFunc<>())
                .compose(ServerTokenLoader.retryWhenServerTokenTimeOut())
                .doOnNext(new UnbindDeviceConsumer<>());
    }

    /**
     * 普通用户解绑
     *
     * @param ugCallBack
     * @return
     */
    public Disposable commonDetach(UGCallBack<Object> ugCallBack) {
        UGCallBackWrapperForFile<Object> ugCallBackWrapper = new UGCallBackWrapperForFile<>(ugCallBack);
        return commonDetach()
                .compose(UGRxUtil._io_main())
                .subscribeWith(ugCallBackWrapper);
    }

    /**
     * 登录
     *
     * @param param
     * @return
     */
    public Observable<ServerUserLoginResultBean> loginOnline(OnLineLoginRequest param) {
        // A null service yields an empty Observable, so neither the stored login data nor the
        // token field changes.
        if (service == null) {
            return Observable.empty();
        }
        // No network-error retry or token-timeout retry is applied, and no API token is sent with
        // the login request.
        return service.loginOnline(
                param
        ).map(new BaseFileResponseDataFunc<>())
                .doOnNext(new Consumer<ServerUserLoginResultBean>() {
                    @Override
                    public void accept(ServerUserLoginResultBean serverUserLoginResultBean) throws Exception {
                        // The server reply does not carry the user data, so it is copied from the
                        // request before the result is stored.
                        serverUserLoginResultBean.setUserBasic(param.getUser_basic());
                        DratanexServerDataManager.getInstance().setServerLoginUserInfo(serverUserLoginResultBean);
                        ServerTokenBean serverTokenBean = new ServerTokenBean();
                        serverTokenBean.setApi_token(serverUserLoginResultBean.getApi_token());
                        serverTokenBean.setRefresh_token(serverUserLoginResultBean.getRefresh_token());
                        // The token bean is stored after the login info; the next line depends on
                        // it to read the new API token.
                        DratanexServerDataManager.getInstance().setServerTokenBean(serverTokenBean);
                        // Requests built after this on this instance use the new token; earlier
                        // assembled requests keep the old string.
                        token = DratanexServerDataManager.getInstance().getServerApiToken();
                    }
                });
    }

    /**
     * 普通用户登录
     *
     * @param param
     * @param ugCallBack
     * @return
     */
    public Disposable loginOnline(OnLineLoginRequest param, UGCallBack<ServerUserLoginResultBean> ugCallBack) {
        // The wrapper gets two extra flags (true, false), unlike the one-argument form used by
        // most methods here.
        UGCallBackWrapperForFile<ServerUserLoginResultBean> ugCallBackWrapper = new UGCallBackWrapperForFile<>(ugCallBack, true, false);
        return loginOnline(param)
                .compose(UGRxUtil._io_main())
                .subscribeWith(ugCallBackWrapper);
    }

    /**
     * 设置离线账号
     *
     * @param param
     * @param ugCallBack
     * @return
     */
    public Disposable setOfflineAccount(SetOfflineAccountRequest param, UGCallBack<Object> ugCallBack) {
        // Only the API token and the request are sent; the chosen account name is not stored
        // locally.
        Observable<BaseResponseData<Object>> observable = service.setOfflineAccount(
                token,
                param
        );

        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 检查离线账号
     *
     * @param offlineUserName
     * @param ugCallBack
     * @return
     */
    public Disposable checkOfflineAccount(String offlineUserName, UGCallBack<ServerCheckOfflineResultBean> ugCallBack) {
        // Wraps the single user name into a request object, so callers only pass a string.
        CheckOfflineAccountRequest checkOfflineAccountRequest = new CheckOfflineAccountRequest();
        checkOfflineAccountRequest.setOffline_username(offlineUserName);

        Observable<BaseResponseData<ServerCheckOfflineResultBean>> observable = service.checkOfflineAccount(
                token,
                checkOfflineAccountRequest
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 查询离线账号
     *
     * @param ugCallBack
     * @return
     */
    public Disposable queryOfflineAccount(UGCallBack<ServerQueryOfflineResultBean> ugCallBack) {
        // Reads the offline account settings; only the API token is sent.
        Observable<BaseResponseData<ServerQueryOfflineResultBean>> observable = service.queryOfflineAccount(
                token
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 更新离线密码
     *
     * @param param
     * @param ugCallBack
     * @return
     */
    public Disposable updateOfflinePassword(UpdateOfflinePasswordRequest param, UGCallBack<Object> ugCallBack) {
        // The new password travels inside UpdateOfflinePasswordRequest.
        Observable<BaseResponseData<Object>> observable = service.updateOfflinePassword(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 删除离线账号
     *
     * @param ugCallBack
     * @return
     */
    public Disposable deleteOfflineAccount(UGCallBack<Object> ugCallBack) {
        // No request body; the account to delete is implied by the API token.
        Observable<BaseResponseData<Object>> observable = service.deleteOfflineAccount(
                token
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    public Disposable offlineLogin(OfflineLoginAccountRequest param, UGCallBack<OfflineLoginResultBean> ugCallBack) {
        // Uses the one-argument wrapper, unlike loginOnline's callback variant.
        UGCallBackWrapperForFile<OfflineLoginResultBean> ugCallBackWrapper = new UGCallBackWrapperForFile<>(ugCallBack);
        // Delegates to the Observable variant, so the tokens are stored before the callback's
        // success handler runs.
        return offlineLogin(param)
                .compose(UGRxUtil._io_main())
                .subscribeWith(ugCallBackWrapper);
    }


    /**
     * 切换本地与Samba
     *
     * @param param
     * @param ugCallBack
     * @return
     */
    public Disposable switchLocalAndSamba(SmbSwitchBean param, UGCallBack<SmbSwitchBean> ugCallBack) {
        // The reply is unwrapped into SmbSwitchBean, the same type as the request.
        Observable<BaseResponseData<SmbSwitchBean>> observable = service.switchLocalAndSam(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 离线登录
     *
     * @param param
     * @return
     */

    public Observable<OfflineLoginResultBean> offlineLogin(OfflineLoginAccountRequest param) {
        // A null service gives an empty Observable and no stored state changes.
        if (service == null) {
            return Observable.empty();
        }
        // Like loginOnline, no API token is sent and neither retry transformer is applied.
        return service.offlineLogin(
                param
        ).map(new BaseFileResponseDataFunc<>())
                .doOnNext(new Consumer<OfflineLoginResultBean>() {
                    @Override
                    public void accept(OfflineLoginResultBean offlineLoginResultBean) throws Exception {
                        // The offline login reply is copied field by field into the same login
                        // result type the online paths store, so later code reads one format.
                        ServerUserLoginResultBean serverUserLoginResultBean = new ServerUserLoginResultBean();
                        serverUserLoginResultBean.setApi_token(offlineLoginResultBean.getApi_token());
                        serverUserLoginResultBean.setRefresh_token(offlineLoginResultBean.getRefresh_token());
                        serverUserLoginResultBean.setRole(offlineLoginResultBean.getRole());
                        serverUserLoginResultBean.setStatus(offlineLoginResultBean.getStatus());
                        // Here the user data comes from the reply's getData(), not from the
                        // request as in loginOnline.
                        serverUserLoginResultBean.setUserBasic(offlineLoginResultBean.getData());
                        DratanexServerDataManager.getInstance().setServerLoginUserInfo(serverUserLoginResultBean);
                        ServerTokenBean serverTokenBean = new ServerTokenBean();
                        serverTokenBean.setApi_token(offlineLoginResultBean.getApi_token());
                        serverTokenBean.setRefresh_token(offlineLoginResultBean.getRefresh_token());
                        // Stored before the field is reread on the next line, for the same reason
                        // as in the other login paths.
                        DratanexServerDataManager.getInstance().setServerTokenBean(serverTokenBean);
                        token = DratanexServerDataManager.getInstance().getServerApiToken();
                    }
                });
    }

    /**
     * 重置离线密码
     *
     * @param param
     * @param ugCallBack
     * @return
     */
    public Disposable resetOfflinePassword(ResetOfflinePasswordRequest param, UGCallBack<Object> ugCallBack) {
        // The reset details travel inside ResetOfflinePasswordRequest.
        Observable<BaseResponseData<Object>> observable = service.resetOfflinePassword(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**
     * 刷新token
     *
     * @param refresh_token
     * @param ugCallBack
     * @return
     */
    public Disposable serverRefreshToken(String refresh_token, UGCallBack<ServerTokenBean> ugCallBack) {
        // This callback variant neither stores the new tokens nor updates the token field; only
        // the Observable variant does.
        Observable<BaseResponseData<ServerTokenBean>> observable = service.serverRefreshToken(
                refresh_token
        );
        // The only caller of serverConvert2Dispable, so the refresh call is not passed through the
        // token-timeout transformer.
        return serverConvert2Dispable(observable, ugCallBack);
    }

    /**
     * 刷新token
     *
     * @param refresh_token
     * @return
     */
    public Observable<ServerTokenBean> serverRefreshToken(String refresh_token) {
        // A null service yields an empty Observable that completes without a value.
        if (service == null) {
            return Observable.empty();
        }

        // TextUtils.isEmpty covers both null and "", so either gives an empty Observable and no
        // request is made.
        if (TextUtils.isEmpty(refresh_token)) {
            return Observable.empty();
        }
        // The refresh request carries only the refresh token, not the API token field.
        return service.serverRefreshToken(
                refresh_token
        ).map(new BaseFileResponseDataFunc<>())
                .doOnNext(new Consumer<ServerTokenBean>() {
                    @Override
                    public void accept(ServerTokenBean serverTokenBean) throws Exception {
                        // Stores the new pair first so that the next line reads the new API token
                        // back into the field.
                        DratanexServerDataManager.getInstance().setServerTokenBean(serverTokenBean);
                        token = DratanexServerDataManager.getInstance().getServerApiToken();
                        // If getCurrentDeviceInfoBean() returns null, the getSn() call below
                        // throws inside doOnNext, and the error reaches the subscriber even though
                        // the new tokens are already stored.
                        DeviceInfoBean deviceInfoBean = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
                        // The bind relation is looked up by the current user's number and the
                        // current device's serial number.
                        DeviceBindRelation bindRelation = DratanexServerDataManager.getInstance().getBindRelation(DratanexServerDataManager.getInstance().getCurrentUserDratanexNo(), deviceInfoBean.getSn());
                        // Without a stored bind relation the token update stops after the token
                        // bean and field.
                        if (bindRelation != null) {
                            ServerUserBindResultBean bindResultBean = bindRelation.getBindResultBean();
                            // Copies both new tokens into the stored bind result, then saves the
                            // relation, so later reads of the bind record see the refreshed
                            // tokens.
                            bindResultBean.setApi_token(serverTokenBean.getApi_token());
                            bindResultBean.setRefresh_token(serverTokenBean.getRefresh_token());
                            DratanexServerDataManager.getInstance().updateDeviceBindRelation(bindRelation);
                        }
                    }
                });

    }

    /**
     * 获取用户列表
     *
     * @param ugCallBack
     * @return
     */
    public Disposable getUserList(UGCallBack<ServerUserListBean> ugCallBack) {
        // Only the API token is sent; the reply is unwrapped into ServerUserListBean.
        Observable<BaseResponseData<ServerUserListBean>> observable = service.getUserList(
                token
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 禁用或启用用户
     *
     * @param param
     * @param ugCallBack
     * @return
     */
    public Disposable enableUser(EnableOrDisableUserRequest param, UGCallBack<Object> ugCallBack) {
        // One call serves both enabling and disabling; the choice is in the request object.
        Observable<BaseResponseData<Object>> observable = service.enableUser(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 扫码接口
     *
     * @param param
     * @param ugCallBack
     * @return
     */
    public Disposable qrAuth(ServerQrAuthRequest param, UGCallBack<Object> ugCallBack) {
        // The scanned code's data travels inside ServerQrAuthRequest.
        Observable<BaseResponseData<Object>> observable = service.qrAuth(
                token,
                param
        );

        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 保险箱接口start
     */

    /**
     * 开启保险柜
     */
    public Disposable enableSecuritySpace(EnableSecurityRequest param, UGCallBack<Object> ugCallBack) {
        // Sends the API token and the setup request; no encryption token exists yet at this point.
        Observable<BaseResponseData<Object>> observable = service.enableSecuritySpace(
                token,
                param
        );

        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 登录保险柜
     *
     * @param param
     * @param ugCallBack
     * @return
     */
    public Disposable loginSecuritySpace(PasswordRequest param, UGCallBack<CryptoTokenBean> ugCallBack) {
        // The reply is unwrapped into CryptoTokenBean; this class does not store it, so the caller
        // must keep the encryption token for later calls.
        Observable<BaseResponseData<CryptoTokenBean>> observable = service.loginSecuritySpace(
                token,
                param
        );

        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 登出保险柜
     *
     * @param encryToken
     * @param ugCallBack
     * @return
     */
    public Disposable logoutSecuritySpace(String encryToken, UGCallBack<Object> ugCallBack) {
        // Sends the API token and the encryption token; nothing local is cleared here.
        Observable<BaseResponseData<Object>> observable = service.logoutSecuritySpace(
                token, encryToken
        );

        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 更改保险柜密码
     *
     * @param param
     * @param ugCallBack
     * @return
     */
    public Disposable changePassword(String encryToken, ChangePasswordRequest param, UGCallBack<Object> ugCallBack) {
        // Needs both tokens plus the request holding the old and new passwords.
        Observable<BaseResponseData<Object>> observable = service.changePassword(
                token,
                encryToken, param
        );

        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 保险柜状态 查询
     *
     * @param ugCallBack
     * @return
     */
    public Disposable statusQuery(UGCallBack<SecurityStatusQuery> ugCallBack) {
        // Only the API token is sent; the reply is unwrapped into SecurityStatusQuery.
        Observable<BaseResponseData<SecurityStatusQuery>> observable = service.statusQuery(
                token
        );

        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    //获取加密文件列表
    public Disposable getEncrptionFile(String encryToken, String uuid, String pathUuid, String sortBy, String sortOrder, String page, String pageSize, UGCallBack<FileListResponseBean> ugCallBack) {
        // Sends the encryption token but not the API token field, unlike most calls here; page
        // values are strings passed as given.
        Observable<BaseResponseData<FileListResponseBean>> observable = service.getEncrptionFile(
                encryToken, uuid, pathUuid, sortBy, sortOrder, page, pageSize
        );

        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**
     * 初始化用户加密空间
     *
     * @param ugCallBack
     * @return
     */
    public Disposable resetSpace(UGCallBack ugCallBack) {
        // Raw Observable and raw callback, so the reply type is not checked against the callback.
        Observable observable = service.resetSpace(
                token
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 普通用户同步密码
     *
     * @param param
     * @param ugCallBack
     * @return
     */
    public Disposable syncPassword(SyncPasswordRequest param, UGCallBack ugCallBack) {
        // Raw types here too; the request carries the password to sync.
        Observable observable = service.syncPassword(token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 新建加密文件夹
     *
     * @param param
     * @param ugCallBack
     * @return
     */
    public Disposable addEncrptionFolder(String encryToken, AddFolderRequest param, UGCallBack<Object> ugCallBack) {
        // Like getEncrptionFile, only the encryption token is sent.
        Observable<BaseResponseData<Object>> observable = service.addEncrptionFolder(
                encryToken,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 保险箱接口end
     */

    /**
     * 获取系统信息
     *
     * @param ugCallBack
     * @return
     */
    public Disposable getSysInfo(UGCallBack<DeviceDataBean> ugCallBack) {
        // The reply is unwrapped into DeviceDataBean.
        Observable<BaseResponseData<DeviceDataBean>> observable = service.getSysInfo(
                token
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 关机
     *
     * @param ugCallBack
     * @return
     */
    public Disposable nasShutdown(UGCallBack<Object> ugCallBack) {
        // No confirmation step in this class; calling it sends the request at once.
        Observable<BaseResponseData<Object>> observable = service.nasDevShutdown(
                token
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**
     * 重启
     *
     * @param ugCallBack
     * @return
     */
    public Disposable nasReboot(UGCallBack<Object> ugCallBack) {
        // Same shape as nasShutdown, sending only the API token.
        Observable<BaseResponseData<Object>> observable = service.nasDevReboot(
                token
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 恢复出厂
     *
     * @param ugCallBack
     * @return
     */
    public Disposable nasFactory(UGCallBack<Object> ugCallBack) {
        // Same shape as nasShutdown; nothing is asked of the user here.
        Observable<BaseResponseData<Object>> observable = service.nasDevFactory(
                token
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 设备控制
     *
     * @param action
     * @return
     */
    public Disposable remoteControl(UGCallBack<Object> ugCallBack, int action) {
        // The action code goes before the token in this service call; its values are passed
        // through unchecked.
        Observable<BaseResponseData<Object>> observable = service.remoteControl(action, token);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**
     * 更改设备昵称
     */
    public Disposable updateDeviceName(Map<String, String> map, UGCallBack<Object> ugCallBack) {
        // The caller's map is sent as given, with the token after it.
        Observable<BaseResponseData<Object>> observable = service.updateDeviceName(
                map,
                token
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**
     * 获取以太网信息
     *
     * @param ugCallBack
     * @return
     */
    public Disposable getEthernetInfo(UGCallBack<NasNetworkInfo> ugCallBack) {
        // The reply is unwrapped into NasNetworkInfo.
        Observable<BaseResponseData<NasNetworkInfo>> observable = service.getNetworkInfo(
                token
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 设置以太网信息
     */
    public Disposable setEthernetConf(NasNetworkRequest nasNetworkRequest, UGCallBack<Object> ugCallBack) {
        // The request object holds the settings to apply; no validation happens here.
        Observable<BaseResponseData<Object>> observable = service.setEthernetConf(token, nasNetworkRequest);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 获取无线信息
     *
     * @param ugCallBack
     * @return
     */
    public Disposable getWifiInfo(UGCallBack<NasWifiInfo> ugCallBack) {
        // Callback form; the Observable overload below gives the same data for chaining.
        Observable<BaseResponseData<NasWifiInfo>> observable = service.getWifiInfo(
                token
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 获取无线信息
     *
     * @return
     */
    public Observable<NasWifiInfo> getWifiInfo() {
        // A null service gives an empty Observable that completes with no value.
        if (service == null) {
            return Observable.empty();
        }
        // No network retry and no scheduler are applied, so the caller must schedule the result.
        return service.getWifiInfo(
                token
        ).map(new BaseFileResponseDataFunc<>()).compose(ServerTokenLoader.retryWhenServerTokenTimeOut());
    }

    /**
     * 开启关闭Wifi
     */
    public Disposable enableWifi(int enable, UGCallBack<Object> ugCallBack) {
        // The enable value is passed as given; this class does not limit it to 0 or 1.
        Observable<BaseResponseData<Object>> observable = service.enableWifi(token, enable);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 获取wifi列表
     *
     * @param ugCallBack
     * @return
     */
    public Disposable getWifiApList(UGCallBack<List<NasWifiAp>> ugCallBack) {
        // The reply is unwrapped into a list of NasWifiAp.
        Observable<BaseResponseData<List<NasWifiAp>>> observable = service.getWifiApList(
                token
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 刷新wifi列表
     *
     * @param ugCallBack
     * @return
     */
    public Disposable refreshWifi(UGCallBack<Object> ugCallBack) {
        // Only starts a scan; the results are read later with getWifiApList.
        Observable<BaseResponseData<Object>> observable = service.wifiScanStart(
                token
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 刷新wifi列表
     */
    public Observable<Object> refreshWifi() {
        // A null service gives an empty Observable that completes with no value.
        if (service == null) {
            return Observable.empty();
        }
        // Unlike getWifiInfo(), this variant already applies _io_main, but it still has no
        // network-error retry.
        return service.wifiScanStart(
                token
        ).map(new BaseFileResponseDataFunc<>()).compose(ServerTokenLoader.retryWhenServerTokenTimeOut()).compose(UGRxUtil._io_main());
    }

    /**
     * 连接wifi
     *
     * @param ugCallBack
     * @param parms
     */
    public Disposable connectWifi(UGCallBack<Object> ugCallBack, Map<String, String> parms) {
        // Sends the caller's parameter map as given.
        Observable<BaseResponseData<Object>> responseDataObservable = service.connectWifi(token, parms);
        return serverConvert2DispableWithRetry(responseDataObservable, ugCallBack);
    }

    /**
     * 连接没有密码的wifi
     */
    public Disposable connectWifi(UGCallBack<Object> ugCallBack, String ssid) {


        // Open network form: only the ssid is sent.
        Observable<BaseResponseData<Object>> observable = service.connectWifi(
                token, ssid
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 连接有密码的 wifi
     */
    public Disposable connectWifi(UGCallBack<Object> ugCallBack, String ssid, String pswd) {

        // Secured network form: the ssid and password are sent together.
        Observable<BaseResponseData<Object>> observable = service.connectWifi(
                token, ssid, pswd
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 断开 wifi
     *
     * @param ugCallBack
     * @param ssid
     * @return
     */
    public Disposable disconnectWifi(UGCallBack<Object> ugCallBack, int ssid) {

        // The int parameter named ssid is passed as given.
        Observable<BaseResponseData<Object>> observable = service.disconnectWifi(
                token, ssid
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 忘记网络
     *
     * @param ugCallBack
     * @param ssid
     * @return
     */
    public Disposable forgetWifi(UGCallBack<Object> ugCallBack, String ssid) {

        // Takes the ssid as a string, unlike disconnectWifi's int.
        Observable<BaseResponseData<Object>> observable = service.forgetWifi(
                token, ssid
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /********************* 蓝牙接口 START**************************/

    /**
     * 获取蓝牙信息
     *
     * @param ugCallBack
     * @return
     */
    public Disposable getBtInfo(UGCallBack<NasBluetoothInfo> ugCallBack) {
        // Callback form of the Bluetooth info request.
        Observable<BaseResponseData<NasBluetoothInfo>> observable = service.getBtInfo(
                token
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 获取蓝牙信息
     */
    public Observable<NasBluetoothInfo> getBtInfo() {
        // A null service gives an empty Observable that completes with no value.
        if (service == null) {
            return Observable.empty();
        }
        // No network retry and no scheduler are applied; the caller must schedule.
        return service.getBtInfo(
                token
        ).map(new BaseFileResponseDataFunc<>()).compose(ServerTokenLoader.retryWhenServerTokenTimeOut());
    }

    /**
     * 启用或关闭蓝牙
     */
    public Disposable enableBt(int enable, UGCallBack<Object> ugCallBack) {
        // The enable value goes before the token in this service call.
        Observable<BaseResponseData<Object>> observable = service.enableBt(enable, token);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 获取搜索到的蓝牙设备
     */
    public Disposable getBtList(UGCallBack<List<NasBluetooth>> ugCallBack) {
        // Reads the devices found so far; a scan is started with discoveryBt.
        Observable<BaseResponseData<List<NasBluetooth>>> observable = service.getBtFounds(
                token
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 刷新蓝牙设备列表
     */
    public Disposable discoveryBt(int action, UGCallBack<Object> ugCallBack) {
        // The action value is passed through unchecked.
        Observable<BaseResponseData<Object>> observable = service.discoveryBt(
                token, action
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 配对蓝牙
     */
    public Disposable pairBt(String bluetooth, UGCallBack<Object> ugCallBack) {
        // The device is named by the bluetooth string; pairing is done on the server.
        Observable<BaseResponseData<Object>> observable = service.pairBt(
                token, bluetooth
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 解绑蓝牙
     */
    public Disposable removeBt(String bluetooth, UGCallBack<Object> ugCallBack) {
        // Same shape as pairBt.
        Observable<BaseResponseData<Object>> observable = service.removeBt(
                token, bluetooth
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 蓝牙连接
     */
    public Disposable connectBt(String bt, UGCallBack<Object> ugCallBack) {
        // Same shape as pairBt.
        Observable<BaseResponseData<Object>> observable = service.connectBt(
                token, bt
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 蓝牙断开
     */
    public Disposable disconnectBt(String bt, UGCallBack<Object> ugCallBack) {
        // Same shape as pairBt.
        Observable<BaseResponseData<Object>> observable = service.disconnectBt(
                token, bt
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /********************* 蓝牙接口 END**************************/


    /**
     * 删除文件
     */
    public Disposable deleteFile(List<BaseFileInfoBean> list, UGCallBack<Object> ugCallBack) {
        // The whole list goes in one request; an empty list is sent as it is.
        Observable<BaseResponseData<Object>> observable = service.deleteFile(token, list);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 获取回收站文件
     */
    public Disposable getRecyclerFile(String path, String
            uuid, String filename, UGCallBack ugCallBack) {
        // Raw types; path, uuid and filename are passed unchanged.
        Observable observable = service.getRecyclerList(token, path, uuid, filename);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 恢复回收站
     */
    public Disposable recoveryFile(List<BaseFileInfoBean> list, UGCallBack<Object> ugCallBack) {
        // Same list type as deleteFile; the whole list goes in one request.
        Observable<BaseResponseData<Object>> observable = service.recoveryFile(token, list);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 清空回收站
     */
    public Disposable clearRecycler(UGCallBack<Object> ugCallBack) {
        // Only the API token is sent; nothing is asked of the user here.
        Observable<BaseResponseData<Object>> observable = service.clearRecycler(token);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 获取多媒体文件后播放
     */
    public Disposable play(List<SimpleBean> list, UGCallBack ugCallBack) {
        // The fixed string "application/json" is passed as the first argument, before the list and
        // the token.
        Observable observable = service.playList("application/json", list, token);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 发送按键值
     */
    public Disposable sendKeycode(int keycode, UGCallBack ugCallBack) {
        // The key code goes before the token; its value is not checked here.
        Observable<BaseResponseData<Object>> observable = service.sendKeycode(keycode, token);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**
     * 设置USB权限
     */
    public Disposable setUserUsbAuth(SetUsbAuth setUsbAuth, UGCallBack ugCallBack) {
        // Raw types, so the callback type is not checked against the reply.
        Observable observable = service.setUserUsbAuth(token, setUsbAuth);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 查询USB权限
     */
    public Disposable getUserUsbAuth(UGCallBack<PermissionBean> ugCallBack) {
        // The reply is unwrapped into PermissionBean.
        Observable<BaseResponseData<PermissionBean>> observable = service.getUserUsbAuth(token);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 切换
     */
    public Disposable switchMode(SwitchModeRequest request, UGCallBack<SwitchModeResponse> ugCallBack) {
        // The request goes before the token; the reply is unwrapped into SwitchModeResponse.
        Observable<BaseResponseData<SwitchModeResponse>> observable = service.switchMode(request, token);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /********************* 磁盘接口 START**************************/

    /**
     * 获取磁盘分区列表
     */
    public Disposable getDisks(UGCallBack<DiskListResponseBean> ugCallBack) {
        // The reply is unwrapped into DiskListResponseBean.
        Observable<BaseResponseData<DiskListResponseBean>> observable = service.getDisk(token);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /********************* 磁盘接口 END**************************/


    /********************* U盘弹出 START**************************/

    /**
     * u盘弹出
     */
    public Disposable removeUsb(UGCallBack<Object> ugCallBack, RemoveUsbBody body) {
        // The body names the device to eject.
        Observable<BaseResponseData<Object>> observable = service.removeUsb(token, body);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /********************* U盘弹出 END**************************/


    /********************* 百度网盘 START**************************/

    /**
     * 获取百度网盘用户信息
     */
    public Disposable getBaiDuUserInfo(UGCallBack<BaiDuUserBean> ugCallBack) {
        // The reply is unwrapped into BaiDuUserBean.
        Observable<BaseResponseData<BaiDuUserBean>> observable = service.getBaiDuUserInfo(token);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 更新百度网盘用户信息
     */
    public Disposable postBaiDuUserInfo(PostBaiDuUser user, UGCallBack<Object> ugCallBack) {
        // The user object goes before the token.
        Observable<BaseResponseData<Object>> observable = service.postBaiDuUserInfo(user, token);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 百度网盘登出
     */
    public Disposable logoutBaiDu(UGCallBack<Object> ugCallBack) {
        // Only the API token is sent.
        Observable<BaseResponseData<Object>> observable = service.logoutBaiDu(token);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**
     * 绑定百度网盘
     */
    public Disposable bindBaiDu(String baiDuDeviceId, UGCallBack<Object> ugCallBack) {
        // Wraps the device id into a BindBaiDuDevice body.
        BindBaiDuDevice baiDuDevice = new BindBaiDuDevice(baiDuDeviceId);
        Observable<BaseResponseData<Object>> observable = service.bindBaiDu(token, baiDuDevice);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**
     * 下载百度网盘
     */
    public Disposable downloadFromBaiDu(DownloadFromBaiDu download, UGCallBack<Object> ugCallBack) {
        // The download details travel inside the request object.
        Observable<BaseResponseData<Object>> observable = service.downloadFromBaiDu(token, download);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 百度网盘下载任务列表
     */
    public Observable<BaiDuFileInfoResBean> getDownloadFromBaiDuTaskList(String baiDuId) {
        // A null service gives an empty Observable that completes with no value.
        if (service == null) {
            return Observable.empty();
        }
        // The values 1 and 1000 are fixed, and the id is wrapped in a BindBaiDuDevice body.
        return composeMapRetry(service.getDownloadFromBaiDuTaskList(token, 1, 1000, new BindBaiDuDevice(baiDuId)));
    }

    /**
     * 上传到百度网盘
     */
    public Disposable uploadToBaiDu(UploadToBaiDu upload, UGCallBack<Object> ugCallBack) {
        // The upload details travel inside the request object.
        Observable<BaseResponseData<Object>> observable = service.uploadToBaiDu(token, upload);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 百度网盘上传任务列表
     */
    public Observable<BaiDuFileInfoResBean> getUploadToBaiDuTaskList(String baiDuId) {
        // A null service gives an empty Observable that completes with no value.
        if (service == null) {
            return Observable.empty();
        }
        // Same fixed values and id wrapping as the download list.
        return composeMapRetry(service.getUploadToBaiDuTaskList(token, 1, 1000, new BindBaiDuDevice(baiDuId)));
    }

    /**
     * Returns a raw Observable, so callers get no generic check on the element type; unlike the
     * callback helpers it does not subscribe, so nothing is sent until the caller subscribes.
     */
    private <T> Observable composeMapRetry(Observable<BaseResponseData<T>> observable) {
        // Same order as serverConvert2DispableWithRetry, including _io_main, so the returned
        // stream is already scheduled.
        return observable.compose(getRetryWhenNetworkError())
                .map(new BaseFileResponseDataFunc<>())
                .compose(ServerTokenLoader.retryWhenServerTokenTimeOut())
                .compose(UGRxUtil._io_main());
    }

    /**
     * 任务操作
     */
    public Disposable baiDuTaskOperate(BaiDuTaskOperate taskOperate, UGCallBack<Object> ugCallBack) {
        // The operation to apply is inside BaiDuTaskOperate.
        Observable<BaseResponseData<Object>> observable = service.baiDuTaskOperate(token, taskOperate);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 清除历史
     */
    public Disposable baiDuTaskClear(BaiDuTaskClear taskClear, UGCallBack<Object> ugCallBack) {
        // Uses the BaiDuTaskClear type, also used by baiDuTaskAll, but calls a different service
        // method.
        Observable<BaseResponseData<Object>> observable = service.baiDuTaskClear(token, taskClear);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 清空所有百度任务
     */
    public Disposable baiDuTaskAll(BaiDuTaskClear taskClear, UGCallBack<Object> ugCallBack) {
        // Same request type as baiDuTaskClear, sent to baiDuTaskAll.
        Observable<BaseResponseData<Object>> observable = service.baiDuTaskAll(token, taskClear);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 重试百度网盘任务
     */
    public Disposable baiDuTaskRetry(BaiDuTaskRetry taskRetry, UGCallBack<Object> ugCallBack) {
        // The tasks to retry are inside BaiDuTaskRetry.
        Observable<BaseResponseData<Object>> observable = service.baiDuTaskRetry(token, taskRetry);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /********************* 百度网盘 END**************************/


    /********************* DLNA START**************************/


    /**
     * DLNA 服务 获取状态
     */
    public Disposable getDlnaStatus(UGCallBack<DlnaStatusBean> ugCallBack) {
        // The only caller of serverConvert2DispableWithRetryIO, so this result is delivered
        // through _io_io rather than _io_main.
        Observable<BaseResponseData<DlnaStatusBean>> observable = service.getDlnaStatus(token);
        return serverConvert2DispableWithRetryIO(observable, ugCallBack);
    }

    /**
     * 启用关闭Dlna
     */
    public Disposable enableDlna(int enable, UGCallBack<Object> ugCallBack) {
        // The enable value is passed through unchecked.
        Observable<BaseResponseData<Object>> observable = service.enableDlna(token, enable);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**
     * DLNA 路径 获取路径
     */
    public Disposable getDlanPath(UGCallBack<List<BaseFileInfoBean>> ugCallBack) {
        // The reply is unwrapped into a list of BaseFileInfoBean.
        Observable<BaseResponseData<List<BaseFileInfoBean>>> observable = service.getDlnaPath(token);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 设置DLNA 路径
     */
    public Disposable setDlnaPaht(UGCallBack<Object> ugCallBack, DlnaPathRequest request) {


        // The path request is passed unchanged.
        Observable<BaseResponseData<Object>> observable = service.setDlnaPaht(token, request);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 同步DLAN
     */
    public Disposable syncDlna(UGCallBack<Object> ugCallBack) {
        // Only the API token is sent.
        Observable<BaseResponseData<Object>> observable = service.syncDlan(token);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /********************* DLNA END**************************/


    /********************* 模糊搜索 START**************************/


    /**
     * 模糊搜索
     */
    public Disposable loadFuzzySearch(String key, String
            page, String pageSize, int sortBy, int type, UGCallBack<FuzzySearchRes> ugCallBack) {
        // Paging values are strings passed as given; sortBy and type are ints.
        Observable<BaseResponseData<FuzzySearchRes>> observable = service.loadFuzzySearch(token, key, page, pageSize, sortBy, type);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 模糊搜索相册
     */
    public Disposable loadFuzzyAlbumSearch(String key, String pageSize, String pageNum, int sortBy, int filterType, int create_time, UGCallBack<AlbumItemRes> ugCallBack) {
        // Note the order: pageSize comes before pageNum here and in the service call.
        Observable<BaseResponseData<AlbumItemRes>> observable = service.loadFuzzyAlbumSearch(token, key, pageSize, pageNum, sortBy, filterType, create_time);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 模糊搜索文件和文件夹
     */
    public Disposable loadFuzzyFileSearch(String key, String pageSize, String pageNum, int sortBy, int fileType, int create_time, UGCallBack<FuzzySearchItemRes> ugCallBack) {
        // Same argument order as the album search, with fileType as the filter.
        Observable<BaseResponseData<FuzzySearchItemRes>> observable = service.loadFuzzyFileSearch(token, key, pageSize, pageNum, sortBy, fileType, create_time);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /********************* 模糊搜索 END**************************/


    /********************* 定时开关机 START**************************/


    /**
     * 定时开关机获取状态
     */
    public Disposable getTimeSwitchStatus(UGCallBack<ServerTimeSwitchBean> ugCallBack) {
        // The reply is unwrapped into ServerTimeSwitchBean.
        Observable<BaseResponseData<ServerTimeSwitchBean>> observable = service.getTimeSwitchStatus(token);
        return serverConvert2DispableWithRetry(observable, ugCallBack);

    }

    /**
     * 设置定时开关机
     */
    public Disposable setTimeSwitch(TimeSwitchRequest timeSwitchRequest, UGCallBack<Object> ugCallBack) {
        // The schedule travels inside TimeSwitchRequest.
        Observable<BaseResponseData<Object>> observable = service.setTimeSwitch(token, timeSwitchRequest);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /********************* 定时开关机 END**************************/


    /********************* 重复文件扫描清理 START**************************/


    /**
     * 重复文件扫描清理获取状态
     */
    public Disposable getRemovalDuplicateFilesStatus(UGCallBack<RemovalDuplicateStatusRes> ugCallBack) {
        // The reply is unwrapped into RemovalDuplicateStatusRes.
        Observable<BaseResponseData<RemovalDuplicateStatusRes>> observable = service.getRemovalDuplicateFilesStatus(token);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 开启关闭重复文件扫描清理
     */
    public Disposable setRemovalDuplicateFilesStatus(int service_enable, UGCallBack<Object> ugCallBack) {
        // The service_enable value is passed through unchecked.
        Observable<BaseResponseData<Object>> observable = service.setRemovalDuplicateFilesStatus(token, service_enable);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 重复文件扫描清理 开始扫描
     */
    public Disposable startScanRemovalDuplicateFiles(RemovalStartScanReq req, UGCallBack<Object> ugCallBack) {
        // Starting a scan returns no scan data; results are read with
        // getRemovalDuplicateFilesResult.
        Observable<BaseResponseData<Object>> observable = service.startScanRemovalDuplicateFiles(token, req);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 重复文件扫描清理 获取列表
     */
    public Disposable getRemovalDuplicateFilesResult(String scan_id, String page_token, UGCallBack<RemovalDuplicateResultRes> ugCallBack) {
        // The token goes last here; scan_id and page_token select the page of results.
        Observable<BaseResponseData<RemovalDuplicateResultRes>> observable = service.getRemovalDuplicateFilesResult(scan_id, page_token, token);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 重复文件扫描清理 停止扫描
     */
    public Disposable stopScanRemovalDuplicateFiles(UGCallBack<Object> ugCallBack) {
        // Only the API token is sent.
        Observable<BaseResponseData<Object>> observable = service.stopScanRemovalDuplicateFiles(token);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 重复文件扫描清理 删除文件
     */
    public Disposable deleteRemovalDuplicateFiles(RemovalDeleteFilesReq req, UGCallBack<Object> ugCallBack) {
        // Which files to delete is carried in RemovalDeleteFilesReq.
        Observable<BaseResponseData<Object>> observable = service.deleteRemovalDuplicateFiles(token, req);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /********************* 重复文件扫描清理 END**************************/

    /********************* 相册月视图相关 START**************************/

    /**
     * 已获取月份列表
     *
     * @param uuid
     * @param pathUuid
     * @param sortBy
     * @param sortOrder
     * @param filterType
     * @param ugCallBack
     * @return
     */
    public Disposable getYearMonthFileList(String uuid, String pathUuid, String sortBy, String sortOrder,
                                           String filterType, UGCallBack<YearMonthRes> ugCallBack) {
        // The reply is unwrapped into YearMonthRes.
        Observable<BaseResponseData<YearMonthRes>> observable = service.getYearMonthFileList(token, uuid, pathUuid,
                sortBy, sortOrder, filterType);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /**
     * 获取月份内的文件
     *
     * @param uuid
     * @param pathUuid
     * @param sortBy
     * @param sortOrder
     * @param pageSize
     * @param pageNum
     * @param filterType
     * @param ugCallBack
     * @return
     */
    public Disposable getMonthList(String uuid, String pathUuid, String sortBy, String sortOrder,
                                   String pageSize, String pageNum, String filterType, UGCallBack<FileListResponseBean> ugCallBack) {
        // Paging values are strings passed as given.
        Observable<BaseResponseData<FileListResponseBean>> observable = service.getMonthList(token, uuid, pathUuid,
                sortBy, sortOrder, pageSize, pageNum, filterType);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /********************* 相册月视图相关 END**************************/
/*
* 获取设备信息
* */
    public Disposable getDeviceInfo(String sn, UGCallBack<DeviceInfoBean> ugCallBack) {
        // Sends only the serial number, with no API token; the reply is unwrapped into
        // DeviceInfoBean.
        return serverConvert2DispableWithRetry(service.getDeviceInfo(sn), ugCallBack);

    }


    /**
     * 获取文件分享状态
     *
     * @param param
     * @param ugCallBack
     * @return
     */
    public Disposable getShareStatus(BaseFileInfoBean param, UGCallBack<FileShareUserBean> ugCallBack) {
        // The file to check is passed as a BaseFileInfoBean.
        Observable<BaseResponseData<FileShareUserBean>> observable = service.getShareStatus(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**
     * 获取用户详细信息
     */
    public Disposable getUserDetail(FileUserInfo param, UGCallBack<ServerFullUserInfoBean> ugCallBack) {
        // The reply is unwrapped into ServerFullUserInfoBean.
        Observable<BaseResponseData<ServerFullUserInfoBean>> observable = service.getUserDetail(
                token,
                param
        );
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }

    /*
    获取固件更新信息
     */
    public Disposable getRomUpdateInfo(UGCallBack<RomInfoBean> ugCallBack) {
        // Built inline rather than through a helper, so that errors can be turned into an empty
        // result before the token-timeout transformer.
        UGCallBackWrapperForFile<RomInfoBean> ugCallBackWrapper = new UGCallBackWrapperForFile<>(ugCallBack);

        // The network retry comes first, so only request errors are retried there, not errors from
        // the maps below.
        return service.getRomInfo(token)
                .compose(getRetryWhenNetworkError())
                .map(new BaseFileResponseDataFunc<>()).map(new Function<RomInfoBean, RomInfoBean>() {
                    @Override
                    public RomInfoBean apply(RomInfoBean romInfoBean) throws Exception {
                        // A null value is replaced by an empty RomInfoBean.
                        return romInfoBean == null ? new RomInfoBean() : romInfoBean;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends RomInfoBean>>() {
                    @Override
                    public ObservableSource<? extends RomInfoBean> apply(Throwable throwable) throws Exception {
                        // A ClassCastException from any earlier step becomes an empty RomInfoBean.
                        if (throwable instanceof ClassCastException) {
                            return Observable.just(new RomInfoBean());
                        }
                        // Other errors go on to the token-timeout transformer and then to the
                        // callback.
                        return Observable.error(throwable);
                    }
                })
                .compose(ServerTokenLoader.retryWhenServerTokenTimeOut())
                .compose(UGRxUtil._io_main())
                .subscribeWith(ugCallBackWrapper);
    }


    /**
     * 升级固件
     */
    public Disposable upgradeRom(UGCallBack<Object> ugCallBack) {
        // Calling it sends the upgrade request at once; no prior info check is made here.
        Observable<BaseResponseData<Object>> observable = service.upgradeRom(token);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /*
    创建备份文件夹
     */
    public Disposable createBackupFolder(String name, String path, String suuid, String secret, UGCallBack<Object> ugCallBack) {
        // Folder name, path, suuid and secret are passed unchanged.
        Observable<BaseResponseData<Object>> observable = service.createBackupFolder(token, name, path, suuid, secret);
        return serverConvert2DispableWithRetry(observable, ugCallBack);
    }


    /**************************************************************************************************
     *
     *                                      UPLOAD DOWNLOAD END
     *
     **************************************************************************************************/


    private <T> Disposable serverConvert2Dispable(Observable<BaseResponseData<T>> baseResponseDataObservable, UGCallBack<T> ugCallBack) {
        // Same as serverConvert2DispableWithRetry but without the token-timeout retry.
        UGCallBackWrapperForFile<T> ugCallBackWrapper = new UGCallBackWrapperForFile<>(ugCallBack);
        // The network retry is placed before the unwrapping step, so it sees only errors from the
        // request.
        return baseResponseDataObservable
                .compose(getRetryWhenNetworkError())
                .map(new BaseFileResponseDataFunc<>())
                .compose(UGRxUtil._io_main())
                .subscribeWith(ugCallBackWrapper);
    }

    /**
     * The common helper. Each error reaching the token-timeout transformer comes from either the
     * request or the unwrapping step, because that transformer is placed after both.
     */
    private <T> Disposable serverConvert2DispableWithRetry(Observable<BaseResponseData<T>> baseResponseDataObservable, UGCallBack<T> ugCallBack) {
        UGCallBackWrapperForFile<T> ugCallBackWrapper = new UGCallBackWrapperForFile<>(ugCallBack);
        // Steps run in order: network retry on the raw reply, unwrap into T, token-timeout retry,
        // then _io_main scheduling; the wrapper is subscribed and returned as the Disposable.
        return baseResponseDataObservable
                .compose(getRetryWhenNetworkError())
                .map(new BaseFileResponseDataFunc<>())
                .compose(ServerTokenLoader
                        .retryWhenServerTokenTimeOut()).compose(UGRxUtil._io_main())
                .subscribeWith(ugCallBackWrapper);
    }

    /**
     * Identical to the helper above except for _io_io in place of _io_main.
     */
    private <T> Disposable serverConvert2DispableWithRetryIO(Observable<BaseResponseData<T>> baseResponseDataObservable, UGCallBack<T> ugCallBack) {
        UGCallBackWrapperForFile<T> ugCallBackWrapper = new UGCallBackWrapperForFile<>(ugCallBack);
        return baseResponseDataObservable
                .compose(getRetryWhenNetworkError())
                .map(new BaseFileResponseDataFunc<>())
                .compose(ServerTokenLoader
                        .retryWhenServerTokenTimeOut()).compose(UGRxUtil._io_io())
                .subscribeWith(ugCallBackWrapper);
    }


    /**
     * The as() call hands the scheduled stream to the RxConverter, and the wrapper is subscribed
     * to whatever that converter returns.
     */
    private <T> Disposable serverConvert2DispableWithRetry(Observable<BaseResponseData<T>> baseResponseDataObservable, RxConverter<T> rxLifeConverter, UGCallBack<T> ugCallBack) {
        UGCallBackWrapperForFile<T> ugCallBackWrapper = new UGCallBackWrapperForFile<>(ugCallBack);
        return baseResponseDataObservable
                .compose(getRetryWhenNetworkError())
                .map(new BaseFileResponseDataFunc<>())
                .compose(ServerTokenLoader
                        .retryWhenServerTokenTimeOut())
                .compose(UGRxUtil._io_main())
                .as(rxLifeConverter)
                .subscribeWith(ugCallBackWrapper);
    }

    /**
     * Static, and builds a new transformer on every call. It reads the error handler from
     * DratanexNasClient's config each time, so that config must be ready before any request chain is
     * assembled. Function is used as a raw type, so no generic check is made on the handler.
     */
    public static <T> ObservableTransformer<T, T> getRetryWhenNetworkError() {
        // Read each time this method runs, so a handler changed in the config affects only chains
        // assembled afterwards.
        Function handlerErrorFunction = DratanexNasClient.getInstance().getConfig().getHandlerErrorFunction();
        return new HandleErrRetryTransformer<>(handlerErrorFunction);
    }


}
