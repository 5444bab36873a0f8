package com.dratanex.common.http.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Helpers for URLs.
 */
public class HttpUtil {
    private HttpUtil() {
    }

    /**
     * The file name a URL points at: its last path segment without query or fragment, decoded.
     * A magnet link gives its dn= name when it has one. Returns the input when nothing is found.
     */
    public static String getUrlFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String name = null;
        if (url.startsWith("magnet:")) {
            for (String part : url.substring(url.indexOf('?') + 1).split("&")) {
                if (part.startsWith("dn=")) {
                    name = part.substring(3);
                }
            }
        } else {
            String path = url;
            int cut = path.indexOf('#');
            if (cut >= 0) path = path.substring(0, cut);
            cut = path.indexOf('?');
            if (cut >= 0) path = path.substring(0, cut);
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            int slash = path.lastIndexOf('/');
            name = slash >= 0 ? path.substring(slash + 1) : path;
        }
        if (TextUtils.isEmpty(name)) {
            return url;
        }
        try {
            return URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return name;
        }
    }
}
