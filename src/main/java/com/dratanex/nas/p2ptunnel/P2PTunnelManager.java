/*
 * Manages a client tunnel through the pgJniTunnel native library, mapping remote peer devices to
 * local loopback addresses. One shared instance, reached through getInstance, builds a local
 * device id and stores it in SharedPreferences. tunnelStart then builds a configuration, starts
 * the tunnel with that id in its system info string, and removes a leftover first connection.
 * connectAdd, connectDelete and connectQueryRemoteAddress each read the tunnel status first and
 * stop when it is non-zero. A map from peer id to local address, written through synchronized
 * methods, records added connections so deleteUnUsedConnect can later drop the local side of one.
 */
package com.dratanex.nas.p2ptunnel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.peergine.tunnel.android.pgJniTunnel;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.nas.p2ptunnel.utils.PortUtils;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * 传入唯一id，获取id
 * 初始化tunnel
 * 添加远程地址
 * 删除远程地址
 * 查询远程地址
 */
public class P2PTunnelManager {

    /**
     * Name of the SharedPreferences file that holds every key used by this class.
     */
    public static final String NAME = "P2PTunnelManager";
    /**
     * Preference key caching the raw id from PortUtils.getDeviceId, so the same value is reused on
     * later runs and after updateUniqueId.
     */
    private static final String LOCAL_DEVICE_ID = "local_device_id";
    /**
     * Preference key for the "android&<uniqueId>&" prefix; updateUniqueId writes it, and the
     * constructor falls back to "android&0&" when it is absent.
     */
    public static final String LOCAL_DRATANEX_ID = "local_dratanex_id";
    /**
     * Full P2P client id, the prefix followed by the device id, sent to the tunnel as DevID in
     * tunnelStart.
     */
    String localDeviceId;

    private HashMap<String, String> remoteAddrsMap= new HashMap<>();


    /**
     * Instance field initializers, including P2PLOCALCLIENTID, run before this body, so the key is
     * already set when it is read here.
     */
    public P2PTunnelManager() {

        SharedPreferences preferences = ContextUtils.getSharedPreferences(NAME);
        //P2P 唯一id
        localDeviceId = preferences.getString(P2PLOCALCLIENTID, "");
        // A stored full id wins; the id is rebuilt only when none has been saved yet.
        if (TextUtils.isEmpty(localDeviceId)) {
            String uniqueId = preferences.getString(LOCAL_DRATANEX_ID, "android&0&");
            // The raw device id is saved on its own, so updateUniqueId can reuse it with a new
            // prefix without calling getDeviceId again.
            String string = preferences.getString(LOCAL_DEVICE_ID, "");
            if (TextUtils.isEmpty(string)) {
                string = PortUtils.getDeviceId(ContextUtils.getContext());
                preferences.edit().putString(LOCAL_DEVICE_ID, string).apply();
            }
            // Example: no prefix stored and device id "abc123" gives "android&0&abc123".
            localDeviceId = uniqueId + string;
            // Saved so the next construction takes the early branch and keeps the same id.
            preferences.edit().putString(P2PLOCALCLIENTID, uniqueId + string).apply();
        }
        Log.i("NasTunnel", "localDeviceId:" + localDeviceId);
    }


    /**
     * The holder class is initialized on the first call, so the constructor and its preference
     * reads run then rather than at load time of this class.
     */
    public static P2PTunnelManager getInstance() {
        return P2PTunnelManager.P2PTunnelHolder.INSTANCE;
    }


    /**
     * Replaces the prefix and rebuilds the full id from the cached device id, for example uniqueId
     * "42" with device id "abc123" gives "android&42&abc123". It changes only the stored and
     * in-memory id; a tunnel that is already running keeps the id it was started with.
     */
    public void updateUniqueId(String uniqueId) {
        SharedPreferences preferences = ContextUtils.getSharedPreferences(NAME);
        String dratanexId = "android&" + uniqueId + "&";
        preferences.edit().putString(LOCAL_DRATANEX_ID, dratanexId).apply();
        String string = preferences.getString(LOCAL_DEVICE_ID, "");
        // Same fallback as the constructor when the raw device id was never cached.
        if (TextUtils.isEmpty(string)) {
            string = PortUtils.getDeviceId(ContextUtils.getContext());
            preferences.edit().putString(LOCAL_DEVICE_ID, string).apply();
        }
        localDeviceId = dratanexId + string;
        preferences.edit().putString(P2PLOCALCLIENTID, dratanexId + string).apply();
        Log.i("NasTunnel", "localDeviceId:" + localDeviceId);
    }

