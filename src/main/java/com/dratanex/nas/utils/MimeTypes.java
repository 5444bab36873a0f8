package com.dratanex.nas.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * MIME type of a file from its name's extension, for the type of share intents.
 */
public class MimeTypes {

    /**
     * The type for path's extension; a directory, or a name with no known extension, gives the wildcard type.
     */
    public static String getMimeType(String path, boolean isDirectory) {
        if (!isDirectory && path != null) {
            int dot = path.lastIndexOf('.');
            if (dot >= 0 && dot > path.lastIndexOf('/')) {
                String type = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase(Locale.ROOT));
                if (type != null) {
                    return type;
                }
            }
        }
        return "*/*";
    }
}
