/*
 * Maps a failed upload, download or backup request to a user-facing Chinese message. Each of the
 * three methods starts from a generic failure text and tests the throwable's type in a fixed
 * order: HTTP error, network-level exception, ServerException with its code table, OkGoException
 * with its own codes, then IOException. The first matching type decides the result. An unlisted
 * type or code keeps the generic text, except codes unmatched in the OkGoException branch, which
 * give an empty string. The download variant adds a StorageException check.
 */
package com.lzy.okgo.exception;

import android.text.TextUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * <p>描述：网络请求封装异常信息通用处理</p>
 */
public final class ExceptionMessageUtil {

    /**
     * 上传接口通用异常处理
     */
    public static String getOkGoUploadException(Throwable response) {
        // This default is returned for null input, any unlisted throwable type, an unlisted
        // ServerException code, or an IOException without the disk-full text.
        String desMsg = "上传失败";
        if (response instanceof HttpException) {
            // Only the status from HttpException.code() affects the message; nothing else on the
            // exception is read.
            HttpException httpException = (HttpException) response;
            int code = httpException.code();
            // The HTTP status is split only at 500. For example, 404 yields the network-timeout
            // text and 503 yields the unknown-error text.
            if (code >= ServerException.SERVER_INTERVAL_ERROR) {
                desMsg = "未知错误";
            } else {
                desMsg = "网络连接超时，请重试";
            }
        } else if (response instanceof ConnectException
                || response instanceof SSLHandshakeException
                || response instanceof ConnectTimeoutException
                || response instanceof SocketTimeoutException
                || response instanceof SocketException
                || response instanceof UnknownHostException) {
            // These connection, handshake, timeout, socket and unknown-host failures are all
            // IOException subclasses. They must stay ahead of the IOException branch at the end,
            // or they would get only the generic text.
            desMsg = "网络连接超时，请重试";
        } else if (response instanceof ServerException) {
            // ServerException extends OkGoException, so this branch must come before the
            // OkGoException test, or its code table would never be consulted.
            ServerException serverException = (ServerException) response;
            // Each code appears in exactly one branch below, so the first match is the only match.
            // A code in none of them leaves the generic upload failure text.
            int code = serverException.getCode();
            if (code == ServerException.SERVER_CODE_4003) {
                desMsg = "文件上传失败";
            } else if (code == ServerException.SERVER_CODE_4004) {
                desMsg = "文件传输失败";
            } else if (code == ServerException.SERVER_CODE_4012
                    || code == ServerException.SERVER_CODE_4015
                    || code == ServerException.SERVER_CODE_4115
                    || code == ServerException.SERVER_CODE_4112
                    || code == ServerException.SERVER_CODE_5301) {
                // Five codes (4012, 4015, 4115, 4112 and 5301) share the check-disk message.
                desMsg = "请检查硬盘后重试";
            } else if (code == ServerException.SERVER_CODE_4055
                    || code == ServerException.SERVER_CODE_4056) {
                desMsg = "无效操作";
            } else if (code == ServerException.SERVER_CODE_4100) {
                desMsg = "上传失败";
            } else if (code == ServerException.SERVER_CODE_4025) {
                desMsg = "文件获取错误";
            } else if (code == ServerException.SERVER_CODE_4001) {
                desMsg = "您暂无权限访问该文件";
            } else if (code == ServerException.SERVER_CODE_4501) {
                desMsg = "文件校验失败，请重试";
            } else if (code == ServerException.SERVER_CODE_5015) {
                desMsg = "文件传输异常";
            } else if (code == ServerException.SERVER_CODE_5120
                    || code == ServerException.SERVER_CODE_4006) {
                // For 5120 and 4006, the message is the code itself as text, for example "4006".
                desMsg = code + "";
            } else if (code == ServerException.SERVER_CODE_4052
                    || code == ServerException.SERVER_CODE_4057) {
                desMsg = "请检查存储设备后重试";
            } else if (code == ServerException.SERVER_CODE_4051) {
                desMsg = "文件名过长，请修改后重试";
            } else if (code == ServerException.SERVER_CODE_4013
                    || code == ServerException.SERVER_CODE_4113) {
                // Both 4013 and 4113 give the literal text "4113", whichever of the two arrived.
                desMsg = "4113";
            } else if (code == ServerException.SERVER_CODE_4053) {
                desMsg = "文件过大";
            } else if (code == ServerException.SERVER_CODE_4054) {
                desMsg = "硬盘空间不足";
            } else if (code == ServerException.SERVER_CODE_4050) {
                desMsg = "文件上传失败 ";
            } else if (code == 8052
                    || code == 8044
                    || code == 8045
                    || code == 8024
                    || code == 8076) {
                // These five codes are plain literals with no constant in ServerException; each
                // yields the authentication-error text.
                desMsg = "身份验证异常，请重试";
            }
        } else if (response instanceof OkGoException) {
            OkGoException okGoException = (OkGoException) response;
            // This branch is reached only for OkGoException instances that are not
            // ServerException, since those matched the branch above.
            int code = okGoException.getCode();
            // Both -1 and 10001 map back to the generic upload failure text.
            if (code == 10001 || code == -1) {
                desMsg = "上传失败";
            } else if (code == 40001) {
                desMsg = "身份验证异常，请重试";
            } else if (code == 20003
                    || code == 20001
                    || code == 20002) {
                // Codes 20001, 20002 and 20003 all produce the file-updated, retry message.
                desMsg = "文件已更新，请重试";
            } else if (code == 30001 || code == 30002) {
                desMsg = "文件不存在";
            } else {
                // Unlike every other branch, an unlisted code here replaces the default with an
                // empty string.
                desMsg = "";
            }
        } else if (response instanceof IOException) {
            // The emptiness check guards against a null message before contains is called. Only
            // messages containing the exact phrase "No space left on device" switch to the
            // out-of-space text; others keep the default.
            if (!TextUtils.isEmpty(response.getMessage()) && response.getMessage().contains("No space left on device")) {
                desMsg = "空间不足";
            }
        }
        return desMsg;
    }