    /**
     * Lazy holder for the single instance; the JVM initializes it once, on first access.
     */
    public static class P2PTunnelHolder {
        /**
         * Created on first access of the holder; see the constructor for the preference reads this
         * triggers.
         */
        private static P2PTunnelManager INSTANCE = new P2PTunnelManager();
    }

    //远程服务地址
    final String remoteServiceAddr = "127.0.0.1:9999";

    //默认的本机地址
    String locatClientAddr = "127.0.0.1:";

    /**
     * Three config sources, chosen by the two mode flags. File mode (the default) loads the asset,
     * swaps the server address and writes it to a file whose path goes to Start. Code mode and
     * pass mode hand the text to SetCfgParam and pass an empty path to Start. Any failed step logs
     * and returns before Start.
     */
    public void tunnelStart() {
        Log.i("NasTunnel", "开始登录P2P服务器");
        // Set config param
        String sCfgParam = "";
        String sCfgPath = "";

        // Package-private flag, so other classes in this package can switch to the in-code
        // configurations before calling this method.
        if (m_bCfgParamFromFile) {
            sCfgParam = CfgFileLoadDef();
            // Swaps the asset's default server host for serverAddr; an empty input stays empty.
            sCfgParam = CfgFileReplaceSvrAddr(sCfgParam, serverAddr);
            sCfgPath = CfgFileSave(sCfgParam);
            // CfgFileSave returns "" on any write error.
            if (sCfgPath.equals("")) {
                Log.i("NasTunnel", "Save config param to file failed");
                return;
            }
            Log.d("NasTunnel", "sCfgParam: " + sCfgParam);
        } else {
            if (m_bCfgParamModeCode) {
                sCfgParam = m_sCfgParamCode;
                // The code config is already built with serverAddr, so this replacement only
                // matters if its text still holds the default host pattern.
                sCfgParam = CfgFileReplaceSvrAddr(sCfgParam, serverAddr);

                // CfgFileReplaceSvrAddr returns "" when replaceAll throws.
                if (sCfgParam.equals("")) {
                    Log.i("NasTunnel", "Replace server address failed");
                    return;
                }

                int iError = pgJniTunnel.SetCfgParam(sCfgParam);
                if (iError != 0) {
                    Log.i("NasTunnel", "Set config param failed");
                    return;
                }
                Log.d("NasTunnel", "dddddsCfgParam: " + sCfgParam);
            } else {
                sCfgParam = m_sCfgParamPass;
                sCfgParam = CfgFileReplaceSvrAddr(sCfgParam, serverAddr);
                if (sCfgParam.equals("")) {
                    Log.i("NasTunnel", "Replace server address failed");
                    return;
                }

                // Swaps the default username and password embedded in m_sCfgParamPass for the
                // fixed account given here.
                sCfgParam = CfgFileReplaceUserInfo(sCfgParam, "_DEV_00000@pptun.com", "1234567890");

                if (sCfgParam.equals("")) {
                    Log.i("NasTunnel", "Replace user info failed");
                    return;
                }

                int iError = pgJniTunnel.SetCfgParam(sCfgParam);
                if (iError != 0) {
                    Log.i("NasTunnel", "Set config param failed");
                    return;
                }
                Log.d("NasTunnel", "sCfgParam: " + sCfgParam);
            }
        }

        // Key-value text in the same "(Key){Value}" form as the configuration; here only DevID,
        // MacAddr and OSType carry data.
        String sSysInfo = "";
        sSysInfo += "(DevID){" + localDeviceId + "}";
        // Empty when the MAC address cannot be read; see getMacAddr.
        sSysInfo += "(MacAddr){" + getMacAddr() + "}";
        sSysInfo += "(CpuMHz){0}";
        sSysInfo += "(MemSize){0}";
        sSysInfo += "(BrwVer){}";
        sSysInfo += "(OSVer){}";
        sSysInfo += "(OSSpk){}";
        sSysInfo += "(OSType){Android}";

        Log.d("NasTunnel", "sCfgPath:" + sCfgPath + ", sSysInfo:" + sSysInfo);

        pgJniTunnel.OutStatus outStatus = new pgJniTunnel.OutStatus();
        pgJniTunnel.StatusGet(0, outStatus);

        // sCfgPath is "" in both in-code modes, where the configuration was already set through
        // SetCfgParam.
        int iError = pgJniTunnel.Start(sCfgPath, sSysInfo);
        if (iError != 0) {
            Log.d("NasTunnel", "pgJniTunnel.Start: iError=" + iError);
            return;
        }

        //Tunnel已经启动
        Log.i("NasTunnel", "Tunnel is running.");
        // Only logs the library version; its return code is not checked here.
        getLoginStatus();

        // 删除残留的第一条连接
        pgJniTunnel.OutConnectInfo outConnectInfo = new pgJniTunnel.OutConnectInfo();
        // Index 0 is the first entry of the tunnel's connection list; both fields must be
        // non-empty before it is treated as real and deleted.
        pgJniTunnel.ConnectEnum(0, outConnectInfo);
        if (!TextUtils.isEmpty(outConnectInfo.sClientAddr) && !TextUtils.isEmpty(outConnectInfo.sPeerID)) {
            // connectDelete reads the status again and skips the delete if it is non-zero.
            connectDelete(outConnectInfo.sPeerID, outConnectInfo.sClientAddr);
        }
    }

