// Stands in for the NAS's file endpoints (AppFileApi /v1/file, /v1/disk, /v1/recycle, /v1/favorites,
// /v1/share, /v1/tag, /v1/myself, /v1/crypto, /v1/task, /v1/dl, /v1/baidu, /v1/remove_duplicate_files,
// /v1/user/security): they act on a real folder. The NAS root folder is the internal storage,
// root/.usb/<name> are plugged USB disks (with the setting dratanex.nas.twoDisks, root/.part2 a second
// partition and root/.disk2 a second disk), root/.recycle the recycle bin, root/.crypto the encrypted
// space (each disk's .crypto, its password in .crypto/.key); offline downloads fetch http(s) addresses
// into their folder; favourites, shares, tags, albums' settings and tasks are kept in memory, as are
// the storage mode and how far a mode switch's format has got (each read of the storages finds it
// further on).
package com.dratanex.stub.nas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratanex.stub.StubHttp;
import com.dratanex.stub.StubHttp.Fail;
import com.dratanex.stub.StubHttp.Part;
import com.dratanex.stub.StubHttp.Req;
import com.dratanex.stub.nas.NasServer.User;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import static com.dratanex.stub.StubHttp.obj;

/**
 * Serves the NAS's file endpoints from a folder on this machine: register maps each path family to
 * a handler, and most handlers first check the caller through NasServer. storage turns a request's
 * uuid into a folder: root, .part2 or .disk2 under twoDisks, or a plugged .usb folder. resolve
 * joins a path to that folder and refuses any ".." segment. Favourites, shares, tags and album
 * settings sit in maps keyed by key(uuid, path), which moveKeys keeps in step on rename. Copy,
 * move, delete and drive tasks run one by one on the worker thread, offline downloads on the
 * fetcher pool; each updates a JSON record that list calls return and that pause or delete
 * requests change while it runs.
 */
class NasFiles {

    /** Statuses of NAS-side copy/move tasks, and of offline downloads, as the app reads them. */
    static final int T_RUNNING = 1, T_FAILED = 4, T_PAUSED = 8, T_DONE = 16;
    static final int DL_PREPARING = 1, DL_RUNNING = 4, DL_FAILED = 16, DL_DONE = 32, DL_PAUSED = 64;
    static final int VIDEO = 1, AUDIO = 2, DOC = 4, IMAGE = 8, OTHER = 16, DIR = 32, BT = 64;

