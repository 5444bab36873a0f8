// Stands in for the cloud drive's REST API that BaiDuApi calls (relative paths "nas" and "file" under
// the base URL in dratanex.drive.url): user info (method=uinfo), folder listing (method=list) and
// folder creation (method=create) on an in-memory tree, one tree per access token (one drive user
// per token), which keeps each file's bytes (its md5 is of them); errno 0 = OK, -6 = no or expired access token, -7 = bad name, -8 = already exists,
// -9 = no such folder.
package com.dratanex.stub.drive;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratanex.stub.StubHttp;
import com.dratanex.stub.StubHttp.Req;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import static com.dratanex.stub.StubHttp.obj;

public class DriveServer {

    public static final String BASE_PATH = "/rest/2.0/xpan/";

    private final Map<String, Map<String, JSONObject>> trees = new ConcurrentHashMap<>(); // token -> path -> entry
    private final Map<String, byte[]> contents = new ConcurrentHashMap<>(); // token|path -> a file's bytes
    private final Set<String> expired = ConcurrentHashMap.newKeySet();
    private final AtomicLong fsIds = new AtomicLong(100000);
    private HttpServer server;
    private String url;

    public DriveServer start(String host, int port) throws Exception {
        server = StubHttp.start(host, port);
        url = "http://" + host + ":" + server.getAddress().getPort() + BASE_PATH;
        StubHttp.family(server, BASE_PATH, this::handle);
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The base URL the app's drive client takes (dratanex.drive.url). */
    public String url() {
        return url;
    }

    /** Adds a folder (data null) or a file with its bytes to a token's tree, e.g. for a test's starting state. */
    public synchronized JSONObject put(String token, String path, boolean dir, byte[] data) {
        Map<String, JSONObject> tree = tree(token);
        String parent = path.substring(0, Math.max(1, path.lastIndexOf('/')));
        if (!tree.containsKey(parent)) {
            put(token, parent, true, null);
        }
        long size = dir ? 0 : data.length;
        if (!dir) {
            contents.put(token + "|" + path, data);
        }
        long now = System.currentTimeMillis() / 1000;
        JSONObject e = obj("fs_id", fsIds.incrementAndGet(), "path", path, "server_filename", path.substring(path.lastIndexOf('/') + 1),
                "name", path.substring(path.lastIndexOf('/') + 1), "isdir", dir ? 1 : 0, "size", size, "category", dir ? 6 : 4,
                "ctime", now, "mtime", now, "server_mtime", now, "md5", dir ? "" : StubHttp.md5(data));
        if (!dir) {
            e.put("thumbs", obj("url1", url + "thumb?path=" + path, "url2", url + "thumb?path=" + path, "url3", url + "thumb?path=" + path));
        }
        tree.put(path, e);
        return e;
    }

    /** An entry of a token's tree, or null. */
    public synchronized JSONObject get(String token, String path) {
        return tree(token).get(path);
    }

    /** A file's bytes in a token's tree, or null. */
    public byte[] read(String token, String path) {
        return contents.get(token + "|" + path);
    }

    /** Makes a token expire: every later call with it answers -6. */
    public void expire(String token) {
        expired.add(token);
    }

    /** The user info (method=uinfo) a token answers with: errno -6 for no or an expired token. */
    public JSONObject user(String token) {
        if (token == null || token.isEmpty() || expired.contains(token)) {
            return obj("errno", -6, "request_id", System.nanoTime());
        }
        String id = StubHttp.md5(token);
        return obj("errno", 0, "baidu_name", "drive_" + id.substring(0, 6), "netdisk_name", "drive_" + id.substring(0, 6),
                "avatar_url", url + "avatar.png", "vip_type", 0, "uk", Long.parseLong(id.substring(0, 8), 16));
    }

    private Map<String, JSONObject> tree(String token) {
        return trees.computeIfAbsent(token, t -> {
            Map<String, JSONObject> m = new TreeMap<>();
            m.put("/", obj("fs_id", 0, "path", "/", "server_filename", "", "isdir", 1));
            return m;
        });
    }

    private Object handle(Req r) {
        String token = r.s("access_token");
        if (user(token).getIntValue("errno") != 0) {
            return StubHttp.json(user(token));
        }
        String what = r.rest(BASE_PATH) + "/" + r.s("method", "");
        synchronized (this) {
            switch (what) {
                case "nas/uinfo":
                    return StubHttp.json(user(token));
                case "file/list": {
                    Map<String, JSONObject> tree = tree(token);
                    String dir = r.s("dir", "/");
                    if (!tree.containsKey(dir)) {
                        return StubHttp.json(obj("errno", -9, "request_id", System.nanoTime()));
                    }
                    String prefix = dir.endsWith("/") ? dir : dir + "/";
                    JSONArray kids = new JSONArray();
                    for (Map.Entry<String, JSONObject> e : tree.entrySet()) {
                        String p = e.getKey();
                        boolean child = p.startsWith(prefix) && p.length() > prefix.length() && p.indexOf('/', prefix.length()) < 0;
                        if (child && (r.i("folder", 0) == 0 || e.getValue().getIntValue("isdir") == 1)) {
                            kids.add(e.getValue());
                        }
                    }
                    String order = r.s("order", "name");
                    kids.sort((a, b) -> {
                        JSONObject x = (JSONObject) a, y = (JSONObject) b;
                        int c = "time".equals(order) ? Long.compare(x.getLongValue("mtime"), y.getLongValue("mtime"))
                                : "size".equals(order) ? Long.compare(x.getLongValue("size"), y.getLongValue("size"))
                                : x.getString("server_filename").compareToIgnoreCase(y.getString("server_filename"));
                        return r.i("desc", 0) == 1 ? -c : c;
                    });
                    int start = Math.max(0, r.i("start", 0));
                    int limit = r.i("limit", 1000);
                    JSONArray page = new JSONArray();
                    for (int i = start; i < kids.size() && page.size() < limit; i++) {
                        page.add(kids.get(i));
                    }
                    return StubHttp.json(obj("errno", 0, "guid_info", "", "request_id", System.nanoTime(), "guid", 0, "list", page));
                }
                case "file/create": {
                    String path = r.s("path", "");
                    if (!path.startsWith("/") || path.endsWith("/") || path.contains("//")) {
                        return StubHttp.json(obj("errno", -7, "request_id", System.nanoTime()));
                    }
                    if (tree(token).containsKey(path)) {
                        return StubHttp.json(obj("errno", -8, "request_id", System.nanoTime()));
                    }
                    JSONObject e = put(token, path, "1".equals(r.s("isdir")), new byte[0]); // a file's bytes come by upload, not here
                    JSONObject out = e.clone();
                    out.put("errno", 0);
                    return StubHttp.json(out);
                }
                default:
                    return StubHttp.json(obj("errno", 2, "errmsg", "unknown method " + what));
            }
        }
    }
}