    /**
     * Only adds a connection on a fresh free port; the port number returned by connectAdd is
     * dropped, and nothing is deleted first.
     */
    public void switchDevice(String id) {
        connectAdd(id);
    }

    public void tunnelStop() {
        // Stops the native tunnel; remoteAddrsMap is not cleared, so its entries outlive the stop.
        pgJniTunnel.Stop();
        Log.i("NasTunnel", "关闭隧道");
    }


    /**
     * @param id 需要连接的设备id
     * @return 本地端口
     */
    public int connectAdd(String id) {
        //id 管理
        long start = System.currentTimeMillis();
        // Picks a free local port and maps the peer's remoteServiceAddr to it. The port is
        // returned in every case, including when login is missing or ConnectAdd fails, so the
        // return value cannot signal failure.
        Log.d("NasTunnel", "start:" + start);

        int freePortList = PortUtils.getPort();
        // Overwrites the shared locatClientAddr field; a later call to either overload replaces it
        // again.
        locatClientAddr = "127.0.0.1:" + freePortList;
        pgJniTunnel.OutStatus outStatus = new pgJniTunnel.OutStatus();
        pgJniTunnel.StatusGet(0, outStatus);
        // A non-zero iStatus means not logged in; the free port is still returned.
        if (outStatus.iStatus != 0) {//判断是否登录
            Log.i("NasTunnel", "Login error: " + outStatus.iStatus);
            return freePortList;
        }
        Log.i("NasTunnel", "开始连接主机====本地服务地址 =" + locatClientAddr);

        //连接远程NAS
        pgJniTunnel.OutClientAddr outClientAddr = new pgJniTunnel.OutClientAddr();
        // Recorded before ConnectAdd runs, so the map holds the entry even if the add fails.
        addToList(id, String.valueOf(locatClientAddr));

        int iError = pgJniTunnel.ConnectAdd("", id, 0, 0, remoteServiceAddr, locatClientAddr, outClientAddr);
        if (iError != 0) {
            Log.i("NasTunnel", "ConnectAdd, iError=" + iError);
        } else {
            Log.i("NasTunnel", "connect success");
        }
        pgJniTunnel.OutClientAddr outClientAddr2 = new pgJniTunnel.OutClientAddr();
        // The queried address is only logged; the caller gets the port chosen above.
        iError = pgJniTunnel.ConnectQuery(id, 0, 0, remoteServiceAddr, outClientAddr2);
        if (iError != 0) {
            Log.d("NasTunnel", "ConnectQuery, iError=" + iError);
        } else {
            Log.d("NasTunnel", "ConnectQuery, sClientAddr=" + outClientAddr2.sClientAddr);
        }
        Log.d("NasTunnel", "end-start:" + (System.currentTimeMillis() - start));
        return freePortList;
    }

