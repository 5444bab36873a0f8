/*
 * Holds the app's server-side session state: the access token and logged-in user, cached in memory
 * and persisted as JSON through SharedUtils, plus the currently selected device, from which a base
 * URL and a P2P flag are derived. NAS clients and file APIs are cached per device under a key
 * built from serial, IP and port. Device-bind records are passed through to
 * DeviceBindRelationDataBase in blocking and Rx forms. The expected order is
 * setCurrentDeviceInfoBean then save; restoreFromLast later reads the persisted device back and
 * reuses or builds a client through switchDevice.
 */
package com.dratanex;

import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.dratanex.business_app.appapi.AppFileApi;
import com.dratanex.business_app.appmodel.StorageInfoBean;
import com.dratanex.business_app.appmodel.server.ServerTokenBean;
import com.dratanex.business_app.appmodel.server.ServerUserLoginResultBean;
import com.dratanex.business_app.db.DeviceBindRelation;
import com.dratanex.business_app.db.DeviceBindRelationDataBase;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.business_app.share.IPreference;
import com.dratanex.business_app.share.SharedUtils;
import com.dratanex.common.util.JsonHelper;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

public class DratanexServerDataManager {
    /**
     * Key under which save persists the current device as JSON and restoreFromLast reads it back.
     */
    public final static String SERVER_LAST_DEVICE = "server_last_device";
    private static final String TAG = DratanexServerDataManager.class.getSimpleName();
    /**
     * Volatile is required by the double-checked locking in getInstance, so another thread cannot
     * see a reference to a partly constructed instance.
     */
    private static volatile DratanexServerDataManager singleton = null;
    private static final String SERVER_ACCESSTOKEN = "server_accesstoken";
    private static final String SERVER_USERINFO = "server_userinfo";

    private static final String SERVER_ENCRPTION_TOKEN = "server_encrption_token";

    public static final int DEVICE_LOGIN_TYPE_ONLINE = 0;
    public static final int DEVICE_LOGIN_TYPE_OFFLINE = 1;
    private int deviceLoginType = DEVICE_LOGIN_TYPE_ONLINE;
    /**
     * Only the offline value is ever stored under this Hawk key; online is represented by the key
     * being absent.
     */
    private static final String DEVICE_LOGIN_TYPE = "device_login_type_online";

    /**
     * Both beans are lazy caches, filled from SharedUtils on the first getter call or directly by
     * their setters.
     */
    private ServerTokenBean mServerTokenBean;
    private ServerUserLoginResultBean mServerUserLoginResultBean;
    /**
     * Read without locking by several getters; volatile makes a newly assigned device visible to
     * other threads.
     */
    private volatile DeviceInfoBean mCurrentDeviceInfoBean;
    /**
     * Maps a generateDeviceKey string to a client; only save adds entries, and nothing in this
     * class removes them.
     */
    private HashMap<String, NasServerClient> mConnectDeviceMap = new HashMap<>();
    /**
     * Same key format as mConnectDeviceMap, filled by getNasApiService.
     */
    private HashMap<String, AppFileApi> mFileApiHashMap = new HashMap<>();
    /**
     * Stays -1 until setPermission is called.
     */
    private int permission = -1;

    /**
     * Both fields are derived together in setCurrentDeviceInfoBean and must be refreshed whenever
     * the current device changes.
     */
    private volatile boolean userP2p = false;

    private volatile String currentTempUrl = "";

    private DratanexServerDataManager() {
    }