    /**
     * 下载文件通用异常处理
     */
    public static String getOkGoDownloadException(Throwable response) {
        // Same type order and code table as the upload mapping, with download wording for the
        // generic text, 4003 and 4100, plus an extra StorageException branch.
        String desMsg = "下载失败";
        if (response instanceof HttpException) {
            HttpException httpException = (HttpException) response;
            int code = httpException.code();
            // The test is inclusive, so a status of exactly 500 gives the unknown-error text.
            if (code >= ServerException.SERVER_INTERVAL_ERROR) {
                desMsg = "未知错误";
            } else {
                desMsg = "网络连接超时，请重试";
            }
        } else if (response instanceof ConnectException
                || response instanceof SSLHandshakeException
                || response instanceof ConnectTimeoutException
                || response instanceof SocketTimeoutException
                || response instanceof SocketException
                || response instanceof UnknownHostException) {
            desMsg = "网络连接超时，请重试";
        } else if (response instanceof ServerException) {
            // This is placed before the OkGoException branch for the same subclass reason as in
            // the upload mapping.
            ServerException serverException = (ServerException) response;
            int code = serverException.getCode();
            if (code == ServerException.SERVER_CODE_4003) {
                desMsg = "文件下载失败";
            } else if (code == ServerException.SERVER_CODE_4004) {
                desMsg = "文件传输失败";
            } else if (code == ServerException.SERVER_CODE_4012
                    || code == ServerException.SERVER_CODE_4015
                    || code == ServerException.SERVER_CODE_4115
                    || code == ServerException.SERVER_CODE_4112
                    || code == ServerException.SERVER_CODE_5301) {
                desMsg = "请检查硬盘后重试";
            } else if (code == ServerException.SERVER_CODE_4055
                    || code == ServerException.SERVER_CODE_4056) {
                desMsg = "无效操作";
            } else if (code == ServerException.SERVER_CODE_4100) {
                desMsg = "下载失败";
            } else if (code == ServerException.SERVER_CODE_4025) {
                desMsg = "文件获取错误";
            } else if (code == ServerException.SERVER_CODE_4001) {
                desMsg = "您暂无权限访问该文件";
            } else if (code == ServerException.SERVER_CODE_4501) {
                desMsg = "文件校验失败，请重试";
            } else if (code == ServerException.SERVER_CODE_5015) {
                desMsg = "文件传输异常";
            } else if (code == ServerException.SERVER_CODE_5120
                    || code == ServerException.SERVER_CODE_4006) {
                // As in the upload mapping, 5120 and 4006 are returned as the code text, "5120" or
                // "4006".
                desMsg = code + "";
            } else if (code == ServerException.SERVER_CODE_4052
                    || code == ServerException.SERVER_CODE_4057) {
                desMsg = "请检查存储设备后重试";
            } else if (code == ServerException.SERVER_CODE_4051) {
                desMsg = "文件名过长，请修改后重试";
            } else if (code == ServerException.SERVER_CODE_4013
                    || code == ServerException.SERVER_CODE_4113) {
                desMsg = "4113";
            } else if (code == ServerException.SERVER_CODE_4053) {
                desMsg = "文件过大";
            } else if (code == ServerException.SERVER_CODE_4054) {
                desMsg = "硬盘空间不足";
            } else if (code == ServerException.SERVER_CODE_4050) {
                desMsg = "文件上传失败 ";
            } else if (code == 8052
                    || code == 8044
                    || code == 8045
                    || code == 8024
                    || code == 8076) {
                desMsg = "身份验证异常，请重试";
            }
        } else if (response instanceof StorageException) {
            // StorageException is tested before OkGoException and always maps to the
            // read-permission message.
            desMsg = "读取权限异常，请确认后重试";
        } else if (response instanceof OkGoException) {
            OkGoException okGoException = (OkGoException) response;
            int code = okGoException.getCode();
            if (code == 10001 || code == -1) {
                desMsg = "下载失败";
            } else if (code == 40001) {
                desMsg = "身份验证异常，请重试";
            } else if (code == 20003
                    || code == 20001
                    || code == 20002) {
                desMsg = "文件已更新，请重试";
            } else if (code == 30001 || code == 30002) {
                desMsg = "文件不存在";
            } else {
                // Unlisted OkGoException codes again yield an empty string instead of the download
                // default.
                desMsg = "";
            }
        } else if (response instanceof IOException) {
            if (!TextUtils.isEmpty(response.getMessage()) && response.getMessage().contains("No space left on device")) {
                desMsg = "空间不足";
            }
        }
        return desMsg;
    }