    /**
     * 连接远程设备到指定的本地地址
     *
     * @param id           需要连接的设备id
     * @param freePortList 本地地址
     * @return 查询到的本地地址，失败时为空
     */
    public String connectAdd(String id, String freePortList) {
        //id 管理
        long start = System.currentTimeMillis();
        Log.d("NasTunnel", "start:" + start);

        // Set before the login check, so the shared field changes even when this call returns
        // early.
        locatClientAddr = freePortList;
        String clientAddr = "";
        pgJniTunnel.OutStatus outStatus = new pgJniTunnel.OutStatus();
        pgJniTunnel.StatusGet(0, outStatus);
        if (outStatus.iStatus != 0) {//判断是否登录
            Log.i("NasTunnel", "Login error: " + outStatus.iStatus);
            return "";
        }
        Log.i("NasTunnel", "开始连接主机====本地服务地址 =" + locatClientAddr);

        //连接远程NAS
        pgJniTunnel.OutClientAddr outClientAddr = new pgJniTunnel.OutClientAddr();
        int iError = pgJniTunnel.ConnectAdd("", id, 0, 0, remoteServiceAddr, locatClientAddr, outClientAddr);
        // Recorded after ConnectAdd whatever its error code, so a failed add still leaves a map
        // entry.
        addToList(id, String.valueOf(locatClientAddr));
        if (iError != 0) {
            Log.i("NasTunnel", "ConnectAdd, iError=" + iError);
        } else {
            Log.i("NasTunnel", "connect success");
        }
        pgJniTunnel.OutClientAddr outClientAddr2 = new pgJniTunnel.OutClientAddr();
        iError = pgJniTunnel.ConnectQuery(id, 0, 0, remoteServiceAddr, outClientAddr2);
        if (iError != 0) {
            Log.d("NasTunnel", "ConnectQuery, iError=" + iError);
        } else {
            Log.d("NasTunnel", "ConnectQuery, sClientAddr=" + outClientAddr2.sClientAddr);
            // Only a successful query fills the result; a failed add followed by a successful
            // query still returns the queried address.
            clientAddr = outClientAddr2.sClientAddr;
        }
        Log.d("NasTunnel", "end-start:" + (System.currentTimeMillis() - start));
        return clientAddr;
    }

    /**
     * 删除连接
     *
     * @param id
     * @param locatClientAddr
     */
    public void connectDelete(String id, String locatClientAddr) {
        // Removes the tunnel mapping for id and the given local address, which shadows the field
        // of the same name. remoteAddrsMap is left as is; deleteUnUsedConnect handles that.
        pgJniTunnel.OutStatus outStatus = new pgJniTunnel.OutStatus();
        pgJniTunnel.StatusGet(0, outStatus);
        if (outStatus.iStatus != 0) {
            Log.i("NasTunnel", "Login error: " + outStatus.iStatus);
            return;
        }
        //id 管理
        int iError = pgJniTunnel.ConnectDelete("", id, 0, 0, remoteServiceAddr, locatClientAddr);
        if (iError != 0) {
            Log.i("NasTunnel", "ConnectDelete, iError=" + iError);
        } else {
            Log.i("NasTunnel", "disconnect success");
        }
        pgJniTunnel.OutClientAddr outClientAddr2 = new pgJniTunnel.OutClientAddr();
        // Queried after deletion only to log whether the peer still has a client address.
        iError = pgJniTunnel.ConnectQuery(id, 0, 0, remoteServiceAddr, outClientAddr2);
        if (iError != 0) {
            Log.d("NasTunnel", "ConnectQuery, iError=" + iError);
        } else {
            Log.d("NasTunnel", "ConnectQuery, sClientAddr=" + outClientAddr2.sClientAddr);
        }

    }

    /**
     * Logs one entry of the connection list; the ConnectEnum return code is ignored, so an index
     * past the end logs whatever the output object holds.
     */
    public void connectQuery(int iIndex) {
        pgJniTunnel.OutConnectInfo outConnectInfo = new pgJniTunnel.OutConnectInfo();
        pgJniTunnel.ConnectEnum(iIndex, outConnectInfo);
        Log.i("NasTunnel", "遍历 ===sListenAddr = " + outConnectInfo.sListenAddr + "  ClientA " + outConnectInfo.sClientAddr + "ID = " + outConnectInfo.sPeerID);
    }

