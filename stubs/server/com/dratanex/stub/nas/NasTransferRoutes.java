// Stands in for the NAS's transfer endpoints of the transfer engine (the forked OkGo): chunked
// upload (/v1/file/multipart/create, data with each chunk's MD5 checked, complete) and phone backup
// (/v1/file/backup/check, /v1/file/backup/upload). Files are written into the served folder (with
// a crypto_token, its encrypted space .crypto); a backup goes under /Backup/<id>/<path on the phone>. Folder creation, the folder tree and
// downloads with Range are the NAS's file endpoints (NasFiles). Every request must carry an api_token
// that the NAS accepts (NasServer.auth: 8013 unknown, 8024 expired).
package com.dratanex.stub.nas;

import com.dratanex.stub.StubHttp;
import com.dratanex.stub.StubHttp.Fail;
import com.dratanex.stub.StubHttp.Req;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class NasTransferRoutes {

    /** An upload in progress: the part file its chunks are written into, and where it ends up. */
    private static final class Upload {
        final int flag;
        final File part;
        final File target;
        final long size;

        Upload(int flag, File part, File target, long size) {
            this.flag = flag;
            this.part = part;
            this.target = target;
            this.size = size;
        }
    }

    private final NasServer nas;
    private final File root;
    private final File partDir;
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private final AtomicInteger flags = new AtomicInteger(1);

    private NasTransferRoutes(NasServer nas) {
        this.nas = nas;
        this.root = nas.root;
        this.partDir = new File(root, ".parts");
    }

    public static void register(HttpServer server, NasServer nas) {
        NasTransferRoutes routes = new NasTransferRoutes(nas);
        StubHttp.family(server, "/v1/file/multipart/", routes::multipart);
        StubHttp.family(server, "/v1/file/backup/check", routes::backupCheck);
        StubHttp.family(server, "/v1/file/backup/upload", routes::backupUpload);
    }

    // ---- chunked upload

    private Object multipart(Req r) throws Exception {
        token(r);
        String uuid = r.s("uuid");
        switch (r.rest("/v1/file/multipart/")) {
            case "create": {
                File target = free(file(uuid, r.s("crypto_token"), r.need("path")));
                Upload up = new Upload(flags.getAndIncrement(), newPart(), target, Long.parseLong(r.need("size")));
                String path = path(uuid, r.s("crypto_token"), target);
                uploads.put(key(uuid, path), up);
                return obj("uuid", uuid, "path", path, "flag", up.flag);
            }
            case "data": {
                Upload up = upload(uuid, r.need("path"));
                long start = Long.parseLong(r.need("start"));
                long end = Long.parseLong(r.need("end"));
                if (r.body.length != end - start + 1 || !md5(r.body).equalsIgnoreCase(r.need("md5"))) {
                    throw new Fail(4501, "md5 check failed");
                }
                write(up.part, start, r.body);
                return obj();
            }
            case "complete": {
                String path = r.need("path");
                Upload up = upload(uuid, path);
                if (up.part.length() != up.size) {
                    throw new Fail(4100, "upload incomplete: " + up.part.length() + " of " + up.size);
                }
                finish(up.part, up.target, r.s("mtime"));
                uploads.remove(key(uuid, path));
                return obj();
            }
            default:
                throw new Fail(404, "no such endpoint");
        }
    }

    // ---- phone backup

    /** identical 1 when the backup already holds a file with this MD5 at this place. */
    private Object backupCheck(Req r) throws Exception {
        token(r);
        File target = backupFile(r);
        boolean same = target.isFile() && md5(target).equalsIgnoreCase(r.need("md5"));
        return obj("identical", same ? 1 : 0);
    }

    /** Chunks come in order; the file is in place once all size bytes arrived (size 0: at once). */
    private Object backupUpload(Req r) throws Exception {
        token(r);
        File target = backupFile(r);
        long size = Long.parseLong(r.need("size"));
        long start = Long.parseLong(r.need("start"));
        String key = key(r.s("uuid"), path(r.s("uuid"), null, target)) + "|" + r.need("md5");
        Upload up = uploads.computeIfAbsent(key, k -> new Upload(flags.getAndIncrement(), newPart(), target, size));
        if (start != up.part.length()) {
            uploads.remove(key);
            throw new Fail(4100, "chunk out of order, start again");
        }
        write(up.part, start, r.body);
        if (up.part.length() >= size) {
            if (!md5(up.part).equalsIgnoreCase(r.need("md5"))) {
                uploads.remove(key);
                throw new Fail(4501, "md5 check failed");
            }
            finish(up.part, target, r.s("mtime"));
            uploads.remove(key);
        }
        return obj();
    }

    private File backupFile(Req r) {
        String id = r.need("id");
        if (id.contains("/") || id.equals("..")) {
            throw new Fail(4001, "no access to this file");
        }
        return file(r.s("uuid"), null, "/Backup/" + id + "/" + r.need("path"));
    }

    // ---- files

    private void token(Req r) {
        nas.auth(r);
    }

    /** The disk a uuid names (NasFiles.storage); with a crypto_token, the encrypted space (.crypto). */
    private File disk(String uuid, String cryptoToken) {
        if (cryptoToken != null && !cryptoToken.isEmpty()) {
            return new File(root, ".crypto");
        }
        return nas.files.storage(uuid);
    }

    private File file(String uuid, String cryptoToken, String path) {
        for (String seg : path.replace('\\', '/').split("/")) {
            if (seg.equals("..")) {
                throw new Fail(4001, "no access to this file");
            }
        }
        return new File(disk(uuid, cryptoToken), path);
    }

    private String path(String uuid, String cryptoToken, File f) {
        return "/" + disk(uuid, cryptoToken).toPath().relativize(f.toPath()).toString().replace('\\', '/');
    }

    private static String key(String uuid, String path) {
        return uuid + "|" + path;
    }

    private Upload upload(String uuid, String path) {
        Upload up = uploads.get(key(uuid, path));
        if (up == null) {
            throw new Fail(4100, "no upload at " + path + ", create it first");
        }
        return up;
    }

    /** The name itself, or "name(1).ext", "name(2).ext"... when taken. */
    private static File free(File f) {
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        File out = f;
        for (int i = 1; out.exists(); i++) {
            out = new File(f.getParentFile(), base + "(" + i + ")" + ext);
        }
        return out;
    }

    private File newPart() {
        partDir.mkdirs();
        try {
            return File.createTempFile("upload", ".part", partDir);
        } catch (IOException e) {
            throw new Fail(4012, "disk not writable");
        }
    }

    private static void write(File part, long offset, byte[] data) throws IOException {
        try (RandomAccessFile out = new RandomAccessFile(part, "rw")) {
            out.seek(offset);
            out.write(data);
        }
    }

    /** Moves the part file to the target; mtime is in seconds. */
    private static void finish(File part, File target, String mtime) throws IOException {
        target.getParentFile().mkdirs();
        if (target.exists() && !target.delete() || !part.renameTo(target)) {
            throw new IOException("cannot place " + target);
        }
        if (mtime != null && !mtime.isEmpty()) {
            target.setLastModified(Long.parseLong(mtime) * 1000);
        }
    }

    private static String md5(byte[] data) throws Exception {
        return hex(MessageDigest.getInstance("MD5").digest(data));
    }

    private static String md5(File f) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(f)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                md.update(buf, 0, n);
            }
        }
        return hex(md.digest());
    }

    private static String hex(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static com.alibaba.fastjson.JSONObject obj(Object... kv) {
        com.alibaba.fastjson.JSONObject o = new com.alibaba.fastjson.JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }
}
