// Stands in for the NAS device's HTTP API (AppFileApi): device info (active 0 until a first admin
// attaches), attach with invite codes, online and local-account login, api_token refresh (8024 for
// an expired token), users and permissions, the encrypted space's password and tokens, settings kept
// in memory (network, Wi-Fi (disabled at first), Bluetooth, DLNA, timer switch, device name, time), shut
// down and reboot (each told to the cloud, which shows the NAS offline until it is on again), firmware,
// duplicate scans and the heartbeat. The file endpoints act on a real folder (NasFiles); the transfer
// engine's endpoints are added by NasTransferRoutes. Bound to a loopback address other than 127.0.0.1.
package com.dratanex.stub.nas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratanex.stub.StubHttp;
import com.dratanex.stub.StubHttp.Fail;
import com.dratanex.stub.StubHttp.Req;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

import static com.dratanex.stub.StubHttp.obj;

/**
 * Keeps all device state in memory on one instance: users keyed by number, api and refresh tokens,
 * invite codes, QR login sessions and a settings object that resetSettings rebuilds, which the
 * route handlers read and change in place. start creates the server and hands this instance to
 * NasFiles and NasTransferRoutes, so their routes check logins against the same users and tokens.
 * Most handlers first go through powered, then auth or admin, which turn a device that is off, a
 * missing or expired token, a deleted or disabled user, or a non-admin caller into a Fail carrying
 * a numeric code. Attaching, leaving, handing over admin and power changes are reported through
 * the optional listeners, and each report is skipped while its listener is unset.
 */
public class NasServer {

    /** Told when a user attaches to or leaves the NAS (role null), so the cloud lists the binding. */
    public interface BindListener {
        void onBind(int dratanexNo, String sn, String role, String mac, String model, String name, String publicKey);
    }

    /** Asks the cloud whether an SMS code it sent to a user's phone is right (handing over admin). */
    public interface CodeChecker {
        boolean check(int dratanexNo, int smsType, String code);
    }

    /** Told when the NAS goes off (shut down, rebooting) or comes on again, so the cloud shows its status. */
    public interface PowerListener {
        void onPower(String sn, boolean on);
    }

    /** The cloud drive as the NAS reaches it for drive import: an entry by path, a file's bytes, a new entry, a token's user. */
    public interface DriveLink {
        JSONObject get(String token, String path);

        byte[] read(String token, String path);

        void put(String token, String path, boolean dir, byte[] data);

        JSONObject user(String token);
    }

    /** One NAS user. */
    public static class User {
        public int dratanexNo;
        public int role; // 1 admin, 2 common
        public int status = 1; // 1 enabled, 0 disabled
        public JSONObject basic = new JSONObject();
        public int permission = 1;
        public String offlineName;
        public String offlinePassword;
        public String smbPassword;
        public boolean openLocal = true, openSamba, externalSamba;
        public long loginTime;
    }

    static final class Token {
        final int dratanexNo;
        volatile boolean expired;

        Token(int no) {
            dratanexNo = no;
        }
    }

    static final int SMS_CHANGE_ADMIN = 6;

    final File root;
    final String sn;
    final String mac;
    String model = "DN1000";
    String name = "Home NAS";
    String firmwareVer = "NAS-V1.0.0";
    /** The server build; the app reads the number after the last dot as its date (older than 210804 asks for an upgrade). */
    public volatile String serverVersion = "nas-server-1.0.210901";
    String pendingFirmware;
    long pendingFirmwareTime; // when it was published (ms); its package is FIRMWARE_SIZE_KB
    static final long FIRMWARE_SIZE_KB = 200 * 1024;
    volatile boolean poweredOn = true;
    final KeyPair keys;
    final Map<Integer, User> users = new ConcurrentHashMap<>();
    final Map<String, Token> apiTokens = new ConcurrentHashMap<>();
    final Map<String, Integer> refreshTokens = new ConcurrentHashMap<>();
    final Map<String, Long> inviteCodes = new ConcurrentHashMap<>(); // code -> expiry (ms)
    final Map<String, Integer> qrSessions = new ConcurrentHashMap<>(); // session -> authorising user, 0 = waiting
    final JSONObject settings = new JSONObject(true);
    final SecureRandom random = new SecureRandom();
    private BindListener bindListener;
    private CodeChecker codeChecker;
    private PowerListener powerListener;
    DriveLink driveLink;
    private HttpServer server;
    NasFiles files;
    private String host;