    /**
     * 备份文件通用异常处理
     */
    public static String getOkGoBackupException(Throwable response) {
        // Backup variant of the same mapping, without a StorageException branch. It differs from
        // the upload one in its generic text, its 4003 and 4100 messages, and in returning 4050 as
        // the code text.
        String desMsg = "备份失败";
        if (response instanceof HttpException) {
            HttpException httpException = (HttpException) response;
            int code = httpException.code();
            // Statuses from 500 up give the unknown-error text; lower statuses give the
            // network-timeout text.
            if (code >= ServerException.SERVER_INTERVAL_ERROR) {
                desMsg = "未知错误";
            } else {
                desMsg = "网络连接超时，请重试";
            }
        } else if (response instanceof ConnectException
                || response instanceof SSLHandshakeException
                || response instanceof ConnectTimeoutException
                || response instanceof SocketTimeoutException
                || response instanceof SocketException
                || response instanceof UnknownHostException) {
            desMsg = "网络连接超时，请重试";
        } else if (response instanceof ServerException) {
            ServerException serverException = (ServerException) response;
            int code = serverException.getCode();
            if (code == ServerException.SERVER_CODE_4003) {
                desMsg = "文件备份失败";
            } else if (code == ServerException.SERVER_CODE_4004) {
                desMsg = "文件传输失败";
            } else if (code == ServerException.SERVER_CODE_4012
                    || code == ServerException.SERVER_CODE_4015
                    || code == ServerException.SERVER_CODE_4115
                    || code == ServerException.SERVER_CODE_4112
                    || code == ServerException.SERVER_CODE_5301) {
                desMsg = "请检查硬盘后重试";
            } else if (code == ServerException.SERVER_CODE_4055
                    || code == ServerException.SERVER_CODE_4056) {
                desMsg = "无效操作";
            } else if (code == ServerException.SERVER_CODE_4100) {
                desMsg = "备份失败";
            } else if (code == ServerException.SERVER_CODE_4025) {
                desMsg = "文件获取错误";
            } else if (code == ServerException.SERVER_CODE_4001) {
                desMsg = "您暂无权限访问该文件";
            } else if (code == ServerException.SERVER_CODE_4501) {
                desMsg = "文件校验失败，请重试";
            } else if (code == ServerException.SERVER_CODE_5015) {
                desMsg = "文件传输异常";
            } else if (code == ServerException.SERVER_CODE_5120
                    || code == ServerException.SERVER_CODE_4006) {
                desMsg = code + "";
            } else if (code == ServerException.SERVER_CODE_4052
                    || code == ServerException.SERVER_CODE_4057) {
                desMsg = "请检查存储设备后重试";
            } else if (code == ServerException.SERVER_CODE_4051) {
                desMsg = "文件名过长，请修改后重试";
            } else if (code == ServerException.SERVER_CODE_4013
                    || code == ServerException.SERVER_CODE_4113) {
                desMsg = "4113";
            } else if (code == ServerException.SERVER_CODE_4053) {
                desMsg = "文件过大";
            } else if (code == ServerException.SERVER_CODE_4054) {
                desMsg = "硬盘空间不足";
            } else if (code == ServerException.SERVER_CODE_4050) {
                // Here 4050 joins 5120 and 4006 in returning the numeric code as text, giving
                // "4050".
                desMsg = code + "";
            } else if (code == 8052
                    || code == 8044
                    || code == 8045
                    || code == 8024
                    || code == 8076) {
                desMsg = "身份验证异常，请重试";
            }
        } else if (response instanceof OkGoException) {
            OkGoException okGoException = (OkGoException) response;
            int code = okGoException.getCode();
            // As in the other mappings, -1 and 10001 give the generic text, and unlisted codes
            // give an empty string.
            if (code == 10001 || code == -1) {
                desMsg = "备份失败";
            } else if (code == 40001) {
                desMsg = "身份验证异常，请重试";
            } else if (code == 20003
                    || code == 20001
                    || code == 20002) {
                desMsg = "文件已更新，请重试";
            } else if (code == 30001 || code == 30002) {
                desMsg = "文件不存在";
            } else {
                desMsg = "";
            }
        } else if (response instanceof IOException) {
            // Disk-full IOExceptions report the out-of-space text; a null or empty message keeps
            // the backup default.
            if (!TextUtils.isEmpty(response.getMessage()) && response.getMessage().contains("No space left on device")) {
                desMsg = "空间不足";
            }
        }
        return desMsg;
    }
}
