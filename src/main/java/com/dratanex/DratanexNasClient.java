/*
 * Gives the app one static entry point to its cloud account service. initConfig stores the
 * configuration, builds the AppUserApi Retrofit service into APP.service and restores the FILE
 * client, and the APP methods can send requests only after that. Most APP operations come in
 * pairs: one checks its inputs, builds a request and returns an Observable, and the other wraps a
 * UGCallBack, applies a UGRxUtil transformer and subscribes. The login-style calls share
 * preHandleLoggedInfo, which caches the token and user in DratanexNasDataManager and reloads the
 * shared APP.token that authenticated calls send. Several calls also write local state, such as
 * device bind relations, the cached portrait URL or agreement data and URLs.
 */
package com.dratanex;

import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.dratanex.business_app.appapi.AppFileApi;
import com.dratanex.business_app.appapi.AppUserApi;
import com.dratanex.business_app.appmodel.AccessTokenBean;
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
import com.dratanex.business_app.appmodel.UserDevicesBean;
import com.dratanex.business_app.appmodel.UserThirdsBean;
import com.dratanex.business_app.appmodel.server.ServerUserBindResultBean;
import com.dratanex.business_app.apprequest.AppUpdateCheckRequest;
import com.dratanex.business_app.apprequest.CheckSmsCodeRequest;
import com.dratanex.business_app.apprequest.DownloadUserPortraitRequest;
import com.dratanex.business_app.apprequest.GetHelpItemRequest;
import com.dratanex.business_app.apprequest.GuessYouLikeRequest;
import com.dratanex.business_app.apprequest.LogOffRequest;
import com.dratanex.business_app.apprequest.LoginRequest;
import com.dratanex.business_app.apprequest.LogoutLoginDeviceRequest;
import com.dratanex.business_app.apprequest.QueryUserDetailRequest;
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
import com.dratanex.business_app.db.DeviceBindRelation;
import com.dratanex.business_app.db.statistics.UploadDataBean;
import com.dratanex.business_app.refreshtoken.TokenLoader;
import com.dratanex.business_app.share.SharedUtils;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.callback.UGCallBackWrapper;
import com.dratanex.common.config.RxNetClient;
import com.dratanex.common.config.RxNetConfig;
import com.dratanex.common.func.BaseResponseDataFunc;
import com.dratanex.common.http.utils.HttpLog;
import com.dratanex.common.intercepter.UGFileQueryTokenInterceptor;
import com.dratanex.common.intercepter.UGHeadersInterceptor;
import com.dratanex.common.util.RsaTools;
import com.dratanex.common.util.UGRxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.converter.fastjson.FastJsonConverterFactory;

/**
 * 外部访问方法调用入口
 */
public class DratanexNasClient {

    /**
     * Log tag, used only by initCloudService.
     */
    private static final String TAG = "DratanexNasClient";

    /**
     * Groups the account endpoints around two shared statics. service stays null until
     * initCloudService assigns it. Until then the Observable methods that check it return
     * Observable.empty(), which completes without emitting any value. The callback-only methods
     * that call service directly need initConfig to have run first.
     */
    public static class APP {
        /**
         * Written by DratanexNasClient.initCloudService and read by every method in APP. It is not
         * final because that outer method assigns it after class load.
         */
        private static AppUserApi service;
        /**
         * Read once from DratanexNasDataManager when APP is first initialised, then replaced by
         * preHandleLoggedInfo and refreshToken. Each authenticated method reads this field while
         * it builds its request. A token stored later reaches only the requests built after that
         * point.
         */
        private static String token = DratanexNasDataManager.getInstance().getAccessToken();