    public NasServer(File root, String sn, String mac) {
        this.root = root;
        this.sn = sn;
        this.mac = mac;
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            keys = g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        resetSettings();
    }

    public NasServer start(String host, int port) throws Exception {
        root.mkdirs();
        this.host = host;
        server = StubHttp.start(host, port);
        files = new NasFiles(this);
        StubHttp.family(server, "/v1/device/", r -> {
            powered();
            return deviceInfo();
        });
        StubHttp.family(server, "/v1/selfcheck/", r -> {
            powered();
            return null;
        });
        StubHttp.family(server, "/v1/user/", this::user);
        StubHttp.family(server, "/setting/v1/", this::setting);
        StubHttp.family(server, "/v1/upgrade/", this::upgrade);
        StubHttp.family(server, "/v1/ftp/", r -> {
            auth(r);
            return null;
        });
        files.register(server);
        NasTransferRoutes.register(server, this);
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        if (files != null) {
            files.stop();
        }
    }

    public String host() {
        return host;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://" + host + ":" + port();
    }

    public void setBindListener(BindListener l) {
        bindListener = l;
    }

    public void setCodeChecker(CodeChecker c) {
        codeChecker = c;
    }

    public void setPowerListener(PowerListener p) {
        powerListener = p;
    }

    public void setDriveLink(DriveLink d) {
        driveLink = d;
    }

    // ---- hooks for tests and the other stand-ins

    /** Makes every api_token issued so far answer 8024 until refreshed. */
    public void expireApiTokens() {
        for (Token t : apiTokens.values()) {
            t.expired = true;
        }
    }

    /** The NAS user who authorised a QR login session: 0 while it waits, null if unknown or refused. */
    public Integer qrLoginAuthorisedBy(String session) {
        return qrSessions.get(session);
    }

    /** Forgets every user, as the admin's detach does: the next to attach is the admin again. */
    public void detachAll() {
        for (User u : new ArrayList<>(users.values())) {
            removeUser(u);
        }
    }

    /** Puts a USB disk of this name into the NAS; null: swaps in a new internal disk, not initialised. */
    public void plugDisk(String usb) {
        files.plug(usb);
    }

    /** Publishes a firmware version of FIRMWARE_SIZE_KB, now. */
    public void publishFirmware(String version) {
        pendingFirmware = version;
        pendingFirmwareTime = System.currentTimeMillis();
    }

    public boolean isActive() {
        for (User u : users.values()) {
            if (u.role == 1) {
                return true;
            }
        }
        return false;
    }

    public String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** Turns the NAS off, as its shutdown setting does; discovery naming its MAC turns it on again. */
    public void shutDown() {
        poweredOn = false;
        if (powerListener != null) {
            powerListener.onPower(sn, false);
        }
    }

    public boolean isPoweredOn() {
        return poweredOn;
    }

    void wake() {
        poweredOn = true;
        if (powerListener != null) {
            powerListener.onPower(sn, true);
        }
    }

    public JSONObject deviceInfo() {
        return obj("sn", sn, "name", name, "model", model, "mac", mac, "active", isActive() ? 1 : 0,
                "ip", host, "port", server == null ? "" : String.valueOf(port()));
    }

    // ---- auth

    /** A shut-down NAS serves nothing (5015) until it is woken on the LAN. */
    void powered() {
        if (!poweredOn) {
            throw new Fail(5015, "device is off");
        }
    }

