/*
 * Stand-in for the forked OkGo's HttpUtils (com.lzy.okgo.utils.HttpUtils): the file name of a
 * download, from its Content-Disposition header or else from its URL.
 */
package com.lzy.okgo.utils;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class HttpUtils {

    public static String getNetFileName(okhttp3.Response response, String url) {
        String name = nameFromDisposition(response.header("Content-Disposition"));
        if (TextUtils.isEmpty(name)) name = nameFromUrl(url);
        if (TextUtils.isEmpty(name)) name = "unknownfile_" + System.currentTimeMillis();
        try {
            return URLDecoder.decode(name, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return name;
        }
    }

    private static String nameFromDisposition(String disposition) {
        if (disposition == null) return null;
        String key = "filename=";
        int at = disposition.indexOf(key);
        if (at < 0) return null;
        String name = disposition.substring(at + key.length()).trim();
        int end = name.indexOf(';');
        if (end >= 0) name = name.substring(0, end);
        return name.replace("\"", "");
    }

    private static String nameFromUrl(String url) {
        if (url == null) return null;
        String path = url.split("\\?")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