    /**
     * Returns the local client address the tunnel holds for id, or "" when not logged in or the
     * query fails. It asks the library rather than remoteAddrsMap.
     */
    public String connectQueryRemoteAddress(String id) {
        pgJniTunnel.OutStatus outStatus = new pgJniTunnel.OutStatus();
        pgJniTunnel.StatusGet(0, outStatus);
        if (outStatus.iStatus != 0) {
            Log.i("NasTunnel", "Login error: " + outStatus.iStatus);
            return "";
        }
        pgJniTunnel.OutClientAddr outClientAddr2 = new pgJniTunnel.OutClientAddr();
        int iError = pgJniTunnel.ConnectQuery(id, 0, 0, remoteServiceAddr, outClientAddr2);
        if (iError != 0) {
            Log.d("NasTunnel", "ConnectQuery, iError=" + iError);
            return "";
        }
        Log.d("NasTunnel", "ConnectQuery, sClientAddr=" + outClientAddr2.sClientAddr);
        return outClientAddr2.sClientAddr;
    }



    /**
     * Despite the name, returns the error code of VersionGet and logs the version; it does not
     * read the login status.
     */
    public int getLoginStatus() {
        pgJniTunnel.OutVersion outVersion = new pgJniTunnel.OutVersion();
        int iError = pgJniTunnel.VersionGet(outVersion);
        Log.i("NasTunnel", "pgJniTunnel.OutVersion version:" + outVersion.sVersion);
        return iError;
    }

    /**
     * Returns the peer details from PeerInfoGet after logging each field, or null when the call
     * returns non-zero; callers must check for null.
     */
    public pgJniTunnel.OutPeerInfo checkP2pStatus(String id) {
        pgJniTunnel.OutPeerInfo outPeerInfo = new pgJniTunnel.OutPeerInfo();
        int iError = pgJniTunnel.PeerInfoGet(id, outPeerInfo);
        if (iError != 0) {
            Log.d("NasTunnel", "ConnectQuery, iError=" + iError);
            return null;
        }
        Log.d("NasTunnelP2p", "checkP2pStatus, sAddrLocal=" + outPeerInfo.sAddrLocal);
        Log.d("NasTunnelP2p", "checkP2pStatus, sAddrRemote=" + outPeerInfo.sAddrRemote);
        Log.d("NasTunnelP2p", "checkP2pStatus, sPeerID=" + outPeerInfo.sPeerID);
        Log.d("NasTunnelP2p", "checkP2pStatus, iType=" + outPeerInfo.iType);
        Log.d("NasTunnelP2p", "checkP2pStatus, sPrivateRemote=" + outPeerInfo.sPrivateRemote);
        Log.d("NasTunnelP2p", "checkP2pStatus, sTunnelLocal=" + outPeerInfo.sTunnelLocal);
        Log.d("NasTunnelP2p", "checkP2pStatus, sTunnelRemote=" + outPeerInfo.sTunnelRemote);
        return outPeerInfo;
    }


    /**
     * Sends control code 0 with an empty argument to the library; a non-zero result is only
     * logged, and nothing is returned.
     */
    public void forceLogin() {
        int iError = pgJniTunnel.Control(0, "");
        if (iError != 0) {
            Log.d("NasTunnel", "ConnectQuery, iError=" + iError);
        }
    }

    /**
     * True means tunnelStart loads the asset, rewrites it and starts from a saved file; false
     * selects one of the in-code configurations.
     */
    boolean m_bCfgParamFromFile = true;        // Config param change mode
    /**
     * Read only when file mode is off. True picks m_sCfgParamCode with its AccountCode block;
     * false picks m_sCfgParamPass with a username and password.
     */
    private boolean m_bCfgParamModeCode = true;        // Connect server mode, set in config param

    /**
     * Regex of the default host in the asset config; the dots are escaped so they match literally.
     */
    private String m_sSvrAddrDefRegex = "connect\\.peergine\\.com";            // connect server address, it's demoTunnel.cfg default address

    private String m_sUsernameDef = "_DEV_user1234@pptun.com";        // connect username, it's demoTunnel.cfg default username
    /**
     * Regex form of m_sUsernameDef, used by CfgFileReplaceUserInfo.
     */
    private String m_sUsernameDefRegex = "_DEV_user1234@pptun\\.com";
    private String m_sPasswordDef = "pass5678";                // connect password, it's demoTunnel.cfg default password
    private String m_sPasswordDefRegex = "pass5678";

    private String P2PLOCALADDRESS = "local_address";
    private String P2PLOCALCLIENTID = "local_p2p_client_id_unique";

