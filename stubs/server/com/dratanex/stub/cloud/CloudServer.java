// Stands in for the cloud account server (AppUserApi: /api/user/** and /api/system/**): accounts,
// SMS codes (kept for tests in lastSmsCode and printed to the log), access and refresh tokens with
// 9902 for an expired access token, bound devices, login clients, profile and avatar, agreements,
// help, feedback, app and firmware update checks, the banner. Everything is kept in memory.
package com.dratanex.stub.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratanex.stub.StubHttp;
import com.dratanex.stub.StubHttp.Fail;
import com.dratanex.stub.StubHttp.Part;
import com.dratanex.stub.StubHttp.Raw;
import com.dratanex.stub.StubHttp.Req;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static com.dratanex.stub.StubHttp.obj;

public class CloudServer {

    /** One cloud account. */
    public static class Account {
        public int dratanexNo;
        public String phoneNo;
        public String userName;
        public String password; // md5(md5(pwd)) as the app sends it; null until set
        public String nicName;
        public String email = "";
        public int sex;
        public String birthday = "";
        public int versionNo = 1;
        public int status = 1; // 1 active, 2 deletion requested (the account and its sessions stay)
        public String image = "";
        public byte[] avatar;
        public String secretKey;
        public final Map<String, String> thirds = new LinkedHashMap<>(); // openType -> openid
        public final Map<String, JSONObject> devices = new LinkedHashMap<>(); // sn -> userDevices item
        public final Map<String, JSONObject> clients = new LinkedHashMap<>(); // bid -> clientVos item
    }

    static final class Session {
        Account account;
        String bid;
        String refresh;
        volatile boolean expired;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>(); // phone -> account
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>(); // phone|type -> code
    private final Map<String, String> lastSms = new ConcurrentHashMap<>(); // phone -> code
    private final Map<String, Session> access = new ConcurrentHashMap<>();
    private final Map<String, Session> refresh = new ConcurrentHashMap<>();
    private final Map<String, byte[]> attachments = new ConcurrentHashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final List<JSONObject> banners = new ArrayList<>();
    private final List<JSONObject> trackReports = new ArrayList<>();
    private final Map<String, String> qrCodes = new ConcurrentHashMap<>(); // qrCode -> dratanexNo
    private int nextNo = 10001;
    private int appVerNo = 1;
    private String appVerName = "1.0.0";
    private long appSizeKb;
    private long appTime;
    private String firmwareVersion = "";
    private HttpServer server;
    private String base;

