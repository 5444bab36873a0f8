/*
 * Declares the app's user, account and system HTTP endpoints as a Retrofit service interface whose
 * calls are emitted as RxJava Observables. Most methods wrap the server reply in BaseResponseData
 * with a typed payload; downloadUserPortrait instead returns the raw ResponseBody, and
 * getEmailVerificationCode uses the raw BaseResponseData type. Calls tied to a signed-in user take
 * the token as an Authorization header. Login, registration, token refresh, update checks,
 * help-centre queries and SMS or password-reset calls send no such header. Paths begin with a
 * slash, so Retrofit resolves them against the host of the base URL and drops any path it carries.
 */
package com.dratanex.business_app.appapi;

import com.dratanex.business_app.appmodel.AgreementsItemResponseBean;
import com.dratanex.business_app.appmodel.AliSignBean;
import com.dratanex.business_app.appmodel.AppUpdateInfo;
import com.dratanex.business_app.appmodel.GetHelpCenterResponse;
import com.dratanex.business_app.appmodel.GuessYouLikeResponseBean;
import com.dratanex.business_app.appmodel.HelpItemResponse;
import com.dratanex.business_app.appmodel.LoggedInfo;
import com.dratanex.business_app.appmodel.LoginDeviceResponseBean;
import com.dratanex.business_app.appmodel.RomUpdateInfo;
import com.dratanex.business_app.appmodel.UploadPicResult;
import com.dratanex.business_app.appmodel.UploadPortraitResultBean;
import com.dratanex.business_app.appmodel.UserBean;
import com.dratanex.business_app.appmodel.UserBindDeviceList;
import com.dratanex.business_app.appmodel.UserThirdsBean;
import com.dratanex.business_app.apprequest.AppUpdateCheckRequest;
import com.dratanex.business_app.apprequest.CheckSmsCodeRequest;
import com.dratanex.business_app.apprequest.DownloadUserPortraitRequest;
import com.dratanex.business_app.apprequest.EmailVerificationCodeRequest;
import com.dratanex.business_app.apprequest.GetHelpItemRequest;
import com.dratanex.business_app.apprequest.GuessYouLikeRequest;
import com.dratanex.business_app.apprequest.LogOffRequest;
import com.dratanex.business_app.apprequest.LoginRequest;
import com.dratanex.business_app.apprequest.LogoutLoginDeviceRequest;
import com.dratanex.business_app.apprequest.QueryUserDetailRequest;
import com.dratanex.business_app.apprequest.RegisterRequest;
import com.dratanex.business_app.apprequest.RegisterWithPhonePasswordRequest;
import com.dratanex.business_app.apprequest.ResetPasswordRequest;
import com.dratanex.business_app.apprequest.RomUpdateCheckRequest;
import com.dratanex.business_app.apprequest.ScanQrCodeAuthRequest;
import com.dratanex.business_app.apprequest.ScanQrCodeRequest;
import com.dratanex.business_app.apprequest.SearchHelpItemRequest;
import com.dratanex.business_app.apprequest.SendSmsCodeRequest;
import com.dratanex.business_app.apprequest.SendUnbindDeviceSmsCodeRequest;
import com.dratanex.business_app.apprequest.SetLoginDeviceMasterRequest;
import com.dratanex.business_app.apprequest.SuggestRequest;
import com.dratanex.business_app.apprequest.ThirdLoginBindPhoneRequest;
import com.dratanex.business_app.apprequest.ThirdPartyLoginQQRequest;
import com.dratanex.business_app.apprequest.ThirdPartyLoginRequest;
import com.dratanex.business_app.apprequest.UnbindThirdRequest;
import com.dratanex.business_app.apprequest.UpdatePasswordRequest;
import com.dratanex.business_app.apprequest.UpdateUserInfoRequest;
import com.dratanex.business_app.apprequest.UserAccountCheckRequest;
import com.dratanex.business_app.apprequest.server.ResetUserPasswordRequest;
import com.dratanex.business_app.db.statistics.UploadDataBean;
import com.dratanex.common.basebean.BaseResponseData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface AppUserApi {
    /**
     * 登录
     */
    @POST("/api/user/v1/login")
    Observable<BaseResponseData<LoggedInfo>> login(@Body LoginRequest request);

    /**
     * 刷新token
     */
    @GET("/api/user/v1/token/refresh")
    Observable<BaseResponseData<LoggedInfo>>refreshToken(
            @Query("refreshToken") String refreshToken);

    /**
     * 请求用户绑定第三方方式的列表
     */
    @GET("/api/user/v1/cur/third/lists")
    Observable<BaseResponseData<List<UserThirdsBean>>> getThirdBindList(
            @Header("Authorization") String token);

    /**
     * 注册
     */
    @POST("/api/user/v1/reg")
    Observable<BaseResponseData<Object>> register(
            @Body RegisterRequest registerRequest);
    /**
     * 手机+密码 注册
     */
    @POST("/api/user/v1/reg/phone")
    Observable<BaseResponseData<Object>> registerWithPhoneAndPassword(
            @Body RegisterWithPhonePasswordRequest registerRequest);

    /**
     * 修改密码
     */
    @POST("/api/user/v1/updatePwd")
    Observable<BaseResponseData<Object>> updatePassword(
            @Header("Authorization") String token,
            @Body UpdatePasswordRequest request);
    /**
     * 二次发送短信验证码
     */
    @POST("/api/user/v1/send/short/sms")
    Observable<BaseResponseData<Object>> sendSmsCodeAuth(
            @Header("Authorization") String token,
            @Body SendSmsCodeRequest request
    );
    /**
     * 二次发送短信验证码（解绑设备）
     */
    @POST("/api/user/v1/send/short/sms")
    Observable<BaseResponseData<Object>> sendSmsCodeAuthForUnbind(
            @Header("Authorization") String token,
            @Body SendUnbindDeviceSmsCodeRequest request
    );

    /**
     * 获取用户绑定的设备列表
     */
    @GET("/api/user/v1/bind/device")
    Observable<BaseResponseData<UserBindDeviceList>> queryBindDevices(
            @Header("Authorization") String token);

    /**
     * 解绑
     */
    @POST("/api/user/v1/unbind/third/users")
    Observable<BaseResponseData<Object>> unbindThird(
            @Header("Authorization") String token,
            @Body UnbindThirdRequest request);

    /**
     * 退出
     */
    @POST("/api/user/v1/logout")
    Observable<BaseResponseData<Object>> logout(
            @Header("Authorization") String token);
    /**
     * 退出客户端
     */
    @POST("/api/user/v1/client/logout")
    Observable<BaseResponseData<Object>> clientLogOut(
            @Header("Authorization") String token,
            @Body LogoutLoginDeviceRequest request);
    /**
     * 扫码登录授权
     */
    @POST("/api/user/v1/basic/authorize/qrLogin")
    Observable<BaseResponseData<Object>> scanLoginQrcodeAuth(
            @Header("Authorization") String token,
            @Body ScanQrCodeAuthRequest request);
    /**
     * 扫描登录二维码
     */
    @POST("/api/user/v1/scan/qrCode")
    Observable<BaseResponseData<Object>> scanLoginQrcode(
            @Header("Authorization") String token,
            @Body ScanQrCodeRequest request);
    /**
     * 第三方登录
     */
    @POST("/api/user/v1/login/v3")
    Observable<BaseResponseData<LoggedInfo>> thirdPartyLogin(
            @Body ThirdPartyLoginRequest thirdPartyLoginRequest);
    /**
     * 第三方QQ登录
     */
    @POST("/api/user/v1/login/byQQ")
    Observable<BaseResponseData<LoggedInfo>> thirdPartyQQLogin(
            @Body ThirdPartyLoginQQRequest thirdPartyLoginRequest);

    /**
     * app首页猜你喜欢
     */
    @POST("/api/system/v1/recommend/list")
    Observable<BaseResponseData<GuessYouLikeResponseBean>> pullGuessYouLike(
            @Header("Authorization") String token,
            @Body GuessYouLikeRequest request);
    /**
     * 检查app是否需要更新
     */
    @POST("/api/system/v1/softVer/latest")
    Observable<BaseResponseData<AppUpdateInfo>> appUpdateCheck(
            @Body AppUpdateCheckRequest request);
    /**
     * 检查rom是否需要更新
     */
    @POST("/api/system/v1/firmware/latest")
    Observable<BaseResponseData<RomUpdateInfo>> romUpdateCheck(
            @Body RomUpdateCheckRequest request);
    /**
     * 获取帮助中心大类
     */
    @GET("/api/system/v1/pms/category")
    Observable<BaseResponseData<GetHelpCenterResponse>> getHelpCenterCategory();

    /**
     * 查询帮助内容
     */
    @POST("/api/system/v1/pms/list")
    Observable<BaseResponseData<HelpItemResponse>> searchHelpItem(
            @Body SearchHelpItemRequest request);
    /**
     * 查询帮助内容
     */
    @POST("/api/system/v1/pms/list")
    Observable<BaseResponseData<HelpItemResponse>> getHelpItem(
            @Body GetHelpItemRequest request);

    /**
     * 意见反馈
     */
    @POST("/api/system/v1/feedbacks/feedback")
    Observable<BaseResponseData<Object>> sumitSuggestion(
            @Header("Authorization") String token,
            @Body SuggestRequest request);

    /**
     * 上传照片
     */

    @POST("/api/user/v1/upload/attachment")
    @Multipart
    Observable<BaseResponseData<UploadPicResult>> uploadFile(
            @Header("Authorization") String token,
            @Part MultipartBody.Part file);

    /**
     * 上传多张照片
     */

    @POST("/api/user/v1/upload/attachment")
    @Multipart
    Observable<BaseResponseData<UploadPicResult>> uploadFile2(
            @Header("Authorization") String token,
            @Part() List<MultipartBody.Part> file);

    /**
     * 设置加密秘钥
     */
    @PUT("/api/user/v1/file/secretKey")
    @FormUrlEncoded
    Observable<BaseResponseData<Object>> saveSecretKey(
            @Header("Authorization") String token,
            @Field("priPasswd") String priPasswd);

    /**
     * 查询登录设备列表
     */
    @GET("/api/user/v1/client/list")
    Observable<BaseResponseData<LoginDeviceResponseBean>> loginDeviceList(
            @Header("Authorization") String token,
            @Query("bid") String bid);

    /**
     * 设置主登录设备
     */
    @POST("/api/user/v1/client/master")
    Observable<BaseResponseData<Object>> setMasterLoginDevice(
            @Header("Authorization") String token,
            @Body SetLoginDeviceMasterRequest request);
    /**
     * 注销账号
     */
    @POST("/api/user/v1/user")
    Observable<BaseResponseData<Object>> logOff(
            @Header("Authorization") String token,
            @Body LogOffRequest request);

    /**
     * 上传用户头像图片
     */
    @Multipart
    @POST("/api/user/v1/head/upload")
    Observable<BaseResponseData<UploadPortraitResultBean>> updateUserPortrait(
            @Header("Authorization") String token,
            @PartMap() Map<String, RequestBody> file,
            @Part MultipartBody.Part picture);

    /**
     * 下载用户头像图片
     */
    @POST("/api/user/v1/downloadFile/")
    @Streaming
    Observable<ResponseBody> downloadUserPortrait(
            @Header("Authorization") String token,
            @Body DownloadUserPortraitRequest request);

    /**
     *验证码检查
     */
    @POST("/api/user/v2/check/sms")
    Observable<BaseResponseData<Object>> checkSmsCode(
            @Body CheckSmsCodeRequest request);
    /**
     *验证码检查 for login
     */
    @POST("/api/user/v2/check/sms")
    Observable<BaseResponseData<LoggedInfo>> checkSmsCodeForLogin(
            @Body CheckSmsCodeRequest request);

    /**
     * 检查云端连接
     */
    @GET("/api/user/v1/msg")
    Observable<BaseResponseData<Object>> checkCloudConnection();

    /**
     * 查询用户详情
     */
    @POST("/api/user/v1/detail")
    Observable<BaseResponseData<UserBean>> queryUserDetail(
            @Header("Authorization") String token,
            @Body QueryUserDetailRequest request);

    /**
     * 更新用户信息
     */
    @PUT("/api/user/v1/update/info")
    Observable<BaseResponseData<Object>> updateUserInfo(
            @Header("Authorization") String token,
            @Body UpdateUserInfoRequest request);

    /**
     * 上报用户行为数据
     */
    @POST("/api/system/v1/track/report")
    Observable<BaseResponseData<Object>> uploadActionData(
            @Header("Authorization") String token,
            @Body UploadDataBean request);

    /**
     * 请求阿里授权签名
     */
    @GET("/api/user/v1/login/sign")
    Observable<BaseResponseData<AliSignBean>> getALiAuthSign(@Query("openType") String openType,
                                                             @Query("clientType")  String clientType);

    /**
     * 请求最新协议
     */
    @GET("/api/system/v1/resource/agreement")
    Observable<BaseResponseData<AgreementsItemResponseBean>> pullNewestAgreement(
            @Query("os")  String os);
    /**
     * 获取邮箱验证码
     */
    @POST("/api/user/v1/send/email/vcode")
    Observable<BaseResponseData> getEmailVerificationCode(@Body EmailVerificationCodeRequest request);
    /**
     * 发送验证码
     */
    @POST("/api/user/v1/sendSms")
    Observable<BaseResponseData<Object>> sendSmsCode(@Body SendSmsCodeRequest request);

    /**
     * 检查用户账号
     */
    @POST("/api/user/v1/check/info")
    Observable<BaseResponseData<Object>> userAccountCheck(@Body UserAccountCheckRequest request);

    /**
     * 重置密码
     */
    @POST("/api/user/v1/resetPwd")
    Observable<BaseResponseData<Object>> resetPassword(@Body ResetPasswordRequest request);

    /**
     * 重置密码
     */
    @POST("/api/user/v2/user/pwd")
    Observable<BaseResponseData<Object>> resetUserPassword(@Header("Authorization") String token,@Body ResetUserPasswordRequest request);

    /**
     * 第三方登录绑定手机号
     */
    @POST("/api/user/v1/bind/phone")
    Observable<BaseResponseData<LoggedInfo>> thirdLoginBindPhone(@Body ThirdLoginBindPhoneRequest request);
}