    private int retryTimes = 3 * 100;

    /**
     * Host placed into both in-code configurations and used as the replacement in
     * CfgFileReplaceSvrAddr.
     */
    String serverAddr = "relay.vendor.example";

    /**
     * Built at construction from serverAddr, which is initialized just above; relay on port 443
     * and node server on port 7885.
     */
    private String m_sCfgParamCode =
            "(RelayList){"
                    + "  (Relay0){"
                    + "    (Type){0}"
                    + "    (Addr){" + serverAddr + ":443}"
                    + "  }"
                    + "}"
                    + "(ModeClient){"
                    + "  (Base){"
                    + "    (MaxSess){128}"
                    + "    (MaxHttp){8}"
                    + "    (MaxTunnel){16}"
                    + "    (ConnectTimeout){30}"
                    + "    (SessBufSize){256}"
                    + "    (P2PTryTime){1}"
                    + "  }"
                    + "  (Node){"
                    + "    (SvrAddr){" + serverAddr + ":7885}"
                    + "    (CltAddr){0:0:0:127.0.0.1:0:0}"
                    + "    (SvrName){pgTunnelSvr0}      (ClientOnly){1}"
                    + "  }"
                    + "  (AccountCode){"
                    + "    (Prefix){_DEV_}"
                    + "    (Domain){pptun.com}"
                    + "    (Comment){pptun client for Android}"
                    + "  }"
                    + "  (Log){"
                    + "    (Level0){1}"
                    + "    (Level1){1}"
                    + "    (Level2){1}"
                    + "    (Level3){1}"
                    + "  }"
                    + "  (Utilize){"
                    + "    (ForwardSpeed){0}"
                    + "    (TunnelKillPort){0}"
                    + "  }"
                    + "}";

    /**
     * Same layout as m_sCfgParamCode, except that an AccountPass block built from the default
     * credentials takes the place of AccountCode, so CfgFileReplaceUserInfo has those values to
     * match.
     */
    private String m_sCfgParamPass =
            "(RelayList){"
                    + "  (Relay0){"
                    + "    (Type){0}"
                    + "    (Addr){" + serverAddr + ":443}"
                    + "  }"
                    + "}"
                    + "(ModeClient){"
                    + "  (Base){"
                    + "    (MaxSess){128}"
                    + "    (MaxHttp){8}"
                    + "    (MaxTunnel){16}"
                    + "    (ConnectTimeout){30}"
                    + "    (SessBufSize){256}"
                    + "    (P2PTryTime){1}"
                    + "  }"
                    + "  (Node){"
                    + "    (SvrAddr){" + serverAddr + ":7885}"
                    + "    (CltAddr){0:0:0:127.0.0.1:0:0}"
                    + "    (SvrName){pgTunnelSvr0}"
                    + "  }"
                    + "  (AccountPass){"
                    + "    (User){" + m_sUsernameDef + "}"
                    + "    (Pass){" + m_sPasswordDef + "}"
                    + "    (Comment){pptun client for Android}"
                    + "  }"
                    + "  (Log){"
                    + "    (Level0){1}"
                    + "    (Level1){1}"
                    + "    (Level2){1}"
                    + "    (Level3){1}"
                    + "  }"
                    + "  (Utilize){"
                    + "    (ForwardSpeed){0}"
                    + "    (TunnelKillPort){0}"
                    + "  }"
                    + "}";

    /**
     * Reads the asset line by line and joins the lines with no separator. Any exception, including
     * a missing asset, yields "".
     */
    private String CfgFileLoadDef() {
        AssetManager am = ContextUtils.getContext().getAssets();
        String sCfgParam = "";
        InputStream is;
        try {
            is = am.open("demoTunnel.cfg");
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line = "";
            while ((line = br.readLine()) != null) {
                sCfgParam += line;
            }
            is.close();
        } catch (Exception e) {
            sCfgParam = "";
            e.printStackTrace();
        }

        return sCfgParam;
    }

    /**
     * Overwrites the same file in the app files directory on each start and returns its absolute
     * path, or "" if writing fails.
     */
    private String CfgFileSave(String sCfgParam) {
        String sCfgPath = "";
        try {
            sCfgPath = ContextUtils.getContext().getFilesDir().getAbsolutePath() + "/demoTunnel.cfg";
            FileWriter fw = new FileWriter(sCfgPath);
            fw.write(sCfgParam);
            fw.close();
        } catch (Exception e) {
            sCfgPath = "";
            e.printStackTrace();
        }

        return sCfgPath;
    }

