/*
 * Turns failures into user-facing text. getServerErrorMessage maps a server's numeric error code
 * string to a message, and isNetworkError decides whether a Throwable is a connection-level
 * failure. The two getHttpExceptionErrorMessage overloads pick display text for the same exception
 * types. The three Throwable methods test the thrown object first and, when it is an
 * RxNetException, repeat the tests against its direct cause only. All methods are static and share
 * no state. An empty-string result means no mapping applied, so callers need their own fallback.
 */
package com.dratanex.nas.utils;

import android.text.TextUtils;

import com.dratanex.base.utils.ContextUtils;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.nas.R;

/**
 * Holds only static helpers; no method reads fields, so no instance is ever needed.
 */
public final class ErrorMessageUtil {

    /**
     * Resolves a code by walking one if-else chain in order and stopping at the first literal that
     * matches the whole string, so leading zeros, whitespace or extra digits give no match. For
     * example, "8013" fails every earlier test, sets msg at its branch and falls through to the
     * final return, while "9999" matches nothing and yields the empty string. Most texts are fixed
     * Chinese literals. The few loaded through ContextUtils.getString come from string resources,
     * so they follow the app's locale.
     */
    public static String getServerErrorMessage(String code) {
        // Empty default, returned unchanged for null, empty or unlisted codes.
        String msg = "";
        // TextUtils.isEmpty treats both null and "" as empty, so a null code returns here. The
        // equals calls below are made on the literal and would not throw on null either.
        if (TextUtils.isEmpty(code)) {
            return msg;
        }
        // The chain is not sorted: 4xxx, 5xxx and 9xxx codes are mixed with 8xxx device and
        // account codes. Before adding a code, search the whole method for an existing branch,
        // because the earliest matching literal wins and later duplicates are never reached.
        if ("4001".equals(code)) {
            msg = "您暂无权限访问该文件";
        } else if ("4003".equals(code)) {
            msg = "参数错误";
        } else if ("4004".equals(code)) {
            msg = "资源未找到";
        } else if ("4005".equals(code)) {
            msg = "请求头错误";
        } else if ("4006".equals(code)) {
            msg = "请求体错误";
        } else if ("4007".equals(code)) {
            msg = "错误的JSON格式";
        } else if ("4015".equals(code)) {
            msg = "Range头错误";
        } else if ("4016".equals(code)) {
            msg = "缺少参数";
        } else if ("4017".equals(code)) {
            msg = "没有权限";
        } else if ("8001".equals(code)) {
            msg = "参数错误，uid或者ugreenNo为零";
        } else if ("8002".equals(code)) {
            msg = "设备写入数据库错误";
        } else if ("8003".equals(code)) {
            msg = "签名无法检验";
        } else if ("8004".equals(code)) {
            msg = "dratanexNo不匹配，请重新登录绿联云后再试";
        } else if ("8005".equals(code)) {
            msg = "手机号码不匹配，请重新登录绿联云后再试";
        } else if ("8006".equals(code)) {
            msg = "用户昵称不匹配，请重新登录绿联云后再试";
        } else if ("8007".equals(code)) {
            msg = "用户信息版本不匹配，请重新登录绿联云后再试";
        } else if ("8008".equals(code)) {
            msg = "请求缺少签名信息";
        } else if ("8009".equals(code)) {
            // Resource-backed text: R.string.admin_share_only is resolved at call time rather than
            // being a fixed literal.
            msg = ContextUtils.getString(R.string.admin_share_only);
        } else if ("8012".equals(code)) {
            msg = "用户未绑定该设备";
        } else if ("8013".equals(code)) {
            msg = "Token失效";
        } else if ("8014".equals(code)) {
            msg = "请获取设备邀请码之后重试";
        } else if ("8015".equals(code)) {
            msg = "生成邀请码到达上限，请稍后重试";
        } else if ("8020".equals(code)) {
            msg = "邀请码错误或者已过期";
        } else if ("8021".equals(code)) {
            msg = "已经绑定过该设备";
        } else if ("8022".equals(code)) {
            msg = "无法连接此设备，设备用户数已达到上限，请联系管理员";
        } else if ("8023".equals(code)) {
            msg = "你已经是这个设备的管理员！";
        } else if ("8024".equals(code)) {
            msg = "Token过期";
        } else if ("8025".equals(code)) {
            msg = "仅管理员有此操作权限";
        } else if ("8026".equals(code)) {
            msg = "只能删除普通用户";
        } else if ("8027".equals(code)) {
            msg = "用户不存在或者已经被删除";
        } else if ("8029".equals(code)) {
            msg = "加密空间已经开启，不需要再次开启";
        } else if ("8030".equals(code)) {
            msg = "同步云端失败";
        } else if ("8031".equals(code)) {
            msg = "加密空间密码错误";
        } else if ("8032".equals(code)) {
            msg = "加密空间未开启";
        } else if ("8033".equals(code)) {
            msg = "解绑设备短信验证码不正确或者已过期";
        } else if ("8034".equals(code)) {
            msg = "该普通用户不存在";
        } else if ("8035".equals(code)) {
            msg = "转让设备短信验证码不正确或者已过期";
        } else if ("8036".equals(code)) {
            msg = "NAS帐号已被禁用,请联系管理员";
        } else if ("8037".equals(code)) {
            msg = "当前不是普通用户";
        } else if ("8038".equals(code)) {
            msg = "只能启用普通用户";
        } else if ("8039".equals(code)) {
            msg = "该用户不存在或者已经被删除";
        } else if ("8040".equals(code)) {
            msg = "设备二维码连接池已满";
        } else if ("8041".equals(code)) {
            msg = "设备二维码会话无效";
        } else if ("8042".equals(code)) {
            msg = "设备二维码会话已过期";
        } else if ("8043".equals(code)) {
            msg = "设备二维码已被授权";
        } else if ("8044".equals(code)) {
            msg = "Refresh token无效";
        } else if ("8045".equals(code)) {
            msg = "Refresh token已过期";
        } else if ("8046".equals(code)) {
            msg = "设备同步信息到绿联云失败";
        } else if ("8047".equals(code)) {
            msg = "校验码不正确，请重试";
        } else if ("8048".equals(code)) {
            msg = "加密Token失效，请重新进入加密空间";
        } else if ("8049".equals(code)) {
            msg = "加密Token已过期，请重新进入加密空间";
        } else if ("8050".equals(code)) {
            msg = "加密空间密码为空";
        } else if ("8051".equals(code)) {
            msg = "新加密空间密码为空";
        } else if ("8060".equals(code)) {
            msg = "用户信息已过时，请重新登录绿联云帐号后重试";
        } else if ("8061".equals(code)) {
            msg = "每个用户每台设备只能设置一个本地帐号";
        } else if ("8062".equals(code)) {
            msg = "该帐号已被其他人占用";
        } else if ("8063".equals(code)) {
            msg = "原密码错误";
        } else if ("8064".equals(code)) {
            msg = "还未设置本地帐号";
        } else if ("8065".equals(code)) {
            msg = "该帐号已离线";
        } else if ("8066".equals(code)) {
            msg = "帐号或者密码错误";
        } else if ("8067".equals(code)) {
            msg = "本地帐号不存在";
        } else if ("8070".equals(code)) {
            msg = "设备找不到设置服务";
        } else if ("8098".equals(code)) {
            msg = "该用户已被删除";
        } else if ("5015".equals(code)) {
            msg = "设备内部错误";
        } else if ("9001".equals(code)) {
            msg = "磁盘正在格式化";
        } else if ("9002".equals(code)) {
            msg = "格式化过程中，磁盘可能从系统中暂时掉线";
        } else if ("9003".equals(code)) {
            msg = "格式化过程中，磁盘正在信息还在载入";
        } else if ("9004".equals(code)) {
            msg = "usb设备，不允许格式化";
        } else if ("9005".equals(code)) {
            msg = "格式化过程中创建格式化线程失败";
        } else if ("9010".equals(code)) {
            msg = "更改磁盘分区标签失败";
        } else if ("9015".equals(code)) {
            msg = "新磁盘空间太小，无法加入阵列";
        } else if ("4014".equals(code)) {
            msg = "文件已存在";
        } else if ("4061".equals(code)) {
            msg = "该文件夹已存在，请重新命名";
        } else if ("4051".equals(code)) {
            return "文件名过长，请修改后重试";
        } else if ("4052".equals(code)) {
            return "请检查存储设备后重试";
        } else if ("4053".equals(code)) {
            return "文件过大";
        } else if ("4054".equals(code)) {
            return "硬盘空间不足";
        } else if ("4055".equals(code) || "4056".equals(code)) {
            return "无效操作";
        } else if ("5301".equals(code)) {
            return "请检查硬盘后重试";
        } else if ("5015".equals(code)) {
            return "建议重启设备后重试";
        } else if ("4399".equals(code) || "4050".equals(code)) {
            msg = "文件已存在";
        } else if ("4104".equals(code)) {
            msg = "更新标签失败";
        } else if ("40010".equalsIgnoreCase(code)) {
            msg = "设置失败";
        } else if ("40103".equalsIgnoreCase(code)) {
            msg = ContextUtils.getString(R.string.admin_control);
        } else if ("40133".equalsIgnoreCase(code) || "40134".equalsIgnoreCase(code)) {
            msg = ContextUtils.getString(R.string.app_please_wait);
        } else if ("40100".equalsIgnoreCase(code)) {
            msg = ContextUtils.getString(R.string.setting_op_error);
        } else if ("40101".equalsIgnoreCase(code)) {
            msg = ContextUtils.getString(R.string.setting_op_param_error);
        } else if ("40102".equalsIgnoreCase(code)) {
            msg = ContextUtils.getString(R.string.setting_op_exception_error);
        } else if ("40135".equalsIgnoreCase(code)) {
            msg = ContextUtils.getString(R.string.bt_type_no_support_conn);
        } else if ("40136".equalsIgnoreCase(code)) {
            msg = ContextUtils.getString(R.string.bt_conn_error_no_fond);

        } else if ("8077".equalsIgnoreCase(code)) {
            msg = "信息同步失败，请求解释失败";
        } else if ("8078".equalsIgnoreCase(code)) {
            msg = "信息同步失败，请求网络错误";
        } else if ("8079".equalsIgnoreCase(code)) {
            msg = "信息同步失败，参数为空";
        } else if ("8080".equalsIgnoreCase(code)) {
            msg = "信息同步失败，用户不存在";
        } else if ("8081".equalsIgnoreCase(code)) {
            msg = "信息同步失败，手机号码校验不通过";
        } else if ("8082".equalsIgnoreCase(code)) {
            msg = "信息同步失败，此设备未登记";
        } else if ("8083".equalsIgnoreCase(code)) {
            msg = "信息同步失败，设备绑定用户时用户手机号码不匹配";
        } else if ("8084".equalsIgnoreCase(code)) {
            msg = "信息同步失败，此设备未绑定管理员";
        } else if ("8085".equalsIgnoreCase(code)) {
            msg = "信息同步失败，设备绑定管理员短信验证码异常";
        } else if ("8086".equalsIgnoreCase(code)) {
            msg = "信息同步失败，签名与认证不匹配";
        } else if ("8087".equalsIgnoreCase(code)) {
            msg = "信息同步失败，设备信息不存在";
        } else if ("8088".equalsIgnoreCase(code)) {
            msg = "信息同步失败，字段签名加密失败，请联系管理员";
        } else if ("8089".equalsIgnoreCase(code)) {
            msg = "信息同步失败，此设备尚未绑定用户，请联系管理员";
        } else if ("8090".equalsIgnoreCase(code)) {
            msg = "信息同步失败，远程获取用户信息异常，请联系管理员";
        } else if ("8091".equalsIgnoreCase(code)) {
            msg = "信息同步失败，接收人用户信息不存在";
        } else if ("8092".equalsIgnoreCase(code)) {
            msg = "信息同步失败，此设备上未绑定此用户，解绑失败";
        } else if ("8093".equalsIgnoreCase(code)) {
            msg = "信息同步失败，当前用户非此设备管理员";
        } else if ("8094".equalsIgnoreCase(code)) {
            msg = "信息同步失败，服务器内部错误";
        } else if ("8095".equalsIgnoreCase(code)) {
            msg = "samba用户名无效";
        } else if ("8096".equalsIgnoreCase(code)) {
            msg = "本地帐号功能未开启";
        } else if ("8072".equalsIgnoreCase(code)) {
            msg = "请先创建加密空间：首页->加密空间";
        } else if ("4021".equalsIgnoreCase(code)) {
            msg = "离线下载不支持下载到外部存储";
        } else if ("9022".equalsIgnoreCase(code)) {
            msg = "设备正在弹出，请耐心等待";
        } else if ("8200".equalsIgnoreCase(code)) {
            msg = "获取百度用户信息失败，请登录百度帐号";
        } else if ("8201".equalsIgnoreCase(code)) {
            msg = "设备未注册";
        } else if ("8202".equalsIgnoreCase(code)) {
            msg = "当前帐号已达到设备绑定上限，请解绑其他设备或更换帐号登录";
        } else if ("8203".equalsIgnoreCase(code)) {
            msg = "超过每个设备能绑定的最大用户个数限制";
        } else if ("8204".equalsIgnoreCase(code)) {
            msg = "登录已过期，请重新登录";
        } else if ("8205".equalsIgnoreCase(code)) {
            msg = "get/post参数缺失";
        } else if ("8206".equalsIgnoreCase(code)) {
            msg = "操作频繁，请稍后尝试";
        } else if ("8207".equalsIgnoreCase(code)) {
            msg = "文件不存在";
        } else if ("8208".equalsIgnoreCase(code) || "8209".equalsIgnoreCase(code)) {
            msg = "请求超时，请重试";
        } else if ("8210".equalsIgnoreCase(code)) {
            msg = "百度网盘服务器内部异常";
        } else if ("8211".equalsIgnoreCase(code)) {
            msg = "百度网盘访问过于频繁";
        } else if ("8212".equalsIgnoreCase(code)) {
            msg = "文件校验失败，请重试";
        } else if ("8213".equalsIgnoreCase(code)) {
            msg = "百度网盘功能下线";
        } else if ("8214".equalsIgnoreCase(code)) {
            msg = "百度网盘一级封禁";
        } else if ("8215".equalsIgnoreCase(code)) {
            msg = "百度网盘二级封禁";
        } else if ("8216".equalsIgnoreCase(code)) {
            msg = "百度网盘三级封禁";
        } else if ("8217".equalsIgnoreCase(code)) {
            msg = "百度网盘四级封禁";
        } else if ("8218".equalsIgnoreCase(code)) {
            msg = "百度网盘五级封禁";
        } else if ("8219".equalsIgnoreCase(code)) {
            msg = "百度网盘服务拒绝请求";
        } else if ("8220".equalsIgnoreCase(code)) {
            msg = "文件或目录名错误或无权访问";
        } else if ("8221".equalsIgnoreCase(code)) {
            msg = "文件或目录已存在";
        } else if ("8222".equalsIgnoreCase(code)) {
            msg = "云端容量已满";
        } else if ("8223".equalsIgnoreCase(code)) {
            msg = "创建文件的superfile失败";
        } else if ("8224".equalsIgnoreCase(code)) {
            msg = "请在百度登录页先授权，允许\"绿联云\"在您的百度网盘创建文件并读写数据";
        } else if ("8225".equalsIgnoreCase(code)) {
            msg = "打开本地文件失败";
        } else if ("8226".equalsIgnoreCase(code)) {
            msg = "获取百度网盘文件失败";
        } else if ("4305".equalsIgnoreCase(code)) {
            msg = "封面图片更新失败";
        } else if ("4112".equalsIgnoreCase(code)) {
            return "请检查硬盘后重试";
        } else if ("4504".equalsIgnoreCase(code)) {
            msg = "时间间隔不能小于3分钟";
        } else if ("4503".equalsIgnoreCase(code)) {
            msg = "重命名后子文件绝对路径过长";
        } else if ("4502".equalsIgnoreCase(code)) {
            msg = "文件绝对路径过长";
        } else if ("4505".equalsIgnoreCase(code)) {
            msg = "请打开wifi";
        } else if ("4506".equalsIgnoreCase(code)) {
            msg = "当前扫描结果为空，请手动扫描附近的wifi，每次手动操作间隔请大于5秒钟";
        } else if ("4507".equalsIgnoreCase(code)) {
            msg = "wifi密码错误，请输入正确密码";
        } else if ("4508".equalsIgnoreCase(code)) {
            msg = "禁用wifi失败，请稍后重试";
        } else if ("4509".equalsIgnoreCase(code)) {
            msg = "移除wifi失败，请稍后重试";
        } else if ("4510".equalsIgnoreCase(code)) {
            msg = "保存wifi失败，请稍后重试";
        } else if ("4511".equalsIgnoreCase(code)) {
            msg = "激活wifi失败，请稍后重试";
        } else if ("4512".equalsIgnoreCase(code)) {
            msg = "wifi设置wep_key0失败";
        } else if ("4513".equalsIgnoreCase(code)) {
            msg = "wifi设置key_mgmt失败";
        } else if ("4514".equalsIgnoreCase(code)) {
            msg = "wifi设置psk失败";
        } else if ("4515".equalsIgnoreCase(code)) {
            msg = "wifi设置ssid失败";
        } else if ("4516".equalsIgnoreCase(code)) {
            msg = "wifi设置静态IP网络失败";
        } else if ("4517".equalsIgnoreCase(code)) {
            msg = "没有发现该网络";
        } else if ("4518".equalsIgnoreCase(code)) {
            msg = "添加网络失败";
        } else if ("4519".equalsIgnoreCase(code)) {
            msg = "wifi扫描失败，请稍后重试";
        } else if ("4520".equalsIgnoreCase(code)) {
            msg = "wifi当前不可用，请重启机器重试";
        } else if ("4521".equalsIgnoreCase(code)) {
            msg = "wifi正在扫描中,\u00a0请稍后重试";
        } else if ("4522".equalsIgnoreCase(code)) {
            msg = "选择wifi失败,\u00a0请稍后重试";
        } else if ("4523".equalsIgnoreCase(code)) {
            msg = "wifi模块异常，请重启设备后重试";
        }else if("8099".equalsIgnoreCase(code)){
            msg = "该用户已被禁用";
        }
        // Returns the mapped text, or "" when the code was null, empty or not listed. A caller
        // showing this should test for empty and fall back to its own text.
        return msg;
    }