    public CloudServer start(String host, int port) throws Exception {
        server = StubHttp.start(host, port);
        base = "http://" + host + ":" + server.getAddress().getPort();
        StubHttp.family(server, "/api/user/", this::user);
        StubHttp.family(server, "/api/system/", this::system);
        StubHttp.family(server, "/pages/", this::page);
        banners.add(obj("image", base + "/pages/banner.png", "linkUrl", base + "/pages/help.html"));
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public String url() {
        return base;
    }

    // ---- hooks for tests and the other stand-ins

    public String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** Makes every access token issued so far answer 9902 until refreshed. */
    public void expireAccessTokens() {
        for (Session s : access.values()) {
            s.expired = true;
        }
    }

    public void expireAccessToken(String token) {
        Session s = access.get(token);
        if (s != null) {
            s.expired = true;
        }
    }

    /** Creates an account with a password (md5(md5(pwd)) in lower-case hex is computed here). */
    public synchronized Account addAccount(String phone, String plainPassword) {
        Account a = account(phone);
        a.password = plainPassword == null ? null : StubHttp.md5(StubHttp.md5(plainPassword));
        return a;
    }

    public Account accountByPhone(String phone) {
        return accounts.get(phone);
    }

    public Account accountByNo(int dratanexNo) {
        for (Account a : accounts.values()) {
            if (a.dratanexNo == dratanexNo) {
                return a;
            }
        }
        return null;
    }

    /** Called by the NAS stand-in when a user attaches to it, or with role null when one leaves. */
    public synchronized void bindDevice(int dratanexNo, String sn, String role, String mac, String model, String name, String publicKey) {
        Account a = accountByNo(dratanexNo);
        if (a == null) {
            return;
        }
        if (role == null) {
            a.devices.remove(sn);
            return;
        }
        a.devices.put(sn, obj("sn", sn, "uno", dratanexNo, "role", role, "status", 1, "publicKey", publicKey,
                "mac", mac, "modelName", model, "name", name, "remark", name));
    }

    /** Called by the NAS stand-in when it goes off or comes on: its bound users' lists show it offline (0) or online (1). */
    public synchronized void deviceOnline(String sn, boolean on) {
        for (Account a : accounts.values()) {
            JSONObject d = a.devices.get(sn);
            if (d != null) {
                d.put("status", on ? 1 : 0);
            }
        }
    }

    /** Checks and uses up an SMS code sent to the account's phone (the NAS asks when admin is handed over). */
    public boolean verifySmsCode(int dratanexNo, int smsType, String code) {
        Account a = accountByNo(dratanexNo);
        try {
            useCode(a == null ? "" : a.phoneNo, smsType, code);
            return true;
        } catch (Fail f) {
            return false;
        }
    }

    /** Publishes a newer app version of this package size (KB) for the update check, now. */
    public void publishApp(int verNo, String verName, long sizeKb) {
        appVerNo = verNo;
        appVerName = verName;
        appSizeKb = sizeKb;
        appTime = System.currentTimeMillis();
    }

    public void publishFirmware(String versionNo) {
        firmwareVersion = versionNo;
    }

    public List<JSONObject> feedback() {
        return feedback;
    }

    // ---- /api/user/**

    private Object user(Req r) throws Exception {
        switch (r.rest("/api/user/")) {
            case "v1/login":
                return login(r, checkPassword(r.need("userName"), r.need("password")));
            case "v1/token/refresh": {
                Session old = refresh.remove(r.s("refreshToken", ""));
                if (old == null) {
                    throw new Fail(9903, "refresh token expired");
                }
                access.values().removeIf(s -> s == old);
                return loggedInfo(old.account, newSession(old.account, old.bid), null);
            }
            case "v1/login/v3":
                return third(r, r.need("openType"), r.need("openType") + "-" + StubHttp.md5(r.need("authCode")).substring(0, 16));
            case "v1/login/byQQ":
                return third(r, "qq", r.need("openId"));
            case "v1/login/sign":
                return obj("sign", StubHttp.md5("openType=" + r.s("openType") + "&clientType=" + r.s("clientType") + "&t=" + System.nanoTime()));
            case "v1/bind/phone": {
                String phone = r.need("phoneNo");
                useCode(phone, 4, r.need("vcode"));
                Account a = account(phone);
                if (a.password == null && r.s("password") != null && !r.s("password").isEmpty()) { // "": no password
                    a.password = r.s("password");
                }
                a.thirds.put(r.s("thirdType", "weixin"), r.need("openId"));
                return login(r, a);
            }
            case "v1/check/info":
                if (accounts.containsKey(r.need("phoneNo"))) {
                    throw new Fail(8003, "phone already exists");
                }
                return null;
            case "v1/sendSms":
                return sendSms(r.need("phone"), r.i("smsType", 0));
            case "v1/send/short/sms": {
                Account a = auth(r);
                String phone = r.s("phone");
                return sendSms(phone == null || phone.isEmpty() ? a.phoneNo : phone, r.i("smsType", 0));
            }
            case "v2/check/sms": {
                String phone = r.need("phone");
                int type = r.i("smsType", 0);
                checkCode(phone, type, r.need("code"));
                // the same path checks a code, or (with the client's fields, or a login/register code) logs in
                if (r.s("bid") == null && r.s("clientType") == null && type != 0 && type != 1) {
                    return null;
                }
                smsCodes.remove(phone + "|" + type);
                return login(r, account(phone));
            }
            case "v1/reg":
            case "v1/reg/phone": {
                String phone = r.s("phoneNo") != null ? r.s("phoneNo") : r.need("userName");
                if (accounts.containsKey(phone)) {
                    throw new Fail(8003, "phone already exists");
                }
                if (r.s("code") != null) {
                    useCode(phone, 1, r.s("code"));
                }
                account(phone).password = r.s("password");
                return null;
            }
            case "v1/resetPwd": {
                Account a = accounts.get(r.need("userName"));
                if (a == null) {
                    throw new Fail(8027, "account does not exist");
                }
                useCode(a.phoneNo, 2, r.need("code"));
                a.password = r.need("password");
                return null;
            }
            case "v2/user/pwd":
                auth(r).password = r.need("pwd");
                return null;
            case "v1/updatePwd": {
                Account a = auth(r);
                if (a.password != null && !a.password.equals(r.s("pwd"))) {
                    throw new Fail(8063, "old password wrong");
                }
                a.password = r.need("newPwd");
                return null;
            }
            case "v1/logout": {
                auth(r);
                Session s = access.remove(r.header("Authorization"));
                refresh.remove(s.refresh);
                return null;
            }
            case "v1/user":
                return logOff(r);
            case "v1/detail":
                return userBean(auth(r));
            case "v1/update/info": {
                Account a = auth(r);
                if (r.s("nicName") != null) a.nicName = r.s("nicName");
                if (r.s("email") != null) a.email = r.s("email");
                if (r.s("sex") != null) a.sex = r.i("sex", 0);
                if (r.s("birthday") != null) a.birthday = r.s("birthday");
                String phone = r.s("phoneNo");
                if (phone != null && !phone.isEmpty() && !phone.equals(a.phoneNo)) {
                    if (accounts.containsKey(phone)) {
                        throw new Fail(8003, "phone already exists");
                    }
                    useCode(phone, 5, r.need("code"));
                    accounts.remove(a.phoneNo);
                    a.phoneNo = phone;
                    a.userName = phone;
                    accounts.put(phone, a);
                }
                a.versionNo++;
                return null;
            }
            case "v1/head/upload": {
                Account a = auth(r);
                Part p = r.filePart();
                if (p == null) {
                    throw new Fail(4016, "missing image");
                }
                a.avatar = p.data;
                a.image = "avatar-" + a.dratanexNo + "-" + System.currentTimeMillis() + ".jpg";
                a.versionNo++;
                return obj("imageUrl", a.image);
            }
            case "v1/downloadFile/":
            case "v1/downloadFile": {
                Account a = auth(r);
                if (a.avatar == null || !a.image.equals(r.s("fileName"))) {
                    return new Raw(404, "text/plain", new byte[0]);
                }
                return new Raw(200, "image/jpeg", a.avatar);
            }
            case "v1/bind/device": {
                Account a = auth(r);
                return obj("userDevices", new ArrayList<>(a.devices.values()));
            }
            case "v1/client/list": {
                Account a = auth(r);
                String bid = r.s("bid", "");
                JSONArray list = new JSONArray();
                for (JSONObject c : a.clients.values()) {
                    JSONObject copy = c.clone();
                    copy.put("isLocal", bid.equals(c.getString("bid")) ? 1 : 0);
                    list.add(copy);
                }
                return obj("clientVos", list, "count", list.size());
            }
            case "v1/client/master": {
                // the app sends the chosen client's id as type and the SMS code (type 8) as device_id
                Account a = auth(r);
                int id = r.i("type", 0);
                if (a.clients.values().stream().noneMatch(c -> c.getIntValue("id") == id)) {
                    throw new Fail(4004, "no such client");
                }
                useCode(a.phoneNo, 8, r.need("device_id"));
                for (JSONObject c : a.clients.values()) {
                    c.put("master", c.getIntValue("id") == id ? 1 : 0);
                }
                return null;
            }
            case "v1/client/logout": {
                Account a = auth(r);
                String bid = r.need("bid");
                a.clients.remove(bid);
                for (Iterator<Session> it = access.values().iterator(); it.hasNext(); ) {
                    Session s = it.next();
                    if (s.account == a && bid.equals(s.bid)) {
                        refresh.remove(s.refresh);
                        it.remove();
                    }
                }
                return null;
            }
            case "v1/scan/qrCode":
            case "v1/basic/authorize/qrLogin": {
                Account a = auth(r);
                qrCodes.put(r.need("qrCode"), String.valueOf(a.dratanexNo));
                return null;
            }
            case "v1/cur/third/lists": {
                Account a = auth(r);
                JSONArray list = new JSONArray();
                for (Map.Entry<String, String> e : a.thirds.entrySet()) {
                    list.add(obj("openType", e.getKey(), "openId", e.getValue(), "nickName", a.nicName, "image", a.image));
                }
                return list;
            }
            case "v1/unbind/third/users": {
                Account a = auth(r);
                for (Object t : StubHttp.list(r.obj(), "unBindThirds")) {
                    a.thirds.remove(t instanceof JSONObject ? StubHttp.str((JSONObject) t, "openType") : String.valueOf(t));
                }
                return null;
            }
            case "v1/file/secretKey":
                auth(r).secretKey = r.need("priPasswd");
                return null;
            case "v1/upload/attachment": {
                auth(r);
                JSONArray paths = new JSONArray();
                for (Part p : r.parts().values()) {
                    if (p.fileName != null) {
                        String name = UUID.randomUUID() + "-" + p.fileName;
                        attachments.put(name, p.data);
                        paths.add(base + "/pages/attachment/" + name);
                    }
                }
                return obj("filepath", String.join(",", paths.toJavaList(String.class)));
            }
            case "v1/msg":
                return null;
            case "v1/send/email/vcode":
                return null;
            default:
                throw new Fail(4004, "not found: " + r.path);
        }
    }

    // ---- /api/system/**

    private Object system(Req r) {
        switch (r.rest("/api/system/")) {
            case "v1/softVer/latest":
                if (r.i("versionNo", 0) >= appVerNo) {
                    return obj("verNo", r.i("versionNo", 0), "verName", "", "pkgUrl", "", "desc", "", "size", 0, "utime", 0);
                }
                return obj("verNo", appVerNo, "verName", appVerName, "pkgUrl", base + "/pages/app-" + appVerNo + ".apk",
                        "desc", "version " + appVerName, "size", appSizeKb, "utime", appTime);
            case "v1/firmware/latest":
                return obj("model", r.s("model"), "versionNo",
                        firmwareVersion.compareTo(r.s("versionNo", "")) > 0 ? firmwareVersion : r.s("versionNo", ""));
            case "v1/resource/agreement": {
                JSONArray list = new JSONArray();
                String[] pages = {"agreement", "policy", "faq", "manual"};
                for (int i = 0; i < pages.length; i++) {
                    list.add(obj("id", i + 1, "rtype", i, "os", r.s("os", "0"), "url", base + "/pages/" + pages[i] + ".html",
                            "utime", 0, "ctime", 0, "remark", pages[i]));
                }
                list.add(obj("id", 9, "rtype", -1, "os", r.s("os", "0"), "url", base + "/pages/instructions.html", "remark", "instructions"));
                return obj("agreements", list);
            }
            case "v1/recommend/list":
                auth(r);
                return obj("recVos", banners);
            case "v1/pms/category":
                return obj("pmsCategoryVos", JSONArray.parseArray("[{\"pid\":1,\"cName\":\"Device\",\"children\":[{\"pid\":1,\"cid\":11,\"name\":\"Connection\"}]},"
                        + "{\"pid\":2,\"cName\":\"Files\",\"children\":[{\"pid\":2,\"cid\":21,\"name\":\"Transfers\"}]}]"));
            case "v1/pms/list": {
                JSONArray all = JSONArray.parseArray("[{\"id\":1,\"pid\":1,\"cid\":11,\"quTitle\":\"How do I connect my NAS?\",\"url\":\"" + base + "/pages/help.html\"},"
                        + "{\"id\":2,\"pid\":2,\"cid\":21,\"quTitle\":\"Why is my upload paused?\",\"url\":\"" + base + "/pages/help.html\"}]");
                JSONArray out = new JSONArray();
                String q = r.s("quTitle");
                for (Object o : all) {
                    JSONObject item = (JSONObject) o;
                    boolean match = q != null ? item.getString("quTitle").toLowerCase().contains(q.toLowerCase())
                            : String.valueOf(item.get("cid")).equals(r.s("cid", String.valueOf(item.get("cid"))))
                            && String.valueOf(item.get("pid")).equals(r.s("pid", String.valueOf(item.get("pid"))));
                    if (match) {
                        out.add(item);
                    }
                }
                return obj("pmsVos", out);
            }
            case "v1/feedbacks/feedback": {
                Account a = auth(r);
                JSONObject f = r.obj().clone();
                f.put("from", a.dratanexNo);
                synchronized (feedback) {
                    feedback.add(f);
                }
                return null;
            }
            case "v1/track/report":
                auth(r);
                synchronized (trackReports) {
                    trackReports.add(r.obj());
                }
                return null;
            default:
                throw new Fail(4004, "not found: " + r.path);
        }
    }

    private Object page(Req r) throws java.io.IOException {
        String name = r.rest("/pages/");
        if (name.startsWith("attachment/")) {
            byte[] b = attachments.get(name.substring("attachment/".length()));
            return b == null ? new Raw(404, "text/plain", new byte[0]) : new Raw(200, "application/octet-stream", b);
        }
        if (name.endsWith(".png")) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(750, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new java.awt.Color(name.hashCode() & 0xffffff));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.dispose();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return new Raw(200, "image/png", out.toByteArray());
        }
        String title = name.replace(".html", "");
        return new Raw(200, "text/html; charset=utf-8",
                ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // ---- accounts, codes, sessions

    private synchronized Account account(String phone) {
        Account a = accounts.get(phone);
        if (a == null) {
            a = new Account();
            a.dratanexNo = nextNo++;
            a.phoneNo = phone;
            a.userName = phone;
            a.nicName = "user" + phone.substring(Math.max(0, phone.length() - 4));
            accounts.put(phone, a);
        }
        return a;
    }

    private Account checkPassword(String userName, String password) {
        Account a = accounts.get(userName);
        if (a == null) {
            throw new Fail(8027, "account does not exist");
        }
        if (a.password == null || !a.password.equalsIgnoreCase(password)) {
            throw new Fail(8034, "wrong account or password");
        }
        return a;
    }

    private Object sendSms(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone + "|" + type, code);
        lastSms.put(phone, code);
        System.out.println("[cloud stand-in] SMS to " + phone + " (type " + type + "): " + code);
        return null;
    }

    private void checkCode(String phone, int type, String code) {
        if (code == null || !code.equals(smsCodes.get(phone + "|" + type))) {
            throw new Fail(8047, "wrong or expired code");
        }
    }

    private void useCode(String phone, int type, String code) {
        checkCode(phone, type, code);
        smsCodes.remove(phone + "|" + type);
    }

    private Session newSession(Account a, String bid) {
        Session s = new Session();
        s.account = a;
        s.bid = bid;
        s.refresh = UUID.randomUUID().toString().replace("-", "");
        access.put(UUID.randomUUID().toString().replace("-", ""), s);
        refresh.put(s.refresh, s);
        return s;
    }

    private String accessOf(Session s) {
        for (Map.Entry<String, Session> e : access.entrySet()) {
            if (e.getValue() == s) {
                return e.getKey();
            }
        }
        return null;
    }

    private Object login(Req r, Account a) {
        String bid = r.s("bid", "");
        JSONObject client = a.clients.get(bid);
        if (client == null) {
            client = obj("id", a.clients.size() + 1, "dratanexNo", a.dratanexNo, "enabled", 0, "bid", bid, // 0: signed in
                    "master", a.clients.isEmpty() ? 1 : 0, "remark", r.s("alias", ""), "ctime", System.currentTimeMillis());
            a.clients.put(bid, client);
        }
        client.put("utime", System.currentTimeMillis());
        client.put("detailVo", obj("alias", r.s("alias", ""), "clientType", r.s("clientType", ""), "osVer", r.s("osVer", ""),
                "model", r.s("model", ""), "ipAddr", r.ex.getRemoteAddress().getAddress().getHostAddress(), "addr", "",
                "loginTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
        return loggedInfo(a, newSession(a, bid), null);
    }

    private JSONObject loggedInfo(Account a, Session s, String openid) {
        JSONObject o = obj("accessToken", obj("access_token", accessOf(s), "refresh_token", s.refresh), "user", userBean(a));
        if (openid != null) {
            o.put("openid", openid);
        }
        return o;
    }

    private Object third(Req r, String type, String openid) {
        for (Account a : accounts.values()) {
            if (openid.equals(a.thirds.get(type))) {
                JSONObject o = (JSONObject) login(r, a);
                o.put("openid", openid);
                return o;
            }
        }
        return obj("openid", openid);
    }

    private Object logOff(Req r) {
        Account a = auth(r);
        String pwd = r.s("pwd", r.s("password"));
        String vcode = r.s("vcode", r.s("code"));
        if (vcode != null && !vcode.isEmpty()) {
            useCode(a.phoneNo, 7, vcode);
        } else if (a.password == null || !a.password.equalsIgnoreCase(pwd)) {
            throw new Fail(8063, "password wrong");
        }
        a.status = 2;
        return null;
    }

    private Session sessionOf(Req r) {
        String token = r.header("Authorization");
        Session s = token == null ? null : access.get(token);
        if (s == null) {
            throw new Fail(9904, "not logged in");
        }
        if (s.expired) {
            throw new Fail(9902, "access token expired");
        }
        return s;
    }

    private Account auth(Req r) {
        return sessionOf(r).account;
    }

    private static JSONObject userBean(Account a) {
        return obj("dratanexNo", a.dratanexNo, "uid", a.dratanexNo, "phoneNo", a.phoneNo, "userName", a.userName,
                "nicName", a.nicName, "email", a.email, "sex", a.sex, "birthday", a.birthday, "versionNo", a.versionNo,
                "image", a.image, "isSetPwd", a.password != null, "status", a.status, "permission", 1,
                "weixin", a.thirds.containsKey("weixin"), "qq", a.thirds.containsKey("qq"));
    }
}
