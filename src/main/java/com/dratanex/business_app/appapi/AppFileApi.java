/*
 * Declares the Retrofit service contract the app uses to talk to a device's HTTP API. It covers
 * file listing, search, transfer, tags, favorites, sharing, the recycle bin, the encrypted space,
 * users and login, device settings, network, Bluetooth, DLNA, duplicate removal and background
 * tasks. Retrofit generates the implementation, and each method maps to one request: the
 * annotation gives the verb and path, and the arguments become query values, a path segment, a
 * body or multipart parts. Every call returns an RxJava Observable of BaseResponseData wrapping a
 * typed payload, except the two downloads, which return a raw ResponseBody. Several paths are
 * bound by more than one method so the same endpoint can be read into different payload types or
 * sent with different parameters.
 */
package com.dratanex.business_app.appapi;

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
import com.dratanex.business_app.appmodel.server.ServerQrSessionBean;
import com.dratanex.business_app.appmodel.server.ServerQueryOfflineResultBean;
import com.dratanex.business_app.appmodel.server.ServerRemoteTaskBeanList;
import com.dratanex.business_app.appmodel.server.ServerTokenBean;
import com.dratanex.business_app.appmodel.server.ServerUserBindResultBean;
import com.dratanex.business_app.appmodel.server.ServerUserListBean;
import com.dratanex.business_app.appmodel.server.ServerUserLoginResultBean;
import com.dratanex.business_app.appmodel.settings.DeviceStatusBean;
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
import com.dratanex.business_app.apprequest.CopyFileRequest;
import com.dratanex.business_app.apprequest.CreateAlbumRequest;
import com.dratanex.business_app.apprequest.DelTagsFromFileRequest;
import com.dratanex.business_app.apprequest.DelTagsRequest;
import com.dratanex.business_app.apprequest.DelUserCustomRequest;
import com.dratanex.business_app.apprequest.DeleteFileRequest;
import com.dratanex.business_app.apprequest.DlnaPathRequest;
import com.dratanex.business_app.apprequest.FavSetCancelRequest;
import com.dratanex.business_app.apprequest.FormatBody;
import com.dratanex.business_app.apprequest.GetCollectFileRequest;
import com.dratanex.business_app.apprequest.GetShareFileRequest;
import com.dratanex.business_app.apprequest.GetTagsFromFileRequest;
import com.dratanex.business_app.apprequest.GetUserShareFilesRequest;
import com.dratanex.business_app.apprequest.MoveFileRequest;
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
import com.dratanex.business_app.apprequest.security.ChangePasswordRequest;
import com.dratanex.business_app.apprequest.security.EnableSecurityRequest;
import com.dratanex.business_app.apprequest.security.PasswordRequest;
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
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.common.basebean.BaseResponseData;
import com.dratanex.common.http.annotation.DynamicTimeout;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AppFileApi {

    /**
     * 获取安全空间状态
     */
    @POST("/v1/user/security/statusquery")
    Observable<BaseResponseData<SecurityStatusQuery>> statusQuery(@Query("api_token") String apikey);

    /**
     * 获取用户权限
     */
    @GET("/v1/user/permission")
    Observable<BaseResponseData<PermissionBean>> getUserUsbAuth(@Query("api_token") String apiToken);

    /**
     * 更改用户权限
     */
    @POST("/v1/user/admin/chmod")
    Observable<BaseResponseData<PermissionBean>> setUserUsbAuth(@Query("api_token") String apiToken, @Body SetUsbAuth bean);

    /**
     * USB 列表
     */
    @GET("/v1/file/storages")
    Observable<BaseResponseData<StorageListResponseBean>> getStorages(@Query("api_token") String apiToken);

    /**
     * Reads a folder tree under path on the storage named by uuid, one page at a time. Page and
     * size are ints, so they appear in every query, even when zero. The result is parsed as
     * FolderListFileBean rather than the FileListResponseBean used by the flat listing calls.
     */
    @GET("/v1/file/tree")
    Observable<BaseResponseData<FolderListFileBean>> downloadFolderList(@Query("api_token") String apiToken, @Query("path") String path, @Query("uuid") String uuid, @Query("page") int page, @Query("size") int size);

    /**
     * Lists disks as DiskListResponseBean, apart from getStorages, which reads /v1/file/storages.
     * Both calls need only the api_token.
     */
    @GET("/v1/file/disks")
    Observable<BaseResponseData<DiskListResponseBean>> getDisk(@Query("api_token") String apikey);

    /**
     * Turns on the encrypted space with an EnableSecurityRequest body serialized by the configured
     * converter. The payload is read as a plain Object, so callers can only inspect the response
     * wrapper.
     */
    @POST("/v1/user/security/enable")
    Observable<BaseResponseData<Object>> enableSecuritySpace(@Query("api_token") String apikey, @Body EnableSecurityRequest request);

    /**
     * Resets the encrypted space using nothing but api_token. No password and no crypto_token are
     * sent, unlike changePassword and logoutSecuritySpace.
     */
    @POST("/v1/user/security/reset")
    Observable<BaseResponseData<Object>> resetSpace(@Query("api_token") String apikey);

    /**
     * Logs in to the encrypted space with a PasswordRequest body. It is the only call here whose
     * result type is CryptoTokenBean. The logout, changePassword, getEncrptionFile,
     * addEncrptionFolder, downloadEn and encrypted rename and task calls each take a crypto_token
     * argument.
     */
    @POST("/v1/user/security/login")
    Observable<BaseResponseData<CryptoTokenBean>> loginSecuritySpace(@Query("api_token") String apikey, @Body PasswordRequest request);

    /**
     * Ends an encrypted-space session. Both api_token and crypto_token go in the query, and no
     * body is sent.
     */
    @POST("/v1/user/security/logout")
    Observable<BaseResponseData<Object>> logoutSecuritySpace(@Query("api_token") String apikey, @Query("crypto_token") String crypto_token);

    /**
     * Changes the encrypted-space password and needs both tokens plus a ChangePasswordRequest
     * body. By contrast, syncPassword sends only api_token with its body.
     */
    @POST("/v1/user/security/password")
    Observable<BaseResponseData<Object>> changePassword(@Query("api_token") String apikey, @Query("crypto_token") String crypto_token, @Body ChangePasswordRequest request);

    //同步安全空间密码
    @POST("/v1/user/security/password_sync")
    Observable<BaseResponseData<Object>> syncPassword(@Query("api_token") String apikey, @Body SyncPasswordRequest request);

    /**
     * 加密文件列表
     */
    @POST("/v1/crypto/list")
    Observable<BaseResponseData<FileListResponseBean>> getEncrptionFile(@Query("crypto_token") String crypto_token, @Query("path") String dir, @Query("page") String page, @Query("size") String size, @Query("uuid") String uuid, @Query("type") String file_tag, @Query("order") String order);

    /**
     * 综合搜索文件列表
     *
     * @param key          搜索关键字
     */
    @POST("/v1/file/comprehensive/search")
    Observable<BaseResponseData<FuzzySearchRes>> loadFuzzySearch(@Query("api_token") String apikey, @Query("uuid") String uuid, @Query("path") String dir, @Query("key") String key, @Query("page") int page, @Query("size") int size);

    /**
     * Plain file search whose argument names differ from the query keys: text is sent as key and
     * pos as file_tag. Page, size, pinyin and pos are ints, so every request carries them. Order
     * and uuid are Strings and are dropped when null. The result uses the same
     * FileListResponseBean as getFileList.
     */
    @POST("/v1/file/search")
    Observable<BaseResponseData<FileListResponseBean>> searchFileList(@Query("page") int page, @Query("size") int size,
                                                                      @Query("api_token") String api_token, @Query("path") String dir,
                                                                      @Query("key") String text, @Query("pinyin") int pinyin, @Query("uuid") String uuid,
                                                                      @Query("file_tag") int pos, @Query("order") String order);

    /**
     * 获取分类搜索文件列表
     */
    @POST("/v1/file/classified/search")
    Observable<BaseResponseData<FuzzySearchItemRes>> loadFuzzyFileSearch(@Query("api_token") String apikey, @Query("uuid") String uuid, @Query("path") String dir, @Query("key") String key, @Query("page") int page, @Query("size") int size, @Query("type") int type);

    /**
     * Uses the same /v1/file/classified/search path and query keys as loadFuzzyFileSearch, but
     * reads the payload as AlbumItemRes, the type getUserCustom also returns. The two requests are
     * identical, so the caller picks the method by the payload shape it needs.
     */
    @POST("/v1/file/classified/search")
    Observable<BaseResponseData<AlbumItemRes>> loadFuzzyAlbumSearch(@Query("api_token") String apikey, @Query("uuid") String uuid, @Query("path") String dir, @Query("key") String key, @Query("page") int page, @Query("size") int size, @Query("type") int type);

    /**
     * 歌单播放
     */
    @POST("/setting/v1/player/play")
    Observable<BaseResponseData<Object>> playList(@Header("Content-Type") String content_type,
                                                  @Body List<SimpleBean> param, @Query("api_token") String apikey);

    /**
     * 按键控制
     */
    @POST("/setting/v1/player/sendkeycode")
    Observable<BaseResponseData<Object>> sendKeycode(@Query("keycode") int keycode, @Query("api_token") String apikey);

    /**
     * 创建目录
     */
    @POST("/v1/crypto/folder")
    Observable<BaseResponseData<Object>> addEncrptionFolder(@Query("crypto_token") String crypto_token, @Body AddFolderRequest folder);

    @GET("/v1/crypto/download")
    @Streaming
    Observable<ResponseBody> downloadEn(@Query("crypto_token") String crypto_token, @Query("path") String dir, @Query("uuid") String uuid);


    /**
     * The api_token counterpart of downloadEn. It has the same query shape and the same streamed,
     * unwrapped ResponseBody, which the caller must read and close.
     */
    @GET("/v1/file/download")
    @Streaming
    Observable<ResponseBody> download(@Query("api_token") String apikey, @Query("path") String dir, @Query("uuid") String uuid);

    /**
     * Deletes a batch of files given as a list of BaseFileInfoBean in the body. It carries a
     * DynamicTimeout of 60, a per-call value that most methods here do not set. getFileList,
     * recoveryFile and the date listings carry the same value.
     */
    @POST("/v1/file/delete")
    @DynamicTimeout(timeout = 60)
    Observable<BaseResponseData<Object>> deleteFile(@Query("api_token") String api_token, @Body List<BaseFileInfoBean> listBeans);

    /**
     * A second deletion call, on /v1/file/del. Unlike deleteFile, it takes no api_token argument,
     * so the call itself supplies only the DeleteFileRequest body.
     */
    @POST("/v1/file/del")
    Observable<BaseResponseData<Object>> delFile(@Body DeleteFileRequest deleteFileRequest);

    /**
     * Renames inside the encrypted space by calling the ordinary /v1/file/rename path with
     * crypto_token added next to api_token, and reads the payload as Object. Four methods share
     * this path, differing only in which tokens they send and what payload type they read.
     */
    @POST("/v1/file/rename")
    Observable<BaseResponseData<Object>> renameEncrptionFile(@Query("api_token") String api_token, @Query("crypto_token") String crypto_token, @Body RenameFileRequest param);

    /**
     * Posts an AddFolderRequest body, the same type addEncrptionFolder sends, to the sync path.
     * The payload is read as Object.
     */
    @POST("/v1/file/sync")
    Observable<BaseResponseData<Object>> syncFile(@Query("api_token") String api_token, @Body AddFolderRequest param);

    /**
     * Plain rename with api_token only that ignores the payload. Use renameFileImage when the
     * caller needs the updated FileInfoBean back.
     */
    @POST("/v1/file/rename")
    Observable<BaseResponseData<Object>> renameFile(@Query("api_token") String api_token, @Body RenameFileRequest param);

    /**
     * Sends the same request as renameFile, but Retrofit converts the response payload into
     * FileInfoBean, so the caller gets the server's view of the renamed entry.
     */
    @POST("/v1/file/rename")
    Observable<BaseResponseData<FileInfoBean>> renameFileImage(@Query("api_token") String api_token, @Body RenameFileRequest param);

    /**
     * Encrypted rename that, like renameFileImage, reads the payload as FileInfoBean. The request
     * itself matches renameEncrptionFile exactly.
     */
    @POST("/v1/file/rename")
    Observable<BaseResponseData<FileInfoBean>> renameEncrptionFileImage(@Query("api_token") String api_token, @Query("crypto_token") String crypto_token, @Body RenameFileRequest param);

    /**
     * Copies files described by CopyFileRequest. No token argument exists, so the body is all this
     * call supplies.
     */
    @POST("/v1/file/copy")
    Observable<BaseResponseData<Object>> copyFile(@Body CopyFileRequest param);

    /**
     * Moves files as described by MoveFileRequest. Like copyFile, it takes only the body and no
     * token argument.
     */
    @POST("/v1/file/move")
    Observable<BaseResponseData<Object>> moveFile(@Body MoveFileRequest param);

    /**
     * Marks files as favorites. setFavourite and cancelFavourite share the FavSetCancelRequest
     * body type and differ only in path.
     */
    @POST("/v1/favorites/set")
    Observable<BaseResponseData<Object>> setFavourite(@Query("api_token") String api_token, @Body FavSetCancelRequest param);

    /**
     * Removes favorites using the same body type as setFavourite, and reads the payload as Object.
     */
    @POST("/v1/favorites/cancel")
    Observable<BaseResponseData<Object>> cancelFavourite(@Query("api_token") String api_token, @Body FavSetCancelRequest param);

    /**
     * Shares files per the ShareFilesRequest body. cancelShareFiles removes shares, and
     * getShareStatus reports which users a file is shared with.
     */
    @POST("/v1/share/share_files")
    Observable<BaseResponseData<Object>> shareFiles(@Query("api_token") String api_token, @Body ShareFilesRequest param);

    /**
     * Lists users under /v1/user/list as ServerUserListBean. getAllUsers is separate: it reads the
     * share module's user list as GetAllUserResponseBean.
     */
    @POST("/v1/user/list")
    Observable<BaseResponseData<ServerUserListBean>> getUserList(@Query("api_token") String api_token);

    /**
     * Returns the user list from the share endpoints as GetAllUserResponseBean, sending only
     * api_token.
     */
    @POST("/v1/share/get_all_users")
    Observable<BaseResponseData<GetAllUserResponseBean>> getAllUsers(@Query("api_token") String api_token);

    /**
     * Reads files shared by users selected in a GetUserShareFilesRequest body. getShareFile posts
     * to the same path with a GetShareFileRequest body instead; both parse
     * GetUserShareFileResponseBean.
     */
    @POST("/v1/share/get_shared_files_of_users")
    Observable<BaseResponseData<GetUserShareFileResponseBean>> getUserShareFile(@Query("api_token") String api_token, @Body GetUserShareFilesRequest param);

    /**
     * Second binding of the shared-files path. The request differs from getUserShareFile only in
     * which body type the converter serializes.
     */
    @POST("/v1/share/get_shared_files_of_users")
    Observable<BaseResponseData<GetUserShareFileResponseBean>> getShareFile(@Query("api_token") String api_token, @Body GetShareFileRequest param);

    /**
     * Cancels the shares described by CancelShareFileRequest and reads the payload as Object.
     */
    @POST("/v1/share/cancel_shared_files1")
    Observable<BaseResponseData<Object>> cancelShareFiles(@Query("api_token") String api_token, @Body CancelShareFileRequest param);

    /**
     * Reports which users one file is shared with. The body is a single BaseFileInfoBean, the same
     * element type deleteFile sends as a list.
     */
    @POST("/v1/share/get_users_of_share_file")
    Observable<BaseResponseData<FileShareUserBean>> getShareStatus(@Query("api_token") String api_token, @Body BaseFileInfoBean param);

    /**
     * Fetches favorites using a GetCollectFileRequest body. getFavFiles posts to the same path
     * with no body at all.
     */
    @POST("/v1/favorites/get")
    Observable<BaseResponseData<GetUserCollectionFileResponseBean>> getCollectedFiles(@Query("api_token") String api_token, @Body GetCollectFileRequest param);

    /**
     * Favorites request that sends only api_token. Whatever the server returns without a body is
     * parsed into the same GetUserCollectionFileResponseBean.
     */
    @POST("/v1/favorites/get")
    Observable<BaseResponseData<GetUserCollectionFileResponseBean>> getFavFiles(@Query("api_token") String api_token);

    /**
     * Pages through the recycle bin. Page, size and order are Strings, so passing null drops that
     * key from the query. clearRecycler and recoveryFile are the other recycle calls.
     */
    @POST("/v1/recycle/list")
    Observable<BaseResponseData<FileListResponseBean>> getRecyclerList(@Query("api_token") String api_token, @Query("page") String page, @Query("size") String size, @Query("order") String order);

    /**
     * Reads the tags attached to the file named in the GetTagsFromFileRequest body.
     */
    @POST("/v1/tag/get_tags_of_file")
    Observable<BaseResponseData<GetTagsFromFileResponseBean>> getTagsFromFile(@Query("api_token") String api_token, @Body GetTagsFromFileRequest request);

    /**
     * Lists the tags known to the server, sending only api_token with no body or filter.
     */
    @POST("/v1/tag/get_tags")
    Observable<BaseResponseData<GetTagsResponseBean>> getTags(@Query("api_token") String api_token);

    /**
     * Sets a file's tags in one request with UpdataAllTagsRequest, as an alternative to pairing
     * addTagsToFile with delTagsFromFile.
     */
    @POST("/v1/tag/update_all_tags_of_file")
    Observable<BaseResponseData<Object>> updateAllTags(@Query("api_token") String api_token, @Body UpdataAllTagsRequest request);

    /**
     * Edits one tag as described by UpdateTagRequest and reads the payload as Object.
     */
    @POST("/v1/tag/update_tag")
    Observable<BaseResponseData<Object>> updateTag(@Query("api_token") String api_token, @Body UpdateTagRequest request);

    /**
     * Deletes tags by DelTagsRequest. delTagsFromFile, by contrast, only detaches tags from a
     * file.
     */
    @POST("/v1/tag/del_tags")
    Observable<BaseResponseData<Object>> delTags(@Query("api_token") String api_token, @Body DelTagsRequest request);

    /**
     * Detaches the tags listed in DelTagsFromFileRequest from a file, on a separate path from
     * delTags.
     */
    @POST("/v1/tag/del_tags_from_file")
    Observable<BaseResponseData<Object>> delTagsFromFile(@Query("api_token") String api_token, @Body DelTagsFromFileRequest request);

    /**
     * Attaches tags to a file per AddTagsToFileRequest. addTags posts to a different path with its
     * own body type.
     */
    @POST("/v1/tag/add_tags_to_file")
    Observable<BaseResponseData<Object>> addTagsToFile(@Query("api_token") String api_token, @Body AddTagsToFileRequest request);

    /**
     * Creates tags from AddTagsRequest. The payload is read as Object, so this method returns no
     * typed tag data.
     */
    @POST("/v1/tag/add_tags")
    Observable<BaseResponseData<Object>> addTags(@Query("api_token") String api_token, @Body AddTagsRequest request);

    /**
     * Main directory listing. Path and uuid select the folder and storage, pageNo and pageSize are
     * sent as page and size, and type and order are passed through. Every argument is a String, so
     * any null one is left out of the query. Like deleteFile, it carries a DynamicTimeout of 60.
     */
    @POST("/v1/file/list")
    @DynamicTimeout(timeout = 60)
    Observable<BaseResponseData<FileListResponseBean>> getFileList(@Query("api_token") String api_token, @Query("path") String path,
                                                                    @Query("page") String pageNo, @Query("size") String pageSize,
                                                                    @Query("uuid") String uuid, @Query("type") String type,
                                                                    @Query("order") String order);

    /**
     * Lists files without a path or uuid. Pos is a long and is sent on every request, while page,
     * size and order are Strings that drop out when null.
     */
    @POST("/v1/file/ulist")
    Observable<BaseResponseData<FileListResponseBean>> getHistoryList(@Query("api_token") String api_token,
                                                                       @Query("page") String pageNo, @Query("size") String pageSize,
                                                                       @Query("order") String order, @Query("pos") long pos);

    /**
     * Listing filtered by type, which is an int here rather than the String type of getFileList,
     * so it is always sent. Pos is a long and is sent the same way.
     */
    @POST("/v1/file/tlist")
    Observable<BaseResponseData<FileListResponseBean>> getTypeFileList(@Query("api_token") String api_token,
                                                                     @Query("path") String path,
                                                                     @Query("page") String pageNo, @Query("size") String pageSize,
                                                                     @Query("uuid") String uuid, @Query("type") int type,
                                                                     @Query("order") String order, @Query("pos") long pos);

    /**
     * 设备心跳检测
     */
    @DynamicTimeout(timeout = 3)
    @GET("/v1/selfcheck/heartbeat")
    Observable<BaseResponseData<Object>> testDeviceConnection();

    /**
     * 用户登录
     */
    @POST("/v1/user/login")
    Observable<BaseResponseData<ServerUserLoginResultBean>> loginOnline(@Body OnLineLoginRequest onLineLoginRequest);

    /**
     * 获取二维码的mate信息
     */
    @POST("/v1/user/login/qr/meta_info")
    Observable<BaseResponseData<ServerQrSessionBean>> getQrLoginSession();

    /**
     * 扫码确认完成登陆
     */
    @POST("/v1/user/login/qr/auth")
    Observable<BaseResponseData<Object>> qrAuth(@Query("api_token") String apikey, @Body ServerQrAuthRequest qrAuthRequest);

    /**
     * 刷新token
     */
    @POST("/v1/user/login/refresh")
    Observable<BaseResponseData<ServerTokenBean>> serverRefreshToken(@Query("refresh_token") String refreshToken);

    /**
     * 校验离线账号名
     */
    @POST("v1/user/checkOfflineName")
    Observable<BaseResponseData<ServerCheckOfflineResultBean>> checkOfflineAccount(@Query("api_token") String apikey, @Body CheckOfflineAccountRequest checkOfflineAccountRequest);

    /**
     * 获取局域网内的userid
     */
    @POST("/v1/user/getOfflineName")
    Observable<BaseResponseData<ServerQueryOfflineResultBean>> queryOfflineAccount(@Query("api_token") String apikey);

    /**
     * 设置局域网内的userid
     */
    @POST("/v1/user/offline/account/set")
    Observable<BaseResponseData<Object>> setOfflineAccount(@Query("api_token") String apikey, @Body SetOfflineAccountRequest setOfflineAccountRequest);

    /**
     * 设置账号切换本地/samba
     */
    @POST("/v1/user/offline/account/switch")
    Observable<BaseResponseData<SmbSwitchBean>> switchLocalAndSam(@Query("api_token") String apikey, @Body SmbSwitchBean smbSwitchBean);

    /**
     * 删除离线账号
     */
    @POST("/v1/user/offline/account/delete")
    Observable<BaseResponseData<Object>> deleteOfflineAccount(@Query("api_token") String apikey);

    /**
     * 局域网离线登陆账号
     */
    @POST("/v1/user/offline/login")
    Observable<BaseResponseData<OfflineLoginResultBean>> offlineLogin(@Body OfflineLoginAccountRequest offlineLoginAccountRequest);

    /**
     * 修改离线账号密码
     */
    @POST("/v1/user/offline/account/update")
    Observable<BaseResponseData<Object>> updateOfflinePassword(@Query("api_token") String apikey, @Body UpdateOfflinePasswordRequest updateOfflinePasswordRequest);

    /**
     * 获取当前用户信息
     */
    @POST("/v1/user/info")
    Observable<BaseResponseData<ServerFullUserInfoBean>> getUserDetail(@Query("api_token") String api_token, @Body FileUserInfo userInfo);

    /**
     * 获取邀请码
     */
    @POST("/v1/user/admin/auth")
    Observable<BaseResponseData<ServerInviteCodeBean>> getInvitationCode(@Query("api_token") String api_token);

    /**
     * 附属组成员
     */
    @POST("/v1/user/attach")
    Observable<BaseResponseData<ServerUserBindResultBean>> attachUser(@Body BindUserRequest bindUserRequest);

    /**
     * 移除组成员
     */
    @POST("/v1/user/admin/detach")
    Observable<BaseResponseData<Object>> detachAdminUser(@Query("api_token") String api_token, @Body AdminDetachRequest adminDetachRequest);

    /**
     * 转让管理员
     */
    @POST("/v1/user/admin/deliver")
    Observable<BaseResponseData<ServerDeliverResultBean>> deliverAdmin(@Query("api_token") String api_token, @Body DeliverAdminRequest deliverAdminRequest);

    /**
     * 删除成员
     */
    @POST("/v1/user/admin/deleteCommonUser")
    Observable<BaseResponseData<Object>> deleteCommonUser(@Query("api_token") String api_token, @Body DeleteCommonUserRequest deleteCommonUserRequest);

    /**
     * 启用或禁用用户
     */
    @POST("/v1/user/admin/enableUser")
    Observable<BaseResponseData<Object>> enableUser(@Query("api_token") String api_token, @Body EnableOrDisableUserRequest enableOrDisableUserRequest);

    /**
     * 修改远程设备名
     */
    @POST("/v1/user/admin/setDeviceName")
    Observable<BaseResponseData<Object>> updateDeviceName(@Body Map<String, String> param, @Query("api_token") String api_token);

    /**
     * 重置离线密码
     */
    @POST("/v1/user/admin/offline/resetPassword")
    Observable<BaseResponseData<Object>> resetOfflinePassword(@Query("api_token") String api_token, @Body ResetOfflinePasswordRequest resetOfflinePasswordRequest);

    /**
     * 退出当前组
     */
    @POST("/v1/user/common/detach")
    Observable<BaseResponseData<Object>> commonDetach(@Query("api_token") String api_token);


    /**
     * 彻底删除文件
     */
    @POST("/v1/recycle/clear")
    Observable<BaseResponseData<Object>> clearRecycler(@Query("api_token") String api_token);

    /**
     * 恢复文件
     */
    @POST("/v1/recycle/recovery")
    @DynamicTimeout(timeout = 60)
    Observable<BaseResponseData<Object>> recoveryFile(@Query("api_token") String api_token, @Body List<BaseFileInfoBean> listBeans);

    /**
     * 获取远程任务
     */
    @GET("/v1/task/list")
    Observable<BaseResponseData<ServerRemoteTaskBeanList>> getRemoteTasks(@Query("api_token") String api_token);

    /**
     * 暂停远程任务
     */
    @GET("/v1/task/pause")
    Observable<BaseResponseData<Object>> pauseRemoteTask(@Query("api_token") String api_token, @Query("task_id") int task_id);

    /**
     * 暂停远程任务
     */
    @GET("/v1/task/pause")
    Observable<BaseResponseData<Object>> pauseRemoteAllTask(@Query("api_token") String api_token, @Query("status") int status);

    /**
     * 删除远程任务
     */
    @GET("/v1/task/remove")
    Observable<BaseResponseData<Object>> removeRemoteTask(@Query("api_token") String api_token, @Query("task_id") int task_id);

    /**
     * 继续远程任务
     */
    @GET("/v1/task/continue")
    Observable<BaseResponseData<Object>> continueRemoteTask(@Query("api_token") String api_token, @Query("task_id") int task_id);

    /**
     * 继续远程任务
     */
    @GET("/v1/task/continue")
    Observable<BaseResponseData<Object>> continueRemoteTaskByStatus(@Query("api_token") String api_token, @Query("status") int status);

    /**
     * 升级固件
     */
    @POST("/v1/upgrade/rom/upgrade")
    Observable<BaseResponseData<Object>> upgradeRom(@Query("api_token") String api_token);

    /**
     * 获取固件信息
     */
    @POST("/v1/upgrade/rom/info")
    Observable<BaseResponseData<RomInfoBean>> getRomInfo(@Query("api_token") String api_token);

    /**
     * 上传文件
     */

    @POST("/v1/file/upload")
    Observable<BaseResponseData<Object>> upload(@Query("api_token") String apiToken, @QueryMap Map<String, String> paramsMap, @Body RequestBody body);

    //设备日志上传
    @POST("/v1/ftp/upload")
    Observable<BaseResponseData<Object>> uploadDeviceLog(@Query("api_token") String apiToken);

    /**
     * 移除USB设备
     */
    @POST("/v1/disk/disk_unplug")
    Observable<BaseResponseData<Object>> removeUsb(@Query("api_token") String api_token, @Body RemoveUsbBody param);


    /**
     * 创建文件夹
     */
    @POST("/v1/myself/create_myself_folder")
    Observable<BaseResponseData<CreateCustomResponseBean>> createAlbumFolder(@Body CreateAlbumRequest param, @Query("api_token") String api_token);


    /**
     * 更新文件夹
     */
    @POST("/v1/myself/update_myself_folder")
    Observable<BaseResponseData<Object>> updateAlbumFolder(@Body UpdateAlbumRequest param, @Query("api_token") String api_token);


    /**
     * 删除文件夹
     */
    @POST("/v1/myself/del_myself_folder")
    Observable<BaseResponseData<Object>> delCustom(@Body DelUserCustomRequest param, @Query("api_token") String api_token);

    /**
     * 获取自定义相册列表
     */
    @POST("/v1/myself/get_myself_folders")
    Observable<BaseResponseData<AlbumItemRes>> getUserCustom(@Query("api_token") String api_token, @Query("new_ui") int newUi);

    //更改相册背景
    @POST("/v1/myself/update_background_img")
    Observable<BaseResponseData<UploadAlbumBgRes>> uploadAlbumBg(@Body UploadCustomBg param, @Query("api_token") String apiToken);


    //自动备份文件列表
    @POST("/v1/file/backup/list")
    Observable<BaseResponseData<FileListResponseBean>> getBackupFileList(@Query("api_token") String api_token);


    /**
     * Paged form of getBackupFileList on the same path. The int page and size are always sent,
     * whereas getBackupFileList sends neither.
     */
    @POST("/v1/file/backup/list")
    Observable<BaseResponseData<FileListResponseBean>> getBackupFilePage(@Query("api_token") String api_token, @Query("page") int page, @Query("size") int size);

    //创建自动备份目录
    @POST(" /v1/file/backup/create")
    Observable<BaseResponseData<Object>> createBackupFolder(@Query("api_token") String api_token, @Query("alias") String alias, @Query("id") String id, @Query("path") String path, @Query("uuid") String uuid);


    /**
     * 查看日期归档年月
     */
    @POST("/v1/file/condition/list")
    @DynamicTimeout(timeout = 60)
    Observable<BaseResponseData<YearMonthRes>> getYearMonthFileList(@Query("api_token") String api_token, @Query("path") String path, @Query("uuid") String uuid
            , @Query("order") String order, @Query("type") String sort, @Query("condition") String condition);

    /**
     * Lists one month's files, but the argument names do not match the keys: sort is sent as
     * order, and type is sent as type. getYearMonthFileList instead sends its order argument as
     * order and its sort argument as type, so check the key, not the name, when passing values.
     * All arguments are Strings and drop out when null.
     */
    @POST("/v1/file/month/list")
    @DynamicTimeout(timeout = 60)
    Observable<BaseResponseData<FileListResponseBean>> getMonthList(@Query("api_token") String api_token, @Query("path") String path, @Query("uuid") String uuid
            , @Query("page") String page, @Query("size") String size, @Query("order") String sort, @Query("type") String type, @Query("month") String month);

    /**
     * 获取文件详情
     */
    @GET("/v1/file/media")
    Observable<BaseResponseData<MediaInfoBean>> getMediaInfo(@Query("api_token") String api_token, @Query("path") String path, @Query("uuid") String uuid);

    /**
     * 获取系统状态
     */
    @GET("/setting/v1/sys/status")
    Observable<BaseResponseData<DeviceStatusBean>> getSysStatus(@Query("api_token") String apikey);

    /**
     * nas设备关闭
     */
    @PUT("/setting/v1/sys/shutdown")
    Observable<BaseResponseData<Object>> nasDevShutdown(@Query("api_token") String apikey);

    /**
     * nas设备重启
     */
    @PUT("/setting/v1/sys/reboot")
    Observable<BaseResponseData<Object>> nasDevReboot(@Query("api_token") String apikey);

    /**
     * nas设备恢复出厂设置
     */
    @PUT("/setting/v1/sys/factory")
    Observable<BaseResponseData<Object>> nasDevFactory(@Query("api_token") String apikey);

    /**
     * nas系统信息
     */
    @GET("/setting/v1/sys/info")
    Observable<BaseResponseData<DeviceDataBean>> getSysInfo(@Query("api_token") String apikey);

    /**
     * nas系统时间信息
     */
    @GET("/setting/v1/sys/time_info")
    Observable<BaseResponseData<DeviceDataBean>> getTimeMessage(@Query("api_token") String api_token);

    /**
     * nas设置设备名称
     */
    @PUT("/setting/v1/sys/device_name/set")
    Observable<BaseResponseData<Object>> setDeviceName(@Query("api_token") String api_token, @Query("device_name") String name);

    /**
     * nas设置系统时间
     */
    @PUT("/setting/v1/sys/time/set")
    Observable<BaseResponseData<Object>> setDeviceTime(@Query("api_token") String api_token, @Query("time") long time);

    /**
     * nas设置系统时区
     */
    @PUT("/setting/v1/sys/timezone/set")
    Observable<BaseResponseData<Object>> setDeviceTimezone(@Query("api_token") String api_token, @Query("time_zone") String timezone);

    /**
     * nas设置系统语言
     */
    @PUT("/setting/v1/sys/language/set")
    Observable<BaseResponseData<Object>> setDeviceLang(@Query("api_token") String api_token, @Query("language") int lang);

    /**
     * Formats a disk as described by FormatBody. No DynamicTimeout is set on this call, unlike
     * deleteFile and the longer listing calls.
     */
    @POST("/v1/disk/format")
    Observable<BaseResponseData<Object>> diskFormat(@Query("api_token") String apikey, @Body FormatBody formatBody);

    //切换磁盘模式
    @POST("/v1/disk/mode_switch")
    Observable<BaseResponseData<SwitchModeResponse>> switchMode(@Body SwitchModeRequest request, @Query("api_token") String apikey);

    /**
     * nas wifi 网络信息
     */
    @GET("/setting/v1/wifi/info")
    Observable<BaseResponseData<NasWifiInfo>> getWifiInfo(@Query("api_token") String apikey);

    /**
     * nas 网络配置信息
     */
    @GET("/setting/v1/network/info")
    Observable<BaseResponseData<NasNetworkInfo>> getNetworkInfo(@Query("api_token") String apikey);

    /**
     * nas 启用关闭wifi
     */
    @PUT("/setting/v1/wifi/enable")
    Observable<BaseResponseData<Object>> enableWifi(
            @Query("api_token") String apikey,
            @Query("what") int what
    );

    /**
     * nas 获取wifi ap列表
     */
    @GET("/setting/v1/wifi/ap_list")
    Observable<BaseResponseData<List<NasWifiAp>>> getWifiApList(@Query("api_token") String apikey);


    /**
     * nas wifi 扫描ap列表开始
     */
    @PUT("/setting/v1/wifi/scan")
    Observable<BaseResponseData<Object>> wifiScanStart(
            @Query("api_token") String apikey
    );

    /**
     * nas 加入wifi热点
     */
    @POST("/setting/v1/wifi/connect")
    Observable<BaseResponseData<Object>> connectWifi(
            @Query("api_token") String apikey,
            @Body Map<String, String> request
    );

    /**
     * nas 断开wifi连接
     */
    @PUT("/setting/v1/wifi/disconnect")
    Observable<BaseResponseData<Object>> disconnectWifi(
            @Query("api_token") String apikey,
            @Query("network_id") int id
    );

    /**
     * nas 忽略wifi
     */
    @PUT("/setting/v1/wifi/forget")
    Observable<BaseResponseData<Object>> forgetWifi(
            @Query("api_token") String apikey,
            @Query("ssid") String ssid
    );


    /**
     * nas 按ssid和bssid连接wifi
     */
    @PUT("/setting/v1/wifi/connect/exit")
    Observable<BaseResponseData<Object>> connectWifi(
            @Query("api_token") String apikey,
            @Query("ssid") String ssid,
            @Query("bssid") String bssid
    );

    /**
     * nas 按ssid连接wifi
     */
    @PUT("/setting/v1/wifi/connect/exit")
    Observable<BaseResponseData<Object>> connectWifi(
            @Query("api_token") String apikey,
            @Query("ssid") String ssid
    );

    /**
     * nas 蓝牙信息
     */
    @GET("/setting/v1/bt/info")
    Observable<BaseResponseData<NasBluetoothInfo>> getBtInfo(@Query("api_token") String apikey);

    /**
     * nas 启用关闭蓝牙
     */
    @PUT("/setting/v1/bt/enable/{enable}")
    Observable<BaseResponseData<Object>> enableBt(
            @Path("enable") int enable,
            @Query("api_token") String apikey
    );

    /**
     * nas 蓝牙发现设备开关
     */
    @PUT("/setting/v1/bt/discovery")
    Observable<BaseResponseData<Object>> discoveryBt(
            @Query("api_token") String apikey,
            @Query("what") int what
    );

    /**
     * nas 蓝牙配对
     */
    @PUT("/setting/v1/bt/pair")
    Observable<BaseResponseData<Object>> pairBt(
            @Query("api_token") String apikey,
            @Query("address") String address
    );

    /**
     * nas 蓝牙连接
     */
    @PUT("/setting/v1/bt/connect")
    Observable<BaseResponseData<Object>> connectBt(
            @Query("api_token") String apikey,
            @Query("address") String address
    );

    /**
     * nas 断开蓝牙
     */
    @PUT("/setting/v1/bt/disconnect")
    Observable<BaseResponseData<Object>> disconnectBt(
            @Query("api_token") String apikey,
            @Query("address") String address
    );

    /**
     * nas 删除匹配设备
     */
    @PUT("/setting/v1/bt/remove")
    Observable<BaseResponseData<Object>> removeBt(
            @Query("api_token") String apikey,
            @Query("address") String address
    );

    /**
     * nas 获取蓝牙列表
     */
    @GET("/setting/v1/bt/founds")
    Observable<BaseResponseData<List<NasBluetooth>>> getBtFounds(@Query("api_token") String apikey);

    /**
     * nas dlna状态
     */
    @GET("/setting/v1/minidlna/status")
    Observable<BaseResponseData<DlnaStatusBean>> getDlnaStatus(@Query("api_token") String apikey);

    /**
     * nas dlna 配置同步
     */
    @PUT("/setting/v1/minidlna/sync")
    Observable<BaseResponseData<Object>> syncDlan(
            @Query("api_token") String apikey
    );

    /**
     * nas dlna 开启关闭
     */
    @PUT("/setting/v1/minidlna/enable")
    Observable<BaseResponseData<Object>> enableDlna(
            @Query("api_token") String apikey,
            @Query("what") int what
    );

    /**
     * Reads the DLNA media directories as a list of BaseFileInfoBean. setDlnaPaht writes them
     * through a DlnaPathRequest body.
     */
    @GET("/setting/v1/minidlna/get_media_dirs")
    Observable<BaseResponseData<List<BaseFileInfoBean>>> getDlnaPath(@Query("api_token") String api_token);

    /**
     * nas dlna 设置媒体目录
     */
    @POST("/setting/v1/minidlna/set_media_dirs")
    Observable<BaseResponseData<Object>> setDlnaPaht(
            @Query("api_token") String apikey,
            @Body DlnaPathRequest req
    );


    /**
     * nas 设置有线网络配置
     */
    @POST("/setting/v1/ethernet/set")
    Observable<BaseResponseData<Object>> setEthernetConf(
            @Query("api_token") String apikey,
            @Body NasNetworkRequest req
    );

    /**
     * nas 远程遥控
     */
    @PUT("/setting/v1/remote/keycode")
    Observable<BaseResponseData<Object>> remoteControl(
            @Query("keycode") int keycode,
            @Query("api_token") String apikey
    );

    /**
     * nas 设置时间开机/关机开关
     */
    @POST("/setting/v1/sys/set_timer_switch")
    Observable<BaseResponseData<Object>> setTimeSwitch(@Query("api_token") String apiToken, @Body TimeSwitchRequest timeSwitchRequest);

    /**
     * nas 查询时间开机/关机开关状态
     */
    @GET("/setting/v1/sys/timer_switch_status")
    Observable<BaseResponseData<ServerTimeSwitchBean>> getTimeSwitchStatus(@Query("api_token") String apiToken);

    //百度快传账号信息获取
    @GET("/v1/baidu/user/get")
    Observable<BaseResponseData<BaiDuUserBean>> getBaiDuUserInfo(@Query("api_token") String api_token);

    //百度快传账号绑定
    @POST("/v1/baidu/user/post")
    Observable<BaseResponseData<Object>> postBaiDuUserInfo(@Body PostBaiDuUser bean, @Query("api_token") String api_token);

    //百度快传账号登出
    @POST("/v1/baidu/user/logout")
    Observable<BaseResponseData<Object>> logoutBaiDu(@Query("api_token") String api_token);

    //百度上传
    @POST("/v1/baidu/task/upload")
    Observable<BaseResponseData<Object>> uploadToBaiDu(@Query("api_token") String api_token, @Body UploadToBaiDu bean);


    //百度下载到本地
    @POST("/v1/baidu/task/download")
    Observable<BaseResponseData<Object>> downloadFromBaiDu(@Query("api_token") String api_token, @Body DownloadFromBaiDu bean);

    //百度清除任务
    @POST("/v1/baidu/task/clear")
    Observable<BaseResponseData<Object>> baiDuTaskClear(@Query("api_token") String api_token, @Body BaiDuTaskClear bean);

    //百度操作任务
    @POST("/v1/baidu/task/operate")
    Observable<BaseResponseData<Object>> baiDuTaskOperate(@Query("api_token") String api_token, @Body BaiDuTaskOperate bean);

    //绑定百度网盘
    @POST("/v1/baidu/user/bind")
    Observable<BaseResponseData<Object>> bindBaiDu(@Query("api_token") String api_token, @Body BindBaiDuDevice bean);

    //获取下载百度任务列表
    @POST("/v1/baidu/task/downlist")
    Observable<BaseResponseData<BaiDuFileInfoResBean>> getDownloadFromBaiDuTaskList(@Query("api_token") String api_token, @Query("page") int page, @Query("size") int size, @Body BindBaiDuDevice bean);

    //获取上传百度任务列表
    @POST("/v1/baidu/task/uplist")
    Observable<BaseResponseData<BaiDuFileInfoResBean>> getUploadToBaiDuTaskList(@Query("api_token") String api_token, @Query("page") int page, @Query("size") int size, @Body BindBaiDuDevice bean);

    //任务重试
    @POST("/v1/baidu/task/retry")
    Observable<BaseResponseData<Object>> baiDuTaskRetry(@Query("api_token") String api_token, @Body BaiDuTaskRetry bean);

    //历史列表
    @POST("/v1/dl/list")
    Observable<BaseResponseData<FileListResponseBean>> getOfflineFileList(@Query("api_token") String api_token, @Query("page") String page, @Query("size") String size, @Query("order") int order);
    //所有任务
    @POST("/v1/baidu/task/all")
    Observable<BaseResponseData<Object>> baiDuTaskAll(@Query("api_token") String api_token, @Body BaiDuTaskClear bean);

    //添加文件
    @POST("/v1/file/add")
    Observable<BaseResponseData<Object>> addFile(@Query("api_token") String api_token, @Body AddFileRequest request);

    //开始任务
    @GET("/v1/dl/start")
    Observable<BaseResponseData<Object>> startOfflineDownloadTask(@Query("api_token") String api_token, @Query("id") long id);

    //暂停下载任务
    @GET("/v1/dl/pause")
    Observable<BaseResponseData<Object>> pauseOfflineDownloadTask(@Query("api_token") String api_token, @Query("id") long id);

    //删除下载任务
    @GET("/v1/dl/del")
    Observable<BaseResponseData<Object>> delOfflineDownloadTask(@Query("api_token") String api_token, @Query("id") long id);

    //添加任务下载
    @Multipart
    @POST("/v1/dl/add")
    Observable<BaseResponseData<Object>> addOfflineDownloadTask(@Query("api_token") String api_token,
                                                                 @PartMap Map<String, RequestBody> requestBodyMap,
                                                                 @Part MultipartBody.Part imgFile);

    //获取离线任务
    @GET("/v1/dl/get")
    Observable<BaseResponseData<OfflineTaskInfoResponse>> getOfflineDownloadTaskList(@Query("api_token") String api_token, @Query("page") int page, @Query("size") int size);

    /**
     * Overload of getOfflineDownloadTaskList on the same path that also sends a long id and String
     * type and status. Java picks the overload by argument list. A null type or status is dropped
     * from the query, while id, page and size are always sent.
     */
    @GET("/v1/dl/get")
    Observable<BaseResponseData<OfflineTaskInfoResponse>> getOfflineDownloadTaskList(
            @Query("api_token") String api_token,
            @Query("id") long id,
            @Query("type") String type,
            @Query("status") String status,
            @Query("page") int page,
            @Query("size") int size
    );

    //添加任务
    @POST("/v1/task/add")
    Observable<BaseResponseData<Object>> addCDMTask(
            @Query("api_token") String api_token,
            @Body AddTaskRequest request
    );
    

    /**
     * Uses the same task-add path as addCDMTask with crypto_token added next to api_token. The
     * AddTaskRequest body type is the same.
     */
    @POST("/v1/task/add")
    Observable<BaseResponseData<Object>> addEncrptionTask(
            @Query("api_token") String api_token,
            @Query("crypto_token") String crypto_token,
            @Body AddTaskRequest request
    );

    /**
     * Starts a task by int id. The /v1/dl task calls take a long id instead, so ids from the two
     * lists differ in type.
     */
    @GET("/v1/task/start")
    Observable<BaseResponseData<Object>> startCDMTask(
            @Query("api_token") String api_token,
            @Query("id") int id
    );

    /**
     * Queries tasks as TaskInfoResponse with the same filter shape as the long-id
     * getOfflineDownloadTaskList, except that id is an int. Type and status drop out when null.
     */
    @GET("/v1/task/get")
    Observable<BaseResponseData<TaskInfoResponse>> getCDMTask(
            @Query("api_token") String api_token,
            @Query("id") int id,
            @Query("type") String type,
            @Query("status") String status,
            @Query("page") int page,
            @Query("size") int size
    );

    /**
     * Stops the task with the given int id. The start, stop and delete calls for these tasks all
     * take the same int id in the id query key.
     */
    @GET("/v1/task/stop")
    Observable<BaseResponseData<Object>> stopCDMTask(
            @Query("api_token") String api_token,
            @Query("id") int id
    );

    /**
     * Deletes the task with the given int id and reads the payload as Object, so the caller can
     * only check the response wrapper.
     */
    @GET("/v1/task/del")
    Observable<BaseResponseData<Object>> delCDMTask(
            @Query("api_token") String api_token,
            @Query("id") int id
    );

    //获取设备信息
    @GET
    Observable<BaseResponseData<DeviceInfoBean>> getDeviceInfo(@Url String url);

    /**
     * 是否启动重复文件删除功能
     */
    @POST("/v1/remove_duplicate_files/set_status")
    Observable<BaseResponseData<Object>> setRemovalDuplicateFilesStatus(
            @Query("api_token") String api_token,
            @Query("what") int what
    );

    /**
     * 查询重复文件删除功能状态
     */
    @GET("/v1/remove_duplicate_files/status")
    Observable<BaseResponseData<RemovalDuplicateStatusRes>> getRemovalDuplicateFilesStatus(
            @Query("api_token") String api_token
    );

    /**
     * 开始扫描重复文件
     */
    @POST("/v1/remove_duplicate_files/start_scan")
    Observable<BaseResponseData<Object>> startScanRemovalDuplicateFiles(
            @Query("api_token") String api_token,
            @Body RemovalStartScanReq req
    );

    /**
     * 中止扫描重复文件
     */
    @POST("/v1/remove_duplicate_files/stop_scan")
    Observable<BaseResponseData<Object>> stopScanRemovalDuplicateFiles(
            @Query("api_token") String api_token
    );

    /**
     * 删除重复文件
     */
    @POST("/v1/remove_duplicate_files/delete")
    Observable<BaseResponseData<Object>> deleteRemovalDuplicateFiles(
            @Query("api_token") String api_token,
            @Body RemovalDeleteFilesReq req
    );

    /**
     * 扫描去重后的文件列表
     */
    @DynamicTimeout(timeout = 30)
    @GET("/v1/remove_duplicate_files/get_results")
    Observable<BaseResponseData<RemovalDuplicateResultRes>> getRemovalDuplicateFilesResult(
            @Query("page") String page,
            @Query("size ") String size ,
            @Query("api_token") String api_token
    );
}