    User auth(Req r) {
        powered();
        String token = r.query.get("api_token");
        Token t = token == null ? null : apiTokens.get(token);
        if (t == null) {
            throw new Fail(8013, "token invalid");
        }
        if (t.expired) {
            throw new Fail(8024, "token expired");
        }
        User u = users.get(t.dratanexNo);
        if (u == null) {
            throw new Fail(8098, "user deleted");
        }
        if (u.status == 0) {
            throw new Fail(8036, "account disabled");
        }
        return u;
    }

    User admin(Req r) {
        User u = auth(r);
        if (u.role != 1) {
            throw new Fail(8025, "admin only");
        }
        return u;
    }

    private JSONObject tokens(User u) {
        String api = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        apiTokens.put(api, new Token(u.dratanexNo));
        refreshTokens.put(refresh, u.dratanexNo);
        u.loginTime = System.currentTimeMillis() / 1000;
        return obj("role", u.role, "status", u.status, "api_token", api, "refresh_token", refresh);
    }

    private void dropTokens(int no) {
        apiTokens.values().removeIf(t -> t.dratanexNo == no);
        refreshTokens.values().removeIf(n -> n == no);
    }

    private void removeUser(User u) {
        users.remove(u.dratanexNo);
        dropTokens(u.dratanexNo);
        if (bindListener != null) {
            bindListener.onBind(u.dratanexNo, sn, null, mac, model, name, null);
        }
    }

    private void notifyBind(User u) {
        if (bindListener != null) {
            bindListener.onBind(u.dratanexNo, sn, u.role == 1 ? "1" : "2", mac, model, name, publicKey());
        }
    }

    private User target(Req r) {
        User t = users.get(r.i("dratanex_no", -1));
        if (t == null) {
            throw new Fail(8027, "user does not exist");
        }
        return t;
    }

    JSONObject userInfo(User u) {
        JSONObject o = obj("role", u.role, "status", u.status, "permission", u.permission,
                "offline_username", u.offlineName == null ? "" : u.offlineName, "login_time", u.loginTime,
                "is_connecting", connected(u) ? 1 : 0, "user_space", files.usedBy(u), "percentage", 0, "atime", u.loginTime);
        for (String k : new String[]{"phone_no", "nic_name", "email", "sex", "birthday", "version", "image"}) {
            Object v = StubHttp.find(u.basic, k);
            o.put(k, v == null ? "" : v);
        }
        o.put("dratanex_no", u.dratanexNo);
        return o;
    }

    // ---- /v1/user/**