    /**
     * Reports whether a failure came from the connection layer. The six direct checks cover
     * refused connections, TLS handshake failures, connect and socket timeouts, other socket
     * errors and unresolved hosts. A null throwable fails every instanceof and gives false. A bare
     * SocketTimeoutException returns true at the fourth check, but a plain IOException thrown
     * directly returns false, because the broad IOException test is applied only to an
     * RxNetException's cause.
     */
    public static boolean isNetworkError(Throwable throwable) {

        if (throwable instanceof java.net.ConnectException) {
            return true;
        }
        if (throwable instanceof javax.net.ssl.SSLHandshakeException) {
            return true;
        }
        if (throwable instanceof org.apache.http.conn.ConnectTimeoutException) {
            return true;
        }
        if (throwable instanceof java.net.SocketTimeoutException) {
            return true;
        }
        // ConnectException is itself a SocketException, so it would also be caught here; the
        // earlier check just returns sooner.
        if (throwable instanceof java.net.SocketException) {
            return true;
        }
        if (throwable instanceof java.net.UnknownHostException) {
            return true;
        }
        // Only one level is unwrapped. A cause nested inside the cause is not examined, and an
        // RxNetException whose getCause() is null falls through to false.
        if (throwable instanceof com.dratanex.common.exception.RxNetException) {
            Throwable rxNetException = throwable.getCause();
            if (rxNetException instanceof java.net.ConnectException) {
                return true;
            }
            if (rxNetException instanceof javax.net.ssl.SSLHandshakeException) {
                return true;
            }
            if (rxNetException instanceof org.apache.http.conn.ConnectTimeoutException) {
                return true;
            }
            if (rxNetException instanceof java.net.SocketTimeoutException) {
                return true;
            }
            if (rxNetException instanceof java.net.SocketException) {
                return true;
            }
            if (rxNetException instanceof java.net.UnknownHostException) {
                return true;
            }

            // Inside an RxNetException, an HTTP error response from Retrofit also counts as a
            // network error, although an HttpException thrown on its own does not.
            if (rxNetException instanceof retrofit2.HttpException) {
                return true;
            }
            // Catch-all for any other I/O failure in the cause. Every earlier cause check except
            // the HttpException one names an IOException subclass, so this line alone would give
            // the same true for them.
            if (rxNetException instanceof java.io.IOException) {
                return true;
            }
        }
        // Also reached for RxNetException causes that are neither I/O nor HTTP errors, and for
        // every other throwable type.
        return false;
    }