        /**
         * Returns an empty Observable, with no server call, when service is not ready or either
         * credential is null or empty. Otherwise it sends the user name and password together with
         * the device login info. It then maps the response through BaseResponseDataFunc and lets
         * preHandleLoggedInfo cache the LoggedInfo it yields.
         */
        public static Observable<LoggedInfo> login(String phoneNo, String password) {
            if (service == null) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(phoneNo)) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(password)) {
                return Observable.empty();
            }
            LoginRequest request = new LoginRequest();
            request.setUserName(phoneNo);
            request.setPassword(password);
            // Each login path in APP attaches the device login request from the data manager:
            // password, third party, QQ, bind phone and SMS code.
            request.setBaseLoginDeviceRequest(DratanexNasDataManager.getInstance().getLoginDeviceRequest());
            return service.login(request)
                    .map(new BaseResponseDataFunc<LoggedInfo>())
                    .compose(preHandleLoggedInfo());
        }

        /**
         * Sends no token and no body, so it can run before anyone signs in. Only service being
         * null short-circuits it.
         */
        public static Observable<Object> checkCloudConnection() {
            if (service == null) {
                return Observable.empty();
            }
            return service.checkCloudConnection()
                    .map(new BaseResponseDataFunc<>());
        }

        /**
         * Callback form. It wraps back in UGCallBackWrapper, applies UGRxUtil._io_main() and
         * returns the Disposable so the caller can cancel it. Most other callback overloads in APP
         * follow this shape around their Observable twin.
         */
        public static Disposable checkCloudConnection(UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            return checkCloudConnection()
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        /**
         * When the Observable login returns Observable.empty() because of bad input, the wrapper
         * sees only completion and never a LoggedInfo or an error.
         */
        public static Disposable login(String phoneNo, String password, UGCallBack<LoggedInfo> back) {
            UGCallBackWrapper<LoggedInfo> wrapper = new UGCallBackWrapper<>(back);
            return login(phoneNo, password)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        /**
         * authCode and openType must be non-empty. clientType is sent as given, even when null or
         * empty. The result is cached through preHandleLoggedInfo like a password login.
         */
        public static Observable<LoggedInfo> thirdPartyLogin(String authCode, String openType, String clientType) {
            if (service == null) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(authCode)) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(openType)) {
                return Observable.empty();
            }
            ThirdPartyLoginRequest request = new ThirdPartyLoginRequest();
            request.setAuthCode(authCode);
            request.setOpenType(openType);
            request.setClientType(clientType);
            request.setBaseLoginDeviceRequest(DratanexNasDataManager.getInstance().getLoginDeviceRequest());
            return service.thirdPartyLogin(request)
                    .map(new BaseResponseDataFunc<LoggedInfo>())
                    .compose(preHandleLoggedInfo());
        }

        public static Disposable thirdPartyLogin(String authCode, String openType, String clientType, UGCallBack<LoggedInfo> back) {
            UGCallBackWrapper<LoggedInfo> wrapper = new UGCallBackWrapper<>(back);
            return thirdPartyLogin(authCode, openType, clientType)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        /**
         * openId, nickName and image must be non-empty. unionId is not checked and sex is copied
         * as is, so a null unionId is still sent.
         */
        public static Observable<LoggedInfo> thirdPartyQQLogin(String openId, String unionId, String nickName, String image, int sex) {
            if (service == null) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(openId)) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(nickName)) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(image)) {
                return Observable.empty();
            }
            ThirdPartyLoginQQRequest request = new ThirdPartyLoginQQRequest();
            request.setOpenId(openId);
            request.setUnionId(unionId);
            request.setNickName(nickName);
            request.setImage(image);
            request.setSex(sex);
            request.setBaseLoginDeviceRequest(DratanexNasDataManager.getInstance().getLoginDeviceRequest());
            return service.thirdPartyQQLogin(request)
                    .map(new BaseResponseDataFunc<LoggedInfo>())
                    .compose(preHandleLoggedInfo());
        }

        public static Disposable thirdPartyQQLogin(String openId, String unionId, String nickName, String image, int sex, UGCallBack<LoggedInfo> back) {
            UGCallBackWrapper<LoggedInfo> wrapper = new UGCallBackWrapper<>(back);
            return thirdPartyQQLogin(openId, unionId, nickName, image, sex)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        /**
         * Checks only that the phone number is present. The request carries just that number, with
         * no token and no device info.
         */
        public static Observable<Object> userAccountCheck(String phoneNo) {
            if (service == null) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(phoneNo)) {
                return Observable.empty();
            }
            UserAccountCheckRequest request = new UserAccountCheckRequest();
            request.setPhoneNo(phoneNo);
            return service.userAccountCheck(request)
                    .map(new BaseResponseDataFunc<>());
        }

        public static Disposable userAccountCheck(String phoneNo, UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            return userAccountCheck(phoneNo)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        /**
         * Builds the call and subscribes in one step, without the null check on service that the
         * Observable methods have. It may therefore run only after initConfig. The body is a fresh
         * GuessYouLikeRequest with nothing set, and APP.token goes alongside it.
         */
        public static Disposable pullGuessYouLike(UGCallBack<GuessYouLikeResponseBean> back) {
            UGCallBackWrapper<GuessYouLikeResponseBean> wrapper = new UGCallBackWrapper<>(back);
            GuessYouLikeRequest request = new GuessYouLikeRequest();
            return service.pullGuessYouLike(token, request)
                    .map(new BaseResponseDataFunc<>())
                    .compose(TokenLoader.retryWhenTokenTimeOut())
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        /**
         * Applies no UGRxUtil transformer, unlike the other callback methods, and also skips the
         * null check on service. The caller's UploadDataBean is sent unchanged with the current
         * token.
         */
        public static Disposable uploadTrackingData(UploadDataBean data, UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            return service.uploadActionData(token, data)
                    .map(new BaseResponseDataFunc<>())
                    .compose(TokenLoader.retryWhenTokenTimeOut())
                    .subscribeWith(wrapper);
        }

        /**
         * The three help-center calls send no token and use UGRxUtil._io_io() instead of
         * _io_main(). Like the methods above, they call service directly and so depend on
         * initConfig having run.
         */
        public static Disposable getHelpItemList(GetHelpItemRequest data, UGCallBack<HelpItemResponse> back) {
            UGCallBackWrapper<HelpItemResponse> wrapper = new UGCallBackWrapper<>(back);
            return service.getHelpItem(data)
                    .map(new BaseResponseDataFunc<>())
                    .compose(UGRxUtil._io_io())
                    .subscribeWith(wrapper);
        }

        /**
         * Same chain as getHelpItemList, but it goes to searchHelpItem with a
         * SearchHelpItemRequest built by the caller.
         */
        public static Disposable searchHelpItemList(SearchHelpItemRequest data, UGCallBack<HelpItemResponse> back) {
            UGCallBackWrapper<HelpItemResponse> wrapper = new UGCallBackWrapper<>(back);
            return service.searchHelpItem(data)
                    .map(new BaseResponseDataFunc<>())
                    .compose(UGRxUtil._io_io())
                    .subscribeWith(wrapper);
        }

        /**
         * Takes no argument and sends no token. The category response goes through
         * BaseResponseDataFunc and _io_io() like the other help calls.
         */
        public static Disposable getHelpCenterCategory(UGCallBack<GetHelpCenterResponse> back) {
            UGCallBackWrapper<GetHelpCenterResponse> wrapper = new UGCallBackWrapper<>(back);
            return service.getHelpCenterCategory()
                    .map(new BaseResponseDataFunc<>())
                    .compose(UGRxUtil._io_io())
                    .subscribeWith(wrapper);
        }

        /**
         * Passes both strings through without checks, and sends no token. Only a missing service
         * short-circuits it.
         */
        public static Observable<AliSignBean> getALiAuthSign(String authFormat, String authPurpose) {
            if (service == null) {
                return Observable.empty();
            }
            return service.getALiAuthSign(authFormat, authPurpose)
                    .map(new BaseResponseDataFunc<>());
        }

        public static Disposable getALiAuthSign(String authFormat, String authPurpose, UGCallBack<AliSignBean> back) {
            UGCallBackWrapper<AliSignBean> wrapper = new UGCallBackWrapper<>(back);
            return getALiAuthSign(authFormat, authPurpose)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        /**
         * 发送短信
         */
        public static Observable<Object> sendSmsCode(String phone, int smsType) {
            if (service == null) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(phone)) {
                return Observable.empty();
            }
            // smsType is passed through unchecked. This variant sends no token; sendSmsCodeAuth
            // sends the same request with APP.token to another endpoint.
            SendSmsCodeRequest request = new SendSmsCodeRequest();
            request.setPhone(phone);
            request.setSmsType(smsType);
            return service.sendSmsCode(request)
                    .map(new BaseResponseDataFunc<>());
        }

        /**
         * 发送短信
         */
        public static Disposable sendSmsCode(String phone, int smsType, UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            return sendSmsCode(phone, smsType)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        /**
         * 校验验证码
         */
        public static Disposable checkSmsCode(String phone, String code, int smsType, UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            return checkSmsCode(phone, code, smsType)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        /**
         * 校验验证码
         */
        private static Observable<Object> checkSmsCode(String phone, String code, int smsType) {
            if (service == null) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(phone)) {
                return Observable.empty();
            }
            // Only phone is checked, so an empty code is still sent. loginBySmsCode builds this
            // same request type but adds device info and posts it to the login endpoint.
            CheckSmsCodeRequest request = new CheckSmsCodeRequest(phone, code, smsType);
            return service.checkSmsCode(request)
                    .map(new BaseResponseDataFunc<>());
        }

        /**
         * 重置用户密码
         */
        public static Disposable resetUserPassword(String pwd, UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            return resetUserPassword(pwd)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        /**
         * 重置用户密码
         */
        private static Observable<Object> resetUserPassword(String pwd) {
            if (service == null) {
                return Observable.empty();
            }
            // Sends only the new password, together with the token. pwd gets no emptiness check,
            // and unlike updatePassword there is no TokenLoader step on this chain.
            ResetUserPasswordRequest request = new ResetUserPasswordRequest();
            request.setPwd(pwd);
            return service.resetUserPassword(token, request)
                    .map(new BaseResponseDataFunc<>());
        }

        /**
         * 发送短信
         */
        public static Disposable sendSmsCodeAuth(String phone, int smsType, UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            return sendSmsCodeAuth(phone, smsType)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        /**
         * The caller builds the whole unbind request. It is sent with the token and composed with
         * TokenLoader.retryWhenTokenTimeOut(), and it has no input checks beyond service.
         */
        public static Observable<Object> sendSmsCodeAuthForUnbind(SendUnbindDeviceSmsCodeRequest request) {
            if (service == null) {
                return Observable.empty();
            }
            return service.sendSmsCodeAuthForUnbind(token, request)
                    .map(new BaseResponseDataFunc<>())
                    .compose(TokenLoader.retryWhenTokenTimeOut());
        }

        public static Disposable sendSmsCodeAuthForUnbind(SendUnbindDeviceSmsCodeRequest request, UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            return sendSmsCodeAuthForUnbind(request)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        /**
         * 发送短信
         */
        public static Observable<Object> sendSmsCodeAuth(String phone, int smsType) {
            if (service == null) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(phone)) {
                return Observable.empty();
            }
            SendSmsCodeRequest request = new SendSmsCodeRequest();
            request.setPhone(phone);
            request.setSmsType(smsType);
            // Same request shape as sendSmsCode, but it goes to the authenticated endpoint with
            // APP.token and through TokenLoader.retryWhenTokenTimeOut().
            return service.sendSmsCodeAuth(token, request)
                    .map(new BaseResponseDataFunc<>())
                    .compose(TokenLoader.retryWhenTokenTimeOut());
        }

        /**
         * phoneNo, password and code must all be non-empty. This method stores no token or user
         * info, so a successful result leaves the local signed-in state unchanged.
         */
        public static Observable<Object> registerByPhoneAndPassword(String phoneNo, String password, String code) {
            if (service == null) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(phoneNo)) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(password)) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(code)) {
                return Observable.empty();
            }
            RegisterWithPhonePasswordRequest request = new RegisterWithPhonePasswordRequest();
            request.setPhoneNo(phoneNo);
            request.setPassword(password);
            request.setCode(code);
            return service.registerWithPhoneAndPassword(request)
                    .map(new BaseResponseDataFunc<>());
        }

        public static Disposable registerByPhoneAndPassword(String phoneNo, String password, String code, UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            return registerByPhoneAndPassword(phoneNo, password, code)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        /**
         * 第三方登录绑定手机号
         *
         * @param phoneNo   手机号码
         * @param password  密码
         * @param code      验证码
         * @param openId    登录openId
         * @param thirdType 登录类型
         */
        public static Observable<LoggedInfo> thirdLoginBindPhone(String phoneNo, String password, String code, String openId, String thirdType) {
            // password is the only argument not checked, so it may be empty or null. A successful
            // result is cached by preHandleLoggedInfo like any other login.
            if (service == null) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(phoneNo)) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(code)) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(openId)) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(thirdType)) {
                return Observable.empty();
            }
            ThirdLoginBindPhoneRequest request = new ThirdLoginBindPhoneRequest();
            request.setPhoneNo(phoneNo);
            request.setPassword(password);
            request.setVcode(code);
            request.setOpenId(openId);
            request.setThirdType(thirdType);
            request.setBaseLoginDeviceRequest(DratanexNasDataManager.getInstance().getLoginDeviceRequest());
            return service.thirdLoginBindPhone(request)
                    .map(new BaseResponseDataFunc<LoggedInfo>())
                    .compose(preHandleLoggedInfo());
        }

        /**
         * 第三方登录绑定手机号
         *
         * @param phoneNo   手机号码
         * @param password  密码
         * @param code      验证码
         * @param openId    登录openId
         * @param thirdType 登录类型
         */
        public static Disposable thirdLoginBindPhone(String phoneNo, String password, String code, String openId, String thirdType, UGCallBack<LoggedInfo> back) {
            UGCallBackWrapper<LoggedInfo> wrapper = new UGCallBackWrapper<>(back);
            return thirdLoginBindPhone(phoneNo, password, code, openId, thirdType)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        /**
         * 查询用户信息
         */
        public static Observable<UserBean> queryUserDetail() {
            if (service == null) {
                return Observable.empty();
            }
            QueryUserDetailRequest request = new QueryUserDetailRequest();
            // Sends an empty QueryUserDetailRequest with the token. The returned user is handed to
            // the subscriber and is not written back to the data manager.
            return service.queryUserDetail(token, request)
                    .map(new BaseResponseDataFunc<>())
                    .compose(TokenLoader.retryWhenTokenTimeOut())
                    .map(new Function<UserBean, UserBean>() {
                        @Override
                        public UserBean apply(UserBean userBean) throws Exception {
                            // Substitutes a fresh UserBean for a null value, so a subscriber gets
                            // an object rather than null.
                            return userBean != null ? userBean : new UserBean();
                        }
                    });
        }

        /**
         * 查询用户信息
         */
        public static Disposable queryUserDetail(UGCallBack<UserBean> back) {
            UGCallBackWrapper<UserBean> wrapper = new UGCallBackWrapper<>(back);
            return queryUserDetail()
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        public static Observable<UploadPortraitResultBean> updateUserPortrait(int uid, String filePath) {
            if (service == null) {
                return Observable.empty();
            }
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            // Every '#' is removed before both the content-type lookup and the File, for example
            // "/pics/a#1.png" becomes "/pics/a1.png". The file read is the one at the edited path.
            filePath = filePath.replace("#", "");
            // getContentTypeFor guesses from the file name's extension and returns null when it
            // knows no mapping. That null case is why application/octet-stream is used as a
            // fallback.
            String contentType = fileNameMap.getContentTypeFor(filePath);
            if (contentType == null) {
                contentType = "application/octet-stream";
            }
            File file = new File(filePath);
            Map<String, RequestBody> params = new HashMap<>();
            // The uid travels as its own text/plain part named "uid", beside the file part named
            // "image". Both go in one multipart request with the token.
            RequestBody uidRequest = RequestBody.create(String.valueOf(uid), MediaType.parse("text/plain"));
            params.put("uid", uidRequest);
            RequestBody requestBody = RequestBody.create(file, MediaType.parse(contentType));
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
            return service.updateUserPortrait(token, params, filePart)
                    .map(new BaseResponseDataFunc<UploadPortraitResultBean>())
                    .compose(TokenLoader.retryWhenTokenTimeOut())
                    .doOnNext(new Consumer<UploadPortraitResultBean>() {
                        @Override
                        public void accept(UploadPortraitResultBean portraitResultBean) throws Exception {
                            // After a successful upload, the cached user's image is set to the
                            // returned URL and saved back. Later reads from the data manager then
                            // show the new portrait without another query. Nothing is cached when
                            // no user is stored or the result is null.
                            UserBean userInfo = DratanexNasDataManager.getInstance().getUserInfo();
                            if (userInfo != null && portraitResultBean != null) {
                                userInfo.setImage(portraitResultBean.getImageUrl());
                                DratanexNasDataManager.getInstance().setUserInfo(userInfo);
                            }
                        }
                    });
        }

        public static Disposable updateUserPortrait(int uid, String filePath, UGCallBack<UploadPortraitResultBean> back) {
            UGCallBackWrapper<UploadPortraitResultBean> wrapper = new UGCallBackWrapper<>(back);
            return updateUserPortrait(uid, filePath)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        public static Observable<File> downloadUserPortrait(final int uid, final String fileName, final String saveFIlePath) {
            if (service == null) {
                return Observable.empty();
            }
            // The request names the portrait by uid and fileName. The reply is handled as a raw
            // ResponseBody, not through BaseResponseDataFunc.
            DownloadUserPortraitRequest request = new DownloadUserPortraitRequest();
            request.setUid(uid);
            request.setFileName(fileName);
            return service.downloadUserPortrait(token, request)
                    .map(new Function<ResponseBody, File>() {
                        @Override
                        public File apply(ResponseBody responseBody) throws Exception {
                            MediaType mediaType = responseBody.contentType();
                            File file = null;
                            // The body is written only when the main part of its media type is
                            // "image", matched without regard to case, so "image/png" and
                            // "IMAGE/JPEG" both pass. For any other type nothing is written.
                            if ("image".equalsIgnoreCase(mediaType.type())) {
                                try {
                                    // The target is saveFIlePath/fileName. An existing file is
                                    // reused, and FileOutputStream opens it without append, so its
                                    // old contents are replaced.
                                    file = new File(saveFIlePath, fileName);
                                    if (!file.exists()) {
                                        file.createNewFile();
                                    }
                                    FileOutputStream fileOut = null;
                                    try {
                                        fileOut = new FileOutputStream(file);
                                        // responseBody.bytes() reads the whole body into memory
                                        // and writes it in one call. A large portrait is held
                                        // fully in memory.
                                        fileOut.write(responseBody.bytes());
                                        fileOut.flush();
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                        // The FileNotFoundException is rethrown, and the outer
                                        // IOException handler (its supertype) prints it again
                                        // before it ends the stream as an error.
                                        throw e;
                                    } finally {
                                        // Closing in finally releases the file handle whether the
                                        // write succeeded or threw.
                                        if (fileOut != null) {
                                            fileOut.close();
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    throw e;
                                } finally {
                                    // The body is closed whether or not the write succeeded. An
                                    // IOException is printed and then passed on as an error.
                                    responseBody.close();
                                }
                            }
                            return file;
                        }
                    })
                    .compose(TokenLoader.retryWhenTokenTimeOut());
        }

        public static Disposable downloadUserPortrait(int uid, String fileName, String saveFIlePath, UGCallBack<File> back) {
            UGCallBackWrapper<File> wrapper = new UGCallBackWrapper<>(back);
            return downloadUserPortrait(uid, fileName, saveFIlePath)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        /**
         * Sends the caller-built request with the token. The cached user info is not updated here,
         * so a caller that needs fresh local data must query or set it itself.
         */
        public static Observable<Object> updateUserInfo(UpdateUserInfoRequest request) {
            if (service == null) {
                return Observable.empty();
            }
            return service.updateUserInfo(token, request)
                    .map(new BaseResponseDataFunc<>())
                    .compose(TokenLoader.retryWhenTokenTimeOut());
        }

        public static Disposable updateUserInfo(UpdateUserInfoRequest request, UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            return updateUserInfo(request)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        public static Observable<Object> resetPassword(String userName, String password, String code) {
            if (service == null) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(userName)) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(password)) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(code)) {
                return Observable.empty();
            }
            ResetPasswordRequest request = new ResetPasswordRequest();
            request.setUserName(userName);
            request.setPassword(password);
            request.setCode(code);
            // resetType is always 1 for this method, and no token is sent. All three string
            // arguments must be non-empty first.
            request.setResetType(1);
            return service.resetPassword(request)
                    .map(new BaseResponseDataFunc<>());
        }

        public static Disposable resetPassword(String userName, String password, String code, UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            return resetPassword(userName, password, code)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        public static Observable<Object> updatePassword(String oldPwd, String newPWd) {
            if (service == null) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(oldPwd)) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(newPWd)) {
                return Observable.empty();
            }
            // setPwd carries the old password and setNewPwd the new one, and both must be
            // non-empty. The call is authenticated with APP.token.
            UpdatePasswordRequest request = new UpdatePasswordRequest();
            request.setPwd(oldPwd);
            request.setNewPwd(newPWd);
            return service.updatePassword(token, request)
                    .map(new BaseResponseDataFunc<>())
                    .compose(TokenLoader.retryWhenTokenTimeOut());
        }

        public static Disposable updatePassword(String oldPwd, String newPWd, UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            return updatePassword(oldPwd, newPWd)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        public static Observable<LoggedInfo> loginBySmsCode(String phoneNo, String code, int smsType) {
            if (service == null) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(phoneNo)) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(code)) {
                return Observable.empty();
            }
            // Shares CheckSmsCodeRequest with checkSmsCode, but adds the device login info and
            // posts to checkSmsCodeForLogin. A valid code therefore signs the user in, and
            // preHandleLoggedInfo caches the result.
            CheckSmsCodeRequest request = new CheckSmsCodeRequest(phoneNo, code, smsType);
            request.setBaseLoginDeviceRequest(DratanexNasDataManager.getInstance().getLoginDeviceRequest());
            return service.checkSmsCodeForLogin(request)
                    .map(new BaseResponseDataFunc<LoggedInfo>())
                    .compose(preHandleLoggedInfo());
        }

        public static Disposable loginBySmsCode(String phoneNo, String code, int smsType, UGCallBack<LoggedInfo> back) {
            UGCallBackWrapper<LoggedInfo> wrapper = new UGCallBackWrapper<>(back);
            return loginBySmsCode(phoneNo, code, smsType)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        public static Observable<Object> scanLoginQrcode(ScanQrCodeRequest request) {
            if (service == null) {
                return Observable.empty();
            }
            // The caller builds the request, which is sent with the token and through TokenLoader.
            // No field is checked here.
            return service.scanLoginQrcode(token, request)
                    .map(new BaseResponseDataFunc<>())
                    .compose(TokenLoader.retryWhenTokenTimeOut());
        }

        public static Disposable scanLoginQrcode(ScanQrCodeRequest request, UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            return scanLoginQrcode(request)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        public static Observable<Object> scanLoginQrcodeAuth(String uuid) {
            if (service == null) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(uuid)) {
                return Observable.empty();
            }
            ScanQrCodeAuthRequest request = new ScanQrCodeAuthRequest();
            // The uuid argument goes into the request's qrCode field and must be non-empty.
            request.setQrCode(uuid);
            return service.scanLoginQrcodeAuth(token, request)
                    .map(new BaseResponseDataFunc<>())
                    .compose(TokenLoader.retryWhenTokenTimeOut());
        }

        public static Disposable scanLoginQrcodeAuth(String uuid, UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            return scanLoginQrcodeAuth(uuid)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        public static Observable<Object> logout() {
            if (service == null) {
                return Observable.empty();
            }
            // Sends the token only. This method clears neither the cached token in the data
            // manager nor APP.token.
            return service.logout(token)
                    .map(new BaseResponseDataFunc<>());
        }

        public static Disposable logout(UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            return logout()
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        public static Observable<List<UserDevicesBean>> queryBindDevices() {
            if (service == null) {
                return Observable.empty();
            }
            return service.queryBindDevices(token)
                    .map(new BaseResponseDataFunc<>())
                    .compose(TokenLoader.retryWhenTokenTimeOut())
                    .map(new Function<UserBindDeviceList, List<UserDevicesBean>>() {
                        @Override
                        public List<UserDevicesBean> apply(UserBindDeviceList userBindDeviceList) throws Exception {
                            // A null list wrapper becomes an empty list, so the step below always
                            // receives a list.
                            if (userBindDeviceList != null) {
                                return userBindDeviceList.getUserDevices();
                            }
                            return new ArrayList<>();
                        }
                    })
                    .doOnNext(new Consumer<List<UserDevicesBean>>() {
                        @Override
                        public void accept(List<UserDevicesBean> bindUserDevices) throws Exception {
                            // Replaces the local bind relations of the signed-in user. Every
                            // stored row for that user's number is deleted first, then one row is
                            // inserted per returned device, so devices the server no longer lists
                            // drop out locally. Cached user info is needed to read the number.
                            int uno = DratanexNasDataManager.getInstance().getUserInfo().getDratanexNo();
                            DratanexServerDataManager.getInstance().deleteDeviceBindRelationByUser(uno);
                            final ArrayList<DeviceBindRelation> bindRelations = new ArrayList<>();
                            for (UserDevicesBean bindDevice : bindUserDevices) {
                                final ServerUserBindResultBean userBindResultBean = new ServerUserBindResultBean();
                                userBindResultBean.setStatus(bindDevice.getStatus());
                                // Role "1" maps to 1, and any other value, including null, maps to
                                // 2. For example, roles "1" and "0" give 1 and 2.
                                int role = TextUtils.equals("1", bindDevice.getRole()) ? 1 : 2;
                                userBindResultBean.setRole(role);
                                // The device's public key passes through RsaTools.handlePublicKey
                                // before it is stored as the relation's key.
                                String publicKey = RsaTools.handlePublicKey(bindDevice.getPublicKey());
                                userBindResultBean.setKey(publicKey);

                                DeviceBindRelation bindRelation = new DeviceBindRelation();
                                bindRelation.setDeviceSN(bindDevice.getSn());
                                // Each row records the device's own uno, not the signed-in user's
                                // number that the delete used.
                                bindRelation.setDratanex_no(bindDevice.getUno());
                                bindRelation.setBindResultBean(userBindResultBean);

                                bindRelations.add(bindRelation);
                            }
                            // Inserted once after the loop. With zero devices an empty list is
                            // passed, and the user's earlier rows stay deleted.
                            DratanexServerDataManager.getInstance().insertDeviceBindRelations(bindRelations);
                        }
                    });
        }

        public static Disposable queryBindDevices(UGCallBack<List<UserDevicesBean>> back) {
            UGCallBackWrapper<List<UserDevicesBean>> wrapper = new UGCallBackWrapper<>(back);
            return queryBindDevices()
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        public static Observable<AccessTokenBean> refreshToken(String refreshTokenVal) {
            if (service == null) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(refreshTokenVal)) {
                return Observable.empty();
            }
            // Exchanges a refresh token for a new access token. It does not use
            // preHandleLoggedInfo, so only the token is stored and the cached user is left alone.
            // No TokenLoader step is applied to this call.
            return service.refreshToken(refreshTokenVal)
                    .map(new BaseResponseDataFunc<LoggedInfo>())
                    .map(new Function<LoggedInfo, AccessTokenBean>() {
                        @Override
                        public AccessTokenBean apply(LoggedInfo loggedInfo) throws Exception {
                            return loggedInfo.getAccessToken();
                        }
                    })
                    .doOnNext(new Consumer<AccessTokenBean>() {
                        @Override
                        public void accept(AccessTokenBean tokenBean) throws Exception {
                            DratanexNasDataManager.getInstance().setAccessToken(tokenBean);
                            // APP.token is read back from the data manager instead of being taken
                            // from tokenBean, so it holds the form that getAccessToken returns, as
                            // in preHandleLoggedInfo.
                            APP.token = DratanexNasDataManager.getInstance().getAccessToken();
                        }
                    });
        }

        public static Observable<List<UserThirdsBean>> getThirdBindList() {
            if (service == null) {
                return Observable.empty();
            }
            // Sent with the token, with no TokenLoader step. The callback overload below takes
            // UGCallBack<Object>, so its receiver gets the list typed as Object.
            return service.getThirdBindList(token)
                    .map(new BaseResponseDataFunc<>());
        }

        public static Disposable getThirdBindList(UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            return getThirdBindList()
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        public static Observable<Object> unbindThird(List<UserThirdsBean> unBindThirds) {
            if (service == null) {
                return Observable.empty();
            }
            // The given list is sent as is. A null or empty list is not checked and goes into the
            // request unchanged.
            UnbindThirdRequest request = new UnbindThirdRequest();
            request.setUnBindThirds(unBindThirds);
            return service.unbindThird(token, request)
                    .map(new BaseResponseDataFunc<>());
        }

        public static Disposable unbindThird(List<UserThirdsBean> unBindThirds, UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            return unbindThird(unBindThirds)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        public static Observable<Object> saveSecretKey(String key) {
            if (service == null) {
                return Observable.empty();
            }
            if (TextUtils.isEmpty(key)) {
                return Observable.empty();
            }
            // The key is passed directly as the service's second argument, beside the token. An
            // empty or null key short-circuits to an empty Observable.
            return service.saveSecretKey(token, key)
                    .map(new BaseResponseDataFunc<>());
        }

        public static Disposable saveSecretKey(String key, UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            return saveSecretKey(key)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        public static Observable<UploadPicResult> uploadFileDetail2(List<String> filePaths) {
            if (service == null) {
                return Observable.empty();
            }
            // Builds one multipart part named "file" per path, in list order. Each part gets the
            // same '#' stripping and content-type fallback as uploadFileDetail. An empty path list
            // gives an empty parts list.
            List<MultipartBody.Part> partsList = new ArrayList<>();
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            for (String filePath : filePaths){
                filePath = filePath.replace("#", "");
                String contentType = fileNameMap.getContentTypeFor(filePath);
                if (contentType == null) {
                    contentType = "application/octet-stream";
                }
                File file = new File(filePath);
                RequestBody requestBody = RequestBody.create(file, MediaType.parse(contentType));
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                partsList.add(filePart);
            }
            // All parts go in a single request through uploadFile2, so one UploadPicResult comes
            // back for the whole batch.
            return service.uploadFile2(token, partsList)
                    .map(new BaseResponseDataFunc<>())
                    .compose(TokenLoader.retryWhenTokenTimeOut());
        }

        public static Disposable uploadFiles(List<String> filePaths, UGCallBack<UploadPicResult> back) {
            UGCallBackWrapper<UploadPicResult> wrapper = new UGCallBackWrapper<>(back);
            return uploadFileDetail2(filePaths)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        /**
         * Single-file form of uploadFileDetail2, sent through uploadFile instead of uploadFile2.
         * The form field is also named "file".
         */
        public static Observable<UploadPicResult> uploadFileDetail(String filePath) {
            if (service == null) {
                return Observable.empty();
            }
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            filePath = filePath.replace("#", "");
            String contentType = fileNameMap.getContentTypeFor(filePath);
            if (contentType == null) {
                contentType = "application/octet-stream";
            }
            File file = new File(filePath);
            RequestBody requestBody = RequestBody.create(file, MediaType.parse(contentType));
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            return service.uploadFile(token, filePart)
                    .map(new BaseResponseDataFunc<>())
                    .compose(TokenLoader.retryWhenTokenTimeOut());
        }

        public static Disposable uploadFile(String filePath, UGCallBack<UploadPicResult> back) {
            UGCallBackWrapper<UploadPicResult> wrapper = new UGCallBackWrapper<>(back);
            return uploadFileDetail(filePath)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        public static Disposable submitSuggest(SuggestRequest data, UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            // Builds and subscribes in one step without the null check on service. The caller's
            // SuggestRequest is sent unchanged with the token.
            return service.sumitSuggestion(token, data)
                    .map(new BaseResponseDataFunc<>())
                    .compose(TokenLoader.retryWhenTokenTimeOut())
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        public static Observable<AppUpdateInfo> appUpdateCheck(String appNo, long versionNo) {
            if (service == null) {
                return Observable.empty();
            }
            // appNo and versionNo are sent without checks, and no token is sent.
            AppUpdateCheckRequest request = new AppUpdateCheckRequest();
            request.setAppNo(appNo);
            request.setVersionNo(versionNo);
            return service.appUpdateCheck(request)
                    .map(new BaseResponseDataFunc<>())
                    .map(new Function<AppUpdateInfo, AppUpdateInfo>() {
                        @Override
                        public AppUpdateInfo apply(AppUpdateInfo appUpdateInfo) throws Exception {
                            // A null result becomes an empty AppUpdateInfo, so subscribers always
                            // receive an object.
                            return appUpdateInfo != null ? appUpdateInfo : new AppUpdateInfo();
                        }
                    });
        }

        public static Observable<RomUpdateInfo> queryRomUpdateInfo(RomUpdateCheckRequest request) {
            if (service == null) {
                return Observable.empty();
            }
            // The caller's request goes through without a token. A null result is replaced by an
            // empty RomUpdateInfo, the same as in appUpdateCheck.
            return service.romUpdateCheck(request)
                    .map(new BaseResponseDataFunc<RomUpdateInfo>())
                    .map(new Function<RomUpdateInfo, RomUpdateInfo>() {
                        @Override
                        public RomUpdateInfo apply(RomUpdateInfo romUpdateInfo) throws Exception {
                            if (romUpdateInfo == null) {
                                return new RomUpdateInfo();
                            }
                            return romUpdateInfo;
                        }
                    });
        }

        public static Disposable romUpdateCheck(RomUpdateCheckRequest request, UGCallBack<RomUpdateInfo> back) {
            final UGCallBackWrapper<RomUpdateInfo> wrapper = new UGCallBackWrapper<>(back);
            return queryRomUpdateInfo(request)
                    .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends RomUpdateInfo>>() {
                        @Override
                        public ObservableSource<? extends RomUpdateInfo> apply(Throwable throwable) throws Exception {
                            // Only a ClassCastException is absorbed. It becomes one default
                            // RomUpdateInfo, so the callback gets a value instead of an error, and
                            // every other error still reaches the callback.
                            if (throwable instanceof ClassCastException) {
                                return Observable.just(new RomUpdateInfo());

                            }
                            return Observable.error(throwable);
                        }
                    })
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        public static Disposable appUpdateCheck(String appNo, long versionNo, UGCallBack<AppUpdateInfo> back) {
            UGCallBackWrapper<AppUpdateInfo> wrapper = new UGCallBackWrapper<>(back);
            return appUpdateCheck(appNo, versionNo)
                    .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends AppUpdateInfo>>() {
                        @Override
                        public ObservableSource<? extends AppUpdateInfo> apply(Throwable throwable) throws Exception {
                            // Same rule for the app check: a ClassCastException yields an empty
                            // AppUpdateInfo, and any other Throwable is passed on.
                            if (throwable instanceof ClassCastException) {
                                return Observable.just(new AppUpdateInfo());

                            }
                            return Observable.error(throwable);
                        }
                    })
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        public static Observable<AgreementsItemResponseBean> pullNewestAgreement() {
            if (service == null) {
                return Observable.empty();
            }
            // Sends the literal "0" as the only argument, with no token. The result goes through
            // BaseResponseDataFunc with no null substitute.
            return service.pullNewestAgreement("0")
                    .map(new BaseResponseDataFunc<AgreementsItemResponseBean>());
        }

        public static Disposable pullNewestAgreement(UGCallBack<AgreementsItemResponseBean> back) {
            UGCallBackWrapper<AgreementsItemResponseBean> wrapper = new UGCallBackWrapper<>(back);
            // Besides delivering the agreements, this chain stores their URLs in Hawk, merges the
            // user's acceptance state with the saved copy and saves the merged bean. Because
            // onErrorReturn comes after doOnNext, a failure in the request or in this bookkeeping
            // is replaced by the saved bean.
            return pullNewestAgreement()
                    .doOnNext(new Consumer<AgreementsItemResponseBean>() {
                        @Override
                        public void accept(AgreementsItemResponseBean agreementModel) {
                            if (agreementModel != null) {
                                List<AgreementsItemResponseBean.AgreementsItem> agreementAllList = agreementModel.getAgreements();
                                if(!agreementAllList.isEmpty()){
                                    for (AgreementsItemResponseBean.AgreementsItem agreements : agreementAllList){
                                        // Only items whose os equals "0" are stored. Each rtype
                                        // selects one Hawk key, a later item of the same type
                                        // overwrites an earlier one, and items of any other type
                                        // are skipped.
                                        if("0".equals(agreements.getOs())){
                                            if(agreements.getRtype() == AgreementsItemResponseBean.AGREEMENT){
                                                Hawk.put("APP_AGREEMENT_URL", agreements.getUrl());
                                            }else if(AgreementsItemResponseBean.POLICY == agreements.getRtype()){
                                                Hawk.put("APP_POLICY_URL", agreements.getUrl());
                                            }else if(AgreementsItemResponseBean.FAQ == agreements.getRtype()){
                                                Hawk.put("APP_FAQ_URL", agreements.getUrl());
                                            }else if(AgreementsItemResponseBean.MANUAL == agreements.getRtype()){
                                                Hawk.put("APP_MANUAL_URL", agreements.getUrl());
                                            }else if(-1 == agreements.getRtype()){
                                                // An rtype of -1 stores its URL under the
                                                // instructions key, next to the four named types
                                                // above.
                                                Hawk.put("APP_INSTRUCTIONS_URL", agreements.getUrl());
                                            }
                                        }
                                    }
                                }
                                // Looks up the agreement and policy items. When neither is
                                // present, nothing is merged or saved, and only the Hawk URL
                                // writes above have taken effect.
                                AgreementsItemResponseBean.AgreementsItem agreement = agreementModel.getAgreementByType(AgreementsItemResponseBean.AGREEMENT);
                                AgreementsItemResponseBean.AgreementsItem policy = agreementModel.getAgreementByType(AgreementsItemResponseBean.POLICY);
                                if (agreement == null && policy == null) {
                                    return;
                                }

                                AgreementsItemResponseBean agreementsLocal = DratanexNasDataManager.getInstance().getAgreementsItemResponseBean();
                                if (agreementsLocal != null) {
                                    // 本地保存数据的接受状态赋给服务器的数据
                                    agreementModel.setAcceptedByUser(agreementsLocal.isAcceptedByUser());
                                    // Both flags are copied from the saved copy, so a fresh server
                                    // response does not reset the user's earlier acceptance or a
                                    // pending update mark.
                                    agreementModel.setUpdated(agreementsLocal.isUpdated());

                                    // 判断服务器上的 utime 是否大过本地的 utime，如果是则更新为 true
                                    if (agreement != null) {
                                        AgreementsItemResponseBean.AgreementsItem comparedAgreement = agreementsLocal.getAgreementByType(AgreementsItemResponseBean.AGREEMENT);
                                        if (comparedAgreement != null) {
                                            // Sets updated only when the server's utime is
                                            // strictly greater. A saved 100 against a server 120
                                            // sets true, while a server 100 keeps the copied flag.
                                            // A saved copy without that item leaves the flag as
                                            // copied.
                                            if (agreement.getUtime() > comparedAgreement.getUtime()) {
                                                agreementModel.setUpdated(true);
                                            }
                                        }
                                    }
                                    // Same comparison for the policy. Either newer item on its own
                                    // is enough to set updated to true.
                                    if (policy != null) {
                                        AgreementsItemResponseBean.AgreementsItem comparedPolicy = agreementsLocal.getAgreementByType(AgreementsItemResponseBean.POLICY);
                                        if (comparedPolicy != null) {
                                            if (policy.getUtime() > comparedPolicy.getUtime()) {
                                                agreementModel.setUpdated(true);
                                            }
                                        }
                                    }
                                } else {
                                    // With no saved copy, the response starts as neither updated
                                    // nor accepted.
                                    agreementModel.setUpdated(false);
                                    agreementModel.setAcceptedByUser(false);
                                }

                                // The merged bean is saved even when nothing changed. The stored
                                // utime values therefore move to the server's, and the next
                                // comparison runs against these.
                                DratanexNasDataManager.getInstance().saveAgreementsItemResponseBean(agreementModel);
                            }
                        }
                    })
                    .onErrorReturn(new Function<Throwable, AgreementsItemResponseBean>() {
                        @Override
                        public AgreementsItemResponseBean apply(Throwable throwable) throws Exception {
                            // Falls back to the last saved bean for any error, so the callback
                            // gets the stored agreements instead of the failure.
                            return DratanexNasDataManager.getInstance().getAgreementsItemResponseBean();
                        }
                    })
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        public static Disposable loginDeviceList(String bid, UGCallBack<LoginDeviceResponseBean> back) {
            UGCallBackWrapper<LoginDeviceResponseBean> wrapper = new UGCallBackWrapper<>(back);
            // bid is passed straight through with the token. Like the next two methods, this
            // builds and subscribes at once and needs service to be set.
            return service.loginDeviceList(token, bid)
                    .map(new BaseResponseDataFunc<>())
                    .compose(TokenLoader.retryWhenTokenTimeOut())
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        public static Disposable setMasterLoginDevice(int type,String bid,String device_id, UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            // type, bid and device_id go into SetLoginDeviceMasterRequest's constructor in that
            // order, with no checks.
            SetLoginDeviceMasterRequest request = new SetLoginDeviceMasterRequest(type,bid,device_id);
            return service.setMasterLoginDevice(token, request)
                    .map(new BaseResponseDataFunc<>())
                    .compose(TokenLoader.retryWhenTokenTimeOut())
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        /**
         * 退出指定设备
         */
        public static Disposable clientLogOut(String bid, UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            // Only bid is set on the request. The token sent beside it identifies the account, and
            // bid identifies the session to end.
            LogoutLoginDeviceRequest request = new LogoutLoginDeviceRequest();
            request.setBid(bid);
            return service.clientLogOut(token,request)
                    .map(new BaseResponseDataFunc<>())
                    .compose(TokenLoader.retryWhenTokenTimeOut())
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        /**
         * Shared by the five login methods. As each LoggedInfo passes, it stores the access token
         * and user in the data manager, then reloads APP.token from there, so requests built
         * afterwards carry the new token. The value itself is passed downstream unchanged.
         */
        private static ObservableTransformer<LoggedInfo, LoggedInfo> preHandleLoggedInfo() {
            return new ObservableTransformer<LoggedInfo, LoggedInfo>() {
                @Override
                public ObservableSource<LoggedInfo> apply(Observable<LoggedInfo> upstream) {
                    return upstream.doOnNext(new Consumer<LoggedInfo>() {
                        @Override
                        public void accept(LoggedInfo loggedInfo) throws Exception {
                            // Token and user are written only when a user is present, so a
                            // response without a user caches nothing. That keeps a token from
                            // being stored without its user.
                            if (loggedInfo != null && loggedInfo.getUser() != null) {
                                DratanexNasDataManager.getInstance().setAccessToken(loggedInfo.getAccessToken());
                                DratanexNasDataManager.getInstance().setUserInfo(loggedInfo.getUser());
                                APP.token = DratanexNasDataManager.getInstance().getAccessToken();
                            }
                        }
                    });
                }
            };
        }
        /**
         * Callback twin of the private logOff below, in the usual wrapper and _io_main() shape.
         */
        public static Disposable logOff(int logOffType, String pwd, String vcode, UGCallBack<Object> back) {
            UGCallBackWrapper<Object> wrapper = new UGCallBackWrapper<>(back);
            return logOff(logOffType, pwd, vcode)
                    .compose(UGRxUtil._io_main())
                    .subscribeWith(wrapper);
        }

        private static Observable<Object> logOff(int logOffType, String pwd, String vcode) {
            if (service == null) {
                return Observable.empty();
            }
            // logOffType, pwd and vcode go unchecked into LogOffRequest's constructor, in that
            // order. The request is sent with the token and through TokenLoader.
            LogOffRequest request = new LogOffRequest(logOffType, pwd, vcode);
            return service.logOff(token, request)
                    .map(new BaseResponseDataFunc<>())
                    .compose(TokenLoader.retryWhenTokenTimeOut());
        }
    }

    public static class DEVICE {

    }

    public static class UPDATE {

    }

    /**
     * Assigned in initConfig from DratanexServerDataManager.restoreFromLast(), so it is set only
     * once initConfig has run.
     */
    public static NasServerClient FILE;

    /**
     * volatile lets a thread that passes the unlocked first check in getInstance see a fully built
     * instance.
     */
    private static volatile DratanexNasClient singleton;

    private DratanexNasClient() {
    }

    /**
     * Double-checked locking: the second check inside the lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static DratanexNasClient getInstance() {
        if (singleton == null) {
            synchronized (DratanexNasClient.class) {
                if (singleton == null) {
                    singleton = new DratanexNasClient();
                }
            }
        }
        return singleton;
    }

    /**
     * Null until initConfig. initCloudService and initNasServer both read it and assume it is set.
     */
    private DratanexNasConfig config;

    public DratanexNasConfig getConfig() {
        return config;
    }

    /**
     * Order matters. config is stored first because SharedUtils.init and initCloudService read it,
     * and APP.service exists only once initCloudService returns. Calling this again replaces
     * config, APP.service and FILE.
     */
    public void initConfig(DratanexNasConfig config) {
        this.config = config;
        SharedUtils.init(this.config.getApplication());
        initCloudService();
        FILE = DratanexServerDataManager.getInstance().restoreFromLast();
    }

    private void initCloudService() {
        Log.d(TAG, "initCloudService");
        // Account-service settings: base URL, debug flag and tag from config, 15000 ms read, write
        // and connect timeouts, UGHeadersInterceptor as the global interceptor, and FastJson for
        // bodies.
        RxNetConfig cloudServiceConfig = new RxNetConfig();
        // 初始化网络IP
        cloudServiceConfig.setContext(config.getApplication())
                .setBaseUrl(config.getBaseUrl())
                .setDebug(config.isDebug())
                .setTag(config.getDebugTag())
                .setReadTimeout(15000L)
                .setWriteTimeout(15000L)
                .setConnectTimeout(15000L)
                .setGlobalInterceptor(new UGHeadersInterceptor())
                .setConverterFactory(FastJsonConverterFactory.create());
        // This assignment is what changes the APP methods' null checks from empty results into
        // real requests.
        APP.service = getRetrofitService(cloudServiceConfig, AppUserApi.class);
        // The custom logger from config is handed to HttpLog after the account service is built.
        HttpLog.customLogger = config.getCustomLogger();
    }

    /**
     * Builds a file-service API for paramHost with the same timeouts and FastJson converter as the
     * account service. It uses UGFileQueryTokenInterceptor instead and sets common headers to
     * null. Requires initConfig first, since it reads config.
     */
    public AppFileApi initNasServer(String fileTag,String paramHost) {
        RxNetConfig cloudServiceConfig = new RxNetConfig();
        // 初始化网络IP
        cloudServiceConfig.setContext(config.getApplication())
                .setBaseUrl(paramHost)
                .setDebug(config.isDebug())
                .setTag(config.getDebugTag())
                .setReadTimeout(15000L)
                .setWriteTimeout(15000L)
                .setConnectTimeout(15000L)
                .setGlobalInterceptor(new UGFileQueryTokenInterceptor())
                .setCommonHeaders(null)
                .setConverterFactory(FastJsonConverterFactory.create());
        // Calls init with this config on the shared RxNetClient and creates the API from its
        // Retrofit right after. These are the same two steps getRetrofitService performs, but
        // without its null checks.
        RxNetClient.getInstance().init(cloudServiceConfig);
        return RxNetClient.getInstance().getRetrofit().create(AppFileApi.class);
    }

    /**
     * Throws a RuntimeException when the config or its context is missing, before RxNetClient is
     * touched. Otherwise it initialises the shared client with config and creates the requested
     * interface from its Retrofit.
     */
    public static <T> T getRetrofitService(RxNetConfig config, Class<T> tClass) {
        if (config == null || config.getContext() == null) {
            throw new RuntimeException("application is null");
        }

        //进行配置
        RxNetClient.getInstance().init(config);
        return RxNetClient.getInstance().getRetrofit().create(tClass);
    }
}