    private Object user(Req r) throws Exception {
        powered();
        switch (r.rest("/v1/user/")) {
            case "attach": {
                JSONObject basic = basic(r);
                int no = intOf(StubHttp.find(basic, "dratanex_no"));
                if (no == 0) {
                    throw new Fail(8001, "dratanex_no is zero");
                }
                if (users.containsKey(no)) {
                    throw new Fail(8021, "already bound");
                }
                User u = new User();
                u.dratanexNo = no;
                u.basic = basic;
                if (isActive()) {
                    Long expiry = inviteCodes.remove(r.s("auth_code", ""));
                    if (expiry == null || expiry < System.currentTimeMillis()) {
                        throw new Fail(8020, "invite code wrong or expired");
                    }
                    u.role = 2;
                } else {
                    u.role = 1;
                }
                users.put(no, u);
                notifyBind(u);
                JSONObject out = tokens(u);
                out.put("key", publicKey());
                return out;
            }
            case "login": {
                JSONObject basic = basic(r);
                int no = intOf(StubHttp.find(basic, "dratanex_no"));
                User u = users.get(no);
                if (u == null) {
                    throw new Fail(8012, "user not bound to this device");
                }
                String sign = r.s("sign");
                if (sign == null || sign.isEmpty()) {
                    throw new Fail(8008, "missing sign");
                }
                String plain;
                try {
                    Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
                    plain = new String(c.doFinal(Base64.getMimeDecoder().decode(sign)), "UTF-8");
                } catch (Exception e) {
                    throw new Fail(8003, "sign cannot be verified");
                }
                if (!plain.startsWith("dratanex_no=" + no + "&")) {
                    throw new Fail(8004, "dratanex_no does not match");
                }
                if (u.status == 0) {
                    throw new Fail(8036, "account disabled");
                }
                u.basic = basic;
                JSONObject out = tokens(u);
                out.put("rom_upgrade", pendingFirmware != null ? 1 : 0);
                out.put("user_basic", basic);
                return out;
            }
            case "offline/login": {
                String name = r.need("offline_username");
                for (User u : users.values()) {
                    if (name.equals(u.offlineName)) {
                        if (!u.openLocal) {
                            throw new Fail(8065, "local account is off");
                        }
                        if (!String.valueOf(u.offlinePassword).equals(r.s("offline_password"))) {
                            throw new Fail(8066, "wrong account or password");
                        }
                        JSONObject out = tokens(u);
                        out.put("data", userInfo(u));
                        return out;
                    }
                }
                throw new Fail(8067, "local account does not exist");
            }
            case "login/refresh": {
                Integer no = refreshTokens.remove(r.s("refresh_token", ""));
                if (no == null || !users.containsKey(no)) {
                    throw new Fail(8044, "refresh token invalid");
                }
                apiTokens.values().removeIf(t -> t.dratanexNo == no && t.expired);
                JSONObject t = tokens(users.get(no));
                return obj("api_token", t.get("api_token"), "refresh_token", t.get("refresh_token"));
            }
            case "login/qr/meta_info": {
                String s = UUID.randomUUID().toString();
                qrSessions.put(s, 0);
                return obj("login_session", s);
            }
            case "login/qr/auth": {
                User u = auth(r);
                String s = r.need("login_session");
                Integer by = qrSessions.get(s);
                if (by == null) {
                    throw new Fail(8041, "qr session invalid");
                }
                if (by != 0) {
                    throw new Fail(8043, "qr session already authorised");
                }
                if (r.i("auth", 0) == 1) {
                    qrSessions.put(s, u.dratanexNo);
                } else {
                    qrSessions.remove(s); // refused: the waiting login ends
                }
                return null;
            }
            case "list": {
                auth(r);
                JSONArray list = new JSONArray();
                for (User u : users.values()) {
                    list.add(userInfo(u));
                }
                return obj("nas_users", list);
            }
            case "info": {
                User me = auth(r);
                User u = r.s("dratanex_no") == null ? me : target(r);
                return userInfo(u);
            }
            case "permission":
                return obj("permission", auth(r).permission);
            case "admin/chmod": {
                admin(r);
                User t = target(r);
                t.permission = r.i("permission", t.permission);
                return obj("permission", t.permission);
            }
            case "admin/auth": {
                admin(r);
                String code = String.format("%06d", random.nextInt(1_000_000));
                inviteCodes.put(code, System.currentTimeMillis() + 30 * 60_000L);
                return obj("auth_code", code);
            }
            case "admin/detach": {
                admin(r);
                boolean clear = r.i("clear_disk_files", 0) == 1 || "true".equals(r.s("clear_disk_files"));
                for (User u : new ArrayList<>(users.values())) {
                    removeUser(u);
                }
                if (clear) {
                    files.clearAll();
                }
                return null;
            }
            case "common/detach": {
                User u = auth(r);
                if (u.role == 1) {
                    throw new Fail(8037, "not a common user");
                }
                removeUser(u);
                return null;
            }
            case "admin/deliver": {
                User me = admin(r);
                User t = target(r);
                String code = r.s("deliver_code", "");
                if (code.isEmpty() || codeChecker != null && !codeChecker.check(me.dratanexNo, SMS_CHANGE_ADMIN, code)) {
                    throw new Fail(8035, "deliver code wrong or expired");
                }
                if (t.role == 1) {
                    throw new Fail(8023, "already admin");
                }
                t.role = 1;
                me.role = 2;
                notifyBind(t);
                notifyBind(me);
                JSONArray list = new JSONArray();
                for (User x : users.values()) {
                    list.add(userInfo(x));
                }
                return obj("nas_users", list);
            }
            case "admin/deleteCommonUser": {
                admin(r);
                User t = target(r);
                if (t.role == 1) {
                    throw new Fail(8026, "only common users can be deleted");
                }
                removeUser(t);
                return null;
            }
            case "admin/enableUser": {
                admin(r);
                User t = target(r);
                if (t.role == 1) {
                    throw new Fail(8038, "only common users can be enabled or disabled");
                }
                t.status = r.i("set_status", t.status);
                if (t.status == 0) {
                    dropTokens(t.dratanexNo);
                }
                return null;
            }
            case "admin/setDeviceName":
                admin(r);
                name = r.need("device_name");
                return null;
            case "checkOfflineName": {
                auth(r);
                String n = r.need("offline_username");
                return obj("is_ok", offlineOwner(n) == null ? 1 : 0);
            }
            case "getOfflineName": {
                User u = auth(r);
                return obj("offline_username", u.offlineName == null ? "" : u.offlineName, "open_local", u.openLocal ? 1 : 0,
                        "open_samba", u.openSamba ? 1 : 0, "external_samba", u.externalSamba ? 1 : 0, "ip", host, "ip2", "");
            }
            case "offline/account/set": {
                User u = auth(r);
                if (u.offlineName != null) {
                    throw new Fail(8061, "one local account per user");
                }
                String n = r.need("offline_username");
                if (offlineOwner(n) != null) {
                    throw new Fail(8062, "account name taken");
                }
                u.offlineName = n;
                u.offlinePassword = r.need("offline_password");
                u.smbPassword = r.s("smb_pwd");
                return null;
            }
            case "offline/account/update": {
                User u = auth(r);
                if (u.offlineName == null) {
                    throw new Fail(8064, "no local account yet");
                }
                if (!u.offlinePassword.equals(r.s("offline_password"))) {
                    throw new Fail(8063, "old password wrong");
                }
                u.offlinePassword = r.need("offline_password_new");
                if (r.s("smb_pwd") != null) {
                    u.smbPassword = r.s("smb_pwd");
                }
                return null;
            }
            case "offline/account/delete": {
                User u = auth(r);
                u.offlineName = null;
                u.offlinePassword = null;
                u.smbPassword = null;
                return null;
            }
            case "offline/account/switch": {
                User u = auth(r);
                if (r.s("open_local") != null) u.openLocal = r.i("open_local", 1) == 1;
                if (r.s("open_samba") != null) u.openSamba = r.i("open_samba", 0) == 1;
                if (r.s("external_samba") != null) u.externalSamba = r.i("external_samba", 0) == 1;
                return obj("open_local", u.openLocal ? 1 : 0, "open_samba", u.openSamba ? 1 : 0, "external_samba", u.externalSamba ? 1 : 0);
            }
            case "admin/offline/resetPassword": {
                admin(r);
                User t = target(r);
                if (t.offlineName == null) {
                    throw new Fail(8064, "no local account yet");
                }
                t.offlinePassword = r.need("offline_password_new");
                return null;
            }
            default:
                if (r.path.startsWith("/v1/user/security/")) {
                    return files.security(r, r.rest("/v1/user/security/"));
                }
                throw new Fail(4004, "not found: " + r.path);
        }
    }