    /**
     * Builds network-error text for the same exception types that isNetworkError checks. It
     * returns "" when none applies, so callers can tell a recognised network failure from anything
     * else. Unlike isNetworkError, an IOException cause yields text only when its message starts
     * with the end-of-stream prefix; any other IOException cause returns "".
     */
    public static String getHttpExceptionErrorMessage(Throwable throwable) {

        // The six direct checks match those in isNetworkError and all return the same fixed text,
        // so their order does not change the result.
        if (throwable instanceof java.net.ConnectException) {
            return "网络错误";
        }
        if (throwable instanceof javax.net.ssl.SSLHandshakeException) {
            return "网络错误";
        }
        if (throwable instanceof org.apache.http.conn.ConnectTimeoutException) {
            return "网络错误";
        }
        if (throwable instanceof java.net.SocketTimeoutException) {
            return "网络错误";
        }
        if (throwable instanceof java.net.SocketException) {
            return "网络错误";
        }
        if (throwable instanceof java.net.UnknownHostException) {
            return "网络错误";
        }
        // Unwraps a single level, as in isNetworkError. A null cause fails every check and ends at
        // the empty return.
        if (throwable instanceof RxNetException) {
            Throwable rxNetException = throwable.getCause();
            if (rxNetException instanceof java.net.ConnectException) {
                return "网络错误";
            }
            if (rxNetException instanceof javax.net.ssl.SSLHandshakeException) {
                return "网络错误";
            }
            if (rxNetException instanceof org.apache.http.conn.ConnectTimeoutException) {
                return "网络错误";
            }
            if (rxNetException instanceof java.net.SocketTimeoutException) {
                return "网络错误";
            }
            if (rxNetException instanceof java.net.SocketException) {
                return "网络错误";
            }
            if (rxNetException instanceof java.net.UnknownHostException) {
                return "网络错误";
            }
            // Appends the HTTP status code after the full-width colon; a 503 response, for
            // example, gives "网络错误：503". This is the only branch whose text varies.
            if (rxNetException instanceof retrofit2.HttpException) {
                return "网络错误：" + ((retrofit2.HttpException) rxNetException).code();
            }
            // The emptiness test runs before startsWith, so an IOException with a null message
            // falls through to "" instead of throwing. The prefix match is case-sensitive.
            if (rxNetException instanceof java.io.IOException) {
                if (!TextUtils.isEmpty(rxNetException.getMessage()) && rxNetException.getMessage().startsWith("unexpected end of stream")) {
                    return "网络错误";
                }
            }
        }
        // Empty result: no recognised network cause was found, which includes a null throwable.
        return "";
    }

