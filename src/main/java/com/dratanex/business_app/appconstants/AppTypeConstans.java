/*
 * Defines app-wide typed constants as nested annotation interfaces whose members are the allowed
 * values. Each @StringDef or @IntDef lists those values so that Android lint can flag any other
 * literal used where the annotation is applied to a parameter, field or method. Most groups use
 * CLASS retention, which keeps the annotation in class files. Event_Time_Type uses SOURCE instead
 * and is dropped at compile time.
 */
package com.dratanex.business_app.appconstants;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.ElementType.PARAMETER;
import static java.lang.annotation.RetentionPolicy.CLASS;
import static java.lang.annotation.RetentionPolicy.SOURCE;

/**
 * @Description: 常量
 */

public class AppTypeConstans {

    /**
     * The values are the exact strings, and lint accepts only these two where ClientType is
     * applied.
     */
    @StringDef({ClientType.ANDROID_CLIENT, ClientType.ANDROID_TV_CLIENT})
    @Target({PARAMETER, FIELD, METHOD})
    @Documented
    @Retention(CLASS)
    public @interface ClientType {
        String ANDROID_CLIENT = "android_client";
        String ANDROID_TV_CLIENT = "android_tv_client";
    }


    /**
     * The values 1, 2, 4 and 8 are each a single bit, so no two of them are equal.
     */
    @IntDef(value = {
            OfflineDownloadType.TYPE_HTTP, OfflineDownloadType.TYPE_LOCAL_BT, OfflineDownloadType.TYPE_MAGNET
    })
    @Target({PARAMETER, FIELD, METHOD})
    @Documented
    @Retention(CLASS)
    public @interface OfflineDownloadType {
        int TYPE_HTTP = 1;//http地址的 选这个type传下载地址
        int TYPE_LOCAL_BT = 2;//Bt种子的 选这个type, 传种子文件，传的是本地地址（手机内）地址。文件服务会下载到本地。
        int TYPE_REMOTE_BT = 4;// http地址的bt种子，只传这个种子文件的地址，服务会放到存储空间内
        int TYPE_MAGNET = 8;//磁链的 选这个type 种养不用传 直接传magnet: 开头的一串字符串，比如magnet:?xt=urn:btih:dcaf70c2b3d1b89ba52c21536f7fd5f63fb5c24b
    }


    /**
     * The values are lowercase keys, kept exactly as written.
     */
    @StringDef({OpenPlatformType.WECHAT, OpenPlatformType.QQ, OpenPlatformType.ALIPAY})
    @Target({FIELD, PARAMETER, METHOD})
    @Documented
    @Retention(CLASS)
    public @interface OpenPlatformType {
        String WECHAT = "weixin";
        String QQ = "qq";
        String ALIPAY = "alipay";
    }

    /**
     * 服务器不同类型验证码
     */
    @IntDef({SendSmsCodeType.LOGIN, SendSmsCodeType.REGISTER, SendSmsCodeType.RESET_PASSWORD, SendSmsCodeType.UNBIND
            , SendSmsCodeType.BIND, SendSmsCodeType.CHANGE_PHONE, SendSmsCodeType.CHANGE_DEVICE_ADMIN, SendSmsCodeType.LOG_OFF, SendSmsCodeType.SET_MAIN_DEVICE})
    @Target({FIELD, PARAMETER, METHOD})
    @Documented
    @Retention(CLASS)
    public @interface SendSmsCodeType {
        // Nine codes numbered 0 through 8 with no gaps, all of them listed in the @IntDef above.
        int LOGIN = 0;  // 登录
        int REGISTER = 1; // 注册
        int RESET_PASSWORD = 2;  // 找回密码
        int UNBIND = 3; // 解绑
        int BIND = 4; // 绑定
        int CHANGE_PHONE = 5;  // 换绑
        int CHANGE_DEVICE_ADMIN = 6; // 切换主设备
        int LOG_OFF = 7;  // 注销
        int SET_MAIN_DEVICE = 8;  // 设置主设备
    }


    @StringDef({CloudPlatform.Phone, CloudPlatform.TV, CloudPlatform.PC, CloudPlatform.Apad})
    @Target({PARAMETER, FIELD, METHOD})
    @Documented
    @Retention(CLASS)
    public @interface CloudPlatform {
        // The values are case-sensitive strings, and Phone and Apad use mixed case, so any equals
        // comparison must match that case.
        String Phone = "Phone";
        String TV = "TV";
        String PC = "PC";
        String Apad = "Apad";
    }

    @IntDef({Event_Time_Type.FUTURE, Event_Time_Type.PAST, Event_Time_Type.TOMORROW, Event_Time_Type.TODAY, Event_Time_Type.YESTODAY})
    @Retention(SOURCE)
    public @interface Event_Time_Type {
        int FUTURE = 2040;  //以后
        int PAST = 20000;   //过去
        int TOMORROW = 20030; //明天
        int TODAY = 20020;  //今天
        int YESTODAY = 20010;  //昨天
    }

}