    private User offlineOwner(String name) {
        for (User u : users.values()) {
            if (name.equals(u.offlineName)) {
                return u;
            }
        }
        return null;
    }

    private static JSONObject basic(Req r) {
        Object b = StubHttp.find(r.obj(), "user_basic");
        if (!(b instanceof JSONObject)) {
            throw new Fail(4016, "missing user_basic");
        }
        return (JSONObject) b;
    }

    private static int intOf(Object v) {
        try {
            return v == null ? 0 : Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- /setting/v1/**

    private void resetSettings() {
        settings.clear();
        settings.put("network", obj("type", 3, "ip", "127.0.0.2", "prefix_length", 8, "gateway", "127.0.0.1",
                "dns1", "127.0.0.1", "dns2", "", "ip_assignment", 1));
        settings.put("wifi", obj("state", 1, "SSID", "", "BSSID", "", "ip", "", "network_id", -1, "supplicant_state", "DISCONNECTED"));
        settings.put("wifi_saved", new JSONObject());
        settings.put("bt", obj("name", "NAS Audio", "state", 10, "discovering", false, "connection_state", 0, "bond_list", new JSONArray()));
        settings.put("dlna", obj("status", 0, "media_dirs", new JSONArray()));
        settings.put("timer", obj("boot_up_state", 0, "boot_up_time_hour", 8, "boot_up_time_min", 0, "boot_up_time_period", "",
                "shutdown_down_state", 0, "shutdown_down_time_hour", 23, "shutdown_down_time_min", 0, "shutdown_down_time_period", ""));
        settings.put("time", obj("time_zone", "Asia/Shanghai", "language", 0, "offset", 0L));
        settings.put("keys", new JSONArray());
        settings.put("player", new JSONArray());
    }

    /** Wi-Fi networks and Bluetooth devices this stand-in can "see"; the lists the app reads back. A
     *  Bluetooth device is name, address, major class and device class (1024 audio/video, 512 phone). */
    static final String[][] AIR = {{"HomeWiFi", "02:00:00:00:00:01", "-40"}, {"Guest", "02:00:00:00:00:02", "-70"}};
    static final String[][] BT_NEAR = {{"Speaker", "0A:00:00:00:00:01", "1024", "1044"}, {"Headphones", "0A:00:00:00:00:02", "1024", "1048"},
            {"Phone", "0A:00:00:00:00:03", "512", "524"}};

    private Object setting(Req r) {
        String rest = r.rest("/setting/v1/");
        if (rest.equals("player/play") || rest.equals("player/sendkeycode") || rest.equals("remote/keycode")) {
            auth(r);
            if (rest.equals("player/play")) {
                settings.put("player", r.arr());
            } else {
                settings.getJSONArray("keys").add(r.i("keycode", 0));
            }
            return null;
        }
        User u = auth(r);
        JSONObject wifi = settings.getJSONObject("wifi");
        JSONObject bt = settings.getJSONObject("bt");
        JSONObject dlna = settings.getJSONObject("dlna");
        switch (rest) {
            case "sys/info":
                return obj("serverVersion", serverVersion, "firmwareVer", firmwareVer, "model", model, "name", name,
                        "sn", sn, "mac", mac, "ip", host);
            case "sys/status": {
                Runtime rt = Runtime.getRuntime();
                return obj("boot_time", java.lang.management.ManagementFactory.getRuntimeMXBean().getStartTime() / 1000,
                        "cpu_temp", 40, "cpu_used", (int) (java.lang.management.ManagementFactory.getOperatingSystemMXBean().getSystemLoadAverage() * 10),
                        "memory_free", rt.freeMemory(), "memory_size", rt.totalMemory(), "rx_bytes", 0, "tx_bytes", 0);
            }
            case "sys/time_info": {
                JSONObject t = settings.getJSONObject("time");
                JSONObject o = t.clone();
                o.put("time", System.currentTimeMillis() / 1000 + t.getLongValue("offset"));
                o.put("name", name);
                return o;
            }
            case "sys/device_name/set":
                requireAdmin(u);
                name = r.need("device_name");
                return null;
            case "sys/time/set":
                settings.getJSONObject("time").put("offset", Long.parseLong(r.need("time")) - System.currentTimeMillis() / 1000);
                return null;
            case "sys/timezone/set":
                settings.getJSONObject("time").put("time_zone", r.need("time_zone"));
                return null;
            case "sys/language/set":
                settings.getJSONObject("time").put("language", r.i("language", 0));
                return null;
            case "sys/shutdown":
                requireAdmin(u);
                shutDown();
                return null;
            case "sys/reboot": { // off now, on again a second later
                requireAdmin(u);
                shutDown();
                Thread up = new Thread(() -> {
                    try {
                        Thread.sleep(1000);
                        wake();
                    } catch (InterruptedException ignored) {
                        // stopped with the stand-ins
                    }
                }, "nas stand-in reboot");
                up.setDaemon(true);
                up.start();
                return null;
            }
            case "sys/factory":
                requireAdmin(u);
                for (User x : new ArrayList<>(users.values())) {
                    removeUser(x);
                }
                resetSettings();
                name = "Home NAS";
                return null;
            case "sys/timer_switch_status":
                return settings.getJSONObject("timer");
            case "sys/set_timer_switch":
                requireAdmin(u);
                settings.getJSONObject("timer").putAll(r.obj());
                return null;
            case "network/info":
                return settings.getJSONObject("network");
            case "ethernet/set": // DHCP changes the assignment alone; a static address comes with its settings
                requireAdmin(u);
                if (r.i("ip_assignment", 0) == 1) {
                    settings.getJSONObject("network").put("ip_assignment", 1);
                } else {
                    settings.getJSONObject("network").putAll(r.obj());
                }
                return null;
            case "wifi/info":
                return wifi;
            case "wifi/enable":
                wifi.put("state", r.i("what", 0) == 1 ? 3 : 1);
                if (r.i("what", 0) != 1) {
                    disconnectWifi(wifi);
                }
                return null;
            case "wifi/scan":
                return null;
            case "wifi/ap_list": {
                JSONArray list = new JSONArray();
                if (wifi.getIntValue("state") == 3) {
                    for (String[] ap : AIR) {
                        list.add(obj("SSID", ap[0], "BSSID", ap[1], "level", Integer.parseInt(ap[2]), "frequency", 2412,
                                "capabilities", "[WPA2-PSK-CCMP]", "exist", settings.getJSONObject("wifi_saved").containsKey(ap[0]) ? 1 : 0,
                                "connected", ap[0].equals(wifi.getString("SSID")) ? 1 : 0));
                    }
                }
                return list;
            }
            case "wifi/connect":
            case "wifi/connect/exit": {
                String ssid = r.need("ssid");
                String[] ap = null;
                for (String[] a : AIR) {
                    if (a[0].equals(ssid)) {
                        ap = a;
                    }
                }
                if (ap == null || wifi.getIntValue("state") != 3) {
                    throw new Fail(4004, "network not in range");
                }
                String pwd = r.s("password", r.s("pwd"));
                JSONObject saved = settings.getJSONObject("wifi_saved");
                if (pwd != null) {
                    saved.put(ssid, pwd);
                } else if (!saved.containsKey(ssid)) {
                    throw new Fail(4016, "missing password");
                }
                wifi.putAll(obj("SSID", ssid, "BSSID", ap[1], "ip", "127.0.0.3", "network_id", 1, "supplicant_state", "COMPLETED",
                        "link_speed", 144, "frequency", 2412, "gateway", "127.0.0.1", "netmask", "255.0.0.0", "ap_mac", ap[1]));
                return null;
            }
            case "wifi/disconnect":
                disconnectWifi(wifi);
                return null;
            case "wifi/forget":
                settings.getJSONObject("wifi_saved").remove(r.need("ssid"));
                if (r.s("ssid").equals(wifi.getString("SSID"))) {
                    disconnectWifi(wifi);
                }
                return null;
            case "bt/info":
                return bt;
            case "bt/enable/0":
            case "bt/enable/1":
                bt.put("state", rest.endsWith("1") ? 12 : 10);
                if (rest.endsWith("0")) {
                    bt.put("discovering", false);
                }
                return null;
            case "bt/discovery":
                bt.put("discovering", bt.getIntValue("state") == 12 && r.i("what", 1) == 1);
                return null;
            case "bt/founds": {
                JSONArray list = new JSONArray();
                if (bt.getIntValue("state") == 12) {
                    for (String[] d : BT_NEAR) {
                        if (bond(bt, d[1]) == null) {
                            list.add(btDevice(d));
                        }
                    }
                }
                return list;
            }
            case "bt/pair": {
                String addr = r.need("address");
                for (String[] d : BT_NEAR) {
                    if (d[1].equals(addr) && bond(bt, addr) == null) {
                        JSONObject dev = btDevice(d);
                        dev.put("bond_state", 12);
                        bt.getJSONArray("bond_list").add(dev);
                        return null;
                    }
                }
                throw new Fail(4004, "device not found");
            }
            case "bt/connect":
            case "bt/disconnect": {
                JSONObject dev = bond(bt, r.need("address"));
                if (dev == null) {
                    throw new Fail(4004, "device not paired");
                }
                boolean on = rest.equals("bt/connect");
                for (Object o : bt.getJSONArray("bond_list")) {
                    ((JSONObject) o).put("connected", false);
                }
                dev.put("connected", on);
                bt.put("connection_state", on ? 2 : 0);
                return null;
            }
            case "bt/remove": {
                JSONObject dev = bond(bt, r.need("address"));
                if (dev != null) {
                    bt.getJSONArray("bond_list").remove(dev);
                }
                return null;
            }
            case "minidlna/status": {
                return obj("status", dlna.getIntValue("status"), "media_dirs_num", dlna.getJSONArray("media_dirs").size(),
                        "disk1", dlna.getJSONArray("media_dirs").size(), "disk2", 0, "isRaid", 0);
            }
            case "minidlna/enable":
                dlna.put("status", r.i("what", 0));
                return null;
            case "minidlna/sync":
                return null;
            case "minidlna/get_media_dirs":
                return dlna.getJSONArray("media_dirs");
            case "minidlna/set_media_dirs":
                dlna.put("media_dirs", StubHttp.list(r.obj(), "media_dirs"));
                return null;
            default:
                throw new Fail(4004, "not found: " + r.path);
        }
    }

    private static void requireAdmin(User u) {
        if (u.role != 1) {
            throw new Fail(8025, "admin only");
        }
    }

    private static void disconnectWifi(JSONObject wifi) {
        wifi.putAll(obj("SSID", "", "BSSID", "", "ip", "", "network_id", -1, "supplicant_state", "DISCONNECTED"));
    }

    private static JSONObject btDevice(String[] d) {
        return obj("name", d[0], "alias_name", d[0], "address", d[1], "bond_state", 10, "connected", false,
                "bluetooth_class", obj("major_device_class", Integer.parseInt(d[2]), "device_class", Integer.parseInt(d[3])));
    }

    private static JSONObject bond(JSONObject bt, String addr) {
        for (Object o : bt.getJSONArray("bond_list")) {
            if (addr.equals(((JSONObject) o).getString("address"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    // ---- /v1/upgrade/**

    private Object upgrade(Req r) {
        switch (r.rest("/v1/upgrade/")) {
            case "rom/info":
                auth(r);
                return pendingFirmware == null ? new JSONObject() : obj("versionName", pendingFirmware, "desc", "firmware " + pendingFirmware,
                        "size", FIRMWARE_SIZE_KB, "pubtime", pendingFirmwareTime);
            case "rom/upgrade":
                admin(r);
                if (pendingFirmware == null) {
                    throw new Fail(4004, "no new firmware");
                }
                firmwareVer = "NAS-V" + pendingFirmware.replaceFirst("^[^0-9]*", "");
                pendingFirmware = null;
                return null;
            default:
                throw new Fail(4004, "not found: " + r.path);
        }
    }

    List<User> usersList() {
        return new ArrayList<>(users.values());
    }

    private boolean connected(User u) {
        for (Token t : apiTokens.values()) {
            if (t.dratanexNo == u.dratanexNo && !t.expired) {
                return true;
            }
        }
        return false;
    }
}
