/*
 * Process-wide singleton that keeps the logged-in user's token and profile in memory and persists
 * them as JSON through SharedUtils. It also holds a description of this phone that is sent with
 * login requests. Token and user reads return the in-memory copy and parse the stored JSON only
 * while that copy is null. Setters update memory and storage together, so the two stay in step as
 * long as writes go through this class. The agreements item is not cached and is parsed from
 * storage on every read.
 */
package com.dratanex;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dratanex.business_app.appmodel.AccessTokenBean;
import com.dratanex.business_app.appmodel.AgreementsItemResponseBean;
import com.dratanex.business_app.appmodel.UserBean;
import com.dratanex.business_app.apprequest.BaseLoginDeviceRequest;
import com.dratanex.business_app.share.IPreference;
import com.dratanex.business_app.share.SharedUtils;
import com.dratanex.common.util.DeviceUtils;
import com.dratanex.common.util.JsonHelper;

/**
 * @category：全局数据管理类
 */
public class DratanexNasDataManager {
    //是否登录，used：暂时没用
    private static final String ISLOGIN = "isLogin";
    //获取token/refreshToken
    private static final String ACCESSTOKEN = "accessToken";
    private static final String LANGTYPE = "langType";
    private static final String USERINFO = "userInfo";
    private static final String AGREEMENTS_ITEM = "AGREEMENTS_ITEM";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static DratanexNasDataManager singleton;
    private static final String TAG = DratanexNasDataManager.class.getSimpleName();

    //登录时传入的设备信息
    private BaseLoginDeviceRequest mLoginDeviceRequest;
    private UserBean mUserBean;
    private AccessTokenBean mAccessTokenBean;

    /**
     * This reads the Application from DratanexNasClient's config, so that config must be set before
     * the first getInstance call.
     */
    private DratanexNasDataManager() {
        mLoginDeviceRequest = new BaseLoginDeviceRequest();
        mLoginDeviceRequest.alias = DeviceUtils.getDeviceName(DratanexNasClient.getInstance().getConfig().getApplication());
        mLoginDeviceRequest.bid = DeviceUtils.getSerialNumber();
        mLoginDeviceRequest.clientType = "Android";
        mLoginDeviceRequest.osVer = "Android " + Build.VERSION.RELEASE;
        mLoginDeviceRequest.model = Build.MODEL;
    }

    public static DratanexNasDataManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance.
        if (singleton == null) {
            synchronized (DratanexNasDataManager.class) {
                if (singleton == null) {
                    singleton = new DratanexNasDataManager();
                }
            }
        }
        return singleton;
    }

    public String getAccessToken() {
        AccessTokenBean accessTokenBean = getAccessTokenBean();
        if (accessTokenBean != null) {
            return accessTokenBean.getAccess_token();
        }
        // Returns an empty string, not null, when no token bean is cached or stored;
        // getRefreshToken follows the same rule.
        return "";
    }

    public String getRefreshToken() {
        AccessTokenBean accessTokenBean = getAccessTokenBean();
        if (accessTokenBean != null) {
            return accessTokenBean.getRefresh_token();
        }
        return "";
    }

    public AccessTokenBean getAccessTokenBean() {
        // When storage holds no string or an empty one, the field stays null and storage is read
        // again on the next call.
        if (null == mAccessTokenBean) {
            String accessTokenStr = (String) SharedUtils.get(ACCESSTOKEN, IPreference.DataType.STRING);
            if (!TextUtils.isEmpty(accessTokenStr)) {
                mAccessTokenBean = JsonHelper.parseObject(accessTokenStr, AccessTokenBean.class);
            }
        }
        return mAccessTokenBean;
    }

    public UserBean getUserInfo() {
        if (null == mUserBean) {
            String userInfo = (String) SharedUtils.get(USERINFO, IPreference.DataType.STRING);
            if (!TextUtils.isEmpty(userInfo)) {
                mUserBean = JsonHelper.parseObject(userInfo, UserBean.class);
            }
        }
        return mUserBean;
    }

    public void setAccessToken(AccessTokenBean tokenBean) {
        Log.d(TAG, "setAccessToken");
        // Setting the cache first means later getAccessTokenBean calls return this object without
        // parsing storage.
        mAccessTokenBean = tokenBean;
        SharedUtils.put(ACCESSTOKEN, JsonHelper.toJSONString(tokenBean));
    }

    public void setUserInfo(UserBean userBean) {
        Log.d(TAG, "setUserInfo:" + userBean);
        mUserBean = userBean;
        SharedUtils.put(USERINFO, JsonHelper.toJSONString(userBean));
    }

    public BaseLoginDeviceRequest getLoginDeviceRequest() {
        return mLoginDeviceRequest;
    }

    public void setLoginDeviceRequest(BaseLoginDeviceRequest loginDeviceRequest) {
        this.mLoginDeviceRequest = loginDeviceRequest;
    }

    public AgreementsItemResponseBean getAgreementsItemResponseBean() {
        // There is no in-memory cache here, so every call parses the stored JSON again and returns
        // null when nothing is stored.
        String itemStr = (String) SharedUtils.get(AGREEMENTS_ITEM, IPreference.DataType.STRING);
        if (!TextUtils.isEmpty(itemStr)) {
            return JsonHelper.parseObject(itemStr, AgreementsItemResponseBean.class);
        }
        return null;
    }

    public void saveAgreementsItemResponseBean(AgreementsItemResponseBean agreementsItemResponseBean) {
        SharedUtils.put(AGREEMENTS_ITEM, JsonHelper.toJSONString(agreementsItemResponseBean));
    }
}
