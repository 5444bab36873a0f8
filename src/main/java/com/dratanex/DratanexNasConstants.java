/*
 * Collects the SDK's shared constants: request timeouts, the success result code, the token header
 * name, keys for the app's document links and the numeric codes that identify file categories. The
 * file-category codes are mutable statics that initUseNewFileType rewrites to one of two numbering
 * schemes, chosen by device model. Code that reads them must therefore run after that call for the
 * current device, and switching devices needs another call.
 */
package com.dratanex;

import android.text.TextUtils;

import com.dratanex.business_app.db.DeviceInfoBean;

/**
 * @category：定义NAS SDK相关常量
 */
public class DratanexNasConstants {
    //请求请求超时以及响应超时时间
    public final static int DEFAULT_CONNECT_TIMEOUT = 15 * 1000;
    public final static int DEFAULT_WRITE_TIMEOUT = 15 * 1000;
    public final static int DEFAULT_READ_TIMEOUT = 15 * 1000;
    //请求/返回成功
    public final static String SUCCESS = "00000000";
    //请求header token key
    public final static String HEADER_TOKEN_KEY = "Authorization";

    /**
     * 文件中心常量关联
     */
    public static boolean useNewFileType = true;
    /**
     * These initial values equal the new scheme, so readers see the new numbering until
     * initUseNewFileType selects otherwise.
     */
    public static int SERVER_TYPE_VIDEO = 1;
    public static int SERVER_TYPE_AUDIO = 2;
    public static int SERVER_TYPE_IMAGE = 8;
    public static int SERVER_TYPE_DOC = 4;//文档
    public static int SERVER_TYPE_FILE = 16;//其他文件
    public static int SERVER_TYPE_DIR = 32;//文件夹
    public static int SERVER_TYPE_BT = 64;//bt
    public static int SERVER_TYPE_UNKNOWN = 128;

    //型号为DH2000的设备使用旧的文件类型编号
    public static void initUseNewFileType(DeviceInfoBean deviceInfo) {
        useNewFileType = true;
        // The model comparison ignores case, so "dh2000" also selects the old numbering. A null
        // device, an empty model or any other model selects the new one.
        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getModel()) && deviceInfo.getModel().equalsIgnoreCase("DH2000")) {
            useNewFileType = false;
        } else {
            useNewFileType = true;
        }
        // Both branches assign all eight codes, so each call fully replaces the previous scheme.
        // For example, IMAGE becomes 3 in the old scheme and 8 in the new one, and UNKNOWN becomes
        // 0 versus 128.
        if (!useNewFileType) {
            SERVER_TYPE_VIDEO = 1;
            SERVER_TYPE_AUDIO = 2;
            SERVER_TYPE_DOC = 4;
            SERVER_TYPE_IMAGE = 3;
            SERVER_TYPE_FILE = 5;//其他文件
            SERVER_TYPE_DIR = 6;//文件夹
            SERVER_TYPE_BT = 128;//bt
            SERVER_TYPE_UNKNOWN = 0;
        } else {
            // The new scheme gives each category a distinct power of two from 1 to 128.
            SERVER_TYPE_VIDEO = 1;
            SERVER_TYPE_AUDIO = 2;
            SERVER_TYPE_DOC = 4;
            SERVER_TYPE_IMAGE = 8;
            SERVER_TYPE_FILE = 16;//其他文件
            SERVER_TYPE_DIR = 32;//文件夹
            SERVER_TYPE_BT = 64;//bt
            SERVER_TYPE_UNKNOWN = 128;
        }
    }

    /**
     * These are key names whose value is their own name, not the links themselves.
     */
    public final static String APP_MANUAL_URL = "APP_MANUAL_URL";
    public final static String APP_FAQ_URL = "APP_FAQ_URL";
    public final static String APP_POLICY_URL = "APP_POLICY_URL";
    public final static String APP_AGREEMENT_URL = "APP_AGREEMENT_URL";
    public final static String APP_INSTRUCTIONS_URL = "APP_INSTRUCTIONS_URL";
}
