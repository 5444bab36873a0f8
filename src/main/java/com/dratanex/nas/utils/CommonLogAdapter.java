package com.dratanex.nas.utils;

import com.elvishew.xlog.Logger;
import com.elvishew.xlog.XLog;
import com.dratanex.common.http.utils.HttpLog;

/**
 * <pre>
 *     desc   : 日志打印 中继类
 * </pre>
 */
public class CommonLogAdapter implements HttpLog.CustomLogger {

    // 日志标记
    private final Logger mCommonLog = XLog.tag("DratanexNas")
            .nt()
            .nst()
            .nb()
            .build();
    /**
     * Each method forwards to one XLog logger that is tagged once and built without thread info,
     * stack trace or border.
     */
    @Override
    public void d(String tag, String msg) {
        mCommonLog.d(tag,msg);
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        mCommonLog.d(tag,msg,tr);
    }

    @Override
    public void e(String tag, String msg) {
        mCommonLog.e(tag,msg);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        mCommonLog.e(tag,msg,tr);
    }

    @Override
    public void i(String tag, String msg) {
        mCommonLog.i(tag,msg);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        mCommonLog.i(tag,msg,tr);
    }

    /**
     * Verbose calls are logged at info level, not verbose.
     */
    @Override
    public void v(String tag, String msg) {
        mCommonLog.i(tag,msg);
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        mCommonLog.i(tag,msg,tr);
    }

    @Override
    public void w(String tag, String msg) {
        mCommonLog.w(tag,msg);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        mCommonLog.w(tag,msg,tr);
    }

    /**
     * This overload has no message text, so only the tag and throwable are passed on.
     */
    @Override
    public void w(String tag, Throwable tr) {
        mCommonLog.w(tag,tr);
    }

    /**
     * All three wtf variants log at debug level rather than error.
     */
    @Override
    public void wtf(String tag, String msg) {
        mCommonLog.d(tag,msg);
    }

    @Override
    public void wtf(String tag, String msg, Throwable tr) {
        mCommonLog.d(tag,msg,tr);
    }

    @Override
    public void wtf(String tag, Throwable tr) {
        mCommonLog.d(tag,tr);
    }
}
