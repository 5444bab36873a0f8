/*
 * Reads device identity strings: a serial number, taken from Build on API levels above N and
 * otherwise from the system property ro.serialno through reflection, and a device name that falls
 * back to the model.
 */
package com.lzy.okgo.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class DeviceUtils {

    /**
     * 获取设备的序列号
     *
     * @return 序列号，失败时为空字符串
     */
    public static String getSerialNumber() {
        String serial = "";
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                serial = Build.SERIAL;
            } else {
                // Reflection reaches SystemProperties, which is not public API; any failure lands
                // in the catch and leaves serial at its initial value.
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                serial = (String) get.invoke(c, "ro.serialno");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }

    /**
     * 获取设备名称，取不到时使用设备型号
     */
    public static String getDeviceName(Context context) {
        String deviceName = "";

        try {
            // Both a failure reading the global setting and a null or empty result fall back to
            // Build.MODEL.
            deviceName = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        } catch (Exception e) {
            return android.os.Build.MODEL;
        }

        if (TextUtils.isEmpty(deviceName)) {
            //获取设备型号作为设备名称
            return android.os.Build.MODEL;
        }

        return deviceName;
    }

}