    public static DratanexServerDataManager getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from creating two instances.
        if (singleton == null) {
            synchronized (DratanexServerDataManager.class) {
                if (singleton == null) {
                    singleton = new DratanexServerDataManager();
                }
            }
        }
        return singleton;
    }

    public int getDeviceLoginType() {
        // Returns 0 (online) when the key is absent.
        return Hawk.get(DEVICE_LOGIN_TYPE, DEVICE_LOGIN_TYPE_ONLINE);
    }

    public void setDeviceLoginType(int type) {
        // Any other value deletes the key, so passing 5 reads back as 0 (online).
        if (type == DEVICE_LOGIN_TYPE_OFFLINE) {
            Hawk.put(DEVICE_LOGIN_TYPE, DEVICE_LOGIN_TYPE_OFFLINE);
        } else {
            Hawk.delete(DEVICE_LOGIN_TYPE);
        }
    }

    public DeviceInfoBean getCurrentDeviceInfoBean() {
        return mCurrentDeviceInfoBean;
    }

    public void setCurrentDeviceInfoBean(DeviceInfoBean currentDeviceInfoBean) {
        this.mCurrentDeviceInfoBean = currentDeviceInfoBean;
        if (currentDeviceInfoBean != null) {
            userP2p = mCurrentDeviceInfoBean.getIp().contains("127.0.0.1"); //判断是否是P2P ip 地址
            currentTempUrl = "http://" + mCurrentDeviceInfoBean.getIp() + ":" + mCurrentDeviceInfoBean.getPort();
        } else {
            userP2p = false;
            // Clearing the device resets to loopback port 80, the same fallback getCurrentBaseUrl
            // uses.
            currentTempUrl = "http://127.0.0.1:80";
        }
    }

    public String getCurrentSn() {

        if (mCurrentDeviceInfoBean != null) {
            return mCurrentDeviceInfoBean.getSn();
        }

        // Callers get "" rather than null when no device is selected.
        return "";

    }


    public ServerTokenBean getServerTokenBean() {
        // If storage holds no JSON the cache stays null, so storage is read again on every call
        // until a token is set.
        if (mServerTokenBean == null) {
            String json = (String) SharedUtils.get(SERVER_ACCESSTOKEN, IPreference.DataType.STRING);
            if (!TextUtils.isEmpty(json)) {
                mServerTokenBean = JsonHelper.parseObject(json, ServerTokenBean.class);
            }
        }
        return mServerTokenBean;
    }

    public void setServerTokenBean(ServerTokenBean tokenBean) {
        Log.d(TAG, "ServerTokenBean:" + tokenBean);
        this.mServerTokenBean = tokenBean;
        // Updates memory and storage together so a later process start restores the same token.
        SharedUtils.put(SERVER_ACCESSTOKEN, JsonHelper.toJSONString(tokenBean));
    }

    public void setServerEncrptionToken(String serverEncrptionToken) {
        // Unlike the access token, this value is not cached; every get reads storage.
        SharedUtils.put(SERVER_ENCRPTION_TOKEN, serverEncrptionToken);
    }

    public String getServerEncrptionToken() {
        return (String) SharedUtils.get(SERVER_ENCRPTION_TOKEN, IPreference.DataType.STRING);
    }

    /**
     * Returns "" when no token is stored, and the same holds for the refresh token below.
     */
    public String getServerApiToken() {
        ServerTokenBean serverTokenBean = getServerTokenBean();
        if (serverTokenBean != null) {
            return serverTokenBean.getApi_token();
        }
        return "";
    }

    public String getServerRefreshToken() {
        ServerTokenBean serverTokenBean = getServerTokenBean();
        if (serverTokenBean != null) {
            return serverTokenBean.getRefresh_token();
        }
        return "";
    }

    /**
     * Prefers the server login record, falls back to the NAS data manager's user, and returns 0
     * when neither exists.
     */
    public int getCurrentUserDratanexNo() {
        ServerUserLoginResultBean serverUserLoginResultBean = getServerLoginUserInfo();
        if (serverUserLoginResultBean != null && serverUserLoginResultBean.getUserBasic() != null) {
            return serverUserLoginResultBean.getUserBasic().getDratanex_no();
        }

        if (DratanexNasDataManager.getInstance().getUserInfo() != null) {
            return  DratanexNasDataManager.getInstance().getUserInfo().getDratanexNo();
        }

        return 0;
    }

    public ServerUserLoginResultBean getServerLoginUserInfo() {
        if (mServerUserLoginResultBean == null) {
            String json = (String) SharedUtils.get(SERVER_USERINFO, IPreference.DataType.STRING);
            if (!TextUtils.isEmpty(json)) {
                mServerUserLoginResultBean = JsonHelper.parseObject(json, ServerUserLoginResultBean.class);
            }
        }
        return mServerUserLoginResultBean;
    }

    public void setServerLoginUserInfo(ServerUserLoginResultBean serverLoginUserInfo) {
        Log.d(TAG, "setUserInfo:" + serverLoginUserInfo);
        this.mServerUserLoginResultBean = serverLoginUserInfo;
        SharedUtils.put(SERVER_USERINFO, JsonHelper.toJSONString(serverLoginUserInfo));
    }

    public void insertDeviceBindRelation(DeviceBindRelation deviceBindRelation) {
        // The insert, update, delete and query methods below only forward to the bind-relation
        // DAO; the rx forms return the DAO's Completable or Single for the caller to subscribe to.
        DeviceBindRelationDataBase.getInstance().getDeviceBindRelation().save(deviceBindRelation);
    }

    public void insertDeviceBindRelations(List<DeviceBindRelation> deviceBindRelations) {
        DeviceBindRelationDataBase.getInstance().getDeviceBindRelation().save(deviceBindRelations);
    }

    public Completable rxInsertDeviceBindRelation(DeviceBindRelation deviceBindRelation) {
        Log.d(TAG, "插入一个（用户-设备）的绑定信息");
        return DeviceBindRelationDataBase.getInstance().getDeviceBindRelation().rxSave(deviceBindRelation);
    }

    public void updateDeviceBindRelation(DeviceBindRelation deviceBindRelation) {
        Log.d(TAG, "更新绑定关系");
        DeviceBindRelationDataBase.getInstance().getDeviceBindRelation().update(deviceBindRelation);
    }

    public Single<Integer> rxUpdateDeviceBindRelation(DeviceBindRelation deviceBindRelation) {
        Log.d(TAG, "更新绑定关系");
        return DeviceBindRelationDataBase.getInstance().getDeviceBindRelation().rxUpdate(deviceBindRelation);
    }

    public void deleteDeviceBindRelation(DeviceBindRelation deviceBindRelation) {
        DeviceBindRelationDataBase.getInstance().getDeviceBindRelation().delete(deviceBindRelation);
    }

    public void deleteDeviceBindRelationByUser(int dratanexNO) {

        // Removes every relation belonging to the given user number.
        DeviceBindRelationDataBase.getInstance().getDeviceBindRelation().deleteByUser(dratanexNO);
    }

    public Single<Integer> rxDeleteDeviceBindRelation(DeviceBindRelation deviceBindRelation) {
        return DeviceBindRelationDataBase.getInstance().getDeviceBindRelation().rxDelete(deviceBindRelation);
    }

    public DeviceBindRelation getBindRelation(int dratanexNo, String sn) {
        // A relation is identified by the pair of user number and device serial.
        return DeviceBindRelationDataBase.getInstance().getDeviceBindRelation().query(dratanexNo, sn);
    }

    public Single<DeviceBindRelation> getRxBindRelation(int dratanexNo, String sn) {
        return DeviceBindRelationDataBase.getInstance().getDeviceBindRelation().rxQuery(dratanexNo, sn);
    }

    public List<DeviceBindRelation> getAllBindRelation() {
        return DeviceBindRelationDataBase.getInstance().getDeviceBindRelation().getAll();
    }


    /**
     * The client is stored under the key of the given bean, but the persisted last device is the
     * current device. Call setCurrentDeviceInfoBean first so restoreFromLast reopens the same
     * device. This also replaces the client held in DratanexNasClient.FILE.
     */
    public void save(DeviceInfoBean bean, NasServerClient serverClient) {
        String key = generateDeviceKey(bean);
        mConnectDeviceMap.put(key, serverClient);
        DratanexNasClient.FILE = serverClient;
        SharedUtils.put(SERVER_LAST_DEVICE, JsonHelper.toJSONString(mCurrentDeviceInfoBean));
    }

    public AppFileApi getNasApiService(DeviceInfoBean bean) {

        // Serial and IP are required; port is not checked and is concatenated as is.
        if (TextUtils.isEmpty(bean.getSn()) || TextUtils.isEmpty(bean.getIp())) {
            return null;
        }

        String key = generateDeviceKey(bean);
        AppFileApi api = mFileApiHashMap.get(key);
        // A cached API is reused, so a device whose IP or port changed gets a new key and a new
        // API.
        if (api != null) {
            return api;
        }
        String url = "http://" + bean.getIp() + ":" + bean.getPort();
        // New APIs are created by DratanexNasClient from the serial and URL, then cached for later
        // calls.
        AppFileApi appFileApi = DratanexNasClient.getInstance().initNasServer(bean.getSn(), url);
        mFileApiHashMap.put(key, appFileApi);
        return appFileApi;

    }

    public NasServerClient switchDevice(DeviceInfoBean to) {
        String key = generateDeviceKey(to);
        NasServerClient target = mConnectDeviceMap.get(key);
        // Only clients stored through save are found here; otherwise a fresh client is built on
        // every call and is not added to the map.
        if (target != null) {
            return target;
        }
        AppFileApi fileApi = getInstance().getNasApiService(to);

        return new NasServerClient(fileApi);

    }


    private String generateDeviceKey(DeviceInfoBean target) {
        StringBuilder sb = new StringBuilder();
        sb.append("sn=").append(target.getSn()).append("&").append("ip=").append(target.getIp()).append("&").append("port=").append(target.getPort());
        return sb.toString();
    }

    public NasServerClient restoreFromLast() {

        String json = (String) SharedUtils.get(SERVER_LAST_DEVICE, IPreference.DataType.STRING);

        DeviceInfoBean deviceInfoBean = null;
        if (!TextUtils.isEmpty(json)) {
            DeviceInfoBean target = JsonHelper.parseObject(json, DeviceInfoBean.class);
            deviceInfoBean = target;
            // Restoring the current device here keeps getCurrentBaseUrl and isUserP2p consistent
            // with the client returned below.
            setCurrentDeviceInfoBean(target);
        }

        if (deviceInfoBean == null) {
            deviceInfoBean = new DeviceInfoBean();
            deviceInfoBean.setIp("127.0.0.1");
            deviceInfoBean.setSn("test");
            deviceInfoBean.setPort("9090");
        }

        return switchDevice(deviceInfoBean);
    }


    public String getCurrentBaseUrl() {
        if (mCurrentDeviceInfoBean == null) {
            return "http://127.0.0.1:80";
        } else {
            // Returns the URL cached when the device was set rather than rebuilding it from the
            // bean.
            return currentTempUrl;
        }
    }

    //是否是P2P 连接
    public boolean isUserP2p() {
        return userP2p;
    }

    /**
     * Shared map handed out by reference; setDiskName replaces it with the caller's map, so
     * clearHashMap then clears that caller's map too.
     */
    private HashMap<String, String> diskName = new HashMap<>();

    public HashMap<String, String> getDiskName() {
        return diskName;
    }

    public void setDiskName(HashMap<String, String> list) {
        diskName = list;
    }

    public void clearHashMap() {
        diskName.clear();
    }


    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setDiskName(List<StorageInfoBean> list) {
    }

}