    /**
     * replaceAll treats the second argument as a replacement pattern, so a '$' or '\' in sSvrAddr
     * is special. An exception is turned into "", which tunnelStart checks for.
     */
    private String CfgFileReplaceSvrAddr(String sCfgParam, String sSvrAddr) {
        try {
            sCfgParam = sCfgParam.replaceAll(m_sSvrAddrDefRegex, sSvrAddr);
        } catch (Exception e) {
            sCfgParam = "";
            e.printStackTrace();
        }

        return sCfgParam;
    }

    /**
     * Username is replaced before password, each as a regex; any exception turns the whole result
     * into "".
     */
    private String CfgFileReplaceUserInfo(String sCfgParam, String sUsername, String sPassword) {
        try {
            sCfgParam = sCfgParam.replaceAll(m_sUsernameDefRegex, sUsername);
            sCfgParam = sCfgParam.replaceAll(m_sPasswordDefRegex, sPassword);
        } catch (Exception e) {
            sCfgParam = "";
            e.printStackTrace();
        }

        return sCfgParam;
    }


    /**
     * Example: "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF". A null address throws inside the try,
     * so any failure gives "".
     */
    private String getMacAddr() {
        String sMacAddr = "";
        try {
            WifiManager wifiMan = (WifiManager) ContextUtils.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiMan != null) {
                WifiInfo wifiInf = wifiMan.getConnectionInfo();
                if (wifiInf != null) {
                    sMacAddr = wifiInf.getMacAddress().replace(":", "").toUpperCase();
                }
            }
        } catch (Exception e) {
        }

        return sMacAddr;
    }


    /**
     * The id built in the constructor or by the latest updateUniqueId.
     */
    public String getCurrentDeviceId() {
        return localDeviceId;
    }

    /**
     * Walks ConnectEnum from index 0 until it returns non-zero and logs every entry in one block;
     * it returns nothing.
     */
    public void ConnectList() {
        Log.d("NasTunnel", "ConnectList");
        int iIndex = 0;
        String sConnectList = "ConnectList: \r\n";
        while (true) {
            pgJniTunnel.OutConnectInfo outConnectInfo = new pgJniTunnel.OutConnectInfo();
            if (pgJniTunnel.ConnectEnum(iIndex, outConnectInfo) != 0) {
                break;
            }
            sConnectList += "Index=" + iIndex + "\r\n"
                    + "PeerID=" + outConnectInfo.sPeerID + "\r\n"
                    + "Type=" + outConnectInfo.iType + "\r\n"
                    + "Encrypt=" + outConnectInfo.iEncrypt + "\r\n"
                    + "ListenAddr=" + outConnectInfo.sListenAddr + "\r\n"
                    + "ClientAddr=" + outConnectInfo.sClientAddr + "\r\n";
            iIndex++;
        }
        Log.d("NasTunnel", sConnectList);
        if (iIndex == 0) {
            Log.d("NasTunnel", "There is no connect");
        }
    }

    /**
     * Overwrites any earlier address for the same id, so only the latest local address is kept.
     */
    public synchronized void addToList(String id, String localAddr) {
        remoteAddrsMap.put(id, localAddr);
    }

    /**
     * Removes the map entry first, then asks the library to drop the local listener at that
     * address; with no entry, nothing is sent.
     */
    public synchronized void deleteUnUsedConnect(String id) {
        String localAddr = remoteAddrsMap.remove(id);
        if (!TextUtils.isEmpty(localAddr)) {
            String sReq = "";
            int iErr = pgJniTunnel.ConnectLocalDelete(sReq, localAddr);
            if (iErr != 0) {
                Log.d("demoTunnel", "ConnectLocalDelete, iErr=" + iErr);
            }
        }
    }

    /**
     * Checks only the local map, which may list peers whose tunnel connection failed or has
     * stopped.
     */
    public boolean remoteAddressContains(String id) {
        return remoteAddrsMap.containsKey(id);
    }

    /**
     * Returns null for an id never added or already removed.
     */
    public String getRemoteAddress(String id) {
        return remoteAddrsMap.get(id);
    }
}