    private final NasServer nas;
    private final File root;
    final String internalUuid;
    private final Set<String> unplugged = ConcurrentHashMap.newKeySet();
    private final Map<String, File> recycle = new ConcurrentHashMap<>(); // uuid|path -> file in .recycle
    private final Map<Integer, Set<String>> favourites = new ConcurrentHashMap<>(); // user -> uuid|path
    private final Map<String, JSONObject> shares = new ConcurrentHashMap<>(); // uuid|path -> {owner, users}
    private final Set<String> tags = ConcurrentHashMap.newKeySet();
    private final Map<String, Set<String>> fileTags = new ConcurrentHashMap<>(); // uuid|path -> tags
    private final Map<String, JSONObject> albums = new ConcurrentHashMap<>(); // uuid|path -> settings
    private final List<JSONObject> tasks = new CopyOnWriteArrayList<>();
    private final List<JSONObject> downloads = new CopyOnWriteArrayList<>();
    private final List<JSONObject> driveTasks = new CopyOnWriteArrayList<>();
    private final Map<Long, String> driveTokens = new ConcurrentHashMap<>(); // task -> drive access token
    private final Map<Long, File> fetched = new ConcurrentHashMap<>(); // offline download -> the file it writes
    private final AtomicInteger ids = new AtomicInteger(1);
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "nas stand-in tasks");
        t.setDaemon(true);
        return t;
    });
    private final ExecutorService fetcher = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "nas stand-in offline downloads");
        t.setDaemon(true);
        return t;
    });
    private int mode = 1;
    private int formatPercent = -1; // a storage-mode switch or initialisation under way: how far it is
    private boolean blankDisk; // the internal disk is new and not initialised yet
    private final Set<String> cryptoTokens = ConcurrentHashMap.newKeySet();
    private JSONObject driveUser;
    private int dupStatus = 1;
    private String dupName = ""; // the name the last scan was started with
    private final JSONArray dupResults = new JSONArray();

    NasFiles(NasServer nas) {
        this.nas = nas;
        this.root = nas.root;
        this.internalUuid = "disk-" + nas.sn.toLowerCase(Locale.ROOT);
    }

    void register(HttpServer server) {
        StubHttp.family(server, "/v1/file/", this::file);
        StubHttp.family(server, "/v1/disk/", this::disk);
        StubHttp.family(server, "/v1/recycle/", this::recycle);
        StubHttp.family(server, "/v1/favorites/", this::favourites);
        StubHttp.family(server, "/v1/share/", this::share);
        StubHttp.family(server, "/v1/tag/", this::tag);
        StubHttp.family(server, "/v1/myself/", this::album);
        StubHttp.family(server, "/v1/crypto/", this::crypto);
        StubHttp.family(server, "/v1/task/", this::task);
        StubHttp.family(server, "/v1/dl/", this::offline);
        StubHttp.family(server, "/v1/baidu/", this::drive);
        StubHttp.family(server, "/v1/remove_duplicate_files/", this::duplicates);
    }

    void stop() {
        worker.shutdownNow();
        fetcher.shutdownNow();
    }

    // ---- paths

    File storage(String uuid) {
        if (uuid == null || uuid.isEmpty() || "0".equals(uuid) || internalUuid.equals(uuid) || "null".equals(uuid)) {
            return root;
        }
        if (twoDisks() && (uuid.equals(internalUuid + "-2") || uuid.equals(DISK2))) {
            File d = new File(root, uuid.equals(DISK2) ? ".disk2" : ".part2");
            d.mkdirs();
            return d;
        }
        File usb = new File(new File(root, ".usb"), uuid);
        if (usb.isDirectory() && !unplugged.contains(uuid)) {
            return usb;
        }
        throw new Fail(4004, "no such storage: " + uuid);
    }

    static final String DISK2 = "disk2";

    /**
     * The setting dratanex.nas.twoDisks ("true"): the internal disk has a second partition (the
     * folder .part2, uuid internal-uuid-2) and a second internal disk (.disk2) sits beside it.
     */
    static boolean twoDisks() {
        return Boolean.getBoolean("dratanex.nas.twoDisks");
    }

    String uuidOf(String uuid) {
        return storage(uuid) == root ? internalUuid : uuid;
    }

    File resolve(String uuid, String path) {
        String p = path == null ? "/" : path.replace('\\', '/');
        for (String seg : p.split("/")) {
            if (seg.equals("..")) {
                throw new Fail(4001, "no access to this file");
            }
        }
        return new File(storage(uuid), p);
    }

    static String rel(File base, File f) {
        String r = base.toPath().relativize(f.toPath()).toString().replace('\\', '/');
        return "/" + r;
    }

    static String key(String uuid, String path) {
        return uuid + "|" + (path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path);
    }

    static boolean hidden(File f) {
        return f.getName().startsWith(".");
    }

    static int typeOf(File f) {
        if (f.isDirectory()) return DIR;
        String n = f.getName().toLowerCase(Locale.ROOT);
        String ext = n.contains(".") ? n.substring(n.lastIndexOf('.') + 1) : "";
        switch (ext) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp": case "heic": return IMAGE;
            case "mp4": case "mkv": case "avi": case "mov": case "3gp": case "flv": case "wmv": return VIDEO;
            case "mp3": case "wav": case "flac": case "aac": case "m4a": case "ogg": return AUDIO;
            case "txt": case "doc": case "docx": case "xls": case "xlsx": case "ppt": case "pptx": case "pdf": return DOC;
            case "torrent": return BT;
            default: return OTHER;
        }
    }

    JSONObject info(String uuid, File base, File f, User u) {
        String path = rel(base, f);
        long ctime = f.lastModified() / 1000;
        try {
            ctime = Files.readAttributes(f.toPath(), BasicFileAttributes.class).creationTime().toMillis() / 1000;
        } catch (IOException ignored) {
            // the modification time stands in
        }
        String k = key(uuid, path);
        Set<String> fav = u == null ? null : favourites.get(u.dratanexNo);
        JSONArray thumbs = new JSONArray();
        if (typeOf(f) == IMAGE) {
            thumbs.add(path);
        }
        return obj("path", path, "uuid", uuid, "size", f.isDirectory() ? 0 : f.length(), "ctime", ctime,
                "mtime", f.lastModified() / 1000, "utime", f.lastModified() / 1000, "etime", f.lastModified() / 1000,
                "directory", f.isDirectory(), "type", typeOf(f), "shared", shares.containsKey(k) ? 1 : 0,
                "collected", fav != null && fav.contains(k) ? 1 : 0, "thumbs", thumbs, "duration", 0, "alias", "",
                "totalSize", f.isDirectory() ? sizeOf(f) : f.length());
    }

    static long sizeOf(File f) {
        if (f.isFile()) {
            return f.length();
        }
        long s = 0;
        File[] kids = f.listFiles();
        if (kids != null) {
            for (File k : kids) {
                s += sizeOf(k);
            }
        }
        return s;
    }

    long usedBy(User u) {
        return sizeOf(root);
    }

    /** Every file (not folder) under dir, hidden folders left out. */
    static void walk(File dir, List<File> into, boolean withDirs) {
        File[] kids = dir.listFiles();
        if (kids == null) {
            return;
        }
        for (File k : kids) {
            if (hidden(k)) {
                continue;
            }
            if (k.isDirectory()) {
                if (withDirs) {
                    into.add(k);
                }
                walk(k, into, withDirs);
            } else {
                into.add(k);
            }
        }
    }

    /** Sorts as the app's order code asks: 1/2 name, 3/4 size, 5/6 time, odd descending; folders first. */
    static void sort(List<File> files, String order) {
        int o = 0;
        try {
            o = Integer.parseInt(order == null ? "0" : order.trim());
        } catch (NumberFormatException ignored) {
            // default order
        }
        Comparator<File> c;
        switch ((o + 1) / 2) {
            case 2: c = Comparator.comparingLong(File::length); break;
            case 3: c = Comparator.comparingLong(File::lastModified); break;
            default: c = Comparator.comparing(f -> f.getName().toLowerCase(Locale.ROOT));
        }
        if (o >= 1 && o <= 6 && o % 2 == 1) {
            c = c.reversed();
        }
        Comparator<File> dirsFirst = Comparator.comparing(f -> !f.isDirectory());
        files.sort(dirsFirst.thenComparing(c));
    }

    JSONObject page(String uuid, File base, List<File> files, Req r, User u) {
        return page(uuid, base, files, r, u, null);
    }

    /** One page of files as the app asks (page from 1, size); owners names each file's storage when they differ. */
    JSONObject page(String uuid, File base, List<File> files, Req r, User u, Map<File, String> owners) {
        JSONArray list = new JSONArray();
        for (File f : pageOf(files, r)) {
            String id = owners == null ? uuid : owners.get(f);
            list.add(info(id, owners == null ? base : storage(id), f, u));
        }
        return obj("list", list, "total", files.size());
    }

    /** The part of a list that one page holds as the app asks (page from 1, size; no size: all of it). */
    static <T> List<T> pageOf(List<T> all, Req r) {
        int size = r.i("size", 0) <= 0 ? Integer.MAX_VALUE : r.i("size", 0);
        int from = (int) Math.min(all.size(), (long) (Math.max(1, r.i("page", 1)) - 1) * size);
        return all.subList(from, (int) Math.min(all.size(), (long) from + size));
    }

    static List<File> byType(List<File> files, int mask) {
        List<File> out = new ArrayList<>();
        for (File f : files) {
            if (mask <= 0 || (typeOf(f) & mask) != 0) {
                out.add(f);
            }
        }
        return out;
    }

    /** The {path, uuid} items of a body: a JSON array, or the named list inside an object. */
    static List<JSONObject> items(Req r, String listName) {
        JSONArray a = r.body() instanceof JSONArray ? r.arr() : StubHttp.list(r.obj(), listName);
        List<JSONObject> out = new ArrayList<>();
        for (Object o : a) {
            if (o instanceof JSONObject) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    // ---- /v1/file/**

    private Object file(Req r) throws Exception {
        String rest = r.rest("/v1/file/");
        if (rest.equals("download") || rest.equals("http_download")) {
            nas.auth(r);
            File f = resolve(r.s("uuid"), r.need("path"));
            if (!f.isFile()) {
                throw new Fail(4004, "not found");
            }
            return StubHttp.file(r, f);
        }
        User u = nas.auth(r);
        String uuid = uuidOf(r.query.get("uuid") != null ? r.query.get("uuid") : StubHttp.str(r.obj(), "uuid"));
        File base = storage(uuid);
        switch (rest) {
            case "storages":
                return storages(u);
            case "disks": {
                return obj("disks", storageList(), "formatting", formatPercent >= 0 ? 1 : 0, "mode", mode);
            }
            case "list": {
                File dir = resolve(uuid, r.s("path", "/"));
                if (!dir.isDirectory()) {
                    throw new Fail(4004, "folder not found");
                }
                List<File> files = new ArrayList<>();
                File[] kids = dir.listFiles();
                if (kids != null) {
                    for (File k : kids) {
                        if (!hidden(k)) {
                            files.add(k);
                        }
                    }
                }
                sort(files, r.s("order"));
                return page(uuid, base, byType(files, r.i("type", 0) == 0 ? 0 : r.i("type", 0)), r, u);
            }
            case "ulist":
            case "tlist": {
                // without a uuid: every storage
                String asked = r.s("uuid");
                List<String> uuids = new ArrayList<>();
                if (asked == null || asked.isEmpty()) {
                    for (JSONObject st : storageList()) {
                        uuids.add(st.getString("uuid"));
                    }
                } else {
                    uuids.add(uuid);
                }
                List<File> files = new ArrayList<>();
                Map<File, String> owners = new LinkedHashMap<>();
                for (String id : uuids) {
                    List<File> some = new ArrayList<>();
                    walk(resolve(id, r.s("path", "/")), some, false);
                    for (File f : some) {
                        owners.put(f, id);
                    }
                    files.addAll(some);
                }
                long pos = Long.parseLong(r.s("pos", "0"));
                files.removeIf(f -> pos > 0 && f.lastModified() / 1000 >= pos);
                files = byType(files, rest.equals("tlist") ? r.i("type", 0) : 0);
                files.sort(Comparator.comparingLong(File::lastModified).reversed());
                return page(uuid, base, files, r, u, owners);
            }
            case "tree": {
                List<File> files = new ArrayList<>();
                walk(resolve(uuid, r.need("path")), files, true);
                return page(uuid, base, files, r, u);
            }
            case "search":
            case "classified/search": {
                if (rest.equals("classified/search") && r.i("type", 0) == (IMAGE | VIDEO)) { // the album tab: one page of albums
                    JSONArray found = albumList(u, r.need("key"));
                    return obj("list", pageOf(found, r), "total", found.size());
                }
                List<File> files = search(base, resolve(uuid, r.s("path", "/")), r.need("key"));
                int mask = rest.equals("search") ? r.i("file_tag", 0) : r.i("type", 0);
                sort(files, r.s("order"));
                return page(uuid, base, byType(files, mask), r, u);
            }
            case "comprehensive/search": {
                List<File> files = search(base, resolve(uuid, r.s("path", "/")), r.need("key"));
                JSONObject out = new JSONObject(true);
                String[] names = {"folder", "image", "video", "audio", "document", "other"};
                int[] masks = {DIR, IMAGE, VIDEO, AUDIO, DOC, OTHER | BT};
                for (int i = 0; i < names.length; i++) {
                    out.put(names[i], page(uuid, base, byType(files, masks[i]), r, u));
                }
                JSONArray found = albumList(u, r.need("key"));
                out.put("album", obj("list", found, "total", found.size()));
                return out;
            }
            case "media": {
                File f = resolve(uuid, r.need("path"));
                List<File> inside = new ArrayList<>();
                walk(f, inside, false);
                JSONObject o = obj("width", 0, "height", 0, "duration", 0, "fileSize", f.isDirectory() ? sizeOf(f) : f.length(),
                        "fileNum", f.isDirectory() ? inside.size() : 1, "etime", f.lastModified() / 1000, "origin", "",
                        "dratanex_no", u.dratanexNo, "nic_name", String.valueOf(StubHttp.find(u.basic, "nic_name")),
                        "phone_no", String.valueOf(StubHttp.find(u.basic, "phone_no")));
                if (typeOf(f) == IMAGE) {
                    java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(f);
                    if (img != null) {
                        o.put("width", img.getWidth());
                        o.put("height", img.getHeight());
                    }
                }
                return o;
            }
            case "condition/list": {
                List<File> media = new ArrayList<>();
                walk(resolve(uuid, r.s("path", "/")), media, false);
                media = byType(media, r.i("type", 0) == 0 ? IMAGE | VIDEO : r.i("type", 0));
                String pattern = "0".equals(r.s("condition")) || "year".equals(r.s("condition")) ? "yyyy" : "yyyy-MM";
                Map<String, List<File>> groups = new LinkedHashMap<>();
                media.sort(Comparator.comparingLong(File::lastModified).reversed());
                int pictures = 0;
                for (File f : media) {
                    groups.computeIfAbsent(new SimpleDateFormat(pattern).format(new Date(f.lastModified())), k -> new ArrayList<>()).add(f);
                    pictures += typeOf(f) == IMAGE ? 1 : 0;
                }
                JSONArray list = new JSONArray();
                for (Map.Entry<String, List<File>> g : groups.entrySet()) {
                    File cover = g.getValue().get(0);
                    boolean video = false;
                    for (File f : g.getValue()) {
                        video |= typeOf(f) == VIDEO;
                    }
                    list.add(obj("info", g.getKey(), "total", g.getValue().size(), "hasVideo", video, "path", rel(base, cover),
                            "uuid", uuid, "background", rel(base, cover), "bgType", typeOf(cover), "sortTime", cover.lastModified() / 1000));
                }
                return obj("total", media.size(), "pictures", pictures, "videos", media.size() - pictures, "list", list);
            }
            case "month/list": {
                List<File> media = new ArrayList<>();
                walk(resolve(uuid, r.s("path", "/")), media, false);
                String month = r.need("month");
                List<File> out = new ArrayList<>();
                for (File f : byType(media, r.i("type", 0) == 0 ? IMAGE | VIDEO : r.i("type", 0))) {
                    if (new SimpleDateFormat("yyyy-MM").format(new Date(f.lastModified())).startsWith(month)) {
                        out.add(f);
                    }
                }
                out.sort(Comparator.comparingLong(File::lastModified).reversed());
                return page(uuid, base, out, r, u);
            }
            case "add":
            case "backup/create": {
                File dir = resolve(uuid, rest.equals("add") ? r.need("path") : "/Backup/" + r.need("alias") + "/" + r.need("path"));
                if (dir.exists() && rest.equals("add")) {
                    throw new Fail(4061, "already exists");
                }
                dir.mkdirs();
                return info(uuid, base, dir, u);
            }
            case "backup/list": {
                File dir = resolve(uuid, "/Backup");
                List<File> files = new ArrayList<>();
                File[] kids = dir.listFiles();
                if (kids != null) {
                    for (File k : kids) {
                        files.add(k);
                    }
                }
                sort(files, "2");
                return page(uuid, base, files, r, u);
            }
            case "delete":
                for (JSONObject it : items(r, "files")) {
                    toRecycle(uuidOf(StubHttp.str(it, "uuid")), need(it, "path"));
                }
                return null;
            case "del":
                for (JSONObject it : items(r, "files").isEmpty() ? List.of(r.obj()) : items(r, "files")) {
                    deleteTree(resolve(StubHttp.str(it, "uuid"), need(it, "path")));
                }
                return null;
            case "rename": {
                File from = resolve(uuid, r.need("old_path"));
                File to = resolve(uuid, r.need("new_path"));
                if (!from.exists()) {
                    throw new Fail(4004, "not found");
                }
                if (to.exists()) {
                    throw new Fail(4014, "already exists");
                }
                Files.move(from.toPath(), to.toPath());
                moveKeys(key(uuid, r.s("old_path")), key(uuid, r.s("new_path")));
                return info(uuid, base, to, u);
            }
            case "copy":
            case "move": {
                String su = uuidOf(r.s("src_uuid")), du = uuidOf(r.s("dst_uuid"));
                File dst = resolve(du, r.need("dst_path"));
                for (Object name : StubHttp.list(r.obj(), "files")) {
                    File src = resolve(su, r.need("src_path") + "/" + name);
                    transfer(src, new File(dst, src.getName()), rest.equals("move"));
                }
                return null;
            }
            case "sync":
                return null;
            case "upload": {
                File f = resolve(uuid, r.need("path"));
                long start = Long.parseLong(r.s("start", "0"));
                if (start == 0 && f.exists() && !"f".equals(r.s("action"))) {
                    throw new Fail(4014, "already exists");
                }
                f.getParentFile().mkdirs();
                try (java.io.RandomAccessFile raf = new java.io.RandomAccessFile(f, "rw")) {
                    if (start == 0) {
                        raf.setLength(0);
                    }
                    raf.seek(start);
                    raf.write(r.body);
                }
                return info(uuid, base, f, u);
            }
            default:
                throw new Fail(4004, "not found: " + r.path);
        }
    }

    private static String need(JSONObject o, String k) {
        String v = StubHttp.str(o, k);
        if (v == null) {
            throw new Fail(4016, "missing " + k);
        }
        return v;
    }

    private List<JSONObject> storageList() {
        List<JSONObject> out = new ArrayList<>();
        out.add(storageInfo(root, internalUuid, "Internal", 1));
        if (twoDisks()) {
            JSONObject second = storageInfo(storage(internalUuid + "-2"), internalUuid + "-2", "Internal 2", 1);
            out.get(0).getJSONArray("partitions").addAll(second.getJSONArray("partitions"));
            out.get(0).put("partCount", 2);
            out.add(storageInfo(storage(DISK2), DISK2, "Disk 2", 3));
        }
        File[] usb = new File(root, ".usb").listFiles(File::isDirectory);
        if (usb != null) {
            for (File d : usb) {
                if (!unplugged.contains(d.getName())) {
                    out.add(storageInfo(d, d.getName(), d.getName(), 2));
                }
            }
        }
        return out;
    }

    /** A disk of type 1 internal, 2 USB, 3 second internal disk, with one partition. */
    private JSONObject storageInfo(File dir, String uuid, String name, int type) {
        long used = sizeOf(dir), size = Math.max(dir.getTotalSpace(), used);
        boolean external = type == 2;
        JSONArray partitions = new JSONArray();
        partitions.add(obj("uuid", uuid, "mount", dir.getAbsolutePath(), "fs", "ext4", "size", size, "used", used, "type", 1, "label", name));
        return obj("path", "/", "name", name, "uuid", uuid, "used", used, "size", size, "type", type,
                "status", type == 1 && blankDisk ? 1 : 0, "st_power", 0, "isExternal", external, "partCount", 1, "smartSupport", 1, "smartStatus", 1,
                "temp", 35, "modelName", "Stand-in disk", "serial_no", uuid, "interface", external ? "USB" : "SATA",
                "partitions", partitions);
    }

    private Object storages(User u) {
        JSONObject o = obj("storages", storageList(), "formatting", formatPercent >= 0 ? 1 : 0, "mode", mode,
                "format_percent", formatPercent, "permission", u.permission);
        if (formatPercent >= 0) { // each read finds the format further on, -1 once it is done
            formatPercent = formatPercent >= 100 ? -1 : formatPercent + 50;
        }
        return o;
    }

    private static List<File> search(File base, File dir, String key) {
        List<File> all = new ArrayList<>();
        walk(dir, all, true);
        List<File> out = new ArrayList<>();
        for (File f : all) {
            if (f.getName().toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT))) {
                out.add(f);
            }
        }
        return out;
    }

    static void deleteTree(File f) throws IOException {
        File[] kids = f.listFiles();
        if (kids != null) {
            for (File k : kids) {
                deleteTree(k);
            }
        }
        Files.deleteIfExists(f.toPath());
    }

    static void transfer(File src, File dst, boolean move) throws IOException {
        if (!src.exists()) {
            throw new Fail(4004, "not found: " + src.getName());
        }
        if (dst.getAbsolutePath().startsWith(src.getAbsolutePath() + File.separator)) {
            throw new Fail(4003, "cannot put a folder inside itself");
        }
        File target = free(dst);
        target.getParentFile().mkdirs();
        if (move) {
            Files.move(src.toPath(), target.toPath());
            return;
        }
        if (src.isDirectory()) {
            target.mkdirs();
            File[] kids = src.listFiles();
            if (kids != null) {
                for (File k : kids) {
                    transfer(k, new File(target, k.getName()), false);
                }
            }
        } else {
            Files.copy(src.toPath(), target.toPath(), StandardCopyOption.COPY_ATTRIBUTES);
        }
    }

    /** The name itself, or "name(1).ext", "name(2).ext"... when it is taken. */
    static File free(File f) {
        if (!f.exists()) {
            return f;
        }
        String n = f.getName();
        int dot = f.isDirectory() || !n.contains(".") ? n.length() : n.lastIndexOf('.');
        for (int i = 1; ; i++) {
            File c = new File(f.getParentFile(), n.substring(0, dot) + "(" + i + ")" + n.substring(dot));
            if (!c.exists()) {
                return c;
            }
        }
    }

    private void moveKeys(String from, String to) {
        for (Set<String> s : favourites.values()) {
            if (s.remove(from)) {
                s.add(to);
            }
        }
        JSONObject sh = shares.remove(from);
        if (sh != null) {
            shares.put(to, sh);
        }
        Set<String> t = fileTags.remove(from);
        if (t != null) {
            fileTags.put(to, t);
        }
    }

    void clearAll() throws IOException {
        File[] kids = root.listFiles();
        if (kids != null) {
            for (File k : kids) {
                deleteTree(k);
            }
        }
        recycle.clear();
        favourites.clear();
        shares.clear();
        fileTags.clear();
        albums.clear();
    }

    // ---- /v1/disk/**

    private void wipe(File dir) throws IOException {
        File[] kids = dir.listFiles();
        if (kids != null) {
            for (File k : kids) {
                if (dir != root || !k.getName().equals(".usb")) {
                    deleteTree(k);
                }
            }
        }
    }

    /** Puts in a USB disk of this name (a folder under .usb), or a new internal disk not yet initialised. */
    void plug(String usb) {
        if (usb == null) {
            blankDisk = true;
        } else {
            new File(new File(root, ".usb"), usb).mkdirs();
            unplugged.remove(usb);
        }
    }

    private Object disk(Req r) throws IOException {
        nas.admin(r);
        switch (r.rest("/v1/disk/")) {
            case "format": {
                String name = r.need("diskName");
                wipe("Internal".equals(name) || internalUuid.equals(name) ? root : storage(name));
                return null;
            }
            case "disk_unplug":
                storage(r.need("diskName"));
                unplugged.add(r.s("diskName"));
                return null;
            case "mode_switch":
                mode = r.i("mode", mode);
                wipe(root);
                blankDisk = false;
                formatPercent = 0;
                return obj("mode", mode);
            default:
                throw new Fail(4004, "not found: " + r.path);
        }
    }

    // ---- /v1/recycle/**

    private void toRecycle(String uuid, String path) throws IOException {
        File f = resolve(uuid, path);
        if (f.toPath().normalize().equals(storage(uuid).toPath().normalize())) {
            throw new Fail(4016, "missing path"); // no path names the whole disk
        }
        if (!f.exists()) {
            throw new Fail(4004, "not found: " + path);
        }
        File bin = new File(root, ".recycle");
        bin.mkdirs();
        File target = new File(bin, UUID.randomUUID() + "-" + f.getName());
        Files.move(f.toPath(), target.toPath());
        recycle.put(key(uuid, rel(storage(uuid), f)), target);
    }

    private Object recycle(Req r) throws IOException {
        User u = nas.auth(r);
        switch (r.rest("/v1/recycle/")) {
            case "list": {
                List<Map.Entry<String, File>> entries = new ArrayList<>(recycle.entrySet());
                entries.sort(Comparator.comparingLong((Map.Entry<String, File> e) -> e.getValue().lastModified()).reversed());
                JSONArray list = new JSONArray();
                for (Map.Entry<String, File> e : pageOf(entries, r)) {
                    String[] k = e.getKey().split("\\|", 2);
                    JSONObject o = info(k[0], e.getValue().getParentFile(), e.getValue(), u);
                    o.put("path", k[1]);
                    o.put("uuid", k[0]);
                    o.put("alias", k[1].substring(k[1].lastIndexOf('/') + 1)); // the name the bin shows
                    o.put("recovery", k[1]); // where a restore puts it back
                    list.add(o);
                }
                return obj("list", list, "total", entries.size());
            }
            case "recovery":
                for (JSONObject it : items(r, "files")) {
                    String k = key(uuidOf(StubHttp.str(it, "uuid")), need(it, "path"));
                    File in = recycle.remove(k);
                    if (in == null) {
                        throw new Fail(4004, "not in the recycle bin: " + it.getString("path"));
                    }
                    String[] kk = k.split("\\|", 2);
                    File back = free(resolve(kk[0], kk[1]));
                    back.getParentFile().mkdirs();
                    Files.move(in.toPath(), back.toPath());
                }
                return null;
            case "clear":
                for (File f : recycle.values()) {
                    deleteTree(f);
                }
                recycle.clear();
                return null;
            default:
                throw new Fail(4004, "not found: " + r.path);
        }
    }

    // ---- /v1/favorites/**

    private Object favourites(Req r) {
        User u = nas.auth(r);
        Set<String> mine = favourites.computeIfAbsent(u.dratanexNo, k -> ConcurrentHashMap.newKeySet());
        switch (r.rest("/v1/favorites/")) {
            case "set":
            case "cancel":
                for (JSONObject it : items(r, "files")) {
                    String uuid = uuidOf(StubHttp.str(it, "uuid"));
                    String path = need(it, "path");
                    if (r.path.endsWith("set")) {
                        if (!resolve(uuid, path).exists()) {
                            throw new Fail(4004, "not found: " + path);
                        }
                        mine.add(key(uuid, path));
                    } else {
                        mine.remove(key(uuid, path));
                    }
                }
                return null;
            case "get": {
                JSONArray files = new JSONArray();
                for (String k : mine) {
                    String[] kk = k.split("\\|", 2);
                    File f = resolve(kk[0], kk[1]);
                    if (f.exists()) {
                        files.add(obj("path", kk[1], "uuid", kk[0], "dratanex_no", u.dratanexNo, "file_detail", info(kk[0], storage(kk[0]), f, u)));
                    }
                }
                return obj("files", files, "total", files.size());
            }
            default:
                throw new Fail(4004, "not found: " + r.path);
        }
    }

    // ---- /v1/share/**

    private Object share(Req r) {
        User u = nas.auth(r);
        switch (r.rest("/v1/share/")) {
            case "get_all_users": {
                JSONArray list = new JSONArray();
                for (User x : nas.usersList()) {
                    list.add(nas.userInfo(x));
                }
                return obj("nas_users", list);
            }
            case "share_files": {
                JSONArray to = StubHttp.list(r.obj(), "usr_list");
                for (JSONObject it : items(r, "files")) {
                    String uuid = uuidOf(StubHttp.str(it, "uuid"));
                    String path = need(it, "path");
                    if (!resolve(uuid, path).exists()) {
                        throw new Fail(4004, "not found: " + path);
                    }
                    if (r.i("share_status", 1) == 0) { // 0 ends the share
                        shares.remove(key(uuid, path));
                    } else {
                        shares.put(key(uuid, path), obj("owner", u.dratanexNo, "share_status", r.i("share_status", 1), "usr_list", to));
                    }
                }
                return null;
            }
            case "cancel_shared_files1":
                for (JSONObject it : items(r, "files")) {
                    String k = key(uuidOf(StubHttp.str(it, "uuid")), need(it, "path"));
                    JSONObject sh = shares.get(k);
                    if (sh != null && (sh.getIntValue("owner") == u.dratanexNo || u.role == 1)) {
                        shares.remove(k);
                    }
                }
                return null;
            case "get_users_of_share_file": {
                JSONObject sh = shares.get(key(uuidOf(r.s("uuid")), r.need("path")));
                JSONArray to = new JSONArray(); // each user as the NAS's user list holds them
                for (Object o : sh == null ? new JSONArray() : sh.getJSONArray("usr_list")) {
                    User x = nas.users.get(((JSONObject) o).getIntValue("dratanex_no"));
                    JSONObject info = x == null ? null : nas.userInfo(x);
                    to.add(info == null ? o : obj("dratanex_no", x.dratanexNo, "nic_name", info.get("nic_name"),
                            "phone_no", info.get("phone_no"), "head_pic", info.get("image")));
                }
                return obj("share_status", sh == null ? 0 : sh.get("share_status"), "usr_list", to);
            }
            case "get_shared_files_of_users": {
                Set<Integer> owners = new HashSet<>();
                for (Object o : StubHttp.list(r.obj(), "nas_users")) {
                    owners.add(Integer.parseInt(StubHttp.str((JSONObject) o, "dratanex_no")));
                }
                if (r.s("dratanex_no") != null && StubHttp.find(r.obj(), "nas_users") == null) {
                    owners.add(r.i("dratanex_no", 0));
                }
                boolean all = r.i("all_users", 0) == 1;
                List<File> files = new ArrayList<>();
                List<String> uuids = new ArrayList<>();
                for (Map.Entry<String, JSONObject> e : shares.entrySet()) {
                    JSONObject sh = e.getValue();
                    int owner = sh.getIntValue("owner");
                    if (!(all || owners.contains(owner)) || !(owner == u.dratanexNo || sharedWith(sh, u))) {
                        continue;
                    }
                    String[] kk = e.getKey().split("\\|", 2);
                    File f = resolve(kk[0], kk[1]);
                    if (f.exists()) {
                        files.add(f);
                        uuids.add(kk[0]);
                    }
                }
                JSONArray list = new JSONArray();
                for (int i = 0; i < files.size(); i++) {
                    JSONObject o = info(uuids.get(i), storage(uuids.get(i)), files.get(i), u);
                    list.add(obj("path", o.get("path"), "uuid", o.get("uuid"),
                            "dratanex_no", shares.get(key(uuids.get(i), o.getString("path"))).get("owner"), "file_detail", o));
                }
                return obj("files", list, "total", list.size());
            }
            default:
                throw new Fail(4004, "not found: " + r.path);
        }
    }

    private static boolean sharedWith(JSONObject share, User u) {
        if (share.getIntValue("share_status") == 1) {
            return true; // shared with every user; 2 is shared with the users in usr_list
        }
        for (Object o : share.getJSONArray("usr_list")) {
            if (String.valueOf(u.dratanexNo).equals(StubHttp.str((JSONObject) o, "dratanex_no"))) {
                return true;
            }
        }
        return false;
    }

    // ---- /v1/tag/**

    private static List<String> tagNames(Req r) {
        Object v = StubHttp.find(r.obj(), "tags");
        if (v == null) {
            v = StubHttp.find(r.obj(), "tag_names");
        }
        List<String> out = new ArrayList<>();
        if (v instanceof JSONArray) {
            for (Object o : (JSONArray) v) {
                out.add(o instanceof JSONObject ? StubHttp.str((JSONObject) o, "tag_name") : String.valueOf(o));
            }
        } else if (v != null) {
            for (String s : String.valueOf(v).split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    private Object tag(Req r) {
        nas.auth(r);
        String rest = r.rest("/v1/tag/");
        List<JSONObject> targets = items(r, "files");
        if (targets.isEmpty() && r.s("path") != null) {
            targets = List.of(r.obj());
        }
        switch (rest) {
            case "get_tags":
                return obj("tags", new ArrayList<>(tags));
            case "add_tags":
                tags.addAll(tagNames(r));
                return null;
            case "del_tags":
                for (String t : tagNames(r)) {
                    tags.remove(t);
                    for (Set<String> s : fileTags.values()) {
                        s.remove(t);
                    }
                }
                return null;
            case "update_tag": {
                String from = r.need("tag_name_old"), to = r.need("tag_name_new");
                if (!tags.remove(from)) {
                    throw new Fail(4004, "no such tag");
                }
                tags.add(to);
                for (Set<String> s : fileTags.values()) {
                    if (s.remove(from)) {
                        s.add(to);
                    }
                }
                return null;
            }
            case "get_tags_of_file": {
                JSONObject t = targets.isEmpty() ? new JSONObject() : targets.get(0);
                Set<String> s = fileTags.get(key(uuidOf(StubHttp.str(t, "uuid")), String.valueOf(StubHttp.str(t, "path"))));
                return obj("tags", s == null ? new ArrayList<>() : new ArrayList<>(s));
            }
            case "add_tags_to_file":
            case "del_tags_from_file":
            case "update_all_tags_of_file":
                for (JSONObject t : targets) {
                    String k = key(uuidOf(StubHttp.str(t, "uuid")), need(t, "path"));
                    Set<String> s = fileTags.computeIfAbsent(k, x -> ConcurrentHashMap.newKeySet());
                    List<String> names = tagNames(r);
                    if (rest.startsWith("update_all")) {
                        s.clear();
                    }
                    if (rest.startsWith("del")) {
                        s.removeAll(names);
                    } else {
                        s.addAll(names);
                        tags.addAll(names);
                    }
                }
                return null;
            default:
                throw new Fail(4004, "not found: " + r.path);
        }
    }

    // ---- /v1/myself/** (albums: folders under /Albums with their settings)

    private JSONArray albumList(User u, String key) {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONObject> e : albums.entrySet()) {
            String[] kk = e.getKey().split("\\|", 2);
            File dir = resolve(kk[0], kk[1]);
            JSONObject a = e.getValue();
            boolean visible = a.getIntValue("owner") == u.dratanexNo || a.getIntValue("share_status") != 0;
            if (!dir.isDirectory() || !visible || (key != null && !dir.getName().toLowerCase().contains(key.toLowerCase()))) {
                continue;
            }
            List<File> media = new ArrayList<>();
            walk(dir, media, false);
            int videos = byType(media, VIDEO).size();
            media = byType(media, IMAGE | VIDEO);
            User owner = nas.users.get(a.getIntValue("owner"));
            JSONObject o = info(kk[0], storage(kk[0]), dir, u);
            o.putAll(obj("allow_modify", a.getIntValue("allow_modify"), "share_status", a.getIntValue("share_status"),
                    "shared", a.getIntValue("share_status") != 0 ? 1 : 0, "dratanex_no", a.getIntValue("owner"),
                    "nic_name", owner == null ? "" : String.valueOf(StubHttp.find(owner.basic, "nic_name")),
                    "phone_no", owner == null ? "" : String.valueOf(StubHttp.find(owner.basic, "phone_no")),
                    "pictures", media.size() - videos, "videos", videos, "title", a.getString("title") == null ? dir.getName() : a.getString("title"),
                    "brief", a.getString("brief"), "desc", a.getString("desc"), "usr_list", a.get("usr_list")));
            File bg = a.getString("bg_path") != null ? resolve(kk[0], a.getString("bg_path")) : media.isEmpty() ? null : media.get(0);
            if (bg != null && bg.exists()) {
                o.put("bg_path", rel(storage(kk[0]), bg));
                o.put("bg_mtime", bg.lastModified() / 1000);
            }
            list.add(o);
        }
        return list;
    }

    private Object album(Req r) throws IOException {
        User u = nas.auth(r);
        String uuid = uuidOf(r.s("uuid"));
        switch (r.rest("/v1/myself/")) {
            case "get_myself_folders": {
                JSONArray list = albumList(u, null);
                return obj("list", list, "total", list.size());
            }
            case "create_myself_folder": {
                JSONObject item = (JSONObject) StubHttp.find(r.obj(), "myself_folder");
                String name = item == null ? r.need("name") : need(item, "name");
                File dir = resolve(uuid, "/Albums/" + name);
                if (dir.exists()) {
                    throw new Fail(4061, "already exists");
                }
                dir.mkdirs();
                String path = rel(storage(uuid), dir);
                JSONObject a = obj("owner", u.dratanexNo, "allow_modify", 0, "share_status", 0);
                if (item != null) {
                    a.putAll(item);
                }
                a.remove("name");
                albums.put(key(uuid, path), a);
                return obj("path", path, "uuid", uuid);
            }
            case "update_myself_folder": {
                String path = r.need("path");
                JSONObject a = albums.remove(key(uuid, path));
                if (a == null) {
                    throw new Fail(4004, "no such album");
                }
                JSONObject item = (JSONObject) StubHttp.find(r.obj(), "myself_folder");
                if (a.getIntValue("owner") != u.dratanexNo && a.getIntValue("allow_modify") == 0) {
                    albums.put(key(uuid, path), a);
                    throw new Fail(4017, "no permission");
                }
                if (item != null) {
                    for (String k : new String[]{"allow_modify", "share_status", "title", "brief", "desc", "usr_list"}) {
                        if (item.containsKey(k)) {
                            a.put(k, item.get(k));
                        }
                    }
                    String name = StubHttp.str(item, "name");
                    if (name != null && !name.isEmpty()) {
                        File from = resolve(uuid, path);
                        File to = new File(from.getParentFile(), name);
                        if (!to.equals(from)) {
                            Files.move(from.toPath(), to.toPath());
                            path = rel(storage(uuid), to);
                        }
                    }
                }
                albums.put(key(uuid, path), a);
                return null;
            }
            case "del_myself_folder": {
                String path = r.need("path");
                if (albums.remove(key(uuid, path)) == null) {
                    throw new Fail(4004, "no such album");
                }
                deleteTree(resolve(uuid, path));
                return null;
            }
            case "update_background_img": {
                String path = r.need("path");
                JSONObject a = albums.get(key(uuid, path));
                if (a == null) {
                    throw new Fail(4004, "no such album");
                }
                File img = new File(resolve(uuid, path), ".cover.jpg");
                Files.write(img.toPath(), Base64.getMimeDecoder().decode(r.need("background_img")));
                a.put("bg_path", rel(storage(uuid), img));
                return obj("uuid", uuid, "path", path, "bg_path", a.get("bg_path"), "bg_mtime", img.lastModified() / 1000);
            }
            default:
                throw new Fail(4004, "not found: " + r.path);
        }
    }

    // ---- encrypted space: /v1/user/security/** and /v1/crypto/**; a disk's space is its .crypto
    // folder, whose .key file holds the password it was set with (none: not enabled)

    File cryptoRoot() {
        File d = new File(root, ".crypto");
        d.mkdirs();
        return d;
    }

    /** A path inside the encrypted space. */
    private File spaceFile(String path) {
        resolve(null, path); // refuses ".."
        return new File(cryptoRoot(), path);
    }

    private static String password(File disk) {
        try {
            File key = new File(new File(disk, ".crypto"), ".key");
            return key.isFile() ? new String(Files.readAllBytes(key.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            throw new Fail(5015, String.valueOf(e));
        }
    }

    private static void setPassword(File disk, String password) throws IOException {
        File dir = new File(disk, ".crypto");
        dir.mkdirs();
        Files.write(new File(dir, ".key").toPath(), password.getBytes(StandardCharsets.UTF_8));
    }

    /** The disks that hold an encrypted space. */
    private List<JSONObject> spaceDisks() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : storageList()) {
            if (password(storage(d.getString("uuid"))) != null) {
                out.add(d);
            }
        }
        return out;
    }

    /** 0 none, 1 one space (or several with one password), 2 two disks' spaces with different passwords. */
    private int spaceStatus(List<JSONObject> disks) {
        Set<String> passwords = new HashSet<>();
        for (JSONObject d : disks) {
            passwords.add(password(storage(d.getString("uuid"))));
        }
        return passwords.size() > 1 ? 2 : passwords.size();
    }

    private void crypto(Req r, boolean needToken) {
        String cryptoPassword = password(root);
        if (cryptoPassword == null) {
            throw new Fail(8032, "encrypted space not enabled");
        }
        if (needToken && !cryptoTokens.contains(r.s("crypto_token", ""))) {
            throw new Fail(8048, "crypto token invalid");
        }
    }

    Object security(Req r, String rest) throws IOException {
        nas.auth(r);
        String cryptoPassword = password(root);
        List<JSONObject> disks = spaceDisks();
        switch (rest) {
            case "statusquery": {
                JSONArray list = new JSONArray();
                for (int i = 0; spaceStatus(disks) == 2 && i < disks.size(); i++) {
                    list.add(obj("devname", disks.get(i).getString("name"), "sn", disks.get(i).getString("serial_no"), "diskpos", "ata" + (i + 1)));
                }
                return obj("status", spaceStatus(disks), "list", list);
            }
            case "enable":
                if (cryptoPassword != null) {
                    throw new Fail(8029, "encrypted space already enabled");
                }
                setPassword(root, r.need("security_user_password"));
                return null;
            case "login": {
                crypto(r, false);
                String pwd = r.s("security_password");
                if (pwd == null || pwd.isEmpty()) {
                    throw new Fail(8050, "password empty");
                }
                if (!pwd.equals(cryptoPassword)) {
                    throw new Fail(8031, "encrypted space password wrong");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                cryptoTokens.add(token);
                return obj("crypto_token", token);
            }
            case "logout":
                cryptoTokens.remove(r.s("crypto_token", ""));
                return null;
            case "password":
                crypto(r, true);
                if (!cryptoPassword.equals(r.s("security_user_password"))) {
                    throw new Fail(8031, "encrypted space password wrong");
                }
                setPassword(root, r.need("security_user_password_new"));
                return null;
            case "password_sync": // the first and second disk's passwords, then both take the new one
                crypto(r, false);
                for (int i = 0; i < disks.size(); i++) {
                    if (!password(storage(disks.get(i).getString("uuid"))).equals(r.s("security_user_password" + Math.min(i + 1, 2)))) {
                        throw new Fail(8031, "encrypted space password wrong");
                    }
                }
                for (JSONObject d : disks) {
                    setPassword(storage(d.getString("uuid")), r.need("security_user_password_new"));
                }
                return null;
            case "reset":
                deleteTree(cryptoRoot());
                cryptoTokens.clear();
                return null;
            default:
                throw new Fail(4004, "not found: " + r.path);
        }
    }

    private Object crypto(Req r) throws IOException {
        crypto(r, true);
        File base = cryptoRoot();
        String rest = r.rest("/v1/crypto/");
        switch (rest) {
            case "list": {
                File dir = new File(base, r.s("path", "/"));
                List<File> files = new ArrayList<>();
                File[] kids = dir.listFiles();
                if (kids != null) {
                    for (File k : kids) {
                        if (!k.equals(new File(base, ".key"))) {
                            files.add(k);
                        }
                    }
                }
                sort(files, r.s("order"));
                return page("crypto", base, files, r, null);
            }
            case "folder": {
                File dir = new File(base, r.need("path"));
                if (dir.exists()) {
                    throw new Fail(4014, "already exists");
                }
                dir.mkdirs();
                return null;
            }
            case "download":
            case "http_download": {
                File f = new File(base, r.need("path"));
                if (!f.isFile() || r.need("path").contains("..")) {
                    throw new Fail(4004, "not found");
                }
                return StubHttp.file(r, f);
            }
            default:
                throw new Fail(4004, "not found: " + r.path);
        }
    }

    // ---- /v1/task/** (copy, move, delete for ever, into the encrypted space)

    private Object task(Req r) {
        User u = nas.auth(r);
        String rest = r.rest("/v1/task/");
        switch (rest) {
            case "add": {
                int type = r.i("type", 0);
                JSONObject data = r.obj().getJSONObject("data");
                if (data == null) {
                    throw new Fail(4016, "missing data");
                }
                if (type == 6 || type == 7 || type == 9) { // into, out of, within the space: only 7 and 9 come with its token
                    crypto(r, type != 6);
                }
                List<JSONObject> src = new ArrayList<>();
                for (Object o : StubHttp.list(data, "src")) {
                    src.add((JSONObject) o);
                }
                for (Object o : StubHttp.list(data, "files")) {
                    src.add((JSONObject) o);
                }
                JSONObject dst = data.getJSONObject("dst");
                JSONObject t = obj("id", ids.getAndIncrement(), "type", type, "uid", u.dratanexNo, "status", T_RUNNING, "errcode", 0, "errmsg", "",
                        "total_num", src.size(), "curr_num", 0, "progress", 0, "total_size", 0L, "curr_size", 0L, "speed", 0,
                        "curr_src_path", "", "curr_dst_path", dst == null ? "" : StubHttp.str(dst, "path"),
                        "curr_src_uuid", "", "curr_dst_uuid", dst == null ? "" : StubHttp.str(dst, "uuid"));
                tasks.add(t);
                worker.submit(() -> runTask(t, src, dst));
                return obj("id", t.get("id"));
            }
            case "list":
            case "get":
                return rest.equals("list") ? obj("list", tasks) : obj("tasks", tasks);
            case "pause":
            case "stop":
            case "continue":
            case "start":
            case "remove":
            case "del": {
                int id = r.i("task_id", r.i("id", -1));
                int status = r.i("status", -1);
                for (JSONObject t : tasks) {
                    if (t.getIntValue("id") == id || (id < 0 && status >= 0)) {
                        if (rest.equals("remove") || rest.equals("del")) {
                            tasks.remove(t);
                        } else if (t.getIntValue("status") != T_DONE && t.getIntValue("status") != T_FAILED) {
                            t.put("status", rest.equals("pause") || rest.equals("stop") ? T_PAUSED : T_RUNNING);
                        }
                    }
                }
                return null;
            }
            default:
                throw new Fail(4004, "not found: " + r.path);
        }
    }

    private void runTask(JSONObject t, List<JSONObject> src, JSONObject dst) {
        int type = t.getIntValue("type");
        try {
            for (JSONObject s : src) {
                while (t.getIntValue("status") == T_PAUSED) {
                    Thread.sleep(100);
                }
                if (!tasks.contains(t)) {
                    return;
                }
                boolean inSpace = "crypto".equals(StubHttp.str(s, "uuid"));
                String uuid = inSpace ? "crypto" : uuidOf(StubHttp.str(s, "uuid"));
                String path = need(s, "path");
                t.put("curr_src_path", path);
                t.put("curr_src_uuid", uuid);
                File recycled = recycle.remove(key(uuid, path));
                File f = recycled != null ? recycled : inSpace ? spaceFile(path) : resolve(uuid, path);
                t.put("total_size", t.getLongValue("total_size") + sizeOf(f));
                if (type == 4) {
                    deleteTree(f);
                } else if (type == 6 || type == 9) {
                    transfer(f, new File(spaceFile(need(dst, "path")), f.getName()), true);
                } else {
                    File to = resolve(uuidOf(StubHttp.str(dst, "uuid")), need(dst, "path"));
                    transfer(f, new File(to, f.getName()), type == 2 || type == 7);
                }
                t.put("curr_num", t.getIntValue("curr_num") + 1);
                t.put("curr_size", t.getLongValue("total_size"));
                t.put("progress", 100 * t.getIntValue("curr_num") / Math.max(1, t.getIntValue("total_num")));
            }
            t.put("status", T_DONE);
        } catch (Fail f) {
            t.put("status", T_FAILED);
            t.put("errcode", f.code);
            t.put("errmsg", f.getMessage());
        } catch (Exception e) {
            t.put("status", T_FAILED);
            t.put("errcode", 5015);
            t.put("errmsg", String.valueOf(e));
        }
    }

    // ---- /v1/dl/** (offline downloads: http(s) addresses are fetched into the chosen folder)

    private Object offline(Req r) {
        User u = nas.auth(r);
        String rest = r.rest("/v1/dl/");
        switch (rest) {
            case "add": {
                int type = r.i("type", 1);
                String uri = r.s("uri");
                Part torrent = r.filePart();
                String dir = r.s("path", "/Download");
                String uuid = uuidOf(r.s("uuid"));
                JSONObject t = obj("id", (long) ids.getAndIncrement(), "type", type, "fileType", type, "uri", uri == null ? "" : uri,
                        "resource", uri == null ? "" : uri, "path", dir, "uuid", uuid, "status", 1, "curr_size", 0L, "total_size", 0L,
                        "speed", 0, "errmsg", "", "itime", System.currentTimeMillis() / 1000,
                        "filename", torrent != null ? torrent.fileName : uri == null ? r.s("bt_path", "").replaceAll(".*/", "")
                                : uri.startsWith("magnet:") ? uri.replaceAll("(?i).*btih:([^&]*).*", "$1")
                                : uri.replaceAll(".*/", "").replaceAll("\\?.*", ""));
                if (type == 1 && (uri == null || !uri.matches("(?i)https?://.+"))) {
                    throw new Fail(4003, "address is not http");
                }
                downloads.add(t);
                fetcher.submit(() -> fetch(t));
                return null;
            }
            case "get": {
                long id = Long.parseLong(r.s("id", "0"));
                JSONArray list = new JSONArray();
                for (JSONObject t : downloads) {
                    boolean statusOk = r.s("status") == null || r.s("status").isEmpty()
                            || (Integer.parseInt(r.s("status")) & t.getIntValue("status")) != 0;
                    if ((id == 0 || t.getLongValue("id") == id) && statusOk) {
                        list.add(t);
                    }
                }
                return obj("list", list, "total", list.size());
            }
            case "start":
            case "pause":
            case "del": {
                long id = Long.parseLong(r.need("id"));
                for (JSONObject t : downloads) {
                    if (t.getLongValue("id") == id) {
                        if (rest.equals("del")) {
                            downloads.remove(t);
                        } else if (t.getIntValue("status") != DL_DONE) {
                            t.put("status", rest.equals("pause") ? DL_PAUSED : DL_PREPARING);
                            if (rest.equals("start")) {
                                fetcher.submit(() -> fetch(t));
                            }
                        }
                        return null;
                    }
                }
                throw new Fail(4004, "no such task");
            }
            case "list": { // the files in the folders the tasks fetch into
                List<File> files = new ArrayList<>();
                Map<File, String> owners = new LinkedHashMap<>();
                Set<String> folders = new HashSet<>();
                for (JSONObject t : downloads) {
                    if (folders.add(key(t.getString("uuid"), t.getString("path")))) {
                        List<File> some = new ArrayList<>();
                        walk(resolve(t.getString("uuid"), t.getString("path")), some, false);
                        for (File f : some) {
                            owners.put(f, t.getString("uuid"));
                        }
                        files.addAll(some);
                    }
                }
                sort(files, r.s("order"));
                return page(internalUuid, root, files, r, u, owners);
            }
            default:
                throw new Fail(4004, "not found: " + r.path);
        }
    }

    /**
     * Runs a task: an http(s) address is fetched into the task's folder, its progress counted from
     * the bytes that arrive (a start after a pause asks for the rest with Range). A magnet link or
     * BT seed, whose peers this machine cannot join, moves from running to done in twenty steps of
     * 500 ms and records the seed's name as a file in the task's folder. A pause or delete stops
     * it; a start queues it again from where it was.
     */
    private void fetch(JSONObject t) {
        try {
            if (t.getIntValue("status") == DL_PAUSED || t.getIntValue("status") == DL_DONE || !downloads.contains(t)) {
                return;
            }
            if (t.getIntValue("type") == 1) {
                if (fetchHttp(t)) {
                    t.put("status", DL_DONE);
                }
                return;
            }
            String what = t.getString("filename");
            byte[] record = (what + "\n").getBytes(StandardCharsets.UTF_8);
            t.put("total_size", (long) record.length);
            t.put("status", DL_RUNNING);
            long start = System.currentTimeMillis();
            while (t.getLongValue("curr_size") < record.length) {
                Thread.sleep(500);
                if (t.getIntValue("status") == DL_PAUSED || !downloads.contains(t)) {
                    return;
                }
                long done = Math.min(record.length, t.getLongValue("curr_size") + (record.length + 19) / 20);
                t.put("curr_size", done);
                t.put("speed", done * 1000 / Math.max(1, System.currentTimeMillis() - start));
            }
            File dir = resolve(t.getString("uuid"), t.getString("path"));
            dir.mkdirs();
            String name = t.getString("filename").isEmpty() ? "download" : t.getString("filename");
            try (OutputStream os = new FileOutputStream(free(new File(dir, name)))) {
                os.write(record);
            }
            t.put("status", DL_DONE);
        } catch (Exception e) {
            t.put("status", DL_FAILED);
            t.put("errmsg", String.valueOf(e));
        }
    }

    /** Fetches the rest of a task's address into its file; false when a pause or delete stopped it. */
    private boolean fetchHttp(JSONObject t) throws IOException {
        File target = fetched.computeIfAbsent(t.getLongValue("id"), id -> free(new File(resolve(t.getString("uuid"), t.getString("path")),
                t.getString("filename").isEmpty() ? "download" : t.getString("filename"))));
        target.getParentFile().mkdirs();
        t.put("status", DL_RUNNING);
        long have = target.isFile() ? target.length() : 0;
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(t.getString("uri")).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(30000);
        c.setRequestProperty("Range", "bytes=" + have + "-");
        if (c.getResponseCode() >= 400) {
            throw new IOException("HTTP " + c.getResponseCode());
        }
        boolean rest = c.getResponseCode() == 206;
        have = rest ? have : 0;
        t.put("total_size", c.getContentLengthLong() < 0 ? 0L : have + c.getContentLengthLong());
        t.put("curr_size", have);
        long start = System.currentTimeMillis(), got = 0;
        try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(target, rest)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                if (t.getIntValue("status") == DL_PAUSED || !downloads.contains(t)) {
                    return false;
                }
                out.write(buf, 0, n);
                got += n;
                t.put("curr_size", have + got);
                t.put("speed", got * 1000 / Math.max(1, System.currentTimeMillis() - start));
            }
        }
        t.put("total_size", have + got);
        return true;
    }

    // ---- /v1/baidu/** (drive import: the NAS copies between its folder and the cloud drive)

    static final int DRIVE_WAITING = 0, DRIVE_PAUSED = 1, DRIVE_RUNNING = 16, DRIVE_DONE = 4096, DRIVE_FAILED = 65536;
    static final int DRIVE_UPLOAD = 0, DRIVE_DOWNLOAD = 1;

    private Object drive(Req r) {
        nas.auth(r);
        String rest = r.rest("/v1/baidu/");
        switch (rest) {
            case "user/get": {
                JSONObject o = driveUser == null ? new JSONObject(true) : driveUser.clone();
                o.put("device_id", nas.sn); // the NAS's own id, bound or not
                return o;
            }
            case "user/bind":
            case "user/post": {
                if (rest.equals("user/bind") && driveUser != null && nas.driveLink != null) {
                    // The device keeps one drive user: another user's token is refused with the bound user's name.
                    JSONObject was = driveUser.containsKey("uinfo") ? driveUser.getJSONObject("uinfo")
                            : nas.driveLink.user(driveUser.getString("access_token"));
                    JSONObject now = nas.driveLink.user(r.obj().getString("access_token"));
                    if (was.getString("baidu_name") != null && was.getLongValue("uk") != now.getLongValue("uk")) {
                        return obj("last_user", was.getString("baidu_name"));
                    }
                }
                JSONObject u = driveUser == null || rest.equals("user/post") ? new JSONObject(true) : driveUser;
                u.putAll(r.obj());
                driveUser = u;
                return null;
            }
            case "user/logout":
                driveUser = null;
                return null;
            case "task/download":
            case "task/upload": {
                String token = r.s("access_token", driveUser == null ? null : driveUser.getString("access_token"));
                if (token == null || token.isEmpty()) {
                    throw new Fail(8200, "drive account not bound");
                }
                if (nas.driveLink != null && nas.driveLink.user(token).getIntValue("errno") != 0) {
                    throw new Fail(8204, "drive login expired");
                }
                boolean down = rest.endsWith("download");
                String uuid = uuidOf(r.s("uuid"));
                for (Object o : StubHttp.list(r.obj(), "list")) {
                    JSONObject item = o instanceof JSONObject ? (JSONObject) o : null;
                    String from = down ? StubHttp.str(item, "baidu_path") : String.valueOf(o);
                    String name = from.substring(from.lastIndexOf('/') + 1);
                    JSONObject t = obj("task_id", (long) ids.getAndIncrement(), "task_type", down ? DRIVE_DOWNLOAD : DRIVE_UPLOAD,
                            "task_status", DRIVE_WAITING, "state_reason", 0, "filename", name, "mime_type", "", "uuid", uuid,
                            "baidu_path", down ? from : r.need("baidu_path") + "/" + name, "nas_path", down ? r.need("nas_path") + "/" + name : from,
                            "speed", 0, "errmsg", "", "error_no", 0, "begintime", System.currentTimeMillis() / 1000, "endtime", 0,
                            "total_size", 0L, "curr_size", 0L, "total", 1, "success", 0, "failed", 0,
                            "thumbs", item == null ? "" : String.valueOf(StubHttp.str(item, "thumb")));
                    driveTokens.put(t.getLongValue("task_id"), token);
                    driveTasks.add(t);
                    worker.submit(() -> runDrive(t));
                }
                return null;
            }
            case "task/downlist":
            case "task/uplist": {
                int type = rest.endsWith("downlist") ? DRIVE_DOWNLOAD : DRIVE_UPLOAD;
                JSONArray list = new JSONArray();
                int done = 0, failed = 0;
                for (JSONObject t : driveTasks) {
                    if (t.getIntValue("task_type") == type) {
                        list.add(t);
                        done += t.getIntValue("task_status") == DRIVE_DONE ? 1 : 0;
                        failed += t.getIntValue("task_status") == DRIVE_FAILED ? 1 : 0;
                    }
                }
                return obj("list", list, "total", list.size(), "total_suc", done, "total_fail", failed,
                        "total_run", list.size() - done - failed);
            }
            case "task/operate":
            case "task/all":
            case "task/retry":
            case "task/clear": {
                int type = r.i("task_type", DRIVE_DOWNLOAD);
                int op = r.i("operate", 0);
                String id = r.s("task_id");
                for (JSONObject t : driveTasks) {
                    int status = t.getIntValue("task_status");
                    if (t.getIntValue("task_type") != type || id != null && !id.equals(t.getString("task_id"))) {
                        continue;
                    }
                    boolean finished = status == DRIVE_DONE || status == DRIVE_FAILED;
                    if (rest.equals("task/clear")) {
                        if (op == 0 && status == DRIVE_DONE || op == 2 && status == DRIVE_FAILED || op == 1 && !finished) {
                            driveTasks.remove(t);
                        }
                    } else if (rest.equals("task/retry") ? status == DRIVE_FAILED : op == 0 && status == DRIVE_PAUSED) {
                        t.put("task_status", DRIVE_WAITING);
                        worker.submit(() -> runDrive(t));
                    } else if (op == 1 && !finished) {
                        t.put("task_status", DRIVE_PAUSED);
                        t.put("state_reason", 1);
                    } else if (op == 2 && !rest.equals("task/retry")) {
                        driveTasks.remove(t);
                    }
                }
                return null;
            }
            default:
                throw new Fail(4004, "not found: " + r.path);
        }
    }

    private void runDrive(JSONObject t) {
        if (t.getIntValue("task_status") != DRIVE_WAITING || !driveTasks.contains(t) || nas.driveLink == null) {
            if (nas.driveLink == null) {
                t.put("task_status", DRIVE_FAILED);
                t.put("errmsg", "no drive");
            }
            return;
        }
        t.put("task_status", DRIVE_RUNNING);
        String token = driveTokens.get(t.getLongValue("task_id"));
        try {
            File local = resolve(t.getString("uuid"), t.getString("nas_path"));
            if (t.getIntValue("task_type") == DRIVE_DOWNLOAD) {
                JSONObject entry = nas.driveLink.get(token, t.getString("baidu_path"));
                if (entry == null) {
                    throw new Fail(-9, "no such file on the drive");
                }
                File target = free(local);
                target.getParentFile().mkdirs();
                if (entry.getIntValue("isdir") == 1) {
                    target.mkdirs();
                } else {
                    Files.write(target.toPath(), nas.driveLink.read(token, t.getString("baidu_path")));
                }
                t.put("total_size", entry.getLongValue("size"));
            } else {
                if (!local.exists()) {
                    throw new Fail(4004, "not found: " + t.getString("nas_path"));
                }
                nas.driveLink.put(token, t.getString("baidu_path"), local.isDirectory(), local.isDirectory() ? null : Files.readAllBytes(local.toPath()));
                t.put("total_size", sizeOf(local));
            }
            t.put("curr_size", t.getLongValue("total_size"));
            t.put("success", 1);
            t.put("endtime", System.currentTimeMillis() / 1000);
            t.put("task_status", DRIVE_DONE);
        } catch (Fail f) {
            t.put("failed", 1);
            t.put("error_no", f.code);
            t.put("errmsg", f.getMessage());
            t.put("task_status", DRIVE_FAILED);
        } catch (IOException e) {
            t.put("failed", 1);
            t.put("errmsg", String.valueOf(e));
            t.put("task_status", DRIVE_FAILED);
        }
    }

    // ---- /v1/remove_duplicate_files/**

    private Object duplicates(Req r) throws IOException {
        User u = nas.auth(r);
        switch (r.rest("/v1/remove_duplicate_files/")) {
            case "status":
                return obj("status", dupStatus, "progress", dupStatus == 2 || dupStatus == 6 ? 0 : 100);
            case "set_status":
                dupStatus = r.i("what", dupStatus);
                return null;
            case "start_scan": {
                dupStatus = 2;
                dupName = r.s("displayname", "");
                Map<String, List<File>> byHash = new LinkedHashMap<>();
                Map<File, String> uuids = new LinkedHashMap<>();
                List<JSONObject> places = new ArrayList<>(); // 1: every disk; 0 and 2: only the folders sent
                for (Object o : r.i("scan_global", 1) == 1 ? storageList() : StubHttp.list(r.obj(), "scan_path")) {
                    places.add((JSONObject) o);
                }
                if (dupName.isEmpty() && r.i("scan_global", 1) == 1) { // every disk, sent with no name: the disks' names
                    dupName = String.join(", ", places.stream().map(d -> d.getString("name")).toList());
                }
                for (JSONObject s : places) {
                    String id = uuidOf(StubHttp.str(s, "uuid"));
                    List<File> files = new ArrayList<>();
                    walk(resolve(id, need(s, "path")), files, false);
                    for (File f : files) {
                        byHash.computeIfAbsent(f.length() + ":" + StubHttp.md5(Files.readAllBytes(f.toPath())), k -> new ArrayList<>()).add(f);
                        uuids.put(f, id);
                    }
                }
                dupResults.clear();
                for (List<File> group : byHash.values()) {
                    if (group.size() > 1) {
                        group.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified())); // the latest copy first
                        JSONArray child = new JSONArray();
                        for (File f : group) {
                            child.add(info(uuids.get(f), storage(uuids.get(f)), f, u));
                        }
                        dupResults.add(obj("child", child));
                    }
                }
                dupStatus = 3;
                return null;
            }
            case "stop_scan":
                dupStatus = 4;
                return null;
            case "delete":
                dupStatus = 6;
                for (Object o : StubHttp.list(r.obj(), "remove_files")) {
                    JSONObject f = (JSONObject) o;
                    toRecycle(uuidOf(StubHttp.str(f, "uuid")), need(f, "path"));
                }
                dupStatus = 7;
                return null;
            case "get_results": {
                int files = 0;
                for (Object g : dupResults) {
                    files += ((JSONObject) g).getJSONArray("child").size();
                }
                return obj("total", dupResults.size(), "group", String.valueOf(dupResults.size()), "fileSum", String.valueOf(files),
                        "displayname", dupName, "results", pageOf(dupResults, r));
            }
            default:
                throw new Fail(4004, "not found: " + r.path);
        }
    }
}