    /**
     * Classifies like the one-argument overload, but returns the caller's errorMessage for refused
     * connections, timeouts, other socket errors and the end-of-stream IOException. TLS handshake
     * and unknown-host failures still get the fixed network text, and HTTP errors still get the
     * code-suffixed text. For example, with errorMessage "load failed" a SocketTimeoutException
     * returns "load failed", while an UnknownHostException ignores it. errorMessage is passed
     * through as given, so a null argument yields null in those cases.
     */
    public static String getHttpExceptionErrorMessage(Throwable throwable, String errorMessage) {

        if (throwable instanceof java.net.ConnectException) {
            return errorMessage;
        }
        // TLS handshake failures ignore errorMessage. SSLHandshakeException, UnknownHostException
        // and both timeout types are not SocketExceptions, so reordering these top-level checks
        // would not change any result.
        if (throwable instanceof javax.net.ssl.SSLHandshakeException) {
            return "网络错误";
        }
        if (throwable instanceof org.apache.http.conn.ConnectTimeoutException) {
            return errorMessage;
        }
        if (throwable instanceof java.net.SocketTimeoutException) {
            return errorMessage;
        }
        if (throwable instanceof java.net.SocketException) {
            return errorMessage;
        }
        // Unresolved hosts also bypass errorMessage and return the fixed text.
        if (throwable instanceof java.net.UnknownHostException) {
            return "网络错误";
        }
        // Repeats the top-level mapping one level down. An RxNetException with a null cause
        // reaches the empty return.
        if (throwable instanceof RxNetException) {
            Throwable rxNetException = throwable.getCause();
            if (rxNetException instanceof java.net.ConnectException) {
                return errorMessage;
            }
            if (rxNetException instanceof javax.net.ssl.SSLHandshakeException) {
                return "网络错误";
            }
            if (rxNetException instanceof org.apache.http.conn.ConnectTimeoutException) {
                return errorMessage;
            }
            if (rxNetException instanceof java.net.SocketTimeoutException) {
                return errorMessage;
            }
            if (rxNetException instanceof java.net.SocketException) {
                return errorMessage;
            }
            if (rxNetException instanceof java.net.UnknownHostException) {
                return "网络错误";
            }
            // HTTP errors keep the status-code text, for example "网络错误：404", and ignore
            // errorMessage.
            if (rxNetException instanceof retrofit2.HttpException) {
                return "网络错误：" + ((retrofit2.HttpException) rxNetException).code();
            }
            // Only a truncated-stream IOException returns errorMessage. Any other IOException
            // cause, or one with a null or empty message, falls through to "".
            if (rxNetException instanceof java.io.IOException) {
                if (!TextUtils.isEmpty(rxNetException.getMessage()) && rxNetException.getMessage().startsWith("unexpected end of stream")) {
                    return errorMessage;
                }
            }
        }
        // Empty means none of the checks matched; errorMessage is not used as a default here.
        return "";
    }
}
